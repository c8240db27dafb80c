/*
 * Defines a fixed list of guide entries, each pairing a drawable resource id from the Drawables
 * alias with a title and body text.
 */
package com.zenvolix.xintai.entity

import app.res.DrawableRes as Drawables

data class GuidanceData(
    val iconRes:Int,
    val title:String,
    val content:String
) {
    companion object {
        /**
         * Three entries kept in declaration order and built once when the companion object
         * initializes. Every reader shares that same list instance.
         */
        val list = listOf(
            GuidanceData(
                iconRes = Drawables.xintai_img_guide1,
                title = "健康监测",
                content = "智能周期动态监测 筛查及风险分级"
            ),
            GuidanceData(
                iconRes = Drawables.xintai_img_guide2,
                title = "健康算法",
                content = "手腕上的人工智能“脉诊”，让智能穿戴设备更有价值"
            ),
            GuidanceData(
                iconRes = Drawables.xintai_img_guide3,
                title = "心脏健康管家",
                content = "您身边的心脏健康服务专家"
            )
        )
    }
}
