/*
 * Sets the medicine history type for OtherHisFragment and converts records both ways, mapping
 * medication to the item name and carrying the date across unchanged.
 */
package com.zenvolix.xintai.module.home.personal.healthDoc

import com.zenvolix.xintai.entity.ItemOtherHis
import com.zenvolix.xintai.entity.OtherHis
import com.zenvolix.xintai.mmkv.UserConfigMMKV

// 用药
class MedicineHisFragment : OtherHisFragment() {

    override val hisType: Int get() = HIS_TYPE_MEDICINE

    override fun OtherHis.toItemHis(): ItemOtherHis {
        return ItemOtherHis(this.medication, this.date)
    }

    override fun ItemOtherHis.toOtherHis(): OtherHis {
        // userUid is read from UserConfigMMKV.selectedFamilyId at conversion time, so the record
        // belongs to whichever family member is selected then.
        return OtherHis(
            date = this.date,
            type = this@MedicineHisFragment.hisType,
            medication = this.hisName,
            userUid = UserConfigMMKV.selectedFamilyId
        )
    }
}
