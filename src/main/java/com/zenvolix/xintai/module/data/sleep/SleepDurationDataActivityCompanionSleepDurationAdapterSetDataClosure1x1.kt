package com.zenvolix.xintai.module.data.sleep

import com.zenvolix.xintai.entity.SleepStatisticVo

// Matches REM (type 4) and wake count (type 5) entries that carry no data
internal object SleepDurationDataActivityCompanionSleepDurationAdapterSetDataClosure1x1 : (SleepStatisticVo) -> Boolean {

    /**
     * Returns true only for REM sleep (type 4) with no time, or wake count (type 5) at zero or
     * below.
     */
    override fun invoke(vo: SleepStatisticVo): Boolean {
        if (vo.type == SleepStatisticVo.REM && vo.data.remSleepTime <= 0) {
            return true
        }
        if (vo.type == SleepStatisticVo.AWAKE && vo.data.wakeCount <= 0.0) {
            return true
        }
        return false
    }
}
