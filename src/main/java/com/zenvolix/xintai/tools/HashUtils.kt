/*
 * Computes the MD5 hash of a string and writes bytes out as uppercase hexadecimal.
 */
package com.zenvolix.xintai.tools

import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Locale

fun toHexString(array: ByteArray): String {
    val sb = StringBuilder()
    for (b in array) {
        // Masking with 0xff turns a signed byte such as -1 into 255 ("ff"), and the zero pad turns
        // 10 into "0a", so every byte takes two characters and a 16-byte MD5 gives 32.
        var hex = Integer.toHexString(b.toInt() and 0xff)
        if (hex.length < 2) {
            hex = "0$hex"
        }
        sb.append(hex)
    }
    return sb.toString().uppercase(Locale.ENGLISH)
}

fun String.md5(charset: Charset = Charsets.UTF_8): String {
    val mdInst = MessageDigest.getInstance("MD5")
    mdInst.update(toByteArray(charset))
    val sb = StringBuffer()
    return toHexString(mdInst.digest(sb.toString().toByteArray(charset)))
}
