// Stand-in for the S-series watch SDK's (com.talbeto.sdk) bean: user profile sent to the watch.
package com.talbeto.sdk.bean;

public class TGProfile implements java.io.Serializable {
    private int height;
    private int weight;
    private int gender;
    private java.util.Date birthday;

    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getWeight() { return weight; }
    public void setWeight(int weight) { this.weight = weight; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public java.util.Date getBirthday() { return birthday; }
    public void setBirthday(java.util.Date birthday) { this.birthday = birthday; }
}
