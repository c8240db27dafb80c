// Stand-in for the altania wear SDK: TriathlonStruct, with the members the SDK's sources call.
package com.altania.tdworkoutrecordmgr.bean;

public class TriathlonStruct {
    private int workoutLinkDetailsCalorie;
    private int workoutLinkDetailsDistance;
    private int workoutLinkDetailsEndtime;
    private int workoutLinkDetailsStarttime;
    private int workoutLinkDetailsTotaltime;
    private int workoutLinkDetailsType;
    private boolean workoutLinkHasDetai;
    private int workoutLinkTransitionTime;
    private int workoutRelationType;

    public void setWorkoutLinkDetailsCalorie(int workoutLinkDetailsCalorie) {
        this.workoutLinkDetailsCalorie = workoutLinkDetailsCalorie;
    }

    public void setWorkoutLinkDetailsDistance(int workoutLinkDetailsDistance) {
        this.workoutLinkDetailsDistance = workoutLinkDetailsDistance;
    }

    public void setWorkoutLinkDetailsEndtime(int workoutLinkDetailsEndtime) {
        this.workoutLinkDetailsEndtime = workoutLinkDetailsEndtime;
    }

    public void setWorkoutLinkDetailsStarttime(int workoutLinkDetailsStarttime) {
        this.workoutLinkDetailsStarttime = workoutLinkDetailsStarttime;
    }

    public void setWorkoutLinkDetailsTotaltime(int workoutLinkDetailsTotaltime) {
        this.workoutLinkDetailsTotaltime = workoutLinkDetailsTotaltime;
    }

    public void setWorkoutLinkDetailsType(int workoutLinkDetailsType) {
        this.workoutLinkDetailsType = workoutLinkDetailsType;
    }

    public void setWorkoutLinkHasDetai(boolean workoutLinkHasDetai) {
        this.workoutLinkHasDetai = workoutLinkHasDetai;
    }

    public void setWorkoutLinkTransitionTime(int workoutLinkTransitionTime) {
        this.workoutLinkTransitionTime = workoutLinkTransitionTime;
    }

    public int getWorkoutRelationType() {
        return workoutRelationType;
    }

    public void setWorkoutRelationType(int workoutRelationType) {
        this.workoutRelationType = workoutRelationType;
    }
}
