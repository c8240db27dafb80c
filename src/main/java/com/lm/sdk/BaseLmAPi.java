/*
 * Builds outgoing command frames for a ring-style Bluetooth device and decodes its reply frames
 * into listener callbacks. A request method stores the caller's listener in a static field, packs
 * a payload, wraps it with convertToBytes, and passes it to SEND_CMD. SEND_CMD logs the frame and
 * either hands it to BLEService or broadcasts UNKNOWN_COMMAND when BLEUtils reports no token.
 * Reply handlers are called from outside this class with the raw frame and its subcommand, and
 * they read the same static fields. Because each listener group lives in one shared field, a
 * second request of the same group replaces the listener before the first reply is delivered.
 */
package com.lm.sdk;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.lm.sdk.inter.FileResponseCallback;
import com.lm.sdk.inter.ICollectionListener;
import com.lm.sdk.inter.ICommonListener;
import com.lm.sdk.inter.ICustomizeCmdListener;
import com.lm.sdk.inter.IGoMoreKeyListener;
import com.lm.sdk.inter.IGoMoreListener;
import com.lm.sdk.inter.IGoMoreUserListener;
import com.lm.sdk.inter.IHardLineListener;
import com.lm.sdk.inter.IHistoryListener;
import com.lm.sdk.inter.IKeyDownListener;
import com.lm.sdk.inter.ILaoHuaListener;
import com.lm.sdk.inter.IWebHistoryResult;
import com.lm.sdk.inter.IWebStepResult;
import com.lm.sdk.library.utils.DateUtils;
import com.lm.sdk.lmApiInter.IAudioListenerLite;
import com.lm.sdk.lmApiInter.IHistoryListenerLite;
import com.lm.sdk.mode.ExerciseConfig;
import com.lm.sdk.mode.GoMoreSleep;
import com.lm.sdk.mode.HistoryDataBean;
import com.lm.sdk.utils.BLEUtils;
import com.lm.sdk.utils.ByteKit;
import com.lm.sdk.utils.CMDUtils;
import com.lm.sdk.utils.ConvertUtils;
import com.lm.sdk.utils.ImageSaverUtil;
import com.lm.sdk.utils.LmApiDataUtils;
import com.lm.sdk.utils.Logger;
import com.lm.sdk.utils.dynamic.BluetoothCommand;
import com.lm.sdk.utils.dynamic.BluetoothCommandParser;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class BaseLmAPi {
    protected final static String TAG = "";
    /**
     * Holds the last underscore-separated part of the file name given to the most recent
     * DOWNLOAD_FILE call; each call overwrites it.
     */
    protected static String FILE_TYPE = "";
    /**
     * Intent action that SEND_CMD broadcasts instead of writing to Bluetooth whenever
     * BLEUtils.isGetToken() returns false.
     */
    public static final String UNKNOWN_COMMAND = "lm.UNKNOWN_COMMAND";
    /**
     * Command bytes: CMD_TCP_WIFI is used by the Wi-Fi requests, and CMD_GYRO by both
     * sensor-frequency requests and by handleCollection40Operations' replies.
     */
    protected static final byte CMD_TCP_WIFI = (byte) 0xB1, CMD_GYRO = 0x40;
    /**
     * Same value as the literal 0x81 used by the GoMore authorization requests.
     */
    public static final byte CMD_APP_AUTH = (byte) 0x81;
    /**
     * Application used by SEND_CMD and several handlers for logging to command.txt and for
     * sendBroadcast; it must be assigned before the first SEND_CMD, or the sendBroadcast path
     * throws NullPointerException.
     */
    protected static Application mApplication;
    /**
     * Per-feature listener slots; each is written by a request method and read later by the
     * matching reply handler, so only the most recently registered listener of a kind receives
     * replies.
     */
    protected static ICustomizeCmdListener iCustomizeCmdListener;
    protected static IGoMoreKeyListener iGoMoreKeyListener;
    protected static IGoMoreUserListener iGoMoreUserListener;
    protected static IAudioListenerLite iAudioListenerLite;
    protected static IGoMoreListener iGoMoreListener;
    protected static ICommonListener iCommonListener;
    protected static IKeyDownListener iKeyDownListener;
    protected static ILaoHuaListener laoHuaListener;

    /**
     * Shared by every PPG, temperature, acceleration, gyroscope, scheduled-startup and
     * sensor-frequency request, and read by handleCollection37Operations,
     * handleCollection38Operations and handleCollection40Operations.
     */
    protected static ICollectionListener iCollectionListener;

    /**
     * Read by handleHardLine: subcommand 0x06 drives getResult and 0x07 drives clear.
     */
    protected static IHardLineListener iHardLineListener;
    /**
     * Shared by all file-list, download, format and state requests; handleFileOperations delivers
     * every known file subcommand to it and logs a warning when it is null.
     */
    protected static FileResponseCallback fileResponseCallback;


    /**
     * 读硬线协议
     *
     * @param iHardLineListener 硬线协议监听
     */
    public static void GET_HARD_LINE(IHardLineListener iHardLineListener) {
        // The listener is stored before the frame is sent, so a reply arriving immediately still
        // finds it.
        BaseLmAPi.iHardLineListener = iHardLineListener;
        SEND_CMD(convertToBytes(0x71, new byte[]{}));
    }

    /**
     * Registers the same hard-line listener slot; the clear result comes back through
     * handleHardLine subcommand 0x07 as true when the status byte is 0x00.
     */
    public static void CLEAR_HARD_LINE(IHardLineListener iHardLineListener) {
        BaseLmAPi.iHardLineListener = iHardLineListener;
        SEND_CMD(convertToBytes(0x71, new byte[]{}));
    }

    /**
     * 打开WiFi
     *
     * @param iCommonListener 响应结果监听
     */
    public static void GET_OPEN_WIFI(ICommonListener iCommonListener) {
        // Replies come back through handleWifiperations, where subcommand 0x01 calls success and
        // 0x00 calls error on this listener.
        BaseLmAPi.iCommonListener = iCommonListener;
        SEND_CMD(convertToBytes(CMD_TCP_WIFI, new byte[]{}));
    }

    /**
     * Shares the iCommonListener slot with GET_OPEN_WIFI, so whichever was called last receives
     * the next Wi-Fi reply.
     */
    public static void GET_CLOSE_WIFI(ICommonListener iCommonListener) {
        BaseLmAPi.iCommonListener = iCommonListener;
        SEND_CMD(convertToBytes(CMD_TCP_WIFI, new byte[]{}));
    }

    /**
     * 文件列表命令
     *
     * @param fileResponseCallback 文件状态监听
     */
    public static void GET_FILE_LIST(FileResponseCallback fileResponseCallback) {
        // The list reply is routed by handleFileOperations subcommand 0x10 to onFileListReceived.
        BaseLmAPi.fileResponseCallback = fileResponseCallback;
        SEND_CMD(convertToBytes(0x36, new byte[]{}));
    }

    /**
     * 设备文件状态命令 - 跟 文件列表命令 获取的是同一个
     *
     * @param fileResponseCallback 文件状态监听
     */
    public static void GET_FILE_STATE(FileResponseCallback fileResponseCallback) {
        // The state reply is routed by subcommand 0x17, which passes only the single status byte
        // data[4] to onFileState.
        BaseLmAPi.fileResponseCallback = fileResponseCallback;
        SEND_CMD(convertToBytes(0x36, new byte[]{}));
    }

    /**
     * 文件下载命令（单个文件）
     *
     * @param fileName             文件名称
     * @param fileResponseCallback 文件状态监听
     */
    public static void DOWNLOAD_FILE(byte[] fileName, FileResponseCallback fileResponseCallback) {
        // Derives FILE_TYPE from the name: for "abc_1_7.bin" the text before the last dot is
        // "abc_1_7", split on "_" gives ["abc","1","7"], and "7" is stored; a name with no dot
        // makes lastIndexOf return -1 and substring throw StringIndexOutOfBoundsException before
        // anything is sent.
        String name = new String(fileName, StandardCharsets.UTF_8);
        String[] nameParts = name.substring(0, name.lastIndexOf(".")).split("_");
        FILE_TYPE = nameParts[nameParts.length - 1];
        BaseLmAPi.fileResponseCallback = fileResponseCallback;
        // The payload is subcommand 0x11 followed by the raw name bytes, so a 9-byte name yields a
        // 10-byte payload and a 13-byte frame after convertToBytes adds its three header bytes.
        byte[] appendCmd = new byte[1 + fileName.length];
        appendCmd[0] = 0x11;
        // 将 fileName 复制到 appendCmd 数组中，从 appendCmd 的索引 1 开始
        System.arraycopy(fileName, 0, appendCmd, 1, fileName.length);
        SEND_CMD(convertToBytes(0x36, appendCmd));
    }

    /**
     * 文件下载命令 - 全部文件
     *
     * @param fileResponseCallback 文件状态监听
     */
    public static void DOWNLOAD_ALL_FILES(FileResponseCallback fileResponseCallback) {
        // Progress for a whole download is delivered through handleFileOperations subcommand 0x1C
        // to onDownloadAllFileProgress.
        BaseLmAPi.fileResponseCallback = fileResponseCallback;
        SEND_CMD(convertToBytes(0x36, new byte[]{}));
    }

    /**
     * 删除文件
     *
     * @param fileName 文件名
     */
    public static void DELETE_FILE(byte[] fileName) {
        // Uses subcommand 0x12 followed by the name bytes; no callback is stored, so any reply
        // goes to whatever fileResponseCallback is already registered.
        byte[] appendCmd = new byte[1 + fileName.length];
        appendCmd[0] = 0x12;
        // 将 fileName 复制到 appendCmd 数组中，从 appendCmd 的索引 1 开始
        System.arraycopy(fileName, 0, appendCmd, 1, fileName.length);
        SEND_CMD(convertToBytes(0x36, appendCmd));
    }

    /**
     * 格式化文件系统
     *
     * @param fileResponseCallback 文件状态监听
     */
    public static void PERFORM_FORMAT_FILESYSTEM(FileResponseCallback fileResponseCallback) {
        // Registers the file callback before sending, as the other file requests do.
        BaseLmAPi.fileResponseCallback = fileResponseCallback;
        SEND_CMD(convertToBytes(0x36, new byte[]{}));
    }

    /**
     * 文件传输 手机应答 收到文件 进度条应答
     * [4]	SubCmd	0x20
     * [5]	Idx	index （由大到小0开始）收到的文件idx+1
     *
     * @param idx       收到的文件idx
     * @param appendCmd 附加数据
     */
    public static void FILE_PROGRESS_APP_ANSWER(int idx, byte[] appendCmd) {
        // Payload is [0x20, idx low byte, appendCmd...]; idx is masked to 8 bits, so idx 300 is
        // sent as 44 (0x2C).
        byte[] appendCmd2 = new byte[2 + appendCmd.length];
        appendCmd2[0] = 0x20;
        appendCmd2[1] = (byte) (idx & 0xFF);
        System.arraycopy(appendCmd, 0, appendCmd2, 2, appendCmd.length);
        SEND_CMD(convertToBytes(0x36, appendCmd2));
    }

    /**
     * 文件传输 手机应答 结束传输应答
     * [4]	SubCmd	0x1E
     * [5]	Idx	index （由大到小0开始）收到的文件idx+1
     *
     * @param idx       收到的文件idx
     * @param appendCmd 附加数据
     */
    public static void FILE_PUSH_APP_ANSWER(int idx, byte[] appendCmd) {
        // Same layout as FILE_PROGRESS_APP_ANSWER but with subcommand 0x1E; appendCmd must be
        // non-null because its length sizes the buffer.
        byte[] appendCmd2 = new byte[2 + appendCmd.length];
        appendCmd2[0] = 0x1E;
        appendCmd2[1] = (byte) (idx & 0xFF);
        System.arraycopy(appendCmd, 0, appendCmd2, 2, appendCmd.length);
        SEND_CMD(convertToBytes(0x36, appendCmd2));
    }

    /**
     * 老化测试
     *
     * @param laoHuaListener 老化测试监听
     */
    public static void GET_LAOHUA_MODEL(ILaoHuaListener laoHuaListener) {
        // Aging-test results arrive through handlerLaoHua, which only reacts to subcommand 0x42.
        BaseLmAPi.laoHuaListener = laoHuaListener;
        SEND_CMD(convertToBytes(0xF2, new byte[]{}));
    }

    /**
     * 老化测试动态模式
     *
     * @param laoHuaListener 老化测试监听
     */
    public static void SET_LAOHUA_MODEL(ILaoHuaListener laoHuaListener) {
        // Shares the laoHuaListener slot with GET_LAOHUA_MODEL.
        BaseLmAPi.laoHuaListener = laoHuaListener;
        SEND_CMD(convertToBytes(0xF2, new byte[]{}));
    }

    /**
     * 老化测试动态模式
     *
     * @param maglev            是否打开磁悬浮
     * @param Vperiod           蜂鸣器工作周期
     * @param longClickDuration 长按动作时长
     * @param hapticSwitch      振动开关
     */
    public static void SET_GOMORE_LINEAR(int maglev, int Vperiod, int longClickDuration, int hapticSwitch) {
        // Seven-byte payload: [0x31, maglev, Vperiod (2 bytes), longClickDuration, hapticSwitch (2
        // bytes)]; byte order of the two-byte fields is whatever ConvertUtils.intToTwoByteArray
        // produces.
        byte[] packet = new byte[7];
        packet[0] = 0x31;
        packet[1] = (byte) (maglev & 0xFF);
        byte[] timing = ConvertUtils.intToTwoByteArray(Vperiod);
        System.arraycopy(timing, 0, packet, 2, 2);
        // Only the low 8 bits survive the cast, so a duration of 260 goes out as 4.
        packet[4] = (byte) (longClickDuration);
        byte[] mode = ConvertUtils.intToTwoByteArray(hapticSwitch);
        System.arraycopy(mode, 0, packet, 5, 2);
        SEND_CMD(convertToBytes(0xF2, packet));
    }

    /**
     * GoMore 授权认证
     *
     * @param iGoMoreKeyListener Go more key listen
     */
    public static void GET_GOMORE_AUTHORIZATION(IGoMoreKeyListener iGoMoreKeyListener) {
        // The reply is decoded in handleGoMoreKey, which turns eight payload bytes into a hex
        // string via getGomoreAuthorization.
        BaseLmAPi.iGoMoreKeyListener = iGoMoreKeyListener;
        SEND_CMD(convertToBytes(0x81, new byte[]{}));
    }

    /**
     * GoMore 授权认证
     *
     * @param paring             paring
     * @param iGoMoreKeyListener Go more key listen
     */
    public static void SET_GOMORE_AUTHORIZATION(String paring, IGoMoreKeyListener iGoMoreKeyListener) {
        BaseLmAPi.iGoMoreKeyListener = iGoMoreKeyListener;
        // 65 bytes: subcommand 0x04 plus a fixed 64-byte field; shorter strings leave the tail as
        // zeros and longer ones are cut at 64 characters.
        byte[] packet = new byte[65];
        packet[0] = 0x04;
        try {
            // 将字符串转换为字符数组
            char[] charArray = paring.toCharArray();
            int arrayLength = Math.min(64, charArray.length);

            // 手动复制字符数组到packet的特定位置
            for (int i = 0; i < arrayLength; i++) {
                // Each char is narrowed to its low byte, so only characters up to U+00FF keep
                // their value.
                packet[1 + i] = (byte) charArray[i];
            }
            SEND_CMD(convertToBytes(0x81, packet));
        } catch (Exception e) {
            // A null paring throws NullPointerException at toCharArray and lands here, which logs
            // it and reports failure with a null key instead of sending anything.
            Logger.show("SET_GOMORE_AUTHORIZATION", e.getMessage() + "");
            if (iGoMoreKeyListener != null)
                iGoMoreKeyListener.getGoMoreAuthorization(false, null);
        }
    }

    /**
     * 按键协议回传
     *
     * @param iKeyDownListener 按键监听
     */

    public static void KEY_DOWN_LISTENER(IKeyDownListener iKeyDownListener) {
        // Sends nothing; key presses arrive unsolicited and handlerKeyDown forwards them to this
        // listener.
        BaseLmAPi.iKeyDownListener = iKeyDownListener;
    }

    /**
     * GoMore get user info 用户信息
     *
     * @param iGoMoreUserListener IGoMoreUserListener
     */
    public static void GET_GOMORE_USERINFO(IGoMoreUserListener iGoMoreUserListener) {
        // The reply is decoded by handleGoMoreUserInfo subcommand 0x24, whose field offsets mirror
        // the packet built by SET_GOMORE_USER.
        BaseLmAPi.iGoMoreUserListener = iGoMoreUserListener;
        SEND_CMD(convertToBytes(0x37, new byte[]{}));
    }


    /**
     * GoMore get sleep 睡眠相关信息
     *
     * @param iGoMoreListener GoMore配置同步监听
     */
    public static void GET_GOMORE_SLEEP(IGoMoreListener iGoMoreListener) {
        // Sleep records arrive through handleGoMoreSleepOperations, possibly as several frames
        // ending with a res-type 3 frame that calls dataUploadFinish.
        BaseLmAPi.iGoMoreListener = iGoMoreListener;
        SEND_CMD(convertToBytes(0x36, new byte[]{}));
    }

    /**
     * GoMore get set user info 用户信息
     *
     * @param iGoMoreUserListener IGoMoreUserListener
     */
    public static void SET_GOMORE_USER(int gender, int height, int weight, int age, int step, int year, int month, IGoMoreUserListener iGoMoreUserListener) {
        // Nine-byte payload: [0x23, gender, height, weight, age, step (2 bytes), year, month],
        // each single-byte field truncated to 8 bits.
        BaseLmAPi.iGoMoreUserListener = iGoMoreUserListener;
        byte[] packet = new byte[9];
        packet[0] = 0x23;
        packet[1] = (byte) (gender & 0xFF);
        packet[2] = (byte) (height & 0xFF);
        int minWeight = 100;
        // Weight is raised to at least 100 before truncation, so 60 is sent as 100, while 300 is
        // sent as 300 & 0xFF = 44.
        weight = Math.max(weight, minWeight);
        packet[3] = (byte) (weight & 0xFF);
        packet[4] = (byte) (age & 0xFF);
        System.arraycopy(ConvertUtils.intToTwoByteArray(step), 0, packet, 5, 2);
        // Year and month keep only their low byte, so a caller must pass values that already fit
        // in 0–255.
        packet[7] = (byte) (year);
        packet[8] = (byte) (month);
        SEND_CMD(convertToBytes(0x37, packet));
    }

    /**
     * 开始/停止录音
     *
     * @param iAudioListenerLite 录音监听
     */
    public static void CMD_START_STOP_RECORDING(boolean start, int mode, int frequency, IAudioListenerLite iAudioListenerLite) {
        // Registers the audio listener and sends command 0x71.
        BaseLmAPi.iAudioListenerLite = iAudioListenerLite;
        SEND_CMD(convertToBytes(0x71, new byte[]{}));
    }

    /**
     * Ten-byte payload under command 0x38: [0x05, switch, start (4 bytes), end (4 bytes)]; the
     * reply returns through handleCollection38Operations subcommand 0x05.
     */
    public static void SET_SCHEDULED_STARTUP(int swicth, long startTime, long endTime, ICollectionListener listener) {
        iCollectionListener = listener;
        // Both times are packed by ConvertUtils.longTo4Bytes, so only values that fit in four
        // bytes are sent intact.
        byte[] startTimeBytes = ConvertUtils.longTo4Bytes(startTime);
        byte[] endTimeBytes = ConvertUtils.longTo4Bytes(endTime);
        byte[] packet = new byte[10];
        packet[0] = CMD_SCHEDULED_STARTUP_SET;
        packet[1] = (byte) swicth;
        System.arraycopy(startTimeBytes, 0, packet, 2, startTimeBytes.length);
        System.arraycopy(endTimeBytes, 0, packet, 2 + startTimeBytes.length, endTimeBytes.length);
        SEND_CMD(convertToBytes(0x38, packet));
    }

    /**
     * PPG 第1路开关
     *
     * @param swicth 开关
     */
    public static void SET_OPEN_PPG(int swicth, ICollectionListener iCollectionListener) {
        // Replies for this and GET_OPEN_PPG come back as subcommands 0x1D and 0x1E in
        // handleCollection37Operations.
        BaseLmAPi.iCollectionListener = iCollectionListener;
        byte[] packet = new byte[2];
        packet[0] = CMD_OPEN_PPG_PPG_SET;
        packet[1] = (byte) (swicth & 0xFF);
        SEND_CMD(convertToBytes(0x37, packet));
    }

    /**
     * PPG RAW DATA 采集
     *
     * @param timestamp 时间戳
     * @param listener  监听
     */
    public static void SET_OPEN_PPGRAWDATA(long timestamp, ICollectionListener listener) {
        iCollectionListener = listener;
        // Payload is [0x1F, timestamp (4 bytes)]; the query reply (subcommand 0x20) reads the same
        // four bytes back from offset 4 of the frame.
        byte[] timestampBytes = ConvertUtils.longTo4Bytes(timestamp);
        byte[] packet = new byte[5];
        packet[0] = CMD_OPEN_PPG_RAWDATA_PPG_SET;
        System.arraycopy(timestampBytes, 0, packet, 1, timestampBytes.length);
        SEND_CMD(convertToBytes(0x37, packet));
    }

    /**
     * 查询 PPG RAW DATA 采集
     *
     * @param iCollectionListener 监听
     */
    public static void GET_PPG_RAWDATA(ICollectionListener iCollectionListener) {
        BaseLmAPi.iCollectionListener = iCollectionListener;
        // The query reply is subcommand 0x20, decoded as a four-byte timestamp by
        // handleCollection37Operations.
        SEND_CMD(convertToBytes(0x37, new byte[]{}));
    }

    /**
     * 查询PPG 自动开关状态
     *
     * @param listener 监听
     */
    public static void GET_PPG_AUTOMATICCOLLECTION(ICollectionListener listener) {
        iCollectionListener = listener;
        SEND_CMD(convertToBytes(0x37, new byte[]{}));
    }

    /**
     * 设置PPG 自动开关状态
     * (  ) 0x00 OFF
     *
     * @param swicth   开关
     * @param listener 监听
     */
    public static void SET_OPEN_PPGAUTOMATICCOLLECTION(int swicth, ICollectionListener listener) {
        // Replies arrive as subcommand 0x21; true is reported only when the status byte is exactly
        // 0x01.
        iCollectionListener = listener;
        byte[] packet = new byte[2];
        packet[0] = CMD_PPG_AUTOMATIC_COLLECTION_AUTO_PPG_SET;
        packet[1] = (byte) (swicth & 0xFF);
        SEND_CMD(convertToBytes(0x37, packet));
    }

    /**
     * 读频率
     *
     * @param iCollectionListener 监听
     */
    public static void GET_PPG_FREQUENCY(ICollectionListener iCollectionListener) {
        BaseLmAPi.iCollectionListener = iCollectionListener;
        SEND_CMD(convertToBytes(0x37, new byte[]{}));
    }

    /**
     * 设置频率
     * (  ) 0x00 OFF
     *
     * @param frequency 频率
     */
    public static void SET_PPG_FREQUENCY(int frequency, ICollectionListener iCollectionListener) {
        BaseLmAPi.iCollectionListener = iCollectionListener;
        byte[] packet = new byte[4];
        // The frequency lands at frame offset 6, after two fixed 0x19 bytes at offsets 4 and 5;
        // the 0x16 query reply is read from the same offset 6.
        packet[0] = CMD_PPG_FREQUENCY_PPG_SET;
        packet[1] = 0x19;
        packet[2] = 0x19;
        packet[3] = (byte) (frequency & 0xFF);
        SEND_CMD(convertToBytes(0x37, packet));
    }

    /**
     * 查询第1路 PPG 开关状态
     *
     * @param iCollectionListener 监听
     */
    public static void GET_OPEN_PPG(ICollectionListener iCollectionListener) {
        BaseLmAPi.iCollectionListener = iCollectionListener;
        SEND_CMD(convertToBytes(0x37, new byte[]{}));
    }

    /**
     * 查询定时启动
     *
     * @param iCollectionListener 监听
     */
    public static void GET_SCHEDULED_STARTUP(ICollectionListener iCollectionListener) {
        BaseLmAPi.iCollectionListener = iCollectionListener;
        SEND_CMD(convertToBytes(0x38, new byte[]{}));
    }


    /**
     * 温度 开关
     *
     * @param swicth              1打开 0关闭
     * @param iCollectionListener 监听
     */
    public static void SET_OPEN_TEMPERATURE(int swicth, ICollectionListener iCollectionListener) {
        BaseLmAPi.iCollectionListener = iCollectionListener;
        byte[] packet = new byte[2];
        packet[0] = CMD_OPEN_TEMPERATURE_SET;
        packet[1] = (byte) (swicth & 0xFF);
        SEND_CMD(convertToBytes(0x37, packet));
    }

    /**
     * 查询温度开关状态
     *
     * @param iCollectionListener 监听
     */
    public static void GET_OPEN_TEMPERATURE(ICollectionListener iCollectionListener) {
        BaseLmAPi.iCollectionListener = iCollectionListener;
        SEND_CMD(convertToBytes(0x37, new byte[]{}));
    }

    /**
     * 设置加速度开关状态
     *
     * @param swicth              开关
     * @param iCollectionListener 监听
     */
    public static void SET_OPEN_ACCELERATION(int swicth, ICollectionListener iCollectionListener) {
        BaseLmAPi.iCollectionListener = iCollectionListener;
        byte[] packet = new byte[2];
        packet[0] = CMD_OPEN_ACCELERATION_SET;
        packet[1] = (byte) (swicth & 0xFF);
        SEND_CMD(convertToBytes(0x37, packet));
    }

    /**
     * 查询加速度开关状态
     *
     * @param iCollectionListener 监听
     */
    public static void GET_OPEN_ACCELERATION(ICollectionListener iCollectionListener) {
        BaseLmAPi.iCollectionListener = iCollectionListener;
        SEND_CMD(convertToBytes(0x37, new byte[]{}));
    }

    /**
     * 查询陀螺仪开关状态
     *
     * @param iCollectionListener 监听
     */
    public static void GET_OPEN_GYROSCOPE(ICollectionListener iCollectionListener) {
        BaseLmAPi.iCollectionListener = iCollectionListener;
        SEND_CMD(convertToBytes(0x37, new byte[]{}));
    }

    /**
     * 设置陀螺仪开关状态
     *
     * @param swicth              开关
     * @param iCollectionListener 监听
     */
    public static void SET_OPEN_GYROSCOPE(int swicth, ICollectionListener iCollectionListener) {
        BaseLmAPi.iCollectionListener = iCollectionListener;
        byte[] packet = new byte[2];
        packet[0] = CMD_OPEN_GYROSCOPE_SET;
        packet[1] = (byte) (swicth & 0xFF);
        SEND_CMD(convertToBytes(0x37, packet));
    }

    /**
     * 查询传感器采样频率
     *
     * @param iCollectionListener 监听
     */
    public static void GET_SENSOR_FREQUENCY(ICollectionListener iCollectionListener) {
        BaseLmAPi.iCollectionListener = iCollectionListener;
        // Sent under CMD_GYRO; the reply is subcommand 0x08, decoded by
        // handleCollection40Operations into two little-endian frequencies.
        SEND_CMD(convertToBytes(CMD_GYRO, new byte[]{}));
    }

    /**
     * 设置传感器采样频率
     *
     * @param accFreq             加速度频率
     * @param gyroFreq            陀螺仪频率
     * @param iCollectionListener 监听
     */
    public static void SET_SENSOR_FREQUENCY(int accFreq, int gyroFreq, ICollectionListener iCollectionListener) {
        BaseLmAPi.iCollectionListener = iCollectionListener;
        byte[] packet = new byte[5];
        packet[0] = CMD_Sensor_FREQUENCY_SET;
        // Each frequency is written as two little-endian bytes, e.g. 100 becomes 0x64 0x00, giving
        // the payload [0x07, acc lo, acc hi, gyro lo, gyro hi].
        byte[] accFreqByte = ConvertUtils.unsignedShortToBytesWithBufferLittleEndian(accFreq);
        System.arraycopy(accFreqByte, 0, packet, 1, accFreqByte.length);
        byte[] gyroFreqByte = ConvertUtils.unsignedShortToBytesWithBufferLittleEndian(gyroFreq);
        System.arraycopy(gyroFreqByte, 0, packet, 1 + accFreqByte.length, gyroFreqByte.length);
        SEND_CMD(convertToBytes(CMD_GYRO, packet));
    }


    /**
     * Decodes an aging-test report; the frame must hold at least 21 bytes, because the last field
     * spans offsets 17–20 and System.arraycopy throws on a shorter array.
     */
    public static void handlerLaoHua(byte[] data) {
        // Frame layout is [0]=0x00, [1]=sequence, [2]=command, [3]=subcommand, then payload from
        // offset 4, matching what convertToBytes builds.
        int subcmd = data[3] & 0xFF;
        if (subcmd == 0x42) {
            if (laoHuaListener != null) {
                // Temperature comes from offsets 4–5 via ConvertUtils.BytesToInt; battery voltage
                // (6–9), current (10–13) and negative energy (17–20) are read as little-endian
                // four-byte values.
                byte[] temperatureRawBytes = new byte[2];
                System.arraycopy(data, 4, temperatureRawBytes, 0, 2);
                int temperature_raw = ConvertUtils.BytesToInt(temperatureRawBytes);

                byte[] vBatRawBytes = new byte[4];
                System.arraycopy(data, 6, vBatRawBytes, 0, 4);
                long vBat_raw = ConvertUtils.fourBytesToLongLittleEndian(vBatRawBytes);

                byte[] currentRawBytes = new byte[4];
                System.arraycopy(data, 10, currentRawBytes, 0, 4);
                long current_raw = ConvertUtils.fourBytesToLongLittleEndian(currentRawBytes);

                // The dc value stays a signed byte, so 0xFF reaches the listener as -1.
                byte dc_value = data[14];

                // Pout is read from the two bytes at offsets 15–16, between the dc byte and the
                // energy field.
                byte[] poutRawBytes = new byte[2];
                System.arraycopy(data, 15, poutRawBytes, 0, 2);
                int pout_raw = ConvertUtils.BytesToInt(poutRawBytes);

                byte[] energyNegativeRawBytes = new byte[4];
                System.arraycopy(data, 17, energyNegativeRawBytes, 0, 4);
                long energy_negative_raw = ConvertUtils.fourBytesToLongLittleEndian(energyNegativeRawBytes);

                laoHuaListener.laoHuaResult(temperature_raw, vBat_raw, current_raw, dc_value, pout_raw, energy_negative_raw);
            }
        }
    }

    /**
     * 组合一个新的指令
     */
    public static byte[] convertToBytes(int cmd, byte[] list) {
        // Frame is [0x00, random byte, cmd, payload...]; e.g. cmd 0x36 with payload {0x12, 0x61}
        // becomes five bytes 00 rr 36 12 61.
        byte[] packet = new byte[list.length + 3];
        packet[0] = 0x00;
        // nextInt(254) yields 0–253, so the second byte never reaches 0xFE or 0xFF; a new Random
        // is created on each call.
        packet[1] = (byte) new Random().nextInt(254);
        packet[2] = (byte) cmd;
        // The payload is copied verbatim, so an empty array produces a bare three-byte header.
        System.arraycopy(list, 0, packet, 3, list.length);
        return packet;
    }

    /**
     * Takes the eight bytes at frame offsets 5–12 and reverses each four-byte half, e.g. 01 02 03
     * 04 05 06 07 08 becomes 04 03 02 01 08 07 06 05.
     */
    private static byte[] getGomoreAuthorization(byte[] data) {
        byte[] bytes = new byte[8];
        System.arraycopy(data, 5, bytes, 0, bytes.length);
        byte[] reversedArray = new byte[8];

        // 反转前四个字节
        for (int i = 0; i < 4; i++) {
            reversedArray[i] = bytes[3 - i];
        }

        // 反转后四个字节
        for (int i = 0; i < 4; i++) {
            reversedArray[i + 4] = bytes[7 - i];
        }

        return reversedArray;
    }

    /**
     * 开始运动模式
     *
     * @param config 运动配置
     */
    public static void START_EXERCISE(ExerciseConfig config) {
        // The whole frame, header included, comes from LmApiDataUtils; no listener is registered
        // here.
        SEND_CMD(LmApiDataUtils.buildStartExerciseCommand(config));
    }

    /**
     * 结束运动模式
     */
    public static void STOP_EXERCISE() {
        // Stop frame is also prebuilt by LmApiDataUtils and goes through SEND_CMD's token check
        // like any other frame.
        SEND_CMD(LmApiDataUtils.buildStopExerciseCommand());
    }


    private static void getSteps(IWebStepResult iWebStepResult) {
        // Delegates to LogicalApi.getCurrentSteps, which delivers the result to the given
        // callback.
        LogicalApi.getCurrentSteps(iWebStepResult);
    }


    private static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("", b));
        }
        return sb.toString().trim();
    }

    /**
     * Common exit point for every request in this class: it logs the frame and then chooses
     * between Bluetooth and a broadcast.
     */
    public static void SEND_CMD(byte[] cmd) {
        String hexString = CMDUtils.toHexString(cmd);
        // Appends the hex form of each outgoing frame to command.txt in internal storage before
        // sending.
        ImageSaverUtil.saveImageToInternalStorage(mApplication, hexString + "", "", "command.txt", true);
        Logger.show("BLEService", hexString + "");
        // Without a token the frame is not written to Bluetooth at all; the UNKNOWN_COMMAND
        // broadcast carries no frame data.
        if (BLEUtils.isGetToken()) {
            BLEService.sendCmd(cmd);
        } else {
            mApplication.sendBroadcast(new Intent(UNKNOWN_COMMAND));
        }
    }

    /**
     * Public entry used by the history-upload callbacks below to fetch steps once uploading ends.
     */
    public static void requestCurrentSteps(IWebStepResult iWebStepResult) {
        getSteps(iWebStepResult);
    }

    /**
     * 上传历史数据到服务器后获取当前步数
     *
     * @param useLmApi       true 使用 LmAPI，false 使用 LmAPILite
     * @param uploadParam    上传参数
     * @param iWebStepResult 步数结果回调
     */
    public static void GET_CURRENT_STEP_FROM_SERVER(boolean useLmApi, String uploadParam, IWebStepResult iWebStepResult) {
        // 保证步数只请求一次
        boolean[] alreadyGetStep = {false};
        // A one-element array is used because the anonymous listeners can only capture effectively
        // final locals, yet they must set the shared flag; the first of error, noNewDataAvailable,
        // serviceError or updateHistoryFinish to fire requests the steps, and later ones are
        // ignored.
        if (useLmApi) {
            // With the full API, the steps request waits for the history upload to end, fail or
            // find nothing new.
            LmAPI.READ_HISTORY_UPDATE_TO_SERVER((byte) 0, 0L, uploadParam, new IHistoryListener() {
                @Override
                public void error(int code) {
                    if (!alreadyGetStep[0]) {
                        BaseLmAPi.requestCurrentSteps(iWebStepResult);
                        alreadyGetStep[0] = true;
                    }
                }

                @Override
                public void noNewDataAvailable() {
                    if (!alreadyGetStep[0]) {
                        BaseLmAPi.requestCurrentSteps(iWebStepResult);
                        alreadyGetStep[0] = true;
                    }
                }

                @Override
                public void progress(double progress, HistoryDataBean bean) {
                }

                // Success and progress deliberately do nothing; the step request is triggered by
                // updateHistoryFinish on the web-result side instead.
                @Override
                public void success() {
                }
            }, new IWebHistoryResult() {
                @Override
                public void serviceError(String message) {
                    if (!alreadyGetStep[0]) {
                        BaseLmAPi.requestCurrentSteps(iWebStepResult);
                        alreadyGetStep[0] = true;
                    }
                }

                @Override
                public void updateHistoryFinish() {
                    if (!alreadyGetStep[0]) {
                        BaseLmAPi.requestCurrentSteps(iWebStepResult);
                        alreadyGetStep[0] = true;
                    }
                }
            });
        } else {
            // Same flow through LmAPILite, whose listener adds a clearHistory callback that is
            // left empty here.
            LmAPILite.READ_HISTORY_UPDATE_TO_SERVER((byte) 0, 0L, uploadParam, new IHistoryListenerLite() {
                @Override
                public void clearHistory() {
                }

                @Override
                public void error(int code) {
                    if (!alreadyGetStep[0]) {
                        BaseLmAPi.requestCurrentSteps(iWebStepResult);
                        alreadyGetStep[0] = true;
                    }
                }

                @Override
                public void noNewDataAvailable() {
                    if (!alreadyGetStep[0]) {
                        BaseLmAPi.requestCurrentSteps(iWebStepResult);
                        alreadyGetStep[0] = true;
                    }
                }

                @Override
                public void progress(double progress, HistoryDataBean bean) {
                }

                @Override
                public void success() {
                }
            }, new IWebHistoryResult() {
                @Override
                public void serviceError(String message) {
                    if (!alreadyGetStep[0]) {
                        BaseLmAPi.requestCurrentSteps(iWebStepResult);
                        alreadyGetStep[0] = true;
                    }
                }

                @Override
                public void updateHistoryFinish() {
                    if (!alreadyGetStep[0]) {
                        BaseLmAPi.requestCurrentSteps(iWebStepResult);
                        alreadyGetStep[0] = true;
                    }
                }
            });
        }
    }

    /**
     * Only subcommands 0x00 (error) and 0x01 (success) are acted on; any other value is silently
     * ignored.
     */
    public static void handleWifiperations(byte[] data, int subCmd) {
        switch (subCmd) {
            case 0x00:
                //打开WiFi失败
                if (iCommonListener != null)
                    iCommonListener.error();
                break;
            case 0x01:
                //打开WiFi成功
                if (iCommonListener != null)
                    iCommonListener.success();
                break;
        }

    }

    /**
     * Dispatches a file reply by subcommand to fileResponseCallback and returns a status text: the
     * "handled" message for known subcommands, even when the callback was null, and an "Unknown"
     * message for anything else.
     */
    public static String handleFileOperations(byte[] data, int subCmd) {
        Log.d(TAG, String.format("Handling file operation: Subcmd=0x%02X", subCmd));

        switch (subCmd) {
            case 0x1B:
                // 获取文件信息回复
                if (fileResponseCallback != null) {
                    fileResponseCallback.onFileInfoReceived(data);
                } else {
                    Log.w(TAG, "File response callback is null");
                }
                break;

            case 0x1D:
                // 文件下载结束回复
                if (fileResponseCallback != null) {
                    fileResponseCallback.onFileDownloadEndReceived(data);
                } else {
                    Log.w(TAG, "File response callback is null");
                }
                break;

            case 0x1A:
                // 文件下载状态回复
                if (fileResponseCallback != null) {
                    fileResponseCallback.onDownloadStatusReceived(data);
                } else {
                    Log.w(TAG, "File response callback is null");
                }
                break;

            case 0x11:
                // 文件下载 收到文件数据
                if (fileResponseCallback != null) {
                    fileResponseCallback.onFileDataReceived(data);
                } else {
                    Log.w(TAG, "File response callback is null");
                }
                break;
            case 0x10:
                // 文件列表命令 回复
                if (fileResponseCallback != null) {
                    fileResponseCallback.onFileListReceived(data);
                } else {
                    Log.w(TAG, "File response callback is null");
                }
                break;
            case 0x17:
                // 文件状态回复
                if (fileResponseCallback != null) {

                    // Only the status byte at offset 4 is passed on, not the whole frame.
                    fileResponseCallback.onFileState(data[4]);
                } else {
                    Log.w(TAG, "File response callback is null");
                }
                break;
            case 0x18:
                // 状态为 2 时表示单个文件下载成功
                if (fileResponseCallback != null) {
                    // Any status other than 2 in a 0x18 reply produces no callback.
                    if (data[4] == 2){
                        fileResponseCallback.oneFileDownloadSuccess();
                    }
                } else {
                    Log.w(TAG, "File response callback is null");
                }
                break;
            case 0x1c:
                // 下载全部文件进度回复
                if (fileResponseCallback != null) {
                    fileResponseCallback.onDownloadAllFileProgress(data);
                } else {
                    Log.w(TAG, "File response callback is null");
                }
                break;
            case 0x1E:
                // 文件传输 收到文件名字
                if (fileResponseCallback != null) {
                    fileResponseCallback.onFilePushFileName(data);
                } else {
                    Log.w(TAG, "File response callback is null");
                }
                break;
            case 0x1F:
                // 文件传输 收到文件数据
                if (fileResponseCallback != null) {
                    fileResponseCallback.onFilePushFileData(data);
                } else {
                    Log.w(TAG, "File response callback is null");
                }
                break;
            default:
                String message = "Unknown file operation subcmd: 0x" + String.format("", subCmd);
                Log.w(TAG, message);
                // Returns early so the caller can tell an unrecognized subcommand from a handled
                // one.
                return message;
        }
        return "File operation handled successfully";
    }


    /**
     * These subcommand bytes serve both as the first payload byte of outgoing 0x38 requests and as
     * the switch keys for their replies.
     */
    private static final byte CMD_SCHEDULED_STARTUP_SET = 0x05;
    private static final byte CMD_SCHEDULED_STARTUP_GET = 0x06;


    /**
     * Handles replies to command 0x38: 0x05 reports whether setting the schedule succeeded (status
     * byte 0x01), and 0x06 returns switch state and times.
     */
    public static void handleCollection38Operations(byte[] data, int subCmd) {
        switch (subCmd) {
            case CMD_SCHEDULED_STARTUP_SET:
                if (iCollectionListener != null)
                    iCollectionListener.setScheduledStartup(data[4] == 0X01);
                break;
            // The query reply carries the switch byte at offset 4, start time at 5–8 and end time
            // at 9–12, so the frame must hold at least 13 bytes.
            case CMD_SCHEDULED_STARTUP_GET:
                //0xAA 0x1 打开 0X00 关闭
                if (iCollectionListener != null) {


                    byte[] startTime = new byte[4];
                    System.arraycopy(data, 5, startTime, 0, 4);
                    byte[] endTime = new byte[4];
                    System.arraycopy(data, 9, endTime, 0, 4);
                    iCollectionListener.getScheduledStartup(data[4], ConvertUtils.BytesToLong(startTime), ConvertUtils.BytesToLong(endTime));
                }
                break;
        }
    }

    /**
     * Subcommands for command 0x40 (CMD_GYRO), used for the outgoing set payload and for matching
     * replies.
     */
    private static final byte CMD_Sensor_FREQUENCY_SET = 0x07;
    private static final byte CMD_Sensor_FREQUENCY_GET = 0x08;

    /**
     * Handles command 0x40 replies: 0x07 reports whether the set succeeded, and 0x08 carries both
     * sampling frequencies.
     */
    public static void handleCollection40Operations(byte[] data, int subCmd) {
        switch (subCmd) {
            case CMD_Sensor_FREQUENCY_SET:
                if (iCollectionListener != null)
                    iCollectionListener.setSensorFrequency(data[4] == 0X01);
                break;
            case CMD_Sensor_FREQUENCY_GET:
                if (iCollectionListener != null) {
                    byte[] accFreqByte = new byte[2];
                    System.arraycopy(data, 4, accFreqByte, 0, 2);
                    // Decoded little-endian and unsigned, so bytes 0x64 0x00 give 100, matching
                    // what SET_SENSOR_FREQUENCY sends.
                    int accFreq = ConvertUtils.bytesToUnsignedShortWithBufferLittleEndian(accFreqByte);
                    byte[] gyroFreqByte = new byte[2];
                    System.arraycopy(data, 6, gyroFreqByte, 0, 2);
                    int gyroFreq = ConvertUtils.bytesToUnsignedShortWithBufferLittleEndian(gyroFreqByte);

                    iCollectionListener.getSensorFrequency(accFreq, gyroFreq);

                }
                break;
        }
    }

    /**
     * Set and get subcommands for command 0x37 come in pairs, the get value being the set value
     * plus one.
     */
    private static final byte CMD_PPG_AUTOMATIC_COLLECTION_AUTO_PPG_SET = 0x21;
    private static final byte CMD_PPG_AUTOMATIC_COLLECTION_PPG_GET = 0x22;
    private static final byte CMD_PPG_FREQUENCY_PPG_SET = 0x15;
    private static final byte CMD_PPG_FREQUENCY_PPG_GET = 0x16;
    private static final byte CMD_OPEN_PPG_PPG_SET = 0x1D;
    private static final byte CMD_OPEN_PPG_PPG_GET = 0x1E;
    private static final byte CMD_OPEN_TEMPERATURE_SET = 0x1B;
    private static final byte CMD_OPEN_TEMPERATURE_GET = 0x1C;
    private static final byte CMD_OPEN_ACCELERATION_SET = 0x19;
    private static final byte CMD_OPEN_ACCELERATION_GET = 0x1A;
    private static final byte CMD_OPEN_GYROSCOPE_SET = 0x17;
    private static final byte CMD_OPEN_GYROSCOPE_GET = 0x18;
    private static final byte CMD_OPEN_PPG_RAWDATA_PPG_SET = 0x1F;
    private static final byte CMD_OPEN_PPG_RAWDATA_PPG_GET = 0x20;


    /**
     * Handles command 0x37 replies; every boolean result is true only when the status byte at
     * offset 4 equals 0x01, and unknown subcommands are ignored.
     */
    public static void handleCollection37Operations(byte[] data, int subCmd) {
        switch (subCmd) {
            // 设置PPG 自动采集开关回复
            case CMD_PPG_AUTOMATIC_COLLECTION_AUTO_PPG_SET:
                //0xAA 0x1 打开 0X00 关闭
                if (iCollectionListener != null)
                    iCollectionListener.setOpenPPGAutomaticCollection(data[4] == 0X01);
                break;
            case CMD_PPG_AUTOMATIC_COLLECTION_PPG_GET:
                //0xAA 0x1 打开 0X00 关闭
                if (iCollectionListener != null)
                    iCollectionListener.getPPGAutomaticCollection(data[4] == 0X01);
                break;
            //设置PPG 频率回复
            case CMD_PPG_FREQUENCY_PPG_SET:
                //0xAA 0x1 打开 0X00 关闭
                if (iCollectionListener != null)
                    iCollectionListener.setPPGFrequency(data[4] == 0X01);
                break;
            // 查询PPG 频率回复
            case CMD_PPG_FREQUENCY_PPG_GET:
                // The frequency is taken from offset 6, where SET_PPG_FREQUENCY placed it after
                // its two fixed bytes; it is passed on as a signed byte.
                if (iCollectionListener != null)
                    iCollectionListener.getPPGFrequency(data[6]);
                break;
            // 设置第1路 PPG 开关状态
            case CMD_OPEN_PPG_PPG_SET:
                //0xAA 0x1 打开 0X00 关闭
                if (iCollectionListener != null)
                    iCollectionListener.setOpenPPG(data[4] == 0X01);
                break;
            // 查询第1路 PPG 开关状态
            case CMD_OPEN_PPG_PPG_GET:
                //0xAA 0x1 打开 0X00 关闭
                if (iCollectionListener != null)
                    iCollectionListener.getOpenPPG(data[4] == 0X01);
                break;
            case CMD_OPEN_PPG_RAWDATA_PPG_SET:
                //0xAA 0x1 打开 0X00 关闭
                if (iCollectionListener != null)
                    iCollectionListener.setOpenPPGRAWData(data[4] == 0X01);
                break;
            case CMD_OPEN_PPG_RAWDATA_PPG_GET:
                if (iCollectionListener != null) {
                    byte[] timestampBytes = new byte[4];
                    System.arraycopy(data, 4, timestampBytes, 0, 4);
                    // Four bytes from offsets 4–7 are converted with ConvertUtils.BytesToInt, the
                    // same four positions that SET_OPEN_PPGRAWDATA fills with its timestamp.
                    int timestamp = ConvertUtils.BytesToInt(timestampBytes);
                    iCollectionListener.getPPGRAWData(timestamp);
                }
                break;
            // 设置温度开关状态
            case CMD_OPEN_TEMPERATURE_SET:
                //0xAA 0x1 打开 0X00 关闭
                if (iCollectionListener != null)
                    iCollectionListener.setOpenTemperature(data[4] == 0X01);
                break;
            // 查询温度开关状态
            case CMD_OPEN_TEMPERATURE_GET:
                //0xAA 0x1 打开 0X00 关闭
                if (iCollectionListener != null)
                    iCollectionListener.getOpenTemperature(data[4] == 0X01);
                break;
            // 设置加速度开关状态
            case CMD_OPEN_ACCELERATION_SET:
                //0xAA 0x1 打开 0X00 关闭
                if (iCollectionListener != null)
                    iCollectionListener.setOpenAcceleration(data[4] == 0X01);
                break;
            // 查询加速度开关状态
            case CMD_OPEN_ACCELERATION_GET:
                //0xAA 0x1 打开 0X00 关闭
                if (iCollectionListener != null)
                    iCollectionListener.getOpenAcceleration(data[4] == 0X01);
                break;
            // 设置陀螺仪开关状态
            case CMD_OPEN_GYROSCOPE_SET:
                //0xAA 0x1 打开 0X00 关闭
                if (iCollectionListener != null)
                    iCollectionListener.setOpenGyroScope(data[4] == 0X01);
                break;
            // 查询陀螺仪开关状态
            case CMD_OPEN_GYROSCOPE_GET:
                //0xAA 0x1 打开 0X00 关闭
                if (iCollectionListener != null)
                    iCollectionListener.getOpenGyroScope(data[4] == 0X01);
                break;
        }

    }

    /**
     * Copies one parsed extension record into the history bean according to its data type; the
     * parser must supply Integer values, since each is cast to int.
     */
    private static void handleParsedCommand(BluetoothCommand command, HistoryDataBean bean) {
        // Every case checks only for an empty list, so multi-value types need the parser to supply
        // all their values, otherwise get throws IndexOutOfBoundsException.
        List<Object> data = command.getParsedData();
        switch (command.getDataType()) {
            case 0x01: // 测量类型
                if (!data.isEmpty()) {
                    // An empty list leaves the bean unchanged, so a field keeps any value set by
                    // an earlier record.
                    bean.setMeasureType((int) data.get(0));
                }
                break;
            case 0x02: // 计步
                if (!data.isEmpty()) {
                    bean.setStepsPerUnitTime((int) data.get(0));
                }
                break;
            case 0x03: // 累积flag
                if (!data.isEmpty()) {
                    bean.setAccumulationFlag((int) data.get(0));
                }
                break;
            case 0x04: // 电池 %
                if (!data.isEmpty()) {
                    bean.setBatteryLevel((int) data.get(0));
                }
                break;
            case 0x05: // 电池 mV
                if (!data.isEmpty()) {
                    bean.setBatteryVoltage((int) data.get(0));
                }
                break;
            case 0x09: // 体温
                if (!data.isEmpty()) {
                    // All values are kept and stored as text, e.g. values 365 and 366 become the
                    // string "[365, 366]".
                    int[] temperatureData = new int[data.size()];
                    for (int i = 0; i < data.size(); i++) {
                        temperatureData[i] = (int) data.get(i);
                    }
                    bean.setTemperatureData(Arrays.toString(temperatureData));
                    Log.d("", "Temperature Data: " + Arrays.toString(temperatureData));
                }
                break;
            case 0x0A: // 步频最大值和最小值
                if (!data.isEmpty()) {
                    // Type 0x0A needs two values: the first is the maximum and the second the
                    // minimum.
                    bean.setStepRateMax((int) data.get(0));
                    bean.setStepRateMin((int) data.get(1));
                }
                break;
            case 0x0B: // 呼吸率和置信度
                if (!data.isEmpty()) {
                    bean.setBreathingRate((int) data.get(0));
                    bean.setBreathingRateConfidence((int) data.get(1));
                }
                break;
            case 0x0C: // 活动状态
                if (!data.isEmpty()) {
                    bean.setActivityStatus((int) data.get(0));
                }
                break;
            case 0x0D: // 热量
                if (!data.isEmpty()) {

                    // Type 0x0D needs three values, in the order total, basal and exercise
                    // calories.
                    bean.setTotalCalories((int) data.get(0));
                    bean.setBasalMetabolicCalories((int) data.get(1));
                    bean.setExerciseCalories((int) data.get(2));
                }
                break;
            case 0x0E: // 硬件ADT
                if (!data.isEmpty()) {
                    bean.setHardAdt((int) data.get(0));
                }
                break;
            // Unknown types are logged and skipped, so one unrecognized record does not stop the
            // remaining records from being applied.
            default:
                Log.d("", "Unknown command type: 0x" + String.format("", command.getDataType()));
                break;
        }
    }

    /**
     * Handles command 0x37 GoMore user replies: 0x23 reports success when the status byte is 0x00,
     * the opposite convention from the collection handlers.
     */
    public static void handleGoMoreUserInfo(byte[] data, int subCmd) {
        switch (subCmd) {
            case 0x23:
                if (iGoMoreUserListener != null)
                    iGoMoreUserListener.setUserInfoResult(data[4] == 0x00);
                break;
            case 0x24:
                if (iGoMoreUserListener != null) {
                    // Steps come from the two bytes at offsets 8–9, matching the step field
                    // SET_GOMORE_USER writes at payload offset 5 (frame offset 8).
                    int steps = ByteKit.getInstance().parseIntFromBytesSigned(data, 8, 2);
                    // Gender, height, weight and age are masked to 0–255, while year and month at
                    // offsets 10 and 11 are passed as raw signed bytes.
                    iGoMoreUserListener.getUserInfoResult(data[4] & 0xFF, data[5] & 0xFF, data[6] & 0xFF, data[7] & 0xFF, steps, data[10], data[11]);
                }
                break;
        }
    }

    /**
     * Each hard-line reply is first appended to command.txt with a "handleHardLine=" prefix, then
     * dispatched by subcommand.
     */
    public static void handleHardLine(byte[] data, int subCmd) {
        String hexString = CMDUtils.toHexString(data);
        ImageSaverUtil.saveImageToInternalStorage(mApplication, "handleHardLine=" + hexString + "", "", "command.txt", true);
        switch (subCmd) {
            case 0x06:
                if (iHardLineListener != null) {
                    byte[] exLiangBytes = new byte[4];
                    System.arraycopy(data, 4, exLiangBytes, 0, 4);
                    // The three four-byte values at offsets 4, 8 and 12 are each decoded with
                    // ConvertUtils.BytesToLong, so the frame must hold at least 17 bytes including
                    // the trailing byte at 16.
                    long exLiang = ConvertUtils.BytesToLong(exLiangBytes);

                    byte[] timeEndBytes = new byte[4];
                    System.arraycopy(data, 8, timeEndBytes, 0, 4);
                    long timeEnd = ConvertUtils.BytesToLong(timeEndBytes);

                    byte[] timeBytes = new byte[4];
                    System.arraycopy(data, 12, timeBytes, 0, 4);
                    long time = ConvertUtils.BytesToLong(timeBytes);
                    // The last value is treated as seconds: multiplying by 1000 turns it into the
                    // milliseconds DateUtils formats as "yyyy-MM-dd HH:mm".
                    iHardLineListener.getResult(exLiang, timeEnd, time, DateUtils.longToString(time * 1000, "yyyy-MM-dd HH:mm"), data[16]);
                }
                break;
            case 0x07:
                if (iHardLineListener != null)
                    iHardLineListener.clear(data[4] == 0x00);
                break;
        }
    }

    /**
     * Decodes a GoMore sleep frame whose first payload byte selects the record kind: 0 overview, 1
     * staging chunk, 2 no data, 3 upload finished; other kinds are ignored.
     */
    public static void handleGoMoreSleepOperations(byte[] data) {
        String hexString = CMDUtils.toHexString(data);
        ImageSaverUtil.saveImageToInternalStorage(mApplication, hexString + "", "", "command.txt", true);
        // 获取数据内容的起始索引
        int startIndex = 4;
        // Everything from offset 4 onward is the payload; a frame shorter than 4 bytes gives a
        // negative length and the array allocation throws.
        int dataLength = data.length - startIndex;
        byte[] payload = new byte[dataLength];
        System.arraycopy(data, startIndex, payload, 0, dataLength);
        ByteBuffer buffer = ByteBuffer.wrap(payload, 0, payload.length);
        // Multi-byte fields are little-endian, and getShort returns signed values, so a field of
        // 40000 would come out negative.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        short ucResType = (short) (buffer.get() & 0xff);
        // An overview needs 41 payload bytes: 1 type, two 4-byte timestamps, fifteen shorts (30
        // bytes) and the score and type bytes; fewer make ByteBuffer throw
        // BufferUnderflowException.
        if (ucResType == 0) {
            GoMoreSleep customType = new GoMoreSleep();
            customType.setResType(ucResType);
            customType.setStartTs(buffer.getInt());
            customType.setEndTs(buffer.getInt());
            customType.setNumEpochs(buffer.getShort());
            customType.setLatency(buffer.getShort());
            customType.setWakeTimes(buffer.getShort());
            customType.setTotalSleepTime(buffer.getShort());
            customType.setWaso(buffer.getShort());
            customType.setSleepPeriod(buffer.getShort());
            customType.setEfficiency(buffer.getShort());
            customType.setWakeRatio(buffer.getShort());
            customType.setRemRatio(buffer.getShort());
            customType.setLightRatio(buffer.getShort());
            customType.setDeepRatio(buffer.getShort());
            customType.setWakeNumMinutes(buffer.getShort());
            customType.setRemNumMinutes(buffer.getShort());
            customType.setLightNumMinutes(buffer.getShort());
            customType.setDeepNumMinutes(buffer.getShort());
            // Score and type are read unsigned, so 0xC8 becomes 200.
            customType.setScore((short) (buffer.get() & 0xff));
            customType.setType((short) (buffer.get() & 0xff));

            if (iGoMoreListener != null) iGoMoreListener.overviewOfSleep(customType);

        }
        // A staging chunk carries packet count, packet number and a stage count, followed by that
        // many one-byte stages; with 3 stages the payload is 1+4+4+1+1+1+3 = 15 bytes.
        if (ucResType == 1) {
            GoMoreSleep customType = new GoMoreSleep();
            customType.setResType(ucResType);
            customType.setStartTs(buffer.getInt());
            customType.setEndTs(buffer.getInt());
            customType.setPackNum((short) (buffer.get() & 0xff));
            customType.setPackNo((short) (buffer.get() & 0xff));
            // Read unsigned so up to 255 stages are allowed; a count larger than the bytes left
            // makes the loop throw BufferUnderflowException.
            short stageNum = (short) (buffer.get() & 0xff);
            customType.setStageNum(stageNum);
            short[] stages = new short[stageNum];
            for (short i = 0; i < stageNum; i++) stages[i] = (short) (buffer.get() & 0xff);
            customType.setStages(stages);
            if (iGoMoreListener != null) iGoMoreListener.sleepStaging(customType);

        }
        // Types 2 and 3 carry no fields; only the type byte is examined.
        if (ucResType == 2)
            if (iGoMoreListener != null) iGoMoreListener.noSleepData();

        if (ucResType == 3)
            if (iGoMoreListener != null) iGoMoreListener.dataUploadFinish();


    }

    /**
     * Handles GoMore key replies; both subcommands report success when the status byte is 0x00 and
     * hex-encode the reordered eight-byte value from getGomoreAuthorization.
     */
    public static void handleGoMoreKey(byte[] data, int subCmd) {
        String hexString = CMDUtils.toHexString(data);
        ImageSaverUtil.saveImageToInternalStorage(mApplication, "handleGoMoreKey=" + hexString + "", "", "command.txt", true);
        switch (subCmd) {
            case 0x03:
                if (iGoMoreKeyListener != null)
                    iGoMoreKeyListener.getGoMoreAuthorization(data[4] == 0x00, ConvertUtils.bytes2HexString(getGomoreAuthorization(data)));
            case 0x04:
                if (iGoMoreKeyListener != null)
                    iGoMoreKeyListener.setGoMoreAuthorization(data[4] == 0x00, ConvertUtils.bytes2HexString(getGomoreAuthorization(data)));
                break;
        }

    }

    /**
     * Works on the whole frame: command byte 0x61 at offset 2 with subcommand 0x00 at offset 3
     * forwards the key value at offset 4; other combinations are dropped.
     */
    public static void handlerKeyDown(byte[] customType) {
        if (customType[2] == 0x61) {
            if (iKeyDownListener != null && customType[3] == 0x00)
                iKeyDownListener.ringPushKeyDownResult(customType[4]);
        }
    }

    /**
     * Parses the trailing extension records of a history frame into dataBean, and does nothing
     * when customType is null.
     */
    public static void handlerextendedField(byte[] data, byte[] customType, HistoryDataBean dataBean) {
        if (customType == null) return;
        // 扩展字段位于固定头部与自定义类型之后
        int dataLength = data.length - (7 + customType.length + 22);
        // No extension bytes, or a frame shorter than the header, leaves the bean untouched.
        if (dataLength > 0) {
            byte[] customData = new byte[dataLength];
            System.arraycopy(data, 7 + customType.length + 22, customData, 0, customData.length);
            BluetoothCommandParser customParser = new BluetoothCommandParser();
            List<BluetoothCommand> customCommands = customParser.parseMultiple(customData);

            // Records are applied in order, so a later record of the same type overwrites the
            // value an earlier one set.
            for (BluetoothCommand command : customCommands) {
                handleParsedCommand(command, dataBean);
            }
        }
    }
}
