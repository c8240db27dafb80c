/*
 * Scans for Bluetooth watches of the device type passed in the fragment arguments and lets the
 * user pick one to connect to. doExtra starts scan() when that argument exists. scan() asks for
 * permissions, then checks Bluetooth, possibly through the turnOnBleResult launcher, and startScan
 * hands the device info to GSeriesBleService. The service reports back through two LiveData
 * streams: the scan state drives the hint texts, the progress bar and the button label, and the
 * result list fills the adapter only while the stored state is scanning. Tapping a row stops any
 * running scan, pops this fragment and opens the connecting fragment with the chosen device's
 * address and name.
 */
package com.zenvolix.xintai.module.connect.gSeries

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.tools.checkBluetooth
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.isBluetoothTurnOn
import com.zenvolix.xintai.tools.showPermissionGuide
import com.inuker.bluetooth.library.search.SearchResult
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.gone
import com.jstudio.jkit.visible
import me.yokeyword.fragmentation.ISupportFragment

class GSeriesScanFragment : CommonFragment() {

    /**
     * Receives the result of the system enable-Bluetooth request. An OK result calls scan() again,
     * so permissions and Bluetooth are checked once more before scanning; any other result leaves
     * the scan idle with hints to enable Bluetooth and retry.
     */
    private val turnOnBleResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            scan()
        } else {
            requireView().findViewById<TextView>(R.id.scanningHint).setText(R.string.bt_not_enable)
            requireView().findViewById<TextView>(R.id.turnOnBluetoothHint).setText(R.string.turn_on_bt_and_retry)
        }
    }

    /**
     * Read once, on first access, from the "arg1" argument; it is null when the fragment was built
     * without it, and doExtra treats that as fatal.
     */
    private val deviceInfo by lazy { this.arguments?.getParcelable<PlatformSupportDevice>("arg1") }

    override fun setViewLayout(): Int {
        return R.layout.fragment_g_series_scan
    }

    /**
     * Without a device argument there is nothing to scan for, so the hosting activity is closed
     * instead.
     */
    override fun doExtra() {
        when (deviceInfo != null) {
            true -> scan()
            false -> supportActivity.finish()
        }
    }

    // scan states: 21 idle, 22 scanning, 23 stopped, 24 cancelled
    private var connectState = BaseService.SCAN_STATE_IDLE

    /**
     * The scan-state observer registered here is what keeps connectState current, so the toggle
     * button, the result filter and the row click all depend on it.
     */
    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.getHelpTips).setOnClickListener {
            val url = deviceInfo?.helpLink
                ?: "https://help.example/news/detail.html?articleDuid=5eaa16b874144e07b8afd5a929f76031"
            ShowWebActivity.loadUrl(supportActivity as Context, url)
        }

        // One button toggles the scan: while scanning it stops the service and the state observer
        // then relabels it; otherwise it reruns the permission and Bluetooth checks through
        // scan().
        requireView().findViewById<TextView>(R.id.scanAgain).setOnClickListener {
            if (connectState == BaseService.SCAN_STATE_SCANNING) {
                GSeriesBleService.stopScanService()
            } else {
                scan()
            }
        }

        // Lists are dropped unless this screen holds the scanning state, so a list posted after a
        // stop or cancel cannot refill the adapter.
        GSeriesBleService.liveScanResultList.observe(this) {
            if (connectState == BaseService.SCAN_STATE_SCANNING) {
                adapter.setData(it)
            }
        }

        // Each state is stored before the UI changes, so click handlers and the result filter see
        // the newest value; the layout changes inside viewGroup are then animated.
        BaseService.liveScanDeviceState.observe(this) {
            this.connectState = it
            TransitionManager.beginDelayedTransition(
                requireView().findViewById<LinearLayout>(
                    R.id.viewGroup
                )
            )
            when (this.connectState) {
                BaseService.SCAN_STATE_IDLE -> {
                    LogKit.d(javaClass.simpleName, "scan state idle")
                    requireView().findViewById<TextView>(R.id.scanningHint)
                        .setText(R.string.prepare_to_connect)
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint).visible()
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint)
                        .setText(R.string.make_sure_to_turn_on_ble)
                    requireView().findViewById<ProgressBar>(R.id.scanning).gone()
                    adapter.clearData()
                    requireView().findViewById<TextView>(R.id.scanAgain)?.setText(R.string.start_scanning)
                }
                BaseService.SCAN_STATE_SCANNING -> {
                    LogKit.d(javaClass.simpleName, "scan state scanning")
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
                    // Clearing at scan start removes rows from the previous scan before new
                    // results arrive.
                    adapter.clearData()
                    requireView().findViewById<TextView>(R.id.scanAgain)
                        .setText(R.string.stop_scanning)
                }
                // Stopped and cancelled differ only in the hint text, and neither clears the
                // adapter, so devices already found stay listed and can still be picked.
                BaseService.SCAN_STATE_STOPPED -> {
                    LogKit.d(javaClass.simpleName, "scan state stopped")
                    requireView().findViewById<TextView>(R.id.scanAgain)
                        ?.setText(R.string.start_scanning)
                    requireView().findViewById<TextView>(R.id.scanningHint)
                        ?.setText(R.string.scan_finish)
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint)?.gone()
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint)?.setText("")

                    requireView().findViewById<ProgressBar>(R.id.scanning)?.gone()
                }
                BaseService.SCAN_STATE_CANCELLED -> {
                    LogKit.d(javaClass.simpleName, "scan state cancelled")
                    requireView().findViewById<TextView>(R.id.scanAgain)
                        ?.setText(R.string.start_scanning)
                    requireView().findViewById<TextView>(R.id.scanningHint)
                        ?.setText(R.string.scan_cancelled)

                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint)?.gone()
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint)?.setText("")

                    requireView().findViewById<ProgressBar>(R.id.scanning)?.gone()
                }
            }
        }

        // A row tap first stops an active scan. Only if Bluetooth is on does it pop this screen
        // and open the connecting fragment. The scan result's address and name, plus a fixed
        // password, are written into the deviceInfo object itself, not a copy. If deviceInfo is
        // null, the screen is popped and nothing is started.
        adapter.onConnectClickBlock = {
            if (connectState == BaseService.SCAN_STATE_SCANNING) {
                GSeriesBleService.stopScanService()
            }
            if (isBluetoothTurnOn()) {
                pop()
                deviceInfo?.let { info ->
                    info.mac = it.address
                    info.name = it.name
                    info.password = "0000"
                    start(GSeriesConnectingFragment.build(info, false) as ISupportFragment)
                }
            } else {
                ToastKit.show(R.string.bt_not_enable)
            }
        }
    }

    /**
     * Stops a running scan when the view is destroyed, so scanning does not outlive the screen
     * that shows its results.
     */
    override fun onDestroyView() {
        if (connectState == BaseService.SCAN_STATE_SCANNING) {
            GSeriesBleService.stopScanService()
        }
        super.onDestroyView()
    }

    private fun scan() {
        // Fine location is always requested. From API 31 (VERSION_CODES.S) on, coarse location,
        // Bluetooth scan and connect, and phone state are added.
        val permissionsList = arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionsList.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            permissionsList.add(Manifest.permission.BLUETOOTH_SCAN)
            permissionsList.add(Manifest.permission.BLUETOOTH_CONNECT)
            permissionsList.add(Manifest.permission.READ_PHONE_STATE)
        }
        // Passes three callbacks: granted continues toward scanning, and both denial paths close
        // the activity.
        showPermissionGuide(R.string.desc_request_ble_phone_permission,
            permissionsList,
            {
                // If the host is not a CommonActivity, nothing happens and the screen stays idle.
                val activity = supportActivity as? CommonActivity ?: return@showPermissionGuide
                // startScan runs only when checkBluetooth returns true. The launcher is passed in
                // so that an enable request can come back through turnOnBleResult, which calls
                // scan() again.
                if (checkBluetooth(activity, turnOnBleResult)) {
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
     * Does nothing without deviceInfo; the service receives the whole device info.
     */
    private fun startScan() {
        deviceInfo?.let {
            GSeriesBleService.startScanService(it)
        }
    }

    /**
     * Must be assigned in initialize before any observer or click handler touches it; otherwise
     * Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ScanResultAdapter

    override fun initialize() {
        adapter = ScanResultAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.scanResultDeviceList).adapter = adapter
        requireView().findViewById<TextView>(R.id.scanningHint)
            .setText(R.string.prepare_to_connect)
        requireView().findViewById<ProgressBar>(R.id.scanning).gone()
        // picturePath is null when deviceInfo is missing, and that null is passed to the image
        // loader as is.
        ImageKit.loadOssUrl(ImageKit.with(this), deviceInfo?.picturePath).into(
            requireView().findViewById<ImageView>(
                R.id.watchImg
            )
        )
    }

    companion object {

        /**
         * Shows each SearchResult's name, signal strength and MAC address; the connect button
         * forwards the row's entity to the block the fragment sets.
         */
        class ScanResultAdapter(context: Context) :
            ListAdapter<SearchResult>(context, null) {

            var onConnectClickBlock: ((SearchResult) -> Unit)? = null

            override fun setViewLayout(viewType: Int): Int {
                return R.layout.item_rv_scan_result_device
            }

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: SearchResult) {
                holder.containerView.findViewById<TextView>(R.id.deviceName).text = entity.name
                holder.containerView.findViewById<TextView>(R.id.deviceSignal).text =
                    entity.rssi.toString()
                // A signal above -80 dBm uses the normal color. At -80 or weaker, for example -85,
                // the warning color is used.
                holder.containerView.findViewById<TextView>(R.id.deviceSignal).setTextColor(
                    forColor(
                        if (entity.rssi > -80) R.color.label_normal else R.color.label_warning
                    )
                )
                holder.containerView.findViewById<TextView>(R.id.deviceMacAddress).text =
                    entity.address
                // The listener is set again on every bind, so a recycled row always reports the
                // entity it currently shows.
                holder.containerView.findViewById<TextView>(R.id.actionConnect).let {
                    it.setOnClickListener {
                        onConnectClickBlock?.invoke(entity)
                    }
                }
            }
        }
    }
}
