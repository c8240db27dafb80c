/*
 * Shows one family member's blood sugar records for a chosen year, grouped into expandable month
 * sections. initialize wires an expandable adapter over the shared bloodSugarHis list and
 * registers a load service on the recycler view. doExtra runs the first fetch, and picking a year
 * in the dialog writes that year into the shared calendar and fetches again. Each fetch refills
 * the list in place, then either expands every month group or shows the empty view.
 */
package com.zenvolix.xintai.module.data.bs

import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.entity.BloodSugar
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.getYearFirstDayTime
import com.zenvolix.xintai.tools.getYearLastDayTime
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.UIKit
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir

import java.util.Calendar

import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class BloodSugarHistoryActivity : CommonActivity() {

    private lateinit var loadService: LoadService<Any>

    /**
     * Shared state: the year dialog writes its YEAR field, and every fetch reads it to build the
     * time range.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Built once from the current year: if that year is Y, the choices are Y, Y-1 and Y-2.
     */
    private val yearList = mutableListOf(
        TimeKit.getYear(calendar),
        TimeKit.getYear(calendar) - 1,
        TimeKit.getYear(calendar) - 2
    )

    /**
     * The adapter holds this same list object, so updates must clear and refill it rather than
     * assign a new list.
     */
    private val bloodSugarHis = mutableListOf<MonthItem>()

    private lateinit var adapter: BloodSugarHistoryAdapter
    private lateinit var expManager: RecyclerViewExpandableItemManager


    override fun setViewLayout(): Int = R.layout.activity_blood_sugar_history

    override fun initialize() {
        setAppBarTitle(R.string.history_blood_sugar)

        expManager = RecyclerViewExpandableItemManager(null)
        adapter = BloodSugarHistoryAdapter(bloodSugarHis)
        // The recycler view must get the manager's wrapped adapter rather than the raw one, and
        // attachRecyclerView is called only after that.
        findViewById<RecyclerView>(R.id.bloodSugarRecyclerView).adapter =
            expManager.createWrappedAdapter(adapter)
        (findViewById<RecyclerView>(R.id.bloodSugarRecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        expManager.attachRecyclerView(findViewById<RecyclerView>(R.id.bloodSugarRecyclerView))

        findViewById<TextView>(R.id.year).text = TimeKit.getYear(calendar).toString()

        // The recycler view is registered so the empty callback can take its place; the callback
        // hides the action view inside that empty layout.
        loadService = LoadSir.getDefault().register(findViewById<RecyclerView>(R.id.bloodSugarRecyclerView))
        loadService.setCallBack(ListEmptyCallback::class.java) { _, view ->
            UIKit.gone(view.findViewById<TextView>(R.id.action))
        }
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { onBackPressedSupport() }
        findViewById<TextView>(R.id.year).setOnClickListener {
            // The first lambda receives the picked position in yearList, and the third lambda
            // renders each year as its label.
            ListDialogFragment(yearList, { index ->
                calendar.set(Calendar.YEAR, yearList[index])
                findViewById<TextView>(R.id.year).text = TimeKit.getYear(calendar).toString()
                getBloodSugarDataByYear()
            }, { it.toString() }).apply {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                show(supportFragmentManager, this@BloodSugarHistoryActivity.javaClass.simpleName)
            }
        }
    }

    override fun doExtra() {
        getBloodSugarDataByYear()
    }


    private fun getBloodSugarDataByYear() {
        // With no selected family id, nothing is fetched and the list keeps whatever it already
        // shows.
        val uid = UserConfigMMKV.selectedFamilyId ?: return
        // runTask shows the progress dialog on start and dismisses it in onFinally.
        runTask({
            // The range runs from the first day to the last day of the calendar's year, and the
            // cache is read only when the network request fails.
            val list = getRequest(
                "/bs/getTimeRange",
                hashMapOf<String, Any>(
                    "uid" to uid,
                    "minTime" to getYearFirstDayTime(calendar),
                    "maxTime" to getYearLastDayTime(calendar)
                ), HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyArrayParser<BloodSugar>(typeOf<BloodSugar>().javaType)).await()

            // groupBy keeps the order in which months first appear. For example, records from
            // March, March and January give group 0 "yyyy/03" with children 0 and 1, and group 1
            // "yyyy/01" with child 0, since child ids restart in each group.
            if (list.isNotEmpty()) {
                // Group records by month, one expandable group per month
                val itemList = list.groupBy { TimeKit.toPatternString(it.recordTime, "MM") }
                    .values.mapIndexed { position, monthEqList ->
                        MonthItem(position.toLong(), TimeKit.toPatternString(monthEqList.first().recordTime, "yyyy/MM"),
                            monthEqList.mapIndexed { index, beast ->
                                BloodSugarItem(
                                    index.toLong(),
                                    beast.measureMode,
                                    beast.recordTime,
                                    beast.ghb,
                                    beast.timePeriod,
                                    beast.gradeCode ?: ""
                                )
                            }.toMutableList()
                        )
                    }
                loadService.showSuccess()
                bloodSugarHis.clear()
                bloodSugarHis.addAll(itemList)
                adapter.notifyDataSetChanged()
                // Runs after the notify, so the groups it expands are the newly loaded ones.
                expManager.expandAll()
            } else {
                // The list is cleared before the empty view is shown, so month groups from the
                // previously chosen year do not remain.
                bloodSugarHis.clear()
                adapter.notifyDataSetChanged()
                loadService.showCallback(ListEmptyCallback::class.java)
            }
        }, null, onStart = {
            showProgressDialog(R.string.loading)
        }, onFinally = { dismissProgressDialog() })
    }
}
