/*
 * Writes a five-slot FlatBuffers table with a byte in slot 0, ints in slots 1 to 3 and a short in
 * slot 4, all defaulting to zero.
 */
package com.amap.location.flatbuffers.gen;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class ShortIntTable extends Table {

  /**
   * Adds the ints from slot 3 down, then the short, then the byte, widest first to limit padding.
   * A zero argument is skipped. For example, byte0 = 0 stores nothing for slot 0, and readers
   * still get 0 there.
   */
  public static int createShortIntTable(FlatBufferBuilder builder, byte byte0, int int1, int int2, int int3, short short4) {
    builder.startObject(5);
    addInt3(builder, int3);
    addInt2(builder, int2);
    addInt1(builder, int1);
    addShort4(builder, short4);
    addByte0(builder, byte0);
    return endTable(builder);
  }

  public static void addInt2(FlatBufferBuilder builder, int int2) {
    builder.addInt(2, int2, 0);
  }

  public static void addInt3(FlatBufferBuilder builder, int int3) {
    builder.addInt(3, int3, 0);
  }

  public static void addByte0(FlatBufferBuilder builder, byte byte0) {
    builder.addByte(0, byte0, 0);
  }

  public static void addInt1(FlatBufferBuilder builder, int int1) {
    builder.addInt(1, int1, 0);
  }

  public static void addShort4(FlatBufferBuilder builder, short short4) {
    builder.addShort(4, short4, 0);
  }

  /**
   * Returns the offset of the table opened by startObject.
   */
  public static int endTable(FlatBufferBuilder builder) {
    return builder.endObject();
  }
}
