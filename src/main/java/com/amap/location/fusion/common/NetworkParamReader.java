/*
 * Reads request parameters from classes that are looked up by name at run time, so this code has
 * no compile-time reference to them. Every getter calls a no-argument static method through
 * ReflectUtils, catches any exception, and turns a non-null result into a string with
 * String.valueOf. The getters differ only in the method they call and in what they return when the
 * call fails or yields null: getSession and getSpm return null, getAosChannel returns a fixed
 * default, and the rest return an empty string.
 */
package com.amap.location.fusion.common;

import com.amap.location.support.util.ReflectUtils;

public class NetworkParamReader {
    /**
     * Returns null rather than an empty string when the call fails or yields null, so callers of
     * this method and of getSpm must handle null.
     */
    public static String getSession() {
        Object result = null;
        try {
            // Any exception thrown by the lookup or by the call is caught here and leaves result
            // null, so the method never throws.
            result = ReflectUtils.invokeVoidParameterStaticMethod("com.amap.bundle.network.request.param.NetworkParam", "getSession");
        } catch (Exception unused) {
        }
        // String.valueOf on a non-null object returns its toString, so a return value that is not
        // a String is still accepted.
        return result != null ? String.valueOf(result) : null;
    }

    public static String getSpm() {
        Object result = null;
        try {
            result = ReflectUtils.invokeVoidParameterStaticMethod("com.amap.bundle.network.request.param.NetworkParam", "getSpm");
        } catch (Exception unused) {
        }
        return result != null ? String.valueOf(result) : null;
    }

    /**
     * Looks up a different class from the other getters, and a failed call or null result falls
     * back to the fixed channel string rather than to null or an empty string.
     */
    public static String getAosChannel() {
        Object result = null;
        try {
            result = ReflectUtils.invokeVoidParameterStaticMethod("com.autonavi.server.aos.serverkey", "getAosChannel");
        } catch (Exception unused) {
        }
        return result == null ? "amap7a" : String.valueOf(result);
    }

    public static String getDip() {
        Object result = null;
        try {
            result = ReflectUtils.invokeVoidParameterStaticMethod("com.amap.bundle.network.request.param.NetworkParam", "getDip");
        } catch (Exception unused) {
        }
        // An empty string stands for both a failed call and a null result, so callers cannot tell
        // either apart from a method that really returned an empty value.
        return result == null ? "" : String.valueOf(result);
    }

    public static String getDiv() {
        Object result = null;
        try {
            result = ReflectUtils.invokeVoidParameterStaticMethod("com.amap.bundle.network.request.param.NetworkParam", "getDiv");
        } catch (Exception unused) {
        }
        return result == null ? "" : String.valueOf(result);
    }

    public static String getDibv() {
        Object result = null;
        try {
            result = ReflectUtils.invokeVoidParameterStaticMethod("com.amap.bundle.network.request.param.NetworkParam", "getDibv");
        } catch (Exception unused) {
        }
        return result == null ? "" : String.valueOf(result);
    }

    public static String getDic() {
        Object result = null;
        try {
            result = ReflectUtils.invokeVoidParameterStaticMethod("com.amap.bundle.network.request.param.NetworkParam", "getDic");
        } catch (Exception unused) {
        }
        return result == null ? "" : String.valueOf(result);
    }

    public static String getMac() {
        Object result = null;
        try {
            result = ReflectUtils.invokeVoidParameterStaticMethod("com.amap.bundle.network.request.param.NetworkParam", "getMac");
        } catch (Exception unused) {
        }
        return result == null ? "" : String.valueOf(result);
    }

    public static String getIsn() {
        Object result = null;
        try {
            result = ReflectUtils.invokeVoidParameterStaticMethod("com.amap.bundle.network.request.param.NetworkParam", "getIsn");
        } catch (Exception unused) {
        }
        return result == null ? "" : String.valueOf(result);
    }

    public static String getCifa() {
        Object result = null;
        try {
            result = ReflectUtils.invokeVoidParameterStaticMethod("com.amap.bundle.network.request.param.NetworkParam", "getCifa");
        } catch (Exception unused) {
        }
        return result == null ? "" : String.valueOf(result);
    }

    public static String getTaobaoId() {
        Object result = null;
        try {
            result = ReflectUtils.invokeVoidParameterStaticMethod("com.amap.bundle.network.request.param.NetworkParam", "getTaobaoID");
        } catch (Exception unused) {
        }
        return result == null ? "" : String.valueOf(result);
    }

    public static String getAdiu() {
        Object result = null;
        try {
            result = ReflectUtils.invokeVoidParameterStaticMethod("com.amap.bundle.network.request.param.NetworkParam", "getAdiu");
        } catch (Exception unused) {
        }
        return result == null ? "" : String.valueOf(result);
    }
}
