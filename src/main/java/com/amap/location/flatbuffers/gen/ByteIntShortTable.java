/*
 * Serializes one FlatBuffers table of four scalar slots: a byte in slot 0, ints in slots 1 and 2,
 * and a short in slot 3, each defaulting to zero.
 */
package com.amap.location.flatbuffers.gen;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class ByteIntShortTable extends Table {

  /**
   * The ints are added first, then the short, then the byte, so wider values are aligned without
   * padding between them. A zero argument is not stored and reads back as zero. For example, int2
   * = 0 leaves slot 2 absent.
   */
  public static int createByteIntShortTable(FlatBufferBuilder builder, byte byte0, int int1, int int2, short short3) {
    builder.startObject(4);
    addInt2(builder, int2);
    addInt1(builder, int1);
    addShort3(builder, short3);
    addByte0(builder, byte0);
    return endTable(builder);
  }

  public static void addInt2(FlatBufferBuilder builder, int int2) {
    builder.addInt(2, int2, 0);
  }

  public static void addByte0(FlatBufferBuilder builder, byte byte0) {
    builder.addByte(0, byte0, 0);
  }

  public static void addInt1(FlatBufferBuilder builder, int int1) {
    builder.addInt(1, int1, 0);
  }

  public static void addShort3(FlatBufferBuilder builder, short short3) {
    builder.addShort(3, short3, 0);
  }

  public static int endTable(FlatBufferBuilder builder) {
    return builder.endObject();
  }
}
