/*
 * Lists the message notification switches stored in DeviceConfigMMKV.aSettings.socialSwitchs, one
 * row per entry, where 1 means on and 0 off. The page state follows whether
 * PushNotificationService's notification listener is enabled: when it is off, a layout with a
 * button to the system setting is shown and every switch is dimmed and disabled. A toggle updates
 * the adapter's list, then onToggleChanged writes the value into aSettings and rebinds that row.
 * initialize() must run before bindEvent() and doExtra(), because both use the lateinit adapter it
 * creates.
 */
package com.zenvolix.xintai.module.connect.aSeries

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.push.PushNotificationService
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.showPermissionGuide
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.UIKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter

class ASeriesSocialSettingFragment : CommonFragment() {

    private var hasPermission = false
    /**
     * Becomes true in doExtra(); until then onResume() skips the listener check, which
     * initialize() also performs.
     */
    private var isLoaded = false
    private lateinit var adapter: SwitchAdapter

    override fun initialize() {
        setAppBarTitle(R.string.message_notification)
        adapter = SwitchAdapter(getSupportActivity())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        addPaddingItemDecoration(requireView().findViewById(R.id.recyclerView))
        checkNotificationListenerState()
    }


    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            getSupportActivity().onBackPressed()
        }

        requireView().findViewById<TextView>(R.id.openNotificationListener).setOnClickListener {
            PushNotificationService.openNotificationListenSettings(getSupportActivity())
        }

        adapter.onToggleChanged = { position, isChecked ->
            if (position == 0 && isChecked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (ActivityCompat.checkSelfPermission(
                        getSupportActivity(),
                        Manifest.permission.ANSWER_PHONE_CALLS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    showPermissionGuide(
                        R.string.need_call_phone_permission,
                        mutableListOf(Manifest.permission.ANSWER_PHONE_CALLS),
                        {},
                        {}
                    )
                }
            }

            DeviceConfigMMKV.apply {
                // aSettings is changed and then assigned back, so the property's setter receives
                // the updated object; position must lie within socialSwitchs.
                aSettings = aSettings.apply {
                    socialSwitchs[position] = if (isChecked) 1 else 0
                }
            }
            adapter.notifyItemChanged(position)
        }
    }


    override fun doExtra() {
        // toMutableList() gives the adapter its own list, so a toggle updates that list and the
        // stored settings separately.
        adapter.setData(DeviceConfigMMKV.aSettings.socialSwitchs.toMutableList())
        isLoaded = true
    }


    override fun onResume() {
        super.onResume()
        // Re-checks on return, such as after coming back from the listener settings opened in
        // bindEvent().
        if (isLoaded) {
            checkNotificationListenerState()
        }
    }


    private fun checkNotificationListenerState() {
        if (PushNotificationService.isNotificationListenerEnabled()) {
            hasPermission = true
            UIKit.gone(requireView().findViewById<LinearLayout>(R.id.openSystemSettingLayout))
        } else {
            hasPermission = false
            UIKit.visible(requireView().findViewById<LinearLayout>(R.id.openSystemSettingLayout))
        }

        // Rebinding every row applies the new hasPermission to each switch's alpha and enabled
        // state.
        adapter.notifyDataSetChanged()
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_a_series_social
    }

    inner class SwitchAdapter(context: Context) : ListAdapter<Int>(context, null) {

        var onToggleChanged: ((Int, Boolean) -> Unit)? = null

        override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: Int) {
            holder.containerView.findViewById<TextView>(R.id.functionTitle).text =
                when (position) {
                    0 -> forString(R.string.incoming_call)
                    1 -> forString(R.string.sms)
                    2 -> forString(R.string.email)
                    4 -> "QQ"
                    5 -> forString(R.string.wechat)
                    6 -> forString(R.string.sina)
                    7 -> "Twitter"
                    8 -> "Facebook"
                    9 -> "Messenger"
                    10 -> "WhatsApp"
                    11 -> "LinkIn"
                    12 -> "Instagram"
                    13 -> "Skype"
                    14 -> "Line"
                    15 -> "Snapchat"
                    else -> forString(R.string.other)
                }
            // Setting isChecked here does not fire the click listener, so rebinding never calls
            // onToggleChanged.
            holder.containerView.findViewById<SwitchMaterial>(R.id.functionToggle).isChecked =
                (entity == 1)

            holder.containerView.findViewById<SwitchMaterial>(R.id.functionToggle).setOnClickListener {
                // Keeps the adapter's list in step with the switch before the callback stores the
                // value.
                collection?.set(
                    position,
                    if (holder.containerView.findViewById<SwitchMaterial>(R.id.functionToggle).isChecked) 1 else 0
                )
                onToggleChanged?.invoke(
                    position,
                    holder.containerView.findViewById<SwitchMaterial>(R.id.functionToggle).isChecked
                )
            }

            // Without listener access, rows are drawn at half alpha and the switch cannot be used.
            if (hasPermission) {
                holder.containerView.alpha = 1f
                holder.containerView.findViewById<SwitchMaterial>(R.id.functionToggle).isEnabled = true
            } else {
                holder.containerView.alpha = 0.5f
                holder.containerView.findViewById<SwitchMaterial>(R.id.functionToggle).isEnabled = false
            }
        }

        override fun setViewLayout(type: Int): Int {
            return R.layout.item_rv_function_toggle
        }
    }
}
