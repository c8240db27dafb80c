/*
 * Subclass of HiHealthDataType for session codes; declares no codes or behaviour.
 */
package com.altania.iwearkit.data.type;

public class HiHealthSessionType extends HiHealthDataType {
    public HiHealthSessionType() {
    }
}
