/*
 * Collects game rotation vector samples on a dedicated handler thread. A caller drains the
 * buffered samples, and listening stops on its own 2 seconds after the last startListening. The
 * lifecycle is: startThread creates the thread only when modelLoadType is 1 and the sensor exists;
 * the flag becomes ready once the looper is prepared; startListening, stopListening and
 * drainSamples follow; releaseThread tears everything down. Every method except startThread does
 * nothing until the flag is ready.
 */
package com.amap.location.gnss.algo.assist;

import com.amap.location.gnss.algo.AlgoConfig;
import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnLooperPrepared;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.sensor.AmapSensorEventListener;
import com.amap.location.support.uptunnel.UpTunnel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 传感器获取工具类
 */
public class RotationVectorSensor {

    private AmapHandlerThread handlerThread;

    private AmapHandler handler;

    /**
     * Set on the handler thread once its looper is prepared, so a startListening made right after
     * startThread may return before it is ready.
     */
    private boolean ready = false;

    /**
     * Changed inside runnables on the handler thread, and in releaseThread.
     */
    private boolean listening = false;

    /**
     * Once 100 samples are buffered, new samples are dropped, and older ones are not replaced,
     * until drainSamples empties the buffer.
     */
    private final int sampleLimit = 100;

    private int sensorDelay = 200000; // 5Hz

    private List<SampleRecord> samples = new ArrayList<>();

    private ReentrantReadWriteLock samplesLock = new ReentrantReadWriteLock();

    /**
     * The listener is registered with the handler, so its callbacks run on the sensor thread.
     */
    private AmapSensorEventListener sensorListener = new AmapSensorEventListener() {

        @Override
        public void onSensorChanged(int sensorType, int accuracy, long timestamp, float[] values) {
            // 15 为 game rotation vector
            if (sensorType != 15) {
                return;
            }
            // Samples with fewer than four components are ignored.
            if (values.length < 4) {
                return;
            }
            samplesLock.readLock().lock();
            try {
                SampleRecord sample = new SampleRecord(timestamp, values);
                if (samples.size() < sampleLimit) {
                    samples.add(sample);
                }
            } finally {
                samplesLock.readLock().unlock();
            }
        }

        @Override
        public void onAccuracyChanged(int sensorType, int accuracy) {
        }
    };

    private Runnable stopTask = new Runnable() {
        @Override
        public void run() {
            stopListening();
        }
    };

    /**
     * The unregister is posted to the handler thread. The flag is cleared even when the listener
     * was not registered.
     */
    public void stopListening() {
        if (!ready) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listening) {
                    AmapContext.getSignalManager().getSensor().unregisterListener(sensorListener);
                    ALLog.i("gnssalgo", "GameRotationVector stop");
                }
                listening = false;
            }
        });
    }

    /**
     * Returns a new list holding the buffered samples and empties the buffer under the write lock.
     * Before the flag is ready, it returns an empty list.
     */
    public List<SampleRecord> drainSamples() {
        List<SampleRecord> ret = new ArrayList<>();
        if (!ready) {
            return ret;
        }
        samplesLock.writeLock().lock();
        try {
            ret.addAll(samples);
            samples.clear();
        } finally {
            samplesLock.writeLock().unlock();
        }
        return ret;
    }

    /**
     * Removes all pending posts, including the scheduled stop, and unregisters directly from the
     * caller's thread. It then quits the thread and nulls the handles so that startThread can
     * create a fresh one.
     */
    public void releaseThread() {
        try {
            if (handlerThread == null) {
                return;
            }
            if (handler == null) {
                return;
            }
            handler.removeCallbacksAndMessages(null);
            if (listening) {
                AmapContext.getSignalManager().getSensor().unregisterListener(sensorListener);
                listening = false;
            }
            ready = false;
            handlerThread.quitThread();
            handler = null;
            handlerThread = null;
        } catch (Exception e) {
            ALLog.e("gnssalgo", e);
        }
    }

    public void startListening() {
        if (!ready) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Registers only when not already listening, and clears stale samples so that a
                // new session starts empty.
                if (!listening) {
                    AmapContext.getSignalManager().getSensor().registerListener(
                            sensorListener, 15, sensorDelay, 0, handler);
                    samplesLock.writeLock().lock();
                    try {
                        samples.clear();
                    } finally {
                        samplesLock.writeLock().unlock();
                    }
                    ALLog.i("gnssalgo", "GameRotationVector start");
                }
                // Each call moves the automatic stop to 2000 ms later. For example, calls at t=0
                // and t=1500 make it stop at t=3500.
                handler.removeCallbacks(stopTask);
                handler.postDelayed(stopTask, 2000);
                listening = true;
            }
        });
    }

    public void startThread() {
        if (AlgoConfig.modelLoadType != 1) {
            return;
        }
        // A device without the sensor is reported and no thread is created.
        if (AmapContext.getSignalManager().getSensor().getDefaultSensor(15) == null) {
            UpTunnel.reportBlockData(100225, "no grv".getBytes());
            return;
        }
        ALLog.i("gnssalgo", "模型加载类型:" + AlgoConfig.modelLoadType);
        // The thread is created only once; the handler is assigned later, in the looper-prepared
        // callback.
        if (handlerThread == null || handler == null) {
            handlerThread = AmapContext.getHandlerThreadManager().createHandlerThread(
                    "GameRotationVectorSensor", 10, new OnLooperPrepared() {

                        @Override
                        public void onAmapLooperPrepared(AmapLooper amapLooper) {
                            handler = AmapContext.getHandlerThreadManager().createHandler(amapLooper, null);
                            ready = true;
                        }
                    });
            handlerThread.start();
        }
    }

}
