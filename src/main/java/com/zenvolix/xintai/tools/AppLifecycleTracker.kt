/*
 * Keeps a record of the app's activities from lifecycle callbacks once registered on the
 * Application: creation and destruction maintain a stack of live activities, and start and stop
 * maintain a count for foreground checks. Callers share one instance to read the top activity,
 * test foreground state or finish activities in bulk. Activities created before registration never
 * enter the stack.
 */
package com.zenvolix.xintai.tools

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import java.util.Stack

class AppLifecycleTracker private constructor() : Application.ActivityLifecycleCallbacks {
    /**
     * Kept in creation order; entries leave only in onActivityDestroyed, so the last one is the
     * newest activity not yet destroyed.
     */
    private val activityStack = Stack<Activity>()
    /**
     * Started minus stopped: A started, B started, A stopped leaves 1, so isInForeground is true.
     */
    private var startedCount = 0

    companion object {
       val instance: AppLifecycleTracker
           get() = SingletonHolder.instance
    }

    private object SingletonHolder {
        val instance = AppLifecycleTracker()
    }

    fun finishAllExcept(tar: Activity? = null) {
        // Compared by reference, so the default null finishes every tracked activity; entries are
        // removed later in onActivityDestroyed, not here.
        for (activity in activityStack) {
            if (tar != activity) {
                activity.finish()
            }
        }
    }

    fun register(app: Application) {
        app.registerActivityLifecycleCallbacks(this)
    }

    fun isInForeground(): Boolean = startedCount > 0

    private fun logVerbose(msg: Any, tag: String = javaClass.name): Int {
        return Log.v(tag, msg.toString())
    }

    @Synchronized
    fun finishAll() {
        finishAllExcept()
    }

    fun init(context: Context) {
        val applicationContext = context.applicationContext
        // Throws ClassCastException if the application context is not an Application.
        register(applicationContext as Application)
    }

    fun getTopActivity(): Activity? {
        return activityStack.takeIf { it.size > 0 }?.lastElement()
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        activityStack.add(activity)
        logVerbose("stack size:${activityStack.size}, ${activity.javaClass.simpleName} created")
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityStack.remove(activity)
        logVerbose("stack size:${activityStack.size}, ${activity.javaClass.simpleName} removed")
    }

    override fun onActivityPaused(activity: Activity) {
        logVerbose("${activity.javaClass.simpleName} paused")
    }

    override fun onActivityResumed(activity: Activity) {
        logVerbose("${activity.javaClass.simpleName} resumed")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        logVerbose("${activity.javaClass.simpleName} saved state")
    }

    override fun onActivityStarted(activity: Activity) {
        logVerbose("${activity.javaClass.simpleName} started")
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        logVerbose("${activity.javaClass.simpleName} stopped")
        startedCount--
        if (startedCount < 0) startedCount = 0
    }
}
