// Stand-in for the altania wear SDK: the user's profile sent to the watch (height cm, weight kg, birthday yyyyMMdd, gender).
package com.altania.iwearkit.data;

public class HiHealthUserInfoDatas {
    private int height;
    private float weight;
    private int birthday;
    private int gender;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getBirthday() {
        return birthday;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
