/*
 * Screen that hosts the ring-series scan fragment. show starts it with an optional device in the
 * arg1 extra. initialize then passes that same device to the fragment under arg1 before placing
 * the fragment in fragmentContainer.
 */
package com.zenvolix.xintai.module.connect

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.module.connect.ringSeries.RingSeriesScanFragment

class ScanContainerActivity : CommonActivity() {

    companion object {

        fun show(context: Context, device: PlatformSupportDevice? = null) {
            val intent = Intent(context, ScanContainerActivity::class.java)
            intent.putExtra("arg1", device)
            context.startActivity(intent)
        }
    }

    /**
     * Read lazily on first use in initialize; it stays null when show was called without a device.
     */
    private val device by lazy {
        intent?.getParcelableExtra<PlatformSupportDevice>("arg1")
    }

    override fun initialize() {
        val fragment: CommonFragment = RingSeriesScanFragment::class.java.newInstance()
        fragment.arguments = bundleOf("arg1" to device)
        loadRootFragment(R.id.fragmentContainer, fragment)
    }

    override fun setViewLayout(): Int {
        return R.layout.activity_fragment_container
    }

}
