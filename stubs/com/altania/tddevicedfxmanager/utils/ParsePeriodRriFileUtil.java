// Stand-in for the altania wear SDK: ParsePeriodRriFileUtil, with the members the SDK's sources call.
package com.altania.tddevicedfxmanager.utils;

import com.altania.datatype.PeriodRriEntity;
import java.io.FileInputStream;

public class ParsePeriodRriFileUtil {

    public static PeriodRriEntity parsePeriodInputStream(FileInputStream inputStream) {
        return null;
    }
}
