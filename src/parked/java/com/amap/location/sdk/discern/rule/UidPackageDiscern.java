/*
 * Flags a location when ProcessInfo lists a package whose name does not contain
 * DiscernConfig.packageName, and puts that package name in the message.
 */
package com.amap.location.sdk.discern.rule;

import com.amap.location.api.define.VALocationResult;
import com.amap.location.sdk.discern.BaseDiscern;
import com.amap.location.sdk.discern.DiscernConfig;
import com.amap.location.sdk.discern.process.ProcessInfo;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.type.location.Location;

import java.util.List;

public class UidPackageDiscern extends BaseDiscern {
    public UidPackageDiscern(AmapLooper looper, int resultCode, int discernType) {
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
            List<String> l = ProcessInfo.getUidPackages();
            if (null != l) {
                for (String pkg : l) {
                    // This is a substring test, so names that merely extend the configured one
                    // pass. fillResult runs for each mismatch, which leaves the last mismatching
                    // name in msg. A null list gives an unfilled result.
                    if (!pkg.contains(DiscernConfig.packageName)) {
                        fillResult(vaResult, 100, pkg);
                    }
                }

            }
        } catch (Exception e) {
            UpTunnel.reportBlockData(102143, ("UidPkg:" + e.getMessage()).getBytes());
        }
        return vaResult;
    }
}
