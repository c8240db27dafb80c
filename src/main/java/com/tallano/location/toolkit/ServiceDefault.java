package com.tallano.location.toolkit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;

import com.tallano.location.api.ILocationService;
import com.tallano.location.toolkit.control.Controller;
import com.tallano.location.toolkit.control.GeoFenceManager;
import com.tallano.location.toolkit.control.GeoFenceServiceController;
import com.tallano.location.toolkit.control.MotionLocationController;
import com.tallano.location.toolkit.control.ScreenStateReceiver;
import com.tallano.location.toolkit.control.SensorTrackController;
import com.tallano.location.toolkit.control.WifiTrackController;
import com.tallano.location.toolkit.model.GeoFence;
import com.tallano.location.toolkit.model.LocationOptions;
import com.tallano.location.toolkit.model.SessionInfo;
import com.tallano.location.toolkit.util.AppInfo;
import com.tallano.location.toolkit.util.DeviceInfo2;
import com.tallano.location.toolkit.util.ErrorHandlers;
import com.tallano.location.toolkit.util.Logger2;
import com.tallano.location.toolkit.util.LocationMessenger;
import com.tallano.location.toolkit.util.Md5Util;
import com.tallano.location.toolkit.util.OptionStore;
import com.tallano.location.toolkit.util.SerializationUtil;
import com.tallano.location.toolkit.util.VerifyManager;

/**
 * Package: com.tallano.location.toolkit
 * Description: 用于支持多种探测模式的组合Service程序
 */
public final class ServiceDefault implements ILocationService {

    private Context context;
    private VerifyManager deviceReporter;
    private Controller locationController;
    private Controller sensorController;
    private LocationOptions option = new LocationOptions();
    private SessionInfo sessionInfo;
    private GeoFenceManager fenceManager;
    private boolean started = false;

    // 所有消息的处理器
    private ServiceHandler serviceHandler = null;
    // 组件间通讯器
    private Messenger messenger = null;
    // 客户端消息通讯器(APP)
    private Messenger replyMessenger = null;

    /**
     * 启动服务线程
     * 初始化时，创建异步的Handler
     */
    private void startServiceThread() {
        HandlerThread ht = new HandlerThread("service-thread");
        ht.setUncaughtExceptionHandler(ErrorHandlers.EXCEPTION_HANDLER);
        ht.start();

        serviceHandler = new ServiceHandler(ht.getLooper());
        messenger = new Messenger(serviceHandler);

        fenceManager = GeoFenceManager.getInstance();
    }

    /**
     * 服务器用于客户端注册处理服务
     *
     * @param intent
     * @return IBinder
     */
    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    /**
     * 当服务创建时调用,用于初始化一些数据
     */
    @Override
    public void onCreate(Context ctx) {
        boolean isDynamic = false;
        Logger2.e("DYLOAD", "启动版本名：" + getVersion() + " 版本号：" + getVersionCode() + " isDynamic:" + isDynamic);

        Logger2.e("deviceInfo","androidId："+ DeviceInfo2.getAndroidId(ctx)+" deviceId："+DeviceInfo2.getDeviceId(ctx) + " imei:"+DeviceInfo2.getImei(ctx));

        Logger2.e("deviceInfo","imeiNew："+ DeviceInfo2.getImeiNew(ctx)+" carrierName："+DeviceInfo2.getCarrierName(ctx) + " serialNumber:"+DeviceInfo2.getSerialNumber());


        Logger2.e("deviceInfo","0rGenUUIDByFile："+ DeviceInfo2.getOrGenUUIDByFile(ctx)+" orGenUUIDBySharedPreferences："+DeviceInfo2.getOrGenUUIDBySharedPreferences(ctx) + " phoneNum:"+DeviceInfo2.getPhoneNum(ctx));

        Logger2.e("deviceInfo","model："+ DeviceInfo2.getModel()+" manufacturer："+DeviceInfo2.getManufacturer() + " osVersion:"+DeviceInfo2.getOsVersion());


        this.context = ctx;
        startServiceThread();
        this.sessionInfo = new SessionInfo();

    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        return 1;
    }

    /**
     * 所有的业务处理均由该Handler承载，
     * 分发消息，及处理相关业务
     */
    final class ServiceHandler extends Handler {
        ServiceHandler(Looper lp) {
            super(lp);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                final Message replyMsg = obtainMessage();
                Bundle bundle = null;
                if (msg.obj instanceof Bundle) {
                    bundle = (Bundle) msg.obj;
                }

                switch (msg.what) {
                    case 12:
                        Logger2.e("CONTROL_SERVICE", "[控制]SEND_EVENT");
                        replyMsg.what = 12;
                        replyMsg.obj = msg.obj;
                        sendToClient(replyMsg);
                        break;
                    case 2:
                        Logger2.e("CONTROL_SERVICE", "[控制]START_LOCATION");
                        if (null == locationController) {
                            createController();
                        }
                        locationController.start(option.interval, 500,option);
                        break;
                    case 3:
                        Logger2.e("CONTROL_SERVICE", "[控制]STOP_LOCATION");
                        if (null != locationController) {
                            locationController.stop();
                        }
                        started = false;
                        break;
                    case 9:
                        Logger2.e("CONTROL_SERVICE", "[控制]START_SENSOR");
                        if (null == sensorController) {
                            createSensorController();
                        }
                        if (null != sensorController) {
                            sensorController.start(20000, 20000,option);
                        }
                        break;
                    case 10:
                        Logger2.e("CONTROL_SERVICE", "[控制]STOP_SENSOR");
                        if (null != sensorController) {
                            sensorController.stop();
                        }
                        if (null != locationController) {
                            locationController.stop();
                        }
                        started = false;
                        break;
                    case 7:
                        Logger2.e("CONTROL_SERVICE", "[控制]INIT_OPTION");
                        if (started) return;
                        started = true;
                        readOption(bundle);
                        applyBundle(bundle);
                        String deviceId = DeviceInfo2.checkCustomDeviceId(context, option.deviceId);
                        DeviceInfo2.setLastCustomId(context, deviceId);
                        applyOptions();
                        break;
                    case 8:
                        Logger2.e("CONTROL_SERVICE", "[控制]SYNC_LOCATION");
                        break;
                    case 6:
                        Logger2.e("CONTROL_SERVICE", "[控制]DESTROY");
                        destroyControllers();
                        started = false;
                        break;
                    case 1:
                        Logger2.e("CONTROL_SERVICE", "[控制]INIT");
                        initServices();
                        replyMessenger = msg.replyTo;
                        break;
                    case 5:
                        Logger2.e("CONTROL_SERVICE", "[控制]SEND_ERROR");
                        replyMsg.what = 5;
                        replyMsg.obj = msg.obj;
                        sendToClient(replyMsg);
                        break;
                    case 4:
                        replyMsg.what = 4;
                        replyMsg.obj = msg.obj;
                        sendToClient(replyMsg);
                        break;
                    case 14:
                        Logger2.e("CONTROL_SERVICE", "[控制]ADD_GEOFENCE_REQ");
                        if (bundle != null) {
                            GeoFence fence = SerializationUtil.getFromSerializableBytes(bundle.getByteArray("BUNDLE_ADDFENCE"), GeoFence.class);
                            if (fence == null) {
                                Logger2.e("CONTROL_SERVICE", "[ASSERT]GeoFence序列化失败");
                                break;
                            }
                            String fenceId = fenceManager.tryOfflineCreateFence(fence);
                            if (!TextUtils.isEmpty(fenceId)) {
                                replyMsg.what = 15;
                                Bundle rspBundle = new Bundle();
                                rspBundle.putString("BUNDLE_ADDFENCE_FENCEID", fenceId);
                                replyMsg.obj = rspBundle;
                            } else {
                                replyMsg.what = 16;
                                Bundle rspBundle = new Bundle();
                                rspBundle.putString("ERROR","创建了过多围栏");
                                replyMsg.obj = rspBundle;
                            }
                            sendToClient(replyMsg);
                        }
                        break;
                    case 11:
                        started = false;
                        break;
                    case 17:
                        replyMsg.what = 17;
                        replyMsg.obj = msg.obj;
                        sendToClient(replyMsg);
                        break;
                    default:
                        break;

                }
            } catch (Exception e) {
                Logger2.e("WzException", Log.getStackTraceString(e));
            }
        }
    }

    /**
     * 销毁所有控制器
     */
    private void destroyControllers() {
        LocationMessenger.getInstance().destroy();
        if (null != sensorController) sensorController.onDestroy();
        if (null != locationController) locationController.onDestroy();
    }

    /**
     * 发送消息给客户端
     *
     * @param msg
     */

    private void sendToClient(Message msg) {
        try {
            replyMessenger.send(msg);
        } catch (Exception e) {
        }

    }

    /**
     * 设置定位参数
     *
     * @param bundle
     */
    private void applyBundle(Bundle bundle) {
        if (bundle != null) {
            sessionInfo.product = bundle.getString("Product");
            sessionInfo.userAgent = sessionInfo.product + "/" + getVersion();
        }
        if (!TextUtils.isEmpty(option.deviceId)) {
            sessionInfo.deviceId = option.deviceId;
        }
        if (!TextUtils.isEmpty(option.userId)) {
            sessionInfo.tenant = option.userId;
        }
    }

    /**
     * 应用不同模式,初始化控制器
     */
    private void applyOptions() {
        createSensorController();
        createController();
        ScreenStateReceiver.getInstance().setProfile(option);
    }

    /**
     * 创建一个上报的对象
     */
    private void createReporter() {
        this.deviceReporter = new VerifyManager(context);

    }

    /**
     * 创建控制器
     */
    private void createController() {
        // 如果仍在运行，则先停止并销毁
        if (null != locationController && locationController.isRunning()) {
            locationController.stop();
            locationController.onDestroy();
        }

        // 通过serviceMode来选择控制器
        switch (option.serviceMode) {
            case 0:
                Logger2.e("CONTROL_SERVICE", "[控制]定位模式");
                locationController = new MotionLocationController(context, serviceHandler.getLooper());
                break;
            case 1:
                Logger2.e("CONTROL_SERVICE", "[控制]场景模式");
                locationController = new WifiTrackController(context, serviceHandler.getLooper());
                break;
            case 2:
                Logger2.e("CONTROL_SERVICE", "[控制]geofence模式");
                locationController = new GeoFenceServiceController(context, serviceHandler.getLooper());
                break;
            default:
                locationController = new MotionLocationController(context, serviceHandler.getLooper());
                break;
        }

        locationController.init(sessionInfo);
    }

    private void createSensorController() {
        if (null != sensorController && sensorController.isRunning()) {
            sensorController.stop();
            sensorController.onDestroy();
        }

        sensorController = new SensorTrackController(context, option.frequency);
        sensorController.init(sessionInfo);

    }

    /**
     * 初始化服务
     */
    private void initServices() {
        LocationMessenger.getInstance().initMessageHandler(serviceHandler);
        fillAppInfo();
        createReporter();
    }

    private void fillAppInfo() {

        this.sessionInfo.apiKey = AppInfo.checkAppKey(context);
        this.sessionInfo.applicationId = AppInfo.getAppId(context);

        this.sessionInfo.deviceId = DeviceInfo2.getDeviceId(context);

        String imei = DeviceInfo2.getImeiNew(context);
        if (!TextUtils.isEmpty(imei)) {
            this.sessionInfo.imeiMD5 = Md5Util.getMD5(imei);
        }

        String mac = DeviceInfo2.getMac(context);
        if (!TextUtils.isEmpty(mac)) {
            this.sessionInfo.macMD5 = Md5Util.getMD5(mac);
        }
    }

    /**
     * 读取定位参数,从Bundle中反序列化成LocationOptions类
     *
     * @param bundle
     */
    private void readOption(Bundle bundle) {
        if (bundle != null) {
            bundle.setClassLoader(getClass().getClassLoader());
            option = SerializationUtil.getFromSerializableBytes(bundle.getByteArray("BUNDLE_OPTION"), LocationOptions.class);
            OptionStore.getInstance().setOption(option);
        }

    }

    @Override
    public boolean onUnBind(Intent intent) {
        return false;
    }

    @Override
    public String getVersion() {
        return "4.2.0";
    }

    // 获取当前版本号
    @Override
    public int getVersionCode() {
        return 420;
    }

    @Override
    public void onDestroy() {
        destroyControllers();
    }
}
