/*
 * Function object that passes each character to encodeChar.
 */
package com.zenvolix.xintai.tools

internal object CommonKitEncodeToUnicodeClosure : (Char) -> CharSequence by { encodeChar(it) }
