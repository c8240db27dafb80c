/*
 * Keeps process-wide device state in static fields: a map of per-interface capabilities keyed by
 * interface id, one whole-device capability, and device info. Capability reads and writes all lock
 * on the object from getObject, while device info uses its own lock from
 * getDeviceInfoObjectObject, so the two never block each other. Setters ignore null input, and the
 * map setter also ignores an empty map, so stored values can be replaced but not cleared through
 * them.
 */
package com.altania.tdcommonmodel.capability;

import android.text.TextUtils;

import com.altania.tdcommonmodel.datatypes.DeviceCapability;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 能力集工具类
 */
public abstract class CapabilityUtils {

    /**
     * 保存第三方获取接口能力的对象
     */
    public static Map sCapabilityMap = new HashMap(16);

    /**
     * 保存设备整机能力集的对象
     */
    public static DeviceCapability sDeviceCapability;

    /**
     * 保存第三方获取设备信息的对象
     */
    public static DeviceInfo sDeviceInfo;

    /**
     * 能力集的同步锁
     */
    public static Object sObject = new Object();

    /**
     * 设备信息的同步锁
     */
    public static Object sDeviceInfoObject = new Object();

    /**
     * Being static synchronized, this briefly locks the class while handing out the lock object;
     * callers then synchronize on that returned object.
     */
    public static synchronized Object getObject() {
        return sObject;
    }

    public static synchronized Object getDeviceInfoObjectObject() {
        return sDeviceInfoObject;
    }

    /**
     * 提前保存好api能力集，保存的是设备整机能力集
     *
     * @param deviceCapability 设备接口能力
     */
    public static void setDeviceCapability(final DeviceCapability deviceCapability) {
        synchronized (getObject()) {
            if (null != deviceCapability) {
                sDeviceCapability = deviceCapability;
            }
        }
    }

    /**
     * 提前保存api能力集，保存的是各个接口能力
     *
     * @param capabilityMap capabilityMap
     */
    public static void setDeviceCapability(final Map capabilityMap) {
        // The null and size check runs outside the lock, and the map is stored by reference, so
        // later changes the caller makes to it show up in lookups.
        if (null != capabilityMap && 0 != capabilityMap.size()) {
            synchronized (getObject()) {
                sCapabilityMap = capabilityMap;
            }
        }
    }

    /**
     * 第三方调用 获取能力集
     *
     * @param capabilityId 接口id
     * @return 接口
     */
    public static DeviceCapability getDeviceCapability(final String capabilityId) {
        // Null or empty ids return null without taking the lock; an id absent from the map also
        // yields null.
        if (TextUtils.isEmpty(capabilityId)) {
            return null;
        }
        synchronized (getObject()) {
            return (DeviceCapability) sCapabilityMap.get(capabilityId);
        }
    }

    /**
     * 获取设备整机能力集
     *
     * @return cap
     */
    public static DeviceCapability getDeviceCapability() {
        synchronized (getObject()) {
            return sDeviceCapability;
        }
    }

    /**
     * 提前保存好设备信息
     *
     * @param deviceInfo deviceInfo
     */
    public static void setDeviceInfo(final DeviceInfo deviceInfo) {
        synchronized (getDeviceInfoObjectObject()) {
            if (null != deviceInfo) {
                sDeviceInfo = deviceInfo;
            }
        }
    }
}
