/*
 * Fetches a connected device's stress records for a time span and returns them as a JSON string,
 * allowing one request at a time. getStressData checks the callback, connection, capability and
 * span. It then claims the static callback slot, arms a 60-second timeout on a lazily started
 * handler thread, and asks the device config manager for the rri file by one of two request styles
 * chosen per product. Results come back through mPeriodFileCallBack, which on success parses the
 * downloaded file on a pool thread, maps each record to StressData and serialises the list with
 * Gson. Each outcome of a claimed request, the timeout included, ends in onResponse, which clears
 * the slot and timeout before calling the caller back.
 */
package com.altania.tddevicedfxmanager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.altania.constants.ProductUtil;
import com.altania.datatype.PeriodRriEntity;
import com.altania.tdbasemgr.IBaseResponseCallback;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.capability.CapabilityUtils;
import com.altania.tdcommonmodel.constants.ErrorConstants;
import com.altania.tdcommonmodel.datatypes.DeviceCapability;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.datatypes.HiStressMetaData;
import com.altania.tdcommonmodel.datatypes.TransferFileInfo;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tddeviceconfigmgr.TdDeviceConfigManager;
import com.altania.tddevicedfxmanager.utils.ParsePeriodRriFileUtil;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tdfitnessmgr.SyncNormalDataThreadPool;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.ITransferSleepAndDFXFileCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;


/**
 * Interface of sdk for period rri file data transfer.
 */
public class TdDevicePeriodRriFileManager {
    private static final String TAG = "TdDevicePeriodRriFileManager";

    /**
     * Name requested by the newer request style; the success handler accepts only transferred
     * names containing rrisqi_data.
     */
    private static final String FILE_NAME_RRISQI = "rrisqi_data.bin";

    /**
     * Callback of the stress data request in progress, null when no request is running.
     */
    public static IBaseResponseCallback mStressDataCallback;

    /**
     * Started on the first getHandler call; its looper runs the timeout messages.
     */
    public HandlerThread mHandlerThread;
    /**
     * Timeout handler; stays null until getHandler creates it.
     */
    public TdDevicePeriodRriFileManagerHandler mHandler;

    /**
     * Guards singleton creation and the read-and-clear of mStressDataCallback in onResponse.
     */
    public static final Object lockObject = new Object();

    public static TdDevicePeriodRriFileManager instance;

    /***
     *
     *@return instance of TdDevicePeriodRriFileManager
     */
    public static TdDevicePeriodRriFileManager getInstance() {
        // Creation happens inside the lock so concurrent first calls share one instance.
        synchronized (lockObject) {
            if (instance == null) {
                instance = new TdDevicePeriodRriFileManager();
            }
            return instance;
        }
    }

    /**
     * Drops any queued timeout message 1001; calling it when none is queued does nothing.
     */
    public final void cancelTimeOut() {
        getHandler().removeMessages(1001);
    }

    /**
     * Queues message 1001 to fire after 60000 ms, which handleMessage turns into TIMEOUT_ERROR.
     * Calling it twice queues two messages, but the first to fire runs onResponse, whose
     * cancelTimeOut removes the rest.
     */
    public final void startTimeOut() {
        getHandler().sendEmptyMessageDelayed(1001, 60000L);
    }

    /***
     * Requests the stress data of the given period from the connected device.
     *@param startTime : the start time of the period
     *@param endTime : the end time of the period
     *@param baseResponseCallback : receives the stress data as json
     */
    public void getStressData(final long startTime, final long endTime,
                              IBaseResponseCallback baseResponseCallback) {
        TdLogUtil.i(TAG, "Enter getStressData startTime:" + startTime
                + " endTime: " + endTime);
        // With no callback nothing can be reported, so the call ends silently and no state
        // changes.
        if (null == baseResponseCallback) {
            TdLogUtil.e(TAG, "getStressData baseResponseCallback == null");
            return;
        }

        DeviceInfo curDevInfo = TdDeviceMgr.getInstance(
                BaseApplication.getContext()).getConnectDeviceInfoInner();
        if (null == curDevInfo) {
            TdLogUtil.e(TAG, "getStressData deviceInfo == null");
            baseResponseCallback.onResponse(
                    9998,
                    "DEVICE_NOT_CONNECTED");
            // Nothing is claimed on this path, so the slot and the timeout of a request that is
            // still running are left as they are.
            return;
        }
        // The pending timeout is cleared once a device is connected. A call that returns early on
        // NOT_SUPPORT or PARAM_ERROR leaves a running request with no timeout until another call
        // re-arms it.
        cancelTimeOut();

        // A null capability is treated as supported; only an explicit false rejects the request.
        DeviceCapability deviceCapability = CapabilityUtils
                .getDeviceCapability();
        if (deviceCapability != null
                && !deviceCapability.isSupportPressAutoMonitor()) {
            TdLogUtil.w(TAG, "no support press data");
            baseResponseCallback.onResponse(
                    1003,
                    "NOT_SUPPORT_ERROR");
            return;
        }

        // whether is requesting now
        if (null != mStressDataCallback) {
            // A second caller is refused with 9003 and its callback is never stored, while the
            // running request's timeout is re-armed to a fresh 60 s from now.
            TdLogUtil.e(TAG,
                    "getStressData mFitnessStatusCallback not null, progressing! ");
            baseResponseCallback.onResponse(
                    9003,
                    "stress_result_processing");
            startTimeOut();
            return;
        }

        /**
         * parameter check
         */
        if (startTime <= 0 || endTime <= 0 || startTime >= endTime) {
            // Rejects zero or negative times and empty or reversed spans, e.g. start 200 with end
            // 200, or start 300 with end 200.
            TdLogUtil.e(TAG, "getStressData parameter is invalid!");
            baseResponseCallback.onResponse(2,
                    "PARAM_ERROR");
            return;
        }
        // The slot is claimed before any transfer starts, so results arriving from the device find
        // the callback; onResponse frees it.
        mStressDataCallback = baseResponseCallback;
        startTimeOut();
        // ProductUtil decides per device which request path is used; both paths report through
        // mPeriodFileCallBack.
        if (ProductUtil.checkRequestFileUsedSer44(curDevInfo)) {
            TdLogUtil.w(TAG, "getStressData by syncPeriodRriFileFromDeviceNew 5.44.x curDevInfo.productType = " + curDevInfo.getProductType());
            syncPeriodRriFileFromDeviceNew(startTime, endTime);
        } else {
            TdLogUtil.w(TAG, "getStressData by syncPeriodRriFileFromDevice 5.10.x");
            syncPeriodRriFileFromDevice(startTime, endTime);
        }
    }

    /**
     * Delivers a result at most once per claimed request: the timeout is cancelled and the slot
     * read and cleared under lockObject, then the callback runs after the lock is released. When
     * the slot is already empty, as after a timeout, a late result is dropped.
     */
    public final void onResponse(int errorCode, Object data) {
        IBaseResponseCallback callback;
        synchronized (lockObject) {
            cancelTimeOut();
            callback = mStressDataCallback;
            mStressDataCallback = null;
        }
        if (callback != null) {
            callback.onResponse(errorCode, data);
        }
    }

    /**
     * Runs on mHandlerThread's looper and acts only on the timeout message.
     */
    public class TdDevicePeriodRriFileManagerHandler extends Handler {
        public TdDevicePeriodRriFileManagerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TdLogUtil.i(TAG, "handleMessage " + msg.what);
            switch (msg.what) {
                // Message 1001 is the timeout armed by startTimeOut; it answers the pending caller
                // with 9001 and frees the slot.
                case 1001:
                    onResponse(9001,
                            "TIMEOUT_ERROR");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Creates the thread and its handler on first use; getLooper waits until the started thread
     * has prepared its looper, so the handler is bound to it.
     */
    public final TdDevicePeriodRriFileManagerHandler getHandler() {
        if (mHandler == null) {
            mHandlerThread = new HandlerThread(TAG);
            mHandlerThread.start();
            mHandler = new TdDevicePeriodRriFileManagerHandler(
                    mHandlerThread.getLooper());
        }
        return mHandler;
    }

    /**
     * Receives the transfer outcome from the device config manager for both request paths;
     * onProgress is ignored, while failure and success both end the request through onResponse.
     */
    public ITransferSleepAndDFXFileCallback.Stub mPeriodFileCallBack = new ITransferSleepAndDFXFileCallback.Stub() {
        @Override
        public void onFailure(int errCode, String errString)
                throws RemoteException {
            TdLogUtil.i(TAG, "stress sync fail : ", errCode);
            // no stress data on device
            if (144001 == errCode) {
                // Reported with code 0 so callers treat a device without records as a success, not
                // an error.
                TdDevicePeriodRriFileManager.this.onResponse(0, "no_stress_data");
            } else {
                // Other codes are converted by ErrorConstants from the Bluetooth error code into a
                // local code and message.
                TdDevicePeriodRriFileManager.this.onResponse(ErrorConstants.getLocalCodeFromBTErrCode(errCode), ErrorConstants.getBTErrMsgByCode(errCode));
            }
        }

        @Override
        public void onProgress(int progress, String progressMsg)
                throws RemoteException {
        }

        @Override
        public void onSuccess(int result, final String filePath, final String fileContent)
                throws RemoteException {
            TdLogUtil.i(TAG, "mPeriodFileCallBack() onSuccess");
            // keep only the file name, without its directory
            String finalTransferDataContent = filePath;
            // Example: a path ending in /rrisqi_data.bin has its last separator found and yields
            // rrisqi_data.bin; a path with no separator gives -1 and is kept whole.
            int index = finalTransferDataContent.lastIndexOf(File.separator);
            if (index > -1) {
                finalTransferDataContent = finalTransferDataContent.substring(index + 1);
            }
            final String finalTransfer = finalTransferDataContent;

            // Reading and parsing run on the shared pool, not on the thread that delivered
            // onSuccess.
            SyncNormalDataThreadPool.execute(TAG, new Runnable() {
                @Override
                public void run() {
                    FileInputStream fis = null;
                    File file = null;
                    try {
                        TdLogUtil.w(TAG, "altania mPeriodFileCallBack finalTransferDataContent = " + finalTransfer);

                        // only the rri file carries stress data
                        if (TextUtils.isEmpty(finalTransfer) || !finalTransfer.contains("rrisqi_data")) {
                            // A transfer of any other file, or no name at all, ends the request as
                            // success with no_stress_data.
                            TdDevicePeriodRriFileManager.this.onResponse(0, "no_stress_data");
                            return;
                        }

                        TdLogUtil.i(TAG, "rri sync success");

                        // The name is resolved inside the app's files directory, then
                        // canonicalised and filtered by CommonUtil. An empty filtered result ends
                        // with 9000, and the file is still passed to closeStream for deletion.
                        File fileDir = BaseApplication.getContext().getFilesDir();
                        file = new File(fileDir, finalTransfer);
                        String filePath = file.getCanonicalPath();
                        filePath = CommonUtil.filterFilePath(filePath);
                        if (TextUtils.isEmpty(filePath)) {
                            TdDevicePeriodRriFileManager.this.onResponse(9000, null);
                            return;
                        }
                        file = new java.io.File(filePath);
                        fis = new java.io.FileInputStream(file);
                        PeriodRriEntity periodRriEntity = ParsePeriodRriFileUtil.parsePeriodInputStream(fis);
                        List<StressData> stressDataList = new ArrayList<>();
                        // A null record list yields an empty list, which Gson writes as [].
                        if (periodRriEntity.fetchPressDataList() != null) {
                            for (HiStressMetaData stress : periodRriEntity.fetchPressDataList()) {
                                StressData stressData = new StressData();
                                stressData.setScore(stress.fetchStressScore());
                                stressData.setGrade(stress.fetchStressGrade());
                                stressData.setStartTime(stress.fetchStressStartTime());
                                stressData.setEndTime(stress.fetchStressEndTime());
                                stressDataList.add(stressData);
                            }
                        }
                        // The JSON array holds one element per parsed record, carrying the score,
                        // grade, start and end time copied above.
                        String jsonStressDataList = new Gson().toJson(stressDataList);
                        TdDevicePeriodRriFileManager.this.onResponse(0, jsonStressDataList);
                    } catch (FileNotFoundException e1) {
                        TdLogUtil.i(TAG, "FileNotFoundException");
                        TdDevicePeriodRriFileManager.this.onResponse(9000, null);
                    } catch (IOException e) {
                        TdLogUtil.i(TAG, "IOException");
                        TdDevicePeriodRriFileManager.this.onResponse(9002, null);
                    } finally {
                        // Runs on every path that set file, so the downloaded file is read once
                        // and then deleted whether parsing succeeded or not.
                        closeStream(fis, file);
                    }
                }
            });
        }
    };

    /**
     * Closes the stream if one was opened, then deletes the file and logs whether it was removed.
     * An IOException from close is only logged, and the deletion after it is then skipped.
     */
    public final void closeStream(FileInputStream fis, File file) {
        try {
            if (fis != null) {
                fis.close();
            } else {
                TdLogUtil.w(TAG, new Object[]{"mPeriodFileCallBack() finally fis is null"});
            }
            if (file != null) {
                TdLogUtil.i(TAG, "delete result:", file.delete());
            }
            TdLogUtil.i(TAG, "mPeriodFileCallBack() finally close");
        } catch (IOException e) {
            TdLogUtil.e(TAG, new Object[]{"IOException"});
        }
    }

    /**
     * Older request style: describes the wanted file as a TransferFileInfo and passes it to
     * getFile from a pool thread.
     */
    public final void syncPeriodRriFileFromDevice(final long startTime,
                                             final long endTime) {
        SyncNormalDataThreadPool.execute(TAG, new Runnable() {
            @Override
            public void run() {
                TransferFileInfo transferFileInfo = new TransferFileInfo();
                transferFileInfo.setType(4);
                // Priority
                transferFileInfo.setPriority(2);
                transferFileInfo.setSuspend(0);
                transferFileInfo.setTaskType(0);

                transferFileInfo.setRecordId(new ArrayList<>(16));
                // The casts keep only the low 32 bits, so values above Integer.MAX_VALUE wrap;
                // getStressData checked positivity and order on the long values only.
                transferFileInfo.setStartTime((int) startTime);
                transferFileInfo.setEndTime((int) endTime);

                TdDeviceConfigManager manager = TdDeviceConfigManager
                        .getInstance();
                // If the callback were missing, nothing would be requested or answered here, and
                // the request would end only when the 60 s timeout fires.
                if (mPeriodFileCallBack == null) {
                    TdLogUtil.e(TAG, new Object[]{"mPeriodFileCallBack is null"});
                    return;
                }

                manager.getFile(transferFileInfo, mPeriodFileCallBack);
            }
        });
    }

    /**
     * Newer request style: asks for the file by name, file code and time span instead of a
     * TransferFileInfo.
     */
    public final void syncPeriodRriFileFromDeviceNew(final long startTime,
                                                final long endTime) {
        // Narrowed to int before queuing, with the same wrap above Integer.MAX_VALUE as the older
        // path.
        final int finalStartTime = (int) startTime;
        final int finalEndTime = (int) endTime;
        SyncNormalDataThreadPool.execute(TAG, new Runnable() {
            @Override
            public void run() {
                if (mPeriodFileCallBack == null) {
                    TdLogUtil.e(TAG, new Object[]{"syncPeriodRriFileFromDeviceNew mPeriodFileCallBack is null"});
                    return;
                }

                TdDeviceConfigManager manager = TdDeviceConfigManager.getInstance();
                int fileCode = 16;
                manager.startRequestFileWithTime(FILE_NAME_RRISQI, fileCode, finalStartTime, finalEndTime, mPeriodFileCallBack);
            }
        });
    }
}
