// Stand-in for the evmero band SDK: the sedentary reminder the app sends (LongSeatOperate writes it).
package com.evmero.protocol.model.settings;

public class LongSeatSetting {
    private final int startHour;
    private final int startMinute;
    private final int endHour;
    private final int endMinute;
    private final int threshold;
    private final boolean open;

    public LongSeatSetting(int startHour, int startMinute, int endHour, int endMinute, int threshold, boolean open) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.threshold = threshold;
        this.open = open;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMiute() {
        return startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getThreshold() {
        return threshold;
    }

    public boolean isOpen() {
        return open;
    }
}
