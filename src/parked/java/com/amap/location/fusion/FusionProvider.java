/*
 * Sits between OriginalLocationProvider and two consumers, mainListener and otherListener, each of
 * which receives callbacks only while its request flag is set. Requests go through
 * applyLocationType, which checks the type on the caller's thread and then applies it on the
 * handler's looper, starting or stopping the source and a 5-second statistics loop. Every fix
 * arrives in providerListener, which drops invalid fixes, feeds TunnelManager, adds the latest
 * local semantic and forwards the fix. For gps, network and indoor fixes it also updates the
 * best-source tracker, the jump detector and the optional 20-second no-fix timeout. Removing the
 * main request falls back to the saved request when the other side still holds one, and otherwise
 * clears all pending handler work and stops.
 */
package com.amap.location.fusion;

import com.amap.location.api.listener.IGnssSatelliteListener;
import com.amap.location.fusion.controller.FusionController;
import com.amap.location.fusion.iod.FusionConfig;
import com.amap.location.fusion.iod.JumpDetector;
import com.amap.location.fusion.iod.TunnelManager;
import com.amap.location.fusion.original.OriginalLocationProvider;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.LocalSemantic;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.sensor.ISensorListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class FusionProvider {
    /**
     * Process-wide instance stored by setInstance; volatile so that a store is visible to other
     * threads.
     */
    private static volatile FusionProvider sInstance;
    /**
     * lastInterval, lastDistance and locationType hold the request last applied on the handler
     * thread; applyLocationType compares against them to skip repeats, and because all three start
     * at 0 a first stop request is skipped.
     */
    private long lastInterval;
    private float lastDistance;
    private volatile FusionListener fusionListener;
    /**
     * savedInterval, savedDistance and savedType form the request that removeFromMain re-applies
     * when requestedByOther is still set.
     */
    private long savedInterval;
    private float savedDistance;
    private AmapLocationListener otherListener;
    private int locationType = 0;
    /**
     * True while a non-zero type is applied; reportRunnable checks it and stops reposting itself
     * once it is false.
     */
    private boolean locationActive = false;
    /**
     * Highest source rank seen in the current 5-second window, or -1 when there has been none;
     * updateMaxSourceType defines the ranking.
     */
    private int maxSourceType = -1;
    private AmapLocationListener mainListener = null;
    /**
     * requestedFromMain and requestedByOther are checked separately in every dispatch method, so
     * both listeners can receive the same event.
     */
    private boolean requestedFromMain = false;
    private boolean requestedByOther = false;
    private int savedType = 0;
    private OriginalLocationProvider originalProvider = null;
    private AmapHandler handler = null;
    /**
     * Set from the constructor flag; it turns on both the 20-second no-fix timeout and the delayed
     * TunnelManager configure.
     */
    private boolean timeoutEnabled = false;
    public boolean enabled = true;
    /**
     * Receives every callback from originalProvider and fans it out to the listeners whose
     * requests are active.
     */
    private LocationEventListener providerListener = new LocationEventListener() {
        @Override
        public void onLocationChanged(AmapLocation amapLocation) {
            // Invalid fixes are dropped first, so they reach neither the tunnel, the listeners nor
            // the statistics.
            if (!AmapLocation.isLocationCorrect(amapLocation)) {
                ALLog.w("locprovider", "outdoor loc is null");
                return;
            }
            TunnelManager.getInstance().feedUpdate(amapLocation);
            // Semantics are merged before dispatch, so listeners already see the latest local
            // semantic on the fix.
            FusionProvider.this.attachSemantics(amapLocation);
            FusionProvider.this.dispatchLocationChanged(amapLocation);
            // Only these three providers count toward the statistics and the jump detector; fixes
            // from other providers are still forwarded above.
            if ("gps".equals(amapLocation.getProvider()) || "network".equals(amapLocation.getProvider()) || "indoor".equals(amapLocation.getProvider())) {
                FusionProvider.this.updateMaxSourceType(amapLocation);
                JumpDetector.getInstance().onLocation(amapLocation);
                // Each qualifying fix moves the timeout 20 s further out, so it fires only after
                // 20 s without a gps, network or indoor fix; it is first armed by such a fix, not
                // by the request.
                if (FusionProvider.this.timeoutEnabled) {
                    FusionProvider.this.handler.removeCallbacks(FusionProvider.this.timeoutRunnable);
                    FusionProvider.this.handler.postDelayed(FusionProvider.this.timeoutRunnable, 20000L);
                }
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            FusionProvider.this.dispatchProviderDisabled(provider);
            UpTunnel.reportEvent(110146, ("provider disable:" + provider).getBytes());
        }

        @Override
        public void onProviderEnabled(String provider) {
            FusionProvider.this.dispatchProviderEnabled(provider);
            UpTunnel.reportEvent(110145, ("provider enable:" + provider).getBytes());
        }

        @Override
        public void onStatusChanged(String provider, int status) {
            FusionProvider.this.dispatchStatusChanged(provider, status);
        }

        @Override
        public void onSubLocationReport(AmapLocation amapLocation) {
            // Sub-location reports go only to the main listener, never to otherListener.
            if (FusionProvider.this.requestedFromMain) {
                FusionProvider.this.mainListener.onSubLocationReport(amapLocation);
            }
        }
    };
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Reports the timeout as a status change through providerListener, so it reaches
                // listeners by the same path as real status events; an exception from a listener
                // is logged here.
                FusionProvider.this.providerListener.onStatusChanged("loc-timeout", 0);
            } catch (Throwable th) {
                ALLog.d(th);
            }
        }
    };
    private Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the loop; applyLocationType starts it again for the
            // next non-zero type.
            if (!FusionProvider.this.locationActive) {
                return;
            }
            // Example: a window with a network fix of loc type 2 (rank 1) followed by a gps fix
            // (rank 5) ends at 5 and counts 100104, while a window with no qualifying fix stays at
            // -1 and counts 100109.
            switch (FusionProvider.this.maxSourceType) {
                case Integer.MAX_VALUE:
                    UpTunnel.addCount(100111);
                    break;
                case -1:
                    UpTunnel.addCount(100109);
                    break;
                case 0:
                    UpTunnel.addCount(100112);
                    break;
                case 1:
                    UpTunnel.addCount(100106);
                    break;
                case 2:
                    UpTunnel.addCount(100107);
                    break;
                case 3:
                    UpTunnel.addCount(100108);
                    break;
                case 4:
                    UpTunnel.addCount(100105);
                    break;
                case 5:
                    UpTunnel.addCount(100104);
                    break;
                default:
                    break;
            }
            // Counts windows where GNSS is on but a gps fix was not the best source; an indoor
            // window (MAX_VALUE) counts here too, because it is not 5.
            if (AmapContext.getSignalManager().getGnss().isGnssEnable() && FusionProvider.this.maxSourceType != 5) {
                UpTunnel.addCount(100214);
            }
            // Cleared before the repost so that each window starts with no source.
            FusionProvider.this.maxSourceType = -1;
            FusionProvider.this.handler.postDelayed(this, 5000L);
        }
    };

    public FusionProvider(AmapLocationListener amapLocationListener, boolean z, final AmapLooper amapLooper) {
        // Request changes, the timeout and the report loop all run on this handler, so they happen
        // one at a time on the given looper.
        this.handler = AmapContext.getHandlerThreadManager().createHandler(amapLooper, null);
        this.timeoutEnabled = z;
        this.mainListener = amapLocationListener;
        // providerListener is already set at this point because field initializers run before the
        // constructor body.
        this.originalProvider = new OriginalLocationProvider(z, this.providerListener, FusionConfig.getConfig(), amapLooper);
        FusionController.getInstance().init();
        if (z) {
            // TunnelManager is configured 1 s later on the handler thread; reset clears all
            // pending handler work, so a reset within that second cancels the configure.
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TunnelManager.getInstance().configure(amapLooper, z);
                }
            }, 1000L);
        }
    }

    // Keeps the best source seen in the current report period; indoor ranks highest.
    private void updateMaxSourceType(AmapLocation amapLocation) {
        int network;
        // Nothing ranks above indoor, so once the window holds an indoor fix, later fixes cannot
        // change it.
        if (this.maxSourceType == Integer.MAX_VALUE) {
            return;
        }
        String provider = amapLocation.getProvider();
        if ("indoor".equals(provider)) {
            network = Integer.MAX_VALUE;
        } else if ("gps".equals(provider)) {
            network = 5;
        } else if (!(amapLocation instanceof AmapLocationNetwork)) {
            ALLog.w("locprovider", "unknow provider " + provider);
            network = 0;
        } else {
            // Network loc types are re-ranked: 1 becomes 4, 4 becomes 3, 3 becomes 2, 2 becomes 1
            // and anything else 0, so loc type 1 outranks loc type 4 (4 against 3) and gps (5)
            // outranks both.
            network = ((AmapLocationNetwork) amapLocation).getLocType();
            if (network == 1) {
                network = 4;
            } else if (network == 2) {
                network = 1;
            } else if (network == 3) {
                network = 2;
            } else if (network == 4) {
                network = 3;
            } else {
                network = 0;
            }
        }
        // Only a higher rank replaces the stored value, so the order of fixes within a window does
        // not matter.
        if (this.maxSourceType < network) {
            this.maxSourceType = network;
        }
    }

    private void dispatchProviderDisabled(String provider) {
        if (this.requestedFromMain) {
            this.mainListener.onProviderDisabled(provider);
        }
        if (this.requestedByOther && this.otherListener != null) {
            this.otherListener.onProviderDisabled(provider);
        }
    }

    public static void setInstance(FusionProvider fusionProvider) {
        sInstance = fusionProvider;
    }

    /**
     * The flag and the foreground switch are set before applyLocationType, which throws on the
     * caller's thread for an invalid type.
     */
    public synchronized void requestFromMain(int type, long interval, float distance, boolean z, boolean z2) {
        this.requestedFromMain = true;
        this.originalProvider.setBackground(false);
        applyLocationType(type, interval, distance, z2);
        // When this flag is set the controller moves to mode 2; removeFromMain always sets it back
        // to 0.
        if (z) {
            FusionController.getInstance().setMode(2);
        }
        ALLog.i("locprovider", "requestFromMain:" + this.requestedFromMain + "," + this.requestedByOther);
    }

    private void reset() {
        // Clearing every pending callback first cancels the timeout, the report loop, a pending
        // tunnel configure and any queued request changes; the stop request is posted afterwards
        // so that it is not cleared as well.
        this.handler.removeCallbacksAndMessages(null);
        applyLocationType(0, 0L, 0.0f, false);
        TunnelManager.getInstance().start();
    }

    public void reportPermissionState(boolean granted) {
        // A grant adds 100757 plus one counter for fine, coarse or neither, as the phone reports
        // it; a denial adds only 100758.
        if (granted) {
            this.originalProvider.onPermissionGranted();
            UpTunnel.addCount(100757);
            if (AmapContext.getSignalManager().getPhoneStat().hasFineLocationPermission()) {
                UpTunnel.addCount(100759);
                return;
            } else if (AmapContext.getSignalManager().getPhoneStat().hasCoarseLocationPermission()) {
                UpTunnel.addCount(100760);
                return;
            } else {
                UpTunnel.addCount(100761);
                return;
            }
        }
        UpTunnel.addCount(100758);
    }

    public synchronized void removeFromMain() {
        this.requestedFromMain = false;
        // When the other side still requests, this drops to its saved request in background mode
        // instead of stopping.
        if (this.requestedByOther) {
            this.originalProvider.setBackground(true);
            applyLocationType(this.savedType, this.savedInterval, this.savedDistance, false);
        } else {
            reset();
        }
        FusionController.getInstance().setMode(0);
        ALLog.i("locprovider", "removeFromMain:" + this.requestedFromMain + "," + this.requestedByOther);
    }

    private void attachSemantics(AmapLocation amapLocation) {
        LocalSemantic lastLocalSemantic = MessageCenter.getLastLocalSemantic();
        if (amapLocation == null || lastLocalSemantic == null) {
            return;
        }
        try {
            JSONArray jSONArray = null;
            String semantics = amapLocation.getSemantics();
            // Empty text and "{}" count as no semantics; any other text must parse as a JSON
            // array, or the catch below leaves the location unchanged.
            if (!TextUtils.isEmpty(semantics) && !semantics.equals("{}")) {
                jSONArray = new JSONArray(semantics);
                int i = -1;
                int i2 = 0;
                // Finds the first entry whose source is non-zero (a missing source counts as 0)
                // and removes only that entry; for example [{source:0},{source:2}] becomes
                // [{source:0}] before the new entry is appended.
                while (true) {
                    if (i2 >= jSONArray.length()) {
                        break;
                    } else if (jSONArray.optJSONObject(i2).optInt("source", 0) == 0) {
                        i2++;
                    } else {
                        i = i2;
                        break;
                    }
                }
                if (i != -1) {
                    jSONArray.remove(i);
                }
            }
            if (jSONArray == null) {
                jSONArray = new JSONArray();
            }
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("source", lastLocalSemantic.source);
            jSONObject.put("scenes", lastLocalSemantic.scene);
            // The latest semantic is always appended last, as {source, scenes}.
            jSONArray.put(jSONObject);
            amapLocation.setSemantics(jSONArray.toString());
        } catch (Exception e) {
            ALLog.e("locprovider", e);
        }
    }

    public void addSatelliteListener(IGnssSatelliteListener iGnssSatelliteListener) {
        this.originalProvider.addSatelliteListener(iGnssSatelliteListener);
    }

    public void addSensorListener(ISensorListener iSensorListener) {
        FusionController.getInstance().addSensorListener(iSensorListener);
    }

    private void dispatchLocationChanged(AmapLocation amapLocation) {
        // The main listener is called first, then otherListener, and both receive the fix when
        // both requests are active.
        if (this.requestedFromMain) {
            this.mainListener.onLocationChanged(amapLocation);
        }
        if (this.requestedByOther && this.otherListener != null) {
            this.otherListener.onLocationChanged(amapLocation);
        }
        // Only gps fixes of type 0 are counted below.
        if (amapLocation == null || !"gps".equals(amapLocation.getProvider()) || amapLocation.getType() != 0) {
            return;
        }
        // When both sides request, only the main counters are added; each pair of counters depends
        // on whether this is the main process and whether drive navigation is on.
        if (this.requestedFromMain) {
            UpTunnel.addCount(MessageCenter.isMainProcess() ? 102214 : 102209);
            if (MessageCenter.onDriveNavi()) {
                UpTunnel.addCount(MessageCenter.isMainProcess() ? 102314 : 102309);
            }
        } else if (this.requestedByOther) {
            UpTunnel.addCount(MessageCenter.isMainProcess() ? 102216 : 102217);
            if (MessageCenter.onDriveNavi()) {
                UpTunnel.addCount(MessageCenter.isMainProcess() ? 102316 : 102317);
            }
        }
    }

    private void dispatchStatusChanged(String provider, int status) {
        if (this.requestedFromMain) {
            this.mainListener.onStatusChanged(provider, status);
        }
        if (this.requestedByOther && this.otherListener != null) {
            this.otherListener.onStatusChanged(provider, status);
        }
    }

    private void dispatchProviderEnabled(String provider) {
        if (this.requestedFromMain) {
            this.mainListener.onProviderEnabled(provider);
        }
        if (this.requestedByOther && this.otherListener != null) {
            this.otherListener.onProviderEnabled(provider);
        }
    }

    private void applyLocationType(final int type, final long interval, final float distance, boolean z) {
        // Accepts 0 to 7 except 4, and 0 means stop; both checks throw on the caller's thread
        // before anything is posted.
        if (type < 0 || type > 7) {
            throw new IllegalArgumentException("wrong location type:" + type);
        }
        if (type == 4) {
            throw new IllegalArgumentException("type indoor is not used alone");
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                // A repeat of the last applied type, interval and distance does nothing, which
                // also keeps the report loop from restarting; distance is compared exactly and
                // stored, but it is not passed to the source.
                if (type == FusionProvider.this.locationType && interval == FusionProvider.this.lastInterval && distance == FusionProvider.this.lastDistance) {
                    return;
                }
                if (type == 0) {
                    FusionProvider.this.locationActive = false;
                    if (FusionProvider.this.originalProvider != null) {
                        FusionProvider.this.originalProvider.stopLocation();
                    }
                } else {
                    FusionProvider.this.locationActive = true;
                    // A new non-zero request starts a fresh window and restarts the 5-second
                    // report loop from this moment.
                    FusionProvider.this.maxSourceType = -1;
                    FusionProvider.this.handler.removeCallbacks(FusionProvider.this.reportRunnable);
                    FusionProvider.this.handler.postDelayed(FusionProvider.this.reportRunnable, 5000L);
                    if (FusionProvider.this.originalProvider != null) {
                        FusionProvider.this.originalProvider.requestLocation(type, interval);
                    }
                }
                // Recorded only after the change and only on this thread, so the duplicate check
                // above always sees the last applied request.
                FusionProvider.this.locationType = type;
                FusionProvider.this.lastInterval = interval;
                FusionProvider.this.lastDistance = distance;
            }
        });
    }

    public void setOriginalEnabled(boolean enabled) {
        this.originalProvider.setEnabled(enabled);
    }

    public void setFusionListener(FusionListener fusionListener) {
        this.fusionListener = fusionListener;
    }
}
