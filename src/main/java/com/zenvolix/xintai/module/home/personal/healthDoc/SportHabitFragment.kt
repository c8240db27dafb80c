package com.zenvolix.xintai.module.home.personal.healthDoc

import com.zenvolix.xintai.entity.ItemOtherHis
import com.zenvolix.xintai.entity.OtherHis
import com.zenvolix.xintai.mmkv.UserConfigMMKV

// 运动习惯
class SportHabitFragment : OtherHisFragment() {

    override val hisType: Int = HIS_TYPE_SPORT_HABIT

    /** The habit is kept in the exercise field, for the selected family member. */
    override fun ItemOtherHis.toOtherHis(): OtherHis {
        return OtherHis(
            exercise = hisName,
            type = hisType,
            userUid = UserConfigMMKV.selectedFamilyId,
        )
    }

    override fun OtherHis.toItemHis(): ItemOtherHis {
        return ItemOtherHis(
            hisName = exercise,
        )
    }
}
