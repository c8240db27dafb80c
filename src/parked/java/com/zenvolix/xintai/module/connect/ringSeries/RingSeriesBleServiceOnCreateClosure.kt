package com.zenvolix.xintai.module.connect.ringSeries

import com.jstudio.jkit.LogKit
import com.lm.sdk.inter.ICreateToken

/**
 * Token creation is only logged. A failure does not block or change the connection state.
 */
class RingSeriesBleServiceOnCreateClosure : ICreateToken {
    override fun getTokenSuccess() {
        LogKit.d(
            "RingSeriesBleService",
            "LogicalApi.createToken getTokenSuccess",
            true
        )
    }

    override fun error(msg: String?) {
        LogKit.d(
            "RingSeriesBleService",
            "LogicalApi.createToken error msg:$msg",
            true
        )
    }
}
