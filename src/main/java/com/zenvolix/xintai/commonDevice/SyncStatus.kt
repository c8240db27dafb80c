package com.zenvolix.xintai.commonDevice

enum class SyncStatus {
    SYNCING, SUCCESS
}
