package com.zenvolix.xintai.tools

/**
 * SOS拨号协程
 */
suspend fun sosDialCoroutine(phoneNumber: String) {
    // The number is passed through unchanged; SosCallKit places the call on its own scope.
    SosCallKit.dialSingle(phoneNumber)
}
