/*
 * Shows twenty apps, each with a message-notification switch whose state is read from and written
 * to a byte array in the companion. initialize builds the rows from toggleList. bindEvent wires
 * the back button, the link to the system notification-listener settings and the adapter callback
 * that writes a clicked switch back into the array. After doExtra has run, every onResume checks
 * whether the notification listener is enabled, shows or hides the settings prompt, and redraws
 * the rows, which are dimmed and locked while the listener is off.
 */
package com.zenvolix.xintai.module.connect.sSeries

import android.content.Context

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.GSeriesToggleState
import com.zenvolix.xintai.mmkv.byteArray
import com.zenvolix.xintai.push.PushNotificationService
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.jstudio.jkit.UIKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.tencent.mmkv.MMKV
import kotlinx.android.synthetic.main.fragment_s_series_message_notification.view.*
import kotlinx.android.synthetic.main.item_rv_function_toggle.view.*

class SSeriesMessageNotificationFragment : CommonFragment() {

    companion object {

        /**
         * Indexes into toggleList, 0 to 19. Each is one less than the matching row id in
         * initSetList, so WeChat 3 is row id 4.
         */
        const val SSeriesCalendar = 0
        const val Mail = 1
        const val Messaging = 2
        const val WeChat = 3
        const val QQ = 4
        const val Facebook = 5
        const val Instagram = 6
        const val Whatsapp = 7
        const val DingTalk = 8
        const val TIM = 9

        const val Link = 10
        const val Skype = 11
        const val Twitter = 12
        const val viber = 13
        const val LINE = 14
        const val snapchat = 15
        const val outlook = 16
        const val Messenger = 17
        const val Telegram = 18
        const val MailMaster = 19

        /**
         * A named MMKV instance held in the companion, so every instance of this fragment shares
         * it.
         */
        private val noteSettingMMKVData = MMKV.mmkvWithID("note_setting")

        // One byte per app (indexed by id - 1), 1 means notifications are enabled
        var toggleList by noteSettingMMKVData.byteArray("toggle_list", ByteArray(20))
    }

    override fun setViewLayout(): Int = R.layout.fragment_s_series_message_notification

    private lateinit var adapter: SSeriesMNAdapter

    override fun initialize() {
        setAppBarTitle(R.string.message_notification)
        // bindEvent and onResume use this lateinit adapter, so it must be assigned before they
        // run.
        adapter = SSeriesMNAdapter(supportActivity)
        requireView().appRecyclerView.addPaddingItemDecoration()
        requireView().appRecyclerView.adapter = adapter
        adapter.setData(initSetList())
    }

    override fun bindEvent() {
        requireView().collapseAppBarLeftButton.setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().openNotificationListener.setOnClickListener {
            PushNotificationService.openNotificationListenSettings(supportActivity)
        }
        // Writes 1 or 0 at index id - 1 of the array returned by toggleList, so clicking the
        // WeChat row (id 4) sets index 3. A switch flips its checked state before its click
        // listener runs, so the value passed in is the new one.
        adapter.onToggleChanged = { state, checked ->
            toggleList!![state.id - 1] = if (checked) 1 else 0
        }
    }

    // Stays false until doExtra runs, so onResume does nothing before then.
    private var hasLoad = false
    override fun doExtra() {
        hasLoad = true
    }

    override fun onResume() {
        super.onResume()
        if (!hasLoad) return
        checkNotificationListenerState()
        // Rebinds every row so fillContent applies the new hasPermission and rereads each switch
        // from toggleList.
        adapter.notifyDataSetChanged()
    }

    // Starts false, so rows drawn before the first check are dimmed and disabled.
    private var hasPermission = false
    private fun checkNotificationListenerState() {
        if (PushNotificationService.isNotificationListenerEnabled()) {
            hasPermission = true
            UIKit.gone(requireView().openSystemSettingLayout)
        } else {
            hasPermission = false
            UIKit.visible(requireView().openSystemSettingLayout)
        }
    }


    // Row n reads toggleList[n] and carries id n + 1. Reordering rows must keep both in step,
    // because fillContent and onToggleChanged rely on that match.
    private fun initSetList(): List<GSeriesToggleState> = arrayListOf(
        GSeriesToggleState(1, "Calendar", toggleList!![SSeriesCalendar] == 1.toByte()),
        GSeriesToggleState(2, "Mail", toggleList!![Mail] == 1.toByte()),
        GSeriesToggleState(3, "Messaging", toggleList!![Messaging] == 1.toByte()),
        GSeriesToggleState(4, "微信", toggleList!![WeChat] == 1.toByte()),

        GSeriesToggleState(5, "QQ", toggleList!![QQ] == 1.toByte()),
        GSeriesToggleState(6, "Facebook", toggleList!![Facebook] == 1.toByte()),
        GSeriesToggleState(7, "Instagram", toggleList!![Instagram] == 1.toByte()),
        GSeriesToggleState(8, "Whatsapp", toggleList!![Whatsapp] == 1.toByte()),

        GSeriesToggleState(9, "DingTalk", toggleList!![DingTalk] == 1.toByte()),
        GSeriesToggleState(10, "TIM", toggleList!![TIM] == 1.toByte()),
        GSeriesToggleState(11, "Link", toggleList!![Link] == 1.toByte()),
        GSeriesToggleState(12, "SKype", toggleList!![Skype] == 1.toByte()),

        GSeriesToggleState(13, "Twitter", toggleList!![Twitter] == 1.toByte()),
        GSeriesToggleState(14, "viber", toggleList!![viber] == 1.toByte()),
        GSeriesToggleState(15, "Line", toggleList!![LINE] == 1.toByte()),
        GSeriesToggleState(16, "snapchat", toggleList!![snapchat] == 1.toByte()),

        GSeriesToggleState(17, "outlook", toggleList!![outlook] == 1.toByte()),
        GSeriesToggleState(18, "Messenger", toggleList!![Messenger] == 1.toByte()),
        GSeriesToggleState(19, "Telegram", toggleList!![Telegram] == 1.toByte()),
        GSeriesToggleState(20, "Mail Master", toggleList!![MailMaster] == 1.toByte()),

        )


    inner class SSeriesMNAdapter(context: Context) : ListAdapter<GSeriesToggleState>(context, null) {
        override fun setViewLayout(type: Int): Int = R.layout.item_rv_function_toggle

        var onToggleChanged: ((GSeriesToggleState, Boolean) -> Unit)? = null

        override fun fillContent(holder: BaseRecyclerAdapter.Holder, index: Int, entity: GSeriesToggleState) {
            holder.containerView.functionTitle.text = entity.name
            // Reads by adapter position rather than entity.id, which relies on row n having id n +
            // 1.
            holder.containerView.functionToggle.isChecked = toggleList!![index] == 1.toByte()
            // A new listener is set on every bind, so a recycled view reports the entity it
            // currently shows.
            holder.containerView.functionToggle.setOnClickListener {
                onToggleChanged?.invoke(entity, holder.containerView.functionToggle.isChecked)
            }
            // Half opacity and a disabled switch while the notification listener is off.
            holder.containerView.alpha = if (hasPermission) 1.0f else 0.5f
            holder.containerView.functionToggle.isEnabled = hasPermission
        }
    }
}
