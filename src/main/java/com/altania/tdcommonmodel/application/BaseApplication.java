/*
 * Keeps a process-wide static Context and app-type string: attachBaseContext passes the base
 * context to setContext, which picks the type from the package name and starts logging, then
 * onCreate swaps in the application context and starts logging again.
 */
package com.altania.tdcommonmodel.application;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.altania.tdlogsmodel.TdLogUtil;

/**
 * wearable android application base.
 */
public class BaseApplication extends Application {
    /**
     * 日志打印参数定义
     */
    private static final String TAG = "TdBaseApplication"; // 定义打印TAG
    public static Context mContext;
    /**
     * Stays "com.altania.wear" until setContext gets a non-null context.
     */
    public static String sAppType = "com.altania.wear";

    @Keep
    public static String getAppPackage() {
        // Only logs the missing context; the current type is still returned.
        if (mContext == null) {
            Log.e(TAG, "Context is null for getAppPackage = " + sAppType);
        }
        return sAppType;
    }

    @Keep
    public static Context getContext() {
        return mContext;
    }

    @Keep
    public static void setContext(@Nullable Context context) {
        // A null context leaves both static fields as they were.
        if (null != context) {
            mContext = context;
            // Exact package-name match; any other package falls back to the wear type.
            if ("com.altania.bone".equals(mContext.getPackageName())) {
                sAppType = "com.altania.bone";
            } else if ("com.altania.weartool".equals(mContext.getPackageName())) {
                sAppType = "com.altania.weartool";
            } else {
                sAppType = "com.altania.wear";
            }
            Log.w(TAG, "AppType = " + sAppType);
            TdLogUtil.init(mContext, mContext.getPackageName());
        }
    }

    @Override
    @Keep
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        setContext(base);
    }

    @Override
    @Keep
    public void onCreate() {
        super.onCreate();
        // Replaces the base context set during attachBaseContext.
        mContext = getApplicationContext();
        TdLogUtil.init(this, getPackageName());
        Log.i(TAG, "BaseApplication onCreate");
    }
}
