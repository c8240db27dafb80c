// Stand-in for the altania wear SDK: DialogUtil, with the members the SDK's sources call.
package com.altania.wear.utils;

import com.altania.wear.SearchReusltActivity;

public class DialogUtil {

    public static void closeBluetoothDialog() {
    }

    public static void showAlterDialog(SearchReusltActivity activity) {
    }

    public static void showBluetoothDialog(SearchReusltActivity activity, SearchReusltActivity callBack) {
    }
}
