/*
 * Describes the IW36 watch model for the device settings screens. One shared instance reports the
 * model's product and alias, its supported health features, the grouped list of configurable
 * functions, the native settings activity and an extra FallAlertFragment class. getPageTag builds
 * the web page route on every call from the cached user and device, so the route reflects whatever
 * UserRepository and DeviceRepository hold at that moment rather than values fixed at
 * construction.
 */
package com.zenvolix.xintai.module.device.command;

import app.res.StringResIds;

import com.zenvolix.xintai.commonDevice.DeviceFeature;
import com.zenvolix.xintai.commonDevice.DeviceModel;
import com.zenvolix.xintai.commonDevice.DeviceSettingH5Page;
import com.zenvolix.xintai.entity.User;
import com.zenvolix.xintai.entity.device.DeviceFunction;
import com.zenvolix.xintai.entity.device.DeviceFunctionGroup;
import com.zenvolix.xintai.entity.PlatformSupportDevice;
import com.zenvolix.xintai.mmkv.DeviceRepository;
import com.zenvolix.xintai.mmkv.UserRepository;

import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class IW36DeviceProfile implements DeviceSettingH5Page {


    /**
     * Single shared instance; the private constructor keeps other code from creating more.
     */
    public static final IW36DeviceProfile INSTANCE = new IW36DeviceProfile();

    /**
     * Read once from DeviceModel.IW36 when the class loads, and returned unchanged by getProduct;
     * alias below works the same way for getAlias.
     */
    public static final String product = DeviceModel.IW36.getProduct();

    public static final String alias = DeviceModel.IW36.getAlias();

    /**
     * Six features fixed at class load; the set matches the one KbDeviceProfile declares.
     */
    public static final Set<DeviceFeature> supportedTypes = SetsKt.setOf(
            DeviceFeature.TW, DeviceFeature.ECG, DeviceFeature.SLEEP, DeviceFeature.BP, DeviceFeature.SPO2, DeviceFeature.GPS
    );

    private IW36DeviceProfile() {

    }

    @Override
    @NotNull
    public Class<FallAlertFragment> getExtraActivity() {
        return FallAlertFragment.class;
    }

    @NotNull
    @Override
    public String getAlias() {
        return alias;
    }

    @NotNull
    @Override
    public List<DeviceFunctionGroup> getFunctionGroups() {
        // A fresh list is built on each call. Groups are numbered 0 to 3 in display order, and
        // function ids fall in separate bands per group (0–1, 12–15, 20–27, 30–33), with ids such
        // as 14 and 23 not used here.
        DeviceFunctionGroup deviceFunctionGroup1 = new DeviceFunctionGroup(0, StringResIds.notifications_and_reminders, CollectionsKt.listOf(
                new DeviceFunction(0, StringResIds.alarm_settings, true, false, false, "", true),
                new DeviceFunction(1, StringResIds.alert_setting, true, false, false, "", true)
        ));
        DeviceFunctionGroup deviceFunctionGroup2 = new DeviceFunctionGroup(1, StringResIds.routine_function, CollectionsKt.listOf(
                new DeviceFunction(12, StringResIds.address_book, true, false, false, "", true),
                new DeviceFunction(13, StringResIds.sos_help, true, false, false, "", true),
                new DeviceFunction(15, StringResIds.voice_play, true, false, false, "", true)
        ));
        DeviceFunctionGroup deviceFunctionGroup3 = new DeviceFunctionGroup(2, StringResIds.setting, CollectionsKt.listOf(
                new DeviceFunction(20, StringResIds.data_upload_interval_setting, true, false, false, "", true),
                new DeviceFunction(21, StringResIds.locate_setting, true, false, false, "", true),
                new DeviceFunction(22, StringResIds.hr_measure_alert_setting, true, false, false, "", true),
                new DeviceFunction(24, StringResIds.temp_measure_alert_setting, true, false, false, "", true),
                new DeviceFunction(25, StringResIds.spo2h_measure_alert_setting, true, false, false, "", true),
                new DeviceFunction(26, StringResIds.ppg_measure_setting, true, false, false, "", true),
                new DeviceFunction(27, StringResIds.hrv_measure_setting, true, false, false, "", true)
        ));
        // In this group both entries pass false as the third argument, while every function in the
        // earlier groups passes true.
        DeviceFunctionGroup deviceFunctionGroup4 = new DeviceFunctionGroup(3, StringResIds.other, CollectionsKt.listOf(
                new DeviceFunction(30, StringResIds.find_device, false, false, false, "", true),
                new DeviceFunction(33, StringResIds.factory_reset, false, false, false, "", true)
        ));
        return CollectionsKt.listOf(deviceFunctionGroup1, deviceFunctionGroup2, deviceFunctionGroup3, deviceFunctionGroup4);
    }

    @NotNull
    @Override
    public String getProduct() {
        return product;
    }

    /** The native settings page of this package. */
    @Override
    public Class<?> getPageClass() {
        return IW36DeviceSettingActivity.class;
    }

    @NotNull
    @Override
    public String getPageTag() {
        // Both lookups allow an empty cache: with no cached user or device, concatenation writes
        // the literal text null, giving for example uid=null&imei=null.
        User cachedUser = UserRepository.INSTANCE.getUser();
        String uid = cachedUser != null ? cachedUser.getUid() : null;
        PlatformSupportDevice cachedDevice = DeviceRepository.INSTANCE.getCachedDevice();
        String imei = cachedDevice != null ? cachedDevice.getImei() : null;
        // The values are appended as they are, without URL encoding.
        return "/#/pagesC/devices/MF2/detail?uid=" + uid + "&imei=" + imei;
    }

}
