/*
 * Runs a Bluetooth scan for the one device model passed in the fragment arguments, lists what it
 * finds and hands the chosen device to a connecting screen. doExtra asks for permission and then
 * calls scan, which checks that Bluetooth is ready before startScan asks YakSeriesBleService to
 * scan. The fragment observes the service's result list and the shared scan-state LiveData, and it
 * keeps the last state in connectState. The button, the row callback and onDestroyView read
 * connectState to stop a running scan. Picking a row stops any scan and starts
 * YakSeriesConnectingFragment with the row's address and name written into deviceInfo.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import android.app.Activity
import android.content.Context

import androidx.activity.result.contract.ActivityResultContracts
import androidx.transition.TransitionManager

import com.lannozo.yak.sdk.bean.SearchResultBean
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
import com.zenvolix.xintai.tools.bleScanWithPermission
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.UIKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter

import kotlinx.android.synthetic.main.fragment_g_series_scan.view.*
import kotlinx.android.synthetic.main.item_rv_scan_result_device.view.*

import java.util.Locale

class YakSeriesScanFragment : CommonFragment() {
    private lateinit var adapter: ScanResultAdapter
    /**
     * Read lazily so the arguments are only touched after the fragment exists. It is null when
     * "arg1" is missing, and doExtra then finishes the activity.
     */
    private val deviceInfo: PlatformSupportDevice? by lazy {
        arguments?.getParcelable("arg1")
    }
    // 21 idle, 22 scanning, 23 finished, 24 cancelled
    private var connectState = BaseService.SCAN_STATE_IDLE

    /**
     * Registered as a field initializer, since registerForActivityResult must run before the
     * fragment is started. On RESULT_OK it calls startScan directly without checking Bluetooth
     * again; any other result only updates the two hint texts.
     */
    private val turnOnBleResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                startScan()
            } else {
                requireView().scanningHint.setText(R.string.bt_not_enable)
                requireView().turnOnBluetoothHint.setText(R.string.turn_on_bt_and_retry)
            }
        }

    override fun setViewLayout(): Int {
        return R.layout.fragment_g_series_scan
    }

    override fun initialize() {
        // bindEvent assigns onConnectClickBlock on this adapter, so it must be created before that
        // callback is set.
        adapter = ScanResultAdapter(supportActivity)
        requireView().scanResultDeviceList.adapter = adapter
        requireView().scanningHint.setText(R.string.prepare_to_connect)
        UIKit.gone(requireView().scanning)
        ImageKit.run {
            with(this@YakSeriesScanFragment).loadOssUrl(deviceInfo?.picturePath)
                .into(requireView().watchImg)
        }
    }

    override fun bindEvent() {
        requireView().appBarLeftButton.setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().getHelpTips.setOnClickListener {
            ShowWebActivity.loadUrl(
                supportActivity,
                deviceInfo?.helpLink
                    ?: "https://help.example/news/detail.html?articleDuid=5eaa16b874144e07b8afd5a929f76031"
            )
        }
        // The button works as a toggle. While a scan runs it only stops the service, and the label
        // changes later when liveScanDeviceState reports the new state. Otherwise it starts a new
        // scan after the permission check.
        requireView().scanAgain.setOnClickListener {
            if (connectState == BaseService.SCAN_STATE_SCANNING) {
                YakSeriesBleService.stopScanService()
                return@setOnClickListener
            }
            bleScanWithPermission {
                scan()
            }
        }
        YakSeriesBleService.liveScanResultList.observe(this) {
            adapter.setData(it)
        }
        BaseService.liveScanDeviceState.observe(this) {
            connectState = it
            // Animates the text and visibility changes that the branch below makes inside
            // viewGroup.
            TransitionManager.beginDelayedTransition(requireView().viewGroup)
            when (connectState) {
                BaseService.SCAN_STATE_SCANNING -> {
                    LogKit.d(javaClass.simpleName, "scan state scanning")
                    requireView().scanningHint.text =
                        forString(R.string.scanning_device).format(deviceInfo?.deviceModel?.uppercase(Locale.ROOT))
                    UIKit.visible(requireView().turnOnBluetoothHint)
                    requireView().turnOnBluetoothHint.setText(R.string.make_sure_bt_is_ok)
                    UIKit.visible(requireView().scanning)
                    // Cleared when a scan starts so the list shows only results from this scan.
                    adapter.clearData()
                    requireView().scanAgain.setText(R.string.stop_scanning)
                }
                BaseService.SCAN_STATE_STOPPED -> {
                    LogKit.d(javaClass.simpleName, "scan state stopped")
                    requireView().scanAgain?.setText(R.string.start_scanning)
                    requireView().scanningHint?.setText(R.string.scan_finish)
                    requireView().turnOnBluetoothHint?.run {
                        UIKit.gone(this)
                    }
                    requireView().turnOnBluetoothHint?.text = ""
                    requireView().scanning?.run {
                        UIKit.gone(this)
                    }
                }
                BaseService.SCAN_STATE_IDLE -> {
                    LogKit.d(javaClass.simpleName, "scan state idle")
                    requireView().scanningHint.setText(R.string.prepare_to_connect)
                    UIKit.visible(requireView().turnOnBluetoothHint)
                    requireView().turnOnBluetoothHint.setText(R.string.make_sure_to_turn_on_ble)
                    UIKit.gone(requireView().scanning)
                    adapter.clearData()
                    requireView().scanAgain?.setText(R.string.start_scanning)
                }
                BaseService.SCAN_STATE_CANCELLED -> {
                    LogKit.d(javaClass.simpleName, "scan state cancelled")
                    requireView().scanAgain?.setText(R.string.start_scanning)
                    requireView().scanningHint?.setText(R.string.scan_cancelled)
                    requireView().turnOnBluetoothHint?.run {
                        UIKit.gone(this)
                    }
                    requireView().turnOnBluetoothHint?.text = ""
                    requireView().scanning?.run {
                        UIKit.gone(this)
                    }
                }
            }
        }
        // Called with the row's SearchResultBean when its connect action is tapped.
        adapter.onConnectClickBlock = {
            if (connectState == BaseService.SCAN_STATE_SCANNING) {
                YakSeriesBleService.stopScanService()
            }
            if (!isBluetoothTurnOn()) {
                ToastKit.show(R.string.bt_not_enable)
            } else {
                // When deviceInfo is null, pop still runs but no connecting fragment is started.
                pop()
                deviceInfo?.run {
                    // Overwrites the shared deviceInfo's mac and name with the selected row's
                    // values before it is passed to build(this, false).
                    mac = it.address
                    name = it.name
                    start(YakSeriesConnectingFragment.build(this, false))
                }
            }
        }
    }

    override fun doExtra() {
        // With no device argument there is nothing to scan for, so the host activity is closed and
        // scanning is skipped.
        deviceInfo ?: return supportActivity.finish()
        bleScanWithPermission {
            scan()
        }
    }

    internal fun scan() {
        // checkBluetooth needs a CommonActivity, so under any other host scan returns without
        // doing anything. startScan runs here only when checkBluetooth returns true; otherwise
        // turnOnBleResult may start the scan later on RESULT_OK.
        val activity = (supportActivity as? CommonActivity) ?: return
        if (activity.checkBluetooth(turnOnBleResult)) {
            startScan()
        }
    }

    private fun startScan() {
        deviceInfo?.run {
            YakSeriesBleService.startScanService(this)
        }
    }

    override fun onDestroyView() {
        // Stops a scan that is still running so it does not outlive the view. connectState holds
        // the last state observed before teardown.
        if (connectState == BaseService.SCAN_STATE_SCANNING) {
            YakSeriesBleService.stopScanService()
        }
        super.onDestroyView()
    }


    companion object {

        /**
         * 蓝牙搜索结果适配器
         * */
        class ScanResultAdapter(context: Context) :
            ListAdapter<SearchResultBean>(context, null) {
            var onConnectClickBlock: ((SearchResultBean) -> Unit)? = null
            /**
             * Binds one scan result to a row: its name, address, and RSSI both as text and as a
             * colour.
             */
            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: SearchResultBean) {
                holder.containerView.deviceName.text = entity.name
                holder.containerView.deviceSignal.text = entity.rssi.toString()
                holder.containerView.deviceSignal.setTextColor(
                    if (entity.rssi > -80) forColor(R.color.label_normal) else forColor(
                        R.color.label_warning
                    )
                )
                holder.containerView.deviceMacAddress.text = entity.address
                // The listener is set again on every bind, so a recycled row always reports the
                // entity it currently shows.
                holder.containerView.actionConnect.setOnClickListener { onConnectClickBlock?.invoke(entity) }
            }

            override fun setViewLayout(viewType: Int): Int {
                return R.layout.item_rv_scan_result_device
            }
        }

    }
}
