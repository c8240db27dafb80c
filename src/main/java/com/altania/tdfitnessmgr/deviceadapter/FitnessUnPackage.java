/*
 * Entry points that turn a raw device packet into parsed fitness results. Each method hex-encodes
 * the bytes with HEXUtils, drops the first four hex characters, builds a TLV tree from the rest
 * with a fresh TLVUtils, and hands the tree to FitnessUnTlvUtil, FitnessUnTlvSample or
 * FitnessUnTlvStatus. The methods share no state and can be called in any order. Each call parses
 * the packet from scratch, so asking for a frame and then its count parses the same bytes twice.
 */
package com.altania.tdfitnessmgr.deviceadapter;

import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.datatypes.TLVException;
import com.altania.tdcommonmodel.datatypes.TLVFather;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tdfitnessmgr.deviceadapter.datatype.SampleFrame;
import com.altania.tdfitnessmgr.deviceadapter.datatype.StatusFrame;
import com.altania.tdlogsmodel.TdLogUtil;

/**
 * 运动健康数据解析总模块
 */
public abstract class FitnessUnPackage
{
    /**
     * 解析出错误码的最外层
     * @param packet TLVAscii报文
     * @return error code返回错误码或成功码
     * @throws TLVException TLV异常
     */
    public static int getErrorCode(byte[] packet)
        throws TLVException
    {
        String data = HEXUtils.byteToHex(packet);
        // The leading four hex characters are not part of the TLV list and are skipped. Hex text
        // shorter than four characters makes substring throw StringIndexOutOfBoundsException
        // before any TLV parsing.
        String tlvListData = data.substring(4, data.length());
        TLVUtils tlvUtils = new TLVUtils();
        TLVFather list = tlvUtils.builderTlvList(tlvListData);
        int[] fitnessIs = FitnessUnTlvUtil.unTlvGetErrorCode(list);
        // An empty array means the tree held no error code, and 1 is returned so the result is not
        // mistaken for the success value 0.
        if (fitnessIs.length == 0)
        {
            TdLogUtil.w("FitnessUnPackage", "fitnessIs length is 0");
            return 1;
        }
        // Only the first code is used; any further codes in the array are ignored.
        TdLogUtil.i("FitnessUnPackage", "Error Code:" + fitnessIs[0]);
        // 100000为设备返回的成功码，转换为0
        if (fitnessIs[0] == 100000)
        {
            return 0;
        }
        // Other codes pass through unchanged, so a result of 0 means the device sent either 100000
        // or 0 itself.
        return fitnessIs[0];
    }

    /**
     * 处理数据帧数组的最外层
     * @param packet TLVAscii报文
     * @return sampleFrame实体帧
     * @throws TLVException TLV异常
     */
    public static SampleFrame unGetSampleFrame(byte[] packet)
        throws TLVException
    {
        SampleFrame sampleFrame;
        String data = HEXUtils.byteToHex(packet);
        // This uses the same header skip as getErrorCode. The tree's children carry an index, a
        // time and nested sample entries, which FitnessUnTlvSample folds into one SampleFrame.
        String tlvListData = data.substring(4, data.length());
        TLVUtils tlvUtils = new TLVUtils();
        TLVFather fittnessList = tlvUtils.builderTlvList(tlvListData);

        sampleFrame = FitnessUnTlvSample.unTlvGetSampleFrame(fittnessList);
        return sampleFrame;
    }

    /**
     * 处理数据帧的最外层
     * @param packet TLVAscii报文
     * @return 帧数
     * @throws TLVException TLV异常
     */
    public static int unGetSampleFrameCount(byte[] packet)
        throws TLVException
    {
        int sampleFrameCount;
        String data = HEXUtils.byteToHex(packet);
        String tlvListData = data.substring(4, data.length());

        TLVUtils tlvUtils = new TLVUtils();
        TLVFather fittnessList = tlvUtils.builderTlvList(tlvListData);

        // The count is the value of the last tag-2 entry found in the tree, or 0 if there is none.
        sampleFrameCount = FitnessUnTlvSample.unTlvGetSampleFrameCount(fittnessList);
        return sampleFrameCount;
    }

    /**
     * 处理状态帧的最外层
     *
     * @param packet TLVAscii报文
     * @return statusFrame实体帧
     * @throws TLVException TLV异常
     */
    public static StatusFrame unGetStatusFrame(byte[] packet)
        throws TLVException
    {
        StatusFrame statusFrame;
        String data = HEXUtils.byteToHex(packet);
        String tlvListData = data.substring(4, data.length());

        TLVUtils tlvUtils = new TLVUtils();
        TLVFather fittnessList = tlvUtils.builderTlvList(tlvListData);

        statusFrame = FitnessUnTlvStatus.unTlvGetStatusFrame(fittnessList);
        return statusFrame;
    }

    /**
     * 处理状态帧帧数的最外层
     *
     * @param packet TLVAscii报文
     * @return 帧数
     * @throws TLVException TLV异常
     */
    public static int unGetStatusFrameCount(byte[] packet)
        throws TLVException
    {
        int statusFrameCount;
        String data = HEXUtils.byteToHex(packet);
        String tlvListData = data.substring(4, data.length());

        TLVUtils tlvUtils = new TLVUtils();
        TLVFather fittnessList = tlvUtils.builderTlvList(tlvListData);

        statusFrameCount = FitnessUnTlvStatus.unTlvGetStatusFrameCount(fittnessList);
        return statusFrameCount;
    }

    /**
     * 解析各个模块的总解析出口
     * @param packet TLVAscii报文
     * @return 解析结果
     * @throws TLVException TLV异常
     */
    public static int unPackDeviceSyncReport(byte[] packet)
        throws TLVException
    {
        String data = HEXUtils.byteToHex(packet);
        String tlvListData = data.substring(4, data.length());
        TLVUtils tlvUtils = new TLVUtils();
        TLVFather list = tlvUtils.builderTlvList(tlvListData);
        // The int comes straight from FitnessUnTlvUtil; no success-code mapping like the one in
        // getErrorCode is applied here.
        int count = FitnessUnTlvUtil.unTlvPackDeviceSyncReport(list);
        return count;
    }

}
