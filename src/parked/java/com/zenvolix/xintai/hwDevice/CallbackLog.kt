package com.zenvolix.xintai.hwDevice

import com.jstudio.jkit.LogKit

/**
 * Maps a wearable callback code to a success flag and message, logs it, and returns both.
 */
fun callbackLog(
    code: Int,
    data: Any?,
    logTips: String = "",
    logTips2: String = "",
    upLog: Boolean = true,
    tag: String = "CallbackLog hw"
): Pair<Boolean, String> {
    val pair = when (code) {
        0 -> Pair(true, "调用成功")
        1 -> Pair(false, "调用失败 -没有安装穿戴服务或者未启动或者无接口调用权限")
        2 -> Pair(false, "参数异常")
        4 -> Pair(false, "API调用异常 -没有安装穿戴服务或者未启动")
        9999 -> Pair(false, "传输异常 -由于程序异常导致binder传输失败")
        // 100000, 200000 and 300000 count as success alongside 0.
        100000 -> Pair(true, "成功,返回数据")
        115001 -> Pair(false, "参数为空/数据非法")
        200000 -> Pair(true, "成功,返回数据")
        // Progress reports are successes, so callers must check the code to detect completion.
        300000 -> Pair(true, "文件发送进度")
        1001 -> Pair(false, "隐私权限校验异常 -用户未授权，需要提醒用户打开相关权限")
        1002 -> Pair(false, "API作用域异常")
        1003 -> Pair(false, "不支持相关功能")
        1004 -> Pair(false, "超出限制范围 -参数或者内容超出限制")
        9000 -> Pair(false, "无数据")
        9001 -> Pair(false, "Timeout -超时导致失败")
        9002 -> Pair(false, "解析异常 -参数解析异常或者数据解析异常")
        9003 -> Pair(false, "系统繁忙 -可能系统正常响应当前事务或者其他事务，处于繁忙中，请稍后再试或者先解除当前操作等等")
        else -> Pair(false, "其他异常情况")
    }
    if (pair.first) {
        LogKit.v(tag, "回调 $logTips ←|→  code:${code} msg:${pair.second} data:${data}", upLog)
    } else LogKit.e(
        tag,
        "回调 $logTips ←|→  code:${code} msg:${pair.second} data:${data} logTips2:${logTips2}",
        upLog
    )
    return pair
}
