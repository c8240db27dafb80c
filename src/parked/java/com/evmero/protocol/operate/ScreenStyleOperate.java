/*
 * Queries and sets the watch screen style with 20-byte C7 commands, and turns replies into
 * ScreenStyleData for the listener passed to onDataReceived. A reply whose byte 1 is 3 is one of
 * several packets: it is buffered in packets until its index reaches the total, then joined by
 * assembleScreenStyleData. Any other reply is decoded alone by parseScreenStyleData. The style
 * source is coded 0 for DEFAULT, 1 for SERVER and 2 for CUSTOM, both when sending and when
 * decoding.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IScreenStyleListener;
import com.evmero.protocol.model.datas.ScreenStyleData;
import com.evmero.protocol.model.enums.EScreenStyle;
import com.evmero.protocol.model.enums.EUIFromType;
import com.evmero.protocol.shareprence.SpUtil;
import com.evmero.protocol.util.ByteUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.List;

public class ScreenStyleOperate extends BaseOperate {

    /**
     * Raw multi-packet replies in arrival order, cleared when a packet with index 1 arrives.
     */
    List packets = new ArrayList();

    private byte[] buildQueryCommand() {
        byte[] command = new byte[20];
        command[0] = (byte) 0xc7;
        command[1] = 0x02;
        return command;
    }

    /**
     * Decodes a single reply: byte 3 is the screen index, byte 4 the source type, and bytes 5 on
     * the watch ids. When byte 1 is 2, the stored counts reclassify higher indexes. With
     * count_screen_style_type 5 and count_watchui_coustom 1, index 5 becomes CUSTOM, 6 and above
     * become SERVER, and indexes below 5 keep the type from byte 4. Missing keys read as 0 and 1.
     */
    private ScreenStyleData parseScreenStyleData(byte[] data) {
        ScreenStyleData screenStyleData = new ScreenStyleData();
        if (data.length < 4) {
            return screenStyleData;
        }

        EScreenStyle status = parseScreenStyleStatus(data);

        EUIFromType type = toScreenUiType(data[4]);
        int[] watches = parseWatchIds(data);
        int screenIndex = VpBleByteUtil.byte2HexToIntArr(data)[3];
        int watchUseCount = VpBleByteUtil.byte2HexToIntArr(data)[1];

        int numFivestyle = SpUtil.getInt(context, "count_screen_style_type", 0);
        int numCoustom = SpUtil.getInt(context, "count_watchui_coustom", 1);

        if (watchUseCount == 2 && screenIndex >= numFivestyle) {
            if (screenIndex < numFivestyle + numCoustom) {
                type = EUIFromType.CUSTOM;
            } else {
                type = EUIFromType.SERVER;
            }
        }

        screenStyleData.setScreenIndex(screenIndex);
        screenStyleData.setStatus(status);
        screenStyleData.setScreenType(type);
        screenStyleData.setWatchIDArr(watches);
        return screenStyleData;
    }

    /**
     * Values other than 0, 1 and 2 fall back to DEFAULT.
     */
    private EUIFromType toScreenUiType(int uiType) {
        if (uiType == 0) {
            return EUIFromType.DEFAULT;
        } else if (uiType == 1) {
            return EUIFromType.SERVER;
        } else if (uiType == 2) {
            return EUIFromType.CUSTOM;
        }
        return EUIFromType.DEFAULT;
    }

    /**
     * Strips the 4-byte header of each packet and joins the rest in order. In the joined bytes, 2
     * is the screen index, 3 the source type, and 5 a byte count halved into the number of ids. A
     * count of 6 gives three ids from bytes 6 to 11; for each pair, the later byte goes first to
     * twoByteToInt. The status is always READ_SUCCESS.
     */
    private ScreenStyleData assembleScreenStyleData() {
        ScreenStyleData screenStyleData = new ScreenStyleData();
        if (packets.isEmpty()) {
            return screenStyleData;
        }
        List<byte[]> subPackets = new ArrayList<>();
        int allLength = 0;

        for (int i = 0; i < packets.size(); i++) {
            byte[] packet = (byte[]) packets.get(i);
            byte[] subPacket = new byte[packet.length - 4];

            if (packet.length - 4 >= 0) System.arraycopy(packet, 4, subPacket, 0, packet.length - 4);

            subPackets.add(subPacket);
            allLength += subPacket.length;
        }

        byte[] assembledPacket = new byte[allLength];
        int startIndex = 0;
        for (int i = 0; i < subPackets.size(); i++) {
            byte[] subPacket = (byte[]) subPackets.get(i);
            System.arraycopy(subPacket, 0, assembledPacket, startIndex, subPacket.length);
            startIndex += subPacket.length;
        }

        byte screenIndex = assembledPacket[2];
        byte uiType = assembledPacket[3];

        int watchNum = assembledPacket[5] / 2;
        int[] watches = new int[watchNum];
        for (int i = 0; i < watches.length; i++) {
            watches[i] = ByteUtil.twoByteToInt(assembledPacket[7 + i * 2], assembledPacket[6 + i * 2]);
        }

        EUIFromType type = toScreenUiType(uiType);

        screenStyleData.setStatus(EScreenStyle.READ_SUCCESS);

        screenStyleData.setScreenIndex(screenIndex);
        screenStyleData.setScreenType(type);
        screenStyleData.setWatchIDArr(watches);

        return screenStyleData;
    }

    /**
     * Byte 2 holds the screen index and byte 3 the source code, each taken through loUint16.
     */
    private byte[] buildSetScreenCommand(int screenIndex, int type) {
        byte[] command = new byte[20];
        command[0] = (byte) 0xc7;
        command[1] = 0x01;
        command[2] = VpBleByteUtil.loUint16((short) screenIndex);
        command[3] = VpBleByteUtil.loUint16((short) type);
        return command;
    }

    @Override
    public void onDataReceived(byte[] data, IListener listener) {
        IScreenStyleListener screenStyleListener = (IScreenStyleListener) listener;
        ScreenStyleData screenStyleData = null;

        // Byte 2 is this packet's index and byte 3 the total. Packets before the last return
        // without calling the listener.
        if (data[1] == 3) {
            byte indexNow = data[2];
            byte indexTotal = data[3];
            if (indexNow == 1) {
                packets.clear();
            }
            packets.add(data);
            if (indexNow != indexTotal) {
                return;
            }
            screenStyleData = assembleScreenStyleData();
        } else {
            screenStyleData = parseScreenStyleData(data);
        }
        screenStyleListener.onScreenStyleDataChange(screenStyleData);
    }

    public void sendScreenStyle(BluetoothClient client, String mac, BleWriteResponse bleWriteResponse, int screenIndex, EUIFromType type) {
        super.sendScreenStyleSetting(client,mac,bleWriteResponse,screenIndex);
        byte[] command = null;
        switch (type){
            case DEFAULT:
                command = buildSetScreenCommand(screenIndex,0);
                break;
            case SERVER:
                command = buildSetScreenCommand(screenIndex,1);
                break;
            case CUSTOM:
                command = buildSetScreenCommand(screenIndex,2);
                break;
        }
        super.send(command,client,mac,bleWriteResponse);
    }

    /**
     * Returns UNKONW for replies under 9 bytes. Otherwise byte 1 is the operation (1 setting, 2
     * read) and byte 2 its result, where 1 means success.
     */
    private EScreenStyle parseScreenStyleStatus(byte[] data) {
        if(data.length<9){
            return EScreenStyle.UNKONW;
        }

        byte dataType = data[1];
        byte settingStatus = data[2];

        if(dataType == 1){
            if (settingStatus==1){
                return EScreenStyle.SETTING_SUCCESS;
            }else {
                return EScreenStyle.SETTING_FAIL;
            }
        }else if(dataType == 2){
            if (settingStatus==1){
                return EScreenStyle.READ_SUCCESS;
            }else {
                return EScreenStyle.READ_FAIL;
            }
        }
        return EScreenStyle.UNKONW;
    }

    /**
     * Fills seven ids; slot i comes from the little-endian pair at bytes 5+2i and 6+2i. A slot
     * stays 0 when the reply does not reach byte 6+2i. A 20-byte reply fills all seven, and bytes
     * 0x34, 0x12 give 0x1234.
     */
    private int[] parseWatchIds(byte[] data) {
        int[] watches = new int[7];

        int dataLength = data.length;
        int readStartPosition, startPosition;
        for (int i = 0; i < watches.length; i++) {
            startPosition = 6 + i * 2;
            readStartPosition = startPosition - 1;
            if (dataLength > startPosition) {
                watches[i] = ((((int) data[readStartPosition + 1]) << 8) & 0xFF00) | (((int) data[readStartPosition]) & 0xFF);
            }
        }
        return watches;
    }

    /**
     * Replaces the base handler without calling it, so incoming values get only the status decode.
     */
    @Override
    public void handler(byte[] value) {
        parseScreenStyleStatus(value);
    }

    @Override
    public void sendScreenStyleQuery(BluetoothClient client, String mac, BleWriteResponse bleWriteResponse) {
        super.sendScreenStyleQuery(client,mac,bleWriteResponse);
        super.send(buildQueryCommand(),client,mac,bleWriteResponse);
    }
}
