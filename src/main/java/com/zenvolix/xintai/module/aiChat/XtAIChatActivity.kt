package com.zenvolix.xintai.module.aiChat

import android.content.Context
import android.content.Intent
import app.support.CommonActivity
import app.ui.binding.ActivityContainerBinding
import com.zenvolix.xintai.tools.ActivityNavigator

/**
 * 健康AI助手页面: hosts the AI chat.
 */
class XtAIChatActivity : CommonActivity<ActivityContainerBinding>() {

    override fun createBinding(): ActivityContainerBinding = ActivityContainerBinding.inflate(layoutInflater)

    override fun initContent() {
        ActivityNavigator.loadRootFragment(this, AiChatFragment::class.java)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, XtAIChatActivity::class.java))
        }
    }
}
