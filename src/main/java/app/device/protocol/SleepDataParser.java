/*
 * Assembles a sleep record from several reply packets, keeping it in fields between replies and
 * returning it from getResult. The tag at index 2 selects the packet kind: 1 is a header with
 * date, end time and counts, 2 adds stage counts, minutes and score, and any other tag carries
 * status and duration pairs. Packets of the other kinds are dropped until a header has created the
 * record.
 */
package app.device.protocol;

import android.os.Build;

import app.protocol.frame.CommandFrame.HandshakeFrame;
import com.talbeto.sdk.bean.TGSleepData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class SleepDataParser extends HandshakeFrame {

  public TGSleepData sleepData;
  public List<TGSleepData.ItemBean> items;

  public SleepDataParser(byte opCode, byte code, int extraLen) {
    super(opCode, code, extraLen);
  }

  @Override
  public boolean isAck(byte[] data) {
    return data[0] == 0x08 && data[1] == (byte) 0xEE;
  }

  @Override
  public void handleReply(byte[] data) {
    // Wrapping from offset 2 sets the position to index 2 while indices stay absolute, so the
    // first read is the tag.
    ByteBuffer byteBuffer = ByteBuffer.wrap(data, 2, data.length - 2);
    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
    int endTag = byteBuffer.get() & 0xFF;
    byteBuffer.get();
    if (1 == endTag) {
      int year = byteBuffer.getShort() & 65535;
      byte month = byteBuffer.get();
      byte day = byteBuffer.get();
      if (year == 0 && month == 0 && day == 0) {
        return;
      }
      if (sleepData == null) {
        sleepData = new TGSleepData();
      }
      Date date;
      // Both branches give local midnight of the date; Calendar months are zero-based and the old
      // Date constructor counts years from 1900.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Calendar.Builder builder = new Calendar.Builder();
        date = builder.setDate(year, month - 1, day).build().getTime();
      } else {
        date = new Date(year - 1900, month - 1, day);
      }
      sleepData.setDate(date);
      // After the date come end hour at index 8, end minute 9, total minutes 10-11, item count 12
      // and packet count 13.
      sleepData.setEndHour(byteBuffer.get() & 0xFF);
      sleepData.setEndMinute(byteBuffer.get() & 0xFF);
      sleepData.setTotalMinute(byteBuffer.getShort() & 65535);
      sleepData.setItemCount(byteBuffer.get() & 0xFF);
      sleepData.setPacketCount(byteBuffer.get() & 0xFF);
    } else if (2 == endTag) {
      if (sleepData == null) {
        return;
      }
      sleepData.setLightCount(byteBuffer.get() & 0xFF);
      sleepData.setDeepCount(byteBuffer.get() & 0xFF);
      sleepData.setWakeCount(byteBuffer.get() & 0xFF);
      sleepData.setLightMinute(byteBuffer.getShort() & 65535);
      sleepData.setDeepMinute(byteBuffer.getShort() & 65535);
      sleepData.setSleepScore(byteBuffer.get() & 0xFF);
      sleepData.setEyeMoveCount(byteBuffer.get() & 0xFF);
      sleepData.setEyeMoveMinute(byteBuffer.getShort() & 65535);
    } else {
      // An item packet with no header before it is ignored.
      if (sleepData == null) {
        return;
      }
      if (items == null) {
        items = new ArrayList<>();
        sleepData.setItems(items);
      }
      // Items are read in pairs from index 4; a 10-byte packet adds three, and the header's item
      // count caps the list across packets.
      for (int i = 4; i < data.length && items.size() < sleepData.getItemCount(); i += 2) {
        TGSleepData.ItemBean itemInfo = new TGSleepData.ItemBean();
        itemInfo.setStatus(byteBuffer.get() & 0xFF);
        itemInfo.setDuration(byteBuffer.get() & 0xFF);
        items.add(itemInfo);
      }
    }
  }

  @Override
  public Object getResult() {
    return sleepData;
  }

  @Override
  public byte[] buildPacket(int sequence, byte opCode, byte code) {
    return new byte[]{opCode, code, (byte) 1};
  }
}
