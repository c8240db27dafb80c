/*
 * Runs the client side of a device-authentication exchange through DeviceAuthManager and relays
 * its messages to a Bluetooth device as framed commands. authDeviceToClient starts authentication
 * and then blocks the calling thread on a one-shot latch. The AuthCallback's onTransmit wraps each
 * outgoing message as a service 1, command 40 TLV command, sends it and releases the latch;
 * onError also releases it. Device replies enter through transmitDataToClient, which feeds them
 * back to the manager until onFinish marks the client bound. After that, a finish flag of 2
 * reports the device as connected through the static state callback. The class also builds a
 * time-sync command.
 */
package com.altania.tdbtsdk.hichain;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ohos.security.deviceauth.sdk.DeviceAuthCallback;
import ohos.security.deviceauth.sdk.DeviceAuthManager;

import org.json.JSONException;
import org.json.JSONObject;

public class HiChain3Client {
    private static final String TAG = "HiChain3Client";

    private static final String SERVER_PKG_NAME = "com.huawei.health";

    public static final Object lockmReConnectDeviceInfo = new Object();

    public DeviceAuthManager mHiChain3AuthManager;

    public String mCurrentSessionKey;

    public BTDeviceSendCommandUtil deviceSendCommandUtil;

    public BTDeviceCommand btDeviceCommand = null;

    public BLEReconnectManager mBLEReconnectManager = new BLEReconnectManager();

    public List mBTDeviceCommandList = new ArrayList();

    /**
     * False after construction and after each authDevice call, and set to true only by onFinish;
     * it decides whether transmitDataToClient passes device data on to the manager or checks the
     * finish flag.
     */
    public boolean mIsBind;

    public AuthCallback mDeviceAuthCallback;

    /**
     * One-shot latch the caller waits on while an authentication step runs; initLock creates it,
     * and releaseLock counts it down and clears it, usually from a callback thread.
     */
    public CountDownLatch mAsyncLatch;

    /**
     * The type byte, request id and payload of the most recent frame built by transmitData; each
     * new frame overwrites them.
     */
    public byte mHiChain3Type;

    public long mHiChain3RequestId;

    public ByteBuffer mTransmitData;

    public BTDeviceMgrUtil mBTDeviceMgrUtil = null;

    public static Map mDeviceMgrMap = new HashMap();

    public IBTDeviceStateCallback mBTDeviceStateClientCallback = null;

    public boolean mIsHiChainOn = false;

    public String mGroupId;

    public static Context mContext;

    /**
     * These statics set the target used by transmitDataToService and the device reported as
     * connected, so their setters must run before any authentication traffic.
     */
    public static int btType;
    public static BluetoothDevice btDevice;

    public static DeviceInfo btDeviceInfo;

    public static IBTDeviceStateCallback btDeviceStateCallBack;

    public static void setMContext(Context mContext) {
        HiChain3Client.mContext = mContext;
    }

    public Handler mSendHandler = null;

    /**
     * Starts the auth service with the application context and the phone's UDID; the callback is
     * created once and reused for every request.
     */
    public HiChain3Client(String pkgName, String groupId) {
        mGroupId = groupId;
        mHiChain3AuthManager = DeviceAuthManager.getInstance();
        mHiChain3AuthManager.initService(BaseApplication.getContext(), CommonUtil.getPhoneUdid(BaseApplication.getContext()));

        mDeviceAuthCallback = new AuthCallback();
        mIsBind = false;
    }

    // 设置设备时间命令
    public static BTDeviceCommand setBTDeviceGATTTime() {
        // Payload bytes in order: 01 05, then TLV type 1 of length 4 holding the big-endian epoch
        // seconds, then TLV type 2 of length 2 holding the time-zone offset.
        BTDeviceCommand btDeviceCommand = new BTDeviceCommand();

        StringBuilder deviceCommand = new StringBuilder();

        // ServiceID 1byte
        deviceCommand.append(HEXUtils.intToHex(1));
        // CommandID 1byte
        deviceCommand.append(HEXUtils.intToHex(5));

        // TYPE 1byte 固定为1
        deviceCommand.append(HEXUtils.intToHex(1));
        // LENGTH 1byte 固定为4，表示时间戳占4个字节
        deviceCommand.append(HEXUtils.intToHex(4));
        // VALUE 4byte 时间戳，s级别
        TimeZone TZutil = TimeZone.getDefault();
        // Seconds since the epoch, narrowed to an int so that four bytes carry it.
        int ts = (int) (System.currentTimeMillis() / 1000);
        // Sends the most significant byte first; the lower three bytes are masked to 0..255.
        deviceCommand.append(HEXUtils.intToHex(ts >> 24)).append(HEXUtils.intToHex(ts >> 16 & 0xFF))
                .append(HEXUtils.intToHex(ts >> 8 & 0xFF)).append(HEXUtils.intToHex(ts & 0xFF));

        // TYPE 1byte 固定为2
        deviceCommand.append(HEXUtils.intToHex(2));
        // LENGTH 1byte 固定为2，表示时区偏移值占2个字节
        deviceCommand.append(HEXUtils.intToHex(2));

        // 计算小时偏移值
        int TimeZoneHour = TZutil.getRawOffset() / 3600 / 1000;

        // 检查夏令时并设置偏移值
        if (TZutil.inDaylightTime(new Date())) {
            // 如果是夏令时，则小时偏移值加上夏令时偏移量
            TimeZoneHour += (TZutil.getDSTSavings()) / 3600 / 1000;
        }

        // 格式化分钟偏移值，负的小时偏移用最高位标记
        int timeZoneMin = Math.abs(TZutil.getRawOffset() / 3600 % 1000) * 60 / 1000;
        // West of UTC, the high bit marks the sign: UTC-5 gives an hour of -5, which is stored as
        // 5 + 128 = 133 (0x85).
        if (TimeZoneHour < 0) {
            TimeZoneHour = Math.abs(TimeZoneHour);
            TimeZoneHour += 128;
        }
        // The hour goes in the high byte and the minutes in the low byte: UTC+5:30 has a raw
        // offset of 19,800,000 ms, which gives hour 5 and minutes (5500 % 1000) * 60 / 1000 = 30,
        // so the value is 0x051E; UTC+8 gives 0x0800.
        int timeZoneOffset = (TimeZoneHour << 8) + timeZoneMin;

        // VALUE 2byte 时区偏移值
        deviceCommand.append(HEXUtils.intToHex(timeZoneOffset >> 8))
                .append(HEXUtils.intToHex(timeZoneOffset & 0xFF));

        byte[] data = HEXUtils.hexToBytes(deviceCommand.toString());
        btDeviceCommand.setDataLen(data.length);
        btDeviceCommand.setDataContent(data);

        btDeviceCommand.setPriority(1);
        btDeviceCommand.setNeedAck(true);
        btDeviceCommand.setServiceID(1);
        btDeviceCommand.setCommandID(5);

        return btDeviceCommand;
    }


    public static void setBtDeviceStateCallBack(IBTDeviceStateCallback btDeviceStateCallBack) {
        HiChain3Client.btDeviceStateCallBack = btDeviceStateCallBack;
    }

    public static void setBtType(int btType) {
        HiChain3Client.btType = btType;
    }

    public static void setBtDeviceInfo(DeviceInfo btDeviceInfo) {
        HiChain3Client.btDeviceInfo = btDeviceInfo;
    }

    public static void setBtDevice(BluetoothDevice btDevice) {
        HiChain3Client.btDevice = btDevice;
    }

    public boolean isHiChain3On() {
        return mIsHiChainOn;
    }

    public void setIsHiChain3On(boolean flag) {
        mIsHiChainOn = flag;
    }

    public void setCurrentSessionKey(String key) {
        mCurrentSessionKey = key;
    }

    public String getCurrentSessionKey() {
        return mCurrentSessionKey;
    }

    /**
     * Blocks for up to 10 seconds, until a callback releases the latch or the wait times out.
     */
    public void authDeviceToClient() {
        setIsHiChain3On(true);

        initLock();
        authDevice();
        waitHiChain();
    }

    /**
     * Before binding, the device's auth message goes to the manager under its request id and the
     * call waits for the next callback; after binding, only the finish flag is checked.
     */
    public void transmitDataToClient(HiChainInfo data) {
        TdLogUtil.w(TAG, "transmit data, device to phone");

        initLock();
        if (!mIsBind) {
            TdLogUtil.w(TAG, "transmitDataToClient authDevice");
            long requestResult = data.getRequestId();
            TdLogUtil.w(TAG, "transmit data, device to phone,requestId:" + requestResult);
            mHiChain3AuthManager.processData(requestResult, data.getHiChainData(), mDeviceAuthCallback);

            waitHiChain();
            return;
        }
        TdLogUtil.w(TAG, "transmitDataToClient finish");
        // A flag of 2 reports connection state 2 for the stored device info through the static
        // callback, which must be set beforehand.
        if (data.getAuthFinishFlag() == 2) {
            TdLogUtil.w(TAG, "Set Reconnect device identify = " + btDeviceInfo.getDeviceIdentify());
            TdLogUtil.w(TAG, "altania btDeviceStateCallBack is null ? " + (btDeviceStateCallBack == null));
            btDeviceStateCallBack.onDeviceConnectionStateChanged(btDeviceInfo, 2);
            TdLogUtil.w(TAG, "auth success, start 5.1.7");

        } else {
            TdLogUtil.w(TAG, "no reply finish");
        }
    }

    /**
     * Clearing the field after the countdown lets the next initLock create a fresh latch, because
     * a latch cannot be reset.
     */
    public void releaseLock() {
        TdLogUtil.w(TAG, "releaseLock start");
        if (null == mAsyncLatch) {
            TdLogUtil.w(TAG, "releaseLock mAsyLatch is null");
        } else {
            TdLogUtil.w(TAG, "releaseLock countdown");
            mAsyncLatch.countDown();
            mAsyncLatch = null;
        }
        TdLogUtil.w(TAG, "releaseLock end");
    }

    /**
     * Keeps a latch that is still pending rather than replacing it, so a thread already waiting on
     * it is not stranded.
     */
    public final void initLock() {
        if (null != mAsyncLatch) {
            return;
        }
        mAsyncLatch = new CountDownLatch(1);
    }

    public final void waitHiChain() {
        TdLogUtil.w(TAG, "waitHiChain: start");
        // Reads the field into a local because the callback may clear it concurrently; if the
        // callback already released it during authDevice, the field is null and this returns at
        // once.
        CountDownLatch latch = mAsyncLatch;
        if (null == latch) {
            TdLogUtil.w(TAG, "mAsyncLatch is invalid.");
            return;
        }
        try {
            // On a timeout or an interrupt, the failure is only logged and the caller continues.
            boolean result = latch.await(10, TimeUnit.SECONDS);

            if (!result) {
                TdLogUtil.w(TAG, "await timeout, hiChain failed");
            }
        } catch (InterruptedException e) {
            TdLogUtil.w(TAG, "waitHiChain: InterruptedException");
        }
        TdLogUtil.w(TAG, "waitHiChain: end");
    }


    // 数据透传接口
    public void transmitDataToService(long requestId, byte[] data) {
        // Wraps the manager's outgoing message as a type-2 frame, sends it to the device chosen by
        // the static btType and btDevice, then releases the waiting caller.
        TdLogUtil.w(TAG, "transmit data， phone to device");

        // 构建bleCommand指令，透传给设备
        mHiChain3Type = 2;
        BTDeviceCommand cmd = transmitData(data, (byte) 2, requestId);
        btDeviceCommand = cmd;
        deviceSendCommandUtil = BTSDKApi.getBTSDKAPiInstance(mContext).getBtDeviceInstance(btType, null, null, btDevice);
        deviceSendCommandUtil.sendBTDeviceData(cmd);
        releaseLock();
    }

    /**
     * Frame layout: 01 28 header, TLV 01 holding the payload with its encoded length, TLV 02 01
     * holding the type byte, and TLV 03 holding the length and the uint64 hex bytes of the request
     * id.
     */
    public BTDeviceCommand transmitData(byte[] data, byte type, long requestId) {
        mTransmitData = ByteBuffer.wrap(data);
        mHiChain3Type = type;
        mHiChain3RequestId = requestId;
        byte[] dataLengthBuf = HEXUtils.hexToBytes(HEXUtils.getTotalLengthHex(mTransmitData.capacity()));
        String requestIdHex = HEXUtils.int2Uint64Hex(mHiChain3RequestId);
        byte[] requestId256 = HEXUtils.hexToBytes(requestIdHex);
        // The fixed 3 covers the header and the payload tag; the 5 covers 02 01 type 03 and a
        // one-byte request-id length, so a longer length encoding would overflow the buffer.
        ByteBuffer commandByteBuffer = ByteBuffer.allocate(3 + dataLengthBuf.length + mTransmitData.capacity() + 5 + requestId256.length);
        // Counts the request id's bytes as half its hex digit count.
        String total32 = HEXUtils.getTotalLengthHex(requestIdHex.length() / 2);
        commandByteBuffer.put((byte) 0x01).put((byte) 0x28);// 服务id， 命令字
        commandByteBuffer.put((byte) 0x01).put(dataLengthBuf).put(mTransmitData);// 透传数据以tlv形式携带
        commandByteBuffer.put((byte) 0x02).put((byte) 0x01)
                .put(mHiChain3Type);// 1字节的类型
        commandByteBuffer.put((byte) 0x03)
                .put(HEXUtils.hexToBytes(total32))
                .put(requestId256);
        TdLogUtil.w(TAG, "commandHex is " + commandByteBuffer);
        BTDeviceCommand btDeviceCommand = new BTDeviceCommand();
        // The backing array is the full allocated size, so the command length equals the
        // allocation.
        btDeviceCommand.setDataLen(commandByteBuffer.array().length);
        btDeviceCommand.setDataContent(commandByteBuffer.array());
        btDeviceCommand.setServiceID(1);
        btDeviceCommand.setCommandID(40);
        return btDeviceCommand;
    }

    public final void authDevice() {
        mIsBind = false;

        // 发起绑定流程
        JSONObject authParams = new JSONObject();
        try {
            authParams.put("peerConnDeviceId", HiChainCommandUtil.getPeerConnDeviceId());
            authParams.put("isClient", true);
            authParams.put("groupId", mGroupId);
            authParams.put("servicePkgName", SERVER_PKG_NAME);
        } catch (JSONException e) {
            TdLogUtil.w(TAG, "authDevice failed JSONException");
        }
        // Uses the current millisecond time as the request id, and the callbacks receive it back.
        long authRequestId = System.currentTimeMillis();
        // Starts the service again before each request, as the constructor also does.
        mHiChain3AuthManager.initService(BaseApplication.getContext(), CommonUtil.getPhoneUdid(BaseApplication.getContext()));// HiChainService init
        int authResult = mHiChain3AuthManager.authDevice(authRequestId, authParams.toString(), mDeviceAuthCallback);
        TdLogUtil.w(TAG, "authDevice result: " + authResult + ",json:" + authParams.toString() + ",authRequestId:" + authRequestId);
    }

    /**
     * Invoked by the auth manager. onTransmit and onError release the waiting caller, and onFinish
     * stores the session key and marks the client bound.
     */
    public class AuthCallback implements DeviceAuthCallback {
        @Override
        public void onError(long requestId, int operationCode, int errorCode, String errorReturn) {
            // 绑定错误回调
            TdLogUtil.w("AuthCallback", "onError: "
                    + "(requestId: " + requestId
                    + ", operationCode: " + operationCode
                    + ", errorCode: " + errorCode
                    + ", errorReturn:" + errorReturn + ")");
            releaseLock();
        }

        @Override
        public void onFinish(long requestId, int operationCode, String returnData) {
            // 绑定成功回调
            try {
                JSONObject returnJson = new JSONObject(returnData);
                // getString throws if the key is absent, so in that case the stored session key is
                // left unchanged, though the client is still marked bound.
                String sessionKeyRet = returnJson.getString("sessionKey");
                if (null == sessionKeyRet || 0 == sessionKeyRet.length()) {
                    TdLogUtil.e("AuthCallback", "onSessionKeyReturned sessionKey is empty");
                }

                setCurrentSessionKey(sessionKeyRet);

            } catch (JSONException e) {
                TdLogUtil.w("AuthCallback", "parse groupId failed JSONException");
            }
            TdLogUtil.w("AuthCallback", "onFinish: "
                    + "(requestId: " + requestId
                    + ", operationCode: " + operationCode + ")");
            mIsBind = true;
        }

        @Override
        public String onRequest(long requestId, int operationCode, String requestParams) {
            // 绑定过程回调，返回空参数
            JSONObject returnParams = new JSONObject();
            // Always answers with an empty JSON object, "{}".
            return returnParams.toString();
        }

        @Override
        public boolean onTransmit(long requestId, byte[] data) {
            // 数据透传接口
            TdLogUtil.w("AuthCallback", "HiChain3Client_data" + new String(data));
            TdLogUtil.w("AuthCallback", "onDataTransmit requestId start,"
                    + "requestId: " + requestId
                    + ", data" + data);

            // Passes a copy, so the command wraps its own array rather than the one handed in by
            // the manager; it always reports success.
            transmitDataToService(requestId, data.clone());
            return true;
        }

        @Override
        public void onSessionKeyReturned(long requestId, byte[] sessionKey) {
            TdLogUtil.w("AuthCallback", "onSessionKeyReturned: "
                    + "(requestId: " + requestId
                    + ", key length: " + sessionKey.length + ")");
        }
    }

}
