package com.zenvolix.xintai.push

/**
 * Push registration. The push provider's SDK (Aliyun EMAS) is not on the class path, so the app
 * registers no device token and there is nothing to unbind at sign-out.
 */
object PushManager {

    fun initializePush() = Unit

    fun unbindTokenOfUser() = Unit
}
