/*
 * Wraps Facebook login. setCallBackManager registers a callback on the shared LoginManager, and
 * setFBActivityResult must pass the host Activity's results to the same callback manager for that
 * callback to fire. On success, the callback asks the Graph API for the user's id, name and email
 * and runs the caller's block on the returned profile. Cancel or error shows a toast. isLogin
 * checks the cached token, and signOut sends a DELETE to the user's permissions before logging out
 * locally.
 */
package com.zenvolix.xintai.wxapi

import android.content.Intent
import android.os.Bundle
import com.zenvolix.xintai.R
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.jstudio.jkit.ToastKit
import org.json.JSONObject

object FaceBookHelper {
    val FBLoginManager: LoginManager by lazy { LoginManager.getInstance() }

    /**
     * One callback manager serves both registration and result forwarding, and lazy creation keeps
     * them on the same instance.
     */
    private val fbCallbackManager by lazy {
        CallbackManager.Factory.create()
    }
    const val loginType = 9

    /**
     * 设置Facebook回调管理器
     * @param FBSignInSuccess JSONObject.() -> Unit
     */
    fun setCallBackManager(FBSignInSuccess: JSONObject.() -> Unit) {
        FBLoginManager.registerCallback(fbCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult?) {
                val token = result?.accessToken

                // The caller's block runs only when the response carries a non-null profile
                // object. Otherwise nothing happens and no toast is shown.
                val request = GraphRequest.newMeRequest(
                    token
                ) { profile, response ->
                    profile?.FBSignInSuccess()
                }

                val parameters = Bundle()
                parameters.putString("fields", "id, name, email")
                request.parameters = parameters

                request.executeAsync()

            }

            override fun onCancel() {
                ToastKit.show(R.string.login_canceled)
            }

            override fun onError(error: FacebookException) {
                ToastKit.show(R.string.login_failure)
            }
        })
    }

    /**
     * 将Activity结果传给Facebook回调管理器
     * @param requestCode Int
     * @param resultCode Int
     * @param data Intent?
     */
    fun setFBActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        fbCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Facebook登录状态
     */
    fun isLogin(): Boolean {
        val accessToken = AccessToken.getCurrentAccessToken()
        // A cached token that has expired counts as logged out.
        return accessToken != null && !accessToken.isExpired
    }

    /**
     * Facebook登出管理
     */
    fun signOut() {
        val request = GraphRequest(
            AccessToken.getCurrentAccessToken(),
            "/" + AccessToken.getCurrentAccessToken()?.userId
                .toString() + "/permissions",
            null,
            HttpMethod.DELETE
        ) {
            // logOut runs inside the request callback, so the local session clears only once the
            // DELETE request completes. This callback does not check whether the request
            // succeeded.
            FBLoginManager.logOut()
        }
        request.executeAsync()
    }
}
