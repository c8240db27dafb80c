/*
 * Carries one general configuration entry as three hex strings: an id, an action and a data
 * payload. They are set and read through plain accessors, with no parsing or validation of the hex
 * text.
 */
package com.altania.datatype;

/**
 *
 * General config data struct.
 */
public class GeneralConfigStruct {

    /**id*/
    private String hexConfigId;

    /**enable/disable*/
    private String hexConfigAction;

    /**data*/
    private String hexConfigData;

    /**
     * Starts each part as an empty string, so getters and toString give "" rather than null until
     * a setter stores another value.
     */
    public GeneralConfigStruct() {
        hexConfigId = "";
        hexConfigAction = "";
        hexConfigData = "";
    }

    public String getHexConfigAction() {
        return hexConfigAction;
    }

    public String getHexConfigData() {
        return hexConfigData;
    }

    public String getHexConfigId() {
        return hexConfigId;
    }

    public void setHexConfigAction(String hexConfigAction) {
        this.hexConfigAction = hexConfigAction;
    }

    public void setHexConfigData(String hexConfigData) {
        this.hexConfigData = hexConfigData;
    }

    public void setHexConfigId(String hexConfigId) {
        this.hexConfigId = hexConfigId;
    }

    @Override
    public String toString() {
        return "GeneralConfigStruct{" +
                "hexConfigId='" + hexConfigId + '\'' +
                ", hexConfigAction='" + hexConfigAction + '\'' +
                ", hexConfigData='" + hexConfigData + '\'' +
                '}';
    }
}
