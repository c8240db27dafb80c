// Stand-in for the S-series watch SDK's (com.talbeto.sdk) bean: one night's sleep data.
package com.talbeto.sdk.bean;

public class TGSleepData implements java.io.Serializable {
    private java.util.Date date;
    private int packetCount;
    private int itemCount;
    private int endHour;
    private int endMinute;
    private int totalMinute;
    private int deepCount;
    private int deepMinute;
    private int lightCount;
    private int lightMinute;
    private int eyeMoveCount;
    private int eyeMoveMinute;
    private int wakeCount;
    private int sleepScore;
    private java.util.List<ItemBean> items;

    public java.util.Date getDate() { return date; }
    public void setDate(java.util.Date date) { this.date = date; }
    public int getPacketCount() { return packetCount; }
    public void setPacketCount(int packetCount) { this.packetCount = packetCount; }
    public int getItemCount() { return itemCount; }
    public void setItemCount(int itemCount) { this.itemCount = itemCount; }
    public int getEndHour() { return endHour; }
    public void setEndHour(int endHour) { this.endHour = endHour; }
    public int getEndMinute() { return endMinute; }
    public void setEndMinute(int endMinute) { this.endMinute = endMinute; }
    public int getTotalMinute() { return totalMinute; }
    public void setTotalMinute(int totalMinute) { this.totalMinute = totalMinute; }
    public int getDeepCount() { return deepCount; }
    public void setDeepCount(int deepCount) { this.deepCount = deepCount; }
    public int getDeepMinute() { return deepMinute; }
    public void setDeepMinute(int deepMinute) { this.deepMinute = deepMinute; }
    public int getLightCount() { return lightCount; }
    public void setLightCount(int lightCount) { this.lightCount = lightCount; }
    public int getLightMinute() { return lightMinute; }
    public void setLightMinute(int lightMinute) { this.lightMinute = lightMinute; }
    public int getEyeMoveCount() { return eyeMoveCount; }
    public void setEyeMoveCount(int eyeMoveCount) { this.eyeMoveCount = eyeMoveCount; }
    public int getEyeMoveMinute() { return eyeMoveMinute; }
    public void setEyeMoveMinute(int eyeMoveMinute) { this.eyeMoveMinute = eyeMoveMinute; }
    public int getWakeCount() { return wakeCount; }
    public void setWakeCount(int wakeCount) { this.wakeCount = wakeCount; }
    public int getSleepScore() { return sleepScore; }
    public void setSleepScore(int sleepScore) { this.sleepScore = sleepScore; }
    public java.util.List<ItemBean> getItems() { return items; }
    public void setItems(java.util.List<ItemBean> items) { this.items = items; }

    /** One sleep segment: status and duration. */
    public static class ItemBean implements java.io.Serializable {
        private int status;
        private int duration;

        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public int getDuration() { return duration; }
        public void setDuration(int duration) { this.duration = duration; }
    }
}
