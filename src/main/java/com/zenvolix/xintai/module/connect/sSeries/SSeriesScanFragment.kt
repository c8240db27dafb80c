/*
 * Runs the Bluetooth scan screen for one supported watch model, taken from the "arg1" argument.
 * doExtra asks for Bluetooth permissions and starts the first scan. Every change in scan state
 * comes through BaseService.liveScanDeviceState, which sets connectState and updates the screen.
 * SSeriesBleService.liveScanResultList fills the adapter while a scan runs. Tapping a listed
 * device, or receiving a resolved device, ends the scan, pops this fragment and opens
 * SSeriesConnectingFragment with the same "arg1" key.
 */
package com.zenvolix.xintai.module.connect.sSeries

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.HandleScanResultCommonFragment
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.tools.checkBluetooth
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.isBluetoothTurnOn
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.tools.showPermissionGuide
import com.jstudio.jkit.IntentKit
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.gone
import com.jstudio.jkit.visible
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import java.util.Locale

class SSeriesScanFragment : HandleScanResultCommonFragment() {

    private lateinit var adapter: BluetoothDeviceAdapter

    /**
     * Read once, on first use, from the fragment arguments. It can be null, which makes doExtra
     * finish the host activity and makes startScan do nothing.
     */
    private val deviceInfo: PlatformSupportDevice? by lazy {
        arguments?.getParcelable("arg1")
    }

    //当前扫描状态
    private var connectState: Int = BaseService.SCAN_STATE_IDLE

    override fun setViewLayout(): Int = R.layout.fragment_s_series_scan

    override fun initialize() {
        adapter = BluetoothDeviceAdapter(getSupportActivity())
        requireView().findViewById<RecyclerView>(R.id.scanResultDeviceList).adapter = adapter

        requireView().findViewById<TextView>(R.id.scanningHint).setText(R.string.prepare_to_connect)
        requireView().findViewById<ProgressBar>(R.id.scanning).gone()

        // A null picturePath is passed through unchanged, and ImageKit handles it.
        ImageKit.loadOssUrl(ImageKit.with(this), deviceInfo?.picturePath)
            .into(requireView().findViewById<ImageView>(R.id.watchImg))


    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { getSupportActivity().onBackPressed() }
        requireView().findViewById<TextView>(R.id.getHelpTips).setOnClickListener {
            // A fixed article is the fallback when the device has no help link of its own.
            ShowWebActivity.loadUrl(
                getSupportActivity(),
                deviceInfo?.helpLink
                    ?: "https://news.vendor.example/news/detail.html?articleDuid=5eaa16b874144e07b8afd5a929f76031"
            )
        }
        // One button toggles the scan. While scanning, a tap stops it. In any other state, a tap
        // goes through the permission guide, which is given the three handler objects built from
        // this fragment.
        requireView().findViewById<TextView>(R.id.scanDevice).setOnClickListener {
            if (connectState == BaseService.SCAN_STATE_SCANNING) {
                SSeriesBleService.stopScanService()
            } else {
                //动态申请蓝牙权限
                showPermissionGuide(
                    R.string.desc_request_ble_permission,
                    mutableListOf(Manifest.permission.BLUETOOTH_CONNECT),
                    SSeriesScanFragmentBindEventClosure3x1(this),
                    SSeriesScanFragmentBindEventClosure3x2(this),
                    SSeriesScanFragmentBindEventClosure3x3(this)
                )
            }
        }
        // Stops a running scan before switching to the code-scanning path, so the Bluetooth scan
        // does not keep running behind it.
        requireView().findViewById<TextView>(R.id.scanQRCode).setOnClickListener {
            if (connectState == BaseService.SCAN_STATE_SCANNING) {
                SSeriesBleService.stopScanService()
            }
            scanToAddDevice()
        }


        // Results are ignored unless the state is scanning. Late results that arrive after a stop
        // or cancel therefore cannot overwrite the list.
        SSeriesBleService.liveScanResultList.observe(this) {
            if (connectState == BaseService.SCAN_STATE_SCANNING) {
                adapter.setData(it)
                LogKit.d(this.javaClass.simpleName, "adapter change")
            }
        }
        BaseService.liveScanDeviceState.observe(this) {
            connectState = it

            // Called before any view changes, so the visibility and text changes below are
            // animated as one transition.
            TransitionManager.beginDelayedTransition(requireView().findViewById<LinearLayout>(R.id.viewGroup))

            when (connectState) {
                BaseService.SCAN_STATE_IDLE -> {
                    LogKit.d(this.javaClass.simpleName, "scan state idle")
                    requireView().findViewById<TextView>(R.id.scanningHint).setText(R.string.prepare_to_connect)

                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint).visible()
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint).setText(R.string.make_sure_to_turn_on_ble)

                    requireView().findViewById<ProgressBar>(R.id.scanning).gone()
                    // Idle and scanning both clear the list, so each new scan starts empty.
                    // Stopped and cancelled keep the last results, so a device can still be picked
                    // after the scan ends.
                    adapter.clearData()
                    requireView().findViewById<TextView>(R.id.scanDevice)?.setText(R.string.start_scanning)
                }
                BaseService.SCAN_STATE_SCANNING -> {
                    LogKit.d(this.javaClass.simpleName, "scan state scanning")
                    // The model name is upper-cased with Locale.ROOT, so the result does not
                    // depend on the user's locale.
                    requireView().findViewById<TextView>(R.id.scanningHint)
                        .setText(String.format(forString(R.string.scanning_device), deviceInfo?.deviceModel?.uppercase(Locale.ROOT)))

                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint).visible()
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint).setText(R.string.make_sure_bt_is_ok)


                    requireView().findViewById<ProgressBar>(R.id.scanning).visible()
                    adapter.clearData()
                    requireView().findViewById<TextView>(R.id.scanDevice).setText(R.string.stop_scanning)
                }
                BaseService.SCAN_STATE_STOPPED -> {
                    LogKit.d(this.javaClass.simpleName, "scan state stopped")
                    requireView().findViewById<TextView>(R.id.scanDevice)?.setText(R.string.start_scanning)
                    requireView().findViewById<TextView>(R.id.scanningHint)?.setText(R.string.scan_finish)

                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint)?.gone()
                    // The hint is cleared as well as hidden. It is shown again with fresh text
                    // only when the state becomes idle or scanning.
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint)?.text = ""

                    requireView().findViewById<ProgressBar>(R.id.scanning)?.gone()
                }
                BaseService.SCAN_STATE_CANCELLED -> {
                    LogKit.d(this.javaClass.simpleName, "scan state cancelled")
                    requireView().findViewById<TextView>(R.id.scanDevice)?.setText(R.string.start_scanning)
                    requireView().findViewById<TextView>(R.id.scanningHint)?.setText(R.string.scan_cancelled)

                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint)?.gone()
                    requireView().findViewById<TextView>(R.id.turnOnBluetoothHint)?.text = ""

                    requireView().findViewById<ProgressBar>(R.id.scanning)?.gone()
                }
                else -> {
                }
            }
        }

        // The scan is stopped before the Bluetooth check, so a tap always ends a running scan,
        // even when the check then fails with a toast.
        adapter.onConnectClickBlock = {
            if (connectState == BaseService.SCAN_STATE_SCANNING) {
                SSeriesBleService.stopScanService()
            }
            if (isBluetoothTurnOn()) {
                pop()
                // This writes the tapped device's address and name into the same deviceInfo
                // instance held by this fragment, and then passes that instance on to the
                // connecting screen.
                deviceInfo?.apply {
                    mac = it.address
                    name = it.name
                    start(SSeriesConnectingFragment().apply {
                        arguments = bundleOf("arg1" to deviceInfo)
                    })
                }
            } else {
                ToastKit.show(R.string.bt_not_enable)
            }
        }
    }

    /**
     * Runs the first scan automatically. Denial, through either the second or the third callback,
     * closes the host activity, because the screen needs a scan to be useful.
     */
    override fun doExtra(){
        if (deviceInfo == null) {
            getSupportActivity().finish()
        } else {
            //弹出权限解释弹窗
            showPermissionGuide(
                R.string.desc_request_ble_permission,
                mutableListOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN),
                {
                    //直接去扫描
                    scan()
                },
                {
                    getSupportActivity().finish()
                },
                { _, _ ->
                    getSupportActivity().finish()
                }
            )
        }
    }

    /**
     * Receives a device that already carries its own mac, so it goes straight to the connecting
     * screen without the list. Like the list path, it does nothing but show a toast when Bluetooth
     * is off.
     */
    override fun onResolveScanDeviceInfo(deviceInfo: PlatformSupportDevice) {
        LogKit.w(this.javaClass.simpleName, "${deviceInfo.mac} & ${deviceInfo.deviceName}")
        if (isBluetoothTurnOn()) {
            pop()
            start(SSeriesConnectingFragment().apply {
                arguments = bundleOf("arg1" to deviceInfo)
            })
        } else {
            ToastKit.show(R.string.bt_not_enable)
        }
    }


    /**
     * Stops only a scan that is running, before calling super. An idle or finished scan gets no
     * extra stop call.
     */
    override fun onDestroyView() {
        if (connectState == BaseService.SCAN_STATE_SCANNING) {
            SSeriesBleService.stopScanService()
        }
        super.onDestroyView()
    }

    fun scan() {
        // If the host activity is not a CommonActivity, the method returns without scanning.
        // turnOnBleResult is passed in, so a later Bluetooth-enable result comes back to this
        // fragment's callback.
        if (checkBluetooth(getSupportActivity() as? CommonActivity ?: return, turnOnBleResult)) {
            startScan()
        }
    }

    fun scanForS() {
        // Same checks and outcome as scan().
        if (checkBluetooth(getSupportActivity() as? CommonActivity ?: return, turnOnBleResult)) {
            startScan()
        }
    }

    private fun startScan() {
        deviceInfo?.apply { SSeriesBleService.startScanService(this) }
    }


    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * created, which the Activity Result API requires. On RESULT_OK the scan starts. Any other
     * result code leaves the screen showing why nothing started.
     */
    private val turnOnBleResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == AppCompatActivity.RESULT_OK) {
            startScan()
        } else {
            requireView().findViewById<TextView>(R.id.scanningHint).setText(R.string.bt_not_enable)
            requireView().findViewById<TextView>(R.id.turnOnBluetoothHint).setText(R.string.turn_on_bt_and_retry)
        }
    }

    /**
     * Positive action opens this app's settings page so the permission can be granted there.
     * Negative action closes the host activity.
     */
    fun onShowLocationRationale() {
        newAlertDialog(
            R.string.need_location_permission,
            { IntentKit.toAppSettingPage(getSupportActivity()) },
            { getSupportActivity().finish() }
        )
    }

    /**
     * A missing location permission ends the screen after a toast.
     */
    fun onDenyGrantLocationPermission() {
        ToastKit.show(R.string.lack_of_location_permission)
        getSupportActivity().finish()
    }

    /**
     * Same settings-or-finish choice as the location rationale, but for Bluetooth.
     */
    fun onShowBluetoothRationale() {
        newAlertDialog(
            R.string.need_bluetooth_permission,
            { IntentKit.toAppSettingPage(getSupportActivity()) },
            { getSupportActivity().finish() }
        )
    }

    /**
     * A missing Bluetooth permission ends the screen after a toast.
     */
    fun onDenyGrantBluetoothPermission() {
        ToastKit.show(R.string.lack_of_bluetooth_permission)
        getSupportActivity().finish()
    }


    companion object {
        /**
         * The list starts with no data (null). Its rows are replaced through setData and cleared
         * through clearData, which the fragment's state observer calls.
         */
        class BluetoothDeviceAdapter(context: Context) : ListAdapter<BluetoothDevice>(context, null) {
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_scan_result_device
            }

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: BluetoothDevice) {
                // On recent Android versions, reading BluetoothDevice.name needs the
                // BLUETOOTH_CONNECT permission, which this fragment requests before scanning.
                holder.containerView.findViewById<TextView>(R.id.deviceName).text = entity.name
                holder.containerView.findViewById<TextView>(R.id.deviceMacAddress).text = entity.address
                // Each bind sets a new listener that captures this row's device, so a recycled row
                // always reports the device it currently shows.
                holder.containerView.findViewById<TextView>(R.id.actionConnect).setOnClickListener {
                    onConnectClickBlock?.invoke(entity)
                }
            }

            /**
             * Set by the fragment in bindEvent. While it is null, taps on the connect action do
             * nothing.
             */
            var onConnectClickBlock: ((entity: BluetoothDevice) -> Unit)? = null
        }

    }


}
