/*
 * Lets the user set how often an F-series device uploads its location and shows the last stored
 * position on an AMap map. Settings come from DeviceConfigMMKV: the family copy when a family user
 * id was passed in arguments, otherwise the user's own. initialize() loads the stored value into
 * the ruler, the minute label and the switch, and bindEvent() saves the ruler value times 60
 * through FSeriesNetworkService, or 0 when the switch is off. doExtra() draws the marker and
 * circle with the aMap that initialize() assigned, and the lifecycle overrides forward each stage
 * to the MapView.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.app.Activity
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
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.view.RulerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.isNullOrZero
import kotlin.math.max
import kotlin.math.min

class FSeriesUploadLocationSettingFragment : CommonFragment() {

    /**
     * A non-empty value selects the family settings here and sends the family flag when saving.
     */
    internal val familyUserId: String? by lazy { arguments?.getString("arg1") }

    /**
     * Assigned in initialize(); initMap() reads it, so it must not run before initialize().
     */
    internal lateinit var aMap: AMap

    /**
     * Used only in the F6 model check in initialize().
     */
    private val familyDeviceAlias: String? by lazy { arguments?.getString("arg2") }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        // MapView needs its own onCreate with the saved state before the map is used; the later
        // lifecycle overrides complete the forwarding.
        requireView().findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)
        super.onLazyInitView(savedInstanceState)
    }

    override fun initialize() {
        setAppBarTitle(R.string.locate_setting)

        aMap = requireView().findViewById<MapView>(R.id.mapView).map

        val info = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.fSettings
        } else {
            DeviceConfigMMKV.familyFSettings
        }

        val locateOn = info?.location

        // A missing or zero stored value means uploading is off, so the ruler gets its default
        // values (30, 8 * 60 = 480, 30) and the switch is cleared.
        if (locateOn.isNullOrZero()) {
            requireView().findViewById<RulerView>(R.id.intervalRulerView)
                .setValue(30f, 8 * 60f, 30f, 10f, 6)
            requireView().findViewById<TextView>(R.id.minute).text = "30"

            setFunctionState(false)
        } else if (locateOn.isNullOrZero().not()) {
            // Only values of at least 600 enable the switch; a non-zero value below 600 falls back
            // to the disabled default in the branch below.
            if (locateOn!! >= 10 * 60) {
                // The stored value is 60 times the ruler value, so 1800 gives 30.
                val time = locateOn!! / 60
                requireView().findViewById<RulerView>(R.id.intervalRulerView)
                    .setValue(
                        min(30f, locateOn / 60f),
                        max(8 * 60f, locateOn / 60f),
                        time.toFloat(),
                        10f,
                        6
                    )
                requireView().findViewById<TextView>(R.id.minute).text = "$time"

                setFunctionState(true)
            } else {
                requireView().findViewById<RulerView>(R.id.intervalRulerView)
                    .setValue(30f, 8 * 60f, 30f, 10f, 6)
                requireView().findViewById<TextView>(R.id.minute).text = "30"

                setFunctionState(false)
            }
        } else {
            requireView().findViewById<RulerView>(R.id.intervalRulerView)
                .setValue(30f, 8 * 60f, 30f, 10f, 6)
            requireView().findViewById<TextView>(R.id.minute).text = "30"

            setFunctionState(false)
        }

        if ((familyDeviceAlias?.contains("f6", ignoreCase = true) != true) && DeviceConfigMMKV.isF6SeriesModelBound()
        ) {
            if ((familyUserId?.length ?: 0) > 0) {

            } else {

            }
        }

    }

    override fun bindEvent() {
        // Giving the sheet a click listener makes it clickable, so touches on it are consumed
        // rather than passed to views behind it.
        requireView().findViewById<LinearLayout>(R.id.bottomSheet).setOnClickListener { }

        requireView().findViewById<ImageView>(R.id.appBarLeftButton)
            .setOnClickListener { supportActivity.onBackPressed() }

        requireView().findViewById<RulerView>(R.id.intervalRulerView)
            .setOnValueChangedListener {
                // The label shows the ruler value truncated to a whole number.
                requireView().findViewById<TextView>(R.id.minute).text = "${it.toInt()}"
            }

        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // The ruler value is read when Save is tapped and truncated to Int before being
            // multiplied by 60 below.
            val hour = requireView().findViewById<RulerView>(R.id.intervalRulerView).currentValue
                .toInt()
            val hasFamily = !familyUserId.isNullOrEmpty()
            // The progress dialog is shown before the request and dismissed in onFinally. The OK
            // result, the toast and pop() run only after setLocateFrequency returns inside the
            // block.
            runTask(this,
                block = {
                    FSeriesNetworkService.setLocateFrequency(
                        if (requireView().findViewById<SwitchMaterial>(R.id.locationSwitch)
                                .isChecked
                        ) hour * 60
                        else 0, hasFamily)
                    setFragmentResult(Activity.RESULT_OK, null)
                    ToastKit.show(R.string.save_successful)
                    pop()
                },
                onStart = {
                    showProgressDialog(R.string.operating)
                },
                onFinally = {
                    dismissProgressDialog()
                })
        }

        requireView().findViewById<TextView>(R.id.locateNow).setOnClickListener {
            runTask(this@FSeriesUploadLocationSettingFragment,
                block = FSeriesUploadLocationSettingFragmentBindEventClosure5x1(this@FSeriesUploadLocationSettingFragment),
                onStart = FSeriesUploadLocationSettingFragmentBindEventClosure5x2(this@FSeriesUploadLocationSettingFragment),
                onFinally = FSeriesUploadLocationSettingFragmentBindEventClosure5x3(this@FSeriesUploadLocationSettingFragment))
        }

        requireView().findViewById<SwitchMaterial>(R.id.locationSwitch).setOnClickListener {
            // The switch has already toggled when this listener runs. Turning it off applies the
            // disabled state at once, while turning it on shows the power-consumption dialog and
            // leaves its confirm and cancel handling to the closures.
            if (!requireView().findViewById<SwitchMaterial>(R.id.locationSwitch).isChecked) {
                setFunctionState(requireView().findViewById<SwitchMaterial>(R.id.locationSwitch).isChecked)
            } else {
                newAlertDialog(R.string.power_consumption_tip,
                    confirm = FSeriesUploadLocationSettingFragmentBindEventClosure6x1(this),
                    cancel = FSeriesUploadLocationSettingFragmentBindEventClosure6x2(this),
                    yesRes = R.string.i_know
                )
            }
        }
    }


    override fun doExtra() {
        // A missing coordinate becomes 0.0, which fails the check below.
        val locateLatitude = (if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.fSettings?.lat
        } else {
            DeviceConfigMMKV.familyFSettings?.lat
        }) ?: 0.0

        val locateLongitude = (if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.fSettings?.lon
        } else {
            DeviceConfigMMKV.familyFSettings?.lon
        }) ?: 0.0

        // The map is drawn only when both coordinates are strictly positive. Otherwise the map
        // keeps its default camera and shows no marker.
        if (locateLatitude > 0 && locateLongitude > 0) {
            initMap(locateLatitude, locateLongitude)
        }
    }

    /**
     * Keeps the switch, interval layout and ruler consistent; the disabled layout is dimmed to
     * half opacity.
     */
    internal fun setFunctionState(isEnable: Boolean) {
        requireView().findViewById<SwitchMaterial>(R.id.locationSwitch).isChecked = isEnable
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).isEnabled = isEnable
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).alpha =
            if (isEnable) 1f else 0.5f
        requireView().findViewById<RulerView>(R.id.intervalRulerView).isEnabled = isEnable
    }

    /**
     * Set by initMap(); they stay null when no positive coordinates were stored.
     */
    internal var tMarker: Marker? = null
    internal var mCircle: Circle? = null

    private fun initMap(
        lat: Double,
        lon: Double,
    ) {

        val location = LatLng(lat, lon)

        // The camera is centred on the point first, then zoomed to level 15.
        aMap.moveCamera(CameraUpdateFactory.newLatLng(location))
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15f))

        aMap.uiSettings.isScrollGesturesEnabled = true
        aMap.uiSettings.isZoomGesturesEnabled = true
        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.uiSettings.isRotateGesturesEnabled = false
        aMap.uiSettings.isTiltGesturesEnabled = false

        // Anchor (0.5, 0.5) centres the icon on the coordinate.
        tMarker = aMap.addMarker(
            MarkerOptions().anchor(0.5f, 0.5f).position(location).icon(
                BitmapDescriptorFactory.fromResource(R.mipmap.ic_real_location_point)
            )
        )

        // AMap circle radii are in metres, so this marks 150 m around the point, with a zero-width
        // stroke.
        mCircle = aMap.addCircle(
            CircleOptions().center(location).fillColor(Color.parseColor("#4803A9F4")).strokeWidth(
                0f
            ).radius(150.0)
        )

    }

    override fun onResume() {
        // Forwarded before super so the map resumes along with the fragment.
        requireView().findViewById<MapView>(R.id.mapView).onResume()
        super.onResume()
    }

    override fun onPause() {
        requireView().findViewById<MapView>(R.id.mapView).onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // MapView is destroyed before super.onDestroyView(), while requireView() still returns the
        // view.
        requireView().findViewById<MapView>(R.id.mapView).onDestroy()
        super.onDestroyView()
    }

    override fun setViewLayout(): Int = R.layout.fragment_f_series_locate

}
