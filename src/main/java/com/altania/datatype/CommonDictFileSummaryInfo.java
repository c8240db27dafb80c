/*
 * Holds the three values decoded from the 8-character summary slice of a data head: a has-data
 * flag, a data type and a data length. CommonDictFileUtil.parseSummaryInfo fills them in that
 * order.
 */
package com.altania.datatype;

/**
 * CommonDictFileSummaryInfo
 */
public class CommonDictFileSummaryInfo {

    /**
     * Starts at -1, so a summary whose parse failed before this field reads -1, which is distinct
     * from a parsed 0.
     */
    private int mIsHasData = -1;

    private int mDataType = 0;

    private int mDataLength = 0;

    public int getDataLength() {
        return mDataLength;
    }

    public int getDataType() {
        return mDataType;
    }

    public int getIsHasData() {
        return mIsHasData;
    }

    /**
     * Set data length
     *
     * @param mDataLength dataLength
     */
    public void setDataLength(int mDataLength) {
        this.mDataLength = mDataLength;
    }

    /**
     * Set data type
     *
     * @param mDataType dataType
     */
    public void setDataType(int mDataType) {
        this.mDataType = mDataType;
    }

    /**
     * Set is has data
     *
     * @param mIsHasData isHasData
     */
    public void setIsHasData(int mIsHasData) {
        this.mIsHasData = mIsHasData;
    }

    @Override
    public String toString() {
        return "CommonDictFileSummaryInfo{" +
                "mIsHasData=" + mIsHasData +
                ", mDataType=" + mDataType +
                ", mDataLength=" + mDataLength +
                '}';
    }
}
