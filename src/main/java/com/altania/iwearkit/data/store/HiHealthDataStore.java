package com.altania.iwearkit.data.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.altania.iwear.HiHealthDataQuery;
import com.altania.iwear.HiHealthDataQueryOption;
import com.altania.iwear.HiHealthKitApi;
import com.altania.iwear.HiHealthKitData;
import com.altania.iwear.TdHealthDataQuery;
import com.altania.iwear.listener.HiP2PListener;
import com.altania.iwear.listener.ResultCallback;
import com.altania.iwearkit.data.HiHealthData;
import com.altania.iwearkit.data.HiHealthUserInfoDatas;

import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Static entry points that check their arguments and forward requests to {@code HiHealthKitApi}.
 */
public class HiHealthDataStore {
    /**
     * Tag shared by every log line of this class.
     */
    private static final String TAG = "HiHealthDataStore";

    /**
     * Api error: Context is null.
     */
    private static final String ERROR_INFO_CONTEXT_NULL = "context is null";

    /**
     * minimum time of a single shake in ms
     */
    private static final int MIN_SHAKE_TIME = 100;

    /**
     * maximum number of shake
     */
    private static final int MAX_SHAKE_NUMBER = 9;

    /**
     * tip if a single shake is shorter than {@link #MIN_SHAKE_TIME}.
     */
    private static String tipMinShakeTime;

    /**
     * tip if the shake number is more than {@link #MAX_SHAKE_NUMBER}.
     */
    private static String tipMaxShakeNum;

    /**
     * Chinese tip about the shake count; the three placeholders are all filled with
     * MAX_SHAKE_NUMBER in the static block below.
     */
    private static String formatStrNum = "震动次数（最多为%1$s次，" + "超过%2$s次按%3$s次算）";

    /**
     * Chinese tip about the single-shake duration; the three placeholders are all filled with
     * MIN_SHAKE_TIME in the static block below.
     */
    private static String formatStrTime = "单次震动时长（最小为%1$sms，小于%2$sms按"
            + "%3$sms算）";

    /**
     * Maximum picture length in bytes.
     */
    private static final long TOTAL_LENGTH = 100L * 1024L;

    static {
        // Every placeholder gets the same limit, so "%1$s", "%2$s" and "%3$s" all become 100.
        Object[] format0Args = new Object[]{MIN_SHAKE_TIME, MIN_SHAKE_TIME, MIN_SHAKE_TIME};
        // The tips are built once, at class load, and reused by every activeShake call.
        tipMinShakeTime = String.format(formatStrTime, format0Args);
        // Same idea for the count tip: every placeholder becomes 9.
        Object[] format1Args = new Object[]{MAX_SHAKE_NUMBER, MAX_SHAKE_NUMBER, MAX_SHAKE_NUMBER};
        tipMaxShakeNum = String.format(formatStrNum, format1Args);
    }

    /**
     * Cyclemodel value:Low latency.
     */
    private static final int SCAN_MODE_LOW_LATENCY = 2;

    /**
     * Holds only static entry points, so it is never instantiated.
     */
    private HiHealthDataStore() {
    }

    /**
     * This method is used to scan the surrounding device of the Bluetooth.
     *
     * @param context  An {@code Context} object.
     * @param callback The {@code ResultCallback} object.
     */
    public static void startLeScan(Context context, ResultCallback callback) {
        // Every public method follows the same guard order. A null callback returns silently
        // because there is nothing to report to. A null context reports an error code through the
        // callback and skips the API call.
        Log.i(TAG, "startLeScan enter");
        if (callback == null) {
            Log.w(TAG, "startLeScan callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "startLeScan context is null");
            // Code 4 with a null message is this method's context-null result. Other methods send
            // other codes or messages for the same case, so callers must not rely on a single
            // code.
            callback.onResult(4, null);
            return;
        }
        // With no device list the scan is not filtered, and it always runs in low-latency mode
        // (2).
        HiHealthKitApi.getInstance(context).startLeScan(null, SCAN_MODE_LOW_LATENCY,
                callback);
    }

    /**
     * This method is used to scan the surrounding device of the Bluetooth.
     *
     * @param context    An {@code Context} object.
     * @param deviceList List<String>
     * @param callback   The {@code ResultCallback} object.
     */
    public static void startLeScan(Context context, List<String> deviceList,
                                   ResultCallback callback) {
        Log.i(TAG, "startLeScan2 enter");
        if (callback == null) {
            Log.w(TAG, "startLeScan2 callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "startLeScan2 context is null");
            callback.onResult(4, null);
            return;
        }
        // Same as the first overload, but the caller's device list is passed through as given,
        // including null.
        HiHealthKitApi.getInstance(context).startLeScan(deviceList, SCAN_MODE_LOW_LATENCY,
                callback);
    }

    /**
     * This method is used to scan the surrounding device of the Bluetooth.
     *
     * @param context    An {@code Context} object.
     * @param deviceList List<String>
     * @param cycleMode  int
     * @param callback   The {@code ResultCallback} object.
     */
    public static void startLeScan(Context context, List<String> deviceList, int cycleMode,
                                   ResultCallback callback) {
        Log.i(TAG, "startLeScan3 enter");
        if (callback == null) {
            Log.w(TAG, "startLeScan3 callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "startLeScan3 context is null");
            callback.onResult(4, null);
            return;
        }
        // This overload is the only one that lets the caller pick the cycle mode. The value is not
        // range-checked here.
        HiHealthKitApi.getInstance(context).startLeScan(deviceList, cycleMode,
                callback);
    }

    /**
     * This method is used to stop scan the surrounding device of the Bluetooth.
     *
     * @param context  An {@code Context} object.
     * @param callback The {@code ResultCallback} object.
     */
    public static void stopLeScan(Context context, ResultCallback callback) {
        Log.i(TAG, "stopLeScan enter");
        if (callback == null) {
            Log.w(TAG, "stopLeScan callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "stopLeScan context is null");
            callback.onResult(4, null);
            return;
        }
        HiHealthKitApi.getInstance(context).stopLeScan(callback);
    }

    /**
     * To connect a device.
     *
     * @param context    The {@code Context} object.
     * @param deviceId   Device identifier.
     * @param deviceType Device type.
     * @param callback   The {@code ResultCallback} object.
     */
    public static void connectDevice(Context context, String deviceId, String deviceType,
                                     ResultCallback callback) {
        Log.i(TAG, "connectDevice enter");
        if (callback == null) {
            Log.w(TAG, "connectDevice callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "connectDevice context is null");
            callback.onResult(4, null);
            return;
        }
        // deviceId and deviceType are passed through without checks.
        HiHealthKitApi.getInstance(context).connectDevice(deviceId, deviceType, callback);
    }

    /**
     * Disconnect device.
     *
     * @param context  The {@code Context} object.
     * @param deviceId Device identifier.
     * @param callback The {@code ResultCallback}
     */
    public static void disconnectDevice(Context context, String deviceId,
                                        ResultCallback callback) {
        Log.i(TAG, "disconnectDevice enter");
        if (callback == null) {
            Log.w(TAG, "disconnectDevice callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "disconnectDevice context is null");
            callback.onResult(4, null);
            return;
        }
        HiHealthKitApi.getInstance(context).disconnectDevice(deviceId, callback);
    }

    /**
     * Unbind
     *
     * @param context  The {@code Context} object.
     * @param deviceId Device identifier.
     * @param callback The {@code ResultCallback} object.
     */
    public static void unbindDevice(Context context, String deviceId,
                                    ResultCallback callback) {
        Log.i(TAG, "unbindDevice enter");
        if (callback == null) {
            Log.w(TAG, "unbindDevice callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "unbindDevice context is null");
            callback.onResult(4, null);
            return;
        }
        HiHealthKitApi.getInstance(context).unbindDevice(deviceId, callback);
    }

    /**
     * Get birthday from the device
     *
     * @param context  The {@code Context} object.
     * @param callback The {@code ResultCallback} object
     */
    public static void getBirthday(Context context, ResultCallback callback) {
        Log.i(TAG, "HiHealthDataStore ：getBirthday");
        if (callback == null) {
            Log.w(TAG, "getBirthday birthdayCallback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "getBirthday context is null");
            // The profile getters report context-null with ERROR_INFO_CONTEXT_NULL as the message,
            // not null.
            callback.onResult(4, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        HiHealthKitApi.getInstance(context).getBirthday(callback);
    }

    /**
     * Get the gender value from device.
     *
     * @param context  The {@code Context} object.
     * @param callback The {@code ResultCallback} object.
     */
    public static void getGender(Context context, ResultCallback callback) {
        Log.i(TAG, "HiHealthDataStore ：getGender");
        if (callback == null) {
            Log.w(TAG, "getGender genderCallback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "getGender context is null");
            callback.onResult(4, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        HiHealthKitApi.getInstance(context).getGender(callback);
    }

    /**
     * Get the height value from device.
     *
     * @param context  The {@code Context} object.
     * @param callback The {@code ResultCallback} object
     */
    public static void getHeight(Context context, ResultCallback callback) {
        Log.i(TAG, "HiHealthDataStore ：getHeight");
        if (callback == null) {
            Log.w(TAG, "getHeight heightCallback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "getHeight context is null");
            callback.onResult(4, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        HiHealthKitApi.getInstance(context).getHeight(callback);
    }

    /**
     * get the weight value from device.
     *
     * @param context  The {@code Context} object.
     * @param callback The {@code ResultCallback} object.
     */
    public static void getWeight(Context context, ResultCallback callback) {
        Log.i(TAG, "HiHealthDataStore ：getWeight");
        if (callback == null) {
            Log.w(TAG, "getWeight weightCallback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "getWeight context is null");
            callback.onResult(4, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        HiHealthKitApi.getInstance(context).getWeight(callback);
    }

    /**
     * Get real-time sports data.
     *
     * @param context          The {@code Context} object.
     * @param sportDataCallback The {@code HiSportDataCallback} object
     */
    public static void startRealTimeSportData(Context context,
                                              HiSportDataCallback sportDataCallback) {
        Log.i(TAG, "startRealTimeSportData enter");
        if (sportDataCallback == null) {
            Log.w(TAG, "startRealTimeSportData sportDataCallback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "startRealTimeSportData context is null");
            // HiSportDataCallback reports only a code, so no message goes with the error.
            sportDataCallback.onResult(4);
            return;
        }
        HiHealthKitApi.getInstance(context).startRealTimeSportData(sportDataCallback);
    }

    /**
     * Stop reporting real-time sports data.
     *
     * @param context          The {@code Context} object.
     * @param sportDataCallback The {@code HiSportDataCallback} object
     */
    public static void stopRealTimeSportData(Context context,
                                             HiSportDataCallback sportDataCallback) {
        Log.i(TAG, "stopRealTimeSportData enter");
        if (sportDataCallback == null) {
            Log.w(TAG, "stopRealTimeSportData sportDataCallback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "stopRealTimeSportData context is null");
            sportDataCallback.onResult(4);
            return;
        }
        HiHealthKitApi.getInstance(context).stopRealTimeSportData(sportDataCallback);
    }

    /**
     * Start listening to real-time heart rate data, reported through the
     * {@code iHealthRealTimeListener}.
     *
     * @param context            The {@code Context} object.
     * @param iHealthRealTimeListener The {@code HiRealTimeListener} object
     */
    public static void startReadingHeartRate(final Context context,
                                             HiRealTimeListener iHealthRealTimeListener) {
        Log.i(TAG, "HiHealthDataStore ：startReadingHeartRate");
        if (iHealthRealTimeListener == null) {
            Log.w(TAG, "startReadingHeartRate hiRealTimeListener is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "startReadingHeartRate context is null");
            // The heart-rate and RRI listeners report a missing context through onChange with a
            // message. The sensor listeners further down use onResult with a code only.
            iHealthRealTimeListener.onChange(
                    4, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        HiHealthKitApi.getInstance(context).startReadingHeartRate(iHealthRealTimeListener);
    }

    /**
     * Stop listening to real-time heart rate data.
     *
     * @param context            The {@code Context} object.
     * @param iHealthRealTimeListener The {@code HiRealTimeListener} object.
     */
    public static void stopReadingHeartRate(final Context context,
                                            HiRealTimeListener iHealthRealTimeListener) {
        Log.i(TAG, "HiHealthDataStore ：stopReadingHeartRate");
        if (iHealthRealTimeListener == null) {
            Log.w(TAG, "stopReadingHeartRate hiRealTimeListener is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "stopReadingHeartRate context is null");
            iHealthRealTimeListener.onChange(
                    4, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        HiHealthKitApi.getInstance(context).stopReadingHeartRate(iHealthRealTimeListener);
    }

    /**
     * Start listening to real-time RRI data, reported through the
     * {@code HiRealTimeListener}
     *
     * @param context            The {@code Context} object.
     * @param iHealthRealTimeListener The {@code HiRealTimeListener} object.
     */
    public static void startReadingRri(final Context context,
                                       HiRealTimeListener iHealthRealTimeListener) {
        Log.i(TAG, "HiHealthDataStore ：startReadingRri");
        if (iHealthRealTimeListener == null) {
            Log.w(TAG, "startReadingRri hiRealTimeListener is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "startReadingRri context is null");
            iHealthRealTimeListener.onChange(
                    4, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        HiHealthKitApi.getInstance(context).startReadingRri(iHealthRealTimeListener);
    }

    /**
     * Stop listening to real-time RRI data.
     *
     * @param context            The {@code Context} object.
     * @param iHealthRealTimeListener The {@code HiRealTimeListener} Object
     */
    public static void stopReadingRri(final Context context,
                                      HiRealTimeListener iHealthRealTimeListener) {
        Log.i(TAG, "HiHealthDataStore ：stopReadingRri");
        if (iHealthRealTimeListener == null) {
            Log.w(TAG, "stopReadingRri hiRealTimeListener is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "stopReadingRri context is null");
            iHealthRealTimeListener.onChange(
                    4, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        HiHealthKitApi.getInstance(context).stopReadingRri(iHealthRealTimeListener);
    }

    /**
     * Start listening to real-time acceleration data.
     * It will be reported through {@code iHealthRealTimeListener}
     *
     * @param context            The {@code Context} object.
     * @param periodTime         int
     * @param rate               int
     * @param iHealthRealTimeListener The {@code HiRealTimeListener} object
     */
    public static void startReadingAcceleration(final Context context, int periodTime,
                                                int rate, HiRealTimeListener iHealthRealTimeListener) {
        Log.i(TAG, "HiHealthDataStore ：startReadingAcceleration");
        if (iHealthRealTimeListener == null) {
            Log.w(TAG, "startReadingAcceleration hiRealTimeListener is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "startReadingAcceleration context is null");
            // Acceleration reports the error through onResult(4) without a message, unlike the
            // heart-rate listeners above.
            iHealthRealTimeListener.onResult(4);
            return;
        }
        // periodTime and rate are passed through unchecked.
        HiHealthKitApi.getInstance(context).startReadingAcceleration(periodTime,
                rate, iHealthRealTimeListener);
    }

    /**
     * Stop listening to real-time acceleration data.
     *
     * @param context            The {@code Context} object.
     * @param iHealthRealTimeListener The {@code HiRealTimeListener} Object
     */
    public static void stopReadingAcceleration(final Context context,
                                               HiRealTimeListener iHealthRealTimeListener) {
        Log.i(TAG, "HiHealthDataStore ：stopReadingAcceleration");
        if (iHealthRealTimeListener == null) {
            Log.w(TAG, "stopReadingAcceleration hiRealTimeListener is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "stopReadingAcceleration context is null");
            iHealthRealTimeListener.onResult(4);
            return;
        }
        HiHealthKitApi.getInstance(context).stopReadingAcceleration(iHealthRealTimeListener);
    }

    /**
     * Start listening for real-time blood oxygen data.
     *
     * @param context            The {@code Context} object.
     * @param iHealthRealTimeListener The {@code HiRealTimeListener} object.
     */
    public static void startReadingBloodOxygen(final Context context,
                                               HiRealTimeListener iHealthRealTimeListener) {
        Log.i(TAG, "HiHealthDataStore ：startReadingBloodOxygen");
        if (iHealthRealTimeListener == null) {
            Log.w(TAG, "startReadingBloodOxygen hiRealTimeListener is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "startReadingBloodOxygen context is null");
            iHealthRealTimeListener.onResult(4);
            return;
        }
        HiHealthKitApi.getInstance(context).startReadingBloodOxygen(iHealthRealTimeListener);
    }

    /**
     * Stop listening to real-time blood oxygen data.
     *
     * @param context            The {@code Context} object.
     * @param iHealthRealTimeListener The {@code HiRealTimeListener} Object
     */
    public static void stopReadingBloodOxygen(final Context context,
                                              HiRealTimeListener iHealthRealTimeListener) {
        Log.i(TAG, "HiHealthDataStore ：stopReadingBloodOxygen");
        if (iHealthRealTimeListener == null) {
            Log.w(TAG, "stopReadingBloodOxygen hiRealTimeListener is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "stopReadingBloodOxygen context is null");
            iHealthRealTimeListener.onResult(4);
            return;
        }
        HiHealthKitApi.getInstance(context).stopReadingBloodOxygen(iHealthRealTimeListener);
    }

    /**
     * count Query datas from the device
     *
     * @param context            The {@code Context} object.
     * @param hiHealthDataQuery  HiHealthDataQuery
     * @param wearCountCallback  The {@code ResultCallback} object
     */
    public static void getCount(final Context context, HiHealthDataQuery hiHealthDataQuery,
                                ResultCallback wearCountCallback) {
        Log.i(TAG, "HiHealthDataStore ：getCount");
        if (wearCountCallback == null) {
            Log.w(TAG, "getCount callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "getCount context is null");
            wearCountCallback.onResult(4, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        // The query is checked only after the context, so a null context is reported even when the
        // query is also null.
        if (hiHealthDataQuery == null) {
            Log.w(TAG, "getCount hiHealthDataQuery is null");
            wearCountCallback.onResult(4, "hiHealthDataQuery is null");
            return;
        }
        // The caller's query is rebuilt rather than forwarded. Only sampleType, start and end
        // time, limit, offset and order reach the API; any other state on the original objects is
        // dropped.
        HiHealthDataQueryOption hiHealthDataQueryOption = hiHealthDataQuery
                .getHiHealthDataQueryOption();
        HiHealthDataQueryOption hiHealthDataQueryRealityOption = null;
        // The query-null part of this test is already guaranteed by the return above; only a null
        // option matters here.
        if (hiHealthDataQuery != null && hiHealthDataQueryOption != null) {
            // A null option stays null in the rebuilt query instead of being replaced by defaults.
            hiHealthDataQueryRealityOption = new HiHealthDataQueryOption(
                    hiHealthDataQueryOption.getLimit(),
                    hiHealthDataQueryOption.getOffset(), hiHealthDataQueryOption.getOrder());
        }

        // The rebuilt query is passed on, so later changes the caller makes to its own query
        // cannot affect the request.
        HiHealthDataQuery hiHealthDataQueryReality = new HiHealthDataQuery(
                hiHealthDataQuery.getSampleType(),
                hiHealthDataQuery.getStartTime(), hiHealthDataQuery.getEndTime(),
                hiHealthDataQueryRealityOption);
        HiHealthKitApi.getInstance(context).getCount(hiHealthDataQueryReality, wearCountCallback);
    }

    /**
     * Get device list
     *
     * @param context  The context
     * @param callback The {@code ResultCallback} object.
     */
    public static void getDeviceList(Context context, ResultCallback callback) {
        Log.i(TAG, "HiHealthDataStore ：getDeviceList");
        if (callback == null) {
            Log.w(TAG, "getDeviceList deviceListCallback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "HiHealthDataStore getDeviceList context is null");
            callback.onResult(4, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        HiHealthKitApi.getInstance(context).getDeviceList(callback);
    }

    /**
     * Save a list of samples
     *
     * @param context     The context
     * @param hiHealthDatas List<HiHealthData>
     * @param callback    The ResultCallback object.
     */
    public static void saveSamples(Context context, List<HiHealthData> hiHealthDatas,
                                   ResultCallback callback) {
        Log.i(TAG, "HiHealthDataStore ：saveSamples");
        if (callback == null) {
            Log.w(TAG, "saveSamples callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "saveSamples context is null");
            callback.onResult(4, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        // An empty list is rejected the same way as null, so the API never receives a save with
        // nothing in it.
        if (hiHealthDatas == null || hiHealthDatas.isEmpty()) {
            Log.w(TAG, "saveSamples hiHealthDataList is null or empty");
            callback.onResult(4, "hiHealthDataList is null or empty");
            return;
        }
        HiHealthKitApi.getInstance(context).saveSamples(hiHealthDatas, callback);
    }

    /**
     * Save a single sample
     *
     * @param context      The context
     * @param hiHealthData HiHealthData
     * @param callback     The ResultCallback object.
     */
    public static void saveSample(Context context, HiHealthData hiHealthData,
                                  ResultCallback callback) {
        Log.i(TAG, "HiHealthDataStore ：saveSample");
        if (callback == null) {
            Log.w(TAG, "saveSample callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "saveSample context is null");
            callback.onResult(4, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        // The log text names a query, but the value checked here is the sample.
        if (hiHealthData == null) {
            Log.w(TAG, "saveSample hiHealthDataQuery is null");
            callback.onResult(4, "hiHealthData is null");
            return;
        }
        HiHealthKitApi.getInstance(context).saveSample(hiHealthData, callback);
    }

    /**
     * Delete a single sample
     *
     * @param context      The context
     * @param hiHealthData HiHealthData
     * @param callback     The ResultCallback object.
     */
    public static void deleteSample(Context context, HiHealthData hiHealthData,
                                    ResultCallback callback) {
        Log.i(TAG, "HiHealthDataStore ：deleteSample");
        if (callback == null) {
            Log.w(TAG, "deleteSample callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "deleteSample context is null");
            callback.onResult(4, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        if (hiHealthData == null) {
            Log.w(TAG, "deleteSample hiHealthData is null or empty");
            callback.onResult(4, "hiHealthData is null or empty");
            return;
        }
        // A single delete is sent as a one-element list, so single and batch deletes share one API
        // path.
        List<HiHealthData> hiHealthDatas = new ArrayList<>();
        hiHealthDatas.add(hiHealthData);
        HiHealthKitApi.getInstance(context).deleteSamples(hiHealthDatas, callback);
    }

    /**
     * Delete a list of samples
     *
     * @param context       The context
     * @param hiHealthDatas List<HiHealthData>
     * @param callback      The ResultCallback object.
     */
    public static void deleteSamples(Context context, List<HiHealthData> hiHealthDatas,
                                     ResultCallback callback) {
        Log.i(TAG, "HiHealthDataStore ：deleteSamples");
        if (callback == null) {
            Log.w(TAG, "deleteSamples callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "deleteSamples context is null");
            callback.onResult(4, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        // As with saveSamples, an empty list is reported as an error rather than treated as a
        // no-op.
        if (hiHealthDatas == null || hiHealthDatas.isEmpty()) {
            Log.w(TAG, "deleteSamples hiHealthDataList is null or empty");
            callback.onResult(4, "hiHealthDataList is null or empty");
            return;
        }
        HiHealthKitApi.getInstance(context).deleteSamples(hiHealthDatas, callback);
    }

    /**
     * Query device data
     *
     * @param context         The context
     * @param hiHealthDataQuery HiHealthDataQuery
     * @param queryType       int
     * @param callback        The ResultCallback object.
     */
    public static void execQuery(Context context, HiHealthDataQuery hiHealthDataQuery,
                                 int queryType, ResultCallback callback) {
        Log.i(TAG, "HiHealthDataStore ：execQuery");
        if (callback == null) {
            Log.w(TAG, "execQuery callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "execQuery context is null");
            callback.onResult(4, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        if (hiHealthDataQuery == null) {
            Log.w(TAG, "execQuery hiHealthDataQuery is null");
            callback.onResult(4, "hiHealthDataQuery is null");
            return;
        }
        // Same rebuild as getCount: only these fields of the query and its option are forwarded.
        HiHealthDataQueryOption hiHealthDataQueryOption = hiHealthDataQuery
                .getHiHealthDataQueryOption();
        HiHealthDataQueryOption hiHealthDataQueryRealityOption = null;
        if (hiHealthDataQuery != null && hiHealthDataQueryOption != null) {
            hiHealthDataQueryRealityOption = new HiHealthDataQueryOption(
                    hiHealthDataQueryOption.getLimit(),
                    hiHealthDataQueryOption.getOffset(), hiHealthDataQueryOption.getOrder());
        }

        HiHealthDataQuery hiHealthDataQueryReality = new HiHealthDataQuery(
                hiHealthDataQuery.getSampleType(),
                hiHealthDataQuery.getStartTime(), hiHealthDataQuery.getEndTime(),
                hiHealthDataQueryRealityOption);
        // queryType is forwarded without a range check.
        HiHealthKitApi.getInstance(context).execQuery(hiHealthDataQueryReality, queryType, callback);
    }

    /**
     * Query device data with a {@code TdHealthDataQuery}
     *
     * @param context           The context
     * @param tdHealthDataQuery TdHealthDataQuery
     * @param callback          The ResultCallback object.
     */
    public static void execTdQuery(Context context, TdHealthDataQuery tdHealthDataQuery,
                                   ResultCallback callback) {
        Log.i(TAG, "HiHealthDataStore ：execTdQuery");
        if (callback == null) {
            Log.w(TAG, "execTdQuery callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "execTdQuery context is null");
            callback.onResult(4, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        if (tdHealthDataQuery == null) {
            Log.w(TAG, "execTdQuery tdHealthDataQuery is null");
            callback.onResult(4, "tdHealthDataQuery is null");
            return;
        }
        // Unlike execQuery, the TdHealthDataQuery is passed on as given, not copied.
        HiHealthKitApi.getInstance(context).execTdQuery(tdHealthDataQuery, callback);
    }

    /**
     * Query blood pressure data between two times
     *
     * @param context   The context
     * @param startTime long
     * @param endTime   long
     * @param callback  The ResultCallback object.
     */
    public static void getBloodPressureData(Context context, long startTime, long endTime,
                                            ResultCallback callback) {
        Log.i(TAG, "HiHealthDataStore ：getBloodPressureData");
        if (callback == null) {
            Log.w(TAG, "getBloodPressureData callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "getBloodPressureData context is null");
            // This method reports code 2 for all of its failures, not the 4 used by most other
            // methods.
            callback.onResult(2, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        // The ordering check runs before the positivity check. A zero-length range (start == end)
        // is rejected.
        if (startTime >= endTime) {
            Log.w(TAG, "getBloodPressureData startTime over endTime");
            callback.onResult(2, "startTime over endTime");
            return;
        }
        // Only startTime is tested for being positive. A positive endTime is already implied by
        // the ordering check above.
        if (startTime <= 0L) {
            Log.w(TAG, "getBloodPressureData time is not right!");
            callback.onResult(2, "time is not right!");
            return;
        }
        // The blood-pressure query is a fixed TdHealthDataQuery: message type 1 and digi type
        // 10002, with only the time range coming from the caller.
        TdHealthDataQuery tdHealthDataQuery = new TdHealthDataQuery();
        tdHealthDataQuery.setStartTime(startTime);
        tdHealthDataQuery.setEndTime(endTime);
        tdHealthDataQuery.setMsgType(1);
        tdHealthDataQuery.setDigiTypeId(10002);
        HiHealthKitApi.getInstance(context).execTdQuery(tdHealthDataQuery, callback);
    }

    /**
     * Starts atrial reading with the API's default function type and reports context-null as code
     * 4 with a message.
     */
    public static void startReadingAtrial(final Context context, ResultCallback resultCallback) {

        Log.i(TAG, "HiHealthDataStore ：startReadingAtrial");
        if (resultCallback == null) {
            Log.w(TAG, "startReadingAtrial callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "startReadingAtrial context is null");
            resultCallback.onResult(4, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        HiHealthKitApi.getInstance(context).startReadingAtrial(resultCallback);
    }

    /**
     * Same as the overload above, but functionType is forwarded unchecked.
     */
    public static void startReadingAtrial(final Context context, int functionType, final ResultCallback resultCallback) {
        Log.i(TAG, "HiHealthDataStore ：startReadingAtrial");
        if (resultCallback == null) {
            Log.w(TAG, "startReadingAtrial callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "startReadingAtrial context is null");
            resultCallback.onResult(4, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        HiHealthKitApi.getInstance(context).startReadingAtrial(functionType, resultCallback);
    }

    /**
     * Stops atrial reading; same guards as the start methods.
     */
    public static void stopReadingAtrial(final Context context,
                                         final ResultCallback resultCallback) {
        Log.i(TAG, "HiHealthDataStore ：stopReadingAtrial");
        if (resultCallback == null) {
            Log.w(TAG, "stopReadingAtrial callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "stopReadingAtrial context is null");
            resultCallback.onResult(4, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        HiHealthKitApi.getInstance(context).stopReadingAtrial(resultCallback);
    }

    /**
     * Start listening for real-time air pressure data.
     *
     * @param context            The {@code Context} object.
     * @param periodTime         int
     * @param iHealthRealTimeListener The {@code HiRealTimeListener} object.
     */
    public static void startReadingBarometricPressure(final Context context, int periodTime,
                                                      HiRealTimeListener iHealthRealTimeListener) {
        Log.i(TAG, "HiHealthDataStore ：startReadingBarometricPressure");
        if (iHealthRealTimeListener == null) {
            Log.w(TAG, "startReadingBarometricPressure hiRealTimeListener is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "startReadingBarometricPressure context is null");
            iHealthRealTimeListener.onResult(4);
            return;
        }
        // periodTime is passed through unchecked.
        HiHealthKitApi.getInstance(context).startReadingBarometricPressure(periodTime, iHealthRealTimeListener);
    }

    /**
     * Stop listening to real-time air pressure data.
     *
     * @param context            The {@code Context} object.
     * @param iHealthRealTimeListener The {@code HiRealTimeListener} object.
     */
    public static void stopReadingBarometricPressure(final Context context,
                                                     HiRealTimeListener iHealthRealTimeListener) {
        Log.i(TAG, "HiHealthDataStore ：stopReadingBarometricPressure");
        if (iHealthRealTimeListener == null) {
            Log.w(TAG, "stopReadingBarometricPressure hiRealTimeListener is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "stopReadingBarometricPressure context is null");
            iHealthRealTimeListener.onResult(4);
            return;
        }
        HiHealthKitApi.getInstance(context).stopReadingBarometricPressure(iHealthRealTimeListener);
    }

    /**
     * Start listening for real-time gyroscope data.
     *
     * @param context            The {@code Context} object.
     * @param periodTime         int
     * @param rate               int
     * @param iHealthRealTimeListener The {@code HiRealTimeListener} object.
     */
    public static void startReadingGyro(final Context context, int periodTime,
                                        int rate, HiRealTimeListener iHealthRealTimeListener) {
        Log.i(TAG, "HiHealthDataStore ：startReadingGyro");
        if (iHealthRealTimeListener == null) {
            Log.w(TAG, "startReadingGyro hiRealTimeListener is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "startReadingGyro context is null");
            iHealthRealTimeListener.onResult(4);
            return;
        }
        HiHealthKitApi.getInstance(context).startReadingGyro(periodTime,
                rate, iHealthRealTimeListener);
    }

    /**
     * Stop listening to real-time gyroscope data.
     *
     * @param context            The {@code Context} object.
     * @param iHealthRealTimeListener The {@code HiRealTimeListener} object.
     */
    public static void stopReadingGyro(final Context context,
                                       HiRealTimeListener iHealthRealTimeListener) {
        Log.i(TAG, "HiHealthDataStore ：stopReadingGyro");
        if (iHealthRealTimeListener == null) {
            Log.w(TAG, "stopReadingGyro hiRealTimeListener is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "stopReadingGyro context is null");
            iHealthRealTimeListener.onResult(4);
            return;
        }
        HiHealthKitApi.getInstance(context).stopReadingGyro(iHealthRealTimeListener);
    }

    /**
     * Start listening for real-time blood pressure data.
     *
     * @param context            The {@code Context} object.
     * @param iHealthRealTimeListener The {@code HiRealTimeListener} object.
     */
    public static void startReadingBloodPressure(Context context,
                                                 HiRealTimeListener iHealthRealTimeListener) {
        // The method name itself is passed as the action flag. The API selects the action from
        // this exact string, so renaming the literal changes which action runs.
        startOrStopListening(context, "startReadingBloodPressure",
                iHealthRealTimeListener);
    }

    /**
     * Stop listening to real-time blood pressure data.
     *
     * @param context            The {@code Context} object.
     * @param iHealthRealTimeListener The {@code HiRealTimeListener} object.
     */
    public static void stopReadingBloodPressure(Context context,
                                                HiRealTimeListener iHealthRealTimeListener) {
        // The action flag must match the stop action name exactly.
        startOrStopListening(context, "stopReadingBloodPressure",
                iHealthRealTimeListener);
    }

    /**
     * Start listening for real-time body temperature data.
     *
     * @param context            The {@code Context} object.
     * @param iHealthRealTimeListener The {@code HiRealTimeListener} object.
     */
    public static void startReadingBodyTemperature(Context context,
                                                   HiRealTimeListener iHealthRealTimeListener) {
        // Uses the same string-keyed path as blood pressure.
        startOrStopListening(context, "startReadingBodyTemperature",
                iHealthRealTimeListener);
    }

    /**
     * Stop listening to real-time body temperature data.
     *
     * @param context            The {@code Context} object.
     * @param iHealthRealTimeListener The {@code HiRealTimeListener} object
     */
    public static void stopReadingBodyTemperature(Context context,
                                                  HiRealTimeListener iHealthRealTimeListener) {
        // The stop variant for body temperature, keyed by its method name.
        startOrStopListening(context, "stopReadingBodyTemperature",
                iHealthRealTimeListener);
    }

    /**
     * Start or stop a listening action named by {@code flag}.
     *
     * @param context            The {@code Context} object.
     * @param flag               Name of the action
     * @param iHealthRealTimeListener The {@code HiRealTimeListener} object
     */
    public static void startOrStopListening(Context context, String flag,
                                            HiRealTimeListener iHealthRealTimeListener) {
        // Public generic entry point; any string is forwarded as the action name without checks.
        Log.i(TAG, "HiHealthDataStore startOrStopListening ：" + flag);
        if (iHealthRealTimeListener == null) {
            Log.w(TAG, flag + " hiRealTimeListener is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, flag + " context is null");
            // Reports through onChange(4, message), like the heart-rate listeners.
            iHealthRealTimeListener.onChange(4,
                    ERROR_INFO_CONTEXT_NULL);
            return;
        }
        HiHealthKitApi.getInstance(context)
                .startOrStopListening(flag, iHealthRealTimeListener);
    }

    /**
     * Write to storage
     *
     * @param context       The {@code Context} object.
     * @param fileName      String
     * @param deviceAddress String
     * @param inputStream   Input information
     * @param writeback     The {@code ResultCallback} object
     */
    public static void writeToWearable(Context context,
                                       String fileName, String deviceAddress,
                                       InputStream inputStream, ResultCallback writeback) {
        Log.i(TAG, "HiHealthDataStore ：writeToWearable");
        if (writeback == null) {
            Log.w(TAG, "writeToWearable writeCallback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "writeToWearable context is null");
            writeback.onResult(4, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        // Only the stream is checked. fileName and deviceAddress are forwarded even when null or
        // empty.
        if (inputStream == null) {
            Log.w(TAG, "writeToWearable inputStream is null");
            writeback.onResult(4, "inputStream is null");
            return;
        }
        HiHealthKitApi.getInstance(context).writeToWearable(fileName, deviceAddress, inputStream,
                writeback);
    }

    /**
     * Read from storage
     *
     * @param context       The {@code Context} object.
     * @param fileName      String
     * @param deviceAddress String
     * @param outputStream  outputStream
     * @param readback      The {@code ResultCallback} object
     */
    public static void readFromWearable(Context context,
                                        String fileName, String deviceAddress,
                                        OutputStream outputStream, ResultCallback readback) {
        Log.i(TAG, "HiHealthDataStore ：readFromWearable");
        if (readback == null) {
            Log.w(TAG, "readFromWearable writeCallback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "readFromWearable context is null");
            readback.onResult(4, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        // The caller keeps the output stream; this method neither opens nor closes it.
        if (outputStream == null) {
            Log.w(TAG, "readFromWearable outputStream is null");
            readback.onResult(4, "outputStream is null");
            return;
        }
        HiHealthKitApi.getInstance(context).readFromWearable(fileName, deviceAddress, outputStream,
                readback);
    }

    /**
     * Transmit a message to the wearable device
     *
     * @param context       The {@code Context} object.
     * @param fileName      String
     * @param deviceAddress String
     * @param sendback      The {@code ResultCallback} object
     */
    public static void pushMsgToWearable(Context context,
                                         String fileName, String deviceAddress,
                                         ResultCallback sendback) {
        Log.i(TAG, "HiHealthDataStore ：pushMsgToWearable");
        if (sendback == null) {
            Log.w(TAG, "pushMsgToWearable callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "pushMsgToWearable context is null");
            sendback.onResult(4, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        // fileName and deviceAddress are passed through unchecked.
        HiHealthKitApi.getInstance(context).pushMsgToWearable(fileName, deviceAddress, sendback);
    }

    /**
     * Send information
     *
     * @param context       The {@code Context} object.
     * @param fileName      String
     * @param deviceAddress String
     * @param callback      The {@code ResultCallback} object.
     */
    public static void send(Context context, String fileName, String deviceAddress,
                            ResultCallback callback) {
        Log.i(TAG, "HiHealthDataStore ：send ");
        if (callback == null) {
            Log.w(TAG, "send callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "send context is null");
            callback.onResult(4, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        // Same pass-through as pushMsgToWearable.
        HiHealthKitApi.getInstance(context).send(fileName, deviceAddress, callback);
    }

    /**
     * Subscribe
     *
     * @param context       The {@code Context} object.
     * @param fileName      String
     * @param deviceAddress String
     * @param callback      The {@code ResultCallback} object.
     */
    public static void subscribe(Context context, String fileName, String deviceAddress,
                                 ResultCallback callback) {
        Log.i(TAG, "HiHealthDataStore ：subscribe ");
        if (callback == null) {
            Log.w(TAG, "subscribe callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "subscribe context is null");
            callback.onResult(4, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        // Subscribe, unsubscribe, query and set all take the same arguments and do the same
        // context guard.
        HiHealthKitApi.getInstance(context).subscribe(fileName, deviceAddress, callback);
    }

    /**
     * Unsubscribe
     *
     * @param context       The {@code Context} object.
     * @param fileName      String
     * @param deviceAddress String
     * @param callback      The {@code ResultCallback} object
     */
    public static void unsubscribe(Context context, String fileName,
                                   String deviceAddress,
                                   ResultCallback callback) {
        Log.i(TAG, "HiHealthDataStore ：unsubscribe ");
        if (callback == null) {
            Log.w(TAG, "unsubscribe callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "unsubscribe context is null");
            callback.onResult(4, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        HiHealthKitApi.getInstance(context).unsubscribe(fileName,
                deviceAddress, callback);
    }

    /**
     * Query information
     *
     * @param context       The {@code Context} object.
     * @param fileName      String
     * @param deviceAddress String
     * @param callback      The {@code ResultCallback} object
     */
    public static void query(Context context, String fileName,
                             String deviceAddress,
                             ResultCallback callback) {
        Log.i(TAG, "HiHealthDataStore ：query ");
        if (callback == null) {
            Log.w(TAG, "query callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "query context is null");
            callback.onResult(4, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        HiHealthKitApi.getInstance(context).query(fileName,
                deviceAddress, callback);
    }

    /**
     * Set information
     *
     * @param context       The {@code Context} object.
     * @param fileName      String
     * @param deviceAddress String
     * @param callback      TheResultCallback object
     */
    public static void set(Context context, String fileName,
                           String deviceAddress,
                           ResultCallback callback) {
        Log.i(TAG, "HiHealthDataStore ：set ");
        if (callback == null) {
            Log.w(TAG, "set callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "set context is null");
            callback.onResult(4, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        HiHealthKitApi.getInstance(context).set(fileName,
                deviceAddress, callback);
    }

    /**
     * sendDeviceCommand
     *
     * @param context     The {@code Context} object.
     * @param commandName String
     * @param callback    The {@code ResultCallback} object.
     */
    public static void sendDeviceCommand(Context context, String commandName, ResultCallback callback) {
        Log.i(TAG, "HiHealthDataStore ：sendDeviceCommand");
        if (callback == null) {
            Log.w(TAG, "sendDeviceCommand callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "sendDeviceCommand context is null");
            callback.onResult(4, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        // commandName is forwarded unchecked, null included.
        HiHealthKitApi.getInstance(context).sendDeviceCommand(commandName, callback);
    }

    /**
     * Set active shake.
     *
     * @param context                 The context.
     * @param singleShakeInOrderOrNot Whether  shake one by one or not.
     * @param shakeNumber             Shake times.
     * @param shakeDuration           Shake time.
     * @param shakeLevel              Shake strength.
     * @param resultCallback          The {@code ResultCallback} object.
     */
    public static void activeShake(Context context, boolean singleShakeInOrderOrNot,
                                   int shakeNumber, int shakeDuration, int shakeLevel,
                                   ResultCallback resultCallback) {
        // Clamps the shake parameters before calling the device. A warning may reach the callback,
        // and the call still goes ahead, so the callback can see a code-2 tip followed by the
        // API's own result.
        Log.i(TAG, "activeShake enter");
        if (resultCallback == null) {
            Log.e(TAG, "activeShake callback is null");
            return;
        }
        int shakeNumberFinal = shakeNumber;
        int shakeDurationFinal = shakeDuration;
        boolean hasNumInProperValScop = true;
        // A count over 9 is reported as a tip and then clamped to 9, not rejected. Example: 12
        // shakes become 9.
        if (shakeNumber > MAX_SHAKE_NUMBER) {
            Log.i(TAG, " activeShake shakeNumber before = " + shakeNumber + ", "
                    + tipMaxShakeNum);
            // This tip is sent before the API call, on the same callback that later gets the final
            // result.
            resultCallback.onResult(2,
                    tipMaxShakeNum);
            hasNumInProperValScop = false;
            shakeNumberFinal = MAX_SHAKE_NUMBER;
        }
        // The per-shake time uses the clamped count and integer division, for example 250 ms over
        // 3 shakes gives 83 ms.
        Log.i(TAG, " activeShake shakeNumber final = " + shakeNumberFinal);
        // 震动时长按照整数计算，提示特殊处理使用
        int onceTime = shakeNumberFinal == 0 ? shakeDuration : shakeDuration / shakeNumberFinal;
        // When the per-shake time is below 100 ms, the total duration is raised so each shake
        // lasts exactly 100 ms.
        if (onceTime < MIN_SHAKE_TIME) {
            Log.i(TAG, " activeShake shakeDuration before = " + shakeDuration + ", "
                    + tipMinShakeTime);
            Log.i(TAG, " activeShake real onceTime = " + onceTime);
            // 只有震动次数合法时才提示震动时长，两者都不合法时只提示震动次数
            if (hasNumInProperValScop) {
                // At most one tip is sent per call; an out-of-range count takes precedence over a
                // short duration.
                resultCallback.onResult(2,
                        tipMinShakeTime);
            }
            // Example: 3 shakes at 83 ms each become a total of 300 ms. With the count clamped to
            // 9, the total becomes at least 900 ms.
            shakeDurationFinal = MIN_SHAKE_TIME * shakeNumberFinal;
        }
        Log.i(TAG, " activeShake shakeDuration final = " + shakeDurationFinal);

        // shakeLevel and singleShakeInOrderOrNot are not checked.
        HiHealthKitApi.getInstance(context).activeShake(singleShakeInOrderOrNot,
                shakeNumberFinal,
                shakeDurationFinal, shakeLevel, resultCallback);
    }

    /**
     * Set ecg data listening.
     *
     * @param context          The context.
     * @param startOfAllowOrNot Enable  enable or disable.
     * @param iHealthRealTimeListener HiRealTimeListener
     */
    public static void startReadingEcgData(Context context, boolean startOfAllowOrNot,
                                           HiRealTimeListener iHealthRealTimeListener) {
        Log.i(TAG, "startReadingEcgData");
        if (iHealthRealTimeListener == null) {
            Log.w(TAG, "startReadingEcgData hiRealTimeListener is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "startReadingEcgData context is null");
            // The ECG methods report context-null with code 2, not the 4 used by the other
            // onChange callers.
            iHealthRealTimeListener.onChange(2,
                    ERROR_INFO_CONTEXT_NULL);
            return;
        }
        // The flag is forwarded as given. Starting with it false still goes to the API rather than
        // being treated as a stop.
        HiHealthKitApi.getInstance(context).startReadingEcgData(startOfAllowOrNot, iHealthRealTimeListener);
    }


    /**
     * Stop ecg data listening.
     *
     * @param context          The context.
     * @param iHealthRealTimeListener HiRealTimeListener
     */
    public static void stopReadingEcgData(Context context, HiRealTimeListener iHealthRealTimeListener) {
        Log.i(TAG, "stopReadingEcgData");
        if (iHealthRealTimeListener == null) {
            Log.w(TAG, "stopReadingEcgData hiRealTimeListener is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "stopReadingEcgData context is null");
            iHealthRealTimeListener.onChange(2,
                    ERROR_INFO_CONTEXT_NULL);
            return;
        }
        HiHealthKitApi.getInstance(context).stopReadingEcgData(iHealthRealTimeListener);
    }

    /**
     * To close BloodOxygen monitoring on the device.
     *
     * @param context        The context
     * @param realTimeListener The {@code ResultCallback} object.
     */
    public static void closeBloodOxygenDownReport(Context context,
                                                  ResultCallback realTimeListener) {
        if (realTimeListener == null) {
            Log.e(TAG, "closeBloodOxygenDownReport callback is null");
            return;
        }
        if (context == null) {
            Log.e(TAG, "closeBloodOxygenDownReport context is null");
            // The blood-oxygen and heart-rate report switches use code 1 for a missing context.
            realTimeListener.onResult(1, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        HiHealthKitApi.getInstance(context).closeBloodOxygenDownReport(realTimeListener);
    }


    /**
     * To open the blood oxygen drop report on the device.
     *
     * @param context            The {@code Context} object.
     * @param hiRealTimeListener The {@code HiRealTimeListener} object.
     */
    public static void openBloodOxygenDownReport(Context context,
                                                 HiRealTimeListener hiRealTimeListener) {
        if (hiRealTimeListener == null) {
            Log.e(TAG, "openBloodOxygenDownReport callback is null");
            return;
        }
        if (context == null) {
            Log.e(TAG, "openBloodOxygenDownReport context is null");
            // The listener form reports the error as onResult(1), without a message.
            hiRealTimeListener.onResult(1);
            return;
        }
        HiHealthKitApi.getInstance(context).openBloodOxygenDownReport(hiRealTimeListener);
    }

    /**
     * To close the heart rate warning report on the device.
     *
     * @param context  The context
     * @param callback The {@code ResultCallback} object.
     */
    public static void closeHearRateWarnReport(Context context, ResultCallback callback) {
        // The log text uses an unregister name, but this method closes the report.
        if (callback == null) {
            Log.e(TAG, "unregisterHearRateWarnReport callback is null");
            return;
        }
        if (context == null) {
            Log.e(TAG, "unregisterHearRateWarnReport context is null");
            callback.onResult(1, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        HiHealthKitApi.getInstance(context).closeHearRateWarnReport(callback);
    }

    /**
     * To open the heart rate warning report on the device.
     *
     * @param context            The {@code Context} object.
     * @param hiRealTimeListener The {@code HiRealTimeListener} object.
     */
    public static void openHearRateWarnReport(Context context,
                                              HiRealTimeListener hiRealTimeListener) {
        if (hiRealTimeListener == null) {
            Log.e(TAG, "openHearRateWarnReport callback is null");
            return;
        }
        if (context == null) {
            Log.e(TAG, "openHearRateWarnReport context is null");
            hiRealTimeListener.onResult(1);
            return;
        }
        HiHealthKitApi.getInstance(context).openHearRateWarnReport(hiRealTimeListener);
    }

    /**
     * Set the blood oxygen drop reminder.
     *
     * @param context      The {@code Context} object.
     * @param set          0 or 1 to disable or enable the reminder.
     * @param oxygenLimit  lower limit, from 60 to 100
     * @param realTimeListener The {@code ResultCallback} object.
     */
    public static void setBloodOxygenDownRemind(Context context, int set, int oxygenLimit,
                                                ResultCallback realTimeListener) {
        if (realTimeListener == null) {
            Log.e(TAG, "setBloodOxygenDownRemind callback is null");
            return;
        }
        if (context == null) {
            Log.e(TAG, "setBloodOxygenDownRemind context is null");
            realTimeListener.onResult(1, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        // The limit is checked before the on/off flag, so when both are bad the limit is reported.
        // The range 60..100 is inclusive at both ends.
        if ((oxygenLimit < 60) || (oxygenLimit > 100)) {
            Log.e(TAG, "setBloodOxygenDownRemind downLimit is INVALID");
            realTimeListener.onResult(2, "param invalid");
            return;
        }
        // Only 0 and 1 are accepted for the flag.
        if (set < 0 || set > 1) {
            Log.e(TAG, "setBloodOxygenDownRemind remindEnable is INVALID");
            realTimeListener.onResult(2, "param invalid");
            return;
        }

        HiHealthKitApi.getInstance(context).setBloodOxygenDownRemind(set, oxygenLimit, realTimeListener);
    }

    /**
     * Set to open heart rate associated warning function
     *
     * @param context      The {@code Context} object.
     * @param tagName          The specific action
     * @param isOn        On or off
     * @param limitValue  Threshold value
     * @param callback Heart warning Interface for receiving tip value.
     */
    public static void setHeartRateRemind(final Context context, String tagName, boolean isOn,
                                          int limitValue, ResultCallback callback) {
        Log.i(TAG, "setHeartRateRemind enter");
        if (callback == null) {
            Log.w(TAG, "setHeartRateRemind callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "setHeartRateRemind context is null");
            callback.onResult(4, "param invalid");
            return;
        }
        // An empty tag is rejected; a non-empty tag other than "raise" or "down" is forwarded
        // without any limit check.
        if (TextUtils.isEmpty(tagName)) {
            Log.w(TAG, "setHeartRateRemind type is null");
            callback.onResult(4, "param invalid");
            return;
        }
        // Limits are checked only when turning a reminder on. Turning off accepts any limitValue.
        if (isOn) {
            // "raise" accepts 60..220 inclusive.
            if ("raise".equals(tagName) && (limitValue < 60 || limitValue > 220)) {
                Log.w(TAG, "setHeartRateRemind raise is error");
                callback.onResult(4, "param invalid");
                return;
            }
            // "down" accepts 10..100 inclusive.
            if ("down".equals(tagName) && (limitValue < 10 || limitValue > 100)) {
                Log.w(TAG, "setHeartRateRemind down is error");
                callback.onResult(4, "param invalid");
                return;
            }
        }
        HiHealthKitApi.getInstance(context).setHeartRateRemind(tagName, isOn, limitValue, callback);
    }

    /**
     * Set the heart rate zone configuration
     *
     * @param context         The {@code Context} object.
     * @param hiHealthKitData HiHealthKitData
     * @param callback        The {@code ResultCallback} object.
     */
    public static void setHeartRateZoneConfig(Context context, HiHealthKitData hiHealthKitData,
                                              ResultCallback callback) {
        Log.i(TAG, "setHeartRateZoneConfig enter");
        if (callback == null) {
            Log.w(TAG, "setHeartRateZoneConfig callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "setHeartRateZoneConfig context is null");
            callback.onResult(4, "param invalid");
            return;
        }
        // Only null is rejected; the zone values are not checked here.
        if (hiHealthKitData == null) {
            Log.w(TAG, "setHeartRateZoneConfig hiHealthKitData is null");
            callback.onResult(4, "param invalid");
            return;
        }
        HiHealthKitApi.getInstance(context).setHeartRateZoneConfig(hiHealthKitData, callback);
    }

    /**
     * Query the notification white list
     *
     * @param context The context
     * @param callback       The {@code ResultCallback} object
     */
    public static void queryNotificationWhiteList(Context context, ResultCallback callback) {
        Log.i(TAG, "queryNotificationWhiteList enter");
        if (callback == null) {
            Log.w(TAG, "queryNotificationWhiteList callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "queryNotificationWhiteList context is null");
            // These notification methods report context-null as code 4 with no message.
            callback.onResult(4, null);
            return;
        }
        HiHealthKitApi.getInstance(context).queryNotificationWhiteList(callback);
    }

    /**
     * Set the notification white list
     *
     * @param context    The context
     * @param whiteList String
     * @param callback   The {@code ResultCallback} object
     */
    public static void setNotificationWhiteList(Context context, String whiteList,
                                                ResultCallback callback) {
        Log.i(TAG, "setNotificationWhiteList enter");
        if (callback == null) {
            Log.w(TAG, "setNotificationWhiteList callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "setNotificationWhiteList context is null");
            callback.onResult(4, null);
            return;
        }
        // whiteList is forwarded unchecked, null included.
        HiHealthKitApi.getInstance(context).setNotificationWhiteList(whiteList, callback);
    }

    /**
     * Send notifications to the wearable
     *
     * @param context      The context
     * @param notification The notification to send
     * @param callback     The callback function
     */
    public static void sendNotificationToDevice(final Context context, Bundle notification,
                                                ResultCallback callback) {
        Log.i(TAG, "sendNotificationToDevice enter");
        if (callback == null) {
            Log.e(TAG, "sendNotificationToDevice callback is null");
            return;
        }
        if (context == null) {
            Log.e(TAG, "sendNotificationToDevice context is null");
            callback.onResult(4, null);
            return;
        }
        // A missing bundle is code 4. A missing or empty title or text below is code 1.
        if (notification == null) {
            Log.e(TAG, "sendNotificationToDevice bundle is null");
            callback.onResult(4, null);
            return;
        }
        // The bundle must carry a non-empty "title" and "text"; an absent key counts as empty.
        if (TextUtils.isEmpty(notification.getString("title"))) {
            Log.e(TAG, "sendNotificationToDevice title is null");
            callback.onResult(1, null);
            return;
        }
        if (TextUtils.isEmpty(notification.getString("text"))) {
            Log.e(TAG, "sendNotificationToDevice text is null");
            callback.onResult(1, null);
            return;
        }
        // "motor" is optional. When present it must be 1 or 2; 0, negatives and values over 2 are
        // rejected.
        if (notification.containsKey("motor")) {
            // getInt returns 0 when the key holds a non-int value, so such a bundle also fails the
            // motor check.
            int motor_value = notification.getInt("motor");
            Log.i(TAG, "sendNotificationToDevice motor is" + motor_value);
            if ((motor_value <= 0) || (motor_value > 2)) {
                callback.onResult(1, "motor value is error");
                return;
            }
        }
        HiHealthKitApi.getInstance(context).sendNotificationToDevice(notification, callback);
    }

    /**
     * Enable or disable a named switch on the device.
     *
     * @param context       The {@code Context} object.
     * @param deviceName    String
     * @param swichState    swichState
     * @param callback TheResultCallback object
     */
    public static void setDeviceSwitchEnable(Context context, final String deviceName,
                                             boolean swichState, ResultCallback callback) {
        Log.i(TAG, "setDeviceSwitchEnable enter");
        if (callback == null) {
            Log.e(TAG, "setDeviceSwitchEnable callback is null");
            return;
        }
        if (context == null) {
            Log.e(TAG, "setDeviceSwitchEnable context is null");
            callback.onResult(4, "context is null");
            return;
        }
        // The switch name must be non-empty; the state is forwarded as given.
        if (TextUtils.isEmpty(deviceName)) {
            Log.e(TAG, "setDeviceSwitchEnable name is invalid");
            callback.onResult(4, "name is empty");
            return;
        }
        HiHealthKitApi.getInstance(context).setDeviceSwitchEnable(deviceName, swichState, callback);
    }

    /**
     * Synchronize basic user information to the device.
     *
     * @param context      The {@code Context} object.
     * @param hiHealthUserInfoData HiHealthUserInfoDatas
     * @param callback     The {@code ResultCallback} object
     */
    public static void setDeviceUserInfo(Context context, HiHealthUserInfoDatas hiHealthUserInfoData,
                                         ResultCallback callback) {
        Log.i(TAG, "setDeviceUserInfo enter");
        if (callback == null) {
            Log.w(TAG, "setDeviceUserInfo callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "setDeviceUserInfo context is null");
            callback.onResult(4, null);
            return;
        }
        if (hiHealthUserInfoData == null) {
            Log.w(TAG, "setDeviceUserInfo userInfo is null");
            callback.onResult(4, null);
            return;
        }
        // Height and weight must be in (0, 255]. The birthday, as a yyyyMMdd integer, must not be
        // later than today.
        int height = hiHealthUserInfoData.getHeight();
        float weight = hiHealthUserInfoData.getWeight();
        // Today is formatted in the default time zone as yyyyMMdd, so comparing plain integers
        // orders dates correctly (year*10000 + month*100 + day).
        @SuppressLint("SimpleDateFormat") String format = new SimpleDateFormat("yyyyMMdd")
                .format(System.currentTimeMillis());
        int maxBirthday;
        try {
             maxBirthday = Integer.parseInt(format);
        } catch (Exception e) {
            Log.i(TAG, "parseInt maxBirthday exception:" + e.getMessage());
            // If today's value cannot be parsed, the bound becomes the user's own birthday, so the
            // birthday test always passes.
            maxBirthday = hiHealthUserInfoData.getBirthday();
        }

        // A height or weight of exactly 255 is allowed; 0 and negatives are not.
        if ((height > 255)
                || (height <= 0)
                || (weight > 255.0f)
                || (weight <= 0.0f)
                || (hiHealthUserInfoData.getBirthday() > maxBirthday)) {
            Log.w(TAG, "setDeviceUserInfo userInfo message error");
            callback.onResult(4, null);
            return;
        }
        HiHealthKitApi.getInstance(context).setDeviceUserInfo(hiHealthUserInfoData, callback);
    }

    /**
     * setCoreSleepEnable
     *
     * @param context        The context
     * @param coreSleepEnable CoreSleepEnable
     * @param callback       The ResultCallback object.
     */
    public static void setCoreSleepEnable(Context context, int coreSleepEnable, ResultCallback callback) {
        Log.i(TAG, "setCoreSleepEnable enter");
        if (callback == null) {
            Log.w(TAG, "setCoreSleepEnable callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "setCoreSleepEnable context is null");
            callback.onResult(4, null);
            return;
        }
        // Only 0 and 1 are accepted.
        if (coreSleepEnable < 0 || coreSleepEnable > 1) {
            Log.w(TAG, "setCoreSleepEnable status is invalid");
            callback.onResult(4, null);
            return;
        }
        HiHealthKitApi.getInstance(context).setCoreSleepEnable(coreSleepEnable, callback);
    }

    /**
     * execQueryCoreSleepResult
     *
     * @param context                       The context
     * @param starTime                      long
     * @param endTime                       long
     * @param age                           int
     * @param gender                        int
     * @param evaluateSleepQualityCallback The {@code ResultCallback} object
     */
    public static void execQueryCoreSleepResult(Context context, long starTime, long endTime,
                                                int age, int gender, ResultCallback evaluateSleepQualityCallback) {
        Log.i(TAG, "execQueryCoreSleepResult enter");
        if (evaluateSleepQualityCallback == null) {
            Log.e(TAG, "execQueryCoreSleepResult callback is null");
            return;
        }
        if (context == null) {
            Log.e(TAG, "execQueryCoreSleepResult context is null");
            evaluateSleepQualityCallback.onResult(4, null);
            return;
        }
        // Both times must be positive. Their order is not checked here.
        if (starTime <= 0L || endTime <= 0L) {
            Log.e(TAG, "execQueryCoreSleepResult time is invalid");
            evaluateSleepQualityCallback.onResult(4, null);
            return;
        }
        // Age 1..129 and gender 0 or 1 are reported as code 1, while context and time errors use
        // code 4.
        if (age <= 0 || age >= 130) {
            Log.e(TAG, "execQueryCoreSleepResult age is invalid");
            evaluateSleepQualityCallback.onResult(1, null);
            return;
        }
        if (gender < 0 || gender > 1) {
            Log.e(TAG, "execQueryCoreSleepResult gender is invalid");
            evaluateSleepQualityCallback.onResult(1, null);
            return;
        }
        HiHealthKitApi.getInstance(context).execQueryCoreSleepResult(starTime, endTime, age, gender,
                evaluateSleepQualityCallback);
    }

    /**
     * execQuerySegmentSleep
     *
     * @param context The {@code Context} object.
     * @param bundle  The bundle
     * @param callback       The ResultCallback object.
     */
    public static void execQuerySegmentSleep(Context context, Bundle bundle, ResultCallback callback) {
        Log.i(TAG, "execQuerySegmentSleep enter");
        if (callback == null) {
            Log.e(TAG, "execQuerySegmentSleep callback is null");
            return;
        }
        if (context == null) {
            Log.e(TAG, "execQuerySegmentSleep context is null");
            callback.onResult(4, "context is null");
            return;
        }
        // The bundle is forwarded unchecked, null included.
        HiHealthKitApi.getInstance(context).execQuerySegmentSleep(bundle, callback);
    }

    /**
     * startSleepWarning
     *
     * @param context                      The context
     * @param hiRealTimeListener The {@code HiRealTimeListener} object
     */
    public static void startSleepWarning(Context context, HiRealTimeListener hiRealTimeListener) {
        Log.i(TAG, "HiHealthDataStore ：startSleepWarning");
        if (hiRealTimeListener == null) {
            Log.w(TAG, "startSleepWarning hiRealTimeListener is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "startSleepWarning context is null");
            // Sleep-warning listeners report through onResult(4) with no message.
            hiRealTimeListener.onResult(4);
            return;
        }
        HiHealthKitApi.getInstance(context).startSleepWarning(hiRealTimeListener);
    }

    /**
     * stopSleepWarning
     *
     * @param context                      The context
     * @param hiRealTimeListener The {@code HiRealTimeListener} object
     */
    public static void stopSleepWarning(Context context, HiRealTimeListener hiRealTimeListener) {
        Log.i(TAG, "HiHealthDataStore ：stopSleepWarning");
        if (hiRealTimeListener == null) {
            Log.w(TAG, "stopSleepWarning hiRealTimeListener is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "stopSleepWarning context is null");
            hiRealTimeListener.onResult(4);
            return;
        }
        HiHealthKitApi.getInstance(context).stopSleepWarning(hiRealTimeListener);
    }

    /**
     * Set the continuous heart rate measurement status.
     *
     * @param context                       The context
     * @param enableContinMeasHeartRateMsg  int, from 0 to 2
     * @param continResultCallback The ResultCallback object.
     */
    public static void setContinueMeasureHeartRateEnable(Context context, final int enableContinMeasHeartRateMsg,
                                                         ResultCallback continResultCallback) {
        Log.i(TAG, "setContinueMeasureHeartRateEnable enter");
        if (continResultCallback == null) {
            Log.w(TAG, "setContinueMeasureHeartRateEnable callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "setContinueMeasureHeartRateEnable context is null");
            continResultCallback.onResult(4, "param invalid");
            return;
        }
        // Three states are accepted: 0, 1 and 2.
        if (enableContinMeasHeartRateMsg < 0 || enableContinMeasHeartRateMsg > 2) {
            Log.w(TAG, "setContinueMeasureHeartRateEnable status is invalid");
            continResultCallback.onResult(4, "param invalid");
            return;
        }
        HiHealthKitApi.getInstance(context).setContinueMeasureHeartRateEnable(
                enableContinMeasHeartRateMsg, continResultCallback);
    }


    /**
     * Obtain workoutRecord
     *
     * @param context   The context
     * @param startTime startTime
     * @param endTime   endTime
     * @param callback  The ResultCallback object.
     */
    public static void getWorkoutRecord(Context context, long startTime, long endTime,
                                        ResultCallback callback) {
        Log.i(TAG, "getWorkoutRecord enter");
        if (callback == null) {
            Log.e(TAG, "getWorkoutRecord callback is null");
            return;
        }
        if (context == null) {
            Log.e(TAG, "getWorkoutRecord context is null");
            callback.onResult(4, null);
            return;
        }
        // A start of 0 is allowed, but the end must be positive and strictly after the start.
        if ((startTime < 0L) || (endTime <= 0L)) {
            Log.e(TAG, "getWorkoutRecord time is invalid");
            callback.onResult(4, null);
            return;
        }
        if (startTime >= endTime) {
            Log.e(TAG, "getWorkoutRecord startTime more than endTime");
            callback.onResult(4, null);
            return;
        }
        HiHealthKitApi.getInstance(context).getWorkoutRecord(startTime, endTime, callback);
    }

    /**
     * Get the battery level and battery charge status of the device
     *
     * @param context           The context
     * @param getBatteryCallback The ResultCallback object.
     */
    public static void getBatteryInfo(Context context, ResultCallback getBatteryCallback) {
        Log.i(TAG, "getBatteryInfo enter");
        if (getBatteryCallback == null) {
            Log.e(TAG, "getBatteryInfo callback is null");
            return;
        }
        // Forwards the context directly to getInstance.
        HiHealthKitApi.getInstance(context).getBatteryInfo(getBatteryCallback);
    }

    /**
     * Set the device log switch level
     *
     * @param context  The context
     * @param enable   The status of the Open
     * @param logLevel level
     * @param callback The ResultCallback object.
     */
    public static void setSDKLogEnableAndLevel(Context context, boolean enable, int logLevel,
                                               ResultCallback callback) {
        if (callback == null) {
            Log.w(TAG, "setSDKLogEnableAndLevel callback is null");
            return;
        }
        if (context == null) {
            Log.w(TAG, "setSDKLogEnableAndLevel context is null");
            callback.onResult(4, "param invalid");
            return;
        }
        // the level is only checked when logging is switched on
        if (enable) {
            if (logLevel < 2 || logLevel > 7) {
                Log.w(TAG, "setSDKLogEnableAndLevel logLevel err: " + logLevel);
                callback.onResult(4, "param invalid");
                return;
            }
        }
        HiHealthKitApi.getInstance(context).setSDKLogEnableAndLevel(enable, logLevel, callback);
    }

    /**
     * To push pictures to the device.
     *
     * @param context            The {@code Context} object.
     * @param pictureData        pictureData
     * @param iHealthRealTimeListener The {@code ResultCallback} object
     */
    public static void sendPicToDevice(Context context, byte[] pictureData,
                                       ResultCallback iHealthRealTimeListener) {
        Log.i(TAG, "sendPicToDevice enter");
        if (iHealthRealTimeListener == null) {
            Log.e(TAG, "sendPicToDevice callback is null");
            return;
        }
        // A null picture is reported the same way as a null context: code 1 with no message.
        if (context == null || pictureData == null) {
            Log.e(TAG, "sendPicToDevice context is null");
            iHealthRealTimeListener.onResult(1, null);
            return;
        }
        // The length must be 1..102400 bytes. An empty array is rejected along with oversize data.
        if ((pictureData.length > TOTAL_LENGTH) || (pictureData.length <= 0)) {
            Log.e(TAG, "sendPicToDevice data length is error :" + pictureData.length);
            iHealthRealTimeListener.onResult(1, "data content length is error");
            return;
        }
        HiHealthKitApi.getInstance(context).sendPicToDevice(pictureData, iHealthRealTimeListener);
    }

    /**
     * Query ECG history.
     *
     * @param context        The {@code Context} object.
     * @param startTime      long
     * @param endTime        long
     * @param queryAllOrOne  isQueryAllFiles
     * @param ecgQueryResult The {@code ResultCallback} object
     */
    public static void queryHistoryEcgData(Context context, long startTime, long endTime,
                                           boolean queryAllOrOne, ResultCallback ecgQueryResult) {
        Log.i(TAG, "queryHistoryEcgData enter");
        if (ecgQueryResult == null) {
            Log.e(TAG, "queryHistoryEcgData callback is null");
            return;
        }
        // ECG history uses code 2 for every failure.
        if (context == null) {
            ecgQueryResult.onResult(2, "context is null");
            return;
        }
        // Equal start and end times pass here, unlike getWorkoutRecord and getGpsData, which need
        // start < end.
        if (startTime > endTime) {
            ecgQueryResult.onResult(2, "start time is over end time!");
            return;
        }
        // Only startTime is checked for being negative. A negative endTime would already fail the
        // ordering check.
        if (startTime < 0L) {
            ecgQueryResult.onResult(2, "time is not right!");
            return;
        }
        HiHealthKitApi.getInstance(context).queryHistoryEcgData(startTime,
                endTime, queryAllOrOne, ecgQueryResult);
    }

    /**
     * To initiate data transfer dedicated channel
     *
     * @param context      The {@code Context} object.
     * @param topic        topic
     * @param hiP2PListener The {@code HiP2PListener} object
     */
    public static void subscribeP2PMsg(Context context, String topic,
                                       HiP2PListener hiP2PListener) {
        if (hiP2PListener == null) {
            Log.w(TAG, "subscribeP2PMsg listener is null");
            return;
        }
        if (context == null) {
            Log.e(TAG, "subscribeP2PMsg context is null");
            // The P2P methods report a missing context as code 2 with a message. topic and msg are
            // not checked.
            hiP2PListener.onResult(2, "context is null");
            return;
        }
        HiHealthKitApi.getInstance(context).subscribeP2PMsg(topic, hiP2PListener);
    }

    /**
     * To close data transfer dedicated channel
     *
     * @param context      The {@code Context} object.
     * @param topic        topic
     * @param hiP2PListener The {@code HiP2PListener} object
     */
    public static void unSubscribeP2PMsg(Context context, String topic,
                                         HiP2PListener hiP2PListener) {
        if (hiP2PListener == null) {
            Log.w(TAG, "unSubscribeP2PMsg listener is null");
            return;
        }
        if (context == null) {
            Log.e(TAG, "unSubscribeP2PMsg context is null");
            hiP2PListener.onResult(2, "context is null");
            return;
        }
        HiHealthKitApi.getInstance(context).unSubscribeP2PMsg(topic, hiP2PListener);
    }

    /**
     * Data transmission dedicated interface
     *
     * @param context  The {@code Context} object.
     * @param msg      msg
     * @param callback The {@code ResultCallback} object
     */
    public static void sendP2PMsg(Context context, String msg,
                                  ResultCallback callback) {
        if (callback == null) {
            Log.w(TAG, "sendP2PMsg callback is null");
            return;
        }
        if (context == null) {
            Log.e(TAG, "sendP2PMsg context is null");
            callback.onResult(2, "context is null");
            return;
        }
        HiHealthKitApi.getInstance(context).sendP2PMsg(msg, callback);
    }

    /**
     * Calls the custom directives
     *
     * @param context         The {@code Context} object.
     * @param cmdClass        int
     * @param cmdLength       int
     * @param cmdIndex        String
     * @param bNeedConfirmOrNot boolean
     * @param hiP2PListener    The {@code HiP2PListener} object
     */
    public static void sendCustomCommand(Context context, int cmdClass, int cmdLength,
                                         String cmdIndex, boolean bNeedConfirmOrNot,
                                         HiP2PListener hiP2PListener) {
        Log.i(TAG, "sendCustomCommand enter");
        if (hiP2PListener == null) {
            Log.e(TAG, "sendCustomCommand callback is null");
            return;
        }
        // The command fields are forwarded without range checks.
        HiHealthKitApi.getInstance(context).sendCustomCommand(cmdClass, cmdLength, cmdIndex, bNeedConfirmOrNot,
                hiP2PListener);
    }

    /**
     * Get the value of GPS
     *
     * @param context     The {@code Context} object.
     * @param funcType    int
     * @param startTime   long
     * @param endTime     long
     * @param resultCback The {@code ResultCallback} object
     */
    public static void getGpsData(Context context, int funcType, long startTime,
                                  long endTime, ResultCallback resultCback) {
        Log.i(TAG, "getGpsData enter");
        if (resultCback == null) {
            Log.e(TAG, "getGpsData callback is null");
            return;
        }
        if (context == null) {
            Log.e(TAG, "getGpsData context is null");
            resultCback.onResult(1, null);
            return;
        }
        // Same time rules as getWorkoutRecord, but failures use code 1.
        if (startTime < 0L || endTime <= 0L) {
            Log.e(TAG, "getGpsData time is invalid");
            resultCback.onResult(1, null);
            return;
        }
        if (startTime >= endTime) {
            Log.e(TAG, "getGpsData startTime more than endTime");
            resultCback.onResult(1, null);
            return;
        }
        // funcType is forwarded unchecked.
        HiHealthKitApi.getInstance(context).getGpsData(funcType, startTime, endTime, resultCback);
    }

    /**
     * enable stress auto monitor
     *
     * @param context       context for stress auto monitor
     * @param enable        enable or disable for stress auto monitor
     * @param calibrateData calibration data array
     * @param callback      result callback for interface
     */
    public static void enableStressAutoMonitor(Context context, boolean enable,
                                               float[] calibrateData, ResultCallback callback) {
        Log.i(TAG, "enableStressAutoMonitor enter");
        if (callback == null) {
            Log.e(TAG, "enableStressAutoMonitor callback is null");
            return;
        }
        if (context == null) {
            Log.e(TAG, "enableStressAutoMonitor context is null");
            callback.onResult(4, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        // Only null is rejected; an empty calibration array is forwarded.
        if (calibrateData == null) {
            Log.e(TAG, "enableStressAutoMonitor calibrateData is null");
            callback.onResult(4, "calibrateData is empty");
            return;
        }
        HiHealthKitApi.getInstance(context).enableStressAutoMonitor(enable, calibrateData, callback);
    }

    /**
     * stress calibrate
     *
     * @param context     context for stress calibrate
     * @param rriDataList RRI data array
     * @param sportData   sport status array
     * @param resultCode  result code for check calibrate result
     * @param callback    result callback for get calibrateData
     */
    public static void stressCalibrate(Context context, int[] rriDataList, int[] sportData,
                                       int resultCode, ResultCallback callback) {
        Log.i(TAG, "stressCalibrate enter");
        if (callback == null) {
            Log.e(TAG, "stressCalibrate callback is null");
            return;
        }
        if (context == null) {
            Log.e(TAG, "stressCalibrate context is null");
            callback.onResult(4, ERROR_INFO_CONTEXT_NULL);
            return;
        }
        // Both arrays must be non-null. Their lengths and resultCode are not checked.
        if (rriDataList == null || sportData == null) {
            Log.e(TAG, "stressCalibrate array is null");
            callback.onResult(4, "array is empty");
            return;
        }
        HiHealthKitApi.getInstance(context).stressCalibrate(rriDataList, sportData, resultCode, callback);
    }

}
