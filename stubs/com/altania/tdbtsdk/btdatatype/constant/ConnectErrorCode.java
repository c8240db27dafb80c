// Stand-in for the altania wear SDK: ConnectErrorCode, the error code of the last failed connection.
package com.altania.tdbtsdk.btdatatype.constant;

public class ConnectErrorCode {
    private static volatile int sErrorCode;

    public static int getErrorCode() {
        return sErrorCode;
    }

    public static void setErrorCode(int errorCode) {
        sErrorCode = errorCode;
    }
}
