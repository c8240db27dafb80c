/*
 * Shows one person's footprint for a single day as a list in a bottom sheet and as markers joined
 * by a line on an AMap map. The person is either the family member whose id, name and IMEI come in
 * the arguments, or the signed-in user when none are given. Stepping the day back or forward, or
 * picking a date, changes dayCalendar and calls refresh. refresh fetches that day's points, fills
 * the adapter and empty or error state, then hands the same list to refreshMap. The map view's
 * lifecycle calls are forwarded from this fragment's own callbacks.
 */
package com.zenvolix.xintai.module.connect.h102cSeries

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CalendarDialogFragment
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.database.AppDatabase
import com.zenvolix.xintai.entity.FootPrint
import com.zenvolix.xintai.entity.FootPrintList
import com.zenvolix.xintai.entity.Relative
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.loadsir.ListErrorCallback
import com.zenvolix.xintai.mmkv.AppConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.FootPrintAdapter
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jstudio.jkit.TimeKit
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import java.util.Calendar
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.android.synthetic.main.fragment_f_series_foot_print_map.*
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class H102CSeriesFootPrintMapFragment : CommonFragment() {

    lateinit var aMap: AMap
    private lateinit var adapter: FootPrintAdapter
    private lateinit var loadService: LoadService<Any>
    /**
     * Starts at the current moment, so the first load shows today; each arrow press shifts it by
     * one day.
     */
    var dayCalendar: Calendar = Calendar.getInstance()
    /**
     * Read again on every access, so it always matches dayCalendar's current day in year-month-day
     * form.
     */
    private val dayStr get() = TimeKit.toPatternString(dayCalendar.timeInMillis, "yyyy-MM-dd")
    /**
     * When absent, refresh falls back to the signed-in user's uid and initUserInfo shows the
     * signed-in user.
     */
    private val familyUserId: String? by lazy { arguments?.getString("arg1") }
    private val familyName: String? by lazy { arguments?.getString("arg2") }
    private val familyDeviceImei: String? by lazy { arguments?.getString("arg3") }

    val markerList = mutableListOf<Marker>()

    private val markerClickListener = AMap.OnMarkerClickListener {
        aMap.animateCamera(CameraUpdateFactory.newLatLng(it.position))
        true
    }

    /**
     * The map view receives onCreate with the saved state here, and onResume, onPause and
     * onDestroy further below, as an AMap MapView requires.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        mapView.onCreate(savedInstanceState)
        super.onLazyInitView(savedInstanceState)
    }

    override fun initialize() {

        // Without a family name the title is filled with the mine string, meaning the user's own
        // footprint.
        appBarTitle.text = String.format(forString(R.string.some_one_foot_print), familyName  ?: forString(R.string.mine))

        aMap = mapView.map
        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.uiSettings.isTiltGesturesEnabled = false
        aMap.uiSettings.isRotateGesturesEnabled = false

        adapter = FootPrintAdapter(supportActivity)
        recyclerView.adapter = adapter

        loadService = LoadSir.getDefault().register(recyclerView)
        loadService.apply {
            setCallBack(ListEmptyCallback::class.java, H102CSeriesFootPrintMapFragmentInitializeClosure2)
            setCallBack(ListErrorCallback::class.java, H102CSeriesFootPrintMapFragmentInitializeClosure3)
        }

    }

    override fun bindEvent() {
        appBarLeftButton.setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        previousDate.setOnClickListener {
            // Calendar.add carries across month and year ends, so stepping back from the first of
            // a month lands on the last day of the month before.
            dayCalendar.add(Calendar.DAY_OF_MONTH, -1)
            refresh()
        }
        nextDate.setOnClickListener {
            dayCalendar.add(Calendar.DAY_OF_MONTH, 1)
            refresh()
        }
        selectedDate.setOnClickListener {
            // The calendar dialog opens only when a selected family id is stored; otherwise the
            // click does nothing.
            UserConfigMMKV.selectedFamilyId?.also { familyId ->
                val calendar = com.haibin.calendarview.Calendar().apply {
                    year = TimeKit.getYear(dayCalendar)
                    month = TimeKit.getMonth(dayCalendar) + 1
                    day = TimeKit.getDayOfMonth(dayCalendar)
                }
                CalendarDialogFragment.newSelectedDateDialog(
                    "",
                    familyId,
                    calendar,
                    onSelectedBlock = H102CSeriesFootPrintMapFragmentBindEventClosure4x2(this)
                ).show(parentFragmentManager, null)
            }

        }
        adapter.setOnItemClickBlock { _, position, _ ->
            runTask(lifecycleScope, H102CSeriesFootPrintMapFragmentBindEventClosure5x1(this, position))
        }
        BottomSheetBehavior.from(bottomSheetLayout).addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback(){
            override fun onStateChanged(
                bottomSheet: View,
                @BottomSheetBehavior.State newState: Int
            ) {
                // The locate button is invisible for days that have already ended, and sheet
                // movement then leaves it untouched.
                if(locateNow.visibility == View.INVISIBLE) return
                // The button is disabled only while the sheet is fully expanded.
                locateNow.isEnabled = newState != BottomSheetBehavior.STATE_EXPANDED
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if(locateNow.visibility == View.INVISIBLE) return
                // Fades as the sheet opens: offset 0 gives alpha 1 and offset 1 gives alpha 0.
                locateNow.alpha = 1 - slideOffset
            }
        })
        locateNow.setOnClickListener {
            runTask(
                this,
                H102CSeriesFootPrintMapFragmentBindEventClosure7x1(),
                null,
                H102CSeriesFootPrintMapFragmentBindEventClosure7x2(this),
                H102CSeriesFootPrintMapFragmentBindEventClosure7x3(this)
            )
        }
    }

    override fun doExtra() {
        initUserInfo()
        refresh()
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun refresh() {
        // With no stored user, no request is made and the list and map stay as they were.
        val user = UserConfigMMKV.user ?: return
        // The third and fourth blocks show and dismiss the loading dialog around the request, and
        // the second block shows the error layout; the date label is updated in both the first and
        // second blocks.
        runTask(this@H102CSeriesFootPrintMapFragment, {
            val params = HashMap<String, Any?>()
            params["date"] = dayStr
            params["measureItemType"] = "footprint"
            params["uid"] = familyUserId ?: user.uid
            val posList: List<FootPrintList> = getRequest(
                "/measure/getDaily",
                params,
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<FootPrint>(typeOf<FootPrint>().javaType)).await().valueList
            adapter.setData(posList)
            if (adapter.itemCount == 0) {
                loadService.showCallback(ListEmptyCallback::class.java)
            } else {
                loadService.showSuccess()
            }
            refreshMap(posList)

            // Invisible when the end of the chosen day is already past, so it stays visible only
            // for today or a later day.
            locateNow.visibility = if (TimeKit.endTimeInMillisOfToday(dayCalendar) < System.currentTimeMillis()) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            // Counts distinct cities and all points: points in cities A, A and B give 2 cities and
            // 3 points.
            requireView().findViewById<TextView>(R.id.footPrintHis).text = String.format(forString(R.string.foot_print_history), posList.map { it.city }.toSet().size, posList.size)
            selectedDate.text = dayStr
        }, {
            loadService.showCallback(ListErrorCallback::class.java)

            selectedDate.text = dayStr
        }, {
            showProgressDialog(R.string.loading)
        }, {
            dismissProgressDialog()
        })
    }

    /**
     * Redraws the map for the list refresh just loaded, replacing any markers and line left from
     * the previous day.
     */
    private fun refreshMap(posList: List<FootPrintList>) {
        aMap.clear()
        // With no points, the camera moves to the stored location at zoom 12; a negative stored
        // latitude or longitude leaves the camera where it is.
        if (posList.isEmpty()) {
            val lat = AppConfigMMKV.lat
            if (lat < 0.0 || AppConfigMMKV.lng < 0.0) return
            val cameraUpdate = CameraUpdateFactory.changeLatLng(LatLng(lat, AppConfigMMKV.lng))
            aMap.moveCamera(cameraUpdate)
            aMap.moveCamera(CameraUpdateFactory.zoomTo(12f))
            return
        }

        val latLngList = List(posList.size) { index ->
            posList[index].run {
                LatLng(lat.toDouble(), lon.toDouble())
            }
        }
        //定位到轨迹全部覆盖的区域
        val latLngBounds = getLatLangBounds(latLngList)
        // Fits every point inside the view with 70 pixels of padding, then zoomBy(-1) zooms out
        // one level to leave extra margin.
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 70)
        aMap.moveCamera(cameraUpdate)
        aMap.moveCamera(CameraUpdateFactory.zoomBy(-1f))
        val passPoint = BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_pass_point)
        val stayPoint = BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_stay_point)
        posList.forEach {
            // Tag 0 gets the pass-point icon and any other tag gets the stay-point icon.
            val marker = aMap.addMarker(MarkerOptions().position(LatLng(it.lat.toDouble(), it.lon.toDouble())).apply {
                icon(
                    when (it.tag == 0) {
                        //0 经过点
//                                            1 停留点
                        true -> passPoint
                        else -> stayPoint
                    }
                )
            })
            markerList.add(marker)
        }

        // The line links the points in list order and is drawn at z-index 2.
        aMap.addPolyline(
            PolylineOptions()
                .addAll(latLngList)
                .zIndex(2f)
                .width(7f)
                .color(forColor((R.color.label_normal)))
        )
        // Returning true consumes the click, so the map does not run its default marker handling
        // and only recentres on the marker. The one listener is removed before it is added again,
        // so each non-empty refresh leaves it registered once.
        aMap.removeOnMarkerClickListener(markerClickListener)
        aMap.addOnMarkerClickListener(markerClickListener)

    }

    /**
     * Shows the avatar and nickname of the family member when one is found in the local database,
     * and otherwise those of the signed-in user.
     */
    private fun initUserInfo() {
        val user = UserConfigMMKV.user ?: return
        runTask(lifecycleScope, {
            // An empty or missing family id skips the database lookup; a lookup that finds no
            // relative also falls back to the user.
            val relative: Relative? = if (familyUserId.isNullOrEmpty()) null else AppDatabase.obtain()
                .relativeDao().getRelative(familyUserId!!)
            userAvatar.apply {
                if (relative != null) {
                    auto(relative)
                } else {
                    auto(user)
                }
            }
            userName.text = if (relative != null) relative.nickName else user.nickName

        })
    }

    /**
     * Builds the smallest box that contains every point; refreshMap calls it only with a non-empty
     * list.
     */
    private fun getLatLangBounds(list: List<LatLng>): LatLngBounds {
        val latLngBoundsBuilder = LatLngBounds.builder()
        list.forEach { latLngBoundsBuilder.include(it) }
        return latLngBoundsBuilder.build()
    }

    override fun onResume() {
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

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_foot_print_map
    }
}
