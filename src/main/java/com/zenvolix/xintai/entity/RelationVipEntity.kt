/*
 * An immutable related-user record: uid, relation, nickName and vipState are required, while the
 * other fields accept null.
 */
package com.zenvolix.xintai.entity

data class RelationVipEntity(
    val uid: String,
    val avatar: String?,
    val relation: String,
    val nickName: String,
    val userName: String?,
    val vipState: Int,
    val vipType: Int?,
    val effectiveDate: Long?,
    val imei: String?
) {


}
