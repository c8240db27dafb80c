/*
 * Serves fitness requests by sending commands to the connected device through
 * FitnessSendCommandUtil, then answering each caller once through a callback kept in a static
 * slot. Device replies enter at getResult and go to FitnessManagerHelper; settings replies come
 * back through processCallback, and synced frames through processSyncSampleFrameMessage and
 * processSyncStatusFrameMessage, which turn frame lists into JSON. Most slots allow one pending
 * request of their kind and give a second caller 9003, while a Handler message or Timer task fails
 * a stalled request with 9001. Setters given a CountDownLatch block the calling thread up to 5
 * seconds and, if it opens, store the value in per-device shared preferences. Step queries reuse
 * the sample-frame sync and answer with a total or with 50-entry pages.
 */
package com.altania.tdservicesmgr.remote;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.altania.datatype.HealthStepsInfo;
import com.altania.datatype.HeartZoneConf;
import com.altania.datatype.UserInfomation;
import com.altania.tdbasemgr.IBaseResponseCallback;
import com.altania.tdbasemgr.TdBaseManager;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.constants.ErrorConstants;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tddataaccessmodel.sharedpreference.SharedPreferenceManager;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceCommand;
import com.altania.tddevicemgr.dmsmanager.DeviceStatusPackageMgr;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tddeviceswitchmgr.TdDeviceSwitchManager;
import com.altania.tdfitnessmgr.FitnessManagerHelper;
import com.altania.tdfitnessmgr.deviceadapter.FitnessSendCommandUtil;
import com.altania.tdfitnessmgr.deviceadapter.datatype.SampleFrame;
import com.altania.tdfitnessmgr.deviceadapter.datatype.SamplePoint;
import com.altania.tdfitnessmgr.deviceadapter.datatype.StatusFrame;
import com.altania.tdfitnessmgr.deviceadapter.datatype.StatusPoint;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.remote.parser.ParserInterface;
import com.altania.tdservicesmgr.remote.utils.RemoteUtils;
import com.altania.wear.IBaseCommonCallback;
import com.altania.wear.TdCallbackKey;
import com.altania.wear.utils.TdCallbackUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages syncing of fitness data and status with the connected device
 * and the device's fitness settings (heart rate, sleep, blood oxygen, temperature).
 */
public class TdFitnessManager extends TdBaseManager implements ParserInterface {
    private static final String TAG = "TdFitnessManager";

    /**
     * Guards lazy creation in getInstance; it is public, so other code can lock on the same
     * object.
     */
    public static final Object INSTANCE_LOCK = new Object();

    /**
     * Upper bound on sample points per JSON batch in processSyncSampleFrameMessage; a single frame
     * with more points than this still goes out, alone in its batch.
     */
    private static final int DATA_UNIT = 1500;

    // for timeout messages
    private static final int MSG_SET_DEVICE_USER_INFO_TIMEOUT = 0;

    /**
     * Ids 0 to 6 are handled by TdFitnessManagerHandler: a setter posts its id with
     * sendEmptyMessageDelayed when it takes its slot, and stopWaitingCallBack removes it when
     * processCallback gets the reply.
     */
    private static final int MSG_SET_CONTINUE_MEASURE_HEART_RATE_TIMEOUT = 1;

    private static final int MSG_SET_HEART_RATE_REMIND_TIMEOUT = 2;

    private static final int MSG_SET_HEART_RATE_ZONE_CONFIG_TIMEOUT = 3;

    private static final int MSG_SET_ENABLE_CORE_SLEEP_TIMEOUT = 4;

    private static final int MSG_SET_ENABLE_BLOOD_OXYGEN_TIMEOUT = 5;

    private static final int MSG_SET_ENABLE_TP_SWITCH_TIMEOUT = 6;

    /**
     * Ids 1001 and 1002 go to handleBaseHandlerMsg instead, through startCallbackTimeOut and
     * cancelCallbackTimeOut of the base manager.
     */
    private static final int MSG_QUERY_FITNESS_DATA_TIMEOUT = 1001;

    private static final int MSG_QUERY_FITNESS_STATUS_TIMEOUT = 1002;

    /**
     * 20000 ms, that is 20 seconds, used for both the setter Handler timeouts and the sync Timer
     * tasks.
     */
    private static final long TIME_OUT_ONE_MINUTE = 20000;

    /**
     * 5000 ms: how long a setter blocks on its latch, and the delay passed to startCallbackTimeOut
     * when a query finds its slot busy.
     */
    private static final long WAITTING_CALLBACK_TIMEOUT = 5000;

    /**
     * Set by getInstance under INSTANCE_LOCK; SyncTimerTask locks on this object for the data
     * timeout.
     */
    public static TdFitnessManager instance = null;

    /**
     * Slot for the pending sample-frame query; non-null means a query is in progress. Static, so
     * the nested SyncTimerTask can answer and clear it on timeout.
     */
    public static IBaseResponseCallback mFitnessDataCallback = null;

    /**
     * Slot for the pending status-frame query, cleared by processSyncStatusFrameMessage,
     * responseFitnessStatus or the status Timer task.
     */
    public static IBaseResponseCallback mFitnessStatusCallback = null;

    /**
     * One slot per setting command, static so TdFitnessManagerHandler can answer and clear it on
     * timeout; processCallback answers and clears it when the device replies.
     */
    public static IBaseResponseCallback mSetDeviceUserInfoCallback = null;

    public static IBaseResponseCallback mSetContinueMeasureHeartRateCallback = null;

    public static IBaseResponseCallback mSetEnableCoreSleepCallback = null;

    public static IBaseResponseCallback mSetHeartRateRemindCallback = null;

    public static IBaseResponseCallback mSetHeartRateZoneConfigCallback = null;

    public static IBaseResponseCallback mSetBloodOxygenEnableCallback = null;

    /**
     * Holds an IBaseCommonCallback rather than IBaseResponseCallback; setTemperatureSwitchOrReport
     * writes it without a busy check.
     */
    public static IBaseCommonCallback mSetTemperatureSwitchOrReportCallback = null;

    public int mSampleFrameCount = 0;

    public int mCurrentSampleFrameIndex = 0;

    /**
     * Frames collected for the current data query; startGetFitnessData clears it, while
     * processSyncSampleFrameMessage and filterStepsData read it.
     */
    public CopyOnWriteArrayList<SampleFrame> mSampleFrameList = new CopyOnWriteArrayList<>();

    public int mStatusFrameCount = 0;

    public int mCurrentStatusFrameIndex = 0;

    /**
     * Frames collected for the current status query; startGetFitnessStatus clears it and
     * processSyncStatusFrameMessage reads it.
     */
    public List<StatusFrame> mStatusFrameList = new ArrayList<StatusFrame>(16);

    /**
     * Receives every reply that getResult accepts.
     */
    public FitnessManagerHelper fitnessManagerHelper = null;

    /**
     * Each sync type has its own Timer and task; startTimer replaces them and cancelTimer cancels
     * and nulls both.
     */
    public Timer mStatusSyncTimer = null;

    public Timer mDataSyncTimer = null;

    public SyncTimerTask mSyncStatusTask = null;

    public SyncTimerTask mSyncDataTask = null;

    /**
     * Runs on mHandlerThread; assigned in the constructor through getHandler.
     */
    public TdFitnessManagerHandler mTdFitnessManagerHandler;

    public HandlerThread mHandlerThread = null;

    /**
     * True while a step query owns the sample-frame sync; it makes processSyncSampleFrameMessage
     * hand frames to filterStepsData instead of answering mFitnessDataCallback.
     */
    public Boolean mIsReqStepsData = false;

    /**
     * Sum of values of type-1 sample points, built in filterStepsData and reset to 0 once the
     * answer is sent.
     */
    public int mStepsTotalCount;

    /**
     * Per-point step entries for the detail answer; created in filterStepsData and set back to
     * null when it returns.
     */
    public List<HealthStepsInfo> mStepsList;

    /**
     * Answered by processCallback for command 27 without being cleared.
     */
    public TdCallbackKey mQueryTruSwitchCallback;

    /**
     * The type given to queryStepsData; filterStepsData accepts total or detail and answers 1003
     * for anything else.
     */
    public String mStepsType;

    /**
     * Passes itself to FitnessManagerHelper, then starts the handler thread through getHandler,
     * since the handler field is still null at this point.
     */
    public TdFitnessManager(Context context) {
        super(context);
        this.fitnessManagerHelper = new FitnessManagerHelper(context, this);
        this.mTdFitnessManagerHandler = getHandler();
        TdLogUtil.i(TAG, "enter TdFitnessManager!");
    }

    /**
     * Lazily creates the single instance with the application context; the lock makes concurrent
     * first calls build just one.
     */
    public static TdFitnessManager getInstance() {
        synchronized (INSTANCE_LOCK) {
            if (null == instance) {
                instance = new TdFitnessManager(BaseApplication.getContext());
            }
            return instance;
        }
    }

    /**
     * Creates the HandlerThread and its Handler on the first call and reuses them afterwards; not
     * synchronized, and the constructor makes the first call.
     */
    public final TdFitnessManagerHandler getHandler() {
        if (mTdFitnessManagerHandler == null) {
            mHandlerThread = new HandlerThread("TdFitnessManager");
            mHandlerThread.start();
            mTdFitnessManagerHandler = new TdFitnessManagerHandler(mHandlerThread.getLooper());
        }
        return mTdFitnessManagerHandler;
    }

    /**
     * Receives messages from the base manager's handler; only the two query timeout ids act,
     * failing the matching pending query with 9001 through responseFitnessData or
     * responseFitnessStatus, which also clear the slot.
     */
    @Override
    public void handleBaseHandlerMsg(Message inputMessage) {
        switch (inputMessage.what) {
            case MSG_QUERY_FITNESS_DATA_TIMEOUT:
                responseFitnessData(9001, ErrorConstants.getBTErrMsgByCode(9001));
                break;
            case MSG_QUERY_FITNESS_STATUS_TIMEOUT:
                responseFitnessStatus(9001, ErrorConstants.getBTErrMsgByCode(9001));
                break;
            default:
                break;
        }
    }

    /**
     * Module 7; the same value is used as the service id in setBloodOxygenLowRemind.
     */
    @Override
    public Integer getModuleId() {
        return 7;
    }

    /**
     * Entry point for device replies. Null or timed-out TLV data is dropped here without answering
     * anyone, so the pending request waits for its own timeout.
     */
    @Override
    public void getResult(DeviceInfo deviceInfo, byte[] tlvData) {
        if (null == tlvData || TLVUtils.isTimeOut(tlvData)) {
            TdLogUtil.i(TAG, "getResult isTimeout");
            return;
        }
        String data = HEXUtils.byteToHex(tlvData);
        TdLogUtil.i(TAG, "getResult():" + data);
        // A hex string of four characters or fewer is dropped the same way, without reaching the
        // helper.
        if (null == data || data.length() <= 4) {
            TdLogUtil.i(TAG, "getResult received tlv error");
            return;
        } else {
            fitnessManagerHelper.processReplyData(tlvData);
        }
    }

    /**
     * Ends a status query: on 0 it turns mStatusFrameList into a status_frame_list of frames, each
     * with a time stamp and its status_point_list, and answers once; otherwise it answers with
     * syncResult and its message. If the slot is already empty, as after a timeout, nothing is
     * sent.
     */
    public void processSyncStatusFrameMessage(int syncResult) {
        TdLogUtil.i(TAG, "processSyncStatusFrameMessage errorCode :" + syncResult);
        if (mFitnessStatusCallback == null) {
            TdLogUtil.e(TAG, "processSyncStatusFrameMessage mFitnessDataCallback == null");
            return;
        }

        if (syncResult == 0) {
            TdLogUtil.i(TAG,
                    "processSyncStatusFrameMessage mStatusFrameList :" + mStatusFrameList.size());
            // An empty list is still success: the caller gets 0 with null data.
            if (mStatusFrameList.size() <= 0) {
                mFitnessStatusCallback.onResponse(syncResult, null);
                mFitnessStatusCallback = null;
                return;
            }

            try {
                JSONObject dataObject = new JSONObject();
                JSONArray dataFrameList = new JSONArray();

                for (StatusFrame statusFrame : mStatusFrameList) {
                    JSONObject dataFrame = new JSONObject();
                    JSONArray dataPointList = new JSONArray();
                    TdLogUtil.i(TAG,
                            "processSyncStatusFrameMessage statusFrame :" + statusFrame.toString());
                    dataFrame.put("status_frame_time_stamp", statusFrame.getTimeStamp());
                    for (StatusPoint point : statusFrame.getDataRawStatus()) {
                        JSONObject dataPoint = new JSONObject();
                        dataPoint.put("status_point_start_time", point.getStartTime());
                        dataPoint.put("status_point_end_time", point.getEndTime());
                        dataPoint.put("status_point_duration", point.getDuration());
                        dataPoint.put("status_point_type", point.getType());
                        dataPointList.put(dataPoint);
                    }
                    dataFrame.put("status_point_list", dataPointList);
                    dataFrameList.put(dataFrame);
                }

                dataObject.put("status_frame_list", dataFrameList);

                // The JSON goes out as a map built by RemoteUtils.generateRetMap with the tag
                // FitnessStatusCallback.
                mFitnessStatusCallback.onResponse(
                        0,
                        RemoteUtils.generateRetMap(dataObject.toString(),
                                "FitnessStatusCallback"));
            } catch (JSONException e) {
                TdLogUtil.e(TAG, "processSyncStatusFrameMessage JSONException: " + e.getMessage());
                // A JSON failure turns the whole answer into 9002; no partial list is sent.
                mFitnessStatusCallback.onResponse(9002,
                        ErrorConstants.getBTErrMsgByCode(9002));
            }
        } else {
            mFitnessStatusCallback.onResponse(syncResult,
                    ErrorConstants.getBTErrMsgByCode(syncResult));
        }
        // Cleared after every answer path except the empty-list return, which clears it itself.
        mFitnessStatusCallback = null;
    }

    /**
     * Ends a sample-frame sync. Synchronized on the instance, the same monitor SyncTimerTask takes
     * for its data timeout, so a timeout and a result can't interleave their answers.
     */
    public synchronized void processSyncSampleFrameMessage(int errorCode) {
        // A step query shares the sync: frames go to filterStepsData, or null on error so it
        // reports errorCode, and mFitnessDataCallback, which holds queryStepsData's internal
        // callback, is dropped unanswered.
        if (mIsReqStepsData) {
            filterStepsData(mStepsType, errorCode, errorCode == 0 ? mSampleFrameList : null,
                    mStepsDataCallback);
            TdLogUtil.i(TAG, "processSyncSampleFrameMessage mIsReqStepsData" + errorCode);
            mFitnessDataCallback = null;
        } else {
            TdLogUtil.i(TAG, "processSyncSampleFrameMessage errorCode :" + errorCode);
            if (mFitnessDataCallback == null) {
                TdLogUtil.e(TAG, "processSyncSampleFrameMessage mFitnessDataCallback == null");
                return;
            }
            if (errorCode == 0) {
                TdLogUtil.i(TAG, "processSyncSampleFrameMessage mSampleFrameList :"
                        + mSampleFrameList.size());
                // No frames: success with null data, sent once.
                if (mSampleFrameList.size() <= 0) {
                    mFitnessDataCallback.onResponse(errorCode, null);
                    mFitnessDataCallback = null;
                    return;
                }

                try {
                    // dataUnit counts points in the batch being built; tmpIndex carries over
                    // between batches so each frame is sent exactly once.
                    int dataUnit = 0;
                    int tmpIndex = 0;

                    // frames are sent in batches of at most DATA_UNIT sample points
                    while (true) {
                        JSONObject dataObject = new JSONObject();
                        JSONArray dataFrameList = new JSONArray();

                        for (; tmpIndex < mSampleFrameList.size(); tmpIndex++) {
                            // The dataUnit > 0 guard lets the first frame of a batch in even when
                            // it alone exceeds DATA_UNIT. Example with frame sizes 1000, 600 and
                            // 300: frame 0 gives 1000; frame 1 would make 1600 > 1500, so the
                            // batch closes as unfinished; the next batch takes 600, then 900, and
                            // closes as finished.
                            if (dataUnit > 0 && dataUnit
                                    + mSampleFrameList.get(tmpIndex).getDataRawSample().size() > DATA_UNIT) {
                                TdLogUtil.i(TAG, "processSyncSampleFrameMessage MAX_DATA_UNIT :"
                                        + dataUnit);
                                // Reset before the break so the next batch starts empty; tmpIndex
                                // is not advanced, so the frame that didn't fit opens the next
                                // batch.
                                dataUnit = 0;
                                break;
                            } else {
                                dataUnit += mSampleFrameList.get(tmpIndex).getDataRawSample().size();
                            }

                            TdLogUtil.i(TAG, "processSyncSampleFrameMessage sampleFrame :"
                                    + mSampleFrameList.get(tmpIndex).toString());
                            JSONObject dataFrame = new JSONObject();
                            JSONArray dataPointList = new JSONArray();

                            dataFrame.put("data_frame_time_stamp", mSampleFrameList.get(tmpIndex)
                                    .getTimeStamp());
                            for (SamplePoint point : mSampleFrameList.get(tmpIndex).getDataRawSample()) {
                                JSONObject dataPoint = new JSONObject();
                                dataPoint.put("data_point_start_time", point.getStartTime());
                                dataPoint.put("data_point_duration", point.getDuration());
                                dataPoint.put("data_point_type", point.getType());
                                dataPoint.put("data_point_value", point.getValue());
                                dataPoint.put("data_point_intentsive", point.getIntensive());
                                dataPointList.put(dataPoint);
                            }

                            dataFrame.put("data_point_list", dataPointList);
                            dataFrameList.put(dataFrame);
                        }

                        dataObject.put("data_frame_list", dataFrameList);

                        // Every batch but the last is sent tagged unfinished and the last one
                        // finished, each through its own onResponse call on the same callback.
                        if (tmpIndex >= mSampleFrameList.size()) {
                            mFitnessDataCallback.onResponse(0,
                                    RemoteUtils.generateRetMap(dataObject.toString(),
                                            "finished"));
                            break;
                        } else {
                            mFitnessDataCallback.onResponse(0,
                                    RemoteUtils.generateRetMap(dataObject.toString(),
                                            "unfinished"));
                        }
                    }

                } catch (JSONException e) {
                    TdLogUtil.e(TAG, "processSyncSampleFrameMessage JSONException: "
                            + e.getMessage());
                    // A JSON failure after some batches were sent still yields 9002, so the caller
                    // can receive unfinished batches followed by an error.
                    mFitnessDataCallback.onResponse(9002,
                            ErrorConstants.getBTErrMsgByCode(9002));
                }
            } else {
                mFitnessDataCallback.onResponse(errorCode,
                        ErrorConstants.getBTErrMsgByCode(errorCode));

            }
            // Cleared after every answer path except the empty-list return, which clears it
            // itself.
            mFitnessDataCallback = null;
            TdLogUtil.i(TAG, "processSyncSampleFrameMessage mFitnessDataCallback =null ");
        }
    }

    /**
     * Starts a sample-frame query for startTime to endTime. Checks run in order: callback present,
     * device connected, slot free, times valid; then the data Timer is armed and the frame-count
     * command sent. The answer later comes from processSyncSampleFrameMessage, SyncTimerTask or
     * responseFitnessData.
     */
    public void startGetFitnessData(long startTime, long endTime,
            final IBaseResponseCallback baseResponseCallback) {
        TdLogUtil.i(TAG, "Enter startGetFitnessData startTime:" + startTime + " endTime: "
                + endTime);
        // Without a callback nothing is sent and nobody is told.
        if (baseResponseCallback == null) {
            TdLogUtil.e(TAG, "startGetFitnessData baseResponseCallback == null");
            return;
        }
        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext())
                .getConnectDeviceInfoInner();
        if (null == deviceInfo) {
            TdLogUtil.e(TAG, "startGetFitnessData deviceInfo == null");
            // Answered directly; the slot is not taken.
            baseResponseCallback.onResponse(9998, "DEVICE_NOT_CONNECTED");
            mFitnessDataCallback = null;
            return;
        }
        // Busy: the new caller gets 9003, and the pending callback is handed to
        // startCallbackTimeOut with 5 s under an id that handleBaseHandlerMsg turns into a 9001
        // answer for the pending query.
        if (mFitnessDataCallback != null) {
            TdLogUtil.e(TAG, "startGetFitnessData mFitnessDataCallback not null, progressing! ");
            baseResponseCallback.onResponse(9003, "BUSY_ERROR");
            startCallbackTimeOut(MSG_QUERY_FITNESS_DATA_TIMEOUT, mFitnessDataCallback,
                    WAITTING_CALLBACK_TIMEOUT);
            return;
        }
        // The slot is taken before the time check, so the invalid-time branch answers through it
        // and frees it.
        mFitnessDataCallback = baseResponseCallback;
        mSampleFrameList.clear();
        // Both times must be positive and start strictly before end; for example start 100 with
        // end 100 gets code 2.
        if (startTime > 0 && endTime > 0 && startTime < endTime) {
            // The Timer is armed before the command is sent, so the 20 s timeout covers the whole
            // exchange.
            startTimer("data");
            FitnessSendCommandUtil.sendGetSampleFrameCountCmd(startTime, endTime);
        } else {
            TdLogUtil.e(TAG, "startGetFitnessData time is invalid.");
            mFitnessDataCallback.onResponse(2, ErrorConstants.getBTErrMsgByCode(2));
            mFitnessDataCallback = null;
        }
    }

    /**
     * Same checks and order as startGetFitnessData, but for status frames, using the status Timer
     * and answered by processSyncStatusFrameMessage.
     */
    public void startGetFitnessStatus(long startTime, long endTime,
            final IBaseResponseCallback baseResponseCallback) {
        TdLogUtil.i(TAG, "Enter startGetFitnessStatus startTime:" + startTime + " endTime: "
                + endTime);
        if (baseResponseCallback == null) {
            TdLogUtil.e(TAG, "startGetFitnessStatus baseResponseCallback == null");
            return;
        }
        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext())
                .getConnectDeviceInfoInner();
        if (null == deviceInfo) {
            TdLogUtil.e(TAG, "startGetFitnessStatus deviceInfo == null");
            baseResponseCallback.onResponse(9998, "DEVICE_NOT_CONNECTED");
            mFitnessStatusCallback = null;
            return;
        }
        if (mFitnessStatusCallback != null) {
            TdLogUtil.e(TAG, "startGetFitnessStatus mFitnessStatusCallback not null, progressing! ");
            baseResponseCallback.onResponse(9003, "BUSY_ERROR");
            // Busy: the new caller gets 9003, and the pending status callback gets a 5 s
            // base-manager timeout under MSG_QUERY_FITNESS_STATUS_TIMEOUT.
            startCallbackTimeOut(MSG_QUERY_FITNESS_STATUS_TIMEOUT, mFitnessStatusCallback,
                    WAITTING_CALLBACK_TIMEOUT);
            return;
        }
        mFitnessStatusCallback = baseResponseCallback;
        mStatusFrameList.clear();
        if (startTime > 0 && endTime > 0 && startTime < endTime) {
            startTimer("status");
            FitnessSendCommandUtil.sendGetStatusFrameCountCmd(startTime, endTime);
        } else {
            TdLogUtil.e(TAG, "startGetFitnessStatus time is invalid.");
            mFitnessStatusCallback.onResponse(2, ErrorConstants.getBTErrMsgByCode(2));
            mFitnessStatusCallback = null;
        }
    }

    /**
     * Sends user info with a 20 s Handler timeout; the reply arrives as command 10002 in
     * processCallback. No latch and no persistence here.
     */
    public void setDeviceUserInfo(UserInfomation userInfomation,
            final IBaseResponseCallback baseResponseCallback) {
        TdLogUtil.i(TAG, "enter setDeviceUserInfo.");

        if (baseResponseCallback == null) {
            TdLogUtil.e(TAG, "setDeviceUserInfo baseResponseCallback == null");
            return;
        }
        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext())
                .getConnectDeviceInfoInner();
        if (null == deviceInfo) {
            TdLogUtil.e(TAG, "setDeviceUserInfo deviceInfo == null");
            baseResponseCallback.onResponse(9998, "DEVICE_NOT_CONNECTED");
            return;
        }
        // One request at a time: a second caller gets 9003 while the first is pending.
        if (mSetDeviceUserInfoCallback != null) {
            TdLogUtil.w(TAG, "setDeviceUserInfo waiting!");
            baseResponseCallback.onResponse(9003, ErrorConstants.getBTErrMsgByCode(9003));
            return;
        }
        mSetDeviceUserInfoCallback = baseResponseCallback;
        // The timeout is armed only when the handler exists; without it the slot stays taken until
        // processCallback frees it.
        if (mTdFitnessManagerHandler != null) {
            mTdFitnessManagerHandler.sendEmptyMessageDelayed(MSG_SET_DEVICE_USER_INFO_TIMEOUT,
                    TIME_OUT_ONE_MINUTE);
        }
        FitnessSendCommandUtil.sendSetUserInfoCmd(userInfomation);
    }

    /**
     * Sets the heart-rate measuring mode. Mode 2 needs device support and sends the
     * continuous-measure enable command with 1; any other mode goes to sendSetHeartRateEnableCmd
     * unchanged. Replies come as command 23 or 28 in processCallback. With a latch, the calling
     * thread then waits up to 5 s and, if the latch opens, stores the mode under
     * continueMeasureHeartRateMode for the device.
     */
    public void sendSetContinueMeasureHeartRateEnable(int mode,
            final IBaseResponseCallback baseResponseCallback, CountDownLatch latch) {
        TdLogUtil.i(TAG, "enter sendSetContinueMeasureHeartRateEnable.");

        if (baseResponseCallback == null) {
            TdLogUtil.e(TAG, "sendSetContinueMeasureHeartRateEnable baseResponseCallback == null");
            return;
        }

        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext())
                .getConnectDeviceInfoInner();
        if (null == deviceInfo) {
            TdLogUtil.e(TAG, "sendSetContinueMeasureHeartRateEnable deviceInfo == null");
            baseResponseCallback.onResponse(9998, "DEVICE_NOT_CONNECTED");
            return;
        }

        if (mSetContinueMeasureHeartRateCallback != null) {
            TdLogUtil.w(TAG, "sendSetContinueMeasureHeartRateEnable waiting!");
            // The busy answer uses code 9003 with the message looked up for 100005.
            baseResponseCallback.onResponse(9003,
                    ErrorConstants.getBTErrMsgByCode(100005));
            return;
        }

        // Taken before the capability check, so an unsupported device answers through the direct
        // callback and then frees this slot.
        mSetContinueMeasureHeartRateCallback = baseResponseCallback;

        if (mTdFitnessManagerHandler != null) {
            mTdFitnessManagerHandler.sendEmptyMessageDelayed(
                    MSG_SET_CONTINUE_MEASURE_HEART_RATE_TIMEOUT, TIME_OUT_ONE_MINUTE);
        }
        // The connected device is fetched again here; it was checked non-null above.
        if (mode == 2) {
            String deviceId = TdDeviceMgr
                    .getInstance(BaseApplication.getContext())
                    .getConnectDeviceInfoInner()
                    .getDeviceIdentify();
            if (DeviceStatusPackageMgr.getDeviceCapability(deviceId).isSupportContinueHeartRate()) {

                FitnessSendCommandUtil.sendSetContinueMeasureHeartRateEnableCmd(1);
            }
            else {
                TdLogUtil.w(TAG, "not support Continue Measure");
                baseResponseCallback.onResponse(100003,
                        ErrorConstants.getBTErrMsgByCode(100003));
                // The slot is freed right away, and the timeout armed above is removed with it.
                stopWaitingCallBack(MSG_SET_CONTINUE_MEASURE_HEART_RATE_TIMEOUT);
                mSetContinueMeasureHeartRateCallback = null;
            }

        }
        else {
            FitnessSendCommandUtil.sendSetHeartRateEnableCmd(mode);
        }
        // The latch wait runs even after the unsupported-device answer above, so the caller may
        // still block up to 5 s.
        try {
            if (latch == null) {
                return;
            }
            if (latch.await(WAITTING_CALLBACK_TIMEOUT, TimeUnit.MILLISECONDS)) {
                TdLogUtil.i(TAG, "Set " + "continueMeasureHeartRateMode" + " successful.");
                String deviceId = TdDeviceMgr.getInstance(BaseApplication.getContext())
                        .getConnectDeviceInfoInner().getDeviceIdentify();
                // The stored value is the requested mode, for example 2, not the 1 sent to the
                // device.
                SharedPreferenceManager.getInstance().saveValueToSp(deviceId,
                        "continueMeasureHeartRateMode", mode);
                TdLogUtil.i(TAG,
                        "Save " + "continueMeasureHeartRateMode" + " to deviceSp successful:");
            }

        } catch (InterruptedException e) {
            TdLogUtil.e(TAG, "set in 5s failed." + "continueMeasureHeartRateMode");
        }

    }

    /**
     * Sets the high (raise) or low (down) heart-rate alarm. The threshold is checked to 0..220
     * only when enabling: enabling with 230 gets code 2 with the type as message, while disabling
     * with 230 is sent. Both types share one slot and timeout; processCallback answers for command
     * 29 or 34. After sending, saveSwitchAndValToSp may block up to 5 s to store switch and
     * threshold.
     */
    public void setHeartRateRemind(String remindType, boolean enable, int threshold,
            final IBaseResponseCallback baseResponseCallback, CountDownLatch latch) {
        TdLogUtil.i(TAG, "enter setHeartRateRemind. type: " + remindType + " enable: " + enable
                + " number: " + threshold);

        if (baseResponseCallback == null) {
            TdLogUtil.e(TAG, "setHeartRateRemind baseResponseCallback == null");
            return;
        }

        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext())
                .getConnectDeviceInfoInner();
        if (null == deviceInfo) {
            TdLogUtil.e(TAG, "setHeartRateRemind deviceInfo == null");
            baseResponseCallback.onResponse(9998, "DEVICE_NOT_CONNECTED");
            return;
        }
        if (mSetHeartRateRemindCallback != null) {
            TdLogUtil.w(TAG, "setHeartRateRemind waiting!");
            baseResponseCallback.onResponse(9003, ErrorConstants.getBTErrMsgByCode(100005));
            return;
        }

        // Any type other than raise or down gets code 2 and takes no slot.
        if ("raise".equals(remindType)) {
            if (enable && (threshold < 0 || threshold > 220)) {
                baseResponseCallback.onResponse(2, remindType);
                return;
            }
            mSetHeartRateRemindCallback = baseResponseCallback;
            if (mTdFitnessManagerHandler != null) {
                mTdFitnessManagerHandler.sendEmptyMessageDelayed(MSG_SET_HEART_RATE_REMIND_TIMEOUT,
                        TIME_OUT_ONE_MINUTE);
            }

            // The switch goes to the device as 1 or 0; the raise branch stores under the static
            // max keys and the down branch under the static min keys.
            FitnessSendCommandUtil.sendHeartRateRemindCmd(enable ? 1 : 0, threshold);
            String switchKey = "staticMaxHRAlarmSwitch";
            String valueKey = "staticMaxHRAlarmThreshold";
            saveSwitchAndValToSp(switchKey, enable, valueKey, threshold, latch);
        } else if ("down".equals(remindType)) {
            if (enable && (threshold < 0 || threshold > 220)) {
                baseResponseCallback.onResponse(2, remindType);
                return;
            }
            mSetHeartRateRemindCallback = baseResponseCallback;
            if (mTdFitnessManagerHandler != null) {
                mTdFitnessManagerHandler.sendEmptyMessageDelayed(MSG_SET_HEART_RATE_REMIND_TIMEOUT,
                        TIME_OUT_ONE_MINUTE);
            }
            FitnessSendCommandUtil.sendHeartRateRemindCmdDown(enable ? 1 : 0, threshold);
            String switchKey = "staticMinHRAlarmSwitch";
            String valueKey = "staticMinHRAlarmThreshold";
            saveSwitchAndValToSp(switchKey, enable, valueKey, threshold, latch);
        } else {
            TdLogUtil.i(TAG, "setHeartRateRemind, type is invalid.");
            baseResponseCallback.onResponse(2,
                    ErrorConstants.getBTErrMsgByCode(2));
        }
    }

    /**
     * Sends the heart-zone configuration; command 33 in processCallback answers. With a latch that
     * opens within 5 s, the zones are stored as one JSON string under heartRateInterval and the
     * max threshold separately under maxHeartRate; queryHRateInterval reads the JSON back.
     */
    public void setHeartRateZoneConfig(HeartZoneConf heartZoneConf,
            final IBaseResponseCallback baseResponseCallback, CountDownLatch latch) {
        TdLogUtil.i(TAG, "enter setHeartRateZoneConfig.");

        if (baseResponseCallback == null) {
            TdLogUtil.e(TAG, "setHeartRateZoneConfig baseResponseCallback == null");
            return;
        }

        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext())
                .getConnectDeviceInfoInner();
        if (null == deviceInfo) {
            TdLogUtil.e(TAG, "setHeartRateZoneConfig deviceInfo == null");
            baseResponseCallback.onResponse(9998, "DEVICE_NOT_CONNECTED");
            return;
        }
        if (mSetHeartRateZoneConfigCallback != null) {
            TdLogUtil.w(TAG, "setHeartRateZoneConfig waiting!");
            baseResponseCallback.onResponse(9003,
                    ErrorConstants.getBTErrMsgByCode(100005));
            return;
        }

        mSetHeartRateZoneConfigCallback = baseResponseCallback;
        if (mTdFitnessManagerHandler != null) {
            mTdFitnessManagerHandler.sendEmptyMessageDelayed(
                    MSG_SET_HEART_RATE_ZONE_CONFIG_TIMEOUT, TIME_OUT_ONE_MINUTE);
        }

        // Sent before the latch wait, so the device gets the configuration whether or not anything
        // is stored.
        FitnessSendCommandUtil.sendSetHeartZoneConfigCmd(heartZoneConf);
        try {
            if (latch == null) {
                return;
            }
            if (latch.await(WAITTING_CALLBACK_TIMEOUT, TimeUnit.MILLISECONDS)) {
                TdLogUtil.i(TAG,
                        "Set " + "heartRateInterval" + " successful.");
                String deviceId = TdDeviceMgr.getInstance(BaseApplication.getContext())
                        .getConnectDeviceInfoInner().getDeviceIdentify();
                try {
                    JSONObject heartRateInterval = new JSONObject();
                    heartRateInterval.put("fitnessThreshold",
                            heartZoneConf.getFitnessThreshold());
                    heartRateInterval.put("warmUpThreshold",
                            heartZoneConf.getWarmUpThreshold());
                    heartRateInterval.put("fatBurnThreshold",
                            heartZoneConf.getFatBurnThreshold());
                    heartRateInterval.put("aerobicThreshold",
                            heartZoneConf.getAerobicThreshold());
                    heartRateInterval.put("anaerobicThreshold",
                            heartZoneConf.getAnaerobicThreshold());
                    heartRateInterval.put("maxThreshold",
                            heartZoneConf.getMaxThreshold());
                    heartRateInterval.put("maxWarmSwitch",
                            heartZoneConf.isWarningEnble() ? 1 : 0);
                    heartRateInterval.put("maxWarmThreshold",
                            heartZoneConf.getWarningLimitHR());

                    heartRateInterval.put("classifyMethod",
                            heartZoneConf.getClassifyMethod());
                    // maxValue repeats getMaxThreshold, the same value as maxThreshold; resetValue
                    // holds the rest heart rate.
                    heartRateInterval.put("maxValue",
                            heartZoneConf.getMaxThreshold());
                    heartRateInterval.put("resetValue",
                            heartZoneConf.getRestHeartRate());
                    heartRateInterval.put("aerobicBaseThreshold",
                            heartZoneConf.getAerobicBaseThreshold());
                    heartRateInterval.put("aerobicAdvThreshold",
                            heartZoneConf.getAerobicAdvanceThreshold());
                    heartRateInterval.put("lacticAcidThreshold",
                            heartZoneConf.getLacticAcidThreshold());
                    heartRateInterval.put("anaerobicBaseThreshold",
                            heartZoneConf.getAnaerobicBaseThreshold());
                    heartRateInterval.put("anaerobicAdvThreshold",
                            heartZoneConf.getAnaerobicAdvanceThreshold());

                    SharedPreferenceManager.getInstance().saveValueToSp(deviceId,
                            "heartRateInterval", heartRateInterval.toString());
                    SharedPreferenceManager.getInstance().saveValueToSp(deviceId,
                            "maxHeartRate", heartZoneConf.getMaxThreshold());
                    TdLogUtil.i(TAG, "Save " + "heartRateInterval"
                            + " to deviceSp successful:");
                } catch (JSONException e) {
                }
            }
        } catch (InterruptedException e) {
            TdLogUtil.e(TAG, "set in 5s failed." + "heartRateInterval");
        }
    }

    /**
     * Sets the core sleep switch; command 22 in processCallback answers, and a latch that opens
     * within 5 s stores setEnable under TRUSleepSwitch for the device.
     */
    public void sendSetCoreSleepEnable(int setEnable,
            final IBaseResponseCallback baseResponseCallback, CountDownLatch latch) {
        TdLogUtil.i(TAG, "enter sendSetCoreSleepEnable.");

        if (baseResponseCallback == null) {
            TdLogUtil.e(TAG, "sendSetCoreSleepEnable baseResponseCallback == null");
            return;
        }

        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext())
                .getConnectDeviceInfoInner();
        if (null == deviceInfo) {
            TdLogUtil.e(TAG, "sendSetCoreSleepEnable deviceInfo == null");
            baseResponseCallback.onResponse(9998, "DEVICE_NOT_CONNECTED");
            return;
        }

        if (mSetEnableCoreSleepCallback != null) {
            TdLogUtil.w(TAG, "sendSetCoreSleepEnable waiting!");
            baseResponseCallback.onResponse(9003, ErrorConstants.getBTErrMsgByCode(9003));
            return;
        }

        mSetEnableCoreSleepCallback = baseResponseCallback;
        if (mTdFitnessManagerHandler != null) {
            mTdFitnessManagerHandler.sendEmptyMessageDelayed(MSG_SET_ENABLE_CORE_SLEEP_TIMEOUT,
                    TIME_OUT_ONE_MINUTE);
        }
        // Sent before the latch wait, so the device gets the command whether or not anything is
        // stored.
        FitnessSendCommandUtil.sendSetCoreSleepEnableCmd(setEnable);
        try {
            if (latch == null) {
                return;
            }
            if (latch.await(WAITTING_CALLBACK_TIMEOUT, TimeUnit.MILLISECONDS)) {
                TdLogUtil.i(TAG, "Set " + "TRUSleepSwitch" + " successful.");
                String deviceId = TdDeviceMgr.getInstance(BaseApplication.getContext())
                        .getConnectDeviceInfoInner().getDeviceIdentify();
                SharedPreferenceManager.getInstance().saveValueToSp(deviceId,
                        "TRUSleepSwitch", setEnable);
                TdLogUtil.i(TAG, "Save " + "TRUSleepSwitch"
                        + " to deviceSp successful:");
            }
        } catch (InterruptedException e) {
            TdLogUtil.e(TAG, "set in 5s failed." + "TRUSleepSwitch");
        }

    }

    /**
     * Reads setEnable (default 0), type (default 1) and value (default 0) from the request string.
     * Valid input is type 1 to 3, setEnable 0 or 1, and a non-zero value unless type is 1; for
     * example type 2 with value 0 is rejected with 2. The answer comes as command 42 in
     * processCallback or through the 20 s timeout.
     */
    public void setTemperatureSwitchOrReport(String command, String deviceId, String reqInfo,
            IBaseCommonCallback baseCommonCallback) {

        Map reqInfoMap = CommonUtil.parseReqInfoMap(reqInfo);
        int setEnable = CommonUtil.getParamInt("setEnable", reqInfoMap, 0);
        int type = CommonUtil.getParamInt("type", reqInfoMap, 1);
        int value = CommonUtil.getParamInt("value", reqInfoMap, 0);

        if ((type > 3 || type < 1 || setEnable > 1 || setEnable < 0 || (type != 1 && value == 0))
                && baseCommonCallback != null) {
            baseCommonCallback.onResponse(2, "PARAM_ERROR");
        } else {
            // The slot is written without a busy check, and the command is sent before the timeout
            // is posted.
            mSetTemperatureSwitchOrReportCallback = baseCommonCallback;
            FitnessSendCommandUtil.sendTemperatureSwitchOrReportCmd(type, setEnable, value);
            if (mTdFitnessManagerHandler != null) {
                mTdFitnessManagerHandler.sendEmptyMessageDelayed(
                        MSG_SET_ENABLE_TP_SWITCH_TIMEOUT, TIME_OUT_ONE_MINUTE);
            }
        }

    }

    /**
     * Builds the service 7, command 37 payload by hand: two TLV entries, tag 1 holding enable and
     * tag 2 holding number, each with length 1, joined as hex and turned into bytes. The reply
     * comes as command 37 in processCallback. Afterwards saveSwitchAndValToSp may block up to 5 s
     * to store the switch and threshold.
     */
    public final void setBloodOxygenLowRemind(int enable, int number, CountDownLatch latch) {
        TdLogUtil.i(TAG, "setBloodOxygenLowRemind: enable = " + enable + " , number = " + number);
        DeviceCommand command = new DeviceCommand();
        command.setServiceID(7);
        command.setCommandID(37);
        String totalHex = HEXUtils.intToHex(1)
                + HEXUtils.getTotalLengthHex(1) + HEXUtils.intToHex(enable)
                + HEXUtils.intToHex(2) + HEXUtils.getTotalLengthHex(1)
                + HEXUtils.intToHex(number);
        byte[] totalData = HEXUtils.hexToBytes(totalHex);
        command.setDataLen(totalData.length);
        command.setDataContent(totalData);
        TdLogUtil.d(TAG, "5.7.37:", command.toString());
        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendDeviceData(command);
        // The switch is stored as 1 only when enable is exactly 1.
        saveSwitchAndValToSp("bloodOxygenAlarmSwitch", enable == 1, "bloodOxygenAlarmThreshold", number, latch);
    }

    /**
     * Enables the low blood-oxygen alarm with a threshold of 60 to 100 inclusive; for example 55
     * with a callback gets 2 PARAM_ERROR. The command and the latch wait run before the 20 s
     * timeout is posted, so the timeout starts counting after that wait.
     */
    public void openBloodOxygenLowRemind(int number,
            final IBaseResponseCallback baseResponseCallback, CountDownLatch latch) {
        if ((number <= 100 && number >= 60)
                || baseResponseCallback == null) {
            mSetBloodOxygenEnableCallback = baseResponseCallback;
            setBloodOxygenLowRemind(1, number, latch);
            if (mTdFitnessManagerHandler != null) {
                mTdFitnessManagerHandler.sendEmptyMessageDelayed(
                        MSG_SET_ENABLE_BLOOD_OXYGEN_TIMEOUT, TIME_OUT_ONE_MINUTE);
            }
        } else {
            baseResponseCallback.onResponse(2, "PARAM_ERROR");
        }

    }

    /**
     * Disables the alarm while resending the last stored threshold. The slot is set first and
     * freed again if no device is connected; there is no busy check.
     */
    public void closeBloodOxygenLowRemind(final IBaseResponseCallback baseResponseCallback,
            CountDownLatch latch) {
        mSetBloodOxygenEnableCallback = baseResponseCallback;
        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext())
                .getConnectDeviceInfoInner();
        if (null == deviceInfo) {
            TdLogUtil.e(TAG, "closeBloodOxygenLowRemind deviceInfo == null");
            mSetBloodOxygenEnableCallback = null;
            if (baseResponseCallback != null) {
                baseResponseCallback.onResponse(9998, "DEVICE_NOT_CONNECTED");
            }
            return;
        }
        String sn = deviceInfo.getDeviceIdentify();

        // Reads the threshold stored by saveSwitchAndValToSp for this device, with 70 when none is
        // stored.
        int currentThreshold = SharedPreferenceManager.getInstance().getIntFromSp(sn,
                "bloodOxygenAlarmThreshold", 70);
        setBloodOxygenLowRemind(0, currentThreshold, latch);
        if (mTdFitnessManagerHandler != null) {
            mTdFitnessManagerHandler.sendEmptyMessageDelayed(MSG_SET_ENABLE_BLOOD_OXYGEN_TIMEOUT,
                    TIME_OUT_ONE_MINUTE);
        }
    }

    /**
     * Timeout side of the setter slots: each message id answers its pending callback with 9001 and
     * timeout, then frees the slot. processCallback removes the message when the reply comes
     * first, and whichever runs first leaves the slot null for the other.
     */
    public static class TdFitnessManagerHandler extends Handler {
        public TdFitnessManagerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message inputMessage) {
            super.handleMessage(inputMessage);
            switch (inputMessage.what) {
                case MSG_SET_DEVICE_USER_INFO_TIMEOUT:
                    TdLogUtil.i(TAG, "MSG_SET_DEVICE_USER_INFO_TIMEOUT timeout.");
                    if (mSetDeviceUserInfoCallback != null) {
                        mSetDeviceUserInfoCallback.onResponse(9001, "timeout");
                        mSetDeviceUserInfoCallback = null;
                    }
                    break;
                case MSG_SET_CONTINUE_MEASURE_HEART_RATE_TIMEOUT:
                    TdLogUtil.i(TAG, "MSG_SET_CONTINUE_MEASURE_HEART_RATE_TIMEOUT timeout.");
                    if (mSetContinueMeasureHeartRateCallback != null) {
                        mSetContinueMeasureHeartRateCallback.onResponse(9001, "timeout");
                        mSetContinueMeasureHeartRateCallback = null;
                    }
                    break;
                case MSG_SET_HEART_RATE_REMIND_TIMEOUT:
                    TdLogUtil.i(TAG, "MSG_SET_HEART_RATE_REMIND_TIMEOUT timeout.");
                    if (mSetHeartRateRemindCallback != null) {
                        mSetHeartRateRemindCallback.onResponse(9001, "timeout");
                        mSetHeartRateRemindCallback = null;
                    }
                    break;
                case MSG_SET_HEART_RATE_ZONE_CONFIG_TIMEOUT:
                    TdLogUtil.i(TAG, "MSG_SET_HEART_RATE_ZONE_CONFIG_TIMEOUT timeout.");
                    if (mSetHeartRateZoneConfigCallback != null) {
                        mSetHeartRateZoneConfigCallback.onResponse(9001, "timeout");
                        mSetHeartRateZoneConfigCallback = null;
                    }
                    break;
                case MSG_SET_ENABLE_CORE_SLEEP_TIMEOUT:
                    TdLogUtil.i(TAG, "MSG_SET_ENABLE_CORE_SLEEP_TIMEOUT timeout.");
                    if (mSetEnableCoreSleepCallback != null) {
                        mSetEnableCoreSleepCallback.onResponse(9001, "timeout");
                        mSetEnableCoreSleepCallback = null;
                    }
                    break;
                case MSG_SET_ENABLE_BLOOD_OXYGEN_TIMEOUT:
                    TdLogUtil.i(TAG, "MSG_SET_ENABLE_BLOOD_OXYGEN_TIMEOUT timeout.");
                    if (mSetBloodOxygenEnableCallback != null) {
                        mSetBloodOxygenEnableCallback.onResponse(9001, "timeout");
                        mSetBloodOxygenEnableCallback = null;
                    }
                    break;
                case MSG_SET_ENABLE_TP_SWITCH_TIMEOUT:
                    TdLogUtil.i(TAG, "MSG_SET_ENABLE_TP_SWITCH_TIMEOUT timeout.");
                    if (mSetTemperatureSwitchOrReportCallback != null) {
                        mSetTemperatureSwitchOrReportCallback
                                .onResponse(9001, "timeout");
                        mSetTemperatureSwitchOrReportCallback = null;
                    }
                    break;

                default:
                    TdLogUtil.w(TAG, "no support message : " + inputMessage.what);
                    break;
            }
        }
    }

    /**
     * One-shot 20 s timeout for a sync query, keyed by type status or data. It answers the pending
     * query with 9001 TIMEOUT_ERROR and frees the slot.
     */
    public static class SyncTimerTask extends TimerTask {
        public String type;

        public SyncTimerTask(String type) {
            this.type = type;
        }

        @Override
        public void run() {
            TdLogUtil.i(TAG, "run. type: " + type);
            // The status branch takes no lock.
            if ("status".equals(type) && mFitnessStatusCallback != null) {
                mFitnessStatusCallback.onResponse(9001, "TIMEOUT_ERROR");
                mFitnessStatusCallback = null;
            }
            // Locks the singleton, the monitor processSyncSampleFrameMessage holds, so the data
            // timeout can't fire in the middle of sending batches.
            synchronized (getInstance()) {
                if ("data".equals(type) && mFitnessDataCallback != null) {
                    mFitnessDataCallback.onResponse(9001, "TIMEOUT_ERROR");
                    mFitnessDataCallback = null;
                }
            }
        }
    }

    /**
     * Replaces any earlier Timer of the same type before scheduling, so at most one timeout per
     * type is pending; each Timer runs its task on its own thread. Types other than status and
     * data are ignored.
     */
    public void startTimer(String type) {
        TdLogUtil.i(TAG, "startTimer. type: " + type);
        if ("status".equals(type)) {
            cancelTimer(type);
            mSyncStatusTask = new SyncTimerTask(type);
            mStatusSyncTimer = new Timer();
            mStatusSyncTimer.schedule(mSyncStatusTask, TIME_OUT_ONE_MINUTE);
        }
        if ("data".equals(type)) {
            cancelTimer(type);
            mSyncDataTask = new SyncTimerTask(type);
            mDataSyncTimer = new Timer();
            mDataSyncTimer.schedule(mSyncDataTask, TIME_OUT_ONE_MINUTE);
        }
    }

    /**
     * Cancels both task and Timer of the given type and nulls them; does nothing for a type with
     * no timer.
     */
    public void cancelTimer(String type) {
        if ("status".equals(type)) {
            if (mSyncStatusTask != null) {
                mSyncStatusTask.cancel();
                mSyncStatusTask = null;
                TdLogUtil.i(TAG, "mSyncStatusTask cancel.");
            }
            if (mStatusSyncTimer != null) {
                mStatusSyncTimer.cancel();
                mStatusSyncTimer = null;
                TdLogUtil.i(TAG, "mStatusSyncTimer cancel.");
            }
        }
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

    /**
     * Removes the base-manager timeout for status, then answers and frees the status slot once; if
     * the slot is already empty, only the removal happens.
     */
    public final void responseFitnessStatus(int result, String errMsg) {
        cancelCallbackTimeOut(MSG_QUERY_FITNESS_STATUS_TIMEOUT);
        if (mFitnessStatusCallback != null) {
            mFitnessStatusCallback.onResponse(result, errMsg);
            mFitnessStatusCallback = null;
        }
    }

    /**
     * Same as responseFitnessStatus for the data slot; handleBaseHandlerMsg calls it with 9001.
     */
    public final void responseFitnessData(int result, String errMsg) {
        cancelCallbackTimeOut(MSG_QUERY_FITNESS_DATA_TIMEOUT);
        if (mFitnessDataCallback != null) {
            mFitnessDataCallback.onResponse(result, errMsg);
            mFitnessDataCallback = null;
        }
    }

    /**
     * Routes a settings reply by command id to its slot: removes the slot's pending timeout, then
     * answers and clears the slot. Commands 29 and 34 answer the shared remind slot with raise or
     * down instead of data, 42 answers with the message for errorCode, 7 goes to
     * TdDeviceSwitchManager, and 27 answers mQueryTruSwitchCallback without clearing it. Unknown
     * ids are only logged.
     */
    public void processCallback(int commandId, int errorCode, Object data) {
        TdLogUtil.i(TAG, "processCallback command: " + commandId + " errorCode: " + errorCode);
        switch (commandId) {
            case 10002:
                // The timeout is removed before answering so the handler can't answer this request
                // a second time.
                stopWaitingCallBack(MSG_SET_DEVICE_USER_INFO_TIMEOUT);
                if (mSetDeviceUserInfoCallback != null) {
                    mSetDeviceUserInfoCallback.onResponse(errorCode, data);
                    mSetDeviceUserInfoCallback = null;
                }
                break;
            case 23:
            case 28:
                stopWaitingCallBack(MSG_SET_CONTINUE_MEASURE_HEART_RATE_TIMEOUT);
                if (mSetContinueMeasureHeartRateCallback != null) {
                    mSetContinueMeasureHeartRateCallback.onResponse(errorCode, data);
                    mSetContinueMeasureHeartRateCallback = null;
                }
                break;
            case 29:
                stopWaitingCallBack(MSG_SET_HEART_RATE_REMIND_TIMEOUT);
                if (mSetHeartRateRemindCallback != null) {
                    mSetHeartRateRemindCallback.onResponse(errorCode,
                            "raise");
                    mSetHeartRateRemindCallback = null;
                }
                break;
            case 34:
                stopWaitingCallBack(MSG_SET_HEART_RATE_REMIND_TIMEOUT);
                if (mSetHeartRateRemindCallback != null) {
                    mSetHeartRateRemindCallback.onResponse(errorCode,
                            "down");
                    mSetHeartRateRemindCallback = null;
                }
                break;
            case 33:
                stopWaitingCallBack(MSG_SET_HEART_RATE_ZONE_CONFIG_TIMEOUT);
                if (mSetHeartRateZoneConfigCallback != null) {
                    mSetHeartRateZoneConfigCallback.onResponse(errorCode, data);
                    mSetHeartRateZoneConfigCallback = null;
                }
                break;
            case 22:
                stopWaitingCallBack(MSG_SET_ENABLE_CORE_SLEEP_TIMEOUT);
                if (mSetEnableCoreSleepCallback != null) {
                    mSetEnableCoreSleepCallback.onResponse(errorCode, data);
                    mSetEnableCoreSleepCallback = null;
                }
                break;
            case 37:
                stopWaitingCallBack(MSG_SET_ENABLE_BLOOD_OXYGEN_TIMEOUT);
                if (mSetBloodOxygenEnableCallback != null) {
                    mSetBloodOxygenEnableCallback.onResponse(errorCode, data);
                    mSetBloodOxygenEnableCallback = null;
                }
                break;
            case 7:
                // No slot or timeout of this class is involved for command 7.
                TdDeviceSwitchManager.getInstance().handleActivityReminderResult(errorCode, data);
                break;
            case 42:
                stopWaitingCallBack(MSG_SET_ENABLE_TP_SWITCH_TIMEOUT);
                if (mSetTemperatureSwitchOrReportCallback != null) {
                    mSetTemperatureSwitchOrReportCallback.onResponse(errorCode,
                            ErrorConstants.getBTErrMsgByCode(errorCode));
                    mSetTemperatureSwitchOrReportCallback = null;
                }
                break;
            case 27:
                TdCallbackUtil.onResponseBaseCommonCallback(errorCode, data,
                        mQueryTruSwitchCallback);
                break;
            default:
                TdLogUtil.i(TAG, "processCallback no match commandId.");
                break;
        }
    }

    /**
     * Removes pending messages with this id from this manager's handler only; it touches neither
     * the base-manager timeouts nor the sync Timers.
     */
    private void stopWaitingCallBack(int what) {
        if (mTdFitnessManagerHandler != null && mTdFitnessManagerHandler.hasMessages(what)) {
            mTdFitnessManagerHandler.removeMessages(what);
        }
    }

    /**
     * Blocks the calling thread until the latch reaches zero or 5 s pass. Only on success are the
     * switch (1 or 0) and value stored under the connected device's id; a timeout or interrupt
     * stores nothing, and a null latch returns at once.
     */
    public final void saveSwitchAndValToSp(String switchKey, boolean enable, String valueKey, int value, CountDownLatch latch) {
        try {
            if(latch == null){
                return;
            }
            if (latch.await(WAITTING_CALLBACK_TIMEOUT, TimeUnit.MILLISECONDS)) {
                TdLogUtil.i(TAG, "Set " + switchKey + " successful.");
                DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext())
                        .getConnectDeviceInfoInner();
                // The device is read after the wait, so the values land under whichever device is
                // connected by then.
                String sn = deviceInfo.getDeviceIdentify();
                SharedPreferenceManager.getInstance().saveValueToSp(sn, switchKey, enable ? 1 : 0);
                SharedPreferenceManager.getInstance().saveValueToSp(sn, valueKey, value);
                TdLogUtil.i(TAG, "Save " + switchKey + " to deviceSp successful:", enable);
            }
        } catch (InterruptedException e) {
            TdLogUtil.e(TAG, "set in 5s failed." + switchKey);
        }
    }

    /**
     * Maps errCode to a code and message through ErrorConstants and forwards both to the callback.
     */
    @Override
    public void onResponseBaseCommonCallback(int errCode,
            IBaseCommonCallback baseResponseCallback) {
        Pair<Integer, String> codeAndMsg = ErrorConstants.getCodeAndMsgByErrCode(errCode);
        onResponseBaseCommonCallback(codeAndMsg.first.intValue(), codeAndMsg.second,
                baseResponseCallback, true);
    }

    /**
     * Slot for the pending step query; set by queryStepsData and cleared by filterStepsData or, on
     * error, by the internal callback.
     */
    public static IBaseCommonCallback mStepsDataCallback;

    /**
     * Runs a step query on top of startGetFitnessData. It takes the step slot, marks the sync as a
     * step request and passes an internal callback that reports only codes other than 0 and
     * 100000; the result itself comes from filterStepsData, called by
     * processSyncSampleFrameMessage.
     */
    public void queryStepsData(String type, long startTime, long endTime,
            IBaseCommonCallback callback) {
        if (callback == null) {
            TdLogUtil.e(TAG, "queryStepsData callback == null");
            return;
        }
        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext())
                .getConnectDeviceInfoInner();
        if (null == deviceInfo) {
            TdLogUtil.e(TAG, "queryStepsData deviceInfo == null");
            onResponseBaseCommonCallback(9998, callback);
            mStepsDataCallback = null;
            return;
        }

        // The time check runs before the busy check here, the reverse of startGetFitnessData.
        if (startTime <= 0 || endTime <= 0 || startTime >= endTime) {
            TdLogUtil.e(TAG, "queryStepsData time is invalid.");
            onResponseBaseCommonCallback(2, callback);
            return;
        }
        if (mStepsDataCallback != null) {
            TdLogUtil.e(TAG, "queryStepsData callback not null, progressing! ");
            onResponseBaseCommonCallback(9003, callback);
            return;
        }
        mStepsDataCallback = callback;
        // Set before startGetFitnessData so a sync finishing on another thread already sees the
        // step flag.
        mIsReqStepsData = true;
        mStepsType = type;
        // If the data slot is busy, startGetFitnessData answers 9003 through this internal
        // callback, which reports it and frees the step slot.
        startGetFitnessData(startTime, endTime, new IBaseResponseCallback() {
            @Override
            public void onResponse(int errCode, Object obj) {
                if (errCode != 0
                        && errCode != 100000) {
                    onResponseBaseCommonCallback(errCode, callback);
                    mStepsDataCallback = null;
                }

                // Reset on every call of the internal callback, including success codes.
                mIsReqStepsData = false;
            }
        });
    }

    /**
     * Turns collected frames into step entries: each sample point of type 1 becomes a
     * HealthStepsInfo with its start time and value, and the values are summed. For example type-1
     * points of 120 and 80 plus one type-2 point give two entries and a total of 200. A null list
     * means the sync failed and errCode is passed on. All step state is reset at the end.
     */
    public final void filterStepsData(String type, int errCode, List<SampleFrame> originalList,
            IBaseCommonCallback callback) {
        if (callback == null) {
            TdLogUtil.w(TAG, "filterStepsData callback is null");
            return;
        }

        if (originalList != null) {
            if (mStepsList == null) {
                mStepsList = new ArrayList<HealthStepsInfo>(originalList.size());
            }
            mStepsList.clear();
            mStepsTotalCount = 0;
            for (SampleFrame sampleFrame : originalList) {
                for (SamplePoint point : sampleFrame.getDataRawSample()) {
                    if (point.getType() == 1) {
                        HealthStepsInfo stepsInfo = new HealthStepsInfo();
                        stepsInfo.setStartTime(point.getStartTime());
                        stepsInfo.setStep(point.getValue());
                        mStepsTotalCount += point.getValue();
                        mStepsList.add(stepsInfo);
                    }
                }

            }

            // For total or detail the caller first gets 0, then the data with code 100000; any
            // other type gets 1003.
            if ("total".contentEquals(type)) {
                onResponseBaseCommonCallback(0,
                        ErrorConstants.getBTErrMsgByCode(0),
                        callback, false);
                buildCountStepsData();
            } else if ("detail".contentEquals(type)) {
                onResponseBaseCommonCallback(0,
                        ErrorConstants.getBTErrMsgByCode(0),
                        callback, false);
                buildDetailStepsData();
            } else {
                onResponseBaseCommonCallback(1003, callback);
            }
        } else {
            onResponseBaseCommonCallback(errCode, callback);
        }
        // Reset runs after the answer is built, because buildCountStepsData and
        // buildDetailStepsData read mStepsDataCallback, mStepsList and mStepsTotalCount.
        mStepsDataCallback = null;
        mIsReqStepsData = false;
        mStepsList = null;
        mStepsTotalCount = 0;
    }

    /**
     * Sends the type total and the step sum with code 100000 to the step slot; a failure sends
     * 9002 instead.
     */
    public final void buildCountStepsData() {
        try {
            JSONObject countObj = new JSONObject();
            countObj.put("type", "total");
            countObj.put("step", mStepsTotalCount);
            onResponseBaseCommonCallback(100000, countObj.toString(),
                    mStepsDataCallback, true);
        } catch (Exception e) {
            onResponseBaseCommonCallback(9002,
                    mStepsDataCallback);

        }
    }

    /**
     * Sends entries in pages of 50 with code 100000, each page carrying count and a zero-based
     * index. count is the page count rounded up, at least 1. Example with 120 entries: count is 3;
     * pages go out after entries 50 and 100 with index 0 and 1, and the last 20 with index count -
     * 1 = 2.
     */
    public final void buildDetailStepsData() {
        if (mStepsList != null) {
            JSONArray dataArray = new JSONArray();
            int stepsInfoLength = mStepsList.size();
            int count = stepsInfoLength / 50;
            if ((stepsInfoLength % 50) != 0) {
                count += 1;
            }

            if (count <= 0) {
                count = 1;
            }

            int index = 0;
            for (int i = 0; i < stepsInfoLength; i++) {
                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                JSONObject detailObj = null;
                try {
                    // Each entry is serialised with Gson keeping only fields marked Expose, then
                    // reparsed into a JSONObject; on a parse failure detailObj stays null and is
                    // still added.
                    detailObj = new JSONObject(gson.toJson(mStepsList.get(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                dataArray.put(detailObj);
                if ((i + 1) % 50 == 0) {
                    responseOncePageDetailData(count, index, dataArray);
                    dataArray = new JSONArray();
                    index++;
                }
            }

            // With 100 entries nothing is left after the loop and index is 2, so no extra page;
            // with 0 entries one empty page goes out with index 0.
            if (dataArray.length() > 0 || index == 0) {
                responseOncePageDetailData(count, (count - 1), dataArray);
            }
        }
    }

    /**
     * Wraps one page with totalStep, count and index and sends it with code 100000; a failure
     * sends 9002 instead. Must run while mStepsDataCallback is still set.
     */
    public final void responseOncePageDetailData(int count, int index, JSONArray dataArray) {
        try {
            JSONObject detailObj = new JSONObject();
            detailObj.put("type", "detail");
            detailObj.put("totalStep", mStepsTotalCount);
            detailObj.put("count", count);
            detailObj.put("index", index);
            detailObj.put("dataList", dataArray);
            onResponseBaseCommonCallback(100000, detailObj.toString(),
                    mStepsDataCallback, false);
        } catch (Exception e) {
            TdLogUtil.w(TAG, "responseOnceDetailData err", e.getMessage());
            onResponseBaseCommonCallback(9002,
                    mStepsDataCallback);
        }
    }

    /**
     * Reads a JSON string from preferences named type under the key heartRateInterval and answers
     * with that key mapped to the parsed object; given a device id and heartRateInterval it
     * returns what setHeartRateZoneConfig stored. Nothing stored gives 9000, and unparsable text
     * gives 9002.
     */
    public void queryHRateInterval(String type, String heartRateInterval,
            IBaseCommonCallback callback) {
        String heartRateIntervalJsonStr = SharedPreferenceManager.getInstance().getStringFromSp(
                type, heartRateInterval);
        try {
            if (TextUtils.isEmpty(heartRateIntervalJsonStr)) {
                callback.onResponse(9000,
                        ErrorConstants.getBTErrMsgByCode(9000));
            } else {
                JSONObject heartRateIntervalObj = new JSONObject();
                heartRateIntervalObj.put(heartRateInterval, new JSONObject(heartRateIntervalJsonStr));
                callback.onResponse(0, heartRateIntervalObj.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResponse(9002,
                    ErrorConstants.getBTErrMsgByCode(9002));
        }
    }

    /**
     * Forwards errCode and resultInfo when the callback is non-null; with a null callback the
     * answer is dropped.
     */
    public final void onResponseBaseCommonCallback(int errCode, String resultInfo,
            IBaseCommonCallback baseCommonCallback, boolean doCancel) {
        if (baseCommonCallback != null) {
            baseCommonCallback.onResponse(errCode, resultInfo);
        }
    }
}
