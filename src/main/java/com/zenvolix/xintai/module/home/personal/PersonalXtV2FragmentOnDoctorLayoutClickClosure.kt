/*
 * Sets up the bind-doctor dialog when the doctor area is tapped. The dialog gets the stored user's
 * uid and the membership info captured when this object was built. Unbinding asks for confirmation
 * first.
 */
package com.zenvolix.xintai.module.home.personal

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.BindDoctorDialogFragment
import com.zenvolix.xintai.entity.VipInfoEntity
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.tools.newAlertDialog

internal class PersonalXtV2FragmentOnDoctorLayoutClickClosure(
    val vipInfo: VipInfoEntity?,
    val fragment: PersonalXtV2Fragment,
) : (BindDoctorDialogFragment) -> Unit {

    override fun invoke(dialog: BindDoctorDialogFragment) {
        // Set to null when no user is stored.
        dialog.userId = UserConfigMMKV.user?.uid
        dialog.vipInfo = vipInfo
        dialog.onCancelBind = {
            dialog.newAlertDialog(
                R.string.confirm_unbind_health_steward,
                { fragment.cancelBindingDoctor() },
                yesRes = R.string.unbind_doctor,
                noRes = R.string.cancel
            )
        }
    }

}
