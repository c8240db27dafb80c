/*
 * Turns music metadata or a volume level into tagged byte elements, wraps them in one frame
 * starting 0xf0 with the element length in byte 1, and splits that frame into 20-byte packets.
 * writeMusic and writeVoiceLevel first call the base implementation, then get packets from
 * buildMusicPackets or buildVoicePackets and pass each to send in list order. Every packet has a
 * 4-byte header (0x99, 0x01, 1-based packet index, packet count) followed by up to 16 frame bytes.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.model.datas.MusicData;
import com.evmero.protocol.util.VpBleByteUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MusicCommandBuilder extends BaseOperate {

    /**
     * Boxes each byte into the list in array order, so the frame can be built by concatenating
     * lists and then sliced into packets.
     */
    private List toByteList(byte[] data) {
        List list = new ArrayList();
        int len = data.length;
        for (int i = 0; i < len; i++) {
            list.add(data[i]);
        }
        return list;
    }


    private List encodeSinger(String singer) {
        return encodeString(singer, ((byte) 0xa2));
    }

    @Override
    public void writeVoiceLevel(BluetoothClient mClient, String mac, BleWriteResponse response, int level) {
        super.writeVoiceLevel(mClient, mac, response, level);
        // A null or empty list means nothing is sent; as built here the volume frame is always
        // five bytes, so there is always exactly one packet.
        List packets = buildVoicePackets(level);
        if (packets == null || packets.isEmpty())
            return;
        Iterator it = packets.iterator();
        while (it.hasNext()) super.send((byte[]) it.next(), mClient, mac, response);
    }

    /**
     * Copies frame bytes from (index - 1) * 16 onward into bytes 4 to 19; for index 2 of a 35-byte
     * frame that is bytes 16 to 31. When the frame runs out, the loop stops and the rest keeps
     * Java's zero fill, so the last packet is padded with zeros.
     */
    private byte[] buildPacket(int index, int count, List<Byte> payload) {
        byte[] packet = new byte[20];
        packet[0] = (byte) 0x99;
        packet[1] = (byte) 0x01;
        //当前包的序号
        packet[2] = VpBleByteUtil.loUint16((short) index);
        //总包数
        packet[3] = VpBleByteUtil.loUint16((short) count);

        for (int i = 0; i < packet.length - 4; i++) {
            int payloadIndex = i + ((index - 1) * (packet.length - 4));
            if (payloadIndex >= payload.size()) break;
            packet[i + 4] = payload.get(payloadIndex);
        }

        return packet;
    }

    private List encodeName(String name) {
        return encodeString(name, ((byte) 0xa1));
    }

    /**
     * The frame is 0xf0, length 3, then the 0xa4 volume element; 5 / 16 is 0 with remainder 5,
     * giving packet 1 of 1.
     */
    public List buildVoicePackets(int level) {
        List voiceCmd = buildVoiceLevelCommand(level);
        int voiceSize = voiceCmd.size();
        byte[] pack = new byte[2 + voiceSize];
        pack[0] = (byte) 0xf0;
        pack[1] = VpBleByteUtil.loUint16((short) voiceSize);
        for (int i = 0; i < voiceSize; i++) {
            pack[2 + i] = ((Byte) voiceCmd.get(i)).byteValue();
        }
        List temp = toByteList(pack);
        //共 如果有的话就多分一包
        int size = temp.size();
        int mod = size % (20 - 4);
        int max = size / (20 - 4);
        if (mod != 0) {
            max += 1;
        }
        List results = new ArrayList();
        for (int i = 1; i <= max; i++) {
            results.add(buildPacket(i, max, temp));
        }
        return results;
    }

    private List encodeAlbum(String album) {
        return encodeString(album, ((byte) 0xa0));
    }

    //音乐暂停设置状态
    private List buildPlayStatusCommand(int status) {
        byte[] play = new byte[3];
        play[0] = (byte) 0xa3;
        play[1] = (byte) 0x01;
        play[2] = VpBleByteUtil.loUint16((short) status);
        return toByteList(play);
    }

    /**
     * A null MusicData gives an empty list, so writeMusic returns without sending. Elements follow
     * the fixed order album, name, singer, play status, volume; a null or empty text field adds no
     * bytes, not even its tag.
     */
    public List buildMusicPackets(MusicData music) {
        List results = new ArrayList();
        if (music == null)
            return results;
        List album = encodeAlbum(music.getMusicAlbum());
        List name = encodeName(music.getMusicName());
        List singer = encodeSinger(music.getSingerName());
        List play = buildPlayStatusCommand(music.getPalyStatus());
        List voice = buildVoiceLevelCommand(music.getMusicVoiceLevel());
        results = buildMusicCommand(album, name, singer, play, voice);
        int size = results.size();

        // Ceiling division by the 16 payload bytes per packet: a 35-byte frame gives 35 / 16 = 2
        // remainder 3, so 3 packets.
        int mod = size % (20 - 4);
        int max = size / (20 - 4);
        if (mod != 0) {
            max += 1;

        }
        List<byte[]> bytes = new ArrayList<byte[]>();
        for (int i = 1; i <= max; i++) {
            bytes.add(buildPacket(i, max, results));
        }
        return bytes;

    }

    /**
     * Byte 1 counts only the element bytes, not the two header bytes, and holds one byte obtained
     * from VpBleByteUtil.loUint16 on the total cast to short.
     */
    private List buildMusicCommand(List album, List name, List singer, List play, List voice) {
        List lists = new ArrayList();
        lists.addAll(album);
        lists.addAll(name);
        lists.addAll(singer);
        lists.addAll(play);
        lists.addAll(voice);
        int len = lists.size();
        byte[] bytes = new byte[2 + len];
        bytes[0] = (byte) 0xf0;
        bytes[1] = VpBleByteUtil.loUint16((short) len);
        for (int i = 0; i < len; i++) {
            bytes[2 + i] = ((Byte) lists.get(i)).byteValue();
        }
        return toByteList(bytes);
    }

    //音乐大小
    private List buildVoiceLevelCommand(int level) {
        // Fixed three-byte element of tag 0xa4, length 1 and the level byte; the play status
        // element uses the same layout with tag 0xa3.
        byte[] voice = new byte[3];
        voice[0] = (byte) 0xa4;
        voice[1] = (byte) 0x01;
        voice[2] = VpBleByteUtil.loUint16((short) level);
        return toByteList(voice);
    }

    /**
     * Produces the tag, a one-byte length, then the UTF-8 bytes, so "abc" with tag 0xa1 becomes
     * 0xa1, 0x03, 'a', 'b', 'c'. Null or empty text, or a failed encoding, gives an empty list
     * that adds nothing when appended.
     */
    private List encodeString(String text, byte tag) {
        if (isNullOrEmpty(text))
            return Collections.emptyList();
        byte[] utf8Bytes = null;
        try {
            utf8Bytes = text.getBytes("UTF-8");
            int len = utf8Bytes.length;
            byte[] buffer = new byte[len + 2];
            buffer[0] = tag;
            buffer[1] = VpBleByteUtil.loUint16((short) len);
            for (int i = 0; i < len; i++) {
                buffer[2 + i] = utf8Bytes[i];
            }
            return toByteList(buffer);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }


    @Override
    public void writeMusic(BluetoothClient mClient, String mac, BleWriteResponse response, MusicData music) {
        super.writeMusic(mClient, mac, response, music);
        List packets = buildMusicPackets(music);
        if (packets == null || packets.isEmpty())
            return;
        Iterator it = packets.iterator();
        while (it.hasNext())
            super.send((byte[]) it.next(), mClient, mac, response);
    }


    private boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

}
