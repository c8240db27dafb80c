/*
 * Binds the selected family member to a default doctor with one network request, then shows a
 * success or failure toast. A refresh event for membership status is posted afterwards, whatever
 * the outcome.
 */
package com.zenvolix.xintai.module.home.health

import com.zenvolix.xintai.R
import com.zenvolix.xintai.event.RefreshMembershipStatus
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.tools.showIconToast
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import org.greenrobot.eventbus.EventBus
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

// 为当前选中的家庭成员绑定默认医生
@OptIn(ExperimentalStdlibApi::class)
suspend fun bindDefaultDoctor() {
    val params = HashMap<String, Any?>()
    // With no selected family id, the function returns here, so no request is sent, no toast is
    // shown and no event is posted.
    params["uid"] = UserConfigMMKV.selectedFamilyId ?: return
    val okay = "/doctor/bind".getRequest(
        params, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
    ).toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType))
        .await()
    if (okay) showIconToast(R.string.bind_doctor_success, R.drawable.ic_done) else showErrorToast(
        R.string.bind_doctor_failed
    )
    EventBus.getDefault().post(RefreshMembershipStatus())
}
