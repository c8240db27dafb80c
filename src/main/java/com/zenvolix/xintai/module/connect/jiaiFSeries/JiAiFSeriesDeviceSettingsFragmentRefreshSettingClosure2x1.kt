/*
 * Suspend coroutine body that reverse-geocodes the device's coordinates and writes location,
 * latest locate time and last update into the extra info text view. It reads the settings captured
 * at construction plus the stored locationTime, syncs the white switch toggle with the settings,
 * then notifies the adapter so the list redraws.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import android.widget.TextView
import com.amap.api.services.core.LatLonPoint
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.JiAiSeriesDeviceSettings
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.getAddressDesc
import kotlinx.coroutines.CoroutineScope

class JiAiFSeriesDeviceSettingsFragmentRefreshSettingClosure2x1(
    private val fragment: JiAiFSeriesDeviceSettingsFragment,
    private val settings: JiAiSeriesDeviceSettings
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val address = getAddressDesc(
            fragment.supportActivity,
            LatLonPoint(settings.lat, settings.lon), 200f
        )
        // A null or empty formatted address falls back to the unknown-location string, so a null
        // geocode result still yields readable text.
        val addressDesc = address?.regeocodeAddress?.formatAddress.takeIf {
            !it.isNullOrEmpty()
        } ?: R.string.unknown_location.forString()
        // Requires the fragment's view to exist when this runs, because the !! operator throws if
        // it is null.
        val tv = fragment.view!!.findViewById<TextView>(R.id.deviceExtraInfo)
        val invalidateText = StringBuilder()
        invalidateText.append("${R.string.locate.forString()}: $addressDesc")
            .append('\n')
        val locationTime = DeviceConfigMMKV.jiAiFSettings?.locationTime
        // The locate-time line is added only when the stored value is non-empty, so the text has
        // either two or three lines.
        if (!locationTime.isNullOrEmpty()) {
            invalidateText.append("${R.string.latest_locate_time.forString()}: $locationTime")
                .append('\n')
        }
        tv.text = invalidateText.append("${R.string.last_update.forString()}: ${settings.updateTime}")
            .toString()
        // A white value of 1 turns the toggle on; any other value, such as 0, turns it off.
        fragment.functionList[0].children[2].toggleState = settings.white == 1
        fragment.adapter.notifyItemChanged(3)
    }
}
