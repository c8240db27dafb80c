/*
 * Forwards each DeviceFunction toggle and its new checked state to the fragment's onToggleChange.
 */
package com.zenvolix.xintai.module.connect.wSeries

import com.zenvolix.xintai.entity.DeviceFunction

internal class WSeriesDeviceSettingsFragmentBindEventClosure4(settings: WSeriesDeviceSettingsFragment) :
    (DeviceFunction, Boolean) -> Unit by settings::onToggleChange
