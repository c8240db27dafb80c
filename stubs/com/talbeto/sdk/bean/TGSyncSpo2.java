// Stand-in for the S-series watch SDK's (com.talbeto.sdk) bean: blood-oxygen chunk.
package com.talbeto.sdk.bean;

public class TGSyncSpo2 implements java.io.Serializable {
    private java.util.Date date;
    private int offset;
    private boolean haveMoreData;
    private int startTime;
    private java.util.List<ItemBean> items;

    public java.util.Date getDate() { return date; }
    public void setDate(java.util.Date date) { this.date = date; }
    public int getOffset() { return offset; }
    public void setOffset(int offset) { this.offset = offset; }
    public boolean isHaveMoreData() { return haveMoreData; }
    public void setHaveMoreData(boolean haveMoreData) { this.haveMoreData = haveMoreData; }
    public int getStartTime() { return startTime; }
    public void setStartTime(int startTime) { this.startTime = startTime; }
    public java.util.List<ItemBean> getItems() { return items; }
    public void setItems(java.util.List<ItemBean> items) { this.items = items; }

    /** One blood-oxygen reading. */
    public static class ItemBean implements java.io.Serializable {
        private int utcSeconds;
        private int value;
        private int heartRate;

        public int getUtcSeconds() { return utcSeconds; }
        public void setUtcSeconds(int utcSeconds) { this.utcSeconds = utcSeconds; }
        public int getValue() { return value; }
        public void setValue(int value) { this.value = value; }
        public int getHeartRate() { return heartRate; }
        public void setHeartRate(int heartRate) { this.heartRate = heartRate; }
    }
}
