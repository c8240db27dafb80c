/*
 * Runs a two-step flow that links a relative to the current user. The user enters a phone number
 * to get an SMS code, then enters that code to bind either by phone (mode 0) or by device (mode
 * 1). Binding needs a relation alias. If none is set, RelationAliasFragment is opened, and its
 * "requestRelation" result resumes the same bind call. sendSmsCode keeps its coroutine in
 * sendCodeJob, and that job stays active through the resend countdown.
 */
package com.zenvolix.xintai.module.relative

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import app.res.StringResIds
import app.ui.binding.RelativePhoneAuthBinding
import app.support.BaseBindingFragment
import androidx.core.os.bundleOf
import rxhttp.wrapper.cahce.CacheMode
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.PhoneValidator
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.view.VerificationAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import rxhttp.toAwait
import rxhttp.tryAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
class BindRelativeFragment : BaseBindingFragment<RelativePhoneAuthBinding>() {
    companion object {
        /**
         * Always opens mode 1, with imei, device duid and relation packed as arg1 to arg3 for the
         * lazy fields below to read.
         */
        fun start(f: BaseBindingFragment<*>, imei: String, deviceDuid: String, relation: String) {
            ActivityNavigator.startFragment(
                f,
                BindRelativeFragment::class.java,
                bundleOf(
                    "operateAction" to 1,
                    "arg1" to imei,
                    "arg2" to deviceDuid,
                    "arg3" to relation
                )
            )
        }
    }

    // 0: bind the relative by phone (/family/bind), 1: bind a device (/family/bindDevice)
    private val operateAction by lazy {
        // With no arguments this falls back to 0. RelativeAddPhoneActivity loads this fragment
        // with null arguments, so it runs in phone-binding mode.
        arguments?.getInt("operateAction", 0) ?: 0
    }

    private val imei by lazy {
        arguments?.getString("arg1")
    }
    private val deviceDuid by lazy {
        arguments?.getString("arg2")
    }
    /**
     * This is a var because initViews seeds it from arguments and the "requestRelation" result can
     * later replace it with a chosen alias.
     */
    private var relation: String? = null

    private var sendCodeJob: Job? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = RelativePhoneAuthBinding.inflate(inflater, container, false)

    override fun initViews() {
        setTitle(StringResIds.bind_new_relative)
        // In mode 0 there are no arguments, so relation stays null until an alias is picked.
        relation = arguments?.getString("arg3")

        // The toggle label names the other flow, which the click handler in initListeners
        // launches.
        when (operateAction) {
            0 -> {
                binding.bindWithDeviceImei.setText(StringResIds.bind_by_device_id)
            }
            1 -> {
                binding.bindWithDeviceImei.setText(StringResIds.bind_with_mobile)
            }
        }
        // A non-empty alias under "arg1" retries binding at once, reusing the phone and code still
        // held in the views.
        setFragmentResultListener("requestRelation") { _, bundle ->
            val alias = bundle.getString("arg1")
            if (!alias.isNullOrEmpty()) {
                relation = alias
                when (operateAction) {
                    0 -> {
                        bindRelation(relation)
                    }
                    1 -> {
                        bindDevice()
                    }
                }
            } else {
                ToastHelper.showError("未选择亲友称呼")
            }
        }
    }

    override fun initListeners() {
        binding.nextStep.setOnClickListener {
            val phone = binding.phoneNum.text?.toString()
            // The null or empty check runs first, so the validator never receives null.
            if (!phone.isNullOrEmpty() && PhoneValidator.isValidPhone(phone)) {
                sendSmsCode()
            } else {
                ToastHelper.showErrorRes(StringResIds.plz_input_correct_phone)
            }
        }

        binding.codeVerificationLayout.setOnVerificationCodeChangedListener(object :
            VerificationAction.OnVerificationCodeChangedListener {
            override fun onVerCodeChanged(
                sequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Finishing code entry triggers binding. With no relation, the bind methods open alias
            // selection instead, and the result listener finishes the job.
            override fun onInputCompleted(sequence: CharSequence?) {
                when (operateAction) {
                    0 -> {
                        bindRelation(relation)
                    }
                    1 -> {
                        bindDevice()
                    }
                }
            }

        })

        binding.bindWithDeviceImei.setOnClickListener {
            when (operateAction) {
                0 -> {
                    RelativeAddImeiActivity.start(requireContext())
                }
                1 -> {
                    RelativeAddPhoneActivity.start(requireContext())
                }
            }
            // The current activity is closed so the two flows don't stack on top of each other.
            requireActivity().finish()
        }
    }

    /**
     * Posts the code, imei, device duid, relation, phone, the main user's uid and serverFlag 2.
     * The cache mode falls back to a cached response if the network fails. The parsed body is
     * discarded, so only a non-throwing await counts as success.
     */
    private fun bindDevice() {
        if (!relation.isNullOrEmpty()) {
            execute(lifecycleScope, {
                val p = HashMap<String, Any?>()
                p["code"] = binding.codeVerificationLayout.text?.toString()
                p["imei"] = imei
                p["mainUserId"] = UserRepository.getUser()?.uid
                p["relation"] = relation
                p["serverFlag"] = 2
                p["deviceDuid"] = deviceDuid
                p["phone"] = binding.phoneNum.text?.toString()
                postRequest(
                    "/family/bindDevice", p, false, false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                )
                    .toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType))
                    .await()
                // An exception from await skips the success toast, the navigation to
                // RelativeHomeActivity and finish.
                ToastHelper.showSuccessRes(StringResIds.bind_success)
                RelativeHomeActivity.start(requireContext())
                requireActivity().finish()
            }, null, { showLoadingRes(StringResIds.operating) }, { hideLoading() })
        } else {
            ActivityNavigator.startFragment(
                this,
                RelationAliasFragment::class.java
            )
        }
    }

    /**
     * Same flow as bindDevice, but for /family/bind with "orders" 0 and no device fields. Relation
     * arrives as a parameter, and every caller passes the field.
     */
    private fun bindRelation(relation: String?) {
        if (!relation.isNullOrEmpty()) {
            execute(
                lifecycleScope,
                {
                    val p = HashMap<String, Any?>()
                    p["code"] = binding.codeVerificationLayout.text?.toString()
                    p["mainUserId"] = UserRepository.getUser()?.uid
                    p["orders"] = 0
                    p["relation"] = relation
                    p["phone"] = binding.phoneNum.text?.toString()
                    postRequest(
                        "/family/bind", p, false, false,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    )
                        .toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType))
                        .await()
                    ToastHelper.showSuccessRes(StringResIds.bind_success)
                    RelativeHomeActivity.start(requireContext())
                    requireActivity().finish()
                },
                null,
                { showLoadingRes(StringResIds.operating) },
                { hideLoading() }
            )
        } else {
            ActivityNavigator.startFragment(
                this,
                RelationAliasFragment::class.java
            )
        }
    }

    private fun sendSmsCode() {
        val job = sendCodeJob
        // This guard ignores taps while the previous send or its countdown is still running.
        if (job != null && ResourceUtils.isRunning(job)) {
            return
        }
        sendCodeJob = execute(lifecycleScope, {
            // Unlike the bind methods, this one shows loading inside the block.
            showLoadingRes(StringResIds.operating)
            val q = hashMapOf<String, Any?>("userId" to UserRepository.getUser()?.uid)
            q["phone"] = binding.phoneNum.text?.toString()

            val data = postRequest("/family/sendSmsCode", q)
                .toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType))
                .tryAwait {
                    ToastHelper.showError(it.getErrorMsg())
                    hideLoading()
                }
            // Only code 200 swaps the phone input panel for the code entry panel.
            if (data?.code == 200) {
                binding.inputLayout.visibility = View.GONE
                binding.authLayout.visibility = View.VISIBLE
                hideLoading()

                ToastHelper.showSuccessRes(StringResIds.auth_code_send)

                // 60 second countdown before a new code can be requested
                repeat(60) {
                    // The counter runs 0 to 59, so the label counts 60 down to 1. runCatching
                    // stops a failed text update from ending the loop early.
                    runCatching {
                        binding.sendCode.text =
                            "${60 - it}${ResourceUtils.getString(StringResIds.get_again_after_second)}"
                    }
                    delay(1000)
                }
                // This is reached after about 60 seconds. The job then completes, so the guard
                // allows a new send.
                binding.sendCode.setText(StringResIds.get_code_again)
            }

        })
    }
}
