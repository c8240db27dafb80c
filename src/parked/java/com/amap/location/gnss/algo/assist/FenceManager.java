/*
 * Keeps GNSS fences for the area around the user. A FenceLoader, fed each location, fetches fence
 * files into an inner-storage directory and parses them into the shared FenceState. checkInFence
 * tests membership, and a paused flag suppresses hits until a location falls outside every fence.
 */
package com.amap.location.gnss.algo.assist;

import com.amap.location.gnss.algo.AlgoConfig;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.fence.FenceLoader;
import com.amap.location.support.fence.FenceState;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FenceManager {

    private GnssFence currentFence;

    private FenceState fenceState = new FenceState("GnssAs");

    private FenceLoader fenceLoader;

    private boolean paused;

    public FenceManager(final AmapLooper looper) {
        String fenceDir = FileUtils.getInnerStoragePath() + "/fences/gnss";
        // The URL and the city flag are read from AlgoConfig on every call, so config changes
        // apply to later loads.
        fenceLoader = new FenceLoader("GnssAs", fenceDir, looper) {

            @Override
            public String getUrl() {
                return AlgoConfig.fenceUrl;
            }

            @Override
            public boolean isCityFence() {
                return AlgoConfig.cityFence;
            }

            @Override
            public void parseFence(File file, AmapLocation forLocation) {
                if (file == null) {
                    return;
                }
                String strJson = FileUtils.readString(file);
                if (TextUtils.isEmpty(strJson)) {
                    return;
                }
                try {
                    JSONArray array = new JSONArray(strJson);
                    List<GnssFence> fences = new ArrayList<>();
                    for (int i = 0; i < array.length(); ++i) {
                        JSONObject object = (JSONObject) array.get(i);
                        GnssFence fence = GnssFence.fromString(object.optString("fence", null));
                        fence.md5Id = object.optString("md5id", "");
                        fences.add(fence);
                    }
                    fenceState.updateFenceList(fences);
                } catch (Exception e) {
                    ALLog.d(e);
                }
            }
        };
    }

    /**
     * While paused, a location inside a fence returns false and leaves currentFence unchanged. The
     * first location outside clears the pause. currentFence keeps the last fence hit even after
     * leaving it.
     */
    public boolean checkInFence(AmapLocation location) {
        if (location == null) {
            return false;
        }
        fenceLoader.onLocationChanged(location);
        if (fenceState.isIn(location.getLatitude(), location.getLongitude())) {
            if (paused) {
                return false;
            }
            currentFence = (GnssFence) fenceState.getCurrentFence();
            return true;
        }
        this.paused = false;
        return false;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public GnssFence getCurrentFence() {
        return currentFence;
    }

}
