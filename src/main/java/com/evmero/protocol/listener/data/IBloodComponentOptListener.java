/*
 * Callbacks for reading and setting blood-component data: success passes a support flag with the
 * values, failure passes nothing.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.BloodComponent;

/***********************************************************************************************
 * @description 血成分读取设置监听器
 ***********************************************************************************************/
public interface IBloodComponentOptListener extends IListener {

    void onBloodCompositionReadSuccess(boolean isSupport, BloodComponent baseDataBloodComponent);

    /**
     * Failure callbacks carry no reason or data.
     */
    void onBloodCompositionReadFailed();

    void onBloodCompositionSettingSuccess(boolean isSupport, BloodComponent baseDataBloodComponent);

    void onBloodCompositionSettingFailed();
}
