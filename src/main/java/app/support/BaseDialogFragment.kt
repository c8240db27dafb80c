/*
 * Base dialog fragment that inflates a view binding while the dialog is built and hosts it in
 * either an AlertDialog or a plain Dialog, chosen by dialogType. The subclass hooks run from
 * onCreateView, which a DialogFragment reaches after onCreateDialog, so the binding already exists
 * when they run. onStart sizes the window to 80% of the screen width. Loading overlays go through
 * a FragmentLoadingHelper bound to this fragment.
 */
package app.support

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.res.StyleRes
import androidx.viewbinding.ViewBinding
import app.support.CommonActivity
import com.zenvolix.xintai.tools.ResourceUtils

abstract class BaseDialogFragment<T : ViewBinding> : DialogFragment() {

    private var _binding: T? = null
    protected val binding: T get() = _binding!!
    /**
     * The helper draws into this dialog's window, so showLoadingRes does nothing until the dialog
     * has a window.
     */
    protected var loadingHelper: FragmentLoadingHelper = FragmentLoadingHelper(this)
    protected val commonActivity: CommonActivity<*> by lazy { requireActivity() as CommonActivity<*> }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = createBinding(layoutInflater)
        val dialog = if (dialogType() == 0) {
            AlertDialog.Builder(requireActivity(), StyleRes.DialogFragmentTheme)
                .setView(requireBinding().root).create()
        } else {
            Dialog(requireActivity(), StyleRes.DialogFragmentTheme).apply {
                setContentView(requireBinding().root)
            }
        }
        dialog.setOnShowListener { }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initView()
        initData()
        initListener()
        // The content is the binding root already set on the dialog; this override only adds the
        // hook calls before deferring to the base implementation.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // 宽度占屏幕的80%
        dialog?.window?.let { window ->
            val displayMetrics = resources.displayMetrics
            // Integer math: a 1080-pixel-wide screen gives 1080 * 8 / 10 = 864 pixels, and the
            // height keeps the window's current value.
            val width = displayMetrics.widthPixels * 8 / 10
            window.setLayout(width, window.attributes.height)
        }
    }

    /** 0 builds an AlertDialog, any other value a plain Dialog */
    protected open fun dialogType(): Int = 0

    protected fun requireBinding(): T = _binding!!

    protected abstract fun createBinding(inflater: LayoutInflater): T

    fun showDialog(manager: FragmentManager, tag: String?) = show(manager, tag)

    /**
     * Lays the dialog out as a bottom sheet: the full screen width at the bottom, and the full
     * height too when fullHeight, else as tall as its content.
     */
    protected fun adjustBottomSheetSize(fullHeight: Boolean) {
        // onStart sets the width back to 80% each time it runs, so a subclass wanting a bottom
        // sheet should call this after super.onStart; without a dialog or window it does nothing.
        dialog?.window?.let { window ->
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                if (fullHeight) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window.setGravity(Gravity.BOTTOM)
        }
    }

    protected fun withBinding(block: T.() -> Unit) = binding.block()

    protected open fun initView() {}

    protected open fun initData() {}

    protected open fun initListener() {}

    /**
     * Resolves the string id through ResourceUtils before handing the text to the helper.
     */
    protected fun showLoadingRes(resId: Int) = loadingHelper.showLoading(ResourceUtils.getString(resId))

    protected fun hideLoading() = loadingHelper.hideLoading()
}
