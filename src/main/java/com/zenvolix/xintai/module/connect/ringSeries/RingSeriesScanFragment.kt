/*
 * Runs a Bluetooth scan for a ring-series device and lets the user pick one of the found devices
 * to connect to. doExtra fills in the device descriptor from the network if none was set. It then
 * calls scan(), which asks for permissions and checks Bluetooth, possibly through turnOnBleResult,
 * before startScan hands the descriptor to RingSeriesBleService. The screen follows two shared
 * LiveData sources: BaseService.liveScanDeviceState switches the hints, progress bar and button
 * per state, and RingSeriesBleService.bleDeviceInfosLiveData feeds the found devices into
 * ScanResultAdapter. Tapping connect on a row opens a confirmation dialog built with that device.
 */
package com.zenvolix.xintai.module.connect.ringSeries

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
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
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.gone
import com.jstudio.jkit.visible
import com.lm.sdk.mode.BleDeviceInfo
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class RingSeriesScanFragment : CommonFragment() {

    private lateinit var adapter: ScanResultAdapter

    /**
     * Descriptor of the device model being scanned for, read from the "arg1" argument or fetched
     * in doExtra; while it is null, startScan does nothing.
     */
    var deviceInfo: PlatformSupportDevice? = null

    /**
     * Written only by the scan-state observer in bindEvent and holds the last state it received.
     */
    private var connectState = BaseService.SCAN_STATE_IDLE

    override fun initialize() {
        adapter = ScanResultAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.scanResultDeviceList).adapter = adapter

        requireView().findViewById<TextView>(R.id.scanningHint)
            .setText(R.string.prepare_to_connect)

        requireView().findViewById<ProgressBar>(R.id.scanning)
            .gone()

        ImageKit.run { ImageKit.with(this@RingSeriesScanFragment).loadOssUrl(deviceInfo?.picturePath) }
            .into(requireView().findViewById<ImageView>(R.id.watchImg))

        // If no descriptor was passed in, this stays null and doExtra fetches one before scanning.
        deviceInfo = this.arguments?.getParcelable("arg1")

        // The button stays disabled until the observer receives SCAN_STATE_STOPPED and enables it.
        requireView().findViewById<TextView>(R.id.scanAgain).isEnabled = false
    }

    override fun bindEvent() {

        // 返回上一页面
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        //帮助
        requireView().findViewById<TextView>(R.id.getHelpTips).setOnClickListener {
            // Falls back to a fixed article page when the descriptor is missing or has no help
            // link.
            ShowWebActivity.loadUrl(supportActivity, deviceInfo?.helpLink ?: "https://news.example/news/detail.html?articleDuid=5eaa16b874144e07b8afd5a929f76031")
        }
        requireView().findViewById<TextView>(R.id.scanAgain).setOnClickListener {
            scan()
        }

        // The state holder is shared through BaseService, so it is reset before observing;
        // otherwise the observer would first replay whatever state an earlier scan left behind.
        BaseService.liveScanDeviceState.value = BaseService.SCAN_STATE_IDLE
        BaseService.liveScanDeviceState.observe(this) {
            connectState = it
            // Animates the visibility and text changes made below for the new state.
            TransitionManager.beginDelayedTransition(requireView().findViewById(R.id.viewGroup))
            when (connectState) {
                BaseService.SCAN_STATE_IDLE -> {
                    LogKit.d(javaClass.simpleName, "scan state idle")
                    requireView().findViewById<TextView>(R.id.scanningHint)
                        .setText(R.string.prepare_to_connect)
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint)
                        .visible()
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint)
                        .setText(R.string.make_sure_to_turn_on_ble)
                    requireView().findViewById<ProgressBar>(R.id.scanning)
                        .gone()
                    // Clearing on idle and again on scanning keeps results from an earlier scan
                    // out of the list.
                    adapter.clearData()
                    requireView().findViewById<TextView>(R.id.scanAgain)
                        ?.setText(R.string.start_scanning)
                }
                BaseService.SCAN_STATE_SCANNING -> {
                    LogKit.d(javaClass.simpleName, "scan state scanning")
                    requireView().findViewById<TextView>(R.id.scanningHint)
                        .text = String.format(
                        forString(R.string.scanning_device),
                        deviceInfo?.deviceModel?.uppercase()
                    )
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint)
                        .visible()
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint)
                        .setText(R.string.make_sure_bt_is_ok)
                    requireView().findViewById<ProgressBar>(R.id.scanning)
                        .visible()
                    adapter.clearData()
                    requireView().findViewById<TextView>(R.id.scanAgain)
                        .setText(R.string.stop_scanning)
                    // While scanning the button reads "stop" but stays disabled; only the stopped
                    // state enables it again.
                    requireView().findViewById<TextView>(R.id.scanAgain).isEnabled = false
                }
                BaseService.SCAN_STATE_STOPPED -> {
                    LogKit.d(javaClass.simpleName, "scan state stopped")
                    requireView().findViewById<TextView>(R.id.scanAgain)
                        ?.setText(R.string.start_scanning)
                    requireView().findViewById<TextView>(R.id.scanAgain).isEnabled = true
                    requireView().findViewById<TextView?>(R.id.scanningHint)
                        ?.setText(R.string.scan_finish)
                    requireView().findViewById<TextView?>(R.id.turnOnBluetoothHint)
                        ?.gone()
                    requireView().findViewById<TextView?>(R.id.turnOnBluetoothHint)?.text = ""
                    requireView().findViewById<ProgressBar?>(R.id.scanning)?.gone()
                }
            }
        }

        // Each emitted list replaces the adapter's whole data set instead of being appended.
        RingSeriesBleService.bleDeviceInfosLiveData.observe(this) {
            adapter.setData(it)
        }
        // The dialog gets a handler object built from this fragment and the tapped device, and its
        // message shows the model name and that device's MAC address.
        adapter.onConnectClickBlock = { bleDeviceInfo ->
            (newAlertDialog(0, RingSeriesScanFragmentBindEventClosure6x1(this, bleDeviceInfo)) as AlertDialogFragment).setMessage(
                "确认连接${deviceInfo?.deviceName}-${bleDeviceInfo.device.address}"
            )
        }

    }

    /**
     * typeOf<T>().javaType is an experimental stdlib API, so the opt-in is required here.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun doExtra() {
        runTask(lifecycleScope) {
            if (deviceInfo == null) {
                // Requests up to 30 supported devices. If the network fails, it reads the cached
                // response instead. It keeps the first entry whose isRingSeries() is true, or null
                // if none matches.
                deviceInfo = getRequest(
                    "/client/device/list",
                    hashMapOf("pageSize" to 30),
                    HttpKit.encryptFlag,
                    true,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                )
                    .toParser(ResultBodyArrayParser<PlatformSupportDevice>(typeOf<PlatformSupportDevice>().javaType))
                    .await()
                    .firstOrNull { entity -> entity.isRingSeries() }
            }
            // The image is loaded again here because the request above may have just filled in
            // deviceInfo.
            ImageKit.run { ImageKit.with(this@RingSeriesScanFragment).loadOssUrl(deviceInfo?.picturePath) }
                .into(requireView().findViewById<ImageView>(R.id.watchImg))
            // With no descriptor there is nothing to scan for, so the task ends after the toast.
            if (deviceInfo == null) {
                showErrorToast("未发现相关设备信息")
                return@runTask
            }
            scan()
        }

    }

    /**
     * Fine location is always requested. On API 31 and above, coarse location, BLUETOOTH_SCAN,
     * BLUETOOTH_CONNECT and READ_PHONE_STATE are added. For example, a device on API 30 is asked
     * only for ACCESS_FINE_LOCATION.
     */
    private fun scan() {
        val perms = arrayListOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            perms.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            perms.add(Manifest.permission.BLUETOOTH_SCAN)
            perms.add(Manifest.permission.BLUETOOTH_CONNECT)
            perms.add(Manifest.permission.READ_PHONE_STATE)
        }
        showPermissionGuide(R.string.desc_request_ble_phone_permission , perms, {
            // If the host is not a CommonActivity, the grant callback returns without scanning.
            val supportActivity = supportActivity as? CommonActivity ?: return@showPermissionGuide
            // checkBluetooth gets the launcher so it can ask the user to turn Bluetooth on. A true
            // result starts the scan at once; otherwise the scan waits for turnOnBleResult.
            if(supportActivity.checkBluetooth(turnOnBleResult)){
                startScan()
            }

        }, {
            // The second and third callbacks of the permission guide both close the hosting
            // activity, so no scan is attempted.
            supportActivity.finish()
        }, {
             _,  _ -> supportActivity.finish()
        })
    }

    /**
     * Registered in a property initializer because activity-result launchers must be registered
     * before the fragment is created. RESULT_OK starts the scan; any other result leaves the scan
     * off and tells the user to enable Bluetooth and retry.
     */
    private val turnOnBleResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                startScan()
            } else {
                requireView().findViewById<TextView>(R.id.scanningHint)
                    .setText(R.string.bt_not_enable)
                requireView().findViewById<TextView>(R.id.turnOnBluetoothHint)
                    .setText(R.string.turn_on_bt_and_retry)
            }
        }

    /**
     * Starting the scan service is what drives liveScanDeviceState and the found-device list
     * observed in bindEvent.
     */
    private fun startScan() {
        deviceInfo?.let {
            RingSeriesBleService.startScanService(it)
        }
    }

    override fun setViewLayout() = R.layout.fragment_ring_series_scan

    companion object {
        /**
         * Binds each BleDeviceInfo to a row showing its name, signal strength and MAC address,
         * plus a connect action.
         */
        class ScanResultAdapter(context: Context) :
            ListAdapter<BleDeviceInfo>(context, null) {

            /**
             * Set by the fragment in bindEvent; while it is null, tapping connect does nothing.
             */
            var onConnectClickBlock: ((BleDeviceInfo) -> Unit)? = null

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: BleDeviceInfo) {
                holder.containerView.findViewById<TextView>(R.id.deviceName).text =
                    entity.device.name
                holder.containerView.findViewById<TextView>(R.id.deviceSignal).text =
                    entity.rssi.toString()
                // Any signal strictly above -80 uses the normal colour. For example, -75 shows as
                // normal, while -80 and -92 show as warnings.
                holder.containerView.findViewById<TextView>(R.id.deviceSignal)
                    .setTextColor(
                        forColor(
                            if (entity.rssi > -80) {
                                R.color.label_normal
                            } else {
                                R.color.label_warning
                            }
                        )
                    )
                holder.containerView.findViewById<TextView>(R.id.deviceMacAddress).text =
                    entity.device.address
                // The listener is set again on every bind and captures this row's entity, so a
                // recycled row never reports a device it showed earlier.
                holder.containerView.findViewById<TextView>(R.id.actionConnect).setOnClickListener {
                    onConnectClickBlock?.invoke(entity)
                }
            }

            override fun setViewLayout(type: Int) = R.layout.item_rv_scan_result_device

        }
    }

}
