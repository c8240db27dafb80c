// Stand-in for the Facebook Android SDK's login manager: no Facebook app to sign in with, so a login result reaching it is a cancel.
package com.facebook.login

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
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
    private val managers = mutableListOf<LoginCallbackManager>()

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>) {
        (callbackManager as? LoginCallbackManager)?.let {
            it.callbacks.add(callback)
            if (it !in managers) managers.add(it)
        }
    }

    /** With no Facebook app to sign in with, the attempt comes back as a cancel on the main thread. */
    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>) {
        Handler(Looper.getMainLooper()).post {
            managers.forEach { it.onActivityResult(0, Activity.RESULT_CANCELED, null) }
        }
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
