package com.zenvolix.xintai.common

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.zenvolix.xintai.R

/**
 * Message with confirm and cancel buttons; a messageRes of 0 leaves the text to setMessage, which
 * may also be called after show().
 */
class AlertDialogFragment(
    @StringRes private val messageRes: Int = 0,
    @StringRes private val yesRes: Int = R.string.confirm,
    @StringRes private val noRes: Int = R.string.cancel,
    private val confirm: () -> Unit = {},
    private val cancel: () -> Unit = {}
) : CommonDialogFragment() {

    private var message: CharSequence? = null

    override fun setViewLayout(): Int = R.layout.dialog_fragment_alert

    fun setMessage(message: CharSequence?) {
        this.message = message
        view?.findViewById<TextView>(R.id.message)?.text = message
    }

    override fun initialize() {
        val messageView = requireView().findViewById<TextView>(R.id.message)!!
        // The layout's title and content lines are for the other dialogs that share it.
        requireView().findViewById<View>(R.id.alertTitle).visibility = View.GONE
        requireView().findViewById<View>(R.id.alertContent).visibility = View.GONE
        if (message != null) messageView.text = message
        else if (messageRes != 0) messageView.setText(messageRes)
        requireView().findViewById<TextView>(R.id.confirm)!!.setText(yesRes)
        requireView().findViewById<TextView>(R.id.cancel)!!.setText(noRes)
    }

    override fun bindEvent() {
        requireView().findViewById<TextView>(R.id.confirm)!!.setOnClickListener {
            confirm()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.cancel)!!.setOnClickListener {
            cancel()
            dismiss()
        }
    }
}
