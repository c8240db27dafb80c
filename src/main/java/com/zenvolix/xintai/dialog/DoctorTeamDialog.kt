/*
 * Shows the user's doctor or doctor team in a dialog and lets the user cancel the binding.
 * initData loads the user's VIP info and fills either a team view or a single-doctor view. The
 * team view shows the leader in the header and the other members in a list, whose adapter initView
 * sets up. The bind button opens a confirmation dialog that posts the cancel request, then reports
 * success through unbindCallback and closes this dialog.
 */
package com.zenvolix.xintai.dialog

import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.support.BaseDialogFragment
import rxhttp.wrapper.cahce.CacheMode
import com.zenvolix.xintai.R
import app.ui.binding.BindDoctorInfoDialogBinding
import com.zenvolix.xintai.databinding.ItemRvDoctorTeamBinding
import com.zenvolix.xintai.entity.DoctorTeam
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.ColorUtils
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import rxhttp.wrapper.param.wrapResultBodyDataParser
import com.zenvolix.xintai.image.ImageKit
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class DoctorTeamDialog : BaseDialogFragment<BindDoctorInfoDialogBinding>() {

    /**
     * Read once when the dialog object is built, and used only by initData, so callers can set it
     * before the dialog is shown.
     */
    var uid = UserRepository.getUser()?.uid
    /**
     * Called only after the server confirms the unbind, and before this dialog is dismissed.
     */
    var unbindCallback: (() -> Unit)? = null

    override fun initListener() {
        with(binding) {
            close.setOnClickListener { dismiss() }
            bindAction.setOnClickListener {
                ConfirmDialog().apply {
                    message = ResourceUtils.getString(R.string.confirm_unbind_health_steward)
                    confirmText = ResourceUtils.getString(R.string.unbind_doctor)
                    confirmListener = {
                        this@DoctorTeamDialog.lifecycleScope.execute({
                            // Posts an empty body to a path ending in the current user's uid, not
                            // the uid field. The response data is parsed as a Boolean, and the
                            // cache mode falls back to a cached response if the network request
                            // fails.
                            val result = postRequest(
                                "/doctor/cancel/bind/" + UserRepository.getUser()?.uid,
                                HashMap<String, Any>(),
                                false,
                                false,
                                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                            ).toAwait(wrapResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).await()
                            // On true, the toast, the callback and the dismiss run in that order.
                            // On false, only an error toast is shown and the dialog stays open.
                            if (result) {
                                ToastHelper.showSuccessRes(R.string.unbind_success)
                                this@DoctorTeamDialog.unbindCallback?.invoke()
                                this@DoctorTeamDialog.dismiss()
                            } else ToastHelper.showErrorRes(R.string.operate_failure)
                        }, onError = null, onStart = {
                            this@DoctorTeamDialog.showLoadingRes(R.string.operating)
                        }, onFinally = {
                            this@DoctorTeamDialog.hideLoading()
                        })

                    }
                }.show(parentFragmentManager, null)
            }
        }
    }

    override fun initData() {
        lifecycleScope.execute({
            val result = UserRepository.fetchVipInfo(uid)
            binding.doctorTeamTitle.isVisible = !result?.doctorTeamVoList.isNullOrEmpty()
            val array = result?.doctorTeamVoList
            if (array != null && array.size > 0) {
                // the leader of the team is the member whose leaderFlag is 0
                val guider = array.firstOrNull { it.leaderFlag == 0 }
                // If no member has leaderFlag 0, guider is null, so the default avatar is shown
                // and the name fields are set to null.
                if (guider?.avatar.isNullOrEmpty()) {
                    binding.doctorAvatar.setImageResource(R.mipmap.ic_def_doctor)
                } else ImageKit.with(requireContext()).load(guider?.avatar).avatar()
                    .into(binding.doctorAvatar)
                binding.doctorName.text = guider?.userName
                binding.doctorSubName.text = guider?.technicalTitle
                // A slash follows the institution only when it is present. For example, "City
                // Hospital" with "Cardiology" gives "City Hospital/Cardiology", and a department
                // alone gives "Cardiology".
                binding.doctorDep.text = buildSpannedString {
                    if (guider?.institutionName.isNullOrEmpty().not()) {
                        append(guider?.institutionName)
                        append("/")
                    }

                    if (guider?.departmentName.isNullOrEmpty().not()) {
                        append(guider?.departmentName)
                    }
                }
                // Holds every member except the leader. These go to the list, while the leader
                // stays in the header.
                val teams = ArrayList<DoctorTeam>()
                result?.doctorTeamVoList?.forEach {
                    if (it.leaderFlag != 0) {
                        teams.add(it)
                    }
                }
                binding.doctorTeamTitle.isVisible = teams.isNotEmpty()
                binding.doctorTeamRecyclerView.models = teams
                // The adapter is told to redraw the whole list after the new models are assigned.
                binding.doctorTeamRecyclerView.bindingAdapter.notifyDataSetChanged()
            } else {
                // Single-doctor view, used when the team list is null or empty. Only this branch
                // sets the bind button's label.
                if (result?.doctorAvatar.isNullOrEmpty()) {
                    binding.doctorAvatar.setImageResource(R.mipmap.ic_def_doctor)
                } else ImageKit.with(requireContext()).load(result?.doctorAvatar).avatar()
                    .into(binding.doctorAvatar)
                binding.bindAction.text =
                    if (result != null && result.hasBindDoctor) ResourceUtils.getString(R.string.unbind) else ResourceUtils.getString(
                        R.string.bind
                    )
                binding.doctorName.text = result?.teamOrDoctorName
                binding.doctorSubName.text = result?.doctorTechnical

                // The slash is added only when both the hospital and the department are present. A
                // department alone gives just its name.
                binding.doctorDep.text = buildString {
                    result?.let {
                        if (result.hospitalName.isNullOrEmpty().not()) {
                            append(result.hospitalName)
                        }
                        result.departmentName?.let {
                            if (result.hospitalName.isNullOrEmpty().not()) {
                                append("/")
                            }
                            append(result.departmentName)
                        }
                    }
                }
            }

        }, onError = {
            ToastHelper.showError(it.getErrorMsg())
            dismiss()
        }, onStart = {
            showLoadingRes(R.string.loading)
        }, onFinally = {
            hideLoading()
        })

    }

    override fun initView() {
        // Assigning models in initData relies on this adapter being attached to the list.
        binding.doctorTeamRecyclerView.setup { setupDoctorTeamAdapter() }
    }

    override fun createBinding(inflater: LayoutInflater): BindDoctorInfoDialogBinding {
        return BindDoctorInfoDialogBinding.inflate(inflater)
    }


    /**
     * Registers one row layout for DoctorTeam models. Each row shows the name and title on the
     * first line, and the institution and department on the second.
     */
    private fun BindingAdapter.setupDoctorTeamAdapter() {
        addType<DoctorTeam>(R.layout.item_rv_doctor_team)
        onBind {
            val doctor = getModel<DoctorTeam>()
            val binding = getBinding<ItemRvDoctorTeamBinding>()
            binding.teamDoctorInfo.text = buildSpannedString {
                val color = ForegroundColorSpan(ColorUtils.getColor(context, R.color.text_1))
                var index = length
                // Scales the name by 16/13. For example, a base text size of 13 renders the name
                // at 16.
                val relativeSizeSpan = RelativeSizeSpan(16f / 13)
                index = length
                append(doctor.userName)
                // Both spans cover only the characters of the name, from index to the current
                // length. The technical title after it keeps the default size and color.
                setSpan(relativeSizeSpan, index, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(color, index, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append(" " + doctor.technicalTitle)
                    .append('\n')
                if (doctor.institutionName.isNullOrEmpty().not()) {
                    append(doctor.institutionName)
                }
                // As in the header, a slash follows a non-empty institution. The department is
                // appended only when it is non-empty.
                if (doctor.departmentName != null) {
                    if (doctor.institutionName.isNullOrEmpty().not()) {
                        append("/")
                    }
                    if (doctor.departmentName.isNullOrEmpty().not()) {
                        append(doctor.departmentName)
                    }
                }


            }

        }
    }

}
