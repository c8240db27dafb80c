/*
 * Base for SDK managers: each instance registers its module id in process-wide static sets during
 * construction, gets a local broadcast manager, and can arm callback timeouts on a background
 * handler that is created when first needed. A caller arms a timeout with startCallbackTimeOut,
 * and the delayed message reaches handleBaseHandlerMsg on the handler thread. For code 1001 that
 * method answers the stored callback with 9001, unless cancelCallbackTimeOut removed the message
 * first. Module ids must be non-null and unique: init, run from the constructor, throws on null
 * and leaves duplicates out of the registries.
 */
package com.altania.tdbasemgr;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.altania.tdcommonmodel.constants.ErrorConstants;
import com.altania.tdcommonmodel.utils.LocalBroadcastManager;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class TdBaseManager {
    public final Map mOutCallbackMap = new HashMap<>(16);
    /**
     * Static, so every manager in the process shares it; init adds ids and nothing in this class
     * removes them.
     */
    public static Set sModuleIdSet = new HashSet<>();
    /**
     * Holds only managers whose id was new when they were constructed; a manager with a duplicate
     * id is not added.
     */
    public static Set sModuleInstancesSet = new HashSet<>();
    public Context mContext;

    public LocalBroadcastManager mBroadcastManager;

    public TdBaseMangerHandler mBaseHandler;

    public String mDevId = "";

    /**
     * Runs on the looper it is given, which getBaseHandler takes from its own HandlerThread, so
     * handleBaseHandlerMsg and the callbacks it fires run off the caller's thread.
     */
    public class TdBaseMangerHandler extends Handler {
        public TdBaseMangerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handleBaseHandlerMsg(msg);
        }
    }

    /**
     * 处理来自ManagerHandler代码里的消息
     *
     * @param msg msg
     */
    public void handleBaseHandlerMsg(Message msg) {
        TdLogUtil.i("TdBaseManager", "handleBaseHandlerMsg", msg.what);
        // Only code 1001 is acted on; a timeout armed with any other code arrives here and is
        // ignored, as is an obj of neither callback type. Example: startCallbackTimeOut(1001, cb,
        // 3000) leads after 3000 ms to cb.onResponse(9001, the message ErrorConstants gives for
        // 9001).
        switch (msg.what) {
            case 1001:
                if (msg.obj instanceof IBaseResponseCallback) {
                    IBaseResponseCallback cb = (IBaseResponseCallback)msg.obj;
                    cb.onResponse(9001,
                                  ErrorConstants.getBTErrMsgByCode(
                                          9001));
                    // Clears any other pending 1001 messages for this same callback. Timeouts
                    // armed for other callbacks stay queued.
                    getBaseHandler().removeMessages(msg.what, msg.obj);
                } else if (msg.obj instanceof IBaseCommonCallback) {
                    IBaseCommonCallback commonCallBack = (IBaseCommonCallback)msg.obj;
                    commonCallBack.onResponse(9001,
                                              ErrorConstants.getBTErrMsgByCode(
                                                      9001));
                    getBaseHandler().removeMessages(msg.what, msg.obj);
                }
                break;
            default:
                break;
        }
    }

    /**
     * TdBaseManager constructor.
     *
     * @param context application or service or activity context.
     */
    public TdBaseManager(Context context) {
        // Must be set before init, which builds the broadcast manager from mContext.
        mContext = context;
        // init calls the subclass's getModuleId and getAvailableBroadcastSet before the subclass
        // constructor has run, so those must not rely on subclass instance fields.
        init();
    }

    /**
     * Manager ID, different Manager instances cannot have the same ID
     *
     * @return ModuleId generates ModuleId according to Manager module, and must be unique
     */
    public abstract Integer getModuleId();

    /**
     * 广播rule
     * 子类有要求时实现
     *
     * @return Set
     */
    public Set getAvailableBroadcastSet() {
        return new HashSet<>();
    }

    /**
     * getId
     *
     * @return  Set
     */
    public static Set getModuleIdSet() {
        return sModuleIdSet;
    }

    /**
     * getModuleInstanceSet
     *
     * @return  Set
     */
    public static Set getModuleInstancesSet() {
        return sModuleInstancesSet;
    }

    public final void init() {
        TdLogUtil.i("TdBaseManager", "init(), AvailableBroadcastSet is ",
                    getAvailableBroadcastSet());
        if (null == getModuleId()) {
            TdLogUtil.w("TdBaseManager",
                        "init(), The module id is empty! " + "you must implements getModuleId method first.");
            throw new RuntimeException("init(), The module id is empty! "
                                               + "you must implements getModuleId method first.");
        } else if (getModuleIdSet().contains(getModuleId())) {
            TdLogUtil.w("TdBaseManager", "init(), The module id is duplicated!");
        } else {
            getModuleIdSet().add(getModuleId());
            getModuleInstancesSet().add(this);
        }
        mBroadcastManager = LocalBroadcastManager.getInstance(mContext);
    }

    /**
     * 启动回调超时管理
     *
     * @param resultCode resultCode
     * @param callBack callBack
     * @param callBackTimeOut callBackTimeOut
     */
    public void startCallbackTimeOut(int resultCode, Object callBack,
                                        final long callBackTimeOut) {
        // what carries the code and obj the callback, so handleBaseHandlerMsg can reach the
        // callback and removeMessages(what, obj) can single out this callback's pending timeout.
        Message msg = Message.obtain();
        msg.what = resultCode;
        msg.obj = callBack;
        // callBackTimeOut is in milliseconds, as sendMessageDelayed expects.
        getBaseHandler().sendMessageDelayed(msg, callBackTimeOut);
    }

    /**
     * 取消回调超时管理
     *
     * @param resultCode resultCode
     */
    public void cancelCallbackTimeOut(int resultCode) {
        // Removes every pending message with this code, for all callbacks at once, not only the
        // one armed last.
        getBaseHandler().removeMessages(resultCode);
    }

    /**
     * 回调函数
     *
     * @param resultMsgCode resultMsgCode
     * @param baseCommonCallback baseCommonCallback
     */
    public void onResponseBaseCommonCallback(int resultMsgCode, IBaseCommonCallback baseCommonCallback) {
        if (baseCommonCallback != null) {
            // The pair's first element becomes the result code and its second the result message;
            // nothing is sent when the callback is null.
            Pair<Integer, String> msgCodeMsgIdPair = ErrorConstants
                    .getCodeAndMsgByErrCode(resultMsgCode);
            baseCommonCallback.onResponse(msgCodeMsgIdPair.first, msgCodeMsgIdPair.second);
        }
    }

    /**
     * 获取后台线程的Handler,首次调用时创建
     *
     * @return TdBaseMangerHandler
     */
    public TdBaseMangerHandler getBaseHandler() {
        // The HandlerThread is started on the first call and then reused; getLooper waits until
        // that thread's looper is ready.
        if (mBaseHandler == null) {
            HandlerThread handlerThread = new HandlerThread("TdGenericMsgPushManager");
            handlerThread.start();
            mBaseHandler = new TdBaseMangerHandler(handlerThread.getLooper());
        }
        return mBaseHandler;
    }
}
