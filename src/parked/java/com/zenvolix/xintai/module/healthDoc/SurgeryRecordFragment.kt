/*
 * Edits a family member's surgical history: preset surgeries that can be checked, custom surgeries
 * added by name, notes and reminders on custom entries, and one date applied to all presets.
 * preItems and preSurgeryList are parallel by index; initViews rebuilds preSurgeryList from
 * preItems, and save keeps only the entries whose item is checked. otherSurgeryList mirrors the
 * Surgery rows in the adapter, so every add or delete must touch both. Saving posts both lists,
 * shows a loading state meanwhile, and pops the fragment when the server returns true.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.healthDoc

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenvolix.xintai.entity.Surgery
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.ToastHelper
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import app.ui.binding.HealthDocListBinding
import databinding.ItemHealthDocAddBinding
import databinding.ItemHealthRecordBinding
import databinding.ItemSurgeryBinding
import rxhttp.wrapper.param.wrapResultBodyDataParser
import res.ColorResources
import app.res.DrawableResources
import app.res.LayoutIds
import app.res.StringResIds
import rxhttp.toAwait
import rxhttp.wrapper.cahce.CacheMode
import app.support.BaseBindingFragment
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class SurgeryRecordFragment : BaseBindingFragment<HealthDocListBinding>() {
    /**
     * Preset surgery tags, loaded when the fragment is constructed. Index i here matches index i
     * in preSurgeryList.
     */
    private var preItems: List<ItemHealthHistory> = getPreSugeryTags()
    /**
     * One Surgery per preset tag, in the same order as preItems. Save filters it by
     * preItems[i].checked, so the two lists must stay the same length.
     */
    private val preSurgeryList: MutableList<Surgery> = ArrayList()
    /**
     * Custom surgeries the user added. It is kept in step with the Surgery models shown in the
     * adapter.
     */
    private val otherSurgeryList: MutableList<Surgery> = ArrayList()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HealthDocListBinding {
        return HealthDocListBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        setTitleRes(StringResIds.surgical_history)
        // The save button works only from the in-memory lists; it reads nothing back from the
        // rows.
        setRightClick(StringResIds.save) {
            // Only preset entries whose item is checked are saved, so this fails when nothing is
            // ticked and no custom entry was added.
            val checkedPre = preSurgeryList.filterIndexed { i, _ -> preItems[i].checked }
            if (checkedPre.isEmpty() && otherSurgeryList.isEmpty()) {
                showError("不可为空")
                return@setRightClick
            }
            saveSurgeryHis(checkedPre, otherSurgeryList)
        }
        // Clearing first means a repeated initViews rebuilds the lists instead of appending
        // duplicates. Duplicates would break the index match with preItems.
        preSurgeryList.clear()
        otherSurgeryList.clear()
        // Each preset stores its tag id as duId and its tag name in both name fields. familyUserId
        // is the uid from the host activity.
        preItems.forEachIndexed { index, h ->
            preSurgeryList.add(
                Surgery(
                    duId = h.id,
                    familyUserId = (requireActivity() as HealthDocumentActivity).uid,
                    operationName = h.name,
                    operationOtherName = h.name
                )
            )
        }
        val rv = requireBinding().rvHealthDoc
        rv.linear().divider {
            color(ColorResources.color_ebedf0)
            startVisible = true
        }.setup {
            // ItemTypeC and ItemTypeD share the same add-row layout but are bound differently
            // below. The initial models put those two rows first, then the presets; custom Surgery
            // rows are appended at the end.
            addType<ItemHealthHistory>(LayoutIds.item_health_record)
            addType<Surgery>(LayoutIds.item_surgery)
            addType<ItemTypeC>(LayoutIds.item_health_doc_add)
            addType<ItemTypeD>(LayoutIds.item_health_doc_add)
            onBind {
                when (getModel<Any>()) {
                    is ItemHealthHistory -> ItemHealthRecordBinding.bind(itemView).apply {
                        val m = getModel<ItemHealthHistory>()
                        titleTv.setText(m.name)
                        // The checkbox image only reflects m.checked; no click handler in this
                        // binding changes it.
                        if (m.checked) {
                            checkedIv.setImageResource(DrawableResources.checkbox_s_sel)
                        } else {
                            checkedIv.setImageResource(DrawableResources.checkbox_s_unsel)
                        }
                    }
                    is Surgery -> ItemSurgeryBinding.bind(itemView).apply {
                        val m = getModel<Surgery>()
                        // Removes the entry from both the backing list and the adapter's models,
                        // then redraws the whole list. remove drops the first element equal to m.
                        deleteSurgery.setOnClickListener {
                            otherSurgeryList.remove(m)
                            mutable.remove(m)
                            notifyDataSetChanged()
                        }
                        // Custom entries set only operationOtherName, so the display falls back to
                        // it when operationName is null or empty.
                        surgeryName.text = if (m.operationName.isNullOrEmpty()) {
                            m.operationOtherName
                        } else {
                            m.operationName
                        }
                        surgeryDesc.text = m.note
                        // A date appears only once needRemind is 1; otherwise a fixed placeholder
                        // text is shown.
                        surgeryDate.text = if (m.needRemind == 1) {
                            TimeUtil.convert2DataString(m.remindTime)
                        } else {
                            "暂未设置"
                        }
                        addRemind.setOnClickListener {
                            val surgeryDialog = SurgeryDialog()
                            surgeryDialog.show(childFragmentManager, "startDialog")
                            // The note is always overwritten, but a blank date leaves any earlier
                            // reminder as it was. The row is then rebound so the new note and date
                            // show.
                            surgeryDialog.setOnStartListener { date, note ->
                                m.note = note
                                if (date.isNotBlank()) {
                                    m.needRemind = 1
                                    m.remindTime = TimeUtil.convert2Timestamp(date)
                                }
                                this@setup.notifyItemChanged(modelPosition)
                            }
                        }
                    }
                    is ItemTypeC -> ItemHealthDocAddBinding.bind(itemView).apply {
                        // A name entered in InputDialog becomes a new custom surgery through
                        // addCustomSurgery.
                        customAdd.setOnClickListener {
                            var inputDialog = InputDialog()
                            inputDialog.show(childFragmentManager, "input")
                            inputDialog.setCallback { name ->
                                addCustomSurgery(name)
                            }
                        }
                    }
                    is ItemTypeD -> ItemHealthDocAddBinding.bind(itemView).apply {
                        // This row is relabelled for the surgery date. A picked date is shown on
                        // the row and copied onto every preset through addPreDate.
                        addTv.setText("手术时间")
                        customAdd.setOnClickListener {
                            val surgeryDateDialog = HealthDocDateDialog()
                            surgeryDateDialog.show(childFragmentManager, "date")
                            surgeryDateDialog.setCallback(object : HealthDocDateDialog.Callback {
                                override fun onEdited(date: String) {
                                    customAdd.setText(date)
                                    addPreDate(date)
                                }

                            })
                        }
                    }
                }
            }
        }.models = listOf(ItemTypeC(), ItemTypeD()) + preItems
    }

    /**
     * Creates a custom entry with no duId and only operationOtherName set. It is added to
     * otherSurgeryList and appended to the adapter so both stay in step.
     */
    private fun addCustomSurgery(name: String) {
        val surgery = Surgery(
            familyUserId = (requireActivity() as HealthDocumentActivity).uid,
            operationOtherName = name
        )
        otherSurgeryList.add(surgery)
        requireBinding().rvHealthDoc.bindingAdapter.addModels(listOf(surgery))
    }

    /**
     * Sets the reminder on every preset, checked or not. Only checked presets are later sent to
     * the server. For example, picking a date marks all presets needRemind = 1 with that
     * timestamp.
     */
    private fun addPreDate(date: String) {
        preSurgeryList.forEach {
            it.needRemind = 1
            it.remindTime = TimeUtil.convert2Timestamp(date)
        }
    }

    /**
     * The parameters shadow the fields: preSurgeryList here is only the checked presets. Whole
     * Surgery objects are sent under operationDuids and otherOperations, mainUserId is the
     * signed-in user's uid (possibly null), and familyUserId is the host activity's uid.
     */
    private fun saveSurgeryHis(preSurgeryList: List<Surgery>, otherSurgeryList: List<Surgery>) {
        launchRequest(
            block = {
                val params = HashMap<String, Any?>()
                params["mainUserId"] = UserRepository.getUser()?.uid
                params["familyUserId"] = (requireActivity() as HealthDocumentActivity).uid
                params["operationDuids"] = preSurgeryList
                params["otherOperations"] = otherSurgeryList
                val saved = postRequest(
                    "/health/archives/operation/history/add",
                    params,
                    false,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toAwait(wrapResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).await()
                if (!saved) {
                    // On false the page stays open with the user's edits intact, so saving can be
                    // retried.
                    ToastHelper.showErrorRes(StringResIds.save_fail)
                } else {
                    ToastHelper.showSuccessRes(StringResIds.save_success)
                    getHostActivity().popFragment()
                }
            },
            onStart = { showLoadingRes(StringResIds.operating) },
            onFinally = { dismissLoading() }
        )
    }


    /**
     * Left empty: presets come from getPreSugeryTags at construction, and all list state is built
     * in initViews.
     */
    override fun initData() {
    }
}
