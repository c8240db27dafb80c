/*
 * Writes a two-slot FlatBuffers table holding a byte in slot 0 and, in slot 1, an offset to an
 * object finished before the table is started.
 */
package com.amap.location.flatbuffers.gen;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class ByteOffsetPairTable extends Table {

  /**
   * The offset is added before the byte to keep the wider field first. Zero values match the
   * defaults and are not stored.
   */
  public static int createByteOffsetPairTable(FlatBufferBuilder builder, byte byte0, int offset1) {
    builder.startObject(2);
    addOffset1(builder, offset1);
    addByte0(builder, byte0);
    return endTable(builder);
  }

  public static void addByte0(FlatBufferBuilder builder, byte byte0) {
    builder.addByte(0, byte0, 0);
  }

  public static void addOffset1(FlatBufferBuilder builder, int offset) {
    builder.addOffset(1, offset, 0);
  }

  public static int endTable(FlatBufferBuilder builder) {
    return builder.endObject();
  }
}
