/*
 * Turns messages posted for a GNSS measurement listener back into listener calls. Message 1
 * carries an Object array holding the measurement list and the clock, and either may be null.
 * Message 2 carries a status code in arg1. These codes match what GnssMeasurementDispatcher posts
 * through callback.
 */
package com.amap.location.signal.gnssmeasurement;

import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapGnssMeasurementListener;

import java.util.List;

public class MeasurementListenerWrapper extends ListenerWrapper<AmapGnssMeasurementListener> {

    public MeasurementListenerWrapper(
            AmapGnssMeasurementListener listener, AmapLooper looper) {
        super(listener, looper);
    }

    @Override
    public void handleMessage(int what, int arg1, int arg2, Object obj) {
        if (what == 1) {
            if (obj != null) {
                // A malformed payload, such as an array shorter than two or a clock of the wrong
                // type, throws here and is only logged, so that update never reaches the listener.
                try {
                    // obj carries {measurements, clock}
                    Object[] data = (Object[]) obj;
                    List<AmapGnssMeasurement> measurements = null;
                    AmapGnssClock clock = null;
                    // Null slots stay null and are passed on, so the listener must accept a null
                    // list or a null clock.
                    if (data[0] != null) {
                        measurements = (List<AmapGnssMeasurement>) data[0];
                    }
                    if (data[1] != null) {
                        clock = (AmapGnssClock) data[1];
                    }
                    getListener().onGnssMeasurementsReceived(measurements, clock);
                } catch (Exception e) {
                    ALLog.d(e);
                }
            }
        } else if (what == 2) {
            getListener().onStatusChanged(arg1);
        }
    }
}
