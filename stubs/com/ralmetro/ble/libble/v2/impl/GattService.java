// Stand-in for the ralmetro BLE library's GATT service, the owner of a descriptor.
package com.ralmetro.ble.libble.v2.impl;

public class GattService {
}
