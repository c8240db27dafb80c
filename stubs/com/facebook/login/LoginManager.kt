// Stand-in for the Facebook Android SDK's login manager: no Facebook app to sign in with, so a login result reaching it is a cancel.
package com.facebook.login

import android.content.Intent
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback

class LoginResult(val accessToken: AccessToken)

internal class LoginCallbackManager : CallbackManager {
    val callbacks = mutableListOf<FacebookCallback<LoginResult>>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (callbacks.isEmpty()) return false
        callbacks.forEach { it.onCancel() }
        return true
    }
}

class LoginManager private constructor() {
    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>) {
        (callbackManager as? LoginCallbackManager)?.callbacks?.add(callback)
    }

    fun logOut() {
        AccessToken.setCurrentAccessToken(null)
    }

    companion object {
        private val shared by lazy { LoginManager() }

        @JvmStatic
        fun getInstance(): LoginManager = shared
    }
}
