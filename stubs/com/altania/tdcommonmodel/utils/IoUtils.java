// Stand-in for the altania wear SDK: IoUtils, with the members the SDK's sources call.
package com.altania.tdcommonmodel.utils;

import java.io.Closeable;
import java.io.FileInputStream;

public class IoUtils {

    public static void closeQuietly(Closeable closeable) {
    }

    public static void closeQuietly(FileInputStream inputStream) {
    }
}
