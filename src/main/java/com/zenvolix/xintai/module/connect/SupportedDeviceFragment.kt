/*
 * Shows a grid of supported devices grouped under section headers, loads that grid from the
 * server, and sends a tapped device to the matching pairing or binding screen. doExtra fetches the
 * device list, keeps released entries, sorts them by product into four groups and rebuilds
 * deviceAndTitleList. The adapter is given that same list, and the grid's span lookup reads it by
 * position. String entries act as headers and PlatformSupportDevice entries as cards. initialize
 * creates the adapter and loadService, which bindEvent and doExtra then use. A tap goes through
 * onDeviceTypeSelect, which branches on the product and then on the model name.
 */
package com.zenvolix.xintai.module.connect

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.HandleScanResultCommonFragment
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.entity.WC_GLUCOMETER
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.image.ImageKit.loadOssUrl
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.loadsir.ListErrorCallback
import com.zenvolix.xintai.loadsir.ListLoadingCallback
import com.zenvolix.xintai.module.DeviceLogic
import com.zenvolix.xintai.module.data.bs.BindGlucometerActivity
import com.zenvolix.xintai.module.deviceBind.AddDeviceActivity
import com.zenvolix.xintai.module.connect.hwH7556series.H7556SeriesPairFragment
import com.zenvolix.xintai.module.home.personal.HuaweiHealthKitAuthActivity
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.setListRetry
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import kotlin.reflect.typeOf
import kotlin.reflect.javaType
import kotlinx.coroutines.delay
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

/**
 * Any anchors value above 0 makes the list scroll to the ring group once loading finishes; the
 * default 0 leaves the list at its top.
 */
class SupportedDeviceFragment(private val anchors: Int = 0) : HandleScanResultCommonFragment() {

    /**
     * Mixed list of header Strings and PlatformSupportDevice items. doExtra rebuilds it in place
     * and then calls notifyDataSetChanged.
     */
    private val deviceAndTitleList = mutableListOf<Any>()
    private lateinit var loadService: LoadService<Any>
    private lateinit var adapter: DeviceListAdapter

    inner class DeviceListAdapter(context: Context) : ListAdapter<Any>(context, null) {

        override fun getItemViewType(position: Int): Int {
            // Header strings get view type 0 and everything else gets 1; setViewLayout maps these
            // two types to their layouts.
            return if (getItem(position) is String) 0 else 1
        }

        override fun setViewLayout(type: Int): Int {
            return if (type == 0) {
                R.layout.item_rv_device_fun_group
            } else {
                R.layout.item_rv_supported_device
            }
        }

        /**
         * An entity that is neither a String nor a PlatformSupportDevice is bound with no content
         * at all.
         */
        override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: Any) {
            if (entity is String) {
                holder.containerView.findViewById<TextView>(R.id.deviceFunGroupName).text = entity
            } else if (entity is PlatformSupportDevice) {
                ImageKit.with(this@SupportedDeviceFragment)
                    .loadOssUrl(entity.iconPath)
                    .placeHolder()
                    .into(holder.containerView.findViewById<ImageView>(R.id.deviceImg))

                holder.containerView.findViewById<TextView>(R.id.deviceTypeName).text = entity.deviceName
                holder.containerView.findViewById<TextView>(R.id.deviceTypeDesc).text = entity.deviceIntroduce
            }
        }

    }

    override fun initialize() {
        setAppBarTitle(R.string.add_new_device)
        setAppBarOptionButton(R.drawable.ic_qr_code_scanner)

        adapter = DeviceListAdapter(supportActivity)

        view!!.findViewById<RecyclerView>(R.id.deviceList).adapter = adapter
        view!!.findViewById<RecyclerView>(R.id.deviceList).itemAnimator = null
        val lm = view!!.findViewById<RecyclerView>(R.id.deviceList).layoutManager as GridLayoutManager
        lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // getOrNull returns span 1 for a position past the end instead of throwing.
                // Headers take 2 spans and devices take 1, so a header fills a row when the grid
                // has two columns.
                return if (deviceAndTitleList.getOrNull(position) is String) 2 else 1
            }
        }

        adapter.setData(deviceAndTitleList)

        // Wraps the RecyclerView in a load-state container, which setListRetry and the
        // showCallback calls in doExtra depend on.
        loadService = LoadSir.getDefault().register(view!!.findViewById<RecyclerView>(R.id.deviceList))

    }

    override fun bindEvent() {
        view!!.findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }

        view!!.findViewById<ImageView>(R.id.appBarRightButton).setOnClickListener {
            DeviceScanQRCodeActivity.scanAndBindDirectly(supportActivity)
            // The host activity closes after the scanner opens, so pressing back from the scanner
            // does not return to this list.
            supportActivity.finish()
        }

        // Tapping retry from the empty or error state runs the whole load in doExtra again.
        loadService.setListRetry { doExtra() }

        // Only device items react to a tap; header rows are logged and otherwise ignored.
        adapter.setOnItemClickBlock { _, pos, _ ->
            val entity = adapter.getItem(pos)
            LogKit.d(this@SupportedDeviceFragment.javaClass.simpleName, entity.toString())
            if (entity is PlatformSupportDevice) {
                onDeviceTypeSelect(entity)
            }
        }
    }

    private fun onDeviceTypeSelect(item: PlatformSupportDevice) {
        // duid is copied into deviceDuid before routing, so a device with a null duid does nothing
        // in the final else branch.
        item.deviceDuid = item.duid
        // All product checks ignore case, so "XINTAI4G" matches here.
        if (item.product.equals("xintai4g", true)) {
            AddDeviceActivity.launchAddFromPsd(supportActivity, item)
            supportActivity.finish()
        } else if (item.product.equals(WC_GLUCOMETER, true)) {
            // The glucose meter binds by its id on its own page.
            BindGlucometerActivity.show(supportActivity)
        } else if (item.product.equals("huawei", true)) {
            // A Huawei device whose name contains any of the three codes uses the generic connect
            // flow. Otherwise, an alias containing H7556 opens its own pairing page, and any other
            // Huawei device opens the health-kit authorisation screen. For example, a deviceName
            // of "Band HA580" goes to toConnectFragment.
            if (listOf("HAY10", "H3Y10", "HA580").any { item.deviceName?.contains(it) == true }) {
                DeviceLogic.toConnectFragment(this@SupportedDeviceFragment, item)
            } else {
                if (item.deviceAlias?.contains("H7556") == true) {
                    // H7556 系列使用单独的配对页面
                    val fragment: CommonFragment = H7556SeriesPairFragment::class.java.newInstance()
                    // The pairing fragment receives the selected item under the key "arg1".
                    fragment.arguments = bundleOf("arg1" to item)
                    start(fragment)
                } else {
                    startActivity(Intent(requireContext(), HuaweiHealthKitAuthActivity::class.java))
                }
            }
        } else {
            if (item.deviceDuid != null) {
                DeviceLogic.toConnectFragment(this@SupportedDeviceFragment, item)
            }
        }

    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun doExtra() {
        runTask({
            // The loading view appears only on the first load. During a retry or refresh, the
            // items already shown stay visible.
            if (deviceAndTitleList.isEmpty()) {
                loadService.showCallback(ListLoadingCallback::class.java)
            }
            // A single page of at most 30 devices is requested. When the network fails, cached
            // data is read, and only items with releaseStatus 0 are kept.
            val data = "/client/device/list".getRequest(
                hashMapOf("pageSize" to 30),
                enableEncrypt = HttpKit.getEncryptFlag(),
                enableCache = true,
                cacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyArrayParser<PlatformSupportDevice>(typeOf<PlatformSupportDevice>().javaType)).await()
                .filter { it.releaseStatus == 0 }
            // When nothing remains after filtering, the empty state is shown and the list is not
            // rebuilt, so any earlier entries stay in deviceAndTitleList.
            if (data.isEmpty()) {
                loadService.showCallback(ListEmptyCallback::class.java)
                return@runTask
            }
            val huaweiLabel = forString(R.string.huawei_device)
            val huaweiDeviceList = mutableListOf<PlatformSupportDevice>()
            val xintaiLabel = forString(R.string.subtitle_xintai_watch)
            val xintaiDeviceList = mutableListOf<PlatformSupportDevice>()
            val ringLabel = forString(R.string.smart_ring)
            val ringDeviceList = mutableListOf<PlatformSupportDevice>()
            val externalDeviceLabel = forString(R.string.monitor_device)
            val externalDeviceList = mutableListOf<PlatformSupportDevice>()

            data.forEach {
                // The product is lowercased and compared with lowercased literals, so
                // "EVMERO_RING" lands in the ring group and "Temp10" matches "temp10". Products
                // that are null or unrecognised match no branch and are dropped.
                when (it.product?.lowercase()) {
                    // xintai
                    "xintai4g".lowercase() -> xintaiDeviceList.add(it)
                    // 华为
                    "huawei".lowercase() -> huaweiDeviceList.add(it)
                    // 戒指
                    "ring".lowercase(),
                    "evmero_ring".lowercase(),
                    "coolwear_ring".lowercase(),
                    -> ringDeviceList.add(it)
                    // 外设
                    "weice-vgm".lowercase(),
                    "bioland".lowercase(),
                    "Temp10".lowercase(),
                    -> externalDeviceList.add(it)
                }
            }

            // The list is rebuilt in the order Huawei, xintai, ring, external. Each of the four
            // headers is always added, so an empty group still shows its header.
            deviceAndTitleList.clear()

            deviceAndTitleList.add(huaweiLabel)
            deviceAndTitleList.addAll(huaweiDeviceList)
            deviceAndTitleList.add(xintaiLabel)
            deviceAndTitleList.addAll(xintaiDeviceList)
            deviceAndTitleList.add(ringLabel)
            deviceAndTitleList.addAll(ringDeviceList)
            deviceAndTitleList.add(externalDeviceLabel)
            deviceAndTitleList.addAll(externalDeviceList)
            loadService.showSuccess()

            adapter.notifyDataSetChanged()

            // 有锚点时滑动到戒指分组，稍等后再滑动一次
            val ringLabelPos = deviceAndTitleList.indexOf(forString(R.string.smart_ring))
            // The position check rules out both -1 (header not found) and 0. For example, 2 Huawei
            // devices and 1 xintai device give the list [H, d, d, X, d, R, …], so ringLabelPos is
            // 5.
            if (anchors > 0 && ringLabelPos > 0) {
                // Posting the scroll defers it until the RecyclerView has processed the
                // notifyDataSetChanged layout pass.
                view!!.findViewById<RecyclerView>(R.id.deviceList).post {
                    (view!!.findViewById<RecyclerView>(R.id.deviceList).layoutManager as GridLayoutManager)
                        .scrollToPositionWithOffset(ringLabelPos, 0)
                }
                // delay suspends the coroutine without blocking the main thread, so the first
                // posted scroll can run before the second one is queued.
                delay(100)
                view!!.findViewById<RecyclerView>(R.id.deviceList).post {
                    (view!!.findViewById<RecyclerView>(R.id.deviceList).layoutManager as GridLayoutManager)
                        .scrollToPositionWithOffset(ringLabelPos, 0)
                }
            }
        }, {
            // Any failure in the request or the parsing lands here. The user sees a toast, and the
            // error state offers retry, which calls doExtra again.
            val msg = it.getErrorMsg()
            ToastKit.show(msg)

            loadService.showCallback(ListErrorCallback::class.java)
        }, SupportedDeviceFragmentDoExtraClosure3, SupportedDeviceFragmentDoExtraClosure4)
    }

    override fun setViewLayout(): Int {
        // initialize casts this layout's deviceList to use a GridLayoutManager, so the layout has
        // to provide one.
        return R.layout.fragment_support_device
    }

}
