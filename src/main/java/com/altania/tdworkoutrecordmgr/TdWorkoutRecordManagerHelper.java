/*
 * Decodes and builds TLV hex payloads for a workout service (service ID 23) on a wearable device,
 * routing each reply by the command byte at index 1. processReplyData handles the record query
 * replies (record list, statistic, detail, pace map) and passes the rest to
 * handleWorkoutSubscribe, which handles linkage status, control replies, realtime and finished
 * reports. A record query is a chain: the record list reply resets the owning manager's counters
 * and sends the first statistic request, and each reply sends the next request until pace maps are
 * done and processWorkoutRecordCallback ends it. Linkage state per device identity lives in the
 * concurrent maps, which status notifications and setControlOperator write and which control and
 * realtime update frames read.
 */
package com.altania.tdworkoutrecordmgr;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.constants.ErrorConstants;
import com.altania.tdcommonmodel.datatypes.TLV;
import com.altania.tdcommonmodel.datatypes.TLVException;
import com.altania.tdcommonmodel.datatypes.TLVFather;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceCommand;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdworkoutrecordmgr.bean.LinkageOperation;
import com.altania.tdworkoutrecordmgr.bean.WorkRecordIndexPaceMapList;
import com.altania.tdworkoutrecordmgr.bean.WorkoutDetailData;
import com.altania.tdworkoutrecordmgr.bean.WorkoutDetailDataOut;
import com.altania.tdworkoutrecordmgr.bean.WorkoutDetailFH;
import com.altania.tdworkoutrecordmgr.bean.WorkoutLinkageFinished;
import com.altania.tdworkoutrecordmgr.bean.WorkoutLinkageRealtime;
import com.altania.tdworkoutrecordmgr.bean.WorkoutLinkageStatus;
import com.altania.tdworkoutrecordmgr.bean.WorkoutRecord;
import com.altania.tdworkoutrecordmgr.bean.WorkoutRecordStatistic;
import com.altania.tdworkoutrecordmgr.bean.WorkoutRecordStruct;
import com.altania.wear.IBaseCommonCallback;
import com.altania.wear.TdCallbackKey;
import com.altania.wear.utils.TdCallbackUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 锻炼协议处理的单独处理类
 */
public class TdWorkoutRecordManagerHelper {
    /**
     * realtime tag to update tag, filled lazily in getUpdateType
     */
    public static final ArrayMap UPDATE_DATA_TYPE = new ArrayMap(16);
    /**
     * 上下文
     */
    public Context mContext;
    /**
     * 主对象
     */
    public final TdWorkoutRecordManager mWorkOutManager;
    /**
     * 对象锁
     */
    public final Object lockObject = new Object();
    /**
     * 结构值
     */
    public WorkoutRecord mWorkoutRecord;
    /**
     * detail索引
     */
    public int mDataDetailIndex = 0;
    /**
     * pending operate types per device
     */
    public Map mOperateTypeMap = new ConcurrentHashMap(16);
    /**
     * 联动集合
     */
    public Map mLinkageOperations = new ConcurrentHashMap<>();
    /**
     * workout type per device
     */
    public Map mWorkoutTypes = new ConcurrentHashMap<>();
    /**
     * operate type per device
     */
    public Map mWorkoutOperationTypes = new ConcurrentHashMap<>();
    /**
     * last active time per device, in seconds
     */
    public Map mWorkoutLastActiveTime = new ConcurrentHashMap<>();
    /**
     * start time per device, in seconds
     */
    public Map mWorkoutStartTime = new ConcurrentHashMap<>();
    /**
     * duration
     */
    public Map mWorkoutDuration = new ConcurrentHashMap<>();
    /**
     * steps
     */
    public Map mWorkoutLastSteps = new ConcurrentHashMap<>();
    /**
     * linkage
     */
    public AtomicBoolean mIsPrepareLinkage = new AtomicBoolean(false);

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param mgr     主类对象
     */
    public TdWorkoutRecordManagerHelper(Context context, TdWorkoutRecordManager mgr) {
        // The owning manager is shared state for the record query chain: its index and total
        // counters, result lists, data timer and processWorkoutRecordCallback are read and written
        // by the handlers below.
        mContext = context;
        mWorkOutManager = mgr;
    }

    /**
     * Acts on the monitor state reported by the device. For "0" it replays the linkage operation
     * stored for this identity through setControlOperator; "1" answers the callback with code
     * 123002 and any other value with 1003. With no stored operation for the identity, state "0"
     * only logs and the callback gets no answer from here.
     */
    public final void checkOccupyState(String state, String identity, TdCallbackKey tdCallbackKey) {
        if ("0".equals(state)) {
            LinkageOperation linkageOperation = (LinkageOperation) mLinkageOperations.get(identity);
            if (linkageOperation == null) {
                TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper", "The device does not deliver linkage");
                return;
            }
            // Set before the control frame is sent, so the flag is already true when the reply
            // reaches dealWorkoutOperatorStatus, which reads and clears it.
            mIsPrepareLinkage.set(true);
            try {
                // A failure while building or sending the control frame is logged and dropped, so
                // this path then sends no answer on the callback.
                setControlOperator(identity, linkageOperation.getWorkoutType(), linkageOperation.getOperateType(),
                        linkageOperation.getOperationTime());
            } catch (Exception e) {
                TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper", "process callback failed in checkOccupyState.");
            }
        } else if ("1".equals(state)) {
            TdCallbackUtil.onResponseBaseCommonCallback(123002, tdCallbackKey, true, false);
        } else {
            TdCallbackUtil.onResponseBaseCommonCallback(1003, tdCallbackKey, true, false);
        }
    }

    /**
     * Removes six of the per-device maps' entries for this identity, keeping only the pending
     * operate-type queue and the stored linkage operation. Afterwards generateWorkoutData starts
     * from zero duration with no last active time and treats the workout type as -1,
     * genControlTlvStr omits the start-time TLV, and onDeviceConnected sends nothing for this
     * identity.
     */
    public final void clearCacheData(String identity) {
        mWorkoutDuration.remove(identity);
        mWorkoutTypes.remove(identity);
        mWorkoutLastActiveTime.remove(identity);
        mWorkoutStartTime.remove(identity);
        mWorkoutOperationTypes.remove(identity);
        mWorkoutLastSteps.remove(identity);
    }

    /**
     * Handles the reply to the status query that getOperatorStatus sends. Tags 2, 3 and 6 of the
     * first TLV father become monitor state, operate type and workout type; all three go as JSON
     * to the command-3 query callback, and the monitor state then drives the command-1 linkage
     * callback through checkOccupyState. Any of the three that is missing stays -1 and is still
     * reported.
     */
    public final void dealDeviceStatus(String identity, byte[] dataContent) {
        int monitorState;
        int operationType = -1;
        int workoutType = -1;
        monitorState = -1;

        // Two keys on the same service: the command-1 key answers the linkage request, the
        // command-3 key answers the status query.
        TdCallbackKey serviceId = TdCallbackUtil.getCallbackKey(identity, 23, 1);

        TdCallbackKey queryKey = TdCallbackUtil.getCallbackKey(identity, 23, 3);
        TLVFather tlvFathers = TdCallbackUtil.preHandleDataTlvFather(queryKey, dataContent, true);
        // A missing or empty first father ends handling here, with neither callback answered by
        // this method.
        if (tlvFathers == null || tlvFathers.getTlvfathers() == null || tlvFathers.getTlvfathers().isEmpty()
                || tlvFathers.getTlvfathers().get(0) == null) {
            TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper", "handleDeviceStatus, failed to get tlv list.");
            return;
        }
        List<TLV> tlvList = ((TLVFather) tlvFathers.getTlvfathers().get(0)).getTlvs();
        if (tlvList == null || tlvList.isEmpty()) {
            TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper", "failed to get tlv list in handleDeviceStatus.");
            return;
        }
        try {
            for (TLV tlv : tlvList) {
                // Values are read with -1 as the second argument, the same as the initial values,
                // so the monitorState < 0 check below treats an unread state as missing.
                switch (HEXUtils.hexToInt(tlv.getTag())) {
                    case 2:
                        monitorState = HEXUtils.hexToInt(tlv.getValue(), -1);
                        break;
                    case 3:
                        operationType = HEXUtils.hexToInt(tlv.getValue(), -1);
                        break;
                    case 6:
                        workoutType = HEXUtils.hexToInt(tlv.getValue(), -1);
                        break;
                    default:
                        break;
                }
            }
            TdLogUtil.i("Wear-TdWorkoutRecordManagerHelper", "monitorState is ", monitorState);
        } catch (Exception e) {
            TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper", "device statue data is invalid.");
        }
        try {
            JSONObject json = new JSONObject();
            json.put("workoutType", workoutType);
            json.put("operateType", operationType);
            json.put("monitorState", monitorState);
            // The query callback is answered first. A return of 0 ends handling, so in that case
            // the linkage callback is not answered and checkOccupyState does not run.
            int resultFilted = TdCallbackUtil.onResponseBaseCommonCallback(0, json.toString(), queryKey,
                    true);
            if (resultFilted == 0) {
                TdLogUtil.w("Wear-TdWorkoutRecordManagerHelper", "query api response, filtered");
                return;
            }
        } catch (Exception e) {
            TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper", e.getMessage());
            TdCallbackUtil.onResponseBaseCommonCallback(9002, e.getMessage(), queryKey,
                    true);
        }
        // A state still at -1 answers the linkage callback with code 1. Otherwise the state is
        // turned into a decimal string, so 0 becomes "0" and matches the replay branch in
        // checkOccupyState.
        if (monitorState < 0) {
            TdCallbackUtil.onResponseBaseCommonCallback(1, serviceId, true, false);
            TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper", "monitorState is empty in handleDeviceStatus.");
            return;
        }
        checkOccupyState(monitorState + "", identity, serviceId);
    }

    /**
     * Handles the finished-workout report: the first TLV father is decoded into a
     * WorkoutLinkageFinished, wrapped in JSON with reportType "finished" and sent to the
     * command-11 callback with code 100000. Only after that send are the per-device caches cleared
     * and the manager called with openOrCloseWorkoutReport(identity, 0); a JSON error answers 9002
     * and returns with the caches kept.
     */
    public final void dealFinishWorkoutData(String identity, byte[] dataContent) {
        TdCallbackKey tdCallbackKey = TdCallbackUtil.getCallbackKey(identity, 23, 11);
        WorkoutLinkageFinished workoutLinkageFinished = new WorkoutLinkageFinished();
        TLVFather tlvFathers = null;
        try {
            // A decode failure is only logged; tlvFathers stays null and the check below ends
            // handling without any callback.
            tlvFathers = TdUnPackageUtil.unGetTlvFather(dataContent);
        } catch (Exception e) {
            TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper", "dealFinishWorkoutData,", e.getMessage());
        }
        if (tlvFathers == null || tlvFathers.getTlvfathers() == null || tlvFathers.getTlvfathers().isEmpty()) {
            TdLogUtil.w("Wear-TdWorkoutRecordManagerHelper", "dealFinishWorkoutData, failed to get tlv list.");
            return;
        }
        handleWorkoutLinkageFinishedData((TLVFather) tlvFathers.getTlvfathers().get(0), workoutLinkageFinished);
        JSONObject json = new JSONObject();
        try {
            json.put("reportType", "finished");
            json.put("reportData", workoutLinkageFinished.generateWorkoutFinishedJsonResult());
            // Status, realtime and finished reports share this command-11 key and are told apart
            // by the reportType field of the JSON.
            int resultFilted = TdCallbackUtil.onResponseBaseCommonCallback(100000, json.toString(),
                    tdCallbackKey, false);
            TdLogUtil.d("Wear-TdWorkoutRecordManagerHelper", "dealFinishWorkoutData", resultFilted, json);
        } catch (JSONException e) {
            TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper", "Construct finishedWorkoutData result error.");
            TdCallbackUtil.onResponseBaseCommonCallback(9002, "PARSE_ERROR",
                    tdCallbackKey, false);
            return;
        }
        clearCacheData(identity);
        mWorkOutManager.openOrCloseWorkoutReport(identity, 0);
    }

    /**
     * Runs the switch-status frame through preHandleData on the command-1 key and logs when no
     * TLVs come back; nothing from the frame is read or reported beyond that.
     */
    public final void dealInformSwitchStatus(String identity, byte[] dataContent) {
        TdCallbackKey serviceId = TdCallbackUtil.getCallbackKey(identity, 23, 1);
        List<TLV> tlvList = TdCallbackUtil.preHandleData(serviceId, dataContent, false);
        if (tlvList == null || tlvList.isEmpty()) {
            TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper", "failed to get tlv list in handleInformSwitchStatus.");
            return;
        }
    }

    /**
     * Handles an operate notification from the device: reads operate type, workout type and time
     * from the first TLV father, rejects operate types outside 1 to 4, caches workout and operate
     * type for the identity, stamps the time maps, and reports the status as JSON with reportType
     * "status" on the command-11 key.
     */
    public final void dealNotificationOperatorStatus(String identity, byte[] dataContent) {
        TdCallbackKey tdCallbackKey = TdCallbackUtil.getCallbackKey(identity, 23, 11);
        TLVFather tlvFathers = null;
        try {
            tlvFathers = TdUnPackageUtil.unGetTlvFather(dataContent);
        } catch (Exception e) {
            TdLogUtil.error("Wear-TdWorkoutRecordManagerHelper", "02",
                    1, "Wear-TdWorkoutRecordManagerHelper",
                    e.getMessage(), HEXUtils.byteToHex(dataContent));
        }
        if (tlvFathers == null || tlvFathers.getTlvfathers() == null || tlvFathers.getTlvfathers().isEmpty()) {
            TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper", "handleNotificationOperatorStatus, failed to get tlv list.");
            return;
        }
        WorkoutLinkageStatus workoutLinkageStatus = new WorkoutLinkageStatus();
        handleWorkoutLinkageStatus((TLVFather) tlvFathers.getTlvfathers().get(0), workoutLinkageStatus);
        // Out-of-range operate types return before any cache write or report, so the maps keep the
        // values of the last valid notification.
        if (workoutLinkageStatus.getOperateType() < 1 || workoutLinkageStatus.getOperateType() > 4) {
            TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper", "operateType is illegal in handleNotificationOperatorStatus.");
            return;
        }
        mWorkoutTypes.put(identity, workoutLinkageStatus.getWorkoutType());
        mWorkoutOperationTypes.put(identity, workoutLinkageStatus.getOperateType());
        // Operate types 1 and 3 both set the last active time to now, so generateWorkoutData
        // counts elapsed duration from this moment; only type 1 also sets the start time that
        // genControlTlvStr sends as tag 12. Types 2 and 4 leave both time maps as they were.
        // setControlOperator applies the same rule.
        if (workoutLinkageStatus.getOperateType() == 1 || workoutLinkageStatus.getOperateType() == 3) {
            long now = System.currentTimeMillis() / 1000;
            mWorkoutLastActiveTime.put(identity, now);
            if (workoutLinkageStatus.getOperateType() == 1) {
                mWorkoutStartTime.put(identity, now);
            }
        }
        JSONObject json = new JSONObject();
        try {
            json.put("reportType", "status");
            json.put("reportData", workoutLinkageStatus.generateJsonResult());
            int resultFilted = TdCallbackUtil.onResponseBaseCommonCallback(100000, json.toString(),
                    tdCallbackKey, false, false);
            TdLogUtil.d("Wear-TdWorkoutRecordManagerHelper", "dealNotificationOperatorStatus ", resultFilted, json);
        } catch (JSONException e) {
            TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper", "Construct finishedWorkoutData result error.");
            TdCallbackUtil.onResponseBaseCommonCallback(9002, "PARSE_ERROR",
                    tdCallbackKey, false, false);
            return;
        }

        // Type 4 drops the pending operate-type queue for this identity; the JSON error path
        // returns before this, so the queue is kept when the report could not be built.
        if (workoutLinkageStatus.getOperateType() == 4) {
            mOperateTypeMap.remove(identity);
        }
    }

    /**
     * Handles a realtime report: the first TLV father is decoded into a WorkoutLinkageRealtime,
     * its raw TLVs are re-encoded by updateRealtimeData and sent back to the device as command 11,
     * the step count is cached, and the decoded values are reported as reportType "inProgress" on
     * the command-11 key.
     */
    public final void dealRealtimeWorkoutData(String identity, byte[] dataContent) {
        TdCallbackKey tdCallbackKey = TdCallbackUtil.getCallbackKey(identity, 23, 11);
        TLVFather tlvFathers = null;
        try {
            tlvFathers = TdUnPackageUtil.unGetTlvFather(dataContent);
        } catch (Exception e) {
            TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper", "dealFinishWorkoutData,", e.getMessage());
        }
        if (tlvFathers == null || tlvFathers.getTlvfathers() == null || tlvFathers.getTlvfathers().isEmpty()) {
            TdLogUtil.w("Wear-TdWorkoutRecordManagerHelper", "dealFinishWorkoutData, failed to get tlv list.");
            return;
        }
        WorkoutLinkageRealtime workoutLinkageRealtime = new WorkoutLinkageRealtime();
        handleWorkoutLinkageRealtimeData((TLVFather) tlvFathers.getTlvfathers().get(0), workoutLinkageRealtime);
        // Runs before mWorkoutLastSteps is written, so during generateWorkoutData the map still
        // holds the previous report's step count, while this report's count comes from
        // workoutLinkageRealtime.
        updateRealtimeData(identity, ((TLVFather) tlvFathers.getTlvfathers().get(0)).getTlvs(),
                workoutLinkageRealtime);
        mWorkoutLastSteps.put(identity, workoutLinkageRealtime.getStep());
        JSONObject json = new JSONObject();
        try {
            json.put("reportType", "inProgress");
            json.put("reportData", workoutLinkageRealtime.generateJsonResult());
            int resultFilted = TdCallbackUtil.onResponseBaseCommonCallback(100000, json.toString(),
                    tdCallbackKey, false, false);
            TdLogUtil.d("Wear-TdWorkoutRecordManagerHelper", "dealRealtimeWorkoutData", resultFilted, json);
        } catch (JSONException e) {
            TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper", "Construct realtimeWorkoutData result error.");
            TdCallbackUtil.onResponseBaseCommonCallback(9002, "PARSE_ERROR",
                    tdCallbackKey, false, false);
        }
    }

    /**
     * Handles the reply to a control command from setControlOperator. Each tag-127 TLV answers the
     * command-1 callback with its value as the result code; then the oldest queued operate type
     * for this identity is taken off. When that type is 4 and the last code is 0 or 100000, the
     * command-1 callback is removed and the queue dropped.
     */
    public final void dealWorkoutOperatorStatus(String identity, byte[] dataContent) {
        TdCallbackKey tdCallbackKey = TdCallbackUtil.getCallbackKey(identity, 23, 1);
        List<TLV> tlvList = TdCallbackUtil.preHandleData(tdCallbackKey, dataContent, true);
        if (tlvList == null || tlvList.isEmpty()) {
            TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper", "failed to get handleOperatorStatus tlv list.");
            return;
        }
        // Stays 100000 when the reply has no tag 127, and the type-4 check below accepts it just
        // like 0.
        int resultCode = 100000;
        try {
            for (TLV tlv : tlvList) {
                if (tlv.getIntTag() != 127) {
                    continue;
                }
                resultCode = HEXUtils.hexToInt(tlv.getValue());
                TdCallbackUtil.onResponseBaseCommonCallback(resultCode,
                        TdCallbackUtil.getCallbackKey(identity, 23, 1), true, true);
            }
        } catch (Exception e) {
            // A parse failure is logged with the raw frame as hex; the queue step below still runs
            // with the last code read.
            TdLogUtil.error("Wear-TdWorkoutRecordManagerHelper", "02",
                    1, "Wear-TdWorkoutRecordManagerHelper",
                    e.getMessage(), HEXUtils.byteToHex(dataContent));
        }
        // Cleared on each reply that got past the TLV check, whether or not a queue entry is found
        // below.
        boolean isPrepareLinkage = mIsPrepareLinkage.get();
        mIsPrepareLinkage.set(false);
        ConcurrentLinkedQueue<Integer> concurrentLinkedQueue =
                (ConcurrentLinkedQueue<Integer>) mOperateTypeMap.get(identity);
        // Each reply consumes one entry, pairing replies with operate types in the order
        // setControlOperator queued them; a missing or empty queue ends here with nothing removed.
        if (concurrentLinkedQueue == null || concurrentLinkedQueue.peek() == null) {
            TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper", "invalid concurrentLinkedQueue in handleOperatorStatus.");
            return;
        }
        int commandId = concurrentLinkedQueue.poll();
        if (commandId == 4
                && (resultCode == 0 || resultCode == 100000)) {
            TdCallbackUtil.removeBaseCommonCallback(tdCallbackKey, false);
            mOperateTypeMap.remove(identity);
        }
    }

    /**
     * Handles the record list reply (command 7), the first step of the record query chain. It
     * stops the data timer, zeroes the statistic, pace map and detail counters, and reports
     * failures through processWorkoutRecordCallback: the device error mapped to a local code, 9000
     * when nothing decodes or the struct list is empty, 0 when the record count is zero. With
     * records present it sets both totals and sends the first statistic request.
     */
    public void dealWorkoutRecordData(byte[] data) {
        TdLogUtil.i("Wear-TdWorkoutRecordManagerHelper", "dealWorkoutRecordData 5.23.7");
        mWorkOutManager.cancelTimer("data");
        mWorkOutManager.mRecordStatisticStartIndex = 0;
        mWorkOutManager.mRecordStatisticTotalCount = 0;

        mWorkOutManager.mRecordPaceMapStartIndex = 0;
        mWorkOutManager.mRecordPaceMapTotalCount = 0;

        mWorkOutManager.mRecordDetailStartIndex = 0;
        mWorkOutManager.mRecordDetailTotalCount = 0;
        try {
            // Byte 2 equal to 127, the tag read as an error code elsewhere in this class, sends
            // the frame to getErrorCode instead of TLV decoding; the statistic and pace map
            // handlers use the same test.
            if (data[2] == 127) {
                int errCode = TdUnPackageUtil.getErrorCode(data);
                TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper", "getWorkoutRecord return errorCode:" + errCode);
                if (mWorkOutManager != null) {
                    mWorkOutManager.processWorkoutRecordCallback(ErrorConstants.getLocalCodeFromBTErrCode(errCode));
                }
                return;
            }
            TLVFather tlvFather = TdUnPackageUtil.unGetTlvFather(data);
            // The decoded record list is kept in mWorkoutRecord because the statistic and pace map
            // handlers pass it back into each next request.
            mWorkoutRecord = TdUnPackageUtil.unTlvGetWorkoutRecord(tlvFather);
            if (mWorkoutRecord == null) {
                TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper", "dealWorkoutRecordData no data");
                if (mWorkOutManager != null) {
                    mWorkOutManager.processWorkoutRecordCallback(9000);
                }
                return;
            }
            // A record count of zero is not treated as a failure: the callback gets 0 and no
            // further request is sent.
            if (mWorkoutRecord.getWorkoutRecordCount() <= 0) {
                TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper", "dealWorkoutRecordData workoutRecordCount is 0");
                if (mWorkOutManager != null) {
                    mWorkOutManager.processWorkoutRecordCallback(0);
                }
                return;
            }
            if (mWorkoutRecord.getWorkoutRecordStructList() == null
                    || mWorkoutRecord.getWorkoutRecordStructList().size() <= 0) {
                TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper",
                        "dealWorkoutRecordData get workoutRecordStructList is empty");
                if (mWorkOutManager != null) {
                    mWorkOutManager.processWorkoutRecordCallback(9000);
                }
                return;
            }
            mWorkOutManager.mRecordPaceMapStartIndex = 0;
            // Both totals come from the same list, so each record index gets one statistic request
            // and one pace map request; 3 structs give totals of 3 and requests for indexes 0, 1
            // and 2 of each kind.
            mWorkOutManager.mRecordPaceMapTotalCount = mWorkoutRecord.getWorkoutRecordStructList().size();
            TdLogUtil.i("Wear-TdWorkoutRecordManagerHelper",
                    "tdWorkoutRecordManager.mRecordPaceMapStartIndex=" + mWorkOutManager.mRecordPaceMapStartIndex);
            TdLogUtil.i("Wear-TdWorkoutRecordManagerHelper",
                    "tdWorkoutRecordManager.mRecordPaceMapTotalCount=" + mWorkOutManager.mRecordPaceMapTotalCount);
            mWorkOutManager.mRecordStatisticStartIndex = 0;
            mWorkOutManager.mRecordStatisticTotalCount = mWorkoutRecord.getWorkoutRecordStructList().size();
            TdLogUtil.i("Wear-TdWorkoutRecordManagerHelper",
                    "tdWorkoutRecordManager.mRecordStatisticStartIndex=" + mWorkOutManager.mRecordStatisticStartIndex);
            TdLogUtil.i("Wear-TdWorkoutRecordManagerHelper",
                    "tdWorkoutRecordManager.mRecordStatisticTotalCount=" + mWorkOutManager.mRecordStatisticTotalCount);
            // True here because the list was checked to be non-empty; the data timer is started
            // before each request and cancelled at the start of the statistic and pace map
            // handlers.
            if (mWorkOutManager.mRecordStatisticStartIndex < mWorkOutManager.mRecordStatisticTotalCount) {
                mWorkOutManager.startTimer("data");
                getWorkoutRecordStatistic(mWorkOutManager.mRecordStatisticStartIndex, mWorkoutRecord);
            }
        } catch (Exception e) {
            // Any failure while decoding, including a frame too short to have a byte 2, ends the
            // chain with 9002.
            TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper", "dealWorkoutRecordData Exception" + e.getMessage());
            if (mWorkOutManager != null) {
                mWorkOutManager.processWorkoutRecordCallback(9002);
            }
        }
    }

    /**
     * Handles one detail reply (command 10). Top-level TLVs are read after skipping two bytes;
     * when no tag 127 changed errCode from 100000, the frame header and packed samples are parsed
     * into batches, each sent as JSON to the command-10 callback, and the next detail index of the
     * same workout is requested. The stream goes on until the device returns an error code: 123003
     * after a chained request ends it with 200000 "DATA_FINISHED", and any other code is passed on
     * with its message.
     */
    public void dealWorkoutRecordDetailData(String identity, byte[] data) {
        TdLogUtil.i("Wear-TdWorkoutRecordManagerHelper", "dealWorkoutRecordDetailData 5.23.10");
        TdLogUtil.d("Wear-TdWorkoutRecordManagerHelper", "dealWorkoutRecordDetailData " + HEXUtils.byteToHex(data));
        int errCode = 100000;
        int workoutId = -1;
        int dataNum = 0;
        int newData = 0;
        String frameHeader = null;
        String detailData = null;
        int fruDataLen = 0;
        long fruDataBit = 0;
        try {
            // substring(4) skips the first two bytes, four hex characters, including the command
            // byte at index 1 that processReplyData switches on, so parsing starts at the
            // top-level TLVs.
            List<TLV> tlvs = new TLVUtils().builderTlvListCommon(null, (HEXUtils.byteToHex(data)).substring(4)).getTlvs();
            for (TLV tlv : tlvs) {
                // Tag 4 holds the frame header and tag 5 the packed samples, both kept as hex for
                // parseFrameHeader and parseDetailData; tags 8 and 9 carry the extension length
                // and bitmap passed on to parseDetailExtraData. Tags 1 and 129 are accepted and
                // ignored, unknown tags are only logged.
                switch (tlv.getIntTag()) {
                    case 2:
                        workoutId = HEXUtils.hexToInt(tlv.getValue());
                        break;
                    case 4:
                        frameHeader = tlv.getValue();
                        break;
                    case 3:
                        dataNum = HEXUtils.hexToInt(tlv.getValue());
                        break;
                    case 5:
                        detailData = tlv.getValue();
                        break;
                    case 6:
                        newData = HEXUtils.hexToInt(tlv.getValue());
                        break;
                    case 127:
                        errCode = HEXUtils.hexToInt(tlv.getValue());
                        break;
                    case 8:
                        fruDataLen = HEXUtils.hexToInt(tlv.getValue());
                        break;
                    case 9:
                        fruDataBit = HEXUtils.hexToLong(tlv.getValue());
                        break;
                    case 1:
                        break;
                    case 129:
                        break;
                    default:
                        TdLogUtil.d("Wear-TdWorkoutRecordManagerHelper", "default ", tlv.getTag(), tlv.getValue());
                        break;
                }
            }
        } catch (TLVException e) {
            // A TLV error keeps the values read so far; if errCode is still 100000 the parse below
            // runs on them, and missing sample data gives no batches while the next index is still
            // requested.
            e.printStackTrace();
            TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper", "dealWorkoutRecordDetailData err:", e.getMessage());
        }
        TdLogUtil.i("Wear-TdWorkoutRecordManagerHelper", "dealWorkoutRecordDetailData errCode:", errCode,
                " new Data :", newData);
        TdCallbackKey tdCallbackKey = TdCallbackUtil.getCallbackKey(identity, 23, 10);
        if (errCode == 100000) {
            // parseFrameHeader returns a header object even for a missing or short header, so the
            // null check inside parseDetailData does not catch that case; only empty sample data
            // stops the parse there.
            WorkoutDetailFH workoutDetailFH = parseFrameHeader(frameHeader);
            List<WorkoutDetailDataOut> workoutDetailDatas = parseDetailData(workoutId, dataNum, workoutDetailFH,
                    detailData, fruDataLen, fruDataBit);
            for (WorkoutDetailDataOut details : workoutDetailDatas) {
                // Gson is set to write only fields marked with @Expose. Each batch holds at most
                // 200 samples, so a header with 450 samples arrives as three callbacks of 200, 200
                // and 50.
                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                String allDetails = gson.toJson(details);
                TdLogUtil.d("Wear-TdWorkoutRecordManagerHelper", "dealWorkoutRecordDetailData ", allDetails);
                TdCallbackUtil.onResponseBaseCommonCallback(100000, allDetails, tdCallbackKey, false, false);
            }
            // Asks for dataNum + 1, the index after the one just received: a reply for index 4
            // asks for 5. This call also resets mDataDetailIndex to 0 before the increment below.
            getWorkoutRecordDetail(identity, workoutId, dataNum + 1);
        } else if (mDataDetailIndex > 0 && errCode == 123003) {
            TdCallbackUtil.onResponseBaseCommonCallback(200000,
                    "DATA_FINISHED", tdCallbackKey, true, true);
        } else {
            TdCallbackUtil.onResponseBaseCommonCallback(errCode, ErrorConstants.getBTErrMsgByCode(
                    errCode), tdCallbackKey, true, true);
        }
        // Runs after every reply and after any chained request has reset the counter, so it is 1
        // while a chained request is outstanding.
        mDataDetailIndex++;

    }

    /**
     * Handles a pace map reply (command 12), the last stage of the chain. An error reply, an
     * undecodable reply and a stored list all lead to the next pace map request while requested
     * indexes remain. Once all are sent, the chain ends through processWorkoutRecordCallback with
     * the device error code, 4 when nothing decoded, or 0 after a stored list; an exception ends
     * it with 9002.
     */
    public void dealWorkoutRecordPaceMapData(byte[] data) {
        TdLogUtil.i("Wear-TdWorkoutRecordManagerHelper", "dealWorkoutRecordPaceMapData 5.23.12");
        mWorkOutManager.cancelTimer("data");
        try {
            if (data[2] == 127) {
                int errCode = TdUnPackageUtil.getErrorCode(data);
                TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper",
                        "dealWorkoutRecordPaceMapData return errorCode:" + errCode);
                // mRecordPaceMapStartIndex is advanced when each request goes out, so it counts
                // requests already sent; with a total of 2, after the first reply it is 1 and the
                // second request goes out, after the second it is 2 and the chain ends.
                if (mWorkOutManager.mRecordPaceMapStartIndex < mWorkOutManager.mRecordPaceMapTotalCount) {
                    mWorkOutManager.startTimer("data");
                    getWorkoutRecordPaceMap(mWorkOutManager.mRecordPaceMapStartIndex, mWorkoutRecord);
                } else {
                    mWorkOutManager.processWorkoutRecordCallback(errCode);
                }
                return;
            }
            TLVFather tlvFather = TdUnPackageUtil.unGetTlvFather(data);
            WorkRecordIndexPaceMapList workRecorPaceMapList =
                    TdUnPackageUtil.unTlvGetWorkoutRecordPaceMap(tlvFather);
            if (workRecorPaceMapList == null) {
                TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper", "dealWorkoutRecordPaceMapData no data");
                if (mWorkOutManager.mRecordPaceMapStartIndex < mWorkOutManager.mRecordPaceMapTotalCount) {
                    mWorkOutManager.startTimer("data");
                    getWorkoutRecordPaceMap(mWorkOutManager.mRecordPaceMapStartIndex, mWorkoutRecord);
                } else {
                    mWorkOutManager.processWorkoutRecordCallback(4);
                }
                return;
            }
            TdLogUtil.i("Wear-TdWorkoutRecordManagerHelper", "workRecorPaceMapList:" + workRecorPaceMapList.toString());
            // Lists are appended in arrival order, one per answered request, so a failed record
            // leaves no gap and later lists shift down by one position.
            mWorkOutManager.mRecordIndexPaceMapLists.add(workRecorPaceMapList);
            if (mWorkOutManager.mRecordPaceMapStartIndex < mWorkOutManager.mRecordPaceMapTotalCount) {
                mWorkOutManager.startTimer("data");
                getWorkoutRecordPaceMap(mWorkOutManager.mRecordPaceMapStartIndex, mWorkoutRecord);
            } else {
                mWorkOutManager.processWorkoutRecordCallback(0);
            }
        } catch (Exception e) {
            TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper", "dealWorkoutRecordPaceMapData Exception:" + e.getMessage());
            if (mWorkOutManager != null) {
                mWorkOutManager.processWorkoutRecordCallback(9002);
            }
        }
    }

    /**
     * dealWorkoutRecordStatisticData
     *
     * @param data data
     */
    public void dealWorkoutRecordStatisticData(byte[] data) {
        // Handles a statistic reply (command 8). A failed or undecodable reply still moves on to
        // the next record. After the last statistic request the chain ends with callback 4 if this
        // reply failed; if it succeeded, the chain switches to pace map requests, or ends with 0
        // when none remain.
        TdLogUtil.i("Wear-TdWorkoutRecordManagerHelper", "dealWorkoutRecordStatisticData 5.23.8");
        mWorkOutManager.cancelTimer("data");
        try {
            if (data[2] == 127) {
                int errCode = TdUnPackageUtil.getErrorCode(data);
                TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper",
                        "dealWorkoutRecordStatisticData return errorCode:" + errCode);
                // An error on the last statistic ends the chain with 4, so pace maps are not
                // requested in that case, unlike the success path below.
                if (mWorkOutManager.mRecordStatisticStartIndex < mWorkOutManager.mRecordStatisticTotalCount) {
                    mWorkOutManager.startTimer("data");
                    getWorkoutRecordStatistic(mWorkOutManager.mRecordStatisticStartIndex, mWorkoutRecord);
                } else {
                    mWorkOutManager.processWorkoutRecordCallback(4);
                }
                return;
            }
            TLVFather tlvFather = null;
            tlvFather = TdUnPackageUtil.unGetTlvFather(data);
            // Statistics are decoded from the whole list of TLV fathers, unlike the linkage
            // handlers, which use only the first father.
            WorkoutRecordStatistic workoutRecordStatistic =
                    TdUnPackageUtil.handleGetWorkoutRecordStatistic(tlvFather.getTlvfathers());
            if (workoutRecordStatistic == null) {
                TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper", "dealWorkoutRecordStatisticData no data");
                if (mWorkOutManager.mRecordStatisticStartIndex < mWorkOutManager.mRecordStatisticTotalCount) {
                    mWorkOutManager.startTimer("data");
                    getWorkoutRecordStatistic(mWorkOutManager.mRecordStatisticStartIndex, mWorkoutRecord);
                } else {
                    mWorkOutManager.processWorkoutRecordCallback(4);
                }
                return;
            }
            try {
                // The statistic counter was advanced after its request was sent, so counter - 1 is
                // the record this reply answers: after requesting index 0 the counter is 1 and
                // struct 0 supplies the detail count. A failure here only leaves the detail count
                // unset; the statistic is still stored.
                WorkoutRecordStruct workoutRecordStruct = mWorkoutRecord
                        .getWorkoutRecordStructList().get(mWorkOutManager.mRecordStatisticStartIndex - 1);
                workoutRecordStatistic.setWorkoutDetailCount(workoutRecordStruct.getWorkoutIndexCount());
            } catch (Exception e) {
                TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper",
                        "dealWorkoutRecordStatisticData DetailCount Exception:" + e.getMessage());
            }
            mWorkOutManager.mRecordStatistics.add(workoutRecordStatistic);
            // Statistics for every record are requested before any pace map; pace map requests
            // then start from index 0, which dealWorkoutRecordData set.
            if (mWorkOutManager.mRecordStatisticStartIndex < mWorkOutManager.mRecordStatisticTotalCount) {
                mWorkOutManager.startTimer("data");
                getWorkoutRecordStatistic(mWorkOutManager.mRecordStatisticStartIndex, mWorkoutRecord);
            } else if (mWorkOutManager.mRecordPaceMapStartIndex < mWorkOutManager.mRecordPaceMapTotalCount) {
                mWorkOutManager.startTimer("data");
                getWorkoutRecordPaceMap(mWorkOutManager.mRecordPaceMapStartIndex, mWorkoutRecord);
            } else {
                TdLogUtil.i("Wear-TdWorkoutRecordManagerHelper", "no have pace map message ");
                mWorkOutManager.processWorkoutRecordCallback(0);
            }
        } catch (Exception e) {
            TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper",
                    "dealWorkoutRecordStatisticData Exception:" + e.getMessage());
            if (mWorkOutManager != null) {
                mWorkOutManager.processWorkoutRecordCallback(9002);
            }
        }
    }

    /**
     * Builds the hex payload of a control command as a 129 container of TLVs: tag 2 operate type,
     * tag 3 the constant 1, tag 5 workout type, tag 6 the time as an unsigned 32-bit value, tag 11
     * the constant 1, and tag 12 the cached start time when the identity has one. Each length
     * field is the value's hex length halved, its byte count.
     */
    public final String genControlTlvStr(String identify, int workoutType, int operateType, long totalTime) {
        StringBuilder sb = new StringBuilder();
        String operationTypeHex = HEXUtils.intToHex(operateType);
        String operationTypeLen = HEXUtils.getTotalLengthHex(operationTypeHex.length() / 2);
        sb.append(HEXUtils.intToHex(2));
        sb.append(operationTypeLen);
        sb.append(operationTypeHex);

        String operationSourceHex = HEXUtils.intToHex(1);
        String operationSourceLen = HEXUtils.getTotalLengthHex(operationSourceHex.length() / 2);
        sb.append(HEXUtils.intToHex(3));
        sb.append(operationSourceLen);
        sb.append(operationSourceHex);

        String workoutTypeHex = HEXUtils.intToHex(workoutType);
        String workoutTypeLen = HEXUtils.getTotalLengthHex(workoutTypeHex.length() / 2);
        sb.append(HEXUtils.intToHex(5));
        sb.append(workoutTypeLen);
        sb.append(workoutTypeHex);

        // A 32-bit value written as hex is 8 characters, so the length field of this TLV encodes 4
        // bytes.
        String totalTimeHex = HEXUtils.int2Uint32Hex(totalTime);
        String totalTimeLen = HEXUtils.getTotalLengthHex(totalTimeHex.length() / 2);
        sb.append(HEXUtils.intToHex(6));
        sb.append(totalTimeLen);
        sb.append(totalTimeHex);

        String disconnectTypeHex = HEXUtils.intToHex(1);
        String disconnectTypeLen = HEXUtils.getTotalLengthHex(disconnectTypeHex.length() / 2);
        sb.append(HEXUtils.intToHex(11));
        sb.append(disconnectTypeLen);
        sb.append(disconnectTypeHex);

        // Present once an operate type 1 has been recorded for this identity and absent again
        // after clearCacheData. setControlOperator stores the start time before calling this, so a
        // type-1 command carries its own start time.
        if (identify != null && mWorkoutStartTime.get(identify) != null) {
            String startTimeHex = HEXUtils.int2Uint32Hex((Long) mWorkoutStartTime.get(identify));
            String startTimeLen = HEXUtils.getTotalLengthHex(startTimeHex.length() / 2);
            sb.append(HEXUtils.intToHex(12));
            sb.append(startTimeLen);
            sb.append(startTimeHex);
        }
        TdLogUtil.i("Wear-TdWorkoutRecordManagerHelper", "genControlTlvStr",
                HEXUtils.intToHex(129) + HEXUtils.getTotalLengthHex(sb.length() / 2) + sb);
        // The container length is the byte count of all child TLVs: 40 hex characters of children
        // give a length of 20 after tag 129.
        return HEXUtils.intToHex(129) + HEXUtils.getTotalLengthHex(sb.length() / 2) + sb;
    }

    /**
     * Re-encodes a realtime report into the update payload sent back to the device. It advances
     * the per-device duration by the seconds since the last active time, stamps the last active
     * time as now, writes the duration as a 4-byte tag-2 TLV, then maps each incoming tag through
     * getUpdateType, dropping unmapped tags. Cadence and distance are written only for workout
     * types 1, 2, 5 and 13, and a zero cadence, distance or pace is replaced by an estimate from
     * steps and duration.
     */
    public String generateWorkoutData(String identify, List<TLV> tlvList,
                                      WorkoutLinkageRealtime workoutLinkageRealtime) {
        if (tlvList == null || tlvList.isEmpty()) {
            TdLogUtil.w("Wear-TdWorkoutRecordManagerHelper", "tlvList is empty");
            // Returns before touching the duration or last active time; updateRealtimeData sends
            // nothing for an empty result.
            return "";
        }
        StringBuilder sb = new StringBuilder();
        Long oldDuration = (Long) mWorkoutDuration.get(identify);
        if (oldDuration == null) {
            oldDuration = 0L;
        }

        long realDuration = oldDuration;
        long now = System.currentTimeMillis() / 1000;
        Long lastTime = (Long) mWorkoutLastActiveTime.get(identify);

        TdLogUtil.d("Wear-TdWorkoutRecordManagerHelper", "old time " + lastTime, " new  time" + now);
        // Duration grows only while a last active time exists: 120 s stored, last active at 1000
        // and now 1030 give 150. Without one, which is the case before any type 1 or 3 operation
        // or after clearCacheData, the stored value is kept and now becomes the base for the next
        // report.
        if (lastTime != null && lastTime != 0) {
            realDuration = oldDuration + now - lastTime;
        }

        TdLogUtil.i("Wear-TdWorkoutRecordManagerHelper", "generate old Duration" + oldDuration,
                " new Duration " + realDuration);
        // Stamping now after each report makes the next report add only the gap since this one,
        // not the time since the start.
        mWorkoutLastActiveTime.put(identify, now);
        mWorkoutDuration.put(identify, realDuration);

        // Tag 2 with a fixed length of 4, matching the 8 hex characters of the 32-bit duration
        // written next.
        sb.append(HEXUtils.intToHex(2));
        sb.append(HEXUtils.intToHex(4));
        sb.append(HEXUtils.int2Uint32Hex(realDuration));
        Long oldStep = 0L;
        if (mWorkoutLastSteps.get(identify) != null) {
            oldStep = (Long) mWorkoutLastSteps.get(identify);
        }
        long newStep = workoutLinkageRealtime.getStep();
        // With no workout type stored for this identity, which happens before any status or
        // control call, or after clearCacheData, the type counts as -1.
        Integer storedWorkoutType = (Integer) mWorkoutTypes.get(identify);
        int workoutType = storedWorkoutType == null ? -1 : storedWorkoutType;
        long curDuration = 0;
        // Reads back the duration stored just above, so the cadence and pace estimates below use
        // the updated value.
        if (identify != null && mWorkoutDuration.get(identify) != null) {
            curDuration = (Long) mWorkoutDuration.get(identify);
        }
        long distanceValue = 0;
        long paceValue = 0;
        boolean cadenceAllowed = false;
        // For any other workout type, tags 6 and 8 are skipped entirely, which also leaves
        // distanceValue at 0 so no pace can be derived.
        if (workoutType == 1
                || workoutType == 2
                || workoutType == 5
                || workoutType == 13) {
            cadenceAllowed = true;
        }
        for (TLV tlv : tlvList) {
            int tag = HEXUtils.hexToInt(tlv.getTag());
            String value = tlv.getValue();
            String updateTag = getUpdateType(tag);
            // Only tags with an entry in UPDATE_DATA_TYPE are forwarded; the device's own tag 2
            // has none and is dropped, since the duration was already written from the local
            // count.
            if (TextUtils.isEmpty(updateTag)) {
                continue;
            }
            if (tag == 6) {
                if (cadenceAllowed) {
                    int stepFrequency = HEXUtils.hexToInt(value);
                    if (stepFrequency == 0 && newStep != 0 && curDuration != 0) {
                        // With no device cadence, it is estimated as steps times 60 over the
                        // duration; 150 steps over 100 s give 90.
                        stepFrequency = (int) (newStep * 60 / curDuration);
                    }
                    String result = HEXUtils.intToHex(stepFrequency);
                    TdLogUtil.d("Wear-TdWorkoutRecordManagerHelper", "generate stepCadence ", value, stepFrequency,
                            result);
                    sb.append(updateTag).append(HEXUtils.getTotalLengthHex(result.length() / 2)).append(result);
                }
                continue;
            }
            // Distance must be parsed before pace, since pace derives from it; if tag 7 comes
            // before tag 8 in the list, no pace is derived.
            if (tag == 8) {
                if (cadenceAllowed) {
                    distanceValue = HEXUtils.hexToInt(value);
                    if (distanceValue == 0) {
                        // With 5 per step, 1000 steps and no device distance give 5000.
                        distanceValue = newStep * 5;// 设备端未上报距离时按步数估算
                    }
                    String result = HEXUtils.int2Uint32Hex(distanceValue);
                    TdLogUtil.d("Wear-TdWorkoutRecordManagerHelper", "generate distance ", value, distanceValue,
                            result);
                    sb.append(updateTag).append(HEXUtils.getTotalLengthHex(result.length() / 2)).append(result);
                }
                continue;
            }
            if (tag == 7) {
                paceValue = HEXUtils.hexToInt(value);
                if (paceValue == 0 && curDuration != 0 && distanceValue != 0) {
                    // Derived as duration over distance scaled by 10 * 1000; 100 s over 500000
                    // gives 100 * 10 * 1000 / 500000 = 2.
                    paceValue = curDuration * 10 * 1000 / distanceValue;// 设备端未上报配速时由距离和时长推算
                }
                String result = HEXUtils.int2Uint32Hex(paceValue);
                TdLogUtil.d("Wear-TdWorkoutRecordManagerHelper", "generate pace ", value, paceValue, result);
                sb.append(updateTag).append(HEXUtils.getTotalLengthHex(result.length() / 2)).append(result);
                continue;
            }
            TdLogUtil.d("Wear-TdWorkoutRecordManagerHelper", "generate  ", updateTag, value);
            // Other mapped tags keep the device's value bytes and only change tag: a tag 3 value
            // is sent on unchanged under tag 7.
            sb.append(updateTag).append(HEXUtils.getTotalLengthHex(value.length() / 2)).append(value);
        }
        // Wrapped in a 129 container, the same framing genControlTlvStr uses.
        return HEXUtils.intToHex(129) + HEXUtils.getTotalLengthHex(sb.length() / 2) + sb;
    }

    public void getOperatorStatus(String identify, IBaseCommonCallback callback) {
        // Sends the status query (command 3) as an empty 129 container; dealDeviceStatus handles
        // the reply. The identity is put on the command only when it is a MAC address string.
        TdLogUtil.i("Wear-TdWorkoutRecordManagerHelper", "getOperatorStatus");
        String head = HEXUtils.intToHex(129);
        String subcontateType = HEXUtils.getTotalLengthHex(0);
        String monitorStatusCommand = head + subcontateType;
        DeviceCommand deviceCommand = new DeviceCommand();
        if (CommonUtil.stringIsMac(identify)) {
            deviceCommand.setIdentify(identify);
        }
        deviceCommand.setServiceID(23);
        deviceCommand.setCommandID(3);
        byte[] dataBytes = HEXUtils.hexToBytes(monitorStatusCommand);
        deviceCommand.setDataContent(dataBytes);
        deviceCommand.setDataLength(dataBytes.length);
        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendDeviceData(deviceCommand);
    }

    /**
     * Maps a realtime report tag to the tag written in the update payload, filling the shared map
     * on first use; returns "" for a tag with no entry, which generateWorkoutData skips. Tag 8
     * maps to the hex of 3 and tag 6 to the hex of 22.
     */
    public final String getUpdateType(int type) {
        if (UPDATE_DATA_TYPE.size() <= 1) {
            UPDATE_DATA_TYPE.put(8, HEXUtils.intToHex(3));
            UPDATE_DATA_TYPE.put(9, HEXUtils.intToHex(4));
            UPDATE_DATA_TYPE.put(7, HEXUtils.intToHex(6));
            UPDATE_DATA_TYPE.put(3, HEXUtils.intToHex(7));
            UPDATE_DATA_TYPE.put(10, HEXUtils.intToHex(10));
            UPDATE_DATA_TYPE.put(11, HEXUtils.intToHex(11));
            UPDATE_DATA_TYPE.put(13, HEXUtils.intToHex(13));
            UPDATE_DATA_TYPE.put(14, HEXUtils.intToHex(14));
            UPDATE_DATA_TYPE.put(6, HEXUtils.intToHex(22));
            UPDATE_DATA_TYPE.put(5, HEXUtils.intToHex(23));
        }
        String tag = (String) UPDATE_DATA_TYPE.get(type);
        if (TextUtils.isEmpty(tag)) {
            return "";
        } else {
            TdLogUtil.d("Wear-TdWorkoutRecordManagerHelper", "type:", type, " updateType:", tag);
            return tag;
        }
    }

    public void getWorkoutRecord(long startTime, long endTime) {
        // Starts a record query for a time range: sends command 7 with start and end times as
        // 4-byte TLVs (tags 3 and 4) in a 129 container, then, under lockObject, clears the
        // manager's statistic and pace map results and counters and drops the cached record list.
        // dealWorkoutRecordData handles the reply.
        synchronized (lockObject) {
            TdLogUtil.i("Wear-TdWorkoutRecordManagerHelper",
                    "getWorkoutRecord 5.23.7 begin" + " startTime=" + startTime + " endTime=" + endTime);
            String head = HEXUtils.intToHex(129);
            // Container length: two TLVs of 1 tag byte, 1 length byte and 4 value bytes each make
            // 12.
            String token = HEXUtils.intToHex(12);
            String startTimeTag = HEXUtils.intToHex(3);
            String startTimeLength = HEXUtils.intToHex(4);
            String packageStartTime = HEXUtils.int2Uint32Hex(startTime);
            String startTimeValue = startTimeTag + startTimeLength + packageStartTime;
            String endTimeTag = HEXUtils.intToHex(4);
            String endTimeLength = HEXUtils.intToHex(4);
            String packageEndTime = HEXUtils.int2Uint32Hex(endTime);
            String endTimeValue = endTimeTag + endTimeLength + packageEndTime;
            StringBuilder sb = new StringBuilder();
            sb.append(head + token);
            sb.append(startTimeValue);
            sb.append(endTimeValue);
            DeviceCommand command = new DeviceCommand();
            command.setServiceID(23);
            command.setCommandID(7);
            byte[] bytesUtf82 = HEXUtils.hexToBytes(sb.toString());
            command.setDataContent(bytesUtf82);
            // Half the hex length is the byte count: 2 header bytes plus 12 give 14.
            command.setDataLen(sb.length() / 2);
            TdDeviceMgr tdDeviceMrg = TdDeviceMgr.getInstance(BaseApplication.getContext());
            tdDeviceMrg.sendDeviceData(command);
            // Results of an earlier query are cleared so the new chain starts with empty lists and
            // zero counters.
            mWorkOutManager.mRecordStatistics.clear();
            mWorkOutManager.mRecordStatisticStartIndex = 0;
            mWorkOutManager.mRecordStatisticTotalCount = 0;

            mWorkOutManager.mRecordIndexPaceMapLists.clear();
            mWorkOutManager.mRecordPaceMapStartIndex = 0;
            mWorkOutManager.mRecordPaceMapTotalCount = 0;
            mWorkoutRecord = null;
        }
    }

    /**
     * getWorkoutRecordDetail
     *
     * @param identify     identifier
     * @param indexRecord  indexRecord
     * @param indexDetails indexDetails
     */
    public void getWorkoutRecordDetail(String identify, int indexRecord, int indexDetails) {
        // Sends one detail request (command 10) for a workout id and detail index, with a tag-6
        // byte of 1; dealWorkoutRecordDetailData handles the reply and calls this again with the
        // next index. Id and index are 2-byte values, so the container holds 4 + 4 + 3 = 11 bytes,
        // its length written by getTotalLengthHex2.
        TdLogUtil.i("Wear-TdWorkoutRecordManagerHelper", "getWorkoutRecordDetail", indexRecord, indexDetails);
        // Reset on every request; the reply handler increments it afterwards, which is how it
        // tells a chained request from the first one of a stream.
        mDataDetailIndex = 0;
        DeviceCommand command = new DeviceCommand();
        if (CommonUtil.stringIsMac(identify)) {
            command.setIdentify(identify);
        }
        command.setServiceID(23);
        command.setCommandID(10);
        StringBuilder sb = new StringBuilder();
        String workoutId = HEXUtils.intToHex(2);
        String workoutIdLen = HEXUtils.intToHex(2);
        String index = HEXUtils.int2Uint16Hex(indexRecord);
        String workoutIdTlv = workoutId + workoutIdLen + index;
        String reqIndexR = HEXUtils.intToHex(3);
        String reqIndexRLen = HEXUtils.intToHex(2);
        String reqIndexRValue = HEXUtils.int2Uint16Hex(indexDetails);
        String reqIndexRTlv = reqIndexR + reqIndexRLen + reqIndexRValue;
        String direct = HEXUtils.intToHex(6);
        String directLen = HEXUtils.intToHex(1);
        String directValue = HEXUtils.intToHex(1);
        String directTlv = direct + directLen + directValue;
        String data = workoutIdTlv + reqIndexRTlv + directTlv;
        String head = HEXUtils.intToHex(129);
        String totalLen = HEXUtils.getTotalLengthHex2(data.length() / 2);
        String total = head + totalLen;
        sb.append(total);
        sb.append(data);
        TdLogUtil.d("Wear-TdWorkoutRecordManagerHelper", "getWorkoutRecordDetail ", sb.toString());
        command.setDataContent(HEXUtils.hexToBytes(sb.toString()));
        command.setDataLength(sb.length() / 2);
        TdDeviceMgr tdDeviceMrg = TdDeviceMgr.getInstance(BaseApplication.getContext());
        tdDeviceMrg.sendDeviceData(command);
        // Counts detail requests on the manager; dealWorkoutRecordData resets it to 0.
        mWorkOutManager.mRecordDetailStartIndex += 1;
    }

    /**
     * getWorkoutRecordPaceMap
     *
     * @param indexRecord       indexRecord
     * @param workRecorPaceMaps workRecorPaceMaps
     */
    public void getWorkoutRecordPaceMap(int indexRecord, WorkoutRecord workRecorPaceMaps) {
        // Sends the pace map request (command 12) for the record at indexRecord, under lockObject.
        // A missing list or struct answers 9000 and an index past the end answers 9002, each
        // ending the chain without a request. The payload is a 129 container of length 4 holding
        // the record id as a 2-byte tag-2 TLV.
        synchronized (lockObject) {
            TdLogUtil.i("Wear-TdWorkoutRecordManagerHelper",
                    "getWorkoutRecordPaceMap 5.23.12 begin indexRecord=" + indexRecord);
            if (workRecorPaceMaps == null) {
                TdLogUtil.w("Wear-TdWorkoutRecordManagerHelper", "workoutRecord is null so return");
                if (mWorkOutManager != null) {
                    mWorkOutManager.processWorkoutRecordCallback(9000);
                }
                return;
            }
            if (workRecorPaceMaps.getWorkoutRecordStructList() == null
                    || workRecorPaceMaps.getWorkoutRecordStructList().size() <= 0) {
                TdLogUtil.w("Wear-TdWorkoutRecordManagerHelper",
                        "getWorkoutRecordPaceMap get workoutRecordStructList is empty");
                if (mWorkOutManager != null) {
                    mWorkOutManager.processWorkoutRecordCallback(9000);
                }
                return;
            }
            if (indexRecord >= workRecorPaceMaps.getWorkoutRecordStructList().size()) {
                TdLogUtil.w("Wear-TdWorkoutRecordManagerHelper", "indexRecord more than list size value so return");
                if (mWorkOutManager != null) {
                    mWorkOutManager.processWorkoutRecordCallback(9002);
                }
                return;
            }
            WorkoutRecordStruct workoutRecordStruct =
                    workRecorPaceMaps.getWorkoutRecordStructList().get(indexRecord);
            if (workoutRecordStruct == null) {
                if (mWorkOutManager != null) {
                    mWorkOutManager.processWorkoutRecordCallback(9000);
                }
                return;
            }

            DeviceCommand command = new DeviceCommand();
            command.setServiceID(23);
            command.setCommandID(12);
            String paceListTag = HEXUtils.intToHex(129);
            String paceListTlv = paceListTag + HEXUtils.intToHex(4);
            TdLogUtil.i("Wear-TdWorkoutRecordManagerHelper", "paceListTlv:" + paceListTlv);
            // workoutRecordId
            int workoutId = workoutRecordStruct.getWorkoutRecordId();
            String workoutIdValue = HEXUtils.int2Uint16Hex(workoutId);
            // A 2-byte id gives a length of 2, so the TLV is 4 bytes, matching the container
            // length 4 written above.
            String workoutIdLength = HEXUtils.intToHex(workoutIdValue.length() / 2);
            String workoutIdTagStr = HEXUtils.intToHex(2);
            String workoutIdTlv = workoutIdTagStr + workoutIdLength + workoutIdValue;
            TdLogUtil.i("Wear-TdWorkoutRecordManagerHelper", "workoutRecordIdTlv:" + workoutIdTlv);
            StringBuilder sb = new StringBuilder();
            sb.append(paceListTlv);
            sb.append(workoutIdTlv);
            command.setDataLen(sb.length() / 2);
            command.setDataContent(HEXUtils.hexToBytes(sb.toString()));
            TdDeviceMgr tdDeviceMrg =
                    TdDeviceMgr.getInstance(BaseApplication.getContext());
            tdDeviceMrg.sendDeviceData(command);
            // Advanced only after the send, so the reply handler compares requests already sent
            // with the total.
            mWorkOutManager.mRecordPaceMapStartIndex += 1;
        }
    }

    /**
     * getWorkoutRecordStatistic
     *
     * @param indexRecord  indexRecord
     * @param workoutRecor Record info
     */
    public void getWorkoutRecordStatistic(int indexRecord, WorkoutRecord workoutRecor) {
        // Sends the statistic request (command 8) for the record at indexRecord, under lockObject,
        // with the same checks and answers as getWorkoutRecordPaceMap: 9000 for a missing list or
        // struct and 9002 for an index past the end. Here the lengths are fixed: a 129 container
        // of 4 bytes holding tag 2, length 2 and the 2-byte record id.
        synchronized (lockObject) {
            TdLogUtil.i("Wear-TdWorkoutRecordManagerHelper",
                    "getWorkoutRecordStatistic 5.23.8 begin indexRecord=" + indexRecord);
            if (workoutRecor == null) {
                TdLogUtil.w("Wear-TdWorkoutRecordManagerHelper", "workoutRecord is null so return");
                if (mWorkOutManager != null) {
                    mWorkOutManager.processWorkoutRecordCallback(9000);
                }
                return;
            }
            if (workoutRecor.getWorkoutRecordStructList() == null
                    || workoutRecor.getWorkoutRecordStructList().size() <= 0) {
                TdLogUtil.w("Wear-TdWorkoutRecordManagerHelper",
                        "getWorkoutRecordStatistic get workoutRecordStructList is empty");
                if (mWorkOutManager != null) {
                    mWorkOutManager.processWorkoutRecordCallback(9000);
                }
                return;
            }
            if (indexRecord >= workoutRecor.getWorkoutRecordStructList().size()) {
                TdLogUtil.w("Wear-TdWorkoutRecordManagerHelper", "indexRecord more than list size value so return");
                if (mWorkOutManager != null) {
                    mWorkOutManager.processWorkoutRecordCallback(9002);
                }
                return;
            }
            WorkoutRecordStruct workoutRecordStruct =
                    workoutRecor.getWorkoutRecordStructList().get(indexRecord);
            if (workoutRecordStruct == null) {
                if (mWorkOutManager != null) {
                    mWorkOutManager.processWorkoutRecordCallback(9000);
                }
                return;
            }
            DeviceCommand command = new DeviceCommand();
            command.setServiceID(23);
            command.setCommandID(8);
            String totalTag = HEXUtils.intToHex(129);
            String totalLegth = HEXUtils.intToHex(4);
            String totalTlv = totalTag + totalLegth;
            String workoutId = HEXUtils.intToHex(2);
            String workoutIdLen = HEXUtils.intToHex(2);
            int workoutRecordId = workoutRecordStruct.getWorkoutRecordId();
            String workoutIdValue = HEXUtils.int2Uint16Hex(workoutRecordId);
            String workoutIdTlv = workoutId + workoutIdLen + workoutIdValue;
            StringBuilder sb = new StringBuilder();
            sb.append(totalTlv);
            sb.append(workoutIdTlv);
            command.setDataContent(HEXUtils.hexToBytes(sb.toString()));
            command.setDataLen(sb.length() / 2);
            TdDeviceMgr tdDeviceMrg =
                    TdDeviceMgr.getInstance(BaseApplication.getContext());
            tdDeviceMrg.sendDeviceData(command);
            // Advanced after the send; dealWorkoutRecordStatisticData uses counter - 1 to find the
            // struct this reply belongs to.
            mWorkOutManager.mRecordStatisticStartIndex += 1;
        }
    }

    /**
     * Fallback for finished-report tags not handled in handleWorkoutLinkageFinishedData: tags 13,
     * 14, 16, 17, 18 and 20 are parsed and stored, 18 as a long and the rest as ints; any other
     * tag is only logged.
     */
    public final void handleWorkoutLinkageBasicData(TLV tlv, WorkoutLinkageFinished workoutLinkageFinished) {
        switch (CommonUtil.parseIntByRadix(tlv.getTag())) {
            case 13:
                workoutLinkageFinished.setWorkoutLoadPeak(CommonUtil.parseIntByRadix(tlv.getValue()));
                break;
            case 14:
                workoutLinkageFinished.setWorkoutEtrainingEffect(CommonUtil.parseIntByRadix(tlv.getValue()));
                break;
            case 16:
                workoutLinkageFinished.setWorkoutMaxMet(CommonUtil.parseIntByRadix(tlv.getValue()));
                break;
            case 17:
                workoutLinkageFinished.setWorkoutRecoveryTime(CommonUtil.parseIntByRadix(tlv.getValue()));
                break;
            case 18:
                workoutLinkageFinished.setWorkoutExerciseDuration(CommonUtil.parseLongByRadix(tlv.getValue()));
                break;
            case 20:
                workoutLinkageFinished.setWorkoutType(CommonUtil.parseIntByRadix(tlv.getValue()));
                break;
            default:
                TdLogUtil.w("Wear-TdWorkoutRecordManagerHelper", "No need to deal with this linkage finished type",
                        tlv.getTag());
                break;
        }
    }

    /**
     * Fills a WorkoutLinkageFinished from the TLVs of one father, tag by tag, passing unknown tags
     * to handleWorkoutLinkageBasicData. Distance is stored as the parsed value divided by 100 and
     * calorie divided by 10, both integer division, so 12345 becomes 123 and 987 becomes 98.
     */
    public void handleWorkoutLinkageFinishedData(TLVFather tlvFathers, WorkoutLinkageFinished workoutLinkageFinished) {
        if (tlvFathers == null || workoutLinkageFinished == null) {
            TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper", "tlvFathers or workoutLinkageFinished is null");
            return;
        }
        List<TLV> tlvList = tlvFathers.getTlvs();
        for (TLV tlv : tlvList) {
            switch (CommonUtil.parseIntByRadix(tlv.getTag())) {
                case 2:
                    workoutLinkageFinished.setWorkoutRecordId(CommonUtil.parseIntByRadix(tlv.getValue()));
                    break;

                case 4:
                    workoutLinkageFinished.setStartTime(CommonUtil.parseLongByRadix(tlv.getValue()));
                    break;
                case 5:
                    long endTime = CommonUtil.parseLongByRadix(tlv.getValue());
                    //设备端没更新结束时间自己处理下
                    if (endTime == 0) {
                        endTime = System.currentTimeMillis() / 1000;
                    }
                    workoutLinkageFinished.setEndTime(endTime);
                    break;
                case 9:
                    workoutLinkageFinished.setWorkoutRecordTotalTime(CommonUtil.parseLongByRadix(tlv.getValue()));
                    break;
                case 8:
                    workoutLinkageFinished.setWorkoutRecordStep(CommonUtil.parseLongByRadix(tlv.getValue()));
                    break;
                case 7:
                    workoutLinkageFinished.setWorkoutRecordDistance(CommonUtil.parseIntByRadix(tlv.getValue())
                            / 100);
                    break;
                case 6:
                    workoutLinkageFinished.setWorkoutRecordCalorie(CommonUtil.parseIntByRadix(tlv.getValue()) / 10);
                    break;
                case 10:
                    workoutLinkageFinished.setWorkoutRecordSpeed(CommonUtil.parseIntByRadix(tlv.getValue()));
                    break;
                case 12:
                    // Tag 12 holds two one-byte values as four hex characters, the first pair read
                    // as the minimum and the second as the maximum: "3CB4" splits into "3C" and
                    // "B4". A value shorter than four characters throws here.
                    String data = tlv.getValue();
                    workoutLinkageFinished.setWorkoutHrAbsPeakMin(CommonUtil.parseIntByRadix(
                            data.substring(0, 2)));
                    workoutLinkageFinished.setWorkoutHrAbsPeakMax(CommonUtil.parseIntByRadix(
                            data.substring(2, 4)));
                    break;
                case 11:
                    workoutLinkageFinished.setWorkoutClimb(CommonUtil.parseLongByRadix(tlv.getValue()));
                    break;
                default:
                    handleWorkoutLinkageBasicData(tlv, workoutLinkageFinished);
                    break;
            }
        }
    }

    /**
     * Copies each recognised realtime tag into the WorkoutLinkageRealtime that is reported to the
     * app; generateWorkoutData works separately from the raw TLVs of the same father. The step
     * count from tag 5 is also what dealRealtimeWorkoutData caches and what the cadence and
     * distance estimates use.
     */
    public final void handleWorkoutLinkageRealtimeData(TLVFather tlvFathers,
                                                       WorkoutLinkageRealtime workoutLinkageRealtime) {
        if (tlvFathers == null || workoutLinkageRealtime == null) {
            TdLogUtil.w("Wear-TdWorkoutRecordManagerHelper", "tlvFathers or workoutLinkageRealtime is null");
            return;
        }
        List<TLV> tlvList = tlvFathers.getTlvs();
        for (TLV tlv : tlvList) {
            switch (CommonUtil.parseIntByRadix(tlv.getTag())) {
                case 18:
                    workoutLinkageRealtime.setRecoveryTime(CommonUtil.parseLongByRadix(tlv.getValue()));
                    break;
                case 19:
                    workoutLinkageRealtime.setMaxMET(CommonUtil.parseLongByRadix(tlv.getValue()));
                    break;
                case 16:
                    workoutLinkageRealtime.setTimestamp(CommonUtil.parseLongByRadix(tlv.getValue()));
                    break;
                case 2:
                    workoutLinkageRealtime.setDuration(CommonUtil.parseLongByRadix(tlv.getValue()));
                    break;
                case 5:
                    workoutLinkageRealtime.setStep(CommonUtil.parseIntByRadix(tlv.getValue()));
                    break;
                case 6:
                    workoutLinkageRealtime.setCadence(CommonUtil.parseIntByRadix(tlv.getValue()));
                    break;
                case 8:
                    workoutLinkageRealtime.setDistance(CommonUtil.parseLongByRadix(tlv.getValue()));
                    break;
                case 7:
                    workoutLinkageRealtime.setPace(CommonUtil.parseLongByRadix(tlv.getValue()));
                    break;
                case 9:
                    workoutLinkageRealtime.setCalorie(CommonUtil.parseIntByRadix(tlv.getValue()));
                    break;
                case 3:
                    workoutLinkageRealtime.setHeartRate(CommonUtil.parseIntByRadix(tlv.getValue()));
                    break;
                default:
                    TdLogUtil.w("Wear-TdWorkoutRecordManagerHelper", "No need to deal with this linkage realtime type",
                            tlv.getTag());
                    break;
            }
        }
    }

    public final void handleWorkoutLinkageStatus(TLVFather tlvFathers, WorkoutLinkageStatus workoutLinkageStatus) {
        // Reads tags 2, 5 and 6 into operate type, workout type and operation time; other tags are
        // only logged. A null father or target returns with the status unchanged.
        if (tlvFathers == null || workoutLinkageStatus == null) {
            TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper", "tlvFathers or workoutLinkageStatus is null");
            return;
        }
        List<TLV> tlvList = tlvFathers.getTlvs();
        for (TLV tlv : tlvList) {
            switch (CommonUtil.parseIntByRadix(tlv.getTag())) {
                case 2:
                    workoutLinkageStatus.setOperateType(CommonUtil.parseIntByRadix(tlv.getValue()));
                    break;

                case 5:
                    workoutLinkageStatus.setWorkoutType(CommonUtil.parseIntByRadix(tlv.getValue()));
                    break;

                case 6:
                    workoutLinkageStatus.setOperationTime(CommonUtil.parseLongByRadix(tlv.getValue()));
                    break;

                default:
                    TdLogUtil.w("Wear-TdWorkoutRecordManagerHelper", "No need to deal with this linkage status type",
                            tlv.getTag());
                    break;
            }
        }
    }

    /**
     * handleWorkoutSubscribe
     *
     * @param identify     un identify
     * @param dataResponse data
     */
    public final void handleWorkoutSubscribe(String identify, byte[] dataResponse) {
        // Dispatches linkage frames by byte 1: 3 to dealDeviceStatus, 1 to
        // dealWorkoutOperatorStatus, 18 to dealInformSwitchStatus, 2 to
        // dealNotificationOperatorStatus, 17 to dealRealtimeWorkoutData and 9 to
        // dealFinishWorkoutData; anything else is logged.
        TdLogUtil.i("Wear-TdWorkoutRecordManagerHelper", "onResponse receive bluetooth data, head: " + dataResponse[1]);
        switch (dataResponse[1]) {
            case 3:
                dealDeviceStatus(identify, dataResponse);
                break;
            case 1:
                dealWorkoutOperatorStatus(identify, dataResponse);
                break;
            case 18:
                dealInformSwitchStatus(identify, dataResponse);
                break;
            case 2:
                dealNotificationOperatorStatus(identify, dataResponse);
                break;
            case 17:
                dealRealtimeWorkoutData(identify, dataResponse);
                break;
            case 9:
                dealFinishWorkoutData(identify, dataResponse);
                break;
            default:
                TdLogUtil.w("Wear-TdWorkoutRecordManagerHelper", " processReplyData default do nothing");
                break;
        }
    }

    /**
     * onDeviceConnected
     *
     * @param identify iden
     */
    public void onDeviceConnected(String identify) {
        // When a workout type is still cached for the identity, re-sends a control command with
        // operate type 3 and the current time. clearCacheData removes the type, so nothing is sent
        // after a finished report; type 3 also resets the last active time, so the disconnected
        // gap is not added to the duration.
        Integer workoutType = (Integer) mWorkoutTypes.get(identify);
        if (workoutType == null) {
            TdLogUtil.w("Wear-TdWorkoutRecordManagerHelper", "The device is not in motion linkage.");
            return;
        }
        try {
            setControlOperator(identify, workoutType, 3,
                    System.currentTimeMillis() / 1000);
        } catch (Exception e) {
            TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper", "process callback failed.");
        }
    }

    /**
     * Cuts the packed samples into rows of dataLength bytes and decodes each row by the header
     * bitmap, in bit order: heart rate 1 byte, speed 2, cadence 1, bit 8 field 2, bit 16 field 2,
     * altitude 4, extension fruDataLen bytes, calorie 2, bit 256 and bit 512 counts 2 each. Rows
     * are grouped 200 to a batch, each with its own header copy.
     */
    public final List<WorkoutDetailDataOut> parseDetailData(int workoutId, int dataNum,
                                                            WorkoutDetailFH frameHeader, String detailData,
                                                            int fruDataLen, long fruDataBit) {
        TdLogUtil.d("Wear-TdWorkoutRecordManagerHelper", "parseDetailData entry", workoutId, dataNum);
        List<WorkoutDetailDataOut> allDetals = new ArrayList<>();
        if (null == frameHeader || TextUtils.isEmpty(detailData)) {
            TdLogUtil.w("Wear-TdWorkoutRecordManagerHelper", "parseDetailData no frameHeader or data");
            return allDetals;
        }
        int sensorBit = frameHeader.getBitmap();
        int dataLength = frameHeader.getDataLength();
        int frameDataNum = frameHeader.getDataNum();
        try {
            ByteBuffer allData = ByteBuffer.wrap(HEXUtils.hexToBytes(detailData)).order(ByteOrder.BIG_ENDIAN);
            // 计算需要循环分包的组数
            int jcount = (int) Math.ceil(frameDataNum / 200.0f);
            TdLogUtil.i("Wear-TdWorkoutRecordManagerHelper", "jcount ", jcount, frameDataNum);
            for (int j = 0; j < jcount; j++) {
                WorkoutDetailDataOut details = new WorkoutDetailDataOut();
                // 记录每一组的当前详情的值
                List<WorkoutDetailData> listData = new ArrayList<WorkoutDetailData>();
                // 4.根据组数去截取每一组数据,200组为上限,则需要遍历截取指定长度的数据
                int groupSize = 200; // 每个组的大小
                int startIndex = j * groupSize; // 起始索引
                int endIndex = Math.min(startIndex + groupSize, frameDataNum); // 结束索引
                // 计算当前组的实际大小
                int currentSize = endIndex - startIndex;
                TdLogUtil.d("Wear-TdWorkoutRecordManagerHelper", "Processing batch", j, "startIndex:", startIndex,
                        "endIndex:", endIndex, "batchSize:", currentSize);
                for (int i = 0; i < currentSize; i++) {
                    // 截取当前数据点所在的字节区间
                    int currentIndex = startIndex + i;
                    // Each row is a slice of a duplicate limited to its own dataLength bytes, so
                    // reads cannot run into the next row and the shared buffer's position is
                    // untouched. If the bitmap fields need more bytes than the row holds, the read
                    // throws and the catch below returns only the batches finished before it.
                    ByteBuffer data = allData.duplicate();
                    data.limit(Math.min(data.limit(), (currentIndex + 1) * dataLength));
                    data.position(currentIndex * dataLength);
                    data = data.slice();
                    WorkoutDetailData onedata = new WorkoutDetailData();
                    // 1.心率
                    if ((sensorBit & 0x1) == 1) {
                        int heartRate = HEXUtils.byteToUnsignedInt(data.get());
                        onedata.setHeartRate(heartRate);
                    }
                    // 2.速度
                    if ((sensorBit & 0x2) == 2) {
                        short speed = data.getShort();
                        onedata.setSpeed(speed);
                    }
                    // 3.步频
                    if ((sensorBit & 0x4) == 4) {
                        int stepFrequency = HEXUtils.byteToUnsignedInt(data.get());
                        onedata.setStepFrequency(stepFrequency);
                    }
                    // 4.划水频率
                    if ((sensorBit & 0x8) == 8) {
                        short paddlingFrequency = data.getShort();
                        onedata.setSwolf(paddlingFrequency);
                    }
                    // 5.桨频
                    if ((sensorBit & 0x10) == 16) {
                        short oarFrequency = data.getShort();
                        onedata.setPaddlingFrequency(oarFrequency);
                    }
                    // 6.海拔
                    if ((sensorBit & 0x20) == 32) {
                        int altitude = data.getInt();
                        onedata.setElevation(altitude);
                    }
                    // 7.扩展字段
                    if ((sensorBit & 0x40) == 64) {
                        parseDetailExtraData(data, fruDataLen, fruDataBit, onedata);
                    }
                    // 8.卡路里
                    if ((sensorBit & 0x80) == 128) {
                        short calorie = data.getShort();
                        onedata.setCalorie(calorie);
                    }
                    // 9.摆臂次数（跑步机相关）
                    if ((sensorBit & 0x100) == 256) {
                        short times = data.getShort();
                        onedata.setTimes(times);
                    }
                    // 10.跳绳次数
                    if ((sensorBit & 0x200) == 512) {
                        short times = data.getShort();
                        onedata.setTimes(times);
                    }

                    TdLogUtil.d("Wear-TdWorkoutRecordManagerHelper", "parseDetailData", onedata);
                    // 7.把数据放入数组中
                    listData.add(onedata);
                    TdLogUtil.i("Wear-TdWorkoutRecordManagerHelper", "parseDetailData size", listData.size());
                }
                // 构建WorkoutDetailFH对象
                WorkoutDetailFH tempFrameHeader = new WorkoutDetailFH();
                tempFrameHeader.setWorkoutId(frameHeader.getWorkoutId());
                tempFrameHeader.setFramerNum(frameHeader.getFramerNum());
                tempFrameHeader.setTimeStamp(
                        frameHeader.getTimeStamp() + (j * 200 * frameHeader.getTimeInterval()));
                tempFrameHeader.setTimeInterval(frameHeader.getTimeInterval());
                // Uses the batch's own row count, 50 for the last batch of 450.
                tempFrameHeader.setDataNum(listData.size());
                tempFrameHeader.setDataLength(frameHeader.getDataLength());
                tempFrameHeader.setBitmap(frameHeader.getBitmap());
                // 将帧头和本组数据装入输出对象
                details.setFrameHeader(tempFrameHeader);
                details.setListData(listData);
                allDetals.add(details);
            }

        } catch (Exception e) {
            TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper", "parseDetailData err", e.getMessage());
        }
        return allDetals;
    }

    /**
     * parseDetailExtraData
     *
     * @param sensorByte     sensorByte
     * @param fruDataLen     fruDataLen
     * @param fruDataBit     fruDataBit
     * @param workoutDetails workout Detail Data
     */
    public final void parseDetailExtraData(ByteBuffer sensorByte, int fruDataLen, long fruDataBit,
                                           WorkoutDetailData workoutDetails) {
        // Reads fruDataLen bytes of extension data from the row, consuming them even for bits it
        // does not decode, so the calorie and count fields after it line up. Bit 1 of fruDataBit
        // gives a 2-byte value stored as step frequency, replacing the one-byte cadence read
        // earlier; bit 2 gives a 2-byte value that is only logged. A length of 32767 or more skips
        // the block without consuming bytes.
        TdLogUtil.d("Wear-TdWorkoutRecordManagerHelper", "parseDetailExtraData entry", fruDataLen, fruDataBit);
        if (fruDataLen >= 32767) {
            return;
        }

        byte[] d = new byte[fruDataLen];
        try {
            // If the row holds fewer than fruDataLen bytes, get throws and transfers nothing, so
            // the row position stays where the extension began and later fields are read from
            // there.
            sensorByte.get(d, 0, d.length);
            ByteBuffer data = ByteBuffer.wrap(d).order(ByteOrder.BIG_ENDIAN);
            if ((fruDataBit & 0x1) == 1) {
                short stepLength = data.getShort();
                workoutDetails.setStepFrequency(stepLength);
            }
            if ((fruDataBit & 0x2) == 2) {
                short moveDistance = data.getShort();
                TdLogUtil.i("Wear-TdWorkoutRecordManagerHelper", "当前时间窗口步幅平均值（0~500），单位：厘米；[u16]",
                        moveDistance);
            }
        } catch (Exception e) {
            TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper", "parseDetailExtraData err", e.getMessage());
        }
    }

    public final WorkoutDetailFH parseFrameHeader(String frameHeader) {
        // Decodes the big-endian frame header of 14 bytes: id 2, frame number 2, start time 4,
        // interval 1 unsigned, sample count 2, row width 1 unsigned, bitmap 2. On a short or
        // unparsable header the fields read before the failure are kept and the rest keep their
        // defaults; a header object is returned in every case.
        TdLogUtil.d("Wear-TdWorkoutRecordManagerHelper", "parseFrameHeader entry", frameHeader);
        WorkoutDetailFH result = new WorkoutDetailFH();
        try {
            ByteBuffer data = ByteBuffer.wrap(HEXUtils.hexToBytes(frameHeader)).order(ByteOrder.BIG_ENDIAN);
            // 1)数据关联的锻炼记录ID
            result.setWorkoutId(data.getShort());
            // 2)当前帧序号（0x00~0xFFFF循环）
            result.setFramerNum(data.getShort());
            // 3)起始时间
            result.setTimeStamp(data.getInt());
            // 4)采集时间间隔
            result.setTimeInterval(HEXUtils.byteToUnsignedInt(data.get()));
            // 5)数据点个数
            result.setDataNum(data.getShort());
            // 6)数据行宽
            result.setDataLength(HEXUtils.byteToUnsignedInt(data.get()));
            // 7)有效数据
            result.setBitmap(data.getShort());
        } catch (Exception e) {
            TdLogUtil.e("Wear-TdWorkoutRecordManagerHelper", "parseFrameHeader err", e.getMessage());
        }
        TdLogUtil.i("Wear-TdWorkoutRecordManagerHelper", "parseFrameHeader", result);
        return result;
    }

    /**
     * processReplyData
     *
     * @param identify     identify
     * @param dataResponse rsp data
     */
    public void processReplyData(String identify, byte[] dataResponse) {
        // Entry point for replies: byte 1 selects the handler. Record query replies 7, 8, 10 and
        // 12 are handled here, and any other value goes to handleWorkoutSubscribe.
        if (dataResponse == null) {
            TdLogUtil.w("Wear-TdWorkoutRecordManagerHelper", "onResponse receive bluetooth data is null");
            return;
        }
        TdLogUtil.i("Wear-TdWorkoutRecordManagerHelper", "onResponse receive bluetooth data, head: " + dataResponse[1]);
        switch (dataResponse[1]) {
            case 7:
                dealWorkoutRecordData(dataResponse);
                break;
            case 8:
                dealWorkoutRecordStatisticData(dataResponse);
                break;
            case 10:
                dealWorkoutRecordDetailData(identify, dataResponse);
                break;
            case 12:
                dealWorkoutRecordPaceMapData(dataResponse);
                break;

            default:
                handleWorkoutSubscribe(identify, dataResponse);
                break;
        }
    }

    /**
     * Stores the operation that checkOccupyState replays when the device reports state "0";
     * without it setControlOperator sends nothing. A later call replaces the earlier one for the
     * same identity.
     */
    public void putLinkOperation(String identify, LinkageOperation operation) {
        mLinkageOperations.put(identify, operation);
    }

    /**
     * setControlOperator
     *
     * @param identify      identify
     * @param workoutType   type
     * @param operationType type
     * @param operationTime time
     */
    public void setControlOperator(String identify, int workoutType, int operationType, long operationTime) {
        // Records workout and operate type for the identity and stamps the time maps (start time
        // for type 1, last active time for types 1 and 3). Then, only if a linkage operation is
        // stored, it queues the operate type and sends command 1 with the genControlTlvStr
        // payload. The cache writes happen even when nothing is sent.
        long now = System.currentTimeMillis() / 1000;
        mWorkoutTypes.put(identify, workoutType);
        mWorkoutOperationTypes.put(identify, operationType);
        if (operationType == 1
                || operationType == 3) {
            if (operationType == 1) {
                mWorkoutStartTime.put(identify, now);
            }
            mWorkoutLastActiveTime.put(identify, now);
        }
        LinkageOperation operation = (LinkageOperation) mLinkageOperations.get(identify);
        if (operation == null) {
            TdLogUtil.w("Wear-TdWorkoutRecordManagerHelper",
                    "There is no linkage data for this device in setControlOperator。");
            return;
        }
        // The queue is created on first use and put back after each add; dealWorkoutOperatorStatus
        // polls one entry per reply, and operate type 4 removes the whole queue there or in
        // dealNotificationOperatorStatus.
        ConcurrentLinkedQueue concurrentLinkedQueue = (ConcurrentLinkedQueue) mOperateTypeMap.get(identify);
        if (concurrentLinkedQueue == null) {
            concurrentLinkedQueue = new ConcurrentLinkedQueue();
        }
        concurrentLinkedQueue.add(operationType);
        mOperateTypeMap.put(identify, concurrentLinkedQueue);
        DeviceCommand command = new DeviceCommand();
        if (CommonUtil.stringIsMac(identify)) {
            command.setIdentify(identify);
        }
        command.setServiceID(23);
        command.setCommandID(1);
        byte[] commandData = HEXUtils.hexToBytes(
                genControlTlvStr(identify, workoutType, operationType, operationTime));
        command.setDataContent(commandData);
        command.setDataLength(commandData.length);
        TdDeviceMgr tdDeviceMrg = TdDeviceMgr.getInstance(BaseApplication.getContext());
        tdDeviceMrg.sendDeviceData(command);
    }

    public final void updateRealtimeData(String identify, List<TLV> tlvList,
                                         WorkoutLinkageRealtime workoutLinkageRealtime) {
        // Builds the update payload before sending, which also advances the cached duration; an
        // empty payload, from an empty TLV list, sends nothing.
        String tlvStr = generateWorkoutData(identify, tlvList, workoutLinkageRealtime);
        TdLogUtil.i("Wear-TdWorkoutRecordManagerHelper", "updateRealtimeData", tlvStr);
        if (TextUtils.isEmpty(tlvStr)) {
            TdLogUtil.w("Wear-TdWorkoutRecordManagerHelper", "failed to generate tlv in updateRealtimeData.");
            return;
        }
        DeviceCommand command = new DeviceCommand();
        if (CommonUtil.stringIsMac(identify)) {
            command.setIdentify(identify);
        }
        command.setServiceID(23);
        command.setCommandID(11);

        byte[] commandDatas = HEXUtils.hexToBytes(tlvStr);
        command.setDataContent(commandDatas);
        command.setDataLength(commandDatas.length);
        TdDeviceMgr tdDeviceMrg =
                TdDeviceMgr.getInstance(BaseApplication.getContext());
        tdDeviceMrg.sendDeviceData(command);
    }
}
