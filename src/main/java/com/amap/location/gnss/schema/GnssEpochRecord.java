/*
 * Builds one FlatBuffers table with three fields: an int in slot 0, a long timestamp in slot 1 and
 * an offset to a float vector in slot 2. It also builds that float vector, which must be created
 * before createEpochRecord opens the table, because FlatBuffers cannot start a vector while a
 * table is open.
 */
package com.amap.location.gnss.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class GnssEpochRecord extends Table {

    public static int createEpochRecord(FlatBufferBuilder builder, int intValue, long timestamp, int offsetValue) {
        builder.startObject(3);
        addTimestamp(builder, timestamp);
        addOffsetValue(builder, offsetValue);
        addIntValue(builder, intValue);
        return endEpochRecord(builder);
    }

    public static void addOffsetValue(FlatBufferBuilder builder, int offsetValue) {
        builder.addOffset(2, offsetValue, 0);
    }

    public static void addIntValue(FlatBufferBuilder builder, int intValue) {
        builder.addInt(0, intValue, 0);
    }

    public static void addTimestamp(FlatBufferBuilder builder, long timestamp) {
        builder.addLong(1, timestamp, 0L);
    }

    public static int createFloatVector(FlatBufferBuilder builder, float[] values) {
        // Elements are added last to first because FlatBuffers fills its buffer back to front, so
        // the finished vector reads in the array's order.
        builder.startVector(4, values.length, 4);
        for (int i = values.length - 1; i >= 0; i--) {
            builder.addFloat(values[i]);
        }
        return builder.endVector();
    }

    public static int endEpochRecord(FlatBufferBuilder builder) {
        return builder.endObject();
    }
}
