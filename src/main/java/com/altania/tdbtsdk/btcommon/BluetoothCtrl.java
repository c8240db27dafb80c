package com.altania.tdbtsdk.btcommon;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;

import com.altania.tdlogsmodel.TdLogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * the bluetooth control, used to get the bluetooth system function and unsupport function
 */
public abstract class BluetoothCtrl {
    /**
     * createBond.
     *
     * @param device the bluetooth device which need to createBond
     * @return true: createBond success
     */
    public static boolean createBond(final BluetoothDevice device)
        throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // A null device returns false instead of throwing, so callers cannot tell it apart from a
        // bond request the platform refused.
        if (device == null) {
            return false;
        }
        // The method is looked up by name on the runtime class, so a missing hidden method
        // surfaces as NoSuchMethodException to the caller.
        final Method method = device.getClass().getMethod("createBond");
        final Object result = method.invoke(device);
        // Any non-Boolean result, including null, is reported as failure.
        if (result instanceof Boolean) {
            return (Boolean) result;
        }
        return false;
    }

    /**
     * removeBond the bluetooth.
     *
     * @param device the bluetooth device which need to removeBond
     * @return true: removeBond success
     */
    public static boolean removeBond(final BluetoothDevice device)
        throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (device == null) {
            return false;
        }
        // Same lookup pattern as createBond; reflection failures are thrown, not caught here.
        final Method method = device.getClass().getMethod("removeBond");
        final Object result = method.invoke(device);
        if (result instanceof Boolean) {
            return (Boolean) result;
        }
        return false;
    }

    /**
     * connectHFP
     *
     * @param headset headset profile
     * @param device  head headset device
     * @return true: connectHFP success
     */
    public static boolean connectHFP(BluetoothHeadset headset, BluetoothDevice device) {
        if ((headset == null) || (device == null)) {
            return false;
        }
        // Unlike createBond and disconnectHFP, every failure here is logged and turned into false,
        // so callers never see the exception.
        try {
            Method connect = headset.getClass().getMethod("connect", BluetoothDevice.class);
            Object result = connect.invoke(headset, device);
            if (result instanceof Boolean) {
                return (Boolean) result;
            }
        } catch (Exception e) {
            TdLogUtil.e("BluetoothCtrl", "connectHFP err:", e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * disconnectHFP
     *
     * @param headset headset profile
     * @param device  head headset device
     * @return true: use this api success
     */
    public static boolean disconnectHFP(BluetoothHeadset headset, BluetoothDevice device)
        throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if ((headset == null) || (device == null)) {
            return false;
        }
        // This variant lets reflection exceptions propagate, so callers must handle them.
        Method disconnect = headset.getClass().getMethod("disconnect", BluetoothDevice.class);
        Object result = disconnect.invoke(headset, device);
        if (result instanceof Boolean) {
            return (Boolean) result;
        }
        return false;
    }

    /**
     * setHFPPriority
     *
     * @param headset headset profile
     * @param device  head headset device
     * @param priority the priority to set
     * @return true: set priority success
     */
    public static boolean setHFPPriority(BluetoothHeadset headset, BluetoothDevice device, int priority) {
        if ((headset == null) || (device == null)) {
            return false;
        }
        // setPriority is tried first; any exception, including one thrown by the invoked method
        // itself, falls through to setConnectionPolicy.
        try {
            Method setPriority = headset.getClass().getMethod("setPriority", BluetoothDevice.class, int.class);
            Object result = setPriority.invoke(headset, device, priority);
            if (result instanceof Boolean) {
                return (Boolean) result;
            }
        } catch (Exception e) {
            TdLogUtil.e("BluetoothCtrl", "HFP setPriority err, try setConnectionPolicy", e.getMessage());
            e.printStackTrace();
            try {
                // setConnectionPolicy : set connect headset
                Method setConnectionPolicy =
                    headset.getClass().getMethod("setConnectionPolicy", BluetoothDevice.class, int.class);
                // The same priority value is passed unchanged, so it must also be valid as a
                // connection policy.
                Object result = setConnectionPolicy.invoke(headset, device, priority);
                if (result instanceof Boolean) {
                    return (Boolean) result;
                }
            } catch (Exception e1) {
                TdLogUtil.e("BluetoothCtrl", "HFP setConnectionPolicy err", e1.getMessage());
                e1.printStackTrace();
            }
        }
        // Reached when both lookups fail or neither returns a Boolean.
        return false;
    }
}
