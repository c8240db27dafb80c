/*
 * Maps one-byte tags from 0x01 to 0x13 to named types, and maps a received tag back to its type.
 */
package com.evmero.protocol.model.enums

enum class TCMType(val tag: Byte, val description: String) {
    BLOOD_STASIS(0x01, "血瘀"),
    DAMP_HEAT(0x02, "湿热"),
    SPECIAL_ALLERGY(0x03, "特禀"),
    YANG_DEFICIENCY(0x04, "阳虚"),
    YIN_DEFICIENCY(0x05, "阴虚"),
    PHLEGM_DAMPNESS(0x06, "痰湿"),
    BALANCED(0x07, "平和"),
    QI_STAGNATION(0x08, "气郁"),
    QI_DEFICIENCY(0x09, "气虚"),
    /**
     * The tags continue without gaps. A new entry needs an unused tag, because fromTag returns the
     * first match.
     */
    LARGE_INTESTINE(0x0A, "大肠"),
    GALLBLADDER(0x0B, "胆"),
    LIVER(0x0C, "肝"),
    SPLEEN(0x0D, "脾"),
    LUNG(0x0E, "肺"),
    SMALL_INTESTINE(0x0F, "小肠"),
    SANJIAO_BLADDER(0x10, "三焦膀胱"),
    KIDNEY(0x11, "肾"),
    STOMACH(0x12, "胃"),
    HEART(0x13, "心脏");

    companion object {
        fun fromTag(tag: Byte): TCMType? {
            // Returns null for unmatched tags such as 0x00 or 0x14, so callers must handle a
            // missing result.
            return TCMType.values().find { it.tag == tag }
        }
    }
}
