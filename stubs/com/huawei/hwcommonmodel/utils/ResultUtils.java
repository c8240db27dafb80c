// Stand-in for the huawei wear kit's common model: returns its argument with its own type (the project's altania ResultUtils does the same for Object).
package com.huawei.hwcommonmodel.utils;

public abstract class ResultUtils {
    public static <T> T commonFunc(T param) {
        return param;
    }
}
