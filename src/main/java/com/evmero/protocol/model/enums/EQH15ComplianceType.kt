/*
 * Maps compliance tags to goal types with English labels by widening each byte tag to Int.
 */
package com.evmero.protocol.model.enums

enum class EQH15ComplianceType(val tag: Byte, val des: String) {
    BIOS_AGE(0, "BIOS Age"),
    HEART_AGE(1, "Heart Age"),
    FITNESS_AGE(2, "Fitness Age"),
    STEPS_GOAL(3, "Steps goal"),
    NUTRITION_GOAL(4, "Nutrition goal"),
    ALL_GOALS_ACHIEVED(5, "All goals achieved"),
    NEW_FITNESS_GOAL(6, "New fitness goals");

    companion object {
        fun getTypeWithTag(tag: Int): EQH15ComplianceType {
            // An unmatched tag such as 9 returns BIOS_AGE, the same result as a real tag 0.
            return values().firstOrNull { it.tag.toInt() == tag } ?: BIOS_AGE
        }
    }
}
