/*
 * Immutable record linking a main user to a family member, with display fields.
 */
package com.zenvolix.xintai.entity

import app.res.DrawableRes

data class RelativeBind(
    val avatar: String?,
    val mainUserId: String?,
    val familyUserId: String?,
    val userName: String?,
    val nickName: String?,
    val relation: String?,
) {
    /**
     * Null or empty avatar yields the default drawable.
     */
    fun getAvatarOrDefault(): Any =
        if (avatar.isNullOrEmpty()) DrawableRes.img_default_avatar else avatar
}
