// Stand-in for the S-series watch SDK's (com.talbeto.sdk) bean: swim record chunk.
package com.talbeto.sdk.bean;

public class TGSyncSwim implements java.io.Serializable {
    private java.util.Date date;
    private int offset;
    private boolean haveMoreData;
    private byte type;
    private int posture;
    private int poolDistance;
    private int duration;
    private int distance;
    private int calories;
    private int trips;
    private int totalStrokes;
    private int avgSwolf;
    private int confirmDistance;
    private java.util.List<ItemBean> items;

    public java.util.Date getDate() { return date; }
    public void setDate(java.util.Date date) { this.date = date; }
    public int getOffset() { return offset; }
    public void setOffset(int offset) { this.offset = offset; }
    public boolean isHaveMoreData() { return haveMoreData; }
    public void setHaveMoreData(boolean haveMoreData) { this.haveMoreData = haveMoreData; }
    public byte getType() { return type; }
    public void setType(byte type) { this.type = type; }
    public int getPosture() { return posture; }
    public void setPosture(int posture) { this.posture = posture; }
    public int getPoolDistance() { return poolDistance; }
    public void setPoolDistance(int poolDistance) { this.poolDistance = poolDistance; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }
    public int getCalories() { return calories; }
    public void setCalories(int calories) { this.calories = calories; }
    public int getTrips() { return trips; }
    public void setTrips(int trips) { this.trips = trips; }
    public int getTotalStrokes() { return totalStrokes; }
    public void setTotalStrokes(int totalStrokes) { this.totalStrokes = totalStrokes; }
    public int getAvgSwolf() { return avgSwolf; }
    public void setAvgSwolf(int avgSwolf) { this.avgSwolf = avgSwolf; }
    public int getConfirmDistance() { return confirmDistance; }
    public void setConfirmDistance(int confirmDistance) { this.confirmDistance = confirmDistance; }
    public java.util.List<ItemBean> getItems() { return items; }
    public void setItems(java.util.List<ItemBean> items) { this.items = items; }

    /** One swim lap. */
    public static class ItemBean implements java.io.Serializable {
        private int posture;
        private int duration;
        private int distance;
        private int strokesNum;
        private int swolf;

        public int getPosture() { return posture; }
        public void setPosture(int posture) { this.posture = posture; }
        public int getDuration() { return duration; }
        public void setDuration(int duration) { this.duration = duration; }
        public int getDistance() { return distance; }
        public void setDistance(int distance) { this.distance = distance; }
        public int getStrokesNum() { return strokesNum; }
        public void setStrokesNum(int strokesNum) { this.strokesNum = strokesNum; }
        public int getSwolf() { return swolf; }
        public void setSwolf(int swolf) { this.swolf = swolf; }
    }
}
