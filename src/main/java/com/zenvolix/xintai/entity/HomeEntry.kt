/*
 * Holds a home entry item and turns its jump target into a page id and its id into a save record.
 */
package com.zenvolix.xintai.entity

data class HomeEntry(
    val id: Long,
    val categoryId: Long,
    val listName: String?,
    val name: String?,
    val listIcon: String?,
    val iconSelected: String?,
    val iconUnselected: String?,
    val listSortOrder: Int,
    val bottomSortOrder: Int,
    val jumpType: Int,
    val jumpTarget: String?,
    val jumpParams: String?,
    val bottomAddable: Int
)
{
    /**
     * A null or non-numeric jumpTarget yields 0, so "12" gives 12 and "abc" gives 0.
     */
    fun getJumpPageId(): Long {
        return try {
            jumpTarget!!.toLong()
        } catch (e: Throwable) {
            0
        }
    }

    fun toHomeEntrySave(sortOrder: Int): HomeEntrySave {
        return HomeEntrySave(id, sortOrder)
    }
}
