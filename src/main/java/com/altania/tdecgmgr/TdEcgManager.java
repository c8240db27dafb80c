/*
 * Fetches ECG recordings from the connected device as a binary file, parses its hex form into
 * EcgDataBean objects and delivers them as JSON, either to one pending history caller or to every
 * registered realtime listener. History requests enter through getEcgDataWithTime. Realtime
 * fetches start when getResult sees command 13 with tag 1, and they run only while at least one
 * listener is registered. Both paths clear the file cache, request the file on a pool thread, read
 * it from app-private storage by name and parse it in order: file header, auth packet, then data
 * packs. An empty realtime result is retried up to three times on a handler thread, each time with
 * an earlier start, while the retry counter, processing flag and history callback live on the
 * singleton.
 */
package com.altania.tdecgmgr;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.google.gson.GsonBuilder;
import com.altania.tdbasemgr.IBaseResponseCallback;
import com.altania.tdbasemgr.TdBaseManager;
import com.altania.tdcommonfilemgr.CommonFileRequestManager;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.datatypes.TLV;
import com.altania.tdcommonmodel.datatypes.TLVException;
import com.altania.tdcommonmodel.datatypes.TLVFather;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tddeviceconfigmgr.TdDeviceConfigManager;
import com.altania.tddevicemgr.dmsmanager.DeviceStatusPackageMgr;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tdecgmgr.datatype.EcgDataBean;
import com.altania.tdecgmgr.datatype.EcgDataPack;
import com.altania.tdecgmgr.datatype.EcgFileHeader;
import com.altania.tdfitnessmgr.SyncNormalDataThreadPool;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.ITransferSleepAndDFXFileCallback;
import com.altania.tdservicesmgr.remote.parser.ParserInterface;
import com.altania.tdservicesmgr.remote.utils.RemoteUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ohos.security.deviceauth.sdk.utils.LogUtil;

public class TdEcgManager extends TdBaseManager implements ParserInterface {

    private static final String TAG = "TdEcgManager";

    /**
     * Monitor shared by getInstance and the validation and submission part of getEcgDataWithTime,
     * so singleton creation and request setup never overlap; synchronous error callbacks in
     * getEcgDataWithTime run while it is held.
     */
    public static final Object LOCK = new Object();

    public static final Object REALTIME_LOCK = new Object();

    /**
     * Lazily created in getInstance under LOCK; every request and listener registration goes
     * through this one object.
     */
    public static TdEcgManager sInstance;

    /**
     * Created lazily by getHandler on mHandlerThread; it receives message 1002 to retry an empty
     * realtime fetch off the transfer callback thread.
     */
    public TdEcgDataManagerHandler mHandler;

    public HandlerThread mHandlerThread;

    /**
     * Guards mEcgRealtimeCallbackList in registerEcgCallback, unregisterEcgCallback and
     * reportRealTimeEcgData, so listeners are not added or removed while a report is iterating.
     */
    public final Object mRealtimeCallBackLock = new Object();

    /**
     * Maps a caller-chosen identity string to its IBaseResponseCallback; a non-empty map is what
     * hasRealTimeListen treats as listening, even if a stored callback is null.
     */
    public Map mEcgRealtimeCallbackList = new HashMap();

    public Context mContext;

    /**
     * Start of the realtime request window in epoch seconds; set to now minus 60 on each new-data
     * notify and moved earlier by tryAgainRealtimeData.
     */
    public long mLastRealStartTime = -1;

    /**
     * End of the realtime request window in epoch seconds, reset to the current time on each
     * notify and on each retry.
     */
    public long mLastEndListenTime = -1;

    /**
     * Set for the duration of processParseECGData's loop; a second parse arriving while it is true
     * is answered with code 9003 instead of being parsed.
     */
    public boolean mIsProcessing = false;

    /**
     * Count of realtime retries since the last notify; needTryAgain allows another retry only
     * while it is below 3.
     */
    public int mTryTimes = 0;

    /**
     * Set by the latest registerEcgCallback and shared by all realtime listeners, so the last
     * registration decides whether realtime packs carry data points.
     */
    public boolean mRealDataNeedDataPoints = false;

    /**
     * Copied from the latest history request's isNeedFilterData and read again when the transfer
     * succeeds.
     */
    public boolean mHistoryDataNeedDataPoints = false;

    /**
     * The single pending history caller; non-null means a history request is in flight and a new
     * one gets 9003. It is cleared after any history response is sent.
     */
    public IBaseResponseCallback mEcgHistoryCallback;

    /**
     * The given context goes only to the base class; mContext is taken from BaseApplication.
     * getHandler starts the handler thread here, so mHandler exists once construction returns.
     */
    public TdEcgManager(Context context) {
        super(context);
        mContext = BaseApplication.getContext();
        getHandler();
    }

    /**
     * Holding LOCK makes the null check and construction atomic, so concurrent first calls share
     * one instance.
     */
    public static TdEcgManager getInstance() {
        synchronized (LOCK) {
            if (sInstance == null) {
                sInstance = new TdEcgManager(BaseApplication.getContext());
            }
            return sInstance;
        }
    }

    /**
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param isNeedFilterData 是否需要数据点数据
     * @param baseResponseCallback 通用回调函数
     */
    public void getEcgDataWithTime(long startTime, long endTime, boolean isNeedFilterData,
                                   final IBaseResponseCallback baseResponseCallback) {
        // Delegates with isHistory true, so callers of this overload take the single-slot history
        // path.
        getEcgDataWithTime(startTime, endTime, isNeedFilterData, baseResponseCallback, true);
    }

    /**
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param isNeedFilterData 是否需要数据点数据
     * @param baseResponseCallback 通用回调函数
     * @param isHistory true:historyEcg请求 false:RealTime请求
     */
    public final void getEcgDataWithTime(long startTime, long endTime, boolean isNeedFilterData,
                                    final IBaseResponseCallback baseResponseCallback, final boolean isHistory) {
        // Whole setup runs under LOCK; only the file transfer and parsing happen later on a pool
        // thread.
        synchronized (LOCK) {
            // Clears cached entries for the ECG file name under both requested file types before
            // any check, so even a rejected call drops the cache.
            removeLastFileCache();
            String methodTag = isHistory ? "getHistoryEcgData :" : "getRealtimeEcgData :";
            TdLogUtil.i(TAG, "enter " + methodTag + " startTime : " + startTime + " endTime: " + endTime);
            // Only history requests store the points flag here; realtime requests rely on
            // mRealDataNeedDataPoints from registration.
            if (isHistory) {
                mHistoryDataNeedDataPoints = isNeedFilterData;
            }
            if (baseResponseCallback == null) {
                TdLogUtil.e(TAG, methodTag + "baseResponseCallback == null ");
                return;
            }

            // No connected device is answered at once with 9998 on the caller's thread, before any
            // work is queued.
            final DeviceInfo curDevInfo = TdDeviceMgr.getInstance(BaseApplication.getContext())
                .getConnectDeviceInfoInner();
            if (curDevInfo == null) {
                TdLogUtil.e(TAG, methodTag + " deviceInfo == null");
                baseResponseCallback.onResponse(9998,
                    "DEVICE_NOT_CONNECTED");
                mEcgHistoryCallback = null;
                return;
            }

            // -1 requests all data regardless of the time range
            if (!((startTime < endTime && startTime > 0)
                || startTime == -1)) {
                // Reached unless start is -1 or is positive and before end; e.g. start 500, end
                // 400 fails with code 2, while start -1 with any end passes.
                TdLogUtil.e(TAG, methodTag + " parameter is invalid!");
                baseResponseCallback.onResponse(2, "parameter is invalid");
                return;
            }

            // Allows one history request at a time; realtime requests skip this check and never
            // occupy the slot.
            if (isHistory && mEcgHistoryCallback != null) {
                TdLogUtil.e(TAG, methodTag + " mCoreSleepResultCallback not null, progressing! ");
                baseResponseCallback.onResponse(9003, "querying, try later!");
                return;
            }

            if (isHistory) {
                // Storing the caller here makes later history calls see it as busy until a
                // response clears it.
                mEcgHistoryCallback = baseResponseCallback;
            }

            // The protocol call takes int seconds; values beyond int range would wrap on this
            // narrowing cast.
            final int finalStartTime = (int) startTime;
            final int finalEndTime = (int) endTime;

            // The transfer and its result handling run off the caller's thread; the callbacks
            // below may run later and on another thread.
            SyncNormalDataThreadPool.execute(TAG, new Runnable() {

                // Per-request field so the success callback can keep the bare file name it
                // extracts.
                private String fileName = "";

                @Override
                public void run() {
                    if (curDevInfo != null) {
                        TdLogUtil.w(TAG,
                            methodTag + " by startRequestFileWithTime curDevInfo.productType = " + curDevInfo
                                .getProductType());
                        // Unsupported devices get 1003 through responseAllCallback, which routes
                        // it to the history caller or to realtime listeners.
                        if (!isSupportEcg(curDevInfo)) {
                            TdLogUtil.w(TAG, methodTag + " , current dev not support" + curDevInfo.getDeviceName()
                                + curDevInfo.getProductType());
                            TdLogUtil.w(TAG, methodTag
                                + "  onFailure() errorCode 1003,errorMessage current dev not support");
                            responseAllCallback(false, 1003,
                                "not support", isHistory);
                        } else {
                            // Product type 34 asks for file type 8, every other supported device
                            // for 24, matching the two types cleared in removeLastFileCache.
                            final int fileType = (curDevInfo.getProductType() == 34) ? 8
                                : 24;
                            // The transfer reports progress, success with a local path, or failure
                            // with a device error code.
                            TdDeviceConfigManager.getInstance().startRequestFileWithTime(CONTENT_FILE_NAME, fileType,
                                finalStartTime, finalEndTime, new ITransferSleepAndDFXFileCallback.Stub() {
                                    @Override
                                    public void onProgress(int percentage, String filePath) {
                                        TdLogUtil.w(TAG, methodTag + " onFileTransferState 22 percentage =",
                                            percentage + ", FILE_TYPE_ECG = " + fileType);
                                    }

                                    @Override
                                    public void onSuccess(int result, String dataContentPath, String otaFileName) {
                                        TdLogUtil.i(TAG, methodTag + " transfer successful :",
                                            result + ", 22 FILE_TYPE_ECG = " + fileType);
                                        TdLogUtil.d(TAG, methodTag + " startRequestFileFinished dataContentPath = ",
                                            dataContentPath, otaFileName);
                                        // Keeps only the part after the last separator, e.g. path
                                        // a/b/ecg_data.bin gives ecg_data.bin; a path without
                                        // separators is used whole.
                                        String filePath = dataContentPath;
                                        int index = filePath.lastIndexOf(File.separator);
                                        if (index > -1) {
                                            fileName = filePath.substring(index + 1);
                                        } else {
                                            fileName = filePath;
                                        }
                                        TdLogUtil.i(TAG, methodTag + " filePath = ",
                                            filePath + ", fileName = " + fileName);

                                        // The points flag is read when the transfer finishes, so a
                                        // change made meanwhile by another request or registration
                                        // takes effect.
                                        boolean needPoints = isHistory ? mHistoryDataNeedDataPoints
                                            : mRealDataNeedDataPoints;
                                        // Reading and parsing run synchronously on this callback
                                        // thread, so for history the response is already sent
                                        // before the slot is cleared below.
                                        startReadFile(filePath, fileName, result, needPoints, isHistory);
                                        if (isHistory) {
                                            // Also clears the slot if parsing answered nothing, so
                                            // a stuck history request cannot block later ones.
                                            mEcgHistoryCallback = null;
                                        }
                                    }

                                    @Override
                                    public void onFailure(int errorCode, String errorMessage) {
                                        TdLogUtil.i(TAG, methodTag + " TransferImagesFromDeviceFailed 22 errorCode:",
                                            errorCode + ", FILE_TYPE_ECG = " + fileType);
                                        // Transfer errors are passed through with their code,
                                        // except 144001 which responseAllCallback turns into an
                                        // empty result.
                                        responseAllCallback(false, errorCode, errorMessage, isHistory);
                                    }
                                });
                        }
                    } else {
                        TdLogUtil.w(TAG, methodTag + " onFailure() device not connected!");
                        responseAllCallback(false, 9998,
                            "no device connected!", isHistory);
                    }
                }
            });
        }
    }

    /**
     * Normalizes the answer and routes it: history goes to the one pending caller, realtime to all
     * listeners.
     */
    public final void responseAllCallback(boolean isSuccess, int errorCode, Object info, boolean isHistory) {
        TdLogUtil.d(TAG, "responseAllCallback succ =  code =  his = ", isSuccess, errorCode, isHistory);
        // A success with no payload becomes the JSON of an empty EcgDataBean, so callers never
        // receive a null success payload.
        if (isSuccess && info == null) {
            info = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                .toJson(new EcgDataBean());
            TdLogUtil.e(TAG, "responseRealTimeCallback" + isSuccess + info);
        }
        // File not found on the device: answer with an empty data bean
        if (errorCode == 144001) {
            info = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                .toJson(new EcgDataBean());
            errorCode = 100000;
            TdLogUtil.e(TAG, "responseRealTimeCallback, file not exist. no data!!!!");
        }
        if (isHistory) {
            responseHistoryCallback(isSuccess, errorCode, info);
        } else {
            responseRealTimeCallback(isSuccess, errorCode, info);
        }
    }

    /**
     * One-shot delivery: the caller is cleared after its single response, and isSuccess is not
     * used.
     */
    public final void responseHistoryCallback(boolean isSuccess, int errorCode, Object info) {
        TdLogUtil.d(TAG, "responseHistoryCallback", errorCode);
        if (mEcgHistoryCallback != null) {
            mEcgHistoryCallback.onResponse(errorCode, info);
            mEcgHistoryCallback = null;
        } else {
            TdLogUtil.i(TAG, "responseHistoryCallback() is null");
        }
    }

    /**
     * isSuccess is not used; the answer is forwarded only while a listener is registered,
     * otherwise it is logged and dropped.
     */
    public final void responseRealTimeCallback(boolean isSuccess, int errorCode, Object info) {
        TdLogUtil.d(TAG, "responseRealTimeCallback", errorCode);
        // A realtime answer leaves the history callback untouched.
        if (hasRealTimeListen()) {
            reportRealTimeEcgData(errorCode, info);
        } else {
            TdLogUtil.w(TAG, "responseRealTimeCallback not realtime listen :", errorCode);
        }
    }

    /**
     * Entry point for device notifications handled by this module; the first two bytes are a
     * header whose second byte is the command id.
     */
    @Override
    public void getResult(final DeviceInfo deviceInfo, byte[] valueBytes) {
        // Null or timed-out replies are ignored without any callback.
        if (valueBytes == null || TLVUtils.isTimeOut(valueBytes)) {
            TdLogUtil.i(TAG, "getResult isTimeout");
            return;
        }

        // Each byte becomes two hex characters, so the checks and offsets below are in hex
        // characters.
        String content = HEXUtils.byteToHex(valueBytes);
        TdLogUtil.i(TAG, "getResult():", content);
        // Four hex characters are just the two header bytes; with no TLV body there is nothing to
        // dispatch.
        if (content.length() <= 4) {
            TdLogUtil.e(TAG, "getResult received tlv error");
            return;
        }
        try {
            final byte cmdId = valueBytes[1];
            // Drops the two header bytes so the TLV parser sees only the body.
            final String sValue = content.substring(4);
            TLVUtils tlvUtils = new TLVUtils();
            // Malformed TLV data throws TLVException, caught below and only logged.
            TLVFather tlvList = tlvUtils.builderTlvList(sValue);
            List<TLV> tlvs = tlvList.getTlvs();
            List<TLVFather> tlvFathers = tlvList.getTlvfathers();
            switch (cmdId) {
                // New ECG sample notification
                case 13:
                    handleNewEcgNotify(tlvs);
                    break;
                default:
                    TdLogUtil.i(TAG, "getResult default" + cmdId);
                    break;
            }
        } catch (TLVException e) {
            TdLogUtil.e(TAG, "getResult TLVException");
        }
    }

    public final void handleNewEcgNotify(List<TLV> tlvList) {
        TdLogUtil.d(TAG, "handleEcgNotify");
        if (tlvList == null) {
            TdLogUtil.e(TAG, "handleEcgNotify tlvList is null");
            return;
        }
        for (TLV tlv : tlvList) {
            // Tag strings are turned into ints so they can be matched in the switch.
            int cmdTag = CommonUtil.parseIntByRadix(tlv.getTag());
            switch (cmdTag) {
                case 1:
                    if (tlv.getValue() != null) {
                        // A fresh notify resets the retry budget, so each new data event gets up
                        // to three retries.
                        mTryTimes = 0;
                        // Window is the last 60 seconds in epoch seconds; e.g. now 1000 gives
                        // start 940, end 1000.
                        long curTime = System.currentTimeMillis() / 1000;
                        mLastEndListenTime = curTime;
                        mLastRealStartTime = curTime - 60;
                        startRequestRealtimeData(mLastRealStartTime, mLastEndListenTime);
                    }
                    break;
                default:
                    TdLogUtil.w(TAG, "handleEcgNotify default");
                    break;
            }
        }
    }

    /**
     * Reads the map without mRealtimeCallBackLock; a registered null callback still counts as a
     * listener.
     */
    public final boolean hasRealTimeListen() {
        return mEcgRealtimeCallbackList.size() > 0;
    }

    /**
     * Sends the same wrapped answer to every listener under the callback lock, so registration
     * changes wait until the loop ends.
     */
    public final void reportRealTimeEcgData(int errorCode, Object info) {
        synchronized (mRealtimeCallBackLock) {
            if (mEcgRealtimeCallbackList.size() > 0) {
                for (Iterator iterator = mEcgRealtimeCallbackList.entrySet().iterator();
                iterator.hasNext();) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    String entryKey = (String) entry.getKey();
                    Object entryValue = entry.getValue();
                    TdLogUtil.e(TAG, "reportEcgData entryKey = " + entryKey + ", entryValue = " + entryValue);
                    // A null stored callback is skipped, so that identity receives nothing.
                    if (entryValue != null) {
                        ((IBaseResponseCallback) entryValue)
                            .onResponse(errorCode, RemoteUtils.generateRetMap(info, "reportEcgData"));
                    } else {
                        TdLogUtil.e(TAG, "reportEcgData, ECG data will be chucked away .");
                    }
                }
            } else {
                TdLogUtil.e(TAG, "reportRealTimeEcgData, please register  Callback, "
                    + "otherwise data will be chucked away .");
            }
        }
    }

    /**
     * Name used both for the transfer request and for clearing its cache entries.
     */
    private static final String CONTENT_FILE_NAME = "ecg_data.bin";

    /**
     * Each non-null stream is closed on its own; a close failure is logged and not rethrown, so
     * the remaining streams are still closed.
     */
    public final void closeStream(FileInputStream input1, FileInputStream input2, ObjectInputStream objectInput1,
                             ObjectInputStream objectInput2) {
        if (input1 != null) {
            try {
                input1.close();
            } catch (IOException e) {
                TdLogUtil.e(TAG, "closeStream(), fileIn1.close(), IOException.");
            } finally {
                TdLogUtil.e(TAG, "closeStream(), IOException fileIn1.");
            }
        }

        if (input2 != null) {
            try {
                input2.close();
            } catch (IOException e) {
                TdLogUtil.e(TAG, "closeStream(), fileIn2.close()," + "IOException.");
            } finally {
                TdLogUtil.e(TAG, "closeStream(), IOException fileIn2.");
            }
        }

        if (objectInput1 != null) {
            try {
                objectInput1.close();
            } catch (IOException e) {
                TdLogUtil.e(TAG, "closeStream(), IOException inputStream1.");
            } finally {
                TdLogUtil.e(TAG, "closeStream(), IOException inputStream1.");
            }
        }

        if (objectInput2 != null) {
            try {
                objectInput2.close();
            } catch (IOException e) {
                TdLogUtil.e(TAG, "closeStream(), IOException inputStream2.");
            } finally {
                TdLogUtil.e(TAG, "closeStream(), IOException inputStream2.");
            }
        }
    }

    /**
     * Reads the whole transferred file into one buffer and hands it on; errorCode is the transfer
     * result, used only if nothing can be parsed.
     */
    public final void startReadFile(String path, String fileName, int errorCode, boolean needPointsData, boolean isHistory) {
        TdLogUtil.i(TAG, " startReadFile(), needPointsData = $s  isHistory = $s", needPointsData, isHistory);
        FileInputStream input = null;
        ArrayList<byte[]> dataList = new ArrayList<>(16);
        byte[] buffer = null;
        try {
            // With a null name nothing is read, the list stays empty and the empty-result path
            // follows.
            if (fileName != null) {
                TdLogUtil.i(TAG,
                    " readFile(), mDataContentLength = " + mContext.getFileStreamPath(fileName).length());
                // openFileInput takes a bare name in the app's private files directory, which is
                // why only the last path segment was kept.
                input = mContext.openFileInput(fileName);
                // Buffer size comes from available() before reading; a zero-length file still adds
                // an empty buffer, which parses to an empty bean.
                int size = input.available();
                buffer = new byte[size];
                int lenNow = input.available();
                if (lenNow <= size) {
                    input.read(buffer, 0, lenNow);
                }
                dataList.add(buffer);
            }
        } catch (FileNotFoundException e) {
            TdLogUtil.e(TAG, " readFile(), getFile() FileNotFoundException.", e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            TdLogUtil.e(TAG, " readFile(), getFile() IOException.");
        } catch (Exception e) {
            TdLogUtil.e(TAG, " readFile(), getFile() Exception.", e.getMessage());
        } finally {
            // The input is closed even after a failure; open or read errors leave dataList empty
            // instead of throwing.
            closeStream(null, input, null, null);
        }

        // Parsing runs on the same thread right after reading.
        startParseECGDataContent(dataList, errorCode, needPointsData, isHistory);
    }

    /**
     * Decides between parsing, answering with an empty result, or scheduling a realtime retry.
     */
    public final void startParseECGDataContent(ArrayList<byte[]> dataList, int errorCode, boolean needPointsData,
                                          boolean isHistory) {
        if (dataList.size() == 0) {
            // History, or realtime with three retries used, answers success with null info, which
            // responseAllCallback turns into an empty bean.
            if (isHistory || !needTryAgain()) {
                responseAllCallback(true, errorCode, null, isHistory);
            } else {
                TdLogUtil.i(TAG, "getRealtimeData is empty , chang start time, try again!");
                // The retry goes through the handler so it runs on mHandlerThread instead of
                // inside this transfer callback.
                getHandler().sendEmptyMessage(1002);
            }
            return;
        }
        processParseECGData(0, dataList, needPointsData, isHistory);
    }

    /**
     * With the counter at 0, 1 and 2 a retry is allowed, so at most three retries follow one
     * notify.
     */
    public final boolean needTryAgain() {
        return mTryTimes < 3;
    }

    /**
     * Creates and starts the thread once and binds the handler to its looper.
     */
    public final TdEcgDataManagerHandler getHandler() {
        if (mHandler == null) {
            mHandlerThread = new HandlerThread(TAG);
            mHandlerThread.start();
            mHandler = new TdEcgDataManagerHandler(mHandlerThread.getLooper());
        }
        return mHandler;
    }

    /**
     * Runs on mHandlerThread; only message 1002 triggers work, anything else is logged.
     */
    public class TdEcgDataManagerHandler extends Handler {
        /**
         * TdEcgDataManagerHandler
         *
         * @param looper looper
         */
        public TdEcgDataManagerHandler(Looper looper) {
            super(looper);
        }

        /**
         * handleMessage
         *
         * @param msg msg
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Retry the realtime request with an earlier start time
                case 1002:
                    TdLogUtil.d(TAG, "handleMessage : " + msg.what);
                    tryAgainRealtimeData();
                    break;
                default:
                    TdLogUtil.w(TAG, "no support message : " + msg.what);
                    break;
            }
        }
    }

    /**
     * Removes cached ECG file entries for both file types, 24 and 8, that getEcgDataWithTime may
     * request.
     */
    public final void removeLastFileCache() {
        CommonFileRequestManager.getInstance()
            .removeCachesByNameType(CONTENT_FILE_NAME, 24);
        CommonFileRequestManager.getInstance()
            .removeCachesByNameType(CONTENT_FILE_NAME, 8);
    }

    /**
     * Realtime fetches start only while a listener is registered, so notifies with no listener do
     * nothing.
     */
    public final void startRequestRealtimeData(long startTime, long endTime) {
        if (hasRealTimeListen()) {
            // This callback only sees the synchronous errors from getEcgDataWithTime; parsed data
            // reaches listeners through responseAllCallback instead.
            getEcgDataWithTime(startTime, endTime, mRealDataNeedDataPoints, new IBaseResponseCallback() {
                @Override
                public void onResponse(final int errorCode, Object info) {
                    TdLogUtil.i(TAG, "startRequestRealtimeData onResponse : ", errorCode, info);
                    responseRealTimeCallback(false, errorCode, info);
                }
            }, false);
        } else {
            TdLogUtil.w(TAG, "startRequestRealtimeData not in listening");
        }
    }

    /**
     * Each retry pushes the start back by the new count times 60 seconds; from notify at T with
     * start T-60, the retries start at T-120, T-240 and T-420.
     */
    public final void tryAgainRealtimeData() {
        mTryTimes++;
        long curTime = System.currentTimeMillis() / 1000;
        mLastEndListenTime = curTime;
        // Start is moved earlier by a growing step while end follows the clock, so each retry
        // covers a wider window.
        mLastRealStartTime -= mTryTimes * 60;
        TdLogUtil.i(TAG, "tryAgainRealtimeData", mLastRealStartTime, mLastEndListenTime);
        startRequestRealtimeData(mLastRealStartTime, mLastEndListenTime);
    }

    /**
     * @param baseResponseCallback 通用回调函数
     */
    public void registerEcgCallback(String callbackIdentity, boolean needPointsData,
                                    IBaseResponseCallback baseResponseCallback) {
        TdLogUtil.d(TAG, "registerEcgCallback. ", needPointsData);
        // Only a new identity stores the callback and resets the window start and points flag; a
        // duplicate keeps the existing callback.
        synchronized (mRealtimeCallBackLock) {
            if (!mEcgRealtimeCallbackList.containsKey(callbackIdentity)) {
                mEcgRealtimeCallbackList.put(callbackIdentity, baseResponseCallback);
                mLastRealStartTime = System.currentTimeMillis() / 1000;
                mRealDataNeedDataPoints = needPointsData;
                if (baseResponseCallback != null) {
                    // Both branches answer 0 with the same marker, so callers cannot tell a new
                    // registration from a duplicate.
                    baseResponseCallback.onResponse(0, "OPEN_OR_CLOSE_RESULT");
                }
            } else {
                TdLogUtil.w(TAG, "registerEcgCallback. has already exist!");
                if (baseResponseCallback != null) {
                    baseResponseCallback.onResponse(0, "OPEN_OR_CLOSE_RESULT");
                }
            }
        }
    }

    /**
     * @param callbackIdentity ecg 标识
     */
    public void unregisterEcgCallback(String callbackIdentity) {
        TdLogUtil.w(TAG, "unregisterEcgCallback..");
        // Removing an unknown identity is a no-op; once the map is empty, realtime notifies stop
        // triggering fetches.
        synchronized (mRealtimeCallBackLock) {
            mEcgRealtimeCallbackList.remove(callbackIdentity);
        }
    }

    @Override
    public Integer getModuleId() {
        // Module id 35 is how the base manager identifies this ECG module.
        return 35;
    }

    /**
     * Fixed product types are accepted directly; any other device is accepted only if the device
     * status manager reports ECG support for its identity.
     */
    public final boolean isSupportEcg(DeviceInfo curDevInfo) {
        int productType = curDevInfo.getProductType();
        return productType == 34 ||
            productType == 73 ||
            productType == 81 ||
            productType == 85 ||
            productType == 91 ||
            DeviceStatusPackageMgr.isSupportEcg(curDevInfo.getDeviceIdentify());
    }

    /**
     * Parses each buffer into one bean and sends it as JSON with code 0; count is not used.
     */
    public void processParseECGData(int count, final ArrayList<byte[]> dataList, boolean needPointsData,
                                     boolean isHistory) {
        TdLogUtil.i(TAG, "enter processECGData", needPointsData);
        // A parse already running answers this call with 9003 and drops its data.
        if (mIsProcessing) {
            TdLogUtil.w(TAG, "processECGData is running");
            responseAllCallback(false, 9003, "processECGData is running", isHistory);
            return;
        }
        mIsProcessing = true;
        // Drops any queued message 1001 before parsing starts.
        if (mHandler != null && mHandler.hasMessages(1001)) {
            mHandler.removeMessages(1001);
        }
        TdLogUtil.d(TAG, "start reading" + isHistory);
        for (byte[] ecgBuffer : dataList) {
            TdLogUtil.d(TAG, "parseEcgDataBean index 0 - " + ecgBuffer.length);
            // Each buffer yields one bean, so one response is sent per buffer read.
            EcgDataBean dataBean = parseEcgDataBean(ecgBuffer, needPointsData, isHistory);
            if (dataBean != null) {
                String json = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                    .create().toJson(dataBean);
                responseAllCallback(true, 0, json, isHistory);
            }
        }
        TdLogUtil.d(TAG, "end parseEcgDataBean" + isHistory);
        // Cleared only after the loop, so the flag covers every callback sent from within it.
        mIsProcessing = false;
    }

    /**
     * Consumes the hex string left to right: 64-character header, an auth packet of the header's
     * length, then data packs while enough characters remain.
     */
    public final EcgDataBean parseEcgDataBean(final byte[] ecgBuffer, boolean needPoints, boolean isHistory) {
        TdLogUtil.i(TAG, "parseEcgDataBean ", needPoints, isHistory);
        String originHex = HEXUtils.byteToHex(ecgBuffer);
        LogUtil.info(TAG, "reading " + originHex.length() + " ---- " + originHex);
        Log.w(TAG, "start parse  ---------------------------------------------------");

        EcgDataBean dataBean = new EcgDataBean();
        String currentHex;
        Pair<String, String> pair;
        // File Head
        pair = getFileHeadHex(originHex);
        currentHex = pair.first;
        // If the hex is shorter than 64 characters, pair.second is null, so no auth packet or data
        // pack is parsed after the header.
        parseEcgFileHeader(dataBean, currentHex);
        // Authentication Packet Length
        pair = getAuthPkgLenHex(dataBean, pair.second);
        // The auth packet is the next authPkgLen bytes, i.e. twice that many hex characters.
        currentHex = pair.first;
        parseEcgAuthPkg(dataBean, currentHex);
        // Data Packet
        int count = 0;
        // Data packs start right after the auth packet.
        currentHex = pair.second;
        // Minimum hex length of one data packet
        int pkgLen = 128;
        // Loop stops when less than 128 hex characters remain or a pack leaves null after a
        // truncated field.
        while ((currentHex != null) && (currentHex.length() >= pkgLen)) {
            count++;
            TdLogUtil.i(TAG, "start parseEcgDataPack :" + count + " --- " + currentHex.length()
                + " ++++++++++++++++++++++++++++++++++++++++++++++++++++");
            // Returns the hex after this pack, which becomes the input for the next pack.
            currentHex = parseEcgDataPack(dataBean, currentHex, needPoints);
            if (isHistory) {
                TdLogUtil.d(TAG, "end parseEcgDataPack :" + count + " ----------------------------------------------------");
            } else {
                TdLogUtil.d(TAG,
                    "end realtime parseEcgDataPack :" + count + " ----------------------------------------------------");
                // A realtime request keeps only the first data pack.
                break;
            }
        }

        return dataBean;
    }

    /**
     * Stores the auth packet both decoded to a string and as raw hex; a null input leaves both
     * unset.
     */
    public final void parseEcgAuthPkg(EcgDataBean dataBean, String currentHex) {
        TdLogUtil.d(TAG, "parseEcgAuthPkg :" + currentHex);

        if (currentHex != null) {
            String authPkg = HEXUtils.hexToStringWithout(currentHex);
            TdLogUtil.d(TAG, "authPkg :" + currentHex + " == " + authPkg);
            dataBean.setAuthPkg(authPkg);
            dataBean.setAuthPkgRawVal(currentHex);
        }
    }

    /**
     * Without a parsed header the auth length is unknown, so the input is passed back with no
     * remainder, which ends the parse.
     */
    public final Pair<String, String> getAuthPkgLenHex(EcgDataBean dataBean, String originHex) {
        if (dataBean == null || dataBean.getFileHeader() == null) {
            return new Pair<>(originHex, null);
        }
        // One-byte length read from the header, so 0 to 255 bytes, that is 0 to 510 hex
        // characters.
        int authPkgHexLen = dataBean.getFileHeader().getAuthPkgLen() * 2;
        TdLogUtil.d(TAG, "getAuthPkgLenHex , enter");
        return getCurrentHex(originHex, authPkgHexLen);
    }

    /**
     * Splits a hex string into a head of the given length and the rest; both parts are hex
     * characters.
     */
    public final Pair<String, String> getCurrentHex(String originHex, int currentHexLen) {
        // Too short, null or negative length returns the original as head and null as rest; e.g.
        // 40 characters asked for 64 gives (the 40, null).
        if (originHex == null || originHex.length() < currentHexLen || currentHexLen < 0) {
            TdLogUtil.w(TAG, "getCurrentHex , not long enough " + currentHexLen);
            TdLogUtil.info("02", 1, TAG, new Object[]{"getDataHeadHex not long enough"});
            return new Pair<String, String>(originHex, null);
        }
        String currentHex = null;
        String nextHex = null;
        try {
            // E.g. 100 characters split at 64 give a 64-character head and a 36-character rest; an
            // exact fit gives an empty rest from cutOriginHex.
            currentHex = originHex.substring(0, currentHexLen);
            nextHex = cutOriginHex(originHex, currentHexLen);
            Log.d(TAG, "getCurrentHex " + currentHexLen + "FFFF " + currentHex);
        } catch (Exception e) {
            // Any unexpected error returns two nulls, which stops the parse.
            TdLogUtil.w(TAG, "getCurrentHex , Error " + e.getMessage());
            return new Pair<String, String>(null, null);
        }
        return new Pair<String, String>(currentHex, nextHex);
    }

    /**
     * Returns an empty string, not null, when nothing is left after the cut.
     */
    public final String cutOriginHex(String oriHex, int len) {
        if ((oriHex == null) || (len >= oriHex.length())) {
            TdLogUtil.w(TAG, "cutOriginHex not long enough! " + len);
            return "";
        }

        return oriHex.substring(len);
    }

    /**
     * The file header is always taken as 64 hex characters, i.e. 32 bytes.
     */
    public final Pair<String, String> getFileHeadHex(String originHex) {
        TdLogUtil.d(TAG, "getFileHeadHex , enter");
        return getCurrentHex(originHex, 64);
    }

    /**
     * Reads fields in fixed order from the 64-character header; the header is set on the bean only
     * if every field parses.
     */
    public final void parseEcgFileHeader(EcgDataBean dataBean, String currentHex) {
        TdLogUtil.d(TAG, "parseEcgFileHead :" + currentHex);
        // An empty or null header leaves the bean without a header, so the auth packet and data
        // packs are skipped.
        if (currentHex == null || currentHex.isEmpty()) {
            return;
        }

        EcgFileHeader fileHeader = new EcgFileHeader();
        fileHeader.setRawVal(currentHex);
        try {
            String originHex = currentHex;

            // Get the content length
            String hexContentLen = originHex.substring(0, 8);
            // Each field is cut from the front so the next read starts at offset zero.
            originHex = originHex.substring(8);
            // Eight hex characters can exceed int range, so the content length is parsed as long;
            // e.g. 0000012C gives 300.
            long contentLen = Long.parseLong(hexContentLen, 16);
            TdLogUtil.d(TAG, "hexContentLen :" + hexContentLen + " == " + contentLen);
            fileHeader.setContentLength(contentLen);

            // Get the file type
            String hexFileType = originHex.substring(0, 4);
            originHex = originHex.substring(4);
            // File type and version are 4 hex characters each, i.e. two bytes.
            int fileType = Integer.parseInt(hexFileType, 16);
            TdLogUtil.d(TAG, "fileType :" + hexFileType + " == " + fileType);
            fileHeader.setFileType(fileType);

            // Get the file version
            String hexVersion = originHex.substring(0, 4);
            originHex = originHex.substring(4);
            int fileVersion = Integer.parseInt(hexVersion, 16);
            TdLogUtil.d(TAG, "version :" + hexVersion + " == " + fileVersion);
            fileHeader.setVersion(fileVersion);

            // Get the verification package length
            String hexAutLen = originHex.substring(0, 2);
            originHex = originHex.substring(2);
            // The auth length is the single byte that getAuthPkgLenHex later doubles into hex
            // characters.
            int authPkgLen = Integer.parseInt(hexAutLen, 16);
            TdLogUtil.d(TAG, "authLen :" + hexAutLen + " == " + authPkgLen);
            fileHeader.setAuthPkgLen(authPkgLen);

            // Get the reserved bytes
            String hexReserv = originHex;
            // What is left after 18 characters, 46 for a full header, is stored raw as the
            // reserve.
            fileHeader.setReserve(hexReserv);

            TdLogUtil.info("02", 1, TAG, new Object[]{fileHeader.toString()});
            dataBean.setFileHeader(fileHeader);
        } catch (Exception e) {
            // A failed field leaves the header unset, and the parse then stops after this header.
            TdLogUtil.e(TAG, "parseEcgFileHead Err: " + e.getLocalizedMessage());
        }
    }

    /**
     * One pack is head (88 hex), arrhythmia info (16 hex), user symptom (8 hex) and filter data of
     * the length given in the head; the pack is added even if fields fail.
     */
    public final String parseEcgDataPack(EcgDataBean dataBean, String currentHex, boolean needPoints) {
        LogUtil.info(TAG, "parseEcgDataPack :" + currentHex);
        TdLogUtil.info("02", 1, TAG, new Object[]{"parseEcgDataPack", currentHex});
        EcgDataPack editDataPack = new EcgDataPack();
        // If fewer than 88 characters are left, the head gets the whole remainder and the rest is
        // null, ending the pack loop.
        Pair<String, String> pair = getDataHeadHex(currentHex);
        parseEcgDataHead(editDataPack, pair.first);
        // The arrhythmia block follows the head directly.
        pair = getArrhyInfoHex(pair.second);
        parseEcgArrhyInfo(editDataPack, pair.first);
        // Parse the user symptom
        pair = getFilterDataListHex(editDataPack, parseEcgUserSymptom(pair.second, editDataPack));

        // The filter data is cut out either way, so the next pack stays aligned even when points
        // are not parsed.
        if (needPoints) {
            // Parse data list
            parseFilterDataList(editDataPack, pair.first);
        } else {
            TdLogUtil.i(TAG, "parseEcgDataPack not need Points");
        }
        // Remainder after the filter data; null if the data was truncated, which ends parsing.
        currentHex = pair.second;

        // Packs are appended in file order.
        dataBean.getDataPack().add(editDataPack);
        return currentHex;
    }

    /**
     * The arrhythmia block is a fixed 16 hex characters.
     */
    public final Pair<String, String> getArrhyInfoHex(String originHex) {
        TdLogUtil.d(TAG, "getArrhyInfoHex enter");
        return getCurrentHex(originHex, 16);
    }

    /**
     * Splits the 16 characters into an 8-character type, a 4-character average heart rate and a
     * 4-character reserve.
     */
    public final void parseEcgArrhyInfo(EcgDataPack editDataPack, String currentHex) {
        TdLogUtil.d(TAG, "parseEcgArrhyInfo :" + currentHex);
        TdLogUtil.info("02", 1, TAG, new Object[]{"parseEcgArrhyInfo", currentHex});
        try {
            String originHex = currentHex;

            // Get the arrhythmia type
            String hexArrhyType = originHex.substring(0, 8);
            originHex = originHex.substring(8);
            // Eight hex characters above 7FFFFFFF overflow int and throw, leaving the type unset
            // and skipping the remaining fields.
            int arrhyType = Integer.parseInt(hexArrhyType, 16);
            TdLogUtil.d(TAG, "arrhyType :" + hexArrhyType + " == " + arrhyType);
            editDataPack.setEcgArrType(arrhyType);

            // Get the average heart rate
            String hexHeartRate = originHex.substring(0, 4);
            originHex = originHex.substring(4);
            int heartRate = Integer.parseInt(hexHeartRate, 16);
            TdLogUtil.d(TAG, "arrhyHeartRate :" + hexHeartRate + " == " + heartRate);
            editDataPack.setAverageHeartRate(heartRate);

            // Get the reserved bytes
            editDataPack.setArrhyReserve(originHex);
        } catch (Exception e) {
            TdLogUtil.e(TAG, "parseEcgArrhyInfo Err: " + e.getLocalizedMessage());
        }
    }

    /**
     * Length comes from the pack head, in bytes.
     */
    public final Pair<String, String> getFilterDataListHex(EcgDataPack editDataPack, String originHex) {
        TdLogUtil.d(TAG, "getFilterDataListHex enter");
        // Shifting left by one doubles bytes into hex characters; e.g. 40 bytes give 80
        // characters.
        int len = editDataPack.getEcgFilterDataLen() << 1;

        return getCurrentHex(originHex, len);
    }

    /**
     * Consumes the 8-character symptom and returns what follows it; on failure it returns its
     * input unchanged, and null stays null.
     */
    public final String parseEcgUserSymptom(String currentHex, EcgDataPack editDataPack) {
        TdLogUtil.info("02", 1, TAG, new Object[]{"parseEcgUserSymptom", currentHex});
        String originHex = currentHex;
        try {
            // Get the user symptom
            String hexUserSym = originHex.substring(0, 8);
            originHex = originHex.substring(8);
            // Parsed as long so all eight hex characters fit; the raw hex is also kept.
            long userSym = Long.parseLong(hexUserSym, 16);
            TdLogUtil.d(TAG, "userSymptom :" + hexUserSym + " == " + userSym);
            editDataPack.setUserSymptom(userSym);
            editDataPack.setUserSymptomRaw(hexUserSym);
        } catch (Exception e) {
            TdLogUtil.w(TAG, "parseEcgUserSymptom Error:", e.getMessage());
        }
        // The returned remainder is where the filter data starts.
        return originHex;
    }

    /**
     * Decodes 4-byte points, 8 hex characters each, limited to what the hex actually holds.
     */
    public final void parseFilterDataList(EcgDataPack editDataPack, String originHex) {
        TdLogUtil.info("02", 1, TAG, new Object[]{"parseFilterDataList", originHex});
        // Each point is 4 bytes, so 40 bytes give 10 points.
        int count = editDataPack.getEcgFilterDataLen() / 4;
        // Rounds up, so a trailing partial point counts; e.g. 76 characters give 9 full points
        // plus 1, that is 10.
        int availablePoints = originHex.length() / 8 + ((originHex.length() % 8 == 0) ? 0 : 1);
        if (count > availablePoints) {
            TdLogUtil.w(TAG, "parseFilterDataList length exceeds data :" + count + " -- " + availablePoints);
            count = availablePoints;
        }
        // A negative length from the head would give a negative array size, so the count is
        // clamped to 0.
        if (count < 0) {
            count = 0;
        }
        Log.i(TAG, "parseFilterDataList :" + originHex.length() + " -- " + count);

        editDataPack.setDataPointsCount(count);
        float[] parseData = new float[count];

        int i = 0;
        try {
            for (; i < count; i++) {
                // Full points consume 8 characters; a shorter tail is decoded once as the last
                // point and the loop stops.
                if (originHex.length() >= 8) {
                    parseData[i] = HEXUtils.unit32ToFloat(originHex.substring(0, 8));
                    originHex = originHex.substring(8);
                } else {
                    parseData[i] = HEXUtils.unit32ToFloat(originHex);
                    TdLogUtil.w(TAG, "parseFilterDataList early closure!!! index :" + i);
                    break;
                }
            }
        } catch (Exception e) {
            TdLogUtil.w(TAG, "parseFilterDataList error :" + e.getMessage());
        }

        // The array has count slots; slots not filled after an early stop or error stay 0.
        editDataPack.setFilterDataPoints(parseData);
        TdLogUtil.d(TAG, "parseFilterDataList end; count :" + count);
    }

    /**
     * The data-pack head is a fixed 88 hex characters, i.e. 44 bytes.
     */
    public final Pair<String, String> getDataHeadHex(String originHex) {
        TdLogUtil.d(TAG, "getDataHeadHex enter");
        return getCurrentHex(originHex, 88);
    }

    /**
     * Reads start time, end time and filter length (8 hex each), then a 64-character version
     * string.
     */
    public final void parseEcgDataHead(EcgDataPack editDataPack, String currentHex) {
        TdLogUtil.d(TAG, "parseEcgDataHead :" + currentHex);
        TdLogUtil.info("02", 1, TAG, new Object[]{"parseEcgDataHead", currentHex});
        try {
            String originHex = currentHex;

            // Get the start Time
            String hexStartTime = originHex.substring(0, 8);
            originHex = originHex.substring(8);
            // Times are parsed as long from 8 hex characters, so values above int range still
            // parse.
            long startTime = Long.parseLong(hexStartTime, 16);
            TdLogUtil.d(TAG, "startTime :" + hexStartTime + " == " + startTime);
            editDataPack.setStartTime(startTime);

            // Get the end Time
            String hexEndTime = originHex.substring(0, 8);
            originHex = originHex.substring(8);
            long endTime = Long.parseLong(hexEndTime, 16);
            TdLogUtil.d(TAG, "endTime :" + hexEndTime + " == " + endTime);
            editDataPack.setEndTime(endTime);

            // Get the ECG filter data length
            String hexFilterDataLen = originHex.substring(0, 8);
            originHex = originHex.substring(8);
            // Filter data length is parsed as int; values above 7FFFFFFF throw and leave the
            // length and version unset.
            int filterDataLen = Integer.parseInt(hexFilterDataLen, 16);
            TdLogUtil.d(TAG, "FilterDataLen :" + hexFilterDataLen + " == " + filterDataLen);
            editDataPack.setEcgFilterDataLen(filterDataLen);

            // Get the ECG data version
            String hexEcgVer = originHex.substring(0, 64);
            // The version takes the last 64 of the 88 characters and is decoded from hex to text.
            originHex = originHex.substring(64);
            String ecgVer = HEXUtils.hexToStringWithout(hexEcgVer);
            TdLogUtil.d(TAG, "ecgVer :" + hexEcgVer + " == " + ecgVer);
            editDataPack.setEcgVersion(ecgVer);

            // Input longer than 88 characters leaves a leftover here, which is only logged.
            if (!originHex.isEmpty()) {
                TdLogUtil.w(TAG, "parseEcgDataHead Err: Not fully resolved");
            }
        } catch (Exception e) {
            TdLogUtil.e(TAG, "parseEcgDataHead Err: " + e.getLocalizedMessage());
        }
    }
}
