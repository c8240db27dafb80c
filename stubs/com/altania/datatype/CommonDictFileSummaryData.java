// Stand-in for the altania wear SDK: one summary entry of a dictionary file (key, value type, hex value).
package com.altania.datatype;

public class CommonDictFileSummaryData {
    private int key;
    private int valueType;
    private String value;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
