/*
 * Forwards each (Int, Int) item click to the fragment's onItemClick.
 */
package com.zenvolix.xintai.module.connect.wSeries

internal class WSeriesDeviceSettingsFragmentBindEventClosure3(settings: WSeriesDeviceSettingsFragment) :
    (Int, Int) -> Unit by settings::onItemClick
