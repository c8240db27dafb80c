/*
 * Lets the user type or scan a device IMEI and binds that device to the account. Fragment
 * arguments may prefill the field, and the scan button writes ScanActivity's result into the same
 * field. Pressing next looks up model entries for the IMEI, then reports none found, binds the
 * single match, or offers a picker. A successful bind resets DeviceConfigMMKV, stores the bound
 * device there, opens the settings screen from DeviceManager and closes the host activity.
 */
package com.zenvolix.xintai.module.deviceBind

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.ui.binding.AddDeviceByImeiBinding
import app.support.BaseBindingFragment
import com.zenvolix.xintai.camera.ScanActivity
import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.dialog.DeviceTypeDialog
import com.zenvolix.xintai.entity.DeviceModelInfo
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import app.res.StringResIds

class InputDeviceImeiFragment : BaseBindingFragment<AddDeviceByImeiBinding>() {
    companion object {
        private const val TAG = "InputDeviceImei"
    }

    val deviceModelInfo: DeviceModelInfo? by lazy {
        arguments?.getParcelable<DeviceModelInfo>("arg1")
    }

    private val platformDevice: PlatformSupportDevice? by lazy {
        arguments?.getParcelable<PlatformSupportDevice>("arg2")
    }

    /**
     * Registered as a field so it exists before the fragment starts; any result other than
     * RESULT_OK, such as a cancelled scan, leaves the field untouched.
     */
    private val scanResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val data = it.data
        var info = data?.getStringExtra("arg1") ?: ""
        // Payloads of up to 19 characters, such as a plain 15-digit IMEI, are used as scanned;
        // longer ones are reduced by ResourceUtils.parseScanResult.
        if (info.length > 19) {
            info = ResourceUtils.parseScanResult(info)
        }

        AppLogger.log(TAG, "点击扫码入口 扫码结果=$info", true)
        binding.imeiText.setText(info)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = AddDeviceByImeiBinding.inflate(inflater, container, false)

    override fun initViews() {
        deviceModelInfo?.let { device ->
            device.uuid?.let { binding.imeiText.setText(it) }
        }
        // Runs after the model prefill, so when both arguments carry a value the platform device's
        // IMEI is the one shown.
        platformDevice?.let { device ->
            device.imei?.let { binding.imeiText.setText(it) }
        }
    }

    private fun showDeviceNotFoundDialog() {
        ConfirmDialog::class.java.getDeclaredConstructor().newInstance().apply {
            arguments = null
            message = "未发现对应型号设备，请确认设备是否已入库或IMEI号是否正确"
            showCancel = false
            confirmText = ResourceUtils.getString(StringResIds.i_known)
        }.showDialog(parentFragmentManager, null)
    }

    override fun initListeners() {
        binding.imeiLayout.setEndIconOnClickListener {
            AppLogger.log(TAG, "点击扫码入口", true)
            val intent = Intent(requireContext(), ScanActivity::class.java)
            scanResult.launch(intent)
        }
        binding.nextStep.setOnClickListener {
            val imei = this@InputDeviceImeiFragment.binding.imeiText.text?.toString()
            AppLogger.log(TAG, "开始连接 imei=$imei", true)

            // Only a null or empty field is rejected; no length or digit format is checked before
            // the lookup.
            if (imei.isNullOrEmpty()) {
                ToastHelper.showErrorRes(StringResIds.plz_input_device_id)
                return@setOnClickListener
            }
            // The third and fourth lambdas show the operating indicator and hide it once the
            // lookup block ends; a bind chosen later from the picker shows and hides its own
            // loading indicator the same way.
            lifecycleScope.execute(
                {
                    val modelInfos = DeviceRepository.getDeviceModelsByUuid(imei)
                    // Zero matches end at the notice dialog, one match is bound without asking,
                    // and two or more open DeviceTypeDialog so the user picks the model.
                    if (modelInfos.isEmpty()) {
                        showDeviceNotFoundDialog()
                    } else if (modelInfos.size == 1) {
                        bindDevice(imei, this@InputDeviceImeiFragment, modelInfos[0])
                    } else {
                        val dialog = DeviceTypeDialog::class.java.getDeclaredConstructor().newInstance().apply {
                            arguments = null
                            items = modelInfos
                            onItemClick = {
                                this@InputDeviceImeiFragment.lifecycleScope.execute({
                                    // A null selection binds nothing; the picked item is cast back
                                    // to DeviceModelInfo because the dialog's items were filled
                                    // from modelInfos.
                                    it?.let { model -> bindDevice(imei, this@InputDeviceImeiFragment, model as DeviceModelInfo) }
                                },
                                    null,
                                    { this@InputDeviceImeiFragment.showLoadingRes(StringResIds.loading) },
                                    { this@InputDeviceImeiFragment.hideLoading() })

                            }
                        }
                        dialog.showDialog(parentFragmentManager, null)

                    }
                },
                null,
                {
                    showLoadingRes(StringResIds.operating)
                },
                {
                    hideLoading()
                }
            )

        }
    }

    /**
     * Fetches the platform device for the model's alias, marks it as a first connection with
     * firstConnFlag = 1, and sends the bind request with the IMEI the user entered.
     */
    private suspend fun bindDevice(
        imei: String,
        fragment: InputDeviceImeiFragment,
        info: DeviceModelInfo
    ) {
        val platformDevice = DeviceRepository.getDeviceByAlias(info.deviceAlias.orEmpty()).apply { firstConnFlag = 1 }
        val respData = DeviceRepository.bindDevice(platformDevice, platformDevice.modelAliasName, imei)
        AppLogger.log(TAG, "开始连接 绑定结果 code=${respData?.code}", true)
        // Only response code 200 counts as success; a null response or any other code shows the
        // server message, or the generic failure text when there is none.
        if (respData?.code == 200) {
            // The series' pages read the watch's IMEI from DeviceConfigMMKV, saved as the series pair screens save it.
            DeviceConfigMMKV.clearConfig()
            DeviceConfigMMKV.deviceInfo = platformDevice
            ToastHelper.showSuccessRes(StringResIds.bind_success)
            val activityName = DeviceManager.getSettingsPageClass()
            AppLogger.log(TAG, "开始连接 绑定成功，跳转到设置页 activityName=${activityName?.name}", true)
            if (activityName == null)
                ToastHelper.showErrorRes(StringResIds.no_find_device_settings_info)
            else
                fragment.startActivity(Intent(fragment.requireContext(), activityName))
            // The host activity is finished whether or not a settings page was found, so every
            // successful bind ends the binding flow.
            fragment.requireActivity().finish()
        } else {
            ToastHelper.showError(respData?.msg ?: ResourceUtils.getString(StringResIds.bind_failure))
        }
    }
}
