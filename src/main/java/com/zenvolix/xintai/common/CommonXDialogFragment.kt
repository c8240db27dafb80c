package com.zenvolix.xintai.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * CommonDialogFragment whose view is a view binding.
 */
abstract class CommonXDialogFragment<VB : ViewBinding> : CommonDialogFragment() {

    private var _binding: VB? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: VB get() = _binding!!

    abstract fun getViewBinding(inflater: LayoutInflater): VB

    final override fun setViewLayout(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = getViewBinding(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
