package com.zenvolix.xintai.module.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.support.CommonActivity
import app.ui.binding.ActivityContainerBinding

/** Hosts UserInitFragment, where a signed-in user with an unfinished profile completes it. */
class UserInitActivity : CommonActivity<ActivityContainerBinding>() {

    override fun createBinding(): ActivityContainerBinding = ActivityContainerBinding.inflate(layoutInflater)

    override fun initContent() {
        if (supportFragmentManager.findFragmentById(binding.container.id) == null) {
            supportFragmentManager.beginTransaction().add(binding.container.id, UserInitFragment()).commitNow()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UserInitActivity::class.java).apply {
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }
}
