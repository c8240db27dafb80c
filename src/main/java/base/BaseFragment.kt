package base

import androidx.viewbinding.ViewBinding
import app.support.BaseBindingFragment

/**
 * The older name of the binding fragment base: its screens override initView, loadData and
 * initListener, which BaseBindingFragment runs after initViews, initData and initListeners.
 */
abstract class BaseFragment<T : ViewBinding> : BaseBindingFragment<T>()
