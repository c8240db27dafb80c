/*
 * Shows a centered progress dialog that cannot be cancelled and has an optional message.
 * newInstance stores the message in arguments, and onCreateDialog inflates the view and applies
 * the kept or argument message. updateMessage changes the message later but only touches the view
 * once onCreateDialog has found it.
 */
package com.zenvolix.xintai.common

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.zenvolix.xintai.R

class LoadingDialogFragment : DialogFragment() {

    /**
     * Latest text passed to updateMessage or read from arguments.
     */
    private var message: String? = null

    private var messageView: TextView? = null

    companion object {
        fun newInstance(content: String): LoadingDialogFragment {
            return LoadingDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("content", content)
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val progressView = View.inflate(requireContext(), R.layout.dialog_loading_progress, null).apply {
            messageView = findViewById(R.id.progressText)
            // Text already given through updateMessage is kept; otherwise the message is read from
            // arguments so that it survives fragment re-creation. Text given only through
            // updateMessage is lost when that happens.
            message = message ?: arguments?.getString("content")
            updateMessage(message)
        }

        return Dialog(requireContext(), R.style.LoadingDialogTheme).apply {
            setContentView(progressView)
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            window?.attributes?.gravity = Gravity.CENTER
        }
    }

    override fun onStart() {
        super.onStart()
        // The fragment's own cancelable flag, which it applies to its dialog, defaults to true, so
        // it is set to false here as well as on the dialog above.
        isCancelable = false
    }

    fun updateMessage(content: String?) {
        message = content
        messageView?.apply {
            // An empty or null message hides the text view instead of showing a blank line.
            isVisible = !content.isNullOrEmpty()
            messageView?.text = content
        }
    }

}
