/*
 * Builds a 13-slot summary table that mixes a long, shorts, bytes and offsets to child objects.
 * Callers finish every referenced child, then call startTable, add the fields and call endTable.
 * The builder allows only one open object at a time, so children cannot be built in between.
 */
package com.amap.location.gnss.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class GnssFixSummaryTable extends Table {
  public static void startTable(FlatBufferBuilder builder) {
    // Slots 0 to 12 each have exactly one add helper below.
    builder.startObject(13);
  }
  public static void addOffsetSlot2(FlatBufferBuilder builder, int summary) {
    builder.addOffset(2, summary, 0);
  }
  public static void addOffsetSlot3(FlatBufferBuilder builder, int status) {
    builder.addOffset(3, status, 0);
  }
  public static void addOffsetSlot8(FlatBufferBuilder builder, int lastMobileRecord) {
    builder.addOffset(8, lastMobileRecord, 0);
  }
  public static void addOffsetSlot9(FlatBufferBuilder builder, int lastMobileSnr) {
    builder.addOffset(9, lastMobileSnr, 0);
  }
  public static void addOffsetSlot10(FlatBufferBuilder builder, int lastWeatherRecord) {
    builder.addOffset(10, lastWeatherRecord, 0);
  }
  public static void addOffsetSlot11(FlatBufferBuilder builder, int fixed) {
    builder.addOffset(11, fixed, 0);
  }
  public static void addOffsetSlot12(FlatBufferBuilder builder, int errorInformation) {
    builder.addOffset(12, errorInformation, 0);
  }
  public static void addLongSlot0(FlatBufferBuilder builder, long lastFixTime) {
    builder.addLong(0, lastFixTime, 0);
  }
  /**
   * Bytes take one byte and shorts take two. A value of 0 leaves the slot absent, and the reader
   * then returns 0.
   */
  public static void addByteSlot5(FlatBufferBuilder builder, byte weatherUsed) {
    builder.addByte(5, weatherUsed, 0);
  }
  public static void addOffsetSlot1(FlatBufferBuilder builder, int satelliteSnr) {
    builder.addOffset(1, satelliteSnr, 0);
  }
  public static void addShortSlot7(FlatBufferBuilder builder, short totalCount) {
    builder.addShort(7, totalCount, 0);
  }
  public static void addByteSlot4(FlatBufferBuilder builder, byte mobileUsed) {
    builder.addByte(4, mobileUsed, 0);
  }
  public static int endTable(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void addShortSlot6(FlatBufferBuilder builder, short usedCount) {
    builder.addShort(6, usedCount, 0);
  }

  /**
   * Writes a four-byte-aligned int vector back to front, so values[0] ends at index 0. Its offset
   * can then go into one of the offset slots.
   */
  public static int createIntVector(FlatBufferBuilder builder, int[] values) {
    builder.startVector(4, values.length, 4);
    for (int i = values.length - 1; i >= 0; i--) builder.addInt(values[i]);
    return builder.endVector();
  }
}
