/*
 * Builds a three-slot FlatBuffers table whose slots all hold offsets, and provides helpers that
 * write the byte vectors and offset vectors those slots can point at. Each vector has to be
 * finished before createByteArrayTable opens the table, because the builder cannot write a vector
 * while a table is open. The offsets the helpers return are then passed in as offset0 to offset2.
 */
package com.amap.location.flatbuffers.gen;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class ByteArrayTable extends Table {

  /**
   * Slots are added from 2 down to 0, and the index passed to each add call fixes the slot,
   * whatever the call order. An offset of 0 equals the default and is not stored, so that slot
   * reads as absent.
   */
  public static int createByteArrayTable(FlatBufferBuilder builder, int offset0, int offset1, int offset2) {
    builder.startObject(3);
    addOffset2(builder, offset2);
    addOffset1(builder, offset1);
    addOffset0(builder, offset0);
    return endTable(builder);
  }

  public static void addOffset1(FlatBufferBuilder builder, int offset) {
    builder.addOffset(1, offset, 0);
  }

  public static void addOffset2(FlatBufferBuilder builder, int offset) {
    builder.addOffset(2, offset, 0);
  }

  /**
   * Produces exactly the same vector as createByteVector.
   */
  public static int createByteVectorAlt(FlatBufferBuilder builder, byte[] data) {
    builder.startVector(1, data.length, 1);
    // The builder writes from the end of its buffer backwards, so bytes are pushed last to first
    // and data[0] ends up at the start. An empty array gives a zero-length vector.
    for (int i = data.length - 1; i >= 0; i--) {
      builder.addByte(data[i]);
    }
    return builder.endVector();
  }

  public static void addOffset0(FlatBufferBuilder builder, int offset) {
    builder.addOffset(0, offset, 0);
  }

  public static int createByteVector(FlatBufferBuilder builder, byte[] data) {
    builder.startVector(1, data.length, 1);
    for (int i = data.length - 1; i >= 0; i--) {
      builder.addByte(data[i]);
    }
    return builder.endVector();
  }

  /**
   * Each element is a 4-byte offset aligned to 4, and it must refer to an object already finished
   * in this builder.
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
