/*
 * A (String) -> String function that returns its input unchanged.
 */
package com.zenvolix.xintai.module.h5

object IdentityStringMapper : (String) -> String {
    override fun invoke(input: String): String {
        return input
    }
}
