// Stand-in for the altania wear SDK: WorkoutRecordStatistic, with the members the SDK's sources call.
package com.altania.tdworkoutrecordmgr.bean;

import java.util.ArrayList;

public class WorkoutRecordStatistic {
    private int accumulativeDropHeight;
    private int algType;
    private int anaerobicPaceZoneMinValue;
    private long anaerobicTime;
    private int anaerobicTrainingEffect;
    private int exerciseLevel;
    private int golfBackSwingTime;
    private int golfDownSwingTime;
    private int golfMaxSwingSpeed;
    private int golfSwingCount;
    private int golfSwingSpeed;
    private int golfSwingTempo;
    private int halfMarathonTime;
    private int highestAltitude;
    private int highestBloodOxygen;
    private int lacticAcidPaceZoneMinValue;
    private long lacticAcidTime;
    private long longestStreak;
    private int lowestAltitude;
    private int lowestBloodOxygen;
    private int marathonPaceZoneMinValue;
    private long marathonTime;
    private int maxOxygenPaceZoneMaxValue;
    private int maxOxygenPaceZoneMinValue;
    private long maxOxygenTime;
    private int recordFlag;
    private int rompedPaceZoneMinValue;
    private long rompedTime;
    private int skiMaxSlopeDegree;
    private int skiMaxSlopePercent;
    private int skiTotalDistance;
    private long skiTotalTime;
    private int swimAvgSwolf;
    private int swimPoolLength;
    private int swimPullRate;
    private int swimPullTimes;
    private int swimTripTimes;
    private int swimType;
    private int swolfBaseKm;
    private int swolfBaseMile;
    private int targetPercent;
    private int temperature;
    private int totalMarathonTime;
    private ArrayList<TriathlonStruct> triathlonStructList;
    private long tripped;
    private int weather;
    private long workoutClimb;
    private long workoutDateInfo;
    private Object workoutDetailCount;
    private int workoutEpoc;
    private int workoutEtrainingEffect;
    private long workoutExerciseDuration;
    private String workoutExerciseId;
    private int workoutHeartRateType;
    private int workoutHrABSpeakMax;
    private int workoutHrABSpeakMin;
    private int workoutLoadPeak;
    private int workoutMaxMET;
    private int workoutRecordCalorie;
    private int workoutRecordDistance;
    private long workoutRecordEndTime;
    private int workoutRecordId;
    private int workoutRecordSpeed;
    private long workoutRecordStartTime;
    private int workoutRecordStatus;
    private long workoutRecordStep;
    private long workoutRecordTotalTime;
    private int workoutRecoveryTime;
    private int workoutType;

    public void setAccumulativeDropHeight(int accumulativeDropHeight) {
        this.accumulativeDropHeight = accumulativeDropHeight;
    }

    public void setAlgType(int algType) {
        this.algType = algType;
    }

    public void setAnaerobicPaceZoneMinValue(int anaerobicPaceZoneMinValue) {
        this.anaerobicPaceZoneMinValue = anaerobicPaceZoneMinValue;
    }

    public void setAnaerobicTime(long anaerobicTime) {
        this.anaerobicTime = anaerobicTime;
    }

    public void setAnaerobicTrainingEffect(int anaerobicTrainingEffect) {
        this.anaerobicTrainingEffect = anaerobicTrainingEffect;
    }

    public void setExerciseLevel(int exerciseLevel) {
        this.exerciseLevel = exerciseLevel;
    }

    public void setGolfBackSwingTime(int golfBackSwingTime) {
        this.golfBackSwingTime = golfBackSwingTime;
    }

    public void setGolfDownSwingTime(int golfDownSwingTime) {
        this.golfDownSwingTime = golfDownSwingTime;
    }

    public void setGolfMaxSwingSpeed(int golfMaxSwingSpeed) {
        this.golfMaxSwingSpeed = golfMaxSwingSpeed;
    }

    public void setGolfSwingCount(int golfSwingCount) {
        this.golfSwingCount = golfSwingCount;
    }

    public void setGolfSwingSpeed(int golfSwingSpeed) {
        this.golfSwingSpeed = golfSwingSpeed;
    }

    public void setGolfSwingTempo(int golfSwingTempo) {
        this.golfSwingTempo = golfSwingTempo;
    }

    public void setHalfMarathonTime(int halfMarathonTime) {
        this.halfMarathonTime = halfMarathonTime;
    }

    public void setHighestAltitude(int highestAltitude) {
        this.highestAltitude = highestAltitude;
    }

    public void setHighestBloodOxygen(int highestBloodOxygen) {
        this.highestBloodOxygen = highestBloodOxygen;
    }

    public void setLacticAcidPaceZoneMinValue(int lacticAcidPaceZoneMinValue) {
        this.lacticAcidPaceZoneMinValue = lacticAcidPaceZoneMinValue;
    }

    public void setLacticAcidTime(long lacticAcidTime) {
        this.lacticAcidTime = lacticAcidTime;
    }

    public void setLongestStreak(long longestStreak) {
        this.longestStreak = longestStreak;
    }

    public void setLowestAltitude(int lowestAltitude) {
        this.lowestAltitude = lowestAltitude;
    }

    public void setLowestBloodOxygen(int lowestBloodOxygen) {
        this.lowestBloodOxygen = lowestBloodOxygen;
    }

    public void setMarathonPaceZoneMinValue(int marathonPaceZoneMinValue) {
        this.marathonPaceZoneMinValue = marathonPaceZoneMinValue;
    }

    public void setMarathonTime(long marathonTime) {
        this.marathonTime = marathonTime;
    }

    public void setMaxOxygenPaceZoneMaxValue(int maxOxygenPaceZoneMaxValue) {
        this.maxOxygenPaceZoneMaxValue = maxOxygenPaceZoneMaxValue;
    }

    public void setMaxOxygenPaceZoneMinValue(int maxOxygenPaceZoneMinValue) {
        this.maxOxygenPaceZoneMinValue = maxOxygenPaceZoneMinValue;
    }

    public void setMaxOxygenTime(long maxOxygenTime) {
        this.maxOxygenTime = maxOxygenTime;
    }

    public void setRecordFlag(int recordFlag) {
        this.recordFlag = recordFlag;
    }

    public void setRompedPaceZoneMinValue(int rompedPaceZoneMinValue) {
        this.rompedPaceZoneMinValue = rompedPaceZoneMinValue;
    }

    public void setRompedTime(long rompedTime) {
        this.rompedTime = rompedTime;
    }

    public void setSkiMaxSlopeDegree(int skiMaxSlopeDegree) {
        this.skiMaxSlopeDegree = skiMaxSlopeDegree;
    }

    public void setSkiMaxSlopePercent(int skiMaxSlopePercent) {
        this.skiMaxSlopePercent = skiMaxSlopePercent;
    }

    public void setSkiTotalDistance(int skiTotalDistance) {
        this.skiTotalDistance = skiTotalDistance;
    }

    public void setSkiTotalTime(long skiTotalTime) {
        this.skiTotalTime = skiTotalTime;
    }

    public void setSwimAvgSwolf(int swimAvgSwolf) {
        this.swimAvgSwolf = swimAvgSwolf;
    }

    public void setSwimPoolLength(int swimPoolLength) {
        this.swimPoolLength = swimPoolLength;
    }

    public void setSwimPullRate(int swimPullRate) {
        this.swimPullRate = swimPullRate;
    }

    public void setSwimPullTimes(int swimPullTimes) {
        this.swimPullTimes = swimPullTimes;
    }

    public void setSwimTripTimes(int swimTripTimes) {
        this.swimTripTimes = swimTripTimes;
    }

    public void setSwimType(int swimType) {
        this.swimType = swimType;
    }

    public void setSwolfBaseKm(int swolfBaseKm) {
        this.swolfBaseKm = swolfBaseKm;
    }

    public void setSwolfBaseMile(int swolfBaseMile) {
        this.swolfBaseMile = swolfBaseMile;
    }

    public void setTargetPercent(int targetPercent) {
        this.targetPercent = targetPercent;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setTotalMarathonTime(int totalMarathonTime) {
        this.totalMarathonTime = totalMarathonTime;
    }

    public void setTriathlonStructList(ArrayList<TriathlonStruct> triathlonStructList) {
        this.triathlonStructList = triathlonStructList;
    }

    public void setTripped(long tripped) {
        this.tripped = tripped;
    }

    public void setWeather(int weather) {
        this.weather = weather;
    }

    public void setWorkoutClimb(long workoutClimb) {
        this.workoutClimb = workoutClimb;
    }

    public void setWorkoutDateInfo(long workoutDateInfo) {
        this.workoutDateInfo = workoutDateInfo;
    }

    public void setWorkoutDetailCount(Object workoutDetailCount) {
        this.workoutDetailCount = workoutDetailCount;
    }

    public void setWorkoutEpoc(int workoutEpoc) {
        this.workoutEpoc = workoutEpoc;
    }

    public void setWorkoutEtrainingEffect(int workoutEtrainingEffect) {
        this.workoutEtrainingEffect = workoutEtrainingEffect;
    }

    public void setWorkoutExerciseDuration(long workoutExerciseDuration) {
        this.workoutExerciseDuration = workoutExerciseDuration;
    }

    public void setWorkoutExerciseId(String workoutExerciseId) {
        this.workoutExerciseId = workoutExerciseId;
    }

    public void setWorkoutHeartRateType(int workoutHeartRateType) {
        this.workoutHeartRateType = workoutHeartRateType;
    }

    public void setWorkoutHrABSpeakMax(int workoutHrABSpeakMax) {
        this.workoutHrABSpeakMax = workoutHrABSpeakMax;
    }

    public void setWorkoutHrABSpeakMin(int workoutHrABSpeakMin) {
        this.workoutHrABSpeakMin = workoutHrABSpeakMin;
    }

    public void setWorkoutLoadPeak(int workoutLoadPeak) {
        this.workoutLoadPeak = workoutLoadPeak;
    }

    public void setWorkoutMaxMET(int workoutMaxMET) {
        this.workoutMaxMET = workoutMaxMET;
    }

    public void setWorkoutRecordCalorie(int workoutRecordCalorie) {
        this.workoutRecordCalorie = workoutRecordCalorie;
    }

    public void setWorkoutRecordDistance(int workoutRecordDistance) {
        this.workoutRecordDistance = workoutRecordDistance;
    }

    public void setWorkoutRecordEndTime(long workoutRecordEndTime) {
        this.workoutRecordEndTime = workoutRecordEndTime;
    }

    public void setWorkoutRecordId(int workoutRecordId) {
        this.workoutRecordId = workoutRecordId;
    }

    public void setWorkoutRecordSpeed(int workoutRecordSpeed) {
        this.workoutRecordSpeed = workoutRecordSpeed;
    }

    public void setWorkoutRecordStartTime(long workoutRecordStartTime) {
        this.workoutRecordStartTime = workoutRecordStartTime;
    }

    public void setWorkoutRecordStatus(int workoutRecordStatus) {
        this.workoutRecordStatus = workoutRecordStatus;
    }

    public void setWorkoutRecordStep(long workoutRecordStep) {
        this.workoutRecordStep = workoutRecordStep;
    }

    public void setWorkoutRecordTotalTime(long workoutRecordTotalTime) {
        this.workoutRecordTotalTime = workoutRecordTotalTime;
    }

    public void setWorkoutRecoveryTime(int workoutRecoveryTime) {
        this.workoutRecoveryTime = workoutRecoveryTime;
    }

    public void setWorkoutType(int workoutType) {
        this.workoutType = workoutType;
    }
}
