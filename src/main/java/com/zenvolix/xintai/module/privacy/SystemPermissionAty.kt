/*
 * Shows a page listing five permissions, each with an icon, title and description, and lets the
 * user request each one from its row. permissionStatuses supplies the display data and
 * permissionNames the manifest permission at the same index. On first composition the rows are
 * copied into snapshot state and their grant flags are refreshed. A tap on a row requests that
 * permission and writes the result back, which recomposes the row.
 */
package com.zenvolix.xintai.module.privacy

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.res.ColorRes
import app.res.DrawableResources
import app.res.StringResIds
import com.zenvolix.xintai.common.composeUI.BasicComposeAty
import com.zenvolix.xintai.entity.PermissionStatus
import com.zenvolix.xintai.tools.ResourceUtils
import com.hjq.permissions.XXPermissions

class SystemPermissionAty : BasicComposeAty() {
    /**
     * This list sets the row order. Entry i must describe the permission at index i of
     * permissionNames, because the refresh and the tap handler pair the two lists only by
     * position.
     */
    private val permissionStatuses: List<PermissionStatus> =
        mutableListOf(
            PermissionStatus(
                DrawableResources.ic_permission_camera,
                StringResIds.camera_permission,
                StringResIds.camera_desc
            ),
            PermissionStatus(
                DrawableResources.ic_permission_store,
                StringResIds.storage_permission,
                StringResIds.storage_desc
            ),
            PermissionStatus(
                DrawableResources.ic_permission_location,
                StringResIds.location_permission,
                StringResIds.location_desc
            ),
            PermissionStatus(
                DrawableResources.ic_permission_mic,
                StringResIds.microphone_permission,
                StringResIds.microphone_desc
            ),
            PermissionStatus(
                DrawableResources.ic_permission_phone,
                StringResIds.phone_state_permission,
                StringResIds.phone_state_desc
            ),
        )

    /**
     * This list must keep the same length and order as permissionStatuses. If it were longer, the
     * refresh would index past the end of listState.
     */
    private val permissionNames: List<String> = listOf(
        Manifest.permission.CAMERA,
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            android.Manifest.permission.READ_MEDIA_IMAGES
        } else {
            android.Manifest.permission.READ_EXTERNAL_STORAGE
        },
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_PHONE_STATE,
    )

    @Composable
    override fun composeContent() {
        BasicPage(
            title = ResourceUtils.getString(StringResIds.system_permission),
            content = {
                val scrollState = rememberScrollState()
                val context = LocalContext.current
                val listState = remember { mutableStateListOf<PermissionStatus>().also { it.addAll(permissionStatuses) } }

                // Refresh each item's granted flag from the current permission state.
                LaunchedEffect(Unit) {
                    // Keyed on Unit, this runs once each time the content enters composition, so
                    // grants changed later are seen only when the page is composed again.
                    permissionNames.forEachIndexed { index, permissionName ->
                        val grant = XXPermissions.isGranted(context, permissionName)
                        // Replacing the element, instead of mutating it, is what makes the
                        // snapshot list notify readers and recompose the row.
                        listState[index] = listState[index].copy(isPermission = grant)
                    }
                }

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                ) {
                    Spacer(modifier = Modifier.height(10.dp))
                    // This fixed heading is not taken from string resources.
                    Text(
                        text = "本服务将申请您以下权限",
                        fontSize = 14.sp,
                        color = colorResource(ColorRes.text_4),
                        modifier = Modifier.padding(horizontal = 15.dp)
                    )
                    listState.forEachIndexed { index, item ->
                        PermissionItem(item) {
                            // Only the first callback value is used. The row shows as granted only
                            // when the request reports all granted, and the item this row was
                            // composed with is copied back into the same index.
                            requestPermission(this@SystemPermissionAty, permissionNames[index]) { allGranted, _ ->
                                listState[index] = item.copy(isPermission = allGranted)
                            }
                        }
                    }
                }
            }
        )
    }

    companion object {
        /**
         * Starts the page with an explicit Intent from the caller's Context.
         */
        fun launch(context: Context) = context.startActivity(Intent(context, SystemPermissionAty::class.java))
    }
}
