// Stand-in for the evmero band SDK: where an ECG result came from.
package com.evmero.protocol.model.enums;

public enum EECGResultType {
    DATA_FORM_APP,
    DATA_FORM_AUTO,
    DATA_FORM_HANDLER
}
