/*
 * Lists seven permissions with their descriptions in a padded RecyclerView, under an app bar
 * titled with the permission statement. Rows are built from the indices 0 to 6, and each row reads
 * the same position in titles and descriptions. The back button hands off to the activity's back
 * handling. The save button records hasAgreedProtocol in AppConfigMMKV and asks the hosting
 * GuidanceActivity to advance.
 */
package com.zenvolix.xintai.module.launch

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.mmkv.AppConfigMMKV
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter

class PermissionStatementFragment : CommonFragment() {

    override fun setViewLayout() = R.layout.fragment_permission_statement

    private lateinit var adapter: ListAdapter<Int>

    /**
     * Must keep the same order and count as descriptions and the adapter's seven indices. A
     * shorter list throws IndexOutOfBoundsException when that row is filled.
     */
    val titles: ArrayList<Int> = arrayListOf(
        R.string.bluetooth_permission,
        R.string.camera_permission,
        R.string.storage_permission,
        R.string.location_permission,
        R.string.microphone_permission,
        R.string.phone_state_permission,
        R.string.read_notification_permission
    )

    val descriptions: ArrayList<Int> = arrayListOf(
        R.string.bluetooth_desc,
        R.string.camera_desc,
        R.string.storage_desc,
        R.string.location_desc,
        R.string.microphone_desc,
        R.string.phone_state_desc,
        R.string.read_notification_desc
    )

    override fun initialize() {
        setAppBarTitle(R.string.permission_statement)
        adapter = object : ListAdapter<Int>(
            supportActivity, arrayListOf(0, 1, 2, 3, 4, 5, 6)
        ) {
            override fun setViewLayout(type: Int) = R.layout.item_rv_permission

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, index: Int, item: Int) {
                holder.containerView.findViewById<TextView>(R.id.permissionName).setText(titles[index])
                holder.containerView.findViewById<TextView>(R.id.permissionDesc).setText(descriptions[index])
            }
        }
        requireView().findViewById<RecyclerView>(R.id.permissionsList).addPaddingItemDecoration()
        requireView().findViewById<RecyclerView>(R.id.permissionsList).adapter = adapter
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // Saved before advancing. If the host is not a GuidanceActivity, the flag is set but
            // the screen stays.
            AppConfigMMKV.hasAgreedProtocol = true
            (supportActivity as? GuidanceActivity)?.next()
        }
    }

}
