/*
 * Routes incoming device messages by their first two bytes, a service ID and a command ID, and
 * handles only pairs listed in a static whitelist. Each handler turns the bytes after that header
 * into a hex string, parses it as TLV records and reads specific tags. Depending on the message,
 * it replies to the device with handset details, reports the wear state, starts a time sync, or
 * broadcasts a reset or unpair status change.
 */
package com.altania.tdservicesmgr.manager;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.constants.LocalBroadcast;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.datatypes.TLV;
import com.altania.tdcommonmodel.datatypes.TLVException;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tddeviceconfigmgr.PhoneInfo;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceCommand;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.remote.TdGeneralEventReportMgr;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class DataReceivedResponse {
    private static final String TAG = "DataReceivedResponse";
    
    /**
     * Maps each service ID to the command IDs that responseDataReceived will dispatch. Anything
     * absent here is ignored before any parsing happens.
     */
    public static final Map<Integer, Set<Integer>> WHITE_COMMAND_MAP = new HashMap<>(16);
    
    static {
        Set<Integer> commandIdSet = new HashSet<>(2);
        // 0x10, 0x3D and 0x36 are 16, 61 and 54, the decimal values tested in
        // responseDataReceived. An entry added here without a matching branch there is accepted
        // but does nothing.
        commandIdSet.add(0x10);
        commandIdSet.add(0x3D);
        commandIdSet.add(0x36);
        WHITE_COMMAND_MAP.put(1, commandIdSet);
        Set<Integer> commandIdResetSet = new HashSet<>(2);
        commandIdResetSet.add(0x06);
        // Service 26 accepts only command 6, the value tested in the serviceId == 26 branch.
        WHITE_COMMAND_MAP.put(26, commandIdResetSet);
    }
    
    /**
     * Returns false only when the message is at least three bytes long and its service/command
     * pair is whitelisted. Null, short or unlisted input returns true without any handling.
     */
    public static boolean responseDataReceived(DeviceInfo deviceInfo, byte[] data) {
        // A length above 2 requires at least one byte after the two-byte header. For example, {1,
        // 16} alone falls through to return true.
        if(data != null && data.length > 2) {
            // Bytes are signed, so header values above 0x7F become negative and can never match
            // the positive whitelist keys.
            int serviceId = data[0];
            int commandId = data[1];
            boolean containsCommand = isInWhiteList(serviceId, commandId);
            if (!containsCommand) {
                return true;
            }
            if (serviceId == 1) {
                if (commandId == 16) {
                    // handset information request
                    responseHandInfo(serviceId, commandId, data);
                } else if (commandId == 61) {
                    // wear state report
                    responseWearStateInfo(deviceInfo, serviceId, commandId, data);
                } else if (commandId == 54) {
                    // time sync request
                    responseSyncTimeInfo(deviceInfo, data);
                }
            } else if (serviceId == 26) {
                if (commandId == 6) {
                    // factory reset / unpair report
                    responseResetFactory(deviceInfo, data);
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Returns false when the service has no entry, as well as when the command is missing from
     * that service's set.
     */
    public static boolean isInWhiteList(int serviceId, int commandId) {
        Set<Integer> commandSet = WHITE_COMMAND_MAP.get(serviceId);
        return null != commandSet && commandSet.contains(commandId);
    }

    /**
     * Builds the handset-information reply and sends it to the device as service 1, command 0x10.
     * The list holds the TLV tags the device asked for and is passed unchanged to PhoneInfo for
     * serialization.
     */
    public static void getHandsetInfo(List<Integer> list) {
        TdLogUtil.i(TAG, "getHandsetInfo() in");
        DeviceCommand deviceCommand = new DeviceCommand();
        deviceCommand.setServiceID(0x01);
        deviceCommand.setCommandID(0x10);
        PhoneInfo phoneInfo = new PhoneInfo();
        // Every PhoneInfo field is stored as a hex string, converted from the corresponding Build
        // value.
        phoneInfo.setBoard(HEXUtils.stringToHex(android.os.Build.BOARD));
        phoneInfo.setBrand(HEXUtils.stringToHex(android.os.Build.BRAND));
        phoneInfo.setDevice(HEXUtils.stringToHex(android.os.Build.DEVICE));
        phoneInfo.setType(HEXUtils.stringToHex(android.os.Build.MODEL));
        phoneInfo.setHardware(HEXUtils.stringToHex(android.os.Build.HARDWARE));
        phoneInfo.setProduct(HEXUtils.stringToHex(android.os.Build.PRODUCT));
        phoneInfo.setManufacturer(HEXUtils.stringToHex(android.os.Build.MANUFACTURER));
        phoneInfo.setReleaseVersion(HEXUtils.stringToHex(android.os.Build.VERSION.RELEASE));
        phoneInfo.setSdk(HEXUtils.intToHex(android.os.Build.VERSION.SDK_INT));
        phoneInfo.setEmuiVersion(HEXUtils.intToHex(phoneInfo.getPhoneEmuiVersion()));
        // the reported app version code carries a fixed offset
        phoneInfo.setAppVersionCode(
            HEXUtils.intToHex(1600102352
                + CommonUtil.getAppVersion(BaseApplication.getContext())));
        getCountryCode(phoneInfo);
        phoneInfo.setDeviceTime(phoneInfo.getTimeHex());
        phoneInfo.setDeviceTimeZone(phoneInfo.getTimeZoneHex());
        // If the package lookup fails, the version field stays an empty string instead of aborting
        // the reply.
        String version = "";
        try {
            PackageInfo info = BaseApplication.getContext().getPackageManager()
                                              .getPackageInfo(BaseApplication.getContext().getPackageName(), 0);
            version = HEXUtils.stringToHex(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            TdLogUtil.e(TAG, "getHandsetInfo() e NameNotFoundException");
        }
        phoneInfo.setVersion(version);
        phoneInfo.setConnectMode(HEXUtils.intToHex(2));
        phoneInfo.setHealthStatus(HEXUtils.intToHex(phoneInfo.getWearAppStatus()));
        // The buffer is sized from the same list that convert2Bytes later uses. Passing different
        // lists to these two calls would make the size and the written content disagree.
        ByteBuffer byteBuffer = ByteBuffer.allocate(phoneInfo.getPhoneInfoBytesSize(list));
        phoneInfo.convert2Bytes(list, byteBuffer);
        // The data length is taken from the whole backing array, which equals the size allocated
        // from getPhoneInfoBytesSize.
        deviceCommand.setDataLen(byteBuffer.array().length);
        deviceCommand.setDataContent(byteBuffer.array());
        TdLogUtil.i(TAG, "deviceCommand", deviceCommand);
        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendDeviceData(deviceCommand);
    }

    public static void getCountryCode(PhoneInfo phoneInfo) {
    }

    public static void responseHandInfo(int serviceId, int commandId, byte[] data) {
        // The ID check is repeated here, so a direct call with any other pair does nothing.
        if (serviceId == 1 && commandId == 16) {
            String codeStr = HEXUtils.byteToHex(data);
            // Skips the first four hex characters so that TLV parsing starts after the service and
            // command header.
            String hexStr = codeStr.substring(4, codeStr.length());
            List<Integer> list = new ArrayList<>(16);
            boolean contains = false;
            try {
                TLVUtils tlvUtils = new TLVUtils();
                for (TLV tlv : tlvUtils.builderTlvList(hexStr).getTlvs()) {
                    int iTag = Integer.parseInt(tlv.getTag(), 16);
                    // Tag 127 (0x7F) suppresses the reply entirely. Every other tag is collected
                    // as a requested field.
                    if (iTag == 127) {
                        contains = true;
                    } else {
                        list.add(Integer.parseInt(tlv.getTag(), 16));
                    }
                }
            } catch (TLVException e) {
                // On a parse error, tags read before the failure stay in the list and a reply is
                // still sent. If parsing fails at once, the reply carries an empty list.
                TdLogUtil.e(TAG, "getHandsetInfo() error e = ", e.getMessage());
            }
            if (!contains) {
                getHandsetInfo(list);
            }
        }
    }

    /**
     * Reports wear state from tag 1: a value of 2 maps to status 1, and any other value maps to 2.
     * With no tag 1, or a parse error, status 0 is broadcast.
     */
    public static void responseWearStateInfo(DeviceInfo deviceInfo, int serviceId, int commandId, byte[] data) {
        String codeStr = HEXUtils.byteToHex(data);
        String hexStr = codeStr.substring(4, codeStr.length());
        int wearStatus = 0;
        try {
            TLVUtils tlvUtils = new TLVUtils();
            for (TLV tlv : tlvUtils.builderTlvList(hexStr).getTlvs()) {
                // If tag 1 appears more than once, the last occurrence decides the status.
                if (tlv.getIntTag() == 1) {
                    int wearValue = Integer.parseInt(tlv.getValue(), 16);
                    if (wearValue == 2) {
                        wearStatus = 1;
                    } else {
                        wearStatus = 2;
                    }
                }
            }
        } catch (TLVException e) {
            TdLogUtil.e(TAG, "responseWearStateInfo error e = ", e.getMessage());
        }
        TdLogUtil.i(TAG, "device report wear state", wearStatus);
        // The broadcast is sent even when parsing failed, carrying the default status 0.
        TdGeneralEventReportMgr.getInstance()
            .sendEventBroadcast(deviceInfo.getDeviceName(), "wearStatus", String.valueOf(wearStatus));
    }
    /**
     * Tag 1 with value 1 triggers a time sync, built as if the system time had just been set.
     * Other values are only logged.
     */
    public static void responseSyncTimeInfo(DeviceInfo deviceInfo, byte[] data) {
        String codeStr = HEXUtils.byteToHex(data);
        String hexStr = codeStr.substring(4, codeStr.length());
        try {
            TLVUtils tlvUtils = new TLVUtils();
            for (TLV tlv : tlvUtils.builderTlvList(hexStr).getTlvs()) {
                if (tlv.getIntTag() == 1) {
                    int syncTimeValue = Integer.parseInt(tlv.getValue(), 16);
                    if (syncTimeValue == 1) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.TIME_SET");
                        // Each matching tag 1 record triggers its own sync call.
                        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendSyncTimeCommand(intent, true);
                    } else {
                        TdLogUtil.d(TAG, "responseSyncTimeInfo other ", syncTimeValue);
                    }
                }
            }
        } catch (TLVException e) {
            TdLogUtil.e(TAG, "responseSyncTimeInfo error e = ", e.getMessage());
        }
    }
    /**
     * Tag 1 value 0 broadcasts a resetFactory status change, and value 1 broadcasts cancelPaired.
     * Both go out under the local receive permission, and any other value is only logged.
     */
    public static void responseResetFactory(DeviceInfo deviceInfo, byte[] data) {
        String codeStr = HEXUtils.byteToHex(data);
        String hexStr = codeStr.substring(4);
        try {
            TLVUtils tlvUtils = new TLVUtils();
            for (TLV tlv : tlvUtils.builderTlvList(hexStr).getTlvs()) {
                if (tlv.getIntTag() == 1) {
                    int resetValue = Integer.parseInt(tlv.getValue(), 16);
                    if (resetValue == 0) {
                        TdLogUtil.w(TAG, "notify reset factory");
                        // Both branches use the same action and extras and differ only in the item
                        // extra. Receivers therefore tell the two events apart by that string
                        // alone.
                        Intent intent = new Intent("com.altania.wear.action.DEVICE_STATUS_CHANGED");
                        intent.putExtra("deviceName", deviceInfo.getDeviceName());
                        intent.putExtra("deviceId", deviceInfo.getDeviceIdentify());
                        intent.putExtra("item", "resetFactory");
                        BaseApplication.getContext().sendBroadcast(intent, LocalBroadcast.PERMISSION_RECEIVE_BROADCAST);
                    } else if (resetValue == 1) {
                        TdLogUtil.w(TAG, "notify CANCEL_PAIRED");
                        Intent intent = new Intent("com.altania.wear.action.DEVICE_STATUS_CHANGED");
                        intent.putExtra("deviceName", deviceInfo.getDeviceName());
                        intent.putExtra("deviceId", deviceInfo.getDeviceIdentify());
                        intent.putExtra("item", "cancelPaired");
                        BaseApplication.getContext().sendBroadcast(intent, LocalBroadcast.PERMISSION_RECEIVE_BROADCAST);
                    } else {
                        TdLogUtil.d(TAG, "responseResetFactory other " + hexStr);
                    }
                }
            }
        } catch (TLVException e) {
            TdLogUtil.e(TAG, "responseResetFactory error e = ", e.getMessage());
        }
    }
}
