/*
 * Wraps the flatbuffer builder so that a failing string encode is logged and replaced by an empty
 * string instead of propagating.
 */
package com.amap.location.collection.flatbuffer;

import com.amap.location.support.log.ALLog;
import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;

/**
 * RobustFlatBufferBuilder,防止崩溃
 *
 */
public class RobustFlatBufferBuilder extends FlatBufferBuilder {

  RobustFlatBufferBuilder(ByteBuffer bb) {
    super(bb);
  }

  @Override
  public int createString(CharSequence s) {
    try {
      return super.createString(s);
    } catch (Throwable e) {
      ALLog.e("RobustFlatBufferBuilder", s == null ? "null" : s.toString(), e);
      // Falling back to an empty string still gives the caller a string offset, so the enclosing
      // table can be finished.
      return super.createString("");
    }
  }
}
