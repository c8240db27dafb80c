// Stand-in for the S-series SDK's (com.talbeto.sdk) file helpers used to stage upgrade files.
package sdk.internal.core.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public final class FileUtils2 {
    private FileUtils2() {
    }

    /** Deletes the file, or the directory with everything in it. */
    public static void clear(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) clear(child);
        file.delete();
    }

    /** Copies a file, or a directory's files, into the target directory. */
    public static void copy(String source, String targetDir) throws IOException {
        File src = new File(source);
        File dir = new File(targetDir);
        dir.mkdirs();
        File[] children = src.listFiles();
        if (children == null) {
            Files.copy(src.toPath(), new File(dir, src.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } else {
            for (File child : children) copy(child.getPath(), child.isDirectory() ? new File(dir, child.getName()).getPath() : targetDir);
        }
    }

    /** Paths of the files under the directory. */
    public static List<String> listFiles(String dir) {
        List<String> paths = new ArrayList<>();
        File[] children = new File(dir).listFiles();
        if (children != null) for (File child : children) {
            if (child.isDirectory()) paths.addAll(listFiles(child.getPath()));
            else paths.add(child.getPath());
        }
        return paths;
    }

    /** Total size in bytes of the file or of the files under the directory. */
    public static long getSize(File file) {
        File[] children = file.listFiles();
        if (children == null) return file.length();
        long size = 0;
        for (File child : children) size += getSize(child);
        return size;
    }
}
