package com.zenvolix.xintai.database

import androidx.lifecycle.LiveData
import com.zenvolix.xintai.entity.Relative

interface RelativeDao {
    // Emits again whenever the table changes.
    fun getRelatives(): LiveData<List<Relative>>

    suspend fun getRelative(familyUserId: String): Relative?

    // Replaces the whole list with the given relatives.
    suspend fun replaceAll(relatives: List<Relative>)

    suspend fun deleteAll()
}
