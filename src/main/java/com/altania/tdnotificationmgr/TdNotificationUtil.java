/*
 * Static helpers for notification switches. One builds a DeviceCommand for service 2, command 4
 * from two switch entries; the other finds the package of the default SMS app.
 */
package com.altania.tdnotificationmgr;

import android.provider.Settings;
import android.provider.Telephony;
import android.text.TextUtils;

import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceCommand;
import com.altania.tdlogsmodel.TdLogUtil;

/**
 * Notification switch utility class
 *
 */
public abstract class TdNotificationUtil {
    // Enabling/disabling Notification
    public static DeviceCommand genNotificationEnableCommand(boolean isQQEnable, String tag) {
        // header: tag 129, fixed length 6
        String header = HEXUtils.intToHex(129) + HEXUtils.intToHex(6);
        // entries: type, length 1, value
        String first = HEXUtils.intToHex(2) + HEXUtils.intToHex(1) + HEXUtils.intToHex(isQQEnable ? 1 : 0);
        // Both entries, types 2 and 3, take their value from isQQEnable.
        String second = HEXUtils.intToHex(3) + HEXUtils.intToHex(1) + HEXUtils.intToHex(isQQEnable ? 1 : 0);
        // The two header values plus two three-value entries make eight values, so with one byte
        // per value the payload is 8 bytes, the count setDataLen records.
        byte[] cmdBytes = HEXUtils.hexToBytes(header + first + second);

        DeviceCommand deviceCommand = new DeviceCommand();
        deviceCommand.setServiceID(2);
        deviceCommand.setCommandID(4);
        deviceCommand.setDataLen(cmdBytes.length);
        deviceCommand.setDataContent(cmdBytes);

        // Hex of the service id, command id and payload, used only for the log line.
        String data = HEXUtils.intToHex(deviceCommand.getServiceID()) + HEXUtils.intToHex(deviceCommand.getCommandID())
                + HEXUtils.byteToHex(deviceCommand.getDataContent());
        TdLogUtil.i(tag, "NotificationEable deviceCommand," + data);
        return deviceCommand;
    }

    public static String textPackageName() {
        // Reads the default SMS package from secure settings. The Telephony lookup runs only when
        // that value is empty or null, and the result can still be null.
        String textPackageName = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(), "sms_default_application");
        if (TextUtils.isEmpty(textPackageName)) { // fall back to the system default SMS app
            textPackageName = Telephony.Sms.getDefaultSmsPackage(BaseApplication.getContext());
        }
        return textPackageName;
    }
}
