package com.zenvolix.xintai.push

import com.alibaba.sdk.android.push.CloudPushService
import com.zenvolix.xintai.common.CommonApp

/**
 * Push registration with the push provider's SDK: the app registers for this device's pushes,
 * which the manifest's PushMessageReceiver shows. No account is bound to the registration, so
 * there is nothing to unbind at sign-out.
 */
object PushManager {

    fun initializePush() = CloudPushService.getInstance().register(CommonApp.obtain<CommonApp>())

    fun unbindTokenOfUser() = Unit
}
