/*
 * Shows the three work modes as name and description rows, marks the active mode with a check, and
 * applies a new mode when a row is tapped. initialize reads the stored mode and creates the
 * lateinit adapter, which bindEvent and doExtra use, so they must run after it. doExtra loads the
 * rows. A tap sends the mode and a matching location frequency through JiAiFSeriesNetworkService,
 * then updates workPatternIndex and redraws the list.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter

class JiAiFSeriesWorkPatternFragment :CommonFragment(){

    /**
     * Order matters: row p is mode p+1, so normal is 1, power saving 2 and emergency 3; reordering
     * changes the mode id that gets sent.
     */
    private val modeList = mutableListOf(
        R.string.normal_mode to R.string.normal_mode_desc,
        R.string.power_saving_mode to R.string.save_power_mode_desc,
        R.string.emergency_mode to R.string.emergency_mode_desc,
    )

    /**
     * A null or empty value selects the device's own settings rather than the family settings.
     */
    private val familyUserId by lazy {
        arguments?.getString("arg1")
    }

    /**
     * Read once in initialize, when the arguments are set; with a family user id the family
     * settings are used, and a missing setting falls back to mode 1.
     */
    var workPatternIndex: Int = 1

    lateinit var adapter: WorkPatternAdapter

    override fun setViewLayout(): Int = R.layout.fragment_jiai_series_work_pattern

    override fun initialize() {
        setAppBarTitle(R.string.work_pattern)
        workPatternIndex = if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.jiAiFSettings?.workMode ?: 1 else DeviceConfigMMKV.familyJiAiSettings?.workMode?: 1
        adapter = WorkPatternAdapter(context = supportActivity)
        requireView().findViewById<RecyclerView>(R.id.workPatternRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.workPatternRecyclerView).addPaddingItemDecoration()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }

        // Position is zero-based and mode ids are one-based, so tapping the third row gives index
        // 3.
        adapter.setOnItemClickBlock { _, position, _ ->
            val index = position + 1
            runTask({
                // Tapping the mode already selected sends nothing, but onStart and onFinally still
                // open and close the progress dialog.
                if(workPatternIndex != index) {
                    JiAiFSeriesNetworkService.setWorkPattern(index)
                    JiAiFSeriesNetworkService.setLocationFrequency(1, getFrequency(index), false)
                    ToastKit.show(R.string.modify_success)
                    // This runs only after both calls return; if either throws, the rest of the
                    // block is skipped and the old mode stays checked.
                    workPatternIndex = index
                    // Redraws every row so fillContent moves the check to the new mode.
                    adapter.notifyDataSetChanged()
                }
            }, onStart = { showProgressDialog(R.string.operating) }, onFinally = { dismissProgressDialog() })
        }
    }

    override fun doExtra() {
        adapter.setData(modeList)
    }

    inner class WorkPatternAdapter(context: Context) :
        ListAdapter<Pair<Int, Int>>(context) {
        override fun fillContent(
            holder: BaseRecyclerAdapter.Holder,
            position: Int,
            entity: Pair<Int, Int>
        ) {
            holder.containerView.findViewById<TextView>(R.id.workModeName).setText(entity.first)
            holder.containerView.findViewById<TextView>(R.id.workModeDesc).setText(entity.second)
            // INVISIBLE rather than GONE keeps the check's space, so rows stay aligned.
            holder.containerView.findViewById<ImageView>(R.id.checkFlag).visibility =
                if (workPatternIndex ==  position + 1) View.VISIBLE else View.INVISIBLE

        }

        override fun setViewLayout(type: Int): Int = R.layout.item_rv_jiai_f_series_work_pattern
    }
    /**
     * Mode 2 gives 3600, mode 3 gives 60, and mode 1 or any other value gives 900.
     */
    fun getFrequency(type: Int) = when(type){
        2 -> 60*60
        3 -> 60
        else -> 15 * 60
    }
}
