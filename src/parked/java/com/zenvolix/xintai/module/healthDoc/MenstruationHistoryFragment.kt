package com.zenvolix.xintai.module.healthDoc

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.ItemOtherHis
import com.zenvolix.xintai.entity.OtherHis
import com.zenvolix.xintai.tools.string

/**
 * History type 2: rows show a fixed menstruation-time label, so only the date varies.
 */
class MenstruationHistoryFragment : BaseOtherHisFragment() {
    override val historyType = 2

    override fun OtherHis.toItem(): ItemOtherHis {
        return ItemOtherHis(R.string.menstruation_time.string, date)
    }

    /**
     * Saves the same fixed label string in the menstruation field, so the value depends on the
     * current locale.
     */
    override fun ItemOtherHis.toOtherHis(): OtherHis {
        val uid = (requireActivity() as HealthDocumentActivity).uid
        return OtherHis(
            type = historyType, menstruation = R.string.menstruation_time.string, date = date, uid = uid
        )
    }

}
