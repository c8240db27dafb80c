/*
 * Shows the user's past questionnaire evaluations for the selected family member in a refreshable
 * list. bindEvent reads the lateinit adapter and loadService that initialize sets, so it must run
 * after initialize. doExtra starts the first refreshContent, which posts the family and user ids,
 * fills the adapter and switches the load-state view between loading, empty, error and content.
 * Tapping a row opens a result screen chosen by questionnaire id.
 */
package com.zenvolix.xintai.module.evaluation

import android.content.Context
import androidx.core.view.isVisible
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.constants.Constants
import com.zenvolix.xintai.entity.EvaluationHistoryResult
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.loadsir.ListErrorCallback
import com.zenvolix.xintai.loadsir.ListLoadingCallback
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.cvd.CVDResultActivity
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.setListRetry
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import kotlinx.android.synthetic.main.fragment_evaluation_history_list.view.*
import kotlinx.android.synthetic.main.item_rv_evaluation_history.view.*
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

/**
 * 历史评估
 */
class EvaluationHistoryFragment : CommonFragment() {

    companion object {
        /**
         * Binds one history entry per row; the cover is loaded from an OSS url with a placeholder
         * shown meanwhile.
         */
        class EvaluationHistoryAdapter(context: Context) : ListAdapter<EvaluationHistoryResult>(context, null) {
            override fun setViewLayout(type: Int) = R.layout.item_rv_evaluation_history

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: EvaluationHistoryResult) {
                val questionnairePid = entity.questionnairePid
                ImageKit.loadOssUrl(ImageKit.with(context), entity.coverUrl).placeHolder().into(holder.containerView.articleCover)
                holder.containerView.evaluationTitle.text = entity.questionnaireName
                holder.containerView.evaluationTime.text = "${forString(R.string.evaluate_time)} : ${TimeKit.toPatternString(entity.createTime, "MM/dd")}"
                // The result marker uses the same check as the click handler, so a row without it
                // does nothing when tapped unless its questionnaire id is 1.
                holder.containerView.evaluationResult.isVisible = Constants.Questionnaire.isThisQuestionnaireHasResult(questionnairePid)
            }
        }
    }

    override fun setViewLayout() = R.layout.fragment_evaluation_history_list

    lateinit var adapter: EvaluationHistoryAdapter

    lateinit var loadService: LoadService<Any>

    override fun initialize() {
        setAppBarTitle(R.string.history_evaluation)
        adapter = EvaluationHistoryAdapter(supportActivity)
        requireView().evaluationList.addPaddingItemDecoration()
        requireView().evaluationList.adapter = adapter
        // Registering on refreshLayout lets the loading, empty and error callbacks cover the list
        // area.
        loadService = LoadSir.getDefault().register(requireView().refreshLayout)
    }

    override fun bindEvent() {
        requireView().collapseAppBarLeftButton.setOnClickListener { supportActivity.onBackPressed() }
        requireView().refreshLayout.apply {
            setOnRefreshListener { refreshContent() }
            setOnLoadMoreListener { loadMoreContent() }
        }
        // The retry action reruns refreshContent from scratch.
        loadService.setListRetry { refreshContent() }
        adapter.setOnItemClickBlock { _, position, _ ->
            val historyResult = adapter.getItem(position)
            val questionnairePid = historyResult.questionnairePid
            when {
                // Id 1 always opens the CVD result screen, ahead of the generic check; other ids
                // open the web result only when the check passes, and otherwise the tap is
                // ignored.
                questionnairePid == 1L -> {
                    CVDResultActivity.showResult(supportActivity)
                }
                Constants.Questionnaire.isThisQuestionnaireHasResult(questionnairePid) -> {
                    ShowWebActivity.showEvaluationResult(
                        supportActivity,
                        questionnairePid,
                        historyResult.questionnaireName ?: ""
                    )
                }
            }
        }
    }

    override fun doExtra() {
        refreshContent()
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun refreshContent() {
        val param = hashMapOf<String, Any>().apply {
            // The elvis returns leave refreshContent entirely, so with no selected family or no
            // stored user no request is sent and the list keeps its current state.
            put("familyUserId", UserConfigMMKV.selectedFamilyId ?: return)
            put("mainUserId", UserConfigMMKV.user?.uid ?: return)
        }

        runTask({
            val list = postRequest(
                "/questionnaire/result/history",
                param,
                HttpKit.getEncryptFlag(), true,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyArrayParser<EvaluationHistoryResult>(typeOf<EvaluationHistoryResult>().javaType)).await()
            adapter.setData(list)
            if (list.isNullOrEmpty()) {
                loadService.showCallback(ListEmptyCallback::class.java)
            } else
                loadService.showSuccess()
            // Load-more is enabled only when exactly 30 results come back; 29 or 31 disables it.
            requireView().refreshLayout.setEnableLoadMore(list.size == 30)
        }, {
            // Errors show a toast and replace the list area with the error view, even if rows were
            // already shown.
            ToastKit.show(getErrorMsg(it))
            loadService.showCallback(ListErrorCallback::class.java)
        }, {
            // The loading view appears only while the adapter is empty, so a pull-to-refresh over
            // existing rows keeps them on screen.
            if (adapter.collection.isNullOrEmpty()) {
                loadService.showCallback(ListLoadingCallback::class.java)
            }
        }, {
            requireView().refreshLayout.finishRefresh()
        })
    }

    private fun loadMoreContent() {
    }
}
