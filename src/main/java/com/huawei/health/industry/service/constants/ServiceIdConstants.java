/*
 * Numbers the services with int constants written in hex, and some lines give the decimal value in
 * a trailing comment. No two ids share a value, and the list is not in numeric order (0x0B comes
 * before 0x09), so check the whole list before adding an id.
 */
package com.huawei.health.industry.service.constants;

/**
 * Service id constants
 */
public class ServiceIdConstants {
    public static final int SERVICE_ID_HIHEALTH_SERVICE = 0x002e; // 46

    /**
     * 0x0017 is 23 in decimal.
     */
    public static final int SERVICE_ID_WORKOUT = 0x0017;

    public static final int SERVICE_ID_DEVICE_MANAGEMENT_SERVICE = 0x01;

    public static final int SERVICE_ID_NOTIFICATION_SERVICE = 0x02;

    public static final int SERVICE_ID_FITNESS_SERVICE = 0x07;

    public static final int SERVICE_ID_LINK_LOSS_ALARM_SERVICE = 0x0B;

    public static final int SERVICE_ID_OTA_MANAGER = 0x09;

    public static final int SERVICE_ID_MAINTENANCE_MANAGER = 0x0A;

    public static final int SERVICE_ID_FONT_SERVICE = 0x0C;

    public static final int SERVICE_ID_FILE_SERVICE = 0x28; // 40

    public static final int SERVICE_ID_ECG = 0x23; // 35

    public static final int SERVICE_ID_HUAWEI_ACCOUNT_SERVICE = 0x1a; // 26

    /**
     * 0x2c is 44 in decimal, and the next id, 0x30, is 48.
     */
    public static final int SERVICE_ID_FILE_TRANSFER = 0x2c;

    public static final int SERVICE_ID_PHD_KIT_SERVICE = 0x30;

    public static final int SERVICE_ID_P2P_SERVICE = 0x34; // 52

    public static final int SERVICE_ID_GENERAL = 0x37; // 55

    public static final int SERVICE_ID_WEAR_ENGINE_SERVICE = 0x35; // 53
}
