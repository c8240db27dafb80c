package com.zenvolix.xintai.module.home.personal.healthDoc

import android.text.Editable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.Diseases
import com.zenvolix.xintai.entity.MedicalItem
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.postRequest
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.gone
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser

/** Puts a risk at the top of the selected list and scrolls there, hiding the empty tip. */
private fun RiskHisFragment.addSelectedRisk(item: Diseases) {
    selectRiskAdapter.addData(0, mutableListOf(item))
    requireView().findViewById<RecyclerView>(R.id.selectRiskRecyclerView).scrollToPosition(0)
    if (selectRiskAdapter.itemCount > 0) {
        requireView().findViewById<TextView>(R.id.emptyTip).gone()
    }
}

/**
 * Input of the add-other-risk dialog: the typed name becomes a risk of the user's own, with no
 * disease id and no date; a name already selected is refused.
 */
internal class AddMedicalNameAction(private val fragment: RiskHisFragment) : (Editable) -> Unit {
    override fun invoke(text: Editable) {
        val name = text.toString().trim()
        if (name.isEmpty()) return
        if (fragment.selectRiskAdapter.collection?.any { it.disease == name } == true) {
            ToastKit.show(R.string.value_already_exist)
            return
        }
        fragment.addSelectedRisk(Diseases(name, null, null))
    }
}

/** The year picked for a listed risk: the risk is selected with that year as its date. */
internal class GrantTimeSelected(private val risk: MedicalItem, private val fragment: RiskHisFragment) : (Date) -> Unit {
    override fun invoke(date: Date) {
        fragment.addSelectedRisk(risk.getSelectModeData(SimpleDateFormat("yyyy", Locale.getDefault()).format(date)))
    }
}

/**
 * Saves the selected risks of the kind the screen shows (riskType): listed ones by their disease
 * id, typed ones by name; then closes the screen.
 */
internal class CommitRiskTask(
    private val fragment: RiskHisFragment,
    private val systemRisks: List<Diseases>,
    private val customRisks: List<Diseases>
) : suspend (CoroutineScope) -> Unit {
    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        val params = hashMapOf<String, Any?>(
            "type" to fragment.riskType,
            "familyUserId" to UserConfigMMKV.selectedFamilyId,
            "mainUserId" to UserConfigMMKV.user?.uid,
            "diseaseDuids" to systemRisks,
            "otherDiseases" to customRisks,
        )
        postRequest("/health/archives/disease/history/add", params)
            .toParser(ResultBodyDataParser<Any>(typeOf<Any>().javaType)).await()
        ToastKit.show(R.string.submit_success)
        fragment.supportActivity.onBackPressedSupport()
    }
}

internal class CommitRiskStart(private val fragment: RiskHisFragment) : () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.submitting)
    }
}

internal class CommitRiskEnd(private val fragment: RiskHisFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
