/*
 * Fetches the GPS files for the workout records in a time range, one record at a time, and reports
 * them to a single caller. getGpsData checks its input, stores the caller's callback, resets the
 * shared state and schedules a 30 second timeout on a private handler thread. getWorkOut then
 * queries workout records; when the answer arrives the timeout is removed and the first record's
 * GPS file is requested. Each file-transfer callback collects that record's data and requests the
 * next record until all are done, then sends the collected list as JSON. getGpsDataCallback marks
 * a request in progress, and each completion path answers it once and then sets it to null under
 * the instance lock.
 */
package com.altania.tdgpsmgr;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.altania.callback.TransferFileCallback;
import com.altania.filetransfertaskmanager.TdFileTransferTaskQueue;
import com.altania.tdbasemgr.IBaseResponseCallback;
import com.altania.tdbasemgr.TdBaseManager;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.constants.ErrorConstants;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tdcommonmodel.datatypes.TransferFileInfo;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tddeviceconfigmgr.TdDeviceConfigManager;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdworkoutrecordmgr.TdWorkoutRecordManager;
import com.altania.tdworkoutrecordmgr.bean.WorkoutRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * GPS数据获取类。
 */
public class TdGpsManager extends TdBaseManager {

    /**
     * 日志标签
     */
    private static final String TAG = "TdGpsManager";

    /**
     * 获取运动记录的GPS
     */
    private static final int WORKOUT_TYPE_RECORD = 0;

    /**
     * 超时消息
     */
    private static final int TIME_OUT_MSG = 1;

    /**
     * 超时间隔
     */
    private static final int TIME_OUT_DELAY = 30 * 1000;

    /**
     * 实例锁对象
     */
    public static final Object lockObject = new Object();

    /**
     * Single instance, created lazily under lockObject in getInstance.
     */
    public static TdGpsManager tdGpsManager;

    /**
     * Runs on handlerThread's looper; it carries the 30 second TIME_OUT_MSG that getGpsData
     * schedules and dealMessage removes.
     */
    public Handler timeHandler;

    public HandlerThread handlerThread;

    /**
     * Records from the last successful record query; the transfer callback reads it to request the
     * next record's file.
     */
    public WorkoutRecord workoutRecord;

    /**
     * Index of the next record whose GPS file will be requested; getWorkGpsData advances it after
     * queuing each request.
     */
    public int workOutIndex;

    /**
     * Number of records in the current request; it stays 0 until records arrive, and
     * handleBaseHandlerMsg acts on timeout 1001 only while it is 0.
     */
    public int workOutTotalCount;

    /**
     * Callback of the request in progress; non-null means busy, and each reply path sets it to
     * null after answering so later replies are dropped.
     */
    public IBaseResponseCallback getGpsDataCallback;

    /**
     * One map per record whose GPS file had at least one non-null value, serialized with Gson into
     * the final answer.
     */
    public List workoutGpsDataResult = new ArrayList();

    /**
     * Registers for device data under module id 22 and starts a dedicated thread for timeout
     * messages.
     */
    public TdGpsManager(Context context) {
        super(context);
        TdDeviceConfigManager.getInstance()
                .registerBaseResponseCallback(getModuleId(), mBluetoothDataCallback);

        handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        timeHandler = new TdGpsHandle(handlerThread.getLooper());
    }

    /**
     * 单实例模式
     *
     * @return TdGpsManager
     */
    public static TdGpsManager getInstance() {
        // Locking lockObject means concurrent first calls create only one instance.
        synchronized (lockObject) {
            if (null == tdGpsManager) {
                tdGpsManager = new TdGpsManager(BaseApplication.getContext());
            }
            return tdGpsManager;
        }
    }

    /**
     * 处理设备上报的数据，解析其中的错误码
     */
    public IBaseResponseCallback mBluetoothDataCallback = new IBaseResponseCallback() {

        @Override
        public void onResponse(int rspIndex, Object objData) {

            // 蓝牙来的数据
            byte[] btData = (byte[]) objData;
            // Null data and data that TLVUtils reports as a timeout are only logged.
            if (null != btData && !TLVUtils.isTimeOut(btData)) {
                String sRespData = HEXUtils.byteToHex(btData);
                TdLogUtil.info("02", 1, TAG, "getResult():", sRespData);

                // 解析错误码
                if (sRespData.length() <= 4) {
                    // Four hex characters or fewer means two bytes or less, so there is no
                    // error-code byte to read.
                    TdLogUtil.e(TAG, "getResult received tlv error");
                    return;
                }

                // Takes the second byte as two hex digits, for example "A3" from "01A3...".
                String errorCodeStr = sRespData.substring(2, 4);
                CommonUtil.getInt(errorCodeStr, 0, 16);
            } else {
                TdLogUtil.i(TAG, "onResponse objData == null or isTimeout");
            }
        }
    };

    /**
     * GPS文件回调处理
     */
    public TransferFileCallback workOutTransferFileCallback = new TransferFileCallback() {

        @Override
        public void onResponse(int index, Object objData) {
            // index is the transfer's result code; 0 and 10000 are both treated as success.
            TdLogUtil.e(TAG, "workOutTransferFileCallback errCode:" + index);
            if ((index == 0) || (index == 10000)) {
                if ((objData != null) && (objData instanceof Object[])) {
                    // Only successful transfers with an Object[] payload add data.
                    handleDetailGpsSuccess((Object[]) objData);
                }
            }

            // The next record is requested whether this transfer succeeded or not. Example: with 3
            // records, after the first request workOutIndex is 1, and since 1 < 3 the second file
            // is requested.
            if (workOutIndex < workOutTotalCount) {
                getWorkGpsData(workOutIndex, workoutRecord);
            } else {
                // No data was collected: a successful last transfer gives code 0 with "no gps
                // data", otherwise the last transfer's code and payload are passed on.
                if (workoutGpsDataResult.size() <= 0) {
                    // 没有获取到GPS数据，返回结果并释放回调
                    synchronized (TdGpsManager.this) {
                        if (null != getGpsDataCallback) {
                            if ((index == 0) || (index == 10000)) {
                                getGpsDataCallback.onResponse(0, "no gps data");
                                getGpsDataCallback = null;
                            } else {
                                getGpsDataCallback.onResponse(index, objData);
                                getGpsDataCallback = null;
                            }
                        }
                    }
                    return;
                }

                // Locks the same monitor as responseGpsData and TdGpsHandle, so only one path
                // answers the caller.
                synchronized (TdGpsManager.this) {
                    if (null != getGpsDataCallback) {
                        getGpsDataCallback.onResponse(0,
                                new Gson().toJson(workoutGpsDataResult));
                        getGpsDataCallback = null;
                    }
                }

                // 移除超时消息
                cancelCallbackTimeOut(1001);
                return;
            }
        }
    };

    /**
     * 获取gps数据
     *
     * @param type 获取类型，0为获取运动记录的GPS
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param baseResponseCallback 数据回调
     */
    public void getGpsData(int type, long startTime, long endTime,
            IBaseResponseCallback baseResponseCallback) {
        TdLogUtil.i(TAG, "getGpsData enter type:" + type + " startTime:" + startTime + " endTime:"
                + endTime);
        if (null == baseResponseCallback) {
            TdLogUtil.e(TAG, "getGpsData baseResponseCallback is null so return");
            return;
        }

        // Example: startTime 100 with endTime 100 is rejected with code 2, while startTime 0 with
        // endTime 1 passes.
        if (startTime < 0 || endTime <= 0 || startTime >= endTime) {
            TdLogUtil.e(TAG, "getGpsData time is invalid.");
            baseResponseCallback.onResponse(2, "time is invalid");
            return;
        }

        // 只支持运动记录和运动过程的GPS获取
        if ((type < 0) || (type > 3)) {
            // Types 0 to 3 pass, but only type 0 starts any work; for types 1 to 3 the callback is
            // stored and answered only by the 30 second timeout with 9001 "timeout".
            TdLogUtil.e(TAG, "getGpsData type is invalid.");
            baseResponseCallback.onResponse(2, "type is invalid");
            return;
        }

        // 检查连接
        if (null == TdDeviceMgr.getInstance(BaseApplication.getContext()).getConnectDeviceInfoInner()) {
            // Reports code 9998 when no connected device is found.
            TdLogUtil.e(TAG, "getGpsData deviceInfo == null");
            baseResponseCallback.onResponse(9998, "DEVICE_NOT_CONNECTED");
            return;
        }

        // 上一个还未出结果
        if (null != getGpsDataCallback) {
            // The new caller gets 9003 at once; the pending request's callback gets a 5 second
            // timeout with id 1001.
            TdLogUtil.e(TAG, "getGpsData getGpsDataCallback not null, progressing! ");
            baseResponseCallback.onResponse(9003, "BUSY_ERROR");
            // 启动一个超时
            startCallbackTimeOut(1001, getGpsDataCallback, 5000L);
            return;
        }

        // The state is reset before the request starts, so data from an earlier request is not
        // mixed in.
        this.getGpsDataCallback = baseResponseCallback;
        workoutRecord = null;
        workOutIndex = 0;
        workOutTotalCount = 0;
        workoutGpsDataResult.clear();
        // This 30 second guard covers only the record query; dealMessage removes it when the
        // record answer arrives.
        timeHandler.sendEmptyMessageDelayed(TIME_OUT_MSG, TIME_OUT_DELAY);

        // 获取运动记录的GPS
        if (type == WORKOUT_TYPE_RECORD) {
            getWorkOut(startTime, endTime, baseResponseCallback);
        }
        //暂不支持运动过程中gps获取
    }

    @Override
    public Integer getModuleId() {
        // The module id under which the device-data callback is registered in the constructor.
        return 22;
    }

    /**
     * 根据index获取单条运动记录的GPS文件
     *
     * @param index 当前独立事件的索引
     * @param workout 运动记录信息
     */
    public final void getWorkGpsData(int index, WorkoutRecord workout) {
        // An index past the end of the list does nothing and does not advance workOutIndex.
        if (index < workout.getWorkoutRecordStructList().size()) {
            TransferFileInfo workoutTransferFileInfo = new TransferFileInfo();
            List<Integer> workoutRecordIdList = new ArrayList<>();
            workoutRecordIdList.add(workout.getWorkoutRecordStructList().get(index)
                    .getWorkoutRecordId());
            workoutTransferFileInfo.setType(1);
            workoutTransferFileInfo.setGpsType(1);
            workoutTransferFileInfo.setPriority(3);
            workoutTransferFileInfo.setSuspend(0);
            workoutTransferFileInfo.setTaskType(0);
            workoutTransferFileInfo.setRecordId(workoutRecordIdList);

            // The result arrives in workOutTransferFileCallback, which decides whether to request
            // another file.
            TdFileTransferTaskQueue.getInstance()
                    .getFile(workoutTransferFileInfo, workOutTransferFileCallback);
            // Incremented after queuing, so when the callback runs it holds the number of files
            // requested so far.
            workOutIndex += 1;
        }
    }

    /**
     * 获取运动记录
     *
     * @param start 起始时间
     * @param end 终止时间
     * @param baseResponseCallback 响应回调
     */
    public final void getWorkOut(long start, long end, final IBaseResponseCallback baseResponseCallback) {
        TdWorkoutRecordManager.getInstance()
                .getWorkoutRecord(true, start, end, new IBaseResponseCallback() {
                    @Override
                    public void onResponse(int errCode, Object data) {
                        // The 30 second timeout is removed first, whatever the outcome of the
                        // query.
                        dealMessage();

                        if (0 != errCode) {
                            synchronized (TdGpsManager.this) {
                                // Answers only if this caller is still the pending one, so a
                                // request already answered by a timeout gets no second reply.
                                if (null != baseResponseCallback && baseResponseCallback == getGpsDataCallback) {
                                    baseResponseCallback.onResponse(errCode, data);
                                    getGpsDataCallback = null;
                                }
                            }
                            return;
                        } else {
                            if (null == data || !(data instanceof WorkoutRecord)) {
                                return;
                            }

                            workoutRecord = (WorkoutRecord) data;
                            // A missing, zero-count or empty record list answers errCode, which is
                            // 0 here, with "no gps data".
                            if (null == workoutRecord
                                    || workoutRecord.getWorkoutRecordCount() <= 0 || null == workoutRecord
                                    .getWorkoutRecordStructList() || workoutRecord
                                    .getWorkoutRecordStructList().size() <= 0) {
                                synchronized (TdGpsManager.this) {
                                    if (null != baseResponseCallback && baseResponseCallback == getGpsDataCallback) {
                                        baseResponseCallback.onResponse(errCode, "no gps data");
                                        getGpsDataCallback = null;
                                    }
                                }
                                return;
                            }

                            // From here on workOutTotalCount is above 0, which stops
                            // handleBaseHandlerMsg from answering the request.
                            workOutTotalCount =
                                    workoutRecord.getWorkoutRecordStructList().size();
                            TdLogUtil.i(TAG, "workOutTotalCount：" + workOutTotalCount);
                            workOutIndex = 0;
                            // Starts the chain with the first record; the transfer callback
                            // requests the rest.
                            if (workOutIndex < workOutTotalCount) {
                                getWorkGpsData(workOutIndex, workoutRecord);
                            }
                        }
                    }
                });
    }

    /**
     * 统一执行超时消息
     *
     * @param msg 消息
     */
    @Override
    public void handleBaseHandlerMsg(Message msg) {
        // Only 1001 is handled here. It is the id used by startCallbackTimeOut and
        // cancelCallbackTimeOut in this class. Once the GPS file transfers have started, the
        // request is left to finish, so a busy second request does not abort it.
        if (msg.what == 1001 && workOutTotalCount <= 0) {
            // responseGpsData cancels timeout 1001 and answers code 9001 with the message
            // ErrorConstants gives for it.
            responseGpsData(9001,
                    ErrorConstants.getBTErrMsgByCode(9001));
        }
    }

    /**
     * Uses only the first array element, which must be a Map, and removes its null-valued entries
     * before keeping it.
     */
    public final void handleDetailGpsSuccess(Object[] objData) {
        if (!(objData[0] instanceof Map)) {
            TdLogUtil.e(TAG, "handleDetailGpsSuccess object[0]  is not instanceof Map");
            return;
        }

        Map map = (Map) objData[0];
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getValue() == null) {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // removing from the map itself during the loop would throw.
                it.remove();
            }
        }

        // A map whose values were all null adds nothing, so such a file counts as having no GPS
        // data.
        if (map.size() > 0) {
            workoutGpsDataResult.add(map);
        }
    }

    /**
     * 向上层返回数据
     *
     * @param errCode 错误码
     * @param errMsg 错误信息
     */
    public final synchronized void responseGpsData(int errCode, String errMsg) {
        // The method is synchronized on this, the same lock the other reply paths use, so the
        // check and the clearing happen together.
        cancelCallbackTimeOut(1001);
        if (null != getGpsDataCallback) {
            getGpsDataCallback.onResponse(errCode, errMsg);
            getGpsDataCallback = null;
        }
    }

    /**
     * Removes the pending 30 second TIME_OUT_MSG, if there is one, so the timeout no longer
     * answers the request.
     */
    public final void dealMessage() {
        if (null != timeHandler && timeHandler.hasMessages(TIME_OUT_MSG)) {
            timeHandler.removeMessages(TIME_OUT_MSG);
        }
    }

    /**
     * 超时处理类
     */
    public class TdGpsHandle extends Handler {

        /**
         * Uses handlerThread's looper, so timeout messages are handled on that thread and not on
         * the caller's thread.
         */
        public TdGpsHandle(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TdLogUtil.i(TAG, "handleMessage msg.what=" + msg.what);
            synchronized (TdGpsManager.this) {
                // The timeout answers 9001 "timeout" only if a request is still pending, with the
                // check and the clearing done under the instance lock.
                if (msg.what == TIME_OUT_MSG && null != getGpsDataCallback) {
                    TdLogUtil.e(TAG, "handleMessage get gps timeout message");
                    getGpsDataCallback.onResponse(9001, "timeout");
                    getGpsDataCallback = null;
                }
            }
        }
    }
}
