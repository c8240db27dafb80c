// Stand-in for the altania wear SDK: FileHelper, with the members the SDK's sources call.
package com.altania.tdcommonmodel.utils;

import android.net.Uri;

public class FileHelper {

    public static void copyFileToParsingDir(String sourcePath, String destPath) {
    }

    private static FileHelper sInstance;

    public static synchronized FileHelper getInstance() {
        if (sInstance == null) {
            sInstance = new FileHelper();
        }
        return sInstance;
    }

    public int unzipForAndroid(String filePath, Uri uri, String destDir) {
        return 0;
    }
}
