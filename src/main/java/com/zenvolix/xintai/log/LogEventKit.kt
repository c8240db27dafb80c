package com.zenvolix.xintai.log

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.zenvolix.xintai.database.AppDatabase
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.tools.AppLogger
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Records app events into the LogEvent table, each stamped with the device, app version, user and
 * local time. The code names no endpoint that takes these records, so they stay on the device.
 */
class LogEventKit private constructor() {
    private var context: Context? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    /**
     * values maps column names (opvs1..opvs6 text, opvl1..opvl5 whole numbers, opvd1..opvd5
     * decimals) to the event's values; other keys are ignored.
     */
    @SuppressLint("HardwareIds")
    fun record(opType: String, values: Map<String, Any?> = emptyMap()) {
        val app = context ?: return
        val locale = Locale.getDefault()
        val event = LogEvent().apply {
            platform = PLATFORM_ANDROID
            os_type = "Android"
            os_version = Build.VERSION.RELEASE
            country_code = locale.country
            language_code = locale.language
            currency_code = runCatching { Currency.getInstance(locale).currencyCode }.getOrNull()
            mobile_brand = Build.BRAND
            mobile_model = Build.MODEL
            app_version = runCatching { app.packageManager.getPackageInfo(app.packageName, 0).versionName }.getOrNull()
            user_id = UserRepository.getUser()?.uid
            visitor_id = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)
            op_time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
            op_time_zone = TimeZone.getDefault().id
            op_type = opType
            values.forEach { (key, value) -> put(key, value) }
        }
        scope.launch {
            runCatching { AppDatabase.obtain().logEventDao().insert(event) }
                .onFailure { AppLogger.error("LogEventKit", "record $opType failed: $it") }
        }
    }

    private fun LogEvent.put(key: String, value: Any?) {
        val text = value?.toString()
        val long = (value as? Number)?.toLong()
        val double = (value as? Number)?.toDouble()
        when (key) {
            "opvs1" -> opvs1 = text
            "opvs2" -> opvs2 = text
            "opvs3" -> opvs3 = text
            "opvs4" -> opvs4 = text
            "opvs5" -> opvs5 = text
            "opvs6" -> opvs6 = text
            "opvl1" -> opvl1 = long
            "opvl2" -> opvl2 = long
            "opvl3" -> opvl3 = long
            "opvl4" -> opvl4 = long
            "opvl5" -> opvl5 = long
            "opvd1" -> opvd1 = double
            "opvd2" -> opvd2 = double
            "opvd3" -> opvd3 = double
            "opvd4" -> opvd4 = double
            "opvd5" -> opvd5 = double
        }
    }

    companion object {
        private const val PLATFORM_ANDROID: Short = 1
        private val instance by lazy { LogEventKit() }

        fun obtain(): LogEventKit = instance
    }
}
