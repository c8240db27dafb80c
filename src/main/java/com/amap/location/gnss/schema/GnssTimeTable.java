/*
 * Builds a three-slot time table. Callers finish any offset vector first, then call startTable,
 * the add helpers and endTable.
 */
package com.amap.location.gnss.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class GnssTimeTable extends Table {
  public static void startTable(FlatBufferBuilder builder) {
    // Slot indices 0 to 2 match the count of 3.
    builder.startObject(3);
  }
  public static void addLongSlot1(FlatBufferBuilder builder, long receiverTimeNanos) {
    builder.addLong(1, receiverTimeNanos, 0);
  }
  public static void addLongSlot0(FlatBufferBuilder builder, long bootTimeNanos) {
    builder.addLong(0, bootTimeNanos, 0);
  }
  public static int endTable(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void addOffsetSlot2(FlatBufferBuilder builder, int satelliteStatus) {
    builder.addOffset(2, satelliteStatus, 0);
  }
  /**
   * Entries must be offsets from this builder. They are added last to first, so data[0] stays
   * first.
   */
  public static int createOffsetVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
}
