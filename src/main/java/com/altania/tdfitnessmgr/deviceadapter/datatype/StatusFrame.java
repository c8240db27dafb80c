/*
 * Groups the status points that belong to one time stamp. It follows the shape of SampleFrame but
 * has no index and no Gson annotations, and both fields go through ResultUtils.commonFunc.
 */
package com.altania.tdfitnessmgr.deviceadapter.datatype;

import com.altania.tdcommonmodel.utils.ResultUtils;

import java.util.ArrayList;
import java.util.List;

public class StatusFrame {
    private long timeStamp = 0;

    private List<StatusPoint> dataRawStatus = new ArrayList<>(16);

    public List<StatusPoint> getDataRawStatus() {
        return ResultUtils.commonFunc(dataRawStatus);
    }

    public long getTimeStamp() {
        return ResultUtils.commonFunc(timeStamp);
    }

    public void setDataRawStatus(List<StatusPoint> dataRawStatus) {
        this.dataRawStatus = ResultUtils.commonFunc(dataRawStatus);
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = ResultUtils.commonFunc(timeStamp);
    }

    /**
     * Like SampleFrame, prints only the list size, so a null list would throw here.
     */
    @Override
    public String toString() {
        return "StatusFrame{" +
                "timeStamp=" + timeStamp +
                ", dataRawStatus=" + dataRawStatus.size() +
                '}';
    }
}
