/*
 * Turns a sequence of status bytes into two-digit codes for their nonzero 2-bit fields.
 * decodeCodes expands each byte with expandByte and extractBits, filters the results with
 * isValidCode against validCodes, and returns them in input order.
 */
package com.evmero.protocol.operate;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits each input byte into four 2-bit levels and keeps the resulting
 * codes whose tens part is listed in validCodes.
 */
class DiseaseRiskCalculator {
    /**
     * The tens digit is the byte index plus one and the units digit is the bit pair plus one, so
     * e.g. 23 means byte 1, third pair.
     */
    private int[] validCodes = {11, 12, 13, 14, 21, 22, 23, 33, 34, 42, 52, 63, 64};

    public DiseaseRiskCalculator() {
    }

    /**
     * Null or empty input gives an empty array, not null.
     */
    public int[] decodeCodes(int[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return new int[0]; // 返回空数组
        }

        List<Integer> result = new ArrayList<>();
        for (int i = 0; i < bytes.length; i++) {
            int[] arr = expandByte(bytes[i], i);
            for (int j = 0; j < arr.length; j++) {
                if (isValidCode(arr[j])) {
                    result.add(arr[j] / 10);
                }
            }
        }

        if (result.isEmpty()) {
            return new int[0]; // 返回空数组
        }

        int[] res = new int[result.size()];
        for (int i = 0; i < res.length; i++) {
            res[i] = result.get(i);
        }
        return res;
    }


    private boolean isValidCode(int value) {

        boolean result = false;
        for (int i = 0; i < validCodes.length; i++) {
            // value / 10 drops the level digit; a level of 0 gives a code ending in 0, which is
            // never listed.
            if (validCodes[i] == value / 10) {
                result = true;
            }
        }
        return result;
    }

    private int[] expandByte(int srcInt, int h) {
        int[] larr = new int[4];
        int base = (h + 1) * 100;
        for (int i = 0; i < larr.length; i++) {
            int L = extractBits(srcInt, i);
            // e.g. byte 0x40 at index 0: pair 0 gives level 1, so 100 + 1 * 10 + 1 = 111, kept as
            // 11; the other pairs have level 0 and give 100, which is rejected.
            larr[i] = base + (L == 0 ? 0 : (1 + i)) * 10 + L;
        }
        return larr;
    }

    private int extractBits(int byteValue, int position) {
        int mask = 0;
        switch (position) {
            case 0:
                mask = 0xC0; // 11000000
                break;
            case 1:
                mask = 0x30; // 00110000
                break;
            case 2:
                mask = 0x0C; // 00001100
                break;
            case 3:
                mask = 0x03; // 00000011
                break;
            default:
                mask = 0;
                break;
        }
        int extractedValue = byteValue & mask;
        // The shift runs from 6 for position 0 down to 0 for position 3, leaving a level from 0 to
        // 3.
        return extractedValue >> (6 - position * 2);

    }
}
