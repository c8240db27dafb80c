package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.BloodComponent;
import com.evmero.protocol.model.enums.EBloodComponentDetectState;

/***********************************************************************************************
 * @description 血液成分检测回调
 ***********************************************************************************************/
public interface IBloodComponentDetectListener extends IListener {
    /**
     * 血液成分测量正在进行回调
     *
     * @param progress       测试进度
     * @param bloodComponent 血液成分测量的数据
     */
    void onDetecting(int progress, BloodComponent bloodComponent);

    /**
     * 血液成分测量完毕回调
     *
     * @param bloodComponent 血液成分测量的数据
     */
    void onDetectComplete(BloodComponent bloodComponent);

    /**
     * 血液成分测量失败回调
     *
     * @param detectState 血液成分测量错误类型
     */
    void onDetectFailed(EBloodComponentDetectState detectState);

    /**
     * 血液成分测量停止回调
     */
    void onDetectStop();
}
