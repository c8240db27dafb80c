/*
 * Opens a screen whose only content is FootPrintMapFragment, passing along an optional family user
 * uid and a starting time.
 */
package com.zenvolix.xintai.module.home

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import java.io.Serializable

class FootPrintMapActivity : CommonActivity() {

    companion object {
        fun start(context: Context, familyUserUid: String? = null, initTime: Long? = 0L) {
            Intent(context, FootPrintMapActivity::class.java).apply {
                putExtra("arg1", familyUserUid)
                // Cast to Serializable? so that a null time can still be put in the intent.
                putExtra("arg2", initTime as Serializable?)
            }.also {
                context.startActivity(it)
            }
        }
    }

    private val familyUserUid: String?
        by lazy { intent.getStringExtra("arg1") }

    /**
     * Gives 0 when the extra is absent or was stored as null.
     */
    private val initTime : Long
        by lazy { intent.getLongExtra("arg2", 0) }

    override fun setViewLayout(): Int = R.layout.activity_fragment_container

    override fun initialize() {
        loadRootFragment(R.id.fragmentContainer, FootPrintMapFragment().apply {
            // The time is handed on under key "arg4", not "arg2".
            arguments = bundleOf("arg1" to familyUserUid, "arg4" to initTime)
        })
    }
}
