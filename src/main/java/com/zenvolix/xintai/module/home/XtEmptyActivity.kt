/*
 * Hosts a page chosen by a numeric id passed in the intent extra "arg1". start checks the id
 * against pageClasses before launching. initContent checks it again, showing an error toast and
 * finishing when no class is registered. pageTitles decides the app bar title and whether the bar
 * is shown at all.
 */
package com.zenvolix.xintai.module.home

import com.zenvolix.xintai.module.home.personal.PersonalXtV2Fragment
import android.content.Context
import android.content.Intent
import android.view.View
import app.support.CommonActivity
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.ToastHelper
import app.ui.binding.XtEmptyBinding

class XtEmptyActivity : CommonActivity<XtEmptyBinding>() {
    /**
     * Lazy, so the intent is read on first use rather than during construction.
     */
    private val pageIdLazy: Lazy<Long> = lazy { readPageId(this) }

    fun getPageId(): Long {
        return pageIdLazy.value
    }

    override fun createBinding(): XtEmptyBinding {
        return XtEmptyBinding.inflate(layoutInflater)
    }

    override fun initContent() {
        // 根据 pageId 获取对应的页面类
        val targetFragmentClass = pageClasses[getPageId()]
        if (targetFragmentClass == null) {
            // 如果 pageId 对应的页面不存在，显示错误提示
            ToastHelper.showError("未发现对应页面")
            finish()
            return
        }

        // 根据 pageId 获取对应的标题
        val title = pageTitles[getPageId()] ?: ""

        // 设置 AppBar 的显示状态
        val appBar = binding.lmAppBar
        // A page with no entry in pageTitles gets an empty title, which hides the app bar.
        appBar.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
        setAppBarTitle(title)

        // 启动对应的页面
        ActivityNavigator.navigate(this, targetFragmentClass)
    }

    companion object {
        fun start(context: Context, pageId: Long) {
            // Rejecting unknown ids here avoids starting an activity that would only finish
            // straight away.
            if (pageClasses[pageId] == null) {
                ToastHelper.showError("未发现对应页面")
                return
            }
            val intent = Intent(context, XtEmptyActivity::class.java)
            intent.putExtra("arg1", pageId)
            context.startActivity(intent)
        }

        private fun XtEmptyActivity.readPageId(activity: XtEmptyActivity): Long {
            // A missing extra gives 0, which has no entry in pageClasses, so initContent takes the
            // error path.
            return activity.intent.getLongExtra("arg1", 0)
        }

        // pageId 与页面类的映射关系
        private val pageClasses: HashMap<Long, Class<*>> = hashMapOf(
            6L to PersonalXtV2Fragment::class.java,
        )

        // pageId 与标题的映射关系
        private val pageTitles: HashMap<Long, String> = hashMapOf(
            6L to "个人中心",
        )
    }
}
