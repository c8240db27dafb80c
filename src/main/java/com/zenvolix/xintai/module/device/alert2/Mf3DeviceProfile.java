/*
 * Describes the M3 device model to code that works through DeviceSettingH5Page, exposed as the
 * single shared INSTANCE. Product and alias come from DeviceModel.M3, the supported feature set is
 * fixed when the class loads, and getFunctionGroups builds the settings menu entries from string
 * resource ids. getPageTag reads the current user and the cached device from their repositories on
 * every call, so its result follows whatever those stores hold at that moment rather than anything
 * kept in this object.
 */
package com.zenvolix.xintai.module.device.alert2;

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

public final class Mf3DeviceProfile implements DeviceSettingH5Page {

    public static final Mf3DeviceProfile INSTANCE;
    public static final String PRODUCT = DeviceModel.M3.getProduct();
    public static final String ALIAS = DeviceModel.M3.getAlias();
    /**
     * Holds six DeviceFeature values, created once in the static block and shared by every reader.
     */
    public static final Set SUPPORTED_FEATURES;
    public static final int FEATURE_LIMIT = 8;

    static {
        INSTANCE = new Mf3DeviceProfile();
        SUPPORTED_FEATURES = SetsKt.setOf(new DeviceFeature[]{DeviceFeature.TW, DeviceFeature.ECG, DeviceFeature.SLEEP, DeviceFeature.BP, DeviceFeature.SPO2, DeviceFeature.GPS});
    }

    @Override
    public Class getExtraActivity() {
        return AlertSettingFragment.class;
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
    public List getFunctionGroups() {
        // Builds new lists on each call: group 0 holds the single entry 0, and group 2 holds
        // entries 20, 21 and 25 in that order; every entry passes the same flag values and empty
        // string, differing only in id and title resource.
        int notifications_and_reminders = StringResIds.notifications_and_reminders;
        int alert_reminder = StringResIds.alert_reminder;
        List list = CollectionsKt.listOf(new DeviceFunction(0L, alert_reminder, true, false, false, "", true));

        DeviceFunctionGroup group = new DeviceFunctionGroup(0L, notifications_and_reminders, list);

        int setting = StringResIds.setting;
        int locate_setting = StringResIds.locate_setting;
        DeviceFunction function = new DeviceFunction(20L, locate_setting, true, false, false, "", true);
        int hr_measure_alert_setting = StringResIds.hr_measure_alert_setting;
        DeviceFunction function1 = new DeviceFunction(21L, hr_measure_alert_setting, true, false, false, "", true);
        int spo2h_measure_alert_setting = StringResIds.spo2h_measure_alert_setting;
        return CollectionsKt.listOf(new DeviceFunctionGroup[]{group, new DeviceFunctionGroup(2L, setting, CollectionsKt.listOf(new DeviceFunction[]{
                function,
                function1,
                new DeviceFunction(25L, spo2h_measure_alert_setting, true, false, false, "", true)
        }))});
    }

    /** The native settings page of this package. */
    @Override
    public Class<?> getPageClass() {
        return M3DeviceSettingActivity.class;
    }

    @Override
    public String getPageTag() {
        // A null user or device makes string concatenation write the text null into the query: no
        // cached device gives imei=null, while uid u1 with imei 86 gives uid=u1&imei=86.
        User user = UserRepository.INSTANCE.getUser();
        String uid = user != null ? user.getUid() : null;
        PlatformSupportDevice device = DeviceRepository.INSTANCE.getCachedDevice();
        return "/#/pagesC/devices/MF3/detail?uid=" + uid + "&imei=" + (device != null ? device.getImei() : null);
    }

}
