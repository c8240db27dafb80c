/*
 * Callback contract for a sport control operation: separate success and failure signals, plus
 * delivery of changed sport control data as a SportControlDataInfo.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.SportControlDataInfo;

public interface ISportControlOptListener extends IListener {

    void onSportControlOptSuccess();

    void onSportControlOptFail();

    void onSportControlDataChange(SportControlDataInfo sportControlDataInfo);

}
