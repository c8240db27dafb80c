/*
 * Converts between OtherHis records of type 3 and ItemOtherHis list items. The item's hisName goes
 * into exercise, along with the uid of the hosting HealthDocumentActivity, and exercise is read
 * back as the item's name.
 */
package com.zenvolix.xintai.module.healthDoc

import com.zenvolix.xintai.entity.ItemOtherHis
import com.zenvolix.xintai.entity.OtherHis

class OtherHisFragment : BaseOtherHisFragment() {
    override fun toOtherHis(item: ItemOtherHis): OtherHis {
        return OtherHis(
            type = type,
            exercise = item.hisName,
            userUid = (requireActivity() as HealthDocumentActivity).uid,
        )
    }

    val type: Int = 3

    override fun recordType() = type

    override fun toItem(item: OtherHis): ItemOtherHis {
        return ItemOtherHis(item.exercise)
    }
}
