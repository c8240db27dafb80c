/*
 * Builds a 16-slot observation table from two longs, shorts, bytes and offsets to vectors. Callers
 * create the vectors with the two helpers, then call startTable, the add helpers in any order, and
 * endTable to get the table offset.
 */
package com.amap.location.gnss.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class GnssObservationTable extends Table {
  public static void startTable(FlatBufferBuilder builder) {
    // Slots 0 to 15 each have exactly one add helper below.
    builder.startObject(16);
  }

  /**
   * The offset must point at something already built on this builder, such as a vector from
   * createIntVector. An offset of 0 omits the slot.
   */
  public static void addOffsetSlot3(FlatBufferBuilder builder, int carrierFrequencies) {
    builder.addOffset(3, carrierFrequencies, 0);
  }

  /**
   * A short of 0 equals the default and is not written.
   */
  public static void addShortSlot7(FlatBufferBuilder builder, short payloadVersion) {
    builder.addShort(7, payloadVersion, 0);
  }

  public static void addOffsetSlot9(FlatBufferBuilder builder, int flags) {
    builder.addOffset(9, flags, 0);
  }

  public static void addOffsetSlot10(FlatBufferBuilder builder, int signalStrength) {
    builder.addOffset(10, signalStrength, 0);
  }

  public static void addOffsetSlot11(FlatBufferBuilder builder, int status) {
    builder.addOffset(11, status, 0);
  }

  public static void addOffsetSlot13(FlatBufferBuilder builder, int doppler) {
    builder.addOffset(13, doppler, 0);
  }

  public static void addOffsetSlot15(FlatBufferBuilder builder, int sampledAt) {
    builder.addOffset(15, sampledAt, 0);
  }

  public static void addLongSlot0(FlatBufferBuilder builder, long timestamp) {
    builder.addLong(0, timestamp, 0);
  }

  public static void addByteSlot4(FlatBufferBuilder builder, byte bootTimeSource) {
    builder.addByte(4, bootTimeSource, 0);
  }

  public static void addOffsetSlot8(FlatBufferBuilder builder, int satellites) {
    builder.addOffset(8, satellites, 0);
  }

  public static void addByteSlot1(FlatBufferBuilder builder, byte sourceId) {
    builder.addByte(1, sourceId, 0);
  }

  public static void addShortSlot6(FlatBufferBuilder builder, short epochCount) {
    builder.addShort(6, epochCount, 0);
  }

  public static void addByteSlot12(FlatBufferBuilder builder, byte clockMode) {
    builder.addByte(12, clockMode, 0);
  }

  public static void addOffsetSlot2(FlatBufferBuilder builder, int pseudorange) {
    builder.addOffset(2, pseudorange, 0);
  }

  /**
   * Entries are stored relative to their own position and added last to first, so data[0] becomes
   * element 0.
   */
  public static int createOffsetVector(FlatBufferBuilder builder, int[] data) {
    builder.startVector(4, data.length, 4);
    for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]);
    return builder.endVector();
  }

  public static void addShortSlot5(FlatBufferBuilder builder, short magTimestamp) {
    builder.addShort(5, magTimestamp, 0);
  }

  /**
   * This is the second eight-byte slot next to slot 0, and adding both first keeps alignment
   * padding down.
   */
  public static void addLongSlot14(FlatBufferBuilder builder, long recvTimeNano) {
    builder.addLong(14, recvTimeNano, 0);
  }

  public static int createIntVector(FlatBufferBuilder builder, int[] values) {
    builder.startVector(4, values.length, 4);
    for (int i = values.length - 1; i >= 0; i--) builder.addInt(values[i]);
    return builder.endVector();
  }

  public static int endTable(FlatBufferBuilder builder) {
    // Throws if startTable was not called first on this builder.
    int o = builder.endObject();
    return o;
  }
}
