package com.zenvolix.xintai.module.device.huawei

/**
 * Stops the running detection on user request.
 */
internal class StopDetectSuspendB() {

    public suspend operator fun invoke() {
        // Same stop as the other variants; only the comment tag differs, marking this call site.
        HuaweiDeviceKit.finishMeasure(waitUpload = true, showError = false, msg = "主动停止1")
    }

}
