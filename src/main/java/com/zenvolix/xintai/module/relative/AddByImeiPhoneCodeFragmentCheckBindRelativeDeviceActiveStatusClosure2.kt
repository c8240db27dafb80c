package com.zenvolix.xintai.module.relative

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.module.connect.fSeries.FSeriesNetworkService
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.newAlertDialog
import com.jstudio.jkit.ToastKit

/**
 * Asks on the top activity whether to activate the bound relative's watch card (F series); yes
 * activates it while a progress dialog shows.
 */
internal class AddByImeiPhoneCodeFragmentCheckBindRelativeDeviceActiveStatusClosure2(
    private val imei: String?
) : (CommonActivity) -> Unit {

    override fun invoke(activity: CommonActivity) {
        activity.newAlertDialog(R.string.activate_relative_watch, {
            runTask(activity, {
                FSeriesNetworkService.activateCard(imei)
                ToastKit.show(R.string.activating_sim_card)
            }, null, { activity.showProgressDialog(R.string.operating) }, { activity.dismissProgressDialog() })
        })
    }
}
