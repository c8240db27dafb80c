/*
 * Carries one history record per instance. Each record holds its place in a batch (totalNumber and
 * indexNumber) and a timestamp. It also holds health readings such as step count, heart rate,
 * blood oxygen, temperature and sleep type, raw RR-interval bytes with a separate string field,
 * and a block of boxed Integer extras covering battery, calories, breathing rate and similar
 * values. Fields are filled either all at once through the 37-argument constructor or one at a
 * time through setters, and are read back through getters. No method computes or validates
 * anything.
 */
package com.lm.sdk.mode;

/**
 * Primitive and boxed fields look different when unset: primitives such as heartRate read 0, while
 * id, the Integer fields, the Strings and rrBytes read null. Unboxing an Integer getter into an
 * int throws NullPointerException when that field was never set.
 */
public class HistoryDataBean {
    /**
     * Neither stepCountingType nor timeZone is a constructor parameter, so both stay 0 after
     * either constructor until setStepCountingType or setTimeZone runs.
     */
    private int stepCountingType;
    private int timeZone;
    /**
     * id is a Long rather than long, so a record that has not been given an id holds null instead
     * of 0.
     */
    private Long id;
    private String mac;
    /** 总条目 */
    private long totalNumber;
    /** 条目索引 */
    private long indexNumber;
    /** 时间戳 */
    private long time;
    /** 步数 */
    private int stepCount;
    /** 心率 */
    private int heartRate;
    /** 血氧 */
    private int bloodOxygen;
    /** 心率变异性 */
    private int heartRateVariability;
    /** 压力指数 */
    private int stressIndex;
    /** 体温值 */
    private int temperature;
    /** 运动强度 */
    private int exerciseIntensity;
    /** 睡眠类型 */
    private int sleepType;
    /** 测量标志 */
    private int measurementMarker;
    /** 预留 */
    private int reserve;
    /** RR间期数据包个数 */
    private int rrCount;
    /** RR间期数据bytes */
    private byte[] rrBytes;
    /**
     * Held separately from rrBytes: setting one never updates the other, and nothing ties the
     * array length to rrCount.
     */
    private String rrBytesString;

    /** 呼吸率 */
    private String respiratoryRate;

    /**
     * Each Integer field from measureType through hardAdt is null in a bean made by the
     * no-argument constructor, and the full constructor accepts null for any of them.
     */
    private Integer measureType;//测量类型
    private Integer stepsPerUnitTime;//单位时间内的步数
    private Integer accumulationFlag;//累加标志位
    private Integer batteryLevel;//当前电池电量百分比
    private Integer batteryVoltage;//当前电池电压
    private Integer notWornReason;//未佩戴类型原因
    private Integer recordCalibrationFlag;//记录是否经过自动校准标志位
    private Integer ambientLightIntensityFactor;//环境光强度因子
    /**
     * Kept as a String next to the int temperature field; neither is derived from the other, and
     * the two can disagree.
     */
    private String  temperatureData;//当前温度数据
    private Integer stepRateMax;//步频最大值（次/分钟）
    private Integer stepRateMin;//步频最小值（次/分钟）
    /**
     * Set separately from the String respiratoryRate; either one may be null or empty
     * independently of the other.
     */
    private Integer breathingRate;//呼吸率，单位 次/分钟
    private Integer breathingRateConfidence;//呼吸率可信度
    private Integer activityStatus;//活动状态
    private Integer totalCalories;//总卡路里
    private Integer basalMetabolicCalories;//基础代谢卡路里
    private Integer exerciseCalories;//运动卡路里
    /**
     * Carries no comment or conversion of its own; it is stored and returned exactly as passed to
     * the constructor or setHardAdt.
     */
    private Integer hardAdt;


    /**
     * Copies its 37 arguments by position, one to one, into the matching fields. Neighbouring
     * parameters often share a type: heartRate, bloodOxygen, heartRateVariability and stressIndex
     * are all int, and the Integer extras form a long run. As a result, swapped arguments compile
     * without error. For example, swapping heartRate and bloodOxygen silently stores each value in
     * the other's field.
     */
    public HistoryDataBean(Long id, String mac, long totalNumber, long indexNumber, long time, int stepCount, int heartRate,
                           int bloodOxygen, int heartRateVariability, int stressIndex, int temperature, int exerciseIntensity,
                           int sleepType, int measurementMarker, int reserve, int rrCount, byte[] rrBytes, String rrBytesString,
                            String respiratoryRate,Integer measureType,Integer stepsPerUnitTime,Integer accumulationFlag,Integer batteryLevel,
                                                Integer batteryVoltage,Integer notWornReason,Integer recordCalibrationFlag,
                           Integer ambientLightIntensityFactor,String temperatureData,Integer stepRateMax,Integer stepRateMin,
                           Integer breathingRate,Integer breathingRateConfidence,Integer activityStatus,
                           Integer totalCalories,Integer basalMetabolicCalories,Integer exerciseCalories,Integer hardAdt) {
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
        // Stores the caller's array itself, not a copy, so a later write such as rrBytes[0] = 1 in
        // the caller changes what getRrBytes returns.
        this.rrBytes = rrBytes;
        this.rrBytesString = rrBytesString;
        this.respiratoryRate = respiratoryRate;
        this.measureType=measureType;
        this.stepsPerUnitTime=stepsPerUnitTime;
        this.accumulationFlag=accumulationFlag;
        this.batteryLevel=batteryLevel;
        this.batteryVoltage=batteryVoltage;
        this.notWornReason=notWornReason;
        this.recordCalibrationFlag=recordCalibrationFlag;
        this.ambientLightIntensityFactor=ambientLightIntensityFactor;
        this.temperatureData=temperatureData;
        this.stepRateMax=stepRateMax;
        this.stepRateMin=stepRateMin;
        this.breathingRate=breathingRate;
        this.breathingRateConfidence=breathingRateConfidence;
        this.activityStatus=activityStatus;
        this.totalCalories=totalCalories;
        this.basalMetabolicCalories=basalMetabolicCalories;
        this.exerciseCalories=exerciseCalories;
        this.hardAdt=hardAdt;
    }

    /**
     * Leaves primitives at 0 and the Long, Integer, String and byte[] fields at null; setters are
     * then the only way to fill values.
     */
    public  HistoryDataBean(){

    }

    /**
     * Getters appear in alphabetical order rather than field order; each returns its field
     * directly, and the boxed ones return null when never set.
     */
    public Integer getAccumulationFlag() {
        return this.accumulationFlag;
    }

    public Integer getActivityStatus() {
        return this.activityStatus;
    }

    public Integer getAmbientLightIntensityFactor() {
        return this.ambientLightIntensityFactor;
    }

    public Integer getBasalMetabolicCalories() {
        return this.basalMetabolicCalories;
    }

    public Integer getBatteryLevel() {
        return this.batteryLevel;
    }

    public Integer getBatteryVoltage() {
        return this.batteryVoltage;
    }

    public int getBloodOxygen() {
        return this.bloodOxygen;
    }

    public Integer getBreathingRate() {
        return this.breathingRate;
    }

    public Integer getBreathingRateConfidence() {
        return this.breathingRateConfidence;
    }

    public Integer getExerciseCalories() {
        return this.exerciseCalories;
    }

    public int getExerciseIntensity() {
        return this.exerciseIntensity;
    }

    public Integer getHardAdt() {
        return this.hardAdt;
    }

    public int getHeartRate() {
        return this.heartRate;
    }

    public int getHeartRateVariability() {
        return this.heartRateVariability;
    }

    public Long getId() {
        return this.id;
    }

    public long getIndexNumber() {
        return this.indexNumber;
    }

    public String getMac() {
        return this.mac;
    }

    public Integer getMeasureType() {
        return this.measureType;
    }

    public int getMeasurementMarker() {
        return this.measurementMarker;
    }

    public Integer getNotWornReason() {
        return this.notWornReason;
    }

    public Integer getRecordCalibrationFlag() {
        return this.recordCalibrationFlag;
    }

    public int getReserve() {
        return this.reserve;
    }

    public String getRespiratoryRate() {
        return this.respiratoryRate;
    }

    /**
     * Returns the stored array itself, so a caller that modifies the result also changes this
     * bean's data.
     */
    public byte[] getRrBytes() {
        return this.rrBytes;
    }

    public String getRrBytesString() {
        return this.rrBytesString;
    }

    public int getRrCount() {
        return this.rrCount;
    }

    public int getSleepType() {
        return this.sleepType;
    }

    public int getStepCount() {
        return this.stepCount;
    }

    public int getStepCountingType() {
        return this.stepCountingType;
    }

    public Integer getStepRateMax() {
        return this.stepRateMax;
    }

    public Integer getStepRateMin() {
        return this.stepRateMin;
    }

    public Integer getStepsPerUnitTime() {
        return this.stepsPerUnitTime;
    }

    public int getStressIndex() {
        return this.stressIndex;
    }

    public int getTemperature() {
        return this.temperature;
    }

    public String getTemperatureData() {
        return this.temperatureData;
    }

    public long getTime() {
        return this.time;
    }

    public int getTimeZone() {
        return this.timeZone;
    }

    public Integer getTotalCalories() {
        return this.totalCalories;
    }

    public long getTotalNumber() {
        return this.totalNumber;
    }

    /**
     * Setters only assign: none rejects null, negative or out-of-range input, so for example
     * setBatteryLevel(150) or setHeartRate(-1) is stored unchanged.
     */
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
     * Replaces the array reference but leaves rrCount and rrBytesString as they were, so callers
     * that change RR data update those fields separately to keep them matching.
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
     * Because neither constructor sets timeZone, this setter is the only place it gets a value
     * other than 0.
     */
    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public void setTotalCalories(Integer totalCalories) {
        this.totalCalories = totalCalories;
    }

    public void setTotalNumber(long totalNumber) {
        this.totalNumber = totalNumber;
    }
}
