// Stand-in for the altania wear SDK: DeviceInfoResult, with the members the SDK's sources call.
package com.huawei.health.industry.service.entity;

import com.huawei.unitedevice.entity.UniteDevice;

public class DeviceInfoResult {

    public static DeviceInfoResult buildResult(UniteDevice device) {
        return null;
    }
}
