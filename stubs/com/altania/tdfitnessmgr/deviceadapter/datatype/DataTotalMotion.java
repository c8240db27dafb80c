// Stand-in for the altania wear SDK: DataTotalMotion, with the members the SDK's sources call.
package com.altania.tdfitnessmgr.deviceadapter.datatype;

public class DataTotalMotion {
}
