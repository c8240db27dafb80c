/*
 * Lets the user place a circular electric fence on an AMap map and save it for a family user. The
 * map opens on a stored or freshly located position. Each finished camera pan after the first
 * updates lastLat/lastLon, reverse-geocodes them into row 0 of a three-row list, and redraws a
 * marker and a circle of the current radius. Row 1 opens a distance picker that changes the
 * radius, and row 2 holds a fence name that is typed or picked from chips. Commit sends position,
 * address, radius and name to saveSchoolByLocation. initDataList is the shared state: the adapter
 * displays it and every handler writes to it by index.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEach
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.DistancePickerDialogFragment
import com.zenvolix.xintai.entity.Entrance
import com.zenvolix.xintai.entity.GeoPoint
import com.zenvolix.xintai.mmkv.AppConfigMMKV
import com.zenvolix.xintai.network.Api
import com.zenvolix.xintai.network.mobileApi
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.getAddressDesc
import com.zenvolix.xintai.tools.getCurrentLocation
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.gone
import com.jstudio.jkit.visible

class FSeriesFenceSettingFragment : CommonFragment() {
    companion object {
        /**
         * Binds the three Entrance rows. Row index 2 swaps the read-only description for an
         * editable field whose edits are reported through whenTextChange.
         */
        class FenceSettingAdapter(context: Context) : ListAdapter<Entrance>(context, null) {
            /**
             * Returning the position gives every row its own view type, so a holder bound as the
             * editable row 2 is not reused for rows 0 or 1.
             */
            override fun getItemViewType(position: Int): Int {
                return position
            }

            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_input_fence_tag
            }

            /**
             * Set by the fragment and called from afterTextChanged of the row 2 field with the
             * field's current text.
             */
            var whenTextChange: ((Editable?) -> Unit)? = null

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: Entrance) {
                holder.containerView.findViewById<TextView>(R.id.fenceNameLabel).setText(entity.name)
                if (position == 2) {
                    holder.containerView.findViewById<EditText>(R.id.fenceName).visible()
                    holder.containerView.findViewById<TextView>(R.id.fenceDesc).gone()
                    holder.containerView.findViewById<EditText>(R.id.fenceName).setText(entity.desc)
                    // The watcher from the previous bind is removed before a new one is added, so
                    // the EditText holds a single listener.
                    (holder.containerView.findViewById<EditText>(R.id.fenceName).tag as? TextWatcher)?.let {
                        holder.containerView.findViewById<EditText>(R.id.fenceName).removeTextChangedListener(it)
                    }
                    holder.containerView.findViewById<EditText>(R.id.fenceName).addTextChangedListener(object :
                        TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            whenTextChange?.invoke(s)

                        }

                    }.also { holder.containerView.findViewById<EditText>(R.id.fenceName).tag = it })
                } else {
                    holder.containerView.findViewById<TextView>(R.id.fenceDesc).text = entity.desc
                }


            }
        }
    }

    /**
     * Read from argument arg1, falling back to an empty string that is passed unchanged on commit.
     */
    private val familyUserId: String by lazy {
        arguments?.getString("arg1") ?: ""
    }
    private lateinit var adapter: FenceSettingAdapter
    private lateinit var aMap: AMap
    /**
     * Starts from the stored coordinates; doExtra treats a negative value as no stored position
     * and locates the device instead.
     */
    private var lastLat = AppConfigMMKV.lat
        set(value) {
            field = value
        }

    private var lastLon = AppConfigMMKV.lng
        set(value) {
            field = value
        }

    /**
     * Computed once, on first access, from the coordinates at that moment. Later marker placements
     * reuse this same screen pixel, so the fence stays fixed on screen while the map pans under
     * it.
     */
    private val fixPoint: Point by lazy {
        aMap.projection.toScreenLocation(
            LatLng(
                lastLat, lastLon
            )
        )
    }

    private val markerOptions: MarkerOptions by lazy {
        MarkerOptions()
    }

    private lateinit var fixMarker: Marker
    /**
     * Fence radius in metres, 200 until the picker changes it. It is also passed as the search
     * radius of the reverse geocode.
     */
    private var radius = 200.0
    /**
     * Rows by index are 0 address, 1 range text and 2 fence name. The range text is built from
     * radius at construction, so 200.0 gives "200 " followed by the meter string.
     */
    private val initDataList = mutableListOf<Entrance>(
        Entrance(
            1,
            R.string.current_position,
            1,
            forString(R.string.unknown_location)
        ),
        Entrance(
            2,
            R.string.range,
            1,
            radius.toInt().toString() + " " + forString(R.string.meter)
        ),
        Entrance(
            3,
            R.string.fence_name,
            1,
            ""
        )
    )

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        // The MapView needs its lifecycle calls forwarded; this onCreate pairs with the onResume,
        // onPause and onDestroy calls below.
        requireView().findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)
        super.onLazyInitView(savedInstanceState)
    }

    override fun initialize() {
        setAppBarTitle(R.string.electric_fence)
        adapter = FenceSettingAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addPaddingItemDecoration()
        aMap =
            requireView().findViewById<MapView>(R.id.mapView).map
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_fence_setting
    }

    override fun bindEvent() {
        // consume clicks so they don't reach the map underneath
        requireView().findViewById<ConstraintLayout>(R.id.bottomSheet)
            .setOnClickListener {

            }
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { supportActivity.onBackPressed() }
        adapter.setOnItemClickBlock { _, position, _ ->
            if (position == 1) {
                // The picker returns whole metres. For example, 500 sets radius to 500.0, redraws
                // the circle and rebuilds row 1 as "500 " plus the meter string.
                DistancePickerDialogFragment.show(parentFragmentManager, radius.toInt()) {
                    radius = it.toDouble()
                    setMarkerAndRange()
                    initDataList[1].desc = it.toString() + " " + forString(R.string.meter)
                    adapter.notifyItemChanged(1)
                }
            }
        }
        val chipGroup = requireView().findViewById<ChipGroup>(R.id.chipGroup)
        // Each chip holds a preset name that is copied into row 2; rebinding that row puts the
        // name into the EditText.
        chipGroup.forEach {
            val chip = it as Chip
            it.setOnClickListener {
                initDataList[2].desc = chip.text.toString()
                adapter.notifyItemChanged(2)
            }
        }
        adapter.whenTextChange = {
            initDataList[2].desc = it.toString()
        }
        requireView().findViewById<TextView>(R.id.commit)
            .setOnClickListener {
                // Only the name is checked here; the address and radius always hold a value from
                // initDataList and radius.
                if (initDataList[2].desc.isEmpty()) {
                    ToastKit.show(R.string.please_input_fence_name)
                    return@setOnClickListener
                }
                // On success a toast is shown and the hosting activity finishes; the last block
                // passed dismisses the progress dialog.
                runTask(this@FSeriesFenceSettingFragment, {
                    Api.mobileApi?.saveSchoolByLocation(latLng = GeoPoint(lastLat,lastLon),address = initDataList[0].desc, radius = radius, name = initDataList[2].desc,familyUserId = familyUserId)
                }, null, {
                    ToastKit.show(R.string.success)
                    requireActivity().finish()
                }, {
                    dismissProgressDialog()
                })
            }
    }

    override fun doExtra() {
        adapter.setData(initDataList)
        runTask(lifecycleScope) {
            showProgressDialog(R.string.wait_locating)
            // only locate when no valid position is stored yet
            if (lastLat < 0 || lastLon < 0) {
                val location = getCurrentLocation(supportActivity)
                // A non-zero errorCode leaves the stored coordinates in place, so the map still
                // opens on them, or on its default view if they are not positive.
                if (location.errorCode == 0) {
                    lastLat = location.latitude
                    lastLon = location.longitude
                }
            }
            initMap()
        }
    }

    private fun initMap() {
        // Moving the camera target 0.001 degrees of latitude (about 111 m) north places the stored
        // point slightly below the screen centre.
        if (lastLat > 0 && lastLon > 0) {
            aMap.moveCamera(
                CameraUpdateFactory.changeLatLng(
                    LatLng(
                        lastLat + 0.001,
                        lastLon
                    )
                )
            )
        }
        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.uiSettings.setGestureScaleByMapCenter(true)
        aMap.uiSettings.isRotateGesturesEnabled = false
        aMap.uiSettings.isTiltGesturesEnabled = false
        // Only failures are reported; a position with both coordinates positive is accepted
        // silently.
        aMap.addOnMyLocationChangeListener {
            LogKit.d("location", "${it.latitude}:${it.longitude}")
            if (it.latitude > 0 && it.longitude > 0) {
            } else {
                ToastKit.show(R.string.location_fail_tip)
            }
        }
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16f))
        aMap.setMyLocationStyle(
            MyLocationStyle()
                .strokeColor(Color.TRANSPARENT)
                .radiusFillColor(Color.TRANSPARENT)
                .myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE)
                .myLocationIcon(
                    BitmapDescriptorFactory
                        .fromResource(R.mipmap.ic_real_location_point)
                )

        )
        aMap.isMyLocationEnabled = true
        aMap.addOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            // the first camera change comes from the initial positioning and is skipped
            var changeCount = 0
            override fun onCameraChange(camera: CameraPosition) {
            }

            // After the skipped first change, the target of each finished pan becomes the new
            // fence centre and starts a reverse geocode.
            override fun onCameraChangeFinish(camera: CameraPosition) {
                LogKit.d("count", "count: $changeCount")
                if (changeCount < 1) {
                    changeCount++
                    return
                }
                val latLng = camera.target
                lastLat = latLng.latitude
                lastLon = latLng.longitude
                // Closes the locating dialog opened in doExtra before getAddress opens its own
                // loading dialog.
                dismissProgressDialog()
                getAddress(
                    LatLonPoint(
                        latLng.latitude,
                        latLng.longitude
                    )
                )
            }
        })

    }

    internal fun setMarkerAndRange() {
        // Removes the previous marker and circle (true keeps the my-location layer), so each call
        // leaves one marker and one circle drawn.
        aMap.clear(true)
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_choose_location_point))
        fixMarker = aMap.addMarker(markerOptions)
        // Because the marker is pinned by pixels, its geographic position is whatever lies under
        // fixPoint, and the circle is centred there.
        fixMarker.setPositionByPixels(fixPoint.x, fixPoint.y)
        aMap.addCircle(
            CircleOptions().center(fixMarker.position).fillColor(
                forColor(R.color.theme_alpha_90)
            ).strokeWidth(0f).radius(
                radius
            )
        )
    }

    private fun getAddress(latLng: LatLonPoint) {
        val point = aMap.projection.toScreenLocation(
            LatLng(
                latLng.latitude,
                latLng.longitude
            )
        )
        // The point is the screen location of the camera target passed in, so the map's centre
        // pixel is set to it.
        aMap.setPointToCenter(point.x, point.y)

        runTask(lifecycleScope) {
            showProgressDialog(R.string.loading)
            val result = getAddressDesc(supportActivity, latLng, radius.toFloat())
            // A slower geocode from an earlier pan is discarded because lastLat/lastLon then hold
            // a newer position; the marker and circle are redrawn either way.
            if (latLng.latitude == lastLat && latLng.longitude == lastLon) {
                initDataList[0].desc =
                    result?.regeocodeAddress?.formatAddress ?: forString(R.string.unknown_location)
                adapter.notifyItemChanged(0)
            }
            dismissProgressDialog()
            setMarkerAndRange()
        }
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
        // Releases the map along with the fragment's view.
        requireView().findViewById<MapView>(R.id.mapView).onDestroy()
        super.onDestroyView()
    }
}
