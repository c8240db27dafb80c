/*
 * Decides whether a location lies in the current city's hot area. A FenceLoader is built with a
 * storage folder, a URL and a looper. Its parseFence override hands each city file to
 * CityGridDecoder.load. isInHotArea passes the location to the loader first, then checks the
 * loaded grid against the header's area code. Errors are logged and treated as "not in a hot
 * area".
 */
package com.amap.location.hotarea;

import com.amap.location.collection.CollectionContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.fence.FenceLoader;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.TextUtils;

import java.io.File;

public class HotAreaManager {
    private FenceLoader fenceLoader;

    public HotAreaManager(AmapLooper looper) {
        try {
            // If construction throws, fenceLoader stays null, and isInHotArea then throws on its
            // first use and returns false through its catch.
            fenceLoader = new FenceLoader(
                    "hot_area_v1",
                    FileUtils.getInnerStoragePath() + "/hot_area",
                    CollectionContext.ConfigSettings.getPrimaryUrl(),
                    looper) {
                @Override
                public String getUrl() {
                    return CollectionContext.ConfigSettings.getBaseUrl() + File.separator + "v1";
                }

                @Override
                public void parseFence(File fileName, AmapLocation location) {
                    if (fileName == null || !fileName.exists()) {
                        return;
                    }
                    // The load result is ignored, so a bad file leaves the previously loaded grid
                    // active.
                    CityGridDecoder.load(fileName);
                }

                @Override
                public boolean isCityFence() {
                    return true;
                }
            };
        } catch (Throwable e) {
            ALLog.e("HotAreaManager", e);
        }
    }

    public boolean isInHotArea(AmapLocation location) {
        try {
            String adCode = HeaderConfig.getAdCode();

            if (location == null || TextUtils.isEmpty(adCode)) {
                return false;
            }
            //更新数据
            fenceLoader.onLocationChanged(location);

            // No grid has been loaded yet, so the answer is false.
            if (CityGridDecoder.isLoaded()) {
                return CityGridDecoder.contains(adCode, location.getLongitude(), location.getLatitude());
            }
        } catch (Throwable e) {
            ALLog.e("HotAreaManager", e);
        }
        return false;
    }
}
