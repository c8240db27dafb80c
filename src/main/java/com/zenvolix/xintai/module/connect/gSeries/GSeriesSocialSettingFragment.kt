/*
 * A settings screen that lets the user choose which notification sources (incoming call, SMS,
 * WeChat and eleven more, fourteen rows in all) are turned on for a G-series device. Device state
 * arrives from GSeriesBleService.liveSocialState as a FunctionSocailMsgData, is turned into
 * fixed-order toggle rows by toStructList, and fills the adapter. When a row is toggled, the whole
 * row list is converted back with toFunctionData and sent through GSeriesBleService.configSocial,
 * so every field is written each time, not just the changed one. Whether the notification listener
 * permission is granted is kept in hasPermission, which the adapter reads on each bind to dim and
 * disable rows. After the first load, onResume checks the permission again and redraws the list.
 */
package com.zenvolix.xintai.module.connect.gSeries

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.GSeriesToggleState
import com.zenvolix.xintai.push.PushNotificationService
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.UIKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.evmero.protocol.model.datas.FunctionSocailMsgData
import com.evmero.protocol.model.enums.EFunctionStatus
import kotlinx.android.synthetic.main.fragment_g_series_social.view.*
import kotlinx.android.synthetic.main.item_rv_function_toggle.view.*

class GSeriesSocialSettingFragment : CommonFragment() {

    // Assigned in initialize and used by bindEvent and onResume, so initialize has to run before
    // either touches it or the lateinit access throws.
    private lateinit var adapter: SocialSettingAdapter

    // Written only by checkNotificationListenerState and read by the adapter each time a row is
    // bound, so rows already on screen show a change only after they are rebound.
    private var hasPermission = false

    // 初次是否加载完成
    private var isLoaded = false

    override fun initialize() {
        // The permission check runs before the adapter exists; it only updates the flag and the
        // banner, so it does not need the list.
        setAppBarTitle(R.string.message_notification)
        // 判断权限
        checkNotificationListenerState()

        adapter = SocialSettingAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addPaddingItemDecoration()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener { supportActivity.onBackPressed() }

        // Each emission replaces the whole row list, so a device update overwrites any local state
        // the rows held.
        GSeriesBleService.liveSocialState.observe(this) {
            adapter.setData(it.toStructList())
        }
        // The entity is updated before conversion so that toFunctionData reads the new value. Rows
        // exist only after setData has filled the list, so the list is expected to be present when
        // a toggle fires.
        adapter.onToggleChanged = { toggle, state ->
            toggle.toggleState = state
            val display = adapter.collection!!.toFunctionData()
            GSeriesBleService.configSocial(display)
        }

        // Sends the user to the system settings screen; the permission they grant or revoke there
        // is picked up in onResume when they return.
        requireView().findViewById<TextView>(R.id.openNotificationListener).setOnClickListener {
            PushNotificationService.openNotificationListenSettings(supportActivity)
        }

    }

    // Marks the first load as done so onResume does not repeat the check that initialize already
    // ran while the screen was first being set up.
    override fun doExtra() {
        isLoaded = true
    }

    override fun onResume() {
        super.onResume()
        // 重新检查通知监听权限并刷新列表
        if (isLoaded) {
            checkNotificationListenerState()
            // Rebinding every row makes fillContent apply the refreshed hasPermission to rows that
            // are already visible.
            adapter.notifyDataSetChanged()
        }
    }

    // Shows the settings banner only while permission is missing and hides it once the listener is
    // enabled.
    private fun checkNotificationListenerState() {
        if (PushNotificationService.isNotificationListenerEnabled()) {
            hasPermission = true
            UIKit.gone(requireView().findViewById<LinearLayout>(R.id.openSystemSettingLayout))
        } else {
            hasPermission = false
            UIKit.visible(requireView().findViewById<LinearLayout>(R.id.openSystemSettingLayout))
        }
    }

    // Row indices 0 to 13 must stay in the same order that toFunctionData reads by position. For
    // example, row 2 carries wechat, and toFunctionData writes this[2] back to data.wechat. Any
    // status other than SUPPORT_OPEN, SUPPORT_CLOSE included, shows as off.
    private fun FunctionSocailMsgData.toStructList(): MutableList<GSeriesToggleState> {
        val data = mutableListOf<GSeriesToggleState>()
        data.add(
            GSeriesToggleState(
                0,
                forString(R.string.incoming_call),
                phone == EFunctionStatus.SUPPORT_OPEN
            )
        )
        data.add(
            GSeriesToggleState(
                1,
                forString(R.string.sms),
                msg == EFunctionStatus.SUPPORT_OPEN
            )
        )
        data.add(
            GSeriesToggleState(
                2,
                forString(R.string.wechat),
                wechat == EFunctionStatus.SUPPORT_OPEN
            )
        )
        data.add(
            GSeriesToggleState(
                3,
                "QQ",
                qq == EFunctionStatus.SUPPORT_OPEN
            )
        )
        data.add(
            GSeriesToggleState(
                4,
                "Facebook",
                facebook == EFunctionStatus.SUPPORT_OPEN
            )
        )
        data.add(
            GSeriesToggleState(
                5,
                "Twitter",
                twitter == EFunctionStatus.SUPPORT_OPEN
            )
        )
        data.add(
            GSeriesToggleState(
                6,
                "LinkedIn",
                linkin == EFunctionStatus.SUPPORT_OPEN
            )
        )
        data.add(
            GSeriesToggleState(
                7,
                "WhatsApp",
                whats == EFunctionStatus.SUPPORT_OPEN
            )
        )
        data.add(
            GSeriesToggleState(
                8,
                "Line",
                line == EFunctionStatus.SUPPORT_OPEN
            )
        )
        data.add(
            GSeriesToggleState(
                9,
                "Instagram",
                instagram == EFunctionStatus.SUPPORT_OPEN
            )
        )
        data.add(
            GSeriesToggleState(
                10,
                "Snapchat",
                snapchat == EFunctionStatus.SUPPORT_OPEN
            )
        )
        data.add(
            GSeriesToggleState(
                11,
                "Skype",
                skype == EFunctionStatus.SUPPORT_OPEN
            )
        )
        data.add(
            GSeriesToggleState(
                12,
                "G-Mail",
                gmail == EFunctionStatus.SUPPORT_OPEN
            )
        )
        data.add(
            GSeriesToggleState(
                13,
                forString(R.string.other),
                other == EFunctionStatus.SUPPORT_OPEN
            )
        )
        return data
    }

    // Reads the rows by position, so it needs at least fourteen rows in toStructList order; a
    // shorter list throws IndexOutOfBoundsException. Only SUPPORT_OPEN or SUPPORT_CLOSE is written
    // back, so any other status the device reported becomes SUPPORT_CLOSE once the list is sent.
    private fun List<GSeriesToggleState>.toFunctionData(): FunctionSocailMsgData {
        val data = FunctionSocailMsgData()
        data.phone = if (this[0].toggleState) {
            EFunctionStatus.SUPPORT_OPEN
        } else {
            EFunctionStatus.SUPPORT_CLOSE
        }
        data.msg = if (this[1].toggleState) {
            EFunctionStatus.SUPPORT_OPEN
        } else {
            EFunctionStatus.SUPPORT_CLOSE
        }
        data.wechat = if (this[2].toggleState) {
            EFunctionStatus.SUPPORT_OPEN
        } else {
            EFunctionStatus.SUPPORT_CLOSE
        }
        data.qq = if (this[3].toggleState) {
            EFunctionStatus.SUPPORT_OPEN
        } else {
            EFunctionStatus.SUPPORT_CLOSE
        }
        data.facebook = if (this[4].toggleState) {
            EFunctionStatus.SUPPORT_OPEN
        } else {
            EFunctionStatus.SUPPORT_CLOSE
        }
        data.twitter = if (this[5].toggleState) {
            EFunctionStatus.SUPPORT_OPEN
        } else {
            EFunctionStatus.SUPPORT_CLOSE
        }
        data.linkin = if (this[6].toggleState) {
            EFunctionStatus.SUPPORT_OPEN
        } else {
            EFunctionStatus.SUPPORT_CLOSE
        }
        data.whats = if (this[7].toggleState) {
            EFunctionStatus.SUPPORT_OPEN
        } else {
            EFunctionStatus.SUPPORT_CLOSE
        }
        data.line = if (this[8].toggleState) {
            EFunctionStatus.SUPPORT_OPEN
        } else {
            EFunctionStatus.SUPPORT_CLOSE
        }
        data.instagram = if (this[9].toggleState) {
            EFunctionStatus.SUPPORT_OPEN
        } else {
            EFunctionStatus.SUPPORT_CLOSE
        }
        data.snapchat = if (this[10].toggleState) {
            EFunctionStatus.SUPPORT_OPEN
        } else {
            EFunctionStatus.SUPPORT_CLOSE
        }
        data.skype = if (this[11].toggleState) {
            EFunctionStatus.SUPPORT_OPEN
        } else {
            EFunctionStatus.SUPPORT_CLOSE
        }
        data.gmail = if (this[12].toggleState) {
            EFunctionStatus.SUPPORT_OPEN
        } else {
            EFunctionStatus.SUPPORT_CLOSE
        }
        data.other = if (this[13].toggleState) {
            EFunctionStatus.SUPPORT_OPEN
        } else {
            EFunctionStatus.SUPPORT_CLOSE
        }
        return data
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_g_series_social
    }

    // Declared inner so that fillContent can read the fragment's hasPermission.
    inner class SocialSettingAdapter(context: Context) :
        ListAdapter<GSeriesToggleState>(context, null) {

        var onToggleChanged: ((GSeriesToggleState, Boolean) -> Unit)? = null

        /**
         * The click listener is set again on every bind because holders are reused, so each
         * listener captures the entity currently shown in that row.
         */
        override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: GSeriesToggleState) {
            holder.containerView.functionTitle.text = entity.name
            holder.containerView.functionToggle.isChecked = entity.toggleState
            holder.containerView.functionToggle.setOnClickListener {
                // Passes the toggle's checked value as it stands when the click listener runs, and
                // the fragment's handler takes that as the new state.
                onToggleChanged?.invoke(entity, holder.containerView.functionToggle.isChecked)
            }
            // Without listener permission, the row is drawn at half opacity and its toggle is
            // disabled, so no configuration can be sent from it.
            if (hasPermission) {
                holder.containerView.alpha = 1f
                holder.containerView.functionToggle.isEnabled = true
            } else {
                holder.containerView.alpha = .5f
                holder.containerView.functionToggle.isEnabled = false
            }
        }

        override fun setViewLayout(type: Int): Int {
            return R.layout.item_rv_function_toggle
        }

    }

}
