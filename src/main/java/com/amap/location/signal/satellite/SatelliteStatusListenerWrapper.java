/*
 * Maps posted message codes, as SatelliteStatusDispatcher sends them, back onto satellite status
 * listener calls. Code 1 means started and 2 means stopped. Code 3 is the first fix, with its time
 * in arg1. Code 4 is a satellite change, with the count in arg1, CN0 in arg2 and the list in obj.
 */
package com.amap.location.signal.satellite;

import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;

import java.util.List;

public class SatelliteStatusListenerWrapper extends ListenerWrapper<AmapSatelliteStatusListener> {

    public SatelliteStatusListenerWrapper(AmapSatelliteStatusListener listener, AmapLooper looper) {
        super(listener, looper);
    }

    @Override
    public void handleMessage(int what, int arg1, int arg2, Object obj) {
        if (what == 1) {
            getListener().onStarted();
        } else if (what == 2) {
            getListener().onStopped();
        } else if (what == 3) {
            getListener().onFirstFix(arg1);
        } else if (what == 4 && obj != null) {
            // arg2 holds CN0 times 100 as an int, so 3456 becomes 34.56f; precision is limited to
            // hundredths.
            getListener().onSatelliteChanged(
                    arg1, arg2 / 100f, (List<AmapSatellite>) obj);
        }
    }
}
