/*
 * Shows the alarms stored on the connected Yak-series device in a list and lets the user switch
 * each one on or off, or open the detail screen to add or edit one. initialize creates the adapter
 * and load service that bindEvent and doExtra then use, so it must run before them. Every reload
 * goes through refreshListAfterDelay, which reads the alarms through
 * YakSeriesBleService.yakService, fills the adapter and shows either the empty view or the list.
 * Changing a switch writes that alarm back and reloads, and a successful return from the detail
 * screen reloads too.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.lannozo.yak.sdk.bean.YakAlarmBean
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.setListRetry
import com.zenvolix.xintai.tools.showErrorToast
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.UIKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import me.yokeyword.fragmentation.ISupportFragment
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class YakSeriesAlarmListFragment : CommonFragment() {

    /**
     * Holds the rows on screen; its itemCount drives the add limit and is passed to the detail
     * screen when adding.
     */
    internal lateinit var adapter: AlarmAdapter
    private lateinit var loadService: LoadService<Any>

    /**
     *  当 fragment 初始化时，用于初始化本fragment中的一些控件的最初样式
     */
    override fun initialize() {
        setAppBarTitle(R.string.alarm_settings)
        setAppBarOptionButton(R.drawable.ic_add)

        adapter = AlarmAdapter(getSupportActivity())
        val rv = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        rv.adapter = adapter

        // The same RecyclerView is registered so the load service can swap it for the empty view
        // when no alarms come back.
        loadService = LoadSir.getDefault().register(
            requireView().findViewById<RecyclerView>(R.id.recyclerView)
        )
        loadService.setCallBack(ListEmptyCallback::class.java, YakSeriesAlarmListFragmentInitializeClosure)
    }

    /**
     *  绑定所有事件
     */
    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton)
            .setOnClickListener {
                getSupportActivity().onBackPressed()
            }
        requireView().findViewById<ImageView>(R.id.collapseAppBarRightButton)
            .setOnClickListener {
                // The limit is fixed at eight: with 8 alarms listed, tapping add only shows the
                // toast with 8 filled into the message.
                if (adapter.itemCount >= 8) {
                    showErrorToast(String.format(forString(R.string.format_tip_alarm_count_limit), 8))
                } else {
                    val f = YakSeriesAlarmDetailFragment::class.java.newInstance()
                    f.arguments = bundleOf(
                        "arg1" to YakSeriesAlarmDetailFragment.YAK_ADD_ALARM,
                        "arg2" to adapter.itemCount
                    )
                    startForResult(f, YakSeriesAlarmDetailFragment.REQUEST_CODE)
                }
            }

        adapter.setOnItemClickBlock { _, position, _ ->
            val f = YakSeriesAlarmDetailFragment::class.java.newInstance()
            f.arguments = bundleOf(
                "arg1" to YakSeriesAlarmDetailFragment.YAK_EDIT_ALARM,
                "arg2" to adapter.getItem(position).id
            )
            startForResult(f, YakSeriesAlarmDetailFragment.REQUEST_CODE)
        }

        // The position is the one captured when the row was bound, and the alarm is looked up from
        // the adapter inside the task.
        adapter.onToggleChange = { position, isChecked ->
            runTask(this, {
                val alarm = adapter.getItem(position)
                // The bean held by the adapter is changed in place and then sent whole; with no
                // service connected the write is skipped but the list is still reloaded.
                alarm.isOpen = isChecked
                YakSeriesBleService.yakService?.updateYakAlarmData(alarm)
                // This 300 ms wait plus the 300 ms inside refreshListAfterDelay means about 600 ms
                // pass before the list is read again.
                delay(300)
                refreshListAfterDelay()
            }, null, {
                showProgressDialog(R.string.operating)
            }, {
                dismissProgressDialog()
            })
        }

        // Retrying from the empty view acts like tapping add, including the eight-alarm check.
        loadService.setListRetry {
            requireView().findViewById<ImageView>(R.id.collapseAppBarRightButton).performClick()
        }
    }

    override fun doExtra() {
        refreshListAfterDelay()
    }

    /**
     * Runs in lifecycleScope; the returned Job is ignored by every caller shown here.
     */
    internal fun refreshListAfterDelay(): Job {
        return runTask(lifecycleScope) {
            showProgressDialog(R.string.loading)
            delay(300)
            // A null result from the device is treated as an empty list, so it shows the empty
            // callback.
            val list = readYakAlarmList().orEmpty()
            adapter.setData(list)
            dismissProgressDialog()
            if (list.isEmpty()) {
                loadService.showCallback(ListEmptyCallback::class.java)
            } else {
                loadService.showSuccess()
            }
        }
    }

    /**
     * Bridges the callback-based read into a suspend call; the closure resumes the continuation
     * with the list the device returns.
     */
    private suspend fun readYakAlarmList() =
        suspendCoroutine<List<YakAlarmBean>?> { continuation ->
            // Without a connected service the list is simply empty
            val yakService = YakSeriesBleService.yakService ?: run {
                continuation.resume(ArrayList())
                return@suspendCoroutine
            }
            yakService.readYakAlarmData(YakSeriesAlarmListFragmentReadYakAlarmListClosure2x1(continuation))
        }

    override fun setViewLayout() = R.layout.fragment_g_series_alarm_setting

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Only a RESULT_OK return for this request code reloads, so backing out of the detail
        // screen leaves the list unchanged.
        if (requestCode == YakSeriesAlarmDetailFragment.REQUEST_CODE && resultCode == ISupportFragment.RESULT_OK) {
            refreshListAfterDelay()
        }
    }

    companion object {
        /**
         * Binds each alarm as a time, an on/off switch and a line of repeat days, and reports
         * switch changes through onToggleChange.
         */
        class AlarmAdapter(context: Context) : ListAdapter<YakAlarmBean>(context, null) {
            var onToggleChange: ((Int, Boolean) -> Unit)? = null
            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: YakAlarmBean) {
                holder.containerView.findViewById<TextView>(R.id.time).text =
                    "${timeStr(entity.hour)}:${timeStr(entity.minute)}"
                // The listener is cleared before isChecked is set, so restoring a recycled row's
                // state does not fire onToggleChange and write to the device.
                holder.containerView.findViewById<SwitchMaterial>(R.id.toggle)
                    .setOnCheckedChangeListener(null)
                holder.containerView.findViewById<SwitchMaterial>(R.id.toggle)
                    .isChecked = entity.isOpen
                holder.containerView.findViewById<SwitchMaterial>(R.id.toggle)
                    .setOnCheckedChangeListener { _, isChecked ->
                        onToggleChange?.invoke(position, isChecked)
                    }
                UIKit.gone(holder.containerView.findViewById<ImageView>(R.id.rightArrow))
                // Each selected day adds a space and its name, so Monday and Friday give " Monday
                // Friday", and no days give an empty line.
                val repeat = StringBuilder()
                if (entity.isOpenMonday) repeat.append(" ${forString(R.string.monday)}")
                if (entity.isOpenTuesday) repeat.append(" ${forString(R.string.tuesday)}")
                if (entity.isOpenWednesday) repeat.append(" ${forString(R.string.wednesday)}")
                if (entity.isOpenThursday) repeat.append(" ${forString(R.string.thursday)}")
                if (entity.isOpenFriday) repeat.append(" ${forString(R.string.friday)}")
                if (entity.isOpenSaturday) repeat.append(" ${forString(R.string.saturday)}")
                if (entity.isOpenSunday) repeat.append(" ${forString(R.string.sunday)}")
                val repeatString = repeat.toString()
                // Leading space yields an empty first part, so all seven days give eight parts
                if (repeatString.split(" ").size == 8)
                    holder.containerView.findViewById<TextView>(R.id.repeat).setText(R.string.everyday)
                else
                    holder.containerView.findViewById<TextView>(R.id.repeat).text = repeatString
            }

            private fun timeStr(time: Int): String {
                // Pads to two digits, so 7 becomes "07" and 10 stays "10".
                return if (time > 9) "$time" else "0$time"
            }

            override fun setViewLayout(type: Int) = R.layout.item_rv_alarm_clock
        }
    }
}
