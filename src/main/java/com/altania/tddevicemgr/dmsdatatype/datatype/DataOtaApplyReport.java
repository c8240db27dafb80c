/*
 * Holds the decoded result of a device upgrade apply report: a list of bitmap indexes, a file
 * offset and a file length. Each getter and setter routes its value through
 * ResultUtils.commonFunc, so both reads and writes go through the same helper. The longs default
 * to 0 and the list to null until set.
 */
package com.altania.tddevicemgr.dmsdatatype.datatype;

import com.altania.tdcommonmodel.utils.ResultUtils;

import java.util.List;

/**
 * 批量设备升级请求上报  LG ->DMS
 *
 */
public class DataOtaApplyReport {
    /**
     * 文件已发送数量
     */
    private List<Integer> mBitmapIndexs;

    private long mFileOffset;

    private long mFileLength;

    /**
     * 获取文件已发送数量
     *
     * @return mBitmapIndexs 文件已发送数量
     */
    public List<Integer> getBitmap() {
        return ResultUtils.commonFunc(mBitmapIndexs);
    }

    /**
     * 获取文件长度
     *
     * @return mFileLength 文件长度
     */
    public long getFileLength() {
        return ResultUtils.commonFunc(mFileLength);
    }

    /**
     * 获取文件的偏移量
     *
     * @return mFileOffset 文件的偏移量
     */
    public long getFileOffset() {
        return ResultUtils.commonFunc(mFileOffset);
    }


    /**
     * 设置文件已发送数量
     *
     * @param bitmap 已发送数量
     */
    public void setBitmap(List<Integer> bitmap) {
        mBitmapIndexs = ResultUtils.commonFunc(bitmap);
    }


    /**
     * Stores the length through ResultUtils.commonFunc, as every accessor here does.
     */
    public void setFileLength(long length) {
        mFileLength = ResultUtils.commonFunc(length);
    }


    /**
     * Stores the offset the same way; it is read back by getFileOffset.
     */
    public void setFileOffset(long offset) {
        mFileOffset = ResultUtils.commonFunc(offset);
    }
}
