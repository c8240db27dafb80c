package com.meltelio.sdk.ble.keepfit.service;

import android.app.Service;
import android.bluetooth.BluetoothManager;
import android.util.Log;
import com.meltelio.sdk.ble.keepfit.aidl.IServiceCallback;
import com.meltelio.sdk.ble.keepfit.service.util.CrcUtil;
import com.meltelio.sdk.ble.keepfit.service.util.HexUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Service that decodes notification packets from the band and forwards each decoded result to
 * serviceCallback. Packets arrive as space-separated hex byte strings.
 */
public class BluetoothLeService extends Service {

    private long lastActivityTime = 0;
    private int errorMode = 0;
    private OtaChecker dataHelper = new OtaChecker(this);
    private BluetoothManager bluetoothManager = null;
    private boolean syncHistoryEnabled = false;
    private boolean otaCheckPending = false;
    private int heartTotalCount = -1;
    private int heartEndCount = -1;
    private int heartLastPacket = -1;
    private int commandState;
    private int timeOffset;
    private String deviceName;
    private String deviceAddress2;
    protected IServiceCallback serviceCallback;

    /**
     * Parses a space separated hex packet received from the device and
     * forwards the decoded result to the service callback.
     */
    private void handleCommand(String cmd) {
        if (cmd == null) {
            return;
        }
        try {
            String[] cmdList = cmd.split(" ");
            String cmdHeader = "";
            // A single-token string gets an empty header, which matches no branch. It is rejected
            // anyway by the length check below.
            if (cmdList.length > 1) {
                cmdHeader = cmdList[0];
            } else {
                cmdHeader = "";
            }
            safeInfo("BluetoothLeService", "get cmd : " + cmd);
            // The length check comes after the log call, so short packets are still logged before
            // they are ignored.
            if (cmdList.length < 20) return;
            if (cmdHeader.equalsIgnoreCase("01")) {
                // The language is sent before the time-set success is reported. A callback that
                // sends further commands therefore queues them after the language command.
                sendLanguage();
                if (serviceCallback != null) {
                    serviceCallback.onSetDeviceTime(1);
                }
            } else if (cmdHeader.equalsIgnoreCase("81")) {
                if (serviceCallback != null) {
                    serviceCallback.onSetDeviceTime(0);
                }
            } else if (cmdHeader.equalsIgnoreCase("02")) {
                safeInfo("BluetoothLeService", "onSetUserInfo: success");
                if (serviceCallback != null) {
                    serviceCallback.onSetUserInfo(1);
                }
            } else if (cmdHeader.equalsIgnoreCase("82")) {

                safeInfo("BluetoothLeService", "onSetUserInfo: failed");
                if (serviceCallback != null) {
                    serviceCallback.onSetUserInfo(0);
                }
            } else if (cmdHeader.equalsIgnoreCase("03")) {
                safeInfo("BluetoothLeService", "ongetcursportdata: success");
                // Multi-byte fields are little-endian. The tokens are concatenated from the
                // highest index down, then parsed as one hex number. Example: tokens 1..4 = "10 32
                // 54 76" parse as 0x76543210. timeOffset is in milliseconds and is converted to
                // seconds with integer division, so 28800000 subtracts 28800. Integer.parseInt
                // only accepts values up to 0x7FFFFFFF; a larger value throws and is handled by
                // the catch block.
                long timeStamp = Integer.parseInt(cmdList[4] + cmdList[3] + cmdList[2] + cmdList[1], 16) - timeOffset / 1000;
                int step = Integer.parseInt(cmdList[8] + cmdList[7] + cmdList[6] + cmdList[5], 16);
                int cal = Integer.parseInt(cmdList[12] + cmdList[11] + cmdList[10] + cmdList[9], 16);
                int distance = Integer.parseInt(cmdList[16] + cmdList[15] + cmdList[14] + cmdList[13], 16);
                // bpm is built from three bytes in the same little-endian order: tokens 19, 18,
                // 17.
                int bpm = Integer.parseInt(cmdList[19] + cmdList[18] + cmdList[17], 16);
                if (serviceCallback != null) {
                    serviceCallback.onGetCurSportData(0, timeStamp, step, cal, distance, bpm, 0, 0);
                }
            } else if (cmdHeader.equalsIgnoreCase("13")) {
                safeInfo("BluetoothLeService", "ongetcursportdata: success");
                // In this branch the sleep packet is reported through onGetCurSportData with type
                // 1. The step field carries light sleep, and the last two arguments carry deep
                // sleep and the night action count.
                int timeStamp = Integer.parseInt(cmdList[4] + cmdList[3] + cmdList[2] + cmdList[1], 16) - timeOffset / 1000;
                int sleepSoft = Integer.parseInt(cmdList[8] + cmdList[7] + cmdList[6] + cmdList[5], 16);
                int sleepStrong = Integer.parseInt(cmdList[12] + cmdList[11] + cmdList[10] + cmdList[9], 16);
                int nightActionCount = Integer.parseInt(cmdList[16] + cmdList[15] + cmdList[14] + cmdList[13], 16);
                if (serviceCallback != null) {
                    serviceCallback.onGetCurSportData(1, timeStamp, sleepSoft, 0, 0, 0, sleepStrong, nightActionCount);
                }

            } else if (cmdHeader.equalsIgnoreCase("83")) {
                safeInfo("BluetoothLeService", "ongetcursportdata: failed");
            } else if (cmdHeader.equalsIgnoreCase("04")) {
                safeInfo("BluetoothLeService", "sendVibrationSignal: success");
                if (serviceCallback != null) {
                    serviceCallback.onSendVibrationSignal(1);
                }
            } else if (cmdHeader.equalsIgnoreCase("84")) {
                safeInfo("BluetoothLeService", "sendVibrationSignal: failed");
                if (serviceCallback != null) {
                    serviceCallback.onSendVibrationSignal(0);
                }
            } else if (cmdHeader.equalsIgnoreCase("06")) {
                safeInfo("BluetoothLeService", "onGetDeviceAction ");
                int action = Integer.parseInt(cmdList[1], 16);
                if (serviceCallback != null) {
                    serviceCallback.onGetDeviceAction(action);
                }
            } else if (cmdHeader.equalsIgnoreCase("07")) {
                safeInfo("BluetoothLeService", "setphotomode success");
                if (serviceCallback != null) {
                    serviceCallback.onSetPhontMode(1);
                }
            } else if (cmdHeader.equalsIgnoreCase("87")) {
                safeInfo("BluetoothLeService", "setphotomode failed");
                if (serviceCallback != null) {
                    serviceCallback.onSetPhontMode(0);
                }
            } else if (cmdHeader.equalsIgnoreCase("08")) {
                safeInfo("BluetoothLeService", "setidletime success");
                if (serviceCallback != null) {
                    serviceCallback.onSetIdleTime(1);
                }
            } else if (cmdHeader.equalsIgnoreCase("88")) {
                safeInfo("BluetoothLeService", "setidletime failed");
                if (serviceCallback != null) {
                    serviceCallback.onSetIdleTime(0);
                }
            } else if (cmdHeader.equalsIgnoreCase("09")) {
                safeInfo("BluetoothLeService", "setsleeptime success");
                if (serviceCallback != null) {
                    serviceCallback.onSetSleepTime(1);
                }
            } else if (cmdHeader.equalsIgnoreCase("89")) {
                safeInfo("BluetoothLeService", "setsleeptime failed");
                if (serviceCallback != null) {
                    serviceCallback.onSetSleepTime(0);
                }
            } else if (cmdHeader.equalsIgnoreCase("0B")) {
                safeInfo("BluetoothLeService", "read battery success");
                int level = Integer.parseInt(cmdList[1], 16);
                int state = Integer.parseInt(cmdList[2], 16);
                if (serviceCallback != null) {
                    serviceCallback.onGetDeviceBatery(level, state);
                }
            } else if (cmdHeader.equalsIgnoreCase("8B")) {
                safeInfo("BluetoothLeService", "read battery failed");
            } else if (cmdHeader.equalsIgnoreCase("0C")) {
                safeInfo("BluetoothLeService", "read deviceinfo success");
                // Battery is a 16-bit little-endian value from tokens 1 and 2. Firmware is tokens
                // 3..8 kept as raw hex text in wire order, not reversed.
                int battery = Integer.parseInt(cmdList[2] + cmdList[1], 16);
                String firmware = cmdList[3] + cmdList[4] + cmdList[5] + cmdList[6] + cmdList[7] + cmdList[8];
                safeInfo("BluetoothLeService", "mac " + firmware);
                String uuid1 = cmdList[10] + cmdList[9];
                String uuid2 = cmdList[12] + cmdList[11];
                // The device-supplied checksum is tokens 16..19 read little-endian. It is compared
                // against a CRC computed locally over tokens 1..15.
                String crc = cmdList[19] + cmdList[18] + cmdList[17] + cmdList[16];

                // Each of the 15 payload bytes goes into its own long slot, in wire order from
                // token 1 to token 15. CrcUtil.calculate receives them in that same order.
                long[] crcList = new long[15];
                crcList[0] = Long.parseLong(cmdList[1], 16);
                crcList[1] = Long.parseLong(cmdList[2], 16);
                crcList[2] = Long.parseLong(cmdList[3], 16);
                crcList[3] = Long.parseLong(cmdList[4], 16);
                crcList[4] = Long.parseLong(cmdList[5], 16);
                crcList[5] = Long.parseLong(cmdList[6], 16);
                crcList[6] = Long.parseLong(cmdList[7], 16);
                crcList[7] = Long.parseLong(cmdList[8], 16);
                crcList[8] = Long.parseLong(cmdList[9], 16);
                crcList[9] = Long.parseLong(cmdList[10], 16);
                crcList[10] = Long.parseLong(cmdList[11], 16);
                crcList[11] = Long.parseLong(cmdList[12], 16);
                crcList[12] = Long.parseLong(cmdList[13], 16);
                crcList[13] = Long.parseLong(cmdList[14], 16);
                crcList[14] = Long.parseLong(cmdList[15], 16);
                long mcrc = CrcUtil.calculate(1247391573L, crcList);
                // result is 1 when the locally computed CRC equals the device value, otherwise 0.
                // The device info is forwarded in both cases; only the flag differs.
                boolean result = (mcrc == Long.valueOf(crc, 16));
                safeInfo("BluetoothLeService", "cal crc " + mcrc + " return crc " + Long.valueOf(crc, 16) + " result " + result);
                if (serviceCallback != null) {
                    serviceCallback.onGetDeviceInfo(battery, firmware, uuid1, uuid2, result == true ? 1 : 0);
                    // The OTA check is one-shot. It runs only for the first device-info reply
                    // after otaCheckPending is set, and only while a callback is registered. The
                    // flag is cleared after checkOtaInfo returns.
                    if (otaCheckPending) {
                        dataHelper.checkOtaInfo(firmware, uuid1 + uuid2, battery);
                        otaCheckPending = false;
                        // ignoreMacFilter is assigned after checkOtaInfo has run. That call
                        // therefore sees the value left over from the previous reply, not the one
                        // derived from this reply.
                        dataHelper.ignoreMacFilter = battery == 100;
                    }
                }
            } else if (cmdHeader.equalsIgnoreCase("8C")) {
                safeInfo("BluetoothLeService", "read battery failed");
            } else if (cmdHeader.equalsIgnoreCase("0D")) {
                safeInfo("BluetoothLeService", "set alarm id success");
                if (serviceCallback != null) {
                    serviceCallback.onSetAlarm(1);
                }
            } else if (cmdHeader.equalsIgnoreCase("8D")) {
                safeInfo("BluetoothLeService", "set alarm id failed");
                if (serviceCallback != null) {
                    serviceCallback.onSetAlarm(0);
                }
            } else if (cmdHeader.equalsIgnoreCase("1C")) {
                safeInfo("BluetoothLeService", "set alarm name success");
            } else if (cmdHeader.equalsIgnoreCase("9C")) {
                safeInfo("BluetoothLeService", "set alarm name failed");
            } else if (cmdHeader.equalsIgnoreCase("0E")) {
                safeInfo("BluetoothLeService", "setdevicemode success");
                if (serviceCallback != null) {
                    serviceCallback.onSetDeviceMode(1);
                }
            } else if (cmdHeader.equalsIgnoreCase("8E")) {
                safeInfo("BluetoothLeService", "setdevicemode failed");
                if (serviceCallback != null) {
                    serviceCallback.onSetDeviceMode(0);
                }
            } else if (cmdHeader.equalsIgnoreCase("10")) {
                safeInfo("BluetoothLeService", "getdayabyday success " + timeOffset);
                // One packet covers 15 consecutive minutes. A 4-byte start time is followed by one
                // byte per minute in tokens 5..19, and the timestamp advances 60 seconds per
                // value. Example: start 1000 gives timestamps 1000, 1060, ..., 1840.
                long timeStamp = Integer.parseInt(cmdList[4] + cmdList[3] + cmdList[2] + cmdList[1], 16) - timeOffset / 1000;
                Date date = new Date(timeStamp * 1000);
                SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                timeFormat.format(date);
                for (int i = 0; i < 15; i++) {
                    if (serviceCallback != null) {
                        // The 0x10 packet reports data type 1, and the 0x11 packet below reports
                        // data type 2 with the same layout.
                        serviceCallback.onGetDataByDay(1, timeStamp, Integer.parseInt(cmdList[5 + i], 16), 0);
                        safeInfo("BluetoothLeService", "getdayabyday sport " + timeStamp + " " + timeFormat.format(new Date(timeStamp * 1000)) + " step " + Integer.parseInt(cmdList[5 + i], 16));
                    }
                    timeStamp += 60;
                }
                // postDayDataEnd is reached only after all 15 values have been delivered. If any
                // value fails to parse, the end handling is skipped and the catch block runs
                // instead.
                postDayDataEnd(cmdList, true);
            } else if (cmdHeader.equalsIgnoreCase("11")) {
                safeInfo("BluetoothLeService", "getdayabyday success");
                long timeStamp = Integer.parseInt(cmdList[4] + cmdList[3] + cmdList[2] + cmdList[1], 16) - timeOffset / 1000;
                Date date = new Date(timeStamp * 1000);
                SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                timeFormat.format(date);
                for (int i = 0; i < 15; i++) {
                    if (serviceCallback != null) {
                        serviceCallback.onGetDataByDay(2, timeStamp, Integer.parseInt(cmdList[5 + i], 16), 0);
                        safeInfo("BluetoothLeService", "getdayabyday sleep " + timeFormat.format(new Date(timeStamp * 1000)) + " step " + Integer.parseInt(cmdList[5 + i], 16));
                    }
                    timeStamp += 60;
                }
                postDayDataEnd(cmdList, true);
            } else if (cmdHeader.equalsIgnoreCase("90")) {
                safeInfo("BluetoothLeService", "getdayabyday failed");
                if (serviceCallback != null) {
                    serviceCallback.onGetDataByDayEnd(0, 0);
                }
            } else if (cmdHeader.equalsIgnoreCase("14")) {
                // A sensor sample has a 4-byte time, then one type byte and one data byte.
                long timeStamp = Integer.parseInt(cmdList[4] + cmdList[3] + cmdList[2] + cmdList[1], 16) - timeOffset / 1000;
                int type = Integer.parseInt(cmdList[5], 16);
                int data = Integer.parseInt(cmdList[6], 16);
                if (serviceCallback != null) {
                    serviceCallback.onGetSenserData(1, timeStamp, type, data);
                }
            } else if (cmdHeader.equalsIgnoreCase("94")) {
                safeInfo("BluetoothLeService", "open hearttest failed");
                if (serviceCallback != null) {
                    serviceCallback.onGetSenserData(0, 0, 0, 0);
                }
            } else if (cmdHeader.equalsIgnoreCase("15")) {
                safeInfo("BluetoothLeService", "close hearttest success");
                if (serviceCallback != null) {
                    serviceCallback.onGetSenserData(1, 0, 0, 0);
                }
            } else if (cmdHeader.equalsIgnoreCase("95")) {
                safeInfo("BluetoothLeService", "close hearttest failed");
                if (serviceCallback != null) {
                    serviceCallback.onGetSenserData(0, 0, 0, 0);
                }
            } else if (cmdHeader.equalsIgnoreCase("16")) {
                // The 0x16 heart history is a small state machine keyed on token 1. FF ends the
                // transfer with no data. F0 records the total count. AA records the end count and
                // the index of the last packet. A0 carries the samples. The three counters start
                // at -1, so an A0 packet received before the F0 and AA markers never reports
                // completion.
                safeInfo("BluetoothLeService", "getheartdata detail success");
                if (cmdList[1].equalsIgnoreCase("FF")) {
                    if (serviceCallback != null) {
                        serviceCallback.onGetDataByDayEnd(3, 0);
                    }
                } else if (cmdList[1].equalsIgnoreCase("F0")) {
                    // The total count is a 16-bit little-endian value in tokens 6 and 7.
                    heartTotalCount = Integer.parseInt(cmdList[7] + cmdList[6], 16);
                } else if (cmdList[1].equalsIgnoreCase("AA")) {
                    heartEndCount = Integer.parseInt(cmdList[2], 16);
                    heartLastPacket = Integer.parseInt(cmdList[8] + cmdList[7], 16);
                } else if (cmdList[1].equalsIgnoreCase("A0")) {
                    // In A0 packets the time starts at token 2, not token 1, because token 1 holds
                    // the sub-type.
                    long timeStamp = Integer.parseInt(cmdList[5] + cmdList[4] + cmdList[3] + cmdList[2], 16) - timeOffset / 1000;
                    int heart1 = 0;
                    heart1 += Integer.parseInt(cmdList[8], 16);
                    heart1 += Integer.parseInt(cmdList[9], 16);
                    heart1 += Integer.parseInt(cmdList[10], 16);
                    heart1 += Integer.parseInt(cmdList[11], 16);
                    heart1 += Integer.parseInt(cmdList[12], 16);
                    heart1 += Integer.parseInt(cmdList[13], 16);
                    // Each reported value is the rounded mean of six one-byte readings. Example:
                    // 70, 72, 71, 73, 70, 74 sum to 430, and 430 / 6 = 71.67, which rounds to 72.
                    heart1 = Math.round(heart1 / 6f);
                    if (serviceCallback != null) {
                        serviceCallback.onGetDataByDay(3, timeStamp, 0, heart1);
                    }
                    // The second group of six readings, tokens 14..19, is reported one minute
                    // after the first group.
                    timeStamp += 60;
                    int heart2 = 0;
                    heart2 += Integer.parseInt(cmdList[14], 16);
                    heart2 += Integer.parseInt(cmdList[15], 16);
                    heart2 += Integer.parseInt(cmdList[16], 16);
                    heart2 += Integer.parseInt(cmdList[17], 16);
                    heart2 += Integer.parseInt(cmdList[18], 16);
                    heart2 += Integer.parseInt(cmdList[19], 16);
                    heart2 = Math.round(heart2 / 6f);
                    if (serviceCallback != null) {
                        serviceCallback.onGetDataByDay(3, timeStamp, 0, heart2);
                    }
                    // The packet index in tokens 6 and 7 is little-endian. The transfer is
                    // reported finished when the end count equals the total count and this packet
                    // is the one just before heartLastPacket. The end callback carries the second
                    // sample's timestamp.
                    int currentPacket = Integer.parseInt(cmdList[7] + cmdList[6], 16);
                    if (heartEndCount == heartTotalCount && currentPacket + 1 == heartLastPacket) {
                        if (serviceCallback != null) {
                            serviceCallback.onGetDataByDayEnd(3, timeStamp);
                        }
                    }
                }
            } else if (cmdHeader.equalsIgnoreCase("96")) {
                safeInfo("BluetoothLeService", "getheartdata detail failed");
                if (serviceCallback != null) {
                    serviceCallback.onGetDataByDayEnd(3, 0);
                }
            } else if (cmdHeader.equalsIgnoreCase("19")) {
                safeInfo("BluetoothLeService", "autohearttest success");
                if (serviceCallback != null) {
                    serviceCallback.setAutoHeartMode(1);
                }
            } else if (cmdHeader.equalsIgnoreCase("99")) {
                safeInfo("BluetoothLeService", "autohearttest failed");
                if (serviceCallback != null) {
                    serviceCallback.setAutoHeartMode(0);
                }
            } else if (cmdHeader.equalsIgnoreCase("1B")) {
                if (serviceCallback != null) {
                    serviceCallback.onSetDeviceInfo(1);
                }
            } else if (cmdHeader.equalsIgnoreCase("9B")) {
                if (serviceCallback != null) {
                    serviceCallback.onSetDeviceInfo(0);
                }
            } else if (cmdHeader.equalsIgnoreCase("1D")) {
                safeInfo("BluetoothLeService", "onSetHourFormat success");
                if (serviceCallback != null) {
                    serviceCallback.onSetHourFormat(1);
                }
            } else if (cmdHeader.equalsIgnoreCase("21")) {
                safeInfo("BluetoothLeService", "setLanguage success");
                if (serviceCallback != null) {
                    serviceCallback.onSetLanguage(1);
                }
            } else if (cmdHeader.equalsIgnoreCase("A1")) {
                safeInfo("BluetoothLeService", "setLanguage failed");
                if (serviceCallback != null) {
                    serviceCallback.onSetLanguage(0);
                }
            } else if (cmdHeader.equalsIgnoreCase("9D")) {
                safeInfo("BluetoothLeService", "onSetHourFormat failed");
                if (serviceCallback != null) {
                    serviceCallback.onSetHourFormat(0);
                }
            } else if (cmdHeader.equalsIgnoreCase("1F")) {
                safeInfo("BluetoothLeService", "onGetDeviceCode success");
                if (serviceCallback != null) {
                    byte[] deviceCodeArrary = new byte[18];
                    // Device code bytes are taken from tokens 1..18 into an 18-byte array. The
                    // length - 1 bound also excludes the final token; with exactly 20 tokens that
                    // is token 19, so all 18 slots are filled.
                    for (int i = 1; i < cmdList.length - 1 && i < 19; i++) {
                        int codeByte = Integer.parseInt(cmdList[i], 16);
                        deviceCodeArrary[i - 1] = (byte) codeByte;
                    }
                    serviceCallback.onGetDeviceCode(deviceCodeArrary);
                }
            } else if (cmdHeader.equalsIgnoreCase("9F")) {
                safeInfo("BluetoothLeService", "onGetDeviceCode failure");
                if (serviceCallback != null) {
                    serviceCallback.onGetDeviceCode(new byte[18]);
                }
            } else if (cmdHeader.equalsIgnoreCase("1E")) {
                safeInfo("BluetoothLeService", "onSetDeviceCode success");
                if (serviceCallback != null) {
                    serviceCallback.onSetDeviceCode(1);
                }
            } else if (cmdHeader.equalsIgnoreCase("9E")) {
                safeInfo("BluetoothLeService", "onSetDeviceCode failure");
                if (serviceCallback != null) {
                    serviceCallback.onSetDeviceCode(0);
                }
            } else if (cmdHeader.equalsIgnoreCase("12")) {
                int functionCode = Integer.parseInt(cmdList[2], 16);
                // Success is reported only when the echoed function code in token 2 matches
                // commandState. A mismatched ack produces no callback at all.
                if (commandState == functionCode) {
                    if (serviceCallback != null) {
                        serviceCallback.onSetNotify(1);
                    }
                }
            } else if (cmdHeader.equalsIgnoreCase("92")) {
                if (serviceCallback != null) {
                    serviceCallback.onSetNotify(0);
                }
            } else if (cmdHeader.equalsIgnoreCase("20")) {
                int app0 = Integer.parseInt(cmdList[1], 16);
                int app1 = Integer.parseInt(cmdList[2], 16);
                int app2 = Integer.parseInt(cmdList[3], 16);
                int app3 = Integer.parseInt(cmdList[4], 16);
                int app4 = Integer.parseInt(cmdList[5], 16);
                int app5 = Integer.parseInt(cmdList[6], 16);
                int app6 = Integer.parseInt(cmdList[7], 16);
                int app7 = Integer.parseInt(cmdList[8], 16);
                if (serviceCallback != null) {
                    // Each of the eight bitmask bytes in tokens 1..8 is expanded to bits, and the
                    // bits are merged in byte order into one flag list.
                    boolean[] bits0 = HexUtil.toBits(app0);
                    boolean[] bits1 = HexUtil.toBits(app1);
                    boolean[] bits2 = HexUtil.toBits(app2);
                    boolean[] bits3 = HexUtil.toBits(app3);
                    boolean[] bits4 = HexUtil.toBits(app4);
                    boolean[] bits5 = HexUtil.toBits(app5);
                    boolean[] bits6 = HexUtil.toBits(app6);
                    boolean[] bits7 = HexUtil.toBits(app7);
                    boolean[][] apps = new boolean[8][];
                    apps[0] = bits0;
                    apps[1] = bits1;
                    apps[2] = bits2;
                    apps[3] = bits3;
                    apps[4] = bits4;
                    apps[5] = bits5;
                    apps[6] = bits6;
                    apps[7] = bits7;
                    boolean[] appList = HexUtil.merge(apps);
                    serviceCallback.onGetBandFunction(1, appList);
                }
            } else if (cmdHeader.equalsIgnoreCase("A0")) {
                if (serviceCallback != null) {
                    serviceCallback.onGetBandFunction(0, new boolean[0]);
                }
            } else if (cmdHeader.equalsIgnoreCase("22")) {
                if (serviceCallback != null) {
                    serviceCallback.onGetDeviceAction(5);
                }
            } else if (cmdHeader.equalsIgnoreCase("05")) {
                if (serviceCallback != null) {
                    serviceCallback.onSetAntiLost(1);
                }
            } else if (cmdHeader.equalsIgnoreCase("85")) {
                if (serviceCallback != null) {
                    serviceCallback.onSetAntiLost(0);
                }
            } else if (cmdHeader.equalsIgnoreCase("23")) {
                if (serviceCallback != null) {
                    serviceCallback.onSetBloodPressureMode(1);
                }
            } else if (cmdHeader.equalsIgnoreCase("A3")) {
                if (serviceCallback != null) {
                    serviceCallback.onSetBloodPressureMode(0);
                }
            } else if (cmdHeader.equalsIgnoreCase("24")) {
                int min = Integer.parseInt(cmdList[1], 16);
                int sec = Integer.parseInt(cmdList[2], 16);
                int g = Integer.parseInt(cmdList[3], 16);
                int state = Integer.parseInt(cmdList[4], 16);
                int data = Integer.parseInt(cmdList[5], 16);
                if (serviceCallback != null) {
                    serviceCallback.onReceiveSensorData(min, sec, g, state, data);
                }
            } else if (cmdHeader.equalsIgnoreCase("25")) {
                if (serviceCallback != null) {
                    serviceCallback.onSetBloodPressureMode(1);
                    // Tokens 17..19 each hold the high nibbles of two of the six samples. Token 17
                    // serves samples 0 and 1, token 18 samples 2 and 3, and token 19 samples 4 and
                    // 5.
                    int temper1 = Integer.parseInt(cmdList[17], 16);
                    int temper2 = Integer.parseInt(cmdList[18], 16);
                    int temper3 = Integer.parseInt(cmdList[19], 16);
                    long timestamp = Integer.parseInt(cmdList[4] + cmdList[3] + cmdList[2] + cmdList[1], 16) - timeOffset / 1000;
                    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    // Six one-minute samples occupy byte pairs starting at token 5. Within a pair,
                    // the low nibble of the first byte is the low half of the temperature value.
                    // Its high nibble, together with the second byte, forms the step count.
                    for (int i = 0; i < 6; i++) {
                        String timeStr = timeFormat.format(new Date(timestamp * 1000 + i * 60 * 1000));
                        int hr = Integer.parseInt(cmdList[5 + 2 * i], 16);
                        int temperByte = Integer.parseInt(cmdList[6 + 2 * i], 16);
                        int temperData = (hr & 0x0f);
                        // each of the last three bytes carries the high nibbles of two samples
                        switch (i) {
                            case 0:
                                temperData = (hr & 0x0f) | (temper1 & 0xf0);
                                break;
                            case 1:
                                temperData = (hr & 0x0f) | ((temper1 & 0x0f) << 4);
                                break;
                            case 2:
                                temperData = (hr & 0x0f) | (temper2 & 0xf0);
                                break;
                            case 3:
                                temperData = (hr & 0x0f) | ((temper2 & 0x0f) << 4);
                                break;
                            case 4:
                                temperData = (hr & 0x0f) | ((temper3) & 0xf0);
                                break;
                            case 5:
                                temperData = (hr & 0x0f) | ((temper3 & 0x0f) << 4);
                                break;
                        }
                        // The step count is the second byte followed by the high nibble of the
                        // first byte. Example: hr = 0x5A and temperByte = 0x12 give step 0x125 =
                        // 293. Temperature takes 0xA from hr, and its high nibble comes from the
                        // shared byte.
                        int step = (temperByte << 4) + (hr >> 4);
                        if (serviceCallback != null) {
                            serviceCallback.onGetMultipleSportData(1, timeStr, temperData, step);
                        }
                    }
                    // Scheduling happens once, after all six samples have been delivered.
                    scheduleSportDataTask(cmdList, true);
                }
            } else if (cmdHeader.equalsIgnoreCase("A5")) {
                // Only the FF sub-code reports the end of multiple sport data. Other A5 packets
                // are ignored.
                if (cmdList[1].equalsIgnoreCase("FF")) {
                    if (serviceCallback != null) {
                        serviceCallback.onGetMultipleSportData(0, "", 0, 0);
                    }
                }
            } else if (cmdHeader.equalsIgnoreCase("1A")) {
                if (serviceCallback != null) {
                    serviceCallback.onSetGoalStep(1);
                }
            } else if (cmdHeader.equalsIgnoreCase("9A")) {
                if (serviceCallback != null) {
                    serviceCallback.onSetGoalStep(0);
                }
            } else if (cmdHeader.equalsIgnoreCase("26")) {
                if (serviceCallback != null) {
                    serviceCallback.onSetDeviceHeartRateArea(1);
                }
            } else if (cmdHeader.equalsIgnoreCase("A6")) {
                if (serviceCallback != null) {
                    serviceCallback.onSetDeviceHeartRateArea(0);
                }
            } else if (cmdHeader.equalsIgnoreCase("27")) {
                if (serviceCallback != null) {
                    serviceCallback.onSensorStateChange(1, 0);
                }
            } else if (cmdHeader.equalsIgnoreCase("28")) {
                if (serviceCallback != null) {
                    serviceCallback.onSensorStateChange(2, 0);
                }
            } else if (cmdHeader.equalsIgnoreCase("29")) {
                if (serviceCallback != null) {
                    int state = Integer.parseInt(cmdList[1], 16);
                    // Here the time field starts at token 2, because token 1 is the state byte.
                    long timestamp = Integer.parseInt(cmdList[5] + cmdList[4] + cmdList[3] + cmdList[2], 16) - timeOffset / 1000;
                    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    String timeStr = timeFormat.format(new Date(timestamp * 1000));
                    int step = Integer.parseInt(cmdList[9] + cmdList[8] + cmdList[7] + cmdList[6], 16);
                    int calorie = Integer.parseInt(cmdList[13] + cmdList[12] + cmdList[11] + cmdList[10], 16);
                    serviceCallback.onReadCurrentSportData(state, timeStr, step, calorie);
                }
            } else if (cmdHeader.equalsIgnoreCase("2a")) {
                if (serviceCallback != null) {
                    int state = Integer.parseInt(cmdList[1], 16);
                    serviceCallback.onSetEcgMode(1, state);
                }
            } else if (cmdHeader.equalsIgnoreCase("9a")) {
                if (serviceCallback != null) {
                    serviceCallback.onSetEcgMode(0, 0);
                }
            } else if (cmdHeader.equalsIgnoreCase("2b")) {
                if (serviceCallback != null) {
                    int state = Integer.parseInt(cmdList[1], 16);
                    int[] ecgArray = new int[12];
                    for (int i = 0; i < 6; i++) {
                        int e0 = Integer.parseInt(cmdList[2 + 3 * i], 16);
                        int e1 = Integer.parseInt(cmdList[3 + 3 * i], 16);
                        int e2 = Integer.parseInt(cmdList[4 + 3 * i], 16);
                        // Every three bytes pack two 12-bit samples. The first sample is e0 plus
                        // the low nibble of e1 as its top four bits. The second is the high nibble
                        // of e1 plus e2 shifted up four bits. Example: bytes 34 12 AB give 0x234 =
                        // 564 and 0xAB1 = 2737. Six groups in tokens 2..19 yield 12 samples.
                        ecgArray[i * 2] = e0 + ((e1 & 0x0f) << 8);
                        ecgArray[i * 2 + 1] = ((e1 & 0xf0) >> 4) + (e2 << 4);
                    }
                    serviceCallback.onGetEcgValue(state, ecgArray);
                }
            } else if (cmdHeader.equalsIgnoreCase("2c")) {
                if (serviceCallback != null) {
                    // ECG history times use Long.parseLong and the zone's raw offset, not
                    // timeOffset. Daylight saving time is therefore not applied here.
                    long timeStamp = Long.parseLong(cmdList[4] + cmdList[3] + cmdList[2] + cmdList[1], 16) - TimeZone.getDefault().getRawOffset() / 1000;
                    int state = Integer.parseInt(cmdList[5], 16);
                    serviceCallback.onGetEcgHistory(timeStamp, state);
                }
            } else if (cmdHeader.equalsIgnoreCase("2d")) {
                if (serviceCallback != null) {
                    int state = Integer.parseInt(cmdList[1], 16);
                    int total = Integer.parseInt(cmdList[2], 16);
                    // The ECG start and end time sits in tokens 3..6, after the state and total
                    // bytes.
                    long timeStamp = Long.parseLong(cmdList[6] + cmdList[5] + cmdList[4] + cmdList[3], 16) - TimeZone.getDefault().getRawOffset() / 1000;
                    serviceCallback.onGetEcgStartEnd(state, total, timeStamp);
                }
            } else if (cmdHeader.equalsIgnoreCase("2e")) {
                if (serviceCallback != null) {
                    int index = Integer.parseInt(cmdList[1], 16);
                    int[] ecgArray = new int[12];
                    for (int i = 0; i < 6; i++) {
                        int e0 = Integer.parseInt(cmdList[2 + 3 * i], 16);
                        int e1 = Integer.parseInt(cmdList[3 + 3 * i], 16);
                        int e2 = Integer.parseInt(cmdList[4 + 3 * i], 16);
                        // Same 12-bit unpacking as the live ECG packet. Token 1 is the history
                        // index rather than a state.
                        ecgArray[i * 2] = e0 + ((e1 & 0x0f) << 8);
                        ecgArray[i * 2 + 1] = ((e1 & 0xf0) >> 4) + (e2 << 4);
                    }
                    serviceCallback.onGetEcgHistoryData(index, ecgArray);
                }
            } else if (cmdHeader.equalsIgnoreCase("30")) {
                if (serviceCallback != null) {
                    serviceCallback.onSetDeviceName(1);
                }
            } else if (cmdHeader.equalsIgnoreCase("31")) {
                if (serviceCallback != null) {
                    serviceCallback.onSetReminder(1);
                }
            } else if (cmdHeader.equalsIgnoreCase("32")) {
                if (serviceCallback != null) {
                    serviceCallback.onSetReminderText(1);
                }
            } else if (cmdHeader.equalsIgnoreCase("33")) {
                if (serviceCallback != null) {
                    serviceCallback.onSetBPAdjust(1);
                }
            } else if (cmdHeader.equalsIgnoreCase("3a")) {
                sendShutdown();
            } else if (cmdHeader.equalsIgnoreCase("37")) {
                int state = Integer.parseInt(cmdList[1], 16);
                if (serviceCallback != null) {
                    serviceCallback.onSetTemperatureMode(state);
                }
            } else if (cmdHeader.equalsIgnoreCase("38")) {
                int temper = Integer.parseInt(cmdList[2] + cmdList[1], 16);
                int hand = Integer.parseInt(cmdList[4] + cmdList[3], 16);
                if (serviceCallback != null) {
                    serviceCallback.onGetTemperatureData(temper, hand);
                }
            } else if (cmdHeader.equalsIgnoreCase("39")) {
                safeInfo("BluetoothLeService", "getdayabyday success " + timeOffset);
                long timeStamp = Integer.parseInt(cmdList[4] + cmdList[3] + cmdList[2] + cmdList[1], 16) - timeOffset / 1000;
                Date date = new Date(timeStamp * 1000);
                SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                timeFormat.format(date);
                for (int i = 0; i < 3; i++) {
                    if (serviceCallback != null) {
                        // Three pairs of 16-bit little-endian values, each four tokens wide
                        // starting at token 5, are reported five minutes apart. Example: start
                        // 1000 gives timestamps 1000, 1300 and 1600.
                        int t0 = Integer.parseInt(cmdList[5 + i * 4 + 1] + cmdList[5 + i * 4 + 0], 16);
                        int t1 = Integer.parseInt(cmdList[5 + i * 4 + 3] + cmdList[5 + i * 4 + 2], 16);
                        serviceCallback.onGetDataByDay(12, timeStamp, t0, t1);
                        safeInfo("BluetoothLeService", "onGetTemperatureData temp " + t0 + ", " + t1);
                    }
                    timeStamp += 5 * 60;
                }
                // The end task is scheduled only after the three pairs have been processed without
                // a parse error.
                scheduleDayEndTask(cmdList, true);
            } else if (cmdHeader.equalsIgnoreCase("b9")) {
                safeInfo("BluetoothLeService", "getdayabyday failed");
                if (serviceCallback != null) {
                    serviceCallback.onGetDataByDayEnd(12, 0);
                }
            } else if (cmdHeader.equalsIgnoreCase("3b")) {
                int state = Integer.parseInt(cmdList[1], 16);
                if (serviceCallback != null) {
                    serviceCallback.onTemperatureModeChange(state);
                }
            } else if (cmdHeader.equalsIgnoreCase("34")) {
                String dialVersion = cmdList[2] + cmdList[1];
                String uiVersion = cmdList[4] + cmdList[3];
                int startX0 = Integer.parseInt(cmdList[6] + cmdList[5], 16);
                int startY0 = Integer.parseInt(cmdList[8] + cmdList[7], 16);
                int startX1 = Integer.parseInt(cmdList[10] + cmdList[9], 16);
                // startY1 and startX2 are single bytes, unlike the surrounding coordinates, which
                // are 16-bit little-endian.
                int startY1 = Integer.parseInt(cmdList[11], 16);
                int startX2 = Integer.parseInt(cmdList[12], 16);
                int startY2 = Integer.parseInt(cmdList[14] + cmdList[13], 16);
                int startX3 = Integer.parseInt(cmdList[16] + cmdList[15], 16);
                int startY3 = Integer.parseInt(cmdList[18] + cmdList[17], 16);
                int ftSpace = Integer.parseInt(cmdList[19], 16);
                if (serviceCallback != null) {
                    serviceCallback.onGetDeviceDial(dialVersion, uiVersion, startX0, startY0, startX1, startY1, startX2, startY2, startX3, startY3, ftSpace);
                }
            } else if (cmdHeader.equalsIgnoreCase("35")) {
                if (serviceCallback != null) {
                    serviceCallback.onSetDeviceDialState();
                }
            } else if (cmdHeader.equalsIgnoreCase("36")) {
                if (serviceCallback != null) {
                    serviceCallback.onSetDeviceWallpaperState();
                }
            } else if (cmdHeader.equalsIgnoreCase("41")) {
                if (serviceCallback != null) {
                    serviceCallback.onEditDeviceDialCustom();
                }
            } else if (cmdHeader.equalsIgnoreCase("42")) {
                int index = Integer.parseInt(cmdList[1], 16);
                int unit = Integer.parseInt(cmdList[2], 16);
                int stat = Integer.parseInt(cmdList[3], 16);
                int show = Integer.parseInt(cmdList[4], 16);
                if (serviceCallback != null) {
                    serviceCallback.onGetDeviceDialCustom(index, unit, stat, show);
                }
            } else if (cmdHeader.equalsIgnoreCase("44")) {
                if (serviceCallback != null) {
                    serviceCallback.onSetFemaleReminder();
                }
            } else if (cmdHeader.equalsIgnoreCase("45")) {
                if (serviceCallback != null) {
                    int index = Integer.parseInt(cmdList[1], 16);
                    if (index == 0) {
                        int type = Integer.parseInt(cmdList[2], 16);
                        int class_of_device = Integer.parseInt(cmdList[3], 16);
                        String deviceAddress = "";
                        // The classic address is tokens 4..9 concatenated as hex text in wire
                        // order. The random data is tokens 10..15.
                        for (int i = 4; i < cmdList.length - 1 && i <= 9; i++) {
                            deviceAddress += cmdList[i];
                        }
                        String randomData = "";
                        for (int i = 10; i < cmdList.length - 1 && i <= 15; i++) {
                            randomData += cmdList[i];
                        }
                        serviceCallback.onNotifyClassicBtInfo(type, class_of_device, deviceAddress, randomData);
                    } else if (index == 1) {
                        String deviceName = "";
                        // Each token from token 2 up to token 18 becomes one character. The length
                        // - 1 bound stops before token 19 when the packet has exactly 20 tokens.
                        for (int i = 2; i < cmdList.length - 1 && i <= 19; i++) {
                            deviceName += Character.toString((char) Integer.parseInt(cmdList[i], 16));
                        }
                        serviceCallback.onNotifyClassicBtName(deviceName);
                    } else if (index == 2) {
                        String appId = "";
                        for (int i = 2; i < cmdList.length - 1 && i <= 19; i++) {
                            appId += Character.toString((char) Integer.parseInt(cmdList[i], 16));
                        }
                        serviceCallback.onNotifyAppId(appId);
                    }
                }
            } else if (cmdHeader.equalsIgnoreCase("46")) {
                if (serviceCallback != null) {
                    String crcStr = "";
                    // The CRC text is built from at most four characters, taken from tokens 1..4.
                    for (int i = 1; i < cmdList.length - 1 && i <= 4; i++) {
                        crcStr += Character.toString((char) Integer.parseInt(cmdList[i], 16));
                    }
                    serviceCallback.onNotifyContactCrc(crcStr);
                }
            } else if (cmdHeader.equalsIgnoreCase("49")) {
                if (serviceCallback != null) {
                    serviceCallback.onGetPhoneVolume();
                }
            } else if (cmdHeader.equalsIgnoreCase("4B")) {
                safeInfo("BluetoothLeService", "onNotifyBindedInfo success");
                if (serviceCallback != null) {
                    int type = Integer.parseInt(cmdList[1], 16);
                    int state = Integer.parseInt(cmdList[2], 16);
                    serviceCallback.onNotifyBindedInfo(type, state);
                }
            } else if (cmdHeader.equalsIgnoreCase("3D")) {
                // Token 1 is a bitmask. Bit 0 is find-phone, bit 1 is earphone and bit 2 is
                // yueBing.
                boolean findPhone = (Integer.parseInt(cmdList[1], 16) & 0x01) == 0x01;
                boolean earphone = (Integer.parseInt(cmdList[1], 16) & 0x02) == 0x02;
                boolean yueBing = (Integer.parseInt(cmdList[1], 16) & 0x04) == 0x04;

                if (serviceCallback != null) {
                    serviceCallback.onGetDeviceState(findPhone, earphone, yueBing);
                }
            } else if (cmdHeader.equalsIgnoreCase("4C")) {
                safeInfo("BluetoothLeService", "onNotifyECardNeedUpdate success");
                if (serviceCallback != null) {
                    int state = Integer.parseInt(cmdList[1], 16);
                    safeInfo("BluetoothLeService", "onNotifyECardNeedUpdate: " + state);
                    // Only state 3 carries an ID. Other states are logged without a callback.
                    if (state == 3) {
                        byte[] eCardId = new byte[18];
                        for (int i = 2; i < cmdList.length - 1 && i < 19; i++) {
                            int codeByte = Integer.parseInt(cmdList[i], 16);
                            eCardId[i - 2] = (byte) codeByte;
                        }
                        serviceCallback.onNotifyECardNeedUpdate(eCardId);
                    }
                }
            } else if (cmdHeader.equalsIgnoreCase("4D")) {
                safeInfo("BluetoothLeService", "onNotifySmsRspNeedUpdate success");
                if (serviceCallback != null) {
                    int state = Integer.parseInt(cmdList[1], 16);
                    safeInfo("BluetoothLeService", "onNotifySmsRspNeedUpdate: " + state);
                    if (state == 3) {
                        byte[] eCardId = new byte[18];
                        for (int i = 2; i < cmdList.length - 1 && i < 19; i++) {
                            int codeByte = Integer.parseInt(cmdList[i], 16);
                            eCardId[i - 2] = (byte) codeByte;
                        }
                        serviceCallback.onNotifySmsRspNeedUpdate(eCardId);
                    } else if (state == 6) {
                        int total = Integer.parseInt(cmdList[2], 16);
                        int len = Integer.parseInt(cmdList[3], 16);
                        String smsRsp = "";
                        // Text runs from token 4 through token len + 4 inclusive. It is also
                        // capped before the last token, so a large len reads at most up to token
                        // 18.
                        for (int i = 4; i < cmdList.length - 1 && i <= len + 4; i++) {
                            smsRsp += Character.toString((char) Integer.parseInt(cmdList[i], 16));
                        }
                        serviceCallback.onNotifySmsRspSend(total, smsRsp);
                    }
                }
            } else if (cmdHeader.equalsIgnoreCase("4E")) {
                safeInfo("BluetoothLeService", "onGetChatgptAction ");
                int action = Integer.parseInt(cmdList[1], 16);
                if (serviceCallback != null) {
                    serviceCallback.onGetChatgptAction(action);
                }
            } else if (cmdHeader.equalsIgnoreCase("50")) {
                safeInfo("BluetoothLeService", "onGetFactoryTestData ");
                byte[] data = new byte[20];
                // Factory data is copied from token 0, so the header byte is included. The length
                // - 1 bound means a 20-token packet fills data[0..18] and leaves data[19] at 0.
                for (int i = 0; i < cmdList.length - 1 && i < 20; i++) {
                    int codeByte = Integer.parseInt(cmdList[i], 16);
                    data[i + 0] = (byte) codeByte;
                }
                if (serviceCallback != null) {
                    serviceCallback.onGetFactoryTestData(data);
                }
            } else if (cmdHeader.equalsIgnoreCase("51")) {
                // The step count is parsed as a 4-byte little-endian value and narrowed back to
                // int for the callback.
                long sportStep = Integer.parseInt(cmdList[4] + cmdList[3] + cmdList[2] + cmdList[1], 16);
                if (serviceCallback != null) {
                    serviceCallback.onGetSportSteps((int) sportStep);
                }
            } else {
                Log.i("BluetoothLeService", "unknown command");
                // Unknown headers return without clearing the command list, unlike every handled
                // branch.
                return;
            }
            // The command list is cleared after every recognized packet, including failure acks
            // that only log.
            clearCmdList(false);
        } catch (Exception e) {
            // The command list is cleared before logging so that the next packet is not blocked by
            // this failed one.
            clearCmdList(false);
            e.printStackTrace();
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            safeError("BluetoothLeService", "read exception: " + sw.toString());
            pw.close();
            // When history sync is active, a bad packet restarts it by toggling sync off and then
            // on again.
            if (syncHistoryEnabled) {
                setSyncHistory(false);
                setSyncHistory(true);
            }
        }
    }

}
