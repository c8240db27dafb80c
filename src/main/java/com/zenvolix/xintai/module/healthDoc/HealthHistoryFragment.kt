/*
 * Edits one family member's past or family medical history, picked by the "arg1" argument (0 past,
 * 1 family). The fragment shows two lists: a catalogue of diseases from the server in rvAll, and
 * the member's recorded diseases in rvSelect. Tapping a catalogue label, or typing a name in the
 * input dialog, adds an entry to the top of rvSelect after a duplicate-name check; past history
 * asks for a year first. Save posts the whole rvSelect list and reloads it. initAdapter, called
 * from initViews, must run before initListeners, because the listeners use the adapters that setup
 * creates.
 */
package com.zenvolix.xintai.module.healthDoc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.support.BaseBindingFragment
import rxhttp.wrapper.cahce.CacheMode
import com.zenvolix.xintai.R
import com.zenvolix.xintai.dialog.DatePickerDialog
import com.zenvolix.xintai.dialog.InputDialog
import com.zenvolix.xintai.entity.Diseases
import com.zenvolix.xintai.entity.MedicalItem
import com.zenvolix.xintai.entity.RiskHistory
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.formatDate
import com.zenvolix.xintai.tools.resString
import com.zenvolix.xintai.tools.showErrorRes
import com.zenvolix.xintai.tools.showSuccessRes
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.addModels
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.models
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setup
import com.zenvolix.xintai.databinding.ItemRvHealthDoc1Binding
import app.ui.binding.TextViewBinding
import app.ui.binding.RiskHistoryBinding
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.wrapper.param.wrapResultBodyDataParser
import rxhttp.toAwait
import rxhttp.tryAwait

class HealthHistoryFragment : BaseBindingFragment<RiskHistoryBinding>() {
    /**
     * Casts the host lazily, so the fragment only works inside HealthDocumentActivity; its uid is
     * sent as familyUserId on both load and save.
     */
    private val hostActivity: HealthDocumentActivity by lazy { requireActivity() as HealthDocumentActivity }

    /**
     * 0: 既往病史
     * 1: 家族病史
     */
    private val historyType by lazy { arguments?.getInt("arg1", 0) ?: 0 }

    companion object {}

    override fun createBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
    ): RiskHistoryBinding = RiskHistoryBinding.inflate(inflater, container, false)

    /**
     * 已选择列表, 可删除
     */
    private fun initHasSelectedRiskAdapter(bindingAdapter: BindingAdapter, rv: RecyclerView) {
        // Each selected Diseases row shows its name and date; the row's removeRisk button is wired
        // in initListeners.
        bindingAdapter.addType<Diseases>(R.layout.item_rv_health_doc1)
        bindingAdapter.onBind {
            val model = getModel<Diseases>()
            val binding = getBinding<ItemRvHealthDoc1Binding>()

            binding.selectRiskName.text = model.disease
            binding.riskTime.text = model.diseaseDate
        }
    }

    /**
     * 所有病史列表, 可添加
     */
    private fun initAllRiskAdapter(bindingAdapter: BindingAdapter, rv: RecyclerView) {
        // Catalogue rows show only the MedicalItem name; taps on canSelectRiskName are handled in
        // initListeners.
        bindingAdapter.addType<MedicalItem>(R.layout.item_rv_health_doc_label)
        bindingAdapter.onBind {
            val model = getModel<MedicalItem>()
            val binding = getBinding<TextViewBinding>()

            binding.text.text = model.name
        }
    }

    /** 获取所有子疾病 */
    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun allRisk() {
        // A single request for up to 100 entries is made, and no further pages are fetched.
        val pageSize = 100
        val url = "/health/archives/selectDiseasePage"
        val params = hashMapOf("pageSize" to pageSize)

        // With this cache mode the network is tried first and cached data is used only if the
        // request fails. await() throws if nothing comes back, which ends the initData block
        // before selectedRisk runs.
        val diseasePage =
                getRequest(url, params, false, true, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                        .toAwait(ResultBodyArrayParser<MedicalItem>(typeOf<MedicalItem>().javaType))
                        .await()

        binding.rvAll.models = diseasePage
    }

    /** 默认选择的数据 */
    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun selectedRisk() {
        // The query is keyed by history type, the family member (host uid) and the logged-in user
        // as mainUserId.
        val url = "/health/archives/disease/history"
        val params = hashMapOf<String, Any?>()
        params["type"] = historyType
        params["familyUserId"] = hostActivity.uid
        params["mainUserId"] = UserRepository.getUser()?.uid
        val history =
                getRequest(url, params)
                        .toAwait(wrapResultBodyDataParser<RiskHistory>(typeOf<RiskHistory>().javaType))
                        .tryAwait()
        // tryAwait yields null on failure, so a failed load shows the empty tip instead of an
        // error. The result is copied into a mutable list so that later removeAt and addModels
        // calls can change rvSelect's models in place.
        val data = history?.getRiskList()?.toMutableList() ?: ArrayList<Diseases>()

        // The empty tip and the list are shown exclusively; addOneDiseases reverses this when the
        // first item is added.
        binding.emptyTip.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
        binding.rvSelect.visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
        binding.rvSelect.models = data
    }

    override fun initData() {
        // Both loads run one after the other inside one loading indicator, catalogue first.
        execute(
                scope = lifecycleScope,
                block = {
                    allRisk()
                    selectedRisk()
                },
                onError = null,
                onStart = {
                    showLoadingRes(R.string.loading)
                },
                onFinally = {
                    hideLoading()
                }
        )
    }

    override fun initViews() {
        // The layout is shared with RiskHisFragment, which alone wires its commit and addOtherRisk.
        listOf(R.id.commit, R.id.addOtherRisk).forEach { binding.root.findViewById<View>(it).isGone = true }
        // Any value other than 0 is treated as family history.
        if (historyType == 0) {
            setTitleRes(R.string.past_medical_history)
        } else {
            setTitleRes(R.string.family_medical_history)
        }
        initAdapter()
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun saveData() {
        execute(
                scope = lifecycleScope,
                block = {
                    val other = mutableListOf<Diseases>()
                    val isSelectedModels = mutableListOf<Diseases>()
                    (binding.rvSelect.models as? List<Diseases>)?.forEach {
                        // Entries without a diseaseDuid are sent by name in otherDiseases, and the
                        // rest are sent by duid in diseaseDuids. Each entry keeps its date, so the
                        // server receives the full current list rather than the changes.
                        if (it.diseaseDuid == null) {
                            other.add(Diseases(it.disease, it.diseaseDate, it.disease))
                        } else {
                            isSelectedModels.add(Diseases(it.diseaseDuid, it.diseaseDate, it.diseaseDuid))
                        }
                    }

                    val url = "/health/archives/disease/history/add"
                    val params = hashMapOf<String, Any?>()
                    params["type"] = historyType
                    params["mainUserId"] = UserRepository.getUser()?.uid
                    params["familyUserId"] = hostActivity.uid
                    params["diseaseDuids"] = isSelectedModels
                    params["otherDiseases"] = other
                    val isSuccess =
                            postRequest(url, params, false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                                    .toAwait(wrapResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType))
                                    .await()
                    if (!isSuccess) {
                        // A false result leaves the block without reloading, so the unsaved edits
                        // stay on screen. On success the list is reloaded from the server, which
                        // replaces the local edits with the stored state.
                        showErrorRes(R.string.save_fail)
                        return@execute
                    }
                    showSuccessRes(R.string.save_success)
                    selectedRisk()
                },
                onError = null,
                onStart = {
                    showLoadingRes(R.string.loading)
                },
                onFinally = {
                    hideLoading()
                }
        )
    }

    /**
     * Relies on bindingAdapter already being set by initAdapter; these handlers only edit rvSelect
     * locally until Save is pressed.
     */
    override fun initListeners() {
        binding.rvSelect.bindingAdapter.onClick(R.id.removeRisk) {
            removeRiskItem(this)
        }

        binding.rvAll.bindingAdapter.onClick(R.id.canSelectRiskName) {
            selectRiskItem(this)
        }

        binding.other.setOnClickListener {
            val inputDialog = InputDialog()
            inputDialog.arguments = null
            // The dialog opens prefilled with the medical_name string, and its confirmed text goes
            // through the same duplicate check as catalogue picks.
            inputDialog.defaultText = R.string.medical_name.resString()
            inputDialog.onConfirm = { name ->
                addOtherDiseases(name)
            }
            inputDialog.showDialog(parentFragmentManager, null)
        }

        binding.save.setOnClickListener {
            saveData()
        }
    }

    /** 移除病症 */
    private fun removeRiskItem(holder: BindingAdapter.BindingViewHolder) {
        // The model is removed first, then the same position is notified. modelPosition indexes
        // the model list, so it stays correct if the adapter has headers.
        binding.rvSelect.mutable.removeAt(holder.modelPosition)
        binding.rvSelect.bindingAdapter.notifyItemRemoved(holder.modelPosition)
    }

    /** 选择病症, 执行添加 */
    private fun selectRiskItem(holder: BindingAdapter.BindingViewHolder) {
        // The duplicate check compares the catalogue name with the disease text of each selected
        // entry. A typed custom name equal to a catalogue name therefore counts as already
        // present.
        val item = holder.getModel<MedicalItem>()

        // 判断是否已经存在
        val isExist = binding.rvSelect.models?.find {
            (it as Diseases).disease == item.name
        }
        if (isExist != null) {
            showErrorRes(R.string.value_already_exist)
            return
        }

        // Family history is added at once with an empty date. Past history waits for the date
        // picker and is added only if a date is confirmed.
        if (historyType == 1) {
            addOneDiseases(item.getSelectModeData(""))
        } else
            DatePickerDialog.show(
                parentFragmentManager,
                {
                    it.setType(booleanArrayOf(true, false, false, false, false, false))
                }, {
                    // Only the year of the picked date is kept, as a "yyyy" string passed to
                    // getSelectModeData.
                    val text = formatDate(it, "yyyy")

                    addOneDiseases(item.getSelectModeData(text))
                })

    }

    /**
     * Passes true and index 0 to addModels, so the new entry is inserted with animation at the
     * top. The list then scrolls there so the entry is visible.
     */
    private fun addOneDiseases(model: Diseases) {
        // 添加到已选择列表中
        binding.rvSelect.addModels(mutableListOf(model), true, 0)
        // 然后滚动到顶部
        binding.rvSelect.scrollToPosition(0)

        // Needed when the list was empty on load and hidden by selectedRisk; without it the first
        // added entry would stay invisible behind the empty tip.
        if (binding.rvSelect.isGone) {
            binding.rvSelect.visibility = View.VISIBLE
            binding.emptyTip.visibility = View.GONE
        }
    }

    /**
     * 添加自定义病史到选中列表
     */
    private fun addOtherDiseases(inputName: String) {
        // Blank confirmation is ignored, but the text is not trimmed, so a name of spaces is
        // accepted.
        if (inputName.isEmpty()) return
        // This item has no date and is used as is only for family history; the past-history path
        // rebuilds it with the chosen year.
        val item = Diseases(inputName, "", null)
        // 判断是否已经存在
        val isExist = binding.rvSelect.models?.find {
            (it as Diseases).disease == item.disease
        }
        if (isExist != null) {
            showErrorRes(R.string.value_already_exist)
            return
        }

        if (historyType == 1) {
            addOneDiseases(item)
        } else
            DatePickerDialog.show(
                    parentFragmentManager,
                    {
                        it.setType(booleanArrayOf(true, false, false, false, false, false))
                    }, {
                val text = formatDate(it, "yyyy")
                addOneDiseases(Diseases(item.disease, text, null))
            })
    }

    /**
     * Only the selected list gets a divider; setup installs the BindingAdapter that the onClick
     * handlers and models assignments rely on.
     */
    private fun initAdapter() {
        binding.rvSelect
                .divider(R.drawable.shape_layout_divider_with_padding)
                .setup(this::initHasSelectedRiskAdapter)

        binding.rvAll.setup(this::initAllRiskAdapter)

    }
}
