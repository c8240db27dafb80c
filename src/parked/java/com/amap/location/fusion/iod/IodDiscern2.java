/*
 * Labels each incoming location with a scene code and a confidence, computed by the native IOD
 * model and by navigation and network rules. init must succeed first: it releases the model
 * assets, starts the settings download, initializes the native model, and creates the trackers;
 * only when the native init returns 1 is running set. Until then every callback returns at once.
 * onFix feeds GPS fixes to the trackers and to native code. onLocation picks a scene through a
 * fixed chain of rules, stores it in the shared iodScene/iodConfidence through updateIod, and
 * publishes it. start() and stop() reset that state.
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
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.model.ModelLoader;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.nl.NetworkLocatorParam;
import com.amap.location.support.rtk.EphemerisListener;
import com.amap.location.support.rtk.EphemerisManager;
import com.amap.location.support.signal.gnss.AmapGnssMeasurementListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.CloudSdkUtils;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.ManuUtil;
import com.amap.location.support.util.TextUtils;
import com.amap.location.type.location.Location;

import java.io.File;
import java.util.List;

public class IodDiscern2 implements TunnelManager.TunnelStrategy {

    private AmapHandler handler;
    private ModelLoader modelLoader;

    private SatelliteIodTracker satelliteTracker;
    private GnssIodTracker gnssTracker;
    private NetworkSampler networkSampler;

    /**
     * Throttle window for both trackers. The constructor always overwrites this default.
     */
    private int intervalMs = 2000;
    /**
     * Set by each accepted onLocation and cleared by start(), so start() does nothing when no
     * result has been computed since the last reset.
     */
    private boolean iodActive;
    /**
     * True only after initIod returned 1 in init. It gates onFix, onLocation, start and stop.
     */
    private boolean running;
    /**
     * Navigation flag stored by setActive. It is read by the slow-speed special case and the
     * target-scene override in onLocation.
     */
    private boolean navigating;
    private AmapLooper looper;

    /**
     * Latest scene and confidence, -1 when there is none. They are written only by updateIod and
     * reset by start().
     */
    private int iodScene = -1;
    private int iodConfidence = -1;
    private boolean gnssEnabled;

    /**
     * When true, isGoodGps rejects fixes with subtype 770 on devices that pass the ManuUtil
     * manufacturer check.
     */
    private boolean huaweiFilter;
    /**
     * Passed to MessageCenter.matchTargetScene to decide the override near the end of onLocation.
     */
    private String sceneTarget;

    /**
     * Hands each new ephemeris file path to native RTK navigation setup. It is registered in init
     * only on success and removed in stop().
     */
    private EphemerisListener ephemerisListener = new EphemerisListener() {

        @Override
        public void onChange(String filePath, String from) {
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            // Stays 0 when the native call throws, so the log then shows 0.
            int rtkNavOk = 0;
            try {
                rtkNavOk = AmapContext.getNativeAbility().setupRTKnav(filePath);
            } catch (Throwable th) {

            }
            ALLog.i("IodDiscern2", " Ephemeris filePath:" + filePath + ", " + from + ", rtkNavOk :" + rtkNavOk);
        }
    };

    public IodDiscern2(int intervalMs, boolean gnssEnabled, boolean huaweiFilter, String sceneTarget) {
        this.intervalMs = intervalMs;
        this.gnssEnabled = gnssEnabled;
        this.huaweiFilter = huaweiFilter;
        this.sceneTarget = sceneTarget;
    }

    /**
     * Base for the two trackers. startTracking and stopTracking check the active flag, so the
     * callback is registered and unregistered once however often they are called. stopped holds
     * the elapsed time of the last computation and drives the throttle. lastLocation and lastTime
     * hold the last GPS fix passed in by onFix.
     */
    abstract class ActiveTask {
        AmapLocation lastLocation;
        boolean active;
        /**
         * Starts at 0, so the first computeIod is never throttled.
         */
        long stopped;
        long lastTime;


        public void startTracking() {
            if (active) {
                //already started
                return;
            }
            active = true;
            onStart();
        }

        public void stopTracking() {
            if (!active) {
                //already stop
                return;
            }
            active = false;
            onStop();
        }

        public void recordLocation(AmapLocation location) {
            lastTime = AmapContext.getPlatformStatus().getElapsedRealtime();
            lastLocation = location;
        }

        public abstract void onStart();
        public abstract void onStop();

    }

    /**
     * 记录GPS定位，并传给native层
     */
    @Override
    public void onFix(AmapLocation location) {
        // Only correct fixes from the "gps" provider are recorded. Others never reach the trackers
        // or native code.
        if (!running) {
            return;
        }

        if (!AmapLocation.isLocationCorrect(location)) {
            return;
        }

        if (!"gps".equals(location.getProvider())) {
            return;
        }

        satelliteTracker.recordLocation(location);
        // gnssTracker is null when gnssEnabled was false at init.
        if (gnssTracker != null) {
            gnssTracker.recordLocation(location);
        }

        // Native code gets both the fix's UTC time and the current elapsed realtime, together with
        // position, speed, bearing and accuracy.
        AmapContext.getNativeAbility().sendChipGps(location.getLocationUtcTime(),
                AmapContext.getPlatformStatus().getElapsedRealtime(),
                location.getLatitude(), location.getLongitude(), location.getAltitude(),
                location.getSpeed(), location.getBearing(), location.getAccuracy());
    }

    /**
     * Stops network sampling and unregisters both tracker callbacks. Each stop call returns early
     * if it is already stopped, so repeated calls are harmless.
     */
    private void resetTrackers() {
        networkSampler.stopSampling();
        satelliteTracker.stopTracking();
        if (gnssTracker != null) {
            gnssTracker.stopTracking();
        }
    }

    /**
     * Navigation counts only when MessageCenter scene is not 7.
     */
    private boolean isNavigating() {
        return MessageCenter.onNavi() && MessageCenter.getScene() != 7;
    }

    /**
     * True only while navigating with a map-match result no older than 3000 ms of wall-clock time,
     * on road class 0–2, link type 4, or form way 3, 6 or 8.
     */
    private boolean isOnMainRoad() {
        return isNavigating() && MessageCenter.getLastLocationMatch() != null
                && AmapContext.getPlatformStatus().getCurrentTimeMillis() - MessageCenter.getLastLocationMatch()
                .getLocationUtcTime() <= 3000 && (MessageCenter.getLastLocationMatch().getRoadClass() == 0
                || MessageCenter.getLastLocationMatch().getRoadClass() == 1
                || MessageCenter.getLastLocationMatch().getRoadClass() == 2
                || MessageCenter.getLastLocationMatch().getLinkType() == 4
                || MessageCenter.getLastLocationMatch().getFormWay() == 3
                || MessageCenter.getLastLocationMatch().getFormWay() == 6
                || MessageCenter.getLastLocationMatch().getFormWay() == 8);
    }

    /**
     * Same navigation and 3000 ms freshness rules as isOnMainRoad, but requires link type 2.
     */
    private boolean isOnSpecialLink() {
        return isNavigating() && MessageCenter.getLastLocationMatch() != null && AmapContext.getPlatformStatus().getCurrentTimeMillis() - MessageCenter
                .getLastLocationMatch().getLocationUtcTime() <= 3000 && MessageCenter.getLastLocationMatch().getLinkType() == 2;
    }


    /**
     * Example: a gps fix with accuracy 8 and speed 3.0 passes. Speed 2.5 or accuracy 12 fails.
     */
    private boolean isGoodGps(AmapLocation location) {
        if (location == null) {
            return false;
        }

        if (!"gps".equals(location.getProvider())) {
            return false;
        }

        if (location.getAccuracy() > 10) {
            return false;
        }

        if (location.getSpeed() < 2.8) {
            return false;
        }

        if (ManuUtil.isHuawei() && location.getSubType() == 770) {
            if (huaweiFilter) {
                return false;
            }
        }

        return true;
    }

    /**
     * Starts from four default heights and replaces them only when the stored string has at least
     * four comma-separated values; extra values are ignored. Parsing runs in order, so "1,2,x,4"
     * throws at the third value and returns {1, 2, 28.41, 7.75}. The string is what modelLoader
     * stored after a successful download.
     */
    private double[] loadModelSettings() {
        double megaClutterHeight1 = 26.87;
        double megaClutterHeight2 = 8.56;
        double megaClutterHeight3 = 28.41;
        double megaClutterHeight4 = 7.75;

        try {
            String modelSettings = GlobalStorageSync.getString("iod_model_settings", "");
            if (!TextUtils.isEmpty(modelSettings)) {
                String[] values = modelSettings.split(",");

                if (values.length >= 4) {
                    megaClutterHeight1 = Double.parseDouble(values[0]);
                    megaClutterHeight2 = Double.parseDouble(values[1]);
                    megaClutterHeight3 = Double.parseDouble(values[2]);
                    megaClutterHeight4 = Double.parseDouble(values[3]);
                }
            }
        } catch (Exception e) {
            ALLog.d(e);
        }
        return new double[]{megaClutterHeight1, megaClutterHeight2, megaClutterHeight3, megaClutterHeight4};
    }


    @Override
    public void onLocation(AmapLocation location) {
        if (!running) {
            return;
        }

        if (!AmapLocation.isLocationCorrect(location)) {
            return;
        }

        iodActive = true;
        long time = AmapContext.getPlatformStatus().getElapsedRealtime();
        int scene;
        int confidence;
        String provider = location.getProvider();
        // First rule: a good GPS location sets scene 2 / confidence 100, inserts it into the
        // native hmm, and stops all trackers and sampling.
        if (isGoodGps(location)) {
            scene = 2;
            confidence = 100;
            updateIod(time, scene, confidence, true);
            resetTrackers();
        } else if (satelliteTracker.computeIod(time)) {
            scene = iodScene;
            confidence = iodConfidence;
            if (gnssTracker != null) {
                gnssTracker.stopTracking();
            }

            // While navigating in MessageCenter scene 7 or 4, a low-confidence scene 2 (below 80)
            // at under 1.4 speed is replaced by scene 1 / confidence 104.
            if (navigating && (MessageCenter.getScene() == 7 || MessageCenter.getScene() == 4) && scene == 2 && confidence < 80 && location.getSpeed() < 1.4) {
                scene = 1;
                confidence = 104;
                updateIod(time, scene, confidence, true);
            }

            //降级标签
            AmapLocationNetwork networkLocation = AmapContext.getNetworkLocator().getLastAmapLocationNetwork();
            // Downgrade labels apply only to scene 1 or 0. The parkInfo attribute wins over the
            // retype/resubtype pairs "3"/"2" and "3"/"4". These changes alter only the local scene
            // and confidence, not iodScene, because updateIod is not called.
            if ((scene == 1 || scene == 0) && networkLocation != null) {
                String retype = networkLocation.getRetype();
                String resubtype = networkLocation.getResubtype();

                if (networkLocation.has("parkInfo")) {
                    scene = 5;
                    confidence = 70;
                } else if ("3".equals(retype) && "2".equals(resubtype)) {
                    scene = 3;
                    confidence = 90;
                } else if ("3".equals(retype) && "4".equals(resubtype)) {
                    scene = 4;
                    confidence = 90;
                }
            }
        } else if (!"gps".equals(provider)) {
            if (gnssTracker != null && gnssTracker.computeIod(time)) {
                scene = iodScene;
                confidence = iodConfidence;
            } else if (isOnSpecialLink()) {
                scene = 1;
                confidence = 101;
                updateIod(time, scene, confidence, true);
            } else if (isOnMainRoad()) {
                scene = 2;
                confidence = 102;
                updateIod(time, scene, confidence, true);
            } else if (isNavigating() && LocationGuarder.getInstance().isOpenSpace()) {
                scene = 2;
                confidence = 103;
                updateIod(time, scene, confidence, true);
            } else {
                scene = 1;
                confidence = 50;
                updateIod(time, scene, confidence, true);
            }

            //降级标签
            AmapLocationNetwork networkLocation = AmapContext.getNetworkLocator().getLastAmapLocationNetwork();
            // Same downgrade labels as above, but applied to every scene except 2.
            if (scene != 2 && networkLocation != null) {
                String retype = networkLocation.getRetype();
                String resubtype = networkLocation.getResubtype();

                if (networkLocation.has("parkInfo")) {
                    scene = 5;
                    confidence = 70;
                } else if ("3".equals(retype) && "2".equals(resubtype)) {
                    scene = 3;
                    confidence = 90;
                } else if ("3".equals(retype) && "4".equals(resubtype)) {
                    scene = 4;
                    confidence = 90;
                }
            }
        } else {
            // A gps-provider location that no rule could label is marked -1 / -1.
            scene = -1;
            confidence = -1;
        }

        //特殊标记,正常iod无法处理，根据目标场景设置
        if (scene == 1 && MessageCenter.matchTargetScene(sceneTarget)
                && LocationGuarder.getInstance().isOpenSpace()
                && !isOnSpecialLink()) {
            //开阔地给个标记
            if (isOnMainRoad() && !navigating) {
                scene = 2;
            } else {
                scene = 0;
            }
            confidence = 105;
            updateIod(time, scene, confidence, true);
        }

        // Scene 0 is exposed as -1 in both attributes. For example, scene 0 / confidence 105
        // becomes -1 / -1.
        location.putOptAttr("scence", scene == 0 ? -1 : scene);
        location.putOptAttr("confidence", scene == 0 ? -1 : confidence);

        // The location carries the stored iodScene/iodConfidence unless the local scene is -1, so
        // a downgrade label shows only in the attributes above.
        location.setIod(scene == -1 ? -1 : iodScene);
        location.setIodConfidence(scene == -1 ? -1 : iodConfidence);
        // Sent on every accepted location, including when the result is -1.
        MessageCenter.sendCommand("cmdappiod", iodScene, iodConfidence, null);

        // Must run after iodScene is updated, because the sampler starts or stops depending on it.
        networkSampler.onLocation(location);

        if (scene != -1) {
            // For example, iodScene 2 and confidence 100 give "2,100".
            String iodValue = iodScene + "," + iodConfidence;
            NetworkLocatorParam.getInstance().put("iod", iodValue);
        }
    }

    /**
     * 停止跟踪并清除IOD结果
     */
    @Override
    public void start() {
        // Despite its name, this clears everything: it stops trackers and sampling and resets the
        // result to -1. It does nothing before init succeeds or when no location was labeled since
        // the last reset.
        if (!running) {
            return;
        }

        if (!iodActive) {
            return;
        }

        iodActive = false;
        resetTrackers();
        iodScene = -1;
        iodConfidence = -1;
    }

    @Override
    public void init(AmapLooper looper) {
        // The looper must be stored before the trackers are created, because their callbacks and
        // the sampler are registered on it.
        this.looper = looper;
        handler = AmapContext.getHandlerThreadManager().createHandler(this.looper, null);

        // For product id 8 only, the model zip named by cloud config is unpacked from the working
        // directory into ".".
        if (HeaderConfig.getProductId() == 8) {
            String iodZip = CloudSdkUtils.getConfig("iod_model_name", "iod_model.zip");
            File iodZipFile = new File(System.getProperty("user.dir") + File.separator + iodZip);
            FileUtils.unZipFolder(iodZipFile.getAbsolutePath(), ".", true);
        }

        String modelDir = FileUtils.getInnerStoragePath() + "/gnss/model/RF";

        // Whether the assets were released decides whether native init is attempted at all.
        boolean assertIsExits = AmapContext.getPlatformStatus().releaseAssetsFile("model/RF", modelDir);
        if (HeaderConfig.getProductId() == 8) {
            ALLog.d("IodDiscern2", "init release model success: " + assertIsExits);
        }
        // Downloads area-level model settings. A successful reply is stored under
        // iod_model_settings, which loadModelSettings reads on a later init.
        modelLoader = new ModelLoader(looper, "gnss_cn0_model", "https://models.example/model/get") {
            @Override
            public int getAreaLevel() {
                return 3;
            }

            @Override
            public int getAreaModelId() {
                return 0;
            }

            @Override
            public void parseContext(boolean isSucc, long code, String context) {
                if (isSucc) {
                    GlobalStorageSync.putString("iod_model_settings", context);
                }
            }
        };
        modelLoader.toDownLoad();
        if (assertIsExits) {
            double[] megaClutterHeights = loadModelSettings();
            // The model directory and the four heights go to native init; 1 means success.
            int initIod = AmapContext.getNativeAbility().initIod(modelDir, megaClutterHeights);
            if (initIod == 1) {
                satelliteTracker = new SatelliteIodTracker();
                networkSampler = new NetworkSampler();
                if (gnssEnabled) {
                    gnssTracker = new GnssIodTracker();
                }

                // The ephemeris listener and the running flag are set only on successful native
                // init.
                EphemerisManager.getInstance().addListener(ephemerisListener, this.looper);
                running = true;
            } else {
                //create instance error.
                ALLog.w("IodDiscern2", "init : " + initIod);
            }

            if (HeaderConfig.getProductId() == 8) {
                ALLog.d("IodDiscern2", "init iod success: " + initIod);
            }
        } else {
            ALLog.w("IodDiscern2", "assets is: " + assertIsExits);
        }
    }

    class SatelliteIodTracker extends ActiveTask {

        /**
         * Its callbacks are empty. computeIod reads satellites through getAmapSatellites() rather
         * than from these callbacks.
         */
        private AmapSatelliteStatusListener satelliteListener = new AmapSatelliteStatusListener() {
            @Override
            public void onFirstFix(int ttffInMillis) {

            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onStopped() {
            }

            @Override
            public void onSatelliteChanged(int svCount, float azimuth, List<AmapSatellite> satelliteList) {
                //已经回调到了指定handler
            }
        };

        @Override
        public void recordLocation(AmapLocation location) {
            lastLocation = location;
            lastTime = AmapContext.getPlatformStatus().getElapsedRealtime();
        }

        @Override
        public void onStart() {
            AmapContext.getSignalManager().getGnss().registerSatelliteStatusCallback(satelliteListener, looper);
        }

        @Override
        public void onStop() {
            AmapContext.getSignalManager().getGnss().unregisterSatelliteStatusCallback(satelliteListener);
        }

        /**
         * Each call starts tracking. Throttle example with intervalMs 2000: after a compute at
         * 10000, a call at 11700 (1700 ≤ 1800) returns true with the old result, while a call at
         * 11900 recomputes. A GPS fix recorded within intervalMs that passes isGoodGps wins over
         * the native model. With no satellite data it returns false and leaves stopped unchanged.
         */
        public boolean computeIod(long time) {
            startTracking();
            if (time - stopped <= intervalMs - 200) {
                return true;
            }

            if (lastLocation != null && time - lastTime <= intervalMs && isGoodGps(lastLocation)) {
                updateIod(time, 2, 100, true);
                stopped = time;
                return true;
            } else if (AmapContext.getSignalManager().getGnss().getAmapSatellites() != null) {
                // Starts at -1 so the result is -1 / -1 unless getIod writes it. clean=false keeps
                // native model results out of the hmm.
                int[] results = new int[]{-1, -1};
                AmapContext.getNativeAbility().getIod(AmapContext.getSignalManager().getGnss().getAmapSatellites(), time, results);
                updateIod(time, results[0], results[1], false);
                stopped = time;
                return true;
            }
            return false;
        }

    }

    class GnssIodTracker extends ActiveTask {
        private AmapGnssMeasurementListener measurementListener = new AmapGnssMeasurementListener() {
            @Override
            public void onGnssMeasurementsReceived(List<AmapGnssMeasurement> eventMeasurements,
                                                   AmapGnssClock clock) {
                //已经回调到了指定handler
            }

            @Override
            public void onStatusChanged(int status) {

            }
        };

        @Override
        public void onStart() {
            AmapContext.getSignalManager().getGnss().registerGnssMeasurementsCallback(measurementListener, looper);
        }

        @Override
        public void onStop() {
            AmapContext.getSignalManager().getGnss().unregisterGnssMeasurementsCallback(measurementListener);
        }

        /**
         * Needs a measurement array of at least two entries, a list at index 0 and a clock at
         * index 1, plus a recorded GPS fix whose latitude, longitude and altitude go to native
         * code.
         */
        public boolean computeIod(long time) {
            startTracking();
            if (time - stopped <= intervalMs - 200) {
                return true;
            }

            Object[] satellites = AmapContext.getSignalManager().getGnss().getAmapMeasurements();
            if (satellites == null || satellites.length < 2) {
                return false;
            }

            if (lastLocation == null) {
                return false;
            }

            int[] results = new int[]{-1, -1};
            AmapContext.getNativeAbility().getIodByRgm((List<AmapGnssMeasurement>) satellites[0], (AmapGnssClock) satellites[1],
                    time, lastLocation.getLatitude(), lastLocation.getLongitude(), lastLocation.getAltitude(), results);
            updateIod(time, results[0], results[1], false);
            stopped = time;
            return true;
        }
    }

    @Override
    public void onLocationWithFlag(AmapLocation location, boolean simulate) {

    }

    @Override
    public void stop() {
        if (!running) {
            return;
        }

        // Reuses start() to reset the trackers and result before removing the ephemeris listener.
        start();
        EphemerisManager.getInstance().removeListener(ephemerisListener);
        running = false;
    }

    @Override
    public void setActive(boolean active) {
        this.navigating = active;
    }

    /**
     * Only rule-based results (clean=true) are inserted into the native hmm. Native model outputs
     * are stored without insertion.
     */
    private void updateIod(long time, int scene, int conf, boolean clean) {
        iodScene = scene;
        iodConfidence = conf;
        if (clean) {
            //插入到hmm中
            AmapContext.getNativeAbility().inset_iod_2_hmm(time, iodScene, iodConfidence);
        }
    }

    /**
     * Requests network locations while the scene is 1 or 0 and no network result exists yet, so
     * that later locations can copy its semantics and parkInfo. Scene 2 or a network location
     * stops it.
     */
    class NetworkSampler {
        private boolean sampling;

        /**
         * Counts each non-null network result, and separately those with loc type 1.
         */
        private NetworkLocationListener sampleListener = new NetworkLocationListener(32) {
            @Override
            public void onLocationChanged(AmapLocationNetwork location, AmapFps fps) {
                if (location != null) {
                    UpTunnel.addCount(100824);
                    if (location.getLocType() == 1) {
                        UpTunnel.addCount(100825);
                    }
                }
            }
        };

        /**
         * Asks for updates every 3 s; setOnlayOnline is called with false.
         */
        public NetworkSampler() {
            sampleListener.setInterval(3 * 1000);
            sampleListener.setOnlayOnline(false);
        }


        private void stopSampling() {
            if (!sampling) {
                return;
            }
            AmapContext.getNetworkLocator().removeUpdates(sampleListener);
            sampling = false;
        }

        /**
         * Sampling requires GNSS enabled, the screen on and the app in the foreground. Each
         * refusal bumps a counter, and screen-off and background share counter 100830.
         */
        private boolean canSample() {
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

        private void startSampling() {
            if (sampling) {
                return;
            }

            if (!canSample()) {
                return;
            }

            AmapContext.getNetworkLocator().requestLocationUpdates(sampleListener, false, looper);
            sampling = true;
        }

        /**
         * A network location ends sampling, since one has now arrived.
         */
        public void onLocation(AmapLocation location) {
            if (location instanceof AmapLocationNetwork) {
                stopSampling();
                return;
            }

            //补齐各标签
            Location networkLocation = AmapContext.getNetworkLocator().getLastAmapLocationNetwork();
            if (networkLocation != null) {
                location.setSemantics(networkLocation.getSemantics());
                // parkInfo is copied only when present, so locations without it keep no stale
                // value.
                byte[] parkInfo = (byte[]) networkLocation.getOptAttr("parkInfo");
                if (parkInfo != null) {
                    location.putOptAttr("parkInfo", parkInfo);
                }
            } else if (iodScene == 1 || iodScene == 0) {
                //没有网络定位结果时，采集一下网络定位
                startSampling();
            }

            if (iodScene == 2) {
                stopSampling();
            }

        }
    }

}
