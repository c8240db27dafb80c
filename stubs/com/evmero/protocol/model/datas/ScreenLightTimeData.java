// Stand-in for the evmero band SDK: the band's screen-on time in seconds, with the range it takes and the one it recommends.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EScreenLightTime;

public class ScreenLightTimeData {
    private EScreenLightTime status;
    private int currentDuration;
    private int minDuration;
    private int maxDuration;
    private int recommendDuration;

    public ScreenLightTimeData() {
    }

    public ScreenLightTimeData(EScreenLightTime status, int currentDuration, int minDuration, int maxDuration, int recommendDuration) {
        this.status = status;
        this.currentDuration = currentDuration;
        this.minDuration = minDuration;
        this.maxDuration = maxDuration;
        this.recommendDuration = recommendDuration;
    }

    public EScreenLightTime getStatus() {
        return status;
    }

    public void setStatus(EScreenLightTime status) {
        this.status = status;
    }

    public int getCurrentDuration() {
        return currentDuration;
    }

    public void setCurrentDuration(int currentDuration) {
        this.currentDuration = currentDuration;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public int getRecommendDuration() {
        return recommendDuration;
    }

    public void setRecommendDuration(int recommendDuration) {
        this.recommendDuration = recommendDuration;
    }

    @Override
    public String toString() {
        return "ScreenLightTimeData{" + "status=" + status + ", " + "currentDuration=" + currentDuration + ", " + "minDuration=" + minDuration + ", " + "maxDuration=" + maxDuration + ", " + "recommendDuration=" + recommendDuration + "}";
    }
}
