/*
 * Registers the AT device model as a static singleton. The static block copies product and alias
 * from DeviceModel.AT and fixes a feature set and a limit. Connect, disconnect, sync scheduling
 * and release pass straight to the DeviceSettingH5Page default methods, so this class adds no
 * connection logic of its own. getPageTag builds a web route from the stored user and the cached
 * device, and getFunctionGroups rebuilds four groups of menu entries on every call.
 */
package com.zenvolix.xintai.module.device.alert;

import android.content.Context;

import app.res.StringResIds;

import com.zenvolix.xintai.commonDevice.BaseDevice;
import com.zenvolix.xintai.commonDevice.DeviceFeature;
import com.zenvolix.xintai.commonDevice.DeviceModel;
import com.zenvolix.xintai.commonDevice.DeviceSettingH5Page;
import com.zenvolix.xintai.entity.User;
import com.zenvolix.xintai.entity.device.DeviceFunction;
import com.zenvolix.xintai.entity.device.DeviceFunctionGroup;
import com.zenvolix.xintai.entity.PlatformSupportDevice;
import com.zenvolix.xintai.mmkv.DeviceRepository;
import com.zenvolix.xintai.mmkv.UserRepository;

import kotlin.Pair;

import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;

public final class AtDevice implements DeviceSettingH5Page, BaseDevice {
    /**
     * Shared instance set in the static block. No method reads instance state, so every instance
     * answers the same.
     */
    public static final AtDevice INSTANCE;
    public static final String product;
    public static final String alias;
    public static final Set<DeviceFeature> features;
    /**
     * Set to 8 separately from features, which holds six entries; neither value is derived from
     * the other.
     */
    public static final int featureLimit;

    static {
        // Creating the instance before product and alias are assigned is harmless, because the
        // implicit constructor reads no static field.
        AtDevice atDevice = new AtDevice();
        INSTANCE = atDevice;
        DeviceModel deviceModel = DeviceModel.AT;
        product = deviceModel.getProduct();
        alias = deviceModel.getAlias();
        features = SetsKt.setOf(DeviceFeature.TW, DeviceFeature.ECG, DeviceFeature.SLEEP, DeviceFeature.BP, DeviceFeature.SPO2, DeviceFeature.GPS);
        featureLimit = 8;
    }

    @Override
    public Class getPageClass() {
        // The native settings page of this package.
        return AtDeviceSettingActivity.class;
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public String getProduct() {
        return product;
    }

    // Suspending call: the last parameter is the caller's continuation.
    @Override
    public Object connectDevice(Context context, String imei, Continuation continuation) {
        // The Interface.super form picks the DeviceSettingH5Page default. Its result, whether a
        // value or the suspension marker, goes back to the caller unchanged.
        return DeviceSettingH5Page.super.connectDevice(context, imei, continuation);
    }

    @Override
    public Pair disconnect(Context context, String mac) {
        return DeviceSettingH5Page.super.disconnect(context, mac);
    }

    @Override
    public void enqueueSyncWork(boolean force) {
        DeviceSettingH5Page.super.enqueueSyncWork(force);
    }

    @Override
    public void release() {
        DeviceSettingH5Page.super.release();
    }

    @Override
    public Class getExtraActivity() {
        // This model offers no extra screen, so callers get null and have to treat it as absent.
        return null;
    }

    // H5 detail page of the device for the signed-in user and the cached device.
    @Override
    public String getPageTag() {
        // A missing user leaves uid null instead of failing.
        User user = UserRepository.INSTANCE.getUser();
        String uid = user != null ? user.getUid() : null;
        PlatformSupportDevice device = DeviceRepository.INSTANCE.getCachedDevice();
        // Values are inserted unencoded. With uid "42" and imei "7" the result is
        // /#/pagesC/devices/MF9/detail?uid=42&imei=7, and a null user or device puts the text null
        // into that parameter.
        return "/#/pagesC/devices/MF9/detail?uid=" + uid + "&imei=" + (device != null ? device.getImei() : null);
    }

    @Override
    public List<DeviceFunctionGroup> getFunctionGroups() {
        // Every entry ends with the same empty string and true; only the id, the label and the
        // three middle flags vary.
        DeviceFunction deviceFunction = new DeviceFunction(0L, StringResIds.alert_setting, true, false, false, "", true);
        DeviceFunctionGroup notificationGroup = new DeviceFunctionGroup(0L, StringResIds.notifications_and_reminders, CollectionsKt.listOf(deviceFunction));
        DeviceFunction deviceFunction2 = new DeviceFunction(10L, StringResIds.address_book, true, false, false, "", true);
        DeviceFunction deviceFunction3 = new DeviceFunction(11L, StringResIds.sos_help, true, false, false, "", true);
        DeviceFunctionGroup routineGroup = new DeviceFunctionGroup(1L, StringResIds.routine_function, CollectionsKt.listOf(deviceFunction2, deviceFunction3));
        DeviceFunction deviceFunction4 = new DeviceFunction(20L, StringResIds.check_foot_print, true, false, false, "", true);
        DeviceFunction deviceFunction5 = new DeviceFunction(21L, StringResIds.electric_fence, true, false, false, "", true);
        DeviceFunction deviceFunction6 = new DeviceFunction(22L, StringResIds.hr_measure_alert_setting, true, false, false, "", true);
        DeviceFunction deviceFunction7 = new DeviceFunction(23L, StringResIds.bp_measure_alert_setting, true, false, false, "", true);
        DeviceFunction deviceFunction8 = new DeviceFunction(24L, StringResIds.temp_measure_alert_setting, true, false, false, "", true);
        DeviceFunction deviceFunction9 = new DeviceFunction(25L, StringResIds.spo2h_measure_alert_setting, true, false, false, "", true);
        DeviceFunctionGroup settingGroup = new DeviceFunctionGroup(2L, StringResIds.setting, CollectionsKt.listOf(deviceFunction4, deviceFunction5, deviceFunction6, deviceFunction7, deviceFunction8, deviceFunction9));
        // The three entries of the last group differ from the rest only in their first flag, which
        // is false here.
        DeviceFunction deviceFunction10 = new DeviceFunction(30L, StringResIds.remote_shut_down, false, false, false, "", true);
        DeviceFunction deviceFunction11 = new DeviceFunction(31L, StringResIds.restart_device2, false, false, false, "", true);
        // Ids are set by hand and skip 32, so a lookup has to match on the id value, not on list
        // position.
        DeviceFunction deviceFunction12 = new DeviceFunction(33L, StringResIds.factory_reset, false, false, false, "", true);
        DeviceFunctionGroup otherGroup = new DeviceFunctionGroup(3L, StringResIds.other, CollectionsKt.listOf(deviceFunction10, deviceFunction11, deviceFunction12));
        // Group ids 0 to 3 follow the order of this list. All lists are rebuilt on each call, so
        // callers get fresh objects.
        return CollectionsKt.listOf(notificationGroup, routineGroup, settingGroup, otherGroup);
    }
}
