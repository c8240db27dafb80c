/*
 * Default methods give implementers an empty page tag and make getPageClass return
 * XtDeviceSettingH5Activity unless overridden.
 */
package com.zenvolix.xintai.commonDevice;

import com.zenvolix.xintai.module.device.XtDeviceSettingH5Activity;

public interface DeviceSettingH5Page extends BaseDevice {
    default public String getPageTag() {
        return "";
    }

    @Override
    default public Class<?> getPageClass() {
        return XtDeviceSettingH5Activity.class;
    }
}
