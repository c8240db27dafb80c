/*
 * Serializes one accuracy record into a FlatBuffers table on a caller-owned FlatBufferBuilder.
 * createSample opens a 20-slot table, writes every slot through the per-slot add helpers, and
 * closes it with endTable, which returns the table's offset. The add helpers can also be called on
 * their own, but they should be called only between startObject and endTable on the same builder.
 */
package com.amap.location.gnss.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class GnssAccuracyTable extends Table {
  /**
   * startObject runs inside this method, so provider must be an offset the builder produced before
   * the call. Building that object here would nest objects, which the builder rejects. Any
   * argument equal to zero is left out and reads back as zero.
   */
  public static int createSample(FlatBufferBuilder builder, int status, double averageAnisotropy, double averageCovariance, double bearingDegrees, float bearingAccuracyDegrees, long bootTimeNanos, double correctedCovariance, double errorEllipse, double horizontalAccuracyMeters, int provider, int sensorMask, int sensorType, double uncertaintyEast, double uncertaintyNorth, long bearingAccuracyNanos, long timestampOffsetNanos, double uncertaintyVertical, int verticalUsed, int horizontalUsed, double uncertaintyUp) {
    // The count of 20 covers slot indices 0 to 19, and each of them is set once below.
    builder.startObject(20);
    // The eight-byte doubles and longs go first and the four-byte fields follow, so the builder
    // inserts little alignment padding. The order changes only the byte layout, not the values a
    // reader gets.
    addDoubleSlot19(builder, uncertaintyUp);
    addDoubleSlot16(builder, uncertaintyVertical);
    addLongSlot15(builder, timestampOffsetNanos);
    addLongSlot14(builder, bearingAccuracyNanos);
    addDoubleSlot13(builder, uncertaintyNorth);
    addDoubleSlot12(builder, uncertaintyEast);
    addDoubleSlot8(builder, horizontalAccuracyMeters);
    addDoubleSlot7(builder, errorEllipse);
    addDoubleSlot6(builder, correctedCovariance);
    addLongSlot5(builder, bootTimeNanos);
    addDoubleSlot3(builder, bearingDegrees);
    addDoubleSlot2(builder, averageCovariance);
    addDoubleSlot1(builder, averageAnisotropy);
    addIntSlot18(builder, horizontalUsed);
    addIntSlot17(builder, verticalUsed);
    addIntSlot11(builder, sensorType);
    addIntSlot10(builder, sensorMask);
    addOffsetSlot9(builder, provider);
    addFloatSlot4(builder, bearingAccuracyDegrees);
    addIntSlot0(builder, status);
    return endTable(builder);
  }
  public static void addDoubleSlot2(FlatBufferBuilder builder, double averageCovariance) {
    builder.addDouble(2, averageCovariance, 0.0);
  }
  public static void addDoubleSlot3(FlatBufferBuilder builder, double bearingDegrees) {
    builder.addDouble(3, bearingDegrees, 0.0);
  }
  public static void addDoubleSlot6(FlatBufferBuilder builder, double correctedCovariance) {
    builder.addDouble(6, correctedCovariance, 0.0);
  }
  public static void addDoubleSlot7(FlatBufferBuilder builder, double errorEllipse) {
    builder.addDouble(7, errorEllipse, 0.0);
  }
  public static void addDoubleSlot8(FlatBufferBuilder builder, double horizontalAccuracyMeters) {
    builder.addDouble(8, horizontalAccuracyMeters, 0.0);
  }
  public static void addDoubleSlot12(FlatBufferBuilder builder, double uncertaintyEast) {
    builder.addDouble(12, uncertaintyEast, 0.0);
  }
  public static void addDoubleSlot13(FlatBufferBuilder builder, double uncertaintyNorth) {
    builder.addDouble(13, uncertaintyNorth, 0.0);
  }
  public static void addDoubleSlot16(FlatBufferBuilder builder, double uncertaintyVertical) {
    builder.addDouble(16, uncertaintyVertical, 0.0);
  }
  public static void addDoubleSlot19(FlatBufferBuilder builder, double uncertaintyUp) {
    builder.addDouble(19, uncertaintyUp, 0.0);
  }
  public static void addOffsetSlot9(FlatBufferBuilder builder, int provider) {
    // addOffset stores provider relative to this field's position, so it must be an offset already
    // in the buffer. An offset of 0 is the default and leaves slot 9 empty.
    builder.addOffset(9, provider, 0);
  }
  public static void addIntSlot10(FlatBufferBuilder builder, int sensorMask) {
    builder.addInt(10, sensorMask, 0);
  }
  public static void addIntSlot11(FlatBufferBuilder builder, int sensorType) {
    builder.addInt(11, sensorType, 0);
  }
  public static void addIntSlot17(FlatBufferBuilder builder, int verticalUsed) {
    builder.addInt(17, verticalUsed, 0);
  }
  public static void addIntSlot18(FlatBufferBuilder builder, int horizontalUsed) {
    builder.addInt(18, horizontalUsed, 0);
  }
  public static void addLongSlot14(FlatBufferBuilder builder, long bearingAccuracyNanos) {
    builder.addLong(14, bearingAccuracyNanos, 0);
  }
  public static void addLongSlot15(FlatBufferBuilder builder, long timestampOffsetNanos) {
    builder.addLong(15, timestampOffsetNanos, 0);
  }
  public static void addIntSlot0(FlatBufferBuilder builder, int status) {
    // A value equal to the default is skipped: status 0 writes nothing, and the reader returns 0
    // for the absent slot.
    builder.addInt(0, status, 0);
  }
  public static void addDoubleSlot1(FlatBufferBuilder builder, double averageAnisotropy) {
    builder.addDouble(1, averageAnisotropy, 0.0);
  }
  public static void addFloatSlot4(FlatBufferBuilder builder, float bearingAccuracyDegrees) {
    builder.addFloat(4, bearingAccuracyDegrees, 0.0);
  }
  public static void addLongSlot5(FlatBufferBuilder builder, long bootTimeNanos) {
    builder.addLong(5, bootTimeNanos, 0);
  }
  public static int endTable(FlatBufferBuilder builder) {
    // endObject writes the vtable for the slots set since startObject and reuses an identical
    // earlier vtable if one exists. It throws if no object is open.
    int o = builder.endObject();
    return o;
  }
}
