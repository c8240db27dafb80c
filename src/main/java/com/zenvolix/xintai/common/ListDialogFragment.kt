/*
 * Shows a list dialog in which each element of listContent becomes one row whose text comes from
 * converterBlock. Tapping a row reports its index through itemClickBlock and then dismisses the
 * dialog. onStart widens the window to GlobalVar's screenWith, keeps its height and centers it.
 */
package com.zenvolix.xintai.common

import android.view.Gravity
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import android.widget.TextView

open class ListDialogFragment<T>(
    private val listContent: List<T>,
    private val itemClickBlock:(itemIndex:Int) -> Unit = {},
    private val converterBlock: T.() -> String

) : CommonDialogFragment() {

    override fun initialize() {

        // Requires an attached activity; the adapter is typed Any?, so each entity is cast back to
        // T when its row is filled.
        val adapter = object : ListAdapter<Any?>(supportActivity!!, listContent) {
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_dialog_list
            }

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: Any?) {
                holder.containerView.findViewById<TextView>(R.id.dialogListItem).text = (entity as T).converterBlock()
            }
        }

        requireView().findViewById<RecyclerView>(R.id.dialogRecyclerView).addPaddingItemDecoration()
        requireView().findViewById<RecyclerView>(R.id.dialogRecyclerView).adapter = adapter
        // The callback gets only the position, which indexes into listContent, and it runs before
        // dismiss.
        adapter.setOnItemClickBlock { _, i, _ ->
            itemClickBlock(i)
            dismiss()
        }

    }

    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_list
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val window = it.window
            window?.run {
                setLayout(GlobalVar.obtain().screenWith, attributes.height)
                setGravity(Gravity.CENTER)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
