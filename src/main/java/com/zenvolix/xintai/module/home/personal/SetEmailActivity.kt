/*
 * Hosts the email setup screen by loading SetEmailFragment into a single container layout. The
 * flag passed to setOrChangeEmail tells the screen whether an email already exists.
 */
package com.zenvolix.xintai.module.home.personal

import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityCompat
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity

class SetEmailActivity : CommonActivity() {

    var newEmail: String? = null
    /**
     * Read lazily from the "arg1" extra that setOrChangeEmail writes; it is false when the extra
     * is absent.
     */
    val isEmailExist by lazy { intent.getBooleanExtra("arg1", false) }

    override fun setViewLayout(): Int {
        return R.layout.activity_fragment_container
    }

    override fun initialize() {
        loadRootFragment(R.id.fragmentContainer, SetEmailFragment())
    }

    override fun onBackPressedSupport() {
        // Back first pops fragments pushed on top of the root. Once only the root remains, the
        // activity finishes and runs any exit transition.
        if (supportFragmentManager.backStackEntryCount > 1) {
            pop()
        } else {
            ActivityCompat.finishAfterTransition(this)
        }
    }

    companion object {
        fun setOrChangeEmail(context: Context, isEmailExist: Boolean = false) {
            val intent = Intent(context, SetEmailActivity::class.java)
            intent.putExtra("arg1", isEmailExist)
            context.startActivity(intent)
        }
    }

}
