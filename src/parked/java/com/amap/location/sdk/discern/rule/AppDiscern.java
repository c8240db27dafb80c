/*
 * Flags a location when any package named in DiscernConfig.apps is installed on the device, and
 * reports the matched name as the message. onStart and onStop do nothing.
 */
package com.amap.location.sdk.discern.rule;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.amap.location.api.define.VALocationResult;
import com.amap.location.sdk.discern.BaseDiscern;
import com.amap.location.sdk.discern.DiscernConfig;
import com.amap.location.signal.impl.ble.LocationManagerHolder;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.type.location.Location;

import java.util.List;

public class AppDiscern extends BaseDiscern {
    public AppDiscern(AmapLooper looper, int resultCode, int discernType) {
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
        VALocationResult vaResult = new VALocationResult();
        try {
            // Without a configured list, the result is returned unfilled except for the message
            // "no pkg".
            if (null == DiscernConfig.apps || 0 == DiscernConfig.apps.length) {
                vaResult.msg = "no pkg";
                return vaResult;
            }
            List<PackageInfo> packages = LocationManagerHolder.getPackageManager()
                    .getInstalledPackages(PackageManager.GET_META_DATA);
            // The installed list drives the outer loop. When several configured apps are
            // installed, the one reported is the first in the package manager's order, not the
            // config's order; confidence is always 100.
            for (PackageInfo packageInfo : packages) {
                for (String cfgPkg : DiscernConfig.apps) {
                    if (packageInfo.packageName.equals(cfgPkg)) {
                        fillResult(vaResult, 100, cfgPkg);
                        return vaResult;
                    }
                }
            }
        } catch (Exception e) {
            // A failing package query is logged and reported with an "app:" prefix, and the
            // unfilled result is returned.
            ALLog.d(e);
            UpTunnel.reportBlockData(102143, ("app:" + e.getMessage()).getBytes());
        }

        return vaResult;
    }
}
