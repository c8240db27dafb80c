/*
 * Uploads AGPS data files with the same copy, order, announce-size and upload sequence as the OTA
 * manager, this time in files/apgs. All three known files share type 20. Before each file, and
 * once more after the last one, queryAGPS polls setGpsOperate(2, 3) until the status is 2. Only
 * then does fileTransfer run. Once the files are done, writeAGPS polls setGpsOperate(1, 3) until
 * the status is 2, and a final getGpsStatus call then reports completion. Each poll allows six
 * requests 2000 ms apart before it fails with a RuntimeException. Any failure ends the chain at
 * the callback.
 */
package com.talbeto.sdk;

import sdk.internal.core.util.FileUtils2;

import android.os.Handler;
import android.os.Looper;

import com.talbeto.sdk.bean.TGGpsStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TGSyncAGPSManager implements FileTransfer.FileTransferListener {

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
            "lle_bds.lle",
            "lle_glo.lle",
            "lle_gps.lle",
    };

    /**
     * Every known AGPS file name maps to the same type 20. Unknown names get 255 from getFileType.
     */
    private static final Map<String, Integer> mapFileType = new HashMap<>();

    static {
        Integer fileType = 20;
        mapFileType.put("lle_bds.lle", fileType);
        mapFileType.put("lle_glo.lle", fileType);
        mapFileType.put("lle_gps.lle", fileType);
    }

    private final TGAPI mClient;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<String> mFiles = new ArrayList<>();

    private OTACallback callback;
    private int mIndex = 0;

    private int mProgress;
    private long mTotalSize;
    private long mTotalSend;
    private int mSingleFileTotalSize;
    /**
     * Attempt counter for the current poll. It is reset to 0 before each query or write poll
     * starts.
     */
    private int queryCount = 0;

    public TGSyncAGPSManager(TGAPI client) {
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
            String targetDir = mClient.context.getFilesDir().getPath() + File.separator + "apgs";
            File targetFile = new File(targetDir);
            // The directory is cleared before copying, so files left from an earlier sync are not
            // uploaded again.
            FileUtils2.clear(targetFile);
            FileUtils2.copy(sourcePath, targetDir);
            mFiles.clear();
            mIndex = 0;
            mTotalSend = 0;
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
            // setTotal's success starts a queryAGPS poll, even when no files were found.
            setTotal(FileUtils2.getSize(new File(targetDir)));
        } catch (Exception ex) {
            ex.printStackTrace();
            if (callback != null) callback.onError(ex);
        }
    }

    /**
     * 文件传输
     */
    private void fileTransfer() {
        // Runs only after a successful queryAGPS poll. Past the last file, it posts the write poll
        // with a fresh attempt count.
        if (mIndex < mFiles.size()) {
            File file = new File(mFiles.get(mIndex));
            final FileTransfer fileTransfer = mClient.getCommandManager()
                    .newFileTransfer(file, file.getName(), getFileType(file.getName()));
            fileTransfer.listener = TGSyncAGPSManager.this;
            fileTransfer.begin();
            mIndex++;
        } else {
            mHandler.post(() -> {
                queryCount = 0;
                writeAGPS();
            });
        }
    }

    /**
     * 获取文件类型
     *
     * @param name 文件名称
     * @return 文件类型
     */
    private int getFileType(String name) {
        Integer v = mapFileType.get(name.toLowerCase());
        return v == null ? 255 : v;
    }

    /**
     * 查询GPS状态后结束同步
     */
    private void completed() {
        // The returned status object is not inspected: any successful reply completes the sync.
        mClient.getCommandManager().getGpsStatus(new Callback<TGGpsStatus>() {

            @Override
            public void onSuccess(TGGpsStatus tgGpsStatus) {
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
                beginFileTransfer();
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
        // Unlike the OTA manager, the next file is not posted directly. A new query poll must see
        // status 2 first, and this applies after the last file too, before writeAGPS runs.
        mTotalSend += mSingleFileTotalSize;
        beginFileTransfer();
    }

    private void beginFileTransfer() {
        queryCount = 0;
        queryAGPS();
    }

    private void writeAGPS() {
        // The check comes before the increment, so counts 0 to 5 each send one request. The
        // seventh call sees 6 and fails. That gives six requests spaced about 2000 ms apart.
        if (queryCount > 5) {
            if (callback != null) callback.onError(new RuntimeException());
            return;
        }
        queryCount++;
        mClient.getCommandManager().setGpsOperate(1, 3, new Callback<Integer>() {
            @Override
            public void onSuccess(Integer tgGpsStatus) {
                // A status of 2 means ready. Any other value retries after 2000 ms. A failure ends
                // the chain with the callback's onError.
                if (tgGpsStatus == 0x02) {
                    mHandler.post(TGSyncAGPSManager.this::completed);
                } else {
                    mHandler.postDelayed(TGSyncAGPSManager.this::writeAGPS, 2000);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) callback.onError(t);
            }
        });
    }

    /**
     * Polls the device before each file. Status 2 posts fileTransfer, and any other status retries
     * after 2000 ms, with the same six-request limit as writeAGPS.
     */
    private void queryAGPS() {
        if (queryCount > 5) {
            if (callback != null) callback.onError(new RuntimeException());
            return;
        }
        queryCount++;
        mClient.getCommandManager().setGpsOperate(2, 3, new Callback<Integer>() {
            @Override
            public void onSuccess(Integer tgGpsStatus) {
                if (tgGpsStatus == 0x02) {
                    mHandler.post(TGSyncAGPSManager.this::fileTransfer);
                } else {
                    mHandler.postDelayed(TGSyncAGPSManager.this::queryAGPS, 2000);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) callback.onError(t);
            }
        });
    }

    @Override
    public void onError(Throwable t) {
        if (callback != null) callback.onError(t);
    }

    @Override
    public void onProgress(int current, int step, int total) {
        mSingleFileTotalSize = total;
        // Progress is computed as in the OTA manager: (mTotalSend + step) * 100 / mTotalSize, done
        // in long arithmetic and reported only when the percentage changes.
        final int v = (int) ((mTotalSend + step) * 100 / mTotalSize);
        if (mProgress != v) {
            mProgress = v;
            if (callback != null) callback.onProgress(v);
        }
    }
}
