// Stand-in for the S-series watch SDK's (com.talbeto.sdk) bean: alarm.
package com.talbeto.sdk.bean;

public class TGAlarm implements java.io.Serializable {
    private byte id;
    private boolean show;
    private byte type;
    private byte hour;
    private byte minute;
    private int repeat;
    private byte snooze;

    public byte getId() { return id; }
    public void setId(byte id) { this.id = id; }
    public boolean isShow() { return show; }
    public void setShow(boolean show) { this.show = show; }
    public byte getType() { return type; }
    public void setType(byte type) { this.type = type; }
    public byte getHour() { return hour; }
    public void setHour(byte hour) { this.hour = hour; }
    public byte getMinute() { return minute; }
    public void setMinute(byte minute) { this.minute = minute; }
    public int getRepeat() { return repeat; }
    public void setRepeat(int repeat) { this.repeat = repeat; }
    public byte getSnooze() { return snooze; }
    public void setSnooze(byte snooze) { this.snooze = snooze; }

    /** The 13-byte record the watch stores: the fields in the order the alarm list reply carries them, then 6 reserved bytes. */
    public byte[] toBytes() {
        byte[] b = new byte[13];
        b[0] = id;
        b[1] = (byte) (show ? 0x55 : 0);
        b[2] = type;
        b[3] = hour;
        b[4] = minute;
        b[5] = (byte) repeat;
        b[6] = snooze;
        return b;
    }
}
