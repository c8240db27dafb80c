/*
 * Flags a location when the package named by DiscernConfig.packageName is installed under a
 * different uid than the one ProcessInfo reports for this process. The result uses confidence 100
 * and an empty message.
 */
package com.amap.location.sdk.discern.rule;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.amap.location.api.define.VALocationResult;
import com.amap.location.sdk.discern.BaseDiscern;
import com.amap.location.sdk.discern.DiscernConfig;
import com.amap.location.sdk.discern.process.ProcessInfo;
import com.amap.location.signal.impl.ble.LocationManagerHolder;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.type.location.Location;

public class UidDiscern extends BaseDiscern {
    public UidDiscern(AmapLooper looper, int resultCode, int discernType) {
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
            ApplicationInfo info = null;
            try {
                info = LocationManagerHolder.getPackageManager().getApplicationInfo(DiscernConfig.packageName,
                        8192);
            } catch (PackageManager.NameNotFoundException e) {
                UpTunnel.reportBlockData(102143, ("getApplicationInfo:" + e.getMessage()).getBytes());
            }
            // The null check covers the not-found path; failures outside the lookup are reported
            // with a "uid:" prefix.
            if (null != info && ProcessInfo.getUid() != info.uid) {
                fillResult(vaResult, 100, "");
            }
        } catch (Exception e) {
            UpTunnel.reportBlockData(102143, ("uid:" + e.getMessage()).getBytes());
        }
        return vaResult;
    }
}
