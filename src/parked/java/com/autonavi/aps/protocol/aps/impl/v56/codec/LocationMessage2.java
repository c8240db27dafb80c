/*
 * Decodes a protocol-buffer-style location message into public fields. For each wire tag,
 * parseField either reads a scalar through the ProtoReader or handles an embedded message: it
 * calls beginMessage, lets a fresh nested object's mergeFrom consume the body, and passes the
 * returned limit back to endMessage. The nested types follow the same pattern, each with its own
 * tag table: address and details, location items with four record kinds, sessions, host, device
 * and status. Repeated tags append to lists, while a repeated singular tag replaces the earlier
 * value. On unknown tags, some types skip the field and return true, and others return false
 * without reading it.
 */
package com.autonavi.aps.protocol.aps.impl.v56.codec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationMessage2 extends ProtoMessage {
    public int device;
    public String message;
    /**
     * Starts as an empty list, so a message with no tag 26 yields no sessions rather than null.
     */
    public List<SessionInfo> sessions = new ArrayList();
    public HostInfo header;
    public DeviceInfo2 device2;
    /**
     * Defaults to an empty array, so a message without tag 122 reads back as length zero, not
     * null.
     */
    public byte[] payload = new byte[0];
    /**
     * Unlike sessions, this stays null until the first tag 66 arrives, so callers must handle null
     * when no items were sent.
     */
    public List<LocationItem> items;
    public AddressInfo address;
    public StatusFlag status;

    public static class AddressInfo extends ProtoMessage {
        public String country;
        public String province;
        public String city;
        public String district;
        public String street;
        public String number;
        public String postcode;
        /**
         * Each tag 82 appends one entry here, in wire order.
         */
        public List<AddressDetail> details = new ArrayList();
        public String poi;
        public String landmark;
        public String remark;
        public String note;
        public String extra;
        public String comment;

        public static class AddressDetail extends ProtoMessage {
            public byte[] data;
            public String unit;
            public String name;
            public String type;
            public String description;
            public int width;
            public String source;
            public String code;
            public String stamp;
            public int count;
            public int level;

            @Override
            public boolean parseField(int i, ProtoReader reader) {
                // Tags are field number times eight plus wire type: 10 is field 1 with wire type 2
                // (length-delimited), and 122 is field 15. Any other tag returns false before
                // anything is read.
                switch (i) {
                    case 10:
                        this.name = reader.readString();
                        break;
                    case 18:
                        this.type = reader.readString();
                        break;
                    case 26:
                        this.code = reader.readString();
                        break;
                    // Tags 32, 40 and 48 are fields 4 to 6 with wire type 0, read as varints.
                    case 32:
                        this.level = reader.readInt32();
                        break;
                    case 40:
                        this.width = reader.readInt32();
                        break;
                    case 48:
                        this.count = reader.readInt32();
                        break;
                    case 58:
                        this.unit = reader.readString();
                        break;
                    case 66:
                        this.source = reader.readString();
                        break;
                    case 74:
                        this.stamp = reader.readString();
                        break;
                    case 82:
                        this.description = reader.readString();
                        break;
                    case 122:
                        this.data = reader.readBytes();
                        break;
                    default:
                        return false;
                }
                return true;
            }
        }

        @Override
        public boolean parseField(int i, ProtoReader reader) throws IOException {
            // Unlike AddressDetail, this table consumes unknown tags itself through skipField and
            // reports true for every tag.
            switch (i) {
                case 10:
                    this.country = reader.readString();
                    return true;
                case 18:
                    this.province = reader.readString();
                    return true;
                case 26:
                    this.city = reader.readString();
                    return true;
                case 34:
                    this.district = reader.readString();
                    return true;
                case 42:
                    this.street = reader.readString();
                    return true;
                case 50:
                    this.number = reader.readString();
                    return true;
                case 58:
                    this.postcode = reader.readString();
                    return true;
                // Field 8 fills landmark and field 9 fills poi, the reverse of their declaration
                // order.
                case 66:
                    this.landmark = reader.readString();
                    return true;
                case 74:
                    this.poi = reader.readString();
                    return true;
                case 82:
                    // details is created eagerly but may have been set to null by a caller, so it
                    // is rebuilt before appending.
                    if (this.details == null) {
                        this.details = new ArrayList();
                    }
                    // Tag 82 is field 10 with wire type 2. The limit from beginMessage must reach
                    // the matching endMessage unchanged, and the fresh AddressDetail is parsed
                    // between the two calls.
                    int limit = beginMessage(reader);
                    this.details.add((AddressDetail) new AddressDetail().mergeFrom(reader));
                    endMessage(reader, limit);
                    return true;
                case 90:
                    this.note = reader.readString();
                    return true;
                case 98:
                    this.remark = reader.readString();
                    return true;
                case 106:
                    this.extra = reader.readString();
                    return true;
                case 114:
                    this.comment = reader.readString();
                    return true;
                default:
                    reader.skipField(i);
                    return true;
            }
        }
    }

    public static class LocationItem extends ProtoMessage {
        public double longitude;
        public String label;
        public double altitude;
        public StationRecord station;
        public GpsRecord gps;
        public WifiRecord wifi;
        /**
         * Holds the CellRecord decoded from tag 66, despite the field name.
         */
        public CellRecord device;
        public int precision;
        public double latitude;

        public static class WifiRecord extends BaseRecord {
        }

        public static class CellRecord extends BaseRecord {
        }

        /**
         * Adds tag 56 (field 7, varint) for rank. Cases 10 to 48 repeat BaseRecord's assignments
         * instead of calling it, so a change to one table must be made in both.
         */
        public static class StationRecord extends BaseRecord {
            public int rank;

            @Override
            public boolean parseField(int i, ProtoReader reader) {
                switch (i) {
                    case 10:
                        this.key = reader.readString();
                        break;
                    case 18:
                        this.value = reader.readString();
                        break;
                    case 24:
                        this.weight = reader.readDouble();
                        break;
                    case 32:
                        this.score = reader.readDouble();
                        break;
                    case 42:
                        this.tag = reader.readString();
                        break;
                    case 48:
                        this.count = reader.readInt32();
                        break;
                    case 56:
                        this.rank = reader.readInt32();
                        break;
                    default:
                        return false;
                }
                return true;
            }
        }

        public static class GpsRecord extends BaseRecord {
        }

        /**
         * WifiRecord, GpsRecord and CellRecord add no fields and parse through this table
         * unchanged.
         */
        public static class BaseRecord extends ProtoMessage {
            public String value;
            public double weight;
            public double score;
            public String tag;
            public int count;
            public String key;

            @Override
            public boolean parseField(int i, ProtoReader reader) {
                // Only fields 1 to 6 are recognised here; any other tag is left unread and
                // reported as false.
                switch (i) {
                    case 10:
                        this.key = reader.readString();
                        break;
                    case 18:
                        this.value = reader.readString();
                        break;
                    case 24:
                        this.weight = reader.readDouble();
                        break;
                    case 32:
                        this.score = reader.readDouble();
                        break;
                    case 42:
                        this.tag = reader.readString();
                        break;
                    case 48:
                        this.count = reader.readInt32();
                        break;
                    default:
                        return false;
                }
                return true;
            }
        }

        @Override
        public boolean parseField(int i, ProtoReader reader) throws IOException {
            // Tags 42 to 66 are fields 5 to 8, each a nested record. A second occurrence of the
            // same tag builds a new record that replaces the first rather than merging into it.
            switch (i) {
                case 8:
                    this.latitude = reader.readDouble();
                    return true;
                case 16:
                    this.longitude = reader.readDouble();
                    return true;
                case 24:
                    this.altitude = reader.readDouble();
                    return true;
                case 34:
                    this.label = reader.readString();
                    return true;
                case 42:
                    int stationLimit = beginMessage(reader);
                    this.station = (StationRecord) new StationRecord().mergeFrom(reader);
                    endMessage(reader, stationLimit);
                    return true;
                case 50:
                    int gpsLimit = beginMessage(reader);
                    this.gps = (GpsRecord) new GpsRecord().mergeFrom(reader);
                    endMessage(reader, gpsLimit);
                    return true;
                case 58:
                    int wifiLimit = beginMessage(reader);
                    this.wifi = (WifiRecord) new WifiRecord().mergeFrom(reader);
                    endMessage(reader, wifiLimit);
                    return true;
                case 66:
                    int cellLimit = beginMessage(reader);
                    this.device = (CellRecord) new CellRecord().mergeFrom(reader);
                    endMessage(reader, cellLimit);
                    return true;
                case 72:
                    this.precision = reader.readInt32();
                    return true;
                // Unrecognised tags inside an item are not skipped here; the false result leaves
                // them for the caller of parseField.
                default:
                    return false;
            }
        }
    }

    public static class SessionInfo extends ProtoMessage {
        /**
         * These defaults stay in the parsed object whenever tag 8, 16 or 24 is absent, so an
         * unsent value reads back as 1, 2 or 3, not zero.
         */
        public long startTime = 1;
        public long endTime = 2;
        public int version = 3;

        @Override
        public boolean parseField(int i, ProtoReader reader) {
            if (i == 8) {
                // Read as a 64-bit varint, so values beyond the int range reach the field intact.
                this.startTime = reader.readInt64();
            } else if (i == 16) {
                this.endTime = reader.readInt64();
            } else if (i != 24) {
                reader.skipField(i);
            } else {
                this.version = reader.readInt32();
            }
            return true;
        }
    }

    public static class StatusFlag extends ProtoMessage {
        public boolean enabled;
        public String reason;

        @Override
        public boolean parseField(int i, ProtoReader reader) {
            // Tag 8 is field 1, read as a varint boolean. Tag 18 (field 2) is the only tag
            // reaching the final branch, and all others are skipped.
            if (i == 8) {
                this.enabled = reader.readBool();
            } else if (i != 18) {
                reader.skipField(i);
            } else {
                this.reason = reader.readString();
            }
            return true;
        }
    }

    public static class HostInfo extends ProtoMessage {
        public String agent;
        public String hostName;

        @Override
        public boolean parseField(int i, ProtoReader reader) {
            // Field 1 (tag 10) is hostName and field 2 (tag 18) is agent; every other tag is
            // skipped.
            if (i == 10) {
                this.hostName = reader.readString();
            } else if (i != 18) {
                reader.skipField(i);
            } else {
                this.agent = reader.readString();
            }
            return true;
        }
    }

    public static class DeviceInfo2 extends ProtoMessage {
        public int lac;
        public int signal;
        public String imei;
        public long timestamp;
        public int cid;
        public byte[] raw;
        public int mnc;
        public int mcc;

        @Override
        public boolean parseField(int i, ProtoReader reader) {
            // Fields 1 to 4 are varint integers and field 7 is a 64-bit varint. Tag 98 is field
            // 12, so fields 8 to 11 go to the skip branch.
            switch (i) {
                case 8:
                    this.mcc = reader.readInt32();
                    break;
                case 16:
                    this.mnc = reader.readInt32();
                    break;
                case 24:
                    this.lac = reader.readInt32();
                    break;
                case 32:
                    this.cid = reader.readInt32();
                    break;
                case 42:
                    this.imei = reader.readString();
                    break;
                case 48:
                    // readSInt32 expects zigzag encoding, where -1 is sent as 1 and 1 as 2, which
                    // keeps small negative signal values short. A plain varint sent under this tag
                    // decodes to a different number.
                    this.signal = reader.readSInt32();
                    break;
                case 56:
                    this.timestamp = reader.readInt64();
                    break;
                case 98:
                    this.raw = reader.readBytes();
                    break;
                default:
                    reader.skipField(i);
                    break;
            }
            return true;
        }
    }

    // Dispatches on the wire tag (field number << 3 | wire type); unknown tags are skipped.
    @Override
    public boolean parseField(int i, ProtoReader reader) throws IOException {
        // The nested ifs form this tag table: 8 device, 18 message, 26 sessions, 34 address, 42
        // header, 50 device2, 58 status, 66 items and 122 payload; anything else is skipped. Each
        // branch written as i != n falls through to the else that handles n.
        if (i == 8) {
            this.device = reader.readInt32();
        } else if (i == 18) {
            this.message = reader.readString();
        } else if (i != 26) {
            // limit is shared by the singular nested branches. Each branch assigns it from
            // beginMessage and passes it to endMessage before leaving.
            int limit;
            if (i == 34) {
                limit = beginMessage(reader);
                // A repeated tag 34 builds a new AddressInfo that replaces the earlier one, so
                // only the last address on the wire is kept.
                this.address = (AddressInfo) new AddressInfo().mergeFrom(reader);
                endMessage(reader, limit);
            } else if (i != 42) {
                if (i == 50) {
                    limit = beginMessage(reader);
                    this.device2 = (DeviceInfo2) new DeviceInfo2().mergeFrom(reader);
                    endMessage(reader, limit);
                } else if (i != 58) {
                    if (i != 66) {
                        if (i != 122) {
                            reader.skipField(i);
                        } else {
                            // A later tag 122 replaces the array; the empty default remains only
                            // when the tag never appears.
                            this.payload = reader.readBytes();
                        }
                    } else {
                        // Created on first use, so items stays null for a message without tag 66.
                        if (this.items == null) {
                            this.items = new ArrayList();
                        }
                        int itemLimit = beginMessage(reader);
                        // Each tag 66 (field 8, length-delimited) adds one LocationItem, keeping
                        // the order the items arrived in.
                        this.items.add((LocationItem) new LocationItem().mergeFrom(reader));
                        endMessage(reader, itemLimit);
                    }
                } else {
                    limit = beginMessage(reader);
                    this.status = (StatusFlag) new StatusFlag().mergeFrom(reader);
                    endMessage(reader, limit);
                }
            } else {
                limit = beginMessage(reader);
                this.header = (HostInfo) new HostInfo().mergeFrom(reader);
                endMessage(reader, limit);
            }
        } else {
            // sessions starts non-null but may have been cleared to null by a caller, so it is
            // rebuilt before the append.
            if (this.sessions == null) {
                this.sessions = new ArrayList();
            }
            // Tag 26 is field 3 with wire type 2. Each occurrence appends one SessionInfo,
            // bracketed by its own beginMessage and endMessage pair.
            int sessionLimit = beginMessage(reader);
            this.sessions.add((SessionInfo) new SessionInfo().mergeFrom(reader));
            endMessage(reader, sessionLimit);
        }
        // Every path returns true, so this top-level table never reports a tag as unread.
        return true;
    }
}
