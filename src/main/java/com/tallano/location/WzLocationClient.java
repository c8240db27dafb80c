/*
 * Binds to the local WzService through Android Messenger IPC and wraps it as a client for
 * locating, scene changes and geo-fences. Start and fence-add requests run on a one-thread
 * executor that waits for the binding and then sends messages. Replies come back to a
 * ServiceHandler on the chosen looper, which converts coordinates, caches the last location and
 * calls the listeners. Each location report also feeds a scene state machine that keeps the
 * current main and sub place and emits enter and leave callbacks. Fence deletion and listing skip
 * the service and use the shared GeoFenceManager directly.
 */
package com.tallano.location;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;

import com.tallano.location.toolkit.control.FastLocationHelper;
import com.tallano.location.toolkit.control.GeoFenceManager;
import com.tallano.location.toolkit.model.Geometry;
import com.tallano.location.toolkit.model.GeoFence;
import com.tallano.location.toolkit.model.Point2;
import com.tallano.location.toolkit.model.Report2;
import com.tallano.location.toolkit.util.AppInfo;
import com.tallano.location.toolkit.util.CoordinateTransform;
import com.tallano.location.toolkit.util.LocationCache;
import com.tallano.location.toolkit.util.Logger2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * WzLocationClient是位置相关操作的方法提供类，通过WzLocationClient的实例进行定位、场景识别、地理围栏的添加或删除等位置相关操作
 */

public final class WzLocationClient {

    private static final String TAG = "WzLocationClient";

    // 与WzService之间的消息类型
    private static final int MSG_REGISTER_CLIENT = 1;
    /**
     * Codes 1, 2, 3, 6, 7 and 14 are sent by this client, and 4, 5, 15, 16 and 17 are handled by
     * ServiceHandler when the service replies; the numbers must match the ones the service uses.
     */
    private static final int MSG_START_LOCATION = 2;
    private static final int MSG_UNREGISTER_CLIENT = 3;
    private static final int MSG_REPORT_LOCATION = 4;
    private static final int MSG_ON_LOCATION_ERROR = 5;
    private static final int MSG_DESTROY_CLIENT = 6;
    private static final int MSG_SET_OPTION = 7;
    private static final int MSG_ADD_FENCE = 14;
    private static final int MSG_ADD_FENCE_SUCCESS = 15;
    private static final int MSG_ADD_FENCE_FAIL = 16;
    private static final int MSG_REPORT_GEOFENCE_STATE = 17;

    /**
     * Assigned only after the bind and fast-location start succeed in the constructor; if either
     * throws, it stays null and every checkContext call fails with error 1005.
     */
    private Context context;

    private WzLocationClientOption option;

    private WzLocationListener locationListener;
    private WzSceneListener sceneListener;
    private WzGeoFenceEventListener geoFenceListener;
    /**
     * Last location reported by the service, already converted to the option's coordinate type; it
     * is set only while a location listener is registered.
     */
    private WzLocation cachedLocation;
    private GeoFenceManager fenceManager;
    /**
     * Scene state read and updated only by dispatchSceneChange; places are compared by name, not
     * by identity.
     */
    private WzPlace mainPlace;
    private WzPlace subPlace;
    private ServiceHandler handler;
    private Messenger replyMessenger;
    private boolean started = false;
    /**
     * Written by the ServiceConnection callbacks and polled by the executor thread in
     * waitForService, so it must stay volatile.
     */
    volatile boolean serviceBound = false;
    /**
     * Null until onServiceConnected runs; sendMessage silently drops any message sent while it is
     * null.
     */
    Messenger serviceMessenger;

    /**
     * 构造函数
     */
    public WzLocationClient(Context context, Looper looper) {
        if (context == null) {
            throw new IllegalStateException("传入了空context");
        }

        try {
            // Every listener callback coming from the service runs on this looper's thread; a null
            // looper falls back to the constructing thread's looper.
            handler = new ServiceHandler(this, looper == null ? Looper.myLooper() : looper);
            replyMessenger = new Messenger(handler);
            Intent intent = new Intent(context, WzService.class);
            // BIND_AUTO_CREATE starts the service if needed, and registration happens later in
            // onServiceConnected; onDestroy unbinds with the same application context.
            context.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

            new FastLocationHelper(context).startFastLocation(context);
            this.context = context;
            this.option = new WzLocationClientOption();
            fenceManager = GeoFenceManager.getInstance();
            fenceManager.setMode(2);
            fenceManager.init(context);
        } catch (Throwable t) {
            Log.e(TAG, Log.getStackTraceString(t));
        }
    }

    public WzLocationClient(Context context) {
        // Uses the caller's looper, so replies are delivered on the thread that built the client.
        this(context, Looper.myLooper());
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param option  配置参数
     */
    public WzLocationClient(Context context, WzLocationClientOption option) {
        // Replaces the default option made by the main constructor; a null argument keeps that
        // default.
        this(context);
        if (option != null) {
            this.option = option;
        }
    }

    public WzLocationClient(Context context, WzLocationClientOption option, Looper looper) {
        this(context, looper);
        if (option != null) {
            this.option = option;
        }
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        try {
            started = true;
            // A null listener keeps whatever was set through setLocationListener.
            beginLocation(null);
        } catch (Throwable t) {
        }
    }

    /**
     * 开始定位
     */
    public void startLocation(WzLocationListener listener) {
        try {
            started = true;
            beginLocation(listener);
        } catch (Throwable t) {
        }
    }

    /**
     * 设置场景变化监听
     *
     * @param listener 场景变化监听器
     */
    public void setSceneListener(WzSceneListener listener) {
        this.sceneListener = listener;
    }

    /**
     * 设置定位监听
     */
    public void setLocationListener(WzLocationListener listener) {
        this.locationListener = listener;
    }

    /**
     * 设置定位参数
     */
    public void setLocationOption(WzLocationClientOption option) {
        // Takes effect on the next start, because options reach the service only in
        // SendStartLocationAsync; a null value is replaced by defaults when that bundle is built.
        this.option = option;
    }


    /**
     * Passing null here keeps any listener set earlier with setLocationListener.
     */
    private void beginLocation(WzLocationListener listener) {
        if (listener != null) {
            this.locationListener = listener;
        }
        try {

            // 若模式是快速定位模式，先从缓存中取数据
            if (listener != null && this.option != null && this.option.isFastLocation() &&
                    (this.option.isNeedPosition() || this.option.isNeedScenario() || this.option.isNeedAddress())) {
                // Fast mode delivers a cached result right away on the caller's thread, before the
                // asynchronous start; the stored track response is preferred, and the
                // fast-location cache is used only when there is none.
                Report2 lastResp = LocationCache.getLastTrackResp(context, "com.tallano.location.appkey");
                if (lastResp == null) {
                    lastResp = LocationCache.getLastFastWzlocation(context);
                    if (lastResp != null) {
                        lastResp.source = "cache";
                        WzLocation loc = new WzLocation(lastResp);
                        convertCoordinate(loc);
                        this.locationListener.onLocationReceived(loc);
                    }
                } else {
                    lastResp.source = "cache";
                    WzLocation loc = new WzLocation(lastResp);
                    convertCoordinate(loc);
                    this.locationListener.onLocationReceived(loc);
                }

            }
            // May throw IllegalStateException when the appkey is missing; the catch below logs it,
            // so the caller sees only the 1008 listener error.
            startLocationAsync();
        } catch (Throwable t) {
            Logger2.e(TAG, Log.getStackTraceString(t));
        }
    }

    /**
     * Returns false and reports error 1005 to the location listener, if one is set, when the
     * constructor did not finish setting context.
     */
    private boolean checkContext() {
        if (context == null) {
            if (locationListener != null) {
                locationListener.onLocationError(new WzException(1005));
            }
            return false;
        }
        return true;
    }

    private void startLocationAsync() {

        if (!checkContext()) {
            return;
        }

        String appkey = AppInfo.checkAppKey(context);
        if (TextUtils.isEmpty(appkey)) {
            String key_hint = "请先在AndroidManifest.xml中配置appkey，详细配置方法参考开发者文档或sample项目";
            Log.e(TAG, "ERROR: " + key_hint);
            if (locationListener != null) {
                locationListener.onLocationError(new WzException(1008));
            }
            // The exception comes after the listener is told, so error 1008 still reaches the
            // listener.
            throw new IllegalStateException(key_hint);
        }

        // Queued rather than sent inline because SendStartLocationAsync may block for up to 10 s
        // while it waits for the binding.
        executor.execute(new SendStartLocationAsync());
    }


    /**
     * One worker thread and a queue of 10; with DiscardPolicy, a task submitted while the queue is
     * full, or after shutdown, is silently dropped. The 10 s keep-alive does not apply to the
     * single core thread.
     */
    private ThreadPoolExecutor executor =
            new ThreadPoolExecutor(1, 1, 10 * 1000, TimeUnit.MILLISECONDS,
                    new ArrayBlockingQueue<Runnable>(10),
                    new ThreadPoolExecutor.DiscardPolicy());

    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The register message is sent before serviceBound becomes true, so it goes ahead of
            // any message from tasks waiting in waitForService.
            serviceMessenger = new Messenger(service);
            Message msg = obtainMessage(MSG_REGISTER_CLIENT, null);
            sendMessage(msg);
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // serviceMessenger is not cleared here, so later sends still go to the old messenger
            // and sendMessage swallows any exception they raise.
            serviceBound = false;
        }

    };


    /**
     * Turns a null option into defaults, so the service always gets an option bundle before
     * MSG_START_LOCATION.
     */
    private Bundle getOptionBundle() {
        if (this.option == null) {
            this.option = new WzLocationClientOption();
        }
        return this.option.toBundle();
    }


    /**
     * 停止定位功能
     */
    public void stopLocation() {
        try {
            // Sent directly, not through the executor, so it is dropped if the binding has not
            // finished, and it can reach the service before start messages still queued.
            Message msg = obtainMessage(MSG_UNREGISTER_CLIENT, null);
            sendMessage(msg);
        } catch (Throwable e) {
        }

    }


    /**
     * 销毁定位sdk
     */
    public void onDestroy() {
        try {
            // Sent before unbinding, while the messenger can still reach the service.
            Message msg = obtainMessage(MSG_DESTROY_CLIENT, null);
            sendMessage(msg);

            // The binding made in the constructor is released whether or not the connection is
            // currently marked bound; the flag is cleared even if unbindService throws.
            if (context != null) {
                try {
                    context.getApplicationContext().unbindService(serviceConnection);
                } catch (Throwable t) {

                }
                serviceBound = false;
            }

            // Queued tasks may still run, but later submissions are discarded by the rejection
            // policy instead of throwing.
            executor.shutdown();

            if (handler != null) {
                // Clears pending replies so no listener callback fires after destroy.
                handler.removeCallbacksAndMessages(null);
            }
            fenceManager.destroy();
        } catch (Throwable e) {
        }
    }


    /**
     * 获取最后一次的定位结果
     *
     * @return WzLocation
     */
    public WzLocation getLastKnownLocation() {
        // The cached object is the same instance given to the listener, so setting its source to
        // "cache" changes that shared instance too.
        if (cachedLocation != null) {
            cachedLocation.setSource("cache");
            return cachedLocation;
        } else {
            // Falls back to the stored track response, converted like a live report; returns null
            // when neither source has data.
            Report2 lastResp = LocationCache.getLastTrackResp(context, "com.tallano.location.appkey");
            if (lastResp != null) {
                lastResp.source = "cache";
                WzLocation loc = new WzLocation(lastResp);
                if (option != null) {
                    convertCoordinate(loc);
                }
                return loc;
            }
        }
        return null;
    }


    /**
     * replyTo makes the service answer this client's handler; the bundle goes in obj, which
     * ServiceHandler also expects on replies.
     */
    final Message obtainMessage(int what, Bundle bundle) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.replyTo = replyMessenger;
        msg.obj = bundle;
        return msg;
    }

    //服务初始化比发消息慢的情况，等待一次，如果超时，放弃
    private void waitForService() {
        // Polls at most 20 times at 500 ms, so it waits up to about 10 s; after that it returns
        // anyway, and the send is lost if the messenger is still null. An interrupt is swallowed
        // and polling goes on.
        int count = 20;
        while (!serviceBound && count > 0) {
            count--;
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * All failures are ignored, so callers get no sign that a message was not delivered.
     */
    private void sendMessage(Message msg) {
        try {
            if (serviceMessenger != null) {
                serviceMessenger.send(msg);
            }
        } catch (Throwable t) {

        }
    }

    /**
     * Carries fence-add messages so that they wait for the binding in the same single-thread queue
     * as start requests.
     */
    private final class SendMessageAsync implements Runnable {
        private Message message;

        SendMessageAsync(Message msg) {
            this.message = msg;
        }

        @Override
        public void run() {
            waitForService();
            sendMessage(message);
        }
    }

    private final class SendStartLocationAsync implements Runnable {

        @Override
        public void run() {
            waitForService();
            // MSG_SET_OPTION goes out before MSG_START_LOCATION on the same messenger, so the
            // service has the options before it starts.
            Message msg = obtainMessage(MSG_SET_OPTION, getOptionBundle());
            sendMessage(msg);

            msg = obtainMessage(MSG_START_LOCATION, null);
            sendMessage(msg);
        }

    }


    /**
     * Coordinates are treated as the input to gcj02ToBd09 or gcj02ToWgs84; any other type string
     * leaves them unchanged. Index 0 of the result is longitude and index 1 is latitude, and the
     * location is changed in place.
     */
    private void convertCoordinate(WzLocation location) {
        if (option.getCoordinateType().equals("bd09")) {
            Double[] bdPoint = CoordinateTransform.gcj02ToBd09(location.getLongitude(), location.getLatitude());
            location.setLongitude(bdPoint[0]);
            location.setLatitude(bdPoint[1]);
        } else if (option.getCoordinateType().equals("wgs84")) {
            Double[] bdPoint = CoordinateTransform.gcj02ToWgs84(location.getLongitude(), location.getLatitude());
            location.setLongitude(bdPoint[0]);
            location.setLatitude(bdPoint[1]);
        }
    }

    /**
     * 消息处理类
     */
    private static final class ServiceHandler extends Handler {
        /**
         * A weak reference, so a pending message does not keep the client alive; replies that
         * arrive after the client is collected are ignored.
         */
        WeakReference<WzLocationClient> client;

        ServiceHandler(WzLocationClient locationClient, Looper looper) {
            super(looper);
            client = new WeakReference<>(locationClient);

        }

        @Override
        public void handleMessage(Message msg) {

            try {
                if (client == null) {
                    return;
                }

                if (client.get() == null) {
                    return;
                }

                // Every handled case reads its data from a Bundle, so a message without one is
                // dropped before the switch.
                if (!(msg.obj instanceof Bundle)) {
                    return;
                }

                Bundle bd = (Bundle) msg.obj;
                switch (msg.what) {
                    case MSG_REPORT_LOCATION: {
                        WzLocation location = new WzLocation(bd);
                        if (client.get().locationListener != null) {
                            // Cached before conversion, but both names refer to the same object,
                            // so the cached value ends up converted too.
                            client.get().cachedLocation = location;

                            client.get().convertCoordinate(location);
                            client.get().locationListener.onLocationReceived(location);
                        }
                        if (client.get().sceneListener != null) {
                            // The scene listener gets the converted location only when a location
                            // listener is also set; otherwise it gets the coordinates as reported.
                            client.get().dispatchSceneChange(location, location.getMainScene(), location.getSubScene());
                        }
                    }
                    break;
                    case MSG_ON_LOCATION_ERROR: {
                        int errorCode = bd.getInt("BUNDLE_ERROR");
                        // Service code 404 is reported as 1010; every other code is passed through
                        // unchanged.
                        if (errorCode == 404) {
                            client.get().locationListener.onLocationError(new WzException(1010));
                        } else {
                            client.get().locationListener.onLocationError(new WzException(errorCode));
                        }
                    }
                    break;
                    case MSG_ADD_FENCE_SUCCESS: {
                        if (client.get().geoFenceListener != null) {
                            String fenceId = bd.getString("BUNDLE_ADDFENCE_FENCEID");
                            WzGeoFenceEvent event = new WzGeoFenceEvent();
                            event.setEventType(WzGeoFenceEventType.CREATED);
                            event.setFenceId(fenceId);
                            client.get().geoFenceListener.onGeoFenceEventReceived(Arrays.asList(event));
                        }
                    }
                    break;
                    case MSG_ADD_FENCE_FAIL: {
                        String err = bd.getString("ERROR");
                        if (client.get().geoFenceListener != null) {
                            WzGeoFenceEvent event = new WzGeoFenceEvent();
                            event.setEventType(WzGeoFenceEventType.CREATE_ERR);
                            event.setMessage(err);
                            client.get().geoFenceListener.onGeoFenceEventReceived(Arrays.asList(event));
                        }
                    }
                    break;
                    case MSG_REPORT_GEOFENCE_STATE: {
                        if (client.get().geoFenceListener != null) {
                            // State events are forwarded only when the option's service mode is 2;
                            // in any other mode they are dropped.
                            if (client.get().option.getServiceMode() == 2) {
                                List<WzGeoFenceEvent> events = WzGeoFenceEvent.parseEventList(bd);
                                client.get().geoFenceListener.onGeoFenceEventReceived(events);
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            } catch (Exception e) {
                Logger2.e("WzException", "WzLocationClient:" + Log.getStackTraceString(e));
            }
        }
    }


    /**
     * 管理当前WzPlace，根据主场景和子场景的变化回调进入或离开事件
     */
    private void dispatchSceneChange(WzLocation location, WzPlace mainScene, WzPlace subScene) {
        try {
            if (sceneListener == null) {
                return;
            }

            // A report that has a sub scene but no main scene leaves the state unchanged and emits
            // nothing.
            if (subScene != null) {
                if (mainScene != null) {
                    if (mainPlace == null) {
                        mainPlace = mainScene;
                        sceneListener.onEnter(location, mainScene, null);
                    } else {
                        if (!mainPlace.getName().equals(mainScene.getName())) {
                            // A current main place with an empty name is replaced without an
                            // onLeave callback.
                            if (mainPlace.getName().length() > 0) {
                                if (subPlace != null) {
                                    sceneListener.onLeave(location, subPlace);
                                    subPlace = null;
                                }
                                sceneListener.onLeave(location, mainPlace);
                            }
                            mainPlace = mainScene;
                            sceneListener.onEnter(location, mainScene, null);
                        }
                    }
                    // Runs after any main-place switch, so onEnter for the sub scene always gets
                    // the up-to-date mainPlace.
                    if (subPlace != null) {
                        if (!subScene.getName().equals(subPlace.getName())) {
                            sceneListener.onLeave(location, subPlace);
                            subPlace = subScene;
                            sceneListener.onEnter(location, mainPlace, subScene);
                        }
                    } else {
                        subPlace = subScene;
                        sceneListener.onEnter(location, mainPlace, subScene);
                    }
                }
            } else {
                if (mainScene != null) {
                    if (mainPlace != null) {
                        if (!mainScene.getName().equals(mainPlace.getName())) {
                            if (subPlace != null) {
                                sceneListener.onLeave(location, subPlace);
                                subPlace = null;
                            }
                            sceneListener.onLeave(location, mainPlace);
                            mainPlace = mainScene;
                            // subPlace is null at this point, so the enter event carries no sub
                            // scene.
                            sceneListener.onEnter(location, mainScene, subPlace);
                        } else {
                            // Same main place with no sub scene reported, so only the sub place is
                            // left.
                            if (subPlace != null) {
                                sceneListener.onLeave(location, subPlace);
                                subPlace = null;
                            }
                        }
                    } else {
                        mainPlace = mainScene;
                        // subPlace is cleared whenever mainPlace is cleared, so here it is null
                        // and onEnter gets no sub scene.
                        sceneListener.onEnter(location, mainScene, subPlace);
                    }
                } else {
                    if (subPlace != null) {
                        sceneListener.onLeave(location, subPlace);
                        subPlace = null;
                    }
                    if (mainPlace != null) {
                        sceneListener.onLeave(location, mainPlace);
                        mainPlace = null;
                    }
                }
            }
        } catch (Exception e) {
            Logger2.e("WzException", Log.getStackTraceString(e));
        }
    }

    /**
     * Set geo-fence listener. Events will be reported when someone is into/out of pre-defined geo-fence(s).
     *
     * @param listener the listener to accept events.
     */
    public void setGeoFenceEventListener(WzGeoFenceEventListener listener) {
        geoFenceListener = listener;
    }


    /**
     * 添加不规则多边形围栏，围栏信息封装在WzPolygonGeoFence类，详见WzPolygonGeoFence定义
     *
     * @param polygon 多边形围栏信息
     */
    public void addPolygonGeoFence(WzPolygonGeoFence polygon) {
        // Unlike the other fence methods, a missing appkey throws here, but only after notifying a
        // registered listener; with no listener it returns silently.
        if (!checkContext()) {
            return;
        }

        String appkey = AppInfo.checkAppKey(context);
        if (TextUtils.isEmpty(appkey)) {
            String key_hint = "请先在AndroidManifest.xml中配置appkey，详细配置方法参考开发者文档或sample项目";
            Log.e(TAG, "ERROR: " + key_hint);
            if (geoFenceListener != null) {
                WzGeoFenceEvent event = new WzGeoFenceEvent(key_hint, WzGeoFenceEventType.CREATE_ERR);
                geoFenceListener.onGeoFenceEventReceived(Arrays.asList(event));
                throw new IllegalStateException(key_hint);
            }
            return;
        }

        List<WzLatLng> latLngList = polygon.getLatLngList();
        // A polygon needs at least 3 points; a null or shorter list is reported as CREATE_ERR and
        // nothing is sent.
        if (latLngList == null || latLngList.size() < 3) {
            if (geoFenceListener != null) {
                WzGeoFenceEvent event = new WzGeoFenceEvent("创建多边形围栏至少有3个点", WzGeoFenceEventType.CREATE_ERR);
                geoFenceListener.onGeoFenceEventReceived(Arrays.asList(event));
            }
            Log.e(TAG, "ERROR: 创建多边形围栏至少有3个点");
            return;
        }
        Message msgSent = obtainMessage(MSG_ADD_FENCE, polygon.getBundle());
        // The result comes back later as MSG_ADD_FENCE_SUCCESS or MSG_ADD_FENCE_FAIL and reaches
        // the geo-fence listener.
        executor.execute(new SendMessageAsync(msgSent));
    }


    /**
     * 添加圆形围栏，围栏信息封装在WzRoundGeoFence类，围栏信息详见WzRoundGeoFence类定义
     *
     * @param round 圆形围栏信息
     */
    public void addRoundGeoFence(WzRoundGeoFence round) {

        if (!checkContext()) {
            return;
        }

        String appkey = AppInfo.checkAppKey(context);
        if (TextUtils.isEmpty(appkey)) {
            String key_hint = "请先在AndroidManifest.xml中配置appkey，详细配置方法参考开发者文档或sample项目";
            if (geoFenceListener != null) {
                WzGeoFenceEvent event = new WzGeoFenceEvent(key_hint, WzGeoFenceEventType.CREATE_ERR);
                geoFenceListener.onGeoFenceEventReceived(Arrays.asList(event));
            }
            return;
        }

        // The check compares the radius only against zero; any other value is sent to the service.
        if (round.geoFence.pointRadius == 0) {
            if (geoFenceListener != null) {
                WzGeoFenceEvent event = new WzGeoFenceEvent("创建圆形围栏半径大于0", WzGeoFenceEventType.CREATE_ERR);
                geoFenceListener.onGeoFenceEventReceived(Arrays.asList(event));
            }
            return;
        }


        Message msgSent = obtainMessage(MSG_ADD_FENCE, round.getBundle());
        // Goes through the same executor path as polygons and waits for the binding before
        // sending.
        executor.execute(new SendMessageAsync(msgSent));
    }


    /**
     * 通过围栏ID删除围栏
     *
     * @param fenceId GeoFence Id
     */
    public void deleteGeoFence(String fenceId) {
        if (!checkContext()) {
            return;
        }

        String appkey = AppInfo.checkAppKey(context);
        if (TextUtils.isEmpty(appkey)) {
            if (geoFenceListener != null) {
                String key_hint = "请先在AndroidManifest.xml中配置appkey，详细配置方法参考开发者文档或sample项目";
                WzGeoFenceEvent event = new WzGeoFenceEvent(key_hint, WzGeoFenceEventType.CREATE_ERR);
                geoFenceListener.onGeoFenceEventReceived(Arrays.asList(event));
            }
            return;
        }

        // Deletion is done directly on the shared manager and not through the service, so no
        // listener event is produced.
        GeoFenceManager.getInstance().deleteFence(fenceId);

    }


    /**
     * 获取当前应用创建的所有围栏信息
     */
    public List<WzGeoFence> getAllGeoFence() {
        if (!checkContext()) {
            return null;
        }

        String appkey = AppInfo.checkAppKey(context);
        if (TextUtils.isEmpty(appkey)) {
            if (geoFenceListener != null) {
                String key_hint = "请先在AndroidManifest.xml中配置appkey，详细配置方法参考开发者文档或sample项目";
                WzGeoFenceEvent event = new WzGeoFenceEvent(key_hint, WzGeoFenceEventType.CREATE_ERR);
                geoFenceListener.onGeoFenceEventReceived(Arrays.asList(event));
            }
            return null;
        }
        // Returns null when the context or appkey check fails, and an empty list when the manager
        // holds no fences.
        List<GeoFence> allFences = fenceManager.getAllFence();
        List<WzGeoFence> list = new ArrayList<>();
        for (GeoFence geoFence : allFences) {
            // Fences with no geometry are skipped because the shape is chosen from the first
            // geometry.
            if (geoFence.geometries == null || geoFence.geometries.size() <= 0) {
                continue;
            }
            Geometry firstPoint = geoFence.geometries.get(0);
            // A first geometry of type Point2 marks a round fence; any other geometry type is
            // wrapped as a polygon.
            if (firstPoint instanceof Point2) {
                list.add(new WzRoundGeoFence(geoFence));
            } else {
                list.add(new WzPolygonGeoFence(geoFence));
            }

        }
        return list;
    }


    /**
     * 获取SDK版本号
     *
     * @return 返回SDK版本号
     */
    public static String getVersion() {
        // A constant that needs no instance, so it can be read before any client is built.
        return "4.2.0";
    }
}
