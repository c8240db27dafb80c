/*
 * Edits one category of a user's health-history records. It loads that category's records from the
 * server into a list, lets the user add rows through a text or date dialog or delete rows, and
 * then posts the whole list back. Subclasses supply the category code and the conversions between
 * server and list models, and that code decides the title, the description, the picker hint and
 * whether a date is asked for. The companion's helpers take the fragment as self and work on its
 * RecyclerView. initListeners uses the adapter that initViews installs, so initViews has to run
 * first.
 */
package com.zenvolix.xintai.module.healthDoc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.support.BaseBindingFragment
import com.zenvolix.xintai.dialog.DatePickerDialog
import com.zenvolix.xintai.dialog.InputDialog
import com.zenvolix.xintai.entity.ItemOtherHis
import com.zenvolix.xintai.entity.OtherHis
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.tools.format
import com.zenvolix.xintai.tools.year
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.addModels
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.models
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setup
import app.ui.binding.OtherHisBinding
import app.ui.binding.RemoveRiskBinding
import com.zenvolix.xintai.R
import rxhttp.async
import rxhttp.toAwait
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.param.wrapResultBodyDataParser
import java.util.Calendar
import java.util.Date
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
abstract class BaseOtherHisFragment : BaseBindingFragment<OtherHisBinding>() {

    companion object {

        /**
         * Type 2 goes straight to a date picker and stores a fixed menstruation label. Every other
         * type first asks for text, prefilled with the category title, and that text becomes the
         * row name.
         */
        private fun onAddRecord(self: BaseOtherHisFragment) {
            val type = self.recordType()
            if (type == 2) {
                DatePickerDialog::class.java.getDeclaredConstructor().newInstance().apply {
                    arguments = null
                    // The picker opens on the shared selectedDate and uses startDate, sixty years
                    // back, as its earliest bound.
                    setSelectedDate(self.selectedDate)
                    setStartDate(self.startDate)
                    this.setTitle(ResourceUtils.getString(R.string.menstruation_time))
                    setOnDateSelected {
                        addMenstruationRecord(self, it)
                    }
                }.show(self.parentFragmentManager, null)
            } else {
                InputDialog::class.java.getDeclaredConstructor().newInstance().apply {
                    arguments = null
                    defaultText = ResourceUtils.getString(self.titleRes(type))
                    onConfirm = {
                        onTextEntered(self, it)
                    }
                }.show(self.parentFragmentManager, null)
            }
        }

        private fun addMenstruationRecord(self: BaseOtherHisFragment, date: Date){
            // The chosen date is stored as text in yyyy-MM-dd form, so every row date has the same
            // shape whichever picker produced it.
            val item = ItemOtherHis(
                hisName = ResourceUtils.getString(R.string.menstruation_time),
                date = date.format("yyyy-MM-dd")
            )
            // New rows are inserted at index 0 with the animation flag set; the other add paths
            // pass false.
            self.binding.otherHisRecyclerView.addModels(mutableListOf(item), true, 0)
            // Scrolls to the top so the row just inserted at index 0 is in view.
            self.binding.otherHisRecyclerView.smoothScrollToPosition(0)
        }

        private fun onTextEntered(self: BaseOtherHisFragment, text: String) {
            addTextRecord(self, text)
        }

        private fun addTextRecord(self: BaseOtherHisFragment, text: String) {
            // Empty text cancels quietly, with no row and no date picker.
            if (text.isEmpty()) return
            // With the default needsDateInput, only type 4 reaches the picker here, because type 2
            // never opens the text dialog.
            if (!self.needsDateInput(self.recordType())) {
                val item = ItemOtherHis(hisName = text)
                self.binding.otherHisRecyclerView.addModels(mutableListOf(item), false, 0)
                self.binding.otherHisRecyclerView.smoothScrollToPosition(0)
            } else {
                DatePickerDialog::class.java.getDeclaredConstructor().newInstance().apply {
                    arguments = null
                    setSelectedDate(self.selectedDate)
                    setStartDate(self.startDate)
                    // The picker title comes from hintText, so for type 4 it is the medicine-time
                    // prompt.
                    this.setTitle(self.hintText(self.recordType()))
                    setOnDateSelected {
                        addDatedRecord(text, self, it)
                    }
                }.show(self.parentFragmentManager, null)
            }
        }

        private fun addDatedRecord(text: String, self: BaseOtherHisFragment, date: Date) {
            val item = ItemOtherHis(hisName = text, date = date.format("yyyy-MM-dd"))
            self.binding.otherHisRecyclerView.addModels(mutableListOf(item), false, 0)
            self.binding.otherHisRecyclerView.smoothScrollToPosition(0)
        }

        /**
         * Removes the model and then notifies the adapter at the same position; modelPosition
         * leaves out any header rows, so it matches the index in the mutable list.
         */
        private fun removeRecord(self: BaseOtherHisFragment, holder: BindingAdapter.BindingViewHolder, viewId: Int) {
            self.binding.otherHisRecyclerView.mutable.removeAt(holder.modelPosition)
            self.binding.otherHisRecyclerView.bindingAdapter.notifyItemRemoved(holder.modelPosition)
        }

        private fun showLoading(self: BaseOtherHisFragment) {
            self.showLoadingRes(R.string.loading)
        }

        private fun hideLoading(self: BaseOtherHisFragment) {
            self.hideLoading()
        }

        /**
         * Sets up a single row type, and every bind goes through bindRecord.
         */
        private fun setupAdapter(setup: BindingAdapter, recyclerView: RecyclerView) {
            setup.addType<ItemOtherHis>(R.layout.item_rv_health_doc1)
            setup.onBind {
                bindRecord(this)
            }
        }

        private fun bindRecord(holder: BindingAdapter.BindingViewHolder) {
            val item = holder.getModel<ItemOtherHis>()
            val binding = holder.getBinding<RemoveRiskBinding>()
            binding.selectRiskName.setText(item.hisName)
            // The date label is hidden when the date is null or empty, so rows with only a name
            // show just the name.
            binding.riskTime.visibility =
                if (item.date.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.riskTime.setText(item.date)
        }
    }

    /**
     * Category code. Codes 0 to 4 select specific strings in the lookups below, and any other
     * value falls through to personal history.
     */
    abstract fun recordType(): Int

    /**
     * Used on load to turn each fetched record into a list row.
     */
    abstract fun toItem(model: OtherHis): ItemOtherHis

    /**
     * Used on commit to turn each list row back into a server record.
     */
    abstract fun toOtherHis(model: ItemOtherHis): OtherHis

    /**
     * The same title is used for the page title and as the prefill text of the input dialog.
     */
    fun titleRes(type: Int) = when (type) {
        0 -> R.string.allergy_history
        1 -> R.string.marital_history
        2 -> R.string.menstruation_history
        3 -> R.string.sport_habit
        4 -> R.string.use_medicine_history
        else -> R.string.personal_history
    }

    fun hintText(type: Int): String {
        // Only types 2 and 4 have a hint; 0 marks "no resource", so getString is skipped for the
        // other types.
        val resId = when(type){
            2 -> R.string.last_menstruation_time
            4 -> R.string.use_medicine_time
            else -> 0
        }
        if (resId == 0) return ""
        return ResourceUtils.getString(resId)
    }

    fun descRes(type: Int) = when (type) {
        0 -> R.string.allergy_history_desc
        1 -> R.string.marital_history_desc
        2 -> R.string.menstruation_history_desc
        3 -> R.string.sport_habit_desc
        4 -> R.string.use_medicine_history_desc
        else -> R.string.personal_history_desc
    }

    /**
     * Open so that a subclass can change which categories ask for a date after the text step.
     */
    open fun needsDateInput(type: Int) =
            type == 4 || type == 2

    /**
     * Created with the fragment and shared by both pickers as their initial selection.
     */
    val selectedDate = Calendar.getInstance()

    // Earliest date the pickers offer: sixty years back.
    val startDate = Calendar.getInstance().apply {
        year = year - 60
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OtherHisBinding {
        return OtherHisBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // The third and fourth arguments show the loading indicator before the request and hide it
        // afterwards.
        lifecycleScope.execute({
            val params = HashMap<String, Any?>()
            params["type"] = recordType()
            // The host activity must be a HealthDocumentActivity, otherwise the cast throws.
            params["uid"] = (requireActivity() as HealthDocumentActivity).uid
            // Commit stays disabled while loading, so a save cannot send the list before the
            // fetched rows are shown.
            binding.commit.isEnabled = false
            // Tries the network first and falls back to the cache if the request fails.
            val records = getRequest(
                "/health/archives/queryUserRecords",
                params,
                false,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toAwait(ResultBodyArrayParser<OtherHis>(typeOf<OtherHis>().javaType))
                .async(this)
                .await()

            // An empty fetch may leave records null, which maps to an empty list so the page
            // still shows with no rows.
            val items = (records ?: ArrayList()).map {
                toItem(it)
            }.toMutableList()
            // Replaces all the rows at once with the fetched list.
            binding.otherHisRecyclerView.models = items
            binding.commit.isEnabled = true
        }, null, {
            showLoading(this@BaseOtherHisFragment)
        }, {
            hideLoading(this@BaseOtherHisFragment)
        })
    }

    override fun initViews() {
        // The same type code picks the page title and the tip text.
        setTitleRes(titleRes(recordType()))
        binding.tipTitle.setText(descRes(recordType()))
        getAppBar()?.setRightIcon(R.drawable.ic_add_size20)
        // The adapter is created here; initListeners relies on it to attach the remove handler.
        binding.otherHisRecyclerView
            .divider(R.drawable.shape_layout_divider_with_padding)
            .setup { setupAdapter(this, it) }
    }

    override fun initListeners() {
        getAppBar()?.onRightIconClick {
            onAddRecord(this)
        }

        // Clicks on a row's remove button delete that row only from the local list; nothing is
        // sent until commit.
        binding.otherHisRecyclerView.bindingAdapter.onClick(
            R.id.removeRisk
        ) {
            removeRecord(this@BaseOtherHisFragment, this, it)
        }

        binding.commit.setOnClickListener {
            lifecycleScope.execute({
                val params = HashMap<String, Any?>()
                // The category is sent as an array with one element.
                params["types"] = intArrayOf(recordType())
                // The safe cast yields null when models is not such a list, and the request then
                // carries null for the body.
                val otherHisItems = (binding.otherHisRecyclerView.models as? List<ItemOtherHis>)?.map { item ->
                    toOtherHis(item)
                }
                params["userRecordsBody"] = otherHisItems
                // Reads the same activity uid as the load, so records are saved for the user they
                // were fetched for.
                params["userUid"] = (requireActivity() as HealthDocumentActivity).uid

                // The request is awaited and its result is read as a Boolean that reports success.
                val success = postRequest(
                    "/health/archives/addUserRecord",
                    params,
                    false,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toAwait(wrapResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType))
                    .await()
                // On failure an error toast appears and the user stays on the page with their
                // edits intact.
                if (!success) {
                    ToastHelper.showErrorRes(R.string.save_fail)
                    return@execute
                }
                ToastHelper.showSuccessRes(R.string.save_success)
                // A successful save closes the page.
                backDispatcher.onBackPressed()
            }, null, {
                showLoadingRes(R.string.operating)
            }, {
                hideLoading()
            })
        }
    }

}
