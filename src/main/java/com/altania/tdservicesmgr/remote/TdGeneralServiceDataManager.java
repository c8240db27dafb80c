/*
 * Handles the app side of service 55 for a connected wearable. Request methods read a reqInfo
 * parameter string, validate it, cache the caller's callback in TdCallbackUtil under a key built
 * from identify, 55, a command id and a tag, and then send a TLV-encoded DeviceCommand through
 * TdDeviceMgr: command 1 for config switches, 2 for event pushes and 3 for data writes. Device
 * data comes back through getResult, which routes by command id to handleSwitchConfig,
 * handelGeneralMessage or handleReportedServiceData; these match package names and look up the
 * same callback keys, or hand parsed health data to per-client callback maps and app-wide
 * broadcasts. Three callback maps share bpCallBackLock and the blood oxygen map has boCallBackLock
 * of its own. A connection-state receiver clears three of those maps on a single-thread executor.
 * A lazily started handler thread turns a config timeout message into error 9001 for the pending
 * switch callback.
 */
package com.altania.tdservicesmgr.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.altania.datatype.BloodCycleInfo;
import com.altania.datatype.BloodPressureInfo;
import com.altania.datatype.BodyTemperatureInfo;
import com.altania.datatype.BreathHrvInfo;
import com.altania.datatype.GeneralConfigStruct;
import com.altania.datatype.GeneralDataStruct;
import com.altania.datatype.HealthCheckInfo;
import com.altania.datatype.QueryBreathePauseProfileInfo;
import com.altania.datatype.StressInfo;
import com.altania.datatype.SubscribesSleepData;
import com.altania.datatype.TdGenMsgBloodOxygen;
import com.altania.datatype.TdGeneralMsgCmd;
import com.altania.tdbasemgr.IBaseResponseCallback;
import com.altania.tdbasemgr.TdBaseManager;
import com.altania.tdcommonfilemgr.CommonFileSendManager;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.constants.ErrorConstants;
import com.altania.tdcommonmodel.constants.LocalBroadcast;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.datatypes.TLV;
import com.altania.tdcommonmodel.datatypes.TLVException;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tdcommonmodel.utils.FileUtil;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceCommand;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.remote.parser.ParseHealthCheckData;
import com.altania.tdservicesmgr.remote.parser.ParserInterface;
import com.altania.tdservicesmgr.remote.utils.RemoteUtils;
import com.altania.wear.IBaseCommonCallback;
import com.zenvolix.xintai.R;
import com.altania.wear.TdCallbackKey;
import com.altania.wear.utils.TdCallbackUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manager registered as module 55 with the base manager. getInstance hands out one shared instance
 * built on the application context. The constructor is public, and every construction registers
 * another connection-state receiver, so new instances should only come from getInstance.
 */
public class TdGeneralServiceDataManager extends TdBaseManager implements ParserInterface {
    private static final String TAG = "TdGeneralServiceDataManager";

    /**
     * Shared instance, null until the first getInstance call creates it under lockObject.
     */
    public static TdGeneralServiceDataManager instance;

    /**
     * Used only by getInstance to make the null check and the construction one step.
     */
    public static final Object lockObject = new Object();
    /**
     * Guards the blood pressure, body temperature and breath HRV callback maps. Registration,
     * removal, reporting and the disconnect clear all synchronize on it, so a report never
     * iterates a map while another thread changes it.
     */
    public static final Object bpCallBackLock = new Object();

    /**
     * Guards only mKitBloodOxygenRemindCallbackList, which is used by
     * registerBloodOxygenRemindCallback, unregisterBloodOxygenRemindCallback,
     * reportBloodOxygenRemind and the disconnect clear.
     */
    public static final Object boCallBackLock = new Object();

    /**
     * Client identify mapped to a response callback. An entry is added only when the id is absent,
     * so a second registration under the same id keeps the first callback. Every stored callback
     * receives each parsed blood pressure report with code 100000.
     */
    public final Map mKitBloodPressureCallbackList = new HashMap<String, IBaseResponseCallback>();

    /**
     * Same keep-first rule as the blood pressure map. Registering here also sends the enable
     * command for body temperature to the device.
     */
    public final Map mKitBodyTemperatureCallbackList = new HashMap<String, IBaseResponseCallback>();

    /**
     * Unlike the two maps above, a later registration under the same id replaces the stored
     * callback. Reports reach these callbacks with code 0, not 100000.
     */
    public final Map mKitBloodOxygenRemindCallbackList = new HashMap<String, IBaseResponseCallback>();
    /**
     * Holds IBaseCommonCallback values rather than IBaseResponseCallback, and registration
     * replaces an existing entry. The disconnect handler does not clear this map.
     */
    public final Map mKitBreathHrvRemindCallbackList = new HashMap<String, IBaseCommonCallback>();

    /**
     * Every command built in this class leaves through sendDeviceData on this manager.
     */
    public TdDeviceMgr mTdDeviceMgr;
    /**
     * A single worker thread, so connection-state events are handled off the main thread, one at a
     * time, in arrival order.
     */
    public final ExecutorService mThreadService = Executors.newSingleThreadExecutor();

    /**
     * Width in hex characters of a four-byte field in blood oxygen event data, at two characters
     * per byte.
     */
    private static final int CUR_DATA_LENGTH_NORMAL_TLV = 8;
    /**
     * Width in hex characters of a one-byte field in blood oxygen event data.
     */
    private static final int CUR_DATA_LENGTH_SPLIT_TLV = 2;

    /**
     * Message what value that TdInnerHandler treats as a switch-config timeout. handleSwitchConfig
     * removes any pending message with this value as soon as a reply arrives.
     */
    private static final int MESSAGE_CONFIG_TIME_OUT = 0x03E9;

    /**
     * Status message strings indexed by convertIntToString with values 0 to 16, so the resource
     * array needs at least 17 entries.
     */
    public String[] mrsmArys;

    /**
     * Started by getHandler on first use. Its looper drives mHandler.
     */
    public HandlerThread mHandlerThread;

    /**
     * Null until getHandler first runs. After that it is reused for every timeout message and
     * removal.
     */
    public TdInnerHandler mHandler;

    /**
     * Splits a hex string at curIndex characters and returns (head, rest), so a caller can walk
     * fixed-width fields by feeding rest into the next call. For example, "0000006400" with 8
     * gives ("00000064", "00"). A string exactly curIndex long gives rest "". A null string, a
     * negative index or an index past the end returns (allData, null): a partial field comes back
     * whole, and the next call in the chain receives null. Any exception yields (null, null).
     */
    private Pair<String, String> getCurrentHex(String allData, int curIndex) {
        if (allData != null && allData.length() >= curIndex && curIndex >= 0) {
            try {
                String curData = allData.substring(0, curIndex);
                String restData = cutOriginHex(allData, curIndex);
                TdLogUtil.d(TAG, new Object[]{"getCurrentHex " + curIndex + "FFFF " + curData});
                return new Pair(curData, restData);
            } catch (Exception e) {
                TdLogUtil.w(TAG, new Object[]{"getCurrentHex , Error " + e.getMessage()});
                return new Pair((Object) null, (Object) null);
            }
        }

        TdLogUtil.w(TAG, new Object[]{"getCurrentHex , not long enough " + curIndex});
        TdLogUtil.info("02", 1, TAG, new Object[]{"getDataHeadHex not long enough"});
        return new Pair(allData, null);
    }

    /**
     * Returns the tail from position on. When position is at or past the end, or hexData is null,
     * it returns "" and logs a warning. That is why getCurrentHex returns "" rather than null for
     * exact-length input, e.g. "00000064" cut at 8.
     */
    private String cutOriginHex(String hexData, int position) {
        String cutHex = "";
        if (hexData != null && position < hexData.length()) {
            cutHex = hexData.substring(position);
        } else {
            TdLogUtil.w(TAG, new Object[]{"cutOriginHex not long enough! " + position});
        }
        return cutHex;
    }

    /**
     * Lazily creates the instance on the application context. The check and the creation share
     * lockObject, so concurrent first calls still construct only one manager.
     */
    public static TdGeneralServiceDataManager getInstance() {
        synchronized (lockObject) {
            if (instance == null) {
                instance = new TdGeneralServiceDataManager(BaseApplication.getContext());
            }
        }
        return instance;
    }

    /**
     * Runs the base manager setup, fetches the device manager, registers the connection receiver
     * and loads the status strings, in that order. The receiver only touches callback maps, so it
     * does not need mrsmArys to be loaded first.
     */
    public TdGeneralServiceDataManager(Context context) {
        super(context);
        mTdDeviceMgr = TdDeviceMgr.getInstance(context);
        registerConnectStateBroadcast();
        // The resource array loaded here is the lookup table for convertIntToString.
        mrsmArys = BaseApplication.getContext().getResources().getStringArray(R.array.bti_mrs);
        TdLogUtil.i(TAG, "enter TdGeneralServiceDataManager!");
    }

    /**
     * Registers mConnectStateChangedReceiver on the application context for the connection-state
     * action. Only senders holding LocalBroadcast.PERMISSION_LOCAL_BROADCAST can reach it. The
     * null handler argument makes onReceive run on the main thread, which is why the work is
     * passed on to mThreadService.
     */
    private void registerConnectStateBroadcast() {
        IntentFilter filter = new IntentFilter("com.altania.bone.action.CONNECTION_STATE_CHANGED");
        filter.addAction("com.altania.bone.action.CONNECTION_STATE_CHANGED");

        // The RECEIVER_EXPORTED constant exists from API 33. On those releases the flagged
        // overload states the export mode explicitly. Older releases take the four-argument
        // overload with no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BaseApplication.getContext().registerReceiver(mConnectStateChangedReceiver
                                                                 , filter
                                                                 , LocalBroadcast.PERMISSION_LOCAL_BROADCAST
                                                                 , null
                                                                 , Context.RECEIVER_EXPORTED);
        } else {
            BaseApplication.getContext().registerReceiver(mConnectStateChangedReceiver
                                                                 , filter
                                                                 , LocalBroadcast.PERMISSION_LOCAL_BROADCAST
                                                                 , null);
        }
    }

    /**
     * Checks the intent on the main thread and queues the real handling on mThreadService, so
     * onReceive returns at once. The intent is final so the Runnable can capture it.
     */
    public BroadcastReceiver mConnectStateChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent != null && intent.getAction() != null) {
                mThreadService.execute(new Runnable() {
                    @Override
                    public void run() {
                        switch (intent.getAction()) {
                            case "com.altania.bone.action.CONNECTION_STATE_CHANGED": {
                                // The device is read from the parcelable extra "deviceinfo". When
                                // it is missing, the event is logged and ignored, and no map is
                                // touched.
                                DeviceInfo deviceInfo = (DeviceInfo) intent.getParcelableExtra("deviceinfo");
                                if (deviceInfo == null) {
                                    TdLogUtil.e(TAG, new Object[]{"handleConnectionStateChanged() deviceInfo is null"});
                                    return;
                                }
                                int state = deviceInfo.getDeviceConnectState();
                                TdLogUtil.i(TAG, new Object[]{"mConnectStateChangedReceiver(): " + deviceInfo.getDeviceName() + ", state is " + state});

                                // Only state 3 triggers the clears; every other state is just
                                // logged. The breath HRV map is not cleared here, so its listeners
                                // stay registered across this change, while clients of the other
                                // three maps must register again.
                                if (state == 3) {
                                    // These clears happen on the executor thread and take the same
                                    // bpCallBackLock or boCallBackLock that the report methods hold
                                    // while iterating the maps.
                                    synchronized (bpCallBackLock) {
                                        mKitBloodPressureCallbackList.clear();
                                        mKitBodyTemperatureCallbackList.clear();
                                    }
                                    synchronized (boCallBackLock) {
                                        mKitBloodOxygenRemindCallbackList.clear();
                                    }
                                }
                                break;
                            }
                            default:
                                TdLogUtil.i(TAG, "unknown broadcast.");
                                break;
                        }
                    }
                });
            } else {
                TdLogUtil.e(TAG, new Object[]{"mConnectStateChangedReceiver() intent is null"});
            }
        }
    };


    /**
     * Adds the callback only when the id is absent, then always sends enable 1 through
     * openOrCloseBodyTemperature. The device therefore gets the open command on every call,
     * including a repeat registration that left the map unchanged.
     */
    public void registerKitBodyTemperatureCallback(String identify, IBaseResponseCallback callback) {
        TdLogUtil.w(TAG, new Object[]{"registerKitBodyTemperatureCallback."});
        synchronized (bpCallBackLock) {
            if (!mKitBodyTemperatureCallbackList.containsKey(identify)) {
                mKitBodyTemperatureCallbackList.put(identify, callback);
            }
        }
        openOrCloseBodyTemperature(identify, 1);
    }

    /**
     * Removes the entry under bpCallBackLock and always sends enable 0 for body temperature. This
     * happens whether or not the id was registered and whether or not other ids remain in the map.
     */
    public void unregisterKitBodyTemperatureCallback(String deviceId) {
        TdLogUtil.w(TAG, new Object[]{"unregisterKitBodyTemperatureCallback.."});
        synchronized (bpCallBackLock) {
            mKitBodyTemperatureCallbackList.remove(deviceId);
        }
        openOrCloseBodyTemperature(deviceId, 0);
    }

    /**
     * Changes only the local map and sends nothing to the device. The first callback stored for an
     * id is kept.
     */
    public void registerKitBloodPressureCallback(String identify, IBaseResponseCallback callback) {
        TdLogUtil.w(TAG, new Object[]{"registerKitBloodPressureCallback."});
        synchronized (bpCallBackLock) {
            if (!mKitBloodPressureCallbackList.containsKey(identify)) {
                mKitBloodPressureCallbackList.put(identify, callback);
            }
        }
    }

    public void unregisterKitBloodPressureCallback(String identify) {
        TdLogUtil.w(TAG, new Object[]{"unregisterKitBloodPressureCallback.."});
        synchronized (bpCallBackLock) {
            mKitBloodPressureCallbackList.remove(identify);
        }
    }

    /**
     * Does nothing for a null callback. Otherwise put replaces any callback already stored for the
     * id; a repeat is only logged. The new callback is then answered with 0 at once, with no
     * device command involved.
     */
    public void registerBreathHrvCallback(String identify, String reqInfo, IBaseCommonCallback callback) {
        if (callback != null) {
            TdLogUtil.w(TAG, new Object[]{"registerKitBloodPressureCallback."});
            if (mKitBreathHrvRemindCallbackList.containsKey(identify)) {
                TdLogUtil.w(TAG, new Object[]{"registerKitBloodPressureCallback. repeat"});
            }
            synchronized (bpCallBackLock) {
                mKitBreathHrvRemindCallbackList.put(identify, callback);
            }
            onResponseBaseCommonCallback(0, callback);
        }
    }

    /**
     * Removes the entry under the lock, then answers the given callback with 0 if an entry existed
     * or 9000 if the id was unknown. A null callback still removes the entry but gets no reply.
     */
    public void unregisterBreathHrvCallback(String identify, IBaseCommonCallback callback) {
        TdLogUtil.w(TAG, new Object[]{"unregisterKitBloodPressureCallback.."});
        IBaseCommonCallback removedCallback;
        synchronized (bpCallBackLock) {
            removedCallback = (IBaseCommonCallback) mKitBreathHrvRemindCallbackList.remove(identify);
        }
        if (callback != null) {
            if (removedCallback != null) {
                onResponseBaseCommonCallback(0, callback);
            } else {
                onResponseBaseCommonCallback(9000, callback);
            }
        }
    }

    /**
     * Replaces any callback already stored under the same id, so only the latest registration for
     * an id receives blood oxygen reminders.
     */
    public void registerBloodOxygenRemindCallback(String identify, IBaseResponseCallback callback) {

        TdLogUtil.w(TAG, new Object[]{"registerBloodOxygenRemindCallback... " + identify});
        synchronized (boCallBackLock) {
            mKitBloodOxygenRemindCallbackList.put(identify, callback);
        }
    }

    /**
     * Removes the id under boCallBackLock. An unknown id leaves the map unchanged.
     */
    public void unregisterBloodOxygenRemindCallback(String identify) {
        TdLogUtil.w(TAG, new Object[]{"unregisterKitBodyTemperatureCallback... " + identify});
        synchronized (boCallBackLock) {
            mKitBloodOxygenRemindCallbackList.remove(identify);
        }
    }

    /**
     * operator is the enable byte of the command, 1 to open and 0 to close. The device id is
     * passed in the source package name position, and dataId is null, so the built command gets no
     * identify set.
     */
    public final void openOrCloseBodyTemperature(String deviceId, int operator) {
        sendGeneralSwitchCommand(null, deviceId, operator, "td.watch.health.bdtemp");
    }

    /**
     * Trims the name and compares it ignoring case; a null name throws NullPointerException from
     * trim. startDispatchData tests the report's source package with this check and the
     * destination package with the next four.
     */
    public final boolean isUserInfo(String destPkgName) {
        return "td.watch.userboard".equalsIgnoreCase(destPkgName.trim());
    }

    /**
     * Matches the destination of 55.3 reports that startDispatchData sends to parseBodyTempData.
     */
    public final boolean isBTData(String destPkgName) {
        return "td.watch.health.bdtemp".equalsIgnoreCase(destPkgName.trim());
    }

    /**
     * Matches the destination of 55.3 reports routed to parseBPData.
     */
    public final boolean isBpData(String destPkgName) {
        return "td.watch.health.bp".equalsIgnoreCase(destPkgName.trim());
    }

    /**
     * Matches the destination of 55.3 reports routed to parseHrvData.
     */
    public final boolean isBreathHrvData(String destPkgName) {
        return "td.watch.health.hrv".equalsIgnoreCase(destPkgName.trim());
    }

    /**
     * Matches the destination of 55.3 reports routed to parseStressData.
     */
    public final boolean isStressData(String destPkgName) {
        return "td.watch.health.stress".equalsIgnoreCase(destPkgName.trim());
    }

    /**
     * All three conditions must hold. The source is compared ignoring case, the destination
     * case-sensitively, and dataType is the tag 3 value of the report, which must be 4 here.
     */
    public final boolean isSubscribesSleepData(String srcPkgName, String destPkgName, int dataType) {
        return "td.watch.health.dev".equalsIgnoreCase(srcPkgName.trim())
                && "td.watch.health.sleep".equals(destPkgName.trim()) && dataType == 4;
    }

    /**
     * Same shape as the sleep check, for the health check destination and type 5.
     */
    public final boolean isSubscribesHealthCheckData(String srcPkgName, String destPkgName, int dataType) {
        return "td.watch.health.dev".equalsIgnoreCase(srcPkgName.trim())
                && "td.watch.health.check".equals(destPkgName.trim()) && dataType == 5;
    }

    /**
     * Only the destination and type 6 decide; srcPkgName is not consulted.
     */
    public final boolean isSubscribesPulseWaveData(String srcPkgName, String destPkgName, int dataType) {
        return "td.watch.health.arrhythmia".equals(destPkgName.trim()) && dataType == 6;
    }

    /**
     * Both names are compared case-sensitively, and the type must be 7.
     */
    public final boolean isCaiZhiWuDoctorOrderMessage(String srcPkgName, String destPkgName, int dataType) {
        return "td.device.docadvice".equals(srcPkgName.trim())
                && "td.third.docadvice".equals(destPkgName.trim()) && dataType == 7;
    }

    /**
     * Divides the device's integer by 10 and fixes one decimal place: 365 becomes "36.5", 370
     * becomes "37.0" and -5 becomes "-0.5". An int divided by 10 always terminates with at most
     * one decimal, so divide never throws here and the ROUND_DOWN step never drops a digit.
     */
    public final String convertIntToDecimal(int temperature) {
        BigDecimal divisor = new BigDecimal(10);
        BigDecimal temperatureBigD = new BigDecimal(temperature);
        temperatureBigD = temperatureBigD.divide(divisor);

        return temperatureBigD.setScale(1, BigDecimal.ROUND_DOWN).toString();
    }

    /**
     * Values outside 0 to 16 fall back to index 16: -1 and 17 both map to 16, while 4 stays 4.
     * This rests on mrsmArys having at least 17 entries.
     */
    public final String convertIntToString(int measureResultStatus) {
        int measureResultStatusMsgIndex;
        if (measureResultStatus < 0 || measureResultStatus > 16) {
            measureResultStatusMsgIndex = 16;
        } else {
            measureResultStatusMsgIndex = measureResultStatus;
        }
        String measureResultStatusMsg = mrsmArys[measureResultStatusMsgIndex];
        TdLogUtil.w(TAG,
                new Object[]{"convertIntToString measureResultStatusMsg = " + measureResultStatusMsg});
        return measureResultStatusMsg;
    }

    /**
     * 55 is also the service id written into every command this class sends, and the only service
     * id getResult accepts.
     */
    @Override
    public Integer getModuleId() {
        return 55;
    }

    /**
     * Entry point for device data. Null data or a timeout marker recognized by TLVUtils.isTimeOut
     * ends the call without any callback being answered.
     */
    @Override
    public void getResult(DeviceInfo deviceInfo, byte[] data) {
        if (data == null || TLVUtils.isTimeOut(data)) {
            TdLogUtil.i(TAG, "getTmpResult isTimeout");
            return;
        }
        TdLogUtil.w(TAG, new Object[]{"getTmpResult dataHex: ", HEXUtils.byteToHex(data)});
        // The hex string has two characters per data byte, so a length of four or less means there
        // is no TLV body after the header.
        String dataHex = HEXUtils.byteToHex(data);

        // the first two bytes are the service id and the command id
        if (dataHex.length() <= 4) {
            TdLogUtil.e(TAG, new Object[]{"getTmpResult received tlv error"});
            return;
        }
        // Drops the four header characters. The remainder is the TLV stream handed to the chosen
        // handler.
        String tlvDataHex = dataHex.substring(4);
        int serviceId = HEXUtils.byteToInt(data[0]);
        int cmdID = HEXUtils.byteToInt(data[1]);
        TdLogUtil.e(TAG,
                new Object[]{"getTmpResult received sid = " + serviceId + ", cid = " + cmdID});

        // Command 1 carries switch-config replies, 2 event messages and 3 data reports. Other
        // command ids are logged, and data for any other service id is dropped without a log line.
        if (55 == serviceId) {
            switch (cmdID) {
                case 1:
                    handleSwitchConfig(deviceInfo, tlvDataHex);
                    break;
                case 2:
                    handelGeneralMessage(deviceInfo, tlvDataHex);
                    break;
                case 3:
                    handleReportedServiceData(deviceInfo, tlvDataHex);
                    break;
                default:
                    TdLogUtil.i(TAG, "getTmpResult default");
                    break;
            }
        }
    }

    /**
     * Fixed form with config group 1 and level 0. The parameter order differs from the method it
     * calls: enable comes before destPkgName here but last there.
     */
    public final void sendGeneralSwitchCommand(String dataId, String srcPkgName, int enable,
                                          String destPkgName) {
        sendGeneralSwitchCommandAll(dataId, srcPkgName, destPkgName, 1, 0, enable);
    }

    /**
     * Builds a 55.1 frame with one config. Tag 1 holds the source name and tag 2 the destination
     * name, then a 0x83 (131) group wraps a single 0x84 (132) config. That config holds tag 5 with
     * a four-byte config id, tag 6 with a one-byte level and tag 7 with a one-byte enable, which
     * is 6 + 3 + 3 = 12 bytes of body.
     */
    public final void sendGeneralSwitchCommandAll(String dataId, String srcPkgName,
                                             String destPkgName, int configGroup, int configGroupLevel, int enable) {
        DeviceCommand deviceCommand = new DeviceCommand();

        String srcID = HEXUtils.intToHex(1);
        // Each name's length is the byte count of its hex form, written with intToHex as a single
        // length field.
        String dcHex = HEXUtils.stringToHex(srcPkgName);
        byte[] bys = HEXUtils.hexToBytes(dcHex);
        int len = bys.length;
        String srcLen = HEXUtils.intToHex(len);
        String srcTextHex = srcID + srcLen + dcHex;

        String destID = HEXUtils.intToHex(2);
        dcHex = HEXUtils.stringToHex(destPkgName);
        bys = HEXUtils.hexToBytes(dcHex);
        len = bys.length;
        String destLen = HEXUtils.intToHex(len);
        String destTextHex = destID + destLen + dcHex;

        String cID = HEXUtils.intToHex(5);
        String cIL = HEXUtils.intToHex(4);
        String cIVal = HEXUtils.int2Uint32Hex(configGroup);
        String cIDTextHex = cID + cIL + cIVal;

        String cAtag = HEXUtils.intToHex(6);
        String cAL = HEXUtils.intToHex(1);
        String cAval = HEXUtils.intToHex(configGroupLevel);
        String cATextHex = cAtag + cAL + cAval;

        String cAdtag = HEXUtils.intToHex(7);
        String cADL = HEXUtils.intToHex(1);
        String cADval = HEXUtils.intToHex(enable);
        String cADTextHex = cAdtag + cADL + cADval;

        String configBody = cIDTextHex + cATextHex + cADTextHex;
        // The 0x84 length counts only the config body, while the 0x83 length counts the 0x84
        // header plus that body. Both must be recomputed if a field is added.
        String configText = HEXUtils.intToHex(132) + HEXUtils.getTotalLengthHex(
                HEXUtils.hexToBytes(configBody).length);
        String groupBody = HEXUtils.intToHex(131)
                + HEXUtils.getTotalLengthHex(HEXUtils.hexToBytes(configText + configBody).length);
        // The source and destination TLVs go in front of the group, so the frame order is src,
        // dest, 0x83, 0x84, body.
        groupBody = srcTextHex + destTextHex + groupBody + configText + configBody;
        // dataLen is in bytes, half the number of hex characters.
        deviceCommand.setDataLen(groupBody.length() / 2);
        deviceCommand.setDataContent(HEXUtils.hexToBytes(groupBody));

        deviceCommand.setServiceID(55);
        deviceCommand.setCommandID(1);
        // The identify is set only for a non-empty dataId; otherwise it is left unset on the
        // command.
        if (!TextUtils.isEmpty(dataId)) {
            deviceCommand.setIdentify(dataId);
        }
        TdLogUtil.i(TAG, " 5.55.1 deviceCommand: ", deviceCommand.toString());
        mTdDeviceMgr.sendDeviceData(deviceCommand);
    }

    /**
     * List form: each GeneralConfigStruct becomes its own 0x84 container, and all of them sit
     * inside one 0x83 group. Byte lengths are taken as hex character count divided by 2, so every
     * id, action and data string must be even-length hex.
     */
    public final void sendGeneralSwitchCommandAll(String dataId, String srcPkgName,
                                             String destPkgName, List configList) {
        String srcID = HEXUtils.intToHex(1);
        String dcHex = HEXUtils.stringToHex(srcPkgName);
        byte[] bys = HEXUtils.hexToBytes(dcHex);
        int len = bys.length;
        String srcLen = HEXUtils.intToHex(len);
        String srcTextHex = srcID + srcLen + dcHex;

        String destID = HEXUtils.intToHex(2);
        dcHex = HEXUtils.stringToHex(destPkgName);
        bys = HEXUtils.hexToBytes(dcHex);
        len = bys.length;
        String destLen = HEXUtils.intToHex(len);
        String destTextHex = destID + destLen + dcHex;

        StringBuilder groupHex = new StringBuilder();
        StringBuilder configAll = new StringBuilder();
        for (Iterator iterator = configList.iterator(); iterator.hasNext(); ) {
            GeneralConfigStruct config = (GeneralConfigStruct) iterator.next();
            StringBuilder configStruct = new StringBuilder();
            String cID = config.getHexConfigId();

            // A missing id still emits tag 5, with length zero, so every config carries the tag.
            if (cID != null && !cID.isEmpty()) {
                configStruct.append(HEXUtils.intToHex(5));
                configStruct.append(HEXUtils.intToHex(cID.length() / 2));
                configStruct.append(cID);
            } else {
                configStruct.append(HEXUtils.intToHex(5));
                configStruct.append(HEXUtils.intToHex(0));
            }

            // A missing action likewise emits tag 6 with length zero. The sensor configs from
            // buildSensorDataConfigListStruct set no action and travel this way.
            String cA = config.getHexConfigAction();
            if (cA != null && !cA.isEmpty()) {
                configStruct.append(HEXUtils.intToHex(6));
                configStruct.append(HEXUtils.intToHex(cA.length() / 2));
                configStruct.append(cA);
            } else {
                configStruct.append(HEXUtils.intToHex(6));
                configStruct.append(HEXUtils.intToHex(0));
            }

            // Empty data omits tag 7 entirely, as with subscribe state 2. Its length uses
            // getTotalLengthHex, while tags 5 and 6 use a single intToHex length, which leaves
            // room for larger payloads such as the blood-cycle JSON.
            String cAD = config.getHexConfigData();
            if (cAD != null && !cAD.isEmpty()) {
                configStruct.append(HEXUtils.intToHex(7));
                configStruct.append(HEXUtils.getTotalLengthHex(cAD.length() / 2));
                configStruct.append(cAD);
            }

            // Each config's 0x84 length counts only its own struct, and the loop appends the
            // configs in list order.
            configAll.append(HEXUtils.intToHex(132));
            configAll.append(HEXUtils.getTotalLengthHex(configStruct.length() / 2));
            configAll.append(configStruct);
        }
        // An empty list still yields a 0x83 header with a zero-length body.
        groupHex.append(HEXUtils.intToHex(131))
                .append(HEXUtils.getTotalLengthHex(configAll.length() / 2)).append(configAll);
        StringBuilder allData = new StringBuilder().append(srcTextHex).append(destTextHex);
        allData.append(groupHex);

        // Sent as command 55.1 like the single-config form. The reply returns through getResult to
        // handleSwitchConfig.
        DeviceCommand deviceCommand = new DeviceCommand();
        deviceCommand.setDataLen(allData.length() / 2);
        deviceCommand.setDataContent(HEXUtils.hexToBytes(allData.toString()));

        deviceCommand.setServiceID(55);
        deviceCommand.setCommandID(1);
        if (!TextUtils.isEmpty(dataId)) {
            deviceCommand.setIdentify(dataId);
        }
        TdLogUtil.i(TAG, " 5.55.1 deviceCommand: ", deviceCommand.toString());
        mTdDeviceMgr.sendDeviceData(deviceCommand);
    }

    /**
     * setEnable and type must each be 0 or 1, and both default to 0 when absent. type selects one
     * of two config ids. The config data is an inner TLV with tag 1, length 4 and the enable
     * value. The key "pulseWaveSwitch" is completed by handleSwitchCallback when a reply's source
     * is "hw.watch.health.arrhythmia".
     */
    public void openOrClosePulseWaveSwitch(final String srcPkgName, final String identify,
                                           final String reqInfo, final IBaseCommonCallback callback) {
        Map reqInfoMap = CommonUtil.parseReqInfoMap(reqInfo);
        Integer setEnable = CommonUtil.getParamInt("setEnable", reqInfoMap, 0);
        Integer type = CommonUtil.getParamInt("type", reqInfoMap, 0);
        // Any value outside 0 to 1 answers code 2, with nothing cached or sent.
        if (setEnable <= 1 && setEnable >= 0 && type <= 1 && type >= 0) {
            List<GeneralConfigStruct> configList = new ArrayList();
            GeneralConfigStruct configStruct = new GeneralConfigStruct();
            String reqCID = HEXUtils.int2Uint32Hex(type == 0 ? 900300004L : 900300002L);
            configStruct.setHexConfigId(reqCID);
            String respCA = HEXUtils.intToHex(1);
            configStruct.setHexConfigAction(respCA);
            String cADtag = HEXUtils.intToHex(1);
            String cADL = HEXUtils.intToHex(4);
            // A literal four-byte value: all zero bytes for 0, and "01000000" for 1.
            String cADval = setEnable == 0 ? "00000000" : "01000000";
            String respCAD = cADtag + cADL + cADval;
            configStruct.setHexConfigData(respCAD);
            configList.add(configStruct);
            // The callback must be cached before sending. A non-zero cbError from TdCallbackUtil
            // goes straight back to the caller, and no command is sent.
            int cbError = TdCallbackUtil.cacheSingleCallbackToMap(TdCallbackUtil.getCallbackKey(identify, 55, 1, "pulseWaveSwitch"), callback);
            if (cbError != 0) {
                TdLogUtil.w(TAG, new Object[]{"change user information send callback err", cbError});
                TdCallbackUtil.onResponseBaseCommonCallback(cbError, callback);
            } else {
                sendGeneralSwitchCommandAll(identify, srcPkgName, "hw.watch.health.arrhythmia", configList);
            }
        } else {
            TdCallbackUtil.onResponseBaseCommonCallback(2, callback);
        }

    }

    /**
     * Sensor history switch with a weekly schedule, read from setEnable, type, setData (weekday
     * digits), startTime and endTime ("HH:MM"). With setEnable 0 the schedule is not checked, and
     * the command carries mask 0 and the default times "0000" and "1800". The untagged key
     * (identify, 55, 1) is answered by handleSwitchCallback's default case.
     */
    public void openOrCloseHisSensorSwitchWithType(final String srcPkgName, final String identify,
                                                   final String reqInfo, final IBaseCommonCallback callback, final CountDownLatch latch) {
        TdLogUtil.w(TAG, new Object[]{"change his sensor data switch " + reqInfo});
        Map reqInfoMap = CommonUtil.parseReqInfoMap(reqInfo);
        int setEnable = CommonUtil.getParamInt("setEnable", reqInfoMap);
        int type = CommonUtil.getParamInt("type", reqInfoMap);
        String frequency = CommonUtil.getParamString("setData", reqInfoMap);
        String reqStartTime = CommonUtil.getParamString("startTime", reqInfoMap);
        String reqEndTime = CommonUtil.getParamString("endTime", reqInfoMap);

        // Weekday bit mask built from setData. It stays 0 when disabling.
        int time = 0;
        if (setEnable < 0 || setEnable > 1) {
            TdLogUtil.w(TAG, new Object[]{"change sensor switch param err"});
            TdCallbackUtil.onResponseBaseCommonCallback(2, callback);
        } else if (type < 0 || type > 1) {
            TdLogUtil.w(TAG, new Object[]{"change sensor type param err"});
            TdCallbackUtil.onResponseBaseCommonCallback(2, callback);
        } else {
            String configStartTime = "0000";
            String configEndTime = "1800";
            if (setEnable == 1) {
                // setData must be 1 to 10 characters long; null, empty or longer input answers
                // code 2.
                if (frequency == null || frequency.isEmpty() || frequency.length() > 10) {
                    TdLogUtil.w(TAG, new Object[]{"change sensor repeatMask param err"});
                    TdCallbackUtil.onResponseBaseCommonCallback(2, callback);
                    return;
                }
                // Both times must be at most five characters and contain a colon, such as "07:30".
                // A value like "7.30" is rejected before any parsing.
                if (reqStartTime == null || reqStartTime.length() > 5 || !reqStartTime.contains(":") || reqEndTime == null || reqEndTime.length() > 5 || !reqEndTime.contains(":")) {
                    TdLogUtil.w(TAG, new Object[]{"change sensor time param err"});
                    TdCallbackUtil.onResponseBaseCommonCallback(2, callback);
                    return;
                }

                // each weekday digit 1..7 sets its own bit in the repeat mask
                for (char scans : frequency.toCharArray()) {
                    // For example, "135" gives 1 + 4 + 16 = 21, and "1133" gives 5, because a
                    // digit whose bit is already set adds nothing. Digits such as '0' or '8' and
                    // any letters are skipped, so "90" is accepted with mask 0.
                    switch (scans) {
                        case '1':
                            if ((time & 1) == 0) {
                                time += 1;
                            }
                            break;
                        case '2':
                            if ((time & 2) == 0) {
                                time += 2;
                            }
                            break;
                        case '3':
                            if ((time & 4) == 0) {
                                time += 4;
                            }
                            break;
                        case '4':
                            if ((time & 8) == 0) {
                                time += 8;
                            }
                            break;
                        case '5':
                            if ((time & 16) == 0) {
                                time += 16;
                            }
                            break;
                        case '6':
                            if ((time & 32) == 0) {
                                time += 32;
                            }
                            break;
                        case '7':
                            if ((time & 64) == 0) {
                                time += 64;
                            }
                            break;
                        default:
                    }
                }
                String tempTime = "";
                try {
                    // split drops trailing empty strings, so "8:" yields one part and keeps the
                    // default time. "08:30" becomes the hour byte 8 followed by the minute byte
                    // 30.
                    String[] temp = reqStartTime.split(":");
                    String[] eTemp = reqEndTime.split(":");
                    int temp0;
                    int temp1;
                    if (temp.length > 1) {
                        temp0 = Integer.parseInt(temp[0]);
                        temp1 = Integer.parseInt(temp[1]);
                        // The hour bound is inclusive at 24, as in the default end time "1800".
                        // Minutes run 0..59, and negative values are rejected.
                        if (temp0 >= 0 && temp0 <= 24 && temp1 >= 0 && temp1 < 60) {
                            tempTime = HEXUtils.intToHex(temp0) + HEXUtils.intToHex(temp1);
                            configStartTime = tempTime;
                        } else {
                            TdLogUtil.w(TAG, new Object[]{"change sensor start time param err"});
                            TdCallbackUtil.onResponseBaseCommonCallback(2, callback);
                            return;
                        }
                    }

                    if (eTemp.length > 1) {
                        temp0 = Integer.parseInt(eTemp[0]);
                        temp1 = Integer.parseInt(eTemp[1]);
                        if (temp0 >= 0 && temp0 <= 24 && temp1 >= 0 && temp1 < 60) {
                            tempTime = HEXUtils.intToHex(temp0) + HEXUtils.intToHex(temp1);
                            configEndTime = tempTime;
                        } else {
                            TdLogUtil.w(TAG, new Object[]{"change sensor end time param err"});
                            TdCallbackUtil.onResponseBaseCommonCallback(2, callback);
                            return;
                        }
                    }
                } catch (Exception e) {
                    TdLogUtil.e(TAG, new Object[]{"change parse time param err"});
                    TdCallbackUtil.onResponseBaseCommonCallback(2, callback);
                    return;
                }
            }

            // The callback is cached only after every check has passed, so rejected parameters
            // never leave a cached callback behind.
            int cbError = TdCallbackUtil.cacheSingleCallbackToMap(TdCallbackUtil.getCallbackKey(identify, 55, 1), callback);
            if (cbError != 0) {
                TdLogUtil.w(TAG, new Object[]{"change sensor switch callback err", cbError});
                TdCallbackUtil.onResponseBaseCommonCallback(cbError, callback);
            } else {
                sendGeneralSwitchCommandAll(identify, srcPkgName, "td.watch.sensor", this.buildSensorDataConfigListStruct(type, setEnable, time, configStartTime, configEndTime));
            }
        }
    }

    /**
     * Returns five configs in fixed order with ids 1, 3, 4, 5 and 6, holding the enable byte, the
     * type byte, the weekday mask byte, the start time hex and the end time hex. None sets an
     * action, so each is sent with an empty tag 6. The mask is at most 127, so it fits the single
     * intToHex byte.
     */
    public final List buildSensorDataConfigListStruct(int type, int enable, int frequency, String configStartTime, String configEndTime) {
        List<GeneralConfigStruct> configList = new ArrayList(5);
        GeneralConfigStruct switchConfigStruct = new GeneralConfigStruct();
        String respCID = HEXUtils.int2Uint32Hex(1L);
        switchConfigStruct.setHexConfigId(respCID);
        String respCAD = HEXUtils.intToHex(enable);
        switchConfigStruct.setHexConfigData(respCAD);
        GeneralConfigStruct typeConfigStruct = new GeneralConfigStruct();
        respCID = HEXUtils.int2Uint32Hex(3L);
        typeConfigStruct.setHexConfigId(respCID);
        respCAD = HEXUtils.intToHex(type);
        typeConfigStruct.setHexConfigData(respCAD);
        GeneralConfigStruct frequencyConfigStruct = new GeneralConfigStruct();
        respCID = HEXUtils.int2Uint32Hex(4L);
        frequencyConfigStruct.setHexConfigId(respCID);
        respCAD = HEXUtils.intToHex(frequency);
        frequencyConfigStruct.setHexConfigData(respCAD);
        GeneralConfigStruct startTimeStruct = new GeneralConfigStruct();
        respCID = HEXUtils.int2Uint32Hex(5L);
        startTimeStruct.setHexConfigId(respCID);
        startTimeStruct.setHexConfigData(configStartTime);
        GeneralConfigStruct endTimeStruct = new GeneralConfigStruct();
        respCID = HEXUtils.int2Uint32Hex(6L);
        endTimeStruct.setHexConfigId(respCID);
        endTimeStruct.setHexConfigData(configEndTime);
        configList.add(switchConfigStruct);
        configList.add(typeConfigStruct);
        configList.add(frequencyConfigStruct);
        configList.add(startTimeStruct);
        configList.add(endTimeStruct);
        return configList;
    }

    /**
     * value must be 0 or 1 and defaults to 0. For 1, data must be exactly six digits: "123456"
     * passes, while "12345" and "12345a" answer code 2. The action is 4 for value 0 and 1 for
     * value 1, and the data is the text in hex. The key "sleepModePassword" is completed by the
     * reply from "td.watch.sleepmode.manage".
     */
    public void sleepModePassWord(final String srcPkgName, final String identify,
                                  final String reqInfo, final IBaseCommonCallback callback) {
        Map reqInfoMap = CommonUtil.parseReqInfoMap(reqInfo);
        Integer switchState = CommonUtil.getParamInt("value", reqInfoMap, 0);
        int staet = switchState;
        String valueData = CommonUtil.getParamString("data", reqInfoMap);
        if (switchState <= 1 && switchState >= 0) {
            TdLogUtil.w(TAG, new Object[]{"sleepModePassWord", switchState});
            if (staet == 1) {
                if (valueData == null || valueData.isEmpty() || valueData.length() != 6 || !valueData.matches("^[0-9]+$")) {
                    TdCallbackUtil.onResponseBaseCommonCallback(2, callback);
                    return;
                }
            }

            List<GeneralConfigStruct> configList = new ArrayList();
            GeneralConfigStruct configStruct = new GeneralConfigStruct();
            String respCID = HEXUtils.int2Uint32Hex(8L);
            configStruct.setHexConfigId(respCID);
            String respCA = HEXUtils.intToHex(switchState == 0 ? 4 : 1);
            configStruct.setHexConfigAction(respCA);
            String respCAD = HEXUtils.stringToHex(valueData);
            configStruct.setHexConfigData(respCAD);
            configList.add(configStruct);
            int cbError = TdCallbackUtil.cacheSingleCallbackToMap(TdCallbackUtil.getCallbackKey(identify, 55, 1, "sleepModePassword"), callback);
            if (cbError != 0) {
                TdLogUtil.w(TAG, new Object[]{"change user information send callback err", cbError});
                TdCallbackUtil.onResponseBaseCommonCallback(cbError, callback);
            } else {
                sendGeneralSwitchCommandAll(identify, srcPkgName, "td.watch.sleepmode.manage", configList);
            }
        } else {
            TdCallbackUtil.onResponseBaseCommonCallback(2, callback);
        }

    }

    /**
     * setEnable must be 0 or 1, else code 2. Here the callback is cached before the config is
     * built. The config data carries two inner TLVs: tag 1 with the current time in seconds and
     * tag 2 with the four-byte switch value. The key "sedentaryReminderSwitch" is completed by the
     * reply whose source matches the destination used here.
     */
    public void openOrCloseSedentaryReminderSwitch(final String srcPkgName, final String identify,
                                                   final String reqInfo, final IBaseCommonCallback callback) {
        Map reqInfoMap = CommonUtil.parseReqInfoMap(reqInfo);
        int value = CommonUtil.getParamInt("setEnable", reqInfoMap, 0);
        if (value > 1 || value < 0) {
            TdCallbackUtil.onResponseBaseCommonCallback(2, callback);
            return;
        }
        int cbError = TdCallbackUtil.cacheSingleCallbackToMap(TdCallbackUtil.getCallbackKey(identify, 55, 1, "sedentaryReminderSwitch"), callback);
        if (cbError != 0) {
            TdLogUtil.w(TAG, new Object[]{"Sedentary Reminder Switch callback err", cbError});
            TdCallbackUtil.onResponseBaseCommonCallback(cbError, callback);
        } else {
            // Epoch seconds. Math.toIntExact throws ArithmeticException once the count no longer
            // fits an int, and at that point the callback is already cached.
            long time = System.currentTimeMillis() / 1000L;
            List<GeneralConfigStruct> configList = new ArrayList(2);
            GeneralConfigStruct configStruct = new GeneralConfigStruct();
            String cid = HEXUtils.int2Uint32Hex(900200004L);
            configStruct.setHexConfigId(cid);
            String ca = HEXUtils.intToHex(1);
            configStruct.setHexConfigAction(ca);
            String respCAD = HEXUtils.intToHex(1);

            String respCADL;
            String dataStr;
            // The length byte is taken from the width of intToHex's output for the time, so it
            // follows however many bytes intToHex emits.
            respCADL = HEXUtils.intToHex(HEXUtils.intToHex(Math.toIntExact(time)).length() / 2);
            dataStr = HEXUtils.intToHex(Math.toIntExact(time));
            String respType = HEXUtils.intToHex(2);
            // The switch is written as a four-byte uint32, so its length byte is 4.
            String respDataLen = HEXUtils.intToHex(HEXUtils.int2Uint32Hex((long) value).length() / 2);
            String respSwitch = HEXUtils.int2Uint32Hex((long) value);
            String respData = respCAD + respCADL + dataStr + respType + respDataLen + respSwitch;
            configStruct.setHexConfigData(respData);
            configList.add(configStruct);
            sendGeneralSwitchCommandAll(identify, srcPkgName, "in.huawei.motion", configList);
        }

    }

    /**
     * Bad values do not answer code 2 here. An enable outside 0 or 1, or one that will not parse,
     * becomes 0; a number outside 1 to 5, or one that will not parse, becomes 3. For example,
     * setEnable "2" with setNumber "9" sends enable 0 and number 3. The untagged key is answered
     * in handleSwitchCallback's default case.
     */
    public void openOrCloseBreathHrvSwitch(final String srcPkgName, final String identify,
                                           final String reqInfo, final IBaseCommonCallback callback, final CountDownLatch latch) {
        TdLogUtil.i(TAG, " BreathHrv switch " + reqInfo);
        Map reqInfoMap = CommonUtil.parseReqInfoMap(reqInfo);
        String reqEnable = (String) reqInfoMap.get("setEnable");
        String reqNumber = (String) reqInfoMap.get("setNumber");
        int enable = 0;
        int number = 3;

        try {
            if (reqEnable != null) {
                enable = Integer.parseInt(reqEnable);
            }
            if (enable != 0 && enable != 1) {
                TdLogUtil.w(TAG, new Object[]{"BreathHrv switch enable invalid"});
                enable = 0;
            }
        } catch (Exception e) {
            TdLogUtil.e(TAG, new Object[]{"BreathHrv err", e.getMessage()});
        }

        try {
            if (reqNumber != null) {
                number = Integer.parseInt(reqNumber);
            }
            if ((number) > 5 | (number) < 1) {
                TdLogUtil.w(TAG, new Object[]{"BreathHrv switch time invalid"});
                number = 3;
            }
        } catch (Exception e) {
            TdLogUtil.e(TAG, new Object[]{"BreathHrv err", e.getMessage()});
        }

        int cbError = TdCallbackUtil.cacheSingleCallbackToMap(TdCallbackUtil.getCallbackKey(identify, 55, 1), callback);
        if (cbError != 0) {
            TdCallbackUtil.onResponseBaseCommonCallback(cbError, callback);
        } else {
            sendGeneralHrvSwitchCommand(identify, srcPkgName, enable, number, "td.watch.health.hrv");
        }
    }

    /**
     * Same frame as the single-config sendGeneralSwitchCommandAll, except that the config id is
     * fixed at 1, the level byte carries number and tag 7 carries enable.
     */
    public final void sendGeneralHrvSwitchCommand(String dataId, String srcPkgName,
                                             int enable, int number, String destPkgName) {
        DeviceCommand deviceCommand = new DeviceCommand();

        String srcID = HEXUtils.intToHex(1);
        String dcHex = HEXUtils.stringToHex(srcPkgName);
        byte[] bys = HEXUtils.hexToBytes(dcHex);
        int len = bys.length;
        String srcLen = HEXUtils.intToHex(len);
        String srcTextHex = srcID + srcLen + dcHex;

        String destID = HEXUtils.intToHex(2);
        dcHex = HEXUtils.stringToHex(destPkgName);
        bys = HEXUtils.hexToBytes(dcHex);
        len = bys.length;
        String destLen = HEXUtils.intToHex(len);
        String destTextHex = destID + destLen + dcHex;

        String cID = HEXUtils.intToHex(5);
        String cIL = HEXUtils.intToHex(4);
        String cIVal = HEXUtils.int2Uint32Hex(1L);
        String cIDTextHex = cID + cIL + cIVal;

        String cAtag = HEXUtils.intToHex(6);
        String cAL = HEXUtils.intToHex(1);
        String cAval = HEXUtils.intToHex(number);
        String cATextHex = cAtag + cAL + cAval;

        String cAdtag = HEXUtils.intToHex(7);
        String cADL = HEXUtils.intToHex(1);
        String cADval = HEXUtils.intToHex(enable);
        String cADTextHex = cAdtag + cADL + cADval;

        String configBody = cIDTextHex + cATextHex + cADTextHex;
        String configText = HEXUtils.intToHex(132) + HEXUtils.getTotalLengthHex(
                HEXUtils.hexToBytes(configBody).length);
        String groupBody = HEXUtils.intToHex(131)
                + HEXUtils.getTotalLengthHex(HEXUtils.hexToBytes(configText + configBody).length);
        groupBody = srcTextHex + destTextHex + groupBody + configText + configBody;
        deviceCommand.setDataLen(groupBody.length() / 2);
        deviceCommand.setDataContent(HEXUtils.hexToBytes(groupBody));

        deviceCommand.setServiceID(55);
        deviceCommand.setCommandID(1);
        if (!TextUtils.isEmpty(dataId)) {
            deviceCommand.setIdentify(dataId);
        }
        TdLogUtil.i(TAG, " 5.55.1 deviceCommand: ", deviceCommand.toString());
        mTdDeviceMgr.sendDeviceData(deviceCommand);
    }

    /**
     * Boolean form of the sensor switch with no schedule: it goes through sendGeneralSwitchCommand
     * with group 1 and level 0, and its untagged key is answered by the default reply case.
     */
    public void openOrCloseHisSensorDataSwitch(final String srcPkgName, final String identify,
                                               final boolean enable, final IBaseCommonCallback callback, final CountDownLatch latch) {
        TdLogUtil.i(TAG, "change his sensor data switch " + enable);
        int cbError = TdCallbackUtil.cacheSingleCallbackToMap(TdCallbackUtil.getCallbackKey(identify, 55, 1), callback);
        if (cbError != 0) {
            TdCallbackUtil.onResponseBaseCommonCallback(cbError, callback);
        } else {
            sendGeneralSwitchCommand(identify, srcPkgName, enable ? 1 : 0, "td.watch.sensor");
        }
    }

    /**
     * Writes or deletes the user information card through command 55.3 to "td.watch.userboard".
     * The key (identify, 55, 3, "td.watch.userboard") is completed by parseUserCardData when a
     * 55.3 report arrives whose source is that package.
     */
    public void manageUserInformationCard(final String srcPkgName, final String identify,
                                          final String reqInfo,
                                          final IBaseCommonCallback callback) {

        TdLogUtil.i(TAG, "change user information data " + reqInfo);
        Map reqInfoMap = CommonUtil.parseReqInfoMap(reqInfo);
        int cardType = CommonUtil.getParamInt("userManageCardType",
                                              reqInfoMap, 0);

        // card type 0 deletes the card, 1 adds it
        if (cardType != 0
                && cardType != 1) {
            TdCallbackUtil.onResponseBaseCommonCallback(2, callback);
            return;
        }
        int cbError = TdCallbackUtil.cacheSingleCallbackToMap(TdCallbackUtil.getCallbackKey(identify, 55, 3, "td.watch.userboard"), callback);
        if (cbError != 0) {
            TdLogUtil.w(TAG, new Object[]{"change user information send callback err", cbError});
            TdCallbackUtil.onResponseBaseCommonCallback(cbError, callback);
        } else {

            List<GeneralDataStruct> dataStructs = new ArrayList();
            GeneralDataStruct dataStructs0 = new GeneralDataStruct();
            String key = HEXUtils.int2Uint32Hex(1L);
            dataStructs0.setKey(key);
            // Delete sends the text "delete" in hex with data type 2. Add sends the
            // userInformation text, 1 to 125 characters, with data type 1. Both use key 1 as a
            // uint32.
            if (cardType == 0) {
                String value = HEXUtils.stringToHex("delete");
                dataStructs0.setValue(value);
            } else {
                String userInformationData = CommonUtil.getParamString("userInformation", reqInfoMap);
                if (userInformationData != null && !userInformationData.isEmpty() && userInformationData.length() <= 125) {
                    String value = HEXUtils.stringToHex(userInformationData);
                    dataStructs0.setValue(value);
                } else {
                    TdCallbackUtil.onResponseBaseCommonCallback(2, callback);
                    return;
                }
            }
            dataStructs.add(dataStructs0);
            sendGeneralInformationCommandAll(identify, srcPkgName, "td.watch.userboard", cardType == 0 ? 2 : 1, dataStructs);
        }

    }

    /**
     * 55.3 layout: tag 1 source, tag 2 destination (here with getTotalLengthHex lengths), tag 3
     * with a four-byte data type, then one 0x86 (134) container holding one 0x87 (135) item per
     * struct, each with tag 8 key and tag 9 value. handleReportedServiceData reads the same tags
     * from device reports.
     */
    public void sendGeneralInformationCommandAll(String dataId, String srcPkgName, String destPkgName, int dataType, List dataStructs) {
        String srcID = HEXUtils.intToHex(1);
        String dcHex = HEXUtils.stringToHex(srcPkgName);
        byte[] bys = HEXUtils.hexToBytes(dcHex);
        int len = bys.length;
        String srcLen = HEXUtils.getTotalLengthHex(len);
        String srcTextHex = srcID + srcLen + dcHex;

        String destID = HEXUtils.intToHex(2);
        dcHex = HEXUtils.stringToHex(destPkgName);
        bys = HEXUtils.hexToBytes(dcHex);
        len = bys.length;
        String destLen = HEXUtils.getTotalLengthHex(len);
        String destTextHex = destID + destLen + dcHex;

        String tID = HEXUtils.int2Uint32Hex(dataType);
        String typeID = HEXUtils.intToHex(3);
        String typeLen = HEXUtils.getTotalLengthHex(HEXUtils.hexToBytes(tID).length);
        String typeText = typeID + typeLen + tID;

        StringBuilder detailHex;
        StringBuilder detailsHex = new StringBuilder();
        for (Iterator iterator = dataStructs.iterator(); iterator.hasNext();) {
            GeneralDataStruct oneDataStruct = (GeneralDataStruct) iterator.next();
            detailHex = new StringBuilder();
            String keyHex = oneDataStruct.getKey();
            // An empty key still emits tag 8 with zero length. An empty value omits tag 9.
            if (keyHex != null && !keyHex.isEmpty()) {
                detailHex.append(HEXUtils.intToHex(8));
                detailHex.append(HEXUtils.getTotalLengthHex(keyHex.length() / 2));
                detailHex.append(keyHex);
            } else {
                detailHex.append(HEXUtils.intToHex(8));
                detailHex.append(HEXUtils.getTotalLengthHex(0));
            }

            String valueHex = oneDataStruct.getValue();
            if (valueHex != null && !valueHex.isEmpty()) {
                detailHex.append(HEXUtils.intToHex(9));
                detailHex.append(HEXUtils.getTotalLengthHex(valueHex.length() / 2));
                detailHex.append(valueHex);
            }
            detailsHex.append(HEXUtils.intToHex(135));
            detailsHex.append(HEXUtils.getTotalLengthHex(detailHex.length() / 2));
            detailsHex.append(detailHex);
        }
        StringBuilder allData = new StringBuilder();
        allData.append(HEXUtils.intToHex(134)).append(HEXUtils.getTotalLengthHex(detailsHex.length() / 2)).append(detailsHex);
        // Each insert goes to index 0, so inserting in reverse gives the final order src, dest,
        // type, then the 0x86 block.
        allData.insert(0, typeText);
        allData.insert(0, destTextHex);
        allData.insert(0, srcTextHex);

        DeviceCommand deviceCommand = new DeviceCommand();
        deviceCommand.setDataLen(allData.length() / 2);
        deviceCommand.setDataContent(HEXUtils.hexToBytes(allData.toString()));

        deviceCommand.setServiceID(55);
        // Command 3. The reply comes back through getResult to handleReportedServiceData, not to
        // handleSwitchConfig.
        deviceCommand.setCommandID(3);
        if (!TextUtils.isEmpty(dataId)) {
            deviceCommand.setIdentify(dataId);
        }
        TdLogUtil.w(TAG,
                new Object[]{" 5.55.3 deviceCommand: ", deviceCommand.toString()});
        mTdDeviceMgr.sendDeviceData(deviceCommand);
    }

    /**
     * ECG analysis switch with fixed source and destination packages. switchState 2 picks the
     * other config id and action 2; every other state uses action 1. The callback is cached first
     * under the tag "hw.watch.health.ecganalysis", and a caching error returns before anything is
     * built.
     */
    public void changeECGSwitch(String destPackageName, String identify, int switchState, IBaseCommonCallback callback) {
        TdCallbackKey trimOutLong = TdCallbackUtil.getCallbackKey(identify, 55, 1, "hw.watch.health.ecganalysis");
        int cbError = TdCallbackUtil.cacheSingleCallbackToMap(trimOutLong, callback);
        if (cbError != 0) {
            TdCallbackUtil.onResponseBaseCommonCallback(cbError, callback);
            return;
        }

        DeviceCommand deviceCommand = new DeviceCommand();

        // The identify is set as the target when CommonUtil.stringIsMac accepts it, and set again
        // further down for any non-empty identify.
        if (CommonUtil.stringIsMac(identify)) {
            deviceCommand.setIdentify(identify);
        }
        String srcID = HEXUtils.intToHex(1);
        String dcHex = HEXUtils.stringToHex("hw.health.ecganalysis");
        byte[] bys = HEXUtils.hexToBytes(dcHex);
        int len = bys.length;
        String srcLen = HEXUtils.intToHex(len);
        String srcTextHex = srcID + srcLen + dcHex;

        String destID = HEXUtils.intToHex(2);
        dcHex = HEXUtils.stringToHex("hw.watch.health.ecganalysis");
        bys = HEXUtils.hexToBytes(dcHex);
        len = bys.length;
        String destLen = HEXUtils.intToHex(len);
        String destTextHex = destID + destLen + dcHex;

        String cID = HEXUtils.intToHex(5);
        String cIL = HEXUtils.intToHex(4);
        String cIVal = HEXUtils.int2Uint32Hex(switchState == 2
                ? 900300006L
                : 900300005L);
        String cIDTextHex = cID + cIL + cIVal;

        String cAtag = HEXUtils.intToHex(6);
        String cAL = HEXUtils.intToHex(1);
        String cAval = HEXUtils.intToHex(switchState == 2
                ? 2
                : 1);
        String cATextHex = cAtag + cAL + cAval;

        String cAdtag = HEXUtils.intToHex(7);
        String cADval;
        // switch flag TLV followed by a TLV carrying the analysis package name
        if (switchState == 1) {
            cADval = "010101021568772E6865616C74682E656367616E616C79736973";
        } else {
            cADval = "010100021568772E6865616C74682E656367616E616C79736973";
        }
        // The tag 7 length comes from getTotalLengthHex2 over the literal's character count
        // divided by 2.
        String cADTextHex = cAdtag + HEXUtils.getTotalLengthHex2(cADval.length() / 2) + cADval;

        String configBody = cIDTextHex + cATextHex + cADTextHex;
        String configText = HEXUtils.intToHex(132) + HEXUtils.getTotalLengthHex(HEXUtils.hexToBytes(configBody).length);
        String groupBody = HEXUtils.intToHex(131) + HEXUtils.getTotalLengthHex(HEXUtils.hexToBytes(configText + configBody).length);
        groupBody = srcTextHex + destTextHex + groupBody + configText + configBody;
        deviceCommand.setDataLen(groupBody.length() / 2);
        deviceCommand.setDataContent(HEXUtils.hexToBytes(groupBody));
        deviceCommand.setServiceID(55);
        deviceCommand.setCommandID(1);
        if (!TextUtils.isEmpty(identify)) {
            deviceCommand.setIdentify(identify);
        }

        TdLogUtil.i(TAG, " 5.55.1 deviceCommand: ", deviceCommand.toString());

        mTdDeviceMgr.sendDeviceData(deviceCommand);
        // For any state except 2, the cached callback is answered with 0 right after the send,
        // without waiting for the device. For 2, the reply handled in handleSwitchCallback answers
        // it, mapping configData 65793 to 1, 65792 to 0 and anything else to -1.
        if (switchState != 2) {
            TdCallbackUtil.onResponseBaseCommonCallback(0, null, trimOutLong, true, true);
        }
    }

    /**
     * data must be 0 to 2 and defaults to 0. 0 and 1 send action 1 with that byte as data; 2 sends
     * action 2 with empty data, so tag 7 is omitted. cacheMultCallbackToMap lets several callers
     * wait on "sleepData". handleSwitchCallback keeps the key when configData is 1 and removes it
     * for 0 or 2. parseSubscribesSleepData later delivers reports to the same key with code
     * 100000.
     */
    public void subscribeOrUnsubscribeSleepData(final String srcPkgName, final String identify,
                                                final String reqInfo, final IBaseCommonCallback callback) {
        Map reqInfoMap = CommonUtil.parseReqInfoMap(reqInfo);
        Integer data = CommonUtil.getParamInt("data", reqInfoMap, 0);
        int state = data;
        if (state <= 2 && state >= 0) {
            List<GeneralConfigStruct> configList = new ArrayList();
            GeneralConfigStruct configStruct = new GeneralConfigStruct();
            String respCID = HEXUtils.int2Uint32Hex(1L);
            configStruct.setHexConfigId(respCID);
            String respCA = HEXUtils.intToHex(state == 2 ? 2 : 1);
            configStruct.setHexConfigAction(respCA);
            String respCAD = state == 2 ? "" : HEXUtils.intToHex(state);
            configStruct.setHexConfigData(respCAD);
            configList.add(configStruct);

            int cbError = TdCallbackUtil.cacheMultCallbackToMap(TdCallbackUtil.getCallbackKey(identify, 55, 1, "sleepData"), callback);
            if (cbError != 0) {
                TdLogUtil.w(TAG, new Object[]{"change user information send callback err", cbError});
                TdCallbackUtil.onResponseBaseCommonCallback(cbError, callback);
            } else {
                sendGeneralSwitchCommandAll(identify, srcPkgName, "td.watch.health.sleep", configList);
            }
        } else {
            TdCallbackUtil.onResponseBaseCommonCallback(2, callback);
        }

    }

    /**
     * Same protocol as the sleep subscription, using key "healthCheckData" and destination
     * td.watch.health.check. Here handleSwitchCallback removes the key for any configData other
     * than 1.
     */
    public void subscribeOrUnsubscribeHealthCheckData(final String srcPkgName, final String identify,
                                                      final String reqInfo, final IBaseCommonCallback callback) {
        Map reqInfoMap = CommonUtil.parseReqInfoMap(reqInfo);
        Integer data = CommonUtil.getParamInt("data", reqInfoMap, 0);
        int state = data;
        if (state <= 2 && state >= 0) {
            List<GeneralConfigStruct> configList = new ArrayList();
            GeneralConfigStruct configStruct = new GeneralConfigStruct();
            String respCID = HEXUtils.int2Uint32Hex(1L);
            configStruct.setHexConfigId(respCID);
            String respCA = HEXUtils.intToHex(state == 2 ? 2 : 1);
            configStruct.setHexConfigAction(respCA);
            String respCAD = state == 2 ? "" : HEXUtils.intToHex(state);
            configStruct.setHexConfigData(respCAD);
            configList.add(configStruct);

            int cbError = TdCallbackUtil.cacheMultCallbackToMap(TdCallbackUtil.getCallbackKey(identify, 55, 1, "healthCheckData"), callback);
            if (cbError != 0) {
                TdLogUtil.w(TAG, new Object[]{"change user information send callback err", cbError});
                TdCallbackUtil.onResponseBaseCommonCallback(cbError, callback);
            } else {
                sendGeneralSwitchCommandAll(identify, srcPkgName, "td.watch.health.check", configList);
            }
        } else {
            TdCallbackUtil.onResponseBaseCommonCallback(2, callback);
        }

    }

    /**
     * Same protocol again, using key "pulseWaveData" and destination td.watch.health.arrhythmia.
     * Reports arrive through parseSubscribesPulseWaveData.
     */
    public void subscribeOrUnsubscribePulseWaveData(final String srcPkgName, final String identify,
                                                    final String reqInfo, final IBaseCommonCallback callback) {
        Map reqInfoMap = CommonUtil.parseReqInfoMap(reqInfo);
        Integer data = CommonUtil.getParamInt("data", reqInfoMap, 0);
        int state = data;
        if (state <= 2 && state >= 0) {
            List<GeneralConfigStruct> configList = new ArrayList();
            GeneralConfigStruct configStruct = new GeneralConfigStruct();
            String respCID = HEXUtils.int2Uint32Hex(1L);
            configStruct.setHexConfigId(respCID);
            String respCA = HEXUtils.intToHex(state == 2 ? 2 : 1);
            configStruct.setHexConfigAction(respCA);
            String respCAD = state == 2 ? "" : HEXUtils.intToHex(state);
            configStruct.setHexConfigData(respCAD);
            configList.add(configStruct);

            int cbError = TdCallbackUtil.cacheMultCallbackToMap(TdCallbackUtil.getCallbackKey(identify, 55, 1, "pulseWaveData"), callback);
            if (cbError != 0) {
                TdLogUtil.w(TAG, new Object[]{"change user information send callback err", cbError});
                TdCallbackUtil.onResponseBaseCommonCallback(cbError, callback);
            } else {
                sendGeneralSwitchCommandAll(identify, srcPkgName, "td.watch.health.arrhythmia", configList);
            }
        } else {
            TdCallbackUtil.onResponseBaseCommonCallback(2, callback);
        }

    }

    /**
     * Local only, with no device command. State 1 caches a multi-callback under (identify, 55, 2,
     * "bpMeasureNumber"), while 0 and 2 remove that key; either way the caller is answered with 0.
     * dispatchReportMsgCmd forwards event data from td.watch.health.dev to this key.
     */
    public void subscribeOrUnsubscribeBPMeasureNumber(final String srcPkgName, final String identify,
                                                      final String reqInfo, final IBaseCommonCallback callback) {
        Map reqInfoMap = CommonUtil.parseReqInfoMap(reqInfo);
        Integer data = CommonUtil.getParamInt("data", reqInfoMap, 0);
        int state = data;
        if (state <= 2 && state >= 0) {
            TdCallbackKey cbKey = TdCallbackUtil.getCallbackKey(identify, 55, 2,
                                                                "bpMeasureNumber");
            if (state == 1) {
                int cbError = TdCallbackUtil.cacheMultCallbackToMap(cbKey, callback);
                if (cbError != 0) {
                    TdLogUtil.w(TAG,
                                new Object[]{"change user information send callback err", cbError});
                    TdCallbackUtil.onResponseBaseCommonCallback(cbError, callback);
                    return;
                }
            } else {
                TdCallbackUtil.removeBaseCommonCallback(cbKey, false);
            }
            TdCallbackUtil.onResponseBaseCommonCallback(0, callback);
        } else {
            TdCallbackUtil.onResponseBaseCommonCallback(2, callback);
        }
    }

    /**
     * planStatus 3 sends a single config with id 9 and action 2, with no data and none of the
     * other checks. Any other status is validated and packed as BloodCycleInfo JSON into config 1.
     * The key "dynamicBPThreshold" is completed by the td.watch.health.bp reply, with configData
     * as the result.
     */
    public void setDynamicBPDetected(final String srcPkgName, final String identify,
                                     final String reqInfo, final IBaseCommonCallback callback) {

        TdLogUtil.i(TAG, "change blood cycle data " + reqInfo);
        Map reqInfoMap = CommonUtil.parseReqInfoMap(reqInfo);
        List<GeneralConfigStruct> configList = new ArrayList();
        int planStatus = CommonUtil.getParamInt("planStatus", reqInfoMap,
                                                1);

        if (planStatus == 3) {
            GeneralConfigStruct configStruct = new GeneralConfigStruct();
            String respCID = HEXUtils.int2Uint32Hex(9L);
            configStruct.setHexConfigId(respCID);
            String respCA = HEXUtils.intToHex(2);
            configStruct.setHexConfigAction(respCA);
            configList.add(configStruct);
        } else {
            // The plan and night times are epoch seconds, compared with currentTimeMillis / 1000.
            // The defaults of 0 fail the start-time check.
            long startTime = CommonUtil.getParamLong("planStartTime", reqInfoMap, 0L);
            long nightStartTime = CommonUtil.getParamLong("nightStartTime", reqInfoMap, 0L);
            long nightEndTime = CommonUtil.getParamLong("nightEndTime", reqInfoMap, 0L);
            int freq = CommonUtil.getParamInt("nightFreq", reqInfoMap,
                                               15);
            int dayFreq = CommonUtil.getParamInt("dayFreq", reqInfoMap,
                                                 15);
            int measureMode = CommonUtil.getParamInt("measureMode", reqInfoMap,
                                                     1);
            String repeatString = CommonUtil.getParamString("planRepeat", reqInfoMap);
            int bcstaet = CommonUtil.getParamInt("setEnable", reqInfoMap,
                                                 1);
            boolean enableCheck = false;
            // the plan must start in the future and the night window must lie within one day of it
            if (startTime > 0
                    && (startTime >= System.currentTimeMillis() / 1000)
                    && startTime <= nightStartTime
                    && nightEndTime <= startTime + 86400L
                    && nightEndTime >= nightStartTime) {
                // With now = N, a start of N+100 and a night from N+10000 to N+40000 passes, since
                // N+40000 ≤ N+100+86400. A night end of N+90000 fails.
                enableCheck = true;
            }
            // planStatus 3 is handled above, so only statuses 1 and 2 with measureMode 0 or 1 keep
            // the check true.
            if ((measureMode == 0 || measureMode == 1)
                    && (planStatus == 1 || planStatus == 2)) {
                enableCheck = enableCheck && true;
            } else {
                enableCheck = false;
            }
            // Both frequencies must come from the same fixed set. The defaults of 15 pass, while
            // 25 fails.
            if ((freq == 15
                       || freq == 20
                       || freq == 30
                       || freq == 45
                       || freq == 60
                       || freq == 120 || freq
                           == 180
                       || freq == 240)
                    && (dayFreq == 15
                            || dayFreq == 20
                            || dayFreq == 30
                            || dayFreq == 45
                            || dayFreq == 60
                            || dayFreq == 120
                            || dayFreq == 180
                            || dayFreq == 240)) {
                enableCheck = enableCheck && true;
            } else {
                enableCheck = false;
            }
            // A null, empty, "0000000" or longer-than-seven value leaves repeat at 0 and is still
            // accepted. Otherwise handleWeeksPlanRepeat turns "1010100" into 21, and "1020000"
            // into -1, which is rejected below.
            int repeat = 0;
            if (repeatString != null && !repeatString.isEmpty() && !repeatString.equals("0000000")
                    && repeatString.length() <= 7 && repeatString.length() > 0) {
                repeat = handleWeeksPlanRepeat(repeatString);
            }
            // setEnable must be 0 or 1 and is sent as the night switch.
            if (bcstaet == 1
                    || bcstaet == 0) {
                enableCheck = enableCheck && true;
            } else {
                enableCheck = false;
            }
            BloodCycleInfo bcInfo = new BloodCycleInfo();
            // Any failed check answers code 2, with nothing cached or sent.
            if (repeat == -1 || !enableCheck) {
                TdCallbackUtil.onResponseBaseCommonCallback(2, callback);
                return;
            } else {
                bcInfo.setDayFreq(dayFreq);
                bcInfo.setMeasureMode(measureMode);
                bcInfo.setNightFreq(freq);
                bcInfo.setPlanStatus(planStatus);
                bcInfo.setPlanStartTime(startTime);
                bcInfo.setPlanRepeat(repeat);
                bcInfo.setNightSwitch(bcstaet);
                bcInfo.setNightStartTime(nightStartTime);
                bcInfo.setNightEndTime(nightEndTime);

                // excludeFieldsWithoutExposeAnnotation puts only the @Expose fields of
                // BloodCycleInfo into the JSON.
                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                String jsonString = gson.toJson(bcInfo);
                TdLogUtil.i(TAG, new Object[]{"change blood cycle data json " + jsonString});

                GeneralConfigStruct configStruct = new GeneralConfigStruct();
                String respCID = HEXUtils.int2Uint32Hex(1L);
                configStruct.setHexConfigId(respCID);
                // The JSON text goes out in hex as tag 7 data. The list builder gives its length
                // through getTotalLengthHex.
                String respCAD = HEXUtils.stringToHex(jsonString);
                configStruct.setHexConfigData(respCAD);
                configList.add(configStruct);
            }
        }
        int cbError = TdCallbackUtil.cacheSingleCallbackToMap(TdCallbackUtil.getCallbackKey(identify, 55, 1, "dynamicBPThreshold"), callback);
        if (cbError != 0) {
            TdLogUtil.w(TAG, new Object[]{"change blood set callback err", cbError});
            TdCallbackUtil.onResponseBaseCommonCallback(cbError, callback);
        } else {
            sendGeneralSwitchCommandAll(identify, srcPkgName, "td.watch.health.bp", configList);
        }

    }

    /**
     * value defaults to 2. Value 1 sends action 2; every other value, the default included, sends
     * action 1. The data is a fixed inner TLV with tag 1, length 1 and value 01. The destination
     * and the key tag are both "findDevice", and the reply whose source is "findDevice" completes
     * the key.
     */
    public void findDevice(final String srcPkgName, final String identify,
                           final String reqInfo, final IBaseCommonCallback callback) {
        Map reqInfoMap = CommonUtil.parseReqInfoMap(reqInfo);
        Integer data = CommonUtil.getParamInt("value", reqInfoMap, 2);
        int state = data;
        List<GeneralConfigStruct> configList = new ArrayList();
        GeneralConfigStruct configStruct = new GeneralConfigStruct();
        String cid = HEXUtils.int2Uint32Hex(900100002L);
        configStruct.setHexConfigId(cid);
        String ca = state == 1 ? HEXUtils.intToHex(2) : HEXUtils.intToHex(1);
        configStruct.setHexConfigAction(ca);

        String respCADtag = HEXUtils.intToHex(1);
        String respCADL = HEXUtils.intToHex(1);
        String respCADdatavaule = "01";
        String respCAD = respCADtag + respCADL + respCADdatavaule;
        configStruct.setHexConfigData(respCAD);
        configList.add(configStruct);
        int cbError = TdCallbackUtil.cacheSingleCallbackToMap(TdCallbackUtil.getCallbackKey(identify, 55, 1, "findDevice"), callback);
        if (cbError != 0) {
            TdLogUtil.w(TAG, new Object[]{"change user information send callback err", cbError});
            TdCallbackUtil.onResponseBaseCommonCallback(cbError, callback);
        } else {
            sendGeneralSwitchCommandAll(identify, srcPkgName, "findDevice", configList);
        }

    }

    /**
     * Parses a 55.2 event message from the device: tags 1 to 5 fill a TdGeneralMsgCmd, which then
     * goes to dispatchReportMsgCmd. Tag 5 is decoded using the destination and event id already
     * read, so it only decodes correctly when tags 2 and 3 come before it. A TLVException drops
     * the whole message without answering any callback.
     */
    public final void handelGeneralMessage(DeviceInfo deviceInfo, String dataHex) {
        List<TLV> tlvList = null;
        try {
            tlvList = new TLVUtils().builderTlvListCommon(null, dataHex).getTlvs();
            TdLogUtil.w(TAG, new Object[]{"handelGeneralMessage handle 5.55.2 .."});
            TdGeneralMsgCmd data = new TdGeneralMsgCmd();
            for (Iterator iterator = tlvList.iterator(); iterator.hasNext(); ) {
                TLV tlv = (TLV) iterator.next();
                // The builder gives each tag as text, which parseIntByRadix turns into the numbers
                // the switch tests.
                int t = CommonUtil.parseIntByRadix(tlv.getTag());
                TdLogUtil.d(TAG, new Object[]{"handelGeneralMessage : t =" + t + " ; v=" + tlv.getValue()});
                switch (t) {
                    case 1:
                        data.setSrcPkgName(HEXUtils.hexToString(tlv.getValue()));
                        break;
                    case 2:
                        data.setDestPkgName(HEXUtils.hexToString(tlv.getValue()));
                        break;
                    case 3:
                        data.setEventId(CommonUtil.parseIntByRadix(tlv.getValue()));
                        break;
                    case 4:
                        data.setEventLevel(CommonUtil.parseIntByRadix(tlv.getValue()));
                        break;
                    case 5:
                        parseEventData(tlv.getValue(), data);
                        break;
                    default:
                        TdLogUtil.i(TAG, "handelGeneralMessage unknown tag" + t);
                        break;
                }
            }
            dispatchReportMsgCmd(deviceInfo, data);
        } catch (TLVException e) {
            e.printStackTrace();
            TdLogUtil.e(TAG, new Object[]{"handelGeneralMessage TLVException" + e.getMessage()});
        }
    }

    /**
     * Only event id 1 is decoded. Any other id leaves eventData unset.
     */
    public final void parseBloodOxygenModelData(String eventData, TdGeneralMsgCmd data) {
        if (1 == data.getEventId()) {
            parseBloodOxygenRemind(eventData, data);
        }
    }

    /**
     * Expects 24 hex characters: a four-byte start and a four-byte end, then one byte each for the
     * remind, max and min values and the record count. Each getCurrentHex call takes one field off
     * the front and passes the rest on. Short input turns the partial field into the value, and
     * the fields after it are then parsed from null.
     */
    public final void parseBloodOxygenRemind(String eventData, TdGeneralMsgCmd data) {
        Pair<String, String> curPair;
        TdLogUtil.d(TAG, "parseBloodOxygenRemind :" + eventData);
        TdGenMsgBloodOxygen bloodOxygen = new TdGenMsgBloodOxygen();
        curPair = getCurrentHex(eventData, CUR_DATA_LENGTH_NORMAL_TLV);
        bloodOxygen.setStartTime(CommonUtil.parseLongByRadix(curPair.first));
        curPair = getCurrentHex(curPair.second, CUR_DATA_LENGTH_NORMAL_TLV);
        bloodOxygen.setEndTime(CommonUtil.parseLongByRadix(curPair.first));
        curPair = getCurrentHex(curPair.second, CUR_DATA_LENGTH_SPLIT_TLV);
        bloodOxygen.setRemindSpo2(CommonUtil.parseIntByRadix(curPair.first));
        curPair = getCurrentHex(curPair.second, CUR_DATA_LENGTH_SPLIT_TLV);
        bloodOxygen.setMaxSpo2(CommonUtil.parseIntByRadix(curPair.first));
        curPair = getCurrentHex(curPair.second, CUR_DATA_LENGTH_SPLIT_TLV);
        bloodOxygen.setMinSpo2(CommonUtil.parseIntByRadix(curPair.first));
        curPair = getCurrentHex(curPair.second, CUR_DATA_LENGTH_SPLIT_TLV);
        bloodOxygen.setSpo2RecordNum(CommonUtil.parseIntByRadix(curPair.first));
        TdLogUtil.d(TAG, new Object[]{"parseBloodOxygenRemind end: " + bloodOxygen.toString()});
        data.setEventData(bloodOxygen);
    }

    /**
     * Reports only for event 1 with a TdGenMsgBloodOxygen payload whose remind value exceeds the
     * minimum: remind 90 with min 85 is reported, while 85 with 85 is dropped with a warning.
     */
    public final void reportBloodOxygenModelMsg(TdGeneralMsgCmd data) {
        if (1 == data.getEventId()) {
            if (data.getEventData() instanceof TdGenMsgBloodOxygen) {
                if (((TdGenMsgBloodOxygen) data.getEventData()).getRemindSpo2() > ((TdGenMsgBloodOxygen) data.getEventData()).getMinSpo2()) {
                    reportBloodOxygenRemind((TdGenMsgBloodOxygen) data.getEventData());
                } else {
                    TdLogUtil.w(TAG, new Object[]{"checkReportMsgCmd device report data error!"});
                }
            } else {
                TdLogUtil.w(TAG, new Object[]{"checkReportMsgCmd EVENT_ID_BLOOD_OXYGEN error"});
            }
        }
    }

    public final void reportBloodOxygenRemind(TdGenMsgBloodOxygen eventData) {
        synchronized (boCallBackLock) {
            if (mKitBloodOxygenRemindCallbackList.size() > 0) {
                for (Map.Entry entry : (Set<Map.Entry>) mKitBloodOxygenRemindCallbackList.entrySet()) {
                    TdLogUtil.w(TAG, new Object[]{
                            "reportBloodOxygenRemind entryKey = " + (String) entry.getKey()
                                    + ", entryValue = " + entry.getValue()
                    });
                    IBaseResponseCallback callback = (IBaseResponseCallback) entry.getValue();
                    if (callback != null) {
                        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                        String reportData = gson.toJson(eventData);
                        callback.onResponse(0,
                                            RemoteUtils.generateRetMap(reportData, "reportBloodOxygenRemind"));
                    } else {
                        TdLogUtil.e(TAG,
                                    new Object[]{"reportBloodOxygenRemind, callback is null ."});
                    }
                }
            } else {
                TdLogUtil.e(TAG,
                            new Object[]{"reportBloodOxygenRemind, please register BloodOxygenRemind Callback, otherwise BloodOxygenRemind will be chucked away ."});
            }
        }

    }

    /**
     * Only event id 1 is decoded, as a falling-down warning.
     */
    public final void parseFitModelData(String eventData, TdGeneralMsgCmd data) {
        if (1 == data.getEventId()) {
            parseFallingDownWarn(eventData, data);
        }
    }

    /**
     * The whole event data hex becomes one int.
     */
    public final void parseFallingDownWarn(String eventData, TdGeneralMsgCmd data) {
        data.setEventData(HEXUtils.hexToInt(eventData));
    }

    /**
     * For event 1, reportFallingDownWarn receives the parsed value: 1 passes 1 and any other value
     * passes itself, so both branches send the same number. A null payload is only logged.
     */
    public final void reportFitModelMsg(DeviceInfo deviceInfo, TdGeneralMsgCmd data) {
        if (1 == data.getEventId()) {
            if (data.getEventData() != null) {
                if (Integer.parseInt(data.getEventData().toString()) == 1) {
                    reportFallingDownWarn(deviceInfo, 1);
                } else {
                    reportFallingDownWarn(deviceInfo, Integer.parseInt(data.getEventData().toString()));
                }
            } else {
                TdLogUtil.w(TAG, new Object[]{
                        "reportFitModelMsg is null"
                });
            }
        }
    }

    /**
     * Broadcasts {"data": num} as the item "fallingDownWarn" through sendDevEventReportBroadcast.
     */
    public final void reportFallingDownWarn(DeviceInfo deviceInfo, int num) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("data", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendDevEventReportBroadcast(deviceInfo, "fallingDownWarn", jsonObject.toString());
        TdLogUtil.i(TAG, "reportFallingDownWarn ", jsonObject.toString());

    }

    /**
     * Each registered callback receives code 100000 and the BodyTemperatureInfo wrapped by
     * RemoteUtils.generateRetMap. The loop holds bpCallBackLock, so callbacks must not change this
     * map from inside onResponse.
     */
    public final void reportBodyTemperature(BodyTemperatureInfo bodyTemperatureInfo) {
        synchronized (bpCallBackLock) {
            if (mKitBodyTemperatureCallbackList.size() > 0) {
                for (Map.Entry entry : (Set<Map.Entry>) mKitBodyTemperatureCallbackList.entrySet()) {
                    TdLogUtil.e(TAG, new Object[]{
                            "reportBodyTemperature entryKey = " + (String) entry.getKey()
                                    + ", entryValue = " + entry.getValue()
                    });
                    IBaseResponseCallback callback = (IBaseResponseCallback) entry.getValue();
                    if (callback != null) {
                        callback.onResponse(100000, RemoteUtils.generateRetMap(bodyTemperatureInfo,
                                                                               "reportBodyTemperature"));
                    } else {
                        TdLogUtil.e(TAG,
                                    new Object[]{"reportBodyTemperature, body temperature data will be chucked away ."});
                    }
                }
            } else {
                TdLogUtil.e(TAG,
                            new Object[]{"reportBodyTemperature, please register body temperature Callback, otherwise body temperature data will be chucked away ."});
            }
        }
    }

    /**
     * The broadcast is sent first, even when no callback is registered. The JSON is built once and
     * shared between the broadcast and every callback.
     */
    public final void reportBreathHrv(DeviceInfo deviceInfo, BreathHrvInfo breathHrvInfo) {
        synchronized (bpCallBackLock) {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            JsonElement jsonElement = gson.toJsonTree(breathHrvInfo);
            String reportData = jsonElement.toString();
            sendHrvBroadcast(deviceInfo, reportData);
            if (mKitBreathHrvRemindCallbackList.size() > 0) {
                for (Map.Entry entry : (Set<Map.Entry>) mKitBreathHrvRemindCallbackList.entrySet()) {
                    TdLogUtil.i(TAG, new Object[]{"reportBreathHrv entryKey = " + (String) entry.getKey()});
                    IBaseCommonCallback callback = (IBaseCommonCallback) entry.getValue();
                    if (callback != null) {
                        callback.onResponse(100000, reportData);
                    } else {
                        TdLogUtil.e(TAG,
                                new Object[]{"reportBreathHrv,  data will be chucked away ."});
                    }
                }
            } else {
                TdLogUtil.e(TAG,
                        new Object[]{"reportBreathHrv, please register Callback, otherwise blood pressure data will be chucked away ."});
            }

        }
    }

    /**
     * Sends the DEVICE_STATUS_CHANGED action with the extras deviceName, deviceId, item and value;
     * a null deviceInfo gives empty name and id. Only receivers holding
     * PERMISSION_RECEIVE_BROADCAST get it.
     */
    public final void sendDevEventReportBroadcast(DeviceInfo deviceInfo,
                                             String msgStr, String data) {
        TdLogUtil.i(TAG, "sendDevEventReportBroadcast ", data);
        Intent intent = new Intent("com.altania.wear.action.DEVICE_STATUS_CHANGED");
        intent.putExtra("deviceName", deviceInfo != null ? deviceInfo.getDeviceName() : "");
        intent.putExtra("deviceId", deviceInfo != null ? deviceInfo.getDeviceIdentify() : "");
        intent.putExtra("item", msgStr);
        intent.putExtra("value", data);
        BaseApplication.getContext().sendBroadcast(intent,
                                                   LocalBroadcast.PERMISSION_RECEIVE_BROADCAST);
    }


    /**
     * Same delivery as reportBodyTemperature: code 100000 with the BloodPressureInfo wrapped by
     * RemoteUtils.generateRetMap, under bpCallBackLock.
     */
    public final void reportBloodPressure(BloodPressureInfo bpi) {
        synchronized (bpCallBackLock) {
            if (mKitBloodPressureCallbackList.size() > 0) {
                for (Map.Entry entry : (Set<Map.Entry>) mKitBloodPressureCallbackList.entrySet()) {
                    TdLogUtil.e(TAG, new Object[]{
                            "reportBloodPressure entryKey = " + (String) entry.getKey()
                                    + ", entryValue = " + entry.getValue()
                    });
                    IBaseResponseCallback callback = (IBaseResponseCallback) entry.getValue();
                    if (callback != null) {
                        callback.onResponse(100000, RemoteUtils.generateRetMap(bpi,
                                                                               "reportBloodPressure"));
                    } else {
                        TdLogUtil.e(TAG,
                                    new Object[]{"reportBloodPressure, blood pressure data will be chucked away ."});
                    }
                }
            } else {
                TdLogUtil.e(TAG,
                            new Object[]{"reportBloodPressure, please register Blood Pressure Callback, otherwise blood pressure data will be chucked away ."});
            }
        }
    }

    /**
     * deviceInfo must be non-null, because its identify builds the key. Delivers with code 100000
     * to the "sleepData" key cached by subscribeOrUnsubscribeSleepData, passing false for both
     * flags where one-shot replies pass true. A return of 0 counts as delivered.
     */
    public final void reportSleepData(DeviceInfo deviceInfo, SubscribesSleepData sleepData) {
        TdLogUtil.i(TAG, "handleReportedSD new reportSleepData .." + sleepData.toString());
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        JsonElement jsonElement = gson.toJsonTree(sleepData);
        String reportData = jsonElement.toString();
        TdCallbackKey sendKey = TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(),
                                                              55, 1, "sleepData");
        boolean sendSuccess = TdCallbackUtil.onResponseBaseCommonCallback(100000, reportData, sendKey, false,
                                                                          false
        ) == 0;
        TdLogUtil.i(TAG, new Object[]{"reportStressData ", sendSuccess});
    }

    /**
     * Reads the asset feature_CN_device.txt as JSON with the keys name, ver and country, and
     * returns a profile with one file entry (name + ".txt" and the version) and one filter. A
     * missing key makes get throw JSONException, which is caught, and the profile is then
     * serialized without its lists or config name. A non-numeric ver throws NumberFormatException,
     * which is not caught here.
     */
    public final String querySleepBreathePauseConfigInfo() {
        Gson gson = (new GsonBuilder()).excludeFieldsWithoutExposeAnnotation().create();
        QueryBreathePauseProfileInfo queryBreathePauseProfileInfo = new QueryBreathePauseProfileInfo();
        QueryBreathePauseProfileInfo.FileData fileData = queryBreathePauseProfileInfo.new FileData();
        QueryBreathePauseProfileInfo.FilterCondition filterCondition = queryBreathePauseProfileInfo.new FilterCondition();
        try {
            String configString = FileUtil.getAssetsFileContent(BaseApplication.getContext(), "feature_CN_device.txt");
            JSONObject jsonObj = new JSONObject(configString);
            String name = jsonObj.get("name").toString();
            if (!name.equals("") && !name.isEmpty()) {
                fileData.setFileName(name + ".txt");
            }

            int ver = Integer.parseInt(jsonObj.get("ver").toString());
            // A negative version is not copied, and FileData keeps its own value.
            if (ver >= 0) {
                fileData.setVersion(ver);
            }

            String country = jsonObj.get("country").toString();
            if (!country.equals("") && !country.isEmpty()) {
                filterCondition.setFilterCountry(country);
            }

            List<QueryBreathePauseProfileInfo.FileData> fileDataList = new ArrayList();
            fileDataList.add(fileData);
            List<QueryBreathePauseProfileInfo.FilterCondition> filterConditionList = new ArrayList();
            filterConditionList.add(filterCondition);
            queryBreathePauseProfileInfo.setFileData(fileDataList);
            queryBreathePauseProfileInfo.setFilterCondition(filterConditionList);
            queryBreathePauseProfileInfo.setConfigName("com.huawei.health_deviceFeature_config");
        } catch (JSONException e) {
            // an unreadable config file yields an empty profile
        }

        String query = gson.toJson(queryBreathePauseProfileInfo);
        return query;
    }

    /**
     * Sends one config on behalf of the app itself: the source is the app's package, and the empty
     * dataId leaves the identify unset. data must already be hex. Used by the breathing-pause
     * config chain.
     */
    public void activateSleepBreathePause(int cID, int groupLevel, String data, String destPkg) {
        String srcPkgName = BaseApplication.getContext().getPackageName();
        List<GeneralConfigStruct> configList = new ArrayList();
        GeneralConfigStruct configStruct = new GeneralConfigStruct();
        String cid = HEXUtils.int2Uint32Hex(cID);
        configStruct.setHexConfigId(cid);
        String ca = HEXUtils.intToHex(groupLevel);
        configStruct.setHexConfigAction(ca);
        configStruct.setHexConfigData(data);
        configList.add(configStruct);
        sendGeneralSwitchCommandAll("", srcPkgName, destPkg, configList);
    }

    /**
     * Sends the asset config file through CommonFileSendManager with its path, name, CRC and file
     * type 15. Only when that transfer answers 0 are two configs sent: the hex profile query to
     * "featureManager" as config 900100007 with action 1, then three bytes to the osa package as
     * config 900300007. Any other result sends nothing further.
     */
    public final void sendSleepBreathePauseConfigFile(String identify) {
        JSONObject json = new JSONObject();

        try {
            String filePath = FileUtil.getAssetsCacheFile(BaseApplication.getContext(), "feature_CN_device.txt");
            json.put("filePath", filePath);
            json.put("fileName", "feature_CN_device.txt");
            json.put("fileCert", FileUtil.getFileCRC(filePath));
            json.put("fileType", 15);
        } catch (Exception e) {
            // the file is sent with whatever fields could be filled in
        }

        CommonFileSendManager.getInstance()
                .sendConfigFileToDev(identify, "", String.valueOf(json), new IBaseCommonCallback() {
            @Override
            public void onResponse(int errorType, String callbackResponse) {
                if (errorType == 0) {
                    String configInfo =
                            HEXUtils.stringToHex(querySleepBreathePauseConfigInfo());
                    TdLogUtil.i(TAG, " 5.55.2 onResponse: ",
                            querySleepBreathePauseConfigInfo()
                    );
                    activateSleepBreathePause(900100007, 1
                            , configInfo, "featureManager"
                    );
                    // Three single bytes of value 1, in the same tag, length and value shape as
                    // the switch data built elsewhere in this class.
                    String configAll =
                            HEXUtils.intToHex(1)
                                    + HEXUtils.intToHex(1)
                                    + HEXUtils.intToHex(1);
                    activateSleepBreathePause(900300007,
                            1, configAll,
                            "hw.watch.health.osa"
                    );
                }
            }
        });
    }

    /**
     * setEnable must be 0 or 1, else code 2. Config 900300008 with action 1 carries an inner TLV
     * with tag 1, length 1 and the value. The key "sleepBreathePauseSwitch" is completed by the
     * reply from the osa package.
     */
    public void openOrCloseBreathPauseSwitch(final String srcPkgName, final String identify,
                                             final String reqInfo, final IBaseCommonCallback callback) {
        Map reqInfoMap = CommonUtil.parseReqInfoMap(reqInfo);
        Integer setEnable = CommonUtil.getParamInt("setEnable", reqInfoMap, 0);
        int bti = setEnable;
        if (bti <= 1 && bti >= 0) {
            List<GeneralConfigStruct> configList = new ArrayList();
            GeneralConfigStruct configStruct = new GeneralConfigStruct();
            String cid = HEXUtils.int2Uint32Hex(900300008L);
            configStruct.setHexConfigId(cid);
            String ca = HEXUtils.intToHex(1);
            configStruct.setHexConfigAction(ca);
            String caod = HEXUtils.intToHex(1);
            String caodLen = HEXUtils.intToHex(1);
            String caodval = HEXUtils.intToHex(bti);
            String caodCon = caod + caodLen + caodval;
            configStruct.setHexConfigData(caodCon);
            configList.add(configStruct);
            int cbError = TdCallbackUtil.cacheSingleCallbackToMap(TdCallbackUtil.getCallbackKey(identify, 55, 1, "sleepBreathePauseSwitch"), callback);
            if (cbError != 0) {
                TdLogUtil.w(TAG, new Object[]{"change user information send callback err", cbError});
                TdCallbackUtil.onResponseBaseCommonCallback(cbError, callback);
            } else {
                sendGeneralSwitchCommandAll(identify, srcPkgName, "hw.watch.health.osa", configList);
            }
        } else {
            TdCallbackUtil.onResponseBaseCommonCallback(2, callback);
        }

    }

    /**
     * Key 1000 of the report map holds the device's result code. It is parsed, converted to a
     * local code by ErrorConstants, and answers the key cached by manageUserInformationCard with
     * both flags true.
     */
    public final void parseUserCardData(DeviceInfo deviceInfo, Map<Integer, String> reqInfo) {
        TdCallbackKey sendKey = TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(),
                                                              55, 3, "td.watch.userboard");
        TdCallbackUtil.onResponseBaseCommonCallback(
                ErrorConstants.getLocalCodeFromBTErrCode(CommonUtil.parseIntByRadix(reqInfo.get(Integer.valueOf(1000)))), null,
                sendKey,
                true, true
        );
    }

    /**
     * Map key 1 holds the click id as a long and key 2 the message state; time is the report's
     * start time, already in milliseconds. A JSON put failure is rethrown as RuntimeException. The
     * result is broadcast as the item "CZWSendFile".
     */
    public final void parseCaiZhiWuDoctorOrderMessage(DeviceInfo deviceInfo, Map<Integer, String> reqInfo, long time) {
        TdLogUtil.i(TAG,
                "handleReportedSD new parseCaiZhiWuDoctorOrderMessage .." + reqInfo.toString());
        long clickId = HEXUtils.hexToLong(reqInfo.get(Integer.valueOf(1)));
        int messageState = HEXUtils.hexToInt(reqInfo.get(Integer.valueOf(2)));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("click_time", time);
            jsonObject.put("click_id", clickId);
            jsonObject.put("message_state", messageState);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        sendCaiZhiWuDoctorOrderMessageBroadcast(deviceInfo, jsonObject.toString());
    }

    /**
     * Parses a 55.3 report into package names, type, start and end times and a key-to-value map,
     * then hands them to startDispatchData. A TLVException is logged and nothing is dispatched.
     */
    public void handleReportedServiceData(DeviceInfo deviceInfo, String dataHex) {
        try {
            List<TLV> tlvList = new TLVUtils().builderTlvListCommon(null, dataHex).getTlvs();
            TdLogUtil.e(TAG, new Object[]{"handleReportedSD handle 5.55.3 .."});
            int tlvTag;
            int sourceType = -1;
            int detailKey = -1;
            String sourcePkgName = "";
            String destPkgName = "";
            long startTime = 0L;
            long endTime = 0L;
            Map<Integer, String> healthSubData = new HashMap<Integer, String>();
            for (Iterator iterator = tlvList.iterator(); iterator.hasNext(); ) {
                TLV tlv = (TLV) iterator.next();
                tlvTag = CommonUtil.parseIntByRadix(tlv.getTag());
                switch (tlvTag) {
                    case 1:
                        sourcePkgName = HEXUtils.hexToString(tlv.getValue());
                        break;
                    case 2:
                        destPkgName = HEXUtils.hexToString(tlv.getValue());
                        break;
                    case 3:
                        sourceType = CommonUtil.parseIntByRadix(tlv.getValue());
                        break;
                    case 4:
                        // Device times arrive in seconds and are stored in milliseconds, so 90
                        // becomes 90000.
                        startTime = secondsToMilliseconds(
                                CommonUtil.parseLongByRadix(tlv.getValue()));
                        break;
                    case 5:
                        endTime = secondsToMilliseconds(
                                CommonUtil.parseLongByRadix(tlv.getValue()));
                        break;
                    // A tag 8 sets the current key, and the next tag 9 is stored under it. A tag 9
                    // before any tag 8 is dropped, and a repeated key overwrites the earlier
                    // value. For example, 8=01, 9=AA, 8=02, 9=BB gives {1: "AA", 2: "BB"}.
                    case 8:
                        detailKey = CommonUtil.parseIntByRadix(tlv.getValue());
                        break;
                    case 9:
                        String value = tlv.getValue();
                        if (detailKey != -1) {
                            healthSubData.put(detailKey, value);
                        }
                        break;
                    // The container tags carry nothing needed here; the 8 and 9 tags inside them
                    // are read above as they appear in the list.
                    case 134:
                        break;
                    case 135:
                        break;
                    default:
                        TdLogUtil.w(TAG, new Object[]{"handleReportedSD default tlvTag = " + tlvTag
                        });
                        break;
                }
            }
            startDispatchData(deviceInfo, sourcePkgName, destPkgName, sourceType, startTime,
                              endTime, healthSubData
            );
        } catch (TLVException e) {
            TdLogUtil.e(TAG, new Object[]{"handleReportedSD TLVException"});
        }

    }

    /**
     * The first match wins. The four destination checks run before any source check, so a report
     * from td.watch.userboard with destination td.watch.health.bp goes to parseBPData. A report
     * that matches nothing is only logged.
     */
    public final void startDispatchData(DeviceInfo deviceInfo, String sourcePkgName, String destPkgName,
                                   int sourceType, long startTime, long endTime, Map<Integer, String> healthSubData) {
        if (isBpData(destPkgName)) {
            parseBPData(startTime, endTime, healthSubData);
        } else if (isBTData(destPkgName)) {
            parseBodyTempData(startTime, endTime, healthSubData);
        } else if (isBreathHrvData(destPkgName)) {
            parseHrvData(deviceInfo, startTime, endTime, healthSubData);
        } else if (isStressData(destPkgName)) {
            parseStressData(deviceInfo, startTime, endTime, healthSubData);
        } else if (isUserInfo(sourcePkgName)) {
            parseUserCardData(deviceInfo, healthSubData);
        } else if (isSubscribesSleepData(sourcePkgName, destPkgName, sourceType)) {
            parseSubscribesSleepData(deviceInfo, healthSubData);
        } else if (isSubscribesHealthCheckData(sourcePkgName, destPkgName, sourceType)) {
            parseSubscribesHealthCheckData(deviceInfo, healthSubData);
        } else if (isSubscribesPulseWaveData(sourcePkgName, destPkgName, sourceType)) {
            parseSubscribesPulseWaveData(deviceInfo, healthSubData);
        } else if (isCaiZhiWuDoctorOrderMessage(sourcePkgName, destPkgName, sourceType)) {
            parseCaiZhiWuDoctorOrderMessage(deviceInfo, healthSubData, startTime);
        } else {
            TdLogUtil.w(TAG,
                    new Object[]{"unknown data : ", destPkgName, Integer.valueOf(sourceType)});
        }
    }

    /**
     * Multiplies by 1000 with no overflow check.
     */
    public final long secondsToMilliseconds(long num) {
        return num * 1000L;
    }

    /**
     * Keys 1 to 3 are temperatures in tenths of a degree, formatted by convertIntToDecimal; key 4
     * is the status code plus its message from convertIntToString. The report goes out even when
     * the map is empty.
     */
    public final void parseBodyTempData(long startTime, long endTime, Map<Integer, String> healthSubData) {
        BodyTemperatureInfo bpi = new BodyTemperatureInfo();
        TdLogUtil.i(TAG, "handleReported new BodyTemperatureInfo .");
        bpi.setTimeInfo(startTime);
        Iterator iterator = healthSubData.entrySet().iterator();
        for (; iterator.hasNext(); ) {
            Map.Entry<Integer, String> map = (Map.Entry<Integer, String>) iterator.next();
            int sourceType = map.getKey();
            String value = map.getValue();
            // Every value is parsed before the switch, including values under unknown keys.
            int number = CommonUtil.parseIntByRadix(value);
            switch (sourceType) {
                case 1:
                    bpi.setBodyTemperature(convertIntToDecimal(number));
                    break;
                case 2:
                    bpi.setSkinTemperature(convertIntToDecimal(number));
                    break;
                case 3:
                    bpi.setAmbientTemperature(convertIntToDecimal(number));
                    break;
                case 4:
                    bpi.setMeasureResultStatus(number);
                    bpi.setMeasureResultStatusMsg(convertIntToString(number));
                    break;
                default:
                    TdLogUtil.w(TAG,
                            new Object[]{"handleReportedSD please check it .."});
                    break;
            }
        }
        TdLogUtil.i(TAG, "reportBodyTemperature bpi = ", bpi.toString());
        reportBodyTemperature(bpi);
    }

    /**
     * Keys 1 to 4 hold the high pressure, low pressure, pulse and data type. Unknown keys are
     * logged, and the report is always sent.
     */
    public final void parseBPData(long startTime, long endTime, Map<Integer, String> healthSubData) {
        BloodPressureInfo bpi = new BloodPressureInfo();
        TdLogUtil.i(TAG, "handleReported new BloodPressureInfo .");
        bpi.setTimeInfo(startTime);
        Iterator iterator = healthSubData.entrySet().iterator();
        for (; iterator.hasNext(); ) {
            Map.Entry<Integer, String> map = (Map.Entry<Integer, String>) iterator.next();
            int sourceType = map.getKey();
            String value = map.getValue();
            int number = CommonUtil.parseIntByRadix(value);
            switch (sourceType) {
                case 1:
                    bpi.setHighPressure(number);
                    break;
                case 2:
                    bpi.setLowPressure(number);
                    break;
                case 3:
                    bpi.setPulse(number);
                    break;
                case 4:
                    bpi.setDatatype(number);
                    break;
                default:
                    TdLogUtil.w(TAG,
                            new Object[]{"handleReportedSD please check it .."});
                    break;
            }
        }
        TdLogUtil.i(TAG, "reportBloodPressure bpi = ", bpi.toString());
        reportBloodPressure(bpi);
    }

    /**
     * Key 1 holds hundredths, so 4250 becomes 42.5. A total of 0 or below is logged and not
     * reported.
     */
    public final void parseHrvData(DeviceInfo deviceInfo, long startTime, long endTime,
                              Map<Integer, String> healthSubData) {
        BreathHrvInfo hrvi = new BreathHrvInfo();
        TdLogUtil.i(TAG, "handleReported new BreathHrvInfo .");
        hrvi.setHrvTime(startTime);
        hrvi.setHrvEndTime(endTime);
        Iterator iterator = healthSubData.entrySet().iterator();
        for (; iterator.hasNext(); ) {
            Map.Entry<Integer, String> map = (Map.Entry<Integer, String>) iterator.next();
            int sourceType = map.getKey();
            String value = map.getValue();
            switch (sourceType) {
                case 1:
                    int number = HEXUtils.hexToInt(value);
                    hrvi.setTotalHrv(number / 100.0F);
                    break;
                default:
                    break;
            }
        }
        if (hrvi.getTotalHrv() <= 0.0F) {
            TdLogUtil.e(TAG, new Object[]{
                    "hrvInfo invalid ", hrvi
            });
            return;
        }
        reportBreathHrv(deviceInfo, hrvi);
    }

    /**
     * Key 1 holds the stress score and key 2 the grade. The result is always reported, even when
     * both are absent.
     */
    public final void parseStressData(DeviceInfo deviceInfo, long startTime, long endTime,
                                 Map<Integer, String> healthSubData) {
        StressInfo stressInfo = new StressInfo();
        TdLogUtil.i(TAG, "handleReportedSD new StressInfo ..");
        stressInfo.setStressTime(startTime);
        stressInfo.setStressEndTime(endTime);
        Iterator iterator = healthSubData.entrySet().iterator();
        for (; iterator.hasNext(); ) {
            Map.Entry<Integer, String> map = (Map.Entry<Integer, String>) iterator.next();
            int sourceType = map.getKey();
            String value = map.getValue();
            switch (sourceType) {
                case 1:
                    stressInfo.setStressScore(HEXUtils.hexToInt(value));
                    break;
                case 2:
                    stressInfo.setStressGrade(HEXUtils.hexToInt(value));
                    break;
                default:
                    break;
            }
        }
        reportStressData(deviceInfo, stressInfo);
    }

    /**
     * Keys 1 to 8 fill the night and nap durations, their start and end times, the target time and
     * the score. Unknown keys are skipped.
     */
    public final void parseSubscribesSleepData(DeviceInfo deviceInfo,
                                          Map<Integer, String> healthSubData) {
        SubscribesSleepData sleepData = new SubscribesSleepData();
        TdLogUtil.i(TAG, "handleReportedSD new sleepData .." + healthSubData);
        Iterator iterator = healthSubData.entrySet().iterator();
        for (; iterator.hasNext(); ) {
            Map.Entry<Integer, String> map = (Map.Entry<Integer, String>) iterator.next();
            int sourceType = map.getKey();
            String value = map.getValue();
            switch (sourceType) {
                case 1:
                    sleepData.setNightTime(HEXUtils.hexToInt(value));
                    break;
                case 2:
                    sleepData.setNapsTime(HEXUtils.hexToInt(value));
                    break;
                case 3:
                    sleepData.setNightStartTime(HEXUtils.hexToInt(value));
                    break;
                case 4:
                    sleepData.setNightEndTime(HEXUtils.hexToInt(value));
                    break;
                case 5:
                    sleepData.setNapsStartTime(HEXUtils.hexToInt(value));
                    break;
                case 6:
                    sleepData.setNapsEndTime(HEXUtils.hexToInt(value));
                    break;
                case 7:
                    sleepData.setTargetTime(HEXUtils.hexToInt(value));
                    break;
                case 8:
                    sleepData.setSlpScore(HEXUtils.hexToInt(value));
                    break;
                default:
                    break;
            }
        }
        reportSleepData(deviceInfo, sleepData);
    }

    /**
     * Only the value under key 1 is used, and ParseHealthCheckData must return non-null, because
     * toString is called on the result. The report is delivered with code 100000 to the
     * "healthCheckData" key.
     */
    public final void parseSubscribesHealthCheckData(DeviceInfo deviceInfo,
                                                Map<Integer, String> healthSubData) {
        HealthCheckInfo healthInfo = ParseHealthCheckData.parseHealthCheckSummaryData(healthSubData.get(1));
        TdLogUtil.i(TAG, new Object[]{
                "handleReportedSD new reportSleepData .." + healthInfo.toString()
        });
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        JsonElement jsonElement = gson.toJsonTree(healthInfo);
        String reportData = jsonElement.toString();
        TdCallbackKey sendKey = TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(),
                                                              55, 1, "healthCheckData");
        boolean sendSuccess = TdCallbackUtil.onResponseBaseCommonCallback(100000, reportData, sendKey,
                                                                          false, false
        ) == 0;
        TdLogUtil.i(TAG, new Object[]{"reportStressData ", sendSuccess});
    }

    /**
     * Key 1 holds the measure time as a long, key 2 the type and key 3 the result. They are sent
     * as measure_time, measure_type and measure_result to the "pulseWaveData" key.
     */
    public final void parseSubscribesPulseWaveData(DeviceInfo deviceInfo,
                                              Map<Integer, String> healthSubData) {
        TdLogUtil.i(TAG, "handleReportedSD new PulseWaveData .." +
                        healthSubData.toString());
        long measureTime = HEXUtils.hexToLong(
                healthSubData.get(1));
        int measureType = HEXUtils.hexToInt(
                healthSubData.get(2));
        int measureResult = HEXUtils.hexToInt(
                healthSubData.get(3));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("measure_time", measureTime);
            jsonObject.put("measure_type", measureType);
            jsonObject.put("measure_result", measureResult);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        TdCallbackKey sendKey = TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(),
                55, 1, "pulseWaveData");
        boolean sendSuccess = TdCallbackUtil.onResponseBaseCommonCallback(100000, jsonObject.toString(),
                sendKey, false, false
        ) == 0;
        TdLogUtil.i(TAG, new Object[]{"reportStressData ", sendSuccess});
    }

    /**
     * Broadcasts the item "stressData", then delivers to the key (identify, 32, 10). That key
     * belongs to service 32, not 55, so only callers waiting there receive the 100000 report.
     */
    public final void reportStressData(DeviceInfo deviceInfo, StressInfo stressInfo) {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        JsonElement jsonElement = gson.toJsonTree(stressInfo);
        String reportData = jsonElement.toString();
        sendStressDataBroadcast(deviceInfo, reportData);
        TdCallbackKey sendKey = TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(),
                                                              32, 10);

        boolean sendSuccess = TdCallbackUtil.onResponseBaseCommonCallback(100000, reportData, sendKey,
                                                                          false, false
        ) == 0;
        TdLogUtil.i(TAG, new Object[]{"reportStressData ", sendSuccess});
    }

    /**
     * Broadcast through the DATA_REPORT action with the item "liveBreathHrvData".
     */
    public final void sendHrvBroadcast(DeviceInfo deviceInfo, String hrvData) {
        TdLogUtil.i(TAG, "sendHrvBroadcast ", hrvData);
        sendDataEventReportBroadcast(deviceInfo, "liveBreathHrvData", hrvData);
    }

    /**
     * Broadcast through the DATA_REPORT action with the item "stressData".
     */
    public final void sendStressDataBroadcast(DeviceInfo deviceInfo, String hrvData) {
        TdLogUtil.i(TAG, "sendStressDataBroadcast ", hrvData);
        sendDataEventReportBroadcast(deviceInfo, "stressData", hrvData);
    }

    /**
     * Broadcast through the DATA_REPORT action with the item "CZWSendFile".
     */
    public final void sendCaiZhiWuDoctorOrderMessageBroadcast(DeviceInfo deviceInfo, String hrvData) {
        TdLogUtil.i(TAG, "sendCaiZhiWuDoctorOrderMessageBroadcast ", hrvData);
        sendDataEventReportBroadcast(deviceInfo, "CZWSendFile", hrvData);
    }

    /**
     * Same extras and permission as sendDevEventReportBroadcast, but with the DEVICE_DATA_REPORT
     * action, so receivers of device status changes do not see these.
     */
    public final void sendDataEventReportBroadcast(DeviceInfo deviceInfo, String msgStr,
                                              String data) {
        TdLogUtil.i(TAG, "sendEventReportBroadcast ", data);
        Intent intent = new Intent("com.altania.wear.action.DEVICE_DATA_REPORT");
        intent.putExtra("deviceName", (deviceInfo != null ? deviceInfo.getDeviceName() : ""));
        intent.putExtra("deviceId", (deviceInfo != null ? deviceInfo.getDeviceIdentify() : ""));
        intent.putExtra("item", msgStr);
        intent.putExtra("value", data);
        BaseApplication.getContext().sendBroadcast(intent, LocalBroadcast.PERMISSION_RECEIVE_BROADCAST);
    }

    /**
     * Null data or empty event data is skipped and leaves eventData unset. spo2 event data goes to
     * the blood oxygen parser, fit data to the falling-down parser, and bp event 10 becomes an
     * integer; any other destination is only logged.
     */
    public final void parseEventData(String eventData, TdGeneralMsgCmd data) {
        if (null == data || TextUtils.isEmpty(eventData)) {
            TdLogUtil.w(TAG,
                    new Object[]{"parseEventData data is null : v =" + eventData + " ; b =" + data});
            return;
        }
        if ("td.watch.health.spo2".equals(data.getDestPkgName())) {
            parseBloodOxygenModelData(eventData, data);
        } else if ("td.watch.health.fit".equals(data.getDestPkgName())) {
            parseFitModelData(eventData, data);
        } else if ("td.watch.health.bp".equals(data.getDestPkgName())) {
            if (data.getEventId() == 10) {
                data.setEventData(HEXUtils.hexToInt(eventData));
            }
        } else {
            TdLogUtil.i(TAG,
                    "parseEventData default:" + data.getDestPkgName() + " ; id= " + data.getEventId());
        }
    }

    /**
     * spo2 and fit messages, matched by destination, go to their reporters. Any other message is
     * matched on its source package and completes the single-measure key cached by
     * sendSingleTemperaOrBloodOxygenMeasure with success code 0. A null source ends the call.
     */
    public final void dispatchReportMsgCmd(DeviceInfo deviceInfo, TdGeneralMsgCmd data) {
        if (data == null) {
            TdLogUtil.w(TAG, new Object[]{
                    "checkReportMsgCmd data is null : d = " + data
            });
            return;
        }
        if ("td.watch.health.spo2".equals(data.getDestPkgName())) {
            reportBloodOxygenModelMsg(data);
        } else if ("td.watch.health.fit".equals(data.getDestPkgName())) {
            reportFitModelMsg(deviceInfo, data);
        } else {
            TdLogUtil.i(TAG, "checkReportMsgCmd default:" + data.getEventId());
            if (data.getSrcPkgName() == null) {
                return;
            }
            switch (data.getSrcPkgName()) {
                case "hw.watch.health.check":
                    TdCallbackUtil.onResponseBaseCommonCallback(ErrorConstants.getLocalCodeFromBTErrCode(0),
                                                                null, TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(), 55, 2,
                                                                                                    "startSingleCheckupMeasure"), true, true);
                    break;
                case "hw.watch.health.tempera":
                    TdCallbackUtil.onResponseBaseCommonCallback(ErrorConstants.getLocalCodeFromBTErrCode(0),
                                                                null, TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(), 55, 2,
                                                                                                    "startSingleTemperaMeasure"), true, true);
                    break;
                case "hw.watch.health.spo2":
                    TdCallbackUtil.onResponseBaseCommonCallback(ErrorConstants.getLocalCodeFromBTErrCode(0),
                                                                null, TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(), 55, 2,
                                                                                                    "startSingleBloodOxygenMeasure"), true, true);
                    break;
                // Either condition is enough: the bp destination or event id 10. The event data is
                // passed to the "bpMeasureNumber" key with false as the first flag, where the
                // single-measure replies pass true.
                case "td.watch.health.dev":
                    if ("td.watch.health.bp".equals(data.getDestPkgName())
                            || data.getEventId() == 10) {
                        TdCallbackUtil.onResponseBaseCommonCallback(ErrorConstants.getLocalCodeFromBTErrCode(0),
                                                                    data.getEventData(), TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(), 55,
                                                                                                                       2, "bpMeasureNumber"),
                                                                    false, true);
                    }
                    break;
                case "hw.watch.arrhythmia.analysis":
                    TdCallbackUtil.onResponseBaseCommonCallback(ErrorConstants.getLocalCodeFromBTErrCode(0),
                                                                null, TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(), 55, 2,
                                                                                                    "startSinglePulseWaveMeasure"), true, true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps orderName to a measure type and destination: checkup 3, temperature 2, blood oxygen 1
     * and pulse wave 4; any other name answers code 2. The key (identify, 55, 2, orderName) is
     * completed by dispatchReportMsgCmd when a 55.2 message arrives whose source is that
     * destination.
     */
    public void sendSingleTemperaOrBloodOxygenMeasure(final String orderName, final String srcPkgName,
                                                      final String identify, final IBaseCommonCallback callback) {
        int measureType;
        String destPkg;
        switch (orderName) {
            case "startSingleCheckupMeasure":
                measureType = 3;
                destPkg = "hw.watch.health.check";
                break;
            case "startSingleTemperaMeasure":
                measureType = 2;
                destPkg = "hw.watch.health.tempera";
                break;
            case "startSingleBloodOxygenMeasure":
                measureType = 1;
                destPkg = "hw.watch.health.spo2";
                break;
            case "startSinglePulseWaveMeasure":
                measureType = 4;
                destPkg = "hw.watch.arrhythmia.analysis";
                break;
            default:
                measureType = -1;
                destPkg = "";
                break;
        }
        if (measureType == -1 || destPkg == "") {
            TdCallbackUtil.onResponseBaseCommonCallback(2, callback);
            return;
        }
        int cbError = TdCallbackUtil.cacheSingleCallbackToMap(TdCallbackUtil.getCallbackKey(identify, 55, 2, orderName), callback);
        if (cbError != 0) {
            TdLogUtil.w(TAG,
                        new Object[]{"single measure send callback err", cbError});
            TdCallbackUtil.onResponseBaseCommonCallback(cbError, callback);
        } else {
            // The event content is tag 1 with length 1 and the type, then tag 2 with length 1 and
            // value 1. For a temperature measure that is the bytes 01 01 02 02 01 01. It goes out
            // with event id 80030001 and level 1.
            String edTag = HEXUtils.intToHex(1);
            String edDataLen = HEXUtils.intToHex(HEXUtils.intToHex(measureType).length() / 2);
            String edNumHex = HEXUtils.intToHex(measureType);
            String edTag2 = HEXUtils.intToHex(2);
            String edDataLen2 = HEXUtils.intToHex(HEXUtils.intToHex(1).length() / 2);
            String edNumHex2 = HEXUtils.intToHex(1);
            String edcIDStructTextHex = edTag + edDataLen + edNumHex + edTag2 + edDataLen2 + edNumHex2;
            sendGeneralPushCommandAll(identify, srcPkgName, destPkg, 80030001, 1, edcIDStructTextHex);
        }
    }

    /**
     * Builds the 55.2 frame that handelGeneralMessage parses in the other direction: tag 1 source,
     * tag 2 destination, tag 3 a four-byte event id, tag 4 level, tag 5 content. The lengths of
     * tags 3 and 4 come from intToHex's width; tag 5 takes the content length in bytes, so the
     * content must be even-length hex.
     */
    public final void sendGeneralPushCommandAll(String dataId, String srcPkgName, String destPkgName,
                                                int eventId, int eventLevel, String eventContent) {
        String dcHex = HEXUtils.stringToHex(srcPkgName);
        String srcTextHex = HEXUtils.intToHex(1) + HEXUtils.intToHex(HEXUtils.hexToBytes(dcHex).length) + dcHex;
        dcHex = HEXUtils.stringToHex(destPkgName);
        String destTextHex = HEXUtils.intToHex(2) + HEXUtils.intToHex(HEXUtils.hexToBytes(dcHex).length) + dcHex;
        String eventIdTextHex = HEXUtils.intToHex(3) + HEXUtils.getTotalLengthHex2(HEXUtils.intToHex(eventId).length() / 2)
                + HEXUtils.int2Uint32Hex(eventId);
        String eventLevelTextHex = HEXUtils.intToHex(4) + HEXUtils.getTotalLengthHex2(HEXUtils.intToHex(eventLevel).length() / 2)
                + HEXUtils.intToHex(eventLevel);
        String eventContentTextHex = HEXUtils.intToHex(5) + HEXUtils.getTotalLengthHex2(eventContent.length() / 2) + eventContent;
        StringBuilder allData = new StringBuilder();
        allData.append(srcTextHex);
        allData.append(destTextHex);
        allData.append(eventIdTextHex);
        allData.append(eventLevelTextHex);
        allData.append(eventContentTextHex);

        DeviceCommand deviceCommand = new DeviceCommand();
        deviceCommand.setDataLen(allData.length() / 2);
        deviceCommand.setDataContent(HEXUtils.hexToBytes(allData.toString()));
        deviceCommand.setServiceID(55);
        deviceCommand.setCommandID(2);
        if (!TextUtils.isEmpty(dataId)) {
            deviceCommand.setIdentify(dataId);
        }
        TdLogUtil.i(TAG, " 5.55.2 deviceCommand: ", deviceCommand.toString());
        mTdDeviceMgr.sendDeviceData(deviceCommand);
    }

    /**
     * setEnable must be 0 or 1, else code 2. Config 900500028 with action 1 carries an inner TLV
     * with tag 1, length 1 and the value. The key "emotionalMeasureSwitch" is completed by the
     * reply from hw.watch.health.emotion.
     */
    public void emotionalMeasureSwitch(final String srcPkgName, final String identify,
                                       final String reqInfo, final IBaseCommonCallback callback) {
        Map reqInfoMap = CommonUtil.parseReqInfoMap(reqInfo);
        Integer setEnable = CommonUtil.getParamInt("setEnable", reqInfoMap, 0);
        int bti = setEnable;
        if (bti <= 1 && bti >= 0) {
            TdLogUtil.w(TAG, new Object[]{"emotionalMeasureSwitch", setEnable});
            List<GeneralConfigStruct> configList = new ArrayList();
            GeneralConfigStruct configStruct = new GeneralConfigStruct();
            String respCID = HEXUtils.int2Uint32Hex(900500028L);
            configStruct.setHexConfigId(respCID);
            String respCA = HEXUtils.intToHex(1);
            configStruct.setHexConfigAction(respCA);
            String respCADtag = HEXUtils.intToHex(1);
            String respCADL = HEXUtils.intToHex(1);
            String respCADval = HEXUtils.intToHex(bti);
            String respCAD = respCADtag + respCADL + respCADval;
            configStruct.setHexConfigData(respCAD);
            configList.add(configStruct);
            int cbError = TdCallbackUtil.cacheSingleCallbackToMap(TdCallbackUtil.getCallbackKey(identify, 55, 1, "emotionalMeasureSwitch"), callback);
            if (cbError != 0) {
                TdLogUtil.w(TAG, new Object[]{"change user information send callback err", cbError});
                TdCallbackUtil.onResponseBaseCommonCallback(cbError, callback);
            } else {
                sendGeneralSwitchCommandAll(identify, srcPkgName, "hw.watch.health.emotion", configList);
            }
        } else {
            TdCallbackUtil.onResponseBaseCommonCallback(2, callback);
        }

    }

    /**
     * Runs on the handler thread. It clears any other pending timeouts, and when msg.obj is a
     * String it answers the untagged (requestId, 55, 1) key with 9001. Any other obj type only
     * clears the queue.
     */
    public final void handleSwitchConfigTimeOut(Object requestId) {
        TdLogUtil.i(TAG, "handleSwitchConfigTimeOut", requestId);
        getHandler().removeMessages(MESSAGE_CONFIG_TIME_OUT);

        if (requestId instanceof String) {
            TdCallbackUtil.onResponseBaseCommonCallback(9001,
                                                        null, TdCallbackUtil.getCallbackKey((String) requestId, 55,
                                                                                            1), true);
        }
    }

    /**
     * Removes pending timeouts first, so a queued timeout cannot fire after the reply. Then reads
     * tag 1 as the source, 2 as the destination, 7 as config data and 127 as the result code; a
     * missing 127 leaves errCode 0. Any exception, from the parsing or the callbacks, is logged
     * and no callback is answered.
     */
    public final void handleSwitchConfig(DeviceInfo deviceInfo, String response) {
        getHandler().removeMessages(MESSAGE_CONFIG_TIME_OUT);
        TdLogUtil.w(TAG, new Object[]{"handleSwitchConfig" + response});
        int errCode = 0;
        int configData = 0;
        String srcPkg = "";
        String destPkg = "";
        try {
            List<TLV> tlvList = new TLVUtils().builderTlvListCommon(null, response).getTlvs();
            TdLogUtil.w(TAG, new Object[]{"handleSwitchConfig handle 5.55.1 .."});
            for (Iterator iterator = tlvList.iterator(); iterator.hasNext(); ) {
                TLV tlv = (TLV) iterator.next();
                int tlvTag = CommonUtil.parseIntByRadix(tlv.getTag());

                TdLogUtil.d(TAG, "tag", tlv.getTag(), "val", tlv.getValue());
                switch (tlvTag) {
                    case 1:
                        srcPkg = HEXUtils.hexToString(tlv.getValue());
                        break;
                    case 2:
                        destPkg = HEXUtils.hexToString(tlv.getValue());
                        break;
                    case 7:
                        configData = CommonUtil.parseIntByRadix(tlv.getValue());
                        break;
                    case 127:
                        errCode = CommonUtil.parseIntByRadix(tlv.getValue());
                        break;
                    default:
                        break;
                }
            }
            TdLogUtil.i(TAG,
                    "handleSwitchConfig " + "srcPkg " + srcPkg + "  destPkg " + destPkg
                            + " configData " + configData + "  resultCode " + errCode);
            // The reply's source package decides which cached callback is answered.
            handleSwitchCallback(srcPkg, destPkg, deviceInfo, errCode, configData);
        } catch (Exception e) {
            TdLogUtil.e(TAG, new Object[]{"handleSwitchConfig", e.getMessage()});
        }
    }

    /**
     * Each request method's destination package comes back as the reply's source. For
     * subscriptions, configData 1 answers the callback, cancels its timeout and keeps it for later
     * data reports, while other values answer it and remove it. Sources that match no case answer
     * the untagged (id, 55, 1) key, which the sensor and HRV switch requests cached.
     */
    public final void handleSwitchCallback(String srcPkg, String destPkg, DeviceInfo deviceInfo, int errCode, int configData) {
        switch (srcPkg) {
            case "td.watch.health.check":
                if (configData == 1) {
                    TdCallbackKey healthCheckCB = TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(), 55, 1, "healthCheckData");
                    TdCallbackUtil.onResponseBaseCommonCallback(ErrorConstants.getLocalCodeFromBTErrCode(errCode), null, healthCheckCB, false, true);
                    TdCallbackUtil.cancelTimeOut(healthCheckCB);
                } else {
                    TdCallbackKey healthCheckCB = TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(), 55, 1, "healthCheckData");
                    TdCallbackUtil.onResponseBaseCommonCallback(ErrorConstants.getLocalCodeFromBTErrCode(errCode), null, healthCheckCB, true, true);
                    TdCallbackUtil.removeBaseCommonCallback(healthCheckCB, false);
                }
                break;
            case "td.watch.health.sleep":
                if (configData == 1) {
                    TdCallbackKey healthCheckCB = TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(), 55, 1, "sleepData");
                    TdCallbackUtil.onResponseBaseCommonCallback(ErrorConstants.getLocalCodeFromBTErrCode(errCode), null, healthCheckCB, false, true);
                    TdCallbackUtil.cancelTimeOut(healthCheckCB);
                } else {
                    // For sleep, a configData other than 0, 1 or 2 answers nothing, whereas the
                    // health check and pulse wave cases remove the key for any value other than 1.
                    if (configData == 0 || configData == 2) {
                        TdCallbackKey healthCheckCB = TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(), 55, 1, "sleepData");
                        TdCallbackUtil.onResponseBaseCommonCallback(ErrorConstants.getLocalCodeFromBTErrCode(errCode), null, healthCheckCB, true, true);
                        TdCallbackUtil.removeBaseCommonCallback(healthCheckCB, false);
                    }
                }
                break;
            case "td.watch.health.arrhythmia":
                if (configData == 1) {
                    TdCallbackKey healthCheckCB = TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(), 55, 1, "pulseWaveData");
                    TdCallbackUtil.onResponseBaseCommonCallback(ErrorConstants.getLocalCodeFromBTErrCode(errCode), null, healthCheckCB, false, true);
                    TdCallbackUtil.cancelTimeOut(healthCheckCB);
                } else {
                    TdCallbackKey healthCheckCB = TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(), 55, 1, "pulseWaveData");
                    // This branch reports the errCode the device sent for unsubscribe.
                    TdCallbackUtil.onResponseBaseCommonCallback(ErrorConstants.getLocalCodeFromBTErrCode(errCode), null, healthCheckCB, true, true);
                    TdCallbackUtil.removeBaseCommonCallback(healthCheckCB, false);
                }
                break;
            case "hw.watch.health.osa":
                TdCallbackKey bti = TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(), 55, 1, "sleepBreathePauseSwitch");
                TdCallbackUtil.onResponseBaseCommonCallback(ErrorConstants.getLocalCodeFromBTErrCode(errCode), null, bti, true, true);
                break;
            case "hw.watch.health.arrhythmia":
                bti = TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(), 55, 1, "pulseWaveSwitch");
                TdCallbackUtil.onResponseBaseCommonCallback(ErrorConstants.getLocalCodeFromBTErrCode(errCode), null, bti, true, true);
                break;
            case "hw.watch.health.ecganalysis":
                TdCallbackKey proc = TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(), 55, 1, "hw.watch.health.ecganalysis");
                // 65793 reports the switch as on, 65792 as off, anything else as unknown
                int commandID = -1;
                if (configData == 65793) {
                    commandID = 1;
                } else if (configData == 65792) {
                    commandID = 0;
                }
                TdCallbackUtil.onResponseBaseCommonCallback(ErrorConstants.getLocalCodeFromBTErrCode(errCode), Integer.valueOf(commandID), proc, true, true);
                break;
            case "in.huawei.motion":
                bti = TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(), 55, 1, "sedentaryReminderSwitch");
                TdCallbackUtil.onResponseBaseCommonCallback(ErrorConstants.getLocalCodeFromBTErrCode(errCode), null, bti, true, true);
                break;
            case "td.watch.health.bp":
                TdCallbackKey callback = TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(), 55, 1, "dynamicBPThreshold");

                // The device's configData is handed back as the result object.
                TdCallbackUtil.onResponseBaseCommonCallback(ErrorConstants.getLocalCodeFromBTErrCode(errCode), Integer.valueOf(configData), callback, true, true);
                break;
            case "td.watch.sleepmode.manage":
                callback = TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(), 55, 1, "sleepModePassword");
                TdCallbackUtil.onResponseBaseCommonCallback(ErrorConstants.getLocalCodeFromBTErrCode(errCode), null, callback, true, true);
                break;
            case "findDevice":
                callback = TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(), 55, 1, "findDevice");
                TdCallbackUtil.onResponseBaseCommonCallback(ErrorConstants.getLocalCodeFromBTErrCode(errCode), null, callback, true, true);
                break;
            case "hw.watch.health.emotion":
                callback = TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(), 55, 1, "emotionalMeasureSwitch");
                TdCallbackUtil.onResponseBaseCommonCallback(ErrorConstants.getLocalCodeFromBTErrCode(errCode), null, callback, true, true);
                break;
            // Acts only when the destination is the config manager. It first sends config
            // 900100007 with action 2 and the text "01" in hex, then starts the file transfer,
            // whose success sends the remaining configs.
            case "featureManager":
                if (destPkg.equals("hw.unitedevice.configManager")) {
                    activateSleepBreathePause(900100007,
                            2,
                            HEXUtils.stringToHex("01"), "featureManager");
                    sendSleepBreathePauseConfigFile(deviceInfo.getDeviceIdentify());
                }
                break;
            default:
                // Untagged key, for requests cached with only identify, 55 and 1.
                TdCallbackKey callbackKey = TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(), 55, 1);
                TdCallbackUtil.onResponseBaseCommonCallback(ErrorConstants.getLocalCodeFromBTErrCode(errCode), null, callbackKey, true, true);
        }
    }

    /**
     * Starts a HandlerThread named after TAG on the first call and reuses it afterwards. Both
     * handleSwitchConfig and handleSwitchConfigTimeOut go through here, so the first reply creates
     * the thread if nothing else has.
     */
    public final TdInnerHandler getHandler() {
        if (mHandler == null) {
            mHandlerThread = new HandlerThread(TAG);
            mHandlerThread.start();
            mHandler = new TdInnerHandler(mHandlerThread.getLooper());
        }
        return mHandler;
    }

    /**
     * Runs on the getHandler thread and acts only on MESSAGE_CONFIG_TIME_OUT; every other what
     * value is ignored.
     */
    public class TdInnerHandler extends Handler {
        public TdInnerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_CONFIG_TIME_OUT:
                    handleSwitchConfigTimeOut(msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    // turns a string of 0/1 digits into a bit mask, the first digit being the lowest bit
    public final int handleWeeksPlanRepeat(String repeatString) {
        // For example, "1100001" gives 1 + 2 + 64 = 67 and "" gives 0. A digit above 1 returns -1
        // on the first pass, and a character that will not parse, such as "x" or "-", throws and
        // also returns -1.
        try {
            int weeks = repeatString.length();
            int[] weekInts = new int[weeks];
            for (int i = 0; i < weeks; i++) {
                weekInts[i] = Integer.parseInt(repeatString.substring(i, i + 1));
                if (weekInts[i] > 1) {
                    return -1;
                }
            }
            int m = 1;
            int re = 0;
            for (int i = 0; i < weeks; i++) {
                re = re + weekInts[i] * m;
                m = m * 2;
            }
            return re;
        } catch (Exception e) {
            return -1;
        }
    }
}
