/*
 * Connects app callbacks to a wearable device's heart-rate service (module 25). getResult receives
 * raw device bytes and routes them by the command byte at index 1. It either parses a TLV payload
 * on the calling thread or hands a binary frame to a single-thread executor. Heart-rate, RRI,
 * blood-oxygen and PPG/accelerometer/gyroscope results go out to static ConcurrentHashMaps of
 * callbacks keyed by caller-supplied IDs. Turning notifications on or off goes through
 * remindSwitchHeartRateForKit, which allows one pending request at a time in mSwitchCallback and
 * arms a 10-second timeout. That request is answered by the device reply, by timeout message 1001,
 * or by a connection broadcast with state 3, each ending in responseSwitchCallback.
 */
package com.altania.tdservicesmgr.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Message;

import com.google.gson.Gson;
import com.altania.datatype.BloodOxygenInfo;
import com.altania.datatype.HeartRateInfo;
import com.altania.tdbasemgr.IBaseResponseCallback;
import com.altania.tdbasemgr.TdBaseManager;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.constants.ErrorConstants;
import com.altania.tdcommonmodel.constants.LocalBroadcast;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.datatypes.TLV;
import com.altania.tdcommonmodel.datatypes.TLVException;
import com.altania.tdcommonmodel.datatypes.TLVFather;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceCommand;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdsensormgr.datatype.AccData;
import com.altania.tdsensormgr.datatype.GyroData;
import com.altania.tdsensormgr.datatype.PpgData;
import com.altania.tdsensormgr.datatype.SensorData;
import com.altania.tdservicesmgr.remote.parser.ParserInterface;
import com.altania.tdservicesmgr.remote.utils.RemoteUtils;
import com.altania.wear.IBaseCommonCallback;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：心率
 */
public class TdHeartRateManager extends TdBaseManager implements ParserInterface {

    private static final String TAG = "TdHeartRateManager";

    /**
     * Created on first use inside getInstance while holding lockObject.
     */
    public static TdHeartRateManager instance;
    /**
     * Guards singleton creation and the whole check-then-send sequence in
     * remindSwitchHeartRateForKit.
     */
    public static final Object lockObject = new Object();

    /**
     * One worker thread, so connection-state handling, blood-oxygen parsing and sensor frames run
     * one at a time in submission order. This keeps sensor frames adding to sensorData in the
     * order getResult received them.
     */
    public ExecutorService mThreadService = Executors.newSingleThreadExecutor();

    /**
     * The itemType of the last switch command sent (1 to 4), or 0. Only the disconnect path in the
     * broadcast receiver resets it to 0.
     */
    public int mSwitchStatus = 0;
    /**
     * These two locks serialize delivery of RRI and heart-rate notifications. The register and
     * unregister methods don't take them, so changes made during delivery follow
     * ConcurrentHashMap's weakly consistent iteration and raise no
     * ConcurrentModificationException.
     */
    public static final Object NOTIFICATION_RRI_INFO_LOCK = new Object();
    public static final Object NOTIFICATION_HR_INFO_LOCK = new Object();
    /**
     * Each of the four maps is keyed by a callbackId string. Values are IBaseResponseCallback,
     * except in mKitPPGCallbackList, which holds IBaseCommonCallback. The maps use raw Map types,
     * so every reader casts the value it reads.
     */
    public static Map mKitHeartRateCallbackList = new ConcurrentHashMap<>();
    public static Map mKitRRICallbackList = new ConcurrentHashMap<>();
    public static Map mKitPPGCallbackList = new ConcurrentHashMap<>();
    public static Map mKitBloodOxygenCallbackList = new ConcurrentHashMap<>();
    /**
     * The caller of the one switch request in flight. While it is non-null, every new switch
     * request is refused with 9003. Only responseSwitchCallback sets it back to null.
     */
    public static IBaseResponseCallback mSwitchCallback;
    /**
     * Each flag turns true only when an open reply for its kind reports success. It turns false on
     * a close reply or a connection broadcast with state 3.
     */
    public static volatile boolean isHealthRRIOpen;
    public static volatile boolean isHealthHeartRateOpen;
    /**
     * Collects PPG, accelerometer and gyroscope samples and their timestamps across many frames. A
     * type-99 frame sends the collected data and then calls reset.
     */
    public static SensorData sensorData = new SensorData();

    /**
     * onReceive only rejects a null intent or action. The actual handling is posted to
     * mThreadService, so it is ordered with the blood-oxygen and sensor tasks.
     */
    public BroadcastReceiver mConnectStateChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent == null || intent.getAction() == null) {
                TdLogUtil.e(TAG, new Object[]{"mConnectStateChangedReceiver() intent is null"});
                return;
            }

            mThreadService.execute(new Runnable() {
                @Override
                public void run() {
                    String action = intent.getAction();
                    switch (action) {
                        case "com.altania.bone.action.CONNECTION_STATE_CHANGED":
                            DeviceInfo deviceInfo = intent.getParcelableExtra("deviceinfo");
                            if (deviceInfo == null) {
                                TdLogUtil.e(TAG, new Object[]{"handleConnectionStateChanged() deviceInfo is null"});
                                return;
                            }

                            int state = deviceInfo.getDeviceConnectState();
                            TdLogUtil.i(TAG, new Object[]{"mConnectStateChangedReceiver(): " + deviceInfo.getDeviceName() + ",state is " + state});
                            // State 3 clears both flags and the heart-rate, RRI and blood-oxygen
                            // registrations, then answers any pending switch request with 9001.
                            // The PPG callback map and sensorData are left as they are.
                            if (state == 3) {
                                isHealthHeartRateOpen = false;
                                isHealthRRIOpen = false;
                                mKitHeartRateCallbackList.clear();
                                mKitRRICallbackList.clear();
                                mKitBloodOxygenCallbackList.clear();
                                responseSwitchCallback(9001, ErrorConstants.getBTErrMsgByCode(9001));
                                // Reset after answering the pending request. A device reply to the
                                // old command that arrives later then reaches the default case in
                                // handleRemindResult and changes no flag.
                                mSwitchStatus = 0;
                            }
                            break;
                        default:
                            TdLogUtil.i(TAG, "unknown broadcast.");
                            break;
                    }
                }
            });
        }
    };

    public TdDeviceMgr mTdDeviceMgr;

    /**
     * Each construction registers another receiver on the application context; getInstance builds
     * only one instance.
     */
    public TdHeartRateManager(Context context) {
        super(context);
        mTdDeviceMgr = TdDeviceMgr.getInstance(context);
        registerConnectStateBroadcast();
        TdLogUtil.i(TAG, "enter TdHeartRateManager!");
    }

    /**
     * Only broadcasts sent with LocalBroadcast.PERMISSION_LOCAL_BROADCAST are delivered. The
     * overload that takes receiver flags exists from API 33 (TIRAMISU) on, so older levels use the
     * four-argument form.
     */
    private void registerConnectStateBroadcast() {
        IntentFilter intentFilter = new IntentFilter("com.altania.bone.action.CONNECTION_STATE_CHANGED");
        intentFilter.addAction("com.altania.bone.action.CONNECTION_STATE_CHANGED");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BaseApplication.getContext().registerReceiver(mConnectStateChangedReceiver, intentFilter,
                    LocalBroadcast.PERMISSION_LOCAL_BROADCAST, null, Context.RECEIVER_EXPORTED);
        } else {
            BaseApplication.getContext().registerReceiver(mConnectStateChangedReceiver, intentFilter
                    , LocalBroadcast.PERMISSION_LOCAL_BROADCAST, null);
        }
    }


    /**
     * Locks on every call; the first call builds the instance from BaseApplication's context.
     */
    public static TdHeartRateManager getInstance() {
        synchronized (lockObject) {
            if (instance == null) {
                instance = new TdHeartRateManager(BaseApplication.getContext());
            }
            return instance;
        }
    }

    /**
     * The same value dealOpenOrCloseHeartRate sets as the service ID of outgoing commands.
     */
    @Override
    public Integer getModuleId() {
        return 25;
    }

    /**
     * Byte 1 is the command ID and byte 0 is never read here. Commands 6 and 7 carry binary frames
     * and skip TLV parsing. Every other command is hex-encoded and parsed as TLV from the third
     * byte on.
     */
    @Override
    public void getResult(DeviceInfo deviceInfo, byte[] data) {
        if (data == null || TLVUtils.isTimeOut(data)) {
            TdLogUtil.i(TAG, "getResult isTimeout");
            return;
        }

        TdLogUtil.i(TAG, "getResult():", HEXUtils.byteToHex(data));
        final String tlv = HEXUtils.byteToHex(data);

        // Each byte becomes two hex characters, so 4 characters or fewer means at most two bytes
        // and no payload. This also ensures data[1] and SensorDataRunnable's data[2] exist.
        if (tlv.length() <= 4) {
            TdLogUtil.e(TAG, new Object[]{"getResult received tlv error"});
            return;
        }

        try {
            byte commandId = data[1];
            if (commandId == 6) {
                // Sensor frames and blood-oxygen notices both finish on mThreadService. The TLV
                // commands below are handled on the caller's thread.
                mThreadService.execute(new SensorDataRunnable(data));
                return;
            } else if (commandId == 7) {
                handleBloodOxygenNotice(data);
                return;
            }
            //定义TLV解析类
            TLVUtils utils = new TLVUtils();
            // substring(4) drops the two header bytes, which are four hex characters.
            TLVFather father = utils.builderTlvList(tlv.substring(4));
            //获取上报的信息,包括结构体
            List<TLV> tlvList = father.getTlvs();
            List<TLVFather> tlvfatherList = father.getTlvfathers();
            // 获取上报的信息后做处理
            switch (commandId) {
                // The reply to a command sent by dealOpenOrCloseHeartRate.
                case 1:   //5.25.1  control heart rate collection)
                    handleRemindResult(tlvList);
                    break;

                case 2:    //5.25.2  get heart rate data
                    // 这里不做处理
                    TdLogUtil.i(TAG, "getResult COMMAND_ID_GET_HEART_RATE_INFO");
                    break;

                case 3: //5.25.3 reported heart rate
                    handleHeartRateNotice(tlvfatherList);
                    break;

                case 5: //5.25.5 push rri information
                    handleRriNotice(data, tlvList, tlvfatherList);
                    break;
                default:
                    TdLogUtil.i(TAG, "getResult default");
                    break;
            }
        } catch (TLVException e) {
            TdLogUtil.e(TAG, new Object[]{"getResult TLVException"});
        }
    }

    /**
     * 1001 is the message code passed to startCallbackTimeOut in remindSwitchHeartRateForKit. When
     * it arrives, the pending switch caller gets 9001 and the slot is freed.
     */
    @Override
    public void handleBaseHandlerMsg(Message msg) {
        switch (msg.what) {
            case 1001:
                responseSwitchCallback(9001, ErrorConstants.getBTErrMsgByCode(9001));
                break;
            default:
                break;
        }
    }

    /**
     * Reads two levels of nesting: each top-level structure holds child structures, and the TLVs
     * of each child fill one HeartRateInfo. Readings equal to 255 or not above 0 are dropped. The
     * resulting list, even when empty, goes to every heart-rate callback with code 100000.
     */
    public final void handleHeartRateNotice(List<TLVFather> tlvList) {
        List<HeartRateInfo> heartRateInfoList = new ArrayList<>();
        if (tlvList == null) {
            TdLogUtil.e(TAG, new Object[]{"handleHeartRateNotice tlvList is null"});
            return;
        }

        for (TLVFather father : tlvList) {
            List<TLVFather> tlvfathers = father.getTlvfathers();
            for (TLVFather heartRateTlv : tlvfathers) {
                List<TLV> tlvs = heartRateTlv.getTlvs();
                HeartRateInfo heartRateInfo = new HeartRateInfo();
                configHeartRateNotice(tlvs, heartRateInfo);
                // 过滤掉255和0的心率
                if ((heartRateInfo.getHeartRateInfo() != 255) && (heartRateInfo.getHeartRateInfo() > 0)) {
                    heartRateInfoList.add(heartRateInfo);
                } else {
                    TdLogUtil.warning("01", 1, TAG, "ignore hr info :" + heartRateInfo.getHeartRateInfo());
                }

            }
        }

        // Every callback receives the same list instance.
        synchronized (NOTIFICATION_HR_INFO_LOCK) {
            for (Object o : mKitHeartRateCallbackList.entrySet()) {
                Map.Entry pairs = (Map.Entry) o;
                IBaseResponseCallback getNotificationHrsCallback = (IBaseResponseCallback) pairs.getValue();
                if (getNotificationHrsCallback != null) {
                    getNotificationHrsCallback.onResponse(100000,
                            RemoteUtils.generateRetMap(heartRateInfoList, "notificationHeartRateInfo"));
                }
            }
        }
    }

    /**
     * The data is captured and all of the work runs on mThreadService. A tag-127 code of 107001 is
     * passed to each blood-oxygen callback, which is then removed. Any other code means the bytes
     * are read as a fixed binary reading.
     */
    public final void handleBloodOxygenNotice(final byte[] data) {
        if (data == null) {
            TdLogUtil.e(TAG, new Object[]{"data is null so return"});
            return;
        }

        mThreadService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any result other than 107001 takes the binary branch. This includes 0, which
                    // getErrorCode returns when no tag 127 is found or TLV parsing fails.
                    int mErrCode = getErrorCode(data);
                    if (mErrCode == 107001) {
                        TdLogUtil.i(TAG, "open blood is not home page");
                        Iterator mapIter = mKitBloodOxygenCallbackList.entrySet().iterator();
                        while (mapIter.hasNext()) {
                            Map.Entry pairs = (Map.Entry) mapIter.next();
                            IBaseResponseCallback mBloodOxygenCallback = (IBaseResponseCallback) pairs.getValue();
                            if (mBloodOxygenCallback != null) {
                                mBloodOxygenCallback.onResponse(107001, "OpenOrClose state");
                            }
                        }
                        // The map is cleared once every callback has been told about 107001.
                        mKitBloodOxygenCallbackList.clear();
                    } else {
                        //跳过命令字段
                        byte[] realData = new byte[data.length - 2];
                        // The payload after the two header bytes is one byte of blood oxygen, one
                        // byte of pulse rate, then four bytes of time. A payload shorter than 6
                        // bytes throws BufferUnderflowException, which the catch below handles,
                        // and no callback runs.
                        System.arraycopy(data, 2, realData, 0, data.length - 2);
                        ByteBuffer dataBuffer = ByteBuffer.wrap(realData);
                        // 低字节在前高字节在后
                        dataBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        BloodOxygenInfo bloodOxygenInfo = new BloodOxygenInfo();
                        byte[] pi = new byte[1];
                        dataBuffer.get(pi, 0, 1);
                        bloodOxygenInfo.setBloodOxygen(CommonUtil.bytesToInt(CommonUtil.getIntByte(pi)));
                        byte[] pulseRate = new byte[1];
                        dataBuffer.get(pulseRate, 0, 1);
                        bloodOxygenInfo.setHeartRateInfo(CommonUtil.bytesToInt(CommonUtil.getIntByte(pulseRate)));
                        byte[] utc = new byte[4];
                        dataBuffer.get(utc, 0, 4);
                        bloodOxygenInfo.setTimeInfo(CommonUtil.bytesToInt(CommonUtil.getIntByte(utc)));
                        // Serialized once, and the same JSON string goes to each callback with
                        // code 0.
                        Gson gson = new Gson();
                        String bloodOxygenInfoStr = gson.toJson(bloodOxygenInfo, BloodOxygenInfo.class);
                        Iterator mapIter = mKitBloodOxygenCallbackList.entrySet().iterator();
                        while (mapIter.hasNext()) {
                            Map.Entry pairs = (Map.Entry) mapIter.next();
                            IBaseResponseCallback mBloodOxygenCallback = (IBaseResponseCallback) pairs.getValue();
                            if (mBloodOxygenCallback != null) {
                                mBloodOxygenCallback.onResponse(0, bloodOxygenInfoStr);
                            }
                        }
                    }

                } catch (Exception e) {
                    // Any failure, including a short frame, is only logged, and callbacks hear
                    // nothing.
                    TdLogUtil.i(TAG, "Exception e:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Tag 3 sets the heart rate and tag 4 the time; other tags are logged and skipped. The tag-4
     * value is multiplied by 1000, so a parsed 1700 is stored as 1700000. parseLongByRadix returns
     * a long, so the product can't overflow. In int arithmetic it would overflow for any value
     * above 2147483.
     */
    public final void configHeartRateNotice(List<TLV> tlvList, HeartRateInfo heartRateInfo) {
        for (TLV heartRateTlv : tlvList) {
            int type = CommonUtil.parseIntByRadix(heartRateTlv.getTag());
            switch (type) {
                case 3:
                    heartRateInfo.setHeartRateInfo(CommonUtil.parseIntByRadix(heartRateTlv.getValue()));
                    break;

                case 4:
                    heartRateInfo.setTimeInfo(CommonUtil.parseLongByRadix(heartRateTlv.getValue()) * 1000);
                    break;

                default:
                    TdLogUtil.w(TAG, new Object[]{"handleHeartRateNotice default"});
                    break;
            }

        }
    }

    /**
     * Takes the device's result code from tag 127. If several tag-127 entries appear, the last one
     * wins; with none, info stays 0 and counts as success. It then updates the flags for the
     * pending switch and answers its caller.
     */
    public final void handleRemindResult(List<TLV> tlvList) {
        int info = 0;
        if (tlvList == null) {
            TdLogUtil.e(TAG, new Object[]{"handleRemindResult tlvList is null"});
            return;
        }
        for (TLV remindTlv : tlvList) {
            int b = CommonUtil.parseIntByRadix(remindTlv.getTag());
            switch (b) {
                case 127:
                    info = CommonUtil.parseIntByRadix(remindTlv.getValue());
                    break;

                default:
                    TdLogUtil.w(TAG, new Object[]{"handleRemindResult default"});
                    break;
            }
        }

        TdLogUtil.i(TAG, "5.25.1, handleRemindResult info: " + info + " mSwitchStatus: " + mSwitchStatus);
        // mSwitchStatus holds the itemType last sent by dealOpenOrCloseHeartRate, so the device
        // reply is matched to that request: 1 opens and 2 closes heart rate, 3 opens and 4 closes
        // RRI. An open only sets its flag when the device reports success; a close always clears it.
        boolean isSuccess = info == 0 || info == 100000;
        switch (mSwitchStatus) {
            case 1:
                if (isSuccess) {
                    isHealthHeartRateOpen = true;
                }
                break;
            case 2:
                isHealthHeartRateOpen = false;
                mKitHeartRateCallbackList.clear();
                break;
            case 3:
                if (isSuccess) {
                    isHealthRRIOpen = true;
                }
                break;
            case 4:
                isHealthRRIOpen = false;
                mKitRRICallbackList.clear();
                break;
            default:
                break;
        }

        // The pending caller receives the device's raw code, with ErrorConstants supplying the
        // message for it.
        responseSwitchCallback(info, ErrorConstants.getBTErrMsgByCode(info));

    }


    /**
     * Delivery is serialized by NOTIFICATION_RRI_INFO_LOCK. parseRriTlvCallback returns true when
     * it sent no code-0 result to that callback.
     */
    public final void handleRriNotice(byte[] data, List<TLV> tlvList, List<TLVFather> tlvfathersList) {
        synchronized (NOTIFICATION_RRI_INFO_LOCK) {
            TdLogUtil.d(TAG, "5.25.5 original data ");
            // Each RRI callback parses the same TLVs on its own; an error or unknown tag for one
            // callback is logged and the loop goes on to the remaining callbacks.
            for (Object o : mKitRRICallbackList.entrySet()) {
                Map.Entry pairs = (Map.Entry) o;
                IBaseResponseCallback getNotificationRriCallback = (IBaseResponseCallback) pairs.getValue();
                if (getNotificationRriCallback != null) {
                    boolean end = parseRriTlvCallback(tlvList, tlvfathersList, getNotificationRriCallback);
                    if (end) {
                        TdLogUtil.w(TAG, new Object[]{"5.25.5 rri parse ended without data"});
                    }
                }
            }
        }
    }

    /**
     * Fills one RRI list item: tag 4 becomes rri_value and tag 5 becomes rri_sqi. Other tags are
     * only logged, so an item with neither tag becomes an empty JSON object.
     */
    public final void dealRriTypeMessage(JSONObject wearInfoRriJSON, TLV tlvs) throws JSONException {
        int type = CommonUtil.parseIntByRadix(tlvs.getTag());
        switch (type) {
            case 4:
                TdLogUtil.i(TAG, "5.25.5 parse rri_value :" + tlvs.getValue());
                wearInfoRriJSON.put("rri_value", CommonUtil.parseIntByRadix(tlvs.getValue()));
                break;
            case 5:
                TdLogUtil.i(TAG, "5.25.5 rri_sqi: " + tlvs.getValue());
                wearInfoRriJSON.put("rri_sqi", CommonUtil.parseIntByRadix(tlvs.getValue()));
                break;
            default:
                TdLogUtil.i(TAG, "5.25.5 parse default");
                break;
        }
    }

    /**
     * Uses the same two-level nesting as heart rate, turning each child structure into one object
     * in rri_list, in order. For example, one top-level structure with three children gives an
     * rri_list of three objects. A JSONException is passed up to parseRriTlvCallback.
     */
    public final void parseRriMessage(List<TLVFather> tlvfatherList, JSONObject mJsonObject) throws JSONException {
        JSONArray wearsInfo = new JSONArray();
        for (TLVFather father : tlvfatherList) {
            List<TLVFather> tlvfathers = father.getTlvfathers();
            for (TLVFather rriResult : tlvfathers) {
                List<TLV> tlvs = rriResult.getTlvs();
                TdLogUtil.i(TAG, "5.25.5 struct : init create");
                JSONObject wearInfoRriJSON = new JSONObject();
                for (TLV rriTLV : tlvs) {
                    dealRriTypeMessage(wearInfoRriJSON, rriTLV);
                }
                wearsInfo.put(wearInfoRriJSON);
            }
        }
        mJsonObject.put("rri_list", wearsInfo);
        TdLogUtil.i(TAG, "5.25.5 RRI result :" + mJsonObject.toString());
    }

    /**
     * Returns true for tag 127, after sending the device's code to the callback, and for any
     * unknown tag. Returns false after copying tag 1, 6, 7 or 8 into mJsonObject.
     */
    public final boolean isRriTlvErrorCode(IBaseResponseCallback getNotificationRriCallback, JSONObject mJsonObject, TLV remindTlv) throws JSONException {
        int type = CommonUtil.parseIntByRadix(remindTlv.getTag());
        switch (type) {
            case 127:
                int info = CommonUtil.parseIntByRadix(remindTlv.getValue());
                TdLogUtil.e(TAG, new Object[]{"5.25.5 device push err code :" + info});
                // The device's code is sent as the response code. If other top-level tags in the
                // same message are known, this callback also receives a code-0 result afterwards.
                getNotificationRriCallback.onResponse(info, RemoteUtils.generateRetMap("device test error", "registerNotificationPressCallBack"));
                return true;
            case 1:
                mJsonObject.put("rri_time", CommonUtil.parseIntByRadix(remindTlv.getValue()));
                break;
            case 6:
                mJsonObject.put("rri_intensity", CommonUtil.parseIntByRadix(remindTlv.getValue()));
                break;
            case 7:
                mJsonObject.put("rri_acc_state", CommonUtil.parseIntByRadix(remindTlv.getValue()));
                break;
            case 8:
                mJsonObject.put("rri_motion_state", CommonUtil.parseIntByRadix(remindTlv.getValue()));
                break;
            default:
                // 未知的tag按错误处理
                return true;
        }

        return false;
    }

    /**
     * Returns false only after sending a code-0 result. Returns true when no top-level tag was
     * known, or after a JSONException has been answered with 125001. For example, top-level tags
     * {1, 127} send the tag-127 code, store rri_time, build rri_list, send code 0 and return
     * false.
     */
    public final boolean parseRriTlvCallback(List<TLV> tlvList, List<TLVFather> tlvfatherList, IBaseResponseCallback getNotificationRriCallback) {
        JSONObject mJsonObject = new JSONObject();
        try {
            // Every top-level TLV is read first; if any was a known field, the nested rri_list
            // is built and the result is sent once with all collected fields.
            boolean hasField = false;
            for (TLV rriResult : tlvList) {
                boolean isError = isRriTlvErrorCode(getNotificationRriCallback, mJsonObject, rriResult);
                if (!isError) {
                    hasField = true;
                    continue;
                }
                TdLogUtil.e(TAG, new Object[]{"5.25.5 parse tlv.value :" + rriResult.getValue()});
            }
            if (hasField) {
                TdLogUtil.i(TAG, "5.25.5 create rrl_list : init create");
                parseRriMessage(tlvfatherList, mJsonObject);

                // The whole JSON object is sent as a string, wrapped by
                // RemoteUtils.generateRetMap.
                getNotificationRriCallback.onResponse(0, RemoteUtils.generateRetMap(mJsonObject.toString(), "registerNotificationPressCallBack"));
                return false;
            }
        } catch (JSONException e) {
            getNotificationRriCallback.onResponse(125001, RemoteUtils.generateRetMap("param is error", "registerNotificationPressCallBack"));
        }
        return true;
    }


    /**
     * Builds command 1 for service 25 whose payload is one TLV: tag 1, a length of 1, and the
     * value mopenStatus. dataLen is the payload's byte count, half the hex string's length; a
     * 6-character string gives 3.
     */
    public final void dealOpenOrCloseHeartRate(int serviceID, int mopenStatus) {
        DeviceCommand deviceCommand = new DeviceCommand();
        deviceCommand.setServiceID(25);
        deviceCommand.setCommandID(1);
        String aliveTime = HEXUtils.intToHex(mopenStatus);
        String aliveTimeLength = HEXUtils.getTotalLengthHex(1);
        String qhAliveTimeTag = HEXUtils.intToHex(1);

        StringBuilder sb = new StringBuilder(16);
        sb.append(qhAliveTimeTag);
        sb.append(aliveTimeLength);
        sb.append(aliveTime);

        deviceCommand.setDataLen(sb.length() / 2);
        deviceCommand.setDataContent(HEXUtils.hexToBytes(sb.toString()));
        // Recorded before sending so handleRemindResult can tell which switch the device's reply
        // belongs to.
        mSwitchStatus = mopenStatus;
        mTdDeviceMgr.sendDeviceData(deviceCommand);
        TdLogUtil.i(TAG, "5.25.1:", deviceCommand.toString());
    }

    /**
     * Byte 2 picks the frame type, and the bytes from index 3 on are read little-endian. Types 10,
     * 20 and 30 add samples, types 11, 21 and 31 set timestamps, and type 99 sends the collected
     * sensorData to every PPG callback before resetting it.
     */
    public static class SensorDataRunnable implements Runnable {
        public byte[] data;

        public SensorDataRunnable(byte[] data) {
            this.data = data;
        }

        @Override
        public void run() {
            try {
                // getResult's length check guarantees that index 2 exists.
                final byte type = data[2];
                //跳过命令字段
                final byte[] realData = new byte[data.length - 3];
                System.arraycopy(data, 3, realData, 0, data.length - 3);
                final ByteBuffer buffer = ByteBuffer.wrap(realData);
                // 低字节在前高字节在后
                buffer.order(ByteOrder.LITTLE_ENDIAN);

                switch (type) {
                    case 10:
                        // Reads at most 16 PPG samples. Each is eight ints (32 bytes) plus 24
                        // skipped bytes, 56 bytes in all, so a full frame carries 896 bytes after
                        // the header. If the data runs out, BufferUnderflowException goes to the
                        // catch below, and samples already added stay in sensorData.
                        for (int i = 0; i <= 15; i++) {
                            final int ambgreen1 = buffer.getInt();
                            final int green1 = buffer.getInt();
                            final int green2 = buffer.getInt();
                            final int ambgreen2 = buffer.getInt();
                            final int ambir = buffer.getInt();
                            final int ir = buffer.getInt();
                            final int red = buffer.getInt();
                            final int ambred = buffer.getInt();

                            // An all-zero sample at index 5 clears every PPG sample in sensorData,
                            // including those from earlier frames. An all-zero sample at any other
                            // index only stops reading this frame.
                            if (i == 5 && (ambgreen1 | green1 | green2 | ambgreen2 | ambir | ir | red | ambred) == 0) {
                                sensorData.getPpgs().clear();
                                return;
                            } else if ((ambgreen1 | green1 | green2 | ambgreen2 | ambir | ir | red | ambred) == 0) {
                                return;
                            }

                            // skip rsv
                            ((Buffer) buffer).position(buffer.position() + 24);

                            PpgData ppgData = new PpgData();
                            ppgData.setAmbgreen1(ambgreen1);
                            ppgData.setGreen1(green1);
                            ppgData.setGreen2(green2);
                            ppgData.setAmbgreen2(ambgreen2);
                            ppgData.setAmbir(ambir);
                            ppgData.setIr(ir);
                            ppgData.setRed(red);
                            ppgData.setAmbred(ambred);
                            sensorData.getPpgs().add(ppgData);
                        }
                        break;
                    case 20:
                        int len = 50;
                        // i runs from 0 to 50, so up to 51 samples of three shorts each, 306
                        // bytes. An all-zero sample ends the frame early.
                        for (int i = 0; i <= len; i++) {
                            final short x = buffer.getShort();
                            final short y = buffer.getShort();
                            final short z = buffer.getShort();
                            if ((x | y | z) == 0) {
                                return;
                            }

                            AccData accData = new AccData();
                            accData.setX(x);
                            accData.setY(y);
                            accData.setZ(z);
                            sensorData.getAccs().add(accData);
                        }
                        break;
                    case 30:
                        // Up to 11 samples of three shorts each, 66 bytes, also ending at the
                        // first all-zero sample.
                        for (int i = 0; i <= 10; i++) {
                            final short a = buffer.getShort();
                            final short b = buffer.getShort();
                            final short r = buffer.getShort();
                            if ((a | b | r) == 0) {
                                return;
                            }

                            GyroData gyroData = new GyroData();
                            gyroData.setA(a);
                            gyroData.setB(b);
                            gyroData.setR(r);
                            sensorData.getGyros().add(gyroData);
                        }
                        break;
                    case 11:
                        // Types 11, 21 and 31 each read one 8-byte little-endian long.
                        sensorData.getTimestamps().setPpgTimestamp(buffer.getLong());
                        break;
                    case 21:
                        sensorData.getTimestamps().setAccTimestamp(buffer.getLong());
                        break;
                    case 31:
                        sensorData.getTimestamps().setGyroTimestamp(buffer.getLong());
                        break;
                    case 99:
                        // Each callback gets its own Gson serialization of the same data, because
                        // reset runs only after the loop. With no PPG callbacks registered, the
                        // collected data is discarded.
                        for (Object mapObject : mKitPPGCallbackList.entrySet()) {
                            Map.Entry pairs = (Map.Entry) mapObject;
                            IBaseCommonCallback mBaseCommonCallback = (IBaseCommonCallback) pairs.getValue();
                            if (mBaseCommonCallback != null) {
                                mBaseCommonCallback.onResponse(0, new Gson().toJson(sensorData));
                            }
                        }
                        sensorData.reset();
                        break;
                    default:
                        TdLogUtil.w(TAG, new Object[]{"unknown type: " + type});
                        break;
                }
            } catch (Exception e) {
                // Any failure, such as a short frame, is logged. Whatever the frame added before
                // it failed stays in sensorData.
                TdLogUtil.w(TAG, new Object[]{"SensorDataRunnable Exception."});
            }
        }
    }

    /**
     * A second registration with an existing callbackId is ignored, and the first callback is
     * kept. A null id or callback makes ConcurrentHashMap throw NullPointerException.
     */
    public void registerKitHeartRateCallback(String callbackId, IBaseResponseCallback getNotificationHeartRateCallback) {
        if (!mKitHeartRateCallbackList.containsKey(callbackId)) {
            mKitHeartRateCallbackList.put(callbackId, getNotificationHeartRateCallback);
        }
    }

    /**
     * Removing an unknown id does nothing. Unregistering sends no close command;
     * remindSwitchHeartRateForKit sends it only once no heart-rate callbacks remain.
     */
    public void unregisterKitHeartRateCallback(String callbackId) {
        mKitHeartRateCallbackList.remove(callbackId);
    }

    public void registerKitRriCallback(String callbackId, IBaseResponseCallback getNotificationRRICallback) {
        if (!mKitRRICallbackList.containsKey(callbackId)) {
            mKitRRICallbackList.put(callbackId, getNotificationRRICallback);
        }
    }

    public void unregisterKitRriCallback(String callbackId) {
        mKitRRICallbackList.remove(callbackId);
    }

    public void registerKitPPGCallback(String callbackId, IBaseCommonCallback mBaseCommonCallback) {
        if (!mKitPPGCallbackList.containsKey(callbackId)) {
            mKitPPGCallbackList.put(callbackId, mBaseCommonCallback);
        }
    }

    public void unregisterKitPPGCallback(String callbackId) {
        mKitPPGCallbackList.remove(callbackId);
    }

    public void registerKitBloodOxygenCallback(String callbackId, IBaseResponseCallback getNotificationBloodOxygenCallback) {
        if (!mKitBloodOxygenCallbackList.containsKey(callbackId)) {
            mKitBloodOxygenCallbackList.put(callbackId, getNotificationBloodOxygenCallback);
        }
    }

    public void unregisterKitBloodOxygenCallback(String callbackId) {
        mKitBloodOxygenCallbackList.remove(callbackId);
    }

    /**
     * Reads the tag-127 value from the TLV payload after the two header bytes, and the last such
     * tag wins. Returns 0 when the tag is absent or parsing fails.
     */
    private int getErrorCode(byte[] data) {
        int returnCode = 0;
        final String tlv = HEXUtils.byteToHex(data);
        try {
            TLVFather father = new TLVUtils().builderTlvList(tlv.substring(4));
            for (TLV remindTlv : father.getTlvs()) {
                int b = CommonUtil.parseIntByRadix(remindTlv.getTag());
                switch (b) {
                    case 127:
                        returnCode = CommonUtil.parseIntByRadix(remindTlv.getValue());
                        break;
                    default:
                        TdLogUtil.w(TAG, new Object[]{"getErrorCode default"});
                        break;
                }
            }
        } catch (TLVException e) {
            //ignore
        }
        return returnCode;
    }

    /**
     * An itemType of 1 or 3 opens, and 2 or 4 closes, heart rate or RRI, the same values
     * handleRemindResult matches. A request that matches the current state is answered 0 without
     * sending. A close is also answered 0 without sending while callbacks of that kind are still
     * registered. For example, with two heart-rate callbacks registered, a 2 from either caller
     * leaves it open until both have unregistered. Any request made while another is pending gets
     * 9003.
     */
    public void remindSwitchHeartRateForKit(int serviceID, int itemType, IBaseResponseCallback getNotificationCallback, String methodName) {
        synchronized (lockObject) {
            switch (itemType) {
                case 1:
                    if (isHealthHeartRateOpen) {
                        TdLogUtil.w(TAG, new Object[]{"HEART_RATE_NOTIFY_START repeat."});
                        getNotificationCallback.onResponse(0, null);
                        return;
                    } else if (mSwitchCallback != null) {
                        TdLogUtil.w(TAG, new Object[]{"HEART_RATE_NOTIFY_START waiting."});
                        getNotificationCallback.onResponse(9003, ErrorConstants.getBTErrMsgByCode(9003));
                        return;
                    }
                    break;
                case 2:
                    if (!isHealthHeartRateOpen) {
                        TdLogUtil.w(TAG, new Object[]{"HEART_RATE_NOTIFY_STOP repeat."});
                        getNotificationCallback.onResponse(0, null);
                        return;
                    } else if (mKitHeartRateCallbackList.size() > 0) {
                        TdLogUtil.w(TAG, new Object[]{"HEART_RATE_NOTIFY_STOP wait others."});
                        getNotificationCallback.onResponse(0, null);
                        return;
                    } else if (mSwitchCallback != null) {
                        TdLogUtil.w(TAG, new Object[]{"HEART_RATE_NOTIFY_STOP waiting"});
                        getNotificationCallback.onResponse(9003, ErrorConstants.getBTErrMsgByCode(9003));
                        return;
                    }
                    break;
                case 3:
                    if (isHealthRRIOpen) {
                        TdLogUtil.w(TAG, new Object[]{"RRI_NOTIFY_START repeat."});
                        getNotificationCallback.onResponse(0, null);
                        return;
                    } else if (mSwitchCallback != null) {
                        TdLogUtil.w(TAG, new Object[]{"RRI_NOTIFY_START waiting."});
                        getNotificationCallback.onResponse(9003, ErrorConstants.getBTErrMsgByCode(9003));
                        return;
                    }
                    break;
                case 4:
                    if (!isHealthRRIOpen) {
                        TdLogUtil.w(TAG, new Object[]{"RRI_NOTIFY_STOP repeat."});
                        getNotificationCallback.onResponse(0, null);
                        return;
                    } else if (mKitRRICallbackList.size() > 0) {
                        TdLogUtil.w(TAG, new Object[]{"RRI_NOTIFY_STOP waiting others"});
                        getNotificationCallback.onResponse(0, null);
                        return;
                    } else if (mSwitchCallback != null) {
                        TdLogUtil.w(TAG, new Object[]{"RRI_NOTIFY_STOP waiting"});
                        getNotificationCallback.onResponse(9003, ErrorConstants.getBTErrMsgByCode(9003));
                        return;
                    }
                    break;
                default:
                    break;
            }

            // Item types outside 1 to 4 also arrive here and are sent unchecked.
            if (mSwitchCallback != null) {
                TdLogUtil.w(TAG, "opt  waiting", itemType);
                getNotificationCallback.onResponse(9003, ErrorConstants.getBTErrMsgByCode(9003));
                return;
            }

            // Stored before sending, so the device reply can find the caller through
            // responseSwitchCallback.
            mSwitchCallback = getNotificationCallback;

            dealOpenOrCloseHeartRate(serviceID, itemType);

            // After 10000 ms, message 1001 reaches handleBaseHandlerMsg unless
            // responseSwitchCallback cancels it first.
            startCallbackTimeOut(1001,
                    mSwitchCallback, 10000L);
        }
    }

    /**
     * Cancels the timeout before answering, so the device reply and the timeout don't both answer
     * the same caller. Clearing the field lets the next switch request through. If nothing is
     * pending, this only cancels the timeout.
     */
    public final void responseSwitchCallback(int code, Object data) {
        cancelCallbackTimeOut(1001);
        if (mSwitchCallback != null) {
            mSwitchCallback.onResponse(code, data);
            mSwitchCallback = null;
        }
    }
}
