// Stand-in for the ring SDK's (com.lm.sdk) Ambiq OTA helper. The Ambiq transfer is not part of
// this stand-in, so an upgrade through it reports an error.
package com.lm.sdk.amota;

import android.app.Activity;
import com.lm.sdk.inter.LmOtaProgressListener;

public class AmotaUtils {
    private static String file;
    private static String mac;

    public static void init(String filePath, String address, Activity activity) {
        file = filePath;
        mac = address;
    }

    public static void startAmota(Activity activity, LmOtaProgressListener listener) {
        if (listener != null) listener.error("AMOTA not available");
    }
}
