/*
 * Static entry point for talking to a Bluetooth device: each request method builds a payload,
 * usually a sub-command byte followed by packed fields, and passes it through convertToBytes to
 * SEND_CMD, often first storing the caller's listener in a static field. Replies arrive as local
 * broadcasts, which addWLSCmdListener turns into calls to setIBLEResponseListener; that method
 * switches on the command byte at index 2 and the sub-command byte at index 3 and calls whichever
 * listener is stored for that command. Each listener field holds one listener at a time, so a
 * later request replaces the one an earlier request stored. History records are not parsed as they
 * arrive: they are queued in dataDeque and drained on the main-thread handler, at most 200 per run
 * and every two seconds, into the local database and a per-day summary. init must run before any
 * listener is registered, because it creates the LocalBroadcastManager that registration uses.
 */
package com.lm.sdk;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lm.sdk.greenDao.DayLastBeanDao;
import com.lm.sdk.inter.I6axisListener;
import com.lm.sdk.inter.IBloodPressureAPPListener;
import com.lm.sdk.inter.IBloodPressureListener;
import com.lm.sdk.inter.ICustomizeCmdListener;
import com.lm.sdk.inter.IECGListener;
import com.lm.sdk.inter.IFDListener;
import com.lm.sdk.inter.IFileListListener;
import com.lm.sdk.inter.IHIDListener;
import com.lm.sdk.inter.IHeartListener;
import com.lm.sdk.inter.IHistoryListener;
import com.lm.sdk.inter.IPWTTListener;
import com.lm.sdk.inter.IQ2Listener;
import com.lm.sdk.inter.IRealTimePPGBpListener;
import com.lm.sdk.inter.IResponseListener;
import com.lm.sdk.inter.IShiMiListener;
import com.lm.sdk.inter.ITempListener;
import com.lm.sdk.inter.IWebHistoryResult;
import com.lm.sdk.library.LmLibrary;
import com.lm.sdk.lmApiInter.IAlarmClockListenerLite;
import com.lm.sdk.lmApiInter.IAudioListenerLite;
import com.lm.sdk.lmApiInter.IOneTestListenerLite;
import com.lm.sdk.lmApiInter.IRateTestListenerLite;
import com.lm.sdk.mode.AlarmClockBean;
import com.lm.sdk.mode.DayLastBean;
import com.lm.sdk.mode.GreenAndIrBean;
import com.lm.sdk.mode.HistoryDataBean;
import com.lm.sdk.mode.HolidayResult;
import com.lm.sdk.mode.SystemControlBean;
import com.lm.sdk.utils.BLEUtils;
import com.lm.sdk.utils.BitOperator;
import com.lm.sdk.utils.ByteKit;
import com.lm.sdk.utils.CMDUtils;
import com.lm.sdk.utils.ConvertUtils;
import com.lm.sdk.utils.DataCovertUtils;
import com.lm.sdk.utils.ImageSaverUtil;
import com.lm.sdk.utils.LmApiDataUtils;
import com.lm.sdk.utils.Logger;
import com.lm.sdk.utils.StringUtils;
import com.lm.sdk.utils.TimeUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so all callers share one set of listeners, one receiver map and one
 * history queue; this class holds no per-instance state.
 */
public class LmAPI extends BaseLmAPi {

    /***
     * 闹钟
     **/
    private static final byte ALARM_CLOCK = (byte) 0x87;
    /**
     * Replies with this command byte are parsed by getSystemControl; the bind, connect and refresh
     * requests write the same value as the literal 0xA0 instead of using this constant.
     */
    private static final byte CMD_APP = (byte) 0xA0;//APP 相关
    /***
     *声音状态
     ***/
    public static final byte CMD_AUDIO = (byte) 0x71;
    private static final byte CMD_BLOOD_PRESSURE = (byte) 0xF2;
    /***
     *血压测量 app 模式
     **/
    private static final byte CMD_BLOOD_PRESSURE_APP = (byte) 0x3E;
    /***
     *开始测量血压
     **/
    private static final byte CMD_BLOOD_PRESSURE_M = (byte) 0x3B;
    /***
     * 呼吸灯参数
     **/
    private static final byte CMD_BREATH_LIGHT = (byte) 0x91;
    /***
     * 读取电量
     ***/
    private static final byte CMD_GET_BATTERY = (byte) 0x12;
    /***
     * q2血氧
     **/
    private static final byte CMD_GET_HEART_Q2 = (byte) 0x32;
    /***
     * 心率 hrv
     **/
    private static final byte CMD_GET_HEART_ROTA = (byte) 0x31;
    /***
     * 历史数据操作
     **/
    private static final byte CMD_GET_UN_HISTORY = (byte) 0x36;
    /**
     * Requests pass the literal 0x85; the reply branch for this constant checks sub-commands 1, 2,
     * 4, 5 and 6 and treats any other sub-command as a 17-byte code.
     */
    public static final byte CMD_HID = (byte) 0x85;
    private static final byte CMD_LIGHT_ERROR_ALERT = (byte) 0x2E;
    private static final byte CMD_LIGHT_STATUS_NEW = (byte) 0x1F;
    /***
     * ppg 收视模式血氧
     **/
    private static final byte CMD_PPG_SHOUSHI = (byte) 0x3D;
    /***
     * 实时血压测量
     **/
    private static final byte CMD_REALTIME_BP = (byte) 0x3A;
    private static final byte CMD_RGB_RESULT = (byte) 0x27;
    private static final byte CMD_SETTING_NUMBER = (byte) 0x19;
    /***
     * 读取版本号
     ***/
    private static final byte CMD_SOFT_VERSION = (byte) 0x11;
    /***
     * 运动
     **/
    private static final byte CMD_SPORT_TYPE = (byte) 0x38;
    /***
     * 步数
     **/
    private static final byte CMD_STEP_COUNTING = (byte) 0x35;
    /***
     * 同步时间
     ***/
    private static final byte CMD_SYNC_TIME = (byte) 0x10;
    /***
     * 系统配置
     **/
    private static final byte CMD_SYSTEM_CONTROL = (byte) 0x37;
    /***
     * 读取温度值
     **/
    private static final byte CMD_TEMP_RESULT = (byte) 0x34;
    private static final byte CMD_UPDATE_NEXT = (byte) 0x16;
    private static final byte CMD_UPDATE_START = (byte) 0x14;
    private static final byte CMD_VOICE_ERROR = (byte) 0xFF;
    /**
     * GET_PWTT and GET_PWTT_STOP send this byte, and replies with it go to handlerPWTT, except
     * sub-command 6, which calls stop.
     */
    private static final byte PWTT = (byte) 0x33;
    /***
     * 六轴传感器
     **/
    private static final byte SENSORS_6AXIS = (byte) 0x40;
    /**
     * Shared by the acceleration, three-axis, six-axis and stop requests; the reply's sub-command
     * (0 to 3) tells which of the four listener callbacks runs.
     */
    private static final byte SHIMI = (byte) 0x43;
    /**
     * Replies carrying this command byte are passed whole to GET_ECG and to iecgListener; the
     * start and stop requests send raw two-byte frames and do not use this constant.
     */
    public static final byte STAR_ECG = 0x04;

    /**
     * Set only by init; isInit tests it, and sendBroadcast does nothing while it is null.
     */
    private static Application application;
    /**
     * Remembered by GET_FILE_CONTENT so the later sub-command 17 replies know how to decode
     * content: types 8 and 9 are decoded as audio bytes, all others as text.
     */
    private static int fileType;
    /**
     * Each listener field is written by its request method and read by the matching reply handler.
     * Most handlers call these fields without a null check; if one is still null, the exception is
     * caught and printed by the catch in setIBLEResponseListener and that reply is dropped.
     */
    private static I6axisListener i6axisListener;
    private static IAlarmClockListenerLite iAlarmClockListenerLite;
    private static IBloodPressureAPPListener iBloodPressureAPPListener;
    private static IBloodPressureListener iBloodPressureListener;
    private static IFileListListener iFileListListener;
    private static IHeartListener iHeartListener;
    private static IHistoryListener iHistoryListener;
    private static IOneTestListenerLite iOneTestListenerLite;
    private static IRateTestListenerLite iRateTestListenerLite;
    private static IRealTimePPGBpListener iRealTimePPGBpListener;
    private static IShiMiListener iShiMiListener;
    private static ITempListener iTempListener;
    private static IWebHistoryResult iWebHistoryResult;
    private static IECGListener iecgListener;
    private static IFDListener ifdListener;
    private static IHIDListener ihidListener;
    private static IPWTTListener ipwttListener;
    private static IQ2Listener iq2Listener;
    public static boolean isShowLog;
    /**
     * Created in init. addWLSCmdListener, removeWLSCmdListener and clearWLSCmdListener use it
     * without a null check, so calling them before init throws; sendBroadcast checks for null.
     */
    private static LocalBroadcastManager localBroadcastManager;
    /**
     * A non-empty value makes the history drain task keep every parsed record in uploadHistoryData
     * and upload the list once the last record is reached; an empty or null value turns upload
     * off.
     */
    private static String mac;
    public static String needHardconnection = "NeedHardconnection";
    /**
     * Non-null while a history drain task exists. startRepeatingTask creates a new task only when
     * this is null, and the task sets it back to null when the queue is empty or the last record
     * has been parsed.
     */
    private static Runnable runnable;
    /**
     * Keyed by the caller's Context so removeWLSCmdListener can find and unregister that caller's
     * receivers. A second add for the same context replaces the stored entry, so only the newest
     * pair can be removed by context later.
     */
    private static Map<Context, BroadcastReceiver> broadcastReceiverMap_cmd = new HashMap<>();
    /**
     * Filled in step with broadcastReceiverMap_cmd in addWLSCmdListener, so both maps hold the
     * same keys; clearWLSCmdListener depends on that when it looks up this map by the other map's
     * keys.
     */
    private static Map<Context, BroadcastReceiver> broadcastReceiverMap_bleStare = new HashMap<>();
    /**
     * Bound to the main looper, so the history drain task, including its database writes and
     * listener callbacks, runs on the main thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * First-in first-out queue of raw history packets: handlerHistory appends to the end and the
     * drain task removes from the front, so records are parsed in arrival order.
     */
    public static Deque<byte[]> dataDeque = new ArrayDeque<>();
    /**
     * Cleared by every bind, connect and refresh request and by both upload-to-server calls, so
     * each sync starts an empty upload list; the drain task fills it only when mac is set.
     */
    private static List<HistoryDataBean> uploadHistoryData = new ArrayList<>();

    /**
     * Payload is the sub-command byte, then packetSize cut to one byte, then times as
     * little-endian bytes from longToBytesLittleEndian. The reply comes back under
     * CMD_BLOOD_PRESSURE with sub-command 58 (the same value as 0x3A). That branch checks this
     * listener before all others, and nothing here clears it, so once it is set every later 0xF2
     * reply goes only to the rate-test check.
     */
    public static void COMMUNICATION_LOOPBACK_RATE(int packetSize, long times, IRateTestListenerLite iRateTestListenerLite) {
        LmAPI.iRateTestListenerLite = iRateTestListenerLite;
        int cmd = 0xF2;
        byte[] bytes = ConvertUtils.longToBytesLittleEndian(times);
        byte[] values = new byte[2 + bytes.length];
        values[0] = 0x3A;
        values[1] = (byte) packetSize;
        System.arraycopy(bytes, 0, values, 2, bytes.length);
        SEND_CMD(convertToBytes(cmd, values));
    }

    /**
     * Same layout as the long overload, but times is encoded by intToByteArray. Java picks the
     * overload by the static type of the argument: a call with 1000 uses this one, a call with
     * 1000L uses the other.
     */
    public static void COMMUNICATION_LOOPBACK_RATE(int packetSize, int times, IRateTestListenerLite iRateTestListenerLite) {
        LmAPI.iRateTestListenerLite = iRateTestListenerLite;
        int cmd = 0xF2;
        byte[] bytes = ConvertUtils.intToByteArray(times);
        byte[] values = new byte[2 + bytes.length];
        values[0] = 0x3A;
        values[1] = (byte) packetSize;
        System.arraycopy(bytes, 0, values, 2, bytes.length);
        SEND_CMD(convertToBytes(cmd, values));
    }

    /**
     * Sends an empty payload. The reply with sub-command 3 calls acceleration with true when byte
     * 4 equals 1.
     */
    public static void ACCELERATION_SHIMI(IShiMiListener iShiMiListener) {
        LmAPI.iShiMiListener = iShiMiListener;
        byte cmd = SHIMI;
        byte[] values = new byte[]{};
        SEND_CMD(convertToBytes(cmd, values));
    }

    /**
     * 设置闹钟
     ***/
    public static void ALARM_CLOCK_SETTING(List<AlarmClockBean> alarmClockBeanList) {
        List<byte[]> timeBytes = new ArrayList<>();
        for (AlarmClockBean bean : alarmClockBeanList) {
            byte[] bytes = new byte[8];
            byte[] addStatusBytes = ConvertUtils.longTo4Bytes(bean.getTime());
            System.arraycopy(addStatusBytes, 0, bytes, 0, addStatusBytes.length);
            bytes[4] = bean.getRepetitiveType();
            bytes[5] = bean.getVibrationEffect();
            bytes[6] = bean.getOnOrOff();
            if (bean.getWeekday() != null) {
                int[] weekday = bean.getWeekday();
                byte result = 0;
                // Sets bit i from weekday[i], so {1, 0, 1} gives 0b101 = 5. Entries are expected
                // to be 0 or 1: a 2 would set the next bit up, and bits past the eighth are lost
                // in the byte.
                for (int i = 0; i < weekday.length; i++) {
                    result |= (weekday[i] << i);
                }
                bytes[7] = result;
            }
            timeBytes.add(bytes);
        }
        // 0x87 equals ALARM_CLOCK, so the device's reply is parsed in the ALARM_CLOCK branch,
        // where the same 8-byte layout is read back.
        SEND_CMD(ConvertUtils.valueListConvertToBytes(0x87, timeBytes));
    }

    /**
     * Eleven-byte payload: sub-command 0, the eight bytes of the zone-adjusted time, the time-zone
     * byte, then device id 0. The history upload list is cleared first. The reply with sub-command
     * 0 is parsed by getSystemControl and passed to appBind.
     */
    public static void APP_BIND() {
        final byte[] bytes = ConvertUtils.longTo8Bytes(TimeUtils.getTimeWithZone());
        uploadHistoryData.clear();
        SEND_CMD(convertToBytes(0xA0, new byte[]{0,
                bytes[0], bytes[1], bytes[2], bytes[3], bytes[4], bytes[5], bytes[6], bytes[7], TimeUtils.getTimeZone(), 0}));
    }

    /**
     * Same as APP_BIND, but the last byte is deviceId cast to a byte, so values above 255 wrap
     * (257 is sent as 1).
     */
    public static void APP_BIND_DEVICE(int deviceId) {
        final byte[] bytes = ConvertUtils.longTo8Bytes(TimeUtils.getTimeWithZone());
        uploadHistoryData.clear();
        SEND_CMD(convertToBytes(0xA0, new byte[]{0,
                bytes[0], bytes[1], bytes[2], bytes[3], bytes[4], bytes[5], bytes[6], bytes[7], TimeUtils.getTimeZone(), (byte) deviceId}));
    }

    /**
     * Fifteen-byte payload: byte 0 is sub-command 1, bytes 1-8 the zone-adjusted time, byte 9 the
     * zone, byte 10 device id 0, bytes 11-14 the caller's timestamp from longTo4Bytes. The reply
     * with sub-command 1 goes to appConnect.
     */
    public static void APP_CONNECT(long timestamp) {
        final byte[] bytes = ConvertUtils.longTo8Bytes(TimeUtils.getTimeWithZone());
        byte[] timeStampBytes = ConvertUtils.longTo4Bytes(timestamp);
        byte[] result = new byte[15];
        result[0] = 1;
        System.arraycopy(bytes, 0, result, 1, bytes.length);
        result[9] = TimeUtils.getTimeZone();
        result[10] = 0;
        System.arraycopy(timeStampBytes, 0, result, 11, timeStampBytes.length);
        uploadHistoryData.clear();
        SEND_CMD(convertToBytes(0xA0, result));
    }

    /**
     * Identical layout to APP_CONNECT, except byte 10 carries deviceId cast to a byte.
     */
    public static void APP_CONNECT_DEVICE(int deviceId, long timestamp) {
        final byte[] bytes = ConvertUtils.longTo8Bytes(TimeUtils.getTimeWithZone());
        byte[] timeStampBytes = ConvertUtils.longTo4Bytes(timestamp);
        byte[] result = new byte[15];
        result[0] = 1;
        System.arraycopy(bytes, 0, result, 1, bytes.length);
        result[9] = TimeUtils.getTimeZone();
        result[10] = (byte) deviceId;
        System.arraycopy(timeStampBytes, 0, result, 11, timeStampBytes.length);
        uploadHistoryData.clear();
        SEND_CMD(convertToBytes(0xA0, result));
    }

    /**
     * 刷新历史
     */
    public static void APP_REFRESH(long timeStamp) {
        // Same fifteen-byte layout as APP_CONNECT with sub-command 2 in byte 0; the reply with
        // sub-command 2 goes to appRefresh with the parsed system-control bean.
        final byte[] bytes = ConvertUtils.longTo8Bytes(TimeUtils.getTimeWithZone());
        byte[] timeStampBytes = ConvertUtils.longTo4Bytes(timeStamp);
        byte[] result = new byte[15];
        result[0] = 2;
        System.arraycopy(bytes, 0, result, 1, bytes.length);
        result[9] = TimeUtils.getTimeZone();
        result[10] = 0;
        System.arraycopy(timeStampBytes, 0, result, 11, timeStampBytes.length);
        uploadHistoryData.clear();
        SEND_CMD(convertToBytes(0xA0, result));
    }

    /**
     * Refresh variant that puts deviceId, cast to a byte, in byte 10 instead of 0.
     */
    public static void APP_REFRESH_DEVICE(int deviceId, long timeStamp) {
        final byte[] bytes = ConvertUtils.longTo8Bytes(TimeUtils.getTimeWithZone());
        byte[] timeStampBytes = ConvertUtils.longTo4Bytes(timeStamp);
        byte[] result = new byte[15];
        result[0] = 2;
        System.arraycopy(bytes, 0, result, 1, bytes.length);
        result[9] = TimeUtils.getTimeZone();
        result[10] = (byte) deviceId;
        System.arraycopy(timeStampBytes, 0, result, 11, timeStampBytes.length);
        uploadHistoryData.clear();
        SEND_CMD(convertToBytes(0xA0, result));
    }

    /**
     * 血压测量 app
     */
    public static void BLOOD_PRESSURE_APP(byte mode, byte SBPValue, byte DBPValue, IBloodPressureAPPListener iBloodPressureAPPListener) {
        // Replies are handled by handlerBloodPressure, except sub-command 6, which calls stop on
        // this listener before any parsing.
        LmAPI.iBloodPressureAPPListener = iBloodPressureAPPListener;
        SEND_CMD(convertToBytes(CMD_BLOOD_PRESSURE_APP, new byte[]{0, mode, SBPValue, DBPValue}));
    }

    /**
     * Reads 22-byte little-endian records of four ints and three shorts (16 + 6 bytes), one line
     * per record. Only the first two values have labels; the rest are joined with empty strings.
     * Leftover bytes past a multiple of 22 are skipped.
     */
    private static String BPdata(byte[] bytes) {
        String result = "";
        for (int i = 0; i < bytes.length / 22; i++) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes, i * 22, 22);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            result = result + "green1:" + buffer.getInt() + " green2:" + buffer.getInt() + "" + buffer.getInt() + ""
                    + buffer.getInt() + "" + (int) buffer.getShort() + "" + (int) buffer.getShort()
                    + "" + (int) buffer.getShort() + "\r\n";
        }
        return result;
    }

    public static void BREATH_LIGHT(byte level) {
        // Payload is {0, level}. The reply under CMD_BREATH_LIGHT passes byte 4 to breathLight.
        SEND_CMD(convertToBytes(0x91, new byte[]{0, level}));
    }

    /**
     * 清空历史数据
     */
    public static void CLEAN_HISTORY() {
        // The reply with sub-command 3 under CMD_GET_UN_HISTORY is answered with cleanHistory(1)
        // and not sent to the history parser.
        SEND_CMD(convertToBytes(CMD_GET_UN_HISTORY, new byte[]{}));
    }

    /**
     * 当前计数器清 0
     */
    public static void CLEAR_COUNTING() {
        // The reply with sub-command 1 under CMD_STEP_COUNTING calls clearStepCount(1).
        SEND_CMD(convertToBytes(CMD_STEP_COUNTING, new byte[]{}));
    }

    public static void COMMUNICATION_UPLOAD_SPEED(int packetSize, int times, IRateTestListenerLite iRateTestListenerLite) {
        // Both packetSize and times are cut to one byte each, so times = 300 is sent as 44.
        // Replies share the 0xF2 branch, which handles only sub-command 58 while this listener is
        // set.
        LmAPI.iRateTestListenerLite = iRateTestListenerLite;
        int cmd = 0xF2;
        byte[] values = new byte[]{0x3B, (byte) packetSize, (byte) times};
        SEND_CMD(convertToBytes(cmd, values));
    }

    public static void CONTROL_AUDIO_ADPCM_AUDIO(byte controlWifi) {
        // Payload is {2, controlWifi}; the reply with sub-command 2 under CMD_AUDIO goes to
        // SET_AUDIO_ADPCM_AUDIO.
        SEND_CMD(convertToBytes(CMD_AUDIO, new byte[]{0x02, controlWifi}));
    }

    public static void CUSTOMIZE_CMD(byte[] bytes, ICustomizeCmdListener iCustomizeCmdListener) {
        // The bytes go to SEND_CMD without convertToBytes. The listener is one-shot: the next
        // reply of any command is given to it as a hex string, the field is reset to null, and
        // normal dispatch is skipped for that reply.
        BaseLmAPi.iCustomizeCmdListener = iCustomizeCmdListener;
        SEND_CMD(bytes);
    }

    /**
     * 获取闹钟
     ***/
    public static void GET_ALARM_CLOCK(IAlarmClockListenerLite iAlarmClockListenerLite) {
        // The reply with sub-command 1 brings back the alarm list: a zero in byte 4 produces
        // result(null); otherwise 40 bytes from offset 4 are decoded into AlarmClockBean items.
        LmAPI.iAlarmClockListenerLite = iAlarmClockListenerLite;
        SEND_CMD(convertToBytes(0x87, new byte[]{}));
    }

    /**
     * 读取电量
     **/
    public static void GET_BATTERY(byte type) {
        // The reply under CMD_GET_BATTERY goes to battery_push when its sub-command is 2 and to
        // battery for any other sub-command; both receive bytes 3 and 4.
        SEND_CMD(convertToBytes(CMD_GET_BATTERY, new byte[]{type}));
    }

    /**
     * 血压测量 m
     */
    public static void GET_BLOOD_PRESSURE_M(byte modeB, byte time, byte wFrequencyB, byte kSBPB, byte kDBPB, byte reserveB,
            IBloodPressureListener iBloodPressureListener) {
        // Replies are handled by bloodPressure, except sub-command 3, which calls
        // stopBloodPressure(1) on the response listener.
        LmAPI.iBloodPressureListener = iBloodPressureListener;
        // Caps kSBPB at 50. The comparison is on a signed byte, so a value passed as (byte) 200
        // arrives as -56 and is not capped.
        if (kSBPB > 50) {
            kSBPB = 50;
        }
        SEND_CMD(convertToBytes(CMD_BLOOD_PRESSURE_M, new byte[]{0, modeB, 100, time, wFrequencyB, kSBPB, kDBPB, reserveB}));
    }

    public static void GET_BPwaveData(byte time, byte wFrequency, byte kSBP, byte kDBP) {
        // Payload is sub-command 0x29, then time, a fixed 100, and the remaining parameters.
        // Replies arrive in the 0xF2 branch and are decoded by BPdata into BPwaveformData, but
        // only while neither the rate-test nor the key-verification listener is set.
        SEND_CMD(convertToBytes(0xF2, new byte[]{0x29, time, 100, wFrequency, kSBP, kDBP}));
    }

    /**
     * 获取运动状态值
     */
    public static void GET_COLLECTION() {
        // The reply with sub-command 1 under CMD_SYSTEM_CONTROL passes the four raw bytes at
        // offsets 4-7 to getCollection.
        SEND_CMD(convertToBytes(CMD_SYSTEM_CONTROL, new byte[]{}));
    }

    public static void GET_CONTROL_AUDIO_ADPCM() {
        // The reply with sub-command 3 under CMD_AUDIO passes byte 4 to GET_CONTROL_AUDIO_ADPCM.
        SEND_CMD(convertToBytes(CMD_AUDIO, new byte[]{}));
    }

    public static void GET_FILE_CONTENT(int fileType, byte[] time, IFileListListener i6axisListener) {
        // fileType is stored before the request goes out, because the reply handler reads it to
        // choose between text and audio decoding.
        LmAPI.fileType = fileType;
        LmAPI.iFileListListener = i6axisListener;
        // Payload is sub-command 0x11 followed by the caller's time bytes unchanged; a null array
        // throws here, before anything is sent.
        byte[] result = new byte[time.length + 1];
        result[0] = 0x11;
        System.arraycopy(time, 0, result, 1, time.length);
        SEND_CMD(convertToBytes(CMD_GET_UN_HISTORY, result));
    }

    public static void GET_FILE_LIST(IFileListListener i6axisListener) {
        // Each sub-command 16 reply describes one file. If byte 4 is zero, file(0, 0, 0, "", null)
        // is reported instead.
        LmAPI.iFileListListener = i6axisListener;
        SEND_CMD(convertToBytes(CMD_GET_UN_HISTORY, new byte[]{}));
    }

    /**
     * 获取q2血氧
     */
    public static void GET_HEART_Q2(byte mode, IQ2Listener iq2Listener) {
        LmAPI.iq2Listener = iq2Listener;
        // Sends an empty payload. Replies go to handlerQ2, except sub-command 6, which calls
        // stopQ2(1) on the response listener.
        SEND_CMD(convertToBytes(CMD_GET_HEART_Q2, new byte[]{}));
    }

    public static void GET_HEART_Q2_WITH_TIME(byte mode, byte frequency, IQ2Listener iq2Listener) {
        LmAPI.iq2Listener = iq2Listener;
        // Five-byte payload {0, frequency, 0x19, mode, 1}; replies go to the same handlerQ2 path
        // as GET_HEART_Q2.
        SEND_CMD(convertToBytes(CMD_GET_HEART_Q2, new byte[]{0, frequency, 0x19, mode, 0x01}));
    }

    /**
     * 心率 心率变异
     */
    public static void GET_HEART_ROTA(byte mode, byte frequency, IHeartListener iq2Listener) {
        // Six-byte payload with frequency second and mode fourth. Replies go to handlerHeart,
        // except sub-command 4, which calls stop.
        LmAPI.iHeartListener = iq2Listener;
        byte[] values = new byte[]{0, frequency, 0x19, mode, 0x01, 0x01};
        SEND_CMD(convertToBytes(CMD_GET_HEART_ROTA, values));
    }

    /**
     * 获取hid
     */
    public static void GET_HID() {
        // The reply with sub-command 2 under CMD_HID passes bytes 4-6 to GET_HID.
        SEND_CMD(convertToBytes(0x85, new byte[]{}));
    }

    /**
     * 获取hid code
     */
    public static void GET_HID_CODE(byte currentIndex) {
        // Payload is {3, currentIndex}. The reply with sub-command 3 falls into the final else of
        // the CMD_HID branch, which copies 17 bytes from offset 4 into GET_HID_CODE.
        SEND_CMD(convertToBytes(0x85, new byte[]{3, currentIndex}));
    }

    public static void GET_HID_FENDA(IHIDListener ihidListener) {
        // Sends the same frame as GET_HID but also stores ihidListener, which the CMD_HID branch
        // needs for sub-commands 4, 5 and 6.
        LmAPI.ihidListener = ihidListener;
        SEND_CMD(convertToBytes(0x85, new byte[]{}));
    }

    public static void GET_HOLIDAY_SETTING(int year, IAlarmClockListenerLite iAlarmClockListenerLite) {
        // Payload is sub-command 5 followed by the year as two bytes from intToTwoByteArray; the
        // reply with sub-command 5 is decoded into a HolidayResult.
        LmAPI.iAlarmClockListenerLite = iAlarmClockListenerLite;
        byte[] values = new byte[3];
        values[0] = 5;
        byte[] bytes = ConvertUtils.intToTwoByteArray(year);
        System.arraycopy(bytes, 0, values, 1, bytes.length);
        SEND_CMD(convertToBytes(0x87, values));
    }

    public static void GET_PPG_SHOUSHI(byte time, byte mode, byte wFrequency, byte lightType, IHeartListener iHeartListener) {
        // Replies go to handlerHeartSHOUSHI, except sub-command 6, which calls stop on this same
        // listener.
        LmAPI.iHeartListener = iHeartListener;
        SEND_CMD(convertToBytes(CMD_PPG_SHOUSHI, new byte[]{0, time, mode, wFrequency, lightType}));
    }

    /**
     * 采集pwtt
     */
    public static void GET_PWTT(byte time, byte mode, byte wFrequency, IPWTTListener ipwttListener) {
        // Payload is {0, time, mode, wFrequency}; replies are decoded by handlerPWTT.
        LmAPI.ipwttListener = ipwttListener;
        SEND_CMD(convertToBytes(PWTT, new byte[]{0, time, mode, wFrequency}));
    }

    /**
     * 停止采集pwtt
     */
    public static void GET_PWTT_STOP(IPWTTListener ipwttListener) {
        // An empty payload under the PWTT command; storing the listener lets the sub-command 6
        // reply reach its stop callback.
        LmAPI.ipwttListener = ipwttListener;
        SEND_CMD(convertToBytes(PWTT, new byte[]{}));
    }

    public static void GET_REAL_TIME_BP(byte mode, byte SBPValue, byte DBPValue, IRealTimePPGBpListener iRealTimePPGBpListener) {
        // Replies go to realtimeBP, except sub-command 3, which calls stopRealTimeBP(1) on the
        // response listener.
        LmAPI.iRealTimePPGBpListener = iRealTimePPGBpListener;
        // Any mode of zero or below becomes 30. The byte is signed, so (byte) 200, which is -56,
        // is also replaced by 30.
        if (mode <= 0) {
            mode = (byte) 30;
        }
        SEND_CMD(convertToBytes(CMD_REALTIME_BP, new byte[]{0, mode, SBPValue, DBPValue}));
    }

    /**
     * 获取serial
     */
    public static void GET_SERIAL() {
        // The reply with sub-command 8 copies 15 bytes from offset 4 and passes them to
        // getSerialNum.
        SEND_CMD(convertToBytes(CMD_SYSTEM_CONTROL, new byte[]{}));
    }

    /**
     * 用户信息
     */
    public static void GET_USER_INFO() {
        // The reply with sub-command 17 passes bytes 4 and 5, plus two two-byte values from
        // offsets 6 and 8 converted by BytesToInt, to getUserInfo.
        SEND_CMD(convertToBytes(CMD_SYSTEM_CONTROL, new byte[]{}));
    }

    public static void GET_VERSION(byte deviceCodeID) {
        // The reply under CMD_SOFT_VERSION turns 10 bytes from offset 4 into a String in the
        // platform charset; unused zero bytes stay in the string as NUL characters.
        SEND_CMD(convertToBytes(CMD_SOFT_VERSION, new byte[]{deviceCodeID}));
    }

    /**
     * 获取蓝牙名称
     */
    public static void Get_BlueTooth_Name() {
        // The reply with sub-command 4 carries a length byte at offset 4 followed by that many
        // name bytes, decoded as UTF-8 into readBlueToolName.
        SEND_CMD(convertToBytes(CMD_SYSTEM_CONTROL, new byte[]{}));
    }

    public static void HELLO() {
        // Passes an empty array straight to SEND_CMD without convertToBytes.
        SEND_CMD(new byte[]{});
    }

    /**
     * 读取历史运动数据
     */
    public static void HIS_SPORT() {
        // Replies under CMD_SPORT_TYPE reach onSport: the raw packet for sub-commands 1 and 2,
        // null for 3 and 4.
        SEND_CMD(convertToBytes(CMD_SPORT_TYPE, new byte[]{}));
    }

    /**
     * 设置节假日 大小月/工作日
     ***/
    public static void HOLIDAY_SETTING(HolidayResult holidayResult, IAlarmClockListenerLite iAlarmClockListenerLite) {
        // Builds 5 + 2n + 2m bytes, where n is the holiday count and m the weekend-workday count:
        // byte 0 is 4, bytes 1-2 the year, byte 3 is n, then 2n holiday bytes, byte 4+2n is m,
        // then 2m workday bytes. With n = 2 and m = 1 the array is 11 bytes, m sits at index 8 and
        // the workday list fills 9-10.
        LmAPI.iAlarmClockListenerLite = iAlarmClockListenerLite;
        byte[] values = new byte[5 + (holidayResult.getNonWeekendHolidayCount() * 2) + (holidayResult.getWorkingDaysOnWeekends() * 2)];
        values[0] = 4;
        // getYear is a String and goes through Integer.parseInt, so a non-numeric year throws
        // NumberFormatException before anything is sent.
        byte[] yearBytes = ConvertUtils.intToTwoByteArray(Integer.parseInt(holidayResult.getYear()));
        System.arraycopy(yearBytes, 0, values, 1, yearBytes.length);
        values[3] = (byte) holidayResult.getNonWeekendHolidayCount();//个数
        byte[] holidayIndexBytes = DataCovertUtils.convertListToByteArray(holidayResult.getNonWeekendHolidayIndexList());
        // The copies fit only if convertListToByteArray returns two bytes per entry and each list
        // size matches its count; otherwise arraycopy throws or leaves zero gaps.
        System.arraycopy(holidayIndexBytes, 0, values, 4, holidayIndexBytes.length);
        values[4 + (holidayResult.getNonWeekendHolidayCount() * 2)] = (byte) holidayResult.getWorkingDaysOnWeekends();//个数
        byte[] weekendWorkdayBytes = DataCovertUtils.convertListToByteArray(holidayResult.getWorkingDaysOnWeekendsList());
        System.arraycopy(weekendWorkdayBytes, 0, values, 5 + (holidayResult.getNonWeekendHolidayCount() * 2), weekendWorkdayBytes.length);
        SEND_CMD(convertToBytes(0x87, values));
    }

    public static void KEY_VERIFICATION_FD(long n0, long n1, long i0, long i1, long r0, long r1, long flashKey0, long flashKey1, IFDListener iFDListener) {
        // Thirty-three bytes: sub-command 0x49, then eight values of four bytes each from
        // longTo4Bytes at offsets 1, 5, 9 and so on up to 29. The reply, sub-command 73 (equal to
        // 0x49), reaches key_verification only while no rate-test listener is set.
        LmAPI.ifdListener = iFDListener;
        byte[] data = new byte[33];
        data[0] = (byte) 0x49;
        byte[] bytes0 = ConvertUtils.longTo4Bytes(n0);
        System.arraycopy(bytes0, 0, data, 1, bytes0.length);
        byte[] bytes1 = ConvertUtils.longTo4Bytes(n1);
        System.arraycopy(bytes1, 0, data, bytes0.length + 1, bytes1.length);
        byte[] bytes2 = ConvertUtils.longTo4Bytes(i0);
        System.arraycopy(bytes2, 0, data, bytes0.length + bytes1.length + 1, bytes2.length);
        byte[] bytes3 = ConvertUtils.longTo4Bytes(i1);
        System.arraycopy(bytes3, 0, data, bytes0.length + bytes1.length + bytes2.length + 1, bytes3.length);
        byte[] bytes4 = ConvertUtils.longTo4Bytes(r0);
        System.arraycopy(bytes4, 0, data, bytes0.length + bytes1.length + bytes2.length + bytes3.length + 1, bytes4.length);
        byte[] bytes5 = ConvertUtils.longTo4Bytes(r1);
        System.arraycopy(bytes5, 0, data, bytes0.length + bytes1.length + bytes2.length + bytes3.length + bytes4.length + 1, bytes5.length);
        byte[] bytes6 = ConvertUtils.longTo4Bytes(flashKey0);
        System.arraycopy(bytes6, 0, data, bytes0.length + bytes1.length + bytes2.length + bytes3.length + bytes4.length + bytes5.length + 1, bytes6.length);
        byte[] bytes7 = ConvertUtils.longTo4Bytes(flashKey1);
        System.arraycopy(bytes7, 0, data, bytes0.length + bytes1.length + bytes2.length + bytes3.length + bytes4.length + bytes5.length + bytes6.length + 1, bytes7.length);
        SEND_CMD(convertToBytes(0xF2, data));
    }

    /**
     * 获取MCU id
     */
    public static void MCU_ID_FD(IFDListener iFDListener) {
        // The reply with sub-command 22 in the 0xF2 branch passes 8 bytes from offset 4 to
        // mcu_id_fd, as long as no rate-test listener is set.
        LmAPI.ifdListener = iFDListener;
        SEND_CMD(convertToBytes(0xF2, new byte[]{}));
    }

    public static void MOTION_CALIBRATION(byte mode) {
        // The reply with sub-command 29 (equal to 0x1D) reaches motionCalibration only when
        // neither the rate-test nor the key-verification listener is set.
        SEND_CMD(convertToBytes(0xF2, new byte[]{0x1D, mode}));
    }

    /**
     * 一键自检
     */
    public static void ONE_KEY_TEST(IOneTestListenerLite iOneTestListenerLite) {
        // Returns without storing the listener or sending anything unless BLEUtils.isGetToken() is
        // true, so the caller gets no callback in that case.
        if (!BLEUtils.isGetToken()) {
            return;
        }
        LmAPI.iOneTestListenerLite = iOneTestListenerLite;
        Logger.show("BLEService", "===一键自检===ONE_KEY_TEST");
        // The reply with sub-command 24 is appended to command.txt, and its two bytes at offsets
        // 4-5 are converted by BitOperator into the error code passed to oneTestErrorCode.
        SEND_CMD(convertToBytes(0xF2, new byte[]{}));
    }

    public static void READ_3_AXIS_SENSORS_SHIMI(IShiMiListener iShiMiListener) {
        // The reply with sub-command 1 under SHIMI passes four signed values to startPlay3Zhou:
        // one byte at offset 4, then two-byte fields at 5, 7 and 9.
        LmAPI.iShiMiListener = iShiMiListener;
        byte cmd = (byte) 0x43;
        SEND_CMD(convertToBytes(cmd, new byte[]{}));
    }

    /**
     * 开始6轴数据传输
     */
    public static void READ_6_AXIS_ACCELERATION(I6axisListener i6axisListener) {
        // Sends the same frame as READ_6_AXIS_SENSORS; replies go through the SENSORS_6AXIS
        // branch, which decodes by sub-command.
        LmAPI.i6axisListener = i6axisListener;
        SEND_CMD(convertToBytes(SENSORS_6AXIS, new byte[]{}));
    }

    /**
     * 开始6轴数据传输
     */
    public static void READ_6_AXIS_SENSORS(I6axisListener i6axisListener) {
        // Replies with sub-command 1 or 4 are decoded by sensors and those with sub-command 6 by
        // sensors12; a 1 in byte 4 means deviceBusy instead of data.
        LmAPI.i6axisListener = i6axisListener;
        SEND_CMD(convertToBytes(SENSORS_6AXIS, new byte[]{}));
    }

    public static void READ_6_AXIS_SENSORS_SHIMI(IShiMiListener iShiMiListener) {
        // The reply with sub-command 0 calls startPlay6Zhou with ten signed values: one byte at
        // offset 4, then nine two-byte fields from offset 5 to offset 21.
        LmAPI.iShiMiListener = iShiMiListener;
        byte cmd = SHIMI;
        byte[] values = new byte[]{};
        SEND_CMD(convertToBytes(cmd, values));
    }

    /**
     * 获取历史数据记录
     * timeStamp 为0时不带起始时间
     */
    public static void READ_HISTORY(byte isOnline, long timeStamp, IHistoryListener iHistoryListener) {
        // Both branches send five bytes, isOnline then four timestamp bytes, so a zero timestamp
        // simply sends four zero bytes in that slot. Replies with sub-command 0, 1 or -1 go to
        // handlerHistory.
        LmAPI.iHistoryListener = iHistoryListener;
        if (timeStamp != 0) {
            byte[] timeStampBytes = ConvertUtils.longTo4Bytes(timeStamp);
            byte[] values = new byte[5];
            values[0] = isOnline;
            System.arraycopy(timeStampBytes, 0, values, 1, timeStampBytes.length);
            SEND_CMD(convertToBytes(CMD_GET_UN_HISTORY, values));
        } else {
            SEND_CMD(convertToBytes(CMD_GET_UN_HISTORY, new byte[]{isOnline, 0x0, 0x0, 0x0, 0x0}));
        }
    }

    public static void READ_HISTORY_AUTO(IHistoryListener iHistoryListener) {
        // Sends nothing and only registers the listener; history packets that arrive later are
        // reported to it through the normal drain task.
        LmAPI.iHistoryListener = iHistoryListener;
    }

    /**
     * 获取历史数据记录 自动上传服务器
     */
    public static void READ_HISTORY_AUTO_UPDATE_TO_SERVER(String user_mac, IHistoryListener iHistoryListener, IWebHistoryResult iWebHistoryResult) {
        // Also sends nothing. Setting mac turns on collection and upload in the drain task, and
        // the upload list is emptied so earlier records are not resent.
        LmAPI.iHistoryListener = iHistoryListener;
        LmAPI.iWebHistoryResult = iWebHistoryResult;
        LmAPI.mac = user_mac;
        uploadHistoryData.clear();
    }

    /**
     * 获取历史数据记录 自动上传服务器
     */
    public static void READ_HISTORY_UPDATE_TO_SERVER(byte isOnline, long timeStamp, String mac, IHistoryListener iHistoryListener, IWebHistoryResult iWebHistoryResult) {
        // Same request as READ_HISTORY, but it first sets the upload listener and mac and empties
        // the upload list, so every record parsed from this sync is uploaded once the last index
        // arrives.
        LmAPI.iHistoryListener = iHistoryListener;
        LmAPI.iWebHistoryResult = iWebHistoryResult;
        LmAPI.mac = mac;
        uploadHistoryData.clear();
        if (timeStamp != 0) {
            byte[] timeStampBytes = ConvertUtils.longTo4Bytes(timeStamp);
            byte[] values = new byte[5];
            values[0] = isOnline;
            System.arraycopy(timeStampBytes, 0, values, 1, timeStampBytes.length);
            SEND_CMD(convertToBytes(CMD_GET_UN_HISTORY, values));
        } else {
            SEND_CMD(convertToBytes(CMD_GET_UN_HISTORY, new byte[]{isOnline, 0x0, 0x0, 0x0, 0x0}));
        }
    }

    /**
     * 读取温度值
     **/
    public static void READ_TEMP(ITempListener iTempListener) {
        // Replies are decoded by handlerTemp, which reads the status in byte 4 and does not check
        // the sub-command.
        LmAPI.iTempListener = iTempListener;
        SEND_CMD(convertToBytes(CMD_TEMP_RESULT, new byte[]{}));
    }

    /**
     * 读取时间
     */
    public static void READ_TIME() {
        // The reply with sub-command 1 passes 9 time bytes from offset 4 to syncTime; any other
        // sub-command calls syncTime with an empty array.
        SEND_CMD(convertToBytes(CMD_SYNC_TIME, new byte[]{}));
    }

    public static void RESET() {
        SEND_CMD(convertToBytes(CMD_SYSTEM_CONTROL, new byte[]{}));
    }

    /**
     * 设置音频
     */
    public static void SET_AUDIO(byte mode) {
        // Payload is {1, mode}. Replies under CMD_AUDIO with sub-command 1 are read as an audio
        // block and passed to CONTROL_AUDIO.
        SEND_CMD(convertToBytes(CMD_AUDIO, new byte[]{1, mode}));
    }

    /**
     * 设置运动状态值
     */
    public static void SET_COLLECTION(int intervalSeconds) {
        // The four bytes from integerTo4Bytes are sent in reverse order after a zero sub-command;
        // the reply with sub-command 0 passes byte 4 to setCollection.
        byte[] bytes = ConvertUtils.integerTo4Bytes(intervalSeconds);
        SEND_CMD(convertToBytes(CMD_SYSTEM_CONTROL, new byte[]{0x00, bytes[3], bytes[2], bytes[1], bytes[0]}));
    }

    public static void SET_DEVICE_RESTART() {
        // Sends an empty payload under 0xF2, so any reply is dispatched through the 0xF2 branch
        // like the other requests that use it.
        SEND_CMD(convertToBytes(0xF2, new byte[]{}));
    }

    /**
     * 设置hid
     */
    public static void SET_HID(byte[] mode, Context context) {
        // Builds 28 bytes: byte 0 is 1, then the mode bytes, a 20-byte device-model field, the
        // screen height and the screen width, each height and width value as two little-endian
        // bytes. These offsets add up to 28 only when mode has at most 3 bytes.
        String model = Build.MODEL;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenHeight = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        byte[] bytes = new byte[28];
        bytes[0] = 1;
        System.arraycopy(mode, 0, bytes, 1, mode.length);
        // getBytes uses the platform default charset. The model field is zero-padded to 20 bytes
        // or cut at 20, so an 8-byte model name leaves 12 zero bytes.
        byte[] modelBytes = model.getBytes();
        byte[] modelField = new byte[20];
        if (modelBytes.length > 20) {
            System.arraycopy(modelBytes, 0, modelField, 0, modelField.length);
        } else {
            System.arraycopy(modelBytes, 0, modelField, 0, modelBytes.length);
        }
        System.arraycopy(modelField, 0, bytes, mode.length + 1, modelField.length);
        byte[] heightBytes = new byte[2];
        // Little-endian order: a height of 2400 (0x0960) is written as 0x60 then 0x09.
        heightBytes[1] = (byte) ((screenHeight >> 8) & 0xFF);
        heightBytes[0] = (byte) (screenHeight & 0xFF);
        System.arraycopy(heightBytes, 0, bytes, mode.length + 21, heightBytes.length);

        byte[] widthBytes = new byte[2];
        widthBytes[1] = (byte) ((width >> 8) & 0xFF);
        widthBytes[0] = (byte) (width & 0xFF);
        System.arraycopy(widthBytes, 0, bytes, mode.length + 23, widthBytes.length);
        // The reply with sub-command 1 under CMD_HID passes byte 4 to SET_HID on the response
        // listener.
        SEND_CMD(convertToBytes(0x85, bytes));
    }

    public static void SET_HID_FENDA(byte mode, byte IRMax1, byte red_max, byte time, IHIDListener ihidListener) {
        // Payload is sub-command 4 followed by the four arguments; the reply with sub-command 4
        // calls setHIDSetting with true when byte 4 is 1.
        LmAPI.ihidListener = ihidListener;
        SEND_CMD(convertToBytes(0x85, new byte[]{4, mode, IRMax1, red_max, time}));
    }

    /**
     * 设置马达振动
     */
    public static void SET_MOTOR(int loop, int time) {
        // Six bytes: sub-command 3, then loop as four bytes from intToByteArray, then only the low
        // byte of time, so time = 300 is sent as 44.
        byte[] data = new byte[6];
        byte cmd = (byte) 3;
        data[0] = cmd;
        byte[] result = ConvertUtils.intToByteArray(loop);
        System.arraycopy(result, 0, data, 1, result.length);
        data[5] = (byte) (time & 0xff);
        SEND_CMD(convertToBytes(0x83, data));
    }

    public static void SET_MOTOR_PARAM(int channel, int loop, int idel, int time) {
        // Seven bytes: 0x31, channel, loop as two bytes from intToTwoByteArray, idel cut to one
        // byte, then time little-endian, so 1000 (0x03E8) becomes 0xE8, 0x03.
        byte[] data = new byte[7];
        byte cmd = (byte) 0x31;
        data[0] = cmd;
        data[1] = (byte) channel;
        byte[] result = ConvertUtils.intToTwoByteArray(loop);
        System.arraycopy(result, 0, data, 2, result.length);
        data[4] = (byte) idel;
        byte[] result2 = new byte[2];
        result2[1] = (byte) ((time >> 8) & 0xFF);
        result2[0] = (byte) (time & 0xFF);
        System.arraycopy(result2, 0, data, 5, result2.length);
        SEND_CMD(convertToBytes(0xF2, data));
    }

    /**
     * 设置serial
     */
    public static void SET_SERIAL(byte[] bytes) {
        // Sixteen bytes: 0x09 and up to 15 serial bytes. Shorter input leaves zero padding; more
        // than 15 bytes makes arraycopy throw. The reply with sub-command 9 passes byte 4 to
        // setSerialNum.
        byte[] payload = new byte[16];
        payload[0] = 0x09;
        System.arraycopy(bytes, 0, payload, 1, bytes.length);
        SEND_CMD(convertToBytes(CMD_SYSTEM_CONTROL, payload));
    }

    /**
     * 设备进入shipping 模式
     */
    public static void SET_SHIPMODE() {
        // An empty 0xF2 payload; any reply is handled by the 0xF2 branch.
        SEND_CMD(convertToBytes(0xF2, new byte[]{}));
    }

    /**
     * 用户信息
     */
    public static void SET_USER_INFO(int height, int weight, int sex, int age) {
        // Seven bytes: 0x10, height and weight each cut to one byte (a weight of 300 becomes 44),
        // then sex and age as two bytes each from intToTwoByteArray. The reply with sub-command 16
        // passes byte 4 to setUserInfo.
        byte[] values = new byte[7];
        values[0] = 0x10;
        values[1] = (byte) height;
        values[2] = (byte) weight;
        byte[] sexBytes = ConvertUtils.intToTwoByteArray(sex);
        System.arraycopy(sexBytes, 0, values, 3, sexBytes.length);
        byte[] ageBytes = ConvertUtils.intToTwoByteArray(age);
        System.arraycopy(ageBytes, 0, values, 5, ageBytes.length);
        SEND_CMD(convertToBytes(CMD_SYSTEM_CONTROL, values));
    }

    /**
     * 开始设置手环运动状态
     */
    public static void START_SPORT() {
        // Shares the CMD_SPORT_TYPE frame with HIS_SPORT and STOP_SPORT; replies are sorted only
        // by their sub-command byte.
        SEND_CMD(convertToBytes(CMD_SPORT_TYPE, new byte[]{}));
    }

    public static void STAR_ELEC(IECGListener iecgListener) {
        // The frame {-62, 0} goes to SEND_CMD as is, without convertToBytes; ECG data replies
        // arrive under STAR_ECG.
        LmAPI.iecgListener = iecgListener;
        SEND_CMD(new byte[]{-62, 0});
    }

    public static void STAR_ELECTROCARDIOGRAM() {
        // Sends the same frame as STAR_ELEC but keeps whatever iecgListener is already stored, so
        // ECG replies still reach GET_ECG and any earlier listener.
        SEND_CMD(new byte[]{-62, 0});
    }

    public static void STEP_COUNTING() {
        // The reply with sub-command 0 or 2 passes the two raw step bytes at offsets 4-5 to
        // stepCount.
        SEND_CMD(convertToBytes(CMD_STEP_COUNTING, new byte[]{}));
    }

    public static void STOP_BLOOD_PRESSURE_APP() {
        // Sends an empty payload under CMD_BLOOD_PRESSURE_APP.
        SEND_CMD(convertToBytes(CMD_BLOOD_PRESSURE_APP, new byte[]{}));
    }

    public static void STOP_BLOOD_PRESSURE_M() {
        // Sends an empty payload under CMD_BLOOD_PRESSURE_M.
        SEND_CMD(convertToBytes(CMD_BLOOD_PRESSURE_M, new byte[]{}));
    }

    public static void STOP_ELECTROCARDIOGRAM() {
        // Like the start frame, this raw two-byte frame bypasses convertToBytes.
        SEND_CMD(new byte[]{-61, 0});
    }

    /**
     * 停止心率
     */
    public static void STOP_HEART() {
        // The reply with sub-command 4 under CMD_GET_HEART_ROTA calls stop on iHeartListener.
        SEND_CMD(convertToBytes(CMD_GET_HEART_ROTA, new byte[]{}));
    }

    public static void STOP_PLAY_SHIMMI(IShiMiListener iShiMiListener) {
        // The reply with sub-command 2 calls stopPlay with true when byte 4 equals 1.
        LmAPI.iShiMiListener = iShiMiListener;
        byte cmd = SHIMI;
        byte[] values = new byte[]{};
        SEND_CMD(convertToBytes(cmd, values));
    }

    public static void STOP_PPG_SHOUSHI(IHeartListener iHeartListener) {
        // Stores the listener so the sub-command 6 reply can call its stop method.
        LmAPI.iHeartListener = iHeartListener;
        SEND_CMD(convertToBytes(CMD_PPG_SHOUSHI, new byte[]{}));
    }

    /**
     * 停止血氧
     */
    public static void STOP_Q2() {
        // The reply with sub-command 6 calls stopQ2(1) on the response listener.
        SEND_CMD(convertToBytes(CMD_GET_HEART_Q2, new byte[]{}));
    }

    public static void STOP_REAL_TIME_BP() {
        // The reply with sub-command 3 calls stopRealTimeBP(1) on the response listener.
        SEND_CMD(convertToBytes(CMD_REALTIME_BP, new byte[]{}));
    }

    /**
     * 停止设置手环运动状态
     */
    public static void STOP_SPORT() {
        // The reply with sub-command 3 or 4 calls onSport with a null packet.
        SEND_CMD(convertToBytes(CMD_SPORT_TYPE, new byte[]{}));
    }

    /**
     * 同步时间
     */
    public static void SYNC_TIME() {
        // Ten bytes: sub-command 0, the eight bytes of the zone-adjusted time, then the local
        // time-zone byte.
        final byte[] bytes = ConvertUtils.longTo8Bytes(TimeUtils.getTimeWithZone());
        SEND_CMD(convertToBytes(CMD_SYNC_TIME, new byte[]{0, bytes[0], bytes[1], bytes[2], bytes[3], bytes[4], bytes[5], bytes[6], bytes[7], TimeUtils.getTimeZone()}));
    }

    public static void SYNC_TIME_ZONE(byte zone) {
        // Same layout as SYNC_TIME, but the last byte is the caller's zone instead of
        // TimeUtils.getTimeZone(); the eight time bytes are still zone-adjusted locally.
        final byte[] bytes = ConvertUtils.longTo8Bytes(TimeUtils.getTimeWithZone());
        SEND_CMD(convertToBytes(CMD_SYNC_TIME, new byte[]{0, bytes[0], bytes[1], bytes[2], bytes[3], bytes[4], bytes[5], bytes[6], bytes[7], zone}));
    }

    /****
     * 读取系统参数
     */
    public static void SYSTEM_CONTROL() {
        // Eleven bytes: sub-command 0xA0, the eight bytes of System.currentTimeMillis() (not the
        // zone-adjusted time used elsewhere), then 8 and 0. The reply's sub-command is read as
        // -96, the signed value of 0xA0, and parsed by getSystemControl.
        final byte[] bytes = ConvertUtils.longTo8Bytes(System.currentTimeMillis());
        SEND_CMD(convertToBytes(CMD_SYSTEM_CONTROL, new byte[]{(byte) 0xA0, bytes[0], bytes[1], bytes[2], bytes[3], bytes[4], bytes[5], bytes[6], bytes[7], 8, 0}));
    }

    /**
     * 设置蓝牙名称
     */
    public static void Set_BlueTooth_Name(String name) {
        // getBytes uses the platform default charset. The length byte wraps to a negative value
        // above 127 bytes. The reply with sub-command 3 passes byte 4 to setBlueToolName.
        byte[] bytes = name.getBytes();
        byte[] bytes_result = new byte[bytes.length + 2];
        // Writes 0x03 at index 0, the name length at index 1, and name byte i-2 at each later
        // index i, so "ab" becomes {3, 2, 'a', 'b'}.
        for (int i = 0; i < bytes_result.length; i++) {
            if (i == 0) {
                bytes_result[0] = 0x03;
            } else if (i == 1) {
                bytes_result[i] = (byte) bytes.length;
            } else {
                bytes_result[i] = bytes[i - 2];
            }
        }
        SEND_CMD(convertToBytes(CMD_SYSTEM_CONTROL, bytes_result));
    }

    public static void TURN_DFU() {
        // A single byte sent through SEND_CMD without convertToBytes.
        SEND_CMD(new byte[]{01});
    }

    /**
     * 停止6 轴数据传输
     */
    public static void TURN_OFF_6_AXIS_SENSORS(I6axisListener i6axisListener) {
        // Sends the same frame as the read requests; the reply with sub-command 0 calls turnOff.
        LmAPI.i6axisListener = i6axisListener;
        SEND_CMD(convertToBytes(SENSORS_6AXIS, new byte[]{}));
    }

    public static void addWLSCmdListener(Context context, IResponseListener iResponseListener) {
        // Registers two receivers for this context, one for data and timeout broadcasts and one
        // for connection-state broadcasts, and keeps both in the maps so they can be removed by
        // context later. localBroadcastManager must already exist, so init comes first.
        Logger.show("#############", "addWLSCmdListener" + context.getClass().getSimpleName());
        BroadcastReceiver receiverData = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    String action = intent.getAction();
                    Logger.show("#############", "action=" + action);
                    // Timeout broadcasts carry no payload and call timeOut; any other broadcast
                    // this filter accepts is treated as a data frame.
                    if ("com.nokelock.y.ble_data_time_out".equalsIgnoreCase(action)) {
                        iResponseListener.timeOut();
                    } else {
                        byte[] bytes = intent.getByteArrayExtra("com.nokelock.y.ble_data_byte");
                        // Each received frame goes through handleBleResponse with this caller's
                        // listener, so every registered context's listener sees every frame.
                        handleBleResponse(bytes, iResponseListener);
                    }
                }
            }
        };
        IntentFilter intentFilterCmd = new IntentFilter("com.nokelock.y.ble_data");
        intentFilterCmd.addAction("com.nokelock.y.ble_data_time_out");
        localBroadcastManager.registerReceiver(receiverData, intentFilterCmd);
        broadcastReceiverMap_cmd.put(context, receiverData);

        BroadcastReceiver receiverBLE = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    // A broadcast without the state extra reads as 0, which the switch ignores.
                    int stat = intent.getIntExtra("com.nokelock.y.ble_connect_state", 0);
                    // States 1 to 6 are reported as connecting and 7 as connected; 9 to 11 are
                    // reported as failures; any other value is ignored.
                    switch (stat) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            iResponseListener.lmBleConnecting(stat);
                            break;
                        case 7:
                            iResponseListener.lmBleConnectionSucceeded(stat);
                            break;
                        case 8:
                            iResponseListener.lmBleConnectionFailed(stat);
                            // falls through
                        case 9:
                        case 10:
                        case 11:
                            iResponseListener.lmBleConnectionFailed(stat);
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        IntentFilter intentFilterBleStatus = new IntentFilter("com.nokelock.y.ble_connect_state_change");
        localBroadcastManager.registerReceiver(receiverBLE, intentFilterBleStatus);
        broadcastReceiverMap_bleStare.put(context, receiverBLE);
    }

    /**
     * The drain task uses this to schedule its next run two seconds later on the main looper.
     */
    public static Handler getHandler() {
        return handler;
    }

    private static void bloodPressure(byte[] bytes) {
        // Sub-command -1 reports byte 4 as progress. Sub-command 1 carries a status in byte 4 (3
        // is a full result, 0, 2, 4, 5 and 6 are errors), and sub-command 2 carries waveform
        // records. Other values do nothing.
        byte type = bytes[3];
        if (type == -1) {
            iBloodPressureListener.progress(bytes[4]);
            return;
        }
        if (type == 1) {
            byte status = bytes[4];
            if (status == 0 || status == 2 || status == 4 || status == 5 || status == 6) {
                iBloodPressureListener.error(status);
            } else if (status == 3) {
                // A full result fills four 28-byte blocks starting at offsets 5, 33, 61 and 89.
                // Each block is a flag that is true when either of its first two bytes is
                // non-zero, three 2-byte ints, a 4-byte long, two 2-byte ints and three 4-byte
                // longs. The packet must be at least 117 bytes.
                GreenAndIrBean bean = new GreenAndIrBean();
                bean.setGreen1_A(bytes[5] != 0 || bytes[6] != 0);
                bean.setGreen1_B(ByteKit.getInstance().parseIntFromBytes(bytes, 7, 2));
                bean.setGreen1_C(ByteKit.getInstance().parseIntFromBytes(bytes, 9, 2));
                bean.setGreen1_D(ByteKit.getInstance().parseIntFromBytes(bytes, 11, 2));
                bean.setGreen1_E(ByteKit.getInstance().parseLongFromBytes(bytes, 13, 4));
                bean.setGreen1_F(ByteKit.getInstance().parseIntFromBytes(bytes, 17, 2));
                bean.setGreen1_G(ByteKit.getInstance().parseIntFromBytes(bytes, 19, 2));
                bean.setGreen1_H(ByteKit.getInstance().parseLongFromBytes(bytes, 21, 4));
                bean.setGreen1_I(ByteKit.getInstance().parseLongFromBytes(bytes, 25, 4));
                bean.setGreen1_J(ByteKit.getInstance().parseLongFromBytes(bytes, 29, 4));
                bean.setGreen2_A(bytes[33] != 0 || bytes[34] != 0);
                bean.setGreen2_B(ByteKit.getInstance().parseIntFromBytes(bytes, 35, 2));
                bean.setGreen2_C(ByteKit.getInstance().parseIntFromBytes(bytes, 37, 2));
                bean.setGreen2_D(ByteKit.getInstance().parseIntFromBytes(bytes, 39, 2));
                bean.setGreen2_E(ByteKit.getInstance().parseLongFromBytes(bytes, 41, 4));
                bean.setGreen2_F(ByteKit.getInstance().parseIntFromBytes(bytes, 45, 2));
                bean.setGreen2_G(ByteKit.getInstance().parseIntFromBytes(bytes, 47, 2));
                bean.setGreen2_H(ByteKit.getInstance().parseLongFromBytes(bytes, 49, 4));
                bean.setGreen2_I(ByteKit.getInstance().parseLongFromBytes(bytes, 53, 4));
                bean.setGreen2_J(ByteKit.getInstance().parseLongFromBytes(bytes, 57, 4));
                bean.setIr1_A(bytes[61] != 0 || bytes[62] != 0);
                bean.setIr1_B(ByteKit.getInstance().parseIntFromBytes(bytes, 63, 2));
                bean.setIr1_C(ByteKit.getInstance().parseIntFromBytes(bytes, 65, 2));
                bean.setIr1_D(ByteKit.getInstance().parseIntFromBytes(bytes, 67, 2));
                bean.setIr1_E(ByteKit.getInstance().parseLongFromBytes(bytes, 69, 4));
                bean.setIr1_F(ByteKit.getInstance().parseIntFromBytes(bytes, 73, 2));
                bean.setIr1_G(ByteKit.getInstance().parseIntFromBytes(bytes, 75, 2));
                bean.setIr1_H(ByteKit.getInstance().parseLongFromBytes(bytes, 77, 4));
                bean.setIr1_I(ByteKit.getInstance().parseLongFromBytes(bytes, 81, 4));
                bean.setIr1_J(ByteKit.getInstance().parseLongFromBytes(bytes, 85, 4));
                bean.setIr2_A(bytes[89] != 0 || bytes[90] != 0);
                bean.setIr2_B(ByteKit.getInstance().parseIntFromBytes(bytes, 91, 2));
                bean.setIr2_C(ByteKit.getInstance().parseIntFromBytes(bytes, 93, 2));
                bean.setIr2_D(ByteKit.getInstance().parseIntFromBytes(bytes, 95, 2));
                bean.setIr2_E(ByteKit.getInstance().parseLongFromBytes(bytes, 97, 4));
                bean.setIr2_F(ByteKit.getInstance().parseIntFromBytes(bytes, 101, 2));
                bean.setIr2_G(ByteKit.getInstance().parseIntFromBytes(bytes, 103, 2));
                bean.setIr2_H(ByteKit.getInstance().parseLongFromBytes(bytes, 105, 4));
                bean.setIr2_I(ByteKit.getInstance().parseLongFromBytes(bytes, 109, 4));
                bean.setIr2_J(ByteKit.getInstance().parseLongFromBytes(bytes, 113, 4));
                iBloodPressureListener.bpResultData(bean);
            }
        } else if (type == 2) {
            byte index = bytes[4];
            // count is a signed byte, so more than 127 records gives a negative size and the array
            // creation throws; 3 records copy 66 bytes starting at offset 6.
            byte count = bytes[5];
            int length = count * 22;
            byte[] wave = new byte[length];
            System.arraycopy(bytes, 6, wave, 0, length);
            String result = bloodPressureResult(wave);
            iBloodPressureListener.waveformData(index, count, result);
        }
    }

    /**
     * Same 22-byte record decoding as BPdata: four little-endian ints and three shorts per line,
     * with labels on the first two values only.
     */
    private static String bloodPressureResult(byte[] bytes) {
        String result = "";
        for (int i = 0; i < bytes.length / 22; i++) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes, i * 22, 22);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            result = result + "green1:" + buffer.getInt() + ";green2:" + buffer.getInt() + "" + buffer.getInt() + ""
                    + buffer.getInt() + "" + (int) buffer.getShort() + "" + (int) buffer.getShort()
                    + "" + (int) buffer.getShort() + "\r\n";
        }
        return result;
    }

    private static String bloodWave(byte[] bytes, byte type) {
        int size;
        if (type != 1 && type != 2) {
            size = 4;
        } else {
            size = 8;
        }
        String result = "";
        for (int i = 0; i < bytes.length / size; i++) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes, i * size, size);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            int first = buffer.getInt();
            if (type == 0) {
                result = result + "green:" + first + "\r\n";
            }
            if (type == 1) {
                result = result + "green:" + first + ";infrared:" + buffer.getInt() + "\r\n";
            }
            if (type == 2) {
                result = result + "red:" + first + ";infrared:" + buffer.getInt() + "\r\n";
            }
        }
        return result;
    }

    /**
     * Read by the drain task for progress and success callbacks; returns whatever history listener
     * was stored last, or null if none.
     */
    public static IHistoryListener getHistoryListener() {
        return iHistoryListener;
    }

    /**
     * Looks up the state-receiver map with the data map's keys; this works because
     * addWLSCmdListener and removeWLSCmdListener change both maps together. Both maps are emptied
     * afterwards.
     */
    public static void clearWLSCmdListener() {
        for (Context context : broadcastReceiverMap_cmd.keySet()) {
            localBroadcastManager.unregisterReceiver(broadcastReceiverMap_cmd.get(context));
            localBroadcastManager.unregisterReceiver(broadcastReceiverMap_bleStare.get(context));
        }
        broadcastReceiverMap_cmd.clear();
        broadcastReceiverMap_bleStare.clear();
    }

    /**
     * One signed little-endian short per line: bytes 0xE8, 0x03 give "1000". An odd trailing byte
     * is dropped.
     */
    private static String convertToRR(byte[] bytes) {
        String result = "";
        for (int i = 0; i < bytes.length / 2; i++) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes, i * 2, 2);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            result = result + "" + (int) buffer.getShort() + "\r\n";
        }
        return result;
    }

    public static IWebHistoryResult getWebHistoryResult() {
        return iWebHistoryResult;
    }

    public static String getMac() {
        return mac;
    }

    /**
     * Returns the live list, not a copy, so the drain task adds to the same list that is later
     * uploaded.
     */
    public static List getUploadHistoryData() {
        return uploadHistoryData;
    }

    /**
     * Clearing the field does not cancel a posted run; it only lets the next startRepeatingTask
     * create a new task.
     */
    public static void setRunnable(Runnable runnable) {
        LmAPI.runnable = runnable;
    }

    private static SystemControlBean getSystemControl(byte[] bytes) {
        // Fixed offsets: firmware and hardware versions are 10 bytes each at 4 and 14, then
        // battery at 24, charging state at 25, collection interval at 26-29, step count at 30-31,
        // key test at 32-33, a 17-byte code at 34, 3 mode bytes at 51, and one feature byte each
        // at 54-63. A packet shorter than 64 bytes throws.
        SystemControlBean systemControlBean = new SystemControlBean();

        byte[] firmwareVersion = new byte[10];
        System.arraycopy(bytes, 4, firmwareVersion, 0, 10);
        // Any unused version bytes stay in the string as NUL characters after UTF-8 decoding.
        String firmwareVersionStr = new String(firmwareVersion, StandardCharsets.UTF_8);
        systemControlBean.setFirmwareVersion(firmwareVersionStr);

        byte[] hardwareVersion = new byte[10];
        System.arraycopy(bytes, 14, hardwareVersion, 0, 10);
        String hardwareVersionStr = new String(hardwareVersion, StandardCharsets.UTF_8);
        systemControlBean.setHardwareVersion(hardwareVersionStr);
        //系统电量
        systemControlBean.setBattery(bytes[24]);
        //充电状态
        systemControlBean.setChargingStatus(bytes[25]);
        byte[] collectionIntervalBytes = new byte[4];
        System.arraycopy(bytes, 26, collectionIntervalBytes, 0, 4);
        // Stored as a hex string of the four raw bytes, not as a number.
        String collectionInterval = ConvertUtils.bytes2HexString(collectionIntervalBytes);
        systemControlBean.setCollectionInterval(collectionInterval);

        byte[] stepCountingBytes = new byte[2];
        System.arraycopy(bytes, 30, stepCountingBytes, 0, 2);
        int stepCounting = new BitOperator().byteToInteger(stepCountingBytes);
        systemControlBean.setStepCounting(stepCounting);

        //按键
        byte[] keyTestBytes = new byte[2];
        System.arraycopy(bytes, 32, keyTestBytes, 0, 2);
        int keyTest = new BitOperator().byteToInteger(keyTestBytes);
        systemControlBean.setKeyTest(keyTest);

        byte[] hidCode = new byte[17];
        System.arraycopy(bytes, 34, hidCode, 0, 17);
        systemControlBean.setHID_CODE(hidCode);

        byte[] hidModeBytes = new byte[3];
        System.arraycopy(bytes, 51, hidModeBytes, 0, 3);
        systemControlBean.setHID_MODE(hidModeBytes);

        systemControlBean.setHeartRate(bytes[54]);
        systemControlBean.setBlood(bytes[55]);
        systemControlBean.setVariability(bytes[56]);
        systemControlBean.setPressure(bytes[57]);
        systemControlBean.setTemperature(bytes[58]);
        systemControlBean.setWomenHealth(bytes[59]);
        systemControlBean.setVibration(bytes[60]);
        systemControlBean.setElectrocardiogram(bytes[61]);
        systemControlBean.setMicrophone(bytes[62]);
        systemControlBean.setSport(bytes[63]);

        // Check if array has enough elements
        if (bytes.length >= 65) {
            systemControlBean.setBloodPressure(bytes[64]);
        }

        if (bytes.length >= 66) {
            systemControlBean.setBloodSugar(bytes[65]);
        }
        if (bytes.length >= 67) {
            systemControlBean.setFileSystem(bytes[66]);
        }
        if (bytes.length >= 68) {
            systemControlBean.setGomoreSleep(bytes[67]);
        }
        if (bytes.length >= 69) {
            systemControlBean.setGomoreAge(bytes[68]);
        }
        if (bytes.length >= 70) {
            systemControlBean.setGomoreSex(bytes[69]);
        }
        if (bytes.length >= 71) {
            // Masking with 0xFF keeps values above 127 positive: 0xB4 reads as 180, not -76.
            systemControlBean.setGomoreHeight(bytes[70] & 0xFF);
        }
        if (bytes.length >= 72) {
            systemControlBean.setGomoreWeight(bytes[71] & 0xFF);
        }
        if (bytes.length >= 74) {
            byte[] gomoreMaxHeartRate = new byte[2];
            System.arraycopy(bytes, 72, gomoreMaxHeartRate, 0, 2);
            // Decoded little-endian: 0xC8 followed by 0x00 gives 200.
            ByteBuffer buffer = ByteBuffer.wrap(gomoreMaxHeartRate);
            buffer.order(ByteOrder.LITTLE_ENDIAN); // 设置字节序为小端序
            short gomoreMaxHeartRateValue = buffer.getShort();
            systemControlBean.setGomoreMaxHeartRate(gomoreMaxHeartRateValue);
        }
        if (bytes.length >= 75) {
            systemControlBean.setGomoreNormalHeartRate(bytes[74]);
        }
        if (bytes.length >= 76) {
            systemControlBean.setGomoreOxygen(bytes[75]);
        }
        return systemControlBean;
    }

    public static void handleBleResponse(byte[] bytes, IResponseListener iResponseListener) {
        // Public entry point used by the data receiver; all decoding happens in
        // setIBLEResponseListener.
        setIBLEResponseListener(bytes, iResponseListener);
    }

    private static void handlerBloodPressure(byte[] bytes) {
        // Sub-command -1 carries progress in byte 4 and calls success once the value reaches 100.
        // Byte 4 is signed, so values above 127 read as negative and do not count as success.
        byte type = bytes[3];
        byte status = bytes[4];
        if (type == -1) {
            iBloodPressureAPPListener.progress(status);
            if (status >= 100) {
                iBloodPressureAPPListener.success();
            }
        } else if (type == 0) {
            if (status == 0) {
                iBloodPressureAPPListener.error(0);
            } else if (status == 2) {
                iBloodPressureAPPListener.error(2);
            } else if (status == 3) {
                // Unsigned bytes at offsets 5, 6 and 7 give diastolic, systolic and heart rate, so
                // 0x78 reads as 120.
                int diastolicPressure = bytes[5] & 0xff;
                int systolicPressure = bytes[6] & 0xff;
                int heartRate = bytes[7] & 0xff;
                iBloodPressureAPPListener.resultData(diastolicPressure, systolicPressure, heartRate);
            } else if (status == 4) {
                iBloodPressureAPPListener.error(4);
            } else if (status == 5) {
                iBloodPressureAPPListener.error(5);
            }
        } else if (type == 1) {
            // Waveform records are 14 bytes each and start at offset 7, not 6 as in handlerQ2;
            // byte 6 is not read.
            byte count = bytes[5];
            int length = count * 14;
            byte[] wave = new byte[length];
            System.arraycopy(bytes, 7, wave, 0, length);
            String result = spo2hr(wave);
            iBloodPressureAPPListener.waveformData(status, count, result);
        }
    }

    /**
     * Sub-command 0 carries a status and results, 1 carries 10-byte waveform records, 2 carries
     * 2-byte RR intervals, and -1 carries progress. After an RR packet the method does not return,
     * so it also passes that packet's status to progress and, at 100 or more, to success.
     */
    private static void handlerHeart(byte[] bytes) {
        byte type = bytes[3];
        byte status = bytes[4];
        if (type == 0) {
            if (status == 0) {
                iHeartListener.error(0);
            } else if (status == 2) {
                iHeartListener.error(2);
            } else if (status == 3) {
                // Heart rate, blood oxygen and pressure are unsigned single bytes at offsets 5-7,
                // followed by a two-byte value at offset 8.
                int heartRate = bytes[5] & 0xff;
                int bloodOxygen = bytes[6] & 0xff;
                int pressure = bytes[7] & 0xff;
                int rate = ByteKit.getInstance().parseIntFromBytes(bytes, 8, 2);
                iHeartListener.resultData(heartRate, bloodOxygen, pressure, rate);
            } else if (status == 4) {
                iHeartListener.error(4);
            }
            return;
        }
        if (type == 1) {
            byte count = bytes[5];
            int length = count * 10;
            byte[] wave = new byte[length];
            System.arraycopy(bytes, 6, wave, 0, length);
            String result = hrhrv(wave);
            iHeartListener.waveformData(status, count, result);
            return;
        }
        if (type == 2) {
            byte count = bytes[5];
            int length = count * 2;
            byte[] rri = new byte[length];
            System.arraycopy(bytes, 6, rri, 0, length);
            String result = convertToRR(rri);
            iHeartListener.rriData(status, count, result);
        } else if (type != -1) {
            return;
        }
        iHeartListener.progress(status);
        if (status >= 100) {
            iHeartListener.success();
        }
    }

    /**
     * Same progress and status scheme as the other handlers. A status 3 result carries two
     * unsigned bytes at offsets 5 and 6; waveform packets hold count records of 4 bytes from
     * offset 7, with byte 6 choosing the text format.
     */
    private static void handlerHeartSHOUSHI(byte[] bytes) {
        byte type = bytes[3];
        byte status = bytes[4];
        if (type == -1) {
            iHeartListener.progress(status);
            if (status >= 100) {
                iHeartListener.success();
            }
        } else if (type == 0) {
            if (status == 0) {
                iHeartListener.error(0);
            } else if (status == 2) {
                iHeartListener.error(2);
            } else if (status == 3) {
                int temperature = bytes[5] & 0xff;
                int battery = bytes[6] & 0xff;
                iHeartListener.resultDataSHOUSHI(temperature, battery);
            } else if (status == 4) {
                iHeartListener.error(4);
            }
        } else if (type == 1) {
            byte count = bytes[5];
            int length = count * 4;
            byte[] wave = new byte[length];
            System.arraycopy(bytes, 7, wave, 0, length);
            String result = ppgSHOUSHI(wave, bytes[6]);
            iHeartListener.waveformData(status, count, result);
        }
    }

    private static void handlerHistory(byte[] bytes) {
        // Only sub-commands 0, 1 and -1 reach this method. Sub-command -1 reports byte 4 as an
        // error code.
        byte type = bytes[3];
        if (type == 3) {
            iHistoryListener.error(3);
            return;
        }
        if (type == -1) {
            iHistoryListener.error(bytes[4]);
            return;
        }
        // A total count of zero in bytes 4-7 means nothing to sync: success and noNewDataAvailable
        // are called and nothing is queued. Because of this, the drain task only sees packets with
        // a non-zero total.
        if (ByteKit.getInstance().parseLongFromBytes(bytes, 4, 4).longValue() == 0L) {
            Logger.show("", "没有历史数据success");
            iHistoryListener.success();
            iHistoryListener.noNewDataAvailable();
            return;
        }
        // The raw packet is queued whole and parsed later by the drain task, which is started if
        // it is not already running.
        dataDeque.addLast(bytes);
        startRepeatingTask();
    }

    private static void handlerPWTT(byte[] bytes) {
        // Sub-command 1 carries a status (3 means four unsigned result bytes at 5-8), sub-command
        // 2 carries a status and one pressure byte, and sub-command 3 carries count records of 10
        // bytes from offset 6.
        byte type = bytes[3];
        byte status = bytes[4];
        if (type == 1) {
            if (status == 0) {
                ipwttListener.error(0);
            } else if (status == 2) {
                ipwttListener.error(2);
            } else if (status == 3) {
                int action = bytes[5] & 0xff;
                int pressure = bytes[6] & 0xff;
                int number = bytes[7] & 0xff;
                int other = bytes[8] & 0xff;
                ipwttListener.resultData(action, pressure, number, other);
            } else if (status == 4) {
                ipwttListener.error(4);
            } else if (status == 5) {
                ipwttListener.error(5);
            }
        } else if (type == 2) {
            byte dbp = bytes[5];
            ipwttListener.bloodPressure(status, dbp);
        } else if (type == 3) {
            byte count = bytes[5];
            int length = count * 10;
            byte[] wave = new byte[length];
            System.arraycopy(bytes, 6, wave, 0, length);
            String result = pwttResult(wave);
            ipwttListener.waveformData(status, count, result);
        }
    }

    private static void handlerQ2(byte[] bytes) {
        // A status 3 result is two unsigned bytes at 5 and 6 plus a two-byte value at 7; waveform
        // packets hold count records of 14 bytes starting at offset 6.
        byte type = bytes[3];
        byte status = bytes[4];
        if (type == -1) {
            iq2Listener.progress(status);
            if (status >= 100) {
                iq2Listener.success();
            }
        } else if (type == 0) {
            if (status == 0) {
                iq2Listener.error(0);
            } else if (status == 2) {
                iq2Listener.error(2);
            } else if (status == 3) {
                int pressure = bytes[5] & 0xff;
                int number = bytes[6] & 0xff;
                int other = ByteKit.getInstance().parseIntFromBytes(bytes, 7, 2);
                iq2Listener.resultData(pressure, number, other);
            } else if (status == 4) {
                iq2Listener.error(4);
            }
        } else if (type == 1) {
            byte count = bytes[5];
            int length = count * 14;
            byte[] wave = new byte[length];
            System.arraycopy(bytes, 6, wave, 0, length);
            String result = spo2hr(wave);
            iq2Listener.waveformData(status, count, result);
        }
    }

    private static void handlerTemp(byte[] bytes) {
        // Status 0 reports the two-byte value at offset 5 as an in-progress reading and status 1
        // as the final one; statuses 2 to 5 are errors and other values are ignored.
        byte status = bytes[4];
        if (status == 0) {
            iTempListener.testing(ByteKit.getInstance().parseIntFromBytes(bytes, 5, 2));
        } else if (status == 1) {
            iTempListener.resultData(ByteKit.getInstance().parseIntFromBytes(bytes, 5, 2));
        } else if (status == 2 || status == 3 || status == 4 || status == 5) {
            iTempListener.error(status);
        }
    }

    /**
     * Ten-byte little-endian records: an int labelled green followed by three shorts joined
     * without separators.
     */
    private static String hrhrv(byte[] bytes) {
        String result = "";
        for (int i = 0; i < bytes.length / 10; i++) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes, i * 10, 10);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            result = result + "green:" + buffer.getInt() + "" + (int) buffer.getShort() + "" + (int) buffer.getShort()
                    + "" + (int) buffer.getShort() + "\r\n";
        }
        return result;
    }

    public static void init(Application application) {
        // Sets the application in both this class and BaseLmAPi, creates the
        // LocalBroadcastManager, then initializes OtaApi, DataApi and LmLibrary in that order.
        // DataApi must be ready before history packets arrive, because the drain task writes
        // through it.
        LmAPI.application = application;
        BaseLmAPi.mApplication = application;
        localBroadcastManager = LocalBroadcastManager.getInstance(application);
        OtaApi.init(application);
        DataApi.instance.init(application);
        LmLibrary.init(application);
    }

    public static boolean isInit() {
        // Reports only whether init has stored an application.
        return application != null;
    }

    /**
     * One little-endian int per line. realtimeBP sets the size to bytes[5] * 4, so a count of 3
     * decodes 12 bytes into three lines.
     */
    private static String parseBPData(byte[] bytes) {
        String result = "";
        for (int i = 0; i < bytes.length / 4; i++) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes, i * 4, 4);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            result = result + "" + buffer.getInt() + "\r\n";
        }
        return result;
    }

    private static String ppgSHOUSHI(byte[] bytes, byte type) {
        String result = "";
        for (int i = 0; i < bytes.length / 4; i++) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes, i * 4, 4);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            // With type 0, each 4-byte little-endian value becomes one "green:" line.
            int green = buffer.getInt();
            if (type == 0) {
                result = result + "green:" + green + "\r\n";
            }
            if (type == 1) {
                result = result + "green:" + green + ";red:" + buffer.getInt() + "\r\n";
            }
        }
        return result;
    }

    /**
     * Ten-byte little-endian records: an int labelled red, a second int appended straight after
     * it, and a short labelled elec.
     */
    private static String pwttResult(byte[] bytes) {
        String result = "";
        for (int i = 0; i < bytes.length / 10; i++) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes, i * 10, 10);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            result = result + "red:" + buffer.getInt() + "" + buffer.getInt() + ";elec:" + (int) buffer.getShort() + "\r\n";
        }
        return result;
    }

    private static void realtimeBP(byte[] bytes) {
        // Sub-command -1 reports progress and sub-command 1 passes the status byte to bpResult.
        // Sub-command 2 holds bytes[5] samples of 4 bytes from offset 6; a count above 127 is
        // negative and the array creation throws.
        byte type = bytes[3];
        byte status = bytes[4];
        if (type == -1) {
            iRealTimePPGBpListener.progress(status);
        } else if (type == 1) {
            iRealTimePPGBpListener.bpResult(status);
        } else if (type == 2) {
            int length = bytes[5] * 4;
            byte[] data = new byte[length];
            System.arraycopy(bytes, 6, data, 0, length);
            String result = parseBPData(data);
            iRealTimePPGBpListener.resultData(result);
        }
    }

    public static void removeWLSCmdListener(Context context) {
        // Unregisters both receivers saved for this context and drops the map entries.
        Logger.show("#############", "removeWLSCmdListener" + context.getClass().getSimpleName());
        localBroadcastManager.unregisterReceiver(broadcastReceiverMap_cmd.get(context));
        localBroadcastManager.unregisterReceiver(broadcastReceiverMap_bleStare.get(context));
        broadcastReceiverMap_cmd.remove(context);
        broadcastReceiverMap_bleStare.remove(context);
    }

    public static void sendBroadcast(Intent intent) {
        // Quietly drops the intent if init has not run or the manager does not exist yet.
        if (application != null) {
            LocalBroadcastManager localBroadcastManager = LmAPI.localBroadcastManager;
            if (localBroadcastManager != null) {
                localBroadcastManager.sendBroadcast(intent);
            }
        }
    }

    private static String sensors(byte[] bytes) {
        // Decodes only the first six bytes as three little-endian shorts joined without
        // separators; extra bytes are ignored, and fewer than six make wrap throw.
        ByteBuffer buffer = ByteBuffer.wrap(bytes, 0, 6);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        return "" + (int) buffer.getShort() + "" + (int) buffer.getShort() + ""
                + (int) buffer.getShort();
    }

    /**
     * Twelve-byte records of six little-endian shorts, one record per line; a partial trailing
     * record is skipped.
     */
    private static String sensors12(byte[] bytes) {
        String result = "";
        for (int i = 0; i < bytes.length / 12; i++) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes, i * 12, 12);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            result = result + "" + (int) buffer.getShort() + "" + (int) buffer.getShort() + ""
                    + (int) buffer.getShort() + "" + (int) buffer.getShort() + ""
                    + (int) buffer.getShort() + "" + (int) buffer.getShort() + "\r\n";
        }
        return result;
    }

    public static void setDebug(boolean isShowLog) {
        LmAPI.isShowLog = isShowLog;
    }

    private static void setIBLEResponseListener(final byte[] bytes, IResponseListener iResponseListener) {
        // Frames put the command at index 2, the sub-command at index 3 and the payload from index
        // 4. Any exception raised while decoding, such as a short packet or a missing listener, is
        // caught at the end, and that frame is dropped.
        try {
            String cmdData = CMDUtils.toHexString(bytes);
            Logger.show("BLEService", "" + cmdData);
            // Frames whose hex string is empty stop here, before saveData or any listener sees
            // them.
            if (TextUtils.isEmpty(cmdData)) {
                return;
            }
            iResponseListener.saveData(cmdData);
            // A pending custom-command listener takes the next frame whatever its command byte,
            // then is cleared so only one frame goes to it.
            if (BaseLmAPi.iCustomizeCmdListener != null) {
                BaseLmAPi.iCustomizeCmdListener.cmdData(cmdData);
                BaseLmAPi.iCustomizeCmdListener = null;
                return;
            }
            // The base class gets every frame that is not taken by a custom listener, before the
            // command switch runs.
            BaseLmAPi.handlerKeyDown(bytes);
            // The switch works on signed bytes: constants above 0x7F match negative values, so the
            // -127 case is 0x81.
            switch (bytes[2]) {
                case CMD_REALTIME_BP:
                    if (bytes[3] == 3) {
                        iResponseListener.stopRealTimeBP((byte) 1);
                    } else {
                        realtimeBP(bytes);
                    }
                    break;
                case CMD_BLOOD_PRESSURE_M://血压
                    if (bytes[3] == 3) {
                        iResponseListener.stopBloodPressure((byte) 1);
                    } else {
                        bloodPressure(bytes);
                    }
                    break;
                case CMD_PPG_SHOUSHI://PPG 收视模式
                    if (bytes[3] == 6) {
                        iHeartListener.stop();
                    } else {
                        handlerHeartSHOUSHI(bytes);
                    }
                    break;
                case CMD_BLOOD_PRESSURE_APP:
                    if (bytes[3] == 6) {
                        iBloodPressureAPPListener.stop();
                    } else {
                        handlerBloodPressure(bytes);
                    }
                    break;
                case -127:
                    BaseLmAPi.handleGoMoreKey(bytes, bytes[3]);
                    break;
                case CMD_HID: {
                    byte sub = bytes[3];
                    if (sub == 1) {
                        iResponseListener.SET_HID(bytes[4]);
                    } else if (sub == 2) {
                        iResponseListener.GET_HID(bytes[4], bytes[5], bytes[6]);
                    } else if (sub == 4) {
                        ihidListener.setHIDSetting(bytes[4] == 1);
                    } else if (sub == 5) {
                        ihidListener.getHIDSetting(bytes[4], bytes[5], bytes[6], bytes[7]);
                    } else if (sub == 6) {
                        ihidListener.pushHIDSetting(bytes[4], bytes[5], bytes[6], bytes[7], bytes[8]);
                    } else {
                        byte[] hidCode = new byte[17];
                        System.arraycopy(bytes, 4, hidCode, 0, 17);
                        iResponseListener.GET_HID_CODE(hidCode);
                    }
                    break;
                }
                case ALARM_CLOCK: {
                    // The 40 bytes from offset 4 are split into items that use the same layout
                    // ALARM_CLOCK_SETTING writes. Each time is read back little-endian, and the
                    // weekday mask is spread into 8 ints, so 0x05 becomes [1,0,1,0,0,0,0,0].
                    if (bytes[3] == 1 && iAlarmClockListenerLite != null) {
                        if (bytes[4] == 0) {
                            iAlarmClockListenerLite.result(null);
                            return;
                        }
                        List<AlarmClockBean> list = new ArrayList<>();
                        byte[] alarmBytes = new byte[40];
                        System.arraycopy(bytes, 4, alarmBytes, 0, 40);
                        for (byte[] item : ConvertUtils.splitBytes(alarmBytes)) {
                            byte[] timeBytes = new byte[4];
                            System.arraycopy(item, 0, timeBytes, 0, 4);
                            AlarmClockBean bean = new AlarmClockBean();
                            bean.setTime(ConvertUtils.fourBytesToLongLittleEndian(timeBytes));
                            bean.setRepetitiveType(item[4]);
                            bean.setVibrationEffect(item[5]);
                            bean.setOnOrOff(item[6]);
                            int[] weekday = new int[8];
                            for (int i = 0; i < 8; i++) {
                                weekday[i] = item[7] >> i & 1;
                            }
                            bean.setWeekday(weekday);
                            list.add(bean);
                        }
                        iAlarmClockListenerLite.result(list);
                    }
                    // Holiday reply layout: the year little-endian at 4-5, the holiday count n at
                    // 6, 2n bytes from 7, the weekend-workday count at 7+2n, and its 2m bytes from
                    // 8+2n. With n = 2 the holidays fill 7-10, the count is at 11 and the workdays
                    // start at 12.
                    if (bytes[3] == 5 && iAlarmClockListenerLite != null) {
                        if (bytes[4] == 0) {
                            iAlarmClockListenerLite.holidayResult(null);
                            return;
                        }
                        HolidayResult result = new HolidayResult();
                        byte[] yearBytes = new byte[2];
                        System.arraycopy(bytes, 4, yearBytes, 0, 2);
                        result.setYear("" + DataCovertUtils.byteArray2LittleInt(yearBytes));
                        result.setNonWeekendHolidayCount(bytes[6]);
                        int holidayLength = result.getNonWeekendHolidayCount() * 2;
                        byte[] holidayBytes = new byte[holidayLength];
                        System.arraycopy(bytes, 7, holidayBytes, 0, holidayLength);
                        result.setNonWeekendHolidayIndexList(DataCovertUtils.byteArrayToIntList(holidayBytes));
                        result.setWorkingDaysOnWeekends(bytes[bytes[6] * 2 + 7]);
                        int workStart = bytes[6] * 2 + 8;
                        int workLength = result.getWorkingDaysOnWeekends() * 2;
                        byte[] workBytes = new byte[workLength];
                        System.arraycopy(bytes, workStart, workBytes, 0, workLength);
                        result.setWorkingDaysOnWeekendsList(DataCovertUtils.byteArrayToIntList(workBytes));
                        iAlarmClockListenerLite.holidayResult(result);
                    }
                    // These checks are separate ifs, but each tests a different sub-command, so at
                    // most one of them runs for a frame.
                    if (bytes[3] == 4 && iAlarmClockListenerLite != null) {
                        iAlarmClockListenerLite.setHolidayResult(bytes[4] == 1);
                    }
                    if (bytes[3] == 3 && iAlarmClockListenerLite != null) {
                        iAlarmClockListenerLite.setAlarmResult(bytes[4] == 1);
                    }
                    break;
                }
                case CMD_BREATH_LIGHT:
                    iResponseListener.breathLight(bytes[4]);
                    break;
                case CMD_APP: {
                    // Before parsing, the hex form of the frame is appended to command.txt in
                    // internal storage. Sub-commands 0, 1 and 2 match the bind, connect and
                    // refresh requests.
                    ImageSaverUtil.saveImageToInternalStorage(application, "" + cmdData, "", "command.txt", true);
                    byte sub = bytes[3];
                    if (sub == 0) {
                        iResponseListener.appBind(getSystemControl(bytes));
                    } else if (sub == 1) {
                        iResponseListener.appConnect(getSystemControl(bytes));
                    } else if (sub == 2) {
                        iResponseListener.appRefresh(getSystemControl(bytes));
                    }
                    break;
                }
                case CMD_TCP_WIFI:
                    BaseLmAPi.handleWifiperations(bytes, bytes[3]);
                    break;
                case STAR_ECG:
                    iResponseListener.GET_ECG(bytes);
                    if (iecgListener != null) {
                        iecgListener.resultData(bytes);
                    }
                    break;
                case SENSORS_6AXIS: {
                    // The base class sees the frame first. A 1 in byte 4 of a sub-command 1, 4 or
                    // 6 reply means deviceBusy; otherwise everything from offset 5 is decoded.
                    BaseLmAPi.handleCollection40Operations(bytes, bytes[3]);
                    byte sub = bytes[3];
                    if (sub == 0) {
                        i6axisListener.turnOff();
                    } else if (sub == 1 || sub == 4) {
                        if (bytes[4] == 1) {
                            i6axisListener.deviceBusy();
                            return;
                        }
                        int length = bytes.length - 5;
                        byte[] data = new byte[length];
                        System.arraycopy(bytes, 5, data, 0, length);
                        i6axisListener.sensorsData(sensors(data));
                    } else if (sub == 6) {
                        if (bytes[4] == 1) {
                            i6axisListener.deviceBusy();
                            return;
                        }
                        int length = bytes.length - 5;
                        byte[] data = new byte[length];
                        System.arraycopy(bytes, 5, data, 0, length);
                        i6axisListener.sensorsData(sensors12(data));
                    }
                    break;
                }
                case SHIMI:
                    // Signed fields are read without a length check, so a short packet throws and
                    // is dropped by the outer catch.
                    if (bytes[3] == 0 && iShiMiListener != null) {
                        int value0 = ByteKit.getInstance().parseSignedIntFromBytes(bytes, 4, 1, false);
                        int value1 = ByteKit.getInstance().parseSignedIntFromBytes(bytes, 5, 2, false);
                        int value2 = ByteKit.getInstance().parseSignedIntFromBytes(bytes, 7, 2, false);
                        int value3 = ByteKit.getInstance().parseSignedIntFromBytes(bytes, 9, 2, false);
                        int value4 = ByteKit.getInstance().parseSignedIntFromBytes(bytes, 11, 2, false);
                        int value5 = ByteKit.getInstance().parseSignedIntFromBytes(bytes, 13, 2, false);
                        int value6 = ByteKit.getInstance().parseSignedIntFromBytes(bytes, 15, 2, false);
                        int value7 = ByteKit.getInstance().parseSignedIntFromBytes(bytes, 17, 2, false);
                        int value8 = ByteKit.getInstance().parseSignedIntFromBytes(bytes, 19, 2, false);
                        int value9 = ByteKit.getInstance().parseSignedIntFromBytes(bytes, 21, 2, false);
                        iShiMiListener.startPlay6Zhou(value0, value1, value2, value3, value4,
                                value5, value6, value7, value8, value9);
                    }
                    if (bytes[3] == 1 && iShiMiListener != null) {
                        int value0 = ByteKit.getInstance().parseSignedIntFromBytes(bytes, 4, 1, false);
                        int value1 = ByteKit.getInstance().parseSignedIntFromBytes(bytes, 5, 2, false);
                        int value2 = ByteKit.getInstance().parseSignedIntFromBytes(bytes, 7, 2, false);
                        int value3 = ByteKit.getInstance().parseSignedIntFromBytes(bytes, 9, 2, false);
                        iShiMiListener.startPlay3Zhou(value0, value1, value2, value3);
                    }
                    if (bytes[3] == 2 && iShiMiListener != null) {
                        iShiMiListener.stopPlay(bytes[4] == 1);
                    }
                    if (bytes[3] == 3 && iShiMiListener != null) {
                        iShiMiListener.acceleration(bytes[4] == 1);
                    }
                    break;
                case CMD_AUDIO: {
                    byte sub = bytes[3];
                    if (sub == 3) {
                        iResponseListener.GET_CONTROL_AUDIO_ADPCM(bytes[4]);
                    } else if (sub == 2) {
                        iResponseListener.SET_AUDIO_ADPCM_AUDIO(bytes[4]);
                    } else if (sub == 4) {
                        iResponseListener.TOUCH_AUDIO_FINISH_XUN_FEI();
                    } else if (sub == 5) {
                        IAudioListenerLite iAudioListenerLite = BaseLmAPi.iAudioListenerLite;
                        if (iAudioListenerLite != null) {
                            iAudioListenerLite.recordingResult(bytes[4] == 1);
                        }
                    } else if (sub == 6 || sub == 7) {
                        BaseLmAPi.handleHardLine(bytes, sub);
                    } else {
                        // Any other sub-command is read as a two-byte audio length at 4, four
                        // volume bytes at 6 and the audio from 10. Only sub-command 1 is passed
                        // on; for the others the parsed data is thrown away.
                        int audioLength = ByteKit.getInstance().parseIntFromBytes(bytes, 4, 2);
                        byte[] volumeBytes = new byte[4];
                        System.arraycopy(bytes, 6, volumeBytes, 0, 4);
                        byte[] audioBytes = new byte[audioLength];
                        System.arraycopy(bytes, 10, audioBytes, 0, audioLength);
                        if (bytes[3] == 1) {
                            iResponseListener.CONTROL_AUDIO(ConvertUtils.BytesToInt(volumeBytes), audioBytes);
                        }
                    }
                    break;
                }
                case CMD_SYNC_TIME: {
                    byte sub = bytes[3];
                    if (sub == 1) {
                        byte[] time = new byte[9];
                        System.arraycopy(bytes, 4, time, 0, 9);
                        iResponseListener.syncTime(bytes[3], time);
                    } else {
                        iResponseListener.syncTime(sub, new byte[0]);
                    }
                    break;
                }
                case CMD_SOFT_VERSION: {
                    byte sub = bytes[3];
                    byte[] version = new byte[10];
                    System.arraycopy(bytes, 4, version, 0, 10);
                    iResponseListener.VERSION(sub, new String(version));
                    break;
                }
                case CMD_GET_BATTERY:
                    if (bytes[3] == (byte) 0x02) {
                        iResponseListener.battery_push(bytes[3], bytes[4]);
                    } else {
                        iResponseListener.battery(bytes[3], bytes[4]);
                    }
                    break;
                case CMD_GET_HEART_ROTA://心率
                    if (bytes[3] == 4) {
                        iHeartListener.stop();
                    } else {
                        handlerHeart(bytes);
                    }
                    break;
                case CMD_GET_HEART_Q2://血氧
                    if (bytes[3] == 6) {
                        iResponseListener.stopQ2((byte) 1);
                    } else {
                        handlerQ2(bytes);
                    }
                    break;
                case PWTT:
                    if (bytes[3] == 6) {
                        ipwttListener.stop();
                    } else {
                        handlerPWTT(bytes);
                    }
                    break;
                case CMD_TEMP_RESULT:
                    handlerTemp(bytes);
                    break;
                case CMD_STEP_COUNTING: {
                    byte sub = bytes[3];
                    if (sub == 1) {
                        iResponseListener.clearStepCount((byte) 1);
                    } else if (sub == 0 || sub == 2) {
                        byte[] stepBytes = new byte[2];
                        System.arraycopy(bytes, 4, stepBytes, 0, 2);
                        iResponseListener.stepCount(stepBytes);
                    }
                    break;
                }
                case CMD_GET_UN_HISTORY: {
                    // The base class sees every history-command frame first. Sub-command 16 lists
                    // files, 17 carries file content, 3 confirms clearing, 0, 1 and -1 carry
                    // history records, and 5 goes to the base class again.
                    BaseLmAPi.handleFileOperations(bytes, bytes[3]);
                    byte sub = bytes[3];
                    if (sub == 16) {
                        if (bytes[4] == 0) {
                            if (iFileListListener != null) {
                                iFileListListener.file(0, 0, 0, "", null);
                            }
                            return;
                        }
                        byte[] firstBytes = new byte[4];
                        System.arraycopy(bytes, 4, firstBytes, 0, 4);
                        int first = DataCovertUtils.byteArray2LittleInt(firstBytes);
                        byte[] secondBytes = new byte[4];
                        System.arraycopy(bytes, 8, secondBytes, 0, 4);
                        int second = DataCovertUtils.byteArray2LittleInt(secondBytes);
                        byte[] sizeBytes = new byte[4];
                        System.arraycopy(bytes, 12, sizeBytes, 0, 4);
                        // Whole kilobytes by integer division: 5000 bytes is reported as 4, and
                        // anything under 1024 as 0.
                        int fileSize = DataCovertUtils.byteArray2LittleInt(sizeBytes) / 1024;
                        int nameLength = bytes.length - 16;
                        byte[] nameBytes = new byte[nameLength];
                        System.arraycopy(bytes, 16, nameBytes, 0, nameLength);
                        String fileName = new String(nameBytes, StandardCharsets.UTF_8);
                        Logger.show("fileSize", "" + fileSize);
                        Logger.show("result", fileName);
                        if (iFileListListener != null) {
                            iFileListListener.file(first, second, fileSize, fileName, nameBytes);
                        }
                    } else if (sub == 17) {
                        if (bytes[4] == 0) {
                            if (iFileListListener != null) {
                                iFileListListener.fileContent("");
                                iFileListListener.AudioFileContent(new byte[0]);
                            }
                            return;
                        }
                        if (iFileListListener != null) {
                            int type = LmAPI.fileType;
                            // Uses the type saved by the last GET_FILE_CONTENT. Types 8 and 9 are
                            // delivered as audio bytes, all others as text.
                            if (type != 8 && type != 9) {
                                iFileListListener.fileContent(LmApiDataUtils.fileContentType(bytes, type));
                            } else {
                                iFileListListener.AudioFileContent(LmApiDataUtils.fileContentAudioType(bytes, type));
                            }
                            // The current chunk number at 9-12 and the total at 13-16 are
                            // little-endian; getFileContentFinish is called when they are equal,
                            // such as chunk 12 of 12.
                            byte[] currentBytes = new byte[4];
                            System.arraycopy(bytes, 9, currentBytes, 0, 4);
                            int current = DataCovertUtils.byteArray2LittleInt(currentBytes);
                            byte[] totalBytes = new byte[4];
                            System.arraycopy(bytes, 13, totalBytes, 0, 4);
                            if (current == DataCovertUtils.byteArray2LittleInt(totalBytes)) {
                                iFileListListener.getFileContentFinish();
                            }
                        }
                    } else if (sub == 3) {
                        iResponseListener.cleanHistory((byte) 1);
                    } else if (sub == 0 || sub == 1 || sub == -1) {
                        // History frames are logged to command.txt before they are queued.
                        ImageSaverUtil.saveImageToInternalStorage(application, "" + cmdData, "", "command.txt", true);
                        handlerHistory(bytes);
                    } else if (sub == 5) {
                        BaseLmAPi.handleGoMoreSleepOperations(bytes);
                    }
                    break;
                }
                case CMD_SYSTEM_CONTROL: {
                    // Two base-class hooks see the frame before the sub-command dispatch below.
                    BaseLmAPi.handleCollection37Operations(bytes, bytes[3]);
                    BaseLmAPi.handleGoMoreUserInfo(bytes, bytes[3]);
                    byte sub = bytes[3];
                    if (sub == 2) {
                        iResponseListener.reset(bytes);
                    } else if (sub == 3) {
                        iResponseListener.setBlueToolName(bytes[4]);
                    } else if (sub == 4) {
                        // The length byte is signed, so a value above 127 makes the array size
                        // negative; that throws and the frame is dropped.
                        byte nameLength = bytes[4];
                        byte[] nameBytes = new byte[nameLength];
                        System.arraycopy(bytes, 5, nameBytes, 0, nameLength);
                        iResponseListener.readBlueToolName(nameLength, new String(nameBytes, StandardCharsets.UTF_8));
                    } else if (sub == 8) {
                        byte[] serial = new byte[15];
                        System.arraycopy(bytes, 4, serial, 0, 15);
                        iResponseListener.getSerialNum(serial);
                    } else if (sub == 9) {
                        iResponseListener.setSerialNum(bytes[4]);
                    } else if (sub == -96) {
                        iResponseListener.SystemControl(getSystemControl(bytes));
                    } else if (sub == 16) {
                        iResponseListener.setUserInfo(bytes[4]);
                    } else if (sub == 17) {
                        byte[] firstBytes = new byte[2];
                        System.arraycopy(bytes, 6, firstBytes, 0, 2);
                        byte[] secondBytes = new byte[2];
                        System.arraycopy(bytes, 8, secondBytes, 0, 2);
                        iResponseListener.getUserInfo(bytes[4], bytes[5],
                                ConvertUtils.BytesToInt(firstBytes),
                                ConvertUtils.BytesToInt(secondBytes));
                    } else if (sub == 1) {
                        byte[] collection = new byte[4];
                        System.arraycopy(bytes, 4, collection, 0, 4);
                        iResponseListener.getCollection(collection);
                    } else if (sub == 0) {
                        iResponseListener.setCollection(bytes[4]);
                    }
                    break;
                }
                case CMD_BLOOD_PRESSURE: {
                    // Branch order matters: a stored rate-test listener takes every 0xF2 reply,
                    // then a key-verification listener, and only when both are null are the
                    // remaining sub-commands handled.
                    if (iRateTestListenerLite != null) {
                        if (bytes[3] == 58) {
                            // byte 4 plus one bytes from offset 5 form the value: byte 4 = 3 reads
                            // four bytes.
                            int length = bytes[4] + 1;
                            byte[] rateBytes = new byte[length];
                            System.arraycopy(bytes, 5, rateBytes, 0, length);
                            iRateTestListenerLite.result(bytes[4], ConvertUtils.BytesToLong(rateBytes));
                        }
                    } else if (ifdListener != null) {
                        if (bytes[3] == 73) {
                            ifdListener.key_verification(bytes[4]);
                        }
                        if (bytes[3] == 22) {
                            byte[] mcuId = new byte[8];
                            System.arraycopy(bytes, 4, mcuId, 0, 8);
                            ifdListener.mcu_id_fd(mcuId);
                        }
                    } else {
                        byte sub = bytes[3];
                        if (sub == 29) {
                            iResponseListener.motionCalibration(bytes[4]);
                        } else if (sub == 24) {
                            ImageSaverUtil.saveImageToInternalStorage(application, "" + cmdData, "", "command.txt", true);
                            byte[] errorBytes = new byte[2];
                            System.arraycopy(bytes, 4, errorBytes, 0, 2);
                            int errorCode = new BitOperator().byteToInteger(errorBytes);
                            if (iOneTestListenerLite != null) {
                                iOneTestListenerLite.oneTestErrorCode(errorCode);
                            }
                        } else if (sub != 65 && sub != 25) {
                            if (sub == 66) {
                                BaseLmAPi.handlerLaoHua(bytes);
                            } else {
                                byte index = bytes[4];
                                byte count = bytes[5];
                                int length = count * 22;
                                byte[] wave = new byte[length];
                                System.arraycopy(bytes, 6, wave, 0, length);
                                iResponseListener.BPwaveformData(index, count, BPdata(wave));
                            }
                        }
                    }
                }
                // falls through to the sport handling
                case CMD_SPORT_TYPE: {
                    // The base class sees the frame first; onSport gets the whole packet for
                    // sub-commands 1 and 2 and null for 3 and 4.
                    BaseLmAPi.handleCollection38Operations(bytes, bytes[3]);
                    byte sportType = bytes[3];
                    if (sportType == 1 || sportType == 2) {
                        iResponseListener.onSport(sportType, bytes);
                    } else if (sportType == 3) {
                        iResponseListener.onSport(3, null);
                    } else if (sportType == 4) {
                        iResponseListener.onSport(4, null);
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits into 8-byte chunks with a shorter last one: 20 bytes give chunks of 8, 8 and 4. Null
     * or empty input gives an array with no chunks.
     */
    public static byte[][] splitBytes(byte[] bytes) {
        if (bytes != null && bytes.length != 0) {
            int length = bytes.length;
            int count = (length + 7) / 8;
            byte[][] result = new byte[count][];
            for (int i = 0; i < count; i++) {
                int start = i * 8;
                result[i] = Arrays.copyOfRange(bytes, start, Math.min(start + 8, length));
            }
            return result;
        }
        return new byte[0][];
    }

    /**
     * Fourteen-byte little-endian records: two ints and three shorts, with only the first value
     * labelled red.
     */
    private static String spo2hr(byte[] bytes) {
        String result = "";
        for (int i = 0; i < bytes.length / 14; i++) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes, i * 14, 14);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            result = result + "red:" + buffer.getInt() + "" + buffer.getInt() + "" + (int) buffer.getShort() + ""
                    + (int) buffer.getShort() + "" + (int) buffer.getShort() + "\r\n";
        }
        return result;
    }

    /**
     * Creates a task only when none exists and posts it straight away. Each run drains up to 200
     * queued packets into HistoryDataBean records, reports progress, saves the batch, updates
     * today's summary row and schedules itself again two seconds later. A run that starts with an
     * empty queue stops the task and posts no further run.
     */
    public static void startRepeatingTask() {
        if (runnable == null) {
            Runnable task = runnable = new Runnable() {
                @Override
                public void run() {
                    if (LmAPI.dataDeque.isEmpty()) {
                        LmAPI.stopRepeatingTask();
                        LmAPI.setRunnable(null);
                        return;
                    }
                    // Each run starts with a non-empty queue, so this list always gets at least
                    // one record; the summary code below relies on that when it reads the first
                    // element.
                    List<HistoryDataBean> list = new ArrayList<>();
                    // at most 200 records per round
                    for (int count = 0; count < 200; count++) {
                        // If the queue empties in the middle of a batch, the field is cleared but
                        // this run still saves the batch and schedules itself once more; that next
                        // run sees the empty queue and ends.
                        if (LmAPI.dataDeque.isEmpty()) {
                            LmAPI.setRunnable(null);
                            break;
                        }
                        byte[] bytes = LmAPI.dataDeque.removeFirst();
                        HistoryDataBean bean = new HistoryDataBean();
                        bean.setMac(BLEUtils.mac);
                        // Record offsets: total 4-7, index 8-11, time 12-15, steps 16-17, then
                        // single bytes for heart rate, blood oxygen, variability and stress at
                        // 18-21, temperature 22-23, single bytes at 24-27, and the RR count at 28.
                        bean.setTotalNumber(ByteKit.getInstance().parseLongFromBytes(bytes, 4, 4));
                        bean.setIndexNumber(ByteKit.getInstance().parseLongFromBytes(bytes, 8, 4));
                        bean.setTime(ByteKit.getInstance().parseLongFromBytes(bytes, 12, 4));
                        bean.setStepCount(ByteKit.getInstance().parseIntFromBytes(bytes, 16, 2));
                        bean.setHeartRate(ByteKit.getInstance().parseIntFromBytes(bytes, 18, 1));
                        bean.setBloodOxygen(ByteKit.getInstance().parseIntFromBytes(bytes, 19, 1));
                        bean.setHeartRateVariability(ByteKit.getInstance().parseIntFromBytes(bytes, 20, 1));
                        bean.setStressIndex(ByteKit.getInstance().parseIntFromBytes(bytes, 21, 1));
                        bean.setTemperature(ByteKit.getInstance().parseIntFromBytes(bytes, 22, 2));
                        bean.setExerciseIntensity(ByteKit.getInstance().parseIntFromBytes(bytes, 24, 1));
                        bean.setSleepType(ByteKit.getInstance().parseIntFromBytes(bytes, 25, 1));
                        bean.setMeasurementMarker(ByteKit.getInstance().parseIntFromBytes(bytes, 26, 1));
                        bean.setReserve(ByteKit.getInstance().parseIntFromBytes(bytes, 27, 1));
                        int rrCount = ByteKit.getInstance().parseIntFromBytes(bytes, 28, 1);
                        bean.setRrCount(rrCount);
                        int rrLength = rrCount * 2;
                        // RR values are 2 bytes each from offset 29. If the packet is too short,
                        // the copy fails, but the record is still kept without RR or extended
                        // fields.
                        try {
                            byte[] rrBytes = new byte[rrLength];
                            System.arraycopy(bytes, 29, rrBytes, 0, rrLength);
                            bean.setRrBytes(rrBytes);
                            BaseLmAPi.handlerextendedField(bytes, rrBytes, bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Integer division: a heart rate of 72 or 75 both give "18".
                        bean.setRespiratoryRate(String.valueOf(bean.getHeartRate() / 4));
                        bean.setTimeZone(TimeUtils.getTimeZone());
                        // Index divided by total, times 100: record 50 of 200 gives 25.0. The
                        // total cannot be zero here, because handlerHistory does not queue
                        // zero-total packets.
                        double progress = (double) bean.getIndexNumber() / bean.getTotalNumber() * 100.0;
                        LmAPI.getHistoryListener().progress(progress, bean);
                        if (!StringUtils.isEmpty(LmAPI.getMac())) {
                            LmAPI.getUploadHistoryData().add(bean);
                        }
                        // Reaching the last index calls success, uploads the collected list if mac
                        // is set, and clears the field; the loop still goes on with any packets
                        // left in this batch.
                        if (bean.getIndexNumber() >= bean.getTotalNumber()) {
                            LmAPI.getHistoryListener().success();
                            Logger.show("", "");
                            if (!StringUtils.isEmpty(LmAPI.getMac())) {
                                LogicalApi.updateHistoryDataToServer(LmAPI.getMac(), LmAPI.getUploadHistoryData(), LmAPI.getWebHistoryResult());
                            }
                            LmAPI.setRunnable(null);
                        }
                        list.add(bean);
                    }
                    DataApi instance = DataApi.instance;
                    // The whole batch is saved in one call before the summary is updated.
                    instance.insertBatch(list);
                    try {
                        // The summary row is keyed by today's date string and the current mac, not
                        // by the records' own timestamps.
                        String date = TimeUtils.date2String(new Date(), TimeUtils.YYYY_MM_DD_2);
                        List<DayLastBean> dayList = instance.getDaoSession().getDayLastBeanDao().queryBuilder()
                                .where(DayLastBeanDao.Properties.Date.eq(date),
                                        DayLastBeanDao.Properties.Mac.eq(BLEUtils.mac)).list();
                        // When no row exists for today, a new one is built from the first record
                        // of this batch.
                        if (dayList.size() == 0) {
                            HistoryDataBean first = list.get(0);
                            DayLastBean dayLastBean = new DayLastBean();
                            dayLastBean.setDate(date);
                            dayLastBean.setMac(BLEUtils.mac);
                            dayLastBean.setHighBloodOxygen(first.getBloodOxygen());
                            dayLastBean.setLowBloodOxygen(first.getBloodOxygen());
                            dayLastBean.setLowHeartRate(first.getHeartRate());
                            dayLastBean.setHighHeartRate(first.getHeartRate());
                            dayLastBean.setStepCount(first.getStepCount());
                            instance.getDaoSession().getDayLastBeanDao().insert(dayLastBean);
                        } else {
                            DayLastBean dayLastBean = dayList.get(0);
                            // Folds each record into the daily minimum and maximum heart rate and
                            // blood oxygen. The step count is replaced by the last positive value
                            // in the batch, not summed.
                            for (int i = 0; i < list.size(); i++) {
                                HistoryDataBean item = list.get(i);
                                int bloodOxygen = item.getBloodOxygen();
                                int heartRate = item.getHeartRate();
                                if (dayLastBean.getLowHeartRate() > heartRate) {
                                    dayLastBean.setLowHeartRate(heartRate);
                                }
                                if (dayLastBean.getHighHeartRate() < heartRate) {
                                    dayLastBean.setHighHeartRate(heartRate);
                                }
                                if (dayLastBean.getLowBloodOxygen() > bloodOxygen) {
                                    dayLastBean.setLowBloodOxygen(bloodOxygen);
                                }
                                if (dayLastBean.getHighBloodOxygen() < bloodOxygen) {
                                    dayLastBean.setHighBloodOxygen(bloodOxygen);
                                }
                                if (item.getStepCount() > 0) {
                                    dayLastBean.setStepCount(item.getStepCount());
                                }
                            }
                            DataApi.instance.getDaoSession().getDayLastBeanDao().update(dayLastBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Schedules this same runnable again, so the queue is drained at most 200
                    // packets every two seconds.
                    LmAPI.getHandler().postDelayed(this, 2000L);
                }
            };
            // The first run is posted without delay; later runs reschedule themselves.
            handler.post(task);
        }
    }

    public static void stopRepeatingTask() {
        // Removes pending runs of the current task only; it does not clear the field or empty the
        // queue.
        Runnable runnable = LmAPI.runnable;
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
