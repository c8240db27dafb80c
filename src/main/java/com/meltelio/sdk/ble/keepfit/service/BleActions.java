/*
 * Holds the broadcast action names, the data extra key and the log file settings that the BLE
 * service shares, all as static strings. Most are prefixed by packageName, and setPackageName
 * rebuilds the prefixed non-final values, so it has to run before any of them is read to register
 * or send broadcasts.
 */
package com.meltelio.sdk.ble.keepfit.service;

/**
 * BleActions
 * action常亮
 */

public class BleActions {

    public static int logLevel = 1;

    public static String packageName = "";

    /**
     * This starts as ".ACTION_NOTIFY_BLE_SEND_CMD_TIMEOUT" because packageName is still empty when
     * the class initializes.
     */
    public static String actionCmdTimeout = packageName + ".ACTION_NOTIFY_BLE_SEND_CMD_TIMEOUT";

    /**
     * action GATT 连接状态改变广播
     */
    public static String actionGattConnected = packageName + ".ACTION_GATT_CONNECTED";
    public static String actionGattDisconnected = packageName + ".ACTION_GATT_DISCONNECTED";
    public static String actionServicesDiscovered = packageName + ".ACTION_GATT_SERVICES_DISCOVERED";
    public static String actionServicesDiscoveredError = packageName + ".ACTION_GATT_SERVICES_DISCOVERED_ERROR";

    public static String actionDataAvailable = packageName + ".ACTION_DATA_AVAILABLE";
    public static String extraData = packageName + ".EXTRA_DATA";

    public static String actionGattBattery = packageName + ".ACTION_GATT_BATTERY";
    /**
     * Log部分
     */

    public static String logFileName = "data.log";

    public static String binFileSuffix = ".bin";

    /**
     * With an empty package name this is "//logs/"; after setPackageName("a.b") it becomes
     * "/a.b/logs/".
     */
    public static String logDirPath = "/" + packageName + "/logs/";

    /**
     * 固件升级进度
     */
    public final static String actionFirmwareUpgradeProceeding = packageName + "ACTION_NOTIFY_SERVER_FIRMWARE_UPGRADE_PROCEEDING";
    /**
     * These final values are fixed when the class loads, while packageName is still empty, so
     * setPackageName does not change them.
     */
    public final static String actionFirmwareUpgradeSuccess = packageName + "ACTION_NOTIFY_SERVER_FIRMWARE_UPGRADE_SUCCESS";
    public final static String actionFirmwareUpgradeError = packageName + "ACTION_NOTIFY_SERVER_FIRMWARE_UPGRADE_ERROR";

    public static void setPackageName(String pkg){
        // Every non-final prefixed field is reassigned below. A value read before this call keeps
        // its old prefix; for example, actionGattConnected changes from ".ACTION_GATT_CONNECTED"
        // to "a.b.ACTION_GATT_CONNECTED" only for later reads.
        BleActions.packageName = pkg;

        actionCmdTimeout = packageName + ".ACTION_NOTIFY_BLE_SEND_CMD_TIMEOUT";

        String actionSleepingMode = packageName + ".ACTION_NOTIFY_BLE_SLEEPING_MODE_CHANGE";

        actionGattConnected = packageName + ".ACTION_GATT_CONNECTED";
        actionGattDisconnected = packageName + ".ACTION_GATT_DISCONNECTED";
        actionServicesDiscovered = packageName + ".ACTION_GATT_SERVICES_DISCOVERED";
        actionServicesDiscoveredError = packageName + ".ACTION_GATT_SERVICES_DISCOVERED_ERROR";

        actionDataAvailable = packageName + ".ACTION_DATA_AVAILABLE";
        extraData = packageName + ".EXTRA_DATA";

        actionGattBattery = packageName + ".ACTION_GATT_BATTERY";

        logDirPath = "/" + packageName + "/logs/";
    }

}
