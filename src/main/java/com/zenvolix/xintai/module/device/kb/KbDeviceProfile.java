/*
 * Describes the KB device model for the settings screens in the same shape as the IW36 profile.
 * One shared instance exposes product and alias from DeviceModel.KB, six supported features, three
 * function groups, a native settings activity and a web route. Unlike IW36 it has no extra page
 * class, and its route needs only the cached device's IMEI, not the user id.
 */
package com.zenvolix.xintai.module.device.kb;

import app.res.StringResIds;

import com.zenvolix.xintai.commonDevice.DeviceFeature;
import com.zenvolix.xintai.commonDevice.DeviceModel;
import com.zenvolix.xintai.commonDevice.DeviceSettingH5Page;
import com.zenvolix.xintai.entity.device.DeviceFunction;
import com.zenvolix.xintai.entity.device.DeviceFunctionGroup;
import com.zenvolix.xintai.entity.PlatformSupportDevice;
import com.zenvolix.xintai.mmkv.DeviceRepository;

import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class KbDeviceProfile implements DeviceSettingH5Page {

    public static final KbDeviceProfile INSTANCE = new KbDeviceProfile();

    public static final String product = DeviceModel.KB.getProduct();

    public static final String alias = DeviceModel.KB.getAlias();

    public static final Set<DeviceFeature> supportedTypes = SetsKt.setOf(
            DeviceFeature.TW, DeviceFeature.ECG, DeviceFeature.SLEEP, DeviceFeature.BP, DeviceFeature.SPO2, DeviceFeature.GPS
    );

    private KbDeviceProfile() {

    }

    /**
     * Returns null, so any caller of getExtraActivity must treat the extra page as optional for
     * this model.
     */
    @Override
    @Nullable
    public Class getExtraActivity() {
       return null;
    }

    @NotNull
    @Override
    public String getAlias() {
        return alias;
    }

    @NotNull
    @Override
    public List<DeviceFunctionGroup> getFunctionGroups() {
        // Built anew on each call, with one function per group. Ids 0, 10 and 24 follow the same
        // per-group bands as the IW36 profile: the 0s, 10s and 20s.
        DeviceFunctionGroup deviceFunctionGroup1 = new DeviceFunctionGroup(0, StringResIds.notifications_and_reminders, CollectionsKt.listOf(
                new DeviceFunction(0, StringResIds.alert_setting, true, false, false, "", true)
        ));
        DeviceFunctionGroup deviceFunctionGroup2 = new DeviceFunctionGroup(1, StringResIds.routine_function, CollectionsKt.listOf(
                new DeviceFunction(10, StringResIds.check_foot_print, true, false, false, "", true)
        ));
        DeviceFunctionGroup deviceFunctionGroup3 = new DeviceFunctionGroup(2, StringResIds.setting, CollectionsKt.listOf(
                new DeviceFunction(24, StringResIds.fence_setting, true, false, false, "", true)
        ));
        return CollectionsKt.listOf(deviceFunctionGroup1, deviceFunctionGroup2, deviceFunctionGroup3);
    }

    @NotNull
    @Override
    public String getProduct() {
        return product;
    }

    /** The native settings page of this package. */
    @Override
    public Class<?> getPageClass() {
        return KbDeviceSettingActivity.class;
    }

    @NotNull
    @Override
    public String getPageTag() {
        // With no cached device the query ends in imei=null, since Java string concatenation
        // writes null as text.
        PlatformSupportDevice cachedDevice = DeviceRepository.INSTANCE.getCachedDevice();
        String imei = cachedDevice != null ? cachedDevice.getImei() : null;
        return "/#/pagesC/devices/MF20/detail?imei=" + imei;
    }

}
