/*
 * Holds one little-endian heap buffer and a failure-tolerant flatbuffer builder over it;
 * subclasses reset before each build, so every message reuses that buffer.
 */
package com.amap.location.collection.flatbuffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 采集数据Buffer构造基类
 *
 */
public abstract class BufferBuilderBase {

  RobustFlatBufferBuilder builder;
  private ByteBuffer buffer;

  BufferBuilderBase(int initialSize) {
    buffer = ByteBuffer.allocate(initialSize);
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    builder = new RobustFlatBufferBuilder(buffer);
  }

  public BufferBuilderBase reset() {
    builder.init(buffer);
    return this;
  }
}
