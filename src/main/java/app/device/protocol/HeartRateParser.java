/*
 * Collects a heart rate record from a series of reply packets and exposes it through getResult.
 * The tag at index 2 picks the packet kind: 1 is a header with date, offsets and counts, 2 adds
 * zone thresholds and minutes, and any other tag carries item pairs. The record and its item list
 * are created by the first header and first item packet and kept in fields across replies, so a
 * header must come before the rest.
 */
package app.device.protocol;

import app.protocol.frame.CommandFrame.HandshakeFrame;
import com.talbeto.sdk.bean.TGHeartRateData;
import com.talbeto.sdk.utils.Utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads heart rate data from device. Handshake protocol.
 */
public final class HeartRateParser extends HandshakeFrame {

  public TGHeartRateData heartRateData;
  public List<TGHeartRateData.ItemBean> items;

  public HeartRateParser(byte opCode, byte code, int extraLen) {
    super(opCode, code, extraLen);
  }

  @Override
  public boolean isAck(byte[] data) {
    // A reply counts as an acknowledgement when its first two bytes are 0x08 and 0xEE.
    return data[0] == 0x08 && data[1] == (byte) 0xEE;
  }

  @Override
  public void handleReply(byte[] data) {
    ByteBuffer byteBuffer = ByteBuffer.wrap(data);
    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
    ((Buffer) byteBuffer).position(2);
    int endTag = byteBuffer.get() & 0xFF;
    byteBuffer.get();
    if (1 == endTag) {
      // Header layout: year at indices 4-5, month 6, day 7, minute offset 8-9, silent rate 10,
      // item count 11-12, packet count 13.
      int year = byteBuffer.getShort() & 65535;
      byte month = byteBuffer.get();
      byte day = byteBuffer.get();
      // An all-zero date means no record, so the reply is dropped and earlier state is left as it
      // was.
      if (year == 0 && month == 0 && day == 0) {
        return;
      }
      if (heartRateData == null) {
        heartRateData = new TGHeartRateData();
      }
      heartRateData.setDate(Utils.convertDate(year, month, day));
      heartRateData.setMinuteOffset(byteBuffer.getShort() & 65535);
      heartRateData.setSilentHr(byteBuffer.get() & 0xFF);
      heartRateData.setItemCount(byteBuffer.getShort() & 65535);
      heartRateData.setPacketCount(byteBuffer.get() & 0xFF);
    } else if (2 == endTag) {
      if (heartRateData == null) {
        return;
      }
      heartRateData.setBurnFatThreshold(byteBuffer.get() & 0xFF);
      heartRateData.setAerobicThreshold(byteBuffer.get() & 0xFF);
      heartRateData.setLimitThreshold(byteBuffer.get() & 0xFF);
      heartRateData.setBurnFatMinutes(byteBuffer.getShort() & 65535);
      heartRateData.setAerobicMinutes(byteBuffer.getShort() & 65535);
      heartRateData.setLimitMinutes(byteBuffer.getShort() & 65535);
      heartRateData.setWarmUpThreshold(byteBuffer.get() & 0xFF);
      heartRateData.setWarmUpMinutes(byteBuffer.getShort() & 65535);
      heartRateData.setAnaerobicThreshold(byteBuffer.get() & 0xFF);
      heartRateData.setAnaerobicMinutes(byteBuffer.getShort() & 65535);
    } else {
      // An item packet before any header is dropped.
      if (heartRateData == null) {
        return;
      }
      if (items == null) {
        items = new ArrayList<>();
        heartRateData.setItems(items);
      }
      // The buffer already stands at index 4, so each step reads one rate and time pair; a 10-byte
      // packet yields three items unless the header's item count is reached first.
      for (int i = 4; i < data.length && items.size() < heartRateData.getItemCount(); i += 2) {
        int heartRate = byteBuffer.get() & 0xFF;
        int time = byteBuffer.get() & 0xFF;
        TGHeartRateData.ItemBean itemBean = new TGHeartRateData.ItemBean(heartRate, time);
        items.add(itemBean);
      }
    }
  }

  @Override
  public Object getResult() {
    // Null until a header with a non-zero date has arrived.
    return heartRateData;
  }

  @Override
  public byte[] buildPacket(int sequence, byte opCode, byte code) {
    return new byte[]{opCode, code, 1};
  }
}
