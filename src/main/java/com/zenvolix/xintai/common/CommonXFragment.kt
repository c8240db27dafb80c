package com.zenvolix.xintai.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcher
import androidx.viewbinding.ViewBinding

/**
 * CommonFragment whose view is a view binding; initialization takes the place of initialize.
 */
abstract class CommonXFragment<VB : ViewBinding> : CommonFragment() {

    private var _binding: VB? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: VB get() = _binding!!

    /** Id of the container this fragment's view was placed in, for replacing it with the next step. */
    protected var containerId: Int = View.NO_ID
        private set

    /** The activity's back dispatcher: a back button here goes the way system back goes. */
    protected val dispatcher: OnBackPressedDispatcher get() = requireActivity().onBackPressedDispatcher

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    final override fun setViewLayout(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = getViewBinding(inflater, container)
        containerId = container?.id ?: View.NO_ID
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
