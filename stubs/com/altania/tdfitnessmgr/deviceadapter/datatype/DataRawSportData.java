// Stand-in for the altania wear SDK: DataRawSportData, with the members the SDK's sources call.
package com.altania.tdfitnessmgr.deviceadapter.datatype;

public class DataRawSportData {
}
