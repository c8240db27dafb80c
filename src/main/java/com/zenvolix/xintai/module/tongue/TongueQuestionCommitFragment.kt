/*
 * Posts the session id and answers from the fragment arguments to the tongue report endpoint while
 * an analyzing animation plays. On success it opens the report web page for that session and
 * finishes the activity. On failure it shows an error toast and goes back.
 */
package com.zenvolix.xintai.module.tongue

import android.widget.ImageView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.TongueQuestion
import com.zenvolix.xintai.entity.TongueReport
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.showErrorToast
import rxhttp.toParser
import rxhttp.tryAwait
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

class TongueQuestionCommitFragment : CommonFragment() {
    /**
     * Falls back to an empty string when the arguments or arg1 are missing, and that empty id is
     * still sent.
     */
    private val sessionId: String by lazy {
        arguments?.getString("arg1") ?: ""
    }
    /**
     * Null when arg2 is missing, and the null is put into params as is.
     */
    private val answers: ArrayList<TongueQuestion>? by lazy {
        arguments?.getParcelableArrayList<TongueQuestion>("arg2")
    }

    override fun initialize() {
        ImageKit.with(this)
            .asGif()
            .load(R.mipmap.img_tongue_analyzing)
            .into(requireView().findViewById<ImageView>(R.id.gifLoading))
        runTask({
            val params = HashMap<String, Any?>()
            params["session_id"] = sessionId
            params["answers"] = answers
            // report generation is slow, so allow two minutes per phase
            val result = postRequest("/diagnoseTongue/diagnoseTongueReport", params)
                .connectTimeout(2 * 60 * 1000L)
                .writeTimeout(2 * 60 * 1000L)
                .readTimeout(2 * 60 * 1000L)
                .toParser(ResultBodyDataParser<TongueReport>(typeOf<TongueReport>().javaType))
                .tryAwait { throwable ->
                    showErrorToast(throwable.getErrorMsg() ?: "服务端处理失败，请稍后再试")
                    onBackPressedSupport()
                } ?: return@runTask
            ShowWebActivity.showTongueReport(requireContext(), sessionId)
            requireActivity().finish()
        })
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_tongue_question_commit
    }

}
