package com.zenvolix.xintai.entity

/**
 * The server's last-sync times of one wearer's device data, one per data kind, in epoch
 * milliseconds; 0 when that kind was never synced. Field names are the JSON keys.
 */
data class YzSyncInfo(
    val minSyncTime: Long = 0L,
    val stepSyncTime: Long = 0L,
    val heartSyncTime: Long = 0L,
    val restHeartSyncTime: Long = 0L,
    val spo2SyncTime: Long = 0L,
    val bpSyncTime: Long = 0L,
    val twSyncTime: Long = 0L,
    val sleepSyncTime: Long = 0L,
    val stressSyncTime: Long = 0L,
    val emotionSyncTime: Long = 0L,
    val arrhythmiaSyncTime: Long = 0L,
    val osaSyncTime: Long = 0L,
    val sportSingleTime: Long = 0L,
    val lastStepSyncTime: Long = 0L,
    val lastHeartSyncTime: Long = 0L,
    val lastBloodOxygenSyncTime: Long = 0L,
    val lastBloodPressureSyncTime: Long = 0L,
    val lastSleepSyncTime: Long = 0L,
    val lastStressSyncTime: Long = 0L
)
