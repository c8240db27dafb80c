/*
 * Describes one watch model to the app as a stateless singleton. Its product and alias come from
 * the DeviceModel.F_GT3 entry, and its sensor set is fixed. getFunctionGroups builds the settings
 * menu as four titled groups of numbered functions. Connecting, disconnecting, sync scheduling and
 * release all forward to the DeviceSettingH5Page defaults, so this class only supplies data and
 * page choices.
 */
package com.zenvolix.xintai.module.device.gt;

import android.content.Context;

import com.zenvolix.xintai.commonDevice.BaseDevice;
import com.zenvolix.xintai.commonDevice.DeviceFeature;
import com.zenvolix.xintai.commonDevice.DeviceModel;
import com.zenvolix.xintai.commonDevice.DeviceSettingH5Page;
import com.zenvolix.xintai.entity.device.DeviceFunction;
import com.zenvolix.xintai.entity.device.DeviceFunctionGroup;

import app.res.StringResIds;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;

public final class Gt3Device implements DeviceSettingH5Page, BaseDevice {

    /**
     * Shared instance created first in static initialization. The class has no instance state, and
     * the getters read the static fields at call time, so building it before product and alias are
     * assigned causes no harm.
     */
    public static final Gt3Device INSTANCE = new Gt3Device();

    /**
     * Read once from the model entry when the class loads; getProduct and getAlias return these
     * cached strings.
     */
    public static final String product = DeviceModel.F_GT3.getProduct();
    public static final String alias = DeviceModel.F_GT3.getAlias();
    /**
     * Fixed set of the six features reported for this model, built once at class load.
     */
    public static final Set sensors = SetsKt.setOf(
            DeviceFeature.TW,
            DeviceFeature.ECG,
            DeviceFeature.SLEEP,
            DeviceFeature.BP,
            DeviceFeature.SPO2,
            DeviceFeature.GPS
    );
    public static final int featureCount = 8;

    @Override
    public Class getPageClass() {
        // The page tag is empty (no web page): the native settings page of this package.
        return FDeviceSettingActivity.class;
    }

    @Override
    public String getProduct() {
        return product;
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public List<DeviceFunctionGroup> getFunctionGroups() {

        ArrayList functions_0_0 = CollectionsKt.arrayListOf(
                new DeviceFunction(0L, StringResIds.alert_reminder, true, false, false, "", true),
                new DeviceFunction(1L, StringResIds.alarm_settings, true, false, false, "", true),
                new DeviceFunction(3L, StringResIds.low_battery_remind, false, true, false, "", true),
                new DeviceFunction(5L, StringResIds.count_step, false, true, false, "", true)
        );
        DeviceFunctionGroup group_0 = new DeviceFunctionGroup(0L, StringResIds.notifications_and_reminders, functions_0_0);

        ArrayList functions_1_0 = CollectionsKt.arrayListOf(
                new DeviceFunction(8L, StringResIds.check_foot_print, true, false, false, "", true),
                new DeviceFunction(9L, StringResIds.address_book, true, false, false, "", true),
                new DeviceFunction(10L, StringResIds.scene_mode, true, false, false, "", true)
        );
        DeviceFunctionGroup group_1 = new DeviceFunctionGroup(1L, StringResIds.routine_function, functions_1_0);

        ArrayList functions_2_0 = CollectionsKt.arrayListOf(
                new DeviceFunction(11L, StringResIds.locate_setting, true, false, false, "", true),
                new DeviceFunction(12L, StringResIds.temperature_menu, true, false, false, "", true),
                new DeviceFunction(13L, StringResIds.heart_rate_menu, true, false, false, "", true),
                new DeviceFunction(14L, StringResIds.spo2h_and_interval, true, false, false, "", true),
                new DeviceFunction(15L, StringResIds.blood_pressure_alert_setting, true, false, false, "", true),
                new DeviceFunction(16L, StringResIds.sos_help, true, false, false, "", true),
                new DeviceFunction(17L, StringResIds.fence_setting, true, false, false, "", true)
        );
        DeviceFunctionGroup group_2 = new DeviceFunctionGroup(2L, StringResIds.setting, functions_2_0);

        // Entries stay in written order, not id order, so id 20 comes before 18 and 21 in this
        // group.
        ArrayList functions_3_0 = CollectionsKt.arrayListOf(
                new DeviceFunction(20L, StringResIds.timing_power, true, false, false, "", true),
                new DeviceFunction(18L, StringResIds.find_device, false, false, false, "", true),
                new DeviceFunction(21L, StringResIds.remote_shut_down, false, false, false, "", true)
        );
        DeviceFunctionGroup group_3 = new DeviceFunctionGroup(3L, StringResIds.other, functions_3_0);

        // Groups come back in id order 0 to 3: notifications and reminders, routine functions,
        // settings, then other.
        return CollectionsKt.listOf(
                group_0,
                group_1,
                group_2,
                group_3
        );
    }

    /**
     * Forwards to the interface default and returns its Pair unchanged.
     */
    @Override
    public Pair disconnect(Context context, String address) {
        return DeviceSettingH5Page.super.disconnect(context, address);
    }

    /**
     * The flag passes straight through to the interface default.
     */
    @Override
    public void enqueueSyncWork(boolean enabled) {
        DeviceSettingH5Page.super.enqueueSyncWork(enabled);
    }

    @Override
    public String getPageTag() {
        // A constant empty string rather than null, so callers can compare it without a null
        // check.
        return "";
    }

    /**
     * Kotlin suspend form: the Continuation passes through, and the default's result is returned
     * as is, including any suspension marker.
     */
    @Override
    public Object connectDevice(Context context, String address, Continuation continuation) {
        return DeviceSettingH5Page.super.connectDevice(context, address, continuation);
    }

    @Override
    public void release() {
        // Forwards to the interface default; this class holds nothing of its own to free.
        DeviceSettingH5Page.super.release();
    }

    @Override
    public Class getExtraActivity() {
        // This model has no extra activity, so callers receive null and must handle it.
        return null;
    }
}
