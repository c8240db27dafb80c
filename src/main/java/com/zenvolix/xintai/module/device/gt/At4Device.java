/*
 * Registers the F_AT4 model as a static singleton, copying product and alias from
 * DeviceModel.F_AT4 and using the same six features and limit of 8 as AtDevice. Connection,
 * disconnection, sync scheduling and release go straight to the DeviceSettingH5Page defaults.
 * getPageTag yields an empty string. getFunctionGroups rebuilds four menu groups on each call, and
 * their entry lists are mutable ArrayLists.
 */
package com.zenvolix.xintai.module.device.gt;

import android.content.Context;

import app.res.StringResIds;

import com.zenvolix.xintai.commonDevice.BaseDevice;
import com.zenvolix.xintai.commonDevice.DeviceFeature;
import com.zenvolix.xintai.commonDevice.DeviceModel;
import com.zenvolix.xintai.commonDevice.DeviceSettingH5Page;
import com.zenvolix.xintai.entity.device.DeviceFunction;
import com.zenvolix.xintai.entity.device.DeviceFunctionGroup;

import kotlin.Pair;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;

public final class At4Device implements DeviceSettingH5Page, BaseDevice {
    /**
     * Shared instance set in the static block. Methods read only static fields, so every instance
     * behaves the same.
     */
    public static final At4Device INSTANCE;
    public static final String product;
    public static final String alias;
    public static final Set<DeviceFeature> features;
    public static final int featureLimit;

    static {
        // Building the instance first is harmless, because the implicit constructor touches no
        // static field.
        At4Device at4Device = new At4Device();
        INSTANCE = at4Device;
        DeviceModel deviceModel = DeviceModel.F_AT4;
        product = deviceModel.getProduct();
        alias = deviceModel.getAlias();
        features = SetsKt.setOf(DeviceFeature.TW, DeviceFeature.ECG, DeviceFeature.SLEEP, DeviceFeature.BP, DeviceFeature.SPO2, DeviceFeature.GPS);
        featureLimit = 8;
    }

    @Override
    public Class getPageClass() {
        // The page tag is empty (no web page): the native settings page of this package.
        return FDeviceSettingActivity.class;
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
        // Forwards unchanged to the DeviceSettingH5Page default, including a suspension marker if
        // one is returned.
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
        // Null stands for no extra screen and has to be checked by callers.
        return null;
    }

    @Override
    public String getPageTag() {
        // Never null. Unlike AtDevice, no user or device lookup happens here.
        return "";
    }

    @Override
    public List<DeviceFunctionGroup> getFunctionGroups() {
        // All entries share the trailing empty string and true; only the id, the label and the
        // three flags vary.
        DeviceFunction deviceFunction = new DeviceFunction(0L, StringResIds.alert_reminder, true, false, false, "", true);
        DeviceFunction deviceFunction2 = new DeviceFunction(1L, StringResIds.alarm_settings, true, false, false, "", true);
        // Low battery and step count take false then true as their first two flags, the reverse of
        // the entries around them.
        DeviceFunction deviceFunction3 = new DeviceFunction(3L, StringResIds.low_battery_remind, false, true, false, "", true);
        // arrayListOf gives a mutable list. Since each call builds a new one, a caller's edits do
        // not carry over to the next call.
        ArrayList notificationFunctions = CollectionsKt.arrayListOf(deviceFunction, deviceFunction2, deviceFunction3, new DeviceFunction(5L, StringResIds.count_step, false, true, false, "", true));
        DeviceFunction deviceFunction4 = new DeviceFunction(8L, StringResIds.check_foot_print, true, false, false, "", true);
        DeviceFunction deviceFunction5 = new DeviceFunction(9L, StringResIds.address_book, true, false, false, "", true);
        // Ids run 8, 9, 10 here after 0, 1, 3, 5 above; the gaps mean ids cannot be used as list
        // indexes.
        ArrayList routineFunctions = CollectionsKt.arrayListOf(deviceFunction4, deviceFunction5, new DeviceFunction(10L, StringResIds.scene_mode, true, false, false, "", true));
        DeviceFunction deviceFunction6 = new DeviceFunction(11L, StringResIds.locate_setting, true, false, false, "", true);
        DeviceFunction deviceFunction7 = new DeviceFunction(12L, StringResIds.temperature_menu, true, false, false, "", true);
        DeviceFunction deviceFunction8 = new DeviceFunction(13L, StringResIds.heart_rate_menu, true, false, false, "", true);
        DeviceFunction deviceFunction9 = new DeviceFunction(14L, StringResIds.spo2h_and_interval, true, false, false, "", true);
        DeviceFunction deviceFunction10 = new DeviceFunction(15L, StringResIds.blood_pressure_alert_setting, true, false, false, "", true);
        DeviceFunction deviceFunction11 = new DeviceFunction(16L, StringResIds.sos_help, true, false, false, "", true);
        ArrayList settingFunctions = CollectionsKt.arrayListOf(deviceFunction6, deviceFunction7, deviceFunction8, deviceFunction9, deviceFunction10, deviceFunction11, new DeviceFunction(17L, StringResIds.fence_setting, true, false, false, "", true));
        DeviceFunction deviceFunction12 = new DeviceFunction(20L, StringResIds.timing_power, true, false, false, "", true);
        // Display order follows the list, not the id: 20 is placed before 18.
        DeviceFunction deviceFunction13 = new DeviceFunction(18L, StringResIds.find_device, false, false, false, "", true);
        ArrayList otherFunctions = CollectionsKt.arrayListOf(deviceFunction12, deviceFunction13, new DeviceFunction(21L, StringResIds.remote_shut_down, false, false, false, "", true));
        // Groups take ids 0 to 3 in the same order as the list.
        return CollectionsKt.listOf(new DeviceFunctionGroup(0L, StringResIds.notifications_and_reminders, notificationFunctions), new DeviceFunctionGroup(1L, StringResIds.routine_function, routineFunctions), new DeviceFunctionGroup(2L, StringResIds.setting, settingFunctions), new DeviceFunctionGroup(3L, StringResIds.other, otherFunctions));
    }
}
