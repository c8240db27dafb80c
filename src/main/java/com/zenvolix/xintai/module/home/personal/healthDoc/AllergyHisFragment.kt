/*
 * Allergy variant of OtherHisFragment that maps records to list items through the allergy field
 * and back.
 */
package com.zenvolix.xintai.module.home.personal.healthDoc

import com.zenvolix.xintai.entity.ItemOtherHis
import com.zenvolix.xintai.entity.OtherHis
import com.zenvolix.xintai.mmkv.UserConfigMMKV

class AllergyHisFragment : OtherHisFragment() {

    override val hisType: Int = HIS_TYPE_ALLERGY

    override fun OtherHis.toItemHis() = ItemOtherHis(allergy)

    override fun ItemOtherHis.toOtherHis(): OtherHis {
        // userUid is read when the item is converted, so switching the selected family member
        // changes later conversions.
        return OtherHis(
            allergy = hisName,
            type = this@AllergyHisFragment.hisType,
            userUid = UserConfigMMKV.selectedFamilyId
        )
    }

}
