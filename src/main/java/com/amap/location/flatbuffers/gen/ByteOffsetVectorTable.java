/*
 * Builds a four-slot FlatBuffers table with offsets in slots 0, 2 and 3 and a byte in slot 1, plus
 * two helpers that build offset vectors for those slots. Vectors must be finished before
 * createByteOffsetVectorTable opens the table, since the builder cannot write a vector while a
 * table is open.
 */
package com.amap.location.flatbuffers.gen;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class ByteOffsetVectorTable extends Table {

  /**
   * The offsets are added first, for slots 3, 2 and 0, then the byte for slot 1, widest first. Any
   * zero argument is omitted.
   */
  public static int createByteOffsetVectorTable(FlatBufferBuilder builder, int offset0, byte byte1, int offset2, int offset3) {
    builder.startObject(4);
    addOffset3(builder, offset3);
    addOffset2(builder, offset2);
    addOffset0(builder, offset0);
    addByte1(builder, byte1);
    return endTable(builder);
  }

  public static void addOffset2(FlatBufferBuilder builder, int offset) {
    builder.addOffset(2, offset, 0);
  }

  public static void addOffset3(FlatBufferBuilder builder, int offset) {
    builder.addOffset(3, offset, 0);
  }

  /**
   * Builds the same vector as createOffsetVector: 4-byte aligned offsets pushed last to first.
   */
  public static int createOffsetVectorAlt(FlatBufferBuilder builder, int[] data) {
    builder.startVector(4, data.length, 4);
    for (int i = data.length - 1; i >= 0; i--) {
      builder.addOffset(data[i]);
    }
    return builder.endVector();
  }

  public static void addOffset0(FlatBufferBuilder builder, int offset) {
    builder.addOffset(0, offset, 0);
  }

  public static void addByte1(FlatBufferBuilder builder, byte byte1) {
    builder.addByte(1, byte1, 0);
  }

  /**
   * Each entry must point at an object already finished in this builder. An empty array yields an
   * empty vector.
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
