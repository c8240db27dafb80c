package com.zenvolix.xintai.mmkv

/**
 * A switch as the integer flag the server and the stored settings keep: 1 on, 0 off.
 */
val Boolean.int: Int
    get() = if (this) 1 else 0
