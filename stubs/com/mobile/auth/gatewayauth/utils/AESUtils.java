// Stand-in for Aliyun phone-number auth (gatewayauth, not served): decrypts the operator's masked number: hex text, AES/ECB/PKCS5 with the key's first 16 UTF-8 bytes.
package com.mobile.auth.gatewayauth.utils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AESUtils {
    private AESUtils() {
    }

    public static String decryptByOpeator(String key, String hex) throws Exception {
        byte[] k = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"));
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }
}
