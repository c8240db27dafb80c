package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.PPGRawData;
import com.evmero.protocol.model.datas.PPGReadData;

/***********************************************************************************************
 * @description PPG源始数据读取
 ***********************************************************************************************/
public interface IPPGRawDataReadListener extends IListener {

    /**
     * 开始读取PPG源始数据
     *
     * @param totalNum 总条数（注意不一定等于有效源始数据）
     */
    void onPPGReadStart(int totalNum);

    /**
     * 源始数据读取回调
     *
     * @param index      当前索引（有效数据索引）
     * @param validCount 有效数据总数
     * @param rawData    PPG源始数据
     */
    void onPPGRawDataRead(int index, int validCount, PPGRawData rawData);

    /**
     * 结束读取PPG源始数据
     *
     * @param ppgReadData PPG读取数据
     */
    void onPPGRawDataReadComplete(PPGReadData ppgReadData);

    /**
     * 停止读取PPG源始数据
     */
    void onPPGRawDataReadStop();

}
