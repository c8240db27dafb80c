/*
 * Pairs one frame header with the list of detail samples that belong to it. Gson writes them as
 * "workoutInfo" and "workoutDataList", not under the Java field names.
 */
package com.altania.tdworkoutrecordmgr.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkoutDetailDataOut {
    @Expose
    @SerializedName("workoutInfo")
    private WorkoutDetailFH frameHeader;
    @Expose
    @SerializedName("workoutDataList")
    private List<WorkoutDetailData> listData;

    public WorkoutDetailFH getFrameHeader() {
        return frameHeader;
    }

    public void setFrameHeader(WorkoutDetailFH frameHeader) {
        this.frameHeader = frameHeader;
    }

    public List<WorkoutDetailData> getListData() {
        return listData;
    }

    public void setListData(List<WorkoutDetailData> listData) {
        this.listData = listData;
    }

    @Override
    public String toString() {
        // Prints only the size of the list, or null when the list is unset, so logging a large
        // batch stays short.
        return "WorkoutDetailDataOut{"
                + "frameHeader=" + frameHeader
                + ", listData=" + (listData == null ? "null" : listData.size())
                + '}';
    }
}
