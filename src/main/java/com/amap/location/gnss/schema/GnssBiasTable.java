/*
 * Builds a four-slot table of two longs and two offsets. Callers finish any referenced objects
 * first, then call startTable, the add helpers and endTable.
 */
package com.amap.location.gnss.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class GnssBiasTable extends Table {
  public static void startTable(FlatBufferBuilder builder) {
    builder.startObject(4);
  }
  public static void addLongSlot1(FlatBufferBuilder builder, long bufferSize) {
    builder.addLong(1, bufferSize, 0);
  }
  public static void addLongSlot0(FlatBufferBuilder builder, long capacity) {
    builder.addLong(0, capacity, 0);
  }
  public static void addOffsetSlot3(FlatBufferBuilder builder, int accelBias) {
    builder.addOffset(3, accelBias, 0);
  }
  public static void addOffsetSlot2(FlatBufferBuilder builder, int gyroBias) {
    builder.addOffset(2, gyroBias, 0);
  }
  public static int endTable(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  /**
   * Elements are added from last to first because the builder fills toward the front, so data[0]
   * ends up at index 0. A null array throws NullPointerException.
   */
  public static int createOffsetVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
}
