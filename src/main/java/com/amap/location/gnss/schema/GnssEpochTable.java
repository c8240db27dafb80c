/*
 * Fills a nine-slot table that links an epoch's child objects by offset. Callers build the
 * children and vectors first, then call startTable, the add helpers and endTable. The returned
 * offset goes to a parent slot or to finish.
 */
package com.amap.location.gnss.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class GnssEpochTable extends Table {
  public static void startTable(FlatBufferBuilder builder) {
    // The slot indices used by the helpers run from 0 to 8, which matches the count of 9.
    builder.startObject(9);
  }
  public static void addOffsetSlot3(FlatBufferBuilder builder, int records) {
    builder.addOffset(3, records, 0);
  }
  public static void addOffsetSlot4(FlatBufferBuilder builder, int navigation) {
    builder.addOffset(4, navigation, 0);
  }
  public static void addOffsetSlot5(FlatBufferBuilder builder, int clock) {
    builder.addOffset(5, clock, 0);
  }
  public static void addOffsetSlot6(FlatBufferBuilder builder, int position) {
    builder.addOffset(6, position, 0);
  }
  public static void addOffsetSlot8(FlatBufferBuilder builder, int velocity) {
    builder.addOffset(8, velocity, 0);
  }
  public static void addLongSlot0(FlatBufferBuilder builder, long timeNanos) {
    builder.addLong(0, timeNanos, 0);
  }
  /**
   * An offset vector stores each element relative to its own position, so every entry must be an
   * offset finished earlier on this builder.
   */
  public static int createOffsetVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void addByteSlot1(FlatBufferBuilder builder, byte category) {
    builder.addByte(1, category, 0);
  }
  public static int endTable(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void addOffsetSlot2(FlatBufferBuilder builder, int observation) {
    builder.addOffset(2, observation, 0);
  }

  /**
   * Ints are prepended from last to first, so values {1, 2, 3} read back in that order. An empty
   * array yields a valid zero-length vector.
   */
  public static int createIntVector(FlatBufferBuilder builder, int[] values) {
    builder.startVector(4, values.length, 4);
    for (int i = values.length - 1; i >= 0; i--) builder.addInt(values[i]);
    return builder.endVector();
  }
  public static void addDoubleSlot7(FlatBufferBuilder builder, double altitudeMeters) {
    builder.addDouble(7, altitudeMeters, 0.0);
  }
}
