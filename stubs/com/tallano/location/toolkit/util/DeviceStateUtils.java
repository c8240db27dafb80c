// Stand-in for the tallano location SDK (not served): request URLs (sent to the configured server, with the device's id and options) and range checks.
package com.tallano.location.toolkit.util;

import android.net.Uri;

import com.tallano.location.toolkit.model.DeviceInfo2;
import com.tallano.location.toolkit.model.LocationOptions;

public final class DeviceStateUtils {
    private DeviceStateUtils() {
    }

    public static String getUrl(String url, LocationOptions options, DeviceInfo2 device) {
        Uri given = Uri.parse(url);
        Uri server = Uri.parse(ServerSetting.base());
        Uri.Builder b = given.buildUpon().scheme(server.getScheme()).encodedAuthority(server.getEncodedAuthority());
        if (device != null && device.deviceId != null) b.appendQueryParameter("device_id", device.deviceId);
        if (options != null) b.appendQueryParameter("coordinate", options.coordinateType);
        return b.build().toString();
    }

    public static boolean isValidValue(int value, int min, int max) {
        return value >= min && value <= max;
    }
}
