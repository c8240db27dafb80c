/*
 * Android service that hands out the kit binder to clients that bind with one specific action.
 * onBind rejects a null intent or any other action by returning null, which gives the client no
 * binder.
 */
package com.altania.iwearservice;

import app.wear.HiHealthKitBinder;
import app.wear.ServiceBinderInterceptor;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.altania.tdlogsmodel.TdLogUtil;

/**
 * 描述: hihealthservice 创建类 <br>
 */
public class HiHealthService extends Service
{
    private static final String TAG = "HiH_HiHealthService";
    public static final Object lock = new Object();

    public HiHealthKitBinder kitHelper = null;

    public ServiceBinderInterceptor kitBinder = null;

    @Override
    public final IBinder onBind(Intent intent)
    {
        TdLogUtil.i(TAG, "onBind intent = " + intent);
        if (intent == null)
        {
            return null;
        }

        String action = intent.getAction();
        if (!"com.altania.wear.action.KIT_SERVICE".equals(action))
        {
            return null;
        }
        // Created lazily on the first accepted bind and then kept, so every later accepted bind
        // receives the same interceptor instance bound to this service.
        if (kitBinder == null)
        {
            kitBinder = new ServiceBinderInterceptor(this);
        }
        return kitBinder;
    }

    @Override
    public final void onCreate()
    {
        super.onCreate();
        TdLogUtil.i(TAG, "onCreate()");
        getApplicationContext();
    }
}
