/*
 * Watches system state changes and reports each kind to one PhoneStatListener as a bit flag, and
 * also answers direct queries about permissions, airplane mode, location and screen state.
 * addStatusListener turns the listener's action bits into an IntentFilter for a broadcast
 * receiver, plus a content observer on one global setting. The receiver and observer map events to
 * message codes 1 to 8 and post them to a lazily created work-looper handler. The handler delays
 * each message by one second and collapses repeats before handleMessage turns the code back into
 * the listener's bit. Shutdown is the one event passed straight to the listener without the
 * handler.
 */
package com.amap.location.signal.impl.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.amap.location.signal.impl.manu.GenericManuHelper;
import com.amap.location.signal.impl.manu.HuaweiLocationHelper;
import com.amap.location.signal.impl.manu.VivoLocationHelper;
import com.amap.location.signal.impl.manu.XiaomiDimLocator;
import com.amap.location.signal.impl.ble.LocationManagerHolder;
import com.amap.location.signal.impl.ble.PermissionChecker;
import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.status.IPhoneStatManager;
import com.amap.location.support.signal.status.PhoneStatListener;
import com.amap.location.support.util.ManuUtil;

import org.json.JSONObject;

public class PhoneStatMonitor implements IPhoneStatManager {
    private final String tag = "systemphnprd";
    private AmapHandler handler;
    private BroadcastReceiver stateReceiver;
    private PhoneStatListener listener;
    /**
     * Track whether the receiver and observer are currently registered, so re-adding and removing
     * only unregister what was registered.
     */
    private boolean receiverRegistered = false;
    private ContentObserver settingsObserver;
    private boolean observerRegistered = false;
    @Override
    public int getProcessImportance(String s) {
        return -1;
    }

    @Override
    public int getProcessImportance() {
        return -1;
    }

    public PhoneStatMonitor() {
        // The observer's callbacks run on the work looper when one exists, and on the main looper
        // otherwise.
        settingsObserver = new ContentObserver(new Handler(AmapContext.getWorkLooper() != null
                ? (Looper)AmapContext.getWorkLooper().getAndroidLooperObject() : Looper.getMainLooper())) {
            @Override
            public void onChange(boolean bl) {
                postPhoneStateMessage(7, null);
            }
        };
        stateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts arriving before a listener is set are dropped; the settings observer
                // above does not make this check.
                if (intent == null || listener == null) {
                    return;
                }

                if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction()) ||
                        LocationManager.MODE_CHANGED_ACTION.equals(intent.getAction())) {
                    postPhoneStateMessage(1, null);
                } else if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(intent.getAction())) {
                    postPhoneStateMessage(2, null);
                } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    postPhoneStateMessage(3, null);
                } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction()) ||
                        WifiManager.ACTION_REQUEST_SCAN_ALWAYS_AVAILABLE.equals(intent.getAction())) {
                    postPhoneStateMessage(4, null);
                } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                    postPhoneStateMessage(5, null);
                } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()) ||
                        Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    postPhoneStateMessage(6, null);
                } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                    // Only the settled on and off states post a message; transitional states, and
                    // a missing extra that defaults to 0, are ignored.
                    int bleState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    if (bleState == BluetoothAdapter.STATE_ON || bleState == BluetoothAdapter.STATE_OFF) {
                        postPhoneStateMessage(8, null);
                    }
                } else if (Intent.ACTION_SHUTDOWN.equals(intent.getAction())) {
                    // Shutdown calls the listener directly on the receiver's thread, without the
                    // one-second handler delay, with bit 64 and no payload.
                    listener.onChange(64L, null);
                }
            }
        };
    }

    private void unregisterSettingsObserver() {
        try {
            ((Context) AmapContext.getContext()).getContentResolver().unregisterContentObserver(settingsObserver);
        }
        catch (Exception e) {
            ALLog.w(tag, "", e);
        }
    }

    private void unregisterStateReceiver() {
        try {
            ((Context) AmapContext.getContext()).unregisterReceiver(stateReceiver);
        }
        catch (Exception e) {
            ALLog.w(tag, "", e);
        }
    }

    /**
     * Codes map to bits as 1 to 1, 2 to 2, 3 to 4, 4 to 8, 5 to 16, 6 to 32, 7 to 128 and 8 to
     * 256, and any other code is ignored.
     */
    private void initHandler() {
        handler = AmapContext.getHandlerThreadManager().createHandler(AmapContext.getWorkLooper(), new OnHandleMessage() {
            @Override
            public void handleMessage(int i, int arg1, int arg2, Object obj) {
                ALLog.i(tag, "phone state changed:" + i);
                JSONObject jsonObject = null;
                // message codes are translated into the listener's action bits
                switch (i) {
                    // The payload is forwarded only when it is a JSONObject; otherwise the local
                    // null is passed, and every shown caller posts null.
                    case 1:
                        listener.onChange(1L,
                                obj instanceof JSONObject ? (JSONObject) obj : jsonObject);
                        return;
                    case 2:
                        listener.onChange(2L,
                                obj instanceof JSONObject ? (JSONObject) obj : jsonObject);
                        return;
                    case 3:
                        listener.onChange(4L,
                                obj instanceof JSONObject ? (JSONObject) obj : jsonObject);
                        return;
                    case 4:
                        listener.onChange(8L,
                                obj instanceof JSONObject ? (JSONObject) obj : jsonObject);
                        return;
                    case 5:
                        listener.onChange(16L,
                                obj instanceof JSONObject ? (JSONObject) obj : jsonObject);
                        return;
                    case 6:
                        listener.onChange(32L,
                                obj instanceof JSONObject ? (JSONObject) obj : jsonObject);
                        return;
                    case 7:
                        listener.onChange(128L,
                                obj instanceof JSONObject ? (JSONObject) obj : jsonObject);
                        return;
                    case 8:
                        listener.onChange(256L,
                                obj instanceof JSONObject ? (JSONObject) obj : jsonObject);
                        return;
                }
            }
        });
    }

    @Override
    public boolean addStatusListener(PhoneStatListener listener, AmapLooper looper) {
        this.listener = listener;

        long action = listener.getAction();
        IntentFilter filter = new IntentFilter();

        // Each action bit adds its broadcast actions, except bit 128, which is served by the
        // settings observer instead of the filter.
        if ((action & 1L) == 1L) {
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
            filter.addAction(LocationManager.MODE_CHANGED_ACTION);
        }

        if ((action & 2L) == 2L) {
            filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        }

        if ((action & 4L) == 4L) {
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        }

        if ((action & 8L) == 8L) {
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.ACTION_REQUEST_SCAN_ALWAYS_AVAILABLE);
        }

        if ((action & 16L) == 16L) {
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        }

        if ((action & 32L) == 32L) {
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
        }

        if ((action & 64L) == 64L) {
            filter.addAction(Intent.ACTION_SHUTDOWN);
        }

        if ((action & 256L) == 256L) {
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        }

        // Unregistering first keeps a repeated addStatusListener call from leaving the receiver
        // registered twice with different filters.
        if (receiverRegistered) {
            unregisterStateReceiver();
        }
        // The observer flag is not cleared here, so later calls may try to unregister it again.
        // Those attempts are harmless because failures are caught.
        if (observerRegistered) {
            unregisterSettingsObserver();
        }

        boolean result = false;
        // Example: an action of 160 (128 + 32) registers the observer and a receiver for the
        // screen on and off broadcasts.
        if ((action & 128L) == 128L) {
            try {
                ((Context) AmapContext.getContext()).getContentResolver().registerContentObserver(
                        Settings.Global.getUriFor("wifi_scan_always_enabled"),
                        false,
                        settingsObserver);
                observerRegistered = true;
                result = true;
            } catch (Exception e) {
                ALLog.w(tag, "", e);
            }
        }
        // With no broadcast bits set, the receiver is not registered at all; the result is true if
        // either registration succeeded and false for an action of 0.
        if (filter.countActions() > 0) {
            try {
                // On API 34 and up the flagged registerReceiver overload is used with
                // RECEIVER_EXPORTED; older levels use the two-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ((Context) AmapContext.getContext()).registerReceiver(stateReceiver, filter, Context.RECEIVER_EXPORTED);
                }
                else {
                    ((Context) AmapContext.getContext()).registerReceiver(stateReceiver, filter);
                }
                receiverRegistered = true;
                result = true;
            }
            catch (Exception e) {
                ALLog.w(tag, "", e);
            }
        }
        return result;
    }

    @Override
    public boolean hasCoarseLocationPermission() {
        return PermissionChecker.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    public boolean hasFineLocationPermission() {
        return PermissionChecker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public boolean hasLocationPermission() {
        // True when either fine or coarse location is granted.
        return PermissionChecker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) || PermissionChecker.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    public boolean hasReadPhoneStatePermission() {
        return PermissionChecker.hasPermission(Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public boolean hasStoragePermission() {
        return PermissionChecker.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public boolean isActiveNetworkMetered() {
        return LocationManagerHolder.getConnectivityManager().isActiveNetworkMetered();
    }

    @Override
    public boolean isAirplaneModeOn() {
        ContentResolver resolver = ((Context) AmapContext.getContext()).getContentResolver();
        try {
            int modeValue;
            // The airplane setting moved to Settings.Global on API 17; any nonzero value counts as
            // on, and any failure reports off.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                modeValue = Settings.Global.getInt(resolver, "airplane_mode_on", 0);
            }
            else {
                //noinspection deprecation
                modeValue = Settings.System.getInt(resolver, "airplane_mode_on", 0);
            }
            return modeValue != 0;
        }
        catch (SecurityException e) {
            ALLog.w(tag, "", e);
        }
        catch (Throwable e) {
            ALLog.w(tag, "", e);
        }
        return false;
    }

    @Override
    public boolean isLocationDim() {
        // The first matching manufacturer check picks its helper, then the generic helper if it
        // reports support, else false; in every case a coarse-only grant also makes this true.
        return (ManuUtil.isXiamo() ? XiaomiDimLocator.isLocationDim() :
                (ManuUtil.isVivo() ? VivoLocationHelper.isLocationDim() :
                        (ManuUtil.isHuawei() ? HuaweiLocationHelper.isLocationDim() :
                                (GenericManuHelper.isSupported() ? GenericManuHelper.isLocationDim() : false )))) || isCoarseLocationOnly();
    }

    @Override
    public boolean isLocationOn() {
        try {
            // API 28 and up ask LocationManager directly; earlier levels read location_mode first.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return LocationManagerHolder.getLocationManager().isLocationEnabled();
            }
            // A location_mode of 0 means off; otherwise location counts as on when either the GPS
            // or the network provider is enabled.
            if (Settings.Secure.getInt(((Context) AmapContext.getContext()).getContentResolver(), "location_mode", 0) == 0) {
                return false;
            }
            return LocationManagerHolder.getLocationManager().isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                    LocationManagerHolder.getLocationManager().isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        catch (Exception e) {
            ALLog.d(e);
            return false;
        }
    }

    @Override
    public boolean isScreenOn() {
        // isInteractive replaces the deprecated isScreenOn from API 20.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            return LocationManagerHolder.getPowerManager().isInteractive();
        }
        //noinspection deprecation
        return LocationManagerHolder.getPowerManager().isScreenOn();
    }

    @Override
    public boolean removeStatusListener(PhoneStatListener listener) {
        // The receiver and the settings observer are both removed.
        if (receiverRegistered) {
            unregisterStateReceiver();
            receiverRegistered = false;
        }
        if (observerRegistered) {
            unregisterSettingsObserver();
            observerRegistered = false;
        }
        return true;
    }

    private boolean isCoarseLocationOnly() {
        // Approximate-only grants exist from API 31, so earlier levels always return false here.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                !PermissionChecker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) &&
                PermissionChecker.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void postPhoneStateMessage(int what, Object obj) {
        // The handler is created on first use with double-checked locking on the class, so the
        // receiver and observer threads cannot each create one.
        if (handler == null) {
            synchronized (PhoneStatMonitor.class) {
                if (handler == null) {
                    initHandler();
                }
            }
        }
        // coalesce repeated changes of the same kind into one delayed message
        handler.removeMessages(what);
        // Example: screen off at t=0 and on at t=0.4 s leave one pending message, so the listener
        // gets a single onChange(32) at about t=1.4 s.
        handler.sendMessageDelayed(what, 0, 0, obj, 1000L);
    }
}
