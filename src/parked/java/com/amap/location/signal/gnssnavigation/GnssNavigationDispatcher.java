/*
 * Shares one GnssManager navigation-message registration among all listeners added to this
 * dispatcher. The registration is made when the first listener arrives and dropped when the last
 * one leaves, and mHasStart tracks whether it is active. Each message and status change is
 * forwarded through callback as code 1 or 2, for NavigationListenerWrapper to deliver.
 */
package com.amap.location.signal.gnssnavigation;

import com.amap.location.signal.manager.GnssManager;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapGnssNavigation;
import com.amap.location.support.dispatch.Dispatcher;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapGnssNavigationListener;

public class GnssNavigationDispatcher extends Dispatcher
        implements AmapGnssNavigationListener {

    public ListenerWrapper<AmapGnssNavigationListener> createListenerWrapper(
            AmapGnssNavigationListener listener, AmapLooper looper) {
        return new NavigationListenerWrapper(listener, looper);
    }

    @Override
    public ListenerWrapper newListenInstance(Object listener, AmapLooper looper) {
        return createListenerWrapper((AmapGnssNavigationListener) listener, looper);
    }

    @Override
    public void onGnssNavigationMessageReceived(AmapGnssNavigation event) {
        // Events are forwarded as they arrive, with no throttling or caching.
        callback(1, event);
    }

    @Override
    public void onListenChanged() {
        if (getSize() > 0 && !mHasStart) {
            // If registration returns false, mHasStart stays false and the next listener change
            // retries it.
            mHasStart = GnssManager.getInstance().registerGnssNavigationMessageCallback(this,
                    AmapContext.getWorkLooper());
        } else if (getSize() == 0 && mHasStart) {
            mHasStart = false;
            GnssManager.getInstance().unregisterGnssNavigationMessageCallback(this);
        }
    }

    @Override
    public void onStatusChanged(int status) {
        callback(2, status);
    }
}
