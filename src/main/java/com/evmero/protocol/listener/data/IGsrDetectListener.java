package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.GsrDetectResult;
import com.evmero.protocol.model.enums.GsrDetectAck;

/***********************************************************************************************
 * @description Gsr（皮电）检测回调
 ***********************************************************************************************/
public interface IGsrDetectListener extends IListener {
    /**
     * Gsr检测进度
     *
     * @param progress 检测进度
     */
    void onGsrDetectProgress(int progress);

    /**
     * Gsr检测成功回调
     *
     * @param gsrDetectResult 检测结果
     */
    void onGsrDetectSuccess(GsrDetectResult gsrDetectResult);

    /**
     * Gsr检测失败
     *
     * @param detectAck 失败类型
     */
    void onGsrDetectFailed(GsrDetectAck detectAck);

    /**
     * Gsr检测停止
     */
    void onGsrDetectStop();
}
