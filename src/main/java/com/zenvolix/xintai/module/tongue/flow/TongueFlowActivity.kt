/*
 * Starts the tongue capture flow by adding TongueCameraFragment to a container and passing it a
 * user id. The id comes from the "arg1" extra, or from the selected family id when that extra is
 * absent. start() sets no extra, so it always takes the fallback, while buildIntent() supplies
 * one. The companion also builds session ids and keeps the latest one in a process-wide mutable
 * field.
 */
package com.zenvolix.xintai.module.tongue.flow

import com.zenvolix.xintai.module.tongue.TongueCameraFragment
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.zenvolix.xintai.common.CommonXActivity
import com.zenvolix.xintai.databinding.ActivityFragmentContainerBinding
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.jstudio.jkit.TimeKit
import java.util.UUID

class TongueFlowActivity : CommonXActivity<ActivityFragmentContainerBinding>() {
    private val userId: String? by lazy {
        intent.getStringExtra("arg1") ?: UserConfigMMKV.selectedFamilyId
    }

    override fun getViewBinding(): ActivityFragmentContainerBinding = ActivityFragmentContainerBinding.inflate(layoutInflater)

    override fun initialization() {
        supportFragmentManager.beginTransaction().apply {
            add(
                binding.fragmentContainer.id,
                TongueCameraFragment::class.java,
                bundleOf("arg1" to userId)
            )
        }.commit()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, TongueFlowActivity::class.java)
            context.startActivity(intent)
        }

        fun buildIntent(context: Context, uid: String?): Intent{
            val intent = Intent(context, TongueFlowActivity::class.java)
            intent.putExtra("arg1", uid)
            return intent
        }

        var sessionId = ""

        /**
         * 构建 sessionId, 采取32位控长
         */
        fun buildSessionId(sessionId: String?): String {
            // A passed-in id replaces the random UUID and is cut in the same way, so it needs at
            // least 9 characters or substring throws.
            val uuid = sessionId ?: UUID.randomUUID().toString()
            val timestampString =
                TimeKit.toPatternString(System.currentTimeMillis(), "yyyyMMddHHmmss")
            //必须截取32位
            val replaceMent = uuid.substring(
                0, 32 - timestampString.length - 9
            )
            // Example: the 14-digit timestamp leaves 32 − 14 − 9 = 9 id characters, and the
            // 9-letter "apereport" prefix brings the total to 32.
            this.sessionId = "apereport$replaceMent$timestampString"
            return this.sessionId
        }
    }
}
