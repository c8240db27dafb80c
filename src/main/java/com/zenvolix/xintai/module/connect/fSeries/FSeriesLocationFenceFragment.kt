/*
 * Lists a user's electronic fences and opens a fence map for adding a new fence or editing an
 * existing one. initialize sets up the adapter and wraps the RecyclerView in a LoadSir service
 * with a custom empty state. bindEvent wires the back button, the add button and taps on list
 * items. Every onResume calls refreshFenceList, which fetches the list and either fills the
 * adapter or shows the empty state, so it depends on the lateinit adapter and loadService already
 * being set.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.FSeriesFenceDetail
import com.zenvolix.xintai.loadsir.HealthDataNoContentCallback
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.showPermissionGuide
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.UIKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class FSeriesLocationFenceFragment : CommonFragment() {

    /**
     * Read from the "arg1" argument and empty when it is missing; refreshFenceList treats empty as
     * "use the logged-in user".
     */
    private val familyUserId: String by lazy { arguments?.getString("arg1") ?: "" }

    /**
     * Request code passed to startForResult when openMapView opens the fence setting fragment.
     */
    private val requestCodeX = 444

    private val locationManager: LocationManager by lazy { getSupportActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager }

    /**
     * Assigned only inside a successful refreshFenceList, so reading it earlier throws.
     */
    private lateinit var fenceInfoList: List<FSeriesFenceDetail>

    private lateinit var adapter: FenceAdapter

    private lateinit var loadService: LoadService<Any>

    override fun setViewLayout(): Int = R.layout.fragment_f_series_loc_fence

    override fun initialize() {
        setAppBarTitle(R.string.electric_fence)
        adapter = FenceAdapter(getSupportActivity())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addPaddingItemDecoration()
        // register returns a loosely typed service, so it is cast to LoadService<Any> to allow
        // showCallback and showSuccess.
        loadService = LoadSir.getDefault().register(requireView().findViewById<RecyclerView>(R.id.recyclerView)) as LoadService<Any>
        // Changes the shared no-content layout to fence wording and hides its nextStep button, so
        // the empty list offers no action.
        loadService.setCallBack(HealthDataNoContentCallback::class.java) { _, itemView ->
            itemView.findViewById<ImageView>(R.id.placeholderImage).setImageResource(R.mipmap.img_loading)
            itemView.findViewById<TextView>(R.id.title).setText(R.string.have_no_fence)
            itemView.findViewById<TextView>(R.id.loadSirDesc).setText(R.string.have_no_fence_desc)
            UIKit.invisible(itemView.findViewById<TextView>(R.id.nextStep))
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            getSupportActivity().onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.addNewFence).setOnClickListener {
            // GPS is checked before any permission prompt; if GPS is off, only a toast is shown.
            if (!isGpsEnable()) {
                ToastKit.show(R.string.please_enable_location_info_function)
            } else {
                // A granted fine-location permission opens the map with no fence id, meaning a new
                // fence; the empty block ignores a denial.
                showPermissionGuide(
                    R.string.desc_request_location_permission_for_fence,
                    mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    {
                        ShowWebActivity.showFenceMap(requireContext())
                    }, { })
            }

        }

        // Opens the map for the tapped fence, identified by its duid.
        adapter.setOnItemClickBlock { _, position, _ ->
            ShowWebActivity.showFenceMap(requireContext(), adapter.getItem(position).duid)
        }

    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, so changes made in the map page appear on return.
        refreshFenceList()
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun refreshFenceList() {
        runTask(block = {
            val user = UserConfigMMKV.user ?: return@runTask

            val map = HashMap<String, String?>()

            map["familyUserId"] = if (familyUserId.isNullOrEmpty()) user.uid else familyUserId
            map["mainUserId"] = user.uid

            fenceInfoList = getRequest(
                "/geography/fence/list/by/user",
                map,
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyArrayParser<FSeriesFenceDetail>(typeOf<FSeriesFenceDetail>().javaType)).await()

            if (fenceInfoList.isEmpty()) loadService.showCallback(HealthDataNoContentCallback::class.java)
            else {
                // Replaces any empty-state callback shown earlier before the new data is bound.
                loadService.showSuccess()
                adapter.setData(fenceInfoList)
            }
        }, onStart = {
            showProgressDialog(R.string.loading)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    private fun openMapView() {
        // Built by reflection, which needs a public no-argument constructor, and given the same
        // "arg1" family user id.
        val fragment = FSeriesFenceSettingFragment::class.java.newInstance() as CommonFragment
        fragment.arguments = bundleOf("arg1" to familyUserId)
        startForResult(fragment, requestCodeX)
    }

    fun onPermissionDenied() {
        ToastKit.show(R.string.lack_of_needed_permission)
    }

    private fun isGpsEnable(): Boolean {
        // Only the GPS provider counts, so network-only location is treated as disabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    companion object {
        class FenceAdapter(context: Context) : ListAdapter<FSeriesFenceDetail>(context, null) {
            override fun setViewLayout(type: Int): Int = R.layout.item_rv_f_series_fence

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: FSeriesFenceDetail) {
                holder.containerView.findViewById<TextView>(R.id.fenceName).text = entity.name

                // The icon is chosen by comparing the fence name with localized strings; a fence
                // named with the R.string.home text gets ic_home, and any other name gets the
                // default icon.
                holder.containerView.findViewById<ImageView>(R.id.fenceIcon).setImageResource(
                    when (entity.name) {
                        forString(R.string.home) -> R.drawable.ic_home
                        forString(R.string.company) -> R.drawable.ic_company
                        forString(R.string.school) -> R.drawable.ic_school
                        else -> R.drawable.ic_default_location
                    }

                )
            }

        }

    }
}
