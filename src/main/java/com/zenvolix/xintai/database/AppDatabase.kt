package com.zenvolix.xintai.database

import androidx.room.Room
import androidx.room.RoomDatabase
import com.zenvolix.xintai.common.CommonApp

/**
 * The app's local database: the recorded app events and the signed-in user's relatives.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun logEventDao(): LogEventDao

    abstract fun relativeDao(): RelativeDao

    companion object {
        const val NAME = "xintai_app.db"

        @Volatile
        private var instance: AppDatabase? = null

        fun obtain(): AppDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(CommonApp.obtain<CommonApp>(), AppDatabase::class.java, NAME)
                .fallbackToDestructiveMigration()
                .build()
                .also { instance = it }
        }
    }
}
