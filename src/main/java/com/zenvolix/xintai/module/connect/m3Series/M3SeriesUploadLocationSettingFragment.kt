/*
 * Lets the user switch periodic location upload for an M3-series device on or off, pick a one- or
 * two-hour interval, and save the choice through M3SeriesNetWorkService.setLocationInterval.
 * Settings are read from DeviceConfigMMKV: the family copy when a family user id was passed in,
 * otherwise the device's own. initialize loads the stored interval and switch state into the
 * views, and bindEvent wires the interval picker, the switch with its power warning, and the save
 * button. doExtra centres an AMap map on the stored coordinates, and the fragment forwards its
 * lifecycle callbacks to the MapView.
 */
package com.zenvolix.xintai.module.connect.m3Series

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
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
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.newAlertDialog
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.gone

class M3SeriesUploadLocationSettingFragment : CommonFragment() {

    /**
     * Only whether this is null or empty is used: it selects the family settings and the isFamily
     * flag sent on save.
     */
    private val familyUserId: String? by lazy { arguments?.getString("arg1") }
    private lateinit var aMap: AMap
    /**
     * Upload interval in seconds, 3600 or 7200 once initialize has run; it keeps its value while
     * the switch is off, because 0 is sent instead at save time.
     */
    var intervalS = 0
    private var mCircle: Circle? = null
    private var tMarker: Marker? = null

    override fun setViewLayout() = R.layout.fragment_m3_series_locate

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        // The MapView must get onCreate with the saved state before its map is used.
        requireView().findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)
        super.onLazyInitView(savedInstanceState)
    }

    override fun initialize() {
        setAppBarTitle(R.string.locate_setting)
        aMap = requireView().findViewById<MapView>(R.id.mapView).map
        val config = if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.m3Settings else DeviceConfigMMKV.familyM3Settings
        // Any stored value other than 3600 or 7200, including null or 0, falls back to 3600; for
        // example, 1800 shows as one hour.
        intervalS = config?.location.takeIf { it == 3600 || it == 7200 } ?: 3600
        if (intervalS == 3600) requireView().findViewById<TextView>(R.id.locationInterval).setText(R.string.one_hour)
        if (intervalS == 7200) requireView().findViewById<TextView>(R.id.locationInterval).setText(R.string.two_hour)
        // Elvis binds tighter than the comparison, so this is (location ?: 0) > 0: any positive
        // stored value turns the switch on, even one that was replaced by 3600 above.
        setFunctionState(config?.location ?: 0 > 0)
        requireView().findViewById<TextView>(R.id.locateNow).gone()
    }

    override fun bindEvent() {
        // The empty listener consumes taps on the sheet so they do not reach the views beneath it.
        requireView().findViewById<LinearLayout>(R.id.bottomSheet).setOnClickListener {}
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { supportActivity.onBackPressed() }
        requireView().findViewById<FrameLayout>(R.id.remindIntervalLayout).setOnClickListener {
            val list = mutableListOf(R.string.one_hour, R.string.two_hour)
            val dialog = ListDialogFragment(list, {
                requireView().findViewById<TextView>(R.id.locationInterval).setText(list[it])
                // Index 0 maps to 3600 and any other index to 7200, so this must follow the order
                // of list.
                intervalS = if (it == 0) 3600 else 7200
            }, { forString(this) })
            dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            dialog.show(parentFragmentManager, javaClass.simpleName)
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            val isFamily = familyUserId.isNullOrEmpty().not()
            runTask({
                // With the switch off, 0 is sent whatever intervalS holds. The result, toast and
                // pop run only if this call returns without throwing.
                M3SeriesNetWorkService.setLocationInterval(
                    isFamily,
                    if (requireView().findViewById<SwitchMaterial>(R.id.locationSwitch).isChecked) intervalS else 0
                )
                setFragmentResult(Activity.RESULT_OK, null)
                ToastKit.show(R.string.save_successful)
                pop()
            }, null, {
                // Shows the progress dialog while the task runs; the next lambda dismisses it.
                showProgressDialog(R.string.operating)
            }, {
                dismissProgressDialog()
            })
        }
        requireView().findViewById<SwitchMaterial>(R.id.locationSwitch).setOnClickListener {
            // The click has already toggled the switch. Turning it off applies at once; turning it
            // on shows a power warning whose first callback keeps it on and whose second turns it
            // back off.
            if (requireView().findViewById<SwitchMaterial>(R.id.locationSwitch).isChecked.not()) {
                setFunctionState(requireView().findViewById<SwitchMaterial>(R.id.locationSwitch).isChecked)
            } else {
                newAlertDialog(R.string.power_consumption_tip, {
                    setFunctionState(true)
                }, {
                    setFunctionState(false)
                }, R.string.i_know)
            }
        }
    }

    override fun doExtra() {
        val config = if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.m3Settings else DeviceConfigMMKV.familyM3Settings
        val lat = config?.lat ?: 0.0
        val lon = config?.lon ?: 0.0
        // The map is set up only when both values are above zero, so missing coordinates, which
        // default to 0.0, skip it.
        if (lat > 0 && lon > 0) initMap(lat, lon)
    }

    /**
     * Dims and disables the interval row while off; intervalS is left unchanged.
     */
    fun setFunctionState(isEnable: Boolean) {
        requireView().findViewById<SwitchMaterial>(R.id.locationSwitch).isChecked = isEnable
        requireView().findViewById<FrameLayout>(R.id.remindIntervalLayout).isEnabled = isEnable
        requireView().findViewById<FrameLayout>(R.id.remindIntervalLayout).alpha = if (isEnable) 1f else 0.5f
    }

    /**
     * Centres at zoom 15 and allows only scroll and zoom gestures. It adds a marker anchored at
     * its icon centre and a stroke-less circle of radius 150 around the point.
     */
    private fun initMap(lat: Double, lon: Double) {
        val lng = LatLng(lat, lon)
        aMap.moveCamera(CameraUpdateFactory.newLatLng(lng))
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15f))
        aMap.uiSettings.isScrollGesturesEnabled = true
        aMap.uiSettings.isZoomGesturesEnabled = true
        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.uiSettings.isRotateGesturesEnabled = false
        aMap.uiSettings.isTiltGesturesEnabled = false
        tMarker = aMap.addMarker(
            MarkerOptions().anchor(0.5f, 0.5f).position(lng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_real_location_point))
        )
        mCircle = aMap.addCircle(
            CircleOptions().center(lng).fillColor(Color.parseColor("#4803A9F4")).strokeWidth(0f).radius(150.0)
        )
    }

    /**
     * The MapView is paused, resumed and destroyed together with this fragment.
     */
    override fun onResume() {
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
