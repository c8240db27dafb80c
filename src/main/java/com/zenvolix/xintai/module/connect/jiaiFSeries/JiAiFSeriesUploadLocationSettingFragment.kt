/*
 * Shows a device's location-reporting settings on a map and lets the user change them, either for
 * the user's own device or, when the "arg1" argument is non-empty, for a family member's device.
 * initialize loads the stored interval and switch state from DeviceConfigMMKV into the ruler, the
 * minute label and the switch. doExtra places a marker and circle if stored coordinates exist, and
 * bindEvent wires saving, the switch and the locate-now button. startLocateJob asks for an
 * immediate locate, polls device info and moves the marker, circle and camera to the returned
 * point, while the MapView's lifecycle calls are forwarded from the fragment's own callbacks.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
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
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.getDeviceInfoRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.view.RulerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.Job
import java.util.concurrent.atomic.AtomicReference
import rxhttp.repeat

class JiAiFSeriesUploadLocationSettingFragment : CommonFragment() {

    /**
     * Marker and circle stay null until initMap runs, so every later update reaches them through
     * safe calls.
     */
    private var tMarker: Marker? = null
    private var mCircle: Circle? = null
    /**
     * Assigned in initialize; initMap and startLocateJob both read it, so it must be set before
     * either runs.
     */
    private lateinit var aMap: AMap
    internal var locateNowJob: Job? = null
    /**
     * Every branch tests isNullOrEmpty, so an empty string selects the user's own device just as a
     * missing argument does.
     */
    internal val familyUserId: String? by lazy {
        arguments?.getString("arg1")
    }
    /**
     * Created on first use and made non-cancelable, so back presses and outside taps do not close
     * it; the locate job dismisses it once polling ends.
     */
    private val locateProgressDialog: Dialog by lazy {
        Dialog(supportActivity, R.style.LoadingDialogTheme).apply {
            val view = View.inflate(supportActivity, R.layout.dialog_loading_progress_with_action, null)
            setContentView(view)
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            // The fragment itself is registered as the dialog's dismiss listener.
            setOnDismissListener(this@JiAiFSeriesUploadLocationSettingFragment)
            val params = window?.attributes
            params?.gravity = Gravity.CENTER
            window?.attributes = params
            view.findViewById<TextView>(R.id.progressText).setText(R.string.locating_device_plz_wait)
            view.findViewById<TextView>(R.id.actionProgress).setText(R.string.cancel)
            view.findViewById<View>(R.id.actionProgress).setOnClickListener(
                JiAiFSeriesUploadLocationSettingFragmentLocateProgressDialogInvokeLambdaInlinedOnClickClosure2x1x1(
                    this,
                    this@JiAiFSeriesUploadLocationSettingFragment
                )
            )
        }
    }

    /**
     * The map's onCreate is forwarded with the saved state before the base class handles lazy
     * initialization.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        requireView().findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)
        super.onLazyInitView(savedInstanceState)
    }

    override fun setViewLayout(): Int = R.layout.fragment_f_series_locate

    override fun initialize() {
        setAppBarTitle(R.string.locate_setting)

        aMap = requireView().findViewById<MapView>(R.id.mapView).map


        // A missing settings object gives 0, which then falls outside the accepted range below.
        val reportFreq = if (familyUserId.isNullOrEmpty()) {
            val gpsInterval = DeviceConfigMMKV.jiAiFSettings?.location ?: 0
            gpsInterval
        } else {
            DeviceConfigMMKV.familyJiAiSettings?.location ?: 0
        }
        // Integer division turns the stored value into minutes, and only 15 to 480 is kept: 3600
        // gives 60, 959 gives 15, and 600 gives 10, which becomes null, so the ruler and label
        // fall back to 30.
        val gpsIntervalTemp = if (reportFreq / 60 in 15..480) reportFreq / 60 else null

        requireView().findViewById<RulerView>(R.id.intervalRulerView).run {
            setValue(15f, 480f, gpsIntervalTemp?.toFloat() ?: 30f, 15f, 4)
        }
        requireView().findViewById<TextView>(R.id.minute).setText((gpsIntervalTemp ?: 30).toString())
        // Switch state is read from the family device settings in family mode, otherwise the user's own.
        val locationSwitch = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.jiAiFSettings?.gpsswitch ?: 0
        } else {
            DeviceConfigMMKV.familyJiAiSettings?.gpsswitch ?: 0
        }
        // Only a stored value of 1 turns the switch on; 0, a missing settings object or any other
        // number leaves it off.
        setFunctionState(locationSwitch == 1)
        requireView().findViewById<TextView>(R.id.locationType).setText(R.string.use_gps)
    }

    override fun bindEvent() {
        // Setting a listener makes the sheet clickable, so taps on it are consumed there and do
        // not reach views behind it.
        requireView().findViewById<LinearLayout>(R.id.bottomSheet).setOnClickListener {}
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        // The label follows the ruler, with the value truncated to a whole number.
        requireView().findViewById<RulerView>(R.id.intervalRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.minute).setText(it.toInt().toString())
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // The ruler value is truncated to an Int before it is handed to the save closure.
            val interval = requireView().findViewById<RulerView>(R.id.intervalRulerView).currentValue.toInt()
            runTask(
                this@JiAiFSeriesUploadLocationSettingFragment,
                JiAiFSeriesUploadLocationSettingFragmentBindEventClosure4x1(this@JiAiFSeriesUploadLocationSettingFragment, interval),
                null,
                JiAiFSeriesUploadLocationSettingFragmentBindEventClosure4x2(this@JiAiFSeriesUploadLocationSettingFragment),
                JiAiFSeriesUploadLocationSettingFragmentBindEventClosure4x3(this@JiAiFSeriesUploadLocationSettingFragment)
            )
        }
        requireView().findViewById<TextView>(R.id.locateNow).setOnClickListener {
            startLocateJob()
        }
        requireView().findViewById<SwitchMaterial>(R.id.locationSwitch).setOnClickListener {
            // By the time the click listener runs, isChecked already holds the toggled state;
            // turning off is applied at once, while turning on first shows the power-consumption
            // dialog and leaves the controls unchanged here.
            if (!requireView().findViewById<SwitchMaterial>(R.id.locationSwitch).isChecked) {
                setFunctionState(requireView().findViewById<SwitchMaterial>(R.id.locationSwitch).isChecked)
            } else {
                newAlertDialog(
                    R.string.power_consumption_tip,
                    JiAiFSeriesUploadLocationSettingFragmentBindEventClosure6x1(this@JiAiFSeriesUploadLocationSettingFragment),
                    JiAiFSeriesUploadLocationSettingFragmentBindEventClosure6x2(this@JiAiFSeriesUploadLocationSettingFragment),
                    R.string.i_know
                )
            }
        }
    }

    override fun doExtra() {
        // Missing settings give 0.0 for both coordinates.
        val lat = if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.jiAiFSettings?.lat ?: 0.0 else {
            DeviceConfigMMKV.familyJiAiSettings?.lat ?: 0.0
        }
        val lon = if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.jiAiFSettings?.lon ?: 0.0 else {
            DeviceConfigMMKV.familyJiAiSettings?.lon ?: 0.0
        }
        // Both coordinates must be strictly positive; otherwise no marker or circle is created and
        // the map keeps its default view.
        if (lat > 0 && lon > 0) {
            initMap(lat, lon)
        }
    }

    // 点击立即校准地址
    private fun startLocateJob() {
        // The dialog is shown before the job starts and dismissed only after polling finishes.
        locateProgressDialog.show()
        locateNowJob = runTask(lifecycleScope) {
            val startTimestamp = System.currentTimeMillis()
            JiAiFSeriesNetworkService.locateImmediately(!familyUserId.isNullOrEmpty())
            // Starts as false; the result counts as successful only if it holds true once repeat
            // completes, which the closure given the start timestamp decides.
            val locateSuccess = AtomicReference<Boolean?>(false)
            // The uid and IMEI come from the user's own records in normal mode, and from
            // familyUserId and the family settings in family mode.
            val deviceInfo =
                getDeviceInfoRequest(
                    if (familyUserId.isNullOrEmpty()) UserConfigMMKV.user?.uid else familyUserId,
                    if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.jiAiFSeriesDeviceIMEI else DeviceConfigMMKV.familyJiAiSettings?.imei
                ).repeat(
                    5, 4000,
                    JiAiFSeriesUploadLocationSettingFragmentStartLocateJobDeviceInfoClosure1x1(locateSuccess, startTimestamp)
                ).await()
            locateProgressDialog.dismiss()
            // Both coordinates must also be present, since they are unwrapped with !! just below.
            if (locateSuccess.get() == true && deviceInfo.lat != null && deviceInfo.lon != null) {
                ToastKit.show(R.string.locate_device_successful)
                val pointLat = LatLng(deviceInfo.lat!!, deviceInfo.lon!!)
                // If initMap never ran, these calls do nothing and only the camera moves.
                tMarker?.run { this.position = pointLat }
                mCircle?.run { this.center = pointLat }
                aMap.moveCamera(CameraUpdateFactory.newLatLng(pointLat))
            } else {
                ToastKit.show(R.string.location_fail_tip)
            }
        }
    }

    /**
     * Disabling both the interval layout and the ruler, and dimming the layout to half alpha,
     * shows the interval cannot be changed while the switch is off.
     */
    internal fun setFunctionState(isEnable: Boolean) {
        requireView().findViewById<SwitchMaterial>(R.id.locationSwitch).isChecked = isEnable
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).isEnabled = isEnable
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).alpha = if (isEnable) 1f else .5f
        requireView().findViewById<RulerView>(R.id.intervalRulerView).isEnabled = isEnable
    }


    private fun initMap(lat: Double, lon: Double) {
        val pointLat = LatLng(lat, lon)
        aMap.moveCamera(CameraUpdateFactory.newLatLng(pointLat))
        // The second camera update changes only the zoom and keeps the center set by the first.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15f))
        aMap.uiSettings.isScrollGesturesEnabled = true
        aMap.uiSettings.isZoomGesturesEnabled = true
        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.uiSettings.isRotateGesturesEnabled = false
        aMap.uiSettings.isTiltGesturesEnabled = false
        // Anchoring at 0.5, 0.5 centers the icon on the point rather than placing its bottom edge
        // there.
        tMarker = aMap.addMarker(
            MarkerOptions().anchor(.5f, .5f)
                .position(pointLat)
                .icon(
                    BitmapDescriptorFactory.fromResource(R.mipmap.ic_real_location_point)
                )
        )
        // parseColor reads the eight-digit string as ARGB, so the fill is translucent; with zero
        // stroke width only that fill shows, over a radius of 150 meters.
        mCircle = aMap.addCircle(
            CircleOptions()
                .center(pointLat)
                .fillColor(Color.parseColor("#4803A9F4"))
                .strokeWidth(0f)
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
     * The map is destroyed together with the fragment's view, matching the onCreate forwarded in
     * onLazyInitView.
     */
    override fun onDestroyView() {
        requireView().findViewById<MapView>(R.id.mapView).onDestroy()
        super.onDestroyView()
    }

}
