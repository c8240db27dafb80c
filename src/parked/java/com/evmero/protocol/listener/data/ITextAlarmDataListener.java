/*
 * Receives a TextAlarmData instance through a single callback when alarm data changes.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.TextAlarmData;

public interface ITextAlarmDataListener extends IListener {
    void onAlarmDataChangeListListener(TextAlarmData textAlarmData);
}
