/*
 * Runs a Bluetooth scan screen for one supported device model. It resolves the device entry to
 * scan for, requests permissions, makes sure Bluetooth is on, starts the scan service and lists
 * the results. The entry comes from the fragment arguments or, failing that, from the first
 * temp10-series item in a server device list. Scan progress arrives through
 * BaseService.liveScanDeviceState and drives the hints, the progress bar and the scan button.
 * Results arrive through Temp10SeriesBleService.temp10DevicesLiveData into ScanResultAdapter,
 * which initialize must create before bindEvent's observers and click handler use it.
 */
package com.zenvolix.xintai.module.connect.temp10Series

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.AlertDialogFragment
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.checkBluetooth
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.tools.showPermissionGuide
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.gone
import com.jstudio.jkit.visible
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import no.nordicsemi.android.support.v18.scanner.ScanResult
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class Temp10ScanFragment : CommonFragment() {
    /**
     * Null until it is read from the arguments or looked up in doExtra; while it is null,
     * startScan does nothing and doExtra shows an error toast instead of scanning.
     */
    internal var deviceInfo: PlatformSupportDevice? = null
    private lateinit var adapter: ScanResultAdapter
    /**
     * Holds the last state delivered by liveScanDeviceState, starting from the idle constant.
     */
    private var connectState = BaseService.SCAN_STATE_IDLE

    // 打开蓝牙的回调
    private val turnOnBleResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Starts the scan without checking permissions again, because this launcher is only
            // handed to checkBluetooth from scan's permission-granted branch.
            if (it.resultCode == Activity.RESULT_OK) {
                startScan()
            } else {
                // When the user declines, only the hint texts change; the scan button keeps
                // whatever enabled state it had.
                requireView().findViewById<TextView>(R.id.scanningHint)
                    .setText(R.string.bt_not_enable)
                requireView().findViewById<TextView>(R.id.turnOnBluetoothHint)
                    .setText(R.string.turn_on_bt_and_retry)
            }
        }

    override fun setViewLayout() = R.layout.fragment_ring_series_scan

    override fun initialize() {
        adapter = ScanResultAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.scanResultDeviceList)
            .adapter = adapter

        requireView().findViewById<TextView>(R.id.scanningHint)
            .setText(R.string.prepare_to_connect)

        requireView().findViewById<ProgressBar>(R.id.scanning).gone()
        ImageKit.loadOssUrl(ImageKit.with(this), deviceInfo?.picturePath)
            .into(requireView().findViewById<ImageView>(R.id.watchImg))
        // The parcelable stored under "arg1" decides whether doExtra needs its network lookup: the
        // lookup runs only when this leaves deviceInfo null.
        deviceInfo = arguments?.getParcelable("arg1")
        // Stays disabled until the observer receives the stopped state.
        requireView().findViewById<TextView>(R.id.scanAgain).isEnabled = false
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.getHelpTips).setOnClickListener {
            // Falls back to a fixed article URL when deviceInfo or its helpLink is null.
            ShowWebActivity.loadUrl(
                supportActivity,
                deviceInfo?.helpLink
                    ?: "https://news.example/news/detail.html?articleDuid=5eaa16b874144e07b8afd5a929f76031"
            )
        }
        requireView().findViewById<TextView>(R.id.scanAgain).setOnClickListener {
            scan()
        }
        // The state is shared through BaseService, so it is reset before observing; the observer's
        // first delivery is then idle rather than a state left from an earlier scan.
        BaseService.liveScanDeviceState.value = BaseService.SCAN_STATE_IDLE
        BaseService.liveScanDeviceState.observe(this) {
            connectState = it
            // Animates the visibility and text changes made by the branch below.
            TransitionManager.beginDelayedTransition(requireView().findViewById<LinearLayout>(R.id.viewGroup))
            when (connectState) {
                BaseService.SCAN_STATE_IDLE -> {
                    LogKit.d(javaClass.simpleName, "scan state idle")
                    requireView().findViewById<TextView>(R.id.scanningHint)
                        .setText(R.string.prepare_to_connect)
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint)
                        .visible()
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint)
                        .setText(R.string.make_sure_to_turn_on_ble)
                    requireView().findViewById<ProgressBar>(R.id.scanning).gone()
                    adapter.clearData()
                    requireView().findViewById<TextView>(R.id.scanAgain)
                        ?.setText(R.string.start_scanning)
                }
                BaseService.SCAN_STATE_SCANNING -> {
                    LogKit.d(javaClass.simpleName, "scan state scanning")
                    requireView().findViewById<TextView>(R.id.scanningHint)
                        .setText(forString(R.string.scanning_device).format(deviceInfo?.deviceModel?.uppercase()))
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint).visible()
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint)
                        .setText(R.string.make_sure_bt_is_ok)
                    requireView().findViewById<ProgressBar>(R.id.scanning).visible()
                    // Clears results from any previous scan when a new scan begins.
                    adapter.clearData()
                    requireView().findViewById<TextView>(R.id.scanAgain)
                        .setText(R.string.stop_scanning)
                    requireView().findViewById<TextView>(R.id.scanAgain).isEnabled = false
                }
                BaseService.SCAN_STATE_STOPPED -> {
                    LogKit.d(javaClass.simpleName, "scan state stopped")
                    requireView().findViewById<TextView>(R.id.scanAgain)
                        ?.setText(R.string.start_scanning)
                    // Re-enabled once scanning stops; tapping it calls scan() again, so
                    // permissions and Bluetooth are checked again before every rescan.
                    requireView().findViewById<TextView>(R.id.scanAgain).isEnabled = true
                    requireView().findViewById<TextView>(R.id.scanningHint)
                        ?.setText(R.string.scan_finish)
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint)?.gone()
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint)?.setText("")
                    requireView().findViewById<ProgressBar>(R.id.scanning)?.gone()
                }
            }
        }

        // Each emission replaces the whole adapter list rather than appending to it.
        Temp10SeriesBleService.temp10DevicesLiveData.observe(this) {
            adapter.setData(it)
        }

        // Tapping connect on a row opens a confirmation dialog whose message shows the device name
        // and the row's MAC address.
        adapter.onConnectClickBlock = {
            (newAlertDialog(0, Temp10ScanFragmentBindEventClosure6x1(this, it)) as AlertDialogFragment)
                .setMessage("确认连接${deviceInfo?.deviceName}-${it.device.address}")
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun doExtra() {
        // The lookup, the image load and the start of scanning run in order inside this task, so
        // the scan always uses the resolved deviceInfo.
        lifecycleScope.runTask {
            if (deviceInfo == null) {
                // Requests up to 30 supported devices, using the network first and the cache only
                // if the request fails.
                val list = getRequest(
                    "/client/device/list",
                    hashMapOf("pageSize" to 30),
                    HttpKit.encryptFlag,
                    true,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyArrayParser<PlatformSupportDevice>(typeOf<PlatformSupportDevice>().javaType))
                    .await()
                // Takes the first temp10-series entry; if none match, deviceInfo stays null.
                deviceInfo = list.firstOrNull { it.isTemp10Series() }
            }
            ImageKit.loadOssUrl(ImageKit.with(this@Temp10ScanFragment), deviceInfo?.picturePath)
                .into(requireView().findViewById<ImageView>(R.id.watchImg))
            if(deviceInfo == null) {
                showErrorToast("未发现相关设备信息")
            }else {
                scan()
            }
        }
    }

    private fun scan() {
        // Fine location is requested on every API level; the Android 12 Bluetooth permissions are
        // added only from API 31 on.
        val ps = arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {                          //当系统是android12以上时，需要android12的权限
            ps.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            ps.add(Manifest.permission.BLUETOOTH_SCAN)
            ps.add(Manifest.permission.BLUETOOTH_CONNECT)
            ps.add(Manifest.permission.READ_PHONE_STATE)
        }
        showPermissionGuide(
            R.string.desc_request_ble_phone_permission,
            ps,
            {
                (supportActivity as? CommonActivity)?.checkBluetooth(turnOnBleResult)?.let {
                    if (it) startScan()
                }
            },
            {
                // Both denial callbacks close the hosting activity, so the screen is never left
                // open without its permissions.
                supportActivity.finish()
            },
            { _, _ ->
                supportActivity.finish()
            })
    }

    private fun startScan() {
        // Passes the resolved device entry to the service, which then publishes scan states and
        // results back through the LiveData observed in bindEvent.
        deviceInfo?.let { Temp10SeriesBleService.startScanService(it) }
    }

    companion object {
        /**
         * Binds one ScanResult per row and forwards connect taps to onConnectClickBlock.
         */
        class ScanResultAdapter(context: Context) :
            ListAdapter<ScanResult>(context, null) {
            var onConnectClickBlock: ((ScanResult) -> Unit)? = null
            /**
             * Looks up each view on every bind; the click listener is replaced on each bind, so it
             * always refers to the row's current entity.
             */
            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: ScanResult) {
                holder.containerView.findViewById<TextView>(R.id.deviceName).setText(entity.device.name)
                holder.containerView.findViewById<TextView>(R.id.deviceSignal).setText(entity.rssi.toString())
                holder.containerView.findViewById<TextView>(R.id.deviceSignal)
                    .setTextColor(forColor(if (entity.rssi > -80) R.color.label_normal else R.color.label_warning))
                holder.containerView.findViewById<TextView>(R.id.deviceMacAddress).setText(entity.device.address)
                holder.containerView.findViewById<TextView>(R.id.actionConnect).setOnClickListener {
                    // If no block has been assigned, tapping connect does nothing.
                    onConnectClickBlock?.invoke(entity)
                }
            }

            override fun setViewLayout(type: Int): Int = R.layout.item_rv_scan_result_device
        }
    }
}
