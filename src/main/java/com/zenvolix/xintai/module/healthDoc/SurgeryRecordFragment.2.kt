/*
 * Edits a health record's list of surgeries: a catalog of surgery names from the server sits above
 * the user's current picks, each with a date. initData runs one coroutine that loads the catalog
 * and then the saved history under a loading indicator. Choosing a catalog label, or typing a name
 * in the input dialog, opens a date picker and puts the dated entry at the top of the picks. The
 * picks list's models are the working record, and its visibility is always switched opposite to
 * emptyTip. Save splits the picks by whether they carry an operationDuid, posts both groups, and
 * moves the activity to its next step.
 */
package com.zenvolix.xintai.module.healthDoc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import app.support.BaseBindingFragment
import rxhttp.wrapper.cahce.CacheMode
import com.zenvolix.xintai.dialog.DatePickerDialog
import com.zenvolix.xintai.dialog.InputDialog
import com.zenvolix.xintai.entity.Surgery
import com.zenvolix.xintai.entity.SurgeryHistory
import com.zenvolix.xintai.entity.SurgeryItem
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.tools.DateUtils2
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.addModels
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.models
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setup
import com.zenvolix.xintai.databinding.FragmentHealthDocBinding
import com.zenvolix.xintai.network.postForResult
import app.ui.binding.RemoveRiskBinding
import app.ui.binding.TextViewBinding
import rxhttp.wrapper.param.wrapResultBodyDataParser
import rxhttp.toAwait
import rxhttp.tryAwait
import java.util.Calendar
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class SurgeryRecordFragment : BaseBindingFragment<FragmentHealthDocBinding>() {
    /**
     * Taken once when the fragment is created and used as the preselected date in both date
     * pickers.
     */
    private val today = Calendar.getInstance()
    /**
     * Sixty years before creation, so a fragment made in year N lets pickers start at year N - 60.
     */
    private val minDate = Calendar.getInstance().apply {
        DateUtils2.setYear(this, DateUtils2.getYear(this) - 60)
    }


    /**
     * Reads one page of up to 100 catalog entries, falling back to the cache when the network
     * request fails; await rethrows failures, so they end the loading block.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun loadOperations() {
        val list: List<SurgeryItem> = getRequest(
            "/health/archives/selectOperationPage",
            hashMapOf("pageSize" to 100),
            false,
            true,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toAwait(ResultBodyArrayParser<SurgeryItem>(typeOf<SurgeryItem>().javaType)).await()
        binding.surgeryRecyclerView.models = list
    }

    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun loadHistory() {
        // Identifies the family member whose document the host activity shows and the logged-in
        // user; mainUserId is null when no user is stored.
        val params = hashMapOf<String, Any?>().apply {
            put("familyUserId", (requireActivity() as HealthDocumentActivity).uid)
            put("mainUserId", UserRepository.getUser()?.uid)
        }
        // tryAwait yields null on failure, so a missing or failed history shows an empty list
        // instead of aborting the load.
        val history: SurgeryHistory? = getRequest(
            "/health/archives/operation/history",
            params
        ).toAwait(
            wrapResultBodyDataParser<SurgeryHistory>(typeOf<SurgeryHistory>().javaType)
        ).tryAwait()

        val surgeryNames = history?.getSurgeryList() ?: mutableListOf()

        binding.selectSurgeryRecyclerView.models = surgeryNames

        // With no saved surgeries the list hides and the empty tip shows, and the reverse when
        // there are some.
        binding.emptyTip.visibility = if (surgeryNames.isNotEmpty()) View.GONE else View.VISIBLE
        binding.selectSurgeryRecyclerView.visibility =
            if (surgeryNames.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Rejects a catalog label whose name already matches a pick's operation field; otherwise, on
     * the chosen date, converts the item with getSelectModeData using a yyyy-MM-dd string and adds
     * it at index 0 so the newest pick is first.
     */
    private fun onSelectOperation(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val operation = holder.getModel<SurgeryItem>()
        val selected = binding.selectSurgeryRecyclerView.findSurgery(operation.name)
        if (selected != null) {
            ToastHelper.showErrorRes(R.string.value_already_exist)
            return
        }

        DatePickerDialog().apply {
            arguments = null
            setTitle(ResourceUtils.getString(R.string.surgery_time))
            setSelectedDate(today)
            setStartDate(minDate)
            setOnDateSelected { date ->
                val surgeries = listOf(operation.getSelectModeData(DateUtils2.format(date, "yyyy-MM-dd")))
                this@SurgeryRecordFragment.binding.selectSurgeryRecyclerView.addModels(surgeries, true, 0)
                this@SurgeryRecordFragment.binding.selectSurgeryRecyclerView.smoothScrollToPosition(0)
                // Restores the list in case the empty tip was showing before this first pick.
                this@SurgeryRecordFragment.binding.selectSurgeryRecyclerView.visibility = View.VISIBLE
                this@SurgeryRecordFragment.binding.emptyTip.visibility = View.GONE
            }
        }.showDialog(parentFragmentManager, null)
    }

    /**
     * Removes the row at its current layout position from the backing list and then notifies that
     * same position, before recomputing which of list and empty tip is visible.
     */
    private fun removeSurgery(holder: BindingAdapter.BindingViewHolder, position: Int) {
        binding.selectSurgeryRecyclerView.mutable.removeAt(holder.layoutPosition)
        binding.selectSurgeryRecyclerView.bindingAdapter.notifyItemRemoved(holder.layoutPosition)
        // A null or empty model list both count as empty here.
        val isEmpty = binding.selectSurgeryRecyclerView.models.isNullOrEmpty()
        binding.selectSurgeryRecyclerView.visibility = if (!isEmpty) View.VISIBLE else View.GONE
        binding.emptyTip.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    /**
     * The catalog binds only each item's name into a label; picks show name and date with a padded
     * divider between rows.
     */
    override fun initViews() {
        setTitleRes(R.string.surgery_history)

        binding.surgeryRecyclerView.setup {
            addType<SurgeryItem>(R.layout.item_rv_health_doc_label)

            onBind {
                val binding = getBinding<TextViewBinding>()
                val model = getModel<SurgeryItem>()
                binding.text.text = model.name
            }
        }

        binding.selectSurgeryRecyclerView.divider(R.drawable.shape_layout_divider_with_padding).setup {
            addType<Surgery>(R.layout.item_rv_health_doc1)

            onBind {
                val binding = getBinding<RemoveRiskBinding>()
                val model = getModel<Surgery>()
                binding.selectRiskName.text = model.operation
                binding.riskTime.text = model.operationDate
            }
        }
    }

    /**
     * loadHistory starts only after loadOperations returns, so an exception from the catalog
     * request skips the history request; the loading indicator is hidden in either case.
     */
    override fun initData() {
        lifecycleScope.execute({
            loadOperations()
            loadHistory()
        }, null, onStart = {
            showLoadingRes(R.string.loading)
        }, onFinally = {
            hideLoading()
        })
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentHealthDocBinding {
        return FragmentHealthDocBinding.inflate(inflater, group, false)
    }

    /**
     * Called with the text confirmed in the input dialog; an empty name does nothing, and
     * duplicates are rejected by the same exact-name check used for catalog picks.
     */
    private fun addSurgeryWithDatePicker(name: String) {
        if (name.isEmpty()) {
            return
        }

        val selected = binding.selectSurgeryRecyclerView.findSurgery(name)
        if (selected != null) {
            ToastHelper.showErrorRes(R.string.value_already_exist)
            return
        }

        DatePickerDialog().apply {
            arguments = null
            setTitle(ResourceUtils.getString(R.string.surgery_time))
            setSelectedDate(today)
            setStartDate(minDate)
            setOnDateSelected { date ->
                val surgeries = listOf(Surgery(name, DateUtils2.format(date, "yyyy-MM-dd"), null))
                this@SurgeryRecordFragment.binding.selectSurgeryRecyclerView.addModels(surgeries, true, 0)
                this@SurgeryRecordFragment.binding.selectSurgeryRecyclerView.smoothScrollToPosition(0)
                this@SurgeryRecordFragment.binding.selectSurgeryRecyclerView.visibility = View.VISIBLE
                this@SurgeryRecordFragment.binding.emptyTip.visibility = View.GONE
            }
        }.showDialog(parentFragmentManager, null)
    }

    /**
     * Casts the adapter's models without checking element types, returning null when there are
     * none, else the first pick whose operation equals the name exactly.
     */
    private fun RecyclerView.findSurgery(name: String): Surgery? {
        val models = models as? List<Surgery>
        return models?.find { it.operation == name }
    }

    override fun initListeners() {
        // Clicks on a catalog label add a surgery; clicks on a pick's remove control delete it.
        binding.surgeryRecyclerView.bindingAdapter.onClick(
            R.id.canSelectRiskName,
            block = ::onSelectOperation
        )
        binding.selectSurgeryRecyclerView.bindingAdapter.onClick(
            R.id.removeRisk,
            block = ::removeSurgery
        )

        // Lets the user add a surgery name that is not in the catalog.
        binding.addOtherRisk.setOnClickListener {
            InputDialog().apply {
                arguments = null
                defaultText = ResourceUtils.getString(R.string.surgery_name)
                onConfirm = this@SurgeryRecordFragment::addSurgeryWithDatePicker
            }.showDialog(parentFragmentManager, null)
        }

        // Entries without an operationDuid go to newSurgeries, all others to existingSurgeries;
        // the lists are built before the request starts.
        binding.save.setOnClickListener {
            val existingSurgeries = mutableListOf<Surgery>()
            val newSurgeries = mutableListOf<Surgery>()
            (binding.selectSurgeryRecyclerView.models as? List<Surgery>)?.forEach {
                if (it.operationDuid == null) {
                    // 新增的，用名字做ID
                    newSurgeries.add(Surgery(it.operation, it.operationDate, it.operation))
                } else {
                    // A saved entry is sent with its operationDuid in the first and third slots
                    // and its date kept, so (name "A", date d, duid "7") becomes ("7", d, "7").
                    existingSurgeries.add(
                        Surgery(
                            it.operationDuid,
                            it.operationDate,
                            it.operationDuid
                        )
                    )
                }
            }
            // Both groups are posted together under the same user ids loadHistory reads.
            lifecycleScope.execute({
                val params = hashMapOf<String, Any?>().apply {
                    put("familyUserId", (activity as HealthDocumentActivity).uid)
                    put("mainUserId", UserRepository.getUser()?.uid)
                    put("operationDto", existingSurgeries)
                    put("operationDtoNotExist", newSurgeries)
                }
                // The success toast and the step change run only if this post returns without
                // throwing.
                postForResult<Any>("/health/archives/operation", params)
                ToastHelper.showSuccessRes(R.string.save_success)
                (activity as HealthDocumentActivity).toNextStep()
            }, null, onStart = {
                showLoadingRes(R.string.saving)
            }, onFinally = {
                hideLoading()
            })
        }
    }
}
