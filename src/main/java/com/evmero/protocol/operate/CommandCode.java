/*
 * Singleton holding three fixed command bytes, 1, 2 and 3; AutoDetectOperate takes its query and
 * auto-detect commands from the first two.
 */
package com.evmero.protocol.operate;

public final class CommandCode {

    public static final CommandCode INSTANCE = new CommandCode();

    private static final byte first = 1;

    private static final byte second = 2;

    private static final byte third = 3;

    private CommandCode() {
        // To prevent outside instantiation
    }

    public final byte getFirst() {
        return first;
    }


    public final byte getThird() {
        return third;
    }

    public final byte getSecond() {
        return second;
    }
}
