/*
 * Holds one shared ThreadPoolManager, built with make(2, 4), and runs tagged tasks on it.
 */
package com.altania.tdfitnessmgr;

import com.altania.threadpool.ThreadPoolManager;

public abstract class SyncNormalDataThreadPool {
    public static ThreadPoolManager sThreadPoolManager = ThreadPoolManager.make(2, 4);

    public static void execute(String tag, Runnable runnable) {
        sThreadPoolManager.tagExecute(tag, runnable);
    }
}
