package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.enums.ERenameError;

/***********************************************************************************************
 * @description 设备重命名
 ***********************************************************************************************/
public interface IDeviceRenameListener extends IListener {

    /**
     * 重命名成功
     *
     * @param name 重命名的名称
     */
    void onDeviceRenameSuccess(String name);

    /**
     * 重命名失败
     *
     * @param renameError 重命名错误类型
     * @param name        重命名的名称
     */
    void onDeviceRenameFail(ERenameError renameError, String name);
}
