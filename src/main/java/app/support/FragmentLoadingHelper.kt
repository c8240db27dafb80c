/*
 * Shows a loading overlay on top of a DialogFragment's dialog window and removes it again, turning
 * off cancelation while the overlay is shown. showLoading adds the overlay once, and later calls
 * only update its message. hideLoading removes it and puts back the cancelable setting saved when
 * it was shown.
 */
package app.support

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.res.LayoutIds
import app.res.ViewIds

class FragmentLoadingHelper(private val fragment: DialogFragment) {
    private var loadingView: View? = null
    // Cancelable state restored when the overlay is removed
    private var backEnabled: Boolean = true

    fun showLoading(message: String?) {
        // Returns quietly when the fragment has no dialog or window yet; then nothing is shown and
        // no state changes.
        val window = fragment.dialog?.window ?: return
        val rootView = window.decorView as? ViewGroup ?: return
        val existing = loadingView
        if (existing != null) {
            updateMessage(message)
            return
        }
        // The value is saved only on the first show, so a repeated show cannot overwrite it with
        // the false set just below.
        backEnabled = fragment.isCancelable
        fragment.isCancelable = false

        val view = LayoutInflater.from(window.context).inflate(
            LayoutIds.dialog_loading_progress,
            rootView, false
        )
        // Clickable and focusable, so touches and focus do not reach the dialog content
        // underneath.
        view.isClickable = true
        view.isFocusable = true

        bindMessage(view, message)
        rootView.addView(view)
        loadingView = view
    }

    fun hideLoading() {
        if (loadingView == null) return
        loadingView?.parent?.let { parent ->
            (parent as? ViewGroup)?.removeView(loadingView)
        }
        loadingView = null
        // Restores the value saved when the overlay was shown.
        fragment.isCancelable = backEnabled
    }

    fun updateMessage(message: String?) {
        loadingView?.let { bindMessage(it, message) }
    }

    private fun bindMessage(view: View, message: String?) {
        view.findViewById<TextView>(ViewIds.loadingStr)?.let {
            // A null or empty message hides the text view instead of showing a blank line.
            it.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
            it.text = message ?: ""
        }
    }
}
