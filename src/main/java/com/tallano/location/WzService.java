/*
 * An Android Service that hands its lifecycle callbacks to an ILocationService. The implementation
 * is looked up by reflection, and ServiceDefault is used if that lookup throws an Exception.
 * onCreate must run first, because it creates the delegate and then starts an update check found
 * by reflection. Every callback catches Throwable and returns a fixed fallback, so a missing or
 * failing delegate never crashes the service.
 */
package com.tallano.location;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.tallano.location.api.ILocationService;
import com.tallano.location.toolkit.ServiceDefault;

import java.lang.reflect.Method;

public final class WzService extends Service {
    /**
     * Set to false in onDestroy.
     */
    public static boolean running;

    private ILocationService locationService;

    public Context context = null;
    @Override
    public void onCreate() {
        try {
            context = this.getApplicationContext();
            // If the delegate's onCreate throws, the delegate stays assigned and the later
            // callbacks still forward to it.
            locationService = createLocationService();
            locationService.onCreate(this);
            startUpdateCheck();
        } catch (Throwable t) {
            /* ignore */
        }
    }

    private ILocationService createLocationService() {
        try {
            return loadLocationService();
        } catch (Exception t) {
            // Only Exceptions fall back here; an Error goes on to the catch in onCreate and leaves
            // locationService null.
            return new ServiceDefault();
        }
    }

    private void startUpdateCheck() {
        try {
            invokeUpdateCheck();
        } catch (Exception e) {
        }
    }

    private ILocationService loadLocationService() throws Exception {
        Class<?> clazz = Class.forName(
                "com.tallano.location.dynamic.ServiceManager");
        Method mgetManager =
                clazz.getMethod("getManager");
        Method mgetILocationService =
                clazz.getMethod("getILocationService", Context.class);
        // getManager is invoked with the Class object as the receiver, which only works if the
        // method is static, since Method.invoke ignores the receiver for static methods.
        Object sManager = mgetManager.invoke(clazz);
        // The manager is passed the service itself as the Context, not the application context
        // stored in context.
        return (ILocationService) mgetILocationService.invoke(sManager, this);
    }

    private void invokeUpdateCheck() throws Exception {
        Class<?> clazz = Class.forName("com.tallano.location.dynamic.UpdateManager");
        Method mcheckUpdate = clazz.getMethod("checkUpdate", Context.class);
        // checkUpdate is called the same way with the class as the receiver, so it too must be
        // static for the call to work.
        mcheckUpdate.invoke(clazz, this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (locationService != null) {
                 return locationService.onStartCommand(intent, flags, startId);
            }
        }  catch (Throwable t) {
            /* ignore */
        }
        // With no delegate, or if the delegate throws, START_NOT_STICKY is returned, so the system
        // does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        try {
            if (locationService != null) {
                 return locationService.onBind(intent);
            }
        } catch (Throwable t) {
            /* ignore */
        }
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        try {
            if (locationService != null) {
              return locationService.onUnBind(intent);
            }
            // Returns true when there is no delegate but false when the delegate throws, so the
            // two fallbacks differ.
            return true;
        } catch (Throwable t) {
            /* ignore */
        }
        return false;
    }

    @Override
    public void onDestroy() {
        try {
            running = false;
            // A null delegate throws NullPointerException here, which is caught; running is
            // cleared before this call, so it is cleared either way.
            locationService.onDestroy();
        } catch (Throwable t) {
            /* ignore */
        }
    }

}
