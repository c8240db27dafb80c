// Stand-in for the tallano location SDK (not served): a controller's timer: after delay ms, and then every interval ms (once when interval is 0), runs beforeProcess and process on its own thread.
package com.tallano.location.toolkit.control;

import com.tallano.location.toolkit.model.DeviceInfo2;
import com.tallano.location.toolkit.model.LocationOptions;
import com.tallano.location.toolkit.model.SessionInfo;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class BaseController implements Controller {
    /** The options the controller runs with; options and profile are the same set. */
    protected LocationOptions options;
    protected LocationOptions profile;
    protected SessionInfo config;
    protected DeviceInfo2 appInfo;
    protected volatile boolean running;
    protected volatile boolean atMainScene;

    private ScheduledExecutorService timer;
    private ScheduledFuture<?> task;

    @Override
    public void init(SessionInfo session) {
        config = session;
        appInfo = session;
    }

    @Override
    public synchronized void start(int interval, int delay, LocationOptions options) {
        if (options != null) {
            this.options = options;
            this.profile = options;
        }
        if (task != null) task.cancel(false);
        if (timer == null) {
            timer = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, getClass().getSimpleName());
                t.setDaemon(true);
                return t;
            });
        }
        ProcessRunnable run = new ProcessRunnable(this);
        task = interval > 0
                ? timer.scheduleAtFixedRate(run, Math.max(0, delay), interval, TimeUnit.MILLISECONDS)
                : timer.schedule(run, Math.max(0, delay), TimeUnit.MILLISECONDS);
        running = true;
    }

    @Override
    public synchronized void stop() {
        if (task != null) task.cancel(false);
        task = null;
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public void beforeProcess() {
    }

    public abstract void process();

    @Override
    public void onDestroy() {
        stop();
    }
}
