/*
 * Holds the int codes for how a jump opens its page: H5 is 2 and NATIVE is 3.
 */
package com.zenvolix.xintai.entity;

/**
 * 跳转页面的类型
 */
public final class XtJumpType {
    public static final int $stable = 0;

    public static final XtJumpType INSTANCE = new XtJumpType();

    public static final int H5 = 2;

    public static final int NATIVE = 3;

    private XtJumpType() {}
}
