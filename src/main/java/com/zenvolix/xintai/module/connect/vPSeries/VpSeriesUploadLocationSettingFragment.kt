/*
 * Shows and saves a device's location-upload interval, with a map of its last known position.
 * Whether arg1 is null or empty decides if the user's own or the family settings in
 * DeviceConfigMMKV are read and which flag the save sends. initialize sets the switch, ruler and
 * minute label from the stored interval, and doExtra draws the map marker only when stored
 * coordinates are positive. Saving sends the ruler minutes, or 0 when the switch is off, then
 * returns RESULT_OK and pops. The MapView's lifecycle is driven by this fragment's own lifecycle
 * overrides.
 */
package com.zenvolix.xintai.module.connect.vPSeries

import me.yokeyword.fragmentation.ISupportFragment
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

class VpSeriesUploadLocationSettingFragment : CommonFragment() {

    private lateinit var aMap: AMap
    private var mCircle: Circle? = null
    private var tMarker: Marker? = null

    /**
     * Null or empty means the user's own device; any other value switches both reads and the save
     * flag to the family device.
     */
    private val familyUserId: String? by lazy { arguments?.getString("arg1") }
    private val familyDeviceAlias: String? by lazy { arguments?.getString("arg2") }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        // The MapView must get onCreate with the saved state before its map is read in initialize.
        requireView().findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)

        super.onLazyInitView(savedInstanceState)
    }

    override fun initialize() {
        setAppBarTitle(R.string.locate_setting)

        aMap = requireView().findViewById<MapView>(R.id.mapView).map
        // A missing settings object falls back to 0, which is treated as location upload being
        // off.
        val sendInterval = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.vp21Settings?.location ?: 0
        } else {
            DeviceConfigMMKV.familyVp21Settings?.location ?: 0
        }
        // Any positive stored interval turns the switch on; 0 leaves the ruler disabled and
        // dimmed.
        setFunctionState(sendInterval > 0)

        // The stored value is divided by 60 and kept within 10 to 60, e.g. 1800 gives 30, 300
        // gives 10 and 7200 gives 60.
        val min = when {
            sendInterval <= 600 -> 10
            sendInterval <= 3600 -> {
                sendInterval / 60
            }
            else -> 60
        }
        requireView().findViewById<RulerView>(R.id.intervalRulerView).setValue(10f, 60f, min.toFloat(), 1f, 10)
        requireView().findViewById<TextView>(R.id.minute).text = min.toString()
        val locateNow = requireView().findViewById<TextView>(R.id.locateNow)
        // The locate-now action from the shared layout is hidden on this screen.
        UIKit.gone(locateNow)
    }

    override fun bindEvent() {
        requireView().findViewById<LinearLayout>(R.id.bottomSheet).setOnClickListener {
            //抽屉
        }
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<RulerView>(R.id.intervalRulerView).setOnValueChangedListener {
            // Shown minutes are the whole ruler value, e.g. 37.4 shows 37.
            requireView().findViewById<TextView>(R.id.minute).text = it.toInt().toString()
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // Sends the whole ruler value, the same figure shown in the
            // label.
            val interval = requireView().findViewById<RulerView>(R.id.intervalRulerView).currentValue.toInt()
            val isFamilyDevice = familyUserId.isNullOrEmpty().not()
            runTask({
                // With the switch off the saved interval is 0, the same value the read path treats
                // as disabled.
                VpSeriesNetworkService.setLocationInterval(isFamilyDevice, if (requireView().findViewById<SwitchMaterial>(R.id.locationSwitch).isChecked) interval else 0)
                // The result is set before pop so the previous fragment receives RESULT_OK.
                setFragmentResult(ISupportFragment.RESULT_OK, null)
                ToastKit.show(com.zenvolix.xintai.R.string.save_successful)
                pop()
            }, null, { showProgressDialog(com.zenvolix.xintai.R.string.operating) }, { dismissProgressDialog() })
        }
        // Only actual changes fire this, so setFunctionState setting the same checked state again
        // does not loop.
        requireView().findViewById<SwitchMaterial>(R.id.locationSwitch).setOnCheckedChangeListener { _, isChecked ->
            setFunctionState(isChecked)
        }
    }

    override fun doExtra() {
        val lat = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.fSettings?.lat ?: 0.0
        } else {
            DeviceConfigMMKV.familyFSettings?.lat ?: 0.0
        }
        val lng = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.fSettings?.lon ?: 0.0
        } else {
            DeviceConfigMMKV.familyFSettings?.lon ?: 0.0
        }
        // Missing settings give 0.0, so no marker is drawn; coordinates that are zero or negative
        // are skipped the same way.
        if (lat > 0 && lng > 0) {
            initMap(lat, lng)
        }
    }

    /**
     * Disabling the layout and ruler blocks edits, and the half alpha shows the disabled state.
     */
    private fun setFunctionState(isEnable: Boolean) {
        requireView().findViewById<SwitchMaterial>(R.id.locationSwitch).isChecked = isEnable
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).isEnabled = isEnable
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).alpha = if (isEnable) 1f else .5f
        requireView().findViewById<RulerView>(R.id.intervalRulerView).isEnabled = isEnable
    }

    /**
     * Needs aMap, which initialize assigns, so it must not run before initialize.
     */
    private fun initMap(lat: Double, lng: Double) {
        val latLng = LatLng(lat, lng)
        // Centers on the point at zoom 15, then allows panning and zooming but not rotation or
        // tilt.
        aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15f))
        aMap.uiSettings.isScrollGesturesEnabled = true
        aMap.uiSettings.isZoomGesturesEnabled = true
        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.uiSettings.isRotateGesturesEnabled = false
        aMap.uiSettings.isTiltGesturesEnabled = false
        // A centered anchor puts the middle of the icon on the coordinate, and the 150 m circle
        // drawn below marks the area around it.
        tMarker = aMap.addMarker(
            MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_real_location_point))
        )
        mCircle = aMap.addCircle(
            CircleOptions()
                .center(latLng)
                .fillColor(Color.parseColor("#4803A9F4"))
                .strokeWidth(0f)
                .radius(150.0)
        )
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_locate
    }

    override fun onResume() {
        requireView().findViewById<MapView>(R.id.mapView).onResume()
        super.onResume()
    }

    override fun onPause() {
        requireView().findViewById<MapView>(R.id.mapView).onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // The map is destroyed with the fragment's view, ending the create, resume and pause calls
        // forwarded above.
        requireView().findViewById<MapView>(R.id.mapView).onDestroy()
        super.onDestroyView()
    }
}
