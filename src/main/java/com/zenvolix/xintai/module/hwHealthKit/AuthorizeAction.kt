/*
 * Revokes the Health Kit authorization on the server inside the activity's lifecycle scope, then
 * shows a success toast and closes the activity. It is a no-argument function object, so it fits
 * anywhere a () -> Unit callback is expected.
 */
package com.zenvolix.xintai.module.hwHealthKit

import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.tools.ToastHelper
import rxhttp.wrapper.param.wrapResultBodyDataParser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.wrapper.cahce.CacheMode
import app.res.StringResIds

class AuthorizeAction(private val activity: HwHealthKitAuthActivity): () -> Unit {

    @OptIn(ExperimentalStdlibApi::class)
    override fun invoke() {
        // The two trailing lambdas show and hide a progress dialog for the call. The uid is null
        // when no user is stored.
        activity.lifecycleScope.execute({
                // Revokes the Health Kit authorization on the server
                getRequest("/huawei-healthKit/cancelAuthorization", hashMapOf("uid" to UserRepository.getUser()?.uid), false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .toAwait(wrapResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType))
                    .await()
                ToastHelper.showSuccessRes(StringResIds.operate_success)
                // This runs only after await returns. If await throws, the toast and finish are
                // skipped.
                activity.finish()
        }, null, { activity.showProgressDialogRes(StringResIds.operating) }, { activity.hideProgressDialog() })
    }

}
