/*
 * Reuses DeviceInfo under a separate type name, adding no members.
 */
package com.altania.tdcommonmodel.datatypes;

public class OperationDeviceInfo extends DeviceInfo {

}
