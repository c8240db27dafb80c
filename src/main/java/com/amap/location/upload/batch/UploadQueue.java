/*
 * Collects items on one looper thread and hands them to a listener in batches. Calls to add from
 * another thread are posted as MSG_ADD, while calls on the looper thread enqueue directly. enqueue
 * sums item sizes and either flushes at once when the total reaches getMaxBytes or arms a single
 * delayed flush after getMaxDelay. start must run first and only once, and stop drains the batch
 * through a final flush and onDestroy. The read-write lock guards the handler reference, which
 * stop nulls under the write lock, so later add and flushNow calls are ignored.
 */
package com.amap.location.upload.batch;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class UploadQueue<Item extends UploadQueue.Sizeable> {

    public interface Sizeable {
        long size();
    }

    public interface QueueListener<Item extends Sizeable> {
        long getMaxDelay();

        void onReady();

        boolean shouldFlush(long totalBytes);

        void onFlush(ArrayList<Item> datas);

        void onDestroy();

        long getMaxBytes();
    }

    private static final int MSG_ADD = 1;
    private static final int MSG_FLUSH = 2;
    private static final int MSG_FINISH = 3;
    private static final int MSG_INIT = 4;

    private static final int STATE_NONE = 0;
    private static final int STATE_STARTED = 1;
    private static final int STATE_STOPPED = 2;

    private AmapHandler handler;
    private QueueListener<Item> listener;
    private ReentrantReadWriteLock lock;
    private ArrayList<Item> items;
    /**
     * Set while a delayed MSG_FLUSH is pending, so repeated adds do not push the deadline back;
     * only flush clears it.
     */
    private boolean flushScheduled;
    private long pendingBytes;
    /**
     * Moves only from NONE to STARTED to STOPPED, each change under the write lock, so start and
     * stop each take effect at most once.
     */
    private int state = STATE_NONE;

    public UploadQueue() {
        lock = new ReentrantReadWriteLock();
        items = new ArrayList<>();
    }

    private void finish() {
        flush();
        listener.onDestroy();
        listener = null;
    }

    private void flush() {
        flushScheduled = false;
        // The items are cleared even when shouldFlush refuses, so that batch is dropped. onFlush
        // gets the live list, which is emptied right after it returns, so a listener that keeps
        // the data must copy it.
        if (listener.shouldFlush(pendingBytes)) {
            listener.onFlush(items);
        }
        items.clear();
        pendingBytes = 0;
    }

    private void scheduleFlush() {
        if (flushScheduled) {
            return;
        }
        try {
            lock.readLock().lock();
            if (handler != null) {
                handler.sendEmptyMessageDelayed(MSG_FLUSH, listener.getMaxDelay());
            }
        } finally {
            lock.readLock().unlock();
        }
        flushScheduled = true;
    }

    public void flushNow() {
        try {
            lock.readLock().lock();
            if (handler != null) {
                // On the looper thread the flush runs synchronously; elsewhere it is posted to run
                // after the messages already queued.
                if (AmapContext.getHandlerThreadManager().getMyLooperObject() == handler.getLooper().getAndroidLooperObject()) {
                    handler.removeMessages(MSG_FLUSH);
                    flush();
                } else {
                    handler.removeMessages(MSG_FLUSH);
                    handler.sendMessage(MSG_FLUSH);
                }
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    public void start(QueueListener<Item> listener, AmapLooper looper) {
        if (listener == null || looper == null) {
            throw new RuntimeException("business 和 looper 都不能为 null");
        }
        try {
            lock.writeLock().lock();
            if (state != STATE_NONE) {
                return;
            }
            this.listener = listener;
            handler = AmapContext.getHandlerThreadManager().createHandler(looper, new OnHandleMessage() {
                @Override
                public void handleMessage(int what, int arg1, int arg2, Object obj) {
                    // Any exception from the listener or from the cast in dispatchMessage is
                    // swallowed, so the looper keeps running.
                    try {
                        dispatchMessage(what, arg1, arg2, obj);
                    } catch (Exception ignore) {
                    }
                }
            });
            // Off the looper thread, onReady is deferred to MSG_INIT so the listener always hears
            // it on the looper thread.
            if (AmapContext.getHandlerThreadManager().getMyLooperObject() == looper.getAndroidLooperObject()) {
                this.listener.onReady();
            } else {
                handler.sendMessage(MSG_INIT);
            }
            state = STATE_STARTED;
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void enqueue(Item data) {
        items.add(data);
        pendingBytes += data.size();

        // Example: with getMaxBytes 1000 and items of 400 bytes, the first add arms a delayed
        // flush. The third add brings the total to 1200, cancels that flush and flushes at once.
        if (pendingBytes >= listener.getMaxBytes()) {
            try {
                lock.readLock().lock();
                if (handler != null) {
                    handler.removeMessages(MSG_FLUSH);
                }
            } finally {
                lock.readLock().unlock();
            }
            flush();
        } else {
            scheduleFlush();
        }
    }

    public void stop() {
        lock.writeLock().lock();
        try {
            if (state != STATE_STARTED) {
                return;
            }

            state = STATE_STOPPED;
            // Dropping all queued messages also drops MSG_ADD items that other threads posted but
            // the looper has not yet handled.
            handler.removeCallbacksAndMessages(null);
            if (AmapContext.getHandlerThreadManager().getMyLooperObject() == handler.getLooper().getAndroidLooperObject()) {
                finish();
            } else {
                handler.sendMessage(MSG_FINISH);
            }
            // The MSG_FINISH already sent still reaches the looper. Nulling the field makes later
            // add and flushNow calls do nothing and stops scheduleFlush from posting.
            handler = null;
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void add(Item data) {
        try {
            lock.readLock().lock();
            if (handler != null) {
                if (AmapContext.getHandlerThreadManager().getMyLooperObject() == handler.getLooper().getAndroidLooperObject()) {
                    enqueue(data);
                } else {
                    handler.sendMessage(MSG_ADD, data);
                }
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    private boolean dispatchMessage(int what, int arg1, int arg2, Object obj) {
        switch (what) {
            case MSG_ADD:
                enqueue((Item) obj);
                break;
            case MSG_FLUSH:
                flush();
                break;
            case MSG_FINISH:
                finish();
                break;
            case MSG_INIT:
                listener.onReady();
            default:
                break;
        }
        return true;
    }
}
