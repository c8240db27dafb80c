/*
 * Holds shared numbers and strings with no logic: sizes, limits, indexes, on/off values, handshake
 * status numbers and a few text values. All are compile-time constants, so javac inlines them into
 * the classes that use them, and a changed value needs those classes rebuilt.
 */
package com.huawei.health.industry.service.constants;

/**
 * Common constants
 */
public class CommonConstants {
    public static final String EMPTY_STR = "";

    public static final String USER_ID_PREFIX = "userId_";

    public static final String INDUSTRY_SDK_SETTINGS_SP_NAME = "sdkSettings";

    public static final String INDUSTRY_SDK_LOG_MODE = "sdkLogMode";

    public static final int NEGATIVE_ONE = -1;

    public static final int BATTERY_MAX = 100;

    public static final String WATCH_3_PREFIX_NAME = "HUAWEI WATCH 3";

    /**
     * 在线手表支持的最大设备数量
     */
    public static final int MAX_DEVICE_NUMBER = 24;

    /**
     * Radixes as taken by Integer.parseInt and Integer.toString. For example, "1a" parses to 26
     * with radix 16 and is rejected with radix 10.
     */
    public static final int CONVERT_RADIX_SIXTEEN = 16;
    public static final int CONVERT_RADIX_TEN = 10;

    /**
     * 蓝牙连接分类
     */
    public static final int BLUETOOTH_TYPE_DEFAULT = 0;
    public static final int BLUETOOTH_TYPE_LE = 1;

    public static final String REPORT_FAIL = "Report FAIL to client raise RemoteException!";

    public static final int RETRY_TIMES = 2;

    public static final int UNSUPPORT_ENCRYPT_SERVICE_COUNT = 2;

    public static final int VARIABLE_HANDSHAKE_COMMAND_SUCCESS = 50;

    public static final int VARIABLE_HANDSHAKE_FAILED = 51;

    public static final int VARIABLE_HANDSHAKE_FINISH = 52;

    public static final int VARIABLE_HANDSHAKE_IS_NOT_CURRENT_COMMAND_REPLY = 54;

    /**
     * OPEN and CLOSE are 1 and 0.
     */
    public static final int OPEN = 0x01;

    public static final int CLOSE = 0x00;

    public static final int LONG_BATTERY_LIFE_MODE = 0x01;

    public static final int DEFAULT_MAP_SIZE = 16;

    public static final int LIST_DEFAULT_SIZE = 10;

    public static final int MAX_PKG_NAME_LEN = 255;

    /**
     * The two values sit on separate bits, 1 and 2, so they do not overlap.
     */
    public static final int ACCOUNT_JUDGMENT_RESULT_INCONSISTENT = 0x0001;

    public static final int ACCOUNT_JUDGMENT_RESULT_TYPE = 0x0002;

    public static final String INDUSTRY_PREFIX = "industry";

    public static final int ONE_HUNDRED = 100;

    public static final int TEN = 10;

    public static final int TEN_THOUSAND = 10000;

    public static final int THOUSAND = 1000;

    /**
     * Dividing by this float keeps the fraction: 37 / 100F is 0.37, while 37 / ONE_HUNDRED is 0 in
     * integer division.
     */
    public static final float ONE_HUNDRED_FLOAT = 100F;

    public static final int FIRST_INDEX = 0;

    /**
     * With FIRST_INDEX 0 and COMMAND_ID_INDEX 1, an array must hold at least two elements before
     * index 1 can be read, which matches COMMAND_LENGTH_MIN of 2.
     */
    public static final int COMMAND_ID_INDEX = 1;

    public static final int INDEX_LENGTH = 1;

    /**
     * int的字节数
     */
    public static final int INT_BYTE_SIZE = 4;

    /**
     * 最小的command长度
     */
    public static final int COMMAND_LENGTH_MIN = 2;

    public static final String UNSUPPORTED_COMMAND = "unsupported commandId";

    public static final int USER_SELECT_RESTORE_FACTORY = 0;

    public static final int DEFAULT_VALUE = 0;
}
