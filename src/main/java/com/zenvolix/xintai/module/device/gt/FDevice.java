/*
 * Registers the F model as a static singleton, copying product and alias from DeviceModel.F with
 * the shared six-feature set and limit of 8. Lifecycle calls go straight to the
 * DeviceSettingH5Page defaults, and getPageTag yields an empty string. getFunctionGroups rebuilds
 * four groups in fresh mutable lists, matching At4Device plus one extra notification entry.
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

public final class FDevice implements DeviceSettingH5Page, BaseDevice {
    public static final FDevice INSTANCE;
    public static final String product;
    public static final String alias;
    public static final Set<DeviceFeature> features;
    public static final int featureLimit;

    static {
        // Creating the instance first is harmless, because the implicit constructor reads no
        // static field.
        FDevice fDevice = new FDevice();
        INSTANCE = fDevice;
        DeviceModel deviceModel = DeviceModel.F;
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
        // Delegates with the same continuation, so suspension and resumption are handled entirely
        // by the default.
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
        // Null signals no extra screen and has to be handled by callers.
        return null;
    }

    @Override
    public String getPageTag() {
        // Empty string, never null, for every call.
        return "";
    }

    @Override
    public List<DeviceFunctionGroup> getFunctionGroups() {
        DeviceFunction deviceFunction = new DeviceFunction(0L, StringResIds.alert_reminder, true, false, false, "", true);
        DeviceFunction deviceFunction2 = new DeviceFunction(1L, StringResIds.alarm_settings, true, false, false, "", true);
        // Low battery and step count take false then true as their first two flags, unlike the
        // other notification entries.
        DeviceFunction deviceFunction3 = new DeviceFunction(3L, StringResIds.low_battery_remind, false, true, false, "", true);
        DeviceFunction deviceFunction4 = new DeviceFunction(5L, StringResIds.count_step, false, true, false, "", true);
        // Five notification entries with ids 0, 1, 3, 5, 6; the missing ids mean lookups must use
        // the id value.
        ArrayList notificationFunctions = CollectionsKt.arrayListOf(deviceFunction, deviceFunction2, deviceFunction3, deviceFunction4, new DeviceFunction(6L, StringResIds.event_memo, true, false, false, "", true));
        DeviceFunction deviceFunction5 = new DeviceFunction(8L, StringResIds.check_foot_print, true, false, false, "", true);
        DeviceFunction deviceFunction6 = new DeviceFunction(9L, StringResIds.address_book, true, false, false, "", true);
        ArrayList routineFunctions = CollectionsKt.arrayListOf(deviceFunction5, deviceFunction6, new DeviceFunction(10L, StringResIds.scene_mode, true, false, false, "", true));
        DeviceFunction deviceFunction7 = new DeviceFunction(11L, StringResIds.locate_setting, true, false, false, "", true);
        DeviceFunction deviceFunction8 = new DeviceFunction(12L, StringResIds.temperature_menu, true, false, false, "", true);
        DeviceFunction deviceFunction9 = new DeviceFunction(13L, StringResIds.heart_rate_menu, true, false, false, "", true);
        DeviceFunction deviceFunction10 = new DeviceFunction(14L, StringResIds.spo2h_and_interval, true, false, false, "", true);
        DeviceFunction deviceFunction11 = new DeviceFunction(15L, StringResIds.blood_pressure_alert_setting, true, false, false, "", true);
        DeviceFunction deviceFunction12 = new DeviceFunction(16L, StringResIds.sos_help, true, false, false, "", true);
        // Seven setting entries with consecutive ids 11 to 17, the same as At4Device.
        ArrayList settingFunctions = CollectionsKt.arrayListOf(deviceFunction7, deviceFunction8, deviceFunction9, deviceFunction10, deviceFunction11, deviceFunction12, new DeviceFunction(17L, StringResIds.fence_setting, true, false, false, "", true));
        // List order wins over id order, so 20 is shown before 18.
        DeviceFunction deviceFunction13 = new DeviceFunction(20L, StringResIds.timing_power, true, false, false, "", true);
        DeviceFunction deviceFunction14 = new DeviceFunction(18L, StringResIds.find_device, false, false, false, "", true);
        ArrayList otherFunctions = CollectionsKt.arrayListOf(deviceFunction13, deviceFunction14, new DeviceFunction(21L, StringResIds.remote_shut_down, false, false, false, "", true));
        // Groups get ids 0 to 3 in list order, and each call returns newly built groups.
        return CollectionsKt.listOf(new DeviceFunctionGroup(0L, StringResIds.notifications_and_reminders, notificationFunctions), new DeviceFunctionGroup(1L, StringResIds.routine_function, routineFunctions), new DeviceFunctionGroup(2L, StringResIds.setting, settingFunctions), new DeviceFunctionGroup(3L, StringResIds.other, otherFunctions));
    }
}
