/*
 * Wraps the android.os.SystemProperties getters by resolving them through reflection once at class
 * load and keeping them in static fields. The get methods then call the cached string getter and
 * return the default whenever it is unavailable.
 */
package com.altania.tdcommonmodel.utils;

import android.text.TextUtils;

import com.altania.tdcommonmodel.log.LocalLog;

import java.lang.reflect.Method;

/**
 * 文件SystemProperties,包装android.os.SystemProperties
 *
 */
public abstract class SystemProperties {
    public static Method sMethodGetString;
    public static Method sMethodGetBoolean;
    public static Method sMethodGetInt;
    public static Method sMethodGetLong;

    static {
        // All four lookups share one try block, so a failure leaves that method and every later
        // one null. For example, a missing getBoolean still leaves sMethodGetString set.
        try {
            Class clz = ReflectionUtils.findClass("android.os.SystemProperties");
            sMethodGetString = ReflectionUtils.findMethod(clz, "get", String.class, String.class);
            sMethodGetBoolean = ReflectionUtils.findMethod(clz, "getBoolean", String.class, boolean.class);
            sMethodGetInt = ReflectionUtils.findMethod(clz, "getInt", String.class, int.class);
            sMethodGetLong = ReflectionUtils.findMethod(clz, "getLong", String.class, long.class);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            LocalLog.e("HAF_SystemProperties", "init SystemProperties ex=" + e);
        }
    }

    /**
     * 根据key获取属性，默认值为空串
     *
     * @param key 系统属性Key
     *
     */
    public static String get(String key) {
        return get(key, "");
    }

    /**
     * 根据key获取属性，可以配置默认值
     *
     * @param key       系统属性Key
     * @param defReturn 获取属性失败的默认值
     *
     */
    public static String get(String key, String defReturn) {
        // An empty or null key, or a string getter that was never resolved, returns the default
        // without any call.
        if (!TextUtils.isEmpty(key) && null != sMethodGetString) {
            Object ret = ReflectionUtils.invokeMethod(sMethodGetString, null, key, defReturn);
            // A null or non-String result also falls back to defReturn.
            return (ret instanceof String) ? (String) ret : defReturn;
        }
        return defReturn;
    }
}
