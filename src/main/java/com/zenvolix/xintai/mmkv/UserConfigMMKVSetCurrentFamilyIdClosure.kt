/*
 * Suspend callable that ignores its scope and asks UserConfigMMKV to send a switch-user message
 * for the held id.
 */
package com.zenvolix.xintai.mmkv

import kotlinx.coroutines.CoroutineScope

internal class UserConfigMMKVSetCurrentFamilyIdClosure(
    private val familyUserId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        UserConfigMMKV.sendSwitchUserMessage(familyUserId)
    }
}
