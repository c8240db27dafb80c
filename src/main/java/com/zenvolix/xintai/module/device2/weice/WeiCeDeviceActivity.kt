/*
 * A single container activity that shows either the bind screen or the device info screen, based
 * on an int extra. The two companion starters set that extra before launching. initContent reads
 * it once through the lazy operateAction. Any value other than OPERATE_BIND, including a missing
 * extra, shows DeviceInfoFragment.
 */
package com.zenvolix.xintai.module.device2.weice

import android.content.Context
import android.content.Intent
import app.support.CommonActivity
import com.zenvolix.xintai.tools.startFragment
import app.ui.binding.ActivityContainerBinding

class WeiCeDeviceActivity : CommonActivity<ActivityContainerBinding>() {

    override fun createBinding(): ActivityContainerBinding {
        return ActivityContainerBinding.inflate(layoutInflater)
    }

    override fun initContent() {
        if (operateAction == OPERATE_BIND) {
            startFragment(AddDeviceFragment::class.java)
        } else {
            startFragment(DeviceInfoFragment::class.java)
        }
    }


    // Falls back to the device info screen when the caller passed no action
    private val operateAction by lazy { intent.getIntExtra(KEY_OPERATE_ACTION, OPERATE_INFO) }

    companion object {
        private const val KEY_OPERATE_ACTION = "operateAction"

        const val OPERATE_INFO = 0  //设备详情
        const val OPERATE_BIND = 1  //添加设备

        fun startDeviceInfo(context: Context) {
            val intent = Intent(context, WeiCeDeviceActivity::class.java)
            intent.putExtra(KEY_OPERATE_ACTION, OPERATE_INFO)
            context.startActivity(intent)
        }

        /**
         * Launching with OPERATE_BIND is the only way initContent routes to AddDeviceFragment.
         */
        fun startAddDevice(context: Context) {
            val intent = Intent(context, WeiCeDeviceActivity::class.java)
            intent.putExtra(KEY_OPERATE_ACTION, OPERATE_BIND)
            context.startActivity(intent)
        }
    }
}
