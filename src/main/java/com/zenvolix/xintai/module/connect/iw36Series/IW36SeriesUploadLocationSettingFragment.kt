/*
 * Shows and edits an IW36 device's periodic location-upload setting: an on/off switch, an interval
 * ruler in minutes, a "locate now" action and a map of the last stored position. Each read and
 * write picks the family-member settings in DeviceConfigMMKV when the "arg1" argument is
 * non-empty, otherwise the user's own settings. The same choice sets the flag sent to
 * IW36SeriesNetWorkService. initialize loads the stored interval into the ruler and switch,
 * bindEvent wires the controls, and doExtra draws the map. The MapView's lifecycle is forwarded
 * from onLazyInitView, onResume, onPause and onDestroyView.
 */
package com.zenvolix.xintai.module.connect.iw36Series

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
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.view.RulerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.delay

class IW36SeriesUploadLocationSettingFragment : CommonFragment() {

    /**
     * Only tested for null or empty; a non-empty value selects the family-member settings and
     * network calls.
     */
    internal val familyUserId: String? by lazy {
        arguments?.getString("arg1")
    }
    private lateinit var aMap: AMap
    private var tMarker: Marker? = null
    private var mCircle: Circle? = null
    /**
     * AMap's MapView must receive onCreate with the saved state before its map is used.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        requireView().findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)
        super.onLazyInitView(savedInstanceState)
    }

    override fun initialize() {
        setAppBarTitle(R.string.locate_setting)
        requireView().findViewById<MapView>(R.id.mapView).apply {
            aMap = map
        }
        // A stored interval of 0 means upload is off; missing settings also give 0.
        val location = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.iw36Settings?.location ?: 0
        } else {
            DeviceConfigMMKV.familyIW36Settings?.location ?: 0
        }
        // stored value is in seconds, the ruler shows minutes
        val value = if (location <= 600) 10 else location / 60
        // Any value up to 600 seconds, including the disabled 0, shows the 10-minute minimum; for
        // example 1800 seconds shows 30.
        requireView().findViewById<RulerView>(R.id.intervalRulerView)
            .setValue(10f, 480f, value.toFloat(), 10f, 6)
        requireView().findViewById<TextView>(R.id.minute).text = value.toString()
        // The switch starts on only when a nonzero interval is stored.
        setFunctionState(location != 0)
    }

    override fun bindEvent() {
        // An empty listener makes the sheet clickable, so taps on it are consumed and don't reach
        // the views behind it.
        requireView().findViewById<LinearLayout>(R.id.bottomSheet).setOnClickListener { }
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<RulerView>(R.id.intervalRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.minute).text = it.toInt().toString()
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // Read in minutes on the main thread before the background task starts.
            val value =
                requireView().findViewById<RulerView>(R.id.intervalRulerView).currentValue.toInt()
            val isFamilyMember = !familyUserId.isNullOrEmpty()
            runTask({

                val iw36Settings = if (isFamilyMember) {
                    DeviceConfigMMKV.familyIW36Settings
                } else {
                    DeviceConfigMMKV.iw36Settings
                }
                // When enabled, minutes become seconds (30 gives 1800); when disabled, 0 is
                // stored. If no settings object exists, no command is posted but the success path
                // below still runs.
                iw36Settings?.location =
                    if (requireView().findViewById<SwitchMaterial>(R.id.locationSwitch).isChecked) value * 60 else 0
                iw36Settings?.toIW36UploadConfigCommand()?.let {
                    IW36SeriesNetWorkService.postCommand(isFamilyMember, it)
                }

                // Reports RESULT_OK to the opener before showing the toast and closing this
                // fragment.
                setFragmentResult(RESULT_OK, null)
                ToastKit.show(R.string.save_successful)
                pop()
            }, null, onStart = {
                showProgressDialog(R.string.operating)
            }, onFinally = {
                dismissProgressDialog()
            })

        }

        requireView().findViewById<TextView>(R.id.locateNow).setOnClickListener {
            runTask({
                delay(300)
                // Passes true when acting for a family member.
                IW36SeriesNetWorkService.gpsOnceOpen(!familyUserId.isNullOrEmpty())
                ToastKit.show(R.string.location_immediately_success_tip)
            }, null, onStart = {
                showProgressDialog(R.string.operating)
            }, onFinally = {
                dismissProgressDialog()
            })
        }

        // The click handler runs after the switch has toggled, so isChecked is the new state.
        // Turning off applies at once. Turning on first shows the power-consumption dialog, and
        // the two closures built from this fragment handle its buttons.
        requireView().findViewById<SwitchMaterial>(R.id.locationSwitch).setOnClickListener {
            if (!requireView().findViewById<SwitchMaterial>(R.id.locationSwitch).isChecked) {

                setFunctionState(
                    requireView().findViewById<SwitchMaterial>(R.id.locationSwitch).isChecked
                )

            } else {
                newAlertDialog(
                    R.string.power_consumption_tip,
                    IW36SeriesUploadLocationSettingFragmentBindEventClosure6x1(this),
                    IW36SeriesUploadLocationSettingFragmentBindEventClosure6x2(this),
                    R.string.i_know
                )
            }
        }

    }

    /**
     * The map is drawn only when both stored coordinates are above zero, so the 0.0 fallbacks
     * leave it undrawn.
     */
    override fun doExtra() {
        val lat = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.iw36Settings?.lat ?: 0.0
        } else {
            DeviceConfigMMKV.familyIW36Settings?.lat ?: 0.0
        }
        val lng = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.iw36Settings?.lon ?: 0.0
        } else {
            DeviceConfigMMKV.familyIW36Settings?.lon ?: 0.0
        }
        if (lat > 0.0 && lng > 0) {
            initMap(lat, lng)
        }
    }


    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_locate
    }

    /**
     * Keeps the switch, the interval row's enabled state and its half-transparent look, and the
     * ruler in step with one flag.
     */
    internal fun setFunctionState(isEnable: Boolean) {
        requireView().findViewById<SwitchMaterial>(R.id.locationSwitch).isChecked = isEnable

        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).isEnabled = isEnable
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).alpha =
            if (isEnable) 1f else 0.5f
        requireView().findViewById<RulerView>(R.id.intervalRulerView).isEnabled = isEnable
    }

    /**
     * Centres on the point at zoom 15 and allows only scroll and zoom gestures. It adds a
     * centre-anchored marker and a translucent 150-metre circle, keeping both in fields.
     */
    private fun initMap(lat: Double, lng: Double) {
        val latLng = LatLng(lat, lng)
        aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15f))
        aMap.uiSettings.isScrollGesturesEnabled = true
        aMap.uiSettings.isZoomGesturesEnabled = true
        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.uiSettings.isRotateGesturesEnabled = false
        aMap.uiSettings.isTiltGesturesEnabled = false
        tMarker = aMap.addMarker(
            MarkerOptions().anchor(0.5f, 0.5f).position(latLng).icon(
                BitmapDescriptorFactory.fromResource(R.mipmap.ic_real_location_point)
            )
        )

        mCircle = aMap.addCircle(
            CircleOptions().center(latLng).fillColor(Color.parseColor("#4803A9F4")).strokeWidth(0f)
                .radius(150.0)
        )
    }

    override fun onResume() {
        requireView().findViewById<MapView>(R.id.mapView).onResume()
        super.onResume()
    }


    override fun onPause() {
        requireView().findViewById<MapView>(R.id.mapView).onPause()
        super.onPause()
    }


    /**
     * The map is destroyed before the fragment's view is torn down.
     */
    override fun onDestroyView() {
        requireView().findViewById<MapView>(R.id.mapView).onDestroy()
        super.onDestroyView()
    }
}
