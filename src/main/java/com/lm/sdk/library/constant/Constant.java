/*
 * Static settings: the isShowLog logging switch and four string constants naming token, user and
 * push values.
 */
package com.lm.sdk.library.constant;

/**
 * 常量
 */
public class Constant {

    /**
     * 是否打印Log
     */
    public static boolean isShowLog;
    public static String TOKEN="chiplet_accessToken";
    public static String USERID="userId";
    public static String PUSH_CID="push_cid";
    public static String LOGIN_USER="login_user";

}
