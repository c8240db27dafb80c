/*
 * Lists the six limb leads with codes 1 to 6 and Chinese labels. fromValue looks up a code through
 * a prebuilt map, fromDescription scans for an exact label, and both return null when nothing
 * matches.
 */
package com.evmero.protocol.multi_lead.enums

enum class ELeadFlag(val value: Int, val description: String) {
    I(1, "I导联"),
    II(2, "II导联"),
    III(3, "III导联"),
    AVR(4, "AVR导联"),
    AVL(5, "AVL导联"),
    AVF(6, "AVF导联");

    companion object {
        private val byValue = values().associateBy { it.value }

        fun fromValue(value: Int): ELeadFlag? {
            return byValue[value]
        }

        fun fromDescription(description: String): ELeadFlag? {
            return values().find { it.description == description }
        }
    }
}
