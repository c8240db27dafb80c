/*
 * Writes a five-slot FlatBuffers table with bytes in slots 0, 1 and 3, a short in slot 2 and, in
 * slot 4, an offset that must point at an object finished before the table is opened.
 */
package com.amap.location.flatbuffers.gen;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class ShortByteTable extends Table {

  /**
   * Adds the 4-byte offset first, then the short, then the bytes for slots 3, 1 and 0, widest
   * first. Any zero argument is left out and reads back as its default. For example, offset4 = 0
   * leaves slot 4 absent.
   */
  public static int createShortByteTable(FlatBufferBuilder builder, byte byte0, byte byte1, short short2, byte byte3, int offset4) {
    builder.startObject(5);
    addOffset4(builder, offset4);
    addShort2(builder, short2);
    addByte3(builder, byte3);
    addByte1(builder, byte1);
    addByte0(builder, byte0);
    return endTable(builder);
  }

  public static void addByte1(FlatBufferBuilder builder, byte byte1) {
    builder.addByte(1, byte1, 0);
  }

  public static void addByte3(FlatBufferBuilder builder, byte byte3) {
    builder.addByte(3, byte3, 0);
  }

  public static void addByte0(FlatBufferBuilder builder, byte byte0) {
    builder.addByte(0, byte0, 0);
  }

  public static void addShort2(FlatBufferBuilder builder, short short2) {
    builder.addShort(2, short2, 0);
  }

  public static void addOffset4(FlatBufferBuilder builder, int offset4) {
    builder.addOffset(4, offset4, 0);
  }

  /**
   * Closes the table and returns its offset.
   */
  public static int endTable(FlatBufferBuilder builder) {
    return builder.endObject();
  }
}
