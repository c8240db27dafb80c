// Stand-in for the altania wear SDK: SharedPreferenceModel, with the members the SDK's sources call.
package com.altania.tddataaccessmodel.sharedpreference;

public class SharedPreferenceModel {
    private int encryptType;
    private String value;

    public int getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
