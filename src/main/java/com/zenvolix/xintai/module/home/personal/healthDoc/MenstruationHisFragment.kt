/*
 * Sets the menstruation history type for OtherHisFragment and converts records both ways; the item
 * name is always the fixed menstruation_time string, so only the date differs between entries.
 */
package com.zenvolix.xintai.module.home.personal.healthDoc

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.ItemOtherHis
import com.zenvolix.xintai.entity.OtherHis
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.tools.forString

// 月经史不需要名称填写
class MenstruationHisFragment : OtherHisFragment() {

    override val hisType: Int get() = HIS_TYPE_MENSTRUATION

    override fun OtherHis.toItemHis(): ItemOtherHis {
        // Any value stored in the record's own fields is ignored, and every item gets the same
        // label.
        return ItemOtherHis(R.string.menstruation_time.forString(), this.date)
    }

    override fun ItemOtherHis.toOtherHis(): OtherHis {
        // The item's hisName is dropped: menstrual always gets the fixed label, and userUid is the
        // family member selected at that moment.
        return OtherHis(
            date = this.date,
            type = this@MenstruationHisFragment.hisType,
            menstrual = R.string.menstruation_time.forString(),
            userUid = UserConfigMMKV.selectedFamilyId
        )
    }

}
