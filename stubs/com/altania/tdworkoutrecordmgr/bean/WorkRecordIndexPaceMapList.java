// Stand-in for the altania wear SDK: WorkRecordIndexPaceMapList, with the members the SDK's sources call.
package com.altania.tdworkoutrecordmgr.bean;

import java.util.Iterator;
import java.util.List;

public class WorkRecordIndexPaceMapList {
    private int paceIndex;
    private List<WorkoutRecordPaceMap> paceMapList;
    private int workoutRecordId;

    public void setPaceIndex(int paceIndex) {
        this.paceIndex = paceIndex;
    }

    public List<WorkoutRecordPaceMap> getPaceMapList() {
        return paceMapList;
    }

    public void setPaceMapList(List<WorkoutRecordPaceMap> paceMapList) {
        this.paceMapList = paceMapList;
    }

    public void setWorkoutRecordId(int workoutRecordId) {
        this.workoutRecordId = workoutRecordId;
    }
}
