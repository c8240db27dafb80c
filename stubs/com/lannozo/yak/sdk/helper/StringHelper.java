// Stand-in for the YAK band SDK's (com.lannozo.yak.sdk.helper) string and file helper.
package com.lannozo.yak.sdk.helper;

import android.content.Context;
import android.net.Uri;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class StringHelper {
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static String bytesToHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }

    /** The whole content behind the uri, or null when it cannot be read. */
    public static byte[] readSourceFileBin(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
}
