/*
 * Shows, edits and saves the marital history of the family member chosen in UserConfigMMKV.
 * doExtra loads the stored marital records into MaritalAdapter, and loadService switches between
 * the list and an empty state. The add button opens MaritalDialogFragment, and each result is put
 * at the top of the list. Each row's remove button deletes the row and calls back so the fragment
 * can show the empty state again. Commit posts every row in the adapter. The lateinit adapter and
 * loadService are set in initialize, so bindEvent and doExtra need initialize to have run first.
 */
package com.zenvolix.xintai.module.home.personal.healthDoc

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.OtherHis
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import rxhttp.async
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class MaritalHisFragment : CommonFragment() {
    companion object {
        /**
         * These codes are stored in OtherHis.marriage. fillContent shows labels for 1 and 2, and
         * shows unmarried for 0 or any other value.
         */
        const val MARITAL_UNMARRIED = 0
        const val MARITAL_MARRIED = 1
        const val MARITAL_DIVORCED = 2

        /**
         * onRiskRemove runs after a row's own remove button has deleted it. The owner can then
         * check whether the list is now empty.
         */
        class MaritalAdapter(context: Context) : ListAdapter<OtherHis>(context, null) {
            var onRiskRemove: (() -> Unit)? = null

            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_marital_info
            }

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: OtherHis) {
                val title = holder.containerView.findViewById<TextView>(R.id.maritalTitle)
                // For example, marriage 2 shows the divorced label, and 7 falls to else and shows
                // unmarried.
                when (entity.marriage) {
                    MARITAL_MARRIED -> {
                        title.text = R.string.married.forString()
                    }
                    MARITAL_DIVORCED -> {
                        title.text = R.string.divorced.forString()
                    }
                    else -> {
                        title.text = R.string.unmarried.forString()
                    }
                }
                holder.containerView.findViewById<TextView>(R.id.maritalSubTitle).text =
                    entity.fertility
                holder.containerView.findViewById<ImageButton>(R.id.removeMaritalInfo)
                    .setOnClickListener {
                        // absoluteAdapterPosition is read when the click happens, not when the row
                        // was bound. Rows added at index 0 after binding move this row down, and
                        // this still finds where it is now.
                        this.removeData(holder.absoluteAdapterPosition)
                        // This runs after removeData, so a check of itemCount inside the callback
                        // sees the smaller count.
                        onRiskRemove?.invoke()
                    }
            }
        }
    }

    private lateinit var adapter: MaritalAdapter
    private lateinit var loadService: LoadService<*>

    override fun setViewLayout(): Int {
        return R.layout.fragment_other_his
    }

    override fun initialize() {
        setAppBarTitle(R.string.marital_history)
        setAppBarOptionButton(R.drawable.ic_add)
        requireView().findViewById<TextView>(R.id.tipTitle)
            .setText(R.string.marital_history_desc)
        adapter = MaritalAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.otherHisRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.otherHisRecyclerView).addPaddingItemDecoration()
        // Registering the RecyclerView lets showSuccess and showCallback swap it with the empty
        // layout.
        loadService = LoadSir.getDefault().register(requireView().findViewById<RecyclerView>(R.id.otherHisRecyclerView))
        loadService.setCallBack(ListEmptyCallback::class.java, MaritalHisFragmentInitializeClosure)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }

        requireView().findViewById<ImageView>(R.id.collapseAppBarRightButton).setOnClickListener {
            val marital =
                MaritalDialogFragment::class.java.newInstance()
            marital.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            // Each dialog result becomes a record marked with the marital type and the selected
            // member's uid. It has no server id yet and is only sent when commit is pressed.
            marital.onContentInput = { marriage, fertility ->
                val info = OtherHis(
                    fertility = fertility,
                    marriage = marriage,
                    type = OtherHisFragment.HIS_TYPE_MARITAL,
                    userUid = UserConfigMMKV.selectedFamilyId
                )

                if (adapter.itemCount <= 0) {
                    // When the list was empty, the empty callback covers the RecyclerView.
                    // Switching to success before addData keeps the new row from being hidden.
                    loadService.showSuccess()
                }
                adapter.addData(0, mutableListOf(info))
                requireView().findViewById<RecyclerView>(R.id.otherHisRecyclerView)
                    .scrollToPosition(0)
            }
            // parentFragmentManager hosts the dialog, and no tag is set.
            marital.show(parentFragmentManager, null)
        }

        // The empty state is only shown again when a removal leaves zero rows. Removing one of
        // three rows keeps the list showing.
        adapter.onRiskRemove = {
            if (adapter.itemCount <= 0) {
                loadService.showCallback(ListEmptyCallback::class.java)
            }
        }

        requireView().findViewById<TextView>(R.id.commit).setOnClickListener {
            runTask({
                // The whole adapter collection is sent as userRecordsBody, with only the marital
                // type in types. Saving an empty list sends an empty body for that type.
                val data = postRequest(
                    "/health/archives/addUserRecord",
                    hashMapOf(
                        "types" to intArrayOf(OtherHisFragment.HIS_TYPE_MARITAL),
                        "userRecordsBody" to adapter.collection,
                        "userUid" to UserConfigMMKV.selectedFamilyId
                    ),
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).await()
                // A false result shows a failure toast and keeps the page open so the user can try
                // again.
                if (!data) {
                    ToastKit.show(R.string.operate_failure)
                    return@runTask
                } else {
                    ToastKit.show(R.string.commit_succeeded)
                }
                // pop is reached only after the server returns true.
                pop()
            }, null, { showProgressDialog(R.string.loading) }, { dismissProgressDialog() })
        }
    }

    override fun doExtra() {
        runTask({
            // Commit stays off while the load is running, so an unloaded list can't be saved.
            requireView().findViewById<TextView>(R.id.commit).isEnabled = false
            val ret =
                getRequest(
                    "/health/archives/queryUserRecords",
                    hashMapOf("type" to OtherHisFragment.HIS_TYPE_MARITAL, "uid" to UserConfigMMKV.selectedFamilyId),
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyArrayParser<OtherHis>(typeOf<OtherHis>().javaType)).async(this).await()
            // A failed request ends the task here and leaves commit off, as saving would replace
            // the stored records with only the new ones; an empty history shows the empty callback.
            requireView().findViewById<TextView>(R.id.commit).isEnabled = true
            if (ret.isEmpty()) {
                loadService.showCallback(ListEmptyCallback::class.java)
                return@runTask
            }
            loadService.showSuccess()
            // setData replaces all rows with the server list. Rows the user added before the load
            // finished are dropped.
            adapter.setData(ret)
        }, null, { showProgressDialog(R.string.loading) }, { dismissProgressDialog() })
    }
}
