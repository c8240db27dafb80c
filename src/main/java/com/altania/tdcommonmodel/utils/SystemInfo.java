/*
 * Detects whether the device runs EMUI or Harmony and reads their version properties, caching most
 * results in static final fields when the class loads. Static fields are initialized top to
 * bottom, so EMUI_BUILD_EX must come first: the EMUI fields below it call isEmuiBuildEx, which
 * reads it. Most properties come through the SystemProperties wrapper. The Honor and Harmony
 * checks do their own reflection and run again on every call. The static block then runs
 * fillSystemInfo over the cached values.
 */
package com.altania.tdcommonmodel.utils;

import android.os.Build;
import android.text.TextUtils;

import com.altania.tdcommonmodel.log.LocalLog;
import com.altania.tdlogsmodel.TdLogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 系统相关信息
 *
 */
public abstract class SystemInfo {
    /**
     * Null when the BuildEx class cannot be found, and every EMUI check treats null as not EMUI.
     */
    public static final Class EMUI_BUILD_EX = getEmuiBuildEx();

    /**
     * 获取华为EMUI的关键参数
     */
    public static final int EMUI_VERSION_CODE_EX = getEmuiVersionCodeExImpl();

    public static final String EMUI_VERSION = getEmuiVersionImpl();

    public static final boolean IS_EMUI_SYSTEM = isEmuiSystemImpl();

    /**
     * Empty unless isHarmonySystem returned true while the class was loading.
     */
    public static final String HARMONY_VERSION = getHarmonyVersionImpl();

    /**
     * 任一折叠屏系统属性非空即视为折叠屏设备
     */
    public static final boolean IS_FOLDABLE = !SystemProperties.get("ro.config.hw_fold_disp", "").isEmpty()
            || !SystemProperties.get("persist.sys.fold.disp.size", "").isEmpty();

    static {
        // Runs after all the static fields above, so fillSystemInfo sees their computed values
        // rather than null, false or 0.
        initSystemInfo();
    }

    /**
     * 初始化系统信息
     */
    public static void initSystemInfo() {
        // 128 only sets the starting capacity, and the builder grows past it if needed.
        StringBuilder stringBuilder = new StringBuilder(128);
        stringBuilder.append("initSystemInfo:");
        fillSystemInfo(stringBuilder);
    }

    /**
     * 获取EmuiBuildEx
     *
     */
    public static Class getEmuiBuildEx() {
        try {
            // A ClassNotFoundException from the lookup becomes a null result.
            return ReflectionUtils.findClass("com.huawei.android.os.BuildEx");
        } catch (ClassNotFoundException exp) {
            TdLogUtil.e("HAF_SystemInfo", "getEmuiBuildEx ex=" + exp);
            return null;
        }
    }

    public static String getEmuiVersion() {
        return EMUI_VERSION;
    }

    public static int getEmuiVersionCodeEx() {
        return EMUI_VERSION_CODE_EX;
    }

    public static int getEmuiVersionCodeExImpl() {
        // Honor devices get 0 even if BuildEx is present, because the manufacturer check comes
        // first.
        if (SystemInfo.isNewHonor() || !isEmuiBuildEx()) {
            return 0;
        }
        String emuiApiLevel = SystemProperties.get("ro.build.hw_emui_api_level");

        // A missing property arrives as an empty string, and 0 is passed as the fallback value.
        return CommonUtil.getInteger(emuiApiLevel, 0);
    }

    /**
     * 从EMUI版本属性中提取版本号
     *
     * @return 版本号，无法解析时返回空串
     */
    public static String getEmuiVersionImpl() {

        if (!isEmuiBuildEx()) {
            return "";
        }
        String emuiVersion = SystemProperties.get("ro.build.version.emui");
        if (TextUtils.isEmpty(emuiVersion)) {
            return "";
        }
        try {
            // Example: "EmotionUI_9.1.0" gives group 1 = "9.1.0" and "EmotionUI 10" gives "10",
            // while a value without the EmotionUI prefix leaves the result empty.
            Pattern pattern = Pattern.compile("EmotionUI[ _]([0-9][0-9.]*)");
            Matcher matcher = pattern.matcher(emuiVersion);
            String emuiVer = "";
            // find() searches the whole string, so text before EmotionUI is allowed, and only the
            // first match is used.
            if (matcher.find()) {
                emuiVer = matcher.group(1);
            }
            return emuiVer;
        } catch (PatternSyntaxException exception) {
            LocalLog.e("HAF_SystemInfo", "getEmuiVersionImpl ex=" + exception);
            return "";
        }
    }

    /**
     * 判断是否存在EMUI的BuildEx类
     *
     */
    public static boolean isEmuiBuildEx() {
        return null != EMUI_BUILD_EX;
    }

    public static String getHarmonyVersion() {
        return HARMONY_VERSION;
    }

    public static String getHarmonyVersionImpl() {
        String ret = "";
        if (!isHarmonySystem()) {
            return ret;
        }
        ret = SystemProperties.get("hw_sc.build.platform.version");
        return ret;
    }

    public static boolean isEmuiSystem() {
        return IS_EMUI_SYSTEM;
    }

    /**
     * 判断是否是EMUI系统
     *
     */
    public static boolean isEmuiSystemImpl() {
        // Honor is decided here by Build.MANUFACTURER, an exact, case-sensitive match with
        // "HONOR".
        if (SystemInfo.isNewHonor()) {
            return false;
        } else {
            if (isEmuiBuildEx()) {
                String sysVersion = SystemProperties.get("ro.build.version.emui");
                if (!TextUtils.isEmpty(sysVersion)) {
                    // True only when the version property contains the literal EmotionUI. An empty
                    // property gives false.
                    return sysVersion.contains("EmotionUI");
                }
            }
            return false;
        }
    }

    public static boolean isNewHonor() {
        // isHonorSystem differs: it reads ro.product.manufacturer through reflection instead of
        // the Build constant.
        return "HONOR".equals(Build.MANUFACTURER);
    }

    /**
     * 获取所有系统信息
     */
    public static void fillSystemInfo(StringBuilder ret) {
        // On a device that is neither EMUI nor Harmony, the text reads like isEmui=false,
        // manufacturer=X, brand=Y, locale=en_US, sdkVer=30.
        ret.append("isEmui=").append(isEmuiSystem());
        if (isEmuiSystem()) {
            ret.append(", sysVerCode=").append(getEmuiVersionCodeEx());
            ret.append(", sysVer=").append(getEmuiVersion());
        }
        // Unlike the EMUI part, this repeats the reflective Harmony check on each call. A device
        // passing both checks gets sysVer appended twice.
        if (isHarmonySystem()){
            String sysVersionName = "harmony";
            ret.append(", sysVerName=").append(sysVersionName);
            ret.append(", sysVer=").append(getHarmonyVersion());
        }
        ret.append(", manufacturer=").append(android.os.Build.MANUFACTURER);
        ret.append(", brand=").append(android.os.Build.BRAND);
        ret.append(", locale=").append(Locale.getDefault().toString());
        ret.append(", sdkVer=").append(android.os.Build.VERSION.SDK_INT);

    }

    /**
     * 是否是 Harmony 系统
     *
     */
    public static boolean isHarmonySystem() {
        // Honor devices return false before the Huawei class is touched.
        if (isHonorSystem()) {
            TdLogUtil.e("HAF_SystemInfo", "This is Honor system.");
            return false;
        }
        try {
            Class<?> systemOsClass = Class.forName("com.huawei.system.BuildEx");
            Method systemOverVersionMethod = systemOsClass.getDeclaredMethod("getOsBrand");
            // getOsBrand is invoked as a static method. Only the exact string "harmony" gives
            // true, and any other value or a non-String result falls through to false.
            Object systemVersion = systemOverVersionMethod.invoke(null);
            if (systemVersion instanceof String) {
                return "harmony".equals(systemVersion);
            }
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            // Any of the four caught reflection failures is logged and counted as not Harmony.
            TdLogUtil.e("HAF_SystemInfo", "Unexpected exception.");
        }
        return false;
    }

    /**
     * 根据制造商属性判断是否荣耀
     *
     * @return 手机是否为荣耀手机
     */
    public static boolean isHonorSystem() {
        String systemManufacturer = SystemInfo.getSystemProperties("ro.product.manufacturer");
        return "HONOR".equals(systemManufacturer);
    }

    /**
     * 通过反射 android SystemProperties 获取 system properties
     *
     * @param sysPropertyName sys prop name
     */
    public static String getSystemProperties(String sysPropertyName) {
        // Empty or null names are rejected before any reflection and give an empty string.
        if (TextUtils.isEmpty(sysPropertyName)) {
            TdLogUtil.e("HAF_SystemInfo", "Input parameter is empty.");
            return "";
        }
        String systemProperties = "";
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            // The method is looked up again on every call, unlike SystemProperties, which resolves
            // it once.
            Method getMethod = systemPropertiesClass.getDeclaredMethod("get", String.class, String.class);
            // With "" as the default, an unset property and a failed call both end as an empty
            // string.
            Object object = getMethod.invoke(null, sysPropertyName, "");
            if (object instanceof String) {
                systemProperties = (String) object;
            }
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            TdLogUtil.e("HAF_SystemInfo", "Get system properties failed.");
        }
        return systemProperties;
    }
}
