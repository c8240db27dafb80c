// Stand-in for the evmero band SDK: one alarm of the band's alarm list; repeatStatus holds one 0/1 flag a weekday, unRepeatDate the yyyy-MM-dd day of a one-off alarm.
package com.evmero.protocol.model.settings;

public class Alarm2Setting {
    private int alarmId;
    private int alarmHour;
    private int alarmMinute;
    private String repeatStatus;
    private int scene;
    private String unRepeatDate;
    /** Public as the SDK keeps it: the operate reads the field, callers isOpen()/setOpen(). */
    public boolean isOpen;
    /** The alarm's key: the band's address and the alarm id joined by "-". */
    private String MAFlag;
    private String bluetoothAddress;

    public Alarm2Setting() {
    }

    public Alarm2Setting(int alarmHour, int alarmMinute, String repeatStatus, int scene, String unRepeatDate, boolean open) {
        this.alarmHour = alarmHour;
        this.alarmMinute = alarmMinute;
        this.repeatStatus = repeatStatus;
        this.scene = scene;
        this.unRepeatDate = unRepeatDate;
        this.isOpen = open;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public int getAlarmHour() {
        return alarmHour;
    }

    public void setAlarmHour(int alarmHour) {
        this.alarmHour = alarmHour;
    }

    public int getAlarmMinute() {
        return alarmMinute;
    }

    public void setAlarmMinute(int alarmMinute) {
        this.alarmMinute = alarmMinute;
    }

    public String getRepeatStatus() {
        return repeatStatus;
    }

    public void setRepeatStatus(String repeatStatus) {
        this.repeatStatus = repeatStatus;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public String getUnRepeatDate() {
        return unRepeatDate;
    }

    public void setUnRepeatDate(String unRepeatDate) {
        this.unRepeatDate = unRepeatDate;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        this.isOpen = open;
    }

    public String getMAFlag() {
        return MAFlag;
    }

    public void setMAFlag(String MAFlag) {
        this.MAFlag = MAFlag;
    }

    /** The alarm described for the log. */
    public String toDes() {
        return toString();
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    /** The weekday flags as bits, the first flag the highest. */
    public int getRepeatIntStatus() {
        return repeatStatus == null || repeatStatus.isEmpty() ? 0 : Integer.parseInt(repeatStatus, 2);
    }

    @Override
    public String toString() {
        return "Alarm2Setting{" + "alarmId=" + alarmId + ", " + "alarmHour=" + alarmHour + ", " + "alarmMinute=" + alarmMinute + ", " + "repeatStatus=" + repeatStatus + ", " + "scene=" + scene + ", " + "unRepeatDate=" + unRepeatDate + ", " + "isOpen=" + isOpen + ", " + "MAFlag=" + MAFlag + ", " + "bluetoothAddress=" + bluetoothAddress + "}";
    }
}
