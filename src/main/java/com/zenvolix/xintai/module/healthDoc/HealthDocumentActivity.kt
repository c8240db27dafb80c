package com.zenvolix.xintai.module.healthDoc

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import app.res.ColorRes
import app.ui.binding.ActivityContainerBinding
import app.support.CommonActivity
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.ResourceUtils

class HealthDocumentActivity : CommonActivity<ActivityContainerBinding>() {

    companion object {
        /**
         * The uid travels under the "arg1" extra, and the default is read from the signed-in user
         * at call time, so a null argument leaves the extra empty and the activity falls back
         * again.
         */
        fun start(context: Context, uid: String? = UserRepository.getUser()?.uid) {
            val it = Intent(context, HealthDocumentActivity::class.java)
            it.putExtra("arg1", uid)
            context.startActivity(it)
        }
    }

    // Falls back to the signed-in user when no uid was passed in the intent
    private val uidLazy = lazy {
        intent.getStringExtra("arg1") ?: UserRepository.getUser()?.uid
    }

    /**
     * The lazy delegate reads the intent on first access, not at construction when no intent
     * exists yet, and keeps that first value afterwards.
     */
    val uid: String?
        get() = uidLazy.value

    override fun initContent() {
        window.statusBarColor = ResourceUtils.getColor(ColorRes.windowBg_1)
        // The list fragment is the base screen that the step screens return to.
        ActivityNavigator.showFragment(this, HealthDocListFragment::class.java)
    }

    /** A step saved: back to the list of records. */
    fun toNextStep() {
        // This pops only the newest back-stack entry, so it reaches the list only when the step
        // screen was the last one pushed.
        supportFragmentManager.popBackStack()
    }

    override fun createBinding() = ActivityContainerBinding.inflate(LayoutInflater.from(this))
}
