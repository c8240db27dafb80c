/*
 * Builds a FlatBuffers table of seven int slots, numbered 0 to 6. createIntRecordTable writes all
 * seven, while createIntRecordCompact writes slots 0 to 5 into the same seven-slot layout. Both
 * ways produce tables that the same reader layout can read.
 */
package com.amap.location.flatbuffers.gen;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class IntRecordTable extends Table {

  /**
   * Adds slots 6 down to 0. A zero argument is not stored and reads back as zero.
   */
  public static int createIntRecordTable(FlatBufferBuilder builder, int int0, int int1, int int2, int int3, int int4, int int5, int int6) {
    builder.startObject(7);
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

  /**
   * Opens the same seven-slot table but writes only slots 0 to 5. Slot 6 is left absent, so
   * reading it yields its default, the same result as calling createIntRecordTable with int6 = 0.
   */
  public static int createIntRecordCompact(FlatBufferBuilder builder, int int0, int int1, int int2, int int3, int int4, int int5) {
    builder.startObject(7);
    addInt5(builder, int5);
    addInt4(builder, int4);
    addInt3(builder, int3);
    addInt2(builder, int2);
    addInt1(builder, int1);
    addInt0(builder, int0);
    return endTable(builder);
  }

  public static void addInt0(FlatBufferBuilder builder, int int0) {
    builder.addInt(0, int0, 0);
  }

  /**
   * Returns the offset of the table opened by startObject on this builder.
   */
  public static int endTable(FlatBufferBuilder builder) {
    return builder.endObject();
  }
}
