/*
 * Holds one relative's profile, care schedule, device link, body measures and daily targets, with
 * two helpers that turn the avatar and wear state into values ready for display.
 */
package com.zenvolix.xintai.entity

import app.res.DrawableRes
import app.res.StringResIds
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.tools.ResourceUtils

data class RelativeDetail(

    val deviceInfo: PlatformSupportDevice?,

    val state: Int,
    val deviceDuid: String?,
    var isFollow: Int,
    val imei: String?,
    var careSwitch: Int,
    var careStartTime: String?,
    var careEndTime: String?,
    val online: Int,

    var uid: String,
    val token: String,
    var userName: String?,
    var nickName: String?,
    var relation: String?,
    var phone: String?,
    var email: String?,
    var emailCertTime: String?,
    var emailStatus: Int,
    var idCard: String?,
    var sex: Int,
    var birthday: String?,
    var age: Int,
    var avatar: String?,

    var wearState: Int?,

    var height: Double,
    var weight: Double,
    var m62: Double,

    var sleepTarget: Int,
    var stepTarget: Int,
    var calorieTarget: Int,
    var distanceTarget: Int,
) {

    // Falls back to the default avatar drawable when no avatar is set
    fun getAvatarOrDefault(): Any? {
        // Returns Any? because the result is either the default drawable value or the avatar
        // string; an empty string is treated as unset, like null.
        return if (avatar.isNullOrEmpty()) DrawableRes.img_default_avatar else avatar
    }

    fun getWearStateStr(): String {
        // Only 1 and 2 are matched, so null or any other value, such as 0, shows the no-device
        // text rather than offline.
        return when (wearState) {
            1 -> ResourceUtils.getString(StringResIds.online)
            2 -> ResourceUtils.getString(StringResIds.offline)
            else -> ResourceUtils.getString(StringResIds.no_device)
        }
    }
}
