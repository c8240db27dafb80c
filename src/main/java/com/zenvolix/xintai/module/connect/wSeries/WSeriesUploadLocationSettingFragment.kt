/*
 * Shows a settings screen for how often location is uploaded and whether GPS is on, plus a map
 * centred on the last stored position. Every value is read from either the wearer's own settings
 * or the family member's settings, depending on whether a family user id argument is present, and
 * that same choice is passed as a flag to each network call. The MapView's lifecycle is forwarded
 * by hand, guarded by mapCreated, because the map is created lazily. Saving sends the interval and
 * then the switch state in one background task, and only after both return does it set an OK
 * result and leave the screen.
 */
package com.zenvolix.xintai.module.connect.wSeries

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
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
import com.zenvolix.xintai.tools.getInt
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.view.RulerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit

class WSeriesUploadLocationSettingFragment : CommonFragment() {

    /**
     * Null or empty selects the wearer's own settings; any other value selects
     * familyWSeriesSettings and sends true to the network service.
     */
    val familyUserId by lazy {
        arguments?.getString("arg1")
    }

    /**
     * True only between the MapView's onCreate and onDestroy, so pause and resume before lazy init
     * or after the view is destroyed never reach the map.
     */
    private var mapCreated = false

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        requireView().findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)
        mapCreated = true
        super.onLazyInitView(savedInstanceState)
        // Lazy init can happen after the fragment is already resumed, when onResume skipped the
        // map because mapCreated was still false, so resume is forwarded here.
        if (isResumed) requireView().findViewById<MapView>(R.id.mapView).onResume()
    }

    override fun onResume() {
        super.onResume()
        if (mapCreated) requireView().findViewById<MapView>(R.id.mapView).onResume()
    }

    override fun onPause() {
        if (mapCreated) requireView().findViewById<MapView>(R.id.mapView).onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        if (mapCreated) requireView().findViewById<MapView>(R.id.mapView).onDestroy()
        mapCreated = false
        super.onDestroyView()
    }

    /**
     * Assigned in initialize; initMap reads it, so initialize must run before doExtra reaches
     * initMap.
     */
    internal lateinit var aMap: AMap
    override fun initialize() {
        setAppBarTitle(R.string.locate_setting)
        val mapView = requireView().findViewById<MapView>(R.id.mapView)
        aMap = mapView.map
        val locate = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.wSeriesSettings?.location ?: 0
        } else {
            DeviceConfigMMKV.familyWSeriesSettings?.location ?: 0
        }
        // Integer division of the stored value: 1800 gives 30, which is in range, while 600 gives
        // 10, which is outside 15..480, so the ruler and label fall back to 30.
        val min = (locate / 60)
        val minValue = if (min in 15..480) {
            min
        } else {
            null
        }
        requireView().findViewById<RulerView>(R.id.intervalRulerView)
            .setValue(15.0f, 480.0f, (minValue ?: 30).toFloat(), 15.0f, 4)
        requireView().findViewById<TextView>(R.id.minute).apply {
            text = (minValue ?: 30).toString()
        }

        requireView().findViewById<SwitchMaterial>(R.id.locationSwitch).apply {
            // The switch state is read from the family member's settings when a family user id
            // is given, otherwise from the wearer's own settings.
            val locationSwitch = if (familyUserId.isNullOrEmpty()) {
                DeviceConfigMMKV.wSeriesSettings
            } else {
                DeviceConfigMMKV.familyWSeriesSettings
            }
            // Only a stored value of exactly 1 checks the switch; missing settings leave it
            // unchecked.
            isChecked = locationSwitch?.gpsswitch == 1
        }
        requireView().findViewById<TextView>(R.id.locationType).apply {
            text = getString(R.string.use_gps)
        }

    }

    override fun bindEvent() {

        requireView().findViewById<LinearLayout>(R.id.bottomSheet)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                }

            })
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }

        // The label follows the ruler live, with the fraction dropped (30.7 shows 30).
        requireView().findViewById<RulerView>(R.id.intervalRulerView)
            .setOnValueChangedListener { newValue ->
                requireView().findViewById<TextView>(R.id.minute).apply {
                    text = newValue.toInt().toString()
                }
            }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // Read once on click, so ruler moves made while the task runs are not sent.
            val minute = requireView().findViewById<RulerView>(R.id.intervalRulerView).currentValue.toInt()
            // The interval is sent first and the switch second; if the first call throws, the rest
            // of the block (the switch, result, toast and pop) does not run. The third and fourth
            // lambdas show and dismiss the progress dialog.
            runTask({
                WSeriesNetworkService.setLocateFrequency(
                    minute,
                    !familyUserId.isNullOrEmpty()
                )
                // Read inside the task, so it reflects the switch at the moment the second call is
                // made.
                val gpsSwitchState = requireView().findViewById<SwitchMaterial>(R.id.locationSwitch).isChecked.getInt()
                WSeriesNetworkService.setGpsSwitch(
                    gpsSwitchState,
                    !familyUserId.isNullOrEmpty()
                )
                setFragmentResult(Activity.RESULT_OK, null)
                ToastKit.show(R.string.save_successful)
                pop()
            }, null, {
                showProgressDialog(R.string.operating)
            }, {
                dismissProgressDialog()
            })
        }

        requireView().findViewById<TextView>(R.id.locateNow).setOnClickListener {
            runTask(
                WSeriesUploadLocationSettingFragmentBindEventClosure5x1(this),
                null,
                WSeriesUploadLocationSettingFragmentBindEventClosure5x2(this),
                WSeriesUploadLocationSettingFragmentBindEventClosure5x3(this)
            )
        }

        requireView().findViewById<SwitchMaterial>(R.id.locationSwitch)
            .setOnCheckedChangeListener { _, isChecked ->
                if (isChecked.not()) return@setOnCheckedChangeListener
                newAlertDialog(
                    R.string.power_consumption_tip,
                    confirm = WSeriesUploadLocationSettingFragmentBindEventClosure6x1(this),
                    cancel = WSeriesUploadLocationSettingFragmentBindEventClosure6x2(this),
                    yesRes = R.string.i_know
                )
            }
    }

    override fun doExtra() {
        // A missing setting yields 0.0, which the check below treats as no position.
        val lat = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.wSeriesSettings?.lat ?: 0.00
        } else {
            DeviceConfigMMKV.familyWSeriesSettings?.lat ?: 0.00
        }
        val long = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.wSeriesSettings?.lon ?: 0.00
        } else {
            DeviceConfigMMKV.familyWSeriesSettings?.lon ?: 0.00
        }
        // Both values must be strictly positive; otherwise no marker or circle is drawn and the
        // camera is never moved.
        if ((lat > 0.00) and (long > 0.00)) {
            initMap(lat, long)
        }
    }

    /**
     * Set only by initMap and stay null when no stored position was drawn.
     */
    internal var tMarker: Marker? = null
    internal var mCircle: Circle? = null
    private fun initMap(lat: Double, long: Double) {
        val currentLocate = LatLng(
            lat,
            long
        )
        aMap.moveCamera(CameraUpdateFactory.newLatLng(currentLocate))

        // Applied after centring as a separate update, so the map ends at zoom 15 on the stored
        // point.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15.0f))

        // Panning and pinch zoom stay enabled, while rotate, tilt and the on-screen zoom buttons
        // are turned off.
        aMap.uiSettings.apply {
            isScrollGesturesEnabled = true
            isZoomGesturesEnabled = true
            isZoomControlsEnabled = false
            isRotateGesturesEnabled = false
            isTiltGesturesEnabled = false
        }

        // Anchor 0.5, 0.5 puts the icon's centre, not its bottom edge, on the coordinate.
        tMarker = aMap.addMarker(
            MarkerOptions().anchor(0.5f, 0.5f).position(currentLocate).icon(
                BitmapDescriptorFactory.fromResource(com.zenvolix.xintai.R.mipmap.ic_real_location_point)
            )
        )
        // A filled disc of 150 metres radius with no outline, drawn around the same point as the
        // marker.
        mCircle = aMap.addCircle(
            CircleOptions().center(currentLocate)
                .fillColor(Color.parseColor("#4803A9F4")).strokeWidth(0f).radius(150.0)
        )
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_locate
    }
}
