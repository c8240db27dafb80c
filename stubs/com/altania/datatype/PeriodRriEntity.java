// Stand-in for the altania wear SDK: PeriodRriEntity, with the members the SDK's sources call.
package com.altania.datatype;

import com.altania.tdcommonmodel.datatypes.HiStressMetaData;
import java.util.List;
public class PeriodRriEntity {

    private List<HiStressMetaData> pressDataList;

    public List<HiStressMetaData> fetchPressDataList() {
        return pressDataList;
    }
}
