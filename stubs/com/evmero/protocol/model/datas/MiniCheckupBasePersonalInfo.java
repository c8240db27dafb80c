// Stand-in for the evmero band SDK: the personal details a mini check-up report starts with (MiniCheckupOperate).
package com.evmero.protocol.model.datas;

public class MiniCheckupBasePersonalInfo {
    private byte gender;
    private byte age;
    private int height;
    private int weight;

    public byte getGender() {
        return gender;
    }

    public void setGender(byte gender) {
        this.gender = gender;
    }

    public byte getAge() {
        return age;
    }

    public void setAge(byte age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        return "MiniCheckupBasePersonalInfo{gender=" + gender + ", age=" + age + ", height=" + height + ", weight=" + weight + "}";
    }
}
