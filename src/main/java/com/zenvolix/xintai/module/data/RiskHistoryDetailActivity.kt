/*
 * Shows the detail of one risk assessment: a title, a list of key/value risk factors, and a
 * reference text chosen by card type. The screen data come from three string extras of the
 * launching intent, each read lazily on first use. Among CommonActivity's hooks, initialize sets
 * the title, the adapter and the reference text, bindEvent wires the back button, and doExtra
 * parses the JSON array into RiskItem rows and hands them to the adapter, so the adapter must
 * exist before doExtra runs.
 */
package com.zenvolix.xintai.module.data

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.RiskItem
import com.zenvolix.xintai.tools.forString
import com.google.gson.JsonParser
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter

class RiskHistoryDetailActivity : CommonActivity() {

    override fun setViewLayout(): Int = R.layout.activity_risk_history_detail

    /**
     * Assigned in initialize; because it is lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: RiskFactorAdapter

    /**
     * Each extra is read once on first access, and a missing extra yields null.
     */
    private val titleArg: String? by lazy { intent.getStringExtra("arg1") }
    private val cardType: String? by lazy { intent.getStringExtra("arg2") } // 风险评估卡片的类型，用于显示对应的参考依据文本
    private val riskJson: String? by lazy { intent.getStringExtra("arg3") }

    override fun initialize() {
        setAppBarTitle(R.string.statement)
        findViewById<TextView>(R.id.riskTitle).text = titleArg
        adapter = RiskFactorAdapter(this)
        findViewById<RecyclerView>(R.id.factorRecyclerView).adapter = adapter
        val reference = findViewById<TextView>(R.id.reference)
        reference.buildRiskReferenceWithType(cardType)
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }
    }

    override fun doExtra() {
        // Any failure falls back to an empty list, so the screen shows no factors instead of
        // crashing; this covers a null riskJson, where the !! throws, and JSON that is not an
        // array.
        val list = try {
            val jsonArr = JsonParser.parseString(riskJson!!).asJsonArray
            jsonArr.map {
                JsonKit.getInstance().fromJson(it, RiskItem::class.java)
            }
        } catch (e: java.lang.Exception) {
            arrayListOf<RiskItem>()
        }
        adapter.setData(list)
    }

    @SuppressLint("SetTextI18n")
    private fun TextView.buildRiskReferenceWithType(type: String?) {
        val sb = StringBuilder()
        // The header is the localized reference label with a colon, then a line break; for
        // example, type "Sleep" gives the header followed by three citation lines.
        sb.append(R.string.reference_of_evaluation.forString() + ":")
        sb.appendLine()
        // A null or unknown type selects no list, so only the header is shown.
        val list = when (type) {
            "BloodPressure" -> // 血压
                getBPReferenceList()
            "BloodLipids" -> // 血脂
                getBloodFatsReferenceList()
            "Heart" -> // 心律
                getHeartReferenceList()
            "Sleep" -> // 睡眠
                getSleepReferenceList()
            "BloodSugar" -> // 血糖
                getBloodSugarReferenceList()
            else -> null
        }
        list?.forEach {
            sb.append(it)
            sb.appendLine()
        }
        text = sb.toString()
    }

    private fun getHeartReferenceList() = listOf(
        "[1]2019 ACC/AHA Guideline on the Primary Prevention of Cardiovascular Disease.",
        "[2]2019 EHRA Management of asymptomatic arrhythmias.",
        "[3]2018 ESC/ESH Guidelines for the management of arterial hypertension.[J]. European heart journal.",
        "[4]房颤风险评分C2HEST",
    )

    private fun getBloodFatsReferenceList() = listOf(
        "[1]2019 ESC/EAS Guidelines for the management of dyslipidaemias: lipid modification to reduce cardiovascular risk. Eur Heart J. 2019 Aug 31.",
        "[2]SCO Cardiovascular risk chart 10-year risk fatal CVD",
    )

    private fun getSleepReferenceList() = listOf(
        "[1]睡眠呼吸暂停与心血管疾病专家共识[J]. 2010.",
        "[2]Netzer NC, Stoohs RA, Netzer CM, Clark K, Strohl KP. Using the Berlin Questionnaire to identify patients at risk for the sleep apnoea syndrome. Ann Intern Med. 1999 Oct 5; 131(7): 485-91",
        "[3]Michelle Riba, Lawson Wulsin, Melvyn Rubenfire. Appendix B: Berlin Questionnaire (for sleep apnea)."
    )

    private fun getBloodSugarReferenceList() =
        listOf("2019 ESC Guidelines on Diabetes, pre-diabetes and cardiovascular diseases in collaboration with EASD(European Heart Journal 2019 - doi/10. 1093/eurheartj/ehz486)")

    private fun getBPReferenceList() =
        listOf("2018 ESC_ESH CropImageView.Guidelines for the management of arterial hypertension")

    companion object {

        // Binds each RiskItem's key to the main text and its value to the sub text of one row, and
        // every row uses the same layout whatever the view type.
        class RiskFactorAdapter(context: Context) : ListAdapter<RiskItem>(context, null) {

            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_risk_factor
            }

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: RiskItem) {
                holder.containerView.findViewById<TextView>(R.id.factorMain).text = entity.key
                holder.containerView.findViewById<TextView>(R.id.factorSub).text = entity.value
            }

        }
    }
}
