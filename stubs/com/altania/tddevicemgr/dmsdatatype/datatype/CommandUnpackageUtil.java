// Stand-in for the altania wear SDK: CommandUnpackageUtil, with the members the SDK's sources call.
package com.altania.tddevicemgr.dmsdatatype.datatype;

import com.altania.tdcommonmodel.datatypes.TLVFather;
import java.util.List;

public class CommandUnpackageUtil {

    public static DataOtaApplyReport dealDeviceApply(TLVFather arg0) {
        return null;
    }

    public static List<Integer> parseBitmap(String arg0) {
        return null;
    }
}
