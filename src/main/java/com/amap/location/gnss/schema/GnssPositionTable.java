/*
 * Serializes one position fix as a seven-slot table in a single createSample call. The call opens
 * the table, writes all seven slots and returns the offset from endTable.
 */
package com.amap.location.gnss.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class GnssPositionTable extends Table {
  /**
   * provider and source are written as offsets, so both must already exist in this builder before
   * the call. A latitude, longitude or other value of zero is left out and reads back as zero.
   */
  public static int createSample(FlatBufferBuilder builder, long bootTimeNanos, double latitude, double longitude, float altitudeMeters, float accuracyMeters, int provider, int source) {
    builder.startObject(7);
    // The two doubles and the long go first, followed by the four-byte offsets and floats, which
    // keeps padding small.
    GnssPositionTable.addDoubleSlot2(builder, longitude);
    GnssPositionTable.addDoubleSlot1(builder, latitude);
    GnssPositionTable.addLongSlot0(builder, bootTimeNanos);
    GnssPositionTable.addOffsetSlot6(builder, source);
    GnssPositionTable.addOffsetSlot5(builder, provider);
    GnssPositionTable.addFloatSlot4(builder, accuracyMeters);
    GnssPositionTable.addFloatSlot3(builder, altitudeMeters);
    // The returned offset is what a parent table slot or finish takes.
    return GnssPositionTable.endTable(builder);
  }
  public static void addDoubleSlot2(FlatBufferBuilder builder, double longitude) {
    builder.addDouble(2, longitude, 0.0);
  }
  public static void addFloatSlot4(FlatBufferBuilder builder, float accuracyMeters) {
    builder.addFloat(4, accuracyMeters, 0.0);
  }
  public static void addOffsetSlot6(FlatBufferBuilder builder, int source) {
    builder.addOffset(6, source, 0);
  }
  public static void addLongSlot0(FlatBufferBuilder builder, long bootTimeNanos) {
    builder.addLong(0, bootTimeNanos, 0);
  }
  public static void addDoubleSlot1(FlatBufferBuilder builder, double latitude) {
    builder.addDouble(1, latitude, 0.0);
  }
  public static void addFloatSlot3(FlatBufferBuilder builder, float altitudeMeters) {
    builder.addFloat(3, altitudeMeters, 0.0);
  }
  public static void addOffsetSlot5(FlatBufferBuilder builder, int provider) {
    builder.addOffset(5, provider, 0);
  }
  public static int endTable(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
