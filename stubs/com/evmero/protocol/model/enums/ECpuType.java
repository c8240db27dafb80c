// Stand-in for the evmero band SDK: the band's chip maker, from the name the SDK stored.
package com.evmero.protocol.model.enums;

public enum ECpuType {
    UNKONW;

    /** The type whose name was stored, else UNKONW. */
    public static ECpuType getECpuType(String name) {
        for (ECpuType t : values()) {
            if (t.name().equalsIgnoreCase(name)) {
                return t;
            }
        }
        return UNKONW;
    }
}
