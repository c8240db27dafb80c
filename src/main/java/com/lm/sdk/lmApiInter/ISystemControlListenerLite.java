/*
 * System-control callbacks: reset, outcomes for setting the serial number, Bluetooth name and
 * collection, and readbacks of the serial, the name with a flag, and step frequency.
 */
package com.lm.sdk.lmApiInter;

public interface ISystemControlListenerLite {
    void reset();
    void setSerialNum(boolean success);
    void getSerialNum(String string);
    void setBlueToolName(boolean success);
    void readBlueToolName(int flag, String name);

    void setCollection(boolean success);

    void getCollection(int stepFrequency);
}
