package com.zenvolix.xintai.tools

// One command byte as text, e.g. '1' -> "0x31".
fun Char.toHexCode(): String = "0x%02X".format(code)
