// Stand-in for the altania wear SDK: DataRawSleepData, with the members the SDK's sources call.
package com.altania.tdfitnessmgr.deviceadapter.datatype;

public class DataRawSleepData {
}
