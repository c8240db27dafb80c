/*
 * Binds the stored user to a doctor with a GET request that carries only the user's uid, then
 * shows a success or failure toast. The reply is parsed as a Boolean. A membership refresh event
 * is posted whatever the result, so listeners reload status either way.
 */
package com.zenvolix.xintai.module.home.personal

import com.zenvolix.xintai.R
import com.zenvolix.xintai.event.RefreshMembershipStatus
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.tools.showIconToast
import java.util.HashMap
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

internal class PersonalXtV2FragmentBindDefaultDoctorClosure : suspend (CoroutineScope) -> Unit {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        val params = HashMap<String, Any>()
        // Returns with no request, toast or event when no user is stored or the user has no uid.
        val user = UserConfigMMKV.user ?: return
        params["uid"] = user.uid ?: return
        val isSuccess = "/doctor/bind".getRequest(
            params,
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).await()
        // Only an explicit true counts as success; a false or null result both show the failure
        // toast.
        if (isSuccess == true) {
            showIconToast(R.string.bind_doctor_success, R.drawable.ic_done)
        } else {
            showErrorToast(R.string.bind_doctor_failed)
        }
        EventBus.getDefault().post(RefreshMembershipStatus())
    }
}
