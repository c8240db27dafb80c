package com.altania.tddevicedfxmanager.datatype;

import com.altania.tdcommonmodel.utils.ResultUtils;

/**
 * maintenance file parameters include file protocol version, max apply data size, etc.
 */
public class DataMaintParameters {

    /**
     * All fields keep Java defaults until set: null version, zero sizes and timeout, bitmap
     * disabled.
     */
    private String mFileProtocalVersion;
    private int mMaxApplyDataSize;
    private int mTimeout;
    private boolean mIsTransferBitmapEnable;
    private int mTransferUnitSize;

    /**
     * Get file protocol version.
     *
     * @return String
     *         protocol version.
     */
    public String getFileProtocalVersion() {
        return ResultUtils.commonFunc(mFileProtocalVersion);
    }

    /**
     * Get the maximum valid data capacity.
     *
     * @return int
     *         the maximum valid data capacity value.
     */
    public int getMaxApplyDataSize() {
        // Returns 0 when never set, so callers should not divide by or allocate from it unchecked.
        return ResultUtils.commonFunc(mMaxApplyDataSize);
    }

    /**
     * Get timeout.
     *
     * @return int
     *         timeout time.
     */
    public int getTimeout() {
        return ResultUtils.commonFunc(mTimeout);
    }

    /**
     * Get TransferBitmapEnable.
     *
     * @return TransferBitmapEnable
     */
    public boolean getTransferBitmapEnable() {
        // The result is unboxed to boolean, so a null result from commonFunc would throw
        // NullPointerException here.
        return ResultUtils.commonFunc(mIsTransferBitmapEnable);
    }

    /**
     * Get TransferUnitSize.
     *
     * @return TransferUnitSize
     */
    public int getTransferUnitSize() {
        // Same default as the max apply size. Neither setter relates the two values, so nothing
        // here keeps the unit size within the max apply size.
        return ResultUtils.commonFunc(mTransferUnitSize);
    }

    /**
     * Set File protocol version.
     *
     * @param protocalVersion
     *            File protocol version.
     */
    public void setFileProtocalVersion(String protocalVersion) {
        mFileProtocalVersion = ResultUtils.commonFunc(protocalVersion);
    }

    /**
     * Set Max Apply Data Size.
     *
     * @param maxSize
     *            Max Apply Data Size
     */
    public void setMaxApplyDataSize(int maxSize) {
        // The int argument is boxed on the way in and cast to Integer on return. A returned Long
        // would fail the cast.
        mMaxApplyDataSize = ResultUtils.commonFunc(maxSize);
    }

    /**
     * Set Timeout.
     *
     * @param timeout
     *            Timeout
     */
    public void setTimeout(int timeout) {
        mTimeout = ResultUtils.commonFunc(timeout);
    }

    /**
     * Set TransferBitmapEnable.
     *
     * @param enable
     *            whether transfer bitmap is enabled
     */
    public void setTransferBitmapEnable(boolean enable) {
        mIsTransferBitmapEnable = ResultUtils.commonFunc(enable);
    }

    /**
     * Set TransferUnitSize.
     *
     * @param unitSize
     *            transfer unit size
     */
    public void setTransferUnitSize(int unitSize) {
        mTransferUnitSize = ResultUtils.commonFunc(unitSize);
    }
}
