// Stand-in for the altania wear SDK: DictPpgDataParent, with the members the SDK's sources call.
package com.altania.datatype;

import java.util.List;

public class DictPpgDataParent {
    private List dataList;
    private Long time;

    public void setDataList(List dataList) {
        this.dataList = dataList;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
