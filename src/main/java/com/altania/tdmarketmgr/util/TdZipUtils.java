/*
 * Extracts a zip archive into a directory entry by entry. It refuses entries that resolve outside
 * the target and stops when the archive grows too large or holds too many files. unzipFileToFolder
 * first empties the target and then calls unzipToFolder, which opens the archive and hands the
 * stream to processUnzip. processUnzip checks each entry path with isLegitPath and copies file
 * data with writeExtractFileStream. The three extraction methods report failure as -1 and success
 * as the number of file entries written, and they close their streams in finally blocks.
 */
package com.altania.tdmarketmgr.util;

import android.text.TextUtils;

import com.altania.tdlogsmodel.TdLogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;


/**
 zip 文件解压资源
 */
public abstract class TdZipUtils
{
    private static final String TAG = "HwZipUtils";
    
    private static final int BUFFER_SIZE = 1024;
    
    /**
     * Cap on total bytes extracted across all entries of one archive: 1024 * 1024 * 500 =
     * 524,288,000 bytes, which fits in an int.
     */
    private static final int UNZIP_ENTRY_SIZE_MAX = BUFFER_SIZE * 1024 * 500;

    /**
     * Cap on the number of file entries; directory entries are not counted. With 1024, the 1025th
     * file is still written and then processUnzip returns -1.
     */
    private static final int UNZIP_ENTRY_COUNT_MAX = BUFFER_SIZE;

    /**
     * Closes a possibly null stream and logs any IOException instead of rethrowing it. This lets
     * it run in finally blocks and before opening the next entry's file.
     */
    public static void closeStream(FileOutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                TdLogUtil.e(TAG, "closeStream, IOException");
            }
        }
    }

    /**
     判断解压的目录是否合法
     @param aimFile 解压的文件对象
     @param outputDir 解压目标路径
     @return 路径位于解压目标路径下时为true
     @throws IOException 获取规范路径失败
     */
    public static boolean isLegitPath(File aimFile, String outputDir) throws IOException {
        // Canonical paths resolve .. segments and symbolic links, so an entry named ../x under
        // /data/out becomes /data/x and fails the prefix check below.
        String canonicalPath = aimFile.getCanonicalPath();
        File outputDirFile = new java.io.File(outputDir);
        String outputDirPath = outputDirFile.getCanonicalPath();
        // The entry must be the output directory itself or start with its path plus a separator,
        // so a sibling such as "out2" does not pass for "out".
        String outputDirPrefix = outputDirPath.endsWith(File.separator) ? outputDirPath : outputDirPath + File.separator;
        if(!canonicalPath.equals(outputDirPath) && !canonicalPath.startsWith(outputDirPrefix)) {
            TdLogUtil.w(TAG, "isLegitPath, path is illegal");
            return false;
        }
        TdLogUtil.i(TAG, "isLegitPath, path is legit");
        return true;
    }

    public static int processUnzip(ZipInputStream zipInputStream, String outputDir) {
        FileOutputStream outputStream = null;
        // Running byte total across all file entries. It is passed into and returned from each
        // writeExtractFileStream call, so the size cap applies to the archive as a whole, not per
        // entry.
        int unzipSize = 0;
        int count = 0;
        try {
            ZipEntry zipEntry;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                String zipFileName = zipEntry.getName();
                // An entry with an empty name aborts the whole extraction with -1; files already
                // written stay on disk.
                if (TextUtils.isEmpty(zipFileName)) {
                    TdLogUtil.w(TAG, "processUnzip, zipFileName is empty");
                    return -1;
                }
                if (!zipEntry.isDirectory()) {
                    File outFile = new java.io.File(outputDir + File.separator + zipFileName);
                    if (!isLegitPath(outFile, outputDir)) {
                        return -1;
                    }
                    // Creates missing parent folders so a file can be written even when its
                    // directory entry comes later or is absent. The mkdirs result is only logged,
                    // since false also occurs when the folders already exist.
                    if(outFile.getParentFile() != null) {
                        TdLogUtil.i(TAG, "processUnzip, isMkdirs:" ,outFile.getParentFile().mkdirs());
                    }
                    // Closes the previous entry's file before the variable is reused, so only one
                    // output file is open at a time; the finally block closes the last one.
                    closeStream(outputStream);
                    outputStream = new java.io.FileOutputStream(outFile);
                    unzipSize = writeExtractFileStream(unzipSize, zipInputStream, outputStream);
                    count++;
                    // writeExtractFileStream stops early once the total passes the cap and returns
                    // that total, so this check turns an oversize archive into -1.
                    if(unzipSize > UNZIP_ENTRY_SIZE_MAX || count > UNZIP_ENTRY_COUNT_MAX) {
                        TdLogUtil.w(TAG, "processUnzip, size too big or count too many");
                        return -1;
                    }
                } else {  // directory
                    // Directory entry names end with a slash, so dropping the last character turns
                    // docs/ into docs.
                    String pathName = zipFileName.substring(0, zipFileName.length()-1);
                    File dir = new java.io.File(outputDir + File.separator + pathName);
                    if (!isLegitPath(dir, outputDir)) {
                        return -1;
                    }
                    TdLogUtil.i(TAG, "processUnzip, isMkdir :",dir.mkdirs());
                }
            }
        } catch (IOException e) {
            TdLogUtil.e(TAG, "processUnzip, IOException");
            return -1;
        } finally {
            closeStream(outputStream);
        }
        // Number of file entries written: 0 for an archive with no entries or only directories.
        return count;
    }

    /**
     将压缩文件解压到指定文件夹中,先删掉指定文件夹的内容
     @param zipFilePath 压缩文件路径
     @param aimsFilePath 指定文件路径
     @return -1:失败 >=0:成功
     */
    public static int unzipFileToFolder(String zipFilePath, String aimsFilePath)
    {
        int count = -1;
        if(zipFilePath == null || aimsFilePath == null)
        {
            TdLogUtil.w(TAG, "unzipFileToFolder, zipFilePath or aimsFilePath is null");
            return count;
        }
        
        File aimsDir = new File(aimsFilePath);
        if(aimsDir.exists())
        {
            // Removes the old target tree so no files from an earlier extraction remain. The
            // deletion result is only logged, and extraction proceeds even if deletion fails.
            TdLogUtil.i(TAG, "unzipFileToFolder, isDelete :" ,deleteRecursively(aimsDir));
        }
        return unzipToFolder(zipFilePath, aimsFilePath);
    }

    /**
     * Deletes children before the folder itself because File.delete fails on a non-empty
     * directory. listFiles returns null for a plain file, which ends the recursion. Only the
     * top-level delete result is returned.
     */
    private static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }
    
    /**
     将压缩文件解压到指定文件夹中
     @param zipFilePath 压缩文件路径
     @param outputDir 解压到哪个文件夹
     @return -1:失败 >=0:成功
     */
    public static int unzipToFolder(String zipFilePath, String outputDir)
    {
        // Stays -1 when the zip file is missing or opening it throws; otherwise it takes the
        // result of processUnzip.
        int count = -1;
        ZipInputStream zipInputStream = null;
        try
        {
            File zipFile = new java.io.File(zipFilePath);
            if (!zipFile.exists()) {
                TdLogUtil.w(TAG, "unzipToFolder, zip file is not exists");
                return count;
            }
            zipInputStream = new ZipInputStream(new java.io.FileInputStream(zipFile));
            count = processUnzip(zipInputStream, outputDir);
            TdLogUtil.i(TAG, "unzipToFolder, count :",count);
        }
        catch (IOException e)
        {
            TdLogUtil.e(TAG, "unzipToFolder, IOException");
        } finally {
            if(zipInputStream != null) {
                try {
                    zipInputStream.close();
                } catch (IOException e) {
                    TdLogUtil.e(TAG, "unzipToFolder, close stream IOException");
                }
            }
        }
        return count;
    }
    
    
    public static int writeExtractFileStream(int unzipSize, ZipInputStream zipInputStream, FileOutputStream aimsStream)
            throws IOException 
    {
        byte[] buffer = new byte[BUFFER_SIZE];
        int realLength;
        // Reads up to 1024 bytes at a time from the current entry. read returns -1 at the end of
        // that entry, not of the archive, so the loop copies exactly one entry.
        while ((realLength = zipInputStream.read(buffer)) != -1) {
            unzipSize += realLength;
            // Checked before writing, so the chunk that crosses the cap is not written. The
            // returned total then exceeds the cap, and the caller reports failure.
            if(unzipSize > UNZIP_ENTRY_SIZE_MAX) {
                //zip解压缩炸弹
                TdLogUtil.w(TAG, "writeExtractFileStream, read size too big");
                return unzipSize;
            }
            aimsStream.write(buffer, 0, realLength);
            aimsStream.flush();
        }
        return unzipSize;
    }
}
