/*
 * Builds a 23-slot navigation table that holds ints, a long and offsets to vectors or child
 * objects. The vector helpers turn Java arrays of doubles, ints and offsets into vectors. They
 * must run before startTable because the builder refuses nested objects. Their offsets then go
 * into the offset slots, and endTable returns the table offset.
 */
package com.amap.location.gnss.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class GnssNavigationTable extends Table {
  public static void startTable(FlatBufferBuilder builder) {
    // The count must be greater than every slot index in use, and the helpers reach index 22.
    builder.startObject(23);
  }
  public static void addIntSlot2(FlatBufferBuilder builder, int satelliteId) {
    builder.addInt(2, satelliteId, 0);
  }
  public static void addIntSlot3(FlatBufferBuilder builder, int sync) {
    builder.addInt(3, sync, 0);
  }
  public static void addIntSlot4(FlatBufferBuilder builder, int cptObject) {
    builder.addInt(4, cptObject, 0);
  }
  /**
   * hasGpsData is written as an offset reference, so it must come from this builder. An offset of
   * 0 is the default and omits the slot.
   */
  public static void addOffsetSlot5(FlatBufferBuilder builder, int hasGpsData) {
    builder.addOffset(5, hasGpsData, 0);
  }
  public static void addIntSlot6(FlatBufferBuilder builder, int namlMagic) {
    builder.addInt(6, namlMagic, 0);
  }
  public static void addOffsetSlot7(FlatBufferBuilder builder, int iodt) {
    builder.addOffset(7, iodt, 0);
  }
  public static void addIntSlot8(FlatBufferBuilder builder, int reserved) {
    builder.addInt(8, reserved, 0);
  }
  public static void addIntSlot9(FlatBufferBuilder builder, int aodo) {
    builder.addInt(9, aodo, 0);
  }
  public static void addIntSlot10(FlatBufferBuilder builder, int bodp) {
    builder.addInt(10, bodp, 0);
  }
  public static void addIntSlot11(FlatBufferBuilder builder, int codpRefA) {
    builder.addInt(11, codpRefA, 0);
  }
  public static void addIntSlot12(FlatBufferBuilder builder, int bodpRefB) {
    builder.addInt(12, bodpRefB, 0);
  }
  public static void addOffsetSlot13(FlatBufferBuilder builder, int iod) {
    builder.addOffset(13, iod, 0);
  }
  public static void addOffsetSlot14(FlatBufferBuilder builder, int flags) {
    builder.addOffset(14, flags, 0);
  }
  public static void addOffsetSlot15(FlatBufferBuilder builder, int svHealth) {
    builder.addOffset(15, svHealth, 0);
  }
  public static void addOffsetSlot16(FlatBufferBuilder builder, int channelId) {
    builder.addOffset(16, channelId, 0);
  }
  public static void addOffsetSlot17(FlatBufferBuilder builder, int firstObservationTime) {
    builder.addOffset(17, firstObservationTime, 0);
  }
  public static void addOffsetSlot18(FlatBufferBuilder builder, int visibilityPeriod) {
    builder.addOffset(18, visibilityPeriod, 0);
  }
  public static void addOffsetSlot19(FlatBufferBuilder builder, int navigationTime) {
    builder.addOffset(19, navigationTime, 0);
  }
  public static void addOffsetSlot20(FlatBufferBuilder builder, int reservedA) {
    builder.addOffset(20, reservedA, 0);
  }
  public static void addOffsetSlot21(FlatBufferBuilder builder, int reservedB) {
    builder.addOffset(21, reservedB, 0);
  }
  public static void addOffsetSlot22(FlatBufferBuilder builder, int reservedC) {
    builder.addOffset(22, reservedC, 0);
  }
  public static void addIntSlot0(FlatBufferBuilder builder, int magic) {
    builder.addInt(0, magic, 0);
  }
  /**
   * Doubles use eight-byte elements with eight-byte alignment. The loop runs from the end, so
   * data[0] becomes element 0; for example, {1.5, 2.5} reads back as 1.5 then 2.5.
   */
  public static int createDoubleVector(FlatBufferBuilder builder, double[] data) { builder.startVector(8, data.length, 8); for (int i = data.length - 1; i >= 0; i--) builder.addDouble(data[i]); return builder.endVector(); }
  public static int createOffsetVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  /**
   * This is the only eight-byte slot, and adding it before the four-byte fields keeps padding
   * small.
   */
  public static void addLongSlot1(FlatBufferBuilder builder, long confidencePct) {
    builder.addLong(1, confidencePct, 0);
  }
  /**
   * Produces the same offset-vector layout as createOffsetVector, so each entry must be an offset
   * already in this buffer.
   */
  public static int createRefVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }

  /**
   * Int elements are four bytes and are prepended in reverse, so the stored order matches the
   * array. An empty array gives a zero-length vector.
   */
  public static int createIntVector(FlatBufferBuilder builder, int[] values) {
    builder.startVector(4, values.length, 4);
    for (int i = values.length - 1; i >= 0; i--) builder.addInt(values[i]);
    return builder.endVector();
  }
  public static int endTable(FlatBufferBuilder builder) {
    // Throws if no table is open, so startTable must come first on the same builder.
    int o = builder.endObject();
    return o;
  }

  /**
   * Uses the same eight-byte layout as createDoubleVector. A null array throws
   * NullPointerException on data.length.
   */
  public static int createDoubleArrayVector(FlatBufferBuilder builder, double[] data) { builder.startVector(8, data.length, 8); for (int i = data.length - 1; i >= 0; i--) builder.addDouble(data[i]); return builder.endVector(); }
}
