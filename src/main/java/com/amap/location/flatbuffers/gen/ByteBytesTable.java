/*
 * Writes a two-slot FlatBuffers table with a byte in slot 0 and an offset in slot 1. The offset
 * can point at a byte vector made with createByteVector before the table is started.
 */
package com.amap.location.flatbuffers.gen;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class ByteBytesTable extends Table {

  /**
   * The four-byte offset is added before the one-byte field, widest first. A zero byte or a zero
   * offset matches the default and is left out.
   */
  public static int createByteBytesTable(FlatBufferBuilder builder, byte byte0, int offset1) {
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

  /**
   * Bytes are pushed last to first because the builder prepends, which leaves data[0] first.
   */
  public static int createByteVector(FlatBufferBuilder builder, byte[] data) {
    builder.startVector(1, data.length, 1);
    for (int i = data.length - 1; i >= 0; i--) {
      builder.addByte(data[i]);
    }
    return builder.endVector();
  }

  public static int endTable(FlatBufferBuilder builder) {
    return builder.endObject();
  }
}
