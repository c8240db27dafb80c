package com.zenvolix.xintai.module.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.support.CommonActivity
import app.ui.binding.ActivityContainerBinding

/** Hosts the sign-in screens, starting with LoginFragment. */
class LoginActivity : CommonActivity<ActivityContainerBinding>() {

    override fun createBinding(): ActivityContainerBinding = ActivityContainerBinding.inflate(layoutInflater)

    override fun initContent() {
        if (supportFragmentManager.findFragmentById(binding.container.id) == null) {
            supportFragmentManager.beginTransaction().add(binding.container.id, LoginFragment()).commitNow()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java).apply {
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }
}
