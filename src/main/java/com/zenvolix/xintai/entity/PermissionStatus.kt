/*
 * Pairs an icon, name and description resource with a granted flag that starts false and can be
 * changed in place.
 */
package com.zenvolix.xintai.entity

data class PermissionStatus(
    val icon: Int,//图标
    val nameRes: Int,//名字信息
    val descRes: Int,//描述信息
    var isPermission: Boolean = false,
)
