// Stand-in for the altania wear SDK: UniteDevice, with the members the SDK's sources call.
package com.huawei.unitedevice.entity;

public class UniteDevice {
}
