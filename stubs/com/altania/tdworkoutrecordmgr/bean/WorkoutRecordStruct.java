// Stand-in for the altania wear SDK: WorkoutRecordStruct, with the members the SDK's sources call.
package com.altania.tdworkoutrecordmgr.bean;

public class WorkoutRecordStruct {
    private int paceIndexCount;
    private int workoutBloodOxygenIndex;
    private int workoutIndexCount;
    private int workoutRecordId;
    private int workoutSectionIndex;

    public void setPaceIndexCount(int paceIndexCount) {
        this.paceIndexCount = paceIndexCount;
    }

    public void setWorkoutBloodOxygenIndex(int workoutBloodOxygenIndex) {
        this.workoutBloodOxygenIndex = workoutBloodOxygenIndex;
    }

    public int getWorkoutIndexCount() {
        return workoutIndexCount;
    }

    public void setWorkoutIndexCount(int workoutIndexCount) {
        this.workoutIndexCount = workoutIndexCount;
    }

    public int getWorkoutRecordId() {
        return workoutRecordId;
    }

    public void setWorkoutRecordId(int workoutRecordId) {
        this.workoutRecordId = workoutRecordId;
    }

    public void setWorkoutSectionIndex(int workoutSectionIndex) {
        this.workoutSectionIndex = workoutSectionIndex;
    }
}
