/*
 * Maps each type code byte to a payload size in bytes and a text label; the parser uses fromValue
 * to turn a wire byte into a constant.
 */
package com.lm.sdk.utils.dynamic;

public enum DataType {
    TYPE_01(0x01, 1, "Uint8_t"),
    TYPE_02(0x02, 2, "Uint16_t"),
    TYPE_03(0x03, 1, "Uint8_t"),
    TYPE_04(0x04, 1, "Uint8_t"),
    TYPE_05(0x05, 2, "Uint16_t"),
    TYPE_06(0x06, 1, "Uint8_t"),
    TYPE_07(0x07, 1, "Uint8_t"),
    TYPE_08(0x08, 1, "Uint8_t"),
    /**
     * Size -1 marks this payload as variable, since its length follows from the point count it
     * carries.
     */
    TYPE_09(0x09, -1, "Uint16_t*N + 1"),
    TYPE_0A(0x0A, 2, "Uint8_t*2"),
    TYPE_0B(0x0B, 2, "Uint8_t*2"),
    TYPE_0C(0x0C, 1, "Uint8_t"),
    TYPE_0D(0x0D, 6, "Uint16_t*3"),
    TYPE_0E(0x0E, 2, "Uint16_t");

    private final int value;
    private final int length;
    private final String description;

    DataType(int value, int length, String description) {
        this.value = value;
        this.length = length;
        this.description = description;
    }

    /**
     * Linear search over the constants; an unmatched code returns null, which parseSingleCommand
     * treats as an unknown type.
     */
    public static DataType fromValue(int value) {
        for (DataType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }

    public String getDescription() {
        return description;
    }

    public int getLength() {
        return length;
    }

    public int getValue() {
        return value;
    }

}
