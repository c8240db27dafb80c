/*
 * Shows the signed-in user's bound devices as a swipe-to-delete list loaded from the server, and
 * offers adding, reconnecting, binding another device and deleting. The setup step registers a
 * load-state wrapper around the refresh layout and creates the adapter. The event wiring connects
 * clicks, pull-to-refresh, retry and two LiveData observers. Every resume reloads the list and
 * asks the server whether to show a service-package dialog. The adapter reads the activity's last
 * known battery level for every row, so a battery update redraws all rows.
 */
package com.zenvolix.xintai.module.connect

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.bus.LifecycleBus
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.ServicePkgIdCardDialog
import com.zenvolix.xintai.common.ServicePkgTipDialogFragment
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.entity.ProductType
import com.zenvolix.xintai.entity.ServicePkgTip
import com.zenvolix.xintai.event.FreeMemberGiveEvent
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.DeviceLogic
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.PagingRefreshClosure6
import com.zenvolix.xintai.tools.PagingRefreshClosure7
import com.zenvolix.xintai.tools.PagingRefreshClosure8
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.tools.setListRetry
import com.zenvolix.xintai.view.SwipeMenuLayout
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.typeOf
import kotlin.reflect.javaType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.UserConfigMMKV as UserConfig

class MyDeviceActivity : CommonActivity() {

    override fun setViewLayout(): Int = R.layout.activity_my_connected_device

    /**
     * Assigned in initialize and read by bindEvent, fetchDeviceList and the battery observer, so
     * it must exist before any of them runs.
     */
    internal lateinit var adapter: ConnectedDeviceAdapter
    internal lateinit var loadService: LoadService<Any>

    /**
     * Holds the last value pushed by liveDeviceBattery and stays 0 until the first one arrives.
     * Every row is built from this single value.
     */
    private var currentDeviceBattery = 0

    /**
     * Read once from the "arg1" intent extra, defaulting to false, and passed on in doExtra.
     */
    private val isFirstBind: Boolean by lazy { intent.getBooleanExtra("arg1", false) }

    override fun initialize() {
        setAppBarTitle(R.string.my_smart_device)
        setAppBarOptionButton(R.drawable.ic_add)

        // The load-state service wraps the refresh layout, so its empty, error and retry states
        // take the place of the list.
        loadService = LoadSir.getDefault().register(findViewById<SmartRefreshLayout>(R.id.refreshLayout)).apply {
            setCallBack(ListEmptyCallback::class.java, MyDeviceActivityInitializeClosure)
        }

        adapter = ConnectedDeviceAdapter(this)
        addPaddingItemDecoration(findViewById<RecyclerView>(R.id.deviceList))
        findViewById<RecyclerView>(R.id.deviceList).adapter = adapter

        LifecycleBus(this)
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener { onBackPressedSupport() }
        // The right app-bar button triggers the addDevice handler, so both paths go through the
        // same saved-device check.
        findViewById<ImageView>(R.id.collapseAppBarRightButton).setOnClickListener { findViewById<TextView>(R.id.addDevice).performClick() }

        BaseService.liveDeviceBattery.observe(this, MyDeviceActivitySamAndroidxLifecycleObserverClosure0 { battery: Any? ->
            currentDeviceBattery = battery as Int
            // Every row shows the battery level, so the whole range from 0 to itemCount is
            // rebound.
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        })

        BaseService.liveConnectingDeviceState.observe(this, MyDeviceActivitySamAndroidxLifecycleObserverClosure0 { _: Any? ->
            adapter.notifyDataSetChanged()
        })

        findViewById<TextView>(R.id.addDevice).setOnClickListener {
            // While a product type is saved, the user must confirm unpairing first. With none
            // saved, QR scanning starts at once and this screen closes.
            val savedProductType = DeviceConfigMMKV.savedProductType
            if (savedProductType != null) {
                newAlertDialog(R.string.unpair_to_connect_new_device, MyDeviceActivityBindEventClosure5x1(this, savedProductType))
            } else {
                DeviceScanQRCodeActivity.scanAndBindDirectly(this)
                finish()
            }
        }

        adapter.onContentClickBlock = { holder, position -> onDeviceClickLogic(holder, adapter.getItem(position)) }
        adapter.onDelClickBlock = { swipeMenu, position ->
            if (position < 0) {
                swipeMenu.quickClose()
                ToastKit.show(R.string.unbind_before_deleting)
            } else {
                newAlertDialog(R.string.sure_to_delete_device, MyDeviceActivityBindEventClosure7x1(swipeMenu, this, position), MyDeviceActivityBindEventClosure7x2(swipeMenu))
            }
        }

        // Retry from the error or empty state and pull-to-refresh both reload the list the same
        // way.
        loadService.setListRetry { fetchDeviceList() }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { fetchDeviceList() }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun onResume() {
        super.onResume()

        // Reloading on each resume makes changes made on other screens visible on return.
        fetchDeviceList()

        runTask({
            // If no user is stored, the map still carries the "uid" key with a null value.
            val uid = hashMapOf("uid" to UserConfig.user?.uid)
            val pkgInfo: ServicePkgTip = ("/redeemPackageCode/getReceiveResult"
                .getRequest(uid, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .toParser(ResultBodyDataParser<ServicePkgTip>(typeOf<ServicePkgTip>().javaType))).await()
            // The identity check and both dialogs are skipped unless the returned tip has isAlter
            // set.
            if (!pkgInfo.isAlter) return@runTask

            val isIDCard: Boolean = ("/redeemPackage/checkUserIdentity"
                .getRequest(uid, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType))).await()

            // A true identity result shows the package tip directly. Otherwise the ID card dialog
            // is shown, and its close callback receives the same pkgInfo.
            if (isIDCard) {
                // The dialog is created by reflection, so its class needs an accessible
                // no-argument constructor.
                val dialogFragment = ServicePkgTipDialogFragment::class.java.newInstance()
                dialogFragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                dialogFragment.pkgInfo = pkgInfo
                dialogFragment.show(this@MyDeviceActivity.supportFragmentManager, null)
            } else {
                val dialogFragment = ServicePkgIdCardDialog::class.java.newInstance()
                dialogFragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                dialogFragment.onClose = MyDeviceActivityOnResumeClosure1x1x1(this@MyDeviceActivity, pkgInfo)
                dialogFragment.show(this@MyDeviceActivity.supportFragmentManager, null)
            }
        })
    }

    override fun doExtra() {
        DeviceLogic.toSimpleSettings(this, isFirstBind)
    }

    private fun fetchDeviceList() {
        // Without a signed-in user the method returns before any request, leaving the list and the
        // refresh indicator as they are.
        val user = UserConfig.user ?: return
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // Shared between the refresh task and its completion step
        val ref = AtomicReference<Boolean?>(false)
        // The request closure receives the uid map, the endpoint and ref. The three
        // PagingRefreshClosure steps that follow are given the load service, the adapter and the
        // refresh layout. PagingRefreshClosure8 also receives ref, which links it to the request
        // closure.
        runTask(MyDeviceActivityFetchDeviceListInlinedRefreshDefaultClosure(hashMapOf<String, Any?>("uid" to user.uid), 30, "/user/device/getUserMatch", true, ref, adapter, loadService, refreshLayout), PagingRefreshClosure6(loadService), PagingRefreshClosure7(adapter, loadService), PagingRefreshClosure8(refreshLayout, ref, null))
    }

    private fun onDeviceClickLogic(holder: BaseRecyclerAdapter.Holder, device: PlatformSupportDevice) {
        // DeviceLogic picks the action. The first callback binds another device and ignores its
        // second argument, and the second reconnects this device.
        DeviceLogic.onDeviceClickLogic(this,
                device,
                { type, _ -> bindAnotherDevice(type, device) },
                { connectDevice(device) })
    }

    internal fun delDevice(position: Int, device: PlatformSupportDevice) {
        // The third and fourth arguments show an "operating" progress dialog and dismiss it around
        // the delete task.
        runTask(MyDeviceActivityDelDeviceClosure(device, this, position), null, { showProgressDialog(R.string.operating) }, { dismissProgressDialog() })
    }

    internal fun bindAnotherDevice(unbindType: ProductType?, device: PlatformSupportDevice?) {
        runTask(MyDeviceActivityBindAnotherDeviceClosure(unbindType, this, device), null, { showProgressDialog(R.string.operating) }, { dismissProgressDialog() })
    }

    internal fun connectDevice(device: PlatformSupportDevice) {
        // This screen closes after starting reconnection, so going back does not return to the old
        // list.
        AddNewDeviceActivity.reconnectDevice(this, device)
        finish()
    }

    /**
     * It is an inner class so that fillContent can read the activity's currentDeviceBattery.
     */
    inner class ConnectedDeviceAdapter(context: Context) : ListAdapter<PlatformSupportDevice>(context, null) {

        var onContentClickBlock: ((Holder, Int) -> Unit)? = null
        var onDelClickBlock: ((SwipeMenuLayout, Int) -> Unit)? = null

        override fun setViewLayout(type: Int): Int = R.layout.item_rv_connected_device

        override fun fillContent(holder: Holder, position: Int, entity: PlatformSupportDevice) {
            // Each row is built from the current click and delete callbacks. If they are not yet
            // assigned, null is passed in their place.
            DeviceLogic.buildMyDeviceItem(context,
                    holder,
                    entity,
                    currentDeviceBattery,
                    onContentClickBlock,
                    onDelClickBlock)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun popUpFreeMemberDialog(event: FreeMemberGiveEvent) {
    }

}
