/*
 * Opens one settings screen inside a shared container activity, choosing the fragment by the
 * integer extra "operateAction" that the launch helpers put on the intent.
 */
package com.zenvolix.xintai.module.setting

import android.content.Context
import android.content.Intent
import app.ui.binding.ActivityContainerBinding
import app.support.CommonActivity
import com.zenvolix.xintai.tools.ActivityNavigator

class SetFragmentActivity : CommonActivity<ActivityContainerBinding>() {
    companion object {

        /**
         * The helpers map 0 to goal settings, 1 to account security and 2 to notification
         * settings; launch passes any other value through unchecked.
         */
        fun launch(context: Context,
                   operateAction : Int){
            context.startActivity(Intent(context, SetFragmentActivity::class.java).apply {
                putExtra("operateAction", operateAction)

            })
        }

        fun launch1(context: Context){
            launch(context, 1)
        }

        fun launchGoalSetting(context: Context){
            launch(context, 0)
        }

        fun launchNotificationSetting(context: Context){
            launch(context, 2)
        }

    }

    //    1 账号管理
    private val operateAction by lazy {
        // Read lazily so that intent is available; a missing extra defaults to 0, which opens the
        // goal settings screen.
        intent.getIntExtra("operateAction",0)
    }

    override fun initContent() {
        // A value outside 0..2 matches no branch, so no fragment is loaded.
        when(operateAction){
            0->ActivityNavigator.loadFragment(this, GoalSettingFragment::class.java)
            1-> ActivityNavigator.loadFragment(this, AccountSecurityFragment::class.java)
            2-> ActivityNavigator.loadFragment(this, NotificationSettingFragment::class.java)
        }
    }

    override fun createBinding(): ActivityContainerBinding {
        return ActivityContainerBinding.inflate(layoutInflater)
    }
}
