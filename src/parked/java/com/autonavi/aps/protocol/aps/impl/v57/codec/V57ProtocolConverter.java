/*
 * Turns request parameters into a V57Request whose ApsMessage is assembled from basic, cell,
 * Wi‑Fi, Bluetooth, sensor, radio and device sections, and converts between that request and a
 * byte-level RequestMessage. buildRequestVo is the assembly path: it calls one private converter
 * per section, and each converter reads RequestParams and returns a fresh message part, so no
 * state is shared between calls. encode serialises the ApsMessage through a ByteWriter and
 * encrypts the bytes when the header asks for it. decode reverses this by decrypting if needed and
 * then parsing with a ByteReader. Failures inside these steps are not thrown; they are recorded as
 * a Status on the returned object.
 */
package com.autonavi.aps.protocol.aps.impl.v57.codec;

import com.autonavi.aps.protocol.aps.common.io.ByteReader;
import com.autonavi.aps.protocol.aps.common.io.ByteWriter;
import com.autonavi.aps.protocol.aps.common.codec.ProtocolUtils;
import com.autonavi.aps.protocol.aps.common.constant.Constant;
import com.autonavi.aps.protocol.aps.common.convert.ProtocolBase;
import com.autonavi.aps.protocol.aps.common.convert.ProtocolMessage;
import com.autonavi.aps.protocol.aps.common.convert.RequestConverter;
import com.autonavi.aps.protocol.aps.common.enums.Status;
import com.autonavi.aps.protocol.aps.impl.v57.message.ApsMessage;
import com.autonavi.aps.protocol.aps.impl.v57.vo.V57Request;
import com.autonavi.aps.protocol.aps.request.model.vo.RequestVo;
import com.autonavi.aps.protocol.aps.request.model.fields.HisLocCtxs;
import com.autonavi.aps.protocol.aps.request.model.fields.extra.SourceInfo;
import com.autonavi.aps.protocol.aps.request.model.fields.bluetooth.Bluetooths;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.CdmaCell;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.GsmCell;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.GsmNbCells;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.HistoryCells;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.NewApiCells;
import com.autonavi.aps.protocol.aps.request.model.fields.context.TrackPoints;
import com.autonavi.aps.protocol.aps.request.model.fields.wifi.NbWifis;
import com.autonavi.aps.protocol.aps.request.model.fields.wifi.WifiBase;
import com.autonavi.aps.protocol.aps.request.model.message.RequestMessage;
import com.autonavi.aps.protocol.aps.request.model.params.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no instance fields, so one instance can serve concurrent callers; the shared one comes
 * from getInstance.
 */
public class V57ProtocolConverter
        extends RequestConverter {
    /**
     * Returns the lazily created shared instance; the JVM creates it once, on first use of
     * SingletonHolder.
     */
    public static V57ProtocolConverter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Fills every DeviceInfo2 field from the RequestParams getter named on its line. Only
     * androidId, serial and appVersion are guarded by isNotEmpty, so an empty value leaves those
     * three as the DeviceInfo2 constructor set them. All other string fields are copied as they
     * are, null included.
     */
    private ApsMessage.DeviceInfo2 convertBaseInfo(RequestParams params) {
        ApsMessage.DeviceInfo2 localDeviceInfo2 = new ApsMessage.DeviceInfo2();
        localDeviceInfo2.imei = params.getModel();
        localDeviceInfo2.imsi = params.getOs();
        localDeviceInfo2.mac = params.getAppName();
        if (com.autonavi.aps.protocol.aps.common.codec.ProtocolUtils.isNotEmpty(params.getImeiId())) {
            localDeviceInfo2.androidId = params.getImeiId();
        }
        if (com.autonavi.aps.protocol.aps.common.codec.ProtocolUtils.isNotEmpty(params.getImsi())) {
            localDeviceInfo2.serial = params.getImsi();
        }
        // The MAC object is stored as its toString() form, and only when it is present, because
        // calling toString() on null would throw.
        if (params.getMac() != null) {
            localDeviceInfo2.bluetoothMac = params.getMac().toString();
        }
        localDeviceInfo2.ssid = params.getSdkVer();
        localDeviceInfo2.bssid = params.getColVer();
        localDeviceInfo2.carrier = params.getUtdId();
        localDeviceInfo2.osVersion = params.getSn();
        localDeviceInfo2.sdkVersion = params.getOaid();
        if (com.autonavi.aps.protocol.aps.common.codec.ProtocolUtils.isNotEmpty(params.getNetworkOperator())) {
            localDeviceInfo2.appVersion = params.getNetworkOperator();
        }
        localDeviceInfo2.packageName = params.getServerIp();
        return localDeviceInfo2;
    }

    /**
     * Builds the sensor section. Raw context and GPS blocks are copied when present, history cells
     * become apList, track points become neighborList, and historical location contexts become
     * beaconList. History cells are checked only for null, so an empty list still yields an empty
     * apList. Track points and contexts must be non-empty, otherwise their list stays unset.
     */
    private ApsMessage.SensorData2 convertContextInfo(RequestParams params) {
        ApsMessage.SensorData2 localSensorData2 = new ApsMessage.SensorData2();
        if (params.getContextBlock() != null) {
            localSensorData2.wifiRaw = params.getContextBlock().getData();
        }
        if (params.getContext() != null) {
            localSensorData2.cellRaw = params.getContext().getData();
        }
        if (params.getRawData() != null) {
            localSensorData2.gpsRaw = params.getRawData();
        }
        ArrayList historyCells = params.getHistoryCells();
        if (params.getHistoryCells() != null) {
            ArrayList<ApsMessage.AccessPoint> accessPoints = new ArrayList<>();
            Iterator historyIterator = historyCells.iterator();
            while (historyIterator.hasNext()) {
                HistoryCells.Entry historyEntry = (HistoryCells.Entry) historyIterator.next();
                ApsMessage.AccessPoint localAccessPoint = new ApsMessage.AccessPoint();
                // Types 1, 3, 4 and 5 copy timestamp, age and psc. Type 2 copies only age and
                // attaches a CellTower with lac, cid and rssi. An entry of any other type matches
                // no case and is still added, carrying only AccessPoint defaults.
                switch (historyEntry.getType()) {
                    case 1:
                        HistoryCells.Type1 type1Cell = (HistoryCells.Type1) historyEntry;
                        localAccessPoint.timestamp = type1Cell.getTimestamp();
                        localAccessPoint.age = type1Cell.getAge();
                        localAccessPoint.psc = type1Cell.getPsc();
                        // The packed type combines the entry type, a zero second argument (history
                        // entries never set it) and the entry's validity as 1 or 0.
                        localAccessPoint.type = com.autonavi.aps.protocol.aps.common.codec.ProtocolUtils.packBits((byte) 1, (byte) 0, type1Cell.isValid() ? (byte) 1 : (byte) 0);
                        break;
                    case 2:
                        HistoryCells.Type2 type2Cell = (HistoryCells.Type2) historyEntry;
                        localAccessPoint.age = type2Cell.getAge();
                        localAccessPoint.type = com.autonavi.aps.protocol.aps.common.codec.ProtocolUtils.packBits((byte) 2, (byte) 0, type2Cell.isValid() ? (byte) 1 : (byte) 0);
                        ApsMessage.CellTower cellTower = new ApsMessage.CellTower();
                        cellTower.lac = type2Cell.getLac();
                        cellTower.cid = type2Cell.getCid();
                        cellTower.rssi = type2Cell.getRssi();
                        localAccessPoint.cellTower = cellTower;
                        break;
                    case 3:
                        HistoryCells.Type3 type3Cell = (HistoryCells.Type3) historyEntry;
                        localAccessPoint.timestamp = type3Cell.getTimestamp();
                        localAccessPoint.age = type3Cell.getAge();
                        localAccessPoint.psc = type3Cell.getPsc();
                        localAccessPoint.type = com.autonavi.aps.protocol.aps.common.codec.ProtocolUtils.packBits((byte) 3, (byte) 0, type3Cell.isValid() ? (byte) 1 : (byte) 0);
                        break;
                    case 4:
                        HistoryCells.Type4 type4Cell = (HistoryCells.Type4) historyEntry;
                        localAccessPoint.timestamp = type4Cell.getTimestamp();
                        localAccessPoint.age = type4Cell.getAge();
                        localAccessPoint.psc = type4Cell.getPsc();
                        localAccessPoint.type = com.autonavi.aps.protocol.aps.common.codec.ProtocolUtils.packBits((byte) 4, (byte) 0, type4Cell.isValid() ? (byte) 1 : (byte) 0);
                        break;
                    case 5:
                        HistoryCells.Type5 type5Cell = (HistoryCells.Type5) historyEntry;
                        localAccessPoint.timestamp = type5Cell.getTimestamp();
                        localAccessPoint.age = type5Cell.getAge();
                        localAccessPoint.psc = type5Cell.getPsc();
                        localAccessPoint.type = com.autonavi.aps.protocol.aps.common.codec.ProtocolUtils.packBits((byte) 5, (byte) 0, type5Cell.isValid() ? (byte) 1 : (byte) 0);
                }
                // The add sits outside the switch, so every history entry produces exactly one
                // AccessPoint and the list keeps the input order.
                accessPoints.add(localAccessPoint);
            }
            localSensorData2.apList = accessPoints;
        }
        ArrayList trackPoints = params.getTrackPoints();
        if ((trackPoints != null) && (trackPoints.size() > 0)) {
            ArrayList<ApsMessage.NeighborCell> neighborCells = new ArrayList<>();
            Iterator t = trackPoints.iterator();
            while (t.hasNext()) {
                TrackPoints.Point point = (TrackPoints.Point) t.next();
                ApsMessage.NeighborCell localNeighborCell = new ApsMessage.NeighborCell();
                // Latitude is scaled by 1e6 and rounded into the cid slot, e.g. 39.9 becomes
                // 39900000. Both coordinates are reused this way in NeighborCell slots, with speed
                // in rssi, the point type code in mcc and the time in mnc.
                localNeighborCell.cid = ((int) Math.round(point.getLatitude() * 1000000.0D));
                // Longitude uses the same 1e6 scale, e.g. 116.5 becomes 116500000.
                localNeighborCell.lac = ((int) Math.round(point.getLongitude() * 1000000.0D));
                localNeighborCell.rssi = point.getSpeed();
                localNeighborCell.mcc = point.getType().getCode().byteValue();
                localNeighborCell.mnc = point.getTime();
                neighborCells.add(localNeighborCell);
            }
            localSensorData2.neighborList = neighborCells;
        }
        ArrayList hisLocCtxs = params.getHisLocCtxs();
        if ((hisLocCtxs != null) && (hisLocCtxs.size() > 0)) {
            ArrayList<ApsMessage.NeighborCell> beaconCells = new ArrayList<>();
            Iterator localIterator = hisLocCtxs.iterator();
            while (localIterator.hasNext()) {
                HisLocCtxs.Ctx ctx = (HisLocCtxs.Ctx) localIterator.next();
                ApsMessage.NeighborCell localNeighborCell = new ApsMessage.NeighborCell();
                localNeighborCell.cid = ctx.getCid();
                localNeighborCell.lac = ctx.getLac();
                localNeighborCell.rssi = ctx.getRssi();
                // The mcc is not copied raw but passed through the context's own encodeMcc before
                // storing.
                localNeighborCell.mcc = HisLocCtxs.Ctx.encodeMcc(ctx.getMcc());
                localNeighborCell.mnc = ctx.getMnc();
                beaconCells.add(localNeighborCell);
            }
            localSensorData2.beaconList = beaconCells;
        }
        return localSensorData2;
    }

    /**
     * Builds the access-point list in a fixed order: the CDMA cell, the GSM cell, GSM neighbour
     * cells, then new-API cells. The packBits calls differ by source. The single CDMA and GSM
     * cells pass 0 and 1, neighbour cells pass 0 and 0, and new-API cells pass 1 and their own
     * validity.
     */
    private List<ApsMessage.AccessPoint> convertCellList(RequestParams params) {
        ArrayList<ApsMessage.AccessPoint> localArrayList = new ArrayList<>();
        ApsMessage.AccessPoint localAccessPoint;
        // The CDMA cell is filled through fillCdmaCell, so it keeps its raw lac without the
        // Integer.MAX_VALUE substitution that setCellFields applies.
        CdmaCell cdmaCell = params.getCellArea();
        if (cdmaCell != null) {
            localAccessPoint = new ApsMessage.AccessPoint();
            fillCdmaCell(cdmaCell, localAccessPoint);
            localAccessPoint.type = com.autonavi.aps.protocol.aps.common.codec.ProtocolUtils.packBits(cdmaCell.getType(), (byte) 0, (byte) 1);
            localArrayList.add(localAccessPoint);
        }
        GsmCell gsmCell = params.getCellBlock();
        if (gsmCell != null) {
            localAccessPoint = new ApsMessage.AccessPoint();
            fillGsmCell(gsmCell, localAccessPoint);
            localAccessPoint.type = com.autonavi.aps.protocol.aps.common.codec.ProtocolUtils.packBits(gsmCell.getType(), (byte) 0, (byte) 1);
            localArrayList.add(localAccessPoint);
        }
        // Neighbour cells carry only timestamp, psc, rssi and age; lac, cid and the CellTower are
        // left unset.
        ArrayList gsmNbCells = params.getGsmNbCells();
        if ((gsmNbCells != null) && (gsmNbCells.size() > 0)) {
            Iterator gsmIterator = gsmNbCells.iterator();
            while (gsmIterator.hasNext()) {
                GsmNbCells.Entry nbCell = (GsmNbCells.Entry) gsmIterator.next();
                ApsMessage.AccessPoint localAccessPoint1 = new ApsMessage.AccessPoint();
                localAccessPoint1.timestamp = nbCell.getTimestamp();
                localAccessPoint1.psc = nbCell.getPsc();
                localAccessPoint1.rssi = nbCell.getRssi();
                localAccessPoint1.age = nbCell.getAge();
                localAccessPoint1.type = com.autonavi.aps.protocol.aps.common.codec.ProtocolUtils.packBits(nbCell.getType(), (byte) 0, (byte) 0);
                localArrayList.add(localAccessPoint1);
            }
        }
        // New-API entries are dispatched on getType(). The casts to Type1 and Type2 compile only
        // because those classes are usable as CdmaCell and GsmCell, which is why they can reuse
        // fillCdmaCell and fillGsmCell.
        ArrayList newApiCells = params.getNewApiCells();
        if ((newApiCells != null) && (newApiCells.size() > 0)) {
            Iterator apiIterator = newApiCells.iterator();
            while (apiIterator.hasNext()) {
                NewApiCells.Entry apiCell = (NewApiCells.Entry) apiIterator.next();
                localAccessPoint = new ApsMessage.AccessPoint();
                // Type 1 adds flags, frequency and channel on top of the CDMA fields. Type 2 goes
                // through fillGsmCell, so those three stay 0.
                if (1 == apiCell.getType()) {
                    NewApiCells.Type1 type1Cell = (NewApiCells.Type1) apiCell;
                    fillCdmaCell(type1Cell, localAccessPoint);
                    localAccessPoint.flags = type1Cell.getFlags();
                    localAccessPoint.frequency = type1Cell.getFrequency();
                    localAccessPoint.channel = type1Cell.getChannel();
                } else if (2 == apiCell.getType()) {
                    fillGsmCell((NewApiCells.Type2) apiCell, localAccessPoint);
                } else if (3 == apiCell.getType()) {
                    NewApiCells.Type3 type3Cell = (NewApiCells.Type3) apiCell;
                    setCellFields(localAccessPoint, type3Cell.getLac(), type3Cell.getCid(), type3Cell.getTimestamp(), type3Cell.getPsc(), type3Cell.getRssi(), type3Cell.getAge(), type3Cell.getFlags(), type3Cell.getFrequency(), type3Cell.getChannel());
                } else if (4 == apiCell.getType()) {
                    NewApiCells.Type4 type4Cell = (NewApiCells.Type4) apiCell;
                    setCellFields(localAccessPoint, type4Cell.getLac(), type4Cell.getCid(), type4Cell.getTimestamp(), type4Cell.getPsc(), type4Cell.getRssi(), type4Cell.getAge(), type4Cell.getFlags(), type4Cell.getFrequency(), type4Cell.getChannel());
                } else if (5 == apiCell.getType()) {
                    NewApiCells.Type5 type5Cell = (NewApiCells.Type5) apiCell;
                    setCellFields(localAccessPoint, type5Cell.getLac(), type5Cell.getCid(), type5Cell.getTimestamp(), type5Cell.getPsc(), type5Cell.getRssi(), type5Cell.getAge(), type5Cell.getFlags(), type5Cell.getFrequency(), type5Cell.getChannel());
                }
                // Set after the branch so that even a type outside 1 to 5, which fills nothing
                // else, still gets a packed type with its validity bit.
                localAccessPoint.type = (apiCell.isValid() ? com.autonavi.aps.protocol.aps.common.codec.ProtocolUtils.packBits(apiCell.getType(), (byte) 1, (byte) 1) : com.autonavi.aps.protocol.aps.common.codec.ProtocolUtils.packBits(apiCell.getType(), (byte) 1, (byte) 0));
                localArrayList.add(localAccessPoint);
            }
        }
        return localArrayList;
    }

    /**
     * Produces the connected Wi‑Fi entry first, if any, followed by neighbour Wi‑Fi entries in
     * input order. In both cases the MAC text is turned into a number by hexToLong and stored in
     * the timestamp field. A null MAC address throws here, which buildRequestVo turns into
     * REQ_ENC_ERROR.
     */
    private List<ApsMessage.Wifi> convertWifiList(RequestParams params) {
        ArrayList<ApsMessage.Wifi> localArrayList = new ArrayList<>();
        WifiBase wifiBlock = params.getWifiBlock();
        if (wifiBlock != null) {
            ApsMessage.Wifi localWifi = new ApsMessage.Wifi();
            localWifi.timestamp = com.autonavi.aps.protocol.aps.common.codec.ProtocolUtils.hexToLong(wifiBlock.getMacAddress().getAddress());
            localWifi.rssi = wifiBlock.getRssi();
            String bssid = wifiBlock.getBssid();
            if (com.autonavi.aps.protocol.aps.common.codec.ProtocolUtils.isNotEmpty(bssid)) {
                localWifi.bssid = bssid;
            }
            localWifi.frequency = wifiBlock.getFrequency();
            // Only the connected entry packs its channel, together with the encryption flag as 1
            // or 0 and a constant 1, via packBitsShort.
            localWifi.channel = com.autonavi.aps.protocol.aps.common.codec.ProtocolUtils.packBitsShort(wifiBlock.isEncrypted() ? (byte) 1 : (byte) 0, (byte) 1, wifiBlock.getChannel());
            localArrayList.add(localWifi);
        }
        ArrayList nbWifis = params.getNbWifis();
        if ((nbWifis != null) && (nbWifis.size() > 0)) {
            Iterator t = nbWifis.iterator();
            while (t.hasNext()) {
                NbWifis.Entry wifiEntry = (NbWifis.Entry) t.next();
                ApsMessage.Wifi localWifi = new ApsMessage.Wifi();
                localWifi.timestamp = ProtocolUtils.hexToLong(wifiEntry.getMacAddress().getAddress());
                localWifi.rssi = wifiEntry.getRssi();
                String bssid = wifiEntry.getBssid();
                if (ProtocolUtils.isNotEmpty(bssid)) {
                    localWifi.bssid = bssid;
                }
                localWifi.frequency = wifiEntry.getFrequency();
                localWifi.capability = wifiEntry.getCapability();
                // Neighbour entries always send channel 0 and carry capability instead, a field
                // the connected entry never sets.
                localWifi.channel = 0;
                localArrayList.add(localWifi);
            }
        }
        return localArrayList;
    }

    /**
     * Maps each Bluetooth device onto an ApsMessage.Cell. The MAC's toString() form goes through
     * hexToLong into timestamp, and the name becomes UTF-8 bytes in data. The declared
     * UnsupportedEncodingException cannot occur for UTF-8, which every Java platform supports.
     */
    private List<ApsMessage.Cell> convertBluetoothList(RequestParams params)
            throws UnsupportedEncodingException {
        ArrayList bluetooths = params.getBluetooths();
        ArrayList<ApsMessage.Cell> cellList = new ArrayList<>();
        if ((bluetooths != null) && (bluetooths.size() > 0)) {
            Iterator t = bluetooths.iterator();
            while (t.hasNext()) {
                Bluetooths.Device localDevice = (Bluetooths.Device) t.next();
                ApsMessage.Cell localCell = new ApsMessage.Cell();
                localCell.timestamp = com.autonavi.aps.protocol.aps.common.codec.ProtocolUtils.hexToLong(localDevice.getMacAddress().toString());
                if (com.autonavi.aps.protocol.aps.common.codec.ProtocolUtils.isNotEmpty(localDevice.getName())) {
                    // An empty or missing name leaves data unset instead of storing an empty byte
                    // array.
                    localCell.data = localDevice.getName().getBytes("UTF-8");
                }
                localCell.lac = localDevice.getLac();
                localCell.cid = localDevice.getCid();
                localCell.signal = localDevice.getSignal();
                localCell.psc = localDevice.getPsc();
                localCell.arfcn = localDevice.getArfcn();
                if (com.autonavi.aps.protocol.aps.common.codec.ProtocolUtils.isNotEmpty(localDevice.getOperator())) {
                    localCell.operator = localDevice.getOperator();
                }
                localCell.bsic = localDevice.getBsic();
                localCell.rat = localDevice.getRat();
                localCell.tac = localDevice.getTac();
                localCell.pci = localDevice.getPci();
                cellList.add(localCell);
            }
        }
        return cellList;
    }

    /**
     * Copies the request's basic values into BasicInfo. The three enum-like getters are converted
     * with toByte(), so a null from any of them throws and the whole request ends with
     * REQ_ENC_ERROR.
     */
    private ApsMessage.BasicInfo convertLocInfo(RequestParams params) {
        ApsMessage.BasicInfo localBasicInfo = new ApsMessage.BasicInfo();
        localBasicInfo.sdkVersion = params.getInfType().toByte();
        localBasicInfo.platform = params.getGpsType().toByte();
        localBasicInfo.appType = params.getGpsMocking().toByte();
        localBasicInfo.imsi = params.getLicense();
        localBasicInfo.androidId = params.getKey();
        localBasicInfo.deviceModel = params.getSrc();
        localBasicInfo.appKey = params.getAdiu();
        // Heading and accuracy are scaled by 1e6 and rounded, e.g. an accuracy of 25.5 becomes
        // 25500000. A value above about 2147.48 no longer fits in an int, and the long-to-int cast
        // then keeps only the low 32 bits.
        localBasicInfo.endTime = ((int) Math.round(params.getHeading() * 1000000.0D));
        localBasicInfo.startTime = ((int) Math.round(params.getAccuracy() * 1000000.0D));
        localBasicInfo.screenWidth = params.getGsmCount();
        localBasicInfo.screenHeight = params.getCdmaCount();
        localBasicInfo.dpi = params.getLteCount();
        localBasicInfo.networkType = params.getWcdmaCount();
        // The config object is optional, so orientation is set only when it exists.
        if (params.getConfig() != null) {
            localBasicInfo.orientation = params.getConfig().getOrientation();
        }
        if (com.autonavi.aps.protocol.aps.common.codec.ProtocolUtils.isNotEmpty(params.getDeviceId())) {
            localBasicInfo.imei = params.getDeviceId();
        }
        return localBasicInfo;
    }

    @Override
    public ProtocolMessage encode(ProtocolBase protocolBase) {
        // The cast runs outside any try block, so passing a ProtocolBase that is not a V57Request
        // throws ClassCastException to the caller instead of setting a status.
        return encode((V57Request) protocolBase);
    }

    @Override
    public ProtocolBase decode(ProtocolMessage protocolMessage) {
        // As with encode, a message that is not a RequestMessage fails with ClassCastException
        // before the status-setting decode runs.
        return decode((RequestMessage) protocolMessage);
    }

    /**
     * Header and body are copied before any conversion, so a failed build still returns them, with
     * status REQ_ENC_ERROR and no params. setParams is the last step, so params are present only
     * when every section converted without an exception.
     */
    public V57Request buildRequestVo(RequestParams params) {
        V57Request requestVo = new V57Request();
        try {
            requestVo.setHeader(params.getHeader());
            requestVo.setBody(params.getBody());
            ApsMessage localApsMessage = new ApsMessage();
            localApsMessage.basicInfo = convertLocInfo(params);
            List<ApsMessage.AccessPoint> cellInfoList = convertCellList(params);
            localApsMessage.accessPoints.addAll(cellInfoList);
            List<ApsMessage.Wifi> wifiList = convertWifiList(params);
            localApsMessage.wifis.addAll(wifiList);
            List<ApsMessage.Cell> bluetoothList = convertBluetoothList(params);
            localApsMessage.cells = bluetoothList;
            ApsMessage.SensorData2  sensorData = convertContextInfo(params);
            localApsMessage.sensorData = sensorData;
            // A RadioState is always attached. Without source info it keeps its constructor values
            // rather than being left null.
            ApsMessage.RadioState radioState = new ApsMessage.RadioState();
            SourceInfo sourceInfo = params.getExtraInfo();
            if (sourceInfo != null) {
                radioState.networkType = sourceInfo.getNetworkType();
                radioState.signal = sourceInfo.getSignal();
                radioState.state = sourceInfo.getState();
                radioState.flags = sourceInfo.getFlags();
            }
            localApsMessage.radio = radioState;
            ApsMessage.DeviceInfo2 deviceInfo2 = convertBaseInfo(params);
            localApsMessage.deviceInfo = deviceInfo2;
            // rawData is attached only for a non-null, non-empty payload, so a zero-length array
            // is never sent.
            if ((params.getPayload() != null) && (params.getPayload().length != 0)) {
                localApsMessage.rawData = params.getPayload();
            }
            requestVo.setParams(localApsMessage);
        } catch (Exception e) {
            requestVo.setStatus(Status.REQ_ENC_ERROR);
        }
        return requestVo;
    }

    /**
     * Required by RequestConverter; delegates to buildRequestVo, so callers get a V57Request typed
     * as RequestVo.
     */
    @Override
    public RequestVo convert(RequestParams params) {
        return buildRequestVo(params);
    }

    /**
     * Header and body are set before the try, so they survive a failed parse. Encrypted payloads
     * are decrypted first, and then the whole array from offset 0 is parsed as one ApsMessage. Any
     * failure, including a null header or byte array, yields RES_DEC_ERROR with params unset.
     */
    public V57Request decode(RequestMessage requestMessage) {
        V57Request localV57Request = new V57Request();
        localV57Request.setHeader(requestMessage.getHeader());
        localV57Request.setBody(requestMessage.getBody());
        try {
            byte[] bytes = requestMessage.getBytes();
            ByteReader byteReader;
            if (requestMessage.getHeader().isEncrypted()) {
                bytes = com.autonavi.aps.protocol.aps.common.codec.CryptoUtils.decrypt(bytes);
            }
            byteReader = ByteReader.wrap(bytes, 0, bytes.length);
            localV57Request.setParams((ApsMessage) new ApsMessage().parse(byteReader));
        } catch (Exception e) {
            localV57Request.setStatus(Status.RES_DEC_ERROR);
        }
        return localV57Request;
    }

    /**
     * Serialises the params with a ByteWriter, then encrypts if the header says so. Header and
     * body are copied first, and bytes are stored only on success. A null params or header throws
     * inside the try and ends as RES_ENC_ERROR.
     */
    public RequestMessage encode(V57Request v57Request) {
        RequestMessage localRequestMessage = new RequestMessage();
        localRequestMessage.setHeader(v57Request.getHeader());
        localRequestMessage.setBody(v57Request.getBody());
        try {
            ByteWriter byteWriter = new ByteWriter();
            v57Request.getParams().write(byteWriter);
            byte[] bytes = byteWriter.toByteArray();
            if (v57Request.getHeader().isEncrypted()) {
                try {
                    bytes = com.autonavi.aps.protocol.aps.common.codec.CryptoUtils.encrypt(bytes);
                } catch (Exception e) {
                    // The EncryptException raised here is caught by the outer handler below, so
                    // callers see only the RES_ENC_ERROR status, not this exception type.
                    throw new Constant.EncryptException();
                }
            }
            localRequestMessage.setBytes(bytes);
        } catch (Exception e) {
            localRequestMessage.setStatus(Status.RES_ENC_ERROR);
        }
        return localRequestMessage;
    }

    // Integer.MAX_VALUE marks an unavailable lac, cid or psc, which is sent as 65535
    private void setCellFields(ApsMessage.AccessPoint accessPoint, int lac, int cid, long timestamp, int psc, byte rssi, int age, int flags, int frequency, int channel) {
        // Values other than Integer.MAX_VALUE pass through unchanged, e.g. a lac of 4660 stays
        // 4660. Timestamp, rssi, age, flags, frequency and channel are never substituted.
        accessPoint.lac = (lac == Integer.MAX_VALUE ? 65535 : lac);
        accessPoint.cid = (cid == Integer.MAX_VALUE ? 65535 : cid);
        accessPoint.timestamp = timestamp;
        accessPoint.psc = (psc == Integer.MAX_VALUE ? 65535 : psc);
        accessPoint.rssi = rssi;
        accessPoint.age = age;
        accessPoint.flags = flags;
        accessPoint.frequency = frequency;
        accessPoint.channel = channel;
    }

    /**
     * GSM cells have no flags, frequency or channel, so zeros are passed for all three.
     */
    private void fillGsmCell(GsmCell gsmCell, ApsMessage.AccessPoint accessPoint) {
        setCellFields(accessPoint, gsmCell.getLac(), gsmCell.getCid(), gsmCell.getTimestamp(), gsmCell.getPsc(), gsmCell.getRssi(), gsmCell.getAge(), 0, 0, 0);
    }

    /**
     * Splits a CDMA cell across two objects. The access point gets lac, the signal value as its
     * rssi, and age. The nested CellTower gets rssi, cid, mnc, mcc, and sid in its lac slot.
     */
    private void fillCdmaCell(CdmaCell cdmaCell, ApsMessage.AccessPoint accessPoint) {
        accessPoint.lac = cdmaCell.getLac();
        ApsMessage.CellTower localCellTower = new ApsMessage.CellTower();
        localCellTower.rssi = cdmaCell.getRssi();
        localCellTower.cid = cdmaCell.getCid();
        localCellTower.lac = cdmaCell.getSid();
        localCellTower.mnc = cdmaCell.getMnc();
        localCellTower.mcc = cdmaCell.getMcc();
        accessPoint.cellTower = localCellTower;
        accessPoint.rssi = cdmaCell.getSignal();
        accessPoint.age = cdmaCell.getAge();
    }

    /**
     * Holder class, so INSTANCE is created only when getInstance first touches it, relying on the
     * JVM's one-time class initialisation.
     */
    private static class SingletonHolder {
        private static final V57ProtocolConverter INSTANCE = new V57ProtocolConverter();
    }
}
