package com.evmero.protocol.model.enums;

import support.ConstructorTag;
import support.DeviceCommandSender;

public enum EBodyComponentDataType {
    MANUALLY;

    /**
     * Built once at class load from the single constant MANUALLY.
     */
    private static final ConstructorTag entries = DeviceCommandSender.entriesOf(values());

    public static ConstructorTag getEntries() {
        return entries;
    }
}
