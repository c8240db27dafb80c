/*
 * Builds a FlatBuffers table of eight int slots, numbered 0 to 7, each defaulting to zero. The
 * per-slot adders can also be called directly between builder.startObject(8) and endTable to write
 * only some of the slots.
 */
package com.amap.location.flatbuffers.gen;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class IntEightTable extends Table {

  /**
   * Adds slots 7 down to 0. Each value is keyed by its slot index, so call order does not change
   * what readers see. A zero argument is omitted: with int3 = 0, addInt3 stores nothing and a
   * reader of slot 3 gets 0.
   */
  public static int createIntEightTable(FlatBufferBuilder builder, int int0, int int1, int int2, int int3, int int4, int int5, int int6, int int7) {
    builder.startObject(8);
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

  public static void addInt0(FlatBufferBuilder builder, int int0) {
    builder.addInt(0, int0, 0);
  }

  /**
   * Returns the offset of the finished table. It must follow a startObject on the same builder.
   */
  public static int endTable(FlatBufferBuilder builder) {
    return builder.endObject();
  }
}
