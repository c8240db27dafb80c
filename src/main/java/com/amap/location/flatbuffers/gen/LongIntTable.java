/*
 * Builds a ten-slot FlatBuffers table with longs in slots 0 and 1, ints in 2 to 6, shorts in 7 and
 * 9 and a byte in 8. createLongIntTable can fill all ten slots. createLongIntCompact takes no
 * short9 and leaves slot 9 absent within the same ten-slot layout.
 */
package com.amap.location.flatbuffers.gen;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class LongIntTable extends Table {

  /**
   * Fields are added by width: longs, then ints from slot 6 down, then shorts, then the byte, so
   * each value is aligned with little padding. Any zero argument is left out and reads back as
   * zero.
   */
  public static int createLongIntTable(FlatBufferBuilder builder, long long0, long long1, int int2, int int3, int int4, int int5, int int6, short short7, byte byte8, short short9) {
    builder.startObject(10);
    addLong1(builder, long1);
    addLong0(builder, long0);
    addInt6(builder, int6);
    addInt5(builder, int5);
    addInt4(builder, int4);
    addInt3(builder, int3);
    addInt2(builder, int2);
    addShort9(builder, short9);
    addShort7(builder, short7);
    addByte8(builder, byte8);
    return endTable(builder);
  }

  public static void addLong1(FlatBufferBuilder builder, long long1) {
    builder.addLong(1, long1, 0L);
  }

  public static void addInt4(FlatBufferBuilder builder, int int4) {
    builder.addInt(4, int4, 0);
  }

  public static void addInt5(FlatBufferBuilder builder, int int5) {
    builder.addInt(5, int5, 0);
  }

  public static void addInt6(FlatBufferBuilder builder, int int6) {
    builder.addInt(6, int6, 0);
  }

  public static void addInt3(FlatBufferBuilder builder, int int3) {
    builder.addInt(3, int3, 0);
  }

  public static void addShort9(FlatBufferBuilder builder, short short9) {
    builder.addShort(9, short9, 0);
  }

  /**
   * Same ten-slot table without short9, so slot 9 is absent and reads as its default. Calling
   * createLongIntTable with short9 = 0 stores the same fields.
   */
  public static int createLongIntCompact(FlatBufferBuilder builder, long long0, long long1, int int2, int int3, int int4, int int5, int int6, short short7, byte byte8) {
    builder.startObject(10);
    addLong1(builder, long1);
    addLong0(builder, long0);
    addInt6(builder, int6);
    addInt5(builder, int5);
    addInt4(builder, int4);
    addInt3(builder, int3);
    addInt2(builder, int2);
    addShort7(builder, short7);
    addByte8(builder, byte8);
    return endTable(builder);
  }

  public static void addLong0(FlatBufferBuilder builder, long long0) {
    builder.addLong(0, long0, 0L);
  }

  public static void addInt2(FlatBufferBuilder builder, int int2) {
    builder.addInt(2, int2, 0);
  }

  public static void addShort7(FlatBufferBuilder builder, short short7) {
    builder.addShort(7, short7, 0);
  }

  public static void addByte8(FlatBufferBuilder builder, byte byte8) {
    builder.addByte(8, byte8, 0);
  }

  /**
   * Returns the offset of the closed table for use by a parent table or for finishing the buffer.
   */
  public static int endTable(FlatBufferBuilder builder) {
    return builder.endObject();
  }
}
