/*
 * Shows health plans in one list under two tabs, where tab position 0 or 1 is sent as the "type"
 * parameter to "/scheme/selectPage" and fetched 30 items per page. The pull-to-refresh, retry and
 * resume paths all go through refreshContent, and load-more goes through loadMoreContent. Both
 * pick the request by the selected tab. The shared adapter shows only one tab at a time. After
 * each fetch, its collection is copied into that tab's cached list, so switching back to a tab
 * with a cached list redraws it without a new request.
 */
package com.zenvolix.xintai.module.home.health

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.HealthPlan
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.loadMore
import com.zenvolix.xintai.tools.refresh
import com.zenvolix.xintai.tools.setListRetry
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.formatLargeNum
import com.jstudio.jkit.invisible
import com.jstudio.jkit.visible
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class HealthPlanActivity : CommonActivity() {

    companion object {

        /**
         * Puts the given String under the "arg1" extra and starts this screen.
         */
        fun showPlanByUid(context: Context, uId: String) {
            val intent = Intent(context, HealthPlanActivity::class.java).apply {
                putExtra("arg1", uId)
            }
            context.startActivity(intent)
        }

        /**
         * Binds one plan per row and always uses the same row layout, whatever the view type.
         */
        class HealthPlanAdapter(context: Context) : ListAdapter<HealthPlan>(context, null) {
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_health_plan
            }

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: HealthPlan) {
                // The cover is loaded from the plan's pictureUrl, resized to 330 by 240, with a
                // placeholder shown while it loads.
                with(ImageKit) {
                    with(context)
                        .loadOssUrl(entity.pictureUrl)
                        .override(330, 240)
                        .placeHolder()
                        .into(holder.containerView.findViewById<ShapeableImageView>(R.id.articleCover))
                }
                // The "in progress" label shows only when isUse is exactly 1. Any other value
                // hides it.
                holder.containerView.findViewById<TextView>(R.id.planUnderGoingLabel).visibility = if (entity.isUse == 1) View.VISIBLE else View.GONE
                holder.containerView.findViewById<TextView>(R.id.planTitle).text = entity.title
                holder.containerView.findViewById<TextView>(R.id.planDesc).text = entity.subTitle
                // A zero useNum hides the usage line. Otherwise it shows the formatted count
                // followed by the localized "people are using" text.
                if (entity.useNum == 0) {
                    holder.containerView.findViewById<TextView>(R.id.planExtraDesc).invisible()
                } else {
                    holder.containerView.findViewById<TextView>(R.id.planExtraDesc).visible()
                    holder.containerView.findViewById<TextView>(R.id.planExtraDesc).text = "${entity.useNum.formatLargeNum()} ${forString(R.string.people_are_using)}"
                }
            }

        }
    }

    /**
     * Read lazily as an Int under "arg1" with 0 as the default. Only the value 2 changes
     * behaviour, in refreshContent.
     */
    private val type by lazy { intent.getIntExtra("arg1", 0) }

    private lateinit var adapter: HealthPlanAdapter

    /**
     * Ensures the jump to tab 1 for type 2 happens on the first refresh only. Later resumes then
     * keep whichever tab the user chose.
     */
    private var isLoaded: Boolean = false
    private lateinit var loadService: LoadService<Any>
    /**
     * Per-tab caches that are filled after each fetch. An empty list means the tab is fetched
     * again when it is selected.
     */
    private var dietPlanContentList: List<HealthPlan> = arrayListOf()
    private var sportPlanContentList: List<HealthPlan> = arrayListOf()

    override fun setViewLayout(): Int {
        return R.layout.activity_health_plan
    }

    override fun initialize() {
        setAppBarTitle(R.string.health_plan)

        adapter = HealthPlanAdapter(this)
        findViewById<RecyclerView>(R.id.healthPlanList).addPaddingItemDecoration()
        findViewById<RecyclerView>(R.id.healthPlanList).adapter = adapter

        loadService = LoadSir.getDefault().register(findViewById<SmartRefreshLayout>(R.id.refreshLayout))

        // The diet list is still empty here, so the list starts empty and is shown as loaded until
        // onResume fetches the data.
        adapter.setData(dietPlanContentList)
        loadService.showSuccess()
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }
        // Selecting a tab reuses its cached list when it has one. Otherwise it refreshes, which
        // reads the newly selected tab position.
        findViewById<TabLayout>(R.id.healthPlanTabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        if (dietPlanContentList.isEmpty()) {
                            refreshContent()
                        } else {
                            adapter.setData(dietPlanContentList)
                        }
                    }
                    1 -> {
                        if (sportPlanContentList.isEmpty()) {
                            refreshContent()
                        } else {
                            adapter.setData(sportPlanContentList)
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // Retry, pull-to-refresh and resume share refreshContent, so each of them reloads the
        // first page of the current tab.
        loadService.setListRetry { refreshContent() }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { refreshContent() }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener { loadMoreContent() }

        // Opens the web detail page for the tapped plan.
        adapter.setOnItemClickBlock { _, position, _ ->
            val model = adapter.getItem(position)
            ShowWebActivity.showPlanDetail(this, model)
        }
    }

    /**
     * Runs on every return to the screen, including the first show after initialize and bindEvent,
     * so the current tab is reloaded each time.
     */
    override fun onResume() {
        super.onResume()
        refreshContent()
    }

    private fun refreshContent() {
        // The tab switch must happen before selectedTabPosition is read below. For example, with
        // type 2 on the first resume, tab 1 is selected and isLoaded becomes true, so the request
        // then sends type 1.
        if (type == 2 && !isLoaded) {
            findViewById<TabLayout>(R.id.healthPlanTabLayout).getTabAt(1)?.select()
            isLoaded = true
        }
        when (findViewById<TabLayout>(R.id.healthPlanTabLayout).selectedTabPosition) {
            0 -> refreshPage(0)
            1 -> refreshPage(1)
        }
    }

    private fun loadMoreContent() {
        when (findViewById<TabLayout>(R.id.healthPlanTabLayout).selectedTabPosition) {
            0 -> loadMorePage(0)
            1 -> loadMorePage(1)
        }
    }

    /**
     * The parameter type shadows the field and is the tab position. In the block passed to
     * refresh, the adapter's collection, or an empty list if it is null, is stored as that tab's
     * cache.
     */
    private fun refreshPage(type: Int) {
        refresh(method = "/scheme/selectPage", params = hashMapOf<String, Any>(Pair("type", type))
            , adapter = adapter, refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            , loadService = loadService, useCache = true, pageSize = 30) {
            val contentList = adapter.collection ?: arrayListOf()
            if (type == 0) dietPlanContentList = contentList else sportPlanContentList = contentList
        }
    }

    private fun loadMorePage(type: Int) {
        // The next page is requested with the pid of the last shown item as fieldIndex. If there
        // are no items, no request is made.
        val lastPage = adapter.collection?.lastOrNull() ?: return
        val pid = lastPage.pid
        loadMore(method = "/scheme/selectPage", params = hashMapOf<String, Any>(Pair("type", type))
            , adapter = adapter, refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout), fieldIndex = pid, pageSize = 30) {
            // The cache is replaced with the adapter's whole collection after the new page is
            // added, so it keeps every page loaded so far.
            val contentList = adapter.collection ?: arrayListOf()
            if (type == 0) dietPlanContentList = contentList else sportPlanContentList = contentList
        }
    }
}
