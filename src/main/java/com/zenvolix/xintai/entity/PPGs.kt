/*
 * Mutable holder of eight channel readings, with two ways to pick one value: a range search or a
 * lookup by sample index.
 */
package com.zenvolix.xintai.entity

data class PPGs(
    var ambgreen1: Long,
    var ambgreen2: Long,
    var ambir: Long,
    var ambred: Long,
    var green1: Long,
    var green2: Long,
    var ir: Long,
    var red: Long
) {

    fun findRealGreen(): Long {
        // Checks green2, then green1, then the others in this order; the first value in the
        // inclusive range wins, otherwise 0.
        return listOf(green2, green1, ambgreen1, ambgreen2, ambir, ambred, ir, red).find {
            it in 1_500_000L..1_700_000L
        } ?: 0L
    }


    fun findRealGreen(index: Int): Long {
        // Index 12 gives 4, so green1; residues 1 and 5, and negative remainders from negative
        // indexes, fall to 0.
        return when (index % 8) {
            0 -> green2
            4 -> green1
            7 -> ambgreen2
            3 -> ambir
            2 -> ambred
            6 -> red
            else -> 0
        }
    }
}
