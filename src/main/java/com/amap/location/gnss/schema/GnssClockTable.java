/*
 * Serializes one clock record as a 12-slot FlatBuffers table. createSample opens the table, fills
 * each slot through the add helpers in size order, and closes it with endTable. The returned
 * offset goes to a parent table slot or to finish.
 */
package com.amap.location.gnss.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class GnssClockTable extends Table {
  /**
   * isBootTime is stored with addOffset, so it must be an offset this builder produced before the
   * call. The other arguments are scalars, and any that equal zero are omitted and read back as
   * zero.
   */
  public static int createSample(FlatBufferBuilder builder, long availableBootTimeNanos, long biasNanos, long biasUncertaintyNanos, int isBootTime, double continuousDurationSeconds, double drivingDurationSeconds, double ageSeconds, float speedInterval, float steps, float referenceOffset, long timestampOffsetNanos, int confidenceLevel) {
    builder.startObject(12);
    // Longs and doubles come first, then the four-byte ints, floats and offset, which keeps
    // alignment padding small.
    addLongSlot10(builder, timestampOffsetNanos);
    addDoubleSlot6(builder, ageSeconds);
    addDoubleSlot5(builder, drivingDurationSeconds);
    addDoubleSlot4(builder, continuousDurationSeconds);
    addLongSlot2(builder, biasUncertaintyNanos);
    addLongSlot1(builder, biasNanos);
    addLongSlot0(builder, availableBootTimeNanos);
    addIntSlot11(builder, confidenceLevel);
    addFloatSlot9(builder, referenceOffset);
    addFloatSlot8(builder, steps);
    addFloatSlot7(builder, speedInterval);
    addOffsetSlot3(builder, isBootTime);
    return endTable(builder);
  }
  public static void addLongSlot1(FlatBufferBuilder builder, long biasNanos) {
    builder.addLong(1, biasNanos, 0);
  }
  public static void addLongSlot2(FlatBufferBuilder builder, long biasUncertaintyNanos) {
    builder.addLong(2, biasUncertaintyNanos, 0);
  }
  public static void addLongSlot10(FlatBufferBuilder builder, long timestampOffsetNanos) {
    builder.addLong(10, timestampOffsetNanos, 0);
  }
  public static void addDoubleSlot5(FlatBufferBuilder builder, double drivingDurationSeconds) {
    builder.addDouble(5, drivingDurationSeconds, 0.0);
  }
  public static void addDoubleSlot6(FlatBufferBuilder builder, double ageSeconds) {
    builder.addDouble(6, ageSeconds, 0.0);
  }
  public static void addFloatSlot8(FlatBufferBuilder builder, float steps) {
    builder.addFloat(8, steps, 0.0);
  }
  public static void addFloatSlot9(FlatBufferBuilder builder, float referenceOffset) {
    builder.addFloat(9, referenceOffset, 0.0);
  }
  public static void addIntSlot11(FlatBufferBuilder builder, int confidenceLevel) {
    builder.addInt(11, confidenceLevel, 0);
  }
  public static void addLongSlot0(FlatBufferBuilder builder, long availableBootTimeNanos) {
    builder.addLong(0, availableBootTimeNanos, 0);
  }
  /**
   * An offset of 0 matches the default and leaves slot 3 empty.
   */
  public static void addOffsetSlot3(FlatBufferBuilder builder, int isBootTime) {
    builder.addOffset(3, isBootTime, 0);
  }
  public static void addDoubleSlot4(FlatBufferBuilder builder, double continuousDurationSeconds) {
    builder.addDouble(4, continuousDurationSeconds, 0.0);
  }
  public static void addFloatSlot7(FlatBufferBuilder builder, float speedInterval) {
    builder.addFloat(7, speedInterval, 0.0);
  }
  public static int endTable(FlatBufferBuilder builder) {
    // Closes the table begun in createSample. endObject throws when no object is open.
    int o = builder.endObject();
    return o;
  }
}
