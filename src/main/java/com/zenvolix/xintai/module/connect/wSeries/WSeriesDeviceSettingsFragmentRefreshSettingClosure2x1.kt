/*
 * Turns the setting's latitude and longitude into a readable address by reverse geocoding. It
 * writes that address and the last update time into the fragment's deviceExtraInfo text view. A
 * null or empty address falls back to the unknown location string.
 */
package com.zenvolix.xintai.module.connect.wSeries

import android.widget.TextView
import com.amap.api.services.core.LatLonPoint
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.WSeriesDeviceSetting
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.getAddressDesc
import kotlinx.coroutines.CoroutineScope

internal class WSeriesDeviceSettingsFragmentRefreshSettingClosure2x1(
    private val fragment: WSeriesDeviceSettingsFragment,
    private val settings: WSeriesDeviceSetting
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val latLonPoint = LatLonPoint(settings.lat, settings.lon)
        val addressDesc = getAddressDesc(fragment.supportActivity, latLonPoint, 200f)
        // This is null when getAddressDesc returns null or there is no regeocodeAddress.
        var geo = addressDesc?.regeocodeAddress?.formatAddress
        if (geo.isNullOrEmpty()) {
            geo = forString(R.string.unknown_location)
        } else {
            geo = addressDesc?.regeocodeAddress?.formatAddress
        }
        // view!! requires the fragment's view to still exist when the lookup finishes, otherwise
        // it throws.
        fragment.view!!.findViewById<TextView>(R.id.deviceExtraInfo).text =
            "${forString(R.string.locate)}: ${geo}\n${forString(R.string.last_update)}:${settings.updateTime}"
    }
}
