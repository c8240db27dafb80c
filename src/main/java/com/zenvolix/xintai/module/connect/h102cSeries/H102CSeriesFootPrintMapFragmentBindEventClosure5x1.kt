/*
 * The marker index is fixed when the callback is built, and the coroutine runs the steps below one
 * after another with pauses between them.
 */
package com.zenvolix.xintai.module.connect.h102cSeries

import android.widget.LinearLayout
import com.amap.api.maps.CameraUpdateFactory
import com.zenvolix.xintai.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Collapses the bottom sheet, then centers the map on the selected marker and brings it to the front.
internal class H102CSeriesFootPrintMapFragmentBindEventClosure5x1(
    private val fragment: H102CSeriesFootPrintMapFragment,
    private val position:Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // fragment.view!! throws if the fragment has no view, so this callback must run while the
        // view exists.
        val bottomSheetBehavior =
            BottomSheetBehavior.from(fragment.view!!.findViewById<LinearLayout>(R.id.bottomSheetLayout))
        // The fixed pauses of 200, 200 and 300 ms add up to about 700 ms before the marker is
        // raised.
        delay(200)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        delay(200)
        val footPrintMarker =
            fragment.markerList[position]
        fragment.aMap.moveCamera(CameraUpdateFactory.newLatLng(footPrintMarker.position))
        delay(300)
        footPrintMarker.setToTop()
    }

}
