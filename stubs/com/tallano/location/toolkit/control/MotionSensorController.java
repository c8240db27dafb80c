// Stand-in for the tallano location SDK (not served): the battery-saving manager on the project's MotionSensorController2: active while the sensors see the phone turn, or always when sensors are off.
package com.tallano.location.toolkit.control;

import android.content.Context;

import com.tallano.location.toolkit.model.LocationOptions;

public final class MotionSensorController implements BatterySavingManager {
    private static final MotionSensorController INSTANCE = new MotionSensorController();
    private volatile LocationOptions options;

    public static MotionSensorController getInstance() {
        return INSTANCE;
    }

    @Override
    public void init(Context context) {
        MotionSensorController2.getInstance().init(context);
    }

    @Override
    public boolean isActive() {
        LocationOptions o = options;
        return o == null || !o.isUsingSensor || MotionSensorController2.getInstance().isRotate();
    }

    @Override
    public void startProfile(int interval, int timeout, LocationOptions options) {
        this.options = options;
        MotionSensorController2.getInstance().startSensor(timeout, interval, options);
    }

    @Override
    public void stopProfile() {
        MotionSensorController2.getInstance().stopSensor();
    }
}
