/*
 * Mutable data class for a user's basic record; all fourteen properties feed generated equals,
 * hashCode and copy.
 */
package com.zenvolix.xintai.entity

data class UserBasic(
    var birthday: String,
    var bmi: Int,
    var createTime: String,
    var createUserUid: String,
    var height: Int,
    var id: Int,
    var m62: Int,
    var name: String,
    var sex: Int,
    var uid: String,
    var updateTime: String,
    var updateUserUid: String,
    var version: Int,
    var weight: Int
)
