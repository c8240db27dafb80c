/*
 * Shows a paged list of questionnaires from the server, and a tap on a row opens its detail page.
 * initData loads the first page. Each load-more pull loads the next page, using the pid of the
 * last shown row as the cursor. loadPage either fills the empty list or appends to it, then ends
 * the load-more animation and turns paging off after an empty page. Rows are drawn by
 * bindQuestionnaire through the adapter built in setupAdapter.
 */
package com.zenvolix.xintai.module.questionnaire

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.QuestionnaireListFragmentBinding
import com.zenvolix.xintai.databinding.ItemRvEvaluationBinding
import com.zenvolix.xintai.entity.Questionnaire
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.DateUtils2
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.addModels
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.zenvolix.xintai.image.ImageKit
import app.support.BaseBindingFragment
import com.zenvolix.xintai.R
import rxhttp.toAwait
import kotlin.reflect.jvm.javaType
import rxhttp.wrapper.cahce.CacheMode

class QuestionnaireListFragment : BaseBindingFragment<QuestionnaireListFragmentBinding>() {

    override fun initData() {
        // No pid is passed, so the default of 0 sends no cursor and the first page is requested.
        lifecycleScope.execute({ loadPage() }, null, { showLoadingState() }, { dismissLoadingState() })
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): QuestionnaireListFragmentBinding {
        return QuestionnaireListFragmentBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        setTitle(R.string.health_evaluation)
        getAppBar()?.setRightIcon(R.drawable.ic_history)

        binding.rvQuestion.divider(R.drawable.shape_layout_divider_with_padding)
            .setup(::setupAdapter)

        // Pull-to-refresh is turned off, so only load-more paging adds rows after the first load.
        binding.refreshLayout.setEnableRefresh(false)
    }

    override fun initListeners() {
        getAppBar()?.onRightIconClick {
            openHistoryPage()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            // The next page starts after the last loaded questionnaire
            val last = binding.rvQuestion.models?.lastOrNull() as? Questionnaire
            // If the list is empty or its last model is not a Questionnaire, pid falls back to 0
            // and the first page is asked for again.
            lifecycleScope.launchX { loadPage(last?.pid ?: 0L) }
        }

        binding.rvQuestion.bindingAdapter.onClick(R.id.evaluationLayout) {
            openQuestionnaire(this, it)
        }
    }

    private fun openHistoryPage() {
        ActivityNavigator.start(this, EvaluationHistoryFragment::class.java)
    }

    private fun openQuestionnaire(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        // The pid comes from the model bound to the tapped row.
        ShowWebActivity.showEvaluationDetail(requireContext(), holder.getModel<Questionnaire>().pid)
    }

    private fun showLoadingState() {
        showLoadingRes(R.string.loading)
    }

    private fun dismissLoadingState() {
        hideLoading()
    }

    private fun setupAdapter(setup: BindingAdapter, rv: RecyclerView) {
        setup.addType<Questionnaire>(R.layout.item_rv_evaluation)
        setup.onBind {
            bindQuestionnaire(this)
        }

    }

    private fun bindQuestionnaire(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.getModel<Questionnaire>()
        val binding: ItemRvEvaluationBinding = holder.getBinding()
        // A null or empty lastDate shows the not-evaluated text. Otherwise the recent-evaluation
        // label is followed by the date as month/day, for example 03/15.
        val timeRegion = if (model.lastDate.isNullOrEmpty()) {
            ResourceUtils.getString(R.string.not_evaluate_yet)
        } else {
            ResourceUtils.getString(R.string.recently_evaluate_time) + model.getLastDateTime()?.let {
                DateUtils2.formatTime(it, "MM/dd")
            }
        }

        // For example, questionNum 1 gives "1个问题" and 5 gives "共5个问题".
        var qCount = if (model.questionNum == 1) "1个问题" else "共${model.questionNum}个问题"
        binding.evaluationTitle.text = model.title
        binding.evaluationSummary.text = model.explains
        binding.evaluationDesc.text = "$qCount | $timeRegion"
        ImageKit.loadOssUrl(ImageKit.with(holder.context), model.coverUrl).placeHolder().centerCrop()
            .into(binding.articleCover)
    }

    suspend fun loadPage(pid: Long = 0) {
        val params = HashMap<String, Any?>()
        val user = UserRepository.getUser()
        params["mainUserId"] = user?.uid
        params["familyUserId"] = UserRepository.getCurrentUserId()
        params["pageSize"] = 30
        // With pid 0 or below, no fieldIndex is sent and the server is asked for the first page.
        // Each page holds at most 30 items.
        if (pid > 0) params["fieldIndex"] = pid
        //缓存设置, 请求网络失败，读取缓存
        val cacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        val result = getRequest("/questionnaire/app/page", params, false, false, cacheMode)
            .toAwait(ResultBodyArrayParser<Questionnaire>(Questionnaire::class.java))
            .await()

        // The first load fills an empty list. A later load appends, for example 30 rows plus a
        // next page of 12 gives 42 rows.
        if (!binding.rvQuestion.models.isNullOrEmpty()) {
            binding.rvQuestion.addModels(result)
        } else {
            binding.rvQuestion.models = result
        }
        binding.refreshLayout.finishLoadMore()
        // Paging stays on after any non-empty page, even a short one. Only a later empty result
        // turns it off.
        binding.refreshLayout.setEnableLoadMore(result.isNotEmpty())
    }

}
