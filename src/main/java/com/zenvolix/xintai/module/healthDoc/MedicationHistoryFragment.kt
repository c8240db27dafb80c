/*
 * Medication-history screen for BaseOtherHisFragment using record type 4. Rows carry only the
 * medication name and date, and outgoing records add the host activity's uid.
 */
package com.zenvolix.xintai.module.healthDoc

import com.zenvolix.xintai.entity.ItemOtherHis
import com.zenvolix.xintai.entity.OtherHis

class MedicationHistoryFragment : BaseOtherHisFragment() {
    val historyType = 4

    override fun recordType() = historyType

    override fun toItem(model: OtherHis) = model.toItem()

    override fun toOtherHis(model: ItemOtherHis) = model.toOtherHis()

    /**
     * JvmName keeps this extension apart from the override with the same JVM signature.
     */
    @JvmName("itemOf")
    fun OtherHis.toItem(): ItemOtherHis {
        return ItemOtherHis(medication, date)
    }

    @JvmName("otherHisOf")
    fun ItemOtherHis.toOtherHis(): OtherHis {
        val uid = (requireActivity() as HealthDocumentActivity).uid
        return OtherHis(medication = hisName, date = date, type = historyType, userUid = uid)
    }

}
