package com.zenvolix.xintai.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * CommonFragment whose view is a view binding; initialization takes the place of initialize.
 */
abstract class CommonXFragment<VB : ViewBinding> : CommonFragment() {

    private var _binding: VB? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: VB get() = _binding!!

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    final override fun setViewLayout(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = getViewBinding(inflater, container)
        return binding.root
    }

    override fun initialize() {
        initialization()
    }

    protected open fun initialization() {}

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
