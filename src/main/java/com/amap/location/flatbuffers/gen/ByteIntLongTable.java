/*
 * Serializes one FlatBuffers table of four scalar slots: a byte in slot 0, an int in 1, a long in
 * 2 and a short in 3, each defaulting to zero.
 */
package com.amap.location.flatbuffers.gen;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class ByteIntLongTable extends Table {

  /**
   * Fields go in from widest to narrowest (long, int, short, byte), which keeps alignment padding
   * low. Any argument equal to zero is skipped and reads back as zero. For example, short3 = 0
   * writes nothing for slot 3.
   */
  public static int createByteIntLongTable(FlatBufferBuilder builder, byte byte0, int int1, long long2, short short3) {
    builder.startObject(4);
    addLong2(builder, long2);
    addInt1(builder, int1);
    addShort3(builder, short3);
    addByte0(builder, byte0);
    return endTable(builder);
  }

  public static void addByte0(FlatBufferBuilder builder, byte byte0) {
    builder.addByte(0, byte0, 0);
  }

  public static void addInt1(FlatBufferBuilder builder, int int1) {
    builder.addInt(1, int1, 0);
  }

  public static void addLong2(FlatBufferBuilder builder, long long2) {
    builder.addLong(2, long2, 0L);
  }

  public static void addShort3(FlatBufferBuilder builder, short short3) {
    builder.addShort(3, short3, 0);
  }

  /**
   * endObject writes the vtable and returns the table's offset for use by a parent table or when
   * finishing the buffer.
   */
  public static int endTable(FlatBufferBuilder builder) {
    return builder.endObject();
  }
}
