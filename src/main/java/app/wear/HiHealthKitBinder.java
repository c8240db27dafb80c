/*
 * Implements the IHiHealthKit binder stub, turning each incoming IPC call from another app into a
 * task object that is handed to the executor of a HiHealthKitApi2 instance, so the transaction
 * returns right after queuing. Most methods follow one path: log entry, drop a null callback with
 * only a log line and no reply, reject a few bad arguments by answering the callback directly on
 * the binder thread, then build a task from the api, the callback and the arguments. Calls that
 * need the caller's identity resolve its package name from Binder.getCallingUid() before queuing,
 * because that uid only names the remote caller while the binder thread is still serving the
 * transaction. The real-time sensor start and stop calls get their api from WearApiLocator.getApi,
 * passing a caller description, while the rest use HiHealthKitApi2.getInstance().
 */
package app.wear;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.altania.iwear.HiHealthDataQuery;
import com.altania.iwear.HiHealthDataQueryOption;
import com.altania.iwear.HiHealthKitData;
import com.altania.iwear.IBaseCallback;
import com.altania.iwear.ICommonCallback;
import com.altania.iwear.ICommonListener;
import com.altania.iwear.IDataOperateListener;
import com.altania.iwear.IDataReadResultListener;
import com.altania.iwear.IHiHealthKit;
import com.altania.iwear.IP2PListener;
import com.altania.iwear.IReadCallback;
import com.altania.iwear.IRealTimeDataCallback;
import com.altania.iwear.ISportDataCallback;
import com.altania.iwear.IWriteCallback;
import com.altania.iwear.TdHealthDataQuery;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.HiDataReadOption;
import com.altania.wear.TdDataReadOption;

import java.util.List;

public final class HiHealthKitBinder extends IHiHealthKit.Stub {
    /**
     * Used only to reach the PackageManager, which maps the calling uid of each transaction to a
     * package name that is logged or passed to tasks.
     */
    public final Context context;

    public HiHealthKitBinder(Context context) {
        this.context = context;
    }

    /**
     * The api is fetched before the callback check, unlike most methods here; a null callback is
     * logged and the call ends with no reply. No range check happens on the shake count, interval
     * or strategy, so any values reach ActiveShakeTask exactly as the caller sent them.
     */
    @Override
    public final void activeShake(boolean isShow, int shakeTimes, int shakeInterval, int shakeStrategy, ICommonCallback iCommonCallback) {
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        TdLogUtil.i("WearAPI", "activeShake enter");
        if (iCommonCallback == null) {
            TdLogUtil.e("WearAPI", "activeShake callback is null");
        } else {
            api.executor.execute(new ActiveShakeTask(api, iCommonCallback, isShow, shakeTimes, shakeInterval, shakeStrategy));
        }
    }

    /**
     * The int argument is ignored; only the caller's package name and the callback go into the
     * task. The name is read here, not inside the task, because Binder.getCallingUid() stops
     * reporting the remote uid once work leaves the binder thread.
     */
    @Override
    public final void closeBloodOxygenDownReport(final int i, ICommonCallback iCommonCallback) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        TdLogUtil.i("WearAPI", "closeBloodOxygenDownReport enter");
        api.executor.execute(new CloseBloodOxygenDownReportTask(api, iCommonCallback, nameForUid));
    }

    /**
     * Same shape as closeBloodOxygenDownReport: the int argument is ignored and the task gets the
     * api, the callback and the caller's package name resolved on the binder thread.
     */
    @Override
    public final void closeHearRateWarnReport(final int i, ICommonCallback iCommonCallback) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        TdLogUtil.i("WearAPI", "closeHearRateWarnReport enter");
        api.executor.execute(new CloseHearRateWarnReportTask(api, iCommonCallback, nameForUid));
    }

    /**
     * A null callback ends the call before the api is fetched, so nothing is queued. The MAC
     * address and device name are not checked here, so an empty or malformed address reaches
     * ConnectDeviceTask unchanged.
     */
    @Override
    public final void connectDevice(String macAddress, String deviceName, ICommonCallback iCommonCallback) {
        TdLogUtil.i("HiHealthKitBinder", "connectDevice enter");
        if (iCommonCallback == null) {
            TdLogUtil.e("HiHealthKitBinder", "connectDevice callback is null");
            return;
        }
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        TdLogUtil.i("WearAPI", "connectDevice enter");
        api.executor.execute(new ConnectDeviceTask(api, iCommonCallback, macAddress, deviceName));
    }

    @Override
    public final void deleteSamples(int i, List list, IDataOperateListener iDataOperateListener) {
    }

    /**
     * Returns early on a null callback; otherwise only the MAC address and callback are forwarded,
     * with no format or empty check on the address at this level.
     */
    @Override
    public final void disconnectDevice(String macAddress, ICommonCallback iCommonCallback) {
        TdLogUtil.i("HiHealthKitBinder", "disconnectDevice enter");
        if (iCommonCallback == null) {
            TdLogUtil.e("HiHealthKitBinder", "disconnectDevice callback is null");
            return;
        }
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        TdLogUtil.i("WearAPI", "disconnectDevice enter");
        api.executor.execute(new DisconnectDeviceTask(api, iCommonCallback, macAddress));
    }

    /**
     * The threshold array goes to the task as the same reference the binder unmarshalled, with no
     * null, length or value check here, so an empty array or null is handed on as is.
     */
    @Override
    public final void enableStressAutoMonitor(boolean isOpen, float[] thresholds, ICommonCallback iCommonCallback) {
        TdLogUtil.i("HiHealthKitBinder", "enableStressAutoMonitor enter");
        if (iCommonCallback == null) {
            TdLogUtil.e("HiHealthKitBinder", "enableStressAutoMonitor callback is null");
            return;
        }
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        api.executor.execute(new EnableStressAutoMonitorTask(api, iCommonCallback, isOpen, thresholds));
    }

    /**
     * Translates the caller's query into a HiDataReadOption and then picks a task by sample type.
     * Four cases exist: 4000 runs GetFitnessDataTask, 4001 runs GetFitnessStatusTask, 5000 runs
     * GetStressDataTask, and any other type is answered at once with a not-supported result. In
     * all three task cases a null listener is only logged and nothing is queued. The queryType
     * argument is not read; dataType is forwarded to every task.
     */
    @Override
    public final void execQuery(int queryType, HiHealthDataQuery hiHealthDataQuery, int dataType,
                                IDataReadResultListener iDataReadResultListener) {
        // The query option is optional; when it is null the sort order, anchor and count keep
        // whatever defaults a fresh HiDataReadOption has.
        HiHealthDataQueryOption hiHealthDataQueryOption = hiHealthDataQuery.getHiHealthDataQueryOption();
        HiDataReadOption readOption = new HiDataReadOption();
        if (hiHealthDataQueryOption != null) {
            // Order maps to sort order, offset to anchor and limit to count, so a caller asking
            // for offset 20 and limit 10 produces anchor 20 and count 10.
            readOption.setSortOrder(hiHealthDataQueryOption.getOrder());
            readOption.setAnchor(hiHealthDataQueryOption.getOffset());
            readOption.setCount(hiHealthDataQueryOption.getLimit());
        }
        // Only one sample type is ever requested, wrapped as a one-element array; for sample type
        // 4000 the array is {4000}.
        readOption.setType(new int[]{hiHealthDataQuery.getSampleType()});
        readOption.setStartTime(hiHealthDataQuery.getStartTime());
        readOption.setEndTime(hiHealthDataQuery.getEndTime());
        int sampleType = hiHealthDataQuery.getSampleType();
        TdLogUtil.i("HiHealthKitBinder", "execQuery sampleType: " + sampleType);
        // Example: a query with sample type 4001 skips this branch, matches the next one and
        // queues GetFitnessStatusTask with the same read option and dataType.
        if (sampleType == 4000) {
            HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
            if (iDataReadResultListener == null) {
                TdLogUtil.e("WearAPI", "getFitnessData:callback is null");
            } else {
                api.executor.execute(new GetFitnessDataTask(api, iDataReadResultListener, readOption, dataType));
            }
        } else if (sampleType == 4001) {
            HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
            if (iDataReadResultListener == null) {
                TdLogUtil.e("WearAPI", "getFitnessStatus:callback is null");
            } else {
                api.executor.execute(new GetFitnessStatusTask(api, iDataReadResultListener, readOption, dataType));
            }
        } else if (sampleType != 5000) {
            // Any exception thrown while answering, such as a RemoteException when the caller's
            // process has died, is caught and dropped, so it never propagates back out of this
            // binder method.
            try {
                if (iDataReadResultListener == null) {
                    TdLogUtil.e("HiHealthKitBinder", Integer.valueOf(sampleType), "callback is null");
                } else {
                    // The reply is sent synchronously on the binder thread, without going through
                    // the executor, because no work is needed to refuse the query.
                    iDataReadResultListener.onResult("NOT_SUPPORT", 1003, 4001);
                }
            } catch (Exception e) {
            }
        } else {
            HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
            if (iDataReadResultListener == null) {
                TdLogUtil.e("WearAPI", "getStressData:callback is null");
            } else {
                api.executor.execute(new GetStressDataTask(api, iDataReadResultListener, readOption, dataType));
            }
        }
    }

    /**
     * Unlike execQuerySegmentSleep, no check is made here on negative times or on start being
     * after end; both times, the sleep type and the query type are forwarded unchanged once the
     * callback is known to be non-null.
     */
    @Override
    public final void execQueryCoreSleepResult(long startTime, long endTime, int sleepType, int queryType, ICommonCallback iCommonCallback) {
        TdLogUtil.i("HiHealthKitBinder", "execQueryCoreSleepResult enter");
        if (iCommonCallback == null) {
            TdLogUtil.e("HiHealthKitBinder", "execQueryCoreSleepResult callback is null");
            return;
        }
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        TdLogUtil.i("WearAPI", "execQueryCoreSleepResult enter");
        api.executor.execute(new QueryCoreSleepResultTask(api, iCommonCallback, startTime, endTime, sleepType, queryType));
    }

    /**
     * Reads a time window from the bundle, rejects it with code 2 when it is unusable, and
     * otherwise queues QuerySegmentSleepTask with the caller's package name. A null callback
     * returns before the bundle is touched.
     */
    @Override
    public final void execQuerySegmentSleep(Bundle bundle, ICommonCallback iCommonCallback) throws RemoteException {
        if (iCommonCallback == null) {
            TdLogUtil.e("HiHealthKitBinder", "execQuerySegmentSleep callback is null");
            return;
        }
        // A missing key yields -1, which the next check treats as invalid, so a bundle without
        // startTime or endTime is refused rather than queried.
        long startTime = bundle.getLong("startTime", -1L);
        long endTime = bundle.getLong("endTime", -1L);
        // Example: startTime 1000 and endTime -1 fails this test and replies 2, "time invalid";
        // both values must be zero or greater to continue.
        if (startTime < 0L || endTime < 0L) {
            Log.e("HiHealthKitBinder", "execQuerySegmentSleep time is invalid");
            iCommonCallback.onResult(2, "time invalid");
            return;
        } else if (startTime > endTime) {
            Log.e("HiHealthKitBinder", "execQueryCoreSleepResult time is invalid");
            iCommonCallback.onResult(2, "time invalid, The end time cannot be later than the start time");
            return;
        }
        TdLogUtil.i("HiHealthKitBinder", "execQuerySegmentSleep enter");
        // The caller's name is resolved only after validation, on the binder thread, since
        // Binder.getCallingUid() would not name the remote app inside the queued task.
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        TdLogUtil.i("WearAPI", "execQuerySegmentSleep enter");
        api.executor.execute(new QuerySegmentSleepTask(api, iCommonCallback, nameForUid, startTime, endTime));
    }

    /**
     * Copies start time, end time, message type and digi type id from the query into a
     * TdDataReadOption. A null query is accepted and leaves the option at its defaults, and the
     * task is still queued if the listener is non-null.
     */
    @Override
    public final void execTdQuery(TdHealthDataQuery tdHealthDataQuery, IDataReadResultListener iDataReadResultListener) {
        TdLogUtil.i("HiHealthKitBinder", "execTdQuery getTdData .. : ");
        // Resolved before the listener check, so the package lookup runs even when the call ends
        // up only logging a null listener.
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        TdDataReadOption options = new TdDataReadOption();
        if (tdHealthDataQuery != null) {
            options.setStartTime(tdHealthDataQuery.getStartTime());
            options.setEndTime(tdHealthDataQuery.getEndTime());
            options.setMsgType(tdHealthDataQuery.getMsgType());
            options.setDigiTypeId(tdHealthDataQuery.getDigiTypeId());
        }
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        if (iDataReadResultListener == null) {
            TdLogUtil.e("WearAPI", "getTdData:callback is null");
        } else {
            api.executor.execute(new GetTdDataTask(api, iDataReadResultListener, options, nameForUid));
        }
    }

    /**
     * Takes no arguments besides the callback; a null callback is logged and the call ends,
     * otherwise GetBatteryInfoTask receives only the api and callback.
     */
    @Override
    public final void getBatteryInfo(ICommonCallback iCommonCallback) {
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        TdLogUtil.i("WearAPI", "getBatteryInfo enter");
        if (iCommonCallback == null) {
            TdLogUtil.e("WearAPI", "getBatteryInfo callback is null");
        } else {
            api.executor.execute(new GetBatteryInfoTask(api, iCommonCallback));
        }
    }

    @Override
    public final void getBirthday(int i, ICommonListener iCommonListener) {
    }

    @Override
    public final void getCount(int i, HiHealthDataQuery query, IDataReadResultListener listener) {
    }

    @Override
    public final void getDataAuthStatus(int readType, int writeType, IDataOperateListener iDataOperateListener) {
    }

    /**
     * The int argument is ignored and the caller's package name is used only in the log line;
     * GetDeviceListTask gets just the api and the callback.
     */
    @Override
    public final void getDeviceList(int i, IRealTimeDataCallback iRealTimeDataCallback) {
        TdLogUtil.i("HiHealthKitBinder", "getDeviceList packageName:" + context.getPackageManager().getNameForUid(Binder.getCallingUid()));
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        if (iRealTimeDataCallback == null) {
            TdLogUtil.e("WearAPI", "getDeviceList:callback is null");
        } else {
            api.executor.execute(new GetDeviceListTask(api, iRealTimeDataCallback));
        }
    }

    @Override
    public final void getGender(int i, ICommonListener iCommonListener) {
    }

    /**
     * Returns early on a null callback, then forwards the type and time window unchanged; no check
     * here on negative times or start being after end.
     */
    @Override
    public final void getGpsData(int type, long startTime, long endTime, ICommonCallback iCommonCallback) {
        TdLogUtil.i("HiHealthKitBinder", "getGpsData enter");
        if (iCommonCallback == null) {
            TdLogUtil.e("HiHealthKitBinder", "getGpsData callback is null");
            return;
        }
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        TdLogUtil.i("WearAPI", "getGpsData enter");
        api.executor.execute(new GetGpsDataTask(api, iCommonCallback, type, startTime, endTime));
    }

    @Override
    public final void getHeight(int i, ICommonListener iCommonListener) {
    }

    @Override
    public final void getWeight(int i, ICommonListener iCommonListener) {
    }

    /**
     * Forwards the time window to GetWorkoutRecordTask without validating it, after returning
     * early on a null callback.
     */
    @Override
    public final void getWorkoutRecord(long startTime, long endTime, ICommonCallback iCommonCallback) {
        TdLogUtil.i("HiHealthKitBinder", "getWorkoutRecord enter");
        if (iCommonCallback == null) {
            TdLogUtil.e("HiHealthKitBinder", "getWorkoutRecord callback is null");
            return;
        }
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        TdLogUtil.i("WearAPI", "getWorkoutRecord enter");
        api.executor.execute(new GetWorkoutRecordTask(api, iCommonCallback, startTime, endTime));
    }

    /**
     * The int argument is ignored; the callback here is a real-time callback, and the task also
     * gets the caller's package name resolved on the binder thread.
     */
    @Override
    public final void openBloodOxygenDownReport(final int i, IRealTimeDataCallback iRealTimeDataCallback) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        TdLogUtil.i("WearAPI", "openBloodOxygenDownReport enter");
        api.executor.execute(new OpenBloodOxygenDownReportTask(api, iRealTimeDataCallback, nameForUid));
    }

    /**
     * Mirrors openBloodOxygenDownReport: int argument ignored, caller package name resolved here,
     * then OpenHeartRateWarnReportTask is queued.
     */
    @Override
    public final void openHearRateWarnReport(final int i, IRealTimeDataCallback iRealTimeDataCallback) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        TdLogUtil.i("WearAPI", "openHearRateWarnReport enter");
        api.executor.execute(new OpenHeartRateWarnReportTask(api, iRealTimeDataCallback, nameForUid));
    }

    @Override
    public final void pushMsgToWearable(String path, String methodName, ICommonCallback iCommonCallback) {
    }

    /**
     * One of five generic verbs, query, send, set, subscribe and unsubscribe, which differ only in
     * the first string given to executeApi. None of them checks the callback or queues a task
     * here; executeApi receives the verb, caller name, path, method name and callback directly.
     */
    @Override
    public final void queryAPI(String path, String methodName, ICommonCallback iCommonCallback) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        Log.i("WearAPI", "queryAPI enter");
        api.executeApi("query", nameForUid, path, methodName, iCommonCallback);
    }

    /**
     * Returns early on a null callback; the time window and the sync flag reach
     * QueryHistoryEcgDataTask without any check at this level.
     */
    @Override
    public final void queryHistoryEcgData(long startTime, long endTime, boolean syncEcgDeviceData, ICommonCallback iCommonCallback) {
        TdLogUtil.i("HiHealthKitBinder", "queryHistoryEcgData enter");
        if (iCommonCallback == null) {
            TdLogUtil.e("HiHealthKitBinder", "queryHistoryEcgData callback is null");
            return;
        }
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        TdLogUtil.i("WearAPI", "queryHistoryEcgData enter");
        api.executor.execute(new QueryHistoryEcgDataTask(api, iCommonCallback, startTime, endTime, syncEcgDeviceData));
    }

    /**
     * The callback is the only input, so the task receives nothing but the api and the callback.
     */
    @Override
    public final void queryNotificationWhiteList(ICommonCallback iCommonCallback) {
        TdLogUtil.i("HiHealthKitBinder", "queryNotificationWhiteList enter");
        if (iCommonCallback == null) {
            TdLogUtil.e("HiHealthKitBinder", "queryNotificationWhiteList callback is null");
            return;
        }
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        TdLogUtil.i("WearAPI", "queryNotificationWhiteList enter");
        api.executor.execute(new QueryNotificationWhiteListTask(api, iCommonCallback));
    }

    @Override
    public final void readFromWearable(String path, String methodName, IReadCallback iReadCallback) {
    }

    /**
     * The null check gates the call, but RegisterSportCallbackTask is built from the api alone.
     */
    @Override
    public final void registerRealTimeSportCallback(ISportDataCallback iSportDataCallback) {
        TdLogUtil.i("HiHealthKitBinder", "registerRealTimeSportCallback enter");
        if (iSportDataCallback == null) {
            TdLogUtil.e("HiHealthKitBinder", "registerRealTimeSportCallback callback is null");
            return;
        }
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        TdLogUtil.i("WearAPI", "registerRealTimeSportCallback enter");
        api.executor.execute(new RegisterSportCallbackTask(api));
    }

    @Override
    public final void requestAuthorization(int dataType, int[] readType, int[] writeType,
                                           IBaseCallback iBaseCallback) {
    }

    @Override
    public final void saveSample(int i, HiHealthKitData hiHealthKitData, IDataOperateListener iDataOperateListener) {
    }

    /**
     * Same generic path as queryAPI, with "send" as the verb and the caller's package name
     * resolved on the binder thread.
     */
    @Override
    public final void sendAPI(String path, String methodName, ICommonCallback iCommonCallback) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        Log.i("WearAPI", "sendAPI enter");
        api.executeApi("send", nameForUid, path, methodName, iCommonCallback);
    }

    /**
     * The type argument is ignored; command id, parameter, device id and the report flag go to
     * SendCustomCommandTask together with the caller's package name. A null listener is logged and
     * nothing is queued.
     */
    @Override
    public final void sendCustomCommand(int type, int commandId, int param, String deviceId, boolean isReport, IP2PListener listener) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        TdLogUtil.i("WearAPI", "sendCustomCommand enter" + nameForUid);
        if (listener == null) {
            TdLogUtil.e("WearAPI", "sendCustomCommand callback is null");
        } else {
            api.executor.execute(new SendCustomCommandTask(api, listener, nameForUid, commandId, param, deviceId, isReport));
        }
    }

    /**
     * The int argument is ignored and the caller's package name is only logged; the message string
     * goes to SendDeviceCommandTask without any empty check.
     */
    @Override
    public final void sendDeviceCommand(int i, String msg, IRealTimeDataCallback iRealTimeDataCallback) {
        TdLogUtil.i("HiHealthKitBinder", "sendDeviceCommand packageName:" + context.getPackageManager().getNameForUid(Binder.getCallingUid()));
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        if (iRealTimeDataCallback == null) {
            TdLogUtil.e("WearAPI", "sendDeviceCommand:callback is null");
        } else {
            api.executor.execute(new SendDeviceCommandTask(api, iRealTimeDataCallback, msg));
        }
    }

    /**
     * Validates in a fixed order and answers code 1 on the first failure: null bundle, then an
     * empty title, then empty text. A null callback is only logged, since there is nothing to
     * answer.
     */
    @Override
    public final void sendNotificationToDevice(Bundle bundle, ICommonCallback iCommonCallback) throws RemoteException {
        TdLogUtil.i("HiHealthKitBinder", "sendNotificationToDevice enter");
        if (iCommonCallback == null) {
            TdLogUtil.e("HiHealthKitBinder", "sendNotificationToDevice callback is null");
        } else if (bundle == null) {
            TdLogUtil.e("HiHealthKitBinder", "sendNotificationToDevice bundle is null");
            iCommonCallback.onResult(1, null);
        } else if (TextUtils.isEmpty(bundle.getString("title"))) {
            TdLogUtil.e("HiHealthKitBinder", "sendNotificationToDevice title is null");
            iCommonCallback.onResult(1, null);
        } else if (TextUtils.isEmpty(bundle.getString("text"))) {
            TdLogUtil.e("HiHealthKitBinder", "sendNotificationToDevice text is null");
            iCommonCallback.onResult(1, null);
        } else {
            HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
            TdLogUtil.i("WearAPI", "sendNotificationToDevice enter");
            // Only a bundle with non-empty title and text reaches the task, which receives the
            // whole bundle, including any extra keys the caller put in it.
            api.executor.execute(new SendNotificationTask(api, iCommonCallback, bundle));
        }
    }

    /**
     * The type argument is ignored; the message and the caller's package name are passed on, and a
     * null callback stops the call with only a log line.
     */
    @Override
    public final void sendP2PMsg(int type, String msg, ICommonCallback iCommonCallback) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        TdLogUtil.i("WearAPI", "sendP2PMsg enter" + nameForUid);
        if (iCommonCallback == null) {
            TdLogUtil.e("WearAPI", "sendP2PMsg callback is null");
        } else {
            api.executor.execute(new SendP2PMsgTask(api, iCommonCallback, nameForUid, msg));
        }
    }

    /**
     * The picture bytes are forwarded as received, with no null or size check here, after an early
     * return on a null callback.
     */
    @Override
    public final void sendPicToDevice(byte[] picData, ICommonCallback iCommonCallback) {
        TdLogUtil.i("HiHealthKitBinder", "sendPicToDevice enter");
        if (iCommonCallback == null) {
            TdLogUtil.e("HiHealthKitBinder", "sendPicToDevice callback is null");
            return;
        }
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        TdLogUtil.i("WearAPI", "sendPicToDevice enter");
        api.executor.execute(new SendPicTask(api, iCommonCallback, picData));
    }

    /**
     * Same generic path as queryAPI, with "set" as the verb.
     */
    @Override
    public final void setAPI(String path, String methodName, ICommonCallback iCommonCallback) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        Log.i("WearAPI", "setAPI enter");
        api.executeApi("set", nameForUid, path, methodName, iCommonCallback);
    }

    /**
     * Neither the switch value nor the threshold is range checked here, and the api is fetched and
     * the task queued regardless of the callback.
     */
    @Override
    public final void setBloodOxygenDownRemind(int remindSwitch, int threshold, ICommonCallback iCommonCallback) {
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        TdLogUtil.i("WearAPI", "setBloodOxygenDownRemind enter");
        api.executor.execute(new SetBloodOxygenDownRemindTask(api, iCommonCallback, remindSwitch, threshold));
    }

    /**
     * Unlike setCoreSleepEnable, the enable value is not limited to 0 or 1 here, so any int
     * reaches SetContinueHeartRateTask once the callback is non-null.
     */
    @Override
    public final void setContinueMeasureHeartRateEnable(int enable, ICommonCallback iCommonCallback) {
        TdLogUtil.i("HiHealthKitBinder", "setContinueMeasureHeartRateEnable enter");
        if (iCommonCallback == null) {
            TdLogUtil.e("HiHealthKitBinder", "setContinueMeasureHeartRateEnable callback is null");
            return;
        }
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        TdLogUtil.i("WearAPI", "setContinueMeasureHeartRateEnable enter");
        api.executor.execute(new SetContinueHeartRateTask(api, iCommonCallback, enable));
    }

    /**
     * Accepts only 0 or 1 for enable; anything else gets code 1 on the binder thread and no task
     * is queued.
     */
    @Override
    public final void setCoreSleepEnable(int enable, final ICommonCallback iCommonCallback) throws RemoteException {
        TdLogUtil.i("HiHealthKitBinder", "setCoreSleepEnable enter");
        if (iCommonCallback == null) {
            TdLogUtil.e("HiHealthKitBinder", "setCoreSleepEnable callback is null");
        } else if (enable < 0 || enable > 1) {
            TdLogUtil.e("HiHealthKitBinder", "setCoreSleepEnable status is invalid");
            iCommonCallback.onResult(1, null);
        } else {
            HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
            TdLogUtil.i("WearAPI", "setCoreSleepEnable enter");
            api.executor.execute(new SetCoreSleepEnableTask(api, iCommonCallback, enable));
        }
    }

    /**
     * The switch type string and on/off flag are forwarded without checks once the callback is
     * known to be non-null.
     */
    @Override
    public final void setDeviceSwitchEnable(String switchType, boolean isSwitchOn, ICommonCallback iCommonCallback) {
        TdLogUtil.i("HiHealthKitBinder", "setDeviceSwitchEnable enter");
        if (iCommonCallback == null) {
            TdLogUtil.e("HiHealthKitBinder", "setDeviceSwitchEnable callback is null");
            return;
        }
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        TdLogUtil.i("WearAPI", "setDeviceSwitchEnable enter");
        api.executor.execute(new SetDeviceSwitchTask(api, iCommonCallback, switchType, isSwitchOn));
    }

    /**
     * A null data object is answered with code 1 directly; otherwise the object reaches
     * SetDeviceUserInfoTask without its fields being inspected here.
     */
    @Override
    public final void setDeviceUserInfo(HiHealthKitData hiHealthKitData, ICommonCallback iCommonCallback) throws RemoteException {
        TdLogUtil.i("HiHealthKitBinder", "setDeviceUserInfo enter");
        if (iCommonCallback == null) {
            TdLogUtil.e("HiHealthKitBinder", "setDeviceUserInfo callback is null");
        } else if (hiHealthKitData == null) {
            TdLogUtil.e("HiHealthKitBinder", "setDeviceUserInfo hiHealthKitData is null");
            iCommonCallback.onResult(1, null);
        } else {
            HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
            TdLogUtil.i("WearAPI", "setDeviceUserInfo enter");
            api.executor.execute(new SetDeviceUserInfoTask(api, iCommonCallback, hiHealthKitData));
        }
    }

    /**
     * An empty or null type is refused with code 1; the valid flag and interval are not checked
     * here.
     */
    @Override
    public final void setHeartRateRemind(String type, boolean isValid, int interval, ICommonCallback iCommonCallback) throws RemoteException {
        TdLogUtil.i("HiHealthKitBinder", "setHeartRateRemind enter");
        if (iCommonCallback == null) {
            TdLogUtil.e("HiHealthKitBinder", "setHeartRateRemind callback is null");
        } else if (TextUtils.isEmpty(type)) {
            TdLogUtil.e("HiHealthKitBinder", "setHeartRateRemind type is null");
            iCommonCallback.onResult(1, null);
        } else {
            HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
            TdLogUtil.i("WearAPI", "setHeartRateRemind enter");
            // The constructor takes the interval first, ahead of the api, unlike most task
            // constructors in this class, so argument order must be kept when editing this call.
            api.executor.execute(new SetHeartRateRemindTask(interval, api, iCommonCallback, type, isValid));
        }
    }

    /**
     * Refuses a null data object with code 1 and otherwise queues SetHeartRateZoneConfigTask with
     * the object as received.
     */
    @Override
    public final void setHeartRateZoneConfig(HiHealthKitData hiHealthKitData, ICommonCallback iCommonCallback) throws RemoteException {
        TdLogUtil.i("HiHealthKitBinder", "setHeartRateZoneConfig enter");
        if (iCommonCallback == null) {
            TdLogUtil.e("HiHealthKitBinder", "setHeartRateZoneConfig callback is null");
        } else if (hiHealthKitData == null) {
            TdLogUtil.e("HiHealthKitBinder", "setHeartRateZoneConfig type is null");
            iCommonCallback.onResult(1, null);
        } else {
            HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
            TdLogUtil.i("WearAPI", "setHeartRateZoneConfig enter");
            api.executor.execute(new SetHeartRateZoneConfigTask(api, iCommonCallback, hiHealthKitData));
        }
    }

    /**
     * The white list string is forwarded as is after the callback check; an empty or null string
     * is not refused here.
     */
    @Override
    public final void setNotificationWhiteList(String whiteList, ICommonCallback iCommonCallback) {
        TdLogUtil.i("HiHealthKitBinder", "setNotificationWhiteList enter");
        if (iCommonCallback == null) {
            TdLogUtil.e("HiHealthKitBinder", "setNotificationWhiteList callback is null");
            return;
        }
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        TdLogUtil.i("WearAPI", "setNotificationWhiteList enter");
        api.executor.execute(new SetNotificationWhiteListTask(api, iCommonCallback, whiteList));
    }

    /**
     * Logs through android.util.Log rather than TdLogUtil; the caller's package name, enable flag
     * and level all go to SdkLogLevelTask, whose constructor takes the level first.
     */
    @Override
    public final void setSDKLogEnableAndLevel(boolean isEnable, int level, ICommonCallback callback) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        Log.i("WearAPI", "setSDKLogEnableAndLevel enter" + nameForUid + isEnable + level);
        if (callback == null) {
            Log.e("WearAPI", "setSDKLogEnableAndLevel callback is null");
        } else {
            api.executor.execute(new SdkLogLevelTask(level, api, callback, nameForUid, isEnable));
        }
    }

    /**
     * Scans with the caller's filter list and a fixed mode value of 2, the same mode startLeScan
     * uses, so this differs from it only by passing filters.
     */
    @Override
    public final void startLeFilterScan(List scanFilters, ICommonCallback iCommonCallback) {
        TdLogUtil.i("HiHealthKitBinder", "startLeFilterScan enter");
        if (iCommonCallback == null) {
            TdLogUtil.e("HiHealthKitBinder", "startLeFilterScan callback is null");
            return;
        }
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        TdLogUtil.i("WearAPI", "startLeScan enter");
        api.executor.execute(new StartLeScanTask(api, iCommonCallback, scanFilters, 2));
    }

    /**
     * Same task as startLeFilterScan, but the caller chooses the scan mode instead of the fixed
     * value 2.
     */
    @Override
    public final void startLeFilterScanWithMode(List scanFilters, int scanMode, ICommonCallback iCommonCallback) {
        TdLogUtil.i("HiHealthKitBinder", "startLeFilterScanWithMode enter");
        if (iCommonCallback == null) {
            TdLogUtil.e("HiHealthKitBinder", "startLeFilterScanWithMode callback is null");
            return;
        }
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        TdLogUtil.i("WearAPI", "startLeScan enter");
        api.executor.execute(new StartLeScanTask(api, iCommonCallback, scanFilters, scanMode));
    }

    /**
     * Passes a null filter list and mode 2, so StartLeScanTask receives no filters at all.
     */
    @Override
    public final void startLeScan(ICommonCallback iCommonCallback) {
        TdLogUtil.i("HiHealthKitBinder", "startLeScan enter");
        if (iCommonCallback == null) {
            TdLogUtil.e("HiHealthKitBinder", "startLeScan callback is null");
            return;
        }
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        TdLogUtil.i("WearAPI", "startLeScan enter");
        api.executor.execute(new StartLeScanTask(api, iCommonCallback, null, 2));
    }

    /**
     * The caller-supplied callType is used both as the log prefix and as the task's argument, so
     * one method covers starting and stopping, depending on what that string contains.
     */
    @Override
    public final void startOrStopListening(String callType, IRealTimeDataCallback iRealTimeDataCallback) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        // WearApiLocator.getApi receives a tag and a one-element array describing the call and
        // caller; the api it returns supplies the executor used below.
        HiHealthKitApi2 api = WearApiLocator.getApi("HiHealthKitBinder", new Object[]{callType + " packageName:" + nameForUid});
        TdLogUtil.i("WearAPI", callType + " enter");
        if (iRealTimeDataCallback == null) {
            TdLogUtil.e("WearAPI", callType + " callback is null");
        } else {
            api.executor.execute(new RealTimeListenTask(api, callType, iRealTimeDataCallback, nameForUid));
        }
    }

    /**
     * The int argument is ignored; rate and range go to the task unchecked, together with the
     * caller's package name.
     */
    @Override
    public final void startReadingAcceleration(int i, int rate, int range, IRealTimeDataCallback iRealTimeDataCallback) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = WearApiLocator.getApi("HiHealthKitBinder", new Object[]{"startReadingAcceleration packageName:" + nameForUid});
        TdLogUtil.i("WearAPI", "startReadingAcceleration enter");
        if (iRealTimeDataCallback == null) {
            TdLogUtil.e("WearAPI", "startReadingAcceleration callback is null");
        } else {
            api.executor.execute(new StartReadingAccelerationTask(api, iRealTimeDataCallback, nameForUid, rate, range));
        }
    }

    /**
     * The int argument is ignored; the task gets the api, callback and caller package name only.
     */
    @Override
    public final void startReadingAtrial(int i, IRealTimeDataCallback iRealTimeDataCallback) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = WearApiLocator.getApi("HiHealthKitBinder", new Object[]{"startReadingAtrial packageName:" + nameForUid});
        TdLogUtil.i("WearAPI", "startReadingAtrial enter");
        if (iRealTimeDataCallback == null) {
            TdLogUtil.e("WearAPI", "startReadingAtrial callback is null");
        } else {
            api.executor.execute(new StartAtrialReadingTask(api, iRealTimeDataCallback, nameForUid));
        }
    }

    /**
     * Unlike startReadingAtrial, this variant also forwards a data type to a different task class,
     * StartReadingAtrialTask.
     */
    @Override
    public final void startReadingAtrialData(int i, int dataType, IRealTimeDataCallback iRealTimeDataCallback) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = WearApiLocator.getApi("HiHealthKitBinder", new Object[]{"startReadingAtrialData packageName:" + nameForUid});
        TdLogUtil.i("WearAPI", "startReadingAtrial enter");
        if (iRealTimeDataCallback == null) {
            TdLogUtil.e("WearAPI", "startReadingAtrial callback is null");
        } else {
            api.executor.execute(new StartReadingAtrialTask(api, iRealTimeDataCallback, nameForUid, dataType));
        }
    }

    /**
     * The interval is forwarded without a range check; the int argument is ignored.
     */
    @Override
    public final void startReadingBarometricPressure(int i, int interval, IRealTimeDataCallback iRealTimeDataCallback) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = WearApiLocator.getApi("HiHealthKitBinder", new Object[]{"startReadingBarometricPressure packageName:" + nameForUid});
        TdLogUtil.i("WearAPI", "startReadingBarometricPressure enter");
        if (iRealTimeDataCallback == null) {
            TdLogUtil.e("WearAPI", "startReadingBarometricPressure callback is null");
        } else {
            api.executor.execute(new StartBarometricReadingTask(api, iRealTimeDataCallback, nameForUid, interval));
        }
    }

    /**
     * The int argument is ignored; a null callback is logged and nothing starts.
     */
    @Override
    public final void startReadingBloodOxygen(final int i, IRealTimeDataCallback iRealTimeDataCallback) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = WearApiLocator.getApi("HiHealthKitBinder", new Object[]{"startReadingBloodOxygen packageName:" + nameForUid});
        TdLogUtil.i("WearAPI", "startReadingBloodOxygen enter");
        if (iRealTimeDataCallback == null) {
            TdLogUtil.e("WearAPI", "startReadingBloodOxygen callback is null");
        } else {
            api.executor.execute(new StartBloodOxygenTask(api, iRealTimeDataCallback, nameForUid));
        }
    }

    /**
     * The flag is only written to the debug log; the realtime flag is what reaches
     * StartReadingEcgDataTask.
     */
    @Override
    public final void startReadingEcgData(int flag, boolean isRealtimeReading, IRealTimeDataCallback iRealTimeDataCallback) {
        TdLogUtil.d("HiHealthKitBinder", "startReadingEcgData flag:" + flag);
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = WearApiLocator.getApi("HiHealthKitBinder", new Object[]{"startReadingEcgData packageName:" + nameForUid});
        TdLogUtil.i("WearAPI", "startReadingEcgData enter");
        if (iRealTimeDataCallback == null) {
            TdLogUtil.e("WearAPI", "startReadingEcgData callback is null");
        } else {
            api.executor.execute(new StartReadingEcgDataTask(api, iRealTimeDataCallback, nameForUid, isRealtimeReading));
        }
    }

    /**
     * Both the data type and data values are forwarded unchecked; the int argument is ignored.
     */
    @Override
    public final void startReadingGyro(int i, int dataType, int data, IRealTimeDataCallback iRealTimeDataCallback) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = WearApiLocator.getApi("HiHealthKitBinder", new Object[]{"startReadingGyro packageName:" + nameForUid});
        TdLogUtil.i("WearAPI", "startReadingGyro enter");
        if (iRealTimeDataCallback == null) {
            TdLogUtil.e("WearAPI", "startReadingGyro callback is null");
        } else {
            api.executor.execute(new StartReadingGyroTask(api, iRealTimeDataCallback, nameForUid, dataType, data));
        }
    }

    /**
     * The int argument is ignored; the task needs only the api, the callback and the caller's
     * package name.
     */
    @Override
    public final void startReadingHeartRate(final int i, IRealTimeDataCallback iRealTimeDataCallback) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = WearApiLocator.getApi("HiHealthKitBinder", new Object[]{"startReadingHeartRate packageName:" + nameForUid});
        TdLogUtil.i("WearAPI", "startReadingHeatRate enter");
        if (iRealTimeDataCallback == null) {
            TdLogUtil.e("WearAPI", "startReadingHeatRate callback is null");
        } else {
            api.executor.execute(new StartHeartRateTask(api, iRealTimeDataCallback, nameForUid));
        }
    }

    /**
     * Follows the common real-time start pattern with the caller's package name as the only extra
     * argument.
     */
    @Override
    public final void startReadingRRI(int i, IRealTimeDataCallback iRealTimeDataCallback) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = WearApiLocator.getApi("HiHealthKitBinder", new Object[]{"startReadingRRI packageName:" + nameForUid});
        TdLogUtil.i("WearAPI", "startReadingRRI enter");
        if (iRealTimeDataCallback == null) {
            TdLogUtil.e("WearAPI", "startReadingRRI callback is null");
        } else {
            api.executor.execute(new StartReadingRriTask(api, iRealTimeDataCallback, nameForUid));
        }
    }

    /**
     * Follows the common real-time start pattern; the int argument is ignored.
     */
    @Override
    public final void startSleepWarning(final int i, IRealTimeDataCallback iRealTimeDataCallback) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = WearApiLocator.getApi("HiHealthKitBinder", new Object[]{"startSleepWarning packageName:" + nameForUid});
        TdLogUtil.i("WearAPI", "startSleepWarning enter");
        if (iRealTimeDataCallback == null) {
            TdLogUtil.e("WearAPI", "startSleepWarning callback is null");
        } else {
            api.executor.execute(new StartSleepWarningTask(api, iRealTimeDataCallback, nameForUid));
        }
    }

    /**
     * Unlike the other stop methods, this one uses getInstance and an ICommonCallback, and the
     * task gets no caller name.
     */
    @Override
    public final void stopLeScan(ICommonCallback iCommonCallback) {
        TdLogUtil.i("HiHealthKitBinder", "stopLeScan enter");
        if (iCommonCallback == null) {
            TdLogUtil.e("HiHealthKitBinder", "stopLeScan callback is null");
            return;
        }
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        TdLogUtil.i("WearAPI", "stopLeScan enter");
        api.executor.execute(new StopLeScanTask(api, iCommonCallback));
    }

    /**
     * Each stop method resolves the caller's package name the same way the matching start method
     * does, so a task can match a stop to the caller that started reading.
     */
    @Override
    public final void stopReadingAcceleration(int i, IRealTimeDataCallback iRealTimeDataCallback) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = WearApiLocator.getApi("HiHealthKitBinder", new Object[]{"stopReadingAcceleration packageName:" + nameForUid});
        TdLogUtil.i("WearAPI", "stopReadingAcceleration enter");
        if (iRealTimeDataCallback == null) {
            TdLogUtil.e("WearAPI", "stopReadingAcceleration callback is null");
        } else {
            api.executor.execute(new StopAccelerationTask(api, iRealTimeDataCallback, nameForUid));
        }
    }

    /**
     * The int argument is ignored; the caller's package name and callback go to
     * StopReadingAtrialTask.
     */
    @Override
    public final void stopReadingAtrial(int i, IRealTimeDataCallback iRealTimeDataCallback) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = WearApiLocator.getApi("HiHealthKitBinder", new Object[]{"stopReadingAtrial packageName:" + nameForUid});
        TdLogUtil.i("WearAPI", "stopReadingAtrial enter");
        if (iRealTimeDataCallback == null) {
            TdLogUtil.e("WearAPI", "stopReadingAtrial callback is null");
        } else {
            api.executor.execute(new StopReadingAtrialTask(api, iRealTimeDataCallback, nameForUid));
        }
    }

    /**
     * Follows the common real-time stop pattern; the int argument is ignored.
     */
    @Override
    public final void stopReadingBarometricPressure(final int i, IRealTimeDataCallback iRealTimeDataCallback) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = WearApiLocator.getApi("HiHealthKitBinder", new Object[]{"stopReadingBarometricPressure packageName:" + nameForUid});
        TdLogUtil.i("WearAPI", "stopReadingBarometricPressure enter");
        if (iRealTimeDataCallback == null) {
            TdLogUtil.e("WearAPI", "stopReadingBarometricPressure callback is null");
        } else {
            api.executor.execute(new StopReadingBarometricPressureTask(api, iRealTimeDataCallback, nameForUid));
        }
    }

    /**
     * Follows the common real-time stop pattern with StopBloodOxygenReadingTask.
     */
    @Override
    public final void stopReadingBloodOxygen(final int i, IRealTimeDataCallback iRealTimeDataCallback) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = WearApiLocator.getApi("HiHealthKitBinder", new Object[]{"stopReadingBloodOxygen packageName:" + nameForUid});
        TdLogUtil.i("WearAPI", "stopReadingBloodOxygen enter");
        if (iRealTimeDataCallback == null) {
            TdLogUtil.e("WearAPI", "stopReadingBloodOxygen callback is null");
        } else {
            api.executor.execute(new StopBloodOxygenReadingTask(api, iRealTimeDataCallback, nameForUid));
        }
    }

    /**
     * The flag is only logged; the stop request is carried by StartEcgReadingTask with false as
     * its final argument.
     */
    @Override
    public final void stopReadingEcgData(int flag, IRealTimeDataCallback iRealTimeDataCallback) {
        TdLogUtil.d("HiHealthKitBinder", "stopReadingEcgData flag:" + flag);
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = WearApiLocator.getApi("HiHealthKitBinder", new Object[]{"stopReadingEcgData packageName:" + nameForUid});
        TdLogUtil.i("WearAPI", "stopReadingRRI enter");
        if (iRealTimeDataCallback == null) {
            TdLogUtil.e("WearAPI", "stopReadingRRI callback is null");
        } else {
            api.executor.execute(new StartEcgReadingTask(api, iRealTimeDataCallback, nameForUid, false));
        }
    }

    /**
     * Follows the common real-time stop pattern; the int argument is ignored.
     */
    @Override
    public final void stopReadingGyro(int i, IRealTimeDataCallback iRealTimeDataCallback) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = WearApiLocator.getApi("HiHealthKitBinder", new Object[]{"stopReadingGyro packageName:" + nameForUid});
        TdLogUtil.i("WearAPI", "stopReadingGyro enter");
        if (iRealTimeDataCallback == null) {
            TdLogUtil.e("WearAPI", "stopReadingGyro callback is null");
        } else {
            api.executor.execute(new StopReadingGyroTask(api, iRealTimeDataCallback, nameForUid));
        }
    }

    /**
     * Follows the common real-time stop pattern with StopReadingHeartRateTask.
     */
    @Override
    public final void stopReadingHeartRate(final int i, IRealTimeDataCallback iRealTimeDataCallback) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = WearApiLocator.getApi("HiHealthKitBinder", new Object[]{"stopReadingHeartRate packageName:" + nameForUid});
        TdLogUtil.i("WearAPI", "stopReadingHeartRate enter");
        if (iRealTimeDataCallback == null) {
            TdLogUtil.e("WearAPI", "stopReadingHeartRate callback is null");
        } else {
            api.executor.execute(new StopReadingHeartRateTask(api, iRealTimeDataCallback, nameForUid));
        }
    }

    /**
     * Follows the common real-time stop pattern with StopReadingRriTask.
     */
    @Override
    public final void stopReadingRRI(int i, IRealTimeDataCallback iRealTimeDataCallback) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = WearApiLocator.getApi("HiHealthKitBinder", new Object[]{"stopReadingRRI packageName:" + nameForUid});
        TdLogUtil.i("WearAPI", "stopReadingRRI enter");
        if (iRealTimeDataCallback == null) {
            TdLogUtil.e("WearAPI", "stopReadingRRI callback is null");
        } else {
            api.executor.execute(new StopReadingRriTask(api, iRealTimeDataCallback, nameForUid));
        }
    }

    /**
     * Follows the common real-time stop pattern with StopSleepWarningTask.
     */
    @Override
    public final void stopSleepWarning(final int i, IRealTimeDataCallback iRealTimeDataCallback) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = WearApiLocator.getApi("HiHealthKitBinder", new Object[]{"stopSleepWarning packageName:" + nameForUid});
        TdLogUtil.i("WearAPI", "stopSleepWarning enter");
        if (iRealTimeDataCallback == null) {
            TdLogUtil.e("WearAPI", "stopSleepWarning callback is null");
        } else {
            api.executor.execute(new StopSleepWarningTask(api, iRealTimeDataCallback, nameForUid));
        }
    }

    /**
     * Both arrays and the code are forwarded to StressCalibrateTask without any null or length
     * check, after an early return on a null callback.
     */
    @Override
    public final void stressCalibrate(int[] data1, int[] data2, int code, ICommonCallback iCommonCallback) {
        TdLogUtil.i("HiHealthKitBinder", "stressCalibrate enter");
        if (iCommonCallback == null) {
            TdLogUtil.e("HiHealthKitBinder", "stressCalibrate callback is null");
            return;
        }
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        api.executor.execute(new StressCalibrateTask(api, iCommonCallback, data1, data2, code));
    }

    /**
     * Same generic path as queryAPI, with "subscribe" as the verb.
     */
    @Override
    public final void subscribeAPI(String path, String methodName, ICommonCallback iCommonCallback) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        Log.i("WearAPI", "subscribeAPI enter");
        api.executeApi("subscribe", nameForUid, path, methodName, iCommonCallback);
    }

    /**
     * The type argument is ignored; the message and caller's package name go to
     * SubscribeP2PMsgTask, and a null listener is logged with nothing queued.
     */
    @Override
    public final void subscribeP2PMsg(int type, String msg, IP2PListener listener) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        TdLogUtil.i("WearAPI", "subscribeP2PMsg enter" + nameForUid);
        if (listener == null) {
            TdLogUtil.e("WearAPI", "subscribeP2PMsg callback is null");
        } else {
            api.executor.execute(new SubscribeP2PMsgTask(api, listener, nameForUid, msg));
        }
    }

    /**
     * Mirrors subscribeP2PMsg with UnSubscribeP2PMsgTask, again ignoring the type argument.
     */
    @Override
    public final void unSubscribeP2PMsg(int type, String msg, IP2PListener listener) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        TdLogUtil.i("WearAPI", "unSubscribeP2PMsg enter" + nameForUid);
        if (listener == null) {
            TdLogUtil.e("WearAPI", "unSubscribeP2PMsg callback is null");
        } else {
            api.executor.execute(new UnSubscribeP2PMsgTask(api, listener, nameForUid, msg));
        }
    }

    /**
     * Returns early on a null callback and forwards the MAC address unchecked.
     */
    @Override
    public final void unbindDevice(String macAddress, ICommonCallback iCommonCallback) {
        TdLogUtil.i("HiHealthKitBinder", "unbindDevice enter");
        if (iCommonCallback == null) {
            TdLogUtil.e("HiHealthKitBinder", "unbindDevice callback is null");
            return;
        }
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        TdLogUtil.i("WearAPI", "unbindDevice enter");
        api.executor.execute(new UnbindDeviceTask(api, iCommonCallback, macAddress));
    }

    /**
     * The null check gates the call, but UnregisterSportCallbackTask is built from the api alone.
     */
    @Override
    public final void unregisterRealTimeSportCallback(ICommonCallback iCommonCallback) {
        TdLogUtil.i("HiHealthKitBinder", "unregisterRealTimeSportCallback enter");
        if (iCommonCallback == null) {
            TdLogUtil.e("HiHealthKitBinder", "unregisterRealTimeSportCallback callback is null");
            return;
        }
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        TdLogUtil.i("WearAPI", "unregisterRealTimeSportCallback enter");
        api.executor.execute(new UnregisterSportCallbackTask(api));
    }

    /**
     * Same generic path as queryAPI, with "unsubscribe" as the verb.
     */
    @Override
    public final void unsubscribeAPI(String path, String methodName, ICommonCallback iCommonCallback) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        Log.i("WearAPI", "unsubscribeAPI enter");
        api.executeApi("unsubscribe", nameForUid, path, methodName, iCommonCallback);
    }

    @Override
    public final void writeToWearable(String methodName, String type, byte[] path, String dataType,
                                      IWriteCallback iWriteCallback) {
    }
}
