/*
 * Relays NMEA sentences from a single GnssManager listener to every registered listener, and keeps
 * the latest GGA sentence for lookup. Registration follows the listener count. Each sentence is
 * posted as code 1, with its long timestamp split into two ints for NmeaListenerWrapper.
 */
package com.amap.location.signal.nmea;

import com.amap.location.signal.manager.GnssManager;
import com.amap.location.support.AmapContext;
import com.amap.location.support.dispatch.Dispatcher;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapNmeaListener;
import com.amap.location.support.util.DataTypeUtils;
import com.amap.location.support.util.TextUtils;

public class NmeaDispatcher extends Dispatcher implements AmapNmeaListener {

    private String sourceTag = "nmeamgr";
    /**
     * Last sentence containing "GGA" and its timestamp, read by getRecentGgaFields.
     */
    private String lastGgaSentence;
    private long lastGgaTimeMs = 0;

    public ListenerWrapper<AmapNmeaListener> createListenerWrapper(
            AmapNmeaListener listener, AmapLooper looper) {
        return new NmeaListenerWrapper(listener, looper);
    }

    @Override
    public ListenerWrapper newListenInstance(Object listener, AmapLooper looper) {
        return createListenerWrapper((AmapNmeaListener) listener, looper);
    }

    @Override
    public void onListenChanged() {
        if (getSize() > 0 && !mHasStart) {
            mHasStart = GnssManager.getInstance().addNmeaListener(this, AmapContext.getWorkLooper());
        } else if (getSize() == 0 && mHasStart) {
            mHasStart = false;
            GnssManager.getInstance().removeNmeaListener(this);
        }
    }

    @Override
    public void onNmeaReceived(long timestamp, String nmea) {
        // Any sentence containing "GGA" anywhere matches, whatever its talker prefix. Every
        // sentence, GGA or not, is still forwarded below.
        if (!TextUtils.isEmpty(nmea) && nmea.contains("GGA")) {
            lastGgaSentence = nmea;
            lastGgaTimeMs = timestamp;
        }
        // The timestamp is split because callback's int arguments cannot hold a long.
        int[] data = DataTypeUtils.parseInt(timestamp);
        callback(1, data[0], data[1], nmea);
    }

    public String[] getRecentGgaFields(long currentTime) {
        // currentTime must use the same time base as the NMEA timestamp, and only a sentence
        // within 1000 ms on either side counts. For example, with a GGA at 10000, a query at 10800
        // returns fields and a query at 11200 returns null.
        if (TextUtils.isEmpty(lastGgaSentence) || Math.abs(currentTime - lastGgaTimeMs) > 1000) {
            return null;
        }
        // Splitting is on commas only, so the last field keeps the NMEA checksum suffix, and
        // trailing empty fields are dropped by split.
        return lastGgaSentence.split(",");
    }
}
