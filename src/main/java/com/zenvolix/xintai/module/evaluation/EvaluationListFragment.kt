/*
 * Shows a paged list of questionnaires for the stored user and selected family member, requested
 * through the shared refresh and loadMore helpers with the "/questionnaire/app/page" method, 30
 * items per page. initialize builds the adapter and registers the refresh layout with a load-state
 * service. bindEvent wires back, history, retry, pull-to-refresh, load-more and item taps to those
 * pieces. doExtra runs the first refresh, and after that every onResume refreshes again. Both the
 * refresh and load-more paths stop without a request when the user, its uid or the selected family
 * id is null.
 */
package com.zenvolix.xintai.module.evaluation

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.Questionnaire
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.loadMore
import com.zenvolix.xintai.tools.refresh
import com.zenvolix.xintai.tools.setListRetry
import com.google.android.material.imageview.ShapeableImageView
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class EvaluationListFragment : CommonFragment() {

    private lateinit var adapter: EvaluationAdapter
    /**
     * Stays false until doExtra has run its first refresh, so onResume skips refreshing before
     * then and refreshes on each later resume.
     */
    private var isLoaded: Boolean = false
    private lateinit var loadService: LoadService<Any>

    override fun setViewLayout(): Int = R.layout.fragment_evaluation_list

    override fun initialize() {
        setAppBarTitle(R.string.health_evaluation)
        setAppBarOptionButton(R.drawable.ic_history)
        adapter = EvaluationAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.evaluationList).addPaddingItemDecoration()
        requireView().findViewById<RecyclerView>(R.id.evaluationList).adapter = adapter

        // bindEvent reads loadService and adapter, so initialize must run before it, or the
        // lateinit access throws.
        loadService = LoadSir.getDefault().register(requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout))
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<ImageView>(R.id.collapseAppBarRightButton).setOnClickListener {
            start(EvaluationHistoryFragment())
        }

        loadService.setListRetry {
            refresh()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            refresh()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            loadMore()
        }

        // The tapped position indexes the adapter's items, and that item's pid opens the detail
        // web page.
        adapter.setOnItemClickBlock { _, position, _ ->
            val entity = adapter.getItem(position)
            ShowWebActivity.showEvaluationDetail(supportActivity, entity.pid)
        }
    }

    override fun doExtra() {
        refresh()

        isLoaded = true
    }

    override fun onResume() {
        super.onResume()
        if (isLoaded) {
            refresh()
        }
    }

    private fun refresh() {
        // Each `?: return`, including those inside the map builder, leaves the whole method, so no
        // request is sent and the list keeps its current content.
        val user = UserConfigMMKV.user ?: return
        val params = hashMapOf<String, Any>(
            "mainUserId" to (user.uid ?: return),
            "familyUserId" to (UserConfigMMKV.selectedFamilyId ?: return)
        )
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).let { refreshLayout ->
            this.refresh<Questionnaire>(
                params = params,
                pageSize = 30,
                method = "/questionnaire/app/page",
                useCache = true,
                adapter = adapter,
                loadService = loadService,
                refreshLayout = refreshLayout
            )
        }
    }

    private fun loadMore() {
        // the next page starts after the pid of the last loaded item
        val lastId = adapter.collection?.lastOrNull()?.pid ?: return
        val user = UserConfigMMKV.user ?: return
        val params = hashMapOf<String, Any>(
            "mainUserId" to (user.uid ?: return),
            "familyUserId" to (UserConfigMMKV.selectedFamilyId ?: return)
        )
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).let { refreshLayout ->
            this.loadMore<Questionnaire>(
                params = params,
                pageSize = 30,
                fieldIndex = lastId,
                method = "/questionnaire/app/page",
                refreshLayout = refreshLayout,
                adapter = adapter
            )
        }
    }

    companion object {
        class EvaluationAdapter(context: Context) : ListAdapter<Questionnaire>(context, null) {
            override fun setViewLayout(type: Int): Int = R.layout.item_rv_evaluation

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: Questionnaire) {
                // questionNum both picks the plural form and fills the format argument, so 1 gives
                // the singular text and 12 gives the plural text containing 12.
                val questionCount = context.resources.getQuantityString(R.plurals.questionnaire_count, entity.questionNum, entity.questionNum)
                // A null last time becomes 0, which selects the not-evaluated text instead of a
                // formatted date.
                val lastTime = entity.getLastDateTime() ?: 0L
                val recentlyTime = if (lastTime == 0L) {
                    forString(R.string.not_evaluate_yet)
                } else {
                    // The MM/dd pattern shows month and day only, with no year.
                    forString(R.string.recently_evaluate_time) + " : " + TimeKit.toPatternString(lastTime, "MM/dd")
                }

                holder.containerView.findViewById<TextView>(R.id.evaluationTitle).text = entity.title
                holder.containerView.findViewById<TextView>(R.id.evaluationSummary).text = entity.explains
                // Question count and recent-time text are joined with " | " in a single line.
                holder.containerView.findViewById<TextView>(R.id.evaluationDesc).text = "$questionCount | $recentlyTime"

                with(ImageKit) {
                    // The cover shows a placeholder while loading and is center-cropped into the
                    // shaped image view.
                    with(context).loadOssUrl(entity.coverUrl)
                        .placeHolder()
                        .centerCrop()
                        .into(holder.containerView.findViewById<ShapeableImageView>(R.id.articleCover))
                }
            }
        }
    }
}
