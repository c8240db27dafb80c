/*
 * Keeps a connected watch's on/off switches in step with the phone and answers queries about them.
 * Setters claim a static pending-callback slot, arm a 20 s timeout on a private HandlerThread,
 * send a DeviceCommand through TdDeviceMgr and may then store the value in per-device
 * SharedPreferences. Replies reach processReplyData, which routes by service and command id to a
 * deal method that cancels the timeout and completes the slot; if no reply comes, the handler
 * completes it with 9001. initSwitch either writes defaults and pushes them on a device's first
 * sync, or pushes the stored values again. Find-phone requests from the watch ring the phone at
 * full media volume for up to 13 s, and a connection-state receiver records the current and last
 * device.
 */
package com.altania.tddeviceswitchmgr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.altania.constants.ProductUtil;
import com.altania.datatype.HeartZoneConf;
import com.altania.tdbasemgr.IBaseResponseCallback;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.capability.CapabilityUtils;
import com.altania.tdcommonmodel.constants.ErrorConstants;
import com.altania.tdcommonmodel.constants.LocalBroadcast;
import com.altania.tdcommonmodel.datatypes.DeviceCapability;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tddataaccessmodel.sharedpreference.SharedPreferenceManager;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceCommand;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tddeviceswitchmgr.datatype.ActivityReminder;
import com.altania.tdfitnessmgr.deviceadapter.FitnessPackage;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdmgr.TdFontManager;
import com.altania.tdservicesmgr.remote.TdFitnessManager;
import com.altania.tdservicesmgr.remote.TdGeneralEventReportMgr;
import com.altania.tdservicesmgr.remote.parser.ParserInterface;
import com.altania.tdstressmgr.TdStressManager;
import com.altania.wear.IBaseCommonCallback;
import com.zenvolix.xintai.R;
import com.altania.wear.utils.TdCallbackUtil;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used as one shared instance from getInstance. Most pending state lives in static fields, so the
 * static nested handler can reach it directly. It reaches the manager itself through the static
 * instance field.
 */
public class TdDeviceSwitchManager implements ParserInterface {
    /**
     * What values for handler messages. The names of the 5.1.x and 5.7.x ids end in the service
     * and command ids of the requests they guard: 1/9, 1/30 and 7/36.
     */
    private static final int MSG_BT_LOST_REMIND_ENABLE_TIMEOUT = 0;

    private static final int MSG_5_1_9_TIMEOUT = 1;

    private static final int MSG_ACTIVITY_REMINDER_ENABLE_TIMEOUT = 2;

    private static final int MSG_5_1_30_TIMEOUT = 3;

    private static final int MSG_5_7_36_TIMEOUT = 4;

    private static final int MSG_FIND_PHONE_TIMEOUT = 5;

    private static final int MSG_CLOSE_BT_RING_TIMEOUT = 6;

    /**
     * How long a setter waits for the watch's reply before the handler completes its slot with
     * 9001.
     */
    private static final long WAITING_TIME = 20000L;

    /**
     * How long the find-phone ring may play before the handler stops it and sends service 11,
     * command 2 to the watch.
     */
    private static final long CLOSE_BT_RING_TIME = 13000L;

    /**
     * Used in two ways: as the longest time saveSwitchToSp blocks on its latch, and as the delay
     * before a request that found its slot busy is retried.
     */
    private static final long WAITING_TIMEOUT = 5000L;

    private static final String TAG = "TdDeviceSwitchManager";

    /**
     * The handler passes these result strings with code 9001. mInitialServiceCallback matches the
     * two command-specific ones to decide whether to resend SpO2.
     */
    private static final String TIME_OUT_5_1_30 = "5.1.30timeout";

    private static final String TIME_OUT_5_7_36 = "5.7.36timeout";

    private static final String TIME_OUT = "timeout";

    private static final String HANDLER_THREAD_NAME = "TdDeviceSwitchManager";

    /**
     * Hex payload for the service 11, command 2 request sent by stopFindPhone; it converts to
     * three bytes.
     */
    private static final String CMD_STRTING_FIND_PHONE = "010102";

    public static final Object INSTANCE_LOCK = new Object();

    /**
     * Pending-request slots, one per reply stream. A setter stores its caller here, and the
     * matching deal method or timeout hands over the result and sets the slot back to null. While
     * a slot is set, later requests on it are refused with 9003 or deferred.
     */
    public static IBaseResponseCallback btLostRemindEnableCallback;

    /**
     * Shared by setAutoLightScreenSwitch and setAllowHWHeathConnect, which are both sent as
     * service 1, command 9.
     */
    public static IBaseResponseCallback callbackFor5_1_9;

    public static IBaseResponseCallback activityReminderEnableCallback;

    /**
     * Shared by setSleepReminderSwitch and the older SpO2 path of setBloodOxgenMode, which are
     * both sent as service 1, command 30.
     */
    public static IBaseResponseCallback callbackFor5_1_30;

    /**
     * Used by setBloodOxgenMode when the device capability reports the newer SpO2 switch.
     */
    public static IBaseResponseCallback callbackFor5_7_36;

    /**
     * Keyed by a caller-chosen string. registerKitSleepWarningCallback keeps the first callback
     * for each key, and the connection receiver empties the map when a device reports state 3.
     */
    public static Map mKitSleepWarningCallbackList = new ConcurrentHashMap();

    /**
     * Created lazily under INSTANCE_LOCK; the handler's find-phone timeout reads it directly.
     */
    public static TdDeviceSwitchManager instance = null;

    /**
     * A single worker, so connection broadcasts are processed one at a time, in the order
     * received.
     */
    public ExecutorService mThreadService = Executors.newSingleThreadExecutor();

    /**
     * The last SpO2 state asked of setBloodOxgenMode. While it is true, a timed-out SpO2 request,
     * or a timed-out request on the shared 5.1.30 slot, is sent again by mInitialServiceCallback.
     */
    public boolean isSpo2SwitchOpen = false;

    /**
     * Music-stream volume saved when the find-phone ring starts. -1 means nothing is saved, so
     * restoring is skipped.
     */
    public int currentVolume = -1;

    /**
     * Set true when a ring is stopped and false when one starts; the 13 s timeout does nothing
     * once it is true.
     */
    public boolean isStopPlay = false;

    public MediaPlayer mediaPlayer = null;

    public TdDeviceSwitchManagerHandler mTdDeviceSwitchManagerHandler;

    public HandlerThread mHandlerThread;

    /**
     * Result sink for every request made during initial and reset sync. Results other than the two
     * SpO2-related timeout strings are only logged, so a failed or busy switch in that batch is
     * not retried.
     */
    public final IBaseResponseCallback mInitialServiceCallback = new IBaseResponseCallback() {
        @Override
        public void onResponse(int errorCode, Object result) {
            TdLogUtil.i(TAG, "Result: " + errorCode + " | " + result);
            if (result == null) {
                return;
            }
            // resend the SpO2 switch when its command timed out while it should be on
            if (result.equals(TIME_OUT_5_1_30) && isSpo2SwitchOpen) {
                // Cleared here because setBloodOxgenMode sets it again from its argument. As a
                // result, each further timeout while SpO2 is wanted on triggers another resend.
                isSpo2SwitchOpen = false;
                if (callbackFor5_7_36 != null) {
                    callbackFor5_7_36 = null;
                }
                // Trace for an old-protocol device: the handler calls this before clearing
                // callbackFor5_1_30, so the resend still finds that slot taken and
                // setBloodOxgenMode defers it by 5 s, by which time the slot is free. A 5.1.30
                // timeout from the sleep-warning switch also leads here while isSpo2SwitchOpen is
                // true.
                setDeviceSwitchEnable("auto_spo2_measure_enable", true,
                        mInitialServiceCallback, null);
            } else if (result.equals(TIME_OUT_5_7_36) && isSpo2SwitchOpen) {
                isSpo2SwitchOpen = false;
                if (callbackFor5_7_36 != null) {
                    callbackFor5_7_36 = null;
                }
                // The handler clears callbackFor5_7_36 before calling back, so this resend claims
                // the slot straight away.
                setDeviceSwitchEnable("auto_spo2_measure_enable", true,
                        mInitialServiceCallback, null);
            }
        }
    };

    /**
     * Result sink for calls that report through IBaseCommonCallback during reset sync; it only
     * logs.
     */
    public final IBaseCommonCallback mInitialCommonCallback = new IBaseCommonCallback() {
        @Override
        public void onResponse(int errorCode, String msg) {
            TdLogUtil.i(TAG, "onResponse: " + errorCode + " | " + msg);
        }
    };

    /**
     * Tracks the connected device from the connection-state broadcast. State 2 stores the device
     * as JSON under both curDeviceInfo and lastDeviceInfo in the current_connected_device store.
     * Any other state blanks curDeviceInfo, so lastDeviceInfo keeps the most recent device that
     * reached state 2.
     */
    public BroadcastReceiver mConnectStateChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent == null || intent.getAction() == null) {
                TdLogUtil.e(TAG, "mConnectStateChangedReceiver() intent is null");
                return;
            }

            // Work moves to the single-thread executor so that Gson serialization and the
            // preference writes run off the main thread, where receivers registered without a
            // handler run, and in arrival order.
            mThreadService.execute(new Runnable() {
                @Override
                public void run() {
                    String action = intent.getAction();
                    if (!action.equals("com.altania.bone.action.CONNECTION_STATE_CHANGED"))
                        TdLogUtil.i(TAG, "unknown broadcast.");
                    else {
                        DeviceInfo deviceInfo = intent.getParcelableExtra("deviceinfo");

                        if (deviceInfo == null) {
                            TdLogUtil.e(TAG, "handleConnectionStateChanged() deviceInfo is null");
                            return;
                        }

                        int connectState = deviceInfo.getDeviceConnectState();
                        TdLogUtil.i(TAG, "mConnectStateChangedReceiver(): "
                                + deviceInfo.getDeviceName() + "," + "state is " + connectState);
                        // State 3 drops every registered kit sleep-warning callback.
                        if (connectState == 3) {
                            mKitSleepWarningCallbackList.clear();
                        }
                        if (connectState == 2) {
                            SharedPreferenceManager.putInfoToSharedpreferences(
                                    "curDeviceInfo",
                                    new Gson().toJson(deviceInfo),
                                    "current_connected_device", context);
                            SharedPreferenceManager.putInfoToSharedpreferences(
                                    "lastDeviceInfo",
                                    new Gson().toJson(deviceInfo),
                                    "current_connected_device", context);
                        } else {
                            SharedPreferenceManager.putInfoToSharedpreferences(
                                    "curDeviceInfo", "",
                                    "current_connected_device", context);
                        }
                    }
                }
            });
        }
    };

    /**
     * Each construction starts a HandlerThread and registers the connection receiver. getInstance
     * makes one instance and returns it from then on.
     */
    public TdDeviceSwitchManager() {
        getHandler();
        registerConnectStateBroadcast();
    }

    /**
     * getInstance, get the instance of TdDeviceSwitchManager
     * 
     * @return the instance of TdDeviceSwitchManager
     */
    public static TdDeviceSwitchManager getInstance() {
        // The lock makes the null check and the creation one step, so concurrent first calls get
        // the same instance.
        synchronized (INSTANCE_LOCK) {
            if (instance == null) {
                instance = new TdDeviceSwitchManager();
            }
            return instance;
        }
    }

    /**
     * Entry point for watch replies. It drops null or timed-out frames and frames whose hex form
     * is four characters or shorter. It then reads byte 0 as the service id and byte 1 as the
     * command id: 1/9, 1/30 and 11/3 complete their pending slots, and 11/1 starts or stops the
     * phone ring using byte 4. Other commands under services 1 and 11 are dropped silently, and
     * other services are logged.
     */
    public void processReplyData(byte[] data) {
        if (data == null || TLVUtils.isTimeOut(data)) {
            TdLogUtil.i(TAG, "getResult isTimeout");
            return;
        }
        TdLogUtil.i(TAG, "getResult():" + HEXUtils.byteToHex(data));
        String dataString = HEXUtils.byteToHex(data);
        if (dataString == null || dataString.length() <= 4) {
            TdLogUtil.i(TAG, "getResult received tlv error");
            return;
        }

        TdLogUtil.i(TAG, "onResponse receive bluetooth data, serviceId: " + data[0] + " commandId: "
                + data[1]);
        byte serviceId = data[0];
        byte commandId = data[1];

        if (serviceId == 1) {
            if (commandId == 9) {
                deal5_1_9Data(data);
            } else if (commandId == 30) {
                deal5_1_30Data(data);
            }
        } else if (serviceId == 11) {
            if (commandId == 3) {
                dealBtLostRemindData(data);
            } else if (commandId == 1) {
                TdLogUtil.i(TAG, "5.11.1 dataValue ." + data[4]);
                // Byte 4 is 1 to start and 2 to stop; startOrStopFindPhone ignores any other
                // value.
                startOrStopFindPhone(data[4]);
            }
        } else {
            TdLogUtil.i(TAG, "onResponse receive bluetooth data, not support.");
        }
    }

    /**
     * ParserInterface callback. The DeviceInfo is not consulted, and the bytes go to
     * processReplyData.
     */
    @Override
    public void getResult(DeviceInfo info, byte[] data) {
        processReplyData(data);
    }

    /**
     * Returns the shared map field itself, so a caller's changes affect the registrations.
     */
    public Map getSleepWarningCallbackList() {
        return mKitSleepWarningCallbackList;
    }

    /**
     * initSwitch
     * 
     * @param deviceId String
     */
    public void initSwitch(String deviceId) {
        // Needs a non-empty id and an application context; otherwise it logs and does nothing.
        if (TextUtils.isEmpty(deviceId)) {
            TdLogUtil.e(TAG, "device id is empty in initDeviceSpWithId.");
            return;
        }
        if (BaseApplication.getContext() == null) {
            TdLogUtil.e(TAG, "Context is null in initDeviceSpWithId.");
            return;
        }
        // Each device's switches live in a private SharedPreferences file named by its id;
        // innerInit fills this store.
        SharedPreferences readSp = BaseApplication.getContext().getSharedPreferences(
                deviceId, Context.MODE_PRIVATE);
        innerInit(deviceId, readSp);
    }

    /**
     * registerKitSleepWarningCallback
     * 
     * @param key String
     * @param callback IBaseCommonCallback
     */
    public void registerKitSleepWarningCallback(String key, IBaseCommonCallback callback) {
        // The first callback registered under a key stays, and a later registration with the same
        // key is ignored rather than replacing it.
        if (mKitSleepWarningCallbackList.containsKey(key)) {
            return;
        }
        mKitSleepWarningCallbackList.put(key, callback);
    }

    /**
     * unregisterKitSleepWarningCallback
     * 
     * @param key String
     */
    public void unregisterKitSleepWarningCallback(String key) {
        mKitSleepWarningCallbackList.remove(key);
    }

    /**
     * query notification switch
     * 
     * @param deviceId String
     * @param showName String
     * @param callback IBaseCommonCallback
     */
    public void queryNotifySwitch(String deviceId, final String showName,
            IBaseCommonCallback callback) {
        // Reads the app-wide notification switch rather than a per-device value and reports it
        // with code 0 as {showName: 1} or {showName: 0}. Code 9000 is reported only if the JSON
        // cannot be built.
        boolean status = isOpenNotifySwitch();

        int defValue = status ? 1 : 0;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(showName, defValue);
        } catch (JSONException e) {
            TdLogUtil.e(TAG, "Construct result from sp error in querySettingFromDeviceSp.");
            callback.onResponse(9000,
                    ErrorConstants.getBTErrMsgByCode(9000));
            return;
        }
        callback.onResponse(0, jsonObject.toString());
    }

    /**
     * queryDeviceSwitch: query device switch status
     * 
     * @param deviceId the id of watch
     * @param name the name of switch which need to query
     * @param callback call back
     */
    public void queryDeviceSwitch(String deviceId, String name, IBaseCommonCallback callback) {
        TdLogUtil.i(TAG, "enter queryDeviceSwitch");
        if (callback == null) {
            TdLogUtil.e(TAG, "queryDeviceSwitch callback == null");
            return;
        }

        if (TextUtils.isEmpty(name)) {
            TdLogUtil.e(TAG, "queryDeviceSwitch name is empty ");
            callback.onResponse(2, "name is empty");
            return;
        }

        // Only these five stored keys can be queried; any other name returns code 2.
        switch (name) {
            case "sedentaryReminderSwitch":
            case "bloodOxygenSwitch":
            case "BTLostReminderSwitch":
            case "autoLightScreenSwitch":
            case "allowHwHealthConnect":
                querySettingFromDeviceSp(deviceId, name, callback);
                break;

            default:
                TdLogUtil.e(TAG, "the name does not match");
                callback.onResponse(2, "name does not match");
                break;
        }
    }

    /**
     * query device setting switch value
     * 
     * @param deviceId String
     * @param name String
     * @param callback IBaseCommonCallback
     */
    public void querySettingFromDeviceSp(String deviceId, String name, IBaseCommonCallback callback) {
        TdLogUtil.i(TAG, "Enter querySettingFromDeviceSp(): " + name);
        // -1 is treated as no stored value and reported as 9000. Otherwise the result is {name:
        // value}, for example {"bloodOxygenSwitch":1}.
        int intValue = SharedPreferenceManager.getInstance().getIntFromSp(deviceId, name);
        if (intValue == -1) {
            TdLogUtil.e(TAG, "Not a valid value for: " + name);
            callback.onResponse(9000,
                    ErrorConstants.getBTErrMsgByCode(9000));
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(name, intValue);
        } catch (JSONException e) {
            TdLogUtil.e(TAG, "Construct result from sp error in querySettingFromDeviceSp.");
            callback.onResponse(9000,
                    ErrorConstants.getBTErrMsgByCode(9000));
            return;
        }
        callback.onResponse(0, jsonObject.toString());
    }

    /**
     * query device setting switch and val for alarm
     * 
     * @param deviceId String
     * @param name String
     * @param callback IBaseCommonCallback
     */
    public void querySwitchAndVal(String deviceId, String name, IBaseCommonCallback callback) {
        // Each alarm name maps to a switch key and a threshold key in the device store. A name
        // that matches none of the three leaves value at -1 and returns 9000.
        int value = -1;
        int alarmVal = -1;
        switch (name) {
            case "minHeartRateAlarm":
                value = SharedPreferenceManager.getInstance().getIntFromSp(deviceId,
                        "staticMinHRAlarmSwitch");
                alarmVal = SharedPreferenceManager.getInstance().getIntFromSp(deviceId,
                        "staticMinHRAlarmThreshold");
                break;
            case "maxHeartRateAlarm":
                value = SharedPreferenceManager.getInstance().getIntFromSp(deviceId,
                        "staticMaxHRAlarmSwitch");
                alarmVal = SharedPreferenceManager.getInstance().getIntFromSp(deviceId,
                        "staticMaxHRAlarmThreshold");
                break;
            case "bloodOxygenAlarm":
                value = SharedPreferenceManager.getInstance().getIntFromSp(deviceId,
                        "bloodOxygenAlarmSwitch");
                alarmVal = SharedPreferenceManager.getInstance().getIntFromSp(deviceId,
                        "bloodOxygenAlarmThreshold");
                break;
        }
        if (value != -1) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(name, value);
                // The threshold is added as name + "Val" only when one is stored and the switch is
                // not 0. Example: maxHeartRateAlarm with switch 1 and threshold 150 yields
                // {"maxHeartRateAlarm":1,"maxHeartRateAlarmVal":150}; with switch 0 it yields
                // {"maxHeartRateAlarm":0}. A JSON failure here reports 9002.
                if (alarmVal != -1 && value != 0) {
                    jsonObject.put(name + "Val", alarmVal);
                }
            } catch (JSONException e) {
                TdLogUtil.e(TAG, "Construct result from sp error in querySettingFromDeviceSp.");
                callback.onResponse(9002,
                        ErrorConstants.getBTErrMsgByCode(9002));
                return;
            }
            callback.onResponse(0, jsonObject.toString());
        } else {
            TdLogUtil.e(TAG, "Not a valid value for: " + name);
            callback.onResponse(9000,
                    ErrorConstants.getBTErrMsgByCode(9000));
        }
    }

    /**
     * setNotificationSwitch
     * 
     * @param switchOn boolean
     * @param callback IBaseCommonCallback
     * @param countDownLatch CountDownLatch
     */
    public void setNotificationSwitch(boolean switchOn, IBaseCommonCallback callback,
            CountDownLatch countDownLatch) {
        // Stores the app-wide switch as 1 or 0 in AltaniaWearSp and reports 0 to the callback;
        // nothing is sent to the watch. Any exception while saving reports 1.
        try {
            TdLogUtil.i(TAG, "Set " + "notificationSwitch" + " successful.");
            SharedPreferenceManager.getInstance().saveValueToSp("AltaniaWearSp",
                    "notificationSwitch", switchOn ? 1 : 0);
            TdLogUtil.i(TAG, "Save " + "notificationSwitch" + " to deviceSp successful:",
                    switchOn);
            TdCallbackUtil.onResponseBaseCommonCallback(0, callback);

        } catch (Exception ex) {
            TdLogUtil.e(TAG, "set in 5s failed." + "notificationSwitch", ex.getMessage());
            TdCallbackUtil.onResponseBaseCommonCallback(1, callback);
        }
    }

    /**
     * isOpenNotifySwitch
     * 
     * @return whether the notification switch is on
     */
    public boolean isOpenNotifySwitch() {
        // Defaults to 1, so the switch counts as on until it is first saved.
        int status = SharedPreferenceManager.getInstance().getIntFromSp(BaseApplication.getContext(),
                "AltaniaWearSp", "notificationSwitch", 1);
        return status == 1;
    }

    /**
     * Dispatches a switch name to its setter, which sends the command and may then store the value
     * under its own key: sleep_warning_enable to sleepWarmSwitch, activity_reminder_enable to
     * sedentaryReminderSwitch, auto_spo2_measure_enable to bloodOxygenSwitch,
     * bt_lost_remind_enable to BTLostReminderSwitch, auto_light_screen_enable to
     * autoLightScreenSwitch, and is_enable_hwhealth to allowHwHealthConnect. A null callback
     * returns silently; empty or unknown names give code 2.
     */
    public void setDeviceSwitchEnable(String switchName, boolean isEnabled,
            IBaseResponseCallback callback, CountDownLatch countDownLatch) {
        TdLogUtil.i(TAG, "enter setDeviceSwitchEnable");
        if (callback == null) {
            TdLogUtil.e(TAG, "setDeviceSwitchEnable callback == null");
            return;
        }

        if (TextUtils.isEmpty(switchName)) {
            TdLogUtil.e(TAG, "setDeviceSwitchEnable name is empty ");
            callback.onResponse(2, "name is empty");
            return;
        }

        // Requests go only to the currently connected device. With none connected, the caller gets
        // 9998 and nothing is sent.
        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext())
                .getConnectDeviceInfoInner();
        if (deviceInfo == null) {
            TdLogUtil.e(TAG, "setDeviceSwitchEnable deviceInfo == null");
            callback.onResponse(9998, "DEVICE_NOT_CONNECTED");
            return;
        }

        switch (switchName) {
            case "sleep_warning_enable":
                setSleepReminderSwitch(isEnabled, callback, countDownLatch);
                break;

            case "activity_reminder_enable":
                setActivityReminder(isEnabled, callback, countDownLatch);
                break;

            case "auto_spo2_measure_enable":
                setBloodOxgenMode(isEnabled, callback, countDownLatch);
                break;

            case "bt_lost_remind_enable":
                setBtLostReminder(isEnabled, callback, countDownLatch);
                break;

            case "auto_light_screen_enable":
                setAutoLightScreenSwitch(isEnabled, callback, countDownLatch);
                break;

            case "is_enable_hwhealth":
                setAllowHWHeathConnect(isEnabled, callback, countDownLatch);
                break;

            default:
                TdLogUtil.e(TAG, "the name does not match");
                callback.onResponse(2, "name does not match");
                break;
        }
    }

    /**
     * handleActivityReminderResult
     * 
     * @param code int
     * @param result Object
     */
    public void handleActivityReminderResult(int code, Object result) {
        // Completes a request started by setActivityReminder with the given code and result. The
        // timeout is removed first so it cannot also fire, and the slot is then emptied for the
        // next request.
        TdLogUtil.i(TAG, "handleActivityReminderResult errorCode：" + code);
        if (mTdDeviceSwitchManagerHandler != null
                && mTdDeviceSwitchManagerHandler.hasMessages(MSG_ACTIVITY_REMINDER_ENABLE_TIMEOUT)) {
            mTdDeviceSwitchManagerHandler.removeMessages(MSG_ACTIVITY_REMINDER_ENABLE_TIMEOUT);
        }
        if (activityReminderEnableCallback != null) {
            activityReminderEnableCallback.onResponse(code, result);
            activityReminderEnableCallback = null;
        }
    }

    /**
     * deal5_1_9Data
     * 
     * @param data byte[]
     */
    public void deal5_1_9Data(byte[] data) {
        // errorCode starts at 100001 and is passed on unchanged unless byte 2 is 127, in which
        // case TdDeviceSwitchPackageUtil.getErrorCode supplies it. An exception while reading
        // leaves 100001 in place. The other deal methods use the same scheme.
        TdLogUtil.i(TAG, "deal5_1_9Data " + "5.1.9");
        int errorCode = 100001;
        try {
            // 127 at index 2 marks an error reply
            if (data[2] == 127) {
                errorCode = TdDeviceSwitchPackageUtil.getErrorCode(data);
                TdLogUtil.e(TAG, "deal5_1_9Data return errorCode:" + errorCode);
            }
        } catch (Exception e) {
            TdLogUtil.e(TAG, "deal5_1_9Data Exception" + e.getMessage());
        }

        // The timeout is removed before the callback runs, so a reply that arrives in time reaches
        // the caller once and the handler later finds nothing to do.
        if (mTdDeviceSwitchManagerHandler != null
                && mTdDeviceSwitchManagerHandler.hasMessages(MSG_5_1_9_TIMEOUT)) {
            mTdDeviceSwitchManagerHandler.removeMessages(MSG_5_1_9_TIMEOUT);
        }
        if (callbackFor5_1_9 != null) {
            callbackFor5_1_9.onResponse(errorCode, null);
            // Clearing the slot lets the next 1/9 request through. Until then,
            // setAutoLightScreenSwitch answers 9003 and setAllowHWHeathConnect waits.
            callbackFor5_1_9 = null;
        }

    }

    /**
     * deal5_1_30Data
     * 
     * @param data byte[]
     */
    public void deal5_1_30Data(byte[] data) {
        // Completes callbackFor5_1_30, which may belong to either the sleep-warning switch or an
        // old-protocol SpO2 request, since both use that slot.
        TdLogUtil.i(TAG, "deal5_1_30Data " + "5.1.30");
        int errorCode = 100001;

        try {
            if (data[2] == 127) {
                errorCode = TdDeviceSwitchPackageUtil.getErrorCode(data);
                TdLogUtil.e(TAG, "deal5_1_30Data return errorCode:" + errorCode);
            }
        } catch (Exception e) {
            TdLogUtil.e(TAG, "deal5_1_30Data Exception" + e.getMessage());
        }

        if (mTdDeviceSwitchManagerHandler != null
                && mTdDeviceSwitchManagerHandler.hasMessages(MSG_5_1_30_TIMEOUT)) {
            mTdDeviceSwitchManagerHandler.removeMessages(MSG_5_1_30_TIMEOUT);
        }
        if (callbackFor5_1_30 != null) {
            callbackFor5_1_30.onResponse(errorCode, null);
            callbackFor5_1_30 = null;
        }
    }

    /**
     * deal5_7_36Data
     * 
     * @param data byte[]
     */
    public void deal5_7_36Data(byte[] data) {
        // Completes the newer SpO2 request held in callbackFor5_7_36, with the same error-code
        // handling as deal5_1_9Data.
        TdLogUtil.i(TAG, "deal5_7_360Data " + "5_7_36");
        int errorCode = 100001;
        try {
            if (data[2] == 127) {
                errorCode = TdDeviceSwitchPackageUtil.getErrorCode(data);
                TdLogUtil.e(TAG, "deal5_7_36Data return errorCode:" + errorCode);
            }
        } catch (Exception e) {
            TdLogUtil.e(TAG, "deal5_7_36Data Exception" + e.getMessage());
        }

        if (mTdDeviceSwitchManagerHandler != null
                && mTdDeviceSwitchManagerHandler.hasMessages(MSG_5_7_36_TIMEOUT)) {
            mTdDeviceSwitchManagerHandler.removeMessages(MSG_5_7_36_TIMEOUT);
        }

        if (callbackFor5_7_36 != null) {
            callbackFor5_7_36.onResponse(errorCode, null);
            callbackFor5_7_36 = null;
        }
    }

    /**
     * dealBtLostRemindData
     * 
     * @param data byte[]
     */
    public void dealBtLostRemindData(byte[] data) {
        // Completes the BT-lost-reminder request; processReplyData reaches it for service 11,
        // command 3.
        TdLogUtil.i(TAG, "dealBtLostRemindData " + "5.11.3");
        int errorCode = 100001;
        try {
            if (data[2] == 127) {
                errorCode = TdDeviceSwitchPackageUtil.getErrorCode(data);
                TdLogUtil.e(TAG, "dealBtLostRemindData return errorCode:" + errorCode);
            }
        } catch (Exception e) {
            TdLogUtil.e(TAG, "dealBtLostRemindData Exception" + e.getMessage());
        }
        if (mTdDeviceSwitchManagerHandler != null
                && mTdDeviceSwitchManagerHandler.hasMessages(MSG_BT_LOST_REMIND_ENABLE_TIMEOUT)) {
            mTdDeviceSwitchManagerHandler.removeMessages(MSG_BT_LOST_REMIND_ENABLE_TIMEOUT);
        }
        if (btLostRemindEnableCallback != null) {
            btLostRemindEnableCallback.onResponse(errorCode, null);
            btLostRemindEnableCallback = null;
        }
    }

    /**
     * Creates the HandlerThread and its handler on the first call and returns the same handler
     * afterwards. Every timeout in this class is posted to it, so all of them fire on that thread.
     */
    public final TdDeviceSwitchManagerHandler getHandler() {
        if (mTdDeviceSwitchManagerHandler == null) {
            mHandlerThread = new HandlerThread(HANDLER_THREAD_NAME);
            mHandlerThread.start();
            mTdDeviceSwitchManagerHandler = new TdDeviceSwitchManagerHandler(
                    mHandlerThread.getLooper());
        }
        return mTdDeviceSwitchManagerHandler;
    }

    /**
     * Listens for the connection-state action, limited to senders holding
     * LocalBroadcast.PERMISSION_LOCAL_BROADCAST.
     */
    public final void registerConnectStateBroadcast() {
        IntentFilter connectStateFilter = new IntentFilter(
                "com.altania.bone.action.CONNECTION_STATE_CHANGED");
        connectStateFilter.addAction("com.altania.bone.action.CONNECTION_STATE_CHANGED");
        // Context.RECEIVER_EXPORTED exists only from API 33, so older versions use the overload
        // without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BaseApplication.getContext().registerReceiver(mConnectStateChangedReceiver,
                    connectStateFilter, LocalBroadcast.PERMISSION_LOCAL_BROADCAST, null,
                    Context.RECEIVER_EXPORTED);
        } else {
            BaseApplication.getContext().registerReceiver(mConnectStateChangedReceiver,
                    connectStateFilter, LocalBroadcast.PERMISSION_LOCAL_BROADCAST, null);
        }
    }

    /**
     * Uses the isSpInitialized flag to pick one of two paths: a first sync writes the default
     * values below and pushes them, and a later sync pushes what is stored. A null store does
     * nothing.
     */
    public final void innerInit(String deviceId, SharedPreferences sharedPreferences) {
        if (sharedPreferences == null) {
            TdLogUtil.e(TAG, "Current sharedPreferences is null in innerInit.");
            return;
        }
        if (sharedPreferences.getBoolean("isSpInitialized", false)) {
            TdLogUtil.i(TAG, "No need re-init for a bonded device in innerInit.");

            DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext())
                    .getConnectDeviceInfoInner(deviceId);
            if (ProductUtil.isSmartWatchProduct(deviceInfo)) {
                TdLogUtil.i(TAG, "isSmartWatch in innerInit.");
                try {
                    // A missing value reads as -1, so the reminder is sent as off.
                    boolean enable = sharedPreferences
                            .getInt("BTLostReminderSwitch", -1)
                            == 1;
                    // This is sent ahead of handleResetSettingFromSp, which sends the same switch
                    // again. If this reply has not arrived by then, that second request gets 9003,
                    // which mInitialServiceCallback only logs.
                    setDeviceSwitchEnable("bt_lost_remind_enable", enable,
                            mInitialServiceCallback, null);
                } catch (Exception ex) {
                    TdLogUtil.e(TAG, "SmartWatch Reset BtLossRemindSwitch error in innerInit.");
                }
            }

            handleResetSettingFromSp(deviceId, sharedPreferences);
            return;
        }

        // Defaults for a first sync. Thresholds of -1 mean none is set, and querySwitchAndVal
        // leaves them out of its result. The flags use 1 for on and 0 for off and match what
        // handleInitialSettingSend sends.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isSpInitialized", true);

        editor.putInt("staticMinHRAlarmSwitch", 0);
        editor.putInt("staticMinHRAlarmThreshold", -1);
        editor.putInt("staticMaxHRAlarmSwitch", 0);
        editor.putInt("staticMaxHRAlarmThreshold", -1);
        editor.putInt("bloodOxygenAlarmSwitch", 0);
        editor.putInt("bloodOxygenAlarmThreshold", -1);
        editor.putInt("bloodOxygenSwitch", 1);
        editor.putInt("sedentaryReminderSwitch", 0);
        editor.putInt("sleepWarmSwitch", 0);
        editor.putInt("continueMeasureHeartRateMode", 1);
        editor.putInt("TRUSleepSwitch", 1);
        editor.putInt("BTLostReminderSwitch", 1);
        editor.putInt("autoLightScreenSwitch", 1);
        editor.putInt("allowHwHealthConnect", 1);
        editor.putInt("stressAutoMeasurementSwitch", 1);
        // apply writes to disk asynchronously, but later reads of this store already see the new
        // values.
        editor.apply();
        handleInitialSettingSend(deviceId);
    }

    /**
     * Pushes the first-sync defaults to the watch one call after another without waiting for
     * replies. An exception stops the remaining calls and is logged.
     */
    public final void handleInitialSettingSend(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            TdLogUtil.e(TAG, "Invalid deviceId in handleInitialSettingSend.");
            return;
        }
        TdLogUtil.i(TAG, "init def switch");
        try {
            // The heart-rate reminders go out off, raise with 220 and down with 10 as their
            // values. The blood-oxygen low reminder is closed, and core sleep and continuous
            // heart-rate measurement are sent as 1.
            TdFontManager.getInstance().setLanguageAndUnit(deviceId, TdFontManager.getLanguage(), 0,
                    mInitialServiceCallback);
            // ///////////////////////////// set device switch to watch
            TdFitnessManager.getInstance().setHeartRateRemind("raise",
                    false, 220,
                    mInitialServiceCallback, null);
            TdFitnessManager.getInstance().setHeartRateRemind("down",
                    false, 10,
                    mInitialServiceCallback, null);
            TdFitnessManager.getInstance().closeBloodOxygenLowRemind(mInitialServiceCallback, null);
            TdFitnessManager.getInstance().sendSetCoreSleepEnable(1,
                    mInitialServiceCallback, null);
            TdFitnessManager.getInstance().sendSetContinueMeasureHeartRateEnable(
                    1, mInitialServiceCallback, null);
            // Several of these calls share a pending slot (sleep warning and old SpO2 use 5.1.30;
            // light screen and health connect use 1.9). Back to back, the later call in each pair
            // is deferred by 5 s, and mInitialServiceCallback only logs the results.
            setDeviceSwitchEnable("sleep_warning_enable", false,
                    mInitialServiceCallback, null);
            setDeviceSwitchEnable("auto_spo2_measure_enable", true,
                    mInitialServiceCallback, null);
            setDeviceSwitchEnable("activity_reminder_enable", false,
                    mInitialServiceCallback, null);
            setDeviceSwitchEnable("bt_lost_remind_enable", true,
                    mInitialServiceCallback, null);
            setDeviceSwitchEnable("auto_light_screen_enable", true,
                    mInitialServiceCallback, null);
            setDeviceSwitchEnable("is_enable_hwhealth", true,
                    mInitialServiceCallback, null);
            // Stress auto-monitoring is enabled last; the null argument is passed as is.
            TdStressManager.getInstance().enableStressAutoMonitor(deviceId, true, null,
                    mInitialServiceCallback, null);
        } catch (Exception ex) {
            TdLogUtil.e(TAG, "init default setting error", ex.getMessage());
        }
    }

    /**
     * Pushes the values stored for a device back to the watch, falling back to defaults for any
     * key never written. The isSpInitialized flag is written even if deviceId turns out empty and
     * nothing is sent.
     */
    public final void handleResetSettingFromSp(String deviceId, SharedPreferences sharedPreferences) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isSpInitialized", true);
        editor.apply();
        if (TextUtils.isEmpty(deviceId)) {
            TdLogUtil.e(TAG, "Invalid deviceId in handleInitialSettingSend.");
            return;
        }
        TdLogUtil.i(TAG, "init def switch form sp");
        try {
            TdFontManager.getInstance().setLanguageAndUnit(deviceId, TdFontManager.getLanguage(), 0,
                    mInitialServiceCallback);
            // ///////////////////////////// set device switch to watch
            boolean maxHRAlarmSwitch = sharedPreferences.getInt(
                    "staticMaxHRAlarmSwitch",
                    -1) == 1;
            // With first-sync defaults the switch is 0 and the threshold is -1, so the reminder
            // goes out off with -1 as its value. 0 is used only when no threshold key exists.
            int maxHRAlarmVal = sharedPreferences
                    .getInt("staticMaxHRAlarmThreshold",
                            0);
            TdFitnessManager.getInstance().setHeartRateRemind("raise",
                    maxHRAlarmSwitch, maxHRAlarmVal, mInitialServiceCallback, null);
            boolean minHRAlarmSwitch = sharedPreferences.getInt(
                    "staticMinHRAlarmSwitch",
                    -1) == 1;
            int minHRAlarmVal = sharedPreferences
                    .getInt("staticMinHRAlarmThreshold",
                            0);
            TdFitnessManager.getInstance().setHeartRateRemind("down",
                    minHRAlarmSwitch, minHRAlarmVal, mInitialServiceCallback, null);
            // Only an enabled alarm sends its threshold, falling back to 75 when none is stored;
            // otherwise the reminder is closed.
            boolean bloodOxAlarmSwitch = (sharedPreferences.getInt(
                    "bloodOxygenAlarmSwitch",
                    0) == 1);
            if (bloodOxAlarmSwitch) {
                TdFitnessManager.getInstance().openBloodOxygenLowRemind(
                        sharedPreferences.getInt("bloodOxygenAlarmThreshold",
                                75),
                        mInitialServiceCallback, null);
            } else {
                TdFitnessManager.getInstance().closeBloodOxygenLowRemind(mInitialServiceCallback,
                        null);
            }
            // Core sleep and continuous heart-rate mode are sent as the stored ints, not reduced
            // to booleans.
            TdFitnessManager.getInstance().sendSetCoreSleepEnable(sharedPreferences.getInt(
                    "TRUSleepSwitch", 1),
                    mInitialServiceCallback, null);
            TdFitnessManager.getInstance().sendSetContinueMeasureHeartRateEnable(
                    sharedPreferences.getInt("continueMeasureHeartRateMode",
                            1),
                    mInitialServiceCallback, null);
            // Each switch counts as on only when it is stored as exactly 1. These calls go through
            // setDeviceSwitchEnable, so they need a connected device and share the same pending
            // slots as the first-sync calls.
            setDeviceSwitchEnable("sleep_warning_enable", sharedPreferences.getInt(
                    "sleepWarmSwitch", 0) == 1,
                    mInitialServiceCallback, null);
            setDeviceSwitchEnable("auto_spo2_measure_enable", sharedPreferences
                            .getInt("bloodOxygenSwitch", 1) == 1,
                    mInitialServiceCallback, null);
            setDeviceSwitchEnable("activity_reminder_enable",
                    sharedPreferences.getInt("sedentaryReminderSwitch",
                            0) == 1,
                    mInitialServiceCallback, null);
            setDeviceSwitchEnable("bt_lost_remind_enable",
                    sharedPreferences.getInt("BTLostReminderSwitch",
                            1) == 1,
                    mInitialServiceCallback, null);
            setDeviceSwitchEnable("auto_light_screen_enable",
                    sharedPreferences.getInt("autoLightScreenSwitch",
                            1) == 1,
                    mInitialServiceCallback, null);
            setDeviceSwitchEnable("is_enable_hwhealth",
                    sharedPreferences.getInt("allowHwHealthConnect",
                            1) == 1,
                    mInitialServiceCallback, null);
            // Reset notification switch
            setNotificationSwitch(getInstance().isOpenNotifySwitch(), mInitialCommonCallback, null);

            // reset hr zone
            String heartRateInterval = sharedPreferences.getString("heartRateInterval",
                    "");
            // heartRateInterval holds a JSON object; an empty or missing string skips the zone
            // reset.
            if (!TextUtils.isEmpty(heartRateInterval)) {
                HeartZoneConf heartZoneConf = new HeartZoneConf();
                // Every key is read with getInt, so one missing or non-integer entry throws and
                // the whole zone config is skipped. The resets after it still run because this try
                // is nested.
                try {
                    JSONObject jsonObject = new JSONObject(heartRateInterval);
                    heartZoneConf.setFitnessThreshold(
                            jsonObject.getInt("fitnessThreshold"));
                    heartZoneConf.setWarmUpThreshold(
                            jsonObject.getInt("warmUpThreshold"));
                    heartZoneConf.setFatBurnThreshold(
                            jsonObject.getInt("fatBurnThreshold"));
                    heartZoneConf.setAerobicThreshold(
                            jsonObject.getInt("aerobicThreshold"));
                    heartZoneConf.setAnaerobicThreshold(
                            jsonObject.getInt("anaerobicThreshold"));
                    heartZoneConf.setMaxThreshold(
                            jsonObject.getInt("maxThreshold"));
                    heartZoneConf
                            .setWarningEnble(jsonObject.getInt("maxWarmSwitch") == 1);
                    heartZoneConf.setWarningLimitHR(
                            jsonObject.getInt("maxWarmThreshold"));
                    heartZoneConf.setClassifyMethod(jsonObject.getInt("classifyMethod"));
                    heartZoneConf.setMaxThreshold(jsonObject.getInt("maxValue"));
                    heartZoneConf.setRestHeartRate(jsonObject.getInt("resetValue"));
                    heartZoneConf.setAerobicBaseThreshold(
                            jsonObject.getInt("aerobicBaseThreshold"));
                    heartZoneConf.setAerobicAdvanceThreshold(
                            jsonObject.getInt("aerobicAdvThreshold"));
                    heartZoneConf.setLacticAcidThreshold(
                            jsonObject.getInt("lacticAcidThreshold"));
                    heartZoneConf.setAnaerobicBaseThreshold(
                            jsonObject.getInt("anaerobicBaseThreshold"));
                    heartZoneConf.setAnaerobicAdvanceThreshold(
                            jsonObject.getInt("anaerobicAdvThreshold"));
                    TdFitnessManager.getInstance().setHeartRateZoneConfig(heartZoneConf,
                            mInitialServiceCallback, null);
                } catch (Exception ex) {
                    TdLogUtil.w(TAG, "init heartZoneConf err", ex.getMessage());
                }
            }

            // Reset device general event report switch
            TdGeneralEventReportMgr.getInstance().changeDevEventReportSwitch(
                    BaseApplication.getContext().getPackageName(),
                    sharedPreferences.getInt("chargeReportSwitch",
                            2),
                    7, mInitialCommonCallback);
            // Like the call above, each report switch defaults to 2 when never stored. The last
            // argument differs for each key and is passed through as is. Results go to
            // mInitialCommonCallback, which only logs.
            TdGeneralEventReportMgr.getInstance().changeDevEventReportSwitch(
                    BaseApplication.getContext().getPackageName(),
                    sharedPreferences.getInt("wearStatusReportSwitch",
                            2),
                    2, mInitialCommonCallback);
            TdGeneralEventReportMgr.getInstance().changeDevEventReportSwitch(
                    BaseApplication.getContext().getPackageName(),
                    sharedPreferences.getInt("lowBatteryReportSwitch",
                            2),
                    1, mInitialCommonCallback);
            TdGeneralEventReportMgr.getInstance().changeDevEventReportSwitch(
                    BaseApplication.getContext().getPackageName(),
                    sharedPreferences.getInt("sleepReportSwitch",
                            2),
                    4, mInitialCommonCallback);
            TdGeneralEventReportMgr.getInstance().changeDevEventReportSwitch(
                    BaseApplication.getContext().getPackageName(),
                    sharedPreferences.getInt("exerciseReportSwitch",
                            2),
                    3, mInitialCommonCallback);

            // Reset stress auto-monitor switch
            TdStressManager.getInstance().enableStressAutoMonitor(
                    deviceId,
                    sharedPreferences.getInt("stressAutoMeasurementSwitch",
                            1) == 1,
                    null, mInitialServiceCallback, null);
        } catch (Exception ex) {
            TdLogUtil.e(TAG, "init default setting error", ex.getMessage());
        }
    }

    /**
     * Sends service 1, command 9 with payload 01 01 01 to turn auto light-screen on, or 01 01 00
     * to turn it off. setAllowHWHeathConnect uses the same slot and waits when it is busy; here a
     * busy slot gets an immediate 9003.
     */
    public final void setAutoLightScreenSwitch(final boolean is_open_auto_light_screen,
            final IBaseResponseCallback callback, final CountDownLatch countDownLatch) {
        TdLogUtil.i(TAG, "setAutoLightScreenSwitchStatus ".concat(String.valueOf(is_open_auto_light_screen)));
        if (callbackFor5_1_9 != null) {
            TdLogUtil.w(TAG, "setAutoLightScreenSwitchStatus waiting!");
            callback.onResponse(9003, "BUSY_ERROR");
            return;
        } else {
            callbackFor5_1_9 = callback;
        }
        // The timeout is armed before sending, so even a reply that comes back at once finds a
        // message to remove.
        if (mTdDeviceSwitchManagerHandler != null) {
            mTdDeviceSwitchManagerHandler
                    .sendEmptyMessageDelayed(MSG_5_1_9_TIMEOUT, WAITING_TIME);
        }
        DeviceCommand deviceCommand = new DeviceCommand();
        deviceCommand.setServiceID(1);
        deviceCommand.setCommandID(9);
        ByteBuffer buffer = ByteBuffer.allocate(3);
        buffer.put((byte) 1);
        buffer.put((byte) 1);
        if (is_open_auto_light_screen) {
            buffer.put((byte) 1);
        } else {
            buffer.put((byte) 0);
        }

        deviceCommand.setDataLen(buffer.array().length);
        deviceCommand.setDataContent(buffer.array());
        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendDeviceData(deviceCommand);
        // Stored only if the caller's latch is counted down within 5 s.
        saveSwitchToSp("autoLightScreenSwitch", is_open_auto_light_screen,
                countDownLatch);
    }

    /**
     * Sends service 11, command 3 with payload 01 01 01 for on or 01 01 00 for off;
     * dealBtLostRemindData answers it. A request made while one is pending gets 9003.
     */
    public final void setBtLostReminder(final boolean is_open_btlostremind,
            final IBaseResponseCallback callback, final CountDownLatch countDownLatch) {
        TdLogUtil.i(TAG, " setBTLostRemindEnable" + is_open_btlostremind);
        if (btLostRemindEnableCallback != null) {
            TdLogUtil.w(TAG, "setBTLostRemindEnable waiting!");
            callback.onResponse(9003, "busy, try again later");
            return;
        } else {
            btLostRemindEnableCallback = callback;
        }
        if (mTdDeviceSwitchManagerHandler != null) {
            mTdDeviceSwitchManagerHandler.sendEmptyMessageDelayed(MSG_BT_LOST_REMIND_ENABLE_TIMEOUT,
                    WAITING_TIME);
        }
        DeviceCommand deviceCommand = new DeviceCommand();
        deviceCommand.setServiceID(11);
        deviceCommand.setCommandID(3);
        ByteBuffer buffer = ByteBuffer.allocate(3);
        buffer.put((byte) 1);
        buffer.put((byte) 1);
        if (is_open_btlostremind) {
            buffer.put((byte) 1);
        } else {
            buffer.put((byte) 0);
        }
        deviceCommand.setDataLen(buffer.array().length);
        deviceCommand.setDataContent(buffer.array());
        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendDeviceData(deviceCommand);
        saveSwitchToSp("BTLostReminderSwitch", is_open_btlostremind, countDownLatch);
    }

    /**
     * Blocks the calling thread for up to 5 s on the caller's latch. It stores 1 or 0 under
     * switchName for the connected device only if the latch reaches zero in that time. Requests
     * that start within this class pass a null latch, so they change the watch but not the stored
     * value. Interruption is logged, and nothing is stored.
     */
    public final void saveSwitchToSp(String switchName, boolean isEnabled,
            CountDownLatch countDownLatch) {
        try {
            // The command has already been sent when waiting starts; something outside this method
            // must count the latch down.
            if (countDownLatch != null && countDownLatch.await(WAITING_TIMEOUT,
                    TimeUnit.MILLISECONDS)) {
                TdLogUtil.i(TAG, "Set " + switchName + " successful.");
                // The device id is read after the wait, so the value goes to whichever device is
                // connected at that moment.
                String deviceId = TdDeviceMgr
                        .getInstance(BaseApplication.getContext()).getConnectDeviceInfoInner()
                        .getDeviceIdentify();
                SharedPreferenceManager.getInstance().saveValueToSp(deviceId, switchName,
                        isEnabled ? 1 : 0);
                TdLogUtil.i(TAG, "Save " + switchName + " to deviceSp successful:", isEnabled);
            }
        } catch (InterruptedException e) {
            TdLogUtil.e(TAG, "set in 5s failed." + switchName);
        }
    }

    /**
     * Picks the newer 7/36 command when the capability flag is set and the older 1/30 command
     * otherwise. On the new path a busy slot gets 9003. On the old path, whose slot is shared with
     * the sleep-warning switch, the request is retried every 5 s until the slot is free.
     */
    public final void setBloodOxgenMode(final boolean is_open_spo2, final IBaseResponseCallback callback,
            final CountDownLatch countDownLatch) {
        TdLogUtil.i(TAG, "auto spo2 measure enable :" + is_open_spo2);
        // Recorded before the busy check, so even a refused or deferred request changes what
        // mInitialServiceCallback will resend after a timeout.
        isSpo2SwitchOpen = is_open_spo2;
        boolean isNewDevice = isSpO2SwitchNew();
        if (isNewDevice) {
            if (callbackFor5_7_36 != null) {
                TdLogUtil.w(TAG, "auto spo2 measure waiting!");
                callback.onResponse(9003, "BUSY_ERROR");
                return;
            } else {
                callbackFor5_7_36 = callback;
            }
            if (mTdDeviceSwitchManagerHandler != null) {
                mTdDeviceSwitchManagerHandler.sendEmptyMessageDelayed(MSG_5_7_36_TIMEOUT,
                        WAITING_TIME);
            }
        } else {
            if (callbackFor5_1_30 != null) {
                // retry after the pending 5.1.30 command had time to finish
                new CountDownTimer(WAITING_TIMEOUT, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        setBloodOxgenMode(is_open_spo2, callback, countDownLatch);
                    }
                }.start();
                return;
            } else {
                callbackFor5_1_30 = callback;
            }
            if (mTdDeviceSwitchManagerHandler != null) {
                mTdDeviceSwitchManagerHandler.sendEmptyMessageDelayed(MSG_5_1_30_TIMEOUT,
                        WAITING_TIME);
            }
        }
        // sendAutoSpoMeasureEnable checks the capability again and builds the matching command.
        sendAutoSpoMeasureEnable(is_open_spo2);
        saveSwitchToSp("bloodOxygenSwitch", is_open_spo2, countDownLatch);
    }

    public final void sendAutoSpoMeasureEnable(boolean switchStatus) {
        // check whether the device supports 5.7.36
        boolean isNewDevice = isSpO2SwitchNew();
        byte serviceId = 0;
        byte cmdId = 0;
        String param = "";
        DeviceCommand deviceCommand = new DeviceCommand();
        // The payload is pacType, pacID and the switch value joined as hex and converted to bytes;
        // DataLen comes from the converted length.
        String pacType = HEXUtils.intToHex(1);

        if ((isNewDevice)) {
            TdLogUtil.i(TAG, "new sendAutoSpoMeasureEnable status:", switchStatus);
            serviceId = 7;
            cmdId = 36;
            param = HEXUtils.intToHex(switchStatus ? 1 : 0);
            deviceCommand.setServiceID(serviceId);
            deviceCommand.setCommandID(cmdId);
        } else {
            TdLogUtil.i(TAG, "old sendAutoSpoMeasureEnable status:", switchStatus);
            serviceId = 1;
            cmdId = 30;
            // The older command carries 0x0A for on and 0x0B for off rather than 1 and 0.
            param = HEXUtils.intToHex(switchStatus ? 0x0A : 0x0B);
            deviceCommand.setServiceID(serviceId);
            deviceCommand.setCommandID(cmdId);
        }
        String pacID = HEXUtils.intToHex(1);
        String deviceCmd = pacType + pacID + param;
        byte[] sendContent = HEXUtils.hexToBytes(deviceCmd);
        deviceCommand.setDataLen(sendContent.length);
        deviceCommand.setDataContent(sendContent);
        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendDeviceData(deviceCommand);
    }

    /**
     * Returns false when no capability is known, which sends SpO2 requests down the older 1/30
     * path.
     */
    public final boolean isSpO2SwitchNew() {
        DeviceCapability da = CapabilityUtils.getDeviceCapability();
        return da != null && da.isSupportCycleBloodOxygenSwitch();
    }

    /**
     * Sends service 1, command 30 with 20 for on and 21 for off after pacType and pacID, and
     * stores the result under sleepWarmSwitch. It shares callbackFor5_1_30 with the older SpO2
     * path but refuses with 9003 instead of waiting.
     */
    public final void setSleepReminderSwitch(final boolean enable,
            final IBaseResponseCallback callback, final CountDownLatch countDownLatch) {
        TdLogUtil.i(TAG, "sleep warning enable :" + enable);
        if (callbackFor5_1_30 != null) {
            TdLogUtil.w(TAG, "sleep warning enable waiting!");
            callback.onResponse(9003, "BUSY_ERROR");
            return;
        } else {
            callbackFor5_1_30 = callback;
        }
        if (mTdDeviceSwitchManagerHandler != null) {
            mTdDeviceSwitchManagerHandler.sendEmptyMessageDelayed(MSG_5_1_30_TIMEOUT, WAITING_TIME);
        }
        DeviceCommand sleepWarningSwitch = new DeviceCommand();
        sleepWarningSwitch.setServiceID(1);
        sleepWarningSwitch.setCommandID(30);

        String pacType = HEXUtils.intToHex(1);
        String pacID = HEXUtils.intToHex(1);
        String dateValue = HEXUtils.intToHex(enable ? 20 : 21);

        String dateContent = pacType + pacID + dateValue;
        byte[] dateByte = HEXUtils.hexToBytes(dateContent);
        sleepWarningSwitch.setDataLen(dateByte.length);
        sleepWarningSwitch.setDataContent(dateByte);
        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendDeviceData(sleepWarningSwitch);
        saveSwitchToSp("sleepWarmSwitch", enable, countDownLatch);
    }

    /**
     * Sends service 7, command 7 with a payload that FitnessPackage builds from an
     * ActivityReminder with only its enabled flag set here. The result is stored under
     * sedentaryReminderSwitch. handleActivityReminderResult or the 20 s timeout frees the slot.
     */
    public final void setActivityReminder(final boolean reminderEnabled,
            final IBaseResponseCallback callback, final CountDownLatch countDownLatch) {
        TdLogUtil.i(TAG, "setActivityReminder activityReminder :" + reminderEnabled);

        if (activityReminderEnableCallback != null) {
            TdLogUtil.w(TAG, "setActivityReminder waiting!");
            callback.onResponse(9003, "BUSY_ERROR");
            return;
        } else {
            activityReminderEnableCallback = callback;
        }
        if (mTdDeviceSwitchManagerHandler != null) {
            mTdDeviceSwitchManagerHandler.sendEmptyMessageDelayed(MSG_ACTIVITY_REMINDER_ENABLE_TIMEOUT,
                    WAITING_TIME);
        }

        ActivityReminder activityReminder = new ActivityReminder();
        activityReminder.setEnabled(reminderEnabled);
        DeviceCommand connectCommand = new DeviceCommand();
        connectCommand.setServiceID(7);
        connectCommand.setCommandID(7);
        byte[] connectByte = FitnessPackage.setActivityReminder(activityReminder);
        connectCommand.setDataLen(connectByte.length);
        connectCommand.setDataContent(connectByte);
        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendDeviceData(connectCommand);
        saveSwitchToSp("sedentaryReminderSwitch", reminderEnabled, countDownLatch);
    }

    /**
     * Sends the same service 1, command 9 as the light-screen switch, with 01 01 03 for on and 01
     * 01 02 for off, and stores the result under allowHwHealthConnect.
     */
    public final void setAllowHWHeathConnect(final boolean isEnabled,
            final IBaseResponseCallback callback, final CountDownLatch countDownLatch) {
        TdLogUtil.i(TAG, "is_enable_hwhealth" + isEnabled);
        // This shares the callbackFor5_1_9 slot with setAutoLightScreenSwitch, so only one 1.9
        // request can be pending at a time. The reply carries no way to tell which switch it
        // answers. As with the old SpO2 switch, a busy slot defers the request by WAITING_TIMEOUT
        // (5 s) instead of refusing it, so the initial sync's health-connect switch, sent right
        // after the light-screen one, still reaches the watch.
        if (callbackFor5_1_9 != null) {
            TdLogUtil.w(TAG, "is_enable_hwhealth waiting!");
            new CountDownTimer(WAITING_TIMEOUT, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    setAllowHWHeathConnect(isEnabled, callback, countDownLatch);
                }
            }.start();
            return;
        } else {
            callbackFor5_1_9 = callback;
        }
        if (mTdDeviceSwitchManagerHandler != null) {
            mTdDeviceSwitchManagerHandler
                    .sendEmptyMessageDelayed(MSG_5_1_9_TIMEOUT, WAITING_TIME);
        }

        DeviceCommand allowHWHealthCommand = new DeviceCommand();
        allowHWHealthCommand.setServiceID(1);
        allowHWHealthCommand.setCommandID(9);
        ByteBuffer buffer = ByteBuffer.allocate(3);
        buffer.put((byte) 1);
        buffer.put((byte) 1);
        if (isEnabled) {
            buffer.put((byte) 3);
        } else {
            buffer.put((byte) 2);
        }
        allowHWHealthCommand.setDataLen(buffer.array().length);
        allowHWHealthCommand.setDataContent(buffer.array());
        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendDeviceData(allowHWHealthCommand);
        saveSwitchToSp("allowHwHealthConnect", isEnabled, countDownLatch);
    }

    /**
     * Handles the watch's find-phone request: 1 starts a looping ring at full music volume, 2
     * stops it and restores the volume, and any other value is ignored.
     */
    public final void startOrStopFindPhone(int dataValue) {
        TdLogUtil.i(TAG, "startOrStopFindPhone dataValue  " + dataValue);
        switch (dataValue) {
            case 1:
                // A new player is created for every start request. One that is already playing is
                // first stopped and released, and its saved volume is put back.
                if (mediaPlayer != null) {
                    startOrStopFindPhone(2);
                }
                // create returns null if the sound cannot be prepared; in that case the volume is
                // left alone and no timeout is armed.
                mediaPlayer = MediaPlayer
                        .create(BaseApplication.getContext(), R.raw.ring_vivid);
                if (mediaPlayer != null) {
                    mediaPlayer.setLooping(true);
                    // The volume is saved and raised before playback starts. Because any existing
                    // player was stopped above, the saved level is the user's rather than the
                    // maximum left by an earlier ring.
                    handleDeviceVolume(1);
                    mediaPlayer.start();
                    isStopPlay = false;
                    // Caps the ring at 13 s. Unless a stop has already come, the handler then
                    // sends the stop command to the watch and stops the ring locally.
                    if (mTdDeviceSwitchManagerHandler != null) {
                        mTdDeviceSwitchManagerHandler.sendEmptyMessageDelayed(
                                MSG_FIND_PHONE_TIMEOUT, CLOSE_BT_RING_TIME);
                    }
                }

                break;
            case 2:
                // isStopPlay is set only when a player existed. The volume is restored only when
                // a level was saved; if no ring was started, currentVolume is still -1.
                if (mTdDeviceSwitchManagerHandler != null) {
                    mTdDeviceSwitchManagerHandler.removeMessages(MSG_FIND_PHONE_TIMEOUT);
                }
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                    mediaPlayer = null;
                    isStopPlay = true;
                }
                // Runs even when no player existed; handleDeviceVolume then does nothing because
                // no level is saved.
                handleDeviceVolume(2);
                break;
            default:
                break;
        }
    }

    /**
     * Sends service 11, command 2 with the fixed payload. The handler calls this when a ring
     * reaches its 13 s limit.
     */
    public final void stopFindPhone() {
        if (mTdDeviceSwitchManagerHandler != null) {
            mTdDeviceSwitchManagerHandler.sendEmptyMessageDelayed(MSG_CLOSE_BT_RING_TIMEOUT,
                    WAITING_TIME);
        }

        DeviceCommand deviceCommand = new DeviceCommand();
        deviceCommand.setServiceID(11);
        deviceCommand.setCommandID(2);
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(CMD_STRTING_FIND_PHONE);

        // Two hex characters make one byte, so the six-character string gives a length of 3.
        deviceCommand.setDataLen(stringBuilder.length() / 2);
        deviceCommand.setDataContent(HEXUtils.hexToBytes(stringBuilder.toString()));
        TdLogUtil.i(TAG, " 5.11.2 deviceCommand: ", deviceCommand.toString());
        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendDeviceData(deviceCommand);
    }

    /**
     * 1 saves the current music-stream level and sets the maximum, and 2 puts the saved level back
     * once. Example: level 6 of 15 becomes 15 on start, with 6 saved; stop sets 6 and resets
     * currentVolume to -1, so a second stop changes nothing. Both show the system volume UI.
     */
    public final void handleDeviceVolume(int volume) {
        AudioManager audioManager = (AudioManager) BaseApplication.getContext()
                .getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        switch (volume) {
            case 1:
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_SHOW_UI);
                break;
            case 2:
                if (this.currentVolume != -1) {
                    audioManager
                            .setStreamVolume(AudioManager.STREAM_MUSIC, this.currentVolume, AudioManager.FLAG_SHOW_UI);
                    this.currentVolume = -1;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the HandlerThread from getHandler and completes pending slots that got no reply
     * within 20 s. It is static, so it reaches the callbacks through the static fields and the
     * manager through the static instance.
     */
    public static class TdDeviceSwitchManagerHandler extends Handler {
        public TdDeviceSwitchManagerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_BT_LOST_REMIND_ENABLE_TIMEOUT:
                    TdLogUtil.i(TAG, "MSG_BT_LOST_REMIND_ENABLE_TIMEOUT timeout.");
                    if (btLostRemindEnableCallback != null) {
                        // 9001 with "timeout" is the result for slots whose callers are not told
                        // which command timed out.
                        btLostRemindEnableCallback.onResponse(9001, TIME_OUT);
                        btLostRemindEnableCallback = null;
                    }
                    break;
                case MSG_ACTIVITY_REMINDER_ENABLE_TIMEOUT:
                    TdLogUtil.i(TAG, "MSG_ACTIVITY_REMINDER_ENABLE_TIMEOUT timeout.");
                    if (activityReminderEnableCallback != null) {
                        activityReminderEnableCallback.onResponse(9001,
                                TIME_OUT);
                        activityReminderEnableCallback = null;
                    }
                    break;
                case MSG_5_1_9_TIMEOUT:
                    TdLogUtil.i(TAG, "MSG_5_1_9_TIMEOUT timeout.");
                    if (callbackFor5_1_9 != null) {
                        callbackFor5_1_9.onResponse(9001, TIME_OUT);
                        callbackFor5_1_9 = null;
                    }
                    break;
                case MSG_5_1_30_TIMEOUT:
                    TdLogUtil.i(TAG, "MSG_5_1_30_TIMEOUT timeout.");
                    if (callbackFor5_1_30 != null) {
                        // The callback runs while the slot is still set, so it sees
                        // callbackFor5_1_30 as busy. For this reason mInitialServiceCallback's
                        // SpO2 resend is deferred by 5 s.
                        callbackFor5_1_30.onResponse(9001,
                                TIME_OUT_5_1_30);
                        callbackFor5_1_30 = null;
                    }
                    break;
                case MSG_5_7_36_TIMEOUT:
                    TdLogUtil.i(TAG, "MSG_5_7_36_TIMEOUT timeout.");
                    if (callbackFor5_7_36 != null) {
                        // Here the slot is emptied before the callback, so the callback can start
                        // a new 7/36 request right away.
                        IBaseResponseCallback pending = callbackFor5_7_36;
                        callbackFor5_7_36 = null;
                        pending.onResponse(9001,
                                TIME_OUT_5_7_36);
                    }
                    break;
                case MSG_FIND_PHONE_TIMEOUT:
                    TdLogUtil.i(TAG, "MSG_FIND_PHONE_TIMEOUT.");
                    // isStopPlay is true if a stop request from the watch already came. Otherwise
                    // the 11/2 command is sent and the ring is stopped here.
                    if (!instance.isStopPlay) {
                        instance.stopFindPhone();
                        instance.startOrStopFindPhone(2);
                    }
                    break;
                default:
                    TdLogUtil.w(TAG, "no support message : " + msg.what);
                    break;
            }
        }
    }
}
