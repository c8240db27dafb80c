package com.zenvolix.xintai.common

import androidx.viewbinding.ViewBinding

/**
 * The binding screen base (app.support.CommonActivity, the host BaseBindingFragment's loading
 * calls need) under its older names: getViewBinding supplies the binding, then initialization,
 * bindEvent and doExtra run in that order.
 */
abstract class CommonXActivity<VB : ViewBinding> : app.support.CommonActivity<VB>() {

    abstract fun getViewBinding(): VB

    final override fun createBinding(): VB = getViewBinding()

    final override fun initContent() = initialization()

    protected open fun initialization() {}
}
