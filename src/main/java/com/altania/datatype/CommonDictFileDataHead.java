/*
 * Holds the fields decoded from a dict file's data head: start and end time, a nested summary-info
 * record, the detail data length and the leftover reserve text.
 * CommonDictFileUtil.parseFileDataHead creates it and calls the setters in that order. If parsing
 * stops early, the fields it had not reached keep their defaults.
 */
package com.altania.datatype;

/**
 * CommonDictFileDataHead
 */
public class CommonDictFileDataHead {
    private long mStartTime = 0;
    private long mEndTime = 0;
    /**
     * Stays null until setSummaryDataInfo is called, which happens only once the parser reaches
     * the summary slice.
     */
    private CommonDictFileSummaryInfo mSummaryDataInfo;
    private int mDetailDataLen;
    private String mReserve;

    public int getDetailDataLen() {
        return mDetailDataLen;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public String getReserve() {
        return mReserve;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public CommonDictFileSummaryInfo getSummaryDataInfo() {
        return mSummaryDataInfo;
    }

    /**
     * Set DetailDataLen
     *
     * @param mDetailDataLen DetailDataLen
     */
    public void setDetailDataLen(int mDetailDataLen) {
        this.mDetailDataLen = mDetailDataLen;
    }

    /**
     * Set EndTime
     *
     * @param endTime EndTime
     */
    public void setEndTime(long endTime) {
        this.mEndTime = endTime;
    }

    /**
     * SetReserve
     *
     * @param reserve Reserve
     */
    public void setReserve(String reserve) {
        this.mReserve = reserve;
    }

    /**
     * Set StartTime
     *
     * @param startTime StartTime
     */
    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    /**
     * Set Summary Data info
     *
     * @param summaryDataInfo summary Data info
     */
    public void setSummaryDataInfo(CommonDictFileSummaryInfo summaryDataInfo) {
        this.mSummaryDataInfo = summaryDataInfo;
    }

    @Override
    public String toString() {
        // The label reads DictFileDataHead, and the summary is printed in quotes through its own
        // toString.
        return "DictFileDataHead{" +
                "mStartTime=" + mStartTime +
                ", mEndTime=" + mEndTime +
                ", mSummaryDataInfo='" + mSummaryDataInfo + '\'' +
                ", mDetailDataLen=" + mDetailDataLen +
                ", mReserve='" + mReserve + '\'' +
                '}';
    }
}
