/*
 * Builds an eight-slot FlatBuffers table in which slot 4 holds a long and slots 0 to 3 and 5 to 7
 * hold ints, all defaulting to zero. There is no int adder for slot 4, because that index is taken
 * by the long.
 */
package com.amap.location.flatbuffers.gen;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class LongIntEightTable extends Table {

  /**
   * The long is added first as the only 8-byte field, then the ints from slot 7 down to 0 with
   * slot 4 skipped. The parameter long4 sits between int3 and int5 to match its slot index. Zero
   * arguments are not stored.
   */
  public static int createLongIntEightTable(FlatBufferBuilder builder, int int0, int int1, int int2, int int3, long long4, int int5, int int6, int int7) {
    builder.startObject(8);
    addLong4(builder, long4);
    addInt7(builder, int7);
    addInt6(builder, int6);
    addInt5(builder, int5);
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
   * Defaults to 0L. Like the int slots, a zero value is not written.
   */
  public static void addLong4(FlatBufferBuilder builder, long long4) {
    builder.addLong(4, long4, 0L);
  }

  public static int endTable(FlatBufferBuilder builder) {
    return builder.endObject();
  }
}
