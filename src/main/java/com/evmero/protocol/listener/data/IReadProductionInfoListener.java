/*
 * Callbacks for reading production info: success delivers a ProductionInfo object, and failure
 * carries no reason.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.ProductionInfo;

/***********************************************************************************************
 * @desc   出厂信息读取
 ***********************************************************************************************/
public interface IReadProductionInfoListener extends IListener {
    void onReadSuccess(ProductionInfo productionInfoData);

    void onReadFail();
}
