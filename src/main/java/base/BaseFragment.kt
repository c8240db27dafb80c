package base

import androidx.viewbinding.ViewBinding
import app.support.BaseBindingFragment

/**
 * The binding fragment under the name its screens use; BaseBindingFragment runs their view, data
 * and listener steps (initView, loadData, initListener) and holds backPressedDispatcher and
 * showLoading(messageRes).
 */
abstract class BaseFragment<T : ViewBinding> : BaseBindingFragment<T>()
