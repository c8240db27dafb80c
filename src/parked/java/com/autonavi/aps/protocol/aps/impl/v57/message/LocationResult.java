/*
 * Decodes a location reply from a protobuf-style tag stream into plain public fields. Each message
 * class overrides parseField, which receives one whole tag, reads its value through the ByteReader
 * and stores it. Tags follow the field number times eight plus wire type rule, so each field N
 * comment matches its case label. Nested and repeated messages are built by creating a fresh
 * object and calling its mergeFrom between pushLimit and popLimit. The top level, Header,
 * Identity, CellInfo2, Status2 and Settings2 skip unknown tags and return true, while Position,
 * both place types and CellRecord return false instead.
 */
package com.autonavi.aps.protocol.aps.impl.v57.message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Top-level reply. A scalar tag that occurs twice overwrites the earlier value, a single nested
 * message is replaced by a new object rather than merged, and settingsList and positions gain one
 * element per occurrence of their tag.
 */
public class LocationResult extends com.autonavi.aps.protocol.aps.common.proto.ProtoMessage {
   public int resultCode;                            // field 1
   public String errorMessage;                      // field 2
   public Header header;                            // field 6
   public Identity identity;                         // field 5
   public CellInfo2 cellInfo;                     // field 4
   public Status2 status;                         // field 7
   public List<Settings2> settingsList;     // field 3
   /**
    * Unlike settingsList, this list is not created by the constructor, so a reply that carries no
    * tag 66 leaves positions null while settingsList is an empty list.
    */
   public List<Position> positions;       // field 8
   /**
    * Starts as a zero-length array, so it is non-null even when tag 122 never arrives.
    */
   public byte[] extraData;                          // field 15

  public LocationResult() {
      this.settingsList = new ArrayList< Settings2>();
      this.extraData = new byte[0];
  }

   /**
    * The field argument is the full tag, not the field number: 26 is 3 times 8 plus wire type 2,
    * meaning field 3 length-delimited, and 8 is field 1 as a varint.
    */
   @Override
   public boolean parseField(int field, com.autonavi.aps.protocol.aps.common.proto.ByteReader reader) throws IOException {
      switch(field) {
      case 8:
         this.resultCode = reader.readInt32();
         break;
      case 18:
         this.errorMessage = reader.readString();
         break;
      case 26:
         // The constructor already creates this list, but the field is public and may have been
         // set to null by a caller, so it is recreated before the add.
         if(this.settingsList == null) {
            this.settingsList = new ArrayList();
         }

         // The field variable is reused to hold what pushLimit returns, since the tag is no longer
         // needed; that same value must be handed to popLimit once the nested mergeFrom finishes,
         // keeping each push and pop paired.
         field = pushLimit(reader);
         this.settingsList.add((Settings2) new Settings2().mergeFrom(reader));
         popLimit(reader, field);
         break;
      case 34:
         field = pushLimit(reader);
         // Each tag 34 creates a fresh CellInfo2, so a second occurrence discards the fields read
         // from the first.
         this.cellInfo = (CellInfo2) new CellInfo2().mergeFrom(reader);
         popLimit(reader, field);
         break;
      case 42:
         field = pushLimit(reader);
         this.identity = (Identity) new Identity().mergeFrom(reader);
         popLimit(reader, field);
         break;
      case 50:
         field = pushLimit(reader);
         this.header = (Header) new Header().mergeFrom(reader);
         popLimit(reader, field);
         break;
      case 58:
         field = pushLimit(reader);
         this.status = (Status2) new Status2().mergeFrom(reader);
         popLimit(reader, field);
         break;
      case 66:
         // Created lazily on the first position, because the constructor leaves this list null.
         if(this.positions == null) {
            this.positions = new ArrayList();
         }

         field = pushLimit(reader);
         this.positions.add((Position) new Position().mergeFrom(reader));
         popLimit(reader, field);
         break;
      case 122:
         // Replaces the whole array, including the empty default, rather than appending to it.
         this.extraData = reader.readBytes();
         break;
      default:
         // Unknown tags are consumed through skipField and the method still returns true.
         reader.skipField(field);
      }

      return true;
   }

   /**
    * Request-style header nested under tag 50. Every tag that is not listed is skipped and true is
    * returned.
    */
   public static class Header extends com.autonavi.aps.protocol.aps.common.proto.ProtoMessage {
      public int sequence;                              // field 1
      public int flags;                                 // field 2
      public int retryCount;                            // field 3
      public int timeout;                              // field 4
      public String token;                             // field 5
      public int mode;                                 // field 6
      /**
       * Field 7 is a 64-bit varint, so timestamp is a long where the other numeric header fields
       * are ints.
       */
      public long timestamp;                            // field 7
      public byte[] payload;                            // field 12

      public Header() {
      }

      @Override
      public boolean parseField(int field, com.autonavi.aps.protocol.aps.common.proto.ByteReader reader) {
         switch(field) {
         case 8:
            this.sequence = reader.readInt32();
            break;
         case 16:
            this.flags = reader.readInt32();
            break;
         case 24:
            this.retryCount = reader.readInt32();
            break;
         case 32:
            this.timeout = reader.readInt32();
            break;
         case 42:
            this.token = reader.readString();
            break;
         case 48:
            // Unlike the neighbouring int fields, mode is read with readUInt32.
            this.mode = reader.readUInt32();
            break;
         case 56:
            this.timestamp = reader.readInt64();
            break;
         case 98:
            this.payload = reader.readBytes();
            break;
         default:
            reader.skipField(field);
         }

         return true;
      }
   }

   /**
    * Two string fields, tags 10 and 18; other tags are skipped.
    */
   public static class Identity extends com.autonavi.aps.protocol.aps.common.proto.ProtoMessage {
      public String appKey;                            // field 1
      public String appVersion;                        // field 2

      public Identity() {
      }

      @Override
      public boolean parseField(int field, com.autonavi.aps.protocol.aps.common.proto.ByteReader reader) {
         switch(field) {
         case 10:
            this.appKey = reader.readString();
            break;
         case 18:
            this.appVersion = reader.readString();
            break;
         default:
            reader.skipField(field);
         }

         return true;
      }
   }

   /**
    * One candidate location in the reply, repeated under tag 66. Nested origin and destination use
    * WeightedPlace, while startPlace and endPlace use the plain Place.
    */
   public static class Position extends com.autonavi.aps.protocol.aps.common.proto.ProtoMessage {
      public double latitude;                          // field 1
      public double longitude;                          // field 2
      public double accuracy;                           // field 3
      public String label;                             // field 4
      public WeightedPlace origin;                      // field 5
      public WeightedPlace destination;                 // field 6
      public Place startPlace;                       // field 7
      public Place endPlace;                         // field 8
      public int level;                                // field 9

      public Position() {
      }

      @Override
      public boolean parseField(int field, com.autonavi.aps.protocol.aps.common.proto.ByteReader reader) throws IOException {
         switch(field) {
         case 8:
            this.latitude = reader.readDouble();
            break;
         case 16:
            this.longitude = reader.readDouble();
            break;
         case 24:
            this.accuracy = reader.readDouble();
            break;
         case 34:
            this.label = reader.readString();
            break;
         // Tags 42 and 50 both decode a WeightedPlace, so origin and destination can carry the
         // extra weight field that startPlace and endPlace cannot.
         case 42:
            field = pushLimit(reader);
            this.origin = (WeightedPlace) new WeightedPlace().mergeFrom(reader);
            popLimit(reader, field);
            break;
         case 50:
            field = pushLimit(reader);
            this.destination = (WeightedPlace) new WeightedPlace().mergeFrom(reader);
            popLimit(reader, field);
            break;
         case 58:
            field = pushLimit(reader);
            this.startPlace = (Place) new Place().mergeFrom(reader);
            popLimit(reader, field);
            break;
         case 66:
            field = pushLimit(reader);
            this.endPlace = (Place) new Place().mergeFrom(reader);
            popLimit(reader, field);
            break;
         case 72:
            this.level = reader.readInt32();
            break;
         // An unrecognised tag is not skipped here; the false return leaves handling of that tag
         // to the caller.
         default:
            return false;
         }

         return true;
      }

      /**
       * Named place with coordinates and rank. Unknown tags return false instead of being skipped,
       * as in Position.
       */
      public static class Place extends com.autonavi.aps.protocol.aps.common.proto.ProtoMessage {
         public String name;                              // field 1
         public String address;                           // field 2
         public double x;                                  // field 3
         public double y;                                  // field 4
         public String category;                          // field 5
         public int rank;                                 // field 6

         public Place() {
         }

         @Override
         public boolean parseField(int field, com.autonavi.aps.protocol.aps.common.proto.ByteReader reader) {
            switch(field) {
            case 10:
               this.name = reader.readString();
               break;
            case 18:
               this.address = reader.readString();
               break;
            case 24:
               this.x = reader.readDouble();
               break;
            case 32:
               this.y = reader.readDouble();
               break;
            case 42:
               this.category = reader.readString();
               break;
            case 48:
               this.rank = reader.readInt32();
               break;
            default:
               return false;
            }

            return true;
         }
      }

      /**
       * Repeats every Place case instead of delegating to super.parseField, so any change to
       * Place's tags must be copied here as well.
       */
      public static class WeightedPlace extends Position.Place {
         public int weight;                               // field 7

         public WeightedPlace() {
         }

         @Override
         public boolean parseField(int field, com.autonavi.aps.protocol.aps.common.proto.ByteReader reader) {
            switch(field) {
            case 10:
               this.name = reader.readString();
               break;
            case 18:
               this.address = reader.readString();
               break;
            case 24:
               this.x = reader.readDouble();
               break;
            case 32:
               this.y = reader.readDouble();
               break;
            case 42:
               this.category = reader.readString();
               break;
            case 48:
               this.rank = reader.readInt32();
               break;
            // Tag 56 is field 7 as a varint, the only tag Place does not accept.
            case 56:
               this.weight = reader.readInt32();
               break;
            default:
               return false;
            }

            return true;
         }
      }
   }

   /**
    * Cell and address details under tag 34. Nearly every field is a string, including lac, mnc,
    * mcc, rssi and timestamp, so numeric-looking values arrive as text.
    */
   public static class CellInfo2 extends com.autonavi.aps.protocol.aps.common.proto.ProtoMessage {
      public String operator;                          // field 1
      public String country;                           // field 2
      public String province;                          // field 3
      public String city;                              // field 4
      public String district;                          // field 5
      public String street;                            // field 6
      public String cellName;                           // field 7
      public String networkType;                       // field 8
      public String lac;                               // field 9
      public List<CellRecord> cells;           // field 10
      public String mnc;                               // field 11
      public String mcc;                              // field 12
      public String rssi;                              // field 13
      public String timestamp;                         // field 14

      public CellInfo2() {
         // Pre-created so cells is an empty list, not null, when tag 82 is absent.
         this.cells = new ArrayList();
      }

      @Override
      public boolean parseField(int field, com.autonavi.aps.protocol.aps.common.proto.ByteReader reader) throws IOException {
         switch(field) {
         case 10:
            this.operator = reader.readString();
            break;
         case 18:
            this.country = reader.readString();
            break;
         case 26:
            this.province = reader.readString();
            break;
         case 34:
            this.city = reader.readString();
            break;
         case 42:
            this.district = reader.readString();
            break;
         case 50:
            this.street = reader.readString();
            break;
         case 58:
            this.cellName = reader.readString();
            break;
         case 66:
            this.networkType = reader.readString();
            break;
         case 74:
            this.lac = reader.readString();
            break;
         case 82:
            // Guards against a caller having set the public list to null after construction.
            if(this.cells == null) {
               this.cells = new ArrayList();
            }

            // Each tag 82 adds one CellRecord bracketed by pushLimit and popLimit, so n
            // occurrences give n list entries in wire order.
            field = pushLimit(reader);
            this.cells.add((CellRecord) new CellRecord().mergeFrom(reader));
            popLimit(reader, field);
            break;
         case 90:
            this.mnc = reader.readString();
            break;
         case 98:
            this.mcc = reader.readString();
            break;
         case 106:
            this.rssi = reader.readString();
            break;
         case 114:
            this.timestamp = reader.readString();
            break;
         default:
            reader.skipField(field);
         }

         return true;
      }

      /**
       * Single record inside cells. It has no explicit constructor, so strings and payload stay
       * null and the ints stay 0 until their tags arrive.
       */
      public static class CellRecord extends com.autonavi.aps.protocol.aps.common.proto.ProtoMessage {
         public String ssid;                              // field 1
         public String macAddress;                        // field 2
         public String vendor;                            // field 3
         public int signalStrength;                        // field 4
         public int channel;                              // field 5
         public int frequency;                             // field 6
         public String securityType;                      // field 7
         public String label;                             // field 8
         public String description;                        // field 9
         public String version;                           // field 10
         public byte[] payload;                            // field 15

         @Override
         public boolean parseField(int field, com.autonavi.aps.protocol.aps.common.proto.ByteReader reader) {
            switch(field) {
            case 10:
               this.ssid = reader.readString();
               break;
            case 18:
               this.macAddress = reader.readString();
               break;
            case 26:
               this.vendor = reader.readString();
               break;
            // Tags 32, 40 and 48 are fields 4, 5 and 6 as varints, read as ints.
            case 32:
               this.signalStrength = reader.readInt32();
               break;
            case 40:
               this.channel = reader.readInt32();
               break;
            case 48:
               this.frequency = reader.readInt32();
               break;
            case 58:
               this.securityType = reader.readString();
               break;
            case 66:
               this.label = reader.readString();
               break;
            case 74:
               this.description = reader.readString();
               break;
            case 82:
               this.version = reader.readString();
               break;
            // Tag 122 is field 15 length-delimited; the bytes replace any earlier payload.
            case 122:
               this.payload = reader.readBytes();
               break;
            // Unknown tags return false without being skipped, unlike the enclosing CellInfo2.
            default:
               return false;
            }

            return true;
         }
      }
   }

   /**
    * Flag and text under tag 58. Unknown tags are skipped.
    */
   public static class Status2 extends com.autonavi.aps.protocol.aps.common.proto.ProtoMessage {
      public boolean enabled;                          // field 1
      public String reason;                            // field 2

      public Status2() {
      }

      @Override
      public boolean parseField(int field, com.autonavi.aps.protocol.aps.common.proto.ByteReader reader) {
         switch(field) {
         case 8:
            // Tag 8 is field 1 as a varint, decoded with readBool.
            this.enabled = reader.readBool();
            break;
         case 18:
            this.reason = reader.readString();
            break;
         default:
            reader.skipField(field);
         }

         return true;
      }
   }

   /**
    * Timing settings, repeated under tag 26 of the reply.
    */
   public static class Settings2 extends com.autonavi.aps.protocol.aps.common.proto.ProtoMessage {
      public long startTime;                           // field 1
      public long endTime;                             // field 2
      public int interval;                             // field 3

      /**
       * These values stay in place for any field whose tag is absent, so a Settings2 decoded from
       * an empty body holds 1, 2 and 3.
       */
      public Settings2() {
         this.startTime = 1L;
         this.endTime = 2L;
         this.interval = 3;
      }

      @Override
      public boolean parseField(int field, com.autonavi.aps.protocol.aps.common.proto.ByteReader reader) {
         switch(field) {
         case 8:
            // Read as a 64-bit varint, so wire values beyond the int range reach this field intact.
            this.startTime = reader.readInt64();
            break;
         case 16:
            // Tag 16 is field 2 as a varint, kept as a long like startTime.
            this.endTime = reader.readInt64();
            break;
         case 24:
            // Tag 24 is field 3, read as a 32-bit int, unlike the two long fields before it.
            this.interval = reader.readInt32();
            break;
         default:
            // Unknown tags are consumed and the method returns true, so they never replace the
            // defaults set in the constructor.
            reader.skipField(field);
         }

         return true;
      }
   }
}
