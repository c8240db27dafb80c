/*
 * Rebuilds NMEA callbacks from posted messages, as NmeaDispatcher posts them. Code 1 carries a
 * sentence in obj, with its timestamp split across arg1 and arg2.
 */
package com.amap.location.signal.nmea;

import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapNmeaListener;
import com.amap.location.support.util.DataTypeUtils;

public class NmeaListenerWrapper extends ListenerWrapper<AmapNmeaListener> {

    public NmeaListenerWrapper(AmapNmeaListener listener, AmapLooper looper) {
        super(listener, looper);
    }

    @Override
    public void handleMessage(int what, int arg1, int arg2, Object obj) {
        if (what == 1) {
            // the timestamp travels split into two ints
            long time = DataTypeUtils.getLong(arg1, arg2);
            // A null sentence is dropped without calling the listener.
            if (obj != null) {
                getListener().onNmeaReceived(time, (String) obj);
            }
        }
    }
}
