/*
 * Shows a permission statement: a titled page with an intro line, a scrollable list of seven
 * permission titles with their explanations, and an acknowledgement button. The list is built
 * once, when the activity object is created, and the entries appear on screen in the order they
 * are declared. The button's only action is to navigate: it opens login and closes this screen.
 * Nothing here requests a permission; the screen only displays text.
 */
package com.zenvolix.xintai.module.launch

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import compose.XtDivider
import compose.VerticalSpacer
import app.compose.XtFillBtn
import compose.XtContent1
import compose.XtTitle1
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.composeUI.BasicComposeAty
import com.zenvolix.xintai.entity.PermissionInfo
import com.zenvolix.xintai.module.login.LoginActivity
import com.zenvolix.xintai.tools.ResourceUtils
import androidx.compose.ui.res.colorResource

class PermissionDescActivity : BasicComposeAty() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PermissionDescActivity::class.java))
        }
    }

    /**
     * Every title and description is resolved through ResourceUtils when the property is
     * initialised, so the texts stay fixed for this instance. Reordering the entries reorders the
     * screen.
     */
    val permissions = listOf(
        PermissionInfo(
            title = ResourceUtils.getString(R.string.bluetooth_permission),
            content = ResourceUtils.getString(R.string.bluetooth_desc)
        ),
        PermissionInfo(
            title = ResourceUtils.getString(R.string.camera_permission),
            content = ResourceUtils.getString(R.string.camera_desc)
        ),
        PermissionInfo(
            title = ResourceUtils.getString(R.string.storage_permission),
            content = ResourceUtils.getString(R.string.storage_desc)
        ),
        PermissionInfo(
            title = ResourceUtils.getString(R.string.location_permission),
            content = ResourceUtils.getString(R.string.location_desc)
        ),
        PermissionInfo(
            title = ResourceUtils.getString(R.string.microphone_permission),
            content = ResourceUtils.getString(R.string.microphone_desc)
        ),
        PermissionInfo(
            title = ResourceUtils.getString(R.string.phone_state_permission),
            content = ResourceUtils.getString(R.string.phone_state_desc)
        ),
        PermissionInfo(
            title = ResourceUtils.getString(R.string.read_notification_permission),
            content = ResourceUtils.getString(R.string.read_notification_desc)
        ),
    )

    @Composable
    override fun composeContent() {
        // BasicPage receives the statement title, and this column as its body.
        BasicPage(
            title = ResourceUtils.getString(R.string.permission_statement),
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 15.dp)
                        .background(colorResource(R.color.windowBg_1))
                ) {
                    // In the chain above, background comes after padding, so the windowBg_1 colour
                    // fills only the area inside the 15 dp side padding and not the margins.
                    VerticalSpacer(10)
                    XtContent1(
                        text = ResourceUtils.getString(R.string.app_needs_these_permissions)
                    )
                    // Scrollable list of permission descriptions filling the remaining height
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .verticalScroll(rememberScrollState())
                    ) {
                        // Each entry is a title and content block with 10 dp above and below,
                        // followed by a divider, so the last entry also ends with a divider.
                        permissions.forEach {
                            Column(
                                modifier = Modifier.padding(vertical = 10.dp)
                            ) {
                                XtTitle1(text = it.title)
                                XtContent1(text = it.content)
                            }
                            XtDivider()
                        }
                    }
                    // The list takes the leftover height, so this spacer, the button and the
                    // bottom spacer stay fixed below it however many entries there are.
                    VerticalSpacer(15)
                    // Acknowledging goes straight to login, and finish() keeps this screen from
                    // reappearing when the user presses Back from login.
                    XtFillBtn(ResourceUtils.getString(R.string.i_know), Modifier.fillMaxWidth()) {
                        LoginActivity.start(this@PermissionDescActivity)
                        finish()
                    }
                    VerticalSpacer(30)
                }
            },
        )
    }
}
