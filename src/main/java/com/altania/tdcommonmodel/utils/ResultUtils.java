package com.altania.tdcommonmodel.utils;

/**
 * 结果处理工具
 */
public abstract class ResultUtils {
    /**
     * 通用方法，原样返回参数
     *
     * @param param 参数
     * @return 传入的参数
     */
    public static <T> T commonFunc(T param) {
        // This returns the same reference unchanged; null in gives null out.
        return param;
    }
}
