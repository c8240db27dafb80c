package com.zenvolix.xintai.database

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.google.gson.reflect.TypeToken
import com.zenvolix.xintai.entity.Relative
import com.zenvolix.xintai.tools.JsonUtils
import java.util.concurrent.Callable

/**
 * What Room's annotation processor would generate for AppDatabase: the schema, the open helper and
 * the DAOs. Room.databaseBuilder finds this class by its name. Values always go in as arguments.
 */
class AppDatabase_Impl : AppDatabase() {

    private val logEventDao by lazy { LogEventDao_Impl(this) }
    private val relativeDao by lazy { RelativeDaoImpl() }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `LogEvent` (`eventId` INTEGER PRIMARY KEY AUTOINCREMENT, `platform` INTEGER, " +
                        "`os_type` TEXT, `os_version` TEXT, `country_code` TEXT, `language_code` TEXT, `currency_code` TEXT, " +
                        "`mobile_brand` TEXT, `mobile_model` TEXT, `app_version` TEXT, `user_id` TEXT, `visitor_id` TEXT, " +
                        "`duid` TEXT, `op_time` TEXT, `op_time_zone` TEXT, `op_location` TEXT, `active` TEXT, `op_type` TEXT, " +
                        "`opvs1` TEXT, `opvs2` TEXT, `opvs3` TEXT, `opvs4` TEXT, `opvs5` TEXT, `opvs6` TEXT, `opvl1` INTEGER, " +
                        "`opvl2` INTEGER, `opvl3` INTEGER, `opvl4` INTEGER, `opvl5` INTEGER, `opvd1` REAL, `opvd2` REAL, " +
                        "`opvd3` REAL, `opvd4` REAL, `opvd5` REAL)"
                )
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `Relative` (`familyUserId` TEXT NOT NULL, `nickName` TEXT, `userName` TEXT, " +
                        "`relation` TEXT, `avatar` TEXT, `wearState` INTEGER, `riskList` TEXT, PRIMARY KEY(`familyUserId`))"
                )
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `LogEvent`")
                db.execSQL("DROP TABLE IF EXISTS `Relative`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) = Unit

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH, IDENTITY_HASH)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    override fun createInvalidationTracker() = InvalidationTracker(this, "LogEvent", "Relative")

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        runInTransaction {
            db.execSQL("DELETE FROM `LogEvent`")
            db.execSQL("DELETE FROM `Relative`")
        }
    }

    override fun logEventDao(): LogEventDao = logEventDao

    override fun relativeDao(): RelativeDao = relativeDao

    private inner class RelativeDaoImpl : RelativeDao {
        private val listType = object : TypeToken<List<String>>() {}.type

        private fun read(cursor: Cursor): List<Relative> = cursor.use {
            generateSequence { if (it.moveToNext()) it else null }.map { row ->
                Relative(
                    familyUserId = row.getString(0),
                    nickName = row.getString(1),
                    userName = row.getString(2),
                    relation = row.getString(3),
                    avatar = row.getString(4),
                    wearState = if (row.isNull(5)) null else row.getInt(5),
                    riskList = row.getString(6)?.let { json -> JsonUtils.gson.fromJson<List<String>>(json, listType) }
                )
            }.toList()
        }

        private val select = "SELECT `familyUserId`, `nickName`, `userName`, `relation`, `avatar`, `wearState`, `riskList` FROM `Relative`"

        override fun getRelatives(): LiveData<List<Relative>> =
            invalidationTracker.createLiveData(arrayOf("Relative"), false, Callable { read(query(select, null)) })

        override suspend fun getRelative(familyUserId: String): Relative? =
            CoroutinesRoom.execute(this@AppDatabase_Impl, false, Callable {
                read(query("$select WHERE `familyUserId` = ?", arrayOf(familyUserId))).firstOrNull()
            })

        override suspend fun replaceAll(relatives: List<Relative>) {
            CoroutinesRoom.execute(this@AppDatabase_Impl, true, Callable {
                runInTransaction {
                    val db = openHelper.writableDatabase
                    db.execSQL("DELETE FROM `Relative`")
                    relatives.filter { it.familyUserId != null }.forEach {
                        db.execSQL(
                            "INSERT OR REPLACE INTO `Relative` VALUES (?, ?, ?, ?, ?, ?, ?)",
                            arrayOf(it.familyUserId, it.nickName, it.userName, it.relation, it.avatar, it.wearState,
                                it.riskList?.let { list -> JsonUtils.gson.toJson(list) })
                        )
                    }
                }
            })
        }

        override suspend fun deleteAll() {
            CoroutinesRoom.execute(this@AppDatabase_Impl, true, Callable {
                openHelper.writableDatabase.execSQL("DELETE FROM `Relative`")
            })
        }
    }

    private companion object {
        const val VERSION = 1
        const val IDENTITY_HASH = "7f3c1a9e2b6d4e8f0a1c3b5d7e9f2a4c"
    }
}
