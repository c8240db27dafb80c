/*
 * Receives TCM data reports and a separate write-success signal; it does not extend IListener.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.TCMDataReport;

public interface ITCMDataListener {

    void onTCMDataResponse(TCMDataReport tcmDataReport);

    void onTCMWriteSuccess();

}
