/*
 * Collects an identity document type and number, posts them to the account-update endpoint, then
 * closes. Tapping the type label opens a ListDialogFragment over typeList, and the picked index is
 * stored in cardType. Commit checks cardType and then the number, stopping with a toast at the
 * first failure. Only after those checks does it send the request inside runTask, with a progress
 * dialog shown around the call. onClose runs when the close icon is tapped or after the request's
 * await returns.
 */
package com.zenvolix.xintai.common

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.showErrorToast

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class ServicePkgIdCardDialog: CommonDialogFragment() {

    /**
     * Order matters: the list position plus one is the cardType value sent to the server, so
     * reordering changes the codes.
     */
    val typeList = mutableListOf("居民身份证", "港澳来往内地通行证", "台胞证", "护照", "居民户口簿", "军官证", "驾驶证", "台湾来往大陆通行证", "其他", "出生证", "解放军军人身份证件", "武装警察身份证件", "外国人永居证", "港澳台居住证", "港澳台身份证", "回乡证")
    // 1-based position in typeList, 0 while nothing is selected
    var cardType = 0
    var onClose: (() -> Unit)? = null

    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_service_pkg_id_card
    }

    override fun onStart() {
        super.onStart()
        // With the dialog not cancelable, back presses and outside taps do not close it. Only the
        // close icon or a completed commit dismisses it.
        isCancelable = false
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            onClose?.invoke()
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.IdCardType).setOnClickListener {
            val dialog = ListDialogFragment(typeList, {
                // A picked index of 0 ("居民身份证") stores 1, and the last index, 15, stores 16,
                // matching the 1..16 check on commit.
                cardType = it + 1
                requireView().findViewById<TextView>(R.id.IdCardType).text = typeList[it]
            }) { this }
            dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            dialog.show(parentFragmentManager, javaClass.simpleName)
        }

        requireView().findViewById<TextView>(R.id.commit).setOnClickListener {
            runTask({
                // This catches the initial 0, so no request is sent before a type has been picked.
                if (cardType !in 1..16) {
                    showErrorToast("请选择证件类型")
                    return@runTask
                }
                val idCard = requireView().findViewById<EditText>(R.id.editIdCard).text.toString()
                if (idCard.isEmpty()) {
                    showErrorToast("请输入证件号码")
                    return@runTask
                }
                // uid comes through a safe call, so it is null when no user is stored.
                postRequest("/admin/user/update/user/account", hashMapOf("idCard" to idCard, "uid" to UserConfigMMKV.user?.uid, "cardType" to cardType),
                    HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .toParser(ResultBodyDataParser<Any>(typeOf<Any>().javaType))
                    .await()
                // This line is reached only after await() returns. If the request throws, the
                // dialog stays open and onClose is not called.
                onClose?.invoke()
                dismiss()
            }, null, { showProgressDialog(R.string.operating) }, { dismissProgressDialog() })
        }
    }
}
