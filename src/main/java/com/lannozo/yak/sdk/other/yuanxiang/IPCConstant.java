/*
 * Holds the constants and the process-wide mutable state shared by the OTA flow in this package.
 * The UI_CMD codes match, by value, the literal what numbers BleStateHandler sends to the UI
 * handler. Several CMD_FW opcodes match the first byte of the notifications it decodes. The public
 * static fields at the end are written from GATT callbacks and read elsewhere in the flow, so they
 * carry state between threads and connections until something overwrites them.
 */
package com.lannozo.yak.sdk.other.yuanxiang;

import android.os.Build;

public class IPCConstant {

    /**
     * Message.what values for the UI handler. BleStateHandler sends the bare numbers (for example
     * 3, 7 and 9), so renumbering these constants does not change what it sends.
     */
    static final int UI_CMD_UPDATE_OTA_STEP = 0;
    static final int UI_CMD_UPDATE_ERROR_MSG = 1;
    static final int UI_CMD_SCAN_BTN_CHECK   = 2;
    static final int UI_CMD_SCAN_BTN_UNCHECK = 3;
    static final int UI_CMD_UPDATE_TIMER_COUNTE = 4;
    static final int UI_CMD_RECONNECT = 5;
    static final int UI_CMD_DEVICE_BEING_CLICKED = 6;
    static final int UI_CMD_DEVICE_CLICK_RESPONSED = 7;
    static final int UI_CMD_OTA_START_BTN_ENABLE = 8;
    static final int UI_CMD_OTA_START_BTN_DISABLE = 9;
    static final int UI_CMD_OTA_SHOW_FW_VERSION = 10;

    /**
     * BleStateHandler compares notification opcodes with the literals 0x17, 0x18 and 0x25, which
     * equal CMD_FW_WRITE, CMD_FW_UPGRADE and CMD_FW_CREATE.
     */
    static final byte CMD_FW_INIT = (byte) 0x10;
    static final byte CMD_FW_SET_ADDRESS = (byte) 0x11;
    static final byte CMD_FW_ERASE = (byte) 0x16;
    static final byte CMD_FW_WRITE = (byte) 0x17;
    static final byte CMD_FW_UPGRADE = (byte) 0x18;
    static final byte CMD_FW_SECTOR_ERASE = (byte) 0x19;

    static final byte CMD_FW_FAST_WRITE_SET = (byte) 0x20;
    static final byte CMD_FW_CONN_PARAM_SET = (byte) 0x21;
    static final byte CMD_FW_MCU_RESET = (byte) 0x22;
    static final byte CMD_FW_GET_MTU_SIZE = (byte) 0x24;
    static final byte CMD_FW_GET_INFO = (byte) 0x23;
    static final byte CMD_FW_CREATE = (byte) 0x25;
    static final byte CMD_FW_INIT_NEW = (byte) 0x27;
    static final byte CMD_FW_OTA_RETRANSMIT = (byte) 0x28;
    static final byte CMD_FW_OTA_DISCONNECT = (byte) 0x29;
    static final int MAX_MORE_DATA_PACKET = 0x04;
    static final int MAX_TRANS_COUNT = 0x12;
    /**
     * Unlike its neighbours this count is not final, so it can be changed at runtime and later
     * readers see the new value.
     */
    static int MAX_TRANS_COUNT2 = 0x14;

    static final byte RET_FW_CHECKSUM_ERROR = (byte) 0xFF;

    // OTA Spec Check
    static final byte OTA_MAIN_FW = 0x00;
    static final byte OTA_HELPER_FW =  0x01;

    /**
     * Codes stored in spec_check_result. onMtuChanged starts the new-flow transfer only when that
     * field equals 1 (OTA_SPEC_CHECK_OK), and PxiBleOTAHelper.getSpeckCheckResultText turns each
     * code into a message.
     */
    static final byte OTA_SPEC_CHECK_OK =             0x01;
    static final byte OTA_FW_OUT_OF_BOUNDS =          0x02;
    static final byte OTA_PROCESS_ILLEGAL =           0x03;
    static final byte OTA_RECONNECT =                 0x04;
    static final byte OTA_FW_IMG_VERSION_ERROR =      0x05;
    static final byte OTA_DEVICE_LOW_BATTERY =        0x06;

    // OTA Code Jump
    static final byte OTA_CODE_JUMP =                 0x01;
    static final byte OTA_EXTERNAL_RESOURCE =         0x02;


    static final byte OTA_UPDATE_DONE =               0x02;



    public static final String UI_BLE_STATUS_TEXT_CONNECTED = "Android BLE OTA Connected";
    /**
     * Built with Build.VERSION.SDK_INT, so it is not a compile-time constant. It is computed once
     * when the class initialises and shows the running device's API level.
     */
    public static final String UI_BLE_STATUS_TEXT_FIND_SERVICE = "Find Characteristics API "+ Build.VERSION.SDK_INT;
    public static final String UI_BLE_STATUS_TEXT_DISCOVER = "Android BLE OTA Discovering...";
    public static final String UI_BLE_STATUS_TEXT_DISCONNECTED = "Android BLE OTA Disconnected";

    public static final String UI_BLE_STATUS_TEXT_OTA_INIT = "PXI BLE OTA Init";
    public static final String UI_BLE_STATUS_TEXT_OTA_SET_FLASH_ADDR = "PXI BLE OTA Set FW info";
    public static final String UI_BLE_STATUS_TEXT_OTA_FLASH_ERASE = "PXI BLE OTA Flash Erase";
    public static final String UI_BLE_STATUS_TEXT_OTA_SECTOR_ERASE = "PXI BLE OTA Sector Erase";
    public static final String UI_BLE_STATUS_TEXT_OTA_GET_MTU = "PXI BLE OTA Get MTU";
    public static final String UI_BLE_STATUS_TEXT_OTA_CREATE = "PXI BLE OTA Create";
    public static final String UI_BLE_STATUS_TEXT_OTA_CONNECION_UPDATE = "PXI Connecion Update ";



    public static final String PXI_OTA_FAILURE_TEXT_WRITE_ERROR = "PXI OTA Write Fail ";



    public static final String PXI_BLE_CONFIG = "PXI_BLE_CONFIG";
    public static final String PXI_OTA_PAYLOAD_SIZE = "PXI_OTA_PAYLOAD_SIZE";
    public static final String PXI_OTA_TARGET = "PXI_OTA_TARGET";
    public static final String PXI_OTA_IS_ENABLE_VERSION_CHECK = "PXI_OTA_IS_ENABLE_VERSION_CHECK";
    public static final String PXI_OTA_READ_WRITE_UUID = "PXI_OTA_READ_WRITE_UUID";
    public static final String PXI_OTA_RETRANSMIT_UUID = "PXI_OTA_RETRANSMIT_UUID";
    public static final String PXI_OTA_SERVICE_UUID = "PXI_OTA_SERVICE_UUID";
    public static final String PXI_OTA_WRITE_CHECK_DELAY = "PXI_OTA_WRITE_CHECK_DELAY";
    public static final String PXI_OTA_IS_ENABLE_FITLER = "PXI_OTA_IS_ENABLE_FITLER";
    public static final String PXI_OTA_DEVICE_NAME = "PXI_OTA_DEVICE_NAME";
    public static final String PXI_OTA_WRITE_DELAY = "PXI_OTA_WRITE_DELAY";


    public static final String PXI_OTA_SPEC_RESULT_TEXT_OK = "OTA SPEC CHECK OK";
    //OTA_FW_OUT_OF_BOUNDS
    public static final String PXI_OTA_SPEC_RESULT_TEXT_FW_OUT_OF_BOUNDS = "OTA FW OUT OF BOUNDS";
    //OTA_PROCESS_ILLEGAL
    public static final String PXI_OTA_SPEC_RESULT_TEXT_PROCESS_ILLEGAL = "OTA PROCESS ILLEGAL";
    //OTA_RECONNECT
    public static final String PXI_OTA_SPEC_RESULT_TEXT_RECONNECT= "OTA RECONNECTl";
    //OTA_FW_IMG_VERSION_ERROR
    public static final String PXI_OTA_SPEC_RESULT_TEXT_OTA_FW_IMG_VERSION_ERROR= "OTA FW IMG VERSION ERROR";
    //OTA_DEVICE_LOW_BATTERY
    public static final String PXI_OTA_SPEC_RESULT_TEXT_DEVICE_LOW_BATTERY= "BLE DEVICE LOW BATTERY";




    public static final String PXI_OTA_FAILURE_TEXT_OTA_INIT = "PXI OTA Init Fail ";
    public static final String PXI_OTA_FAILURE_TEXT_OTA_SET_FW_INFO = "PXI OTA Set Fw Info Fail ";
    public static final String PXI_OTA_FAILURE_TEXT_OTA_FW_UPGRADE = "PXI OTA Set Fw Upgrade Fail ";
    public static final String PXI_OTA_FAILURE_TEXT_OTA_FLASH_ERASE = "PXI OTA Flash Erase Fail ";
    public static final String PXI_OTA_FAILURE_TEXT_OTA_FW_WRITE = "PXI OTA Fw Write Fail ";
    public static final String PXI_OTA_FAILURE_TEXT_OTA_CONNECION_UPDATE = "PXI OTA Connecion Update Fail ";
    public static final String PXI_OTA_FAILURE_TEXT_OTA_GET_MTU = "PXI OTA Fw Get MTU Fail ";



    public static final String PXI_OTA_FAILURE_TEXT_OTA_INIT_NEW = "PXI OTA Init New Fail ";



    /**
     * Set by BleStateHandler when the retransmit characteristic is found; it makes the MTU-change
     * handler run task2 instead of task.
     */
    public static boolean OTA_New_Flow = false;
    public static byte _ota_process = 0;
    public static short mtu_size = 0;
    public static int max_object_size = 0;
    public static short offset = 0;
    /**
     * Filled from write notifications as a 16-bit checksum and compared by
     * PxiBleOTAHelper.CheckCRC with an entry of its checksum table.
     */
    public static int crc = 0;
    public static short _prn_threshold = 0;
    /**
     * Starts as OTA_SPEC_CHECK_OK, so a new-flow transfer may start until something stores another
     * code here.
     */
    public static byte spec_check_result = IPCConstant.OTA_SPEC_CHECK_OK;
    public static boolean notify_obj_create = false;
    public static boolean notify_prn = false;
    public static boolean notify_upgrade = false;
    public static boolean notify_upgrade_success = false;
    /**
     * If this is set when the MTU changes, it is cleared and ota_exit_loop is set, which stops the
     * running task instead of starting one.
     */
    public static boolean ota_retransmit = false;
    public static boolean ota_exit_loop = false;
    public static boolean ota_handler_add = false;
    public static boolean descriptor_write_done = false;
    public static  String address ="";
    /**
     * Decides whether a disconnect closes the GATT (false) or keeps the device address in address
     * and asks the UI to reconnect (true). When true it also makes onMtuChanged stop after the
     * version check.
     */
    public static  boolean reconnect = false;

    public enum OtaState {
        OTA_Ongoing, OTA_Pause, OTA_Retransmit_Prepare, OTA_Retransmit
    }

    /**
     * Standard Bluetooth Client Characteristic Configuration descriptor (0x2902 in the base UUID),
     * which a client writes to enable notifications.
     */
    public static final String  CLIENT_CHARACTERISTIC_CONFIGURATION = "00002902-0000-1000-8000-00805f9b34fb" ;
}
