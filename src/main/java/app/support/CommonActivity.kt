package app.support

import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import app.res.ViewIds
import com.zenvolix.xintai.view.LmAppBar

/**
 * CommonActivity whose content is a view binding: createBinding
 * supplies it, then initContent, initData and initObservers run in that order.
 */
abstract class CommonActivity<B : ViewBinding> : com.zenvolix.xintai.common.CommonActivity() {

    lateinit var binding: B

    private val progressHelper by lazy { ProgressDialogHelper(this) }

    /** The screen's LmAppBar (id lmAppBar); throws when the layout has none. */
    val appBar: LmAppBar by lazy { findViewById<LmAppBar>(ViewIds.lmAppBar)!! }

    protected abstract fun createBinding(): B

    protected open fun initContent() {}

    protected open fun initData() {}

    protected open fun initObservers() {}

    final override fun setViewLayout(): Int = 0

    override fun initialize() {
        binding = createBinding()
        setContentView(binding.root)
        bindAppBarBack() // the base class looked for the back icons before this content was set
        initContent()
        initData()
        initObservers()
    }

    fun setAppBarTitleRes(@StringRes titleRes: Int) = setAppBarTitle(getString(titleRes))

    /** Titles the screen's LmAppBar, or the older app bar views when the layout has none. */
    fun setPageTitle(@StringRes titleRes: Int) {
        findViewById<LmAppBar>(ViewIds.lmAppBar)?.setTitle(titleRes) ?: setAppBarTitle(titleRes)
    }

    fun showProgressDialogRes(@StringRes messageRes: Int) = progressHelper.showLoading(getString(messageRes))

    fun showLoading(@StringRes messageRes: Int) = showProgressDialogRes(messageRes)

    fun dismissLoading() = hideProgressDialog()

    /** The overlay of showProgressDialogRes goes with the dialog, so callers that dismiss either close it. */
    override fun dismissProgressDialog() = super.dismissProgressDialog().also { progressHelper.dismissLoading() }

    /** Hides the overlay of showProgressDialogRes and the dialog of showProgressDialog alike. */
    fun hideProgressDialog() {
        dismissProgressDialog()
    }
}
