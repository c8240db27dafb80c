/*
 * Drives three sensors on a connected device by sending TLV-encoded commands through TdDeviceMgr
 * and decoding the byte replies passed to mBluetoothDataCallback; the sensors are barometric
 * pressure (type 6), acceleration (type 0) and gyro (type 1). Each open or close request stores
 * its caller's callback in a single static slot, arms a 20-second timeout message on a dedicated
 * HandlerThread, and then sends one or two commands. The matching acknowledgement (reply head 1 or
 * 2) or the timeout, whichever is handled first, invokes that slot and clears it. A busy check
 * rejects a second request for the same sensor and direction while one is pending. Replies with
 * head 129 carry sensor samples, which are decoded and fanned out to every callback registered
 * under a key in the per-sensor maps.
 */
package com.altania.tdsensormgr;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.altania.tdbasemgr.IBaseResponseCallback;
import com.altania.tdbasemgr.TdBaseManager;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.constants.ErrorConstants;
import com.altania.tdcommonmodel.datatypes.TLV;
import com.altania.tdcommonmodel.datatypes.TLVException;
import com.altania.tdcommonmodel.datatypes.TLVFather;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tddeviceconfigmgr.TdDeviceConfigManager;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceCommand;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdsensormgr.datatype.AccelerationInfo;
import com.altania.tdsensormgr.datatype.BarometricInfo;
import com.altania.tdsensormgr.datatype.GyroInfo;
import com.altania.tdservicesmgr.remote.utils.RemoteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TdSensorManager extends TdBaseManager {

    private static final String TAG = "TdSensorManager";

    /**
     * Guards creation of the shared instance in getInstance, and also serializes the barometric
     * open and close requests and the acceleration and gyro open requests. It is a different
     * monitor from the instance lock held by the synchronized reply handlers.
     */
    public static final Object lockObject = new Object();

    public static TdSensorManager instance;

    /**
     * Background thread whose looper runs timeHandler's messages, so timeout callbacks fire on
     * this thread rather than on the thread that made the request.
     */
    public HandlerThread handlerThread;

    /**
     * Receives the delayed timeout messages. The codes are 1 and 2 for barometric open and close,
     * 3 and 4 for acceleration open and close, and 5 and 6 for gyro open and close. Each ack
     * handler removes its own code before reporting.
     */
    public Handler timeHandler;

    /**
     * Each of these three monitors guards one notification map below. It is taken both by
     * register/unregister and by the loop that delivers samples, because the maps are plain
     * HashMaps.
     */
    public static final Object NOTIFICATION_BAROMETRIC_INFO_LOCK = new Object();

    public static final Object NOTIFICATION_ACCELERATION_INFO_LOCK = new Object();

    public static final Object NOTIFICATION_GYRO_INFO_LOCK = new Object();

    /**
     * Barometric sample listeners keyed by a caller-chosen string. Registration keeps the first
     * callback for a key and ignores later ones until that key is unregistered.
     */
    public static Map<String, IBaseResponseCallback> mKitBarometricPressureCallbackList = new HashMap<>();

    /**
     * Acceleration listeners, with the same first-registration-wins rule and guarded by
     * NOTIFICATION_ACCELERATION_INFO_LOCK.
     */
    public static Map<String, IBaseResponseCallback> mKitAccelerationList = new HashMap<>();

    /**
     * Gyro listeners, with the same first-registration-wins rule and guarded by
     * NOTIFICATION_GYRO_INFO_LOCK.
     */
    public static Map<String, IBaseResponseCallback> mKitGyroList = new HashMap<>();


    /**
     * Pending-request slots, one per sensor and direction. Each holds at most one callback
     * awaiting an ack or a timeout. A non-null slot makes the matching setSwitch method answer
     * 9003 BUSY_ERROR, and every path that reports to a slot sets it back to null.
     */
    public static IBaseResponseCallback mSwitchOpenCallback;

    public static IBaseResponseCallback mSwitchCloseCallback;

    public static IBaseResponseCallback mAccelerationSwitchOpenCallback;

    public static IBaseResponseCallback mAccelerationSwitchCloseCallback;

    public static IBaseResponseCallback mGyroSwitchOpenCallback;

    public static IBaseResponseCallback mGyroSwitchCloseCallback;

    /**
     * 返回管理类id
     *
     * @return 管理类id
     */
    @Override
    public Integer getModuleId() {
        // The same value 21 is the service ID in every outgoing DeviceCommand below. It is also
        // the ID under which the constructor registers mBluetoothDataCallback.
        return 21;
    }

    /**
     * Creates the instance under lockObject on first use, with the context from BaseApplication;
     * later calls return the same object.
     */
    public static TdSensorManager getInstance() {
        synchronized (lockObject) {
            if (instance == null) {
                instance = new TdSensorManager(
                        BaseApplication.getContext());
            }
        }
        return instance;
    }

    /**
     * 构造方法
     *
     * @param context context
     */
    public TdSensorManager(Context context) {
        super(context);
        // mBluetoothDataCallback is an instance field initializer, so it is already assigned when
        // this line runs after super(). It is registered under module ID 21.
        TdDeviceConfigManager.getInstance().registerBaseResponseCallback(getModuleId(),
                mBluetoothDataCallback);
        // Each setSwitch method schedules its timeout on timeHandler. If timeHandler were null,
        // the null checks there would only skip arming the timeout; the request would still be
        // sent.
        createHandler();
        TdLogUtil.i(TAG, "enter TdSensorManager!");
    }

    private void createHandler() {
        // The thread is started before getLooper is called, because a HandlerThread's looper
        // exists only once the thread runs; getLooper blocks until it does.
        handlerThread = new HandlerThread(TAG);
        handlerThread.start();

        timeHandler = new TdSensorManagerHandler(handlerThread.getLooper());
    }

    /**
     * Entry point for every reply for this module. Null payloads and payloads that TLVUtils
     * reports as timed out are only logged. Anything else is hex-logged and dispatched by
     * getResult.
     */
    public IBaseResponseCallback mBluetoothDataCallback = new IBaseResponseCallback() {

        /**
         * onResponse回调
         *
         * @param errCode errCode
         * @param objData objData
         */
        @Override
        public void onResponse(int errCode, Object objData) {
            if (objData == null || TLVUtils.isTimeOut((byte[]) objData)) {
                TdLogUtil.i(TAG, "onResponse objData == null or isTimeout");
            } else {
                // 处理原始数据
                TdLogUtil.info("02", 1, TAG, new Object[]{
                        "getResult():",
                        HEXUtils.byteToHex((byte[]) objData)});
                getResult((byte[]) objData);

            }
        }
    };

    /**
     * Dispatches on the second byte of the reply, taken as hex characters 2 to 3 and parsed in
     * base 16. For example, a reply starting xx 81 gives head 0x81 = 129 and goes to handNotice,
     * while xx 01 is an open ack. The first byte is not examined.
     */
    private void getResult(byte[] byteResponse) {
        String hexTempStr = HEXUtils.byteToHex(byteResponse);
        // Each byte is two hex characters, so a reply of two bytes or fewer has no body and is
        // rejected. Passing this check guarantees at least three bytes, which keeps substring(2,
        // 4) and the later body[2] and substring(4) calls in range.
        if(hexTempStr.length() <= 4){
            TdLogUtil.e(TAG,new Object[]{"getResult received tlv error"});
            return;
        }
        int head = CommonUtil.getInt(hexTempStr.substring(2, 4), 0, 16);
        switch (head) {
            case 1:
                handleOpenResult(byteResponse);
                break;
            case 2:
                handleClosedResult(byteResponse);
                break;
            case 3:
                // Heads 3 and 4 correspond to the period and period/batch-count commands sent
                // ahead of an open. No callback waits on them, so they are only logged.
                TdLogUtil.i(TAG, "getResult PERIOD_COMMAND_ID");
                break;
            case 4:
                TdLogUtil.i(TAG, "getResult PERIOD_AND_BATCH_COUNT_COMMAND_ID");
                break;
            case 129:
                handNotice(byteResponse);
                break;
            default:
                TdLogUtil.i(TAG, "getResult default head:" + head);
                break;
        }
    }

    /**
     * Reads the sensor type from tag 2 inside the ack and routes it to the matching per-sensor
     * handler; any other type is ignored, so its pending callback is left to the timeout. The
     * method is synchronized on the instance, the same monitor the timeout handler takes, so an
     * ack and a timeout for one slot run one after the other.
     */
    public final synchronized void handleOpenResult(byte[] byteResponse) {
        int sensorType = judgeSensorType(byteResponse);
        TdLogUtil.i(TAG, new Object[]{"handleOpenResult sensorType:" + sensorType});
        if (sensorType == 6) {
            handleOpenBarometricPressureResult(byteResponse);
        } else if (sensorType == 0) {
            handleOpenAccelerationResult(byteResponse);
        } else if (sensorType == 1) {
            handleOpenGyroResult(byteResponse);
        }
    }

    /**
     * Same routing as handleOpenResult, applied to close acks (head 2) and the close slots.
     */
    public final synchronized void handleClosedResult(byte[] byteResponse) {
        int sensorType = judgeSensorType(byteResponse);
        TdLogUtil.i(TAG, new Object[]{"handleClosedResult sensorType:" + sensorType});
        if (sensorType == 6) {
            handleClosedBarometricPressureResult(byteResponse);
        } else if (sensorType == 0) {
            handleClosedAccelerationResult(byteResponse);
        } else if (sensorType == 1) {
            handleClosedGyroResult(byteResponse);
        }
    }

    /**
     * Cancels the pending timeout (code 4) before reporting, so the queued timeout does not also
     * answer this request. It then passes the code from getResultCode (0 on success) with null
     * data and clears the slot. An ack with no pending request only cancels the timeout and is
     * otherwise dropped.
     */
    public final void handleClosedAccelerationResult(byte[] byteResponse) {
        TdLogUtil.i(TAG, "handleClosedAccelerationResult");
        if (timeHandler != null && timeHandler
                .hasMessages(4)) {
            timeHandler.removeMessages(4);
        }
        int resultCode = getResultCode(byteResponse);
        if (mAccelerationSwitchCloseCallback != null) {
            mAccelerationSwitchCloseCallback.onResponse(resultCode, null);
            mAccelerationSwitchCloseCallback = null;
        }
    }

    /**
     * Open counterpart for acceleration: cancels timeout code 3 and answers
     * mAccelerationSwitchOpenCallback once.
     */
    public final void handleOpenAccelerationResult(byte[] byteResponse) {
        TdLogUtil.i(TAG, "handleOpenAccelerationResult");
        if (timeHandler != null && timeHandler
                .hasMessages(3)) {
            timeHandler.removeMessages(3);
        }
        int resultCode = getResultCode(byteResponse);
        if (mAccelerationSwitchOpenCallback != null) {
            mAccelerationSwitchOpenCallback.onResponse(resultCode, null);
            mAccelerationSwitchOpenCallback = null;
        }
    }

    /**
     * Gyro close: cancels timeout code 6 and answers mGyroSwitchCloseCallback once.
     */
    public final void handleClosedGyroResult(byte[] byteResponse) {
        TdLogUtil.i(TAG, "handleClosedGyroResult");
        if (timeHandler != null && timeHandler
                .hasMessages(6)) {
            timeHandler.removeMessages(6);
        }
        int resultCode = getResultCode(byteResponse);
        if (mGyroSwitchCloseCallback != null) {
            mGyroSwitchCloseCallback.onResponse(resultCode, null);
            mGyroSwitchCloseCallback = null;
        }
    }

    /**
     * Gyro open: cancels timeout code 5 and answers mGyroSwitchOpenCallback once.
     */
    public final void handleOpenGyroResult(byte[] byteResponse) {
        TdLogUtil.i(TAG, "handleOpenGyroResult");
        if (timeHandler != null && timeHandler
                .hasMessages(5)) {
            timeHandler.removeMessages(5);
        }
        int resultCode = getResultCode(byteResponse);
        if (mGyroSwitchOpenCallback != null) {
            mGyroSwitchOpenCallback.onResponse(resultCode, null);
            mGyroSwitchOpenCallback = null;
        }
    }

    /**
     * Barometric open: cancels timeout code 1 and answers mSwitchOpenCallback with the parsed
     * result code.
     */
    public final void handleOpenBarometricPressureResult(byte[] byteResponse) {
        TdLogUtil.i(TAG, "handleOpenBarometricPressureResult");
        if (timeHandler != null && timeHandler
                .hasMessages(1)) {
            timeHandler.removeMessages(1);
        }
        int resultCode = getResultCode(byteResponse);
        if (mSwitchOpenCallback != null) {
            mSwitchOpenCallback.onResponse(resultCode, null);
            mSwitchOpenCallback = null;
        }
    }

    /**
     * Barometric close: cancels timeout code 2 and answers mSwitchCloseCallback with the parsed
     * result code.
     */
    public final void handleClosedBarometricPressureResult(byte[] byteResponse) {
        TdLogUtil.i(TAG, "handleClosedBarometricPressureResult");
        if (timeHandler != null && timeHandler
                .hasMessages(2)) {
            timeHandler.removeMessages(2);
        }
        int resultCode = getResultCode(byteResponse);
        if (mSwitchCloseCallback != null) {
            mSwitchCloseCallback.onResponse(resultCode, null);
            mSwitchCloseCallback = null;
        }
    }

    /**
     * 打开传感器开关
     *
     * @param configId         采集周期（单位：秒）
     * @param callback         callback
     * @param actionIdentifier actionIdentifier
     */
    public void setSwitchBarometricPressureOpen(int configId, IBaseResponseCallback callback,
            String actionIdentifier) {
        // Checks run in a fixed order. A null callback is dropped with only a log, a missing
        // connected device answers 9998, and a pending open answers 9003. Only then is the slot
        // claimed and the 20 s timeout armed, and both happen before the commands go out, so an
        // early ack already finds the slot set.
        synchronized (lockObject) {
            TdLogUtil.i(TAG, "Enter setSwitchBarometricPressureOpen caller: " + actionIdentifier);
            if (callback == null) {
                TdLogUtil.e(TAG, new Object[]{"setSwitchBarometricPressureOpen callback == null"});
                return;
            } else if (null == TdDeviceMgr.getInstance(BaseApplication.getContext())
                    .getConnectDeviceInfoInner()) {
                TdLogUtil.e(TAG, new Object[]{"setSwitchBarometricPressureOpen deviceInfo == null"});
                callback.onResponse(9998, "DEVICE_NOT_CONNECTED");
                return;
            } else if (mSwitchOpenCallback != null) {
                TdLogUtil.w(TAG, new Object[]{"setSwitchBarometricPressureOpen waiting!"});
                callback.onResponse(9003, "BUSY_ERROR");
                return;
            } else {
                mSwitchOpenCallback = callback;
                if (timeHandler != null) {
                    timeHandler.sendEmptyMessageDelayed(1,
                            20000L);
                }
            }
            // The period command (ID 3) goes out before the open command (ID 1). Only the open ack
            // (head 1) resolves the callback.
            sendPeriodSensorCommand(configId, 6);
            sendOpenSensorCommand(6);
        }
    }

    /**
     * 关闭传感器开关
     *
     * @param callback         callback
     * @param actionIdentifier actionIdentifier
     */
    public void setSwitchBarometricPressureClosed(IBaseResponseCallback callback,
            String actionIdentifier) {
        // Uses the same checks as the open request. Close needs no period setup, so only command
        // ID 2 is sent, and its ack (head 2) resolves mSwitchCloseCallback.
        synchronized (lockObject) {
            TdLogUtil.i(TAG, "Enter setSwitchBarometricPressureClosed caller: " + actionIdentifier);
            if (callback == null) {
                TdLogUtil.e(TAG, new Object[]{"setSwitchBarometricPressureClosed callback == null"});
                return;
            } else if (null == TdDeviceMgr.getInstance(BaseApplication.getContext())
                    .getConnectDeviceInfoInner()) {
                TdLogUtil.e(TAG, new Object[]{"setSwitchBarometricPressureClosed deviceInfo == null"});
                callback.onResponse(9998, "DEVICE_NOT_CONNECTED");
                return;
            } else if (mSwitchCloseCallback != null) {
                TdLogUtil.w(TAG, new Object[]{"setSwitchBarometricPressureClosed waiting!"});
                callback.onResponse(9003, "BUSY_ERROR");
                return;
            } else {
                mSwitchCloseCallback = callback;
                if (timeHandler != null) {
                    timeHandler.sendEmptyMessageDelayed(2,
                            20000L);
                }
            }
            sendClosedSensorCommand(6);
        }
    }

    /**
     * 打开加速度传感器开关
     *
     * @param period           period
     * @param batchCount       batchCount
     * @param callback         callback
     * @param actionIdentifier actionIdentifier
     */
    public void setSwitchAccelerationOpen(int period, int batchCount, IBaseResponseCallback callback,
            String actionIdentifier) {
        // Uses the same check order as the barometric open, but sends the period-and-batch-count
        // command (ID 4) instead of the period command, before the open command for type 0.
        synchronized (lockObject) {
            TdLogUtil.i(TAG, "Enter setSwitchAccelerationOpen caller: " + actionIdentifier);
            if (callback == null) {
                TdLogUtil.e(TAG, new Object[]{"setSwitchAccelerationOpen callback == null"});
                return;
            } else if (null == TdDeviceMgr.getInstance(BaseApplication.getContext())
                    .getConnectDeviceInfoInner()) {
                TdLogUtil.e(TAG, new Object[]{"setSwitchAccelerationOpen deviceInfo == null"});
                callback.onResponse(9998, "DEVICE_NOT_CONNECTED");
                return;
            } else if (mAccelerationSwitchOpenCallback != null) {
                TdLogUtil.w(TAG, new Object[]{"setSwitchAccelerationOpen waiting!"});
                callback.onResponse(9003, "BUSY_ERROR");
                return;
            } else {
                mAccelerationSwitchOpenCallback = callback;
                if (timeHandler != null) {
                    timeHandler.sendEmptyMessageDelayed(
                            3,
                            20000L);
                }
            }

            sendPeriodAndBatchCountSensorCommand(period, batchCount,
                    0);

            sendOpenSensorCommand(0);
        }
    }

    /**
     * 关闭加速度传感器开关
     *
     * @param callback         callback
     * @param actionIdentifier actionIdentifier
     */
    public void setSwitchAccelerationClosed(IBaseResponseCallback callback,
            String actionIdentifier) {
        // Same check order as the other requests: the slot is claimed and timeout code 4 armed
        // before command ID 2 for type 0 is sent.
        TdLogUtil.i(TAG, "Enter setSwitchAccelerationClosed caller: " + actionIdentifier);
        if (callback == null) {
            TdLogUtil.e(TAG, new Object[]{"setSwitchAccelerationClosed callback == null"});
            return;
        } else if (null == TdDeviceMgr.getInstance(BaseApplication.getContext())
                .getConnectDeviceInfoInner()) {
            TdLogUtil.e(TAG, new Object[]{"setSwitchAccelerationClosed deviceInfo == null"});
            callback.onResponse(9998, "DEVICE_NOT_CONNECTED");
            return;
        } else if (mAccelerationSwitchCloseCallback != null) {
            TdLogUtil.w(TAG, new Object[]{"setSwitchAccelerationClosed waiting!"});
            callback.onResponse(9003, "BUSY_ERROR");
            return;
        } else {
            mAccelerationSwitchCloseCallback = callback;
            if (timeHandler != null) {
                timeHandler.sendEmptyMessageDelayed(
                        4,
                        20000L);
            }
        }

        sendClosedSensorCommand(0);
    }

    /**
     * 打开陀螺仪传感器开关
     *
     * @param period           period
     * @param batchCount       batchCount
     * @param callback         callback
     * @param actionIdentifier actionIdentifier
     */
    public void setSwitchGyroOpen(int period, int batchCount, IBaseResponseCallback callback,
            String actionIdentifier) {
        // Gyro open mirrors acceleration open, with type 1 and timeout code 5.
        synchronized (lockObject) {
            TdLogUtil.i(TAG, "Enter setSwitchGyroOpen caller: " + actionIdentifier);
            if (callback == null) {
                TdLogUtil.e(TAG, new Object[]{"setSwitchGyroOpen callback == null"});
                return;
            } else if (null == TdDeviceMgr.getInstance(BaseApplication.getContext())
                    .getConnectDeviceInfoInner()) {
                TdLogUtil.e(TAG, new Object[]{"setSwitchGyroOpen deviceInfo == null"});
                callback.onResponse(9998, "DEVICE_NOT_CONNECTED");
                return;
            } else if (mGyroSwitchOpenCallback != null) {
                TdLogUtil.w(TAG, new Object[]{"setSwitchGyroOpen waiting!"});
                callback.onResponse(9003, "BUSY_ERROR");
                return;
            } else {
                mGyroSwitchOpenCallback = callback;
                if (timeHandler != null) {
                    timeHandler.sendEmptyMessageDelayed(5,
                            20000L);
                }
            }

            sendPeriodAndBatchCountSensorCommand(period, batchCount,
                    1);

            sendOpenSensorCommand(1);
        }
    }

    /**
     * 关闭陀螺仪传感器开关
     *
     * @param callback         callback
     * @param actionIdentifier actionIdentifier
     */
    public void setSwitchGyroClosed(IBaseResponseCallback callback, String actionIdentifier) {
        // Gyro close claims mGyroSwitchCloseCallback and arms timeout code 6 before sending
        // command ID 2 for type 1.
        TdLogUtil.i(TAG, "Enter setSwitchGyroClosed caller: " + actionIdentifier);
        if (callback == null) {
            TdLogUtil.e(TAG, new Object[]{"setSwitchGyroClosed callback == null"});
            return;
        } else if (null == TdDeviceMgr.getInstance(BaseApplication.getContext())
                .getConnectDeviceInfoInner()) {
            TdLogUtil.e(TAG, new Object[]{"setSwitchGyroClosed deviceInfo == null"});
            callback.onResponse(9998, "DEVICE_NOT_CONNECTED");
            return;
        } else if (mGyroSwitchCloseCallback != null) {
            TdLogUtil.w(TAG, new Object[]{"setSwitchGyroClosed waiting!"});
            callback.onResponse(9003, "BUSY_ERROR");
            return;
        } else {
            mGyroSwitchCloseCallback = callback;
            if (timeHandler != null) {
                timeHandler.sendEmptyMessageDelayed(
                        6,
                        20000L);
            }
        }

        sendClosedSensorCommand(1);
    }

    /**
     * Builds command ID 4 as a hex string of TLVs, all wrapped in a parent tag 0x81 whose length
     * is the children's total byte count. The children are tag 2 with the one-byte sensor type,
     * tag 3 with a one-byte 0, tag 4 with a four-byte duration, and tag 5 with a four-byte batch
     * count. The encoded duration is 10 for type 0, 20 for type 1 and 10 otherwise; the batch
     * count is 10, 0 and 10 respectively.
     */
    public final synchronized void sendPeriodAndBatchCountSensorCommand(int period, int batchCount,
            int sensorType) {
        DeviceCommand deviceCommand = new DeviceCommand();
        deviceCommand.setServiceID(21);
        deviceCommand.setCommandID(4);
        // dataHex is still empty when it prefixes each tag, so it adds nothing there. Each
        // ...Value string ends up holding its complete tag, length and value.
        String dataHex = "";

        String sensorTypeTag = dataHex + HEXUtils.intToHex(2);
        String sensorTypelength = sensorTypeTag + HEXUtils.intToHex(1);
        String sensorTypeValue = sensorTypelength + HEXUtils.intToHex(sensorType);

        String notifyTag = dataHex + HEXUtils.intToHex(3);
        String notifyLength = notifyTag + HEXUtils.intToHex(1);
        String notifyValue =
                notifyLength + HEXUtils.intToHex(0);

        String durationTag = dataHex + HEXUtils.intToHex(4);
        String durationLength = durationTag + HEXUtils.intToHex(4);
        String durationValue = null;
        if (sensorType == 0) {
            durationValue = durationLength + HEXUtils
                    .int2Uint32Hex(10L);

        } else if (sensorType == 1) {
            durationValue = durationLength + HEXUtils
                    .int2Uint32Hex(20L);
        } else {
            durationValue = durationLength + HEXUtils
                    .int2Uint32Hex(10L);
        }

        String batchCountTag = dataHex + HEXUtils.intToHex(5);
        String batchCountLength = batchCountTag + HEXUtils.intToHex(4);
        String batchCountValue = null;
        if (sensorType == 0) {
            batchCountValue = batchCountLength + HEXUtils
                    .int2Uint32Hex(10L);
        } else if (sensorType == 1) {
            batchCountValue = batchCountLength + HEXUtils
                    .int2Uint32Hex(0L);
        } else {
            batchCountValue = batchCountLength + HEXUtils
                    .int2Uint32Hex(10L);
        }

        String head = dataHex + HEXUtils.intToHex(129);
        // Each child string is hex with two characters per byte, so halving its length gives its
        // byte count. For type 0 that is 3 + 3 + 6 + 6 = 18, which becomes the parent length 0x12.
        String headLength = head + HEXUtils.intToHex(
                sensorTypeValue.length() / 2 + notifyValue.length() / 2
                        + durationValue.length() / 2 + batchCountValue.length() / 2);

        dataHex = headLength + sensorTypeValue + notifyValue + durationValue + batchCountValue;

        // The length counts the whole payload, including the 0x81 tag and its length byte, so type
        // 0 gives 20 bytes.
        deviceCommand.setDataLen(HEXUtils.hexToBytes(dataHex).length);
        deviceCommand.setDataContent(HEXUtils.hexToBytes(dataHex));
        // No result is returned here; the device's answer arrives later through
        // mBluetoothDataCallback.
        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendDeviceData(deviceCommand);

    }

    /**
     * Builds open command ID 1 with the sensor-type TLV, tag 3 with 0, and a one-byte tag 4. The
     * tag 4 value is 0 for type 6, 1 for type 0, 2 for type 1 and 0 for anything else. With three
     * 3-byte children, the 0x81 parent length is 9 and the payload is 11 bytes.
     */
    public final synchronized void sendOpenSensorCommand(int sensorType) {
        DeviceCommand deviceCommand = new DeviceCommand();
        deviceCommand.setServiceID(21);
        deviceCommand.setCommandID(1);
        String dataHex = "";

        String sensorTypeTag = dataHex + HEXUtils.intToHex(2);
        String sensorTypelength = sensorTypeTag + HEXUtils.intToHex(1);
        String sensorTypeValue = sensorTypelength + HEXUtils.intToHex(sensorType);

        String notifyTag = dataHex + HEXUtils.intToHex(3);
        String notifyLength = notifyTag + HEXUtils.intToHex(1);
        String notifyValue =
                notifyLength + HEXUtils.intToHex(0);

        String durationTag = dataHex + HEXUtils.intToHex(4);
        String durationLength = durationTag + HEXUtils.intToHex(1);
        String durationValue;
        if (sensorType == 6) {
            durationValue = durationLength + HEXUtils.intToHex(0);
        } else if (sensorType == 0) {
            durationValue = durationLength + HEXUtils.intToHex(1);
        } else if (sensorType == 1) {
            durationValue = durationLength + HEXUtils.intToHex(2);
        } else {
            durationValue = durationLength + HEXUtils.intToHex(0);
        }

        String head = dataHex + HEXUtils.intToHex(129);
        String headLength = head + HEXUtils.intToHex(
                sensorTypeValue.length() / 2 + notifyValue.length() / 2
                        + durationValue.length() / 2);

        dataHex = headLength + sensorTypeValue + notifyValue + durationValue;

        deviceCommand.setDataLen(HEXUtils.hexToBytes(dataHex).length);
        deviceCommand.setDataContent(HEXUtils.hexToBytes(dataHex));
        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendDeviceData(deviceCommand);

    }

    /**
     * Builds close command ID 2, which carries only the sensor-type TLV, so the parent length is 3
     * and the payload 5 bytes. For example, type 1 gives the bytes 0x81, 3, 2, 1, 1.
     */
    public final synchronized void sendClosedSensorCommand(int sensorType) {
        DeviceCommand deviceCommand = new DeviceCommand();
        deviceCommand.setServiceID(21);
        deviceCommand.setCommandID(2);
        String dataHex = "";

        String sensorTypeTag = dataHex + HEXUtils.intToHex(2);
        String sensorTypelength = sensorTypeTag + HEXUtils.intToHex(1);
        String sensorTypeValue = sensorTypelength + HEXUtils.intToHex(sensorType);

        String head = dataHex + HEXUtils.intToHex(129);
        String headLength = head + HEXUtils.intToHex(sensorTypeValue.length() / 2);

        dataHex = headLength + sensorTypeValue;

        deviceCommand.setDataLen(HEXUtils.hexToBytes(dataHex).length);
        deviceCommand.setDataContent(HEXUtils.hexToBytes(dataHex));
        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendDeviceData(deviceCommand);

    }

    /**
     * Builds period command ID 3 with a four-byte tag 4 duration. For type 6, a time from 1 to 60
     * is multiplied by 1000, so time 5 gives 5000. A time of 0, a negative time or one above 60
     * falls back to 10000. Every other type gets 1000. The parent length is 3 + 3 + 6 = 12.
     */
    public final synchronized void sendPeriodSensorCommand(int time, int sensorType) {
        DeviceCommand deviceCommand = new DeviceCommand();
        deviceCommand.setServiceID(21);
        deviceCommand.setCommandID(3);
        String dataHex = "";

        String sensorTypeTag = dataHex + HEXUtils.intToHex(2);
        String sensorTypelength = sensorTypeTag + HEXUtils.intToHex(1);
        String sensorTypeValue = sensorTypelength + HEXUtils.intToHex(sensorType);

        String notifyTag = dataHex + HEXUtils.intToHex(3);
        String notifyLength = notifyTag + HEXUtils.intToHex(1);
        String notifyValue =
                notifyLength + HEXUtils.intToHex(0);

        String durationTag = dataHex + HEXUtils.intToHex(4);
        String durationLength = durationTag + HEXUtils.intToHex(4);
        String durationValue;
        if (sensorType == 6) {
            // Bounding time to 1..60 also keeps time * 1000 at no more than 60000.
            if (time > 0 && time <= 60) {
                durationValue = durationLength + HEXUtils.int2Uint32Hex(time * 1000);
            } else {
                durationValue = durationLength + HEXUtils
                        .int2Uint32Hex(10000L);
            }
        } else {
            durationValue = durationLength + HEXUtils
                    .int2Uint32Hex(1000L);
        }

        String head = dataHex + HEXUtils.intToHex(129);
        String headLength = head + HEXUtils.intToHex(
                sensorTypeValue.length() / 2 + notifyValue.length() / 2
                        + durationValue.length() / 2);

        dataHex = headLength + sensorTypeValue + notifyValue + durationValue;

        deviceCommand.setDataLen(HEXUtils.hexToBytes(dataHex).length);
        deviceCommand.setDataContent(HEXUtils.hexToBytes(dataHex));
        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendDeviceData(deviceCommand);

    }

    /**
     * Returns 0 for success, an error code, or 1 when no code is found or parsing fails. Two
     * layouts are handled. If the first byte after the two header bytes is 127, the body is a flat
     * error TLV read by getErrorCode. Otherwise the body is parsed as nested TLVs, and the first
     * tag 127 found inside any child is used.
     */
    public final synchronized int getResultCode(byte[] body) {
        int resultCode = 1;
        try {
            // On the getResult path at least three bytes are present, so body[2] is in range
            // there.
            if (body[2] == 127) {
                resultCode = getErrorCode(body);
                TdLogUtil.e(TAG, new Object[]{"getResultCode errorCode:" + resultCode});
                return resultCode;
            }
            String hexTempStr = HEXUtils.byteToHex(body);
            String bodyHex = hexTempStr.substring(4);
            TLVUtils tlvUtils = new TLVUtils();
            TLVFather fathers = tlvUtils.builderTlvList(bodyHex);
            for (TLVFather tlvFather : (List<TLVFather>) fathers.getTlvfathers()) {
                List<TLV> tlvs = tlvFather.getTlvs();
                for (TLV tlv : tlvs) {
                    int tag = CommonUtil.parseIntByRadix(tlv.getTag());
                    if (tag == 127) {
                        int errorCode = CommonUtil.parseIntByRadix(tlv.getValue());
                        TdLogUtil.i(TAG, new Object[]{"onResponse result " + errorCode});
                        // A code of 100000 is reported as 0. Other codes are translated by
                        // ErrorConstants, whereas the flat path above returns getErrorCode's value
                        // without that translation.
                        return errorCode == 100000
                                ? 0
                                : ErrorConstants.getLocalCodeFromBTErrCode(errorCode);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a parse, cast or index error, is logged and falls through to
            // the default of 1.
            TdLogUtil.e(TAG, new Object[]{"getResultCode Exception" + e.getMessage()});
        }
        TdLogUtil.i(TAG, "getResultCode resultCode" + resultCode);
        return resultCode;
    }

    /**
     * 解析出错误码
     */
    public static int getErrorCode(byte[] cmdResponseBytes) throws TLVException {
        // Drops the two header bytes (four hex characters), parses the rest as a flat TLV list and
        // takes index 0 from unTlvGetErrorCode. A value of 100000 becomes 0, an empty TLV list
        // gives 1, and a null parse result comes back as -1.
        String cmdResponseHexStr = HEXUtils.byteToHex(cmdResponseBytes);
        String tlvHexStr = cmdResponseHexStr
                .substring(4, cmdResponseHexStr.length());

        TLVUtils tlvUtils = new TLVUtils();
        TLVFather tlvFather = tlvUtils.builderTlvList(tlvHexStr);
        int[] arrs = unTlvGetErrorCode(tlvFather);
        if (arrs.length == 0) {
            TdLogUtil.w(TAG, new Object[]{"arrs length is 0"});
            return 1;
        }
        TdLogUtil.i(TAG, "Error Code:" + arrs[0]);
        return arrs[0] == 100000 ? 0 : arrs[0];
    }

    /**
     * Only slot 0 of the result is ever written, with the value of a tag-127 TLV. With several
     * such TLVs the last one wins, and the other slots stay 0. The array length equals the number
     * of top-level TLVs, so an empty list yields an empty array.
     */
    public static int[] unTlvGetErrorCode(TLVFather arrs) {
        if (arrs == null) {
            return new int[]{-1};
        }
        List<TLV> tlvs = arrs.getTlvs();
        int tlvlNum = tlvs.size();
        int[] resultG = new int[tlvlNum];

        for (int i = 0; i < tlvlNum; i++) {
            String data = tlvs.get(i).getValue();
            int tag = CommonUtil.parseIntByRadix(tlvs.get(i).getTag());

            if (tag == 127) {
                if (tlvlNum > 0) {
                    resultG[0] = CommonUtil.parseIntByRadix(data);
                }
            } else {
                TdLogUtil.w(TAG, new Object[]{"unTlvGetErrorCode default"});
            }
        }
        return resultG;
    }

    /**
     * Ack replies wrap their TLVs in a parent, so the search walks each child father's TLVs for
     * tag 2 and returns its value as the sensor type. A null child list, a missing tag 2 or a
     * TLVException all yield 1.
     */
    public final int judgeSensorType(byte[] response) {
        try {
            String hexTempStr = HEXUtils.byteToHex(response);
            String bodyHex = hexTempStr.substring(4);
            TLVUtils tlvUtils = new TLVUtils();
            TLVFather fathers = tlvUtils.builderTlvList(bodyHex);
            List<TLVFather> fatherList = fathers.getTlvfathers();
            if (fatherList == null) {
                TdLogUtil.e(TAG, new Object[]{"tlvFathers is null"});
                return 1;
            }
            for (TLVFather tlvFather : fatherList) {
                List<TLV> tlvs = tlvFather.getTlvs();
                for (TLV tlv : tlvs) {
                    int tag = CommonUtil.parseIntByRadix(tlv.getTag());
                    if (tag == 2) {
                        return CommonUtil.parseIntByRadix(tlv.getValue());
                    }
                }
            }
        } catch (TLVException e) {
            TdLogUtil.e(TAG, new Object[]{"TLVException judgeSensorType e:" + e.getMessage()});
        }
        return 1;
    }

    /**
     * Unlike acks, notifications are searched at the top level only, and the sensor type sits
     * under tag 1 instead of tag 2. If the parse result is null, no tag 1 exists or a TLVException
     * occurs, the method returns 1.
     */
    public final int judgeNoticeSensorType(byte[] response) {
        try {
            String hexTempStr = HEXUtils.byteToHex(response);
            String bodyHex = hexTempStr.substring(4);
            TLVUtils tlvUtils = new TLVUtils();
            TLVFather tlvFather = tlvUtils.builderTlvList(bodyHex);
            if (tlvFather == null) {
                TdLogUtil.e(TAG, new Object[]{"judgeNoticeSensorType tlvFather is null"});
                return 1;
            }
            List<TLV> tlvs = tlvFather.getTlvs();
            for (TLV tlv : tlvs) {
                int tag = CommonUtil.parseIntByRadix(tlv.getTag());
                if (tag == 1) {
                    return CommonUtil.parseIntByRadix(tlv.getValue());
                }
            }
        } catch (TLVException e) {
            TdLogUtil
                    .w(TAG, new Object[]{"TLVException judgeNoticeSensorType default e:" + e
                            .getMessage()});
        }
        return 1;
    }

    /**
     * Routes head-129 notifications by their tag-1 sensor type; other types are logged and
     * dropped. Because this method holds the instance lock, decoding and callback delivery hold
     * off ack and timeout handling until they finish.
     */
    public final synchronized void handNotice(byte[] response) {
        int sensorValue = judgeNoticeSensorType(response);
        TdLogUtil.info("02", 1, TAG, new Object[]{
                "handNotice sensorValue", sensorValue});
        if (sensorValue == 6) {
            handleBarometricPressureNotice(response);
        } else if (sensorValue == 0) {
            handleAccelerationNotice(response);
        } else if (sensorValue == 1) {
            handleGyroNotice(response);
        }

    }

    /**
     * Each tag-3 TLV becomes one BarometricInfo holding its first four bytes as a little-endian
     * signed int, stamped with the local receive time from System.currentTimeMillis. For example,
     * the value 10 27 00 00 gives 0x2710 = 10000. A value shorter than four bytes makes getInt
     * throw, and that sample is kept with 0.
     */
    public final void handleBarometricPressureNotice(byte[] response) {
        TdLogUtil.info("02", 1, TAG, new Object[]{
                "handleBarometricPressureNotice original data ",
                HEXUtils.byteToHex(response)});
        try {
            String hexTempStr = HEXUtils.byteToHex(response);
            String bodyHex = hexTempStr.substring(4);
            TLVUtils tlvUtils = new TLVUtils();
            TLVFather tlvFather = tlvUtils.builderTlvList(bodyHex);

            List<BarometricInfo> barometricInfoList = new ArrayList<>();

            if (tlvFather == null) {
                TdLogUtil.e(TAG, new Object[]{"handleBarometricPressureNotice tlvFather is null"});
                return;
            }
            List<TLV> tlvs = tlvFather.getTlvs();
            for (TLV tlv : tlvs) {
                int tag = CommonUtil.parseIntByRadix(tlv.getTag());
                if (tag == 3) {
                    BarometricInfo barometricInfo = new BarometricInfo();
                    try {
                        byte[] barometricInfobyte = HEXUtils.hexToBytes(tlv.getValue());
                        ByteBuffer byteBuffer = ByteBuffer.wrap(barometricInfobyte)
                                .order(ByteOrder.LITTLE_ENDIAN);
                        int barometricInfoInt = byteBuffer.getInt();
                        barometricInfo.setBarometric(barometricInfoInt);
                    } catch (Exception e) {
                        TdLogUtil.e(TAG, new Object[]{"Exception e:" + e.getMessage()});
                        barometricInfo.setBarometric(0);
                    }
                    barometricInfo.setTimeInfo(System.currentTimeMillis());
                    barometricInfoList.add(barometricInfo);
                }
            }
            // Every registered barometric callback gets code 0 and the sample list wrapped by
            // RemoteUtils.generateRetMap, even when the list is empty. Holding the lock keeps
            // register and unregister from changing the map during iteration.
            synchronized (NOTIFICATION_BAROMETRIC_INFO_LOCK) {
                for (Map.Entry<String, IBaseResponseCallback> entry : mKitBarometricPressureCallbackList
                        .entrySet()) {
                    IBaseResponseCallback tmp = entry.getValue();
                    if (tmp != null) {
                        tmp.onResponse(0, RemoteUtils
                                .generateRetMap(barometricInfoList,
                                        "notificationBarometricPressureInfo"));
                    }
                }
            }
        } catch (Exception e) {
            TdLogUtil.e(TAG, new Object[]{"Exception e:" + e.getMessage()});
        }
    }

    /**
     * A tag-3 value is a run of 6-byte records, each holding three little-endian signed 16-bit
     * values for x, y and z. For example, 01 00 FF FF 00 01 gives x = 1, y = -1, z = 256, and a
     * 12-byte value gives two samples.
     */
    public final void handleAccelerationNotice(byte[] response) {
        TdLogUtil.info("02", 1, TAG, new Object[]{
                "handleAccelerationNotice original data ",
                HEXUtils.byteToHex(response)});
        try {
            String hexTempStr = HEXUtils.byteToHex(response);
            String bodyHex = hexTempStr.substring(4);
            TLVUtils tlvUtils = new TLVUtils();
            TLVFather tlvFather = tlvUtils.builderTlvList(bodyHex);

            List<AccelerationInfo> accelerationInfoList = new ArrayList<>();

            if (tlvFather == null) {
                TdLogUtil.e(TAG, new Object[]{"handleAccelerationNotice tlvFather is null"});
                return;
            }
            List<TLV> tlvs = tlvFather.getTlvs();
            for (TLV tlv : tlvs) {
                int tag = CommonUtil.parseIntByRadix(tlv.getTag());
                if (tag == 3) {
                    try {
                        byte[] accelerationInfobyte = HEXUtils.hexToBytes(tlv.getValue());
                        ByteBuffer byteBuffer = ByteBuffer.wrap(accelerationInfobyte)
                                .order(ByteOrder.LITTLE_ENDIAN);
                        short accelerationInfoInt;
                        // Reads whole records until the buffer is consumed. A trailing partial
                        // record makes getShort throw; the samples already added are kept and the
                        // rest of that TLV is skipped.
                        while (byteBuffer.position() < byteBuffer.capacity()) {
                            AccelerationInfo accelerationInfo = new AccelerationInfo();
                            accelerationInfoInt = byteBuffer.getShort();
                            accelerationInfo.setxCoordinates(accelerationInfoInt);
                            accelerationInfoInt = byteBuffer.getShort();
                            accelerationInfo.setyCoordinates(accelerationInfoInt);
                            accelerationInfoInt = byteBuffer.getShort();
                            accelerationInfo.setzCoordinates(accelerationInfoInt);
                            accelerationInfo.setTimeInfo(System.currentTimeMillis());
                            accelerationInfoList.add(accelerationInfo);
                        }
                    } catch (Exception e) {
                        TdLogUtil.e(TAG, new Object[]{"Exception e:" + e.getMessage()});
                    }
                }
            }
            // Samples go out as a Gson JSON array string, serialized once per callback. Each
            // callback has its own try, so one failure does not stop delivery to the others.
            synchronized (NOTIFICATION_ACCELERATION_INFO_LOCK) {
                for (Map.Entry<String, IBaseResponseCallback> entry : mKitAccelerationList
                        .entrySet()) {
                    IBaseResponseCallback tmp = entry.getValue();
                    if (tmp != null) {
                        try {
                            tmp.onResponse(0,
                                    new Gson().toJson(accelerationInfoList));
                        } catch (Exception e) {
                            TdLogUtil.e(TAG, new Object[]{"Exception e:" + e.getMessage()});
                        }
                    }
                }
            }
        } catch (Exception e) {
            TdLogUtil.e(TAG, new Object[]{"handleAccelerationNotice Exception e:" + e.getMessage()});
        }
    }

    /**
     * Decoded the same way as acceleration: 6-byte records of three little-endian shorts, stored
     * through setaAxis, setbAxis and setrAxis in that order. The result is then delivered as JSON
     * to every registered gyro callback.
     */
    public final void handleGyroNotice(byte[] response) {
        TdLogUtil.info("02", 1, TAG, new Object[]{
                "handleGyroNotice original data ",
                HEXUtils.byteToHex(response)});
        try {
            String hexTempStr = HEXUtils.byteToHex(response);
            String bodyHex = hexTempStr.substring(4);
            TLVUtils tlvUtils = new TLVUtils();
            TLVFather tlvFather = tlvUtils.builderTlvList(bodyHex);

            List<GyroInfo> gyroInfoList = new ArrayList<>();

            if (tlvFather == null) {
                TdLogUtil.e(TAG, new Object[]{"handleGyroNotice tlvFather is null"});
                return;
            }
            List<TLV> tlvs = tlvFather.getTlvs();
            for (TLV tlv : tlvs) {
                int tag = CommonUtil.parseIntByRadix(tlv.getTag());
                if (tag == 3) {
                    try {
                        byte[] gyroInfobyte = HEXUtils.hexToBytes(tlv.getValue());
                        ByteBuffer byteBuffer = ByteBuffer.wrap(gyroInfobyte)
                                .order(ByteOrder.LITTLE_ENDIAN);
                        short gyroInfoInt;
                        while (byteBuffer.position() < byteBuffer.capacity()) {
                            GyroInfo gyroInfo = new GyroInfo();
                            gyroInfoInt = byteBuffer.getShort();
                            gyroInfo.setaAxis(gyroInfoInt);
                            gyroInfoInt = byteBuffer.getShort();
                            gyroInfo.setbAxis(gyroInfoInt);
                            gyroInfoInt = byteBuffer.getShort();
                            gyroInfo.setrAxis(gyroInfoInt);
                            gyroInfo.setTimeInfo(System.currentTimeMillis());
                            gyroInfoList.add(gyroInfo);
                        }
                    } catch (Exception e) {
                        TdLogUtil.e(TAG, new Object[]{"Exception e:" + e.getMessage()});
                    }
                }
            }
            synchronized (NOTIFICATION_GYRO_INFO_LOCK) {
                for (Map.Entry<String, IBaseResponseCallback> entry : mKitGyroList.entrySet()) {
                    IBaseResponseCallback tmp = entry.getValue();
                    if (tmp != null) {
                        try {
                            tmp.onResponse(0,
                                    new Gson().toJson(gyroInfoList));
                        } catch (Exception e) {
                            TdLogUtil.e(TAG, new Object[]{"Exception e:" + e.getMessage()});
                        }

                    }
                }
            }
        } catch (Exception e) {
            TdLogUtil.e(TAG, new Object[]{"handleGyroNotice Exception e:" + e.getMessage()});
        }
    }

    /**
     * Runs on handlerThread and turns a request still unanswered after 20 s into a 9001 "timeout"
     * response.
     */
    public class TdSensorManagerHandler extends Handler {

        public TdSensorManagerHandler(Looper looper) {
            super(looper);
        }

        /**
         * subclass must implement this to receive messages
         *
         * @param msg msg
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TdLogUtil.i(TAG, "handleMessage msg.what=" + msg.what);
            // Takes the instance monitor, the same one held by the synchronized ack handlers. A
            // timeout and an ack for one slot therefore run one after the other, and whichever
            // runs second finds the slot already null and reports nothing.
            synchronized (TdSensorManager.this) {
            switch (msg.what) {
                case 1:
                    if (mSwitchOpenCallback != null) {
                        mSwitchOpenCallback.onResponse(9001, "timeout");
                        mSwitchOpenCallback = null;
                    }
                    break;
                case 2:
                    if (mSwitchCloseCallback != null) {
                        mSwitchCloseCallback.onResponse(9001, "timeout");
                        mSwitchCloseCallback = null;
                    }
                    break;
                case 3:
                    if (mAccelerationSwitchOpenCallback != null) {
                        mAccelerationSwitchOpenCallback.onResponse(9001, "timeout");
                        mAccelerationSwitchOpenCallback = null;
                    }
                    break;
                case 4:
                    if (mAccelerationSwitchCloseCallback != null) {
                        mAccelerationSwitchCloseCallback.onResponse(9001,
                                "timeout");
                        mAccelerationSwitchCloseCallback = null;
                    }
                    break;
                case 5:
                    if (mGyroSwitchOpenCallback != null) {
                        mGyroSwitchOpenCallback.onResponse(9001, "timeout");
                        mGyroSwitchOpenCallback = null;
                    }
                    break;
                case 6:
                    if (mGyroSwitchCloseCallback != null) {
                        mGyroSwitchCloseCallback.onResponse(9001, "timeout");
                        mGyroSwitchCloseCallback = null;
                    }
                    break;
                default:
                    break;
            }
            }
        }
    }

    /**
     * 注册加速度通知callback
     *
     * @param key      key
     * @param callback callback
     */
    public void registerKitAccelerationCallback(String key, IBaseResponseCallback callback) {
        // Keeps the first callback registered for a key. A second registration with the same key
        // is silently ignored, so a caller that wants to replace its callback must unregister
        // first.
        synchronized (NOTIFICATION_ACCELERATION_INFO_LOCK) {
            if (!mKitAccelerationList.containsKey(key)) {
                mKitAccelerationList.put(key, callback);
            }
        }
    }

    /**
     * 注销加速度通知callback
     *
     * @param key key
     */
    public void unregisterKitAccelerationCallback(String key) {
        // Removing an absent key does nothing. The lock makes removal wait for any delivery loop
        // that is iterating the map.
        synchronized (NOTIFICATION_ACCELERATION_INFO_LOCK) {
            mKitAccelerationList.remove(key);
        }
    }

    /**
     * 注册陀螺仪通知callback
     *
     * @param key      key
     * @param callback callback
     */
    public void registerKitGyroCallback(String key, IBaseResponseCallback callback) {
        // Gyro registration follows the same rule: the first callback for a key stays until
        // unregistered.
        synchronized (NOTIFICATION_GYRO_INFO_LOCK) {
            if (!mKitGyroList.containsKey(key)) {
                mKitGyroList.put(key, callback);
            }
        }
    }

    /**
     * 注销陀螺仪通知callback
     *
     * @param key key
     */
    public void unregisterKitGyroCallback(String key) {
        // Waits for any gyro delivery in progress before removing the key.
        synchronized (NOTIFICATION_GYRO_INFO_LOCK) {
            mKitGyroList.remove(key);
        }
    }

    /**
     * 注销气压通知callback
     *
     * @param key      key
     */
    public void unregisterKitBarometricPressureCallback(String key) {
        // Waits for any barometric delivery in progress before removing the key; an absent key is
        // ignored.
        synchronized (NOTIFICATION_BAROMETRIC_INFO_LOCK) {
            mKitBarometricPressureCallbackList.remove(key);
        }
    }

    /**
     * 注册气压通知callback
     *
     * @param key      key
     * @param callback callback
     */
    public void registerKitBarometricPressureCallback(String key, IBaseResponseCallback callback) {
        // The first callback registered for a key stays; later ones with that key are ignored
        // until it is unregistered.
        synchronized (NOTIFICATION_BAROMETRIC_INFO_LOCK) {
            if (!mKitBarometricPressureCallbackList.containsKey(key)) {
                mKitBarometricPressureCallbackList.put(key, callback);
            }
        }
    }
}
