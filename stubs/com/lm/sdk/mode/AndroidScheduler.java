// Stand-in for the ring SDK's (com.lm.sdk) RxJava 1 main-thread scheduler.
package com.lm.sdk.mode;

import android.os.Handler;
import android.os.Looper;
import rx.Scheduler;
import rx.schedulers.Schedulers;

public class AndroidScheduler {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Scheduler SCHEDULER = Schedulers.from(MAIN::post);

    public static Scheduler mainThread() {
        return SCHEDULER;
    }
}
