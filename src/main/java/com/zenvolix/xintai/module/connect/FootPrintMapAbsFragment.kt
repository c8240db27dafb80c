package com.zenvolix.xintai.module.connect

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptor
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
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.view.AvatarView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jstudio.jkit.TimeKit
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import java.util.Calendar
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

/**
 * Foot print map shared by the 4G series: a day's track on the map and as a list; the series
 * subclasses replace the locate-now action. Arguments: arg1 family user id, arg2 family name,
 * arg3 family device IMEI.
 */
abstract class FootPrintMapAbsFragment : CommonFragment() {

    lateinit var aMap: AMap
    private lateinit var adapter: FootPrintAdapter
    lateinit var loadService: LoadService<Any>
    var dayCalendar: Calendar = Calendar.getInstance()
    val dayStr: String get() = TimeKit.toPatternString(dayCalendar.timeInMillis, "yyyy-MM-dd")
    val familyUserId: String? by lazy { arguments?.getString("arg1") }
    val familyName: String? by lazy { arguments?.getString("arg2") }
    val familyDeviceImei: String? by lazy { arguments?.getString("arg3") }

    val markerList = mutableListOf<Marker>()

    private val markerClickListener = AMap.OnMarkerClickListener {
        aMap.animateCamera(CameraUpdateFactory.newLatLng(it.position))
        true
    }

    private val passPoint: BitmapDescriptor by lazy(FootPrintMapAbsFragmentPassIconClosure2)
    private val stayPoint: BitmapDescriptor by lazy(FootPrintMapAbsFragmentStayIconClosure2)

    private val mapView: MapView get() = requireView().findViewById(R.id.mapView)
    private val locateNow: View get() = requireView().findViewById(R.id.locateNow)
    private val selectedDate: TextView get() = requireView().findViewById(R.id.selectedDate)

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        // The map view needs onCreate before initialize reads its map.
        mapView.onCreate(savedInstanceState)
        super.onLazyInitView(savedInstanceState)
    }

    override fun initialize() {
        requireView().findViewById<TextView>(R.id.appBarTitle).text =
            String.format(forString(R.string.some_one_foot_print), familyName ?: forString(R.string.mine))

        aMap = mapView.map
        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.uiSettings.isTiltGesturesEnabled = false
        aMap.uiSettings.isRotateGesturesEnabled = false

        val recyclerView = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        adapter = FootPrintAdapter(supportActivity)
        recyclerView.adapter = adapter

        loadService = LoadSir.getDefault().register(recyclerView)
        loadService.apply {
            setCallBack(ListEmptyCallback::class.java, FootPrintMapAbsFragmentInitializeClosure2)
            setCallBack(ListErrorCallback::class.java, FootPrintMapAbsFragmentInitializeClosure3)
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        requireView().findViewById<ImageView>(R.id.previousDate).setOnClickListener {
            dayCalendar.add(Calendar.DAY_OF_MONTH, -1)
            runTask(this, FootPrintMapAbsFragmentBindEventClosure2x1(this))
        }
        requireView().findViewById<ImageView>(R.id.nextDate).setOnClickListener {
            dayCalendar.add(Calendar.DAY_OF_MONTH, 1)
            runTask(this, FootPrintMapAbsFragmentBindEventClosure3x1(this))
        }
        selectedDate.setOnClickListener {
            // The date picker opens only when a family is selected.
            UserConfigMMKV.selectedFamilyId?.also { familyId ->
                val calendar = com.haibin.calendarview.Calendar().apply {
                    year = TimeKit.getYear(dayCalendar)
                    // The calendar month is zero-based, while the picker expects 1 to 12.
                    month = TimeKit.getMonth(dayCalendar) + 1
                    day = TimeKit.getDayOfMonth(dayCalendar)
                }
                CalendarDialogFragment.newSelectedDateDialog(
                    "",
                    familyId,
                    calendar,
                    onSelectedBlock = FootPrintMapAbsFragmentBindEventClosure4x2(this)
                ).show(parentFragmentManager, null)
            }
        }
        adapter.setOnItemClickBlock { _, position, _ ->
            runTask(lifecycleScope, FootPrintMapAbsFragmentBindEventClosure5x1(this, position))
        }
        BottomSheetBehavior.from(requireView().findViewById<View>(R.id.bottomSheetLayout))
            .addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, @BottomSheetBehavior.State newState: Int) {
                    if (locateNow.visibility == View.INVISIBLE) return
                    locateNow.isEnabled = newState != BottomSheetBehavior.STATE_EXPANDED
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    if (locateNow.visibility == View.INVISIBLE) return
                    locateNow.alpha = 1 - slideOffset
                }
            })
        locateNow.setOnClickListener {
            runTask(
                this,
                FootPrintMapAbsFragmentBindEventClosure7x1(this),
                null,
                FootPrintMapAbsFragmentBindEventClosure7x2(this),
                FootPrintMapAbsFragmentBindEventClosure7x3(this)
            )
        }
    }

    override fun doExtra() {
        runTask(
            this,
            FootPrintMapAbsFragmentDoExtraClosure1x1(this),
            FootPrintMapAbsFragmentDoExtraClosure1x2(this),
            FootPrintMapAbsFragmentDoExtraClosure1x3(this),
            FootPrintMapAbsFragmentDoExtraClosure1x4(this)
        )
    }

    /**
     * Loads the selected day's foot print and redraws list and map; without a signed-in user
     * nothing is requested.
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun refresh() {
        val user = UserConfigMMKV.user ?: return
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

        // The locate button is shown only for today or a later day.
        locateNow.visibility = if (TimeKit.endTimeInMillisOfToday(dayCalendar) < System.currentTimeMillis()) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.footPrintHis).text = String.format(
            forString(R.string.foot_print_history),
            posList.map { it.city }.toSet().size,
            posList.size
        )
        selectedDate.text = dayStr
    }

    private fun refreshMap(posList: List<FootPrintList>) {
        aMap.clear()
        markerList.clear()
        if (posList.isEmpty()) {
            val lat = AppConfigMMKV.lat
            if (lat < 0.0 || AppConfigMMKV.lng < 0.0) return
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(LatLng(lat, AppConfigMMKV.lng)))
            aMap.moveCamera(CameraUpdateFactory.zoomTo(12f))
            return
        }

        val latLngList = List(posList.size) { index ->
            posList[index].run { LatLng(lat.toDouble(), lon.toDouble()) }
        }
        // Moves the camera to the area the whole track covers.
        val builder = LatLngBounds.builder()
        latLngList.forEach { builder.include(it) }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 70))
        aMap.moveCamera(CameraUpdateFactory.zoomBy(-1f))
        posList.forEach {
            // Tag 0 is a pass point, every other value a stay point.
            val marker = aMap.addMarker(
                MarkerOptions().position(LatLng(it.lat.toDouble(), it.lon.toDouble()))
                    .icon(if (it.tag == 0) passPoint else stayPoint)
            )
            markerList.add(marker)
        }

        aMap.addPolyline(
            PolylineOptions()
                .addAll(latLngList)
                .zIndex(2f)
                .width(7f)
                .color(forColor(R.color.label_normal))
        )
        aMap.removeOnMarkerClickListener(markerClickListener)
        aMap.addOnMarkerClickListener(markerClickListener)
    }

    /**
     * Shows the avatar and name of the family member whose foot print this is, or of the user.
     */
    suspend fun initUserInfo() {
        val user = UserConfigMMKV.user ?: return
        val relative: Relative? = if (familyUserId.isNullOrEmpty()) null else AppDatabase.obtain()
            .relativeDao().getRelative(familyUserId!!)
        requireView().findViewById<AvatarView>(R.id.userAvatar).apply {
            if (relative != null) auto(relative) else auto(user)
        }
        requireView().findViewById<TextView>(R.id.userName).text =
            if (relative != null) relative.nickName else user.nickName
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

    override fun setViewLayout(): Int = R.layout.fragment_f_series_foot_print_map
}
