/*
 * Mutable attachment record; both fields default, so it builds without arguments.
 */
package com.zenvolix.xintai.entity

data class FeedbackAttachment(var isFake: Boolean = false, var objectKey: String? = null)
