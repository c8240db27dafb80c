/*
 * Holds a count and a list of WorkoutRecordStruct entries for a workout-record request, passing
 * each value through ResultUtils.commonFunc on both set and get.
 */
package com.altania.tdworkoutrecordmgr.bean;

import com.altania.tdcommonmodel.utils.ResultUtils;

import java.util.List;

/**
 * <运动记录所有记录的request数据结构>
 *
 */
public class WorkoutRecord {
    /**
     * The count is stored on its own; no code here sets it from, or checks it against, the list
     * size.
     */
    private int workoutRecordCount;
    private List<WorkoutRecordStruct> workoutRecordStructList;

    public int getWorkoutRecordCount() {
        return ResultUtils.commonFunc(workoutRecordCount);
    }

    public List<WorkoutRecordStruct> getWorkoutRecordStructList() {
        return ResultUtils.commonFunc(workoutRecordStructList);
    }

    public void setWorkoutRecordCount(int workoutRecordCount) {
        this.workoutRecordCount = ResultUtils.commonFunc(workoutRecordCount);
    }

    public void setWorkoutRecordStructList(List<WorkoutRecordStruct> workoutRecordStructList) {
        this.workoutRecordStructList = ResultUtils.commonFunc(workoutRecordStructList);
    }

    /**
     * Reads the fields directly, so unlike the getters it skips ResultUtils.commonFunc; an unset
     * list prints as "null".
     */
    @Override
    public String toString() {
        return "WorkoutRecord{" + "workoutRecordStructList=" + workoutRecordStructList + ", workoutRecordCount="
                + workoutRecordCount + '}';
    }
}
