/*
 * Shows a dialog that cannot be cancelled, with agreement text loaded from the server and links to
 * the user agreement and privacy policy pages. Tapping agree runs onAgree and then closes the
 * dialog. Tapping quit opens a ConfirmDialog whose cancel path ends every activity. initData
 * fetches the text, falling back to the cache when the network request fails. It fills in the text
 * and enables agree only when the content is present.
 */
package com.zenvolix.xintai.module.launch

import android.text.Html
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import app.support.BaseDialogFragment
import app.ui.binding.AgreementDescDialogBinding
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.entity.Agreement
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.AppLifecycleTracker
import com.zenvolix.xintai.webx.WebViewActivity
import rxhttp.wrapper.param.wrapResultBodyDataParser
import rxhttp.toAwait
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class PrivacyAgreementFragment : BaseDialogFragment<AgreementDescDialogBinding>() {
    /**
     * The caller sets this before the dialog is shown; when it is null, agreeing only closes the
     * dialog.
     */
    var onAgree: (() -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater): AgreementDescDialogBinding =
        AgreementDescDialogBinding.inflate(inflater)

    override fun initView() {
        binding.userProtcol.setOnClickListener {
            WebViewActivity.openUserAgreement(requireContext())
        }
        binding.privacyPolicy.setOnClickListener {
            WebViewActivity.openPrivacyPolicy(requireContext())
        }
        binding.agree.setOnClickListener {
            // The callback runs before dismiss, while the fragment is still showing.
            onAgree?.invoke()
            dismiss()
        }
        binding.quit.setOnClickListener {
            ConfirmDialog().apply {
                message = (
                    "若您不同意本隐私条款，很遗憾我们无法为您提供服务"
                )
                confirmText = (
                    "我再想想"
                )
                cancelText = (
                    "仍不同意"
                )
                // Only this path leaves the app; the confirm button has no listener set here.
                cancelListener = {
                    AppLifecycleTracker.instance.finishAll()
                }
            }.show(parentFragmentManager, null)
        }
    }

    override fun initData() {
        lifecycleScope.launchX {
            val params = HashMap<String, Any>()
            params["type"] = 3
            val request = getRequest(
                "/client/agreement/getAgreement",
                params,
                false,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            )
            @OptIn(ExperimentalStdlibApi::class)
            val parser = wrapResultBodyDataParser<Agreement>(typeOf<Agreement>().javaType)
            val result = request.toAwait(parser).await()
            // Null or empty content changes nothing, so agree keeps whatever enabled state the
            // layout gave it.
            if (!result.content.isNullOrEmpty()) {
                binding.agree.isEnabled = true
                binding.agreementContent.text = Html.fromHtml(
                    result.content,
                    Html.FROM_HTML_MODE_COMPACT
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Set on every start so that neither back presses nor outside taps can close the dialog
        // without a choice.
        setCancelable(false)
    }
}
