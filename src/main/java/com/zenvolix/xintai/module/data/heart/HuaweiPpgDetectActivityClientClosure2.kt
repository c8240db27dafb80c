package com.zenvolix.xintai.module.data.heart

import com.zenvolix.xintai.common.CommonApp
import com.huawei.health.industry.client.IndustryWear
import com.huawei.health.industry.client.devicemanager.DeviceManageClient

object HuaweiPpgDetectActivityClientClosure2 : () -> DeviceManageClient {

    override fun invoke(): DeviceManageClient {
        return IndustryWear.getDeviceManageClient(CommonApp.obtain())
    }
}
