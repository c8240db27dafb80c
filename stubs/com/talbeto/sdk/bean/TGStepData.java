// Stand-in for the S-series watch SDK's (com.talbeto.sdk) bean: one day's step data.
package com.talbeto.sdk.bean;

public class TGStepData implements java.io.Serializable {
    private java.util.Date date;
    private int packetCount;
    private int itemCount;
    private int minuteOffset;
    private int perMinute;
    private int totalSteps;
    private int totalCal;
    private int totalDistance;
    private int totalActiveTime;
    private java.util.List<ItemBean> items;

    public java.util.Date getDate() { return date; }
    public void setDate(java.util.Date date) { this.date = date; }
    public int getPacketCount() { return packetCount; }
    public void setPacketCount(int packetCount) { this.packetCount = packetCount; }
    public int getItemCount() { return itemCount; }
    public void setItemCount(int itemCount) { this.itemCount = itemCount; }
    public int getMinuteOffset() { return minuteOffset; }
    public void setMinuteOffset(int minuteOffset) { this.minuteOffset = minuteOffset; }
    public int getPerMinute() { return perMinute; }
    public void setPerMinute(int perMinute) { this.perMinute = perMinute; }
    public int getTotalSteps() { return totalSteps; }
    public void setTotalSteps(int totalSteps) { this.totalSteps = totalSteps; }
    public int getTotalCal() { return totalCal; }
    public void setTotalCal(int totalCal) { this.totalCal = totalCal; }
    public int getTotalDistance() { return totalDistance; }
    public void setTotalDistance(int totalDistance) { this.totalDistance = totalDistance; }
    public int getTotalActiveTime() { return totalActiveTime; }
    public void setTotalActiveTime(int totalActiveTime) { this.totalActiveTime = totalActiveTime; }
    public java.util.List<ItemBean> getItems() { return items; }
    public void setItems(java.util.List<ItemBean> items) { this.items = items; }

    /** One step period. */
    public static class ItemBean implements java.io.Serializable {
        private int mode;
        private int stepCount;
        private int activeTime;
        private int calories;
        private int distance;

        public int getMode() { return mode; }
        public void setMode(int mode) { this.mode = mode; }
        public int getStepCount() { return stepCount; }
        public void setStepCount(int stepCount) { this.stepCount = stepCount; }
        public int getActiveTime() { return activeTime; }
        public void setActiveTime(int activeTime) { this.activeTime = activeTime; }
        public int getCalories() { return calories; }
        public void setCalories(int calories) { this.calories = calories; }
        public int getDistance() { return distance; }
        public void setDistance(int distance) { this.distance = distance; }
    }
}
