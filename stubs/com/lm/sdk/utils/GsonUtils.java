// Stand-in for the ring SDK's (com.lm.sdk) GsonUtils.
package com.lm.sdk.utils;

import com.google.gson.Gson;

public class GsonUtils {
    public static String beanToJson(Object bean) {
        return new Gson().toJson(bean);
    }
}
