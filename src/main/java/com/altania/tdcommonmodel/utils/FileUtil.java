/*
 * Static helpers that work on the file system and on app assets: they delete a file or a whole
 * folder tree, compute a CRC32 checksum, read text, copy a file, copy an asset into the cache
 * directory, and create or overwrite a message file. deleteFile and deleteFolder call each other
 * to walk a directory tree depth-first. saveMessageToFile builds on makeFilePath, which in turn
 * calls makeRootDir. Most methods catch exceptions, log them and return a fallback value ("",
 * "-1", false or null) instead of throwing.
 */
package com.altania.tdcommonmodel.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.altania.tdlogsmodel.TdLogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

/**
 * 基础文件工具类
 */
public abstract class FileUtil {

    /**
     * Shared tag for both the TdLogUtil calls and the android Log calls.
     */
    private static final String TAG = "TdFileUtil";

    /**
     * 删除文件,支持删除文件目录
     *
     * @param filePath 文件路径
     * @return 是否成功删除文件
     */
    public static boolean deleteFile(String filePath) {
        // Unlike getFileCRC(String) and readFile, this path is used as given, without
        // URL-decoding.
        return deleteFile(new File(filePath));
    }

    /**
     * 获取文档CRC值,失败返回-1
     *
     * @param filePath 文件路径
     */
    public static String getFileCRC(String filePath) {
        // Falls back to the raw path if decoding fails: "a%20b.txt" becomes "a b.txt", while a
        // malformed escape such as "%zz" throws IllegalArgumentException and the undecoded string
        // is used.
        String path = filePath;
        try {
            path = URLDecoder.decode(filePath, "utf-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            TdLogUtil.w(TAG, "file crc err", e.getMessage());
        }
        return getFileCRC(new File(path));
    }

    /**
     * 读取文本文件内容，默认UTF-8编码
     *
     * @param filePath 文件路径
     */
    public static String readFile(String filePath) {
        return readFile(filePath, "UTF-8");
    }

    /**
     * 读取文本文件内容
     *
     * @param filePath 文件路径
     */
    public static String readFile(String filePath, String codeType) {
        String fileContent = "";
        try {
            // Here decoding has no fallback, so a malformed escape goes to the catch and "" is
            // returned.
            String path = URLDecoder.decode(filePath, "utf-8");
            File file = new File(path);
            // The buffer is sized to the file's current length, and the content is read with a
            // single read call; a missing file has length 0, then FileInputStream throws and "" is
            // returned.
            byte[] buff = new byte[Long.valueOf(file.length()).intValue()];
            InputStream inputStream = new FileInputStream(file);
            try {
                inputStream.read(buff);
            } finally {
                inputStream.close();
            }
            // An unknown charset name throws UnsupportedEncodingException, which is caught, so the
            // caller gets "".
            fileContent = new String(buff, codeType);
        } catch (Exception e) {
            TdLogUtil.w(TAG, "read file err", e.getMessage());
        }
        return fileContent;
    }

    /**
     * 删除文件,支持删除文件目录
     *
     * @param file 文件
     * @return 是否成功删除文件
     */
    public static boolean deleteFile(File file) {
        boolean result = false;
        // A null argument counts as a successful delete.
        if (file == null) {
            TdLogUtil.w(TAG, "file is null back true");
            return true;
        }
        try {
            // A path that is neither a file nor a directory, such as one that does not exist,
            // leaves result false and is reported as a failure.
            if (file.isFile()) {
                result = file.delete();
            } else if (file.isDirectory()) {
                // Recurses through deleteFolder, which calls back into this method for each child.
                result = deleteFolder(file);
            }
        } catch (Exception e) {
            TdLogUtil.w(TAG, "delete file err", e.getMessage());
        }
        if (!result) {
            TdLogUtil.w(TAG, "delete file failed", file.getPath());
        }
        return result;
    }


    /**
     * 获取文档CRC值
     * 返回大写16进制的CRC值，失败返回-1
     *
     * @param file 文件
     */
    public static String getFileCRC(File file) {
        if (null == file) {
            Log.w(TAG, "getFileCRC file is null");
            return "-1";
        }
        // "-1" is the sentinel for a missing or unreadable file and for any read error.
        String result = "-1";
        CRC32 crc32 = new CRC32();
        try {
            if (file.exists() && file.canRead()) {
                long fileSize = file.length();
                Log.i(TAG, "getFileCRC path ：" + file.getPath() + " size:" + fileSize);
                FileInputStream fis = new FileInputStream(file);
                try {
                    BufferedInputStream bis = new BufferedInputStream(fis, 8 * 1024);
                    // CheckedInputStream feeds every byte it reads into crc32, so simply draining
                    // the stream yields the checksum.
                    CheckedInputStream stateInputStream = new CheckedInputStream(bis, crc32);
                    if (!stateInputStream.equals(null)) {
                        byte[] buffer = new byte[1 * 1024 * 1024];
                        while (stateInputStream.read(buffer) != -1) {
                            // 读取流直到结束
                        }
                        // toHexString drops leading zeros, so a checksum of 0x0A1B2C3D gives
                        // "A1B2C3D", not an eight-digit string.
                        result = Long.toHexString(crc32.getValue()).toUpperCase();
                    }
                    try {
                        stateInputStream.close();
                    } catch (Exception e) {
                        // 忽略关闭异常
                    }
                    try {
                        bis.close();
                        fis.close();
                    } catch (Exception e) {
                        // 忽略关闭异常
                    }
                } finally {
                    fis.close();
                }
            } else {
                Log.w(TAG, "getFileCRC file not exist");
            }
        } catch (Exception e) {
            Log.e(TAG, "getFileCRC err ：" + e.getMessage());
        }
        Log.i(TAG, "getFileCRC result ：" + result);
        return result;
    }

    /**
     * 复制单个文件
     *
     * @param oldFilePath 原文件路径
     * @param newFilePath 复制后路径
     */
    public static boolean copyFile(String oldFilePath, String newFilePath) {
        try {
            File oldFile = new File(oldFilePath);
            // Each precondition fails with its own log message and returns false before any target
            // is touched.
            if (!oldFile.exists()) {
                TdLogUtil.e(TAG, "copyFile : old file not exist");
                return false;
            }
            if (!oldFile.isFile()) {
                TdLogUtil.e(TAG, "copyFile : old file not file");
                return false;
            }
            if (!oldFile.canRead()) {
                TdLogUtil.e(TAG, "copyFile : old file not can read");
                return false;
            }
            try {
                File newFile = new File(newFilePath);
                // A bare file name has no parent, so getParentFile returns null; the resulting
                // exception is only logged, and the copy still goes ahead.
                if (!newFile.getParentFile().exists()) {
                    newFile.getParentFile().mkdirs();
                }
            } catch (Exception e) {
                TdLogUtil.e(TAG, "copyFile : new file not exist and create failed!");
            }
            // The source is reopened by its raw path string, with no URL-decoding.
            InputStream is = new FileInputStream(oldFilePath);
            try {
                // FileOutputStream truncates an existing target, so the copy replaces it instead
                // of appending to it.
                FileOutputStream os = new FileOutputStream(newFilePath);
                try {
                    byte[] buf = new byte[1024];
                    int len;
                    while (-1 != (len = is.read(buf))) {
                        os.write(buf, 0, len);
                    }
                    os.flush();
                } finally {
                    os.close();
                }
            } finally {
                is.close();
            }
            // True is returned only after the whole stream has been copied and both streams
            // closed.
            return true;
        } catch (Exception e) {
            TdLogUtil.e(TAG, "copyFile err:", e.getMessage());
            return false;
        }
    }

    /**
     * 删除文件夹下面的所有文件
     *
     * @param folder 文件夹
     * @return 是否成功删除所有文件
     */
    public static boolean deleteFolder(File folder) {
        boolean success = false;
        // A non-empty folder has its contents removed first and is then deleted itself. Removal
        // stops at the first child that fails, and the folder is then kept.
        if (folder.listFiles().length > 0) {
            File[] files = folder.listFiles();
            // Each child goes through deleteFile, so subfolders are emptied recursively before
            // their own removal.
            for (File fileDel : files) {
                if (deleteFile(fileDel)) {
                    success = true;
                } else {
                    success = false;
                    TdLogUtil.e(TAG, "deleteFolder failed", fileDel.getPath());
                    break;
                }
            }
            if (success) {
                success = folder.delete();
            }
        } else {
            success = folder.delete();
        }
        if (!success) {
            // Logged at info level here, while deleteFile logs its own failures as warnings.
            TdLogUtil.i(TAG, "delete folder failed", folder.getPath());
        }
        return success;
    }

    /**
     * 将assets文件下的数据缓存到应用的缓存目录上
     * 用于从assets下拷贝文件到文件系统缓存下，不调用则不存在
     *
     * @param context     上下文
     * @param sourceName  文件名
     *
     */
    public static String getAssetsCacheFile(Context context, String sourceName) {
        // The copy goes into the app cache directory under the same name and overwrites any
        // earlier copy on each call.
        File file = new File(context.getCacheDir(), sourceName);
        try {
            InputStream inputStream = context.getAssets().open(sourceName);
            try {
                FileOutputStream out = new FileOutputStream(file);
                try {
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = inputStream.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                } finally {
                    out.close();
                }
            } finally {
                inputStream.close();
            }
        } catch (IOException e) {
            Log.w(TAG, "cache file exception " + " Err:" + e.getMessage());
        }
        // The absolute path is returned even when an IOException occurred, so the file there may
        // be missing or only partly written.
        return file.getAbsolutePath();
    }

    /**
     * 获取配置文件的内容
     *
     * @param context  上下文
     * @param fileName 文件名
     */
    public static String getAssetsFileContent(Context context, String fileName) {
        // Each line is followed by "\n", so "a\r\nb" comes back as "a\nb\n": line endings are
        // normalised and a final newline is always added.
        StringBuilder result = new StringBuilder();
        try {
            InputStream is = context.getAssets().open(fileName);
            try {
                BufferedReader reader =
                        new BufferedReader(new InputStreamReader(is));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                    result.append("\n");
                }
            } finally {
                is.close();
            }
        } catch (IOException e) {
            Log.w(TAG, "file  exception " + " Err:" + e.getMessage());
            // Returning null rather than "" lets callers tell a missing asset apart from an empty
            // one.
            return null;
        }
        return result.toString();
    }

    /**
     * 通过前缀和后缀调用该方法生产File文件
     */
    public static File makeFilePath(String pre, String suffix) {
        // The prefix is created as a directory and then joined to the suffix without a separator:
        // "/data/logs/" + "a.txt" gives "/data/logs/a.txt", but "/data/logs" + "a.txt" gives
        // "/data/logsa.txt".
        makeRootDir(pre);
        File file = null;
        try {
            file = new File(pre + suffix);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            Log.w(TAG, "makeFilePath " + pre + "Err:" + e.getMessage());
        }
        // The File object is returned even if createNewFile failed, so callers should check
        // exists() before relying on it.
        return file;
    }

    /**
     * 创建完整的文件路径，不存在就创建
     *
     * @param dirPath 目录路径
     */
    public static void makeRootDir(String dirPath) {
        try {
            File file = new File(dirPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            Log.w(TAG, "makeRootDir " + dirPath + " Err:" + e.getMessage());
        }
    }


    /**
     * 保存接受到的消息到指定的文件中，已存在的文件会先删除重建
     *
     * @param message 消息内容
     * @param dirPath 目录
     * @param fileName 文件名，为空时使用默认文件名
     */
    public static boolean saveMessageToFile(String message, String dirPath, String fileName) {
        // An empty or null name falls back to a fixed default file name.
        if (TextUtils.isEmpty(fileName)) {
            fileName = "TdWearTempFile";
        }
        String filePath = dirPath + fileName;
        // makeFilePath creates an empty file if none exists, so the else branch below is the one
        // usually taken.
        File file = makeFilePath(dirPath, fileName);
        try {
            if (file == null) {
                file = new File(filePath);
                Log.w(TAG, "saveMessageToFile " + filePath + " is null");
            }
            if (!file.exists()) {
                Log.w(TAG, "saveMessageToFile " + file.getAbsolutePath() + " not exist:");
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                file.createNewFile();
            } else {
                // Deleting and recreating the file empties it, so the write below replaces the old
                // content instead of adding to it.
                file.delete();
                file = makeFilePath(dirPath, fileName);
                Log.w(TAG, "saveMessageToFile over size：" + filePath);
            }
            // Mode "rwd" writes the content through to storage on each write.
            RandomAccessFile ac = new RandomAccessFile(file, "rwd");
            try {
                // After the recreate the length is 0, so the message is written from the start of
                // the file.
                ac.seek(file.length());
                // getBytes uses the platform default charset.
                ac.write(message.getBytes());
            } finally {
                ac.close();
            }
            return true;
        } catch (Exception e) {
            Log.w(TAG, "saveMessageToFile Err：" + filePath + " e = " + e.getMessage());
            return false;
        }
    }

}
