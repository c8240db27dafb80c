/*
 * Shows the screen used when no ECG device is bound: it registers the scroll view with LoadSir,
 * fills in the no-device placeholder, and shows that placeholder once setup is done. The
 * placeholder's next-step button starts QR scanning to bind a device and closes this screen, while
 * the app-bar back button goes back.
 */
package com.zenvolix.xintai.module.data.heart

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.loadsir.HealthDataNoDeviceCallback
import com.zenvolix.xintai.module.connect.DeviceScanQRCodeActivity
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir

class GuideBindEcgDeviceActivity : CommonActivity() {
    override fun setViewLayout(): Int {
        return R.layout.activity_heart_ecg_detail
    }

    override fun initialize() {
        loadService = LoadSir.getDefault()
            .register(findViewById<NestedScrollView>(R.id.nestedScrollView))
        // Fills the placeholder view with a heart image and a no-device title each time this
        // callback is applied.
        loadService.setCallBack(HealthDataNoDeviceCallback::class.java) { ctx, view ->
            view.findViewById<ImageView>(R.id.placeholderImage)
                .setImageResource(R.mipmap.img_heart_placeholder)
            view.findViewById<TextView>(R.id.title).setText(R.string.no_bind_device)
            view.findViewById<View>(R.id.nextStep).setOnClickListener {
                DeviceScanQRCodeActivity.scanAndBindDirectly(this)
                // Finishing here keeps this guide off the back stack once scanning starts.
                finish()
            }
        }
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { onBackPressedSupport() }
    }

    /**
     * Requires initialize to have run first, because reading loadService before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    override fun doExtra() {
        loadService.showCallback(HealthDataNoDeviceCallback::class.java)
    }

    private lateinit var loadService: LoadService<Any>
}
