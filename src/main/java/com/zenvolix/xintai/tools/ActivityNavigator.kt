package com.zenvolix.xintai.tools

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.zenvolix.xintai.R

/**
 * Page navigation inside the container activities. From an activity the page becomes the root of
 * its container (pages already shown there stay reachable with back); from a fragment the page
 * is added above that fragment in the same container, which is hidden with its view kept (as
 * Fragmentation's start does), and back returns to it. An Activity class is started as an
 * activity with the arguments as extras.
 */
object ActivityNavigator {

    private fun containerOf(activity: FragmentActivity): Int =
        if (activity.findViewById<android.view.View>(R.id.container) != null) R.id.container else android.R.id.content

    private fun show(manager: FragmentManager, containerId: Int, cls: Class<*>, args: Bundle?, backStack: Boolean, below: Fragment? = null) {
        @Suppress("UNCHECKED_CAST")
        val page = cls as Class<out Fragment>
        val transaction = manager.beginTransaction()
        if (below != null) transaction.hide(below).add(containerId, page, args) else transaction.replace(containerId, page, args)
        if (backStack) transaction.addToBackStack(cls.name)
        transaction.commitAllowingStateLoss()
    }

    private fun startActivity(activity: Activity, cls: Class<*>, args: Bundle?) {
        activity.startActivity(Intent(activity, cls).apply { args?.let { putExtras(it) } })
    }

    fun navigate(activity: FragmentActivity, targetFragment: Class<*>, args: Bundle? = null) {
        if (Activity::class.java.isAssignableFrom(targetFragment)) return startActivity(activity, targetFragment, args)
        val manager = activity.supportFragmentManager
        val id = containerOf(activity)
        show(manager, id, targetFragment, args, manager.findFragmentById(id) != null)
    }

    fun navigate(fragment: Fragment, targetFragment: Class<*>, args: Bundle? = null) {
        val activity = fragment.activity ?: return
        if (Activity::class.java.isAssignableFrom(targetFragment)) return startActivity(activity, targetFragment, args)
        val id = fragment.id.takeIf { it != 0 } ?: containerOf(activity)
        show(fragment.parentFragmentManager, id, targetFragment, args, true, fragment.takeIf { it.id != 0 })
    }

    fun navigateTo(activity: FragmentActivity, clazz: Class<*>, arguments: Bundle? = null) = navigate(activity, clazz, arguments)
    fun navigateTo(fragment: Fragment, clazz: Class<*>, arguments: Bundle? = null) = navigate(fragment, clazz, arguments)
    fun navigateWithArgs(activity: FragmentActivity, clazz: Class<*>, arguments: Bundle? = null) = navigate(activity, clazz, arguments)
    fun navigateWithArgs(fragment: Fragment, clazz: Class<*>, arguments: Bundle? = null) = navigate(fragment, clazz, arguments)
    fun startFragment(activity: FragmentActivity, clazz: Class<*>, arguments: Bundle? = null) = navigate(activity, clazz, arguments)
    fun startFragment(fragment: Fragment, clazz: Class<*>, arguments: Bundle? = null) = navigate(fragment, clazz, arguments)
    fun start(activity: FragmentActivity, clazz: Class<*>, arguments: Bundle? = null) = navigate(activity, clazz, arguments)
    fun start(fragment: Fragment, clazz: Class<*>, arguments: Bundle? = null) = navigate(fragment, clazz, arguments)
    fun open(activity: FragmentActivity, clazz: Class<*>, arguments: Bundle? = null) = navigate(activity, clazz, arguments)
    fun open(fragment: Fragment, clazz: Class<*>, arguments: Bundle? = null) = navigate(fragment, clazz, arguments)
    fun openPage(activity: FragmentActivity, clazz: Class<*>, arguments: Bundle? = null) = navigate(activity, clazz, arguments)
    fun openPage(fragment: Fragment, clazz: Class<*>, arguments: Bundle? = null) = navigate(fragment, clazz, arguments)
    fun openFragment(activity: FragmentActivity, clazz: Class<*>, arguments: Bundle? = null) = navigate(activity, clazz, arguments)
    fun openFragment(fragment: Fragment, clazz: Class<*>, arguments: Bundle? = null) = navigate(fragment, clazz, arguments)
    fun showFragment(activity: FragmentActivity, clazz: Class<*>, arguments: Bundle? = null) = navigate(activity, clazz, arguments)
    fun showFragment(fragment: Fragment, clazz: Class<*>, arguments: Bundle? = null) = navigate(fragment, clazz, arguments)
    fun pushFragment(activity: FragmentActivity, clazz: Class<*>, arguments: Bundle? = null) = navigate(activity, clazz, arguments)
    fun pushFragment(fragment: Fragment, clazz: Class<*>, arguments: Bundle? = null) = navigate(fragment, clazz, arguments)
    fun loadFragment(activity: FragmentActivity, clazz: Class<*>, arguments: Bundle? = null) = navigate(activity, clazz, arguments)
    fun loadFragment(fragment: Fragment, clazz: Class<*>, arguments: Bundle? = null) = navigate(fragment, clazz, arguments)

    // The first page of a container activity: nothing to go back to.
    fun loadRootFragment(activity: FragmentActivity, clazz: Class<*>, arguments: Bundle? = null) =
        show(activity.supportFragmentManager, containerOf(activity), clazz, arguments, false)

    // Swaps the current page without keeping it for back.
    fun replaceFragment(activity: FragmentActivity, clazz: Class<*>, arguments: Bundle? = null) =
        show(activity.supportFragmentManager, containerOf(activity), clazz, arguments, false)

    fun replaceFragment(fragment: Fragment, clazz: Class<*>, arguments: Bundle? = null) {
        val activity = fragment.activity ?: return
        show(fragment.parentFragmentManager, fragment.id.takeIf { it != 0 } ?: containerOf(activity), clazz, arguments, false)
    }
}

fun FragmentActivity.navigate(clazz: Class<*>, arguments: Bundle? = null) = ActivityNavigator.navigate(this, clazz, arguments)
fun Fragment.navigate(clazz: Class<*>, arguments: Bundle? = null) = ActivityNavigator.navigate(this, clazz, arguments)
fun FragmentActivity.startFragment(clazz: Class<*>, arguments: Bundle? = null) = ActivityNavigator.navigate(this, clazz, arguments)
fun Fragment.startFragment(clazz: Class<*>, arguments: Bundle? = null) = ActivityNavigator.navigate(this, clazz, arguments)
fun FragmentActivity.loadFragment(clazz: Class<*>, arguments: Bundle? = null) = ActivityNavigator.navigate(this, clazz, arguments)
fun FragmentActivity.openFragment(clazz: Class<*>, arguments: Bundle? = null) = ActivityNavigator.navigate(this, clazz, arguments)
fun Fragment.startActivity(clazz: Class<*>, arguments: Bundle? = null) = ActivityNavigator.navigate(this, clazz, arguments)
fun Fragment.replaceFragment(clazz: Class<*>, arguments: Bundle? = null) = ActivityNavigator.replaceFragment(this, clazz, arguments)
fun replaceFragment(activity: FragmentActivity, clazz: Class<*>, arguments: Bundle? = null) = ActivityNavigator.replaceFragment(activity, clazz, arguments)
