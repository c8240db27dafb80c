/*
 * Singleton that runs the configured detection modules against a location. When the combined
 * result has code 9, it starts the modules and checks again later. A stored JSON string is read
 * once, during field initialization; it picks which modules exist and in what order, and sets
 * shared DiscernConfig values. discern gives an immediate answer, and ModuleScheduler's delayed
 * task repeats the check on the latest location, informs the listener and stops everything. The
 * module list, last location and listener are shared between discern and the task posted to the
 * work-looper handler.
 */
package com.amap.location.sdk.discern;

import com.amap.location.api.define.VALocationResult;
import com.amap.location.api.listener.IVALocationDiscernListener;
import com.amap.location.sdk.discern.cloud.CloudDiscern;
import com.amap.location.sdk.discern.rule.AppDiscern;
import com.amap.location.sdk.discern.rule.DeviceDiscern;
import com.amap.location.sdk.discern.rule.SelfDiscern;
import com.amap.location.sdk.discern.rule.UidDiscern;
import com.amap.location.sdk.discern.rule.UidPackageDiscern;
import com.amap.location.sdk.discern.sensor.AppListDiscern;
import com.amap.location.sdk.discern.sensor.SensorDiscern;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.GlobalStorageSync;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.type.location.Location;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscernManager {

    private DiscernManager() {
    }

    /**
     * A missing or unparsable value falls back to an empty object, so every key takes its default:
     * enabled, with module types 11,12,13,14,15,21,29,31 in that order. Returns false when
     * disabled or when no listed type maps to a module, which makes discern answer code -1.
     */
    private boolean loadConfig() {
        JSONObject config = null;
        String str = GlobalStorageSync.getString("VALoc", "");
        try {
            config = new JSONObject(str);
        } catch (JSONException e) {
        }
        if (config == null) {
            config = new JSONObject();
        }
        boolean enable = config.optInt("enable", 1) == 1;
        if (!enable) {
            ALLog.i("VALocationDiscern", "config error:" + enable);
            return false;
        }
        String stage = config.optString("stagy", "11,12,13,14,15,21,29,31");
        String[] stageArray = stage.split(",");
        // Clearing first means the list holds only the modules from this pass, in the configured
        // order, which is the order runModules tries them.
        modules.clear();
        for (String s : stageArray) {
            BaseDiscern baseDiscern = createModule(s);
            if (baseDiscern != null) {
                modules.add(baseDiscern);
            } else {
                ALLog.i("VALocationDiscern", "config error:" + s);
            }
        }
        if (modules.size() <= 0) {
            ALLog.w("VALocationDiscern", "stagy config in 0");
            return false;
        }
        String apps = config.optString("apps", "");
        String[] appArray = apps.split(",");
        if (appArray != null && appArray.length > 0) {
            DiscernConfig.apps = appArray;
        }
        DiscernConfig.delaySeconds = config.optInt("time", DiscernConfig.delaySeconds);
        DiscernConfig.testMode = config.optBoolean("test", DiscernConfig.testMode);

        return true;
    }

    public void stop() {
        scheduler.stop();
    }

    public static class InstanceHolder {
        private static final DiscernManager INSTANCE = new DiscernManager();
    }

    public static DiscernManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private List<BaseDiscern> modules = new CopyOnWriteArrayList<BaseDiscern>();

    private Location lastLocation;
    private IVALocationDiscernListener listener;
    private AmapLooper looper = AmapContext.getWorkLooper();
    private AmapHandler handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
    private ModuleScheduler scheduler = new ModuleScheduler();
    /**
     * loadConfig runs here, during field initialization. modules and looper must therefore stay
     * declared above this line, or loadConfig would see them as null.
     */
    private boolean configOk = loadConfig();

    /**
     * Returns code -1 when configuration failed and -2 for a null location, without saving
     * anything. Otherwise it stores the location and listener for the delayed check, and a code-9
     * answer starts the scheduler; that call does nothing if the scheduler is already running.
     */
    public VALocationResult discern(Location location, IVALocationDiscernListener listener) {
        VALocationResult vaLocationResult = new VALocationResult();
        try {
            if (!configOk) {
                vaLocationResult.code = -1;
                vaLocationResult.msg = "cloud error";
                return vaLocationResult;
            }
            if (null == location) {
                vaLocationResult.code = -2;
                return vaLocationResult;
            }
            lastLocation = location;
            this.listener = listener;
            vaLocationResult = runModules(location);
            if (vaLocationResult.code == 9) {
                scheduler.start();
            }
        } catch (Exception e) {
            ALLog.e("VALocationDiscern", e);
        }
        return vaLocationResult;
    }

    /**
     * Modules run in list order, and a result counts only when it is non-null with a non-zero
     * code. Normally the first counted result is returned at once; in test mode every module still
     * runs and is logged, but the first counted result is kept. For example, with modules giving
     * 0, 2, 1, both modes answer with the code-2 result. Any throwable becomes code 7 with its
     * message, and the ternary below means null is never returned.
     */
    private VALocationResult runModules(Location location) {
        VALocationResult vaLocationResult = null;
        try {
            for (int i = 0; i < modules.size(); i++) {
                BaseDiscern baseModule = modules.get(i);
                if (null != baseModule) {
                    VALocationResult tmp = baseModule.discern(location);
                    if (tmp != null && tmp.code != 0) {
                        if (!DiscernConfig.testMode) {
                            return tmp;
                        }
                        if (vaLocationResult == null) {
                            vaLocationResult = tmp;
                        }
                    }
                    if (DiscernConfig.testMode)
                        ALLog.s("VALocationDiscern", "type:" + baseModule.discernType + "," + tmp
                                .toJson().toString());
                }
            }
        } catch (Throwable e) {
            vaLocationResult = new VALocationResult();
            vaLocationResult.code = 7;
            vaLocationResult.msg = e.getMessage();
            UpTunnel.reportBlockData(102143, String.valueOf(e.getMessage()).getBytes());
        }
        return vaLocationResult == null ? new VALocationResult() : vaLocationResult;
    }

    /**
     * Starts all modules and re-checks the last location after the configured delay,
     * reporting the result to the listener.
     */
    class ModuleScheduler {
        boolean running;

        /**
         * The running guard stops a repeated code-9 answer from restarting the modules or pushing
         * back the deadline while a check is pending. Removing before posting keeps at most one
         * reportTask queued; a delaySeconds of 5 gives 5000 ms.
         */
        void start() {
            if (running) {
                return;
            }
            for (int i = 0; i < modules.size(); i++) {
                BaseDiscern baseModule = modules.get(i);
                if (null != baseModule) {
                    baseModule.start();
                }
            }
            handler.removeCallbacks(reportTask);
            handler.postDelayed(reportTask, DiscernConfig.delaySeconds * 1000);
            running = true;
        }

        void stop() {
            if (!running) {
                return;
            }
            // Removing the task first means DiscernManager.stop also cancels a pending report.
            handler.removeCallbacks(reportTask);
            for (int i = 0; i < modules.size(); i++) {
                BaseDiscern baseModule = modules.get(i);
                if (null != baseModule) {
                    baseModule.stop();
                }
            }
            running = false;
        }

        private Runnable reportTask = new Runnable() {
            @Override
            public void run() {
                // With no listener nothing is reported, but the modules are still stopped.
                if (listener != null) {
                    // Uses the most recent location given to discern. A code 9 on this second pass
                    // becomes code 8 before it is reported, and any non-zero result is also sent
                    // upstream.
                    VALocationResult vaR = runModules(lastLocation);
                    if (vaR.code == 9) {
                        vaR.code = 8;
                    }
                    if (vaR.code != 0) {
                        UpTunnel.reportEvent(102142, vaR.toJson().toString().getBytes());
                    }
                    listener.onResult(vaR);
                }
                stop();
            }
        };
    }

    /**
     * Maps a configured type string to its module. The second argument is the code the module
     * writes on detection: 1 for types 11 to 15, 2 for 21 and 29, and 3 for 31. Unknown strings
     * give null and are only logged by loadConfig.
     */
    private BaseDiscern createModule(String type) {
        switch (type) {
            case "11":
                return new SensorDiscern(looper, 1, 11);
            case "12":
                return new AppListDiscern(looper, 1, 12);
            case "13":
                return new SelfDiscern(looper, 1, 13);
            case "14":
                return new UidDiscern(looper, 1, 14);
            case "15":
                return new UidPackageDiscern(looper, 1, 15);
            case "21":
                return new DeviceDiscern(looper, 2, 21);
            case "29":
                return new AppDiscern(looper, 2, 29);
            case "31":
                return new CloudDiscern(looper, 3, 31);
            default:
                return null;
        }
    }
}
