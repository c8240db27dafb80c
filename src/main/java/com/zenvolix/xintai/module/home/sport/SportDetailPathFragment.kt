/*
 * Shows one sport record from the hosting SportDetailActivity: distance, start time, duration,
 * speed and calories as text, the device icon, and the recorded track on a fixed AMap map.
 * initialize turns off the map gestures, fills the labels, then hands a non-empty track to
 * setDataToMap. setDataToMap frames the camera on the track's bounds and draws start and end
 * markers and a polyline. The MapView is driven by hand from the fragment's create, resume, pause,
 * save and destroy-view callbacks.
 */
package com.zenvolix.xintai.module.home.sport

import android.os.Bundle
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.PolylineOptions
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.entity.SingleSportRecordData
import com.zenvolix.xintai.entity.SportPathData
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.formatSpeed
import com.zenvolix.xintai.tools.formatSportDurationToDigital
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.round
import kotlinx.android.synthetic.main.fragment_sport_detail_path.*

class SportDetailPathFragment : CommonFragment() {

    private val sportDetail: SingleSportRecordData? get() = (supportActivity as? SportDetailActivity)?.singleSportDataDetail
    private val deviceInfo: PlatformSupportDevice? get() = (supportActivity as? SportDetailActivity)?.platformDevice

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        // The map view gets onCreate before the superclass lazy-init step runs, so the view is
        // created before anything that step triggers.
        this.mapView.onCreate(savedInstanceState)
        super.onLazyInitView(savedInstanceState)
    }


    private lateinit var aMap: AMap
    override fun initialize() {
        this.aMap = mapView.map
        this.aMap.uiSettings.apply {
            // With rotation, zoom and scroll gestures off, the map stays at the framing set in
            // setDataToMap.
            isRotateGesturesEnabled = false
            isZoomControlsEnabled = false
            isZoomGesturesEnabled = false
            isScrollGesturesEnabled = false
        }
        // Without a record, no label is filled and no track is drawn.
        val sportDetail = this.sportDetail ?: return

        // Only distances above 1000 switch to kilometres: 2345 becomes 2.345, rounded to two
        // places; exactly 1000 still shows as 1000 meters.
        if (sportDetail.distance > 1000) {
            distance.text = (sportDetail.distance.toDouble() / 1000.0).round(2)
            distanceUnit.setText(R.string.kilometer)
        } else {
            distance.text = sportDetail.distance.toString()
            distanceUnit.setText(R.string.meter)
        }
        time.text = TimeKit.toPatternString(sportDetail.startTime, "yyyy/MM/dd HH:mm")
        val deviceInfo = this.deviceInfo
        if (deviceInfo != null) {
            ImageKit.loadOssUrl(ImageKit.with(this), deviceInfo.iconPath).placeHolder().centerCrop().into(deviceImage)
        }
        duration.text = formatSportDurationToDigital(sportDetail.duration)
        speed.text = formatSpeed(sportDetail.speed) + "/" + (R.string.km.forString())
        // Calories above 1000 are divided by 1000 and rounded with the k_cal suffix, so 1500 gives
        // 1.5 before rounding; 1000 and below keep the raw number with the cal suffix.
        if (sportDetail.calorie > 1000) {
            calorie.text = (sportDetail.calorie.toDouble() / 1000.0).round() + R.string.k_cal.forString()
        } else {
            calorie.text = sportDetail.calorie.toString() + R.string.cal.forString()
        }
        val locusList = sportDetail.sportLocusList
        if (!locusList.isNullOrEmpty()) {
            this.setDataToMap(locusList)
        }
    }

    private fun setDataToMap(locusList: MutableList<SportPathData>) {
        val latLngList = locusList.map { LatLng(it.lat, it.lon) }
        this.aMap.setMyLocationStyle(MyLocationStyle().myLocationType(0))
        // Camera steps run in order, each starting from the last result: fit all points with 70
        // pixels of padding, zoom out by 0.2, then scroll by 150 pixels vertically.
        this.aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(this.getLatLangBounds(latLngList), 70))
        this.aMap.moveCamera(CameraUpdateFactory.zoomBy(-0.2f))
        this.aMap.moveCamera(CameraUpdateFactory.scrollBy(0f, 150f))


        if (latLngList.isNotEmpty()) {
            val markerOptionsStart = MarkerOptions()
                    .position(latLngList.first())
                    .title("起点")
            markerOptionsStart.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_start))
            this.aMap.addMarker(markerOptionsStart)
            // The end marker is added only when there are at least two points, so a single-point
            // track gets just the start marker.
            if (latLngList.size > 1) {
                val markerOptionsEnd = MarkerOptions()
                        .position(latLngList.last())
                        .title("终点")
                markerOptionsEnd.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_end))
                this.aMap.addMarker(markerOptionsEnd)
            }
            this.aMap.addPolyline(PolylineOptions()
                    .addAll(latLngList)
                    .width(15f)
                    .color(R.color.theme.forColor()))
        }
        // consume marker clicks so no info window is shown
        this.aMap.addOnMarkerClickListener { true }
    }


    // Builds the smallest bounds that contain every point; the only caller passes a non-empty
    // list.
    private fun getLatLangBounds(latLngList: List<LatLng>): LatLngBounds {
        val builder = LatLngBounds.builder()
        latLngList.forEach {
            builder.include(it)
        }
        return builder.build()
    }


    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map view is destroyed together with the fragment's view, pairing with the onCreate
        // call in onLazyInitView.
        mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }


    override fun setViewLayout(): Int {
        return R.layout.fragment_sport_detail_path
    }
}
