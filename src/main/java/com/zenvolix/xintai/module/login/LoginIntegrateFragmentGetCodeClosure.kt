/*
 * Requests a verification code by posting paramMap to the path held in api, with headers set by
 * hand. After the parsed reply arrives, it starts the countdown on the get-code view, disables
 * that view and marks the fragment as having obtained a code. The path is read when invoke runs,
 * not when the closure is built, so a later set on the shared AtomicReference changes the target.
 */
package com.zenvolix.xintai.module.login

import com.zenvolix.xintai.R
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.view.TimerTextView
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser

class LoginIntegrateFragmentGetCodeClosure(
    private val api: AtomicReference<String?>,
    private val paramMap: Map<String, Any>,
    private val fragment: LoginIntegrateFragment
) : suspend (CoroutineScope) -> Unit {

    /**
     * api must hold a non-null path at call time, or the !! throws before any request is sent. If
     * await throws, the timer never starts and mIsObtainedCode keeps its old value.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // Default header assembly is switched off; the headers are set by hand here
        postRequest(api.get()!!, paramMap)
            .setAssemblyEnabled(false)
            .addHeader("appId", "YOUR_APP_ID")
            .addHeader("appSecret", "YOUR_APP_SECRET")
            .addHeader("country", HttpKit.currentCountry)
            .addHeader("deviceFlag", "e")
            .addHeader("lang", HttpKit.currentLanguage)
            .addHeader("version", HttpKit.appVersionName)
            .toParser(ResultBodyParser<String>(typeOf<String>().javaType))
            .await()
        // fragment.view must be non-null here, and the view is looked up again on the next line
        // rather than kept in a local.
        fragment.view!!.findViewById<TimerTextView>(R.id.tv_get_code).startTimer()
        fragment.view!!.findViewById<TimerTextView>(R.id.tv_get_code).isEnabled = false
        fragment.mIsObtainedCode = true
    }
}
