/*
 * Holds one decoded frame: its type code, its leading count byte, the frame bytes it came from and
 * the values a parser appends in wire order.
 */
package com.lm.sdk.utils.dynamic;

import java.util.ArrayList;
import java.util.List;

public class BluetoothCommand {
    private int dataType;
    private int count;
    private byte[] rawData;
    private List<Object> parsedData;

    public BluetoothCommand(int dataType, byte[] data) {
        this.dataType = dataType;
        this.parsedData = new ArrayList<>();
        this.rawData = data;
    }

    /**
     * Values accumulate in call order in a list that starts empty; getParsedData returns this same
     * list rather than a copy.
     */
    public void addParsedValue(Object value) {
        parsedData.add(value);
    }

    public int getCount() {
        return count;
    }

    public int getDataType() {
        return dataType;
    }

    public List<Object> getParsedData() {
        return parsedData;
    }

    public byte[] getRawData() {
        return rawData;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "BluetoothCommand{" +
                "dataType=0x" + String.format("%02X", dataType) +
                ", count=" + count +
                ", parsedData=" + parsedData +
                '}';
    }
}
