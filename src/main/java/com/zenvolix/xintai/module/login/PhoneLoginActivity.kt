/*
 * Opens the phone login screen as a host for one fragment: the companion start methods build the
 * intent, and initialization adds PhoneLoginFragment to the container. The WeChat variant also
 * puts operateAction 1 and the user info under arg1.
 */
package com.zenvolix.xintai.module.login

import android.content.Context
import android.content.Intent
import com.zenvolix.xintai.common.CommonXActivity
import com.zenvolix.xintai.databinding.ActivityFragmentContainerBinding
import com.zenvolix.xintai.entity.UserWXInfo

class PhoneLoginActivity : CommonXActivity<ActivityFragmentContainerBinding>() {

    override fun getViewBinding(): ActivityFragmentContainerBinding {
        return ActivityFragmentContainerBinding.inflate(layoutInflater)
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, PhoneLoginActivity::class.java)
            context.startActivity(intent)
        }

        fun start(context: Context, userWXInfo: UserWXInfo) {
            val intent = Intent(context, PhoneLoginActivity::class.java)
            intent.putExtra("operateAction", 1)
            intent.putExtra("arg1", userWXInfo)
            context.startActivity(intent)
        }

    }

    /**
     * Read from the intent on first access, then kept; null when the plain start method launched
     * the activity, since it sets no arg1.
     */
    val userWXInfo: UserWXInfo? by lazy {
        intent.getParcelableExtra<UserWXInfo>("arg1")
    }

    override fun initialization() {
        // Added by class with no arguments bundle, so the WeChat data stays only on this
        // activity's intent.
        supportFragmentManager.beginTransaction().let {
            it.add(
                binding.fragmentContainer.id,
                PhoneLoginFragment::class.java,
                null
            )
            it.commit()
        }
    }

}
