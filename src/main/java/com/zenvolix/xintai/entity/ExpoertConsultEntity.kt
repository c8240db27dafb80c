/*
 * Integer codes for ExpertConsultRecord's msgMode (sender, receiver) and msgType.
 */
package com.zenvolix.xintai.entity

const val SENDER = 1
const val RECEIVER = 2

const val TYPE_TEXT = 1
const val TYPE_PHOTO = 2
const val TYPE_SUGGEST = 3
