/*
 * Serializes one sensor sample as a nine-slot table. createSample opens the table, writes every
 * slot through the add helpers and returns the offset from endTable.
 */
package com.amap.location.gnss.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class GnssSensorTable extends Table {
  /**
   * Every argument is a scalar, so nothing has to be built beforehand. Each argument equal to zero
   * is omitted and reads back as zero.
   */
  public static int createSample(FlatBufferBuilder builder, byte sensorTypeSimplified, int age, float steps, float distanceMeters, float speedMps, int timestamp, byte confidenceLevel, byte magneticFieldCategory, float pressureHpa) {
    builder.startObject(9);
    // The four-byte floats and ints are written before the one-byte fields, so the bytes pack
    // together at the end with little padding.
    addFloatSlot8(builder, pressureHpa);
    addIntSlot5(builder, timestamp);
    addFloatSlot4(builder, speedMps);
    addFloatSlot3(builder, distanceMeters);
    addFloatSlot2(builder, steps);
    addIntSlot1(builder, age);
    addByteSlot7(builder, magneticFieldCategory);
    addByteSlot6(builder, confidenceLevel);
    // Byte slots hold -128 to 127, so a value from a wider type must be cast by the caller.
    addByteSlot0(builder, sensorTypeSimplified);
    return endTable(builder);
  }
  public static void addFloatSlot3(FlatBufferBuilder builder, float distanceMeters) {
    builder.addFloat(3, distanceMeters, 0.0);
  }
  public static void addFloatSlot4(FlatBufferBuilder builder, float speedMps) {
    builder.addFloat(4, speedMps, 0.0);
  }
  public static void addFloatSlot8(FlatBufferBuilder builder, float pressureHpa) {
    builder.addFloat(8, pressureHpa, 0.0);
  }
  public static void addIntSlot5(FlatBufferBuilder builder, int timestamp) {
    builder.addInt(5, timestamp, 0);
  }
  public static void addByteSlot7(FlatBufferBuilder builder, byte magneticFieldCategory) {
    builder.addByte(7, magneticFieldCategory, 0);
  }
  public static void addByteSlot6(FlatBufferBuilder builder, byte confidenceLevel) {
    builder.addByte(6, confidenceLevel, 0);
  }
  public static void addByteSlot0(FlatBufferBuilder builder, byte sensorTypeSimplified) {
    builder.addByte(0, sensorTypeSimplified, 0);
  }
  public static void addIntSlot1(FlatBufferBuilder builder, int age) {
    builder.addInt(1, age, 0);
  }
  public static void addFloatSlot2(FlatBufferBuilder builder, float steps) {
    builder.addFloat(2, steps, 0.0);
  }
  public static int endTable(FlatBufferBuilder builder) {
    // endObject throws if no table is open; otherwise it returns the offset of the table just
    // written.
    int o = builder.endObject();
    return o;
  }
}
