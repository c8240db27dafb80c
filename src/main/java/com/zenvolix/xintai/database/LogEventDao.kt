package com.zenvolix.xintai.database

import com.zenvolix.xintai.log.LogEvent

interface LogEventDao {
    suspend fun insertBatch(logs: List<LogEvent>)

    suspend fun insert(element: LogEvent)

    suspend fun delete(element: LogEvent)

    suspend fun deleteList(elements: List<LogEvent>)

    suspend fun update(element: LogEvent)

    suspend fun deleteAll()

    suspend fun getAllEvents(): List<LogEvent>
}
