/*
 * Shows the devices the platform supports in a grid, grouped under section headings, and sends a
 * tapped device to the screen that adds or binds it. initData loads the released devices from
 * DeviceRepository inside uiScope().execute, sorts them into four groups and rebuilds deviceList
 * in place. deviceList was handed to the adapter as its models and is also read by the span
 * lookup, so each rebuild ends with notifyDataSetChanged. onResume closes the host activity once a
 * cached device exists.
 */
package com.zenvolix.xintai.module.deviceBind

import app.support.BaseBindingFragment
import androidx.recyclerview.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvolix.xintai.image.ImageKit
import app.res.LayoutIds
import app.res.StringResIds
import app.res.ViewIds
import app.ui.binding.DeviceTypeBinding
import app.ui.binding.SupportedDeviceBinding
import app.ui.binding.TextOnlyBinding
import com.zenvolix.xintai.commonDevice.DeviceModel
import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.commonDevice.DeviceSessionHandler
import com.zenvolix.xintai.commonDevice.DeviceSettingH5Page
import com.zenvolix.xintai.commonDevice.HwDeviceManager
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.module.device2.bioBp.BioBpDeviceActivity
import com.zenvolix.xintai.module.device2.weice.WeiCeDeviceActivity
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.webx.WebViewActivity
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup

class SupportedDeviceFragment : BaseBindingFragment<SupportedDeviceBinding>() {

    /**
     * Mixed rows: String entries are section headings and PlatformSupportDevice entries are device
     * cells; the list order is the display order.
     */
    private val deviceList = mutableListOf<Any>()
    /**
     * A value above 0 asks initData to scroll to the smart ring section once; it is reset to 0
     * after the scroll.
     */
    private var operateAction: Int = 0

    override fun initViews() {
        setTitle(StringResIds.add_new_device)
        // Missing arguments or a missing key both give 0, so no scroll is requested.
        operateAction = arguments?.getInt("operateAction", 0)?:0

        binding.rvDevice.setup {
            addType<String>(LayoutIds.item_rv_supported_device_title)
            addType<PlatformSupportDevice>(LayoutIds.item_rv_supported_device)
            onBind {
                // A row is bound with either the heading binding or the device binding, so each
                // null-checked lookup runs only for its own row type.
                val deviceTypeTitle = getBindingOrNull<TextOnlyBinding>()
                // Heading models are plain Strings, read here as CharSequence.
                deviceTypeTitle?.text?.text = getModel<CharSequence>()
                val dataModel = getBindingOrNull<DeviceTypeBinding>()
                if (dataModel != null) {
                    val platformSupportDevice = getModel<PlatformSupportDevice>()
                    ImageKit.loadOssUrl(
                        ImageKit.with(this@SupportedDeviceFragment),
                        platformSupportDevice.iconPath
                    )
                        .placeHolder()
                        .into(dataModel.deviceImg)
                    dataModel.deviceTypeName.text = platformSupportDevice.deviceName
                    dataModel.deviceTypeDesc.text = platformSupportDevice.deviceIntroduce
                }
            }

        }.models = deviceList
        // Section titles take the whole row
        (binding.rvDevice.layoutManager as GridLayoutManager).spanSizeLookup = object :
            GridLayoutManager.SpanSizeLookup() {
            // Headings take a span size of 2 and devices 1; for [title, dev, dev, title], each
            // title gets its own row and the two devices share one. An index outside the list
            // gives null from getOrNull, so it counts as 1.
            override fun getSpanSize(i: Int): Int {
                return if (deviceList.getOrNull(i) is String) {
                    2
                } else {
                    1
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Once any device is cached, for example after a bind screen returns here, the whole
        // activity is closed.
        DeviceRepository.getCachedDevice()?.also {
            requireActivity().finish()
        }
    }

    override fun initListeners() {
        // A pull-to-refresh reruns the full load; the onFinally block in initData stops the
        // refresh spinner.
        binding.refreshLayout.setOnRefreshListener { initData() }

        binding.rvDevice.bindingAdapter.onClick(ViewIds.supportDeviceLayout) {
            val item = getModel<PlatformSupportDevice>()
            AppLogger.log(BindingAdapter.BindingViewHolder::class.java.simpleName,item.toString())
            // WEI_CE and BIO_4G_BP devices open their own activities and stop here, before the
            // product checks below.
            if (openSpecialDeviceActivity(item)) return@onClick
            if (item.product.equals(DeviceModel.HW.product, ignoreCase = true)) {
                openDeviceByType(item)
            } else if (item.product.equals(DeviceModel.XIN_TAI.product, ignoreCase = true)){
                AddDeviceActivity.launchAddFromPsd(requireContext(), item)
            } else {
                // Other products are looked up by product and modelAliasName: no match shows an
                // error toast, a session handler goes to bind, an H5 settings page goes to add,
                // and any other type does nothing.
                val device = DeviceManager.getDevice(item.product, item.modelAliasName)
                when {
                    device == null -> ToastHelper.showError("该设备暂时无法使用")
                    device is DeviceSessionHandler -> {
                        AddDeviceActivity.launchBindFromPsd(requireContext(), item)
                    }
                    device is DeviceSettingH5Page -> {
                        AddDeviceActivity.launchAddFromPsd(requireContext(), item)
                    }
                }
            }
        }
    }

    /**
     * Huawei products go to bind, the app's own IMEI devices (DeviceSettingH5Page) go to add, and any other result, including null,
     * starts the Huawei authorization web flow.
     */
    private fun openDeviceByType(device: PlatformSupportDevice) {
        val t = DeviceManager.getDevice(device.product, device.modelAliasName)
        when (t) {
            is HwDeviceManager -> {
                AddDeviceActivity.launchBindFromPsd(requireContext(), device)
            }
            is DeviceSettingH5Page->{
                AddDeviceActivity.launchAddFromPsd(requireContext(), device)
            }
            else -> {
                // Fetching the Huawei authorization URL runs as a coroutine in the fragment's UI
                // scope.
                uiScope().launchX { WebViewActivity.fetchHuaweiAuthUrl(requireContext()) }
            }
        }
    }

    /**
     * 打开需要进入设备页面的设备，返回是否拦截
     */
    private fun openSpecialDeviceActivity(device: PlatformSupportDevice) : Boolean {
        // Returning true tells the click handler the tap is fully handled.
        when {
            device.product.equals(DeviceModel.WEI_CE.product, ignoreCase = true) -> {
                WeiCeDeviceActivity.startAddDevice(requireContext())
                return true
            }
            device.product.equals(DeviceModel.BIO_4G_BP.product, ignoreCase = true) -> {
                BioBpDeviceActivity.startBind(requireContext())
                return true
            }
        }
        return false
    }

    override fun initData() {
        uiScope().execute({

            // The loading view is shown only on the first load, so a refresh keeps the current
            // rows visible.
            if (deviceList.isEmpty()) {
                binding.loadView.showLoading()
            }

            val devices = DeviceRepository.getReleasedDevices()
            // With no devices, the list is hidden and the empty state is shown. The return happens
            // before deviceList is cleared, so it keeps its old entries.
            if (devices.isEmpty()) {
                binding.refreshLayout.visibility = View.GONE
                binding.loadView.showEmpty()
                return@execute
            }

            // Group by device manufacturer and type
            val huaweiDevices = mutableListOf<PlatformSupportDevice>()
            val huaweiTitle = ResourceUtils.getString(StringResIds.huawei_device)
            val smartRingDevices = mutableListOf<PlatformSupportDevice>()
            val smartRingHead = ResourceUtils.getString(StringResIds.smart_ring)
            val monitorDevices = mutableListOf<PlatformSupportDevice>()
            val monitorHead = ResourceUtils.getString(StringResIds.monitor_device)
            val xinTaiDevices = mutableListOf<PlatformSupportDevice>()
            val xinTaiHead = "云舟智能手表"

            devices.forEach { device ->
                val product = device.product.orEmpty().lowercase()
                when {
                    // Huawei devices
                    product == DeviceModel.HW.product.lowercase() -> huaweiDevices.add(device)

                    // Monitor devices
                    product == DeviceModel.WEI_CE.product.lowercase() ||
                            product == DeviceModel.BIO_4G_BP.product.lowercase() ||
                            product == DeviceModel.TEMP10.product.lowercase()
                                -> monitorDevices.add(device)

                    // Wearable devices
                    product == DeviceModel.CHIPLET_RING.product.lowercase() ||
                            product == DeviceModel.HBAND_RING.product.lowercase() ||
                            product == DeviceModel.COOL_WEAR.product.lowercase()
                                -> smartRingDevices.add(device)

                    // XIN_TAI products form their own group, and it is shown right after Huawei.
                    product == DeviceModel.XIN_TAI.product.lowercase() -> xinTaiDevices.add(device)

                    // Other products are not listed
                    else -> {}
                }
            }

            // Create a list of all categories and their devices
            deviceList.clear()
            // Combine all categories
            deviceList.add(huaweiTitle)
            // Headings are added even for empty groups. For example, 2 Huawei, 0 XIN_TAI, 3 ring
            // and 1 monitor device give 10 rows, and the smart ring heading lands at index 0+1+2+1
            // = 4.
            deviceList.addAll(huaweiDevices)
            deviceList.add(xinTaiHead)
            deviceList.addAll(xinTaiDevices)
            deviceList.add(smartRingHead)
            deviceList.addAll(smartRingDevices)
            deviceList.add(monitorHead)
            deviceList.addAll(monitorDevices)
            binding.loadView.showContent()
            binding.rvDevice.bindingAdapter.notifyDataSetChanged()
            // indexOf finds the heading by string equality and returns -1 if it is absent, which
            // the check below excludes.
            val smartRingIndex = deviceList.indexOf(ResourceUtils.getString(StringResIds.smart_ring))
            // Jump to the smart ring section once when requested
            if (operateAction > 0 && smartRingIndex > 0){
                // post delays the scroll until after the view has handled the data change.
                // operateAction is cleared inside so that later refreshes do not jump again.
                binding.rvDevice.post {
                    operateAction = 0
                    (binding.rvDevice.layoutManager as GridLayoutManager).scrollToPositionWithOffset(smartRingIndex, 0)
                }
            }
        }, ::onLoadError, onFinally = {
            stopRefresh()
        })
    }

    /**
     * This is the onFinally step, so it runs after both a successful load and a failed one.
     */
    private fun stopRefresh() {
        binding.refreshLayout.finishRefresh()
    }

    /**
     * Replaces the list area with the error view, showing the message taken from the throwable.
     */
    private fun onLoadError(e: Throwable) {
        binding.loadView.showError(getErrorMsg(e))
    }


    /**
     * The parent is passed only for layout parameters; the fragment framework attaches the view.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): SupportedDeviceBinding =
        SupportedDeviceBinding.inflate(inflater, parent, false)
}
