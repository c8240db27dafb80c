/*
 * Builds a device ID for log upload: getShaDeviceId combines the secure ID and identifier, then
 * hashes them via EncryptUtil or passes the secure ID to setDeviceMac.
 */
package com.altania.tddevicedfxmanager.utils;

import com.altania.tdbtsdk.btcommon.EncryptUtil;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdlogsmodel.TdLogUtil;

import java.io.File;

/**
 * 日志上报工具类
 *
 */
public abstract class UploadLogUtil {
    /**
     * The platform path separator, swapped out of hashed IDs along with '+' and '='.
     */
    public static final String FILE_PATH_SLASH = File.separator;

    /**
     * 生成SHA256之后的设备ID，新系列设备对设备ID做SHA-256加密，老系列设备按MAC/SN处理
     *
     * @param currentDeviceInfo 设备对象
     * @return SHA256加密的设备ID / 老系列设备返回的是处理后的MAC或SN
     */
    public static String getShaDeviceId(DeviceInfo currentDeviceInfo) {
        if (currentDeviceInfo == null) {
            TdLogUtil.e("UploadLogUtil", "getShaDeviceId currentDeviceInfo is null");
            return "";
        } else {
            String deviceIdentify = currentDeviceInfo.getDeviceIdentify();
            if (deviceIdentify == null) {
                return "";
            }
            String secDeviceID = currentDeviceInfo.getSecDeviceID();
            String data = secDeviceID + deviceIdentify;
            // When the two IDs are equal, only one copy is used, so "AB" with "AB" gives "AB" and
            // not "ABAB".
            if (deviceIdentify.equals(secDeviceID)) {
                data = deviceIdentify;
            }
            // Product types 34 and above hash the combined data; lower types use only the secure
            // ID.
            if (currentDeviceInfo.getProductType() >= 34) {
                return EncryptUtil.getEncryption(data);
            } else {
                return setDeviceMac(secDeviceID);
            }
        }
    }

    public static String setDeviceMac(String secDeviceID) {
        // MAC去掉冒号后返回，SN需要加密处理，加密后替换特殊字符并截取前24位
        String deviceID;
        // An ID such as "AA:BB:CC" just loses its colons and becomes "AABBCC".
        if (secDeviceID.contains(":") || secDeviceID.length() <= 12) {
            deviceID = secDeviceID.replace(":", "");
        } else {
            deviceID = EncryptUtil.encryptMacSHA256(secDeviceID);
            // Each replacement keeps the length the same, so the length check makes the
            // 24-character substring safe from going out of range.
            if (deviceID.length() >= 24) {
                deviceID = deviceID.replace("+",
                        "A").replace(FILE_PATH_SLASH, "A")
                        .replace("=", "A").substring(
                                0,
                                24);
            }
        }
        return deviceID;
    }
}
