/*
 * Lets the user switch periodic location upload on or off for a device, pick its interval in
 * minutes on a ruler, and see the device's last position on an AMap map. The cached settings in
 * DeviceConfigMMKV are read either for the user's own device or, when a family user id argument is
 * present, for the family copy. initialize fills the UI from the cache, doExtra refreshes the
 * cache over the network and fills the UI again, and the save button sends the choice through
 * H102CSeriesNetworkService before writing it back to the cache. The embedded MapView gets its
 * lifecycle calls forwarded from this fragment.
 */
package com.zenvolix.xintai.module.connect.h102cSeries

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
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
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.view.RulerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit

class H102CSeriesUploadLocationSettingFragment : CommonFragment() {

    /**
     * Overlays added by initMap; each call replaces these references with newly added ones.
     */
    private var mCircle: Circle? = null
    private var tMarker: Marker? = null

    /**
     * A non-empty value switches every read and write to the family settings instead of the user's
     * own.
     */
    private val familyUserId: String? by lazy { arguments?.getString("arg1") }

    /**
     * Assigned in initialize, so initMap must not run before initialize has.
     */
    private lateinit var aMap: AMap

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        // AMap's MapView needs the saved state passed on before the map is used.
        requireView().findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)
        super.onLazyInitView(savedInstanceState)
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_locate
    }

    override fun initialize() {
        setAppBarTitle(R.string.locate_setting)
        val mapView = requireView().findViewById<MapView>(R.id.mapView)
        aMap = mapView.map
        // The stored value is treated as seconds; zero means upload is off.
        val location = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.h102cSettings?.location ?: 0
        } else {
            DeviceConfigMMKV.familyH102cSettings?.location ?: 0
        }
        // Values up to 600 seconds fall back to 10 minutes, so 0 or 300 shows 10, while 1800 shows
        // 30.
        val minute = if (location <= 600) 10 else location / 60
        // The ruler covers 5 to 180 minutes.
        requireView().findViewById<RulerView>(R.id.intervalRulerView)
            .setValue(min = 5F, max = 180F, value = minute.toFloat(), unit = 5F, perCount = 6)
        requireView().findViewById<TextView>(R.id.minute).text = minute.toString()
        // Only the switch state encodes "off"; the ruler still shows 10 when location is 0.
        setFunctionState(location != 0)
    }

    override fun bindEvent() {
        // Registering a listener makes the sheet clickable, so taps on it are consumed there
        // instead of reaching views beneath.
        requireView().findViewById<LinearLayout>(R.id.bottomSheet).setOnClickListener { }
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        // Keeps the minute label in step with the ruler while it moves.
        requireView().findViewById<RulerView>(R.id.intervalRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.minute).text = it.toInt().toString()
        }
        requireView().findViewById<TextView>(R.id.saveSetting)
            .setOnClickListener {
                // Minutes from the ruler, truncated to a whole number.
                val time =
                    requireView().findViewById<RulerView>(R.id.intervalRulerView).getCurrentValue()
                        .toInt()
                val family = !familyUserId.isNullOrEmpty()
                runTask({
                    val setting =
                        if (family) DeviceConfigMMKV.familyH102cSettings else DeviceConfigMMKV.h102cSettings
                    // The existing report interval is sent along unchanged so this save only
                    // alters the location part; 3600 seconds becomes 60 minutes.
                    val uploadInterval = setting?.reportInterval ?: 0
                    val hasInterval = uploadInterval > 0
                    val intervalTime = uploadInterval / 60
                    val hasLocation =
                        requireView().findViewById<SwitchMaterial>(R.id.locationSwitch).isChecked
                    H102CSeriesNetworkService.setDataUploadInterval(hasInterval, intervalTime, hasLocation, time, 2)
                    // Runs only after setDataUploadInterval returns without throwing, storing
                    // minutes back as seconds (30 becomes 1800) or 0 when the switch is off;
                    // nothing is stored when the setting object is null.
                    setting?.location =
                        if (requireView().findViewById<SwitchMaterial>(R.id.locationSwitch).isChecked) time * 60 else 0
                    // Tells the caller the setting changed before this fragment is popped.
                    setFragmentResult(Activity.RESULT_OK, null)
                    ToastKit.show(R.string.save_successful)
                    supportActivity.onBackPressedSupport()
                }, null, onStart = {
                    showProgressDialog(R.string.operating)
                }, onFinally = {
                    dismissProgressDialog()
                })
            }
        requireView().findViewById<TextView>(R.id.locateNow)
            .setOnClickListener {
                runTask(
                    H102CSeriesUploadLocationSettingFragmentBindEventClosure5x1(),
                    null,
                    onStart = H102CSeriesUploadLocationSettingFragmentBindEventClosure5x2(this@H102CSeriesUploadLocationSettingFragment),
                    onFinally = H102CSeriesUploadLocationSettingFragmentBindEventClosure5x3(this@H102CSeriesUploadLocationSettingFragment)
                )
            }
        requireView().findViewById<SwitchMaterial>(R.id.locationSwitch).setOnClickListener {
            // The switch has already toggled by the time the click arrives, so unchecked means the
            // user just turned it off and the UI is disabled at once.
            if (!requireView().findViewById<SwitchMaterial>(R.id.locationSwitch).isChecked) {
                setFunctionState(requireView().findViewById<SwitchMaterial>(R.id.locationSwitch).isChecked)
            } else {
                // Turning it on goes through a power-consumption notice whose confirm and cancel
                // handlers decide the final state.
                newAlertDialog(
                    R.string.power_consumption_tip,
                    confirm = H102CSeriesUploadLocationSettingFragmentBindEventClosure6x1(this@H102CSeriesUploadLocationSettingFragment),
                    cancel = H102CSeriesUploadLocationSettingFragmentBindEventClosure6x2(this@H102CSeriesUploadLocationSettingFragment),
                    yesRes = R.string.i_know
                )
            }
        }
    }

    override fun doExtra() {
        execute(lifecycleScope, {
            // Refreshes the cached settings first so the reads below see server data rather than
            // what initialize used.
            H102CSeriesNetworkService.getAlertAndDeviceInfo()
            val location =
                if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.h102cSettings?.location
                    ?: 0 else DeviceConfigMMKV.familyH102cSettings?.location ?: 0
            val minute = if (location <= 600) 10 else location / 60
            requireView().findViewById<RulerView>(R.id.intervalRulerView)
                .setValue(5F, 180F, minute.toFloat(), 5F, 6)
            requireView().findViewById<TextView>(R.id.minute).text = minute.toString()
            setFunctionState(location != 0)
            val lat = if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.h102cSettings?.lat
                ?: 0.0 else DeviceConfigMMKV.familyH102cSettings?.lat ?: 0.0
            val lon = if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.h102cSettings?.lon
                ?: 0.0 else DeviceConfigMMKV.familyH102cSettings?.lon ?: 0.0

            // Unset coordinates default to 0.0, so the map is drawn only when both values are
            // positive.
            if (lat > 0 && lon > 0) {
                initMap(lat, lon)
            }
        }, null, onStart = {
            showProgressDialog(R.string.loading)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    /**
     * Besides the switch, dims the interval row to half opacity and disables the ruler so the
     * interval cannot be changed while upload is off.
     */
    fun setFunctionState(isEnable: Boolean) {
        requireView().findViewById<SwitchMaterial>(R.id.locationSwitch).isChecked = isEnable
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).isEnabled = isEnable
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).alpha =
            if (isEnable) 1.0f else 0.5f
        requireView().findViewById<RulerView>(R.id.intervalRulerView).isEnabled = isEnable
    }

    private fun initMap(lat: Double, lon: Double) {
        val location = LatLng(lat, lon)
        // Centres first, then zooms to street level; both are instant camera moves.
        aMap.moveCamera(CameraUpdateFactory.newLatLng(location))
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15f))
        // Panning and zooming stay allowed, while rotation and tilt are locked so the view stays
        // north-up and flat.
        aMap.uiSettings.isScrollGesturesEnabled = true
        aMap.uiSettings.isZoomGesturesEnabled = true
        aMap.uiSettings.isZoomControlsEnabled = false //是否显示地图中放大缩小按钮
        aMap.uiSettings.isRotateGesturesEnabled = false
        aMap.uiSettings.isTiltGesturesEnabled = false
        // Anchor 0.5, 0.5 puts the icon's centre, not its bottom edge, on the position.
        tMarker = aMap.addMarker(
            MarkerOptions().anchor(0.5f, 0.5f)
                .position(location)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_real_location_point))
        )
        //添加半透明的圆
        mCircle = aMap.addCircle(
            CircleOptions()
                .center(location)
                .fillColor(Color.parseColor("#4803A9F4"))
                .strokeWidth(0f)
                .radius(150.0)
        )
    }

    override fun onResume() {
        // Map rendering is resumed and paused together with the fragment.
        requireView().findViewById<MapView>(R.id.mapView).onResume()
        super.onResume()
    }

    override fun onPause() {
        requireView().findViewById<MapView>(R.id.mapView).onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // Releases the map's resources along with the view.
        requireView().findViewById<MapView>(R.id.mapView).onDestroy()
        super.onDestroyView()
    }
}
