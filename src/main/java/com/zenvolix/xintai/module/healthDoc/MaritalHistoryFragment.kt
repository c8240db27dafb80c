/*
 * Loads, edits and saves the marital-history records (type 1) of the user whose uid the host
 * HealthDocumentActivity holds. initData fills the recycler from the server, and commit stays
 * disabled until that load succeeds. The app-bar add icon opens a dialog whose answer becomes a
 * new row at the top, and each row's remove button deletes it locally. Commit posts the whole list
 * and closes the activity on success. Every uid lookup casts the host activity, so this fragment
 * only works inside HealthDocumentActivity.
 */
package com.zenvolix.xintai.module.healthDoc

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import app.support.BaseBindingFragment
import com.zenvolix.xintai.databinding.ItemRvMaritalInfoBinding
import app.ui.binding.OtherHisBinding
import com.zenvolix.xintai.entity.OtherHis
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.tools.string
import com.drake.brv.utils.addModels
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.models
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setup
import rxhttp.async
import rxhttp.toAwait
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.param.toAwaitResultBodyData
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class MaritalHistoryFragment : BaseBindingFragment<OtherHisBinding>() {
    override fun initViews() {
        setTitle(R.string.marital_history)
        binding.tipTitle.setText(R.string.marital_history_desc)
        getAppBar()?.setRightIcon(R.drawable.ic_add_size20)
        // A single row type: every model is an OtherHis rendered with item_rv_marital_info.
        binding.otherHisRecyclerView.divider(R.drawable.shape_layout_divider_with_padding).setup {
            addType<OtherHis>(R.layout.item_rv_marital_info)
            onBind {
                val item = getModel<OtherHis>()
                val bdBinding = getBinding<ItemRvMaritalInfoBinding>()
                // Maps the marriage code to a label: 1 shows married, 2 shows divorced, and any
                // other value, including 0, shows unmarried.
                bdBinding.maritalTitle.text =
                    when (item.marriage) {
                        1 -> {
                            R.string.married.string
                        }

                        2 -> {
                            R.string.divorced.string
                        }

                        else -> R.string.unmarried.string
                    }
                // Fertility is shown as stored. Rows added locally get it from the dialog's value
                // via toString().
                bdBinding.maritalSubTitle.text = item.fertility
            }
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun initData() {
        // The later lambdas show and hide the loading indicator for this request.
        lifecycleScope.execute({
            val json = HashMap<String, Any?>().apply {
                // Type 1 selects marital records. The same type is sent on commit and given to
                // locally added rows.
                this["type"] = 1
                this["uid"] = (requireActivity() as HealthDocumentActivity).uid
            }
            // Off while loading, so a save cannot send a list the server has not filled yet.
            binding.commit.isEnabled = false
            // With this cache mode, rxhttp asks the network first and falls back to the cached
            // response if that fails. The parser reads the body as an OtherHis array.
            val result = getRequest(
                "/health/archives/queryUserRecords", json, false, false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            )
                .toAwait(ResultBodyArrayParser<OtherHis>(typeOf<OtherHis>().javaType))
                .async(this)
                .await()
            // An empty query clears the list rather than keeping stale rows. A failed one leaves
            // commit off, as saving would replace the stored records with only the new ones.
            binding.otherHisRecyclerView.models = result ?: arrayListOf()
            binding.commit.isEnabled = true
        }, null, {
            showLoadingRes(R.string.loading)
        }, {
            hideLoading()
        })

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OtherHisBinding {
        return OtherHisBinding.inflate(inflater, container, false)
    }

    override fun initListeners() {
        getAppBar()?.onRightIconClick {
            showAddDialog()
        }
        // bindingAdapterPosition is the clicked row's current index, so it stays right after
        // earlier inserts or removals.
        binding.otherHisRecyclerView.bindingAdapter.onClick(R.id.removeMaritalInfo) {
            removeOtherHis(bindingAdapterPosition)
        }
        binding.commit.setOnClickListener {
            lifecycleScope.execute({
                val json = HashMap<String, Any?>().apply {
                    // Only type 1 is declared, matching the records in userRecordsBody.
                    this["types"] = intArrayOf(1)
                    // Sends every current row, both loaded and newly added, not just the changes.
                    this["userRecordsBody"] = binding.otherHisRecyclerView.models
                    this["userUid"] = (requireActivity() as HealthDocumentActivity).uid
                }
                val ok = postRequest(
                    "/health/archives/addUserRecord", json, false, false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                )
                    .toAwaitResultBodyData<Boolean>()
                    .await()
                // On a false result, an error is shown and the screen stays open, so the user can
                // retry.
                if (!ok) {
                    ToastHelper.showErrorRes(R.string.operate_failure)
                    return@execute
                }
                ToastHelper.showSuccessRes(R.string.save_success)
                requireActivity().finish()
            }, null, {
                showLoadingRes(R.string.operating)
            }, {
                hideLoading()
            })
        }
    }

    private fun showAddDialog() {
        // Built without arguments. The listener gets the chosen marriage code and a fertility
        // value, which becomes a string for the row.
        val dialog = RadioChoiceDialog::class.java.getDeclaredConstructor().newInstance()
        dialog.arguments = null
        dialog.listener = { marriage, fertility ->
            addOtherHisItem(marriage, fertility.toString())
        }
        dialog.show(parentFragmentManager, null)
    }

    fun addOtherHisItem(marriage: Int, fertility: String) {
        val uid = (requireActivity() as HealthDocumentActivity).uid
        val bean = OtherHis(fertility = fertility, marriage = marriage, type = 1, userUid = uid)
        // Inserts at index 0, and the scroll makes the new row visible even if the list was
        // scrolled down.
        binding.otherHisRecyclerView.addModels(mutableListOf(bean), true, 0)
        binding.otherHisRecyclerView.scrollToPosition(0)
    }

    private fun removeOtherHis(position: Int) {
        // Removes the row from the backing list first, then notifies the adapter for just that
        // position so the other rows keep their bindings.
        binding.otherHisRecyclerView.mutable.removeAt(position)
        binding.otherHisRecyclerView.bindingAdapter.notifyItemRemoved(position)
    }

    companion object

}
