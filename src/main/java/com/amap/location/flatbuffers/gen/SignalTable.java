/*
 * Writes one six-field FlatBuffers table into a builder. Each add method stores one field in its
 * own vtable slot, and createSignalTable wraps those calls between startObject and endObject and
 * returns the finished table's offset.
 */
package com.amap.location.flatbuffers.gen;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class SignalTable extends Table {

    /**
     * Fields are added from widest to narrowest (8-byte time, 4-byte offset, shorts, then boolean)
     * so the builder pads less. dataOffset must already be built in the same builder, because
     * FlatBuffers allows only one object open at a time.
     */
    public static int createSignalTable(FlatBufferBuilder builder, boolean enabled, long time, short status, int dataOffset, short level, short count) {
        builder.startObject(6);
        SignalTable.addTime(builder, time);
        SignalTable.addData(builder, dataOffset);
        SignalTable.addCount(builder, count);
        SignalTable.addLevel(builder, level);
        SignalTable.addStatus(builder, status);
        SignalTable.addEnabled(builder, enabled);
        return SignalTable.endSignalTable(builder);
    }

    public static void addLevel(FlatBufferBuilder builder, short level) {
        // Like the other add methods, a value equal to its default (0 or false) is left out of the
        // buffer unless the builder forces defaults, and readers get the default back.
        builder.addShort(4, level, 0);
    }

    public static void addCount(FlatBufferBuilder builder, short count) {
        builder.addShort(5, count, 0);
    }

    public static void addEnabled(FlatBufferBuilder builder, boolean enabled) {
        builder.addBoolean(0, enabled, false);
    }

    public static void addTime(FlatBufferBuilder builder, long time) {
        builder.addLong(1, time, 0);
    }

    public static void addStatus(FlatBufferBuilder builder, short status) {
        builder.addShort(2, status, 0);
    }

    public static void addData(FlatBufferBuilder builder, int data) {
        builder.addOffset(3, data, 0);
    }

    public static int endSignalTable(FlatBufferBuilder builder) {
        return builder.endObject();
    }
}
