/*
 * Hosts BindRelativeFragment in a container activity. The fragment is loaded with null arguments,
 * so it runs in mode 0 and binds a relative by phone.
 */
package com.zenvolix.xintai.module.relative

import android.content.Context
import android.content.Intent
import app.ui.binding.ActivityContainerBinding
import app.support.CommonActivity
import com.zenvolix.xintai.tools.ActivityNavigator

class RelativeAddPhoneActivity : CommonActivity<ActivityContainerBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, RelativeAddPhoneActivity::class.java)
            )
        }
    }

    override fun createBinding(): ActivityContainerBinding {
        return ActivityContainerBinding.inflate(layoutInflater)
    }

    override fun initContent() {
        // Loading it without a bundle is what makes operateAction default to 0.
        ActivityNavigator.loadFragment(
            this,
            BindRelativeFragment::class.java,
            null
        )
    }
}
