/*
 * Fetches core sleep results for one time window from a device as a Runnable, and picks one of two
 * paths based on a product check on the device info. On the file path, it first requests a sleep
 * state file (type 14). The success callback for that file keeps the bare file name and then
 * requests the sleep data file (type 15) for the same window. When the data file arrives, both
 * names and the error code go to the DFX manager. On the other path, it asks the manager's DFX
 * instance for sleep detail and answers the manager's result callback directly.
 */
package com.altania.tdcoresleepmgr;

import android.text.TextUtils;

import com.altania.constants.ProductUtil;
import com.altania.tdcommonmodel.constants.ErrorConstants;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tddeviceconfigmgr.TdDeviceConfigManager;
import com.altania.tddevicedfxmanager.TdDeviceDfxManager;
import com.altania.tddevicedfxmanager.callback.DeviceDfxBaseResponseCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.ITransferSleepAndDFXFileCallback;

import java.io.File;

public class CoreSleepRequestTask
        implements Runnable {
    private final TdCoreSleepManager manager;
    private final DeviceInfo devInfo;
    private final int startTime;
    private final int endTime;

    /**
     * Hold only the bare file names, with the directory stripped. They are written from the
     * transfer callbacks and read across them, so the state name set by the first transfer is
     * visible to the second.
     */
    private String sleepStateFilePath;
    private String sleepDataFilePath;

    public CoreSleepRequestTask(TdCoreSleepManager manager, DeviceInfo devInfo, int startTime, int endTime) {
        this.manager = manager;
        this.devInfo = devInfo;
        this.startTime = startTime;
        this.endTime = endTime;
        // Start empty so that the data callback's isEmpty check can tell that no state file name
        // has been stored.
        this.sleepStateFilePath = "";
        this.sleepDataFilePath = "";
    }

    @Override
    public void run() {
        ITransferSleepAndDFXFileCallback transferSleepDataCallback;

        if (ProductUtil.checkRequestFileUsedSer44(devInfo)) {
            TdLogUtil.w("TdCoreSleepManager", new Object[]{"startGetCoreSleepResult by startRequestFileWithTime 5.44.x curDevInfo.productType = " + devInfo.getProductType()});

            // Must be assigned before the state callback below is created, because that callback
            // captures it. The single assignment keeps the local effectively final so it can be
            // captured.
            transferSleepDataCallback = new ITransferSleepAndDFXFileCallback.Stub() { // FILE_TYPE_SLEEP_DATA = 15
                @Override
                public void onSuccess(int errorCode, String filePath, String params) {
                    TdLogUtil.i("TdCoreSleepManager", "transfer successful :", errorCode + ", 22 FILE_TYPE_SLEEP_DATA = 15");
                    TdLogUtil.i("TdCoreSleepManager", "altania startRequestFileFinished dataContentPath = ", filePath);
                    // Keeps the text after the last separator, so "/dir/sleep_data.bin" becomes
                    // "sleep_data.bin". If there is no separator, lastIndexOf returns -1 and the
                    // path is used unchanged.
                    int index = filePath.lastIndexOf(File.separator);
                    if (index > -1) {
                        filePath = filePath.substring(index + 1);
                    }
                    sleepDataFilePath = filePath;
                    TdLogUtil.i("TdCoreSleepManager", "altania sleepStateFilePath = ", sleepStateFilePath + ", sleepDataFilePath = " + sleepDataFilePath);
                    // The state and data files are combined only when a state name is present.
                    // TextUtils.isEmpty is true for both "" and null, so either value only logs
                    // here.
                    if (TextUtils.isEmpty(sleepStateFilePath)) {
                        TdLogUtil.i("TdCoreSleepManager", "altania ITransferSleepAndDFXFileCallback, transferStateContent is null.");
                    } else {
                        TdDeviceDfxManager.getInstance(manager.mContext).readFileAndSetContentNew(sleepDataFilePath, sleepStateFilePath, errorCode);
                    }
                }

                @Override
                public void onFailure(int errorCode, String params) {
                    TdLogUtil.i("TdCoreSleepManager", "TransferImagesFromDeviceFailed 22 errorCode:", errorCode + ", FILE_TYPE_SLEEP_DATA = 15");
                    // A failure reaches the manager only while its result callback is set;
                    // otherwise the failure is just logged.
                    if (manager.mCoreSleepResultCallback != null) {
                        manager.reportRequestFileWithTimeResult(errorCode);
                    } else {
                        TdLogUtil.i("TdCoreSleepManager", "TransferImagesFromDeviceFailed 22 errorCode:", errorCode + ", mCoreSleepResultCallback is null..");
                    }
                }

                @Override
                public void onProgress(int percentage, String params) {
                    TdLogUtil.i("TdCoreSleepManager", "onFileTransferState 22 percentage =", percentage + ", FILE_TYPE_SLEEP_DATA = 15");
                }
            };

            ITransferSleepAndDFXFileCallback transferSleepStateCallback = new ITransferSleepAndDFXFileCallback.Stub() { // FILE_TYPE_SLEEP_STATE = 14
                @Override
                public void onSuccess(int errorCode, String filePath, String params) {
                    TdLogUtil.i("TdCoreSleepManager", "transfer successful :", errorCode + ", 11 FILE_TYPE_SLEEP_STATE = 14");
                    TdLogUtil.i("TdCoreSleepManager", "altania startRequestFileFinished dataContentPath = ", filePath);
                    // keep the file name
                    int index = filePath.lastIndexOf(File.separator);
                    if (index > -1) {
                        filePath = filePath.substring(index + 1);
                    }
                    sleepStateFilePath = filePath;
                    // Chains the second transfer only after the state file succeeds, reusing the
                    // same window, so the two files always describe the same interval.
                    TdDeviceConfigManager.getInstance().startRequestFileWithTime(
                            "sleep_data.bin", 15,
                            startTime, endTime,
                            transferSleepDataCallback);
                }

                @Override
                public void onFailure(int errorCode, String params) {
                    TdLogUtil.i("TdCoreSleepManager", "TransferImagesFromDeviceFailed 11 errorCode:", errorCode + ", FILE_TYPE_SLEEP_STATE = 14");
                    if (manager.mCoreSleepResultCallback != null) {
                        manager.reportRequestFileWithTimeResult(errorCode);
                    } else {
                        TdLogUtil.i("TdCoreSleepManager", "TransferImagesFromDeviceFailed 11 errorCode:", errorCode + ", mCoreSleepResultCallback is null..");
                    }
                    // Clears the state name after the failure is reported; isEmpty treats null the
                    // same as empty.
                    sleepStateFilePath = null;
                }

                @Override
                public void onProgress(int percentage, String params) {
                    TdLogUtil.i("TdCoreSleepManager", "onFileTransferState 11 percentage =", percentage + ", FILE_TYPE_SLEEP_STATE = 14");
                }
            };

            // Starts the chain and returns at once; every later step happens inside the
            // asynchronous transfer callbacks.
            TdDeviceConfigManager.getInstance().startRequestFileWithTime(
                    "sleep_state.bin", 14,
                    startTime, endTime,
                    transferSleepStateCallback);
        } else {
            TdLogUtil.w("TdCoreSleepManager", new Object[]{"startGetCoreSleepResult by getSleepDetailFromDevice 5.10.x"});
            // The result comes only through the callback below; run does not wait for it.
            manager.mTdDeviceDfxManager.getSleepDetailFromDevice(false, startTime, endTime, new DeviceDfxBaseResponseCallback() {

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    TdLogUtil.w("TdCoreSleepManager", new Object[]{"onFailure() errorCode " + errorCode + ",errorMessage " + errorMessage});
                    if (manager.mCoreSleepResultCallback != null) {
                        // Converts the Bluetooth error code into the local code and its message
                        // before answering.
                        manager.mCoreSleepResultCallback.onResponse(
                                ErrorConstants.getLocalCodeFromBTErrCode(errorCode),
                                ErrorConstants.getBTErrMsgByCode(errorCode));
                        // Cleared after answering so that later events on this path find it null
                        // and only log.
                        manager.mCoreSleepResultCallback = null;
                    } else {
                        TdLogUtil.i("TdCoreSleepManager", "getSleepDetailFromDevice onFailure() callback is null");
                    }
                }

                @Override
                public void onProgress(int progress, String msg) {
                    TdLogUtil.i("TdCoreSleepManager", "onProgress() progress " + progress);
                }

                @Override
                public void onSuccess(int successCode, String successMessage) {
                    TdLogUtil.i("TdCoreSleepManager", "on Success() successCode " + successCode + ",successMessage " + successMessage);
                    if (manager.mCoreSleepResultCallback != null) {
                        // Answers with the fixed code 9000 and message "no_sleep_data", whatever
                        // successCode and successMessage hold.
                        manager.mCoreSleepResultCallback.onResponse(9000, "no_sleep_data");
                        manager.mCoreSleepResultCallback = null;
                    } else {
                        TdLogUtil.i("TdCoreSleepManager", "getSleepDetailFromDevice onSuccess() callback is null");
                    }
                }
            });
        }
    }
}
