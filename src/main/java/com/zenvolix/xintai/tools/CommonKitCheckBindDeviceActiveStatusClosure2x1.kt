/*
 * When invoked, sends a SIM-card activation request for the stored imei through runTask. The
 * progress and toast steps are passed to runTask as lambdas.
 */
package com.zenvolix.xintai.tools

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.module.connect.fSeries.FSeriesNetworkService
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit

internal class CommonKitCheckBindDeviceActiveStatusClosure2x1(private val aty: CommonActivity, private val imei: String) : () -> Unit {

    override fun invoke() {
        // The request lambda shows the activating toast after activateCard returns. The other two
        // lambdas show and dismiss the operating progress dialog.
        runTask(
            aty, {
                FSeriesNetworkService.activateCard(imei)
                ToastKit.show(R.string.activating_sim_card)
            }, null, {
                aty.showProgressDialog(R.string.operating)
            }, {
                aty.dismissProgressDialog()
            }
        )
    }
}
