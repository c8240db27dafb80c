/*
 * Keeps the login fragment only to take its context on click; requireContext throws if the
 * fragment is detached by then.
 */
package com.zenvolix.xintai.module.login

import android.view.View

/**
 * @desc Opens the forgotten password screen
 */
class PhoneLoginFragmentBindEventLambdaInlinedOnClickClosure7x1(private val fragment: PhoneLoginFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        ForgetPwdActivity.start(fragment.requireContext())
    }

}
