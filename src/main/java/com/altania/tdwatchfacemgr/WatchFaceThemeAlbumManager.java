/*
 * Keeps one shared manager that syncs photo-album watch face backgrounds between the app's files
 * directory and a connected watch, and pushes a new picture to the watch. sendPicToDevice checks
 * the bytes and the picture size, records the caller's callback as pending, schedules a 60-second
 * timeout message and calls getDeviceInfoByBt. getDeviceInfoByBt queries the watch's photo info,
 * reconciles local files, writes the picture as a timestamped .png and hands the list to
 * sendPhotoInfoToDevice. The save reply then goes to onSaveSuccess, onSaveFailed or the transfer
 * callback that tracks progress, and the success, failure and timeout paths clear
 * sendPicDataCallback so a later send is accepted. The counters mTransferTotalCount,
 * mTransferCompleteCount and mCurrentTransferPercent are shared by these paths and by
 * getBackgroundByBt, which pulls missing backgrounds from the watch one index at a time.
 */
package com.altania.tdwatchfacemgr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.altania.tdbasemgr.IBaseResponseCallback;
import com.altania.tdcommonfilemgr.TdCommonFileMgr;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.datatypes.WatchFaceInfo;
import com.altania.tdcommonmodel.datatypes.WatchResourcesInfo;
import com.altania.tdcommonmodel.utils.FileHelper;
import com.altania.tddeviceconfigmgr.TdDeviceConfigManager;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.ITransferSleepAndDFXFileCallback;
import com.altania.tdwatchfacemgr.bitmaputil.WatchFaceBitmapUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class WatchFaceThemeAlbumManager {
    /**
     * Subdirectory names under the app's files directory; the constructor joins them into the
     * absolute directory fields below, each with a trailing separator, so file names can be
     * appended directly.
     */
    private static final String WATCHFACE_PHOTO_DIR = "watchfacePhoto";

    private static final String HWT_DIR = "hwt";

    private static final String BACKGROUND_DIR = "background";

    private static final String PARSING_DIR = "parsing";

    private static final String DEFAULT_BACKGROUND_DIR = "defaultBackground";

    private static final String LOG_TAG = "WatchFaceThemeAlbumManager";

    /**
     * total count of backgrounds to transfer
     */
    public int mTransferTotalCount;

    /**
     * count of finished transfers
     */
    public int mTransferCompleteCount;

    /**
     * current progress value
     */
    public int mCurrentTransferPercent;

    /**
     * original photo background names from device
     */
    public ArrayList mBackgroundPhotos;

    /**
     * Names the watch reported in the current getDeviceInfoByBt reply; cleared at the start of
     * each reply, compared against in resetSendProgressValues to count what still needs transfer,
     * and published as the album name list when getBackgroundByBt finishes.
     */
    public ArrayList mTempBackgroundPhotos;

    /**
     * callback of send photo data to device
     */
    public IBaseResponseCallback sendPicDataCallback;

    /**
     * backgrounds from device not found locally
     */
    public ArrayList mNoContainsPhotos;

    /**
     * the root path: data/data/package/files/watchfacePhoto/
     */
    public String mWatchFacePhotoRootDir;

    /**
     * root path for storing user watchface.
     *
     * User's watchface path:
     * data/data/package/files/watchfacePhoto/hwt/
     */
    public String mHwtFileDir;

    /**
     * background path for storing picture.
     * data/data/package/files/watchfacePhoto/background/
     */
    public String mPhotoBackgroundDir;

    /**
     * parsing dir
     * data/data/package/files/watchfacePhoto/parsing/
     */
    public String mHwtOperateDir;

    /**
     * data/data/package/files/watchfacePhoto/defaultBackground/
     */
    public String mDefaultBackgroundDir;

    /**
     * Built in the constructor: on code 103 with a WatchResourcesInfo payload it calls
     * operateDevice with operation 1 and only logs that result; any other code is only logged.
     */
    public IBaseResponseCallback mInstallWatchFaceCallback;

    /**
     * Both cached once in the constructor from their singletons and used by every request below.
     */
    public TdWatchBtFaceManager mTdWatchBtFaceManager;

    public WatchFaceProvider mWatchFaceProvider;

    /**
     * whether is sync watchFaceThemeAlbum
     */
    public boolean mIsSyncWatchFaceThemeAlbum;

    /**
     * Runs on mTransferHandlerThread, so the 1001 timeout is handled on that background thread and
     * not on the thread that called sendPicToDevice.
     */
    public Handler mTransferPhotoHandler;

    public HandlerThread mTransferHandlerThread;

    /**
     * Created lazily under LOCK in getInstance.
     */
    public static WatchFaceThemeAlbumManager sWatchFaceThemeAlbumManager;

    public static final Object LOCK = new Object();

    public String mPackageName;

    /**
     * Separate from LOCK; only sendPicToDevice synchronizes on it, to serialize its admission
     * checks.
     */
    public static final Object lock = new Object();

    /**
     * Builds the absolute paths, for example files/watchfacePhoto/background/, without creating
     * any directory (initWatchFacePath does that), and starts a dedicated HandlerThread whose
     * looper backs the timeout handler for the life of the singleton.
     */
    public WatchFaceThemeAlbumManager() {
        mWatchFacePhotoRootDir = BaseApplication.getContext().getFilesDir() + File.separator
                + WATCHFACE_PHOTO_DIR + File.separator;
        mHwtFileDir = mWatchFacePhotoRootDir + HWT_DIR + File.separator;
        mPhotoBackgroundDir = mWatchFacePhotoRootDir + BACKGROUND_DIR + File.separator;
        mHwtOperateDir = mWatchFacePhotoRootDir + PARSING_DIR + File.separator;
        mDefaultBackgroundDir = mWatchFacePhotoRootDir + DEFAULT_BACKGROUND_DIR + File.separator;
        mTransferTotalCount = 0;
        mTransferCompleteCount = 0;
        mCurrentTransferPercent = 0;
        mBackgroundPhotos = new ArrayList(16);
        mTempBackgroundPhotos = new ArrayList(16);
        mNoContainsPhotos = new ArrayList(16);

        mInstallWatchFaceCallback = new IBaseResponseCallback() {
            @Override
            public void onResponse(int errorCode, Object objectData) {
                TdLogUtil.i(LOG_TAG, "mInstallWatchFaceCallback, errorCode:", errorCode);
                if (errorCode == 103) {
                    TdLogUtil.i(LOG_TAG, "mInstallWatchFaceCallback, Apply watchFace success");
                    if (objectData != null && objectData instanceof WatchResourcesInfo) {
                        WatchResourcesInfo watchFaceInfo = (WatchResourcesInfo) objectData;
                        TdWatchBtFaceManager.getInstance(BaseApplication.getContext()).operateDevice(
                                watchFaceInfo, 1, new IBaseResponseCallback() {
                                    @Override
                                    public void onResponse(int errorCode,
                                                           Object objectData) {
                                        TdLogUtil.i(LOG_TAG, "operateDevice errorCode:"
                                                + errorCode);
                                    }
                                });
                    }
                }
            }
        };
        mTdWatchBtFaceManager = TdWatchBtFaceManager.getInstance(BaseApplication.getContext());
        mWatchFaceProvider = WatchFaceProvider.getInstace();
        mTransferHandlerThread = new HandlerThread("WatchFaceThemeAlbumManager");
        mTransferHandlerThread.start();
        mTransferPhotoHandler = new TransferTimeOutHandler(mTransferHandlerThread.getLooper());
    }

    /**
     * Creating the instance under LOCK means concurrent first calls cannot build two managers,
     * each starting its own HandlerThread.
     */
    public static WatchFaceThemeAlbumManager getInstance() {
        synchronized (LOCK) {
            if (null == sWatchFaceThemeAlbumManager) {
                sWatchFaceThemeAlbumManager = new WatchFaceThemeAlbumManager();
            }
            return sWatchFaceThemeAlbumManager;
        }
    }

    /**
     * handles the transfer timeout message
     */
    public class TransferTimeOutHandler extends Handler {

        public TransferTimeOutHandler(Looper looper) {
            super(looper);
        }

        /**
         * Runs when the 60-second timer from sendPicToDevice fires before an end path removed it.
         * It unregisters the photo progress callback, reports -1 "timeout" to the pending caller
         * once, clears that callback and zeroes the counters, so the next sendPicToDevice is not
         * refused as busy.
         */
        @Override
        public void handleMessage(Message msg) {
            if (null == msg) {
                return;
            }
            super.handleMessage(msg);
            int type = msg.what;
            switch (type) {
                case 1001:
                    TdLogUtil.i(LOG_TAG, "Transfer device not response timeout");
                    removeTimeOutHandler();

                    TdCommonFileMgr.getInstance().registPhotoCallback(null);
                    if (sendPicDataCallback != null) {
                        sendPicDataCallback.onResponse(-1, "timeout");
                        sendPicDataCallback = null;
                    }
                    mTransferCompleteCount = 0;
                    mTransferTotalCount = 0;
                    mCurrentTransferPercent = 0;
                    break;

                default:
                    TdLogUtil.w(LOG_TAG, new Object[]{"TransferTimeOutHandler default"});
                    break;
            }
        }
    }

    /**
     * Ends a sync or send: clears the album sync flag and cancels any pending timeout.
     */
    public final void removeTimeOutHandler() {
        mIsSyncWatchFaceThemeAlbum = false;
        removeResponseTimeoutHandler();
    }

    /**
     * Removes only message 1001; the hasMessages check limits the log line to cases where a
     * timeout was actually pending.
     */
    public final void removeResponseTimeoutHandler() {
        if (mTransferPhotoHandler != null
                && mTransferPhotoHandler.hasMessages(1001)) {
            mTransferPhotoHandler.removeMessages(1001);
            TdLogUtil.i(LOG_TAG, "removeResponseTimeoutHandler remove response timeout");
        }
    }

    /**
     * Reports an error to callback, which must not be null. Only when callback is the one held as
     * the pending send does it also cancel the timeout and clear sendPicDataCallback, so later
     * sendPicToDevice calls are not refused as busy; a different callback gets the error while the
     * pending state is left alone.
     */
    private void failPendingSend(IBaseResponseCallback callback, int errorCode, String message) {
        if (sendPicDataCallback == callback) {
            removeResponseTimeoutHandler();
            sendPicDataCallback = null;
        }
        callback.onResponse(errorCode, message);
    }

    /**
     * collect the device backgrounds missing locally and delete local ones the device no longer has
     *
     * @param backgroundFromDevice
     */
    public final void checkLocalNotFoundBackground(ArrayList backgroundFromDevice) {
        // mNoContainsPhotos is rebuilt on every call, so names from an earlier device reply never
        // carry over.
        mNoContainsPhotos.clear();
        if (backgroundFromDevice == null) {
            TdLogUtil.w(LOG_TAG,
                    new Object[]{"background is null"});
            return;
        }
        // With no known local names, every device name counts as missing, no local file is
        // deleted, and the provider path list is left as it was because the method returns early.
        if (mBackgroundPhotos == null || mBackgroundPhotos.size() == 0) {
            TdLogUtil.w(LOG_TAG,
                    new Object[]{"backgroundPhotos is null or empty"});
            mNoContainsPhotos.addAll(backgroundFromDevice);
            return;
        }
        // Example: device [a.png, b.png] and local [b.png, c.png] give mNoContainsPhotos [a.png];
        // in the next pass c.png is deleted if its file exists and only b.png's path goes to the
        // provider.
        for (Object o : backgroundFromDevice) {
            String name = (String) o;
            if (!mBackgroundPhotos.contains(name)) {
                TdLogUtil.i(LOG_TAG, "Add not found background :", name);
                mNoContainsPhotos.add(name);
            }
        }

        // Second pass over local names: existing files the device no longer has are deleted,
        // existing files it still has form the album path list, and names with no file on disk are
        // neither deleted nor listed.
        ArrayList pathList = new ArrayList(16);
        for (Object o : mBackgroundPhotos) {
            String name = (String) o;
            File backgroundFilePath = new File(mPhotoBackgroundDir + name);
            if (backgroundFilePath.exists()) {
                if (!backgroundFromDevice.contains(name)) {
                    boolean result = backgroundFilePath.delete();
                    TdLogUtil.d(LOG_TAG, "delete background name:", name, "result:", result);
                } else {
                    pathList.add(mPhotoBackgroundDir + name);
                }
            }
        }

        mWatchFaceProvider.setAlbumBackgroundPathList(pathList);
    }

    /**
     * Deletes each entry directly under the background directory and does nothing when the
     * directory is missing; File.delete returns false for a non-empty subdirectory, and each
     * result is only logged.
     */
    public final void clearBackgroundDirectory() {
        File backgroundDir = new File(mPhotoBackgroundDir);
        if (!backgroundDir.isDirectory()) {
            return;
        }
        File[] files = backgroundDir.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                boolean result = file.delete();
                TdLogUtil.d(LOG_TAG, "DeleteImageFile :", result);
            }
        }
    }

    /**
     * Applies a watch reply: stores layout fields in the provider, adds the reported names to
     * mTempBackgroundPhotos (cleared by the caller just before), reconciles local files, then
     * makes the reported list the new mBackgroundPhotos and rebuilds the album name and path lists
     * from it. getBackgroundList must not return null, since its toString is logged.
     */
    public final void didGetDeviceInfoFromBt(WatchFacePhotoInfo watchFacePhotoInfo) {

        int maxBackgroundNum = watchFacePhotoInfo.getMaxBackgroundImages();
        int positionIndex = watchFacePhotoInfo.getPositionIndex();
        int styleIndex = watchFacePhotoInfo.getStyleIndex();
        int backgroundType = watchFacePhotoInfo.getBackgroundType();
        boolean isSupportIntellectColor = watchFacePhotoInfo.isSupportIntellectColor();
        ArrayList backgroundFromDevice = watchFacePhotoInfo.getBackgroundList();
        TdLogUtil.i(LOG_TAG, "GetWatchFaceInfoFromDevice : maxBackgrounds =",
                maxBackgroundNum, "positionIndex =", positionIndex,
                "styleIndex =", styleIndex, "backgroundType =", backgroundType,
                "isSupportIntellectColor =", isSupportIntellectColor,
                "backgrounds =", backgroundFromDevice.toString());
        mWatchFaceProvider.setBaseThemeAlbumInfo(positionIndex, styleIndex,
                backgroundType, maxBackgroundNum, isSupportIntellectColor);

        mTempBackgroundPhotos.addAll(backgroundFromDevice);

        /**get not contain background*/
        checkLocalNotFoundBackground(mTempBackgroundPhotos);
        // At this point the total is the number of device backgrounds; resetSendProgressValues and
        // sendPhotoInfoToDevice overwrite it before a save.
        mTransferTotalCount = mTempBackgroundPhotos.size();
        TdLogUtil.i(LOG_TAG, "LocalExistsAllBackgroundImages");
        // Local names are replaced only after checkLocalNotFoundBackground, because that check
        // compares the device names against the previous local names.
        mBackgroundPhotos.clear();
        mBackgroundPhotos.addAll(watchFacePhotoInfo.getBackgroundList());

        // Paths are built for every reported name whether or not a file exists locally, replacing
        // the path list that checkLocalNotFoundBackground just set.
        ArrayList pathLists = new ArrayList(16);
        for (Object o : mBackgroundPhotos) {
            String backgroundName = (String) o;
            pathLists.add(mPhotoBackgroundDir + backgroundName);
        }
        mWatchFaceProvider.setAlbumBackgroundNameList(mBackgroundPhotos);
        mWatchFaceProvider.setAlbumBackgroundPathList(pathLists);
    }

    /**
     * write the png picture to the background dir and save it to the device
     * @param byteData
     * @param baseResponseCallback
     */
    public final void getDeviceInfoByBt(final byte[] byteData, final IBaseResponseCallback baseResponseCallback) {
        // Called from sendPicToDevice after the callback was recorded as pending, so its early
        // error returns go through failPendingSend to clear that pending state as well as report.
        TdLogUtil.i(LOG_TAG, "GetDeviceInfoByBt");
        if (TdDeviceMgr.getInstance(BaseApplication.getContext()).getConnectDeviceInfoInner() == null) {
            TdLogUtil.e(LOG_TAG, "getDeviceInfoByBt deviceInfo == null");
            failPendingSend(baseResponseCallback, 9998, "DEVICE_NOT_CONNECTED");
            return;
        }

        // getRequestType always yields 0 here; everything after the watch replies runs inside this
        // callback.
        mTdWatchBtFaceManager.getWatchFacePhotoInfo(getRequestType(), new IBaseResponseCallback() {
            @Override
            public void onResponse(int errorCode, Object objectData) {
                // Cleared for each reply, so mTempBackgroundPhotos holds only this reply's names
                // once didGetDeviceInfoFromBt adds them.
                mTempBackgroundPhotos.clear();
                TdLogUtil.i(LOG_TAG, "didReceiveDeviceRsp: errorCode:", errorCode);
                switch (errorCode) {
                    // Code 101 with a WatchFacePhotoInfo payload reconciles local backgrounds;
                    // code 101 with any other payload deletes the local background files and
                    // empties both album lists.
                    case 101:
                        if (objectData instanceof WatchFacePhotoInfo) {
                            didGetDeviceInfoFromBt((WatchFacePhotoInfo) objectData);
                        } else {
                            TdLogUtil.w(LOG_TAG,
                                    new Object[]{"didGetDataFromDevice is null"});
                            mBackgroundPhotos.clear();
                            clearBackgroundDirectory();  /*delete or add save deletion list*/
                            mWatchFaceProvider.setAlbumBackgroundNameList(mBackgroundPhotos);
                            ArrayList paths = new ArrayList(16);
                            mWatchFaceProvider.setAlbumBackgroundPathList(paths);
                        }
                        break;
                    // Any other code empties both album lists but keeps local files; in every
                    // branch the picture is still written and saved below.
                    default:
                        TdLogUtil.w(LOG_TAG,
                                new Object[]{"getDeviceInfoByBt failed :", errorCode});
                        ArrayList emptyList = new ArrayList(16);
                        mWatchFaceProvider.setAlbumBackgroundNameList(emptyList);
                        mWatchFaceProvider.setAlbumBackgroundPathList(emptyList);
                        break;
                }

                // The name is the current time in milliseconds with .png appended;
                // createBinBackground later derives the .bin name from it by swapping the
                // extension.
                String fileName = System.currentTimeMillis() + ".png";
                TdLogUtil.i(LOG_TAG, "fileName:" + fileName);
                // mkdirs creates the background directory when needed; the following check catches
                // a failed creation or a path that exists as a plain file, and reports code 9000.
                File file = new File(mPhotoBackgroundDir);
                if (!file.isDirectory()) {
                    boolean result = file.mkdirs();
                    TdLogUtil.i(LOG_TAG, "file.mkdirs() :", result);
                }
                if (!(file.exists() && file.isDirectory())) {
                    TdLogUtil.i(LOG_TAG, "file is error");
                    failPendingSend(baseResponseCallback, 9000, "file directory is not exists");
                    return;
                }

                // The stream is closed in finally on success and on error; a close failure is only
                // logged and does not fail the send.
                FileOutputStream outputStream = null;
                try {
                    long t1 = System.currentTimeMillis();
                    File replacePicFile = new File(mPhotoBackgroundDir + fileName);
                    outputStream = new FileOutputStream(replacePicFile);
                    outputStream.write(byteData);
                    long t2 = System.currentTimeMillis();
                    TdLogUtil.i(LOG_TAG, "finish write file" + (t2 - t1));
                } catch (FileNotFoundException e) {
                    TdLogUtil.e(LOG_TAG,
                            new Object[]{"FileNotFoundException e:" + e.getMessage()});
                    failPendingSend(baseResponseCallback, 9002, "write file error");
                    return;
                } catch (IOException e) {
                    TdLogUtil.e(LOG_TAG,
                            new Object[]{"FileNotFoundException e:" + e.getMessage()});
                    failPendingSend(baseResponseCallback, 9002, "write file error");
                    return;
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            TdLogUtil.e(LOG_TAG,
                                    new Object[]{"close exception:" + e.getMessage()});
                        }
                    }
                }
                // Assigned again after the file is written. Earlier error returns clear it, so
                // a failed write does not block the next sendPicToDevice.
                sendPicDataCallback = baseResponseCallback;
                // The new picture becomes the only entry in the provider's background list, so
                // updateBackgroundFiles in handleClickForSave deletes every other file in the
                // background directory.
                ArrayList bgList = new ArrayList();
                bgList.add(fileName);
                mWatchFaceProvider.setBackgroundList(bgList);
                handleClickForSave(mWatchFaceProvider);

            }
        });
    }

    /**
     * Order matters: files not in the provider list are removed first, then the transfer total is
     * counted against the watch's names, then the save request goes out.
     */
    public void handleClickForSave(WatchFaceProvider watchFaceProvider) {
        updateBackgroundFiles(watchFaceProvider);
        resetSendProgressValues(watchFaceProvider);
        sendPhotoInfoToDevice(watchFaceProvider);
        TdLogUtil.i(LOG_TAG, "mNoTitleCustomAlertDialog has showed");
    }

    /**
     * Counts provider entries the watch did not already report in mTempBackgroundPhotos; for
     * example provider [new.png] against device [a.png] gives a total of 1. getBackgroundList must
     * not return null here.
     */
    public final void resetSendProgressValues(WatchFaceProvider watchFaceProvider) {
        mTransferTotalCount = 0;
        mTransferCompleteCount = 0;
        ArrayList saveBackGroundPhotos = watchFaceProvider.getBackgroundList();
        for (Object o : saveBackGroundPhotos) {
            String backgroundPath = (String) o;
            if (!mTempBackgroundPhotos.contains(backgroundPath)) {
                mTransferTotalCount++;
            }
        }
        TdLogUtil.i(LOG_TAG, "BeforeSave, willTransfer TotalBgCount =", mTransferTotalCount);
    }

    /**
     * Builds a WatchFacePhotoInfo from a copy of the provider's background list plus its position
     * and style indexes, then sends it; the reply is routed by code, 101 to onSaveSuccess, 111 to
     * onSaveToTransferBackgrounds and any other code to onSaveFailed.
     */
    public final void sendPhotoInfoToDevice(WatchFaceProvider watchFaceProvider) {
        TdLogUtil.i(LOG_TAG, "Enter sendPhotoInfoToDevice watchFaceInfo:"
                + watchFaceProvider.toString());
        WatchFacePhotoInfo watchFacePhotoInfo = new WatchFacePhotoInfo();
        ArrayList backgrounds = new ArrayList(16);
        ArrayList backgroundNames = watchFaceProvider.getBackgroundList();
        TdLogUtil.i(LOG_TAG,"sendPhotoInfoToDevice backgroundNames size:" + backgroundNames.size());
        if (backgroundNames.size() > 0) {
            backgrounds.addAll(backgroundNames);
        }
        watchFacePhotoInfo.setBackgroundList(backgrounds);

        int positionIndex = watchFaceProvider.getmPositionIndex();
        watchFacePhotoInfo.setPositionIndex(positionIndex);
        int styleIndex = watchFaceProvider.getmStyleIndex();
        watchFacePhotoInfo.setStyleIndex(styleIndex);

        TdLogUtil.i(LOG_TAG, "SendPhotoInfoToDevice : backgrounds =",
                watchFacePhotoInfo.getBackgroundList().toString(),
                "positionIndex =", watchFacePhotoInfo.getPositionIndex(),
                "styleIndex =", watchFacePhotoInfo.getStyleIndex());

        int backgroundType = watchFaceProvider.getmBackgroundType();
        // For background type 2, .bin files are written next to the .png files before the save
        // request is sent.
        if (backgroundType == 2) {
            createBinBackground(backgroundNames);
        }
        //progress dialog
        mTransferTotalCount = 0;
        mTransferCompleteCount = 0;
        mCurrentTransferPercent = 0;
        mTdWatchBtFaceManager.savePhotoInfoToDevice(watchFacePhotoInfo, new IBaseResponseCallback() {
            @Override
            public void onResponse(int errorCode, Object objectData) {
                TdLogUtil.i(LOG_TAG, "errorCode :", errorCode, "objectData :",
                        objectData);
                switch (errorCode) {
                    case 101:
                        onSaveSuccess(objectData);
                        break;
                    case 111:
                        onSaveToTransferBackgrounds(objectData);
                        break;
                    default:
                        onSaveFailed();
                        break;
                }
            }
        });
    }

    /**
     * For each name ending in .png, writes a sibling file whose name has .png replaced by .bin,
     * for example 123.png gives 123.bin in the same background directory; other names are skipped.
     * String.replace swaps every occurrence of .png in the name, not just the suffix.
     */
    public final void createBinBackground(ArrayList backgroundNamesFromApp) {
        ArrayList backgroundNames = backgroundNamesFromApp;
        for (Object o : backgroundNames) {
            String name = (String) o;
            TdLogUtil.i(LOG_TAG, "createBinBackground name:" + name);
            if (name.endsWith(".png")) {
                TdLogUtil.i(LOG_TAG, "createBinBackground png name :", name);
                String pngPath = mPhotoBackgroundDir + name;
                String binName = name.replace(".png", ".bin");
                TdLogUtil.i(LOG_TAG, "createBinBackground bin name :", binName);
                String binPath = mPhotoBackgroundDir + binName;
                WatchFaceBitmapUtil.getInstance().createBinFile(pngPath, binPath);
            }

        }
    }

    /**
     * Completes a send: cancels the timeout, unregisters the progress callback, reports 0
     * "success" once and clears the pending callback so new sends are accepted. An Integer payload
     * is only logged as a fail count.
     */
    public final void onSaveSuccess(Object objectData) {
        TdLogUtil.i(LOG_TAG, "onSaveSuccess");
        removeTimeOutHandler();
        TdCommonFileMgr.getInstance().registPhotoCallback(null);
        if (sendPicDataCallback != null) {
            sendPicDataCallback.onResponse(0, "success");
            sendPicDataCallback = null;
        }
        mTransferCompleteCount = 0;
        mCurrentTransferPercent = 0;

        if (objectData != null && objectData instanceof Integer) {
            int failCount = (int) objectData;
            TdLogUtil.i(LOG_TAG, "SendWatchPhotoInfoToDevice failCount :", failCount);
        }
    }

    /**
     * Code 111 path: an Integer payload sets how many backgrounds will be transferred, then
     * mTransferPhotoCallback is registered to count them; the pending callback and the timeout
     * stay in place until success, failure or timeout.
     */
    public final void onSaveToTransferBackgrounds(Object objectData) {
        if (objectData instanceof Integer) {
            int needTransferCount = (int) objectData;
            mTransferTotalCount = needTransferCount;
        }
        mTransferCompleteCount = 0;
        TdLogUtil.i(LOG_TAG, "onSaveToTransferBackgrounds showProgressDialog");
        showProgressDialog();
        TdCommonFileMgr.getInstance().registPhotoCallback(mTransferPhotoCallback);
    }

    /**
     * Failure end for the save reply and for mTransferPhotoCallback: cancels the timeout,
     * unregisters progress, zeroes the counters and reports -1 "failed" once before clearing the
     * pending callback.
     */
    public final void onSaveFailed() {
        TdLogUtil.i(LOG_TAG, "enter onSaveFailed");
        removeTimeOutHandler();
        TdCommonFileMgr.getInstance().registPhotoCallback(null);
        mTransferCompleteCount = 0;
        mTransferTotalCount = 0;
        mCurrentTransferPercent = 0;
        if (sendPicDataCallback != null) {
            sendPicDataCallback.onResponse(-1, "failed");
            sendPicDataCallback = null;
        }
    }

    /**
     * Always returns 0; the value is passed to getWatchFacePhotoInfo.
     */
    public final int getRequestType() {
        int requestType = 0;
        TdLogUtil.i(LOG_TAG, "RequestType =", requestType);
        return requestType;
    }

    /**
     * tracks the progress of backgrounds transferred to the device
     */
    public ITransferSleepAndDFXFileCallback.Stub mTransferPhotoCallback
            = new ITransferSleepAndDFXFileCallback.Stub() {
        // Each finished file adds one to the complete count and resets the per-file percent, so
        // getTransferProgress advances by one whole share.
        @Override
        public void onSuccess(int errorCode, String Path, String extra) {
            TdLogUtil.i(LOG_TAG, "transfer successful :", errorCode);
            mTransferCompleteCount++;
            mCurrentTransferPercent = 0;
            TdLogUtil.i(LOG_TAG, "mTransferTotalCount:", mTransferTotalCount,
                    "mTransferCompleteCount:", mTransferCompleteCount);
            showProgressDialog();
        }

        @Override
        public void onProgress(int percentage, String extra) {
            TdLogUtil.i(LOG_TAG, "mTransferPhotoCallback onFileTransferState percentage:",
                    percentage);
            // Treated as the current file's 0 to 100 progress and folded into the overall value by
            // getTransferProgress.
            mCurrentTransferPercent = percentage;
            showProgressDialog();
        }

        @Override
        public void onFailure(int errorType, String errorString) {
            // Any file failure ends the whole send through onSaveFailed, which also unregisters
            // this callback.
            TdLogUtil.e(LOG_TAG, "TransferImagesFromDeviceFailed :", errorType);
            onSaveFailed();
        }
    };

    /**
     * Each background is worth 100/total percent; progress is complete files times that share plus
     * the current file's percent of one share, rounded up and clamped to 0..100. Example: total 4,
     * complete 1, current 50 gives 25 + 12.5 = 37.5, returned as 38; a total of 0 returns 0.
     */
    public final int getTransferProgress() {
        int count = 0;
        if (mTransferTotalCount > 0) {
            double averageProgress = 100.0 / mTransferTotalCount;
            count = (int) Math.ceil((averageProgress * mTransferCompleteCount + mCurrentTransferPercent * averageProgress / 100.0));
            if (count > 100) {
                count = 100;
            } else if (count >= 0) {
                TdLogUtil.i(LOG_TAG, "Right progress value");
            } else {
                count = 0;
            }
        }
        return count;
    }

    /**
     * get original backgrounds from device via bt.
     */
    public final void getBackgroundByBt(final int index) {
        // Requests mNoContainsPhotos entries one at a time, asking for the next index only from
        // inside the success callback, so transfers never overlap; an index at or past the end
        // returns without changing any state.
        TdLogUtil.i(LOG_TAG, "TransferImagesFromDevice");
        if (mNoContainsPhotos.size() <= index) {
            TdLogUtil.w(LOG_TAG, new Object[]{"mNoContainsPhotos is error"});
            return;
        }
        // Marks the album sync as active; processFailure and removeTimeOutHandler are the paths
        // that clear it.
        mIsSyncWatchFaceThemeAlbum = true;
        TdDeviceConfigManager.getInstance()
                .startRequestFile((String) mNoContainsPhotos.get(index),
                        1, false, new ITransferSleepAndDFXFileCallback.Stub() {
                    @Override
                    public void onSuccess(int errorCode, String Path, String extra) {
                        TdLogUtil.i(LOG_TAG, "transfer successful :", errorCode);
                        convertBackgroundFromDevice(Path);
                        // Example with three missing names: successes at index 0 and 1 raise the
                        // complete count to 2 and request the next index; success at index 2 sets
                        // the count to 3 and publishes mTempBackgroundPhotos as the album name
                        // list.
                        if (index + 1 < mNoContainsPhotos.size()) {
                            TdLogUtil.i(LOG_TAG, "ContinueTransferImage");
                            mTransferCompleteCount++;
                            mCurrentTransferPercent = 0;
                            getBackgroundByBt(index + 1);
                        } else {
                            TdLogUtil.i(LOG_TAG,
                                    "TransferImagesFromDeviceComplete");
                            mTransferCompleteCount = mNoContainsPhotos.size();
                            mCurrentTransferPercent = 0;
                            mWatchFaceProvider.setAlbumBackgroundNameList(mTempBackgroundPhotos);
                        }
                    }

                    @Override
                    public void onProgress(int percentage, String extra) {
                        TdLogUtil.i(LOG_TAG, "onFileTransferState percentage =", percentage);
                        // Accepts only increases of less than 10 points over the stored value; for
                        // example 20 to 25 is taken, while 20 to 40 or 25 to 20 is ignored.
                        if (percentage > mCurrentTransferPercent
                                && percentage - mCurrentTransferPercent < 10) {
                            mCurrentTransferPercent = percentage;
                        }
                    }

                    @Override
                    public void onFailure(int errorType, String errorString) {
                        TdLogUtil.i(LOG_TAG, "TransferImagesFromDeviceFailed errorCode:",
                                errorType);
                        // A failure does not request the next index; processFailure only updates
                        // the counters and the sync flag.
                        processFailure(errorType);
                    }
                });
    }

    /**
     * convert the .bin to .png
     * or copy the .png to the background dir
     *
     * @param imageResult
     */
    public final void convertBackgroundFromDevice(String imageResult) {
        // Keeps the received file's base name and always writes a .png, for example abc.bin
        // becomes abc.png in the background directory; type 2 data is rebuilt as a 24-bit png, any
        // other type is copied as is.
        String sourcePath = imageResult;
        if (sourcePath == null) {
            TdLogUtil.w(LOG_TAG, new Object[]{"ConvertBinSourcePathNull"});
            return;
        }

        // The background type is read from the watch manager's current photo info, which must not
        // be null here.
        WatchFacePhotoInfo watchFacePhotoInfo = mTdWatchBtFaceManager.getWatchFacePhotoInfo();
        File sourceFile = new File(sourcePath);
        String name = sourceFile.getName();
        // lastIndexOf strips only the last extension, so a.b.bin gives a.b and then a.b.png.
        if (name.contains(".")) {
            name = name.substring(0, name.lastIndexOf("."));
        }
        String destPath = mPhotoBackgroundDir + name + ".png";
        /*get backgroundType*/
        int backgroundType = watchFacePhotoInfo.getBackgroundType();
        if (backgroundType == 2) {
            WatchFaceBitmapUtil.getInstance().create24BitPngFile(sourcePath, destPath);
            TdLogUtil.d(LOG_TAG, "ConvertBinToPng :", name + ".png");
        } else {
            TdLogUtil.i(LOG_TAG, "BackgroundTypeIsPng, copyToBackgroundDir");
            FileHelper.copyFileToParsingDir(sourcePath, destPath);
        }
        // The provider's path list is copied, extended with the new path and set back as a whole.
        ArrayList backgroundPaths = new ArrayList(16);
        backgroundPaths.addAll(mWatchFaceProvider.getAlbumBackgroundPathList());
        backgroundPaths.add(destPath);
        mWatchFaceProvider.setAlbumBackgroundPathList(backgroundPaths);
    }

    /**
     * process failure
     *
     * @param errorType
     */
    public final void processFailure(int errorType) {
        // The three listed error types end the sync at once. Any failure also counts as a finished
        // file, and the sync ends when the complete count reaches the total; for example total 2
        // and complete 1, then one failure makes 2 and clears the flag.
        switch (errorType) {
            case 141001:
            case 141000:
            case 30004:
                mIsSyncWatchFaceThemeAlbum = false;
                break;
            default:
                break;
        }
        mTransferCompleteCount++;
        mCurrentTransferPercent = 0;
        if (mTransferCompleteCount >= mTransferTotalCount) {
            mIsSyncWatchFaceThemeAlbum = false;
        }
    }

    /**
     * delete background files that are not in the provider's background list
     * @param watchFaceProvider
     */
    public final void updateBackgroundFiles(WatchFaceProvider watchFaceProvider) {
        // A missing or unreadable directory makes listFiles return null, and the method returns
        // without touching the provider.
        TdLogUtil.i(LOG_TAG, "Enter updateBackgroundFiles");
        File bgFile = new File(mPhotoBackgroundDir);
        File[] bgFiles = bgFile.listFiles();
        if (bgFiles == null) {
            TdLogUtil.w(LOG_TAG, new Object[]{"BackgroundsDirContainsNoFile"});
            return;
        }
        TdLogUtil.i(LOG_TAG, "CheckingBackgroundFiles");
        ArrayList backgroundNames = watchFaceProvider.getBackgroundList();
        // A null provider list is treated as empty, which deletes every file in the directory and
        // stores an empty list back in the provider.
        if (null == backgroundNames) {
            backgroundNames = new ArrayList(16);
        }
        for (File file : bgFiles) {
            if (!backgroundNames.contains(file.getName())) {
                boolean result = file.delete();
                TdLogUtil.d(LOG_TAG, "DeleteBackgroundFile :", file.getName(), "delete :", result);
            }
        }
        watchFaceProvider.setBackgroundList(backgroundNames);
        TdLogUtil.i(LOG_TAG, "CheckBackgroundFilesFinish");
    }

    /**
     * Setup order: directories first, then local names are read from the background directory,
     * then the watch face size is requested.
     */
    public void getWatchFaceThemeAlbumInfo() {
        initWatchFacePath();
        /**get the background from local watchFacePhoto path*/
        setBackgroundPath();
        initWatchFaceSize();
    }

    /**
     * init watchFace dir
     */
    public final void initWatchFacePath() {
        // Creates the hwt, defaultBackground, background and parsing directories when absent; the
        // saved path goes to the provider only if the background directory really exists after
        // mkdirs.
        TdLogUtil.i(LOG_TAG, "initWatchFacePath");
        //1.init watchface path
        File watchFaceRootFile = new File(mHwtFileDir);
        if (!watchFaceRootFile.isDirectory()) {
            boolean result = watchFaceRootFile.mkdirs();
            TdLogUtil.i(LOG_TAG, "watchFaceRootFile.mkdirs() :", result);
        }
        File defaultBackgroundFile = new File(mDefaultBackgroundDir);
        if (!defaultBackgroundFile.isDirectory()) {
            boolean result = defaultBackgroundFile.mkdirs();
            TdLogUtil.i(LOG_TAG, "defaultBackgroundFile.mkdirs() :", result);
        }
        File backgroundFile = new File(mPhotoBackgroundDir);
        if (!backgroundFile.isDirectory()) {
            boolean result = backgroundFile.mkdirs();
            TdLogUtil.i(LOG_TAG, "backgroundFile.mkdirs() :", result);
        }
        if (backgroundFile.exists() && backgroundFile.isDirectory()) {
            TdLogUtil.d(LOG_TAG, "setBackgroundSavedPath :", backgroundFile.getPath());
            mWatchFaceProvider.setAlbumBackgroundSavedPath(mPhotoBackgroundDir);
        }
        File operateFile = new File(mHwtOperateDir);
        if (!operateFile.isDirectory()) {
            boolean result = operateFile.mkdirs();
            TdLogUtil.i(LOG_TAG, "operateFile.mkdirs() :", result);
        }
        mPackageName = null;
    }

    /**
     * initialize watchFaceSize
     */
    public final void initWatchFaceSize() {
        // Only asks the watch when the manager already holds a WatchFaceInfo; with none, the
        // provider sizes stay as they were.
        TdLogUtil.i(LOG_TAG, "initWatchFaceSize");
        WatchFaceInfo watchFaceInfo =  mTdWatchBtFaceManager.getWatchFaceInfo();
        if (null != watchFaceInfo) {
            mTdWatchBtFaceManager.getDeviceInfoForUi(
                    new IBaseResponseCallback() {
                        @Override
                        public void onResponse(int errorCode, Object objectData) {
                            TdLogUtil.i(LOG_TAG, "initWatchFaceSize getDeviceInfoForUi :", errorCode);
                            // On code 101 the sizes are read again from the watch manager; any
                            // other code falls back to 454 by 454, which sendPicToDevice then
                            // requires of every picture.
                            if (errorCode == 101) {
                                WatchFaceInfo tempInfo = mTdWatchBtFaceManager.getWatchFaceInfo();
                                if (tempInfo != null) {
                                    TdLogUtil.i(LOG_TAG, "watchFaceInfo mWatchWidth:"
                                            + tempInfo.getWatchFaceWidth()
                                            +
                                            " mWatchHeight:"
                                            + tempInfo.getWatchFaceHeight());
                                    mWatchFaceProvider.setWatchFaceWidth(tempInfo.getWatchFaceWidth());
                                    mWatchFaceProvider.setWatchFaceHeight(tempInfo.getWatchFaceHeight());
                                }
                            } else {
                                mWatchFaceProvider.setWatchFaceWidth(454);
                                mWatchFaceProvider.setWatchFaceHeight(454);
                            }
                        }
                    });
        }
    }

    /**
     * Rebuilds mBackgroundPhotos from the background directory; when the directory is missing or
     * empty it stays cleared and the provider lists are not updated.
     */
    public final void setBackgroundPath() {
        mBackgroundPhotos.clear();
        File watchFaceSvgFiles = new File(mPhotoBackgroundDir);
        if (!watchFaceSvgFiles.exists()) {
            TdLogUtil.w(LOG_TAG,
                    new Object[]{"setWatchFaceSvgPath failed, watchFaceSvgPath don't exist"});
            return;
        }
        String[] childFileNames = watchFaceSvgFiles.list();
        if (childFileNames == null || childFileNames.length == 0) {
            TdLogUtil.w(LOG_TAG,
                    new Object[]{"watchFaceSvgPath childFileNames is null or not enough length"});
            return;
        }
        ArrayList pathList = new ArrayList(16);
        ArrayList nameList = new ArrayList(16);
        // Every entry from File.list is taken, including .bin files written by
        // createBinBackground.
        for (String fileName : childFileNames) {
            mBackgroundPhotos.add(fileName);
            nameList.add(fileName);
            pathList.add(mPhotoBackgroundDir + fileName);
        }
        this.mWatchFaceProvider.setAlbumBackgroundPathList(pathList);
        this.mWatchFaceProvider.setAlbumBackgroundNameList(nameList);
        TdLogUtil.i(LOG_TAG, "local backgrounds :", mBackgroundPhotos.toString(),
                ", names :", nameList.toString());
    }

    /**
     * send picture data to Device.
     *
     * @param byteData
     * @param iBaseResponseCallback
     */
    public void sendPicToDevice(byte[] byteData, IBaseResponseCallback iBaseResponseCallback) {
        // Serializes the admission checks. The busy check, the sendPicDataCallback assignment and
        // the timeout scheduling all happen under the lock.
        synchronized (lock) {
            TdLogUtil.i(LOG_TAG, "enter sendPicToDevice");
            if (iBaseResponseCallback == null) {
                TdLogUtil.e(LOG_TAG,
                        new Object[]{"sendPicToDevice baseResponseCallback is null so return"});
                return;
            }
            // Checked before byteData is read, so a disconnected watch is reported as 9998 even
            // for bad data.
            if (TdDeviceMgr.getInstance(BaseApplication.getContext()).getConnectDeviceInfoInner() == null) {
                TdLogUtil.e(LOG_TAG, "sendPicToDevice deviceInfo == null");
                iBaseResponseCallback.onResponse(9998, "DEVICE_NOT_CONNECTED");
                return;
            }
            //check the length of the content byte[]
            byte[] contentByte = byteData;
            // byteData must not be null here; sizes above 100 * 1024 = 102400 bytes or of zero are
            // refused with code 2, so 102400 bytes passes and 102401 fails.
            long contentLength = contentByte.length;
            if (contentLength > 100 * 1024 || contentLength <= 0) {
                TdLogUtil.e(LOG_TAG,
                        new Object[]{"sendPicToDevice data length is error :" + contentByte.length});
                iBaseResponseCallback.onResponse(2, "data content length is error");
                return;
            }

            //check the picture size
            Bitmap testBitmap = BitmapFactory.decodeByteArray(byteData, 0, byteData.length);
            if (testBitmap == null) {
                iBaseResponseCallback.onResponse(2, "picture data is error");
                return;
            }
            int picWidth = testBitmap.getWidth();
            int picHeight = testBitmap.getHeight();
            TdLogUtil.i(LOG_TAG, "sendPicToDevice width:"
                    + picWidth + " heigth:" + picHeight);
            testBitmap.recycle();
            if (mWatchFaceProvider != null) {
                // The picture is refused when either width or height differs from the
                // provider's watch face size; for example, a 454x300 image is refused when the
                // size is 454x454.
                if (picWidth != mWatchFaceProvider.getWatchFaceWidth() || picHeight != mWatchFaceProvider.getWatchFaceHeight()) {
                    iBaseResponseCallback.onResponse(2, "picture size is error");
                    return;
                }
            } else {
                TdLogUtil.i(LOG_TAG, "init mWatchFaceProvider error");
                iBaseResponseCallback.onResponse(1, "init error");
                return;
            }
            // Only one send at a time: a non-null sendPicDataCallback means an earlier send has
            // not reached success, failure or timeout, so this caller gets 9003 and the earlier
            // send is untouched.
            if (sendPicDataCallback != null) {
                TdLogUtil.e(LOG_TAG,
                        new Object[]{"sendPicToDevice sendPicDataCallback not null, progressing! "});
                iBaseResponseCallback.onResponse(9003, "BUSY_ERROR");
                return;
            }
            // Recorded before the request so the timeout and end paths can find it;
            // getDeviceInfoByBt may already report back through failPendingSend while the lock is
            // still held.
            sendPicDataCallback = iBaseResponseCallback;
            // transfer time out
            mTransferPhotoHandler.sendEmptyMessageDelayed(1001, 60000L);
            getDeviceInfoByBt(byteData, iBaseResponseCallback);
        }
    }

    /**
     * Calls getTransferProgress, which computes the combined percent from the shared counters.
     */
    public final void showProgressDialog() {
        getTransferProgress();
    }
}
