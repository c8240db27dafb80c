package com.altania.tdbtsdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.altania.tdbtsdk";
    public static final String BUILD_TYPE = "release";

    // Field from build type: release
    // 是否支持新旧添加方式
    public static final boolean IS_SUPPORT_NEW_ADD_MODE = true;
}
