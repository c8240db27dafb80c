/*
 * Screen for picking a device profile. initialize loads the saved profile code and builds a list
 * whose choices depend on the device name, and the adapter marks the row whose code equals
 * defaultSetting with a check mark. Tapping a row stores its code in defaultSetting, redraws the
 * list and sends the change through FSeriesNetworkService.changeProfile inside runTask, with a
 * progress dialog shown and then dismissed. Going back reports RESULT_OK to the caller.
 */
package com.zenvolix.xintai.module.connect.fSeries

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

class FSeriesSetProfileFragment : CommonFragment() {

    private lateinit var adapter: ProfileAdapter

    /**
     * Currently selected profile code. It is 0 when no saved settings exist, and 0 matches none of
     * the listed codes 1 to 4, so no row starts checked.
     */
    private var defaultSetting = 0

    override fun setViewLayout() = R.layout.fragment_f_series_set_profile

    override fun initialize() {
        defaultSetting = DeviceConfigMMKV.fSettings?.profile ?: 0
        setAppBarTitle(R.string.scene_mode)
        // Prefers deviceName, then name. If neither is set, none of the model checks match and all
        // four options are listed.
        val deviceName = DeviceConfigMMKV.deviceInfo?.deviceName ?: DeviceConfigMMKV.deviceInfo?.name ?: ""
        // these models only offer ring and silent
        val list: ArrayList<FSeriesProfileSetting> =
            if (deviceName.contains("AT4") || deviceName.contains("GT3") || deviceName.contains("GT4"))
                arrayListOf(
                    FSeriesProfileSetting(R.string.ring, 2),
                    FSeriesProfileSetting(R.string.silent, 4)
                )
            else arrayListOf(
                FSeriesProfileSetting(R.string.vibrate_and_ring, 1),
                FSeriesProfileSetting(R.string.ring, 2),
                FSeriesProfileSetting(R.string.vibrate, 3),
                FSeriesProfileSetting(R.string.silent, 4)
            )
        adapter = ProfileAdapter(supportActivity, list)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        // The selection is updated before the redraw so that fillContent sees the new code. The
        // change is sent again even when the already checked row is tapped.
        adapter.setOnItemClickBlock { _, position, _ ->
            defaultSetting = adapter.getItem(position).profile
            adapter.notifyDataSetChanged()
            commitChange()
        }
    }

    /**
     * Returns RESULT_OK on every back press, whether or not a change was sent.
     */
    override fun onBackPressedSupport(): Boolean {
        setFragmentResult(Activity.RESULT_OK, null)
        return super.onBackPressedSupport()
    }

    private fun commitChange() {
        // The toast shows only after changeProfile returns. The two lambdas after null show and
        // dismiss the progress dialog.
        runTask(this, {
            FSeriesNetworkService.changeProfile(defaultSetting)
            ToastKit.show(R.string.save_successful)
        }, null, { showProgressDialog(R.string.operating) }, { dismissProgressDialog() })
    }

    /**
     * Inner class, so fillContent can read the fragment's defaultSetting each time a row is bound.
     */
    inner class ProfileAdapter(context: Context, collection: MutableList<FSeriesProfileSetting>) : ListAdapter<FSeriesProfileSetting>(context, collection) {

        override fun setViewLayout(type: Int) = R.layout.item_rv_f_series_profile

        override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: FSeriesProfileSetting) {
            holder.containerView.findViewById<TextView>(R.id.profileTitle).setText(entity.titleRes)
            // Passing null for unselected rows clears any check mark left on a recycled holder
            // from an earlier bind.
            holder.containerView.findViewById<TextView>(R.id.profileTitle)
                .setCompoundDrawable(
                    drawableEnd = if (entity.profile == defaultSetting) R.drawable.ic_check_mark else null
                )
        }
    }
}
