/*
 * Holds app-wide settings and one-off UI flags as properties delegated to the configMMKV store
 * from GlobalVar, each bound to a key string and a default. Two stored timestamps drive the ad and
 * notification-popup throttles, which compare them with the current clock. Nothing here writes
 * those timestamps, so a throttle only takes effect once callers store the show time. Location can
 * be read from outside but is written only through updateLocation. The device id is looked up once
 * and cached under its own key, and clearConfig wipes the whole store.
 */
package com.zenvolix.xintai.mmkv

import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.common.GlobalVar
import com.jstudio.jkit.PhoneKit

object AppConfigMMKV {
    private const val HAS_AGREED_PROTOCOL = "has_agreed_protocol"
    private const val HAS_SHOWN_GUIDANCE = "has_shown_guidance"
    private const val LANGUAGE = "using_language"
    private const val NOTIFICATION_TOGGLE = "notification_toggle"
    private const val HAS_SHOWN_CONNECT_HINT = "has_shown_connect_hint"
    private const val HAS_SHOW_BP_RECORD_MANUALLY_HINT = "has_show_bp_record_manually_hint"
    private const val HAS_SHOW_TEMP_RECORD_MANUALLY_HINT =
        "has_show_temp_record_manually_hint"
    private const val HAS_SHOW_BS_RECORD_MANUALLY_HINT = "has_show_bs_record_manually_hint"
    private const val HAS_SHOW_WEIGHT_RECORD_MANUALLY_HINT =
        "has_show_weight_record_manually_hint"
    private const val HAS_SHOW_BLOOD_FATS_RECORD_MANUALLY_HINT =
        "has_show_blood_fats_record_manually_hint"
    private const val ADAPT_APP_VERSION = "adapt_app_version"
    private const val LAST_SHOW_AD_DATE = "show_ad_date"
    private const val LAST_SHOW_NOTIFICATION_POPUP_DATE = "show_notification_popup_date"
    private const val LAST_AUTHORIZE_HEALTH_KIT_RESULT = "last_authorize_health_kit_result"
    private const val CACHE_ANDROID_ID = "cache_android_id"
    private const val LAT = "location_lat"
    private const val LNG = "location_lng"
    private const val GUIDE_BIND_DEVICE = "guide_bind_device"
    private const val GUIDE_BIND_RELATION = "guide_bind_relation"
    private const val GUIDE_DEVICE_SETTING = "guide_device_setting"
    private const val NEED_SHOW_GET_WATCH_ALERT = "need_show_get_watch_alert"

    var hasAgreedProtocol by GlobalVar.obtain().configMMKV.boolean(HAS_AGREED_PROTOCOL, false)
    var hasShowGuidance by GlobalVar.obtain().configMMKV.boolean(HAS_SHOWN_GUIDANCE, false)
    var languageSetting by GlobalVar.obtain().configMMKV.int(LANGUAGE, -1)
    var notificationToggle by GlobalVar.obtain().configMMKV.boolean(NOTIFICATION_TOGGLE, true)
    var hasShownConnectDeviceHint by GlobalVar.obtain().configMMKV.boolean(HAS_SHOWN_CONNECT_HINT, true)
    var hasShowBPRecordManuallyHint by GlobalVar.obtain().configMMKV.boolean(
        HAS_SHOW_BP_RECORD_MANUALLY_HINT, false
    )
    var hasShowTempRecordManuallyHint by GlobalVar.obtain().configMMKV.boolean(
        HAS_SHOW_TEMP_RECORD_MANUALLY_HINT, false
    )
    var hasShowBsRecordManuallyHint by GlobalVar.obtain().configMMKV.boolean(
        HAS_SHOW_BS_RECORD_MANUALLY_HINT, false
    )
    var hasShowWeightRecordManuallyHint by GlobalVar.obtain().configMMKV.boolean(
        HAS_SHOW_WEIGHT_RECORD_MANUALLY_HINT, false
    )
    var hasShowBloodFatsRecordManuallyHint by GlobalVar.obtain().configMMKV.boolean(
        HAS_SHOW_BLOOD_FATS_RECORD_MANUALLY_HINT, false
    )
    var adaptAppVersion by GlobalVar.obtain().configMMKV.long(ADAPT_APP_VERSION, 1L)
    var lastShowAdTime by GlobalVar.obtain().configMMKV.long(LAST_SHOW_AD_DATE, 0L)
    var lastShowNotificationPopupTime by GlobalVar.obtain().configMMKV.long(
        LAST_SHOW_NOTIFICATION_POPUP_DATE, 0L
    )
    var lastAuthorizeHealthKitResult by GlobalVar.obtain().configMMKV.boolean(
        LAST_AUTHORIZE_HEALTH_KIT_RESULT, false
    )
    /**
     * Nullable backing cache for androidId. It starts as null, so the first read of androidId
     * triggers the lookup.
     */
    private var cacheAndroidId by GlobalVar.obtain().configMMKV.string(CACHE_ANDROID_ID, null)
    /**
     * Reads -1.0 until updateLocation has stored a position. The setter is private, so latitude
     * and longitude always change together.
     */
    var lat by GlobalVar.obtain().configMMKV.double(LAT, -1.0)
        private set
    var lng by GlobalVar.obtain().configMMKV.double(LNG, -1.0)
        private set
    var isDeviceBindGuideShowed by GlobalVar.obtain().configMMKV.boolean(GUIDE_BIND_DEVICE, false)
    var isRelationBindGuideShowed by GlobalVar.obtain().configMMKV.boolean(
        GUIDE_BIND_RELATION, false
    )
    var isDeviceSettingGuideShowed by GlobalVar.obtain().configMMKV.boolean(
         GUIDE_DEVICE_SETTING, false
    )
    var needShowGetWatchAlert by GlobalVar.obtain().configMMKV.boolean(
        NEED_SHOW_GET_WATCH_ALERT, true
    )

    // Ad is shown again after 5 hours
    fun shouldShowAD(): Boolean {
        // 18000000 ms is 5 hours. With the default lastShowAdTime of 0, the difference is the
        // whole epoch time, so this returns true until a show time is stored. The comparison is
        // strict, so exactly 5 hours after the last show still gives false.
        return System.currentTimeMillis() - lastShowAdTime > 18000000L
    }

    // Notification popup is shown again after 10 hours
    fun shouldShowNotificationPopup(): Boolean {
        // 36000000 ms is 10 hours, with the same strict comparison. For example, a popup shown 9
        // hours ago gives 32400000, which is not greater, so the result is false.
        return System.currentTimeMillis() - lastShowNotificationPopupTime > 36000000L
    }

    fun updateLocation(lat: Double, lng: Double) {
        this.lat = lat
        this.lng = lng
    }

    val androidId: String
        get() {
            // An empty cached value counts as missing, so a lookup that returned empty is retried
            // on every read instead of being kept.
            if (cacheAndroidId.isNullOrEmpty()) {
                cacheAndroidId = PhoneKit.androidId(CommonApp.obtain())
            }
            // Falls back to the empty string when the lookup gave null, so callers never receive
            // null.
            return cacheAndroidId ?: ""
        }

    fun clearConfig() {
        // Removes every key in the shared store, including the agreement, guide, location and
        // cached id entries above, not only a subset.
        GlobalVar.obtain().configMMKV.clearAll()
    }

    var appVarFlag by GlobalVar.obtain().configMMKV.int("current_app_flag", 0)
    /**
     * Paired with lastWeatherTime under a shared key prefix. The two are written separately, so
     * nothing in this object keeps them in step.
     */
    var lastWeather by GlobalVar.obtain().configMMKV.string("last_weather_250818", "")
    var lastWeatherTime by GlobalVar.obtain().configMMKV.long("last_weather_250818_time", 0L)

    var lastLocation by GlobalVar.obtain().configMMKV.string("LAST_LOCATION_TIME_LAT_LON")

}
