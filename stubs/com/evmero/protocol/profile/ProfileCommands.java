// Stand-in for the evmero band SDK: the band's GATT channel and the fixed commands its operates send.
package com.evmero.protocol.profile;

import java.util.UUID;

public final class ProfileCommands {
    /*
     * The band's own service numbers are not known here; these name the channel of the stand-in
     * band: one service with a write and a notify characteristic.
     */
    public static final UUID serviceUuid = UUID.fromString("0000f0a0-0000-1000-8000-00805f9b34fb");
    public static final UUID writeUuid = UUID.fromString("0000f0a1-0000-1000-8000-00805f9b34fb");
    public static final UUID notifyUuid = UUID.fromString("0000f0a2-0000-1000-8000-00805f9b34fb");

    /*
     * The battery commands of the stand-in band: head 0x08, then 0x01 to query; the config
     * command asks the same with 0x02. The reply keeps the head (BatteryOperation reads bytes 1-7).
     */
    public static final byte[] BATTERY_QUERY = commandOf((byte) 0x08, (byte) 0x01);
    public static final byte[] BATTERY_CONFIG = commandOf((byte) 0x08, (byte) 0x02);

    /*
     * The sedentary-reminder read of the stand-in band: LongSeatOperate's 0xE1 setting frame with
     * 2 (read) where the setting has its on/off byte; the reply's type byte says read (2).
     */
    public static final byte[] LONG_SEAT_QUERY = {(byte) 0xE1, 0, 0, 0, 0, 0, 2};

    /*
     * Turn-wrist-to-light of the stand-in band: NightTurnWristeOperate's 0xAA frame; byte 1 is
     * 1 to switch on, 0 to switch off, 2 to read. The band answers with the setting it keeps.
     */
    public static final byte[] NIGHT_TURN_WRISTE_ON = {(byte) 0xAA, 1};
    public static final byte[] NIGHT_TURN_WRISTE_OFF = {(byte) 0xAA, 0};
    public static final byte[] NIGHT_TURN_WRISTE_QUERY = {(byte) 0xAA, 2};

    /*
     * Camera mode of the stand-in band: head 0xB6, then 1 to open, 0 to close; CameraOperate
     * reads the answer's success byte, action byte and whether the band takes photos itself.
     */
    public static final byte[] CAMERA_OPEN = commandOf((byte) 0xB6, (byte) 1);
    public static final byte[] CAMERA_CLOSE = commandOf((byte) 0xB6, (byte) 0);

    /*
     * Language reads of the stand-in band: LanguageOperate's 0xF4 frame with no language code;
     * the list read marks byte 1 with 0xFF. The band answers status, language and script language.
     */
    public static final byte[] READ_LANGUAGE = commandOf((byte) 0xF4, (byte) 0);
    public static final byte[] READ_LANGUAGE_LIST = commandOf((byte) 0xF4, (byte) 0xFF);

    /** The heart-rate start command (HeartDataOperate) is 0xd0 0x01; stop clears the 0x01. */
    public static final byte[] HEART_DETECT_STOP = stopOf((byte) 0xd0);

    /*
     * Alarm read of the stand-in band: AlarmOperate's 0xAB frame with no alarms and 6 where the
     * setting frame has its 1; the band answers key 6 (read) with its three alarms.
     */
    public static final byte[] ALARM_COMMAND = {(byte) 0xAB, 0, 0, 0, 0, 0, 0, 0, 0, 0, 6};

    /*
     * Heart-rate alarm read of the stand-in band: HealthAlarmOperate's 0xAC frame with 2 (read)
     * in byte 3 and the heart-rate alarm type (0) in byte 4.
     */
    public static final byte[] HEART_WARING_READ = {(byte) 0xAC, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /*
     * Custom-setting read of the stand-in band: CustomSettingOperate's 0xB8 frame with its read
     * code (2) in byte 1 and every switch left 0 (not set).
     */
    public static final byte[] CUSTOM_SETTING_READ = commandOf((byte) 0xB8, (byte) 0x02);

    /*
     * Blood-pressure mode of the stand-in band: BpSettingOperation's 0x91 frame; byte 1 is 0 or
     * 1 for the private mode off or on, 3 for the normal mode, 2 to read, and 4 ends an angio
     * adjustment. The band answers the mode it keeps.
     */
    public static final byte[] BP_SETTING_READ = commandOf((byte) 0x91, (byte) 0x02);
    public static final byte[] BP_STOP_COMMAND = commandOf((byte) 0x91, (byte) 0x04);

    /*
     * Blood-pressure measuring of the stand-in band: head 0x90, byte 1 is 1 to start and 0 to
     * stop, byte 2 is 1 for the private mode. The band answers high, low, progress and state.
     */
    public static final byte[] BP_DETECT_PUBLIC_START = {(byte) 0x90, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static final byte[] BP_DETECT_PRIVATE_START = {(byte) 0x90, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static final byte[] BP_DETECT_PUBLIC_STOP = {(byte) 0x90, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static final byte[] BP_DETECT_PRIVATE_STOP = {(byte) 0x90, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private ProfileCommands() {
    }

    private static byte[] commandOf(byte head, byte action) {
        byte[] cmd = stopOf(head);
        cmd[1] = action;
        return cmd;
    }

    private static byte[] stopOf(byte head) {
        byte[] cmd = new byte[20];
        cmd[0] = head;
        return cmd;
    }
}
