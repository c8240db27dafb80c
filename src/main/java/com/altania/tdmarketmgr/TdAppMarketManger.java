/*
 * Runs a queue of third-party app installs and updates and a separate queue of uninstalls on a
 * connected device, one operation at a time. installApp takes either a .bin file that is sent as
 * is, or a zip that is unpacked so its .bin files can be sent. transferFile hands each file to
 * TdDeviceConfigManager on a pool thread while a 10-second timeout waits on a HandlerThread.
 * Transfer events come back through mAppMarketResultAidlCallback, and market results through
 * mBaseResponseCallback. The head of each list is the current operation; finishing or failing it
 * removes the head and prepares the next.
 */
package com.altania.tdmarketmgr;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.altania.tdbasemgr.IBaseResponseCallback;
import com.altania.tdbasemgr.TdBaseManager;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.utils.ThreadPoolUtils;
import com.altania.tddeviceconfigmgr.TdDeviceConfigManager;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdmarketmgr.datatype.TdInstallOrUpdateAppInfo;
import com.altania.tdmarketmgr.datatype.TdOperationAppInfo;
import com.altania.tdmarketmgr.datatype.TdWifiUpdateAppInfo;
import com.altania.tdmarketmgr.util.AppMarketUtil;
import com.altania.tdmarketmgr.util.TdZipUtils;
import com.altania.tdservicesmgr.IOTAResultAIDLCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;


/**
 * 第三方应用安装、更新管理
 */
public class TdAppMarketManger extends TdBaseManager {
    private static final String TAG = "TdAppMarketManger";

    /**
     * Returned by getModuleId to identify this manager to TdBaseManager.
     */
    private static final int MODULE_ID = 42;

    private static final String MARKET_PATH = "market";

    private static final String BIN_SUFFIX = "bin";

    /**
     * An app of this type is a raw .bin file that is transferred directly; any other type is
     * treated as a zip to unpack first.
     */
    private static final int BIN_APP_TYPE = 18;

    /**
     * Operation types are read from the head of mOperationAppList to decide between the install
     * and update paths.
     */
    private static final int OPERATION_TYPE_INSTALL = 1;

    private static final int OPERATION_TYPE_UPDATE = 2;

    /**
     * Passed as the operation code to installOrUpdateSingleApp so the market manager performs an
     * uninstall.
     */
    private static final int MESSAGE_UNINSTALL_APP = 3;

    private static final int TRANSFER_FILE_TYPE = 6;

    /**
     * Progress is logged only when it reaches a new multiple of this step.
     */
    private static final int PROGRESS_VALUE_LENGTH = 5;

    /**
     * mInstallStatus values 1 to 3 track the stage of the current package: waiting for download,
     * transferring, then waiting for the device's response.
     */
    private static final int STATUS_WAITING_DOWNLOAD_PACKAGE = 1;

    private static final int STATUS_TRANSFERRING_FILE = 2;

    private static final int STATUS_WAITING_APP_RESPONSE = 3;

    private static final int STATUS_UNINSTALL_SUCCESS = 8;

    private static final int STATUS_UNINSTALL_FAILED = 9;

    private static final int STATUS_INSTALL_SUCCESS = 12;

    private static final int STATUS_UPDATE_SUCCESS = 13;

    private static final int STATUS_INSTALL_FAILED = 14;

    private static final int STATUS_UPDATE_FAILED = 15;

    /**
     * transferFail and deviceSpaceInsufficient store this in mInstallType for an install; it has
     * the same value as STATUS_INSTALL_FAILED.
     */
    private static final int STATUS_INSTALL_DEVICE_SPACE_INSUFFICIENT = 14;

    private static final int STATUS_UPDATE_DEVICE_SPACE_INSUFFICIENT = 15;

    private static final int STATUS_UNINSTALL_ABNORMAL = 16;

    /**
     * Values 101 to 103 are install or update progress codes and 104 to 106 are uninstall codes,
     * all arriving as the install progress of a market result.
     */
    private static final int DOWNLOADING_CODE = 101;

    private static final int SUCCESS_CODE = 102;

    private static final int ERROR_CODE = 103;

    private static final int SUCCESS_UNINSTALL = 104;

    private static final int UNINSTALL_FAILED_CODE = 105;

    private static final int UNINSTALL_TIMEOUT_CODE = 106;

    /**
     * Compared with the errorCode of an uninstall reply; it shares the value 101 with
     * DOWNLOADING_CODE but is used in a different field.
     */
    private static final int OPERATION_SUCCESS = 101;

    /**
     * Serves both as the Message.what of the timeout and as the error code passed to
     * onUpgradeFailed when the timeout fires.
     */
    private static final int TRANSFER_FILE_TIME_OUT = 100009;

    /**
     * Delay in milliseconds for sendMessageDelayed, so a transfer with no progress report for 10
     * seconds counts as failed.
     */
    private static final int TRANSFER_FILE_TIME_OUT_VALUE = 10000;

    /**
     * The only onUpgradeFailed code that goes to deviceSpaceInsufficient instead of transferFail.
     */
    private static final int DEVICE_SPACE_INSUFFICIENT_ERROR_CODE = 140004;

    // 成员变量
    public static final Object LOCK = new Object();

    /**
     * Set by getInstance from an Activity; installApp needs it non-null to build the extraction
     * folder for a zip package.
     */
    public static Context sContext;

    /**
     * Read once when the class is initialised; it is passed to the base class and used for the
     * paths in downloadApkFile.
     */
    public static Context sBaseContext = BaseApplication.getContext();

    public static TdAppMarketManger sInstance;

    /**
     * Path of the current package file or extraction folder; later steps delete whatever it names
     * once the operation ends.
     */
    public String mFilePath;

    public int mInstallType = 0;

    /**
     * Holds the stage of the current package: 1 waiting for download, 2 transferring, 3 waiting
     * for the device's response.
     */
    public int mInstallStatus;

    /**
     * Last accepted progress value; reset to 0 whenever a new file is prepared or transferred.
     */
    public int mProgressValue = 0;

    /**
     * When true, the next progress report is accepted whatever its value, and the flag is then
     * cleared.
     */
    public boolean mIsInstalledApps = false;

    public AppMarketUtil mAppMarketUtil = AppMarketUtil.getInstance();

    /**
     * Optional listener that receives the package name and progress code, separated by a space,
     * for every market result.
     */
    public IBaseResponseCallback thirdCallback;

    public IOTAResultAIDLCallback.Stub mAppMarketResultAidlCallback = new IOTAResultAIDLCallback.Stub() {
        @Override
        public void onFileRespond(String s, int checkResult) throws RemoteException {
            TdLogUtil.i(TAG, "onFileRespond checkResult :", checkResult);
            // A check result of 0 means the device rejected the file, so the current operation is
            // failed and the queue moves on.
            if (checkResult == 0) {
                transferFail();
            } else {
                mInstallStatus = STATUS_WAITING_APP_RESPONSE;
            }
        }

        @Override
        public void onFileTransferState(String s, int progress) throws RemoteException {
            // Any progress report cancels the pending timeout, and it is not armed again here, so
            // the timeout only covers the wait for the first report.
            if (mHandler != null && mHandler.hasMessages(TRANSFER_FILE_TIME_OUT)) {
                mHandler.removeMessages(TRANSFER_FILE_TIME_OUT);
            }
            // Because && binds tighter than ||, a report passes if mIsInstalledApps is set, or if
            // it rises to a multiple of 5; for example, after 10 a report of 13 is ignored and 15
            // is accepted.
            if (progress > mProgressValue && progress % PROGRESS_VALUE_LENGTH == 0 || mIsInstalledApps) {
                mProgressValue = progress;
                TdLogUtil.i(TAG, "onFileTransferState mProgressValue :", mProgressValue);
                if (mOperationAppList != null) {
                    mOperationAppList.isEmpty();
                }
                mIsInstalledApps = false;
            }
        }

        @Override
        public void onUpgradeFailed(String s, int errorCode, String s1) throws RemoteException {
            TdLogUtil.i(TAG, "onUpgradeFailed onUpgradeFailed :", errorCode);
            // A space error only marks the status and deletes the file, leaving the queue head in
            // place, while any other error goes through transferFail, which also advances the
            // queue.
            if (errorCode == DEVICE_SPACE_INSUFFICIENT_ERROR_CODE) {
                deviceSpaceInsufficient();
            } else {
                transferFail();
            }
        }
    };

    /**
     * Registered with TdMarketManager in the constructor, so it receives results for operations
     * started outside this class.
     */
    public IBaseResponseCallback mBaseResponseCallback = new IBaseResponseCallback() {
        @Override
        public void onResponse(int resultCode, Object objectData) {
            if (objectData instanceof TdInstallOrUpdateAppInfo) {
                TdInstallOrUpdateAppInfo resultInfo = ((TdInstallOrUpdateAppInfo) objectData);
                int installProgress = resultInfo.getAppInstallProgress();
                String appPackageName = resultInfo.getAppPackageName();
                TdLogUtil.i(TAG, "IBaseResponseCallback resultCode :",
                        installProgress, "appPackageName :", appPackageName);
                if (thirdCallback != null) {
                    thirdCallback.onResponse(0, appPackageName + " " + installProgress);
                }
                // Both handlers get every code; each ignores the codes outside its own range
                // through its default branch, so order matters only for logging.
                getUninstallResultCode(installProgress, appPackageName);
                getInstallResultCode(installProgress, appPackageName);
            } else {
                TdLogUtil.w(TAG, "IBaseResponseCallback objectData is not TdInstallOrUpdateAppInfo");
            }
        }
    };

    /**
     * Queue of TdOperationAppInfo; index 0 is the operation in progress and is cast wherever it is
     * read.
     */
    public List mOperationAppList = new ArrayList<>(16);

    /**
     * Queue of TdWifiUpdateAppInfo waiting to be uninstalled; index 0 is the one in progress.
     */
    public List mUninstallPackageInfoList = new ArrayList<>(16);

    /**
     * Receives the result built by makeUnloadInfo, and is cleared straight after the add.
     */
    public List mUninstallAppsList = new ArrayList<>(16);

    /**
     * A task is appended on each DOWNLOADING code, and the first task is removed on each success
     * or error code, so each finish needs an earlier download report.
     */
    public List mInstallingTask = new ArrayList<>(16);

    public HandlerThread mHandlerThread;

    /**
     * Created lazily by startSendHandlerDelayMessage together with mHandlerThread, and null until
     * the first timeout is armed.
     */
    public com.altania.tdmarketmgr.TdAppMarketManger.AppMarketHandler mHandler;

    public TdMarketManager mTdMarketManager;

    public TdDeviceConfigManager mTdDeviceConfigManager;

    public TdAppMarketManger() {
        super(sBaseContext);
        mTdMarketManager = TdMarketManager.getInstance();
        mTdDeviceConfigManager = TdDeviceConfigManager.getInstance();
        // From here on, results for H5-initiated operations reach mBaseResponseCallback.
        TdMarketManager.setCallbackForH5(mBaseResponseCallback);
    }

    /**
     * Gets the singleton instance; the application context of an Activity is kept for later use.
     *
     * @param context context
     * @return TdAppMarketManger
     */
    public static TdAppMarketManger getInstance(Context context) {
        TdLogUtil.i(TAG, "getInstance()");
        // The Activity's application context is stored before the lock is taken, so a later call
        // with a different Activity replaces it, even though the instance already exists.
        if (context instanceof Activity) {
            sContext = context.getApplicationContext();
        }
        synchronized (LOCK) {
            // Creating the instance under LOCK makes concurrent first callers share one instance.
            if (sInstance == null) {
                sInstance = new TdAppMarketManger();
            }
            return sInstance;
        }
    }

    /**
     * Records a space failure for the head operation and deletes its package file; the head is not
     * removed, so no next operation is prepared here.
     */
    public final void deviceSpaceInsufficient() {
        if (mOperationAppList.isEmpty()) {
            return;
        }
        if (((TdOperationAppInfo) mOperationAppList.get(0)).getOperationType() == OPERATION_TYPE_INSTALL) {
            mInstallType = STATUS_INSTALL_DEVICE_SPACE_INSUFFICIENT;
        } else if (((TdOperationAppInfo) mOperationAppList.get(0)).getOperationType() == OPERATION_TYPE_UPDATE) {
            mInstallType = STATUS_UPDATE_DEVICE_SPACE_INSUFFICIENT;
        } else {
            TdLogUtil.w(TAG, "deviceSpaceInsufficient OperationType is error");
        }
        // mFilePath must already be set, because new File with a null path throws
        // NullPointerException.
        File file = new File(mFilePath);
        if (file.exists()) {
            boolean isDelete = file.delete();
            TdLogUtil.i(TAG, "deviceSpaceInsufficient isDelete :", isDelete);
        }
    }

    /**
     * Only computes the local path and marks the operation as waiting for its package; for package
     * "a.b" of type 18 the path is the market external files folder plus "/a.b.bin", otherwise
     * "/a.b.zip".
     */
    public final void downloadApkFile(TdOperationAppInfo operationAppInfo) {
        mProgressValue = 0;
        String appPackageName = operationAppInfo.getAppPackageName();
        if (operationAppInfo.getAppType() == BIN_APP_TYPE) {
            mFilePath = sBaseContext.getExternalFilesDir(MARKET_PATH)
                    + File.separator + appPackageName + ".bin";
        } else {
            mFilePath = sBaseContext.getExternalFilesDir(MARKET_PATH)
                    + File.separator + appPackageName + ".zip";
        }
        mInstallStatus = STATUS_WAITING_DOWNLOAD_PACKAGE;
    }

    /**
     * The action is chosen by the operation type of the queue head; the reported package name is
     * not compared with it.
     */
    public final void getInstallResultCode(int installProgress, String appPackageName) {
        if (mOperationAppList.isEmpty() || appPackageName == null) {
            TdLogUtil.w(TAG, "getInstallResultCode mOperationAppList size is 0 or appPackageName is null");
            return;
        }
        switch (((TdOperationAppInfo) mOperationAppList.get(0)).getOperationType()) {
            case OPERATION_TYPE_INSTALL:
                handleInstall(installProgress, appPackageName);
                break;
            case OPERATION_TYPE_UPDATE:
                handleUpdate(installProgress, appPackageName);
                break;
            default:
                TdLogUtil.w(TAG, "getInstallResultCode");
        }
    }

    public final void getUninstallResultCode(int installProgress, String appPackageName) {
        switch (installProgress) {
            case SUCCESS_UNINSTALL:
                // The success and timeout branches check for an empty queue here, and the failure
                // branch relies on the same check inside uninstallAppQueue.
                if (!mUninstallPackageInfoList.isEmpty()) {
                    // The head of the uninstall queue is reported and removed, and the next
                    // uninstall is started, as in uninstallAppQueue.
                    uninstallAppQueue(appPackageName, STATUS_UNINSTALL_SUCCESS);
                }
                break;
            case UNINSTALL_FAILED_CODE:
                uninstallAppQueue(appPackageName, STATUS_UNINSTALL_FAILED);
                break;
            case UNINSTALL_TIMEOUT_CODE:
                if (!mUninstallPackageInfoList.isEmpty()) {
                    uninstallAppQueue(appPackageName, STATUS_UNINSTALL_ABNORMAL);
                }
                break;
            default:
                TdLogUtil.w(TAG, "getUninstallResultCode default");
                break;
        }
    }

    @Override
    public Integer getModuleId() {
        return MODULE_ID;
    }

    /**
     * Callers must ensure mOperationAppList is non-empty, and a DOWNLOADING code must come first,
     * because remove(0) on an empty mInstallingTask throws IndexOutOfBoundsException.
     */
    public final void handleInstall(int installProgress, String appPackageName) {
        switch (installProgress) {
            case DOWNLOADING_CODE:
                mInstallingTask.add((TdOperationAppInfo) mOperationAppList.get(0));
                break;
            case SUCCESS_CODE:
                installOrUpdateAppQueue(appPackageName, STATUS_INSTALL_SUCCESS, OPERATION_TYPE_INSTALL);
                mInstallingTask.remove(0);
                break;
            case ERROR_CODE:
                installOrUpdateAppQueue(appPackageName, STATUS_INSTALL_FAILED, OPERATION_TYPE_INSTALL);
                mInstallingTask.remove(0);
                break;
            default:
                TdLogUtil.w(TAG, "handleInstall default");
                break;
        }
    }

    /**
     * Mirrors handleInstall with update statuses; the same ordering of a DOWNLOADING code before
     * success or error applies.
     */
    public final void handleUpdate(int installProgress, String appPackageName) {
        switch (installProgress) {
            case DOWNLOADING_CODE:
                mInstallingTask.add((TdOperationAppInfo) mOperationAppList.get(0));
                break;
            case SUCCESS_CODE:
                installOrUpdateAppQueue(appPackageName, STATUS_UPDATE_SUCCESS, OPERATION_TYPE_UPDATE);
                mInstallingTask.remove(0);
                break;
            case ERROR_CODE:
                installOrUpdateAppQueue(appPackageName, STATUS_UPDATE_FAILED, OPERATION_TYPE_UPDATE);
                mInstallingTask.remove(0);
                break;
            default:
                TdLogUtil.w(TAG, "handleUpdate default");
                break;
        }
    }

    /**
     * Install or update an application.
     *
     * @param operationType operation operationType  1:install 2:update.
     * @param packageName   app package name.
     * @param filePath      app file full path
     * @param appType       app type; 18 means a .bin file that is transferred directly, otherwise a zip is unpacked.
     */
    public void installApp(int operationType, String packageName, String filePath, int appType) {
        if (appType == BIN_APP_TYPE) {
            mFilePath = filePath;
            java.io.File file = new java.io.File(filePath);
            try {
                // The canonical form resolves relative parts such as "..", so the transfer gets an
                // absolute path.
                String canonicalPath = file.getCanonicalPath();
                switch (operationType) {
                    case OPERATION_TYPE_INSTALL:
                        // The transfer name tells the device the action: "a.b" becomes
                        // "a.b_INSTALL" or "a.b_UPDATE".
                        transferFile(canonicalPath, packageName + "_INSTALL");
                        break;
                    case OPERATION_TYPE_UPDATE:
                        transferFile(canonicalPath, packageName + "_UPDATE");
                        break;
                    default:
                        TdLogUtil.w(TAG, "startTransferFile operationType is error");
                        break;
                }
            } catch (IOException e) {
                TdLogUtil.e(TAG, "transferComplete IOException");
            }
        } else {
            // The zip is extracted into a folder named after the package, under sContext's market
            // directory.
            mFilePath = sContext.getExternalFilesDir(MARKET_PATH) + File.separator + packageName;
            int size = TdZipUtils.unzipFileToFolder(filePath, mFilePath);
            // An extraction that yields zero entries, or a negative result, fails the operation
            // and advances the queue.
            if (size <= 0) {
                TdLogUtil.w(TAG, "transferComplete, unzip file fail");
                transferFail();
                return;
            }
            // The source zip is deleted once unpacked, so a retry needs the package again.
            File file = new java.io.File(filePath);
            if (file.exists()) {
                boolean isDelete = file.delete();
                TdLogUtil.i(TAG, "transferComplete isDelete :", isDelete);
            }
            java.io.File file1 = new java.io.File(mFilePath);
            // If the target is not a directory, the method returns with no failure reported, and
            // the queue head stays in place.
            if (!file1.isDirectory()) {
                return;
            }
            File[] files = file1.listFiles();
            if (files == null) {
                TdLogUtil.w(TAG, "transferComplete files is null");
                transferFail();
                return;
            }
            startTransferFile(files, operationType, packageName);
        }
    }

    /**
     * Removes the finished head, deletes its package file or folder, and prepares the next
     * operation's path; with an empty queue nothing happens.
     */
    public final void installOrUpdateAppQueue(String appPackageName, int installStatus, int operationType) {
        if (!mOperationAppList.isEmpty()) {
            mOperationAppList.remove(0);
            File file = new File(mFilePath);
            if (file.exists()) {
                boolean isDelete = file.delete();
                TdLogUtil.i(TAG, "installOrUpdateAppQueue isDelete :", isDelete);
            }
            if (!mOperationAppList.isEmpty()) {
                downloadApkFile((TdOperationAppInfo) mOperationAppList.get(0));
            }
        }
    }

    /**
     * Uninstalls an application and reports the result to the uninstall queue.
     *
     * @param packageName package name
     * @param appName     app name
     */
    public void sendUnInstallApp(String packageName, String appName) {
        // Without a market manager the uninstall is reported as abnormal, so the queue still
        // advances.
        if (mTdMarketManager == null) {
            TdLogUtil.w(TAG, "sendUnInstallApp TdMarketManager is null");
            uninstallAppQueue(packageName, STATUS_UNINSTALL_ABNORMAL);
            return;
        }
        mTdMarketManager.installOrUpdateSingleApp(MESSAGE_UNINSTALL_APP, packageName, new IBaseResponseCallback() {
            @Override
            public void onResponse(int errorCode, Object objectData) {
                TdLogUtil.i(TAG, "sendUnInstallApp errorCode :", errorCode, "objectData :", objectData);
                // A reply without an Integer payload is ignored, and the uninstall queue does not
                // advance for it.
                if (!(objectData instanceof Integer)) {
                    return;
                }
                int messageResult = (int) objectData;
                // A failing error code is reported as abnormal; otherwise the payload, 104 to 106,
                // is mapped by getUninstallResultCode.
                if (errorCode != OPERATION_SUCCESS) {
                    uninstallAppQueue(packageName, STATUS_UNINSTALL_ABNORMAL);
                    return;
                }
                getUninstallResultCode(messageResult, packageName);
            }
        });
    }

    /**
     * Set a callback interface
     *
     * @param thirdCallback thirdCallback
     */
    public void setThirdCallback(IBaseResponseCallback thirdCallback) {
        this.thirdCallback = thirdCallback;
    }

    /**
     * The HandlerThread is started only once; later calls reuse its looper, and the delay is in
     * milliseconds.
     */
    public final void startSendHandlerDelayMessage(int whatValue, int time) {
        if (mHandler == null) {
            mHandlerThread = new HandlerThread(TAG);
            mHandlerThread.start();
            mHandler = new AppMarketHandler(mHandlerThread.getLooper());
        }
        Message message = Message.obtain();
        message.what = whatValue;
        mHandler.sendMessageDelayed(message, time);
    }

    /**
     * Each file whose name ends in "bin" after the last dot starts its own transfer; a name with
     * no dot uses the whole name as the suffix, so "bin" itself matches.
     */
    public final void startTransferFile(File[] files, int operationType, String packageName) {
        boolean mIsHaveBin = false;
        for (int i = 0; i < files.length; i++) {
            try {
                String canonicalPath = files[i].getCanonicalPath();
                String fileName = canonicalPath.substring(canonicalPath.lastIndexOf(File.separator) + 1);
                String suffix = fileName.substring(fileName.lastIndexOf(".") + 1);
                TdLogUtil.i(TAG, "fileName :", fileName, ", suffix :", suffix);
                if (BIN_SUFFIX.equals(suffix)) {
                    mIsHaveBin = true;
                    switch (operationType) {
                        case OPERATION_TYPE_INSTALL:
                            transferFile(canonicalPath, packageName + "_INSTALL");
                            break;
                        case OPERATION_TYPE_UPDATE:
                            transferFile(canonicalPath, packageName + "_UPDATE");
                            break;
                        default:
                            TdLogUtil.w(TAG, "startTransferFile operationType is error");
                            break;
                    }
                }
                // Failure is reported only after the last file is checked with no .bin found, so a
                // folder with one .bin anywhere is not failed here.
                if (i == files.length - 1 && !mIsHaveBin) {
                    transferFail();
                }
            } catch (IOException e) {
                TdLogUtil.e(TAG, "startTransferFile IOException");
            }
        }
    }

    /**
     * Synchronized so the timeout and service failures cannot advance the queue at the same time;
     * it cancels the timeout, stores a failure status from the head's type, and moves on.
     */
    public final synchronized void transferFail() {
        if (mHandler != null) {
            mHandler.removeMessages(TRANSFER_FILE_TIME_OUT);
        }
        if (mOperationAppList.isEmpty()) {
            return;
        }
        if (((TdOperationAppInfo) mOperationAppList.get(0)).getOperationType() == OPERATION_TYPE_INSTALL) {
            mInstallType = STATUS_INSTALL_DEVICE_SPACE_INSUFFICIENT;
        } else if (((TdOperationAppInfo) mOperationAppList.get(0)).getOperationType() == OPERATION_TYPE_UPDATE) {
            mInstallType = STATUS_UPDATE_DEVICE_SPACE_INSUFFICIENT;
        } else {
            TdLogUtil.w(TAG, "transferFail OperationType is error");
        }
        installOrUpdateAppQueue((((TdOperationAppInfo) mOperationAppList.get(0)).getAppPackageName()), mInstallType,
                ((TdOperationAppInfo) mOperationAppList.get(0)).getOperationType());
    }

    /**
     * Returns without reporting anything when no device config manager is available.
     */
    public final void transferFile(final String filePath, final String fileName) {
        if (mTdDeviceConfigManager == null) {
            TdLogUtil.w(TAG, "transferFile Error:hwDeviceConfigManager is null");
            return;
        }
        /*
         * The transfer runs on the thread pool; a timeout message is scheduled just before it is started.
         */
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                mInstallStatus = STATUS_TRANSFERRING_FILE;
                mProgressValue = 0;
                // The timeout is armed before commonTransferFile is called, so a callback arriving
                // during that call can cancel it.
                startSendHandlerDelayMessage(TRANSFER_FILE_TIME_OUT, TRANSFER_FILE_TIME_OUT_VALUE);
                mTdDeviceConfigManager.commonTransferFile(filePath, fileName,
                        TRANSFER_FILE_TYPE, mAppMarketResultAidlCallback);
            }
        });
    }

    /**
     * Builds the result for the head of the uninstall queue, removes that head, and starts the
     * next uninstall, so the queue empties one reply at a time.
     */
    public final void uninstallAppQueue(String packageName, int uninstallStatus) {
        TdLogUtil.i(TAG, "uninstallAppQueue");
        if (!mUninstallPackageInfoList.isEmpty()) {
            mUninstallAppsList.add(mAppMarketUtil.makeUnloadInfo((TdWifiUpdateAppInfo)
                    mUninstallPackageInfoList.get(0), packageName, uninstallStatus));
            mUninstallAppsList.clear();
            mUninstallPackageInfoList.remove(0);
            /*
             * If there is still an app to be uninstalled in the queue, the next uninstallation will be started.
             */
            if (mUninstallPackageInfoList.size() > 0) {
                sendUnInstallApp(((TdWifiUpdateAppInfo) mUninstallPackageInfoList.get(0)).getPackageName(),
                        ((TdWifiUpdateAppInfo) mUninstallPackageInfoList.get(0)).getAppName());
            }
        }
    }

    /**
     * Handles the file transfer timeout message by reporting it as an upgrade failure.
     */
    public class AppMarketHandler extends Handler {
        /**
         * Runs on mHandlerThread's looper, so the timeout is handled off the main thread.
         */
        public AppMarketHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                TdLogUtil.w(TAG, "handleMessage message is null");
                return;
            }
            super.handleMessage(msg);
            TdLogUtil.i(TAG, "handleMessage message what:", msg.what);
            switch (msg.what) {
                case TRANSFER_FILE_TIME_OUT:
                    try {
                        // The timeout is reported through the same failure path as the service;
                        // 100009 is not the space error code, so it ends in transferFail.
                        mAppMarketResultAidlCallback.onUpgradeFailed("", TRANSFER_FILE_TIME_OUT, "");
                    } catch (RemoteException e) {
                        TdLogUtil.e(TAG, "handleMessage RemoteException");
                    }
                    break;
                default:
                    TdLogUtil.w(TAG, "handleMessage default");
                    break;
            }
        }
    }
}
