/*
 * Shows the user's live position on an AMap map during an outdoor session and draws the route as
 * it grows. Every accepted fix is also recorded into the shared companion list allPathData, which
 * other code reads through getAllPathData. The steps run in order: initialize clears that list and
 * sets the map gestures, and doExtra turns on the location layer. Each location callback then
 * batches points into a segment, smooths it, draws it as a polyline, and carries its last point
 * into the next segment. MapView lifecycle calls are forwarded from the fragment's own callbacks.
 */
package com.zenvolix.xintai.module.home.sport

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.PolylineOptions
import com.zenvolix.xintai.R
import com.zenvolix.xintai.bus.LifecycleBus
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.SportPathData
import com.zenvolix.xintai.event.SportModeStopEvent
import com.zenvolix.xintai.mmkv.AppConfigMMKV
import com.zenvolix.xintai.tools.filterAndSmooth
import com.zenvolix.xintai.tools.formatSportDurationToDigital
import com.zenvolix.xintai.tools.forColor
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GpsTrainingFragment : CommonFragment() {

    companion object {

        /**
         * Static, so it outlives any one fragment; filled by the location listener and emptied in
         * both initialize and onDestroyView.
         */
        internal val allPathData: MutableList<SportPathData> = ArrayList()

        /**
         * Returns the same backing list as a read-only view, so holders see later additions and
         * the clear in onDestroyView.
         */
        fun getAllPathData(): List<SportPathData> {
            return allPathData
        }
    }

    private lateinit var aMap: AMap
    /**
     * Holds the first accepted fix, then the last point of the most recently drawn segment.
     */
    private var lastPoint: LatLng? = null
    /**
     * Points not yet drawn; after each draw it restarts with the previous segment's last point so
     * polylines join.
     */
    private var segmentLatLngList: MutableList<LatLng> = ArrayList()
    /**
     * Collects every accepted fix of the session and is never drawn.
     */
    private var smoothLatLngList: MutableList<LatLng> = ArrayList()

    override fun setViewLayout(): Int {
        return R.layout.fragment_gps_training
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        // The MapView gets onCreate with the saved state before super.onLazyInitView runs.
        requireView().findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)
        super.onLazyInitView(savedInstanceState)
    }

    override fun initialize() {
        LifecycleBus(this)
        allPathData.clear()
        aMap = requireView().findViewById<MapView>(R.id.mapView).map
        aMap.uiSettings.apply {
            isRotateGesturesEnabled = false
            isZoomControlsEnabled = false
            isZoomGesturesEnabled = true
            isScrollGesturesEnabled = true
        }
    }

    override fun bindEvent() {
        (supportActivity as TrainingActivity).liveTimer.observe(this) {
            requireView().findViewById<TextView>(R.id.timer).text =
                formatSportDurationToDigital(it)
        }
        requireView().findViewById<TextView>(R.id.toBackStage).setOnClickListener {
            supportActivity.moveTaskToBack(true)
        }
        requireView().findViewById<ImageView>(R.id.stopSportButton).setOnClickListener {
            smoothLatLngList.filterAndSmooth()
            supportActivity.onBackPressed()
        }
    }

    override fun doExtra() {
        showRealTimeLocation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopEvent(event: SportModeStopEvent) {
        (supportActivity as? TrainingActivity)?.notifyToStop()
    }

    private fun showRealTimeLocation() {
        // Centres on the last stored coordinates until a real fix arrives, because AppConfigMMKV
        // is only updated on the first fix.
        aMap.moveCamera(CameraUpdateFactory.newLatLng(LatLng(AppConfigMMKV.lat, AppConfigMMKV.lng)))
        aMap.myLocationStyle = MyLocationStyle().myLocationIcon(
            BitmapDescriptorFactory.fromResource(R.mipmap.ic_navigate_arrow)
        ).strokeColor(0).radiusFillColor(0).interval(1000)
        aMap.isMyLocationEnabled = true
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18f))
        val fragment = this
        val map = aMap
        aMap.addOnMyLocationChangeListener { location ->
            if (location.latitude != 0.0 && location.longitude != 0.0) {
                val lng = LatLng(location.latitude, location.longitude)
                // Only the first accepted fix of this fragment is persisted as the stored
                // location.
                if (fragment.lastPoint == null) {
                    fragment.lastPoint = lng
                    AppConfigMMKV.updateLocation(location.latitude, location.longitude)
                }
                fragment.segmentLatLngList.add(lng)
                fragment.smoothLatLngList.add(lng)

                allPathData.add(SportPathData(lng.latitude, lng.longitude))

                // Example: fixes 1 to 3 are only collected, and the 4th triggers smoothing and
                // drawing. The list then holds one carried-over point, so the next draw comes
                // after 3 more fixes.
                if (fragment.segmentLatLngList.size < 4) {
                    return@addOnMyLocationChangeListener
                }
                fragment.segmentLatLngList.filterAndSmooth()
                // If smoothing leaves nothing, no line is drawn and the emptied list starts the
                // next segment from scratch.
                if (fragment.segmentLatLngList.isEmpty()) {
                    return@addOnMyLocationChangeListener
                }
                map.addPolyline(
                    PolylineOptions().addAll(fragment.segmentLatLngList)
                        .width(15f)
                        .color(R.color.theme.forColor())
                )
                // start the next segment from the last drawn point so the lines connect
                fragment.lastPoint = fragment.segmentLatLngList.last()
                fragment.segmentLatLngList.clear()
                fragment.segmentLatLngList.add(fragment.lastPoint!!)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        requireView().findViewById<MapView>(R.id.mapView).onResume()
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<MapView>(R.id.mapView).onPause()
    }

    override fun onDestroyView() {
        // Destroys the map before super and clears the shared path list, so readers must take the
        // path before the view goes away.
        requireView().findViewById<MapView>(R.id.mapView).onDestroy()
        allPathData.clear()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        requireView().findViewById<MapView>(R.id.mapView).onSaveInstanceState(outState)
    }

}
