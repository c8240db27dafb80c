/*
 * Builds the upload envelope and the device header that goes inside it. buildHeader serializes
 * identity and device strings from HeaderConfig into a header table. build takes those header
 * bytes, optional user bytes and the cached payloads, and packs each payload as a type byte plus a
 * byte vector under one root table. Both methods share the single builder and buffer, so each
 * resets it before writing, and one must not run while the other is mid-build.
 */
package com.amap.location.collection.flatbuffer;

import com.amap.location.config.CachedPayload;
import com.amap.location.flatbuffers.gen.ByteArrayTable;
import com.amap.location.flatbuffers.gen.ByteBytesTable;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.header.THeader;
import com.amap.location.support.log.ALLog;

import java.util.List;

/**
 * 上传Buffer构造
 *
 */
public class UploadBufferBuilder extends BufferBuilderBase {

  public UploadBufferBuilder() {
    super(5 * 1024);
  }

  /**
   * Used for the diu and imsi fields, so that createString receives empty text instead of null.
   */
  private String convertNull(String s) {
    return s == null ? "" : s;
  }

  public byte[] build(byte[] header, byte[] user, List<? extends CachedPayload> data) {
    byte[] result = null;

    // A null list yields null at once; an empty list or a null header also yields null, without
    // resetting the buffer.
    if (data == null) {
      return result;
    }

    try {
      int dataCount = data.size();
      if (dataCount > 0 && header != null) {
        reset();
        int headerOffset = ByteArrayTable
            .createByteVector(builder, header);
        int dataOffsets[] = new int[dataCount];
        for (int i = 0; i < dataCount; i++) {
          CachedPayload payload = data.get(i);
          int payloadOffset = ByteBytesTable
              .createByteVector(builder, payload.getData());
          dataOffsets[i] = ByteBytesTable
              .createByteBytesTable(builder, (byte) payload.getType(),
                  payloadOffset);
        }
        // Every payload table is complete before their offset vector and the root table are
        // written.
        int payloadsOffset = ByteArrayTable.createOffsetVector(builder, dataOffsets);
        // Offset 0 leaves the user field unset when no user bytes are given.
        int userOffset = user != null ? ByteArrayTable.createByteVectorAlt(builder, user) : 0;
        int table = ByteArrayTable.createByteArrayTable(builder, headerOffset, userOffset,
            payloadsOffset);
        builder.finish(table);
        result = builder.sizedByteArray();
      }
    } catch (Throwable e) {
      ALLog.e("UploadBufferBuilder", e);
    }
    return result;
  }

  public byte[] buildHeader() {
    super.reset();
    byte[] result = null;
    try {
      int pkg = builder.createString(HeaderConfig.getPackageName());
      int pver = builder.createString(HeaderConfig.getProductVersion());

      int adiu = builder.createString(HeaderConfig.getAdiu());
      int dtid = builder.createString(HeaderConfig.getTid());
      int diu = builder.createString(convertNull(HeaderConfig.getDiu()));
      int imsi = builder.createString(convertNull(HeaderConfig.getImsi()));
      // The MAC is stored as a long rather than as a string.
      long mac = AmapWifi.macToLong(HeaderConfig.getDeviceMacString());

      int manu = builder.createString(HeaderConfig.getManufacturer());
      int mdl = builder.createString(HeaderConfig.getDeviceMode());
      int lican = builder.createString(HeaderConfig.getLicense());
      int mpk = builder.createString(HeaderConfig.getMapkey());

      int table = THeader
          .createTHeader(builder, HeaderConfig.getProductId(), pkg, pver,
              (byte) HeaderConfig.getSystemVersionInt(), adiu, dtid, diu, imsi,
              mac, manu, mdl, lican, mpk);
      builder.finish(table);
      result = builder.sizedByteArray();
    } catch (Exception e) {
      ALLog.e("UploadBufferBuilder", e);
    }
    return result;
  }
}
