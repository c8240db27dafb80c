/*
 * Personal-history variant of OtherHisFragment: it fixes hisType to HIS_TYPE_PERSONAL and maps
 * list items to and from OtherHis through the personal field, stamping outgoing records with the
 * selected family id.
 */
package com.zenvolix.xintai.module.home.personal.healthDoc

import com.zenvolix.xintai.entity.ItemOtherHis
import com.zenvolix.xintai.entity.OtherHis
import com.zenvolix.xintai.mmkv.UserConfigMMKV

class PersonalHisFragment : OtherHisFragment() {
    override val hisType: Int = HIS_TYPE_PERSONAL

    override fun ItemOtherHis.toOtherHis(): OtherHis {
        return OtherHis(
            personal = hisName,
            type = hisType,
            userUid = UserConfigMMKV.selectedFamilyId,
        )
    }

    override fun OtherHis.toItemHis(): ItemOtherHis {
        return ItemOtherHis(
            hisName = personal,
        )
    }

}
