/*
 * Holds a family member's mutable, nullable profile fields and chooses an avatar image source.
 */
package com.zenvolix.xintai.entity

import app.res.DrawableRes

data class Relative(
    var familyUserId: String?,                      //家属id
    var nickName: String? = null,                   //昵称
    var userName: String? = null,                   //名称
    var relation: String? = null,                   //关系
    var avatar: String? = null,                     //头像
    var wearState: Int? = null,                     //是否佩戴
    var riskList: List<String>? = null              //风险列表
) {
    /**
     * Returns Any: the avatar string if non-empty, otherwise the default drawable, so null and
     * empty both fall back.
     */
    fun getAvatarOrDefault(): Any =
        if (avatar.isNullOrEmpty()) DrawableRes.img_default_avatar else avatar!!
}
