/*
 * Connects to a bound Huawei device and starts a measurement. It takes the first Huawei entry from
 * the stored bindings, then suspends until the permission guide dialog resolves, and then connects
 * by MAC. On success it calls activity.startMeasure(); on failure it shows the returned message.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.hwDevice.DeviceHwAcKit
import com.zenvolix.xintai.hwDevice.DeviceMMKV
import com.zenvolix.xintai.hwDevice.entity.DeviceProduct
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.getRequiredPermissions
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.tools.showPermissionGuide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal class HwArrDetectActivityBindEventClosure2x1(
  private val activity: HwArrDetectActivity,
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
      // If there is no bound Huawei device, an error toast is shown and the permission and connect
      // steps never run.
      val target = DeviceMMKV.getBoundDevices().firstOrNull { d ->
        d.product == DeviceProduct.HUAWEI.product
      } ?: run {
        showErrorToast(R.string.no_find_device_info)
        return
      }

      // Granting resumes the coroutine with true. Refusing, or the third callback, resumes it with
      // false.
      val granted = suspendCancellableCoroutine<Boolean> { cont ->
        activity.showPermissionGuide(R.string.desc_request_ble_phone_permission, getRequiredPermissions(),
          { cont.resume(true) }, { cont.resume(false) }) { _, _ -> cont.resume(false) }
      }
      // Without permission, the code returns silently and never attempts a connection.
      if (!granted) {
        return
      }
      // a non-zero result code means the connection failed
      val (r, msg) = DeviceHwAcKit.connectX(target.mac!!)
      if (r != 0) {
        showErrorToast(msg)
      } else {
        activity.startMeasure()
      }
    }
}
