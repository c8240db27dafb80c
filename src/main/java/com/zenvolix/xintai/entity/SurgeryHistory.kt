/*
 * Keeps two nullable surgery lists and merges them into one on request.
 */
package com.zenvolix.xintai.entity

data class SurgeryHistory(
    val operations: List<Surgery>?,// - 手术
    val otherOperations: List<Surgery>?// other – 其它

) {
    /**
     * Operations come first; a null list is skipped, so both null returns an empty list.
     */
    fun getSurgeryList(): List<Surgery> {
        val list = ArrayList<Surgery>()
        operations?.let {
            list.addAll(it)
        }
        otherOperations?.let {
            list.addAll(it)
        }
        return list
    }
}
