package com.altania.tddevicemgr;

/**
 * 自动生成的BuildConfig
 *
 */
public final class BuildConfig {
    /**
     * debug
     */
    public static final boolean DEBUG = false;

    /**
     * 程序包名
     */
    public static final String LIBRARY_PACKAGE_NAME = "com.altania.tddevicemgr";

    /**
     * 编译版本类型
     */
    public static final String BUILD_TYPE = "release";

    /**
     * TypeDefinition: AUTO_TEST_HTTP
     */
    public static final boolean AUTO_TEST_HTTP = false;

    /**
     * local build
     */
    public static final boolean IS_DEBUG_VERSION = false;
    /**
     * release build
     */
    public static final boolean IS_RELEASE_VERSION = true;

    /**
     * public constructor
     */
    public BuildConfig() {
        super();
    }
}
