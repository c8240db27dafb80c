/*
 * Serves a client-facing wearable API by checking each request, forwarding it to a singleton
 * device-side manager and turning that manager's Object-based replies into the client's string
 * callbacks, usually through String.valueOf. Five generic entry points share one path: queryAPI,
 * setAPI, sendAPI, subscribeAPI and unsubscribeAPI. In each, parseReqInfoMap turns the request
 * JSON into a string map, commonCheck requires a connected device and a non-empty item, and a
 * switch on the item name picks a helper, many of which parse the nested value JSON a second time.
 * The sensor streams register a data callback before asking the device to start and unregister it
 * before asking it to stop, with one client callback receiving both readings and the
 * OPEN_OR_CLOSE_RESULT switch reply. The class keeps no fields, so all shared state lives in the
 * managers it calls.
 */
package com.altania.tdservicesmgr.kitbinder;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.altania.callback.TdP2PListener;
import com.altania.callback.TdP2PMsgCallback;
import com.altania.constants.ProductUtil;
import com.altania.datatype.CommandInfo;
import com.altania.datatype.HeartZoneConf;
import com.altania.datatype.UserInfomation;
import com.altania.tdbasemgr.IBaseResponseCallback;
import com.altania.tdcommonfilemgr.CaiZhiWuFileSendManager;
import com.altania.tdcommonfilemgr.CommonFileSendManager;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.constants.ErrorConstants;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tdcoresleepmgr.TdCoreSleepManager;
import com.altania.tdcoresleepmgr.TdSegmentSleepMgr;
import com.altania.tddeviceconfigmgr.TdContactsManager;
import com.altania.tddeviceconfigmgr.TdDeviceConfigManager;
import com.altania.tddevicedfxmanager.TdDeviceDfxManager;
import com.altania.tddevicedfxmanager.TdDevicePeriodRriFileManager;
import com.altania.tddevicedfxmanager.callback.DeviceDfxBaseResponseCallback;
import com.altania.tddevicemgr.dmsmanager.DeviceStatusPackageMgr;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tddeviceswitchmgr.TdDeviceSwitchManager;
import com.altania.tdecgmgr.TdEcgManager;
import com.altania.tdgpsmgr.TdGpsManager;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdmarketmgr.TdAppMarketManger;
import com.altania.tdmarketmgr.TdMarketManager;
import com.altania.tdmarketmgr.datatype.TdMarketAppUninstallInfo;
import com.altania.tdmgr.TdSensorFileDataManager;
import com.altania.tdmusicmgr.TdMusicMgr;
import com.altania.tdnotificationmgr.TdNotificationManager;
import com.altania.tdsensormgr.TdSensorManager;
import com.altania.tdservicesmgr.TdCustomP2pMgr;
import com.altania.tdservicesmgr.TdP2PMsgMgr;
import com.altania.tdservicesmgr.remote.TdFitnessManager;
import com.altania.tdservicesmgr.remote.TdGeneralEventReportMgr;
import com.altania.tdservicesmgr.remote.TdGeneralServiceDataManager;
import com.altania.tdservicesmgr.remote.TdGenericMsgPushManager;
import com.altania.tdservicesmgr.remote.TdHeartRateManager;
import com.altania.tdstressmgr.TdStressManager;
import com.altania.tdwatchfacemgr.WatchFaceThemeAlbumManager;
import com.altania.tdworkoutrecordmgr.TdWorkoutRecordManager;
import com.altania.wear.HiDataReadOption;
import com.altania.wear.HiHealthWearData;
import com.altania.wear.IActiveListenerCallback;
import com.altania.wear.IBaseCommonCallback;
import com.altania.wear.IDataReadResultInterface;
import com.altania.wear.IRealTimeSportCallback;
import com.altania.wear.TdDataReadOption;
import com.altania.wear.utils.TdCallbackUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replies use a small set of codes: 0 for success, 9998 when no device is connected (usually with
 * DEVICE_NOT_CONNECTED), 2 for bad or missing parameters (usually PARAM_ERROR), 1003 for
 * unsupported items, and 4 from the catch-all exception branches of the sensor-file history
 * queries. Several latch checks below also accept 100000 alongside 0 as a success code.
 */
public class KitWearImp {

    /**
     * 设备震动
     *
     * @param callback   接口返回回调
     */
    public void activeShake(boolean on, int shockTimes, int threshold, int delayMs, final IBaseCommonCallback callback) {
        // The connected-device check comes first, so with no device the client gets 9998 at once
        // and the shake request is never built. The callback is used here without a null check, so
        // a caller must always pass one.
        if (null == TdDeviceMgr.getInstance(BaseApplication.getContext()).getConnectDeviceInfoInner()) {
            callback.onResponse(9998, "DEVICE_NOT_CONNECTED");
            return;
        }
        TdDeviceMgr.getInstance(BaseApplication.getContext()).activeShake(on, shockTimes, threshold, delayMs, new IBaseResponseCallback() {
            @Override
            public void onResponse(int errorCode, Object data) {
                // The manager's Object result is turned into the client's string with toString.
                // The error code passes through unchanged and only the payload is converted.
                callback.onResponse(errorCode, data.toString());
            }
        });
    }

    /**
     * 关闭血氧下降提醒
     */
    public void closeBloodOxygenDownReport(String deviceIdentify, final IBaseCommonCallback callback) {
        // Unregistration is keyed by deviceIdentify. The reply is sent straight after, without
        // waiting on any result from the manager, so the client sees 0 and SUCCESS whenever the
        // unregister call returns normally.
        TdGeneralServiceDataManager.getInstance().unregisterBloodOxygenRemindCallback(deviceIdentify);
        callback.onResponse(0, "SUCCESS");
    }

    /**
     * 关闭心率预警上报
     */
    public void closeHearRateWarnReport(String deviceIdentify, IBaseCommonCallback callback) {
        // The client callback is handed to the event-report manager as is, so that manager
        // produces the reply. Nothing is answered from this method.
        TdGeneralEventReportMgr.getInstance().closeHeartRateEventReport(deviceIdentify, callback);
    }

    /**
     * 校验设备连接和item
     */
    public final boolean commonCheck(String packageName, String item, String value, IBaseCommonCallback callback) {
        // 1 check device connected
        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext()).getConnectDeviceInfoInner(packageName);
        // The lookup uses the packageName parameter; the dispatchers pass their own item argument
        // there, while the item parameter receives the item name parsed from the request JSON. A
        // false return means the client has already been answered, so every caller only logs and
        // returns.
        if (deviceInfo == null) {
            TdLogUtil.w("WearAPIImpl", "no device connect", packageName);
            // No connected device gives code 9998, sent through the code-only helper without a
            // message argument.
            onResponseBaseCommonCallback(9998, callback);
            return false;
        }

        // 2 check API item
        if (TextUtils.isEmpty(item)) {
            TdLogUtil.e("WearAPIImpl", "Invalid requestInfo item from client");
            // A null or empty item name gets code 2, the parameter error. The value argument is
            // accepted but not examined here; each handler validates its own value.
            onResponseBaseCommonCallback(2, callback);
            return false;
        }

        return true;
    }

    /**
     * 连接设备
     */
    public void connectDevice(String name, String desc, IBaseCommonCallback callback) {
        // A null callback ends the call after a warning log, because there is nowhere to send a
        // result; the connection itself is not attempted in that case.
        if (null == callback) {
            TdLogUtil.w("WearAPIImpl", "IWearAIDL connectDevice callback is null");
            return;
        }
        // connectDevice returns a boolean synchronously, so the reply is sent on the calling
        // thread: 0 for true, 1 for false, both with null data.
        boolean result = TdDeviceConfigManager.getInstance().connectDevice(name, desc);
        // The try wraps only the calls back into the client, so an exception thrown by the client
        // callback is logged and does not leave this method.
        try {
            if (result) {
                callback.onResponse(0, null);
            } else {
                // 连接失败，通知客户端
                callback.onResponse(1, null);
            }
        } catch (Exception e) {
            TdLogUtil.e("WearAPIImpl", "IWearAIDL connectDevice Exception." + e.getMessage());
        }
    }

    /**
     * 断开连接
     */
    public void disconnectDevice(String name, IBaseCommonCallback callback) {
        if (null == callback) {
            TdLogUtil.w("WearAPIImpl", "IWearAIDL disconnectDevice callback is null");
            return;
        }
        // Same shape as connectDevice: the boolean from disconnectDevice maps to 0 or 1 with null
        // data. No connected-device check is made before the request.
        boolean result = TdDeviceConfigManager.getInstance().disconnectDevice(name);
        try {
            if (result) {
                callback.onResponse(0, null);
            } else {
                // 断开失败，通知客户端
                callback.onResponse(1, null);
            }
        } catch (Exception e) {
            TdLogUtil.e("WearAPIImpl", "IWearAIDL disconnectDevice Exception." + e.getMessage());
        }
    }

    /**
     * 开启压力自动测量开关
     */
    public void enableStressAutoMonitor(boolean isEnabled, float[] configArray, IBaseCommonCallback callback) {
        // A null callback returns silently after a log, before any connection check or device
        // request.
        if (null == callback) {
            TdLogUtil.w("WearAPIImpl", "IWearAIDL enableStressAutoMonitor callback is null");
            return;
        }
        // This entry uses whichever device getConnectDeviceInfoInner returns with no argument and
        // sends that device's identifier. The setAPI stress path instead targets the identifier
        // taken from the request.
        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext()).getConnectDeviceInfoInner();
        if (null == deviceInfo) {
            TdLogUtil.e("WearAPIImpl", "enableStressAutoMonitor deviceInfo == null");
            callback.onResponse(9998, "DEVICE_NOT_CONNECTED");
            return;
        }

        // A one-count latch is created and passed to the stress manager together with the wrapper
        // callback. The wrapper itself never counts it down.
        CountDownLatch latch = new CountDownLatch(1);
        TdStressManager.getInstance().enableStressAutoMonitor(deviceInfo.getDeviceIdentify(), isEnabled, configArray, new IBaseResponseCallback() {

            @Override
            public void onResponse(int code, Object data) {
                try {
                    // String.valueOf maps a null result to the four-letter text null instead of
                    // throwing, so a null payload still reaches the client along with the
                    // manager's code.
                    callback.onResponse(code, String.valueOf(data));
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL enableStressAutoMonitor Exception." + e.getMessage());
                }
            }
        }, latch);
    }

    /**
     * 查询睡眠分期结果
     */
    public void execQueryCoreSleepResult(long startTime, long endTime, int type, int dataType,
                                         final IBaseCommonCallback baseCommonCallback) {
        // The log at entry is written before the null check, so even a call without a callback is
        // recorded.
        TdLogUtil.i("WearAPIImpl", "execQueryCoreSleepResult enter.");
        if (null == baseCommonCallback) {

            TdLogUtil.w("WearAPIImpl", "IWearAIDL execQueryCoreSleepResult baseCommonCallback is null");
            return;
        }
        // startTime, endTime, type and dataType are forwarded untouched. No range or order check
        // happens here, so the sleep manager receives exactly what the client sent.
        TdCoreSleepManager.getInstance().startGetCoreSleepResult(startTime, endTime, type, dataType, new IBaseResponseCallback() {

            @Override
            public void onResponse(int code, Object data) {
                try {
                    TdLogUtil.w("WearAPIImpl", "altania startGetCoreSleepResult_onResponse errorCode = " + code + ", result = " + data);
                    baseCommonCallback.onResponse(code, String.valueOf(data));
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL execQueryCoreSleepResult Exception." + e.getMessage());
                }
            }
        });
    }

    /**
     * 获取分段睡眠数据
     */
    public void execQuerySegmentSleep(String packageName, long startTime, long endTime, final IBaseCommonCallback baseCommonCallback) {
        TdLogUtil.i("WearAPIImpl", "execQuerySegmentSleep enter.");
        if (null == baseCommonCallback) {

            TdLogUtil.w("WearAPIImpl", "IWearAIDL execQuerySegmentSleep baseCommonCallback is null");
            return;
        }
        // packageName is not used by this method; the segment sleep request is identified only by
        // its time window, forwarded without reordering.
        TdSegmentSleepMgr.getInstance().requestSleepFile(startTime, endTime, new IBaseResponseCallback() {
            @Override
            public void onResponse(int code, Object data) {
                try {
                    TdLogUtil.i("WearAPIImpl", "requestSegSleepData errorCode = " + code + ", result = " + data);
                    baseCommonCallback.onResponse(code, String.valueOf(data));
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl", "requestSegSleepData Exception." + e.getMessage());
                }
            }
        });
    }

    /**
     * file API，当前不支持
     */
    public void fileAPI(String packageName, String item, String value, IBaseCommonCallback callback) {
        // Every file API request is answered with 1003 whatever the package, item or value, so a
        // client learns the call is unsupported without any device round trip.
        onResponseBaseCommonCallback(1003, callback);
    }

    /**
     * 获取电池电量后回调返回
     */
    public void getBatteryInfo(final IBaseCommonCallback baseCommonCallback) {
        // There is no null check on baseCommonCallback, and the first branch dereferences it, so a
        // caller must pass one. The connection check is against any connected device, not a
        // package-specific one.
        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext()).getConnectDeviceInfoInner();
        if (null == deviceInfo) {
            baseCommonCallback.onResponse(9998, "DEVICE_NOT_CONNECTED");
            return;
        }
        TdDeviceMgr.getInstance(BaseApplication.getContext()).getBatteryInfo(new IBaseResponseCallback() {
            @Override
            public void onResponse(int errorCode, Object data) {
                // The battery reply payload is converted with toString, as in activeShake, so the
                // code from the device manager passes through unchanged.
                baseCommonCallback.onResponse(errorCode, data.toString());
            }
        });
    }

    /**
     * 获取连接设备列表
     */
    public void getDeviceList(IBaseCommonCallback callback) {
        // Only a null callback stops this call; no connected-device check is needed because the
        // device manager itself supplies the list text.
        if (null == callback) {
            TdLogUtil.i("WearAPIImpl", "IWearAIDL getDeviceList callback is null");
            return;
        }
        // getConnectDeviceInfo already returns the device information as a string, so it becomes
        // the payload of a code 0 reply whatever it holds, including the case where nothing is
        // connected.
        String heartDeviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext()).getConnectDeviceInfo();
        TdLogUtil.d("WearAPIImpl", "getDeviceList heartDeviceInfo:" + heartDeviceInfo);
        try {
            callback.onResponse(0, heartDeviceInfo);
        } catch (Exception e) {
            TdLogUtil.e("WearAPIImpl", "IWearAIDL getDeviceList e: " + e.getMessage());
        }
    }

    /**
     * 提供给第三方的基础数据读取接口
     */
    public void getFitnessData(HiDataReadOption option, int requestId, final IDataReadResultInterface callback) {
        TdLogUtil.i("WearAPIImpl", "getFitnessData enter.");
        // A null result interface returns after an error log, so no data is requested.
        if (null == callback) {
            TdLogUtil.e("WearAPIImpl", "IWearAIDL getFitnessData callback is null");
            return;
        }
        // requestId is not used. option is read without a null check, so callers must pass one,
        // and only its start and end times reach the fitness manager. Each result is tagged with
        // the fixed number 4000 as the third onResult argument.
        TdFitnessManager.getInstance().startGetFitnessData(option.getStartTime(), option.getEndTime(), new IBaseResponseCallback() {
            @Override
            public void onResponse(int errorCode, Object data) {
                try {
                    callback.onResult(String.valueOf(data), errorCode, 4000);
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL getFitnessData Exception." + e.getMessage());
                }
            }
        });
    }

    /**
     * 提供给第三方的健身状态数据读取接口
     */
    public void getFitnessStatus(HiDataReadOption option, int requestId, final IDataReadResultInterface callback) {
        TdLogUtil.i("WearAPIImpl", "getFitnessStatus enter.");
        if (null == callback) {
            TdLogUtil.e("WearAPIImpl", "IWearAIDL getFitnessStatus callback is null");
            return;
        }
        // Identical to getFitnessData except for the manager call and the tag 4001, so a client
        // sharing one result interface across both reads can tell the two replies apart by that
        // number.
        TdFitnessManager.getInstance().startGetFitnessStatus(option.getStartTime(), option.getEndTime(), new IBaseResponseCallback() {
            @Override
            public void onResponse(int errorCode, Object data) {
                try {
                    callback.onResult(String.valueOf(data), errorCode, 4001);
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL getFitnessData Exception." + e.getMessage());
                }
            }
        });
    }

    /**
     * 获取GPS数据
     */
    public void getGpsData(int dataType, long startTime, long endTime, final IBaseCommonCallback baseCommonCallback) {
        if (null == baseCommonCallback) {
            TdLogUtil.e("WearAPIImpl", "IWearAIDL getGpsData baseCommonCallback is null");
            return;
        }

        TdGpsManager.getInstance().getGpsData(dataType, startTime, endTime, new IBaseResponseCallback() {
            @Override
            public void onResponse(int code, Object data) {
                try {
                    baseCommonCallback.onResponse(code, String.valueOf(data));
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL getGpsData Exception." + e.getMessage());
                }
            }
        });
    }

    /**
     * 联动开启或关闭某种健康数据实时上报
     */
    public void getRealTimeData(String packageName, int action, int operatorType,
                                IBaseCommonCallback callback) {
        Log.i("WearAPIImpl", "getRealTimeData");
        // A null callback stops the call before any registration or switch request is made.
        if (null == callback) {
            TdLogUtil.e("WearAPIImpl", "IWearAIDL getRealTimeData callback is null");
            return;
        }
        // The failure reply goes through TdCallbackUtil's message overload, so even the no-device
        // case carries the OPEN_OR_CLOSE_RESULT text that successful switch replies use.
        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext()).getConnectDeviceInfoInner();
        if (null == deviceInfo) {
            TdLogUtil.w("WearAPIImpl", "getRealTimeData deviceInfo == null");
            TdCallbackUtil.onResponseBaseCommonCallback(9998, "OPEN_OR_CLOSE_RESULT", callback);
            return;
        }
        TdLogUtil.i("WearAPIImpl", "getRealTimeData operatorType = " + operatorType);
        /* 设置实时回调参数  */
        switch (operatorType) {
            // operatorType pairs pick the stream: 1 registers heart rate and 2 removes it, 3 and 4
            // do the same for RRI, 20 and 21 for blood oxygen, 10 or 12 register PPG and 11
            // removes it, 44 and 45 handle blood pressure, and 46 and 47 body temperature.
            // Registration wires in the same client callback that also receives the switch reply
            // below.
            case 20:
                registerKitBloodOxygenCallback(packageName, callback);
                break;
            case 1:
                registerKitHeartRateCallback(packageName, callback);
                break;
            case 3:
                registerKitRriCallback(packageName, callback);
                break;
            case 10:
            case 12:
                // Both 10 and 12 register PPG with the client callback directly, without a wrapper
                // from this class, so PPG events reach the client in whatever form the heart rate
                // manager produces.
                TdHeartRateManager.getInstance().registerKitPPGCallback(packageName, callback);
                break;
            case 4:
                TdHeartRateManager.getInstance().unregisterKitRriCallback(packageName);
                break;
            case 21:
                TdHeartRateManager.getInstance().unregisterKitBloodOxygenCallback(packageName);
                break;
            case 2:
                TdHeartRateManager.getInstance().unregisterKitHeartRateCallback(packageName);
                break;
            case 11:
                TdHeartRateManager.getInstance().unregisterKitPPGCallback(packageName);
                break;
            case 44:
                registerKitBloodPressureCallback(packageName, callback);
                break;
            case 45:
                TdGeneralServiceDataManager.getInstance().unregisterKitBloodPressureCallback(packageName);
                break;
            case 46:
                registerKitBodyTemperatureCallback(packageName, callback);
                break;
            case 47:
                TdGeneralServiceDataManager.getInstance().unregisterKitBodyTemperatureCallback(packageName);
                break;
            default:
                // An unknown type only logs; execution still continues to the switch request
                // below, so the device is told about that operatorType anyway.
                TdLogUtil.i("WearAPIImpl", "IWearAIDL openOrClose is unkown");
                break;
        }

        // The switch request is sent for every operatorType after the local registration change,
        // so the stream callback is already in place when the request goes out. Its reply reaches
        // the client with the text OPEN_OR_CLOSE_RESULT, while stream readings arrive through the
        // register wrappers with measured values; that string is how a client tells the two apart.
        TdHeartRateManager.getInstance().remindSwitchHeartRateForKit(action, operatorType, new IBaseResponseCallback() {
            @Override
            public void onResponse(int errorCode, Object data) {
                try {
                    callback.onResponse(errorCode, "OPEN_OR_CLOSE_RESULT");
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL getRealTimeData state e: " + e.getMessage());
                }
            }
        }, packageName);
    }

    /**
     * 提供给第三方的压力数据读取接口
     */
    public void getStressData(HiDataReadOption option, int requestId, final IDataReadResultInterface callback) {
        TdLogUtil.i("WearAPIImpl", "getStressData enter.");
        // A null result interface returns after a warning log, so no stress data is requested.
        if (null == callback) {
            TdLogUtil.w("WearAPIImpl", "IWearAIDL getStressData callback is null");
            return;
        }

        // Only the start and end times of option are used, and requestId is ignored; each result
        // is tagged 5000 as the third onResult argument.
        TdDevicePeriodRriFileManager.getInstance().getStressData(option.getStartTime(), option.getEndTime(),
                new IBaseResponseCallback() {
                    @Override
                    public void onResponse(int errorCode, Object data) {
                        try {
                            callback.onResult(String.valueOf(data), errorCode, 5000);
                        } catch (Exception e) {
                            TdLogUtil.e("WearAPIImpl", "IWearAIDL getStressData Exception." + e.getMessage());
                        }
                    }
                });
    }

    /**
     * 通过通用消息推送读取数据
     */
    public void getTdData(TdDataReadOption option, final String pkg, final IDataReadResultInterface callback) {
        TdLogUtil.i("WearAPIImpl", "getTdData enter.");
        if (null == callback) {
            TdLogUtil.e("WearAPIImpl", "IWearAIDL getTdData callback is null");
            return;
        }
        // The connection check happens before any push is built, so with no device nothing is sent
        // to the push manager.
        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext()).getConnectDeviceInfoInner();
        if (null == deviceInfo) {
            TdLogUtil.w("WearAPIImpl", "startRealTimeEcgData deviceInfo == null");
            // The failure reply uses tag 2299, the same tag as the success path, so a client sees
            // one tag for this read whatever the outcome.
            callback.onResult("DEVICE_NOT_CONNECTED", 9998, 2299);
            return;
        }

        // The push goes to the identifier of the device found above, with the caller's option and
        // pkg unchanged. This is the same generic push path the history queries below use with
        // options they build themselves.
        TdGenericMsgPushManager.getInstance().sendGenericMsgPush(deviceInfo.getDeviceIdentify(), option, pkg,
                new IBaseCommonCallback() {
                    @Override
                    public void onResponse(int code, String data) {
                        try {
                            callback.onResult(String.valueOf(data), code, 2299);
                        } catch (Exception e) {
                            TdLogUtil.e("WearAPIImpl", "IWearAIDL getTdData Exception." + e.getMessage());
                        }
                    }
                });
    }

    /**
     * 读取锻炼记录
     */
    public void getWorkoutRecord(long startTime, long endTime, final IBaseCommonCallback baseCommonCallback) {
        if (null == baseCommonCallback) {
            TdLogUtil.w("WearAPIImpl", "IWearAIDL getWorkoutRecord baseCommonCallback is null");
            return;
        }

        // The first argument is fixed to false for this entry. startTime and endTime pass through
        // without ordering or range checks.
        TdWorkoutRecordManager.getInstance().getWorkoutRecord(false, startTime, endTime, new IBaseResponseCallback() {
            @Override
            public void onResponse(int errorCode, Object data) {
                try {
                    baseCommonCallback.onResponse(errorCode, String.valueOf(data));
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL getWorkoutRecord Exception." + e.getMessage());
                }
            }
        });
    }

    public final void onResponseBaseCommonCallback(int code, IBaseCommonCallback callback) {
        // Used by the dispatchers and their helpers to send a bare code through TdCallbackUtil; it
        // adds no null check of its own.
        TdCallbackUtil.onResponseBaseCommonCallback(code, callback);
    }

    /**
     * 监听血氧下降
     */
    public void openBloodOxygenDownReport(String packageName, final IActiveListenerCallback callback) {
        // The inner callback stays registered with the service-data manager under packageName and
        // may fire many times. Each event with non-null data is parsed as JSON, and only its value
        // field goes to onChanged, with state passed as the code.
        TdGeneralServiceDataManager.getInstance().registerBloodOxygenRemindCallback(packageName, new IBaseResponseCallback() {
            @Override
            public void onResponse(int state, Object objectData) {
                if (null == objectData) {
                    return;
                }
                TdLogUtil.i("WearAPIImpl", "IWearAIDL BloodOxygenRemind state: " + state);
                TdLogUtil.i("WearAPIImpl", "IWearAIDL BloodOxygenRemind objectData: " + objectData);
                try {
                    // Example: objectData of {"value":"92"} leads to onChanged(state, "92"). Data
                    // without a value key makes getString throw JSONException, which is logged,
                    // and that event is dropped.
                    JSONObject dataObject = new JSONObject(objectData.toString());

                    // 获取值
                    String value = dataObject.getString("value");
                    callback.onChanged(state, value);
                } catch (JSONException e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL BloodOxygenRemind JSONException");
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL BloodOxygenRemind e: " + e.getMessage());
                }
            }
        });
        // onResult fires right after registration, before any event arrives, so SUCCESS means only
        // that the listener was installed; later readings come through onChanged.
        callback.onResult(0, "SUCCESS");
    }

    /**
     * 监听心率预警
     *
     * @param packageName 包名
     * @param callback    接口返回回调
     */
    public void openHearRateWarnReport(String packageName, IActiveListenerCallback callback) {
        // The listener goes to the event-report manager unchanged, so both the initial result and
        // any later warnings are produced there.
        TdGeneralEventReportMgr.getInstance().openHeartRateEventReport(packageName, callback);
    }

    public final Map parseReqInfoMap(String requestInfo) {
        TdLogUtil.i("WearAPIImpl", "Enter parseReqInfoMap(), info: " + requestInfo);
        // The result is never null: it is empty when requestInfo is null, empty, or not a JSON
        // object. Each top-level key is read with getString into a string, so a value that is
        // itself JSON text comes back unparsed; that is why helpers call this method again on
        // value. Example: {"item":"historySensorData","value":"{\"type\":\"1\"}"} gives an item
        // entry and a value entry whose text the sensor query parses in turn.
        Map<String, String> result = new HashMap<>();
        if (TextUtils.isEmpty(requestInfo)) {
            TdLogUtil.e("WearAPIImpl", "jsonParams is empty in parseReqInfoMap.");
        } else {
            try {
                JSONObject requestObject = new JSONObject(requestInfo);
                Iterator iterator;
                for (iterator = requestObject.keys(); iterator.hasNext(); ) {
                    String key = (String) iterator.next();
                    result.put(key, requestObject.getString(key));
                }
            } catch (JSONException e) {
                TdLogUtil.e("WearAPIImpl", "Parse requestInfo error in parseReqInfoMap.");
                // Clearing on a parse error makes a failure look the same as empty input to
                // callers, which then report missing parameters rather than act on a half-read
                // request.
                result.clear();
            }
        }
        return result;
    }

    /**
     * queryAPI
     *
     * @param value       params json
     * @param callback    callback
     */
    public void queryAPI(String packageName, String item, String value, IBaseCommonCallback callback) {
        TdLogUtil.i("WearAPIImpl", "Enter queryAPI().");
        // A null callback ends the call before parsing, since no result could be delivered.
        if (null == callback) {
            TdLogUtil.e("WearAPIImpl", "callback is null in queryAPI.");
            return; // 结果无需返回
        }

        // parse arguments
        Map argMap = parseReqInfoMap(value);
        // The request JSON carries the real query name under item and its arguments under value;
        // value2 is often itself JSON that the chosen helper parses again.
        String item2 = (String) argMap.get("item");
        String value2 = (String) argMap.get("value");

        // The method's own item argument is passed as the package name for the connected-device
        // lookup, while the parsed item2 is the name checked for emptiness. When this returns
        // false a code has already been sent.
        boolean passCommonChecked = commonCheck(item, item2, value2, callback);
        if (!passCommonChecked) {
            TdLogUtil.w("WearAPIImpl", "common check not pass in queryAPI");
            return; // 结果已在上面返回
        }

        // realPkgName is what the helpers below receive as their device-side identifier.
        String realPkgName = item;
        if ((item == null) && (null != TdDeviceMgr.getInstance(null).getConnectDeviceInfoInner(item))) {
            realPkgName = TdDeviceMgr.getInstance(null).getConnectDeviceInfoInner(item).getDeviceIdentify();
        }

        if (item2 == null) {
            return;
        }

        // Each case hands the client callback to one handler, which produces the reply from then
        // on; unmatched names get 1003. The status queries take no arguments, while the history,
        // contacts and workout cases pass value2 for their own parsing.
        switch (item2) {
            case "wearStatus":
                // The four status queries receive packageName and realPkgName; the charge, sleep
                // and sport variants forward only packageName with an event number.
                queryWearStatus(packageName, realPkgName, callback);
                break;
            case "exerciseStatus":
                querySportStatus(packageName, realPkgName, callback);
                break;
            case "sleepStatus":
                querySleepStatus(packageName, realPkgName, callback);
                break;
            case "chargeStatus":
                queryChargeStatus(packageName, realPkgName, callback);
                break;
            case "historySensorData":
                queryHistorySensorData(packageName, realPkgName, value2, callback);
                break;
            case "healthCheckData":
                queryHistoryHealthCheckData(packageName, realPkgName, value2, callback);
                break;
            case "dynamicBPThresholdReported":
                queryHistoryDynamicBPData(packageName, realPkgName, value2, callback);
                break;
            case "elevationData":
                queryHistoryElevationDataData(packageName, realPkgName, value2, callback);
                break;
            // Both HRV names share one handler, and item2 is passed along so the handler can
            // choose the data type by the exact name.
            case "historyBreathHrvDataHW":
            case "historyBreathHrvData":
                queryHistoryHrvData(item2, packageName, realPkgName, value2, callback);
                break;
            // Sleep breathing pause and pulse wave share a handler that again picks the data type
            // from item2.
            case "sleepBreathePauseData":
            case "pulseWaveData":
                queryHistorySleepBreathePauseData(item2, packageName, realPkgName, value2, callback);
                break;
            case "emotionalData":
                queryHistoryEmotionalData(item2, packageName, realPkgName, value2, callback);
                break;
            case "historyStepsData":
                queryHistoryHealthStepsData(packageName, realPkgName, value2, callback);
                break;
            case "workoutDataDetail": // 运动记录详情数据
                // Workout detail data goes straight to the workout manager with value2, so its
                // parameter format is defined there rather than parsed here.
                TdWorkoutRecordManager.getInstance().queryWorkoutDetailData(packageName, realPkgName, value2, callback);
                break;
            case "frequentContactsEnable":
                // 是否支持联系人
                TdContactsManager.getInstance().querySupportContactInfo(packageName, realPkgName, value2, callback);
                break;
            case "frequentContactsNumber":
                // 设备支持存储最大的联系人数量
                TdContactsManager.getInstance().queryContactListMaxSize(packageName, realPkgName, value2, callback);
                break;
            /*
            =======================================query开关和阈值===========================================================
             */
            // query开关和阈值项目
            case "maxHeartRateAlarm":
            case "minHeartRateAlarm":
            case "bloodOxygenAlarm":
                // The three alarm names share one call, with item2 passed as the key, so the
                // switch manager distinguishes them by name.
                TdDeviceSwitchManager.getInstance().querySwitchAndVal(realPkgName, item2, callback);
                break;
            /*
            =======================================query开关===========================================================
             */
            // query通知开关
            case "notificationSwitch":
                // The notification switch has its own query method on the switch manager, also
                // keyed by item2.
                TdDeviceSwitchManager.getInstance().queryNotifySwitch(realPkgName, item2, callback);
                break;
            // query开关项目
            case "allowHwHealthConnect":
            case "bloodOxygenSwitch":
            case "autoLightScreenSwitch":
            case "BTLostReminderSwitch":
            case "sedentaryReminderSwitch":
                // Five switch names share queryDeviceSwitch, each passed by name.
                TdDeviceSwitchManager.getInstance().queryDeviceSwitch(realPkgName, item2, callback);
                break;
            /*
             * =====================================query设备侧保存的设置项=========================================================
             */
            case "TRUSleepSwitch":
            case "continueMeasureHeartRateMode":
            case "maxHeartRate":
                // These three names are read with querySettingFromDeviceSp, again keyed by the
                // name itself.
                TdDeviceSwitchManager.getInstance().querySettingFromDeviceSp(realPkgName, item2, callback);
                break;
            case "workoutControl":
                // workoutControl is a query here and a control command in setAPI; the two
                // dispatchers route the same name to different workout manager methods.
                TdWorkoutRecordManager.getInstance().queryWorkoutStatus(packageName, realPkgName, value2, callback);
                break;
            /*
             * ======================================获取心跳间期===================================
             */
            case "heartRateInterval":
                // heartRateInterval passes item2 instead of value2, so any arguments in value are
                // not used for this item.
                TdFitnessManager.getInstance().queryHRateInterval(realPkgName, item2, callback);
                break;
            default:
                onResponseBaseCommonCallback(1003, callback);
                break;
        }
    }

    /**
     * queryChargeStatus
     */
    public final void queryChargeStatus(String packageName, String realPkgName, IBaseCommonCallback callback) {
        // Event type 7 is the number subscribeAPI and unsubscribeAPI use for chargeStatus, so
        // query and subscription address one event. realPkgName is accepted but not used.
        TdGeneralEventReportMgr.getInstance().queryDevEventAndReport(packageName, 7, callback);
    }

    /**
     * 连续血压历史数据
     */
    public final void queryHistoryDynamicBPData(String packageName, String realPkgName, String value2, IBaseCommonCallback callback) {
        // value2 is parsed as its own JSON object carrying startTime, endTime and an optional
        // filePath flag. A missing time gives code 2 before any work is done.
        Map valueMap = parseReqInfoMap(value2);
        String startTimeStr = (String) valueMap.get("startTime");
        String endTimeStr = (String) valueMap.get("endTime");
        String isNeedFilePathStr = (String) valueMap.get("filePath");

        if ((endTimeStr == null) || (startTimeStr == null)) {
            TdLogUtil.w("WearAPIImpl", "no param time");
            onResponseBaseCommonCallback(2, callback);
            return;
        }

        // Boolean.parseBoolean is true only for the text true in any letter case, so a missing or
        // differently written filePath means false.
        boolean isNeedFilePath = Boolean.parseBoolean(isNeedFilePathStr);
        try {
            // The fixed 700019 is the only argument that differs from queryHistoryHealthCheckData,
            // which passes 700017. The times are parsed inline, so a non-numeric time lands in the
            // NumberFormatException branch with code 2, while any other exception from the call
            // gets code 4.
            TdSensorFileDataManager.getInstance().getHistorySensorData(packageName, realPkgName, 700019,
                    Long.parseLong(startTimeStr), Long.parseLong(endTimeStr), false, isNeedFilePath, callback);
        } catch (NumberFormatException e) {
            TdLogUtil.e("WearAPIImpl", "queryHistoryDynamicBPData", e.getMessage());
            onResponseBaseCommonCallback(2, callback);
        } catch (Exception e) {
            TdLogUtil.e("WearAPIImpl", "queryHistoryDynamicBPData", e.getMessage());
            e.printStackTrace();
            onResponseBaseCommonCallback(4, callback);
        }
    }

    /**
     * 查询心电历史数据
     */
    public void queryHistoryEcgData(long startTimeStamp, long endTimeStamp, boolean sendcallback, IBaseCommonCallback baseCommonCallback) {
        TdLogUtil.i("WearAPIImpl", "queryHistoryEcgData enter.");
        if (null == baseCommonCallback) {
            TdLogUtil.w("WearAPIImpl", "IWearAIDL queryHistoryEcgData baseCommonCallback is null");
            return;
        }
        TdEcgManager.getInstance().getEcgDataWithTime(startTimeStamp, endTimeStamp, sendcallback, new IBaseResponseCallback() {
            @Override
            public void onResponse(int code, Object data) {
                try {
                    TdLogUtil.i("WearAPIImpl", "altania queryHistoryEcgData errorCode = " + code + ", result = " + data);
                    baseCommonCallback.onResponse(code, String.valueOf(data));
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL queryHistoryEcgData Exception." + e.getMessage());
                }
            }
        });
    }

    /**
     * query海拔数据
     */
    public final void queryHistoryElevationDataData(String packageName, String realPkgName, String value2, IBaseCommonCallback callback) {
        // There is no up-front null check on the times here. Long.parseLong(null) throws
        // NumberFormatException, so a missing time still ends in code 2 through the first catch.
        Map valueMap = parseReqInfoMap(value2);
        String startTimeStr = (String) valueMap.get("startTime");
        String endTimeStr = (String) valueMap.get("endTime");
        String isNeedFilePathStr = (String) valueMap.get("filePath");

        boolean isNeedFilePath = Boolean.parseBoolean(isNeedFilePathStr);
        try {
            // The type argument is 0 for this query; everything else matches the other sensor-file
            // history calls.
            TdSensorFileDataManager.getInstance().getHistorySensorData(packageName, realPkgName, 0,
                    Long.parseLong(startTimeStr), Long.parseLong(endTimeStr), false, isNeedFilePath, callback);
        } catch (NumberFormatException e) {
            TdLogUtil.e("WearAPIImpl", "queryHistoryDynamicBPData", e.getMessage());
            onResponseBaseCommonCallback(2, callback);
        } catch (Exception e) {
            TdLogUtil.e("WearAPIImpl", "queryHistoryDynamicBPData", e.getMessage());
            e.printStackTrace();
            onResponseBaseCommonCallback(4, callback);
        }
    }

    /**
     * query情绪数据
     */
    public final void queryHistoryEmotionalData(String item, String packageName, String realPkgName, String value2, IBaseCommonCallback callback) {
        // Same time handling as queryHistoryHrvData, but with one fixed data type; the item
        // parameter is received and not used.
        Map valueMap = parseReqInfoMap(value2);
        String startTimeStr = (String) valueMap.get("startTime");
        String endTimeStr = (String) valueMap.get("endTime");

        if ((endTimeStr == null) || (startTimeStr == null)) {
            TdLogUtil.w("WearAPIImpl", "queryHistoryHrvData no param time");
            onResponseBaseCommonCallback(2, callback);
            return;
        }

        // A parse failure is only logged: the bound that failed stays 0 and the request still goes
        // out. Example: startTime "1000" with endTime "x" leaves endTime at 0, so the window
        // becomes 0 to 1000 after ordering.
        long startTime = 0;
        long endTime = 0;
        try {
            startTime = Long.parseLong(startTimeStr);
            endTime = Long.parseLong(endTimeStr);
        } catch (Exception e) {
            TdLogUtil.e("WearAPIImpl", "queryHistoryEmotionalData time err", e.getMessage());
            TdLogUtil.i("WearAPIImpl", "queryHistoryEmotionalData time err", startTimeStr, endTimeStr);
        }

        TdDataReadOption option = new TdDataReadOption();
        // min and max put the pair in order, so startTime 2000 and endTime 1000 become a window of
        // 1000 to 2000.
        option.setStartTime(Math.min(startTime, endTime));
        option.setEndTime(Math.max(startTime, endTime));
        // 500031 is the fixed data type for emotional data, and message type 1 is set as for the
        // other generic-push history queries.
        option.setDigiTypeId(500031);
        option.setMsgType(1);

        // realPkgName is the push target and packageName travels as the caller. A null data reply
        // is replaced with ErrorConstants.getBTErrMsgByCode(code), so a code-only reply still
        // carries the text tied to that code.
        TdGenericMsgPushManager.getInstance().sendGenericMsgPush(realPkgName, option, packageName, new IBaseCommonCallback() {
            @Override
            public void onResponse(int code, String data) {
                TdLogUtil.d("WearAPIImpl", "queryHistoryHrvData onResponse", code, data);
                if (data != null) {
                    callback.onResponse(code, data);
                } else {
                    callback.onResponse(code, ErrorConstants.getBTErrMsgByCode(code));
                }
            }
        });
    }

    /**
     * query体检历史数据
     */
    public final void queryHistoryHealthCheckData(String packageName, String realPkgName, String value2, IBaseCommonCallback callback) {
        // Same checks and error codes as the dynamic blood pressure query; only the fixed type
        // 700017 differs.
        Map valueMap = parseReqInfoMap(value2);
        String startTimeStr = (String) valueMap.get("startTime");
        String endTimeStr = (String) valueMap.get("endTime");
        String isNeedFilePathStr = (String) valueMap.get("filePath");

        if ((endTimeStr == null) || (startTimeStr == null)) {
            TdLogUtil.w("WearAPIImpl", "no param time");
            onResponseBaseCommonCallback(2, callback);
            return;
        }

        // filePath is optional; only the text true, in any case, turns it on.
        boolean isNeedFilePath = Boolean.parseBoolean(isNeedFilePathStr);

        try {
            TdSensorFileDataManager.getInstance().getHistorySensorData(packageName, realPkgName, 700017,
                    Long.parseLong(startTimeStr), Long.parseLong(endTimeStr), false, isNeedFilePath, callback);
        } catch (NumberFormatException e) {
            TdLogUtil.e("WearAPIImpl", "queryHistoryDynamicBPData", e.getMessage());
            onResponseBaseCommonCallback(2, callback);
        } catch (Exception e) {
            TdLogUtil.e("WearAPIImpl", "queryHistoryDynamicBPData", e.getMessage());
            e.printStackTrace();
            onResponseBaseCommonCallback(4, callback);
        }
    }

    /**
     * query历史步数数据
     */
    public final void queryHistoryHealthStepsData(String packageName, String realPkgName, String value2, IBaseCommonCallback callback) {
        // type is required but passed on as text without validation; both times must be present
        // and must parse.
        Map valueMap = parseReqInfoMap(value2);
        String startTimeStr = (String) valueMap.get("startTime");
        String endTimeStr = (String) valueMap.get("endTime");
        String type = (String) valueMap.get("type");

        if ((endTimeStr == null) || (startTimeStr == null)) {
            TdLogUtil.w("WearAPIImpl", "no param time");
            onResponseBaseCommonCallback(2, callback);
            return;
        }

        if (type == null) {
            TdLogUtil.w("WearAPIImpl", "no param type");
            onResponseBaseCommonCallback(2, callback);
            return;
        }

        try {
            long startTime = Long.parseLong(startTimeStr);
            long endTime = Long.parseLong(endTimeStr);
            // Negative times are rejected after parsing, e.g. startTime -1 gives code 2. Valid
            // times are then ordered, so 500 and 100 query the window 100 to 500.
            if ((startTime < 0) || (endTime < 0)) {
                onResponseBaseCommonCallback(2, callback);
                return;
            }
            TdFitnessManager.getInstance().queryStepsData(type, Math.min(startTime, endTime), Math.max(startTime, endTime), callback);
        } catch (Exception e) {
            TdLogUtil.w("WearAPIImpl", "queryHistoryHealthStepsData", e.getMessage());
            onResponseBaseCommonCallback(2, callback);
        }
    }

    /**
     * query心率变异性历史数据
     */
    public final void queryHistoryHrvData(String item, String packageName, String realPkgName, String value2, IBaseCommonCallback callback) {
        // Both times are required as text; their absence gives code 2 before any parsing.
        Map valueMap = parseReqInfoMap(value2);
        String startTimeStr = (String) valueMap.get("startTime");
        String endTimeStr = (String) valueMap.get("endTime");
        if ((endTimeStr == null) || (startTimeStr == null)) {
            TdLogUtil.w("WearAPIImpl", "queryHistoryHrvData no param time");
            onResponseBaseCommonCallback(2, callback);
            return;
        }

        long startTime = 0;
        long endTime = 0;
        // As in the emotional query, a bad number is only logged and leaves that bound at 0, and
        // the request continues.
        try {
            startTime = Long.parseLong(startTimeStr);
            endTime = Long.parseLong(endTimeStr);
        } catch (Exception e) {
            TdLogUtil.e("WearAPIImpl", "queryHistoryHrvData time err", e.getMessage());
            TdLogUtil.i("WearAPIImpl", "queryHistoryHrvData time err", startTimeStr, endTimeStr);
        }

        TdDataReadOption option = new TdDataReadOption();
        option.setStartTime(Math.min(startTime, endTime));
        option.setEndTime(Math.max(startTime, endTime));
        // The exact name decides the data type: historyBreathHrvData uses 111222, and the other
        // name routed here, historyBreathHrvDataHW, uses 500044.
        if ("historyBreathHrvData".equals(item)) {
            option.setDigiTypeId(111222);
        } else {
            option.setDigiTypeId(500044);
        }

        option.setMsgType(1);

        TdGenericMsgPushManager.getInstance().sendGenericMsgPush(realPkgName, option, packageName, new IBaseCommonCallback() {
            @Override
            public void onResponse(int code, String data) {
                TdLogUtil.d("WearAPIImpl", "queryHistoryHrvData onResponse", code, data);
                if (data != null) {
                    callback.onResponse(code, data);
                } else {
                    callback.onResponse(code, ErrorConstants.getBTErrMsgByCode(code));
                }
            }
        });
    }

    /**
     * query历史传感器数据
     */
    public final void queryHistorySensorData(String packageName, String realPkgName, String value2, IBaseCommonCallback callback) {
        // value2 supplies startTime, endTime and type, plus the optional fileType and filePath
        // keys.
        Map valueMap = parseReqInfoMap(value2);

        String startTimeStr = (String) valueMap.get("startTime");
        String endTimeStr = (String) valueMap.get("endTime");
        String typeStr = (String) valueMap.get("type");
        String appIdStr = (String) valueMap.get("fileType");
        String isNeedFilePathStr = (String) valueMap.get("filePath");

        if ((endTimeStr == null) || (startTimeStr == null)) {
            TdLogUtil.w("WearAPIImpl", "no param time");
            onResponseBaseCommonCallback(2, callback);
            return;
        }
        if (typeStr == null) {
            TdLogUtil.w("WearAPIImpl", "no param type");
            onResponseBaseCommonCallback(2, callback);
            return;
        }
        // type must parse as an int; text such as "a" answers 2 here.
        int type = -1;
        try {
            type = Integer.parseInt(typeStr);
        } catch (Exception e) {
            TdLogUtil.w("WearAPIImpl", "queryHistorySensorData", e.getMessage());
            onResponseBaseCommonCallback(2, callback);
            return;
        }

        int requestType = -1;
        // Only type 1 and 2 are accepted, mapping to request codes 900254 and 900255; any other
        // number leaves -1 and is refused below with 2.
        switch (type) {
            case 1:
                requestType = 900254;
                break;
            case 2:
                requestType = 900255;
                break;
            default:
                break;
        }

        if (requestType == -1) {
            TdLogUtil.w("WearAPIImpl", "queryHistorySensorData type err:", requestType, typeStr);
            onResponseBaseCommonCallback(2, callback);
            return;
        }

        boolean isNeedFilePath = Boolean.parseBoolean(isNeedFilePathStr);

        // fileType为十六进制字符串
        int appId = 0;
        // fileType only decides the boolean argument below: "2E" or "2e" parse to 46, which equals
        // 0x2E, so the flag is true; a missing or unparsable fileType leaves 0 and the flag false.
        // A bad fileType does not fail the request.
        if (appIdStr != null) {
            try {
                appId = Integer.parseInt(appIdStr, 16);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // Time parsing happens inline; the NumberFormatException branch answers 2 and any
            // other exception 4.
            TdSensorFileDataManager.getInstance().getHistorySensorData(packageName, realPkgName, requestType,
                    Long.parseLong(startTimeStr), Long.parseLong(endTimeStr), appId == 0x2E, isNeedFilePath, callback);
        } catch (NumberFormatException e) {
            TdLogUtil.e("WearAPIImpl", "queryHistorySensorData", e.getMessage());
            onResponseBaseCommonCallback(2, callback);
        } catch (Exception e) {
            TdLogUtil.e("WearAPIImpl", "queryHistorySensorData", e.getMessage());
            e.printStackTrace();
            onResponseBaseCommonCallback(4, callback);
        }
    }

    /**
     * query睡眠呼吸暂停或脉搏波数据
     */
    public final void queryHistorySleepBreathePauseData(String item, String packageName, String realPkgName, String value2, IBaseCommonCallback callback) {
        // Required times and the min/max ordering follow the HRV query; only the data type choice
        // differs.
        Map valueMap = parseReqInfoMap(value2);
        String startTimeStr = (String) valueMap.get("startTime");
        String endTimeStr = (String) valueMap.get("endTime");

        if ((endTimeStr == null) || (startTimeStr == null)) {
            TdLogUtil.w("WearAPIImpl", "queryHistoryHrvData no param time");
            onResponseBaseCommonCallback(2, callback);
            return;
        }

        long startTime = 0;
        long endTime = 0;
        // A bad number is logged and leaves that bound at 0 rather than refusing the request.
        try {
            startTime = Long.parseLong(startTimeStr);
            endTime = Long.parseLong(endTimeStr);
        } catch (Exception e) {
            TdLogUtil.e("WearAPIImpl", "queryHistoryHrvData time err", e.getMessage());
            TdLogUtil.i("WearAPIImpl", "queryHistoryHrvData time err", startTimeStr, endTimeStr);
        }

        TdDataReadOption option = new TdDataReadOption();
        option.setStartTime(Math.min(startTime, endTime));
        option.setEndTime(Math.max(startTime, endTime));
        // pulseWaveData selects 500007; sleepBreathePauseData, the other name routed here, falls
        // to 500002.
        if ("pulseWaveData".equals(item)) {
            option.setDigiTypeId(500007);
        } else {
            option.setDigiTypeId(500002);
        }

        option.setMsgType(1);

        TdGenericMsgPushManager.getInstance().sendGenericMsgPush(realPkgName, option, packageName, new IBaseCommonCallback() {
            @Override
            public void onResponse(int code, String data) {
                TdLogUtil.d("WearAPIImpl", "queryHistoryHrvData onResponse", code, data);
                if (data != null) {
                    callback.onResponse(code, data);
                } else {
                    callback.onResponse(code, ErrorConstants.getBTErrMsgByCode(code));
                }
            }
        });
    }

    /**
     * 查询当前的通知白名单
     */
    public void queryNotificationWhiteList(final IBaseCommonCallback baseCommonCallback) {
        // A null callback returns after a log, before the whitelist is requested.
        if (null == baseCommonCallback) {
            TdLogUtil.w("WearAPIImpl", "IWearAIDL queryNotificationWhiteList callback is null");
            return;
        }

        TdNotificationManager.getInstance().queryNotificationWhiteList(new IBaseResponseCallback() {
            @Override
            public void onResponse(int code, Object data) {
                try {
                    baseCommonCallback.onResponse(code, String.valueOf(data));
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL queryNotificationWhiteList Exception." + e.getMessage());
                }
            }
        });
    }

    public final void querySleepStatus(String packageName, String realPkgName, IBaseCommonCallback callback) {
        // Event type 4 matches the number used for sleepStatus in subscribeAPI and unsubscribeAPI;
        // realPkgName is not used.
        TdGeneralEventReportMgr.getInstance().queryDevEventAndReport(packageName, 4, callback);
    }

    /**
     * query锻炼状态
     */
    public final void querySportStatus(String packageName, String realPkgName, IBaseCommonCallback callback) {
        // Event type 3 matches exerciseStatus in the subscription dispatchers.
        TdGeneralEventReportMgr.getInstance().queryDevEventAndReport(packageName, 3, callback);
    }

    /**
     * query设备当前是否佩戴
     */
    public final void queryWearStatus(String packageName, String realPkgName, IBaseCommonCallback callback) {
        // Wear status has its own query on the event manager and, unlike the other status queries,
        // receives realPkgName too.
        TdGeneralEventReportMgr.getInstance().queryWearStatus(packageName, realPkgName, callback);
    }

    /**
     * 注册KitAccelerationCallback实现类
     */
    public final void registerKitAccelerationCallback(String packageName, final IBaseCommonCallback callback) {
        // Each event with data is forwarded whole as a string with its state; events with null
        // data are dropped without a log.
        TdSensorManager.getInstance().registerKitAccelerationCallback(packageName, new IBaseResponseCallback() {
            @Override
            public void onResponse(int state, Object objectData) {
                if (null == objectData) {
                    return;
                }
                TdLogUtil.i("WearAPIImpl", "IWearAIDL getAcceleration objectData: " + objectData);
                try {
                    callback.onResponse(state, objectData.toString());
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL getAcceleration e: " + e.getMessage());
                }
            }
        });
    }

    /**
     * 注册KitBarometricPressureCallback实现类
     */
    public final void registerKitBarometricPressureCallback(String packageName, final IBaseCommonCallback callback) {
        // Only the first element of the value array is forwarded. Example:
        // {"value":"[1013.2,1013.1]"} yields 1013.2 with errorCode passed as is; an empty array
        // makes get(0) throw JSONException, which is logged, and the event is dropped.
        TdSensorManager.getInstance().registerKitBarometricPressureCallback(packageName, new IBaseResponseCallback() {
            @Override
            public void onResponse(int errorCode, Object objectData) {
                if (null == objectData) {
                    return;
                }
                TdLogUtil.i("WearAPIImpl", "IWearAIDL getBarometricPressure errorCode: " + errorCode);
                TdLogUtil.i("WearAPIImpl", "IWearAIDL getBarometricPressure objectData: " + objectData);
                try {
                    JSONObject dataObject = new JSONObject(objectData.toString());

                    // 获取值
                    String value = dataObject.getString("value");

                    JSONArray valueArray = new JSONArray(value);
                    callback.onResponse(errorCode, valueArray.get(0).toString());
                } catch (JSONException e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL getBarometricPressure JSONException");
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL getBarometricPressure e: " + e.getMessage());
                }
            }
        });
    }

    /**
     * 注册KitBloodOxygenCallback实现类
     */
    public final void registerKitBloodOxygenCallback(String packageName, final IBaseCommonCallback callback) {
        // Logging comes before the null check here, so even null events are logged. Non-null data
        // is sent unparsed, unlike the blood pressure and temperature wrappers that extract value.
        TdHeartRateManager.getInstance().registerKitBloodOxygenCallback(packageName, new IBaseResponseCallback() {
            @Override
            public void onResponse(int state, Object objectData) {
                TdLogUtil.i("WearAPIImpl", "IWearAIDL getBloodOxygen state: " + state + "status:" + objectData);
                if (null == objectData) {
                    return;
                }
                try {
                    callback.onResponse(state, objectData.toString());
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL getBloodOxygen e: " + e.getMessage());
                }
            }
        });
    }

    /**
     * 注册KitBloodPressureCallback实现类
     */
    public final void registerKitBloodPressureCallback(String packageName, final IBaseCommonCallback callback) {
        // Forwards only the value field of each event, as the temperature and RRI wrappers do;
        // events missing that key are logged and dropped.
        TdGeneralServiceDataManager.getInstance().registerKitBloodPressureCallback(packageName, new IBaseResponseCallback() {
            @Override
            public void onResponse(int state, Object objectData) {
                if (null == objectData) {
                    return;
                }
                TdLogUtil.i("WearAPIImpl", "IWearAIDL getBloodPressure state: " + state);
                TdLogUtil.i("WearAPIImpl", "IWearAIDL getBloodPressure objectData: " + objectData);
                try {
                    JSONObject dataObject = new JSONObject(objectData.toString());

                    // 获取值
                    String value = dataObject.getString("value");
                    callback.onResponse(state, value);
                } catch (JSONException e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL getBloodPressure JSONException");
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL getBloodPressure e: " + e.getMessage());
                }
            }
        });
    }

    /**
     * 注册KitBodyTemperatureCallback实现类
     */
    public final void registerKitBodyTemperatureCallback(String packageName, final IBaseCommonCallback callback) {
        // Same unwrapping as blood pressure: value is pulled out of the event JSON and sent with
        // the event's state as code.
        TdGeneralServiceDataManager.getInstance().registerKitBodyTemperatureCallback(packageName, new IBaseResponseCallback() {
            @Override
            public void onResponse(int state, Object objectData) {
                if (null == objectData) {
                    return;
                }
                TdLogUtil.i("WearAPIImpl", "IWearAIDL getBodyTemperature state: " + state);
                TdLogUtil.i("WearAPIImpl", "IWearAIDL getBodyTemperature objectData: " + objectData);
                try {
                    JSONObject dataObject = new JSONObject(objectData.toString());

                    // 获取值
                    String value = dataObject.getString("value");
                    callback.onResponse(state, value);
                } catch (JSONException e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL getBodyTemperature JSONException");
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL getBodyTemperature e: " + e.getMessage());
                }
            }
        });
    }

    /**
     * 注册ECG实时数据
     */
    public final void registerKitEcgDataCallback(String packageName, boolean sendcallback, final IBaseCommonCallback callback) {
        // sendcallback is passed through to the ECG manager unchanged; this wrapper only shapes
        // the events it receives back.
        TdEcgManager.getInstance().registerEcgCallback(packageName, sendcallback, new IBaseResponseCallback() {
            @Override
            public void onResponse(int state, Object objectData) {
                if (null == objectData) {
                    return;
                }
                TdLogUtil.i("WearAPIImpl", "IWearAIDL getEcgRealtimeData state: " + state);
                TdLogUtil.i("WearAPIImpl", "IWearAIDL getEcgRealtimeData objectData: " + objectData);
                try {
                    // callback is checked for null only inside the event handler, so registration
                    // still goes ahead with a null callback and its events are then dropped.
                    if (null == callback) {
                        return;
                    }
                    // Three shapes reach the client: the marker text OPEN_OR_CLOSE_RESULT passes
                    // through with its state; state 100000 is reported as code 0 with the value
                    // field; any other state keeps its code with the value field. Example: state
                    // 100000 and {"value":"[12,15]"} give onResponse(0, "[12,15]").
                    if ("OPEN_OR_CLOSE_RESULT".equals(objectData.toString())) {
                        callback.onResponse(state, "OPEN_OR_CLOSE_RESULT");
                    } else if (state == 100000) {
                        callback.onResponse(0, new JSONObject(objectData.toString()).getString("value"));
                    } else {
                        callback.onResponse(state, new JSONObject(objectData.toString()).getString("value"));
                    }
                } catch (JSONException e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL getEcgRealtimeData JSONException");
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL getEcgRealtimeData e: " + e.getMessage());
                }
            }
        });
    }

    /**
     * 注册KitGyroCallback实现类
     */
    public final void registerKitGyroCallback(String packageName, final IBaseCommonCallback callback) {
        // Gyro events are forwarded whole, like acceleration; null data is dropped.
        TdSensorManager.getInstance().registerKitGyroCallback(packageName, new IBaseResponseCallback() {
            @Override
            public void onResponse(int state, Object objectData) {
                if (null == objectData) {
                    return;
                }
                TdLogUtil.i("WearAPIImpl", "IWearAIDL getGyro objectData: " + objectData);
                try {
                    callback.onResponse(state, objectData.toString());
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL getGyro e: " + e.getMessage());
                }
            }
        });
    }

    /**
     * 注册KitHeartRateCallback实现类
     */
    public final void registerKitHeartRateCallback(String packageName, final IBaseCommonCallback callback) {
        // Only the first reading in the value array is sent.
        TdHeartRateManager.getInstance().registerKitHeartRateCallback(packageName, new IBaseResponseCallback() {
            @Override
            public void onResponse(int state, Object objectData) {
                if (null == objectData) {
                    return;
                }
                TdLogUtil.i("WearAPIImpl", "IWearAIDL getHeartRate state: " + state);
                TdLogUtil.i("WearAPIImpl", "IWearAIDL getHeartRate objectData: " + objectData);
                try {
                    // Example: {"value":"[72,75]"} sends 72 with the event's state. If value is
                    // not array text, the JSONArray constructor throws, and the event is dropped
                    // after a log.
                    JSONObject dataObject = new JSONObject(objectData.toString());

                    // 获取值
                    String value = dataObject.getString("value");

                    JSONArray valueArray = new JSONArray(value);
                    callback.onResponse(state, valueArray.get(0).toString());
                } catch (JSONException e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL getHeartRate JSONException");
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL getHeartRate e: " + e.getMessage());
                }
            }
        });
    }

    /**
     * 注册KitRriCallback实现类
     */
    public final void registerKitRriCallback(String packageName, final IBaseCommonCallback callback) {
        // The whole value text is forwarded here, not just its first element as the heart rate
        // wrapper does.
        TdHeartRateManager.getInstance().registerKitRriCallback(packageName, new IBaseResponseCallback() {
            @Override
            public void onResponse(int state, Object objectData) {
                if (null == objectData) {
                    return;
                }
                TdLogUtil.i("WearAPIImpl", "IWearAIDL getRRI errorCode: " + state);
                TdLogUtil.i("WearAPIImpl", "IWearAIDL getRRI objectData: " + objectData);
                try {
                    JSONObject dataObject = new JSONObject(objectData.toString());

                    // 获取值
                    String value = dataObject.getString("value");
                    callback.onResponse(state, value);
                } catch (JSONException e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL getRRI JSONException");
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL getRRI e: " + e.getMessage());
                }
            }
        });
    }

    /**
     * 实时的运动数据回调，当前不支持
     */
    public void registerRealTimeSportCallback(final IRealTimeSportCallback realtimeSportCallback) {
        // Only checks for null and logs that the feature is unsupported; no callback is registered
        // and the client gets no reply either way.
        if (null == realtimeSportCallback) {
            TdLogUtil.w("WearAPIImpl", "IWearAIDL registerRealTimeSportCallback realtimeSportCallback is null");
            return;
        }

        TdLogUtil.e("WearAPIImpl", "IWearAIDL registerRealTimeSportCallback is not support");

    }

    /**
     * 发送类API
     *
     * @param value       params json
     * @param callback    callback
     */
    public void sendAPI(String packageName, String item, String value, IBaseCommonCallback callback) {
        TdLogUtil.i("WearAPIImpl", "Enter sendAPI().");
        // A null callback ends the call before parsing.
        if (null == callback) {
            TdLogUtil.e("WearAPIImpl", "callback is null in sendAPI.");
            return; // 结果无需返回
        }

        // parse arguments
        Map argMap = parseReqInfoMap(value);
        // Same request shape as queryAPI: item names the send operation and value carries its
        // parameters.
        String item2 = (String) argMap.get("item");
        String value2 = (String) argMap.get("value");

        // static checking
        boolean passCommonChecked = commonCheck(item, item2, value2, callback);
        if (!passCommonChecked) {
            TdLogUtil.w("WearAPIImpl", "common check not pass in sendAPI");
            return; // 结果已在上面返回
        }

        String realPkgName = item;
        if ((item == null) && (null != TdDeviceMgr.getInstance(null).getConnectDeviceInfoInner(item))) {
            realPkgName = TdDeviceMgr.getInstance(null).getConnectDeviceInfoInner(item).getDeviceIdentify();
        }

        // API routing to different processing
        if (item2 == null) {
            TdLogUtil.e("WearAPIImpl", "sendAPI item is null");
            return;
        }

        // The file-sending items pass the device identifier first and the package second, and the
        // custom P2P items the reverse order; value2 carries each handler's own parameters.
        // Unknown names get 1003.
        switch (item2) {

            case "fileSendFile":
                // 文件传输
                CommonFileSendManager.getInstance().sendFileToDevice(realPkgName, packageName, value2, callback);
                break;

            case "sendQrCodeP2pMsg":
                TdCustomP2pMgr.getInstance().sendQRCodeP2pMsg(packageName, realPkgName, value2, callback);
                break;
            case "configSendFile":
                CommonFileSendManager.getInstance().sendConfigFileToDev(realPkgName, packageName, value2, callback);
                break;
            case "sendCustomP2pMsg":
                TdCustomP2pMgr.getInstance().sendCustomP2pMsg(packageName, realPkgName, value2, callback);
                break;

            case "CZWSendFile":
                CaiZhiWuFileSendManager.getInstance().sendCZWFile(realPkgName, packageName, value2, callback);
                break;

            default:
                onResponseBaseCommonCallback(1003, callback);
                break;
        }
    }

    /**
     * 发送自定义命令
     *
     * @param Listener  callback
     */
    public void sendCustomCommand(String packageName, int cmdType, int cmdId,
                                  String value, boolean noReplay, final IActiveListenerCallback Listener) {
        // Listener is used without a null check, so callers must pass one. With no device the
        // reply is 9998 and no command is sent.
        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext())
                .getConnectDeviceInfoInner();
        if (null == deviceInfo) {
            Listener.onResult(9998, "DEVICE_NOT_CONNECTED");
            return;
        }
        // The adapter splits device traffic: the command's own result goes to onResult, and data
        // the device pushes later goes to onChanged.
        TdP2PListener callback = new TdP2PListener() {

            @Override
            public void onResult(int errorCode, String result) {
                Listener.onResult(errorCode, result);
            }

            @Override
            public void onReceive(int code, String data) {
                Listener.onChanged(code, data);
            }
        };

        // noReplay is forwarded as given; packageName is not used by this method.
        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendCustomCommand(
                cmdType, cmdId, value, noReplay, callback);
    }

    /**
     * 发送设备命令
     *
     * @param command  JSON格式的命令
     */
    public void sendDeviceCommand(String command, final IBaseCommonCallback callback) {
        if (null == callback) {
            TdLogUtil.w("WearAPIImpl", "IWearAIDL sendDeviceCommand callback is null");
            return;
        }

        // Three stages can reject a command with 2 and PARAM_ERROR: empty text, JSON that Gson
        // cannot parse or that yields null, and a parsed object without a command name.
        if (TextUtils.isEmpty(command)) {
            TdLogUtil.i("WearAPIImpl", "IWearAIDL sendDeviceCommand commandOptions is null");
            callback.onResponse(2, "PARAM_ERROR");
            return;
        }

        CommandInfo commandInfo;
        try {
            // Gson returns null rather than throwing for input such as the JSON text null, which
            // is why the null check below is separate from this catch.
            commandInfo = new Gson().fromJson(command, CommandInfo.class);
        } catch (Exception e) {
            TdLogUtil.e("WearAPIImpl", "IWearAIDL sendDeviceCommand parse json exception.");
            try {
                callback.onResponse(2, "PARAM_ERROR");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return;
        }

        if (null == commandInfo) {
            TdLogUtil.e("WearAPIImpl", "info == null");
            callback.onResponse(2, "PARAM_ERROR");
            return;
        }

        TdLogUtil.i("WearAPIImpl", "IWearAIDL sendDeviceCommand commandInfo is: " + commandInfo.toString());
        // The command name selects the branch; getOption and getPath carry its arguments, and each
        // branch decides which it needs.
        String item2 = commandInfo.getCommand();
        if (TextUtils.isEmpty(item2)) {
            TdLogUtil.e("WearAPIImpl", "no command!");
            callback.onResponse(2, "PARAM_ERROR");
            return;
        }

        switch (item2) {
            case "get_app_list":
                TdMarketManager.getInstance().getAppListFromDevice(new IBaseResponseCallback() {
                    @Override
                    public void onResponse(int code, Object data) {

                        // Only TdMarketAppUninstallInfo entries are kept. The reply code is always
                        // 0 regardless of the manager's code, so a failed or non-list reply
                        // reaches the client as 0 with the empty JSON array [].
                        List appList = new ArrayList(16);
                        if (data instanceof List) {
                            List resp = (List) data;
                            for (Object obj : resp) {
                                if (obj instanceof TdMarketAppUninstallInfo) {
                                    appList.add((TdMarketAppUninstallInfo) obj);
                                }
                            }
                        }

                        callback.onResponse(0, new Gson().toJson(appList));
                        TdLogUtil.i("WearAPIImpl", "COMMAND_GET_APP_LIST");
                    }
                });
                break;
            case "uninstall_app":
                // uninstall_app reads the package to remove from the option field and refuses an
                // empty one with 2.
                String uninstallPkg = commandInfo.getOption();
                if (TextUtils.isEmpty(uninstallPkg)) {
                    TdLogUtil.e("WearAPIImpl", "UnInstallApp pkg name is empty");
                    callback.onResponse(2, "PARAM_ERROR");
                    return;
                }

                // The result handler is set on the market manager before the uninstall request is
                // sent, so it is already there when that request is made.
                TdAppMarketManger.getInstance(BaseApplication.getContext()).setThirdCallback(new IBaseResponseCallback() {
                    @Override
                    public void onResponse(int code, Object data) {
                        callback.onResponse(code, String.valueOf(data));
                        TdLogUtil.i("WearAPIImpl", "COMMAND_UNINSTALL_APP");
                    }
                });
                // null is passed as the second argument; the client's reply comes only through the
                // handler set just above.
                TdAppMarketManger.getInstance(BaseApplication.getContext()).sendUnInstallApp(uninstallPkg, null);
                break;

            case "install_app":
                // getPath feeds the third installApp argument and getOption the second; both must
                // be non-empty. 1 and 18 are fixed arguments.
                String installAppzName = commandInfo.getPath();
                String installApkName = commandInfo.getOption();
                if (TextUtils.isEmpty(installAppzName) || TextUtils.isEmpty(installApkName)) {
                    TdLogUtil.e("WearAPIImpl", "COMMAND_INSTALL_APP name or path is empty");
                    callback.onResponse(2, "PARAM_ERROR");
                    return;
                }
                TdAppMarketManger.getInstance(BaseApplication.getContext()).
                        setThirdCallback(new IBaseResponseCallback() {
                            @Override
                            public void onResponse(int code, Object data) {
                                callback.onResponse(code, String.valueOf(data));
                                TdLogUtil.i("WearAPIImpl", "COMMAND_INSTALL_APP");
                            }
                        });
                TdAppMarketManger.getInstance(BaseApplication.getContext()).
                        installApp(1, installApkName, installAppzName, 18);
                break;

            case "get_log": {
                // The client callback can fire more than once: every onProgress report is
                // forwarded, then onSuccess or onFailure, each with the manager's own code. 0 is
                // passed as the first argument.
                TdDeviceDfxManager.getInstance(BaseApplication.getContext()).getMaintenanceFile(0, new DeviceDfxBaseResponseCallback() {
                    @Override
                    public void onFailure(int code, String data) {
                        callback.onResponse(code, data);
                        TdLogUtil.w("WearAPIImpl", "COMMAND_GET_LOG onFailure");
                    }

                    @Override
                    public void onProgress(int code, String data) {
                        callback.onResponse(code, data);
                        TdLogUtil.i("WearAPIImpl", "COMMAND_GET_LOG onProgress");
                    }

                    @Override
                    public void onSuccess(int code, String data) {
                        callback.onResponse(code, data);
                        TdLogUtil.i("WearAPIImpl", "COMMAND_GET_LOG onSuccess");
                    }
                });
            }
            break;

            case "set_log_level":
                // The option may be empty; setDeviceLogLevel then uses the manager's default level
                // call.
                setDeviceLogLevel(commandInfo.getOption(), callback);
                break;

            case "factory_reset":
                // The OOBE flag is saved right after the reset request is issued, without waiting
                // for the reset result.
                TdDeviceConfigManager.getInstance().factoryReset(callback);
                // set OOBE status
                TdDeviceMgr.getInstance(BaseApplication.getContext()).saveOOBE(true);
                break;

            case "allMusicList":
                // Both music commands take the option text as their argument, and replies are
                // re-wrapped so the data goes through String.valueOf.
                TdMusicMgr.getInstance().getAllMusicListCommand(commandInfo.getOption(), new IBaseCommonCallback() {
                    @Override
                    public void onResponse(int error, String data) {
                        callback.onResponse(error, String.valueOf(data));
                    }
                });
                break;

            case "remove_def_music":
                TdMusicMgr.getInstance().removeDefMusic(commandInfo.getOption(), new IBaseResponseCallback() {
                    @Override
                    public void onResponse(int error, Object data) {
                        callback.onResponse(error, String.valueOf(data));
                    }
                });
                break;
            default:
                // Unlike the bare 1003 from the API dispatchers, this reply names the rejected
                // command, e.g. Not Support:reboot for a command named reboot.
                callback.onResponse(1003,
                        "Not Support:" + commandInfo.getCommand());
                TdLogUtil.w("WearAPIImpl", "NOT_SUPPORT " + commandInfo);
                break;
        }
    }

    /**
     * 推送通知到设备端Notification 信息以bundle形式传递
     *
     * @param bundle   bundle
     * @param baseCommonCallback callback
     */
    public void sendNotificationToDevice(Bundle bundle, final IBaseCommonCallback baseCommonCallback) {
        // A null callback returns after a log, so a null bundle is only reported when a callback
        // exists.
        if (null == baseCommonCallback) {
            TdLogUtil.w("WearAPIImpl", "IWearAIDL sendNotificationToDevice baseCommonCallback is null");
            return;
        }

        // A null bundle is answered with 2 and PARAM_ERROR instead of being passed to the
        // notification manager.
        if (null == bundle) {
            TdLogUtil.i("WearAPIImpl", "IWearAIDL sendNotificationToDevice bundle is null");
            try {
                baseCommonCallback.onResponse(2, "PARAM_ERROR");
            } catch (Exception e) {
                TdLogUtil.e("WearAPIImpl", "IWearAIDL sendNotificationToDevice Exception." + e.getMessage());
            }
            return;
        }

        TdNotificationManager.getInstance().sendNotificationToDevice(bundle, new IBaseResponseCallback() {

            @Override
            public void onResponse(int code, Object data) {
                try {
                    baseCommonCallback.onResponse(code, String.valueOf(data));
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL sendNotificationToDevice Exception." + e.getMessage());
                }
            }
        });
    }

    /**
     * 发送P2P消息
     */
    public void sendP2PMsg(String msgType, String msgContent, final IBaseCommonCallback baseCommonCallback) {

        // There is no null check on baseCommonCallback. Without a device the reply text comes from
        // ErrorConstants for 9998 rather than the DEVICE_NOT_CONNECTED literal used elsewhere.
        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext())
                .getConnectDeviceInfoInner();
        if (null == deviceInfo) {
            baseCommonCallback.onResponse(9998,
                    ErrorConstants.getBTErrMsgByCode(9998));
            return;
        }

        // Only onResult is implemented here, so this path delivers just the send result, unlike
        // the listener adapters in subscribeP2PMsg that also forward received messages.
        TdP2PMsgCallback callback = new TdP2PMsgCallback() {

            @Override
            public void onResult(int errorCode, String result) {
                baseCommonCallback.onResponse(errorCode, result);
            }
        };
        TdP2PMsgMgr.getInstance().sendP2PMsg(msgType, msgContent, callback);
    }

    /**
     * 推送图片
     */
    public void sendPicToDevice(byte[] picData, final IBaseCommonCallback baseCommonCallback) {
        // A null callback returns after a log. picData is forwarded without a null or size check.
        if (null == baseCommonCallback) {
            TdLogUtil.e("WearAPIImpl", "IWearAIDL sendPicToDevice baseCommonCallback is null");
            return;
        }

        WatchFaceThemeAlbumManager.getInstance().sendPicToDevice(picData, new IBaseResponseCallback() {

            @Override
            public void onResponse(int code, Object data) {
                try {
                    baseCommonCallback.onResponse(code, String.valueOf(data));
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL sendPicToDevice Exception." + e.getMessage());
                }
            }
        });
    }

    /**
     * 通用设置api
     */
    public void setAPI(String packageName, String item, String value, IBaseCommonCallback callback) {
        TdLogUtil.i("WearAPIImpl", "Enter setAPI().");
        // A null callback ends the call before parsing.
        if (null == callback) {
            TdLogUtil.e("WearAPIImpl", "callback is null in setAPI.");
            return; // 结果无需返回
        }

        // parse arguments
        Map argMap = parseReqInfoMap(value);
        // setAPI reads setItem and setValue rather than the item and value keys the other
        // dispatchers read, so its request JSON has a different shape.
        String setItem = (String) argMap.get("setItem");
        String setValue = (String) argMap.get("setValue");

        boolean passCommonChecked = commonCheck(item, setItem, setValue, callback);
        if (!passCommonChecked) {
            TdLogUtil.w("WearAPIImpl", "common check not pass in setAPI");
            return; // 结果已在上面返回
        }

        String realPkgName = item;
        if ((item == null) && (null != TdDeviceMgr.getInstance(null).getConnectDeviceInfoInner(item))) {
            realPkgName = TdDeviceMgr.getInstance(null).getConnectDeviceInfoInner(item).getDeviceIdentify();
        }

        // setValue must be non-empty for every set item, including the single-measurement ones
        // that never read it, so such requests still need some setValue text.
        if (TextUtils.isEmpty(setValue)) {
            TdLogUtil.w("WearAPIImpl", "Invalid requestInfo set value from client in setAPI.");
            onResponseBaseCommonCallback(2, callback); // 数据格式错误
            return; // 结果已返回
        }

        // create a common async tool if necessary
        CountDownLatch latch = new CountDownLatch(1);

        // API routing to different processing
        if (setItem == null) {
            return;
        }
        // routing to different processing
        int caseid = - 1;
        // Routing is two-step: the name first becomes a caseid, then caseid picks the handler.
        // Unknown names answer 1003 and keep caseid at -1, which returns without a second reply.
        // The latch created above is passed on only for caseid 1, 9 and 15.
        switch (setItem) {
            case "notificationSwitch":
                caseid = 0;
                break;
            case "breathHrvSwitch":
                caseid = 1;
                break;
            case "dynamicBPThreshold":
                caseid = 2;
                break;
            case "temperatureSwitch":
                caseid = 3;
                break;
            case "stressAutoMeasurementSwitch":
                caseid = 4;
                break;
            case "startSingleCheckupMeasure":
                // set 单次体检测量
                caseid = 5;
                break;
            case "startSingleBloodMeasure":
                // set 单次血压测量
                caseid = 6;
                break;
            case "startSinglePulseWaveMeasure":
                caseid = 21;
                break;
            case "pulseWaveSwitch":
                caseid = 7;
                break;
            case "findDevice":
                caseid = 8;
                break;
            case "historySensorDataSwitch":
                caseid = 9;
                break;
            case "activeECGSwitch":
                caseid = 10;
                break;
            case "frequentContactsData":
                // 通讯录同步
                caseid = 11;
                break;
            case "userInformationCardManage":
                // set userinformationcardmanage
                caseid = 12;
                break;
            case "startSingleTemperaMeasure":
                // set 单次体温测量
                caseid = 13;
                break;
            case "startSingleBloodOxygenMeasure":
                // set 单次血氧测量
                caseid = 14;
                break;
            case "historySensorDataSwitchByType":
                caseid = 15;
                break;
            case "sleepBreathePauseSwitch":
                caseid = 16;
                break;
            case "emotionalMeasureSwitch":
                caseid = 17;
                break;
            case "sleepModePassword":
                caseid = 18;
                break;
            case "workoutControl":
                caseid = 19;
                break;
            case "sedentaryReminderSwitch":
                caseid = 20;

                break;
            default:
                TdLogUtil.w("WearAPIImpl", "setAPI not support ", setItem);
                onResponseBaseCommonCallback(1003, callback);
                break;
        }

        switch (caseid) {
            // -1 means the default branch has already answered 1003, so nothing more is sent.
            case - 1:
                return;
            // 通知开关
            case 0:
                // Only the text 1 enables, e.g. "1" enables while "0" or "true" disables; null is
                // passed as the third argument.
                boolean isEnabled = "1".equalsIgnoreCase(setValue);
                TdDeviceSwitchManager.getInstance().setNotificationSwitch(isEnabled, callback, null);
                break;
            // 压力自动测量开关
            case 4:
                // The stress helper expects setValue to be JSON with a setEnable key, not the
                // plain 1 used by the notification switch.
                setStressMeasureSwitch(packageName, realPkgName, setValue, callback);
                break;
            // 血压连续测量
            case 2:
                TdGeneralServiceDataManager.getInstance().setDynamicBPDetected(packageName, realPkgName, setValue, callback);
                break;
            // 睡眠呼吸暂停开关
            case 16:
                TdGeneralServiceDataManager.getInstance().openOrCloseBreathPauseSwitch(packageName, realPkgName, setValue, callback);
                break;
            // 呼吸 hrv 开关
            case 1:
                // The breath HRV switch is one of the three handlers that receive the latch,
                // together with the historical sensor switches.
                TdGeneralServiceDataManager.getInstance().openOrCloseBreathHrvSwitch(packageName, realPkgName, setValue, callback, latch);
                break;
            // 体温监测开关
            case 3:
                TdFitnessManager.getInstance().setTemperatureSwitchOrReport(packageName, realPkgName, setValue, callback);
                break;
            // 通讯录同步
            case 11:
                TdContactsManager.getInstance().syncContactsData(packageName, realPkgName, setValue, callback);
                break;
            // user information card manage
            case 12:
                TdGeneralServiceDataManager.getInstance().manageUserInformationCard(packageName, realPkgName, setValue, callback);
                break;
            // 情绪测量开关
            case 17:
                TdGeneralServiceDataManager.getInstance().emotionalMeasureSwitch(packageName, realPkgName, setValue, callback);
                break;
            // 脉搏波开关
            case 7:
                TdGeneralServiceDataManager.getInstance().openOrClosePulseWaveSwitch(packageName, realPkgName, setValue, callback);
                break;
            case 15:
                // caseid 15 passes setValue through as text, leaving its format to the
                // service-data manager.
                TdGeneralServiceDataManager.getInstance().openOrCloseHisSensorSwitchWithType(packageName, realPkgName, setValue, callback, latch);
                break;
            case 9:
                // This one reduces setValue to a boolean with the same "1" rule as the
                // notification switch.
                TdGeneralServiceDataManager.getInstance().openOrCloseHisSensorDataSwitch(packageName, realPkgName,
                        "1".equalsIgnoreCase(setValue), callback, latch);
                break;
            // 寻找设备
            case 8:
                TdGeneralServiceDataManager.getInstance().findDevice(packageName, realPkgName, setValue, callback);
                break;
            // 心电开关
            case 10:
                // setEcgSwitch checks ECG support for the device named by realPkgName before
                // changing anything.
                setEcgSwitch(packageName, realPkgName, setValue, callback);
                break;
            // 锻炼控制
            case 19:
                TdWorkoutRecordManager.getInstance().controlWorkout(packageName, realPkgName, setValue, callback);
                break;
            // 单次血压测量
            case 6:
                // Single blood pressure measurement goes through the generic push manager and
                // ignores setValue.
                TdGenericMsgPushManager.getInstance().sendSingleBloodMeasure(packageName, realPkgName, callback);
                break;
            // 单次测量
            case 5:
            case 13:
            case 14:
            case 21:
                // setItem is passed so the one measurement call can tell the four names apart.
                TdGeneralServiceDataManager.getInstance().sendSingleTemperaOrBloodOxygenMeasure(setItem, packageName, realPkgName, callback);
                break;
            // 久坐提醒开关
            case 20:
                TdGeneralServiceDataManager.getInstance().openOrCloseSedentaryReminderSwitch(packageName, realPkgName, setValue, callback);
                break;
            // 睡眠模式密码
            case 18:
                TdGeneralServiceDataManager.getInstance().sleepModePassWord(packageName, realPkgName, setValue, callback);
                break;
        }
    }

    /**
     * setBloodOxygenDownRemind
     */
    public void setBloodOxygenDownRemind(int remindSwitch, int threshold, final IBaseCommonCallback callback) {
        // The same latch is passed to the manager and counted down from the reply only for codes 0
        // and 100000; any other code leaves it at one.
        CountDownLatch latch = new CountDownLatch(1);
        // remindSwitch 1 opens the low oxygen reminder with threshold; every other value closes it.
        if (remindSwitch == 1) {
            TdFitnessManager.getInstance().openBloodOxygenLowRemind(threshold, new IBaseResponseCallback() {

                @Override
                public void onResponse(int code, Object data) {
                    if (code == 0 || code == 100000) {
                        latch.countDown();
                    }
                    // callback may be null here: the manager call is still made and the latch
                    // still counted down on success, and only the client reply is skipped.
                    if (callback != null) {
                        callback.onResponse(code, String.valueOf(data));
                    }

                }
            }, latch);
        } else {
            TdFitnessManager.getInstance().closeBloodOxygenLowRemind(new IBaseResponseCallback() {

                @Override
                public void onResponse(int code, Object data) {
                    if (code == 0 || code == 100000) {
                        latch.countDown();
                    }
                    if (callback != null) {
                        callback.onResponse(code, String.valueOf(data));
                    }
                }
            }, latch);
        }
    }

    /**
     * 持续心率测量设置
     */
    public void setContinueMeasureHeartRateEnable(int mode, final IBaseCommonCallback callback) {
        // A null callback returns before the mode check or any device request.
        if (null == callback) {
            TdLogUtil.w("WearAPIImpl", "IWearAIDL setContinueMeasureHeartRateEnable callback is null");
            return;
        }
        // mode must be 0, 1 or 2; e.g. 3 or -1 gets 2 and PARAM_ERROR with no device request.
        if ((mode < 0) || (mode > 2)) {
            TdLogUtil.w("WearAPIImpl", "IWearAIDL setContinueMeasureHeartRateEnable status is invalid");
            try {
                callback.onResponse(2, "PARAM_ERROR");
            } catch (Exception e) {
                TdLogUtil.e("WearAPIImpl", "IWearAIDL setContinueMeasureHeartRateEnable Exception." + e.getMessage());
            }
            return;
        }

        CountDownLatch latch = new CountDownLatch(1);
        TdFitnessManager.getInstance().sendSetContinueMeasureHeartRateEnable(mode, new IBaseResponseCallback() {

            @Override
            public void onResponse(int code, Object data) {
                try {
                    // The latch is counted down only on 0 or 100000, before the client is called,
                    // so a client exception does not keep it held on success.
                    if (code == 0 || code == 100000) {
                        latch.countDown();
                    }
                    callback.onResponse(code, String.valueOf(data));
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL setContinueMeasureHeartRateEnable Exception." + e.getMessage());
                }

            }
        }, latch);
    }

    /**
     * 开启睡眠分期
     *
     * @param enabled  0关闭，1打开
     * @param callback callback
     */
    public void setCoreSleepEnable(int enabled, final IBaseCommonCallback callback) {
        if (null == callback) {
            TdLogUtil.w("WearAPIImpl", "IWearAIDL setCoreSleepEnable callback is null");
            return;
        }
        // Only 0 and 1 are accepted; the rejection sends 2 with null data, not the PARAM_ERROR
        // text other setters use.
        if ((enabled < 0) || (enabled > 1)) {
            TdLogUtil.i("WearAPIImpl", "IWearAIDL setCoreSleepEnable status is invalid");
            try {
                callback.onResponse(2, null);
            } catch (Exception e) {
                TdLogUtil.e("WearAPIImpl", "IWearAIDL setCoreSleepEnable Exception." + e.getMessage());
            }
            return;
        }

        CountDownLatch latch = new CountDownLatch(1);
        TdFitnessManager.getInstance().sendSetCoreSleepEnable(enabled, new IBaseResponseCallback() {

            @Override
            public void onResponse(int code, Object data) {
                try {
                    // Same latch rule as the heart rate mode setter: counted down only for 0 or
                    // 100000.
                    if (code == 0 || code == 100000) {
                        latch.countDown();
                    }
                    callback.onResponse(code, String.valueOf(data));
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL setCoreSleepEnable Exception." + e.getMessage());
                }
            }
        }, latch);
    }

    /**
     * 设置设备日志级别
     *
     * @param command  日志级别，为空时使用默认设置
     */
    public void setDeviceLogLevel(String command, final IBaseCommonCallback callback) {

        // There is no null check on callback; it is used at once if no device is connected.
        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext())
                .getConnectDeviceInfoInner();
        if (null == deviceInfo) {
            callback.onResponse(9998, "DEVICE_NOT_CONNECTED");
            return;
        }

        if (TextUtils.isEmpty(command)) {
            TdLogUtil.e("WearAPIImpl", "no option!");
            // An empty option takes the manager's overload without a level instead of a computed
            // value.
            TdDeviceDfxManager.getInstance(BaseApplication.getContext()).setDeviceLogLevel(callback);
        } else {
            // 解析失败时使用默认值
            int level = 4;

            try {
                // A non-integer option such as "abc" or "3.5" throws here and is ignored, so the
                // level stays at its fallback.
                level = Integer.parseInt(command);
            } catch (NumberFormatException e) {
            }


            // ProductUtil maps the level to a value for the connected device's product type, so
            // the number sent can differ from the option; both are logged as level-->value.
            int logLevelValue = ProductUtil.getLevelValByProductType(level, deviceInfo);
            TdLogUtil.w("WearAPIImpl", "logLevelValue = " + level + "-->" + logLevelValue);

            TdDeviceDfxManager.getInstance(BaseApplication.getContext()).setDeviceLogLevel(logLevelValue, callback);
        }
    }


    /**
     * 设置设备开关
     *
     * @param packageName  设备开关类型
     * @param isOpen       true 或者false
     */
    public void setDeviceSwitchEnable(String packageName, boolean isOpen, final IBaseCommonCallback callback) {
        // A null callback returns before any latch or request is made. The same switch call is
        // used by startSleepWarning and stopSleepWarning with the key sleep_warning_enable.
        if (null == callback) {
            TdLogUtil.w("WearAPIImpl", "IWearAIDL setDeviceSwitchEnable callback is null");
            return;
        }

        CountDownLatch latch = new CountDownLatch(1);
        IBaseResponseCallback callbackInner = new IBaseResponseCallback() {

            @Override
            public void onResponse(int code, Object data) {
                // Counting down before the client call means a client exception cannot leave the
                // latch held on success.
                if (code == 0 || code == 100000) {
                    latch.countDown();
                }
                try {
                    callback.onResponse(code, String.valueOf(data));
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL setDeviceSwitchEnable Exception." + e.getMessage());
                }
            }
        };

        TdDeviceSwitchManager.getInstance().setDeviceSwitchEnable(packageName, isOpen, callbackInner, latch);
    }

    /**
     * 设置用户数据
     */
    public void setDeviceUserInfo(HiHealthWearData hiHealthWearData,
                                  final IBaseCommonCallback baseCommonCallback) {
        if (null == baseCommonCallback) {
            TdLogUtil.w("WearAPIImpl", "IWearAIDL setDeviceUserInfo baseCommonCallback is null");
            return;
        }
        // A null data object returns with no reply to the client, unlike the field checks below,
        // which answer 2 and FORMAT_ERROR.
        if (null == hiHealthWearData) {
            TdLogUtil.w("WearAPIImpl", "IWearAIDL setDeviceUserInfo hiHealthWearData is null");
            return;
        }
        UserInfomation infomation = new UserInfomation();
        // Fields are checked in order height, weight, gender, birthday, and the first bad one
        // stops the call, so later fields are not read.
        int tempData = hiHealthWearData.getInt("height");
        if (tempData < 0) {
            try {
                baseCommonCallback.onResponse(2, "FORMAT_ERROR");
            } catch (Exception e) {
                TdLogUtil.e("WearAPIImpl", "IWearAIDL setDeviceUserInfo Exception1." + e.getMessage());
            }
            return;
        }
        infomation.setMetricHeight(tempData);

        float weightData = hiHealthWearData.getFloat("weight");
        if (weightData < 0) {
            try {
                baseCommonCallback.onResponse(2, "FORMAT_ERROR");
            } catch (Exception e) {
                TdLogUtil.e("WearAPIImpl", "IWearAIDL setDeviceUserInfo Exception2." + e.getMessage());
            }
            return;
        }
        // Weight is rounded to the nearest whole number, e.g. 65.5 becomes 66 and 65.4 becomes 65.
        infomation.setMetricWeight(Math.round(weightData));

        tempData = hiHealthWearData.getInt("gender");
        // Gender must be 0, 1 or 2; any other number is a format error.
        if (tempData < 0 || tempData > 2) {
            try {
                baseCommonCallback.onResponse(2, "FORMAT_ERROR");
            } catch (Exception e) {
                TdLogUtil.e("WearAPIImpl", "IWearAIDL setDeviceUserInfo Exception3." + e.getMessage());
            }
            return;
        }
        infomation.setGender(tempData);

        tempData = hiHealthWearData.getInt("birthday");
        if (tempData < 0) {
            try {
                baseCommonCallback.onResponse(2, "FORMAT_ERROR");
            } catch (Exception e) {
                TdLogUtil.e("WearAPIImpl", "IWearAIDL setDeviceUserInfo Exception4." + e.getMessage());
            }
            return;
        }
        // The birthday integer is stored as its decimal text, e.g. 123 becomes "123".
        infomation.setBirthday(tempData + "");
        // The reply from the fitness manager reaches the client through String.valueOf, so a null
        // payload arrives as the text null.
        TdFitnessManager.getInstance().setDeviceUserInfo(infomation, new IBaseResponseCallback() {

            @Override
            public void onResponse(int code, Object data) {
                try {
                    baseCommonCallback.onResponse(code, String.valueOf(data));
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL setDeviceUserInfo Exception." + e.getMessage());
                }

            }
        });

    }

    /**
     * 心电数据启动|停止
     */
    public final void setEcgSwitch(String packageName, String realPkgName, String value2, IBaseCommonCallback callback) {
        // check if support ecg
        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(null)
                .getConnectDeviceInfoInner(realPkgName);
        // Refuses with 1003 only when the device is neither marked ECG-capable by
        // DeviceStatusPackageMgr nor matched by the ProductUtil product check; either one lets the
        // request through.
        if (!DeviceStatusPackageMgr.isSupportEcg(deviceInfo.getDeviceIdentify()) && !ProductUtil.isWatch4Product(deviceInfo)) {
            TdLogUtil.e("WearAPIImpl", "setEcgSwitch not support");
            callback.onResponse(1003, "NOT_SUPPORT_ERROR");
            return;
        }

        // setEnable is read from value2's own JSON through CommonUtil.getParamInt, with 0 as its
        // third argument, and passed on as an int.
        int setEnable = CommonUtil.getParamInt("setEnable", parseReqInfoMap(value2), 0);
        // 设置开关
        TdGeneralServiceDataManager.getInstance().changeECGSwitch(packageName, realPkgName, setEnable, callback);
    }

    /**
     * 设置心率预警
     *
     * @param isEnable 预警开关
     */
    public void setHeartRateRemind(String subType, boolean isEnable, int value, final IBaseCommonCallback callback) {
        // A null callback returns silently after a log.
        if (null == callback) {
            TdLogUtil.w("WearAPIImpl", "IWearAIDL setHeartRateRemind callback is null");
            return;
        }
        // subType must be non-empty; isEnable and value are not range-checked here.
        if (TextUtils.isEmpty(subType)) {
            TdLogUtil.i("WearAPIImpl", "IWearAIDL setHeartRateRemind type is null");
            try {
                callback.onResponse(2, "PARAM_ERROR");
            } catch (Exception e) {
                TdLogUtil.e("WearAPIImpl", "IWearAIDL setHeartRateRemind Exception." + e.getMessage());
            }
            return;
        }
        // 生成CountDownLatch
        CountDownLatch latch = new CountDownLatch(1);

        TdFitnessManager.getInstance().setHeartRateRemind(subType, isEnable, value, new IBaseResponseCallback() {

            @Override
            public void onResponse(int code, Object data) {
                try {
                    // Same latch rule: only 0 or 100000 counts it down, before the client reply.
                    if (code == 0 || code == 100000) {
                        latch.countDown();
                    }
                    callback.onResponse(code, String.valueOf(data));
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL setHeartRateRemind Exception." + e.getMessage());
                }
            }
        }, latch);
    }

    /**
     * 设置心率区间属性
     */
    public void setHeartRateZoneConfig(HiHealthWearData hiHealthWearData,
                                       final IBaseCommonCallback baseCommonCallback) {
        // A null callback or a null data object returns without any reply.
        if (null == baseCommonCallback) {
            TdLogUtil.w("WearAPIImpl", "IWearAIDL setHeartRateZoneConfig callback is null");
            return;
        }
        if (null == hiHealthWearData) {
            TdLogUtil.w("WearAPIImpl", "IWearAIDL setHeartRateZoneConfig hiHealthWearData is null");
            return;
        }

        // Every field is read as an int up front and all are logged before any check.
        int warningEnable = hiHealthWearData.getInt("warning_enable");

        int warningLimit = hiHealthWearData.getInt("warning_limit");
        int fitnessThreshold = hiHealthWearData.getInt("fitness_threshold");
        int warmUpThreshold = hiHealthWearData.getInt("warm_up_threshold");

        int fatBurnThreshold = hiHealthWearData.getInt("fat_burn_threshold");
        int aerobicThreshold = hiHealthWearData.getInt("aerobic_threshold");
        int anaerobicThreshold = hiHealthWearData.getInt("anaerobic_threshold");
        int maxThreshold = hiHealthWearData.getInt("max_threshold");

        int aerobicBaseThreshold = hiHealthWearData.getInt("aerobic_base_threshold");
        int aerobicAdvanceThreshold = hiHealthWearData.getInt("aerobic_advance_threshold");
        int lacticAcidThreshold = hiHealthWearData.getInt("lactic_acid_threshold");
        int anaerobicBaseThreshold = hiHealthWearData.getInt("anaerobic_base_threshold");
        int anaerobicAdvanceThreshold = hiHealthWearData.getInt("anaerobic_advance_threshold");

        int classifyMethod = hiHealthWearData.getInt("classify_method");

        TdLogUtil.i("WearAPIImpl",
                "setHeartRateZoneConfig " + "warningLimit: " + warningLimit
                        + " warningEnable: " + warningEnable + " fitnessThreshold: "
                        + fitnessThreshold + " warmUpThreshold: " + warmUpThreshold
                        + " fatBurnThreshold: " + fatBurnThreshold + " aerobicThreshold: "
                        + aerobicThreshold + " anaerobicThreshold: " + anaerobicThreshold
                        + " aerobicBaseThreshold: " + aerobicBaseThreshold
                        + " aerobicAdvanceThreshold: " + aerobicAdvanceThreshold
                        + " lacticAcidThreshold: " + lacticAcidThreshold
                        + " anaerobicBaseThreshold: " + anaerobicBaseThreshold
                        + " anaerobicAdvanceThreshold: " + anaerobicAdvanceThreshold
                        + " maxThreshold: " + maxThreshold
                        + " classifyMethod: " + classifyMethod);

        // Both warningLimit and maxThreshold are capped at 220 inclusive, so 220 passes and 221
        // gets 2 and PARAM_ERROR; there is no lower bound.
        if (warningLimit > 220) {
            try {
                baseCommonCallback.onResponse(2, "PARAM_ERROR");
            } catch (Exception e) {
                TdLogUtil
                        .e("WearAPIImpl", "IWearAIDL setHeartRateZoneConfig Exception1." + e.getMessage());
            }
            return;
        }

        if (maxThreshold > 220) {
            try {
                baseCommonCallback.onResponse(2, "PARAM_ERROR");
            } catch (Exception e) {
                TdLogUtil
                        .e("WearAPIImpl", "IWearAIDL setHeartRateZoneConfig Exception2." + e.getMessage());
            }
            return;
        }

        // classify_method = 0
        if (classifyMethod == 0) {
            // Method 0 needs the six thresholds strictly rising from fitness to max, e.g. 90, 100,
            // 120, 140, 160, 180 passes, while equal fat-burn and aerobic values of 140 fail.
            if (fitnessThreshold >= warmUpThreshold || warmUpThreshold >= fatBurnThreshold
                    || fatBurnThreshold >= aerobicThreshold
                    || aerobicThreshold >= anaerobicThreshold
                    || anaerobicThreshold >= maxThreshold) {
                try {
                    baseCommonCallback.onResponse(2, "PARAM_ERROR");
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl",
                            "IWearAIDL setHeartRateZoneConfig Exception3." + e.getMessage());
                }
                return;
            }

            // classify_method = 1
        } else if (classifyMethod == 1) {
            // Method 1 checks the other chain, from aerobic base to max, in the same strict way.
            // Any classifyMethod other than 0 or 1 skips the ordering checks.
            if (aerobicBaseThreshold >= aerobicAdvanceThreshold
                    || aerobicAdvanceThreshold >= lacticAcidThreshold
                    || lacticAcidThreshold >= anaerobicBaseThreshold
                    || anaerobicBaseThreshold >= anaerobicAdvanceThreshold
                    || anaerobicAdvanceThreshold >= maxThreshold) {
                try {
                    baseCommonCallback.onResponse(2, "PARAM_ERROR");
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl",
                            "IWearAIDL setHeartRateZoneConfig Exception4." + e.getMessage());
                }
                return;
            }
        }

        HeartZoneConf heartZoneConf = new HeartZoneConf();

        // A warningEnable other than 0 or 1 is only logged, and setWarningEnble is not called,
        // leaving that flag as HeartZoneConf starts it.
        if (warningEnable == 1) {
            heartZoneConf.setWarningEnble(true);
        } else if (warningEnable == 0) {
            heartZoneConf.setWarningEnble(false);
        } else {
            TdLogUtil.i("WearAPIImpl", "IWearAIDL setHeartRateZoneConfig warningEnable is invalid");
        }

        // Both threshold sets are copied whatever the method, so the manager receives the set the
        // method does not use as well.
        heartZoneConf.setWarningLimitHR(warningLimit);
        heartZoneConf.setFitnessThreshold(fitnessThreshold);
        heartZoneConf.setWarmUpThreshold(warmUpThreshold);
        heartZoneConf.setFatBurnThreshold(fatBurnThreshold);
        heartZoneConf.setAerobicThreshold(aerobicThreshold);
        heartZoneConf.setAnaerobicThreshold(anaerobicThreshold);
        heartZoneConf.setMaxThreshold(maxThreshold);
        heartZoneConf.setClassifyMethod(classifyMethod);
        heartZoneConf.setAerobicBaseThreshold(aerobicBaseThreshold);
        heartZoneConf.setAerobicAdvanceThreshold(aerobicAdvanceThreshold);
        heartZoneConf.setLacticAcidThreshold(lacticAcidThreshold);
        heartZoneConf.setAnaerobicBaseThreshold(anaerobicBaseThreshold);
        heartZoneConf.setAnaerobicAdvanceThreshold(anaerobicAdvanceThreshold);
        CountDownLatch latch = new CountDownLatch(1);
        TdFitnessManager.getInstance()
                .setHeartRateZoneConfig(heartZoneConf, new IBaseResponseCallback() {

                    @Override
                    public void onResponse(int code, Object data) {
                        // The latch is counted down for 0 or 100000 before the client is answered.
                        if (code == 0 || code == 100000) {
                            latch.countDown();
                        }
                        try {
                            baseCommonCallback.onResponse(code, String.valueOf(data));
                        } catch (Exception e) {
                            TdLogUtil.e("WearAPIImpl",
                                    "IWearAIDL setHeartRateZoneConfig Exception5." + e.getMessage());
                        }
                    }
                }, latch);
    }

    /**
     * 设置通知白名单
     */
    public void setNotificationWhiteList(String packageNames, final IBaseCommonCallback callback) {
        // A null callback returns after a log. packageNames is forwarded as one string without
        // parsing or checks.
        if (null == callback) {
            TdLogUtil.w("WearAPIImpl", "IWearAIDL setNotificationWhiteList callback is null");
            return;
        }

        TdNotificationManager.getInstance().setNotificationWhiteList(packageNames, new IBaseResponseCallback() {

            @Override
            public void onResponse(int code, Object data) {
                try {
                    callback.onResponse(code, String.valueOf(data));
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL setNotificationWhiteList Exception." + e.getMessage());
                }
            }
        });

    }

    /**
     * 开关压力测量开关
     */
    public final void setStressMeasureSwitch(String packageName, String realPkgName, String setValue,
                                        IBaseCommonCallback callback) {
        // setValue must be JSON here, not plain text: {"setEnable":1} enables, and any other
        // result from getParamInt disables. The request's device identifier and a null config
        // array are sent.
        boolean isEnabled = CommonUtil.getParamInt("setEnable", parseReqInfoMap(setValue), 0) == 1;

        // 生成CountDownLatch
        CountDownLatch latch = new CountDownLatch(1);
        TdStressManager.getInstance().enableStressAutoMonitor(realPkgName, isEnabled, null,
                new IBaseResponseCallback() {

                    @Override
                    public void onResponse(int code, Object data) {
                        try {
                            callback.onResponse(code, String.valueOf(data));
                        } catch (Exception e) {
                            TdLogUtil.e("WearAPIImpl", "IWearAIDL enableStressAutoMonitor Exception." + e.getMessage());
                        }
                    }
                }, latch);

    }

    /**
     * 开启扫描
     *
     * @param timeOut   超时时间
     * @param callback  callback
     */
    public void startLeScan(List macstring, int timeOut,
                            final IBaseCommonCallback callback) {

        // macstring and timeOut are forwarded unchecked; every scan reply is passed through
        // String.valueOf.
        if (null == callback) {
            TdLogUtil.w("WearAPIImpl", "IWearAIDL startLeScan callback is null");
            return;
        }

        TdDeviceConfigManager.getInstance().startBleScan(macstring, timeOut, new IBaseResponseCallback() {

            @Override
            public void onResponse(int code, Object data) {
                try {
                    callback.onResponse(code, String.valueOf(data));
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL startLeScan Exception." + e.getMessage());
                }

            }
        });
    }

    /**
     * 启动gsensor加速度
     */
    public void startReadingAcceleration(String packageName, int samplesPerSecond, int accuracy,
                                         IBaseCommonCallback callback) {
        // A null callback returns before the connection check, so nothing is registered.
        if (null == callback) {
            TdLogUtil.e("WearAPIImpl", "IWearAIDL startReadingAcceleration callback is null");
            return;
        }
        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext())
                .getConnectDeviceInfoInner();
        if (null == deviceInfo) {
            TdLogUtil.w("WearAPIImpl", "startReadingAcceleration deviceInfo == null");
            callback.onResponse(9998, "OPEN_OR_CLOSE_RESULT");
            return;
        }
        // The data callback is registered before the sensor is switched on, so it is in place when
        // the open request goes out; registration and the switch reply share the client callback.
        registerKitAccelerationCallback(packageName, callback);

        TdSensorManager.getInstance()
                .setSwitchAccelerationOpen(samplesPerSecond, accuracy, new IBaseResponseCallback() {

                    @Override
                    public void onResponse(int state, Object objectData) {
                        try {
                            // The switch reply always carries the OPEN_OR_CLOSE_RESULT text with
                            // the manager's state as code, which separates it from readings on the
                            // same callback.
                            callback.onResponse(state, "OPEN_OR_CLOSE_RESULT");
                        } catch (Exception e) {
                            TdLogUtil.e("WearAPIImpl", "IWearAIDL startReadingAcceleration state e: " + e.getMessage());
                        }
                    }
                }, packageName);
    }

    /**
     * kit打开大气压
     */
    public void startReadingBarometricPressure(String packageName, int samplesPerSecond,
                                               IBaseCommonCallback callback) {
        if (null == callback) {
            TdLogUtil.e("WearAPIImpl", "IWearAIDL startReadingBarometricPressure callback is null");
            return;
        }
        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext())
                .getConnectDeviceInfoInner();
        if (null == deviceInfo) {
            TdLogUtil.w("WearAPIImpl", "startReadingBarometricPressure deviceInfo == null");
            callback.onResponse(9998, "OPEN_OR_CLOSE_RESULT");
            return;
        }
        // Same order as acceleration: register the pressure reader first, then open the sensor
        // with only a sample rate.
        registerKitBarometricPressureCallback(packageName, callback);

        TdSensorManager.getInstance().setSwitchBarometricPressureOpen(samplesPerSecond,
                new IBaseResponseCallback() {

                    @Override
                    public void onResponse(int state, Object objectData) {
                        try {
                            callback.onResponse(state, "OPEN_OR_CLOSE_RESULT");
                        } catch (Exception e) {
                            TdLogUtil.e("WearAPIImpl", "IWearAIDL startReadingBarometricPressure state e: "
                                    + e.getMessage());
                        }
                    }
                }, packageName);
    }

    /**
     * 开启陀螺仪
     */
    public void startReadingGyro(String packageName, int samplesPerSecond, int accuracy,
                                 IBaseCommonCallback callback) {
        if (null == callback) {
            TdLogUtil.e("WearAPIImpl", "IWearAIDL startReadingGyro callback is null");
            return;
        }
        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext())
                .getConnectDeviceInfoInner();
        if (null == deviceInfo) {
            TdLogUtil.w("WearAPIImpl", "startReadingGyro deviceInfo == null");
            callback.onResponse(9998, "OPEN_OR_CLOSE_RESULT");
            return;
        }
        // Gyro follows the same register-then-open order, with samplesPerSecond and accuracy
        // passed on.
        registerKitGyroCallback(packageName, callback);

        TdSensorManager.getInstance()
                .setSwitchGyroOpen(samplesPerSecond, accuracy, new IBaseResponseCallback() {

                    @Override
                    public void onResponse(int state, Object objectData) {
                        try {
                            callback.onResponse(state, "OPEN_OR_CLOSE_RESULT");
                        } catch (Exception e) {
                            TdLogUtil.e("WearAPIImpl", "IWearAIDL setSwitchGyroOpen state e: " + e.getMessage());
                        }
                    }
                }, packageName);
    }

    /**
     * startRealTimeEcgData 启动心电上报
     */
    public void startRealTimeEcgData(String packageName, boolean sendcallback, int operatorType,
                                     IBaseCommonCallback callback) {
        // Unlike the sensor starters, no switch request is sent here; only the ECG callback is
        // registered, with sendcallback passed on, and operatorType is only logged.
        Log.i("WearAPIImpl", "startRealTimeEcgData : ECG");
        if (null == callback) {
            TdLogUtil.e("WearAPIImpl", "startRealTimeEcgData callback is null");
            return;
        }
        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext()).getConnectDeviceInfoInner();
        if (null == deviceInfo) {
            TdLogUtil.w("WearAPIImpl", "startRealTimeEcgData deviceInfo == null");
            callback.onResponse(9998, "DEVICE_NOT_CONNECTED");
            return;
        }
        TdLogUtil.w("WearAPIImpl", "startRealTimeEcgData operatorType = " + operatorType);
        // 注册KIT心电回调
        registerKitEcgDataCallback(packageName, sendcallback, callback);
    }

    /**
     * TRU Sleep warning开启
     */
    public void startSleepWarning(String packageName, final IBaseCommonCallback baseCommonCallback) {
        if (null == baseCommonCallback) {
            TdLogUtil.e("WearAPIImpl", "IWearAIDL startSleepWarning callback is null");
            return;
        }
        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext()).getConnectDeviceInfoInner();
        if (null == deviceInfo) {
            TdLogUtil.w("WearAPIImpl", "startSleepWarning deviceInfo == null");
            baseCommonCallback.onResponse(9998, "OPEN_OR_CLOSE_RESULT");
            return;
        }
        // The client callback is registered for warnings first, then the device switch is turned
        // on; the switch reply uses the same callback with the OPEN_OR_CLOSE_RESULT text.
        TdDeviceSwitchManager.getInstance().registerKitSleepWarningCallback(packageName, baseCommonCallback);
        // 生成CountDownLatch
        CountDownLatch latch = new CountDownLatch(1);
        TdDeviceSwitchManager.getInstance().setDeviceSwitchEnable("sleep_warning_enable", true,
                new IBaseResponseCallback() {

                    @Override
                    public void onResponse(int code, Object data) {
                        try {
                            // The latch is counted down only for 0 or 100000; other codes still
                            // reach the client.
                            if (code == 0 || code == 100000) {
                                latch.countDown();
                            }

                            baseCommonCallback.onResponse(code, "OPEN_OR_CLOSE_RESULT");

                        } catch (Exception e) {
                            TdLogUtil.e("WearAPIImpl", "IWearAIDL startSleepWarning e: " + e.getMessage());
                        }
                    }
                }, latch);
    }

    /**
     * 停止扫描
     *
     * @param callback callback
     */
    public void stopLeScan(final IBaseCommonCallback callback) {
        // A null callback returns after a log; the scan stop is not requested.
        if (null == callback) {
            TdLogUtil.w("WearAPIImpl", "IWearAIDL stopLeScan callback is null");
            return;
        }
        TdDeviceConfigManager.getInstance().stopBleScan(new IBaseResponseCallback() {

            @Override
            public void onResponse(int code, Object data) {
                try {

                    callback.onResponse(code, String.valueOf(data));
                } catch (Exception e) {
                    TdLogUtil.e("WearAPIImpl", "IWearAIDL stopLeScan Exception." + e.getMessage());
                }

            }
        });
    }

    /**
     * 停止Gsensor加速度
     */
    public void stopReadingAcceleration(String packageName, IBaseCommonCallback callback) {
        if (null == callback) {
            TdLogUtil.e("WearAPIImpl", "IWearAIDL stopReadingAcceleration callback is null");
            return;
        }
        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext())
                .getConnectDeviceInfoInner();
        if (null == deviceInfo) {
            TdLogUtil.w("WearAPIImpl", "stopReadingAcceleration deviceInfo == null");
            callback.onResponse(9998, "OPEN_OR_CLOSE_RESULT");
            return;
        }
        // The mirror of start: the data callback is removed first and the sensor closed after, so
        // this package's callback is already gone when the close request goes out.
        TdSensorManager.getInstance().unregisterKitAccelerationCallback(packageName);
        TdSensorManager.getInstance()
                .setSwitchAccelerationClosed(new IBaseResponseCallback() {

                    @Override
                    public void onResponse(int state, Object objectData) {
                        try {
                            callback.onResponse(state, "OPEN_OR_CLOSE_RESULT");
                        } catch (Exception e) {
                            TdLogUtil.e("WearAPIImpl", "IWearAIDL setSwitchAccelerationClosed state e: " + e
                                    .getMessage());
                        }
                    }
                }, packageName);
    }

    /**
     * 停止大气压
     */
    public void stopReadingBarometricPressure(String packageName, IBaseCommonCallback callback) {
        if (null == callback) {
            TdLogUtil.e("WearAPIImpl", "IWearAIDL stopReadingBarometricPressure callback is null");
            return;
        }
        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext())
                .getConnectDeviceInfoInner();
        if (null == deviceInfo) {
            TdLogUtil.w("WearAPIImpl", "stopReadingBarometricPressure deviceInfo == null");
            callback.onResponse(9998, "OPEN_OR_CLOSE_RESULT");
            return;
        }
        // Same stop order as acceleration: unregister, then close the pressure sensor.
        TdSensorManager.getInstance().unregisterKitBarometricPressureCallback(packageName);
        TdSensorManager.getInstance().setSwitchBarometricPressureClosed(
                new IBaseResponseCallback() {

                    @Override
                    public void onResponse(int state, Object objectData) {
                        try {
                            callback.onResponse(state, "OPEN_OR_CLOSE_RESULT");
                        } catch (Exception e) {
                            TdLogUtil.e("WearAPIImpl", "IWearAIDL setSwitchBarometricPressureClosed state e: "
                                    + e.getMessage());

                        }
                    }
                }, packageName);
    }

    /**
     * 停止陀螺仪
     */
    public void stopReadingGyro(String packageName, IBaseCommonCallback callback) {
        if (null == callback) {
            TdLogUtil.e("WearAPIImpl", "IWearAIDL stopReadingGyro callback is null");
            return;
        }
        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext())
                .getConnectDeviceInfoInner();
        if (null == deviceInfo) {
            TdLogUtil.w("WearAPIImpl", "stopReadingGyro deviceInfo == null");
            callback.onResponse(9998, "OPEN_OR_CLOSE_RESULT");
            return;
        }
        // Gyro stop likewise unregisters before closing.
        TdSensorManager.getInstance().unregisterKitGyroCallback(packageName);
        TdSensorManager.getInstance().setSwitchGyroClosed(
                new IBaseResponseCallback() {

                    @Override
                    public void onResponse(int state, Object objectData) {
                        try {
                            callback.onResponse(state, "OPEN_OR_CLOSE_RESULT");
                        } catch (Exception e) {
                            TdLogUtil.e("WearAPIImpl", "IWearAIDL setSwitchGyroClosed state e: " + e.getMessage());

                        }
                    }
                }, packageName);
    }

    /**
     * stopRealTimeEcgData 取消注册心电上报
     */
    public void stopRealTimeEcgData(String packageName, int operatorType, IBaseCommonCallback callback) {

        Log.i("WearAPIImpl", "stopRealTimeEcgData : " + "registerKitHeartRateCallback: 心率");
        // A null callback is logged but the call goes on; unregisterKitEcgDataCallback checks for
        // null before replying, so unregistration still happens.
        if (null == callback) {
            TdLogUtil.e("WearAPIImpl", "stopRealTimeEcgData callback is null");
        }
        // 注销心电KIT回调
        unregisterKitEcgDataCallback(packageName, callback);
        TdLogUtil.w("WearAPIImpl", "stopRealTimeEcgData operatorType = " + operatorType);
    }

    /**
     * 取消睡眠预警
     */
    public void stopSleepWarning(String packageName, final IBaseCommonCallback baseCommonCallback) {
        if (null == baseCommonCallback) {
            TdLogUtil.e("WearAPIImpl", "IWearAIDL stopSleepWarning callback is null");
            return;
        }
        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext()).getConnectDeviceInfoInner();
        if (null == deviceInfo) {
            TdLogUtil.w("WearAPIImpl", "stopSleepWarning deviceInfo == null");
            baseCommonCallback.onResponse(9998, "OPEN_OR_CLOSE_RESULT");
            return;
        }
        // The warning callback is removed before the device switch is turned off; the reply uses
        // the OPEN_OR_CLOSE_RESULT text.
        TdDeviceSwitchManager.getInstance().unregisterKitSleepWarningCallback(packageName);
        CountDownLatch latch = new CountDownLatch(1);
        TdDeviceSwitchManager.getInstance().setDeviceSwitchEnable("sleep_warning_enable", false,
                new IBaseResponseCallback() {

                    @Override
                    public void onResponse(int code, Object data) {
                        try {
                            if (code == 0 || code == 100000) {
                                latch.countDown();
                            }
                            baseCommonCallback.onResponse(code, "OPEN_OR_CLOSE_RESULT");
                        } catch (Exception e) {
                            TdLogUtil.e("WearAPIImpl", "IWearAIDL stopSleepWarning e: " + e.getMessage());
                        }
                    }
                }, latch);
    }

    /**
     * 压力校准
     *
     * @param sampleRate         sample rate
     * @param callback           回调
     */
    public void stressCalibrate(int[] avgPpgCount, int[] avgPpgCountCompare, int sampleRate,
                                final IBaseCommonCallback callback) {
        // A null callback returns after a log; both arrays and sampleRate are forwarded unchecked.
        if (null == callback) {
            TdLogUtil.w("WearAPIImpl", "IWearAIDL stressCalibrate callback is null");
            return;
        }

        TdStressManager.getInstance().stressCalibrate(avgPpgCount, avgPpgCountCompare, sampleRate,
                new IBaseResponseCallback() {
                    @Override
                    public void onResponse(int code, Object data) {
                        try {
                            callback.onResponse(code, String.valueOf(data));
                        } catch (Exception e) {
                            TdLogUtil.e("WearAPIImpl", "IWearAIDL stressCalibrate Exception." + e.getMessage());
                        }
                    }
                });
    }

    /**
     * 订阅API
     *
     * @param value       params json
     * @param callback    callback
     */
    public void subscribeAPI(String packageName, String item, String value, IBaseCommonCallback callback) {
        TdLogUtil.i("WearAPIImpl", "Enter subscribeAPI().");
        // A null callback ends the call before parsing.
        if (null == callback) {
            TdLogUtil.e("WearAPIImpl", "callback is null in subscribeAPI.");
            return; // 结果无需返回
        }

        // parse arguments
        Map argMap = parseReqInfoMap(value);
        // Same request shape as queryAPI: item names the subscription and value holds any
        // parameters.
        String item2 = (String) argMap.get("item");
        String value2 = (String) argMap.get("value");

        boolean passCommonChecked = commonCheck(item, item2, value2, callback);
        if (!passCommonChecked) {
            TdLogUtil.w("WearAPIImpl", "common check not pass in subscribeAPI");
            return; // 结果已在上面返回
        }

        String realPkgName = item;
        if ((item == null) && (null != TdDeviceMgr.getInstance(null).getConnectDeviceInfoInner(item))) {
            realPkgName = TdDeviceMgr.getInstance(null).getConnectDeviceInfoInner(item).getDeviceIdentify();
        }

        // API routing to different processing
        if (item2 == null) {
            TdLogUtil.e("WearAPIImpl", "subscribeAPI item is null");
            return;
        }

        // deal event report
        switch (item2) {
            // For the plain event items, changeDevEventReportSwitch takes 1 to subscribe
            // (unsubscribeAPI passes 2) and an event type: battery 1, wear 2, exercise 3, sleep 4,
            // charge 7. The status queries use the same numbers, e.g. chargeStatus is 7 in both.
            case "wearStatus":
                TdGeneralEventReportMgr.getInstance().changeDevEventReportSwitch(packageName, 1, 2, callback);
                break;
            case "healthCheckData":
                // The four subscribeOrUnsubscribe handlers receive identical arguments from
                // subscribeAPI and unsubscribeAPI, so the direction can only come from value2.
                TdGeneralServiceDataManager.getInstance().subscribeOrUnsubscribeHealthCheckData(packageName, realPkgName, value2, callback);
                break;
            case "batteryStatus":
                TdGeneralEventReportMgr.getInstance().changeDevEventReportSwitch(packageName, 1, 1, callback);
                break;
            case "stressData":
                // Stress data and live workout data subscribe by device identifier only, without
                // the package name.
                TdStressManager.getInstance().subscribeStressData(realPkgName, callback);
                break;
            case "sleepStatus":
                TdGeneralEventReportMgr.getInstance().changeDevEventReportSwitch(packageName, 1, 4, callback);
                break;
            case "sleepData":
                TdGeneralServiceDataManager.getInstance().subscribeOrUnsubscribeSleepData(packageName, realPkgName, value2, callback);
                break;
            case "pulseWaveData":
                TdGeneralServiceDataManager.getInstance().subscribeOrUnsubscribePulseWaveData(packageName, realPkgName, value2, callback);
                break;
            case "bpMeasureNumber":
                TdGeneralServiceDataManager.getInstance().subscribeOrUnsubscribeBPMeasureNumber(packageName, realPkgName, value2, callback);
                break;
            case "exerciseStatus":
                TdGeneralEventReportMgr.getInstance().changeDevEventReportSwitch(packageName, 1, 3, callback);
                break;
            case "liveWorkoutData":
                TdWorkoutRecordManager.getInstance().subscribeWorkoutData(realPkgName, callback);
                break;
            case "chargeStatus":
                TdGeneralEventReportMgr.getInstance().changeDevEventReportSwitch(packageName, 1, 7, callback);
                break;
            case "liveBreathHrvData":
                // Live breath HRV registers the client callback with both the package and the
                // device identifier.
                TdGeneralServiceDataManager.getInstance().registerBreathHrvCallback(packageName, realPkgName, callback);
                break;
            default:
                onResponseBaseCommonCallback(1003, callback);
                break;
        }
    }

    /**
     * 订阅P2P消息。
     *
     * @param packageName apName
     * @param messageName msg type
     * @param baseCommonCallback    callback
     */
    public void subscribeP2PMsg(String packageName, String messageName, final IActiveListenerCallback baseCommonCallback) {
        // baseCommonCallback is used unchecked. The adapter maps the subscription result to
        // onResult and each later message to onChanged.
        TdP2PListener callback = new TdP2PListener() {

            @Override
            public void onResult(int errorCode, String result) {
                baseCommonCallback.onResult(errorCode, result);
            }

            @Override
            public void onReceive(int code, String data) {
                baseCommonCallback.onChanged(code, data);
            }
        };
        TdP2PMsgMgr.getInstance().subscribeP2PMsg(packageName, messageName, callback);
    }

    /**
     * 取消订阅P2P消息。
     *
     * @param packageName apName
     * @param messageName msg type
     * @param baseCommonCallback    callback
     */
    public void unSubscribeP2PMsg(String packageName, String messageName, final IActiveListenerCallback baseCommonCallback) {
        // A fresh adapter object is built here, so it is not the instance given at subscribe time.
        TdP2PListener callback = new TdP2PListener() {

            @Override
            public void onResult(int errorCode, String result) {
                baseCommonCallback.onResult(errorCode, result);
            }

            @Override
            public void onReceive(int code, String data) {
                baseCommonCallback.onChanged(code, data);
            }
        };
        TdP2PMsgMgr.getInstance().unSubscribeP2PMsg(packageName, messageName, callback);
    }

    /**
     * 解绑设备
     */
    public void unbindDevice(String packageName, IBaseCommonCallback callback) {

        // A null callback returns after a log, before the unbind request.
        if (null == callback) {
            TdLogUtil.w("WearAPIImpl", "IWearAIDL unbindDevice callback is null");
            return;
        }
        // unbindDevice returns a boolean synchronously: 0 for true, 1 for false, both with null
        // data.
        boolean result = TdDeviceConfigManager.getInstance().unbindDevice(packageName);
        try {
            if (result) {
                callback.onResponse(0, null);
            } else {
                // 解绑失败，通知客户端
                callback.onResponse(1, null);
            }
        } catch (Exception e) {
            TdLogUtil.e("WearAPIImpl", "IWearAIDL unbindDevice Exception." + e.getMessage());
        }
    }

    /**
     * unregisterKitEcgDataCallback
     */
    public final void unregisterKitEcgDataCallback(String packageName, IBaseCommonCallback callback) {
        // Unregistration happens before the reply and whether or not a callback is given; the
        // reply is always 0 with the OPEN_OR_CLOSE_RESULT text.
        TdEcgManager.getInstance().unregisterEcgCallback(packageName);
        if (callback != null) {
            callback.onResponse(0, "OPEN_OR_CLOSE_RESULT");
        }
    }

    /**
     * 注销RealTimeSportCallback
     */
    public void unregisterRealTimeSportCallback(final IRealTimeSportCallback realtimeSportCallback) {
        // Only checks for null and logs that the feature is unsupported; nothing is unregistered
        // and no reply is sent.
        if (null == realtimeSportCallback) {
            TdLogUtil.w("WearAPIImpl", "IWearAIDL unregisterRealTimeSportCallback realtimeSportCallback is null");
            return;
        }

        TdLogUtil.e("WearAPIImpl", "IWearAIDL unregisterRealTimeSportCallback is not support");

    }

    /**
     * 取消订阅API
     *
     * @param value       params json
     * @param callback    callback
     */
    public void unsubscribeAPI(String packageName, String item, String value, IBaseCommonCallback callback) {
        TdLogUtil.i("WearAPIImpl", "Enter unsubscribeAPI().");
        // A null callback ends the call before parsing.
        if (null == callback) {
            TdLogUtil.e("WearAPIImpl", "callback is null in unsubscribeAPI.");
            return; // 结果无需返回
        }

        // parse arguments
        Map argMap = parseReqInfoMap(value);
        String item2 = (String) argMap.get("item");
        String value2 = (String) argMap.get("value");

        boolean passCommonChecked = commonCheck(item, item2, value2, callback);
        if (!passCommonChecked) {
            TdLogUtil.w("WearAPIImpl", "common check not pass in unsubscribeAPI");
            return; // 结果已在上面返回
        }

        String realPkgName = item;
        if ((item == null) && (null != TdDeviceMgr.getInstance(null).getConnectDeviceInfoInner(item))) {
            realPkgName = TdDeviceMgr.getInstance(null).getConnectDeviceInfoInner(item).getDeviceIdentify();
        }

        // API routing to different processing
        if (item2 == null) {
            TdLogUtil.e("WearAPIImpl", "unsubscribeAPI item is null");
            return;
        }

        // deal event report
        switch (item2) {
            // Event numbers match subscribeAPI; only the second argument changes from 1 to 2.
            case "wearStatus":
                TdGeneralEventReportMgr.getInstance().changeDevEventReportSwitch(packageName, 2, 2, callback);
                break;
            case "healthCheckData":
                TdGeneralServiceDataManager.getInstance().subscribeOrUnsubscribeHealthCheckData(packageName, realPkgName, value2, callback);
                break;
            case "batteryStatus":
                TdGeneralEventReportMgr.getInstance().changeDevEventReportSwitch(packageName, 2, 1, callback);
                break;
            case "stressData":
                // Stress and live workout data have dedicated unsubscribe methods keyed by device
                // identifier.
                TdStressManager.getInstance().unsubscribeStressData(realPkgName, callback);
                break;
            case "sleepStatus":
                TdGeneralEventReportMgr.getInstance().changeDevEventReportSwitch(packageName, 2, 4, callback);
                break;
            case "sleepData":
                TdGeneralServiceDataManager.getInstance().subscribeOrUnsubscribeSleepData(packageName, realPkgName, value2, callback);
                break;
            case "pulseWaveData":
                TdGeneralServiceDataManager.getInstance().subscribeOrUnsubscribePulseWaveData(packageName, realPkgName, value2, callback);
                break;
            case "bpMeasureNumber":
                TdGeneralServiceDataManager.getInstance().subscribeOrUnsubscribeBPMeasureNumber(packageName, realPkgName, value2, callback);
                break;
            case "exerciseStatus":
                TdGeneralEventReportMgr.getInstance().changeDevEventReportSwitch(packageName, 2, 3, callback);
                break;
            case "liveWorkoutData":
                TdWorkoutRecordManager.getInstance().unSubscribeWorkoutData(realPkgName, callback);
                break;
            case "chargeStatus":
                TdGeneralEventReportMgr.getInstance().changeDevEventReportSwitch(packageName, 2, 7, callback);
                break;
            case "liveBreathHrvData":
                // unregisterBreathHrvCallback takes only the package, while its register
                // counterpart also gets realPkgName.
                TdGeneralServiceDataManager.getInstance().unregisterBreathHrvCallback(packageName, callback);
                break;
            default:
                // Unknown names get 1003, as in the other dispatchers.
                onResponseBaseCommonCallback(1003, callback);
                break;
        }
    }
}
