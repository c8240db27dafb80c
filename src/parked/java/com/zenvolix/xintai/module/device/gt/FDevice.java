package com.zenvolix.xintai.module.device.gt;

import android.content.Context;

import app.res.StringResIds;

import com.zenvolix.xintai.commonDevice.BaseDevice;
import com.zenvolix.xintai.commonDevice.DeviceFeature;
import com.zenvolix.xintai.commonDevice.DeviceModel;
import com.zenvolix.xintai.commonDevice.DeviceSettingH5Page;
import com.zenvolix.xintai.entity.device.DeviceFunction;
import com.zenvolix.xintai.entity.device.DeviceFunctionGroup;

import eb.m_2;

import hb.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.collections.r0_2;
import kotlin.collections.t_2;

/**
 * Singleton for the F model. Its function list has the same ids as At4Device plus event memo (6).
 */
public final class FDevice implements DeviceSettingH5Page, BaseDevice {
    public static final FDevice INSTANCE;
    public static final String product;
    public static final String alias;
    public static final Set<DeviceFeature> features;
    public static final int featureLimit;

    static {
        // The instance is built before product and alias are set, so construction must not call
        // the getters.
        FDevice fDevice = new FDevice();
        INSTANCE = fDevice;
        DeviceModel deviceModel = DeviceModel.F;
        product = deviceModel.getProduct();
        alias = deviceModel.getAlias();
        features = r0_2.h(DeviceFeature.TW, DeviceFeature.ECG, DeviceFeature.SLEEP, DeviceFeature.BP, DeviceFeature.SPO2, DeviceFeature.GPS);
        featureLimit = 8;
    }

    @Override
    public Class getPageClass() {
        // These methods forward to the interface defaults unchanged.
        return DeviceSettingH5Page.super.getPageClass();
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
    public Object prepareAsync(Context context, String imei, f_2 continuation) {
        return BaseDevice.super.prepareAsync(context, imei, continuation);
    }

    @Override
    public m_2 getConnector(Context context, String str) {
        return BaseDevice.super.getConnector(context, str);
    }

    @Override
    public void setEnabled(boolean z) {
        BaseDevice.super.setEnabled(z);
    }

    @Override
    public void release() {
        BaseDevice.super.release();
    }

    @Override
    public Void getUnsupported() {
        // Void return type, so null is the only value it can return.
        return null;
    }

    @Override
    public String getPageTag() {
        // The page tag is empty for this model.
        return "";
    }

    @Override
    public List<DeviceFunctionGroup> getFunctionGroups() {
        DeviceFunction deviceFunction = new DeviceFunction(0L, StringResIds.alert_reminder, false, false, false, null, false, 124, null);
        DeviceFunction deviceFunction2 = new DeviceFunction(1L, StringResIds.alarm_settings, false, false, false, null, false, 124, null);
        // Low battery (3) and step count (5) are the only entries with the fourth boolean set to
        // true. Both pass 112 instead of 124.
        DeviceFunction deviceFunction3 = new DeviceFunction(3L, StringResIds.low_battery_remind, false, true, false, null, false, 112, null);
        DeviceFunction deviceFunction4 = new DeviceFunction(5L, StringResIds.count_step, false, true, false, null, false, 112, null);
        // Ids 2, 4 and 7 are not used in this list.
        ArrayList notificationFunctions = t_2.g(deviceFunction, deviceFunction2, deviceFunction3, deviceFunction4, new DeviceFunction(6L, StringResIds.event_memo, false, false, false, null, false, 124, null));
        DeviceFunction deviceFunction5 = new DeviceFunction(8L, StringResIds.check_foot_print, false, false, false, null, false, 124, null);
        DeviceFunction deviceFunction6 = new DeviceFunction(9L, StringResIds.address_book, false, false, false, null, false, 124, null);
        ArrayList routineFunctions = t_2.g(deviceFunction5, deviceFunction6, new DeviceFunction(10L, StringResIds.scene_mode, false, false, false, null, false, 124, null));
        DeviceFunction deviceFunction7 = new DeviceFunction(11L, StringResIds.locate_setting, false, false, false, null, false, 124, null);
        DeviceFunction deviceFunction8 = new DeviceFunction(12L, StringResIds.temperature_menu, false, false, false, null, false, 124, null);
        DeviceFunction deviceFunction9 = new DeviceFunction(13L, StringResIds.heart_rate_menu, false, false, false, null, false, 124, null);
        DeviceFunction deviceFunction10 = new DeviceFunction(14L, StringResIds.spo2h_and_interval, false, false, false, null, false, 124, null);
        DeviceFunction deviceFunction11 = new DeviceFunction(15L, StringResIds.blood_pressure_alert_setting, false, false, false, null, false, 124, null);
        DeviceFunction deviceFunction12 = new DeviceFunction(16L, StringResIds.sos_help, false, false, false, null, false, 124, null);
        // The settings group holds seven entries with consecutive ids 11 to 17. SOS (16) and fence
        // (17) are placed last.
        ArrayList settingFunctions = t_2.g(deviceFunction7, deviceFunction8, deviceFunction9, deviceFunction10, deviceFunction11, deviceFunction12, new DeviceFunction(17L, StringResIds.fence_setting, false, false, false, null, false, 124, null));
        // Timing power (20) is listed before find device (18), so display order does not follow id
        // order.
        DeviceFunction deviceFunction13 = new DeviceFunction(20L, StringResIds.timing_power, false, false, false, null, false, 124, null);
        // Find device and remote shut down pass 120 where other entries pass 124.
        DeviceFunction deviceFunction14 = new DeviceFunction(18L, StringResIds.find_device, false, false, false, null, false, 120, null);
        ArrayList otherFunctions = t_2.g(deviceFunction13, deviceFunction14, new DeviceFunction(21L, StringResIds.remote_shut_down, false, false, false, null, false, 120, null));
        // Groups are returned in id order 0 to 3. Function ids must stay unique across all groups.
        return t_2.q(new DeviceFunctionGroup(0L, StringResIds.notifications_and_reminders, notificationFunctions), new DeviceFunctionGroup(1L, StringResIds.routine_function, routineFunctions), new DeviceFunctionGroup(2L, StringResIds.setting, settingFunctions), new DeviceFunctionGroup(3L, StringResIds.other, otherFunctions));
    }
}
