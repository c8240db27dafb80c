/*
 * Empty class with only a no-argument constructor; it holds no state.
 */
package com.altania.iwearkit.data.unit;

public class HiHealthDataUnit {
    public HiHealthDataUnit() {
    }
}
