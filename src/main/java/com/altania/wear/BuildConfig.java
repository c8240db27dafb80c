package com.altania.wear;

/**
 * Build configuration for the app.
 *
 */
public final class BuildConfig {
    /** Build Configuration：baseSdk Version. */
    public static final int BASE_SDK_VERSION = 1134;

    /**
     * Build Configuration:Boolean parameter.
     */
    public static final boolean DEBUG = false;

    /**
     * Build Configuration：LIBRARY_PACKAGE_NAME.
     */
    public static final String LIBRARY_PACKAGE_NAME = "com.altania.wear";

    /**
     * Build Configuration：buildType' value.
     */
    public static final String BUILD_TYPE = "release";

    /**
     * Build Configuration:Boolean parameter.
     */
    public static final boolean SDK_DEMO = false;

    /**
     * Build Configuration:String parameter.
     */
    public static final String DIALOG_ACTIVITY = ".SearchReusltActivity";


    /**
     * Build Configuration:Boolean parameter, is aar or not.
     */
    public static final boolean IS_AAR = true;

    /**
     * Build Configuration:Boolean parameter, is BT preemption or not.
     */
    public static final boolean IS_BT_PREEMPTION = false;

    /**
     * Build Configuration：is ALTANIA_CAK_VERIFY or not.
     */
    public static final boolean IS_ALTANIA_CAK_VERIFY = true;

}
