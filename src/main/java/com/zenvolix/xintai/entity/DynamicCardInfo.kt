/*
 * Every property is var, so a card's text, images, jumpType and optional JumpParams can be
 * reassigned after construction.
 */
package com.zenvolix.xintai.entity

data class DynamicCardInfo(
    var bgImg: String?,
    var button: String?,
    var iconImg: String?,
    var jumpType: Int,
    var params: JumpParams?,
    var subTitle: String?,
    var title: String?,
    var uid: String?
)
