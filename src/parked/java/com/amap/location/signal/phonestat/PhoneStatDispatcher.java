/*
 * Serves phone status to listeners. The permission, network, screen and location queries go
 * straight to PhoneStatManager, and change notifications are relayed to registered listeners. Each
 * listener declares an action bitmask, and the dispatcher ORs them into one mask. That mask
 * decides whether the dispatcher stays registered with PhoneStatManager, and addStatusListener is
 * called again whenever it changes. Changes are posted as code 1, with the long action split into
 * two ints plus the JSON data.
 */
package com.amap.location.signal.phonestat;

import com.amap.location.signal.manager.PhoneStatManager;
import com.amap.location.support.AmapContext;
import com.amap.location.support.dispatch.Dispatcher;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.status.IPhoneStatManager;
import com.amap.location.support.signal.status.PhoneStatListener;
import com.amap.location.support.util.DataTypeUtils;

import org.json.JSONObject;

public class PhoneStatDispatcher extends Dispatcher
        implements IPhoneStatManager, PhoneStatListener {

    /**
     * Mask from the previous onListenChanged call, compared against the new one to detect a
     * change.
     */
    private long lastActionMask = 0;
    /**
     * Combined mask of the current listeners, returned by getAction.
     */
    private long actionMask = 0;

    public ListenerWrapper<PhoneStatListener> createListenerWrapper(
            PhoneStatListener listener, AmapLooper looper) {
        return new PhoneStatListenerWrapper(listener, looper);
    }

    @Override
    public boolean addStatusListener(PhoneStatListener listener, AmapLooper looper) {
        // Exposes the dispatcher's own listener list through the IPhoneStatManager interface, so
        // callers register here rather than with PhoneStatManager.
        return addListener(listener, looper);
    }

    @Override
    public long getAction() {
        // Returns the mask as last computed in onListenChanged; it is not recomputed on each call.
        return actionMask;
    }

    @Override
    public int getProcessImportance() {
        // This and the other status queries keep no state and read the PhoneStatManager singleton
        // on every call.
        return PhoneStatManager.getInstance().getProcessImportance();
    }

    @Override
    public boolean hasCoarseLocationPermission() {
        return PhoneStatManager.getInstance().hasCoarseLocationPermission();
    }

    @Override
    public boolean hasFineLocationPermission() {
        return PhoneStatManager.getInstance().hasFineLocationPermission();
    }

    @Override
    public boolean hasLocationPermission() {
        return PhoneStatManager.getInstance().hasLocationPermission();
    }

    @Override
    public boolean hasReadPhoneStatePermission() {
        return PhoneStatManager.getInstance().hasReadPhoneStatePermission();
    }

    @Override
    public boolean hasStoragePermission() {
        return PhoneStatManager.getInstance().hasStoragePermission();
    }

    @Override
    public boolean isActiveNetworkMetered() {
        return PhoneStatManager.getInstance().isActiveNetworkMetered();
    }

    @Override
    public boolean isAirplaneModeOn() {
        return PhoneStatManager.getInstance().isAirplaneModeOn();
    }

    @Override
    public boolean isLocationDim() {
        return PhoneStatManager.getInstance().isLocationDim();
    }

    @Override
    public boolean isLocationOn() {
        return PhoneStatManager.getInstance().isLocationOn();
    }

    @Override
    public boolean isScreenOn() {
        return PhoneStatManager.getInstance().isScreenOn();
    }

    @Override
    public ListenerWrapper newListenInstance(Object listener, AmapLooper looper) {
        return createListenerWrapper((PhoneStatListener) listener, looper);
    }

    @Override
    public void onChange(long action, JSONObject data) {
        // The long action is split into two ints so that it fits the message arguments.
        int[] value = DataTypeUtils.parseInt(action);
        callback(1, value[0], value[1], data);
    }

    @Override
    public void onListenChanged() {
        // re-register whenever the combined action mask of the listeners changes
        actionMask = computeActionMask();
        // Listeners with masks 0b01 and 0b10 combine to 0b11. If the 0b10 listener leaves, the
        // mask becomes 0b01, which differs from the last mask, so addStatusListener is called
        // again while already registered.
        if (actionMask > 0 && (!mHasStart || actionMask != lastActionMask)) {
            mHasStart = PhoneStatManager.getInstance().addStatusListener(this, AmapContext.getWorkLooper());
        } else if (actionMask == 0) {
            mHasStart = false;
            PhoneStatManager.getInstance().removeStatusListener(this);
        }
        // This runs on every call, including after unregistering, so the next non-zero mask is
        // compared against 0.
        lastActionMask = actionMask;
    }

    @Override
    public boolean removeStatusListener(PhoneStatListener listener) {
        return removeListener(listener);
    }

    /**
     * ORs each listener's getAction; an empty listener list gives 0.
     */
    private long computeActionMask() {
        long action = 0;
        for (Object listener : getListeners()) {
            action |= ((PhoneStatListener) listener).getAction();
        }
        return action;
    }

    @Override
    public int getProcessImportance(String pkName) {
        // Per-package overload, passed straight to PhoneStatManager.
        return PhoneStatManager.getInstance().getProcessImportance(pkName);
    }
}
