// Stand-in for the ring SDK's (com.lm.sdk) ImageSaverUtil, which the SDK uses to log commands to a file.
package com.lm.sdk.utils;

import android.content.Context;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class ImageSaverUtil {
    public static void saveImageToInternalStorage(Context context, String content, String dir, String fileName, boolean append) {
        if (context == null) return;
        File folder = new File(context.getFilesDir(), dir);
        folder.mkdirs();
        try (FileWriter w = new FileWriter(new File(folder, fileName), append)) {
            w.write(content + "\n");
        } catch (IOException ignored) {
        }
    }
}
