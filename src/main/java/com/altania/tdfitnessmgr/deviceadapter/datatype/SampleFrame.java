/*
 * Groups the sample points of one frame under an index and a frame time stamp. Gson maps the time
 * stamp and point list to the JSON keys given in their annotations.
 */
package com.altania.tdfitnessmgr.deviceadapter.datatype;

import com.google.gson.annotations.SerializedName;
import com.altania.tdcommonmodel.utils.ResultUtils;

import java.util.ArrayList;
import java.util.List;

public class SampleFrame {
    /**
     * -1 marks an index that has not been set. Unlike the other fields, index skips
     * ResultUtils.commonFunc in both its getter and setter, and Gson serializes it under its field
     * name.
     */
    private int index = -1;

    @SerializedName("data_frame_time_stamp")
    private long timeStamp = 0;
    @SerializedName("data_point_list")
    private List<SamplePoint> dataRawSample = new ArrayList<>(16);


    public List<SamplePoint> getDataRawSample() {
        return ResultUtils.commonFunc(dataRawSample);
    }

    public int getIndex() {
        return index;
    }

    public long getTimeStamp() {
        return ResultUtils.commonFunc(timeStamp);
    }

    public void setDataRawSample(List<SamplePoint> dataRawSample) {
        this.dataRawSample = ResultUtils.commonFunc(dataRawSample);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = ResultUtils.commonFunc(timeStamp);
    }

    /**
     * Prints only the point count, so dataRawSample must not be null here or this throws a
     * NullPointerException.
     */
    @Override
    public String toString() {
        return "SampleFrame{" +
                "index=" + index +
                ", timeStamp=" + timeStamp +
                ", dataRawSample=" + dataRawSample.size() +
                '}';
    }
}
