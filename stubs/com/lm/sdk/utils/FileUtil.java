// Stand-in for the ring SDK's (com.lm.sdk) FileUtil.
package com.lm.sdk.utils;

import android.content.Context;
import java.io.File;

public class FileUtil {
    public static String getSDPath(Context context, String fileName) {
        File dir = context.getExternalFilesDir(null);
        return new File(dir != null ? dir : context.getFilesDir(), fileName).getAbsolutePath();
    }
}
