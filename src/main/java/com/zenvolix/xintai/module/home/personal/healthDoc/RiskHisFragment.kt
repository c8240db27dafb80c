/*
 * Lets the user choose disease risks for a personal or family history list and submit them.
 * initialize builds two lists, bindEvent wires the clicks, and doExtra loads the full catalogue
 * into the upper list and the saved history into the lower one. Tapping a catalogue item goes
 * through selectRisk, which rejects names already chosen, then asks for a year or inserts the item
 * at once, depending on riskType. The commit button splits the chosen items by whether they carry
 * a diseaseDuid and hands both lists to CommitRiskTask. The emptyTip view is kept in step with the
 * lower list on load, add and remove.
 */
package com.zenvolix.xintai.module.home.personal.healthDoc

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.YearPickDialogFragment
import com.zenvolix.xintai.entity.Diseases
import com.zenvolix.xintai.entity.MedicalItem
import com.zenvolix.xintai.entity.RiskHistory
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.newInputDialog
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.gone
import com.jstudio.jkit.visible
import com.jstudio.jkit.year
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.typeOf
import kotlin.reflect.jvm.javaType
import java.util.Calendar

class RiskHisFragment : CommonFragment() {
    companion object {
        //个人疾病风险史
        const val RISK_PERSONAL = 0

        // 家族疾病风险史
        const val RISK_FAMILY = 1

        /**
         * Binds only the item name into each catalogue row; clicks on these rows are wired in
         * bindEvent.
         */
        class AllRiskAdapter(context: Context) : ListAdapter<MedicalItem>(context, null) {
            override fun setViewLayout(type: Int): Int = R.layout.item_rv_health_document_risk

            override fun fillContent(
                holder: BaseRecyclerAdapter.Holder,
                position: Int,
                entity: MedicalItem
            ) {
                holder.containerView.findViewById<TextView>(R.id.canSelectRiskName).text =
                    entity.name
            }
        }


        /**
         * Shows the chosen risks with an optional date. onRiskRemove is called after the row has
         * been removed, so a listener that reads itemCount sees the new size.
         */
        class SelectRiskAdapter(context: Context) : ListAdapter<Diseases>(context, null) {
            var onRiskRemove: ((Diseases) -> Unit)? = null
            override fun setViewLayout(type: Int): Int =
                R.layout.item_rv_health_document_select_risk

            override fun fillContent(
                holder: BaseRecyclerAdapter.Holder,
                position: Int,
                entity: Diseases
            ) {
                holder.containerView.findViewById<TextView>(R.id.selectRiskName).text =
                    entity.disease
                holder.containerView.findViewById<TextView>(R.id.riskTime).apply {
                    // The date view is hidden when diseaseDate is null or empty, and the text is
                    // still set either way.
                    isVisible = !entity.diseaseDate.isNullOrEmpty()
                }.text = entity.diseaseDate
                holder.containerView.findViewById<ImageButton>(R.id.removeRisk).setOnClickListener {
                    // absoluteAdapterPosition is read at click time rather than the bound
                    // position, because rows may have been inserted above this one since it was
                    // bound.
                    removeData(holder.absoluteAdapterPosition)
                    onRiskRemove?.invoke(entity)
                }
            }

        }
    }

    /**
     * Read once from the "arg1" argument, with RISK_PERSONAL as the default; it is null only when
     * the fragment has no arguments at all.
     */
    internal val riskType by lazy {
        arguments?.getInt("arg1", RISK_PERSONAL)
    }

    private lateinit var riskAdapter: AllRiskAdapter
    lateinit var selectRiskAdapter: SelectRiskAdapter

    override fun setViewLayout(): Int = R.layout.fragment_risk_his

    internal val now: Calendar = Calendar.getInstance()
    /**
     * Lower bound for the year picker, fifty years before the current year: if now is year Y, the
     * range is Y-50 to Y.
     */
    internal val minCalendar: Calendar = Calendar.getInstance().apply {
        year -= 50
    }

    override fun initialize() {
        val title = if (riskType == RISK_PERSONAL) {
            forString(R.string.past_medical_history)
        } else {
            forString(R.string.family_medical_history)
        }
        setAppBarTitle(title)
        requireView().findViewById<TextView>(R.id.subTitle).text = title
        // The layout is shared with HealthHistoryFragment, which alone wires its other and save.
        listOf(R.id.other, R.id.save).forEach { requireView().findViewById<View>(it).gone() }

        riskAdapter = AllRiskAdapter(getSupportActivity())
        requireView().findViewById<RecyclerView>(R.id.riskRecyclerView).adapter = riskAdapter

        selectRiskAdapter = SelectRiskAdapter(getSupportActivity())
        requireView().findViewById<RecyclerView>(R.id.selectRiskRecyclerView).adapter =
            selectRiskAdapter
        requireView().findViewById<RecyclerView>(R.id.selectRiskRecyclerView)
            .addPaddingItemDecoration()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            getSupportActivity().onBackPressedSupport()
        }
        // The item is looked up again with getItem(position) instead of using the block's item
        // argument.
        riskAdapter.setOnItemClickBlock { view, position, item ->
            selectRisk(riskAdapter.getItem(position))
        }
        selectRiskAdapter.onRiskRemove = {
            if (selectRiskAdapter.itemCount <= 0) {
                requireView().findViewById<TextView>(R.id.emptyTip).visible()
            }
        }
        requireView().findViewById<TextView>(R.id.addOtherRisk).setOnClickListener {
            newInputDialog(
                R.string.medical_name,
                R.string.input_medical_name_hint,
                AddMedicalNameAction(this)
            )
        }

        requireView().findViewById<TextView>(R.id.commit).setOnClickListener {
            // An item with a null diseaseDuid goes into the custom list with its name in the first
            // and third constructor arguments. An item with a duid goes into the system list with
            // the duid in those places. The date is carried over in both cases.
            val selectSystemRisk = arrayListOf<Diseases>()
            val selectCustomRisk = arrayListOf<Diseases>()
            selectRiskAdapter.collection?.forEach {
                if (it.diseaseDuid == null) {
                    selectCustomRisk.add(Diseases(it.disease, it.diseaseDate, it.disease))
                } else {
                    selectSystemRisk.add(Diseases(it.diseaseDuid, it.diseaseDate, it.diseaseDuid))
                }
            }
            runTask(
                CommitRiskTask(this, selectSystemRisk, selectCustomRisk),
                null,
                CommitRiskStart(this),
                CommitRiskEnd(this)
            )
        }
    }

    override fun doExtra() {
        // Both loads run one after the other inside one task, under a loading dialog that the end
        // block dismisses.
        runTask({
            getAllRisk()
            getSelectedRisk()
        }, null, { showProgressDialog(R.string.loading) }, { dismissProgressDialog() })
    }


    private fun selectRisk(risk: MedicalItem) {
        val diseaseItem = risk.getSelectModeData("")
        // The duplicate check compares disease names only, against every item in the lower list,
        // whether it was loaded from the server or added here.
        if (selectRiskAdapter.collection?.any { it.disease == diseaseItem.disease } == true) {
            ToastKit.show(R.string.value_already_exist)
            return
        }
        // Personal history asks for a year: the picker opens with now as both the initial value
        // and the maximum, and minCalendar as the minimum. Adding the item is left to
        // GrantTimeSelected. Any other riskType skips the date.
        if (riskType != RISK_FAMILY) {
            YearPickDialogFragment.show(
                parentFragmentManager,
                now,
                minCalendar,
                now,
                forString(R.string.risk_grant_time),
                GrantTimeSelected(risk, this)
            )
        } else {
            // The new choice goes to the top, and the list scrolls there so it stays in view.
            selectRiskAdapter.addData(0, mutableListOf(diseaseItem))
            requireView().findViewById<RecyclerView>(R.id.selectRiskRecyclerView)
                .scrollToPosition(0)
            if (selectRiskAdapter.itemCount > 0) {
                requireView().findViewById<TextView>(R.id.emptyTip).gone()
            }
        }
    }

    private suspend fun getAllRisk() {
        // Requests a single page of size 100, and reads the cached copy if the network request
        // fails. await throws on failure, so the exception ends the task block before
        // getSelectedRisk runs.
        val data = getRequest(
            "/health/archives/selectDiseasePage",
            hashMapOf("pageSize" to 100),
            HttpKit.encryptFlag,
            enableCache = true,
            cacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyArrayParser<MedicalItem>(typeOf<MedicalItem>().javaType)).await()
        riskAdapter.setData(data)
    }

    private suspend fun getSelectedRisk() {
        // tryAwait gives null on failure instead of throwing, and the next line turns null into an
        // empty list, so a failed load shows the empty tip.
        val data = getRequest(
            "/health/archives/disease/history",
            hashMapOf(
                "type" to riskType,
                "familyUserId" to UserConfigMMKV.selectedFamilyId,
                "mainUserId" to UserConfigMMKV.user?.uid
            ),
            enableCache = true
        ).toParser(ResultBodyDataParser<RiskHistory>(typeOf<RiskHistory>().javaType)).tryAwait()
        val riskData = data?.getRiskList() ?: arrayListOf()

        if (riskData.isEmpty()) {
            requireView().findViewById<TextView>(R.id.emptyTip).visible()
            return
        }

        requireView().findViewById<TextView>(R.id.emptyTip).gone()

        // setData replaces any rows already in the list with the loaded history.
        selectRiskAdapter.setData(riskData.toMutableList())
    }


}
