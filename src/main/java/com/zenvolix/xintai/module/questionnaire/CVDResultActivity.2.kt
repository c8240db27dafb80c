/*
 * Shows a cardiovascular risk result for the current user and lets them switch risk factors on or
 * off to see how the result changes. On start it loads the body shape and the stored calculation,
 * then fills the avatar, the three headline numbers, the advice and the factor list. If either
 * request yields nothing, it shows an error and closes. Each toggle in the list records 1 or 0 in
 * factorSelections and calls fetchCvdResult. That method posts every listed factor's state and
 * animates the headline numbers from the values currently on screen to the new ones.
 */
package com.zenvolix.xintai.module.questionnaire

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import rxhttp.wrapper.cahce.CacheMode
import app.support.CommonActivity
import com.zenvolix.xintai.entity.BodyShape
import com.zenvolix.xintai.entity.CVDResult
import com.zenvolix.xintai.entity.CVDRiskFactor
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.DecimalFormatter
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.showErrorRes
import com.zenvolix.xintai.webx.WebViewActivity
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import app.ui.binding.CvdResultBinding
import app.ui.binding.RiskFactorBinding
import rxhttp.wrapper.param.wrapResultBodyDataParser
import com.zenvolix.xintai.image.ImageKit
import app.res.DrawableRes
import app.res.LayoutIds
import app.res.StringResIds
import rxhttp.toAwait
import rxhttp.tryAwait
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

class CVDResultActivity : CommonActivity<CvdResultBinding>() {

    // risk factor id -> 1 when the factor is checked, 0 otherwise
    private val factorSelections = SparseIntArray().apply {
        for (id in 1..9) {
            put(id, 0)
        }
    }

    override fun createBinding(): CvdResultBinding {
        return CvdResultBinding.inflate(LayoutInflater.from(this))
    }

    override fun initData() {
        binding.info.setOnClickListener {
            WebViewActivity.openPage(this@CVDResultActivity, "?articleDuid=46d93e49642b44cf87625a4963d4882c")
        }
        binding.evaluateAgain.setOnClickListener {
            // The screen finishes after opening the evaluation, so going back does not return to a
            // result that may now be stale.
            ShowWebActivity.showEvaluationDetail(this@CVDResultActivity, 1L)
            finish()
        }
    }

    override fun initObservers() {
        lifecycleScope.execute({
            // The two requests run one after the other. Each yields null when no user is stored or
            // when the request fails, and either null leads to the error branch.
            val shape = requestBodyShape()
            val result = requestCvdCalculation()
            if (shape != null && result != null) {
                ImageKit.loadOssUrl(ImageKit.with(this@CVDResultActivity), shape.shapePath)
                    .error(DrawableRes.img_no_data_body)
                    .placeholder(DrawableRes.img_no_data_body)
                    .into(binding.avatar)
                binding.heartAge.text = result.heartAge.toString()
                // The value is shown with two decimals, and fetchCvdResult later parses this same
                // text as its starting point.
                binding.tenYearRisk.text = DecimalFormatter.format(result.tenYearNoDeath, 2)
                // toInt drops the fraction, so 12.8 years shows as "12".
                binding.noCvdComingYear.text = result.noDiseaseYears.toInt().toString()
                val evaluateTime = ResourceUtils.getString(StringResIds.evaluate_time)
                binding.evaluateTime.text = "${evaluateTime}:${result.createTime}"
                val advice = result.advice
                // A null or empty advice hides both the heading and the text.
                if (advice.isNullOrEmpty()) {
                    binding.healthAnalyse.visibility = View.GONE
                    binding.evaluateSuggestion.visibility = View.GONE
                } else {
                    binding.healthAnalyse.visibility = View.VISIBLE
                    binding.evaluateSuggestion.visibility = View.VISIBLE
                    binding.evaluateSuggestion.text = result.advice
                }
                if (result.interveneTypeList.isNullOrEmpty()) {
                    binding.factorLayout.visibility = View.GONE
                } else {
                    binding.factorLayout.visibility = View.VISIBLE
                    // Assigning the models binds each row through the onBind block set up in
                    // initContent.
                    binding.factorList.models = CVDRiskFactor.genRiskList(result.interveneTypeList)
                }
            } else {
                showErrorRes(StringResIds.fetch_content_failed)
                finish()
            }
        }, null, { showProgressDialogRes(StringResIds.loading) }, { dismissProgressDialog() })
    }

    override fun initContent() {
        setAppBarTitleRes(StringResIds.cardiovascular_disease)
        binding.factorList.setup {
            addType<CVDRiskFactor>(LayoutIds.item_rv_cvd_risk_factor)
            onBind {
                val itemBinding = getBinding<RiskFactorBinding>()
                val factor: CVDRiskFactor = getModel()
                itemBinding.icon.setImageResource(factor.iconRes)
                itemBinding.title.text = factor.factorName
                itemBinding.description.text = factor.factorDesc
                // Rows are recycled, so the old listener is removed first. Otherwise setting
                // isChecked would fire it and start a recalculation for whichever factor the row
                // showed before.
                itemBinding.toggle.setOnCheckedChangeListener(null)
                // The checked state comes from factorSelections rather than the view, because a
                // rebound row has lost its own state.
                itemBinding.toggle.isChecked = factorSelections.get(factor.id) == 1
                itemBinding.toggle.setOnCheckedChangeListener { buttonView, isChecked ->
                    factorSelections.put(factor.id, if (isChecked) 1 else 0)
                    // Every toggle sends a full recalculation request with the state of all listed
                    // factors.
                    fetchCvdResult()
                }
            }
        }
    }

    fun fetchCvdResult() {
        // With no stored user or current user id, the toggle only updates factorSelections and
        // nothing is sent.
        val user = UserRepository.getUser() ?: return
        val currentUserId = UserRepository.getCurrentUserId() ?: return
        lifecycleScope.execute({
            // Every factor field starts at 0, and the loop below overwrites only the keys of
            // factors present in the list.
            val map = hashMapOf(
                "familyUserId" to currentUserId,
                "mainUserId" to user.uid,
                "affluence" to 0,
                "atrialFibrillation" to 0,
                "cholesterol" to 0,
                "chronicNephropathy" to 0,
                "diabetic" to 0,
                "relativeHaveCvd" to 0,
                "rheumatoidArthritis" to 0,
                "sbp" to 0,
                "smoking" to 0,
                "weight" to 0,
            )
            binding.factorList.bindingAdapter.models?.forEach {
                // The cast holds because CVDRiskFactor is the only type registered on this
                // adapter.
                it as CVDRiskFactor
                // For example, if the factor with id 3 has been switched on, its key is sent as 1.
                map[it.key] = factorSelections.get(it.id)
            }
            // Under this cache mode the request is sent to the network, and a cached response is
            // read if that fails. Unlike the initial loads this uses await, so a failure throws,
            // the animation steps are skipped and the old numbers stay on screen.
            val result = postRequest(
                "/user/cvd/cvdCalculateByFactor",
                map,
                false,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toAwait(
                wrapResultBodyDataParser<CVDResult>(typeOf<CVDResult>().javaType)
            ).await()
            // Starting values are parsed back from the displayed text. Text that does not parse as
            // a float, such as a formatted string with extra symbols, starts the animation from 0.
            val oldHeartAge: Float = binding.heartAge.text.toString().toFloatOrNull() ?: 0f
            val oldTenYearRisk: Float = binding.tenYearRisk.text.toString().toFloatOrNull() ?: 0f
            val oldFreeRisk: Float = binding.noCvdComingYear.text.toString().toFloatOrNull() ?: 0f
            // The view scrolls to the top over 600 ms so the numbers are visible while they
            // animate.
            binding.scrollView.smoothScrollTo(0, 0, 600)
            // Each animator waits 200 ms, runs for 1000 ms and slows toward the end. Heart age is
            // truncated to a whole number on every frame, so 54.9 displays as 54.
            ValueAnimator.ofFloat(oldHeartAge, result.heartAge.toFloat())
                .apply {
                    startDelay = 200L
                    duration = 1000L
                    interpolator = DecelerateInterpolator()
                    addUpdateListener { binding.heartAge.text = (it.animatedValue as Float).toInt().toString() }
                }.start()
            ValueAnimator.ofFloat(oldTenYearRisk, result.tenYearNoDeath.toFloat())
                .apply {
                    startDelay = 200L
                    duration = 1000L
                    interpolator = DecelerateInterpolator()
                    // Risk keeps two decimals on every frame, matching the format used in
                    // initObservers.
                    addUpdateListener { binding.tenYearRisk.text = DecimalFormatter.format((it.animatedValue as Float).toDouble(), 2) }
                }.start()
            ValueAnimator.ofFloat(oldFreeRisk, result.noDiseaseYears.toFloat())
                .apply {
                    startDelay = 200L
                    duration = 1000L
                    interpolator = DecelerateInterpolator()
                    // Disease-free years are truncated per frame, like heart age.
                    addUpdateListener { binding.noCvdComingYear.text = (it.animatedValue as Float).toInt().toString() }
                }.start()
        }, null, { showProgressDialogRes(StringResIds.operating) }, { dismissProgressDialog() })
    }

    /**
     * Returns null without a request when no user is stored; otherwise tryAwait turns a failed
     * request into null.
     */
    private suspend fun requestBodyShape(): BodyShape? {
        val user = UserRepository.getUser() ?: return null
        val currentUserId = UserRepository.getCurrentUserId() ?: return null
        val params = HashMap<String, Any?>()
        params["mainUserId"] = user.uid
        params["familyUserId"] = currentUserId
        return getRequest("/user/cvd/getUserShape", params)
            .toAwait(wrapResultBodyDataParser<BodyShape>(typeOf<BodyShape>().javaType))
            .tryAwait()
    }

    /**
     * Uses the same user parameters as requestBodyShape and returns the stored calculation, or
     * null on a missing user or a failed request.
     */
    private suspend fun requestCvdCalculation(): CVDResult? {
        val user = UserRepository.getUser() ?: return null
        val currentUserId = UserRepository.getCurrentUserId() ?: return null
        val params = HashMap<String, Any?>()
        params["mainUserId"] = user.uid
        params["familyUserId"] = currentUserId
        return getRequest("/user/cvd/cvdCalculate", params)
            .toAwait(wrapResultBodyDataParser<CVDResult>(typeOf<CVDResult>().javaType))
            .tryAwait()
    }

    companion object {

        /**
         * No extras are passed, because the screen reads both user ids from UserRepository.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CVDResultActivity::class.java))
        }

    }

}
