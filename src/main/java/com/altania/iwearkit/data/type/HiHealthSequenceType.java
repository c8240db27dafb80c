/*
 * Subclass of HiHealthDataType for sequence codes; declares no codes or behaviour.
 */
package com.altania.iwearkit.data.type;

public class HiHealthSequenceType extends HiHealthDataType {
    public HiHealthSequenceType() {
    }
}
