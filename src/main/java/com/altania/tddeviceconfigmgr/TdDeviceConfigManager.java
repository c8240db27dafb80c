/*
 * Manages the phone side of a wearable connection as a lazily created singleton. It reacts to bind
 * and connection broadcasts on one worker thread, refreshes cached device capabilities, rewrites
 * the stored list of used devices and pushes start-up commands to the connected device. It also
 * offers connect, disconnect, unbind and factory-reset operations over that stored list. Its BLE
 * scan support binds a local scan service, blocking up to five seconds for it. Matching
 * advertisements are decrypted, decoded into BleAdvertisedInfo and returned as JSON. Most queries
 * and file transfers go through DeviceConfigAidlUtil or TdDeviceMgr.
 */
package com.altania.tddeviceconfigmgr;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.google.gson.Gson;
import com.altania.constants.ProductUtil;
import com.altania.tdbasemgr.IBaseResponseCallback;
import com.altania.tdbasemgr.TdBaseManager;
import com.altania.tdbtsdk.btcommon.BTDeviceMgrUtil;
import com.altania.tdbtsdk.btcommon.UniversalAsyncTask;
import com.altania.tdbtsdk.btdatatype.datatype.BluetoothDeviceNode;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.capability.CapabilityUtils;
import com.altania.tdcommonmodel.constants.LocalBroadcast;
import com.altania.tdcommonmodel.datatypes.DeviceCapability;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tdcommonmodel.datatypes.TransferFileInfo;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tddataaccessmodel.sharedpreference.SharedPreferenceManager;
import com.altania.tddeviceconfigmgr.advertise.BleAdvertisedInfo;
import com.altania.tddeviceconfigmgr.advertise.ScanRecordUtils;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceCommand;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tdencryptmodel.KeyStoreUtils;
import com.altania.tdencryptmodel.TDEncryptUtil;
import com.altania.tdencryptmodel.codec.StringUtils;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdnotificationmgr.TdNotificationUtil;
import com.altania.tdservicesmgr.IBTDeviceDiscoverAidlCallback;
import com.altania.tdservicesmgr.IBleScanAidlCallback;
import com.altania.tdservicesmgr.IOTAResultAIDLCallback;
import com.altania.tdservicesmgr.ITransferSleepAndDFXFileCallback;
import com.altania.tdservicesmgr.manager.WearServiceManager;
import com.altania.tdwatchfacemgr.WatchFaceThemeAlbumManager;
import com.altania.wear.IBaseCommonCallback;
import com.altania.wear.utils.GlobalUtils;
import com.altania.whitebox.WhiteBoxManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Description: 设备配置管理
 */
public class TdDeviceConfigManager extends TdBaseManager
{
    /**
     * Error code in a factory-reset reply that makes factoryReset also unbind the device.
     */
    private static final int ERROR_NEED_RESET = 100000;

    /**
     * Eight hex characters make four bytes, the width bytesToInt reads. getString also uses it as
     * its minimum hex length.
     */
    private static final int PATCH_HEX_STRING_SIZE = 8;

    /**
     * Payload length in bytes that selects the short seven-byte layout in parserBleAdverised; any
     * other length is read with the long layout.
     */
    private static final int DEAL_BLE_DATA_ADVER_LENGTH = 7;

    private static final String TAG = "TdDeviceConfigManager";

    /**
     * Package name checked by disconnectDevice to decide whether to restart the hands-free
     * profile.
     */
    private static final String PRODUCT_TYPE_HWHEALTH = "com.huawei.health";

    /**
     * Delegate for capability negotiation, connected-device queries, file requests and sending
     * commands.
     */
    public DeviceConfigAidlUtil mDeviceConfigAidlUtil;

    /**
     * Singleton slot, read and written only inside getInstance while holding lockObject.
     */
    public static TdDeviceConfigManager instance;

    public static final Object lockObject = new Object();

    /**
     * Scan service proxy, set in onServiceConnected and cleared in onServiceDisconnected. A
     * non-null value makes bindBleScanService return at once.
     */
    public IBleScanAidlCallback mBleScanAidlCallback;

    /**
     * Receives the two actions added in registerReceiver. Work is moved onto mThreadService, so
     * broadcast handling runs in order and never blocks the receiving thread.
     */
    public BroadcastReceiver mConnectStateChangedReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, final Intent intent)
        {
            // An intent without an action cannot be dispatched by the switch below, so it is
            // dropped here.
            if (intent == null || intent.getAction() == null)
            {
                TdLogUtil.e(TAG, new Object[]{"mConnectStateChangedReceiver() intent is null"});
                return;
            }
            // The single-thread executor serializes this work with the constructor's first
            // autoSendCommend call.
            mThreadService.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    TdLogUtil.i(TAG, "mConnectStateChangedReceiver() intent is " + intent.getAction());
                    switch (intent.getAction())
                    {
                    case "com.altania.bone.action.PHONE_SERVICE_BIND_SUCCESS":
                        handleConnectBindSuccess();
                        break;
                    case "com.altania.bone.action.CONNECTION_STATE_CHANGED":
                        handleConnectionStateChanged(context, intent);
                        break;
                    default:
                        TdLogUtil.i(TAG, "unknown broadcast.");
                        break;
                    }
                }
            });
        }
    };

    /**
     * Death listener attached to the scan service binder in linkToDeath.
     */
    public IBinder.DeathRecipient mDeath = new MyDeathRecipient();

    /**
     * Binder currently linked for death notices. unlinkToDeath reads it and clears it.
     */
    public IBinder mService;

    /**
     * When the remote process dies, only the death link is detached; mBleScanAidlCallback is reset
     * separately by onServiceDisconnected.
     */
    public class MyDeathRecipient implements IBinder.DeathRecipient
    {
        private MyDeathRecipient() {}

        @Override
        public synchronized void binderDied()
        {
            TdLogUtil.d(TAG, "binderDied: ");
            unlinkToDeath();
        }
    }

    /**
     * One worker thread, so broadcasts are handled strictly in arrival order.
     */
    public ExecutorService mThreadService = Executors.newSingleThreadExecutor();

    /**
     * Binding callbacks for the scan service started in bindBleScanService.
     */
    public ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder)
        {
            TdLogUtil.i(TAG, "onServiceConnected enter");
            try
            {
                // A conversion failure leaves the proxy null, so startBleScan and stopBleScan then
                // answer with code 1.
                mBleScanAidlCallback = IBleScanAidlCallback.Stub.asInterface(binder);
                if (mBleScanAidlCallback == null)
                {
                    TdLogUtil.e(TAG, new Object[]{"onServiceConnected error !"});
                }
            }
            catch (Exception e)
            {
                TdLogUtil.i(TAG, "onServiceConnected mBleScanAidlCallback error");
            }
            // Linking happens even if the conversion failed, so mService still tracks the binder.
            linkToDeath(binder);
            // Wakes a thread blocked in bindBleScanService. notifyAll is called with notify held,
            // as Object.wait/notify require.
            synchronized (notify)
            {
                notify.notifyAll();
                TdLogUtil.e(TAG, new Object[]{"onServiceConnected notifyAll"});
            }
        }

        // Clearing the proxy lets the next bindBleScanService call bind again.
        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            mBleScanAidlCallback = null;
        }
    };

    /**
     * Monitor used to hand the connected proxy from onServiceConnected to the thread waiting in
     * bindBleScanService.
     */
    public final Object notify = new Object();

    /**
     * Serializes bindBleScanService so only one thread binds and waits at a time.
     */
    public final Object bindLock = new Object();

    public Context mContext;

    public TdMiddleWearHelper mTdMiddleWearHelper;

    public TdDeviceStateHelper mTdDeviceStateHelper;

    /**
     * Runs after the wear service reports a successful bind. Capabilities are refreshed first
     * because autoSendCommend reads them from CapabilityUtils.
     */
    private void handleConnectBindSuccess() {
        TdLogUtil.i(TAG, "get phoneService bind success.");
        // init CapabilityUtils
        initDeviceInfo();
        // register
        WearServiceManager.registerDeviceManagerCallback(mTdDeviceStateHelper.getDeviceStateAidlCallback());
        // send command
        autoSendCommend();
    }

    /**
     * Every broadcast rebroadcasts the state. State 2 also rebuilds and saves the used-device
     * list, re-registers the callback, sends start-up commands and may queue a heart-zone reset.
     * State 3 clears the pending command callbacks, and other states do nothing more.
     */
    private void handleConnectionStateChanged(Context context, Intent intent) {
        // init CapabilityUtils
        initDeviceInfo();
        // A broadcast without the deviceinfo extra stops here, before any state is forwarded.
        DeviceInfo deviceInfo = intent.getParcelableExtra("deviceinfo");
        if (deviceInfo == null) {
            TdLogUtil.e(TAG, new Object[]{"handleConnectionStateChanged() deviceInfo is null"});
            return;
        }
        // The new state is forwarded to other listeners before the list is updated, so they see it
        // even if the update later fails.
        sendBroadcastForNetChange(context, deviceInfo, deviceInfo.getDeviceConnectState());
        TdLogUtil.i(TAG, "handleConnectionStateChanged() ConnectState() = " + deviceInfo.getDeviceConnectState());
        // An example of the rebuild: with stored [A(name W1, id X), B(name W2, id Y)] and W1
        // connecting with id Z, A matches by name and is dropped, so the saved list is [B, W1/Z].
        if (deviceInfo.getDeviceConnectState() == 2) {
            // 更新设备列表
            List lastUsedDevicesList = new ArrayList<>();
            DeviceInfo deviceInfoTmp;
            CopyOnWriteArrayList usedDeviceList = getUsedDeviceList();
            // An entry is kept only when both name and identify differ from the connected device.
            // Matching by either field replaces the old entry.
            for (Object o : usedDeviceList) {
                deviceInfoTmp = (DeviceInfo) o;
                if (!deviceInfoTmp.getDeviceName().equalsIgnoreCase(deviceInfo.getDeviceName())
                    && !deviceInfoTmp.getDeviceIdentify()
                    .equalsIgnoreCase(deviceInfo.getDeviceIdentify())) {
                    lastUsedDevicesList.add(deviceInfoTmp);
                    continue;
                }
                // A replaced entry's HiLink id is copied onto the new record, so it survives the
                // replacement.
                String hiLinkDeviceId = deviceInfoTmp.getHiLinkDeviceId();
                // setHiLinkDeviceId
                if (!TextUtils.isEmpty(hiLinkDeviceId)) {
                    deviceInfo.setHiLinkDeviceId(hiLinkDeviceId);
                }
            }
            // 增加激活状态信息
            deviceInfo.setDeviceActiveState(1);
            // The connected device is always appended last, marked active.
            lastUsedDevicesList.add(deviceInfo);
            // 连接成功后保存设备列表
            TdDeviceMgr.getInstance(context).setUsedDevicesToStorage(lastUsedDevicesList);
            TdLogUtil.i(TAG, "handleConnectionStateChanged() update UsedDeviceList ");
            // register
            WearServiceManager.registerDeviceManagerCallback(mTdDeviceStateHelper.getDeviceStateAidlCallback());
            // send command
            autoSendCommend();
            // check
            if (ProductUtil.isNeedResetHeartZoneParam(deviceInfo)) {
                // When the product needs it, a heart-zone default reset is queued as background
                // work carrying this device.
                Intent work = new Intent();
                work.putExtra("action", "set_heart_zone_param_default");
                work.putExtra("device_info", deviceInfo);
                UniversalAsyncTask.enqueueWork(mContext, work);
                TdLogUtil.i(TAG,
                    deviceInfo.getDeviceName() + " - " + deviceInfo.getDeviceBTType() + " connect successed!! goto UniversalAsyncTask send 5.7.33 SetMaxAndReserveHeartZoneConfig ..  ");
            }
            else
            {
                TdLogUtil.i(TAG,
                    deviceInfo.getDeviceName() + " - " + deviceInfo.getDeviceBTType()
                        + " UniversalAsyncTask not need reset by sdk ");
            }
        }
        else if (deviceInfo.getDeviceConnectState() == 3) {
            // clear
            CommandCallback.resetCommandCallbackMap();
        }
    }

    /**
     * Runs only for devices whose protocol is not 0. A null capability skips everything, including
     * the watch-face request.
     */
    public final void autoSendCommandPartOne(DeviceCapability deviceCapability) {
        if (deviceCapability == null) {
            TdLogUtil.e(TAG, new Object[]{"autoSendCommandPartOne() deviceCapability is null"});
            return;
        }
        // The notification-enable command is sent only to devices that advertise message alert
        // support.
        if (deviceCapability.isSupportMessageAlertInfo()) {
            sendNotificationStatusMessage();
        }
        else
        {
            TdLogUtil.i(TAG, "currentDevice is not support notification");
        }
        // Middleware needs both device support and local support. If either is missing, it is
        // explicitly disabled so old state does not linger.
        if (deviceCapability.isSupportMidware() && CommonUtil.isMiddleWearSupportHealth()) {
            TdLogUtil.i(TAG, "autoSendCommend() Support middle wear");
            mTdMiddleWearHelper.handleMiddleWear();
        }
        else
        {
            TdLogUtil.i(TAG, "autoSendCommend() not Support middle wear");
            mTdMiddleWearHelper.setMiddleWearEnabled(false);
        }
        // Requested for every capable device after the checks above.
        WatchFaceThemeAlbumManager.getInstance().getWatchFaceThemeAlbumInfo();
    }

    /**
     * Picks the connected device and sends start-up commands based on its cached capability.
     */
    public final void autoSendCommend() {
        // The AW70 query is a fallback when no regular device is connected.
        DeviceInfo deviceInfo = getConnectDeviceInfo();
        if (deviceInfo == null) {
            deviceInfo = getConnectAw70DeviceInfo();
        }
        // Without an identify, no capability can be looked up, so nothing is sent.
        if (deviceInfo == null || TextUtils.isEmpty(deviceInfo.getDeviceIdentify())) {
            TdLogUtil.e(TAG, new Object[]{"autoSendCommend() deviceInfo is null"});
            return;
        }
        // Reads the cache filled by initDeviceInfo, so initDeviceInfo must run first for fresh
        // results.
        DeviceCapability deviceCapability = CapabilityUtils.getDeviceCapability(deviceInfo.getDeviceIdentify());
        if (deviceInfo.getDeviceProtocol() != 0) {
            autoSendCommandPartOne(deviceCapability);
        }

    }

    public final boolean killHwHealth() {
        return true;
    }

    public final void restoreHwHealth() {}

    public final void startHwHealthService() {}

    /**
     * Lazily creates the one instance with the application context.
     */
    public static TdDeviceConfigManager getInstance() {
        // Runs on every call, before the lock, not only on first creation.
        CommandCallback.initCommandCallbackMap();
        synchronized (lockObject)
        {
            if (instance == null)
            {
                instance = new TdDeviceConfigManager(BaseApplication.getContext());
            }
        }
        return instance;
    }

    /**
     * Order matters: the helpers must exist before the state callback is registered, because the
     * callback comes from mTdDeviceStateHelper.
     */
    public TdDeviceConfigManager(Context context) {
        super(context);
        mContext = context;
        mDeviceConfigAidlUtil = DeviceConfigAidlUtil.getInstance();
        mTdMiddleWearHelper = TdMiddleWearHelper.getInstance(this);
        mTdDeviceStateHelper = TdDeviceStateHelper.getInstance(this);
        TdLogUtil.i(TAG, "TdDeviceConfigManager() start");
        // Registered here and again after every bind or connect event.
        WearServiceManager.registerDeviceManagerCallback(mTdDeviceStateHelper.getDeviceStateAidlCallback());
        // Receiver registration comes before initDeviceInfo and the first auto-send.
        registerReceiver();
        // init CapabilityUtils
        initDeviceInfo();
        // The first auto-send runs on the worker thread, after the constructor returns, so it
        // cannot overlap broadcast handling.
        mThreadService.execute(new Runnable()
        {
            @Override
            public void run()
            {
                autoSendCommend();
            }
        });
    }

    /**
     * 初始化广播接收者
     */
    public final void registerReceiver() {
        // Only senders holding LocalBroadcast.PERMISSION_LOCAL_BROADCAST can deliver to this
        // receiver.
        IntentFilter intentFilter = new IntentFilter();
        // 监听连接状态变化
        intentFilter.addAction("com.altania.bone.action.CONNECTION_STATE_CHANGED");

        /* 监听phone wear sdk 广播 */
        intentFilter.addAction("com.altania.bone.action.PHONE_SERVICE_BIND_SUCCESS");

        // Highest priority, so this receiver is offered ordered broadcasts first.
        intentFilter.setPriority(Integer.MAX_VALUE);

        // From Android 13 a receiver for non-system broadcasts must state whether it is exported.
        // It is marked exported and protected by the permission above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mConnectStateChangedReceiver, intentFilter,
                LocalBroadcast.PERMISSION_LOCAL_BROADCAST, null, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mConnectStateChangedReceiver, intentFilter,
                LocalBroadcast.PERMISSION_LOCAL_BROADCAST,
                null);
        }
    }

    /**
     * Saves the binder so unlinkToDeath can later detach the same recipient.
     */
    public final void linkToDeath(IBinder rr) {
        try {
            // mService is set before linking, so it is set even when linkToDeath throws.
            this.mService = rr;
            rr.linkToDeath(mDeath, 0);
        } catch (RemoteException e) {
            TdLogUtil.e(TAG, new Object[]{"linkToDeath service fail: " + e.getMessage()});
        }
    }

    /**
     * Safe to call repeatedly. After the first call mService is null and later calls do nothing.
     */
    public final void unlinkToDeath() {
        try {
            if (this.mService != null) {
                this.mService.unlinkToDeath(mDeath, 0);
                this.mService = null;
            }
        } catch (NoSuchElementException e) {
            TdLogUtil.e(TAG, new Object[]{"unlinkToDeath service fail: " + e.getMessage()});
        }
    }

    /**
     * 能力协商
     *
     * @return DeviceCapability能力协商
     */
    public final synchronized DeviceCapability capabilityNegotiation() {
        // Synchronized so that concurrent callers, such as initDeviceInfo, negotiate one at a
        // time.
        return mDeviceConfigAidlUtil.capabilityNegotiation();
    }

    /**
     * 设置广播信息
     *
     * @param context context
     * @param deviceInfo 设备信息
     * @param state state
     */
    public final void sendBroadcastForNetChange(Context context, DeviceInfo deviceInfo, int state) {
        // Broadcasts the connection state to app-side listeners. The device name goes under both
        // devName and deviceName keys, and a null device sends only the state.
        TdLogUtil.i(TAG, "sendBroadcastForNetChange state = " + state + "--" + deviceInfo);
        Intent intent = new Intent("com.altania.wear.action.CONNECTION_STATE_CHANGED");
        // FLAG_RECEIVER_INCLUDE_BACKGROUND
        intent.setFlags(16777216);
        intent.putExtra("state", state);

        if (deviceInfo != null) {
            intent.putExtra("devName", deviceInfo.getDeviceName());
            intent.putExtra("deviceName", deviceInfo.getDeviceName());
            intent.putExtra("deviceId", deviceInfo.getDeviceIdentify());
        }
        context.sendBroadcast(intent);
    }

    /**
     * 发送通知状态信息
     */
    public void sendNotificationStatusMessage() {
        // Always sends an enable command with value true.
        TdLogUtil.i(TAG, "sendNotificationStatusMessage() , status is " + true);
        sendDeviceData(TdNotificationUtil.genNotificationEnableCommand(true, TAG));
    }

    /**
     * 获取当前连接状态的设备信息
     *
     * @return 设备信息
     */
    public DeviceInfo getConnectDeviceInfo() {
        return mDeviceConfigAidlUtil.getConnectDeviceInfo();
    }

    /**
     * 获取当前aw70连接状态的设备信息
     *
     * @return 设备信息
     */
    public DeviceInfo getConnectAw70DeviceInfo() {
        return mDeviceConfigAidlUtil.getConnectAw70DeviceInfo();
    }

    /**
     * 断开设备
     *
     * @param deviceId 设备id
     * @return 是否成功
     */
    public boolean disconnectDevice(String deviceId) {
        // An empty id targets whichever stored device is in state 2. Otherwise the id is matched
        // as a MAC or a name by getDeviceInfoByIndetify. Returns false when nothing matches.
        TdLogUtil.i(TAG, "disconnectDevice entry");
        DeviceInfo deviceInfo = null;

        // Reads the list once, so the lookup and the get below use the same snapshot.
        List usedDeviceList = getUsedDeviceList();
        if (TextUtils.isEmpty(deviceId)) {
            TdLogUtil.w(TAG, new Object[]{"disconnectDevice identify is null"});
            deviceInfo = getConnectedDevice(usedDeviceList);
        }
        else
        {
            int index = getDeviceInfoByIndetify(deviceId, usedDeviceList);
            if (index != -1) {
                deviceInfo = (DeviceInfo) usedDeviceList.get(index);
            }
        }

        if (deviceInfo != null) {
            TdDeviceMgr.getInstance(mContext).disconnectDevice(deviceInfo);
            TdLogUtil.w(TAG, new Object[]{"disconnectDevice ok"});
            restoreHwHealth();
            startHwHealthService();
            // The hands-free profile restart happens only when that package is installed. It
            // receives the caller's deviceId as given, even when it is empty.
            if (checkApkExist(mContext, PRODUCT_TYPE_HWHEALTH)) {
                BTDeviceMgrUtil.getBTDeviceMgrUtilInstance().restartHFPProfile(deviceId);
            }
            return true;
        }
        else
        {
            TdLogUtil.e(TAG, new Object[]{"disconnectDevice no found identify device"});
            restoreHwHealth();
            startHwHealthService();
            return false;
        }
    }

    /**
     * Returns the index of the first entry whose name equals deviceName ignoring case, or -1 for a
     * null or empty list or no match.
     */
    public final int getDeviceInfoByDeviceName(String deviceName, List usedDeviceList) {
        if (usedDeviceList != null && usedDeviceList.size() > 0) {
            Object child;
            for (Iterator it = usedDeviceList.iterator(); it.hasNext();) {
                child = it.next();
                DeviceInfo deviceInfo = (DeviceInfo) child;
                if (deviceInfo.getDeviceName().equalsIgnoreCase(deviceName)) {
                    // indexOf returns the first element equal to child, which is this element
                    // unless an earlier one is equal to it.
                    return usedDeviceList.indexOf(child);
                }
            }
        }
        return -1;
    }

    /**
     * The argument's format decides which field is compared. For example, a value
     * CommonUtil.stringIsMac accepts is matched against identifies, and anything else against
     * device names, ignoring case. Returns -1 when nothing matches.
     */
    public final int getDeviceInfoByIndetify(String identifyOrDeviceName, List usedDeviceList) {
        if (usedDeviceList != null && usedDeviceList.size() > 0) {
            Object child;
            for (Iterator it = usedDeviceList.iterator(); it.hasNext();) {
                child = it.next();
                DeviceInfo deviceInfo = (DeviceInfo) child;
                // The format check repeats for every element, though its result never changes
                // within the loop.
                if (CommonUtil.stringIsMac(identifyOrDeviceName)) {
                    if (deviceInfo.getDeviceIdentify().equalsIgnoreCase(identifyOrDeviceName)) {
                        return usedDeviceList.indexOf(child);
                    }
                }
                else
                {
                    if (deviceInfo.getDeviceName().equalsIgnoreCase(identifyOrDeviceName)) {
                        return usedDeviceList.indexOf(child);
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Returns the first non-null entry in state 2, the same value handleConnectionStateChanged
     * treats as connected.
     */
    public final DeviceInfo getConnectedDevice(List usedDeviceList) {
        // 查找当前连接的设备
        if (usedDeviceList != null && usedDeviceList.size() > 0) {
            TdLogUtil.w(TAG, new Object[]{"usedDeviceList size = " + usedDeviceList.size()});
            Object child;
            for (Iterator it = usedDeviceList.iterator(); it.hasNext();) {
                child = it.next();
                DeviceInfo deviceInfo = (DeviceInfo) child;
                if (deviceInfo != null) {
                    if (deviceInfo.getDeviceConnectState() == 2) {
                        return deviceInfo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 取消绑定设备
     *
     * @param deviceId 设备id
     * @return 是否成功
     */
    public boolean unbindDevice(String deviceId) {
        // The list from TdDeviceMgr is a CopyOnWriteArrayList, so removals while other threads
        // iterate are allowed.
        CopyOnWriteArrayList usedDeviceList = getUsedDeviceList();
        TdLogUtil.e(TAG, new Object[]{"unbindDevice entry"});
        // An empty id removes the connected device. If none is connected, control falls through to
        // the lookup below with the empty id.
        if (TextUtils.isEmpty(deviceId)) {
            TdLogUtil.e(TAG, new Object[]{"unbindDevice identify is null"});
            DeviceInfo connectedDevice = getConnectedDevice(usedDeviceList);
            if (connectedDevice != null) {
                usedDeviceList.remove(connectedDevice);

                // 更新到本地存储和内存中
                setUsedDeviceList(usedDeviceList);

                restoreHwHealth();
                startHwHealthService();
                return true;
            }
        }
        // 根据identify查找要解绑的设备，并尝试解绑
        int index = getDeviceInfoByIndetify(deviceId, usedDeviceList);
        if (index != -1) {
            // Removal by index, then the shortened list is saved back through TdDeviceMgr.
            usedDeviceList.remove(index);
            // 更新到本地存储和内存中
            setUsedDeviceList(usedDeviceList);
            restoreHwHealth();
            startHwHealthService();
            return true;
        }
        else
        {
            restoreHwHealth();
            startHwHealthService();
            return false;
        }
    }

    /**
     * 连接设备
     *
     * @param deviceName 设备名称
     * @param identify 设备id
     * @return 是否成功
     */
    public boolean connectDevice(String deviceName, String identify) {
        // Decides how to connect from which arguments are given. With both, the product is found
        // by name and the device is connected with its MAC. With neither, the last device is used,
        // then the first history entry with BT type 1. With one only, the stored history is
        // searched. Returns true once a connect request is issued.
        TdLogUtil.i(TAG, " connectDevice deviceName = " + deviceName + ", identify = " + identify);
        // killHwHealth always returns true, so this branch is not taken.
        if (!killHwHealth()) {
            TdLogUtil.w(TAG, new Object[]{"connectDevice killHwHealth failed"});
            restoreHwHealth();
            return false;
        }

        if (!TextUtils.isEmpty(deviceName)) {
            // Line breaks become spaces and runs of spaces collapse. For example, "Watch\r\n  X"
            // becomes "Watch    X" and then "Watch X".
            deviceName = deviceName
                .replaceAll("\\r", " ")
                .replaceAll("\\n", " ")
                .replaceAll(" +", " ");
        }

        if (!TextUtils.isEmpty(deviceName) && !TextUtils.isEmpty(identify)) {
            // With both values given, the identify must look like a MAC; otherwise the call fails
            // at once.
            if (!CommonUtil.stringIsMac(identify)) {
                TdLogUtil.w(TAG, new Object[]{"identify is not mac"});
                return false;
            }

            // 找到设备支持的产品
            ProductInfo productInfo = getProductInfo(deviceName);
            if (productInfo != null) {
                // For BT type 2, other history entries with the same name but a different identify
                // are unbound first.
                if (productInfo.getBtType() == 2) {
                    // 同名设备只保留当前identify对应的设备
                    removeSameDeviceName(deviceName, identify);
                }
                TdLogUtil.w(TAG, new Object[]{"connectDeviceDirectly 0 ... deviceName = " + deviceName
                    + ", identify = " + identify});
                TdLogUtil.i(TAG, "connectDeviceDirectly 0 ... bttype = " +
                    productInfo.getBtType() +
                    ", pdtype = " +
                    productInfo.getProductType());
                // Connects using the product's BT and product type rather than any stored entry.
                // If productInfo is null, control falls to the failure logging at the end.
                TdDeviceMgr.getInstance(mContext).connectDeviceDirectly(productInfo.getBtType(), deviceName,
                    productInfo.getProductType(), identify);
                return true;
            }
        }
        else
        {
            // With no name and no identify, the last device from GlobalUtils is tried first.
            if (TextUtils.isEmpty(deviceName) && TextUtils.isEmpty(identify)) {
                DeviceInfo lastDevInfo = GlobalUtils.getLastDeviceInfo(BaseApplication.getContext());
                if (lastDevInfo != null) {
                    TdLogUtil
                        .i(TAG, "connectLastDevice connectDeviceDirectly--  ... lastDevInfo = " + lastDevInfo.toString());
                    TdDeviceMgr.getInstance(mContext).connectDeviceDirectly(lastDevInfo.getDeviceBTType(),
                        lastDevInfo.getDeviceName(), lastDevInfo.getProductType(), lastDevInfo.getDeviceIdentify());
                    return true;
                }
            }

            DeviceInfo deviceInfo = null;
            List usedDeviceList = getUsedDeviceList();
            // An identify alone must match a stored entry; no product lookup is done.
            if (!TextUtils.isEmpty(identify)) {
                int index = getDeviceInfoByIndetify(identify, usedDeviceList);
                if (index != -1) {
                    deviceInfo = (DeviceInfo) usedDeviceList.get(index);
                }
                if (deviceInfo != null) {
                    TdLogUtil.i(TAG, " connectDevice connectDeviceDirectly by identify ");
                    TdDeviceMgr.getInstance(mContext)
                        .connectDeviceDirectly(deviceInfo.getDeviceBTType(), deviceInfo.getDeviceName(),
                            deviceInfo.getProductType(), identify);
                    return true;
                }
                else
                {
                    TdLogUtil.w(TAG, new Object[]{
                        "connectDeviceDirectly 1 by identify ... deviceInfo = null, device not exist in histroy"});
                    return false;
                }
            }

            // A name alone needs both a known product and a stored entry with that name. The entry
            // supplies the identify, and the product supplies the BT and product types.
            if (!TextUtils.isEmpty(deviceName)) {
                ProductInfo productInfo = getProductInfo(deviceName);
                if (productInfo != null) {
                    TdLogUtil.w(TAG, new Object[]{"connectDeviceDirectly 1 ..."});
                    int index = getDeviceInfoByDeviceName(deviceName, usedDeviceList);
                    if (index != -1) {
                        deviceInfo = (DeviceInfo) usedDeviceList.get(index);
                    }
                    if (deviceInfo != null) {
                        TdLogUtil.i(TAG, " connectDevice connectDeviceDirectly by deviceName ");
                        TdDeviceMgr.getInstance(mContext)
                            .connectDeviceDirectly(productInfo.getBtType(), deviceName,
                                productInfo.getProductType(), deviceInfo.getDeviceIdentify());
                        return true;
                    }
                    TdLogUtil.w(TAG, new Object[]{
                        "connectDeviceDirectly 1 by deviceName ... deviceInfo = null, device not exist in histroy"});
                    restoreHwHealth();
                    return false;
                }
            }

            // Reached only when name and identify are both empty and there is no last device. The
            // first history entry with BT type 1 is connected.
            if (TextUtils.isEmpty(deviceName) && usedDeviceList != null && usedDeviceList.size() > 0) {
                // 连接历史记录中第一个btType为1的设备
                Object child;
                for (Iterator it = usedDeviceList.iterator(); it.hasNext();) {
                    child = it.next();
                    DeviceInfo usedDev = (DeviceInfo) child;
                    if (usedDev.getDeviceBTType() == 1) {
                        TdDeviceMgr.getInstance(mContext)
                            .connectDeviceDirectly(usedDev.getDeviceBTType(), usedDev.getDeviceName(),
                                usedDev.getProductType(), usedDev.getDeviceIdentify());
                        return true;
                    }
                }
            }
        }
        TdLogUtil.e(TAG, new Object[]{"not found support product model"});
        TdLogUtil.e(TAG, new Object[]{"not found support product model"});
        TdLogUtil.e(TAG, new Object[]{"not found support product model"});
        restoreHwHealth();
        return false;
    }

    /**
     * 获取对应产品信息
     *
     * @param deviceName 设备名
     * @return 产品信息
     */
    public final ProductInfo getProductInfo(String deviceName) {
        // Names that are empty or shorter than three characters return null without a lookup.
        if (TextUtils.isEmpty(deviceName)) {
            TdLogUtil.e(TAG, new Object[]{"getProductInfo deviceName is empty"});
            return null;
        }

        if (deviceName.length() < 3) {
            TdLogUtil.e(TAG, new Object[]{"getProductInfo deviceName length less than 3"});
            return null;
        }

        // 根据设备名查找产品信息
       return DeviceInfoManager.getProductInfoByDeviceName(deviceName);
    }

    /**
     * Delegates to TdDeviceMgr to drop connections other than the current one.
     */
    public void disconnectOtherDevice() {
        killHwHealth();
        TdDeviceMgr.getInstance(mContext).disconnectOther();
    }
    /**
     * 检测 APP是否安装
     *
     * @param context 上下文
     * @param packageName 包名
     * @return 是否安装
     */
    public final boolean checkApkExist(Context context, String packageName) {
        // An empty package name counts as not installed.
        if (TextUtils.isEmpty(packageName)) {
            TdLogUtil.e(TAG, new Object[]{"checkApkExist pakcageName is null"});
            return false;
        }
        ApplicationInfo applicationInfo = null;
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages removed but with data kept, so those
            // count as present too.
            applicationInfo = context.getPackageManager().getApplicationInfo(packageName,
                PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            TdLogUtil.e(TAG, new Object[]{"NameNotFoundException pakcageName = " + packageName});
            return false;
        }
        return applicationInfo != null;
    }

    /**
     * 拉取睡眠，运动监测，dfx文件中所有的文件
     *
     * @param fileName 文件名称
     * @param fileType 文件类型
     * @param iResultCallback 拉取文件回调
     */
    public void startRequestFile(String fileName, int fileType, boolean flag,
                                 ITransferSleepAndDFXFileCallback iResultCallback) {
        // Thin delegation. Progress and results arrive only through iResultCallback.
        TdLogUtil.i(TAG, " enter startRequestFile()");
        mDeviceConfigAidlUtil.startRequestFile(fileName, fileType, flag, iResultCallback);
    }


    /**
     * 拉取指定时间范围睡眠，运动监测，dfx文件
     *
     * @param fileName 文件名称
     * @param fileType 文件类型
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param iResultCallback 拉取文件回调
     */
    public void startRequestFileWithTime(String fileName, int fileType, int startTime, int endTime,
                                         ITransferSleepAndDFXFileCallback iResultCallback) {
        // Same path as startRequestFile, limited to the given time range.
        TdLogUtil.i(TAG, " enter startRequestFileWithTime()" + fileName + fileType);
        mDeviceConfigAidlUtil.startRequestFileWithTime(fileName, fileType, startTime, endTime,
            iResultCallback);
    }

    /**
     * 功能描述 拉取指定时间范围睡眠文件
     *
     * @param fileName 文件名
     * @param fileType 文件类型
     * @param subType 子类型
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param iResultCallback 回调监听
     */
    public void startRequestDictFileWithTime(String fileName, int fileType, int subType, long startTime,
                                             long endTime, ITransferSleepAndDFXFileCallback iResultCallback) {
        // Same as startRequestFileWithTime, but with a subtype and long time bounds.
        TdLogUtil.i(TAG, " enter startRequestDictFileWithTime()");
        mDeviceConfigAidlUtil.startRequestDictFileWithTime(fileName, fileType, subType, startTime, endTime,
            iResultCallback);
    }

    /**
     * 获取当前连接设备信息
     *
     * @return 设备信息
     */
    public DeviceInfo getCurrentDeviceInfo() {
        return mDeviceConfigAidlUtil.getCurrentDeviceInfo();
    }

    /**
     * 获取设备能力集映射
     *
     * @return 设备能力集映射
     */
    public Map getDeviceCapabilityMap() {
        return mDeviceConfigAidlUtil.getDeviceCapabilityMap();
    }

    /**
     * 注册服务回调
     *
     * @param serviceId 服务id
     * @param callback 回调
     */
    public void registerBaseResponseCallback(int serviceId, IBaseResponseCallback callback) {
        // The callback is stored by ServiceCallback under serviceId.
        TdLogUtil.e(TAG, new Object[]{"registerBaseResponseCallback() serviceId =" + serviceId});
        ServiceCallback.registerBaseResponseCallback(serviceId, callback);
    }

    /**
     * 设置本地使用的设备列表信息
     *
     * @param usedDeviceList 设备列表信息
     */
    public void setUsedDeviceList(CopyOnWriteArrayList usedDeviceList) {
        // A null list is ignored, so the stored list stays as it was.
        if (usedDeviceList == null) {
            TdLogUtil.e(TAG, new Object[]{"setUsedDeviceList deviceInfoList is null"});
            return;
        }
        TdDeviceMgr.getInstance(mContext).setUsedDeviceList(usedDeviceList, true, false);
    }

    /**
     * Returns TdDeviceMgr's live list; callers modify it in place and save it with
     * setUsedDeviceList.
     */
    public CopyOnWriteArrayList getUsedDeviceList() {
        return TdDeviceMgr.getInstance(mContext).getUsedDeviceList();
    }

    /**
     * Sends service 1 command 13 with three 0x01 bytes and waits for the reply through the
     * callback kept under 13. callback receives 1 when no device is connected, or the parsed error
     * code. A null or timed-out reply never reaches callback.
     */
    public void factoryReset(final IBaseCommonCallback callback) {
        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext())
            .getConnectDeviceInfoInner();
        // Fails at once with code 1, and no command is sent.
        if (deviceInfo == null) {
            TdLogUtil.e(TAG, new Object[]{"factoryReset deviceInfo == null"});
            callback.onResponse(1, null);
            return;
        }

        // 将当前恢复出厂的设备identify进行保存
        final String currentFactoryResetDevice = deviceInfo.getDeviceIdentify();
        TdLogUtil.i("DEVMGR_SETTING", new Object[]{TAG, " factoryReset: " +
            BTDeviceMgrUtil.getBTDeviceMgrUtilInstance().maskIdentify(currentFactoryResetDevice)});
        DeviceCommand deviceCommand = new DeviceCommand();
        deviceCommand.setServiceID(1);
        deviceCommand.setCommandID(13);
        deviceCommand.setIdentify(currentFactoryResetDevice);
        ByteBuffer byteBuffer = ByteBuffer.allocate(3);
        // 0x01 is default value
        byteBuffer.put((byte) 0x01);
        // 0x01 is default value
        byteBuffer.put((byte) 0x01);
        // 0x01 is default value
        byteBuffer.put((byte) 0x01);
        deviceCommand.setDataLen(byteBuffer.array().length);
        deviceCommand.setDataContent(byteBuffer.array());
        // The callback is registered before sending, so a fast reply still finds it. The key 13
        // matches the command id.
        CommandCallback.addToCommandCallbackMap(13,
            new IBaseResponseCallback()
            {
                @Override
                public void onResponse(int resultCode, Object objData)
                {
                    byte[] bytes;
                    // A null reply returns without notifying the caller.
                    if (objData == null) {
                        TdLogUtil.i(TAG, "onResponse objData == null or isTimeout");
                        return;
                    }
                    bytes = (byte[]) objData;
                    if (!TLVUtils.isTimeOut(bytes)) {
                        // Byte 1 must echo command id 13. Replies that are shorter or carry a
                        // different id are ignored without telling the caller.
                        if (bytes.length > 1) {
                            byte byte1 = bytes[1];
                            if (byte1 == 13) {
                                // The error code is read from the bytes after the first four.
                                int errorCode = getString(bytes);
                                // When the device reports it needs a reset, it is also removed
                                // from the used list before the caller hears the code.
                                if (errorCode == ERROR_NEED_RESET) {
                                    // 如果是100000，则直接解绑设备
                                    unbindDevice(currentFactoryResetDevice);
                                }
                                callback.onResponse(errorCode, null);
                            }
                        }
                    }
                    else
                    {
                        TdLogUtil.i(TAG, "onResponse objData == null or isTimeout");
                    }
                }
            });
        // 发送恢复出厂设置的指令
        sendDeviceData(deviceCommand);
    }

    /**
     * 启动ble扫描
     *
     * @param filter 过滤条件
     * @param lTime 扫描参数，取值0~2
     * @param baseResponseCallback 回调监听
     */
    public void startBleScan(final List filter, int lTime, final IBaseResponseCallback baseResponseCallback) {
        // Binding may block up to five seconds waiting for the scan service.
        bindBleScanService();
        try {
            // Code 1 is reported when the service never connected.
            if (mBleScanAidlCallback == null) {
                baseResponseCallback.onResponse(1, null);
                return;
            }
            // lTime outside 0..2 is rejected with code 1 before a scan starts.
            if (lTime < 0 || lTime > 2) {
                baseResponseCallback.onResponse(1, null);
                return;
            }
            // The key is fetched once per scan and shared by every result of that scan.
            final String bleBcKey = getBleBcKey();
            mBleScanAidlCallback.startBleScan(filter, lTime, new IBTDeviceDiscoverAidlCallback.Stub()
            {
                @Override
                public void onDeviceDiscovered(BluetoothDeviceNode btDeviceNode, int i, byte[] scanData)
                    throws RemoteException
                {
                    if (btDeviceNode == null) {
                        TdLogUtil.e(TAG, new Object[]{"mDiscoverBleDeviceCallback onDeviceDiscovered btDeviceNode is null"});
                        return;
                    }
                    BluetoothDevice btDevice = btDeviceNode.getBtDevice();
                    if (btDevice == null) {
                        TdLogUtil.e(TAG, new Object[]{"mDiscoverBleDeviceCallback onDeviceDiscovered btDevice is null"});
                        return;
                    }
                    String deviceName = btDevice.getName();
                    // A null or empty filter accepts every device; otherwise the device's address
                    // must be in the list.
                    if (filter == null || filter.size() <= 0) {
                        bleScanReslut(deviceName, scanData, bleBcKey, baseResponseCallback);
                    }
                    else
                    {
                        if (filter.contains(btDevice.getAddress())) {
                            bleScanReslut(deviceName, scanData, bleBcKey, baseResponseCallback);
                        }
                    }
                }
            });
        }
        catch (RemoteException e)
        {
            TdLogUtil.e(TAG, new Object[]{"startBleScan RemoteException"});
            baseResponseCallback.onResponse(1, null);
        }

    }

    /**
     * On first use, a key is built from three WhiteBox storage entries, encrypted with
     * KeyStoreUtils and saved. Later calls reuse the saved value. The result is always decrypted,
     * then run through presetDataDecrypt.
     */
    public final String getBleBcKey() {
        String key = SharedPreferenceManager.getKeyFromSharedpreferences("ble_bc_key",
            "wear_sharedpreferences_keys", mContext);
        // Only a missing or empty saved key triggers generation.
        if (TextUtils.isEmpty(key)) {
            key = WhiteBoxManager.getInstance().getStorageInfo(1, 10)
                + WhiteBoxManager.getInstance().getStorageInfo(1, 1010)
                + WhiteBoxManager.getInstance().getStorageInfo(1, 2010);
            key = KeyStoreUtils.encrypt(key);
            SharedPreferenceManager.putInfoToSharedpreferences("ble_bc_key", key, "wear_sharedpreferences_keys",
                mContext);
        }
        // Both fresh and saved keys take the same decryption path.
        byte[] decryptByte = KeyStoreUtils.decrypt(key);
        return TDEncryptUtil.getInstance(mContext).presetDataDecrypt(StringUtils.newStringUtf8(decryptByte));
    }

    /**
     * 停止ble扫描
     *
     * @param baseResponseCallback 回调监听
     */
    public void stopBleScan(IBaseResponseCallback baseResponseCallback) {
        // Binds first, so stopping can succeed even when no scan was started in this process.
        bindBleScanService();
        if (mBleScanAidlCallback != null) {
            try {
                mBleScanAidlCallback.stopBleScan();
                baseResponseCallback.onResponse(0, null);
                return;
            }
            catch (RemoteException e)
            {
                TdLogUtil.e(TAG, new Object[]{"stopBleScan RemoteException"});
            }
        }
        // Code 1 covers both an unbound service and a failed remote call.
        baseResponseCallback.onResponse(1, null);
    }

    /**
     * 绑定wear Ble扫描服务
     */
    public final void bindBleScanService() {
        // Holding bindLock means a second caller waits here and then returns at once if the first
        // bind succeeded.
        synchronized (bindLock)
        {
            if (mBleScanAidlCallback != null) {
                return;
            }
            Intent intent = new Intent();
            intent.setAction("com.altania.wear.broadcast.BLESCANNER");
            // The binding is limited to this app's own package.
            intent.setPackage(BaseApplication.getContext().getPackageName());
            mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            // The check and the wait share the notify monitor. A connection arriving between
            // bindService and this block is seen by the null check, so no wake-up is lost.
            synchronized (notify)
            {
                try
                {
                    // The wait ends on notifyAll from onServiceConnected or after 5000 ms. Either
                    // way callers must check mBleScanAidlCallback again.
                    if (mBleScanAidlCallback == null) { // 回调为空时才等待，最多等待5秒
                        notify.wait(5000);
                        TdLogUtil.e(TAG, new Object[]{"bindBleScanService notify wait end"});
                    }
                    else
                    {
                        TdLogUtil.i(TAG, "bindBleScanService bind mBleScanAidlCallback is not null = "
                            + mBleScanAidlCallback);
                    }
                }
                catch (InterruptedException e)
                {
                    TdLogUtil.e(TAG, new Object[]{"bindBleScanService() InterruptedException = " + e.getMessage()});
                    TdLogUtil.d(TAG, "bindBleScanService bind overtime mBleScanAidlCallback is "
                        + mBleScanAidlCallback);
                }
            }
        }

    }

    /**
     * ble 扫描结果处理
     *
     * @param deviceName 设备名称
     * @param scanData 扫描信息
     * @param key 解密密钥
     * @param baseResponseCallback 回调监听
     */
    public final void bleScanReslut(String deviceName, byte[] scanData, String key,
        IBaseResponseCallback baseResponseCallback) {
        // Names that are empty or lack the fixed substring are dropped silently, before any
        // decryption.
        if (TextUtils.isEmpty(deviceName)) {
            return;
        }
        // 首先通过名称进行过滤，然后是制造商数据
        if (!deviceName.contains("HUAWEI")) {
            return;
        }
        // The manufacturer data is AES-decrypted with the hex-decoded key. The service data is
        // passed as the address field.
        ScanRecordUtils scanRecordUtils = ScanRecordUtils.parseFromBytes(scanData);
        try {
            // Any decryption or parsing error is caught below, so that device gets no callback.
            BleAdvertisedInfo info = parserBleAdverised(TDEncryptUtil.getInstance(BaseApplication.getContext())
                .aesDecryptData(scanRecordUtils.getManufacturerSpecificData(), HEXUtils.hexToBytes(key)), scanRecordUtils.getServiceData());
            // The result is sent as JSON with code 0.
            baseResponseCallback.onResponse(0, new Gson().toJson(info, BleAdvertisedInfo.class));
        }
        catch (Exception e)
        {
            TdLogUtil.e(TAG, new Object[]{" decryptManufactureData Exception " + e.getMessage()});
        }
    }

    /**
     * ble 扫描数据解析
     *
     * @param data ble数据
     * @param address serviceData
     */
    public final BleAdvertisedInfo parserBleAdverised(String data, String address) {
        // data is the decrypted hex string. Its byte length picks the layout: seven bytes for the
        // short form, anything else for the long form.
        ByteBuffer byteBuffer = ByteBuffer.wrap(HEXUtils.hexToBytes(data));
        // Little-endian order applies to the getShort calls. Byte arrays read with get keep their
        // order, and bytesToInt reads them little-endian.
        byteBuffer = byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        BleAdvertisedInfo info = new BleAdvertisedInfo();
        if (byteBuffer == null) {
            return info;
        }
        // The short layout is steps (3 bytes), heart rate (1), calories (2) and state (1), which
        // sums to DEAL_BLE_DATA_ADVER_LENGTH.
        if (byteBuffer.capacity() == DEAL_BLE_DATA_ADVER_LENGTH) {
            // 累计总步数
            byte[] getHexData = new byte[3];
            // Each field is widened to four bytes by getIntByte before conversion. For example,
            // steps 10 27 00 becomes 10 27 00 00, which is 0x2710 = 10000.
            byteBuffer.get(getHexData, 0, 3);
            info.setSteps(bytesToInt(getIntByte(getHexData)));

            // 心率
            getHexData = new byte[1];
            byteBuffer.get(getHexData, 0, 1);
            info.setHeartrate(bytesToInt(getIntByte(getHexData)));

            // 消耗的卡路里
            getHexData = new byte[2];
            byteBuffer.get(getHexData, 0, 2);
            info.setCalorie(bytesToInt(getIntByte(getHexData)));

            // 锻炼状态
            getHexData = new byte[1];
            byteBuffer.get(getHexData, 0, 1);
            info.setState(bytesToInt(getIntByte(getHexData)));

            info.setMac(address);
        }
        else
        {
            // 累计总步数
            byte[] getHexData = new byte[2];
            // The long layout is steps (2), distance (2), heart rate (1), calories (2), state (1),
            // then signed 16-bit X, Y and Z, then speed (1), for 15 bytes. A shorter buffer makes
            // a read throw BufferUnderflowException, which bleScanReslut catches.
            byteBuffer.get(getHexData, 0, 2);
            info.setSteps(bytesToInt(getIntByte(getHexData)));

            // 距离
            getHexData = new byte[2];
            byteBuffer.get(getHexData, 0, 2);
            info.setDistance(bytesToInt(getIntByte(getHexData)));

            // 心率
            getHexData = new byte[1];
            byteBuffer.get(getHexData, 0, 1);
            info.setHeartrate(bytesToInt(getIntByte(getHexData)));

            // 消耗的卡路里
            getHexData = new byte[2];
            byteBuffer.get(getHexData, 0, 2);
            info.setCalorie(bytesToInt(getIntByte(getHexData)));

            // 锻炼状态
            getHexData = new byte[1];
            byteBuffer.get(getHexData, 0, 1);
            info.setState(bytesToInt(getIntByte(getHexData)));

            // X Y Z轴
            info.setX(byteBuffer.getShort());
            info.setY(byteBuffer.getShort());
            info.setZ(byteBuffer.getShort());

            // 速度
            getHexData = new byte[1];
            byteBuffer.get(getHexData, 0, 1);
            info.setSpeed(bytesToInt(getIntByte(getHexData)));

            info.setMac(address);
        }
        return info;
    }

    /**
     * 将4字节小端数据转换为int
     *
     * @param bytes 数据
     * @return 返回int
     */
    public final int bytesToInt(byte[] bytes) {
        // Combines four bytes with bytes[0] lowest. Masking each shifted value drops the sign
        // extension of Java's signed bytes, so 0xFF counts as 255. The array must have at least
        // four elements.
        return (bytes[0] & 0xFF) | ((bytes[1] << 8) & 0xFF00) // | 表示按位或
            | ((bytes[2] << 16) & 0xFF0000) | ((bytes[3] << 24) & 0xFF000000);
    }

    /**
     * 将字节数组补齐为4字节
     *
     * @param in 原字节数组
     * @return byte[]
     */
    public final byte[] getIntByte(byte[] in) {
        // Pads on the right in hex, which appends zero bytes at the high end of a little-endian
        // value. For example, a single byte 0x48 becomes 48 00 00 00 and converts to 72.
        return HEXUtils.hexToBytes(patchHexString(HEXUtils.byteToHex(in), PATCH_HEX_STRING_SIZE));
    }

    /**
     * 若十六进制字符串位数小于输入位数，则在末尾补0，并截取为输入位数
     *
     * @param hex 十六进制字符串
     * @param inputPlace 输入的字符长度
     * @return 返回补齐后的字符串
     */
    public final String patchHexString(String hex, int inputPlace) {
        // Builds inputPlace minus hex.length() zeros. If the input is already that long or longer,
        // no zeros are added.
        String padding = "";
        for (int i = 0; i < inputPlace - hex.length(); i++) {
            padding = "0" + padding;
        }
        // Longer inputs are cut to inputPlace characters. For example, "1027" with 8 gives
        // "10270000", and a ten-character string keeps only its first eight.
        return (hex + padding).substring(0, inputPlace);
    }

    /**
     * 获取错误码
     *
     * @param bytes byte
     * @return 返回错误码
     */
    public final int getString(byte[] bytes) {
        // Converts the reply to hex and parses everything after the first eight characters, which
        // are the first four bytes. Returns -1 when the hex form is missing or shorter than eight
        // characters.
        TdLogUtil.i(TAG, "getString() in");
        String result = HEXUtils.byteToHex(bytes);
        if (result == null || result.length() < PATCH_HEX_STRING_SIZE) {
            TdLogUtil.w(TAG, new Object[]{"getString() in valid data"});
            return -1;
        }
        // Skips the first four bytes, including byte 1 that factoryReset checked for command id
        // 13.
        result = result.substring(8);
        return CommonUtil.parseIntByRadix(result);
    }

    /**
     * Delegates to the AIDL helper; results arrive only through cb.
     */
    public void commonTransferFile(String dstPathName, String fileName, int fileType, IOTAResultAIDLCallback cb) {
        mDeviceConfigAidlUtil.commonTransferFile(dstPathName, fileName, fileType, cb);
    }

    public void getFile(TransferFileInfo fileInfo, ITransferSleepAndDFXFileCallback iCallback) {
        mDeviceConfigAidlUtil.getFile(fileInfo, iCallback);
    }

    /**
     * All command sending here goes through DeviceConfigAidlUtil, except the date-format command,
     * which uses TdDeviceMgr directly.
     */
    public void sendDeviceData(DeviceCommand deviceCommand) {
        mDeviceConfigAidlUtil.sendDeviceData(deviceCommand);
    }

    /**
     * Sends the phone's date and time display formats to the connected device. It stops quietly
     * when there is no device, no capability, or no time-setting support.
     */
    public void setDeviceDateDisplayFormat() {
        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext())
            .getConnectDeviceInfoInner();
        if (deviceInfo == null) {
            return;
        }
        DeviceCapability deviceCapability = TdDeviceMgr.getInstance(mContext).getDeviceCapability();
        if (deviceCapability == null) {
            return;
        }
        // 功能列表中如果不支持手表时间设置，则不需要设置数据显示格式
        if (!deviceCapability.isSupportTimeSetting()) {
            return;
        }
        TdLogUtil.i(TAG, "setDeviceDateDisplayFormat.");
        DeviceCommand dateDisplayFormatCommand = new DeviceCommand();
        // The payload is an outer 0x81 item of length 6 wrapping two three-byte items: tag 2 with
        // one byte for the date format, and tag 3 with one byte for the time format.
        dateDisplayFormatCommand.setServiceID(1);
        dateDisplayFormatCommand.setCommandID(4);
        String commandData = HEXUtils.intToHex(0x81);
        commandData += HEXUtils.intToHex(0x06);
        commandData += HEXUtils.intToHex(2);
        commandData += HEXUtils.intToHex(0x01);
        // The date format value comes from getSystemDateFormat: 1, 2 or 3.
        commandData += HEXUtils.intToHex(getSystemDateFormat());
        commandData += HEXUtils.intToHex(3);
        commandData += HEXUtils.intToHex(0x01);
        commandData += HEXUtils.intToHex(getSystemTimeFormat());
        // The length is taken from the converted bytes, so it always matches the content.
        final byte[] bytes = HEXUtils.hexToBytes(commandData);
        dateDisplayFormatCommand.setDataContent(bytes);
        dateDisplayFormatCommand.setDataLength(bytes.length);
        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendDeviceData(dateDisplayFormatCommand);
    }

    /**
     * Maps the first two characters of the system DATE_FORMAT setting: "yy" gives 1, "MM" gives 2,
     * "dd" gives 3. Anything else, including null or a value shorter than two characters, gives 1.
     */
    public final int getSystemDateFormat() {
        int dateFormat = 1;
        String format = Settings.System.getString(
            BaseApplication.getContext().getContentResolver(), Settings.System.DATE_FORMAT);
        TdLogUtil.i(TAG, new Object[]{"getSystemDateFormat() dateFormat = " + format});
        if (format == null || format.length() < 2) {
            return dateFormat;
        }
        // For example, "dd-MM-yyyy" starts with "dd" and yields 3.
        if ("yy".equals(format.substring(0, 2))) {
            dateFormat = 1;
        }
        else if ("MM".equals(format.substring(0, 2)))
        {
            dateFormat = 2;
        }
        else if ("dd".equals(format.substring(0, 2)))
        {
            dateFormat = 3;
        }
        return dateFormat;
    }

    /**
     * Returns 1 for a 12-hour clock and 2 for a 24-hour clock.
     */
    public final int getSystemTimeFormat() {
        int timeFormat = 2;
        String format = Settings.System.getString(
            BaseApplication.getContext().getContentResolver(), Settings.System.TIME_12_24);
        TdLogUtil.i(TAG, new Object[]{"getSystemTimeFormat() timeFormat = " + format});
        // An empty setting or "0" defers to DateFormat.is24HourFormat. A 12-hour result there
        // gives 1, and 24-hour gives 2.
        if (TextUtils.isEmpty(format)) {
            return !DateFormat.is24HourFormat(BaseApplication.getContext()) ? 1 : timeFormat;
        }
        else
        {
            if ("0".equals(format)) {
                return !DateFormat.is24HourFormat(BaseApplication.getContext()) ? 1 : timeFormat;
            }
            // "12" gives 1 and "24" gives 2. Any other value keeps the default of 2.
            if ("12".equals(format)) {
                timeFormat = 1;
            }
            else if ("24".equals(format))
            {
                timeFormat = 2;
            }
        }
        return timeFormat;
    }

    /**
     * 根据获取的功能列表更新CapabilityUtils数据
     */
    public final void initDeviceInfo() {
        // Loads the capability map first. When a device is connected, the negotiated capability
        // then overwrites it in CapabilityUtils and is saved. With no device, the last saved
        // capability is restored, so the cache never goes empty after a disconnect.
        Map capabilityMap = getDeviceCapabilityMap();
        if (capabilityMap != null && !capabilityMap.isEmpty()) {
            CapabilityUtils.setDeviceCapability(capabilityMap);
        }

        // A null device means not connected; the saved capability is used instead.
        DeviceInfo deviceInfo = getConnectDeviceInfo();
        if (deviceInfo != null) {
            // 更新设备能力级
            DeviceCapability deviceCapability = capabilityNegotiation();
            // A null negotiation result leaves both the cache and the saved copy as they were.
            if (deviceCapability != null) {
                CapabilityUtils.setDeviceCapability(deviceCapability);
                Gson gson = new Gson();
                String value = gson.toJson(deviceCapability, DeviceCapability.class);
                TdLogUtil.d(TAG, "initDeviceInfo setSharedPreference");
                // Stored as JSON under module id "1", the value getModuleId returns, so the else
                // branch reads back the same entry.
                SharedPreferenceManager.setSharedPreference(mContext,
                    String.valueOf(getModuleId()), "kStorage_DeviceCfgMgr_Capability",
                    value, null);
            }

            // 更新deviceinfo
            CapabilityUtils.setDeviceInfo(deviceInfo);
        }
        else
        {
            // An empty or missing saved value leaves the cache as set by the map above.
            Gson gson = new Gson();
            String value = SharedPreferenceManager.getSharedPreference(mContext,
                String.valueOf(getModuleId()), "kStorage_DeviceCfgMgr_Capability");
            if (value != null && !"".equalsIgnoreCase(value)) {
                TdLogUtil.d(TAG, "initDeviceInfo getSharedPreference");
                DeviceCapability deviceCapability = gson.fromJson(value, DeviceCapability.class);
                CapabilityUtils.setDeviceCapability(deviceCapability);
            }
        }
    }

    @Override
    public Integer getModuleId() {
        return 1;
    }

    /**
     * Finds the first stored entry with the same name, ignoring case, but a different identify,
     * and unbinds that entry only. For example, with [W1/X, W1/Y, W1/Z] and current identify Z,
     * only X is removed.
     */
    public final void removeSameDeviceName(String deviceName, String currentIdentify) {
        TdLogUtil.i(TAG, "removeSameDeviceName " + "deviceName:" + deviceName + " identify:" + currentIdentify);

        String identify = null;
        CopyOnWriteArrayList usedDeviceList = getUsedDeviceList();
        for (Object o : usedDeviceList) {
            DeviceInfo deviceInfo = (DeviceInfo) o;
            if (deviceInfo == null) {
                continue;
            }

            // Null entries and entries with other names are skipped.
            if (!deviceName.equalsIgnoreCase(deviceInfo.getDeviceName())) {
                continue;
            }

            // The entry for the device being connected is kept.
            if (currentIdentify.equalsIgnoreCase(deviceInfo.getDeviceIdentify())) {
                continue;
            }
            identify = deviceInfo.getDeviceIdentify();
            TdLogUtil.i(TAG, "removeSameDeviceName " + "Name:" + deviceInfo.getDeviceName() + " mac:" +
                deviceInfo.getDeviceIdentify());
            // Stops at the first match, so only one duplicate is removed per call.
            break;
        }

        // Unbinding after the loop saves the updated list through setUsedDeviceList.
        if (identify != null) {
            unbindDevice(identify);
        }
    }

}
