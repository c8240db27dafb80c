/*
 * Registers the F_6 model as a static singleton, copying product and alias from DeviceModel.F_6
 * with the shared six-feature set and limit of 8. Lifecycle calls go straight to the
 * DeviceSettingH5Page defaults, and getPageTag yields an empty string. getFunctionGroups builds
 * fresh mutable entry lists for four groups, with a smaller menu than At4Device and FDevice.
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

public final class F6Device implements DeviceSettingH5Page, BaseDevice {
    public static final F6Device INSTANCE;
    public static final String product;
    public static final String alias;
    public static final Set<DeviceFeature> features;
    public static final int featureLimit;

    static {
        // Safe ordering because the implicit constructor reads none of the static fields set
        // below.
        F6Device f6Device = new F6Device();
        INSTANCE = f6Device;
        DeviceModel deviceModel = DeviceModel.F_6;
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
        // Passes the caller's continuation through unchanged, so the default's result or
        // suspension marker is returned as is.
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
        // Null means no extra screen, and callers must check for it.
        return null;
    }

    @Override
    public String getPageTag() {
        // Empty and never null.
        return "";
    }

    @Override
    public List<DeviceFunctionGroup> getFunctionGroups() {
        DeviceFunction deviceFunction = new DeviceFunction(0L, StringResIds.alert_reminder, true, false, false, "", true);
        DeviceFunction deviceFunction2 = new DeviceFunction(1L, StringResIds.alarm_settings, true, false, false, "", true);
        // Unlike At4Device and FDevice, step count here has both of its first two flags true.
        DeviceFunction deviceFunction3 = new DeviceFunction(5L, StringResIds.count_step, true, true, false, "", true);
        ArrayList notificationFunctions = CollectionsKt.arrayListOf(deviceFunction, deviceFunction2, deviceFunction3, new DeviceFunction(6L, StringResIds.event_memo, true, false, false, "", true));
        DeviceFunction deviceFunction4 = new DeviceFunction(8L, StringResIds.check_foot_print, true, false, false, "", true);
        // Only two routine entries, ids 8 and 9; id 10 is absent for this model.
        ArrayList routineFunctions = CollectionsKt.arrayListOf(deviceFunction4, new DeviceFunction(9L, StringResIds.address_book, true, false, false, "", true));
        DeviceFunction deviceFunction5 = new DeviceFunction(11L, StringResIds.locate_setting, true, false, false, "", true);
        // A single id-13 entry appears where At4Device lists ids 12 to 15 separately. Ids 12 and
        // 14 are unused.
        DeviceFunction deviceFunction6 = new DeviceFunction(13L, StringResIds.health_monitor, true, false, false, "", true);
        DeviceFunction deviceFunction7 = new DeviceFunction(15L, StringResIds.sedentary_remind_setting, true, false, false, "", true);
        DeviceFunction deviceFunction8 = new DeviceFunction(16L, StringResIds.sos_help, true, false, false, "", true);
        ArrayList settingFunctions = CollectionsKt.arrayListOf(deviceFunction5, deviceFunction6, deviceFunction7, deviceFunction8, new DeviceFunction(17L, StringResIds.fence_setting, true, false, false, "", true));
        // The last group has no id-20 entry, only 18 and 21, both with the first flag false.
        DeviceFunction deviceFunction9 = new DeviceFunction(18L, StringResIds.find_device, false, false, false, "", true);
        ArrayList otherFunctions = CollectionsKt.arrayListOf(deviceFunction9, new DeviceFunction(21L, StringResIds.remote_shut_down, false, false, false, "", true));
        // Group ids 0 to 3 match their position in the returned list.
        return CollectionsKt.listOf(new DeviceFunctionGroup(0L, StringResIds.notifications_and_reminders, notificationFunctions), new DeviceFunctionGroup(1L, StringResIds.routine_function, routineFunctions), new DeviceFunctionGroup(2L, StringResIds.setting, settingFunctions), new DeviceFunctionGroup(3L, StringResIds.other, otherFunctions));
    }
}
