/*
 * Drives periodic location fixes. On each timer tick, process reads the latest Wi-Fi scan and
 * removes duplicates by MAC. It then gathers the GNSS, cell, passive and Bluetooth readings the
 * current mode allows into a Location2, passes them to the subclass through handleObservations,
 * and checks per-mode source availability. requestPosition, available to subclasses, posts a track
 * to a positioning service, lets handleResult see the parsed report, filters it outside
 * NORMAL_MODE, caches it and sends it to the client and report URLs. The Wi-Fi, GNSS, telephony
 * and Bluetooth sub-controllers start and stop together, and the first Wi-Fi result switches the
 * base timer to scanInterval.
 */
package com.tallano.location.toolkit.control;

import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tallano.location.toolkit.filter.CombinedFilter;
import com.tallano.location.toolkit.filter.DistanceFilter;
import com.tallano.location.toolkit.filter.FilterParameters;
import com.tallano.location.toolkit.filter.LocationFilter;
import com.tallano.location.toolkit.gps.GnssListener;
import com.tallano.location.toolkit.gps.PassiveLocationListener;
import com.tallano.location.toolkit.model.Coordinates;
import com.tallano.location.toolkit.model.LocationMode;
import com.tallano.location.toolkit.model.LocationOptions;
import com.tallano.location.toolkit.model.LocationRecord;
import com.tallano.location.toolkit.model.LocationSource;
import com.tallano.location.toolkit.model.Location2;
import com.tallano.location.toolkit.model.Report2;
import com.tallano.location.toolkit.model.SignalRecord;
import com.tallano.location.toolkit.model.Track;
import com.tallano.location.toolkit.sensor.MockDetector;
import com.tallano.location.toolkit.task.HttpRequest2;
import com.tallano.location.toolkit.task.HttpResponse2;
import com.tallano.location.toolkit.telephony.CellTowerUtil;
import com.tallano.location.toolkit.telephony.DefaultTelephonyStatusMonitor;
import com.tallano.location.toolkit.telephony.TelephonyStatusMonitor;
import com.tallano.location.toolkit.util.DeviceStateUtils;
import com.tallano.location.toolkit.util.LocationCache;
import com.tallano.location.toolkit.util.LocationConverter;
import com.tallano.location.toolkit.util.LocationMessenger;
import com.tallano.location.toolkit.util.Logger2;
import com.tallano.location.toolkit.util.PrivacyManager;
import com.tallano.location.toolkit.util.TraceUrlHelper;
import com.tallano.location.toolkit.util.TrackFactory;
import com.tallano.location.toolkit.wifi.WifiNetwork;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Registers itself as the WifiController's first-scan callback, so onFirstScan runs on the first
 * scan result after each Wi-Fi start.
 */
public abstract class BaseServiceController extends BaseController implements Controller, WifiController.FirstScanCallback {
    protected PassiveLocationListener passiveListener;
    protected GnssListener locationProvider;
    protected WifiController wifiController;
    /**
     * Availability flags are recomputed at the start of every collectObservations call and read by
     * checkLocationMode. They record whether a source had data, not whether the current mode uses
     * that source.
     */
    protected boolean hasWifiResult = false;
    protected boolean hasLastKnownLocation = false;
    protected Context context;
    protected boolean hasCellResult = false;
    protected boolean hasSmoothResult = false;
    protected TelephonyStatusMonitor telephonyMonitor;
    protected BlueToothController smoothController;
    protected volatile boolean serviceRunning = false;
    //业务处理计时器间隔
    protected int scanInterval = 0;
    //第一次扫描是否完成
    protected volatile boolean firstScanDone = false;
    /**
     * Reused list that is cleared and refilled on each collect whose smooth map is non-empty; in
     * INDOORS_BE it is handed to Location2 by reference.
     */
    private List<SignalRecord> smoothedObservations = new ArrayList<>();

    //过滤相关参数
    private DistanceFilter coarseFilter;
    private DistanceFilter fineFilter;
    private FilterParameters wideFilter;
    private FilterParameters narrowFilter;
    private CombinedFilter combinedFilter;
    /**
     * Stateful filter chain; its state is cleared in stop and in resetFilterOnWifi, so fixes are
     * smoothed against earlier fixes only within one session.
     */
    private LocationFilter cascadeFilter;

    /**
     * The screen-state receiver and the Bluetooth controller get the options object created here,
     * while start later replaces this.options with the caller's object.
     */
    public BaseServiceController(Context context, Looper looper) {
        this.context = context;
        this.wifiController = new WifiController();
        wifiController.init(context, this);
        this.locationProvider = (locationProvider != null) ? locationProvider : new GnssListener(context.getApplicationContext(), looper);
        this.telephonyMonitor = telephonyMonitor != null ? telephonyMonitor : DefaultTelephonyStatusMonitor.getInstance(context.getApplicationContext());
        //初始化定位参数
        options = new LocationOptions();
        options.interval = 5000;

        ScreenStateReceiver.getInstance().register(context, options);

        //初始化室内
        this.smoothController = new BlueToothController(context, options);
        smoothController.init(appInfo);

        // Wi-Fi scanning starts already in the constructor. The later call in start only refreshes
        // the Wi-Fi controller's options and pending first-scan flag, because WifiController.start
        // returns early while it is running.
        wifiController.start(500, 0, options);

        //初始化过滤器
        coarseFilter = new DistanceFilter(500.0, 35.0, 8.0);
        fineFilter = new DistanceFilter(50.0, 35.0, 4.0);
        wideFilter = new FilterParameters(2.0, 5.0, 600.0);
        narrowFilter = new FilterParameters(0.1, 5.0, 600.0);
        combinedFilter = new CombinedFilter(coarseFilter, fineFilter, wideFilter, narrowFilter, 0.3, 5.0);
        cascadeFilter = new LocationFilter(combinedFilter, 500.0, 8);
        cascadeFilter.setCascadeFilterParams(500.0, 8, 0.3, 5.0);

    }

    @Override
    public void start(int init_interval, int interval, LocationOptions options) {
        if (isRunning()) {
            return;
        }
        try {
            this.scanInterval = init_interval; //单位: ms
            this.options = options;
            Logger2.e("CONTROL_SERVICE", "[定位]开始业务处理计时器");

            super.start(scanInterval, 5000, options);

            locationProvider.startListening();
            telephonyMonitor.startListen();
            wifiController.start(500, 0, options);
            smoothController.start(500, 0, options);
            // Clears filter state when the last delivered fix came from Wi-Fi while GNSS accuracy
            // is already below 50, so the new session does not build on that Wi-Fi position.
            resetFilterOnWifi();

        } catch (Exception e) {
            Logger2.e("WzException", Log.getStackTraceString(e));
        }
    }

    @Override
    public void stop() {
        if (!isRunning()) {
            return;
        }
        try {
            super.stop();
            Logger2.e("CONTROL_SERVICE", "[定位]停止业务处理计时器");

            if (locationProvider != null) {
                locationProvider.stopListening();
            }
            if (wifiController != null) {
                wifiController.stop();
            }
            if (telephonyMonitor != null) {
                telephonyMonitor.stop();
            }
            if (smoothController != null) {
                smoothController.stop();
            }
            if(passiveListener != null){
                passiveListener.stopListening();
            }
            if (cascadeFilter != null) {
                cascadeFilter.Reset();
            }
            firstScanDone = false;
        } catch (Exception e) {
            Logger2.e("WzException", Log.getStackTraceString(e));
        }
    }

    @Override
    public void onDestroy() {
        if (wifiController != null) {
            wifiController.onDestroy();
        }
        if (smoothController != null) {
            smoothController.onDestroy();
        }
        if (telephonyMonitor != null) {
            telephonyMonitor.stop();
        }
        stop();

        ScreenStateReceiver.getInstance().unregister(context);

    }

    @Override
    public void process() {
        if (!isRunning()) {
            return;
        }

        try {
            Vector<WifiNetwork> wifis = wifiController.getLastWifiNetworks();
            wifis = dedupWifi(wifis);

            Location2 observations = collectObservations(wifis);
            if (observations == null) {
                return;
            }
            // When all four sources are empty the tick returns before checkLocationMode, so no
            // 1002 error is sent for it.
            if ((observations.wifiObservations == null || observations.wifiObservations.size() == 0)
                    && (observations.cellObservations == null || observations.cellObservations.size() == 0)
                    && (observations.gnss == null || observations.gnss.lngLat == null)
                    && (observations.blueToothObservations == null || observations.blueToothObservations.size() == 0)) {
                return; //没有观察值
            }
            //如果隐私政策被同意
            if (PrivacyManager.getIsAgree(context)) {
                handleObservations(wifis, observations);
            }

            // Runs whether or not consent was given, so mode errors and the locate-once stop still
            // happen without consent.
            checkLocationMode();

        } catch (Exception e) {
            Logger2.e("WzException", Log.getStackTraceString(e));
        }
    }

    /**
     * 检测当前模式的返回错误码
     */
    private void checkLocationMode() {

        // A mode fails with 1002 only when every source it counts is empty. BATTERY_SAVING with no
        // Wi-Fi and no cells fails even if a GPS fix exists, DEVICE_SENSORS needs only a last
        // known location, and INDOORS_BE needs only smoothed Bluetooth records. NORMAL_MODE never
        // sends this error.
        if (((options.locationMode == LocationMode.HIGHT_ACCURACY) && !hasWifiResult && !hasCellResult && !hasLastKnownLocation)
                || ((options.locationMode == LocationMode.BATTERY_SAVING) && !hasWifiResult && !hasCellResult)
                || ((options.locationMode == LocationMode.DEVICE_SENSORS) && !hasLastKnownLocation)
                || ((options.locationMode == LocationMode.INDOORS_BE) && !hasSmoothResult)
        ) {
            LocationMessenger.getInstance().sendErrorToClient(1002);
        }
        // A locate-once request ends after the first tick that reaches this point, whether or not
        // it produced a result.
        if (options != null && options.isLocateOnce) {
            stop();
        }
    }

    /**
     * Null passes through so collectObservations treats it as no Wi-Fi; otherwise the same vector
     * comes back with duplicates removed.
     */
    private Vector<WifiNetwork> dedupWifi(Vector<WifiNetwork> networks) {
        if (networks == null) {
            return null;
        }

        removeDuplicateMacs(networks);

        return networks;
    }

    /**
     * Keeps the first network for each MAC in scan order and removes later repeats through the
     * iterator, which avoids a ConcurrentModificationException. Entries with null MACs collapse to
     * one, since a HashSet holds a single null.
     */
    private void removeDuplicateMacs(Vector<WifiNetwork> networks) {
        Set<String> seen = new HashSet<String>();
        Iterator<WifiNetwork> it = networks.iterator();
        while (it.hasNext()) {
            WifiNetwork w = it.next();
            if (!seen.add(w.getMACAddress())) {
                it.remove();
            }
        }
    }

    /**
     * Builds a Track from the observations, picks the endpoint and POSTs the track JSON with a
     * 10000 timeout argument and an access_key query parameter. On success it delivers the
     * filtered report; every failure path sends an error code to the client instead.
     */
    protected void requestPosition(Location2 observations) {
        Track track = TrackFactory.getLocationTrack(appInfo, observations, "4.2.0");
        String url = null;
        // serviceMode 0 and 2 use the configurable trace URL; any other value uses the fixed
        // scenarios endpoint.
        if (options.serviceMode == 0 || options.serviceMode == 2) {
            url = TraceUrlHelper.getTraceUrl(context, options.traceUrl);
        } else {
            url = "https://api.positioning.example/positioning/scenario/v1/scenarios";
        }

        HttpResponse2 response = HttpRequest2.request(DeviceStateUtils.getUrl(url + "?access_key=" + appInfo.apiKey, options, appInfo),
                "POST", 10000, track.toJsonString(), false);

        // A 200 reply with an empty body takes the else branch and sends code 200 to the client as
        // an error.
        if (response.code == 200 && !TextUtils.isEmpty(response.jsonData)) {
            Report2 result = FastLocationResponseHandler.parseFastLocation(response.jsonData, options, track);
            if (result == null || result.location == null || result.location.position == null || result.location.position.point == null) {
                LocationMessenger.getInstance().sendErrorToClient(404);
                return;
            }
            // handleResult sees the unfiltered report, and its boolean result is ignored;
            // applyFilter later edits this same object in place.
            handleResult(result);

            //执行过滤器
            if (options.locationMode != LocationMode.NORMAL_MODE) {
                Location gps = null;
                if (locationProvider != null) {
                    gps = locationProvider.getLastKnownLocation();
                }
                result = applyFilter(result, gps);
            }

            if (result == null) {
                Logger2.e("HTTP", "filter res is null");
                LocationMessenger.getInstance().sendErrorToClient(404);
                return;
            }
            //缓存当前的位置信息
            LocationCache.cacheLastWzlocation(result.toJsonString(), options.isNeedLocationid ? track.id : "", this.context, "com.tallano.location.appkey");
            LocationMessenger.getInstance().sendLocationToClient(result);

            //上报到服务器
            reportToServer();
        } else {
            LocationMessenger.getInstance().sendErrorToClient(response.code);
        }
    }

    /**
     * Resets the four availability flags and rebuilds them from live sources, then keeps only the
     * sources the mode allows. In BATTERY_SAVING, hasLastKnownLocation can be true yet no GPS is
     * passed, and a fix with accuracy 80 sets the flag while gpslocation stays null.
     */
    private Location2 collectObservations(Vector<WifiNetwork> wifis) {
        boolean isMocking = false;
        hasWifiResult = false;
        hasLastKnownLocation = false;
        hasCellResult = false;
        hasSmoothResult = false;
        Location gpslocation = null;
        // A mocked last known location sends error 1006 but is still collected, marked through
        // isMocking.
        if ((locationProvider != null) && (locationProvider.getLastKnownLocation() != null)) {
            hasLastKnownLocation = true;
            isMocking = MockDetector.getIsMocking(locationProvider.getLastKnownLocation(), context);
            if (MockDetector.getIsMocking(locationProvider.getLastKnownLocation(), context)) {
                LocationMessenger.getInstance().sendErrorToClient(1006);
            }
        }
        if (wifis != null && wifis.size() > 0) {
            hasWifiResult = true;
        }
        List cellObservations = CellTowerUtil.getAllCellInfo(context, telephonyMonitor);
        if (cellObservations != null && cellObservations.size() > 0) {
            hasCellResult = true;
        }
        String connectingMacAddress = "";
        if (wifiController != null) {
            connectingMacAddress = wifiController.getConnectingWifiMacAddress();
        }
        if (usesGps()) {
            if (locationProvider != null
                    && locationProvider.getLastKnownLocation() != null
                    && locationProvider.getLastKnownLocation().getAccuracy() < 50) {
                gpslocation = locationProvider.getLastKnownLocation();
            }
        }
        List usedCells = cellObservations;
        if (!usesCellInfo() || !hasCellResult) {
            usedCells = null;
        }
        Vector<WifiNetwork> usedWifis = wifis;
        if (!usesWifi() || !hasWifiResult) {
            usedWifis = null;
        }
        // The GPS, Wi-Fi and cell arguments are null when the mode excludes them or they were
        // empty; wifiListMaxCount is passed through unchanged.
        Location2 observations = new Location2(gpslocation, usedWifis, usedCells, options.wifiListMaxCount, connectingMacAddress, isMocking);

        // A passive fix is attached whenever a passive listener exists, in every mode.
        if(passiveListener != null){
            Location location = passiveListener.getPassiveLastLocation();
            if(location != null){
                observations.passive = new LocationSource();
                observations.passive.point = new Coordinates();
                observations.passive.point.latitude = location.getLatitude();
                observations.passive.point.longitude = location.getLongitude();
                observations.passive.point.altitude = location.getAltitude();
                observations.passive.source = "passive";
            }
        }
        if(smoothController != null){
            // Records 3000 ms old or older are removed from the returned map through its values
            // iterator, and the rest are copied into smoothedObservations. A record stamped 2500
            // ms ago is kept; one stamped 3000 ms ago is dropped.
            Map<String, SignalRecord> list = smoothController.getSmoothMap();
            if(list != null && list.size() > 0){
                // Set before the age check, so a map holding only stale records still counts as a
                // Bluetooth result.
                hasSmoothResult = true;
                Iterator<SignalRecord> iter = list.values().iterator();
                smoothedObservations.clear();
                while(iter.hasNext()){
                    SignalRecord record = iter.next();
                    if((System.currentTimeMillis() - record.timeStamp) >= 3000){
                        iter.remove();
                    }else{
                        smoothedObservations.add(record);
                    }
                }
            }
        }

        // Attached only in INDOORS_BE and by reference, so the next collect clears and refills the
        // list that this Location2 holds.
        if (usesBluetooth()) {
            observations.blueToothObservations = smoothedObservations;
        }

        Logger2.e("CONTROL_SERVICE", "[定位]信息收集"
                + " gps:" + ((locationProvider.getLastKnownLocation() != null) ? locationProvider.getLastKnownLocation().getLatitude() + "," + locationProvider.getLastKnownLocation().getLongitude() : "null")
                + " wifi:" + ((wifis != null) ? wifis.size() : "null")
                + " cell:" + ((cellObservations != null) ? cellObservations.size() : "null")
                + " 蓝牙: " + ((observations.blueToothObservations != null) ? observations.blueToothObservations.size() : "null"));

        return observations;
    }

    /**
     * 子类需要实现的功能：处理收集到的数据
     */
    protected abstract void handleObservations(Vector<WifiNetwork> wifis, Location2 observations);

    /**
     * 子类需要实现的功能：处理返回到数据
     */
    protected abstract boolean handleResult(Report2 res);

    @Override
    public void onFirstScan() {
        if (firstScanDone) {
            return;
        }
        Logger2.e("CONTROL_SERVICE", "第一次扫描完成");
        firstScanDone = true;
        //首次扫描之后有立刻处理一次，然后就调整周期
        if (DeviceStateUtils.isValidValue(scanInterval, 2000, Integer.MAX_VALUE)) {
            super.stop();
            super.start(scanInterval, 0, options);
        }
    }

    /**
     * Filters one report and writes the filtered values back into the same Report2. It returns
     * null when the filter yields nothing or reports an error, which requestPosition turns into a
     * 404 sent to the client.
     */
    private Report2 applyFilter(Report2 report, Location gpsLocation) {
        resetFilterOnWifi();
        LocationRecord record = LocationConverter.getLocation(report, gpsLocation);
        LocationRecord filterRecord = cascadeFilter.processLocationRecord(record);

        if ((filterRecord == null) || (filterRecord.isValid(256) && filterRecord.m_error != 0)) {
            return null;
        } else {
            report.location.position.point.longitude = filterRecord.m_lon;
            report.location.position.point.latitude = filterRecord.m_lat;
            // m_time is multiplied by 1000 and truncated by the long cast, so 12.3456 becomes
            // 12345.
            report.location.position.timestamp = (long) (filterRecord.m_time * 1000);
            // Speed is copied only for gnss-sourced positions; heading and accuracy are always
            // overwritten.
            if ("gnss".equals(report.location.position.source)) {
                report.location.position.velocity = filterRecord.m_speed;
            }
            report.location.position.heading = filterRecord.m_heading;
            report.location.position.accuracy = filterRecord.m_pos_acc;

            return report;
        }
    }

    /**
     * Mode table. GPS is used in HIGHT_ACCURACY, DEVICE_SENSORS and NORMAL_MODE, and cells in
     * BATTERY_SAVING, HIGHT_ACCURACY and NORMAL_MODE. Wi-Fi uses those same three modes but only
     * when allowWifiScan is set. Bluetooth is used only in INDOORS_BE, which therefore sends no
     * GPS, Wi-Fi or cells.
     */
    private boolean usesGps() {
        return options.locationMode == LocationMode.HIGHT_ACCURACY || options.locationMode == LocationMode.DEVICE_SENSORS
                || options.locationMode == LocationMode.NORMAL_MODE;
    }

    private boolean usesCellInfo() {
        return options.locationMode == LocationMode.BATTERY_SAVING || options.locationMode == LocationMode.HIGHT_ACCURACY
                || options.locationMode == LocationMode.NORMAL_MODE;
    }

    private boolean usesWifi() {
        return (options.locationMode == LocationMode.HIGHT_ACCURACY || options.locationMode == LocationMode.NORMAL_MODE
                || options.locationMode == LocationMode.BATTERY_SAVING) && options.allowWifiScan;
    }

    private boolean usesBluetooth() {
        return options.locationMode == LocationMode.INDOORS_BE;
    }

    /**
     * Forwards only when the helper returns a non-empty URL string.
     */
    private void reportToServer() {
        String urls = TraceUrlHelper.getReportUrls(context, options.reportUrls);
        if (!TextUtils.isEmpty(urls)) {
            LocationMessenger.getInstance().sendLocationToServer(appInfo, urls);
        }
    }

    /**
     * 上次结果为Wi-Fi定位且GPS精度小于50时重置滤波器
     */
    private void resetFilterOnWifi() {
        // Compares the last report already sent to the client with the current GNSS accuracy; this
        // runs at start and before every filter pass.
        Report2 report2 = LocationMessenger.getInstance().getLastLocation();
        if (report2 == null || report2.location == null || report2.location.position == null) {
            return;
        }
        Location gps = null;
        if (locationProvider != null) {
            gps = locationProvider.getLastKnownLocation();
        }
        if (report2.location.position.source.equals("wifi") && gps != null && gps.getAccuracy() < 50) {
            Logger2.e("CONTROL_SERVICE", "m_filter reset .....");
            cascadeFilter.Reset();
        }
    }
}
