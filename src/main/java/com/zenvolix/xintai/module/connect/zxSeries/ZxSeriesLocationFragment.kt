/*
 * Shows a map screen for setting how often a device reports its location and for asking it to
 * locate now. The familyUserId argument chooses, on every read and request, between the user's own
 * device settings and the family device settings. initialize fills the interval ruler from stored
 * settings, doExtra places a marker and circle at the stored position, and bindEvent wires saving
 * and immediate locating. startLocateJob sends a locate request, polls device info, then moves the
 * marker, circle and camera to the returned position. The MapView receives each fragment lifecycle
 * callback.
 */
package com.zenvolix.xintai.module.connect.zxSeries

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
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
import com.zenvolix.xintai.view.RulerView
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.UIKit
import kotlinx.coroutines.Job
import java.util.concurrent.atomic.AtomicReference
import rxhttp.repeat

class ZxSeriesLocationFragment : CommonFragment() {

    /**
     * Null or empty means the user's own device; any other value selects the family device
     * settings and the family flag in network calls.
     */
    private val familyUserId: String? by lazy { arguments?.getString("arg1") }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        // Forwarded before the superclass call so the map view is created before the base class
        // continues with its own setup.
        requireView().findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)
        super.onLazyInitView(savedInstanceState)
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_locate
    }

    override fun initialize() {
        setAppBarTitle(R.string.locate_setting)
        UIKit.gone(requireView().findViewById<FrameLayout>(R.id.locateImmediatelyLayout))
        val mMap = requireView().findViewById<MapView>(R.id.mapView)
        aMap = mMap.map
        val intervalSec: Int = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.s6Settings?.location ?: 0
        } else {
            DeviceConfigMMKV.familyS6Settings?.location ?: 0
        }
        // The stored value is in seconds and is shown in whole minutes; for example 1800 becomes
        // 30, while 600 gives 10, which is outside 15..480, so null is used and the ruler falls
        // back to 30.
        val interval = if (intervalSec / 60 in 15..480) intervalSec / 60 else null
        // Uses the same 15 and 480 bounds as the check above.
        requireView().findViewById<RulerView>(R.id.intervalRulerView)
            .setValue(15f, 480f, interval?.toFloat() ?: 30f, 15f, 4)
        requireView().findViewById<TextView>(R.id.minute).text = (interval ?: 30).toString()
        requireView().findViewById<TextView>(R.id.locationType).setText(R.string.use_gps)
    }

    override fun bindEvent() {
        // An empty listener makes the sheet clickable, so taps on it are consumed instead of
        // reaching the map behind it.
        requireView().findViewById<LinearLayout>(R.id.bottomSheet).setOnClickListener {
        }
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            getSupportActivity().onBackPressedSupport()
        }
        requireView().findViewById<RulerView>(R.id.intervalRulerView)
            .setOnValueChangedListener { value: Float ->
                requireView().findViewById<TextView>(R.id.minute).text = value.toInt().toString()
            }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // The ruler value is in minutes, the unit shown in the minute label.
            val location = requireView().findViewById<RulerView>(R.id.intervalRulerView).currentValue.toInt()
            runTask(this,
                {
                    // The interval is sent first, then device info is refreshed, before the result
                    // is set and the screen is popped.
                    ZxSeriesNetworkService.setLocateInterval(!familyUserId.isNullOrEmpty(), location)
                    ZxSeriesNetworkService.getAlertAndDeviceInfo()
                    setFragmentResult(-1, null)
                    ToastKit.show(R.string.save_successful)
                    pop()
                },
                null,
                {
                    showProgressDialog(R.string.operating)
                },
                ZxSeriesLocationFragmentBindEventClosure4x3(this@ZxSeriesLocationFragment)
            )
        }
        requireView().findViewById<TextView>(R.id.locateNow).setOnClickListener {
            startLocateJob()
        }
    }

    /**
     * Built once on first use and reused for every locate attempt; it can't be dismissed by back
     * or outside taps, only by code or its cancel action.
     */
    private val locateProgressDialog by lazy {
        val view = View.inflate(supportActivity, R.layout.dialog_loading_progress_with_action, null)
        val dialog = Dialog(supportActivity, R.style.LoadingDialogTheme)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setOnDismissListener(this)
        val window = dialog.window
        val lp = window?.attributes
        lp?.gravity = Gravity.CENTER
        window?.attributes = lp
        view.findViewById<TextView>(R.id.progressText).setText(R.string.locating_device_plz_wait)
        view.findViewById<TextView>(R.id.actionProgress).setText(R.string.cancel)
        view.findViewById<TextView>(R.id.actionProgress).setOnClickListener(
            ZxSeriesLocationFragmentLocateProgressDialogInvokeLambdaInlinedOnClickClosure2x1x1(dialog, this@ZxSeriesLocationFragment)
        )
        dialog
    }
    /**
     * Holds the running locate task so it can be reached outside startLocateJob.
     */
    internal var locateNowJob: Job? = null

    private fun startLocateJob() {
        locateProgressDialog.show()
        locateNowJob = runTask(this.lifecycleScope, {
            val startTime = System.currentTimeMillis()
            ZxSeriesNetworkService.locateImmediately(!familyUserId.isNullOrEmpty())
            // Starts false and is passed with the start time to the repeat closure; success is
            // reported only if that closure set it to true.
            val record = AtomicReference<Boolean?>(false)
            // Poll the device info up to 5 times, 4 seconds apart
            val deviceInfo = getDeviceInfoRequest(
                if (familyUserId.isNullOrEmpty()) UserConfigMMKV.user?.uid else familyUserId,
                if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.getS6SeriesDeviceIMEI() else DeviceConfigMMKV.familyS6Settings?.imei
            ).repeat(5, 4000, ZxSeriesLocationFragmentStartLocateJobDeviceInfoClosure1x1(record, startTime)).await()
            // Dismissed after polling ends, whatever the outcome.
            locateProgressDialog.dismiss()
            if (record.get() == true && deviceInfo.lat != null && deviceInfo.lon != null) {
                ToastKit.show(R.string.locate_device_successful)
                val locLatLng = LatLng(deviceInfo.lat!!, deviceInfo.lon!!)
                // The marker and circle exist only if doExtra found a stored position, so for a
                // device with none only the camera moves.
                tMarker?.position = locLatLng
                mCircle?.setCenter(locLatLng)
                aMap.moveCamera(CameraUpdateFactory.newLatLng(locLatLng))
            } else {
                ToastKit.show(R.string.location_fail_tip)
            }
        })
    }

    private lateinit var aMap: AMap

    private var tMarker: Marker? = null
    private var mCircle: Circle? = null

    override fun doExtra() {
        val lat: Double = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.s6Settings?.lat ?: 0.0
        } else {
            DeviceConfigMMKV.familyS6Settings?.lat ?: 0.0
        }
        val lon: Double = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.s6Settings?.lon ?: 0.0
        } else {
            DeviceConfigMMKV.familyS6Settings?.lon ?: 0.0
        }
        // A position is drawn only when both stored values are above zero, so the 0.0 defaults for
        // missing settings leave the map without a marker or circle.
        if (lat > 0 && lon > 0) {
            initMap(lat,lon)
        }
    }

    private fun initMap(latitude: Double, longitude: Double) {
        val locLatLng = LatLng(latitude, longitude)
        // The camera is centred first and then zoomed to level 15 in a separate update.
        aMap.moveCamera(CameraUpdateFactory.newLatLng(locLatLng))
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15f))
        aMap.uiSettings.apply {
            isScrollGesturesEnabled = true
            isZoomGesturesEnabled = true
            isZoomControlsEnabled = false
            isRotateGesturesEnabled = false
            isTiltGesturesEnabled = false
        }
        // Anchor 0.5,0.5 centres the icon on the coordinate instead of its bottom edge.
        tMarker = aMap.addMarker(
            MarkerOptions().anchor(0.5f, 0.5f).position(locLatLng)
                .icon(
                    BitmapDescriptorFactory
                        .fromResource(R.mipmap.ic_real_location_point)
                )
        )
        // A 150 metre filled circle with no outline, centred on the same point as the marker.
        mCircle = aMap.addCircle(
            CircleOptions().center(locLatLng)
                .fillColor(Color.parseColor("#4803A9F4"))
                .strokeWidth(0f).radius(150.0)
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

    override fun onDestroyView() {
        // Called before the superclass so requireView still returns the view while the map is
        // destroyed.
        requireView().findViewById<MapView>(R.id.mapView).onDestroy()
        super.onDestroyView()
    }

}
