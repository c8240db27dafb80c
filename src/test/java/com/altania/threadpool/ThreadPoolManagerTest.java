package com.altania.threadpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The health thread pool: tasks that find the pool full wait in its overflow queue. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThreadPoolManagerTest {

    /** A pool shut down while tasks wait in the overflow queue still runs them before it ends. */
    @Test
    public void shutdownOfAFullPoolStillRunsTheWaitingTasks() throws InterruptedException {
        ThreadPoolManager manager = ThreadPoolManager.make(1, 1);
        CountDownLatch release = new CountDownLatch(1);
        AtomicInteger ran = new AtomicInteger();
        manager.execute(() -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ran.incrementAndGet();
        });
        // one thread and a pool queue of 3, so the last two tasks wait in the overflow queue
        for (int i = 0; i < 5; i++) {
            manager.execute(ran::incrementAndGet);
        }

        manager.mThreadPoolExecutor.shutdown();
        release.countDown();
        assertTrue(manager.mThreadPoolExecutor.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals(6, ran.get());
    }
}
