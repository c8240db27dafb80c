/*
 * Base fragment that inflates a view binding in onCreateView, runs the subclass's setup hooks in a
 * fixed order once the view exists, and drops the binding when the view is destroyed. It times
 * each span from resume to pause and sends it as a screen_view event through EventBus.
 * Loading-dialog requests are forwarded to the hosting CommonActivity. Many members are aliases of
 * one another, and binding, the view scopes and the app bar only work while the view exists.
 */
package app.support

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcher
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import app.res.ViewIds
import androidx.viewbinding.ViewBinding
import app.support.CommonActivity
import com.zenvolix.xintai.event.EventBus
import com.zenvolix.xintai.view.LmAppBar
import com.zenvolix.xintai.webx.BaseWebFragment

abstract class BaseBindingFragment<T : ViewBinding> : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; binding, baseBind and requireBinding
     * throw outside that window.
     */
    private var _binding: T? = null
    protected val binding: T get() = _binding!!

    /** The same binding, under the name older screens use. */
    protected val baseBind: T get() = binding
    /**
     * Lazy, so the cast runs on first use; it throws when the fragment is detached or the host is
     * not a CommonActivity.
     */
    private val activityLazy = lazy { requireCommonActivity() }
    private val backDispatcherLazy = lazy { requireActivity().onBackPressedDispatcher }
    private var containerId: Int = View.NO_ID
    @get:JvmName("commonActivityValue")
    val commonActivity: CommonActivity<*> get() = activityLazy.value
    /**
     * resumeTime and tracking pair a resume with the next pause: a second onResume does not
     * restart the timer, and a pause without a resume reports nothing.
     */
    private var resumeTime: Long = 0L
    private var tracking = false

    val requireBinding: T get() = _binding!!

    protected fun requireBinding(): T = _binding!!

    val backDispatcher: OnBackPressedDispatcher get() = backDispatcherLazy.value

    val backPressedDispatcher: OnBackPressedDispatcher get() = backDispatcher
    /**
     * Tied to the view lifecycle owner, so its coroutines are cancelled in onDestroyView; reading
     * it while there is no view throws.
     */
    val lifecycleScope: LifecycleCoroutineScope get() = viewLifecycleOwner.lifecycleScope

    val uiScope: LifecycleCoroutineScope get() = lifecycleScope

    fun uiScope(): LifecycleCoroutineScope = lifecycleScope

    val scope: LifecycleCoroutineScope get() = lifecycleScope

    fun scope(): LifecycleCoroutineScope = lifecycleScope

    /** Bound to the fragment's own lifecycle rather than its view's. */
    fun fragmentScope(): LifecycleCoroutineScope = lifecycle.coroutineScope

    fun commonActivity(): CommonActivity<*> = commonActivity

    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    protected open fun initViews() {
    }

    protected open fun initData() {
    }

    protected open fun initListeners() {
    }

    /** Hooks under the names of the older fragment base: they run right after their namesakes above. */
    protected open fun initView() {
    }

    protected open fun loadData() {
    }

    protected open fun initListener() {
    }

    /**
     * Returns null when the layout has no view with id lmAppBar; onViewCreated and both setTitle
     * overloads then skip the app bar.
     */
    open fun getAppBar(): LmAppBar? = requireBinding.root.findViewById(ViewIds.lmAppBar)

    /** The screen's LmAppBar (id lmAppBar); throws when the layout has none. */
    fun appBar(): LmAppBar = requireBinding.root.findViewById(ViewIds.lmAppBar)!!

    @get:JvmName("appBarValue")
    val appBar: LmAppBar get() = appBar()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = createBinding(inflater, container)
        containerId = container?.id ?: View.NO_ID
        // A clickable root consumes touches, so taps on empty areas do not fall through to views
        // beneath it in the same container.
        requireBinding.root.isClickable = true
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // View hooks run first, then the app-bar back click is wired, then the data hooks and
        // finally the listener hooks, so data hooks can assume the views are set up.
        initViews()
        initView()
        getAppBar()?.onAppBackIconClick(::handleBackClick)
        initData()
        loadData()
        initListeners()
        initListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the view hierarchy be collected while the fragment instance
        // stays alive, for example on the back stack.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        startTimer()
    }

    override fun onPause() {
        super.onPause()
        reportScreenView()
    }

    private fun startTimer() {
        if (tracking) return
        tracking = true
        resumeTime = SystemClock.elapsedRealtime()
    }

    private fun reportScreenView() {
        if (!tracking) return
        tracking = false
        val now = SystemClock.elapsedRealtime()
        // requireActivity throws when the fragment is detached; runCatching turns that into the
        // unknownActivity fallback.
        val activityClass = runCatching { requireActivity().javaClass.name }.getOrNull()
        val fragmentPath = "${activityClass ?: "unknownActivity"}#${javaClass.name}"
        // Example: a resume at 1000 ms and a pause at 4500 ms of elapsedRealtime give opvl1 1000,
        // opvl2 4500 and opvl3 3500; opvs1 is the activity class name, then #, then the fragment
        // class name.
        val payload = mutableMapOf<String, Any>(
            "opvs1" to fragmentPath,
            "opvl1" to resumeTime,
            "opvl2" to now,
            "opvl3" to (now - resumeTime)
        )
        // Web fragments also report the web view's current URL, or unknown url when it has none.
        if (this is BaseWebFragment) {
            payload["opvs2"] = this.getWebViewComponent().url ?: "unknown url"
        }
        EventBus.instance.logEvent("screen_view", payload)
    }

    private fun handleBackClick() {
        // Sending the app-bar back icon through the dispatcher gives registered back callbacks the
        // same chance to act as on a system back press.
        backDispatcher.onBackPressed()
    }

    protected fun setTitle(@StringRes titleRes: Int) {
        getAppBar()?.setTitle(titleRes)
    }

    protected fun setTitle(title: String) {
        getAppBar()?.setTitle(title)
    }

    protected fun setTitleRes(@StringRes titleRes: Int) = setTitle(titleRes)

    protected fun setPageTitle(@StringRes titleRes: Int) = setTitle(titleRes)


    /** 展示默认 Loading，文案取自字符串资源 */
    protected fun showLoadingRes(@StringRes mesRes: Int) {
        // Every loading alias below ends in showLoadingRes, showLoading or hideLoading, so all of
        // them drive the host activity's progress dialog rather than one owned by the fragment.
        commonActivity.showProgressDialogRes(mesRes)
    }

    /** 加载动画，可在适当时机调用 hideLoading*/
    protected fun showLoading(content: String = "") {
        commonActivity.showProgressDialog(content)
    }

    protected fun showLoading(@StringRes mesRes: Int) = showLoadingRes(mesRes)

    /** 隐藏加载动画*/
    protected fun hideLoading() {
        commonActivity.hideProgressDialog()
    }

    fun showLoadingDialog(@StringRes mesRes: Int) = showLoadingRes(mesRes)

    protected fun showLoadingDialogRes(@StringRes mesRes: Int) = showLoadingRes(mesRes)

    protected fun showProgressDialogRes(@StringRes mesRes: Int) = showLoadingRes(mesRes)

    protected fun showProgressDialog(@StringRes mesRes: Int) = showLoadingRes(mesRes)

    protected fun showProgressDialog(content: String = "") = showLoading(content)

    fun dismissLoadingDialog() = hideLoading()

    protected fun hideLoadingDialog() = hideLoading()

    protected fun hideProgressDialog() = hideLoading()

    protected fun dismissProgressDialog() = hideLoading()

    private fun requireCommonActivity(): CommonActivity<*> = requireActivity() as CommonActivity<*>
}
