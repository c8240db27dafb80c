// Stand-in for the altania wear SDK: GeneralDataStruct, with the members the SDK's sources call.
package com.altania.datatype;

public class GeneralDataStruct {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
