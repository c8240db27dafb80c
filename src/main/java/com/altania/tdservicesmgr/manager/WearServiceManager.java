/*
 * Binds the app to WearService and keeps the resulting IWearPhoneServiceAIDL in static state that
 * other code reads through getWearServiceBinder. init checks for a bonded device on a single
 * background thread and only then calls forceInit. forceInit asks the application context to bind
 * when no binder is held. The shared mConnection receives the binder and resolves the phone
 * service for this package. It stores that service, then notifies the bind callback, sends a local
 * broadcast and registers the stored device state callback. On disconnect it reports to the
 * add-device callback and clears the stored binder.
 */
package com.altania.tdservicesmgr.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.altania.callback.BindWearServiceCallback;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.constants.LocalBroadcast;
import com.altania.tdcommonservice.IServiceBinder;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceSpUtil;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.IAddDeviceStateAIDLCallback;
import com.altania.tdservicesmgr.IDeviceStateAIDLCallback;
import com.altania.tdservicesmgr.IWearPhoneServiceAIDL;
import com.altania.tdservicesmgr.WearService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 对外提供，初始化绑定服务用
 */
public abstract class WearServiceManager {
    private static final String TAG = "WearServiceManager";

    /**
     *  App与手机端通信绑定的Service
     */
    public static IWearPhoneServiceAIDL mService;

    /**
     * 线程池线程
     */
    public static ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    /**
     * Kept across reconnections: onServiceConnected registers it with each newly stored binder,
     * and registerDeviceManagerCallback replaces it, so only the latest one is held.
     */
    public static IDeviceStateAIDLCallback mDeviceMangerCallback;

    /**
     * Called from onServiceConnected on every connection while it is set.
     */
    public static BindWearServiceCallback  mBindServiceCallback;

    /**
     * 获取绑定的服务
     * @return  已绑定的服务，未初始化时为null
     */
    public static IWearPhoneServiceAIDL getWearServiceBinder() {
        return mService;
    }

    /**
     * Told state 4 by onServiceDisconnected before the binder is cleared.
     */
    public static IAddDeviceStateAIDLCallback mAddDeviceCallback;

    /**
     * 有已绑定设备时，初始化 WearService
     */
    public static void init(final Context context) {
        // The bonded-device check runs on the single-thread executor, so init returns at once and
        // queued init calls run one after another.
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                if (DeviceSpUtil.isHasBondedDevice(context)) {
                    forceInit(context);
                } else {
                    TdLogUtil.w(TAG, new Object[]{"no device, do nothing"});
                }
            }
        });
    }

    /**
     * 强制初始化
     *
     * @param context 上下文
     */
    public static void forceInit(Context context) {
        // A null context returns without binding and without logging.
        if (context == null) {
            return;
        }

        // Binds only while no binder is stored; the field is filled in later by
        // onServiceConnected, not by bindService itself.
        if (null == getWearServiceBinder()) {
            TdLogUtil.i(TAG, "bindService result is mConnection:" + mConnection);
            Intent intent = new Intent(context, WearService.class);
            // Binding through the application context keeps the connection apart from the caller's
            // lifecycle, and BIND_AUTO_CREATE starts WearService if it is not running. The boolean
            // only says whether the bind request was accepted.
            boolean result = context.getApplicationContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            TdLogUtil.i(TAG, "bindService result is " + result);
        }
    }

    /**
     * 强制初始化,并回调
     *
     * @param context  上下文
     * @param callback 初始化结果的回调
     */
    public static void forceInit(Context context, BindWearServiceCallback callback) {
        // The callback is stored after the bind request is made; a null callback keeps the one
        // stored earlier.
        forceInit(context);
        if (null != callback) {
            mBindServiceCallback = callback;
        }
    }

    public static ServiceConnection mConnection = new ServiceConnection() {
        // Counts connections that arrive while no binder is stored; the count is only logged.
        public int mBindCount = 0;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            TdLogUtil.i(TAG, "ServiceConnection callback");

            // 获取远程绑定服务，根据包名获取服务
            IServiceBinder iServiceBinder = IServiceBinder.Stub.asInterface(service);
            try {
                if (WearServiceManager.getWearServiceBinder() == null) {
                    mBindCount++;
                    TdLogUtil.i(TAG, "bind phoneservice times count = " + mBindCount);
                }
                String packageName = BaseApplication.getContext().getPackageName();
                TdLogUtil.i(TAG, new Object[]{"onServiceConnected" + " packageName:" + packageName});
                // Asks the returned IServiceBinder for the binder under this app's package name,
                // with 0 as the second argument, and stores it as the phone service. A
                // RemoteException here skips the callback, broadcast and registration below.
                WearServiceManager.setWearServiceBinder(IWearPhoneServiceAIDL.Stub.asInterface(iServiceBinder.getServiceBinder(
                        packageName, 0)));

                if (null != mBindServiceCallback) {
                    mBindServiceCallback.onBind();
                }

                // Sent after the binder is stored, so receivers can already use
                // getWearServiceBinder; only receivers holding the local broadcast permission get
                // it.
                Intent notifyIntent = new Intent("com.altania.bone.action.PHONE_SERVICE_BIND_SUCCESS");
                BaseApplication.getContext().sendBroadcast(notifyIntent,
                        LocalBroadcast.PERMISSION_LOCAL_BROADCAST);

                // Registers the stored device state callback with the new binder, so a callback
                // registered before connecting, or before a reconnection, still reaches the
                // service.
                if (null != mService) {
                    try {
                        mService.registerDeviceStateCallBack(mDeviceMangerCallback);
                    } catch (RemoteException e) {
                        TdLogUtil.e(TAG, new Object[]{"remote exception:" + e.getMessage()});
                    }
                }
            } catch (RemoteException e) {
                TdLogUtil.e(TAG, new Object[]{"system remote exception:" + e.getMessage()});
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            TdLogUtil.i(TAG, "remote onServiceDisconnected");

            if (null != mAddDeviceCallback) {
                try {
                    mAddDeviceCallback.onAddDeviceState(4);
                } catch (RemoteException e) {
                    TdLogUtil.e(TAG, new Object[]{"remote exception:" + e.getMessage()});
                }
            }

            // Cleared last, so getWearServiceBinder returns null and the next forceInit requests a
            // new bind.
            WearServiceManager.setWearServiceBinder(null);
        }
    };

    /**
     * 注册设备管理回调  只能注册一个
     * @param callback callback
     */
    public static void registerDeviceManagerCallback(IDeviceStateAIDLCallback callback) {
        // A null callback is only logged and leaves the stored one unchanged.
        if (null == callback) {
            TdLogUtil.e(TAG, new Object[]{"callback is null"});
        } else {
            mDeviceMangerCallback = callback;
            // Reading mService once into a local keeps the null check and the call on the same
            // reference. If no binder is stored yet, onServiceConnected registers the callback
            // later.
            IWearPhoneServiceAIDL service = mService;
            if (null != service) {
                try {
                    service.registerDeviceStateCallBack(callback);
                } catch (RemoteException e) {
                    TdLogUtil.e(TAG, new Object[]{"RemoteException = " + e.getMessage()});
                }
            }
        }
    }

    public static void setWearServiceBinder(IWearPhoneServiceAIDL service) {
        mService = service;
    }
}
