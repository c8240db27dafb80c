/*
 * Turns raw GNSS fixes into vetted fused locations and keeps side sources (a soft RTK locator, an
 * HMS locator on Huawei or Honor devices, network heartbeat requests) in step with them. Each
 * platform fix runs through handleGnssLocation: mock detection, restriction, the algorithm
 * manager, GnssFilter and an optional indoor check. Only a fix that passes all of them updates the
 * block state, reaches SpeedDriftFilter and is reported. Two handler timers, heartbeatTask and
 * gnssTimeoutTask, are reposted by every accepted fix, so they fire only when accepted fixes stop
 * and then start loss detection or the fallback algorithm. Scene changes from MessageCenter start
 * and stop the soft and HMS locators, and cloud settings read in the constructors tune the
 * heartbeat, the filters and the scenes.
 */
package com.amap.location.fusion.original.gnss;

import com.amap.ams.gnss.GnssSoftLocator;
import com.amap.location.api.listener.IGnssSatelliteListener;
import com.amap.location.fusion.common.SpeedDriftFilter;
import com.amap.location.fusion.iod.GnssLossDetector;
import com.amap.location.fusion.iod.LocationRecorder;
import com.amap.location.fusion.iod.TunnelManager;
import com.amap.location.fusion.original.BaseFusionLocator;
import com.amap.location.gnss.GnssAlgoManager;
import com.amap.location.gnss.GnssFilter;
import com.amap.location.gnss.GnssRestrictor;
import com.amap.location.gnss.GnssSignalCollector;
import com.amap.location.gnss.algo.AlgoConfig;
import com.amap.location.protocol.aos.RecentLocCache;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.app.MessageCenterListener;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.cloud.IAmapCloudListener;
import com.amap.location.support.gnssblockstate.GnssBlockState;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.location.AbstractLocationCallback;
import com.amap.location.support.location.AbstractLocator;
import com.amap.location.support.location.LocatorFactory;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.GeoUtils;
import com.amap.location.support.util.ManuUtil;
import com.amap.location.support.util.TextUtils;
import com.amap.location.type.location.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GnssFusionLocator extends BaseFusionLocator {
    /**
     * Static, so every instance shares the value. Only product 8 in soft mode reads it, from the
     * cloud key keepAlgoSoft. When true, startLocation arms the GNSS timeout after 100 ms instead
     * of gnssTimeout, and accepted fixes no longer stop the fusion algorithm.
     */
    public static boolean keepSoftAlgo;

    private final GnssSignalCollector signalCollector;
    /**
     * A GnssLossDetector: heartbeatTask starts it when accepted fixes stop, and every accepted
     * fix, stopLocation and release stop it.
     */
    private final GnssLossDetector fusionDispatcher;
    private final GnssAlgoManager gnssAlgorithm;
    /**
     * Receives each accepted fix and emits results through fusionLocationListener; the timers,
     * keepSoftAlgo and start/stop calls drive its algorithm.
     */
    private final SpeedDriftFilter fusionProcessor;
    private final GnssFilter gnssFilter;
    private final MockLocationFilter mockFilter;
    private final IndoorGpsFilter indoorFilter;
    /**
     * Created only in soft mode when the cloud key rtk_type_sys is hms on a Huawei or Honor
     * device; otherwise null, and each use checks for that.
     */
    private HmsLocator hmsLocator;
    private boolean softMode;
    private boolean softExpansion;

    private AmapLooper looper;
    private AmapHandler handler;
    /**
     * Created only in soft mode when the cloud key rtk_type_soft is non-empty; null otherwise.
     */
    private AbstractLocator softLocator;
    /**
     * Consumer set by setSatelliteListener; while null, satellite updates are dropped.
     */
    private IGnssSatelliteListener satelliteListener;

    /**
     * Delay in ms before heartbeatTask runs with no accepted fix; applyHighFrequency sets it to
     * 5000 or 10000.
     */
    private int heartbeatDelay = 10000;
    /**
     * Delay in ms before gnssTimeoutTask runs; it stays 2000 until applyHighFrequency is first
     * called.
     */
    private int gnssTimeout = 2000;
    /**
     * Heartbeat settings, overwritten from the heartbeat cloud JSON. With the defaults a heartbeat
     * request goes out at most every 5 minutes, or every 10 s once a network fix lies at least
     * 2000 m from the last GNSS fix.
     */
    private boolean heartbeatEnabled = false;
    private int defaultInterval = 5 * 60 * 1000;
    private int highFrequencyInterval = 10 * 1000;
    private int disThreshold = 2000;
    /**
     * Interval in force for heartbeat requests; heartbeatLocationListener switches it between
     * defaultInterval and highFrequencyInterval.
     */
    private int currentInterval = 5 * 60 * 1000;
    /**
     * Last measured distance in metres between a GNSS fix and a network fix; sent as the last
     * field of the gpscache extra.
     */
    private int networkDistance = 0;
    /**
     * Scene numbers delimited by #; isSoftScene matches a scene only when it appears as a whole
     * token.
     */
    private String softRtkScenes = "#5#1#2#";
    /**
     * Elapsed-realtime ms of the last heartbeat request; zero until the first one.
     */
    private long lastHeartbeatTime = 0;

    public GnssFusionLocator(boolean softMode, AmapLooper looper) {
        this.softMode = softMode;
        this.looper = looper;
        // The handler is built on the same looper later passed to the GNSS update request, so the
        // timers it posts share that looper with fix handling.
        this.handler = AmapContext.getHandlerThreadManager().createHandler(this.looper, null);

        LocationRecorder.getInstance().init(this.looper);
        signalCollector = new GnssSignalCollector(looper);
        fusionDispatcher = new GnssLossDetector(looper);
        // The algorithm manager is created and initialized before SpeedDriftFilter and GnssFilter,
        // which both take it in their constructors.
        gnssAlgorithm = new GnssAlgoManager();
        gnssAlgorithm.initialize(softMode);
        GnssRestrictor.getInstance().start(this.looper, softMode);
        // fusionLocationListener is an instance field initializer, and Java runs those before the
        // constructor body, so it is already set here.
        fusionProcessor = new SpeedDriftFilter(gnssAlgorithm, fusionLocationListener, this.looper);
        gnssFilter = new GnssFilter(this.looper, gnssAlgorithm);

        mockFilter = new MockLocationFilter();
        indoorFilter = new IndoorGpsFilter();

        // This 1000 ms minimum time holds until startLocation replaces it with getMinTime().
        gnssLocationListener.setMinTime(1000);
        gnssLocationListener.setMinDistance(0);
        // The soft RTK locator, HMS locator, heartbeat cloud listener and keepSoftAlgo are set up
        // only in soft mode and only when the product id is not 12; otherwise those fields keep
        // their defaults.
        if (softMode && HeaderConfig.getProductId() != 12) {
            String type = AmapCloudManager.getInstance().getCloud("rtk_type_soft", "amap");
            // The current scene list is passed as fallback, so a missing cloud key leaves #5#1#2#.
            softRtkScenes = AmapCloudManager.getInstance().getCloud("rtk_type_soft_scene", softRtkScenes);
            if (!TextUtils.isEmpty(type)) {
                softLocator = new GnssSoftLocator();
                softLocator.init();
                softLocator.setCallback(softLocationCallback);
            }
            softExpansion = AmapCloudManager.getInstance().getCloud("softrtk_expansion", true);
            String hms_type = AmapCloudManager.getInstance().getCloud("rtk_type_sys", "");
            if ("hms".equals(hms_type) && (ManuUtil.isHuawei() || ManuUtil.isHonor())) {
                hmsLocator = new HmsLocator();
            }

            // Re-reads the heartbeat JSON on each cloud update, on the given looper; each optX
            // call falls back to the current value, so keys absent from the JSON keep what they
            // had.
            AmapCloudManager.getInstance().addListener(new IAmapCloudListener("heartbeat") {
                @Override
                public void onUpdated() {
                    JSONObject c = AmapCloudManager.getInstance().getCloud("heartbeat", new JSONObject());
                    try {
                        heartbeatEnabled = c.optBoolean("enable", heartbeatEnabled);
                        defaultInterval = c.optInt("default_time", defaultInterval);
                        highFrequencyInterval = c.optInt("high_frequency", highFrequencyInterval);
                        disThreshold = c.optInt("dis_threshold", disThreshold);
                    } catch (Exception ex) {

                    }
                }

                @Override
                public void onDisabled() {

                }
            }, looper);
            // Only product 8 overrides the static keepSoftAlgo; other products leave its current
            // value.
            if (HeaderConfig.getProductId() == 8) {
                keepSoftAlgo = AmapCloudManager.getInstance().getCloud("keepAlgoSoft", keepSoftAlgo);
            }
        }
    }

    @Override
    public boolean isRunning() {
        return hasStart();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void release() {
        // Tears down the helpers built in the constructor; the soft and HMS locators exist only in
        // soft mode, hence the null checks.
        gnssAlgorithm.shutdown();
        signalCollector.destroy();
        fusionProcessor.cancelPendingTimeout();
        fusionDispatcher.stop();
        indoorFilter.stopUpdates();

        if (softLocator != null) {
            softLocator.release();
        }
        if (hmsLocator != null) {
            hmsLocator.release();
        }
    }

    @Override
    public void init() {
    }

    @Override
    public void startLocation() {
        try {
            // The listener's minimum time is set before the request that registers it.
            gnssLocationListener.setMinTime(getMinTime());
            AmapContext.getSignalManager().getGnss().requestGnssUpdates(gnssLocationListener, looper);
            AmapContext.getSignalManager().getGnss().registerSatelliteStatusCallback(satelliteStatusListener,
                    handler.getLooper());
            fusionProcessor.resumeAlgo();
            ALLog.i("gpsloc", "req gps update");
            // Each timer is removed before being posted, so calling startLocation again leaves one
            // pending copy of each. With keepSoftAlgo the timeout fires after 100 ms, so the
            // fallback algorithm can start almost at once if no fix has been accepted.
            handler.removeCallbacks(heartbeatTask);
            handler.postDelayed(heartbeatTask, heartbeatDelay);
            handler.removeCallbacks(gnssTimeoutTask);
            handler.postDelayed(gnssTimeoutTask, keepSoftAlgo ? 100 : gnssTimeout);
            // The algorithm manager starts only when at least one algorithm is enabled in
            // AlgoConfig.
            if (AlgoConfig.primaryAlgoEnabled || AlgoConfig.secondaryAlgoEnabled) {
                if (gnssAlgorithm != null) {
                    gnssAlgorithm.start();
                }
            }

            MessageCenter.addStatListener(sceneListener);

            // Clears the no-move counter so fixes from an earlier session do not count toward a
            // no-move verdict.
            mockFilter.reset();
            // Holds whether the current scene is listed in softRtkScenes; only then does the soft
            // locator start here. The HMS locator is not started here; only sceneListener starts
            // it.
            boolean sceneChanged = isSoftScene(MessageCenter.getScene());
            if (sceneChanged && softLocator != null) {
                softLocator.start();
            }
            ALLog.i("gpsloc", "rtk is in scene:"
                    + MessageCenter.getScene() + "," + sceneChanged);
        } catch (Exception e) {
            ALLog.w("gpsloc", "gps request error:", e);
        }
    }

    @Override
    public void stopLocation() {
        try {
            // Removing the scene listener first stops later scene changes from restarting the soft
            // or HMS locator after this method stops them.
            MessageCenter.removeStatListener(sceneListener);
            handler.removeCallbacks(heartbeatTask);
            handler.removeCallbacks(gnssTimeoutTask);
            fusionDispatcher.stop();
            // The fusion algorithm is both stopped and paused; resumeAlgo in startLocation undoes
            // the pause.
            fusionProcessor.stopAlgo();
            AmapContext.getSignalManager().getGnss().unregisterSatelliteStatusCallback(satelliteStatusListener);
            if (gnssAlgorithm != null) {
                gnssAlgorithm.stop();
            }
            AmapContext.getSignalManager().getGnss().removeGnssUpdates(gnssLocationListener);
            fusionProcessor.pauseAlgo();
            ALLog.i("gpsloc", "remove gps update");

            if (softLocator != null) {
                softLocator.stop();
                ALLog.i("gpsloc", "remove rkt update");
            }
            if (hmsLocator != null) {
                hmsLocator.stop();
                ALLog.i("gpsloc", "remove hms update");
            }

            LocationRecorder.getInstance().stop();
            indoorFilter.stopUpdates();
        } catch (Exception e) {
            ALLog.w("gpsloc", "gps remove error:", e);
        }

    }

    /**
     * Listens under MessageCenter action mask 2 and reacts only to change type 2: the soft locator
     * runs while the scene is listed in softRtkScenes, and the HMS locator only while the scene is
     * 5. Exceptions are logged and do not leave the callback.
     */
    MessageCenterListener sceneListener = new MessageCenterListener() {
        @Override
        public void onChange(int type) {
            switch (type) {
                case 2:
                    try {
                        boolean sceneChanged = isSoftScene(MessageCenter.getScene());
                        if (sceneChanged) {
                            if (softLocator != null) {
                                softLocator.start();
                            }
                        } else {
                            if (softLocator != null) {
                                softLocator.stop();
                            }
                        }
                        if (MessageCenter.getScene() == 5) {
                            if (hmsLocator != null) {
                                hmsLocator.start();
                            }
                        } else {
                            if (hmsLocator != null) {
                                hmsLocator.stop();
                            }
                        }
                        ALLog.i("gpsloc", "rtk scene:" + MessageCenter.getScene() + "," + sceneChanged);
                    } catch (Exception ex) {
                        ALLog.e("gpsloc", ex);
                    }
                    break;
            }
        }

        @Override
        public long getAction() {
            return 2L;
        }
    };

    /**
     * Wraps the scene in # on both sides so partial numbers cannot match: with the default
     * #5#1#2#, scene 1 gives #1# and matches, while scene 12 gives #12# and does not.
     */
    private boolean isSoftScene(int scene) {
        return softRtkScenes.contains("#" + scene + "#");
    }

    /**
     * Receives one-shot heartbeat network fixes. Each result goes to TunnelManager, then is
     * compared with MessageCenter's last GNSS fix to pick the next interval. Example with
     * defaults: a network fix 2500 m away sets currentInterval to 10000 ms; one 300 m away
     * restores 300000 ms and resets networkDistance to 0.
     */
    private NetworkLocationListener heartbeatLocationListener = new NetworkLocationListener(2) {
        @Override
        public void onLocationChanged(AmapLocationNetwork location, AmapFps amapFps) {
            TunnelManager.getInstance().feedLocation(location);
            // Without a last GNSS fix or a network fix the interval stays as it is.
            if (MessageCenter.getLastLocationGnss() != null && location != null) {
                networkDistance = (int) GeoUtils.distance(MessageCenter.getLastLocationGnss().getLatitude(), MessageCenter.getLastLocationGnss().getLongitude(),
                        location.getLatitude(), location.getLongitude());
                if (networkDistance >= disThreshold) {
                    currentInterval = highFrequencyInterval;
                } else {
                    currentInterval = defaultInterval;
                    networkDistance = 0;
                }
            }
        }
    };

    /**
     * Receives platform GNSS fixes; each goes through handleGnssLocation, and any exception from
     * that chain is logged here instead of leaving the callback.
     */
    private AmapLocationListener gnssLocationListener = new AmapLocationListener("location") {
        @Override
        public void onLocationChanged(AmapLocation loc) {
            try {
                handleGnssLocation(loc);
            } catch (Exception ex) {
                ALLog.e("gpsloc", ex);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status) {
            // Reads mCallback once into a local so the null check and the call use the same
            // reference.
            AmapLocationListener am = mCallback;
            if (am != null) {
                am.onStatusChanged(provider, status);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            UpTunnel.reportEvent(110145, ("provider enable:" + provider).getBytes());
        }

        @Override
        public void onProviderDisabled(String provider) {
            // Only disabling the gps provider bumps counter 111; every provider change is reported
            // as an event.
            if ("gps".equals(provider)) {
                ALLog.i("gpsloc", "gps closed");
                UpTunnel.addCount(111);
            }
            UpTunnel.reportEvent(110146, ("provider disable:" + provider).getBytes());

        }
    };

    /**
     * Runs each GNSS fix through checks in a fixed order. Each rejecting step sets block state 1
     * with its own reason (1 mock, 2 restrictor, 3 GnssFilter, 5 indoor) and returns before
     * anything below runs. Only a fix that passes every step reaches fusion, reporting, the cache
     * and the heartbeat, and only then are the two timers pushed back, so a run of rejected fixes
     * lets them fire.
     */
    private void handleGnssLocation(AmapLocation loc) {
        if (!AmapLocation.isLocationCorrect(loc)) {
            ALLog.w("gpsloc", "gps loc is null");
            return;
        }
        // Counts received fixes, split by main process and drive navigation; the matching counters
        // further down count accepted fixes.
        UpTunnel.addCount(MessageCenter.isMainProcess() ? 102212 : 102207);
        if (MessageCenter.onDriveNavi()) {
            UpTunnel.addCount(MessageCenter.isMainProcess() ? 102312 : 102307);
        }
        LocationRecorder.getInstance().record(loc);
        int mockReason = -1;
        // The short log text is built once and reused by each rejection event.
        String log = TextUtils.getSimpleLocationLog(loc, null);
        mockReason = mockFilter.detectMock(loc);
        if (mockReason != -1) {
            GnssBlockState.setGnssBlockState(1, 1, softMode);
            UpTunnel.addCount(100261);
            UpTunnel.reportEvent(110102, (log + "#" + mockReason).getBytes());
            return;
        }

        int restrict = GnssRestrictor.getInstance().checkLocation(loc);
        if (restrict == 1) {
            GnssBlockState.setGnssBlockState(1, 2, softMode);
            UpTunnel.reportEvent(110100, log.getBytes());
            return;
        }

        // The algorithm manager sees every fix that passed the mock and restriction checks,
        // including ones GnssFilter then rejects.
        gnssAlgorithm.onLocationChanged(loc);

        int filterRet = gnssFilter.filter(loc);
        if (filterRet == 1) {
            GnssBlockState.setGnssBlockState(1, 3, softMode);
            UpTunnel.reportEvent(110101, log.getBytes());
            return;
        }
        // Fixes that pass GnssFilter go to TunnelManager even if the indoor check below then drops
        // them.
        TunnelManager.getInstance().feedFix(loc);

        int indoor = indoorFilter.checkIndoor(loc);
        if (indoor == 1) {
            GnssBlockState.setGnssBlockState(1, 5, softMode);
            return;
        }

        // A result of 3 from the restrictor or the filter still accepts the fix but records block
        // state 3 instead of 2; gnssTimeoutTask skips the fallback for sub state 2 or 3.
        if (restrict == 3 || filterRet == 3) {
            GnssBlockState.setGnssBlockState(3, softMode);
        } else {
            GnssBlockState.setGnssBlockState(2, softMode);
        }

        // A fresh fix ends any loss detection that heartbeatTask started.
        fusionDispatcher.stop();
        fusionProcessor.onLocationUpdate(loc);
        report(loc);
        UpTunnel.addCount(MessageCenter.isMainProcess() ? 102213 : 102208);
        if (MessageCenter.onDriveNavi()) {
            UpTunnel.addCount(MessageCenter.isMainProcess() ? 102313 : 102308);
        }
        RecentLocCache.getInstance().add(loc);
        UpTunnel.addCount(106);
        requestHeartbeatLocation(loc);
        // Unless keepSoftAlgo is set, an accepted fix stops the fallback algorithm that
        // gnssTimeoutTask may have started.
        if (!keepSoftAlgo) {
            fusionProcessor.stopAlgo();
        }
        // Reposting both timers on each accepted fix makes them fire only after heartbeatDelay or
        // gnssTimeout ms without one; unlike startLocation, the timeout here never uses the 100 ms
        // keepSoftAlgo delay.
        handler.removeCallbacks(heartbeatTask);
        handler.postDelayed(heartbeatTask, heartbeatDelay);
        handler.removeCallbacks(gnssTimeoutTask);
        handler.postDelayed(gnssTimeoutTask, gnssTimeout);

    }

    /**
     * Sends a one-shot online network request carrying the GNSS fix as the gpscache extra,
     * rate-limited by currentInterval. It is skipped when the heartbeat is disabled, the fix is
     * invalid or has a positive pcd type, and, at the default interval only, when speed exceeds
     * 100 after the 3.6 conversion or accuracy exceeds 20.
     */
    private void requestHeartbeatLocation(AmapLocation loc) {
        if (!heartbeatEnabled) {
            return;
        }
        if (!AmapLocation.isLocationCorrect(loc)) {
            return;
        }
        if (loc.getPcdType() > 0) {
            return;
        }
        if (currentInterval == defaultInterval) {
            // Multiplying by 3.6 converts m/s to km/h: 30 m/s gives 108 and skips the request, 25
            // m/s gives 90 and passes.
            if (loc.getSpeed() * 3.6f > 100) {
                return;
            }
            if (loc.getAccuracy() > 20) {
                return;
            }
        }
        // networkDistance is refreshed from a recent network fix before the rate check, so it is
        // current when a request does go out.
        long currMs = AmapContext.getPlatformStatus().getElapsedRealtime();
        Location l = AmapContext.getNetworkLocator().getLastAmapLocationNetwork();
        if (l != null && (currMs - l.getLocationTickTime() / 1000) < 3000) {
            networkDistance = (int) GeoUtils.distance(l.getLatitude(), l.getLongitude(),
                    loc.getLatitude(), loc.getLongitude());
        }
        // Example with the default 300000 ms interval: after a request at 1000000 ms, fixes before
        // 1300000 ms send nothing. With lastHeartbeatTime 0, the first request passes once elapsed
        // realtime reaches the interval.
        if ((currMs - lastHeartbeatTime) < currentInterval) {
            return;
        }
        lastHeartbeatTime = currMs;

        heartbeatLocationListener.setOnlayOnline(true);
        HashMap<String, String> extras = new HashMap<>();

        // Builds lat#lon#speed#accuracy#ageSeconds#2#distance, for example
        // 39.900000#116.400000#3.2#8.0#1#2#0 for a one-second-old fix with no distance measured;
        // the age is milliseconds divided by 1000 in integer arithmetic.
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("%.6f", loc.getLatitude())).append("#");
        sb.append(String.format("%.6f", loc.getLongitude())).append("#");
        sb.append(String.format("%.1f", loc.getSpeed())).append("#");
        sb.append(String.format("%.1f", loc.getAccuracy())).append("#");
        sb.append((AmapContext.getPlatformStatus().getCurrentTimeMillis() - loc.getLocationUtcTime()) / 1000).append("#");
        sb.append(2).append("#");
        sb.append(networkDistance);
        extras.put("gpscache", sb.toString());//1.经纬度 2.速度 3.精度 4.相对时间 5.type 6.gps与lbs的距离
        AmapContext.getNetworkLocator().requestLocationOnce(heartbeatLocationListener, looper, extras);
    }

    /**
     * Called from heartbeatTask, so the heartbeat listener is removed once no fix has been
     * accepted for heartbeatDelay ms.
     */
    private void removeHeartbeatUpdates() {
        AmapContext.getNetworkLocator().removeUpdates(heartbeatLocationListener);
        ALLog.i("gpsloc", "request-heartbeat remove");
    }

    @Override
    public void feedNetworkLocation(AmapLocation nlp) {
        // Only network-type locations reach the algorithm manager; any other AmapLocation is
        // ignored.
        if (nlp instanceof com.amap.location.support.bean.location.AmapLocationNetwork) {
            AmapLocationNetwork amapNlp = (AmapLocationNetwork) nlp;
            gnssAlgorithm.onUtcLocation(amapNlp);
        }
    }

    @Override
    public void applyHighFrequency(boolean apply) {
        // The high frequency mode shortens both timers. Outside it, gnssTimeout becomes 10000, not
        // the initial 2000. GnssAlgoManager's low-power flag selects its 1 s cadence.
        heartbeatDelay = apply ? 5000 : 10000;
        gnssTimeout = apply ? 1200 : 10000;
        gnssAlgorithm.setLowPower(apply);
    }

    @Override
    public void setPowerSaving(boolean enable) {
    }

    /**
     * Forwards platform satellite status to the listener set by setSatelliteListener; the other
     * callbacks do nothing.
     */
    private AmapSatelliteStatusListener satelliteStatusListener = new AmapSatelliteStatusListener() {

        @Override
        public void onSatelliteChanged(final int workingConut, float avgSnr, final List<AmapSatellite> satellites) {
            // The field is read once, so a concurrent setSatelliteListener(null) cannot null it
            // between the check and the call; the list is copied, so the receiver gets its own
            // ArrayList.
            IGnssSatelliteListener sl = satelliteListener;
            if (sl != null) {
                sl.onSatelliteChanged(workingConut, avgSnr, new ArrayList<AmapSatellite>(satellites));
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
     * Callback for the soft RTK locator; only onLocationChanged acts. Valid gps fixes of type 14
     * or 15 go on as sub-locations, unless the HMS locator exists and has a fix within its
     * timeout, in which case the soft fix is dropped in favour of HMS output.
     */
    private AbstractLocationCallback softLocationCallback = new AbstractLocationCallback() {

        @Override
        public void onStatusChanged(String s, int i) {

        }

        @Override
        public void onSubLocationChanged(AmapLocation amapLocation) {

        }

        @Override
        public void onLocationChanged(AmapLocation loc) {
            if (!AmapLocation.isLocationCorrect(loc)) {
                ALLog.w("gpsloc", "rtk loc is null");
                return;
            }
            //只处理type为14或15的gps定位
            if (!"gps".equals(loc.getProvider()) || (loc.getType() != 14 && loc.getType() != 15)) {
                return;
            } else if (hmsLocator != null && hmsLocator.isLocationFresh()) {
                return;
            } else if (mCallback != null) {
                mCallback.onSubLocationChanged(loc);
            }
        }

        @Override
        public void onProviderDisabled(String s) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

    };

    /**
     * Replaces the satellite consumer; passing null stops forwarding.
     */
    public void setSatelliteListener(IGnssSatelliteListener satelliteListener) {
        this.satelliteListener = satelliteListener;
    }

    /**
     * Receives SpeedDriftFilter output and hands it to mCallback as a sub-location, not as a main
     * location.
     */
    private AmapLocationListener fusionLocationListener = new AmapLocationListener() {

        @Override
        public void onStatusChanged(String s, int i) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onLocationChanged(AmapLocation amapLocation) {
            AbstractLocationCallback callback = mCallback;
            if (callback != null) {
                callback.onSubLocationChanged(amapLocation);
            }
        }
    };

    /**
     * Runs only after heartbeatDelay ms without an accepted fix, since each fix reposts it: it
     * reports event 110103, starts loss detection and removes the heartbeat listener. It does not
     * repost itself.
     */
    private Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            UpTunnel.reportEvent(110103, null);
            fusionDispatcher.start();
            removeHeartbeatUpdates();
        }
    };

    /**
     * Runs after the timeout without an accepted fix and starts the fallback algorithm unless
     * GnssBlockState reports sub state 2 or 3. It does not repost itself.
     */
    private Runnable gnssTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (2 != GnssBlockState.getSubBlockState()
                    && 3 != GnssBlockState.getSubBlockState()) {
                ALLog.i("gpsloc", "soft gnss timeout");
                fusionProcessor.startAlgo();
            }
        }
    };

    /**
     * Flags a run of identical fixes while the reported speed exceeds 5.5: equal position,
     * accuracy, altitude, speed and bearing. maxCount comes from the cloud key gnssfilter_nmsize;
     * 0 or less disables the filter.
     */
    private static class NoMoveFilter {

        private AmapLocation lastLocation;
        private int sameCount = 0;
        private final int maxCount;

        public NoMoveFilter() {
            int max = AmapCloudManager.getInstance().getCloud("gnssfilter_nmsize", 0);
            // Positive values below 5 are raised to 5, others kept: 3 gives 5, 7 gives 7, 0 gives
            // 0 and disables the filter.
            maxCount = max > 0 && max < 5 ? 5 : max;
        }

        boolean isNoMove(AmapLocation loc) {
            if (maxCount <= 0) {
                return false;
            }

            AmapLocation last = lastLocation;
            // A null fix, the first fix, or a fix at speed 5.5 or less resets the counter instead
            // of comparing.
            if (loc != null && last != null && loc.getSpeed() > 5.5) {
                if (loc.getLatitude() == last.getLatitude() && loc.getLongitude() == last.getLongitude()
                        && loc.getAccuracy() == last.getAccuracy() && loc.getAltitude() == last.getAltitude()
                        && loc.getSpeed() == last.getSpeed() && loc.getBearing() == last.getBearing()) {
                    // Example with maxCount 5: the fifth identical fast fix in a row makes
                    // sameCount 5, logs once and returns true; later repeats keep returning true
                    // without logging.
                    sameCount++;

                    if (sameCount >= maxCount) {
                        if (sameCount == maxCount) {
                            ALLog.s("gpsloc", "gnss-nomove filter:" + sameCount
                                    + "#" + (int) (loc.getLatitude() * 1000000) + "#" + (int) (loc.getLongitude() * 1000000));
                        }
                        return true;
                    }
                }
            } else {
                // The recovery log is written only if the count went past maxCount.
                if (sameCount > maxCount) {
                    ALLog.s("gpsloc", "gnss-nomove recover");
                }
                sameCount = 0;
            }
            lastLocation = loc;
            return false;
        }

        /**
         * With the filter disabled there is no state to clear.
         */
        public void reset() {
            if (maxCount <= 0) {
                return;
            }
            lastLocation = null;
            sameCount = 0;
        }
    }

    /**
     * Hms Gps
     **/
    class HmsLocator {
        /**
         * Timeout in ms used by isLocationFresh; overwritten by the timeout key of the hms cloud
         * JSON.
         */
        private long hmsTimeout = 10000;
        private AmapLocation lastHmsLocation;
        private AbstractLocator hmsLocatorImpl;
        /**
         * City list from the hms cloud JSON; the default empty string splits to one empty entry,
         * which isInCity skips, so no city matches.
         */
        private String[] cityCodes;
        /**
         * started means the implementation is running; active means start was requested, even if
         * the city check kept the implementation from starting.
         */
        private boolean started;
        private boolean active;

        /**
         * Forwards valid gps fixes of type 14 or 15 as sub-locations and keeps the last one for
         * isLocationFresh; a fix is kept only when mCallback is set.
         */
        private AbstractLocationCallback hmsCallback = new AbstractLocationCallback() {

            @Override
            public void onStatusChanged(String s, int i) {

            }

            @Override
            public void onSubLocationChanged(AmapLocation amapLocation) {

            }

            @Override
            public void onLocationChanged(AmapLocation loc) {
                if (!AmapLocation.isLocationCorrect(loc)) {
                    ALLog.w("gpsloc", "hms loc is null");
                    return;
                }
                //只处理type为14或15的gps定位
                if (!"gps".equals(loc.getProvider()) || (loc.getType() != 14 && loc.getType() != 15)) {
                    return;
                } else if (mCallback != null) {
                    mCallback.onSubLocationChanged(loc);
                    lastHmsLocation = loc;
                }
            }
        };

        /**
         * While active, any change under action mask 32 retries start, so the implementation
         * begins once the ad code matches a configured city; after that the started guard makes
         * repeats return at once.
         */
        MessageCenterListener statListener = new MessageCenterListener() {
            @Override
            public void onChange(int type) {
                if (active) {
                    start();
                }
            }

            @Override
            public long getAction() {
                return 32L;
            }
        };

        public HmsLocator() {
            // May return null, in which case the cloud settings are not read and start never
            // launches anything.
            hmsLocatorImpl = LocatorFactory.getInstance().create("9");
            if (hmsLocatorImpl != null) {
                hmsLocatorImpl.init();
                hmsLocatorImpl.setCallback(hmsCallback);
                JSONObject json = AmapCloudManager.getInstance().getCloud("hms", new JSONObject());
                hmsTimeout = json.optLong("timeout", hmsTimeout);
                cityCodes = json.optString("city", "").split(",");
            }
        }

        /**
         * Sets active and registers statListener before the city check, so a start outside the
         * configured cities is retried on later changes.
         */
        public void start() {
            if (started) {
                return;
            }
            active = true;

            MessageCenter.addStatListener(statListener);
            if (!isInCity()) {
                return;
            }

            if (hmsLocatorImpl != null) {
                hmsLocatorImpl.start();
                started = true;
            }
        }

        /**
         * Because started is only set after the implementation starts, stop() outside a configured
         * city only clears active and removes the stat listener.
         */
        public void stop() {
            if (!started && !active) {
                return;
            }
            active = false;

            if (started && hmsLocatorImpl != null) {
                hmsLocatorImpl.stop();
            }
            MessageCenter.removeStatListener(statListener);
            started = false;
        }

        public void release() {
            stop();
        }

        /**
         * Compares each non-empty code with the current ad code; with a city value of
         * 110000,310000, ad code 310000 matches.
         */
        private boolean isInCity() {
            if (cityCodes != null) {
                for (String code : cityCodes) {
                    if (!TextUtils.isEmpty(code) && code.equals(HeaderConfig.getAdCode())) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Fresh means the last HMS fix's UTC time is less than hmsTimeout ms behind now; with the
         * default 10000 ms, a fix 9 s old is fresh and one 11 s old is not.
         */
        public boolean isLocationFresh() {
            return lastHmsLocation != null
                    && AmapContext.getPlatformStatus().getCurrentTimeMillis() - lastHmsLocation.getLocationUtcTime() < hmsTimeout;
        }
    }

    /**
     * Can reject GNSS fixes judged indoors, using a background stream of online network fixes as a
     * cross-check; it does nothing unless the cloud key skipIndoorGps is true.
     */
    class IndoorGpsFilter {
        /**
         * Keeps the newest network fix for checkIndoor and reports its trace id.
         */
        private NetworkLocationListener indoorLocationListener = new NetworkLocationListener(256) {

            @Override
            public void onLocationChanged(AmapLocationNetwork location, AmapFps amapFps) {
                if (location != null) {
                    lastNetworkLocation = location;
                    UpTunnel.reportBlockData(102138, location.getServerTraceId().getBytes());
                }
            }
        };
        AmapLocationNetwork lastNetworkLocation;
        /**
         * Tracks whether updates are requested, so repeated startUpdates or stopUpdates calls do
         * nothing.
         */
        boolean isActive;
        boolean skipIndoor;

        public IndoorGpsFilter() {
            try {
                skipIndoor = AmapCloudManager.getInstance().getCloud("skipIndoorGps", false);
                ALLog.i("gpsloc",
                        "indoor gnss float:" + skipIndoor);
            } catch (Exception ex) {
                ALLog.d(ex);
            }
        }

        private void startUpdates() {
            if (!isActive) {
                // Requests online-only network updates every 5000 ms on the locator's looper.
                indoorLocationListener.setInterval(5000);
                indoorLocationListener.setOnlayOnline(true);
                AmapContext.getNetworkLocator().requestLocationUpdates(indoorLocationListener, false,
                        looper);
                isActive = true;
            }
        }

        private void stopUpdates() {
            if (isActive) {
                AmapContext.getNetworkLocator().removeUpdates(indoorLocationListener);
                isActive = false;
            }
        }

        /**
         * 1拒绝,-1不拒
         */
        public int checkIndoor(AmapLocation loc) {
            // Updates run only while a non-navigating gps fix arrives with MessageCenter's iod 1
            // at confidence 80 or more; other paths stop them. A fix is rejected only when a
            // network fix no older than 5000 ms has retype -1 and resubtype 7, Wi-Fi connection
            // info exists, the coarse network type is not 1, and the two fixes are at least 50 m
            // apart.
            if (!skipIndoor) {
                return -1;
            }

            boolean isNavigating = MessageCenter.onNavi();
            if (loc == null || !"gps".equals(loc.getProvider()) || isNavigating) {
                stopUpdates();
            } else {
                int around = MessageCenter.getIod();
                int confidence = MessageCenter.getIodConfidence();
                if (around == 1 && confidence >= 80) {
                    UpTunnel.addCount(102136);
                    startUpdates();
                    if (lastNetworkLocation != null && (AmapContext.getPlatformStatus().getCurrentTimeMillis() -
                            lastNetworkLocation.getLocationUtcTime()) <= 5000) {
                        String type = lastNetworkLocation.getRetype();
                        String subType = lastNetworkLocation.getResubtype();
                        if ("-1".equals(type) && "7".equals(subType)) {
                            // Without Wi-Fi connection info, or with coarse network type 1,
                            // updates stop and the fix is kept.
                            if (AmapContext.getSignalManager().getWifi().getConnectionInfo() == null
                                    || AmapContext.getSignalManager().getTelephony().getNetworkCoarseType() == 1) {
                                stopUpdates();
                            } else {
                                double distance = GeoUtils.distance(
                                        lastNetworkLocation.getLatitude(), lastNetworkLocation.getLongitude(),
                                        loc.getLatitude(), loc.getLongitude());
                                // Example: a network fix 30 m away keeps the GNSS fix; one 80 m
                                // away rejects it.
                                if (distance < 50) {
                                    return -1;
                                }
                                UpTunnel.addCount(102137);
                                return 1;
                            }
                        }
                    }
                } else {
                    stopUpdates();
                }
            }
            return -1;
        }
    }

    class MockLocationFilter {
        /**
         * Returns a reason code for a suspected mock fix, or -1: vendor checks first (1 Huawei or
         * Honor, 2 Xiaomi, 3 Vivo), then common checks 4 to 7 if enabled and nothing matched, then
         * the no-move check 8. The Xiaomi, Vivo and common switches come from the forgery cloud
         * JSON; Vivo is on by default.
         */
        private AmapLocation lastLocation;
        private boolean xiaomiCheck = false;
        private boolean vivoCheck = true;
        private boolean commonCheck = false;

        private final NoMoveFilter noMoveFilter = new NoMoveFilter();

        public MockLocationFilter() {
            try {
                JSONObject config = AmapCloudManager.getInstance().getCloud("forgery", new JSONObject());
                xiaomiCheck = config.optBoolean("xiaomi", xiaomiCheck);
                vivoCheck = config.optBoolean("vivo", vivoCheck);
                commonCheck = config.optBoolean("common", commonCheck);
                StringBuilder sb = new StringBuilder();
                sb.append("eanble:");
                sb.append("," + (xiaomiCheck ? 1 : 0));
                sb.append("," + (vivoCheck ? 1 : 0));
                sb.append("," + (commonCheck ? 1 : 0));
                ALLog.i("gpsloc", sb.toString());
            } catch (Exception ex) {
                ALLog.d(ex);
            }
        }

        public int detectMock(AmapLocation loc) {
            if (loc == null) {
                return -1;
            }

            // While isLocationDim is true every fix returns -1 and the no-move filter is not fed.
            if (AmapContext.getSignalManager().getPhoneStat().isLocationDim()) {
                return -1;
            }
            int mockType = -1;
            // The vendor branches exclusive of each other: a Huawei or Honor device never runs the
            // Xiaomi or Vivo check, and its own check ignores the switches.
            if (ManuUtil.isHuawei() || ManuUtil.isHonor()) {
                if (loc.getSubType() == 768) {
                    mockType = 1;
                }
            } else if (ManuUtil.isXiamo() && xiaomiCheck) {
                if (loc.getAccuracy() >= 1000) {
                    mockType = 2;
                }
            } else if (ManuUtil.isVivo() && vivoCheck) {
                // 卫星数为1或31、海拔为0且精度为特定值时视为模拟定位
                int gpsAccuracyStatus = loc.getOptAttrInt("satelliteCount", 0);
                if (gpsAccuracyStatus == 1 || gpsAccuracyStatus == 31) {
                    if (loc.getAltitude() == 0) {
                        // Example: a Vivo fix with satelliteCount 31, altitude 0 and accuracy 25
                        // gives 3; the same fix with accuracy 26 passes.
                        if (loc.getAccuracy() >= 40 || loc.getAccuracy() == 25 || loc.getAccuracy() == 29 || loc.getAccuracy() == 30) {
                            mockType = 3;
                        }
                    }
                }
            }

            // Common checks stop at the first match: sub type 769, sub type 771 with accuracy over
            // 1000, zero satellites with zero speed and bearing, then the same fix as
            // lastLocation.
            if (commonCheck && mockType == -1) {
                int subType = loc.getSubType();
                if (subType == 769) {
                    mockType = 4;
                } else if (subType == 771 && loc.getAccuracy() > 1000) {
                    mockType = 5;
                } else if (loc.getOptAttrInt("satelliteCount", 0) == 0
                        && loc.getSpeed() == 0
                        && loc.getBearing() == 0) {
                    //SATELLITES 0 SPEED  0 BEARING  0
                    mockType = 6;
                } else if (isSameFix(lastLocation, loc)) {
                    mockType = 7;
                }
            }

            // The no-move filter runs only when nothing else flagged the fix, so flagged fixes
            // never reach its counter.
            if (mockType == -1 && noMoveFilter.isNoMove(loc)) {
                mockType = 8;
                UpTunnel.addCount(102410);
            }
            // lastLocation is set only when a code is returned, so isSameFix compares with the
            // last flagged fix.
            if (mockType != -1) {
                lastLocation = loc;
            }
            return mockType;
        }

        public void reset() {
            noMoveFilter.reset();
        }

        /**
         * Compares accuracy, latitude and longitude after scaling by 10^7 and truncating to int,
         * so differences beyond the seventh decimal count as equal; coordinates up to 180 degrees
         * scale to at most 1.8e9, inside int range.
         */
        private boolean isSameFix(AmapLocation lastLocation, AmapLocation loc) {
            if (lastLocation == null || loc == null) {
                return false;
            }
            int acc1 = (int) (lastLocation.getAccuracy() * 10000000);
            int lat1 = (int) (lastLocation.getLatitude() * 10000000);
            int lon1 = (int) (lastLocation.getLongitude() * 10000000);
            int acc2 = (int) (loc.getAccuracy() * 10000000);
            int lat2 = (int) (loc.getLatitude() * 10000000);
            int lon2 = (int) (loc.getLongitude() * 10000000);
            return acc1 == acc2 && lat1 == lat2 && lon1 == lon2;
        }
    }
}
