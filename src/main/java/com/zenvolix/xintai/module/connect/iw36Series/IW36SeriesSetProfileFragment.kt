package com.zenvolix.xintai.module.connect.iw36Series

import me.yokeyword.fragmentation.ISupportFragment
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.FSeriesProfileSetting
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.kSeries.KSeriesNetworkService
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.setCompoundDrawable

/**
 * Lets the user choose one of four sound profiles, coded 1 to 4, from a list. initialize reads the
 * stored profile from kSettings into defaultSetting, and the adapter uses that value to place the
 * check mark. Tapping a row updates defaultSetting, redraws every row and sends the new code
 * through KSeriesNetworkService.changeProfile inside runTask, with a progress dialog shown around
 * the call. Pressing back reports RESULT_OK to the caller.
 */
class IW36SeriesSetProfileFragment : CommonFragment() {
    private lateinit var adapter: ProfileAdapter
    /**
     * Holds the selected profile code. With no stored settings it stays 0, which matches no row,
     * so no check mark shows.
     */
    private var defaultSetting = 0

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
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        adapter.setOnItemClickBlock { _, position, _ ->
            defaultSetting = adapter.getItem(position).profile
            // A full refresh lets both the old and the new row redraw their check mark.
            adapter.notifyDataSetChanged()
            // Each tap is sent at once. defaultSetting keeps the new value even if the request
            // fails.
            commitChange()
        }
    }

    override fun onBackPressedSupport(): Boolean {
        // The result is set before super handles the back press so the caller receives it.
        setFragmentResult(ISupportFragment.RESULT_OK, null)
        return super.onBackPressedSupport()
    }

    private fun commitChange() {
        runTask(this, {
            KSeriesNetworkService.changeProfile(defaultSetting)
            // The toast appears only after changeProfile returns without throwing.
            ToastKit.show(R.string.save_successful)
        }, onError = null, onStart = {
            showProgressDialog(R.string.operating)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    inner class ProfileAdapter(context: Context, collection: List<FSeriesProfileSetting>?) :
        ListAdapter<FSeriesProfileSetting>(context, collection) {
        override fun setViewLayout(type: Int): Int = R.layout.item_rv_f_series_profile

        override fun fillContent(
            holder: BaseRecyclerAdapter.Holder,
            position: Int,
            entity: FSeriesProfileSetting
        ) {
            holder.containerView.findViewById<TextView>(R.id.profileTitle).setText(entity.titleRes)
            // takeIf passes null for every row whose profile differs from defaultSetting, so only
            // the selected row gets the check mark.
            holder.containerView.findViewById<TextView>(R.id.profileTitle).setCompoundDrawable(
                drawableEnd = R.drawable.ic_check_mark.takeIf { entity.profile == defaultSetting }
            )
        }
    }
}
