package app.device.protocol;

import app.protocol.frame.CommandFrame.HandshakeFrame;
import com.talbeto.sdk.bean.TGStepData;
import com.talbeto.sdk.utils.Utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public final class StepDataParser extends HandshakeFrame {

  public TGStepData stepData;
  public List<TGStepData.ItemBean> items;

  public StepDataParser(byte opCode, byte code, int extraLen) {
    super(opCode, code, extraLen);
  }

  @Override
  public boolean isAck(byte[] data) {
    // Replies starting 0x08 0xEE are treated as acknowledgements.
    return data[0] == 0x08 && data[1] == (byte) 0xEE;
  }

  @Override
  public void handleReply(byte[] data) {
    ByteBuffer byteBuffer = ByteBuffer.wrap(data);
    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
    ((Buffer) byteBuffer).position(2);
    // Packet kind at index 2: 1 for the header, 2 for the totals, anything else for items. Index 3
    // is skipped.
    int endTag = byteBuffer.get() & 0xFF;
    byteBuffer.get();
    if (1 == endTag) {
      int year = byteBuffer.getShort() & 65535;
      byte month = byteBuffer.get();
      byte day = byteBuffer.get();
      // An all-zero date marks an empty record, so no data is kept.
      if (year == 0 && month == 0 && day == 0) {
        return;
      }
      if (stepData == null) {
          stepData = new TGStepData();
      }
      stepData.setDate(Utils.convertDate(year, month, day));
      stepData.setMinuteOffset(65535 & byteBuffer.getShort());
      stepData.setPerMinute(byteBuffer.get() & 0xFF);
      // Item count is a single unsigned byte here, so it is at most 255.
      stepData.setItemCount(byteBuffer.get() & 0xFF);
      stepData.setPacketCount(byteBuffer.get() & 0xFF);
    } else if (2 == endTag) {
        // Totals that arrive before a header are dropped.
        if (stepData == null) {
          return;
        }
        stepData.setTotalSteps(byteBuffer.getInt());
        stepData.setTotalCal(byteBuffer.getInt());
        stepData.setTotalDistance(byteBuffer.getInt());
        stepData.setTotalActiveTime(byteBuffer.getInt());
    } else {
        if (stepData == null) {
          return;
        }
        if (items == null) {
          items = new ArrayList<>();
          stepData.setItems(items);
        }
        int offset = 4;
        while (true) {
          // Before each item the offset moves five bytes, so an item is read only when offset does
          // not pass the length. With 14 bytes, two items are read.
          offset += 5;
          if (offset > data.length || items.size() >= stepData.getItemCount()) {
            break;
          }
          // Each item is packed into five bytes: mode, steps and the low active time bits in the
          // first short, the high active time bits, calories and the low distance bits in the
          // second, the high distance bits in the last byte.
          TGStepData.ItemBean itemInfo = new TGStepData.ItemBean();
          short packedSteps = byteBuffer.getShort();
          short packedCalories = byteBuffer.getShort();
          short distanceHigh = (short) (byteBuffer.get() & 0xFF);
          itemInfo.setMode(packedSteps & 3);
          // Bits 2 to 13 of the first short: 0x0029 gives mode 1 and 10 steps.
          itemInfo.setStepCount(((packedSteps & 16380) >> 2) & 4095);
          itemInfo.setActiveTime((packedSteps & 0xC000) >> 14 | (packedCalories & 3) << 2);
          itemInfo.setCalories((packedCalories & 4092) >> 2);
          // The last byte is read unsigned, so a high byte of 0x80 or more keeps its positive value.
          itemInfo.setDistance((distanceHigh << 4) | ((packedCalories & 61440) >> 12));
          items.add(itemInfo);
        }
    }
  }

  @Override
  public Object getResult() {
    return stepData;
  }

  @Override
  public byte[] buildPacket(int sequence, byte opCode, byte code) {
    return new byte[]{opCode, code, (byte) 1};
  }
}
