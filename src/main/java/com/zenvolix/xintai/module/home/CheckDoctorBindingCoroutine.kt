/*
 * Looks up the user's VIP info and shows the doctor-team dialog when a doctor is bound and a team
 * or doctor name is present, otherwise the bind-doctor dialog, each created with a no-arg
 * constructor and given the uid.
 */
package com.zenvolix.xintai.module.home

import com.zenvolix.xintai.module.home.personal.PersonalXtV2Fragment
import com.zenvolix.xintai.dialog.BindDoctorDialog
import com.zenvolix.xintai.dialog.DoctorTeamDialog
import com.zenvolix.xintai.mmkv.UserRepository

/**
 * 检测是否已绑定医生/团队, 并弹出对应的对话框.
 */
private suspend fun PersonalXtV2Fragment.checkDoctorBinding(uid: String) {
    val vipInfo = UserRepository.fetchVipInfo(uid)
    // A null vipInfo, a false flag or an empty name all fall to the bind-doctor branch.
    if (vipInfo?.hasBindDoctor == true && !vipInfo.teamOrDoctorName.isNullOrEmpty()) {
        val dialog = DoctorTeamDialog::class.java.getDeclaredConstructor().newInstance()
        dialog.arguments = null
        dialog.uid = uid
        dialog.showDialog(parentFragmentManager, null)
    } else {
        val dialog = BindDoctorDialog::class.java.getDeclaredConstructor().newInstance()
        dialog.arguments = null
        dialog.uid = uid
        dialog.showDialog(parentFragmentManager, null)
    }
}
