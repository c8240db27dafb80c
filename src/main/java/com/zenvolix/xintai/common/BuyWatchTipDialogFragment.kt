/*
 * Shows a tip dialog offering to buy a watch, bind one or open the health card; each of those
 * buttons runs its optional callback and then dismisses. Callers set the callbacks through show,
 * and a fourth option turns off the get-watch alert flag instead of running a callback.
 */
package com.zenvolix.xintai.common

import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.AppConfigMMKV
import com.google.android.material.button.MaterialButton

class BuyWatchTipDialogFragment : CommonDialogFragment() {

    var onToBuy: (() -> Unit)? = null
    var onToBind: (() -> Unit)? = null
    var onToHealthCard: (() -> Unit)? = null

    companion object {

        /**
         * The action runs after the style is set but before show, so callbacks assigned there are
         * in place before any button can be clicked; unset callbacks are skipped by the safe
         * calls.
         */
        fun show(fragmentManager: FragmentManager, action: (BuyWatchTipDialogFragment) -> Unit) {
            val dialogFragment = BuyWatchTipDialogFragment().apply {
                setStyle(STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            }
            action.invoke(dialogFragment)
            dialogFragment.show(fragmentManager, null)
        }
    }


    override fun setViewLayout(): Int = R.layout.dialog_fragment_buy_watch_tip


    override fun bindEvent() {
        requireView().findViewById<MaterialButton>(R.id.toBind).setOnClickListener {
            onToBind?.invoke()
            dismiss()
        }

        requireView().findViewById<MaterialButton>(R.id.toBuy).setOnClickListener {
            onToBuy?.invoke()
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.toHealthCard).setOnClickListener {
            onToHealthCard?.invoke()
            dismiss()
        }

        // "Don't prompt again": stop showing the get-watch alert
        requireView().findViewById<TextView>(R.id.notPrompted).setOnClickListener {
            AppConfigMMKV.needShowGetWatchAlert = false
            dismiss()
        }
    }

}
