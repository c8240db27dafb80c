// Stand-in for the tallano location SDK (not served): records accelerometer samples between startRecord and stopRecord (at most userTimeout ms of them).
package com.tallano.location.toolkit.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.tallano.location.toolkit.model.Track;

import java.util.ArrayList;
import java.util.List;

public final class SensorRecorder implements SensorEventListener {
    private static final SensorRecorder INSTANCE = new SensorRecorder();

    private SensorManager sensorManager;
    private int timeoutMs;
    private volatile boolean recording;
    private long startTime;
    private final List<float[]> samples = new ArrayList<>();

    public static SensorRecorder getInstance() {
        return INSTANCE;
    }

    public void init(Context context, int userTimeout) {
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        timeoutMs = userTimeout;
    }

    public void registerListener() {
        if (sensorManager == null) return;
        Sensor accel = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accel != null) sensorManager.registerListener(this, accel, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unRegisterListener() {
        if (sensorManager != null) sensorManager.unregisterListener(this);
    }

    public synchronized void startRecord() {
        samples.clear();
        startTime = System.currentTimeMillis();
        recording = true;
    }

    public void stopRecord() {
        recording = false;
    }

    /** What was recorded, one accelerometer entry; empty when nothing was. */
    public synchronized List<Track.SensorData> getSensorDatas() {
        List<Track.SensorData> list = new ArrayList<>();
        Track.SensorData data = new Track.SensorData();
        data.type = Sensor.TYPE_ACCELEROMETER;
        data.values = new ArrayList<>(samples);
        list.add(data);
        return list;
    }

    @Override
    public synchronized void onSensorChanged(SensorEvent event) {
        if (!recording) return;
        if (timeoutMs > 0 && System.currentTimeMillis() - startTime > timeoutMs) return;
        samples.add(event.values.clone());
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
