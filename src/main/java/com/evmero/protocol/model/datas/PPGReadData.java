/*
 * Groups PPG raw samples under a count; the list is created once and returned live through its
 * getter so callers fill it, and dataCount is set separately, with toString printing dataCount
 * rather than the list size.
 */
package com.evmero.protocol.model.datas;

import java.util.ArrayList;
import java.util.List;

public final class PPGReadData {
    private int dataCount;
    private final List<PPGRawData> ppgRawDataList = new ArrayList<>();

    public PPGReadData() {
    }

    public final int getDataCount() {
        return this.dataCount;
    }

    public final List<PPGRawData> getPpgRawDataList() {
        return this.ppgRawDataList;
    }

    public final void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public String toString() {
        int count = this.dataCount;
        return "总数据：一共" + count + "组数据.\n" + this.ppgRawDataList;
    }

}
