/*
 * Builds FlatBuffers int tables in two shapes. createIntTenTable opens ten slots and writes each
 * of them. createIntTenCompact opens only nine slots and writes four of them. The single-slot
 * adders place one int at a fixed index between startObject and endTable.
 */
package com.amap.location.flatbuffers.gen;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class IntTenTable extends Table {

  /**
   * Adds slots 9 down to 0. Any zero argument is skipped and reads back as zero.
   */
  public static int createIntTenTable(FlatBufferBuilder builder, int int0, int int1, int int2, int int3, int int4, int int5, int int6, int int7, int int8, int int9) {
    builder.startObject(10);
    addInt9(builder, int9);
    addInt8(builder, int8);
    addInt7(builder, int7);
    addInt6(builder, int6);
    addInt5(builder, int5);
    addInt4(builder, int4);
    addInt3(builder, int3);
    addInt2(builder, int2);
    addInt1(builder, int1);
    addInt0(builder, int0);
    return endTable(builder);
  }

  public static void addInt1(FlatBufferBuilder builder, int int1) {
    builder.addInt(1, int1, 0);
  }

  public static void addInt2(FlatBufferBuilder builder, int int2) {
    builder.addInt(2, int2, 0);
  }

  public static void addInt3(FlatBufferBuilder builder, int int3) {
    builder.addInt(3, int3, 0);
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

  public static void addInt7(FlatBufferBuilder builder, int int7) {
    builder.addInt(7, int7, 0);
  }

  public static void addInt8(FlatBufferBuilder builder, int int8) {
    builder.addInt(8, int8, 0);
  }

  public static void addInt9(FlatBufferBuilder builder, int int9) {
    builder.addInt(9, int9, 0);
  }

  /**
   * Opens a table with nine slots, 0 to 8, so slot 9 lies outside its vtable and reads as absent.
   * Arguments map to slots by position as int0 to slot 2, int1 to slot 3, int2 to slot 4 and int3
   * to slot 8, while slots 0, 1, 5, 6 and 7 are not written. For example, arguments (5, 6, 7, 8)
   * read back as slot 2 = 5, slot 3 = 6, slot 4 = 7 and slot 8 = 8.
   */
  public static int createIntTenCompact(FlatBufferBuilder builder, int int0, int int1, int int2, int int3) {
    builder.startObject(9);
    addInt4(builder, int2);
    addInt3(builder, int1);
    addInt2(builder, int0);
    addInt8(builder, int3);
    return endTable(builder);
  }

  public static void addInt0(FlatBufferBuilder builder, int int0) {
    builder.addInt(0, int0, 0);
  }

  /**
   * Returns the offset of the table just closed.
   */
  public static int endTable(FlatBufferBuilder builder) {
    return builder.endObject();
  }
}
