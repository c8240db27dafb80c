package com.zenvolix.xintai.module.device.mf15

import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.support.BaseDialogFragment
import app.ui.binding.Mf15BleOtaDialogBinding
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.gson.Gson
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.device.MF15FirmwareInfo
import com.zenvolix.xintai.entity.device.XtBleScanResult
import com.zenvolix.xintai.module.device.mf15.Mf15BleOtaManager.UpgradeState

/**
 * The MF15 watch's Bluetooth firmware update that the H5 page starts: shows the new firmware's
 * notes, scans for the watch, and after the user picks it runs Mf15BleOtaManager's connect,
 * battery check, download and upgrade, with the progress and the result.
 */
class MF15BleOtaDialog : BaseDialogFragment<Mf15BleOtaDialogBinding>() {

    companion object {
        /** jsonParams is the firmware the H5 page offers (MF15FirmwareInfo as JSON). */
        fun newInstance(jsonParams: String?): MF15BleOtaDialog =
            MF15BleOtaDialog().apply { arguments = bundleOf("arg1" to jsonParams) }
    }

    private val firmwareInfo: MF15FirmwareInfo? by lazy {
        runCatching { Gson().fromJson(arguments?.getString("arg1"), MF15FirmwareInfo::class.java) }.getOrNull()
    }
    private val manager by lazy { Mf15BleOtaManager(firmwareInfo) }

    override fun createBinding(inflater: LayoutInflater): Mf15BleOtaDialogBinding = Mf15BleOtaDialogBinding.inflate(inflater)

    override fun initView() = withBinding {
        title.setText(R.string.firmware_update)
        desc.text = firmwareInfo?.releaseNoteCn ?: firmwareInfo?.releaseNoteEn
        notice.text = firmwareInfo?.noticeCn ?: firmwareInfo?.noticeEn
        deviceInfo.text = listOfNotNull(firmwareInfo?.currentFwVersion, firmwareInfo?.nextFwVersion).joinToString(" → ")
        scanDeviceList.layoutManager = LinearLayoutManager(requireContext())
        scanDeviceList.setup {
            addType<XtBleScanResult>(ConstantLayoutFunction(R.layout.item_rv_mf15_ota_scan_device))
            onBind {
                val result = getModel<XtBleScanResult>()
                itemView.findViewById<TextView>(R.id.deviceName).text = result.name
                itemView.findViewById<TextView>(R.id.deviceMacAddress).text = result.mac
            }
            onClick(R.id.scanDeviceItem) {
                val result = getModel<XtBleScanResult>()
                this@MF15BleOtaDialog.requireBinding().deviceName.text = result.name ?: result.mac
                manager.upgrade(result)
            }
        }
    }

    override fun initData() {
        manager.scanResultLiveData.observe(this) { requireBinding().scanDeviceList.models = it }
        manager.progressLiveData.observe(this) {
            requireBinding().progress.progress = it.coerceIn(0, 100)
            requireBinding().percent.text = "${it.coerceIn(0, 100)}%"
        }
        manager.errorLiveData.observe(this) { error -> if (!error.isNullOrEmpty()) requireBinding().notice.text = error }
        manager.stateLiveData.observe(this) { showState(it) }
    }

    private fun showState(state: UpgradeState) = withBinding {
        val working = state in listOf(UpgradeState.CONNECTING, UpgradeState.CONNECTED, UpgradeState.DOWNLOADING, UpgradeState.UPGRADING)
        val finished = state in listOf(UpgradeState.CONNECT_FAILED, UpgradeState.FAILED, UpgradeState.SUCCESS)
        // The watch must not be left halfway, so the dialog can't be closed while it works.
        isCancelable = !working
        scanIndicator.isVisible = state == UpgradeState.SCANNING
        scanDeviceList.isVisible = state == UpgradeState.SCANNING || state == UpgradeState.SCAN_STOPPED
        deviceCard.isVisible = working || finished
        progressLayout.isVisible = working
        stateIconContainer.isVisible = finished
        stateIcon.setImageResource(if (state == UpgradeState.SUCCESS) R.drawable.ic_done else R.drawable.ic_error)
        primary.isEnabled = !working && state != UpgradeState.SCANNING
        secondary.isEnabled = !working
        primary.setText(
            when (state) {
                UpgradeState.IDLE -> R.string.upgrade_now
                UpgradeState.SUCCESS -> R.string.confirm
                UpgradeState.SCANNING, UpgradeState.SCAN_STOPPED, UpgradeState.CONNECT_FAILED, UpgradeState.FAILED -> R.string.reconnect
                else -> R.string.ota_upgrade
            }
        )
        secondary.setText(R.string.cancel)
    }

    override fun initListener() = withBinding {
        primary.setOnClickListener {
            if (manager.stateLiveData.value == UpgradeState.SUCCESS) dismiss() else manager.startScan()
        }
        secondary.setOnClickListener { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        manager.release()
        super.onDismiss(dialog)
    }
}
