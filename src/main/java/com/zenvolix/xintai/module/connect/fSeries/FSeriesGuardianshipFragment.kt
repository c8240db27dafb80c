package com.zenvolix.xintai.module.connect.fSeries

import android.app.Activity.RESULT_OK
import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonXFragment
import com.zenvolix.xintai.databinding.FragmentFSeriesGuardianBinding
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.isValidTelephoneLength
import com.zenvolix.xintai.tools.newInputDialog
import com.zenvolix.xintai.tools.showErrorToast
import com.jstudio.jkit.ToastKit

/**
 * The F series' guardian: the number the watch calls back for listening in. The number is typed
 * in, saved on the watch (FSeriesNetworkService.setGuardianPhone), and "listen now" has the watch
 * call it at once (startGuardianListening).
 */
class FSeriesGuardianshipFragment : CommonXFragment<FragmentFSeriesGuardianBinding>() {

    private var guardianPhone: String = DeviceConfigMMKV.fSettings?.center ?: ""

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFSeriesGuardianBinding =
        FragmentFSeriesGuardianBinding.inflate(inflater, container, false)

    override fun initialization() {
        setAppBarTitle(R.string.guardian)
        binding.phone.text = guardianPhone
    }

    override fun bindEvent() {
        binding.phoneLayout.setOnClickListener {
            newInputDialog(R.string.guardian_phone, R.string.input_guardian_phone, confirm = {
                guardianPhone = it.toString().trim()
                binding.phone.text = guardianPhone
            }, defContent = guardianPhone, maxLength = 20, inputType = InputType.TYPE_CLASS_PHONE)
        }
        binding.saveSetting.setOnClickListener {
            val phone = checkedPhone() ?: return@setOnClickListener
            runTask(this, {
                if (FSeriesNetworkService.setGuardianPhone(phone)) {
                    DeviceConfigMMKV.fSettings = DeviceConfigMMKV.fSettings?.apply { center = phone }
                    ToastKit.show(R.string.save_successful)
                    setFragmentResult(RESULT_OK, null)
                    pop()
                } else {
                    showErrorToast(R.string.save_fail)
                }
            }, onStart = {
                showProgressDialog(R.string.operating)
            }, onFinally = {
                dismissProgressDialog()
            })
        }
        binding.listenNow.setOnClickListener {
            val phone = checkedPhone() ?: return@setOnClickListener
            runTask(this, {
                if (FSeriesNetworkService.startGuardianListening(phone)) {
                    ToastKit.show(R.string.guardian_command_sent)
                } else {
                    showErrorToast(R.string.operate_failure)
                }
            }, onStart = {
                showProgressDialog(R.string.operating)
            }, onFinally = {
                dismissProgressDialog()
            })
        }
    }

    /** The typed number, or null after telling the user it is missing or not a phone number. */
    private fun checkedPhone(): String? {
        if (guardianPhone.isEmpty() || !guardianPhone.isValidTelephoneLength()) {
            ToastKit.show(R.string.please_input_phone_num)
            return null
        }
        return guardianPhone
    }
}
