package com.zenvolix.xintai.database

import com.zenvolix.xintai.entity.Relative
import com.zenvolix.xintai.mmkv.UserRepository

object Repository {

    // Fetches the signed-in user's relatives and stores them as the local list; gives the list.
    suspend fun updateRelative(): List<Relative> {
        val relatives = UserRepository.fetchFamilyMembers()
        AppDatabase.obtain().relativeDao().replaceAll(relatives)
        return relatives
    }
}
