/*
 * Hosts RelativeAddDeviceFragment in a plain container activity. BindRelativeFragment opens it
 * from mode 0 when the user switches to binding by device id.
 */
package com.zenvolix.xintai.module.relative

import android.content.Context
import android.content.Intent
import app.ui.binding.ActivityContainerBinding
import app.support.CommonActivity
import com.zenvolix.xintai.tools.ActivityNavigator

class RelativeAddImeiActivity : CommonActivity<ActivityContainerBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, RelativeAddImeiActivity::class.java)
            )
        }
    }

    override fun createBinding(): ActivityContainerBinding {
        return ActivityContainerBinding.inflate(layoutInflater)
    }

    override fun initContent() {
        // The fragment gets null arguments because start() passes no extras.
        ActivityNavigator.loadFragment(
            this,
            RelativeAddDeviceFragment::class.java,
            null
        )
    }
}
