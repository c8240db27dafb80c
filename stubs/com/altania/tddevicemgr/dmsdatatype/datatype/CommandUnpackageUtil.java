// Stand-in for the altania wear SDK: CommandUnpackageUtil, with the members the SDK's sources call.
package com.altania.tddevicemgr.dmsdatatype.datatype;

import com.altania.tdcommonmodel.datatypes.TLVFather;
import java.util.List;

public class CommandUnpackageUtil {

    public static DataOtaApplyReport dealDeviceApply(TLVFather tlvFather) {
        return null;
    }

    public static List<Integer> parseBitmap(String value) {
        return null;
    }
}
