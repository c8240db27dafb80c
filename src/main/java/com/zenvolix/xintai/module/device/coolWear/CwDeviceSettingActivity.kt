/*
 * Hosts CoolWearFunctionFragment in a container layout and hands it a uid under "arg1". The uid
 * comes from the launching intent or, failing that, from the signed-in user.
 */
package com.zenvolix.xintai.module.device.coolWear

import androidx.core.os.bundleOf
import app.support.CommonActivity
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.tools.ActivityNavigator
import app.ui.binding.ActivityContainerBinding

class CwDeviceSettingActivity : CommonActivity<ActivityContainerBinding>() {

    /**
     * Resolved once, on first access, which happens in initContent after the intent is available.
     */
    private val argument: kotlin.Lazy<String?> = kotlin.lazy { resolveUid(this) }

    private fun getArg1(): String? {
        return argument.value
    }

    override fun createBinding(): ActivityContainerBinding {
        return ActivityContainerBinding.inflate(layoutInflater)
    }

    override fun initContent() {
        ActivityNavigator.showFragment(this, CoolWearFunctionFragment::class.java, bundleOf("arg1" to getArg1()))
    }

    companion object {
        /**
         * The intent's "arg1" extra takes precedence over the stored user. The result is null only
         * when neither exists.
         */
        private fun resolveUid(activity: CwDeviceSettingActivity): String? {
            val stringExtra = activity.intent.getStringExtra("arg1")
            if (stringExtra != null) {
                return stringExtra
            }
            val user = UserRepository.getUser()
            if (user != null) {
                return user.uid
            }
            return null
        }
    }
}
