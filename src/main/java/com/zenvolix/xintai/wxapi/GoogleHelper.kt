/*
 * Holds only the login type constant for Google account sign-in.
 */
package com.zenvolix.xintai.wxapi

/**
 * 谷歌Google账号登录
 */
object GoogleHelper {
    const val loginType = 8
}
