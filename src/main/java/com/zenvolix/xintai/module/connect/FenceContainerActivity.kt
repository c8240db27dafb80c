/*
 * An activity that hosts the location-fence fragment. start() puts an optional family user id
 * under "arg1" in the intent. initialize reads that id and passes it on to the fragment under the
 * same key.
 */
package com.zenvolix.xintai.module.connect

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.module.connect.fSeries.FSeriesLocationFenceFragment

class FenceContainerActivity : CommonActivity() {

    /**
     * The id is read from the intent on first use. It is null when start was called without one.
     */
    private val familyUserId by lazy {
        intent.getStringExtra("arg1")
    }

    companion object {
        fun start(context: Context, familyUserId: String? = null) {
            Intent(
                context,
                FenceContainerActivity::class.java
            ).apply {
                putExtra("arg1", familyUserId)
            }.let { context.startActivity(it) }
        }
    }

    override fun initialize() {
        // The fragment receives the id through its arguments under "arg1", the same key start()
        // wrote.
        loadRootFragment(
            R.id.fragmentContainer,
            FSeriesLocationFenceFragment::class.java.newInstance()
                .apply { arguments = bundleOf("arg1" to familyUserId) })
    }

    override fun setViewLayout(): Int {
        return R.layout.activity_fragment_container
    }
}
