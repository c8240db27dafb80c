package com.zenvolix.xintai.module.relative

import com.zenvolix.xintai.entity.DeviceModelInfo
import kotlinx.coroutines.CoroutineScope

/** Binds the relative's device as the model picked in the dialog. */
internal class AddByImeiPhoneCodeFragmentGetDeviceInfoAndBindClosure1x1x1(
    private val fragment: AddByImeiPhoneCodeFragment,
    private val info: DeviceModelInfo
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.bindRelative(info.deviceModelDuid)
    }
}
