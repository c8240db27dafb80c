/*
 * Runs repeated uploads of batches picked by an UploadTarget, one at a time, with the control
 * logic on one looper thread. tryUpload checks a chain of gates, picks a batch, hands an
 * UploadTask to an executor and arms a MSG_TIMEOUT. The task uploads off the looper thread and
 * reports through notifyResult, which posts MSG_SUCCESS, MSG_FAIL or MSG_COLLECTION_UPLOAD_LIMIT
 * back to the looper. dispatchMessage then clears the task and either retries through scheduleNext
 * or moves on. init must run first, destroy tears down once, and the read lock guards the handler,
 * which destroy nulls under the write lock.
 */
package com.amap.location.upload.batch;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;
import com.amap.location.support.log.ALLog;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class UploadController {

    private static final int MSG_UPDATE = 101;
    private static final int MSG_TIMEOUT = 102;
    private static final int MSG_SUCCESS = 103;
    private static final int MSG_FAIL = 104;
    private static final int MSG_INIT = 105;
    private static final int MSG_FINISH = 106;
    private static final int MSG_COLLECTION_UPLOAD_LIMIT = 107;

    private static final String TAG = "UploadController";

    private static final int STATE_NONE = 0;
    private static final int STATE_STARTED = 1;
    private static final int STATE_STOPPED = 2;

    private int state = STATE_NONE;
    private AmapHandler handler;
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private UploadTarget target;

    private boolean paused;
    private Executor executor;
    /**
     * Stays 0 until getExecutor picks an executor; 1 means the target's own executor, and 2 means
     * the pool created here, which release then shuts down.
     */
    private int executorKind = 0;
    /**
     * Counts failures and timeouts since the last MSG_UPDATE with arg1 set to 1. scheduleNext
     * stops retrying once this reaches getMaxRetries.
     */
    private int failureCount;
    /**
     * Elapsed-realtime of the last batch picked, read by the retry-delay gate in tryUpload.
     */
    private long lastUploadTime;
    /**
     * At most one task is in flight: tryUpload returns while this is set, and results from any
     * other task are ignored.
     */
    private UploadTask currentTask;

    /**
     * Weak references keep a queued or running task from holding the controller and target alive.
     * cancelled is volatile because the looper thread sets it while the executor thread reads it.
     */
    static class UploadTask implements Runnable {
        WeakReference<UploadController> controller;
        WeakReference<UploadTarget> target;
        final int networkType;
        Object batch;
        volatile boolean cancelled;

        UploadTask(UploadController controller, UploadTarget target, Object batch, int networkType) {
            this.controller = new WeakReference<>(controller);
            this.target = new WeakReference<>(target);
            this.batch = batch;
            this.networkType = networkType;
        }

        public void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            if (cancelled) {
                return;
            }

            UploadController controller = this.controller.get();
            UploadTarget target = this.target.get();
            if (controller == null || target == null) {
                return;
            }

            int currNetwork = AmapContext.getSignalManager().getTelephony().getNetworkCoarseType();

            // If the network has dropped to a lower coarse type than when the batch was picked,
            // the upload is skipped and reported as FALLBACK.
            if (currNetwork < networkType) {
                controller.notifyResult(this, UploadResult.FALLBACK);
                return;
            }

            // An upload that throws leaves the result at FALLBACK.
            UploadResult result = UploadResult.FALLBACK;
            try {
                result = target.upload(batch);
            } catch (Throwable tr) {
                ALLog.e(TAG, tr);
            }
            // A task cancelled by timeout or release while uploading reports nothing, so its late
            // result cannot clear a newer task.
            if (cancelled) {
                return;
            }

            controller.notifyResult(this, result);
        }
    }

    public interface UploadTarget {
        void onStart();

        boolean shouldSkip();

        /**
         * 空闲间隔
         */
        long getBackoffMs();

        /**
         * 是否回到前台上传
         */
        boolean isScreenOffSkip();

        boolean canUpload(int networkType);

        UploadResult upload(Object object);

        void discard(Object object);

        void recordUpload(int networkType, Object object);

        long getMaxBytesFor(int networkType);

        long getIntervalFor(int networkType);

        long getRetryDelay();

        int getTimeoutMs();

        int getMaxRetries();

        long getBatchLimit();

        void onNetworkChanged();

        Executor getExecutor();

        /**
         * 获取打包的数据
         */
        Object pickBatch(long maxBytes);

        void onStatusChanged(int status);

        void onStop();
    }

    /**
     * Cancelling stops the task before its upload or before it reports, but it does not interrupt
     * an upload already running. shutdown lets the pool's queued tasks run, and they then return
     * at the cancelled check.
     */
    private void release() {
        target.onStop();
        if (currentTask != null) {
            currentTask.cancel();
        }
        if (executorKind == 2) {
            ((ExecutorService) executor).shutdown();
        }
        executor = null;
        target = null;
        currentTask = null;
    }

    /**
     * 尝试上传，条件允许时立即上传，不允许时延迟
     */
    private void tryUpload() {
        // The gates run in this order. Every refusal except an in-flight task or a pause arms a
        // retry through scheduleNext.
        if (currentTask != null) {
            return;
        }

        if (paused) {
            return;
        }

        if (target.shouldSkip()) {
            scheduleNext();
            return;
        }

        if (target.isScreenOffSkip() && !AmapContext.getSignalManager().getPhoneStat().isScreenOn()) {
            scheduleNext();
            return;
        }


        // A coarse type of 0 is treated as no usable network.
        int networkType = AmapContext.getSignalManager().getTelephony().getNetworkCoarseType();
        if (networkType == 0) {
            scheduleNext();
            return;
        }
        if (!target.canUpload(networkType)) {
            scheduleNext();
            return;
        }

        // 间隔规则校验
        long interval = target.getIntervalFor(networkType);
        if (interval <= 0) {
            scheduleNext();
            return;
        }

        // 批量数据限制条件校验
        long batchLimit = target.getBatchLimit();
        if (batchLimit <= 0) {
            scheduleNext();
            return;
        }

        // 打包规则校验
        long maxBytes = target.getMaxBytesFor(networkType);
        // The byte cap is limited by the interval value as well.
        maxBytes = Math.min(maxBytes, interval);
        long now = AmapContext.getPlatformStatus().getElapsedRealtime();
        // Example: with batchLimit 100, maxBytes 500, a retry delay of 60000 ms and the last pick
        // 30000 ms ago, the batch limit is below the cap inside the delay window, so the attempt
        // waits.
        if (batchLimit < maxBytes && now - lastUploadTime < target.getRetryDelay()) {
            scheduleNext();
            return;
        }

        // 上传数据的打包
        Object object = target.pickBatch(maxBytes);
        if (object == null) {
            scheduleNext();
            return;
        }

        // Set before the network re-check, so an attempt dropped for a network change still starts
        // the retry-delay window.
        lastUploadTime = AmapContext.getPlatformStatus().getElapsedRealtime();

        // If the network type changed while the batch was being picked, the target is told and the
        // attempt is retried later instead of uploading under the old type.
        if (networkType != AmapContext.getSignalManager().getTelephony().getNetworkCoarseType()) {
            target.onNetworkChanged();
            scheduleNext();
            return;
        }

        try {
            lock.readLock().lock();
            if (handler != null) {
                currentTask = new UploadTask(this, target, object, networkType);
                getExecutor().execute(currentTask);
                // The timeout message ends the attempt if no result arrives within getTimeoutMs.
                handler.sendEmptyMessageDelayed(MSG_TIMEOUT, target.getTimeoutMs());
            }
        } catch (Throwable ignore) {
        }
        lock.readLock().unlock();
    }

    private Executor getExecutor() {
        if (executor != null) {
            return executor;
        }
        Executor custom = target.getExecutor();
        if (custom != null) {
            executorKind = 1;
            executor = custom;
            return executor;
        }
        // Fallback pool: one thread and up to 1024 waiting tasks.
        executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(1024), new ThreadFactory() {
            public Thread newThread(Runnable r) {
                return new Thread(r, "UploadController");
            }
        });
        executorKind = 2;
        return executor;
    }

    /**
     * 在重试次数未用尽时，延迟后再次尝试上传
     */
    private void scheduleNext() {
        try {
            lock.readLock().lock();
            if (handler != null) {
                // Example: with getMaxRetries 3, after three failures nothing is scheduled, and
                // uploading stays idle until scheduleUpload or resume runs. A value of 0 or less
                // retries without limit, and hasMessages keeps at most one MSG_UPDATE pending.
                if ((target.getMaxRetries() <= 0 || failureCount < target.getMaxRetries())
                        && !handler.hasMessages(MSG_UPDATE)) {
                    handler.sendMessageDelayed(MSG_UPDATE, 0, 0, null, target.getRetryDelay() + target.getBackoffMs());
                }
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Removes the pending attempt and makes tryUpload return early. A task already in flight still
     * completes and reports.
     */
    public void pause() {
        paused = true;
        try {
            lock.readLock().lock();
            if (handler != null) {
                handler.removeMessages(MSG_UPDATE);
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    public void resume() {
        paused = false;
        // Resume goes through scheduleUpload, so failureCount is reset and a used-up retry budget
        // starts again.
        scheduleUpload(20);
    }

    public void init(UploadTarget target, AmapLooper looper) {
        if (target == null || looper == null) {
            throw new RuntimeException("params not be null!");
        }

        try {
            ALLog.i(TAG, "init");

            lock.writeLock().lock();
            if (state != STATE_NONE) {
                return;
            }

            this.target = target;

            handler = AmapContext.getHandlerThreadManager().createHandler(looper,
                    new OnHandleMessage() {
                        @Override
                        public void handleMessage(int type, int arg1, int arg2, Object arg3) {
                            try {
                                // If a message handler throws, a retry is scheduled instead of the
                                // exception reaching the looper.
                                dispatchMessage(type, arg1, arg2, arg3);
                            } catch (Exception e) {
                                scheduleNext();
                            }
                        }
                    });

            // Off the looper thread, onStart is deferred to MSG_INIT so the target always hears it
            // on the looper thread.
            if (AmapContext.getHandlerThreadManager().getMyLooperObject() == looper.getAndroidLooperObject()) {
                this.target.onStart();
            } else {
                handler.sendMessage(MSG_INIT);
            }

            state = STATE_STARTED;
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void destroy() {
        try {
            lock.writeLock().lock();
            if (state != STATE_STARTED) {
                return;
            }

            state = STATE_STOPPED;
            // Removing every message also drops a pending timeout and any result not yet handled.
            handler.removeCallbacksAndMessages(null);
            if (AmapContext.getHandlerThreadManager().getMyLooperObject() == handler.getLooper().getAndroidLooperObject()) {
                release();
            } else {
                handler.sendMessage(MSG_FINISH);
            }
            handler = null;
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void scheduleUpload(long delay) {
        try {
            lock.readLock().lock();
            if (handler != null) {
                handler.removeMessages(MSG_UPDATE);
                // arg1 set to 1 tells dispatchMessage to reset failureCount before trying. The
                // pending MSG_UPDATE is replaced, so the new delay wins.
                handler.sendMessageDelayed(MSG_UPDATE, 1, 0, null, delay);
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    private boolean dispatchMessage(int arg0, int arg1, int arg2, Object arg3) {
        switch (arg0) {
            case MSG_UPDATE:
                if (arg1 == 1) {
                    failureCount = 0;
                }
                tryUpload();
                break;
            case MSG_SUCCESS:
                // A result from a task that already timed out or was replaced is ignored here.
                if (arg3 != currentTask) {
                    break;
                }
                currentTask = null;
                try {
                    lock.readLock().lock();
                    if (handler != null) {
                        handler.removeMessages(MSG_TIMEOUT);
                    }
                } finally {
                    lock.readLock().unlock();
                }

                // On success the batch is recorded and then discarded, and the next batch is tried
                // at once without a delay.
                target.recordUpload(((UploadTask) arg3).networkType, ((UploadTask) arg3).batch);
                target.discard(((UploadTask) arg3).batch);
                target.onStatusChanged(1);

                tryUpload();
                break;
            case MSG_FAIL:
                if (arg3 != currentTask) {
                    break;
                }
                // A failure records the batch but does not discard it, counts toward the retry
                // limit and reports status 0.
                target.recordUpload(currentTask.networkType, currentTask.batch);
                currentTask = null;
                try {
                    lock.readLock().lock();
                    if (handler != null) {
                        handler.removeMessages(MSG_TIMEOUT);
                    }
                } finally {
                    lock.readLock().unlock();
                }

                failureCount++;
                target.onStatusChanged(0);
                scheduleNext();
                break;
            case MSG_FINISH:
                release();
                break;
            case MSG_TIMEOUT:
                // A timeout is handled like a failure with status -1. The cancelled task reports
                // nothing when its upload returns.
                target.recordUpload(currentTask.networkType, currentTask.batch);
                currentTask.cancel();
                currentTask = null;
                failureCount++;
                target.onStatusChanged(-1);
                scheduleNext();
                break;
            case MSG_INIT:
                target.onStart();
                break;
            case MSG_COLLECTION_UPLOAD_LIMIT:
                ALLog.i(TAG, "collection upload limit：" + arg1 + "," + arg2);
                if (arg3 != currentTask) {
                    break;
                }
                currentTask = null;
                try {
                    lock.readLock().lock();
                    if (handler != null) {
                        handler.removeMessages(MSG_TIMEOUT);
                    }
                } finally {
                    lock.readLock().unlock();
                }
                // arg1 carries the result code, -1 here; the next attempt is scheduled after the
                // server delay plus one second.
                arg2 += 1000;
                if (arg1 == -1) {
                    // scheduleUpload also resets failureCount, so a limit reply does not use up
                    // retries. For example, a reported 5000 ms becomes a wait of 6000 ms.
                    scheduleUpload(arg2);
                }
            default:
                break;
        }
        return true;
    }

    /**
     * Runs on the executor thread and only posts messages, leaving all state changes to the
     * looper.
     */
    private void notifyResult(UploadTask task, UploadResult result) {
        try {
            lock.readLock().lock();
            if (handler == null) {
                return;
            }

            // A null result, or a code other than 1, 0 or -1, posts nothing, so the attempt ends
            // only when MSG_TIMEOUT fires.
            if (result == null) {
                return;
            }

            switch (result.code) {
                case 1:
                    handler.sendMessage(MSG_SUCCESS, task);
                    break;
                case 0:
                    handler.sendMessage(MSG_FAIL, task);
                    break;
                case -1: {
                    // The server delay is capped at 3600000 ms, one hour, before it is narrowed to
                    // the int message argument.
                    long tempDelay = result.delayMs > 3600 * 1000 ? 3600 * 1000 : result.delayMs;
                    handler.sendMessage(MSG_COLLECTION_UPLOAD_LIMIT, result.code, (int) tempDelay, task);
                }
                default:
                    break;
            }
        } finally {
            lock.readLock().unlock();
        }
    }
}
