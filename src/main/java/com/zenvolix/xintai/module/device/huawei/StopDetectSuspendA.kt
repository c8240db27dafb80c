package com.zenvolix.xintai.module.device.huawei

/**
 * Stops the running detection on user request.
 */
internal class StopDetectSuspendA() {

    public suspend operator fun invoke() {
        // Emits the pending data frame and sends sync before stopping; the comment tag tells apart
        // the callers in logs.
        HuaweiDeviceKit.finishMeasure(waitUpload = true, showError = false, msg = "主动停止2")
    }

}
