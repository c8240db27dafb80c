/*
 * Application base that records itself as the shared instance and splits startup by process.
 * initialize stores the instance, runs common setup, then runs main-process setup when the current
 * process name equals the package name and sub-process setup otherwise. The remaining members are
 * empty hooks for subclasses.
 */
package com.zenvolix.xintai.common

import com.zenvolix.xintai.entity.User
import com.jstudio.jkit.PackageKit
import app.support.AppContextHolder

open class CommonApp : AppContextHolder() {

    open fun configFragmentation() {}

    open fun configHttp() {}

    open fun enableLog() {}

    companion object {
        private var instance: CommonApp? = null;

        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun <T : CommonApp> obtain(): T = instance as T
    }


    final override fun initialize() {
        instance = this
        doCommonInit()
        if (PackageKit.getCurrentProcessName(this) == packageName) {
            doMainProcessInit()
        }else {
            doSubProcessInit()
        }
    }

    open fun doCommonInit() {}

    open fun doMainProcessInit() {
    }

    open fun doSubProcessInit() {
    }

    open fun onSignIn(user: User) {}

    open fun onSignOut() {}

    open fun onAuthExpired() {}
}
