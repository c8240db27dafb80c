/*
 * Estimates an indoor/outdoor style scene code ("iod") with a confidence for each incoming
 * location, and attaches the result to that location. The sources are precise GNSS fixes, native
 * models fed by satellite CN0 or raw measurements, map-matching state, and scene types from the
 * network locator. init() must succeed in initialising the native model before onLocation and
 * onLocationWithFlag do anything. onLocation then registers the satellite, measurement and network
 * listeners on demand. Those listeners run on the same looper and write the shared currentIod,
 * currentConfidence, timestamps and networkLocation fields, which later onLocation calls read
 * back. A confident moving GPS fix unregisters every listener, and the cycle restarts on the next
 * weaker fix.
 */
package com.amap.location.fusion.iod;

import com.amap.location.support.AmapContext;
import com.amap.location.support.app.GlobalStorageSync;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.guard.LocationGuarder;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.model.ModelLoader;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.nl.NetworkLocatorParam;
import com.amap.location.support.signal.gnss.AmapGnssMeasurementListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.CloudSdkUtils;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.ManuUtil;
import com.amap.location.support.util.TextUtils;

import java.io.File;
import java.util.List;

/**
 * Acts as the TunnelManager strategy; the manager drives it through init, start/stop, setActive
 * and the location callbacks.
 */
public class IodDiscern implements TunnelManager.TunnelStrategy {

    /**
     * Keeps the downloader that fetches model settings; it is kept in a field so it outlives
     * init().
     */
    private ModelLoader modelLoader;

    /**
     * Set only when native initIod returns 1; both location entry points do nothing while it is
     * false.
     */
    private boolean iodInited = false;
    private AmapLooper looper;
    /**
     * Holds the last valid location given to onLocation; the measurement listener needs its
     * position and skips its work while this is null.
     */
    private AmapLocation lastLocation;

    /**
     * Holds the elapsed-realtime of the last processed satellite callback; it drives both the
     * throttle and the freshness window, and start() resets it to 0.
     */
    private long lastSatelliteTime;

    /**
     * Holds the elapsed-realtime of the last processed measurement callback; start() does not
     * reset it.
     */
    private long lastMeasurementTime;

    /**
     * Holds the elapsed-realtime at which networkLocation was stored; a network result counts only
     * within 3000 ms of this.
     */
    private long networkTime;

    /**
     * Latest scene code from any source; -1 means unknown, and it is what gets published to
     * MessageCenter and NetworkLocatorParam.
     */
    private int currentIod = -1;

    private int currentConfidence = -1;

    /**
     * Sets the model period in ms; callbacks are processed at most every interval-200 ms and stay
     * fresh for interval+3000 ms (with 2000: 1800 ms and 5000 ms).
     */
    private int interval = 2000;

    private boolean measurementEnabled = true;

    /**
     * Set through setActive; when true, the target-scene override in onLocation yields 0 instead
     * of upgrading to 2.
     */
    private boolean scenePinned;

    private String targetScene;

    /**
     * Combined with the manufacturer check and subtype 770, this stops such GPS fixes from taking
     * the high-confidence code 2 path.
     */
    private boolean suppressHuawei;

    /**
     * The period becomes the throttle/freshness base, the flag gates the raw-measurement path, and
     * sceneName is matched through MessageCenter.matchTargetScene.
     */
    public IodDiscern(int period, boolean neabled, boolean suppressHuawei, String sceneName) {
        interval = period;
        measurementEnabled = neabled;
        this.suppressHuawei = suppressHuawei;
        targetScene = sceneName;
    }
    /**
     * 定位监听
     */
    private NetworkLocationListener networkListener = new NetworkLocationListener(32) {
        // Counts the callback and locType 1 for statistics, then stores the result with isHigh
        // false so the own network request keeps running.
        @Override
        public void onLocationChanged(AmapLocationNetwork location, AmapFps fps) {
            if (location != null) {
                UpTunnel.addCount(100824);
                if (location.getLocType() == 1) {
                    UpTunnel.addCount(100825);
                }
            }
            onLocationWithFlag(location, false);
        }
    };

    /**
     * cn0监听
     */
    private AmapSatelliteStatusListener satelliteListener = new AmapSatelliteStatusListener() {
        @Override
        public void onSatelliteChanged(int usedSate, float cn0, List<AmapSatellite> satellites) {
            if (satellites == null) {
                return;
            }
            // Uses elapsed realtime so the timing comparisons against onLocation's currentTime
            // share one monotonic clock.
            long time = AmapContext.getPlatformStatus().getElapsedRealtime();
            // Throttles native evaluation: with interval 2000, a callback 1900 ms after the last
            // one is processed and one at 1500 ms is dropped.
            if (time - lastSatelliteTime >= interval - 200) {
                int[] iodValue = {-1, -1};
                AmapContext.getNativeAbility().getIod(satellites, time, iodValue);
                setIodValues(time, iodValue[0], iodValue[1], false);
                lastSatelliteTime = time;

                // The network scene is only needed to refine codes 0 and 1, so it is requested
                // then (isNetworkFresh is called for its side effect of starting requests) and
                // stopped otherwise.
                if (iodValue[0] == 1 || iodValue[0] == 0) {
                    isNetworkFresh(lastSatelliteTime);
                } else {
                    stopNetworkLocation();
                }
                // Once satellite-based values arrive, the measurement path is no longer needed, so
                // its listener is released.
                unregisterMeasurement();
            }
        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onStopped() {

        }

        @Override
        public void onFirstFix(int i) {

        }
    };

    /**
     * rgm监听
     */
    private AmapGnssMeasurementListener measurementListener = new AmapGnssMeasurementListener() {
        // Runs the same pipeline as the satellite listener but passes raw measurements, the clock
        // and the last known position to the native model; values are stored without forwarding to
        // the HMM.
        @Override
        public void onGnssMeasurementsReceived(List<AmapGnssMeasurement> rgms, AmapGnssClock clock) {
            if (rgms == null) {
                return;
            }
            long time = AmapContext.getPlatformStatus().getElapsedRealtime();
            if (time - lastMeasurementTime >= interval - 200) {
                // Returns before lastMeasurementTime is updated, so the next callback tries again
                // as soon as a location exists.
                if (lastLocation == null) {
                    return;
                }
                int[] iodValue = {-1, -1};
                AmapContext.getNativeAbility().getIodByRgm(rgms, clock, time, lastLocation.getLatitude(),
                        lastLocation.getLongitude(), lastLocation.getAltitude(), iodValue);
                setIodValues(time, iodValue[0], iodValue[1], false);
                lastMeasurementTime = time;

                if (iodValue[0] == 1 || iodValue[0] == 0) {
                    // Freshness is checked against the measurement time.
                    isNetworkFresh(time);
                } else {
                    stopNetworkLocation();
                }
            }
        }

        @Override
        public void onStatusChanged(int i) {

        }
    };

    /**
     * Prepares the native model: unpacks a bundled zip when product id is 8, extracts the RF model
     * from assets, starts the settings download, and initialises natively with the stored
     * settings.
     */
    @Override
    public void init(AmapLooper looper) {
        this.looper = looper;
        if (HeaderConfig.getProductId() == 8) {
            File model = new File(System.getProperty("user.dir") + File.separator
                    + CloudSdkUtils.getConfig("iod_model_name", "iod_model.zip"));
            FileUtils.unZipFolder(model.getAbsolutePath(), ".", true);
        }

        String filePath = FileUtils.getInnerStoragePath() + "/gnss/model/RF";
        boolean assets = AmapContext.getPlatformStatus().releaseAssetsFile("model/RF", filePath);

        if (HeaderConfig.getProductId() == 8) {
            ALLog.d("IodDiscern", "init release model success: " + assets);
        }

        // The downloaded context is persisted under iod_model_settings; loadIodSettings reads it
        // only during init, so a new download takes effect at the next init.
        modelLoader = new ModelLoader(looper, "gnss_cn0_model", "https://models.example/model/get") {

            @Override
            public void parseContext(boolean checkResult, long currentConfigId, String context) {
                if (checkResult) {
                    GlobalStorageSync.putString("iod_model_settings", context);
                }
            }

            @Override
            public int getAreaLevel() {
                return 3;
            }

            @Override
            public int getAreaModelId() {
                return 0;
            }
        };
        modelLoader.toDownLoad();

        // Without the extracted model file the native model is never initialised, leaving
        // iodInited false and the strategy inactive.
        if (assets) {
            double[] iodSettings = loadIodSettings();
            int ret = AmapContext.getNativeAbility().initIod(filePath, iodSettings);
            if (ret == 1) {
                this.iodInited = true;
            } else {
                ALLog.w("IodDiscern", "init : " + ret);
            }

            if (HeaderConfig.getProductId() == 8) {
                ALLog.d("IodDiscern", "init iod success: " + ret);
            }
        } else {
            ALLog.w("IodDiscern", "assets is: " + assets);
        }
    }

    /**
     * Releases all listeners and clears the scene state; clearing lastSatelliteTime lets the first
     * satellite callback after a restart be processed at once.
     */
    @Override
    public void start() {
        stopIod();
        currentIod = -1;
        currentConfidence = -1;
        lastSatelliteTime = 0L;
    }

    /**
     * Shares the reset with start(), so stopping leaves the same cleared state as a fresh start.
     */
    @Override
    public void stop() {
        start();
    }

    /**
     * Tracks which registrations are active so register/unregister calls are idempotent and never
     * double-register a listener.
     */
    private AmapLocationNetwork networkLocation;
    private boolean networkRequested = false;
    private boolean satelliteRegistered = false;
    private boolean measurementRegistered = false;

    /**
     * Needs a looper, so it does nothing before init(); callbacks are delivered on that looper.
     */
    private void registerSatellite() {
        if (!satelliteRegistered && looper != null) {
            AmapContext.getSignalManager().getGnss().registerSatelliteStatusCallback(satelliteListener, looper);
            satelliteRegistered = true;
        }
    }

    private void unregisterSatellite() {
        if (satelliteRegistered) {
            AmapContext.getSignalManager().getGnss().unregisterSatelliteStatusCallback(satelliteListener);
            satelliteRegistered = false;
        }
    }

    private void registerMeasurement() {
        if (!measurementRegistered && looper != null) {
            AmapContext.getSignalManager().getGnss().registerGnssMeasurementsCallback(measurementListener, looper);
            measurementRegistered = true;
        }
    }

    private void unregisterMeasurement() {
        if (measurementRegistered) {
            AmapContext.getSignalManager().getGnss().unregisterGnssMeasurementsCallback(measurementListener);
            measurementRegistered = false;
        }
    }

    /**
     * Treats navigation as active unless MessageCenter reports scene 7.
     */
    private boolean isNaviActive() {
        return MessageCenter.onNavi() && (MessageCenter.getScene() != 7);
    }

    /**
     * Requires a map match no older than 3000 ms by wall-clock time, plus one of road class 0–2,
     * link type 4 or form way 3/6/8.
     */
    private boolean isMainRoadMatched() {
        return isNaviActive()
                && MessageCenter.getLastLocationMatch() != null
                && (AmapContext.getPlatformStatus().getCurrentTimeMillis() - MessageCenter.getLastLocationMatch().getLocationUtcTime() <= 3000L)
                && ((MessageCenter.getLastLocationMatch().getRoadClass() == 0 || MessageCenter.getLastLocationMatch().getRoadClass() == 1 || MessageCenter.getLastLocationMatch().getRoadClass() == 2) || MessageCenter.getLastLocationMatch().getLinkType() == 4
                || MessageCenter.getLastLocationMatch().getFormWay() == 3 || MessageCenter.getLastLocationMatch().getFormWay() == 6 || MessageCenter.getLastLocationMatch().getFormWay() == 8);
    }

    /**
     * Uses the same navigation and 3000 ms freshness checks as isMainRoadMatched, but accepts only
     * link type 2.
     */
    private boolean isSpecialLinkMatched() {
        return isNaviActive()
                && MessageCenter.getLastLocationMatch() != null
                && (AmapContext.getPlatformStatus().getCurrentTimeMillis() - MessageCenter.getLastLocationMatch().getLocationUtcTime() <= 3000L)
                && (MessageCenter.getLastLocationMatch().getLinkType() == 2);
    }

    /**
     * Parses the first four comma-separated values over the defaults; parsing stops at the first
     * bad number, so "1,2,x,4" gives {1, 2, 27.48, 7.97}, and fewer than four fields keeps all
     * defaults.
     */
    private double[] loadIodSettings() {
        double[] defaults = new double[]{27.69, 7.93, 27.48, 7.97};
        try {
            String settings = GlobalStorageSync.getString("iod_model_settings", "");
            if (!TextUtils.isEmpty(settings)) {
                String[] vars = settings.split(",");
                if (vars.length >= 4) {
                    defaults[0] = Double.parseDouble(vars[0]);
                    defaults[1] = Double.parseDouble(vars[1]);
                    defaults[2] = Double.parseDouble(vars[2]);
                    defaults[3] = Double.parseDouble(vars[3]);
                }
            }
        } catch (Exception e) {
            ALLog.d(e);
        }
        return defaults;
    }

    /**
     * Network requests are started only if GNSS is enabled, the screen is on and the app is in the
     * foreground; each refusal increments a counter.
     */
    private boolean isIodAvailable() {
        if (!AmapContext.getSignalManager().getGnss().isGnssEnable()) {
            UpTunnel.addCount(100832);
            return false;
        }
        if (!AmapContext.getSignalManager().getPhoneStat().isScreenOn()) {
            UpTunnel.addCount(100830);
            return false;
        }
        if (!MessageCenter.onForeground()) {
            UpTunnel.addCount(100830);
            return false;
        }
        return true;
    }

    /**
     * Asks for 3000 ms updates without restricting to online results; the results come back
     * through networkListener.
     */
    private void startNetworkLocation() {
        if (!networkRequested && looper != null) {
            networkListener.setInterval(3000);
            networkListener.setOnlayOnline(false);
            AmapContext.getNetworkLocator().requestLocationUpdates(networkListener, false, looper);
            networkRequested = true;
        }
    }

    private void stopNetworkLocation() {
        if (networkRequested) {
            AmapContext.getNetworkLocator().removeUpdates(networkListener);
            networkRequested = false;
        }
    }

    /**
     * Registers the measurement listener on demand and reports whether its output is still within
     * interval+3000 ms; returns false at once when measurement is disabled.
     */
    private boolean isIodRecent(long updateTime, AmapLocation location) {
        if (!measurementEnabled) {
            return false;
        }
        registerMeasurement();
        // The freshness window is measured from lastMeasurementTime, since this path relies on
        // measurement callbacks.
        if (updateTime - lastMeasurementTime <= interval + 3000) {
            return true;
        }
        // Clears stale values so a later path does not reuse an expired model output.
        currentIod = -1;
        currentConfidence = -1;
        return false;
    }

    /**
     * Registering here means the satellite path only starts once onLocation reaches this branch;
     * the first call after start() returns false because lastSatelliteTime is 0.
     */
    private boolean isSatelliteFresh(long now, AmapLocation location) {
        registerSatellite();
        if (now - lastSatelliteTime <= interval + 3000) {
            return true;
        }
        currentIod = -1;
        currentConfidence = -1;
        return false;
    }

    /**
     * Returns true only for a stored network result under 3000 ms old; otherwise it starts
     * requesting one, if allowed, so a later call can succeed.
     */
    private boolean isNetworkFresh(long now) {
        if (now - networkTime <= 3000L && networkLocation != null) {
            return true;
        }
        if (isIodAvailable()) {
            startNetworkLocation();
        }
        return false;
    }

    /**
     * Public so callers can release every GNSS and network registration without changing the
     * stored scene values.
     */
    public void stopIod() {
        stopNetworkLocation();
        unregisterSatellite();
        unregisterMeasurement();
    }

    @Override
    public void onLocation(AmapLocation location) {
        if (!iodInited) {
            return;
        }
        if (!AmapLocation.isLocationCorrect(location)) {
            return;
        }

        // Stored before onLocationWithFlag so the measurement listener can use this fix's
        // position.
        lastLocation = location;
        onLocationWithFlag(location, true);

        long currentTime = AmapContext.getPlatformStatus().getElapsedRealtime();
        String provider = location.getProvider();
        if ("gps".equals(provider)) {
            float accuracy = location.getAccuracy();
            AmapContext.getNativeAbility().sendChipGps(location.getLocationUtcTime(), AmapContext.getPlatformStatus().getElapsedRealtime(), location.getLatitude(), location.getLongitude(), location.getAltitude(), location.getSpeed(), location.getBearing(), accuracy);
        }

        // Branch order sets priority: precise moving GPS, then fresh satellite model output, then
        // nothing for other GPS fixes, then measurement, map-match and default fallbacks for
        // non-GPS fixes.
        int iod = -1;
        int iodConfidence = -1;
        // A fix with accuracy 10 m or better and speed at least 2.8 gives code 2 at confidence
        // 100, and every listener is released because the model is not needed.
        if ("gps".equals(provider) && location.getAccuracy() <= 10.0f && location.getSpeed() >= 2.8
                && !(ManuUtil.isHuawei() && location.getSubType() == 770 && suppressHuawei)) {
            iod = 2;
            iodConfidence = 100;
            setIodValues(currentTime, iod, iodConfidence, true);
            stopIod();
        } else if (isSatelliteFresh(currentTime, location)) {
            iod = currentIod;
            iodConfidence = currentConfidence;
            // Network scene types override codes 0 and 1: retype 3 with subtype 2 gives 3, with
            // subtype 4 gives 4, and any location carrying parkInfo gives 5 at 70.
            if (iod == 1 || iod == 0) {
                if (isNetworkFresh(currentTime)) {
                    String type = networkLocation.getRetype();
                    String subType = networkLocation.getResubtype();
                    if (!location.has("parkInfo")) {
                        if ("3".equals(type) && "2".equals(subType)) {
                            iod = 3;
                            iodConfidence = 90;
                        } else if ("3".equals(type) && "4".equals(subType)) {
                            iod = 4;
                            iodConfidence = 90;
                        }
                    } else {
                        iod = 5;
                        iodConfidence = 70;
                    }
                }
            }
        } else if ("gps".equals(provider)) {
            // A GPS fix that is neither precise nor backed by fresh satellite output gives no
            // estimate.
            iod = iodConfidence = -1;
        } else {
            // Fallbacks each write their value with the HMM flag, using confidences 101–103 and 50
            // so the source can be read from the confidence.
            if (isIodRecent(currentTime, location)) {
                iod = currentIod;
                iodConfidence = currentConfidence;
            } else if (isSpecialLinkMatched()) {
                iod = 1;
                iodConfidence = 101;
                setIodValues(currentTime, iod, iodConfidence, true);
            } else if (isMainRoadMatched()) {
                iod = 2;
                iodConfidence = 102;
                setIodValues(currentTime, iod, iodConfidence, true);
            } else if (isNaviActive() && LocationGuarder.getInstance().isOpenSpace()) {
                iod = 2;
                iodConfidence = 103;
                setIodValues(currentTime, iod, iodConfidence, true);
            } else {
                iod = 1;
                iodConfidence = 50;
                setIodValues(currentTime, iod, iodConfidence, true);
            }

            // Refine with the network location's scene type when it is fresh
            if (iod != 2) {
                // Applies the same network scene override as the satellite branch, but only when
                // the fallback did not pick code 2.
                if (isNetworkFresh(currentTime)) {
                    String type = networkLocation.getRetype();
                    String subType = networkLocation.getResubtype();
                    if (!location.has("parkInfo")) {
                        if ("3".equals(type) && "2".equals(subType)) {
                            iod = 3;
                            iodConfidence = 90;
                        } else if ("3".equals(type) && "4".equals(subType)) {
                            iod = 4;
                            iodConfidence = 90;
                        }
                    } else {
                        iod = 5;
                        iodConfidence = 70;
                    }
                }
            }
        }

        // In the configured target scene with open space and no special link, code 1 is replaced
        // by 2 on a main road, or by 0 when pinned or off the main road, with confidence 105.
        if (iod == 1 && MessageCenter.matchTargetScene(targetScene)
                && LocationGuarder.getInstance().isOpenSpace() && !isSpecialLinkMatched()) {
            if (isMainRoadMatched() && !scenePinned) {
                iod = 2;
            } else {
                iod = 0;
            }
            iodConfidence = 105;
            setIodValues(currentTime, iod, iodConfidence, true);
        }


        // Code 0 is published in these attributes as -1, while the local iod (possibly
        // network-refined) is kept.
        location.putOptAttr("scence", iod == 0 ? -1 : iod);
        location.putOptAttr("confidence", iod == 0 ? -1 : iodConfidence);
        // These take currentIod and currentConfidence, which the network overrides to 3/4/5 do not
        // update; they are -1 only when no estimate was made.
        location.setIod(iod == -1 ? -1 : currentIod);
        location.setIodConfidence(iod == -1 ? -1 : currentConfidence);

        // Broadcasts the stored state on every valid location, even when this call produced no
        // estimate.
        MessageCenter.sendCommand("cmdappiod", currentIod, currentConfidence, null);

        // A non-network fix takes the semantics and parkInfo of a network result under 3000 ms
        // old, so the parkInfo check works on later calls.
        if (!(location instanceof AmapLocationNetwork)) {
            if (networkLocation != null) {
                if (currentTime - networkTime <= 3000L) {
                    location.setSemantics(networkLocation.getSemantics());
                    byte[] parkInfoAttr = (byte[]) networkLocation.getOptAttr("parkInfo");
                    if (parkInfoAttr != null) {
                        location.putOptAttr("parkInfo", parkInfoAttr);
                    }
                }
            }
        }

        // Publishes the state for later network requests only when an estimate was made.
        if (iod != -1) {
            String iodValue = currentIod + "," + currentConfidence;
            NetworkLocatorParam.getInstance().put("iod", iodValue);
        }
    }

    /**
     * Keeps the newest network result and its arrival time; when it arrives through the main
     * location path (isHigh), the own network request is no longer needed and is stopped.
     */
    @Override
    public void onLocationWithFlag(AmapLocation location, boolean isHigh) {
        if (!iodInited) {
            return;
        }

        if (location == null) {
            return;
        }

        if (location instanceof AmapLocationNetwork) {
            networkLocation = (AmapLocationNetwork) location;
            networkTime = AmapContext.getPlatformStatus().getElapsedRealtime();
            if (isHigh) {
                stopNetworkLocation();
            }
        }
    }

    /**
     * Toggles scenePinned, which changes the outcome of the target-scene override in onLocation.
     */
    @Override
    public void setActive(boolean active) {
        this.scenePinned = active;
    }

    @Override
    public void onFix(AmapLocation location) {

    }

    /**
     * Values from heuristics (flag true) are also fed to the native HMM; values that came from the
     * native satellite or measurement models update only the fields.
     */
    private void setIodValues(long time, int iod, int conf, boolean flag) {
        currentIod = iod;
        currentConfidence = conf;
        if (flag) {
            AmapContext.getNativeAbility().inset_iod_2_hmm(time, iod, conf);
        }
    }
}
