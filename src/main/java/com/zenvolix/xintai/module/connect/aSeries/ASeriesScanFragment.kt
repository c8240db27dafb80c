/*
 * Runs the Bluetooth scan screen for the device passed in arguments and lets the user pick a found
 * watch to connect to. On start, doExtra requests permissions, then scan checks that Bluetooth is
 * on, and startScan asks ASeriesBleService to scan. The scan-state observer keeps connectState,
 * and the result observer and click handlers read it to decide whether to stop, restart or show
 * results. Tapping a result's connect action fills the device with that result's MAC and name and
 * replaces this fragment with ASeriesConnectingFragment. bindEvent depends on initialize having
 * assigned adapter first.
 */
package com.zenvolix.xintai.module.connect.aSeries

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
import androidx.core.os.bundleOf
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
import com.zenvolix.xintai.tools.showPermissionGuide
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.gone
import com.jstudio.jkit.visible
import com.yucheng.ycbtsdk.bean.ScanDeviceBean
import java.util.Locale

class ASeriesScanFragment : CommonFragment() {

    /**
     * If "arg1" is missing, doExtra finishes the activity, and startScan and the connect action do
     * nothing.
     */
    private val deviceInfo by lazy { arguments?.getParcelable<PlatformSupportDevice>("arg1") }

    // scan states: 21 idle, 22 scanning, 23 stopped, 24 cancelled
    private var connectState = BaseService.SCAN_STATE_IDLE

    /**
     * AndroidX requires this launcher to be registered before the fragment is created, so it is
     * built at construction. An OK result starts the scan; any other result leaves the hints
     * saying Bluetooth is off.
     */
    private val turnOnBleResult: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            startScan()
        } else {
            requireView().findViewById<TextView>(R.id.scanningHint).setText(R.string.bt_not_enable)
            requireView().findViewById<TextView>(R.id.turnOnBluetoothHint).setText(R.string.turn_on_bt_and_retry)
        }
    }

    /**
     * Reading this before initialize assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ASeriesScanFragment.Companion.ScanResultAdapter

    override fun initialize() {
        adapter = ASeriesScanFragment.Companion.ScanResultAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.scanResultDeviceList).adapter = adapter

        requireView().findViewById<TextView>(R.id.scanningHint).setText(R.string.prepare_to_connect)
        requireView().findViewById<ProgressBar>(R.id.scanning).gone()
        // A null deviceInfo passes a null picture path to the loader.
        ImageKit.loadOssUrl(ImageKit.with(this), deviceInfo?.picturePath).into(requireView().findViewById<ImageView>(R.id.watchImg))
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { supportActivity.onBackPressed() }
        requireView().findViewById<TextView>(R.id.getHelpTips).setOnClickListener {
            // Used only when the device has no help link of its own.
            val helpUrl = deviceInfo?.helpLink ?: "https://news-app.example/news/detail.html?articleDuid=5eaa16b874144e07b8afd5a929f76031"
            ShowWebActivity.loadUrl(supportActivity, helpUrl)
        }
        // The button toggles the scan: while scanning it stops the scan, and in any other state it
        // reruns the permission flow, which leads back to scan.
        requireView().findViewById<TextView>(R.id.scanAgain).setOnClickListener {
            if (connectState == BaseService.SCAN_STATE_SCANNING) {
                ASeriesBleService.stopScanService()
            } else {
                doRequestPermission()
            }
        }
        // Lists that arrive in any state other than scanning are dropped, so a stopped scan keeps
        // whatever was last shown.
        ASeriesBleService.liveScanResultList.observe(this) {
            if (connectState == BaseService.SCAN_STATE_SCANNING) {
                adapter.setData(it)
            }
        }

        // Each state change is stored in connectState before the UI is updated, because the other
        // handlers branch on it. beginDelayedTransition animates the visibility changes inside
        // viewGroup. Idle and scanning clear the list; cancelled and stopped keep it.
        BaseService.liveScanDeviceState.observe(this) {
            connectState = it
            val viewGroup = requireView().findViewById<LinearLayout>(R.id.viewGroup)
            TransitionManager.beginDelayedTransition(viewGroup)
            when (connectState) {
                BaseService.SCAN_STATE_IDLE -> {
                    LogKit.d(this::class.java.simpleName, "scan state idle")
                    requireView().findViewById<TextView>(R.id.scanningHint).setText(R.string.prepare_to_connect)
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint).visible()
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint).setText(R.string.make_sure_to_turn_on_ble)
                    requireView().findViewById<ProgressBar>(R.id.scanning).gone()
                    adapter.clearData()
                    requireView().findViewById<TextView>(R.id.scanAgain)?.setText(R.string.start_scanning)
                }
                BaseService.SCAN_STATE_SCANNING -> {
                    LogKit.d(this::class.java.simpleName, "scan state scanning")
                    // The model is uppercased with Locale.ROOT, so "a1" shows as "A1" in any
                    // locale. A null model is formatted as "null".
                    requireView().findViewById<TextView>(R.id.scanningHint).setText(String.format(forString(R.string.scanning_device), deviceInfo?.deviceModel?.uppercase(Locale.ROOT)))
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint).visible()
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint).setText(R.string.make_sure_bt_is_ok)
                    requireView().findViewById<ProgressBar>(R.id.scanning).visible()
                    adapter.clearData()
                    requireView().findViewById<TextView>(R.id.scanAgain).setText(R.string.stop_scanning)
                }
                BaseService.SCAN_STATE_CANCELLED -> {
                    LogKit.d(this::class.java.simpleName, "scan state cancelled")
                    requireView().findViewById<TextView>(R.id.scanAgain)?.setText(R.string.start_scanning)
                    requireView().findViewById<TextView>(R.id.scanningHint)?.setText(R.string.scan_cancelled)
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint)?.gone()
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint)?.setText("")
                    requireView().findViewById<ProgressBar>(R.id.scanning)?.gone()
                }
                BaseService.SCAN_STATE_STOPPED -> {
                    LogKit.d(this::class.java.simpleName, "scan state stopped")
                    requireView().findViewById<TextView>(R.id.scanAgain)?.setText(R.string.start_scanning)
                    requireView().findViewById<TextView>(R.id.scanningHint)?.setText(R.string.scan_finish)
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint)?.gone()
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint)?.setText("")
                    requireView().findViewById<ProgressBar>(R.id.scanning)?.gone()
                }
            }
        }

        // While a scan is running, the first tap only stops it and the user must tap again to
        // connect. Otherwise the tapped result's MAC and name are written into the same deviceInfo
        // object, a password is set, and the device goes to the connecting fragment as "arg1" with
        // false as "arg2".
        adapter.onConnectClickBlock = {
            if (connectState == BaseService.SCAN_STATE_SCANNING) {
                ASeriesBleService.stopScanService()
            } else {
                deviceInfo?.let { device ->
                    device.mac = it.deviceMac
                    device.name = it.deviceName
                    device.password = "0000"
                    val fragment = ASeriesConnectingFragment::class.java.newInstance()
                    fragment.arguments = bundleOf("arg1" to device, "arg2" to false)
                    startWithPop(fragment)
                }
            }
        }
    }

    /**
     * Called after setup; a missing device closes the screen instead of asking for permissions.
     */
    override fun doExtra() {
        if (deviceInfo == null) {
            supportActivity.finish()
        } else {
            doRequestPermission()
        }
    }

    /**
     * Fine location is always requested. On Android 12 (API 31) and later, the runtime Bluetooth
     * scan and connect permissions are added as well. If permission is granted, scan runs; both
     * failure callbacks close the activity.
     */
    private fun doRequestPermission() {
        val permissions = ArrayList<String>().apply {
            add(Manifest.permission.ACCESS_FINE_LOCATION)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                add(Manifest.permission.ACCESS_FINE_LOCATION)
                add(Manifest.permission.BLUETOOTH_SCAN)
                add(Manifest.permission.BLUETOOTH_CONNECT)
            }
        }
        showPermissionGuide(R.string.bluetooth_permission_hint, permissions, { scan() }, { supportActivity.finish() }, { _, _ -> supportActivity.finish() })
    }

    /**
     * Stops an active scan before the view is torn down so the service does not keep scanning for
     * a screen that is gone.
     */
    override fun onDestroyView() {
        if (connectState == BaseService.SCAN_STATE_SCANNING) {
            ASeriesBleService.stopScanService()
        }
        super.onDestroyView()
    }

    /**
     * Nothing happens if the host is not a CommonActivity. The scan starts here only when
     * checkBluetooth returns true. The launcher is passed along so that its OK result can call
     * startScan later.
     */
    private fun scan() {
        val supportActivity = supportActivity as? CommonActivity ?: return
        if (supportActivity.checkBluetooth(turnOnBleResult)) {
            startScan()
        }
    }

    private fun startScan() {
        deviceInfo?.let {
            ASeriesBleService.startScanService(it)
        }
    }

    /**
     * The layout named for another series is reused for this screen.
     */
    override fun setViewLayout(): Int {
        return R.layout.fragment_g_series_scan
    }

    companion object {
        /**
         * Starts with no data; rows are filled by setData from the result observer.
         */
        class ScanResultAdapter(context: Context) : ListAdapter<ScanDeviceBean>(context, null) {
            var onConnectClickBlock: ((ScanDeviceBean) -> Unit)? = null
            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: ScanDeviceBean) {
                holder.containerView.findViewById<TextView>(R.id.deviceName).text = entity.deviceName
                holder.containerView.findViewById<TextView>(R.id.deviceSignal).text = entity.deviceRssi.toString()
                // Signal above -80 uses the normal colour. For example, -75 is shown as normal,
                // while -80 or -90 uses the warning colour.
                holder.containerView.findViewById<TextView>(R.id.deviceSignal).setTextColor(forColor(if (entity.deviceRssi > -80) R.color.label_normal else R.color.label_warning))
                holder.containerView.findViewById<TextView>(R.id.deviceMacAddress).text = entity.deviceMac
                // The listener is set again on every bind, so a recycled row always reports the
                // entity it currently shows.
                holder.containerView.findViewById<TextView>(R.id.actionConnect).setOnClickListener { onConnectClickBlock?.invoke(entity) }
            }

            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_scan_result_device
            }
        }
    }
}
