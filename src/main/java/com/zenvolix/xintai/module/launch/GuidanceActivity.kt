/*
 * Shows onboarding pages taken from GuidanceData.list in a pager, and reveals the start button
 * only while the page at index 2 is selected; that button opens the permission description screen
 * and closes this one. The adapter, the page-change callback and the indicator are all attached to
 * the same pager in initContent. next() reads the stored agreement and guidance flags to choose
 * the next fragment, or the next activity.
 */
package com.zenvolix.xintai.module.launch

import android.content.Context
import android.content.Intent
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.GuidanceBinding
import app.ui.binding.GuidanceBinding2
import app.support.CommonActivity
import com.zenvolix.xintai.entity.GuidanceData
import com.drake.brv.BindingAdapter
import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.AppConfigMMKV
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.module.home.HomeActivity
import com.zenvolix.xintai.module.login.LoginActivity
import com.zenvolix.xintai.tools.ActivityNavigator

class GuidanceActivity : CommonActivity<GuidanceBinding2>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GuidanceActivity::class.java))
        }
    }

    override fun initData() {
        // Calling finish() removes this screen from the back stack, so pressing Back on the
        // permission screen does not return here.
        binding.start.setOnClickListener {
            PermissionDescActivity.start(this@GuidanceActivity)
            finish()
        }
    }

    override fun initContent() {
        // Up to two pages on each side of the current one stay built, so a three-page list would
        // keep every page bound while swiping.
        binding.pager.offscreenPageLimit = 2
        binding.pager.adapter = BindingAdapter().apply {
            addType<GuidanceData>(R.layout.item_pager_guidance_content)
            onBind {
                val item = getModel<GuidanceData>()
                val itemBg = getBinding<GuidanceBinding>()
                itemBg.guidanceImage.setImageResource(item.iconRes)
                itemBg.guidanceTitle.text = item.title
                itemBg.guidanceDesc.text = item.content
            }
            models = GuidanceData.list
        }
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Visibility is worked out again on every selection, so swiping back from index 2
                // to 0 or 1 hides the button.
                val w = (position == 2)
                binding.start.isVisible = w
            }
        })
        binding.indicator.setViewPager(binding.pager)

    }

    /**
     * Moves on from the step just finished: the permission statement until the protocol is
     * agreed, then the guidance pages until they were shown, then home for a signed-in user or
     * login for anyone else, which ends this activity.
     */
    fun next() {
        when {
            !AppConfigMMKV.hasAgreedProtocol ->
                ActivityNavigator.loadRootFragment(this, PermissionStatementFragment::class.java)
            !AppConfigMMKV.hasShowGuidance ->
                ActivityNavigator.loadRootFragment(this, GuidanceFragment::class.java)
            else -> {
                // A non-null stored user counts as signed in. In both branches finish() ends this
                // activity.
                if (UserRepository.getUser() != null) HomeActivity.start(this) else LoginActivity.start(this)
                finish()
            }
        }
    }

    override fun createBinding(): GuidanceBinding2 {
        return GuidanceBinding2.inflate(layoutInflater)
    }
}
