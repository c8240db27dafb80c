/*
 * Container activity that receives a relative's user id as "arg1" and passes it under the same key
 * to RelativeDetailFragment through ActivityNavigator. When no id is given, it shows an error
 * toast and closes.
 */
package com.zenvolix.xintai.module.relative.detail

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import app.support.CommonActivity
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.ToastHelper
import app.ui.binding.ActivityContainerBinding

class RelativeInfoActivity : CommonActivity<ActivityContainerBinding>() {
    private val userId by lazy { intent.getStringExtra("arg1") }

    companion object Launcher {
        /**
         * Builds the intent and starts it right away; a null userId is still put in the intent and
         * is rejected later by initContent.
         */
        fun launch(context: Context, userId: String?) = Intent(context, RelativeInfoActivity::class.java).also {
            it.putExtra("arg1", userId)
        }.let { context.startActivity(it) }
    }

    override fun createBinding() =
        ActivityContainerBinding.inflate(layoutInflater)

    override fun initContent() {
        // Both null and empty ids take the error path.
        if (!userId.isNullOrEmpty()) {
            ActivityNavigator.start(this, RelativeDetailFragment::class.java, bundleOf("arg1" to userId))
        } else {
            ToastHelper.showError("缺少亲友信息")
            finish()
        }
    }
}
