/*
 * Receives data from the device through an AIDL callback stub and passes it to waiting callbacks.
 * Each non-empty packet is first given to the Bluetooth test callback. Packets whose first byte is
 * 1 are command replies: command type 2 is decoded into a map from service ID to support flag, and
 * the oldest callback queued for that command type gets the map or the raw bytes. Other packets,
 * and string data keyed by model, go to a per-service callback from ServiceCallback. Capability
 * replies take the oldest service-ID array from the shared mServiceIds queue, so arrays must be
 * queued in the same order the queries are sent.
 */
package com.altania.tddeviceconfigmgr;

import android.content.Context;
import android.os.RemoteException;

import com.altania.tdbasemgr.IBaseResponseCallback;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.IDeviceStateAIDLCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 此类主要用于处理设备上报的数据并分发回调
 */

public class TdDeviceStateHelper {
    // 生成TdDeviceStateHelper类的静态变量
    public static TdDeviceStateHelper mInstance;

    // 上下文
    public Context mContext;

    // TdDeviceConfigManager类
    public TdDeviceConfigManager mTdDeviceConfigManager;

    // 所需要的对象锁
    public static final Object LOCK = new Object();

    /**
     * 回调分发锁
     */
    public static final Object LOCK_OBJECT = new Object();
    /**
     * Guards mServiceIds, which is static and shared by every caller.
     */
    public static final Object SERVICE_ID_LOCK = new Object();

    /**
     * FIFO of service-ID arrays, one per pending capability query. Each array gives the service
     * IDs, in order, that the reply's support bytes refer to.
     */
    public static List<int[]> mServiceIds = new ArrayList<int[]>(16);

    /**
     * 设备状态 AIDL 回调
     */
    public IDeviceStateAIDLCallback.Stub mDeviceStateAidlCallback = new IDeviceStateAIDLCallback.Stub() {
        @Override
        public void onDataReceived(DeviceInfo deviceInfo, int model, byte[] data) throws RemoteException {
            // Empty packets are dropped before any dispatch, so the test callback never receives
            // them either.
            if (null == data || data.length <= 0) {
                TdLogUtil.i("TdDeviceStateHelper", "onDataReceived() Received data is null");
                return;
            }
            if (null == deviceInfo) {
                TdLogUtil.i("TdDeviceStateHelper", "onDataReceived() Received deviceInfo is null");
                return;
            }
            TdLogUtil.d("TdDeviceStateHelper", "SDK onReceived009:" + data[0] + "-");
            // 蓝牙接口测试回调
            requestBluetoothInterfaceTest(data);
            String deviceId = deviceInfo.getDeviceIdentify();
            int productId = deviceInfo.getProductType();
            // First byte 1 marks a command reply handled by command type. Any other first byte is
            // taken as the service ID for ServiceCallback.
            if (data[0] == 1) {
                handleResult(deviceId, productId, data);
            } else {
                // Dispatch runs under LOCK_OBJECT, the same lock sendCallback holds, so only one
                // callback delivery runs at a time.
                synchronized (LOCK_OBJECT) {
                    IBaseResponseCallback indicationResponseCallback = ServiceCallback.getServiceCallback(data[0]);
                    if (null != indicationResponseCallback) {
                        // modelId， 设备返回的buffer [Data]
                        indicationResponseCallback.onResponse(0, data);
                    } else {
                        TdLogUtil.d("TdDeviceStateHelper", "onDataReceived() callback is null");
                    }
                }
            }
        }

        private void requestBluetoothInterfaceTest(byte[] objj) {
            IBaseResponseCallback blueCallback = ServiceCallback.getBluetoothInterfaceTestCallback();
            if (null != blueCallback) {
                TdLogUtil.i("TdDeviceStateHelper", "requestBluetoothInterfaceTest request success");
                blueCallback.onResponse(0, objj);
            } else {
                TdLogUtil.w("TdDeviceStateHelper", "requestBluetoothInterfaceTest callback is null");
            }
        }

        @Override
        public void onDatasReceived(DeviceInfo deviceInfo, int model, String data) {
            TdLogUtil.i("TdDeviceStateHelper", "onDatasReceived() Received model = " + model + "data " + data);
            synchronized (LOCK_OBJECT) {
                // String data is routed by the model argument, not by a payload byte, and it is
                // dropped without a log when no callback is registered.
                IBaseResponseCallback indicationResponseCallback = ServiceCallback.getServiceCallback(model);
                if (null != indicationResponseCallback) {
                    indicationResponseCallback.onResponse(0, data);
                }
            }
        }

        @Override
        public void onAckReceived(DeviceInfo deviceInfo, int model, byte[] data) throws RemoteException {
        }
    };

    /**
     * 构造函数
     *
     * @param context                上下文
     * @param tdDeviceConfigManager TdDeviceConfigManager
     */
    public TdDeviceStateHelper(Context context, TdDeviceConfigManager tdDeviceConfigManager) {
        super();
        mContext = context;
        mTdDeviceConfigManager = tdDeviceConfigManager;
    }

    /**
     * 单例模式
     *
     * @param cmgr mTdDeviceConfigManager句柄
     * @return 单例TdDeviceStateHelper对象
     */
    public static TdDeviceStateHelper getInstance(TdDeviceConfigManager cmgr) {
        // Only the first call's cmgr is stored, and later calls return the existing instance
        // whatever they pass.
        synchronized (LOCK) {
            if (null == mInstance) {
                mInstance = new TdDeviceStateHelper(BaseApplication.getContext(), cmgr);
            }
            return mInstance;
        }
    }

    public IDeviceStateAIDLCallback.Stub getDeviceStateAidlCallback() {
        return mDeviceStateAidlCallback;
    }

    public final void handleResult(String deviceId, int productId, byte[] data) {
        // At least two bytes are needed, because byte 1 is the command type that selects both
        // parsing and the callback list.
        if (data.length < 2) {
            TdLogUtil.w("TdDeviceStateHelper", "handleResult data length is " + data.length);
            return;
        }
        int cmdtype = data[1];
        TdLogUtil.d("TdDeviceStateHelper", "handleResult commandType is " + cmdtype + " id " + deviceId);

        Object parsedResult = null;
        // Type 3 is routed into handlerCapabilityResult but only type 2 is parsed. Type 3
        // therefore gets a null parsedResult, and the raw data is delivered instead.
        if ((cmdtype == 3)
                || (cmdtype == 2)) {
            parsedResult = handlerCapabilityResult(cmdtype, data);
        }

        // For command type 2 parsedResult is always a non-null map, even an empty one, so those
        // callbacks never receive raw bytes.
        sendCallback(parsedResult, deviceId, data);
    }

    /**
     * 处理能力查询结果
     *
     * @param type cmdType
     * @param data 返回
     * @return parsedResult
     */
    public final Object handlerCapabilityResult(int type, byte[] data) {
        Object parsedResult = null;
        TdLogUtil.i("TdDeviceStateHelper", "handlerCapabilityResult() in type " + type);

        switch (type) {
            case 2:
                parsedResult = handleServiceAbility(data);
                break;
            default:
                TdLogUtil.w("TdDeviceStateHelper", "handlerCapabilityResult default type= " + type);
                break;
        }
        return parsedResult;
    }

    public final Object handleServiceAbility(byte[] data) {
        TdLogUtil.i("TdDeviceStateHelper", "handleServiceAbility() in");

        //  len elementsNumber 2位数占2位所以等于4
        int serviceAbilityLength = data.length > 4 ? data.length - 4 : 0;
        byte[] serviceAbilityBytes = new byte[serviceAbilityLength];
        if (serviceAbilityLength > 0) {
            System.arraycopy(data, 4, serviceAbilityBytes, 0, serviceAbilityBytes.length);
        }

        Map<Integer, Boolean> map = new HashMap<Integer, Boolean>(16);
        int[] sendServiceIdArray = null;
        synchronized (SERVICE_ID_LOCK) {
            if (mServiceIds.size() != 0) {
                // 取出并删除第一个元素
                sendServiceIdArray = mServiceIds.remove(0);
            }
        }

        if (null != sendServiceIdArray) {
            // Pairs bytes and IDs by position up to the shorter length. For example, IDs {5, 7}
            // with bytes {1, 0, 1} give {5=true, 7=false}, and the third byte is ignored. Without
            // a queued array the map stays empty.
            for (int i = 0; i < serviceAbilityBytes.length && i < sendServiceIdArray.length; i++) {
                boolean isSupport = serviceAbilityBytes[i] == 0 ? false : true;
                map.put(sendServiceIdArray[i], isSupport);
            }
        }

        return map;
    }

    /**
     * A non-null parsedResult is delivered in place of the raw bytes. Either way, only the oldest callback
     * for this command type is answered and then dequeued.
     */
    public final void sendCallback(Object parsedResult, String deviceId, byte[] data) {
        TdLogUtil.i("TdDeviceStateHelper", "sendCallback in ");
        synchronized (LOCK_OBJECT) {
            // A null or empty list means the reply is dropped silently. Removing from the returned
            // list is what moves its queue forward for the next reply.
            List<IBaseResponseCallback> callbackList = CommandCallback.getCommandCallback(data[1]);
            if (null != callbackList) {
                if (null != parsedResult && callbackList.size() != 0) {
                    callbackList.get(0).onResponse(0, parsedResult);
                    callbackList.remove(0);
                } else {
                    if (callbackList.size() != 0) {
                        callbackList.get(0).onResponse(0, data);
                        callbackList.remove(0);
                    }
                }
            }
        }
    }
}
