/*
 * Base for every detection module. It holds the result code and detection type that fillResult
 * writes onto a result, and a running flag that makes start and stop idempotent. Subclasses supply
 * onStart, onStop and discern, and start and stop call a hook only when the state actually
 * changes.
 */
package com.amap.location.sdk.discern;

import com.amap.location.api.define.VALocationResult;
import com.amap.location.support.app.IModule;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.type.location.Location;

public abstract class BaseDiscern implements IModule {
    public AmapLooper looper;
    public int resultCode;
    public int discernType;
    public boolean running;

    public BaseDiscern(AmapLooper looper, int resultCode, int discernType) {
        this.looper = looper;
        this.resultCode = resultCode;
        this.discernType = discernType;
    }

    /**
     * Writes this module's fixed code and type, plus the given confidence and message. A result
     * that is never filled keeps the code it was created with.
     */
    public void fillResult(VALocationResult result, int confidence, String msg) {
        result.code = resultCode;
        result.discernType = discernType;
        result.confidence = confidence;
        result.msg = msg;
    }

    @Override
    public void init() {
    }

    @Override
    public void release() {
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void start() {
        // If onStart throws, the assignment below is skipped. running then stays false, so the
        // next start call tries the hook again.
        try {
            if (!running) {
                onStart();
            }
            running = true;
        } catch (Exception e) {
            ALLog.d(e);
        }
    }

    @Override
    public void stop() {
        try {
            if (running) {
                onStop();
            }
            running = false;
        } catch (Exception e) {
            ALLog.d(e);
        }
    }

    public abstract void onStart();

    public abstract void onStop();

    public abstract VALocationResult discern(Location location);

    private Runnable durationStop = new Runnable() {
        @Override
        public void run() {
            stop();
            ALLog.i("VALocationDiscern", "duration stop");
        }
    };
}
