package com.zenvolix.xintai.module.relative

import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityCompat
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import me.yokeyword.fragmentation.ISupportFragment

/**
 * Relative management: hosts the list of relatives (MyRelativesFragment), from which the add and
 * detail screens are pushed.
 */
class RelativesManagerActivity : CommonActivity() {

    override fun setViewLayout(): Int = R.layout.activity_fragment_container

    override fun initialize() {
        loadRootFragment(R.id.fragmentContainer, MyRelativesFragment() as ISupportFragment)
    }

    override fun onBackPressedSupport() {
        // Pops while a pushed fragment remains above the root, otherwise finishes the activity.
        if (supportFragmentManager.backStackEntryCount > 1) {
            pop()
        } else {
            ActivityCompat.finishAfterTransition(this)
        }
    }

    companion object {
        fun showList(context: Context) {
            context.startActivity(Intent(context, RelativesManagerActivity::class.java))
        }
    }
}
