// Stand-in for the altania wear SDK: DataOtaParametersV2, with the members the SDK's sources call.
package com.altania.tddevicemgr.dmsdatatype.datatype;

public class DataOtaParametersV2 {
}
