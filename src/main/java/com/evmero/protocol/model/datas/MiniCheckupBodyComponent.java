/*
 * Stores one body-composition result as four int fields (gender, age, height, weight) followed by
 * fourteen float measures. They are filled either all at once through the eighteen-argument
 * constructor or one by one through setters. MiniCheckupDetailData holds one instance as its
 * bodyComponent. Each getter and setter reads or writes its field directly, with no range check or
 * derived calculation, so related values such as the rate and mass pairs are never checked against
 * each other.
 */
package com.evmero.protocol.model.datas;

/**
 * Has no toString override, so MiniCheckupDetailData.toString prints it in Object's default
 * class-name-and-hash form.
 */
public class MiniCheckupBodyComponent {
    /**
     * An int with no encoding defined in this class; callers must agree on its values.
     */
    private int gender;
    private int age;
    private int height;
    private int weight;
    /**
     * Stored as given; nothing here derives it from height and weight.
     */
    private float BMI;
    private float bodyFatRate;
    private float fatRate;
    private float FFM;
    private float muscleRate;
    private float muscleMass;
    private float subcutaneousFat;//皮下脂肪
    private float bodyWater;
    private float waterContent;
    private float skeletalMuscleRate;
    private float boneMass;
    private float proteinProportion;
    private float proteinMass;
    private float basalMetabolicRate;//基础代谢率

    /**
     * Fourteen of the eighteen parameters form a long run of floats, so a swapped pair compiles
     * silently; arguments must match the field order exactly.
     */
    public MiniCheckupBodyComponent(int gender, int age, int height, int weight, float BMI, float bodyFatRate, float fatRate, float FFM, float muscleRate, float muscleMass, float subcutaneousFat, float bodyWater, float waterContent, float skeletalMuscleRate, float boneMass, float proteinProportion, float proteinMass, float basalMetabolicRate) {
        this.gender = gender;
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.BMI = BMI;
        this.bodyFatRate = bodyFatRate;
        this.fatRate = fatRate;
        this.FFM = FFM;
        this.muscleRate = muscleRate;
        this.muscleMass = muscleMass;
        this.subcutaneousFat = subcutaneousFat;
        this.bodyWater = bodyWater;
        this.waterContent = waterContent;
        this.skeletalMuscleRate = skeletalMuscleRate;
        this.boneMass = boneMass;
        this.proteinProportion = proteinProportion;
        this.proteinMass = proteinMass;
        this.basalMetabolicRate = basalMetabolicRate;
    }

    /**
     * Leaves every field at 0.
     */
    public MiniCheckupBodyComponent() {
    }

    public int getAge() {
        return age;
    }

    public float getBMI() {
        return BMI;
    }

    public float getBasalMetabolicRate() {
        return basalMetabolicRate;
    }

    public float getBodyFatRate() {
        return bodyFatRate;
    }

    public float getBodyWater() {
        return bodyWater;
    }

    public float getBoneMass() {
        return boneMass;
    }

    public float getFFM() {
        return FFM;
    }

    public float getFatRate() {
        return fatRate;
    }

    public int getGender() {
        return gender;
    }

    public int getHeight() {
        return height;
    }

    public float getMuscleMass() {
        return muscleMass;
    }

    public float getMuscleRate() {
        return muscleRate;
    }

    public float getProteinMass() {
        return proteinMass;
    }

    public float getProteinProportion() {
        return proteinProportion;
    }

    public float getSkeletalMuscleRate() {
        return skeletalMuscleRate;
    }

    public float getSubcutaneousFat() {
        return subcutaneousFat;
    }

    public float getWaterContent() {
        return waterContent;
    }

    public int getWeight() {
        return weight;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBMI(float BMI) {
        this.BMI = BMI;
    }

    public void setBasalMetabolicRate(float basalMetabolicRate) {
        this.basalMetabolicRate = basalMetabolicRate;
    }

    public void setBodyFatRate(float bodyFatRate) {
        this.bodyFatRate = bodyFatRate;
    }

    public void setBodyWater(float bodyWater) {
        this.bodyWater = bodyWater;
    }

    public void setBoneMass(float boneMass) {
        this.boneMass = boneMass;
    }

    public void setFFM(float FFM) {
        this.FFM = FFM;
    }

    public void setFatRate(float fatRate) {
        this.fatRate = fatRate;
    }

    /**
     * Accepts any int; no value is rejected.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMuscleMass(float muscleMass) {
        this.muscleMass = muscleMass;
    }

    public void setMuscleRate(float muscleRate) {
        this.muscleRate = muscleRate;
    }

    public void setProteinMass(float proteinMass) {
        this.proteinMass = proteinMass;
    }

    public void setProteinProportion(float proteinProportion) {
        this.proteinProportion = proteinProportion;
    }

    public void setSkeletalMuscleRate(float skeletalMuscleRate) {
        this.skeletalMuscleRate = skeletalMuscleRate;
    }

    public void setSubcutaneousFat(float subcutaneousFat) {
        this.subcutaneousFat = subcutaneousFat;
    }

    public void setWaterContent(float waterContent) {
        this.waterContent = waterContent;
    }

    /**
     * Height and weight are ints, so a caller with fractional values must round them before
     * setting.
     */
    public void setWeight(int weight) {
        this.weight = weight;
    }
}
