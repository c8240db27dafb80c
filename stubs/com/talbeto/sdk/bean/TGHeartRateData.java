// Stand-in for the S-series watch SDK's (com.talbeto.sdk) bean: one day's heart-rate data.
package com.talbeto.sdk.bean;

public class TGHeartRateData implements java.io.Serializable {
    private java.util.Date date;
    private int packetCount;
    private int itemCount;
    private int minuteOffset;
    private int silentHr;
    private int burnFatThreshold;
    private int burnFatMinutes;
    private int aerobicThreshold;
    private int aerobicMinutes;
    private int limitThreshold;
    private int limitMinutes;
    private int warmUpThreshold;
    private int warmUpMinutes;
    private int anaerobicThreshold;
    private int anaerobicMinutes;
    private java.util.List<ItemBean> items;

    public java.util.Date getDate() { return date; }
    public void setDate(java.util.Date date) { this.date = date; }
    public int getPacketCount() { return packetCount; }
    public void setPacketCount(int packetCount) { this.packetCount = packetCount; }
    public int getItemCount() { return itemCount; }
    public void setItemCount(int itemCount) { this.itemCount = itemCount; }
    public int getMinuteOffset() { return minuteOffset; }
    public void setMinuteOffset(int minuteOffset) { this.minuteOffset = minuteOffset; }
    public int getSilentHr() { return silentHr; }
    public void setSilentHr(int silentHr) { this.silentHr = silentHr; }
    public int getBurnFatThreshold() { return burnFatThreshold; }
    public void setBurnFatThreshold(int burnFatThreshold) { this.burnFatThreshold = burnFatThreshold; }
    public int getBurnFatMinutes() { return burnFatMinutes; }
    public void setBurnFatMinutes(int burnFatMinutes) { this.burnFatMinutes = burnFatMinutes; }
    public int getAerobicThreshold() { return aerobicThreshold; }
    public void setAerobicThreshold(int aerobicThreshold) { this.aerobicThreshold = aerobicThreshold; }
    public int getAerobicMinutes() { return aerobicMinutes; }
    public void setAerobicMinutes(int aerobicMinutes) { this.aerobicMinutes = aerobicMinutes; }
    public int getLimitThreshold() { return limitThreshold; }
    public void setLimitThreshold(int limitThreshold) { this.limitThreshold = limitThreshold; }
    public int getLimitMinutes() { return limitMinutes; }
    public void setLimitMinutes(int limitMinutes) { this.limitMinutes = limitMinutes; }
    public int getWarmUpThreshold() { return warmUpThreshold; }
    public void setWarmUpThreshold(int warmUpThreshold) { this.warmUpThreshold = warmUpThreshold; }
    public int getWarmUpMinutes() { return warmUpMinutes; }
    public void setWarmUpMinutes(int warmUpMinutes) { this.warmUpMinutes = warmUpMinutes; }
    public int getAnaerobicThreshold() { return anaerobicThreshold; }
    public void setAnaerobicThreshold(int anaerobicThreshold) { this.anaerobicThreshold = anaerobicThreshold; }
    public int getAnaerobicMinutes() { return anaerobicMinutes; }
    public void setAnaerobicMinutes(int anaerobicMinutes) { this.anaerobicMinutes = anaerobicMinutes; }
    public java.util.List<ItemBean> getItems() { return items; }
    public void setItems(java.util.List<ItemBean> items) { this.items = items; }

    /** One heart-rate sample: rate and minutes after the previous one. */
    public static class ItemBean implements java.io.Serializable {
        public ItemBean(int heartRate, int time) {
            this.heartRate = heartRate;
            this.time = time;
        }

        private int heartRate;
        private int time;

        public int getHeartRate() { return heartRate; }
        public void setHeartRate(int heartRate) { this.heartRate = heartRate; }
        public int getTime() { return time; }
        public void setTime(int time) { this.time = time; }
    }
}
