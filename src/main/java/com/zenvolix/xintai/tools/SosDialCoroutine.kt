package com.zenvolix.xintai.tools

/**
 * SOS拨号协程
 */
suspend fun sosDialCoroutine(phoneNumber: String) {
    // Suspends only as long as SosCallKit.dialNumber does; the number is passed through unchanged.
    SosCallKit.dialNumber(phoneNumber)
}
