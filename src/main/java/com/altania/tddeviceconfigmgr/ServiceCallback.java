/*
 * Registry of response callbacks keyed by module id, kept in static state shared across the
 * process. The two map methods here read and write under LOCK_OBJECT; the separate test callback
 * field is read without it.
 */
package com.altania.tddeviceconfigmgr;

import com.altania.tdbasemgr.IBaseResponseCallback;
import com.altania.tdlogsmodel.TdLogUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class ServiceCallback {
    public static final Object LOCK_OBJECT = new Object();

    /**
     * Holds at most one callback per id, and both map methods here access it only while holding
     * LOCK_OBJECT.
     */
    public static Map<Integer, IBaseResponseCallback> mServiceCallbackMap = new HashMap(16);

    public static IBaseResponseCallback sBluetoothInterfaceTestCallback = null;

    /**
     * get iBaseResponseCallback by moduleId.
     *
     * @param moduleId module id.
     * @return iBaseResponseCallback callback.
     */
    public static IBaseResponseCallback getServiceCallback(int moduleId) {
        TdLogUtil.i("ServiceCallback", "Enter getServiceCallback method. moduleId=" + moduleId);
        synchronized (LOCK_OBJECT) {
            // An unknown id returns null, and an id registered with a null callback also yields
            // null.
            if (!mServiceCallbackMap.containsKey(moduleId)) {
                return null;
            }
            return mServiceCallbackMap.get(moduleId);
        }
    }

    /**
     * Register the api callback process
     *
     * @param serviceId service's moduleId
     * @param responseCallback api callback
     */
    public static void registerBaseResponseCallback(int serviceId, IBaseResponseCallback responseCallback) {
        TdLogUtil.i("ServiceCallback", "Enter registerBaseResponseCallback method. serviceId=" + serviceId);
        synchronized (LOCK_OBJECT) {
            // Re-registering an id logs an error and replaces the earlier callback, so only the
            // latest one is returned.
            if (mServiceCallbackMap.get(serviceId) != null) {
                TdLogUtil.e("ServiceCallback", "mServiceCallbackMap.get(serviceId) != null");
                mServiceCallbackMap.remove(serviceId);
            }
            mServiceCallbackMap.put(serviceId, responseCallback);
        }
    }

    public static IBaseResponseCallback getBluetoothInterfaceTestCallback() {
        return sBluetoothInterfaceTestCallback;
    }

}
