// Stand-in for the altania wear SDK: DeviceStatusPackageMgr, the status the device manager keeps for each
// watch, keyed by the watch's identify (its Bluetooth address): names and versions, connection and
// handshake state, product type, OTA state and the capabilities the watch reported.
package com.altania.tddevicemgr.dmsmanager;

import com.altania.tdcommonmodel.datatypes.DeviceCapability;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceStatusPackageMgr {
    private static final Map<String, Map<String, Object>> STATUS = new ConcurrentHashMap<>();

    private static Map<String, Object> of(String identify) {
        return STATUS.computeIfAbsent(String.valueOf(identify), k -> new ConcurrentHashMap<>());
    }

    private static void put(String identify, String key, Object value) {
        if (value == null) {
            of(identify).remove(key);
        } else {
            of(identify).put(key, value);
        }
    }

    private static <T> T get(String identify, String key, T defValue) {
        @SuppressWarnings("unchecked")
        T value = (T) of(identify).get(key);
        return value != null ? value : defValue;
    }

    /** Moves what is kept under the old identify to the new one. */
    public static void updateDeviceIdentify(String oldIdentify, String newIdentify) {
        Map<String, Object> status = STATUS.remove(String.valueOf(oldIdentify));
        if (status != null) {
            STATUS.put(String.valueOf(newIdentify), status);
        }
    }

    public static String getBtVersion(String identify) {
        return get(identify, "BtVersion", "");
    }

    public static void updateBtVersion(String identify, String value) {
        put(identify, "BtVersion", value);
    }

    public static String getDeviceCertModel(String identify) {
        return get(identify, "DeviceCertModel", "");
    }

    public static void updateDeviceCertModel(String identify, String value) {
        put(identify, "DeviceCertModel", value);
    }

    public static String getDeviceModel(String identify) {
        return get(identify, "DeviceModel", "");
    }

    public static void updateDeviceModel(String identify, String value) {
        put(identify, "DeviceModel", value);
    }

    public static String getDeviceName(String identify) {
        return get(identify, "DeviceName", "");
    }

    public static void updateDeviceName(String identify, String value) {
        put(identify, "DeviceName", value);
    }

    public static String getDeviceSoftVersion(String identify) {
        return get(identify, "DeviceSoftVersion", "");
    }

    public static void updateDeviceSoftVersion(String identify, String value) {
        put(identify, "DeviceSoftVersion", value);
    }

    public static String getDeviceVersion(String identify) {
        return get(identify, "DeviceVersion", "");
    }

    public static void updateDeviceVersion(String identify, String value) {
        put(identify, "DeviceVersion", value);
    }

    public static String getHiLinkDeviceId(String identify) {
        return get(identify, "HiLinkDeviceId", "");
    }

    public static void updateHiLinkDeviceId(String identify, String value) {
        put(identify, "HiLinkDeviceId", value);
    }

    public static String getManufactureInfo(String identify) {
        return get(identify, "ManufactureInfo", "");
    }

    public static void updateManufactureInfo(String identify, String value) {
        put(identify, "ManufactureInfo", value);
    }

    public static String getPhdDeviceUdid(String identify) {
        return get(identify, "PhdDeviceUdid", "");
    }

    public static String getUuid(String identify) {
        return get(identify, "Uuid", "");
    }

    public static int getDeviceConnectState(String identify) {
        return get(identify, "connectState", 0);
    }

    public static void updateDeviceConnectState(String identify, int state) {
        put(identify, "connectState", state);
    }

    public static boolean getHandShakeStatus(String identify) {
        return get(identify, "handshake", false);
    }

    /** Keeps whether the handshake with the watch is done; 0 as the SDK's success code. */
    public static int updateHandshakeStatus(String identify, boolean done) {
        put(identify, "handshake", done);
        return 0;
    }

    public static int getProductType(String identify) {
        return get(identify, "productType", -1);
    }

    public static void updateProductType(String identify, int productType) {
        put(identify, "productType", productType);
    }

    public static boolean getOtaStatus(String identify) {
        return get(identify, "ota", false);
    }

    public static void updateOtaStatus(String identify, boolean inOta) {
        put(identify, "ota", inOta);
    }

    /** The capabilities the watch reported; a watch that reported none has none. */
    public static DeviceCapability getDeviceCapability(String identify) {
        DeviceCapability capability = get(identify, "capability", null);
        if (capability == null) {
            capability = new DeviceCapability();
            put(identify, "capability", capability);
        }
        return capability;
    }

    public static int updateDeviceCapability(String identify, DeviceCapability capability) {
        put(identify, "capability", capability);
        return 0;
    }

    /** Dual channel: the watch reported a second socket (the device manager's SUPPORT_DUAL_SOCKET). */
    public static boolean isSupportDulChannel(String identify) {
        return Boolean.TRUE.equals(com.altania.tdbtsdk.btsdkapi.BTSDKApi.SUPPORT_DUAL_SOCKET.get(String.valueOf(identify)));
    }

    public static boolean isSupportEcg(String identify) {
        return getDeviceCapability(identify).isSupportEcg();
    }

    public static boolean isSupportEmotional(String identify) {
        return getDeviceCapability(identify).isSupportEmotional();
    }

    public static boolean isSupportLangugeScript(String identify) {
        return getDeviceCapability(identify).isSupportLangugeScript();
    }
}
