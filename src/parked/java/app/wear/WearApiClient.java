/*
 * Shared entry point that takes API requests from callers, checks them and queues each one as an
 * ExecuteApiTask on a single background thread. getInstance returns the one instance held by
 * InstanceHolder, so all callers share its kitWear and executor. The two static helpers copy
 * heart-rate zone and user profile values from HiHealthKitData into HiHealthWearData under the
 * same keys.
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

public final class WearApiClient implements ServiceConnection {
    /**
     * Built once in the constructor and final, so it is never null in this class.
     */
    public final KitWearImp kitWear;
    public EmptyRealTimeSportCallback listener;
    /**
     * A single thread, so queued API tasks run one after another in submission order, off the
     * caller's thread.
     */
    public final ExecutorService executor;

    public WearApiClient() {
        this.executor = Executors.newSingleThreadExecutor();
        this.kitWear = new KitWearImp();
    }

    /**
     * Returns true only after every value has passed the checks and been written; on false the
     * destination is left untouched. For example, warningEnable 2 logs "invalid" and returns
     * false. With warningEnable 1, a warningLimit of -1 logs "error" and returns false.
     */
    public final static boolean convertToHeartRateZoneData(WearApiClient apiClient, HiHealthKitData data, HiHealthWearData hiHealthWearData) {
        if (data != null) {
            int warningEnable = data.getInt("warning_enable");
            int warningLimit = data.getInt("warning_limit");
            int fitnessThreshold = data.getInt("fitness_threshold");
            int warmUpThreshold = data.getInt("warm_up_threshold");
            int fatBurnThreshold = data.getInt("fat_burn_threshold");
            int aerobicThreshold = data.getInt("aerobic_threshold");
            int anaerobicThreshold = data.getInt("anaerobic_threshold");
            int aerobicBaseThreshold = data.getInt("aerobic_base_threshold");
            int aerobicAdvanceThreshold = data.getInt("aerobic_advance_threshold");
            int lacticAcidThreshold = data.getInt("lactic_acid_threshold");
            int anaerobicBaseThreshold = data.getInt("anaerobic_base_threshold");
            int anaerobicAdvanceThreshold = data.getInt("anaerobic_advance_threshold");
            int maxThreshold = data.getInt("max_threshold");
            // classifyMethod is copied but is in no check, so a negative value still passes.
            int classifyMethod = data.getInt("classify_method");

            TdLogUtil.i("WearAPI", "convertToHeartRateZoneData warningLimit: " + warningLimit + " warningEnable: " + warningEnable + " fitnessThreshold: " + fitnessThreshold + " warmUpThreshold: " + warmUpThreshold + " fatBurnThreshold: " + fatBurnThreshold + " aerobicThreshold: " + aerobicThreshold + " anaerobicThreshold: " + anaerobicThreshold + " aerobicBaseThreshold: " + aerobicBaseThreshold + " aerobicAdvanceThreshold: " + aerobicAdvanceThreshold + " lacticAcidThreshold: " + lacticAcidThreshold + " anaerobicBaseThreshold: " + anaerobicBaseThreshold + " anaerobicAdvanceThreshold: " + anaerobicAdvanceThreshold + " maxThreshold: " + maxThreshold + " classifyMethod: " + classifyMethod);
            // warningEnable must be 0 or 1. This check runs before the threshold checks, so a bad
            // flag is reported as invalid even when thresholds are also negative.
            if (warningEnable < 0 || warningEnable > 1) {
                TdLogUtil.i("WearAPI", "convertToHeartRateZoneData invalid.");
            } else if (warningLimit < 0 || fitnessThreshold < 0 || warmUpThreshold < 0 || fatBurnThreshold < 0 || aerobicThreshold < 0 || anaerobicThreshold < 0 || aerobicBaseThreshold < 0 || aerobicAdvanceThreshold < 0 || lacticAcidThreshold < 0 || anaerobicBaseThreshold < 0 || anaerobicAdvanceThreshold < 0 || maxThreshold < 0) {
                TdLogUtil.i("WearAPI", new Object[]{"convertToHeartRateZoneData error."});
            } else {
                hiHealthWearData.putInt("warning_enable", warningEnable);
                hiHealthWearData.putInt("warning_limit", warningLimit);
                hiHealthWearData.putInt("fitness_threshold", fitnessThreshold);
                hiHealthWearData.putInt("warm_up_threshold", warmUpThreshold);
                hiHealthWearData.putInt("fat_burn_threshold", fatBurnThreshold);
                hiHealthWearData.putInt("aerobic_threshold", aerobicThreshold);
                hiHealthWearData.putInt("anaerobic_threshold", anaerobicThreshold);
                hiHealthWearData.putInt("aerobic_base_threshold", aerobicBaseThreshold);
                hiHealthWearData.putInt("aerobic_advance_threshold", aerobicAdvanceThreshold);
                hiHealthWearData.putInt("lactic_acid_threshold", lacticAcidThreshold);
                hiHealthWearData.putInt("anaerobic_base_threshold", anaerobicBaseThreshold);
                hiHealthWearData.putInt("anaerobic_advance_threshold", anaerobicAdvanceThreshold);
                hiHealthWearData.putInt("max_threshold", maxThreshold);
                hiHealthWearData.putInt("classify_method", classifyMethod);
                return true;
            }
        } else {
            TdLogUtil.i("WearAPI", "convertToHeartRateZoneData fail input null");
        }
        return false;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Only logs; kitWear and the executor keep their current state.
        TdLogUtil.i("WearAPI", "onServiceDisconnected");
    }

    /**
     * Copies height, weight, birthday and gender under the same keys with no range checks, and
     * weight stays a float. A null source only logs. Nothing is returned, so the caller cannot
     * tell, and dest keeps whatever it already held.
     */
    public static final void convertToUserInfoData(WearApiClient apiClient, HiHealthKitData data, HiHealthWearData dest) {
        if (data != null) {
            int height = data.getInt("height");
            float weight = data.getFloat("weight");
            int birthday = data.getInt("birthday");
            int gender = data.getInt("gender");
            dest.putInt("height", height);
            dest.putFloat("weight", weight);
            dest.putInt("birthday", birthday);
            dest.putInt("gender", gender);
            return;
        }
        TdLogUtil.i("WearAPI", "convertToUserInfoData fail input null");
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
    }

    /**
     * Every call returns the same object. It is created when InstanceHolder is initialized, which
     * the JVM does once and thread-safely on first access.
     */
    public final static WearApiClient getInstance() {
        TdLogUtil.i("WearAPI", "HiHealthKitAPI getInstance");
        return InstanceHolder.instance;
    }

    /**
     * Returns as soon as the task is queued. Only the empty-params failure is reported to callBack
     * here, on the caller's thread.
     */
    public final void executeAPI(String apiType, String devMac, String devId, String jsonParams, ICommonCallback callBack) {
        Log.i("WearAPI", "executeAPI enter ".concat(apiType));
        Log.d("WearAPI", "executeAPI enter from " + devMac);
        Log.d("WearAPI", "executeAPI enter id " + devId);
        // With no callback there is nowhere to report a result, so the request is dropped after
        // logging.
        if (callBack == null) {
            Log.e("WearAPI", "executeAPI callback is null");
            return;
        }
        if (TextUtils.isEmpty(jsonParams)) {
            Log.e("WearAPI", "params jsonParams error");
            Log.e("WearAPI", "executeAPI params error");
            try {
                // Code 2 marks bad parameters, while the tasks use 1 for a missing service or an
                // exception. jsonParams is only checked for emptiness here; its content is not
                // parsed.
                callBack.onResult(2, "param invalid");
                return;
            } catch (RemoteException e) {
                Log.e("WearAPI", "executeAPI RemoteException");
                return;
            }
        }
        if (TextUtils.isEmpty(devId)) {
            Log.e("WearAPI", "params devMac error");
        }
        // When devId is empty, the device manager is asked for connected-device info using that
        // same devId. If it returns one, that device's identifier replaces devId; otherwise the
        // empty devId is passed on.
        if (TextUtils.isEmpty(devId)) {
            DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext()).getConnectDeviceInfoInner(devId);
            if (deviceInfo != null) {
                devId = deviceInfo.getDeviceIdentify();
            }
        }
        // devMac and jsonParams go to the task as given, while devId may have been replaced above.
        this.executor.execute(new ExecuteApiTask(this, callBack, apiType, devMac, devId, jsonParams));
    }
}
