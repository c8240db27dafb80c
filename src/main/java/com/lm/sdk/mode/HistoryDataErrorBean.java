/*
 * Mutable record of one history sample tied to a device address (mac). It holds step, heart,
 * oxygen, stress, temperature, sleep, RR and battery readings, each behind a plain getter and
 * setter with no checks or conversions. A bean is built either all at once through the 37-argument
 * constructor or empty and then filled field by field through setters. The full constructor sets
 * every field except stepCountingType and timeZone, so those two stay 0 until their setters run.
 * Unassigned primitive fields stay 0, and unassigned boxed, String and array fields stay null.
 */
package com.lm.sdk.mode;

public class HistoryDataErrorBean {
    private String mac;
    private long totalNumber;
    private long indexNumber;
    private long time;
    private int stepCount;
    private int heartRate;
    private int bloodOxygen;
    private int heartRateVariability;
    private int stressIndex;
    private int temperature;
    private int exerciseIntensity;
    private int sleepType;
    private int measurementMarker;
    private int reserve;
    private int rrCount; // 心率变异性合法数据数量
    /**
     * The array is stored and returned as the same object, not a copy, so writes through the
     * caller's reference or through getRrBytes change what this bean holds.
     */
    private byte[] rrBytes;
    /**
     * Kept apart from rrBytes; no code here derives one from the other, so updating one leaves the
     * other as it was.
     */
    private String rrBytesString;
    /**
     * Held as text, next to the separate Integer breathingRate; the two are set independently and
     * nothing here compares them.
     */
    private String respiratoryRate;
    /**
     * Not a constructor parameter: only setStepCountingType changes it, so beans made by either
     * constructor start at 0.
     */
    private int stepCountingType;
    /**
     * Boxed, so it can be null; that is its value after the no-argument constructor or when null
     * is passed in.
     */
    private Long id;
    /**
     * Like stepCountingType, this is left out of the full constructor and stays 0 until
     * setTimeZone is called.
     */
    private int timeZone;
    /**
     * From this field down, every value is boxed or a String, so any of them can be null; unboxing
     * a null getter result into an int throws NullPointerException.
     */
    private Integer measureType;//测量类型
    private Integer stepsPerUnitTime;//单位时间内步数
    private Integer accumulationFlag;//累计标志
    private Integer batteryLevel;//电池电量
    private Integer batteryVoltage;//电池电压
    private Integer notWornReason;//无效佩戴原因
    private Integer recordCalibrationFlag;//记录校准标志
    private Integer ambientLightIntensityFactor;//环境光强度因子
    /**
     * Kept as a String; nothing in this class parses it or tests for the invalid marker, so
     * callers must do both.
     */
    private String temperatureData;//原始温度数据0xFFFF 表示无效
    private Integer stepRateMax;//步频最大的一分钟的步数
    private Integer stepRateMin;//步频最小的一分钟的步数
    /**
     * Stored as given; the 0xFF invalid marker is not filtered here, so a stored 255 reaches
     * callers unchanged.
     */
    private Integer breathingRate;//每4分钟生成一次的呼吸率,0xFF 无效
    private Integer breathingRateConfidence;// 置信度，0xFF 无效 (可选，有则 lenth 变一)
    private Integer activityStatus;//用户活动运动状态
    private Integer totalCalories;// 当前运动状态下的总卡路里消耗，单位：kcal
    private Integer basalMetabolicCalories;// 基础代谢卡路里消耗，单位：kcal
    private Integer exerciseCalories;// 运动消耗卡路里，单位：kcal（包括睡眠卡路里展示）
    private Integer hardAdt;//硬件滤波状态

    /**
     * Arguments are positional, and many neighbours share a type (heartRate, bloodOxygen,
     * heartRateVariability and stressIndex are all int), so swapping two of them compiles silently
     * and puts values in the wrong fields. The order follows this parameter list, not the field
     * declarations: id comes first here but is declared after stepCountingType.
     */
    public HistoryDataErrorBean(Long id, String mac, long totalNumber, long indexNumber, long time, int stepCount,
                                int heartRate, int bloodOxygen, int heartRateVariability, int stressIndex,
                                int temperature, int exerciseIntensity, int sleepType, int measurementMarker,
                                int reserve, int rrCount, byte[] rrBytes, String rrBytesString, String respiratoryRate,
                                Integer measureType, Integer stepsPerUnitTime, Integer accumulationFlag,
                                Integer batteryLevel, Integer batteryVoltage, Integer notWornReason,
                                Integer recordCalibrationFlag, Integer ambientLightIntensityFactor,
                                String temperatureData, Integer stepRateMax, Integer stepRateMin,
                                Integer breathingRate, Integer breathingRateConfidence, Integer activityStatus,
                                Integer totalCalories, Integer basalMetabolicCalories, Integer exerciseCalories, Integer hardAdt) {
        this.id = id;
        this.mac = mac;
        this.totalNumber = totalNumber;
        this.indexNumber = indexNumber;
        this.time = time;
        this.stepCount = stepCount;
        this.heartRate = heartRate;
        this.bloodOxygen = bloodOxygen;
        this.heartRateVariability = heartRateVariability;
        this.stressIndex = stressIndex;
        this.temperature = temperature;
        this.exerciseIntensity = exerciseIntensity;
        this.sleepType = sleepType;
        this.measurementMarker = measurementMarker;
        this.reserve = reserve;
        this.rrCount = rrCount;
        // Assigns the reference only, so the caller's array is now shared with this bean.
        this.rrBytes = rrBytes;
        this.rrBytesString = rrBytesString;
        this.respiratoryRate = respiratoryRate;
        this.measureType = measureType;
        this.stepsPerUnitTime = stepsPerUnitTime;
        this.accumulationFlag = accumulationFlag;
        this.batteryLevel = batteryLevel;
        this.batteryVoltage = batteryVoltage;
        this.notWornReason = notWornReason;
        this.recordCalibrationFlag = recordCalibrationFlag;
        this.ambientLightIntensityFactor = ambientLightIntensityFactor;
        this.temperatureData = temperatureData;
        this.stepRateMax = stepRateMax;
        this.stepRateMin = stepRateMin;
        this.breathingRate = breathingRate;
        this.breathingRateConfidence = breathingRateConfidence;
        this.activityStatus = activityStatus;
        this.totalCalories = totalCalories;
        this.basalMetabolicCalories = basalMetabolicCalories;
        this.exerciseCalories = exerciseCalories;
        this.hardAdt = hardAdt;
    }

    /**
     * This getter and the other Integer getters return null when the value was never supplied, so
     * check for null before unboxing.
     */
    public Integer getAccumulationFlag() {
        return accumulationFlag;
    }

    public Integer getActivityStatus() {
        return activityStatus;
    }

    public Integer getAmbientLightIntensityFactor() {
        return ambientLightIntensityFactor;
    }

    public Integer getBasalMetabolicCalories() {
        return basalMetabolicCalories;
    }

    public Integer getBatteryLevel() {
        return batteryLevel;
    }

    public Integer getBatteryVoltage() {
        return batteryVoltage;
    }

    public int getBloodOxygen() {
        return bloodOxygen;
    }

    public Integer getBreathingRate() {
        return breathingRate;
    }

    public Integer getBreathingRateConfidence() {
        return breathingRateConfidence;
    }

    public Integer getExerciseCalories() {
        return exerciseCalories;
    }

    public int getExerciseIntensity() {
        return exerciseIntensity;
    }

    public Integer getHardAdt() {
        return hardAdt;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getHeartRateVariability() {
        return heartRateVariability;
    }

    /**
     * Returns null, not 0, when no id was given.
     */
    public Long getId() {
        return id;
    }

    public long getIndexNumber() {
        return indexNumber;
    }

    public String getMac() {
        return mac;
    }

    public Integer getMeasureType() {
        return measureType;
    }

    public int getMeasurementMarker() {
        return measurementMarker;
    }

    public Integer getNotWornReason() {
        return notWornReason;
    }

    public Integer getRecordCalibrationFlag() {
        return recordCalibrationFlag;
    }

    public int getReserve() {
        return reserve;
    }

    public String getRespiratoryRate() {
        return respiratoryRate;
    }

    /**
     * Hands out the internal array itself, not a copy.
     */
    public byte[] getRrBytes() {
        return rrBytes;
    }

    public String getRrBytesString() {
        return rrBytesString;
    }

    public int getRrCount() {
        return rrCount;
    }

    public int getSleepType() {
        return sleepType;
    }

    public int getStepCount() {
        return stepCount;
    }

    /**
     * Returns 0 for beans built with either constructor unless setStepCountingType was called
     * afterwards.
     */
    public int getStepCountingType() {
        return stepCountingType;
    }

    public Integer getStepRateMax() {
        return stepRateMax;
    }

    public Integer getStepRateMin() {
        return stepRateMin;
    }

    public Integer getStepsPerUnitTime() {
        return stepsPerUnitTime;
    }

    public int getStressIndex() {
        return stressIndex;
    }

    /**
     * Returns the int reading; the text form lives separately in temperatureData and nothing here
     * keeps the two in step.
     */
    public int getTemperature() {
        return temperature;
    }

    public String getTemperatureData() {
        return temperatureData;
    }

    public long getTime() {
        return time;
    }

    /**
     * Returns 0 unless setTimeZone was called, because neither constructor assigns it.
     */
    public int getTimeZone() {
        return timeZone;
    }

    public Integer getTotalCalories() {
        return totalCalories;
    }

    public long getTotalNumber() {
        return totalNumber;
    }

    /**
     * Leaves every int and long field at 0 and every reference field at null, so each value must
     * come through its setter.
     */
    public HistoryDataErrorBean() {
    }

    public void setAccumulationFlag(Integer accumulationFlag) {
        this.accumulationFlag = accumulationFlag;
    }

    public void setActivityStatus(Integer activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setAmbientLightIntensityFactor(Integer ambientLightIntensityFactor) {
        this.ambientLightIntensityFactor = ambientLightIntensityFactor;
    }

    public void setBasalMetabolicCalories(Integer basalMetabolicCalories) {
        this.basalMetabolicCalories = basalMetabolicCalories;
    }

    public void setBatteryLevel(Integer batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setBatteryVoltage(Integer batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    public void setBloodOxygen(int bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public void setBreathingRate(Integer breathingRate) {
        this.breathingRate = breathingRate;
    }

    public void setBreathingRateConfidence(Integer breathingRateConfidence) {
        this.breathingRateConfidence = breathingRateConfidence;
    }

    public void setExerciseCalories(Integer exerciseCalories) {
        this.exerciseCalories = exerciseCalories;
    }

    public void setExerciseIntensity(int exerciseIntensity) {
        this.exerciseIntensity = exerciseIntensity;
    }

    public void setHardAdt(Integer hardAdt) {
        this.hardAdt = hardAdt;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setHeartRateVariability(int heartRateVariability) {
        this.heartRateVariability = heartRateVariability;
    }

    /**
     * Accepts null, after which getId returns null.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setIndexNumber(long indexNumber) {
        this.indexNumber = indexNumber;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMeasureType(Integer measureType) {
        this.measureType = measureType;
    }

    public void setMeasurementMarker(int measurementMarker) {
        this.measurementMarker = measurementMarker;
    }

    public void setNotWornReason(Integer notWornReason) {
        this.notWornReason = notWornReason;
    }

    public void setRecordCalibrationFlag(Integer recordCalibrationFlag) {
        this.recordCalibrationFlag = recordCalibrationFlag;
    }

    public void setReserve(int reserve) {
        this.reserve = reserve;
    }

    public void setRespiratoryRate(String respiratoryRate) {
        this.respiratoryRate = respiratoryRate;
    }

    /**
     * Stores the given array itself and accepts null; later changes the caller makes to the array
     * show up through getRrBytes.
     */
    public void setRrBytes(byte[] rrBytes) {
        this.rrBytes = rrBytes;
    }

    public void setRrBytesString(String rrBytesString) {
        this.rrBytesString = rrBytesString;
    }

    public void setRrCount(int rrCount) {
        this.rrCount = rrCount;
    }

    public void setSleepType(int sleepType) {
        this.sleepType = sleepType;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    /**
     * The only way to set this field, since the full constructor omits it.
     */
    public void setStepCountingType(int stepCountingType) {
        this.stepCountingType = stepCountingType;
    }

    public void setStepRateMax(Integer stepRateMax) {
        this.stepRateMax = stepRateMax;
    }

    public void setStepRateMin(Integer stepRateMin) {
        this.stepRateMin = stepRateMin;
    }

    public void setStepsPerUnitTime(Integer stepsPerUnitTime) {
        this.stepsPerUnitTime = stepsPerUnitTime;
    }

    public void setStressIndex(int stressIndex) {
        this.stressIndex = stressIndex;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setTemperatureData(String temperatureData) {
        this.temperatureData = temperatureData;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * The only way to set this field; neither constructor assigns it.
     */
    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public void setTotalCalories(Integer totalCalories) {
        this.totalCalories = totalCalories;
    }

    /**
     * Takes a long, like indexNumber; no check here ties the two together or orders them.
     */
    public void setTotalNumber(long totalNumber) {
        this.totalNumber = totalNumber;
    }
}
