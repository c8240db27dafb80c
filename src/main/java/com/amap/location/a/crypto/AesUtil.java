/*
 * Encrypts bytes with AES in CBC mode with PKCS5 padding, using a 16-byte key derived from a text
 * string and an IV rebuilt from an embedded string on each call. deriveKey pads or cuts the text
 * to 16 characters, hashes it with SHA-1 and keeps the first 16 hex digits. The class holds no
 * state, so calls are independent.
 */
package com.amap.location.a.crypto;

import com.amap.location.support.security.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    public static byte[] encrypt(String plainText, byte[] content) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(deriveKey(plainText), "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(getIv());
        Cipher encrypt = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE; init rejects an IV that is not 16 bytes long for AES.
        encrypt.init(1, secretKeySpec, ivParameterSpec);
        return encrypt.doFinal(content);
    }

    private static byte[] sha1Hex(String data) throws NoSuchAlgorithmException {
        if (data == null || "".equals(data)) {
            return null;
        }
        MessageDigest sha1 = MessageDigest.getInstance("SHA1");
        sha1.update(data.getBytes());
        byte[] digest = sha1.digest();
        StringBuilder result = new StringBuilder();
        for (byte v : digest) {
            // Maps signed bytes into 0..255, and the leading zero below keeps every byte at two
            // hex digits, so the 20-byte digest gives 40 characters before the cut to 16.
            int i = v < 0 ? v + 256 : v;
            if (i < 16) {
                result.append("0");
            }
            result.append(Integer.toHexString(i));
        }
        if (result.length() > 16) {
            result.setLength(16);
        }
        return result.toString().getBytes();
    }

    public static byte[] deriveKey(String plainText) throws Exception {
        if (plainText == null) {
            plainText = "";
        }
        StringBuilder key = new StringBuilder(16);
        key.append(plainText);
        // Example: "abc" becomes "abc" followed by thirteen '0' characters, and a null text
        // becomes sixteen '0' characters, so sha1Hex never receives an empty string from here.
        while (key.length() < 16) {
            key.append("0");
        }
        if (key.length() > 16) {
            key.setLength(16);
        }
        return sha1Hex(key.toString());
    }

    private static byte[] getIv() {
        String iv = "16,16,18,77,15,911,121,77,121,911,38,77,911,99,86,67,611,96,48,77,84,911,38,67,021,301,86,67,611,98,48,77,511,77,48,97,511,58,48,97,511,84,501,87,511,96,48,77,221,911,38,77,121,37,86,67,25,301,86,67,021,96,86,67,021,701,86,67,35,56,86,67,611,37,221,87";
        // Reverses the whole string character by character before splitting, so each field's
        // digits are reversed too; Byte.parseByte throws if a field falls outside -128..127.
        String[] split = new StringBuffer(iv).reverse().toString().split(",");
        byte[] bytes = new byte[split.length];
        for (int i = 0; i < split.length; i++) {
            bytes[i] = Byte.parseByte(split[i]);
        }
        // The parsed numbers are Base64 text, and its decoded bytes go through the same reverse,
        // split and parse step; the number of fields sets the IV length.
        byte[] dst = Base64.decode(bytes, Base64.NO_WRAP);
        String src = new String(dst);
        String[] split2 = new StringBuffer(src).reverse().toString().split(",");
        byte[] b = new byte[split2.length];
        for (int i = 0; i < split2.length; i++) {
            b[i] = Byte.parseByte(split2[i]);
        }
        return b;
    }
}
