/*
 * Shows and saves how often the device uploads its location, next to a map of a stored position. A
 * null or empty familyUserId selects the device's own stored settings, and any other value selects
 * the family settings. initialize reads the stored interval into the ruler and label. bindEvent
 * keeps the label in step with the ruler and sends the chosen value on save. doExtra places a
 * marker and circle on the map only when stored coordinates exist. The MapView's lifecycle is
 * forwarded by hand from the fragment's own callbacks.
 */
package com.zenvolix.xintai.module.connect.kSeries

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.view.RulerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.UIKit

@Deprecated("see KSeriesUploadDataSettingFragment")
class KSeriesUploadLocationSettingFragment : CommonFragment() {

    private lateinit var aMap: AMap
    private lateinit var tMarker: Marker
    private lateinit var mCircle: Circle

    /**
     * Read once from the arguments; it picks which stored settings are shown and is sent as the
     * family flag on save.
     */
    private val familyUserId: String? by lazy {
        arguments?.getString("arg1")
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        // The MapView must get onCreate with the saved state before initialize reads its map.
        requireView().findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)
        super.onLazyInitView(savedInstanceState)
    }

    override fun setViewLayout(): Int = R.layout.fragment_f_series_locate

    @SuppressLint("SetTextI18n")
    override fun initialize() {
        setAppBarTitle(R.string.locate_setting)
        UIKit.gone(requireView().findViewById(R.id.locateImmediatelyLayout))
        UIKit.gone(requireView().findViewById(R.id.locateNow))
        aMap = requireView().findViewById<MapView>(R.id.mapView).map
        // The stored value is in seconds and the trailing / 60 applies to the whole if/else, so a
        // missing setting gives 1800 / 60 = 30 minutes.
        val interval = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.kSettings?.location ?: 30 * 60
        } else {
            DeviceConfigMMKV.familyKSettings?.location ?: 30 * 60
        } / 60
        // The ruler spans 1 to 100 minutes, starting at the stored interval.
        requireView().findViewById<RulerView>(R.id.intervalRulerView).setValue(1f, 100f, interval.toFloat(), 10f, 6)
        requireView().findViewById<TextView>(R.id.minute).text = "$interval"


    }

    override fun bindEvent() {
        requireView().findViewById<LinearLayout>(R.id.bottomSheet).setOnClickListener {
            //避免穿透地图
        }
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { supportActivity.onBackPressed() }
        requireView().findViewById<RulerView>(R.id.intervalRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.minute).text = "${it.toInt()}"
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // The ruler value is read when save is tapped and truncated to whole minutes.
            val interval = requireView().findViewById<RulerView>(R.id.intervalRulerView).currentValue.toInt()
            val isFamilyDevice = !familyUserId.isNullOrEmpty()
            // The result is set, the toast shown and the fragment popped only after the upload
            // call returns; onFinally dismisses the progress dialog whether or not the call
            // succeeded.
            runTask({
                KSeriesNetworkService.setDataUploadFrequency(
                    if (requireView().findViewById<SwitchMaterial>(R.id.locationSwitch).isChecked) {
                        // Minutes go back to seconds, so 15 becomes 900; with the switch off, 0 is
                        // sent in place of any interval.
                        interval * 60
                    } else 0, isFamilyDevice
                )
                setFragmentResult(RESULT_OK, null)
                ToastKit.show(R.string.save_successful)
                pop()
            }, onStart = { showProgressDialog(R.string.operating) }, onFinally = { dismissProgressDialog() })


        }
    }

    override fun doExtra() {
        val isMy = familyUserId.isNullOrEmpty()
        val fLat = if (isMy) {
            DeviceConfigMMKV.fSettings?.lat ?: 0.0
        } else {
            DeviceConfigMMKV.familyFSettings?.lat ?: 0.0
        }
        val fLon = if (isMy) {
            DeviceConfigMMKV.fSettings?.lon ?: 0.0
        } else {
            DeviceConfigMMKV.familyFSettings?.lon ?: 0.0
        }
        // Missing settings fall back to 0.0, which fails this check and leaves the map without a
        // camera move, marker or circle.
        if (fLat > 0 && fLon > 0) {
            initMap(fLat, fLon)
        }
    }

    private fun initMap(fLat: Double, fLon: Double) {
        //初始化地图
        val tPoint = LatLng(fLat, fLon)
        // The camera is centred on the point first, then zoomed to level 15.
        aMap.moveCamera(CameraUpdateFactory.newLatLng(tPoint))
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15f))
        aMap.uiSettings.isScrollGesturesEnabled = true
        aMap.uiSettings.isZoomGesturesEnabled = true
        aMap.uiSettings.isZoomControlsEnabled = false
        //禁止地图旋转
        aMap.uiSettings.isRotateGesturesEnabled = false
        //禁止地图倾斜
        aMap.uiSettings.isTiltGesturesEnabled = false
        // Anchor 0.5, 0.5 puts the centre of the icon, not its bottom edge, on the point.
        tMarker = aMap.addMarker(
            MarkerOptions().anchor(.5f, .5f).position(tPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_real_location_point))
        )
        //半透明蓝色无边框圆圈Circle
        mCircle = aMap.addCircle(
            CircleOptions().center(tPoint).fillColor(Color.parseColor("#4803A9F4")).strokeWidth(0f)
                .radius(150.0)
        )
    }

    override fun onResume() {
        // The MapView gets no lifecycle calls of its own, so resume, pause and destroy are passed
        // to it here.
        requireView().findViewById<MapView>(R.id.mapView).onResume()
        super.onResume()
    }

    override fun onPause() {
        requireView().findViewById<MapView>(R.id.mapView).onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        requireView().findViewById<MapView>(R.id.mapView).onDestroy()
        super.onDestroyView()
    }

}
