package com.zenvolix.xintai.module.login

import android.view.View

/**
 * @desc Click listener that does nothing
 */
class PhoneLoginFragmentBindEventLambdaInlinedOnClickClosure7x2 : View.OnClickListener {
    /**
     * Kept as a listener so the view still takes the click without acting on it.
     */
    override fun onClick(view: View) {
    }
}
