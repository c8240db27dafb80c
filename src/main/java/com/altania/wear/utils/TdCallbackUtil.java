/*
 * Keeps a static registry of response callbacks, keyed by TdCallbackKey, with a timeout for each
 * key that runs on a handler thread started on first use. Callers register callbacks through
 * cacheCallbackToMap, which also starts a 20-second timeout for the key. Incoming results go
 * through onResponseBaseCommonCallback, which invokes the queued callbacks, may remove them, and
 * cancels the timeout. If the timeout fires first, the handler delivers code 9001 to every
 * callback for that key and removes them. preHandleDataTlvFather validates received bytes and
 * parses them into TLVs, and on timeout or parse failure it reports an error through the same
 * registry.
 */
package com.altania.wear.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.constants.ErrorConstants;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.datatypes.TLVFather;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;
import com.altania.wear.TdCallbackKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class TdCallbackUtil {
    // 日志标签
    private static final String TAG = "TdCallbackUtil";

    // 回调映射关系
    public static final Map<TdCallbackKey, List<IBaseCommonCallback>> sOutCallbackMap = new HashMap<>(16);

    /**
     * Counts consecutive rejections of unique registrations for a key. A successful registration
     * removes the key's entry, and checkBusyTimes resets it to 0 after three rejections.
     */
    public static final Map<TdCallbackKey, Integer> sKeyBusyTimesMap = new HashMap<>(16);

    /**
     * Created only through getHandler; other code should call getHandler rather than read this
     * field, which stays null until then.
     */
    public static TdTimeOutHandler sHandler;

    // ==========回调相关=============
    public static void cancelTimeOut(TdCallbackKey key) {
        TdLogUtil.i(TAG, "cancelTimeOut ", key);
        if (key != null) {
            // Uses the same hashCode value that startTimeOut stores in Message.what, so
            // removeMessages finds the pending timeout for this key.
            cancelTimeOut(key.hashCode());
        }
    }

    /**
     * @param deviceId address
     * @param receiveDataType receiveDataType
     * @param cmd cmd
     * @return TdCallbackKey
     */
    public static TdCallbackKey getCallbackKey(String deviceId, int receiveDataType, int cmd) {
        return new TdCallbackKey(deviceId, receiveDataType, cmd);
    }

    /**
     * 回调公共结果
     *
     * @param errCode 回调错误码
     * @param callback 回调函数
     * @return 回调是否返回Successful result
     */
    public static boolean onResponseBaseCommonCallback(int errCode, IBaseCommonCallback callback) {
        // The raw error code is first mapped to a (code, message) pair, and the callback receives
        // the mapped code, which need not equal errCode.
        Pair<Integer, String> codeAndMsg = ErrorConstants.getCodeAndMsgByErrCode(errCode);
        return onResponseBaseCommonCallback(codeAndMsg.first, codeAndMsg.second, callback);
    }

    public static void startTimeOut(TdCallbackKey key) {
        startTimeOut(key, 20000L);
    }

    public static TdCallbackKey getCallbackKey(String identify, int command, int commandId, String sessionId) {
        TdCallbackKey key = new TdCallbackKey(identify, command, commandId);
        key.setIndex(sessionId);
        TdLogUtil.d(TAG, "key", key);
        return key;
    }

    public static void startTimeOut(TdCallbackKey key, long timeOut) {
        //cancelOldTimeOut
        cancelTimeOut(key);

        Message msg = Message.obtain();
        msg.what = key.hashCode();
        msg.obj = key;
        // Because the delay is counted from this call, each restart gives every callback already
        // queued for the key a fresh full window.
        getHandler().sendMessageDelayed(msg, timeOut);
        TdLogUtil.d(TAG, "startTimeOut ", key, timeOut);
    }

    public static void cancelTimeOut(int what) {
        getHandler().removeMessages(what);
    }

    /**
     * 调用回调函数
     *
     * @param errCode 回调错误码
     * @param msgObj 回调描述
     * @param callback 回调函数
     * @return 回调函数不为null为true
     */
    public static boolean onResponseBaseCommonCallback(int errCode, String msgObj, IBaseCommonCallback callback) {
        if (callback != null) {
            TdLogUtil.i(TAG, "onResponseBaseCommonCallback " + errCode);
            TdLogUtil.d(TAG, "onResponseBaseCommonCallback " + msgObj);
            callback.onResponse(errCode, msgObj);
            return true;
        }

        TdLogUtil.w(TAG, "onResponseBaseCommonCallback is null", errCode);
        return false;
    }

    public static int onResponseBaseCommonCallback(int code, TdCallbackKey key) {
        // Sends the error text for the code, answers only the first queued callback, and removes
        // only that one.
        return onResponseBaseCommonCallback(code, null, key, true, true);
    }

    public static int onResponseBaseCommonCallback(int code, Object content, TdCallbackKey key) {
        // Answers every queued callback and then removes the whole key, because responseSingle is
        // false and isAsyncCallback is true.
        return onResponseBaseCommonCallback(code, content, key, true, false);
    }

    public static void onResponseBaseCommonCallback(int errCode, TdCallbackKey key, boolean isAsyncCallback,
        boolean responseSingle) {
        onResponseBaseCommonCallback(errCode, ErrorConstants.getBTErrMsgByCode(errCode), key, isAsyncCallback,
            responseSingle);
    }

    /**
     * @param errCode errCode
     * @param msgObj msgObj
     * @param key key
     * @param isAsyncCallback isAsyncCallback
     * @return return
     */
    public static int onResponseBaseCommonCallback(int errCode, String msgObj, TdCallbackKey key,
        boolean isAsyncCallback) {
        return onResponseBaseCommonCallback(errCode, msgObj, key, isAsyncCallback, false);
    }

    /**
     * @param errCode 错误码
     * @param content 回调内容
     * @param key callback key
     * @param isAsyncCallback 是否删除回调函数
     * @param responseSingle 是否只回调并删除第一个回调函数
     * @return 如果没有可用的回调函数，返回特定错误码，否则返回0
     */
    public static int onResponseBaseCommonCallback(int errCode, Object content, TdCallbackKey key, boolean isAsyncCallback,
                                                   boolean responseSingle) {
        if (key == null) {
            TdLogUtil.e(TAG, "callbackList or key  is null in processCallbackData.");
            // Returns 9000 for a null key, 0 when at least one callback answered, and 1 when no
            // entry exists or every entry was null.
            return 9000;
        }
        String desc;
        // The description falls back to the error text for the code when content is null or its
        // toString is empty, so callbacks never receive an empty message.
        if (content == null) {
            desc = ErrorConstants.getBTErrMsgByCode(errCode);
        } else {
            desc = content.toString();
            if (desc.isEmpty()) {
                desc = ErrorConstants.getBTErrMsgByCode(errCode);
            }
        }

        List<IBaseCommonCallback> callbackList = sOutCallbackMap.get(key);
        // With responseSingle set, the loop stops after the first element even if that element was
        // null, and in that case no callback is answered.
        if (callbackList != null && callbackList.size() > 0) {
            boolean hasResponse = false;
            Iterator<IBaseCommonCallback> iterator = callbackList.iterator();
            while (iterator.hasNext()) {
                IBaseCommonCallback tmpBaseCallbackObj = iterator.next();
                if (onResponseBaseCommonCallback(errCode, desc, tmpBaseCallbackObj)) {
                    hasResponse = true;
                    TdLogUtil.w(TAG, "response ", key, errCode);
                }

                if (responseSingle) {
                    break;
                }
            }
            if (isAsyncCallback) {
                // Removal happens even when no callback answered, so null entries are still
                // cleared from the registry.
                removeBaseCommonCallback(key, responseSingle);
            }

            // if had response
            if (hasResponse) {
                // The timeout is cancelled only after a real response that leaves no callback queued;
                // otherwise a pending timeout can still fire later.
                if (!(isAsyncCallback && responseSingle) || callbackList.isEmpty()) {
                    cancelTimeOut(key);
                }
                return 0;
            }
        }

        TdLogUtil.w(TAG, "not found callback ", key, errCode, "in processCallbackData");
        return 1;
    }

    /**
     * @param callbackIndex 回调时使用的索引
     * @param callback 回调对象
     * @param cacheFlag 添加回调标识：
     *            1：唯一回调；同一key已存在回调时拒绝添加
     *            2：替换回调；key只能有一个回调函数
     *            其他：追加回调；同一个key能有多个回调函数
     *
     * @return 返回0成功，否则失败
     */
    public static int cacheCallbackToMap(TdCallbackKey callbackIndex, IBaseCommonCallback callback, int cacheFlag) {
        if (callback == null) {
            TdLogUtil.w(TAG, "put to callback null", callbackIndex);
            return 1;
        }

        // Returns 0 when the callback is stored, 1 for a null callback, and 9003 when a unique
        // registration is refused.
        List<IBaseCommonCallback> callbackList = sOutCallbackMap.get(callbackIndex);

        if (cacheFlag == 1) {
            // 唯一回调逻辑，已存在回调则拒绝
            if (callbackList == null) {
                callbackList = new ArrayList<>(1);
            }
            if (callbackList.size() > 0) {
                // The refused callback is answered right away and is never stored. The callbacks
                // already queued and their timeout are left as they are.
                onResponseBaseCommonCallback(9003, callback);
                checkBusyTimes(callbackIndex, callback);
                return 9003;
            }
        } else if (cacheFlag == 2) {
            // 替换回调逻辑
            if (callbackList == null) {
                callbackList = new ArrayList<>(1);
            }
            // Clears the existing list in place, so the replaced callbacks are dropped without
            // being notified.
            callbackList.clear();
        } else {
            if (callbackList == null) {
                // Any flag other than 1 or 2, such as the 4 used by cacheMultCallbackToMap,
                // appends to the list.
                callbackList = new ArrayList<>(16);
            }
        }

        if (callbackList.add(callback)) {
            sOutCallbackMap.put(callbackIndex, callbackList);
            // A successful registration ends the run of rejections, so the busy counter starts
            // again from zero.
            sKeyBusyTimesMap.remove(callbackIndex);
            // 加入到回调队列中才开始计时
            startTimeOut(callbackIndex);

            return 0;
        } else {
            TdLogUtil.w(TAG, "put to callback list failed", callbackIndex);
            onResponseBaseCommonCallback(1004, callback);
            return 1;
        }
    }

    /**
     * 缓存多次回调中的某一个callback
     *
     * @param callbackIndex 回调时使用的索引
     * @param callback 回调对象
     * @return 返回0成功，否则失败
     */
    public static int cacheMultCallbackToMap(TdCallbackKey callbackIndex, IBaseCommonCallback callback) {
        return cacheCallbackToMap(callbackIndex, callback, 4);
    }

    public static int cacheRelpaceCallbackToMap(TdCallbackKey callbackIndex, IBaseCommonCallback callback) {
        return cacheCallbackToMap(callbackIndex, callback, 2);
    }

    public static int cacheSingleCallbackToMap(TdCallbackKey callbackIndex, IBaseCommonCallback callback) {
        return cacheCallbackToMap(callbackIndex, callback, 1);
    }

    /**
     * 连续被拒绝3次，就重新启动10秒的超时计时
     */
    public static void checkBusyTimes(TdCallbackKey callbackIndex, IBaseCommonCallback callback) {
        Integer busyTime = sKeyBusyTimesMap.get(callbackIndex);
        // For example, three refusals in a row count 1, 2 and 3. On the third, the key's timeout
        // is restarted at 10 seconds and the counter goes back to 0.
        busyTime = busyTime == null ? 0 : busyTime;
        busyTime++;

        sKeyBusyTimesMap.put(callbackIndex, busyTime);
        if (busyTime >= 3) {
            TdLogUtil.w(TAG, "response busy times over limit", callbackIndex);
            // Replaces whatever timeout is pending for the key, so the queued callback fails after
            // 10 seconds from now unless a response arrives first.
            startTimeOut(callbackIndex, 10000L);
            sKeyBusyTimesMap.put(callbackIndex, 0);
        }
    }

    public static void clearAllCallbackById(String address) {
        TdLogUtil.w(TAG, "clearAllCallbackById", address);
        // Matching keys are gathered first because each response call below removes entries from
        // sOutCallbackMap, and removing them during the keySet loop would throw
        // ConcurrentModificationException.
        List<TdCallbackKey> keyList = new ArrayList<>(sOutCallbackMap.size());
        for (TdCallbackKey key : sOutCallbackMap.keySet()) {
            if (key != null && key.getDeviceId().equalsIgnoreCase(address)) {
                keyList.add(key);
            }
        }
        for (TdCallbackKey key : keyList) {
            // Answers every callback under the key with 9998, removes the key, and cancels its
            // timeout once any callback has answered.
            onResponseBaseCommonCallback(9998, key, true, false);
        }
    }

    public static class TdTimeOutHandler extends Handler {
        public TdTimeOutHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int what = message.what;
            handleTimeOutMsg(message);
        }

        public final void handleTimeOutMsg(Message msg) {
            TdLogUtil.i(TAG, "handleTimeOutMsg ", msg.obj);
            if (msg.obj instanceof TdCallbackKey) {
                // Removes any other message still queued under the same what value before the
                // callbacks are notified.
                cancelTimeOut(msg.what);
                // Through the four-argument overload, responseSingle is false, so every callback
                // for the key receives 9001 and the key is removed from the registry.
                onResponseBaseCommonCallback(9001,
                    ErrorConstants.getBTErrMsgByCode(9001), (TdCallbackKey) msg.obj,
                    true);
            }
        }
    }

    /**
     * The worker thread is created lazily on first use; the check is synchronized, so only one
     * thread is ever started.
     */
    public static synchronized TdTimeOutHandler getHandler() {
        if (sHandler == null) {
            HandlerThread timeOutThread = new HandlerThread(TAG);
            timeOutThread.start();
            sHandler = new TdTimeOutHandler(timeOutThread.getLooper());
        }
        return sHandler;
    }

    /**
     * 统一处理连接断开关闭对应回调
     *
     * @param deviceInfo 连接信息
     */
    public static void onDeviceConnectionStateChanged(DeviceInfo deviceInfo) {
        TdLogUtil.i(TAG, "onDeviceConnectionStateChanged", deviceInfo);
        if (deviceInfo != null) {
            // Only state value 3 flushes callbacks. Every other state leaves them registered.
            if (deviceInfo.getDeviceConnectState() == 3) {
                clearAllCallbackById(deviceInfo.getDeviceIdentify());
            }
        }
    }

    /**
     * 手环的数据进行预处理
     */
    public static List preHandleData(TdCallbackKey callbackIndex, byte[] readBuf, boolean isAsyncCallBack) {
        TdLogUtil.i(TAG, "preHandleData");
        // This is never null, because every path in preHandleDataTlvFather returns a TLVFather,
        // which is empty on failure.
        return preHandleDataTlvFather(callbackIndex, readBuf, isAsyncCallBack).getTlvs();
    }

    /**
     * 手环的数据进行预处理
     *
     * @param callbackIndex 回调对象索引
     * @param readBuf 需要进行预处理的数据
     * @param isAsyncCallBack 当解析失败时，是否删除之前添加的回调函数
     * @return TLV父类
     */
    public static TLVFather preHandleDataTlvFather(TdCallbackKey callbackIndex, byte[] readBuf,
                                                   boolean isAsyncCallBack) {
        TdLogUtil.i(TAG, "preHandleDataTlvFather");
        TLVFather father = new TLVFather();

        if (callbackIndex == null) {
            TdLogUtil.e(TAG, "preHandleDataTlvFather callbackIndex or commandCallback is null.");
            return father;
        }

        // A null or too-short buffer returns an empty result without notifying any callback, so
        // the key's timeout keeps running.
        if (readBuf == null || readBuf.length < 4) {
            TdLogUtil.e(TAG, "received data is empty or receive data invalid.");
            return father;
        }

        // 判断是否超时
        if (TLVUtils.isTimeOut(readBuf)) {
            TdLogUtil.e(TAG, "receive data timeout.");
            // 超时调用失败回调
            onResponseBaseCommonCallback(9001, callbackIndex, isAsyncCallBack,
                false);
            return father;
        }

        String readData = HEXUtils.byteToHex(readBuf);
        TdLogUtil.d(TAG, "received data: ", readData);

        // Drops the first four characters of the hex string before TLV parsing. The length check
        // above ensures there are enough.
        String data = readData.substring(4);
        try {
            TLVUtils tlvUtils = new TLVUtils();
            father = tlvUtils.builderTlvList(data);
        } catch (Exception e) {
            TdLogUtil.e(TAG, "build tlv failed.");
            // 解析失败调用失败回调
            onResponseBaseCommonCallback(9002, callbackIndex, isAsyncCallBack,
                false);
            return father;
        }

        return father;
    }

    /**
     * 移除注册的回调
     */
    public static int removeBaseCommonCallback(TdCallbackKey key, boolean singleCallback) {
        TdLogUtil.d(TAG, "removeBaseCommonCallback", key);
        if (key == null) {
            TdLogUtil.e(TAG, "removeBaseCommonCallback is null");
            // Returns 0 for a null key, the same value as a successful removal.
            return 0;
        }

        if (singleCallback) {
            // 删除一个回调
            List<IBaseCommonCallback> lst = sOutCallbackMap.get(key);
            if (lst == null || lst.size() <= 0) {
                return 9000;
            }

            // Removes the oldest entry, which is the one the dispatcher answered first when it
            // stopped after a single callback.
            lst.remove(0);
            return 0;
        }

        if (sOutCallbackMap.remove(key) != null) {
            return 0;
        } else {
            return 9000;
        }
    }
}
