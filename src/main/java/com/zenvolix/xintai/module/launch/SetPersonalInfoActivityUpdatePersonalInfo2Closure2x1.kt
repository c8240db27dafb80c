/*
 * Runs as the suspend body that a suspendCoroutine caller hands to a coroutine scope, holding the
 * form params, the user, the activity and that caller's continuation. It adds the uid to the
 * params, posts the update, refreshes the activity's user data and only then resumes the caller;
 * if the request throws, the resume is never reached.
 */
package com.zenvolix.xintai.module.launch

import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

// Sends the basic profile update, reloads the user info and then resumes the waiting caller with true.
internal class SetPersonalInfoActivityUpdatePersonalInfo2Closure2x1(
    private val params: HashMap<String, Any>,
    private val user: User,
    private val activity: SetPersonalInfoActivity,
    private val suspendCoroutine: Continuation<Boolean>
) : suspend (CoroutineScope) -> Unit {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // This writes into the caller's own map, and a null uid is sent as an empty value rather
        // than left out.
        params["uid"] = user.uid.orEmpty()
        // The parsed body is discarded, so await serves only to suspend until the post finishes;
        // this cache mode falls back to a cached response when the network fails.
        postRequest(
            "/user/info/updateBasic",
            params,
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        activity.fetchUserInfo()
        // A continuation may be resumed only once, so this must stay the single resume.
        suspendCoroutine.resume(true)
    }
}
