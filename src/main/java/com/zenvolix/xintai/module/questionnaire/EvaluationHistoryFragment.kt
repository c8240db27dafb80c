/*
 * Shows the current user's questionnaire history as one list that cannot be pulled to refresh or
 * to load more. initViews registers a single row type with its bind and click handlers. initData
 * then fetches the whole list in one request behind a loading dialog, and shows either the list or
 * an empty-state tip. Tapping a row opens a result screen only for questionnaire pid 1 or for a
 * questionnaire marked as having a result.
 */
package com.zenvolix.xintai.module.questionnaire

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.support.BaseBindingFragment
import com.zenvolix.xintai.constants.Constants
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.R
import com.zenvolix.xintai.databinding.ItemRvEvaluationHistoryBinding
import app.ui.binding.QuestionnaireHistoryBinding
import com.zenvolix.xintai.entity.EvaluationHistoryResult
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.DateUtils2
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.webx.WebViewActivity
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.wrapper.cahce.CacheMode

class EvaluationHistoryFragment : BaseBindingFragment<QuestionnaireHistoryBinding>(){

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): QuestionnaireHistoryBinding {
        return QuestionnaireHistoryBinding.inflate(inflater,container,false)
    }

    override fun initViews() {
        setTitleRes(R.string.history_evaluation)
        // initData loads the full history in one request with no page parameters, so both pull
        // gestures are turned off.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.rvHistory.divider(R.drawable.shape_layout_divider_with_padding).setup {
            addType<EvaluationHistoryResult>(R.layout.item_rv_evaluation_history)
            onBind { bindHistoryItem()}
            onClick(R.id.evaluationHisLayout) { onHistoryItemClick() }
        }
    }
    /**
     * Fills one row; the time label keeps only month and day. The result badge uses the same check
     * as the click handler, so for any pid but 1 a visible badge marks a row that opens a result.
     */
    private fun BindingAdapter.BindingViewHolder.bindHistoryItem(){
        val model=getModel<EvaluationHistoryResult>()
        val binding=getBinding<ItemRvEvaluationHistoryBinding>()
        val pid=model.questionnairePid
        ImageKit.loadOssUrl(ImageKit.with(context),model.coverUrl).placeHolder().into(binding.articleCover)
        binding.evaluationTitle.text=model.questionnaireName
        binding.evaluationTime.text=ResourceUtils.getString(R.string.evaluate_time)+" : "+DateUtils2.format(model.createTime,"MM/dd")
        binding.evaluationResult.visibility=if (Constants.Questionnaire.isThisQuestionnaireHasResult(pid)) View.VISIBLE else View.GONE
    }
    /**
     * Pid 1 is tested first, so it opens its own screen even when it has no result; any other pid
     * without a result does nothing when tapped.
     */
    private fun BindingAdapter.BindingViewHolder.onHistoryItemClick(){
        val model=getModel<EvaluationHistoryResult>()
        val pid=model.questionnairePid
        if (pid==1L) {//CVD量表
            CVDResultActivity.start(requireActivity())
        }else if (Constants.Questionnaire.isThisQuestionnaireHasResult(pid)) ShowWebActivity.showEvaluationResult(requireActivity(),pid,model.questionnaireName ?: "")
    }
    /**
     * The opt-in is needed for KType.javaType, which gives ResultBodyArrayParser the list element
     * type.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun initData(){
        // The request runs in lifecycleScope. onStart shows the loading dialog and onFinally hides
        // it, so the dialog goes away whether the call succeeds or fails.
        execute(lifecycleScope,{
            val userId= UserRepository.getCurrentUserId()
            // familyUserId is the current user's id; mainUserId is the uid from getUser(), or null
            // when getUser() returns null.
            val param= hashMapOf("familyUserId" to userId,
            "mainUserId" to UserRepository.getUser()?.uid)
            // Tries the network first and reads the cached response only if the network call
            // fails.
            val l=postRequest("/questionnaire/result/history",param, false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .toAwait(ResultBodyArrayParser<EvaluationHistoryResult>(typeOf<EvaluationHistoryResult>().javaType)).await()
            binding.rvHistory.models=l
            // An empty list shows only the no-data tip and hides the list container; a non-empty
            // list does the reverse.
            binding.noDataTip.visibility= if (l.isEmpty()) View.VISIBLE else View.GONE
            binding.refreshLayout.visibility=if (l.isEmpty()) View.GONE else View.VISIBLE
        }, null, onStart = {showHistoryLoading()}, onFinally = {hideHistoryLoading()})
    }
    private fun showHistoryLoading(){
        showLoadingRes(R.string.loading)
    }
    private fun hideHistoryLoading(){
        hideLoading()
    }
}
