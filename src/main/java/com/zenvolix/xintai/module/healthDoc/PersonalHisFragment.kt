/*
 * Maps personal-history records to list items and back for the base fragment it extends. Records
 * carry type 5, the personal text as the item name, and the uid from HealthDocumentActivity.
 */
package com.zenvolix.xintai.module.healthDoc

import com.zenvolix.xintai.entity.ItemOtherHis
import com.zenvolix.xintai.entity.OtherHis

class PersonalHisFragment : BaseOtherHisFragment() {

    override fun recordType(): Int {
        return 5
    }

    override fun toItem(otherHis: OtherHis): ItemOtherHis {
        return ItemOtherHis(otherHis.personal)
    }

    override fun toOtherHis(itemOtherHis: ItemOtherHis): OtherHis {
        return OtherHis(
            personal = itemOtherHis.hisName,
            type = recordType(),
            userUid = (requireActivity() as HealthDocumentActivity).uid
        )
    }
}
