/*
 * Container activity that shows the ring detection fragment.
 */
package com.zenvolix.xintai.module.device.chipletRing

import android.content.Context
import android.content.Intent
import app.support.CommonActivity
import com.zenvolix.xintai.tools.ActivityNavigator
import app.ui.binding.ActivityContainerBinding

class RingDetectActivity : CommonActivity<ActivityContainerBinding>() {
    override fun createBinding() = ActivityContainerBinding.inflate(layoutInflater)

    override fun initContent() {
        // No arguments are passed to the fragment.
        ActivityNavigator.open(this, ChipletRingDetectFragment::class.java)
    }


    companion object {
        /**
         * Starts the activity from any context with a plain explicit intent carrying no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, RingDetectActivity::class.java))
        }
    }
}
