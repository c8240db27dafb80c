/*
 * Runs tasks on a shared pool of 5 to 20 threads built at class load. When that pool refuses a
 * task, it goes to the global ThreadPoolManager instead. The size fields are read only when
 * threadPool is created, so changing them later does not resize it.
 */
package com.altania.tdcommonmodel.utils;

import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.threadpool.ThreadPoolManager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池工具类
 */
public abstract class ThreadPoolUtils {
    public static int sCorePoolSize = 5;
    public static int sMaxPoolSize = 20;
    public static int sKeepAliveTime = 30;
    /**
     * A SynchronousQueue holds no tasks, so once 20 threads are busy a new task is rejected at
     * once instead of queued.
     */
    public static BlockingQueue workQueue = new SynchronousQueue();
    public static ThreadFactory threadFactory = new ThreadFactory() {
        public final AtomicInteger integer = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            // Threads are named health-tpu-0, health-tpu-1 and so on, counted per this factory.
            return new Thread(r, "health-tpu-" + this.integer.getAndIncrement());
        }
    };
    public static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(sCorePoolSize, sMaxPoolSize
            , sKeepAliveTime, TimeUnit.SECONDS, workQueue, threadFactory, new ThreadPoolExecutor.AbortPolicy());

    static {
        // Even the five core threads end after 30 idle seconds, so an idle pool can shrink to no
        // threads.
        threadPool.allowCoreThreadTimeOut(true);
    }

    public static int execute(Runnable runnable) {
        try {
            // When the pool is full, AbortPolicy throws RejectedExecutionException, and the catch
            // below passes the task to ThreadPoolManager. A null runnable throws
            // NullPointerException, which is not caught.
            threadPool.execute(runnable);
            TdLogUtil.d("ThreadPoolUtils", "activeCount : ", threadPool.getActiveCount(),
                    " poolsSize ", threadPool.getPoolSize(), " taskCount ", threadPool.getTaskCount());
        } catch (RejectedExecutionException exception) {
            // 本线程池已满时交给全局线程池执行
            ThreadPoolManager.getInstance().execute(runnable);
        }
        // Returns 0 whichever pool ran the task.
        return 0;
    }
}
