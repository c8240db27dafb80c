/*
 * Immutable group member record in which only uid is non-nullable; every other field, including
 * the Int sex, may be null.
 */
package com.zenvolix.xintai.entity

data class GroupMemberInfo(
    val uid: String,//手表uid
    val userName: String?,//手表端用户名
    val nickName: String?,//APP端用户名
    val phone: String?,
    val email: String?,
    val sex: Int?,
    val birthday: String?,
    val avatar: String?,
)
