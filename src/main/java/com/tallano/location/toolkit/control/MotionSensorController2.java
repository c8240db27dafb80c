/*
 * Decides whether the device is turning by collecting compass headings from accelerometer and
 * magnetometer events and measuring how much they scatter between periodic process calls.
 * onSensorChanged appends one heading and one y-axis acceleration for each usable event. process
 * turns both lists into the rotating flag and then clears them. init must run before startSensor,
 * because init creates the heading list that the listener writes to.
 */
package com.tallano.location.toolkit.control;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.tallano.location.toolkit.util.Logger2;
import com.tallano.location.toolkit.model.LocationOptions;

import java.util.ArrayList;
import java.util.List;

public class MotionSensorController2 extends BaseController implements SensorEventListener {
    

    private static final MotionSensorController2 instance = new MotionSensorController2();

    private SensorManager sensorManager;
    public List<Float> accelHistory = new ArrayList<>();
    private long lastChangeTime;
    private int sampleInterval = 500;

    private float[] accelValues = new float[3];
    private float[] magnetValues = new float[3];
    private List<Float> azimuths;
    /**
     * Written by process and read through isRotate; volatile so a reader on another thread sees
     * the latest verdict.
     */
    private volatile boolean rotating = false;

    private MotionSensorController2() {

    }

    public static MotionSensorController2 getInstance() {
        return instance;
    }

    public void init(Context context) {
        if (sensorManager == null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        azimuths = new ArrayList<>();
        super.init(config);
    }

    @Override
    public void process() {
        // Needs more than two samples; indices 1 to size-2 are summed and the divisor is size-2,
        // e.g. 10 samples sum 8 values and divide by 8.
        if (azimuths != null && azimuths.size() > 2) {
            // 排除首尾
            int lineNumbers = azimuths.size() - 2;
            // 求平均值
            float core = 0;
            for (int i = 1; i <= lineNumbers; i++) {
                core += azimuths.get(i);
            }
            // average
            core = core / lineNumbers;
            // 求标准差
            double sd = 0;
            for (int i = 1; i <= lineNumbers; i++) {
                sd += Math.pow(azimuths.get(i) - core, 2);
            }
            // This is the population standard deviation over the same trimmed window. For example,
            // headings 10, 12, 14, 40 keep 12 and 14, the mean is 13, each deviation is 1, and sd
            // = sqrt(2/2) = 1.
            sd = Math.sqrt(Math.abs(sd) / lineNumbers);

            // 判断是否有跳动
            float sum = 0;
            for (int i = 0; i < accelHistory.size(); i++) {
                sum += accelHistory.get(i);
            }
            boolean bool;
            // Mean of the y-axis readings gathered since the last reset. With no readings the mean
            // is not tested and bool is false, so the lower 1.5 threshold applies.
            bool = accelHistory.size() > 0 && sum / accelHistory.size() > 9;
            if (bool) {
                // 静止时候 方向变化 跳动大
                rotating = sd > 3;
            } else {
                // 行走的时候 方向变化 跳动小
                rotating = sd > 1.5;
            }
            // 重设
            resetList();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            // Each event updates only its own sensor's array and the other keeps its last reading,
            // so every event recomputes orientation from the latest pair. The values are copied,
            // so the stored reading does not change if the event's array is reused.
            accelValues = event.values.clone();
        } else if (sensorType == Sensor.TYPE_MAGNETIC_FIELD) {
            magnetValues = event.values.clone();
        }

        // getRotationMatrix fills R and returns false when the readings cannot give a rotation,
        // for example near free fall. Such events add no sample to either list.
        float[] R = new float[9];
        float[] values = new float[3];
        if (!SensorManager.getRotationMatrix(R, null, accelValues,
                magnetValues)) {
            return;
        }
        //根据加速度传感器和磁场传感器获得设备方向
        SensorManager.getOrientation(R, values);

        // add data to the queue
        float azimuth = (float) Math.toDegrees(values[0]);
        azimuth = -azimuth;
        // Unwraps the heading to within 180 degrees of the previous one, so crossing north does
        // not look like a large jump. For example, last 170 and new -175 differ by -345, so 360 is
        // added, giving 185. Stored headings can therefore drift outside -180..180.
        if (!azimuths.isEmpty()) {
            float last = azimuths.get(azimuths.size() - 1);
            while (azimuth - last > 180) azimuth -= 360;
            while (azimuth - last < -180) azimuth += 360;
        }

        // Adds one acceleration sample for each usable event of either sensor type, so both lists
        // grow in step.
        accelHistory.add(accelValues[1]);

        azimuths.add(azimuth);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void beforeProcess() {

    }

    /**
     * Does nothing unless wzProfile is non-null and has isUsingSensor set. Both sensors then
     * report at SENSOR_DELAY_GAME. A registration failure is only logged, and super.start still
     * runs with the fixed arguments 1000 and 0.
     */
    public void startSensor(int timeOut, int interval, LocationOptions wzProfile) {
        if (wzProfile != null && wzProfile.isUsingSensor) {
            try {
                // Parameter wzProfile 赋值
                profile = wzProfile;
                if (profile.isUsingSensor) {
                    // Start observe wzSensor list
                    sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
                    sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_GAME);
                    lastChangeTime = System.currentTimeMillis();
                }
            } catch (Exception e) {
                Logger2.e("WzException", e.toString());
            }
            // Start sensor data collections
            super.start(1 * 1000, 0, wzProfile);
        }
    }

    public void stopSensor() {
        // Listeners are removed before the periodic processing stops. The collected lists are left
        // as they are.
        if (profile != null && profile.isUsingSensor) {
            try {
                if (profile.isUsingSensor) {
                    unRegisterListener();
                    Logger2.e("TAG_SENSOR", "[sensor]stop Sensor");
                    lastChangeTime = System.currentTimeMillis();
                }
            } catch (Exception e) {
                Logger2.e("WzException", e.toString());
            }
            // Stop sensor data collections
            super.stop();
        }
    }

    public void unRegisterListener() {
        if (sensorManager != null) {
            try {
                sensorManager.unregisterListener(this);
            } catch (Exception e) {
            }
        }
    }

    public void resetList() {
        azimuths.clear();
        accelHistory.clear();
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Returns the verdict of the latest process call that had more than two headings; false until
     * then.
     */
    public boolean isRotate() {
        return rotating;
    }
}
