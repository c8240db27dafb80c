/*
 * Binds the current user to a doctor in one of two ways: by scanning a QR code whose JSON payload
 * may carry a doctor uid, or by binding the default doctor directly. Both paths send uid to
 * /doctor/bind and read a Boolean. True shows a success toast, fires onBindSuccess and dismisses;
 * false shows a failure toast and leaves the dialog open.
 */
package com.zenvolix.xintai.dialog

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import app.support.BaseDialogFragment
import rxhttp.wrapper.cahce.CacheMode
import com.zenvolix.xintai.camera.ScanActivity
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.tools.JsonUtils
import com.zenvolix.xintai.tools.ToastHelper
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.binding.BindDoctorDialogBinding
import rxhttp.wrapper.param.wrapResultBodyDataParser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import app.res.StringResIds
import rxhttp.toAwait

class BindDoctorDialog : BaseDialogFragment<BindDoctorDialogBinding>() {

    var onBindSuccess: (() -> Unit)? = null
    /**
     * Read once when the dialog is constructed. A caller may overwrite it before showing the
     * dialog, and it is sent as the uid parameter of both bind requests.
     */
    var uid: String? = UserRepository.getCurrentUserId()
    /**
     * Registered as a field so that registration happens before the fragment starts, as the
     * Activity Result API requires. A scan that ends without RESULT_OK is ignored with no toast.
     */
    private val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val data = result.data
        // The scanned text is read from the arg1 extra; null or empty text shows the no-data toast
        // instead of parsing.
        val sn = data?.getStringExtra("arg1")
        if (sn.isNullOrEmpty()) {
            ToastHelper.showErrorRes(StringResIds.no_data)
        } else {
            // Malformed scan text makes fromJson throw; runCatching catches it and an error toast
            // is shown instead of a bind request.
            runCatching {
                val map = JsonUtils.gson.fromJson<HashMap<String, Any>>(sn, HashMap::class.java)
                // Gson parses untyped JSON numbers into Double, so a payload like
                // {"codeType":1,"stringParam1":"abc"} yields 1.0, which toInt turns into 1 and
                // leads to bindDoctorWithUid("abc"). Any other codeType, or a non-number value,
                // gives the unrecognised-code toast.
                val codeType = (map["codeType"] as? Double)?.toInt()
                if (codeType == 1) {
                    // A missing or non-string stringParam1 passes null, so bindDoctorWithUid omits
                    // duid and sends the same parameters as bindDefaultDoctor.
                    bindDoctorWithUid(map["stringParam1"] as? String)
                }else{
                    ToastHelper.showError("无法识别的二维码")
                }
            }.onFailure {
                ToastHelper.showError("无法识别的二维码")
            }
        }
    }

    override fun initView() {
        binding.closeDialog.setOnClickListener { dismiss() }

        binding.scanToBindLayout.setOnClickListener {
            scanLauncher.launch(Intent(requireContext(), ScanActivity::class.java))
        }

        binding.bindDefMgrLayout.setOnClickListener {
            bindDefaultDoctor()
        }
    }

    override fun createBinding(inflater: LayoutInflater): BindDoctorDialogBinding = BindDoctorDialogBinding.inflate(inflater)

    override fun onStart() {
        super.onStart()
        // Turns off back-press and outside-touch dismissal, so the dialog closes only through the
        // close button or a successful bind.
        isCancelable = false
    }

    /**
     * 依据uid绑定默认医生
     */
    private fun bindDefaultDoctor() {
        lifecycleScope.execute(
            {
                val params = HashMap<String, Any?>()
                params["uid"] = uid
                // With this cache mode a failed network call falls back to a cached response, so
                // the Boolean may come from an earlier request.
                val result = getRequest(
                    "/doctor/bind",
                    params,
                    false,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toAwait(wrapResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).await()
                if (result) {
                    ToastHelper.showSuccessRes(StringResIds.bind_doctor_success)
                    onBindSuccess?.invoke()
                    dismiss()
                } else {
                    ToastHelper.showErrorRes(StringResIds.bind_doctor_failed)
                }
            },
            null,
            { showLoadingRes(StringResIds.operating) },
            { hideLoading() }
        )
    }

    /**
     * 扫码后绑定对应的医生
     * @param doctorUid 医生UID(为空时不传duid)
     */
    private fun bindDoctorWithUid(doctorUid: String?) {
        lifecycleScope.execute(
            {
                val params = HashMap<String, Any?>()
                params["uid"] = uid
                if (!doctorUid.isNullOrEmpty()) {
                    params["duid"] = doctorUid
                }
                val result = getRequest(
                    "/doctor/bind",
                    params,
                    false,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toAwait(wrapResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).await()
                if (result) {
                    ToastHelper.showSuccessRes(StringResIds.bind_doctor_success)
                    onBindSuccess?.invoke()
                    dismiss()
                } else {
                    ToastHelper.showErrorRes(StringResIds.bind_doctor_failed)
                }
            },
            null,
            { showLoadingRes(StringResIds.operating) },
            { hideLoading() }
        )
    }
}
