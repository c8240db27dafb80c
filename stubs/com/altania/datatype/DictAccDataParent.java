// Stand-in for the altania wear SDK: DictAccDataParent, with the members the SDK's sources call.
package com.altania.datatype;

import java.util.List;

public class DictAccDataParent {
    private List dataList;
    private long time;

    public void setDataList(List dataList) {
        this.dataList = dataList;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
