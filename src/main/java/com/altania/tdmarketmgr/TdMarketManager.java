/*
 * Drives app install, update and installed-app queries on a connected device through module 42 of
 * a hex TLV command channel. Outgoing requests first store the caller's callback in the static
 * sCommandCallbacks map under the command id (1 for install or update, 3 for the app list), then
 * send a DeviceCommand. Replies come back through mBaseResponseCallback, which the constructor
 * registers, and getResult routes them by their second byte. Each handler parses the TLV payload,
 * answers the most recently added callback for that command and removes the whole entry. Progress
 * reports go to the H5 callback, and request-info replies are turned into JSON and saved per
 * device. Every access to the map in this class is synchronized on the map itself.
 */
package com.altania.tdmarketmgr;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.altania.tdbasemgr.IBaseResponseCallback;
import com.altania.tdbasemgr.TdBaseManager;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.datatypes.TLV;
import com.altania.tdcommonmodel.datatypes.TLVException;
import com.altania.tdcommonmodel.datatypes.TLVFather;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tddataaccessmodel.sharedpreference.SharedPreferenceManager;
import com.altania.tddeviceconfigmgr.TdDeviceConfigManager;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceCommand;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdmarketmgr.datatype.TdInstallOrUpdateAppInfo;
import com.altania.tdmarketmgr.datatype.TdMarketAppInfo;
import com.altania.tdmarketmgr.datatype.TdMarketAppUninstallInfo;
import com.altania.tdservicesmgr.IBaseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TdMarketManager extends TdBaseManager {
    /**
     * Guards lazy creation in getInstance; it is a different monitor from the one that guards
     * sCommandCallbacks.
     */
    public static final Object LOCK = new Object();
    private static final String TAG = "TdMarketManager";
    /**
     * Volatile, so a thread sees the instance only once it is fully constructed. It is written
     * only inside the LOCK block.
     */
    public static volatile TdMarketManager sTdMarketManager = null;
    /**
     * Raw map from a command id (boxed int key) to a List of IBaseResponseCallback. Reply handlers
     * read only the last element, then remove the whole list, so callbacks added earlier under the
     * same key are dropped without being called.
     */
    public static Map sCommandCallbacks = new HashMap(20);
    /**
     * Shared receiver for active progress reports from handleActiveReportFromDevice;
     * setCallbackForH5 can replace it but never clear it.
     */
    public static IBaseResponseCallback sCallbackForH5 = null;
    public Context mContext;
    /**
     * Holds the mapped operation code (0 or 1) from the last installOrUpdateSingleApp call, not
     * the caller's original value.
     */
    public int mOperateType;
    /**
     * One parser instance shared by every reply handler; all of them parse with it.
     */
    public TLVUtils mTlvUtils = new TLVUtils();
    /**
     * Entry point for every module-42 reply; results that are not byte arrays are silently
     * ignored.
     */
    public IBaseResponseCallback mBaseResponseCallback = new IBaseResponseCallback() {
        /**
         * onResponse
         * @param code code
         * @param result result
         */
        @Override
        public void onResponse(int code, Object result){
            if (result instanceof byte[]) {
                byte[] dataInfos = (byte[]) result;
                getResult(dataInfos);
            }
        }
    };
    /**
     * Notified only from handleActiveReportFromDevice, and only when non-null; nothing in this
     * class assigns it.
     */
    public IBaseCallback mCancelTransferCallback;

    public TdMarketManager(Context context) {
        super(context);
        mContext = context;
        // Registers for module 42 so the device config layer delivers this module's replies to
        // getResult; without it no callback in sCommandCallbacks would ever be answered.
        TdDeviceConfigManager.getInstance().registerBaseResponseCallback(42, mBaseResponseCallback);
    }

    /**
     * getInstance
     * @return TdMarketManager
     */
    public static TdMarketManager getInstance() {
        // Double creation is prevented by holding LOCK for the check and the assignment; the
        // application context is used so the singleton does not hold an activity.
        synchronized (LOCK) {
            if (sTdMarketManager == null) {
                sTdMarketManager = new TdMarketManager(BaseApplication.getContext());
            }
            return sTdMarketManager;
        }
    }

    /**
     * setCallbackForH5
     * @param cb cb
     */
    public static void setCallbackForH5(IBaseResponseCallback cb) {
        // A null argument leaves the current receiver in place, so callers cannot unregister this
        // way.
        if (cb != null) {
            sCallbackForH5 = cb;
        }
    }


    /**
     * getCallbackForH5
     * @return IBaseResponseCallback
     */
    public static IBaseResponseCallback getCallbackForH5() {
        return sCallbackForH5;
    }

    /**
     * getCommandCallbackCallbackList
     * @return CallbackLists
     */
    public static synchronized Object getCommandCallbackCallbackList() {
        return sCommandCallbacks;
    }

    /**
     * installOrUpdateSingleApp
     * @param operateType operateType
     * @param packageName packageName
     * @param callback callback
     */
    public void installOrUpdateSingleApp(int operateType, String packageName, IBaseResponseCallback callback) {
        // Maps caller codes onto wire codes, for example 1→0, 2→0, 3→1; any other value logs and
        // returns before anything is registered or sent.
        if (operateType == 1 || operateType == 2) {
            mOperateType = 0;
        } else if (operateType == 3) {
            mOperateType = 1;
        } else {
            TdLogUtil.w(TAG, "enter installOrUpdateSingleApp operateType :", operateType);
            return;
        }
        TdLogUtil.i(TAG, "enter installOrUpdateSingleApp :", packageName);
        // mOperateType has already been overwritten at this point even though a null package
        // aborts the request.
        if (packageName == null) {
            TdLogUtil.w(TAG, "installOrUpdateSingleApp packageName is null");
            return;
        }
        // The callback must be in the map before installOrUpdate sends the command, or a fast
        // reply would find no receiver. A null callback still sends the command, and the reply is
        // then only logged.
        synchronized (getCommandCallbackCallbackList()) {
            if (callback != null) {
                List callbackLists = (List) sCommandCallbacks.get(1);
                if (callbackLists == null) {
                    TdLogUtil.w(TAG, "enter installOrUpdateSingleApp have no callback");
                    callbackLists = new ArrayList(20);
                    callbackLists.add(callback);
                    sCommandCallbacks.put(1, callbackLists);
                } else {
                    TdLogUtil.i(TAG, "enter installOrUpdateSingleApp have callback,add");
                    callbackLists.add(callback);
                }
            }
        }
        // Uses the mapped field, so operateType 3 travels to the device as 1.
        installOrUpdate(mOperateType, packageName);
    }

    /**
     * moduleId
     * @return moduleId
     */
    @Override
    public Integer getModuleId() {
        // Matches the module id used for registration, preference storage and outgoing commands.
        return 42;
    }

    /**
     * getResult
     * @param dataInfos dataInfos
     */
    public final void getResult(byte[] dataInfos) {
        TdLogUtil.i(TAG, "getResult()");
        String dataInfo = HEXUtils.byteToHex(dataInfos);
        // A hex string shorter than four characters cannot hold the header, so the reply is
        // dropped.
        if (TextUtils.isEmpty(dataInfo) || dataInfo.length() < 4) {
            TdLogUtil.w(TAG, "getResult data is error");
            return;
        }
        // Guards the dataInfos[1] read below; byte 1 selects the reply handler (1, 2, 3 or 6), and
        // other values are only logged.
        if (dataInfos.length <= 1) {
            TdLogUtil.w(TAG, "dataInfos.length is illegal");
            return;
        }
        switch (dataInfos[1]) {
            case 1:
                handleInstallOrUpdate(dataInfos);
                break;
            case 2:
                handleActiveReportFromDevice(dataInfos);
                break;
            case 3:
                handleAppListResponse(dataInfos);
                break;
            case 6:
                handleRequestInfoResponse(dataInfos);
                break;
            default:
                TdLogUtil.w(TAG, "getResult");
                break;
        }
    }

    /**
     * checkAppInfoDetail
     *
     * @param tlv tlv
     * @return List
     */
    public final List checkAppInfoDetail(String tlv) throws TLVException {
        TdLogUtil.i(TAG, "checkAppInfoDetail");
        // Only the first top-level container is used. Its child containers are the per-app
        // records, and an empty parse throws IndexOutOfBoundsException, which
        // handleAppListResponse catches.
        List tlvFathers = mTlvUtils.builderTlvList(tlv).getTlvfathers();
        TLVFather tlvFatherParent = (TLVFather) tlvFathers.get(0);
        TdLogUtil.i(TAG, "checkAppInfoDetail size :", tlvFatherParent.getTlvfathers().size());
        List tlvFatherList = tlvFatherParent.getTlvfathers();
        List deviceInfosList = new ArrayList(20);
        for (Object aTlvFatherList : tlvFatherList) {
            TLVFather tlvFather = (TLVFather) aTlvFatherList;
            TdMarketAppInfo deviceInfo = new TdMarketAppInfo();
            List tlvList = tlvFather.getTlvs();
            for (Object aTlvList : tlvList) {
                TLV tlvKey = (TLV) aTlvList;
                // The tag text is parsed to an int. Tags 3, 4 and 6 are hex-encoded strings, tags
                // 5, 7, 9 and 13 are numbers, and unknown tags are logged and skipped, so a record
                // without a tag keeps the field's default.
                int key = CommonUtil.parseIntByRadix(tlvKey.getTag());
                switch (key) {
                    case 3:
                        deviceInfo.setAppPackageName(HEXUtils.hexToString(tlvKey.getValue()));
                        break;
                    case 6:
                        deviceInfo.setAppDisplayName(HEXUtils.hexToString(tlvKey.getValue()));
                        break;
                    case 4:
                        deviceInfo.setAppVersion(HEXUtils.hexToString(tlvKey.getValue()));
                        break;
                    case 7:
                        deviceInfo.setAppInstallTime(CommonUtil.parseIntByRadix(tlvKey.getValue()));
                        break;
                    case 5:
                        deviceInfo.setAppSize(CommonUtil.parseIntByRadix(tlvKey.getValue()));
                        break;
                    case 13:
                        deviceInfo.setAppPackageType(CommonUtil.parseIntByRadix(tlvKey.getValue()));
                        break;
                    case 9:
                        deviceInfo.setAppVersionCode(CommonUtil.parseIntByRadix(tlvKey.getValue()));
                        break;
                    default:
                        TdLogUtil.w(TAG, "checkAppInfoDetail");
                        break;
                }
            }
            // A record is added even when none of its tags matched, so the output has one entry
            // per child container.
            deviceInfosList.add(deviceInfo);
        }
        return deviceInfosList;
    }

    /**
     * createTdMarketDeviceInfo
     *
     * @param tlv tlv
     */
    public final TdInstallOrUpdateAppInfo createTdMarketDeviceInfo(
            TLV tlv, TdInstallOrUpdateAppInfo tdMarketDeviceInfo) {
        // Fills the passed object in place and returns it: tag 1 sets install progress and tag 2
        // sets the package name. A later duplicate tag overwrites an earlier one.
        int key = CommonUtil.parseIntByRadix(tlv.getTag());
        switch (key) {
            case 1:
                tdMarketDeviceInfo.setAppInstallProgress(CommonUtil.parseIntByRadix(tlv.getValue()));
                break;
            case 2:
                tdMarketDeviceInfo.setAppPackageName(HEXUtils.hexToString(tlv.getValue()));
                break;
            default:
                TdLogUtil.w(TAG, "createTdMarketDeviceInfo");
                break;
        }
        return tdMarketDeviceInfo;
    }

    /**
     * getDeviceTlvData
     *
     * @param tlvList tlvList
     */
    public final int getDeviceTlvData(List tlvList) {
        // Starts at 0, so a reply without tag 3 reports status 0. With several tag-3 entries the
        // last one wins.
        int errorCode = 0;
        for (Object aTlvList : tlvList) {
            TLV tlv = (TLV) aTlvList;
            switch (CommonUtil.parseIntByRadix(tlv.getTag())) {
                case 3:
                    errorCode = CommonUtil.parseIntByRadix(tlv.getValue());
                    break;
                default:
                    TdLogUtil.w(TAG, "getDeviceTlvData error");
                    break;
            }
        }
        return errorCode;
    }

    /**
     * handleInstallOrUpdate
     *
     * @param dataInfos dataInfos
     */
    public final void handleInstallOrUpdate(byte[] dataInfos) {
        TdLogUtil.i(TAG, "5.42.1 handleInstallOrUpdate");
        String result = HEXUtils.byteToHex(dataInfos);
        int errorCode;
        if (TextUtils.isEmpty(result) || result.length() < 4) {
            TdLogUtil.w(TAG, "handleInstallOrUpdate data is error");
            return;
        }
        try {
            // Drops the first four hex characters, the header that carries the command byte
            // getResult switched on.
            String tlvCmd = result.substring(4, result.length());
            TLVFather tlvFatherParent = mTlvUtils.builderTlvList(tlvCmd);
            List tlvList = tlvFatherParent.getTlvs();
            // An empty TLV list returns without answering or removing the pending install
            // callback.
            if (tlvList == null || tlvList.isEmpty()) {
                return;
            }
            // Only the first TLV's tag decides the branch. Tag 127 marks an error reply whose
            // value is passed directly as the callback code, with a null result.
            int tagKey = CommonUtil.parseIntByRadix(((TLV) tlvList.get(0)).getTag());
            switch (tagKey) {
                case 127 :
                    synchronized (getCommandCallbackCallbackList()) {
                        errorCode = CommonUtil.parseIntByRadix(((TLV) tlvList.get(0)).getValue());
                        List callbackLists = (List) sCommandCallbacks.get(1);
                        if (callbackLists != null && callbackLists.size() > 0) {
                            ((IBaseResponseCallback) callbackLists.get(
                                    callbackLists.size() - 1)).onResponse(errorCode, null);
                            sCommandCallbacks.remove(1);
                        } else {
                            TdLogUtil.w(TAG, "handleInstallOrUpdate callbackLists is null or size is zero");
                        }
                    }
                    break;
                default :
                    // Any non-error reply is reported as code 101 with the error code that
                    // getDeviceTlvData read as its status.
                    setHandleInstallOrUpdateCallback(getDeviceTlvData(tlvList));
                    break;
            }
        } catch (TLVException e) {
            TdLogUtil.e(TAG, "handleInstallOrUpdate error");
        }
    }

    /**
     * setHandleInstallOrUpdateCallback
     *
     * @param responseStatus responseStatus
     */
    public final void setHandleInstallOrUpdateCallback(int responseStatus) {
        // Success replies always use code 101 and pass the status as the result object. Only the
        // newest callback under key 1 is called before the entry is removed.
        synchronized (getCommandCallbackCallbackList()) {
            List callbackLists = (List) sCommandCallbacks.get(1);
            if (callbackLists != null && callbackLists.size() > 0) {
                TdLogUtil.i(TAG, "setHandleInstallOrUpdateCallback responseStatus :", responseStatus);
                ((IBaseResponseCallback) callbackLists.get(
                        callbackLists.size() - 1)).onResponse(101, responseStatus);
                sCommandCallbacks.remove(1);
            } else {
                TdLogUtil.w(TAG, "setHandleInstallOrUpdateCallback callbackLists is null or size is zero");
            }
        }
    }

    /**
     * setTlvErrorLock
     *
     * @param tlvList tlvList
     */
    public final void setTlvErrorLock(List tlvList) {
        synchronized (getCommandCallbackCallbackList()) {
            // Requires a non-empty list; handleAppListResponse calls this only after checking
            // that. The error value becomes the callback code, and the result is the literal "[]".
            int errorCode = CommonUtil.parseIntByRadix(((TLV) tlvList.get(0)).getValue());
            List callbackLists = (List) sCommandCallbacks.get(3);
            if (callbackLists != null && callbackLists.size() > 0) {
                TdLogUtil.i(TAG, "5.42.3 setTlvErrorLock reponse errorCode");
                ((IBaseResponseCallback) callbackLists.get(
                    callbackLists.size() - 1)).onResponse(errorCode, "[]");
                sCommandCallbacks.remove(3);
            } else {
                TdLogUtil.w(TAG, "setTlvErrorLock callbackLists is null or size is zero");
            }
        }
    }

    /**
     * getInstalledAppsList
     *
     * @param tlvInfo tlvInfo
     * @return installedAppList
     */
    public final List getInstalledAppsList(String tlvInfo) {
        // On a parse failure checkAppInfoDetail throws before any entry is added, so the caller
        // gets an empty list rather than a partial one.
        List tdMarketAppUninstallInfoList = new ArrayList(16);
        try {
            List tdMarketAppInfoList = checkAppInfoDetail(tlvInfo);
            for (int i = 0; i < tdMarketAppInfoList.size(); i++) {
                TdMarketAppUninstallInfo tdMarketAppUninstallInfo = new TdMarketAppUninstallInfo();
                tdMarketAppUninstallInfo.setAppName(((TdMarketAppInfo) tdMarketAppInfoList.get(i)).getAppDisplayName());
                // Battery level, download progress, error code, install status and type are fixed
                // values. Only name, time, package, version, version code and package mode come
                // from the device record.
                tdMarketAppUninstallInfo.setBatteryLevel(20);
                tdMarketAppUninstallInfo.setDownloadProgress(-1);
                tdMarketAppUninstallInfo.setErrorCode(0);
                tdMarketAppUninstallInfo.setInstallStatus(12);
                tdMarketAppUninstallInfo.setModifyTime(((TdMarketAppInfo) tdMarketAppInfoList.get(i)).getAppInstallTime());
                tdMarketAppUninstallInfo.setPackageName(((TdMarketAppInfo) tdMarketAppInfoList.get(i)).getAppPackageName());
                tdMarketAppUninstallInfo.setType(3);
                tdMarketAppUninstallInfo.setVersion(((TdMarketAppInfo) tdMarketAppInfoList.get(i)).getAppVersion());
                tdMarketAppUninstallInfo.setVersionCode(((TdMarketAppInfo) tdMarketAppInfoList.get(i)).getAppVersionCode());
                tdMarketAppUninstallInfo.setPackageMode(((TdMarketAppInfo) tdMarketAppInfoList.get(i)).getAppPackageType());
                tdMarketAppUninstallInfoList.add(tdMarketAppUninstallInfo);
            }
        } catch (TLVException e) {
            TdLogUtil.e(TAG, "getInstalledAppsList TlvException");
        }
        return tdMarketAppUninstallInfoList;
    }

    /**
     * sendAppInfo
     *
     * @param appList appList
     */
    public final void sendAppInfo(List appList) {
        synchronized (getCommandCallbackCallbackList()) {
            List callbackLists = (List) sCommandCallbacks.get(3);
            if (callbackLists != null && callbackLists.size() > 0) {
                // Gson is used here only to build the log text; the callback receives the list
                // object itself.
                TdLogUtil.i(TAG, "sendAppInfo :", new Gson().toJson(appList));
                ((IBaseResponseCallback) callbackLists.get(
                        callbackLists.size() - 1)).onResponse(101, appList);
                sCommandCallbacks.remove(3);
            } else {
                TdLogUtil.w(TAG, "sendAppInfo callbackLists is null or size is zero");
            }
        }
    }

    /**
     * handleAppListResponse
     *
     * @param dataInfos dataInfos
     */
    public final void handleAppListResponse(byte[] dataInfos) {
        TdLogUtil.i(TAG, "5.42.3 handleAppListResponse");
        String result = HEXUtils.byteToHex(dataInfos);
        if (TextUtils.isEmpty(result) || result.length() < 4) {
            TdLogUtil.w(TAG, "handleAppListResponse data is error");
            return;
        }
        String tlvInfo = result.substring(4);
        try {
            TLVFather tlvFatherParent = mTlvUtils.builderTlvList(tlvInfo);
            List tlvList = tlvFatherParent.getTlvs();
            // An error reply (first tag 127) is checked before the length test, so a short error
            // reply still reports its error code.
            if (tlvList != null && !tlvList.isEmpty()) {
                int errorCode = CommonUtil.parseIntByRadix(((TLV) tlvList.get(0)).getTag());
                if (errorCode == 127) {
                    setTlvErrorLock(tlvList);
                    return;
                }
            }
            // A payload under six hex characters holds no app record. It answers code 100 with
            // "[]", which differs from the 101 used for a parsed list, and the parse below is
            // skipped.
            if (tlvInfo.length() < 6) {
                synchronized (getCommandCallbackCallbackList()) {
                List callbackLists = (List) sCommandCallbacks.get(3);
                if (callbackLists != null && callbackLists.size() > 0) {
                    TdLogUtil.i(TAG, "5.42.3 handleAppListResponse");
                    ((IBaseResponseCallback) callbackLists.get(
                            callbackLists.size() - 1)).onResponse(100, "[]");
                    sCommandCallbacks.remove(3);
                } else {
                    TdLogUtil.w(TAG, "handleAppListResponse callbackLists is null or size is zero");
                }
                }
                return;
            }
            // A list with no records is still sent as code 101 through sendAppInfo.
            List installedAppsList = getInstalledAppsList(tlvInfo);
            sendAppInfo(installedAppsList);
        } catch (TLVException e) {
            // Each parse failure still answers the pending callback, with 101 and an empty list,
            // so the caller is not left waiting. The IndexOutOfBoundsException branch covers
            // checkAppInfoDetail's get(0) on an empty container.
            TdLogUtil.e(TAG, "handleAppListResponse Exception");
            sendAppInfo(new ArrayList(0));
        } catch (NumberFormatException e1) {
            TdLogUtil.e(TAG, "handleAppListResponse Exception");
            sendAppInfo(new ArrayList(0));
        } catch (IndexOutOfBoundsException e1) {
            TdLogUtil.e(TAG, "handleAppListResponse Exception");
            sendAppInfo(new ArrayList(0));
        }
    }

    /**
     * handleActiveReportFromDevice
     *
     * @param dataInfos dataInfos
     */
    public final void handleActiveReportFromDevice(byte[] dataInfos) {
        TdLogUtil.i(TAG, "5.42.2 handleActiveReportFromDevice");
        String result = HEXUtils.byteToHex(dataInfos);
        if (TextUtils.isEmpty(result) || result.length() < 4) {
            TdLogUtil.w(TAG, "handleActiveReportFromDevice data is error");
            return;
        }
        try {
            String tlvCmd = result.substring(4, result.length());
            TLVFather tlvFatherParent = mTlvUtils.builderTlvList(tlvCmd);
            List tlvList = tlvFatherParent.getTlvs();
            // All TLVs of one report fold into one object, so a report with progress and package
            // yields one combined event.
            TdInstallOrUpdateAppInfo tdMarketDeviceInfo = new TdInstallOrUpdateAppInfo();
            for (Object aTlvList : tlvList) {
                TLV tlv = (TLV) aTlvList;
                tdMarketDeviceInfo = createTdMarketDeviceInfo(tlv, tdMarketDeviceInfo);
            }
            TdLogUtil.i(TAG, "handleActiveReportFromDevice :", tdMarketDeviceInfo.toString());
            // The progress check runs first, and the cancel callback fires only for value 105 with
            // a package matching the fixed prefix. It receives code 1 and that prefix rather than
            // the full package name.
            if (mCancelTransferCallback != null
                    && 105 == tdMarketDeviceInfo.getAppInstallProgress()
                    && tdMarketDeviceInfo.getAppPackageName().startsWith("com.ximalaya") ) {
                mCancelTransferCallback.onResponse(1,"com.ximalaya");
            }

            // Every successfully parsed report reaches the H5 receiver with code 101, whether or
            // not the cancel callback fired.
            IBaseResponseCallback cb = getCallbackForH5();
            if (cb != null) {
                cb.onResponse(101, tdMarketDeviceInfo);
            }
        } catch (TLVException | RemoteException e) {
            TdLogUtil.e(TAG, "handleActiveReportFromDevice error");
        }
    }

    /**
     * getRequestInfoFormTlv
     *
     * @param tlvStructFatherList tlvStructFatherList
     */
    public final void getRequestInfoFormTlv(List tlvStructFatherList) {
        try {
            JSONArray jsonArray = new JSONArray();
            // One JSON object per struct container. Tag 3 becomes an int, tag 4 a long and tag 5 a
            // decoded string, and keys missing from a struct are left out of that object.
            for (Object aTlvStructFatherList : tlvStructFatherList) {
                TLVFather tlvFatherStruct = (TLVFather) aTlvStructFatherList;
                JSONObject requestInfo = new JSONObject();
                List requestInfoList = tlvFatherStruct.getTlvs();

                for (Object aRequestInfoList : requestInfoList) {
                    TLV tlvStruct = (TLV) aRequestInfoList;
                    int key = CommonUtil.parseIntByRadix(tlvStruct.getTag());
                    String value = tlvStruct.getValue();
                    switch (key) {
                        case 3:
                            requestInfo.put("watchType", CommonUtil.parseIntByRadix(value));
                            break;
                        case 4:
                            requestInfo.put("harmonyApiLevel", CommonUtil.parseLongByRadix(value));
                            break;
                        case 5:
                            requestInfo.put("harmonyVersion", HEXUtils.hexToString(value));
                            break;
                        default:
                            TdLogUtil.w(TAG, "getRequestInfoFormTlv default type");
                            break;
                    }
                }
                jsonArray.put(requestInfo);
            }
            // A JSONException anywhere stops the save, so nothing partial is written.
            saveAppRequestInfo(jsonArray);
        } catch (JSONException e) {
            TdLogUtil.e(TAG, "getRequestInfoFormTlv JSONException");
        }
    }

    /**
     * saveAppRequestInfo
     *
     * @param jsonArray jsonArray
     */
    public final void saveAppRequestInfo(JSONArray jsonArray) {
        TdLogUtil.i(TAG, "saveAppRequestInfo() enter");
        DeviceInfo curDevice = TdDeviceConfigManager.getInstance().getCurrentDeviceInfo();
        if (curDevice != null) {
            // The key joins device name and software version, for example name "A" with version
            // "1" gives "A_1". Each firmware version keeps its own entry, and a new write replaces
            // the old value.
            String key = curDevice.getDeviceName() + "_" + curDevice.getSoftVersion();
            // The preference group name is the module id "42".
            SharedPreferenceManager.setSharedPreference(BaseApplication.getContext(),
                String.valueOf(42), key, jsonArray.toString(), null);
        }
    }

    /**
     * handleRequestInfoResponse
     *
     * @param dataInfos dataInfos
     */
    public final void handleRequestInfoResponse(byte[] dataInfos) {
        TdLogUtil.i(TAG, "5.42.6 handleRequestInfoResponse");
        String result = HEXUtils.byteToHex(dataInfos);
        if (TextUtils.isEmpty(result) || result.length() < 4) {
            TdLogUtil.w(TAG, "handleRequestInfoResponse data is error");
            return;
        }
        TdLogUtil.i(TAG, "5.42.6 handleRequestInfoResponse info:", result);

        String tlvCmd = result.substring(4);
        try {
            // The first top-level container holds the struct list; an empty level at either depth
            // returns with only a warning.
            List tlvFatherParentList = mTlvUtils.builderTlvList(tlvCmd).getTlvfathers();
            if (tlvFatherParentList == null || tlvFatherParentList.isEmpty()) {
                TdLogUtil.w(TAG, "5.42.6 handleRequestInfoResponse tlv list is error");
                return;
            }
            List tlvStructFatherList = ((TLVFather) tlvFatherParentList.get(0)).getTlvfathers();
            if (tlvStructFatherList == null || tlvStructFatherList.isEmpty()) {
                TdLogUtil.w(TAG, "5.42.6 handleRequestInfoResponse tlv struct list is error");
                return;
            }
            TdLogUtil.i(TAG, "5.42.6 handleRequestInfoResponse tlvStructFatherList size:", tlvStructFatherList.size());
            getRequestInfoFormTlv(tlvStructFatherList);
        } catch (TLVException e) {
            TdLogUtil.e(TAG, "5.42.6 handleRequestInfoResponse TlvException");
        }
    }

    /**
     * getAppListFromDevice get device app list info
     * @param cb : IBaseResponseCallback
     */
    public void getAppListFromDevice(IBaseResponseCallback cb) {
        // appType 0 asks for the full list, with no filter entry.
        getAppListFromDevice(cb, 0);
    }

    /**
     * getAppListFromDevice get device app list info
     * @param cb : IBaseResponseCallback
     * @param appType: int
     */
    public void getAppListFromDevice(IBaseResponseCallback cb, int appType) {
        // The callback is registered under key 3 before the command is sent, so
        // handleAppListResponse, setTlvErrorLock and sendAppInfo can find it.
        synchronized (getCommandCallbackCallbackList()) {
            int serviceTag = 3;
            if (cb != null) {
                List callbackLists = (List) sCommandCallbacks.get(serviceTag);
                if (callbackLists == null) {
                    TdLogUtil.w(TAG, "getAppListFromDevice, callbackLists is null");
                    callbackLists = new ArrayList(20);
                    callbackLists.add(cb);
                    sCommandCallbacks.put(serviceTag, callbackLists);
                } else {
                    TdLogUtil.i(TAG, "enter getAppListFromDevice have callback,add");
                    callbackLists.add(cb);
                }
            }
        }

        DeviceCommand command = new DeviceCommand();
        command.setServiceID(42);
        command.setCommandID(3);
        StringBuffer dataContent = new StringBuffer(0);
        // The base payload is tag 129 with length 0.
        dataContent.append(HEXUtils.intToHex((129)) +  HEXUtils.intToHex(0));
        // Type 0 and 29 request the full list, so no app type filter is added
        if (appType != 0 && appType != 29) {
            // The optional filter entry is tag 12, length 1, followed by the app type.
            dataContent.append(HEXUtils.intToHex(12) + HEXUtils.intToHex(1)
                   + HEXUtils.intToHex(appType));
        }
        // The length is counted in bytes, taken as half the hex string length.
        command.setDataLen(dataContent.length() / 2);
        command.setDataContent(HEXUtils.hexToBytes(dataContent.toString()));
        TdLogUtil.i(TAG, "getAppListFromDevice :", command.toString());
        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendDeviceData(command);
    }

    /**
     * installOrUpdate
     * @param operateType operateType
     * @param packageName packageName
     */
    public final void installOrUpdate(int operateType, String packageName) {
        DeviceCommand command = new DeviceCommand();
        command.setServiceID(42);
        command.setCommandID(1);
        StringBuffer dataContent = new StringBuffer(0);

        // Builds two tag-length-value entries in order: tag 1 holds the operation code and tag 2
        // the package name as hex text. Each length field comes from the byte count of its value.
        String operType = HEXUtils.intToHex(operateType);
        String row1Length = HEXUtils.getTotalLengthHex(operType.length() / 2);

        dataContent.append(HEXUtils.intToHex((1)) + row1Length + operType);

        String pkgName = HEXUtils.stringToHex(packageName);
        String row2Length = HEXUtils.getTotalLengthHex(pkgName.length() / 2);
        dataContent.append(HEXUtils.intToHex((2)) + row2Length + pkgName);

        // dataLen counts bytes, so it is half the hex length of both entries together.
        command.setDataLen(dataContent.length() / 2);
        command.setDataContent(HEXUtils.hexToBytes(dataContent.toString()));
        TdLogUtil.i(TAG, "installOrUpdate :", command.toString());
        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendDeviceData(command);
    }

}
