/*
 * Checks each GNSS fix against pairs of rectangular fences loaded from a file, and checks whether
 * a recent network fix confirms the match, returning code 1, 2 or 3. start reads the cloud
 * "restrictor" switch and URL, then builds a fence loader. The loader's parseFence fills two
 * index-aligned lists, gpsFences and networkFences, under a write lock. checkLocation feeds each
 * fix to that loader and then scans the lists under a read lock. It starts network updates when
 * the fix enters a fence without a fresh network fix, and stops them once no fence matches. Until
 * start has run, checkLocation only returns 2.
 */
package com.amap.location.gnss;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.fence.FenceLoader;
import com.amap.location.support.fence.RectangleFence;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.security.Base64;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONObject;

public class GnssRestrictor {
    /**
     * The instance is volatile so the double-checked lock in getInstance publishes a fully built
     * object to other threads.
     */
    private static volatile GnssRestrictor instance;
    private static Object lock = new Object();
    /**
     * Entry i of gpsFences and entry i of networkFences form one pair; parseFence adds both in the
     * same step, and checkLocation reads them by the same index.
     */
    private List<GnssFence> gpsFences = new ArrayList<>();
    private List<GnssFence> networkFences = new ArrayList<>();
    /**
     * Holds the latest network fix accepted by networkListener; networkTime is its arrival on the
     * elapsed-realtime clock, used for the 30000 ms freshness test.
     */
    private AmapLocation networkLocation = null;
    private boolean enabled;
    private long networkTime;
    /**
     * True while network updates are requested, so checkLocation asks only once and
     * stopNetworkUpdates removes the listener only when it was added.
     */
    private boolean networkRequested;
    private AmapLooper looper;
    /**
     * Set true only by a parse that yields at least one pair; start resets it so checks return 2
     * while fences load.
     */
    private volatile boolean ready = false;
    private final ReentrantReadWriteLock fenceLock = new ReentrantReadWriteLock();

    private FenceLoader fenceLoader;
    private String url = "https://gnss-fence.example/gnss-2fence";

    private NetworkLocationListener networkListener = new NetworkLocationListener(8) {
        @Override
        public void onLocationChanged(AmapLocationNetwork amapLocationNetwork, AmapFps amapFps) {
            // Fixes that are null or fail isCorrect are dropped, leaving the previous fix and its
            // time in place.
            if (amapLocationNetwork != null && amapLocationNetwork.isCorrect()) {
                networkLocation = amapLocationNetwork;
                networkTime = AmapContext.getPlatformStatus().getElapsedRealtime();
            }
        }
    };

    private void stopNetworkUpdates() {
        // Called only from checkLocation's no-match path; clearing the flag lets the next in-fence
        // fix request updates again.
        if (networkRequested) {
            AmapContext.getNetworkLocator().removeUpdates(networkListener);
            ALLog.i("gnssres", "removeUpdatesGnssRestrictor");
            networkRequested = false;
        }
    }

    private GnssRestrictor() {
    }

    public static GnssRestrictor getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new GnssRestrictor();
                }
            }
        }
        return instance;
    }

    public void start(AmapLooper looper, boolean enabled) {
        // With the caller's flag false, nothing is set up and enabled keeps its prior value; a
        // disabled cloud switch sets enabled false, so checkLocation returns 2 at once.
        if (!enabled) {
            return;
        }
        try {
            JSONObject jsonObject = AmapCloudManager.getInstance().getCloud("restrictor", new JSONObject());
            this.enabled = jsonObject.optBoolean("enable", false);
            if (!this.enabled) {
                ALLog.i("110153", "cloud enable is close");
                return;
            }
            // A cloud "url" overrides the default address; without the key the current value
            // stays.
            url = jsonObject.optString("url", url);
        } catch (Exception e) {
            // A failure while reading the cloud config is logged, and setup goes on with the
            // current url.
            ALLog.d(e);
        }
        this.looper = looper;
        // The listener is configured here, before any fences exist, because checkLocation may pass
        // it to requestLocationUpdates as soon as ready turns true.
        networkListener.setInterval(20000);
        networkListener.setOnlayOnline(false);
        String path = FileUtils.getInnerStoragePath() + "/fences/restrictor";
        // Cleared before the new loader exists, so checks return 2 until its first successful
        // parse.
        ready = false;
        fenceLoader = new FenceLoader("GnssRestrictor", path, this.looper) {
            @Override
            public String getUrl() {
                return url;
            }

            @Override
            public void parseFence(File file, AmapLocation location) {
                // A missing file is reported as event 110153, and the fences already in use stay
                // in place.
                if (file == null) {
                    UpTunnel.reportEvent(110153, "file is null".getBytes());
                    return;
                }
                String s = FileUtils.readString(file);
                if (TextUtils.isEmpty(s)) {
                    ALLog.i("110153", "file read is null");
                    return;
                }
                try {
                    // If the top-level array fails to parse, the exception is logged and the old
                    // lists stay active.
                    JSONArray jsonArray = new JSONArray(s);
                    List<GnssFence> newGpsFences = new ArrayList<>();
                    List<GnssFence> newNetworkFences = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each record is parsed in its own try; a record that fails at any step is
                        // logged and skipped while the rest still load.
                        try {
                            JSONObject json = (JSONObject) jsonArray.get(i);
                            GnssFence gpsFence = GnssFence.parse(json.optString("gps", null));
                            GnssFence networkFence = GnssFence.parse(json.optString("net", null));
                            networkFence.md5Id = json.optString("md5id", "");
                            // A pair is kept only when its "gps" fence parsed, so both lists grow
                            // together and stay index-aligned.
                            if (gpsFence != null) {
                                newGpsFences.add(gpsFence);
                                newNetworkFences.add(networkFence);
                            }
                        } catch (Exception e) {
                            ALLog.d(e);
                        }
                    }
                    // The new lists are built off-lock and swapped in together, so a reader sees
                    // either the old pair of lists or the new one.
                    fenceLock.writeLock().lock();
                    try {
                        gpsFences = newGpsFences;
                        networkFences = newNetworkFences;
                        // An empty result still replaces the lists while ready keeps its prior
                        // value; the scan over an empty list then yields 2.
                        if (gpsFences.size() > 0 && gpsFences.size() == networkFences.size()) {
                            ready = true;
                        }
                    } finally {
                        fenceLock.writeLock().unlock();
                    }
                    ALLog.i("110153", "is ready: " + ready + "," + gpsFences.size() + "," + HeaderConfig.getAdCode());
                } catch (Exception e) {
                    ALLog.d(e);
                }
            }

            @Override
            public boolean isCityFence() {
                return true;
            }
        };
    }

    public int checkLocation(AmapLocation gpsLocation) {
        // Returns 2 when disabled; 3 when the fix is inside a gps fence but the network fix is
        // missing or stale; 1 when the network fix lies in the paired network fence; otherwise 2.
        if (!enabled) {
            return 2;
        }
        if (fenceLoader != null) {
            // The loader sees every fix before the ready check, so fences can load for the current
            // position even while none are ready.
            fenceLoader.onLocationChanged(gpsLocation);
        }
        if (!ready || gpsLocation == null) {
            return 2;
        }
        try {
            fenceLock.readLock().lock();
            for (int i = 0; i < gpsFences.size(); i++) {
                GnssFence fence = gpsFences.get(i);
                if (fence.isIn(gpsLocation.getLatitude(), gpsLocation.getLongitude())) {
                    // Staleness is checked against the first containing fence. For example, with
                    // networkTime 100000 and now 135000, the age is 35000 ms, which is at least
                    // 30000, so this returns 3.
                    if (networkLocation == null ||
                            AmapContext.getPlatformStatus().getElapsedRealtime() - networkTime >= 30000) {
                        // The first stale hit requests updates and returns 3; later stale hits
                        // only log the age in whole seconds and also return 3, because the request
                        // is still running.
                        if (!networkRequested) {
                            networkRequested = true;
                            ALLog.i("gnssres", "gps in fence request network");
                            AmapContext.getNetworkLocator().requestLocationUpdates(networkListener, false, looper);
                            return 3;
                        } else {
                            ALLog.i("gnssres", "network unavailable:" + (AmapContext.getPlatformStatus().getElapsedRealtime() - networkTime) / 1000);
                            return 3;
                        }
                    }
                    //network in fence
                    if (networkFences.size() > i && networkFences.get(i).isIn(networkLocation.getLatitude(), networkLocation.getLongitude())) {
                        UpTunnel.reportBlockData(100771, networkFences.get(i).md5Id.getBytes());
                        return 1;
                    }
                }
            }
        } finally {
            // Runs on every return inside the loop, so the read lock is released on codes 1 and 3
            // as well.
            fenceLock.readLock().unlock();
        }
        // Reached only when no gps fence contains the fix, or no paired network fence contains the
        // network fix; network updates stop here.
        stopNetworkUpdates();
        return 2;
    }

    /**
     * GNSS围栏
     */
    static class GnssFence extends RectangleFence {

        public String md5Id = "";

        public GnssFence(double minLat, double maxLat, double minLon, double maxLon) {
            super(minLat, maxLat, minLon, maxLon);
        }

        /**
         * Decodes Base64 text to comma-separated numbers; for example, "30.1,120.2,30.3,120.4"
         * gives minLat 30.1, maxLat 30.3, minLon 120.2, maxLon 120.4.
         */
        private static GnssFence parse(String text) {
            if (TextUtils.isEmpty(text)) {
                return null;
            }
            try {
                byte[] bytes = Base64.decode(text, Base64.NO_WRAP);
                String decoded = new String(bytes);
                String[] fields = decoded.split(",");
                // Fewer than four fields, empty text or any parse error yields null, and fields
                // after the fourth are ignored.
                if (fields.length >= 4) {
                    double lt = Double.parseDouble(fields[0].trim());
                    double ln = Double.parseDouble(fields[1].trim());
                    double lt2 = Double.parseDouble(fields[2].trim());
                    double ln2 = Double.parseDouble(fields[3].trim());
                    // The fields come as lat, lon, lat2, lon2, so they are reordered into the
                    // constructor's min/max latitude then min/max longitude order.
                    return new GnssFence(lt, lt2, ln, ln2);
                }
            } catch (Exception e) {
                ALLog.d(e);
            }
            return null;
        }
    }

}
