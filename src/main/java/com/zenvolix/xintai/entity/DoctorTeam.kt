/*
 * Describes one doctor team entry: all text fields except duid are nullable, while duid, the pid
 * fields, sex and leaderFlag are always present.
 */
package com.zenvolix.xintai.entity

data class DoctorTeam(
    val avatar: String?,
    val departmentName: String?,
    val doctorPid: Int,
    val duid: String,
    val institutionName: String?,
    val institutionPid: Int,
    val pid: Int,
    val sex: Int,
    val technicalTitle: String?,
    val userName: String?,
    val leaderFlag: Int
)
