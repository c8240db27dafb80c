package com.zenvolix.xintai.module.login

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.res.StringResIds
import app.support.BaseBindingFragment
import com.zenvolix.xintai.databinding.FragmentForgetPwd1Binding
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.getString
import com.zenvolix.xintai.tools.isRunning
import com.zenvolix.xintai.tools.isValidTelephoneLength
import com.zenvolix.xintai.tools.showError
import com.zenvolix.xintai.tools.showErrorRes
import com.zenvolix.xintai.tools.showSuccessRes
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import rxhttp.toAwait
import rxhttp.tryAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * First step of a forgotten password: the phone number (arg1 fills it in) gets an SMS code, and
 * the number with the code goes on to ResetPwdFragment, which sets the new password.
 */
class ForgetPwd1Fragment : BaseBindingFragment<FragmentForgetPwd1Binding>() {

    private var job: Job? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentForgetPwd1Binding =
        FragmentForgetPwd1Binding.inflate(inflater, container, false)

    override fun initViews() {
        setTitleRes(StringResIds.forget_password)
        arguments?.getString("arg1")?.let { binding.editAccount.setText(it) }
    }

    override fun initListeners() {
        binding.getAuthCode.setOnClickListener { sendAuthCode() }
        binding.nextStep.setOnClickListener {
            val phone = binding.editAccount.text.toString()
            val code = binding.authCode.text.toString()
            when {
                phone.isEmpty() -> showErrorRes(StringResIds.plz_input_phone_num)
                code.isEmpty() -> showErrorRes(StringResIds.plz_input_auth_code)
                else -> ActivityNavigator.startFragment(this, ResetPwdFragment::class.java, bundleOf("arg1" to phone, "arg2" to code))
            }
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun sendAuthCode() {
        val phone = binding.editAccount.text.toString()
        if (!phone.isValidTelephoneLength()) {
            showErrorRes(StringResIds.plz_input_correct_phone)
            return
        }
        // A send still counting down blocks another one.
        if (job.isRunning()) return
        job = execute(lifecycleScope, block = {
            showLoadingRes(StringResIds.operating)
            val result = postRequest("/user/login/sendSmsCode", hashMapOf("phone" to phone))
                .removeAllHeader("authorization")
                .toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType))
                .tryAwait { showError(getErrorMsg(it)) }
            hideLoading()
            if (result != null && result.code == 200) {
                showSuccessRes(StringResIds.auth_code_send)
                for (i in 0 until 60) {
                    binding.getAuthCode.text = "${60 - i}${StringResIds.get_again_after_second.getString()}"
                    delay(1000)
                }
                binding.getAuthCode.setText(StringResIds.get_auth_code)
            }
        })
    }
}
