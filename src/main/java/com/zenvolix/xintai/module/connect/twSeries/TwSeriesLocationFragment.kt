/*
 * Shows and edits how often a TW-series device reports its location, and lets the user ask for an
 * immediate fix shown on an AMap map. A non-empty "arg1" argument switches every settings read,
 * user id and IMEI from the user's own device to the family member's device. The stored interval,
 * kept in seconds, is turned into whole minutes for the ruler, and saving sends the ruler value
 * back before refreshing device info and popping with result -1. Locating sends command 1, polls
 * device info and moves the marker and circle drawn from the last known position. The MapView
 * receives its lifecycle calls from the fragment's own callbacks.
 */
package com.zenvolix.xintai.module.connect.twSeries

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
import com.jstudio.jkit.gone
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import rxhttp.repeat

class TwSeriesLocationFragment : CommonFragment() {

    /**
     * Null or empty means the user's own device; any other value selects the family settings and
     * is sent as the uid.
     */
    private val familyUserId: String?
            by lazy {
                arguments?.getString("arg1")
            }
    /**
     * Built once on first use and reused for every locate request. It cannot be dismissed by back
     * or by touching outside, so the cancel action, given both the dialog and this fragment, is
     * the only way out besides the task dismissing it.
     */
    private val locateProgressDialog: Dialog by lazy {
        val view = View.inflate(
            supportActivity,
            R.layout.dialog_loading_progress_with_action,
            null
        )
        val dialog = Dialog(supportActivity, R.style.LoadingDialogTheme).apply {
            setContentView(view)
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            setOnDismissListener(this@TwSeriesLocationFragment)
            // The attributes are changed and then assigned back to the window, so the centred
            // gravity takes effect.
            val lp = window?.attributes
            lp?.gravity = Gravity.CENTER
            window?.attributes = lp
        }
        with(view) {
            findViewById<TextView>(R.id.progressText).setText(R.string.locating_device_plz_wait)
            findViewById<TextView>(R.id.actionProgress).setText(R.string.cancel)
            findViewById<View>(R.id.actionProgress)
                .setOnClickListener(
                    TwSeriesLocationFragmentLocateProgressDialogInvokeLambdaInlinedOnClickClosure2x1x1(
                        dialog,
                        this@TwSeriesLocationFragment
                    )
                )
        }
        dialog
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        // The MapView needs onCreate with the saved state before its map is used, so this runs
        // ahead of the base class's lazy-init work.
        requireView().findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)
        super.onLazyInitView(savedInstanceState)
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_locate
    }

    private lateinit var aMap: AMap
    override fun initialize() {
        setAppBarTitle(R.string.locate_setting)

        requireView().findViewById<FrameLayout>(R.id.locateImmediatelyLayout).gone()

        aMap = requireView().findViewById<MapView>(R.id.mapView).map

        var interval = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.twSettings?.location
        } else {
            DeviceConfigMMKV.familyTwSettings?.location
        }
        if (interval == null) {
            interval = 0
        }
        // Integer division to whole minutes: 1800 s gives 30 and 90 s gives 1.
        interval /= 60

        // Values outside 5 to 300 minutes fall back to 30. This includes 0 from a missing setting
        // and the 1 from 90 s.
        if (interval < 5 || interval >= 301) {
            interval = 30
        }
        // The 5 and 300 bounds match the check above, so the starting value always lies on the
        // ruler.
        requireView().findViewById<RulerView>(R.id.intervalRulerView)
            .setValue(5f, 300f, interval.toFloat(), 5f, 10)
        requireView().findViewById<TextView>(R.id.minute).text = interval.toString()
        requireView().findViewById<TextView>(R.id.locationType).setText(R.string.use_gps)
    }

    override fun bindEvent() {
        requireView().findViewById<LinearLayout>(R.id.bottomSheet).setOnClickListener {
            // intercept touch
        }
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        requireView().findViewById<RulerView>(R.id.intervalRulerView)
            .setOnValueChangedListener { value ->
                requireView().findViewById<TextView>(R.id.minute).text = value.toInt().toString()
            }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // The ruler value, in minutes, is truncated to Int and sent as is.
            val interval =
                requireView().findViewById<RulerView>(R.id.intervalRulerView).getCurrentValue()
                    .toInt()
            // The result is set and the fragment popped only after both service calls return. The
            // last two lambdas show and hide the operating dialog around the task.
            runTask({
                TwSeriesNetworkService.setLocateInterval(!familyUserId.isNullOrEmpty(), interval)
                TwSeriesNetworkService.getAlertAndDeviceInfo()
                setFragmentResult(-1, null)
                ToastKit.show(R.string.save_successful)
                pop()
            }, null, { showProgressDialog(R.string.operating) },
                { dismissProgressDialog() })
        }
        requireView().findViewById<TextView>(R.id.locateNow).setOnClickListener {
            startLocateJob()
        }
    }

    /**
     * Holds the running locate task. It is internal, so code in the same module outside this class
     * can reach it.
     */
    internal var locateNowJob: Job? = null
    override fun doExtra() {
        // Missing coordinates become 0.0, which fails the positive check below. Any zero or
        // negative latitude or longitude therefore skips the map setup.
        val lat = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.twSettings?.lat
        } else {
            DeviceConfigMMKV.familyTwSettings?.lat
        } ?: 0.0
        val lon = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.twSettings?.lon
        } else {
            DeviceConfigMMKV.familyTwSettings?.lon
        } ?: 0.0
        if (lat > 0 && lon > 0) {
            initMap(lat, lon)
        }
    }

    private fun startLocateJob() {
        locateProgressDialog.show()
        // Running in lifecycleScope ties the locate task to this fragment's lifecycle.
        locateNowJob = runTask(lifecycleScope, {
            // Taken before the command is sent and handed to the poll checker together with
            // locateOk.
            val current = System.currentTimeMillis()
            TwSeriesNetworkService.sendCmd(!familyUserId.isNullOrEmpty(), 1)
            // set by the poll checker once a fresh location has been reported
            val locateOk = AtomicReference<Boolean?>(false)
            // The request targets the family user's id and IMEI when familyUserId is set,
            // otherwise the logged-in user's uid and own device IMEI. It is repeated with the
            // counts 5 and 4000 and the checker.
            val deferred = getDeviceInfoRequest(
                if (familyUserId.isNullOrEmpty()) {
                    UserConfigMMKV.user?.uid
                } else {
                    familyUserId
                },
                if (familyUserId.isNullOrEmpty()) {
                    DeviceConfigMMKV.twSeriesDeviceIMEI
                } else {
                    DeviceConfigMMKV.familyTwSettings?.imei
                },
            ).repeat(
                5,
                4000,
                TwSeriesLocationFragmentStartLocateJobDeviceInfoClosure1x1(locateOk, current)
            )
            // Suspends until the repeated request finishes. The dialog is then dismissed whatever
            // the outcome.
            val deviceInfoData = deferred.await()
            locateProgressDialog.dismiss()
            // Success needs both the checker's flag and non-null coordinates; anything else shows
            // the failure tip.
            if (locateOk.get() == true && deviceInfoData.lat != null && deviceInfoData.lon != null) {
                ToastKit.show(R.string.locate_device_successful)
                val latLng = LatLng(deviceInfoData.lat!!, deviceInfoData.lon!!)
                // If doExtra skipped initMap, the marker and circle are null and only the camera
                // moves.
                tMarker?.setPosition(latLng)
                mCircle?.setCenter(latLng)
                aMap.moveCamera(
                    CameraUpdateFactory.newLatLng(
                        latLng
                    )
                )
            } else {
                ToastKit.show(R.string.location_fail_tip)
            }
        })
    }

    private var tMarker: Marker? = null
    private var mCircle: Circle? = null

    /**
     * Runs at most once, from doExtra. It centres the camera, zooms to 15, allows only scroll and
     * zoom gestures, and keeps the marker and circle for later updates.
     */
    private fun initMap(lat: Double, lon: Double) {
        val latLng = LatLng(lat, lon)
        aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15F))
        aMap.uiSettings.isScrollGesturesEnabled = true
        aMap.uiSettings.isZoomGesturesEnabled = true
        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.uiSettings.isRotateGesturesEnabled = false
        aMap.uiSettings.isTiltGesturesEnabled = false
        tMarker =
            aMap.addMarker(
                MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_real_location_point))
            )
        mCircle =
            aMap.addCircle(
                CircleOptions()
                    .center(latLng)
                    .fillColor(Color.parseColor("#4803A9F4"))
                    .strokeWidth(0F)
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

    override fun onDestroyView() {
        // Called before super, while requireView can still return the fragment's view.
        requireView().findViewById<MapView>(R.id.mapView).onDestroy()
        super.onDestroyView()
    }

}
