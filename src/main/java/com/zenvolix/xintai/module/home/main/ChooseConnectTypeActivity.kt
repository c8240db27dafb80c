package com.zenvolix.xintai.module.home.main

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.module.connect.DeviceScanQRCodeActivity
import com.zenvolix.xintai.module.relative.BindRelativeActivity

/**
 * Lets the user choose whether to bind a device for themselves or for a relative, and starts the
 * matching flow.
 */
class ChooseConnectTypeActivity : CommonActivity() {
    override fun setViewLayout(): Int {
        return R.layout.activity_connect_type_after_goal
    }

    override fun initialize() {
        setAppBarTitle(R.string.bind_device)
    }

    /**
     * Both the app bar back button and the close text simply finish the screen.
     */
    override fun bindEvent() {
        findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener { finish() }
        findViewById<TextView>(R.id.close).setOnClickListener { finish() }
        // Each binding choice starts its own flow and then finishes this screen, so going back
        // from that flow does not return here.
        findViewById<ConstraintLayout>(R.id.bindForMyselfGroup).setOnClickListener {
            DeviceScanQRCodeActivity.scanAndBindDirectly(this)
            finish()
        }
        findViewById<ConstraintLayout>(R.id.bindForFamilyGroup).setOnClickListener {
            BindRelativeActivity.bindRelativeViaIMEI(this)
            finish()
        }
    }
}
