/*
 * Drives a single-screen login flow whose visible fields, titles, tips and button actions depend
 * on one integer state, covering phone code login, phone password login, phone password setup and
 * reset, email login, email registration, email reset, and phone binding after a WeChat sign-in.
 * changeStatus hides every optional view and then shows and wires the ones the new state needs;
 * changeTips fills the tip line for that state. The main button runs goLogin, which validates
 * input for the current state and then either moves to the next state or starts a network call
 * through runTask. Back presses walk the states in reverse until the entry state is reached.
 * mStatus is shared by all of these methods, and mIsObtainedCode gates every verification-code
 * check.
 */
package com.zenvolix.xintai.module.login

import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.view.AppClickableSpan
import com.zenvolix.xintai.view.TimerTextView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.jstudio.jkit.StringKit
import com.jstudio.jkit.UIKit
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.suspendCoroutine

class LoginIntegrateFragment : CommonFragment() {

    /**
     * Resolved on first use by casting the host activity, so the fragment must be hosted by
     * LoginXtActivity or the first social-login click or submit that touches it throws
     * ClassCastException. It receives the Google, Facebook and WeChat login calls and the phone
     * code login-or-register call.
     */
    private val mLoginXtActivity by lazy { supportActivity as LoginXtActivity }

    /**
     * Current screen state, one of the companion constants; every render, tip, submit and
     * back-press decision reads it, and changeStatus is the place that assigns it.
     */
    internal var mStatus = PHONE_CODE
    /**
     * State the fragment was opened in; onBackPressedSupport compares against it to decide between
     * leaving the fragment and stepping back within the flow.
     */
    private var mInitStatus = mStatus
    /**
     * Must be true before checkVerificationCode accepts any code; this file only ever resets it to
     * false, when a code-entry state is shown with its fields cleared.
     */
    internal var mIsObtainedCode = false

    /**
     * Screen states. Values 0 to 5 are phone flows, 6 to 10 email flows and 11 the WeChat phone
     * binding; the "_1" states collect an account and code, and the matching "_2" states collect
     * the new password twice.
     */
    companion object {
        const val PHONE_CODE = 0
        const val PHONE_PW_LOGIN = 1
        const val PHONE_CONFIG_PW_1 = 2
        const val PHONE_CONFIG_PW_2 = 3
        const val PHONE_FORGET_PW_1 = 4
        const val PHONE_FORGET_PW_2 = 5

        const val EMAIL_LOGIN = 6
        const val EMAIL_REGISTER_PW_1 = 7
        const val EMAIL_REGISTER_PW_2 = 8
        const val EMAIL_FORGET_PW_1 = 9
        const val EMAIL_FORGET_PW_2 = 10

        const val WECHAT_BIND_PHONE = 11
    }

    override fun setViewLayout(): Int = R.layout.fragment_login_integrate

    override fun initialize() {
        // A missing argument bundle falls back to PHONE_CODE; Bundle.getInt also returns 0, which
        // equals PHONE_CODE, when the key is absent.
        mInitStatus = arguments?.getInt("operateAction") ?: PHONE_CODE
        mStatus = mInitStatus
        // Called with its defaults, so it re-renders the entry state and clears its fields, and
        // mStatus stays equal to mInitStatus.
        changeStatus()
        // Sets the idle label of the countdown view; reset() in getCode's error handler presumably
        // returns to this text.
        requireView().findViewById<TimerTextView>(R.id.tv_get_code)
            .setTextBefore(forString(R.string.get_auth_code))

        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
            .expandedTitleMarginStart = UIKit.dp2px(supportActivity, 30)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton)
            .setOnClickListener {
                // Routes the toolbar arrow through the same state-aware back logic as the system
                // back key.
                onBackPressedSupport()
            }

        requireView().findViewById<ImageView>(R.id.iv_login_by_google)
            .setOnClickListener { mLoginXtActivity.loginByGoogle() }
        requireView().findViewById<ImageView>(R.id.iv_login_by_fb)
            .setOnClickListener { mLoginXtActivity.loginByFB() }
        requireView().findViewById<ImageView>(R.id.iv_login_by_wechat)
            .setOnClickListener { mLoginXtActivity.loginByWechat() }

        // Each eye icon toggles only its own field, so the two password fields can be shown or
        // hidden independently.
        requireView().findViewById<ImageView>(R.id.iv_pw_visiable).setOnClickListener {
            changeEtPw(requireView().findViewById(R.id.et_pw), requireView().findViewById(R.id.iv_pw_visiable))
        }
        requireView().findViewById<ImageView>(R.id.iv_pw_visiable_agin).setOnClickListener {
            changeEtPw(requireView().findViewById(R.id.et_pw_agin), requireView().findViewById(R.id.iv_pw_visiable_agin))
        }

        // Reads the account field at click time, so the code is requested for whatever is typed
        // when the button is pressed; getCode picks SMS or email from mStatus.
        requireView().findViewById<TimerTextView>(R.id.tv_get_code).setOnClickListener {
            val phoneOrEmail = requireView().findViewById<EditText>(R.id.et_phone_or_email).text.toString()
            getCode(phoneOrEmail)
        }

        requireView().findViewById<TextView>(R.id.tv_go).setOnClickListener {
            goLogin()
        }
    }

    /**
     * Steps back one state inside the flow, or leaves it when already in the entry state. Example:
     * opened in PHONE_CODE, the user goes to PHONE_PW_LOGIN, PHONE_FORGET_PW_1 and
     * PHONE_FORGET_PW_2; back leads to PHONE_FORGET_PW_1, then PHONE_PW_LOGIN, then PHONE_CODE,
     * and one more press pops the fragment. Always returns true, so the press is reported as
     * consumed.
     */
    override fun onBackPressedSupport(): Boolean {
        when {
            mInitStatus == mStatus -> {
                when (mInitStatus) {
                    WECHAT_BIND_PHONE -> {
                        // When opened for WeChat phone binding, leaving closes the whole activity
                        // instead of popping only this fragment.
                        supportActivity.finish()
                    }
                    else -> {
                        pop()
                    }
                }
            }
            else -> {
                when (mStatus) {
                    PHONE_CODE -> pop()
                    // Backward moves inside the phone flows pass false, so the typed phone, code
                    // and passwords survive the return.
                    PHONE_PW_LOGIN -> changeStatus(PHONE_CODE, false)
                    PHONE_CONFIG_PW_1 -> changeStatus(PHONE_PW_LOGIN, false)
                    PHONE_CONFIG_PW_2 -> changeStatus(PHONE_CONFIG_PW_1, false)
                    PHONE_FORGET_PW_1 -> changeStatus(PHONE_PW_LOGIN, false)
                    PHONE_FORGET_PW_2 -> changeStatus(PHONE_FORGET_PW_1, false)
                    // Moving from the email states back to phone code login passes true, so the
                    // shared account field, which held an email, is emptied along with the code.
                    EMAIL_LOGIN -> changeStatus(PHONE_CODE, true)
                    EMAIL_REGISTER_PW_1 -> changeStatus(EMAIL_LOGIN, true)
                    EMAIL_REGISTER_PW_2 -> changeStatus(EMAIL_REGISTER_PW_1, false)
                    EMAIL_FORGET_PW_1 -> changeStatus(EMAIL_LOGIN, true)
                    EMAIL_FORGET_PW_2 -> changeStatus(EMAIL_FORGET_PW_1, false)
                    WECHAT_BIND_PHONE -> pop()
                }
            }
        }
        return true
    }

    /**
     * Compares against the shared PasswordTransformationMethod singleton to tell whether the field
     * is currently masked, then swaps the transformation and the eye icon together so they stay in
     * step.
     */
    private fun changeEtPw(et: EditText, iv:ImageView) {
        if (et.transformationMethod == PasswordTransformationMethod.getInstance()) {
            et.transformationMethod = HideReturnsTransformationMethod.getInstance()
            iv.setImageResource(R.drawable.ic_pw_eye_on)
        } else {
            et.transformationMethod = PasswordTransformationMethod.getInstance()
            iv.setImageResource(R.drawable.ic_pw_eye_off)
        }

        // Puts the cursor back at the end of the text after the transformation swap; skipped for
        // an empty field.
        if (et.text.isNotEmpty()) {
            et.setSelection(et.text.length)
        }
    }

    /**
     * Renders a state: stores it in mStatus, hides every optional view, sets the tip, then shows
     * and configures only what the state needs. With no arguments it re-renders the current state
     * and clears its fields. needClearContent=false keeps typed values when stepping between
     * related states; the "_2" states hide the account and code fields without clearing them, and
     * goLogin still reads both from there.
     */
    private fun changeStatus(status: Int = mStatus, needClearContent: Boolean = true) {
        mStatus = status
        //隐藏所有布局
        requireView().findViewById<EditText>(R.id.et_phone_or_email).isVisible = false
        requireView().findViewById<RelativeLayout>(R.id.rl_verification_code).isVisible = false
        requireView().findViewById<RelativeLayout>(R.id.rl_pw).isVisible = false
        requireView().findViewById<RelativeLayout>(R.id.rl_pw_agin).isVisible = false
        requireView().findViewById<TextView>(R.id.rv_forget_pw).isVisible = false
        requireView().findViewById<TextView>(R.id.tv_login_by_code).isVisible = false
        requireView().findViewById<TextView>(R.id.tv_login_by_other).isVisible = false
        requireView().findViewById<LinearLayout>(R.id.ll_third_login).isVisible = false

        // Must run after mStatus is assigned, since changeTips chooses its text from mStatus.
        changeTips()
        when (mStatus) {
            PHONE_CODE -> {
                requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
                    .title = forString(R.string.input_phone_number_title)

                requireView().findViewById<EditText>(R.id.et_phone_or_email).isVisible = true
                requireView().findViewById<EditText>(R.id.et_phone_or_email)
                    .hint = forString(R.string.input_phone_num)

                requireView().findViewById<RelativeLayout>(R.id.rl_verification_code).isVisible = true

                requireView().findViewById<TextView>(R.id.tv_login_by_code)
                    .isVisible = true
                requireView().findViewById<TextView>(R.id.tv_login_by_code)
                    .text = forString(R.string.login_by_pw)
                requireView().findViewById<TextView>(R.id.tv_login_by_other)
                    .isVisible = true
                requireView().findViewById<TextView>(R.id.tv_login_by_other)
                    .text = forString(R.string.login_via_email)

                requireView().findViewById<LinearLayout>(R.id.ll_third_login)
                    .isVisible = true

                requireView().findViewById<TextView>(R.id.tv_go)
                    .text = forString(R.string.login_register)

                // tv_login_by_code and tv_login_by_other are shared by several states, so each
                // state that shows them replaces their click listeners; a listener set by an
                // earlier state would otherwise stay attached.
                requireView().findViewById<TextView>(R.id.tv_login_by_code).setOnClickListener {
                    changeStatus(PHONE_PW_LOGIN, false)
                }
                requireView().findViewById<TextView>(R.id.tv_login_by_other).setOnClickListener {
                    changeStatus(EMAIL_LOGIN)
                }

                // Clearing for a code-entry state also resets mIsObtainedCode, so a code must be
                // requested again for the newly typed number.
                if (needClearContent) {
                    mIsObtainedCode = false
                    requireView().findViewById<EditText>(R.id.et_phone_or_email).setText("")
                    requireView().findViewById<EditText>(R.id.et_verification_code).setText("")
                }

                // Phone input gets the phone keyboard and an 11-character cap, matching the
                // exactly-11-digit rule in checkPhone.
                requireView().findViewById<EditText>(R.id.et_phone_or_email).inputType = InputType.TYPE_CLASS_PHONE
                requireView().findViewById<EditText>(R.id.et_phone_or_email).filters = arrayOf(InputFilter.LengthFilter(11))
            }
            PHONE_PW_LOGIN -> {
                requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
                    .title = forString(R.string.input_phone_number_title)

                requireView().findViewById<EditText>(R.id.et_phone_or_email).isVisible = true
                requireView().findViewById<EditText>(R.id.et_phone_or_email)
                    .hint = forString(R.string.input_phone_num)

                requireView().findViewById<RelativeLayout>(R.id.rl_pw).isVisible = true

                requireView().findViewById<TextView>(R.id.rv_forget_pw).isVisible = true
                requireView().findViewById<TextView>(R.id.tv_login_by_code)
                    .isVisible = true
                requireView().findViewById<TextView>(R.id.tv_login_by_code)
                    .text = forString(R.string.login_by_code)
                requireView().findViewById<TextView>(R.id.tv_login_by_other)
                    .isVisible = true
                requireView().findViewById<TextView>(R.id.tv_login_by_other)
                    .text = forString(R.string.login_via_email)

                requireView().findViewById<LinearLayout>(R.id.ll_third_login)
                    .isVisible = true

                requireView().findViewById<TextView>(R.id.tv_go)
                    .text = forString(R.string.sign_in)

                // From password login, "forget password" keeps the typed phone number because no
                // clearing is requested.
                requireView().findViewById<TextView>(R.id.rv_forget_pw).setOnClickListener {
                    changeStatus(PHONE_FORGET_PW_1, false) }
                requireView().findViewById<TextView>(R.id.tv_login_by_code).setOnClickListener {
                    changeStatus(PHONE_CODE, false)
                }
                requireView().findViewById<TextView>(R.id.tv_login_by_other).setOnClickListener {
                    changeStatus(EMAIL_LOGIN)
                }

                if (needClearContent) {
                    requireView().findViewById<EditText>(R.id.et_phone_or_email).setText("")
                    requireView().findViewById<EditText>(R.id.et_pw).setText("")
                }

                requireView().findViewById<EditText>(R.id.et_phone_or_email).inputType = InputType.TYPE_CLASS_PHONE
                requireView().findViewById<EditText>(R.id.et_phone_or_email).filters = arrayOf(InputFilter.LengthFilter(11))
            }
            PHONE_CONFIG_PW_1 -> {
                requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
                    .title = forString(R.string.set_password)

                requireView().findViewById<EditText>(R.id.et_phone_or_email).isVisible = true
                requireView().findViewById<EditText>(R.id.et_phone_or_email)
                    .hint = forString(R.string.input_phone_num)

                requireView().findViewById<RelativeLayout>(R.id.rl_verification_code).isVisible = true

                requireView().findViewById<TextView>(R.id.tv_go)
                    .text = forString(R.string.next_step)

                if (needClearContent) {
                    mIsObtainedCode = false
                    requireView().findViewById<EditText>(R.id.et_phone_or_email).setText("")
                    requireView().findViewById<EditText>(R.id.et_verification_code).setText("")
                }

                // Sets no length filter, so the account field keeps whichever filter the previous
                // state applied.
                requireView().findViewById<EditText>(R.id.et_phone_or_email).inputType = InputType.TYPE_CLASS_PHONE
            }
            PHONE_CONFIG_PW_2 -> {
                requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
                    .title = forString(R.string.set_password)

                requireView().findViewById<RelativeLayout>(R.id.rl_pw).isVisible = true
                requireView().findViewById<RelativeLayout>(R.id.rl_pw_agin).isVisible = true

                requireView().findViewById<TextView>(R.id.tv_go)
                    .text = forString(R.string.commit)

                if (needClearContent) {
                    requireView().findViewById<EditText>(R.id.et_pw).setText("")
                    requireView().findViewById<EditText>(R.id.et_pw_agin).setText("")
                }
            }
            PHONE_FORGET_PW_1 -> {
                requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
                    .title = forString(R.string.forget_password)

                requireView().findViewById<EditText>(R.id.et_phone_or_email).isVisible = true
                requireView().findViewById<EditText>(R.id.et_phone_or_email)
                    .hint = forString(R.string.input_phone_num)

                requireView().findViewById<RelativeLayout>(R.id.rl_verification_code).isVisible = true

                requireView().findViewById<TextView>(R.id.tv_go)
                    .text = forString(R.string.next_step)

                if (needClearContent) {
                    mIsObtainedCode = false
                    requireView().findViewById<EditText>(R.id.et_phone_or_email).setText("")
                    requireView().findViewById<EditText>(R.id.et_verification_code).setText("")
                }
                requireView().findViewById<EditText>(R.id.et_phone_or_email).inputType = InputType.TYPE_CLASS_PHONE
                requireView().findViewById<EditText>(R.id.et_phone_or_email).filters = arrayOf(InputFilter.LengthFilter(11))
            }
            PHONE_FORGET_PW_2 -> {
                requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
                    .title = forString(R.string.forget_password)

                requireView().findViewById<RelativeLayout>(R.id.rl_pw).isVisible = true
                requireView().findViewById<RelativeLayout>(R.id.rl_pw_agin).isVisible = true

                requireView().findViewById<TextView>(R.id.tv_go)
                    .text = forString(R.string.commit)

                if (needClearContent) {
                    requireView().findViewById<EditText>(R.id.et_pw).setText("")
                    requireView().findViewById<EditText>(R.id.et_pw_agin).setText("")
                }
            }
            EMAIL_LOGIN -> {
                requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
                    .title = forString(R.string.input_email_address)

                requireView().findViewById<EditText>(R.id.et_phone_or_email).isVisible = true
                requireView().findViewById<EditText>(R.id.et_phone_or_email)
                    .hint = forString(R.string.input_email_address)

                requireView().findViewById<RelativeLayout>(R.id.rl_pw).isVisible = true

                requireView().findViewById<TextView>(R.id.tv_login_by_code)
                    .isVisible = true
                // In email login the shared tv_login_by_code view is relabelled as the
                // forgot-password link and, below, opens EMAIL_FORGET_PW_1.
                requireView().findViewById<TextView>(R.id.tv_login_by_code)
                    .text = forString(R.string.forget_password)
                requireView().findViewById<TextView>(R.id.tv_login_by_other)
                    .isVisible = true
                requireView().findViewById<TextView>(R.id.tv_login_by_other)
                    .text = forString(R.string.login_via_mobile)

                requireView().findViewById<LinearLayout>(R.id.ll_third_login)
                    .isVisible = true

                requireView().findViewById<TextView>(R.id.tv_go)
                    .text = forString(R.string.sign_in)

                requireView().findViewById<TextView>(R.id.tv_login_by_code)
                    .setOnClickListener {
                        changeStatus(EMAIL_FORGET_PW_1)
                    }
                requireView().findViewById<TextView>(R.id.tv_login_by_other)
                    .setOnClickListener {
                        changeStatus(PHONE_CODE)
                    }

                if (needClearContent) {
                    requireView().findViewById<EditText>(R.id.et_phone_or_email).setText("")
                    requireView().findViewById<EditText>(R.id.et_pw).setText("")
                }
                // Email input uses the email-address keyboard and a 30-character cap instead of
                // the phone settings.
                requireView().findViewById<EditText>(R.id.et_phone_or_email).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                requireView().findViewById<EditText>(R.id.et_phone_or_email).filters = arrayOf(InputFilter.LengthFilter(30))
            }
            EMAIL_REGISTER_PW_1 -> {
                requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
                    .title = forString(R.string.register_with_email)

                requireView().findViewById<EditText>(R.id.et_phone_or_email).isVisible = true
                requireView().findViewById<EditText>(R.id.et_phone_or_email)
                    .hint = forString(R.string.input_email_address)

                requireView().findViewById<RelativeLayout>(R.id.rl_verification_code).isVisible = true

                requireView().findViewById<TextView>(R.id.tv_go)
                    .text = forString(R.string.next_step)

                if (needClearContent) {
                    mIsObtainedCode = false
                    requireView().findViewById<EditText>(R.id.et_phone_or_email).setText("")
                    requireView().findViewById<EditText>(R.id.et_verification_code).setText("")
                }
                requireView().findViewById<EditText>(R.id.et_phone_or_email).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                requireView().findViewById<EditText>(R.id.et_phone_or_email).filters = arrayOf(InputFilter.LengthFilter(30))
            }
            EMAIL_REGISTER_PW_2 -> {
                requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
                    .title = forString(R.string.set_password)

                requireView().findViewById<RelativeLayout>(R.id.rl_pw).isVisible = true
                requireView().findViewById<RelativeLayout>(R.id.rl_pw_agin).isVisible = true

                requireView().findViewById<TextView>(R.id.tv_go)
                    .text = forString(R.string.commit)

                if (needClearContent) {
                    requireView().findViewById<EditText>(R.id.et_pw).setText("")
                    requireView().findViewById<EditText>(R.id.et_pw_agin).setText("")
                }
            }
            EMAIL_FORGET_PW_1 -> {
                requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
                    .title = forString(R.string.forget_password)

                requireView().findViewById<EditText>(R.id.et_phone_or_email).isVisible = true
                requireView().findViewById<EditText>(R.id.et_phone_or_email)
                    .hint = forString(R.string.input_email_address)

                requireView().findViewById<RelativeLayout>(R.id.rl_verification_code).isVisible = true

                requireView().findViewById<TextView>(R.id.tv_go)
                    .text = forString(R.string.next_step)

                if (needClearContent) {
                    mIsObtainedCode = false
                    requireView().findViewById<EditText>(R.id.et_phone_or_email).setText("")
                    requireView().findViewById<EditText>(R.id.et_verification_code).setText("")
                }
                requireView().findViewById<EditText>(R.id.et_phone_or_email).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                requireView().findViewById<EditText>(R.id.et_phone_or_email).filters = arrayOf(InputFilter.LengthFilter(30))
            }
            EMAIL_FORGET_PW_2 -> {
                requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
                    .title = forString(R.string.set_password)

                requireView().findViewById<RelativeLayout>(R.id.rl_pw).isVisible = true
                requireView().findViewById<RelativeLayout>(R.id.rl_pw_agin).isVisible = true

                requireView().findViewById<TextView>(R.id.tv_go)
                    .text = forString(R.string.commit)

                if (needClearContent) {
                    requireView().findViewById<EditText>(R.id.et_pw).setText("")
                    requireView().findViewById<EditText>(R.id.et_pw_agin).setText("")
                }
            }
            WECHAT_BIND_PHONE -> {
                requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
                    .title = forString(R.string.input_phone_number_title)

                requireView().findViewById<EditText>(R.id.et_phone_or_email).isVisible = true
                requireView().findViewById<EditText>(R.id.et_phone_or_email)
                    .hint = forString(R.string.input_phone_num)

                requireView().findViewById<RelativeLayout>(R.id.rl_verification_code).isVisible = true

                requireView().findViewById<TextView>(R.id.tv_go)
                    .text = forString(R.string.commit)

                if (needClearContent) {
                    mIsObtainedCode = false
                    requireView().findViewById<EditText>(R.id.et_phone_or_email).setText("")
                    requireView().findViewById<EditText>(R.id.et_verification_code).setText("")
                }

                requireView().findViewById<EditText>(R.id.et_phone_or_email).inputType = InputType.TYPE_CLASS_PHONE
                // This state allows up to 20 characters, although checkPhone still accepts only
                // exactly 11 digits on submit.
                requireView().findViewById<EditText>(R.id.et_phone_or_email).filters = arrayOf(InputFilter.LengthFilter(20))
            }
        }
    }

    /**
     * Sets tv_tip for the current mStatus. Two states turn part of the tip into a clickable link;
     * the rest show a plain string.
     */
    private fun changeTips() {
        when (mStatus) {
            PHONE_CODE -> {
                requireView().findViewById<TextView>(R.id.tv_tip).text =
                    forString(R.string.login_tips_phone_1)
            }
            PHONE_PW_LOGIN -> {
                val tip = forString(R.string.set_pw_tips);
                val keyWord = forString(R.string.set_password);

                val ss = SpannableString(tip)
                // The link covers the first case-insensitive match of the keyword inside the tip,
                // from its start index to start plus keyword length; if the keyword starts at
                // index 10 and is 4 characters long, characters 10 to 13 become clickable. Tapping
                // it opens phone password setup with cleared fields.
                AppClickableSpan.setSpan(ss, ContextCompat.getColor(supportActivity, R.color.theme_active), tip.indexOf(keyWord,0,true), tip.indexOf(
                    keyWord,0,true)+keyWord.length) {
                    changeStatus(PHONE_CONFIG_PW_1)
                }

                requireView().findViewById<TextView>(R.id.tv_tip).text = ss
                // LinkMovementMethod is what lets taps on a ClickableSpan inside a TextView reach
                // its handler.
                requireView().findViewById<TextView>(R.id.tv_tip).movementMethod = LinkMovementMethod.getInstance()
            }
            PHONE_CONFIG_PW_1 -> {
                requireView().findViewById<TextView>(R.id.tv_tip).text =
                    forString(R.string.get_auth_code)
            }
            PHONE_CONFIG_PW_2 -> {
                requireView().findViewById<TextView>(R.id.tv_tip).text =
                    forString(R.string.pw_less_than_6_digits)
            }
            PHONE_FORGET_PW_1 -> {
                requireView().findViewById<TextView>(R.id.tv_tip).text =
                    forString(R.string.get_auth_code)
            }
            PHONE_FORGET_PW_2 -> {
                requireView().findViewById<TextView>(R.id.tv_tip).text =
                    forString(R.string.pw_less_than_6_digits)
            }
            EMAIL_LOGIN -> {
                val tip = forString(R.string.to_register_tips);
                val keyWord = forString(R.string.register);

                val ss = SpannableString(tip)
                AppClickableSpan.setSpan(ss, ContextCompat.getColor(supportActivity, R.color.theme_active), tip.indexOf(keyWord,0,true), tip.indexOf(
                    keyWord,0,true)+keyWord.length) {
                    // The register link in email login opens the email registration step with
                    // cleared fields.
                    changeStatus(EMAIL_REGISTER_PW_1)
                }

                requireView().findViewById<TextView>(R.id.tv_tip).text = ss
                requireView().findViewById<TextView>(R.id.tv_tip).movementMethod = LinkMovementMethod.getInstance()
            }
            EMAIL_REGISTER_PW_1 -> {
                requireView().findViewById<TextView>(R.id.tv_tip).text =
                    forString(R.string.get_auth_code)
            }
            EMAIL_REGISTER_PW_2 -> {
                requireView().findViewById<TextView>(R.id.tv_tip).text =
                    forString(R.string.pw_less_than_6_digits)
            }
            EMAIL_FORGET_PW_1 -> {
                requireView().findViewById<TextView>(R.id.tv_tip).text =
                    forString(R.string.get_auth_code)
            }
            EMAIL_FORGET_PW_2 -> {
                requireView().findViewById<TextView>(R.id.tv_tip).text =
                    forString(R.string.pw_less_than_6_digits)
            }
            WECHAT_BIND_PHONE -> {
                requireView().findViewById<TextView>(R.id.tv_tip).text =
                    forString(R.string.please_input_phone_num)
            }
        }
    }

    /**
     * Handles the main button for the current state. Login states validate and start a login call;
     * "_1" states only validate locally and advance; "_2" states check the passwords and then call
     * the server. A failed check shows a toast through the check helpers and nothing else happens.
     */
    private fun goLogin() {
        when (mStatus) {
            PHONE_CODE -> {
                val isPhoneValid =
                    checkPhone(requireView().findViewById<EditText>(R.id.et_phone_or_email).text.toString())
                if (isPhoneValid && checkVerificationCode(requireView().findViewById<EditText>(R.id.et_verification_code).text.toString())) {
                    // Phone code login passes type 2 to the activity along with the phone number
                    // and code.
                    mLoginXtActivity.loginOrRegister(
                        2,
                        phone = requireView().findViewById<EditText>(R.id.et_phone_or_email).text.toString(),
                        verificationCode = requireView().findViewById<EditText>(R.id.et_verification_code).text.toString(),
                    )
                }
            }
            PHONE_PW_LOGIN -> {
                val isPhoneValid =
                    checkPhone(requireView().findViewById<EditText>(R.id.et_phone_or_email).text.toString())
                if (isPhoneValid && checkPw(requireView().findViewById<EditText>(R.id.et_pw).text.toString())) {
                    val phone = requireView().findViewById<EditText>(R.id.et_phone_or_email).text.toString()
                    // Password login uses loginType 1 and runs inside this fragment rather than
                    // the activity.
                    login(
                        loginType = 1,
                        phone = phone,
                        password = requireView().findViewById<EditText>(R.id.et_pw).text.toString(),
                    )
                }
            }
            // Advancing passes no clear flag, so the default true empties the password fields of
            // the "_2" state while the phone and code stay in their hidden fields.
            PHONE_CONFIG_PW_1, PHONE_FORGET_PW_1 -> {
                val isPhoneValid =
                    checkPhone(requireView().findViewById<EditText>(R.id.et_phone_or_email).text.toString())
                if (isPhoneValid && checkVerificationCode(requireView().findViewById<EditText>(R.id.et_verification_code).text.toString())) {
                    if (mStatus == PHONE_CONFIG_PW_1) {
                        changeStatus(PHONE_CONFIG_PW_2)
                    } else {
                        changeStatus(PHONE_FORGET_PW_2)
                    }
                }
            }
            PHONE_CONFIG_PW_2, PHONE_FORGET_PW_2 -> {
            // Values are read before the coroutine starts; the verification code is read inside
            // it, from the hidden code field filled in the previous step.
            val phone = requireView().findViewById<EditText>(R.id.et_phone_or_email).text.toString()
            val pw = requireView().findViewById<EditText>(R.id.et_pw).text.toString()
            val pwAgin = requireView().findViewById<EditText>(R.id.et_pw_agin).text.toString()
                // Each password is checked alone first, so an empty or too-short entry is reported
                // before any mismatch.
                if (!checkPw(pw) || !checkPw(pwAgin)) {
                    return@goLogin
                }
                if (pw != pwAgin) {
                    showErrorToast(forString(R.string.pw_not_equally))
                } else {
                    // Bound to the fragment's lifecycleScope, so the reset and follow-up login
                    // stop if the fragment is destroyed. The login only runs after resetPassword2
                    // resumes with true.
                    runTask(lifecycleScope) {
                        if (resetPassword2(
                                phone = phone,
                                password = pw,
                                verifyCode = requireView()
                                    .findViewById<EditText>(R.id.et_verification_code).text.toString(),
                            )
                        ) {
                            // Logs in with the new password using loginType 1, the same type as
                            // phone password login.
                            login(1, password = pw, phone = phone)
                        }
                    }
                }
            }
            EMAIL_LOGIN -> {
                val isEmailValid =
                    checkEmail(requireView().findViewById<EditText>(R.id.et_phone_or_email).text.toString())
                if (isEmailValid && checkPw(requireView().findViewById<EditText>(R.id.et_pw).text.toString())) {
                    // Email login uses loginType 6.
                    login(
                        loginType = 6,
                        email = requireView().findViewById<EditText>(R.id.et_phone_or_email).text.toString(),
                        password = requireView().findViewById<EditText>(R.id.et_pw).text.toString(),
                    )
                }
            }
            EMAIL_REGISTER_PW_1, EMAIL_FORGET_PW_1 -> {
                val isEmailValid =
                    checkEmail(requireView().findViewById<EditText>(R.id.et_phone_or_email).text.toString())
                if (isEmailValid && checkVerificationCode(requireView().findViewById<EditText>(R.id.et_verification_code).text.toString())) {
                    if (mStatus == EMAIL_REGISTER_PW_1) {
                        changeStatus(EMAIL_REGISTER_PW_2)
                    } else {
                        changeStatus(EMAIL_FORGET_PW_2)
                    }
                }
            }
            EMAIL_REGISTER_PW_2, EMAIL_FORGET_PW_2 -> {
            val email = requireView().findViewById<EditText>(R.id.et_phone_or_email).text.toString()
                val pw = requireView().findViewById<EditText>(R.id.et_pw).text.toString()
                val pwAgin = requireView().findViewById<EditText>(R.id.et_pw_agin).text.toString()
                if (!checkPw(pw) || !checkPw(pwAgin)) {
                    return@goLogin
                }
                if (pw != pwAgin) {
                    showErrorToast(forString(R.string.pw_not_equally))
                } else {
                    runTask(lifecycleScope) {
                        // Registration and reset share this branch; any state other than
                        // EMAIL_FORGET_PW_2 here means EMAIL_REGISTER_PW_2, which registers and
                        // logs in in one call.
                        if (mStatus != EMAIL_FORGET_PW_2) {
                            emailRegisterAndLogin(
                                emailAddress = email,
                                verifyCode = requireView()
                                    .findViewById<EditText>(R.id.et_verification_code).text.toString(),
                                password = pw,
                            )
                        } else {
                            if (resetPassword2(
                                    email = email,
                                    password = pw,
                                    verifyCode = requireView()
                                        .findViewById<EditText>(R.id.et_verification_code).text.toString(),
                                )
                            ) {
                                // Passes EMAIL_LOGIN as the login type; its value 6 matches the
                                // type used for email login above.
                                login(EMAIL_LOGIN, email, pw)
                            }
                        }
                    }
                }
            }
            WECHAT_BIND_PHONE -> {
                val isPhoneValid =
                    checkPhone(requireView().findViewById<EditText>(R.id.et_phone_or_email).text.toString())
                if (isPhoneValid && checkVerificationCode(requireView().findViewById<EditText>(R.id.et_verification_code).text.toString())) {
                    // Binding a phone after WeChat uses the same activity call and type 2 as phone
                    // code login.
                    mLoginXtActivity.loginOrRegister(
                        2,
                        phone = requireView().findViewById<EditText>(R.id.et_phone_or_email).text.toString(),
                        verificationCode = requireView().findViewById<EditText>(R.id.et_verification_code).text.toString(),
                    )
                }
            }
        }
    }

    /**
     * Requests a verification code by SMS or by email depending on mStatus; invalid input shows a
     * toast and sends nothing. The request path and the body map are handed to the closure, which
     * performs the call.
     */
    private fun getCode(phoneOrEmail: String) {
        // Holds the endpoint path chosen below so the closure receives it through one shared
        // reference.
        val url = AtomicReference<String?>("")
        // linkedMapOf keeps insertion order; the body here only ever holds a single key.
        val data = linkedMapOf<String, Any>()
        // Only the email register and email reset steps send mail codes; every other state,
        // including WeChat binding, sends an SMS.
        if (isEmailCode()) {
            if (!checkEmail(phoneOrEmail)) {
                return
            }
            url.set("/user/login/sendMailCode")
            data["email"] = phoneOrEmail
        } else {
            if (!checkPhone(phoneOrEmail)) {
                return
            }
            url.set("/user/login/sendSmsCode")
            data["phone"] = phoneOrEmail
        }
        runTask(
            this,
            block = LoginIntegrateFragmentGetCodeClosure(url, data, this),
            onError = {
                showErrorToast(it.getErrorMsg())
                requireView().findViewById<TimerTextView>(R.id.tv_get_code).reset()
            },
            onStart = {
                showProgressDialog(R.string.operating)
            },
            onFinally = {
                dismissProgressDialog()
            }
        )
    }

    /**
     * Turns the callback-style runTask into a suspending call that returns whether the reset
     * succeeded. Either the phone or the email is given. The continuation goes to both the success
     * and error closures, and exactly one of them has to resume it once: resuming twice throws,
     * and never resuming leaves the caller suspended.
     */
    internal suspend fun resetPassword2(email: String? = null, phone: String? = null, password: String, verifyCode: String): Boolean {
        return suspendCoroutine { cont ->
            runTask(
                this,
                block = LoginIntegrateFragmentResetPassword2Closure2x1(phone, email, password, verifyCode, this, cont),
                onError = LoginIntegrateFragmentResetPassword2Closure2x2(cont),
                onStart = { showProgressDialog(R.string.doing_reset) },
                onFinally = { dismissProgressDialog() }
            )
        }
    }

    /**
     * Starts a login of the given type with a progress dialog; email or phone is filled depending
     * on the type, and the outcome is handled by the closures.
     */
    private fun login(loginType: Int, email: String? = null, password: String? = null, phone: String? = null) {
        runTask(
            this,
            block = LoginIntegrateFragmentLoginClosure(loginType, email, password, phone, this),
            onError = LoginIntegrateFragmentLoginClosure2,
            onStart = { showProgressDialog(R.string.doing_login) },
            onFinally = { dismissProgressDialog() }
        )

    }

    /**
     * Registers an email account with its code and password and logs in, using the same progress
     * text as login.
     */
    private fun emailRegisterAndLogin(emailAddress: String, verifyCode: String, password: String) {
        runTask(
            this,
            block = LoginIntegrateFragmentEmailRegisterAndLoginClosure(emailAddress, password, verifyCode, this),
            onError = LoginIntegrateFragmentEmailRegisterAndLoginClosure2,
            onStart = { showProgressDialog(R.string.doing_login) },
            onFinally = { dismissProgressDialog() }
        )
    }

    /**
     * True only in the two email steps that show a code field; getCode uses it to choose between
     * email and SMS.
     */
    private fun isEmailCode() = mStatus == EMAIL_REGISTER_PW_1 || mStatus == EMAIL_FORGET_PW_1

    /**
     * Accepts exactly four digits, and only after mIsObtainedCode has become true. Example: "0123"
     * passes, while "123" and "12a4" fail. The not-yet-requested toast appears even when needToast
     * is false. TextUtils.isDigitsOnly returns true for an empty string, which is why the empty
     * case is checked first.
     */
    private fun checkVerificationCode(verCode: String, needToast: Boolean = true): Boolean {
        if (!mIsObtainedCode) {
            showErrorToast(forString(R.string.ple_get_code_first))
            return false
        }
        if (TextUtils.isEmpty(verCode)) {
            if (needToast) {
                showErrorToast(forString(R.string.input_auth_code))
            }
            return false
        }
        return if (TextUtils.isDigitsOnly(verCode) && verCode.length == 4) {
            true
        } else {
            if (needToast) {
                showErrorToast(forString(R.string.ple_input_correct_ver_code))
            }
            false
        }
    }

    /**
     * Accepts exactly 11 digits. For example "13800000000" passes, while "1380000000" (10 digits)
     * and "+8613800000" fail. An empty field gets its own prompt rather than the format error.
     */
    private fun checkPhone(phone: String, needToast: Boolean = true): Boolean {
        if (TextUtils.isEmpty(phone)) {
            if (needToast) {
                showErrorToast(forString(R.string.input_phone_num))
            }
            return false
        }
        return if (TextUtils.isDigitsOnly(phone) && phone.length == 11) {
            true
        } else {
            if (needToast) {
                showErrorToast(forString(R.string.ple_input_correct_phone_nb))
            }
            false
        }
    }

    /**
     * The empty case prompts for an address; otherwise the decision comes from StringKit.isMail.
     * needToast controls both messages.
     */
    private fun checkEmail(email: String, needToast: Boolean = true): Boolean {
        if (TextUtils.isEmpty(email)) {
            if (needToast) {
                if (needToast) {
                    showErrorToast(forString(R.string.input_email_address))
                }
            }
            return false
        }
        return if (StringKit.isMail(email)) {
            true
        } else {
            if (needToast) {
                showErrorToast(forString(R.string.ple_input_correct_email))
            }
            false
        }
    }

    /**
     * Any password of at least 6 characters passes, letters and symbols included; "12345" fails
     * with the too-short message and "abc123" passes.
     */
    private fun checkPw(pw: String, needToast: Boolean = true): Boolean {
        if (TextUtils.isEmpty(pw)) {
            if (needToast) {
                if (needToast) {
                    showErrorToast(forString(R.string.input_password))
                }
            }
            return false
        }
        return if (pw.length >= 6) {
            true
        } else {
            if (needToast) {
                showErrorToast(forString(R.string.pw_less_than_6_digits))
            }
            false
        }
    }

}
