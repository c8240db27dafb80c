/*
 * Maps a weather condition name to an integer code through a fixed lookup table, with 99 as the
 * code for anything unknown.
 */
package com.zenvolix.xintai.hwDevice.weather

internal fun getWeatherCode(name: String): Int {
    // The table is built afresh on every call, and keys must match exactly, so surrounding spaces
    // or different wording miss.
    val map = mapOf(
        "晴" to 0,
        "多云" to 1,
        "阴" to 2,
        "阵雨" to 3,
        "雷阵雨" to 4,
        "雷阵雨伴有冰雹" to 5,
        "雨夹雪" to 6,
        "小雨" to 7,
        "中雨" to 8,
        "大雨" to 9,
        "暴雨" to 10,
        "大暴雨" to 11,
        "特大暴雨" to 12,
        "阵雪" to 13,
        "小雪" to 14,
        "中雪" to 15,
        "大雪" to 16,
        "暴雪" to 17,
        "雾" to 18,
        "冻雨" to 19,
        "沙尘暴" to 20,
        "小到中雨" to 21,
        "中到大雨" to 22,
        "大到暴雨" to 23,
        "暴雨到大暴雨" to 24,
        "大暴雨到特大暴雨" to 25,
        "小到中雪" to 26,
        "中到大雪" to 27,
        "大到暴雪" to 28,
        "浮尘" to 29,
        "扬沙" to 30,
        "强沙尘暴" to 31,
        "霾" to 32,
        "热" to 33,
        "冷" to 34,
        "风" to 35,
        "雷" to 36,
        "无" to 99
    )

    // Unlisted names fall back to 99, the same code the table gives its own last entry.
    return map[name] ?: 99
}
