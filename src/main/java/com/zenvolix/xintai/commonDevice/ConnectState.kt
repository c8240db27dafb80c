package com.zenvolix.xintai.commonDevice

enum class ConnectState {
    IDLE, CONNECTING, CONNECTED, DISCONNECT
}
