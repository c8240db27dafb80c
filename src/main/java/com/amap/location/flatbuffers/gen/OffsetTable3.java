/*
 * Exposes the steps of a three-slot FlatBuffers table of offsets, so callers build it piecewise:
 * startTable, then any of addOffset0 to addOffset2, then endTable, whose result is the table's
 * offset. Every referenced object must be finished before startTable.
 */
package com.amap.location.flatbuffers.gen;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class OffsetTable3 extends Table {

  public static void startTable(FlatBufferBuilder builder) {
    builder.startObject(3);
  }

  public static void addOffset1(FlatBufferBuilder builder, int offset) {
    builder.addOffset(1, offset, 0);
  }

  public static void addOffset2(FlatBufferBuilder builder, int offset) {
    builder.addOffset(2, offset, 0);
  }

  public static void addOffset0(FlatBufferBuilder builder, int offset) {
    builder.addOffset(0, offset, 0);
  }

  /**
   * Must follow startTable on the same builder. Slots never added read as absent.
   */
  public static int endTable(FlatBufferBuilder builder) {
    return builder.endObject();
  }
}
