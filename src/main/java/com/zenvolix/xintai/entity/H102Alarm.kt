/*
 * Describes one alarm: its hour, minute, title, a repeat flag and one flag per weekday.
 */
package com.zenvolix.xintai.entity

data class H102Alarm(
    var friday: Boolean,
    var hour: Int,
    var minute: Int,
    var monday: Boolean,
    var repeat: Boolean,
    var saturday: Boolean,
    var sunday: Boolean,
    var thursday: Boolean,
    var title: String,
    var tuesday: Boolean,
    var wednesday: Boolean
) {
    /**
     * True only when all seven day flags are true; the repeat flag and the time are not checked.
     */
    fun isEveryDay(): Boolean = !(!monday || !saturday || !sunday || !thursday || !tuesday || !wednesday || !friday)
}
