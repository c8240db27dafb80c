/*
 * Opens one container screen and picks the fragment that fills it from an integer "operateAction"
 * extra. Each launcher puts that code in the intent, plus an optional parcelable: a
 * DeviceModelInfo under "arg1" or a PlatformSupportDevice under "arg2". initContent reads these
 * values back lazily and passes them to ActivityNavigator as fragment arguments. Code 10 opens
 * InputDeviceImeiFragment, 20 opens BleConnectFragment and 21 opens DeviceBindFragment. Any other
 * value, including the default 0, opens SupportedDeviceFragment with the code passed along.
 */
package com.zenvolix.xintai.module.deviceBind

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import app.res.StringResIds
import app.ui.binding.ActivityContainerBinding
import app.support.CommonActivity
import com.zenvolix.xintai.entity.DeviceModelInfo
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.AppSettingsMMKV
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.ToastHelper

class AddDeviceActivity : CommonActivity<ActivityContainerBinding>() {

    companion object Launcher {
        /**
         * With the default 0 the screen opens on SupportedDeviceFragment, and any code other than
         * 10, 20 or 21 is passed on to that fragment unchanged.
         */
        fun launch(context: Context, operateAction: Int = 0) {
            with(
                Intent(
                    context,
                    AddDeviceActivity::class.java
                )
            ) { putExtra("operateAction", operateAction);context.startActivity(this) }
        }

        /**
         * 从可用平台设备 直接作为 要绑定的设备
         */
        fun launchBindFromPsd(context: Context, psd: PlatformSupportDevice) {
            //鸿蒙系统下不支持华为设备
            if (psd.product == "huawei" && AppSettingsMMKV.isHarmonyOs()) {
                // A toast is shown and nothing is started when the product is exactly "huawei"
                // (the comparison is case-sensitive) and AppSettingsMMKV reports HarmonyOS.
                ToastHelper.showErrorRes(StringResIds.device_not_support_in_harmony)
                return
            }
            with(
                Intent(
                    context,
                    AddDeviceActivity::class.java
                )
            ) {
                // Code 20 sends this device to BleConnectFragment as its "arg1".
                putExtra("operateAction", 20)
                putExtra("arg2", psd)
                context.startActivity(this)
            }
        }

        fun launchSetupFromPsd(context: Context, psd: PlatformSupportDevice) {
            with(
                Intent(
                    context,
                    AddDeviceActivity::class.java
                )
            ) {
                putExtra("operateAction", 21)
                putExtra("arg2", psd)
                context.startActivity(this)
            }
        }

        /**
         * 从添加型号 直接进入到填写IMEI/SN页面
         */
        fun launchWithModel(context: Context, modelInfo: DeviceModelInfo) {
            with(
                Intent(
                    context,
                    AddDeviceActivity::class.java
                )
            ) {
                // Only "arg1" is set, so InputDeviceImeiFragment receives a null "arg2".
                putExtra("operateAction", 10)
                putExtra("arg1", modelInfo)
                context.startActivity(this)
            }
        }

        /**
         * 从可用平台设备 直接进入到填写IMEI/SN页面
         */
        fun launchAddFromPsd(context: Context, psd: PlatformSupportDevice) {
            with(
                Intent(
                    context,
                    AddDeviceActivity::class.java
                )
            ) {
                // This uses the same code 10 as launchWithModel but fills "arg2", so the fragment
                // receives a null "arg1" and gets the platform device instead.
                putExtra("operateAction", 10)
                putExtra("arg2", psd)
                context.startActivity(this)
            }
        }

        /**
         * These readers use the same keys the launchers write, and a missing action falls back to
         * 0.
         */
        private fun AddDeviceActivity.readOperateAction() = intent.getIntExtra("operateAction", 0)
        /**
         * getParcelableExtra returns null for an absent key, so the cast is to a nullable type.
         */
        private fun AddDeviceActivity.readModelInfo() =
            intent.getParcelableExtra("arg1") as DeviceModelInfo?
        private fun AddDeviceActivity.readPsd() =
            intent.getParcelableExtra("arg2") as PlatformSupportDevice?


    }
    private val operateAction by lazy { readOperateAction() }
    /**
     * This value is public, unlike the other two, so code holding this activity can read the model
     * it was launched with.
     */
    val modelInfo by lazy { readModelInfo() }
    private val psd by lazy { readPsd() }

    override fun initContent() {
        // Bundles accept nulls, so each fragment gets null for whichever object its launcher did
        // not set.
        when (operateAction) {
            10 -> ActivityNavigator.navigate(
                activity = this, targetFragment = InputDeviceImeiFragment::class.java,
                args = bundleOf("arg1" to modelInfo, "arg2" to psd)
            )

            21 -> ActivityNavigator.navigate(
                activity = this,
                targetFragment = DeviceBindFragment::class.java,
                args = bundleOf("arg1" to psd)
            )

            20 -> ActivityNavigator.navigate(
                activity = this,
                targetFragment = BleConnectFragment::class.java,
                args = bundleOf("arg1" to psd)
            )

            else -> ActivityNavigator.navigate(
                activity = this, targetFragment = SupportedDeviceFragment::class.java, args = bundleOf(
                    "operateAction" to operateAction,
                )
            )
        }

    }

    override fun createBinding(): ActivityContainerBinding {
        return ActivityContainerBinding.inflate(layoutInflater)
    }

}
