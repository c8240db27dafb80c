/*
 * Collects DeviceFunction entries under an id and an Int groupNameRes.
 */
package com.zenvolix.xintai.entity.device

data class DeviceFunctionGroup(
    val id :Long,
    val groupNameRes: Int,
    val children: List<DeviceFunction>,
)
