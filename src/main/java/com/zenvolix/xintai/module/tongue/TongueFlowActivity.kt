/*
 * Hosts the tongue-capture flow by loading TongueCameraFragment as the root fragment and passing
 * it a session id under "arg1". The id comes from this activity's "arg1" extra, or from the
 * current user id when that extra is missing. start() passes no extras, so it always takes the
 * fallback. The companion also keeps one report id shared across instances, which generateReportId
 * builds and stores and getReportId returns.
 */
package com.zenvolix.xintai.module.tongue

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import app.support.CommonActivity
import app.ui.binding.ActivityContainerBinding
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.DateUtils2
import java.util.UUID

/**
 * 舌象拍摄流程开始页面
 */
class TongueFlowActivity : CommonActivity<ActivityContainerBinding>() {

    companion object {

        fun start(c: Context) {
            c.startActivity(Intent(c, TongueFlowActivity::class.java))
        }

        /**
         * A null extra falls back to UserRepository's current user id.
         */
        private fun readSessionId(a: TongueFlowActivity) =
            a.intent.getStringExtra("arg1") ?: UserRepository.getCurrentUserId()

        /**
         * The report id lives in the companion, so it persists across activity instances until it
         * is overwritten. It starts as an empty string.
         */
        private var reportId = ""

        public fun getReportId(): String {
            return reportId
        }

        public fun setReportId(value: String) {
            reportId = value
        }

        /**
         * The id after the prefix is capped at 23 characters. With a 14-character timestamp, only
         * the first 9 characters of the session id, or of a random UUID when the session id is
         * null, are kept. A shorter id is used in full.
         */
        public fun generateReportId(sessionId: String?): String {
            val id = sessionId ?: UUID.randomUUID().toString()
            val time = DateUtils2.formatTime(System.currentTimeMillis(), "yyyyMMddHHmmss")
            setReportId("apereport${id.take(23 - time.length)}${time}")
            return getReportId()
        }
    }


    /**
     * The intent is read lazily, the first time initContent needs it.
     */
    private val sessionId by lazy { readSessionId(this) }

    override fun initContent() {
        ActivityNavigator.loadRootFragment(
            this,
            TongueCameraFragment::class.java,
            bundleOf("arg1" to sessionId)
        )
    }

    override fun createBinding(): ActivityContainerBinding = ActivityContainerBinding.inflate(layoutInflater)
}
