/*
 * Keeps a table of per-function on/off states for function ids 1 and up in step with the device. A
 * query sends one fixed 20-byte request. The device answers in one or more fragments, which
 * handler collects in pendingPackets; on the last fragment it decodes them into funSwitchStatusMap
 * and reports to the listener stored by dispatchData. sendFunSwitch changes one entry of that same
 * map, re-encodes the whole table and writes it back in MTU-sized fragments, so a query reply has
 * to fill the map before any switch is sent.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IFunSwitchListener;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.ByteUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FunSwitchOperate extends BaseOperate {

    /**
     * Second byte of every outgoing packet, right after the 0x94 lead byte.
     */
    public static byte commandHead = (byte) 0xA1;
    /**
     * Maps a function id to its EFunctionStatus. Each complete reply rebuilds it from scratch and
     * sendFunSwitch patches it, so it holds the last reply plus any later local changes.
     */
    Map funSwitchStatusMap = new HashMap();
    private IFunSwitchListener funSwitchListener;
    /**
     * Payloads of the reply fragments received so far for the reply in progress; cleared whenever
     * a fragment numbered 1 arrives.
     */
    private final List pendingPackets = new ArrayList();

    // One status byte per function id 1..17: 1 = open, 2 = closed, 0 = unsupported
    private byte[] encodeFunStatus(Map funStatusMap) {
        int[] allFuns = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17};
        // Sized for at least 17 bytes. When the map holds more ids (a reply can produce more than
        // 17 entries, see handler), only ids 1..17 are written, and array() returns the whole
        // backing array with the extra tail bytes left at zero.
        ByteBuffer buffer = ByteBuffer.allocate(Math.max(allFuns.length, funStatusMap.size()));

        for (int i = 0; i < allFuns.length; i++) {
            EFunctionStatus currentStatus = (EFunctionStatus) funStatusMap.get(allFuns[i]);
            // Ids missing from the map are encoded as unsupported (0).
            if (currentStatus == null) {
                currentStatus = EFunctionStatus.UNSUPPORT;
            }
            if (currentStatus == EFunctionStatus.SUPPORT_OPEN) {
                buffer.put((byte) 0x01);
            } else if (currentStatus == EFunctionStatus.SUPPORT_CLOSE) {
                buffer.put((byte) 0x02);
            } else {
                buffer.put((byte) 0x00);
            }
        }
        return buffer.array();
    }

    /**
     * Fragment layout: byte 0 = 0x94, 1 = commandHead, 2 = 0x01, 3–6 = 0x40730155 big-endian (0x40
     * first), 7 = total fragment count, 8 = 1-based fragment index, then the data. A packet is
     * therefore always 9 bytes longer than its data, and the byte casts keep only the low 8 bits
     * of each count.
     */
    private byte[] buildFunSwitchPacket(int totalPackets, int packetIndex, byte[] data) {
        ByteBuffer buffer = ByteBuffer.allocate(9 + data.length).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte) 0x94);
        buffer.put(commandHead);
        buffer.put((byte) 0x01);
        buffer.putInt(0x40730155);
        buffer.put((byte) totalPackets);
        buffer.put((byte) packetIndex);
        buffer.put(data);
        return buffer.array();
    }

    @Override
    public void dispatchData(byte[] value, IListener listener) {
        funSwitchListener = (IFunSwitchListener) listener;
        handler(value);
    }

    private byte[] concatPackets(List packets) {
        int totalLength = 0;
        Iterator iterator = packets.iterator();
        while (iterator.hasNext()) {
            totalLength += ((byte[]) iterator.next()).length;
        }
        ByteBuffer buffer = ByteBuffer.allocate(totalLength);
        Iterator iterator2 = packets.iterator();
        while (iterator2.hasNext()) {
            byte[] packet = (byte[]) iterator2.next();
            buffer.put(packet, 0, packet.length);
        }
        return buffer.array();
    }

    @Override
    public void sendFunSwitch(BluetoothClient client, String address, BleWriteResponse writeRsp, int FunId, EFunctionStatus status) {
        super.sendFunSwitch(client, address, writeRsp, FunId, status);
        // Nothing is sent until a query reply has filled the map; without that, the table written
        // would contain only this one function.
        if (funSwitchStatusMap.size() == 0) {
            return;
        }
        funSwitchStatusMap.put(Integer.valueOf(FunId), status);
        byte[] encoded = encodeFunStatus(funSwitchStatusMap);

        int mtuSize = VpSpGetUtil.getVpSpVariInstance(context).getMtuValue();
        mtuSize = VpSpGetUtil.getVpSpVariInstance(context).getMtuValue();
        // Devices flagged by isZKDevice get a fixed 20-byte MTU whatever the stored value is.
        if (VpSpGetUtil.getVpSpVariInstance(context).isZKDevice()) {
            mtuSize = 20;
        }

        // The 9-byte header leaves mtu - 9 bytes for data. With MTU 20 the 17-byte table splits
        // into 11 + 6 bytes, sent as a 20-byte packet and a 15-byte packet numbered 1/2 and 2/2.
        int chunkSize = mtuSize - 9;
        List chunks = splitPackets(encoded, chunkSize);

        int totalPackets = chunks.size();
        int i = 0;
        while (i < chunks.size()) {
            int packetIndex = i + 1;
            byte[] packet = buildFunSwitchPacket(totalPackets, packetIndex, (byte[]) chunks.get(i));
            ByteUtil.logBytes(packet);
            send(packet, client, address, writeRsp);
            // Moves to the next chunk; packetIndex already equals i + 1.
            i = packetIndex;
        }
    }

    private List splitPackets(byte[] data, int chunkSize) {
        List chunks = new ArrayList();
        int offset = 0;
        while (offset < data.length) {
            // The last chunk takes whatever is left, so only it can be shorter than chunkSize; an
            // empty array gives no chunks.
            int end = offset + Math.min(chunkSize, data.length - offset);
            chunks.add(Arrays.copyOfRange(data, offset, end));
            offset = end;
        }
        return chunks;
    }

    @Override
    public void handler(byte[] value) {
        super.handler(value);
        // Frames shorter than 20 bytes are ignored.
        if (value.length < 20) {
            return;
        }
        // A reply must carry 0x55, 0x01, 0x73, 0x40 at bytes 3–6. That is the 0x40730155 marker
        // with the least significant byte first, the reverse of the order outgoing packets use.
        boolean isResponse = (value[3] == (byte) 0x55) && (value[4] == 1) && (value[5] == 0x73) && (value[6] == 0x40);
        if (!isResponse) {
            return;
        }

        // Byte 7 is the fragment count and byte 8 the 1-based index, so a single-fragment reply (1
        // of 1) is both first and last.
        boolean isFirstPacket = value[8] == 1;
        boolean isLastPacket = value[8] == value[7];
        // Byte 2 is passed unchanged to the listener once the reply is complete.
        int currentPacketIndex = value[2] & 0xFF;

        if (isFirstPacket) {
            pendingPackets.clear();
        }

        // Everything after the 9-byte header counts as payload, padding included, so a 20-byte
        // fragment contributes 11 status bytes.
        byte[] payload = Arrays.copyOfRange(value, 9, value.length);
        ByteUtil.logBytes(payload);
        pendingPackets.add(payload);

        if (!isLastPacket) {
            return;
        }

        byte[] mergedData = concatPackets(pendingPackets);
        ByteUtil.logBytes(mergedData);

        // Every merged byte becomes an entry, with byte i giving function id i + 1. Two 20-byte
        // fragments give 22 entries, ids 1..22. A value of 0, or anything other than 1 or 2, maps
        // to UNSUPPORT.
        funSwitchStatusMap.clear();
        for (int i = 0; i < mergedData.length; i++) {
            int status = mergedData[i] & 0xFF;
            if (status == 1) {
                funSwitchStatusMap.put(i + 1, EFunctionStatus.SUPPORT_OPEN);
            } else if (status == 2) {
                funSwitchStatusMap.put(i + 1, EFunctionStatus.SUPPORT_CLOSE);
            } else {
                funSwitchStatusMap.put(i + 1, EFunctionStatus.UNSUPPORT);
            }
        }

        if (funSwitchListener != null) {
            funSwitchListener.onFunSwitchStatusChanged(currentPacketIndex, funSwitchStatusMap);
        }
    }

    @Override
    public void sendFunSwitchQuery(BluetoothClient client, String address, BleWriteResponse writeRsp) {
        super.sendFunSwitchQuery(client, address, writeRsp);
        // Fixed 20-byte query with the same header as a set fragment, but 0x02 at byte 2 and zero
        // for both fragment count and index; allocate leaves the remaining 11 bytes at zero.
        ByteBuffer buffer = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte) 0x94);
        buffer.put(commandHead);
        buffer.put((byte) 0x02);
        buffer.putInt(0x40730155);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        send(buffer.array(), client, address, writeRsp);
    }
}
