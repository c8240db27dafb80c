/*
 * Holds an upgrade's version name, its Long version code, download URL and change text.
 */
package com.zenvolix.xintai.entity

data class AppUpgradeInfo(
    val versionName: String,
    val versionCode: Long,
    val downloadUrl: String,
    val updateContent: String
)
