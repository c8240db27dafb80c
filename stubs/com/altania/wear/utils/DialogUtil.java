// Stand-in for the altania wear SDK: DialogUtil, with the members the SDK's sources call.
package com.altania.wear.utils;

import com.altania.wear.SearchReusltActivity;

public class DialogUtil {

    public static void closeBluetoothDialog() {
    }

    public static Object showAlterDialog(SearchReusltActivity arg0) {
        return null;
    }

    public static Object showBluetoothDialog(SearchReusltActivity arg0, SearchReusltActivity arg1) {
        return null;
    }
}
