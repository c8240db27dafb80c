/*
 * Fetches a device's sleep records for a start/end time window on a worker thread, by one of two
 * routes chosen per device by ProductUtil. On the file route, the sleep state file and then the
 * sleep data file are requested in turn, and their bare names are passed together to the DFX
 * manager. On the other route, the DFX manager is asked for the sleep details directly. Results
 * and errors reach the static TdCoreSleepManager.mCoreSleepResultCallback, which is used only when
 * non-null.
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

/**
 * Each instance carries one request window, and its two path fields are filled in by the transfer
 * callbacks as each file arrives.
 */
public class TdCoreSleepManagerClosure6 implements Runnable {
    /**
     * Holds only the last path segment of the data file, set in the inner success callback; it
     * stays empty until then.
     */
    public String sleepDataFilePath;
    /**
     * Holds the bare state file name once the first transfer succeeds; it is set to null if that
     * transfer fails.
     */
    public String sleepStateFilePath;
    public final TdCoreSleepManager sleepManager;
    public final DeviceInfo curDevInfo;
    /**
     * Both times are passed unchanged to every request on either route.
     */
    public final int finalEndTime;
    public final int finalStartTime;

    public TdCoreSleepManagerClosure6(TdCoreSleepManager sleepManager, DeviceInfo deviceInfo, int startTime, int endTime) {
        this.sleepManager = sleepManager;
        this.curDevInfo = deviceInfo;
        this.finalStartTime = startTime;
        this.finalEndTime = endTime;
        this.sleepStateFilePath = "";
        this.sleepDataFilePath = "";
    }

    public void run() {
        if (ProductUtil.checkRequestFileUsedSer44(this.curDevInfo)) {
            TdLogUtil.w("TdCoreSleepManager", "startGetCoreSleepResult by startRequestFileWithTime 5.44.x curDevInfo.productType = " + this.curDevInfo.getProductType());
            // The sleep state file is fetched first, then the sleep data file; both names are handed to the DFX manager.
            TdDeviceConfigManager.getInstance().startRequestFileWithTime("sleep_state.bin", 14, this.finalStartTime, this.finalEndTime, new ITransferSleepAndDFXFileCallback.Stub() {
                public void onSuccess(int stateType, String dataContentPath, String path) {
                    TdLogUtil.i("TdCoreSleepManager", "transfer successful :", stateType + ", 11 FILE_TYPE_SLEEP_STATE = 14");
                    TdLogUtil.i("TdCoreSleepManager", "altania startRequestFileFinished dataContentPath = ", dataContentPath);
                    // A path such as "/x/y/sleep_state.bin" has its last separator at index 4, so
                    // substring(5) keeps "sleep_state.bin"; with no separator the index is -1 and
                    // the whole path is kept.
                    int index = dataContentPath.lastIndexOf(File.separator);
                    if (index > -1) {
                        dataContentPath = dataContentPath.substring(index + 1);
                    }
                    TdCoreSleepManagerClosure6.this.sleepStateFilePath = dataContentPath;
                    // The data file request is issued only from inside the state file's success
                    // callback. This keeps the transfers one after another, and if the state
                    // transfer fails, the data transfer is never requested.
                    TdDeviceConfigManager.getInstance().startRequestFileWithTime("sleep_data.bin", 15, TdCoreSleepManagerClosure6.this.finalStartTime, TdCoreSleepManagerClosure6.this.finalEndTime, new ITransferSleepAndDFXFileCallback.Stub() {
                        public void onSuccess(int stateType, String dataContentPath, String path) {
                            TdLogUtil.i("TdCoreSleepManager", "transfer successful :", stateType + ", 22 FILE_TYPE_SLEEP_DATA = 15");
                            TdLogUtil.i("TdCoreSleepManager", "altania startRequestFileFinished dataContentPath = ", dataContentPath);
                            // The same name stripping as for the state file, so both names given
                            // to the DFX manager are bare file names.
                            int index = dataContentPath.lastIndexOf(File.separator);
                            if (index > -1) {
                                dataContentPath = dataContentPath.substring(index + 1);
                            }
                            TdCoreSleepManagerClosure6.this.sleepDataFilePath = dataContentPath;
                            TdLogUtil.i("TdCoreSleepManager", "altania sleepStateFilePath = ", TdCoreSleepManagerClosure6.this.sleepStateFilePath + ", sleepDataFilePath = " + TdCoreSleepManagerClosure6.this.sleepDataFilePath);
                            // With an empty state name, only a log line is written; neither the
                            // DFX manager nor the result callback is called from here.
                            if (TextUtils.isEmpty(TdCoreSleepManagerClosure6.this.sleepStateFilePath)) {
                                TdLogUtil.i("TdCoreSleepManager", "altania ITransferSleepAndDFXFileCallback, transferStateContent is null.");
                            } else {
                                // The data name is passed first and the state name second, along
                                // with the stateType reported by the data transfer.
                                TdDeviceDfxManager.getInstance(TdCoreSleepManagerClosure6.this.sleepManager.mContext).readFileAndSetContentNew(TdCoreSleepManagerClosure6.this.sleepDataFilePath, TdCoreSleepManagerClosure6.this.sleepStateFilePath, stateType);
                            }
                        }

                        public void onFailure(int errorCode, String errorMsg) {
                            TdLogUtil.i("TdCoreSleepManager", "TransferImagesFromDeviceFailed 22 errorCode:", errorCode + ", FILE_TYPE_SLEEP_DATA = 15");
                            // The failure is reported through the manager's
                            // reportRequestFileWithTimeResult, and only while the static callback
                            // is set; otherwise it is just logged.
                            if (TdCoreSleepManager.mCoreSleepResultCallback != null) {
                                TdCoreSleepManagerClosure6.this.sleepManager.reportRequestFileWithTimeResult(errorCode);
                            } else {
                                TdLogUtil.i("TdCoreSleepManager", "TransferImagesFromDeviceFailed 22 errorCode:", errorCode + ", mCoreSleepResultCallback is null..");
                            }
                        }

                        // Progress is only logged and does not reach the result callback.
                        public void onProgress(int percent, String filePath) {
                            TdLogUtil.i("TdCoreSleepManager", "onFileTransferState 22 percentage =", percent + ", FILE_TYPE_SLEEP_DATA = 15");
                        }
                    });
                }

                public void onFailure(int errorCode, String errorMsg) {
                    TdLogUtil.i("TdCoreSleepManager", "TransferImagesFromDeviceFailed 11 errorCode:", errorCode + ", FILE_TYPE_SLEEP_STATE = 14");
                    // A failed state transfer is reported the same way as a failed data transfer.
                    if (TdCoreSleepManager.mCoreSleepResultCallback != null) {
                        TdCoreSleepManagerClosure6.this.sleepManager.reportRequestFileWithTimeResult(errorCode);
                    } else {
                        TdLogUtil.i("TdCoreSleepManager", "TransferImagesFromDeviceFailed 11 errorCode:", errorCode + ", mCoreSleepResultCallback is null..");
                    }
                    // The name is cleared after the failure has been reported.
                    TdCoreSleepManagerClosure6.this.sleepStateFilePath = null;
                }

                public void onProgress(int percent, String filePath) {
                    TdLogUtil.i("TdCoreSleepManager", "onFileTransferState 11 percentage =", percent + ", FILE_TYPE_SLEEP_STATE = 14");
                }
            });
        } else {
            TdLogUtil.w("TdCoreSleepManager", "startGetCoreSleepResult by getSleepDetailFromDevice 5.10.x");
            // The first argument is passed as false, and the request window is the same as on the
            // file route.
            this.sleepManager.mTdDeviceDfxManager.getSleepDetailFromDevice(false, this.finalStartTime, this.finalEndTime, new DeviceDfxBaseResponseCallback() {
                public void onSuccess(int successCode, String successMessage) {
                    TdLogUtil.i("TdCoreSleepManager", "on Success() successCode " + successCode + ",successMessage " + successMessage);
                    // On success, the callback gets the fixed code 9000 with the message
                    // "no_sleep_data". It is then cleared, so a second result on this route finds
                    // it null and is only logged.
                    if (TdCoreSleepManager.mCoreSleepResultCallback != null) {
                        TdCoreSleepManager.mCoreSleepResultCallback.onResponse(9000, "no_sleep_data");
                        TdCoreSleepManager.mCoreSleepResultCallback = null;
                        return;
                    }
                    TdLogUtil.i("TdCoreSleepManager", "getSleepDetailFromDevice onSuccess() callback is null");
                }

                public void onFailure(int errorCode, String errorMessage) {
                    TdLogUtil.w("TdCoreSleepManager", "onFailure() errorCode " + errorCode + ",errorMessage " + errorMessage);
                    if (TdCoreSleepManager.mCoreSleepResultCallback != null) {
                        // The error code is mapped to a local code and message through
                        // ErrorConstants before it is delivered, and the callback is then cleared
                        // as on success.
                        TdCoreSleepManager.mCoreSleepResultCallback.onResponse(ErrorConstants.getLocalCodeFromBTErrCode(errorCode), ErrorConstants.getBTErrMsgByCode(errorCode));
                        TdCoreSleepManager.mCoreSleepResultCallback = null;
                        return;
                    }
                    TdLogUtil.i("TdCoreSleepManager", "getSleepDetailFromDevice onFailure() callback is null");
                }

                // Progress on this route is logged as well, without any message text.
                public void onProgress(int percent, String message) {
                    TdLogUtil.i("TdCoreSleepManager", "onProgress() progress " + percent);
                }
            });
        }
    }
}
