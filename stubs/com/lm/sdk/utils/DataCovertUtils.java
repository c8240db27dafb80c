// Stand-in for the ring SDK's (com.lm.sdk) DataCovertUtils.
package com.lm.sdk.utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

public class DataCovertUtils {
    public static int byteArray2LittleInt(byte[] b) {
        return ConvertUtils.BytesToInt(b);
    }

    public static List<Integer> byteArrayToIntList(byte[] bytes) {
        List<Integer> list = new ArrayList<>();
        for (byte b : bytes) list.add(b & 0xff);
        return list;
    }

    public static byte[] convertListToByteArray(List<Integer> list) {
        byte[] b = new byte[list == null ? 0 : list.size()];
        for (int i = 0; i < b.length; i++) b[i] = (byte) (int) list.get(i);
        return b;
    }

    public static int[] convertByteArrayToUShortArray(byte[] bytes) {
        int[] r = new int[bytes.length / 2];
        for (int i = 0; i < r.length; i++) r[i] = (bytes[2 * i] & 0xff) | (bytes[2 * i + 1] & 0xff) << 8;
        return r;
    }

    public static String compressString(String s) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(s.getBytes(StandardCharsets.UTF_8));
        }
        return android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP);
    }
}
