/*
 * Wraps an offset vector in a one-slot FlatBuffers table. Build the vector with createOffsetVector
 * first, then pass its offset to createOffsetTable, since the vector cannot be written while the
 * table is open.
 */
package com.amap.location.flatbuffers.gen;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class OffsetVectorTable extends Table {

  /**
   * An offset of 0 matches the default and is not stored, leaving slot 0 absent.
   */
  public static int createOffsetTable(FlatBufferBuilder builder, int offset0) {
    builder.startObject(1);
    addOffset0(builder, offset0);
    return endTable(builder);
  }

  public static void addOffset0(FlatBufferBuilder builder, int offset0) {
    builder.addOffset(0, offset0, 0);
  }

  /**
   * Entries are pushed last to first because the builder writes backwards, so data[0] comes first
   * in the finished vector. Each entry must already exist in this builder.
   */
  public static int createOffsetVector(FlatBufferBuilder builder, int[] data) {
    builder.startVector(4, data.length, 4);
    for (int i = data.length - 1; i >= 0; i--) {
      builder.addOffset(data[i]);
    }
    return builder.endVector();
  }

  public static int endTable(FlatBufferBuilder builder) {
    return builder.endObject();
  }
}
