// Stand-in for the S-series watch SDK's (com.talbeto.sdk) bean: GPS track chunk.
package com.talbeto.sdk.bean;

public class TGSyncGps implements java.io.Serializable {
    private java.util.Date date;
    private int offset;
    private boolean haveMoreData;
    private java.util.List<ItemBean> items;

    public java.util.Date getDate() { return date; }
    public void setDate(java.util.Date date) { this.date = date; }
    public int getOffset() { return offset; }
    public void setOffset(int offset) { this.offset = offset; }
    public boolean isHaveMoreData() { return haveMoreData; }
    public void setHaveMoreData(boolean haveMoreData) { this.haveMoreData = haveMoreData; }
    public java.util.List<ItemBean> getItems() { return items; }
    public void setItems(java.util.List<ItemBean> items) { this.items = items; }

    /** One track point. */
    public static class ItemBean implements java.io.Serializable {
        private int offset;
        private double latitude;
        private double longitude;

        public int getOffset() { return offset; }
        public void setOffset(int offset) { this.offset = offset; }
        public double getLatitude() { return latitude; }
        public void setLatitude(double latitude) { this.latitude = latitude; }
        public double getLongitude() { return longitude; }
        public void setLongitude(double longitude) { this.longitude = longitude; }
    }
}
