/*
 * Runs the screen that scans for a ring-series Bluetooth device and lists what it finds. The
 * target device comes from the "arg1" fragment argument, or else from the first ring-series entry
 * in a server device list. Scanning begins only after the permission guide succeeds and
 * `checkBluetooth` passes (or after the Bluetooth-enable activity returns OK), and then
 * `CwRingSeriesBleService.startScanService` runs. The UI follows the shared
 * `BaseService.liveScanDeviceState` (idle, scanning, stopped), and results from
 * `CwRingSeriesBleService.bleDeviceInfosLiveData` fill `ScanResultAdapter`. Tapping a row's
 * connect action opens a confirmation dialog.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import android.Manifest
import android.app.Activity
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
import ce.com.cenewbluesdk.entity.MyBleDevice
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
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class CwRingScanFragment : CommonFragment() {

    /**
     * Assigned in initialize. bindEvent uses it in its observers and click block, so initialize
     * has to have run before those observers deliver.
     */
    private lateinit var adapter: ScanResultAdapter

    /**
     * Null blocks scanning: startScan does nothing and doExtra stops with an error toast. It is
     * read from the "arg1" argument in initialize, or filled by doExtra from the server list.
     */
    var deviceInfo: PlatformSupportDevice? = null

    /**
     * Holds the last value delivered by liveScanDeviceState; the when block branches on this copy.
     */
    private var connectState: Int = BaseService.SCAN_STATE_IDLE

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as the Activity Result API requires. It is handed to checkBluetooth in scan.
     */
    private val turnOnBleResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Only an OK result starts scanning. Any other result leaves the scan off and shows hint
        // texts asking the user to turn Bluetooth on and retry.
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
     * Sets up the list and the initial "prepare to connect" texts, with the progress bar hidden.
     */
    override fun initialize() {
        adapter = ScanResultAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.scanResultDeviceList).adapter = adapter
        requireView().findViewById<TextView>(R.id.scanningHint)
            .setText(R.string.prepare_to_connect)
        requireView().findViewById<ProgressBar>(R.id.scanning).gone()
        ImageKit.loadOssUrl(ImageKit.with(this), deviceInfo?.picturePath)
            .into(requireView().findViewById<ImageView>(R.id.watchImg))
        // Overwrites deviceInfo with the parcelable "arg1"; a missing argument leaves it null,
        // which makes doExtra query the server.
        deviceInfo = arguments?.getParcelable("arg1")
        // The scan button stays disabled until the stopped state enables it.
        requireView().findViewById<TextView>(R.id.scanAgain).isEnabled = false
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.getHelpTips).setOnClickListener {
            ShowWebActivity.loadUrl(
                supportActivity,
                deviceInfo?.helpLink
                    ?: "https://news.example/news/detail.html?articleDuid=5eaa16b874144e07b8afd5a929f76031"
            )
        }
        requireView().findViewById<TextView>(R.id.scanAgain).setOnClickListener {
            scan()
        }
        // Resets the shared state before observing. LiveData delivers its current value on
        // observe, so the first callback is IDLE rather than a state left over from an earlier
        // screen.
        BaseService.liveScanDeviceState.value = BaseService.SCAN_STATE_IDLE
        BaseService.liveScanDeviceState.observe(this) {
            connectState = it
            // Animates the visibility and text changes made below inside the viewGroup layout.
            TransitionManager.beginDelayedTransition(requireView().findViewById<LinearLayout>(R.id.viewGroup))
            when (connectState) {
                // idle
                BaseService.SCAN_STATE_IDLE -> {
                    LogKit.d(javaClass.simpleName, "scan state idle")
                    requireView().findViewById<TextView>(R.id.scanningHint)
                        .setText(R.string.prepare_to_connect)
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint).visible()
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint)
                        .setText(R.string.make_sure_to_turn_on_ble)
                    requireView().findViewById<ProgressBar>(R.id.scanning).gone()
                    // Clears the list in both idle and scanning so rows from an earlier scan do
                    // not stay visible.
                    adapter.clearData()
                    requireView().findViewById<TextView>(R.id.scanAgain)
                        ?.setText(R.string.start_scanning)
                }
                // scanning
                BaseService.SCAN_STATE_SCANNING -> {
                    LogKit.d(javaClass.simpleName, "scan state scanning")
                    // The format string gets the device name in upper case; with no deviceInfo it
                    // receives null.
                    requireView().findViewById<TextView>(R.id.scanningHint)
                        .setText(
                            String.format(
                                forString(R.string.scanning_device),
                                deviceInfo?.deviceName?.uppercase()
                            )
                        )
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint).visible()
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint)
                        .setText(R.string.make_sure_bt_is_ok)
                    requireView().findViewById<ProgressBar>(R.id.scanning).visible()
                    adapter.clearData()
                    requireView().findViewById<TextView>(R.id.scanAgain)
                        .setText(R.string.stop_scanning)
                    // The button is disabled for the whole scan, so it cannot stop it; only the
                    // stopped state enables it again.
                    requireView().findViewById<TextView>(R.id.scanAgain).isEnabled = false
                }
                // stopped
                BaseService.SCAN_STATE_STOPPED -> {
                    LogKit.d(javaClass.simpleName, "scan state stopped")
                    requireView().findViewById<TextView>(R.id.scanAgain)
                        ?.setText(R.string.start_scanning)
                    requireView().findViewById<TextView>(R.id.scanAgain).isEnabled = true
                    requireView().findViewById<TextView>(R.id.scanningHint)
                        ?.setText(R.string.scan_finish)
                    // Hides the hint and blanks its text once the scan has finished.
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint)?.gone()
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint)
                        ?.setText("")
                    requireView().findViewById<ProgressBar>(R.id.scanning)?.gone()
                }
            }
        }
        // Each emission replaces the whole list rather than appending to it.
        CwRingSeriesBleService.bleDeviceInfosLiveData.observe(this) { bles ->
            adapter.setData(bles)
        }
        // The message joins the chosen device name and the row's MAC address, e.g. "确认连接" + name +
        // "-" + macId.
        adapter.onConnectClickBlock = { ble ->
            (newAlertDialog(0, CwRingScanFragmentBindEventClosure6x1(this@CwRingScanFragment, ble)) as AlertDialogFragment)
                .setMessage("确认连接" + deviceInfo?.deviceName + "-" + ble.macId)
        }
    }

    /**
     * `typeOf<T>().javaType` is experimental, hence the opt-in for this method.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun doExtra() {
        lifecycleScope.runTask {
            if (deviceInfo == null) {
                // Requests up to 30 supported devices, encrypted per HttpKit.encryptFlag. Cache
                // mode REQUEST_NETWORK_FAILED_READ_CACHE falls back to cached data when the
                // network request fails.
                val list = getRequest(
                    "/client/device/list",
                    hashMapOf("pageSize" to 30),
                    HttpKit.encryptFlag,
                    true,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyArrayParser<PlatformSupportDevice>(typeOf<PlatformSupportDevice>().javaType))
                    .await()
                // Takes the first entry whose isRingSeries() is exactly true; a null result counts
                // as not a ring, and no match leaves deviceInfo null.
                deviceInfo = list.firstOrNull { it.isRingSeries() == true }
            }
            // Reloads the picture here because deviceInfo may only now be known.
            ImageKit.loadOssUrl(ImageKit.with(this@CwRingScanFragment), deviceInfo?.picturePath)
                .into(requireView().findViewById<ImageView>(R.id.watchImg))
            // With no device found, the user sees a toast and no scan or permission prompt
            // happens.
            if (deviceInfo == null) {
                showErrorToast("未发现相关设备信息")
                return@runTask
            }
            scan()
        }
    }

    private fun scan() {
        // Fine location is always requested. From Android 12 (API 31, S) the list adds coarse
        // location, Bluetooth scan/connect and phone state.
        val permissionList = arrayListOf<String>()
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            permissionList.add(Manifest.permission.BLUETOOTH_SCAN)
            permissionList.add(Manifest.permission.BLUETOOTH_CONNECT)
            permissionList.add(Manifest.permission.READ_PHONE_STATE)
        }
        // The first callback runs on grant. Both refusal callbacks close the hosting activity, so
        // the screen never stays open without permissions.
        showPermissionGuide(
            R.string.desc_request_ble_phone_permission,
            permissionList,
            {
                // start scan
                val activity = supportActivity as? CommonActivity ?: return@showPermissionGuide
                // When checkBluetooth returns true the scan starts at once; otherwise startScan
                // runs only through turnOnBleResult on an OK result.
                if (activity.checkBluetooth(turnOnBleResult)) {
                    startScan()
                }
            },
            {
                supportActivity.finish()
            },
            { _, _ ->
                supportActivity.finish()
            }
        )
    }

    /**
     * Does nothing while deviceInfo is null.
     */
    private fun startScan() {
        deviceInfo?.let {
            CwRingSeriesBleService.startScanService(it)
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_ring_series_scan
    }

    companion object {
        /**
         * Binds MyBleDevice rows and forwards connect taps through onConnectClickBlock. It is set
         * by the fragment; while null, taps are ignored.
         */
        class ScanResultAdapter(context: Context) : ListAdapter<MyBleDevice>(context, null) {
            var onConnectClickBlock: ((MyBleDevice) -> Unit)? = null
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_scan_result_device
            }

            override fun fillContent(
                holder: BaseRecyclerAdapter.Holder,
                position: Int,
                entity: MyBleDevice
            ) {
                holder.containerView.findViewById<TextView>(R.id.deviceName).text = entity.name
                holder.containerView.findViewById<TextView>(R.id.deviceSignal).text =
                    entity.rssi.toString()
                // RSSI strictly above -80 dBm uses the normal colour: -75 is normal, while -80 and
                // -85 get the warning colour.
                holder.containerView.findViewById<TextView>(R.id.deviceSignal).setTextColor(
                    forColor(
                        if (entity.rssi > -80) R.color.label_normal else R.color.label_warning
                    )
                )
                holder.containerView.findViewById<TextView>(R.id.deviceMacAddress).text =
                    entity.macId
                // The listener is rebound on each fill, so it captures this row's current entity
                // even when views are recycled.
                holder.containerView.findViewById<TextView>(R.id.actionConnect).setOnClickListener {
                    onConnectClickBlock?.invoke(entity)
                }
            }
        }
    }
}
