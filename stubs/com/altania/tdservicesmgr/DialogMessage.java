// Stand-in for the altania wear SDK: DialogMessage, with the members the SDK's sources call.
package com.altania.tdservicesmgr;

import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceDialogMessage;

public class DialogMessage {

    public static String dialogMessage(DeviceDialogMessage data, IBluetoothDialogAidlCallback callBack) {
        return null;
    }
}
