// Stand-in for Fragmentation (me.yokeyword): fragment transactions shared by SupportActivity and SupportFragment.
package me.yokeyword.fragmentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

internal object SupportTransactions {
    const val ARG_REQUEST_CODE = "fragmentation_arg_request_code"
    const val ARG_RESULT_FROM = "fragmentation_arg_result_from"

    fun tagOf(fragment: Fragment): String = fragment.javaClass.name

    fun top(fm: FragmentManager, containerId: Int): Fragment? =
        fm.fragments.lastOrNull { it.id == containerId && it.isAdded && !it.isHidden }
            ?: fm.fragments.lastOrNull { it.id == containerId && it.isAdded }

    fun loadRoot(fm: FragmentManager, containerId: Int, fragment: ISupportFragment) {
        val f = fragment as Fragment
        fm.beginTransaction().replace(containerId, f, tagOf(f)).addToBackStack(tagOf(f)).commitAllowingStateLoss()
    }

    fun start(fm: FragmentManager, containerId: Int, fragment: ISupportFragment, launchMode: Int = ISupportFragment.STANDARD) {
        val f = fragment as Fragment
        if (launchMode != ISupportFragment.STANDARD) {
            val existing = fm.findFragmentByTag(tagOf(f))
            if (existing != null && (launchMode == ISupportFragment.SINGLETASK || existing === top(fm, containerId))) {
                popTo(fm, existing.javaClass, false)
                return
            }
        }
        val tx = fm.beginTransaction()
        top(fm, containerId)?.let { tx.hide(it) }
        tx.add(containerId, f, tagOf(f)).addToBackStack(tagOf(f)).commitAllowingStateLoss()
    }

    fun startForResult(fm: FragmentManager, containerId: Int, from: Fragment?, fragment: ISupportFragment, requestCode: Int) {
        val f = fragment as Fragment
        val args = f.arguments ?: android.os.Bundle().also { f.arguments = it }
        args.putInt(ARG_REQUEST_CODE, requestCode)
        from?.tag?.let { args.putString(ARG_RESULT_FROM, it) }
        start(fm, containerId, fragment)
    }

    fun startWithPop(fm: FragmentManager, containerId: Int, fragment: ISupportFragment) {
        if (fm.backStackEntryCount > 0) {
            fm.popBackStack()
            start(fm, containerId, fragment)
        } else {
            loadRoot(fm, containerId, fragment)
        }
    }

    /** Pops the top fragment; the root, first on the stack, stays. */
    fun pop(fm: FragmentManager) {
        if (fm.backStackEntryCount > 1) fm.popBackStack()
    }

    fun popTo(fm: FragmentManager, target: Class<*>, includeTarget: Boolean) {
        val name = target.name
        for (i in fm.backStackEntryCount - 1 downTo 0) {
            if (fm.getBackStackEntryAt(i).name == name) {
                fm.popBackStack(name, if (includeTarget) FragmentManager.POP_BACK_STACK_INCLUSIVE else 0)
                return
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : ISupportFragment> find(fm: FragmentManager, cls: Class<T>): T? =
        (fm.findFragmentByTag(cls.name) ?: fm.fragments.lastOrNull { cls.isInstance(it) }) as T?

    /** Gives the visible child of [fm] the first chance at back; true when it took it. */
    fun dispatchBack(fm: FragmentManager): Boolean {
        val top = fm.fragments.lastOrNull { it.isAdded && !it.isHidden && it is ISupportFragment } ?: return false
        return (top as ISupportFragment).onBackPressedSupport()
    }
}
