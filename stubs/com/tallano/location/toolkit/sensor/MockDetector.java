// Stand-in for the tallano location SDK (not served): whether a fix comes from a mock provider (Android's own flag).
package com.tallano.location.toolkit.sensor;

import android.content.Context;
import android.location.Location;
import android.os.Build;

public final class MockDetector {
    private MockDetector() {
    }

    public static boolean getIsMocking(Location location, Context context) {
        if (location == null) return false;
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? location.isMock() : location.isFromMockProvider();
    }
}
