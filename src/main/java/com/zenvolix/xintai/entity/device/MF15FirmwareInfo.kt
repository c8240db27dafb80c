/*
 * Holds firmware update details for one device; every field is nullable and defaults to null, so
 * absent values stay null.
 */
package com.zenvolix.xintai.entity.device

/**
 * Release notes and notices come as separate Cn and En fields.
 */
data class MF15FirmwareInfo(
    val deviceDuid: String? = null,
    val currentFwVersion: String? = null,
    val nextFwVersion: String? = null,
    val fileSize: Long? = null,
    val fileUrl: String? = null,
    val firmwareType: Int? = null,
    val releaseNoteCn: String? = null,
    val releaseNoteEn: String? = null,
    val releaseTime: Long? = null,
    val noticeCn: String? = null,
    val noticeEn: String? = null,
    val updateType: Int? = null,
    val isShow: Int? = null
)
