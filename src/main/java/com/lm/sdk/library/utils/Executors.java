/*
 * Factory for a new bounded thread pool; each call creates a separate pool that the caller must
 * shut down.
 */
package com.lm.sdk.library.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.internal.util.RxThreadFactory;

public class Executors {

    public static ExecutorService newSingleThreadPool(){
        ThreadFactory threadFactory =  new RxThreadFactory(Executors.class.getSimpleName() + "----");
        // Uses 5 core threads; threads 6 to 10 start only after 1024 tasks are queued, and they
        // end as soon as they go idle. Once the pool is full, AbortPolicy throws
        // RejectedExecutionException.
        ExecutorService executorService =
              new ThreadPoolExecutor(5,10,0L, TimeUnit.MILLISECONDS,
                        new LinkedBlockingDeque<Runnable>(1024),
                       threadFactory,new ThreadPoolExecutor.AbortPolicy());

        return executorService;
    }

}
