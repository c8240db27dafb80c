/*
 * Shows a frameless dialog with a title and a block of text, pinned to the bottom of the screen at
 * full screen width. The companion's showContent sets both strings on a new instance before
 * calling show, and initialize later copies them into the layout's two text views.
 */
package com.zenvolix.xintai.common

import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.zenvolix.xintai.R

class ExplainDialogFragment : CommonDialogFragment() {

    private var title: String? = null
    private var content: String? = null

    companion object {

        fun showContent(fragmentManager: FragmentManager, title: String, content: String) {
            ExplainDialogFragment().apply {
                setStyle(STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                this.title = title
                this.content = content
                this.show(fragmentManager, null)
            }
        }

    }

    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_explain
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Width comes from GlobalVar and the current height is kept. This runs in onStart
            // because the window exists only once the dialog has been built.
            it.window?.let { window ->
                window.setLayout(
                    GlobalVar.obtain().getScreenWith(),
                    window.attributes.height
                )
                window.setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun initialize() {
        requireView().findViewById<TextView>(R.id.explainTitle).text = title
        requireView().findViewById<TextView>(R.id.explainContent).text = content
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
