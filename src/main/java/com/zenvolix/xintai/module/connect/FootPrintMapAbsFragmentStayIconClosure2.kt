/*
 * Supplies the AMap marker icon for stay points by loading the stay-point mipmap through
 * BitmapDescriptorFactory on every call.
 */
package com.zenvolix.xintai.module.connect

import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.zenvolix.xintai.R

object FootPrintMapAbsFragmentStayIconClosure2 : () -> BitmapDescriptor {
    override fun invoke(): BitmapDescriptor {
        return BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_stay_point)
    }
}
