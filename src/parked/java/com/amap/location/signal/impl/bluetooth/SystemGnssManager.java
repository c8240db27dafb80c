/*
 * Adapts the platform LocationManager to the IGnssManager interface and converts each platform
 * callback into the library's Amap beans before passing it on. The signal kinds are GPS fixes,
 * passive fixes, satellite status, NMEA sentences, raw measurements and navigation messages. Each
 * kind keeps one caller listener, set by its register or request method and read by a platform
 * callback object that is built once in the constructor and reused across register and unregister
 * calls. The constructor picks the GnssStatus and OnNmeaMessageListener APIs on Android N and
 * above, and the GpsStatus APIs below N. It also reads remote-config values that control fix
 * tick-time alignment, per-fix sampling reports and extras-key collection, and it posts any vendor
 * prefetch work to a handler on the shared work looper.
 */
package com.amap.location.signal.impl.bluetooth;

import android.Manifest;
import android.annotation.TargetApi;
import android.location.GnssClock;
import android.location.GnssMeasurement;
import android.location.GnssMeasurementRequest;
import android.location.GnssMeasurementsEvent;
import android.location.GnssNavigationMessage;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.location.signal.impl.manu.GenericManuHelper;
import com.amap.location.signal.impl.manu.HuaweiLocationHelper;
import com.amap.location.signal.impl.manu.VivoLocationHelper;
import com.amap.location.signal.impl.manu.XiaomiDimLocator;
import com.amap.location.signal.impl.ble.LocationManagerHolder;
import com.amap.location.signal.impl.ble.LooperUtils;
import com.amap.location.signal.impl.ble.MockLocationChecker;
import com.amap.location.signal.impl.ble.PermissionChecker;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapGnssNavigation;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapGnssMeasurementListener;
import com.amap.location.support.signal.gnss.AmapGnssNavigationListener;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.gnss.AmapNmeaListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.amap.location.support.signal.gnss.IGnssManager;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.ManuUtil;
import com.amap.location.support.util.ReflectUtils;
import com.amap.location.support.util.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds at most one caller listener per signal kind, and registering again replaces the stored
 * one. Every platform callback reads these fields when an event arrives, so while a field is null,
 * events of that kind are dropped with no error.
 */
public class SystemGnssManager implements IGnssManager {
    private AmapNmeaListener nmeaListener;
    private AmapLocationListener gnssListener;//定位监听器
    private AmapLocationListener passiveListener;//定位监听器
    private AmapGnssMeasurementListener measurementListener;//原始观测值监听器
    private AmapSatelliteStatusListener satelliteListener;//卫星状态监听器
    private AmapGnssNavigationListener navigationListener;//导航数据监听

    /**
     * True after requestGnssUpdates completes without an exception, and false after
     * removeGnssUpdates does. isOnGnssRequest returns it unchanged.
     */
    private boolean gnssRequested = false;
    /**
     * Set when a measurement registration is attempted on an SDK above N and cleared by
     * unregisterGnssMeasurementsCallback. resetGnssRequest copies it before unregistering to
     * decide whether measurements must be registered again.
     */
    private boolean measurementRequested;
    private boolean filterGps;
    /**
     * Overwritten in the constructor from remote key locExtras, where 1 (also the fallback) means
     * on. When on, convertLocation records the key names of each fix's extras Bundle.
     */
    private boolean extrasEnabled = true;

    /**
     * Scene filter from remote key sysrecscene. An empty value turns off per-fix reports and uses
     * the throttled log instead. "#" alone reports in every scene. Any other value is a list of
     * scene ids wrapped in # marks, such as "#3#7#", and is matched against
     * MessageCenter.getScene().
     */
    private String sysRecScene;

    /**
     * Single platform listener for GPS_PROVIDER updates, kept for the object's whole life so that
     * request and remove always refer to the same registration. Its identity hash is what the two
     * getGnssUpdatesSystemListener methods expose.
     */
    private LocationListener gnssLocationListener = new LocationListener() {
        // Time of the last fallback log in elapsedRealtime milliseconds. Starting at 0, it makes
        // the first fix log once boot time passes 10 000 ms.
        private long lastLogTime = 0L;
        // Reused for every report. setLength(0) empties it before each fix so that fields from the
        // previous report do not leak in.
        private StringBuilder builder = new StringBuilder();

        @Override
        public void onLocationChanged(Location location) {
            // Only fixes whose provider is exactly GPS_PROVIDER go on; a null fix or any other
            // provider is ignored, with no counters, reports or logs.
            if (location != null && LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
                // The counter id differs by process: one is used in the main process and another
                // elsewhere. A second counter, also chosen by process, is added while
                // MessageCenter reports drive navigation.
                int step = MessageCenter.isMainProcess() ? 102211 : 102206;
                UpTunnel.addCount(step);
                boolean isDrive = MessageCenter.onDriveNavi();
                if (isDrive) {
                    UpTunnel.addCount(MessageCenter.isMainProcess() ? 102311 : 102306);
                }
                // Stays null when no caller listener is stored, so conversion is skipped and the
                // report below leaves out the type, subtype and satellite-count fields.
                AmapLocation amapLocation = null;
                if (gnssListener != null) {
                    amapLocation = convertLocation(location);
                    gnssListener.onLocationChanged(amapLocation);
                    IcecreamHostUtils.sendSignal(1L, amapLocation);
                }

                //位置上报
                if (!TextUtils.isEmpty(sysRecScene)) {
                    //当前场景在上报内
                    if (sysRecScene.equals("#") || sysRecScene.contains("#" + MessageCenter.getScene() + "#")) {
                        // The report is a run of fields, each ending in #: boot time in ms, wall
                        // time in ms, fix UTC time, longitude and latitude, accuracy, speed and
                        // bearing. Longitude and latitude are scaled by 1e6 and cut to int, so
                        // 120.5 becomes 120500000. Type, subtype and satellite count follow only
                        // when a converted fix exists.
                        builder.setLength(0);
                        builder.append(SystemClock.elapsedRealtime()).append("#");
                        builder.append(System.currentTimeMillis()).append("#");
                        builder.append(location.getTime()).append("#");
                        builder.append((int) (location.getLongitude() * 1e6)).append("#");
                        builder.append((int) (location.getLatitude() * 1e6)).append("#");
                        builder.append(location.getAccuracy()).append("#");
                        builder.append(location.getSpeed()).append("#");
                        builder.append(location.getBearing()).append("#");
                        //汇报type
                        if (amapLocation != null) {
                            builder.append(amapLocation.getType()).append("#");
                            builder.append(amapLocation.getSubType()).append("#");
                            builder.append(amapLocation.getOptAttr("satelliteCount")).append("#");
                        }
                        UpTunnel.reportEvent(110169, builder.toString().getBytes());
                    }
                } else if (SystemClock.elapsedRealtime() - lastLogTime >= 10000L) {
                    lastLogTime = SystemClock.elapsedRealtime();
                    ALLog.i("sysgnssprd", "rec gps:" + location.getLatitude() + "," + location.getLongitude() + "," + location.getTime());
                }
                // Sent for every GPS fix, whichever branch above ran, and also when no caller
                // listener is stored.
                UpTunnel.reportEvent(110122, null, 20000);
            }
        }

        // Provider enable and disable events are forwarded unchanged, and only while a caller
        // listener is stored.
        @Override
        public void onProviderDisabled(String provider) {
            if (gnssListener != null) {
                gnssListener.onProviderDisabled(provider);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (gnssListener != null) {
                gnssListener.onProviderEnabled(provider);
            }
        }

        // The extras Bundle is dropped; the caller listener receives only the provider name and
        // status code.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            if (gnssListener != null) {
                gnssListener.onStatusChanged(provider, status);
            }
        }
    };

    /**
     * Receives fixes from the passive provider, which delivers locations requested by anyone. Only
     * fixes whose provider is GPS_PROVIDER are converted and forwarded, with none of the counting
     * or reporting the active listener does.
     */
    private LocationListener passiveLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null && LocationManager.GPS_PROVIDER.equals(location.getProvider()) && passiveListener != null) {
                AmapLocation amapLocation = convertLocation(location);
                if (amapLocation != null) {
                    passiveListener.onLocationChanged(amapLocation);
                }
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (passiveListener != null) {
                passiveListener.onProviderDisabled(provider);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (passiveListener != null) {
                passiveListener.onProviderEnabled(provider);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            if (passiveListener != null) {
                passiveListener.onStatusChanged(provider, status);
            }
        }
    };

    /**
     * Handler on the shared work looper. Vendor prefetch tasks, NMEA callbacks on N and above, and
     * navigation callbacks run on it. Measurement callbacks also run on it, except in
     * full-tracking mode.
     */
    private Handler handler;
    public SystemGnssManager() {
        // The library's AmapLooper wrapper is unwrapped into a platform Looper so that a standard
        // Handler can be built on it.
        Looper looper = LooperUtils.toLooper(
                LooperUtils.unwrap(AmapContext.getWorkLooper()));
        handler = new Handler(looper);

        //厂商相关的预处理放到工作线程执行
        if (ManuUtil.isXiamo() && XiaomiDimLocator.needPrefetch()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    XiaomiDimLocator.prefetch();
                }
            });
        } else if (ManuUtil.isVivo() && VivoLocationHelper.needPrefetch()){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    VivoLocationHelper.prefetch();
                }
            });}else if (ManuUtil.isHuawei() && HuaweiLocationHelper.needPrefetch()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    HuaweiLocationHelper.prefetch();
                }
            });
        } else if (GenericManuHelper.isSupported()&&GenericManuHelper.needPrefetch()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    GenericManuHelper.prefetch();
                }
            });
        }

        // On N and above only the GnssStatus callback is created; below N only the GpsStatus
        // listener is. The other field stays null, and the register and unregister methods use the
        // same SDK test to pick the field that was set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            gnssStatusCallback = new GnssStatus.Callback() {
                @Override
                public void onFirstFix(int ttffMillis) {
                    notifyFirstFix(ttffMillis);
                }

                @Override
                public void onSatelliteStatusChanged(GnssStatus status) {
                    dispatchGnssStatus(status);
                }

                @Override
                public void onStarted() {
                    notifySatelliteStarted();
                }

                @Override
                public void onStopped() {
                    notifySatelliteStopped();
                }
            };
        } else {
            gpsStatusListener = new GpsStatus.Listener() {
                @Override
                public void onGpsStatusChanged(int event) {
                    // The legacy listener gets only an event code, so first-fix and satellite
                    // events must query the manager for a GpsStatus snapshot. Started and stopped
                    // events need no query.
                    if (event == GpsStatus.GPS_EVENT_STARTED) {
                        notifySatelliteStarted();
                    } else if (event == GpsStatus.GPS_EVENT_STOPPED) {
                        notifySatelliteStopped();
                    } else if (event == GpsStatus.GPS_EVENT_FIRST_FIX) {
                        try {
                            // The stored gpsStatus is passed back in so the platform can refill
                            // that object. If the call throws, gpsStatus keeps its earlier value,
                            // and that earlier snapshot is dispatched when one exists.
                            gpsStatus = LocationManagerHolder.getLocationManager().getGpsStatus(gpsStatus);
                        } catch (SecurityException e) {
                            ALLog.w("sysgnssprd", "", e);
                        }
                        if (gpsStatus != null) {
                            notifyFirstFix(gpsStatus.getTimeToFirstFix());
                        }
                    } else if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
                        try {
                            // Same query as for the first fix. The satellites in the refreshed
                            // snapshot are converted and averaged by dispatchGpsSatellites.
                            gpsStatus = LocationManagerHolder.getLocationManager().getGpsStatus(gpsStatus);
                        } catch (SecurityException e) {
                            ALLog.w("sysgnssprd", "", e);
                        }
                        if (gpsStatus != null) {
                            dispatchGpsSatellites(gpsStatus.getSatellites());
                        }
                    }
                }
            };
        }
        // Both NMEA APIs feed dispatchNmea with the timestamp first. The newer callback supplies
        // (message, timestamp), so the arguments are swapped here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            nmeaMessageListener = new OnNmeaMessageListener() {
                @Override
                public void onNmeaMessage(String message, long timestamp) {
                    dispatchNmea(timestamp, message);
                }
            };
        } else {
            legacyNmeaListener = new GpsStatus.NmeaListener() {
                @Override
                public void onNmeaReceived(long timestamp, String nmea) {
                    dispatchNmea(timestamp, nmea);
                }
            };
        }

        // Measurement and navigation callbacks exist only from N. Below N these fields stay null
        // and the matching register methods return false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            measurementsCallback = new GnssMeasurementsEvent.Callback() {
                @Override
                public void onGnssMeasurementsReceived(GnssMeasurementsEvent eventArgs) {
                    // The converted measurement list and the clock come from the same event, so
                    // they describe one epoch. The caller receives them before the host signal of
                    // kind 8L is sent.
                    if (eventArgs != null && measurementListener != null) {
                        List<AmapGnssMeasurement> measurements = convertMeasurements(eventArgs.getMeasurements());
                        AmapGnssClock clock = convertClock(eventArgs.getClock());
                        measurementListener.onGnssMeasurementsReceived(measurements, clock);
                        //回调给IcecreamHost
                        IcecreamHostUtils.sendSignal(8L, clock, measurements);
                    }
                }

                @Override
                public void onStatusChanged(int status) {
                    if (measurementListener != null) {
                        measurementListener.onStatusChanged(status);
                    }
                }
            };
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            navigationCallback = new GnssNavigationMessage.Callback() {
                @Override
                public void onGnssNavigationMessageReceived(GnssNavigationMessage eventArgs) {
                    // An event whose listener has been cleared is dropped. A null event is also
                    // skipped, although convertNavigation would return an empty bean for it.
                    if (eventArgs != null && navigationListener != null) {
                        navigationListener.onGnssNavigationMessageReceived(convertNavigation(eventArgs));
                    }
                }

                @Override
                public void onStatusChanged(int status) {
                    if (navigationListener != null) {
                        navigationListener.onStatusChanged(status);
                    }
                }
            };
        }

        //获取位置矫正阈值
        timeAlignThreshold = AmapCloudManager.getInstance().getCloud("timeAlign", timeAlignThreshold);
        //获取采样场景
        sysRecScene = AmapCloudManager.getInstance().getCloud("sysrecscene", "");
        //gps位置扩展信息开关
        extrasEnabled = AmapCloudManager.getInstance().getCloud("locExtras", 1) == 1;
    }

    /**
     * Requires fine location; coarse permission alone is refused and false is returned. The caller
     * listener is stored before registration, so it stays set even if registration fails. The
     * looper argument is not used: on N and above the callbacks run on handler.
     */
    @Override
    public boolean addNmeaListener(AmapNmeaListener listener, AmapLooper looper) {
        if (!PermissionChecker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            ALLog.w("sysgnssprd", "addNmeaListener: no loc permission");
            return false;
        } else {
            this.nmeaListener = listener;
            boolean result = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (nmeaMessageListener != null) {
                    try {
                        result = LocationManagerHolder.getLocationManager().addNmeaListener(nmeaMessageListener, handler);
                    } catch (Exception e) {
                        ALLog.w("sysgnssprd", "", e);
                    }
                }
            } else {
                if (legacyNmeaListener != null) {
                    // Below N the platform method is reached by reflection. Because no return
                    // value is read, result is true whenever the call does not throw.
                    try {
                        ReflectUtils.invokeMethod(LocationManagerHolder.getLocationManager(), "addNmeaListener", legacyNmeaListener);
                        result = true;
                    } catch (Exception e) {
                        ALLog.w("sysgnssprd", "", e);
                    }
                }
            }
            return result;
        }
    }

    @Override
    public int getCn0Count(int ran, int minSnr) {
        return 0;
    }

    @Override
    public String[] getGGA(long checkInterval) {
        return new String[0];
    }

    @Override
    public String getGnssUpdatesSystemListenerId() {
        return gnssLocationListener.getClass().getName() + "@" + System.identityHashCode(gnssLocationListener);
    }

    @Override
    public int getGnssUpdatesSystemListenerIdentityHashCode() {
        return System.identityHashCode(gnssLocationListener);
    }

    /**
     * Any exception from the manager, such as a missing provider, gives false instead of being
     * thrown.
     */
    @Override
    public boolean isGnssEnable() {
        boolean result = false;
        try {
            result = LocationManagerHolder.getLocationManager().isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            ALLog.d(e);
        }
        return result;
    }

    @Override
    public boolean isNetworkLocationBySystemEnable() {
        boolean result = false;
        try {
            result = LocationManagerHolder.getLocationManager().isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            ALLog.d(e);
        }
        return result;
    }

    // 定位仪是否需要持有GPS
    @Override
    public boolean isOnGnssRequest() {
        return gnssRequested;
    }

    /**
     * Runs the same vendor prefetch chain as the constructor, again posting at most one task to
     * the work handler, and only from the first matching branch.
     */
    @Override
    public void onListenChanged() {
        if (ManuUtil.isXiamo() && XiaomiDimLocator.needPrefetch()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    XiaomiDimLocator.prefetch();
                }
            });
        } else if (ManuUtil.isVivo() && VivoLocationHelper.needPrefetch()){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    VivoLocationHelper.prefetch();
                }
            });}else if (ManuUtil.isHuawei() && HuaweiLocationHelper.needPrefetch()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    HuaweiLocationHelper.prefetch();
                }
            });
        } else if (GenericManuHelper.isSupported()&&GenericManuHelper.needPrefetch()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    GenericManuHelper.prefetch();
                }
            });
        }
    }

    /**
     * Requires fine location and an SDK strictly above N, so on N itself the listener is stored
     * but false is returned. On S and above, if the remote switch gnss_full_tracking is true, the
     * request asks for full tracking and callbacks run on LooperUtils.getExecutor() instead of
     * handler. The looper argument is not used.
     */
    @Override
    public boolean registerGnssMeasurementsCallback(AmapGnssMeasurementListener listener, AmapLooper looper) {
        if (!PermissionChecker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            ALLog.w("sysgnssprd", "registerGnssMeasurementsCallback: no loc permission");
            return false;
        }

        this.measurementListener = listener;
        boolean result = false;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            if (measurementsCallback != null) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && AmapCloudManager.getInstance().getCloud("gnss_full_tracking", false)) {
                        GnssMeasurementRequest.Builder builder = new GnssMeasurementRequest.Builder();
                        builder.setFullTracking(true);
                        result = LocationManagerHolder.getLocationManager().registerGnssMeasurementsCallback(builder.build(), LooperUtils.getExecutor(), measurementsCallback);
                        // The flag is set together with the attempt; resetGnssRequest reads it to
                        // know that measurements should be restored.
                        measurementRequested = true;
                        ALLog.i("sysgnssprd", "request rgm full");
                    } else {
                        measurementRequested = true;
                        result = LocationManagerHolder.getLocationManager().registerGnssMeasurementsCallback(measurementsCallback, handler);
                        ALLog.i("sysgnssprd", "request rgm");
                    }
                } catch (Exception e) {
                    ALLog.w("sysgnssprd", "", e);
                }
            }
        }
        return result;
    }

    /**
     * Same gating as the measurement registration: fine permission and an SDK above N, with
     * callbacks on the work handler. The listener is stored even when registration is skipped, and
     * the looper argument is not used.
     */
    @Override
    public boolean registerGnssNavigationMessageCallback(AmapGnssNavigationListener listener, AmapLooper looper) {
        if (!PermissionChecker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            ALLog.w("sysgnssprd", "registerGnssNavigationMessageCallback: no loc permission");
            return false;
        }
        boolean result = false;
        this.navigationListener = listener;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            if (navigationCallback != null) {
                try {
                    result = LocationManagerHolder.getLocationManager().registerGnssNavigationMessageCallback(navigationCallback, handler);
                } catch (Exception e) {
                    ALLog.w("sysgnssprd", "", e);
                }
            }
        }
        return result;
    }

    /**
     * Unlike measurements, this works from N through GnssStatus and below N through the GpsStatus
     * listener, which takes no handler. On N and above each call builds a new Handler on the work
     * looper instead of reusing handler.
     */
    @Override
    public boolean registerSatelliteStatusCallback(AmapSatelliteStatusListener listener, AmapLooper looper) {
        if (!PermissionChecker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            ALLog.w("sysgnssprd", "registerSatelliteStatusCallback: no loc permission");
            return false;
        }

        this.satelliteListener = listener;
        boolean result = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (gnssStatusCallback != null) {
                    result = LocationManagerHolder.getLocationManager().registerGnssStatusCallback(gnssStatusCallback,
                            new Handler(LooperUtils.toLooper(LooperUtils.unwrap(AmapContext.getWorkLooper()))));
                }
            } else {
                if (gpsStatusListener != null) {
                    result = LocationManagerHolder.getLocationManager().addGpsStatusListener(gpsStatusListener);
                }
            }
        } catch (Exception e) {
            ALLog.w("sysgnssprd", "", e);
        }
        return result;
    }

    /**
     * Detaches the single platform listener whatever caller listener is passed. The argument only
     * supplies minTime and minDistance for the report, so it must be non-null. gnssRequested is
     * cleared only when removal finishes without an exception, and gnssListener itself stays
     * stored.
     */
    @Override
    public boolean removeGnssUpdates(AmapLocationListener listener) {
        try {
            LocationManagerHolder.getLocationManager().removeUpdates(gnssLocationListener);
            UpTunnel.reportEvent(110143, ("system gps remove:" + listener.getMinTime() + "," + listener.getMinDistance()).getBytes());
            gnssRequested = false;
            return true;
        } catch (Exception e) {
            ALLog.w("sysgnssprd", "system gps remove error", e);
        }
        return false;
    }

    /**
     * Returns true in every case, even when removal threw, and the stored nmeaListener is left in
     * place.
     */
    @Override
    public boolean removeNmeaListener(AmapNmeaListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (nmeaMessageListener != null) {
                try {
                    LocationManagerHolder.getLocationManager().removeNmeaListener(nmeaMessageListener);
                } catch (Exception e) {
                    ALLog.w("sysgnssprd", "", e);
                }
            }
        } else {
            if (legacyNmeaListener != null) {
                try {
                    ReflectUtils.invokeMethod(LocationManagerHolder.getLocationManager(), "removeNmeaListener", legacyNmeaListener);
                } catch (Exception e) {
                    ALLog.w("sysgnssprd", "", e);
                }
            }
        }
        return true;
    }

    /**
     * Detaches passiveLocationListener and reports it. passiveListener itself stays stored, and
     * false is returned only if the manager throws.
     */
    @Override
    public boolean removePassiveUpdates(AmapLocationListener listener) {
        try {
            LocationManagerHolder.getLocationManager().removeUpdates(passiveLocationListener);
            UpTunnel.reportEvent(110144, "2".getBytes());
            return true;
        } catch (Exception e) {
            ALLog.w("sysgnssprd", "", e);
        }
        return false;
    }

    /**
     * Accepts fine or coarse permission. The caller's minTime and minDistance become the request
     * parameters, and fixes arrive on the passed looper, unwrapped to a platform Looper. A second
     * call replaces the caller listener; because the platform listener object is the same, the new
     * request replaces the existing registration rather than adding a second one.
     */
    @Override
    public boolean requestGnssUpdates(AmapLocationListener listener, AmapLooper looper) {
        if (PermissionChecker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) || PermissionChecker.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            this.gnssListener = listener;
            try {
                Looper realLooper = LooperUtils.toLooper(LooperUtils.unwrap(looper));
                LocationManagerHolder.getLocationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, listener.getMinTime(),
                        (float) listener.getMinDistance(), gnssLocationListener, realLooper);
                UpTunnel.reportEvent(110143,
                        ("system gps request:" + listener.getMinTime() + "," + listener.getMinDistance()).getBytes());
                gnssRequested = true;
                return true;
            } catch (Exception e) {
                ALLog.w("sysgnssprd", "system gps request error", e);
            }
            return false;
        } else {
            ALLog.w("sysgnssprd", "requestGnssUpdates: no loc permission");
            return false;
        }
    }

    /**
     * Same permission and parameter handling as requestGnssUpdates, but against PASSIVE_PROVIDER,
     * and gnssRequested is left unchanged.
     */
    @Override
    public boolean requestPassiveUpdates(AmapLocationListener listener, AmapLooper looper) {
        if (PermissionChecker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) || PermissionChecker.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            this.passiveListener = listener;
            try {
                Looper realLooper = LooperUtils.toLooper(LooperUtils.unwrap(looper));
                LocationManagerHolder.getLocationManager().requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, listener.getMinTime(),
                        (float) listener.getMinDistance(), passiveLocationListener, realLooper);
                UpTunnel.reportEvent(110144, "1".getBytes());
                return true;
            } catch (Exception e) {
                ALLog.w("sysgnssprd", "", e);
            }
            return false;
        } else {
            ALLog.w("sysgnssprd", "requestPassiveUpdates: no loc permission");
            return false;
        }
    }

    /**
     * Restarts GNSS delivery with the stored caller listeners, and the order of steps matters.
     * measurementRequested is copied before unregistering, because
     * unregisterGnssMeasurementsCallback clears it. Location updates are requested again on the
     * work looper, not on the looper first used. Measurements are registered again only if they
     * were registered before and a listener is still stored.
     */
    @Override
    public void resetGnssRequest() {
        removeGnssUpdates(gnssListener);
        boolean isMeasurementRegistered = measurementRequested;
        unregisterGnssMeasurementsCallback(measurementListener);
        if (gnssListener != null) {
            requestGnssUpdates(gnssListener, AmapContext.getWorkLooper());
        }
        //恢复原始观测值
        if (isMeasurementRegistered && measurementListener != null) {
            registerGnssMeasurementsCallback(measurementListener, AmapContext.getWorkLooper());
        }
    }

    @Override
    public void setFilterGps(boolean filter) {
        this.filterGps = filter;
        ALLog.d("sysgnssprd", "filter gps:" + filterGps);
    }

    /**
     * Clears measurementRequested first, then detaches. Returns true whether or not the platform
     * call succeeded, and leaves measurementListener stored so resetGnssRequest can register it
     * again.
     */
    @Override
    public boolean unregisterGnssMeasurementsCallback(AmapGnssMeasurementListener listener) {
        measurementRequested = false;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            if (measurementsCallback != null) {
                try {
                    LocationManagerHolder.getLocationManager().unregisterGnssMeasurementsCallback(measurementsCallback);
                    ALLog.i("sysgnssprd", "remove rgm");
                } catch (Exception e) {
                    ALLog.w("sysgnssprd", "", e);
                }
            }
        }
        return true;
    }

    /**
     * Returns true in every case; navigationListener stays stored and the listener argument is not
     * read.
     */
    @Override
    public boolean unregisterGnssNavigationMessageCallback(AmapGnssNavigationListener listener) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            if (navigationCallback != null) {
                try {
                    LocationManagerHolder.getLocationManager().unregisterGnssNavigationMessageCallback(navigationCallback);
                } catch (Exception e) {
                    ALLog.w("sysgnssprd", "", e);
                }
            }
        }
        return true;
    }

    /**
     * Uses the same SDK split as registration to pick the callback to detach. Returns true even if
     * the manager threw, and satelliteListener stays stored.
     */
    @Override
    public boolean unregisterSatelliteStatusCallback(AmapSatelliteStatusListener listener) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (gnssStatusCallback != null) {
                    LocationManagerHolder.getLocationManager().unregisterGnssStatusCallback(gnssStatusCallback);
                }
            } else {
                if (gpsStatusListener != null) {
                    LocationManagerHolder.getLocationManager().removeGpsStatusListener(gpsStatusListener);
                }
            }
        } catch (Exception e) {
            ALLog.w("sysgnssprd", "", e);
        }
        return true;
    }

    @Override
    public List<AmapSatellite> getAmapSatellites() {
        return null;
    }

    @Override
    public Object[] getAmapMeasurements() {
        return null;
    }

    private void notifySatelliteStopped() {
        if (satelliteListener != null) {
            satelliteListener.onStopped();
        }
    }

    /**
     * Builds an AmapLocation tagged with GPS_PROVIDER from a platform fix. All reads sit inside
     * one Throwable catch, so a failure part-way returns a partly filled object, never null, with
     * every field set before the failure kept.
     */
    private AmapLocation convertLocation(Location location) {
        AmapLocation amapLocation = new AmapLocation(LocationManager.GPS_PROVIDER, 0, -999);
        try {
            amapLocation.setLatitude(location.getLatitude());
            amapLocation.setLongitude(location.getLongitude());
            amapLocation.setLocationUtcTime(location.getTime());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                amapLocation.setLocationTickTime(location.getElapsedRealtimeNanos());
                //定位时间与当前开机时间偏差超过阈值时，改用当前开机时间
                long currentTime = AmapContext.getPlatformStatus().getElapsedRealtime();
                // Ages are compared in whole seconds after integer division. With threshold 5 and
                // boot time 100 000 ms, a fix stamped at 94 000 ms is 6 s old, so its tick time
                // becomes 100 000 000 000 ns. A fix 4 999 ms old counts as 4 s and keeps its own
                // time. A threshold of -1 always passes, so every fix gets the current boot time;
                // 0 or other negative values turn alignment off.
                if ((timeAlignThreshold > 0 || timeAlignThreshold == -1L) && Math.abs(currentTime - location.getElapsedRealtimeNanos() / 1000000L) / 1000L >= timeAlignThreshold) {
                    amapLocation.setLocationTickTime(currentTime * 1000000L);
                }
                // Records the boot time in ms at conversion, whether or not the tick time was
                // replaced above.
                amapLocation.putOptAttr("gnss_first_rec_time", currentTime);
            }
            amapLocation.setAltitude(location.getAltitude());
            amapLocation.setAccuracy(location.getAccuracy());

            //修正部分手机的精度
            if (ManuUtil.isXiamo() && XiaomiDimLocator.needFixAccuracy()) {
                amapLocation.setAccuracy(XiaomiDimLocator.getFixedAccuracy());
            }
            if (ManuUtil.isVivo() && VivoLocationHelper.needFixAccuracy()) {
                amapLocation.setAccuracy(VivoLocationHelper.getFixedAccuracy(location.getExtras()));
            }
            amapLocation.setBearing(location.getBearing());
            amapLocation.setSpeed(location.getSpeed());
            // Bearing, speed and vertical accuracy exist only from O; below O those fields keep
            // the bean's defaults.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                amapLocation.setBearingAccuracyDegrees(location.getBearingAccuracyDegrees());
                amapLocation.setSpeedAccuracyMetersPerSecond(location.getSpeedAccuracyMetersPerSecond());
                amapLocation.setVerticalAccuracyMeters(location.getVerticalAccuracyMeters());
            }
            //gps sate
            Bundle extras = location.getExtras();
            if (extras != null) {
                try {
                    // The satellites extra defaults to 0 when absent and is stored as a byte,
                    // whose range is -128 to 127. The GPS listener's report reads this value back.
                    amapLocation.putOptAttr("satelliteCount", (byte) extras.getInt("satellites", 0));
                    if (ManuUtil.isHuawei() || ManuUtil.isHonor()) {
                        // For the two device makers checked here, SourceType 128 sets subtype 768.
                        // Otherwise bit value 2 set with bit value 1 clear sets 770: source 2
                        // gives 770, source 3 gives no change. The -1 fallback has every bit set,
                        // so an absent key also leaves the subtype unchanged.
                        int source = extras.getInt("SourceType", -1);
                        if (source == 128) {
                            amapLocation.setSubType(768);
                        } else if ((source & 2) == 2 && (source & 1) != 1) {
                            amapLocation.setSubType(770);
                        }
                    }
                    // Each key becomes "oe_" + key + "#", so keys satellites and SourceType give
                    // "oe_satellites#oe_SourceType#". An empty Bundle produces an empty string and
                    // no attribute.
                    if (extrasEnabled) {
                        StringBuilder builder = new StringBuilder();
                        for (String key : extras.keySet()) {
                            builder.append("oe_").append(key).append("#");
                        }
                        String keys = builder.toString();
                        if (!TextUtils.isEmpty(keys)) {
                            // Capped at 1000 characters, which can cut the last key part-way.
                            if (keys.length() > 1000) {
                                keys = keys.substring(0, 1000);
                            }
                            amapLocation.putOptAttr("extrasKeys", keys);
                        }
                    }
                } catch (Exception e) {
                    ALLog.w("sysgnssprd", "", e);
                }
            }
            // Diagnosis type is 1 when MockLocationChecker flags the fix as mocked, otherwise 0.
            amapLocation.setDiagnosisType(MockLocationChecker.isMockLocation(location) ? 1 : 0);
        } catch (Throwable e) {
            ALLog.w("sysgnssprd", "", e);
        }
        return amapLocation;
    }

    //原始观测值监听
    private GnssMeasurementsEvent.Callback measurementsCallback;
    private GnssNavigationMessage.Callback navigationCallback;

    private void notifySatelliteStarted() {
        if (satelliteListener !=  null) {
            satelliteListener.onStarted();
        }
    }

    private void notifyFirstFix(int ttff) {
        if (satelliteListener != null) {
            satelliteListener.onFirstFix(ttff);
        }
    }

    /**
     * The host signal of kind 16L is sent only when a caller listener is stored, so with no
     * listener the satellite data goes nowhere.
     */
    private void notifySatelliteChanged(int activeCount, float avgCn0, List<AmapSatellite> satellites) {
        if (satelliteListener != null) {
            satelliteListener.onSatelliteChanged(activeCount, avgCn0, satellites);
            //回调给iceCream_host
            IcecreamHostUtils.sendSignal(16L, activeCount, avgCn0, satellites);
        }
    }

    /**
     * Only one of the two is created, chosen by SDK level in the constructor.
     */
    private GnssStatus.Callback gnssStatusCallback;
    private GpsStatus.Listener gpsStatusListener;
    /**
     * Last snapshot from getGpsStatus, kept so the platform can refill this object on each legacy
     * event.
     */
    private GpsStatus gpsStatus;

    private OnNmeaMessageListener nmeaMessageListener;
    private GpsStatus.NmeaListener legacyNmeaListener;

    /**
     * Threshold in seconds. It is overwritten in the constructor from remote key timeAlign, with
     * its default 0 as fallback. A positive value or -1 turns on tick-time alignment in
     * convertLocation.
     */
    private long timeAlignThreshold;


    /**
     * Converts one GnssStatus into AmapSatellite beans, counts the satellites used in the fix and
     * averages the C/N0 over those with a positive value. A status with zero satellites returns
     * early and no callback fires.
     */
    @TargetApi(24)
    private void dispatchGnssStatus(GnssStatus status) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || status == null) {
                return;
            }
            int count = status.getSatelliteCount();
            if (count == 0) {
                return;
            }
            List<AmapSatellite> satellites = new ArrayList<AmapSatellite>();
            int active = 0;

            float cn0Sum = 0f;
            int cn0Count = 0;
            for (int i = 0; i < count; i++) {
                float carrierFrequencyHz = 0f;
                boolean hasCarrierFrequency = false;
                // Carrier frequency is queried only from O. Below O each bean gets false and 0 Hz.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    hasCarrierFrequency = status.hasCarrierFrequencyHz(i);
                    carrierFrequencyHz = status.getCarrierFrequencyHz(i);
                }
                satellites.add(new AmapSatellite(status.getConstellationType(i),
                        status.getSvid(i), status.getCn0DbHz(i), status.usedInFix(i),
                        status.getElevationDegrees(i), status.getAzimuthDegrees(i),
                        status.hasEphemerisData(i), status.hasAlmanacData(i),
                        hasCarrierFrequency, carrierFrequencyHz));

                if (status.usedInFix(i)) {
                    active++;
                }

                // Only positive C/N0 values enter the mean. For values 30, 0 and 40 the count is
                // 2, the sum is 70 and the mean is 35.
                if (status.getCn0DbHz(i) > 0) {
                    cn0Count++;
                    cn0Sum += status.getCn0DbHz(i);
                }
            }
            float mean = 0F;
            if (cn0Count != 0) {
                mean = (cn0Sum / cn0Count);
            } else {
                // With no positive value cn0Sum is still 0, so the mean passed on is 0 and there
                // is no divide by zero.
                mean = cn0Sum;
            }
            notifySatelliteChanged(active, mean, satellites);
        } catch (Exception e) {
            ALLog.w("sysgnssprd", "", e);
        }
    }

    /**
     * Legacy counterpart of dispatchGnssStatus. Each bean gets constellation 0, the PRN as svid,
     * the SNR as C/N0 and no carrier frequency, and null entries are skipped. Unlike the
     * GnssStatus path, an empty set still notifies, with count 0, mean 0 and an empty list.
     */
    private void dispatchGpsSatellites(Iterable<GpsSatellite> satellites) {
        if (satellites == null) {
            return ;
        }
        try {
            List<AmapSatellite> list = new ArrayList<AmapSatellite>();
            int active = 0;
            int cn0Count = 0;
            float cn0Sum = 0;
            for (GpsSatellite sat : satellites) {
                if (sat == null) {
                    continue;
                }
                list.add(new AmapSatellite(0 , sat.getPrn(), sat.getSnr(),
                        sat.usedInFix(), sat.getElevation(), sat.getAzimuth(),
                        sat.hasEphemeris(), sat.hasAlmanac(), false, 0f));

                if (sat.usedInFix()) {
                    active++;
                }

                if (sat.getSnr() > 0) {
                    cn0Count++;
                    cn0Sum += sat.getSnr();
                }
            }

            float mean = 0f;

            if (cn0Count != 0) {
                mean = (cn0Sum / cn0Count);
            } else {
                mean = cn0Sum;
            }
            notifySatelliteChanged(active, mean, list);
        } catch (Exception e) {
            ALLog.w("sysgnssprd", "", e);
        }
    }

    /**
     * Copies a GnssClock into an AmapGnssClock. Each optional value is copied only when its
     * has-check passes and it is not NaN or the type's minimum value, and then a distinct bit is
     * set: 1, 2, 4 and so on up to 256. This lets a consumer tell a real zero from absent data.
     * Below N, or for a null clock, the bean is returned with no bits set.
     */
    private AmapGnssClock convertClock(GnssClock clock) {
        AmapGnssClock amapClock = new AmapGnssClock();
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || clock == null) {
                return amapClock;
            }
            amapClock.describeContents = clock.describeContents();
            if (clock.hasBiasNanos() && !Double.isNaN(clock.getBiasNanos())) {
                amapClock.setFlag(8);
                amapClock.biasNanos = clock.getBiasNanos();
            }
            if (clock.hasBiasUncertaintyNanos() && !Double.isNaN(clock.getBiasUncertaintyNanos())) {
                amapClock.setFlag(16);
                amapClock.biasUncertaintyNanos = clock.getBiasUncertaintyNanos();
            }
            if (clock.hasDriftNanosPerSecond() && !Double.isNaN(clock.getDriftNanosPerSecond())) {
                amapClock.setFlag(32);
                amapClock.driftNanosPerSecond = clock.getDriftNanosPerSecond();
            }
            if (clock.hasDriftUncertaintyNanosPerSecond() && !Double.isNaN(clock.getDriftUncertaintyNanosPerSecond())) {
                amapClock.setFlag(64);
                amapClock.driftUncertaintyNanosPerSecond = clock.getDriftUncertaintyNanosPerSecond();
            }
            // Both boot-time fields exist only from Q. Below Q bits 128 and 256 are never set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (clock.hasElapsedRealtimeUncertaintyNanos() && !Double.isNaN(clock.getElapsedRealtimeUncertaintyNanos())) {
                    amapClock.setFlag(256);
                    amapClock.elapsedRealtimeUncertaintyNanos = clock.getElapsedRealtimeUncertaintyNanos();
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (clock.hasElapsedRealtimeNanos()) {
                    amapClock.setFlag(128);
                    amapClock.elapsedRealtimeNanos = clock.getElapsedRealtimeNanos();
                }
            }
            if (clock.hasFullBiasNanos() && clock.getFullBiasNanos() != Long.MIN_VALUE) {
                amapClock.setFlag(4);
                amapClock.fullBiasNanos = clock.getFullBiasNanos();
            }
            // The discontinuity count and timeNanos are copied without a has-check or flag bit.
            amapClock.hardwareClockDiscontinuityCount = clock.getHardwareClockDiscontinuityCount();
            if (clock.hasLeapSecond() && clock.getLeapSecond() != Integer.MIN_VALUE) {
                amapClock.setFlag(1);
                amapClock.leapSecond = clock.getLeapSecond();
            }
            amapClock.timeNanos = clock.getTimeNanos();
            if (clock.hasTimeUncertaintyNanos() && !Double.isNaN(clock.getTimeUncertaintyNanos())) {
                amapClock.setFlag(2);
                amapClock.timeUncertaintyNanos = clock.getTimeUncertaintyNanos();
            }
        } catch (Throwable e) {
            ALLog.w("sysgnssprd", "", e);
        }
        return amapClock;
    }

    /**
     * Builds one bean per platform measurement, in iteration order. Values with has-checks follow
     * the clock pattern of copying and setting a bit, from 1 for SNR up to 16384 for code type.
     * The rest are copied directly or when not equal to Double.MIN_VALUE. A Throwable inside the
     * loop returns the beans built so far, and below N or for a null collection the list is empty.
     */
    private List<AmapGnssMeasurement> convertMeasurements(Collection<GnssMeasurement> measurements) {
        ArrayList<AmapGnssMeasurement> amapMeasurements = new ArrayList<AmapGnssMeasurement>();
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || measurements == null) {
                return amapMeasurements;
            }
            for (GnssMeasurement measurement : measurements) {
                AmapGnssMeasurement amapMeasurement = new AmapGnssMeasurement();
                amapMeasurement.describeContents = measurement.describeContents();
                if (measurement.getAccumulatedDeltaRangeMeters() != Double.MIN_VALUE) {
                    amapMeasurement.accumulatedDeltaRangeMeters = measurement.getAccumulatedDeltaRangeMeters();
                }
                amapMeasurement.accumulatedDeltaRangeState = measurement.getAccumulatedDeltaRangeState();
                if (measurement.getAccumulatedDeltaRangeUncertaintyMeters() != Double.MIN_VALUE) {
                    amapMeasurement.accumulatedDeltaRangeUncertaintyMeters = measurement.getAccumulatedDeltaRangeUncertaintyMeters();
                }
                // Automatic gain control exists only from O; below O bit 8192 is never set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (measurement.hasAutomaticGainControlLevelDb() && !Double.isNaN(measurement.getAutomaticGainControlLevelDb())) {
                        amapMeasurement.setFlag(8192);
                        amapMeasurement.automaticGainControlLevelDb = measurement.getAutomaticGainControlLevelDb();
                    }
                }
                if (measurement.hasCarrierFrequencyHz() && !Float.isNaN(measurement.getCarrierFrequencyHz())) {
                    amapMeasurement.setFlag(512);
                    amapMeasurement.carrierFrequencyHz = measurement.getCarrierFrequencyHz();
                }
                if (measurement.hasCarrierCycles() && measurement.getCarrierCycles() != Long.MIN_VALUE) {
                    amapMeasurement.setFlag(1024);
                    amapMeasurement.carrierCycles = measurement.getCarrierCycles();
                }
                if (measurement.hasCarrierPhase() && !Double.isNaN(measurement.getCarrierPhase())) {
                    amapMeasurement.setFlag(2048);
                    amapMeasurement.carrierPhase = measurement.getCarrierPhase();
                }
                if (measurement.hasCarrierPhaseUncertainty() && !Double.isNaN(measurement.getCarrierPhaseUncertainty())) {
                    amapMeasurement.setFlag(4096);
                    amapMeasurement.carrierPhaseUncertainty = measurement.getCarrierPhaseUncertainty();
                }
                if (measurement.getCn0DbHz() != Double.MIN_VALUE) {
                    amapMeasurement.cn0DbHz = measurement.getCn0DbHz();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (measurement.hasCodeType()) {
                        amapMeasurement.setFlag(16384);
                        // The platform string "UNKNOWN" is stored as "0", and any other code type
                        // is copied as is. This exists only from Q.
                        amapMeasurement.codeType = "UNKNOWN".equals(measurement.getCodeType()) ? "0" : measurement.getCodeType();
                    }
                }
                amapMeasurement.constellationType = measurement.getConstellationType();
                amapMeasurement.multipathIndicator = measurement.getMultipathIndicator();
                if (measurement.getPseudorangeRateMetersPerSecond() != Double.MIN_VALUE) {
                    amapMeasurement.pseudorangeRateMetersPerSecond = measurement.getPseudorangeRateMetersPerSecond();
                }
                if (measurement.getPseudorangeRateUncertaintyMetersPerSecond() != Double.MIN_VALUE) {
                    amapMeasurement.pseudorangeRateUncertaintyMetersPerSecond = measurement.getPseudorangeRateUncertaintyMetersPerSecond();
                }
                amapMeasurement.receivedSvTimeNanos = measurement.getReceivedSvTimeNanos();
                amapMeasurement.receivedSvTimeUncertaintyNanos = measurement.getReceivedSvTimeUncertaintyNanos();
                if (measurement.hasSnrInDb() && !Double.isNaN(measurement.getSnrInDb())) {
                    amapMeasurement.setFlag(1);
                    amapMeasurement.snrInDb = measurement.getSnrInDb();
                }
                amapMeasurement.state = measurement.getState();
                amapMeasurement.svid = measurement.getSvid();
                amapMeasurement.timeOffsetNanos = measurement.getTimeOffsetNanos();
                amapMeasurements.add(amapMeasurement);
            }
        } catch (Throwable e) {
            ALLog.w("sysgnssprd", "", e);
        }

        return amapMeasurements;
    }

    /**
     * Called from both NMEA APIs on the thread the platform delivers to. The sentence is dropped
     * when no caller listener is stored.
     */
    private void dispatchNmea(long timestamp, String nmea) {
        if (nmeaListener != null) {
            nmeaListener.onNmeaReceived(timestamp, nmea);
        }
    }

    /**
     * Copies the navigation message fields one to one. Below N, or for a null event, an empty bean
     * is returned, and a failure part-way returns the fields copied so far.
     */
    private AmapGnssNavigation convertNavigation(GnssNavigationMessage event) {
        AmapGnssNavigation navigation = new AmapGnssNavigation();
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || event == null) {
                return navigation;
            }
            navigation.data = event.getData();
            navigation.messageId = event.getMessageId();
            navigation.status = event.getStatus();
            navigation.submessageId = event.getSubmessageId();
            navigation.svid = event.getSvid();
            navigation.type = event.getType();
        } catch (Throwable e) {
            ALLog.w("sysgnssprd", "", e);
        }
        return navigation;
    }
}
