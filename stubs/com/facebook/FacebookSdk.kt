// Stand-in for the Facebook Android SDK (com.facebook:facebook-login): a plain sign-in service with no Facebook account on this machine, so nobody is signed in and Graph requests answer without a user.
package com.facebook

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

class FacebookException(message: String? = null) : RuntimeException(message)

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT?)
    fun onCancel()
    fun onError(error: FacebookException)
}

/** A signed-in user's token; this stand-in never holds one. */
class AccessToken(val token: String, val userId: String, private val expires: Long) {
    val isExpired: Boolean get() = System.currentTimeMillis() >= expires

    companion object {
        private var current: AccessToken? = null

        @JvmStatic
        fun getCurrentAccessToken(): AccessToken? = current

        @JvmStatic
        fun setCurrentAccessToken(token: AccessToken?) {
            current = token
        }
    }
}

enum class HttpMethod { GET, POST, DELETE }

class GraphResponse(val jsonObject: JSONObject?, val error: FacebookException?)

/** Runs nothing remote: each request answers on the main thread with no data and an error saying why. */
class GraphRequest(
    val accessToken: AccessToken?,
    val graphPath: String?,
    var parameters: Bundle?,
    val httpMethod: HttpMethod?,
    private val callback: Callback?
) {
    fun interface Callback {
        fun onCompleted(response: GraphResponse)
    }

    fun interface GraphJSONObjectCallback {
        fun onCompleted(obj: JSONObject?, response: GraphResponse?)
    }

    fun executeAsync() {
        val response = GraphResponse(null, FacebookException("no Facebook sign-in on this machine"))
        Handler(Looper.getMainLooper()).post { callback?.onCompleted(response) }
    }

    companion object {
        @JvmStatic
        fun newMeRequest(accessToken: AccessToken?, callback: GraphJSONObjectCallback?): GraphRequest =
            GraphRequest(accessToken, "me", null, HttpMethod.GET) { callback?.onCompleted(it.jsonObject, it) }
    }
}

/** Keeps the callbacks registered by LoginManager and hands activity results to them. */
interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = com.facebook.login.LoginCallbackManager()
    }
}
