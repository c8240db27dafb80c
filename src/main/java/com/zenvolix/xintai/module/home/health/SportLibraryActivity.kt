/*
 * Shows a paged list of sport library entries with pull-to-refresh. The list can be filtered by a
 * duration level and an intensity code chosen in a filter dialog. `refresh` and `loadMore` both
 * rebuild the request parameters from those two filter fields, so a new filter applies to the
 * first page and to every later page. `loadMore` pages from the `pid` of the last loaded item.
 * Tapping an item opens its detail page by `duid`, and the `lateinit` `adapter` and `loadService`
 * must be set in `initialize` before `bindEvent` uses them.
 */
package com.zenvolix.xintai.module.home.health

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.SportLibraryItem
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.loadMore
import com.zenvolix.xintai.tools.refresh
import com.zenvolix.xintai.tools.setListRetry
import com.google.android.material.imageview.ShapeableImageView
import com.jstudio.jkit.StringKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class SportLibraryActivity : CommonActivity() {

    private lateinit var adapter: Adapter

    private lateinit var loadService: LoadService<Any>

    /**
     * Duration filter level: -1 means no duration filter, and 0 to 4 each pick a range of minutes
     * in `setDurationByLev`.
     */
    private var desiredDurationLev = -1

    /**
     * Intensity code sent as `sportIntensity`; null or empty means the request carries no
     * intensity filter.
     */
    private var desiredIntensityLev: String? = null

    companion object {
        class Adapter(context: Context) : ListAdapter<SportLibraryItem>(context) {
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_health_library
            }

            override fun fillContent(
                holder: BaseRecyclerAdapter.Holder,
                position: Int,
                entity: SportLibraryItem,
            ) {
                holder.apply {
                    ImageKit.loadOssUrl(ImageKit.with(context), entity.picture)
                        .override(345, 120)
                        .centerCrop()
                        .placeHolder()
                        .into(containerView.findViewById<ShapeableImageView>(R.id.libraryItemCover))
                    containerView.findViewById<TextView>(R.id.libraryItemTitle).text =
                        entity.sportName
                    // Any code not among the four listed, null included, falls through to the
                    // very-high label.
                    val intensityName = when (entity.sportIntensity) {
                        "LOW_GRADE" -> R.string.low_intensity
                        "VERY_LOW_GRADE" -> R.string.very_low_intensity
                        "MED_GRADE" -> R.string.mid_intensity
                        "HIGH_GRADE" -> R.string.high_intensity
                        else -> R.string.very_high_intensity
                    }.let { forString(it) }
                    // The localized minute unit is appended straight after `sportTime` with no
                    // space, so 15 becomes "15" followed by that unit string.
                    val duration = "${entity.sportTime}${forString(R.string.minute)}"
                    containerView.findViewById<TextView>(R.id.libraryItemDesc).text =
                        StringKit.combineString(" · ", intensityName, duration)
                }
            }
        }

        /**
         * Opens this screen with `uId` stored under the extra key "arg1".
         */
        fun showContentByUid(context: Context, uId: String) {
            val intent = Intent(context, SportLibraryActivity::class.java)
            intent.putExtra("arg1", uId)
            context.startActivity(intent)
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.activity_health_library
    }

    override fun initialize() {
        setAppBarTitle(R.string.sport_library)
        setAppBarOptionButton(R.drawable.ic_filter)
        // Registering on the refresh layout lets `loadService` show load-state views in its place;
        // its retry action is set in `bindEvent`.
        loadService = LoadSir.getDefault().register(findViewById<SmartRefreshLayout>(R.id.refreshLayout))
        adapter = Adapter(this)
        findViewById<RecyclerView>(R.id.libraryList).adapter = adapter
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }
        findViewById<ImageView>(R.id.collapseAppBarRightButton).setOnClickListener {
            showFilterDialog()
        }
        loadService.setListRetry {
            refresh()
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            refresh()
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            loadMore()
        }
        // Finds the tapped row by position and opens its detail page with that item's `duid`.
        adapter.setOnItemClickBlock { _, position, _ ->
            val item = adapter.getItem(position)
            ShowWebActivity.showSportDetail(this, item.duid)
        }
    }

    override fun doExtra() {
        refresh()
    }

    /**
     * Builds the filter params from the current fields and asks the shared helper for the first
     * page of 30 with caching on. The helper is also handed the adapter, load service and refresh
     * layout to update.
     */
    private fun refresh() {
        val params = HashMap<String, Any>()
        if (desiredDurationLev >= 0) {
            setDurationByLev(desiredDurationLev, params)
        }
        if (!desiredIntensityLev.isNullOrEmpty()) {
            params["sportIntensity"] = desiredIntensityLev!!
        }

        refresh<SportLibraryItem>(
            params = params,
            pageSize = 30,
            method = "/health/sports/selectPage",
            useCache = true,
            adapter = adapter,
            loadService = loadService,
            refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        )
    }

    private fun loadMore() {
        // Returns without a request when the list is null or empty; otherwise the last item's
        // `pid` is the cursor for the next page.
        val fieldIndex = adapter.collection?.lastOrNull()?.pid ?: return
        val params = HashMap<String, Any>()
        if (desiredDurationLev >= 0) {
            setDurationByLev(desiredDurationLev, params)
        }
        if (!desiredIntensityLev.isNullOrEmpty()) {
            params["sportIntensity"] = desiredIntensityLev!!
        }

        // Uses the same page size and filter params as `refresh`, so later pages match the first
        // page. Unlike `refresh`, it passes no cache flag and no load service.
        loadMore<SportLibraryItem>(
            params = params,
            pageSize = 30,
            fieldIndex = fieldIndex,
            method = "/health/sports/selectPage",
            refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout),
            adapter = adapter
        )
    }

    private fun showFilterDialog() {
        // The dialog opens with the current filter values. Its callback stores the chosen level
        // and intensity and then calls `refresh`, which starts again from the first page.
        val dialog = FilterSportDialogFragment.newFilterDialog(
            desiredIntensityLev, desiredDurationLev
        ) { level, intensity ->
            desiredDurationLev = level
            desiredIntensityLev = intensity
            refresh()
        }
        dialog.show(supportFragmentManager, null)
    }

    // Maps the filter's duration level to a range of minutes.
    private fun setDurationByLev(level: Int, params: HashMap<String, Any>) {
        // Level 2 adds `durationStart` 20 and `durationEnd` 30. Neighbouring ranges share their
        // edges, so 10 ends level 0 and starts level 1. Level 4 sets only a start of 40, leaving
        // no upper limit, and any other level, such as -1, adds nothing.
        when (level) {
            0 -> {
                params["durationStart"] = 1
                params["durationEnd"] = 10
            }
            1 -> {
                params["durationStart"] = 10
                params["durationEnd"] = 20
            }
            2 -> {
                params["durationStart"] = 20
                params["durationEnd"] = 30
            }
            3 -> {
                params["durationStart"] = 30
                params["durationEnd"] = 40
            }
            4 -> {
                params["durationStart"] = 40
            }
        }
    }
}
