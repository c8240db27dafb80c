// Stand-in for the evmero band SDK: the sedentary reminder as the band reports it (LongSeatOperate fills it).
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.ELongSeatStatus;

public class LongSeatData {
    private ELongSeatStatus status;
    private boolean open;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int threshold;

    public ELongSeatStatus getStatus() {
        return status;
    }

    public void setStatus(ELongSeatStatus status) {
        this.status = status;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public String toString() {
        return "LongSeatData{status=" + status + ", open=" + open + ", " + startHour + ":" + startMinute + "-"
                + endHour + ":" + endMinute + ", threshold=" + threshold + '}';
    }
}
