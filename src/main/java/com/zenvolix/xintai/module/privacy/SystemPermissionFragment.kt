/*
 * Lists runtime permissions with their current state, lets the user request a missing one, and
 * opens the app settings page for one already granted. contentList and permissionList are parallel
 * lists: the row at position n describes permissionList[n], so any entry must be added to both at
 * the same index. initialize sets up the adapter, bindEvent wires the clicks, and doExtra reads
 * each permission's state from the system and refills the list. Request results come back through
 * onGranted and onDenied, which either update one row or offer the settings page.
 */
package com.zenvolix.xintai.module.privacy

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.PermissionStatus
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.newAlertDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jstudio.jkit.IntentKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter

class SystemPermissionFragment : CommonFragment(), OnPermissionCallback {
    private val aty by lazy { supportActivity as PrivacyPermissionActivity }
    private val contentList = mutableListOf(
        PermissionStatus(
            R.drawable.ic_permission_camera,
            R.string.camera_permission,
            R.string.camera_desc,
            false
        ),
        PermissionStatus(
            R.drawable.ic_permission_store,
            R.string.storage_permission,
            R.string.storage_desc,
            false
        ),
        PermissionStatus(
            R.drawable.ic_permission_location,
            R.string.location_permission,
            R.string.location_desc,
            false
        ),
        PermissionStatus(
            R.drawable.ic_permission_mic,
            R.string.microphone_permission,
            R.string.microphone_desc,
            false
        ),
        PermissionStatus(
            R.drawable.ic_permission_phone,
            R.string.phone_state_permission,
            R.string.phone_state_desc,
            false
        )
    )
    /**
     * The storage entry is READ_MEDIA_IMAGES on Android 13 (TIRAMISU) and later, and
     * READ_EXTERNAL_STORAGE on older versions.
     */
    private val permissionList = mutableListOf(
        Permission.CAMERA,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            Permission.READ_MEDIA_IMAGES
        else Permission.READ_EXTERNAL_STORAGE,
        Permission.ACCESS_FINE_LOCATION,
        Permission.RECORD_AUDIO,
        Permission.READ_PHONE_STATE
    )
    private lateinit var adapter: PermissionAdapter
    /**
     * Set only at the end of doExtra, so onHiddenChanged does not refresh the list before the
     * first load has filled it.
     */
    private var isLoaded = false

    override fun setViewLayout() = R.layout.fragment_system_permission

    override fun initialize() {
        setAppBarTitle(R.string.set_permission)
        //Android 12 蓝牙权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Bluetooth goes in at index 0 in both lists so the index pairing still holds. On S
            // and later there are six rows; below S there are five.
            contentList.add(
                0, PermissionStatus(
                    R.drawable.ic_permission_ble,
                    R.string.bluetooth_permission,
                    R.string.bluetooth_desc,
                    false
                )
            )
            permissionList.add(0, Permission.BLUETOOTH_CONNECT)
        }
        adapter = PermissionAdapter(supportActivity as Context)
        requireView().findViewById<RecyclerView>(R.id.permissionDescRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.permissionDescRecyclerView)
            .addPaddingItemDecoration()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        // The clicked position indexes permissionList directly, which relies on the two lists
        // staying in the same order.
        adapter.setOnItemClickBlock { _, position, _ ->
            //已经开启了权限，跳转至应用信息页面
            if (adapter.getItem(position).isPermission) {
                IntentKit.toAppSettingPage(aty)
            } else
                XXPermissions.with(supportActivity as Context).unchecked()
                    .permission(permissionList[position])
                    .request(this@SystemPermissionFragment)
        }
    }

    override fun doExtra() {
        // zip pairs the entries by index and stops at the shorter list. An empty permission string
        // counts as granted.
        contentList.zip(permissionList).forEach { (status, permission) ->
            status.isPermission =
                permission.isEmpty() || aty.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
        }
        adapter.setData(contentList)
        isLoaded = true
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Refreshes when the fragment becomes visible again, for example after the user returns
        // from the settings page, but only once doExtra has already run.
        if (!hidden && isLoaded)
            doExtra()
    }

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        // Only the first permission in the result is used. With the Bluetooth row present, a grant
        // of BLUETOOTH_CONNECT maps to position 0. An unknown permission gives -1, and the method
        // then returns without changing anything.
        val position = permissionList.indexOf(permissions.first())
        if (position < 0) return
        // Updates only that one row instead of reloading every status.
        contentList[position].isPermission = true
        adapter.notifyItemChanged(position)
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        // The dialog appears on every denial, whatever the value of doNotAskAgain, and its confirm
        // action opens the app settings page.
        newAlertDialog(
            R.string.permission_never_ask,
            confirm = { IntentKit.toAppSettingPage(aty) }
        )
    }

    companion object {
        class PermissionAdapter(context: Context) :
            ListAdapter<PermissionStatus>(context, null) {

            override fun setViewLayout(type: Int) = R.layout.item_rv_permission_desc

            override fun fillContent(
                holder: BaseRecyclerAdapter.Holder,
                position: Int,
                entity: PermissionStatus,
            ) {
                holder.containerView.findViewById<ImageView>(R.id.permissionIcon)
                    .setImageResource(entity.icon)
                holder.containerView.findViewById<TextView>(R.id.permissionName)
                    .setText(entity.nameRes)
                holder.containerView.findViewById<TextView>(R.id.permissionDesc)
                    .setText(entity.descRes)
                holder.containerView.findViewById<TextView>(R.id.permissionStatus).apply {
                    // The label text and its color are both chosen from isPermission, so each
                    // row's status comes from the value doExtra or onGranted last set.
                    this.setText(if (entity.isPermission) R.string.be_authorized else R.string.unauthorized)
                    this.setTextColor(if (entity.isPermission) R.color.label_normal.forColor() else R.color.label_error.forColor())
                }
            }
        }
    }
}
