package com.evmero.protocol.listener;

import com.evmero.protocol.model.datas.MiniCheckupDetailData;
import com.evmero.protocol.model.datas.MiniCheckupResultData;
import com.evmero.protocol.model.enums.EMiniCheckupTestErrorCode;

/***********************************************************************************************
 * @desc 迷你体检检测回调
 ***********************************************************************************************/
public interface IMiniCheckupOptListener {

    /**
     * 检测成功回调
     *
     * @param fastCheckData 测量结果
     */
    void onMiniCheckupSuccess(MiniCheckupResultData fastCheckData);

    /**
     * 检测过程回调
     *
     * @param testStatus 检测状态
     */
    void onMiniCheckupTestProgress(int testStatus);

    /**
     * 检测详细结果回调
     *
     * @param fastCheckRawData 检测详细数据
     */
    void onMiniCheckupDetailTestSuccess(MiniCheckupDetailData fastCheckRawData);

    /**
     * 测量失败回调
     *
     * @param code 错误代码
     */
    void onMiniCheckupTestFailed(EMiniCheckupTestErrorCode code);

    /**
     * 停止检测
     */
    void onMiniCheckupStopSuccess();
}
