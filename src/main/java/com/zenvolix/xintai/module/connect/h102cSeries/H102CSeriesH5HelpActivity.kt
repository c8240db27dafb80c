/*
 * Picks the fragment to load into its container from an integer extra. start() stores the action
 * under "operateAction", and initialize reads it back to choose the fragment. The value 0 loads
 * the location fence, 1 loads the upload-location setting, and 2 loads the footprint map.
 */
package com.zenvolix.xintai.module.connect.h102cSeries

import android.content.Context
import android.content.Intent
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.module.connect.fSeries.FSeriesLocationFenceFragment
import com.zenvolix.xintai.tools.showErrorToast

class H102CSeriesH5HelpActivity : CommonActivity() {
    override fun setViewLayout(): Int {
        return R.layout.activity_fragment_container
    }

    companion object {
        fun start(context: Context, action: Int) {
            val intent = Intent(context, H102CSeriesH5HelpActivity::class.java).apply {
                putExtra("operateAction", action)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Read lazily on first use, after the intent exists. A missing extra defaults to 0, which
     * loads the fence fragment.
     */
    private val action by lazy {
        return@lazy intent.getIntExtra("operateAction", 0)
    }

    override fun initialize() {
        when (action) {
            0 -> {
                loadRootFragment(R.id.fragmentContainer, FSeriesLocationFenceFragment())
            }

            1 -> {
                loadRootFragment(R.id.fragmentContainer,H102CSeriesUploadLocationSettingFragment())
            }
            2 ->{
                loadRootFragment(R.id.fragmentContainer,H102CSeriesFootPrintMapFragment())
            }
            else -> {
                showErrorToast("暂无相关内容")
                finish()
            }
        }
    }
}
