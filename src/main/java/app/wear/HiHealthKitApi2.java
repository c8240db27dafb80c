/*
 * Entry point for the wear kit. It owns the KitWearImp that the task classes reach through
 * api.kitWear, and a single-thread executor on which executeApi queues ExecuteApiTask work.
 * executeApi checks its arguments on the caller's thread and reports bad params straight to the
 * callback; the call itself is left to the queued task. Two static helpers copy user-info and
 * heart-rate-zone fields from a HiHealthKitData into a HiHealthWearData under the same keys, and
 * the heart-rate helper rejects out-of-range values. The ServiceConnection callbacks do nothing
 * except log a disconnect.
 */
package app.wear;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.altania.iwear.HiHealthKitData;
import com.altania.iwear.ICommonCallback;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.kitbinder.KitWearImp;
import com.altania.wear.HiHealthWearData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 健康API总入口，单例模式创建
 *
 */
public final class HiHealthKitApi2 implements ServiceConnection {
    private static final String TAG = "WearAPI";

    public NoOpSportCallback wearHelper;

    /**
     * There is one worker thread, so tasks queued through executeApi run one at a time in
     * submission order, and a slow task delays every task queued after it.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * WearApi接口
     */
    public final KitWearImp kitWear = new KitWearImp();

    /**
     * 获取单例类
     *
     * @return HiHealthKitApi2
     */
    public static HiHealthKitApi2 getInstance() {
        TdLogUtil.i(TAG, "HiHealthKitAPI getInstance");
        return WearApiHolder.apiInstance;
    }

    /**
     * Copies weight as a float, and height, birthday and gender as ints, under unchanged keys. A
     * null userInfoData only produces a log line and leaves data untouched; if userInfoData is
     * non-null, data must be non-null too.
     */
    public static void convertToUserInfoData(HiHealthKitApi2 api, HiHealthKitData userInfoData,
                                             HiHealthWearData data) {
        if (userInfoData != null) {
            int height = userInfoData.getInt("height");
            float weight = userInfoData.getFloat("weight");
            int birthday = userInfoData.getInt("birthday");
            int gender = userInfoData.getInt("gender");
            data.putInt("height", height);
            data.putFloat("weight", weight);
            data.putInt("birthday", birthday);
            data.putInt("gender", gender);
        } else {
            TdLogUtil.i(TAG, "convertToUserInfoData fail input null");
        }
    }


    /**
     * 实际执行API功能，在后台线程异步执行API
     *
     * @param function     API类型
     * @param from         调用API的业务
     * @param deviceId     设备ID
     * @param params       传入的参数
     * @param callback     回调方法
     */
    public void executeApi(String function, String from, String deviceId, String params,
                           ICommonCallback callback) {
        Log.i(TAG, "executeAPI enter ".concat(function));
        Log.d(TAG, "executeAPI enter from " + from);
        Log.d(TAG, "executeAPI enter id " + deviceId);
        // With no callback there is nowhere to report the error, so the call only logs and
        // returns.
        if (callback == null) {
            Log.e(TAG, "executeAPI callback is null");
            return;
        } else if (TextUtils.isEmpty(params)) {
            Log.e(TAG, "params jsonParams error");
            Log.e(TAG, "executeAPI params error");
            try {
                callback.onResult(2, "param invalid");
            } catch (RemoteException e) {
                Log.e(TAG, "executeAPI RemoteException");
            }
            return;
        }
        if (TextUtils.isEmpty(deviceId)) {
            Log.e(TAG, "params devMac error");
        }
        // When deviceId is null or empty, the connected-device manager is asked for device info;
        // if it returns some, its identify string replaces deviceId, otherwise the empty id is
        // passed on unchanged.
        if (TextUtils.isEmpty(deviceId)) {
            TdDeviceMgr wearDeviceMgr = TdDeviceMgr.getInstance(BaseApplication.getContext());
            DeviceInfo deviceInfo = wearDeviceMgr.getConnectDeviceInfoInner(deviceId);
            if (deviceInfo != null) {
                deviceId = deviceInfo.getDeviceIdentify();
            }
        }
        // The task is queued, not run here, so executeApi returns at once and the result comes
        // later through callback from the queued task.
        executor.execute(new ExecuteApiTask(this, callback, function, from, deviceId, params));
    }

    /**
     * Does nothing with the binder it receives.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        TdLogUtil.i(TAG, "onServiceDisconnected");
    }

    /**
     * Returns true only after all fourteen fields have been copied into data. It returns false,
     * without writing anything, when the source is null, when warning_enable is outside 0..1, or
     * when warning_limit or any threshold is negative. classify_method is copied with no range
     * check. For example, warning_enable 2 fails at the first check even if every threshold is
     * valid.
     */
    public static boolean convertToHeartRateZoneData(HiHealthKitApi2 api,
                                                     HiHealthKitData heartRateZoneConfigData, HiHealthWearData data) {
        if (heartRateZoneConfigData != null) {
            int warningEnable = heartRateZoneConfigData.getInt("warning_enable");
            int warningLimit = heartRateZoneConfigData.getInt("warning_limit");
            int fitnessThreshold = heartRateZoneConfigData.getInt("fitness_threshold");
            int warmUpThreshold = heartRateZoneConfigData.getInt("warm_up_threshold");
            int fatBurnThreshold = heartRateZoneConfigData.getInt("fat_burn_threshold");
            int aerobicThreshold = heartRateZoneConfigData.getInt("aerobic_threshold");
            int anaerobicThreshold = heartRateZoneConfigData.getInt("anaerobic_threshold");
            int aerobicBaseThreshold = heartRateZoneConfigData.getInt("aerobic_base_threshold");
            int aerobicAdvanceThreshold = heartRateZoneConfigData.getInt("aerobic_advance_threshold");
            int lacticAcidThreshold = heartRateZoneConfigData.getInt("lactic_acid_threshold");
            int anaerobicBaseThreshold = heartRateZoneConfigData.getInt("anaerobic_base_threshold");
            int anaerobicAdvanceThreshold = heartRateZoneConfigData.getInt("anaerobic_advance_threshold");
            int maxThreshold = heartRateZoneConfigData.getInt("max_threshold");
            int classifyMethod = heartRateZoneConfigData.getInt("classify_method");
            // Values are logged before they are checked, so rejected configs still appear in the
            // log.
            TdLogUtil.i(TAG, new Object[]{"convertToHeartRateZoneData warningLimit: " + warningLimit
                    + " warningEnable: " + warningEnable + " fitnessThreshold: " + fitnessThreshold
                    + " warmUpThreshold: " + warmUpThreshold + " fatBurnThreshold: " + fatBurnThreshold
                    + " aerobicThreshold: " + aerobicThreshold + " anaerobicThreshold: " + anaerobicThreshold
                    + " aerobicBaseThreshold: " + aerobicBaseThreshold + " aerobicAdvanceThreshold: "
                    + aerobicAdvanceThreshold + " lacticAcidThreshold: " + lacticAcidThreshold
                    + " anaerobicBaseThreshold: " + anaerobicBaseThreshold + " anaerobicAdvanceThreshold: "
                    + anaerobicAdvanceThreshold + " maxThreshold: " + maxThreshold + " classifyMethod: "
                    + classifyMethod});
            if (warningEnable < 0 || warningEnable > 1) {
                TdLogUtil.i(TAG, "convertToHeartRateZoneData invalid.");
                return false;
            }
            // Zero passes for every value in this group; only negative values fail.
            if (warningLimit < 0 || fitnessThreshold < 0 || warmUpThreshold < 0 || fatBurnThreshold < 0
                    || aerobicThreshold < 0 || anaerobicThreshold < 0 || aerobicBaseThreshold < 0
                    || aerobicAdvanceThreshold < 0 || lacticAcidThreshold < 0 || anaerobicBaseThreshold < 0
                    || anaerobicAdvanceThreshold < 0 || maxThreshold < 0) {
                TdLogUtil.i(TAG, "convertToHeartRateZoneData error.");
                return false;
            }
            // Writing starts only after both checks pass, so this method never leaves data partly
            // filled.
            data.putInt("warning_enable", warningEnable);
            data.putInt("warning_limit", warningLimit);
            data.putInt("fitness_threshold", fitnessThreshold);
            data.putInt("warm_up_threshold", warmUpThreshold);
            data.putInt("fat_burn_threshold", fatBurnThreshold);
            data.putInt("aerobic_threshold", aerobicThreshold);
            data.putInt("aerobic_base_threshold", aerobicBaseThreshold);
            data.putInt("aerobic_advance_threshold", aerobicAdvanceThreshold);
            data.putInt("anaerobic_base_threshold", anaerobicBaseThreshold);
            data.putInt("anaerobic_advance_threshold", anaerobicAdvanceThreshold);
            data.putInt("anaerobic_threshold", anaerobicThreshold);
            data.putInt("lactic_acid_threshold", lacticAcidThreshold);
            data.putInt("max_threshold", maxThreshold);
            data.putInt("classify_method", classifyMethod);
            return true;
        }

        TdLogUtil.i(TAG, "convertToHeartRateZoneData fail input null");
        return false;
    }
}
