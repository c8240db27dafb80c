// Stand-in for the tallano location SDK (not served): the fast first fix: with an appkey, the newest last-known position from Android's LocationManager is kept as the cached fast fix (the maker's server lookup is not rebuilt).
package com.tallano.location.toolkit.control;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.tallano.location.toolkit.model.Coordinates;
import com.tallano.location.toolkit.model.LocationDetail;
import com.tallano.location.toolkit.model.LocationSource;
import com.tallano.location.toolkit.model.Report2;
import com.tallano.location.toolkit.util.AppInfo;
import com.tallano.location.toolkit.util.LocationCache;

public class FastLocationHelper {
    private final Context context;

    public FastLocationHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public void startFastLocation(Context context) {
        if (TextUtils.isEmpty(AppInfo.checkAppKey(context))) return;
        LocationManager lm = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return;
        Location newest = null;
        for (String provider : lm.getProviders(true)) {
            try {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (newest == null || l.getTime() > newest.getTime())) newest = l;
            } catch (SecurityException ignored) {
            }
        }
        if (newest == null) return;
        Report2 report = new Report2();
        report.source = "fast";
        report.location = new LocationDetail();
        report.location.timestamp = newest.getTime();
        report.location.position = new LocationSource();
        report.location.position.point = new Coordinates(newest.getLongitude(), newest.getLatitude());
        report.location.position.point.altitude = newest.getAltitude();
        report.location.position.accuracy = newest.getAccuracy();
        report.location.position.timestamp = newest.getTime();
        report.location.position.source = newest.getProvider();
        LocationCache.cacheFastWzlocation(this.context, report);
    }
}
