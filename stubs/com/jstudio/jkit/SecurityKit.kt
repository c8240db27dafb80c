// Stand-in for jkit's SecurityKit: MD5 digests as lower-case hex.
package com.jstudio.jkit

import java.security.MessageDigest

object SecurityKit {

    fun toMD5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    @JvmName("stringToMD5")
    fun String.toMD5(): String = toMD5(this)
}

fun String.toMD5(): String = SecurityKit.toMD5(this)
