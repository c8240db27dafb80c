/*
 * Shows the user agreement fetched from the server, with two phrases in the consent line turned
 * into red links that open the protocol and privacy web pages. The agree button stays disabled and
 * dimmed until non-empty agreement content arrives. Agreeing opens the permission statement
 * screen, while the quit button and the back key both open a confirmation dialog instead of
 * leaving.
 */
package com.zenvolix.xintai.module.launch

import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.Agreement
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.view.AppClickableSpan
import com.jstudio.jkit.UIKit
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class UserAgreementFragment : CommonFragment() {

    override fun setViewLayout(): Int = R.layout.fragment_user_agreement

    override fun initialize() {
        // The link phrases are located by searching the displayed text for the shared resource
        // strings, so each span's range comes from where its phrase appears.
        val string = requireView().findViewById<TextView>(R.id.checkFull).text.toString()
        val indexOfUserProtocol = string.indexOf(protocol)
        val indexOfPrivacyStatement = string.indexOf(privacy)
        val changedText = SpannableString(string)
        // The span covers the range from the phrase's start index up to, but not including, the
        // start plus its length.
        AppClickableSpan.setSpan(changedText, Color.RED, indexOfUserProtocol, indexOfUserProtocol + protocol.length) {
            ShowWebActivity.showUserProtocol(supportActivity)
        }
        AppClickableSpan.setSpan(changedText, Color.RED, indexOfPrivacyStatement, indexOfPrivacyStatement + privacy.length) {
            ShowWebActivity.showPrivacyStatement(supportActivity)
        }
        requireView().findViewById<TextView>(R.id.checkFull).text = changedText
        // Without this movement method the clickable spans would not receive taps.
        requireView().findViewById<TextView>(R.id.checkFull).movementMethod = LinkMovementMethod.getInstance()
    }

    override fun bindEvent() {
        requireView().findViewById<TextView>(R.id.agreeToUse).setOnClickListener {
            start(PermissionStatementFragment())
        }
        requireView().findViewById<TextView>(R.id.quitApp).setOnClickListener {
            showConfirmDisagreeDialog()
        }
    }

    override fun doExtra() {
        fetchStatement()
    }

    /**
     * Returning true marks the back press as handled, so the dialog replaces the default back
     * navigation.
     */
    override fun onBackPressedSupport(): Boolean {
        showConfirmDisagreeDialog()
        return true
    }

    private fun showConfirmDisagreeDialog() {
        ConfirmDisagreeDialog().also {
            it.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
        }.show(parentFragmentManager, null)
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun fetchStatement() {
        runTask({
            // The button is disabled and dimmed before the request starts, so it cannot be used
            // before the content has loaded.
            requireView().findViewById<TextView>(R.id.agreeToUse).isEnabled = false
            requireView().findViewById<TextView>(R.id.agreeToUse).alpha = 0.5f
            val params = HashMap<String, Any>().apply {
                put("type", 3)
            }
            // When the network fails, this cache mode serves a previously cached agreement.
            getRequest(
                "/client/agreement/getAgreement",
                params,
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<Agreement>(typeOf<Agreement>().javaType)).await().also {
                // Null or empty content leaves the button disabled and dimmed, so agreeing stays
                // blocked.
                if (!it.content.isNullOrEmpty()) {
                    // Android N and later use the mode-flag overload of fromHtml, and older
                    // versions fall back to the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        requireView().findViewById<TextView>(R.id.agreementContent).text =
                            Html.fromHtml(it.content, Html.FROM_HTML_MODE_COMPACT)
                    } else {
                        requireView().findViewById<TextView>(R.id.agreementContent).text = Html.fromHtml(it.content)
                    }
                    requireView().findViewById<TextView>(R.id.agreeToUse).isEnabled = true
                    requireView().findViewById<TextView>(R.id.agreeToUse).alpha = 1f
                }
            }
        }, {
            // This lambda replaces the content view with the invalid-request message.
            requireView().findViewById<TextView>(R.id.agreementContent).setText(R.string.request_content_invalid)
        }, {
            UIKit.visible(requireView().findViewById(R.id.loading))
        }, {
            UIKit.gone(requireView().findViewById(R.id.loading))
        })
    }

    companion object {
        /**
         * Each string is resolved on first use and then shared by every instance of the fragment.
         */
        val protocol by lazy { forString(R.string.service_protocol) }
        val privacy by lazy { forString(R.string.privacy_policy) }
    }
}
