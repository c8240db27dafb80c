package base

import androidx.activity.OnBackPressedDispatcher
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import app.support.BaseBindingFragment

/**
 * A binding fragment with the view, listener and data steps under the names its screens override:
 * initView, then loadData, then initListener, once the view exists.
 */
abstract class BaseFragment<T : ViewBinding> : BaseBindingFragment<T>() {

    val backPressedDispatcher: OnBackPressedDispatcher get() = backDispatcher

    protected open fun initView() {}

    protected open fun loadData() {}

    protected open fun initListener() {}

    final override fun initViews() = initView()

    final override fun initData() = loadData()

    final override fun initListeners() = initListener()

    /** Shows the loading dialog with the text of messageRes; hideLoading takes it away. */
    protected fun showLoading(@StringRes messageRes: Int) = showLoadingRes(messageRes)
}
