/*
 * Keeps the phone-side list of known wearable devices, stores it, and takes each device from a raw
 * Bluetooth link to an active, connected entry. Connection and data events arrive through
 * mDeviceStateCallback. While a device's handshake flag is set, its replies are dispatched by
 * service and command id in handleHandshakeData to a chain of handlers, each sending the next
 * request, ending in handleHandshakeSuccess, which merges the device into mDeviceInfoList and
 * broadcasts its state. Outgoing DeviceCommands are routed by sendDeviceData to connected active
 * entries and framed in sendDeviceCommand. mDeviceInfoList is guarded by INSTANCE_LOCK, which also
 * guards the singleton, while per-device handshake, OTA, capability and product-type status lives
 * in DeviceStatusPackageMgr keyed by identify. The device list is written to shared preferences on
 * the save_dms_data thread, and an instance must have been constructed before any method that
 * reads sTdDevicePartMgr.
 */
package com.altania.tddevicemgr.dmsmanager;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.google.gson.Gson;
import com.altania.callback.OtaResultCallbackInterface;
import com.altania.callback.TdP2PListener;
import com.altania.constants.ProductUtil;
import com.altania.datatype.DulSocketStruct;
import com.altania.dmsdatatype.callback.DeviceStateCallback;
import com.altania.tdbasemgr.IBaseResponseCallback;
import com.altania.tdbtsdk.btcommon.BTDeviceMgrUtil;
import com.altania.tdbtsdk.btcommon.BTHandshakeManager;
import com.altania.tdbtsdk.btcommon.BTHandshakeManagerHelp;
import com.altania.tdbtsdk.btcommon.EncryptUtil;
import com.altania.tdbtsdk.btcommon.ParseDeviceCapability;
import com.altania.tdbtsdk.btdatatype.callback.IAddDeviceStateCallback;
import com.altania.tdbtsdk.btdatatype.callback.IBTDeviceBondStateCallback;
import com.altania.tdbtsdk.btdatatype.callback.IBTDeviceStateCallback;
import com.altania.tdbtsdk.btdatatype.constant.ConnectErrorCode;
import com.altania.tdbtsdk.btdatatype.datatype.BTDeviceCommand;
import com.altania.tdbtsdk.btsdkapi.BTSDKApi;
import com.altania.tdbtsdk.hichain.HiChain3Client;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.constants.LocalBroadcast;
import com.altania.tdcommonmodel.datatypes.DeviceCapability;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.datatypes.DeviceParameter;
import com.altania.tdcommonmodel.datatypes.HeartDeviceInfo;
import com.altania.tdcommonmodel.datatypes.TLV;
import com.altania.tdcommonmodel.datatypes.TLVException;
import com.altania.tdcommonmodel.datatypes.TLVFather;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tddataaccessmodel.sharedpreference.SharedPreferenceManager;
import com.altania.tddataaccessmodel.utils.StorageParams;
import com.altania.tddeviceconfigmgr.CommandCallback;
import com.altania.tddeviceconfigmgr.ServiceCallback;
import com.altania.tddeviceconfigmgr.TdDeviceConfigManager;
import com.altania.tddevicemgr.dmsdatatype.datatype.DataOtaParametersV2;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceCommand;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceStatusPackageData;
import com.altania.tddeviceswitchmgr.TdDeviceSwitchManager;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdmgr.TdFontManager;
import com.altania.tdservicesmgr.IBaseCallback;
import com.altania.wear.utils.GlobalUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这个类是SDK中DMS功能的总入口，包括设备管理、数据传输、SDK初始化、生命周期管理等主要功能
 */
public class TdDeviceMgr {
    private static final String TAG = "TdDeviceMgr";

    /**
     * Log tag used by the three capability queries near the end of the class instead of TAG.
     */
    private static final String TAG_DEVMGR = "DEVMGR_SETTING";

    /**
     * Status records shared with the rest of the module; this class only iterates values() in the
     * capability queries, reading each record's identify, connect state and capability. A
     * ConcurrentHashMap defines no iteration order, so when several records qualify, which one a
     * query meets first is not fixed.
     */
    public static final ConcurrentHashMap<String, DeviceStatusPackageData> sUsedDeviceStatus =
        new ConcurrentHashMap<>(24);

    /**
     * One monitor for both the singleton and mDeviceInfoList, which getDeviceInfoListHandle
     * returns. Java monitors are reentrant, so code holding it can call other locking methods
     * here, and because getInstance holds it for the whole constructor, list users on other
     * threads wait until construction finishes.
     */
    public static final Object INSTANCE_LOCK = new Object();

    /**
     * Created lazily by getInstance and set back to null by destroyInstance; destroy calls
     * destroyInstance last, so a later getInstance builds a fresh manager that reloads the list
     * from storage.
     */
    public static TdDeviceMgr sInstance = null;

    /**
     * Assigned in the constructor and read without a null check in most methods (addDevice,
     * setUsedDeviceList, handleHandshakeData and others), so an instance must exist before they
     * run. It is static and destroy calls its destroy method but does not reset the field.
     */
    public static TdDevicePartMgr sTdDevicePartMgr = null;

    /**
     * Empty or null JSON is replaced with "{}" so Gson returns an object with default field values
     * instead of null. sendOtaFileData only calls this with non-empty text and passes null
     * parameters otherwise.
     */
    public static Object getModelFromJson(String jsonString, Class className) {
        String json = jsonString;
        if (TextUtils.isEmpty(json)) {
            json = "{}";
        }
        return new Gson().fromJson(CommonUtil.sanitizeJsonString(json), className);
    }

    /**
     * Returns INSTANCE_LOCK itself, so synchronizing on this handle also blocks getInstance and
     * destroyInstance.
     */
    public final Object getDeviceInfoListHandle() {
        return INSTANCE_LOCK;
    }

    /**
     * Started in the constructor; both setUsedDevicesToStorage variants post to its looper, so
     * list snapshots are written one at a time in post order. The bond-state callback stops
     * reacting once this thread is no longer alive, which is the case after destroy.
     */
    public HandlerThread mSaveDataThread;

    /**
     * At most one transfer exists: sendOtaFileData destroys the previous one before creating
     * another, and otherCommandReceivedMethod hands every non-handshake reply to it while it is
     * set.
     */
    public OtaTransferFile mOtaTransferFile;

    /**
     * Handler on mSaveDataThread's looper; it exists only once the constructor has started that
     * thread.
     */
    public Handler mSaveDataHandler;

    /**
     * Created on first use by getHandler; it only carries the delayed BOND_NONE messages posted by
     * mBtDeviceBondStateCallback.
     */
    public TdDeviceMgrHandler mHandler;

    /**
     * Thread behind mHandler, started lazily by getHandler and quit in destroy.
     */
    public HandlerThread mHandlerThread;

    /**
     * Read from BaseApplication during field initialization, which runs before the constructor
     * body, so it is set by the time the constructor registers receivers.
     */
    public Context mContext = BaseApplication.getContext();

    /**
     * History of every known device. Connect state 3 is given to each entry loaded from storage
     * and returned for unknown identifies, 2 is treated as connected, 1 as connecting and 4 marks
     * a failed handshake; active state 1 marks active entries and 0 inactive ones. The
     * copy-on-write list lets readers iterate without locking, but multi-step updates such as
     * lookup-then-add or removal by index take getDeviceInfoListHandle().
     */
    public CopyOnWriteArrayList<DeviceInfo> mDeviceInfoList = new CopyOnWriteArrayList<>();

    public BTSDKApi mBtSdkApi = null;

    /**
     * 设备状态callback
     */
    public DeviceStateCallback mDeviceStateClientCallback;

    /**
     * Identify of the last known device whose bond dropped to BOND_NONE; a later bond state for
     * the same identify cancels the pending removal and resets this to "".
     */
    public String mLastBondNoneMac = "";

    public BTDeviceMgrUtil mBtDeviceMgrUtil = BTDeviceMgrUtil.getBTDeviceMgrUtilInstance();

    /**
     * Caller's OTA listener, set by sendOtaFileData; mOtaCallback forwards every event to it, so
     * it must be set through sendOtaFileData before a transfer reports.
     */
    public OtaResultCallbackInterface mOtaClientCallback = null;

    /**
     * AW文件传输回调
     */
    public IBaseCallback mAssetFileCallback;
    /**
     * Adapter handed to BTSDKApi by setAwFileCallback. It forwards only String payloads to
     * mAssetFileCallback and drops other types; a RemoteException from the target is logged and
     * swallowed, so it never propagates back into the SDK's call.
     */
    public IBaseResponseCallback mAwAssetFileCallback = new IBaseResponseCallback() {
        @Override
        public void onResponse(int result, Object info) {
            try {
                if (mAssetFileCallback != null && info instanceof String) {
                    mAssetFileCallback.onResponse(result, (String) info);
                }
            } catch (RemoteException remoteException) {
                TdLogUtil.e(TAG, "exception remoteException");
            }
        }
    };

    /**
     * Pending custom-command listeners keyed by the hex of the service id followed by the command
     * id. A second send with the same ids replaces the earlier listener, which then never receives
     * onReceive; handleSendCustomCommand removes the entry on the first matching reply. Access is
     * guarded by synchronizing on the map itself.
     */
    public HashMap<String, TdP2PListener> mSendCustListenerMap = new HashMap<>();
    public String mSendCustKey = "";

    /**
     * Wraps the caller's OTA listener so that each terminal event (file response, 100 percent
     * progress, failure) clears the OTA flag set by sendOtaCommand or sendOtaFileData; while that
     * flag is set, sendDeviceCommand drops ordinary commands for the device.
     */
    public OtaResultCallbackInterface mOtaCallback = new OtaResultCallbackInterface() {
        @Override
        public void onFileRespond(String identify, int checkResult) {
            mOtaClientCallback.onFileRespond(identify, checkResult);
            TdLogUtil.i(TAG, "iOtaResultCallback onFileRespond checkResult" + checkResult);
            DeviceStatusPackageMgr.updateOtaStatus(identify, false);
        }

        @Override
        public void onFileTransferState(String identify, int percentage) {
            // Progress above 100 is clamped, e.g. 103 becomes 100, which reports 100 to the caller
            // and also ends the OTA state below.
            int percentageTemp = percentage;
            if (percentageTemp > 100) {
                percentageTemp = 100;
            }
            TdLogUtil.i(TAG, "iOtaResultCallback onFileTransferState percentage" + percentageTemp);
            mOtaClientCallback.onFileTransferState(identify, percentageTemp);
            if (percentageTemp == 100) {
                DeviceStatusPackageMgr.updateOtaStatus(identify, false);
            }

        }

        @Override
        public void onUpgradeFailed(String identify, int errorCode, String errorMessage) {
            mOtaClientCallback.onUpgradeFailed(identify, errorCode, errorMessage);
            TdLogUtil.w(TAG, "iOtaResultCallback onUpgradeFailed errorCode" + errorCode);
            TdLogUtil.w(TAG, "iOtaResultCallback onUpgradeFailed errorMessage" + errorMessage);
            DeviceStatusPackageMgr.updateOtaStatus(identify, false);
        }
    };

    /**
     * Runs once per instance under INSTANCE_LOCK from getInstance. It wires the SDK callbacks,
     * starts the save thread, reloads the stored list and, when any stored device is active,
     * replays it through setUsedDeviceList; receivers and the bond callback are registered last.
     */
    public TdDeviceMgr() {
        TdLogUtil.warning("02", 0, TAG, "Init HwDevicePartMgr.");
        checkProcessValid();
        mBtSdkApi = BTSDKApi.getBTSDKAPiInstance(mContext);
        mBtSdkApi.registerBTDeviceStateCallBack(mDeviceStateCallback);
        // The same callback object is registered with HiChain3Client, so connection and data
        // events from both sources take the same handling path.
        HiChain3Client.setBtDeviceStateCallBack(mDeviceStateCallback);
        TdLogUtil.w(TAG, "acme Init setBtDeviceStateCallBack.");
        // Assigned before the stored list is loaded, because getActiveDevicesIndex and
        // setUsedDeviceList below dereference it.
        sTdDevicePartMgr = TdDevicePartMgr.getInstance();
        mDeviceStateClientCallback = null;
        // 开启线程处理连接信息的存入数据库
        mSaveDataThread = new HandlerThread("save_dms_data");
        mSaveDataThread.start();
        // 拿到HandlerThread的子线程Looper，然后和当前handler关联起来
        mSaveDataHandler = new Handler(mSaveDataThread.getLooper());

        if (mDeviceInfoList != null) {
            TdLogUtil.info("02", 0,
                TAG, "Start to find last active device.");
            // Every loaded entry gets connect state 3, so nothing looks connected until the SDK
            // reports it.
            getUsedDevicesFromStorage();
            List<Integer> indexes = sTdDevicePartMgr.getActiveDevicesIndex(mDeviceInfoList);

            if (!indexes.isEmpty()) {
                TdLogUtil.info("02", 0,
                    TAG, "Find active device.");
                // Passes the live list as the new list, so the sizes match and setUsedDeviceList
                // takes its switch branch instead of deleting. isFromStorage true suppresses the
                // disconnect broadcast, and isDelOtherDevice false turns auto-connect on when a
                // wanted switch device is found.
                setUsedDeviceList(mDeviceInfoList, true);
            }
        }
        registerTimeChangedReceiver();
        registerLocalChangedReceiver();
        if (mBtDeviceMgrUtil != null) {
            mBtDeviceMgrUtil.registerBTDeviceBondStateCallBack(mBtDeviceBondStateCallback);
        }
    }

    /**
     * Replaces mDeviceInfoList with the entries stored under preference id "1000", one
     * JSON-encoded DeviceInfo per key. A null map leaves the current list untouched; otherwise the
     * list is cleared first and each decoded entry appended under the lock, so a reader between
     * the two steps can see a partial list. Each value is cast to String, so a non-string value in
     * that store throws.
     */
    public final void getUsedDevicesFromStorage() {
        TdLogUtil.info("02", 0,
            TAG, "Enter getUsedDevicesFromStorage().");
        Map<String, ?> map = SharedPreferenceManager.getAllSharedPreferencesById(mContext,
            String.valueOf(1000));
        if (map == null) {
            TdLogUtil.warning("02", 0,
                TAG, "map is null.");
            return;
        }
        synchronized (getDeviceInfoListHandle()) {
            mDeviceInfoList.clear();
        }
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            DeviceInfo bean = new Gson()
                .fromJson((String) entry.getValue(), DeviceInfo.class);
            if (bean != null) {
                TdLogUtil.i(TAG, "device: " + bean.toString());
                bean.setDeviceConnectState(3);
                synchronized (getDeviceInfoListHandle()) {
                    mDeviceInfoList.add(bean);
                }
            }
        }
        if (mDeviceInfoList.size() == 0) {
            TdLogUtil.info("02", 0,
                TAG, "getUsedDevicesFromStorage size is 0.");
        } else {
            TdLogUtil.info("02", 0,
                TAG, "getUsedDevicesFromStorage size is 1.");
        }
    }

    /**
     * One receiver for timezone changes, explicit time changes, the per-minute tick and date
     * changes; onReceive treats the tick specially and sends a time sync for every other action.
     */
    public final void registerTimeChangedReceiver() {
        if (mContext != null) {
            IntentFilter filterTimeZone = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);
            mContext.registerReceiver(mTimeChangedReceiver, filterTimeZone);
            IntentFilter filterTimeTick = new IntentFilter(Intent.ACTION_TIME_CHANGED);
            filterTimeTick.addAction(Intent.ACTION_TIME_TICK);
            mContext.registerReceiver(mTimeChangedReceiver, filterTimeTick);
            IntentFilter filter = new IntentFilter(Intent.ACTION_DATE_CHANGED);
            mContext.registerReceiver(mTimeChangedReceiver, filter);
        }
    }

    public final void registerLocalChangedReceiver() {
        if (mContext != null) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
            mContext.registerReceiver(mLocalChangedReceiver, filter);
        }
    }

    /**
     * Removal of a known device whose bond drops is deferred by 3000 ms through getHandler(); if
     * any other bond state for the same identify arrives first, removeMessages cancels it.
     * removeMessages drops every pending BOND_NONE message, not only the one for this identify.
     * Unknown identifies reaching BOND_NONE go straight to onBTDeviceBondNone.
     */
    public final IBTDeviceBondStateCallback mBtDeviceBondStateCallback
        = new IBTDeviceBondStateCallback() {
        @Override
        public void onBTDeviceBondStateChanged(String identify, String name,
            int state) {
            TdLogUtil.w(TAG, "onBTDeviceBondStateChanged ", name, state);
            // After destroy the save thread has quit, so bond changes are ignored from then on.
            if (mSaveDataThread == null || !mSaveDataThread.isAlive()) {
                return;
            }
            // Known devices are looked up ignoring case.
            if (getUsedDeviceInfoInner(identify) != null) {
                if (state == BluetoothDevice.BOND_NONE) {
                    mLastBondNoneMac = identify;
                    Message message = Message.obtain();
                    message.what = state;
                    message.obj = identify;
                    // message.what is the bond state itself, which TdDeviceMgrHandler switches on;
                    // obj carries the identify that becomes both arguments of onBTDeviceBondNone.
                    getHandler().sendMessageDelayed(message, 3000L);
                } else {
                    if (identify.equalsIgnoreCase(mLastBondNoneMac)) {
                        TdLogUtil.w(TAG, "onBTDeviceBondNone canceled ", name, state);
                        getHandler().removeMessages(BluetoothDevice.BOND_NONE);
                        mLastBondNoneMac = "";
                    }
                }
            } else {
                if (state == BluetoothDevice.BOND_NONE) {
                    onBTDeviceBondNone(identify, name);
                }
            }
        }
    };

    /**
     * Sends a time sync on every broadcast other than the tick. On ACTION_TIME_TICK it first runs
     * the memory check, then syncs only when the wall clock moved more than 25 minutes between two
     * ticks, with needForceSync true.
     */
    public final BroadcastReceiver mTimeChangedReceiver = new BroadcastReceiver() {
        // Wall-clock text of the previous broadcast as yyyy-MM-dd HH:mm:ss; "" until the first
        // tick.
        public String lastSyncTime = "";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                boolean needForceSync = false;
                SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // nowTime is formatted in the default zone, but it and lastSyncTime are both
                // parsed with this same UTC formatter, so the zone offset cancels out in the
                // difference.
                SimpleDateFormat sdfUTC = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                sdfUTC.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                String nowTime = sdfNow.format(new Date());
                if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                    if (sTdDevicePartMgr != null) {
                        sTdDevicePartMgr.processMemoryCheck(mDeviceInfoList);
                    }
                    // The first tick after construction only records the baseline.
                    if ("".equals(lastSyncTime)) {
                        lastSyncTime = nowTime;
                        return;
                    }
                    long diff;
                    try {
                        Date now = sdfUTC.parse(nowTime);
                        Date last = sdfUTC.parse(lastSyncTime);
                        // Whole minutes between ticks, truncated toward zero. Example: last
                        // 10:00:00 and now 10:01:00 give 1, so the tick returns without syncing;
                        // last 10:00:00 and now 10:40:00 give 40, above 25, and force a sync; -30
                        // forces one as well.
                        diff = (now.getTime() - last.getTime()) / 1000 / 60;
                    } catch (ParseException e) {
                        lastSyncTime = nowTime;
                        return;
                    }
                    if (diff > 25L || diff < -25L) {
                        needForceSync = true;
                        lastSyncTime = nowTime;
                    } else {
                        lastSyncTime = nowTime;
                        return;
                    }
                } else {
                    // Non-tick actions reset the tick baseline and fall through with needForceSync
                    // false.
                    lastSyncTime = nowTime;
                }
                sendSyncTimeCommand(intent, needForceSync);
            }
        }
    };

    /**
     * When the system locale changes, pushes the current language, with unit argument 0, to the
     * connected active device. getConnectDeviceInfoInner() can fall back to a device from
     * GlobalUtils, so the connect-state check keeps the command from going to one that is not
     * connected; the response is only logged.
     */
    public BroadcastReceiver mLocalChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
                DeviceInfo deviceInfo = getConnectDeviceInfoInner();
                if (deviceInfo != null
                    && deviceInfo.getDeviceConnectState() == 2) {
                    TdLogUtil.i(TAG, "setLanguage ", TdFontManager.getLanguage());
                    TdFontManager.getInstance().setLanguageAndUnit(deviceInfo.getDeviceIdentify(),
                        TdFontManager.getLanguage(), 0,
                        new IBaseResponseCallback() {
                            @Override
                            public void onResponse(int status, Object result) {
                                TdLogUtil.w(TAG, "setLanguage ", status, result);
                            }
                        });
                }
            }
        }
    };

    /**
     * 设置OOBE引导标识
     * @param oobeFlag 是否需要OOBE引导
     */
    public void saveOOBE(boolean oobeFlag) {
        // Uses the connected active device, or the fallback device from GlobalUtils when none is
        // connected; does nothing when both are absent.
        DeviceInfo info = getConnectDeviceInfoInner();
        if (info != null) {
            saveOOBE(info.getDeviceIdentify(), oobeFlag);
        }
    }

    /**
     * Keeps isDelOtherDevice false, so the auto-remove record is not cleared and auto-connect is
     * turned on in the switch branch.
     */
    public final void setUsedDeviceList(CopyOnWriteArrayList<DeviceInfo> list, boolean isFromStorage) {
        setUsedDeviceList(list, false, isFromStorage);
    }

    /**
     * Replaces the in-memory list with list and rewrites the preference store, both on the save
     * thread; until that runnable runs, readers still see the old list. The store is reset before
     * writing, so it ends up holding exactly the new entries keyed by identify, and two entries
     * with the same identify leave only the later one stored. Every element must be a DeviceInfo,
     * or the write loop throws ClassCastException.
     */
    public void setUsedDevicesToStorage(final List list) {
        TdLogUtil.info("02", 0, TAG, "Enter setUsedDevicesToStorage(). sync");
        if (list == null) {
            return;
        }
        // Posted so the list swap and the preference writes run on the save thread in order with
        // other storage writes.
        mSaveDataHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (getDeviceInfoListHandle()) {
                    mDeviceInfoList.clear();
                    mDeviceInfoList.addAll(list);
                    SharedPreferenceManager.resetSharedPreference(mContext,
                        String.valueOf(1000));
                    for (DeviceInfo bean : mDeviceInfoList) {
                        SharedPreferenceManager.setSharedPreference(mContext,
                            String.valueOf(1000), bean.getDeviceIdentify(),
                            new Gson().toJson(bean), new StorageParams());
                    }
                    if (mDeviceInfoList.size() == 0) {
                        TdLogUtil.info("02", 0, TAG, "setUsedDevicesToStorage size is 0.");
                    } else {
                        TdLogUtil.info("02", 0, TAG, "setUsedDevicesToStorage size is 1.");
                    }
                }
            }
        });
    }

    /**
     * Writes a snapshot of the current list on the save thread. Each call posts a full
     * reset-and-rewrite and the thread runs them in order, so the store matches the list as it was
     * when the last runnable ran. The write holds the list lock, so list mutators on other threads
     * wait for the preference I/O.
     */
    public final void setUsedDevicesToStorage() {
        TdLogUtil.info("02", 0, TAG, "Enter setUsedDevicesToStorage().");
        mSaveDataHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (getDeviceInfoListHandle()) {
                    SharedPreferenceManager.resetSharedPreference(mContext,
                        String.valueOf(1000));
                    for (DeviceInfo bean : mDeviceInfoList) {
                        SharedPreferenceManager.setSharedPreference(mContext,
                            String.valueOf(1000), bean.getDeviceIdentify(),
                            new Gson().toJson(bean), new StorageParams());
                    }
                    if (mDeviceInfoList.size() == 0) {
                        TdLogUtil.info("02", 0, TAG, "setUsedDevicesToStorage size is 0.");
                    } else {
                        TdLogUtil.info("02", 0, TAG, "setUsedDevicesToStorage size is 1.");
                    }
                }
            }
        });
    }

    /**
     * 设置是否需要OOBE引导
     * @param identify 设备identify
     * @param oobeFlag 是否需要OOBE引导
     */
    public void saveOOBE(String identify, boolean oobeFlag) {
        TdLogUtil.i(TAG, "saveOOBE", identify, oobeFlag);
        // Stored per identify under key NEED_OOBE and written on the calling thread, unlike the
        // device list.
        SharedPreferenceManager.getInstance().saveValueToSp(identify,
            "NEED_OOBE", oobeFlag);
    }

    /**
     * 销毁单例对象
     */
    public static void destroyInstance() {
        // Only drops the reference; receivers, threads and SDK resources are released by destroy,
        // which calls this last.
        synchronized (INSTANCE_LOCK) {
            sInstance = null;
        }
    }

    public final void checkProcessValid() {
    }

    /**
     * 获取单例对象
     * @param context 上下文
     * @return 单例对象 TdDeviceMgr
     */
    public static TdDeviceMgr getInstance(Context context) {
        // Lazily creates the single instance under INSTANCE_LOCK; the constructor loads storage
        // while holding the lock, so the first call can block other list users until it returns.
        synchronized (INSTANCE_LOCK) {
            if (sInstance == null) {
                sInstance = new TdDeviceMgr();
            }
            return sInstance;
        }
    }

    /**
     * 释放广播接收器及蓝牙相关资源
     */
    public void destroy() {
        // Receivers and the SDK and part managers are released only when mContext is set.
        // quitSafely lets messages already due on each thread run, so queued storage writes
        // finish, while delayed messages not yet due, such as a deferred BOND_NONE removal, are
        // dropped. The singleton reference is cleared last.
        if (mContext != null) {
            mContext.unregisterReceiver(mTimeChangedReceiver);
            mContext.unregisterReceiver(mLocalChangedReceiver);
            if (mBtSdkApi != null) {
                mBtSdkApi.destroy();
            }
            if (sTdDevicePartMgr != null) {
                sTdDevicePartMgr.destroy();
            }
        }
        if (mSaveDataThread != null) {
            mSaveDataThread.quitSafely();
        }
        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
        }
        destroyInstance();
    }

    /**
     * 主动晃动
     * @param callback 回调
     */
    public void activeShake(boolean isLeft,
        int vibrateStrength, int shakeStrength, int needSelfVibration, IBaseResponseCallback callback) {
        // needSelfVibration must be 0 or 1; anything else is answered with code 2 and nothing is
        // sent.
        if ((needSelfVibration != 1) && (needSelfVibration != 0)) {
            callback.onResponse(2,
                "shakeStrength\uff1a" + shakeStrength + " is illegal");
            return;
        }
        // Service 46, command 1, with a payload of hex TLVs: a leading TLV chosen by isLeft, then
        // tag 02 with the self-vibration flag, tags 03 and 04 with a two-byte value each, and tag
        // 05 with vibrateStrength.
        DeviceCommand deviceCommand = new DeviceCommand();
        deviceCommand.setServiceID(46);
        deviceCommand.setCommandID(1);
        String typemain;
        if (isLeft) {
            typemain = "010105";
        } else {
            typemain = "010106";
        }
        String vibratesystemsTlv = "0201" + HEXUtils.intToHex(needSelfVibration);
        // Integer division shakeStrength / vibrateStrength / 2 supplies both the 03 and the 04
        // value; for example 1000 and 50 give 10 for each. vibrateStrength must be non-zero or
        // this throws ArithmeticException.
        int lengthandpause = shakeStrength / vibrateStrength / 2;
        String vibrationsTlv = "0302" + HEXUtils.int2Uint16Hex(lengthandpause);
        String pausesTlv = "0402" + HEXUtils.int2Uint16Hex(lengthandpause);
        String vibratelengthTlv = "0501" + HEXUtils.intToHex(vibrateStrength);
        String contents = typemain + vibratesystemsTlv + vibrationsTlv + pausesTlv + vibratelengthTlv;
        deviceCommand.setDataContent(HEXUtils.hexToBytes(contents));
        deviceCommand.setDataLen(HEXUtils.hexToBytes(contents).length);

        sendDeviceData(deviceCommand);
        // Reports success as soon as the command is handed to sendDeviceData, which can drop it
        // when no suitable device is connected, so 0 here does not mean the device received it.
        callback.onResponse(0, "");
    }

    /**
     * 设置当前活跃设备，设置需要连接的device
     * @param deviceParameter 设备参数
     * @param macList 当前活跃设备的macAddresslist
     * @param deviceStateCallback 添加设备回调
     * @param goingDisconnectDevice 需要被断开的设备
     * @param connectDeviceIdentify 需要被连接的设备
     */
    public void addDevice(DeviceParameter deviceParameter,
        List macList, final IAddDeviceStateCallback deviceStateCallback,
        String connectDeviceIdentify, String goingDisconnectDevice) {
        // Clears the auto-remove record, then, when goingDisconnectDevice is given, stops its
        // reconnect, disconnects it, broadcasts its disconnection and marks it inactive; finally
        // passes the new device to the SDK. The early returns for a null mBtSdkApi or
        // deviceParameter come after the disconnect step, so the disconnect happens even when
        // nothing is added.
        TdLogUtil.info("02", 0, TAG, new Object[] { "Enter addDevice()." });
        sTdDevicePartMgr.clearAutoRemoveDeviceInfo();
        // The disconnect part runs only when the SDK exists and a device to drop is named.
        if (mBtSdkApi != null && !TextUtils.isEmpty(goingDisconnectDevice)) {
            TdLogUtil.info("02", 0,
                TAG, new Object[] { "addDevice goingDisconnectDevice is not null." });
            mBtSdkApi.setReconnectInfoFlag(false, goingDisconnectDevice);
            mBtSdkApi.disconnectDeviceByMac(goingDisconnectDevice);
            mBtSdkApi.updateReconnectDeviceInfoActiveStatus(goingDisconnectDevice);
            // Indexes refer to positions in mDeviceInfoList; addDeviceHandle matches them against
            // goingDisconnectDevice ignoring case.
            List activeDevices = sTdDevicePartMgr.getActiveDevicesIndex(mDeviceInfoList);
            List<DeviceInfo> disconnectDeviceList = new ArrayList<>(24);
            if (activeDevices != null && !activeDevices.isEmpty()) {
                Iterator iterator = activeDevices.iterator();
                while (iterator.hasNext()) {
                    DeviceInfo deviceInfo = mDeviceInfoList.get((int) iterator.next());
                    addDeviceHandle(deviceInfo, goingDisconnectDevice, disconnectDeviceList);
                }
            }
            TdLogUtil.info("02", 0, TAG,
                new Object[] { "Start to send disconnect broadcast to EMUI." });
            sTdDevicePartMgr.sendDisconnectBroadcastToEmui(disconnectDeviceList);
            TdLogUtil.info("02", 0, TAG,
                new Object[] { "Start to disable corresponding device." });
            // Marks the entry inactive and persists the list, whether or not it was active.
            setTargetDeviceDisable(goingDisconnectDevice);
        }
        if (mBtSdkApi == null) {
            return;
        }

        if (deviceParameter == null) {
            return;
        }

        // For BT type 0, the first entry whose identify equals the fixed string compared below is
        // marked active in memory only; this step does not persist it.
        if (deviceParameter.getBtType() == 0) {
            for (DeviceInfo deviceInfo : mDeviceInfoList) {
                if (deviceInfo == null) {
                    continue;
                }

                if ("AndroidWear".equals(deviceInfo.getDeviceIdentify())) {
                    deviceInfo.setDeviceActiveState(1);
                    break;
                }
            }
        }
        // The SDK receives the BT type, product type, name info, address list and the identify to
        // connect; results reach deviceStateCallback through the SDK.
        mBtSdkApi.addDevice(deviceParameter.getBtType(),
            deviceParameter.getProductType(),
            deviceParameter.getDeviceNameInfo(),
            macList, deviceStateCallback, connectDeviceIdentify);
    }

    /**
     * Registers mAwAssetFileCallback with the SDK and points it at awFileCallback; when mBtSdkApi
     * is null the new callback is not stored either.
     */
    public void setAwFileCallback(IBaseCallback awFileCallback) {
        if (mBtSdkApi != null) {
            TdLogUtil.i(TAG, "Enter setAwFileCallback callback", awFileCallback);
            mBtSdkApi.setAwFileCallback(mAwAssetFileCallback);
            mAssetFileCallback = awFileCallback;
        }
    }

    /**
     * Adds deviceInfo to disconnectDeviceList when its identify equals goingDisconnectDevice
     * ignoring case; a null entry is logged and skipped.
     */
    public final void addDeviceHandle(DeviceInfo deviceInfo, String goingDisconnectDevice,
        List<DeviceInfo> disconnectDeviceList) {
        if (deviceInfo == null) {
            TdLogUtil.warning("02", 0, TAG,
                "addDevice active device info is null");
            return;
        }
        TdLogUtil.debug("02", 0,
            TAG, "addDevice active device", deviceInfo);
        // goingDisconnectDevice must be non-null here; addDevice calls this only after its
        // non-empty check.
        if (goingDisconnectDevice.equalsIgnoreCase(deviceInfo.getDeviceIdentify())) {
            TdLogUtil.info("02", 0, TAG, "addDevice find Target device");
            disconnectDeviceList.add(deviceInfo);
        }
    }

    /**
     * 修改设备在列表中的活跃状态
     * @param isSwitch isSwitch
     */
    public final void updateUsedDeviceActiveStatus(DeviceInfo deviceInfo, int index, boolean isSwitch) {
        // Replaces the stored capability with a fresh DeviceCapability first, so the device starts
        // without the previous connection's capability flags. If the identify is in the list,
        // same-type devices are handled, the entry is marked active and the list persisted;
        // setCurrentDevice is called either way, with isSwitch passed through.
        DeviceInfo deviceInfoNew = deviceInfo;
        DeviceStatusPackageMgr.updateDeviceCapability(deviceInfoNew.getDeviceIdentify(),
            new DeviceCapability());
        int deviceInfoIndex = sTdDevicePartMgr
            .getDeviceInfoByIdentify(deviceInfoNew.getDeviceIdentify(), mDeviceInfoList);
        // A device missing from the list still becomes the SDK's current device below.
        if (deviceInfoIndex == -1) {
            TdLogUtil.info("02", 0,
                TAG, "index = -1, updateUsedDeviceActiveStatus");
        } else {
            sTdDevicePartMgr.handleSameTypeDevice(deviceInfoNew, mDeviceInfoList);
            mDeviceInfoList.get(deviceInfoIndex).setDeviceActiveState(1);
            setUsedDevicesToStorage();
        }
        if (mBtSdkApi != null) {
            mBtSdkApi.setCurrentDevice(deviceInfoNew, isSwitch);
        }
    }

    /**
     * 设置当前活跃设备
     * @param btTypeArg 设备协议类型
     * @param productTypeArg 产品类型
     * @param deviceName 设备名称
     * @param macAddressArg 蓝牙mac地址
     */
    public void connectDeviceDirectly(int btTypeArg,
        String deviceName, int productTypeArg, String macAddressArg) {
        // macAddressArg is upper-cased with the default locale and compared with equals, so only
        // stored identifies already in upper case match. Without a match a new entry with protocol
        // 2 and active state 1 is added and persisted before the device is made current with
        // isSwitch true.
        TdLogUtil.info("02", 0,
            TAG, "Enter connectDeviceDirectly().");
        if (macAddressArg == null || mDeviceInfoList == null) {
            TdLogUtil.w(TAG, "connectDeviceDirectly null", macAddressArg, mDeviceInfoList);
            return;
        }
        sTdDevicePartMgr.clearAutoRemoveDeviceInfo();
        String macAddress = macAddressArg.toUpperCase(Locale.getDefault());
        if (mBtSdkApi == null) {
            return;
        }
        DeviceInfo deviceInfo = null;
        for (DeviceInfo darkBeam : mDeviceInfoList) {
            if (darkBeam != null && macAddress.equals(darkBeam.getDeviceIdentify())) {
                deviceInfo = darkBeam;
                break;
            }
        }

        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo();
            deviceInfo.setDeviceName(deviceName);
            deviceInfo.setDeviceIdentify(macAddress);
            deviceInfo.setDeviceProtocol(2);
            deviceInfo.setProductType(productTypeArg);
            deviceInfo.setDeviceActiveState(1);
            deviceInfo.setDeviceBTType(btTypeArg);

            synchronized (getDeviceInfoListHandle()) {
                mDeviceInfoList.add(deviceInfo);
                setUsedDevicesToStorage();
            }
        }

        sTdDevicePartMgr.handleSameTypeDevice(deviceInfo, mDeviceInfoList);
        String deviceInfoIdentifyTemp = deviceInfo.getDeviceIdentify();

        int deviceInfoIndex = sTdDevicePartMgr.getDeviceInfoByIdentify(deviceInfoIdentifyTemp,
            mDeviceInfoList);
        if (deviceInfoIndex == -1) {
            TdLogUtil.warning("02",
                0, TAG, "History List do not have active device.");
            return;
        } else {
            // An entry that is not yet active has its capability reset before activation; an
            // already active entry keeps its capability and is not rewritten to storage.
            if (mDeviceInfoList.get(deviceInfoIndex).getDeviceActiveState() != 1) {
                DeviceStatusPackageMgr.getDeviceCapability(macAddress).resetDeviceCapability();
                mDeviceInfoList.get(deviceInfoIndex).setDeviceActiveState(1);
                setUsedDevicesToStorage();
            }
        }
        if (mBtSdkApi != null) {
            mBtSdkApi.setCurrentDevice(deviceInfo, true);
        }
    }

    /**
     * 获取所有已经配过的设备的历史连接的信息
     * @return ArrayList DeviceInfo
     */
    public CopyOnWriteArrayList<DeviceInfo> getUsedDeviceList() {
        // Builds a new list from each stored entry passed through
        // sTdDevicePartMgr.createDeviceInfo while holding the list lock, so callers iterate a
        // separate list rather than mDeviceInfoList.
        synchronized (getDeviceInfoListHandle()) {
            CopyOnWriteArrayList<DeviceInfo> deviceInfoList = new CopyOnWriteArrayList<>();
            deviceInfoList.clear();
            for (DeviceInfo deviceInfoDB : mDeviceInfoList) {
                deviceInfoList.add(sTdDevicePartMgr.createDeviceInfo(deviceInfoDB));
            }
            TdLogUtil.info("02", 0, TAG,
                "return getUsedDeviceList() size", deviceInfoList.size());
            return deviceInfoList;
        }
    }

    /**
     * 获取系统蓝牙开关状态
     * @return boolean
     */
    public boolean getSystemBluetoothSwitchState() {
        // True only when the SDK reports switch state 3; false when mBtSdkApi is null.
        return ((mBtSdkApi != null) && (mBtSdkApi.getBTSwitchState() == 3));
    }

    /**
     * 获取蓝牙开关状态
     * @return int
     */
    public int getBtSwitchState() {
        // Dereferences mBtSdkApi directly; the constructor sets it.
        return mBtSdkApi.getBTSwitchState();
    }

    /**
     * 打开、关闭手机蓝牙开关
     * @param blSwitchState blSwitchState
     */
    public void openSystemBluetoothSwitch(boolean blSwitchState) {
        // Passes blSwitchState to the SDK; nothing happens when mBtSdkApi is null.
        if (mBtSdkApi != null) {
            TdLogUtil.i(TAG, "openSystemBluetoothSwitch switchState" + blSwitchState);
            mBtSdkApi.openBTSwitch(blSwitchState);
        }
    }

    /**
     * 获取设备连接状态信息
     * @return int
     * @param macId macId
     */
    public final int getActiveDeviceStatus(String macId) {
        // Returns 3 when macId is not an active entry, matched exactly with case, otherwise the
        // stored connect state; sendDeviceCommand and sendOtaCommand send only when this is 2.
        int deviceInfoIndex = getActiveDeviceIndex(macId);
        int state;
        if (deviceInfoIndex == -1) {
            state = 3;
        } else {
            state = mDeviceInfoList.get(deviceInfoIndex).getDeviceConnectState();
        }
        return state;
    }

    /**
     * 设置历史设备列表，数量不变时切换活跃设备，否则删除不在列表中的设备
     * @param setUsedDeviceList setUsedDeviceList
     * @param isDelOtherDevice isDelOtherDevice
     * @param isFromStorage isFromStorage
     */
    public void setUsedDeviceList(CopyOnWriteArrayList<DeviceInfo> setUsedDeviceList,
        boolean isDelOtherDevice, boolean isFromStorage) {
        // List sizes choose the branch. Equal sizes mean a switch: disconnect broadcasts for
        // entries being deactivated, unpairing, then each wanted switch device has its status
        // record reset and becomes active. Different sizes mean removal: removeUsedDevice drops
        // stored entries whose identify is missing from the new list. Example: stored [A, B] with
        // new [A] removes B, while new [A, C] has equal size, takes the switch branch and removes
        // nothing.
        TdLogUtil.info("02", 0,
            TAG, "Enter setUsedDeviceList()", isDelOtherDevice);
        if (setUsedDeviceList == null) {
            TdLogUtil.info("02", 0,
                TAG, "Parameter is incorrect.");
            return;
        }
        if (isDelOtherDevice) {
            // Only a call that deletes other devices clears the auto-remove record.
            sTdDevicePartMgr.clearAutoRemoveDeviceInfo();
        }
        if (setUsedDeviceList.size() == mDeviceInfoList.size()) {
            List<DeviceInfo> deviceInfoLst = new ArrayList<>(24);
            for (DeviceInfo deviceInfo : mDeviceInfoList) {
                TdLogUtil.info("02", 0,
                    TAG, "mDeviceInfoList ", deviceInfo.getDeviceActiveState());
                // Inactive stored devices are skipped, so every active entry is checked. An entry
                // joins the disconnect list when the new list marks it inactive (0).
                if (deviceInfo.getDeviceActiveState() != 1) {
                    continue;
                }
                CopyOnWriteArrayList<DeviceInfo> deviceInfoListTemp = setUsedDeviceList;
                Iterator iterator = deviceInfoListTemp.iterator();
                while (iterator.hasNext()) {
                    DeviceInfo deviceInfoListTemp2 = (DeviceInfo) iterator.next();
                    if (deviceInfoListTemp2.getDeviceIdentify()
                        .equals(deviceInfo.getDeviceIdentify())
                        && (deviceInfoListTemp2.getDeviceActiveState() == 0)) {
                        deviceInfoLst.add(deviceInfo);
                        break;
                    }
                }
            }
            // When the list is replayed from storage no disconnect broadcast is sent.
            if (!isFromStorage) {
                sTdDevicePartMgr.sendDisconnectBroadcastToEmui(deviceInfoLst);
            }
            sTdDevicePartMgr.unPairBtDevices(setUsedDeviceList);

            // Returns when no entry qualifies, so neither auto-connect nor any active state
            // changes in that case.
            List indexes = sTdDevicePartMgr.findWantedSwitchDevice(setUsedDeviceList);
            if (indexes.isEmpty()) {
                TdLogUtil.info("02", 0,
                    TAG, "index = -1, not find wanted switch device");
                return;
            }
            // Auto-connect is turned off when other devices are being deleted and on otherwise.
            mBtSdkApi.setAutoConnect(!isDelOtherDevice);
            Iterator iter = indexes.iterator();
            while (iter.hasNext()) {
                int index = (int) iter.next();
                DeviceInfo deviceInfo = setUsedDeviceList.get(index);
                String macAddress = deviceInfo.getDeviceIdentify();
                // The status record is reset to product type -1, an empty identify and state 3, so
                // part2 does not treat the next connected report for this identify as a repeat.
                DeviceStatusPackageMgr.updateProductType(macAddress, -1);
                DeviceStatusPackageMgr.updateDeviceIdentify(macAddress, "");
                DeviceStatusPackageMgr.updateDeviceConnectState(macAddress,
                    3);
                // isDelOtherDevice is passed as isSwitch to setCurrentDevice.
                updateUsedDeviceActiveStatus(deviceInfo, index, isDelOtherDevice);
            }
        } else {
            removeUsedDevice(setUsedDeviceList);
        }
    }

    /**
     * 添加或者设置当前设备是连接状态
     * @param deviceInfo deviceInfo
     */
    public final void addDeviceInfoToList(DeviceInfo deviceInfo) {
        // Adds a newly handshaken device as the active, connected entry. deviceInfo itself is
        // modified (active 1, connect 2) and becomes the stored entry. The SDK is told the active
        // device, the current device and a successful add, in that order; then the list is
        // persisted and the list-change and connection broadcasts go out.
        TdLogUtil.info("02", 0,
            TAG, "Enter addDeviceInfoToList().");
        int deviceInfoIndex = sTdDevicePartMgr
            .getDeviceInfoByIdentify(deviceInfo.getDeviceIdentify(), mDeviceInfoList);
        if (deviceInfoIndex != -1) {
            TdLogUtil.info("02", 0,
                TAG, "Find the same device during add device.");
            return;
        }

        if (mDeviceInfoList != null && !mDeviceInfoList.isEmpty()) {
            for (DeviceInfo deviceInfoDB : mDeviceInfoList) {
                if (deviceInfoDB.getDeviceActiveState() == 1
                    && deviceInfoDB.getDeviceIdentify().equals(deviceInfo.getDeviceIdentify())) {
                    TdLogUtil.info("02", 0,
                        TAG, "alread has a active device, and is not from user change,"
                            + "so return");
                    return;
                }
            }
        }
        TdLogUtil.info("02",
            0, TAG, "addDeviceIdentify",
            BTDeviceMgrUtil.getBTDeviceMgrUtilInstance()
            .maskIdentify(deviceInfo.getDeviceIdentify())
            + "device model" + BTDeviceMgrUtil.getBTDeviceMgrUtilInstance()
            .maskIdentify(deviceInfo.getDeviceModel()));

        String currentMacAddress = deviceInfo.getDeviceIdentify();
        // The status record is marked connected before the list add, so a connected report handled
        // by part2 meanwhile is treated as a repeat.
        DeviceStatusPackageMgr.updateDeviceIdentify(currentMacAddress, currentMacAddress);
        DeviceStatusPackageMgr.updateDeviceConnectState(currentMacAddress,
            2);

        deviceInfo.setDeviceActiveState(1);
        deviceInfo.setDeviceConnectState(2);
        // Checked again under the lock, because another thread may have added the same identify
        // since the first lookup; only one of two concurrent calls adds it.
        synchronized (getDeviceInfoListHandle()) {
            deviceInfoIndex = sTdDevicePartMgr.getDeviceInfoByIdentify(currentMacAddress, mDeviceInfoList);
            if (deviceInfoIndex != -1) {
                TdLogUtil.warning("02",
                    0, TAG, "already has the device,so return");
                return;
            }
            mDeviceInfoList.add(deviceInfo);
        }

        if (mBtSdkApi != null) {
            mBtSdkApi.setActiveDevice(deviceInfo.getDeviceIdentify(), deviceInfo.getNodeId(),
                deviceInfo.getDeviceName(), deviceInfo.getDeviceBTType());
            mBtSdkApi.setCurrentDevice(deviceInfo);
            mBtSdkApi.setAddedDeviceSuccess(deviceInfo.getNodeId(), deviceInfo.getDeviceIdentify(),
                deviceInfo.getDeviceName(), deviceInfo.getDeviceBTType());
        }
        setUsedDevicesToStorage();
        sendDeviceListChangeBroadcast();
        sendConnectStateBroadcast(deviceInfo);
    }

    /**
     * Registered with both BTSDKApi and HiChain3Client in the constructor; each method forwards to
     * a handler below.
     */
    public IBTDeviceStateCallback mDeviceStateCallback = new IBTDeviceStateCallback() {
        @Override
        public void onDataReceived(DeviceInfo deviceInfo, int dataLength, byte[] data) {
            onDataReceivedMethod(deviceInfo, dataLength, data);
        }

        @Override
        public void onDeviceConnectionStateChanged(DeviceInfo deviceInfo, int state) {
            onDeviceConnectionStateChangedMethod(deviceInfo, state);
        }

        @Override
        public void disconnectBluetooth(DeviceInfo deviceInfo, int btState) {
            disconnectBluetoothMethod(deviceInfo, btState);
        }
    };

    /**
     * data must hold at least two bytes: byte 0 is the service id and byte 1 the command id, read
     * for logging before the branch. While the device's handshake flag is set the reply goes to
     * handleHandshakeData, otherwise straight to otherCommandReceivedMethod. The bytes are passed
     * as signed ints, so ids above 127 arrive negative and take the default routes.
     */
    public final void onDataReceivedMethod(DeviceInfo deviceInfo, int dataLength, byte[] data) {
        boolean handShakeStatus = DeviceStatusPackageMgr.getHandShakeStatus(deviceInfo.getDeviceIdentify());
        TdLogUtil.info("02", 0, TAG,
            "Enter onDataReceived() with handShakeStatus", handShakeStatus);
        TdLogUtil.w(TAG, "SDK onReceived005:" + data[0] + "-" + data[1]);
        TdLogUtil.i(TAG, "SDK onReceived005 ", HEXUtils.byteToHex(data));
        if (handShakeStatus) {
            TdLogUtil.info("02", 0,
                TAG, "Enter onDataReceived() Handshake with dataContents");
            handleHandshakeData(data[0], data[1], deviceInfo, data);
        } else {
            TdLogUtil.i(TAG, "SDK onReceived006:" + data[0] + "-" + data[1]);
            otherCommandReceivedMethod(deviceInfo, dataLength, data);
        }
    }

    /**
     * States 1 and 2 are only logged here; state 2 also calls TdDeviceConfigManager.getInstance()
     * and discards the result. Every state then goes to part1.
     */
    public final void onDeviceConnectionStateChangedMethod(DeviceInfo deviceInfo, int state) {
        TdLogUtil.info("02", 1, TAG,
            "enter onDeviceConnectionStateChanged() with state", state);

        if (state == 1) {
            TdLogUtil.i(TAG, "mDeviceStateCallback device start connecting, time",
                System.currentTimeMillis());
        }
        if (state == 2) {
            TdLogUtil.e(TAG, "mDeviceStateCallback device connected, time",
                System.currentTimeMillis());
            TdDeviceConfigManager.getInstance();
        }
        onDeviceConnectionStateChangedpart1(deviceInfo, state);
    }

    /**
     * Everything runs under the list lock. For BT type 0 devices that are connecting or connected,
     * isNeedConnect can suppress the report. Any state other than 2 ends the OTA state and the
     * handshake flag, copies the state into the status record, the callback object and the stored
     * entry, and broadcasts; state 2 goes to part2.
     */
    public final void onDeviceConnectionStateChangedpart1(DeviceInfo deviceInfo, int state) {
        synchronized (getDeviceInfoListHandle()) {
            if ((mDeviceInfoList != null) && (deviceInfo != null)
                && (deviceInfo.getDeviceBTType() == 0)
                && ((state == 2)
                || (state == 1))) {
                if (!sTdDevicePartMgr.isNeedConnect(deviceInfo, mDeviceInfoList)) {
                    TdLogUtil.info("02", 0, TAG,
                        "Enter onDeviceConnectionStateChanged() aw not need report");
                    return;
                }
            }
            // The BT-type test above guards its own null check, so a null deviceInfo reaches this
            // return.
            if (deviceInfo == null) {
                return;
            }
            if (state != 2) {
                // 断开设备前先结束app层OTA升级状态
                DeviceStatusPackageMgr.updateOtaStatus(deviceInfo.getDeviceIdentify(), false);
            }
            if (state != 2) {
                DeviceStatusPackageMgr.updateDeviceConnectState(deviceInfo.getDeviceIdentify(),
                    state);
                deviceInfo.setDeviceConnectState(state);

                String currentMacAddress = deviceInfo.getDeviceIdentify();
                synchronized (getDeviceInfoListHandle()) {
                    int deviceInfoIndex = sTdDevicePartMgr.getDeviceInfoByIdentify(
                        currentMacAddress, mDeviceInfoList);
                    if (deviceInfoIndex != -1) {
                        mDeviceInfoList.get(deviceInfoIndex).setDeviceConnectState(state);
                        // For BT types 5 and 0 the callback object takes the stored name before
                        // the broadcast.
                        if ((deviceInfo.getDeviceBTType() == 5)
                            || (deviceInfo.getDeviceBTType() == 0)) {
                            deviceInfo.setDeviceName(
                                mDeviceInfoList.get(deviceInfoIndex).getDeviceName());
                        }
                        TdLogUtil.info("02",
                            0, TAG,
                            "update deviceInfo state with index", deviceInfoIndex);
                    }
                }
                DeviceStatusPackageMgr
                    .updateHandshakeStatus(deviceInfo.getDeviceIdentify(), false);
                sendConnectStateBroadcast(deviceInfo);
            } else {
                onDeviceConnectionStateChangedpart2(deviceInfo);
            }
        }
    }

    /**
     * If the status record already says connected, the state is rebroadcast, and a device with
     * protocol -1 is first filled from its stored entry and rebroadcast only when stored. If a
     * handshake is running and BTHandshakeManagerHelp reports a repeat, nothing happens. Otherwise
     * the handshake flag is set and, for protocol 2, the product-type request opens the handshake;
     * its reply is handled by handleGetProductType.
     */
    public final void onDeviceConnectionStateChangedpart2(DeviceInfo deviceInfo) {
        if (DeviceStatusPackageMgr.getDeviceConnectState(deviceInfo.getDeviceIdentify())
            == 2) {
            TdLogUtil.info("02", 0, TAG,
                "already finish handshake and repeat report connected.");
            if (deviceInfo.getDeviceProtocol() == -1) {
                TdLogUtil.info("02",
                    0, TAG,
                    "the device user choose already active and connect so report.");
                int deviceInfoIndex = sTdDevicePartMgr
                    .getDeviceInfoByIdentify(deviceInfo.getDeviceIdentify(), mDeviceInfoList);
                if (deviceInfoIndex != -1) {
                    deviceInfo.setDeviceActiveState(
                        mDeviceInfoList.get(deviceInfoIndex).getDeviceActiveState());
                    deviceInfo.setProductType(
                        mDeviceInfoList.get(deviceInfoIndex).getProductType());
                    deviceInfo.setDeviceName(
                        mDeviceInfoList.get(deviceInfoIndex).getDeviceName());
                    deviceInfo.setDeviceProtocol(
                        mDeviceInfoList.get(deviceInfoIndex).getDeviceProtocol());
                    sendConnectStateBroadcast(deviceInfo);
                }
            } else {
                TdLogUtil.info("02", 0,
                    TAG, "Already has the active device so report connected state.");
                sendConnectStateBroadcast(deviceInfo);
            }
        } else if (DeviceStatusPackageMgr
            .getHandShakeStatus(deviceInfo.getDeviceIdentify())
            && BTHandshakeManagerHelp.getIsRepeat()) {
            TdLogUtil.info("02", 0, TAG,
                "Already Start handshake.");
        } else {
            DeviceStatusPackageMgr
                .updateHandshakeStatus(deviceInfo.getDeviceIdentify(), true);

            // For protocols other than 2 only the handshake flag is set; no request is sent from
            // here.
            if (deviceInfo.getDeviceProtocol() == 2) {
                TdLogUtil.info("02", 0, TAG,
                    "start to get product type.");
                DeviceStatusPackageMgr.updateDeviceVersion(deviceInfo.getDeviceIdentify(), "");
                DeviceStatusPackageMgr.updateDeviceSoftVersion(deviceInfo.getDeviceIdentify(), "");
                // The product type is derived from the device name, then adjusted against the
                // stored list before the request is built.
                int productType = BTHandshakeManagerHelp
                    .getProductTypeOnlyAw70(deviceInfo.getDeviceName());
                productType = sTdDevicePartMgr.adapterProductType(productType,
                    deviceInfo.getDeviceIdentify(), mDeviceInfoList);
                TdLogUtil.i(TAG, "device product", productType);
                BTDeviceCommand command = BTHandshakeManager.getBTDeviceProductType(
                    deviceInfo.getDeviceBTType(), productType);
                command.setIdentify(deviceInfo.getDeviceIdentify());
                if (mBtSdkApi != null) {
                    mBtSdkApi.sendBTDeviceData(deviceInfo.getDeviceBTType(), command);
                }
            }
        }
    }

    /**
     * Same sequence as disconnectDevice, but the active entries are scanned without holding the
     * list lock.
     */
    public final void disconnectBluetoothMethod(DeviceInfo deviceInfo, int btState) {
        String goingDisconnectDevice = deviceInfo != null ? deviceInfo.getDeviceIdentify() : null;
        TdLogUtil.i(TAG, "disconnectBluetooth enter, goingDisconnectDevice", goingDisconnectDevice, "btState", btState);
        if (mBtSdkApi != null && !TextUtils.isEmpty(goingDisconnectDevice)) {
            TdLogUtil.i(TAG, "addDevice goingDisconnectDevice is not null.");
            mBtSdkApi.setReconnectInfoFlag(false, goingDisconnectDevice);
            mBtSdkApi.disconnectDeviceByMac(goingDisconnectDevice);
            mBtSdkApi.updateReconnectDeviceInfoActiveStatus(goingDisconnectDevice);
            List activeDevices = sTdDevicePartMgr.getActiveDevicesIndex(mDeviceInfoList);
            List<DeviceInfo> disconnectDeviceList = new ArrayList<>(16);
            if (activeDevices != null && !activeDevices.isEmpty()) {
                Iterator iterator = activeDevices.iterator();
                while (iterator.hasNext()) {
                    DeviceInfo darkBeam = mDeviceInfoList.get((int) iterator.next());
                    if (darkBeam == null) {
                        TdLogUtil.w(TAG, "addDevice active device info is null");
                        continue;
                    }
                    TdLogUtil.d(TAG, "addDevice active device", darkBeam);
                    if (goingDisconnectDevice.equalsIgnoreCase(darkBeam.getDeviceIdentify())) {
                        TdLogUtil.i(TAG, "addDevice find target device");
                        disconnectDeviceList.add(darkBeam);
                    }
                }
            }
            TdLogUtil.i(TAG, "Start to send disconnect broadcast to EMUI.");
            sTdDevicePartMgr.sendDisconnectBroadcastToEmui(disconnectDeviceList);
            TdLogUtil.i(TAG, "Start to disable corresponding device.");
            setTargetDeviceDisable(goingDisconnectDevice);
        }
    }

    /**
     * 断开指定设备并将其置为非活跃
     * @param deviceInfo deviceInfo
     */
    public void disconnectDevice(DeviceInfo deviceInfo) {
        // Stops reconnecting to the device, disconnects it, broadcasts its disconnection when it
        // is an active entry matched ignoring case, and marks it inactive in storage. Nothing
        // happens for a null deviceInfo or empty identify.
        String goingDisconnectDevice = deviceInfo != null ? deviceInfo.getDeviceIdentify() : null;
        TdLogUtil.i(TAG, "disconnectBluetooth enter, goingDisconnectDevice" + goingDisconnectDevice);
        if (mBtSdkApi != null && !TextUtils.isEmpty(goingDisconnectDevice)) {
            TdLogUtil.i(TAG, "addDevice goingDisconnectDevice is not null.");
            mBtSdkApi.setReconnectInfoFlag(false, goingDisconnectDevice);
            mBtSdkApi.disconnectDeviceByMac(goingDisconnectDevice);
            mBtSdkApi.updateReconnectDeviceInfoActiveStatus(goingDisconnectDevice);
            synchronized (getDeviceInfoListHandle()) {
                List activeDevices = sTdDevicePartMgr.getActiveDevicesIndex(mDeviceInfoList);
                List<DeviceInfo> disconnectDeviceList = new ArrayList<>(16);
                if (activeDevices != null && !activeDevices.isEmpty()) {
                    Iterator iterator = activeDevices.iterator();
                    while (iterator.hasNext()) {
                        DeviceInfo activeDeviceInfo = mDeviceInfoList.get((int) iterator.next());
                        if (activeDeviceInfo == null) {
                            TdLogUtil.w(TAG, "addDevice active device info is null");
                            continue;
                        }
                        TdLogUtil.d(TAG, "addDevice active device" + activeDeviceInfo);
                        if (goingDisconnectDevice.equalsIgnoreCase(activeDeviceInfo.getDeviceIdentify())) {
                            TdLogUtil.i(TAG, "addDevice find target device");
                            disconnectDeviceList.add(activeDeviceInfo);
                        }
                    }
                }
                TdLogUtil.i(TAG, "Start to send disconnect broadcast to EMUI.");
                sTdDevicePartMgr.sendDisconnectBroadcastToEmui(disconnectDeviceList);
            }
            TdLogUtil.i(TAG, "Start to disable corresponding device.");
            setTargetDeviceDisable(goingDisconnectDevice);
        }
    }

    /**
     * 强制连接活跃设备
     * @param isForce isForce
     */
    public void forceConnectDevice(boolean isForce) {
        // With isForce true only active devices of BT type 2 are force-connected; with false every
        // active device is passed to forceConnectBTDevice with false.
        TdLogUtil.info("02", 0, TAG, "forceConnectDevice enter");
        if (mBtSdkApi == null) {
            TdLogUtil.warning("02", 0, TAG, "forceConnectDevice mBtSdkApi is null");
            return;
        }
        List activeDevices = sTdDevicePartMgr.getActiveDevicesIndex(mDeviceInfoList);
        if (activeDevices != null) {
            TdLogUtil.info("02", 0, TAG,
                "forceConnectDevice activeDeviceList size :", activeDevices.size());
            Iterator iterator = activeDevices.iterator();
            while (iterator.hasNext()) {
                int index = (int) iterator.next();
                int deviceBtType = mDeviceInfoList.get(index).getDeviceBTType();
                if (isForce && deviceBtType != 2) {
                    continue;
                }
                mBtSdkApi.forceConnectBTDevice(mDeviceInfoList.get(index).getDeviceIdentify(), isForce);
            }
        }
    }

    /**
     * 处理握手成功后设备列表的更新
     * @param btDeviceInfo btDeviceInfo
     */
    public final void handleHandshakeSuccess(DeviceInfo btDeviceInfo) {
        // Last handshake step. It clears the handshake flag, copies the fields gathered during the
        // handshake from the status record into btDeviceInfo, then under the list lock adds it
        // when unknown, or merges it into the stored entry through the equal or unequal path
        // chosen by sTdDevicePartMgr.isCheckActiveDevice. The switch manager is initialized for
        // the identify afterwards, outside the lock.
        TdLogUtil.i(TAG, "Enter handleHandshakeSuccess().");
        DeviceStatusPackageMgr
            .updateHandshakeStatus(btDeviceInfo.getDeviceIdentify(), false);

        String currentMacAddress = btDeviceInfo.getDeviceIdentify();

        if ("".equals(btDeviceInfo.getUUID())) {
            btDeviceInfo.setUUID(currentMacAddress);
        }
        // Every field below comes from DeviceStatusPackageMgr, filled by
        // handleGetProductTypeDetails and the other handshake handlers.
        btDeviceInfo
            .setDeviceModel(DeviceStatusPackageMgr.getDeviceModel(currentMacAddress));
        btDeviceInfo
            .setCertModel(DeviceStatusPackageMgr.getDeviceCertModel(currentMacAddress));
        btDeviceInfo.setbTversion(DeviceStatusPackageMgr.getBtVersion(currentMacAddress));
        btDeviceInfo
            .setSoftVersion(DeviceStatusPackageMgr.getDeviceSoftVersion(currentMacAddress));
        btDeviceInfo.setUUID(DeviceStatusPackageMgr.getUuid(currentMacAddress));
        btDeviceInfo
            .setManufacture(DeviceStatusPackageMgr.getManufactureInfo(currentMacAddress));
        btDeviceInfo
            .setPhdDeviceUdid(DeviceStatusPackageMgr.getPhdDeviceUdid(currentMacAddress));
        btDeviceInfo
            .setHiLinkDeviceId(DeviceStatusPackageMgr.getHiLinkDeviceId(currentMacAddress));

        String deviceModelName = DeviceStatusPackageMgr.getDeviceName(currentMacAddress);
        // For product type 10 only, the device name is replaced by a fixed string when the
        // reported model name equals that same string.
        if (!TextUtils.isEmpty(deviceModelName) && btDeviceInfo.getProductType() == 10) {
            TdLogUtil.info("02", 0,
                    TAG, "enter handleHandshakeSuccess() set device model", deviceModelName);
            if (TextUtils.equals(deviceModelName, "PORSCHE DESIGN")) {
                btDeviceInfo.setDeviceName("PORSCHE DESIGN");
            }
        }

        synchronized (getDeviceInfoListHandle()) {
            int deviceInfoByIdentify = sTdDevicePartMgr.getDeviceInfoByIdentify(
                    currentMacAddress, mDeviceInfoList);
            if (deviceInfoByIdentify == -1) {
                TdLogUtil.info("02",
                        0, TAG, "Device List do not has this device.");
                addDeviceInfoToList(btDeviceInfo);
            } else {
                TdLogUtil.info("02", 0, TAG,
                        "Device List has this device.");
                if (sTdDevicePartMgr.isCheckActiveDevice(currentMacAddress,
                        mDeviceInfoList)) {//查询当前设备
                    TdLogUtil.info("02", 0, TAG,
                            "current Mac Address equals active device Mac address.");
                    handleDeviceEqualActiveDevice(btDeviceInfo, deviceInfoByIdentify);
                } else {
                    TdLogUtil.info("02", 0, TAG,
                            "pre MacAddress do not equals current Mac address.");
                    handleDeviceUnequalActiveDevice(btDeviceInfo, deviceInfoByIdentify);
                }
            }
        }
        TdDeviceSwitchManager.getInstance().initSwitch(btDeviceInfo.getDeviceIdentify());
    }

    /**
     * Merges a device that is in the list but was not found active. activeDeviceIndex is looked up
     * for this same identify, so it is -1 unless this entry is already active. A product type of
     * -1 is filled from that entry, and if it is still -1 the method returns before the device is
     * marked connected. A changed name is stored and persisted.
     */
    public final void handleDeviceUnequalActiveDevice(DeviceInfo deviceInfo, int deviceInfoIndex) {
        TdLogUtil.info("02", 0,
            TAG, "Enter handleDeviceUnequalActiveDevice().");
        int activeDeviceIndex = getActiveDeviceIndex(deviceInfo.getDeviceIdentify());
        TdLogUtil.info("02", 0, TAG, "activeDeviceIndex",
            activeDeviceIndex);
        if (deviceInfoIndex != -1) {
            int currentProductType = deviceInfo.getProductType();
            DeviceStatusPackageMgr.updateProductType(deviceInfo.getDeviceIdentify(),
                currentProductType);
            // Fills an unknown product type from the stored active entry.
            if ((currentProductType == -1) && (activeDeviceIndex != -1)) {
                TdLogUtil.info("02", 0,
                    TAG, "currentProductType is unknown.");
                currentProductType = mDeviceInfoList.get(activeDeviceIndex).getProductType();
                DeviceStatusPackageMgr.updateProductType(deviceInfo.getDeviceIdentify(),
                    currentProductType);
                if (currentProductType == -1) {
                    TdLogUtil.warning("02",
                        0, TAG, "list has this device but the product type is unknown.");
                    return;
                }
                deviceInfo.setProductType(currentProductType);
            }
            if (deviceInfo.getDeviceName() != null) {
                String deviceNameHistoryList = mDeviceInfoList.get(deviceInfoIndex).getDeviceName();
                if (!deviceInfo.getDeviceName().equalsIgnoreCase(deviceNameHistoryList)) {
                    TdLogUtil.info("02",
                        0, TAG, "device name changed with name",
                        deviceInfo.getDeviceName());
                    mDeviceInfoList.get(deviceInfoIndex).setDeviceName(deviceInfo.getDeviceName());
                    setUsedDevicesToStorage();
                }
            }
            handleDeviceUnequalActiveDevicePart(deviceInfo, deviceInfoIndex, activeDeviceIndex);
        } else {
            TdLogUtil.warning("02", 0,
                TAG, "List do not has this device.");
        }
    }

    /**
     * Makes the entry active when it was not, running same-type handling and telling the SDK,
     * copies the handshake fields and connect state 2 into the stored entry, then persists and
     * broadcasts. The caller passes a valid deviceInfoIndex, so the else branch runs only with
     * activeDeviceIndex set.
     */
    public final void handleDeviceUnequalActiveDevicePart(DeviceInfo deviceInfo, int deviceInfoIndex, int activeDeviceIndex) {
        String currentMacAddress = deviceInfo.getDeviceIdentify();
        TdLogUtil.info("02", 0, TAG, "Wanted Device Identify",
            BTDeviceMgrUtil.getBTDeviceMgrUtilInstance().maskIdentify(currentMacAddress));
        if ((activeDeviceIndex == -1) && (deviceInfoIndex != -1)) {
            TdLogUtil.info("02",
                0, TAG, "activeDeviceIndex do not exist and deviceInfoIndex exist.");
            mDeviceInfoList.get(deviceInfoIndex).setDeviceActiveState(1);
            sTdDevicePartMgr.handleSameTypeDevice(deviceInfo, mDeviceInfoList);
            if (mBtSdkApi != null) {
                TdLogUtil.info("02", 0, TAG, "Start to set active device.");
                mBtSdkApi.setActiveDevice(deviceInfo.getDeviceIdentify(), deviceInfo.getNodeId(),
                    deviceInfo.getDeviceName(), deviceInfo.getDeviceBTType());
                TdLogUtil.info("02", 0, TAG, "Start to set current device.");
                mBtSdkApi.setCurrentDevice(deviceInfo);
            }
        } else {
            String activeMacAddress = mDeviceInfoList.get(activeDeviceIndex).getDeviceIdentify();
            TdLogUtil.info("02", 0,
                TAG, "Active Device Identify",
                BTDeviceMgrUtil.getBTDeviceMgrUtilInstance().maskIdentify(activeMacAddress));
            // Compared ignoring case; the active entry is deactivated and the wanted one activated
            // only when they differ.
            if (!(activeMacAddress.equalsIgnoreCase(currentMacAddress))) {
                TdLogUtil.info("02",
                    0, TAG, "active is unequal with wanted device so set active info.");
                mDeviceInfoList.get(activeDeviceIndex).setDeviceActiveState(
                    0);
                mDeviceInfoList.get(deviceInfoIndex).setDeviceActiveState(1);
            }
        }
        DeviceStatusPackageMgr.updateDeviceIdentify(currentMacAddress, currentMacAddress);
        DeviceStatusPackageMgr.updateDeviceConnectState(currentMacAddress,
            2);
        deviceInfo.setDeviceConnectState(2);
        deviceInfo.setDeviceActiveState(1);

        mDeviceInfoList.get(deviceInfoIndex).setDeviceModel(deviceInfo.getDeviceModel());
        mDeviceInfoList.get(deviceInfoIndex).setCertModel(deviceInfo.getCertModel());
        mDeviceInfoList.get(deviceInfoIndex).setbTversion(deviceInfo.getbTversion());
        mDeviceInfoList.get(deviceInfoIndex).setSoftVersion(deviceInfo.getSoftVersion());
        mDeviceInfoList.get(deviceInfoIndex).setUUID(deviceInfo.getUUID());
        mDeviceInfoList.get(deviceInfoIndex)
            .setDeviceConnectState(2);
        mDeviceInfoList.get(deviceInfoIndex).setManufacture(deviceInfo.getManufacture());

        mDeviceInfoList.get(deviceInfoIndex).setPhdDeviceUdid(deviceInfo.getPhdDeviceUdid());
        mDeviceInfoList.get(deviceInfoIndex).setHiLinkDeviceId(deviceInfo.getHiLinkDeviceId());
        setUsedDevicesToStorage();
        sendDeviceListChangeBroadcast();
        sendConnectStateBroadcast(deviceInfo);
    }

    /**
     * 获取活跃设备在列表中的索引
     * @return int
     */
    public final int getActiveDeviceIndex(String macId) {
        // Returns the first entry whose identify equals macId exactly, case included, and whose
        // active state is 1, or -1. Every stored entry must have a non-null identify.
        TdLogUtil.info("02", 0,
            TAG, "Enter getActiveDeviceIndex(String identify).");
        int index = -1;
        synchronized (getDeviceInfoListHandle()) {
            if (mDeviceInfoList != null && (mDeviceInfoList.size() != 0)) {
                for (int i = 0; i < mDeviceInfoList.size(); i++) {
                    if (mDeviceInfoList.get(i).getDeviceIdentify().equals(macId)
                        && mDeviceInfoList.get(i).getDeviceActiveState() == 1) {
                        index = i;
                        break;
                    }
                }
            }
        }
        TdLogUtil.info("02", 0,
            TAG, "getActiveDeviceIndex", index);
        return index;
    }

    /**
     * True when any connected entry has the message-alert capability. Scans the list from
     * getUsedDeviceList and expects a capability record for each connected identify.
     */
    public final boolean isDeviceConnectedSupportNotification() {
        List<DeviceInfo> deviceInfoList = getUsedDeviceList();
        if ((deviceInfoList != null) && !deviceInfoList.isEmpty()) {
            for (DeviceInfo deviceInfoItem : deviceInfoList) {
                if (deviceInfoItem.getDeviceConnectState() == 2) {
                    DeviceCapability deviceCapability = DeviceStatusPackageMgr
                        .getDeviceCapability(deviceInfoItem.getDeviceIdentify());
                    if (deviceCapability.isMessage_alert()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Merges a device that is already the active entry. A product type of -1 in the status record
     * is filled from the stored entry, and the method stops if that is -1 as well. An empty stored
     * name is filled with the new name, or with the identify when the new name is empty; a
     * different non-null new name then replaces it and the list is persisted.
     */
    public final void handleDeviceEqualActiveDevice(DeviceInfo deviceInfo, int deviceInfoIndex) {
        TdLogUtil.info("02", 0,
            TAG, "Enter handleDeviceEqualActiveDevice().");
        String currentMacAddress = deviceInfo.getDeviceIdentify();
        TdLogUtil.info("02", 0,
            TAG, "handleDeviceIdentify",
            BTDeviceMgrUtil.getBTDeviceMgrUtilInstance().maskIdentify(currentMacAddress));
        DeviceStatusPackageMgr.updateDeviceIdentify(currentMacAddress, currentMacAddress);
        int currentProductType = DeviceStatusPackageMgr.getProductType(currentMacAddress);
        // -1 means no product type has been stored in the status record for this identify.
        if (currentProductType == -1) {
            int activeDeviceIndex = getActiveDeviceIndex(deviceInfo.getDeviceIdentify());
            if (activeDeviceIndex != -1) {
                currentProductType = mDeviceInfoList.get(activeDeviceIndex).getProductType();
                DeviceStatusPackageMgr.updateProductType(
                    mDeviceInfoList.get(activeDeviceIndex).getDeviceIdentify(), currentProductType);
                if (currentProductType == -1) {
                    TdLogUtil.warning("02",
                        0, TAG, "list has this device but the product type is unknown.");
                    return;
                }
                deviceInfo.setProductType(currentProductType);
            }
        }
        // An out-of-range index skips the merge, including the connected broadcast.
        if (deviceInfoIndex >= 0 && (deviceInfoIndex < mDeviceInfoList.size())) {
            String deviceName = mDeviceInfoList.get(deviceInfoIndex).getDeviceName();
            if ("".equals(deviceName)) {
                String newDeviceName = deviceInfo.getDeviceName();
                TdLogUtil.debug("02",
                        0, TAG, "deviceName", newDeviceName);
                if ((newDeviceName == null) || "".equals(newDeviceName)) {
                    mDeviceInfoList.get(deviceInfoIndex).setDeviceName(
                            deviceInfo.getDeviceIdentify());
                } else {
                    mDeviceInfoList.get(deviceInfoIndex).setDeviceName(deviceInfo.getDeviceName());
                }
            }
            // deviceName holds the name read before the fill above, so a name that was empty
            // counts as changed here. Example: stored "" and new "X" fill "X", then "X" differs
            // from "" so it is set again and persisted.
            if (deviceInfo.getDeviceName() != null) {
                if (!(deviceInfo.getDeviceName().equalsIgnoreCase(deviceName))) {
                    TdLogUtil.info("02",
                            0, TAG, "device name changed with name",
                            deviceInfo.getDeviceName());
                    mDeviceInfoList.get(deviceInfoIndex).setDeviceName(deviceInfo.getDeviceName());
                    setUsedDevicesToStorage();
                }
            }
            handleDeviceEqualActiveDevicePart(deviceInfo, deviceInfoIndex, currentMacAddress);
        }
    }

    public final void handleDeviceEqualActiveDevicePart(DeviceInfo deviceInfo, int deviceInfoIndex, String currentMacAddress) {
        // The stored product type is overwritten only when the new one differs and is 3 or 10, and
        // that is the only change this method persists; the fields copied below stay in memory
        // until the next storage write.
        if ((mDeviceInfoList.get(deviceInfoIndex).getProductType() != deviceInfo.getProductType())
            && ((deviceInfo.getProductType() == 3)
            || (deviceInfo.getProductType() == 10))) {
            TdLogUtil.info("02", 0, TAG,
                "change type", deviceInfo.getDeviceName());
            mDeviceInfoList.get(deviceInfoIndex).setProductType(deviceInfo.getProductType());
            setUsedDevicesToStorage();
        }
        mDeviceInfoList.get(deviceInfoIndex).setDeviceModel(deviceInfo.getDeviceModel());
        mDeviceInfoList.get(deviceInfoIndex).setCertModel(deviceInfo.getCertModel());
        mDeviceInfoList.get(deviceInfoIndex).setbTversion(deviceInfo.getbTversion());
        mDeviceInfoList.get(deviceInfoIndex).setSoftVersion(deviceInfo.getSoftVersion());
        mDeviceInfoList.get(deviceInfoIndex).setUUID(deviceInfo.getUUID());
        mDeviceInfoList.get(deviceInfoIndex)
            .setDeviceConnectState(2);
        mDeviceInfoList.get(deviceInfoIndex).setManufacture(deviceInfo.getManufacture());
        mDeviceInfoList.get(deviceInfoIndex).setPhdDeviceUdid(deviceInfo.getPhdDeviceUdid());
        mDeviceInfoList.get(deviceInfoIndex).setHiLinkDeviceId(deviceInfo.getHiLinkDeviceId());
        deviceInfo.setDeviceConnectState(2);
        DeviceStatusPackageMgr.updateDeviceConnectState(currentMacAddress,
            2);
        sendConnectStateBroadcast(deviceInfo);
    }

    /**
     * 发送反向能力集
     * @param deviceInfo deviceInfo
     */
    public final void sendReverseCapability(DeviceInfo deviceInfo) {
        // Sends the reverse-capability request only when the status record marks the device as
        // supporting it; sendNotifyDeviceConnectSuccess calls this first.
        boolean support = DeviceStatusPackageMgr.isSupportEmotional(deviceInfo.getDeviceIdentify());
        if (support) {
            BTDeviceCommand command = BTHandshakeManager.requestReverseDeviceCapabilityHet();
            command.setIdentify(deviceInfo.getDeviceIdentify());
            if (mBtSdkApi != null) {
                TdLogUtil.info("02",
                    0, TAG, "send reverse capability send 5.1.63");
                mBtSdkApi.sendBTDeviceData(deviceInfo.getDeviceBTType(), command);
            }
        } else {
            TdLogUtil.info("02", 0,
                TAG, "sendReverseCapability capability is not support.");
        }
    }

    /**
     * 获取设备能力集
     * @return DeviceCapability
     */
    public DeviceCapability getDeviceCapability() {
        // Returns the capability of the first status record whose identify is an active entry;
        // with several active devices the winner follows the map's iteration order. With no match
        // a new empty DeviceCapability is returned instead of null.
        TdLogUtil.i(TAG_DEVMGR, "TdDeviceMgr", "getDeviceCapability enter");
        TdLogUtil.i(TAG_DEVMGR, "TdDeviceMgr", "getDeviceCapability sUsedDeviceStatus size", sUsedDeviceStatus.size());
        for (DeviceStatusPackageData deviceStatusPackageData : sUsedDeviceStatus.values()) {
            if (deviceStatusPackageData != null && !TextUtils.isEmpty(deviceStatusPackageData.getDeviceIdentify())) {
                int deviceIndex = getActiveDeviceIndex(deviceStatusPackageData.getDeviceIdentify());
                if (deviceIndex != -1) {
                    DeviceCapability capability = deviceStatusPackageData.getDeviceCapability();
                    TdLogUtil.debug(TAG_DEVMGR, 1, "TdDeviceMgr", "getDeviceCapability capabilityString",
                        new Gson().toJson(capability, DeviceCapability.class));
                    return capability;
                }
            }
        }
        TdLogUtil.i(TAG_DEVMGR, "TdDeviceMgr", "getDeviceCapability fail");
        return new DeviceCapability();
    }

    /**
     * Reply to the guide-settings request, decided by the error code: above 100005 the handshake
     * fails and the device is marked as needing OOBE, otherwise OOBE is marked done and the
     * connect-success step follows.
     */
    public final void handleDeviceGuideSettings(DeviceInfo info, final byte[] dataContents) {
        BTHandshakeManager.checkTimeOutInfo(mContext,
            info.getDeviceProtocol(), dataContents);
        int errorCode = TLVUtils.getErrorCodeFromData(dataContents);
        TdLogUtil.i(TAG, "handleDeviceGuideSettings " + errorCode);
        // Example: 100000 continues to sendNotifyDeviceConnectSuccess, 100006 goes to
        // reportConnectFail.
        if (errorCode > 100005) {
            TdLogUtil.i(TAG, "handleDeviceGuideSettings Get device CapabilitySet info send timeout.");
            reportConnectFail(info);
            saveOOBE(info.getDeviceIdentify(), true);
        } else {
            saveOOBE(info.getDeviceIdentify(), false);
            sendNotifyDeviceConnectSuccess(info);
        }
    }

    /**
     * 支持获取通知类型时发送对应命令，否则继续能力协商
     * @param deviceInfo deviceInfo
     * @param dataContents dataContents
     * @param deviceCapability deviceCapability
     */
    public final void sendData(DeviceInfo deviceInfo, byte[] dataContents,
        DeviceCapability deviceCapability) {
        // Called after a successful activity-type reply. If the command list allows
        // notification-type queries, the capability is flagged and that request is sent, with the
        // reply handled by handleGetNotificationType; otherwise the chain continues at
        // checkNeedSmartWatchCmd.
        if (BTHandshakeManager.isSupportedCommand(2, 5, dataContents)) {
            // A null capability skips only the flag; the request is still sent.
            if (deviceCapability != null) {
                deviceCapability.configureSupportMessageSupportInfo(true);
            }
            BTDeviceCommand command = BTHandshakeManager.requestSupportedNotificationType();
            command.setIdentify(deviceInfo.getDeviceIdentify());
            if (mBtSdkApi != null) {
                TdLogUtil.info("02",
                    0, TAG, "Start to get device notification type info.");
                mBtSdkApi.sendBTDeviceData(deviceInfo.getDeviceBTType(), command);
            }
        } else {
            checkNeedSmartWatchCmd(deviceInfo, dataContents);
        }
    }

    /**
     * Picks the next step from the negotiate flag set in handleGetCommandIdListInfoPart: request
     * the capability set, or finish through sendNotifyDeviceConnectSuccess.
     */
    public final void checkNeedSmartWatchCmd(DeviceInfo info, byte[] dataContents) {
        DeviceCapability deviceCapability = DeviceStatusPackageMgr
            .getDeviceCapability(info.getDeviceIdentify());
        if (deviceCapability.isNegotiate_capability_set()) {
            sendSmartWatchSer1Cmd55(info);
        } else {
            sendNotifyDeviceConnectSuccess(info);
        }
    }

    /**
     * Sends the reverse-capability request, then either sends the connect-success request and
     * leaves the rest to its reply handler or, when the device does not support it, ends the
     * handshake at once through handleHandshakeSuccess.
     */
    public final void sendNotifyDeviceConnectSuccess(DeviceInfo deviceInfo) {
        sendReverseCapability(deviceInfo);
        DeviceCapability deviceCapability = DeviceStatusPackageMgr
            .getDeviceCapability(deviceInfo.getDeviceIdentify());
        if (deviceCapability.isSupportNotifyDeviceSuccess()) {
            BTDeviceCommand command = BTHandshakeManager.requestConnectSuccess();
            command.setIdentify(deviceInfo.getDeviceIdentify());
            if (mBtSdkApi != null) {
                TdLogUtil.i(TAG, "handleDeviceCapabilityHet Start to requestConnectSuccess info.");
                mBtSdkApi.sendBTDeviceData(deviceInfo.getDeviceBTType(), command);
            }
        } else {
            handleHandshakeSuccess(deviceInfo);
        }
    }

    /**
     * Requests the negotiated capability set; handleHandshakeData routes service 1 command 55 to
     * handleGetNegotiateCapabilitySet.
     */
    public final void sendSmartWatchSer1Cmd55(DeviceInfo deviceInfo) {
        BTDeviceCommand command = BTHandshakeManager.requestDeviceCapabilityHet();
        command.setIdentify(deviceInfo.getDeviceIdentify());
        if (mBtSdkApi != null) {
            TdLogUtil.info("02", 0,
                TAG, "smart watch start send 5.1.55");
            mBtSdkApi.sendBTDeviceData(deviceInfo.getDeviceBTType(), command);
        }
    }

    /**
     * Sends hex data to the routed device and registers callback for the reply. The key is
     * HEXUtils.intToHex(serviceId) + HEXUtils.intToHex(cmdId), which handleSendCustomCommand
     * rebuilds the same way from the first two reply bytes. onResult(0, "") is called right after
     * sending, before any reply; onReceive follows only when a reply reaches
     * handleSendCustomCommand.
     */
    public void sendCustomCommand(int serviceId, int cmdId,
        String data, boolean isNeedEncrypt,
        TdP2PListener callback) {
        mSendCustKey = HEXUtils.intToHex(serviceId) + HEXUtils.intToHex(cmdId);
        synchronized (mSendCustListenerMap) {
            if (mSendCustListenerMap != null && mSendCustListenerMap.containsKey(mSendCustKey)) {
                TdLogUtil.w(TAG, "repeat sendCustomCommand ", mSendCustKey);
            }
            mSendCustListenerMap.put(mSendCustKey, callback);
        }

        DeviceCommand deviceCommand = new DeviceCommand();
        deviceCommand.setServiceID(serviceId);
        deviceCommand.setCommandID(cmdId);
        deviceCommand.setNeedEncrypt(isNeedEncrypt);
        // data must be hex text; the length sent is that of the decoded bytes.
        byte[] dataTemp = HEXUtils.hexToBytes(data);
        deviceCommand.setDataContent(dataTemp);
        deviceCommand.setDataLen(dataTemp.length);
        TdLogUtil.i(TAG, "sendCustomCommand " + data);
        sendDeviceData(deviceCommand);
        callback.onResult(0, "");
    }

    /**
     * Takes the listener for the reply's first two bytes out of the map, so each registration
     * answers at most one reply, and passes it the error code and the whole reply as hex. Replies
     * without a listener are only logged.
     */
    public void handleSendCustomCommand(DeviceInfo deviceInfo, final byte[] dataContents) {
        if (mSendCustListenerMap == null) {
            return;
        }
        String cmdId = HEXUtils.intToHex(dataContents[0]) + HEXUtils.intToHex(dataContents[1]);

        TdP2PListener listener;
        synchronized (mSendCustListenerMap) {
            listener = mSendCustListenerMap.remove(cmdId);
        }
        if (listener != null) {
            listener.onReceive(TLVUtils.getErrorCodeFromData(dataContents), HEXUtils.byteToHex(dataContents));
        } else {
            TdLogUtil.d(TAG, "mSendCustListenerMap not impl");
        }
    }

    /**
     * First step after the capability set. When the capability flag or ProductUtil.isNeedSendHuid
     * rules the identifier command out, it skips to the guide-settings step; otherwise it sends
     * that command with a package name, a fixed one for products matched by the second ProductUtil
     * check and this application's package for the rest. Service 26 command 5 replies are routed
     * to handleSendHWHuid.
     */
    public final void sendHwHuidCommand(DeviceInfo deviceInfo) {
        DeviceCapability deviceCapability = DeviceStatusPackageMgr
            .getDeviceCapability(deviceInfo.getDeviceIdentify());
        if (!deviceCapability.isSupportHuaweiHuid() || !ProductUtil.isNeedSendHuid(deviceInfo)) {
            sendUserSettingGuideCommand(deviceInfo);
            return;
        }
        String packageNameTemp = ProductUtil.isFIT3Product(deviceInfo)
            ? "com.altania.wear" : mContext.getApplicationContext().getPackageName();
        TdLogUtil.i(TAG, "Start to handle BT device supported huaweiHuid.");
        BTDeviceCommand command = BTHandshakeManager.getHUIDCommand(packageNameTemp);
        command.setIdentify(deviceInfo.getDeviceIdentify());
        if (mBtSdkApi != null) {
            TdLogUtil.i(TAG, "handleDeviceCapabilityHet Start to set huid info. send 5.26.5");
            mBtSdkApi.sendBTDeviceData(deviceInfo.getDeviceBTType(), command);
        }
    }

    /**
     * Sends the guide-settings request, built with the identify, when supported; its handler is
     * handleDeviceGuideSettings. Without support it goes straight to the connect-success step.
     */
    public final void sendUserSettingGuideCommand(DeviceInfo deviceInfo) {
        DeviceCapability deviceCapability = DeviceStatusPackageMgr
            .getDeviceCapability(deviceInfo.getDeviceIdentify());
        if (!deviceCapability.isSupportGuideSetting()) {
            TdLogUtil.i(TAG, "Not supported OOBE user Guide Settings");
            sendNotifyDeviceConnectSuccess(deviceInfo);
        } else {
            BTDeviceCommand command = BTHandshakeManager.requestSmartWatchGuideSettings(deviceInfo.getDeviceIdentify());
            if (mBtSdkApi != null) {
                TdLogUtil.i(TAG, "handleDeviceCapabilityHet Start to requestSmartWatchGuideSettings info. send 5.1.48");
                mBtSdkApi.sendBTDeviceData(deviceInfo.getDeviceBTType(), command);
            }
        }
    }

    /**
     * Records in BTSDKApi.SUPPORT_DUAL_SOCKET whether the device supports a second channel, true
     * or false per identify, and only when it does sends the channel query whose reply
     * handleMCUDulChannel parses.
     */
    public final void sendGetMCUDulChannelCmd(DeviceInfo deviceInfo) {
        boolean isSupportMcuChannel = DeviceStatusPackageMgr.isSupportDulChannel(deviceInfo.getDeviceIdentify());
        if (isSupportMcuChannel) {
            TdLogUtil.i(TAG, "support dul channel");
            // Set before the request goes out, so the flag is recorded even when mBtSdkApi is
            // null.
            BTSDKApi.SUPPORT_DUAL_SOCKET.put(deviceInfo.getDeviceIdentify(), Boolean.TRUE);
            BTDeviceCommand command = BTHandshakeManager.getDulChannelCommand(deviceInfo);
            if (mBtSdkApi != null) {
                TdLogUtil.i(TAG, "send 5.1.60 ");
                mBtSdkApi.sendBTDeviceData(deviceInfo.getDeviceBTType(), command);
            }
        } else {
            BTSDKApi.SUPPORT_DUAL_SOCKET.put(deviceInfo.getDeviceIdentify(), Boolean.FALSE);
        }
    }

    /**
     * Parses the channel reply as TLVs. Tag 1 stores the channel and starts it; 2 caches service
     * ids and 3 or 131 file types; 4 and 132 are ignored; 5 or 133 opens a new socket group, after
     * which 6 sets its service id and 7 and 8 cache its commands and package names under
     * identify:serviceId. Tags 6 to 8 before the first 5 are dropped, so order inside each group
     * matters. A parse error stops processing and keeps what was cached so far.
     */
    public final void handleMCUDulChannel(DeviceInfo deviceInfo, final byte[] dataContents) {
        String dataStr = HEXUtils.byteToHex(dataContents);
        // Drops the service and command bytes; dataContents must hold at least two bytes or
        // substring throws.
        dataStr = dataStr.substring(4);
        TdLogUtil.i(TAG, "handleMCUDulChannel : ", dataStr);
        try {
            TLVUtils tlvUtils = new TLVUtils();
            DulSocketStruct socketStruct = null;
            TLVFather tlvFather = tlvUtils.builderTlvListCommon(null, dataStr);
            List<TLV> tlvList = tlvFather.getTlvs();
            for (TLV tlv : tlvList) {
                // Tag strings go through CommonUtil.parseIntByRadix before the switch, so the case
                // values are the parsed tags.
                int tlvCommand = CommonUtil.parseIntByRadix(tlv.getTag());
                switch (tlvCommand) {
                    case 1:
                        cacheDulChannelInfo(deviceInfo, HEXUtils.hexToInt(tlv.getValue()));
                        break;
                    case 2:
                        cacheDulConnectSidInfo(deviceInfo, tlv.getValue());
                        break;
                    case 3:
                    case 131:
                        cacheDulConnectFileTypeInfo(deviceInfo, tlv.getValue());
                        break;
                    case 4:
                    case 132:
                        break;
                    case 5:
                    case 133:
                        // 新的一组支路socket信息开始
                        socketStruct = new DulSocketStruct();
                        break;
                    case 6:
                        // socketStruct stays null until the first tag 5 or 133.
                        if (socketStruct != null) {
                            socketStruct.setServiceId(HEXUtils.hexToInt(tlv.getValue()));
                        }
                        break;
                    case 7:
                        if (socketStruct != null) {
                            socketStruct.setHexCommands(tlv.getValue());
                            cacheDulConnectCommands(deviceInfo, socketStruct);
                        }
                        break;
                    case 8:
                        if (socketStruct != null) {
                            socketStruct.setPkgNameList(HEXUtils.hexToString(tlv.getValue()));
                            cacheDulConnectPackages(deviceInfo, socketStruct);
                        }
                        break;
                    default:
                        TdLogUtil.d(TAG, "handleMCUDulChannel", tlvCommand, tlv.getValue());
                        break;
                }
            }
        } catch (TLVException e) {
            TdLogUtil.e(TAG, "handleMCUDulChannel tlv resolve exception.");
        }
    }

    /**
     * 缓存当前连接设备支持支路的channel
     * @param deviceInfo deviceInfo
     * @param channelVal channelVal
     */
    public final void cacheDulChannelInfo(DeviceInfo deviceInfo, int channelVal) {
        // The channel value is stored per identify in BTSDKApi before the connection is started.
        BTSDKApi.setDualChannelVal(deviceInfo.getDeviceIdentify(), channelVal);
        //  当前支持双路通道，启动相关连接
        notifyBtServiceStartDulConnect(deviceInfo, channelVal);
    }

    /**
     * 获取文件传输相关channel指针并启动对应连接
     * @param deviceInfo deviceInfo
     * @param channelVal channelVal
     */
    public final void notifyBtServiceStartDulConnect(DeviceInfo deviceInfo, int channelVal) {
        // Looks the device instance up by BT type and identify and lets it open the channel socket
        // for channelVal.
        BTSDKApi.getBTSDKAPiInstance(mContext).getBtDeviceInstanceById(
            deviceInfo.getDeviceBTType(), deviceInfo.getDeviceIdentify())
            .handleDulSocket(deviceInfo, channelVal);
    }

    /**
     * 缓存支路自定义数据服务Id
     * @param deviceInfo deviceInfo
     * @param cmdData cmdData
     */
    public final void cacheDulConnectSidInfo(DeviceInfo deviceInfo, String cmdData) {
        // Each byte of the hex value becomes a key in a SparseBooleanArray; bytes are signed, so a
        // value of 0x80 or more is stored as a negative key. The set replaces any earlier one for
        // the identify.
        byte[] sids = HEXUtils.hexToBytes(cmdData);
        SparseBooleanArray sidCache = new SparseBooleanArray();
        for (byte cmdItem : sids) {
            sidCache.put(cmdItem, true);
        }
        BTSDKApi.DUAL_SOCKET_SERVICES.put(deviceInfo.getDeviceIdentify(), sidCache);
    }

    /**
     * 缓存支路过滤文件类型
     * @param deviceInfo deviceInfo
     * @param cmdData cmdData
     */
    public final void cacheDulConnectFileTypeInfo(DeviceInfo deviceInfo, String cmdData) {
        // Same layout as the service-id cache, for file types; each type is also logged.
        byte[] types = HEXUtils.hexToBytes(cmdData);
        SparseBooleanArray typeCache = new SparseBooleanArray();
        for (byte cmdItem : types) {
            TdLogUtil.i(TAG, "DulChannel put file type", (int) cmdItem);
            typeCache.put(cmdItem, true);
        }
        BTSDKApi.DUAL_SOCKET_FILE_TYPES.put(deviceInfo.getDeviceIdentify(), typeCache);
    }

    /**
     * 缓存支路服务Id对应的包名
     * @param deviceInfo deviceInfo
     * @param socketStruct socketStruct
     */
    public final void cacheDulConnectPackages(DeviceInfo deviceInfo, DulSocketStruct socketStruct) {
        // Adds the group's service id to the identify's set in DUAL_SOCKET_SID_PART, creating the
        // set on first use, and stores the package list under identify:serviceId; for example
        // identify AA with service id 16 gives key AA:16.
        if (socketStruct == null) {
            TdLogUtil.w(TAG, "cacheDulConnect2 data null");
            return;
        }
        ConcurrentHashMap partMap = BTSDKApi.DUAL_SOCKET_SID_PART;
        if (partMap.get(deviceInfo.getDeviceIdentify()) != null) {
            ((SparseBooleanArray) partMap.get(deviceInfo.getDeviceIdentify()))
                .put(socketStruct.getServiceId(), true);
        } else {
            SparseBooleanArray part = new SparseBooleanArray();
            part.put(socketStruct.getServiceId(), true);
            partMap.put(deviceInfo.getDeviceIdentify(), part);
        }
        String pkgId = deviceInfo.getDeviceIdentify() + ":" + socketStruct.getServiceId();
        BTSDKApi.DUAL_SOCKET_SID_PART_PKG.put(pkgId, socketStruct.getPkgNameList());
    }

    /**
     * 缓存支路服务Id对应的命令
     * @param deviceInfo deviceInfo
     * @param socketStruct socketStruct
     */
    public final void cacheDulConnectCommands(DeviceInfo deviceInfo, DulSocketStruct socketStruct) {
        // Same service-id registration as cacheDulConnectPackages; the group's command bytes
        // become keys of a SparseBooleanArray stored under identify:serviceId in
        // DUAL_SOCKET_SID_PART_CMD.
        if (socketStruct == null) {
            TdLogUtil.w(TAG, "cacheDulConnect3 data null");
            return;
        }
        byte[] cmds = HEXUtils.hexToBytes(socketStruct.getHexCommands());
        SparseBooleanArray cmdCache = new SparseBooleanArray();
        for (byte cmdItem : cmds) {
            cmdCache.put(cmdItem, true);
        }
        ConcurrentHashMap partMap = BTSDKApi.DUAL_SOCKET_SID_PART;
        if (partMap.get(deviceInfo.getDeviceIdentify()) != null) {
            ((SparseBooleanArray) partMap.get(deviceInfo.getDeviceIdentify()))
                .put(socketStruct.getServiceId(), true);
        } else {
            SparseBooleanArray part = new SparseBooleanArray();
            part.put(socketStruct.getServiceId(), true);
            partMap.put(deviceInfo.getDeviceIdentify(), part);
        }
        String pkgId = deviceInfo.getDeviceIdentify() + ":" + socketStruct.getServiceId();
        BTSDKApi.DUAL_SOCKET_SID_PART_CMD.put(pkgId, cmdCache);
    }

    /**
     * Routes handshake replies by service and command id. Service 1 covers most handshake steps;
     * 2/5, 38/1 and 26/5 are the notification-type, auto-detect and identifier replies. Every
     * other pair goes to otherCommandReceivedMethod, so ordinary traffic still reaches the client
     * while a handshake runs.
     */
    public final void handleHandshakeData(int serviceId, int commandId,
        DeviceInfo deviceInfo, byte[] dataContents) {
        if (serviceId == 1) {
            switch (commandId) {
                case 5:
                    sTdDevicePartMgr.handleSetDeviceTime(deviceInfo, dataContents, mDeviceInfoList);
                    break;
                case 50:
                    sTdDevicePartMgr.handleSetSmartDeviceTime(deviceInfo, dataContents, mDeviceInfoList);
                    break;
                case 2:
                    sTdDevicePartMgr.handleGetServiceIdListInfo(deviceInfo, dataContents, mDeviceInfoList);
                    break;
                case 18:
                    handleGetSupportedActivityType(deviceInfo, dataContents);
                    break;
                case 7:
                    handleGetProductType(deviceInfo, dataContents);
                    break;
                case 3:
                    handleGetCommandIdListInfo(deviceInfo, dataContents);
                    break;
                case 55:
                    handleGetNegotiateCapabilitySet(deviceInfo, dataContents);
                    break;
                case 48:
                    handleDeviceGuideSettings(deviceInfo, dataContents);
                    break;
                case 53:
                    handleDeviceConnectSuccess(deviceInfo, dataContents);
                    break;
                case 20:
                    sTdDevicePartMgr.handleGetGoldCard(deviceInfo, dataContents);
                    break;
                case 60:
                    handleMCUDulChannel(deviceInfo, dataContents);
                    break;
                default:
                    otherCommandReceivedMethod(deviceInfo, dataContents.length,
                        dataContents);
                    break;
            }
        } else if (serviceId == 2) {
            if (commandId == 5) {
                handleGetNotificationType(deviceInfo, dataContents);
            } else {
                otherCommandReceivedMethod(deviceInfo, dataContents.length,
                    dataContents);
            }
        } else if (serviceId == 38) {
            if (commandId == 1) {
                handleAutoDetectSwitchStatusAndWorkMode(deviceInfo, dataContents);
            } else {
                otherCommandReceivedMethod(deviceInfo, dataContents.length,
                    dataContents);
            }
        } else if (serviceId == 26) {
            if (commandId == 5) {
                handleSendHWHuid(deviceInfo, dataContents);
            } else {
                otherCommandReceivedMethod(deviceInfo, dataContents.length,
                    dataContents);
            }
        } else {
            otherCommandReceivedMethod(deviceInfo, dataContents.length, dataContents);
        }
    }

    /**
     * 手环模式下，其他未开启自动检测的活跃设备需要被拒绝连接
     * @param deviceInfo deviceInfo
     * @return boolean
     */
    public final boolean caseForAw70BandMode(DeviceInfo deviceInfo) {
        // Band mode: the stored entry for this identify gets auto-detect status 0. The first other
        // active entry whose status is not 1 is recorded for auto-removal and connectDeny decides
        // the result; later entries are not checked. Returns false when no such entry exists.
        synchronized (getDeviceInfoListHandle()) {
            for (DeviceInfo deviceInfoDB : mDeviceInfoList) {
                TdLogUtil.info("02", 0, TAG, "caseForAw70BandMode info = ", deviceInfoDB);
                if (deviceInfoDB.getDeviceIdentify().equalsIgnoreCase(deviceInfo.getDeviceIdentify())) {
                    TdLogUtil.info("02", 0, TAG, "caseForAw70BandMode update work mode.");
                    deviceInfoDB.setAutoDetectSwitchStatus(0);
                }
            }
            for (DeviceInfo deviceInfoDB : mDeviceInfoList) {
                if (deviceInfoDB.getDeviceActiveState() == 1
                    && !deviceInfoDB.getDeviceIdentify().equalsIgnoreCase(deviceInfo.getDeviceIdentify())
                    && deviceInfoDB.getAutoDetectSwitchStatus() != 1) {
                    sTdDevicePartMgr.saveAutoRemoveDevice(deviceInfoDB.getDeviceIdentify());
                    // Returns on the first match, so at most one device is recorded for
                    // auto-removal per call.
                    return sTdDevicePartMgr.connectDeny(deviceInfoDB, mDeviceInfoList);
                }
            }
            return false;
        }
    }

    /**
     * 跑步模式下，恢复被自动移除的设备，并拒绝其他同为跑步模式的活跃设备
     * @param deviceInfo deviceInfo
     * @return boolean
     */
    public final boolean caseForAw70RunMode(DeviceInfo deviceInfo) {
        // Run mode: the stored entry gets status 1, auto-removed devices are restored, and the
        // first other active entry also at status 1 is passed to connectDeny, whose answer is
        // returned.
        synchronized (getDeviceInfoListHandle()) {
            for (DeviceInfo deviceInfoDB : mDeviceInfoList) {
                TdLogUtil.info("02", 0, TAG, "caseForAw70RunMode info = ", deviceInfoDB);
                if (deviceInfoDB.getDeviceIdentify().equalsIgnoreCase(deviceInfo.getDeviceIdentify())) {
                    TdLogUtil.info("02", 0, TAG,
                        "caseForAw70RunMode update work mode in caseForAw70RunMode");
                    deviceInfoDB.setAutoDetectSwitchStatus(1);
                }
            }
            sTdDevicePartMgr.restoreAutoRemoveDeviceConnect(deviceInfo, mDeviceInfoList);
            for (DeviceInfo deviceInfoDB : mDeviceInfoList) {
                if (deviceInfoDB.getDeviceActiveState() == 1
                    && deviceInfoDB.getAutoDetectSwitchStatus() == 1
                    && !deviceInfoDB.getDeviceIdentify().equalsIgnoreCase(deviceInfo.getDeviceIdentify())) {
                    return sTdDevicePartMgr.connectDeny(deviceInfoDB, mDeviceInfoList);
                }
            }
            return false;
        }
    }

    /**
     * A timed-out reply returns at once. Otherwise the reply sets deviceInfo's auto-detect status,
     * which selects the band or run case, and when that case returns true the capability flags are
     * left untouched. supportInfo[0] and [1] then set the auto-detect and foot-wear capability
     * flags.
     */
    public final void handleAutoDetectSwitchStatusAndWorkMode(DeviceInfo deviceInfo, byte[] dataContents) {
        TdLogUtil.info("02", 0, TAG, "enter handleAutoDetectSwitchStatusAndWorkMode.");
        if (BTHandshakeManager.checkTimeOutInfo(mContext, deviceInfo.getDeviceProtocol(), dataContents)) {
            TdLogUtil.info("02", 0, TAG, "isCommandTimeout true.");
            return;
        }
        boolean[] supportInfo = BTHandshakeManager.resolveAutoDetectSwitchStatusAndWorkMode(deviceInfo, dataContents);
        TdLogUtil.info("02", 0, TAG,
            "handleAutoDetectSwitchStatusAndWorkMode workMode = ", deviceInfo.getAutoDetectSwitchStatus());
        // 0 selects band mode, 1 run mode, any other value neither.
        if (deviceInfo.getAutoDetectSwitchStatus() == 0) {
            if (caseForAw70BandMode(deviceInfo)) {
                return;
            }
            TdLogUtil.info("02", 0, TAG,
                "handleAutoDetectSwitchStatusAndWorkMode workMode after caseForAw70BandMode",
                deviceInfo.getAutoDetectSwitchStatus());
        } else if (deviceInfo.getAutoDetectSwitchStatus() == 1) {
            if (caseForAw70RunMode(deviceInfo)) {
                return;
            }
            TdLogUtil.info("02", 0, TAG,
                "handleAutoDetectSwitchStatusAndWorkMode workMode after caseForAw70RunMode",
                deviceInfo.getAutoDetectSwitchStatus());
        } else {
            TdLogUtil.debug("02", 0, TAG, "else branch.");
        }
        DeviceCapability deviceCapability = DeviceStatusPackageMgr.getDeviceCapability(deviceInfo.getDeviceIdentify());
        if (supportInfo[0]) {
            TdLogUtil.info("02", 0, TAG, "AutoDetectSwitchStatusAndWorkMode support auto detect!");
            deviceCapability.configureSupportAutoDetectMode(true);
        } else {
            TdLogUtil.info("02", 0, TAG, "AutoDetectSwitchStatusAndWorkMode Not support auto detect!");
            deviceCapability.configureSupportAutoDetectMode(false);
        }
        if (supportInfo[1]) {
            TdLogUtil.info("02", 0, TAG, "AutoDetectSwitchStatusAndWorkMode support foot wear!");
            deviceCapability.configureSupportFootWear(true);
        } else {
            TdLogUtil.info("02", 0, TAG, "AutoDetectSwitchStatusAndWorkMode not support foot wear");
            deviceCapability.configureSupportFootWear(false);
        }
    }

    /**
     * Reply listing the device's supported command ids. A timeout or a failed parse reports a
     * connect failure; otherwise protocol-V2 capabilities are applied, contacts are switched off
     * when service 3 is on the unsupported list, and version overrides apply before the next
     * requests are sent.
     */
    public final void handleGetCommandIdListInfo(DeviceInfo deviceInfo, byte[] dataContents) {
        if (BTHandshakeManager.checkTimeOutInfo(mContext, deviceInfo.getDeviceProtocol(), dataContents)) {
            TdLogUtil.info("02", 0, TAG, "Get device command id list info send timeout.");
            sTdDevicePartMgr.reportConnectFail(deviceInfo, dataContents, mDeviceInfoList);
            return;
        }
        DeviceCapability deviceCapability = DeviceStatusPackageMgr.getDeviceCapability(deviceInfo.getDeviceIdentify());
        ParseDeviceCapability.handleV2ProtocolOtherCapability(deviceInfo.getProductType(), deviceCapability);
        if (BTHandshakeManager.getBtUnsupportServiceIDList().contains(3)) {
            deviceCapability.configureContacts(false);
        }
        if (!BTHandshakeManager.resolveBTDeviceCommandCapability(mContext, dataContents, deviceCapability)) {
            TdLogUtil.info("02", 0, TAG, "Get device command id list info fail.");
            sTdDevicePartMgr.reportConnectFail(deviceInfo, dataContents, mDeviceInfoList);
            return;
        }
        TdLogUtil.info("02", 0, TAG, "Start to handle V2 protocol other capability.");
        int productType = DeviceStatusPackageMgr.getProductType(deviceInfo.getDeviceIdentify());
        String deviceVersion = DeviceStatusPackageMgr.getDeviceVersion(deviceInfo.getDeviceIdentify());
        String deviceSoftVersion = DeviceStatusPackageMgr.getDeviceSoftVersion(deviceInfo.getDeviceIdentify());
        // Fixed device-version and soft-version strings single out specific product-type-10 builds
        // whose capability set is replaced or whose heart-rate capability is turned off.
        if (productType == 10 && "73617766697368".equals(deviceVersion) && "372E312E31".equals(deviceSoftVersion)) {
            TdLogUtil.info("02", 0, TAG, "leo problem version, reset capability");
            sTdDevicePartMgr.refreshLeoProblemCapability(deviceCapability);
        }
        if (productType == 10 && "736177736861726B".equals(deviceVersion)
            && ("4E5847313250".equals(deviceSoftVersion) || "4E4C4731334E".equals(deviceSoftVersion))) {
            TdLogUtil.info("02", 0, TAG, "leo problem version, reset heart rate capability");
            deviceCapability.configureSupportHeartRateInfo(false);
        }
        handleGetCommandIdListInfoPart(deviceInfo, dataContents, deviceCapability);
    }

    /**
     * Gold-card and auto-detect requests are sent independently when supported. Then exactly one
     * path continues the chain: activity types, else notification types, else the capability set
     * when command 1/55 is listed, else checkNeedSmartWatchCmd with the negotiate flag cleared.
     */
    public final void handleGetCommandIdListInfoPart(DeviceInfo deviceInfo, byte[] dataContents,
        DeviceCapability deviceCapability) {
        if (BTHandshakeManager.isSupportedCommand(1, 20, dataContents)) {
            TdLogUtil.info("02", 0, TAG, "is support gold card");
            BTDeviceCommand command = BTHandshakeManager.requestSupportedGoldCard();
            command.setIdentify(deviceInfo.getDeviceIdentify());
            if (mBtSdkApi != null) {
                TdLogUtil.info("02", 0, TAG, "start to get is support gold card");
                mBtSdkApi.sendBTDeviceData(deviceInfo.getDeviceBTType(), command);
            }
        }
        if (BTHandshakeManager.isSupportedCommand(38, 2, dataContents)) {
            TdLogUtil.info("02", 0, TAG, "is support auto detect switch status and work mode");
            BTDeviceCommand command = BTHandshakeManager.requestAutoDetectSwitchStatusAndWorkMode();
            command.setIdentify(deviceInfo.getDeviceIdentify());
            if (mBtSdkApi != null) {
                TdLogUtil.info("02", 0, TAG, "start to get auto detect switch status and work mode");
                mBtSdkApi.sendBTDeviceData(deviceInfo.getDeviceBTType(), command);
            }
        }
        if (BTHandshakeManager.isSupportedCommand(1, 18, dataContents)) {
            deviceCapability.configureSupportActivityType(true);
            BTDeviceCommand command = BTHandshakeManager.requestSupportedActivityType();
            command.setIdentify(deviceInfo.getDeviceIdentify());
            if (mBtSdkApi != null) {
                TdLogUtil.info("02", 0, TAG, "Start to get device activity type info.");
                mBtSdkApi.sendBTDeviceData(deviceInfo.getDeviceBTType(), command);
            }
        } else if (BTHandshakeManager.isSupportedCommand(2, 5, dataContents)) {
            deviceCapability.configureSupportMessageSupportInfo(true);
            BTDeviceCommand command = BTHandshakeManager.requestSupportedNotificationType();
            command.setIdentify(deviceInfo.getDeviceIdentify());
            if (mBtSdkApi != null) {
                TdLogUtil.info("02", 0, TAG, "start to get device notification type info.");
                mBtSdkApi.sendBTDeviceData(deviceInfo.getDeviceBTType(), command);
            }
        } else {
            TdLogUtil.warning("02", 0, TAG, "not supported activity and notification type");
            if (BTHandshakeManager.isSupportedCommand(1, 55, dataContents)) {
                deviceCapability.setNegotiate_capability_set(true);
                sendSmartWatchSer1Cmd55(deviceInfo);
            } else {
                deviceCapability.setNegotiate_capability_set(false);
                checkNeedSmartWatchCmd(deviceInfo, dataContents);
            }
        }
    }

    /**
     * Reply with notification types; a timeout or parse failure reports a connect failure, success
     * continues at checkNeedSmartWatchCmd.
     */
    public final void handleGetNotificationType(DeviceInfo deviceInfo, byte[] dataContents) {
        if (BTHandshakeManager.checkTimeOutInfo(mContext, deviceInfo.getDeviceProtocol(), dataContents)) {
            TdLogUtil.info("02", 0, TAG, "Get device notification type info send timeout.");
            sTdDevicePartMgr.reportConnectFail(deviceInfo, dataContents, mDeviceInfoList);
            return;
        }
        TdLogUtil.info("02", 0, TAG, "Start to handle BT device supported notification type.");
        if (BTHandshakeManager.resolveBTDeviceSupportedNotificationType(dataContents,
            DeviceStatusPackageMgr.getDeviceCapability(deviceInfo.getDeviceIdentify()))) {
            checkNeedSmartWatchCmd(deviceInfo, dataContents);
        } else {
            TdLogUtil.warning("02", 0, TAG, "Get device notification type info fail.");
            sTdDevicePartMgr.reportConnectFail(deviceInfo, dataContents, mDeviceInfoList);
        }
    }

    /**
     * Handled only for protocol 2. On timeout the bind request is resent while
     * BTHandshakeManagerHelp.getSendTimes() is below 1, after which a timeout reports a connect
     * failure; a timely reply goes to handleGetProductTypeDetails.
     */
    public final void handleGetProductType(DeviceInfo deviceInfo, byte[] dataContents) {
        if (deviceInfo.getDeviceProtocol() == 2) {
            TdLogUtil.info("02", 0, TAG, "Start to check Version Response.");
            if (BTHandshakeManager.checkTimeOutInfo(mContext, deviceInfo.getDeviceProtocol(), dataContents)) {
                TdLogUtil.info("02", 0, TAG, "Get Version Command send timeout.");
                TdLogUtil.i(TAG, "reSendTimes is = ", BTHandshakeManagerHelp.getSendTimes());
                // Example: a first timeout with getSendTimes() at 0 resends; once it reports 1 or
                // more, the next timeout fails.
                if (BTHandshakeManagerHelp.getSendTimes() < 1) {
                    handleGetProductTypeCommandTimeout(deviceInfo);
                } else {
                    sTdDevicePartMgr.reportConnectFail(deviceInfo, dataContents, mDeviceInfoList);
                }
            } else {
                handleGetProductTypeDetails(deviceInfo, dataContents);
            }
        }
    }

    /**
     * 获取产品类型超时后重新发送绑定命令
     * @param deviceInfo deviceInfo
     */
    public final void handleGetProductTypeCommandTimeout(DeviceInfo deviceInfo) {
        // setIsRepeat(false) comes before the resend, so a connected report arriving meanwhile is
        // not swallowed by part2's already-started check, which needs the repeat flag.
        BTDeviceCommand command = BTHandshakeManager.requestBindBTDevice(mContext, null, deviceInfo, true);
        command.setIdentify(deviceInfo.getDeviceIdentify());
        if (mBtSdkApi != null) {
            BTHandshakeManagerHelp.setIsRepeat(false);
            TdLogUtil.i(TAG, "Start to set device time.");
            mBtSdkApi.sendBTDeviceData(deviceInfo.getDeviceBTType(), command);
        }
    }

    /**
     * Stores the product information from the reply in the status record. Key type is required:
     * without it getInt throws and the catch only logs, so handleGetProductTypeContent is not
     * reached. Other keys are optional, and the last one is also copied onto deviceInfo. The
     * repeat flag is set first, so connected reports during the handshake are ignored by part2.
     */
    public final void handleGetProductTypeDetails(DeviceInfo deviceInfo, byte[] dataContents) {
        try {
            BTHandshakeManagerHelp.setIsRepeat(true);
            JSONObject productInfo = BTHandshakeManager.resolveDeviceProductType(mContext, dataContents);
            int productType = productInfo.getInt("type");
            DeviceStatusPackageMgr.updateProductType(deviceInfo.getDeviceIdentify(), productType);
            if (productInfo.has("device_model")) {
                String deviceModel = productInfo.getString("device_model");
                DeviceStatusPackageMgr.updateDeviceModel(deviceInfo.getDeviceIdentify(), deviceModel);
            }
            if (productInfo.has("cert_model")) {
                String certModel = productInfo.getString("cert_model");
                TdLogUtil.i(TAG, "cert_model is ", certModel);
                DeviceStatusPackageMgr.updateDeviceCertModel(deviceInfo.getDeviceIdentify(), certModel);
            }
            if (productInfo.has("device_manufacture")) {
                String manufacture = productInfo.getString("device_manufacture");
                TdLogUtil.i(TAG, "device_manufacture is", manufacture);
                DeviceStatusPackageMgr.updateManufactureInfo(deviceInfo.getDeviceIdentify(), manufacture);
            }
            if (productInfo.has("BT_version")) {
                DeviceStatusPackageMgr.updateBtVersion(deviceInfo.getDeviceIdentify(),
                    productInfo.getString("BT_version"));
            }
            if (productInfo.has("device_version")) {
                DeviceStatusPackageMgr.updateDeviceVersion(deviceInfo.getDeviceIdentify(),
                    productInfo.getString("device_version"));
            }
            if (productInfo.has("soft_version")) {
                DeviceStatusPackageMgr.updateDeviceSoftVersion(deviceInfo.getDeviceIdentify(),
                    productInfo.getString("soft_version"));
            }
            if (productInfo.has("device_name")) {
                DeviceStatusPackageMgr.updateDeviceName(deviceInfo.getDeviceIdentify(),
                    productInfo.getString("device_name"));
            }
            if (productInfo.has("hilink_device_id")) {
                DeviceStatusPackageMgr.updateHiLinkDeviceId(deviceInfo.getDeviceIdentify(),
                    productInfo.getString("hilink_device_id"));
                deviceInfo.setHiLinkDeviceId(productInfo.getString("hilink_device_id"));
            }
            sTdDevicePartMgr.handleGetProductTypeContent(deviceInfo, dataContents, productInfo, productType,
                mDeviceInfoList);
        } catch (JSONException e) {
            TdLogUtil.error("0xA0200008", "02", 0, TAG, "handleGetProductTypeDetails jsonException.");
        }
    }

    /**
     * Reply with activity types; a timeout or parse failure reports a connect failure, success
     * continues at sendData.
     */
    public final void handleGetSupportedActivityType(DeviceInfo deviceInfo, byte[] dataContents) {
        if (BTHandshakeManager.checkTimeOutInfo(mContext, deviceInfo.getDeviceProtocol(), dataContents)) {
            TdLogUtil.info("02", 0, TAG, "Get device activity type info send timeout.");
            sTdDevicePartMgr.reportConnectFail(deviceInfo, dataContents, mDeviceInfoList);
            return;
        }
        TdLogUtil.info("02", 0, TAG, "Start to handle BT device supported activity type.");
        DeviceCapability deviceCapability = DeviceStatusPackageMgr.getDeviceCapability(deviceInfo.getDeviceIdentify());
        if (BTHandshakeManager.resolveBTDeviceSupportedActivityType(dataContents, deviceCapability)) {
            sendData(deviceInfo, dataContents, deviceCapability);
        } else {
            TdLogUtil.warning("02", 0, TAG, "Get device activity type info fail.");
            sTdDevicePartMgr.reportConnectFail(deviceInfo, dataContents, mDeviceInfoList);
        }
    }

    /**
     *  设备连接成功请求命令处理.
     * @param info DeviceInfo
     * @param dataContents dataContents
     */
    public final void handleDeviceConnectSuccess(DeviceInfo info, final byte[] dataContents) {
        // Success when the reply is in time with error code 100000. A timeout or another code
        // still counts as success when the code is between 100000 and 100005 inclusive; anything
        // else fails. Example: a timeout with 100003 succeeds, 100006 fails.
        boolean isTimeOut = BTHandshakeManager.checkTimeOutInfo(mContext,
            info.getDeviceProtocol(), dataContents);
        int errorCode = TLVUtils.getErrorCodeFromData(dataContents);
        TdLogUtil.i(TAG, "handleDeviceConnectSuccess " + errorCode);
        if (isTimeOut || errorCode != 100000) {
            if (errorCode >= 100000 && errorCode <= 100005) {
                TdLogUtil.w(TAG, "handleDeviceConnectSuccess ignore error code");
                handleHandshakeSuccess(info);
            } else {
                TdLogUtil.w(TAG, "handleDeviceConnectSuccess Get device CapabilitySet info send timeout.");
                reportConnectFail(info);
            }
        } else {
            handleHandshakeSuccess(info);
        }
    }

    /**
     * 响应获取能力格式数据.
     * @param info DeviceInfo
     * @param dataContents dataContents
     */
    public final void handleGetNegotiateCapabilitySet(DeviceInfo info, final byte[] dataContents) {
        // An error code above 100005 fails the handshake. Otherwise the capability set is parsed,
        // then the identifier command and the dual-channel query are sent back to back, so their
        // replies run as separate chains.
        BTHandshakeManager.checkTimeOutInfo(mContext,
            info.getDeviceProtocol(), dataContents);
        int errorCode = TLVUtils.getErrorCodeFromData(dataContents);
        TdLogUtil.i(TAG, "handleDeviceCapabilityHet " + errorCode);
        // Example: 100005 continues, 100006 fails.
        if (errorCode > 100005) {
            TdLogUtil.i(TAG,
                "handleDeviceCapabilityHet Get device CapabilitySet info send timeout.");
            reportConnectFail(info);
        } else {
            parseNegotiateCapabilitySet(info, dataContents);
            sendHwHuidCommand(info);
            sendGetMCUDulChannelCmd(info);
        }
    }

    /**
     * 解析协商能力集，并写入设备能力
     * @param info DeviceInfo
     * @param dataContents dataContents
     * @return boolean
     */
    public final boolean parseNegotiateCapabilitySet(DeviceInfo info, byte[] dataContents) {
        // Applies TLV tag 1 of the reply to the capability record: its hex value is reversed byte
        // by byte and turned into a binary string for configCapabilityStr. Returns true in every
        // case, including empty data and a TLV error.
        String dataString = HEXUtils.byteToHex(dataContents);
        if (dataString == null || (dataString.length() == 0)) {
            TdLogUtil.info("01", 1, TAG, "parseNegotiateCapabilitySet dataStrInfo is incorrect.");
            return true;
        }
        // Drops the service and command bytes; data must hold at least two bytes.
        String dataTlvStr = dataString.substring(4);
        TdLogUtil.i(TAG, "parseNegotiateCapabilitySet : ", dataTlvStr);
        TLVUtils tlvUtils = new TLVUtils();
        try {
            List<TLV> tlvList = tlvUtils.builderTlvListCommon(null, dataTlvStr).getTlvs();
            for (TLV tlv : tlvList) {
                if (CommonUtil.parseIntByRadix(tlv.getTag()) == 1) {
                    TdLogUtil.i(TAG, "parseNegotiateCapabilitySet " + tlv.getValue());
                    DeviceCapability deviceCapability = DeviceStatusPackageMgr
                        .getDeviceCapability(info.getDeviceIdentify());
                    String reverseValue = HEXUtils.hexReverseOrderByByte(tlv.getValue());
                    String binValue = HEXUtils.hexToBinStr(reverseValue);
                    TdLogUtil.d(TAG, "parseNegotiateCapabilitySet reverse order: " + reverseValue);
                    TdLogUtil.d(TAG, "parseNegotiateCapabilitySet bin: " + binValue);
                    deviceCapability.configCapabilityStr(binValue);
                }
            }
        } catch (TLVException e) {
            TdLogUtil.e(TAG, "parseNegotiateCapabilitySet tlv resolve exception.");
        }
        return true;
    }

    /**
     * Reply to the identifier command. A timeout fails the handshake. TLV 1 is only logged; TLV 2
     * is a state that must be 0 or 2, and any other value fails the handshake and stops. Empty
     * data or a TLV error does not fail: the chain continues to the guide-settings step.
     */
    public final void handleSendHWHuid(DeviceInfo info, final byte[] dataContents) {
        TdLogUtil.i(TAG, "handle Huid Response.");
        if (BTHandshakeManager.checkTimeOutInfo(mContext,
            info.getDeviceProtocol(), dataContents)) {
            TdLogUtil.w(TAG, "Get device handleSendHWHuid info send timeout.");
            reportConnectFail(info);
        } else {
            String dataString = HEXUtils.byteToHex(dataContents);
            if (dataString == null || (dataString.length() == 0)) {
                TdLogUtil.warning("01", 1, TAG, "handleSendHWHuid dataStrInfo is incorrect.");
            } else {
                String dataTlvStr = dataString.substring(4);
                TdLogUtil.i(TAG, "handleSendHWHuid : ", dataTlvStr);
                TLVUtils tlvUtils = new TLVUtils();
                try {
                    TLVFather tlvFather = tlvUtils.builderTlvListCommon(null, dataTlvStr);
                    if (tlvFather != null) {
                        List<TLV> tlvList = tlvFather.getTlvs();
                        for (TLV tlv : tlvList) {
                            int tlvCommand = CommonUtil.parseIntByRadix(tlv.getTag());
                            if (tlvCommand == 0x01) {
                                String huid = tlv.getValue();
                                TdLogUtil.i(TAG, "handle Huid : " + huid);
                            } else if (tlvCommand == 0x02) {
                                int state = CommonUtil.parseIntByRadix(tlv.getValue());
                                TdLogUtil.i(TAG, "handle Huid state: " + state);
                                // Example: state 1 fails at once, while 0 and 2 let the remaining
                                // TLVs be read.
                                if (state != 0 && state != 2) {
                                    reportConnectFail(info);
                                    return;
                                }
                            }
                        }
                    }
                } catch (TLVException e) {
                    TdLogUtil.e(TAG, "handleSendHWHuid tlv resolve exception.");
                }

            }
            TdLogUtil.i(TAG, "handle HWHuid finished");
            sendUserSettingGuideCommand(info);
        }
    }

    /**
     * Marks connect state 4 on info and on its stored entry, found ignoring case, then reports the
     * handshake failure to the SDK; the handshake flag in the status record is not changed here.
     */
    public final void reportConnectFail(DeviceInfo info) {
        TdLogUtil.w(TAG, "Enter reportConnectFail()");
        info.setDeviceConnectState(4);
        int activeDeviceIndex = getDeviceInfoByIdentify(info.getDeviceIdentify());
        if (-1 != activeDeviceIndex) {
            TdLogUtil.w(TAG, "Update DeviceInfo state");
            mDeviceInfoList.get(activeDeviceIndex)
                .setDeviceConnectState(4);

        }
        if (mBtSdkApi != null) {
            mBtSdkApi.setDMSHandshakeFail(info, 4);
        }
    }

    /**
     * 发送数据
     * @param deviceCommand deviceCommand
     */
    public void sendDeviceData(DeviceCommand deviceCommand) {
        // Routes a command. An explicit identify sends directly. Otherwise the connected entries
        // decide: with two, service 23 command 15 goes to the second one and everything else to
        // the first; with one, it is sent only if that entry is also active; with none or more
        // than two it is dropped with a log line.
        TdLogUtil.w(TAG, "SDK onSend 001 ServiceID : " + deviceCommand.getServiceID()
            + " CommandID : " + deviceCommand.getCommandID());
        List connectedDevices = sTdDevicePartMgr.getConnectedDevicesIndex(mDeviceInfoList);
        Object[] obj = new Object[2];
        obj[0] = "sendDeviceData connected devices ";
        obj[1] = connectedDevices.size() + "deviceCommand.getmIdentify() = "
            + deviceCommand.getmIdentify();
        TdLogUtil.info("02", 1, TAG, obj);
        // An identify set by the caller bypasses routing; the OTA and connected checks in
        // sendDeviceCommand still apply.
        if (!TextUtils.isEmpty(deviceCommand.getmIdentify())) {
            sendDeviceCommand(deviceCommand, deviceCommand.getmIdentify());
        } else if (connectedDevices.size() == 2) {
            String deviceIdentify1 = null;
            String deviceIdentify2 = null;
            synchronized (getDeviceInfoListHandle()) {
                // The indexes came from getConnectedDevicesIndex outside the lock, so both are
                // bounds-checked here; an out-of-range index drops the command.
                int indexAw70 = (int) connectedDevices.get(0);
                int indexZ9Work = (int) connectedDevices.get(1);
                if ((indexAw70 < 0)
                    || (indexAw70 >= mDeviceInfoList.size())
                    || (indexZ9Work < 0)
                    || (indexZ9Work >= mDeviceInfoList.size())) {
                    return;
                }
                deviceIdentify1 = mDeviceInfoList.get(indexZ9Work).getDeviceIdentify();
                deviceIdentify2 = mDeviceInfoList.get(indexAw70).getDeviceIdentify();
            }
            sendDeviceCommondPart(deviceCommand, deviceIdentify1, deviceIdentify2);
        } else if (connectedDevices.size() == 1) {
            TdLogUtil.info("02", 1, TAG,
                "sendDeviceData has only one device");
            synchronized (getDeviceInfoListHandle()) {
                int deviceIndex = (int) connectedDevices.get(0);
                if (deviceIndex < 0 || deviceIndex >= mDeviceInfoList.size()) {
                    return;
                }
                String macAddress1 = mDeviceInfoList.get(deviceIndex).getDeviceIdentify();

                int activeDeviceIndex2 = getActiveDeviceIndex(macAddress1);
                if (activeDeviceIndex2 == -1) {
                    TdLogUtil.info("02", 1,
                        TAG, "sendDeviceData connected device is not active device");
                    return;
                }
                sendDeviceCommand(deviceCommand, macAddress1);
            }
        } else {
            TdLogUtil.w(TAG, "sendDeviceData go to else branch");
        }
    }

    /**
     * Service 23 command 15 goes to deviceIdentifyMac1, every other command to deviceIdentifyMac2.
     */
    public final void sendDeviceCommondPart(DeviceCommand deviceCommand, String deviceIdentifyMac1, String deviceIdentifyMac2) {
        if ((deviceCommand.getServiceID() == 23)
            && (deviceCommand.getCommandID() == 15)) {
            sendDeviceCommand(deviceCommand, deviceIdentifyMac1);
        } else {
            sendDeviceCommand(deviceCommand, deviceIdentifyMac2);
        }
    }

    /**
     * 单个设备通信
     * @param deviceCommand deviceCommand
     * @param deviceIdentify deviceIdentify
     */
    public final void sendDeviceCommand(DeviceCommand deviceCommand, String deviceIdentify) {
        // Frames one command for deviceIdentify; the passed command is modified in place by
        // setting its identify. Service 1 command 13 also clears the auto-remove record. The frame
        // is sent only when the device is active and connected.
        DeviceCommand deviceCommandTemp = deviceCommand;
        TdLogUtil.i(TAG, "sendDeviceCommand");
        deviceCommandTemp.setIdentify(deviceIdentify);
        // Checked first: during OTA every ordinary command for this identify is dropped.
        if (DeviceStatusPackageMgr.getOtaStatus(deviceCommandTemp.getmIdentify())) {
            TdLogUtil.warning("02", 0,
                TAG, "OTA update, other command can't send...");
            return;
        }
        if ((deviceCommandTemp.getCommandID() == 13)
            && (deviceCommandTemp.getServiceID() == 1)) {
            sTdDevicePartMgr.clearAutoRemoveDeviceInfo();
        }
        TdLogUtil.info("02", 0, TAG,
            "ServiceID", deviceCommandTemp.getServiceID(),
            "CommandID", deviceCommandTemp.getCommandID());
        if (getActiveDeviceStatus(deviceCommandTemp.getmIdentify()) == 2) {
            // The frame reserves one byte each for service and command id, followed by the data.
            // dataLen must equal the data length: a shorter value overflows the buffer, a longer
            // one leaves zero bytes at the end, because array() returns the whole backing array
            // whatever limit flip sets. Example: getBatteryInfo's service 1, command 8 and two
            // data bytes give a 4-byte frame.
            ByteBuffer cmdByteBuffer = ByteBuffer.allocate(2 + deviceCommandTemp.getDataLen());
            cmdByteBuffer.put(HEXUtils.hexToBytes(HEXUtils.intToHex(deviceCommandTemp.getServiceID())));
            cmdByteBuffer.put(HEXUtils.hexToBytes(HEXUtils.intToHex(deviceCommandTemp.getCommandID())));
            if (deviceCommandTemp.getDataContent() != null) {
                cmdByteBuffer.put(deviceCommandTemp.getDataContent());
                TdLogUtil.info("02", 0, TAG,
                    "command data", HEXUtils.byteToHex(deviceCommandTemp.getDataContent()));
            } else {
                TdLogUtil.warning("02", 0,
                    TAG, "command data is null, if not OTA, data incorrect.");
            }
            ((Buffer) cmdByteBuffer).flip();

            BTDeviceCommand deviceCommandBase = new BTDeviceCommand();
            deviceCommandBase.setDataContent(cmdByteBuffer.array());
            deviceCommandBase.setDataLen(cmdByteBuffer.array().length);
            deviceCommandBase.setNeedAck(deviceCommandTemp.getNeedAck());
            deviceCommandBase.setPriority(deviceCommandTemp.getPriority());
            String identify = deviceCommandTemp.getmIdentify();
            TdLogUtil.info("02", 0,
                TAG, "identify",
                BTDeviceMgrUtil.getBTDeviceMgrUtilInstance().maskIdentify(deviceCommandTemp.getmIdentify()));
            deviceCommandBase.setIdentify(identify);
            deviceCommandBase.setNeedEncrypt(deviceCommandTemp.getNeedEncrypt());
            deviceCommandBase.setServiceID(deviceCommandTemp.getServiceID());
            deviceCommandBase.setCommandID(deviceCommandTemp.getCommandID());
            deviceCommandBase.setSocketChannel(deviceCommandTemp.getChannel());
            if (mBtSdkApi != null) {
                // The BT type comes from the stored entry; -1 when the identify is not found.
                mBtSdkApi.sendBTDeviceData(getDeviceInfoBluetoothType(identify), deviceCommandBase);
            }
        }
    }

    /**
     * 蓝牙类型
     * @return int
     * @param identify  identify
     */
    public int getDeviceInfoBluetoothType(String identify) {
        // Returns the stored BT type for identify through sTdDevicePartMgr's lookup, or -1 for an
        // empty identify, a missing part manager or an unknown device.
        int deviceBtType = -1;

        if (TextUtils.isEmpty(identify)) {
            TdLogUtil.w(TAG, "isConnectedActiveDeviceStatus identify is null");
            return deviceBtType;
        }
        if (sTdDevicePartMgr == null) {
            TdLogUtil.w(TAG, "isConnectedActiveDeviceStatus sTdDevicePartMgr is null");
            return deviceBtType;
        }
        if (mDeviceInfoList == null) {
            TdLogUtil.w(TAG, "isConnectedActiveDeviceStatus mDeviceInfoList is null");
            return deviceBtType;
        }
        int deviceInfoIndex = sTdDevicePartMgr.getDeviceInfoByIdentify(identify, mDeviceInfoList);
        DeviceInfo deviceInfo;
        if ((deviceInfoIndex != -1) && (deviceInfoIndex < mDeviceInfoList.size())) {
            deviceInfo = mDeviceInfoList.get(deviceInfoIndex);
            TdLogUtil.i(TAG, "getDeviceInfoBluetoothType");
            if (deviceInfo != null) {
                deviceBtType = deviceInfo.getDeviceBTType();
            }
        }
        return deviceBtType;
    }

    /**
     * 发送OTA命令
     * @param deviceCommand deviceCommand
     */
    public void sendOtaCommand(DeviceCommand deviceCommand) {
        // Marks OTA active for the identify before the connection check, so sendDeviceCommand
        // drops ordinary commands to it until mOtaCallback clears the flag, even if this frame is
        // not sent. The data goes out without the service and command prefix that
        // sendDeviceCommand adds, with command type 2; the data content must be non-null.
        DeviceCommand deviceCommandTemp = deviceCommand;
        if (deviceCommandTemp == null) {
            TdLogUtil.warning("02", 0,
                TAG, "sendOTACommand error, deviceCommand is null.");
            return;
        }
        TdLogUtil.info("02", 0, TAG,
            "Enter sendOTACommand() ota business with data", HEXUtils.byteToHex(deviceCommandTemp.getDataContent()));
        DeviceStatusPackageMgr.updateOtaStatus(deviceCommandTemp.getmIdentify(), true);
        if (getActiveDeviceStatus(deviceCommandTemp.getmIdentify()) == 2) {
            BTDeviceCommand deviceCommandBase = new BTDeviceCommand();
            deviceCommandBase.setServiceID(deviceCommandTemp.getServiceID());
            deviceCommandBase.setDataContent(deviceCommandTemp.getDataContent());
            deviceCommandBase.setDataLen(deviceCommandTemp.getDataContent().length);
            deviceCommandBase.setNeedAck(deviceCommandTemp.getNeedAck());
            deviceCommandBase.setPriority(deviceCommandTemp.getPriority());
            deviceCommandBase.setIdentify(deviceCommandTemp.getmIdentify());
            deviceCommandBase.setNeedEncrypt(deviceCommandTemp.getNeedEncrypt());
            deviceCommandBase.setCommandType(2);
            if (mBtSdkApi != null) {
                mBtSdkApi.sendBTDeviceData(
                    getDeviceInfoBluetoothType(deviceCommandTemp.getmIdentify()),
                    deviceCommandBase);
            }
        }
    }

    /**
     * 发送OTA文件
     * @param deviceParameter deviceParameter
     * @param otaParams otaParams
     * @param otaClientCallback otaClientCallback
     */
    public void sendOtaFileData(DeviceParameter deviceParameter, String otaParams,
        int otaUpdateType, final OtaResultCallbackInterface otaClientCallback) {
        // Destroys any running transfer, then starts a new one for the device's address with
        // progress reported through mOtaCallback. Empty otaParams pass null parameters, and only
        // update type 0 sets the OTA flag that blocks other commands. A null deviceParameter
        // leaves no transfer running.
        TdLogUtil.info("02", 0, TAG, "Enter sendOTAFileData enter.");
        if (mOtaTransferFile != null) {
            mOtaTransferFile.destroyOta();
            mOtaTransferFile = null;
        }
        if (deviceParameter != null) {
            mOtaTransferFile = new OtaTransferFile(mBtSdkApi, deviceParameter.getMac());
            mOtaClientCallback = otaClientCallback;
            DataOtaParametersV2 data = null;
            if (!TextUtils.isEmpty(otaParams)) {
                data = (DataOtaParametersV2) getModelFromJson(otaParams,
                    DataOtaParametersV2.class);
            } else {
                TdLogUtil.warning(
                    "02", 0, TAG,
                    "sendOTAFileData parameter is null.");
            }
            // Other update types run the transfer without blocking ordinary commands.
            if (otaUpdateType == 0) {
                DeviceStatusPackageMgr.updateOtaStatus(deviceParameter.getMac(), true);
            }
            mOtaTransferFile.startTransferOtaFile(deviceParameter.getFilePath(),
                deviceParameter.getVersion(), data, otaUpdateType, mOtaCallback);
        }
    }

    /**
     * 文件传输通道
     * @param assetFileCallback assetFileCallback
     */
    public void setFileCallback(IBaseResponseCallback assetFileCallback) {
        // Passes the callback straight to the SDK; nothing happens when mBtSdkApi is null.
        if (mBtSdkApi != null) {
            TdLogUtil.info("02", 0,
                TAG, "Enter setFileCallback callback", assetFileCallback);
            mBtSdkApi.setFileCallback(assetFileCallback);
        }
    }

    /**
     * 注册设备状态改变回调
     * @param dmsCallback 设备状态回调
     */
    public void registerDeviceStateCallback(
        DeviceStateCallback dmsCallback) {
        // One listener slot; a second registration replaces the first.
        TdLogUtil.info("02", 1,
            TAG, "Enter registerDeviceStateCallback().");
        mDeviceStateClientCallback = dmsCallback;
    }

    /**
     * 解注册设备状态回调
     * @param dmsCallback 设备状态回调
     */
    public void unRegisterDeviceStateCallback(
        DeviceStateCallback dmsCallback) {
        // Clears the slot whatever listener is passed.
        TdLogUtil.info("02", 0,
            TAG, "enter unRegisterDeviceStateCallback().");
        mDeviceStateClientCallback = null;
    }

    /**
     * Sends the phone time to the devices in the list, first through sendTimeSync and then the
     * smart-watch variant, both with the same force flag.
     */
    public void sendSyncTimeCommand(Intent intent, boolean isForceSync) {
        if (sTdDevicePartMgr != null) {
            sTdDevicePartMgr.sendTimeSync(intent, isForceSync, mDeviceInfoList);
            // 将时区时间发送给可穿戴智能设备
            sTdDevicePartMgr.sendTimeSyncToSmartWatch(intent, isForceSync, mDeviceInfoList);
        }
    }

    /**
     * 配对设备移除连接设备
     * @param goingDisconnectDevice goingDisconnectDevice
     */
    public final void setTargetDeviceDisable(String goingDisconnectDevice) {
        // Marks the first entry matching ignoring case as inactive and persists the list; the
        // write is posted even when nothing matched.
        TdLogUtil.info("02", 0, TAG, "Enter setTargetDeviceDisable().");
        if (TextUtils.isEmpty(goingDisconnectDevice)) {
            TdLogUtil.info("02", 0, TAG, "macAddress is null");
            return;
        }
        synchronized (getDeviceInfoListHandle()) {
            for (int i = 0; i < mDeviceInfoList.size(); i++) {
                if (goingDisconnectDevice.equalsIgnoreCase(
                    mDeviceInfoList.get(i).getDeviceIdentify())) {
                    mDeviceInfoList.get(i).setDeviceActiveState(0);
                    break;
                }
            }
        }
        setUsedDevicesToStorage();
    }

    /**
     * Builds the list without the target and passes it to setUsedDeviceList. When the target is
     * stored the sizes differ and the removal path runs: [A, B] minus B gives [A], size 1 against
     * 2, and removeUsedDevice deletes B. An unknown identify keeps the sizes equal and takes the
     * switch path instead.
     */
    public final void disconnectAndRemoveDevice(String goingRemoveAddress) {
        CopyOnWriteArrayList<DeviceInfo> deviceInfoListTemps = new CopyOnWriteArrayList<>();
        synchronized (getDeviceInfoListHandle()) {
            for (DeviceInfo deviceInfo : mDeviceInfoList) {
                // Kept entries pass through createDeviceInfo; the target, matched ignoring case,
                // is left out.
                if (!deviceInfo.getDeviceIdentify().equalsIgnoreCase(goingRemoveAddress)) {
                    deviceInfoListTemps.add(sTdDevicePartMgr.createDeviceInfo(deviceInfo));
                } else {
                    TdLogUtil.debug("02",
                        0, TAG, "enter else branch.");
                }
            }
        }
        TdLogUtil.i(TAG, "disconnectAndRemoveDevice deviceInfoListTemps:", deviceInfoListTemps.size());
        setUsedDeviceList(deviceInfoListTemps, false);
    }

    /**
     * 获取当前已连接的活跃设备
     * @return DeviceInfo
     */
    public DeviceInfo getOtherConnectedDevice() {
        // First entry that is both active and connected, or null.
        TdLogUtil.info("02",
            0, TAG, "Enter getOtherConnectedDevice().");
        if (mDeviceInfoList == null || mDeviceInfoList.isEmpty()) {
            return null;
        }
        for (DeviceInfo deviceInfo : mDeviceInfoList) {
            if (deviceInfo.getDeviceActiveState() == 1
                && deviceInfo.getDeviceConnectState() == 2) {
                TdLogUtil.info("02",
                    0, TAG, "getOtherConnectedDevice device name ",
                    deviceInfo.getDeviceName());
                return deviceInfo;
            }
        }
        return null;
    }

    /**
     * 根据identify获取历史设备
     * @return DeviceInfo
     */
    public DeviceInfo getUsedDeviceInfoInner(String deviceIdentify) {
        // Case-insensitive lookup over all stored entries whatever their state; null for an empty
        // identify or an empty list.
        if (TextUtils.isEmpty(deviceIdentify)) {
            return null;
        }

        if (mDeviceInfoList == null || mDeviceInfoList.isEmpty()) {
            return null;
        }
        for (DeviceInfo deviceInfo : mDeviceInfoList) {
            TdLogUtil.i(TAG, "getUsedDeviceInfoInner device name " + deviceInfo.getDeviceName());
            if (deviceInfo.getDeviceIdentify().equalsIgnoreCase(deviceIdentify)) {
                return deviceInfo;
            }
        }
        return null;
    }

    /**
     * 获取设备在列表中的索引
     * @return int
     */
    public int getDeviceInfoByIdentify(String identify) {
        // Case-insensitive index lookup; identify must be non-null.
        if (mDeviceInfoList == null || (mDeviceInfoList.size() == 0)) {
            return -1;
        }

        for (int i = 0; i < mDeviceInfoList.size(); i++) {
            if (identify.equalsIgnoreCase(mDeviceInfoList.get(i).getDeviceIdentify())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Stops the first active connected device through updateAndStopState; nothing happens when
     * none exists.
     */
    public void disconnectOther() {
        DeviceInfo btDeviceInfo = getOtherConnectedDevice();
        if (btDeviceInfo != null) {
            TdLogUtil.i(TAG, "btDeviceInfo=" + btDeviceInfo.toString());
            sTdDevicePartMgr.updateAndStopState(btDeviceInfo);
        } else {
            TdLogUtil.i(TAG, "disconnectOther btDeviceInfo is null");
        }
    }

    /**
     * Runs on mHandlerThread. BOND_NONE messages, posted 3000 ms after the bond dropped, remove
     * the device; other bond states are only logged.
     */
    public class TdDeviceMgrHandler extends Handler {
        public TdDeviceMgrHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int action = msg.what;
            switch (action) {
                case BluetoothDevice.BOND_NONE:
                    TdLogUtil.w(TAG, "handleMessage BOND_NONE");
                    if (msg.obj != null) {
                        // The identify is passed as the name too; onBTDeviceBondNone uses the name
                        // only for logging.
                        onBTDeviceBondNone((String) msg.obj, (String) msg.obj);
                    }
                    break;
                case BluetoothDevice.BOND_BONDING:
                case BluetoothDevice.BOND_BONDED:
                    TdLogUtil.i(TAG, "handleMessage", action);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Creates the thread and handler on first use; destroy quits the thread.
     */
    public final TdDeviceMgrHandler getHandler() {
        if (mHandler == null) {
            mHandlerThread = new HandlerThread(TAG);
            mHandlerThread.start();
            mHandler = new TdDeviceMgrHandler(mHandlerThread.getLooper());
        }
        return mHandler;
    }

    /**
     * Removes a device whose bond is gone, unless its stored BT type is 2. The list is rebuilt
     * without the device and passed to setUsedDeviceList, whose size check sends it down the
     * removal path.
     */
    public final void onBTDeviceBondNone(String identify, String name) {
        TdLogUtil.i(TAG, "enter onBTDeviceBondNone ", name);

        if (sTdDevicePartMgr.getDeviceInfoByIdentify(identify, mDeviceInfoList) != -1) {
            TdLogUtil.i(TAG, "need to remove device.");
            CopyOnWriteArrayList<DeviceInfo> deviceInfoListTemps = new CopyOnWriteArrayList<>();
            synchronized (getDeviceInfoListHandle()) {
                for (DeviceInfo deviceInfoTemp : mDeviceInfoList) {
                    if (!deviceInfoTemp.getDeviceIdentify().equalsIgnoreCase(identify)) {
                        deviceInfoListTemps.add(sTdDevicePartMgr.createDeviceInfo(deviceInfoTemp));
                    } else {
                        // Returns from the whole method, leaving the list unchanged.
                        if (deviceInfoTemp.getDeviceBTType() == 2) {
                            return;
                        }
                        TdLogUtil.d(TAG, "enter else branch.");
                    }
                }
            }
            setUsedDeviceList(deviceInfoListTemps, false);
        }
    }

    /**
     * Handles replies outside the handshake. A reply consumed by the time-setting retry stops
     * here. Otherwise it goes to the registered client callback and, while an OTA transfer exists,
     * to its parser as well, so OTA replies also reach the client.
     */
    public final void otherCommandReceivedMethod(DeviceInfo deviceInfo, int dataLength, byte[] data) {
        TdLogUtil.info("02", 0,
            TAG, "not handshake report data.");
        boolean isWetSetTime = sTdDevicePartMgr.handlerSetTimeRetry(deviceInfo, data);
        if (isWetSetTime) {
            TdLogUtil.warning("02", 1, TAG, "otherCommandReceivedMethod retry 1.5");
            return;
        }
        if (mDeviceStateClientCallback != null) {
            mDeviceStateClientCallback.onDataReceived(deviceInfo, dataLength, data);
        } else {
            TdLogUtil.warning("02", 1, TAG, "mDeviceStateClientCallback is null.");
        }
        // OTA接收数据回复
        if (mOtaTransferFile != null) {
            mOtaTransferFile.parseOtaReceivedData(data);
        }
    }

    /**
     * Drops the service and command bytes and reads TLV tag 1 as the battery level. The level
     * stays 0 when the tag is missing or parsing fails, and the response carries code 0 in every
     * case.
     */
    public final void parseBatteryInfoAndCallback(byte[] data, IBaseResponseCallback response) {
        String dataString = HEXUtils.byteToHex(data);
        dataString = dataString.substring(4);
        TdLogUtil.i(TAG, "parse Battery " + dataString);
        int batteryInfo = 0;
        try {
            TLVUtils tlvUtils = new TLVUtils();
            TLVFather tlvFather = tlvUtils.builderTlvList(dataString);
            List<TLV> tlvList = tlvFather.getTlvs();
            if (tlvList != null) {
                for (TLV tlv : tlvList) {
                    if (tlv.getIntTag() == 1) {
                        batteryInfo = HEXUtils.hexToInt(tlv.getValue());
                    }
                }
            }
        } catch (TLVException e) {
            TdLogUtil.e(TAG, "parse Battery err");
            e.printStackTrace();
        }
        if (response != null) {
            response.onResponse(0, batteryInfo);
        }
    }

    /**
     * Registers one callback both under service 1 and under command 8, then sends service 1
     * command 8 with data 0100. Only byte-array responses are handled: fewer than two bytes
     * answers code 1, a second byte other than 8 is only logged, and command 8 is parsed into the
     * battery level.
     */
    public void getBatteryInfo(IBaseResponseCallback callback) {
        IBaseResponseCallback callbackTemp = new IBaseResponseCallback() {
            @Override
            public void onResponse(int result, Object info) {
                if (info instanceof byte[]) {
                    final byte[] dataInfos = (byte[]) info;
                    if (dataInfos == null || dataInfos.length <= 1) {
                        TdLogUtil.w(TAG, "data illegal");
                        callback.onResponse(1, "data is illegal");
                        return;
                    }
                    if (dataInfos[1] != 8) {
                        TdLogUtil.w(TAG, "dataInfos is default");
                    } else {
                        parseBatteryInfoAndCallback(dataInfos, callback);
                    }
                }
            }
        };
        ServiceCallback.registerBaseResponseCallback(1, callbackTemp);
        CommandCallback.addToCommandCallbackMap(8,
            callbackTemp);
        DeviceCommand deviceCommand = new DeviceCommand();
        deviceCommand.setServiceID(1);
        deviceCommand.setCommandID(8);
        deviceCommand.setDataContent(HEXUtils.hexToBytes("0100"));
        deviceCommand.setDataLen(HEXUtils.hexToBytes("0100").length);

        sendDeviceData(deviceCommand);
    }

    /**
     * 手机侧删除
     * @param identify identify
     */
    public void removeCurrentDevice(String identify) {
        // A stored device is removed through the list; an unknown one only has its SDK instance
        // removed.
        boolean isAdded = false;

        synchronized (getDeviceInfoListHandle()) {
            TdLogUtil.i(TAG, "removeCurrentDevice getDeviceInfoListHandle");
            for (DeviceInfo deviceInfoDB : mDeviceInfoList) {
                if (deviceInfoDB.getDeviceIdentify().equalsIgnoreCase(identify)) {
                    isAdded = true;
                }
            }
        }
        TdLogUtil.i(TAG, "removeCurrentDevice isAdded:", isAdded);
        if (isAdded) {
            disconnectAndRemoveDevice(identify);
        } else {
            if (mBtSdkApi != null) {
                mBtSdkApi.removeCurrentInstance(identify);
            }
        }
    }

    /**
     * 删除列表中不在传入列表里的设备记录.
     * @param macAdds macAdds
     */
    public final void removeUsedDevice(List macAdds) {
        // Removes every stored entry whose identify is missing from macAdds, which must hold
        // DeviceInfo objects. Each removed entry's status record is reset and a list-change
        // broadcast goes out per removal. The list is persisted and the SDK told only when at
        // least one removed entry was queued.
        TdLogUtil.info("02",
            0, TAG, "Enter removeUsedDevice().");
        if (macAdds == null) {
            TdLogUtil.info("02",
                0, TAG, "Parameter is incorrect.");
            return;
        }
        List<DeviceInfo> disconnectDeviceInfoList = new ArrayList<>(24);
        synchronized (getDeviceInfoListHandle()) {
            // Example: stored [A, B, C] and macAdds [B]: A at 0 is removed and i steps back, B now
            // at 0 is kept, C at 1 is removed.
            for (int i = 0; i < mDeviceInfoList.size(); i++) {
                String deviceInfoMac = mDeviceInfoList.get(i).getDeviceIdentify();

                boolean isInList = false;
                for (Object macAdd : macAdds) {
                    DeviceInfo macInfo = (DeviceInfo) macAdd;
                    if (deviceInfoMac.equalsIgnoreCase(macInfo.getDeviceIdentify())) {
                        isInList = true;
                        break;
                    }
                }
                if (isInList) {
                    continue;
                }
                TdLogUtil.info("02",
                    0, TAG, "wanted remove device.");
                DeviceStatusPackageMgr.updateProductType(deviceInfoMac, -1);
                DeviceStatusPackageMgr.updateDeviceIdentify(deviceInfoMac, "");
                DeviceStatusPackageMgr.updateDeviceConnectState(deviceInfoMac,
                    3);
                // Entries with product type -2 leave the list but are not passed to the SDK or
                // broadcast as disconnected.
                if (-2 != mDeviceInfoList.get(i).getProductType()) {
                    TdLogUtil.info("02",
                        0, TAG, "Add wanted deleted device into list.");
                    disconnectDeviceInfoList.add(mDeviceInfoList.get(i));
                }
                synchronized (getDeviceInfoListHandle()) {
                    TdLogUtil.info("02",
                        0, TAG, "Remove Device from list.");
                    mDeviceInfoList.remove(i);
                    sendDeviceListChangeBroadcast();
                }
                // 删除后下一个元素前移，需重新检查当前位置
                i--;
            }
        }
        if (disconnectDeviceInfoList.size() != 0) {
            setUsedDevicesToStorage();
            if (mBtSdkApi != null) {
                mBtSdkApi.removeDeviceList(disconnectDeviceInfoList);
                sTdDevicePartMgr.sendDisconnectBroadcastToEmui(disconnectDeviceInfoList);
            }
        } else {
            TdLogUtil.info("02",
                0, TAG, "Do not need delete device.");
        }
    }

    /**
     * List-change broadcast restricted to holders of the local broadcast permission.
     */
    public final void sendDeviceListChangeBroadcast() {
        TdLogUtil.info("02",
            0, TAG, "sendDeviceListChangeBroadcast.");
        Intent intent = new Intent("com.altania.bone.action.DEVICE_LIST_CHANGED");
        mContext.sendBroadcast(intent, LocalBroadcast.PERMISSION_LOCAL_BROADCAST);
    }

    /**
     * Builds the connection-state intent with the DeviceInfo, the last connect error code and the
     * stored list size, refreshes the stored notification flag, then sends it as an ordered
     * broadcast under the local permission. For a connected device it resets the error code to
     * 1000000 and sends an update broadcast when TdDevicePartMgr.isAlreadyUpdated returns false
     * for the stored check time.
     */
    public final void sendConnectStateBroadcast(DeviceInfo deviceInfo) {
        TdLogUtil.info("02",
            0, TAG, "Enter sendConnectStateBroadcast().");
        Intent intent = new Intent("com.altania.bone.action.CONNECTION_STATE_CHANGED");
        intent.setExtrasClassLoader(DeviceInfo.class.getClassLoader());
        intent.putExtra("connect_error_code", ConnectErrorCode.getErrorCode());
        intent.addFlags(0x01000000);
        Bundle extras = new Bundle();
        extras.putParcelable("deviceinfo", deviceInfo);
        if (mDeviceInfoList != null) {
            extras.putInt("wear_device_list_size", mDeviceInfoList.size());
        }
        intent.putExtras(extras);
        // The notification flag is computed from all connected entries, not only this one.
        if (DeviceStatusPackageMgr.getDeviceCapability(deviceInfo.getDeviceIdentify()) != null) {
            sTdDevicePartMgr.updateIsSupportNotificationToNotificationFlagsDb(isDeviceConnectedSupportNotification());
        }
        DeviceInfo connectedAw70Info = getConnectedAw70Device();
        String currentDeviceIdentify = deviceInfo.getDeviceIdentify();
        if ((connectedAw70Info != null)
            && (currentDeviceIdentify.equals(connectedAw70Info.getDeviceIdentify()))) {
            mContext.sendOrderedBroadcast(intent, LocalBroadcast.PERMISSION_LOCAL_BROADCAST);
            sTdDevicePartMgr.sendConnectBroadcastToEmui(deviceInfo, mDeviceInfoList);
            TdLogUtil.info("02",
                0, TAG, "Enter aw70 sendConnectStateBroadcast().");
            String mAppCheckTime = mContext.getSharedPreferences("deviceUpdateSharedPreferences",
                Context.MODE_PRIVATE).getString("aw70UpdateCheckTime", "");
            TdLogUtil.i(TAG, "aw70 mAppCheckTime" + mAppCheckTime);

            boolean isUpdated = TdDevicePartMgr.isAlreadyUpdated(mAppCheckTime);
            if (!isUpdated) {
                intent = new Intent("com.altania.bone.action.UPDATE_DEVICE");
                intent.putExtra("is_current_device_aw70", true);
                mContext.sendBroadcast(intent, LocalBroadcast.PERMISSION_LOCAL_BROADCAST);
            }
        } else {
            mContext.sendOrderedBroadcast(intent, LocalBroadcast.PERMISSION_LOCAL_BROADCAST);
            sTdDevicePartMgr.sendConnectBroadcastToEmui(deviceInfo, mDeviceInfoList);
            // Only the connected state resets the error code and can trigger the update broadcast.
            if (deviceInfo.getDeviceConnectState() == 2) {
                ConnectErrorCode.setErrorCode(1000000);
                String mAppCheckTime = mContext.getSharedPreferences("deviceUpdateSharedPreferences",
                    Context.MODE_PRIVATE).getString("deviceUpdateCheckTime", "");
                TdLogUtil.i(TAG, "mAppCheckTime", mAppCheckTime);

                boolean isUpdated = TdDevicePartMgr.isAlreadyUpdated(mAppCheckTime);
                if (!isUpdated) {
                    intent = new Intent("com.altania.bone.action.UPDATE_DEVICE");
                    mContext.sendBroadcast(intent, LocalBroadcast.PERMISSION_LOCAL_BROADCAST);
                }
            }
        }
    }

    /**
     * 获取连接的AW70
     * @return DeviceInfo
     */
    public DeviceInfo getConnectedAw70Device() {
        TdLogUtil.info("02", 0, TAG,
            "enter getConnectedAw70Device().");
        return null;
    }

    /**
     * 获取所有已连接设备的能力
     * @return List
     */
    public List getAllConnectedDeviceCapability() {
        // Capability of each status record in connect state 2, in map order.
        TdLogUtil.i(TAG_DEVMGR, TAG, "getAllConnectedDeviceCapability enter");
        TdLogUtil.i(TAG_DEVMGR, TAG, "getAllConnectedDeviceCapability sUsedDeviceStatus size",
            sUsedDeviceStatus.size());
        List capabiliyStringList = new ArrayList<>(24);
        for (DeviceStatusPackageData deviceStatusPackageData : sUsedDeviceStatus.values()) {
            if (deviceStatusPackageData.getDeviceConnectState() == 2) {
                DeviceCapability capability = deviceStatusPackageData.getDeviceCapability();
                capabiliyStringList.add(capability);
            }
        }
        return capabiliyStringList;
    }

    /**
     * 获取所有设备的能力
     * @return Map
     */
    public Map getAllDeviceCapabilityMap() {
        // Map from each record's identify to its capability; records sharing an identify keep the
        // last one iterated.
        TdLogUtil.i(TAG_DEVMGR, TAG, "getAllDeviceCapabilityMap size", sUsedDeviceStatus.size());
        Map capabiliyStringList = new HashMap(24);
        for (DeviceStatusPackageData deviceStatusPackageData : sUsedDeviceStatus.values()) {
            DeviceCapability capability = deviceStatusPackageData.getDeviceCapability();
            capabiliyStringList.put(deviceStatusPackageData.getDeviceIdentify(), capability);
        }
        return capabiliyStringList;
    }

    /**
     * 通过AW通道发送文件路径
     * @param filePath 文件路径
     */
    public void sendAwFilePath(String filePath) {
        // Sends the file path to the node of the first active connected device, only when the part
        // manager reports such a device connected and the SDK exists.
        if (sTdDevicePartMgr.isAndroidWearDeviceConnected(mDeviceInfoList) && mBtSdkApi != null) {
            TdLogUtil.info("02",
                0, TAG, "Enter sendBTDeviceData by asset way with filepath", filePath);

            DeviceInfo deviceInfo = getOtherConnectedDevice();
            if (deviceInfo != null) {
                mBtSdkApi.sendAWFilePath(deviceInfo.getNodeId(), filePath);
            }
        }
    }

    /**
     * 获取连接的设备列表信息，给wear侧展示
     * @return String
     */
    public String getConnectDeviceInfo() {
        // Builds JSON for display from getUsedDeviceList: name, product type, connect state, soft
        // version, address, serial and a uuid, with an empty capability string. An empty list
        // gives the JSON of an empty list.
        Gson gson = new Gson();
        List deviceInfoList = getUsedDeviceList();
        List<HeartDeviceInfo> listTemp = new ArrayList<>(24);
        if (deviceInfoList == null || deviceInfoList.isEmpty()) {
            return gson.toJson(listTemp);
        }
        Iterator iterator = deviceInfoList.iterator();
        while (iterator.hasNext()) {
            DeviceInfo deviceInfo = (DeviceInfo) iterator.next();

            HeartDeviceInfo info = new HeartDeviceInfo();
            info.setDeviceName(deviceInfo.getDeviceName());
            info.setProductType(deviceInfo.getProductType());
            info.setDeviceCapability("");
            info.setDeviceConnectState(deviceInfo.getDeviceConnectState());
            info.setSoftVersion(deviceInfo.getSoftVersion());
            String macAddress = deviceInfo.getDeviceIdentify();
            String serialNum = deviceInfo.getSecDeviceID();
            // Example: an address equal to the serial encrypts the address alone; address M with
            // serial S encrypts M followed by S.
            if (macAddress.equals(serialNum)) {
                info.setUuid(EncryptUtil.getEncryption(macAddress));
            } else {
                info.setUuid(EncryptUtil.getEncryption(macAddress + serialNum));
            }
            info.setDeviceMac(macAddress);
            info.setDeviceSn(serialNum);
            listTemp.add(info);
        }

        return gson.toJson(listTemp);
    }

    /**
     * 根据设备名称获取已连接的活跃设备
     * @return DeviceInfo
     */
    public DeviceInfo getConnectDeviceInfoInnerByName(String deviceName) {
        // First active connected device whose name matches ignoring case; an empty deviceName
        // matches the first such device.
        if (mDeviceInfoList == null || mDeviceInfoList.isEmpty()) {
            return null;
        }
        for (DeviceInfo deviceInfo : mDeviceInfoList) {
            if (deviceInfo.getDeviceActiveState() == 1
                && deviceInfo.getDeviceConnectState() == 2) {
                TdLogUtil.i(TAG, "getConnectDeviceInfoInner device name " + deviceInfo.getDeviceName());
                if (TextUtils.isEmpty(deviceName) || deviceInfo.getDeviceName().equalsIgnoreCase(deviceName)) {
                    return deviceInfo;
                }
            }
        }
        return null;
    }

    /**
     * 根据identify获取已连接的活跃设备
     * @return DeviceInfo
     */
    public DeviceInfo getConnectDeviceInfoInner(String deviceIdentify) {
        // Same as the name lookup, matched on identify.
        if (mDeviceInfoList == null || mDeviceInfoList.isEmpty()) {
            return null;
        }
        for (DeviceInfo deviceInfo : mDeviceInfoList) {
            if (deviceInfo.getDeviceActiveState() == 1
                && deviceInfo.getDeviceConnectState() == 2) {
                TdLogUtil.i(TAG, "getConnectDeviceInfoInner device name " + deviceInfo.getDeviceName());
                if (TextUtils.isEmpty(deviceIdentify) || deviceInfo.getDeviceIdentify().equalsIgnoreCase(deviceIdentify)) {
                    return deviceInfo;
                }
            }
        }
        return null;
    }

    /**
     * 获取已连接的活跃设备，没有时读取当前保存的设备
     * @return DeviceInfo
     */
    public DeviceInfo getConnectDeviceInfoInner() {
        // First active connected device; when there is none, falls back to
        // GlobalUtils.getCurDeviceInfo, whose state callers check themselves, as the locale
        // receiver does.
        if (mDeviceInfoList != null && !mDeviceInfoList.isEmpty()) {
            for (DeviceInfo deviceInfo : mDeviceInfoList) {
                if (deviceInfo.getDeviceActiveState() == 1
                    && deviceInfo.getDeviceConnectState() == 2) {
                    TdLogUtil.i(TAG, "getConnectDeviceInfoInner device name " + deviceInfo.getDeviceName());
                    return deviceInfo;
                }
            }
        }
        TdLogUtil.w(TAG, "No Device get from SP");
        return GlobalUtils.getCurDeviceInfo(mContext);
    }
}
