/*
 * Bound service that takes an encrypted zipped watch face from a client, extracts it, and sends
 * the extracted folder to the connected device. It then asks the device to make that face the
 * default, and reports progress and results to one registered remote callback.
 * transferWatchFaceFile draws a random version and stores a fixed id plus that version in the
 * shared TdWatchFaceManager singleton. It names the extraction folder "<id>_<version>" under the
 * download path. The transfer callbacks and deleteFile later read the same singleton to find the
 * face and its folder. onCreate must run before any transfer callback, since those callbacks use
 * the field it sets.
 */
package com.altania.tdwatchfacemgr;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;

import com.altania.tdbasemgr.IBaseResponseCallback;
import com.altania.tdcommonfilemgr.TdCommonFileMgr;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.constants.FileDownloadConstants;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.datatypes.WatchResourcesInfo;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tdcommonmodel.utils.FileHelper;
import com.altania.tdcommonmodel.utils.ResourceUtil;
import com.altania.tddeviceconfigmgr.TdDeviceConfigManager;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.IOTAResultAIDLCallback;
import com.altania.wear.IWatchFaceFileTransfer;
import com.altania.wear.IWatchFaceResultAIDLCallback;

import java.io.File;

/**
 * WatchFace service that set default watch face when transfer finished
 *
 */
public class WatchFaceService extends Service {

    private static final String TAG = "WatchFaceService";

    /**
     * Set in onCreate to the shared singleton. The transfer callbacks read the current id and
     * version through this field.
     */
    public TdWatchFaceManager tdWatchFaceManager;

    /**
     * The only client callback slot. A new registration replaces the previous one, and each report
     * below goes to whichever listener is held when it fires.
     */
    public IWatchFaceResultAIDLCallback resultAIDLCallback;

    public IWatchFaceFileTransfer.Stub mBinder = new IWatchFaceFileTransfer.Stub() {

        /**
         *
         * @param listener 用于接收表盘传输结果的远程回调
         * @throws RemoteException
         */

        @Override
        public void registerListener(IWatchFaceResultAIDLCallback listener)
                throws RemoteException {
            // A null listener is ignored, so any earlier registration stays in place.
            if (listener != null) {
                resultAIDLCallback = listener;
            }
        }

        /**
         *
         * @param filePath 表盘做了加密后的zip包路径
         * @param uri 表盘做了加密后的zip包uri
         * @throws RemoteException
         */
        @Override
        public void transferWatchFaceFile(String filePath, Uri uri)
                throws RemoteException {
            TdWatchFaceManager tdWatchFaceManager = TdWatchFaceManager
                    .getInstance();
            // The version is three numbers, each from 1 to 10, joined by dots, for example
            // "3.10.7". A new one is drawn for every transfer, so each run gets its own folder
            // name.
            String  version= TdWatchFaceManager.getInstance().getRandomVersion();
            TdLogUtil.i(TAG, "version:" + version);

            // The id and version are stored before the device check, so they stay set even when
            // the method returns early below.
            tdWatchFaceManager.setCurrentInstallWatchFaceHiTopId("000000001");
            tdWatchFaceManager.setCurrentInstallWatchFaceVersion(version);
            // Builds the name "<id>_<version>", for example "000000001_3.10.7". It serves as the
            // extraction folder under DOWNLOAD_PATH and as the file id passed to startTransfer,
            // and deleteFile rebuilds the same name from the singleton.
            StringBuilder stringBuilder = new StringBuilder("000000001");
            stringBuilder.append("_");
            stringBuilder.append(version);
            TdLogUtil.i(TAG, "stringBuilder:"
                    + FileDownloadConstants.DOWNLOAD_PATH + stringBuilder.toString());
            TdLogUtil.i(TAG, "start time start Zip:" + System.currentTimeMillis());
            DeviceInfo connectDeviceInfo = TdDeviceConfigManager.getInstance()
                    .getConnectDeviceInfo();
            // Without a connected device nothing is extracted, and the client gets error -2.
            if (connectDeviceInfo == null) {
                TdLogUtil.i(TAG, "no hava device connect");
                if (resultAIDLCallback != null) {
                    resultAIDLCallback.onUpgradeFailed(-2, "no hava connect device");
                }
                return;
            }
            // The returned count chooses the branch. Zero or more starts the transfer, -2 reports
            // a security error with a localized message, and any other value reports an unzip
            // failure. The client receives each failure as code -2.
            int amount = FileHelper.getInstance().unzipForAndroid(filePath, uri, FileDownloadConstants.DOWNLOAD_PATH + stringBuilder.toString());
            TdLogUtil.i(TAG, "amount:" + amount);

            if (amount >= 0) {
                DeviceInfo info = TdDeviceMgr.getInstance(BaseApplication.getContext()).getConnectDeviceInfoInner();
                // An empty identifier is passed on when the inner device info is null.
                String deviceIdentify = "";
                if (info != null) {
                    deviceIdentify = info.getDeviceIdentify();
                }
                TdCommonFileMgr registsrtMgr = TdCommonFileMgr.getInstance();
                // Sends a fixed subfolder of the extracted tree, using the folder name as the file
                // id. Progress and outcome come back through itransferResultAIDLCallback.
                registsrtMgr.startTransfer(deviceIdentify,
                        FileDownloadConstants.DOWNLOAD_PATH + stringBuilder.toString() + File.separator + "com.huawei.watchface",
                        stringBuilder.toString(),
                        1, itransferResultAIDLCallback);
                TdLogUtil.i(TAG, "unzip file"+stringBuilder.toString());
            } else if (amount == -2) {
                TdLogUtil.i(TAG, "security error");
                if (resultAIDLCallback != null) {

                    resultAIDLCallback
                            .onUpgradeFailed(
                                    -2,
                                    getString(ResourceUtil.getStringsId(
                                            BaseApplication.getContext(),
                                            "watchface_get_watchface_path_fail")));
                }
            } else {
                TdLogUtil.i(TAG, "unzip file failed");
                if (resultAIDLCallback != null) {
                    resultAIDLCallback.onUpgradeFailed(-2, "unzip file failed");
                }
            }
        }

        /**
         *
         * @param listener 用于接收表盘传输结果的远程回调
         * @throws RemoteException
         */
        @Override
        public void unregisterListener(IWatchFaceResultAIDLCallback listener)
                throws RemoteException {
            if (listener != null) {
                // Any non-null argument clears the slot, whether or not it is the registered
                // listener. A null argument leaves the slot untouched.
                resultAIDLCallback = null;
            }
        }
    };

    /**
     * result callback for changing watch face
     */
    public IOTAResultAIDLCallback.Stub itransferResultAIDLCallback = new IOTAResultAIDLCallback.Stub() {

        /**
         * 更新、传输包文件文件反馈,业务层需要处理错误码
         * @param fileId  设备唯一ID
         * @param errorCode 反馈结果
         */
        @Override
        public void onFileRespond(String fileId, int errorCode) {
            TdLogUtil.i(TAG,
                    "mWatchFaceResultAidlCallBack, checkResult:" + errorCode);
            // Code 1 is the only success. On success the stored id and version are applied as the
            // default face; any other code is reported to the client as -2 "Transfer failed".
            if (errorCode == 1) {
                TdLogUtil.i(TAG, "set default watch face");
                setDefaultWatchFace(
                        tdWatchFaceManager.getCurrentInstallWatchFaceHiTopId(),
                        tdWatchFaceManager.getCurrentInstallWatchFaceVersion(),
                        true);
            } else {
                try {
                    // Copying the field to a local keeps the null check and the call on the same
                    // reference, even if unregisterListener clears the slot in between.
                    IWatchFaceResultAIDLCallback callback = resultAIDLCallback;
                    if(callback != null) {
                        callback.onUpgradeFailed(-2, "Transfer failed");
                    }
                } catch (RemoteException e) {
                    TdLogUtil.e(TAG, "RemoteException e:" + e.getMessage());
                }
            }
            // Runs after both outcomes. The raw code is forwarded after the success or failure
            // handling above, and the extracted folder is then removed.
            try {
                IWatchFaceResultAIDLCallback callback = resultAIDLCallback;
                if(callback != null) {
                    callback.onFileRespond(errorCode);
                }
            } catch (RemoteException e) {
                TdLogUtil.e(TAG, "RemoteException e:" + e.getMessage());
            }
            deleteFile();
        }

        /**
         * 下载进度, 业务层需要处理错误码
         * @param fileId 设备唯一ID
         * @param percent 百分比
         */
        @Override
        public void onFileTransferState(String fileId, int percent) {
            // watch face task hang
            if (percent == 142000) {
                // Code 142000 arrives in the percentage argument but is not a percentage. It is
                // only logged and is not passed to the client.
                TdLogUtil.i(TAG, "onFileTransferState, ERROR_CODE_WATCH_FACE_TASK_HANG");
                return;
            }

            TdLogUtil.i(TAG, "onFileTransferState percentage:" + percent);
            String hiTopId = tdWatchFaceManager
                    .getCurrentInstallWatchFaceHiTopId();
            IWatchFaceResultAIDLCallback callback = resultAIDLCallback;
            // Progress is forwarded only while an id is recorded and a listener is registered;
            // otherwise the update is just logged.
            if (hiTopId != null && null != callback) {
                TdLogUtil.i(TAG, "percentage:" + percent);
                try {
                    callback.onFileTransferState(percent);
                } catch (RemoteException e) {
                    TdLogUtil.e(TAG, "RemoteException:" + e.getMessage());
                }
            } else {
                TdLogUtil.w(TAG, "mWatchFaceResultAidlCallBack, getCurrentInstallWatchFaceHiTopId is null");
            }
        }

        /**
         * 升级失败回调
         * @param fileId 设备唯一ID
         * @param errorCode 错误码
         * @param resultData 结果数据
         */
        @Override
        public void onUpgradeFailed(String fileId, int errorCode, String resultData) {
            TdLogUtil.i(TAG, "mWatchFaceResultAidlCallBack, onUpgradeFailed:" + errorCode);
            // The extracted folder is removed before the client is told, for every error code.
            deleteFile();
            IWatchFaceResultAIDLCallback callback = resultAIDLCallback;
            // Device codes are translated for the client: 140004 becomes -3, 140009 is passed
            // through unchanged, 141001 becomes -5, and anything else becomes -2.
            if (errorCode == 140004) {
                try {
                    if(callback != null) {
                        callback.onUpgradeFailed(-3, "no space");
                    }
                } catch (RemoteException e) {
                    TdLogUtil.e(TAG, "RemoteException e:" + e.getMessage());
                }
            } else if (errorCode == 140009) {
                try {
                    if (callback != null) {
                        callback.onUpgradeFailed(140009, "The watch face reaches the upper limit");
                    }
                } catch (RemoteException e) {
                    TdLogUtil.e(TAG, "RemoteException e:" + e.getMessage());
                }
            } else if (errorCode == 141001) {
                try {
                    if(callback != null) {
                        callback.onUpgradeFailed(-5, " device is disconnect");
                    }
                } catch (RemoteException e) {
                    TdLogUtil.e(TAG, "RemoteException e:" + e.getMessage());
                }
            } else {
                try {
                    if(callback != null) {
                        callback.onUpgradeFailed(-2, "Transfer failed");
                    }
                } catch (RemoteException e) {
                    TdLogUtil.e(TAG, "RemoteException e:" + e.getMessage());
                }
            }
        }
    };

    /**
     * Rebuilds the "<id>_<version>" path from the singleton, so it removes the folder named for
     * the most recent transferWatchFaceFile call. The deletion result is only logged.
     */
    public final void deleteFile() {
        StringBuilder stringBuilder = new StringBuilder(
                FileDownloadConstants.DOWNLOAD_PATH
                        + TdWatchFaceManager.getInstance()
                        .getCurrentInstallWatchFaceHiTopId()
                        + "_"
                        + TdWatchFaceManager.getInstance()
                        .getCurrentInstallWatchFaceVersion());
        TdLogUtil.i(TAG, "deleteFile path :" + stringBuilder.toString());
        boolean isDeleteSuccess = CommonUtil.deleteFiles(new File(stringBuilder
                .toString()));
        TdLogUtil.i(TAG, "isDeleteSuccess :" + isDeleteSuccess);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind receives the same stub, so all clients share one listener slot.
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must happen before any transfer callback fires, because the callbacks dereference this
        // field.
        tdWatchFaceManager = TdWatchFaceManager.getInstance();
    }

    /**
     * set default watch face
     *
     * @param hiTopId hiTopId for the target watch face to transfer
     * @param version version for the target watch face to transfer
     * @param result  update result
     *                true for success, false for failure
     */
    public final void setDefaultWatchFace(String hiTopId, String version,
            boolean result) {
        TdLogUtil.i(TAG, "setDefaultWatchFace");
        // With a null id or version, only a warning is logged and the client never receives
        // onResult.
        if (hiTopId != null && version != null) {
            WatchResourcesInfo watchResourcesInfo = new WatchResourcesInfo();
            watchResourcesInfo.setWatchInfoId(hiTopId);
            watchResourcesInfo.setWatchInfoVersion(version);
            // Asks the device manager to apply the face using operation 1. The device's response
            // code is forwarded to the client's onResult with null data, and a RemoteException
            // there is only logged.
            TdWatchBtFaceManager.getInstance(BaseApplication.getContext())
                    .operateDevice(watchResourcesInfo,
                            1,
                            new IBaseResponseCallback() {
                                @Override
                                public void onResponse(int errorCode,
                                        Object objectData) {
                                    TdLogUtil
                                            .i(TAG,
                                                    "setDefaultWatchFace, operateDevice response:"
                                                            + errorCode
                                                            + ", objectData:"
                                                            + objectData);
                                    try {
                                        IWatchFaceResultAIDLCallback callback = resultAIDLCallback;
                                        if (callback != null) {
                                            callback.onResult(
                                                    errorCode, null);
                                        }
                                    } catch (RemoteException e) {
                                        TdLogUtil.i(TAG,
                                                "RemoteException e:"
                                                        + e.getMessage());
                                    }
                                }
                            });

        } else {
            TdLogUtil.w(TAG, "setDefaultWatchFace Error:hiTopId or version is null");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
