package com.zenvolix.xintai.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import me.yokeyword.fragmentation.SupportActivity

/**
 * Dialog counterpart of CommonFragment: inflates setViewLayout, then runs initialize, bindEvent
 * and doExtra once the view exists and the dialog has started.
 */
abstract class CommonDialogFragment : DialogFragment() {

    @LayoutRes
    protected abstract fun setViewLayout(): Int

    val supportActivity: SupportActivity? get() = activity as? SupportActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = setViewLayout()
        return if (layout != 0) inflater.inflate(layout, container, false)
        else super.onCreateView(inflater, container, savedInstanceState)
    }

    private var viewSetUp = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewSetUp = false
    }

    // The set-up runs once the dialog has started: the calendars take their today in onStart.
    override fun onResume() {
        super.onResume()
        if (viewSetUp) return
        viewSetUp = true
        initialize()
        bindEvent()
        doExtra()
    }

    protected open fun initialize() {}

    protected open fun bindEvent() {}

    protected open fun doExtra() {}

    /** Does nothing when the host is not a CommonActivity. */
    open fun showProgressDialog(message: String, cancelable: Boolean = false) =
        (activity as? CommonActivity)?.showProgressDialog(message, cancelable)

    open fun showProgressDialog(@StringRes stringId: Int, cancelable: Boolean = false) =
        (activity as? CommonActivity)?.showProgressDialog(stringId, cancelable)

    open fun dismissProgressDialog() = (activity as? CommonActivity)?.dismissProgressDialog()
}
