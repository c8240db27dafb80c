/*
 * Holds a location request as a tree of mutable public-field messages that callers fill directly
 * and then serialize through ProtoWriter. The root writeTo writes the header, the repeated
 * Station, WifiRecord and CellRecord entries, and then the signal, payload and device blocks,
 * handing each nested message to writeMessage so it writes its own fields. Every writeTo skips a
 * field at its default value: zero numbers, null or empty strings and byte arrays, and null
 * messages. As a result only set values reach the writer, and each class writes its fields in
 * ascending field-number order.
 */
package com.autonavi.aps.protocol.aps.impl.v56.codec;

import com.autonavi.aps.protocol.aps.common.codec.ProtocolUtils;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 编码消息
 */
public class LocationMessage extends ProtoMessage {
    /**
     * Written as field 1 only when non-null; it starts null, so a message built without a header
     * omits it.
     */
    public Header header;
    /**
     * Each list starts empty, and every element becomes its own field 2, 3 or 4 entry in list
     * order; setting a list to null makes the root writeTo throw NullPointerException.
     */
    public List<Station> stations = new ArrayList<Station>();
    public List<WifiRecord> wifis = new ArrayList<WifiRecord>();
    public List<CellRecord> cells = new ArrayList<CellRecord>();
    public Signal cellInfo;
    public Payload deviceInfo;
    public DeviceInfo2 extraInfo;
    /**
     * Defaults to an empty array, which writeTo treats like null and omits; non-empty bytes go out
     * as field 15.
     */
    public byte[] rawData = new byte[0];

    /**
     * Fields 1 to 10 are numeric and 11 to 15 are strings; a value of 0 or "" is never written.
     */
    public static class Header extends ProtoMessage {
        public int type;
        public int major;
        public int minor;
        public long startTime;
        public long endTime;
        public int seq;
        public int retry;
        public int ttl;
        public int priority;
        public int channel;
        public String appId;
        public String appKey;
        public String sessionId;
        public String traceId;
        public String tag;

        @Override
        public void writeTo(ProtoWriter writer) throws IOException {
            if (type != 0) {
                writer.writeInt(1, type);
            }
            if (major != 0) {
                writer.writeInt(2, major);
            }
            if (minor != 0) {
                writer.writeInt(3, minor);
            }
            if (startTime != 0L) {
                writer.writeLong(4, startTime);
            }
            if (endTime != 0L) {
                writer.writeLong(5, endTime);
            }
            if (seq != 0) {
                writer.writeInt(6, seq);
            }
            if (retry != 0) {
                writer.writeInt(7, retry);
            }
            if (ttl != 0) {
                writer.writeInt(8, ttl);
            }
            if (priority != 0) {
                writer.writeInt(9, priority);
            }
            if (channel != 0) {
                writer.writeInt(10, channel);
            }
            // ProtocolUtils.isNotEmpty rejects both null and "", so a blank string is dropped
            // rather than written with zero length.
            if (ProtocolUtils.isNotEmpty(appId)) {
                writer.writeString(11, appId);
            }
            if (ProtocolUtils.isNotEmpty(appKey)) {
                writer.writeString(12, appKey);
            }
            if (ProtocolUtils.isNotEmpty(sessionId)) {
                writer.writeString(13, sessionId);
            }
            if (ProtocolUtils.isNotEmpty(traceId)) {
                writer.writeString(14, traceId);
            }
            if (ProtocolUtils.isNotEmpty(tag)) {
                writer.writeString(15, tag);
            }
        }
    }

    /**
     * Numbered 1 to 10 and then 15; this class writes nothing at field numbers 11 to 14.
     */
    public static class Station extends ProtoMessage {
        public int lac;
        public int cid;
        public int signal;
        public long timestamp;
        public int offset;
        public int mcc;
        public int mnc;
        public int sid;
        public int nid;
        public Counters counters;
        public int bid;

        @Override
        public void writeTo(ProtoWriter writer) throws IOException {
            // Integer.MAX_VALUE in lac, cid or signal is written as 0xFFFF instead: for example,
            // lac = 2147483647 goes out as 65535, while every other non-zero value passes through
            // unchanged.
            if (lac != 0) {
                writer.writeInt(1, lac == Integer.MAX_VALUE ? 0xFFFF : lac);
            }
            if (cid != 0) {
                writer.writeInt(2, cid == Integer.MAX_VALUE ? 0xFFFF : cid);
            }
            if (signal != 0) {
                writer.writeInt(3, signal == Integer.MAX_VALUE ? 0xFFFF : signal);
            }
            if (timestamp != 0L) {
                writer.writeLong(4, timestamp);
            }
            // offset, like rssi in WifiRecord and CellRecord, goes through writeSignedInt rather
            // than writeInt, so negative values take the writer's separate signed path.
            if (offset != 0) {
                writer.writeSignedInt(5, offset);
            }
            if (mcc != 0) {
                writer.writeInt(6, mcc);
            }
            if (mnc != 0) {
                writer.writeInt(7, mnc);
            }
            if (sid != 0) {
                writer.writeInt(8, sid);
            }
            if (nid != 0) {
                writer.writeInt(9, nid);
            }
            // Only a null check guards this field, so an all-zero Counters still reaches
            // writeMessage even though its own writeTo writes nothing.
            if (counters != null) {
                writer.writeMessage(10, counters);
            }
            if (bid != 0) {
                writer.writeInt(15, bid);
            }
        }
    }

    /**
     * Five plain counters, each skipped at zero; nested in Station as field 10.
     */
    public static class Counters extends ProtoMessage {
        public int gsm;
        public int cdma;
        public int wcdma;
        public int lte;
        public int total;

        @Override
        public void writeTo(ProtoWriter writer) throws IOException {
            if (gsm != 0) {
                writer.writeInt(1, gsm);
            }
            if (cdma != 0) {
                writer.writeInt(2, cdma);
            }
            if (wcdma != 0) {
                writer.writeInt(3, wcdma);
            }
            if (lte != 0) {
                writer.writeInt(4, lte);
            }
            if (total != 0) {
                writer.writeInt(5, total);
            }
        }
    }

    public static class WifiRecord extends ProtoMessage {
        public long mac;
        public int rssi;
        public String ssid;
        public int channel;
        public int frequency;
        public int flags;

        @Override
        public void writeTo(ProtoWriter writer) throws IOException {
            // Only 0 counts as unset; any other value, negative ones included, is written with
            // writeLong.
            if (mac != 0L) {
                writer.writeLong(1, mac);
            }
            if (rssi != 0) {
                writer.writeSignedInt(2, rssi);
            }
            if (ProtocolUtils.isNotEmpty(ssid)) {
                writer.writeString(3, ssid);
            }
            if (channel != 0) {
                writer.writeInt(4, channel);
            }
            if (frequency != 0) {
                writer.writeInt(5, frequency);
            }
            // flags jumps to field 15, so WifiRecord writes nothing at field numbers 6 to 14.
            if (flags != 0) {
                writer.writeInt(15, flags);
            }
        }
    }

    /**
     * Carries a long id, raw bytes, numbers and one string across fields 1 to 12 with no gaps; raw
     * is omitted when it is null or zero-length.
     */
    public static class CellRecord extends ProtoMessage {
        public long cellId;
        public byte[] raw;
        public int mcc;
        public int mnc;
        public int rssi;
        public int lac;
        public int cid;
        public String operator;
        public int rat;
        public int psc;
        public int arfcn;
        public int bandwidth;

        @Override
        public void writeTo(ProtoWriter writer) throws IOException {
            if (cellId != 0L) {
                writer.writeLong(1, cellId);
            }
            if (ProtocolUtils.isNotEmpty(raw)) {
                writer.writeBytes(2, raw);
            }
            if (mcc != 0) {
                writer.writeInt(3, mcc);
            }
            if (mnc != 0) {
                writer.writeInt(4, mnc);
            }
            if (rssi != 0) {
                writer.writeSignedInt(5, rssi);
            }
            if (lac != 0) {
                writer.writeInt(6, lac);
            }
            if (cid != 0) {
                writer.writeInt(7, cid);
            }
            if (ProtocolUtils.isNotEmpty(operator)) {
                writer.writeString(8, operator);
            }
            if (rat != 0) {
                writer.writeInt(9, rat);
            }
            if (psc != 0) {
                writer.writeInt(10, psc);
            }
            if (arfcn != 0) {
                writer.writeInt(11, arfcn);
            }
            if (bandwidth != 0) {
                writer.writeInt(12, bandwidth);
            }
        }
    }

    /**
     * Four optional ints at fields 1 to 4; the root writes it as field 5 only when cellInfo is
     * non-null.
     */
    public static class Signal extends ProtoMessage {
        public int strength;
        public int quality;
        public int snr;
        public int level;

        @Override
        public void writeTo(ProtoWriter writer) throws IOException {
            if (strength != 0) {
                writer.writeInt(1, strength);
            }
            if (quality != 0) {
                writer.writeInt(2, quality);
            }
            if (snr != 0) {
                writer.writeInt(3, snr);
            }
            if (level != 0) {
                writer.writeInt(4, level);
            }
        }
    }

    /**
     * Three byte arrays, then three repeated nested messages; stations reuses the Station type,
     * and metrics and extraMetrics share the Metrics type but are kept apart by field numbers 5
     * and 6.
     */
    public static class Payload extends ProtoMessage {
        /**
         * Arrays and lists all start empty, so a fresh Payload writes nothing; reassigning a list
         * to null makes writeTo throw NullPointerException.
         */
        public byte[] nonce = new byte[0];
        public byte[] body = new byte[0];
        public byte[] checksum = new byte[0];
        public List<Station> stations = new ArrayList<Station>();
        public List<Metrics> metrics = new ArrayList<Metrics>();
        public List<Metrics> extraMetrics = new ArrayList<Metrics>();

        @Override
        public void writeTo(ProtoWriter writer) throws IOException {
            if (ProtocolUtils.isNotEmpty(nonce)) {
                writer.writeBytes(1, nonce);
            }
            if (ProtocolUtils.isNotEmpty(body)) {
                writer.writeBytes(2, body);
            }
            if (ProtocolUtils.isNotEmpty(checksum)) {
                writer.writeBytes(3, checksum);
            }
            // Each element is one writeMessage call, in list order; elements are passed on without
            // a null check.
            for (int i = 0; i < stations.size(); i++) {
                writer.writeMessage(4, stations.get(i));
            }
            for (int i = 0; i < metrics.size(); i++) {
                writer.writeMessage(5, metrics.get(i));
            }
            for (int i = 0; i < extraMetrics.size(); i++) {
                writer.writeMessage(6, extraMetrics.get(i));
            }
        }
    }

    /**
     * Thirteen string fields numbered 1 to 13, each dropped when null or empty; the root writes it
     * as field 7 through extraInfo, not through deviceInfo.
     */
    public static class DeviceInfo2 extends ProtoMessage {
        public String model;
        public String brand;
        public String osVersion;
        public String sdkVersion;
        public String appVersion;
        public String appName;
        public String packageName;
        public String androidId;
        public String deviceId;
        public String network;
        public String carrier;
        public String country;
        public String locale;

        @Override
        public void writeTo(ProtoWriter writer) throws IOException {
            if (ProtocolUtils.isNotEmpty(model)) {
                writer.writeString(1, model);
            }
            if (ProtocolUtils.isNotEmpty(brand)) {
                writer.writeString(2, brand);
            }
            if (ProtocolUtils.isNotEmpty(osVersion)) {
                writer.writeString(3, osVersion);
            }
            if (ProtocolUtils.isNotEmpty(sdkVersion)) {
                writer.writeString(4, sdkVersion);
            }
            if (ProtocolUtils.isNotEmpty(appVersion)) {
                writer.writeString(5, appVersion);
            }
            if (ProtocolUtils.isNotEmpty(appName)) {
                writer.writeString(6, appName);
            }
            if (ProtocolUtils.isNotEmpty(packageName)) {
                writer.writeString(7, packageName);
            }
            if (ProtocolUtils.isNotEmpty(androidId)) {
                writer.writeString(8, androidId);
            }
            if (ProtocolUtils.isNotEmpty(deviceId)) {
                writer.writeString(9, deviceId);
            }
            if (ProtocolUtils.isNotEmpty(network)) {
                writer.writeString(10, network);
            }
            if (ProtocolUtils.isNotEmpty(carrier)) {
                writer.writeString(11, carrier);
            }
            if (ProtocolUtils.isNotEmpty(country)) {
                writer.writeString(12, country);
            }
            if (ProtocolUtils.isNotEmpty(locale)) {
                writer.writeString(13, locale);
            }
        }
    }

    /**
     * Five int counters at fields 1 to 5, skipped at zero; used only inside Payload, as field 5 or
     * 6 depending on which list holds it.
     */
    public static class Metrics extends ProtoMessage {
        public int count;
        public int total;
        public int success;
        public int failure;
        public int duration;

        @Override
        public void writeTo(ProtoWriter writer) throws IOException {
            if (count != 0) {
                writer.writeInt(1, count);
            }
            if (total != 0) {
                writer.writeInt(2, total);
            }
            if (success != 0) {
                writer.writeInt(3, success);
            }
            if (failure != 0) {
                writer.writeInt(4, failure);
            }
            if (duration != 0) {
                writer.writeInt(5, duration);
            }
        }
    }

    /**
     * Writes in ascending field order: header, then every station, wifi and cell entry, then
     * cellInfo, deviceInfo, extraInfo and finally rawData; the loop order fixes the order of
     * repeated entries in the output.
     */
    @Override
    public void writeTo(ProtoWriter writer) throws IOException {
        if (header != null) {
            writer.writeMessage(1, header);
        }
        for (int i = 0; i < stations.size(); i++) {
            writer.writeMessage(2, stations.get(i));
        }
        for (int i = 0; i < wifis.size(); i++) {
            writer.writeMessage(3, wifis.get(i));
        }
        for (int i = 0; i < cells.size(); i++) {
            writer.writeMessage(4, cells.get(i));
        }
        if (cellInfo != null) {
            writer.writeMessage(5, cellInfo);
        }
        // deviceInfo is typed Payload, so field 6 carries the nonce, body and checksum block,
        // while the device strings travel in extraInfo at field 7.
        if (deviceInfo != null) {
            writer.writeMessage(6, deviceInfo);
        }
        if (extraInfo != null) {
            writer.writeMessage(7, extraInfo);
        }
        if (ProtocolUtils.isNotEmpty(rawData)) {
            writer.writeBytes(15, rawData);
        }
    }
}
