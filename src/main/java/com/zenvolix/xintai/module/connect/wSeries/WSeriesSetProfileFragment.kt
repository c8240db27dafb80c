/*
 * Shows the W-series scene modes as a single-choice list and sends the tapped mode to the device.
 * The current choice is read from DeviceConfigMMKV into defaultSetting, and the inner
 * ProfileAdapter reads that field to place the check mark. A tap moves the mark, then commitChange
 * sends the mode through runTask and closes the screen on success.
 */
package com.zenvolix.xintai.module.connect.wSeries

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.WSeriesProfileSetting
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.UIKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter

/**
 * @ Des: W系列情景模式设置
 */
class WSeriesSetProfileFragment : CommonFragment() {

    /**
     * Holds a showProfile value, not a sendProfile one, and is 0 when no settings are stored; rows
     * whose showProfile equals it are drawn checked.
     */
    private var defaultSetting = 0
    private lateinit var adapter: ProfileAdapter


    override fun initialize() {
        defaultSetting = DeviceConfigMMKV.wSeriesSettings?.profile ?: 0
        setAppBarTitle(R.string.scene_mode)
        adapter = ProfileAdapter(
            context = supportActivity,
            collection = arrayListOf(
                WSeriesProfileSetting(R.string.vibrate, 3, 1),
                WSeriesProfileSetting(R.string.ring, 2, 2),
                WSeriesProfileSetting(R.string.vibrate_and_ring, 1, 3),
                WSeriesProfileSetting(R.string.silent, 4, 4)
            )
        )
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun bindEvent() {
        view!!.findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        // The check mark moves before the network call starts and is not moved back if the call
        // throws.
        adapter.setOnItemClickBlock { _, position, _ ->
            val entity = adapter.getItem(position)
            defaultSetting = entity.showProfile
            adapter.notifyDataSetChanged()
            // Each entry carries two values: showProfile picks the checked row, while sendProfile
            // is what goes to the device.
            commitChange(entity.sendProfile)
        }
    }

    override fun onBackPressedSupport(): Boolean {
        // Result code -1 with no data is set on every back press, before the normal back handling
        // runs.
        setFragmentResult(-1, null)
        return super.onBackPressedSupport()
    }

    private fun commitChange(profile: Int) {
        runTask(this, {
            WSeriesNetworkService.remindModeSetting(profile)
            ToastKit.show(R.string.save_successful)
            pop()
        }, null, onStart = {
            showProgressDialog(R.string.operating)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_set_profile
    }

    /**
     * Declared inner so fillContent can read the fragment's current defaultSetting each time a row
     * is bound.
     */
    inner class ProfileAdapter(context: Context, collection: MutableList<WSeriesProfileSetting>) :
        ListAdapter<WSeriesProfileSetting>(context, collection) {
        override fun setViewLayout(type: Int): Int {
            return R.layout.item_rv_f_series_profile
        }

        override fun fillContent(
            holder: BaseRecyclerAdapter.Holder,
            position: Int,
            entity: WSeriesProfileSetting
        ) {
            holder.containerView.findViewById<TextView>(R.id.profileTitle)
                .setText(entity.labelRes)
            holder.containerView.findViewById<TextView>(R.id.profileTitle).let {
                // Rows whose showProfile matches defaultSetting get the check-mark drawable; every
                // other row passes null.
                UIKit.setCompoundDrawable(
                    it, res2 = if (entity.showProfile == defaultSetting) {
                        R.drawable.ic_check_mark
                    } else null
                )
            }
        }
    }
}
