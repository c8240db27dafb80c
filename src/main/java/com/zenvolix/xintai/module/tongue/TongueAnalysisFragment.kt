/*
 * Runs the tongue analysis step. It shows an animated waiting image, then posts the session id and
 * the collected answers to the report endpoint and parses the reply into a TongueReport. On
 * success it opens the report page for the same session, returns the session id to the calling
 * activity as an OK result and closes that activity. On any failure it shows an error toast and
 * closes the activity without setting a result.
 */
package com.zenvolix.xintai.module.tongue

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.support.BaseBindingFragment
import app.ui.binding.TongueQuestionCommitBinding
import com.zenvolix.xintai.entity.TongueReport
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.webx.WebViewActivity
import rxhttp.wrapper.param.wrapResultBodyDataParser
import com.zenvolix.xintai.image.ImageKit
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import app.res.DrawableRes
import rxhttp.toAwait
import rxhttp.tryAwait

class TongueAnalysisFragment : BaseBindingFragment<TongueQuestionCommitBinding>() {

    /**
     * Read from the arguments on first access. A missing bundle or argument yields an empty
     * string, which is still sent as session_id and used for the report page.
     */
    private val sessionId by lazy { loadSessionId() }
    private val answers by lazy { loadAnswers() }
    private val imageUrl by lazy { loadImageUrl() }

    @OptIn(ExperimentalStdlibApi::class)
    override fun initData() {
        ImageKit.with(this)
            .asGif()
            .load(DrawableRes.img_tongue_analyzing)
            .into(binding.gifLoading)
        lifecycleScope.launchX {
            val url = "/diagnoseTongue/diagnoseTongueReport"
            val params = HashMap<String, Any?>()
            params["session_id"] = sessionId
            params["answers"] = answers
            // All three timeouts are set to 120 000 ms, so a slow report can take up to two
            // minutes per phase before the error path runs.
            val await = postRequest(url, params)
                .connectTimeout(120_000)
                .writeTimeout(120_000)
                .readTimeout(120_000)
                .toAwait(
                    wrapResultBodyDataParser<TongueReport>(typeOf<TongueReport>().javaType)
                )
            // tryAwait passes any request or parsing error to handleError and then yields null, so
            // only a parsed report reaches the branch below.
            val result = await.tryAwait { handleError(it) }
            if (result != null) {
                WebViewActivity.openAiReportDetail(requireContext(), sessionId)
                val result = Intent()
                result.putExtra("arg1", sessionId)
                requireActivity().setResult(Activity.RESULT_OK, result)
                requireActivity().finish()
            }
        }
    }

    private fun handleError(error: Throwable) {
        // Falls back to a fixed message when the error carries no readable text.
        val errorTip = error.getErrorMsg() ?: "服务端处理失败，请稍后再试"
        ToastHelper.showError(errorTip)
        requireActivity().finish()
    }

    private fun loadSessionId(): String {
        return arguments?.getString("arg1") ?: ""
    }

    private fun loadAnswers(): ArrayList<Parcelable>? {
        return arguments?.getParcelableArrayList("arg2")
    }

    private fun loadImageUrl(): String? {
        return arguments?.getString("arg3")
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): TongueQuestionCommitBinding {
        return TongueQuestionCommitBinding.inflate(inflater, parent, false)
    }
}
