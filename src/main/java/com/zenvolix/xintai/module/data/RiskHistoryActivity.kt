/*
 * Shows a paged, pull-to-refresh list of past risk assessments for one health card type, passed in
 * as the "arg1" extra. initialize wires the list, the empty-state view and the header button.
 * onResume and pull-to-refresh reload page one, and load-more asks for the page after the last
 * loaded record's pid. The nested adapter draws each record, reading the companion-level
 * infoShowFlag that initialize sets for the current card type. Tapping a record that carries data
 * opens RiskHistoryDetailActivity, and the header text opens an evaluation page chosen by card
 * type.
 */
package com.zenvolix.xintai.module.data

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.HistoryRisk
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.loadMore
import com.zenvolix.xintai.tools.refresh
import com.google.android.material.appbar.MaterialToolbar
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.UIKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class RiskHistoryActivity : CommonActivity() {

    override fun setViewLayout(): Int {
        return R.layout.activity_risk_history
    }

    /**
     * Read once on first use from the "arg1" extra that showRiskByType puts in. It is null if the
     * activity is started without that extra; then infoShowFlag stays true and the header text is
     * invisible.
     */
    private val cardType: String? by lazy { intent.getStringExtra("arg1") }

    override fun initialize() {
        findViewById<MaterialToolbar>(R.id.toolbar).setTitle(R.string.history_risk_record)
        // Risk level and source labels are hidden for blood lipids, blood sugar and weight cards
        infoShowFlag = cardType != "BloodLipids"
                && cardType != "BloodSugar" && cardType != "Weight"
        // infoShowFlag must be set before rows are bound, because fillContent reads it for every
        // row.
        adapter = RiskRecordHistoryAdapter(this)
        findViewById<RecyclerView>(R.id.historyRecordList).addPaddingItemDecoration()
        findViewById<RecyclerView>(R.id.historyRecordList).adapter = adapter
        // Registering on the refresh layout lets loadService swap the list for the empty or
        // loading views. loadService is also passed to refresh in refreshContent.
        loadService = LoadSir.getDefault().register(findViewById<SmartRefreshLayout>(R.id.refreshLayout))
        // The empty view is customised here: it gets a risk-specific message and its action button
        // is hidden.
        loadService.setCallBack(ListEmptyCallback::class.java) { _, view ->
            view.findViewById<TextView>(R.id.emptyText).setText(R.string.no_history_risk)
            UIKit.gone(view.findViewById<TextView>(R.id.action))
        }
        findViewById<TextView>(R.id.collapseAppBarRightText).apply {
            // INVISIBLE rather than GONE keeps the header text's space in the layout for the other
            // card types.
            visibility = if (cardType == "BloodPressure" || cardType == "BloodSugar"
                || cardType == "Weight" || cardType == "BloodLipids") View.VISIBLE else View.INVISIBLE
        }
        findViewById<TextView>(R.id.collapseAppBarRightText).setText(R.string.evaluate_again)
        // A row opens details only when its data is non-null, which matches the extraFlag icon
        // drawn in fillContent.
        adapter.setOnItemClickBlock { _, position, _ ->
            adapter.getItem(position).data?.let { data ->
                startActivity(Intent(this, RiskHistoryDetailActivity::class.java).apply {
                    // riskList is sent as one space-joined string, so ["A","B"] arrives as "A B",
                    // the same text the row title shows.
                    putExtra("arg1", adapter.getItem(position).riskList?.joinToString(" "))
                    putExtra("arg2", cardType)
                    putExtra("arg3", data)
                })
            }
        }
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { refreshContent() }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener { loadMoreContent() }
        // Each of the four card types that show this text sends its own fixed id to
        // showEvaluationDetail. Any other type does nothing on click.
        findViewById<TextView>(R.id.collapseAppBarRightText).setOnClickListener {
            when (cardType) {
                "Weight" -> {
                    ShowWebActivity.showEvaluationDetail(this, 4L)
                }
                "BloodPressure" -> {
                    ShowWebActivity.showEvaluationDetail(this, 5L)
                }
                "BloodLipids" -> {
                    ShowWebActivity.showEvaluationDetail(this, 2L)
                }
                "BloodSugar" -> {
                    ShowWebActivity.showEvaluationDetail(this, 3L)
                }
            }
        }
    }

    override fun onResume() {
        // Reloading on every resume refreshes the list after returning from the detail or
        // evaluation screens. This relies on initialize having set adapter and loadService first.
        super.onResume()
        refreshContent()
    }

    companion object {
        fun showRiskByType(context: Context, type: String) {
            context.startActivity(Intent(context, RiskHistoryActivity::class.java).apply {
                putExtra("arg1", type)
            })
        }

        /**
         * This is a companion val, so the labels are resolved once, when the companion is first
         * used, and then shared by every instance.
         */
        private val infoValueMap = hashMapOf(
            "NORMAL" to forString(R.string.no_abnormal),
            "LOW" to forString(R.string.low_risk),
            "MIDDLE" to forString(R.string.middle_risk),
            "HIGH" to forString(R.string.high_risk)
        )

        /**
         * Unlike the label maps, the colours are rebuilt on every call, because theme attributes
         * are resolved against the given context.
         */
        private fun getInfoColorMap(context: Context): HashMap<String, Int> {
            return hashMapOf(
                "NORMAL" to ResKit.forAttrColor(context, R.attr.label_normal),
                "LOW" to ResKit.forAttrColor(context, R.attr.label_4),
                "MIDDLE" to ResKit.forAttrColor(context, R.attr.label_warning),
                "HIGH" to ResKit.forAttrColor(context, R.attr.label_error)
            )
        }

        /**
         * This flag lives in the companion, so every adapter instance reads the value written by
         * the most recent initialize.
         */
        private var infoShowFlag = true

        private val sourceMap = hashMapOf(
            0 to forString(R.string.system_classification),
            1 to forString(R.string.data_classification),
            2 to forString(R.string.report_classification),
            3 to forString(R.string.official_modification),
            4 to forString(R.string.questionnaire_classification)
        )

        class RiskRecordHistoryAdapter(context: Context) : ListAdapter<HistoryRisk>(context, null) {
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_risk_history
            }

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: HistoryRisk) {

                // A null riskList makes the title text null, which leaves the title empty.
                holder.containerView.findViewById<TextView>(R.id.riskTitle).setText(entity.riskList?.joinToString(" "))
                holder.containerView.findViewById<TextView>(R.id.riskDesc).apply {
                    // An empty or null interpretation hides the description row.
                    visibility = if (entity.riskInterpret.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
                holder.containerView.findViewById<TextView>(R.id.riskDesc).setText(entity.riskInterpret)
                holder.containerView.findViewById<TextView>(R.id.historyDate).setText(TimeKit.toPatternString(entity.riskAssessmentTime, "MM/dd HH:mm"))

                // Only riskSource codes 0 to 4 have a label. For any other code the source text is
                // cleared.
                val sourceText = sourceMap[entity.riskSource]
                holder.containerView.findViewById<ImageView>(R.id.extraFlag).apply {
                    // The icon appears only on rows that open a detail screen when clicked.
                    visibility = if (entity.data == null) View.GONE else View.VISIBLE
                }
                holder.containerView.findViewById<TextView>(R.id.infoValue).apply {
                    visibility = if (infoShowFlag) View.VISIBLE else View.GONE
                }
                holder.containerView.findViewById<TextView>(R.id.infoSource).apply {
                    visibility = if (infoShowFlag) View.VISIBLE else View.GONE
                }
                holder.containerView.findViewById<TextView>(R.id.infoSource2).apply {
                    visibility = if (infoShowFlag) View.GONE else View.VISIBLE
                }
                // With the flag off, only infoSource2 is shown, and the early return skips the
                // risk-level label and colour.
                if (!infoShowFlag) {
                    if (sourceText != null) {
                        holder.containerView.findViewById<TextView>(R.id.infoSource2).setText("${forString(R.string.source)} : $sourceText")
                    } else {
                        holder.containerView.findViewById<TextView>(R.id.infoSource2).setText("")
                    }
                    return
                }
                // Status is matched by exact key. "HIGH" gives the high_risk text with the
                // label_error colour, while null or any unlisted status falls back to
                // no_risk_level with the text_4 colour.
                val infoText = infoValueMap[entity.healthStatus] ?: forString(R.string.no_risk_level)
                holder.containerView.findViewById<TextView>(R.id.infoValue).setText(infoText)
                val infoColor = getInfoColorMap(context)[entity.healthStatus] ?: ResKit.forAttrColor(context, R.attr.text_4)
                holder.containerView.findViewById<TextView>(R.id.infoValue).setTextColor(infoColor)
                if (sourceText != null) {
                    holder.containerView.findViewById<TextView>(R.id.infoSource).setText("${forString(R.string.source)} : $sourceText")
                } else {
                    holder.containerView.findViewById<TextView>(R.id.infoSource).setText("")
                }
            }

        }
    }

    private lateinit var adapter: RiskRecordHistoryAdapter

    private lateinit var loadService: LoadService<Any>

    /**
     * The request carries cardType, the selected family id and the logged-in uid. If there is no
     * uid, no request is sent at all.
     */
    private fun refreshContent() {
        HashMap<String, Any?>().apply {
            this["cardType"] = cardType
            this["familyUserId"] = UserConfigMMKV.selectedFamilyId
            UserConfigMMKV.user?.uid?.let { mainUserId ->
                this["mainUserId"] = mainUserId
                refresh<HistoryRisk>(
                    "/user/module/getGradeRecords",
                    this as HashMap<String, Any>,
                    adapter,
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout),
                    loadService
                )
            }
        }

    }

    private fun loadMoreContent() {
        // The last loaded record's pid is the paging cursor. With no loaded records, load-more
        // returns without a request.
        val last = adapter.collection?.lastOrNull() ?: return
        val lastId = last.pid
        HashMap<String, Any?>().apply {
            this["cardType"] = cardType
            this["familyUserId"] = UserConfigMMKV.selectedFamilyId
            UserConfigMMKV.user?.uid?.let { mainUserId ->
                this["mainUserId"] = mainUserId
                loadMore<HistoryRisk>(
                    "/user/module/getGradeRecords",
                    this as HashMap<String, Any>,
                    adapter,
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout),
                    lastId
                )
            }
        }
    }


}
