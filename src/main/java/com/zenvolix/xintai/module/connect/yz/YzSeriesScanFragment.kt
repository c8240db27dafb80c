/*
 * Lets the user find a YZ-series device over Bluetooth and pick one to connect to. The device
 * description passed in as "arg1" supplies the picture, help link and model name; without it the
 * host activity closes. Scanning starts only after permissions are granted and Bluetooth is on.
 * Scan state arrives through BaseService.liveScanDeviceState and is mirrored in connectState and
 * the on-screen text, while found devices arrive through YzBleService.liveScanResultList. Picking
 * a device stops any running scan, writes its MAC and name into the device description and
 * replaces this screen with YzSeriesConnectingFragment.
 */
package com.zenvolix.xintai.module.connect.yz

import android.Manifest
import android.app.Activity
import android.content.Context
import android.widget.TextView
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.transition.TransitionManager
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.HwDevice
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
import kotlinx.android.synthetic.main.fragment_g_series_scan.*

class YzSeriesScanFragment : CommonFragment() {
    // Read once from the "arg1" argument and null when it is missing; the same instance is later
    // given the chosen device's MAC and name and passed on.
    private val deviceInfo by lazy { arguments?.getParcelable<PlatformSupportDevice>("arg1") }

    // 21 idle, 22 scanning, 23 stopped, 24 cancelled
    private var connectState = BaseService.SCAN_STATE_IDLE
    // Created in initialize; the result observer and the connect callback in bindEvent both use
    // it, so initialize must run before them.
    private lateinit var adapter: ScanResultAdapter

    override fun initialize() {
        adapter = ScanResultAdapter(supportActivity)
        scanResultDeviceList.adapter = adapter
        scanningHint.setText(R.string.prepare_to_connect)
        scanning.gone()
        // Loads the device picture from its stored path; a missing device description passes a
        // null path.
        ImageKit.run { with(this@YzSeriesScanFragment).loadOssUrl(deviceInfo?.picturePath) }.into(watchImg)
    }

    override fun setViewLayout() = R.layout.fragment_g_series_scan

    override fun bindEvent() {
        appBarLeftButton.setOnClickListener {
            supportActivity.onBackPressed()
        }
        getHelpTips.setOnClickListener {
            // Uses the device's own help link and falls back to a fixed page when there is none.
            val url =
                deviceInfo?.helpLink
                    ?: "https://news.app.example/news/detail.html?articleDuid=5eaa16b874144e07b8afd5a929f76031"
            ShowWebActivity.loadUrl(supportActivity, url)
        }
        scanAgain.setOnClickListener {
            // Scan state 22 turns this button into a stop action; it stops the scan through
            // YzBleService.stopScan(), as teardown and device selection also do.
            if (connectState == BaseService.SCAN_STATE_SCANNING) {
                YzBleService.stopScan()
            } else {
                scan()
            }
        }
        // Results are applied only while the state is scanning, so results arriving after a stop
        // or cancel leave the last shown list untouched.
        YzBleService.liveScanResultList.observe(this) {
            if (connectState == BaseService.SCAN_STATE_SCANNING) {
                LogKit.d(javaClass.simpleName, it.toString())
                adapter.setData(it.toMutableList())
            }
        }
        // Every state change animates the layout. Idle and scanning clear the list. Stopped and
        // cancelled keep the found devices on screen so one can still be picked.
        BaseService.liveScanDeviceState.observe(this) {
            connectState = it
            TransitionManager.beginDelayedTransition(viewGroup)
            when (connectState) {
                BaseService.SCAN_STATE_IDLE -> {
                    LogKit.d(javaClass.simpleName, "scan state idle")
                    scanningHint.setText(R.string.prepare_to_connect)
                    turnOnBluetoothHint.visible()
                    turnOnBluetoothHint.setText(R.string.make_sure_to_turn_on_ble)
                    scanning.gone()
                    adapter.clearData()
                    scanAgain?.setText(R.string.scan_again)
                }
                BaseService.SCAN_STATE_SCANNING -> {
                    LogKit.d(javaClass.simpleName, "scan state scanning")
                    // Fills the scanning text with the model name in upper case, for example "abc"
                    // becomes "ABC"; with no model the formatted value is null.
                    scanningHint.text =
                        String.format(
                            forString(R.string.scanning_device),
                            deviceInfo?.deviceModel?.uppercase()
                        )
                    turnOnBluetoothHint.visible()
                    turnOnBluetoothHint.setText(R.string.make_sure_bt_is_ok)
                    scanning.visible()
                    adapter.clearData()
                    scanAgain.setText(R.string.stop_scanning)
                }
                BaseService.SCAN_STATE_STOPPED -> {
                    LogKit.d(javaClass.simpleName, "scan state stopped")
                    scanAgain?.setText(R.string.scan_again)
                    scanningHint?.setText(R.string.scan_finish)
                    turnOnBluetoothHint?.gone()
                    turnOnBluetoothHint?.setText("")
                    scanning?.gone()
                }
                BaseService.SCAN_STATE_CANCELLED -> {
                    LogKit.d(javaClass.simpleName, "scan state cancelled")
                    scanAgain?.setText(R.string.scan_again)
                    scanningHint?.setText(R.string.scan_cancelled)
                    turnOnBluetoothHint?.gone()
                    turnOnBluetoothHint?.setText("")
                    scanning?.gone()
                }
            }
        }

        // Stopping first keeps the scan from running while the connecting screen starts. If the
        // device description is null, the click does nothing.
        adapter.onConnectClickBlock = { scanResult ->
            if (connectState == BaseService.SCAN_STATE_SCANNING) {
                YzBleService.stopScan()
            }
            deviceInfo?.let { device ->
                device.mac = scanResult.mac
                device.name = scanResult.deviceName
                val fragment: CommonFragment = YzSeriesConnectingFragment::class.java.newInstance()
                fragment.arguments = bundleOf(
                    "arg1" to device,
                    "arg2" to false
                )
                // Replaces this fragment, so going back does not return to the scan list.
                startWithPop(fragment)
            }
        }
    }

    override fun doExtra() {
        // Without a device description there is nothing to scan for, so the activity closes
        // instead of scanning.
        if (deviceInfo == null)
            supportActivity.finish()
        else
            scan()
    }

    override fun onDestroyView() {
        // Stops a running scan before the views go away, so no scan outlives this screen.
        if (connectState == BaseService.SCAN_STATE_SCANNING)
            YzBleService.stopScan()
        super.onDestroyView()
    }

    private fun scan() {
        // Fine location is always requested. On Android 12 and later, coarse location, Bluetooth
        // scan and connect, and phone state are added.
        val permissionList = arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            permissionList.add(Manifest.permission.BLUETOOTH_SCAN)
            permissionList.add(Manifest.permission.BLUETOOTH_CONNECT)
            permissionList.add(Manifest.permission.READ_PHONE_STATE)
        }
        // The first callback goes on to the Bluetooth check; either of the other two callbacks
        // closes the activity.
        showPermissionGuide(R.string.desc_request_ble_phone_permission,
            permissionList,
            {
                (supportActivity as? CommonActivity)?.let { ctx ->
                    if (ctx.checkBluetooth(turnOnBleResult)) {
                        startScan()
                    }
                }
            }, {
                supportActivity.finish()
            }) { _, _ ->
            supportActivity.finish()
        }

    }

    // Registered as a property so it exists before the fragment starts, as the Activity Result API
    // requires. A non-OK result only changes the hints; the scan state is left as it was.
    private val turnOnBleResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                startScan()
            } else {
                scanningHint.setText(R.string.bt_not_enable)
                turnOnBluetoothHint.setText(R.string.turn_on_bt_and_retry)
            }
        }

    private fun startScan() {
        // State and results come back through the observers registered in bindEvent, not from this
        // call.
        YzBleService.startScan()
    }

    companion object {
        /**
         * The YZ devices found by the scan, as HwSeriesScanFragment lists its devices: name, signal
         * and MAC, with a connect button.
         */
        class ScanResultAdapter(context: Context) : ListAdapter<HwDevice>(context, null) {
            /**
             * Set in bindEvent; while it is null, tapping connect does nothing.
             */
            var onConnectClickBlock: ((HwDevice) -> Unit)? = null

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: HwDevice) {
                holder.containerView.findViewById<TextView>(R.id.deviceName).text = entity.deviceName
                holder.containerView.findViewById<TextView>(R.id.deviceSignal).text = entity.rssi.toString()
                // An RSSI stronger than -80 dBm shows in the normal color; -80 or weaker in the
                // warning color.
                holder.containerView.findViewById<TextView>(R.id.deviceSignal)
                    .setTextColor(if (entity.rssi > -80) forColor(R.color.label_normal) else forColor(R.color.label_warning))
                holder.containerView.findViewById<TextView>(R.id.deviceMacAddress).text = entity.mac
                // The listener is set again on every bind, so a reused row always connects to the
                // device it currently shows.
                holder.containerView.findViewById<TextView>(R.id.actionConnect).setOnClickListener {
                    onConnectClickBlock?.invoke(entity)
                }
            }

            override fun setViewLayout(type: Int): Int {
                // Every row uses the same layout, whatever the view type.
                return R.layout.item_rv_scan_result_device
            }
        }
    }
}
