/*
 * Starts and stops registered controllers as the screen turns on and off. register subscribes the
 * one shared receiver to screen-on and screen-off broadcasts, and addController records each
 * controller with its interval and delay. onReceive then starts or stops all of them. Broadcasts
 * are ignored while no profile is set, while the profile allows locking the location, or while no
 * controller is registered.
 */
package com.tallano.location.toolkit.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tallano.location.toolkit.util.Logger2;
import com.tallano.location.toolkit.model.ControllerEntry;
import com.tallano.location.toolkit.model.LocationOptions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ScreenStateReceiver extends BroadcastReceiver {
    public static ScreenStateReceiver getInstance() {
        return instance;
    }

    private static ScreenStateReceiver instance = new ScreenStateReceiver();

    /**
     * Keyed by controller class name, so there is one entry per class. The concurrent map lets the
     * loops in onReceive tolerate additions made at the same time.
     */
    private Map<String, ControllerEntry> controllers = new ConcurrentHashMap<>();
    private LocationOptions wzProfile;
    private volatile boolean isScreenOn = true;

    private ScreenStateReceiver(){}

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        try {
            if (intent.getAction() == null) return;
            if ( wzProfile == null) return;
            if (wzProfile.isCanLockLocation) return;
        if ( controllers == null) return;
        if ( controllers.size() == 0) return;
            switch (intent.getAction()) {
                case Intent.ACTION_SCREEN_ON:
                    isScreenOn = true;
                    Logger2.e("CONTROL_SERVICE", "[screen]screen on");
                    for (ControllerEntry controller : controllers.values()) {
                        if (controller.controller != null){
                            // Restarts each controller with the interval and delay saved by
                            // addController; the delay is passed as start's second argument.
                            controller.controller.start(controller.interval, controller.delay, wzProfile);
                        }
                    }
                    isScreenOn = true;
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    isScreenOn = false;
                    Logger2.e("CONTROL_SERVICE", "[screen]screen off");
                    for (ControllerEntry controller : controllers.values()) {
                        if (controller.controller != null)
                            controller.controller.stop();
                    }
                    break;
            }
        } catch (Throwable e) {
            Logger2.e("CONTROL_SERVICE", "[screen]screen " + e.toString());
        }
    }

    /**
     * Package-private view of the last screen state seen. It starts true and changes only when a
     * broadcast passes the guards above.
     */
    boolean isScreenOn() {
        return isScreenOn;
    }

    public void register(Context context,LocationOptions wzProfile) {
        // Only the first call with a non-null profile takes effect. Later calls return without
        // registering again; use setProfile to change the profile.
        if (this.wzProfile == null) {
            this.wzProfile = wzProfile;
            try {
                // 注册屏幕亮灭广播
                IntentFilter screenFilter = new IntentFilter();
                screenFilter.addAction(Intent.ACTION_SCREEN_ON);
                screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
                if (context != null) context.registerReceiver(this, screenFilter);
            } catch (Throwable ignored) {
            }
        }
    }

    public void setProfile(LocationOptions wzProfile) {
        if (wzProfile != null) this.wzProfile = wzProfile;
    }

    /**
     * Errors such as the receiver not being registered are swallowed.
     */
    public void unregister(Context context) {
        try {
            // 反注册屏幕亮灭广播
            if (context != null) context.unregisterReceiver(this);
        } catch (Throwable ignored) {
        }
    }

    public void addController(Controller controller, int interval, int delay) {
        try {
            ControllerEntry entry = new ControllerEntry();
            entry.isControllerNeedToContinueAfterScreenOn = false;
            entry.controller = controller;
            entry.interval = interval;
            entry.delay = delay;
            // A second controller of the same class leaves the first entry, with its interval and
            // delay, in place. A null controller throws at getClass and is silently dropped.
            if (controllers.get(controller.getClass().getName()) == null) {
                controllers.put(controller.getClass().getName(), entry);
            }
        } catch (Throwable ignored) {

        }
    }

}
