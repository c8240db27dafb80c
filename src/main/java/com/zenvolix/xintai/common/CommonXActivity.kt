package com.zenvolix.xintai.common

import androidx.viewbinding.ViewBinding

/**
 * CommonActivity whose content is a view binding: getViewBinding supplies it, then
 * initialization, bindEvent and doExtra run in that order.
 */
abstract class CommonXActivity<VB : ViewBinding> : CommonActivity() {

    lateinit var binding: VB

    abstract fun getViewBinding(): VB

    final override fun setViewLayout(): Int = 0

    override fun initialize() {
        binding = getViewBinding()
        setContentView(binding.root)
        initialization()
    }

    protected open fun initialization() {}
}
