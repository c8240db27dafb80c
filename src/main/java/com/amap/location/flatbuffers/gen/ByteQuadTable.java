/*
 * Writes a six-slot FlatBuffers table of small scalars, with bytes in slots 0, 1, 2 and 4 and a
 * short in slot 3. Slot 5 is declared by startObject(6), but no method here sets it, so readers
 * always find it absent and get its default.
 */
package com.amap.location.flatbuffers.gen;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class ByteQuadTable extends Table {

  /**
   * The short is added first as the widest field, then the bytes for slots 4, 2, 1 and 0. Any zero
   * argument is not stored and reads back as zero.
   */
  public static int createByteQuadTable(FlatBufferBuilder builder, byte byte0, byte byte1, byte byte2, short short3, byte byte4) {
    builder.startObject(6);
    addShort3(builder, short3);
    addByte4(builder, byte4);
    addByte2(builder, byte2);
    addByte1(builder, byte1);
    addByte0(builder, byte0);
    return endTable(builder);
  }

  public static void addByte1(FlatBufferBuilder builder, byte byte1) {
    builder.addByte(1, byte1, 0);
  }

  public static void addByte2(FlatBufferBuilder builder, byte byte2) {
    builder.addByte(2, byte2, 0);
  }

  public static void addByte4(FlatBufferBuilder builder, byte byte4) {
    builder.addByte(4, byte4, 0);
  }

  public static void addByte0(FlatBufferBuilder builder, byte byte0) {
    builder.addByte(0, byte0, 0);
  }

  public static void addShort3(FlatBufferBuilder builder, short short3) {
    builder.addShort(3, short3, 0);
  }

  public static int endTable(FlatBufferBuilder builder) {
    return builder.endObject();
  }
}
