package com.zenvolix.xintai.tools

import com.amap.api.maps.model.LatLng
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** Farther than this from the last kept fix, a fix is taken for a GPS jump. */
private const val MAX_JUMP_METERS = 50.0

private fun distanceMeters(a: LatLng, b: LatLng): Double {
    val rad = Math.PI / 180
    val dLat = (b.latitude - a.latitude) * rad
    val dLng = (b.longitude - a.longitude) * rad
    val h = sin(dLat / 2).pow(2) + cos(a.latitude * rad) * cos(b.latitude * rad) * sin(dLng / 2).pow(2)
    return 2 * 6_371_000.0 * asin(sqrt(h))
}

/**
 * Cleans a recorded track in place: fixes that jump more than MAX_JUMP_METERS from the last kept
 * one are dropped, and each kept fix is averaged with its neighbours. The list may end empty.
 */
fun MutableList<LatLng>.filterAndSmooth() {
    val kept = ArrayList<LatLng>()
    for (point in this) {
        if (kept.isEmpty() || distanceMeters(kept.last(), point) <= MAX_JUMP_METERS) kept.add(point)
    }
    val smoothed = kept.indices.map { i ->
        val window = kept.subList(maxOf(0, i - 1), minOf(kept.size, i + 2))
        LatLng(window.sumOf { it.latitude } / window.size, window.sumOf { it.longitude } / window.size)
    }
    clear()
    addAll(smoothed)
}
