/*
 * Computes an HMAC-MD5 of data under a key and formats bytes as lowercase hex. encryptHMAC returns
 * null when key or MAC setup throws, so callers must check before hex-encoding.
 */
package com.lm.sdk.utils;

import java.security.Key;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Hmacmd5 {
    public static final String KEY_MAC = "HmacMD5";

    public static byte[] encryptHMAC(byte[] data, byte[] key) {

        byte[] bytes = null;
        try {
            Key secretKey = new SecretKeySpec(key, KEY_MAC);
            Mac mac = Mac.getInstance(secretKey.getAlgorithm());
            mac.init(secretKey);
            bytes = mac.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public static String byteArrayToHexString(byte[] b) {
        StringBuffer sb = new StringBuffer(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            // Masking gives 0–255, and values below 16 get a leading zero so each byte yields two
            // characters: 10 becomes "0a" and 255 becomes "ff".
            int v = b[i] & 0xff;
            if (v < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString();
    }
}
