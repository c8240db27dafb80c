/*
 * Scans over Bluetooth LE for one supported device model and lists the matching devices found. The
 * model comes from the "arg1" argument or, if that is missing, from the first hw-series entry of a
 * server device list fetched in doExtra. scan() asks for permissions, checks that Bluetooth is on
 * and then starts HwSeriesBleService. Scan state and each found device come back through two
 * shared LiveData objects, on BaseService and DeviceHwAcKit, and bindEvent observes both. The
 * result observer filters by model name, drops repeated addresses and puts new devices at the top
 * of scanResultList. bindEvent's observers use the adapter that initialize creates, so initialize
 * must run first.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import android.app.Activity
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Build
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.zenvolix.xintai.common.AlertDialogFragment
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.hwDevice.DeviceHwAcKit
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.tools.checkBluetooth
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.tools.showPermissionGuide
import com.zenvolix.xintai.tools.showErrorToast
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.gone
import com.jstudio.jkit.visible
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.zenvolix.xintai.R
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class HwSeriesScanFragment: CommonFragment() {

    /**
     * Null blocks both the result filter and scan(); doExtra fills it from the server list only
     * while it is still null.
     */
    internal var deviceInfo: PlatformSupportDevice? = null
    /**
     * Mirrors the latest value of BaseService.liveScanDeviceState and is written only by that
     * observer.
     */
    private var connectState = BaseService.SCAN_STATE_IDLE
    /**
     * Results shown so far, newest at index 0; also used to skip devices whose address has already
     * been listed.
     */
    private val scanResultList = mutableListOf<ScanResult>()
    private lateinit var adapter:ScanResultAdapter

    /**
     * Registered as a field because the Activity Result API requires registration before the
     * fragment is started. A RESULT_OK from the enable-Bluetooth screen retries scan(); any other
     * result leaves hints asking the user to turn Bluetooth on and retry.
     */
    private val turnOnBleResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK){
            scan()
        } else {
            requireView().findViewById<TextView>(R.id.scanningHint).setText(R.string.bt_not_enable)
            requireView().findViewById<TextView>(R.id.turnOnBluetoothHint).setText(R.string.turn_on_bt_and_retry)
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_ring_series_scan
    }

    override fun initialize() {
        adapter = ScanResultAdapter(requireContext())
        requireView().findViewById<RecyclerView>(R.id.scanResultDeviceList).adapter = adapter
        adapter.setData(scanResultList)
        requireView().findViewById<TextView>(R.id.scanningHint).setText(R.string.prepare_to_connect)
        requireView().findViewById<ProgressBar>(R.id.scanning).gone()

        deviceInfo = arguments?.getParcelable("arg1")
        ImageKit.loadOssUrl(ImageKit.with(this), deviceInfo?.picturePath).into(requireView().findViewById<ImageView>(R.id.watchImg))
        // Stays disabled until the observer reaches SCAN_STATE_STOPPED, which is the only branch
        // that enables it.
        requireView().findViewById<TextView>(R.id.scanAgain).isEnabled = false
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { supportActivity.onBackPressed() }
        // Reset before observing, since LiveData hands its current value to a new active observer;
        // this makes the first callback IDLE rather than a state left from an earlier scan.
        BaseService.liveScanDeviceState.value = BaseService.SCAN_STATE_IDLE
        BaseService.liveScanDeviceState.observe(this) {
            connectState = it
            TransitionManager.beginDelayedTransition(requireView().findViewById<LinearLayout>(R.id.viewGroup))
            // Values other than the three handled states leave the UI unchanged.
            when (connectState){
                BaseService.SCAN_STATE_IDLE -> {
                    LogKit.d(javaClass.simpleName, "scan state idle")
                    requireView().findViewById<TextView>(R.id.scanningHint).setText(R.string.prepare_to_connect)
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint).visible()
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint).setText(R.string.make_sure_to_turn_on_ble)
                    requireView().findViewById<ProgressBar>(R.id.scanning).gone()
                    adapter.clearData()
                    requireView().findViewById<TextView>(R.id.scanAgain)?.setText(R.string.start_scanning)
                }

                BaseService.SCAN_STATE_SCANNING -> {
                    LogKit.d(javaClass.simpleName, "scan state scanning")
                    requireView().findViewById<TextView>(R.id.scanningHint).text = forString(R.string.scanning_device).format(deviceInfo?.deviceName?.uppercase())
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint).visible()
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint).setText(R.string.make_sure_bt_is_ok)
                    requireView().findViewById<ProgressBar>(R.id.scanning).visible()
                    adapter.clearData()
                    requireView().findViewById<TextView>(R.id.scanAgain).setText(R.string.stop_scanning)
                    // Disabled while scanning so a tap cannot start scan() again mid-scan; the
                    // STOPPED branch re-enables it.
                    requireView().findViewById<TextView>(R.id.scanAgain).isEnabled = false
                }

                BaseService.SCAN_STATE_STOPPED -> {
                    LogKit.d(javaClass.simpleName, "scan state stopped")
                    requireView().findViewById<TextView>(R.id.scanAgain)?.setText(R.string.start_scanning)
                    requireView().findViewById<TextView>(R.id.scanAgain).isEnabled = true
                    requireView().findViewById<TextView>(R.id.scanningHint)?.setText(R.string.scan_finish)
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint)?.gone()
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint)?.text = ""
                    requireView().findViewById<ProgressBar>(R.id.scanning)?.gone()
                }
            }
        }

        // Seeded with a null second value so the first dispatch to the new observer returns early
        // instead of replaying an old result.
        DeviceHwAcKit.scanResultLive.value = Pair(0, null)
        DeviceHwAcKit.scanResultLive.observe(this){
            // Results without a ScanResult, or whose device reports no name, are ignored.
            it!!.second ?: return@observe
            val targetDeviceName = it.second!!.device.name ?: return@observe
            var filterDeviceName = deviceInfo?.deviceName
            filterDeviceName ?: return@observe
            // Match scan results by the base model name only
            if(filterDeviceName.contains("HAY10")){
                filterDeviceName = "HAY10"
            } else if(filterDeviceName.contains("HA580")){
                filterDeviceName = "HA580"
            } else if(filterDeviceName.contains("H3Y10")){
                filterDeviceName = "H3Y10"
            }
            // Example: a configured name "HAY10 Pro" is reduced to "HAY10", so an advertised name
            // "hay10-1A2B" matches because case is ignored, while "HA580-1A2B" is dropped.
            if(!targetDeviceName.contains(other = filterDeviceName, ignoreCase = true)){
                return@observe
            }
            // Only the first result for each MAC address is listed; later scans of the same device
            // with a new RSSI are ignored.
            if(scanResultList.any { scanResult ->  scanResult.device.address == it.second!!.device.address }){
                return@observe
            }
            // Inserting at 0 and scrolling to 0 keeps the newest device visible at the top.
            scanResultList.add(0, it.second!!)
            adapter.notifyItemInserted(0)
            requireView().findViewById<RecyclerView>(R.id.scanResultDeviceList).scrollToPosition(0)
        }

        // Each connect tap opens a confirmation dialog whose message carries the model name and
        // the tapped device's MAC address.
        adapter.onConnectClickBlock = {
            (newAlertDialog(0, HwSeriesScanFragmentBindEventClosure4x1(this@HwSeriesScanFragment, it)) as AlertDialogFragment)
                .setMessage("确认连接${deviceInfo?.deviceName}-${it.device.address}")
        }

        // Only the H3Y10 and HAY10 models have a help page; for any other model a tap does
        // nothing.
        requireView().findViewById<TextView>(R.id.getHelpTips).setOnClickListener {
            val filterDeviceName = deviceInfo?.deviceName ?: ""
            if(filterDeviceName.contains("H3Y10")) {
                ShowWebActivity.loadUrl(supportActivity,"https://news.example/news/detail.html?articleDuid=1f27f95c05eb44f2a6cf235ba38506cb")
            } else if(filterDeviceName.contains("HAY10")) {
                ShowWebActivity.loadUrl(supportActivity,"https://news.example/news/detail.html?articleDuid=1ed7ef96d6e14772922a8c26f51be485")
            }
        }
        // Repeats the whole permission and Bluetooth check before starting a new scan.
        requireView().findViewById<TextView>(R.id.scanAgain).setOnClickListener {
            scan()
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun doExtra() {
        // The task is bound to lifecycleScope, and the network lookup runs only when no device
        // came in through the arguments.
        lifecycleScope.runTask {
            if(deviceInfo == null){
                // Asks for a page of 30 entries, so only those are searched. The cache mode falls
                // back to a cached response when the network request fails.
                val supportList = getRequest(
                    "/client/device/list",
                    hashMapOf(
                        "pageSize" to 30
                    ),
                    HttpKit.encryptFlag,
                    true,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyArrayParser<PlatformSupportDevice>(typeOf<PlatformSupportDevice>().javaType)).await()
                // Takes the first entry for which isHwSeries() is true, or null if there is none.
                deviceInfo = supportList.firstOrNull { device -> device.isHwSeries() }
            }
            ImageKit.loadOssUrl(ImageKit.with(this@HwSeriesScanFragment), deviceInfo?.picturePath).into(requireView().findViewById<ImageView>(R.id.watchImg))
            // With no device found, an error toast is shown and no scan starts.
            if(deviceInfo == null){
                "未发现相关设备信息".showErrorToast()
                return@runTask
            }
            scan()
        }
    }

    private fun scan(){
        // Fine location is always requested. From Android 12 (API 31), the Bluetooth scan and
        // connect permissions, coarse location and phone state are added.
        val permissionList = arrayListOf<String>("android.permission.ACCESS_FINE_LOCATION")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionList.add("android.permission.ACCESS_COARSE_LOCATION")
            permissionList.add("android.permission.BLUETOOTH_SCAN")
            permissionList.add("android.permission.BLUETOOTH_CONNECT")
            permissionList.add("android.permission.READ_PHONE_STATE")
        }
        // The first callback runs once the permissions are granted; the other two both finish the
        // host activity.
        showPermissionGuide(R.string.desc_request_ble_phone_permission, permissionList, {
            // The service starts only when checkBluetooth returns true. Otherwise turnOnBleResult
            // calls scan() again after a RESULT_OK.
            if((supportActivity as? CommonActivity)?.checkBluetooth(turnOnBleResult) == true){
                // deviceInfo is non-null here: doExtra calls scan() only after its null check, and
                // the scanAgain button is enabled only once a scan has stopped.
                HwSeriesBleService.startScanService(deviceInfo!!)
            }
        },{
            supportActivity.finish()
        }){ _, _ ->
            supportActivity.finish()
        }
    }
    /**
     * Inner class, so its rows can reach the fragment's colour and string helpers.
     */
    inner class ScanResultAdapter(context:Context): ListAdapter<ScanResult>(context, null) {
        /**
         * Set in bindEvent; receives the ScanResult of the row whose connect button was tapped.
         */
        var onConnectClickBlock: ((ScanResult) -> Unit)? = null
        override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: ScanResult) {
            holder.containerView.findViewById<TextView>(R.id.deviceName).setText(entity.device.name)
            holder.containerView.findViewById<TextView>(R.id.deviceSignal).text = entity.rssi.toString()
            // RSSI is in dBm and the test is strict: -75 uses the normal colour, while -80 and -85
            // use the warning colour.
            holder.containerView.findViewById<TextView>(R.id.deviceSignal).setTextColor(if(entity.rssi > -80) forColor(R.color.label_normal) else forColor(R.color.label_warning))
            holder.containerView.findViewById<TextView>(R.id.deviceMacAddress).setText(entity.device.address)
            val connectButton = holder.containerView.findViewById<TextView>(R.id.actionConnect)
            // A new listener is set on each bind so that it refers to the entity now shown in this
            // recycled row.
            connectButton.setOnClickListener(HwSeriesScanFragmentScanResultAdapterFillContentInlinedOnClickClosure(this, entity))
        }

        override fun setViewLayout(viewType: Int): Int {
            return R.layout.item_rv_scan_result_device
        }
    }
}
