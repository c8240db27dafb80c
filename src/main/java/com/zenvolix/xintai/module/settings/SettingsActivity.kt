/*
 * Hosts one of two settings screens inside a single fragment container, chosen by the "arg1"
 * extra. The companion helpers build intents with those same keys, and "arg2" carries the guidance
 * flag to the goal screen.
 */
package com.zenvolix.xintai.module.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity

class SettingsActivity : CommonActivity() {

    override fun setViewLayout() = R.layout.activity_fragment_container

    /**
     * A missing "arg1" extra falls back to the general settings screen.
     */
    private val moduleName by lazy { intent.getStringExtra("arg1") ?: "SettingsFragment" }

    private val isGuidanceToSetTarget by lazy { intent.getBooleanExtra("arg2", false) }


    override fun initialize() {
        // Any name other than "GoalSettingFragment" loads `SettingsFragment`. The guidance boolean
        // is passed under the fragment's own "arg1" key.
        loadRootFragment(R.id.fragmentContainer, when(moduleName) {
            "GoalSettingFragment"   -> GoalSettingFragment().apply { arguments = bundleOf("arg1" to isGuidanceToSetTarget) }
            else                    -> SettingsFragment()
        })
    }

    companion object {
        fun openDefaultSettings(context: Context) {
            context.startActivity(Intent(context, SettingsActivity::class.java).apply {
                putExtra("arg1", "SettingsFragment")
            })
        }

        fun openTargetSettings(context: Activity, isGuidance: Boolean = false) {
            context.startActivity(Intent(context, SettingsActivity::class.java).apply {
                putExtra("arg1", "GoalSettingFragment")
                putExtra("arg2", isGuidance)
            })
        }
    }

    /**
     * With two or more back-stack entries this pops one fragment; with one or none it finishes the
     * activity, running any exit transition.
     */
    override fun onBackPressedSupport() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            pop()
        } else {
            ActivityCompat.finishAfterTransition(this)
        }
    }

}
