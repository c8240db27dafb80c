/*
 * Runs the app side of a file transfer protocol with a connected device. The app offers a file,
 * the device accepts it, negotiates frame parameters, asks for hashes and byte ranges, and finally
 * reports a result or a status. Device payloads arrive through getResult, are dispatched by their
 * second byte, and are parsed as TLV lists; replies are built as hex TLV strings inside
 * DeviceCommand objects with service id 40. Per-transfer state lives in concurrent maps keyed by
 * getCacheFileKey, while per-device maps hold the open read stream, its file id and the last
 * requested offset. Data frames are queued and flushed on a private HandlerThread, which also runs
 * wait timeouts and result and status reports.
 */
package com.altania.tdcommonfilemgr;

import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.altania.tdbasemgr.TdBaseManager;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.constants.ErrorConstants;
import com.altania.tdcommonmodel.constants.LocalBroadcast;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.datatypes.TLV;
import com.altania.tdcommonmodel.datatypes.TLVException;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tdcommonmodel.utils.FileUtil;
import com.altania.tdcommonmodel.utils.IoUtils;
import com.altania.tddevicemgr.dmsdatatype.datatype.CommandUnpackageUtil;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceCommand;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.IBaseCallback;
import com.altania.tdservicesmgr.IOTAResultAIDLCallback;
import com.altania.tdservicesmgr.ITransferSleepAndDFXFileCallback;
import com.altania.tdservicesmgr.remote.parser.ParserInterface;
import com.altania.tdwatchfacemgr.bitmaputil.WatchFaceBitmapUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TdCommonFileMgr extends TdBaseManager implements ParserInterface {
    /**
     * Folder name wrapped in separators; STORAGE_DIRECTORY appends it to the files directory, so
     * the result ends with a separator and file names can be concatenated directly.
     */
    public static final String LEAK_PATH = File.separator + "fileShare" + File.separator;

    /**
     * Computed once at class initialization through BaseApplication.getContext(), so the
     * application context must exist before this class is first touched. File types 4 and 5 that
     * the device requests are looked up and staged here.
     */
    public static final String STORAGE_DIRECTORY =
            BaseApplication.getContext().getFilesDir() + LEAK_PATH;

    /**
     * Folder below the files directory, with no leading or trailing separator, where images for
     * device-requested type 3 files are looked for; it is assigned in the static block.
     */
    public static final String PHOTO_CACHE_PATH;

    /**
     * Guards mDeviceCommandList, a plain LinkedList shared between callers of transferData or
     * sendSubFrameCheck and the handler thread that drains it in startSendCommand.
     */
    public static final Object COMMAND_LOCK = new Object();

    /**
     * Per device, the file id whose stream is open in mCurrentFileInputStreamList; clearFileBuffer
     * resets it to -1 so that the next read reopens the file.
     */
    public final ConcurrentHashMap<String, Integer> mCurrentFileIdList = new ConcurrentHashMap<>(20);

    /**
     * Per device, the offset of the last data request; sendDataToDevice treats a repeat of the
     * same offset, or a first request, as a resend.
     */
    public final ConcurrentHashMap<String, Integer> mLastOffsetList = new ConcurrentHashMap<>(20);

    /**
     * Per device, the stream kept open between data requests, so consecutive chunks are read one
     * after another without seeking again.
     */
    public final ConcurrentHashMap<String, FileInputStream> mCurrentFileInputStreamList =
            new ConcurrentHashMap<>(20);

    /**
     * Transfers the device has accepted, keyed by getCacheFileKey(deviceId, fileId). Entries are
     * added in handleRequest and removed by handleFailed, which also runs after success and
     * cancellation.
     */
    public final ConcurrentHashMap<String, CommonFileInfo> mTransferingFileList = new ConcurrentHashMap<>(20);

    /**
     * Files offered by startTransfer that are waiting for the device to accept them. They are
     * matched by name, case-insensitive device id and type; handleFailed removes the first match.
     */
    public final CopyOnWriteArrayList<CommonFileInfo> mCacheFileList = new CopyOnWriteArrayList<>();

    /**
     * Outgoing data and check commands waiting for the handler thread; only touch it while holding
     * COMMAND_LOCK.
     */
    public final Queue<DeviceCommand> mDeviceCommandList = new LinkedList<>();

    /**
     * Single TLV parser shared by every incoming handler.
     */
    public TLVUtils mTlvUtils = new TLVUtils();

    /**
     * Per device, the descriptor that getFileInputStreamByUriId opened for a MediaStore entry; it
     * is closed alongside the stream by clearFileBuffer and by the size and hash helpers.
     */
    public ConcurrentHashMap<String, ParcelFileDescriptor> mParcelFdList = new ConcurrentHashMap<>(20);

    /**
     * Reads and writes go through SINGLE_LOCK in getInstance and destroyInstance.
     */
    public static volatile TdCommonFileMgr sInstance;

    public static final Object SINGLE_LOCK = new Object();

    public Context mContext;

    /**
     * Thread whose looper runs CommonTransferHandler; several methods recreate it when mHandler is
     * null.
     */
    public HandlerThread mHandlerThread;

    /**
     * Consult parameters sent by the device (frame size, wait time, encryption and sub-frame check
     * flags), keyed like mTransferingFileList; groupDataToDevice sends nothing without an entry.
     */
    public final ConcurrentHashMap<String, FileTransferParameter> mFileTypeTransferInfos =
            new ConcurrentHashMap<>(20);

    public CommonTransferHandler mHandler;

    /**
     * Receives progress, failure and success for the type 3 transfers that the device itself
     * requested through deviceStartTransfer; while it is null those events are dropped.
     */
    public ITransferSleepAndDFXFileCallback mPhotoFileCallback = null;

    /**
     * Listens for connection changes sent with the local broadcast permission; the device info
     * extra decides what to do.
     */
    public BroadcastReceiver mConnectStateChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context != null && "com.altania.bone.action.CONNECTION_STATE_CHANGED".equals(
                    intent.getAction())) {
                DeviceInfo deviceInfo = intent.getParcelableExtra("deviceinfo");
                if (deviceInfo != null) {
                    TdLogUtil.i("TdCommonFileMgr",
                            "mConnectStateChangedReceiver() status = " + deviceInfo.getDeviceConnectState());
                    switch (deviceInfo.getDeviceConnectState()) {
                        // State 3 reports failure for every transfer whose key starts with this
                        // device id, then cancels pending wait timeouts. removeTimeOut clears them
                        // for all devices, not just this one.
                        case 3:
                            reportFailedForDisconnect(deviceInfo.getDeviceIdentify());
                            removeTimeOut();
                            break;
                        case 2:
                            TdLogUtil.i("TdCommonFileMgr", "commonFileMgr connected");
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };

    static {
        PHOTO_CACHE_PATH = "watchfacePhoto" + File.separator + "background";
    }

    /**
     * Creates the handler thread and its CommonTransferHandler, then registers the connection
     * receiver guarded by LocalBroadcast.PERMISSION_LOCAL_BROADCAST, so only senders holding that
     * permission reach it.
     */
    public TdCommonFileMgr(Context context) {
        super(context);
        mContext = context;
        mHandlerThread = new HandlerThread("TdCommonFileMgr");
        mHandlerThread.start();
        mHandler = new CommonTransferHandler(mHandlerThread.getLooper());
        IntentFilter intentFilter = new IntentFilter("com.altania.bone.action.CONNECTION_STATE_CHANGED");
        // The registerReceiver overload that takes a flag exists only from API 33.
        // RECEIVER_EXPORTED lets broadcasts from other apps that hold the permission arrive; older
        // releases use the four-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(mConnectStateChangedReceiver, intentFilter,
                    LocalBroadcast.PERMISSION_LOCAL_BROADCAST, null, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(mConnectStateChangedReceiver, intentFilter,
                    LocalBroadcast.PERMISSION_LOCAL_BROADCAST, null);
        }
    }

    /**
     * Undoes the constructor. It unregisters the receiver, then quitSafely delivers messages
     * already due and drops delayed ones such as pending timeouts. Finally it clears the
     * singleton, so the next getInstance builds a fresh manager.
     */
    public void destroy() {
        mContext.unregisterReceiver(mConnectStateChangedReceiver);
        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
        }
        destroyInstance();
    }

    private static void destroyInstance() {
        synchronized (SINGLE_LOCK) {
            sInstance = null;
        }
    }

    /**
     * Lazily creates the singleton with the application context; the lock makes concurrent first
     * calls share one instance.
     */
    public static TdCommonFileMgr getInstance() {
        synchronized (SINGLE_LOCK) {
            if (sInstance == null) {
                sInstance = new TdCommonFileMgr(BaseApplication.getContext());
            }
            return sInstance;
        }
    }

    /**
     * Matches transfers by key prefix and relies on getCacheFileKey's uppercase "deviceId:fileId"
     * format. Each match gets onUpgradeFailed with 141001 if it has a callback, and is then
     * dropped through handleFailed. Removing entries from a ConcurrentHashMap while iterating its
     * entry set does not throw.
     */
    public final void reportFailedForDisconnect(String deviceId) {
        for (Map.Entry entry : mTransferingFileList.entrySet()) {
            TdLogUtil.i("TdCommonFileMgr", "disconnected fileId:" + (String) entry.getKey());
            // Both sides are uppercased because keys are stored uppercase while device ids may
            // arrive in any case.
            String key = ((String) entry.getKey()).toUpperCase();
            String deviceMac = deviceId.toUpperCase();
            if (key.startsWith(deviceMac)) {
                if (((CommonFileInfo) entry.getValue()).getFileCallBack() != null) {
                    try {
                        ((CommonFileInfo) entry.getValue()).getFileCallBack()
                                .onUpgradeFailed(deviceId, 141001, "");
                    } catch (RemoteException ex) {
                        TdLogUtil.e("TdCommonFileMgr", "disconnected RemoteException :");
                    }
                }
                handleFailed(deviceId, (CommonFileInfo) entry.getValue());
            } else {
                TdLogUtil.i("TdCommonFileMgr", deviceId + " has no callback");
            }
        }
    }

    /**
     * Module id 40 matches the service id set on every command this class sends.
     */
    @Override
    public Integer getModuleId() {
        return 40;
    }

    /**
     * Entry point for device payloads; those shorter than two bytes are ignored. The second byte
     * selects the handler: 1 device file request, 2 reply to the app's file info, 3 hash request,
     * 4 parameter consult, 5 data request, 7 result, 8 status, 9 cancel reply. Command 6 has no
     * case because this class only sends it, in transferData.
     */
    @Override
    public void getResult(DeviceInfo deviceInfo, byte[] bytes) {
        if (bytes != null && bytes.length > 1) {
            TdLogUtil.i("TdCommonFileMgr", "getResult()  message = " + HEXUtils.byteToHex(bytes));
            switch (bytes[1]) {
                case 1:
                    handleDeviceRequest(deviceInfo, bytes);
                    break;
                case 2:
                    handleAppSend(deviceInfo, bytes);
                    break;
                case 3:
                    handleRequestHash(deviceInfo, bytes);
                    break;
                case 4:
                    handleConsult(deviceInfo, bytes);
                    break;
                case 5:
                    handleDeviceRequestData(deviceInfo, bytes);
                    break;
                case 7:
                    handleDeviceResultReport(deviceInfo, bytes);
                    break;
                case 8:
                    handleDeviceStatusReport(deviceInfo, bytes);
                    break;
                case 9:
                    handleCancelReply(deviceInfo, bytes);
                    break;
                default:
                    TdLogUtil.i("TdCommonFileMgr", "getResult()  default switch " + bytes[1]);
                    break;
            }
        }
    }

    /**
     * Overload for file types that need no extra metadata; every optional TLV field is passed as
     * null.
     */
    public void startTransfer(String deviceId, String filePath, String fileName, int fileType,
            IOTAResultAIDLCallback fileCallBack) {
        startTransfer(deviceId, filePath, fileName, fileType, null, null, null, null, null,
                fileCallBack);
    }

    /**
     * Offers a file to the device. It resolves the canonical path and rejects empty, missing or
     * zero-size files through fileCallBack with 144001. Otherwise it caches a CommonFileInfo,
     * closes any stream held for this device and sends the file info command. The transfer becomes
     * active only when the device's reply reaches handleRequest. An empty filePath returns
     * silently, and fileCallBack must be non-null on the failure paths.
     */
    public void startTransfer(String deviceId, String filePath, String fileName, int fileType,
            String localizedName, String tips, String outlook, String jumpAction, String narrator,
            IOTAResultAIDLCallback fileCallBack) {
        try {
            if (!TextUtils.isEmpty(filePath)) {
                String filterPath = "";
                File file = new File(filePath);
                try {
                    filterPath = file.getCanonicalPath();
                } catch (IOException e) {
                    TdLogUtil.e("TdCommonFileMgr", "startTransfer IOException :" + e.getMessage());
                }

                // A failed canonicalization leaves filterPath empty, so it is reported the same
                // way as an empty path.
                if (TextUtils.isEmpty(filterPath)) {
                    fileCallBack.onUpgradeFailed(deviceId, 144001, "path is empty");
                    return;
                }

                File fileTemp = new File(filterPath);
                if (!fileTemp.exists()) {
                    TdLogUtil.e("TdCommonFileMgr", "startTransfer file is not exist");
                    fileCallBack.onUpgradeFailed(deviceId, 144001, "file not exist");
                    return;
                }
                // uriId -1 makes getFileSize open the path directly rather than a MediaStore
                // entry.
                int fileSize = getFileSize(deviceId, fileTemp, -1);

                if (fileSize == 0) {
                    TdLogUtil.e("TdCommonFileMgr", "startTransfer file size is 0");
                    fileCallBack.onUpgradeFailed(deviceId, 144001, "file size is 0");
                    return;
                }

                // The original filePath, not the canonical one, is stored and later reopened for
                // hashing and reading.
                CommonFileInfo commonFileInfo = new CommonFileInfo();
                commonFileInfo.setDeviceId(deviceId);
                commonFileInfo.setFileName(fileName);
                commonFileInfo.setFilePath(filePath);
                commonFileInfo.setFileType(fileType);
                commonFileInfo.setFileSize(fileSize);
                commonFileInfo.setFileCallBack(fileCallBack);

                // A file already cached for the same name, device and type is not added twice;
                // only its callback is replaced, so the newest caller receives the results.
                if (!isCacheListContains(commonFileInfo)) {
                    mCacheFileList.add(commonFileInfo);
                } else {
                    TdLogUtil.w("TdCommonFileMgr", "has Contains file");
                    for (CommonFileInfo cachedFileInfo : mCacheFileList) {
                        if (TextUtils.equals(fileName, cachedFileInfo.getFileName())
                                && deviceId.equalsIgnoreCase(cachedFileInfo.getDeviceId())
                                && fileType == cachedFileInfo.getFileType()) {
                            cachedFileInfo.setFileCallBack(fileCallBack);
                        }
                    }
                }

                // Resets this device's read state, so the first data request opens the file at its
                // offset instead of continuing an older stream.
                clearFileBuffer(deviceId);
                sendFileInfo(deviceId, fileName, fileSize, fileType, localizedName, tips, outlook,
                        jumpAction, narrator);
            }
        } catch (RemoteException e) {
            TdLogUtil.e("TdCommonFileMgr", "startTransfer Exception" + e.getMessage());
        }
    }

    /**
     * Cancels every accepted transfer that matches name, case-insensitive device id and type. It
     * attaches callback to each entry so reportCancelResult can answer it, then sends the cancel
     * command. Offers that are only cached and not yet accepted are not matched, so nothing is
     * sent and callback is never called.
     */
    public void stopTransferFile(String deviceId, String fileName, int fileType,
            IBaseCallback callback) {
        for (Map.Entry curEntry : mTransferingFileList.entrySet()) {
            if (TextUtils.equals(((CommonFileInfo) curEntry.getValue()).getFileName(), fileName)
                    && TextUtils.equals(((CommonFileInfo) curEntry.getValue()).getDeviceId()
                    .toUpperCase(), deviceId.toUpperCase())
                    && ((CommonFileInfo) curEntry.getValue()).getFileType() == fileType) {
                TdLogUtil.i("TdCommonFileMgr", "stopTransferFile fileId :" + (String) curEntry.getKey());
                ((CommonFileInfo) curEntry.getValue()).setCallback(callback);
                int fileId = ((CommonFileInfo) curEntry.getValue()).getFileId();
                sendCancelCommand(((CommonFileInfo) curEntry.getValue()).getDeviceId(), fileId);
            }
        }
    }

    /**
     * Registers the sink used by deviceStartTransfer; a later call replaces the earlier one.
     */
    public void registPhotoCallback(ITransferSleepAndDFXFileCallback callback) {
        mPhotoFileCallback = callback;
    }

    /**
     * Marks no file as open for the device, then closes and forgets its stream and descriptor. It
     * runs before each fresh offer, on a resend, on result and status reports, and on cancel.
     */
    public final void clearFileBuffer(String deviceId) {
        mCurrentFileIdList.put(deviceId, -1);
        IoUtils.closeQuietly((Closeable) mCurrentFileInputStreamList.get(deviceId));
        IoUtils.closeQuietly((Closeable) mParcelFdList.get(deviceId));
        mCurrentFileInputStreamList.remove(deviceId);
        mParcelFdList.remove(deviceId);
    }

    /**
     * The device asks the app to push one of its files. Tag 1 is the name, tag 2 the type (default
     * 3) and tag 5 a resource type (default -1); tags 3 and 4 are accepted but unused. As in every
     * handler here, the first two bytes (four hex characters) are stripped before parsing. A parse
     * error or an empty list sends no reply.
     */
    public final void handleDeviceRequest(DeviceInfo deviceInfo, byte[] message) {
        String valueHex = HEXUtils.byteToHex(message);
        if (TextUtils.isEmpty(valueHex) || valueHex.length() < 4) {
            TdLogUtil.e("TdCommonFileMgr", "handleDeviceRequest data is error");
            return;
        }

        String messageHex = valueHex.substring(4);

        try {
            List<TLV> tlvList = mTlvUtils.builderTlvList(messageHex).getTlvs();
            String fileName = "";
            int fileType = 3;
            int resourceType = -1;
            if (tlvList != null && tlvList.size() > 0) {
                for (TLV currentTlv : tlvList) {
                    int type = CommonUtil.parseIntByRadix(currentTlv.getTag());
                    String value = currentTlv.getValue();
                    switch (type) {
                        case 1:
                            fileName = HEXUtils.hexToString(value);
                            TdLogUtil.i("TdCommonFileMgr", "handleDeviceRequest file_name :" + fileName);
                            break;
                        case 2:
                            fileType = CommonUtil.parseIntByRadix(value);
                            TdLogUtil.i("TdCommonFileMgr", "handleDeviceRequest file_type:" + fileType);
                            break;
                        case 3:
                        case 4:
                            break;
                        case 5:
                            resourceType = CommonUtil.parseIntByRadix(value);
                            TdLogUtil.i("TdCommonFileMgr",
                                    "handleDeviceRequest resource_Type:" + resourceType);
                            break;
                        default:
                            TdLogUtil.i("TdCommonFileMgr", "handleDeviceRequest default type:" + type);
                            break;
                    }
                }
            } else {
                TdLogUtil.e("TdCommonFileMgr", "handleDeviceRequest tlvs error");
                return;
            }
            deviceStartTransferData(deviceInfo.getDeviceIdentify(), fileName, fileType, resourceType);
        } catch (TLVException e) {
            TdLogUtil.e("TdCommonFileMgr", "handleDeviceRequest error");
        }
    }

    /**
     * Replies to the request before starting the push: 100000 when checkFileExist finds the file
     * and 140006 otherwise. Type 3 then goes through deviceStartTransfer, and types 4 and 5
     * through deviceStartPayFileTransfer; any other type never passes checkFileExist.
     */
    public final void deviceStartTransferData(String deviceId, String fileName, int fileType,
            int resourceType) {
        if (checkFileExist(fileType, fileName)) {
            reportDeviceRequest(deviceId, fileName, fileType, resourceType, 100000);
            if (fileType == 3) {
                deviceStartTransfer(deviceId, fileName, fileType, resourceType);
            }
            if (fileType == 4 || fileType == 5) {
                deviceStartPayFileTransfer(deviceId, fileName, fileType);
            }
        } else {
            reportDeviceRequest(deviceId, fileName, fileType, resourceType, 140006);
        }
    }

    /**
     * Pushes a file from STORAGE_DIRECTORY. A name whose canonical path leaves that directory
     * returns without starting a transfer. For type 5, a .png is first converted to a sibling .bin
     * by WatchFaceBitmapUtil, and that .bin is sent under the original name; for example
     * "card.png" is read from "card.bin". The callback only logs.
     */
    public final void deviceStartPayFileTransfer(String deviceId, String fileName, int fileType) {
        if (fileName == null) {
            TdLogUtil.e("TdCommonFileMgr",
                    "deviceStartPayFileTransfer fileType: " + fileType + "fileName=null");
            return;
        }
        TdLogUtil.i("TdCommonFileMgr",
                "deviceStartPayFileTransfer fileName:" + fileName + "fileType:" + fileType);
        String filePath = STORAGE_DIRECTORY + fileName;
        if (!isInsideDirectory(STORAGE_DIRECTORY, filePath)) {
            TdLogUtil.e("TdCommonFileMgr", "deviceStartPayFileTransfer fileName is illegal");
            return;
        }
        // Only type 5 names ending in .png are converted; other names are sent unchanged.
        if (fileType == 5 && fileName.endsWith(".png")) {
            int file_end_index = fileName.lastIndexOf(".");
            String binFileName = fileName.substring(0, file_end_index) + ".bin";
            filePath = STORAGE_DIRECTORY + binFileName;
            String inputFile = STORAGE_DIRECTORY + fileName;
            WatchFaceBitmapUtil.getInstance().createBinFile(inputFile, filePath);
        }
        startTransfer(deviceId, filePath, fileName, fileType, new IOTAResultAIDLCallback.Stub() {
            @Override
            public void onFileTransferState(String deviceId, int progress) {
            }

            @Override
            public void onUpgradeFailed(String deviceId, int errorCode, String errorMsg) {
                TdLogUtil.e("TdCommonFileMgr", "deviceStartPayFileTransfer onUpgradeFailed");
            }

            @Override
            public void onFileRespond(String deviceId, int resultCode) {
                TdLogUtil.e("TdCommonFileMgr", "deviceStartPayFileTransfer onFileRespond");
            }
        });
    }

    /**
     * Pushes a type 3 image, using getBiMapFileName to choose between the .png and its .bin, and
     * relays progress, failure and success to mPhotoFileCallback. When getBiMapFileName returns an
     * empty path, startTransfer does nothing and no callback fires.
     */
    public final void deviceStartTransfer(String deviceId, String fileName, int fileType,
            int resourceType) {
        try {
            startTransfer(deviceId, getBiMapFileName(fileName, resourceType), fileName, fileType,
                    new IOTAResultAIDLCallback.Stub() {
                @Override
                public void onFileTransferState(String deviceId, int progress) {
                    if (mPhotoFileCallback != null) {
                        try {
                            mPhotoFileCallback.onProgress(progress, "");
                        } catch (RemoteException e) {
                            TdLogUtil.e("TdCommonFileMgr", "onFileTransferState remoteException");
                        }
                    }
                }

                @Override
                public void onUpgradeFailed(String deviceId, int errorCode, String errorMsg) {
                    TdLogUtil.i("TdCommonFileMgr", "startTransfer onUpgradeFailed");
                    try {
                        if (mPhotoFileCallback != null) {
                            mPhotoFileCallback.onFailure(errorCode, errorMsg);
                        }
                    } catch (RemoteException e) {
                        TdLogUtil.e("TdCommonFileMgr", "onUpgradeFailed remoteException");
                    }
                }

                @Override
                public void onFileRespond(String deviceId, int resultCode) {
                    TdLogUtil.i("TdCommonFileMgr", "startTransfer onFileRespond");
                    try {
                        if (mPhotoFileCallback != null) {
                            mPhotoFileCallback.onSuccess(resultCode, "", "");
                        }
                    } catch (RemoteException e) {
                        TdLogUtil.e("TdCommonFileMgr", "onFileRespond remoteException");
                    }
                }
            });
        } catch (IOException e) {
            TdLogUtil.e("TdCommonFileMgr", "deviceStartTransfer IOException");
        }
    }

    /**
     * Builds the canonical path of an image under PHOTO_CACHE_PATH; a name that escapes that
     * folder gives "". Example: "face.png" with resourceType 2 becomes ".../background/face.bin",
     * and with resourceType 1 it stays "face.png".
     */
    public final String getBiMapFileName(String fileName, int resourceType) throws IOException {
        String canonicalpath =
                BaseApplication.getContext().getFilesDir().getCanonicalPath() + File.separator;
        String filePath = canonicalpath + PHOTO_CACHE_PATH + File.separator + fileName;
        if (!isInsideDirectory(canonicalpath + PHOTO_CACHE_PATH, filePath)) {
            TdLogUtil.e("TdCommonFileMgr", "deviceStartTransfer fileName is illegal");
            return "";
        }
        TdLogUtil.i("TdCommonFileMgr", "deviceStartTransfer resourceType:" + resourceType);
        int file_end_index = filePath.lastIndexOf(".");
        // anything other than the preview resource is sent as the converted .bin file
        if (resourceType != 1) {
            // The dot must come after the last separator, so a dot in a folder name is not taken
            // as an extension and a name without one gives "".
            if (file_end_index > filePath.lastIndexOf(File.separator)) {
                filePath = filePath.substring(0, file_end_index) + ".bin";
            } else {
                filePath = "";
            }
        }
        TdLogUtil.i("TdCommonFileMgr", "deviceStartTransfer filePath:" + filePath);
        return filePath;
    }

    /**
     * Chooses the existence check by type. Null names and types other than 3, 4 and 5 count as
     * missing, which makes deviceStartTransferData reply 140006.
     */
    public final boolean checkFileExist(int fileType, String fileName) {
        if (fileName == null) {
            TdLogUtil.e("TdCommonFileMgr", "checkFileExist fileType: " + fileType + "fileName = null");
            return false;
        }

        switch (fileType) {
            case 3:
                return checkFileExistForWatchFace(fileName);
            case 4:
            case 5:
                return checkPayFileExist(fileName);
            default:
                TdLogUtil.i("TdCommonFileMgr",
                        "checkFileExist fileType: " + fileType + "file type is not support.");
                return false;
        }
    }

    /**
     * True only when the name is non-empty, resolves inside STORAGE_DIRECTORY and the file exists.
     * The containment check runs first, so a name such as "../x" is rejected before the disk is
     * touched.
     */
    public final boolean checkPayFileExist(String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            TdLogUtil.e("TdCommonFileMgr", "checkPayFileExist fileName null or empty");
            return false;
        } else {
            String filePath = STORAGE_DIRECTORY + fileName;
            if (!isInsideDirectory(STORAGE_DIRECTORY, filePath)) {
                TdLogUtil.e("TdCommonFileMgr", "checkPayFileExist fileName is illegal");
                return false;
            }
            File file = new File(filePath);
            if (file.exists()) {
                TdLogUtil.i("TdCommonFileMgr", " checkPayFileExist file exists");
                return true;
            } else {
                TdLogUtil.i("TdCommonFileMgr", " checkPayFileExist file no exists");
                return false;
            }
        }
    }

    /**
     * Looks for any .png in the image folder whose name contains fileName as a substring, so
     * "face1" matches "face1.png" and also "myface1_big.png". A missing or empty folder, or any
     * exception, gives false.
     */
    public final boolean checkFileExistForWatchFace(String fileName) {
        boolean result = false;
        try {
            String canonicalpath =
                    BaseApplication.getContext().getFilesDir().getCanonicalPath() + File.separator;
            String folderpath = canonicalpath + PHOTO_CACHE_PATH;
            File folder = new File(folderpath);
            TdLogUtil.i("TdCommonFileMgr", "checkFileExist file exist: " + folder.exists());
            if (!folder.isDirectory()) {
                TdLogUtil.w("TdCommonFileMgr", "checkFileExist not directory");
            } else {
                File[] files = folder.listFiles();
                if (files != null && files.length != 0) {
                    for (File file : files) {
                        String tempName = file.getName();
                        if (tempName.contains(fileName) && tempName.endsWith(".png")) {
                            TdLogUtil.i("TdCommonFileMgr", "checkFileExist exists");
                            result = true;
                            break;
                        }
                    }
                    if (!result) {
                        TdLogUtil.i("TdCommonFileMgr", "checkFileExist not exists");
                    }
                }
            }
        } catch (Exception e) {
            TdLogUtil.e("TdCommonFileMgr", "checkFileExist e:" + e.getMessage());
        }
        return result;
    }

    /**
     * Answers a device file request with command 1. It carries TLV 1 name, 2 type with length 1,
     * optional 5 resource type when it is not -1, and 127 with errorNum as four bytes. Each TLV is
     * tag hex, length hex, then value hex; the name's length is its hex length divided by two, so
     * eight hex characters give length 4. The identify field is set only for ids that stringIsMac
     * accepts.
     */
    public final void reportDeviceRequest(String deviceId, String fileName, int fileType,
            int resourceType, int errorNum) {
        String hexFileName = HEXUtils.stringToHex(fileName);
        String fileNameTlv = HEXUtils.intToHex(1) + HEXUtils.intToHex(
                hexFileName.length() / 2) + hexFileName;

        String hexFileType = HEXUtils.intToHex(fileType);
        String fileTypeTLV =
                HEXUtils.intToHex(2) + HEXUtils.intToHex(1)
                        + hexFileType;

        String hexFileResultValue = HEXUtils.int2Uint32Hex(errorNum);
        String fileResultTlv = HEXUtils.intToHex(127) + HEXUtils.intToHex(
                4) + hexFileResultValue;

        String valueStr;
        if (resourceType != -1) {
            String hexResourceType = HEXUtils.intToHex(resourceType);
            String resourceTypeTlv =
                    HEXUtils.intToHex(5) + HEXUtils.intToHex(
                            1) + hexResourceType;
            valueStr = fileNameTlv + fileTypeTLV + resourceTypeTlv + fileResultTlv;
        } else {
            valueStr = fileNameTlv + fileTypeTLV + fileResultTlv;
        }

        DeviceCommand deviceCommand = new DeviceCommand();
        deviceCommand.setServiceID(40);
        deviceCommand.setCommandID(1);
        if (CommonUtil.stringIsMac(deviceId)) {
            deviceCommand.setIdentify(deviceId);
        }

        deviceCommand.setDataContent(HEXUtils.hexToBytes(valueStr));
        deviceCommand.setDataLen(HEXUtils.hexToBytes(valueStr).length);
        TdLogUtil.i("TdCommonFileMgr", "reportDeviceRequest, deviceCommand" + deviceCommand.toString());
        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendDeviceData(deviceCommand);
    }

    /**
     * The device's reply to sendFileInfo: tag 1 name, 3 type, 4 the file id the device assigned,
     * 127 a result code. A parse error or an empty list still calls handleRequest with the
     * defaults, and the default code 0 is then treated as a refusal.
     */
    public final void handleAppSend(DeviceInfo deviceInfo, byte[] message) {
        TdLogUtil.i("TdCommonFileMgr", "5.40.2 handleAppSend " + HEXUtils.byteToHex(message));
        String valueHex = HEXUtils.byteToHex(message);
        if (TextUtils.isEmpty(valueHex) || valueHex.length() < 4) {
            TdLogUtil.e("TdCommonFileMgr", "handleAppSend data is error");
            return;
        }

        String messageHex = valueHex.substring(4);
        String file_name = "";
        int file_type = 0;
        int file_id = 0;
        int errorCode = 0;
        CommonFileInfo commonFileInfo = new CommonFileInfo();
        try {
            List<TLV> tlvList = mTlvUtils.builderTlvList(messageHex).getTlvs();
            if (tlvList != null && tlvList.size() > 0) {
                for (TLV currentTlv : tlvList) {
                    int type = CommonUtil.parseIntByRadix(currentTlv.getTag());
                    String value = currentTlv.getValue();
                    switch (type) {
                        case 1:
                            file_name = HEXUtils.hexToString(value);
                            TdLogUtil.i("TdCommonFileMgr", "handleAppSend file_name :" + file_name);
                            break;
                        case 3:
                            file_type = CommonUtil.parseIntByRadix(value);
                            TdLogUtil.i("TdCommonFileMgr", "handleAppSend file_type :" + file_type);
                            break;
                        case 4:
                            file_id = CommonUtil.parseIntByRadix(value);
                            TdLogUtil.i("TdCommonFileMgr", "handleAppSend file_id :" + file_id);
                            break;
                        case 127:
                            errorCode = CommonUtil.parseIntByRadix(value);
                            TdLogUtil.i("TdCommonFileMgr", "handleAppSend error code :" + errorCode);
                            break;
                        default:
                            TdLogUtil.i("TdCommonFileMgr", "handleAppSend default type :" + type);
                            break;
                    }
                }
            } else {
                TdLogUtil.e("TdCommonFileMgr", "handleAppSend tlvs error");
            }
        } catch (TLVException e) {
            TdLogUtil.e("TdCommonFileMgr", "handleAppSend error");
        }
        handleRequest(deviceInfo.getDeviceIdentify(), file_name, file_type, file_id, errorCode,
                commonFileInfo);
    }

    /**
     * Copies the first cached offer that matches name and device into commonFileInfo, keeping the
     * cached type rather than the reported one. Any code other than 100000 fails the transfer
     * through the matched callback. With no match, the first cached offer's callback is told
     * instead and that offer is dropped. Code 100000 registers the transfer under
     * deviceId:file_id, notifies any waiting type 1 transfer and cancels pending timeouts.
     */
    public final void handleRequest(String deviceId, String file_name, int file_type, int file_id,
            int errorCode, CommonFileInfo commonFileInfo) {
        for (CommonFileInfo curCommonFileInfo : mCacheFileList) {
            TdLogUtil.i("TdCommonFileMgr",
                    "handleAppSend has cache file name:" + curCommonFileInfo.getFileName(),
                    " file type", curCommonFileInfo.getFileType());
            // a file type of 255 or not above 0 matches any cached type
            if (TextUtils.equals(curCommonFileInfo.getFileName(), file_name)
                    && curCommonFileInfo.getDeviceId().equalsIgnoreCase(deviceId)
                    && (curCommonFileInfo.getFileType() == file_type
                    || file_type == 255 || file_type <= 0)) {
                commonFileInfo.setFilePath(curCommonFileInfo.getFilePath());
                commonFileInfo.setFileSize(curCommonFileInfo.getFileSize());
                commonFileInfo.setFileCallBack(curCommonFileInfo.getFileCallBack());
                commonFileInfo.setDeviceId(deviceId);
                commonFileInfo.setFileName(file_name);
                commonFileInfo.setFileType(curCommonFileInfo.getFileType());
                commonFileInfo.setUriId(curCommonFileInfo.getUriId());
                TdLogUtil.i("TdCommonFileMgr", "commonFileInfo.name:" + commonFileInfo.getFileName());
                break;
            }
        }

        if (errorCode != 100000) {
            if (commonFileInfo.getFileCallBack() != null) {
                try {
                    commonFileInfo.getFileCallBack().onUpgradeFailed(deviceId, errorCode, "");
                    TdLogUtil.i("TdCommonFileMgr", "onUpgradeFailed errorCode :" + errorCode);
                    handleFailed(deviceId, commonFileInfo);
                } catch (RemoteException e) {
                    TdLogUtil.e("TdCommonFileMgr", "RemoteException :" + e.getMessage());
                }
            } else {
                TdLogUtil.e("TdCommonFileMgr", "not match file callBack");
                if (mCacheFileList.size() > 0) {
                    IOTAResultAIDLCallback fileCallBack =
                            mCacheFileList.get(0).getFileCallBack();
                    if (fileCallBack != null) {
                        try {
                            fileCallBack.onUpgradeFailed(deviceId, errorCode,
                                    ErrorConstants.getBTErrMsgByCode(errorCode));
                            TdLogUtil.i("TdCommonFileMgr", "onUpgradeFailed errorCode :" + errorCode);
                            handleFailed(deviceId, mCacheFileList.get(0));
                        } catch (RemoteException e) {
                            TdLogUtil.e("TdCommonFileMgr", "RemoteException :" + e.getMessage());
                        }
                    }
                }
            }
        } else {
            TdLogUtil.i("TdCommonFileMgr", "device support transfer file");
            commonFileInfo.setFileId(file_id);
            // The file id comes from the device's reply, and later data, hash and result messages
            // are looked up by this key.
            mTransferingFileList.put(getCacheFileKey(deviceId, file_id), commonFileInfo);
            dealWatchFaceTaskHang(deviceId, commonFileInfo);
            removeTimeOut();
        }
    }

    /**
     * When a transfer of a type other than 1 is accepted, the first type 1 transfer the iterator
     * yields gets onFileTransferState with 142000 instead of a percentage. Iteration order over
     * the map is unspecified. Nothing happens if the new transfer is itself type 1 or no type 1
     * transfer is active.
     */
    public final void dealWatchFaceTaskHang(String deviceId, CommonFileInfo commonFileInfo) {
        TdLogUtil.i("TdCommonFileMgr",
                "dealWatchFaceTaskHang, getFileId:" + commonFileInfo.getFileId());
        try {
            Iterator hashMapIterator = mTransferingFileList.values().iterator();
            if (commonFileInfo.getFileType() == 1) {
                TdLogUtil.i("TdCommonFileMgr", "dealWatchFaceTaskHang, watch face type");
            } else {
                CommonFileInfo watfaceFileInfo;
                do {
                    if (!hashMapIterator.hasNext()) {
                        return;
                    }
                    watfaceFileInfo = (CommonFileInfo) hashMapIterator.next();
                } while (watfaceFileInfo.getFileType() != 1);
                TdLogUtil.i("TdCommonFileMgr", "dealWatchFaceTaskHang, watch face task HANG");
                if (watfaceFileInfo.getFileCallBack() != null) {
                    watfaceFileInfo.getFileCallBack().onFileTransferState(deviceId, 142000);
                } else {
                    TdLogUtil.w("TdCommonFileMgr", "dealWatchFaceTaskHang, fileCallback is null");
                }
            }
        } catch (RemoteException ex) {
            TdLogUtil.e("TdCommonFileMgr", "RemoteException");
        }
    }

    /**
     * Sends command 2 with an ack required: TLV 1 name, 2 size as four bytes, 3 type, then
     * type-specific fields. Type 1 names must split on "_" into exactly two parts, sent as tags 5
     * and 6: "w01_round" gives "w01" and "round". A name like "a_b_c" aborts with no command and
     * no callback, leaving the offer cached. Type 2 adds tag 7; type 7 adds tags 10, 8, 9, 11 and
     * 12 in that order.
     */
    public final void sendFileInfo(String deviceId, String fileName, long fileSize, int fileType,
            String localizedName, String tips, String outlook, String jumpAction, String narrator) {
        StringBuilder stringBuilder = new StringBuilder();
        String hexFileName = HEXUtils.stringToHex(fileName);
        String tlvFileName = HEXUtils.buildTlvHex(1, hexFileName);

        String fileSizeHex = HEXUtils.int2Uint32Hex(fileSize);
        String tlvFileSize = HEXUtils.buildTlvHex(2, fileSizeHex);

        String hexFileType = HEXUtils.intToHex(fileType);
        String tlvFileType = HEXUtils.buildTlvHex(3, hexFileType);

        stringBuilder.append(tlvFileName).append(tlvFileSize).append(tlvFileType);
        if (fileType == 1) {
            String[] watchInfoArray = fileName.split("_");
            if (watchInfoArray.length != 2) {
                TdLogUtil.e("TdCommonFileMgr", "sendFileInfo deviceCommand error");
                return;
            }
            String watchIdTlvHex = HEXUtils.buildTlvHex(5,
                    HEXUtils.stringToHex(watchInfoArray[0]));
            String watchTypeTlvHex = HEXUtils.buildTlvHex(6,
                    HEXUtils.stringToHex(watchInfoArray[1]));
            stringBuilder.append(watchIdTlvHex).append(watchTypeTlvHex);
            TdLogUtil.i("TdCommonFileMgr", "sendFileInfo get WatchInfo success");
        } else if (fileType == 2) {
            String jumpActionTlvHex = HEXUtils.buildTlvHex(7,
                    HEXUtils.stringToHex(jumpAction));
            stringBuilder.append(jumpActionTlvHex);
        } else if (fileType == 7) {
            String localizedNameTlv = HEXUtils.buildTlvHex(10,
                    HEXUtils.stringToHex(localizedName));
            String tipTlv = HEXUtils.buildTlvHex(8,
                    HEXUtils.stringToHex(tips));
            String jumpActionTlv = HEXUtils.buildTlvHex(9,
                    HEXUtils.stringToHex(jumpAction));
            String outlookTlv = HEXUtils.buildTlvHex(11,
                    HEXUtils.stringToHex(outlook));
            String narratorTlv = HEXUtils.buildTlvHex(12,
                    HEXUtils.stringToHex(narrator));
            stringBuilder.append(localizedNameTlv)
                    .append(tipTlv)
                    .append(jumpActionTlv)
                    .append(outlookTlv)
                    .append(narratorTlv);
        }

        byte[] dataContent = HEXUtils.hexToBytes(stringBuilder.toString());
        DeviceCommand deviceCommand = new DeviceCommand();
        if (CommonUtil.stringIsMac(deviceId)) {
            deviceCommand.setIdentify(deviceId);
        }

        deviceCommand.setServiceID(40);
        deviceCommand.setCommandID(2);
        deviceCommand.setDataContent(dataContent);
        deviceCommand.setDataLen(dataContent.length);
        deviceCommand.setNeedAck(true);
        TdLogUtil.i("TdCommonFileMgr", "sendFileInfo, deviceCommand" + deviceCommand.toString());
        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendDeviceData(deviceCommand);
    }

    /**
     * The device asks for a file checksum: tag 1 file id and tag 2 check mode, both defaulting to
     * 0. Once the list is non-empty, sendFileHashToDevice answers on every path, with either a
     * hash or a failure.
     */
    public final void handleRequestHash(DeviceInfo deviceInfo, byte[] message) {
        TdLogUtil.i("TdCommonFileMgr",
                "5.40.3 handleRequestHash " + HEXUtils.byteToHex(message));
        String valueHex = HEXUtils.byteToHex(message);
        if (TextUtils.isEmpty(valueHex) || valueHex.length() < 4) {
            TdLogUtil.e("TdCommonFileMgr", "handleRequestHash data is error");
            return;
        }

        String messageHex = valueHex.substring(4);
        try {
            List<TLV> tlvList = mTlvUtils.builderTlvList(messageHex).getTlvs();
            int file_id = 0;
            int check_mode = 0;
            if (tlvList != null && tlvList.size() > 0) {
                for (TLV currentTlv : tlvList) {
                    int type = CommonUtil.parseIntByRadix(currentTlv.getTag());
                    String value = currentTlv.getValue();
                    switch (type) {
                        case 1:
                            file_id = CommonUtil.parseIntByRadix(value);
                            TdLogUtil.i("TdCommonFileMgr",
                                    "handleRequestHash file_id :" + CommonUtil.parseIntByRadix(value));
                            break;
                        case 2:
                            check_mode = CommonUtil.parseIntByRadix(value);
                            TdLogUtil.i("TdCommonFileMgr",
                                    "handleRequestHash check_mode:" + CommonUtil.parseIntByRadix(value));
                            break;
                        default:
                            TdLogUtil.i("TdCommonFileMgr",
                                    "handleRequestHash default type:" + type);
                            break;
                    }
                }
                sendFileHashToDevice(deviceInfo.getDeviceIdentify(), file_id, check_mode);
            } else {
                TdLogUtil.e("TdCommonFileMgr", "handleRequestHash tlvs error");
            }
        } catch (TLVException e) {
            TdLogUtil.e("TdCommonFileMgr", "handleRequestHash error");
        }
    }

    /**
     * Command 3 success reply: tag 1 file id with a fixed length of one, then tag 3 the hex hash
     * with its byte count as length. A SHA-256 as 64 hex characters gives length 32.
     */
    public final void sendFileHashResult(String deviceId, int file_id, String hashResult) {
        String hexFileId = HEXUtils.intToHex(file_id);
        String fileIdTlv =
                HEXUtils.intToHex(1) + HEXUtils.intToHex(
                        1) + hexFileId;

        String fileHashTlv =
                HEXUtils.intToHex(3) + HEXUtils.intToHex(
                        hashResult.length() / 2) + hashResult;

        String valueStr = fileIdTlv + fileHashTlv;

        DeviceCommand deviceCommand = new DeviceCommand();
        if (CommonUtil.stringIsMac(deviceId)) {
            deviceCommand.setIdentify(deviceId);
        }
        deviceCommand.setServiceID(40);
        deviceCommand.setCommandID(3);
        deviceCommand.setDataContent(HEXUtils.hexToBytes(valueStr));
        deviceCommand.setDataLen(HEXUtils.hexToBytes(valueStr).length);
        TdLogUtil.i("TdCommonFileMgr", "sendFileHashResult, deviceCommand" + deviceCommand.toString());
        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendDeviceData(deviceCommand);
    }

    /**
     * Command 3 failure reply: the same file id TLV, then tag 127 carrying 9002 as four bytes in
     * place of a hash.
     */
    public final void sendFileHashFailed(String deviceId, int file_id) {
        String hexFileId = HEXUtils.intToHex(file_id);
        String fileIdTlv =
                HEXUtils.intToHex(1) + HEXUtils.intToHex(
                        1) + hexFileId;
        String hexFileHashValue = HEXUtils.int2Uint32Hex(9002L);
        String fileHashTlv =
                HEXUtils.intToHex(127) + HEXUtils.intToHex(4) + hexFileHashValue;

        String valueStr = fileIdTlv + fileHashTlv;
        DeviceCommand deviceCommand = new DeviceCommand();
        if (CommonUtil.stringIsMac(deviceId)) {
            deviceCommand.setIdentify(deviceId);
        }

        deviceCommand.setServiceID(40);
        deviceCommand.setCommandID(3);
        deviceCommand.setDataContent(HEXUtils.hexToBytes(valueStr));
        deviceCommand.setDataLen(HEXUtils.hexToBytes(valueStr).length);
        TdLogUtil.i("TdCommonFileMgr", "sendFileHashFailed, deviceCommand" + deviceCommand.toString());
        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendDeviceData(deviceCommand);
    }

    /**
     * The device proposes transfer parameters. handleParamTlv applies each TLV, the result is
     * stored under deviceId:file_id (replacing any earlier set for that key), and sendConsultAck
     * answers. An empty list or a parse error sends no ack.
     */
    public final void handleConsult(DeviceInfo deviceInfo, byte[] message) {
        TdLogUtil.i("TdCommonFileMgr", "5.40.4 handleConsult " + HEXUtils.byteToHex(message));
        String valueHex = HEXUtils.byteToHex(message);
        if (TextUtils.isEmpty(valueHex) || valueHex.length() < 4) {
            TdLogUtil.e("TdCommonFileMgr", "handleConsult data is error");
            return;
        }

        String messageHex = valueHex.substring(4);
        FileTransferParameter fileTransferParameter = new FileTransferParameter();
        try {
            List<TLV> tlvList = mTlvUtils.builderTlvList(messageHex).getTlvs();
            if (tlvList != null && tlvList.size() > 0) {
                for (TLV currentTlv : tlvList) {
                    int type = CommonUtil.parseIntByRadix(currentTlv.getTag());
                    String value = currentTlv.getValue();
                    handleParamTlv(fileTransferParameter, type, value);
                }
                TdLogUtil.i("TdCommonFileMgr", "5.40.4 param :" + fileTransferParameter.toString());
                mFileTypeTransferInfos.put(
                        getCacheFileKey(deviceInfo.getDeviceIdentify(), fileTransferParameter.getFileId()),
                        fileTransferParameter);
                sendConsultAck(deviceInfo.getDeviceIdentify(), fileTransferParameter.getFileId(),
                        fileTransferParameter.isTransferNotEncrypt());
            } else {
                TdLogUtil.e("TdCommonFileMgr", "handleConsult tlvs error");
            }
        } catch (TLVException e) {
            TdLogUtil.e("TdCommonFileMgr", "handleConsult error");
        }
    }

    /**
     * Maps consult tags to fields: 1 file id, 2 protocol version as text, 3 wait time in seconds
     * (startWait multiplies by 1000), 4 bitmap enable, 5 frame size, 6 max request size, 7
     * interval, 8 received size, 9 no-encryption flag, 10 sub-frame check. The boolean tags are
     * true only when the value parses to exactly 1. Unknown tags are logged and ignored.
     */
    private void handleParamTlv(FileTransferParameter fileTransferParameter, int type,
            String value) {
        switch (type) {
            case 1:
                fileTransferParameter.setFileId(CommonUtil.parseIntByRadix(value));
                TdLogUtil.i("TdCommonFileMgr",
                        "handleConsult file_id :" + CommonUtil.parseIntByRadix(value));
                break;
            case 2:
                fileTransferParameter.setFileProtocolVersion(HEXUtils.hexToString(value));
                TdLogUtil.i("TdCommonFileMgr",
                        "handleConsult protocol version:" + HEXUtils.hexToString(value));
                break;
            case 3:
                fileTransferParameter.setAppWaitTime(CommonUtil.parseIntByRadix(value));
                TdLogUtil.i("TdCommonFileMgr",
                        "handleConsult app_wait_time:" + CommonUtil.parseIntByRadix(value));
                break;
            case 4:
                fileTransferParameter.setBitmapEnable(
                        CommonUtil.parseIntByRadix(value) == 1);
                TdLogUtil.i("TdCommonFileMgr",
                        "handleConsult bitmap_enable:" + CommonUtil.parseIntByRadix(value));
                break;
            case 5:
                fileTransferParameter.setTransferUnitSize(CommonUtil.parseIntByRadix(value));
                TdLogUtil.i("TdCommonFileMgr", "handleConsult unit_size:" + CommonUtil.parseIntByRadix(value));
                break;
            case 6:
                fileTransferParameter.setMaxApplyDataSize(CommonUtil.parseIntByRadix(value));
                TdLogUtil.i("TdCommonFileMgr",
                        "handleConsult max_apply_data_size:" + CommonUtil.parseIntByRadix(value));
                break;
            case 7:
                fileTransferParameter.setInterval(CommonUtil.parseIntByRadix(value));
                TdLogUtil.i("TdCommonFileMgr", "handleConsult interval:" + CommonUtil.parseIntByRadix(value));
                break;
            case 8:
                fileTransferParameter.setReceivedFileSize(CommonUtil.parseIntByRadix(value));
                TdLogUtil.i("TdCommonFileMgr",
                        "handleConsult received_file_size :" + CommonUtil.parseIntByRadix(value));
                break;
            case 9:
                fileTransferParameter.setTransferNotEncrypt(
                        CommonUtil.parseIntByRadix(value) == 1);
                TdLogUtil.i("TdCommonFileMgr",
                        "handleConsult not need encrypt:" + fileTransferParameter.isTransferNotEncrypt());
                break;
            case 10:
                fileTransferParameter.setSupportSubFrameCheck(
                        CommonUtil.parseIntByRadix(value) == 1);
                TdLogUtil.i("TdCommonFileMgr",
                        "handleConsult need sub frame check:" + fileTransferParameter.isTransferNotEncrypt());
                break;
            default:
                TdLogUtil.i("TdCommonFileMgr", "handleParamTlv default type:" + type);
                break;
        }
    }

    /**
     * Command 4 accepts the parameters: tag 127 with 100000, tag 1 file id, and tag 9 with value 1
     * only when needEncrypt is true. handleConsult passes isTransferNotEncrypt, so tag 9 is echoed
     * exactly when the device sent tag 9 as 1.
     */
    public final void sendConsultAck(String deviceId, int file_id, boolean needEncrypt) {
        TdLogUtil.i("TdCommonFileMgr",
                "enter sendConsultAck fileId :" + file_id + ", isEncrypt:" + needEncrypt);
        String hexFileResultValue =
                HEXUtils.int2Uint32Hex(100000L);
        String fileResultTlv = HEXUtils.intToHex(127) + HEXUtils.intToHex(
                4) + hexFileResultValue;

        String hexFileId = HEXUtils.intToHex(file_id);
        String fileIdTlv =
                HEXUtils.intToHex(1) + HEXUtils.intToHex(
                        1) + hexFileId;
        String needEncryptTlv = "";
        if (needEncrypt) {
            needEncryptTlv =
                    HEXUtils.intToHex(9) + HEXUtils.intToHex(
                            1) + HEXUtils.intToHex(1);
        }

        String valueStr = fileResultTlv + fileIdTlv + needEncryptTlv;
        DeviceCommand deviceCommand = new DeviceCommand();
        if (CommonUtil.stringIsMac(deviceId)) {
            deviceCommand.setIdentify(deviceId);
        }

        deviceCommand.setServiceID(40);
        deviceCommand.setCommandID(4);
        deviceCommand.setDataContent(HEXUtils.hexToBytes(valueStr));
        deviceCommand.setDataLen(HEXUtils.hexToBytes(valueStr).length);
        TdLogUtil.i("TdCommonFileMgr", "sendConsultAck, deviceCommand" + deviceCommand.toString());
        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendDeviceData(deviceCommand);
    }

    /**
     * The device requests a chunk: tag 1 file id, 2 offset, 3 length in bytes, 4 a bitmap parsed
     * by CommandUnpackageUtil that groupDataToDevice indexes by frame number within the chunk. The
     * bitmap starts empty, so without tag 4 a resend sends every frame. An empty TLV list is
     * ignored.
     */
    public final void handleDeviceRequestData(DeviceInfo deviceInfo, byte[] message) {
        TdLogUtil.i("TdCommonFileMgr",
                "5.40.5 handleDeviceRequestData " + HEXUtils.byteToHex(message));
        String valueHex = HEXUtils.byteToHex(message);
        if (TextUtils.isEmpty(valueHex) || valueHex.length() < 4) {
            TdLogUtil.e("TdCommonFileMgr", "handleDeviceRequestData data is error");
            return;
        }

        String messageHex = valueHex.substring(4);

        int file_id = 0;
        int offset = 0;
        int length = 0;
        List<Integer> bitmap = new ArrayList<Integer>(20);
        try {
            List<TLV> tlvList = mTlvUtils.builderTlvList(messageHex).getTlvs();
            if (tlvList != null && tlvList.size() > 0) {
                for (TLV currentTlv : tlvList) {
                    int type = CommonUtil.parseIntByRadix(currentTlv.getTag());
                    String value = currentTlv.getValue();
                    switch (type) {
                        case 1:
                            file_id = CommonUtil.parseIntByRadix(value);
                            TdLogUtil.i("TdCommonFileMgr",
                                    "handleDeviceRequestData file_id :" + CommonUtil.parseIntByRadix(value));
                            break;
                        case 2:
                            offset = CommonUtil.parseIntByRadix(value);
                            TdLogUtil.i("TdCommonFileMgr",
                                    "handleDeviceRequestData offset :" + CommonUtil.parseIntByRadix(
                                            value));
                            break;
                        case 3:
                            length = CommonUtil.parseIntByRadix(value);
                            TdLogUtil.i("TdCommonFileMgr",
                                    "handleDeviceRequestData length :" + CommonUtil.parseIntByRadix(
                                            value));
                            break;
                        case 4:
                            bitmap = CommandUnpackageUtil.parseBitmap(value);
                            TdLogUtil.i("TdCommonFileMgr", "handleDeviceRequestData bitmap :" + bitmap.size());
                            break;
                        default:
                            TdLogUtil.i("TdCommonFileMgr",
                                    "handleDeviceRequestData default :" + type);
                            break;
                    }
                }
                checkFileId(deviceInfo.getDeviceIdentify(), file_id, offset, length, bitmap);
            }
        } catch (TLVException e) {
            TdLogUtil.e("TdCommonFileMgr", "handleRequestHash error");
        }
    }

    /**
     * A request for an unknown transfer is dropped without a reply. A known one cancels pending
     * wait timeouts first, so activity from the device keeps the transfer from timing out.
     */
    public final void checkFileId(String deviceId, int fileId, int offset, int length, List bitmap) {
        if (mTransferingFileList.containsKey(getCacheFileKey(deviceId, fileId))) {
            removeTimeOut();
            sendDataToDevice(deviceId, fileId, offset, length, bitmap);
        } else {
            TdLogUtil.i("TdCommonFileMgr", "fileId is not in mTransferingFileList");
        }
    }

    /**
     * Removes every pending wait timeout, for all devices and files, because messages are matched
     * by their what value alone.
     */
    public final void removeTimeOut() {
        if (mHandler != null && mHandler.hasMessages(100)) {
            mHandler.removeMessages(100);
        }
    }

    /**
     * Queues one command 6 data frame. Its payload is file id, frame number, the four-byte offset
     * and the raw data, concatenated without tags or lengths, unlike the other commands.
     * Encryption is turned off only when needEncrypt is false; otherwise the command's default
     * applies.
     */
    public final void transferData(String deviceId, int file_id, int file_number, int offset,
            byte[] data, boolean needEncrypt) {
        DeviceCommand deviceCommand = new DeviceCommand();
        if (CommonUtil.stringIsMac(deviceId)) {
            deviceCommand.setIdentify(deviceId);
        }

        deviceCommand.setServiceID(40);
        deviceCommand.setCommandID(6);
        String tlvFileID = HEXUtils.intToHex(file_id);
        String tvlFileNumber = HEXUtils.intToHex(file_number);
        String tvlOffset = HEXUtils.int2Uint32Hex(offset);
        String tvlBinData = HEXUtils.byteToHex(data);

        StringBuilder tlvBuilder = new StringBuilder(16);
        tlvBuilder.append(tlvFileID).append(tvlFileNumber).append(tvlOffset).append(tvlBinData);
        byte[] decodeDate = HEXUtils.hexToBytes(tlvBuilder.toString());
        deviceCommand.setDataContent(decodeDate);
        deviceCommand.setDataLen(decodeDate.length);
        if (!needEncrypt) {
            deviceCommand.setNeedEncrypt(false);
        }

        // Added under the lock because startSendCommand may be draining the queue on the handler
        // thread at the same moment.
        synchronized (COMMAND_LOCK) {
            mDeviceCommandList.add(deviceCommand);
        }
        startCommandHandler();
    }

    /**
     * Posts one flush message (what 400) per queued command, recreating the handler thread when
     * mHandler is null. Later flushes may find the queue already drained, which startSendCommand
     * handles as an empty batch.
     */
    public final void startCommandHandler() {
        if (mHandler == null) {
            mHandlerThread = new HandlerThread("TdCommonFileMgr");
            mHandlerThread.start();
            mHandler = new CommonTransferHandler(mHandlerThread.getLooper());
            Message commandMailBox = Message.obtain();
            commandMailBox.what = 400;
            mHandler.sendMessage(commandMailBox);
        } else {
            Message commandMailBox = Message.obtain();
            commandMailBox.what = 400;
            mHandler.sendMessage(commandMailBox);
        }
    }

    /**
     * The device reports the final outcome: tag 1 file id and tag 2 validity result, which
     * defaults to -1. The device's read stream is closed before the input is validated, even for
     * malformed input. The outcome goes to the handler thread, which acks it and notifies the
     * caller.
     */
    public final void handleDeviceResultReport(DeviceInfo deviceInfo, byte[] message) {
        TdLogUtil.i("TdCommonFileMgr",
                "5.40.7 handleDeviceResultReport " + HEXUtils.byteToHex(message));
        clearFileBuffer(deviceInfo.getDeviceIdentify());
        String valueHex = HEXUtils.byteToHex(message);
        if (TextUtils.isEmpty(valueHex) || valueHex.length() < 4) {
            TdLogUtil.e("TdCommonFileMgr", "handleDeviceResultReport data is error");
            return;
        }

        String messageHex = valueHex.substring(4);
        int file_id = 0;
        int validity_result = -1;
        try {
            List<TLV> tlvList = mTlvUtils.builderTlvList(messageHex).getTlvs();
            if (tlvList != null && tlvList.size() > 0) {
                for (TLV currentTlv : tlvList) {
                    int type = CommonUtil.parseIntByRadix(currentTlv.getTag());
                    String value = currentTlv.getValue();
                    switch (type) {
                        case 1:
                            file_id = CommonUtil.parseIntByRadix(value);
                            TdLogUtil.i("TdCommonFileMgr",
                                    "handleDeviceResultReport file_id :" + CommonUtil.parseIntByRadix(
                                            value));
                            break;
                        case 2:
                            validity_result = CommonUtil.parseIntByRadix(value);
                            TdLogUtil.i("TdCommonFileMgr",
                                    "handleDeviceResultReport validity_result :" + CommonUtil.parseIntByRadix(
                                            value));
                            break;
                        default:
                            TdLogUtil.i("TdCommonFileMgr",
                                    "handleDeviceResultReport default type:" + type);
                            break;
                    }
                }
                reportFileResult(deviceInfo.getDeviceIdentify(), file_id, validity_result);
            }
        } catch (TLVException e) {
            TdLogUtil.e("TdCommonFileMgr", "handleDeviceResultReport error");
        }
    }

    /**
     * Passes result handling to the handler thread as what 200, with the file id in arg1 and the
     * result in arg2. Callbacks therefore run off the caller's thread and after any earlier queued
     * messages.
     */
    public final void reportFileResult(String deviceId, int file_id, int result) {
        if (mHandler == null) {
            mHandlerThread = new HandlerThread("TdCommonFileMgr");
            mHandlerThread.start();
            mHandler = new CommonTransferHandler(mHandlerThread.getLooper());
        }
        Message deviceMailBox = Message.obtain();
        deviceMailBox.what = 200;
        deviceMailBox.obj = deviceId;
        deviceMailBox.arg1 = file_id;
        deviceMailBox.arg2 = result;
        mHandler.sendMessage(deviceMailBox);
    }

    /**
     * Command 7 acknowledgement: tag 127 with 100000, then tag 1 file id.
     */
    public final void sendResultAck(String deviceId, int file_id) {
        String hexFileResultValue =
                HEXUtils.int2Uint32Hex(100000L);
        String fileResultTlv = HEXUtils.intToHex(127) + HEXUtils.intToHex(
                4) + hexFileResultValue;

        String hexFileId = HEXUtils.intToHex(file_id);
        String fileIdTlv =
                HEXUtils.intToHex(1) + HEXUtils.intToHex(
                        1) + hexFileId;

        String valueStr = fileResultTlv + fileIdTlv;

        DeviceCommand deviceCommand = new DeviceCommand();
        if (CommonUtil.stringIsMac(deviceId)) {
            deviceCommand.setIdentify(deviceId);
        }

        deviceCommand.setServiceID(40);
        deviceCommand.setCommandID(7);
        deviceCommand.setDataContent(HEXUtils.hexToBytes(valueStr));
        deviceCommand.setDataLen(HEXUtils.hexToBytes(valueStr).length);
        TdLogUtil.i("TdCommonFileMgr", "sendResultAck, deviceCommand" + deviceCommand.toString());
        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendDeviceData(deviceCommand);
    }

    /**
     * The device reports a status, which the handler treats as a failure: tag 1 file id and tag
     * 127 status, both defaulting to 0. The stream is closed first, whatever the payload holds.
     */
    public final void handleDeviceStatusReport(DeviceInfo deviceInfo, byte[] message) {
        TdLogUtil.i("TdCommonFileMgr",
                "5.40.8 handleDeviceStatusReport " + HEXUtils.byteToHex(message));
        clearFileBuffer(deviceInfo.getDeviceIdentify());
        String valueHex = HEXUtils.byteToHex(message);
        if (TextUtils.isEmpty(valueHex) || valueHex.length() < 4) {
            TdLogUtil.e("TdCommonFileMgr", "handleDeviceStatusReport data is error");
            return;
        }

        String messageHex = valueHex.substring(4);
        try {
            List<TLV> tlvList = mTlvUtils.builderTlvList(messageHex).getTlvs();
            int file_id;
            int status;
            if (tlvList != null && tlvList.size() > 0) {
                file_id = 0;
                status = 0;
                for (TLV currentTlv : tlvList) {
                    int type = CommonUtil.parseIntByRadix(currentTlv.getTag());
                    String value = currentTlv.getValue();
                    switch (type) {
                        case 1:
                            file_id = CommonUtil.parseIntByRadix(value);
                            TdLogUtil.i("TdCommonFileMgr",
                                    "handleDeviceStatusReport file_id :" + CommonUtil.parseIntByRadix(
                                            value));
                            break;
                        case 127:
                            status = CommonUtil.parseIntByRadix(value);
                            TdLogUtil.i("TdCommonFileMgr",
                                    "handleDeviceStatusReport status :" + CommonUtil.parseIntByRadix(
                                            value));
                            break;
                        default:
                            TdLogUtil.i("TdCommonFileMgr",
                                    "handleDeviceStatusReport default type" + type);
                            break;
                    }
                }
                reportDeviceStatus(deviceInfo.getDeviceIdentify(), file_id, status);
            } else {
                TdLogUtil.e("TdCommonFileMgr", "handleDeviceStatusReport tlvs error");
            }
        } catch (TLVException e) {
            TdLogUtil.e("TdCommonFileMgr", "handleDeviceStatusReport error");
        }
    }

    /**
     * Posts what 300 with the file id in arg1 and the status in arg2. The handler passes the
     * status to onUpgradeFailed and drops the transfer.
     */
    public final void reportDeviceStatus(String deviceId, int file_id, int result) {
        if (mHandler == null) {
            mHandlerThread = new HandlerThread("TdCommonFileMgr");
            mHandlerThread.start();
            mHandler = new CommonTransferHandler(mHandlerThread.getLooper());
        }

        Message deviceMailBox = Message.obtain();
        deviceMailBox.what = 300;
        deviceMailBox.obj = deviceId;
        deviceMailBox.arg1 = file_id;
        deviceMailBox.arg2 = result;
        mHandler.sendMessage(deviceMailBox);
    }

    /**
     * Closes this device's read stream, then sends command 9 carrying only the file id TLV; the
     * device's reply arrives as command 9 in handleCancelReply.
     */
    public final void sendCancelCommand(String deviceId, int file_id) {
        clearFileBuffer(deviceId);
        String hexFileId = HEXUtils.intToHex(file_id);
        String fileIdTlv =
                HEXUtils.intToHex(1) + HEXUtils.intToHex(
                        1) + hexFileId;
        String valueStr = fileIdTlv;
        DeviceCommand deviceCommand = new DeviceCommand();
        if (CommonUtil.stringIsMac(deviceId)) {
            deviceCommand.setIdentify(deviceId);
        }
        deviceCommand.setServiceID(40);
        deviceCommand.setCommandID(9);
        deviceCommand.setDataContent(HEXUtils.hexToBytes(valueStr));
        deviceCommand.setDataLen(HEXUtils.hexToBytes(valueStr).length);
        TdLogUtil.i("TdCommonFileMgr", "sendCancelCommand, deviceCommand" + deviceCommand.toString());
        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendDeviceData(deviceCommand);
    }

    /**
     * Parses the cancel reply: tag 1 file id and tag 127 result, both defaulting to 0. An empty
     * list or a parse error is only logged.
     */
    public final void handleCancelReply(DeviceInfo deviceInfo, byte[] message) {
        TdLogUtil.i("TdCommonFileMgr", "5.40.9 handleCancelReply " + HEXUtils.byteToHex(message));
        String valueHex = HEXUtils.byteToHex(message);
        if (TextUtils.isEmpty(valueHex) || valueHex.length() < 4) {
            TdLogUtil.e("TdCommonFileMgr", "handleCancelReply data is error");
            return;
        }

        String messageHex = valueHex.substring(4);

        try {
            List<TLV> tlvList = mTlvUtils.builderTlvList(messageHex).getTlvs();
            int cancel_file_id;
            int validity_result;
            if (tlvList != null && tlvList.size() > 0) {
                cancel_file_id = 0;
                validity_result = 0;
                for (TLV currentTlv : tlvList) {
                    int type = CommonUtil.parseIntByRadix(currentTlv.getTag());
                    String value = currentTlv.getValue();
                    switch (type) {
                        case 1:
                            cancel_file_id = CommonUtil.parseIntByRadix(value);
                            TdLogUtil.i("TdCommonFileMgr",
                                    "handleCancelReply CANCEL_FILE_ID :" + CommonUtil.parseIntByRadix(
                                            value));
                            break;
                        case 127:
                            validity_result = CommonUtil.parseIntByRadix(value);
                            TdLogUtil.i("TdCommonFileMgr",
                                    "handleCancelReply validity_result :" + CommonUtil.parseIntByRadix(
                                            value));
                            break;
                        default:
                            TdLogUtil.i("TdCommonFileMgr",
                                    "handleCancelReply default type:" + type);
                            break;
                    }
                }
                reportCancelResult(deviceInfo.getDeviceIdentify(), cancel_file_id, validity_result);
            } else {
                TdLogUtil.e("TdCommonFileMgr", "handleCancelReply tlvs error");
            }
        } catch (TLVException e) {
            TdLogUtil.e("TdCommonFileMgr", "handleCancelReply error");
        }
    }

    /**
     * Answers the IBaseCallback that stopTransferFile set; entries without one are ignored. Result
     * 100000 gives onResponse(200000, …), cancels all wait timeouts and drops the transfer. Any
     * other result gives onResponse(1002, …) and keeps it. The file name is passed only when the
     * file id is 1; otherwise the text is empty.
     */
    public final void reportCancelResult(String deviceId, int cancel_file_id, int result) {
        String key = getCacheFileKey(deviceId, cancel_file_id);
        if (mTransferingFileList.get(key) != null
                && (mTransferingFileList.get(key)).getCallback() != null) {
            try {
                if (result == 100000) {
                    if (cancel_file_id == 1) {
                        (mTransferingFileList.get(
                                key).getCallback()).onResponse(
                                200000,
                                String.valueOf((mTransferingFileList.get(
                                        key)).getFileName()));
                    } else {
                        (mTransferingFileList.get(
                                key).getCallback()).onResponse(
                                200000, "");
                    }
                    TdLogUtil.i("TdCommonFileMgr", "handleCancelReply success");
                    removeTimeOut();
                    handleFailed(deviceId, mTransferingFileList.get(key));
                } else {
                    if (cancel_file_id == 1) {
                        (mTransferingFileList.get(
                                key).getCallback()).onResponse(
                                1002,
                                String.valueOf((mTransferingFileList.get(
                                        key)).getFileName()));
                    } else {
                        (mTransferingFileList.get(
                                key).getCallback()).onResponse(
                                1002, "");
                    }
                    TdLogUtil.w("TdCommonFileMgr", "handleCancelReply failed");
                }
            } catch (RemoteException e) {
                TdLogUtil.e("TdCommonFileMgr", "handleCancelReply RemoteException");
            }
        }
    }

    /**
     * Before hashing, the transfer must be known, its path must be non-empty and that path must
     * exist on disk. Otherwise the failure reply is sent.
     */
    public final void sendFileHashToDevice(String deviceId, int fileId, int check_mode) {
        String key = getCacheFileKey(deviceId, fileId);
        TdLogUtil.i("TdCommonFileMgr",
                "enter sendFileHashToDevice fileId\uff1a" + key + "check_mode : " + check_mode);
        if (!mTransferingFileList.containsKey(key) || (TextUtils.isEmpty(
                (mTransferingFileList.get(key)).getFilePath()))) {
            TdLogUtil.e("TdCommonFileMgr", "sendFileHashToDevice,mFileInfoList have not or filePath isEmpty");
            sendFileHashFailed(deviceId, fileId);
            return;
        }
        File file = new File((mTransferingFileList.get(key)).getFilePath());
        if (!file.exists()) {
            TdLogUtil.w("TdCommonFileMgr", "sendFileHashToDevice,file is not exist");
            sendFileHashFailed(deviceId, fileId);
            return;
        }
        handleShare(deviceId, fileId, check_mode);
    }

    /**
     * Check mode 3 hashes with SHA-256 through the stream helper and mode 1 with a CRC from the
     * path. Any other mode yields "" and so a failure reply. null and "" from the hash helpers
     * both count as failure.
     */
    public final void handleShare(String deviceId, int fileId, int checkMode) {
        String hashResult;
        String key = getCacheFileKey(deviceId, fileId);
        if (checkMode == 3) {
            hashResult = sha256File(deviceId, mTransferingFileList.get(key));
        } else if (checkMode == 1) {
            hashResult = crc32File(mTransferingFileList.get(key));
        } else {
            hashResult = "";
        }

        if (!TextUtils.isEmpty(hashResult)) {
            TdLogUtil.i("TdCommonFileMgr", "sendFileHashToDevice,get hash success");
            sendFileHashResult(deviceId, fileId, hashResult);
        } else {
            TdLogUtil.e("TdCommonFileMgr", "sendFileHashToDevice,get hash failed", fileId, checkMode);
            sendFileHashFailed(deviceId, fileId);
        }
    }

    /**
     * Reads and sends one requested chunk. The first request, or one whose offset equals the last
     * one for this device, is a resend: the stream is closed so the read reopens the file and
     * skips to the offset. If the read yields nothing for a positive length, no frames are sent
     * and only the wait timeout is armed.
     */
    public final void sendDataToDevice(String deviceId, int fileId, int offset, int length, List bitmap) {
        String key = getCacheFileKey(deviceId, fileId);
        TdLogUtil.i("TdCommonFileMgr",
                " Enter sendDataToDevice fileId: " + key + ", offset: " + offset
                        + ", length: " + length + ", bitmap.size :" + bitmap.size());
        if (!mTransferingFileList.containsKey(key)) {
            TdLogUtil.w("TdCommonFileMgr", "sendDataToDevice, found no fileId");
            return;
        }

        boolean resend;
        // Example: offsets 0 and then 4096 are a normal sequence, while a second request for 4096
        // marks a resend.
        if (mLastOffsetList.get(deviceId) != null
                && (int) mLastOffsetList.get(deviceId) != offset) {
            resend = false;
        } else {
            TdLogUtil.i("device request resend data");
            resend = true;
            clearFileBuffer(deviceId);
        }
        // Recorded before the read, so even a failed read counts in the next resend comparison.
        mLastOffsetList.put(deviceId, offset);
        byte[] data =
                getToSendFileData(deviceId, mTransferingFileList.get(key), fileId, offset, length);
        if (data.length == 0 && length > 0) {
            TdLogUtil.w("TdCommonFileMgr", "sendDataToDevice, read file data failed");
            clearFileBuffer(deviceId);
            FileTransferParameter parameter = mFileTypeTransferInfos.get(key);
            startWait(deviceId, fileId, parameter != null ? parameter.getAppWaitTime() : 0);
            return;
        }
        groupDataToDevice(deviceId, fileId, offset, length, data, resend, bitmap);
    }

    /**
     * Command 5 carries TLV 1 file id, 2 offset, 3 length and 5 the SHA-256 of the whole chunk. It
     * goes on the same queue as the frames, so it is sent before them.
     */
    public final void sendSubFrameCheck(String deviceId, int fileId, int offset, int length,
            byte[] data) {
        DeviceCommand deviceCommand = new DeviceCommand();
        if (CommonUtil.stringIsMac(deviceId)) {
            deviceCommand.setIdentify(deviceId);
        }
        deviceCommand.setServiceID(40);
        deviceCommand.setCommandID(5);
        String tlvFileID = HEXUtils.buildTlvHex(1,
                HEXUtils.intToHex(fileId));
        String tvlOffset = HEXUtils.buildTlvHex(2,
                HEXUtils.int2Uint32Hex(offset));
        String tvlLength = HEXUtils.buildTlvHex(3,
                HEXUtils.int2Uint32Hex(length));
        String subFrameCheck = HEXUtils.buildTlvHex(5,
                generateSubFrameCheck(data));

        StringBuilder tlvBuilder = new StringBuilder(16);
        tlvBuilder.append(tlvFileID).append(tvlOffset).append(tvlLength).append(subFrameCheck);
        byte[] decodeDate = HEXUtils.hexToBytes(tlvBuilder.toString());
        deviceCommand.setDataContent(decodeDate);
        deviceCommand.setDataLen(decodeDate.length);
        synchronized (COMMAND_LOCK) {
            mDeviceCommandList.add(deviceCommand);
        }
        startCommandHandler();
    }

    /**
     * Hex SHA-256 of the whole array, or null when the algorithm is unavailable.
     */
    public final String generateSubFrameCheck(byte[] data) {
        TdLogUtil.i("TdCommonFileMgr", "generateSubFrameCheck " + data.length);
        MessageDigest msgDigest;
        try {
            msgDigest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException ex) {
            TdLogUtil.e("TdCommonFileMgr", "NoSuchAlgorithmException");
            return null;
        }

        msgDigest.update(data, 0, data.length);
        String encodeStr = HEXUtils.byteToHex(msgDigest.digest());
        TdLogUtil.i("TdCommonFileMgr", "generateSubFrameCheck", encodeStr);
        return encodeStr;
    }

    /**
     * Splits a chunk into frames of the negotiated unit size and queues each as command 6. First
     * it reports progress at the chunk's start offset and, if enabled, queues a sub-frame check.
     * Without consult parameters nothing is sent and no timeout is armed. On a resend, only frames
     * whose bitmap entry is 0 or that lie past the bitmap's end are queued. Offsets and frame
     * numbers still advance for skipped frames. It ends by arming the wait timeout.
     */
    public final void groupDataToDevice(String deviceId, int fileId, int offset, int length, byte[] data,
            boolean resend, List bitmap) {
        reportProgressForUi(deviceId, fileId, offset);
        FileTransferParameter fileTransferParameter = mFileTypeTransferInfos.get(
                getCacheFileKey(deviceId, fileId));
        if (fileTransferParameter == null) {
            TdLogUtil.w("TdCommonFileMgr",
                    "fileTransferParameter is null," + "fileId is:" + fileId);
            return;
        }

        if (fileTransferParameter.isSupportSubFrameCheck()) {
            sendSubFrameCheck(deviceId, fileId, offset, length, data);
            try {
                // The 50 ms pause runs on the caller's thread, after the check command is queued
                // and before any frame is queued.
                Thread.sleep(50L);
            } catch (Exception e) {
                // the pause before sending the frames is best effort
            }
        }

        int frameLength = fileTransferParameter.getTransferUnitSize();
        int sumOffset = 0;
        int tempLength = 0;
        int tempNum = 0;
        int file_number = 0;
        int sendLength = 0;
        TdLogUtil.i("TdCommonFileMgr",
                "sendDataToDevice frameLength: " + frameLength, "total length\uff1a" + length);
        boolean needEncrypt = !fileTransferParameter.isTransferNotEncrypt();
        // Example: length 1000 with frame size 300 gives 4 frames of 300, 300, 300 and 100 bytes,
        // at offset, offset+300, offset+600 and offset+900.
        int fileArray = getFileNumber(length, frameLength);
        TdLogUtil.i("TdCommonFileMgr",
                "sendDataToDevice, isNeedEncrypt: " + needEncrypt, "total psn" + fileArray);
        while (tempNum < fileArray) {
            sendLength = getSendLength(length, frameLength, tempLength);
            byte[] binData = getSendBytes(sumOffset, sendLength, data);
            // Frame numbers run from 0 to 255 and then wrap, so the 257th frame of a chunk is
            // numbered 0 again.
            if (file_number > 255) {
                file_number = 0;
            }

            if (!resend) {
                transferData(deviceId, fileId, file_number, offset, binData, needEncrypt);
                StringBuilder builder = new StringBuilder(16);
                builder.append(" transferData psn = ").append(file_number);
                builder.append(" length = ").append(sendLength);
                builder.append(" ota_offset = ").append(offset);
                TdLogUtil.i("TdCommonFileMgr", builder.toString());
            } else if (resend && (tempNum >= bitmap.size()
                    || (int) bitmap.get(tempNum) == 0)) {
                transferData(deviceId, fileId, file_number, offset, binData, needEncrypt);
                StringBuilder builder = new StringBuilder(16);
                builder.append(" transferData resend psn = ").append(file_number);
                builder.append(" length = ").append(sendLength);
                builder.append(" ota_offset = ").append(offset);
                TdLogUtil.i("TdCommonFileMgr", builder.toString());
            }

            tempLength += sendLength;
            offset += sendLength;
            sumOffset += sendLength;
            file_number++;
            tempNum++;
        }
        // The parameters are read again here, so a consult that replaced them, or a handleFailed
        // that removed them, during sending changes or removes the timeout.
        int mWaitTimeout;
        FileTransferParameter fileTransferParameterNew = mFileTypeTransferInfos.get(
                getCacheFileKey(deviceId, fileId));
        if (fileTransferParameterNew != null) {
            mWaitTimeout = fileTransferParameterNew.getAppWaitTime();
        } else {
            mWaitTimeout = 0;
        }
        TdLogUtil.i("TdCommonFileMgr", "sendDataToDevice, mWaitTimeout: " + mWaitTimeout);
        startWait(deviceId, fileId, mWaitTimeout);
    }

    /**
     * Ceiling division: 1000 and 300 give 4, and 900 and 300 give 3. frameLength must be positive,
     * because 0 throws ArithmeticException.
     */
    public final int getFileNumber(int length, int frameLength) {
        int fileArray;
        if (length % frameLength == 0) {
            fileArray = length / frameLength;
        } else {
            fileArray = length / frameLength + 1;
        }
        TdLogUtil.i("TdCommonFileMgr", "sendDataToDevice, file_array = " + fileArray);
        return fileArray;
    }

    /**
     * Copies sendLength bytes starting at sumOffset. If that range runs past the end of data,
     * System.arraycopy throws before copying anything, and the logged result is an all-zero buffer
     * of sendLength bytes.
     */
    public final byte[] getSendBytes(int sumOffset, int sendLength, byte[] data) {
        byte[] binData = new byte[sendLength];
        try {
            System.arraycopy(data, sumOffset, binData, 0, binData.length);
        } catch (ArrayIndexOutOfBoundsException e) {
            TdLogUtil.e("TdCommonFileMgr", "ArrayIndexOutOfBoundsException = " + e.getMessage());
        }
        return binData;
    }

    /**
     * Returns a full frame while at least one frame's worth of bytes remains, otherwise the
     * remainder: length 1000, frame 300 and tempLength 900 give 1000 % 300 = 100. With an exact
     * multiple such as 900, the last frame is still 300, because 300 / 300 is 1.
     */
    public final int getSendLength(int length, int frameLength, int tempLength) {
        int sendLength;
        if ((length - tempLength) / frameLength == 0) {
            sendLength = length % frameLength;
        } else {
            sendLength = frameLength;
        }
        return sendLength;
    }

    /**
     * Reports the chunk's start offset as a percentage of the file size. The long arithmetic keeps
     * offset times 100 from overflowing: offset 30,000,000 gives 3,000,000,000 before the
     * division. For example, 2,500 of 10,000 bytes reports 25. A zero size or a missing callback
     * reports nothing.
     */
    public final void reportProgressForUi(String deviceId, int fileId, int offset) {
        String key = getCacheFileKey(deviceId, fileId);
        if (mTransferingFileList.get(key) != null
                && (mTransferingFileList.get(key)).getFileCallBack() != null) {
            int fileSize = (mTransferingFileList.get(key)).getFileSize();
            if (fileSize == 0) {
                return;
            }
            long progressLong = offset * 100L / fileSize;
            if (progressLong < Integer.MIN_VALUE || progressLong > Integer.MAX_VALUE) {
                TdLogUtil.i("TdCommonFileMgr", "progressLong is not Integer.");
                return;
            }
            int progress = (int) progressLong;
            TdLogUtil.i("TdCommonFileMgr",
                    "fileSize :" + fileSize + " ; offset :" + offset + " ; progress :" + progress);
            try {
                (mTransferingFileList.get(key)).getFileCallBack()
                        .onFileTransferState(deviceId, progress);
            } catch (RemoteException ex) {
                TdLogUtil.e("TdCommonFileMgr", "RemoteException");
            }
        }
    }

    /**
     * Arms the per-transfer timeout (what 100) after mWaitTimeout seconds, so 5 gives 5000 ms;
     * when it fires, the handler fails the transfer with 141000. A value of 0 arms nothing, so a
     * transfer without a wait time never times out.
     */
    public final void startWait(String deviceId, int fileId, int mWaitTimeout) {
        if (mHandler == null) {
            mHandlerThread = new HandlerThread("TdCommonFileMgr");
            mHandlerThread.start();
            mHandler = new CommonTransferHandler(mHandlerThread.getLooper());
        }

        if (mWaitTimeout != 0) {
            Message deviceMailBox = Message.obtain();
            deviceMailBox.what = 100;
            deviceMailBox.arg1 = fileId;
            deviceMailBox.obj = deviceId;
            mHandler.sendMessageDelayed(deviceMailBox, mWaitTimeout * 1000);
        }
    }

    /**
     * Returns length bytes starting at offset in the transfer's file. The device's stream is
     * reused when it already belongs to fileId and continues where the last read stopped.
     * Otherwise the old stream is closed, the file reopened and skip(offset) positions it. Null
     * info, lengths above 10485760 bytes, paths containing "../", open failures and IO errors all
     * give an empty array. The buffer is filled by a single read call and returned at full length.
     */
    public final byte[] getToSendFileData(String deviceId, CommonFileInfo commonFileInfo, int fileId,
            int offset, int length) {
        if (commonFileInfo == null) {
            TdLogUtil.w("TdCommonFileMgr", "getFileByPath info is null.");
            return new byte[0];
        }

        if (length > 10485760) {
            TdLogUtil.w("TdCommonFileMgr", "getFileByPath length is illegal.");
            return new byte[0];
        }

        String filePath = commonFileInfo.getFilePath();
        long uriId = commonFileInfo.getUriId();
        int skipFlag = 1;
        boolean isPathLegal = checkFilepath(filePath);
        if (!isPathLegal) {
            return new byte[0];
        }

        // Reusing the stream assumes the device asks for chunks in order; sendDataToDevice forces
        // a reopen when an offset repeats.
        if (mCurrentFileIdList.get(deviceId) != null
                && (int) mCurrentFileIdList.get(deviceId) == fileId
                && mCurrentFileInputStreamList.get(deviceId) != null) {
            skipFlag = 0;
        } else {
            TdLogUtil.w("TdCommonFileMgr", "getFileByPath fileId is not same or stream is null.");
            clearFileBuffer(deviceId);
            mCurrentFileIdList.put(deviceId, fileId);
            FileInputStream inputStream = getFileInputStreamByUriId(deviceId, filePath, uriId);
            if (inputStream != null) {
                mCurrentFileInputStreamList.put(deviceId, inputStream);
            }
        }

        if (mCurrentFileInputStreamList != null
                && mCurrentFileInputStreamList.get(deviceId) != null) {
            byte[] rbuff = new byte[length];
            long skipResult = 0;
            try {
                if (skipFlag != 0) {
                    TdLogUtil.i("TdCommonFileMgr", "getFileByPath set read position.");
                    FileInputStream fileInputStream =
                            mCurrentFileInputStreamList.get(deviceId);
                    skipResult = fileInputStream.skip(offset);
                }
                FileInputStream fileInputStream =
                        mCurrentFileInputStreamList.get(deviceId);
                int readFileSize = fileInputStream.read(rbuff);
                TdLogUtil.i("TdCommonFileMgr", "getFileByPath readFileSize: " + readFileSize);
            } catch (IOException e) {
                TdLogUtil.e("TdCommonFileMgr", "getFileByPath IOException.");
                return new byte[0];
            }
            if (skipResult == -1) {
                TdLogUtil.w("TdCommonFileMgr", "getFileByPath set read position occur error.");
                return new byte[0];
            }
            return rbuff;
        } else {
            TdLogUtil.w("TdCommonFileMgr", "getFileByPath error.");
            IoUtils.closeQuietly((Closeable) mParcelFdList.get(deviceId));
            return new byte[0];
        }
    }

    /**
     * Rejects only the literal "../"; a null path passes.
     */
    public final boolean checkFilepath(String filePath) {
        if (filePath != null && filePath.indexOf("../") >= 0) {
            return false;
        }
        return true;
    }

    /**
     * Compares canonical paths with a trailing separator added to the base. So "base/../x"
     * resolves outside and fails, and a sibling such as "baseOther" is not accepted by prefix. An
     * IO error counts as outside.
     */
    private static boolean isInsideDirectory(String baseDir, String filePath) {
        try {
            String basePath = new File(baseDir).getCanonicalPath() + File.separator;
            return new File(filePath).getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            TdLogUtil.e("TdCommonFileMgr", "isInsideDirectory IOException");
            return false;
        }
    }

    /**
     * Takes the size as available() on a freshly opened stream, then closes the stream and any
     * descriptor. Null, a missing file or an open failure gives 0, which startTransfer reports as
     * an empty file.
     */
    public final int getFileSize(String deviceId, File fileTemp, long uriId) {
        if (fileTemp == null) {
            return 0;
        }
        int fileSize = 0;
        if (fileTemp.exists()) {
            FileInputStream fileInputStream =
                    getFileInputStreamByUriId(deviceId, fileTemp.getPath(), uriId);
            if (fileInputStream == null) {
                TdLogUtil.e("TdCommonFileMgr", "getFileSize error.");
                IoUtils.closeQuietly((Closeable) mParcelFdList.get(deviceId));
                return 0;
            }
            try {
                fileSize = fileInputStream.available();
            } catch (IOException e) {
                TdLogUtil.e("TdCommonFileMgr", "IOException " + e.getMessage());
            } finally {
                IoUtils.closeQuietly(fileInputStream);
                IoUtils.closeQuietly((Closeable) mParcelFdList.get(deviceId));
            }
        }
        return fileSize;
    }

    /**
     * Builds the uppercase "deviceId:fileId": "aa:bb:cc:dd:ee:ff" with 7 gives
     * "AA:BB:CC:DD:EE:FF:7". Uppercasing makes lookups ignore the device id's case, and
     * reportFailedForDisconnect relies on the device id being the prefix.
     */
    public final String getCacheFileKey(String deviceId, int fileId) {
        StringBuilder sb = new StringBuilder();
        sb.append(deviceId).append(":").append(fileId);
        String key = sb.toString().toUpperCase();
        sb.setLength(0);
        return key;
    }

    /**
     * Common cleanup after failure, success or cancellation. It removes the first cached offer
     * with the same name, case-insensitive device and type, then the transfer and its consult
     * parameters under deviceId:fileId. The key is built from the deviceId argument, not the
     * device id stored in fileInfo.
     */
    public final void handleFailed(String deviceId, CommonFileInfo fileInfo) {
        if (fileInfo == null) {
            TdLogUtil.w("TdCommonFileMgr", "handleFailed error, fileInfo is null");
            return;
        }

        for (int i = 0; i < mCacheFileList.size(); i++) {
            CommonFileInfo curCommonFileInfo = mCacheFileList.get(i);
            TdLogUtil.i("TdCommonFileMgr",
                    "handleFailed has cache file name:" + curCommonFileInfo.getFileName());
            TdLogUtil.i("TdCommonFileMgr",
                    "handleFailed has cache file type:" + curCommonFileInfo.getFileType());
            if (TextUtils.equals(curCommonFileInfo.getFileName(), fileInfo.getFileName())
                    && curCommonFileInfo.getDeviceId()
                    .equalsIgnoreCase(fileInfo.getDeviceId())
                    && curCommonFileInfo.getFileType() == fileInfo.getFileType()) {
                TdLogUtil.i("TdCommonFileMgr",
                        "delete commonFileInfo.name:" + curCommonFileInfo.getFileName());
                mCacheFileList.remove(curCommonFileInfo);
                break;
            }
        }

        String key = getCacheFileKey(deviceId, fileInfo.getFileId());
        if (mTransferingFileList.get(key) != null) {
            TdLogUtil.i("TdCommonFileMgr", "handleFailed has fileInfo file id:" + fileInfo.getFileId());
            mTransferingFileList.remove(key);
        }

        if (mFileTypeTransferInfos.get(key) != null) {
            TdLogUtil.i("TdCommonFileMgr", "handleFailed has fileInfo file id:" + fileInfo.getFileId());
            mFileTypeTransferInfos.remove(key);
        }
    }

    /**
     * Hex SHA-256 of the whole file, read in 1 KB blocks; an empty file gives the digest of no
     * input. Returns null for missing info or a file that cannot be opened, and "" on algorithm or
     * IO errors. Once the stream is open, it and any descriptor are closed in the finally block.
     */
    public final String sha256File(String deviceId, CommonFileInfo commonFileInfo) {
        if (commonFileInfo == null) {
            TdLogUtil.w("TdCommonFileMgr", "CommonFileInfo is null.");
            return null;
        }

        FileInputStream fileTemp = getFileInputStreamByUriId(deviceId, commonFileInfo.getFilePath(),
                commonFileInfo.getUriId());
        if (fileTemp == null) {
            TdLogUtil.w("TdCommonFileMgr", "sha256File error.");
            IoUtils.closeQuietly((Closeable) mParcelFdList.get(deviceId));
            return null;
        }

        int sizeTemp;
        try {
            MessageDigest msgDigest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[1024];
            sizeTemp = fileTemp.read(buffer);
            if (sizeTemp != -1) {
                msgDigest.update(buffer, 0, sizeTemp);
                while ((sizeTemp = fileTemp.read(buffer)) != -1) {
                    msgDigest.update(buffer, 0, sizeTemp);
                }
            } else {
                msgDigest.update(buffer, 0, 0);
            }
            return HEXUtils.byteToHex(msgDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            TdLogUtil.e("TdCommonFileMgr", "MessageDigest not support");
            return "";
        } catch (IOException e) {
            TdLogUtil.e("TdCommonFileMgr", "calc IOException: " + e.getMessage());
            return "";
        } finally {
            closeStream(fileTemp);
            IoUtils.closeQuietly((Closeable) mParcelFdList.get(deviceId));
        }
    }

    /**
     * CRC of the file at its path, computed by FileUtil. commonFileInfo must be non-null, and the
     * uri id is not used.
     */
    public final String crc32File(CommonFileInfo commonFileInfo) {
        return FileUtil.getFileCRC(commonFileInfo.getFilePath());
    }

    /**
     * With uriId -1, opens filePath after CommonUtil.filterFilePath and returns null when the
     * filter leaves nothing. Any other id opens that MediaStore audio entry read-only and keeps
     * the descriptor in mParcelFdList under the device, so callers can close it with the stream. A
     * missing file gives null.
     */
    public final FileInputStream getFileInputStreamByUriId(String deviceId, String filePath,
            long uriId) {
        FileInputStream fileInputStream = null;
        try {
            if (uriId == -1) {
                String securityPath = CommonUtil.filterFilePath(filePath);
                if (TextUtils.isEmpty(securityPath)) {
                    TdLogUtil.w("TdCommonFileMgr", "getFileInputStreamByUriId securityPath is empty.");
                    return fileInputStream;
                }
                fileInputStream = new FileInputStream(securityPath);
            } else {
                Uri uri = ContentUris.withAppendedId(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, uriId);
                mParcelFdList.put(deviceId,
                        mContext.getContentResolver().openFileDescriptor(uri, "r"));
                if (mParcelFdList != null) {
                    fileInputStream = new FileInputStream(
                            mParcelFdList.get(deviceId).getFileDescriptor());
                }
            }
        } catch (FileNotFoundException e) {
            TdLogUtil.e("TdCommonFileMgr", "FileNotFoundException: " + e.getMessage());
        }
        return fileInputStream;
    }

    /**
     * Closes the stream when it is non-null, logging an IOException instead of throwing it.
     */
    public final void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                TdLogUtil.e("TdCommonFileMgr", "close stream IoException" + e.getMessage());
            }
        }
    }

    /**
     * Scans the whole cache without stopping at a match, using the same name, device and type rule
     * as startTransfer and handleFailed.
     */
    private boolean isCacheListContains(CommonFileInfo commonFileInfo) {
        boolean result = false;
        for (CommonFileInfo curCommonFileInfo : mCacheFileList) {
            if (TextUtils.equals(commonFileInfo.getFileName(), curCommonFileInfo.getFileName())
                    && TextUtils.equals(commonFileInfo.getDeviceId().toUpperCase(),
                    curCommonFileInfo.getDeviceId().toUpperCase())
                    && commonFileInfo.getFileType() == curCommonFileInfo.getFileType()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Drains the whole queue under the lock, then sends outside it, so producers are not blocked
     * during device I/O; queue order is kept.
     */
    public final void startSendCommand() {
        List<DeviceCommand> deviceCommands = new ArrayList<>(16);
        synchronized (COMMAND_LOCK) {
            DeviceCommand deviceCommand = mDeviceCommandList.poll();
            while (deviceCommand != null) {
                deviceCommands.add(deviceCommand);
                deviceCommand = mDeviceCommandList.poll();
            }
        }

        for (DeviceCommand deviceCommand : deviceCommands) {
            TdDeviceMgr.getInstance(BaseApplication.getContext()).sendDeviceData(deviceCommand);
        }
    }

    /**
     * Passes result to the transfer's onUpgradeFailed callback, if there is one. It does not
     * remove the transfer; callers do that through handleFailed.
     */
    public final void reportFailedForUi(String deviceId, int fileId, int result) {
        try {
            String key = getCacheFileKey(deviceId, fileId);
            if (mTransferingFileList.get(key) != null
                    && (mTransferingFileList.get(key)).getFileCallBack() != null) {
                (mTransferingFileList.get(key)).getFileCallBack()
                        .onUpgradeFailed(deviceId, result, "");
                TdLogUtil.i("TdCommonFileMgr",
                        "reportFailedForUi fileId :" + fileId + "errorCode : " + result);
            }
        } catch (RemoteException e) {
            TdLogUtil.e("TdCommonFileMgr", "reportFailedForUi RemoteException");
        }
    }

    /**
     * Runs on mHandlerThread's looper, so timeouts, results, status reports and command flushes
     * all run one after another on that thread.
     */
    public class CommonTransferHandler extends Handler {
        public CommonTransferHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int result;
            switch (msg.what) {
                // Status report: arg1 carries the file id and arg2 the status, which becomes the
                // failure code. An unknown id makes handleFailed only log.
                case 300:
                    TdLogUtil.i("TdCommonFileMgr", "handleMessage device report error!");
                    int errorCode = msg.arg1;
                    result = msg.arg2;
                    TdLogUtil.i("TdCommonFileMgr",
                            "fileId :" + errorCode + "; result :" + result);
                    String deviceId21 = String.valueOf(msg.obj);
                    reportFailedForUi(deviceId21, errorCode, result);
                    handleFailed(deviceId21,
                            mTransferingFileList.get(getCacheFileKey(deviceId21, errorCode)));
                    break;
                // Wait timeout: fails the transfer with 141000 and drops it. Any device activity
                // runs removeTimeOut first, so only timeouts that were not cancelled reach this
                // case.
                case 100:
                    TdLogUtil.i("TdCommonFileMgr", "handleMessage wait timeout!");
                    int fileId = msg.arg1;
                    TdLogUtil.i("TdCommonFileMgr", "wait timeout! fileId:" + fileId);
                    String deviceId = String.valueOf(msg.obj);
                    reportFailedForUi(deviceId, fileId, 141000);
                    handleFailed(deviceId,
                            mTransferingFileList.get(getCacheFileKey(deviceId, fileId)));
                    break;
                // Result: always sent the ack first, even when no transfer or callback is known.
                // Result 1 is preceded by a final progress of 100. Then onFileRespond receives the
                // raw result, all timeouts are cancelled and the transfer is dropped.
                case 200:
                    TdLogUtil.i("TdCommonFileMgr", "handleMessage receive result!");
                    int fileId12 = msg.arg1;
                    result = msg.arg2;
                    String deviceId2 = String.valueOf(msg.obj);
                    TdLogUtil.i("TdCommonFileMgr",
                            "fileId :" + fileId12 + "; result :" + result + "; deviceId2 :" + deviceId2);
                    sendResultAck(deviceId2, fileId12);
                    try {
                        String key = getCacheFileKey(deviceId2, fileId12);
                        if (mTransferingFileList.get(key) != null
                                && (mTransferingFileList.get(key)).getFileCallBack() != null) {
                            if (result == 1) {
                                (mTransferingFileList.get(
                                        key)).getFileCallBack()
                                        .onFileTransferState(deviceId2, 100);
                            }
                            (mTransferingFileList.get(
                                    key)).getFileCallBack()
                                    .onFileRespond(deviceId2, result);
                            TdLogUtil.i("TdCommonFileMgr",
                                    "handleMessage receive result! onFileRespond");
                            removeTimeOut();
                            handleFailed(deviceId2, mTransferingFileList.get(key));
                        }
                    } catch (RemoteException e) {
                        TdLogUtil.e("TdCommonFileMgr",
                                "handleMessage receive result! RemoteException");
                    }
                    break;
                // Flush: sends whatever transferData and sendSubFrameCheck have queued.
                case 400:
                    startSendCommand();
                    break;
                default:
                    TdLogUtil.i("TdCommonFileMgr",
                            "handleMessage default msg.what:" + msg.what);
                    break;
            }
        }
    }
}
