// Stand-in for Aliyun's nirvana tools (not served): the shared background executor.
package com.nirvana.tools.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class ExecutorManager {
    private static final ExecutorManager INSTANCE = new ExecutorManager();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "nirvana-executor");
        t.setDaemon(true);
        return t;
    });

    public static ExecutorManager getInstance() {
        return INSTANCE;
    }

    public Future<?> scheduleFuture(Runnable task) {
        return executor.submit(task);
    }
}
