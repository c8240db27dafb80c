/*
 * Runs as an Android service that keeps a wearable connection alive, sends the device's packets to
 * feature managers, forwards phone notifications to the device and offers an AIDL interface
 * through which callers drive device management. onCreate fills the static managerMap with parser
 * singletons keyed by command number. It then calls initManager, which registers
 * mDeviceStateCallback with TdDeviceMgr, and initService, which registers the broadcast receivers
 * and a settings observer. Each received packet goes first through handleNotify, then to the
 * parser found in managerMap, then to the single static client callback if one is set. Callers
 * reach WearPhoneServiceBinder only through the IServiceBinder stub returned by onBind, and
 * onDestroy ends by killing the process, so static state does not outlive the service.
 */
package com.altania.tdservicesmgr;

import android.Manifest;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;
import android.provider.CallLog;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.android.clockwork.companion.partnerapi.SmartWatchInfo;
import com.altania.callback.OtaResultCallbackInterface;
import com.altania.dmsdatatype.callback.DeviceStateCallback;
import com.altania.filetransfertaskmanager.TdFileTransferTaskManager;
import com.altania.filetransfertaskmanager.TdFileTransferTaskQueue;
import com.altania.tdbtsdk.btcommon.BTDeviceMgrUtil;
import com.altania.tdbtsdk.btcommon.EncryptUtil;
import com.altania.tdbtsdk.btcommon.SmartWatchUtil;
import com.altania.tdbtsdk.btdatatype.callback.IAddDeviceStateCallback;
import com.altania.tdbtsdk.btdatatype.callback.IBTDeviceDiscoverCallback;
import com.altania.tdbtsdk.btdatatype.datatype.BluetoothDeviceNode;
import com.altania.tdcommonfilemgr.CommonFileRequestManager;
import com.altania.tdcommonfilemgr.TdCommonFileMgr;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.constants.LocalBroadcast;
import com.altania.tdcommonmodel.datatypes.DeviceCapability;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.datatypes.DeviceParameter;
import com.altania.tdcommonmodel.datatypes.MsgText;
import com.altania.tdcommonmodel.datatypes.TransferFileInfo;
import com.altania.tdcommonmodel.utils.BroadcastManagerUtil;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tdcommonmodel.utils.ResultUtils;
import com.altania.tdcommonservice.IServiceBinder;
import com.altania.tddeviceconfigmgr.DeviceInfoManager;
import com.altania.tddeviceconfigmgr.TdContactsManager;
import com.altania.tddeviceconfigmgr.TdDeviceConfigManager;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceCommand;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceDialogMessage;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tddeviceswitchmgr.TdDeviceSwitchManager;
import com.altania.tdecgmgr.TdEcgManager;
import com.altania.tdlocationmgr.TdGpsLocationManager;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdmgr.TdFontManager;
import com.altania.tdmusicmgr.TdMusicMgr;
import com.altania.tdnotificationmgr.TdNotificationUtil;
import com.altania.tdrejectcallmgr.TdRejectCallManager;
import com.altania.tdservicesmgr.kitbinder.KitWearImp;
import com.altania.tdservicesmgr.manager.DataReceivedResponse;
import com.altania.tdservicesmgr.manager.NotifySendData;
import com.altania.tdservicesmgr.manager.PhoneListManager;
import com.altania.tdservicesmgr.remote.TdBreathePauseManager;
import com.altania.tdservicesmgr.remote.TdFitnessManager;
import com.altania.tdservicesmgr.remote.TdGeneralEventReportMgr;
import com.altania.tdservicesmgr.remote.TdGeneralServiceDataManager;
import com.altania.tdservicesmgr.remote.TdGenericMsgPushManager;
import com.altania.tdservicesmgr.remote.TdHeartRateManager;
import com.altania.tdservicesmgr.remote.parser.ParserInterface;
import com.altania.tdworkoutrecordmgr.TdWorkoutRecordManager;
import com.altania.wear.utils.TdCallbackUtil;
import com.altania.whitebox.WhiteBoxManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;


public class WearService extends Service {
    private static final String LOG_TAG = "WearService iWearable ";

    /**
     * iWearable binder
     */
    public final WearPhoneServiceBinder mBinder = new WearPhoneServiceBinder();

    public KitWearImp mWearBinder = new KitWearImp();

    /**
     * Created and registered in initManager and unregistered in destroyManager; handleNotify also
     * passes it replies whose main type is 2.
     */
    public PhoneListManager mPhoneListManager;

    /**
     * Singleton set in initManager that builds notification commands and sends them; it stays null
     * until then, which is why most senders check it first.
     */
    public NotifySendData mNotifySendData;

    public CommonFileRequestManager mCommonFileRequestManager;

    public TdCommonFileMgr mCommonFileManager;

    /**
     * Set in initManager; connectDeviceDirectly and the discovery callbacks use it without a null
     * check, so they rely on onCreate having finished.
     */
    public BTDeviceMgrUtil mDeviceManagerUtil;

    public TdRejectCallManager mTdRejectCallManager;

    /**
     * Together with mBluetoothType, mDeviceName and mEncryptId this holds the target of the
     * pending direct connect; the timeout runnable and the discovery callback run later and read
     * these fields instead of parameters.
     */
    public int mProductType = -1;

    public int mBluetoothType = -1;

    public String mDeviceName = "";

    public String mEncryptId = "";

    /**
     * Built on the thread that constructs the service, so the delayed discovery timeout posted on
     * it runs on that thread.
     */
    public Handler mHandler = new Handler();

    /**
     * Registered on the 12/24-hour setting in registerReceiver and removed in unregisterReceiver.
     */
    public ContentObserver mObserver = new TimeFormatChangeObserver();

    /**
     * 管理业务均在TdDeviceMgr中
     */
    public TdDeviceMgr mDeviceManager;

    /**
     * Routing table from protocol main command number to parser, filled in onCreate; it is a raw
     * Map, so each lookup casts the value to ParserInterface. Being static, it is shared by every
     * instance, and a recreated service overwrites the same keys.
     */
    public static Map managerMap = new HashMap<>(16);


    public static int sType;

    /**
     * update a set type
     *
     * @param type give a set type
     */
    public static void setType(int type) {
        // Stores what ResultUtils.commonFunc returns for type, not type itself.
        sType = ResultUtils.commonFunc(type);
    }

    /**
     * 命令下发回调，下发NotifyCmd之后的回调
     */
    public DeviceStateCallback mDeviceStateCallback = new DeviceStateCallback() {
        @Override
        public void onDataReceived(DeviceInfo deviceInfo, int subtype, byte[] data) {
            // DataReceivedResponse decides whether the packet is handled at all; when it returns
            // false nothing below runs, not the custom-command handling, the parsers or the client
            // callback.
            if (!DataReceivedResponse.responseDataReceived(deviceInfo, data)) {
                TdLogUtil.i(LOG_TAG, "onDataReceived, but don't need process");
                return;
            }
            if (data != null) {
                if (mDeviceManager != null) {
                    // TdDeviceMgr sees every non-null packet, including one shorter than two
                    // bytes, since the length check comes after this call.
                    mDeviceManager.handleSendCustomCommand(deviceInfo, data);
                }

                // 用于解析发送的消息
                WearService.this.handleNotify(data);
                // handleNotify has its own length check; this one guards the data[0] and data[1]
                // reads below.
                if (data.length < 2) {
                    return;
                }

                if (managerMap == null) {
                    TdLogUtil.e(LOG_TAG, "managerMap is null");
                    return;
                }

                ParserInterface parser;
                // Java bytes are signed, so a main type of 0x80 or above becomes negative when
                // cast to int and matches no key in managerMap.
                byte mainType = data[0];
                byte subType = data[1];

                // 方便记日志时统一输出
                String cmdFlag = "SDK onReceived007:" + (int) mainType + "-" + (int) subType;

                // Packets with main type 0x0A go to the file-transfer task manager stored under
                // key 1014 and return without reaching the client callback; if that entry is
                // missing they fall through to the lookup by main type 10, which has no entry.
                if ((byte) 0x0A == mainType) {
                    TdLogUtil.i(LOG_TAG, cmdFlag);
                    parser = (ParserInterface) managerMap.get(1014);
                    if (parser != null) {
                        TdLogUtil.i(LOG_TAG, "file data received ");
                        parser.getResult(deviceInfo, data);
                        return;
                    }
                }

                // Worked routes: bytes 0x2E,0x03 look up key 53 rather than 46; bytes 0x17,0x10
                // look up key 25 and overwrite mainType with 25, so the later logs read 25-16
                // rather than 23-16; any other pair uses the main type alone, so 0x07,0x01 goes to
                // key 7.
                if (((byte) 0x2E == mainType) && ((byte) 0x03 == subType)) {
                    parser = (ParserInterface) managerMap.get(53);
                } else if (((byte) 0x17 == mainType) && ((byte) 0x10 == subType)) {
                    TdLogUtil.i(LOG_TAG, "run posture report");
                    parser = (ParserInterface) managerMap.get(25);
                    mainType = (byte) 25;
                } else {
                    TdLogUtil.i(LOG_TAG, cmdFlag);
                    parser = (ParserInterface) managerMap.get((int) mainType);
                }

                if (parser != null) {
                    TdLogUtil.i(LOG_TAG, "the manager is " + parser.getClass().getSimpleName());
                    parser.getResult(deviceInfo, data);
                } else {
                    TdLogUtil.w(LOG_TAG, "SDK onReceived 007 not Support " + (int) mainType + "-" + (int) subType);
                }

                // The static client callback receives the original subtype argument and the whole
                // packet, and only after the parser has run.
                if (mDeviceStateAIDLCallback != null) {
                    // A RemoteException means the client binder is gone; the packet is handed to
                    // sendBroadcastWhenMainProcessDead and not retried, while any other exception
                    // is only logged.
                    try {
                        TdLogUtil.d(LOG_TAG, "SDK onReceived008:" + (int) mainType + "-" + (int) subType);
                        mDeviceStateAIDLCallback.onDataReceived(deviceInfo, subtype, data);
                    } catch (RemoteException remoteException) {
                        // Sending broadcast if the main process dead
                        sendBroadcastWhenMainProcessDead(data);
                        TdLogUtil.e(LOG_TAG, "onDataReceived remoteException:" + remoteException.getMessage());
                    } catch (Exception ex) {
                        TdLogUtil.e(LOG_TAG, "mDeviceStateCallback onDataReceived Exception: " + ex.getMessage());
                    }
                }
            } else {
                TdLogUtil.w(LOG_TAG, "SDK onReceived 007 data is null");
            }
        }
    };

    /**
     * This is static, so a later registerDeviceStateCallBack call replaces the client registered
     * before it. Unregistering clears it only when it is the client that unregisters.
     */
    public static IDeviceStateAIDLCallback mDeviceStateAIDLCallback;

    /**
     * 超时取消搜索
     */
    public Runnable mCancelDiscoverRunnable = new Runnable() {
        @Override
        public void run() {
            TdLogUtil.i(LOG_TAG, "connectDeviceDirectly cancel discover.");
            // Timeout path posted 15 seconds after discovery starts: it stops the scan and
            // connects with the stored target fields whether or not the device was seen.
            mDeviceManagerUtil.cancelBTDeviceDiscovery();
            connectDeviceDirectlyDetails(mDeviceName, mEncryptId, mProductType, mBluetoothType);
        }
    };

    /**
     * 设备搜索回调。
     */
    public IBTDeviceDiscoverCallback mDeviceDiscoveryCallback = new IBTDeviceDiscoverCallback() {
        @Override
        public void onDeviceDiscovered(BluetoothDeviceNode device, int deviceType, byte[] broadCastData) {
            if (device == null) {
                TdLogUtil.w(LOG_TAG, "onDeviceDiscovered device is null.");
                return;
            }
            BluetoothDevice bluetoothDevice = device.getBtDevice();
            if (bluetoothDevice == null) {
                TdLogUtil.w(LOG_TAG, "onDeviceDiscovered bluetoothDevice is null.");
                return;
            }
            // The Bluetooth name can be null when the platform has not cached it, so the node's
            // record name is used instead.
            String deviceName = bluetoothDevice.getName();
            if (deviceName == null) {
                deviceName = device.getRecordName();
            }
            TdLogUtil.i(LOG_TAG, "onDeviceDiscovered device name :" + CommonUtil.fuzzyData(deviceName));
            // Matching is by exact name; on a match the pending timeout is removed first so it
            // cannot start a second connect, then the scan stops and the connect starts at once.
            if (mDeviceName.equals(deviceName)) {
                mHandler.removeCallbacks(mCancelDiscoverRunnable);
                mDeviceManagerUtil.cancelBTDeviceDiscovery();
                connectDeviceDirectlyDetails(mDeviceName, mEncryptId, mProductType, mBluetoothType);
            }
        }

        @Override
        public void onDeviceDiscoveryCanceled() {
            // Cancel and finish only log; if the scan ends without a match, the timeout runnable
            // still performs the connect.
            TdLogUtil.i(LOG_TAG, "onDeviceDiscoveryCanceled.");
        }

        @Override
        public void onDeviceDiscoveryFinished() {
            TdLogUtil.i(LOG_TAG, "onDeviceDiscoveryFinished.");
        }
    };

    /**
     * 监听蓝牙开关广播，蓝牙关闭时停止服务
     */
    public BroadcastReceiver mBTSwitchStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                TdLogUtil.w(LOG_TAG, "mBluetoothSwitchStateReceiver onReceive intent is null");
                return;
            }
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // The state is read from the adapter rather than from the intent extras; only
                // STATE_OFF stops the service, and stopSelf leads to onDestroy, which kills the
                // process.
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (mBluetoothAdapter != null) {
                    int status = mBluetoothAdapter.getState();
                    TdLogUtil.i(LOG_TAG, "btswitch status:" + status);
                    switch (status) {
                        case BluetoothAdapter.STATE_OFF:
                            WearService.this.stopSelf();
                            break;
                        default:
                            TdLogUtil.w(LOG_TAG, "mBluetoothSwitchStateReceiver default");
                            break;
                    }
                }
            }
        }
    };

    /**
     * 监听来自系统和CoreService的的广播
     */
    public BroadcastReceiver mHandleIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                // intent不允许为空
                return;
            }
            if (!TextUtils.isEmpty(intent.getAction())) {
                String action = intent.getAction();
                if (action == null) {
                    return;
                }
                TdLogUtil.i(LOG_TAG, "handle action is :", action);
                // Each action handled here must also be added in initHandleIntentReceiver; one
                // missing from that filter never arrives.
                switch (action) {
                    case "com.altania.bone.ACTION_NOTIFICATION_PUSH":
                        pushNotificationToDevice(intent);
                        break;
                    case "com.altania.bone.ACTION_NOTIFICATION_DELETE":
                        deleteMessageToDevice(intent);
                        break;
                    case "com.altania.wear.ACTION_NOTIFICATION_ENABLE_PUSH":
                        pushNotificationEnableToDevice(intent);
                        break;
                    case "com.altania.bone.action.REGISTER_PHONE_LISTEN":
                        if (mPhoneListManager != null) {
                            // Re-registers the phone listener held by PhoneListManager, and is
                            // skipped while initManager has not yet created it.
                            mPhoneListManager.refreshRegister();
                        }
                        break;
                    case "com.altania.wear.ACTION_WEATHER_PUSH":
                    case "com.altania.wear.ACTION_WEATHER_DATA_PUSH":
                    case "com.altania.wear.ACTION_LOCAL_PRESSURE_PUSH":
                    case "com.huawei.intelligent.action.NOTIFY_MSG":
                        // 获取天气，气压，预留入口
                        break;
                    default:
                        TdLogUtil.w(LOG_TAG, "do not support action :", action);
                        break;
                }
            }
        }
    };

    public final IServiceBinder.Stub mConnectionBinder = new IServiceBinder.Stub() {
        /**
         * get the service binder
         * 上层通过此接口来获取Service的binder
         *
         * @param packageName the package name
         * @param uId         the uID
         * @return the service binder
         */
        @Override
        public IBinder getServiceBinder(String packageName, int uId) {
            TdLogUtil.i(LOG_TAG, "getServiceBinder input packageName is " + packageName);
            String contextPackageName = null;
            PackageManager packageManager = BaseApplication.getContext().getPackageManager();
            // The caller's UID is mapped to its packages, and mBinder is returned only when one of
            // them equals this application's package name; callers from any other package get
            // null, and the packageName argument is only logged.
            String[] uidPackageName = packageManager.getPackagesForUid(Binder.getCallingUid());
            if (uidPackageName != null) {
                for (String name : uidPackageName) {
                    contextPackageName = BaseApplication.getContext().getPackageName();
                    if (contextPackageName.equals(name)) {
                        TdLogUtil.i(LOG_TAG, "Enter verifyPackageNameByUid true");
                        return mBinder;
                    }
                }
            }

            return null;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null && "com.altania.bone.action.kit.getRealTimeData".equals(intent.getAction())) {
            // 不做处理
        }
        // Every bind, whatever its action, returns the IServiceBinder stub rather than
        // WearPhoneServiceBinder, so clients must call getServiceBinder to reach the device
        // interface.
        return mConnectionBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // mDeviceManager must be set before initManager, which registers mDeviceStateCallback on
        // it.
        mDeviceManager = TdDeviceMgr.getInstance(this);
        mTdRejectCallManager = TdRejectCallManager.getInstance();

        TdHeartRateManager heartRateManager = TdHeartRateManager.getInstance();
        TdGeneralServiceDataManager generalManager = TdGeneralServiceDataManager.getInstance();
        TdGenericMsgPushManager genericMsgPushManager = TdGenericMsgPushManager.getInstance();
        TdGeneralEventReportMgr generalEventReportMgr = TdGeneralEventReportMgr.getInstance();
        TdFitnessManager fitnessManager = TdFitnessManager.getInstance();
        TdWorkoutRecordManager workoutRecordManager = TdWorkoutRecordManager.getInstance();
        TdGpsLocationManager gpsLoacationHandlerManager = TdGpsLocationManager.getInstance();
        TdCommonFileMgr commonFileManger = TdCommonFileMgr.getInstance();
        CommonFileRequestManager commonFileRequestManager = CommonFileRequestManager.getInstance();
        TdBreathePauseManager breathePauseManager = TdBreathePauseManager.getInstance();
        TdFileTransferTaskManager fileTransferTaskManager = TdFileTransferTaskManager.getInstance();
        TdEcgManager ecgManager = TdEcgManager.getInstance();
        TdMusicMgr musicManager = TdMusicMgr.getInstance();
        TdDeviceSwitchManager deviceSwitchManager = TdDeviceSwitchManager.getInstance();
        TdFontManager fontManager = TdFontManager.getInstance();
        TdContactsManager contactsManager = TdContactsManager.getInstance();

        // Keys are the main command numbers onDataReceived looks up; 25 is also the target of the
        // 0x17,0x10 reroute and 53 of 0x2E,0x03, while 1014 is not a command byte but the key the
        // 0x0A branch uses.
        managerMap.put(25, heartRateManager);
        managerMap.put(7, fitnessManager);
        managerMap.put(55, generalManager);
        managerMap.put(52, genericMsgPushManager);
        managerMap.put(53, generalEventReportMgr);
        managerMap.put(23, workoutRecordManager);
        managerMap.put(24, gpsLoacationHandlerManager);
        managerMap.put(40, commonFileManger);
        managerMap.put(44, commonFileRequestManager);
        managerMap.put(45, breathePauseManager);
        managerMap.put(11, deviceSwitchManager);
        managerMap.put(1014, fileTransferTaskManager);
        managerMap.put(35, ecgManager);
        managerMap.put(37, musicManager);
        managerMap.put(12, fontManager);
        managerMap.put(3, contactsManager);

        // initManager runs before initService, so receivers registered there find mNotifySendData
        // and mPhoneListManager already created.
        initManager();
        initService();
    }

    /**
     * 释放管理器
     */
    public final void destroyManager() {
        // NotifySendData and PhoneListManager are released outside the try; the catch covers only
        // the file managers, the device manager and the GPS manager, so an
        // IllegalArgumentException from one of them skips those after it.
        if (mNotifySendData != null) {
            mNotifySendData.destroy();
        }
        if (mPhoneListManager != null) {
            mPhoneListManager.unregister();
        }
        try {
            if (mCommonFileRequestManager != null) {
                mCommonFileRequestManager.destroy();
            }
            if (mCommonFileManager != null) {
                mCommonFileManager.destroy();
            }
            if (mDeviceManager != null) {
                mDeviceManager.destroy();
            }
            TdGpsLocationManager.getInstance().destory();
        } catch (IllegalArgumentException e) {
            TdLogUtil.e(LOG_TAG, "destroy manager IllegalArgumentException");
        }

    }

    /**
     * 关闭前台服务
     */
    public final void destroyOther() {
        stopForeground(false);
    }

    @Override
    public void onDestroy() {
        // Teardown runs in this order: receivers are removed, managers released, foreground state
        // dropped where applicable, and finally the process is killed, which discards managerMap,
        // the static client callback and every singleton.
        TdLogUtil.i(LOG_TAG, "onDestroy");
        super.onDestroy();

        // 取消广播动作
        unregisterReceiver();

        // Receivers were removed just before this step, so no broadcast can reach a manager while
        // it is being released.
        TdLogUtil.i(LOG_TAG, "phone service destroyManager");

        // 释放管理器
        destroyManager();

        // 关闭前台服务，如果是emui, 前台服务不用
        if (!CommonUtil.isEmui()) {
            // Passing false takes the service out of the foreground state but leaves its
            // notification shown; this runs only when the CommonUtil platform check returns false.
            destroyOther();
        }

        // 如果退出，要kill进程
        Process.killProcess(Process.myPid());
    }

    @Override
    public void onLowMemory() {
        TdLogUtil.e(LOG_TAG, "onLowMemory");
        super.onLowMemory();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TdLogUtil.i(LOG_TAG, "---onStartCommand enter---");
        try {
            // The system passes a null intent when it restarts a sticky service, so that case does
            // nothing and asks to stay sticky.
            if (intent == null) {
                TdLogUtil.w(LOG_TAG, "error, intent is null");

                return START_STICKY;
            }
            // Any exception from handleIntent is swallowed and the method falls back to
            // START_STICKY.
            handleIntent(intent);
            return super.onStartCommand(intent, flags, startId);
        } catch (Exception e) {
            TdLogUtil.e(LOG_TAG, "onStartCommand Exception error");
        }
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        try {
            // A null intent makes getAction throw; the catch only logs, and super's result is
            // returned either way.
            TdLogUtil.e(LOG_TAG, "onUnbind " + intent.getAction());
        } catch (Exception e) {
            TdLogUtil.e(LOG_TAG, "onUnbind error");
        }
        return super.onUnbind(intent);
    }

    /**
     * 处理intent
     *
     * @param intent use intent
     */
    public final void handleIntent(Intent intent) {
        TdLogUtil.i(LOG_TAG, "Enter handleIntent intent:", intent);
        String action = null;
        try {
            action = intent.getAction();
        } catch (Exception e) {
            TdLogUtil.e(LOG_TAG, "handleIntent error");
        }
        if (TextUtils.isEmpty(action)) {
            TdLogUtil.e(LOG_TAG, "error, action is null");
            return;
        }
        TdLogUtil.i(LOG_TAG, "handleIntent: action :", action);
        if (action == null) {
            return;
        }
        switch (action) {
            case "com.huawei.iconnect.ACTION_CONNECT_DEVICE":
                TdLogUtil.i(LOG_TAG, "ICONNECT_CONNECT_DEVICE_ACTION");
                mDeviceName = intent.getStringExtra("DEVICE_NAME");
                mEncryptId = intent.getStringExtra("DEVICE_ID");
                String productCode = intent.getStringExtra("DEVICE_MODULE_ID");
                if ((mDeviceName == null) || (mEncryptId == null)) {
                    TdLogUtil.w(LOG_TAG, "mDeviceName or mEncryptId is null.");
                    return;
                }
                // A null or unknown module id makes connectDeviceDirectly return without
                // connecting.
                connectDeviceDirectly(productCode, mDeviceName, mEncryptId);
                break;
            case "com.huawei.iconnect.ACTION_RECONNECT_MSG":
                TdLogUtil.i(LOG_TAG, "==EMUI iConnect start reconnect...");
                if (mDeviceManager != null) {
                    // The reconnect action passes true, while the unlock action and the binder's
                    // forceConnectDevice pass false.
                    mDeviceManager.forceConnectDevice(true);
                }
                break;
            case Intent.ACTION_USER_PRESENT:
                TdLogUtil.i(LOG_TAG, "Receive unlock phone msg, so force connect device.");
                // 通知DMS启动重连
                if (mDeviceManager != null) {
                    mDeviceManager.forceConnectDevice(false);
                } else {
                    TdLogUtil.w(LOG_TAG, "mDeviceManager is null.");
                }
                break;
            default:
                break;
        }
    }

    /**
     * connect device directly
     *
     * @param productCode product
     * @param deviceName  name
     * @param encryptId   encrypt id
     */
    public final void connectDeviceDirectly(String productCode, String deviceName, String encryptId) {
        TdLogUtil.i(LOG_TAG, "Enter connectDeviceDirectly.");
        // Each product code maps to a product type and a Bluetooth type; a null or unknown code
        // returns before any field changes, leaving values from an earlier call. Example: 00000A
        // gives product type 20 and Bluetooth type 2, which skips discovery and connects at once.
        if ("000002".equals(productCode)) {
            mProductType = 16;
            mBluetoothType = 1;
        } else if ("00000A".equals(productCode)) {
            mProductType = 20;
            mBluetoothType = 2;
        } else if ("00000B".equals(productCode)) {
            mProductType = 21;
            mBluetoothType = 2;
        } else if ("00000C".equals(productCode)) {
            mProductType = 18;
            mBluetoothType = 2;
        } else if ("00000D".equals(productCode)) {
            mProductType = 19;
            mBluetoothType = 2;
        } else if ("000108".equals(productCode)) {
            mProductType = 34;
            mBluetoothType = 1;
        } else if ("000022".equals(productCode)) {
            mProductType = 34;
            mBluetoothType = 1;
        } else {
            return;
        }

        // Discovery runs only for Bluetooth type 1 with switch state 3; for example 000002 with
        // state 3 scans first, and 000108 and 000022 both give product type 34, the only case that
        // scans with the pairing flag set.
        int bluetoothSwitchState = mDeviceManagerUtil.getBTSwitchState();
        TdLogUtil.i(LOG_TAG, "connectDeviceDirectly mDeviceName :" + CommonUtil.fuzzyData(mDeviceName)
                + ",mProductType :" + mProductType + ",mBluetoothType :" + mBluetoothType
                + " + bluetoothSwitchState :" + bluetoothSwitchState);
        // 蓝牙开关打开时先搜索设备，再发起连接
        if (mBluetoothType == 1
                && bluetoothSwitchState == 3) {
            boolean isDeviceDiscoveryForPairing = false;
            if (mProductType == 34) {
                isDeviceDiscoveryForPairing = true;
            }
            // The list DeviceInfoManager returns for the product type is passed to the scan as its
            // first argument, and the timeout is posted right after the scan starts.
            List deviceType = DeviceInfoManager.getNameByType(mProductType);
            // 进行设备搜索。
            mDeviceManagerUtil.startBTDeviceDiscovery(deviceType, mBluetoothType, mDeviceDiscoveryCallback,
                    isDeviceDiscoveryForPairing);
            // 15秒后取消搜索并直接连接
            mHandler.postDelayed(mCancelDiscoverRunnable, 15 * 1000L);
        } else {
            // Without discovery the parameters are used directly; from handleIntent they equal the
            // stored fields.
            connectDeviceDirectlyDetails(deviceName, encryptId, mProductType, mBluetoothType);
        }
    }

    /**
     * connect device
     *
     * @param deviceName  device name
     * @param encryptId   encryptId
     * @param productType product type
     * @param bluetoothType blue type
     */
    public final void connectDeviceDirectlyDetails(String deviceName, String encryptId, int productType,
            int bluetoothType) {
        TdLogUtil.i(LOG_TAG, "Enter connectDeviceDirectlyDetails.");
        // The DES key is built in two layers: three stored white-box values are joined into one
        // hex string, decoded and decrypted by WhiteBoxManager, and the UTF-8 result is itself hex
        // text that is decoded again into the key bytes.
        WhiteBoxManager whiteBoxManager = WhiteBoxManager.getInstance();
        String ivAsDesKey =
                whiteBoxManager.getStorageInfo(1, 7) +
                        whiteBoxManager.getStorageInfo(1, 1007) +
                        whiteBoxManager.getStorageInfo(1, 2007);
        try {
            String decryptPeerDesKey = new String(
                    whiteBoxManager.decrypt(HEXUtils.hexToBytes(ivAsDesKey)), "utf-8");
            // encryptId is hex text: its first 32 characters become the 16-byte vector seed and
            // the rest the DES input. Example: a 48-character id gives a 16-byte seed and 8 bytes
            // of data, while an id under 32 characters returns with no connect.
            if (encryptId.length() < 32) {
                return;
            }
            byte[] vectorSeed = HEXUtils.hexToBytes(encryptId.substring(0, 32));
            byte[] desData =
                    HEXUtils.hexToBytes(encryptId.substring(32, encryptId.length()));
            // A device never connected before uses encryption type 1; one already known by this
            // name uses the type EncryptUtil reports for mDeviceName.
            int enType = 1;
            // 已连接过的设备使用其原有的加密方式
            if (TdDeviceMgr.getInstance(null).getConnectDeviceInfoInnerByName(deviceName) != null) {
                enType = EncryptUtil.getEncryptType(mDeviceName);
                TdLogUtil.i(LOG_TAG, "enType:", enType);
            }

            byte[] encrypt = EncryptUtil.desEncrypt(enType, desData, HEXUtils.hexToBytes(decryptPeerDesKey),
                    vectorSeed);
            // The DES output is turned into a string with UTF-8 and passed to TdDeviceMgr as the
            // last argument of the connect call.
            mDeviceManager.connectDeviceDirectly(bluetoothType, deviceName,
                    productType, new String(encrypt, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            // Any failure here, including a null encryptId or a null device manager, is only
            // logged; the connect is dropped and nothing retries it.
            TdLogUtil.e(LOG_TAG, "connectDeviceDirectlyDetails UnsupportedEncodingException.");
        } catch (Exception e) {
            TdLogUtil.e(LOG_TAG, "connectDeviceDirectlyDetails exception.");
        }
    }

    /**
     * 删除消息
     *
     * @param types message typelist
     */
    public final void deleteMessageByType(List types, String pkgName, String notifyKey, int notifyID,
            String channelId) {
        if (types == null) {
            TdLogUtil.w(LOG_TAG, "deleteMessageByType is null");
            return;
        }
        // The raw list is cast without a check, so an element that is not an Integer throws
        // ClassCastException when unboxed below.
        List<Integer> pro = (List<Integer>) types;
        Iterator<Integer> iterator = pro.iterator();
        while (iterator.hasNext()) {
            // 该段代码用于指定类型的删除消息
            int msgType = iterator.next();
            // One delete command is built and sent for each type; while mNotifySendData is null
            // the loop still runs but sends nothing.
            if (mNotifySendData != null) {
                TdLogUtil.i(LOG_TAG, "deleteMessageToDevice: msgType:", msgType);
                DeviceCommand request = mNotifySendData.deleteMessageToTlv(msgType, pkgName, notifyKey, notifyID, channelId);
                mNotifySendData.sendNotificationCommand(request, 2);
            }
        }
    }

    /**
     * 删除消息
     *
     * @param intent intent
     */
    public final void deleteMessageToDevice(Intent intent) {
        int mesTyep = 0;
        try {
            mesTyep = intent.getIntExtra("type", 0);
        } catch (Exception e) {
            TdLogUtil.e(LOG_TAG, "deleteMessageToDevice error");
        }
        ArrayList<Integer> pro = new ArrayList(16);
        // Type 128 expands to two deletions, types 7 and 8; any other value, including the default
        // 0 when the extra is missing, is deleted as a single type.
        if (mesTyep == 128) {
            pro.add(7);
            pro.add(8);
        } else {
            pro.add(mesTyep);
        }
        try {
            final String pkgName = intent.getStringExtra("notify_pkg_name");
            final String notifyKey = intent.getStringExtra("notify_key");
            final int notifyId = intent.getIntExtra("notify_id", -1);
            final String tsnotifyechannelid = intent.getStringExtra("notify_channel_id");
            deleteMessageByType(pro, pkgName, notifyKey, notifyId, tsnotifyechannelid);
        } catch (Exception e) {
            TdLogUtil.e(LOG_TAG, "get Intent error:" + e.getMessage());
            deleteMessageByType(pro, "", "", -1, "");
        }
    }

    /**
     * 下发通知消息
     *
     * @param intent intent
     */
    public final void pushNotificationToDevice(Intent intent) {
        TdLogUtil.i(LOG_TAG, "pushNotificationToDevice enter");
        Bundle extras = null;

        int type = 0;

        try {
            extras = intent.getExtras();
        } catch (Exception e) {
            TdLogUtil.e(LOG_TAG, "pushNotificationToDevice error");
        }
        // A missing extras bundle ends the push; later failures only log, leaving the type at 0,
        // while a missing package key gives null.
        if (extras == null) {
            return;
        }

        try {
            type = extras.getInt("type");
        } catch (Exception e) {
            TdLogUtil.e(LOG_TAG, "pushNotificationToDevice messageType error");
        }

        ArrayList<Integer> pro = new ArrayList(16);

        // Holds title, text and, in the missed-call case, the latest missed number.
        ArrayList<MsgText> messageText = getNotificationContent(extras);

        // 统一指令格式需要加上App包名
        String pkg = "";
        try {
            // The key is spelled pakagename, and the sender's extra must use exactly that
            // spelling.
            pkg = extras.getString("pakagename");
            TdLogUtil.i(LOG_TAG, "message package name is " + pkg);
        } catch (Exception e) {
            TdLogUtil.e(LOG_TAG, "pushNotificationToDevice message package error");
        }
        if (mNotifySendData == null) {
            return;
        }
        DeviceCommand request = mNotifySendData.notificationMessageToTlv(type,
                1, pro, messageText, pkg, extras);
        mNotifySendData.sendNotificationCommand(request, 2);
    }

    /**
     * 下发通知开关消息
     *
     * @param intent intent
     */
    public void pushNotificationEnableToDevice(Intent intent) {
        if (intent == null) {
            TdLogUtil.w(LOG_TAG, "pushNotificationEnableToDevice() intent is null");
            return;
        }
        boolean status = intent.getBooleanExtra("NOTIFICATION_ENABLE_STATUS", false);
        TdLogUtil.i(LOG_TAG, "pushNotificationEnableToDevice()  + status is " + status);
        DeviceCommand deviceCommand = TdNotificationUtil.genNotificationEnableCommand(status, LOG_TAG);
        // Unlike the other senders, this one uses mNotifySendData directly and so relies on
        // initManager having created it.
        mNotifySendData.sendNotificationCommand(deviceCommand, 2);
    }

    /**
     * 获取通知内容
     *
     * @param demotionBundle bundle
     * @return notify message
     */
    public final ArrayList getNotificationContent(Bundle demotionBundle) {
        ArrayList data = new ArrayList(16);

        // The order is fixed: index 0 is the title, index 1 the text, and index 2 exists only in
        // the missed-call case.
        MsgText titleMsgText = getNotificationTitle(demotionBundle);
        data.add(titleMsgText);

        MsgText msgText = getNotificationText(demotionBundle);
        data.add(msgText);

        int messageTextType = 0;

        // READ_CALL_LOG is checked because getMissedCallNumber queries the call log; without that
        // permission the missed-call entry is left out entirely.
        int status = androidx.core.content.ContextCompat.checkSelfPermission(BaseApplication.getContext(), Manifest.permission.READ_CALL_LOG);

        if (PackageManager.PERMISSION_GRANTED == status) {
            MsgText demotionMessageTextExtra = new MsgText();

            try {
                messageTextType = demotionBundle.getInt("incoming_type");
            } catch (Exception e) {
                TdLogUtil.e(LOG_TAG, "messageTextType error");
            }

            // Example: incoming_type 7 with the permission granted appends an entry of type 7
            // whose content is the newest missed number, or an empty string when there is none.
            if (messageTextType == 7) {
                demotionMessageTextExtra.setTextType(messageTextType);
                String temp = getMissedCallNumber();
                TdLogUtil.i(LOG_TAG, "missedCallNumber:" + temp);
                demotionMessageTextExtra.setTextContent(temp);
                data.add(demotionMessageTextExtra);
            }
        }

        return data;
    }

    public final String getMissedCallNumber() {
        String missedCallnumber = "";
        try {
            // Missed calls are sorted newest first and only the first row is read; its number is
            // returned only while that row's NEW column is 1, so a latest call already seen gives
            // an empty string even when older unseen ones exist.
            Cursor missedCallCursor = this.getContentResolver()
                .query(
                CallLog.Calls.CONTENT_URI,
                new String[] {
                CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER,
                CallLog.Calls.TYPE, CallLog.Calls.NEW,
                CallLog.Calls.DATE },
                CallLog.Calls.TYPE + "=?",
                new String[] { Integer.toString(CallLog.Calls.MISSED_TYPE) },
                CallLog.Calls.DATE + " DESC");
            if (missedCallCursor != null) {
                if (missedCallCursor.moveToFirst()
                    && missedCallCursor.getInt(missedCallCursor
                    .getColumnIndex(CallLog.Calls.NEW)) == 1) {
                    missedCallnumber = missedCallCursor
                        .getString(missedCallCursor
                        .getColumnIndex(CallLog.Calls.NUMBER));
                }
                missedCallCursor.close();
                TdLogUtil.i("PhoneService", "cursor result:" + missedCallnumber);
            }
        } catch (SQLException e) {
            TdLogUtil.e("PhoneService", "getMissedCallNumber SQLException");
        }
        // A null number column becomes an empty string here, so callers never get null.
        if (!TextUtils.isEmpty(missedCallnumber)) {
            return missedCallnumber;
        }
        return "";
    }

    /**
     * 获取Notification的text
     *
     * @param demotionBundle bundle
     * @return MsgText
     */
    public final MsgText getNotificationText(Bundle demotionBundle) {
        MsgText demotionMessageText = new MsgText();

        int messageTextType = 0;
        String messageTextContent = "";

        try {
            // Bundle.getInt returns 0 for a missing key and getString returns null, so a bundle
            // without these keys gives type 0 and null content; the try blocks only catch
            // exceptions the bundle throws.
            messageTextType = demotionBundle.getInt("text_type");
        } catch (Exception e) {
            TdLogUtil.e(LOG_TAG, "messageTextType error");
        }
        demotionMessageText.setTextType(messageTextType);

        try {
            messageTextContent = demotionBundle.getString("text");
        } catch (Exception e) {
            TdLogUtil.e(LOG_TAG, "textContent error");
        }
        demotionMessageText.setTextContent(messageTextContent);

        return demotionMessageText;
    }

    /**
     * 获取Notification的title
     *
     * @param demotionBundle bundle
     * @return MsgText
     */
    public final MsgText getNotificationTitle(Bundle demotionBundle) {
        MsgText demotionMessageText = new MsgText();

        int messageTitleType = 0;
        String messageTitleContent = "";

        try {
            // Follows the same rules as getNotificationText, using the title_type and title keys.
            messageTitleType = demotionBundle.getInt("title_type");
        } catch (Exception e) {
            TdLogUtil.e(LOG_TAG, "messageTextType error");
        }
        demotionMessageText.setTextType(messageTitleType);

        try {
            messageTitleContent = demotionBundle.getString("title");
        } catch (Exception e) {
            TdLogUtil.e(LOG_TAG, "messageTextType error");
        }
        demotionMessageText.setTextContent(messageTitleContent);

        return demotionMessageText;
    }

    /**
     * 接收BT开关状态、注册消息拦截广播
     */
    public final void registerReceiver() {
        IntentFilter bluetoothSwitchIntentFilter = new IntentFilter();
        // 通过BluetoothAdapter.ACTION_STATE_CHANGED获取蓝牙开关信息
        bluetoothSwitchIntentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered on the service's own context so unregisterReceiver can remove it;
        // mHandleIntentReceiver is instead registered through BroadcastManagerUtil on the
        // application context.
        registerReceiver(mBTSwitchStateReceiver, bluetoothSwitchIntentFilter);
        initHandleIntentReceiver();

        // With notifyForDescendants set to true, any change to the 12/24-hour setting makes the
        // observer push the date format to the device again.
        getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.TIME_12_24), true,
                mObserver);

        IntentFilter infoFilter = new IntentFilter("com.altania.bone.action.CONNECTION_STATE_CHANGED");
        infoFilter.addAction("com.huawei.health.action.unbindNotification");
        // From API 33 the exported flag is passed explicitly; in both branches a sender must hold
        // LocalBroadcast.PERMISSION_LOCAL_BROADCAST.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(deviceStatusReceiver, infoFilter, LocalBroadcast.PERMISSION_LOCAL_BROADCAST, null, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(deviceStatusReceiver, infoFilter, LocalBroadcast.PERMISSION_LOCAL_BROADCAST, null);
        }

    }

    /**
     * 主进程不可用时按数据类型处理广播
     *
     * @param data received data
     */
    public final void sendBroadcastWhenMainProcessDead(byte[] data) {
        if (data != null && data.length >= 2) {
            if (data[0] == 7 && data[1] == 15) {
                TdLogUtil.i(LOG_TAG, "send 5.7.15 broadcast : " + LocalBroadcast.PERMISSION_LOCAL_BROADCAST);
                return;
            }
            TdLogUtil.w(LOG_TAG, "sendBroadcastWhenMainProcessDead no match data");
            return;
        }
        TdLogUtil.w(LOG_TAG, "sendBroadcastWhenMainProcessDead error datas");
    }

    /**
     * init handle intent receiver
     */
    public final void initHandleIntentReceiver() {
        IntentFilter handleIntentFilter = new IntentFilter();
        handleIntentFilter.addAction("com.altania.bone.ACTION_NOTIFICATION_PUSH");
        handleIntentFilter.addAction("com.huawei.intelligent.action.NOTIFY_MSG");
        handleIntentFilter.addAction("com.altania.bone.ACTION_NOTIFICATION_DELETE");
        handleIntentFilter.addAction("com.altania.wear.ACTION_WEATHER_PUSH");
        handleIntentFilter.addAction("com.altania.wear.ACTION_WEATHER_DATA_PUSH");
        handleIntentFilter.addAction("com.altania.wear.ACTION_LOCAL_PRESSURE_PUSH");
        handleIntentFilter.addAction("com.altania.wear.ACTION_NOTIFICATION_ENABLE_PUSH");
        handleIntentFilter.addAction("com.altania.bone.action.REGISTER_PHONE_LISTEN");
        // This filter and the switch in mHandleIntentReceiver must name the same actions for a
        // broadcast to be delivered and handled.
        BroadcastManagerUtil.registerReceiver(BaseApplication.getContext(), mHandleIntentReceiver, handleIntentFilter);
    }

    /**
     * 取消广播动作
     */
    public final void unregisterReceiver() {
        try {
            TdLogUtil.i(LOG_TAG, "Enter unregisterReceiver()!");
            // The three removals share one try, so if the first throws IllegalArgumentException
            // because it was never registered, the next two are skipped.
            unregisterReceiver(deviceStatusReceiver);
            unregisterReceiver(mBTSwitchStateReceiver);
            getContentResolver().unregisterContentObserver(mObserver);
        } catch (IllegalArgumentException illegalArgumentException) {
            TdLogUtil.i(LOG_TAG, illegalArgumentException.getMessage());
        } catch (RuntimeException runtimeException) {
            TdLogUtil.i(LOG_TAG, runtimeException.getMessage());
        }
    }

    /**
     * 监听设备连接状态
     */
    public BroadcastReceiver deviceStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent is used without a null check, unlike the other receivers.
            String action = intent.getAction();
            TdLogUtil.i(LOG_TAG, "onReceive deviceStatusReceiver:" + action);
            if (action == null) {
                return;
            }
            if (action.equals("com.altania.bone.action.CONNECTION_STATE_CHANGED")) {
                DeviceInfo deviceInfo = intent.getParcelableExtra("deviceinfo");
                if (deviceInfo != null) {
                    // Only connect state 2 re-sends the date display format and triggers the
                    // workout manager's connect handling; every state, including 2, is then
                    // reported through TdCallbackUtil.
                    if (2 == deviceInfo.getDeviceConnectState()) {
                        TdDeviceConfigManager.getInstance().setDeviceDateDisplayFormat();
                        TdWorkoutRecordManager.getInstance().onDeviceConnected(deviceInfo);
                    }
                    TdCallbackUtil.onDeviceConnectionStateChanged(deviceInfo);
                }
            }
        }
    };

    /**
     * init manager
     */
    public final void initManager() {
        // NotifySendData and BTDeviceMgrUtil come first because the notification receivers and
        // connectDeviceDirectly use them; registering mDeviceStateCallback here means device
        // packets are parsed even before any client registers.
        mNotifySendData = NotifySendData.getInstance(this);
        TdDeviceConfigManager.getInstance();
        mDeviceManagerUtil = BTDeviceMgrUtil.getBTDeviceMgrUtilInstance();
        mDeviceManagerUtil.initBluetoothProfile(BaseApplication.getContext());
        mPhoneListManager = new PhoneListManager(this);
        mPhoneListManager.register();
        if (mDeviceManager != null) {
            mDeviceManager.registerDeviceStateCallback(mDeviceStateCallback);
        }
        mCommonFileManager = TdCommonFileMgr.getInstance();
        mCommonFileRequestManager = CommonFileRequestManager.getInstance();
        TdLogUtil.i(LOG_TAG, "---initManager finish---");
    }

    /**
     * init service
     */
    public final void initService() {
        registerReceiver();
    }

    public static class TimeFormatChangeObserver extends ContentObserver {
        public TimeFormatChangeObserver() {
            // The Handler takes the looper of the constructing thread, which is the thread that
            // creates the service, so onChange runs on that thread.
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            // Every change re-sends the current date display format through TdDeviceConfigManager.
            TdDeviceConfigManager.getInstance().setDeviceDateDisplayFormat();
        }
    }

    public final void handleNotify(byte[] data) {
        // Called for each packet before the managerMap lookup; main types 1, 2 and 4 have no entry
        // in that map, so after this they end in the not-supported warning.
        if (data.length < 2) {
            TdLogUtil.w(LOG_TAG, "handleNotify ,length < 2, return");
            return;
        }

        // 主命令字，用于区分处理模块
        byte mainType = data[0];
        switch (mainType) {
            // Main type 2 goes to both PhoneListManager and NotifySendData, each guarded by its
            // own null check.
            case 2:
                // 响应Notification下发的数据及capability查询
                if (mPhoneListManager != null) {
                    mPhoneListManager.handleMessageResponse(data);
                }
                if (mNotifySendData != null) {
                    mNotifySendData.handleCapability(data);
                }
                break;
            case 4:
                if (mTdRejectCallManager != null) {
                    mTdRejectCallManager.handleCallingOperationReport(data);
                }
                break;
            case 1:
                TdDeviceSwitchManager.getInstance().processReplyData(data);
                break;
            default:
                break;
        }
    }

    /**
     * commonFile send data
     *
     * @param commonFileData commonFile time info
     * @param otaUpgradeMode ota mode
     * @param iotaResultAIDLCallback callback
     */
    public final void sendOtaInfo(DeviceParameter commonFileData, String preUpgrade, int otaUpgradeMode,
            IOTAResultAIDLCallback iotaResultAIDLCallback) {
        // Each OTA event is relayed to the AIDL callback; a null callback drops the events, and a
        // RemoteException from a dead client is only logged.
        mDeviceManager.sendOtaFileData(commonFileData, preUpgrade, otaUpgradeMode, new OtaResultCallbackInterface() {
            @Override
            public void onFileTransferState(String mac, int transferType) {
                try {
                    if (iotaResultAIDLCallback != null) {
                        iotaResultAIDLCallback.onFileTransferState(mac, transferType);
                    }
                } catch (RemoteException e) {
                    TdLogUtil.e(LOG_TAG, "sendOtaInfo onFileTransferState RemoteException");
                }
            }

            @Override
            public void onUpgradeFailed(String mac, int upgradeType, String reason) {
                try {
                    if (iotaResultAIDLCallback != null) {
                        iotaResultAIDLCallback.onUpgradeFailed(mac, upgradeType, reason);
                    }
                } catch (RemoteException e) {
                    TdLogUtil.e(LOG_TAG, "sendOtaInfo onUpgradeFailed RemoteException");
                }
            }

            @Override
            public void onFileRespond(String mac, int fileType) {
                try {
                    if (iotaResultAIDLCallback != null) {
                        iotaResultAIDLCallback.onFileRespond(mac, fileType);
                    }
                } catch (RemoteException e) {
                    TdLogUtil.e(LOG_TAG, "sendOtaInfo onFileRespond RemoteException");
                }
            }
        });
    }

    /**
     * IWearPhoneServiceAIDL接口实现
     */
    public class WearPhoneServiceBinder extends IWearPhoneServiceAIDL.Stub {
        /**
         * The private constructor means only this service, through its mBinder field, creates the
         * binder.
         */
        private WearPhoneServiceBinder() {
        }

        @Override
        public boolean isPrompt() throws RemoteException {
            // With no NotifySendData the answer defaults to true.
            if (mNotifySendData != null) {
                return mNotifySendData.isPrompt();
            } else {
                return true;
            }
        }

        @Override
        public void registerDeviceStateCallBack(IDeviceStateAIDLCallback iDeviceStateAIDLCallback)
                throws RemoteException {
            if (mDeviceManager == null) {
                TdLogUtil.w(LOG_TAG, "registerDeviceStateCallback, HwDeviceManager is null");
                return;
            }
            // The static field replaces any earlier client, and mDeviceStateCallback is registered
            // with TdDeviceMgr again on each call.
            mDeviceStateAIDLCallback = iDeviceStateAIDLCallback;
            mDeviceManager.registerDeviceStateCallback(mDeviceStateCallback);
        }

        @Override
        public void unRegisterDeviceStateCallBack(IDeviceStateAIDLCallback iDeviceStateAIDLCallback)
                throws RemoteException {
            if (mDeviceManager == null) {
                TdLogUtil.w(LOG_TAG, "unRegisterDeviceStateCallback, HwDeviceManager is null");
                return;
            }
            // Only the client's callback is dropped; the service's own data callback stays, so its
            // parsers and command handling keep running.
            if (mDeviceStateAIDLCallback != null && iDeviceStateAIDLCallback != null
                    && mDeviceStateAIDLCallback.asBinder() == iDeviceStateAIDLCallback.asBinder()) {
                // Identity is compared through asBinder because each IPC call can deliver a
                // different proxy object for the same client binder.
                mDeviceStateAIDLCallback = null;
            }
        }

        @Override
        public void addDevice(int bluetoothType, int deviceProductType, String deviceName,
                              List<String> deviceCapabilities,
                IAddDeviceStateAIDLCallback iAddDeviceStateAIDLCallback, String productType,
                String version) throws RemoteException {
            if (mDeviceManager == null) {
                TdLogUtil.w(LOG_TAG, "addDevice, HwDeviceManager is null");
                return;
            }
            // Only the Bluetooth type, product type and name go into the parameter; capabilities,
            // productType and version are passed beside it, and each state change is relayed to
            // the AIDL callback with RemoteException only logged.
            DeviceParameter parameter = new DeviceParameter();
            parameter.setBtType(bluetoothType);
            parameter.setProductType(deviceProductType);
            parameter.setDeviceNameInfo(deviceName);
            mDeviceManager.addDevice(parameter, deviceCapabilities, new IAddDeviceStateCallback() {
                @Override
                public void onAddDeviceState(int state) {
                    try {
                        if (iAddDeviceStateAIDLCallback != null) {
                            iAddDeviceStateAIDLCallback.onAddDeviceState(state);
                        }
                    } catch (RemoteException e) {
                        TdLogUtil.e(LOG_TAG, e.getMessage());
                    }
                }
            }, productType, version);
        }

        @Override
        public void registerBinder(IBinder binder, String pkgName, String clsName) throws RemoteException {
            TdLogUtil.d(LOG_TAG, "registerBinder called");
        }

        @Override
        public SmartWatchInfo getPendingConnectWatchInfo() throws RemoteException {
            return SmartWatchUtil.getSmartWatchInfo();
        }

        @Override
        public DeviceCapability getDeviceCapability() throws RemoteException {
            if (mDeviceManager == null) {
                TdLogUtil.w(LOG_TAG, "getDeviceCapability, HwDeviceManager is null");
                return null;
            }
            return mDeviceManager.getDeviceCapability();
        }

        @Override
        public void getFile(TransferFileInfo info, ITransferSleepAndDFXFileCallback callback) throws RemoteException {
            TdLogUtil.d(LOG_TAG, "getFile called");
            // Delegates to the transfer queue singleton without checking mDeviceManager, unlike
            // most methods here.
            TdFileTransferTaskQueue.getInstance().getFile(info, callback);
        }

        @Override
        public void sendDeviceData(DeviceCommand deviceCommand) throws RemoteException {
            if (mDeviceManager == null) {
                TdLogUtil.w(LOG_TAG, "sendDeviceData, HwDeviceManager is null");
                return;
            }
            mDeviceManager.sendDeviceData(deviceCommand);
        }

        @Override
        public void registerWorkOutCallback(IBaseCallback iBaseCallback) throws RemoteException {
            TdLogUtil.i(LOG_TAG, "register Workout Callback do nothing");
        }

        @Override
        public void startSyncWorkOut(IBaseCallback iBaseCallback) throws RemoteException {
            // 无效接口
        }

        @Override
        public void toKitCoreSleepMessage(int id, String data) throws RemoteException {
            // 无效接口
        }

        @Override
        public void sendOTAFileData(String filePath, String version, String productType, int otaUpgradeMode,
                IOTAResultAIDLCallback iotaResultAIDLCallback) throws RemoteException {
            if (mDeviceManager == null) {
                TdLogUtil.w(LOG_TAG, "getUsedDeviceList, HwDeviceManager is null");
                return;
            }
            // filePath地址合法性校验
            if (filePath == null) {
                TdLogUtil.w(LOG_TAG, "sendOTAFileData filePath == null");
                return;
            }

            TdLogUtil.i(LOG_TAG, "sendOTAFileData filePath :", filePath, ",and version :", version,
                ",otaParameter:", productType, ",updateMode:", otaUpgradeMode);
            // String.split takes a regex, so a backslash separator must be escaped; the last piece
            // is the file name, logged alone. Example: /data/ota/update.bin logs update.bin.
            char fileSep = File.separatorChar;
            String stringSep = fileSep == '\\' ? "\\\\" : File.separator;
            String[] tmpSplit = filePath.split(stringSep);
            TdLogUtil.i(LOG_TAG,"sendOTAFileData tmpFilePath :",tmpSplit[tmpSplit.length - 1]);

            String deviceIdentify = null;
            // The target is the device getOtherConnectedDevice returns; without one, or with an
            // empty identifier, nothing is sent and the callback is never called.
            DeviceInfo deviceInfo = mDeviceManager.getOtherConnectedDevice();
            if (deviceInfo != null) {
                TdLogUtil.i(LOG_TAG, "sendOtaFileData current upgrade device is not aw70");
                deviceIdentify = deviceInfo.getDeviceIdentify();
            }
            if (TextUtils.isEmpty(deviceIdentify)) {
                TdLogUtil.w(LOG_TAG, "sendOtaFileData not find target device, please check the name of version");
                return;
            }

            DeviceParameter commonFileData = new DeviceParameter();
            commonFileData.setMac(deviceIdentify);
            commonFileData.setFilePath(filePath);
            commonFileData.setVersion(version);
            // productType is passed in the preUpgrade position of sendOtaInfo.
            sendOtaInfo(commonFileData, productType, otaUpgradeMode, iotaResultAIDLCallback);
        }

        @Override
        public String dialogMessage(DeviceDialogMessage data, IBluetoothDialogAidlCallback callBack) throws RemoteException {
            return DialogMessage.dialogMessage(data, callBack);
        }

        @Override
        public void sendAWFilePath(String filePath) throws RemoteException {
            TdLogUtil.d(LOG_TAG, "send filePath called");
            if (mDeviceManager == null) {
                TdLogUtil.w(LOG_TAG, "send filePath, HwDeviceManager is null");
                return;
            }
            mDeviceManager.sendAwFilePath(filePath);
        }

        @Override
        public void setAwFileCallback(IBaseCallback iBaseCallback) throws RemoteException {
            TdLogUtil.i(LOG_TAG, "setAwFileCallback called");
            if (mDeviceManager == null) {
                TdLogUtil.w(LOG_TAG, "setAwFileCallback, HwDeviceManager is null");
                return;
            }
            mDeviceManager.setAwFileCallback(iBaseCallback);
        }

        @Override
        public void setBinder(String packageName, IBinder clientBinder, IBaseCallback callback) throws RemoteException {
            // NA
            TdLogUtil.i(LOG_TAG, "setBinder called tag:", packageName);
        }

        @Override
        public void isLoudspeakerMuteOpenOrCloseHeartRate(int type, int id, IHeartRateStateAIDLCallback iHeartRateStateAIDLCallback) throws RemoteException {
            // NA
        }

        @Override
        public void forceConnectDevice() throws RemoteException {
            if (mDeviceManager == null) {
                TdLogUtil.w(LOG_TAG, "forceConnectBTDevice, HwDeviceManager is null");
                return;
            }
            // Uses the same false flag as the unlock path in handleIntent.
            mDeviceManager.forceConnectDevice(false);
        }

        @Override
        public void sendOTACommand(DeviceCommand deviceCommand) throws RemoteException {
            if (mDeviceManager == null) {
                TdLogUtil.w(LOG_TAG, "sendOTACommand, HwDeviceManager is null");
                return;
            }
            mDeviceManager.sendOtaCommand(deviceCommand);
        }

        @Override
        public List<DeviceInfo> getUsedDeviceList() throws RemoteException {
            if (mDeviceManager == null) {
                TdLogUtil.w(LOG_TAG, "getUsedDeviceList, HwDeviceManager is null");
                return null;
            }
            return mDeviceManager.getUsedDeviceList();
        }

        @Override
        public void setUsedDeviceList(List<DeviceInfo> usedDeviceList) throws RemoteException {
            if (mDeviceManager == null) {
                TdLogUtil.w(LOG_TAG, "setUsedDeviceList, HwDeviceManager is null");
                return;
            }
            // The copy gives TdDeviceMgr a CopyOnWriteArrayList of its own, so it does not share
            // the incoming list object; a null list throws here.
            CopyOnWriteArrayList<DeviceInfo> addList = new CopyOnWriteArrayList<>(usedDeviceList);
            mDeviceManager.setUsedDeviceList(addList, true, false);
        }

        @Override
        public void removeDeviceByMac(String mac) throws RemoteException {
            if (mDeviceManager != null) {
                // With no device manager this silently does nothing, without the warning the other
                // methods log.
                mDeviceManager.removeCurrentDevice(mac);
            }
        }

        @Override
        public List<DeviceCapability> getDeviceCapabilityList() throws RemoteException {
            if (mDeviceManager == null) {
                TdLogUtil.w(LOG_TAG, "getDeviceCapabilityList, HwDeviceManager is null");
                return null;
            }
            return mDeviceManager.getAllConnectedDeviceCapability();
        }

        @Override
        public Map<String, DeviceCapability> getDeviceCapabilityMap() throws RemoteException {
            if (mDeviceManager == null) {
                TdLogUtil.w(LOG_TAG, "getDeviceCapabilityMap, HwDeviceManager is null");
                return null;
            }
            return mDeviceManager.getAllDeviceCapabilityMap();
        }

        @Override
        public boolean getSystemBluetoothSwitchState() throws RemoteException {
            if (mDeviceManager != null) {
                // Reports false while no device manager exists.
                return mDeviceManager.getSystemBluetoothSwitchState();
            }
            return false;
        }

        @Override
        public void openSystemBluetoothSwitch(boolean state) throws RemoteException {
            if (mDeviceManager != null) {
                mDeviceManager.openSystemBluetoothSwitch(state);
            }
        }

        @Override
        public void migrateUsedDeviceList(List<DeviceInfo> deviceInfoList) throws RemoteException {
            if (mDeviceManager == null) {
                TdLogUtil.w(LOG_TAG, "migrateUsedDeviceList, HwDeviceManager is null");
                return;
            }
            // Writes the list through setUsedDevicesToStorage, a different path from
            // setUsedDeviceList.
            mDeviceManager.setUsedDevicesToStorage(deviceInfoList);
        }

        @Override
        public void startRequestFile(String filePath, int priority, boolean priorSupport, ITransferSleepAndDFXFileCallback iTransferSleepAndDFXFileCallback)
                throws RemoteException {
            if (mCommonFileRequestManager == null) {
                TdLogUtil.w(LOG_TAG, "startRequestFile, mCommonFileRequestManager is null");
                return;
            }
            // The file-request methods delegate to CommonFileRequestManager, which initManager
            // sets, and only log when it is null.
            mCommonFileRequestManager.startRequestFile(filePath, priority, priorSupport, iTransferSleepAndDFXFileCallback);
        }

        @Override
        public void stopRequestFile(String filePath, int priority, IBaseCallback iBaseCallback) throws RemoteException {
            if (mCommonFileRequestManager == null) {
                TdLogUtil.w(LOG_TAG, "stopRequestFile, mCommonFileRequestManager is null");
                return;
            }
            mCommonFileRequestManager.stopRequestFile(filePath, priority, iBaseCallback);

        }

        @Override
        public void startRequestDictFileWithTime(String filePath, int fileConstant, int startConstant, long startTime, long endTime,
                ITransferSleepAndDFXFileCallback iTransferSleepAndDFXFileCallback) throws RemoteException {
            if (mCommonFileRequestManager == null) {
                TdLogUtil.w(LOG_TAG, "startRequestDictFileWithTime, mCommonFileRequestManager is null");
                return;
            }
            mCommonFileRequestManager.startRequestDictFileWithTime(filePath, fileConstant, startConstant, startTime, endTime,
                    iTransferSleepAndDFXFileCallback);
        }

        @Override
        public void startRequestFileWithTime(String filePath, int fileConstant, int startConstant, int reportConstant,
                                             ITransferSleepAndDFXFileCallback iTransferSleepAndDFXFileCallback) throws RemoteException {
            if (mCommonFileRequestManager == null) {
                TdLogUtil.w(LOG_TAG, "startRequestFileWithTime, mCommonFileRequestManager is null");
                return;
            }
            mCommonFileRequestManager.startRequestFileWithTime(filePath, fileConstant, startConstant, reportConstant,
                    iTransferSleepAndDFXFileCallback);
        }

        @Override
        public void startTransferFile(String srcPath, String filePath, int fileType, IOTAResultAIDLCallback iOTAResultAIDLCallback)
                throws RemoteException {
            if (mCommonFileManager == null) {
                TdLogUtil.w(LOG_TAG, "startTransferFile, mCommonFileManager is null");
                return;
            }
            // The target is the currently connected device; with none, an empty identifier is
            // passed and TdCommonFileMgr decides what follows.
            DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext()).getConnectDeviceInfoInner();
            String mac = "";
            if (deviceInfo != null) {
                mac = deviceInfo.getDeviceIdentify();
            }
            mCommonFileManager.startTransfer(mac, srcPath, filePath, fileType, iOTAResultAIDLCallback);
        }

        @Override
        public void stopTransferFile(String filePath, int commandId, IBaseCallback iBaseCallback) throws RemoteException {
            if (mCommonFileManager == null) {
                TdLogUtil.w(LOG_TAG, "stopTransferFile, mCommonFileManager is null");
                return;
            }
            // Resolves the target device the same way as startTransferFile, falling back to an
            // empty identifier.
            DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext()).getConnectDeviceInfoInner();
            String mac = "";
            if (deviceInfo != null) {
                mac = deviceInfo.getDeviceIdentify();
            }
            mCommonFileManager.stopTransferFile(mac, filePath, commandId, iBaseCallback);
        }
    }
}
