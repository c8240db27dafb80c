/*
 * Holds a user's body and fitness profile (step lengths, age, birthday, gender, VO2 values, weight
 * and height) as plain fields with direct getters and setters. Nothing carries Gson annotations
 * and no setter checks its input.
 */
package com.altania.datatype;

public class UserInfomation {

    /**
     * Equals the female code 2 from the gender field's comment, so callers can compare getGender()
     * with it; there is no matching constant for 1.
     */
    public static int GENDER_FEMALE = 2;

    private int walkStepLen; //步行步长
    private int runStepLen;  //跑步步长
    private int age;  //年龄
    /**
     * Birthday is a string kept beside age; nothing derives one from the other or checks that they
     * agree.
     */
    private String birthday;
    private int gender; //性别 1为男性，2为女性
    private int maxVo2;  //最大摄氧量
    private int vo2Time; //摄氧时间
    private int metricWeight;   //体重
    private int metricHeight;   //身高

    /**
     * Returns 0 until setAge is called, as every int field here does.
     */
    public int getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getGender() {
        return gender;
    }

    public int getMaxVo2() {
        return maxVo2;
    }

    public int getMetricHeight() {
        return metricHeight;
    }

    public int getMetricWeight() {
        return metricWeight;
    }

    public int getRunStepLen() {
        return runStepLen;
    }

    public int getVo2Time() {
        return vo2Time;
    }

    public int getWalkStepLen() {
        return walkStepLen;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Any int is accepted; values other than 1 and 2 are stored unchanged.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setMaxVo2(int maxVo2) {
        this.maxVo2 = maxVo2;
    }

    public void setMetricHeight(int metricHeight) {
        this.metricHeight = metricHeight;
    }

    public void setMetricWeight(int metricWeight) {
        this.metricWeight = metricWeight;
    }

    public void setRunStepLen(int runStepLen) {
        this.runStepLen = runStepLen;
    }

    public void setVo2Time(int vo2Time) {
        this.vo2Time = vo2Time;
    }

    public void setWalkStepLen(int walkStepLen) {
        this.walkStepLen = walkStepLen;
    }
}
