/*
 * Runs Runnables on a shared thread pool that puts an unbounded overflow queue in front of a
 * bounded ThreadPoolExecutor and logs how long tasks run. ThreadPoolManager wraps each task in a
 * HealthRunnable and hands it to HealthThreadPoolExecutor.execute, which passes it to
 * HealthWrapExecutionHandler. That handler keeps the task in its own queue and moves queued tasks
 * into the executor until the executor rejects one; the rejection raises a flag that stops the
 * move. Each worker's beforeExecute triggers another move, and afterExecute records the run time,
 * so both hooks share the handler's queue and flag. Tag runnables let callers remove queued tasks
 * by tag.
 */
package com.altania.threadpool;

import com.altania.tdcommonmodel.utils.EnvironmentUtils;
import com.altania.tdlogsmodel.TdLogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class ThreadPoolManager {
    private static final String LOG_TAG = "ThreadPoolManager";
    /**
     * Run-time tiers for a finished task: from 10 s it is logged at debug, from 20 s at info, from
     * 30 s as a warning.
     */
    private static final long TASK_RUN_FIRST_LOG_TIMEOUT = 10 * 1000L;
    private static final long TASK_RUN_TRACE_LOG_TIMEOUT = 20 * 1000L;
    /**
     * warning print when task runs longer than the time
     */
    private static final long TASK_RUN_WARNING_TIMEOUT = 30 * 1000L;
    /**
     * one minute in milliseconds
     */
    private static final long ONE_MIN = 60 * 1000;
    /**
     * A summary line is printed at most once per this 5-minute interval.
     */
    private static final long TASK_RUN_LOG_TIMEOUT = 5 * ONE_MIN;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * manager.
     */
    public static volatile ThreadPoolManager sInstance;
    /**
     * Every task this manager accepts goes through this executor.
     */
    public HealthThreadPoolExecutor mThreadPoolExecutor;
    public ThreadPoolManager(final int coreSize, final int maxSize) {
        mThreadPoolExecutor = new HealthThreadPoolExecutor(coreSize, maxSize);
    }
    /**
     * Builds the shared manager lazily on first call; the second null check inside the lock stops
     * two threads that both saw null from each building one.
     */
    public static ThreadPoolManager getInstance() {
        if (null == sInstance) {
            synchronized (ThreadPoolManager.class) {
                if (null == sInstance) {
                    boolean isWearProcess;
                    // When this returns true the pool gets 10 core and 30 maximum threads,
                    // otherwise 5 and 10.
                    isWearProcess = EnvironmentUtils.isWearMainProcess();
                    sInstance =
                            ThreadPoolManager.make(isWearProcess ? 10 : 5, isWearProcess ? 30 : 10);
                }
            }
        }
        return sInstance;
    }
    /**
     * make a thread pool
     *
     * @param coreSize  The number of threads to keep in the pool, even if they are idle,
     *                  unless {@code allowCoreThreadTimeOut} is set.
     * @param maxSize   The maximum number of threads to allow in the pool
     * @return new ThreadPoolManager
     */
    public static ThreadPoolManager make(final int coreSize, final int maxSize) {
        return new ThreadPoolManager(coreSize, maxSize);
    }
    /**
     * A null runnable is ignored silently, and a HealthRunnable is passed on as is so it is not
     * wrapped twice.
     */
    public void execute(final Runnable runnable) {
        if (runnable instanceof HealthRunnable) {
            mThreadPoolExecutor.execute(runnable);
        } else if (null != runnable) {
            mThreadPoolExecutor.execute(new HealthRunnable(runnable));
        }
    }
    /**
     * execute with tag
     *
     * @param tag The tag as the runnable identify, must not be null
     * @param runnable The runnable will execute, if null will not execute
     */
    public void tagExecute(String tag, final Runnable runnable) {
        // A null runnable returns before the tag is checked, so tagExecute(null, null) does
        // nothing instead of throwing.
        if (runnable == null) {
            return;
        }
        if (tag == null) {
            IllegalArgumentException excp = new IllegalArgumentException("tag is null");
            throw excp;
        }
        execute(new HealthTagRunnable(tag, runnable));
    }
    /**
     * Runnable decorator
     */
    public static class HealthRunnable implements Runnable {
        /**
         * Equality, hashing and the logged name of the wrapper all come from this wrapped task.
         */
        public final Runnable mRunnable;
        public HealthRunnable(Runnable runnable) {
            if (runnable == null) {
                IllegalArgumentException excp = new IllegalArgumentException("runnable == null");
                throw excp;
            }
            mRunnable = runnable;
        }
        /**
         * Two wrappers are equal when their wrapped runnables are equal, so a fresh wrapper around
         * the same task finds the queued one in a queue's remove.
         */
        @Override
        public boolean equals(final Object object) {
            if (this == object) {
                return true;
            } else if (object instanceof HealthRunnable) {
                return mRunnable.equals(((HealthRunnable) object).mRunnable);
            }
            return false;
        }
        public Runnable getRunnable() {
            return mRunnable;
        }
        @Override
        public int hashCode() {
            return mRunnable.hashCode() + super.hashCode();
        }
        @Override
        public void run() {
            mRunnable.run();
        }
        /**
         * For an anonymous class the package part of its name is cut off, so a default name such
         * as com.x.Foo$1@1b6d is logged as Foo$1@1b6d.
         */
        @Override
        public String toString() {
            if (mRunnable.getClass().isAnonymousClass()) {
                String name = mRunnable.toString();
                int index = name.lastIndexOf(".");
                if (index > 0) {
                    return name.substring(index + 1);
                }
                return name;
            }
            return mRunnable.toString();
        }
    }
    /**
     * Tag HealthRunnable<br>
     * -two tasks with the same tag are equal when either wraps MATCH_RUNNABLE or their runnables are equal
     */
    public static class HealthTagRunnable extends HealthRunnable {
        /**
         * Never null, because the constructor throws on a null tag.
         */
        public final String mTag;
        /**
         * An empty task used as a wildcard: a tag runnable that wraps it equals any tag runnable
         * with the same tag, so remove(new HealthTagRunnable(tag, MATCH_RUNNABLE)) removes a
         * queued task with that tag.
         */
        public static final Runnable MATCH_RUNNABLE = new Runnable() {
            @Override
            public void run() {
            }
        };
        /**
         * create tag runnable<br>
         * throws IllegalArgumentException if either tag or runnable is null
         *
         * @param tag The tag of runnable, must not be null
         * @param runnable The runnable which wrapped, must not be null
         */
        public HealthTagRunnable(String tag, Runnable runnable) {
            super(runnable);
            if (tag == null) {
                IllegalArgumentException excp = new IllegalArgumentException("tag == null");
                throw excp;
            }
            mTag = tag;
        }
        /**
         * Only another HealthTagRunnable can match; with equal tags it matches if either side
         * wraps MATCH_RUNNABLE, otherwise the wrapped runnables decide.
         */
        @Override
        public boolean equals(final Object object) {
            if (this == object) {
                return true;
            } else if (object instanceof HealthTagRunnable) {
                HealthTagRunnable oTagRunnable = (HealthTagRunnable) object;
                if (mTag.equals(oTagRunnable.mTag)) {
                    if (getRunnable() == MATCH_RUNNABLE
                            ||
                            oTagRunnable.getRunnable() == MATCH_RUNNABLE) {
                        return true;
                    } else {
                        return super.equals(object);
                    }
                }
            }
            return false;
        }
        @Override
        public int hashCode() {
            return mTag.hashCode() + super.hashCode();
        }
        /**
         * Gives for example tag=(net), Foo$1@1b6d.
         */
        @Override
        public String toString() {
            return "tag=(" + mTag + "), " + super.toString();
        }
    }
    /**
     * Health thread pool, wraps tasks, keeps an overflow queue and logs task run statistics
     */
    public static final class HealthThreadPoolExecutor extends
            ThreadPoolExecutor {
        /**
         * The same object is the executor's rejection handler and the owner of the overflow queue,
         * so a rejection seen here stops the move from that queue.
         */
        public final HealthWrapExecutionHandler mSwapExecutionHandler;
        /**
         * task max cost time
         */
        public final AtomicLong mTaskMaxCostTime = new AtomicLong(0L);
        /**
         * task run statistical latest print time
         */
        public final AtomicLong mLastLogPrintTime = new AtomicLong(0L);
        /**
         * Its trySerialExecute is called after every task, and its count is part of the
         * waiting-task total.
         */
        public final HealthSerialExecutionHandler mSerialExecutionHandler;
        /**
         * Set in beforeExecute and read in afterExecute; both hooks run on the worker thread that
         * runs the task, so each thread reads its own start time.
         */
        public final ThreadLocal<Long> mStartTime = new ThreadLocal<Long>();
        /**
         * Creates a new {@code HealthThreadPoolExecutor} with the given initial parameters and default
         * parameter.
         *
         * @param corePoolSize The number of threads to keep in the pool, even if they are idle,
         *            unless {@code allowCoreThreadTimeOut} is set.
         * @param maximumPoolSize The maximum number of threads to allow in the pool
         *
         * @exception IllegalArgumentException if
         *                <ul>
         *                <li> {@code corePoolSize < 0}
         *                <li> {@code keepAliveTime < 0}
         *                <li> {@code maximumPoolSize <= 0}
         *                <li> {@code maximumPoolSize < corePoolSize}
         * </ul>
         */
        public HealthThreadPoolExecutor(int corePoolSize, int maximumPoolSize) {
            // Idle threads, core ones included, exit after 20 seconds.
            this(corePoolSize, maximumPoolSize, 20);
        }
        public HealthThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
                long keepAliveTimeSecond) {
            // The bounded queue is sized from the core size, for example 5 core threads give room
            // for 11 queued tasks.
            this(corePoolSize, maximumPoolSize, keepAliveTimeSecond,
                    calcQueueSize(corePoolSize), new HealthWrapExecutionHandler());
        }
        public HealthThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
                long keepAliveTimeSecond, int bqSize, HealthWrapExecutionHandler swapExecutionHandler) {
            // A queue size below 1 is raised to 1, since ArrayBlockingQueue rejects a capacity of
            // 0 or less.
            super(corePoolSize, maximumPoolSize, keepAliveTimeSecond, TimeUnit.SECONDS,
                    new ArrayBlockingQueue<Runnable>(bqSize < 1 ? 1 : bqSize),
                    new HealthThreadFactory(), swapExecutionHandler);
            mSwapExecutionHandler = swapExecutionHandler;
            mSerialExecutionHandler = new HealthSerialExecutionHandler(this);
            // Lets the pool shrink to no threads when it is idle for the keep-alive time.
            allowCoreThreadTimeOut(true);
        }
        /**
         * calculate queue size by core size
         * @param coreSize corePoolSize
         * @return queue size
         */
        public static int calcQueueSize(int coreSize) {
            // Twice the core size plus one: 5 gives 11 and 10 gives 21.
            return (coreSize << 1) + 1;
        }
        /**
         * task run over
         */
        public final AtomicLong mCompletedTaskCount = new AtomicLong(0L);
        /**
         * task took time
         */
        public final AtomicLong mCompletedTaskCostTimes = new AtomicLong(0L);
        @Override
        public void afterExecute(final Runnable runnable,
                final Throwable throwable) {
            // Statistics are recorded before the running count drops, so a summary logged here
            // still counts the finished task as running.
            super.afterExecute(runnable, throwable);
            afterExecuteStatistical(runnable, throwable);
            mTaskRunNum.getAndDecrement();
            mSerialExecutionHandler.trySerialExecute(runnable, throwable, mSwapExecutionHandler);
        }
        public final void afterExecuteStatistical(final Runnable runnable,
                final Throwable throwable) {
            long nowTime = System.currentTimeMillis();
            // The run time uses the start time this worker stored in beforeExecute.
            long costTime = nowTime - mStartTime.get();
            long totalCostTime = mCompletedTaskCostTimes.addAndGet(costTime);
            long loopCount = mCompletedTaskCount.incrementAndGet();
            if (costTime > mTaskMaxCostTime.get()) {
                mTaskMaxCostTime.set(costTime);
            }
            // The summary interval is counted in multiples of the maximum pool size, not the core
            // size.
            long coreSize = getMaximumPoolSize();
            // With a maximum of 10 a summary is considered at the 10th, 20th, 30th completed task
            // and printed only if 5 minutes have passed since the last one; since the last print
            // time starts at 0, the first multiple always prints.
            if (loopCount != 0 && coreSize != 0 && loopCount % coreSize == 0 && nowTime
                    - mLastLogPrintTime.get() > TASK_RUN_LOG_TIMEOUT) {
                mLastLogPrintTime.set(nowTime);
                TdLogUtil.i(LOG_TAG, "taskCmpNum=" + loopCount + ", avgRunTime="
                        + totalCostTime / loopCount + ", maxRunTime="
                        + mTaskMaxCostTime.get() + ", activeCount=" + getActiveCount()
                        + ", taskRunNum=" + getTaskRunNum() + ", taskWaitNum="
                        + getTaskWaitRunNum());
            }
            // Only the highest matching tier is logged, so a 25 s task gets one info line and no
            // debug line.
            if (costTime >= TASK_RUN_WARNING_TIMEOUT) {
                TdLogUtil.w(LOG_TAG, getThreadFactory().toString() + ", " + runnable.toString()
                        + ", runTime=" + costTime);
            } else if (costTime >= TASK_RUN_TRACE_LOG_TIMEOUT) {
                TdLogUtil.i(LOG_TAG, getThreadFactory().toString() + ", " + runnable.toString()
                        + ", runTime=" + costTime);
            } else if (costTime >= TASK_RUN_FIRST_LOG_TIMEOUT) {
                TdLogUtil.d(LOG_TAG, getThreadFactory().toString() + ", " + runnable.toString()
                        + ", runTime=" + costTime);
            }
            // A task that threw is logged as a warning whatever its run time.
            if (null != throwable) {
                TdLogUtil.w(LOG_TAG, runnable.toString() + ", throwable="
                        + throwable);
            }
        }
        @Override
        public void beforeExecute(final Thread t, final Runnable runnable) {
            // A worker starting a task may have left room in the bounded queue, so tasks waiting
            // in the overflow queue are moved in now; a null command only moves tasks.
            mSwapExecutionHandler.wrapExecute(null, this);
            mTaskRunNum.getAndIncrement();
            // Stored after the running count is raised, and read by afterExecute on this same
            // thread.
            mStartTime.set(System.currentTimeMillis());
            super.beforeExecute(t, runnable);
        }
        @Override
        public void execute(final Runnable runnable) {
            // Instead of submitting directly, every task goes through the overflow queue, so a
            // full pool makes it wait rather than be rejected.
            mSwapExecutionHandler.wrapExecute(runnable, this);
        }
        @Override
        public long getCompletedTaskCount() {
            return mCompletedTaskCount.get();
        }
        @Override
        public long getTaskCount() {
            // Counts tasks that are running or waiting, which is not the running-plus-completed
            // total the base class reports.
            return getTaskRunNum() + getTaskWaitRunNum();
        }
        public final int getTaskRunNum() {
            return mTaskRunNum.intValue();
        }
        /**
         * number of tasks currently running
         */
        public final AtomicInteger mTaskRunNum = new AtomicInteger(0);
        public final int getTaskWaitRunNum() {
            // Adds the bounded queue, the overflow queue and the serial count.
            return mSwapExecutionHandler.wrapQueueSize(this) + mSerialExecutionHandler.serialQueueSize();
        }
        @Override
        public boolean remove(final Runnable task) {
            // Looks for the task first in the executor's queue and then in the overflow queue.
            return mSwapExecutionHandler.wrapRemove(task, this);
        }
        @Override
        public void setRejectedExecutionHandler(final RejectedExecutionHandler handler) {
            // The rejection handler must stay the overflow handler, because its rejection callback
            // is what stops the move from the overflow queue.
            throw new UnsupportedOperationException(
                    "Unsupported setRejectedExecutionHandler");
        }
        @Override
        public void shutdown() {
            // After the base shutdown, tasks still in the overflow queue keep moving in through
            // beforeExecute and swapExecute.
            mSwapExecutionHandler.wrapShutdown(this);
            mSerialExecutionHandler.removeAllSerialTask(null);
        }
        @Override
        public List<Runnable> shutdownNow() {
            // The returned list holds tasks never started from both the executor's queue and the
            // overflow queue.
            List<Runnable> list = mSwapExecutionHandler.wrapShutdownNow(this);
            mSerialExecutionHandler.removeAllSerialTask(list);
            return list;
        }
        public void swapExecute(final HealthRunnable command) {
            // After shutdown the pool still runs what its queue holds, so a task moved over from
            // the overflow queue goes into it directly; a full queue rejects it as before.
            if (isShutdown()) {
                if (!getQueue().offer(command)) {
                    getRejectedExecutionHandler().rejectedExecution(command, this);
                }
                return;
            }
            super.execute(command);
        }
        /**
         * Calls the base remove, which searches only the executor's own queue.
         */
        public boolean swapRemove(final HealthRunnable task) {
            return super.remove(task);
        }
        /**
         * originally shutdown
         */
        public void swapShutdown() {
            // Reached only through the overflow handler, which holds its lock while calling it.
            super.shutdown();
        }
        /**
         * originally shutdown now
         *
         * @return list of tasks that never commenced execution
         * @see HealthThreadPoolExecutor#shutdownNow()
         */
        public List<Runnable> swapShutdownNow() {
            return super.shutdownNow();
        }
        /**
         * Logs the thread factory's name, so the log line shows which pool ended.
         */
        @Override
        public void terminated() {
            super.terminated();
            TdLogUtil.i(LOG_TAG, "health thread pool terminated, "
                    + getThreadFactory().toString());
        }
    }
    /**
     * handler of serial tasks
     *
     */
    public static final class HealthSerialExecutionHandler {
        /**
         * Its value is what serialQueueSize reports in the waiting-task total.
         */
        public final AtomicInteger mWaitRunSerialTaskNum = new AtomicInteger(0);
        /**
         * Guarded by locking on the map itself, as removeAllSerialTask does.
         */
        public final HashMap<String, HealthSerialRunnable> mSerialTaskMap =
                new HashMap<String, HealthSerialRunnable>();
        public final HealthThreadPoolExecutor mExecutor;
        public final ThreadLocal<Boolean> mIsInSerialExecute = new ThreadLocal<Boolean>();
        public HealthSerialExecutionHandler(HealthThreadPoolExecutor executor) {
            mExecutor = executor;
        }
        /**
         * remove the serial task with the given id
         *
         * @param serialId The serial task id
         * @return always null
         */
        public final HealthSerialRunnable getNextSerialTask(final String serialId) {
            mSerialTaskMap.remove(serialId);
            return null;
        }
        public final void removeAllSerialTask(List<Runnable> retRunnableList) {
            synchronized (mSerialTaskMap) {
                if (mSerialTaskMap.isEmpty()) {
                    return;
                }
                // The keys are copied first because getNextSerialTask removes from the map, and
                // removing while iterating its key set would throw
                // ConcurrentModificationException.
                final String[] serialIds = mSerialTaskMap.keySet().toArray(
                        new String[mSerialTaskMap.size()]);
                for (final String serialId : serialIds) {
                    getNextSerialTask(serialId);
                }
            }
        }
        public int serialQueueSize() {
            return mWaitRunSerialTaskNum.intValue();
        }
        public void trySerialExecute(final Runnable runnable, final Throwable throwable,
                               HealthWrapExecutionHandler swapExecutionHandler) {
        }
    }
    /**
     * health thread factory
     *
     */
    public static final class HealthThreadFactory implements ThreadFactory {
        /**
         * Shared by all factories, so each new pool gets its own number in its thread names.
         */
        public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        public final ThreadGroup mGroup;
        public final AtomicInteger mThreadNumber = new AtomicInteger(1);
        public final String mNamePrefix;
        public HealthThreadFactory() {
            SecurityManager securityMgr = System.getSecurityManager();
            mGroup =
                    (securityMgr != null) ? securityMgr.getThreadGroup() : Thread
                            .currentThread().getThreadGroup();
            mNamePrefix =
                    "health-" + POOL_NUMBER.getAndIncrement() + "-th-";
        }
        /**
         * new non-daemon health thread in the factory's thread group
         *
         * @param runnable to give a thread run
         */
        @Override
        public Thread newThread(final Runnable runnable) {
            // Threads are named from the prefix and a counter, such as health-1-th-1; a stack size
            // of 0 means the platform default.
            Thread thread = new Thread(mGroup, runnable, mNamePrefix
                    + mThreadNumber.getAndIncrement(), 0);
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            return thread;
        }
        @Override
        public String toString() {
            // Used in run-time and shutdown logs to name the pool, as the prefix followed by the
            // thread group name.
            return mNamePrefix + mGroup.getName();
        }
    }
    /**
     * Holds tasks that the executor has not yet accepted and moves them in as room appears; as the
     * executor's rejection handler it learns when the executor is full.
     */
    public static class HealthWrapExecutionHandler implements
            RejectedExecutionHandler {
        /**
         * Created without a capacity, so an offer fails only once Integer.MAX_VALUE tasks are
         * waiting.
         */
        public final BlockingQueue<Runnable> mQueue =
                new LinkedBlockingQueue<Runnable>();
        /**
         * True when no move is in progress and the last move stopped; the move sets it false while
         * it runs, so other callers only enqueue and leave the moving to the running move.
         */
        public volatile boolean mIsExecuteFullFlag = true;
        /**
         * Private, so only code inside ThreadPoolManager can create one.
         */
        private HealthWrapExecutionHandler() {
        }
        public void wrapExecute(final Runnable command, HealthThreadPoolExecutor executor) {
            // Nothing to submit and nothing waiting means there is nothing to move.
            if (command == null && mQueue.isEmpty()) {
                return;
            }
            // After shutdown new tasks are dropped silently, as the pool takes no new tasks; a null
            // command still drains the tasks that were waiting in the overflow queue.
            if (command == null || !executor.isShutdown()) {
                // queue the task, log when it cannot be queued
                if (command != null && !mQueue.offer(wrapRunnable(command))) {
                    // The task is dropped after this warning and is never run.
                    TdLogUtil.w(LOG_TAG, "task rejected:" + command.toString());
                }
                // if execute not full, run task in the wrapped queue
                if (mIsExecuteFullFlag) {
                    // Skipped while a move is running, since that move will also take the task
                    // just queued.
                    wrapExecute(executor);
                }
            }
        }
        /**
         * Synchronized so only one thread moves tasks at a time; the order is fixed by peeking the
         * head, submitting it, and removing it only if the executor accepted it.
         */
        public final synchronized void wrapExecute(final HealthThreadPoolExecutor executor) {
            try {
                // Marks a move as running so concurrent callers do not start another one.
                mIsExecuteFullFlag = false;
                HealthRunnable healthRunnable = peekOrRelease();
                while (null != healthRunnable) {
                    // If the executor is full, rejectedExecution sets the flag and the loop
                    // returns with the task still at the head, so it is tried first next time.
                    executor.swapExecute(healthRunnable);
                    if (mIsExecuteFullFlag) {
                        return;
                    }
                    // Removed only now, after the executor has accepted it.
                    mQueue.poll();
                    healthRunnable = peekOrRelease();
                }
            } finally {
                // allow the next call to drain the wrapped queue again
                mIsExecuteFullFlag = true;
            }
        }
        /**
         * Returns the head task or null. On an empty queue it sets the flag and then peeks again,
         * so a task offered by a thread that saw the flag false just before is not left waiting.
         */
        private HealthRunnable peekOrRelease() {
            HealthRunnable healthRunnable = (HealthRunnable) mQueue.peek();
            if (null == healthRunnable) {
                mIsExecuteFullFlag = true;
                // If a task arrived in between, the flag goes back to false and the loop goes on
                // with it.
                healthRunnable = (HealthRunnable) mQueue.peek();
                if (null != healthRunnable) {
                    mIsExecuteFullFlag = false;
                }
            }
            return healthRunnable;
        }
        @Override
        public void rejectedExecution(final Runnable runnable,
                final ThreadPoolExecutor threadPoolExecutor) {
            // Only raises the flag; the rejected task stays in the overflow queue because the move
            // loop had only peeked it.
            mIsExecuteFullFlag = true;
        }
        public synchronized int wrapQueueSize(HealthThreadPoolExecutor executor) {
            // Counts tasks waiting in both queues.
            return executor.getQueue().size() + mQueue.size();
        }
        public synchronized boolean wrapRemove(Runnable runnable, HealthThreadPoolExecutor executor) {
            // The runnable is wrapped so its equals compares the wrapped runnables, and a tag
            // runnable with MATCH_RUNNABLE matches by tag.
            HealthRunnable healthRunnable = wrapRunnable(runnable);
            return executor.swapRemove(healthRunnable) || mQueue.remove(healthRunnable);
        }
        public final HealthRunnable wrapRunnable(final Runnable runnable) {
            if (runnable instanceof HealthRunnable) {
                return (HealthRunnable) runnable;
            }
            return new HealthRunnable(runnable);
        }
        public synchronized void wrapShutdown(HealthThreadPoolExecutor executor) {
            executor.swapShutdown();
        }
        public synchronized List<Runnable> wrapShutdownNow(HealthThreadPoolExecutor executor) {
            List<Runnable> retRunnableList = executor.swapShutdownNow();
            // The overflow tasks are added after those from the executor's queue and then cleared;
            // the lock keeps a move from running in between.
            retRunnableList.addAll(mQueue);
            mQueue.clear();
            return retRunnableList;
        }
    }
    public abstract static class HealthSerialRunnable extends HealthRunnable {
        protected HealthSerialRunnable() {
            super(null);
        }
    }
}
