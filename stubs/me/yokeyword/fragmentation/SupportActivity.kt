// Stand-in for Fragmentation (me.yokeyword): an AppCompatActivity hosting a fragment stack.
package me.yokeyword.fragmentation

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

open class SupportActivity : AppCompatActivity() {
    private var containerId: Int = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // A callback that a page added, even before this one, comes first. While the fragment
            // manager has a back stack its own callback is enabled too; this host's stack handling
            // goes before that one: the visible page's onBackPressedSupport, then, when the page
            // leaves it, the activity's.
            override fun handleOnBackPressed() {
                isEnabled = false
                if (supportFragmentManager.backStackEntryCount == 0 && onBackPressedDispatcher.hasEnabledCallbacks()) {
                    onBackPressedDispatcher.onBackPressed()
                } else if (!SupportTransactions.dispatchBack(supportFragmentManager)) {
                    onBackPressedSupport()
                }
                isEnabled = true
            }
        })
    }

    /**
     * Back that no page took pops the page above the root, then finishes.
     * The root has its own back-stack entry only when loadRootFragment loaded it.
     */
    open fun onBackPressedSupport() {
        val rootEntries = if (containerId == View.NO_ID) 0 else 1
        if (supportFragmentManager.backStackEntryCount > rootEntries) supportFragmentManager.popBackStack() else finish()
    }

    fun loadRootFragment(containerId: Int, toFragment: ISupportFragment) {
        this.containerId = containerId
        SupportTransactions.loadRoot(supportFragmentManager, containerId, toFragment)
    }

    fun loadRootFragment(containerId: Int, toFragment: ISupportFragment, addToBackStack: Boolean, allowAnimation: Boolean) =
        loadRootFragment(containerId, toFragment)

    fun start(toFragment: ISupportFragment) = start(toFragment, ISupportFragment.STANDARD)

    fun start(toFragment: ISupportFragment, launchMode: Int) =
        SupportTransactions.start(supportFragmentManager, containerId, toFragment, launchMode)

    fun startForResult(toFragment: ISupportFragment, requestCode: Int) =
        SupportTransactions.startForResult(supportFragmentManager, containerId, null, toFragment, requestCode)

    fun startWithPop(toFragment: ISupportFragment) =
        SupportTransactions.startWithPop(supportFragmentManager, containerId, toFragment)

    fun pop() = SupportTransactions.pop(supportFragmentManager)

    fun popTo(targetFragmentClass: Class<*>, includeTargetFragment: Boolean) =
        SupportTransactions.popTo(supportFragmentManager, targetFragmentClass, includeTargetFragment)

    fun getTopFragment(): ISupportFragment? =
        SupportTransactions.top(supportFragmentManager, containerId) as? ISupportFragment

    fun <T : ISupportFragment> findFragment(fragmentClass: Class<T>): T? =
        SupportTransactions.find(supportFragmentManager, fragmentClass)
}
