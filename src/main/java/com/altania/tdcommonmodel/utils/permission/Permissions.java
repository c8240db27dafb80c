package com.altania.tdcommonmodel.utils.permission;

/**
 * 权限状态类型
 *
 */
 enum Permissions {
    /**
     * 权限已经申请
     */
    GRANTED,

    /**
     * 权限已被拒绝
     */
    DENIED,

    /**
     * 未找到该权限
     */
    NOT_FOUND;
}
