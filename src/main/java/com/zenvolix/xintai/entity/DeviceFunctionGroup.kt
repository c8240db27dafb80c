/*
 * Groups DeviceFunction entries under an id and an Int group name id.
 */
package com.zenvolix.xintai.entity

data class DeviceFunctionGroup(
    val id: Long,
    val groupNameRes: Int,
    val children: List<DeviceFunction>,
)
