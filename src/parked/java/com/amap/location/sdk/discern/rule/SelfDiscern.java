/*
 * Flags a location when the package manager cannot find the package named by
 * DiscernConfig.packageName, using confidence 100 and the message "no self".
 */
package com.amap.location.sdk.discern.rule;

import android.content.pm.PackageManager;

import com.amap.location.api.define.VALocationResult;
import com.amap.location.sdk.discern.BaseDiscern;
import com.amap.location.sdk.discern.DiscernConfig;
import com.amap.location.signal.impl.ble.LocationManagerHolder;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.type.location.Location;

public class SelfDiscern extends BaseDiscern {
    public SelfDiscern(AmapLooper looper, int resultCode, int discernType) {
        super(looper, resultCode, discernType);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public VALocationResult discern(Location location) {
        // The lookup's return value is ignored; reaching the return with no exception means
        // nothing was detected.
        VALocationResult vaResult = new VALocationResult();
        try {
            LocationManagerHolder.getPackageManager().getApplicationInfo(DiscernConfig.packageName,
                    8192);
        } catch (PackageManager.NameNotFoundException e) {
            fillResult(vaResult, 100, "no self");
            UpTunnel.reportBlockData(102143, ("getApplicationInfo:" + e.getMessage()).getBytes());
        } catch (Exception e) {
            UpTunnel.reportBlockData(102143, ("SelfDiscern:" + e.getMessage()).getBytes());
        }
        return vaResult;
    }
}
