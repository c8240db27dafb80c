/*
 * Serializes a message tree into numbered fields through ByteWriter. ApsMessage passes its basic
 * info, access points, wifis, cells, radio state, sensor data, device info and raw bytes to the
 * writer under tags 1 to 7 and 15, and each nested class writes its own fields the same way in its
 * writeTo. Throughout, a numeric field holding 0, a null nested message, or a string or array that
 * ProtocolUtils.isNotEmpty rejects is left out, so a zero and an absent value look the same on the
 * wire. Repeated entries go out one after another under a shared tag, in list order.
 */
package com.autonavi.aps.protocol.aps.impl.v57.message;

import com.autonavi.aps.protocol.aps.common.codec.ProtocolUtils;
import com.autonavi.aps.protocol.aps.common.proto.ByteWriter;
import com.autonavi.aps.protocol.aps.common.proto.ProtoMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ApsMessage extends ProtoMessage {
    public BasicInfo basicInfo;
    /**
     * The lists start empty rather than null because writeTo loops over them with no null check; a
     * null list would make writeTo throw.
     */
    public List<AccessPoint> accessPoints = new ArrayList<AccessPoint>();
    public List<Wifi> wifis = new ArrayList<Wifi>();
    public List<Cell> cells = new ArrayList<Cell>();
    public RadioState radio;
    public SensorData2 sensorData;
    public DeviceInfo2 deviceInfo;
    public byte[] rawData = new byte[0];

    @Override
    public void writeTo(ByteWriter writer) throws IOException {
        if (null != basicInfo) {
            writer.write(1, basicInfo);
        }

        // Each access point is written as its own tag-2 entry, so a list of three produces three
        // tag-2 fields in list order; an empty list writes nothing.
        for (int i = 0; i < accessPoints.size(); i++) {
            writer.write(2, accessPoints.get(i));
        }

        for (int i = 0; i < wifis.size(); i++) {
            writer.write(3, wifis.get(i));
        }

        for (int i = 0; i < cells.size(); i++) {
            writer.write(4, cells.get(i));
        }

        // radio, sensorData and deviceInfo are single optional messages on tags 5, 6 and 7,
        // written only when non-null.
        if (null != radio) {
            writer.write(5, radio);
        }

        if (null != sensorData) {
            writer.write(6, sensorData);
        }

        if (null != deviceInfo) {
            writer.write(7, deviceInfo);
        }

        // Raw bytes use tag 15, leaving tags 8 to 14 unused by this message.
        if (ProtocolUtils.isNotEmpty(rawData)) {
            writer.write(15, rawData);
        }
    }

    /**
     * Integer fields take tags 1 to 10 in declaration order and the strings take tags 11 to 15,
     * each skipped when zero or rejected by isNotEmpty.
     */
    public static class BasicInfo extends ProtoMessage {
        public int sdkVersion;
        public int platform;
        public int appType;
        public long startTime;
        public long endTime;
        public int screenWidth;
        public int screenHeight;
        public int dpi;
        public int networkType;
        public int orientation;

        public String imei;
        public String imsi;
        public String androidId;
        public String deviceModel;
        public String appKey;

        @Override
        public void writeTo(ByteWriter writer) throws IOException {
            if (0 != sdkVersion) {
                writer.writeInt(1, sdkVersion);
            }
            if (0 != platform) {
                writer.writeInt(2, platform);
            }
            if (0 != appType) {
                writer.writeInt(3, appType);
            }
            // startTime and endTime are longs, so they go through the write overload rather than
            // writeInt.
            if (0 != startTime) {
                writer.write(4, startTime);
            }
            if (0 != endTime) {
                writer.write(5, endTime);
            }
            if (0 != screenWidth) {
                writer.writeInt(6, screenWidth);
            }
            if (0 != screenHeight) {
                writer.writeInt(7, screenHeight);
            }
            if (0 != dpi) {
                writer.writeInt(8, dpi);
            }
            if (0 != networkType) {
                writer.writeInt(9, networkType);
            }
            if (0 != orientation) {
                writer.writeInt(10, orientation);
            }
            if (ProtocolUtils.isNotEmpty(imei)) {
                writer.write(11, imei);
            }
            if (ProtocolUtils.isNotEmpty(imsi)) {
                writer.write(12, imsi);
            }
            if (ProtocolUtils.isNotEmpty(androidId)) {
                writer.write(13, androidId);
            }
            if (ProtocolUtils.isNotEmpty(deviceModel)) {
                writer.write(14, deviceModel);
            }
            if (ProtocolUtils.isNotEmpty(appKey)) {
                writer.write(15, appKey);
            }
        }
    }

    /**
     * AccessPoint is written both directly by ApsMessage under tag 2 and inside SensorData2 under
     * tag 4.
     */
    public static class AccessPoint extends ProtoMessage {
        public int lac;
        public int cid;
        public int psc;
        public long timestamp;
        public int rssi;
        public int age;
        public int frequency;
        public int channel;
        public int flags;
        public CellTower cellTower;
        public int type;

        @Override
        public void writeTo(ByteWriter writer) throws IOException {
            // Integer.MAX_VALUE marks an unknown value and is sent as 0xFFFF
            if (0 != lac) {
                // An lac of 1234 is sent as 1234 and Integer.MAX_VALUE as 65535; because the zero
                // check runs first, 0 is omitted rather than mapped.
                writer.writeInt(1, (Integer.MAX_VALUE == lac) ? ((1 << 16) - 1) : lac);
            }
            if (0 != cid) {
                writer.writeInt(2, (Integer.MAX_VALUE == cid) ? ((1 << 16) - 1) : cid);
            }
            if (0 != psc) {
                writer.writeInt(3, (Integer.MAX_VALUE == psc) ? ((1 << 16) - 1) : psc);
            }
            if (0 != timestamp) {
                writer.write(4, timestamp);
            }
            // rssi is written with writeSInt, unlike the other integer fields here, so a reader
            // must decode tag 5 with the matching method.
            if (0 != rssi) {
                writer.writeSInt(5, rssi);
            }

            if (0 != age) {
                writer.writeInt(6, age);
            }
            if (0 != frequency) {
                writer.writeInt(7, frequency);
            }
            if (0 != channel) {
                writer.writeInt(8, channel);
            }
            if (0 != flags) {
                writer.writeInt(9, flags);
            }
            // The nested CellTower goes under tag 10 only when present; type then jumps to tag 15.
            if (null != cellTower) {
                writer.write(10, cellTower);
            }
            if (0 != type) {
                writer.writeInt(15, type);
            }
        }
    }

    /**
     * Holds the same five fields as NeighborCell and writes them on the same tags 1 to 5; rssi
     * here uses writeInt, not the writeSInt that AccessPoint uses.
     */
    public static class CellTower extends ProtoMessage {
        public int lac;
        public int cid;
        public int rssi;
        public int mcc;
        public int mnc;

        @Override
        public void writeTo(ByteWriter writer) throws IOException {
            if (0 != lac) {
                writer.writeInt(1, lac);
            }
            if (0 != cid) {
                writer.writeInt(2, cid);
            }
            if (0 != rssi) {
                writer.writeInt(3, rssi);
            }
            if (0 != mcc) {
                writer.writeInt(4, mcc);
            }
            if (0 != mnc) {
                writer.writeInt(5, mnc);
            }
        }
    }

    /**
     * rssi on tag 2 uses writeSInt; channel uses tag 15, leaving 6 to 14 unused.
     */
    public static class Wifi extends ProtoMessage {
        public long timestamp;
        public int rssi;
        public String bssid;
        public int frequency;
        public int capability;
        public int channel;

        @Override
        public void writeTo(ByteWriter writer) throws IOException {
            if (0 != timestamp) {
                writer.write(1, timestamp);
            }
            if (0 != rssi) {
                writer.writeSInt(2, rssi);
            }
            if (ProtocolUtils.isNotEmpty(bssid)) {
                writer.write(3, bssid);
            }
            if (0 != frequency) {
                writer.writeInt(4, frequency);
            }
            if (0 != capability) {
                writer.writeInt(5, capability);
            }
            if (0 != channel) {
                writer.writeInt(15, channel);
            }
        }
    }

    /**
     * Writes tags 1 to 12 in field order: data is a byte array on tag 2, operator a string on tag
     * 8, and signal is the only field sent with writeSInt.
     */
    public static class Cell extends ProtoMessage {
        public long timestamp;
        public byte[] data;
        public int lac;
        public int cid;
        public int signal;
        public int psc;
        public int arfcn;
        public String operator;
        public int bsic;
        public int rat;
        public int tac;
        public int pci;

        @Override
        public void writeTo(ByteWriter writer) throws IOException {
            if (0 != timestamp) {
                writer.write(1, timestamp);
            }
            if (ProtocolUtils.isNotEmpty(data)) {
                writer.write(2, data);
            }
            if (0 != lac) {
                writer.writeInt(3, lac);
            }
            if (0 != cid) {
                writer.writeInt(4, cid);
            }
            if (0 != signal) {
                writer.writeSInt(5, signal);
            }

            if (0 != psc) {
                writer.writeInt(6, psc);
            }
            if (0 != arfcn) {
                writer.writeInt(7, arfcn);
            }
            if (ProtocolUtils.isNotEmpty(operator)) {
                writer.write(8, operator);
            }
            if (0 != bsic) {
                writer.writeInt(9, bsic);
            }
            if (0 != rat) {
                writer.writeInt(10, rat);
            }

            if (0 != tac) {
                writer.writeInt(11, tac);
            }
            if (0 != pci) {
                writer.writeInt(12, pci);
            }
        }
    }

    /**
     * All four fields are written with writeInt on tags 1 to 4 and left out when zero.
     */
    public static class RadioState extends ProtoMessage {
        public int networkType;
        public int signal;
        public int state;
        public int flags;

        @Override
        public void writeTo(ByteWriter writer) throws IOException {
            if (0 != networkType) {
                writer.writeInt(1, networkType);
            }
            if (0 != signal) {
                writer.writeInt(2, signal);
            }
            if (0 != state) {
                writer.writeInt(3, state);
            }
            if (0 != flags) {
                writer.writeInt(4, flags);
            }
        }
    }

    /**
     * The three raw byte arrays come first on tags 1 to 3, then the access-point, neighbor and
     * beacon lists on tags 4 to 6. Neighbors and beacons share the NeighborCell type and differ
     * only in tag. All six fields start empty so writeTo can check and loop over them directly.
     */
    public static class SensorData2 extends ProtoMessage {
        public byte[] wifiRaw = new byte[0];
        public byte[] cellRaw = new byte[0];
        public byte[] gpsRaw = new byte[0];
        public List<AccessPoint> apList = new ArrayList<AccessPoint>();
        public List<NeighborCell> neighborList = new ArrayList<NeighborCell>();
        public List<NeighborCell> beaconList = new ArrayList<NeighborCell>();

        @Override
        public void writeTo(ByteWriter writer) throws IOException {
            if (ProtocolUtils.isNotEmpty(wifiRaw)) {
                writer.write(1, wifiRaw);
            }
            if (ProtocolUtils.isNotEmpty(cellRaw)) {
                writer.write(2, cellRaw);
            }
            if (ProtocolUtils.isNotEmpty(gpsRaw)) {
                writer.write(3, gpsRaw);
            }
            for (int i = 0; i < apList.size(); i++) {
                writer.write(4, apList.get(i));
            }
            for (int i = 0; i < neighborList.size(); i++) {
                writer.write(5, neighborList.get(i));
            }
            for (int i = 0; i < beaconList.size(); i++) {
                writer.write(6, beaconList.get(i));
            }
        }
    }

    /**
     * The thirteen string fields map to tags 1 to 13 in declaration order, each skipped unless
     * ProtocolUtils.isNotEmpty accepts it.
     */
    public static class DeviceInfo2 extends ProtoMessage {
        public String imei;
        public String imsi;
        public String mac;
        public String androidId;
        public String serial;
        public String bluetoothMac;
        public String ssid;
        public String bssid;
        public String carrier;
        public String osVersion;
        public String sdkVersion;
        public String appVersion;
        public String packageName;

        @Override
        public void writeTo(ByteWriter writer) throws IOException {
            if (ProtocolUtils.isNotEmpty(imei)) {
                writer.write(1, imei);
            }
            if (ProtocolUtils.isNotEmpty(imsi)) {
                writer.write(2, imsi);
            }
            if (ProtocolUtils.isNotEmpty(mac)) {
                writer.write(3, mac);
            }
            if (ProtocolUtils.isNotEmpty(androidId)) {
                writer.write(4, androidId);
            }
            if (ProtocolUtils.isNotEmpty(serial)) {
                writer.write(5, serial);
            }
            if (ProtocolUtils.isNotEmpty(bluetoothMac)) {
                writer.write(6, bluetoothMac);
            }
            if (ProtocolUtils.isNotEmpty(ssid)) {
                writer.write(7, ssid);
            }
            if (ProtocolUtils.isNotEmpty(bssid)) {
                writer.write(8, bssid);
            }
            if (ProtocolUtils.isNotEmpty(carrier)) {
                writer.write(9, carrier);
            }
            if (ProtocolUtils.isNotEmpty(osVersion)) {
                writer.write(10, osVersion);
            }
            if (ProtocolUtils.isNotEmpty(sdkVersion)) {
                writer.write(11, sdkVersion);
            }
            if (ProtocolUtils.isNotEmpty(appVersion)) {
                writer.write(12, appVersion);
            }
            if (ProtocolUtils.isNotEmpty(packageName)) {
                writer.write(13, packageName);
            }
        }
    }

    /**
     * Written exactly like CellTower, on tags 1 to 5 with writeInt for every field including rssi,
     * so one layout reads both.
     */
    public static class NeighborCell extends ProtoMessage {
        public int lac;
        public int cid;
        public int rssi;
        public int mcc;
        public int mnc;

        @Override
        public void writeTo(ByteWriter writer) throws IOException {
            if (0 != lac) {
                writer.writeInt(1, lac);
            }
            if (0 != cid) {
                writer.writeInt(2, cid);
            }
            if (0 != rssi) {
                writer.writeInt(3, rssi);
            }
            if (0 != mcc) {
                writer.writeInt(4, mcc);
            }
            if (0 != mnc) {
                writer.writeInt(5, mnc);
            }
        }
    }
}
