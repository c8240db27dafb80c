/*
 * Shows a paged list of the selected family member's single sport records for one chosen year, and
 * opens a record's detail when it is tapped. initialize registers the loading layout, sets the
 * year label and attaches the adapter. bindEvent wires back, retry, the year picker,
 * pull-to-refresh, load-more and item clicks, and doExtra starts the first refreshList.
 * refreshList and loadMore send the same uid, item type and date taken from the shared currentYear
 * calendar, so a year picked in the dialog applies to every later request.
 */
package com.zenvolix.xintai.module.home.sport

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.entity.SingleSportRecordData
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.loadMore
import com.zenvolix.xintai.tools.refresh
import com.zenvolix.xintai.tools.setListRetry
import com.jstudio.jkit.TimeKit.getYear
import com.jstudio.jkit.TimeKit.setYear
import com.jstudio.jkit.TimeKit.toPatternString
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.Calendar

class SportHistoryActivity : CommonActivity() {

    private lateinit var adapter: SportRecordAdapter

    /**
     * The year label and both requests read this calendar, and the picker changes it through
     * setYear, so the date parameter follows the year last chosen.
     */
    val currentYear = Calendar.getInstance()
    /**
     * This is read once when the activity is built, so for a year Y the picker always offers Y,
     * Y-1 and Y-2, whatever year is selected.
     */
    private val cusYear = currentYear.getYear()
    private lateinit var loadService: LoadService<Any>


    override fun setViewLayout(): Int {
        return R.layout.activity_sport_history
    }

    override fun initialize() {
        setAppBarTitle(R.string.sport_history)
        // The refresh layout is wrapped so loading and error states show in its place; bindEvent's
        // setListRetry needs this lateinit field to be assigned first.
        loadService = LoadSir.getDefault().register(findViewById<SmartRefreshLayout>(R.id.refreshLayout))
        findViewById<TextView>(R.id.yearFilter).text =
            currentYear.getYear().toString() + forString(R.string.yy_date_format)

        adapter = SportRecordAdapter(this, R.layout.item_rv_sport_record_rect)
        findViewById<RecyclerView>(R.id.monthGroupRecyclerView).apply {
            addPaddingItemDecoration(this)
            adapter = this@SportHistoryActivity.adapter
        }

    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }
        loadService.setListRetry {
            refreshList()
        }
        findViewById<TextView>(R.id.yearFilter).setOnClickListener {
            val list = mutableListOf(
                cusYear,
                cusYear - 1,
                cusYear - 2
            )
            // The click callback gets the index into list, and the trailing lambda turns each Int
            // into its label.
            ListDialogFragment<Int>(list, {
                currentYear.setYear(list[it])
                findViewById<TextView>(R.id.yearFilter).text =
                    currentYear.getYear()
                        .toString() + forString(R.string.yy_date_format)
                // The list is reloaded from the start for the new year instead of being added to.
                refreshList()
            }) { this.toString() }.also { dialog ->
                dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                dialog.show(supportFragmentManager, this@SportHistoryActivity.javaClass.simpleName)
            }
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            refreshList()
        }

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            loadMore()
        }

        // Tapping a record whose duid is null does nothing.
        adapter.setOnItemClickBlock { _, position, _ ->
            adapter.getItem(position).duid?.let { duid -> SportDetailActivity.viewDetail(this, duid) }
        }
    }

    override fun doExtra() {
        refreshList()
    }

    fun refreshList() {
        // With no selected family id, no request is sent.
        val uid = UserConfigMMKV.selectedFamilyId ?: return
        val params = HashMap<String, Any>()
        params["uid"] = uid
        params["measureItemType"] = "yz_sport_single"
        params["date"] = currentYear.toPatternString("yyyy-MM-dd")

        refresh<SingleSportRecordData>(
            "/sport/data/sport/single/list/year",
            params,
            adapter,
            findViewById<SmartRefreshLayout>(R.id.refreshLayout),
            loadService
        )
    }

    /**
     * This fetches the next page with the same parameters as refreshList plus the cursor, and
     * sends nothing if the adapter has no collection or the last record has no pid.
     */
    private fun loadMore() {
        val uid = UserConfigMMKV.selectedFamilyId ?: return
        val params = HashMap<String, Any>()
        params["uid"] = uid
        params["measureItemType"] = "yz_sport_single"
        params["date"] = currentYear.toPatternString("yyyy-MM-dd")
        // the pid of the last loaded record is the paging cursor
        adapter.collection?.last()?.pid?.let { lastIndex ->
            loadMore<SingleSportRecordData>(
                method = "/sport/data/sport/single/list/year",
                params = params,
                fieldIndex = lastIndex,
                adapter = adapter,
                refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            )

        }

    }

}
