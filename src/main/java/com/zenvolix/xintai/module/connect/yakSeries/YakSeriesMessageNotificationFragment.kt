/*
 * Shows per-app message alert switches for a Yak-series device and keeps them in step with the
 * device. A row tap goes through the adapter's onToggleStateChange callback into the cached
 * AppAlertStatusBean. That bean is written to the device, read back after a short pause and
 * published on messageNotifySwitchLiveData. The observer then copies the bean into
 * messageOriginList and redraws. Notification listener access is rechecked in doExtra and on each
 * later resume, and it decides whether rows are usable and whether the settings shortcut shows.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lannozo.yak.sdk.bean.AppAlertStatusBean
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.GSeriesToggleState
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.push.PushNotificationService
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import kotlinx.android.synthetic.main.fragment_s_series_message_notification.*
import kotlinx.android.synthetic.main.item_rv_function_toggle.view.*
import kotlinx.coroutines.delay

class YakSeriesMessageNotificationFragment : CommonFragment() {

    private lateinit var adapter: MessageNotifyAdapter
    /**
     * Set once doExtra has run, so onResume skips the listener check until the first load is done.
     */
    private var hasLoad = false
    /**
     * Read by the adapter when binding rows; false dims and disables every switch.
     */
    private var hasPermission = false
    /**
     * Last status read from the device, null until messageNotifySwitchLiveData first delivers;
     * while it is null, a toggle changes nothing and sends nothing.
     */
    private var statusBean: AppAlertStatusBean? = null

    /**
     * The id is the key passed to the toggle callback, and the list index is where the observer
     * writes the device value. WeChat sits at index 2 with id 3 and QQ at index 3 with id 2, and
     * both the when below and the observer follow this order.
     */
    private val messageOriginList = mutableListOf(
        GSeriesToggleState(0, forString(R.string.call_remind), false),
        GSeriesToggleState(1, forString(R.string.sms), false),
        GSeriesToggleState(3, forString(R.string.wechat), false),
        GSeriesToggleState(2, forString(R.string.qq), false),
        GSeriesToggleState(4, "Facebook", false),
        GSeriesToggleState(5, "Twitter", false),
        GSeriesToggleState(6, "WhatsApp", false),
        GSeriesToggleState(7, "Instargam", false),
        GSeriesToggleState(8, "LinkedIn", false),
        GSeriesToggleState(9, "Messenger", false),
        GSeriesToggleState(10, "Skype", false),
        GSeriesToggleState(11, "Line", false),
        GSeriesToggleState(16, "Snapchat", false),
        GSeriesToggleState(17, "Gmail", false),
        GSeriesToggleState(31, forString(R.string.other), false),
    )

    override fun setViewLayout(): Int {
        return R.layout.fragment_s_series_message_notification
    }

    override fun initialize() {
        setAppBarTitle(R.string.message_notification)
        adapter = MessageNotifyAdapter(supportActivity)
        appRecyclerView.adapter = adapter
        appRecyclerView.addPaddingItemDecoration()

        // Every row starts off until the device status arrives.
        adapter.setData(messageOriginList)
    }

    override fun bindEvent() {
        collapseAppBarLeftButton.setOnClickListener {
            supportActivity.onBackPressedSupport()
        }

        // The state is the switch's already flipped value, because a CompoundButton toggles before
        // its click listener runs. Example: tapping the WeChat row passes id 3 and true, which
        // calls setWeChatStatus(true).
        adapter.onToggleStateChange = { id, state ->
            when (id) {
                0 -> {
                    statusBean?.setPhoneStatus(state)
                }
                1 -> {
                    statusBean?.setSmsStatus(state)
                }
                2 -> {
                    statusBean?.setQqStatus(state)
                }
                3 -> {
                    statusBean?.setWeChatStatus(state)
                }
                4 -> {
                    statusBean?.setFacebookStatus(state)
                }
                5 -> {
                    statusBean?.setTwitterStatus(state)
                }
                6 -> {
                    statusBean?.setWhatsAppStatus(state)
                }
                7 -> {
                    statusBean?.setInstagramStatus(state)
                }
                8 -> {
                    statusBean?.setLinkedInStatus(state)
                }
                9 -> {
                    statusBean?.setMessengerStatus(state)
                }
                10 -> {
                    statusBean?.setSkypeStatus(state)
                }
                11 -> {
                    statusBean?.setLineStatus(state)
                }
                16 -> {
                    statusBean?.setSnapchatStatus(state)
                }
                17 -> {
                    statusBean?.setGmailStatus(state)
                }
                31 -> {
                    statusBean?.setOtherStatus(state)
                }
            }

            LogKit.i(this::class.java.simpleName, "statusBean = $statusBean")

            statusBean?.let {
                // The whole bean is sent, not just the changed flag. The value read back replaces
                // the LiveData value, so the observer resyncs every row with what the device
                // reports.
                lifecycleScope.runTask {
                    showProgressDialog(R.string.operating)
                    YakSeriesBleService.yakService?.setAppAlertStatus(it)
                    // give the device time to apply the settings before reading them back
                    delay(300)
                    YakSeriesBleService.yakService?.readAppAlertStatus {
                        YakSeriesBleService.messageNotifySwitchLiveData.value = it
                    }

                    dismissProgressDialog()
                }
            }
        }

        // Every new value, including the one read back after a toggle, replaces statusBean and
        // overwrites all fifteen rows by position.
        YakSeriesBleService.messageNotifySwitchLiveData.observe(this) {
            statusBean = it

            LogKit.i(this::class.java.simpleName, it.toString())

            messageOriginList[0].toggleState = it.isPhoneStatus
            messageOriginList[1].toggleState = it.isSmsStatus
            messageOriginList[2].toggleState = it.isWeChatStatus
            messageOriginList[3].toggleState = it.isQqStatus
            messageOriginList[4].toggleState = it.isFacebookStatus
            messageOriginList[5].toggleState = it.isTwitterStatus
            messageOriginList[6].toggleState = it.isWhatsAppStatus
            messageOriginList[7].toggleState = it.isInstagramStatus
            messageOriginList[8].toggleState = it.isLinkedInStatus
            messageOriginList[9].toggleState = it.isMessengerStatus
            messageOriginList[10].toggleState = it.isSkypeStatus
            messageOriginList[11].toggleState = it.isLineStatus
            messageOriginList[12].toggleState = it.isSnapchatStatus
            messageOriginList[13].toggleState = it.isGmailStatus
            messageOriginList[14].toggleState = it.isOtherStatus

            adapter.notifyDataSetChanged()
        }

        // Opens the system screen for granting notification access; onResume rechecks it on
        // return.
        openNotificationListener.setOnClickListener {
            PushNotificationService.openNotificationListenSettings(supportActivity)
        }
    }

    /**
     * Runs the first permission check and redraw, then allows the rechecks in onResume.
     */
    override fun doExtra() {
        checkNotificationListenerState()
        adapter.notifyDataSetChanged()

        hasLoad = true
    }

    /**
     * Returning from the settings screen lands here, so newly granted access re-enables the rows
     * without reopening the fragment.
     */
    override fun onResume() {
        super.onResume()
        if (!hasLoad) return
        checkNotificationListenerState()
        adapter.notifyDataSetChanged()
    }

    private fun checkNotificationListenerState() {
        hasPermission = PushNotificationService.isNotificationListenerEnabled()
        // The shortcut layout shows only while access is missing.
        openSystemSettingLayout.visibility = if (hasPermission) View.GONE else View.VISIBLE
    }

    inner class MessageNotifyAdapter(context: Context) :
        ListAdapter<GSeriesToggleState>(context, null) {

        /**
         * Receives the row id and the new switch state; bindEvent sets it.
         */
        var onToggleStateChange: ((Int, Boolean) -> Unit)? = null

        override fun setViewLayout(type: Int): Int {
            return R.layout.item_rv_function_toggle
        }

        override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: GSeriesToggleState) {
            holder.containerView.functionTitle.text = entity.name
            // Views are reused, so the checked state, click listener, alpha and enabled flag are
            // all set again on each bind.
            holder.containerView.functionToggle.isChecked = entity.toggleState

            holder.containerView.functionToggle.setOnClickListener {
                onToggleStateChange?.invoke(
                    entity.id,
                    holder.containerView.functionToggle.isChecked
                )
            }

            // Alpha and enabled both follow hasPermission at bind time, so they change only when
            // notifyDataSetChanged rebinds the rows.
            holder.containerView.alpha = if (hasPermission) 1.0f else 0.5f
            holder.containerView.functionToggle.isEnabled = hasPermission
        }

    }

}
