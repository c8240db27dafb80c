/*
 * Serializes one location sample with its cell snapshot and Wi-Fi scan into a flatbuffer byte
 * array. build resets the shared builder and writes the location table. It then writes the cell
 * and Wi-Fi sections only when their lists are non-empty, and links the resulting offsets from a
 * three-slot root table. Before writing, cell ages and Wi-Fi freshness are refreshed in place from
 * SignalCollector, so the objects passed in are mutated. LTE and NR signal fields are bit-packed
 * only when a cloud switch, looked up on first use and cached statically, is on. Any exception is
 * logged and yields null.
 */
package com.amap.location.collection.flatbuffer;

import com.amap.location.collection.cell.CellSnapshots.CellSnapshot;
import com.amap.location.flatbuffers.gen.ByteIntLongTable;
import com.amap.location.flatbuffers.gen.ByteIntShortTable;
import com.amap.location.flatbuffers.gen.ByteOffsetPairTable;
import com.amap.location.flatbuffers.gen.ByteOffsetVectorTable;
import com.amap.location.flatbuffers.gen.IntEightTable;
import com.amap.location.flatbuffers.gen.IntNineTable;
import com.amap.location.flatbuffers.gen.IntRecordTable;
import com.amap.location.flatbuffers.gen.IntTenTable;
import com.amap.location.flatbuffers.gen.LongIntEightTable;
import com.amap.location.flatbuffers.gen.LongIntTable;
import com.amap.location.flatbuffers.gen.OffsetTable3;
import com.amap.location.flatbuffers.gen.OffsetVectorTable;
import com.amap.location.flatbuffers.gen.ShortByteTable;
import com.amap.location.flatbuffers.gen.ShortIntTable;
import com.amap.location.flatbuffers.gen.SignalTable;
import com.amap.location.signal.cache.SignalCollector;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.cell.AmapCellCdma;
import com.amap.location.support.bean.cell.AmapCellGsm;
import com.amap.location.support.bean.cell.AmapCellLte;
import com.amap.location.support.bean.cell.AmapCellNr;
import com.amap.location.support.bean.cell.AmapCellWcdma;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.log.ALLog;

import java.util.List;

/**
 * 定位采集Buffer构造
 *
 */
public class LocationBufferBuilder extends BufferBuilderBase {

  public LocationBufferBuilder() {
    super(2048);
  }

  public byte[] build(AmapLocation loc, CellSnapshot cellSnapshot, long weakScanBssid,
      List<AmapWifi> wifiList) {
    // Resetting first keeps leftovers of a previous build in the shared buffer out of this
    // message.
    super.reset();
    byte[] data = null;

    try {

      int locOffset = writeLocation(loc);

      // -1 marks an absent section; writeCells also returns -1 when a cell has an unknown type.
      int cellsOffset = -1;
      if (cellSnapshot != null && cellSnapshot.cells != null && cellSnapshot.cells.size() > 0) {
        cellsOffset = writeCells(cellSnapshot);
      }

      int wifisOffset = -1;
      if (wifiList != null && wifiList.size() > 0) {
        wifisOffset = writeWifis(weakScanBssid, wifiList);
      }

      OffsetTable3.startTable(builder);
      OffsetTable3.addOffset0(builder, locOffset);
      // A written offset is positive, so the > 0 test skips both absent sections and the -1
      // failure value; slot 2 holds cells and slot 1 holds Wi-Fi.
      if (cellsOffset > 0) {
        OffsetTable3.addOffset2(builder, cellsOffset);
      }
      if (wifisOffset > 0) {
        OffsetTable3.addOffset1(builder, wifisOffset);
      }
      // endTable must follow all add calls, and finish makes this table the root before the bytes
      // are copied out.
      int table = OffsetTable3.endTable(builder);
      builder.finish(table);

      data = builder.sizedByteArray();
    } catch (Throwable e) {
      ALLog.e("fpsbld", e);
    }

    return data;
  }

  /**
   * Writes the compact location record, which, unlike the track builder's, omits the average SNR.
   * Coordinates are degrees times one million, truncated; for example, latitude 39.908722 becomes
   * 39908722.
   */
  private int writeLocation(AmapLocation loc) {
    long utcMills = loc.getLocationUtcTime();
    long gpsMills = loc.getLocationUtcTime();
    int lng = (int)(loc.getLongitude() * 1e6);
    int lat = (int)(loc.getLatitude() * 1e6);
    int alt = (int)(loc.getAltitude());
    int acc = (int)(loc.getAccuracy());
    int spd = (int)(loc.getSpeed());
    short bearing = (short)(int)(loc.getBearing());
    byte svCount = (byte)loc.getOptAttrInt("satelliteCount", 0);

    return LongIntTable.createLongIntCompact(builder, gpsMills, utcMills, lng, lat, alt, acc, spd,
        bearing, svCount);
  }

  /**
   * Writes the current cells as typed tables, each wrapped in a header table, then the stale
   * cells, then links both vectors with the snapshot's locType and code. Every child is completed
   * before its parent, as flatbuffers requires.
   */
  private int writeCells(CellSnapshot snapshot) {

    // Ages are refreshed in place first, because cell.age is read below for each header.
    updateCellAges(snapshot.cells);

    int count = snapshot.cells.size();
    int cellsTable[] = new int[count];
    for (int i = 0; i < count; i++) {
      // cellTable stays -1 when the cell matches none of the five types, which aborts the whole
      // cell section.
      int cellTable = -1;
      int cellTableType = 0;
      AmapCell cell = snapshot.cells.get(i);
      // Type codes written to the header are 1 for GSM, 2 for CDMA, 3 for LTE, 4 for WCDMA and 5
      // for NR.
      if (cell instanceof AmapCellGsm) {
        AmapCellGsm cellGsm = (AmapCellGsm) cell;
        // Cells not flagged newApi get the compact record of lac, cid, signal and psc; the others
        // get the full ten-field record.
        if (!cellGsm.newApi) {
          cellTable = IntTenTable
              .createIntTenCompact(builder, cellGsm.lac, cellGsm.cid, cellGsm.signalStrength,
                  cellGsm.psc);
        } else {
          cellTable = IntTenTable
              .createIntTenTable(builder, cellGsm.getMccInt(), cellGsm.getMncInt(), cellGsm.lac,
                  cellGsm.cid, cellGsm.signalStrength, cellGsm.arfcn, cellGsm.bsic, cellGsm.asuLevel,
                  cellGsm.psc, cellGsm.timingAdvance);
        }
        cellTableType = 1;
      } else if (cell instanceof AmapCellLte) {
        AmapCellLte cellLte = (AmapCellLte) cell;
        // LTE signal quality becomes one int: either the packed four-byte value or just asuLevel,
        // depending on the cloud switch.
        int signalLte = packCellSignal(cellLte.rsrp, cellLte.rsrq, cellLte.rssnr, cellLte.asuLevel);
        cellTable = IntNineTable
            .createIntNineTable(builder, cellLte.getMccInt(), cellLte.getMncInt(), cellLte.tac,
                cellLte.ci, cellLte.pci, cellLte.signalStrength, cellLte.earfcn, signalLte,
                cellLte.timingAdvance);
        cellTableType = 3;
      } else if (cell instanceof AmapCellCdma) {
        AmapCellCdma cellCdma = (AmapCellCdma) cell;
        if (!cellCdma.newApi) {
          cellTable = IntRecordTable
              .createIntRecordCompact(builder, cellCdma.sid, cellCdma.nid, cellCdma.bid,
                  cellCdma.latitude, cellCdma.longitude, cellCdma.signalStrength);
        } else {
          cellTable = IntRecordTable
              .createIntRecordTable(builder, cellCdma.sid, cellCdma.nid, cellCdma.bid,
                  cellCdma.latitude, cellCdma.longitude, cellCdma.signalStrength,
                  cellCdma.asuLevel);
        }
        cellTableType = 2;
      } else if (cell instanceof AmapCellWcdma) {
        AmapCellWcdma cellWcdma = (AmapCellWcdma) cell;
        cellTable = IntEightTable
            .createIntEightTable(builder, cellWcdma.getMccInt(), cellWcdma.getMncInt(),
                cellWcdma.lac,
                cellWcdma.cid, cellWcdma.psc, cellWcdma.signalStrength, cellWcdma.uarfcn,
                cellWcdma.asuLevel);
        cellTableType = 4;
      } else if (cell instanceof AmapCellNr) {
        AmapCellNr cellNr = (AmapCellNr) cell;
        // NR passes ssRsrq and ssSinr into the rsrp and rsrq slots of the compact packer.
        int signalNr = packCellSignalCompact(cellNr.ssRsrq, cellNr.ssSinr, cellNr.asuLevel);
        cellTable = LongIntEightTable
            .createLongIntEightTable(builder, cellNr.getMccInt(), cellNr.getMncInt(), cellNr.tac,
                cellNr.pci, cellNr.nci, cellNr.signalStrength, signalNr, cellNr.nrarfcn);
        cellTableType = 5;
      }

      // Returning -1 leaves the tables written so far unreferenced, and build then omits the cell
      // slot.
      if (cellTable == -1) {
        return -1;
      } else {
        byte isMainInt = (byte)(cell.main ? 1 : 0);
        byte isNewApiInt = (byte)(cell.newApi ? 1 : 0);
        // The header stores main and newApi as 0/1 bytes, the age narrowed to short, the type code
        // and the offset of the typed table.
        cellsTable[i] = ShortByteTable.createShortByteTable(builder,
            isMainInt,
            isNewApiInt,
            (short) cell.age,
            (byte) cellTableType,
            cellTable);
      }
    }
    int locType = builder.createString(snapshot.locType);
    // The vector needs every header offset, so it is created only after the loop.
    int cellsOffset = ByteOffsetVectorTable.createOffsetVector(builder, cellsTable);

    // Stale cells get a smaller record holding a kind byte, two identity fields and the age in
    // seconds since their last update.
    int stales[] = new int[snapshot.staleCells.size()];
    for (int i = 0; i < stales.length; i++) {
      int staleTable = 0;
      int staleTableType = 0;

      AmapCell cell = snapshot.staleCells.get(i);
      long age = (AmapContext.getPlatformStatus().getCurrentTimeMillis() -
          cell.lastUpdateUtcMills) / 1000;
      // Ages above Short.MAX_VALUE, or negative ones from a last update later than now, are pinned
      // to 32767; for example, a cell last updated 40000 s ago stores 32767.
      if (age > Short.MAX_VALUE || age < 0) {
        age = Short.MAX_VALUE;
      }
      // Stale type codes are 1 for GSM, LTE and WCDMA (area code plus cell id), 2 for CDMA and 3
      // for NR with its long nci.
      if (cell instanceof AmapCellGsm) {
        staleTableType = 1;
        staleTable = ByteIntShortTable
            .createByteIntShortTable(builder, (byte) 1, ((AmapCellGsm) cell).lac,
                ((AmapCellGsm) cell).cid,
                (short) age);
      } else if (cell instanceof AmapCellLte) {
        staleTableType = 1;
        staleTable = ByteIntShortTable
            .createByteIntShortTable(builder, (byte) 1, ((AmapCellLte) cell).tac,
                ((AmapCellLte) cell).ci,
                (short) age);
      } else if (cell instanceof AmapCellCdma) {
        staleTableType = 2;
        AmapCellCdma cellCdma = (AmapCellCdma) cell;
        staleTable = ShortIntTable
            .createShortIntTable(builder, (byte) 2, cellCdma.sid, cellCdma.nid,
                cellCdma.bid,
                (short) age);
      } else if (cell instanceof AmapCellWcdma) {
        staleTableType = 1;
        AmapCellWcdma cellWcdma = (AmapCellWcdma) cell;
        staleTable = ByteIntShortTable
            .createByteIntShortTable(builder, (byte) 1, cellWcdma.lac,
                cellWcdma.cid, (short) age);
      } else if (cell instanceof AmapCellNr) {
        staleTableType = 3;
        AmapCellNr cellNr = (AmapCellNr) cell;
        staleTable = ByteIntLongTable
            .createByteIntLongTable(builder, (byte) 3, cellNr.tac, cellNr.nci,
                (short) age);
      }

      // A stale cell of no known type is written with type 0 and table offset 0.
      stales[i] = ByteOffsetPairTable.createByteOffsetPairTable(builder, (byte) staleTableType,
          staleTable);
    }
    int stalesOffset = ByteOffsetVectorTable.createOffsetVectorAlt(builder, stales);
    return ByteOffsetVectorTable
        .createByteOffsetVectorTable(builder, locType, snapshot.code, cellsOffset, stalesOffset);
  }

  /**
   * Writes one signal table per access point and wraps their vector in a table; it returns -1 only
   * for an empty list.
   */
  private int writeWifis(long bssid, List<AmapWifi> wifiList) {
    updateWifiFreshness(wifiList);
    int count = wifiList.size();
    int wifiEntries = -1;
    if (count > 0) {

      int wifiTables[] = new int[count];
      for (int i = 0; i < count; i++) {
        AmapWifi wifi = wifiList.get(i);
        // The SSID string has to exist before its signal table begins, so it is created first.
        int ssid = builder.createString(wifi.ssid);
        // Excluding -1 means that a bssid of -1 never marks an entry whose mac is also -1 as
        // connected.
        boolean connected = wifi.mac == bssid && wifi.mac != -1L;
        wifiTables[i] = SignalTable.createSignalTable(builder, connected, wifi.mac,
            (short) wifi.rssi, ssid, wifi.freshness, (short) wifi.frequency);
      }
      int wifis = OffsetVectorTable.createOffsetVector(builder, wifiTables);
      wifiEntries = OffsetVectorTable.createOffsetTable(builder, wifis);
    }

    return wifiEntries;
  }

  /**
   * Overwrites each entry's freshness with the value SignalCollector holds for its mac.
   */
  private void updateWifiFreshness(List<AmapWifi> wifis) {
    for (AmapWifi wifi : wifis) {
      wifi.freshness = SignalCollector.wifiSignal(wifi.mac);
    }
  }

  /**
   * Overwrites each cell's age with SignalCollector's value keyed by area code and cell id; CDMA
   * uses nid and bid, and NR truncates nci to int for the key.
   */
  private void updateCellAges(List<AmapCell> cells) {
    if (cells == null || cells.size() == 0) {
      return;
    }

    for (AmapCell cell : cells) {
      if (cell instanceof AmapCellGsm) {
        AmapCellGsm cellGsm = (AmapCellGsm) cell;
        cell.age = SignalCollector.cellSignal(SignalCollector.packCellKey(cellGsm.lac, cellGsm.cid));
      } else if (cell instanceof AmapCellLte) {
        AmapCellLte cellLte = (AmapCellLte) cell;
        cell.age = SignalCollector.cellSignal(SignalCollector.packCellKey(cellLte.tac, cellLte.ci));
      } else if (cell instanceof AmapCellWcdma) {
        AmapCellWcdma cellWcdma = (AmapCellWcdma) cell;
        cell.age = SignalCollector.cellSignal(
            SignalCollector.packCellKey(cellWcdma.lac, cellWcdma.cid));
      } else if (cell instanceof AmapCellCdma) {
        AmapCellCdma cellCdma = (AmapCellCdma) cell;
        cell.age = SignalCollector.cellSignal(
            SignalCollector.packCellKey(cellCdma.nid, cellCdma.bid));
      } else if (cell instanceof AmapCellNr) {
        AmapCellNr cellNr = (AmapCellNr) cell;
        cell.age = SignalCollector.cellSignal(
            SignalCollector.packCellKey(cellNr.tac, (int)cellNr.nci));
      }
    }
  }

  /**
   * Cloud switch shared by both packers; null means it has not been read yet, and once set this
   * code never reads it again.
   */
  private static Boolean newApiEnabled;

  // Packs four signal values into one int when the cloud switch is on, else returns asuLevel
  private static int packCellSignal(int rsrp, int rsrq, int rssnr,
      int asuLevel) {
    if (newApiEnabled == null) {
      newApiEnabled = AmapCloudManager.getInstance()
          .getCloud("newapicol", false);
    }

    if (!newApiEnabled) {
      return asuLevel;
    }

    int packedSignal = 0;

    // 1B rsrp & rsrq
    if (rsrp < -140) {
      rsrp = -141;
    } else if (rsrp > -43) {
      rsrp = -42;
    }
    // Clamping to one past each end and then offsetting makes every field a small positive value:
    // rsrp falls in 1..100, rsrq in 1..50, rssnr in 1..73 and asuLevel in 1..102.
    rsrp += 142;

    if (rsrq < -44) {
      rsrq = -45;
    } else if (rsrq > 3) {
      rsrq = 4;
    }
    rsrq += 46;

    // 1B rssnr
    if (rssnr < -30) {
      rssnr = -31;
    } else if (rssnr > 40) {
      rssnr = 41;
    }
    rssnr += 32;

    // 1B asuLevel signal
    if (asuLevel < 0) {
      asuLevel = -1;
    } else if (asuLevel > 99) {
      asuLevel = 100;
    }

    asuLevel += 2;
    // For example, rsrp -100, rsrq -10, rssnr 5 and asu 30 give the bytes 42, 36, 37 and 32,
    // packed as 0x2A242520.
    packedSignal = (rsrp << 24) | (rsrq << 16) | (rssnr << 8) | asuLevel;

    return packedSignal;
  }

  // Packs three signal values into one int when the cloud switch is on, else returns asuLevel
  private static int packCellSignalCompact(int rsrp, int rsrq, int asuLevel) {
    if (newApiEnabled == null) {
      newApiEnabled = AmapCloudManager.getInstance()
          .getCloud("newapicol", false);
    }

    if (!newApiEnabled) {
      return asuLevel;
    }

    int packedSignal = 0;

    // 1B rsrp
    if (rsrp < -140) {
      rsrp = -141;
    } else if (rsrp > 100) {
      rsrp = -42;
    }
    rsrp += 142;

    // 1B rsrq
    if (rsrq < -23) {
      rsrq = -24;
    } else if (rsrq > 100) {
      rsrq = 101;
    }
    // After offsetting, rsrq falls in 1..126 and asuLevel below falls in 1..100, so each fits one
    // byte.
    rsrq += 25;

    // 1B asuLevel signal
    if (asuLevel < 0) {
      asuLevel = -1;
    } else if (asuLevel > 97) {
      asuLevel = 98;
    }

    asuLevel += 2;
    // For example, rsrp -90, rsrq -11 and asu 40 give 52, 14 and 42, packed as 0x340E2A with the
    // top byte left zero.
    packedSignal = (rsrp << 16) | (rsrq << 8) | asuLevel;

    return packedSignal;
  }
}
