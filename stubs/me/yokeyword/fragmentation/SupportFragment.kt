// Stand-in for Fragmentation (me.yokeyword): a Fragment with stack navigation, lazy init, visibility and results.
package me.yokeyword.fragmentation

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment

open class SupportFragment : Fragment(), ISupportFragment {
    protected lateinit var _mActivity: SupportActivity
    private var lazyInitDone = false
    private var supportVisible = false
    private var savedState: Bundle? = null
    private var resultCode = ISupportFragment.RESULT_CANCELED
    private var resultData: Bundle? = null
    private val main = Handler(Looper.getMainLooper())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SupportActivity) _mActivity = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedState = savedInstanceState
    }

    override fun onResume() {
        super.onResume()
        // The first show, with the lazy init, runs after the resume: pages skip their first onResume until it has run.
        if (isHidden) return
        if (lazyInitDone) dispatchVisible(true) else main.post { if (isResumed && !isHidden) dispatchVisible(true) }
    }

    override fun onPause() {
        super.onPause()
        dispatchVisible(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isResumed) dispatchVisible(!hidden)
    }

    private fun dispatchVisible(show: Boolean) {
        if (show == supportVisible) return
        supportVisible = show
        if (show) {
            if (!lazyInitDone) {
                lazyInitDone = true
                onLazyInitView(savedState)
            }
            onSupportVisible()
        } else {
            onSupportInvisible()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lazyInitDone = false
        supportVisible = false
    }

    override fun onDestroy() {
        super.onDestroy()
        deliverResult()
    }

    /** A fragment started for a result hands it to the fragment that started it when it leaves. */
    private fun deliverResult() {
        val args = arguments ?: return
        if (!args.containsKey(SupportTransactions.ARG_REQUEST_CODE)) return
        val host = activity ?: return
        if (host.isFinishing || host.isChangingConfigurations) return
        val requestCode = args.getInt(SupportTransactions.ARG_REQUEST_CODE)
        args.remove(SupportTransactions.ARG_REQUEST_CODE)
        // Still set in onDestroy after a pop, though the fragment is no longer added.
        val fm = runCatching { parentFragmentManager }.getOrNull() ?: return
        val from = args.getString(SupportTransactions.ARG_RESULT_FROM)?.let { fm.findFragmentByTag(it) }
        (from as? ISupportFragment)?.onFragmentResult(requestCode, resultCode, resultData)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {}

    override fun onSupportVisible() {}

    override fun onSupportInvisible() {}

    fun isSupportVisible(): Boolean = supportVisible

    /** Children get back first; a child stack above its root pops. */
    override fun onBackPressedSupport(): Boolean {
        if (SupportTransactions.dispatchBack(childFragmentManager)) return true
        if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
            return true
        }
        return false
    }

    override fun setFragmentResult(resultCode: Int, bundle: Bundle?) {
        this.resultCode = resultCode
        this.resultData = bundle
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {}

    fun loadRootFragment(containerId: Int, toFragment: ISupportFragment) =
        SupportTransactions.loadRoot(childFragmentManager, containerId, toFragment)

    fun start(toFragment: ISupportFragment) = start(toFragment, ISupportFragment.STANDARD)

    fun start(toFragment: ISupportFragment, launchMode: Int) =
        SupportTransactions.start(parentFragmentManager, id, toFragment, launchMode)

    fun startForResult(toFragment: ISupportFragment, requestCode: Int) =
        SupportTransactions.startForResult(parentFragmentManager, id, this, toFragment, requestCode)

    fun startWithPop(toFragment: ISupportFragment) =
        SupportTransactions.startWithPop(parentFragmentManager, id, toFragment)

    /**
     * Closes this screen: pops it, or finishes the activity when it is the activity's root. A page
     * with another below it in its container pops even as the one entry on the back stack (the
     * app's ActivityNavigator leaves the first page off it, as SupportActivity's back allows for).
     */
    fun pop() {
        val rootEntries = if (parentFragmentManager.fragments.any { it !== this && it.id == id }) 0 else 1
        if (parentFragmentManager.backStackEntryCount > rootEntries) parentFragmentManager.popBackStack()
        else if (parentFragment == null) activity?.finish()
    }

    fun popChild() = SupportTransactions.pop(childFragmentManager)

    fun popTo(targetFragmentClass: Class<*>, includeTargetFragment: Boolean) =
        SupportTransactions.popTo(parentFragmentManager, targetFragmentClass, includeTargetFragment)

    fun <T : ISupportFragment> findFragment(fragmentClass: Class<T>): T? =
        SupportTransactions.find(parentFragmentManager, fragmentClass)

    fun <T : ISupportFragment> findChildFragment(fragmentClass: Class<T>): T? =
        SupportTransactions.find(childFragmentManager, fragmentClass)
}
