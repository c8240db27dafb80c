/*
 * Shows a bottom-anchored dialog listing measurement settings, each a triple of title string
 * resource, interval in minutes and on/off flag. doExtra fills the adapter from the subclass's
 * getMeasureSettings under a progress dialog. Tapping a row opens a ruler picker for its interval,
 * and flipping its toggle reports the new flag; both go to the subclass's changeMeasureSetting.
 * The next button runs nextActionWithDismiss and then dismisses, while the skip button asks for
 * confirmation, posts FreeMemberGiveEvent and dismisses. initialize has to run before bindEvent
 * and doExtra, because both read the lateinit adapter it creates.
 */
package com.zenvolix.xintai.common

import android.content.Context
import android.view.Gravity
import android.view.View
import com.zenvolix.xintai.R
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.event.FreeMemberGiveEvent
import com.jstudio.jkit.visible
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import kotlinx.android.synthetic.main.dialog_fragment_init_device_setting.*
import kotlinx.android.synthetic.main.item_rv_complex_entrance.view.*
import org.greenrobot.eventbus.EventBus

/**
 * 健康设备定时测量设置对话框
 */
abstract class DeviceMeasureSettingDialogFragment : CommonDialogFragment() {

    companion object {
        /**
         * Binds each triple as title, interval and toggle. onToggleChanged receives the entity as
         * it was bound, together with the new checked state.
         */
        class MeasureAdapter(context: Context) : ListAdapter<Triple<Int, Int, Boolean>>(context, null) {
            var onToggleChanged: ((Triple<Int, Int, Boolean>, Boolean) -> Unit)? = null

            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_complex_entrance
            }

            override fun fillContent(
                holder: BaseRecyclerAdapter.Holder,
                position: Int,
                entity: Triple<Int, Int, Boolean>
            ) {
                holder.containerView.functionTitle.setText(entity.first)
                holder.containerView.functionDesc.text =
                    "${entity.second}${forString(R.string.minute)}"
                // The previous listener is removed before the checked state is set, so restoring a
                // recycled row's state does not reach the previous row's listener.
                holder.containerView.functionToggle.setOnCheckedChangeListener(null)
                holder.containerView.functionToggle.isChecked = entity.third
                // A zero interval hides the description. For example, (title, 0, true) shows only
                // the title, the arrow and a checked toggle.
                holder.containerView.functionDesc.visibility = if (entity.second == 0) View.GONE else View.VISIBLE
                holder.containerView.functionRightArrow.visible()
                holder.containerView.functionToggle.visible()
                // The lambda captures this bind's entity, so the reported interval is the one
                // shown when the row was last bound.
                holder.containerView.functionToggle.setOnCheckedChangeListener { _, isChecked ->
                    onToggleChanged?.invoke(entity, isChecked)
                }
            }
        }

    }

    protected abstract suspend fun getMeasureSettings(): List<Triple<Int, Int, Boolean>>

    /**
     * 更新健康设备测量开关和间隔
     */
    protected abstract fun changeMeasureSetting(name: Int, duration: Int, flag: Boolean)

    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_init_device_setting
    }

    /**
     * Created in initialize. Reading it earlier throws, because it is lateinit.
     */
    protected lateinit var adapter: MeasureAdapter

    protected abstract suspend fun nextActionWithDismiss()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs on every start. It sizes the window to the full screen width and 80% of the screen
     * height, truncated; a 2000 px screen gives 1600 px. Touching outside does not cancel the
     * dialog.
     */
    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.let {
            GlobalVar.obtain().screenWith.let { width ->
                it.setLayout(
                    width,
                    (GlobalVar.obtain().screenHeight * 0.8).toInt()
                )
            }
            it.setGravity(Gravity.BOTTOM)
        }
    }

    override fun initialize() {
        adapter = MeasureAdapter(requireContext())
        switchRecyclerView.also {
            it.adapter = adapter
        }.addPaddingItemDecoration()
        settingTitle.setText(R.string.auto_measure_and_duration)
        settingTip.setText(R.string.measure_setting_tip)
    }

    override fun bindEvent() {
        adapter.setOnItemClickBlock { _, position, _ ->
            (adapter.getItem(position) as Triple<Int, Int, Boolean>).let {
                // The location-setting row starts its range at 30 minutes and every other row at
                // 10. The ruler goes up to 480, and its initial value is the row's current
                // interval.
                val minValue =
                    if (it.first == R.string.locate_setting) 30f else 10f
                // The picked value is truncated to Int and sent with the row's existing flag, so
                // changing the interval keeps the toggle state.
                RulerDialogFragment.show(
                    parentFragmentManager,
                    forString(R.string.choose_interval_time),
                    forString(R.string.minute),
                    minValue,
                    480f,
                    it.second.toFloat(),
                    10f,
                    6,
                    true
                ) { result ->
                    changeMeasureSetting(it.first, result.toInt(), it.third)
                }
            }
        }
        // A toggle change keeps the row's current interval and sends only the new flag.
        adapter.onToggleChanged = { bleTaskSetting, checked ->
            changeMeasureSetting(bleTaskSetting.first, bleTaskSetting.second, checked)
        }
        nextStep.setOnClickListener {
            runTask({
                nextActionWithDismiss()
                // Dismissing comes after the suspend call inside the same block, so the dialog
                // stays open if nextActionWithDismiss throws.
                dismiss()
            }, null, {
                showProgressDialog(R.string.operating)
            }, {
                dismissProgressDialog()
            })
        }
        notSetYet.setOnClickListener {
            newAlertDialog(R.string.confirm_no_set_yet, {
                // The event is posted before dismissing, and only after the user confirms the
                // alert.
                EventBus.getDefault().post(FreeMemberGiveEvent())
                dismiss()
            })
        }

    }

    override fun doExtra() {
        runTask({
            // The list is filled only after getMeasureSettings returns; the loading dialog covers
            // the wait.
            adapter.setData(getMeasureSettings())
        }, null, {
            showProgressDialog(R.string.loading)
        }, {
            dismissProgressDialog()
        })
    }

}
