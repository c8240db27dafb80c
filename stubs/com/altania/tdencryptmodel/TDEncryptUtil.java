// Stand-in for the altania wear SDK: TDEncryptUtil, with the members the SDK's sources call.
package com.altania.tdencryptmodel;

import android.content.Context;

public class TDEncryptUtil {

    public String aesDecryptData(String manufacturerData, byte[] key) {
        return null;
    }

    private static TDEncryptUtil sInstance;

    public static synchronized TDEncryptUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TDEncryptUtil();
        }
        return sInstance;
    }

    public String presetDataDecrypt(String data) {
        return null;
    }
}
