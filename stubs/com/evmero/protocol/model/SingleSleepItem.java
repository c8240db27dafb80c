// Stand-in for the evmero band SDK: one packet of the band's sleep records: the record sum, its index and count, and its 16 bytes as hex.
package com.evmero.protocol.model;

public class SingleSleepItem {
    private int sumSleep;
    private int item;
    private int sleepCount;
    private String content;

    public SingleSleepItem() {
    }

    public SingleSleepItem(int sumSleep, int item, int sleepCount, String content) {
        this.sumSleep = sumSleep;
        this.item = item;
        this.sleepCount = sleepCount;
        this.content = content;
    }

    public int getSumSleep() {
        return sumSleep;
    }

    public void setSumSleep(int sumSleep) {
        this.sumSleep = sumSleep;
    }

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public int getSleepCount() {
        return sleepCount;
    }

    public void setSleepCount(int sleepCount) {
        this.sleepCount = sleepCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "SingleSleepItem{" + "sumSleep=" + sumSleep + ", " + "item=" + item + ", " + "sleepCount=" + sleepCount + ", " + "content=" + content + "}";
    }
}
