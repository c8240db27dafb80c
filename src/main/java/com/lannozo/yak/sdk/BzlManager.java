/*
 * Binds once to the in-process BzlWristbandService and keeps the service object it hands back in a
 * process-wide singleton. init stores the context and starts the bind, and getYakService retries
 * the bind when no service object is held. The ServiceConnection callbacks set the field when the
 * bind completes and clear it on disconnect.
 */
package com.lannozo.yak.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

public class BzlManager {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile BzlManager sInstance;
    private Context mContext;
    private BzlWristbandService bzlWristbandService;

    public static BzlManager getInstance() {
        if (sInstance == null) {
            synchronized (BzlOperateManager.class) {
                if (sInstance == null) {
                    sInstance = new BzlManager();
                }
            }
        }
        return sInstance;
    }

    private BzlManager() {
    }

    /**
     * bindService completes asynchronously, so a call made before onServiceConnected returns null
     * even though it has just triggered a bind.
     */
    public BzlWristbandService getYakService() {
        if (bzlWristbandService == null) {
            startYakService();
        }
        return bzlWristbandService;
    }

    /**
     * Must run before getYakService, because startYakService builds its Intent from mContext.
     */
    public void init(Context context) {
        this.mContext = context;
        startYakService();
    }

    private void startYakService() {
        try {
            Intent intent = new Intent(mContext, BzlWristbandService.class);
            mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                Log.e("BzlManager", "BzlService service has started");
                // The cast only works for a binder from the same process, so the service must hand
                // back its LocalBinder.
                bzlWristbandService = ((BzlWristbandService.LocalBinder) iBinder).getService();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            bzlWristbandService = null;
        }
    };
}
