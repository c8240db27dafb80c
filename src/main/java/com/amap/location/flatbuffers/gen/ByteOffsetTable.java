/*
 * Builds a three-slot FlatBuffers table with offsets in slots 0 and 1 and a byte in slot 2, plus a
 * helper that makes an offset vector for those slots to point at. Any referenced vector or object
 * must be finished before the table is opened.
 */
package com.amap.location.flatbuffers.gen;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class ByteOffsetTable extends Table {

  /**
   * Slot 2 is the byte, so both offsets are added ahead of it. Zero arguments are skipped.
   */
  public static int createByteOffsetTable(FlatBufferBuilder builder, int offset0, int offset1, byte byte2) {
    builder.startObject(3);
    addOffset1(builder, offset1);
    addOffset0(builder, offset0);
    addByte2(builder, byte2);
    return endTable(builder);
  }

  public static void addOffset1(FlatBufferBuilder builder, int offset) {
    builder.addOffset(1, offset, 0);
  }

  public static void addOffset0(FlatBufferBuilder builder, int offset) {
    builder.addOffset(0, offset, 0);
  }

  /**
   * Elements are 4-byte offsets aligned to 4. The loop runs backwards because the builder
   * prepends, which leaves data[0] first. Each entry must be an object already written in this
   * builder.
   */
  public static int createOffsetVector(FlatBufferBuilder builder, int[] data) {
    builder.startVector(4, data.length, 4);
    for (int i = data.length - 1; i >= 0; i--) {
      builder.addOffset(data[i]);
    }
    return builder.endVector();
  }

  public static void addByte2(FlatBufferBuilder builder, byte byte2) {
    builder.addByte(2, byte2, 0);
  }

  public static int endTable(FlatBufferBuilder builder) {
    return builder.endObject();
  }
}
