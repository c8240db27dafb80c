/*
 * Shows the privacy permission page and keeps a list of linked family accounts that the user can
 * unbind. onResume fetches that list from /family/selectMainUserList for the stored user's uid and
 * writes it into a snapshot state list. composeContent reads the list and draws one RelativeInfo
 * row per entry. Tapping a row puts dialog data into remembered state; confirming posts
 * /family/unbind, then fetches the same list again so the rows match the server after the change.
 * The opt-in covers KType.javaType, which builds the parser types.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.privacy

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.common.composeUI.BasicComposeAty
import com.zenvolix.xintai.entity.AlertDialogData
import com.zenvolix.xintai.entity.RelativeBind
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import app.compose.AlertDialogCompose
import compose.VerticalSpacer
import compose.XtContent1
import compose.XtContent4
import compose.XtTip
import compose.XtTitle1
import app.res.ColorRes
import app.res.DrawableRes
import app.res.StringResIds
import rxhttp.toAwait
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class PrivacyPermissionAty : BasicComposeAty() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PrivacyPermissionAty::class.java))
        }
    }

    /**
     * Runs on every return to the screen, including coming back from the system permission or
     * data-share pages, so the list picks up changes made elsewhere.
     */
    override fun onResume() {
        super.onResume()
        // refresh the list of linked family accounts
        lifecycleScope.launchX {
            // If no user is stored, user is null and the query map carries a null uid.
            val user = UserRepository.getUser()
            val result = getRequest(
                "/family/selectMainUserList",
                hashMapOf("uid" to user?.uid),
                false,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toAwait(
                ResultBodyArrayParser<RelativeBind>(typeOf<RelativeBind>().javaType)
            ).await()
            // The list is replaced only after await returns. A failed request throws before this
            // point and leaves the previous entries on screen.
            relativeBinds.clear()
            relativeBinds.addAll(result)
        }
    }

    /**
     * A snapshot state list, so clearing or adding entries recomposes the rows built from it in
     * composeContent. It is written from the coroutines in onResume and after an unbind.
     */
    private val relativeBinds = mutableStateListOf<RelativeBind>()

    @Composable
    override fun composeContent() {
        // Null means no dialog. A non-null value renders AlertDialogCompose at the end of the page
        // until onDismiss resets it. remember keeps the value across recompositions only, not
        // across activity recreation.
        val dialogCDL = remember { mutableStateOf<AlertDialogData?>(null) }
        BasicPage(title = ResourceUtils.getString(StringResIds.privacy_permission), content = {
            Column(
                modifier = Modifier
                    .background(colorResource(ColorRes.windowBg_1))
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = DrawableRes.img_privacy_permission),
                    contentDescription = "",
                    modifier = Modifier
                        .size(120.dp)
                        .padding(vertical = 15.dp)
                )
                XtTitle1(ResourceUtils.getString(StringResIds.privacy_permission))
                VerticalSpacer(5)
                XtContent4(text = ResourceUtils.getString(StringResIds.xintai_health_data_and_privacy))
                // Opens the system permission screen; onResume refreshes the list again when the
                // user comes back.
                SystemPermission {
                    SystemPermissionAty.launch(this@PrivacyPermissionAty)
                }
                VerticalSpacer(15)
                XtContent1(
                    ResourceUtils.getString(StringResIds.data_share),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp)
                )
                VerticalSpacer(5)
                XtTip(
                    ResourceUtils.getString(StringResIds.user_to_share_health_data_desc),
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp)
                        .clickable {
                            // The whole tip text is clickable and opens the image page that
                            // describes data sharing.
                            DataShareDescAty.start(this@PrivacyPermissionAty)
                        }
                )
                // Draws one row per linked account, in the order the server returned them; an
                // empty list draws no rows.
                relativeBinds.forEach {
                    RelativeInfo(bind = it) {
                        // Assigning a new AlertDialogData replaces any pending one, so only the
                        // latest row's unbind prompt is shown.
                        dialogCDL.value = AlertDialogData(
                            title = "是否解除好友关注权限",
                            confirmText = "解除关联",
                            cancelText = "不解除",
                            onConfirm = {
                                lifecycleScope.launchX {
                                    val user = UserRepository.getUser()
                                    // Sends the signed-in user's uid as familyUserId,
                                    // it.familyUserId as mainUserId, and type 2. The body is
                                    // parsed as Any and discarded; if await throws, the success
                                    // toast and the refresh below are skipped.
                                    postRequest(
                                        "/family/unbind",
                                        hashMapOf(
                                            "familyUserId" to user?.uid,
                                            "mainUserId" to it.familyUserId,
                                            "type" to 2
                                        ),
                                        false,
                                        false,
                                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                                    ).toAwait(
                                        ResultBodyParser<Any>(typeOf<Any>().javaType)
                                    ).await()
                                    ToastHelper.showSuccessRes(StringResIds.unbind_success)
                                    // The user is read again rather than reused, then the list is
                                    // fetched with the same request that onResume makes.
                                    val userUp = UserRepository.getUser()
                                    val resultUp = getRequest(
                                        "/family/selectMainUserList",
                                        hashMapOf("uid" to userUp?.uid),
                                        false,
                                        false,
                                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                                    ).toAwait(
                                        ResultBodyArrayParser<RelativeBind>(typeOf<RelativeBind>().javaType)
                                    ).await()
                                    // Same replace-on-success step as in onResume, so the unbound
                                    // entry disappears once the server stops returning it.
                                    relativeBinds.clear()
                                    relativeBinds.addAll(resultUp)
                                }
                            }
                        )

                    }
                }
            }
            dialogCDL.value?.let {
                // onDismiss clears the state, which removes the dialog on the next recomposition.
                AlertDialogCompose(
                    data = it,
                    onDismiss = {
                        dialogCDL.value = null
                    }
                )
            }
        })
    }
}
