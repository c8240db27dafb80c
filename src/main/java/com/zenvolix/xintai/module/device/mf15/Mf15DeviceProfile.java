/*
 * Describes the MF15 device model through DeviceSettingH5Page as a single shared INSTANCE, with
 * the same six-feature set as the M3 profile. It names no extra activity, and its page tag carries
 * only the cached device IMEI, which is read from DeviceRepository on each call.
 */
package com.zenvolix.xintai.module.device.mf15;

import com.zenvolix.xintai.commonDevice.DeviceFeature;
import com.zenvolix.xintai.commonDevice.DeviceModel;
import com.zenvolix.xintai.commonDevice.DeviceSettingH5Page;
import com.zenvolix.xintai.entity.PlatformSupportDevice;
import com.zenvolix.xintai.mmkv.DeviceRepository;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class Mf15DeviceProfile implements DeviceSettingH5Page {

    public static final Mf15DeviceProfile INSTANCE;
    public static final String PRODUCT = DeviceModel.MF15.getProduct();
    public static final String ALIAS = DeviceModel.MF15.getAlias();
    public static final Set SUPPORTED_FEATURES;
    public static final int FEATURE_LIMIT = 8;

    static {
        INSTANCE = new Mf15DeviceProfile();
        SUPPORTED_FEATURES = SetsKt.setOf(new DeviceFeature[]{DeviceFeature.TW, DeviceFeature.ECG, DeviceFeature.SLEEP, DeviceFeature.BP, DeviceFeature.SPO2, DeviceFeature.GPS});
    }

    @Override
    public Class getExtraActivity() {
        return null;
    }

    @Override
    public String getAlias() {
        return ALIAS;
    }

    @Override
    public String getProduct() {
        return PRODUCT;
    }

    @Override
    public String getPageTag() {
        // No user id is added here; when no device is cached, concatenation puts the text null
        // after imei=.
        PlatformSupportDevice device = DeviceRepository.INSTANCE.getCachedDevice();
        return "/#/pagesC/devices/MF15/detail?imei=" + (device != null ? device.getImei() : null);
    }

}
