/*
 * Maps the Android SensorManager onto ISensorManager. Caller listeners are wrapped in adapters
 * that pass on a sensor's int type instead of the Sensor object, and the adapters are cached in
 * two maps keyed by the caller's listener. Register and unregister, or request and cancel, must
 * therefore get the same platform listener. Every lookup goes through findSensor, which treats
 * type 7 specially. Platform exceptions are logged and come back as false or null.
 */
package com.amap.location.signal.impl.bluetooth;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.TriggerEvent;
import android.hardware.TriggerEventListener;
import android.os.Build;
import android.os.Handler;

import com.amap.location.signal.impl.ble.LocationManagerHolder;
import com.amap.location.signal.impl.manu.HuaweiPressureSupport;
import com.amap.location.support.bean.sensor.AmapSensor;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.sensor.AmapSensorEventListener;
import com.amap.location.support.signal.sensor.AmapTriggerEventListener;
import com.amap.location.support.signal.sensor.ISensorManager;
import com.amap.location.support.util.ManuUtil;
import com.amap.location.support.util.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class SensorManagerImpl implements ISensorManager{

    /**
     * Drops any callback that arrives with a null listener, a null event or a null sensor.
     */
    public class SensorListenerAdapter implements SensorEventListener {
        private AmapSensorEventListener listener;

        public SensorListenerAdapter(AmapSensorEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAccuracyChanged(Sensor p1, int p2) {
            if(listener == null) {
                return;
            }
            if(p1 == null) {
                return;
            }
            listener.onAccuracyChanged(p1.getType(), p2);
        }

        @Override
        public void onSensorChanged(SensorEvent p1) {
            if(listener == null) {
                return;
            }
            if(p1 == null || p1.sensor == null) {
                return;
            }
            // The platform's values array is passed through unchanged.
            listener.onSensorChanged(p1.sensor.getType(), p1.accuracy, p1.timestamp, p1.values);
        }
    }

    /**
     * Entries are added by getOrCreateSensorListener, and none of the methods shown removes them.
     * A listener registered again after unregistering reuses the same adapter.
     */
    private Map<AmapSensorEventListener, SensorListenerAdapter> sensorListeners = new HashMap<AmapSensorEventListener, SensorListenerAdapter>();

    /**
     * Same pattern as SensorListenerAdapter, for one-shot trigger sensors.
     */
    public class TriggerListenerAdapter extends TriggerEventListener{
        private AmapTriggerEventListener listener;

        public TriggerListenerAdapter(AmapTriggerEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void onTrigger(TriggerEvent p1) {
            if(listener == null) {
                return;
            }
            if(p1 == null || p1.sensor == null) {
                return;
            }
            listener.onTrigger(p1.sensor.getType(), p1.timestamp, p1.values);
        }
    }

    private Map<AmapTriggerEventListener, TriggerListenerAdapter> triggerListeners = new HashMap<AmapTriggerEventListener, TriggerListenerAdapter>();

    @Override
    public AmapSensor getDefaultSensor(int type) {
        // Catches Throwable, not just Exception, so even errors from the sensor service end up as
        // a null result.
        try {
            Sensor sensor = findSensor(type);
            if (sensor != null) {
                return toAmapSensor(sensor);
            }
        } catch (Throwable e) {
            ALLog.e("syssenorprd", e);
        }

        return null;
    }

    /**
     * Type 7 is the platform's temperature constant. indexOf > 0 means "TEMP" must appear after
     * the first character, so a string type that starts with it is not matched. If no sensor
     * matches, or for any other type, this falls back to the platform default sensor, which may be
     * null.
     */
    private Sensor findSensor(int type) {
        // For type 7, prefer any sensor whose string type mentions "TEMP"
        if(type == 7) {
            Sensor sensor = null;
            for (Sensor s : LocationManagerHolder.getSensorManager().getSensorList(Sensor.TYPE_ALL)) {
                String name = s.getStringType();
                if(!TextUtils.isEmpty(name) && name.toUpperCase().indexOf("TEMP") > 0) {
                    sensor = s;
                    return sensor;
                }
            }
        }
        return LocationManagerHolder.getSensorManager().getDefaultSensor(type);
    }

    @Override
    public boolean registerListener(AmapSensorEventListener amapSensorEventListener, int sensorType, int rateUs, int maxDelayUs, AmapHandler handler) {
        // Events are delivered on the wrapped Android Handler's thread. Without one, the call
        // fails before any adapter is created.
        if (handler == null || !(handler.getAndroidHandlerObject() instanceof Handler)){
            return false;
        }
        try {
            // The adapter is cached before the sensor is looked up, so it stays in the map even if
            // registration then fails.
            SensorEventListener sensorEventListener = getOrCreateSensorListener(amapSensorEventListener);
            Sensor sensor = findSensor(sensorType);
            // rateUs is the sampling period and maxDelayUs is the maximum report latency allowed
            // for batching, both in microseconds.
            return LocationManagerHolder.getSensorManager().registerListener(sensorEventListener, sensor, rateUs, maxDelayUs, (Handler) handler.getAndroidHandlerObject());
        } catch (Exception e) {
            ALLog.e("syssenorprd", e);
        }
        return false;
    }

    @Override
    public boolean requestTriggerSensor(AmapTriggerEventListener amapTriggerEventListener, int sensorType) {
        try {
            TriggerEventListener triggerEventListener = getOrCreateTriggerListener(amapTriggerEventListener);
            Sensor sensor = findSensor(sensorType);
            return LocationManagerHolder.getSensorManager().requestTriggerSensor(triggerEventListener, sensor);
        } catch (Exception e) {
            ALLog.e("syssenorprd", e);
        }
        return false;
    }

    @Override
    public boolean cancelTriggerSensor(AmapTriggerEventListener amapTriggerEventListener, int sensorType) {
        // Only listeners that earlier went through requestTriggerSensor have an adapter. Any other
        // listener returns false without calling the platform.
        if (triggerListeners.containsKey(amapTriggerEventListener)) {
            try {
                TriggerEventListener triggerEventListener = triggerListeners.get(amapTriggerEventListener);
                Sensor sensor = findSensor(sensorType);
                return LocationManagerHolder.getSensorManager().cancelTriggerSensor(triggerEventListener, sensor);
            } catch (Exception e) {
                ALLog.e("syssenorprd", e);
            }
        }
        return false;
    }

    @Override
    public float getOrientationFromAccAndMag(float[] accelerometerValues, float[] magneticFieldValues) {
        float[] values = new float[3];
        float[] r = new float[9];

        // The inclination matrix is not needed, so null is passed.
        SensorManager.getRotationMatrix(r, null, accelerometerValues, magneticFieldValues);
        SensorManager.getOrientation(r, values);
        // Only the azimuth is returned, converted from radians to degrees in the range -180 to
        // 180. For example, π/2 gives 90.
        values[0] = (float) Math.toDegrees(values[0]);
        return values[0];
    }

    @Override
    public void unregisterListener(AmapSensorEventListener amapSensorEventListener) {
        // Without a sensor type, the adapter is removed from every sensor it was registered on.
        if (sensorListeners.containsKey(amapSensorEventListener)) {
            try {
                SensorEventListener sensorEventListener = sensorListeners.get(amapSensorEventListener);
                LocationManagerHolder.getSensorManager().unregisterListener(sensorEventListener);
            } catch (Exception e) {
                ALLog.e("syssenorprd", e);
            }
        }
    }

    @Override
    public void unregisterListener(AmapSensorEventListener amapSensorEventListener, int sensorType) {
        // Removes the adapter from only the sensor that findSensor resolves for this type, so the
        // same type-7 matching applies here as at registration.
        if (sensorListeners.containsKey(amapSensorEventListener)) {
            try {
                SensorEventListener sensorEventListener = sensorListeners.get(amapSensorEventListener);
                Sensor sensor = findSensor(sensorType);
                LocationManagerHolder.getSensorManager().unregisterListener(sensorEventListener, sensor);
            } catch (Exception e) {
                ALLog.e("syssenorprd", e);
            }
        }
    }

    @Override
    public boolean isPressureWithHighQuality() {
        // True only when ManuUtil.isHuawei() and HuaweiPressureSupport.isHighQuality() are both
        // true.
        if (ManuUtil.isHuawei() && HuaweiPressureSupport.isHighQuality()) {
            return true;
        }
        return false;
    }

    /**
     * Copies the platform sensor's properties into a plain AmapSensor. The id is read only on API
     * 24 (N) and later, so on older systems it keeps whatever default AmapSensor gives it.
     */
    private AmapSensor toAmapSensor(Sensor sensor) {
        AmapSensor amapSensor = new AmapSensor();
        amapSensor.name = sensor.getName();
        amapSensor.vendor = sensor.getVendor();
        amapSensor.type = sensor.getType();
        amapSensor.stringType = sensor.getStringType();
        amapSensor.fifoMaxEventCount = sensor.getFifoMaxEventCount();
        amapSensor.fifoReservedEventCount = sensor.getFifoReservedEventCount();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            amapSensor.id = sensor.getId();
        }
        amapSensor.maxDelay = sensor.getMaxDelay();
        amapSensor.minDelay = sensor.getMinDelay();
        amapSensor.power = sensor.getPower();
        amapSensor.version = sensor.getVersion();
        amapSensor.maxRange = sensor.getMaximumRange();
        amapSensor.resolution = sensor.getResolution();
        return amapSensor;
    }

    /**
     * Returns the cached adapter for this listener, or creates and caches one on first use.
     */
    private SensorListenerAdapter getOrCreateSensorListener(AmapSensorEventListener listener) {
        SensorListenerAdapter adapter;
        if(sensorListeners.containsKey(listener)) {
            adapter = sensorListeners.get(listener);
        } else {
            adapter = new SensorListenerAdapter(listener);
            sensorListeners.put(listener, adapter);
        }
        return adapter;
    }

    private TriggerListenerAdapter getOrCreateTriggerListener(AmapTriggerEventListener listener) {
        TriggerListenerAdapter adapter;
        if(triggerListeners.containsKey(listener)) {
            adapter = triggerListeners.get(listener);
        } else {
            adapter = new TriggerListenerAdapter(listener);
            triggerListeners.put(listener, adapter);
        }
        return adapter;
    }
}
