// Stand-in for the evmero band SDK: the heart-rate alarm to write: the rates that raise it and whether it is on.
package com.evmero.protocol.model.settings;

public class HeartWaringSetting {
    private int heartHigh;
    private int heartLow;
    private boolean open;

    public HeartWaringSetting() {
    }

    public HeartWaringSetting(int heartHigh, int heartLow, boolean open) {
        this.heartHigh = heartHigh;
        this.heartLow = heartLow;
        this.open = open;
    }

    public int getHeartHigh() {
        return heartHigh;
    }

    public void setHeartHigh(int heartHigh) {
        this.heartHigh = heartHigh;
    }

    public int getHeartLow() {
        return heartLow;
    }

    public void setHeartLow(int heartLow) {
        this.heartLow = heartLow;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    @Override
    public String toString() {
        return "HeartWaringSetting{" + "heartHigh=" + heartHigh + ", " + "heartLow=" + heartLow + ", " + "open=" + open + "}";
    }
}
