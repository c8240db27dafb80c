/*
 * Shows the settings screen for a connected ring. It fills a header with the stored device
 * picture, name and MAC, then lists function entries whose taps are dispatched by entry name.
 * Connection state, battery and software version come from companion LiveData observed in
 * bindEvent. otaUpgrade reads the current values of that same LiveData as its preconditions.
 * Upgrade, factory reset and unbind each open a confirmation dialog first, and only the confirm
 * callback performs the action.
 */
package com.zenvolix.xintai.module.connect.ringSeries

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.buildSpannedString
import androidx.lifecycle.Lifecycle
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.AlertDialogXFragment
import com.zenvolix.xintai.common.CommonXFragment
import com.zenvolix.xintai.databinding.FragmentDeviceSettingsBinding
import com.zenvolix.xintai.entity.DeviceFunctionX
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.tools.showIconToast
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.lm.sdk.BLEService
import com.lm.sdk.OtaApi
import com.lm.sdk.inter.LmOtaProgressListener

class RingSeriesDeviceSettingsFragment : CommonXFragment<FragmentDeviceSettingsBinding>() {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentDeviceSettingsBinding {
        return FragmentDeviceSettingsBinding.inflate(inflater, container, false)
    }

    override fun initialization() {
        initRecyclerView()
        // 不要将正文显示到状态栏底下
        binding.root.fitsSystemWindows = true

        // loadOssUrl is an extension declared inside ImageKit
        with(ImageKit) {
            ImageKit.with(this@RingSeriesDeviceSettingsFragment)
                .loadOssUrl(DeviceConfigMMKV.deviceInfo?.picturePath)
                .into(binding.deviceFace)
        }
        binding.deviceModel.text = DeviceConfigMMKV.deviceInfo?.name
        // The first header shows only the MAC line. If deviceInfo is null, the interpolation
        // prints the text "null".
        binding.deviceExtraInfo.text = buildSpannedString {
            append("MAC: ${DeviceConfigMMKV.deviceInfo?.mac}\n")
        }
    }

    override fun bindEvent() {
        // Observers are tied to this fragment's lifecycle. Any state other than
        // CONNECT_STATE_COMPLETE, including intermediate connecting states, shows the
        // not-connected text.
        BaseService.Companion.liveConnectingDeviceState.observe(this) {
            binding.connectState.text =
                if (it == BaseService.CONNECT_STATE_COMPLETE) forString(R.string.connected) else forString(R.string.not_connected)
        }

        RingSeriesBleService.Companion.softAndHardLiveData.observe(this) {
            val softVer = it.first
            // The whole header is rebuilt rather than appended to, so the MAC line is repeated and
            // only the latest version string is shown.
            binding.deviceExtraInfo.text = buildSpannedString {
                append("MAC: ${DeviceConfigMMKV.deviceInfo?.mac}\n")
                append(softVer)
            }
        }
        BaseService.Companion.liveDeviceBattery.observe(this) {
            binding.deviceBattery.text = "$it%"
        }

        binding.collapseAppBarLeftButton.setOnClickListener {
            requireActivity().finish()
        }
        binding.functionRecyclerView.bindingAdapter.onClick(R.id.deviceFunChildLayout) {
            // Taps are matched on the entry's display name. The factory-reset branch compares
            // against the same localized resource string used to build that entry, so the two stay
            // in sync across languages.
            when (getModel<DeviceFunctionX>().name) {
                "1" -> {
                    RingSeriesBleService.Companion.readHistory1(1, 0)
                }

                "2" -> {
                    RingSeriesBleService.Companion.readHistory2()
                }

                "测量心率血氧" -> {
                    startActivity(Intent(requireContext(), RingDetectActivity::class.java))
                }

                "采集周期设置" -> {
                    val transaction = requireActivity().supportFragmentManager.beginTransaction()
                    transaction.setCustomAnimations(
                        R.anim.slide_in,
                        R.anim.fade_out,
                        R.anim.fade_in,
                        R.anim.slide_out
                    )
                    // Swaps the interval screen into containerId, creating RingIntervalFragment
                    // from its class with no arguments.
                    transaction.replace(containerId, RingIntervalFragment::class.java, null)
                    // Inside ShowWebActivity this fragment is capped at STARTED while the interval
                    // screen is on top. addToBackStack lets Back reverse the replace and its
                    // animations.
                    if (requireActivity() is ShowWebActivity) {
                        transaction.setMaxLifecycle(
                            this@RingSeriesDeviceSettingsFragment,
                            Lifecycle.State.STARTED
                        )
                    }
                    transaction.addToBackStack(null)
                    transaction.commit()
                }

                "OTA升级" -> {
                    // The warning asks for at least 30% battery, a distance under five metres and
                    // an open app with Bluetooth connected. The upgrade starts only from the
                    // confirm callback.
                    AlertDialogXFragment::class.java.getDeclaredConstructor().newInstance().apply {
                        setContent(
                            "为防止OTA升级失败，需保证戒指电量充足（≥30%），升级过程中请保持戒指与手机距离不超过5米，同时请勿关闭APP并保持蓝牙连接"
                        )
                        setOnConfirm {
                            otaUpgrade()
                        }
                    }.show(parentFragmentManager, null)
                }

                forString(R.string.factory_reset) -> {
                    AlertDialogXFragment::class.java.getDeclaredConstructor().newInstance().apply {
                        setContent(forString(R.string.confirm_factory_rest))
                        setOnConfirm {
                            factoryReset()
                        }
                    }.show(parentFragmentManager, null)
                }
            }
        }
        binding.disconnect.setOnClickListener {
            AlertDialogXFragment::class.java.getDeclaredConstructor().newInstance().apply {
                setContent(forString(R.string.sure_to_unbind_device))
                // Unbinding also waits for confirmation, and the callback is given this fragment.
                setOnConfirm(RingSeriesDeviceSettingsFragmentBindEventClosure6x1x1(this@RingSeriesDeviceSettingsFragment))
            }.show(parentFragmentManager, null)
        }
    }

    override fun doExtra() {
        runTask(RingSeriesDeviceSettingsFragmentDoExtraClosure())
    }

    internal fun otaUpgrade() {
        // An unknown battery level counts as 0. The check is strict, so a reading of 30 stops here
        // with a toast while 31 continues.
        if ((BaseService.Companion.liveDeviceBattery.value ?: 0) <= 30) {
            showErrorToast("请保证戒指电量在30%以上")
            return
        }

        // The software version is the first item of the softAndHard pair. If it has not arrived
        // yet, it becomes an empty string and the upgrade stops.
        val currVer = RingSeriesBleService.Companion.softAndHardLiveData.value?.first ?: ""
        if (currVer.isEmpty()) {
            showErrorToast("未知的版本信息")
            return
        }

        // The OTA call needs the device object that BLEService currently holds, so a missing
        // device aborts before any OTA work.
        val dev = BLEService.getmBluetoothDevice()
        if (dev == null) {
            showErrorToast("未获取到当前设备")
            return
        }
        // Requests the remote signal strength, then passes whatever value BLEService.RSSI holds to
        // the OTA call.
        BLEService.readRomoteRssi()
        val rssi = BLEService.RSSI
        OtaApi.otaUpdateWithCheckVersion(
            currVer,
            requireActivity(),
            dev,
            rssi,
            object : LmOtaProgressListener {
                // Every listener callback dismisses the progress dialog first, so no dialog is
                // left open after an error, completion or an already-latest result.
                override fun error(message: String) {
                    dismissProgressDialog()
                    showErrorToast("升级失败 $message")
                }

                // Each progress event closes and reopens the same waiting dialog. The percentage
                // itself is not shown.
                override fun onProgress(percentage: Int) {
                    dismissProgressDialog()
                    showProgressDialog("升级中，请稍等…")
                }

                override fun onComplete() {
                    dismissProgressDialog()
                    showIconToast("升级完毕", R.drawable.ic_done)
                }

                override fun isLatestVersion() {
                    dismissProgressDialog()
                    showErrorToast("当前已是最新版本")
                }

            }
        )
    }

    internal fun factoryReset() {
        // The toast only confirms that the reset command was sent. It appears right away and does
        // not wait for any reply from the ring.
        RingSeriesBleService.Companion.reset()
        showIconToast(R.string.command_sent, R.drawable.ic_done)
    }

    private fun initRecyclerView() {
        // The list order here is the display order. The reset entry's label comes from the same
        // resource that the click handler matches on.
        binding.functionRecyclerView.setup(RingSeriesDeviceSettingsFragmentInitRecyclerViewClosure)
            .models = (
                mutableListOf(
                    DeviceFunctionX("采集周期设置"),
                    DeviceFunctionX("测量心率血氧", false),
                    DeviceFunctionX("OTA升级", false),
                    DeviceFunctionX(forString(R.string.factory_reset), false),
                )
            )
    }


}
