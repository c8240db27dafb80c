/*
 * Runs a firmware update in sequence. start copies the source into the app's files/ota directory,
 * orders the files, and announces the directory's total size. Each file is then uploaded with a
 * FileTransfer that reports back to this object. The next file is posted after each completion,
 * and a reboot request follows the last one. Per-file progress is folded into one overall
 * percentage. Every step is asynchronous, and the first error from any step reaches the callback
 * with no further step started.
 */
package com.talbeto.sdk;

import sdk.internal.core.util.FileUtils2;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TGOTAManager implements FileTransfer.FileTransferListener {

    public interface OTACallback {
        void onProgress(int current);

        void onCompleted();

        void onError(Throwable t);

    }

    /**
     * When more than one file is present, this order sets the upload order. A file whose path
     * contains none of these names is left out.
     */
    private static final String[] sAllFiles = {
            "a.bin",//0
            "b.bin",//1
            "apollo_boot.bin",//2
            "st_boot.bin",//3
            "res01.bin",//4
            "res02.bin",//5
            "res03.bin",//6
            "res04.bin",//7
            "fonts.bin",//8
            "r_watch30.bin",
            "r_watch40.bin",
            "pkg.ota",
            "update.bin",
    };

    /**
     * Maps lowercase file names to type codes. getFileType returns 255 for any name not listed
     * here.
     */
    private static final Map<String, Integer> mapFileType = new HashMap<>();
    static {
        mapFileType.put("a.bin"             , 35);
        mapFileType.put("b.bin"             , 33);
        mapFileType.put("apollo_boot.bin"   , 142);
        mapFileType.put("st_boot.bin"       , 143);
    }

    private final TGAPI mClient;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<String> mFiles = new ArrayList<>();

    private OTACallback callback;
    /**
     * Index of the next file for fileTransfer to start. It is advanced right after each begin.
     */
    private int mIndex = 0;

    private int mProgress;
    private long mTotalSize;
    /**
     * Sum of the per-file totals of the files finished so far, used as the base for the overall
     * percentage.
     */
    private long mTotalSend;
    /**
     * Latest total reported by onProgress for the current file, added to mTotalSend when that file
     * completes.
     */
    private int mSingleFileTotalSize;

    public TGOTAManager(TGAPI client) {
        mClient = client;
    }

    public void setCallback(OTACallback callback) {
        this.callback = callback;
    }

    /**
     * 启动
     *
     * @param sourcePath 源路径
     */
    public void start(String sourcePath) {
        try {
            String targetDir = mClient.context.getFilesDir().getPath() + File.separator + "ota";
            File targetFile = new File(targetDir);
            // The directory is cleared before copying, so files left from an earlier run are not
            // uploaded again.
            FileUtils2.clear(targetFile);
            FileUtils2.copy(sourcePath, targetDir);
            mFiles.clear();
            mIndex = 0;
            mTotalSend = 0;
            mProgress = 0;
            List<String> listTemp = (ArrayList<String>) FileUtils2.listFiles(targetDir);
            // 根据文件排序
            if (listTemp.size() > 1) {
                List<String> listTemp2 = new ArrayList<>();
                for (String file : sAllFiles) {
                    for (String s : listTemp) {
                        if (s.contains(file)) {
                            listTemp2.add(s);
                            break;
                        }
                    }
                }
                mFiles.addAll(listTemp2);
            } else {
                mFiles.addAll(listTemp);
            }
            // The whole directory size becomes the progress denominator, and setTotal's success
            // starts the first transfer.
            setTotal(FileUtils2.getSize(new File(targetDir)));
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception from clearing, copying or listing ends the update here, and no size is
            // sent.
            if (callback != null) callback.onError(ex);
        }
    }

    /**
     * 文件传输
     */
    private void fileTransfer() {
        // Starts at most one file per call, and the next call comes from onCompleted. With an
        // empty list this goes straight to reboot.
        if (mIndex < mFiles.size()) {
            File file = new File(mFiles.get(mIndex));
            final FileTransfer fileTransfer = mClient.getCommandManager()
                    .newFileTransfer(file, file.getName(), getFileType(file.getName()));
            fileTransfer.listener = TGOTAManager.this;
            fileTransfer.begin();
            mIndex++;
        } else {
            mHandler.post(TGOTAManager.this::reboot);
        }
    }

    /**
     * 获取文件类型
     *
     * @param name 文件名称
     * @return 文件类型
     */
    private int getFileType(String name) {
        // Lookup is by lowercase name: A.BIN maps to 35, and fonts.bin, which is not mapped, gets
        // 255.
        Integer v = mapFileType.get(name.toLowerCase());
        return v == null ? 255 : v;
    }

    /**
     * 设备重启
     */
    private void reboot() {
        mClient.getCommandManager().reboot(new Callback<Void>() {

            @Override
            public void onSuccess(Void result) {
                if (callback != null) callback.onCompleted();
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) callback.onError(t);
            }
        });
    }

    /**
     * 设置总大小
     */
    private void setTotal(long totalSize) {
        mTotalSize = totalSize;
        mClient.getCommandManager().setTotalFileSize(totalSize, new Callback<Void>() {

            @Override
            public void onSuccess(Void result) {
                fileTransfer();
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) callback.onError(t);
            }
        });
    }

    // FileTransferListener

    @Override
    public void onCompleted() {
        mTotalSend += mSingleFileTotalSize;
        // Posted so the next file begins on the main thread, after the finished transfer's
        // callback returns.
        mHandler.post(TGOTAManager.this::fileTransfer);
    }

    @Override
    public void onError(Throwable t) {
        if (callback != null) callback.onError(t);
    }

    @Override
    public void onProgress(int current, int step, int total) {
        mSingleFileTotalSize = total;
        // Long arithmetic keeps the multiply by 100 from overflowing int. With mTotalSend 1000,
        // step 500 and mTotalSize 4000: (1000 + 500) * 100 / 4000 = 37. The callback fires only
        // when the percentage changes.
        final int v = (int) ((mTotalSend + step) * 100 / mTotalSize);
        if (mProgress != v) {
            mProgress = v;
            if (callback != null) callback.onProgress(v);
        }
    }
}
