/*
 * Hosts a TongueQuestionFragment in a plain container layout and hands it the TongueSession this
 * activity was started with. The session travels under the "arg1" key three times: start() puts it
 * in the intent, the lazy property reads it back, and initialize() copies it into the fragment's
 * arguments.
 */
package com.zenvolix.xintai.module.tongue

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.TongueSession

class TongueReportActivity : CommonActivity() {
    /**
     * Null when the intent carries no "arg1" parcelable, and the fragment then receives null as
     * well.
     */
    private val tongueSession: TongueSession? by lazy { intent.getParcelableExtra("arg1") }

    override fun setViewLayout() = R.layout.activity_fragment_container

    override fun initialize() {
        val frag = TongueQuestionFragment::class.java.newInstance().apply {
            arguments = bundleOf("arg1" to tongueSession)
        }
        // A binding fragment, not a fragmentation one, so it goes in through the fragment manager.
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, frag).commit()
    }

    companion object {
        fun start(context: Context, tongueSession: TongueSession) {
            val intent = Intent(context, TongueReportActivity::class.java)
            intent.putExtra("arg1", tongueSession)
            context.startActivity(intent)
        }
    }
}
