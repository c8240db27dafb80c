/*
 * Bridges app-side callers and the wearable's event-report service (service 53) plus its
 * wear-status query (service 46). Callers register callbacks in static maps keyed by API name plus
 * "subCmd-eventType", a command is sent through TdDeviceMgr, and a 10-second timeout message is
 * posted to a private handler thread. Replies come back through getResult, are parsed from TLV
 * payloads and routed by sub-command: the matching callbacks are answered and removed, or the
 * pending timeout fires first and answers them with code 9001. Spontaneous device events are
 * turned into permission-protected broadcasts, and heart-rate (RRI) events are also pushed to the
 * registered active listeners.
 */
package com.altania.tdservicesmgr.remote;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.altania.datatype.TdGeneralEventReport;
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
import com.altania.tddataaccessmodel.sharedpreference.SharedPreferenceManager;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceCommand;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.remote.parser.ParserInterface;
import com.altania.wear.IActiveListenerCallback;
import com.altania.wear.IBaseCommonCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TdGeneralEventReportMgr extends TdBaseManager implements ParserInterface {
    /**
     * Guards only the lazy creation of the singleton in getInstance.
     */
    public static final Object lockObject = new Object();

    private static final String TAG = "TdGeneralEventReportManager";

    /**
     * Result codes passed to callbacks; the timeout code 9001 is also fed to ErrorConstants to get
     * the message text for switch and query callers.
     */
    private static final int FAILED_RESULT = 1;

    private static final int SUCCESS_RESULT = 0;

    private static final int TIME_OUT_RESULT = 9001;

    /**
     * Event types as they travel in TLV tag 2 and as the suffix of listener keys; value 6 has no
     * constant but still passes the range check in changeDevEventReportSwitch.
     */
    private static final int EVENT_TYPE_BATTERY = 1;

    private static final int EVENT_TYPE_DEVICE_BE_WORN_OR_TAKEN_OFF = 2;

    private static final int EVENT_TYPE_EXERCISE_STATUS = 3;

    private static final int EVENT_TYPE_SLEEP_STATUS = 4;

    private static final int EVENT_TYPE_REQUEST_RRI = 5;

    private static final int EVENT_TYPE_WEAR_STATUS_CHANGE = 7;

    /**
     * Names used both as the "item" extra of status broadcasts and as the JSON key in query
     * answers.
     */
    private static final String OPT_BATTERY_STATUS = "batteryStatus";

    private static final String OPT_SLEEP_STATUS = "sleepStatus";

    private static final String OPT_HEART_RATE_ALARM = "heartRateAlarm";

    private static final String OPT_WEAR_STATUS = "wearStatus";

    private static final String OPT_EXERCISE_STATUS = "exerciseStatus";

    private static final String OPT_CHARGE_STATUS = "chargeStatus";

    /**
     * Handler "what" codes for the four kinds of pending timeout; each is posted with
     * EVENT_TIMEOUT_DELAY and removed when the matching device reply arrives.
     */
    private static final int MSG_TIMEOUT_OPEN_EVENT_REPORT = 101;

    private static final int MSG_TIMEOUT_CLOSE_EVENT_REPORT = 102;

    private static final int MSG_TIMEOUT_QUERY_EVENT = 103;

    private static final int MSG_TIMEOUT_DEVICE_EVENT = 104;

    /**
     * Timeout delay in milliseconds (10 seconds).
     */
    private static final int EVENT_TIMEOUT_DELAY = 10000;

    public static TdGeneralEventReportMgr instance;

    /**
     * RRI (heart-rate) listeners keyed by API name plus "1-5"; every entry receives open results,
     * open timeouts and each RRI event.
     */
    public static ConcurrentHashMap mOutListenerList = new ConcurrentHashMap<String, IActiveListenerCallback>();

    /**
     * One-shot callbacks for switch changes and queries, keyed by API name plus "subCmd-eventType"
     * (queries use sub-command 4); responseOutQueryListener answers and removes them.
     */
    public static ConcurrentHashMap mOutQueryListenerList = new ConcurrentHashMap<String, IBaseCommonCallback>();

    /**
     * Only the latest caller of closeHeartRateEventReport is kept; it is answered on close
     * success, failure or timeout and is not cleared afterwards.
     */
    public static IBaseCommonCallback mOutCloseListener = null;

    /**
     * Created lazily by getHandler; all timeout messages run on this thread's looper.
     */
    public HandlerThread mHandlerThread;

    public GERHandler mHandler;

    public TdGeneralEventReportMgr(Context context) {
        super(context);
    }

    /**
     * The null check and construction happen under lockObject, so concurrent first calls create
     * only one instance.
     */
    public static TdGeneralEventReportMgr getInstance() {
        synchronized (lockObject) {
            if (instance == null) {
                instance = new TdGeneralEventReportMgr(BaseApplication.getContext());
            }
        }
        return instance;
    }

    /**
     * Entry point for device replies: the first byte is the service id, the second the command id,
     * and the rest is a TLV payload handed on as a hex string.
     */
    @Override
    public void getResult(DeviceInfo deviceInfo, byte[] dataContent) {
        if (dataContent != null && !TLVUtils.isTimeOut(dataContent)) {
            String hexData = HEXUtils.byteToHex(dataContent);
            TdLogUtil.d(TAG, "getEventReportResult dataHex: ", hexData);
            // Two bytes give four hex characters, so a reply holding only sid and cid, or less,
            // has no payload and is dropped.
            if (hexData.length() <= 4) {
                TdLogUtil.e(TAG,
                        "getEventReportResult received tlv error");
                return;
            }
            // Drops the sid and cid bytes (four hex characters) so the handlers get only the TLV
            // body.
            String dataContentTmp = hexData.substring(4);

            int sid = HEXUtils.byteToInt(dataContent[0]);
            int cid = HEXUtils.byteToInt(dataContent[1]);
            TdLogUtil.i(TAG, "getEventReportResult received sid = "
                    + sid + ", cid = " + cid);
            // Service 53: command 2 carries open, close, event and query answers, while command 3
            // is only logged.
            if (53 == sid) {
                switch (cid) {
                    case 3:
                        //5.53.3
                    {
                        handleDevNotify(deviceInfo, dataContentTmp);
                    }
                    break;
                    case 2:
                        //5.53.2
                        handleReportEvent(deviceInfo, dataContentTmp);
                        break;
                    default:
                        TdLogUtil.w(TAG,
                                "getEventReportResult default");
                        break;
                }
            } else if (46 == sid) {
                switch (cid) {
                    case 3: //5.46.3  查询手表状态结果
                    {
                        handleWearStatusResult(dataContentTmp);
                    }
                    break;
                    default:
                        TdLogUtil.w(TAG,
                                "getEventReportResult received sid = " + sid + ", cid = " + cid
                                        + " distribution error!!!");
                        break;

                }
            } else {
                TdLogUtil.w(TAG,
                        "getEventReportResult received sid = " + sid + ", cid = " + cid
                                + " distribution error!!!");
            }

        } else {
            TdLogUtil.w(TAG, "getEventReportResult isTimeout");
        }
    }

    /**
     * Registers the listener under API name plus "1-5" (sub-command 1, event 5) and asks the
     * device to start RRI reports; an earlier call with the same API name replaces its listener,
     * and the answer reaches every registered listener.
     */
    public void openHeartRateEventReport(String invokeApiName, IActiveListenerCallback listener) {
        String openKey = invokeApiName + "1-5";
        mOutListenerList.put(openKey, listener);

        startTimeout(MSG_TIMEOUT_OPEN_EVENT_REPORT);
        sendCommandToDev(1, EVENT_TYPE_REQUEST_RRI);
    }

    /**
     * Removes this caller's RRI listener; the device is told to stop only when no RRI listener
     * remains, otherwise the caller is answered with success at once.
     */
    public void closeHeartRateEventReport(String invokeApiName, IBaseCommonCallback listener) {
        String key = invokeApiName + "1-5";
        mOutListenerList.remove(key);
        mOutCloseListener = listener;

        //if still report RRI data to API
        if (mOutListenerList.size() > 0) {
            if (listener != null) {
                listener.onResponse(SUCCESS_RESULT, "success");
            }
        } else {
            // Last RRI listener gone, so send sub-command 2 for event 5 and wait for the reply or
            // the close timeout.
            startTimeout(MSG_TIMEOUT_CLOSE_EVENT_REPORT);
            sendCommandToDev(2, EVENT_TYPE_REQUEST_RRI);
        }
    }

    /**
     * Asks the device for the current value of an event; only wear-status-change (7), exercise (3)
     * and sleep (4) are accepted, others are answered with code 1003 and nothing is sent.
     */
    public void queryDevEventAndReport(String invokeApiName, int eventType,
            IBaseCommonCallback listener) {
        TdLogUtil.d(TAG,
                invokeApiName + " query event " + eventType);
        if (listener == null) {
            TdLogUtil.w(TAG,
                    "query callback is null ");
            return;
        }
        if (eventType != EVENT_TYPE_WEAR_STATUS_CHANGE
                && eventType != EVENT_TYPE_EXERCISE_STATUS
                && eventType != EVENT_TYPE_SLEEP_STATUS) {
            listener.onResponse(1003,
                    ErrorConstants.getBTErrMsgByCode(1003));
            return;
        }
        // Sub-command 4 in the key matches the reply, which comes back as sub-command 5 and is
        // mapped back to 4 in responseOutQueryListener.
        String key = invokeApiName + "4-" + eventType;
        mOutQueryListenerList.put(key, listener);

        // The query timeout is tracked per event type, so concurrent queries for different types
        // do not cancel each other.
        startQueryTimeout(eventType);
        sendCommandToDev(4, eventType);
    }

    /**
     * Queries the wear status with command 5.46.3.
     */
    public void queryWearStatus(String invokeApiName, String optName, IBaseCommonCallback listener) {
        // Uses the same "4-2" key form as a query for event type 2, so handleWearStatusResult can
        // answer it through the normal query path.
        String key = invokeApiName + "4-2";
        TdLogUtil.d(TAG,
                invokeApiName + " query event 2");
        if (listener == null) {
            TdLogUtil.w(TAG,
                    "query callback is null ");
            return;
        }

        mOutQueryListenerList.put(key, listener);

        startQueryTimeout(2);
        // Both arguments are only logged; the 5.46.3 command itself carries no value.
        sendQueryWearStatusCmd(4, 2);
    }

    /**
     * Turns device reporting of one event type on (1) or off (2); the reply is answered through
     * the "openOrClose-eventType" key, and success also stores the switch state in shared
     * preferences.
     */
    public void changeDevEventReportSwitch(String invokeApiName, int openOrClose, int eventType,
            IBaseCommonCallback listener) {
        TdLogUtil.d(TAG,
                invokeApiName + " changeDevEventReport event " + eventType, " subCmd ",
                openOrClose);
        if (listener == null) {
            TdLogUtil.w(TAG,
                    "changeDevEventReport callback is null ");
            return;
        }
        if (openOrClose != 1 && openOrClose != 2) {
            TdLogUtil.w(TAG,
                    "changeDevEventReport param openOrClose err ");
            listener.onResponse(2,
                    ErrorConstants.getBTErrMsgByCode(2));
            return;
        }

        // Accepts 1 to 7 inclusive, so the RRI type 5 and the unnamed type 6 also pass here.
        if (eventType < EVENT_TYPE_BATTERY || eventType > EVENT_TYPE_WEAR_STATUS_CHANGE) {
            TdLogUtil.w(TAG,
                    "changeDevEventReport param eventType err ");
            listener.onResponse(2,
                    ErrorConstants.getBTErrMsgByCode(2));
            return;
        }

        // Example: API "getSleep", open=1, type=4 gives key "getSleep1-4", which the reply with
        // sub-command 1 and event 4 matches by substring "1-4".
        String key = invokeApiName + openOrClose + "-" + eventType;
        mOutQueryListenerList.put(key, listener);

        // This overload first removes every pending device-event timeout, whatever its event type,
        // and stores the sub-command and event type in arg1 and arg2 for handleTimeoutQuery.
        startTimeout(MSG_TIMEOUT_DEVICE_EVENT, openOrClose, eventType);

        sendCommandToDev(openOrClose, eventType);
    }

    /**
     * Handles the 5.53.2 event report payload.
     */
    public final void handleReportEvent(DeviceInfo devInfo, String payload) {
        // Reads three TLVs: tag 1 is the sub-command, tag 2 the event type, tag 3 the raw value
        // string; unknown tags are skipped, and a repeated tag keeps its last value.
        TdLogUtil
                .d(TAG, "handleReportEvent 5.53.2 :" + payload);
        try {
            TLVUtils tlvu = new TLVUtils();
            List<TLV> tlvList = tlvu.builderTlvListCommon(null, payload).getTlvs();

            TdGeneralEventReport ger = new TdGeneralEventReport();

            for (TLV tmp : tlvList) {

                int t = CommonUtil.parseIntByRadix(tmp.getTag());
                TdLogUtil.d(TAG,
                        "handleReportEvent : t = " + tmp.getTag() + " ; v =" + tmp.getValue());
                switch (t) {
                    case 2:
                        //event type
                        ger.setEventType(CommonUtil.parseIntByRadix(tmp.getValue()));
                        break;
                    case 1:
                        //event info sub cmd
                        ger.setSubCmd(CommonUtil.parseIntByRadix(tmp.getValue()));
                        break;
                    case 3:
                        // The value stays a string here; each handler parses it with
                        // CommonUtil.parseIntByRadix when needed.
                        ger.setValue(tmp.getValue());
                        break;
                    default:
                        break;
                }
            }

            // Sub-command 1 answers an open request, 2 a close request, 3 is a device-initiated
            // event and 5 answers a query; 4 is only sent, never handled as a reply.
            if(ger.getSubCmd() == 1) {
                handleOpenEventReport(devInfo, ger);
            }else if(ger.getSubCmd() == 2) {
                handleCloseEventReport(devInfo, ger);
            }else if(ger.getSubCmd() == 3) {
                handleDevEventReport(devInfo, ger);
            }else if(ger.getSubCmd() == 5) {
                //cancel query event time out handler
                getHandler().removeMessages(MSG_TIMEOUT_QUERY_EVENT, Integer.valueOf(ger.getEventType()));
                // The Integer passed here must be the same object the timeout was posted with;
                // Integer.valueOf returns cached instances for small values, which lets the
                // removal find the pending message.
                handleQueryDevEventReport(getApiStringFromET(ger.getEventType()), ger);
            }else{
                TdLogUtil.w(TAG,
                        "handleReportEvent unknown : " + ger.toString());
            }
        } catch (TLVException tlve) {
            tlve.printStackTrace();
            TdLogUtil.e(TAG,
                    "handleReportEvent error : " + tlve.getMessage());
        }
    }

    /**
     * Parses the 5.46.3 wear status result and answers pending wear status queries.
     */
    public final void handleWearStatusResult(String payload) {
        // Only tag 1 is used; each one found answers pending "4-2" queries as a wear-status result
        // with sub-command 5 and event type 2.
        try {
            TLVUtils tlvu = new TLVUtils();
            List<TLV> tlvList = tlvu.builderTlvListCommon(null, payload).getTlvs();

            for (TLV tmp : tlvList) {
                // This path does not remove the pending query timeout; if it fires later, it finds
                // the answered listeners already gone from the map.
                if (CommonUtil.parseIntByRadix(tmp.getTag()) == 1) {
                    int wearStatus = CommonUtil.parseIntByRadix(tmp.getValue());
                    TdGeneralEventReport ger = new TdGeneralEventReport();
                    ger.setEventType(EVENT_TYPE_DEVICE_BE_WORN_OR_TAKEN_OFF);
                    ger.setValue(String.valueOf(wearStatus));
                    ger.setSubCmd(5);
                    handleQueryDevEventReport(OPT_WEAR_STATUS, ger);
                }
            }
        } catch (TLVException tlve) {
            tlve.printStackTrace();
            TdLogUtil.e(TAG,
                    "handleReportEvent error : " + tlve.getMessage());
        }
    }

    /**
     * RRI replies (event 5) go to the active listeners; every other event type answers the
     * one-shot switch callbacks.
     */
    public final void handleOpenEventReport(DeviceInfo devInfo, TdGeneralEventReport gerInfo) {
        if(gerInfo == null) {
            TdLogUtil.w(TAG,
                    "handleOpenEventReport : null");
            return;
        }
        TdLogUtil.d(TAG,
                "handleOpenEventReport :");

        // Cancels every pending device-event timeout, not only the one for this event type.
        if (gerInfo.getEventType() != EVENT_TYPE_REQUEST_RRI) {
            //如果是手机端发出的查询消息，则在超时范围内，直接移除handler
            cancelTimeOut(MSG_TIMEOUT_DEVICE_EVENT);
            handleOpenOrCloseDevReport(devInfo, gerInfo);
        } else {
            //如果是手机端发出的查询消息，则在超时范围内，直接移除handler
            cancelTimeOut(MSG_TIMEOUT_OPEN_EVENT_REPORT);
            handleOpenOrCloseRRIReport(gerInfo);
        }
    }

    /**
     * Mirrors handleOpenEventReport, but cancels the close timeout for RRI replies.
     */
    public final void handleCloseEventReport(DeviceInfo devInfo, TdGeneralEventReport gerInfo) {
        if(gerInfo == null) {
            TdLogUtil.w(TAG,
                    "handleCloseEventReport : null");
            return;
        }
        TdLogUtil.d(TAG,
                "handleCloseEventReport :");

        if (gerInfo.getEventType() != EVENT_TYPE_REQUEST_RRI) {
            //如果是手机端发出的查询消息，则在超时范围内，直接移除handler
            cancelTimeOut(MSG_TIMEOUT_DEVICE_EVENT);
            handleOpenOrCloseDevReport(devInfo, gerInfo);
        } else {
            //如果是手机端发出的查询消息，则在超时范围内，直接移除handler
            cancelTimeOut(MSG_TIMEOUT_CLOSE_EVENT_REPORT);
            handleOpenOrCloseRRIReport(gerInfo);
        }
    }

    /**
     * A value of 1 means the device applied the switch; for sub-commands 1 and 2 the new state (1
     * on, 2 off) is stored per device under a preference name chosen by event type.
     */
    public final void handleOpenOrCloseDevReport(DeviceInfo devInfo, TdGeneralEventReport gerInfo) {

        //1-开启/关闭成功；其他-开启/关闭失败
        int result = CommonUtil.parseIntByRadix(gerInfo.getValue());
        // Any other value, including 0 or a parse result other than 1, is treated as failure and
        // nothing is stored.
        if (result == 1) {

            if(gerInfo.getSubCmd() == 1 || gerInfo.getSubCmd() == 2) {
                String technicalName = "";
                switch (gerInfo.getEventType()) {
                    case EVENT_TYPE_BATTERY:
                        //电池状态改变
                        technicalName = "lowBatteryReportSwitch";
                        break;
                    case EVENT_TYPE_DEVICE_BE_WORN_OR_TAKEN_OFF:
                        //佩戴状态变化
                        technicalName = "wearStatusReportSwitch";
                        break;
                    case EVENT_TYPE_EXERCISE_STATUS:
                        //运动状态变化
                        technicalName = "exerciseReportSwitch";
                        break;
                    case EVENT_TYPE_REQUEST_RRI:
                        //请求RR间期
                        break;
                    case EVENT_TYPE_SLEEP_STATUS:
                        //睡眠状态
                        technicalName = "sleepReportSwitch";
                        break;
                    case EVENT_TYPE_WEAR_STATUS_CHANGE:
                        //充电状态变化
                        technicalName = "chargeReportSwitch";
                        break;
                    default:
                        break;
                }
                // RRI (5), type 6 and unknown types map to an empty name and are not persisted.
                if(!TextUtils.isEmpty(technicalName)) {
                    SharedPreferenceManager.getInstance()
                            .saveValueToSp(devInfo.getDeviceIdentify(), technicalName, Integer.valueOf(gerInfo.getSubCmd()));
                }
            }

            // Example: a successful open of sleep (sub-command 1, event 4) stores
            // sleepReportSwitch=1 and answers every key containing "1-4" with code 0.
            responseOutQueryListener(gerInfo.getSubCmd(), gerInfo.getEventType(), SUCCESS_RESULT,
                    ErrorConstants
                            .getBTErrMsgByCode(SUCCESS_RESULT));
        } else {
            responseOutQueryListener(gerInfo.getSubCmd(), gerInfo.getEventType(), FAILED_RESULT,
                    ErrorConstants
                            .getBTErrMsgByCode(FAILED_RESULT));
        }
    }

    /**
     * Answers all RRI listeners on open and the single close listener on close; listeners stay
     * registered afterwards.
     */
    public final void handleOpenOrCloseRRIReport(TdGeneralEventReport gerInfo) {
        int result = CommonUtil.parseIntByRadix(gerInfo.getValue());

        // 1 is success. Any other value is reported as a failure.
        if (result == 1) {
            TdLogUtil.d(TAG,
                    "handleOpenOrCloseRRIReport mcu successed");
            if (gerInfo.getSubCmd() == 1) {
                if (mOutListenerList == null) {
                    return;
                }
                Collection<IActiveListenerCallback> listeners = mOutListenerList.values();
                for (IActiveListenerCallback listener : listeners) {
                    listener.onResult(SUCCESS_RESULT, "success");
                }

            } else if (gerInfo.getSubCmd() == 2) {
                // The close listener set by closeHeartRateEventReport is answered here; it stays
                // set until the next close call replaces it.
                if (mOutCloseListener != null) {
                    mOutCloseListener.onResponse(SUCCESS_RESULT, "success");
                }
            }
        } else {
            TdLogUtil.w(TAG,
                    "handleOpenOrCloseRRIReport mcu failed");
            if (gerInfo.getSubCmd() == 1 ) {
                if (mOutListenerList == null) {
                    return;
                }
                Collection<IActiveListenerCallback> listeners = mOutListenerList.values();
                for (IActiveListenerCallback listener : listeners) {
                    listener.onResult(FAILED_RESULT, "mcu failed");
                }
            } else if (gerInfo.getSubCmd() == 2) {
                if (mOutCloseListener != null) {
                    mOutCloseListener.onResponse(FAILED_RESULT, "mcu failed");
                }
            }

        }
    }

    /**
     * Reply 5.53.3 is only logged.
     */
    public final void handleDevNotify(DeviceInfo devInfo, String payload) {
        //5.53.3
        TdLogUtil.w(TAG,
                "handleDevNotify 5.53.3 is not impl!");
    }

    /**
     * Converts each device-initiated event into a status broadcast whose value is the parsed
     * integer as a string; unknown event types are dropped silently.
     */
    public final void handleDevEventReport(DeviceInfo devInfo, TdGeneralEventReport gerInfo) {
        if(gerInfo == null) {
            TdLogUtil.w(TAG,
                    "handleDevEventReport : null");
            return;
        }
        TdLogUtil.d(TAG,
                "handleDevEventReport :" + gerInfo.getEventType());

        // The numbers in each case come from the event type constants, so a renumbered constant
        // also changes which broadcast is sent.
        switch (gerInfo.getEventType()) {
            case EVENT_TYPE_BATTERY:
                //电池状态改变
            {
                sendEventBroadcast(devInfo.getDeviceName(), OPT_BATTERY_STATUS,
                        String.valueOf(CommonUtil.parseIntByRadix(gerInfo.getValue())));
            }
            break;
            case EVENT_TYPE_DEVICE_BE_WORN_OR_TAKEN_OFF:
                //佩戴状态变化
            {
                sendEventBroadcast(devInfo.getDeviceName(), OPT_WEAR_STATUS,
                        String.valueOf(CommonUtil.parseIntByRadix(gerInfo.getValue())));
            }
            break;
            case EVENT_TYPE_EXERCISE_STATUS:
                //运动状态变化

            {
                sendEventBroadcast(devInfo.getDeviceName(), OPT_EXERCISE_STATUS,
                        String.valueOf(CommonUtil.parseIntByRadix(gerInfo.getValue())));
            }
            break;
            case EVENT_TYPE_REQUEST_RRI:
                //请求RR间期
                handleDevRRIReport(devInfo, gerInfo);
                break;
            case EVENT_TYPE_SLEEP_STATUS:
                //睡眠状态
            {
                sendEventBroadcast(devInfo.getDeviceName(), OPT_SLEEP_STATUS,
                        String.valueOf(CommonUtil.parseIntByRadix(gerInfo.getValue())));
            }
            break;
            case EVENT_TYPE_WEAR_STATUS_CHANGE:
                //充电状态变化

            {
                sendEventBroadcast(devInfo.getDeviceName(), OPT_CHARGE_STATUS,
                        String.valueOf(CommonUtil.parseIntByRadix(gerInfo.getValue())));
            }
            break;
            default:
                break;
        }
    }

    /**
     * Sends each RRI listener a JSON object {"hr_warn": value} through onChanged, then broadcasts
     * the same value as heartRateAlarm.
     */
    public final void handleDevRRIReport(DeviceInfo devInfo, TdGeneralEventReport gerInfo) {
        if(gerInfo == null) {
            return;
        }
        if(mOutListenerList != null) {
            Collection<IActiveListenerCallback> listeners =
                    mOutListenerList.values();
            for(IActiveListenerCallback listener : listeners) {
                JsonObject paramJson = new JsonObject();
                // The JSON object is rebuilt for every listener, so each gets its own string.
                paramJson.addProperty("hr_warn", CommonUtil.parseIntByRadix(gerInfo.getValue()));
                listener.onChanged(0, paramJson.toString());
            }
        }
        sendEventBroadcast(devInfo.getDeviceName(), OPT_HEART_RATE_ALARM,
                String.valueOf(CommonUtil.parseIntByRadix(gerInfo.getValue())));
    }

    /**
     * Builds {technicalName: value} and answers pending query callbacks with code 0; a
     * JSONException is only printed, leaving an empty object as the message.
     */
    public final void handleQueryDevEventReport(String technicalName, TdGeneralEventReport gerInfo) {
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put(technicalName,
                    CommonUtil.parseIntByRadix(gerInfo.getValue()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sub-command 5 is mapped to 4 in responseOutQueryListener, which is the form the query
        // keys were stored with.
        responseOutQueryListener(gerInfo.getSubCmd(), gerInfo.getEventType(), 0, dataJson.toString());
    }

    /**
     * Only receivers that hold LocalBroadcast.PERMISSION_RECEIVE_BROADCAST get the
     * DEVICE_STATUS_CHANGED intent carrying deviceName, item and value.
     */
    public void sendEventBroadcast(String deviceName, String item, String value) {
        TdLogUtil.i(TAG,
                "notify ", item, value);
        Intent i = new Intent("com.altania.wear.action.DEVICE_STATUS_CHANGED");
        i.putExtra("deviceName", deviceName);
        i.putExtra("item", item);
        i.putExtra("value", value);
        BaseApplication.getContext()
                .sendBroadcast(i, LocalBroadcast.PERMISSION_RECEIVE_BROADCAST);
    }

    /**
     * Returns an empty string for event types without a name, such as 6.
     */
    public final String getApiStringFromET(int eventType) {
        String apiStr = "";
        switch (eventType) {
            case EVENT_TYPE_BATTERY:
                //电池状态改变
                apiStr = OPT_BATTERY_STATUS;
                break;
            case EVENT_TYPE_DEVICE_BE_WORN_OR_TAKEN_OFF:
                //佩戴状态变化
                apiStr = OPT_WEAR_STATUS;
                break;
            case EVENT_TYPE_EXERCISE_STATUS:
                //运动状态变化
                apiStr = OPT_EXERCISE_STATUS;
                break;
            case EVENT_TYPE_REQUEST_RRI:
                //请求RR间期
                apiStr = OPT_HEART_RATE_ALARM;
                break;
            case EVENT_TYPE_SLEEP_STATUS:
                //睡眠状态
                apiStr = OPT_SLEEP_STATUS;
                break;
            case EVENT_TYPE_WEAR_STATUS_CHANGE:
                //充电状态变化
                apiStr = OPT_CHARGE_STATUS;
                break;
            default:
                break;
        }
        return apiStr;
    }

    /**
     * @param cmd sub command
     * @param t   event type
     */
    public final void sendCommandToDev(int cmd, int t) {
        // Builds command 5.53.2 with two TLVs, tag 1 holding the sub-command and tag 2 the event
        // type, each with a one-byte length; the same layout is parsed back in handleReportEvent.
        TdLogUtil.i(TAG,
                "sendCommandToDev: cmd = ", cmd + " , t = " + t);
        DeviceCommand deviceCommand = new DeviceCommand();
        deviceCommand.setServiceID(53);
        deviceCommand.setCommandID(2);

        StringBuilder payload = new StringBuilder(16);

        //tlv 1
        String smallTag = HEXUtils.intToHex(1);
        String smallV = HEXUtils.getTotalLengthHex(1);
        String smallType = HEXUtils.intToHex(cmd);

        //tlv 2
        String bigTag = HEXUtils.intToHex(2);
        String bigV = HEXUtils.getTotalLengthHex(1);
        String bigType = HEXUtils.intToHex(t);

        payload.append(smallTag).append(smallV).append(smallType);
        payload.append(bigTag).append(bigV).append(bigType);
        // The payload is a hex string with two characters per byte, so half its length is the byte
        // count.
        deviceCommand.setDataLen(payload.length() / 2);
        deviceCommand.setDataContent(HEXUtils.hexToBytes(payload.toString()));

        //get device Manager instance
        TdDeviceMgr deviceMgr =
                TdDeviceMgr.getInstance(BaseApplication.getContext());
        //send command
        deviceMgr.sendDeviceData(deviceCommand);

        TdLogUtil.d(TAG, "5.53.2:", deviceCommand.toString());
    }

    /**
     * Sends 5.46.3 as a single tag 1 with zero length and no value; the reply arrives through
     * getResult to handleWearStatusResult.
     */
    public final void sendQueryWearStatusCmd(int cmd, int t) {
        TdLogUtil.i(TAG,
                "sendCommandToDev: cmd = ", cmd + " , t = " + t);
        DeviceCommand deviceCommand = new DeviceCommand();
        deviceCommand.setServiceID(46);
        deviceCommand.setCommandID(3);

        StringBuilder payload = new StringBuilder(16);

        //tlv 1
        String tag = HEXUtils.intToHex(1);
        String length = HEXUtils.getTotalLengthHex(0);

        payload.append(tag).append(length);
        deviceCommand.setDataLen(payload.length() / 2);
        deviceCommand.setDataContent(HEXUtils.hexToBytes(payload.toString()));

        //get device Manager instance
        TdDeviceMgr deviceMgr =
                TdDeviceMgr.getInstance(BaseApplication.getContext());
        //send command
        deviceMgr.sendDeviceData(deviceCommand);

        TdLogUtil.d(TAG, "5.46.3:", deviceCommand.toString());
    }

    /**
     * Answers and removes every query callback whose key contains "subCmd-eventType", so all
     * callers waiting on the same command are served by one reply or timeout.
     */
    public final void responseOutQueryListener(int subCmd, int eventType, int errorCode,
            String msg) {
        // Example: a query answer with sub-command 5 for sleep (4) builds "4-4", matching keys
        // stored by queryDevEventAndReport.
        String key = (subCmd == 5 ? 4 : subCmd) + "-" + String.valueOf(eventType);

        if (mOutQueryListenerList == null) {
            return;
        }
        // Keys are collected first and removed after the loop, so the iteration does not see
        // entries disappearing under it.
        List<String> needRemoveList = new ArrayList<String>();
        Set<String> apiNames = mOutQueryListenerList.keySet();
        for (String apiName : apiNames) {
            // Matching is by substring, so any registered key that contains this text is answered,
            // whatever its API-name prefix.
            if (apiName.contains(key)) {
                IBaseCommonCallback listener =
                        (IBaseCommonCallback) mOutQueryListenerList.get(apiName);

                if (listener != null) {
                    listener.onResponse(errorCode, msg);
                    needRemoveList.add(apiName);
                }
            }
        }

        // Removal happens only after each callback has run; a callback that re-registers the same
        // key during onResponse would be removed here.
        for (String tmp : needRemoveList) {
            mOutQueryListenerList.remove(tmp);
        }
    }

    /**
     * Replaces any pending message with the same "what" before posting, so only the latest request
     * of that kind times out; arg1 and arg2 carry the sub-command and event type to the handler.
     */
    public final void startTimeout(int msg, int arg1, int arg2) {
        cancelTimeOut(msg);
        Message msgHandlerToCheckQuality = Message.obtain();
        msgHandlerToCheckQuality.what = msg;
        msgHandlerToCheckQuality.arg1 = arg1;
        msgHandlerToCheckQuality.arg2 = arg2;
        getHandler().sendMessageDelayed(msgHandlerToCheckQuality, EVENT_TIMEOUT_DELAY);
    }

    /**
     * Used for RRI open and close, which need no arguments on timeout.
     */
    public final void startTimeout(int msg) {
        cancelTimeOut(msg);
        Message msgHandlerToCheckQuality = Message.obtain();
        msgHandlerToCheckQuality.what = msg;
        getHandler().sendMessageDelayed(msgHandlerToCheckQuality, EVENT_TIMEOUT_DELAY);
    }

    /**
     * Removes every pending message with this "what", whatever its arguments or object.
     */
    public final void cancelTimeOut(int msg) {
        getHandler().removeMessages(msg);
    }

    private void startQueryTimeout(int eventType) {
        // Message carries sub-command 4 in arg1, the event type in arg2 and a boxed event type as
        // obj; the obj lets removal target only this event type.
        Message timeoutMsg = getHandler().obtainMessage(MSG_TIMEOUT_QUERY_EVENT, 4, eventType,
                Integer.valueOf(eventType));
        // Clears an earlier timeout for the same event type before posting, so repeated queries
        // share one timer.
        getHandler().removeMessages(MSG_TIMEOUT_QUERY_EVENT, timeoutMsg.obj);
        getHandler().sendMessageDelayed(timeoutMsg, EVENT_TIMEOUT_DELAY);
    }

    /**
     * Reports 9001 to every RRI listener; the listeners stay registered.
     */
    public final void handleTimeoutOpenReport() {
        if (mOutListenerList == null) {
            return;
        }
        Collection<IActiveListenerCallback> listeners = mOutListenerList.values();
        for (IActiveListenerCallback listener : listeners) {
            listener.onResult(TIME_OUT_RESULT, "time out!");
        }
    }

    public final void handleTimeoutCloseReport() {
        if (mOutCloseListener != null) {
            mOutCloseListener.onResponse(TIME_OUT_RESULT, "time out!");
        }
    }

    /**
     * Reuses the reply path, so timed-out callbacks are removed just as answered ones are.
     */
    public final void handleTimeoutQuery(int subCmd, int eventType) {
        responseOutQueryListener(subCmd, eventType, TIME_OUT_RESULT,
                ErrorConstants.getBTErrMsgByCode(TIME_OUT_RESULT));
    }

    /**
     * Matches service id 53 used in sendCommandToDev and getResult.
     */
    @Override
    public Integer getModuleId() {
        return 53;
    }

    /**
     * Creates the thread and handler on first use; every later timeout call goes to the same
     * looper.
     */
    public final GERHandler getHandler() {
        if (mHandler == null) {
            mHandlerThread = new HandlerThread("TdGeneralEventReportManager");
            mHandlerThread.start();
            mHandler = (new GERHandler(mHandlerThread.getLooper()));
        }
        return mHandler;
    }

    /**
     * Runs the timeout handling on the manager's own thread, apart from the thread that delivers
     * device replies.
     */
    public class GERHandler extends Handler {

        public GERHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TdLogUtil.d(TAG,
                    "handleMessage : " + msg.what);
            switch (msg.what) {
                case MSG_TIMEOUT_OPEN_EVENT_REPORT: {
                    // Clears any other open timeout still queued before notifying listeners.
                    cancelTimeOut(MSG_TIMEOUT_OPEN_EVENT_REPORT);
                    handleTimeoutOpenReport();
                }
                break;
                case MSG_TIMEOUT_CLOSE_EVENT_REPORT:
                    cancelTimeOut(MSG_TIMEOUT_CLOSE_EVENT_REPORT);
                    handleTimeoutCloseReport();
                    break;
                case MSG_TIMEOUT_QUERY_EVENT:
                case MSG_TIMEOUT_DEVICE_EVENT:
                    // For query timeouts the boxed event type clears only that type's messages;
                    // device-event timeouts carry no obj, so this clears every pending one of that
                    // kind before handleTimeoutQuery answers with arg1 and arg2.
                    getHandler().removeMessages(msg.what, msg.obj);
                    handleTimeoutQuery(msg.arg1, msg.arg2);
                    break;
                default:
                    TdLogUtil.w(TAG,
                            "no support message : " + msg.what);
                    break;
            }
        }
    }

}
