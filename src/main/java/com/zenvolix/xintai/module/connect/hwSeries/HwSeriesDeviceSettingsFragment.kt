/*
 * Shows a settings screen for the stored wearable device and keeps its controls in step with the
 * connection state that BaseService publishes. The function list, device-info row and alert switch
 * are greyed out and disabled while connecting or after a failed connection, and re-enabled once
 * connected. On start, the stored device record fills the picture and title, and a server call
 * fetches the user's config to set the alert switch. List taps open DeviceSetFragment, passing a
 * device-type argument, or open a web guide. bindEvent reads rvFun.bindingAdapter, so it relies on
 * initialization having already installed the adapter with setup.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.AlertDialogXFragment
import com.zenvolix.xintai.dialog.BluetoothPermissionDialog as BleRequestDialogFragment
import com.zenvolix.xintai.common.CommonXFragment
import com.zenvolix.xintai.databinding.FragmentHwSeriesDeviceSettingsBinding
import com.zenvolix.xintai.entity.YzUserConfig
import com.zenvolix.xintai.hwDevice.DeviceHwSetKit
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.jstudio.jkit.gone
import com.jstudio.jkit.visible
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.tryAwait

class HwSeriesDeviceSettingsFragment :
    CommonXFragment<FragmentHwSeriesDeviceSettingsBinding>() {

    /**
     * The click handler matches rows by comparing their title to these same localized strings, so
     * a renamed string here must also change there.
     */
    private val hay10List: MutableList<HwDeviceFun> = mutableListOf(
        HwDeviceFun(
            forString(R.string.health_monitor),
            R.mipmap.ic_health_monitor
        ),
        HwDeviceFun(
            forString(R.string.use_guide),
            R.mipmap.ic_use_guide
        )
    )

    private val h3y10List: MutableList<HwDeviceFun> = mutableListOf(
        HwDeviceFun(
            forString(R.string.health_monitor),
            R.mipmap.ic_health_monitor
        ),
        HwDeviceFun(
            forString(R.string.use_guide),
            R.mipmap.ic_use_guide
        )
    )

    /**
     * Row model for the function list, where the title is both the displayed text and the key the
     * click handler dispatches on.
     */
    data class HwDeviceFun(
        val title: String,
        @DrawableRes val iconRes: Int = 0,
        val enable: Int = 0
    )

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHwSeriesDeviceSettingsBinding {
        return FragmentHwSeriesDeviceSettingsBinding.inflate(inflater, container, false)
    }

    private var isReConnect: Boolean = false

    override fun initialization() {
        requireActivity().window.statusBarColor = forColor(R.color.windowBg_1)
        // The list always shows these entries, and which device is present is decided only at
        // click time, from the stored device name.
        binding.rvFun.setup(HwSeriesDeviceSettingsFragmentInitializationClosure)
            .models = hay10List
    }

    override fun doExtra() {
        // lifecycleScope is cancelled when the fragment's lifecycle is destroyed, so an in-flight
        // load stops with it.
        lifecycleScope.runTask(block = {
            loadDeviceInfo()
        })
    }

    override fun bindEvent() {
        binding.appBar.appBarLeftButton.setOnClickListener {
            dispatcher.onBackPressed()
        }
        // Any state value other than these three leaves the screen as it is.
        BaseService.liveConnectingDeviceState.observe(this) {
            when (it) {
                BaseService.CONNECT_STATE_CONNECTING -> {
                    buildConnecting()
                }
                BaseService.CONNECT_STATE_COMPLETE -> {
                    buildConnected()
                }
                BaseService.CONNECT_STATE_CONNECT_FAIL -> {
                    buildDisconnect()
                }
            }
        }
        DeviceHwSetKit.batteryLive.observe(this) {
            // The raw value gets a percent sign, so 80 shows as "80%".
            binding.battery.text = "${it}%"
        }
        binding.reScan.setOnClickListener {
            // The reconnect button goes through the Bluetooth permission dialog, handing it two
            // callbacks that hold this fragment.
            BleRequestDialogFragment.show(
                parentFragmentManager,
                HwSeriesDeviceSettingsFragmentBindEventClosure4x1(this),
                HwSeriesDeviceSettingsFragmentBindEventClosure4x2(this)
            )
        }
        binding.rvFun.bindingAdapter.onClick(R.id.hwFunLayout) {
            // A disabled RecyclerView still delivers clicks to its children, so this check is what
            // blocks taps while buildConnecting or buildDisconnect has disabled the list.
            if (binding.rvFun.isEnabled) {
                val model = getModel<HwDeviceFun>()

                // A missing record or name makes the safe call yield null, and "== true" then
                // selects 0; for example, a name containing "H3Y10" gives 2.
                val deviceInfo = DeviceConfigMMKV.deviceInfo
                // 2 for H3Y10 devices, 0 otherwise
                val deviceType =
                    if (deviceInfo?.name?.contains("H3Y10") == true) {
                        2
                    } else {
                        0
                    }
                // A title that matches neither string falls through and does nothing.
                when (model.title) {
                    forString(R.string.health_monitor) -> {
                        requireActivity().supportFragmentManager
                            .beginTransaction().setCustomAnimations(
                                R.anim.slide_in,
                                R.anim.fade_out,
                                R.anim.fade_in,
                                R.anim.slide_out
                            )
                            .replace(
                                containerId,
                                DeviceSetFragment::class.java,
                                bundleOf("arg1" to deviceType)
                            ).apply {
                                // When the host is ShowWebActivity, the same transaction caps this
                                // fragment at STARTED. addToBackStack then lets Back return here.
                                if (requireActivity() is ShowWebActivity) {
                                    setMaxLifecycle(
                                        this@HwSeriesDeviceSettingsFragment,
                                        Lifecycle.State.STARTED
                                    )
                                }
                            }.addToBackStack(null).commit()
                    }
                    forString(R.string.use_guide) -> {
                        // The deviceType derived above picks between the two web guides.
                        if (deviceType == 2) {
                            ShowWebActivity.showH3Y10Guide(requireContext())
                        } else {
                            ShowWebActivity.showHAY10Guide(requireContext())
                        }
                    }
                }
            }
        }

        // CompoundButton calls this only when the checked value actually changes, so the
        // setChecked in loadDeviceInfo also runs this task if the listener is already attached.
        binding.disAlert.setOnCheckedChangeListener { buttonView, isChecked ->
            lifecycleScope.runTask(block = HwSeriesDeviceSettingsFragmentBindEventClosure6x1(isChecked))
        }

        binding.deviceInfo.setOnClickListener {
            // This uses the same animated replace-and-back-stack pattern as the health monitor
            // entry, but passes no arguments.
            requireActivity().supportFragmentManager
                .beginTransaction().setCustomAnimations(
                    R.anim.slide_in,
                    R.anim.fade_out,
                    R.anim.fade_in,
                    R.anim.slide_out
                )
                .replace(
                    containerId,
                    DeviceDetailFragment::class.java,
                    null
                ).apply {
                    if (requireActivity() is ShowWebActivity) {
                        setMaxLifecycle(
                            this@HwSeriesDeviceSettingsFragment,
                            Lifecycle.State.STARTED
                        )
                    }
                }.addToBackStack(null).commit()
        }

        binding.delete.setOnClickListener {
            // Disconnecting waits for the user to confirm, and the confirm callback holds this
            // fragment.
            AlertDialogXFragment().apply {
                content = forString(R.string.confirm_disconnect)
                onConfirm = HwSeriesDeviceSettingsFragmentBindEventClosure8x1x1(this@HwSeriesDeviceSettingsFragment)
            }.show(parentFragmentManager, null)
        }
    }

    /**
     * The opt-in is needed for typeOf<T>().javaType, which builds the reflected type the parser
     * uses to decode YzUserConfig.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun loadDeviceInfo() {
        val deviceInfo = DeviceConfigMMKV.deviceInfo
        ImageKit.with(this).load(deviceInfo?.picturePath).into(binding.watchImg)
        setAppBarTitle(deviceInfo?.name ?: "")
        // tryAwait returns null when the request fails, so the switch is checked only when
        // bluetoothReminderSwitch is exactly 1. A value of 0, a null field or a failed call all
        // leave it unchecked.
        val yzUserConfig = getRequest(
            "/userDeviceConfig/getUserConfigByUid",
            hashMapOf("uid" to UserConfigMMKV.user?.uid)
        ).toParser(ResultBodyDataParser<YzUserConfig>(typeOf<YzUserConfig>().javaType)).tryAwait()
        binding.disAlert.setChecked(yzUserConfig?.bluetoothReminderSwitch == 1)
    }

    /**
     * This does not change the reconnect button's visibility, so if buildConnected hid it, it
     * stays hidden, disabled and relabelled during a new connection attempt.
     */
    internal fun buildConnecting() {
        binding.battery.gone()
        binding.status.setText(R.string.un_connect)
        binding.connectingLayout.visible()
        binding.reScan.isEnabled = false
        binding.reScan.setText(R.string.is_connect_ing)
        binding.progressStatus.setText(R.string.is_connect_ing)
        binding.rvFun.isEnabled = false
        binding.rvFun.alpha = 0.5F
        binding.deviceInfo.isEnabled = false
        binding.deviceInfo.alpha = 0.5F
        binding.disAlertLayout.alpha = 0.5F
        binding.disAlertLayout.isEnabled = false
        binding.disAlert.isEnabled = false
    }
    /**
     * The connecting state must be applied first, because these two labels override the ones
     * buildConnecting sets.
     */
    private fun buildSyncing() {
        buildConnecting()
        binding.reScan.setText(R.string.is_sync_ing)
        binding.progressStatus.setText(R.string.is_sync_ing)
    }

    private fun buildConnected() {
        binding.battery.visible()
        binding.status.setText(R.string.connected)
        binding.connectingLayout.gone()
        binding.reScan.gone()
        // The button is hidden but re-enabled, so a later buildDisconnect only has to make it
        // visible.
        binding.reScan.isEnabled = true
        binding.rvFun.isEnabled = true
        binding.rvFun.alpha = 1F
        binding.deviceInfo.isEnabled = true
        binding.deviceInfo.alpha = 1F
        binding.disAlertLayout.alpha = 1F
        binding.disAlertLayout.isEnabled = true
        binding.disAlert.isEnabled = true
    }

    /**
     * Unlike buildConnecting, this shows the button labelled for reconnecting and enables it,
     * which is the only way back to a connection attempt from this screen.
     */
    internal fun buildDisconnect() {
        binding.battery.gone()
        binding.status.setText(R.string.un_connect)
        binding.connectingLayout.gone()
        binding.reScan.visible()
        binding.reScan.setText(R.string.re_connect)
        binding.reScan.isEnabled = true
        binding.rvFun.isEnabled = false
        binding.rvFun.alpha = 0.5F
        binding.deviceInfo.isEnabled = false
        binding.deviceInfo.alpha = 0.5F
        binding.disAlertLayout.alpha = 0.5F
        binding.disAlertLayout.isEnabled = false
        binding.disAlert.isEnabled = false
        isReConnect = false
    }
}
