/*
 * Sends one file at a time from a caller to a device, answering that caller through a single
 * callback cached per device. A fileType 7 file is read as a JSON array and split into cached
 * piece files of 25 entries each. The device is sent the piece count in a P2P command. When its
 * reply comes in through onDataReceived with code 207, the pieces go out one by one, and each
 * successful respond advances mCurrentSendIndex. Any other type is sent whole in one transfer.
 * Progress, retries and the final result all pass through onResponseOutCallback, which also resets
 * the shared fields unless the report is a progress update.
 */
package com.altania.tdcommonfilemgr;

import android.text.TextUtils;

import com.altania.tdbtsdk.btcommon.CommandPackage;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.datatypes.TLV;
import com.altania.tdcommonmodel.datatypes.TLVFather;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tdcommonmodel.utils.FileUtil;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceCommand;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.IOTAResultAIDLCallback;
import com.altania.wear.IBaseCommonCallback;
import com.altania.wear.TdCallbackKey;
import com.altania.wear.utils.TdCallbackUtil;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaiZhiWuFileSendManager {
    public volatile static CaiZhiWuFileSendManager sInstance;
    public String mSendFileName;
    public String mSendFilePath;

    public long mSendFileSize = 0;
    public String mSendFileDesc;
    public int mSendingProgress = 0;

    public long mSendedLength = 0;
    public int mRetryTimes = 0;

    /**
     * Fallback cache directory, built by hand, used only when the external cache dir is
     * unavailable.
     */
    public static final String CACHE_PATH = File.separator + "storage" + File.separator + "emulated"
            + File.separator + 0 + File.separator + "Android" + File.separator + "data" + File.separator
            + BaseApplication.getContext().getPackageName() + File.separator + "cache";
    public static final String BATH_PATH =
            BaseApplication.getContext().getExternalCacheDir() != null ?
                    BaseApplication.getContext().getExternalCacheDir().getAbsolutePath() : CACHE_PATH;

    /**
     * Directory for the split piece files; it ends with a separator so a file name can be appended
     * directly.
     */
    public static final String NEW_SAVE_PATH = BATH_PATH + File.separator + "wearable" + File.separator
            + "tempSendFile" + File.separator;

    public int mCurrentSendIndex = 0;
    public volatile boolean mIsInSending = false;
    /**
     * Absolute paths of the piece files for the current split transfer, in send order; it is empty
     * for an unsplit send.
     */
    public CopyOnWriteArrayList mSplitFileList = new CopyOnWriteArrayList<String>();

    /**
     * Passed to TdCommonFileMgr for every transfer started here, so piece and whole-file sends
     * share these handlers and the fields they read.
     */
    public IOTAResultAIDLCallback mFileCallback = new IOTAResultAIDLCallback.Stub() {
        // Last total percent forwarded, so an unchanged value is only logged at debug level and
        // not sent to the caller again.
        private int lastProgress = -1;

        @Override
        public void onFileRespond(String deviceIdentify, int result) {
            TdLogUtil.w("CaiZhiWuFileSendManager", "sendFile Respond", result, mCurrentSendIndex);
            // For an unsplit send the list is empty, so a result of 1 reaches the success branch
            // of checkNeedSendNextFile straight away, while a retry finds no piece and reports
            // failure.
            if (result == 1) {
                checkNeedSendNextFile(deviceIdentify);
            } else {
                tryResendFile(deviceIdentify, mCurrentSendIndex);
            }
        }

        @Override
        public void onFileTransferState(String deviceIdentify, int currentPersents) {
            int totalPercents = getTotalPercent(deviceIdentify, currentPersents, mCurrentSendIndex);
            if (lastProgress != totalPercents) {
                TdLogUtil.i("CaiZhiWuFileSendManager", "sendFile " + mCurrentSendIndex + " percentage =",
                        currentPersents);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("item", "CZWSendFile");
                    jsonObject.put("progress", totalPercents);
                } catch (Exception e) {
                    TdLogUtil.e("CaiZhiWuFileSendManager", "sendFile onProgress back err", e.getMessage());
                }
                // Code 300000 marks a progress report, which onResponseOutCallback delivers
                // without finishing or resetting the transfer.
                onResponseOutCallback(deviceIdentify, 300000, jsonObject.toString());
            } else {
                TdLogUtil.d("CaiZhiWuFileSendManager", "sendFile " + mCurrentSendIndex + " percentage =",
                        currentPersents);
            }
            lastProgress = totalPercents;
        }

        @Override
        public void onUpgradeFailed(String deviceIdentify, int code, String msg) {
            TdLogUtil.w("CaiZhiWuFileSendManager", "sendFile failed", code, msg, mCurrentSendIndex);
            // The same index is started again while the retry count allows it.
            boolean result = tryResendFile(deviceIdentify, mCurrentSendIndex);
            if (!result) {
                onResponseOutCallback(deviceIdentify, code, msg);
            }
        }
    };

    /**
     * Folds one piece's percent into a percent for the whole split transfer, and falls back to the
     * piece's own percent when nothing was split.
     */
    public final int getTotalPercent(String deviceIdentify, int currentPersents, int currentSendIndex) {
        if (mSplitFileList != null && !mSplitFileList.isEmpty()) {
            int totalCount = mSplitFileList.size();
            // Example: 4 pieces, index 1 at 50% gives (100 + 50) / 400 * 100 = 37.5, which rounds
            // up to 38.
            double percentage = ((double) (currentSendIndex * 100 + currentPersents)) / (totalCount * 100) * 100;
            int totalPercent = (int) (Math.min(100, Math.ceil(percentage)));
            TdLogUtil.d("CaiZhiWuFileSendManager", "getTotalPercent", percentage);
            return totalPercent;
        } else {
            return currentPersents;
        }
    }

    public static final Object SINGLE_LOCK = new Object();

    /**
     * Lazily creates the single instance under SINGLE_LOCK, so concurrent first calls share one
     * object.
     */
    public static CaiZhiWuFileSendManager getInstance() {
        synchronized (SINGLE_LOCK) {
            if (sInstance == null) {
                sInstance = new CaiZhiWuFileSendManager();
            }
            return sInstance;
        }
    }

    /**
     * Starts the transfer of the piece at index as type 7, named like "2_td_czw_file.txt", and
     * records the index only after starting it. An index past the end clears mIsInSending and
     * returns false.
     */
    public final boolean startSendFileOneByOne(String mac, int index) {
        if (mSplitFileList != null && index < mSplitFileList.size()) {
            TdCommonFileMgr.getInstance().startTransfer(mac, (String) mSplitFileList.get(index),
                    getFileName("td_czw_file.txt", index), 7, mSendFileDesc,
                    "td.third.docadvice", "UniteDeviceManagement",
                    "td.device.docadvice", "SystemApp",
                    mFileCallback);
            mCurrentSendIndex = index;
            return true;
        } else {
            mIsInSending = false;
            TdLogUtil.w("CaiZhiWuFileSendManager", "startSendFileOneByOne is end ", index);
            return false;
        }
    }

    /**
     * Example: getFileName("list.json", 25) returns "25_list.json".
     */
    public final String getFileName(String fileName, int index) {
        return index + "_" + fileName;
    }

    public final boolean tryResendFile(String deviceIdentify, int sendIndex) {
        // The count is checked first, so no send starts once three retries are used. It is not
        // reset when a piece succeeds, so the three retries cover the whole transfer until
        // resetAllStates.
        if (mRetryTimes < 3 && startSendFileOneByOne(deviceIdentify, sendIndex)) {
            TdLogUtil.i("CaiZhiWuFileSendManager", "retry send split " + sendIndex);
            mRetryTimes++;
            return true;
        } else {
            // With no retry possible, code 1004 is reported, and through onResponseOutCallback
            // this also clears all state.
            mRetryTimes = 0;
            onResponseOutCallback(deviceIdentify, 1004,
                    "send split file " + sendIndex + " failed");
            return false;
        }
    }

    public final void checkNeedSendNextFile(String deviceIdentify) {
        // The index is advanced before the bound check. Past the last piece, or right away for an
        // unsplit send, the transfer is reported as 0 "SUCCESS" and the pieces are deleted.
        mCurrentSendIndex++;
        if (mSplitFileList != null && mCurrentSendIndex < mSplitFileList.size()) {
            mIsInSending = true;
            startSendFileOneByOne(deviceIdentify, mCurrentSendIndex);
        } else {
            onResponseOutCallback(deviceIdentify, 0, "SUCCESS");
            deleteAllCacheFiles(mSplitFileList);
            resetAllStates();
        }
    }

    public void sendCZWFile(String deviceIdentify, String serviceId, String payload, IBaseCommonCallback callback) {
        // A transfer whose caller was already answered, e.g. by the 50 s timeout, no longer blocks.
        List waitingCallbacks = TdCallbackUtil.sOutCallbackMap.get(
                TdCallbackUtil.getCallbackKey(deviceIdentify, 40, 2, "CaiZhiWuFileSendManager"));
        if (mIsInSending && waitingCallbacks != null && !waitingCallbacks.isEmpty()) {
            TdLogUtil.e("CaiZhiWuFileSendManager", "send file failed , in sending");
            TdCallbackUtil.onResponseBaseCommonCallback(9003,
                    "Last file in sending", callback);
            return;
        }
        // Each check below answers the passed callback directly and returns, since no callback is
        // cached yet. Codes: 144001 for an empty path, a missing file or no CRC, 100004 for an
        // unreadable file, 9002 for a CRC mismatch, 1004 for an oversized file.
        Map map = CommonUtil.parseReqInfoMap(payload);
        String filePath = CommonUtil.getParamString("filePath", map);
        if (TextUtils.isEmpty(filePath)) {
            TdLogUtil.e("CaiZhiWuFileSendManager", "send file failed , File path is empty");
            TdCallbackUtil.onResponseBaseCommonCallback(144001, "File path is empty", callback);
            return;
        } else {
            File file = new File(filePath);
            if (!file.exists()) {
                TdLogUtil.e("CaiZhiWuFileSendManager", "send file failed , not exists");
                TdCallbackUtil.onResponseBaseCommonCallback(144001, callback);
                return;
            } else if (!file.canRead()) {
                TdLogUtil.e("CaiZhiWuFileSendManager", "send file failed , can not read");
                TdCallbackUtil.onResponseBaseCommonCallback(100004, callback);
                return;
            } else {
                String fileCrc = CommonUtil.getParamString("fileCert", map);
                String sdFileCrc = FileUtil.getFileCRC(filePath);
                // FileUtil.getFileCRC yields "-1" when it cannot compute a CRC. The comparison
                // with the caller's fileCert ignores case.
                if (sdFileCrc.equalsIgnoreCase("-1")) {
                    TdLogUtil.e("CaiZhiWuFileSendManager", "send file failed , not get file crc");
                    TdCallbackUtil.onResponseBaseCommonCallback(144001, "Cant get crc code", callback);
                    return;
                } else if (!sdFileCrc.equalsIgnoreCase(fileCrc)) {
                    TdLogUtil.e("CaiZhiWuFileSendManager", "startTransfer file has changed ");
                    TdCallbackUtil.onResponseBaseCommonCallback(9002,
                            "File has changed, please confirm", callback);
                    return;
                } else {
                    // These fields are set before the size check, so a file rejected as too large
                    // still overwrites them.
                    mSendFileName = CommonUtil.getParamString("fileName", map);
                    mSendFilePath = filePath;
                    mSendFileSize = file.length();
                    mSendFileDesc = CommonUtil.getParamString("fileDesc", map);
                    // 5242880 bytes is 5 × 1024 × 1024, so a file of exactly 5 MiB is accepted.
                    if (mSendFileSize > 5242880L) {
                        TdLogUtil.e("CaiZhiWuFileSendManager", "startTransfer file too large ");
                        TdCallbackUtil.onResponseBaseCommonCallback(1004,
                                "The file size exceeds the limit.", callback);
                        return;
                    } else {
                        int fileType = CommonUtil.getParamInt("fileType", map);
                        if (fileType == 7) {
                            // On failure preHandleSendFile has already answered the callback with
                            // 9002, so only a return is needed here.
                            mSplitFileList = preHandleSendFile(file, callback);
                            if (mSplitFileList == null) {
                                TdLogUtil.w("CaiZhiWuFileSendManager", "preSendHandFile failed");
                                return;
                            }

                            TdLogUtil.i("CaiZhiWuFileSendManager", "preSendHandFile split size", mSplitFileList.size());
                        }
                        TdCallbackKey callbackKey = TdCallbackUtil.getCallbackKey(deviceIdentify, 40, 2, "CaiZhiWuFileSendManager");
                        // The caller is cached under the per-device key, so every later report,
                        // including progress, reaches it through onResponseOutCallback.
                        int retCode = TdCallbackUtil.cacheSingleCallbackToMap(callbackKey, callback);
                        if (retCode != 0) {
                            TdLogUtil.e("CaiZhiWuFileSendManager", "startTransfer file cache callback err " + retCode);
                            return;
                        } else {
                            mIsInSending = true;
                            // The cached callback is timed out after 50 000 ms, which is the case
                            // the comment at the top of this method refers to.
                            TdCallbackUtil.startTimeOut(callbackKey, 50000);
                            if (fileType == 7) {
                                // No piece is sent yet: the first one starts only when the device
                                // answers this count command (see handleReceiveFileCountResponse).
                                sendCommandNotifyDeviceListSize(deviceIdentify, mSplitFileList.size());
                            } else {
                                TdLogUtil.i("CaiZhiWuFileSendManager", "send voice startTransfer file " + mSendFileName);
                                // Non-split sends go whole with type 2, under the caller's own
                                // file name.
                                TdCommonFileMgr.getInstance().startTransfer(deviceIdentify, mSendFilePath, mSendFileName,
                                        2, mSendFileDesc,
                                        "td.third.docadvice",
                                        "UniteDeviceManagement",
                                        "td.device.docadvice",
                                        "SystemApp", mFileCallback);
                            }
                        }

                    }
                }
            }
        }
    }

    public final void sendCommandNotifyDeviceListSize(String deviceIdentify, int fileCount) {
        // Payload is "01" followed by the hex count, sent as command type 2, request type 0, so it
        // ends up in TLV tag 7.
        String countPayload = "01" + HEXUtils.intToHex(fileCount);
        buildP2pCmdAndSend(deviceIdentify, 0x02, 0x00, countPayload);
    }

    /**
     * Builds a TLV hex string with tag 1 for command type, tag 2 for request type as uint16, tags
     * 3 to 6 for the fixed module names, then the payload under tag 7 for command 2 or tag 8 for
     * command 3; any other type carries no payload tag.
     */
    public final void buildP2pCmdAndSend(String deviceIdentify, int commandType, int requestType, String payload) {
        TdLogUtil.i("CaiZhiWuFileSendManager", "build p2p Cmd " + commandType + " index:" + requestType + " payload:" + payload);
        String serviceTlv = HEXUtils.buildTlvHex(1, HEXUtils.intToHex(commandType));

        String stagTlv = HEXUtils.buildTlvHex(2, HEXUtils.int2Uint16Hex(requestType));

        String tdModuleTlv = HEXUtils.buildTlvHex(3, HEXUtils.stringToHex("td.third.docadvice"));

        String subModuleTlv = HEXUtils.buildTlvHex(4, HEXUtils.stringToHex("td.device.docadvice"));

        String rdModuleTag = HEXUtils.buildTlvHex(5, HEXUtils.stringToHex("UniteDeviceManagement"));

        String rdSubModuleTag = HEXUtils.buildTlvHex(6, HEXUtils.stringToHex("SystemApp"));

        String payloadTag = "";
        if (commandType == 2) {

            payloadTag = HEXUtils.buildTlvHex(7, payload);
        } else if (commandType == 3) {

            payloadTag = HEXUtils.buildTlvHex(8, payload);
        }

        StringBuilder dataSb = new StringBuilder();
        dataSb.append(serviceTlv);

        dataSb.append(stagTlv);

        dataSb.append(tdModuleTlv);
        dataSb.append(subModuleTlv);

        dataSb.append(rdModuleTag);
        dataSb.append(rdSubModuleTag);
        dataSb.append(payloadTag);
        DeviceCommand command = new DeviceCommand();
        // The identify is set only when deviceIdentify looks like a MAC address.
        if (CommonUtil.stringIsMac(deviceIdentify)) {
            command.setIdentify(deviceIdentify);
        }
        // Two hex characters make one byte, so this is the byte length of the encoded TLVs.
        command.setDataLength(dataSb.length() / 2);
        command.setDataContent(HEXUtils.hexToBytes(dataSb.toString()));
        // Service 0x34 (52) with command 1 is the same pair onDataReceived accepts in replies.
        command.setServiceID(0x34);
        command.setCommandID(0x01);
        command.setNeedAck(true);
        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendDeviceData(command);
        TdLogUtil.i("CaiZhiWuFileSendManager", " 5.52.1 sendMsg : ", command.toString());
    }

    public void onDataReceived(DeviceInfo deviceInfo, TLVFather father, byte[] receivedFullPkg) {
        // Byte 0 holds the service id and byte 1 the command id; packets of 4 bytes or fewer are
        // ignored.
        if (receivedFullPkg != null && receivedFullPkg.length > 4) {
            int serviceId = HEXUtils.byteToInt(receivedFullPkg[0]);
            int commandType = HEXUtils.byteToInt(receivedFullPkg[1]);
            if (serviceId == 52 && commandType == 1) {
                handleReceiveFileCountResponse(deviceInfo, father, receivedFullPkg);
            }
        }
    }

    /**
     * 接收到外回的响应 , 针对 设置文件同步
     *
     * @param deviceInfo
     * @param father
     */
    public final void handleReceiveFileCountResponse(DeviceInfo deviceInfo, TLVFather father, byte[] receivedFullPkg) {

        // Only tags 1, 4, 7 and 8 are kept. Tags 3, 5 and 6 are decoded and the result discarded.
        if (father != null && father.getTlvs() != null) {
            String module = "";
            String serviceHex = "";
            int requestType = -1;
            int errorCode = -1;
            for (TLV tlv : father.getTlvs()) {
                switch (tlv.getIntTag()) {
                    case 1:
                        requestType = HEXUtils.hexToInt(tlv.getValue());
                        break;
                    case 3:
                        HEXUtils.hexToString(tlv.getValue());
                        break;
                    case 4:
                        module = HEXUtils.hexToString(tlv.getValue());
                        break;
                    case 5:
                        //自定义模块
                        HEXUtils.hexToString(tlv.getValue());
                        break;
                    case 6:
                        //自定义模块
                        HEXUtils.hexToString(tlv.getValue());
                        break;
                    case 7:
                        serviceHex = HEXUtils.hexReverseOrderByByte(tlv.getValue());
                        break;
                    case 8:
                        errorCode = HEXUtils.hexToInt(tlv.getValue());
                        break;
                    default:
                        break;
                }
            }
            TdLogUtil.i("CaiZhiWuFileSendManager", "handleReceiveFileCountResponse", requestType, module, serviceHex, errorCode);

            // module defaults to "", so a reply without tag 4 is ignored. Only request type 3 is
            // acted on: error code 207 starts piece 0, and any other code fails the transfer with
            // 9002.
            if (module.equalsIgnoreCase("td.third.docadvice")) {
                if (requestType == 3) {
                    if (errorCode == 207) {
                        startSendFileOneByOne(deviceInfo.getDeviceIdentify(), 0);
                    } else {
                        onResponseOutCallback(deviceInfo.getDeviceIdentify(), 9002, "notify device file receive failed :" + errorCode);
                    }
                } else {
                    TdLogUtil.i("CaiZhiWuFileSendManager", "handleReceiveFileCountResponse other ignore", requestType);
                }
            }
        }
    }

    /**
     * Returns the piece paths, or null after answering tdCallback with 9002 when parsing, saving
     * or building fails. An empty JSON array yields an empty list, not null.
     */
    public final CopyOnWriteArrayList preHandleSendFile(File file, IBaseCommonCallback tdCallback) {
        CopyOnWriteArrayList resultList = new CopyOnWriteArrayList<String>();

        String message = FileUtil.readFile(file.getPath());
        TdLogUtil.d("CaiZhiWuFileSendManager", "readFile "
                + CommandPackage.getDataPre(message));
        JSONArray originIssues;
        try {
            originIssues = new JSONArray(message);
        } catch (Exception e) {
            TdLogUtil.w("CaiZhiWuFileSendManager", "preSendHandFile", e.getMessage());
            TdCallbackUtil.onResponseBaseCommonCallback(9002,
                    "Failed to split the file.", tdCallback);
            return null;
        }

        try {
            // split into chunks of 25 entries, each named after its start index
            for (int index = 0; index < originIssues.length(); index += 25) {
                JSONArray newIssues = new JSONArray();

                for (int i = 0; i < 25; i++) {
                    // Stops filling the last chunk early when fewer than 25 entries remain.
                    if (index + i >= originIssues.length()) {
                        break;
                    }
                    newIssues.put(originIssues.get(index + i));
                }

                TdLogUtil.d("CaiZhiWuFileSendManager", "newFile " + newIssues.toString());
                String fileName = getFileName(file.getName(), index);
                String savePath = NEW_SAVE_PATH + fileName;
                if (!FileUtil.saveMessageToFile(newIssues.toString(), NEW_SAVE_PATH, fileName)) {
                    TdLogUtil.e("CaiZhiWuFileSendManager", "split file err");
                    TdCallbackUtil.onResponseBaseCommonCallback(9002,
                            "Failed to save the split file.", tdCallback);
                    return null;
                } else {
                    TdLogUtil.i("CaiZhiWuFileSendManager", "save success " + " " + savePath);
                }
                // A path is only added after its file was saved, so the list keeps send order.
                resultList.add(savePath);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            TdCallbackUtil.onResponseBaseCommonCallback(9002,
                    "Failed to build the new file.", tdCallback);
            return null;
        }
        return resultList;
    }

    public final void deleteAllCacheFiles(CopyOnWriteArrayList splitFileList) {
        if (splitFileList == null) return;
        for (String path : (CopyOnWriteArrayList<String>) splitFileList) {
            FileUtil.deleteFile(path);
        }

    }

    /**
     * Every code except 300000 is final: state is reset, and the pieces are deleted, before the
     * cached callback is answered as finished.
     */
    public final void onResponseOutCallback(String deviceIdentify, int retCode, String errMsg) {
        TdCallbackKey callbackKey = TdCallbackUtil.getCallbackKey(deviceIdentify, 40, 2, "CaiZhiWuFileSendManager");

        boolean finished = true;
        if (retCode == 300000) {

            finished = false;
        } else {
            resetAllStates();
        }

        TdCallbackUtil.onResponseBaseCommonCallback(retCode, errMsg, callbackKey, finished);
    }

    /**
     * Returns the manager to idle. The files are deleted before the list is cleared, because the
     * list is the only record of their paths.
     */
    public final void resetAllStates() {
        mIsInSending = false;
        mCurrentSendIndex = 0;
        mRetryTimes = 0;
        if (mSplitFileList != null) {
            deleteAllCacheFiles(mSplitFileList);
            mSplitFileList.clear();
        }
    }
}
