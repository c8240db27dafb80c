/*
 * Decides whether the process runs inside a container by reading /proc/self/cgroup and looking for
 * marker strings in it. readCgroup returns the file as newline-joined text, or null on a read
 * error. isZhuoYiTongEnvironment treats null or empty content as a non-container environment. It
 * returns true on the first marker found and otherwise falls back to a check for path segments.
 */
package com.zenvolix.xintai.tools

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.Locale

object ZhuoYiTongDetector {

    fun isZhuoYiTongEnvironment(): Boolean {
        // 读取 cgroup 文件
        val cgroupContent = readCgroup()
        if (cgroupContent.isNullOrEmpty()) {
            AppLogger.warn("ZhuoYiTongKit", "无法读取 cgroup 信息，默认非容器环境或权限不足", false)
            return false
        }

        // 检查 cgroup 内容是否包含 iSulad 或 LXC 相关特征
        val features = arrayOf("isulad", "lxc", "zhuoyi", "com.huawei.zhuoyitong")
        for (feature in features) {
            // The content is lowercased before each marker test, so these matches ignore case.
            if (cgroupContent.lowercase(Locale.getDefault()).contains(feature)) {
                AppLogger.info("ZhuoYiTongKit", "检测到卓易通环境特征: $feature", false)
                return true
            }
        }

        // 如果未发现 iSulad 或 LXC 标志，尝试更通用的容器判别（如 cgroup 中存在 /lxc/）
        return if (cgroupContent.contains("/lxc/") || cgroupContent.contains("/isulad/")) {
            AppLogger.info("ZhuoYiTongKit", "检测到容器路径结构，判定为卓易通环境", false)
            true
        } else {
            AppLogger.debug("ZhuoYiTongKit", "未检测到明显的卓易通/iSulad 特征，判定为原生环境或非容器环境", false)
            false
        }
    }

    /**
     * 读取 cgroup 文件内容
     *
     * @return cgroup 内容，如果读取失败返回 null
     */
    fun readCgroup(): String? {
        val cgroupFile = "/proc/self/cgroup"
        val content = StringBuilder()
        var reader: BufferedReader? = null

        try {
            reader = BufferedReader(FileReader(File(cgroupFile)))
            var line: String?
            while ((reader.readLine().also { line = it }) != null) {
                content.append(line).append("\n")
                AppLogger.debug("ZhuoYiTongKit", "Cgroup line: $line", false)
            }
        } catch (e: IOException) {
            AppLogger.error("ZhuoYiTongKit", "Error reading cgroup file")
            return null
        } finally {
            try {
                reader?.close()
            } catch (e: IOException) {
                AppLogger.error("ZhuoYiTongKit", "Error closing reader", false)
            }
        }
        return content.toString()
    }
}
