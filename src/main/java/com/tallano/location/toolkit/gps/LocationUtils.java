/*
 * Static helpers that check a fix's age and whether the GPS provider is enabled.
 */
package com.tallano.location.toolkit.gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public final class LocationUtils {

    /**
     * 验证当前的定位信息是否有效。如果定位时间在 timeOut 毫秒之内，返回 true.
     */
    public static boolean isValid(Location location, long timeOut) {
    	long currentMills=System.currentTimeMillis();
        // Compares the fix's own time with the wall clock: with timeOut 5000, a fix stamped 3 s
        // ago passes and one stamped 6 s ago fails.
        return location != null && location.getTime() >= currentMills - timeOut;
    }

    public static boolean isGpsProviderEnabled(Context context) {
        return isProviderEnabled(context, LocationManager.GPS_PROVIDER);
    }

    private static boolean isProviderEnabled(Context context, String provider) {

        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // Stays false when no LocationManager is available or the query throws.
        boolean isEnabled = false;

        if (lm != null) {
            try {
                isEnabled = lm.isProviderEnabled(provider);
            } catch (Exception e) {
                // ignore
            }
        }

        return isEnabled;
    }

}
