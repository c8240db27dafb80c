/*
 * Validates requests to push a local file to a connected device, hands accepted ones to
 * TdCommonFileMgr, and relays the transfer's events back to the caller. Each send method parses
 * reqInfo into a map and checks that the file exists, is readable and has a CRC matching fileCert.
 * It then caches the caller's callback under a key built from reqId and a service id, arms a
 * 60-second timeout and starts the transfer. The two Stub callbacks turn respond, progress and
 * failure events into onResponseOutCallback calls, which rebuild the same key. Config sends use
 * "configSendFile" and plain sends use "fileSendFile", so the service id must match between
 * caching and reporting.
 */
package com.altania.tdcommonfilemgr;

import android.os.RemoteException;
import android.text.TextUtils;

import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tdcommonmodel.utils.FileUtil;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.IOTAResultAIDLCallback;
import com.altania.wear.IBaseCommonCallback;
import com.altania.wear.TdCallbackKey;
import com.altania.wear.utils.TdCallbackUtil;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

/**
 * 文件发送管理器
 */
public class CommonFileSendManager {
    private static final String TAG = "CommonFileSendManager";
    public static volatile CommonFileSendManager sInstance;

    /**
     * Fallback base directory, built as /storage/emulated/0/Android/data/<package>/cache;
     * evaluated at class load, so BaseApplication.getContext() must already return a context when
     * this class is first used.
     */
    public static final String CACHE_PATH = File.separator + "storage" + File.separator + "emulated"
            + File.separator + "0" + File.separator + "Android" + File.separator + "data" + File.separator
            + BaseApplication.getContext().getPackageName() + File.separator + "cache";

    /**
     * Chosen once at class initialisation: the external cache directory's absolute path when
     * getExternalCacheDir() is non-null, otherwise CACHE_PATH.
     */
    public static final String BATH_PATH =
            BaseApplication.getContext().getExternalCacheDir() != null ? BaseApplication.getContext()
                    .getExternalCacheDir()
                    .getAbsolutePath() : CACHE_PATH;

    /**
     * Ends with a separator, e.g. <base>/wearable/tempSendFile/, so a file name can be appended
     * directly.
     */
    public static final String NEW_SAVE_PATH = BATH_PATH
            + File.separator + "wearable" + File.separator + "tempSendFile" + File.separator;
    public long mSendFileSize = 0;
    public int mSendingProgress = 0;
    public long mSendedLength = 0;

    /**
     * Guards the lazy creation of sInstance in getInstance.
     */
    public static final Object SINGLE_LOCK = new Object();

    /**
     * 同步方法获取CommonFileSendManager
     */
    public static CommonFileSendManager getInstance() {
        // Every call takes the lock, so only the first caller constructs the instance and later
        // callers get that same object.
        synchronized (SINGLE_LOCK) {
            if (sInstance == null) {
                sInstance = new CommonFileSendManager();
            }
            return sInstance;
        }
    }


    /**
     * Passed to startTransfer by sendFileToDevice; every event it receives is reported under the
     * "fileSendFile" service id.
     */
    public IOTAResultAIDLCallback mFileCallback = new IOTAResultAIDLCallback.Stub() {
        // Starts at -1 so the first report, even 0, is forwarded; one value is shared by every
        // transfer that uses this stub field.
        private int lastProgress = -1;

        @Override
        public void onFileRespond(String requestId, int eventId) throws RemoteException {
            TdLogUtil.w(TAG, new Object[] {"sendFile Respond", eventId});
            // Only eventId 1 becomes a final success with code 0 and "SUCCESS"; other ids are just
            // logged.
            if (eventId == 1) {
                onResponseOutCallback("fileSendFile", requestId, 0, "SUCCESS");
            }
        }

        @Override
        public void onFileTransferState(String requestId, int progress) throws RemoteException {
            // Repeated values are not forwarded: reports 10, 10, 11 send 10 and 11, while the
            // second 10 is only logged at debug level.
            if (progress != lastProgress) {
                TdLogUtil.i(TAG, "sendFile percentage =", progress);
                JSONObject progressInfo = new JSONObject();
                try {
                    progressInfo.put("item", "fileSendFile");
                    progressInfo.put("progress", progress);
                } catch (Exception exception) {
                    TdLogUtil.e(TAG, new Object[] {"sendFile onProgress back err", exception.getMessage()});
                }
                // Code 300000 marks a progress message, so onResponseOutCallback keeps the cached
                // callback open for later events.
                onResponseOutCallback("fileSendFile", requestId, 300000, progressInfo.toString());
            } else {
                TdLogUtil.d(TAG, "sendFile percentage =", progress );
            }
            lastProgress = progress;
        }

        @Override
        public void onUpgradeFailed(String requestId, int errCode, String desc) throws RemoteException {
            TdLogUtil.w(TAG, new Object[] {"sendFile failed", errCode, desc});
            // The device's errCode and desc are passed through unchanged as the final result.
            onResponseOutCallback("fileSendFile", requestId, errCode, desc);
        }
    };

    /**
     * Same handling as mFileCallback, but reported under "configSendFile" and used by
     * sendConfigFileToDev; it keeps its own lastProgress.
     */
    public IOTAResultAIDLCallback mCfgFileCallback = new IOTAResultAIDLCallback.Stub() {
        private int lastProgress = -1;

        @Override
        public void onFileRespond(String requestId, int eventId) throws RemoteException {
            TdLogUtil.w(TAG, new Object[] {"sendCfgFile Respond", eventId});
            if (eventId == 1) {
                onResponseOutCallback("configSendFile", requestId, 0, "SUCCESS");
            }
        }

        @Override
        public void onFileTransferState(String requestId, int progress) throws RemoteException {
            if (progress != lastProgress) {
                TdLogUtil.i(TAG, "sendCfgFile percentage =", progress);
                JSONObject progressInfo = new JSONObject();
                try {
                    progressInfo.put("item", "configSendFile");
                    progressInfo.put("progress", progress);
                } catch (Exception exception) {
                    TdLogUtil.e(TAG, new Object[] {"sendCfgFile onProgress back err", exception.getMessage()});
                }
                onResponseOutCallback("configSendFile", requestId, 300000, progressInfo.toString());
            } else {
                TdLogUtil.d(TAG, "sendCfgFile percentage =", progress );
            }
            lastProgress = progress;
        }

        @Override
        public void onUpgradeFailed(String requestId, int errCode, String desc) throws RemoteException {
            TdLogUtil.w(TAG, new Object[] {"sendCfgFile failed", errCode, desc});
            onResponseOutCallback("configSendFile", requestId, errCode, desc);
        }
    };

    /**
     * Rebuilds the key from reqId, 40, 2 and serviceId exactly as the send methods did when
     * caching, so the result reaches the callback registered for that request.
     */
    public final void onResponseOutCallback(String serviceId, String reqId, int retCode, String retDesc) {
        TdLogUtil.d(TAG, "onResponseOutCallback " + serviceId);
        // 进度消息不结束回调，其余消息为最终结果
        boolean isSingle = retCode != 300000;
        TdCallbackKey tdCallbackKey = TdCallbackUtil.getCallbackKey(reqId,
                40, 2, serviceId);
        TdCallbackUtil.onResponseBaseCommonCallback(retCode, retDesc, tdCallbackKey, isSingle);
    }

    /**
     * 发送配置类文件给设备
     *
     * @param reqId 接口ID
     * @param serviceId 业务ID
     * @param reqInfo 请求信息
     * @param callback 回调
     */
    public void sendConfigFileToDev(String reqId, String serviceId, String reqInfo, IBaseCommonCallback callback) {
        TdLogUtil.i(TAG, "sendCfgFile " + serviceId);

        String srcPackage;
        String srcCertificate;
        String destPackage;
        String destCertificate;
        String fileDesc;
        // Every parameter is read from this map; the identity fields below fall back to fixed
        // defaults when missing or empty.
        Map<String, Object> requestInfoMap = CommonUtil.parseReqInfoMap(reqInfo);

        String filePath = CommonUtil.getParamString("filePath", requestInfoMap);
        int fileType = CommonUtil.getParamInt("fileType", requestInfoMap);
        String fileName = CommonUtil.getParamString("fileName", requestInfoMap);
        String fileCert = CommonUtil.getParamString("fileCert", requestInfoMap);
        fileDesc = CommonUtil.getParamString("fileDesc", requestInfoMap);
        destPackage = CommonUtil.getParamString("destPackage", requestInfoMap);
        if (TextUtils.isEmpty(destPackage)) {
            destPackage = "td.device.config";
        }
        destCertificate = CommonUtil.getParamString("destCertificate", requestInfoMap);
        if (TextUtils.isEmpty(destCertificate)) {
            destCertificate = "SystemApp";
        }
        srcPackage = CommonUtil.getParamString("srcPackage", requestInfoMap);
        if (TextUtils.isEmpty(srcPackage)) {
            srcPackage = "td.altania.config";
        }
        srcCertificate = CommonUtil.getParamString("srcCertificate", requestInfoMap);
        if (TextUtils.isEmpty(srcCertificate)) {
            srcCertificate = "UniteDeviceManagement";
        }
        // Checks run in order: existence, readability, then CRC; each failure reports a code
        // straight to the passed callback and returns before anything is cached or timed.
        File toSendFile = new File(filePath);
        // 文件不存在
        if (!toSendFile.exists()) {
            TdLogUtil.e(TAG, new Object[] {"send file failed , not exists"});
            TdCallbackUtil.onResponseBaseCommonCallback(144001, callback);
            return;
        }

        // 文件不可读
        if (!toSendFile.canRead()) {
            TdLogUtil.e(TAG, new Object[] {"send file failed , can not read"});
            TdCallbackUtil.onResponseBaseCommonCallback(100004, callback);
            return;
        }

        // Computed from the file as it is now, so a file that differs from the one fileCert
        // describes is rejected with 9002.
        String newCrc = FileUtil.getFileCRC(filePath);

        // 校验文件CRC是否一致
        if (!newCrc.equalsIgnoreCase(fileCert)) {
            TdLogUtil.e(TAG, new Object[] {"startTransfer file has changed ,return", newCrc, fileCert});
            TdCallbackUtil.onResponseBaseCommonCallback(9002,
                    "file has changed, please confirm",
                    callback);
            return;
        }

        //缓存回调并开始计时
        TdCallbackKey tdCallbackKey = TdCallbackUtil.getCallbackKey(reqId,
                40, 2, "configSendFile");
        // A nonzero result stops the send after logging; the transfer is not started and the
        // callback is not called here.
        int retCode = TdCallbackUtil.cacheSingleCallbackToMap(tdCallbackKey, callback);
        if (retCode != 0) {
            TdLogUtil.e(TAG, new Object[] {"startTransfer file cache callback err " + retCode});
            return;
        }

        // 启动定时器
        TdCallbackUtil.startTimeOut(tdCallbackKey, 60 * 1000L);

        // Events for this transfer arrive on mCfgFileCallback and are reported under
        // "configSendFile", matching the key cached above.
        TdCommonFileMgr.getInstance()
                .startTransfer(reqId, filePath, fileName,
                        fileType, fileDesc, srcPackage, srcCertificate, destPackage, destCertificate,
                        mCfgFileCallback);
    }


    /**
     * 发送文件
     *
     * @param reqId 接口ID
     * @param serviceId 业务ID
     * @param reqInfo 请求信息
     * @param callback 回调
     */
    public void sendFileToDevice(String reqId, String serviceId, String reqInfo, IBaseCommonCallback callback) {
        // Unlike the config path, existence and readability are checked before the other
        // parameters are read, and only fileType 7 is accepted.
        Map<String, Object> requestInfoMap = CommonUtil.parseReqInfoMap(reqInfo);

        String filePath = CommonUtil.getParamString("filePath", requestInfoMap);
        File toSendFile = new File(filePath);
        // 文件不存在
        if (!toSendFile.exists()) {
            TdLogUtil.e(TAG, new Object[] {"send file failed , not exists"});
            TdCallbackUtil.onResponseBaseCommonCallback(144001, callback);
            return;
        }

        // 文件不可读
        if (!toSendFile.canRead()) {
            TdLogUtil.e(TAG, new Object[] {"send file failed , can not read"});
            TdCallbackUtil.onResponseBaseCommonCallback(100004, callback);
            return;
        }

        int fileType = CommonUtil.getParamInt("fileType", requestInfoMap);
        String fileName = CommonUtil.getParamString("fileName", requestInfoMap);
        String fileCert = CommonUtil.getParamString("fileCert", requestInfoMap);
        // The value read here is not kept, so the destination identity comes from the fixed
        // strings passed to startTransfer below.
        CommonUtil.getParamString("destPackage", requestInfoMap);

        String newCrc = FileUtil.getFileCRC(filePath);

        // 校验文件CRC是否一致
        if (!newCrc.equalsIgnoreCase(fileCert)) {
            TdLogUtil.e(TAG, new Object[] {"startTransfer file has changed ,return", newCrc, fileCert});
            TdCallbackUtil.onResponseBaseCommonCallback(9002,
                    "file has changed, please confirm",
                    callback);
            return;
        }

        // 文件格式暂时只支持一种
        if (fileType != 7) {
            // Reached only after the CRC check passes, so a file with a matching CRC but another
            // type gets 1003 and no callback is cached.
            TdCallbackUtil.onResponseBaseCommonCallback(1003,
                    "file type not support",
                    callback);
            return;
        }

        //缓存回调并开始计时
        TdCallbackKey tdCallbackKey = TdCallbackUtil.getCallbackKey(reqId,
                40, 2, "fileSendFile");
        // The key uses "fileSendFile", the same id mFileCallback reports under, so its progress
        // and final events find this cached callback.
        int retCode = TdCallbackUtil.cacheSingleCallbackToMap(tdCallbackKey, callback);
        if (retCode != 0) {
            TdLogUtil.e(TAG, new Object[] {"startTransfer file cache callback err " + retCode});
            return;
        }

        // 启动定时器
        TdCallbackUtil.startTimeOut(tdCallbackKey, 60 * 1000L);
        // After the earlier type check this is always 7, so the transfer is started with fixed
        // source and destination package and certificate strings.
        if (fileType == 7) {
            // fileDesc is read only here, just before it is needed for the transfer.
            String fileDesc = CommonUtil.getParamString("fileDesc", requestInfoMap);
            TdCommonFileMgr.getInstance()
                    .startTransfer(reqId, filePath, fileName,
                            fileType, fileDesc, "com.altania.wear.p2p",
                            "G45nouUpF5HALOJ0JSfAkl4cR20aTXKj4vZR91EOrFs=",
                            "com.huawei.harmonyos.foundation",
                            "603AC6A57E2023E00C9C93BB539CA653DF3003EBA4E92EA1904BA4AAA5D938F0",
                            mFileCallback);
        } else {
            TdCommonFileMgr.getInstance()
                    .startTransfer(reqId, filePath, fileName,
                            fileType, mFileCallback);
        }
    }


}
