// Stand-in for the YAK band SDK's (com.lannozo.yak.sdk) protocol codec: the frames MessageManager
// writes to the band and the decoding of the frames the band notifies back.
//
// A frame is 0xAB, the family (1 setting, 2 data, 3 control), the key, a sequence
// byte (the serial of a paged read, the chunk index of a long message, else 0), the payload length
// and the payload. A read carries no payload and the band answers with the same family and key and
// the value; a write carries the new value and the band answers with a response frame (control
// family, key 0xFF) whose payload is the family and key written and the result (1 done, else
// failed). Numbers wider than a byte are
// big-endian.
package com.lannozo.yak.sdk;

import com.lannozo.yak.sdk.bean.AllDayHeartStatusBean;
import com.lannozo.yak.sdk.bean.AppAlertStatusBean;
import com.lannozo.yak.sdk.bean.BaseCommandBean;
import com.lannozo.yak.sdk.bean.BloodBean;
import com.lannozo.yak.sdk.bean.BloodOxygenBean;
import com.lannozo.yak.sdk.bean.BloodWarnStatusBean;
import com.lannozo.yak.sdk.bean.DetailBloodBean;
import com.lannozo.yak.sdk.bean.DetailBloodOxygenBean;
import com.lannozo.yak.sdk.bean.DetailDataBean;
import com.lannozo.yak.sdk.bean.DetailHeartBean;
import com.lannozo.yak.sdk.bean.DetailSleepBean;
import com.lannozo.yak.sdk.bean.DetailStepBean;
import com.lannozo.yak.sdk.bean.DeviceBatteryBean;
import com.lannozo.yak.sdk.bean.DeviceDataCountBean;
import com.lannozo.yak.sdk.bean.DeviceLanguageBean;
import com.lannozo.yak.sdk.bean.DeviceVersionBean;
import com.lannozo.yak.sdk.bean.HRSensorDataBean;
import com.lannozo.yak.sdk.bean.HeartBean;
import com.lannozo.yak.sdk.bean.LongSitBean;
import com.lannozo.yak.sdk.bean.PhoneMsgBean;
import com.lannozo.yak.sdk.bean.ResponseBean;
import com.lannozo.yak.sdk.bean.SingleMeasureBloodResult;
import com.lannozo.yak.sdk.bean.SingleMeasureResult;
import com.lannozo.yak.sdk.bean.SkinMeasureResultBean;
import com.lannozo.yak.sdk.bean.SkinWaterMeasureResultBean;
import com.lannozo.yak.sdk.bean.SleepBean;
import com.lannozo.yak.sdk.bean.StatusBean;
import com.lannozo.yak.sdk.bean.StepBean;
import com.lannozo.yak.sdk.bean.SupportFunBean;
import com.lannozo.yak.sdk.bean.TemperatureBean;
import com.lannozo.yak.sdk.bean.TotalSportDataBean;
import com.lannozo.yak.sdk.bean.WeatherBean;
import com.lannozo.yak.sdk.bean.WomanHealthBean;
import com.lannozo.yak.sdk.bean.YakAlarmBean;
import com.lannozo.yak.sdk.constant.DeviceType;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public final class MessageHelper {

    static final int HEAD = 0xAB;
    static final int SETTING = 1;
    static final int DATA = 2;
    static final int CONTROL = 3;
    /** Payload bytes of one chunk of a long message (JSON text or a UI file). */
    static final int CHUNK = 200;
    /** Hourly lists hold one value per hour of the day. */
    static final int HOURS = 24;

    private MessageHelper() {
    }

    // ---------------------------------------------------------------- frames

    static byte[] frame(int family, int key, int seq, byte[] payload) {
        byte[] frame = new byte[5 + payload.length];
        frame[0] = (byte) HEAD;
        frame[1] = (byte) family;
        frame[2] = (byte) key;
        frame[3] = (byte) seq;
        frame[4] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 5, payload.length);
        return frame;
    }

    /** A frame whose payload is the given values, one byte each. */
    static byte[] cmd(int family, int key, int... values) {
        byte[] payload = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            payload[i] = (byte) values[i];
        }
        return frame(family, key, 0, payload);
    }

    static int bit(boolean b) {
        return b ? 1 : 0;
    }

    static byte[] be16(int v) {
        return new byte[]{(byte) (v >> 8), (byte) v};
    }

    static byte[] be32(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    static byte[] payload(byte[] command) {
        if (command == null || command.length < 5) {
            return new byte[0];
        }
        int len = Math.min(command[4] & 0xFF, command.length - 5);
        return Arrays.copyOfRange(command, 5, 5 + len);
    }

    static int u8(byte[] p, int i) {
        return i < p.length ? p[i] & 0xFF : 0;
    }

    static int u16(byte[] p, int i) {
        return (u8(p, i) << 8) | u8(p, i + 1);
    }

    static int u32(byte[] p, int i) {
        return (u16(p, i) << 16) | u16(p, i + 2);
    }

    private static String hour(int h) {
        return String.format("%02d:00", h);
    }

    /** Splits a long message into data frames of the key; each payload starts with the chunks left after it. */
    static byte[][] chunks(int key, byte[] data) {
        int count = Math.max(1, (data.length + CHUNK - 1) / CHUNK);
        byte[][] frames = new byte[count][];
        for (int i = 0; i < count; i++) {
            byte[] part = Arrays.copyOfRange(data, i * CHUNK, Math.min(data.length, (i + 1) * CHUNK));
            byte[] payload = new byte[part.length + 1];
            payload[0] = (byte) (count - 1 - i);
            System.arraycopy(part, 0, payload, 1, part.length);
            frames[i] = frame(DATA, key, i, payload);
        }
        return frames;
    }

    // ---------------------------------------------------------------- setting commands

    public static byte[] getYakSyncTime() {
        Calendar c = Calendar.getInstance();
        return cmd(SETTING, 1, c.get(Calendar.YEAR) - 2000, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND), c.get(Calendar.DAY_OF_WEEK) - 1);
    }

    public static byte[] yakReadDeviceLanguage() {
        return cmd(SETTING, 2);
    }

    public static byte[] yakSetDeviceLanguage(int type) {
        return cmd(SETTING, 2, type);
    }

    public static byte[] yakGetBattery() {
        return cmd(SETTING, 4);
    }

    public static byte[] getDeviceVersion() {
        return cmd(SETTING, 5);
    }

    public static byte[] yakReadWrist() {
        return cmd(SETTING, 6);
    }

    public static byte[] yakSetWrist(boolean open, int level) {
        return cmd(SETTING, 6, bit(open), level);
    }

    private static byte[] alarm(int op, YakAlarmBean b) {
        int days = bit(b.isOpenMonday()) | bit(b.isOpenTuesday()) << 1 | bit(b.isOpenWednesday()) << 2
                | bit(b.isOpenThursday()) << 3 | bit(b.isOpenFriday()) << 4 | bit(b.isOpenSaturday()) << 5
                | bit(b.isOpenSunday()) << 6;
        return cmd(SETTING, 7, op, b.getId(), bit(b.isOpen()), b.getType(), b.getHour(), b.getMinute(), days);
    }

    public static byte[] yakReadAlarm() {
        return cmd(SETTING, 7, 0);
    }

    public static byte[] yakAddAlarm(YakAlarmBean b) {
        return alarm(1, b);
    }

    public static byte[] yakUpdateAlarm(YakAlarmBean b) {
        return alarm(2, b);
    }

    public static byte[] deleteAlarm(YakAlarmBean b) {
        return cmd(SETTING, 7, 3, b.getId());
    }

    public static byte[] readYakLongSit() {
        return cmd(SETTING, 8);
    }

    public static byte[] setYakLongSitData(LongSitBean b) {
        return cmd(SETTING, 8, bit(b.isOpen()), b.getStartHour(), b.getStartMinute(), b.getEndHour(), b.getEndMinute(), b.getInterval());
    }

    public static byte[] yakReadAllDayHeart() {
        return cmd(SETTING, 9);
    }

    public static byte[] yakAllDayHeart(AllDayHeartStatusBean b) {
        return cmd(SETTING, 9, bit(b.isOpen()));
    }

    public static byte[] yakGetSportGoal() {
        return cmd(SETTING, 10);
    }

    public static byte[] yakSetSportGoal(int goal) {
        return frame(SETTING, 10, 0, be32(goal));
    }

    public static byte[] syncYakUserInfo(int userId, int sex, int age, int height, int weight, int stepLength, int bloodMode) {
        return cmd(SETTING, 11, userId, sex, age, height, weight, stepLength, bloodMode);
    }

    public static byte[] yakSetTakePhotoMode(boolean open) {
        return cmd(SETTING, 12, bit(open));
    }

    /** The woman-health bean carries no values yet, so the band gets the command alone. */
    public static byte[] setWomanHealth(WomanHealthBean b) {
        return cmd(SETTING, 13);
    }

    /** The weather bean carries no values yet, so the band gets the command alone. */
    public static byte[] setWeather(WeatherBean b) {
        return cmd(SETTING, 14);
    }

    public static byte[] yakReadDisturb() {
        return cmd(SETTING, 16);
    }

    public static byte[] yakSetDisturb(boolean open) {
        return cmd(SETTING, 16, bit(open));
    }

    public static byte[] yakReadTimeType() {
        return cmd(SETTING, 17);
    }

    public static byte[] yakSetTimeType(boolean is24) {
        return cmd(SETTING, 17, bit(is24));
    }

    public static byte[] yakSetDeviceType() {
        return cmd(SETTING, 20, BzlWristbandService.deviceType.ordinal());
    }

    public static byte[] yakReadWatchTheme() {
        return cmd(SETTING, 21);
    }

    public static byte[] yakSetWatchTheme(int type) {
        return cmd(SETTING, 21, type);
    }

    public static byte[] yakReadBloodOxygen() {
        return cmd(SETTING, 24);
    }

    public static byte[] yakSetBloodOxygen(boolean open) {
        return cmd(SETTING, 24, bit(open));
    }

    public static byte[] readAutoBloodStatus() {
        return cmd(SETTING, 35);
    }

    public static byte[] setAutoBloodStatus(boolean open) {
        return cmd(SETTING, 35, bit(open));
    }

    public static byte[] readAutoTempStatus() {
        return cmd(SETTING, 36);
    }

    public static byte[] setAutoTempStatus(boolean open) {
        return cmd(SETTING, 36, bit(open));
    }

    public static byte[] readAutoUVStatus() {
        return cmd(SETTING, 37);
    }

    public static byte[] setAutoUVStatus(boolean open) {
        return cmd(SETTING, 37, bit(open));
    }

    public static byte[] readAutoBodyFatStatus() {
        return cmd(SETTING, 38);
    }

    public static byte[] setAutoBodyFatStatus(boolean open) {
        return cmd(SETTING, 38, bit(open));
    }

    public static byte[] readAutoWaterStatus() {
        return cmd(SETTING, 39);
    }

    public static byte[] setAutoWaterStatus(boolean open) {
        return cmd(SETTING, 39, bit(open));
    }

    public static byte[] readWearStatus() {
        return cmd(SETTING, 40);
    }

    public static byte[] setWearStatus(int status) {
        return cmd(SETTING, 40, status);
    }

    public static byte[] readBloodWarnStatus() {
        return cmd(SETTING, 41);
    }

    public static byte[] setBloodWarnStatus(boolean open, int highPressure, int lowPressure, int sugar, int oxygen) {
        return cmd(SETTING, 41, bit(open), highPressure, lowPressure, sugar, oxygen);
    }

    private static byte[] warn(int key, boolean open, int value, int duration) {
        byte[] d = be16(duration);
        return cmd(SETTING, key, bit(open), value, d[0], d[1]);
    }

    public static byte[] readUVWarnStatus() {
        return cmd(SETTING, 48);
    }

    public static byte[] setUVWarnStatus(boolean open, int value, int duration) {
        return warn(48, open, value, duration);
    }

    public static byte[] readBodyFatWarnStatus() {
        return cmd(SETTING, 49);
    }

    public static byte[] setBodyFatWarnStatus(boolean open, int value, int duration) {
        return warn(49, open, value, duration);
    }

    public static byte[] readWaterWarnStatus() {
        return cmd(SETTING, 50);
    }

    public static byte[] setWaterWarnStatus(boolean open, int value, int duration) {
        return warn(50, open, value, duration);
    }

    public static byte[] readHeartWarnStatus() {
        return cmd(SETTING, 51);
    }

    public static byte[] setHeartWarnStatus(boolean open, int value, int duration) {
        return warn(51, open, value, duration);
    }

    // ---------------------------------------------------------------- data commands

    public static byte[] getHomeUIData() {
        return cmd(DATA, 1);
    }

    public static byte[] yakGetSaveDate() {
        return cmd(DATA, 2);
    }

    public static byte[] yakGetCountSteps() {
        return cmd(DATA, 3);
    }

    public static byte[] yakGetDetailSteps() {
        return cmd(DATA, 4);
    }

    public static byte[] yakGetDetailHeart() {
        return cmd(DATA, 5);
    }

    public static byte[] yakGetDetailBlood() {
        return cmd(DATA, 6);
    }

    public static byte[] singleMeasureHeart(boolean measure) {
        return cmd(DATA, 7, bit(measure));
    }

    public static byte[] singleMeasureOxygen(boolean measure) {
        return cmd(DATA, 8, bit(measure));
    }

    public static byte[] yakGetSleepData() {
        return cmd(DATA, 16);
    }

    public static byte[] getAppAlertStatus() {
        return cmd(DATA, 17);
    }

    public static byte[] setAppAlertStatus(AppAlertStatusBean b) {
        boolean[] flags = {b.isPhoneStatus(), b.isSmsStatus(), b.isQqStatus(), b.isWeChatStatus(), b.isFacebookStatus(),
                b.isTwitterStatus(), b.isWhatsAppStatus(), b.isInstagramStatus(), b.isLinkedInStatus(), b.isMessengerStatus(),
                b.isSkypeStatus(), b.isLineStatus(), b.isSnapchatStatus(), b.isGmailStatus(), b.isOtherStatus()};
        int mask = 0;
        for (int i = 0; i < flags.length; i++) {
            mask |= bit(flags[i]) << i;
        }
        return frame(DATA, 17, 0, be16(mask));
    }

    /** Asks for the history of days ago (0 today); type 0 max, 1 min, 2 average heart rate, 3 sleep. */
    public static byte[] getDetailHistoryData(int days, int type) {
        return cmd(DATA, 18, days, type);
    }

    /** Clears the stored data of a type on the band; 0xFF clears all of it. */
    public static byte[] clearData(int type) {
        return cmd(DATA, 19, type);
    }

    public static byte[] readSkinMeasureResult() {
        return cmd(DATA, 22);
    }

    public static byte[] setSkinMeasureStatus(boolean measure) {
        return cmd(DATA, 22, bit(measure));
    }

    public static byte[] setSportStatus(int sportType, boolean start) {
        return cmd(DATA, 23, sportType, bit(start));
    }

    public static byte[] yakReadTemper() {
        return cmd(DATA, 24);
    }

    public static byte[] yakReadSpo2() {
        return cmd(DATA, 25);
    }

    public static byte[] readRunData(int countData, int serialNumber) {
        return frame(DATA, 32, countData + serialNumber, new byte[]{(byte) countData, (byte) serialNumber});
    }

    public static byte[] readHealthData(int countData, int serialNumber) {
        return frame(DATA, 33, countData + serialNumber, new byte[]{(byte) countData, (byte) serialNumber});
    }

    public static byte[] readSportData(int serialNumber) {
        return frame(DATA, 34, serialNumber, new byte[]{(byte) serialNumber});
    }

    public static byte[] readNightBloodOxygen() {
        return cmd(DATA, 48);
    }

    public static byte[] readNightHeart() {
        return cmd(DATA, 49);
    }

    public static byte[] readNightBloodPressure() {
        return cmd(DATA, 50);
    }

    public static byte[] setSkinWaterMeasureStatus(boolean measure) {
        return cmd(DATA, 51, bit(measure));
    }

    public static byte[] readDetailUV() {
        return cmd(DATA, 64);
    }

    public static byte[] readDetailFat() {
        return cmd(DATA, 65);
    }

    public static byte[] readDetailWater() {
        return cmd(DATA, 66);
    }

    public static byte[] readHRSensor() {
        return cmd(DATA, 67);
    }

    public static byte[][] sendJsonMsg(String json) {
        return chunks(96, json.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] startUpdateUI(int length) {
        return frame(DATA, 97, 0, be32(length));
    }

    public static byte[][] sendUIMsg(byte[] file) {
        return chunks(98, file);
    }

    // ---------------------------------------------------------------- control commands

    public static byte[] yakFindWatch() {
        return cmd(CONTROL, 1);
    }

    /** Tells the band how an incoming call ended: 0 hung up, 1 answered. */
    public static byte[] yakCancelPhoneStatus(int type) {
        return cmd(CONTROL, 4, type);
    }

    public static byte[] recyclerYakDevice() {
        return cmd(CONTROL, 7);
    }

    public static byte[] shutdownDevice() {
        return cmd(CONTROL, 8);
    }

    public static byte[] rebootDevice() {
        return cmd(CONTROL, 9);
    }

    public static byte[] yakRemoveDevice() {
        return cmd(CONTROL, 10);
    }

    public static byte[] getBroadcastFrequency() {
        return cmd(CONTROL, 16);
    }

    public static byte[] setBroadcastFrequency(byte frequency) {
        return cmd(CONTROL, 16, frequency);
    }

    public static byte[] getAutoUploadData() {
        return cmd(CONTROL, 17);
    }

    public static byte[] setAutoUploadData(boolean autoUpload) {
        return cmd(CONTROL, 17, bit(autoUpload));
    }

    public static byte[] singleMeasureHeart2(boolean measure) {
        return cmd(CONTROL, 18, bit(measure));
    }

    public static byte[] singleMeasureBloodOxygen2(boolean measure) {
        return cmd(CONTROL, 19, bit(measure));
    }

    public static byte[] sendSingleMeasureBlood(boolean measure) {
        return cmd(CONTROL, 20, bit(measure));
    }

    public static byte[] sendSingleMeasureTemperature(boolean measure) {
        return cmd(CONTROL, 21, bit(measure));
    }

    public static byte[] sendSingleMeasureUV(boolean measure) {
        return cmd(CONTROL, 22, bit(measure));
    }

    public static byte[] sendSingleMeasureBodyFat(boolean measure) {
        return cmd(CONTROL, 23, bit(measure));
    }

    public static byte[] sendSingleMeasureWater(boolean measure) {
        return cmd(CONTROL, 24, bit(measure));
    }

    public static byte[] setTestMode(boolean start) {
        return cmd(CONTROL, 32, bit(start));
    }

    public static byte[] sendTestVibrator() {
        return cmd(CONTROL, 33);
    }

    public static byte[] sendTestScreenShow() {
        return cmd(CONTROL, 34);
    }

    public static byte[] sendTestButton(boolean start) {
        return cmd(CONTROL, 35, bit(start));
    }

    public static byte[] sendTestTP(boolean start) {
        return cmd(CONTROL, 36, bit(start));
    }

    public static byte[] sendTestC_Sensor(boolean start) {
        return cmd(CONTROL, 37, bit(start));
    }

    public static byte[] sendTestSkinMeasure(boolean start) {
        return cmd(CONTROL, 38, bit(start));
    }

    public static byte[] sendTestHeart(boolean start) {
        return cmd(CONTROL, 39, bit(start));
    }

    public static byte[] sendTestBloodOxygen(boolean start) {
        return cmd(CONTROL, 40, bit(start));
    }

    public static byte[] sendTestBlood(boolean start) {
        return cmd(CONTROL, 41, bit(start));
    }

    public static byte[] sendTestECG(boolean start) {
        return cmd(CONTROL, 42, bit(start));
    }

    // ---------------------------------------------------------------- decoding

    public static BaseCommandBean parseReadLanguageCommand(byte[] command) {
        return new BaseCommandBean(new DeviceLanguageBean(u8(payload(command), 0)));
    }

    public static BaseCommandBean parseBatteryCommand(byte[] command) {
        DeviceBatteryBean bean = new DeviceBatteryBean();
        bean.setBattery(u8(payload(command), 0));
        return new BaseCommandBean(bean);
    }

    public static BaseCommandBean parseDeviceVersion(byte[] command) {
        DeviceVersionBean bean = new DeviceVersionBean();
        bean.setDeviceName(new String(payload(command), StandardCharsets.UTF_8).trim());
        return new BaseCommandBean(bean);
    }

    /** The DeviceType whose name the band's name contains (case ignored), else NOONE. */
    public static int transDeviceType(String deviceName) {
        if (deviceName != null) {
            for (DeviceType type : DeviceType.values()) {
                if (type != DeviceType.NOONE && deviceName.toUpperCase().contains(type.name())) {
                    return type.ordinal();
                }
            }
        }
        return DeviceType.NOONE.ordinal();
    }

    public static boolean isOpenSwitchLight(byte[] command) {
        return u8(payload(command), 0) == 1;
    }

    public static boolean isOpenBloodOxygen(byte[] command) {
        return u8(payload(command), 0) == 1;
    }

    public static boolean isOpenDisturb(byte[] command) {
        return u8(payload(command), 0) == 1;
    }

    public static boolean is24HourFormat(byte[] command) {
        return u8(payload(command), 0) == 1;
    }

    public static AllDayHeartStatusBean parseAllDayHeartStatus(byte[] command) {
        return new AllDayHeartStatusBean(u8(payload(command), 0) == 1);
    }

    public static BaseCommandBean parseLongSitData(byte[] command) {
        byte[] p = payload(command);
        LongSitBean bean = new LongSitBean();
        bean.setOpen(u8(p, 0) == 1);
        bean.setStartHour(u8(p, 1));
        bean.setStartMinute(u8(p, 2));
        bean.setEndHour(u8(p, 3));
        bean.setEndMinute(u8(p, 4));
        bean.setInterval(u8(p, 5));
        return new BaseCommandBean(bean);
    }

    /**
     * The band's alarm list: a count, then per alarm its id, switch, type, hour, minute and the
     * repeat days (bit 0 Monday to bit 6 Sunday). Null when the frame is not a list (a reply
     * without payload).
     */
    public static List<YakAlarmBean> parseAlarmData(byte[] command) {
        byte[] p = payload(command);
        if (p.length == 0) {
            return null;
        }
        int count = u8(p, 0);
        List<YakAlarmBean> list = new ArrayList<>();
        for (int i = 0; i < count && 1 + i * 6 + 5 < p.length; i++) {
            int o = 1 + i * 6;
            int days = u8(p, o + 5);
            list.add(new YakAlarmBean(u8(p, o), i, u8(p, o + 1) == 1, u8(p, o + 2), u8(p, o + 3), u8(p, o + 4),
                    (days & 1) != 0, (days & 2) != 0, (days & 4) != 0, (days & 8) != 0,
                    (days & 16) != 0, (days & 32) != 0, (days & 64) != 0));
        }
        return list;
    }

    public static BaseCommandBean parseSwitchStatusResult(byte[] command) {
        byte[] p = payload(command);
        return p.length == 0 ? null : new BaseCommandBean(new StatusBean(u8(p, 0), 0, 0));
    }

    public static BaseCommandBean parseWearStatus(byte[] command) {
        byte[] p = payload(command);
        return p.length == 0 ? null : new BaseCommandBean(new StatusBean(u8(p, 0), 0, 0));
    }

    public static BaseCommandBean parseBloodWarnStatus(byte[] command) {
        byte[] p = payload(command);
        if (p.length == 0) {
            return null;
        }
        return new BaseCommandBean(new BloodWarnStatusBean(u8(p, 0) == 1, u8(p, 1), u8(p, 2), u8(p, 3), u8(p, 4)));
    }

    public static BaseCommandBean parseWarnStatus(byte[] command) {
        byte[] p = payload(command);
        return p.length == 0 ? null : new BaseCommandBean(new StatusBean(u8(p, 0), u8(p, 1), u16(p, 2)));
    }

    /** Two bytes of feature bits, in the order of SupportFunBean's switches. */
    public static BaseCommandBean parseSupportFunData(byte[] command) {
        byte[] p = payload(command);
        if (p.length < 2) {
            return null;
        }
        int bits = u16(p, 0);
        SupportFunBean bean = new SupportFunBean();
        bean.setSupportHeart((bits & 1) != 0);
        bean.setSupportSport((bits & 1 << 1) != 0);
        bean.setSupportAllDayHeart((bits & 1 << 2) != 0);
        bean.setSupportSpo2((bits & 1 << 3) != 0);
        bean.setSupportBlood((bits & 1 << 4) != 0);
        bean.setSupportTemperature((bits & 1 << 5) != 0);
        bean.setSupportSleep((bits & 1 << 6) != 0);
        bean.setSupportAlarm((bits & 1 << 7) != 0);
        bean.setSupportLongSit((bits & 1 << 8) != 0);
        bean.setSupportNoDisturb((bits & 1 << 9) != 0);
        bean.setSupportScreenTime((bits & 1 << 10) != 0);
        bean.setSupportHeartWaring((bits & 1 << 11) != 0);
        bean.setSupportChangeTheme((bits & 1 << 12) != 0);
        bean.setSupportLiftScreen((bits & 1 << 13) != 0);
        bean.setSupportChangeLight((bits & 1 << 14) != 0);
        bean.setSupportOnceMeasure((bits & 1 << 15) != 0);
        bean.setSupportNightBlood(u8(p, 2) == 1);
        return new BaseCommandBean(bean);
    }

    public static BaseCommandBean parseDeviceDataCount(byte[] command) {
        DeviceDataCountBean bean = new DeviceDataCountBean();
        bean.setCount(u16(payload(command), 0));
        return new BaseCommandBean(bean);
    }

    /** Steps, calories and distance of today, four bytes each. */
    public static BaseCommandBean parseTotalSportData(byte[] command) {
        byte[] p = payload(command);
        TotalSportDataBean bean = new TotalSportDataBean();
        bean.setTotalStepCount(u32(p, 0));
        bean.setCalories(u32(p, 4));
        bean.setDistance(u32(p, 8));
        return new BaseCommandBean(bean);
    }

    /** Today's steps per hour, two bytes each. */
    public static BaseCommandBean parseDetailSteps(byte[] command) {
        byte[] p = payload(command);
        if (p.length == 0) {
            return null;
        }
        List<StepBean> list = new ArrayList<>();
        for (int i = 0; i + 1 < p.length; i += 2) {
            list.add(new StepBean(u16(p, i)));
        }
        return new BaseCommandBean(new DetailStepBean(list));
    }

    /**
     * Last night's sleep: light, deep and awake minutes, total minutes (two bytes each), the times
     * awake, start and end as minutes of the day (two bytes each), then the segments, each a type
     * (0 light, 1 deep, 2 awake) and its minutes (two bytes).
     */
    public static BaseCommandBean parseSleep(byte[] command) {
        byte[] p = payload(command);
        if (p.length < 13) {
            return null;
        }
        List<SleepBean> segments = new ArrayList<>();
        for (int i = 13; i + 2 < p.length; i += 3) {
            segments.add(new SleepBean(u8(p, i), u16(p, i + 1)));
        }
        return new BaseCommandBean(new DetailSleepBean(u16(p, 0), u16(p, 2), u16(p, 4), u16(p, 6), u8(p, 8),
                u16(p, 9), u16(p, 11), segments));
    }

    /** Maximum, minimum and average, then one heart rate per hour. */
    public static BaseCommandBean parseDetailHeart(byte[] command) {
        byte[] p = payload(command);
        if (p.length < 3) {
            return null;
        }
        List<HeartBean> list = new ArrayList<>();
        for (int i = 3; i < p.length && i - 3 < HOURS; i++) {
            list.add(new HeartBean(hour(i - 3), u8(p, i)));
        }
        return new BaseCommandBean(new DetailHeartBean(u8(p, 0), u8(p, 1), u8(p, 2), list));
    }

    /** One systolic and diastolic pair per hour. */
    public static BaseCommandBean parseDetailBlood(byte[] command) {
        byte[] p = payload(command);
        if (p.length == 0) {
            return null;
        }
        List<BloodBean> list = new ArrayList<>();
        for (int i = 0; i + 1 < p.length && i / 2 < HOURS; i += 2) {
            list.add(new BloodBean(hour(i / 2), u8(p, i), u8(p, i + 1)));
        }
        return new BaseCommandBean(new DetailBloodBean(list));
    }

    public static Integer parseSingleMeasureHeartResult(byte[] command) {
        byte[] p = payload(command);
        return p.length == 0 ? null : u8(p, 0);
    }

    public static Integer parseSingleMeasureOxygenResult(byte[] command) {
        byte[] p = payload(command);
        return p.length == 0 ? null : u8(p, 0);
    }

    /** One blood oxygen value per hour. */
    public static BaseCommandBean parseBloodOxygen(byte[] command) {
        byte[] p = payload(command);
        if (p.length == 0) {
            return null;
        }
        List<BloodOxygenBean> list = new ArrayList<>();
        for (int i = 0; i < p.length && i < HOURS; i++) {
            list.add(new BloodOxygenBean(u8(p, i)));
        }
        return new BaseCommandBean(new DetailBloodOxygenBean(list));
    }

    /** Temperatures in tenths of a degree, two bytes each. */
    public static BaseCommandBean parseTemperature(byte[] command) {
        byte[] p = payload(command);
        if (p.length == 0) {
            return null;
        }
        List<Float> list = new ArrayList<>();
        for (int i = 0; i + 1 < p.length; i += 2) {
            list.add(u16(p, i) / 10f);
        }
        return new BaseCommandBean(new TemperatureBean(list));
    }

    public static AppAlertStatusBean parseAppAlertStatus(byte[] command) {
        int mask = u16(payload(command), 0);
        AppAlertStatusBean b = new AppAlertStatusBean();
        b.setPhoneStatus((mask & 1) != 0);
        b.setSmsStatus((mask & 1 << 1) != 0);
        b.setQqStatus((mask & 1 << 2) != 0);
        b.setWeChatStatus((mask & 1 << 3) != 0);
        b.setFacebookStatus((mask & 1 << 4) != 0);
        b.setTwitterStatus((mask & 1 << 5) != 0);
        b.setWhatsAppStatus((mask & 1 << 6) != 0);
        b.setInstagramStatus((mask & 1 << 7) != 0);
        b.setLinkedInStatus((mask & 1 << 8) != 0);
        b.setMessengerStatus((mask & 1 << 9) != 0);
        b.setSkypeStatus((mask & 1 << 10) != 0);
        b.setLineStatus((mask & 1 << 11) != 0);
        b.setSnapchatStatus((mask & 1 << 12) != 0);
        b.setGmailStatus((mask & 1 << 13) != 0);
        b.setOtherStatus((mask & 1 << 14) != 0);
        return b;
    }

    public static BaseCommandBean parseSkinMeasureResult(byte[] command) {
        return new BaseCommandBean(new SkinMeasureResultBean(u8(payload(command), 0)));
    }

    /** Night values per hour: 48 blood oxygen, 49 heart rate, 50 blood pressure pairs. */
    public static BaseCommandBean parseNightData(byte[] command) {
        switch (command[2]) {
            case 48:
                return parseBloodOxygen(command);
            case 49: {
                byte[] p = payload(command);
                if (p.length == 0) {
                    return null;
                }
                List<HeartBean> list = new ArrayList<>();
                int max = 0, min = 0, sum = 0, n = 0;
                for (int i = 0; i < p.length && i < HOURS; i++) {
                    int v = u8(p, i);
                    list.add(new HeartBean(hour(i), v));
                    if (v > 0) {
                        max = Math.max(max, v);
                        min = min == 0 ? v : Math.min(min, v);
                        sum += v;
                        n++;
                    }
                }
                return new BaseCommandBean(new DetailHeartBean(max, min, n == 0 ? 0 : sum / n, list));
            }
            case 50:
                return parseDetailBlood(command);
            default:
                return null;
        }
    }

    /** Key 52 is a high reading, 51 a normal one; the payload is the value. */
    public static BaseCommandBean parseSkinWaterMeasureResultData(byte[] command) {
        return new BaseCommandBean(new SkinWaterMeasureResultBean(command[2] == 52, u8(payload(command), 0)));
    }

    /** Hourly UV, body fat or skin water values, two bytes each. */
    public static BaseCommandBean parseDetailData(byte[] command) {
        return values(command);
    }

    public static BaseCommandBean parseHRSensor(byte[] command) {
        byte[] p = payload(command);
        return new BaseCommandBean(new HRSensorDataBean(u8(p, 0), u8(p, 1), u8(p, 2), u8(p, 3)));
    }

    /** One page of the records read by serial number, two bytes per value. */
    public static BaseCommandBean parseActiveData(byte[] command) {
        return values(command);
    }

    public static BaseCommandBean parseHealthData(byte[] command) {
        return values(command);
    }

    public static BaseCommandBean parseSportData(byte[] command) {
        return values(command);
    }

    private static BaseCommandBean values(byte[] command) {
        byte[] p = payload(command);
        if (p.length == 0) {
            return null;
        }
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i + 1 < p.length; i += 2) {
            list.add(u16(p, i));
        }
        return new BaseCommandBean(new DetailDataBean(command[3] & 0xFF, list));
    }

    /** The band asks the phone to ring; true when it starts the search, false when it stops it. */
    public static boolean parseFindPhoneCommand(byte[] command) {
        byte[] p = payload(command);
        return p.length == 0 || u8(p, 0) == 1;
    }

    /** A single measurement: done or not, then the value (two bytes). */
    public static SingleMeasureResult parseSingleMeasureResult(byte[] command) {
        byte[] p = payload(command);
        return new SingleMeasureResult(u8(p, 0) == 1, u16(p, 1));
    }

    public static SingleMeasureBloodResult parseSingleMeasureResult2(byte[] command) {
        byte[] p = payload(command);
        return new SingleMeasureBloodResult(u8(p, 0) == 1, u8(p, 1), u8(p, 2));
    }

    /** Temperature in tenths of a degree. */
    public static SingleMeasureResult parseSingleMeasureResult3(byte[] command) {
        return parseSingleMeasureResult(command);
    }

    /** Heart rate or blood oxygen: done or not, then one byte. */
    public static SingleMeasureResult parseSingleMeasureResult4(byte[] command) {
        byte[] p = payload(command);
        return new SingleMeasureResult(u8(p, 0) == 1, u8(p, 1));
    }

    public static BaseCommandBean parseReceivePhoneCommand(byte[] command) {
        return new BaseCommandBean(new PhoneMsgBean(u8(payload(command), 0)));
    }

    public static BaseCommandBean parseResponseCommand(byte[] command) {
        byte[] p = payload(command);
        return new BaseCommandBean(new ResponseBean(u8(p, 0), u8(p, 1), u8(p, 2)));
    }
}
