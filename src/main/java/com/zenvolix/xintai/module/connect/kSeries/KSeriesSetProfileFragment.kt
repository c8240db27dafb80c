/*
 * Lists four profile modes, puts a check mark on the one that matches the stored K-series profile,
 * and sends a change request when a row is tapped. initialize reads the stored value into
 * defaultSetting and builds the adapter. bindEvent needs initialize to have run first, because
 * adapter is lateinit. The adapter's fillContent reads defaultSetting from the enclosing fragment,
 * so changing that value and calling notifyDataSetChanged moves the check mark. Going back reports
 * RESULT_OK to the caller.
 */
package com.zenvolix.xintai.module.connect.kSeries

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.FSeriesProfileSetting
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.setCompoundDrawable
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter

class KSeriesSetProfileFragment : CommonFragment() {

    /**
     * Profile code of the selected row, from 1 to 4 in the list below. It is 0 when nothing is
     * stored, which matches no row, so no check mark shows.
     */
    private var defaultSetting = 0
    private lateinit var adapter: ProfileAdapter

    override fun setViewLayout(): Int = R.layout.fragment_f_series_set_profile

    override fun initialize() {
        defaultSetting = DeviceConfigMMKV.kSettings?.profile ?: 0
        setAppBarTitle(R.string.scene_mode)
        adapter = ProfileAdapter(
            supportActivity, arrayListOf(
                FSeriesProfileSetting(R.string.vibrate_and_ring, 1),
                FSeriesProfileSetting(R.string.ring, 2),
                FSeriesProfileSetting(R.string.vibrate, 3),
                FSeriesProfileSetting(R.string.silent, 4)
            )
        )

        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun bindEvent() {
        view!!.findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }

        adapter.setOnItemClickBlock { _, i, _ ->
            defaultSetting = adapter.getItem(i).profile
            adapter.notifyDataSetChanged()
            commitChange()
        }
    }

    override fun onBackPressedSupport(): Boolean {
        setFragmentResult(Activity.RESULT_OK, null)
        return super.onBackPressedSupport()
    }

    private fun commitChange() {
        runTask({
            // The toast comes after changeProfile, so it shows only if that call returns without
            // throwing.
            KSeriesNetworkService.changeProfile(defaultSetting)
            ToastKit.show(R.string.save_successful)
        }, null, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }

    inner class ProfileAdapter(context: Context, collection: List<FSeriesProfileSetting>) :
        ListAdapter<FSeriesProfileSetting>(context, collection) {

        override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: FSeriesProfileSetting) {
            holder.containerView.findViewById<TextView>(R.id.profileTitle)
                .setText(entity.titleRes)
            // Only the row whose profile equals defaultSetting gets the check-mark end drawable.
            // Every other row passes null.
            holder.containerView.findViewById<TextView>(R.id.profileTitle).setCompoundDrawable(
                drawableEnd = if (entity.profile == defaultSetting) R.drawable.ic_check_mark else null
            )
        }

        override fun setViewLayout(type: Int): Int = R.layout.item_rv_f_series_profile

    }

}
