/*
 * Hosts either the report list or a single report's interpretation in one fragment container,
 * chosen by the "operateAction" extra that the two launch helpers set. It also passes image picks
 * and touch events on to callbacks that a hosted fragment can set; while a callback is unset, that
 * event is simply not forwarded.
 */
package com.zenvolix.xintai.module.report

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import androidx.core.os.bundleOf
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity

class HealthReportActivity : CommonActivity() {
    companion object {

        const val LOAD_REPORT_LIST = 1
        const val LOAD_REPORT_DETAIL = 2

        /**
         * Only the action and userId under "arg2" are put in the intent, with no flags added. A
         * non-Activity context would therefore need FLAG_ACTIVITY_NEW_TASK.
         */
        fun loadReport(context: Context, userId: String) {
            val intent = Intent(context, HealthReportActivity::class.java)
            intent.putExtra("operateAction", LOAD_REPORT_LIST)
            intent.putExtra("arg2", userId)
            context.startActivity(intent)
        }

        fun loadReportDetail(context: Context, duid: String) {
            val intent = Intent(context, HealthReportActivity::class.java)
            intent.putExtra("operateAction", LOAD_REPORT_DETAIL)
            intent.putExtra("arg3", duid)
            context.startActivity(intent)
        }
    }

    /**
     * If the extra is missing, list mode is used. The intent is read lazily, on first access.
     */
    val action: Int by lazy { intent.getIntExtra("operateAction", LOAD_REPORT_LIST) }
    val userId: String? by lazy { intent.getStringExtra("arg2") }
    val duid: String? by lazy { intent.getStringExtra("arg3") }

    override fun setViewLayout(): Int {
        return R.layout.activity_fragment_container
    }

    /**
     * Only LOAD_REPORT_DETAIL shows the interpret fragment, which receives duid under "arg1" and
     * may get null if "arg3" was absent. Any other action shows HealthReportFragment, and userId
     * is not passed to it here.
     */
    override fun initialize() {
        loadRootFragment(
            R.id.fragmentContainer,
            if (LOAD_REPORT_DETAIL == action) {
                ReportInterpretResultFragment::class.java.newInstance().apply {
                    arguments = bundleOf("arg1" to duid)
                }
            } else {
                HealthReportFragment()
            }
        )
    }

    var onAtyImagePick: ((uri: Uri?) -> Unit)? = null

    var checkFocusInEditText: ((ev: MotionEvent?) -> Unit)? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The event is dispatched once, before the focus check, and that result is returned.
        val handled = super.dispatchTouchEvent(ev)
        checkFocusInEditText?.invoke(ev)
        return handled
    }

    /**
     * The picked uri, which may be null, is passed to onAtyImagePick.
     */
    override fun onImagePick(uri: Uri?) {
        onAtyImagePick?.invoke(uri)
    }
}
