/*
 * Turns posted messages back into navigation listener calls, matching what
 * GnssNavigationDispatcher posts. Code 1 carries an AmapGnssNavigation in obj, code 2 carries a
 * status in arg1, and any other code is ignored.
 */
package com.amap.location.signal.gnssnavigation;

import com.amap.location.support.bean.gnss.AmapGnssNavigation;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapGnssNavigationListener;

public class NavigationListenerWrapper extends ListenerWrapper<AmapGnssNavigationListener> {

    public NavigationListenerWrapper(AmapGnssNavigationListener listener, AmapLooper looper) {
        super(listener, looper);
    }

    @Override
    public void handleMessage(int what, int arg1, int arg2, Object obj) {
        if (what == 1) {
            // Unlike the measurement wrapper, obj is not null-checked here, so a null event
            // reaches the listener.
            getListener().onGnssNavigationMessageReceived((AmapGnssNavigation) obj);
        } else if (what == 2) {
            getListener().onStatusChanged(arg1);
        }
    }
}
