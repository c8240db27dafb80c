/*
 * Holds the long page ids used as jump targets; the values are not in declaration order, since
 * HEALTH_DOC is 5 and MINE is 6.
 */
package com.zenvolix.xintai.entity;

/**
 * 跳转页面的ID
 */
public final class XtPageId {
    public static final int $stable = 0;

    public static final XtPageId INSTANCE = new XtPageId();

    public static final long MINE = 6L;

    public static final long AGENT = 7L;

    public static final long MORE = 8L;

    public static final long HOME = 9L;

    public static final long HEALTH_DOC = 5L;

    private XtPageId() {}
}
