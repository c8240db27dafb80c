/*
 * Shows and saves the location-upload interval for a device, either the user's own or a family
 * member's, chosen by the "arg1" argument. initialize reads the stored interval from
 * DeviceConfigMMKV and sets the ruler, label and switch from it. doExtra centres the map on the
 * stored coordinates, and bindEvent wires saving, the locate-now task and the switch. Saving sends
 * seconds through N126SeriesNetWorkService: the ruler's minutes times 60, or 0 when the switch is
 * off. It then returns RESULT_OK and pops, and the fragment forwards its lifecycle callbacks to
 * the MapView.
 */
package com.zenvolix.xintai.module.connect.n126Series

import me.yokeyword.fragmentation.ISupportFragment
import android.graphics.Color
import android.os.Bundle
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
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
import com.zenvolix.xintai.tools.newAlertDialog
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.isNullOrZero
import kotlinx.android.synthetic.main.fragment_f_series_locate.*

class N126SeriesUploadLocationSettingFragment : CommonFragment() {


    // Assigned in initialize; reading it before that throws.
    lateinit var aMap: AMap

    // Both stay null unless initMap ran with stored coordinates.
    var mCircle: Circle? = null
    var tMarker: Marker? = null

    // A non-empty value selects the familyN126Settings entries and marks saves as being for a
    // family device.
    val familyUserId: String? by lazy {
        arguments?.getString("arg1")
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        // The MapView gets its onCreate, with the saved state, before the base class continues.
        mapView.onCreate(savedInstanceState)
        super.onLazyInitView(savedInstanceState)
    }

    override fun initialize() {
        setAppBarTitle(R.string.locate_setting)
        aMap = mapView.map
        val location =
            if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.n126Settings?.location else DeviceConfigMMKV.familyN126Settings?.location
        // The stored value is read as seconds, since saving writes minutes times 60.
        if (location.isNullOrZero()) {
            intervalRulerView.setValue(30f, 480f, 30f, 10f, 6)
            minute.text = "30"
            setFunctionState(false)
        } else {
            // Only values of 600 or more are shown. For example, 1200 gives hour 20, min 20 and
            // max 480, so the range widens below 30 to fit it, and 36000 widens the max to 600.
            // Values from 1 to 599 fall back to the disabled default of 30.
            if (!location.isNullOrZero() && location!! >= 10 * 60) {
                val hour = location / 60
                val min = Math.min(30f, location / 60f)
                val max = Math.max(480f, location / 60f)
                intervalRulerView.setValue(min, max, hour.toFloat(), 10f, 6)
                minute.text = hour.toString()
                setFunctionState(true)
            } else {
                intervalRulerView.setValue(30f, 480f, 30f, 10f, 6)
                minute.text = "30"
                setFunctionState(false)
            }
        }

    }

    override fun setViewLayout() = R.layout.fragment_f_series_locate

    override fun bindEvent() {
        // Swallow clicks on the bottom sheet
        bottomSheet.setOnClickListener {}
        appBarLeftButton.setOnClickListener {
            supportActivity.onBackPressed()
        }

        intervalRulerView.setOnValueChangedListener {
            minute.text = it.toInt().toString()
        }

        saveSetting.setOnClickListener {
            // Truncates the ruler value to whole minutes.
            val minute = intervalRulerView.currentValue.toInt()
            val isFamilyDevice = !familyUserId.isNullOrEmpty()
            runTask(this, {
                // A false result ends the task with no result, toast or pop.
                if (!N126SeriesNetWorkService.setLocateFrequency(
                    if (locationSwitch.isChecked) minute * 60 else 0,
                    isFamilyDevice
                )) return@runTask
                // The result, toast and pop only run after the command is sent; the progress
                // dialog wraps the task.
                setFragmentResult(ISupportFragment.RESULT_OK, null)
                ToastKit.show(R.string.save_successful)
                pop()
            }, null, {
                showProgressDialog(R.string.operating)
            }, {
                dismissProgressDialog()
            })

        }

        locateNow.setOnClickListener {
            // Each closure receives this fragment. The last two sit in the same argument slots as
            // the save task's progress show and dismiss lambdas.
            runTask(
                this,
                N126SeriesUploadLocationSettingFragmentBindEventClosure5x1(this),
                null,
                N126SeriesUploadLocationSettingFragmentBindEventClosure5x2(this),
                N126SeriesUploadLocationSettingFragmentBindEventClosure5x3(this)
            )
        }

        locationSwitch.setOnClickListener {
            // Switching off applies the disabled state at once. Switching on only shows the
            // power-consumption dialog and does not call setFunctionState here.
            if (!locationSwitch.isChecked) {
                setFunctionState(locationSwitch.isChecked)
            } else {
                newAlertDialog(
                    R.string.power_consumption_tip,
                    N126SeriesUploadLocationSettingFragmentBindEventClosure6x1(this),
                    N126SeriesUploadLocationSettingFragmentBindEventClosure6x2(this),
                    R.string.i_know
                )
            }
        }
    }

    override fun doExtra() {
        val lat: Double =
            if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.n126Settings?.lat ?: 0.0 else DeviceConfigMMKV.familyN126Settings?.lat
                ?: 0.0
        val lon: Double =
            if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.n126Settings?.lon ?: 0.0 else DeviceConfigMMKV.familyN126Settings?.lon
                ?: 0.0
        // Missing settings fall back to 0.0, so the check skips the map in that case; coordinates
        // at or below zero are skipped as well.
        if (lat > 0 && lon > 0) {
            initMap(lat, lon)
        }
    }

    fun setFunctionState(isEnable: Boolean) {
        locationSwitch.isChecked = isEnable
        remindIntervalLayout.isEnabled = isEnable
        // Disabled rows are dimmed to half opacity.
        remindIntervalLayout.alpha = if (isEnable) 1.0f else 0.5f
        intervalRulerView.isEnabled = isEnable
    }

    private fun initMap(lat: Double, lon: Double) {
        val latLng = LatLng(lat, lon)
        aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
        // Two camera moves: centre first, then zoom level 15.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
        aMap.uiSettings.isScrollGesturesEnabled = true
        aMap.uiSettings.isZoomGesturesEnabled = true
        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.uiSettings.isRotateGesturesEnabled = false
        aMap.uiSettings.isTiltGesturesEnabled = false
        tMarker = aMap.addMarker(
            MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_real_location_point))
        )
        // AMap circle radii are in metres, so this shades a 150 m area around the marker.
        mCircle = aMap.addCircle(
            CircleOptions()
                .center(latLng)
                .fillColor(Color.parseColor("#4803A9F4"))
                .strokeWidth(0f)
                .radius(150.0)
        )
    }


    override fun onResume() {
        // AMap's MapView needs onResume, onPause and onDestroy forwarded to keep rendering and
        // release its resources.
        mapView.onResume()
        super.onResume()
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    override fun onDestroyView() {

        mapView.onDestroy()
        super.onDestroyView()
    }

}
