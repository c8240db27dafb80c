/*
 * Hosts ResultPageFragment, which the history list opens for questionnaire pid 1.
 */
package com.zenvolix.xintai.module.questionnaire

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.support.CommonActivity
import app.ui.binding.ActivityContainerBinding
import com.zenvolix.xintai.tools.ActivityNavigator

class CVDResultActivity : CommonActivity<ActivityContainerBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CVDResultActivity::class.java))
        }
    }

    override fun initContent() {
        val args = Bundle().apply {
            putInt("type", 1)
        }
        // The start Intent carries no extras, so this bundle, with type fixed at 1, is the
        // fragment's only input.
        ActivityNavigator.navigate(this, ResultPageFragment::class.java,args)
    }

    override fun createBinding(): ActivityContainerBinding {
        return ActivityContainerBinding.inflate(LayoutInflater.from(this))
    }
}
