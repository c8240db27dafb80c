// Stand-in for jkit's AppKit: tracks the started activities to give the top one, quit or restart.
package com.jstudio.jkit

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

class AppKit private constructor() : Application.ActivityLifecycleCallbacks {

    private val activities = mutableListOf<Activity>()

    companion object {
        private val instance = AppKit()

        @JvmStatic
        fun obtain(): AppKit = instance
    }

    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun topActivity(): Activity? = activities.lastOrNull()

    /** Finishes every open activity. */
    fun quit() {
        activities.toList().forEach { it.finish() }
        activities.clear()
    }

    fun restartApp(context: Context) = IntentKit.restartApp(context)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        if (activities.remove(activity)) activities.add(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
