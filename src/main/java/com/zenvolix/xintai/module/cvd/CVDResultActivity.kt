/*
 * Shows a saved cardiovascular result: doExtra fetches the body shape and then the CVD result in
 * one background task, fills the header views and lists risk factors in a RecyclerView. Each
 * factor switch stores its state in checkItems, redraws its row and calls calculate, which runs
 * CVDResultActivityCalculateClosure for the stored user and family id. As the scroll crosses 150
 * px, the app bar switches between transparent and a themed background. Both fetches need the
 * stored user and selected family id, and if either fetch returns nothing the screen shows a toast
 * and closes.
 */
package com.zenvolix.xintai.module.cvd

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.BodyShape
import com.zenvolix.xintai.entity.CVDResult
import com.zenvolix.xintai.entity.CVDRiskFactor
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.transparentStatusBar
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.materialswitch.MaterialSwitch
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.gone
import com.jstudio.jkit.visible
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.round
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.tryAwait

class CVDResultActivity : CommonActivity() {

    companion object {
        /**
         * Passes no extras, because everything shown is loaded from the stored user settings.
         */
        fun showResult(context: Context) {
            context.startActivity(Intent(context, CVDResultActivity::class.java))
        }
    }

    /**
     * Starts false even though initialize makes the bar transparent, so the first scroll event
     * below 150 sets transparent again and sets the flag. For example, scrollY 40 makes the bar
     * transparent and sets the flag to true, then scrollY 200 applies windowBg_1 and sets it to
     * false.
     */
    private var isAppBarTransparent = false
    /**
     * Switch state for each risk factor id, with 1 meaning on and 0 off, and ids 1 through 9
     * preset to 0. SparseIntArray.get returns 0 for a missing key, so a factor id outside that
     * range shows as off.
     */
    internal val checkItems = SparseIntArray().apply {
        for (i in 1..9) {
            put(i, 0)
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.activity_cvd_result
    }

    override fun initialize() {
        setAppBarTitle(R.string.cardiovascular_disease)
        // bindEvent reads this lateinit field, so it has to be assigned here before bindEvent
        // runs.
        factorAdapter = FactorAdapter(this)
        findViewById<RecyclerView>(R.id.factorList).adapter = factorAdapter

        // Night mode selects the first color and every other UI mode selects the second.
        findViewById<View>(R.id.background).setBackgroundColor(
            if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                Color.parseColor("#FF5E774E")
            } else {
                Color.parseColor("#FFE9F7E0")
            }
        )

        findViewById<View>(R.id.appBar).setBackgroundColor(forColor(R.color.transparent))
        transparentStatusBar(true)
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }

        findViewById<NestedScrollView>(R.id.scrollView).setOnScrollChangeListener { v, _, scrollY, _, _ ->
            val childrenViewHeight = (v as NestedScrollView).getChildAt(0).measuredHeight

            // The flag makes each branch change the color only once, when the scroll crosses the
            // threshold, rather than on every scroll event.
            if (scrollY >= 150) {
                if (isAppBarTransparent) {
                    findViewById<View>(R.id.appBar).setBackgroundColor(ResKit.forAttrColor(this, R.attr.windowBg_1))
                    isAppBarTransparent = false
                }
            }
            else {
                if (!isAppBarTransparent) {
                    findViewById<View>(R.id.appBar).setBackgroundColor(forColor(R.color.transparent))
                    isAppBarTransparent = true
                }
            }
        }

        // Stores the new state under the factor id rather than the row position. It then rebinds
        // the row so the switch matches checkItems, and recalculates.
        factorAdapter.onToggleChangedBlock = { checked, position, item ->
            checkItems.put(item.id, if (checked) 1 else 0)
            factorAdapter.notifyItemChanged(position)

            // 更新计算数据
            calculate()
        }

        // Opens an article about the assessment in the in-app web screen.
        findViewById<ImageView>(R.id.info).setOnClickListener {
            ShowWebActivity.loadUrl(
                this,
                "https://news.example/news/detail.html?articleDuid=46d93e49642b44cf87625a4963d4882c"
            )
        }

        // Opens the evaluation detail page with argument 1 and closes this screen, so going back
        // does not return to the old result.
        findViewById<TextView>(R.id.evaluateAgain).setOnClickListener {
            ShowWebActivity.showEvaluationDetail(this, 1)
            finish()
        }
    }

    private lateinit var factorAdapter: FactorAdapter

    override fun doExtra() {
        fetchContent()
    }

    /**
     * The two requests run one after the other inside the same task, and a single progress dialog
     * covers both. If either one yields null, nothing is filled in and the screen closes.
     */
    private fun fetchContent() {
        runTask(block = {
            val bodyShape = fetchBodyShape()
            val cvdResult = fetchCVDResult()

            if (bodyShape != null && cvdResult != null) {
                ImageKit.loadOssUrl(ImageKit.with(this@CVDResultActivity), bodyShape.shapePath)
                    .error(R.mipmap.img_no_data_body)
                    .placeholder(R.mipmap.img_no_data_body)
                    .into(findViewById<ImageView>(R.id.avatar))

                findViewById<TextView>(R.id.heartAge).text = cvdResult.heartAge.toString()

                findViewById<TextView>(R.id.tenYearRisk).text = cvdResult.tenYearNoDeath.round(2)
                findViewById<TextView>(R.id.noCvdComingYear).text = cvdResult.noDiseaseYears.toInt().toString()

                findViewById<TextView>(R.id.evaluateTime).text =
                    R.string.evaluate_time.forString() + ":" + cvdResult.createTime

                // Null or empty advice hides both the analysis heading and the suggestion text.
                if (cvdResult.advice.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.healthAnalyse).gone()
                    findViewById<TextView>(R.id.evaluateSuggestion).gone()
                } else {
                    findViewById<TextView>(R.id.healthAnalyse).visible()
                    findViewById<TextView>(R.id.evaluateSuggestion).visible()
                    findViewById<TextView>(R.id.evaluateSuggestion).text = cvdResult.advice
                }

                // The `!!` below holds because this check has just ruled out null.
                if (cvdResult.interveneTypeList.isNullOrEmpty()) {
                    findViewById<LinearLayout>(R.id.factorLayout).gone()
                } else {
                    findViewById<LinearLayout>(R.id.factorLayout).visible()
                    val factors = CVDRiskFactor.genRiskList(cvdResult.interveneTypeList!!)
                    factorAdapter.setData(factors)
                }
            } else {
                ToastKit.show(R.string.fetch_content_failed)
                finish()
            }
        }, onError = null, onStart = {
            showProgressDialog(R.string.operating)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    /**
     * Returns without doing anything when the user or family id is missing, and the toggled state
     * stays only in checkItems.
     */
    private fun calculate() {
        val user = UserConfigMMKV.user ?: return
        val familyId = UserConfigMMKV.selectedFamilyId ?: return
        runTask(
            block = CVDResultActivityCalculateClosure(familyId, user, this),
            onStart = {
                showProgressDialog(R.string.operating)
            }, onFinally = {
                dismissProgressDialog()
            }
        )
    }

    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun fetchBodyShape(): BodyShape? {
        // This method and fetchCVDResult build the same mainUserId and familyUserId params; only
        // the path and the parsed type differ.
        val user = UserConfigMMKV.user ?: return null
        val familyId = UserConfigMMKV.selectedFamilyId ?: return null
        val params = HashMap<String, Any?>()
        params["mainUserId"] = user.uid
        params["familyUserId"] = familyId
        // tryAwait gives null on a request or parse failure, and fetchContent handles that null
        // the same way as a missing user.
        return getRequest("/user/cvd/getUserShape", params)
            .toParser(ResultBodyDataParser<BodyShape>(typeOf<BodyShape>().javaType))
            .tryAwait()
    }

    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun fetchCVDResult(): CVDResult? {
        val user = UserConfigMMKV.user ?: return null
        val familyId = UserConfigMMKV.selectedFamilyId ?: return null
        val params = HashMap<String, Any?>()
        params["mainUserId"] = user.uid
        params["familyUserId"] = familyId
        return getRequest("/user/cvd/cvdCalculate", params)
            .toParser(ResultBodyDataParser<CVDResult>(typeOf<CVDResult>().javaType))
            .tryAwait()
    }

    /**
     * Declared inner so that fillContent can read the activity's checkItems.
     */
    inner class FactorAdapter(context: Context) : ListAdapter<CVDRiskFactor>(context, null) {

        var onToggleChangedBlock: ((Boolean, Int, CVDRiskFactor) -> Unit)? = null

        override fun setViewLayout(type: Int): Int {
            return R.layout.item_rv_cvd_risk_factor
        }

        override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: CVDRiskFactor) {
            holder.containerView.findViewById<ShapeableImageView>(R.id.riskFactorIcon)
                .setImageResource(entity.iconRes)
            holder.containerView.findViewById<TextView>(R.id.riskTitle).text = entity.factorName
            holder.containerView.findViewById<TextView>(R.id.riskDesc).text = entity.factorDesc
            // The state is read from checkItems rather than kept in the view, so a recycled row
            // shows the state of its own factor.
            holder.containerView.findViewById<MaterialSwitch>(R.id.riskFactorSwitch).isChecked =
                checkItems.get(entity.id) == 1

            // A click listener is used because it does not fire when isChecked is set above during
            // binding. isChecked therefore holds the state after the user's click, and position is
            // the one captured at bind time.
            holder.containerView.findViewById<MaterialSwitch>(R.id.riskFactorSwitch).setOnClickListener {
                onToggleChangedBlock?.invoke(
                    holder.containerView.findViewById<MaterialSwitch>(R.id.riskFactorSwitch).isChecked,
                    position,
                    entity
                )
            }
        }
    }
}
