/*
 * Serializes one velocity record as an 11-slot table. createSample opens the table, writes every
 * slot in size order through the add helpers, and closes it with endTable, which returns the table
 * offset.
 */
package com.amap.location.gnss.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class GnssVelocityTable extends Table {
  /**
   * Every argument is a scalar, so the call needs no objects built beforehand. Any argument equal
   * to zero is skipped and reads back as zero; for example, speedUsed 0 leaves slot 6 absent.
   */
  public static int createSample(FlatBufferBuilder builder, double speedMps, double bearingDegrees, double horizontalSpeedMps, double verticalSpeedMps, long bootTimeNanos, int bearingUsed, int speedUsed, long bearingAccuracyNanos, double speedAccuracyMps, long timestampOffsetNanos, double verticalSpeedAccuracyMps) {
    // The count of 11 covers slot indices 0 to 10, and each is set once below.
    builder.startObject(11);
    // The eight-byte doubles and longs come first and the two ints last, which keeps alignment
    // padding small.
    addDoubleSlot10(builder, verticalSpeedAccuracyMps);
    addLongSlot9(builder, timestampOffsetNanos);
    addDoubleSlot8(builder, speedAccuracyMps);
    addLongSlot7(builder, bearingAccuracyNanos);
    addLongSlot4(builder, bootTimeNanos);
    addDoubleSlot3(builder, verticalSpeedMps);
    addDoubleSlot2(builder, horizontalSpeedMps);
    addDoubleSlot1(builder, bearingDegrees);
    addDoubleSlot0(builder, speedMps);
    addIntSlot6(builder, speedUsed);
    addIntSlot5(builder, bearingUsed);
    return endTable(builder);
  }
  public static void addDoubleSlot0(FlatBufferBuilder builder, double speedMps) {
    builder.addDouble(0, speedMps, 0.0);
  }
  public static void addDoubleSlot1(FlatBufferBuilder builder, double bearingDegrees) {
    builder.addDouble(1, bearingDegrees, 0.0);
  }
  public static void addDoubleSlot2(FlatBufferBuilder builder, double horizontalSpeedMps) {
    builder.addDouble(2, horizontalSpeedMps, 0.0);
  }
  public static void addDoubleSlot3(FlatBufferBuilder builder, double verticalSpeedMps) {
    builder.addDouble(3, verticalSpeedMps, 0.0);
  }
  public static void addDoubleSlot8(FlatBufferBuilder builder, double speedAccuracyMps) {
    builder.addDouble(8, speedAccuracyMps, 0.0);
  }
  public static void addDoubleSlot10(FlatBufferBuilder builder, double verticalSpeedAccuracyMps) {
    builder.addDouble(10, verticalSpeedAccuracyMps, 0.0);
  }
  public static void addIntSlot6(FlatBufferBuilder builder, int speedUsed) {
    builder.addInt(6, speedUsed, 0);
  }
  public static void addLongSlot9(FlatBufferBuilder builder, long timestampOffsetNanos) {
    builder.addLong(9, timestampOffsetNanos, 0);
  }
  public static void addLongSlot7(FlatBufferBuilder builder, long bearingAccuracyNanos) {
    builder.addLong(7, bearingAccuracyNanos, 0);
  }
  /**
   * A long of 0 is treated as absent, so when read back a boot time of 0 cannot be told apart from
   * a missing one.
   */
  public static void addLongSlot4(FlatBufferBuilder builder, long bootTimeNanos) {
    builder.addLong(4, bootTimeNanos, 0);
  }
  public static void addIntSlot5(FlatBufferBuilder builder, int bearingUsed) {
    builder.addInt(5, bearingUsed, 0);
  }
  public static int endTable(FlatBufferBuilder builder) {
    // endObject throws if no table is open; otherwise it returns the new table's offset.
    int o = builder.endObject();
    return o;
  }
}
