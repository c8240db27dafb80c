/*
 * Shows a notification settings screen for a device reached through HwSeriesBleService, gated on
 * whether the system notification listener is enabled. Without that permission, it hides the
 * switch and offers a link to the system listener settings. On load, it sets the device trust list
 * and reads the current push switch value into mNotificationPushSwitch. Each tap then writes the
 * inverted value and updates the field and switch only when the write succeeds.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.push.PushNotificationService
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.UIKit
import org.json.JSONArray

class HwSeriesSocialSettingFragment : CommonFragment() {
    private var hasPermission = false
    private var isLoaded = false
    /**
     * Holds -1 until the device query returns; after that it is 0 (off) or 1 (on), and checked
     * means 1.
     */
    var mNotificationPushSwitch = -1;
    override fun setViewLayout(): Int {
        return R.layout.fragment_hw_series_social
    }

    override fun initialize() {
        setAppBarTitle(R.string.message_notification)
        checkNotificationListenerState()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener { supportActivity.onBackPressed() }
        requireView().findViewById<TextView>(R.id.openNotificationListener).setOnClickListener {
            PushNotificationService.openNotificationListenSettings(supportActivity)
        }

        requireView().findViewById<SwitchMaterial>(R.id.switchToggle).setOnClickListener {
            // Taps are ignored until permission is granted and the device value is known.
            if (hasPermission && mNotificationPushSwitch != -1) {
                runTask(lifecycleScope){
                  // Sends the opposite of the stored value, so a stored 0 writes 1 and a stored 1
                  // writes 0.
                  var ro = HwSeriesBleService.set(HwSeriesBleService.hwSet_notificationPushSwitch, if (mNotificationPushSwitch==0) 1 else 0)
                    if (ro.first){
                        // Flips the stored value only on success, so it keeps matching what the
                        // device accepted.
                        mNotificationPushSwitch = if (mNotificationPushSwitch==0) 1 else 0
                        requireView().findViewById<SwitchMaterial>(R.id.switchToggle).isChecked = mNotificationPushSwitch==1
                    }else{
                        ToastKit.show(ro.error())
                    }
                }
            }
        }
    }

    override fun doExtra() {
        isLoaded = true
        runTask(lifecycleScope){
           // Trust notifications from all apps, then read the current push switch state
           var ro = HwSeriesBleService.set(HwSeriesBleService.hwSet_notificationTrustList, JSONArray().put("all"))
            // A trust list failure only shows a toast, and the query below still runs.
            if (!ro.first) ToastKit.show(ro.error())
            ro= HwSeriesBleService.query(HwSeriesBleService.hwQ_notificationPushSwitch)
            if (ro.first){
                mNotificationPushSwitch = ro.intResult()
                requireView().findViewById<SwitchMaterial>(R.id.switchToggle).isChecked = mNotificationPushSwitch==1
            }else{
                ToastKit.show(ro.error())
                // Leaves the screen when the query fails, since the switch state is unknown.
                pop()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isLoaded) {
            checkNotificationListenerState()
        }
    }

    private fun checkNotificationListenerState() {
        if (PushNotificationService.isNotificationListenerEnabled()) {
            hasPermission = true
            UIKit.visible(requireView().findViewById(R.id.fmSwitch))
            UIKit.gone(requireView().findViewById(R.id.openSystemSettingLayout))
        } else {
            hasPermission = false
            UIKit.gone(requireView().findViewById(R.id.fmSwitch))
            UIKit.visible(requireView().findViewById(R.id.openSystemSettingLayout))
        }
    }

}
