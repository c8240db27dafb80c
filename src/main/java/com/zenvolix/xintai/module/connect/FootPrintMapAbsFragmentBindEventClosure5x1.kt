/*
 * Suspending callback that finds the bottom sheet, waits 200 ms and collapses it, waits 200 ms
 * more, and centres the map on the marker at position. After another 300 ms it puts that marker on
 * top.
 */
package com.zenvolix.xintai.module.connect

import android.widget.LinearLayout
import com.amap.api.maps.CameraUpdateFactory
import com.zenvolix.xintai.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class FootPrintMapAbsFragmentBindEventClosure5x1(private val fragment: FootPrintMapAbsFragment, private val position: Int): suspend (CoroutineScope)->Unit{

    override suspend fun invoke(scope: CoroutineScope) {
        val bottomSheetLayout = fragment.requireView().findViewById<LinearLayout>(R.id.bottomSheetLayout)
        val mBehavior = BottomSheetBehavior.from(bottomSheetLayout)

        delay(200)
        mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        delay(200)
        // position must be a valid index into markerList, or the lookup throws
        // IndexOutOfBoundsException.
        fragment.markerList[position].let {
            fragment.aMap.moveCamera(CameraUpdateFactory.newLatLng(it.position))
            delay(300)
            it.setToTop()
        }
    }

}
