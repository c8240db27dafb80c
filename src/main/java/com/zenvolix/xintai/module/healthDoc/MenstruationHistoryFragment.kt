/*
 * Menstruation-history screen for BaseOtherHisFragment using record type 2. Each row's title is
 * the fixed menstruation_time text, so only the date varies. Outgoing records store that text as
 * menstrual, plus the host's uid.
 */
package com.zenvolix.xintai.module.healthDoc

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.ItemOtherHis
import com.zenvolix.xintai.entity.OtherHis
import com.zenvolix.xintai.tools.string

class MenstruationHistoryFragment : BaseOtherHisFragment() {
    val historyType = 2

    override fun recordType() = historyType

    override fun toItem(model: OtherHis) = model.toItem()

    override fun toOtherHis(model: ItemOtherHis) = model.toOtherHis()

    /**
     * JvmName keeps this extension apart from the matching override's JVM signature.
     */
    @JvmName("itemOf")
    fun OtherHis.toItem(): ItemOtherHis {
        return ItemOtherHis(R.string.menstruation_time.string, date)
    }

    @JvmName("otherHisOf")
    fun ItemOtherHis.toOtherHis(): OtherHis {
        val uid = (requireActivity() as HealthDocumentActivity).uid
        return OtherHis(
            type = historyType, menstrual = R.string.menstruation_time.string, date = date, userUid = uid
        )
    }

}
