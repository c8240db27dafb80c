// Stand-in for the evmero band SDK: the band's chip platform, from the name the SDK stored.
package com.evmero.protocol.model.enums;

public enum ECPUPlatform {
    UNKNOWN;

    /** The platform whose name was stored, else UNKNOWN. */
    public static ECPUPlatform getEPlatform(String name) {
        for (ECPUPlatform p : values()) {
            if (p.name().equalsIgnoreCase(name)) {
                return p;
            }
        }
        return UNKNOWN;
    }
}
