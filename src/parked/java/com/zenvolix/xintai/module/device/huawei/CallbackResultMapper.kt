package com.zenvolix.xintai.module.device.huawei

import com.zenvolix.xintai.tools.AppLogger

/**
 * Turns a wearable SDK callback code into a success flag and message, and logs it.
 */
fun mapCodeToResult(code: Int, data: Any?, logTips: String = "", logTips2: String = "", writeDebugLog: Boolean = true, tag: String = "CallbackLog hw"): Pair<Boolean, String> {
    // Only 0, 100000, 200000 and 300000 count as success; any unlisted code counts as failure.
    val (success, msg) = when (code) {
        1 -> false to "调用失败 -没有安装穿戴服务或者未启动或者无接口调用权限"
        2 -> false to "参数异常"
        4 -> false to "API调用异常 -没有安装穿戴服务或者未启动"
        9999 -> false to "传输异常 -由于程序异常导致binder传输失败"
        115001 -> false to "参数为空/数据非法"
        1001 -> false to "隐私权限校验异常 -用户未授权，需要提醒用户打开相关权限"
        1002 -> false to "API作用域异常"
        1003 -> false to "不支持相关功能"
        1004 -> false to "超出限制范围 -参数或者内容超出限制"
        9000 -> false to "无数据"
        9001 -> false to "Timeout -超时导致失败"
        9002 -> false to "解析异常 -参数解析异常或者数据解析异常"
        9003 -> false to "系统繁忙 -可能系统正常响应当前事务或者其他事务，处于繁忙中，请稍后再试或者先解除当前操作等等"
        0 -> true to "调用成功"
        100000 -> true to "成功,返回数据"
        200000 -> true to "成功,返回数据"
        // A progress report counts as success, so callers cannot tell it apart from completion.
        300000 -> true to "文件发送进度"
        else -> false to "其他异常情况"
    }

    if (success) {
        AppLogger.info(tag, "回调 $logTips \u2190|\u2192  ${"code:"}${code} msg:$msg data:$data", writeDebugLog)
    } else {
        // Failures also log logTips2; successes log at info level without it.
        AppLogger.debug(tag, "回调 $logTips \u2190|\u2192  ${"code:"}${code} msg:$msg data:$data logTips2:${logTips2}", writeDebugLog)
    }

    return success to msg
}
