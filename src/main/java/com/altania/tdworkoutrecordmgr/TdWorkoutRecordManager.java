/*
 * Carries out workout-record requests to a connected wearable over service 23 and sends the
 * device's replies back to the callers. One pending IBaseResponseCallback field guards the record
 * fetch. getWorkoutRecord sets it and starts a 10-second timer. The callback is then finished by
 * the background reply in getResult, by processWorkoutRecordCallback once the shared statistic and
 * pace lists are filled, or by a timeout, each going through responseGpsWorkOutData. The other
 * queries register callbacks in TdCallbackUtil under a key built from identify, module 23 and a
 * command number, then hand the device work to the helper.
 */
package com.altania.tdworkoutrecordmgr;

import android.content.Context;
import android.os.Message;

import com.google.gson.Gson;
import com.altania.tdbasemgr.IBaseResponseCallback;
import com.altania.tdbasemgr.TdBaseManager;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.constants.ErrorConstants;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.datatypes.TLVException;
import com.altania.tdcommonmodel.datatypes.TLVFather;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceCommand;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.remote.parser.ParserInterface;
import com.altania.tdservicesmgr.remote.utils.RemoteUtils;
import com.altania.tdworkoutrecordmgr.bean.LinkageOperation;
import com.altania.tdworkoutrecordmgr.bean.WorkRecordIndexPaceMapList;
import com.altania.tdworkoutrecordmgr.bean.WorkoutRecord;
import com.altania.tdworkoutrecordmgr.bean.WorkoutRecordPaceMap;
import com.altania.wear.IBaseCommonCallback;
import com.altania.wear.TdCallbackKey;
import com.altania.wear.utils.TdCallbackUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Used as a process-wide singleton through getInstance. As a ParserInterface, getResult receives
 * raw reply bytes from the device.
 */
public class TdWorkoutRecordManager extends TdBaseManager implements ParserInterface {
    private static final String TAG = "Wear-TdWorkoutRecordManager";
    /**
     * Guards the lazy creation in getInstance, so concurrent first calls build only one manager.
     */
    public static final Object INSTANCE_LOCK = new Object();

    public static TdWorkoutRecordManager instance;

    /**
     * Serialized by backResultValue as data_workout_list. Its size decides whether a finished
     * fetch reports data or error 9000.
     */
    public List mRecordStatistics = new ArrayList<WorkoutRecord>(16);
    public int mRecordStatisticStartIndex = 0;
    public int mRecordStatisticTotalCount = 0;

    public int mRecordDetailStartIndex = 0;
    public int mRecordDetailTotalCount = 0;

    public int mRecordPaceMapStartIndex = 0;
    public int mRecordPaceMapTotalCount = 0;

    /**
     * Serialized as data_pace_list after backResultValue removes pace maps whose unit type is 1. A
     * non-empty list lets an error result still return partial data.
     */
    public List mRecordIndexPaceMapLists = new ArrayList<WorkRecordIndexPaceMapList>(16);

    /**
     * The one fetch in progress. Non-null means busy, so a second getWorkoutRecord gets 9003
     * instead. responseGpsWorkOutData sets it back to null.
     */
    public IBaseResponseCallback getWorkoutRecordCallback;

    /**
     * When true, getResult handles command-7 replies itself instead of passing them to the helper.
     * It is cleared after a background reply is delivered or after the "data" timer fires.
     */
    public boolean backgroundGps = false;

    public Context mContext = null;

    /**
     * Stays null if no application context existed at construction. getResult and getWorkoutRecord
     * check for that.
     */
    public TdWorkoutRecordManagerHelper tdWorkRecordManagerHelper;

    /**
     * A new Timer and task are made on each startTimer, because a cancelled java.util.Timer cannot
     * schedule again.
     */
    public Timer mDataSyncTimer = null;
    public SyncTimerTask mSyncDataTask = null;

    /**
     * Runs on the Timer's own thread. For type "data" it reports timeout 9001 to the pending fetch
     * and leaves background mode. Any other type does nothing.
     */
    public class SyncTimerTask extends TimerTask {
        public String type;

        public SyncTimerTask(String type) {
            this.type = type;
        }

        @Override
        public void run() {
            TdLogUtil.i(TAG, "run. type: " + type);
            if ("data".equals(type)) {
                // responseGpsWorkOutData takes the callback and clears it, so a reply that arrives
                // later finds null and reports nothing.
                responseGpsWorkOutData(9001, "TIMEOUT_ERROR");
                backgroundGps = false;
            }
        }
    }

    /**
     * Reads the application context once. If it is null, no helper is created.
     */
    public TdWorkoutRecordManager() {
        super(BaseApplication.getContext());
        mContext = BaseApplication.getContext();
        if (mContext != null) {
            this.tdWorkRecordManagerHelper = new TdWorkoutRecordManagerHelper(mContext, this);
        }
    }

    /**
     * Creates the instance on first call while holding INSTANCE_LOCK, so threads racing on the
     * first call share one manager.
     */
    public static TdWorkoutRecordManager getInstance() {
        synchronized (INSTANCE_LOCK) {
            if (null == instance) {
                instance = new TdWorkoutRecordManager();
            }
            return instance;
        }
    }

    @Override
    public Integer getModuleId() {
        // The same 23 used as service ID in DeviceCommand and in callback keys.
        return 23;
    }

    @Override
    public void handleBaseHandlerMsg(Message msg) {
        // Message 1001 is queued by startCallbackTimeOut in getWorkoutRecord's busy branch. When
        // it fires, the stuck fetch gets 9001.
        switch (msg.what) {
            case 1001: // callback timed out
                responseGpsWorkOutData(9001, ErrorConstants.getBTErrMsgByCode(9001));
                break;
            default:
                break;
        }
    }

    @Override
    public void getResult(DeviceInfo deviceInfo, byte[] data) {
        // Null or timed-out replies are dropped without telling any callback, so only the
        // 10-second timer or message 1001 can end the wait.
        if (data == null || TLVUtils.isTimeOut(data)) {
            TdLogUtil.i(TAG, "getResult isTimeout");
            return;
        }
        String value = HEXUtils.byteToHex(data);
        TdLogUtil.i(TAG, "getResult():" + value);
        // The code below reads data[1] and data[2], which needs at least 3 bytes. Three bytes make
        // 6 hex characters and pass this check, while 2 bytes make 4 and are rejected.
        if (null == value || value.length() <= 4) {
            TdLogUtil.i(TAG, "getResult received tlv error");
            return;
        }
        // Byte 1 is the command ID. As a signed byte it is sign-extended, so values above 0x7F
        // never equal 7.
        int cmd = data[1];

        if (cmd == 7 && backgroundGps) {
            try {
                cancelTimer("data");
                // 0x7F in byte 2 marks an error reply. Its code is passed straight to the caller
                // with no record.
                if (data[2] == (byte) 0x7F) {
                    int errorCode = TdUnPackageUtil.getErrorCode(data);
                    TdLogUtil.e(TAG, "backgroundGps getWorkoutRecord return errorCode:" + errorCode);
                    getGpsWorkOutCallBack(errorCode, null);
                    return;
                }

                TLVFather tlvChild = TdUnPackageUtil.unGetTlvFather(data);
                getGpsWorkOutCallBack(0, TdUnPackageUtil.unTlvGetWorkoutRecord(tlvChild));
            } catch (TLVException e) {
                // 9002 reports a reply that could not be parsed as TLV.
                getGpsWorkOutCallBack(9002, null);
                TdLogUtil.e(TAG, "TLVException e:" + e.getMessage());
            }
        } else {
            // Every other reply goes to the helper with the device's identify. That includes
            // command 7 when backgroundGps is false, which is the foreground fetch path.
            if (tdWorkRecordManagerHelper != null) {
                tdWorkRecordManagerHelper.processReplyData(deviceInfo.getDeviceIdentify(), data);
            } else {
                TdLogUtil.i(TAG, "tdWorkRecordManagerHelper is null");
            }
        }
    }

    public void queryWorkoutStatus(
            String packageName, String identify, String params, IBaseCommonCallback callback) {
        // Registers under key (identify, 23, 3). A non-zero result means the cache refused it, and
        // this caller is not notified here.
        int walkRet = TdCallbackUtil.cacheSingleCallbackToMap(
                TdCallbackUtil.getCallbackKey(identify, 23, 3), callback);
        if (walkRet != 0) {
            TdLogUtil.e(TAG, "queryWorkoutStatus err ignore", walkRet);
            return;
        }

        tdWorkRecordManagerHelper.getOperatorStatus(identify, callback);
    }

    /**
     * 查询锻炼明细数据
     */
    public void queryWorkoutDetailData(
            String packageName, String identify, String jsonReq, IBaseCommonCallback callback) {
        // The "code" parameter is the workout id and must be positive. Otherwise the caller gets
        // 2/PARAM_ERROR directly.
        Map paramMap = CommonUtil.parseReqInfoMap(jsonReq);
        int workoutId = CommonUtil.getParamInt("code", paramMap);
        if (workoutId <= 0) {
            TdLogUtil.w(TAG, "workoutId param invalid");
            callback.onResponse(2, "PARAM_ERROR");
            return;
        }

        // A negative count is only logged and the request goes on; the helper is always asked
        // starting at 0.
        int workoutCount = CommonUtil.getParamInt("count", paramMap, 0);
        if (workoutCount < 0) {
            TdLogUtil.w(TAG, "workoutCount param invalid, ignore", workoutCount);
        }

        int callbackStatus = TdCallbackUtil.cacheSingleCallbackToMap(
                TdCallbackUtil.getCallbackKey(identify, 23, 10), callback);
        if (callbackStatus != 0) {
            TdLogUtil.e(TAG, "queryWorkoutDetailData err ignore", callbackStatus);
            return;
        }

        tdWorkRecordManagerHelper.getWorkoutRecordDetail(identify, workoutId, 0);
    }

    /**
     * 订阅综合锻炼数据
     */
    public void subscribeWorkoutData(String identify, IBaseCommonCallback callback) {
        TdLogUtil.i(TAG, "subscribeWorkoutData");

        // Command 11 uses the multi-callback map, so several subscribers can share one key. The
        // key expires after 600000 ms, which is 10 minutes, and the new subscriber is told 0 right
        // away.
        TdCallbackKey callbackKey = TdCallbackUtil.getCallbackKey(identify, 23, 11);
        int walkRet = TdCallbackUtil.cacheMultCallbackToMap(callbackKey, callback);
        if (walkRet == 0) {
            TdCallbackUtil.startTimeOut(callbackKey, 600000L);
            TdCallbackUtil.onResponseBaseCommonCallback(0, callbackKey, false, true);
        }
    }

    public void unSubscribeWorkoutData(String identify, IBaseCommonCallback callback) {
        TdLogUtil.i(TAG, "unSubscribeWorkoutData");

        TdCallbackKey callbackKey = TdCallbackUtil.getCallbackKey(identify, 23, 11);
        // The result of removing the stored callbacks goes to the callback passed in, not to the
        // ones that were registered.
        int errCode = TdCallbackUtil.removeBaseCommonCallback(callbackKey, true);
        TdCallbackUtil.onResponseBaseCommonCallback(errCode, callback);
    }

    /**
     * Needs a connected device, a non-null callback, no fetch already in progress, and 0 <=
     * startTime < endTime. For example, start 100 and end 100 fails with code 2.
     */
    public void getWorkoutRecord(boolean isBackground, long startTime, long endTime,
            IBaseResponseCallback baseResponseCallback) {
        TdLogUtil.i(TAG, "enter getWorkoutRecord");
        if (baseResponseCallback == null) {
            TdLogUtil.e(TAG, "getWorkoutRecord baseResponseCallback == null");
            return;
        }
        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext())
                .getConnectDeviceInfoInner();
        if (deviceInfo == null) {
            TdLogUtil.e(TAG, "getWorkoutRecord deviceInfo == null");
            baseResponseCallback.onResponse(9998, "DEVICE_NOT_CONNECTED");
            return;
        }
        // The new caller gets 9003. The existing fetch gets a 5-second deadline through message
        // 1001, so a stuck request cannot block later ones forever.
        if (getWorkoutRecordCallback != null) {
            TdLogUtil.e(TAG, "getWorkoutRecord getWorkoutRecordCallback not null, progressing! ");
            baseResponseCallback.onResponse(9003, "BUSY_ERROR");
            startCallbackTimeOut(1001, getWorkoutRecordCallback, 5000L);
            return;
        }

        // Stored before the time check, so the invalid-time branch reports through the field and
        // then frees it for the next call.
        getWorkoutRecordCallback = baseResponseCallback;
        backgroundGps = isBackground;
        if (startTime < 0 || endTime <= 0 || startTime >= endTime) {
            TdLogUtil.e(TAG, "getWorkoutRecord time is invalid.");
            getWorkoutRecordCallback.onResponse(2, null);
            this.getWorkoutRecordCallback = null;
            return;
        }

        if (tdWorkRecordManagerHelper != null) {
            // The timer starts before the request is sent. If nothing calls cancelTimer within 10
            // s, SyncTimerTask answers the caller with 9001.
            startTimer("data");
            tdWorkRecordManagerHelper.getWorkoutRecord(startTime, endTime);
        }
    }

    /**
     * Called with the helper's final status. 0 and 100000 count as success. Any other code still
     * returns whatever was collected, and sends the error code only when both lists are empty.
     */
    public void processWorkoutRecordCallback(int result) {
        TdLogUtil.i(TAG, "processWorkoutRecordCallback errorCode: " + result);
        cancelTimer("data");
        if (getWorkoutRecordCallback == null) {
            TdLogUtil.e(TAG, "processWorkoutRecordCallback getWorkoutRecordCallback == null");
            return;
        }
        if (result == 0 || result == 100000) {
            TdLogUtil.i(TAG, "processWorkoutRecordCallback mRecordStatistics :" + mRecordStatistics.size());

            // A successful fetch with no statistics is reported as 9000, not as an empty result.
            if (mRecordStatistics.size() <= 0) {
                responseGpsWorkOutData(9000, ErrorConstants.getBTErrMsgByCode(9000));
                return;
            }
            backResultValue();
        } else {
            if (mRecordStatistics.size() > 0 || mRecordIndexPaceMapLists.size() > 0) {
                TdLogUtil.i(TAG, "processWorkoutRecordCallback have error mRecordStatistics:"
                        + mRecordStatistics.size() + " mRecordIndexPaceMapLists:" + mRecordIndexPaceMapLists.size());
                backResultValue();
            } else {
                responseGpsWorkOutData(result, ErrorConstants.getBTErrMsgByCode(result));
            }
        }
        getWorkoutRecordCallback = null;
        TdLogUtil.i(TAG, "getWorkoutRecordCallback = null");
    }

    /**
     * Delivers a background-mode reply and then leaves background mode, so later command-7 replies
     * go to the helper again.
     */
    public final void getGpsWorkOutCallBack(int errorCode, WorkoutRecord ret) {
        responseGpsWorkOutData(errorCode, ret);
        backgroundGps = false;
    }

    /**
     * Removes pending timeout 1001, then takes and clears the callback under the monitor. The
     * timer thread, the handler and the reply path can race, and only the first one to get here
     * invokes the callback. The call itself is made outside the lock.
     */
    public final void responseGpsWorkOutData(int errorCode, Object errorMsg) {
        // 有回复取消超时消息
        cancelCallbackTimeOut(1001);
        IBaseResponseCallback callback;
        synchronized (this) {
            callback = getWorkoutRecordCallback;
            getWorkoutRecordCallback = null;
        }
        if (callback != null) {
            callback.onResponse(errorCode, errorMsg);
        }
    }

    /**
     * Sends command 18 of service 23 with a hex payload of intToHex(1), intToHex(1) and
     * intToHex(value). The device identify is set only when it looks like a MAC. The method
     * returns true without waiting for any reply.
     */
    public boolean openOrCloseWorkoutReport(String identify, int value) {
        TdLogUtil.i(TAG, "openOrCloseWorkoutReport");
        String data = HEXUtils.intToHex(1)
                + HEXUtils.intToHex(1) + HEXUtils.intToHex(value);

        DeviceCommand deviceCmd = new DeviceCommand();
        if (CommonUtil.stringIsMac(identify)) {
            deviceCmd.setIdentify(identify);
        }
        deviceCmd.setServiceID(23);
        deviceCmd.setCommandID(18);
        byte[] commandData = HEXUtils.hexToBytes(data);
        deviceCmd.setDataContent(commandData);
        deviceCmd.setDataLength(commandData.length);
        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendDeviceData(deviceCmd);

        return true;
    }

    public void controlWorkout(
            String packageName, String identify, String jsonReq, IBaseCommonCallback callback) {
        TdLogUtil.i(TAG, "controlWorkout");

        // 检查各个参数
        Map paramMap = CommonUtil.parseReqInfoMap(jsonReq);

        // workoutType
        int workoutType = CommonUtil.getParamInt("workoutType", paramMap, 0);
        // operateType
        int operateType = CommonUtil.getParamInt("operateType", paramMap, 0);
        // operationTime
        long operationTime = CommonUtil.getParamInt("operationTime", paramMap, 0);

        // workoutType must lie in 0..255, and the default 0 is accepted when the parameter is
        // absent.
        if (workoutType < 0 || workoutType > 255) {
            TdLogUtil.w(TAG, "workoutType err", workoutType);
            TdCallbackUtil.onResponseBaseCommonCallback(2, "PARAM_ERROR", callback);
            return;
        }

        // operateType must lie in 1..4. A missing value defaults to 0 and is rejected.
        if (operateType < 1 || operateType > 4) {
            TdLogUtil.w(TAG, "operateType err", operateType);
            TdCallbackUtil.onResponseBaseCommonCallback(2, "PARAM_ERROR", callback);
            return;
        }

        if (operateType == 1 && !openOrCloseWorkoutReport(identify, 1)) {
            TdLogUtil.e(TAG, "Failed to send 5.23.18 in setControlOperator.");
            TdCallbackUtil.onResponseBaseCommonCallback(1, "ERROR", callback);
            return;
        }

        // Replaces any callback under key (identify, 23, 1), so the newest control call is the one
        // that gets answered.
        TdCallbackUtil.cacheRelpaceCallbackToMap(
                TdCallbackUtil.getCallbackKey(identify, getModuleId().intValue(), 1), callback);

        // A start (type 1) is not sent right away. It is stored as a LinkageOperation and the
        // device status is queried first. Types 2 to 4 go straight to setControlOperator.
        if (operateType == 1) {
            LinkageOperation linkageOperation = new LinkageOperation(workoutType, operateType, operationTime, callback);
            tdWorkRecordManagerHelper.putLinkOperation(identify, linkageOperation);
            tdWorkRecordManagerHelper.getOperatorStatus(identify, callback);
            return;
        }
        tdWorkRecordManagerHelper.setControlOperator(identify, workoutType, operateType, operationTime);
    }

    /**
     * Both lists go through Gson into JSON strings, and each string is stored as a string value in
     * the root object. The root is wrapped by generateRetMap under "getWorkoutRecordStatistic" and
     * returned with code 0.
     */
    public final void backResultValue() {
        TdLogUtil.i(TAG, "backResultValue method excute");

        for (WorkRecordIndexPaceMapList mWorkRecordIndexPaceMapList : (List<WorkRecordIndexPaceMapList>) mRecordIndexPaceMapLists) {
            if (mWorkRecordIndexPaceMapList.getPaceMapList() == null) {
                continue;
            }
            // Uses iterator removal so entries can be dropped while looping without
            // ConcurrentModificationException. This changes the shared lists in place.
            Iterator<WorkoutRecordPaceMap> listDelet = mWorkRecordIndexPaceMapList.getPaceMapList().iterator();
            while (listDelet.hasNext()) {
                WorkoutRecordPaceMap workRecordPaceMap = listDelet.next();
                // 过滤掉UnitType为1的paceMap
                if (workRecordPaceMap != null && (1 == workRecordPaceMap.getUnitType())) {
                    listDelet.remove();
                }
            }
        }
        try {
            JSONObject jsonObjectRoot = new JSONObject();
            Gson gson = new Gson();
            jsonObjectRoot.put("data_workout_list", gson.toJson(mRecordStatistics));
            jsonObjectRoot.put("data_pace_list", gson.toJson(mRecordIndexPaceMapLists));
            responseGpsWorkOutData(0,
                    RemoteUtils.generateRetMap(jsonObjectRoot.toString(), "getWorkoutRecordStatistic"));
        } catch (Exception e) {
            TdLogUtil.e(TAG, "processWorkoutRecordCallback Exception: " + e.getMessage());
            responseGpsWorkOutData(9002, e.getMessage());
        }
    }

    public void startTimer(String type) {
        TdLogUtil.i(TAG, "startTimer. type: " + type);
        if ("data".equals(type)) {
            // Cancels any earlier timer first, so only one timeout for "data" is ever pending.
            cancelTimer(type);
            mSyncDataTask = new SyncTimerTask(type);
            mDataSyncTimer = new Timer();
            mDataSyncTimer.schedule(mSyncDataTask, 10000L);// 10秒
        }
    }

    /**
     * Safe to call repeatedly: each step runs only while its field is non-null and then sets it to
     * null. Only type "data" is handled.
     */
    public void cancelTimer(String type) {
        if ("data".equals(type)) {
            if (mSyncDataTask != null) {
                mSyncDataTask.cancel();
                mSyncDataTask = null;
                TdLogUtil.i(TAG, "mSyncDataTask cancel.");
            }

            if (mDataSyncTimer != null) {
                mDataSyncTimer.cancel();
                mDataSyncTimer = null;
                TdLogUtil.i(TAG, "mDataSyncTimer cancel.");
            }
        }
    }

    public void onDeviceConnected(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            TdLogUtil.e(TAG, "Device or device info is null in onConnectStatusChanged.");
            return;
        }

        // Only connect state 2 is passed to the helper. Other states and a null device are
        // ignored.
        if (deviceInfo.getDeviceConnectState() == 2) {
            String identify = deviceInfo.getDeviceIdentify();
            tdWorkRecordManagerHelper.onDeviceConnected(identify);
        }
    }
}
