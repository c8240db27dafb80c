package com.lm.sdk.library;

import android.content.Context;

import com.lm.sdk.library.constant.Constant;
import com.lm.sdk.library.http.BaseSubscriber;
import com.lm.sdk.library.http.ServerAPIClient;
import com.lm.sdk.library.utils.ToastUtils;

public class LmLibrary {

    private static Context mContext;
    private static int[] mResId;

    public static Context getContext() {
        return mContext;
    }

    public static int[] getResId() {
        return mResId;
    }

    public static void init(Context context) {
        LmLibrary.mContext = context;
        ToastUtils.init(context);
    }

    public static void setDebug(boolean isDebug) {
        Constant.isShowLog = isDebug;
    }

    public static void setResId(int[] resId) {
        LmLibrary.mResId = resId;
    }

    public static void setHttpErrorListener(BaseSubscriber.OnHttpErrorListener httpErrorListener) {
        BaseSubscriber.onHttpErrorListener = httpErrorListener;
    }

    public static void setBaseUrl(String baseUrl) {
        ServerAPIClient.SERVER_URL = baseUrl;
        ServerAPIClient.isRefresh = true;
    }
}
