/*
 * Supplies the AMap marker icon for pass points by loading the pass-point mipmap through
 * BitmapDescriptorFactory on every call.
 */
package com.zenvolix.xintai.module.connect

import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.zenvolix.xintai.R

object FootPrintMapAbsFragmentPassIconClosure2 : () -> BitmapDescriptor {
    override fun invoke(): BitmapDescriptor {
        return BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_pass_point)
    }
}
