/*
 * Base settings screen for a paired watch. It shows the cached device's picture and name, follows
 * the shared connection state and battery level, and lets the user reconnect, toggle a disconnect
 * reminder, open device details or unbind. initViews fills the function list, and initData loads
 * device info once and again on each refresh event. initListeners wires the observers and clicks,
 * and the three show* methods each set the enabled and alpha state of every control, so the latest
 * connection state decides what can be tapped. Small callable classes keep a fragment reference
 * and are handed to dialogs as callbacks.
 */
package com.zenvolix.xintai.module.device.huawei

import androidx.fragment.app.activityViewModels
import com.zenvolix.xintai.hwDevice.DeviceHwSetKit
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.support.BaseBindingFragment
import com.zenvolix.xintai.R
import com.zenvolix.xintai.commonDevice.ConnectState
import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.dialog.BluetoothPermissionDialog
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.entity.HwDeviceFun
import com.zenvolix.xintai.entity.YzUserConfig
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.module.device.huawei.hwHAY10.HwHAY10DeviceConfig
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.tools.gone
import com.zenvolix.xintai.tools.visible
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import app.ui.binding.HwDtDeviceSettingsBinding
import app.ui.binding.IconTitleItemBinding
import rxhttp.wrapper.param.wrapResultBodyDataParser
import com.zenvolix.xintai.image.ImageKit
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.tryAwait

/**
 * 华为设备设置基础 Fragment
 * 负责连接状态展示、蓝牙断开提醒、设备详情与取消绑定。
 * 子类实现健康监测与使用指南的入口。
 */
abstract class HuaweiDeviceFragment : BaseBindingFragment<HwDtDeviceSettingsBinding>() {

    private var reconnectPending = false

    /**
     * Titles are resolved from string resources when the fragment is constructed, and the click
     * handler dispatches by comparing these same strings. Renaming a resource or changing a title
     * here changes which branch runs. The handler also has a search_device branch, which only runs
     * if an entry with that title is added to this public, mutable list.
     */
    val funList: MutableList<HwDeviceFun> = mutableListOf(
        HwDeviceFun(
            ResourceUtils.getString(R.string.health_monitor),
            R.drawable.ic_health_monitor
        ),
        HwDeviceFun(
            ResourceUtils.getString(R.string.use_guide),
            R.drawable.ic_use_guide
        )
    )

    // ====================== 抽象成员 ======================

    protected abstract fun onHealthMonitorClick()

    /**
     * Both callbacks are reached only from a list click, and that click is ignored unless rvFun is
     * enabled, which only showConnected does.
     */
    protected abstract fun onUseGuideClick()

    // ====================== Fragment 生命周期 ======================

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HwDtDeviceSettingsBinding {
        return HwDtDeviceSettingsBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        requireActivity().window.setStatusBarColor(
            ResourceUtils.getColor(R.color.windowBg_1)
        )
        // The adapter's models become this same funList instance, with one item layout per
        // HwDeviceFun.
        binding.rvFun.setup {
            addType<HwDeviceFun>(R.layout.item_rv_hw_device_fun)

            onBind {
                val mo = getModel<HwDeviceFun>()
                val binding = getBinding<IconTitleItemBinding>()
                binding.title.text = mo.title
                binding.icon.setImageResource(mo.iconRes)
            }
        }.models = funList
    }

    /**
     * The view model is scoped to the activity, so a refresh posted by another screen of the same
     * activity reaches this fragment.
     */
    private val viewModel: HwDeviceViewModel by activityViewModels()

    override fun initData() {
        lifecycleScope.launchX {
            loadDeviceInfoAsync()
        }
        // Each refresh launches a separate load. The observer is tied to the view lifecycle, so
        // events stop arriving once the view is destroyed.
        viewModel.refreshEvent.observe(viewLifecycleOwner) { lifecycleScope.launchX { loadDeviceInfoAsync() } }
    }

    // ====================== 加载设备信息 ======================

    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun loadDeviceInfoAsync() {
        // With no cached device, the image loader gets a null path and the title becomes an empty
        // string.
        val dev = DeviceRepository.getCachedDevice()
        ImageKit.with(this).load(dev?.picturePath).into(binding.watchImg)
        setTitle(dev?.name.orEmpty())

        // 获取用户信息并加载蓝牙提醒开关状态
        val user = UserRepository.getUser()
        val uid = user?.uid
        // If no user is stored, the uid is null and is still sent. The parser unwraps the response
        // body's data into YzUserConfig.
        val ret = getRequest(
            "/userDeviceConfig/getUserConfigByUid",
            hashMapOf("uid" to uid)
        ).toParser(wrapResultBodyDataParser<YzUserConfig>(typeOf<YzUserConfig>().javaType))
            .tryAwait()
        // A failed or empty request yields null, which leaves the switch as it is. Only a switch
        // value of exactly 1 counts as on.
        if (ret != null) binding.disAlert.isChecked = ret.bluetoothReminderSwitch == 1
    }

    // ====================== 监听与点击事件 ======================

    override fun initListeners() {
        // 监听设备连接状态
        DeviceManager.connectState.observe(this) { connectState ->
            when (connectState) {
                // Any other connection state leaves the current view untouched.
                ConnectState.CONNECTING -> showConnecting()
                ConnectState.CONNECTED -> showConnected()
                ConnectState.DISCONNECT -> showDisconnected()
                else -> {}
            }
        }

        // 监听电量通知
        HuaweiDeviceKit.intResultLiveData.observe(this) { battery ->
            binding.battery.visibility = if (battery in 1..100) View.VISIBLE else View.GONE
            // The text is set even when the label is hidden. For example, 85 shows "85%", while 0
            // or 101 hides it.
            binding.battery.text = "$battery%"
        }

        // The permission dialog gets two callbacks. ReScanAction resets to the disconnected view,
        // and ConnectDeviceAction starts a connection.
        binding.reScan.setOnClickListener {
            BluetoothPermissionDialog.show(
                parentFragmentManager, ReScanAction(this@HuaweiDeviceFragment),
                ConnectDeviceAction(this@HuaweiDeviceFragment)
            )
        }

        binding.rvFun.bindingAdapter.onClick(R.id.hwFunLayout) {
            // The adapter still delivers clicks while the RecyclerView is disabled, so this guard
            // is what actually blocks the entries outside the connected state.
            if (!binding.rvFun.isEnabled) return@onClick
            val fun_item = getModel<HwDeviceFun>()

            when (fun_item.title) {
                ResourceUtils.getString(R.string.health_monitor) -> onHealthMonitorClick()
                ResourceUtils.getString(R.string.use_guide) -> onUseGuideClick()
                ResourceUtils.getString(R.string.search_device) -> {
                    // The toast is shown right after launching the command, before the shake call
                    // has finished or failed.
                    lifecycleScope.launchX { DeviceHwSetKit.activeShake(1, 500, 0) }
                    ToastHelper.showSuccess("指令已下发，请留意设备震动")
                }
            }
        }

        // 蓝牙断开提醒
        binding.disAlert.setOnCheckedChangeListener { v, isChecked ->
            lifecycleScope.launchX {
                // The listener also fires on programmatic changes. When loadDeviceInfoAsync sets
                // the saved value and that flips the switch, this call runs too.
                setBluetoothReminderSwitch(isChecked)
            }
        }

        // 设备详情
        binding.deviceInfo.setOnClickListener {
            ActivityNavigator.navigateTo(this@HuaweiDeviceFragment, DeviceInfoFragment::class.java)
        }

        // 取消绑定
        binding.delete.setOnClickListener {
            // The dialog is built through its no-argument constructor and configured through
            // properties instead of arguments before it is shown.
            val dialog = ConfirmDialog::class.java.getDeclaredConstructor().newInstance()
            dialog.arguments = null
            dialog.message = ResourceUtils.getString(R.string.confirm_disconnect)
            // Confirming the dialog unbinds the device and closes the activity.
            dialog.confirmListener = UnbindClickAction(this@HuaweiDeviceFragment)
            dialog.showDialog(parentFragmentManager, null)
        }
    }

    // ====================== 连接状态 UI ======================

    /**
     * 连接中：隐藏电量，显示连接进度，禁用功能入口。
     */
    private fun showConnecting() {
        binding.battery.gone()
        binding.status.setText(R.string.un_connect)
        binding.connectingLayout.visible()
        // Disabling reScan while connecting keeps repeated taps from starting a second connection.
        binding.reScan.isEnabled = false
        binding.reScan.setText(R.string.is_connect_ing)
        binding.progressStatus.setText(R.string.is_connect_ing)
        binding.rvFun.isEnabled = false
        binding.rvFun.alpha = 0.5f
        binding.deviceInfo.isEnabled = false
        binding.deviceInfo.alpha = 0.5f
        binding.disAlertLayout.alpha = 0.5f
        binding.disAlertLayout.isEnabled = false
        binding.disAlert.isEnabled = false
    }

    private fun showConnected() {
        binding.battery.visible()
        binding.status.setText(R.string.connected)
        binding.connectingLayout.gone()
        binding.reScan.gone()
        // The button is hidden but re-enabled, so it works as soon as showDisconnected makes it
        // visible again.
        binding.reScan.isEnabled = true
        binding.rvFun.isEnabled = true
        binding.rvFun.alpha = 1f
        binding.deviceInfo.isEnabled = true
        binding.deviceInfo.alpha = 1f
        binding.disAlertLayout.alpha = 1f
        binding.disAlertLayout.isEnabled = true
        binding.disAlert.isEnabled = true
    }

    private fun showDisconnected() {
        binding.battery.gone()
        binding.status.setText(R.string.un_connect)
        binding.connectingLayout.gone()
        binding.reScan.visible()
        binding.reScan.setText(R.string.re_connect)
        binding.reScan.isEnabled = true
        binding.rvFun.isEnabled = false
        binding.rvFun.alpha = 0.5f
        binding.deviceInfo.isEnabled = false
        binding.deviceInfo.alpha = 0.5f
        binding.disAlertLayout.alpha = 0.5f
        binding.disAlertLayout.isEnabled = false
        binding.disAlert.isEnabled = false
        reconnectPending = false
    }

    private class ReScanAction(private val ownerRef: HuaweiDeviceFragment) :
        () -> Unit {
        override fun invoke() {
            ownerRef.showDisconnected()
        }
    }

    private class ConnectDeviceAction(private val ownerRef: HuaweiDeviceFragment) :
        () -> Unit {
        override fun invoke() {
            // The connecting view is shown first. It is rolled back to disconnected only when no
            // MAC is cached. After a connection is launched, nothing here leaves the connecting
            // view, which is left to the connectState observer.
            ownerRef.showConnecting()
            val devConfig = DeviceRepository.getCachedDevice()
            val devMac = devConfig?.mac
            if (devMac == null) {
                ToastHelper.showError("未发现设备信息")
                ownerRef.showDisconnected()
                return
            }
            ownerRef.lifecycleScope.launchX {
                // requireContext throws IllegalStateException if the fragment has been detached by
                // the time the coroutine runs.
                val ctx = ownerRef.requireContext()
                HwHAY10DeviceConfig.connectDevice(ctx, devMac)
            }
        }
    }

    private class UnbindClickAction(private val ownerRef: HuaweiDeviceFragment) :
        () -> Unit {
        override fun invoke() {
            // The disconnect is issued first and the activity is finished right after it, without
            // waiting for any result.
            HwHAY10DeviceConfig.disconnect(ownerRef.requireContext(), null)
            ownerRef.requireActivity().finish()
        }
    }
}
