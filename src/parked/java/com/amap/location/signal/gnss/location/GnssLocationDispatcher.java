/*
 * Shares one system location provider, "gps" or "passive" as chosen by the constructor string,
 * among many listeners. On every listener change, onListenChanged merges their requests into the
 * smallest minTime, the smallest minDistance and an OR of the filterMock flags, and stores them in
 * the single internal locationListener. That listener is (re)registered with SystemGnssManager
 * when nothing is started yet, when the merged values changed, or when the last start happened
 * while location was dimmed. Locations arriving on it are forwarded to every registered listener
 * through callback. For "gps" only, two optional helpers switched on by cloud settings can force a
 * request reset.
 */
package com.amap.location.signal.gnss.location;

import com.amap.location.signal.system.SystemGnssManager;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.app.MessageCenterListener;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.dispatch.Dispatcher;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.status.PhoneStatListener;
import com.amap.location.support.uptunnel.UpTunnel;

import org.json.JSONObject;

public class GnssLocationDispatcher extends Dispatcher<ListenerWrapper<AmapLocationListener>, Object, AmapLocationListener> {

    private String logTag = "locmgr";

    private String provider;

    private LocationModeListener modeListener;

    private RetryListener retryListener;

    /**
     * Only the gps dispatcher reads the cloud switches. If reading them throws, the exception is
     * logged and both helpers stay null, so the dispatcher simply runs without them. A "gllt"
     * value of 0 or less also leaves the retry helper off.
     */
    public GnssLocationDispatcher(String provider) {
        super();
        this.provider = provider;
        // The provider is prefixed, giving "gpslocmgr" or "passivelocmgr", so log lines from the
        // two dispatchers can be told apart.
        this.logTag = provider + logTag;
        if ("gps".equals(provider)) {
            try {
                if (AmapCloudManager.getInstance().getCloud("gnssReset", false)) {
                    modeListener = new LocationModeListener();
                }

                long loselis = AmapCloudManager.getInstance().getCloud("gllt", 0);
                if (loselis > 0) {
                    retryListener = new RetryListener(loselis);
                }

            } catch (Exception e) {
                ALLog.d(e);
            }
        }
    }

    /**
     * These fields hold the merged request last sent to the system, with MAX_VALUE meaning none.
     * They are put back to MAX_VALUE whenever the registration stops or fails, so the next
     * listener change always counts as a change.
     */
    private long minTime = Long.MAX_VALUE;
    private double minDistance = Double.MAX_VALUE;

    /**
     * 距上次定位的时间差超过管控间隔且在前台时，定位重试
     */
    private class RetryListener implements MessageCenterListener {
        private long retryIntervalMs = 0;//管控参数 设置
        private long lastRetryTime = 0;
        /**
         * Set to the elapsed realtime of each delivered location. Because it starts at 0, the
         * first qualifying event forces a reset whenever no location has arrived yet and the
         * elapsed realtime already exceeds the interval.
         */
        private long lastActiveTime = 0;

        public RetryListener(long retryIntervalMs) {
            this.retryIntervalMs = retryIntervalMs;
        }

        public void recordActivity() {
            lastActiveTime = AmapContext.getPlatformStatus().getElapsedRealtime();
            // A location that arrives within 2000 ms of the last forced retry bumps a separate
            // counter.
            if (lastActiveTime - lastRetryTime < 2000) {
                UpTunnel.addCount(100770);
            }
        }

        @Override
        public void onChange(int what) {
            // Reacts only to message code 1, the same value getAction returns.
            if (what != 1) {
                return;
            }
            if (!MessageCenter.onForeground()) {
                return;
            }
            // Example: with a 30000 ms interval and the last location at 100000, an event at
            // 120000 is skipped because 20000 < 30000, while an event at 131000 forces a reset.
            if (AmapContext.getPlatformStatus().getElapsedRealtime() - lastActiveTime < retryIntervalMs) {
                return;
            }
            resetRequest();
            UpTunnel.addCount(100769);
            // lastRetryTime does not gate retries; only lastActiveTime does. Without a new
            // location, every later qualifying event resets the request again.
            lastRetryTime = AmapContext.getPlatformStatus().getElapsedRealtime();
            ALLog.i(logTag, "gnss lose retryStart");
        }

        @Override
        public long getAction() {
            return 1L;
        }
    }

    /**
     * 监听定位模式，处理异常情况
     */
    private class LocationModeListener implements PhoneStatListener {
        private boolean started;
        /**
         * Seeded in start from the current GNSS state, so a request started while GNSS was off
         * gets reset once GNSS is turned on.
         */
        private boolean gnssWasDisabled = false;

        public void start() {
            if (started) {
                return;
            }
            gnssWasDisabled = !AmapContext.getSignalManager().getGnss().isGnssEnable();
            AmapContext.getSignalManager().getPhoneStat().addStatusListener(this, AmapContext.getWorkLooper());
            started = true;
        }

        public void stop() {
            if (!started) {
                return;
            }
            gnssWasDisabled = false;
            AmapContext.getSignalManager().getPhoneStat().removeStatusListener(this);
            started = false;
        }

        @Override
        public void onChange(long key, JSONObject value) {
            if (key != 1L) {
                return;
            }
            // mHasStart is the outer dispatcher's inherited flag, so changes that arrive while no
            // system request is active are ignored.
            if (!mHasStart) {
                return;
            }
            if (!AmapContext.getSignalManager().getGnss().isGnssEnable()) {
                gnssWasDisabled = true;
                return;
            }
            // A reset happens only on an off-to-on transition. A disabled event sets the flag; the
            // next enabled event clears it and resets; further enabled events do nothing.
            if (!gnssWasDisabled) {
                return;
            }
            gnssWasDisabled = false;
            resetRequest();
            ALLog.i(logTag, "location mode change request: " + "gps".equals(provider));
        }

        @Override
        public long getAction() {
            return 1L;
        }
    }

    public ListenerWrapper<AmapLocationListener> createListenerWrapper(AmapLocationListener listener,
                                                                       AmapLooper looper) {
        return new LocationListenerWrapper(listener, looper);
    }

    @Override
    public ListenerWrapper newListenInstance(Object listener, AmapLooper looper) {
        return createListenerWrapper((AmapLocationListener) listener, looper);
    }

    /**
     * Reused for every log line and cleared before each use. It is touched only from
     * logRequestInfo, which runs inside the synchronized onListenChanged.
     */
    private StringBuffer logBuffer = new StringBuffer();

    @Override
    public synchronized void onListenChanged() {
        logRequestInfo();

        if (getSize() > 0) {
            boolean needStart = false;
            // If the last successful start happened while location was dimmed, any listener change
            // forces a new request.
            if (!mHasStart || locationDimmed) {
                needStart = true;
            }

            // These locals shadow the fields. Example: listeners asking for 1000/0 and 5000/10
            // merge to minTime 1000 and minDistance 0.
            long minTime = Long.MAX_VALUE;
            double minDistance = Double.MAX_VALUE;
            boolean filterMock = false;
            for (AmapLocationListener listener : getListeners()) {
                minTime = Math.min(minTime, listener.getMinTime());
                minDistance = Math.min(minDistance, listener.getMinDistance());

                filterMock |= listener.isFilterMock();
            }
            // Compares the merge with what was last requested; in the example above, a previous
            // 5000/10 differs, so a restart follows.
            if (this.minTime != minTime || this.minDistance != minDistance) {
                needStart = true;
                this.minTime = minTime;
                this.minDistance = minDistance;
            }

            // The shared listener always carries the latest merge, even when no restart follows.
            locationListener.setFilterMock(filterMock);
            locationListener.setMinDistance(this.minDistance);
            locationListener.setMinTime(this.minTime);

            if (needStart) {
                // Remembers whether the retry helper had been added, so it is removed on failure
                // only in that case.
                boolean wasStarted = mHasStart;
                // The old registration is removed first, so each dispatcher holds at most one
                // system registration.
                if (mHasStart) {
                    removeProviderUpdates();
                }

                if ("gps".equals(provider)) {
                    mHasStart = SystemGnssManager.getInstance()
                            .requestGnssUpdates(locationListener, AmapContext.getWorkLooper());
                } else {
                    mHasStart = SystemGnssManager.getInstance()
                            .requestPassiveUpdates(locationListener, AmapContext.getWorkLooper());
                }

                // The helpers are started only after the system accepted the request.
                if (modeListener != null && mHasStart) {
                    modeListener.start();
                }
                if (retryListener != null && mHasStart) {
                    MessageCenter.addStatListener(retryListener);
                }
                // On failure, the merged values are cleared so the next listener change tries
                // again. modeListener.stop returns early if the helper never started.
                if (!mHasStart) {
                    if (modeListener != null) {
                        modeListener.stop();
                    }
                    if (retryListener != null && wasStarted) {
                        MessageCenter.removeStatListener(retryListener);
                    }
                    this.minTime = Long.MAX_VALUE;
                    this.minDistance = Double.MAX_VALUE;
                } else {
                    // Stores the dim state at start time; it is read by the restart check above.
                    locationDimmed = AmapContext.getSignalManager().getPhoneStat().isLocationDim();
                }
            }
        } else if (getSize() == 0 && mHasStart) {
            mHasStart = false;
            this.minTime = Long.MAX_VALUE;
            this.minDistance = Double.MAX_VALUE;
            removeProviderUpdates();
            if (modeListener != null) {
                modeListener.stop();
            }
            if (retryListener != null) {
                MessageCenter.removeStatListener(retryListener);
            }
        }

        // Runs on every call, even when nothing changed here.
        SystemGnssManager.getInstance().onListenChanged();
    }

    private boolean locationDimmed;//暗屏

    /**
     * The provider string picks the matching system removal, mirroring the request branch in
     * onListenChanged.
     */
    private void removeProviderUpdates() {
        if ("gps".equals(provider)) {
            SystemGnssManager.getInstance().removeGnssUpdates(locationListener);
        } else {
            SystemGnssManager.getInstance().removePassiveUpdates(locationListener);
        }
    }

    /**
     * Any exception is logged and swallowed, so logging can never stop onListenChanged.
     */
    private void logRequestInfo() {
        try {
            logBuffer.setLength(0);

            logBuffer.append(provider + " req info ");
            // This prints the merged values from before the current change, because the merge has
            // not run yet.
            logBuffer.append(minTime).append(",").append(minDistance).append(",")
                    .append(mHasStart).append(",").append(getSize()).append("[");

            for (AmapLocationListener listener : getListeners()) {
                if (listener != null) {
                    logBuffer.append(listener.getName()).append(",").append(listener.toString()).append(",")
                            .append(listener.getMinTime()).append(",")
                            .append(listener.getMinDistance()).append(",")
                            .append(listener.isFilterMock()).append("*");
                }
            }

            logBuffer.append("]");

            ALLog.i(logTag, logBuffer.toString());
        } catch (Exception e) {
            ALLog.d(e);
        }
    }

    /**
     * This is the only listener registered with the system on behalf of all clients. Codes 1 to 4
     * tag location, status, provider-enabled and provider-disabled events.
     */
    private AmapLocationListener locationListener
            = new AmapLocationListener("GnssLocationManager") {
        @Override
        public void onLocationChanged(AmapLocation location) {
            callback(1, location);
            if (retryListener != null) {
                // Marks the time of this delivery so the retry helper waits a full interval from
                // it.
                retryListener.recordActivity();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status) {
            // The status event puts the status and a fixed 0 ahead of the provider name.
            callback(2, status, 0, provider);
        }

        @Override
        public void onProviderEnabled(String provider) {
            callback(3, provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            callback(4, provider);
        }
    };

    /**
     * Resets only a started gps request, and only while GNSS is enabled; otherwise it silently
     * returns.
     */
    public void resetRequest() {
        if (!mHasStart) {
            return;
        }

        if (!AmapContext.getSignalManager().getGnss().isGnssEnable()) {
            return;
        }

        if (!"gps".equals(provider)) {
            return;
        }

        SystemGnssManager.getInstance().resetGnssRequest();
    }

    public boolean isStarted() {
        return mHasStart;
    }
}
