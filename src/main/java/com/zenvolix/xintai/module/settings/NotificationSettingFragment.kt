/*
 * Shows a list of two notification switches and keeps each one in sync with where its value lives.
 * Row 0 is stored only on the device in AppConfigMMKV. Row 1, the daily sport reminder, is stored
 * on the server: doExtra reads it into the shared entrances list and refreshes the row, and
 * flipping it posts the new value. The adapter reports every flip through a callback keyed by row
 * position, which bindEvent assigns, so initialize must create the adapter before bindEvent runs.
 */
package com.zenvolix.xintai.module.settings

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.AlertConfig
import com.zenvolix.xintai.entity.NotificationToggle
import com.zenvolix.xintai.mmkv.AppConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import kotlinx.android.synthetic.main.fragment_notification_setting.*
import kotlinx.android.synthetic.main.item_rv_notification_toggle.view.*
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class NotificationSettingFragment : CommonFragment() {


    /**
     * Set in initialize; reading it earlier, as bindEvent does, would throw because it is
     * lateinit.
     */
    lateinit var adapter: NotificationToggleAdapter

    /**
     * The order is a contract: index 0 and 1 are the positions matched in bindEvent and refreshed
     * in doExtra. Row 0 takes the stored value once, when the fragment is built; row 1 starts off
     * until the server answers.
     */
    val entrances = arrayListOf(
        NotificationToggle(1, R.string.allow_to_receive_notification, AppConfigMMKV.notificationToggle),
        NotificationToggle(2, R.string.allow_daily_sport_remind, false)
    )

    override fun setViewLayout() = R.layout.fragment_notification_setting

    override fun initialize() {
        setAppBarTitle(R.string.notification_setting)

        adapter = NotificationToggleAdapter(getSupportActivity(), entrances)
        notificationRecyclerView.addPaddingItemDecoration()
        notificationRecyclerView.adapter = adapter
    }

    override fun bindEvent() {
        collapseAppBarLeftButton.setOnClickListener {
            getSupportActivity().onBackPressed()
        }
        // position 0: receive notifications, position 1: daily sport reminder
        adapter.onToggleChange = { position, flag ->
            when (position) {
                0 -> {
                    AppConfigMMKV.notificationToggle = flag
                }
                1 -> {
                    sportSwitchChange(flag)
                }
            }
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun doExtra() {
        // With no logged-in user nothing is fetched, and row 1 stays off.
        val user = UserConfigMMKV.user ?: return
        lifecycleScope.runTask {
            // This cache mode uses a cached reply when the network request fails, so the row can
            // still show the last known state offline.
            val alertConfig = getRequest(
                "/user/config/query",
                hashMapOf(
                    "uid" to user.uid
                ),
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<AlertConfig>(typeOf<AlertConfig>().javaType)).await()
            // The server value 1 means on, and any other value means off. For example, a value of
            // 0 gives false, which the row already shows, so only a value of 1 needs a redraw.
            entrances[1].isTurnOn = alertConfig.sportSwitch == 1
            if (alertConfig.sportSwitch == 1) {
                adapter.notifyItemChanged(1)
            }
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun sportSwitchChange(flag: Boolean) {
        // With no logged-in user the change is not sent, although the switch has already flipped
        // on screen.
        val user = UserConfigMMKV.user ?: return
        lifecycleScope.runTask {
            postRequest(
                "/user/config/update",
                hashMapOf(
                    "createUserUid" to user.uid,
                    "uid" to user.uid,
                    "sportSwitch" to if (flag) 1 else 0
                ),
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        }
    }

    companion object {

        class NotificationToggleAdapter(context: Context, collection: MutableList<NotificationToggle>) :
            ListAdapter<NotificationToggle>(context, collection) {

            /**
             * Stays null until bindEvent sets it; it receives the row position and the new checked
             * state.
             */
            var onToggleChange: ((position: Int, flag: Boolean) -> Unit)? = null

            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_notification_toggle
            }

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: NotificationToggle) {
                // name holds a string resource id, not text.
                holder.containerView.entranceName.setText(entity.name)
                holder.containerView.toggle.setOnCheckedChangeListener(null)
                holder.containerView.toggle.isChecked = entity.isTurnOn
                // The previous listener is cleared and the new one is set after isChecked is assigned,
                // so binding a row does not fire any callback.
                holder.containerView.toggle.setOnCheckedChangeListener { buttonView, isChecked ->
                    onToggleChange?.invoke(position, isChecked)
                }
            }

        }
    }

}
