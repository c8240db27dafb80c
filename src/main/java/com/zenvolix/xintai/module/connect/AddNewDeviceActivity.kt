/*
 * Hosts the device-connection flow in one fragment container and picks its first screen from an
 * integer mode stored under "arg1" in the launching intent. The companion builders write that mode
 * plus an "arg2" payload. For the list mode the payload is an anchors int, and for the two connect
 * modes it is a PlatformSupportDevice. initialize reads both back through getters and loads either
 * SupportedDeviceFragment or the bind fragment that DeviceLogic picks, and onNewIntent runs it
 * again for a later request.
 */
package com.zenvolix.xintai.module.connect

import android.content.Context
import android.content.Intent

import androidx.core.app.ActivityCompat

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.module.DeviceLogic

class AddNewDeviceActivity : CommonActivity() {

    companion object {
        private const val LIST_DEVICE = 0
        private const val RECONNECT_DEVICE = 1
        private const val CONNECT_ASSIGNED_DEVICE = 2

        /**
         * FLAG_ACTIVITY_CLEAR_TOP removes the activities stacked above an existing instance of
         * this activity before the intent is delivered.
         */
        fun bindNewDeviceManually(context: Context, anchors: Int = 0) {
            val intent = Intent(context, AddNewDeviceActivity::class.java).apply {
                putExtra("arg1", LIST_DEVICE)
                putExtra("arg2", anchors)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }

        fun reconnectDevice(context: Context, device: PlatformSupportDevice) {
            connectDeviceDirectly(context, device, RECONNECT_DEVICE)
        }

        /**
         * A connectType other than the three mode constants makes initialize load nothing, because
         * its when has no else branch.
         */
        fun connectDeviceDirectly(context: Context, device: PlatformSupportDevice, connectType: Int = CONNECT_ASSIGNED_DEVICE) {
            val intent = Intent(context, AddNewDeviceActivity::class.java).apply {
                putExtra("arg1", connectType)
                putExtra("arg2", device)
            }
            context.startActivity(intent)
        }
    }

    /**
     * These getters read the current intent on every access, so they follow the setIntent call in
     * onNewIntent.
     */
    private val connectModel
        get() = intent.getIntExtra("arg1", LIST_DEVICE)
    private val anchors
        get() = intent.getIntExtra("arg2", 0)
    /**
     * Shares the "arg2" key with anchors. In list mode that key holds an int, and this getter is
     * read only in the two connect modes.
     */
    private val platformDevice
        get() = intent.getParcelableExtra<PlatformSupportDevice?>("arg2")

    override fun setViewLayout(): Int = R.layout.activity_fragment_container

    override fun initialize() {
        when (connectModel) {
            LIST_DEVICE -> {
                if (getTopFragment() !is SupportedDeviceFragment) {
                    loadRootFragment(R.id.fragmentContainer, SupportedDeviceFragment(anchors))
                } else {
                    startWithPop(SupportedDeviceFragment(anchors))
                }
            }
            RECONNECT_DEVICE, CONNECT_ASSIGNED_DEVICE -> {
                // Without a device extra the container stays empty.
                platformDevice?.let {
                    val fragment = DeviceLogic.getDeviceBindFragment(it)
                    loadRootFragment(R.id.fragmentContainer, fragment)
                }
            }
        }
    }

    /**
     * The new intent replaces the stored one, so initialize reads the new request's mode and
     * anchors.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        initialize()
    }

    override fun onBackPressedSupport() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            pop()
        } else {
            ActivityCompat.finishAfterTransition(this)
        }
    }
}
