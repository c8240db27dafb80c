/*
 * Fills in the device settings screen after a settings refresh. It reverse-geocodes the settings'
 * latitude and longitude, then writes the location, the latest locate time and the last update
 * time into the deviceExtraInfo text. It then sets three toggles in the fragment's third function
 * group from the settings flags and redraws the list. It runs as a suspend block on a coroutine
 * scope.
 */
package com.zenvolix.xintai.module.connect.twSeries

import android.widget.TextView

import com.amap.api.services.core.LatLonPoint
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.TwSeriesDeviceSettings
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.getAddressDesc

import kotlinx.coroutines.CoroutineScope

internal class TwSeriesDeviceSettingsFragmentRefreshSettingClosure2x1(
    private val fragment: TwSeriesDeviceSettingsFragment,
    private val settings: TwSeriesDeviceSettings
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val regeoResult =
            getAddressDesc(fragment.supportActivity, LatLonPoint(settings.lat, settings.lon), 200f)
        // A null result, a null address or an empty formatAddress all fall back to the
        // unknown-location string.
        val address = if (regeoResult?.regeocodeAddress?.formatAddress.isNullOrEmpty()) {
            forString(R.string.unknown_location)
        } else {
            regeoResult?.regeocodeAddress?.formatAddress
        }

        fragment.view!!.findViewById<TextView>(R.id.deviceExtraInfo).text = buildString {
            append(forString(R.string.locate) + ": $address")
            appendLine()
            // The locate time is read from the persisted DeviceConfigMMKV settings, not from the
            // settings passed in; a null or empty value shows the none string.
            val locateTime = DeviceConfigMMKV.twSettings?.locationTime
            if (locateTime.isNullOrEmpty()) {
                append(forString(R.string.latest_locate_time) + ": " + forString(R.string.none))
                appendLine()
            } else {
                append(forString(R.string.latest_locate_time) + ": " + locateTime)
                appendLine()
            }
            append(forString(R.string.last_update) + ": " + settings.updateTime)
        }

        // Toggles in the third function group reflect the device's current settings
        val callLimit =
            fragment.functionList[2].children.firstOrNull { it.nameRes == R.string.calling_limit_switch }
        // Only a flag value of exactly 1 turns a toggle on, so 0 or 2 turns it off; if no child
        // matches, the safe call skips it.
        callLimit?.toggleState = settings.whiteSwitch == 1

        val sosSms = fragment.functionList[2].children.firstOrNull { it.nameRes == R.string.sos_sms }
        sosSms?.toggleState = settings.sosSms == 1

        val fallDown = fragment.functionList[2].children.firstOrNull { it.nameRes == R.string.fall_alert }
        fallDown?.toggleState = settings.fallDown == 1

        // Needed so the list redraws the toggle states that were just changed.
        fragment.adapter.notifyDataSetChanged()
    }
}
