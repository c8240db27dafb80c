/*
 * Shows one of two add-relative screens in a single fragment container. The integer extra "arg1"
 * picks the screen: the companion launchers set it to 1 for the account flow and 2 for the IMEI
 * flow. Back presses pop the fragment stack until one entry is left, then finish the activity with
 * its exit transition.
 */
package com.zenvolix.xintai.module.relative

import android.content.Context
import android.content.Intent

import androidx.core.app.ActivityCompat

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity

import me.yokeyword.fragmentation.ISupportFragment

class BindRelativeActivity : CommonActivity() {

    /**
     * A missing extra defaults to 1, so a plain launch shows AddByAccountFragment. Any value other
     * than 1 shows AddByImeiFragment.
     */
    private val bindType by lazy {
        intent.getIntExtra("arg1", 1)
    }

    override fun setViewLayout(): Int {
        return R.layout.activity_fragment_container
    }

    override fun initialize() {
        val fragment = if (bindType == 1) AddByAccountFragment() else AddByImeiFragment()
        loadRootFragment(R.id.fragmentContainer, fragment as ISupportFragment)
    }

    override fun onBackPressedSupport() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            pop()
        } else {
            ActivityCompat.finishAfterTransition(this)
        }
    }

    companion object {
        fun bindRelativeViaAccount(context: Context) {
            val intent = Intent(context, BindRelativeActivity::class.java)
            intent.putExtra("arg1", 1)
            context.startActivity(intent)
        }

        fun bindRelativeViaIMEI(context: Context) {
            val intent = Intent(context, BindRelativeActivity::class.java)
            intent.putExtra("arg1", 2)
            context.startActivity(intent)
        }
    }
}
