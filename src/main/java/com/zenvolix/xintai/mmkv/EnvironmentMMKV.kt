package com.zenvolix.xintai.mmkv

import com.tencent.mmkv.MMKV
import com.zenvolix.xintai.tools.toBean
import com.zenvolix.xintai.tools.toJson

/**
 * The server environment chosen on the environment page: 0 test, 1 production, 2 custom, with the
 * API and H5 addresses in use and the custom pairs used before (newest first, at most 10).
 */
object EnvironmentMMKV {
    private const val MAX_HISTORY = 10
    private val mmkv: MMKV by lazy { MMKV.mmkvWithID("environment") }

    data class EnvironmentRecord(val baseUrl: String, val h5Url: String)

    var environmentType2 by mmkv.int("environment_type", 1)
        private set

    var currentBaseUrl2 by mmkv.string("current_base_url", null)
        private set

    var currentH5Url2 by mmkv.string("current_h5_url", null)
        private set

    private var historyJson by mmkv.string("custom_environment_history", null)

    val customEnvironmentHistory: List<EnvironmentRecord>
        get() = runCatching { historyJson?.toBean<List<EnvironmentRecord>>() }.getOrNull().orEmpty()

    fun switchEnvironment(environmentType: Int, baseUrl: String, h5Url: String) {
        environmentType2 = environmentType
        currentBaseUrl2 = baseUrl
        currentH5Url2 = h5Url
        if (environmentType == 2) {
            val record = EnvironmentRecord(baseUrl, h5Url)
            historyJson = (listOf(record) + customEnvironmentHistory.filter { it != record }).take(MAX_HISTORY).toJson()
        }
    }
}
