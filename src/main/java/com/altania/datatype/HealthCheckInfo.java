/*
 * Holds one health-check report as a flat record of vital-sign readings, screening results,
 * per-check abnormal flags, fail reasons and times, mapped to and from JSON by Gson under the key
 * named in each @SerializedName. Values come in either through Gson reflection, which writes the
 * package-private fields directly, or through the public setters, which store their argument
 * unchanged with no checks. No getters are declared, so other code reads the fields from the same
 * package or through Gson. Most fields carry @Expose but a few do not, so a Gson built to exclude
 * unexposed fields skips those both ways. toString prints every field in declaration order.
 */
package com.altania.datatype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Java supplies the no-argument one that Gson can call; each int
 * and long starts at 0, each double at 0.0 and jsonData at null, and a key missing from the input
 * JSON leaves that default in place, so a zero reading cannot be told apart from an absent one
 * here.
 */
public class HealthCheckInfo {

    @Expose
    @SerializedName("generateTime")
    long generateTime;

    /**
     * 心率数据
     */
    /* 平均心率 */
    @Expose
    @SerializedName("averageHeartRate")
    int averageHeartRate;

    /* 心率检查异常 */
    @Expose
    @SerializedName("heartRateAbnormalFlag")
    int heartRateAbnormalFlag;

    /**
     * 血压数据
     */
    /* 收缩压 */
    @Expose
    @SerializedName("systolicPressure")
    int systolicPressure;

    /* 舒张压 */
    @Expose
    @SerializedName("diastolicPressure")
    int diastolicPressure;

    /* 心率 */
    @Expose
    @SerializedName("bpheartRate")
    int bpheartRate;

    /* 血压检查异常 */
    @Expose
    @SerializedName("bloodPressureAbnormalFlag")
    int bloodPressureAbnormalFlag;

    /* 血压分级 */
    @SerializedName("bloodPressureGrade")
    int bloodPressureGrade;

    /* 血氧 */
    @Expose
    @SerializedName("bloodOxygen")
    int bloodOxygen;

    /* 血氧检查异常 */
    @Expose
    @SerializedName("bloodOxygenAbnormalFlag")
    int bloodOxygenAbnormalFlag;

    /* 压力 */
    @Expose
    @SerializedName("pressure")
    int pressure;

    /* 压力检查异常 */
    @Expose
    @SerializedName("pressureAbnormalFlag")
    int pressureAbnormalFlag;

    /**
     * 体温数据
     */
    /* 体温 */
    @Expose
    @SerializedName("bodyTemperature")
    int bodyTemperature;

    /* 皮肤温度 */
    @Expose
    @SerializedName("skinTemperature")
    int skinTemperature;

    /* 体温检测异常 */
    @Expose
    @SerializedName("temperatureAbnormalFlag")
    int temperatureAbnormalFlag;

    /**
     * 心电数据
     */
    /* 心电类型 */
    @Expose
    @SerializedName("heartType")
    int heartType;

    /* 心电结论 */
    @Expose
    @SerializedName("heartResult")
    int heartResult;

    /* 心电检测附加体温提醒标志位 */
    @SerializedName("temperatureTipFlag")
    int temperatureTipFlag;

    /* 心电检查开始时间 */
    @Expose
    @SerializedName("heartStartTime")
    int heartStartTime;

    /* 心电检查结束时间 */
    @Expose
    @SerializedName("heartEndTime")
    int heartEndTime;

    /* 心电检测异常标志位 */
    @Expose
    @SerializedName("heartAbnormalFlag")
    int heartAbnormalFlag;

    /* 心电检测失败原因 */
    @Expose
    @SerializedName("heartFailReason")
    int heartFailReason;

    /**
     * 血管数据
     */
    /* 血管状态 */
    @Expose
    @SerializedName("vascularType")
    int vascularType;

    /* 血管数据结论项 */
    @Expose
    @SerializedName("vascularResult")
    int vascularResult;

    @Expose
    @SerializedName("vascularAge")
    int vascularAge;

    @Expose
    @SerializedName("vascularRisk")
    int vascularRisk;

    /**
     * One of the few double fields, so Gson keeps a fractional JSON value such as 7.5 here,
     * whereas the int fields around it make Gson fail on the same value.
     */
    @Expose
    @SerializedName("pulseWaveVelocity")
    double pulseWaveVelocity;

    @Expose
    @SerializedName("vascularHeartRate")
    int vascularHeartRate;

    /**
     * The three vascular counts are independent ints; nothing in this class checks that
     * abnormalNum or successNum stays within totalNum, so whatever relation they bear is up to the
     * code that fills them.
     */
    @Expose
    @SerializedName("totalNum")
    int totalNum;

    @Expose
    @SerializedName("abnormalNum")
    int abnormalNum;

    @Expose
    @SerializedName("successNum")
    int successNum;

    /**
     * The vascular start and end times are long, while heartStartTime, heartEndTime,
     * breathStartTime and breathEndTime are int, so a time that fits here does not always fit in
     * those.
     */
    @Expose
    @SerializedName("vascularStartTime")
    long vascularStartTime;

    @Expose
    @SerializedName("vascularEndTime")
    long vascularEndTime;

    @Expose
    @SerializedName("vascularAbnormalFlag")
    int vascularAbnormalFlag;

    @Expose
    @SerializedName("vascularFailReason")
    int vascularFailReason;

    /**
     * 呼吸筛查数据
     */
    @Expose
    @SerializedName("breathType")
    int breathType;

    @Expose
    @SerializedName("breathResult")
    int breathResult;

    @Expose
    @SerializedName("copd")
    int copd;

    @Expose
    @SerializedName("lungInfection")
    int lungInfection;

    /**
     * Declared int while fvc below is double, so a JSON value with a fractional part parses into
     * fvc but makes Gson fail on this field.
     */
    @Expose
    @SerializedName("fev1Fvc")
    int fev1Fvc;

    @Expose
    @SerializedName("fvc")
    double fvc;

    /**
     * Held as int, so Gson fails on a JSON number outside the int range here, for example a
     * 13-digit count such as 1000000000000, which the long timestamps elsewhere in the class
     * accept.
     */
    @Expose
    @SerializedName("breathStartTime")
    int breathStartTime;

    @Expose
    @SerializedName("breathEndTime")
    int breathEndTime;

    /**
     * Each check keeps its own abnormal flag as a separate int; no overall flag is computed in
     * this class, so code wanting a combined status must read each of them.
     */
    @Expose
    @SerializedName("breathAbnormalFlag")
    int breathAbnormalFlag;

    @Expose
    @SerializedName("breathFailReason")
    int breathFailReason;

    /**
     * 高原反应数据
     */
    @Expose
    @SerializedName("altitudeSickness")
    int altitudeSickness;

    @Expose
    @SerializedName("altitude")
    int altitude;

    /**
     * 高原血氧数据
     */
    @Expose
    @SerializedName("asBloodOxygen")
    int asBloodOxygen;

    /**
     * 高原血氧检测时间
     */
    @Expose
    @SerializedName("asTimestamp")
    long asTimestamp;

    /**
     * 高原血氧异常
     */
    @Expose
    @SerializedName("asAbnormalFlag")
    int asAbnormalFlag;

    /**
     * 心律失常数据
     */
    @Expose
    @SerializedName("ruleCount")
    int ruleCount;

    @Expose
    @SerializedName("premCount")
    int premCount;

    @Expose
    @SerializedName("atrialCount")
    int atrialCount;

    @Expose
    @SerializedName("afPremCount")
    int afPremCount;

    @Expose
    @SerializedName("afAtrialCount")
    int afAtrialCount;

    /**
     * Stored as given; nothing here keeps it equal to a sum of the counts above, so with premCount
     * 2 and atrialCount 1 set it still reads 0 until its own setter or JSON key fills it.
     */
    @Expose
    @SerializedName("arrhythmiaTotal")
    int arrhythmiaTotal;

    @Expose
    @SerializedName("arrhythmiaAbnormalFlag")
    int arrhythmiaAbnormalFlag;

    /**
     * 血糖筛查数据
     */
    @Expose
    @SerializedName("bgRiskLevel")
    int bgRiskLevel;

    /**
     * The blood-glucose window is kept as two longs; nothing in this class checks that
     * bgEndTimestamp is not earlier than bgStartTimestamp.
     */
    @Expose
    @SerializedName("bgStartTimestamp")
    long bgStartTimestamp;

    @Expose
    @SerializedName("bgEndTimestamp")
    long bgEndTimestamp;

    @Expose
    @SerializedName("bgProgress")
    int bgProgress;

    @SerializedName("bgProgressStartTime")
    int bgProgressStartTime;

    @SerializedName("bgProgressEndTime")
    int bgProgressEndTime;

    @Expose
    @SerializedName("bgAbnormalFlag")
    int bgAbnormalFlag;

    /**
     * 体重指数数据
     */
    @Expose
    @SerializedName("height")
    int height;

    /**
     * weight and height are stored apart from bodyMassIndex; setting height to 170 and weight to
     * 65.0 leaves bodyMassIndex at 0.0, since nothing in this class computes it.
     */
    @Expose
    @SerializedName("weight")
    double weight;

    @Expose
    @SerializedName("weightTimestamp")
    long weightTimestamp;

    @Expose
    @SerializedName("bodyMassIndex")
    double bodyMassIndex;

    @Expose
    @SerializedName("fatPercentage")
    double fatPercentage;

    @Expose
    @SerializedName("fatPercentageTimestamp")
    long fatPercentageTimestamp;

    /**
     * 血压监测是否需要输入用户身高体重数据
     */
    @SerializedName("userInfoFlag")
    int userInfoFlag;

    // 血压数据相关字段
    @Expose
    @SerializedName("bloodPressureSource")
    int bloodPressureSource;

    /**
     * The blood-pressure readings declared near the top carry no time of their own, so this long
     * is the only blood-pressure time field in the class.
     */
    @Expose
    @SerializedName("bloodPressureTimestamp")
    long bloodPressureTimestamp;


    /**
     * 睡眠呼吸筛查相关字段
     */
    //睡眠呼吸筛查：睡眠呼吸暂停筛查分级
    @Expose
    @SerializedName("sleepApneaGrade")
    int sleepApneaGrade;

    //睡眠呼吸筛查：检测失败原因
    @Expose
    @SerializedName("sleepApnearFailReason")
    int sleepApnearFailReason;

    //睡眠呼吸筛查：检测时间
    @Expose
    @SerializedName("sleepApnearTimestamp")
    long sleepApnearTimestamp;

    //睡眠呼吸暂停筛查测量结果是否异常
    @Expose
    @SerializedName("sleepApneaAbnormalFlag")
    int sleepApneaAbnormalFlag;

    /**
     * 脂肪肝筛查相关字段
     */
    //脂肪肝:风险等级
    @Expose
    @SerializedName("fattyLiverRisk")
    int fattyLiverRisk;

    //脂肪肝:风险系数
    @Expose
    @SerializedName("fattyLiverGrade")
    double fattyLiverGrade;

    //脂肪肝:检测时间
    @Expose
    @SerializedName("fattyLiverTimestamp")
    long fattyLiverTimestamp;

    //脂肪肝:测量结果是否异常
    @Expose
    @SerializedName("fattyLiverAbnormalFlag")
    int fattyLiverAbnormalFlag;

    /**
     * 报告变化标志位
     */
    @SerializedName("reportChangeFlag")
    int reportChangeFlag;

    /**
     * Gson writes this as a string value, so any text it holds, JSON or not, is quoted and escaped
     * rather than nested as an object; under default Gson settings a null value leaves the key out
     * of the output.
     */
    @Expose
    @SerializedName("jsonData")
    String jsonData;

    /**
     * Like every setter below, which are listed alphabetically rather than by group, it stores the
     * argument unchanged with no range or consistency check, and the last call wins.
     */
    public void setAbnormalNum(int abnormalNum) {
        this.abnormalNum = abnormalNum;
    }

    public void setAfAtrialCount(int afAtrialCount) {
        this.afAtrialCount = afAtrialCount;
    }

    public void setAfPremCount(int afPremCount) {
        this.afPremCount = afPremCount;
    }

    public void setAltitude(int altitude) {
        this.altitude = altitude;
    }

    public void setAltitudeSickness(int altitudeSickness) {
        this.altitudeSickness = altitudeSickness;
    }

    public void setArrhythmiaAbnormalFlag(int arrhythmiaAbnormalFlag) {
        this.arrhythmiaAbnormalFlag = arrhythmiaAbnormalFlag;
    }

    public void setArrhythmiaTotal(int arrhythmiaTotal) {
        this.arrhythmiaTotal = arrhythmiaTotal;
    }

    public void setAsAbnormalFlag(int asAbnormalFlag) {
        this.asAbnormalFlag = asAbnormalFlag;
    }

    public void setAsBloodOxygen(int asBloodOxygen) {
        this.asBloodOxygen = asBloodOxygen;
    }

    public void setAsTimestamp(long asTimestamp) {
        this.asTimestamp = asTimestamp;
    }

    public void setAtrialCount(int atrialCount) {
        this.atrialCount = atrialCount;
    }

    public void setAverageHeartRate(int averageHeartRate) {
        this.averageHeartRate = averageHeartRate;
    }

    public void setBgAbnormalFlag(int bgAbnormalFlag) {
        this.bgAbnormalFlag = bgAbnormalFlag;
    }

    public void setBgEndTimestamp(long bgEndTimestamp) {
        this.bgEndTimestamp = bgEndTimestamp;
    }

    public void setBgProgress(int bgProgress) {
        this.bgProgress = bgProgress;
    }

    public void setBgProgressEndTime(int bgProgressEndTime) {
        this.bgProgressEndTime = bgProgressEndTime;
    }

    public void setBgProgressStartTime(int bgProgressStartTime) {
        this.bgProgressStartTime = bgProgressStartTime;
    }

    public void setBgRiskLevel(int bgRiskLevel) {
        this.bgRiskLevel = bgRiskLevel;
    }

    public void setBgStartTimestamp(long bgStartTimestamp) {
        this.bgStartTimestamp = bgStartTimestamp;
    }

    public void setBloodOxygen(int bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public void setBloodOxygenAbnormalFlag(int bloodOxygenAbnormalFlag) {
        this.bloodOxygenAbnormalFlag = bloodOxygenAbnormalFlag;
    }

    public void setBloodPressureAbnormalFlag(int bloodPressureAbnormalFlag) {
        this.bloodPressureAbnormalFlag = bloodPressureAbnormalFlag;
    }

    public void setBloodPressureGrade(int bloodPressureGrade) {
        this.bloodPressureGrade = bloodPressureGrade;
    }

    public void setBloodPressureSource(int bloodPressureSource) {
        this.bloodPressureSource = bloodPressureSource;
    }

    public void setBloodPressureTimestamp(long bloodPressureTimestamp) {
        this.bloodPressureTimestamp = bloodPressureTimestamp;
    }

    /**
     * Stores the value as is; it is not recomputed when setHeight or setWeight runs later, so the
     * three values can drift apart unless the caller updates all of them.
     */
    public void setBodyMassIndex(double bodyMassIndex) {
        this.bodyMassIndex = bodyMassIndex;
    }

    public void setBodyTemperature(int bodyTemperature) {
        this.bodyTemperature = bodyTemperature;
    }

    public void setBpheartRate(int bpheartRate) {
        this.bpheartRate = bpheartRate;
    }

    public void setBreathAbnormalFlag(int breathAbnormalFlag) {
        this.breathAbnormalFlag = breathAbnormalFlag;
    }

    public void setBreathEndTime(int breathEndTime) {
        this.breathEndTime = breathEndTime;
    }

    public void setBreathFailReason(int breathFailReason) {
        this.breathFailReason = breathFailReason;
    }

    public void setBreathResult(int breathResult) {
        this.breathResult = breathResult;
    }

    public void setBreathStartTime(int breathStartTime) {
        this.breathStartTime = breathStartTime;
    }

    public void setBreathType(int breathType) {
        this.breathType = breathType;
    }

    public void setCopd(int copd) {
        this.copd = copd;
    }

    public void setDiastolicPressure(int diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
    }

    public void setFatPercentage(double fatPercentage) {
        this.fatPercentage = fatPercentage;
    }

    public void setFatPercentageTimestamp(long fatPercentageTimestamp) {
        this.fatPercentageTimestamp = fatPercentageTimestamp;
    }

    public void setFattyLiverAbnormalFlag(int fattyLiverAbnormalFlag) {
        this.fattyLiverAbnormalFlag = fattyLiverAbnormalFlag;
    }

    public void setFattyLiverGrade(double fattyLiverGrade) {
        this.fattyLiverGrade = fattyLiverGrade;
    }

    public void setFattyLiverRisk(int fattyLiverRisk) {
        this.fattyLiverRisk = fattyLiverRisk;
    }

    public void setFattyLiverTimestamp(long fattyLiverTimestamp) {
        this.fattyLiverTimestamp = fattyLiverTimestamp;
    }

    public void setFev1Fvc(int fev1Fvc) {
        this.fev1Fvc = fev1Fvc;
    }

    /**
     * Accepts fractional values such as 3.25, unlike setFev1Fvc, which takes only whole numbers.
     */
    public void setFvc(double fvc) {
        this.fvc = fvc;
    }

    public void setGenerateTime(long generateTime) {
        this.generateTime = generateTime;
    }

    public void setHeartAbnormalFlag(int heartAbnormalFlag) {
        this.heartAbnormalFlag = heartAbnormalFlag;
    }

    /**
     * Takes an int, so a caller holding a long time must narrow it, and a cast from a long such as
     * 1000000000000L silently keeps only its low 32 bits.
     */
    public void setHeartEndTime(int heartEndTime) {
        this.heartEndTime = heartEndTime;
    }

    public void setHeartFailReason(int heartFailReason) {
        this.heartFailReason = heartFailReason;
    }

    public void setHeartRateAbnormalFlag(int heartRateAbnormalFlag) {
        this.heartRateAbnormalFlag = heartRateAbnormalFlag;
    }

    public void setHeartResult(int heartResult) {
        this.heartResult = heartResult;
    }

    public void setHeartStartTime(int heartStartTime) {
        this.heartStartTime = heartStartTime;
    }

    public void setHeartType(int heartType) {
        this.heartType = heartType;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Accepts null; toString then prints jsonData='null', and Gson with default settings omits the
     * key from its output.
     */
    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public void setLungInfection(int lungInfection) {
        this.lungInfection = lungInfection;
    }

    public void setPremCount(int premCount) {
        this.premCount = premCount;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public void setPressureAbnormalFlag(int pressureAbnormalFlag) {
        this.pressureAbnormalFlag = pressureAbnormalFlag;
    }

    public void setPulseWaveVelocity(double pulseWaveVelocity) {
        this.pulseWaveVelocity = pulseWaveVelocity;
    }

    public void setReportChangeFlag(int reportChangeFlag) {
        this.reportChangeFlag = reportChangeFlag;
    }

    public void setRuleCount(int ruleCount) {
        this.ruleCount = ruleCount;
    }

    public void setSkinTemperature(int skinTemperature) {
        this.skinTemperature = skinTemperature;
    }

    public void setSleepApneaAbnormalFlag(int sleepApneaAbnormalFlag) {
        this.sleepApneaAbnormalFlag = sleepApneaAbnormalFlag;
    }

    public void setSleepApneaGrade(int sleepApneaGrade) {
        this.sleepApneaGrade = sleepApneaGrade;
    }

    public void setSleepApnearFailReason(int sleepApnearFailReason) {
        this.sleepApnearFailReason = sleepApnearFailReason;
    }

    public void setSleepApnearTimestamp(long sleepApnearTimestamp) {
        this.sleepApnearTimestamp = sleepApnearTimestamp;
    }

    public void setSuccessNum(int successNum) {
        this.successNum = successNum;
    }

    public void setSystolicPressure(int systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    public void setTemperatureAbnormalFlag(int temperatureAbnormalFlag) {
        this.temperatureAbnormalFlag = temperatureAbnormalFlag;
    }

    public void setTemperatureTipFlag(int temperatureTipFlag) {
        this.temperatureTipFlag = temperatureTipFlag;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setUserInfoFlag(int userInfoFlag) {
        this.userInfoFlag = userInfoFlag;
    }

    public void setVascularAbnormalFlag(int vascularAbnormalFlag) {
        this.vascularAbnormalFlag = vascularAbnormalFlag;
    }

    public void setVascularAge(int vascularAge) {
        this.vascularAge = vascularAge;
    }

    public void setVascularEndTime(long vascularEndTime) {
        this.vascularEndTime = vascularEndTime;
    }

    public void setVascularFailReason(int vascularFailReason) {
        this.vascularFailReason = vascularFailReason;
    }

    public void setVascularHeartRate(int vascularHeartRate) {
        this.vascularHeartRate = vascularHeartRate;
    }

    public void setVascularResult(int vascularResult) {
        this.vascularResult = vascularResult;
    }

    public void setVascularRisk(int vascularRisk) {
        this.vascularRisk = vascularRisk;
    }

    public void setVascularStartTime(long vascularStartTime) {
        this.vascularStartTime = vascularStartTime;
    }

    public void setVascularType(int vascularType) {
        this.vascularType = vascularType;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * Weight and fat percentage each keep their own long timestamp, so calling setWeight leaves
     * weightTimestamp unchanged until this setter is called too.
     */
    public void setWeightTimestamp(long weightTimestamp) {
        this.weightTimestamp = weightTimestamp;
    }

    @Override
    public String toString() {
        // Built by string concatenation, so a default record begins
        // HealthCheckInfo{generateTime=0, averageHeartRate=0, shows doubles in Java form such as
        // pulseWaveVelocity=0.0, and ends with jsonData='null'}; only jsonData is wrapped in
        // single quotes.
        return "HealthCheckInfo{" +
                "generateTime=" + generateTime +
                ", averageHeartRate=" + averageHeartRate +
                ", heartRateAbnormalFlag=" + heartRateAbnormalFlag +
                ", systolicPressure=" + systolicPressure +
                ", diastolicPressure=" + diastolicPressure +
                ", bpheartRate=" + bpheartRate +
                ", bloodPressureAbnormalFlag=" + bloodPressureAbnormalFlag +
                ", bloodPressureGrade=" + bloodPressureGrade +
                ", bloodOxygen=" + bloodOxygen +
                ", bloodOxygenAbnormalFlag=" + bloodOxygenAbnormalFlag +
                ", pressure=" + pressure +
                ", pressureAbnormalFlag=" + pressureAbnormalFlag +
                ", bodyTemperature=" + bodyTemperature +
                ", skinTemperature=" + skinTemperature +
                ", temperatureAbnormalFlag=" + temperatureAbnormalFlag +
                ", heartType=" + heartType +
                ", heartResult=" + heartResult +
                ", temperatureTipFlag=" + temperatureTipFlag +
                ", heartStartTime=" + heartStartTime +
                ", heartEndTime=" + heartEndTime +
                ", heartAbnormalFlag=" + heartAbnormalFlag +
                ", heartFailReason=" + heartFailReason +
                ", vascularType=" + vascularType +
                ", vascularResult=" + vascularResult +
                ", vascularAge=" + vascularAge +
                ", vascularRisk=" + vascularRisk +
                ", pulseWaveVelocity=" + pulseWaveVelocity +
                ", vascularHeartRate=" + vascularHeartRate +
                ", totalNum=" + totalNum +
                ", abnormalNum=" + abnormalNum +
                ", successNum=" + successNum +
                ", vascularStartTime=" + vascularStartTime +
                ", vascularEndTime=" + vascularEndTime +
                ", vascularAbnormalFlag=" + vascularAbnormalFlag +
                ", vascularFailReason=" + vascularFailReason +
                ", breathType=" + breathType +
                ", breathResult=" + breathResult +
                ", copd=" + copd +
                ", lungInfection=" + lungInfection +
                ", fev1Fvc=" + fev1Fvc +
                ", fvc=" + fvc +
                ", breathStartTime=" + breathStartTime +
                ", breathEndTime=" + breathEndTime +
                ", breathAbnormalFlag=" + breathAbnormalFlag +
                ", breathFailReason=" + breathFailReason +
                ", altitudeSickness=" + altitudeSickness +
                ", altitude=" + altitude +
                ", asBloodOxygen=" + asBloodOxygen +
                ", asTimestamp=" + asTimestamp +
                ", asAbnormalFlag=" + asAbnormalFlag +
                ", ruleCount=" + ruleCount +
                ", premCount=" + premCount +
                ", atrialCount=" + atrialCount +
                ", afPremCount=" + afPremCount +
                ", afAtrialCount=" + afAtrialCount +
                ", arrhythmiaTotal=" + arrhythmiaTotal +
                ", arrhythmiaAbnormalFlag=" + arrhythmiaAbnormalFlag +
                ", bgRiskLevel=" + bgRiskLevel +
                ", bgStartTimestamp=" + bgStartTimestamp +
                ", bgEndTimestamp=" + bgEndTimestamp +
                ", bgProgress=" + bgProgress +
                ", bgProgressStartTime=" + bgProgressStartTime +
                ", bgProgressEndTime=" + bgProgressEndTime +
                ", bgAbnormalFlag=" + bgAbnormalFlag +
                ", height=" + height +
                ", weight=" + weight +
                ", weightTimestamp=" + weightTimestamp +
                ", bodyMassIndex=" + bodyMassIndex +
                ", fatPercentage=" + fatPercentage +
                ", fatPercentageTimestamp=" + fatPercentageTimestamp +
                ", userInfoFlag=" + userInfoFlag +
                ", bloodPressureSource=" + bloodPressureSource +
                ", bloodPressureTimestamp=" + bloodPressureTimestamp +
                ", sleepApneaGrade=" + sleepApneaGrade +
                ", sleepApnearFailReason=" + sleepApnearFailReason +
                ", sleepApnearTimestamp=" + sleepApnearTimestamp +
                ", sleepApneaAbnormalFlag=" + sleepApneaAbnormalFlag +
                ", fattyLiverRisk=" + fattyLiverRisk +
                ", fattyLiverGrade=" + fattyLiverGrade +
                ", fattyLiverTimestamp=" + fattyLiverTimestamp +
                ", fattyLiverAbnormalFlag=" + fattyLiverAbnormalFlag +
                ", reportChangeFlag=" + reportChangeFlag +
                ", jsonData='" + jsonData + '\'' +
                '}';
    }
}
