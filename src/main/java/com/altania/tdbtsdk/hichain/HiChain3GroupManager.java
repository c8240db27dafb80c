/*
 * Sets up the phone's device-auth group for one Bluetooth device and relays pairing messages
 * between DeviceGroupManager and the device, through one process-wide instance. initHiChain3 first
 * runs the query, check or create sequence for the group under LOCK. It then calls
 * openHiChainAuth, which registers a per-device HiChain3Client and requests the pin code. Incoming
 * device messages go through transmitDataToClient. GroupManagerCallBack results and outgoing data
 * flow back through transmitDataToService and transmitData. Callers and callbacks meet through
 * one-shot latches plus the mGroupId, mIsConnectFlag and mIsBind fields.
 */
package com.altania.tdbtsdk.hichain;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.altania.tdbtsdk.btcommon.BTDeviceMgrUtil;
import com.altania.tdbtsdk.btdatatype.callback.IBTDeviceStateCallback;
import com.altania.tdbtsdk.btdatatype.datatype.BTDeviceCommand;
import com.altania.tdbtsdk.btmanager.BLEReconnectManager;
import com.altania.tdbtsdk.btmanager.BTDeviceSendCommandUtil;
import com.altania.tdbtsdk.btsdkapi.BTSDKApi;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tdlogsmodel.TdLogUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ohos.security.deviceauth.sdk.DeviceAuthCallback;
import ohos.security.deviceauth.sdk.DeviceGroupManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建，管理组并管理设备的业务
 *
 */
public class HiChain3GroupManager {
    private static final String TAG = "HiChain3GroupManager";
    /**
     * Held by connectHiChainService, so only one thread at a time runs the group query, check or
     * create sequence and its wait.
     */
    public static final Object LOCK = new Object();
    /**
     * Group type sent in every group lookup and creation body; addMember writes the same 256 as a
     * literal.
     */
    private static final int GROUP_TYPE = 256;
    private static final String APP_ID = "com.huawei.health";
    private static final String GROUPNAME = "ddtcom_group_name";
    /**
     * Operation codes compared in onFinish: code 0 carries a groupId and wakes waitConnect, code 2
     * sets mIsBind.
     */
    private static final int TYPE_DISMISS_GROUP = 0;
    private static final int TYPE_ADD_GROUP = 2;
    /**
     * Fixed byte counts that transmitData adds when sizing a frame, 5 + 3 = 8 bytes in all for the
     * single-byte fields.
     */
    private static final int ADD_LEN = 3;
    private static final int ADD_REQ_ID = 5;
    /**
     * Tag bytes of the three frame fields: 1 before the payload, 2 before the one-byte message
     * type, 3 before the request id; BIT1 is also written as the type field's length.
     */
    private static final byte BIT1 = 1;
    private static final byte BIT2 = 2;
    private static final byte BIT3 = 3;
    /**
     * Service id and command id written as the first two frame bytes; 40 is 0x28, the same value
     * passed to setCommandID.
     */
    private static final byte BYTE_01 = 1;
    private static final byte BYTE_28 = 40;
    /**
     * Used as the count of each one-shot latch, so a single countDown releases the waiter, and as
     * the initial capacity of mHiChainClientMap.
     */
    private static final int INITIAL_CAPACITY = 1;
    /**
     * Wait limits in seconds: 2 for the group connect and delete waits, 10 for a pairing message
     * round trip in waitHiChain.
     */
    private static final int WAIT_CONNECT_TIME = 2;
    private static final int WAIT_HICHAIN_TIME = 10;
    public static Map mDeviceMgrMap = new HashMap();
    public static final Object lockmReConnectDeviceInfo = new Object();
    public static ConcurrentHashMap mPinMap = new ConcurrentHashMap();
    public static HiChain3GroupManager mInstance = null;
    /**
     * Static Bluetooth target shared by every caller; mContext, btType and btDevice are read when
     * openHiChainAuth obtains the sender, so they should be set before initHiChain3.
     */
    public static Context mContext;
    public static int btType;
    public static BluetoothDevice btDevice;
    public static IBTDeviceStateCallback btDeviceStateCallBack;
    public static DeviceInfo btDeviceInfo;
    /**
     * Type and request id of the last frame built by transmitData.
     */
    public byte mHiChain3Type;
    public long mHiChain3RequestId;
    /**
     * Created by initLock before the group query, counted down and cleared by releaseLock from
     * onFinish or onError; waitConnect blocks on it.
     */
    public CountDownLatch mConnectLatch;
    /**
     * Created lazily by initTransmitLock and released by releaseTransmitLock after
     * transmitDataToService has sent outgoing data; waitHiChain blocks on it.
     */
    public CountDownLatch mAsyncLatch;
    /**
     * Created by initDelLock before deleteGroup; waitDelGroup waits on it for at most
     * WAIT_CONNECT_TIME seconds.
     */
    public CountDownLatch mDelGroupLatch;
    /**
     * Current group id, set from a lookup in connectHiChainService or from onFinish code 0; stays
     * empty until one of those supplies an id.
     */
    public String mGroupId = "";
    /**
     * True once the group is known to exist with this phone in it; queryGroup and
     * createHiChainGroup reset it first, and a timed-out or interrupted wait sets it false.
     */
    public boolean mIsConnectFlag = false;
    public ByteBuffer mTransmitData;
    /**
     * Per-device pairing clients keyed by device identify; openHiChainAuth adds an entry only when
     * none exists.
     */
    public ConcurrentHashMap mHiChainClientMap = new ConcurrentHashMap(INITIAL_CAPACITY);
    public Handler mSendHandler = null;
    public String strMAX = "";
    public HiChain3Constants hiChain3Constants = new HiChain3Constants();
    public List mBTDeviceCommandList = new ArrayList();
    public IBTDeviceStateCallback mBTDeviceStateClientCallback = null;
    public BLEReconnectManager mBLEReconnectManager = new BLEReconnectManager();
    public BTSDKApi mBTSDKApi = null;
    public BTDeviceMgrUtil mBTDeviceMgrUtil = null;
    public BTDeviceCommand btDeviceCommand = null;
    /**
     * Set by openHiChainAuth and reused by transmitDataToService, so outgoing data can only be
     * sent after openHiChainAuth has run.
     */
    public BTDeviceSendCommandUtil deviceSendCommandUtil;
    /**
     * Group service; initService initializes it and registers mGroupManagerCallBack, whose methods
     * deliver the results of the asynchronous create, delete and add requests.
     */
    public DeviceGroupManager mHiChain3GroupManager = DeviceGroupManager.getInstance();
    public GroupManagerCallBack mGroupManagerCallBack = new GroupManagerCallBack();

    /**
     * Field initializers run before this body, so mHiChain3GroupManager and mGroupManagerCallBack
     * already exist when initService registers the callback.
     */
    private HiChain3GroupManager() {
        initService();
        mIsBind = false;
    }

    /**
     * InstanceHolder is initialized on the first call, so the JVM creates the instance lazily and
     * once.
     */
    public static HiChain3GroupManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * An empty device identify and a failed connect are only logged; openHiChainAuth still runs,
     * using whatever mGroupId the connect step left.
     */
    public static void initHiChain3(DeviceInfo btDeviceInfo, boolean isFirstTime) {
        TdLogUtil.w(TAG, "initHiChain3 start ");

        if (TextUtils.isEmpty(btDeviceInfo.getDeviceIdentify())) {
            TdLogUtil.w(TAG, "initHiChain3: deviceIdentify is null");
        }
        HiChain3GroupManager hiChain3GroupManager = HiChain3GroupManager.getInstance();
        if (!hiChain3GroupManager.connectHiChainService()) {
            TdLogUtil.w(TAG, "initHiChain3: connect hiChain failed");
        }
        hiChain3GroupManager.openHiChainAuth(btDeviceInfo, isFirstTime);
    }

    public static void setBtDevice(BluetoothDevice btDevice) {
        HiChain3GroupManager.btDevice = btDevice;
    }

    public static void setBtDeviceInfo(DeviceInfo btDeviceInfo) {
        HiChain3GroupManager.btDeviceInfo = btDeviceInfo;
    }

    public static void setBtDeviceStateCallBack(IBTDeviceStateCallback btDeviceStateCallBack) {
        HiChain3GroupManager.btDeviceStateCallBack = btDeviceStateCallBack;
    }

    public static void setBtType(int btType) {
        HiChain3GroupManager.btType = btType;
    }

    /**
     * set mContext
     *
     * @param mContext mContext
     */
    public static void setMContext(Context mContext) {
        HiChain3GroupManager.mContext = mContext;
    }

    /**
     * Builds the add-member request for the current group with the pin from
     * HiChainCommandUtil.getPin and submits it under a request id taken from the clock in
     * milliseconds; the return code is only logged.
     */
    public final void addMember(String Pin) {
        TdLogUtil.w(TAG, "addMember()");
        JSONObject json = new JSONObject();
        String groupId = mGroupId;
        String groupName = GROUPNAME;
        String pinCode = HiChainCommandUtil.getPin(Pin);
        try {
            json.put("groupId", groupId);
            json.put("groupType", 256);
            json.put("groupName", groupName);
            json.put("pinCode", pinCode);
            json.put("isAdmin", true);
            json.put("isClient", true);
        } catch (JSONException e) {
            TdLogUtil.w(TAG, "addMember failed JSONException");
        }
        long addId = System.currentTimeMillis();
        // Re-initializes the service and re-registers the callback before the request, as
        // queryGroup and createHiChainGroup also do.
        initService();
        int resultAddGroup = mHiChain3GroupManager.addMemberToGroup(addId, APP_ID, json.toString());
        // the request json carries the pin code, so it is not logged
        TdLogUtil.w(TAG, "addMemberToGroup" + " reqId: " + addId + " result: " + resultAddGroup);
    }

    /**
     * addMemberToGroup
     *
     * @param PinCode PinCode
     */
    public void addMemberToGroup(String PinCode) {
        TdLogUtil.w(TAG, "addMemberToGroup()");
        // Cleared so transmitDataToClient does not authenticate until an onFinish with code 2
        // arrives after this request.
        mIsBind = false;
        // The latch must exist before addMember so a transmit callback during the request has
        // something to count down.
        initTransmitLock();
        addMember(PinCode);
        // Blocks up to 10 seconds until onTransmit has relayed outgoing data to the device;
        // returns at once if the latch was already released and cleared.
        waitHiChain();
    }

    /**
     * Keeps the found group only if this phone's udid is a member, setting the connect flag.
     * Otherwise it deletes the group, waits at most 2 seconds and returns createHiChainGroup's
     * result, which is the current mGroupId while a creation is still pending.
     */
    public final String checkPhoneUdid(String groupId) {
        String udid = HiChain3Constants.getPhoneUdid();
        TdLogUtil.i(TAG, "checkPhoneUdid ", udid);
        if (mHiChain3GroupManager.isDeviceInGroup(APP_ID, groupId, udid)) {
            TdLogUtil.i(TAG, "checkPhoneUdid,The udid already in group");

            getInstance().setIsConnectFlag(true);
            return groupId;
        }
        // The delete latch must exist before deleteGroup so the following wait has something to
        // await.
        initDelLock();
        deleteGroup(groupId);
        waitDelGroup();
        groupId = createHiChainGroup();
        return groupId;
    }

    public final boolean connectHiChainService() {
        mIsBind = false;
        // The connect latch is created before the query so an onFinish for a creation issued
        // inside queryGroup can release it, even if it arrives before waitConnect starts.
        initLock();
        synchronized (LOCK) {
            String groupId = queryGroup();
            if (!TextUtils.isEmpty(groupId)) {
                mGroupId = groupId;
            }
            // Waits only when no group id is known yet, that is while a creation is pending;
            // onFinish or onError ends the wait early, and after 2 seconds the flag is forced
            // false.
            if (TextUtils.isEmpty(mGroupId)) {
                waitConnect();
            }
            // The result is the flag, not the id: if a creation is pending while mGroupId still
            // holds an earlier id, no wait happens and false is returned.
            boolean isConnected = isConnectFlag();
            TdLogUtil.w(TAG, "HiChainService is connected " + isConnected);
            return isConnected;
        }
    }

    /**
     * Looks the group up by name first and returns an existing id with the connect flag set.
     * Otherwise it submits an asynchronous createGroup and returns the current mGroupId, leaving
     * the new id and the flag to onFinish code 0.
     */
    public final String createHiChainGroup() {
        String phoneUdid = HiChain3Constants.getPhoneUdid();
        int groupVisibility = -1;
        int expireTime = -1;
        int userType = 0;
        TdLogUtil.w(TAG, "createGroup phoneUdid: " + phoneUdid);
        // Reset so that only a found group or the creation callback can report success.
        getInstance().setIsConnectFlag(false);

        // Same body getJsonInfo builds, so this lookup matches the one in queryGroup.
        JSONObject json = new JSONObject();
        String groupName = GROUPNAME;
        int groupType = GROUP_TYPE;
        try {
            json.put("groupName", groupName);
            json.put("groupType", groupType);
            json.put("deviceId", phoneUdid);
            json.put("userType", userType);
            json.put("groupVisibility", groupVisibility);
            json.put("expireTime", expireTime);
        } catch (JSONException e) {
            TdLogUtil.w(TAG, "createGroup failed: " + e.getMessage());
        }
        initService();
        List getGroupInfoResult = mHiChain3GroupManager.getGroupInfo(APP_ID, json.toString());
        // Only the first returned entry is read; a parse failure falls through to creating a
        // group.
        if (!getGroupInfoResult.isEmpty()) {
            try {
                JSONObject groupInfo = new JSONObject((String) getGroupInfoResult.get(0));
                String groupId = groupInfo.getString("groupId");
                TdLogUtil.w(TAG, "createGroup The group name already exists! groupId: " + groupId);

                getInstance().setIsConnectFlag(true);
                return groupId;
            } catch (JSONException e) {
                TdLogUtil.w(TAG, "getGroupInfo JSONException");
            }
        }
        long reqId = System.currentTimeMillis();
        int result = mHiChain3GroupManager.createGroup(reqId, APP_ID, json.toString());
        TdLogUtil.w(TAG, "createGroup" + " req: " + reqId + " result: " + result + ",json:" + json.toString());
        return mGroupId;
    }

    /**
     * Submits the delete and logs only its immediate result; checkPhoneUdid pairs it with
     * initDelLock and waitDelGroup.
     */
    public final void deleteGroup(String groupId) {
        long reqId = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put("groupId", groupId);
        } catch (JSONException e) {
            TdLogUtil.e(TAG, "deleteGroup failed JSONException ");
        }
        int result = mHiChain3GroupManager.deleteGroup(reqId, APP_ID, json.toString());
        TdLogUtil.w(TAG, "deleteGroup result: ", result, ",json:", json.toString());
    }

    /**
     * getCurrentSessionKey
     *
     * @param deviceIdentify deviceIdentify
     * @return session key of the device's client, or an empty string
     */
    public String getCurrentSessionKey(String deviceIdentify) {
        if (mHiChainClientMap == null) {
            TdLogUtil.w(TAG, "deviceIdentify ", CommonUtil.fuzzyData(deviceIdentify), "mHiChainClientMap is null");
            return "";
        }
        if (mHiChainClientMap.containsKey(deviceIdentify)) {
            if (mHiChainClientMap.get(deviceIdentify) != null) {
                HiChain3Client client = (HiChain3Client)mHiChainClientMap.get(deviceIdentify);
                Objects.requireNonNull(client);
                return client.getCurrentSessionKey();
            } else {
                TdLogUtil.w(TAG, "not found device key");
                return "";
            }
        } else {
            TdLogUtil.w(TAG, "deviceIdentify ", CommonUtil.fuzzyData(deviceIdentify), "not have HiChainClient");
            return "";
        }
    }

    /**
     * Lookup body for queryGroup: group name, type 256, this phone's udid as deviceId, userType 0,
     * and -1 for visibility and expiry. If a put throws, the partly filled object is still
     * returned as text.
     */
    public final String getJsonInfo() {
        JSONObject json = new JSONObject();
        String udidStr = HiChain3Constants.getPhoneUdid();
        int groupType = GROUP_TYPE;
        String groupName = GROUPNAME;
        int groupVisibility = -1;
        int expireTime = -1;
        int userType = 0;
        String deviceId = udidStr;
        try {
            json.put("groupName", groupName);
            json.put("groupType", groupType);
            json.put("deviceId", deviceId);
            json.put("userType", userType);
            json.put("groupVisibility", groupVisibility);
            json.put("expireTime", expireTime);
        } catch (JSONException e) {
            TdLogUtil.e(TAG, "createGroup failed JSONException");
        }
        return json.toString();
    }

    /**
     * Replaces any earlier delete latch with a fresh count-one latch.
     */
    public final void initDelLock() {
        mDelGroupLatch = new CountDownLatch(INITIAL_CAPACITY);
        TdLogUtil.i(TAG, "initDelLock success");
    }

    /**
     * Always replaces the connect latch, so releaseLock counts down the new one and a thread still
     * waiting on an older one waits until its timeout.
     */
    public final void initLock() {
        TdLogUtil.w(TAG, "initLock()");
        mConnectLatch = new CountDownLatch(INITIAL_CAPACITY);
        TdLogUtil.w(TAG, "initLock success");
    }

    /**
     * Initializes DeviceGroupManager with the application context and this phone's udid, then
     * registers mGroupManagerCallBack under APP_ID; called from the constructor and before each
     * group lookup, creation and add request.
     */
    public final void initService() {
        mHiChain3GroupManager.initService(BaseApplication.getContext(), CommonUtil.getPhoneUdid(BaseApplication.getContext()));
        mHiChain3GroupManager.registerCallback(APP_ID, mGroupManagerCallBack);
        TdLogUtil.w(TAG, "altania initService 111 ");
    }

    /**
     * Creates a latch only when none is pending, so concurrent waiters share one latch and are all
     * released by a single countDown.
     */
    public final void initTransmitLock() {
        TdLogUtil.w(TAG, "initTransmitLock()");
        if (mAsyncLatch == null) {
            mAsyncLatch = new CountDownLatch(INITIAL_CAPACITY);
        }
    }

    /**
     * isConnectFlag
     *
     * @return boolean
     */
    public final boolean isConnectFlag() {
        return mIsConnectFlag;
    }

    /**
     * isHaveHiChainClient
     *
     * @param deviceIdentify deviceIdentify
     * @return boolean isHaveHiChainClient
     */
    public boolean isHaveHiChainClient(String deviceIdentify) {
        // True once openHiChainAuth has registered a client for this identify, whether or not
        // pairing has finished.
        if (mHiChainClientMap != null) {
            return mHiChainClientMap.containsKey(deviceIdentify);
        } else {
            TdLogUtil.w(TAG, "deviceIdentify " + CommonUtil.fuzzyData(deviceIdentify) + "mHiChainClientMap is null");
            return false;
        }
    }

    /**
     * Reports the client's own state; false when the map, entry or client is missing.
     */
    public boolean isHiChain3On(String deviceIdentify) {
        if (mHiChainClientMap == null) {
            TdLogUtil.w(TAG, "deviceIdentify " + CommonUtil.fuzzyData(deviceIdentify) + "mHiChainClientMap is null");
            return false;
        }
        if (mHiChainClientMap.containsKey(deviceIdentify)) {
            HiChain3Client hiChainClient = (HiChain3Client) mHiChainClientMap.get(deviceIdentify);
            if (hiChainClient == null) {
                return false;
            } else {
                return hiChainClient.isHiChain3On();
            }
        } else {
            TdLogUtil.w(TAG, "deviceIdentify " + CommonUtil.fuzzyData(deviceIdentify) + "not have HiChainClient");
            return false;
        }
    }

    /**
     * The second argument and the peer membership check are only logged; in every case the client
     * entry is ensured and the pin code is requested.
     */
    public final void openHiChainAuth(DeviceInfo btDeviceInfo, boolean bool) {
        setBtDeviceInfo(btDeviceInfo);
        String deviceIdentify = btDeviceInfo.getDeviceIdentify();
        TdLogUtil.w(TAG, "deviceIdentify:" + deviceIdentify);
        hiChain3Constants.setStrMAX(deviceIdentify);
        TdLogUtil.w(TAG, "openHiChainAuth mGroupId:" + mGroupId + ", peerConnDeviceId:" + HiChainCommandUtil.getPeerConnDeviceId());

        boolean isAdd = mHiChain3GroupManager.isDeviceInGroup(APP_ID, mGroupId, HiChainCommandUtil.getPeerConnDeviceId());
        TdLogUtil.w(TAG, "openHiChainAuth isFirstPair:" + bool + ", isAdd:" + isAdd);
        // A client is built once per identify with the group id known at that moment; an existing
        // entry is kept as is, even if mGroupId changed since.
        if (!mHiChainClientMap.containsKey(deviceIdentify)) {
            TdLogUtil.w(TAG, "no exist");
            HiChain3Client hiChainClient = new HiChain3Client(deviceIdentify, mGroupId);
            mHiChainClientMap.put(deviceIdentify, hiChainClient);
        }
        TdLogUtil.w(TAG, "first pair get pinCode from 5.1.44");
        // Sends the pin-code request through the device sender, which stays in
        // deviceSendCommandUtil for later use by transmitDataToService.
        btDeviceCommand = HiChainCommandUtil.toGetPinCodeFormDevice();
        deviceSendCommandUtil = BTSDKApi.getBTSDKAPiInstance(mContext).getBtDeviceInstance
            (btType, null, null, btDevice);
        deviceSendCommandUtil.sendBTDeviceData(btDeviceCommand);
    }

    /**
     * Resolves the group id: a group found by name goes through checkPhoneUdid, a parse failure
     * returns the current mGroupId, and no match creates a group; the flag is reset first so only
     * these paths can set it.
     */
    public final String queryGroup() {
        getInstance().setIsConnectFlag(false);
        String jsonStr = getJsonInfo();
        initService();
        List getGroupInfoResult = mHiChain3GroupManager.getGroupInfo(APP_ID, jsonStr);
        if (!getGroupInfoResult.isEmpty()) {
            try {
                JSONObject groupInfo = new JSONObject((String) getGroupInfoResult.get(0));
                String groupId = groupInfo.getString("groupId");
                TdLogUtil.i(TAG, "queryGroup The group name already exists! groupId: ", groupId);
                String strGroupId = groupId;
                return checkPhoneUdid(strGroupId);
            } catch (JSONException e) {
                TdLogUtil.w(TAG, "getGroupInfo JSONException");
                return mGroupId;
            }
        }
        return createHiChainGroup();
    }

    /**
     * releaseLock
     */
    public void releaseLock() {
        // Called from both onFinish and onError; clearing the field after countDown makes a second
        // call a logged no-op and makes a later waitConnect return at once.
        TdLogUtil.w(TAG, "releaseLock()");
        if (mConnectLatch == null) {
            TdLogUtil.w(TAG, "mConnectLatch is null, releaseLock fail.");
            return;
        }
        TdLogUtil.w(TAG, "releaseLock: start");
        mConnectLatch.countDown();
        mConnectLatch = null;
        TdLogUtil.w(TAG, "releaseLock: end");
    }

    /**
     * Wakes every thread in waitHiChain and clears the field so the next initTransmitLock creates
     * a fresh latch; with no pending latch it only logs.
     */
    public final void releaseTransmitLock() {
        TdLogUtil.w(TAG, "releaseLock: start");
        if (mAsyncLatch == null) {
            TdLogUtil.w(TAG, "releaseLock: mAsyLatch is null");
        } else {
            TdLogUtil.w(TAG, "releaseLock: countdown");
            mAsyncLatch.countDown();
            mAsyncLatch = null;
        }
        TdLogUtil.w(TAG, "releaseLock: end");
    }

    public void setIsConnectFlag(boolean isConnectFlag) {
        mIsConnectFlag = isConnectFlag;
    }

    /**
     * setIsHiChain3On
     *
     * @param deviceIdentify deviceIdentify
     * @param isHiChain3     isHiChain3
     */
    public void setIsHiChain3On(String deviceIdentify, boolean isHiChain3) {
        // Does nothing when the entry holds no client, and only logs when the device has no entry.
        if (mHiChainClientMap == null) {
            TdLogUtil.w(TAG, "deviceIdentify " + CommonUtil.fuzzyData(deviceIdentify) + "mHiChainClientMap is null");
            return;
        }
        if (mHiChainClientMap.containsKey(deviceIdentify)) {
            HiChain3Client hiChainClient = (HiChain3Client) mHiChainClientMap.get(deviceIdentify);
            if (hiChainClient == null) {
                return;
            } else {
                hiChainClient.setIsHiChain3On(isHiChain3);
            }
        } else {
            TdLogUtil.w(TAG, "deviceIdentify " + CommonUtil.fuzzyData(deviceIdentify) + "not have HiChainClient");
        }
    }

    /**
     * transmitData
     *
     * @param data           data
     * @param hiChain3Type   hiChain3Type
     * @param hiChain3Req    hiChain3Req
     * @return BTDeviceCommand
     */
    public BTDeviceCommand transmitData(byte[] data, byte hiChain3Type, long hiChain3Req) {
        mTransmitData = ByteBuffer.wrap(data);
        mHiChain3Type = hiChain3Type;
        mHiChain3RequestId = hiChain3Req;

        String addLen = HEXUtils.getTotalLengthHex(mTransmitData.capacity());
        byte[] addLenByte = HEXUtils.hexToBytes(addLen);
        String requestIdStr = HEXUtils.int2Uint64Hex(mHiChain3RequestId);
        byte[] requestIdByte = HEXUtils.hexToBytes(requestIdStr);
        String requestIdLen = HEXUtils.getTotalLengthHex(requestIdStr.length() / 2);
        byte[] requestIdLenByte = HEXUtils.hexToBytes(requestIdLen);

        // The eight fixed bytes cover the seven single-byte fields plus a one-byte request id
        // length; for a 4-byte payload with a one-byte length field and an 8-byte id this gives 5
        // + 1 + 3 + 4 + 8 = 21 bytes.
        ByteBuffer commandHex = ByteBuffer.allocate(ADD_REQ_ID + addLenByte.length + ADD_LEN + mTransmitData.capacity() + requestIdByte.length);
        commandHex.put(BYTE_01).put(BYTE_28);
        // put(mTransmitData) moves the wrapped buffer's position to its end, while capacity, used
        // for the sizes, stays the full array length.
        commandHex.put(BIT1).put(addLenByte).put(mTransmitData);
        commandHex.put(BIT2).put(BIT1).put(mHiChain3Type);
        commandHex.put(BIT3).put(requestIdLenByte).put(requestIdByte);
        // ByteBuffer.toString logs position, limit and capacity, not the frame bytes.
        TdLogUtil.w(TAG, "commandHex is " + commandHex);
        BTDeviceCommand cmd = new BTDeviceCommand();
        // array() returns the whole backing array, so the command length is the allocated size.
        cmd.setDataLen(commandHex.array().length);
        cmd.setDataContent(commandHex.array());
        cmd.setServiceID(0x01);
        cmd.setCommandID(0x28);
        return cmd;
    }

    /**
     * transmitDataToClient
     *
     * @param identifier  identifier
     * @param hichainInfo hichainInfo
     */
    public void transmitDataToClient(String identifier, HiChainInfo hichainInfo) {
        if (TextUtils.isEmpty(identifier)) {
            TdLogUtil.w(TAG, "transmitDataToClient: deviceIdentify is null");
        }
        HiChain3Client hiChainClient = (HiChain3Client) mHiChainClientMap.get(identifier);
        if (hiChainClient == null) {
            TdLogUtil.w(TAG, "transmitDataToClient: hiChainClient is null");
        }
        int hiChain3Type = hichainInfo.getHiChain3Type();
        TdLogUtil.w(TAG, "transmitDataToClient device to hiChain3 type:" + hiChain3Type + ",AuthFinishFlag:" + hichainInfo.getAuthFinishFlag());
        if (hichainInfo.getAuthFinishFlag() == 1) {
            TdLogUtil.w(TAG, "transmitDataToClient mIsBind:" + mIsBind);
            if (mIsBind) {
                hiChainClient.authDeviceToClient();
            }
        }
        if (hichainInfo.getAuthFinishFlag() == 2) {
            hiChainClient.transmitDataToClient(hichainInfo);
        }
        if (hiChain3Type == 1 && hichainInfo.getAuthFinishFlag() == 0) {
            // The latch is prepared before processData so the onTransmit reply can release it; the
            // caller then waits up to 10 seconds for that reply to be sent.
            initTransmitLock();
            long requestId = hichainInfo.getRequestId();
            TdLogUtil.w(TAG, "transmitDataToClient requestId:" + requestId);
            mHiChain3GroupManager.processData(requestId, hichainInfo.getHiChainData());
            waitHiChain();
        }
        if (hiChain3Type == 2 && hichainInfo.getAuthFinishFlag() == 0) {
            hiChainClient.transmitDataToClient(hichainInfo);
        }
    }

    /**
     * transmitDataToService
     *
     * @param requestId requestId
     * @param data      data
     */
    public void transmitDataToService(long requestId, byte[] data) {
        // Frames outgoing data as type 1 and sends it through the sender set by openHiChainAuth,
        // then releases waitHiChain after the send call returns, whatever its outcome.
        TdLogUtil.w(TAG, "transmit data， phone to device");
        mHiChain3Type = 1;
        btDeviceCommand = transmitData(data, (byte) 1, requestId);
        TdLogUtil.w(TAG, "mContext:" + mContext + "btType:" + btType + "btDevice" + btDevice + "btDeviceStateCallBack:" + btDeviceStateCallBack);
        deviceSendCommandUtil.sendBTDeviceData(btDeviceCommand);
        releaseTransmitLock();
    }

    public final void waitConnect() {
        TdLogUtil.w(TAG, "waitConnect: start");
        // Copied to a local because releaseLock may null the field from the callback during the
        // wait.
        CountDownLatch connectLatch = mConnectLatch;
        if (connectLatch == null) {
            TdLogUtil.w(TAG, "mConnectLatch is invalid.");
            return;
        }
        try {
            // await returns true when released and false after 2 seconds; only false or an
            // interrupt clears the flag, while a release keeps whatever the callback set.
            boolean isTimeout = connectLatch.await(WAIT_CONNECT_TIME, TimeUnit.SECONDS);
            if (!isTimeout) {
                TdLogUtil.w(TAG, "connect deviceAuthService timeout");
                setIsConnectFlag(false);
            }
        } catch (InterruptedException e) {
            TdLogUtil.w(TAG, "waitConnect: InterruptedException");
            setIsConnectFlag(false);
        }
        TdLogUtil.w(TAG, "waitConnect: end");
    }

    /**
     * Same timed wait on the delete latch, also bounded by WAIT_CONNECT_TIME; a timeout clears the
     * flag, which createHiChainGroup resets anyway before its lookup.
     */
    public final void waitDelGroup() {
        TdLogUtil.i(TAG, "waitDelGroup: start");
        if (mDelGroupLatch == null) {
            TdLogUtil.w(TAG, "waitDelGroup is invalid.");
            return;
        }
        try {
            boolean isTimeout = mDelGroupLatch.await(WAIT_CONNECT_TIME, TimeUnit.SECONDS);
            if (!isTimeout) {
                TdLogUtil.w(TAG, "waitDelGroup deviceAuthService timeout");
                setIsConnectFlag(false);
            }
        } catch (InterruptedException e) {
            TdLogUtil.e(TAG, "waitDelGroup: InterruptedException");
            setIsConnectFlag(false);
        }
        TdLogUtil.i(TAG, "waitDelGroup: end");
    }

    /**
     * Set true by onFinish code 2 and cleared by the constructor, connectHiChainService and
     * addMemberToGroup; transmitDataToClient checks it before authenticating a device.
     */
    public boolean mIsBind;

    /**
     * Waits up to 10 seconds for releaseTransmitLock; a timeout or interrupt is only logged and
     * changes no state.
     */
    public final void waitHiChain() {
        TdLogUtil.w(TAG, "waitHiChain: start");
        CountDownLatch asyncLatch = mAsyncLatch;
        if (asyncLatch == null) {
            TdLogUtil.w(TAG, "mAsyncLatch is invalid.");
            return;
        }
        try {
            boolean isTimeout = asyncLatch.await(WAIT_HICHAIN_TIME, TimeUnit.SECONDS);
            if (!isTimeout) {
                TdLogUtil.w(TAG, "await timeout, hiChain failed");
            }
        } catch (InterruptedException e) {
            TdLogUtil.w(TAG, "waitHiChain: InterruptedException");
        }
        TdLogUtil.w(TAG, "waitHiChain: end");
    }

    public abstract static class InstanceHolder {
        public static HiChain3GroupManager instance = new HiChain3GroupManager();
    }

    /**
     * Passes service results to the outer instance: group ids and bind state through fields,
     * waiters through the latches, outgoing data through transmitDataToService.
     */
    public class GroupManagerCallBack implements DeviceAuthCallback {
        private GroupManagerCallBack() {
        }

        /**
         * Returns an empty string for every request, whatever its code or parameters.
         */
        public String onRequest(long reqId, int opCode, String authParams) {
            return "";
        }

        public void onFinish(long reqId, int opCode, String authReturn) {
            TdLogUtil.w(TAG, "onFinish: (requestId: " + reqId + ", operationCode: " + opCode + ", returnData: " + authReturn + ")");
            // Code 0 carries a group id as JSON, which becomes mGroupId, marks the connection and
            // wakes waitConnect; a parse failure leaves the waiter to time out.
            if (opCode == TYPE_DISMISS_GROUP) {
                try {
                    JSONObject groupInfo = new JSONObject(authReturn);
                    mGroupId = groupInfo.getString("groupId");
                    getInstance().setIsConnectFlag(true);
                    getInstance().releaseLock();
                } catch (JSONException e) {
                    TdLogUtil.e(TAG, "parse groupId failed JSONException");
                }
            } else if (opCode != TYPE_ADD_GROUP) {
                TdLogUtil.w(TAG, "onFinish default");
            } else {
                // Lets transmitDataToClient authenticate the device on the next message with
                // finish flag 1.
                mIsBind = true;
            }
        }

        public void onError(long reqId, int opCode, int errCode, String errorReturn) {
            TdLogUtil.w(TAG, "onError: (requestId: " + reqId + ", operationCode: " + opCode + ", errorCode: " + errCode + ", errorReturn:" + errorReturn + ")");
            // Any error, whatever its operation code, wakes waitConnect early; the connect flag
            // keeps its current value.
            getInstance().releaseLock();
        }

        public void onSessionKeyReturned(long requestId, byte[] sessionKey) {
            // Only the key length is logged; the key itself is not stored here.
            TdLogUtil.w(TAG, "onSessionKeyReturned: (requestId: " + requestId + ", key length: " + sessionKey.length + ")");
        }

        public boolean onTransmit(long requestId, byte[] data) {
            TdLogUtil.w(TAG, "HiChain3GroupManager_data:" + new String(data));
            TdLogUtil.w(TAG, "onDataTransmit requestId start,requestId: " + requestId + "data" + data);
            // Hands a copy of the data to transmitDataToService, which sends it to the device and
            // releases waitHiChain; the method always reports true.
            transmitDataToService(requestId, data.clone());
            return true;
        }
    }
}
