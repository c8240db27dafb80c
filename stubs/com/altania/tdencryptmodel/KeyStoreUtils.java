// Stand-in for the altania wear SDK: KeyStoreUtils, with the members the SDK's sources call.
package com.altania.tdencryptmodel;

public class KeyStoreUtils {

    public static byte[] decrypt(String data) {
        return null;
    }

    public static String encrypt(String data) {
        return null;
    }
}
