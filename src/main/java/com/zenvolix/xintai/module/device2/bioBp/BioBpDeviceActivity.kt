/*
 * Container activity for the blood-pressure device flows. Each launcher puts an integer action
 * into the intent, and initContent reads it to choose the first fragment: 1 opens the bind form, 2
 * opens the type chooser, and any other value opens BioBpBindFragment2.
 */
package com.zenvolix.xintai.module.device2.bioBp

import android.content.Context
import android.content.Intent
import app.support.CommonActivity
import com.zenvolix.xintai.tools.ActivityNavigator
import app.ui.binding.ActivityContainerBinding

class BioBpDeviceActivity : CommonActivity<ActivityContainerBinding>() {

    /**
     * The values 0, 1 and 2 written here must stay in step with the cases in initContent.
     */
    companion object Launcher {

        private const val KEY_ACTION_TYPE = "operateAction"

        fun startDefault(context: Context) {
            val intent = Intent(context, BioBpDeviceActivity::class.java)
            intent.putExtra(KEY_ACTION_TYPE, 0)
            context.startActivity(intent)
        }

        fun startBind(context: Context) {
            val intent = Intent(context, BioBpDeviceActivity::class.java)
            intent.putExtra(KEY_ACTION_TYPE, 1)
            context.startActivity(intent)
        }

        fun startSelect(context: Context) {
            val intent = Intent(context, BioBpDeviceActivity::class.java)
            intent.putExtra(KEY_ACTION_TYPE, 2)
            context.startActivity(intent)
        }
    }

    /**
     * The extra is read lazily, on first use. An intent without it gives 0, which falls to the
     * else branch, as startDefault does.
     */
    private val operateAction: Int by lazy { intent.getIntExtra(KEY_ACTION_TYPE, 0) }


    override fun createBinding(): ActivityContainerBinding {
        return ActivityContainerBinding.inflate(layoutInflater)
    }

    override fun initContent() {
        when (operateAction) {
            1 -> ActivityNavigator.showFragment(this, BioBpBindFragment::class.java)
            2 -> ActivityNavigator.showFragment(this, BioBpTypeFragment::class.java)
            else -> ActivityNavigator.showFragment(this, BioBpBindFragment2::class.java)
        }
    }

}
