/*
 * Serializes one location sample plus its satellite list into a flatbuffer byte array for track
 * collection. build resets the shared builder, then writes the location table. It then writes one
 * small table per satellite, gathered into an offset vector. Finally both offsets and the quality
 * byte go into a root table. Any exception, including a null location or satellite list, is logged
 * and turns into a null result.
 */
package com.amap.location.collection.flatbuffer;

import com.amap.location.flatbuffers.gen.ByteOffsetTable;
import com.amap.location.flatbuffers.gen.ByteQuadTable;
import com.amap.location.flatbuffers.gen.LongIntTable;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.log.ALLog;
import com.amap.location.type.gnss.Satellite;

import java.util.List;

/**
 * 轨迹采集Buffer构造
 *
 */
public class TrackBufferBuilder extends BufferBuilderBase {

  public TrackBufferBuilder() {
    super(500);
  }

  public byte[] build(AmapLocation location, List<AmapSatellite> satellites, byte quality) {
    reset();
    byte[] data = null;
    try {

      // Both child tables are completed before the root table starts, since a flatbuffer table
      // cannot be built while another is open.
      int fixTable = writeLocation(location);
      int satsTable = writeSatellites(satellites);
      int table = ByteOffsetTable.createByteOffsetTable(builder, fixTable, satsTable, quality);
      builder.finish(table);

      data = builder.sizedByteArray();
    } catch (Throwable e) {
      ALLog.e("trackbld", e);
    }
    return data;
  }

  private int writeLocation(AmapLocation loc) {
    long utcMills = loc.getLocationUtcTime();
    long gpsMills = loc.getLocationUtcTime();
    // Coordinates are stored as degrees times one million, truncated toward zero; for example,
    // 116.397128 becomes 116397128.
    int lng = (int)(loc.getLongitude() * 1e6);
    int lat = (int)(loc.getLatitude() * 1e6);
    int alt = (int)(loc.getAltitude());
    int acc = (int)(loc.getAccuracy());
    int spd = (int)(loc.getSpeed());
    // Bearing is truncated to whole degrees before being narrowed to short.
    short bearing = (short)(int)(loc.getBearing());
    byte svCount = (byte)loc.getOptAttrInt("satelliteCount", 0);
    short avgSnr = (short)loc.getOptAttrInt("aveSnr", 0);

    int fixTable = LongIntTable
        .createLongIntTable(builder, gpsMills, utcMills, lng, lat, alt, acc, spd, bearing, svCount,
            avgSnr);
    return fixTable;
  }

  private int writeSatellites(List<AmapSatellite> satellites) {

    int count = satellites.size();
    int quads[] = new int[count];
    for (int i = 0; i < count; i++) {
      Satellite satellite = (AmapSatellite) satellites.get(i);
      byte svid = (byte)satellite.getSvid();
      // Values are rounded to the nearest whole number before narrowing, so a cn0 of 35.6 is
      // stored as 36; values outside byte range wrap.
      byte cn0 = (byte)Math.round(satellite.getCn0());
      byte elevation = (byte)Math.round(satellite.getElevation());
      short azimuth = (short)Math.round(satellite.getAzimuth());
      byte usedInFix = (byte)(satellite.isUsedInFix() ? 1 : 0);
      quads[i] = ByteQuadTable
          .createByteQuadTable(builder, svid, cn0, elevation, azimuth, usedInFix);
    }

    return ByteOffsetTable.createOffsetVector(builder, quads);
  }

}
