/*
 * Shows one fence, passed as JSON in the "arg1" argument. The map is centred on the fence, with a
 * marker and a filled circle of its radius. Below it, a two-row list shows the fence's location
 * and range and a reminder switch. initialize parses the JSON into fenceDetail, which initMap, the
 * adapter rows and both network actions then read. Toggling the switch posts the new reminder
 * mode, and confirming deletion posts a delete and pops the fragment. Both set result code -1 for
 * the caller, and the MapView's lifecycle calls are forwarded from the fragment's own.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.FSeriesFenceDetail
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.newAlertDialog
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import kotlin.reflect.typeOf
import kotlin.reflect.javaType
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class FSeriesFenceDetailFragment : CommonFragment() {

    /**
     * Read lazily from the arguments on first use; a missing argument becomes an empty string,
     * which makes initialize stop early.
     */
    private val fenceInfo by lazy {
        arguments?.getString("arg1") ?: ""
    }

    private lateinit var aMap: AMap
    private lateinit var fenceDetail: FSeriesFenceDetail
    private lateinit var adapter : FenceDetailAdapter

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        // MapView needs onCreate with the saved state before its map is used, so this is forwarded
        // ahead of the base class's lazy init.
        requireView().findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)
        super.onLazyInitView(savedInstanceState)
    }

    override fun initialize() {
        // With no fence JSON, nothing is parsed, so fenceDetail, aMap and adapter stay
        // uninitialised.
        if (fenceInfo.isEmpty()) return

        fenceDetail = JsonKit.getInstance().fromJson(fenceInfo,FSeriesFenceDetail::class.java)

        setAppBarTitle(fenceDetail.name)

        aMap = requireView().findViewById<MapView>(R.id.mapView).map

        // bindEvent assigns onToggleChanged on this adapter, so it depends on initialize having
        // created it first.
        adapter = FenceDetailAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addPaddingItemDecoration()

        initMap()
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {
        requireView().findViewById<ConstraintLayout>(R.id.bottomSheet).setOnClickListener {
            //避免点击事件穿透默认店家啊个空事件
        }
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        // The switch state is sent as remindModel to the update endpoint for this fence's duid.
        // For example, turning the switch on posts 1 and turning it off posts 0. Result -1 is set
        // only after the request completes without throwing.
        adapter.onToggleChanged = { isCheck ->
            runTask({
                val map = HashMap<String, Any>()
                map["remindModel"] = if (isCheck) 1 else 0
                postRequest(
                    "/geography/fence/update/${fenceDetail.duid}",
                    map,
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                setFragmentResult(-1, null)
            }, null, onStart = {
                showProgressDialog(R.string.operating)
            }, onFinally = {
                dismissProgressDialog()
            })
        }
        requireView().findViewById<TextView>(R.id.deleteFence).setOnClickListener {
            newAlertDialog(
                R.string.check_delete_fence,
                deleteFenceAction(this)
            )
        }
    }

    /**
     * The delete dialog's confirm action: deletes the fence on the server, then reports the change
     * with result code -1, as the reminder switch does, and goes back.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun deleteFenceAction(fragment: FSeriesFenceDetailFragment): () -> Unit = {
        fragment.runTask({
            postRequest(
                "/geography/fence/delete/${fragment.fenceDetail.duid}",
                HashMap<String, Any>(),
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            fragment.setFragmentResult(-1, null)
            fragment.pop()
        }, null, onStart = {
            fragment.showProgressDialog(R.string.operating)
        }, onFinally = {
            fragment.dismissProgressDialog()
        })
    }

    override fun doExtra() {
        // The same entity is added twice so the list has exactly two rows. getItemViewType returns
        // the position, so row 0 gets the detail layout and row 1 gets the toggle layout.
        adapter.setData(mutableListOf(fenceDetail, fenceDetail))
    }

    private fun initMap() {
        val position = LatLng(fenceDetail.lat,fenceDetail.lon)
        // Centres first and then sets zoom 15 as a separate camera move, so the map ends up at the
        // fence centre at that zoom.
        aMap.moveCamera(CameraUpdateFactory.newLatLng(position))
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15f))
        // All gestures are turned off first and then zoom and scroll are turned back on, which
        // leaves only pinch-zoom and panning; swapping the order would let this call undo them.
        aMap.uiSettings.setAllGesturesEnabled(false)
        aMap.uiSettings.isZoomGesturesEnabled = true
        aMap.uiSettings.isScrollGesturesEnabled = true
        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.uiSettings.isRotateGesturesEnabled = false
        aMap.uiSettings.isTiltGesturesEnabled = false
        aMap.addMarker(
            MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(position)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_real_location_point))
        )
        aMap.addCircle(
            CircleOptions()
                .center(position)
                .radius(fenceDetail.regionRange.toDouble()).fillColor(forColor(R.color.theme_alpha_90))
                .strokeWidth(0f)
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
        // The map is destroyed together with the fragment's view, matching the onCreate forwarded
        // in onLazyInitView.
        requireView().findViewById<MapView>(R.id.mapView).onDestroy()
        super.onDestroyView()
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_fence_detail
    }

    companion object {
        class FenceDetailAdapter(context: Context) : ListAdapter<FSeriesFenceDetail>(context, null) {
            /**
             * Each position is its own view type, so setViewLayout picks the layout by row. Type 0
             * is the detail row and any other type is the toggle row.
             */
            override fun getItemViewType(position: Int): Int {
                return position
            }

            override fun setViewLayout(type: Int): Int {
                return if (type == 0) {
                    R.layout.item_rv_fence_detail
                } else {
                    R.layout.item_rv_notification_toggle
                }
            }

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: FSeriesFenceDetail) {
                if (position == 0) {
                    holder.containerView.findViewById<TextView>(R.id.fencePoint).text = entity.location
                    // regionRange is inserted into the fence_range_desc format string.
                    holder.containerView.findViewById<TextView>(R.id.fenceRange).text = String.format(forString(R.string.fence_range_desc),entity.regionRange)
                } else if (position == 1) {
                    holder.containerView.findViewById<TextView>(R.id.entranceName).text = forString(R.string.ring)
                    // Any non-zero remindModel shows the switch as on.
                    holder.containerView.findViewById<SwitchMaterial>(R.id.toggle).isChecked = entity.remindModel != 0
                    // A click listener rather than a checked-change listener, so setting isChecked
                    // above while binding does not fire the callback. By the time the click is
                    // handled, the switch has already flipped, so the new state is passed on.
                    holder.containerView.findViewById<SwitchMaterial>(R.id.toggle).setOnClickListener {
                        onToggleChanged?.invoke(holder.containerView.findViewById<SwitchMaterial>(R.id.toggle).isChecked)
                    }
                }
            }

            /**
             * Set by the fragment's bindEvent; while null, switch clicks send nothing.
             */
            var onToggleChanged: ((Boolean) -> Unit)? = null
        }
    }
}
