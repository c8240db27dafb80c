/*
 * Extends DfuBaseService and only supplies XtDeviceSettingH5Activity as the class returned by
 * getNotificationTarget; all other behavior is inherited.
 */
package com.zenvolix.xintai.module.device.mf15;

import com.zenvolix.xintai.module.device.XtDeviceSettingH5Activity;

import vpno.nordicsemi.android.dfu.DfuBaseService;

public final class MF15LegacyDfuService
        extends DfuBaseService {

    @Override
    public Class getNotificationTarget() {
        return XtDeviceSettingH5Activity.class;
    }
}
