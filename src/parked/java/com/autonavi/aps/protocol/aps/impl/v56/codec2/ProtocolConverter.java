/*
 * Converts v5.6 location request parameters into a LocationMessage carried by a V56Request, and
 * turns that message to and from the byte data of a RequestMessage. toVo is the request entry
 * point. It calls the private builders for header, stations, Wi-Fi, Bluetooth, payload, signal and
 * device info, and an exception in any of them marks the result REQ_ENC_ERROR instead of
 * propagating. encodeMessage serializes the body with ProtoWriter and encrypts it when the header
 * asks. decodeMessage reverses this, decrypting first and then parsing with ProtoReader. The class
 * declares no fields of its own, so one shared instance serves every caller.
 */
package com.autonavi.aps.protocol.aps.impl.v56.codec2;

import com.autonavi.aps.protocol.aps.common.codec.CryptoUtils;
import com.autonavi.aps.protocol.aps.common.codec.ProtocolUtils;
import com.autonavi.aps.protocol.aps.common.constant.Constant;
import com.autonavi.aps.protocol.aps.common.convert.ProtocolBase;
import com.autonavi.aps.protocol.aps.common.convert.ProtocolMessage;
import com.autonavi.aps.protocol.aps.common.convert.RequestConverter;
import com.autonavi.aps.protocol.aps.common.enums.Status;
import com.autonavi.aps.protocol.aps.impl.v56.codec.LocationMessage;
import com.autonavi.aps.protocol.aps.impl.v56.codec.LocationMessage.CellRecord;
import com.autonavi.aps.protocol.aps.impl.v56.codec.LocationMessage.Counters;
import com.autonavi.aps.protocol.aps.impl.v56.codec.LocationMessage.Metrics;
import com.autonavi.aps.protocol.aps.impl.v56.codec.LocationMessage.Signal;
import com.autonavi.aps.protocol.aps.impl.v56.codec.LocationMessage.Station;
import com.autonavi.aps.protocol.aps.impl.v56.codec.LocationMessage.WifiRecord;
import com.autonavi.aps.protocol.aps.impl.v56.codec.ProtoReader;
import com.autonavi.aps.protocol.aps.impl.v56.codec.ProtoWriter;
import com.autonavi.aps.protocol.aps.impl.v56.vo.V56Request;
import com.autonavi.aps.protocol.aps.request.model.vo.RequestVo;
import com.autonavi.aps.protocol.aps.request.model.fields.HisLocCtxs.HisLocCtx;
import com.autonavi.aps.protocol.aps.request.model.fields.extra.SourceInfo;
import com.autonavi.aps.protocol.aps.request.model.fields.bluetooth.Bluetooths.BluetoothItem;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.CdmaCell;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.GsmCell;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.GsmNbCells.GsmNbCell;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.HistoryCells.HistoryCell;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.HistoryCells.HistoryType1;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.HistoryCells.HistoryType2;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.HistoryCells.HistoryType3;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.HistoryCells.HistoryType4;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.HistoryCells.HistoryType5;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.NewApiCells.NewApiCell;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.NewApiCells.NewApiType1;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.NewApiCells.NewApiType2;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.NewApiCells.NewApiType3;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.NewApiCells.NewApiType4;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.NewApiCells.NewApiType5;
import com.autonavi.aps.protocol.aps.request.model.fields.context.TrackPoints.TrackPoint;
import com.autonavi.aps.protocol.aps.request.model.fields.wifi.NbWifis.NbWifi;
import com.autonavi.aps.protocol.aps.request.model.fields.wifi.WifiBase;
import com.autonavi.aps.protocol.aps.request.model.message.RequestMessage;
import com.autonavi.aps.protocol.aps.request.model.params.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * v5.6 定位请求参数与二进制消息之间的转换。
 */
public class ProtocolConverter extends RequestConverter {

    /**
     * Lazy holder for the shared instance: the JVM builds INSTANCE only when this nested class is
     * first initialized, and class initialization is thread-safe, so no locking is needed.
     */
    private static class SingletonHolder {
        private static final ProtocolConverter INSTANCE = new ProtocolConverter();
    }

    /**
     * Returns the single shared converter; the first call triggers loading of SingletonHolder and
     * construction of the instance.
     */
    public static ProtocolConverter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // ===========================请求开始=======================================//
    // 构造基本设备信息
    private LocationMessage.DeviceInfo2 buildBaseInfo(RequestParams params) {
        // Builds the device-identity block that toVo stores as extraInfo. IMEI, IMSI and network
        // operator are copied only when non-empty, so an empty string leaves those fields at their
        // defaults. The other strings are copied as they are, null included.
        LocationMessage.DeviceInfo2 dbi = new LocationMessage.DeviceInfo2();
        dbi.model = params.getModel();
        dbi.os = params.getOs();
        dbi.appName = params.getAppName();
        if (ProtocolUtils.isNotEmpty(params.getImeiId())) {// IMEI字符串
            dbi.imei = params.getImeiId();
        }
        if (ProtocolUtils.isNotEmpty(params.getImsi())) {// IMSI字符串
            dbi.imsi = params.getImsi();
        }
        if (params.getMac() != null) {
            // The MAC goes in as its toString text here, whereas Wi-Fi and Bluetooth records parse
            // their MACs into longs.
            dbi.mac = params.getMac().toString();
        }
        dbi.sdkVer = params.getSdkVer();
        dbi.colVer = params.getColVer();
        dbi.utdId = params.getUtdId();
        dbi.sn = params.getSn();
        dbi.oaid = params.getOaid();
        if (ProtocolUtils.isNotEmpty(params.getNetworkOperator())) {// 运营商字符串
            dbi.networkOperator = params.getNetworkOperator();
        }
        dbi.serverIp = params.getServerIp();

        return dbi;
    }

    // 构造主体信息
    private LocationMessage.Payload buildLocationInfo(RequestParams params) {
        // Assembles context, raw data and three history lists into the Payload that toVo stores as
        // deviceInfo; each optional part is set only when its source is present.
        LocationMessage.Payload payload = new LocationMessage.Payload();
        if (params.getContextBlock() != null) {// 上下文组合位
            payload.contextBlock = params.getContextBlock().getValue();
        }
        if (params.getContext() != null) {// 上下文
            payload.context = params.getContext().getValue();
        }
        if (params.getRawData() != null) {// 原始数据
            payload.rawData = params.getRawData();
        }

        // 历史基站
        ArrayList<HistoryCell> hcells = params.getHistoryCells();
        // Only null is checked here, so an empty history list still yields an empty historyCells
        // list, while empty track-point or history-context lists below leave their fields unset.
        if (params.getHistoryCells() != null) {
            ArrayList<Station> msths = new ArrayList<>();
            for (HistoryCell hc : hcells) {
                Station mstMst = new Station();
                // Each history cell becomes one Station whose status packs the type number first
                // and the serving flag third. Type 2 carries per-generation counters instead of
                // cell time and psc. A type outside 1–5 matches no case, so a Station with only
                // default fields is still appended.
                switch (hc.getType()) {
                    case 1:
                        HistoryType1 hcg = (HistoryType1) hc;
                        mstMst.cellTime = hcg.getCellTime();
                        mstMst.bid = hcg.getBid();
                        mstMst.psc = hcg.getPsc();
                        mstMst.status = ProtocolUtils.packBits((byte) 1, (byte) 0, hc.isServing() ? (byte) 1 : (byte) 0);
                        break;
                    case 2:
                        HistoryType2 h2 = (HistoryType2) hc;
                        mstMst.bid = h2.getBid();
                        mstMst.status = ProtocolUtils.packBits((byte) 2, (byte) 0, hc.isServing() ? (byte) 1 : (byte) 0);
                        Counters ctbh = new Counters();
                        ctbh.counter2gCdma = h2.getCounter2gCdma();
                        ctbh.counter2gGsm = h2.getCounter2gGsm();
                        ctbh.counter3g = h2.getCounter3g();
                        mstMst.counters = ctbh;
                        break;
                    case 3:
                        HistoryType1 bth2 = (HistoryType3) hc;
                        mstMst.cellTime = bth2.getCellTime();
                        mstMst.bid = bth2.getBid();
                        mstMst.psc = bth2.getPsc();
                        mstMst.status = ProtocolUtils.packBits((byte) 3, (byte) 0, hc.isServing() ? (byte) 1 : (byte) 0);
                        break;
                    case 4:
                        HistoryType1 bth = (HistoryType4) hc;
                        mstMst.cellTime = bth.getCellTime();
                        mstMst.bid = bth.getBid();
                        mstMst.psc = bth.getPsc();
                        mstMst.status = ProtocolUtils.packBits((byte) 4, (byte) 0, hc.isServing() ? (byte) 1 : (byte) 0);
                        break;
                    case 5:
                        HistoryType5 lti4 = (HistoryType5) hc;
                        mstMst.cellTime = lti4.getCellTime();
                        mstMst.bid = lti4.getBid();
                        mstMst.psc = lti4.getPsc();
                        mstMst.status = ProtocolUtils.packBits((byte) 5, (byte) 0, hc.isServing() ? (byte) 1 : (byte) 0);
                        break;
                }
                msths.add(mstMst);
            }
            payload.historyCells = msths;
        }
        // track
        ArrayList<TrackPoint> requestTps = params.getTrackPoints();
        if (requestTps != null && requestTps.size() > 0) {
            ArrayList<Metrics> metrics = new ArrayList<>();
            for (TrackPoint currentRequestTp : requestTps) {
                Metrics m = new Metrics();
                // Degrees become integer micro-degrees; for example, latitude 39.9 gives 39900000.
                // Math.round returns a long that is narrowed to int.
                m.latitude = (int) Math.round(currentRequestTp.getLatitude() * 1E06);
                m.longitude = (int) Math.round(currentRequestTp.getLongitude() * 1.2E06);
                m.accuracy = currentRequestTp.getAccuracy();
                // A track point without a source throws NullPointerException here, which toVo
                // catches and turns into REQ_ENC_ERROR.
                m.source = currentRequestTp.getSource().getCode().byteValue();
                m.time = currentRequestTp.getTime();
                metrics.add(m);
            }
            payload.trackPoints = metrics;
        }
        // historyLocCtxs
        ArrayList<HisLocCtx> reqHcs = params.getHisLocCtxs();
        if (reqHcs != null && reqHcs.size() > 0) {
            ArrayList<Metrics> metrics = new ArrayList<>();
            for (HisLocCtx currentRequestHc : reqHcs) {
                Metrics m = new Metrics();
                // History contexts are copied without any scaling, unlike track points, and their
                // source is mapped through HisLocCtx.toSourceCode rather than a getCode() lookup.
                m.latitude = currentRequestHc.getLatitude();
                m.longitude = currentRequestHc.getLongitude();
                m.accuracy = currentRequestHc.getAccuracy();
                m.source = HisLocCtx.toSourceCode(currentRequestHc.getSource());
                m.time = currentRequestHc.getTime();
                metrics.add(m);
            }
            payload.hisLocCtxs = metrics;
        }
        return payload;
    }

    // wifi列表
    private List<LocationMessage.WifiRecord> buildWifiList(RequestParams params) {
        // The connected access point, when present, is always the first record, followed by the
        // neighbour list in its given order; the returned list is never null.
        ArrayList<WifiRecord> wifiss = new ArrayList<>();
        WifiBase wifiBase = params.getWifiBlock();
        if (wifiBase != null) {
            LocationMessage.WifiRecord w = new LocationMessage.WifiRecord();
            // The MAC is rendered as hex text and parsed into a long by ProtocolUtils.hexToLong.
            w.mac = ProtocolUtils.hexToLong(wifiBase.getMac().toHexString());
            w.rssi = wifiBase.getRssi();
            String wifiName = wifiBase.getSsid();
            if (ProtocolUtils.isNotEmpty(wifiName)) {
                w.ssid = wifiName;
            }
            w.frequency = wifiBase.getFrequency();
            // Connected flag first, constant 1 in the middle, and the Wi-Fi state last; neighbour
            // records below use flags 0 instead.
            w.flags = ProtocolUtils.packBits(wifiBase.isConnected() ? (byte) 1 : (byte) 0, (byte) 1, wifiBase.getState());
            wifiss.add(w);
        }
        ArrayList<NbWifi> nbWifis = params.getNbWifis();
        if (nbWifis != null && nbWifis.size() > 0) {
            for (NbWifi currentNwi : nbWifis) {
                LocationMessage.WifiRecord nw = new LocationMessage.WifiRecord();
                nw.mac = ProtocolUtils.hexToLong(currentNwi.getMac().toHexString());
                nw.rssi = currentNwi.getRssi();
                String nwn = currentNwi.getSsid();
                if (ProtocolUtils.isNotEmpty(nwn)) {
                    nw.ssid = nwn;
                }
                nw.frequency = currentNwi.getFrequency();
                // Only neighbour records carry a scan time; the connected record's time is left at
                // its default.
                nw.time = currentNwi.getTime();
                nw.flags = 0;
                wifiss.add(nw);
            }
        }
        return wifiss;
    }

    // 基站列表
    private List<LocationMessage.Station> buildCellList(RequestParams params) {
        // Stations are appended in a fixed order: the current CDMA cell, the current GSM-style
        // cell, the neighbour cells, and then the new-API cells.
        ArrayList<Station> cellss = new ArrayList<>();

        // 当前CDMA
        CdmaCell cdmaCell = params.getCellArea();
        if (null != cdmaCell) {
            LocationMessage.Station mst = new LocationMessage.Station();
            fillCellAdvanced(cdmaCell, mst);
            // Current cells pack the network type with a third argument of 1, while neighbour
            // cells use 0 there.
            mst.status = ProtocolUtils.packBits(cdmaCell.getNetworkType(), (byte) 0, (byte) 1);
            cellss.add(mst);
        }

        // 当前基站
        GsmCell currentCell = params.getCellBlock();
        if (null != currentCell) {
            LocationMessage.Station mst = new LocationMessage.Station();
            fillCellBasic(currentCell, mst);
            mst.status = ProtocolUtils.packBits(currentCell.getNetworkType(), (byte) 0, (byte) 1);
            cellss.add(mst);
        }

        // 邻区
        ArrayList<GsmNbCell> nbCellList = params.getGsmNbCells();
        if (null != nbCellList && nbCellList.size() > 0) {
            for (GsmNbCell nc : nbCellList) {
                Station nn = new Station();
                nn.cellTime = nc.getCellTime();
                nn.psc = nc.getPsc();
                nn.signal = nc.getSignal();
                nn.bid = nc.getBid();
                // Neighbour cells set lac and cid nowhere, so only cell time, psc, signal and bid
                // reach the Station.
                nn.status = ProtocolUtils.packBits(nc.getNetworkType(), (byte) 0, (byte) 0);
                cellss.add(nn);
            }
        }

        // new api
        ArrayList<NewApiCell> newApiCellList = params.getNewApiCells();
        if (null != newApiCellList && newApiCellList.size() > 0) {
            for (NewApiCell sc : newApiCellList) {
                Station nn = new Station();
                // Type 1 takes the CDMA-style counters path plus nid, sid and ignt. Type 2 takes
                // the basic GSM path. Types 3–5 go straight to fillCell with all their fields.
                if (1 == sc.getNetworkType()) {
                    NewApiType1 ac = (NewApiType1) sc;
                    fillCellAdvanced(ac, nn);
                    nn.nid = ac.getNid();
                    nn.sid = ac.getSid();
                    nn.ignt = ac.getIgnt();
                } else if (2 == sc.getNetworkType()) {
                    fillCellBasic((NewApiType2) sc, nn);
                } else if (3 == sc.getNetworkType()) {
                    NewApiType3 w3 = (NewApiType3) sc;
                    fillCell(nn, w3.getLac(), w3.getCid(), w3.getCellTime(), w3.getPsc(), w3.getSignal(),
                            w3.getBid(), w3.getNid(), w3.getSid(), w3.getIgnt());
                } else if (4 == sc.getNetworkType()) {
                    NewApiType4 l4 = (NewApiType4) sc;
                    fillCell(nn, l4.getLac(), l4.getCid(), l4.getCellTime(), l4.getPsc(), l4.getSignal(), l4.getBid(),
                            l4.getNid(), l4.getSid(), l4.getIgnt());
                } else if (5 == sc.getNetworkType()) {
                    NewApiType5 l5 = (NewApiType5) sc;
                    fillCell(nn, l5.getLac(), l5.getCid(), l5.getCellTime(), l5.getPsc(), l5.getSignal(), l5.getBid(),
                            l5.getNid(), l5.getSid(), l5.getIgnt());
                }
                // New-API entries pass 1 in the middle packBits position where the other station
                // sources pass 0. A network type outside 1–5 still produces a Station whose only
                // set field is this status.
                nn.status = sc.isServing() ? (int) ProtocolUtils.packBits(sc.getNetworkType(), (byte) 1, (byte) 1) : (int) ProtocolUtils.packBits(sc.getNetworkType(), (byte) 1, (byte) 0);
                cellss.add(nn);
            }
        }
        return cellss;
    }

    // bluetooth
    private List<LocationMessage.CellRecord> buildBluetoothList(RequestParams params)
            throws UnsupportedEncodingException {
        // Converts each Bluetooth item into a CellRecord; a null or empty input gives an empty
        // list.
        ArrayList<BluetoothItem> bluetooths = params.getBluetooths();
        ArrayList<CellRecord> aps = new ArrayList<>();
        if (bluetooths != null && bluetooths.size() > 0) {
            for (BluetoothItem btItem : bluetooths) {
                CellRecord nbt = new CellRecord();
                // The MAC's toString text is parsed as hex into a long.
                nbt.mac = ProtocolUtils.hexToLong(btItem.getMac().toString());
                if (ProtocolUtils.isNotEmpty(btItem.getName()))// name
                    nbt.name = btItem.getName().getBytes("UTF-8");
                nbt.rssi = btItem.getRssi();
                nbt.major = btItem.getMajor();
                nbt.minor = btItem.getMinor();
                nbt.gRssi = btItem.getGRssi();
                nbt.distance = btItem.getDistance();
                if (ProtocolUtils.isNotEmpty(btItem.getCaps()))// caps
                    nbt.caps = btItem.getCaps();
                nbt.sMajor = btItem.getSMajor();
                nbt.sMinor = btItem.getSMinor();
                nbt.txPower = btItem.getTxPower();
                nbt.time = btItem.getTime();
                aps.add(nbt);
            }
        }
        return aps;
    }

    // 构造头信息
    private LocationMessage.Header buildDeviceInfo(RequestParams params) {
        // Fills the message header from the request parameters. InfType, GpsType and GpsMocking
        // must be non-null, since toByte() is called on each without a check.
        LocationMessage.Header header = new LocationMessage.Header();

        header.infType = params.getInfType().toByte();
        header.gpsType = params.getGpsType().toByte();
        header.gpsMocking = params.getGpsMocking().toByte();// gps更新结果是否可信
        header.license = params.getLicense();// license
        header.key = params.getKey();// key
        header.src = params.getSrc();// src
        header.adiu = params.getAdiu();
        // Heading and accuracy are scaled by one million and rounded; for example, heading 90.5
        // becomes 90500000. Values beyond about 2147.48 exceed the int range once the long from
        // Math.round is narrowed.
        header.heading = (int) Math.round(1000000.0 * params.getHeading());
        header.accuracy = (int) Math.round(1000000.0 * params.getAccuracy());
        header.gsmCount = params.getGsmCount();
        header.cdmaCount = params.getCdmaCount();
        header.lteCount = params.getLteCount();
        header.wcdmaCount = params.getWcdmaCount();
        if (params.getConfig() != null) {
            header.config = params.getConfig().getValue();
        }

        if (ProtocolUtils.isNotEmpty(params.getDeviceId())) {
            header.deviceId = params.getDeviceId();
        }

        return header;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ProtocolMessage encode(ProtocolBase req) {
        // The cast sits outside any try block, so a request that is not a V56Request throws
        // ClassCastException to the caller instead of setting an error status.
        return encodeMessage((V56Request) req);
    }

    @SuppressWarnings("unchecked")
    @Override
    public ProtocolBase decode(ProtocolMessage msg) {
        // The cast is unchecked in the same way as in encode; only a RequestMessage is accepted.
        return decodeMessage((RequestMessage) msg);
    }

    @SuppressWarnings("unchecked")
    public V56Request toVo(RequestParams request) {
        // Header and authority are set before the try block, so they survive a failure. The body
        // is set only as the last step, so any exception leaves it unset and records
        // REQ_ENC_ERROR. Note that the authority is taken from request.getBody().
        V56Request vo = new V56Request();
        try {
            vo.setHeader(request.getHeader());
            vo.setAuthority(request.getBody());
            LocationMessage mh = new LocationMessage();
            mh.header = this.buildDeviceInfo(request);
            List<Station> stions = this.buildCellList(request);
            // Stations and Wi-Fi records are appended to the message's existing lists, whereas the
            // Bluetooth list replaces mh.cells outright.
            mh.stations.addAll(stions);
            List<WifiRecord> wifis = this.buildWifiList(request);
            mh.wifis.addAll(wifis);
            mh.cells = this.buildBluetoothList(request);
            mh.deviceInfo = this.buildLocationInfo(request);
            SourceInfo si = request.getExtraInfo();
            Signal ci = new Signal();
            // A Signal object is always attached; without extra info its fields keep their
            // defaults.
            if (si != null) {
                ci.mobileSignal = si.getMobileSignal();
                ci.aosSignal = si.getAosSignal();
                ci.gpsSignal = si.getGpsSignal();
                ci.wifiSignal = si.getWifiSignal();
            }
            mh.cellInfo = ci;
            mh.extraInfo = this.buildBaseInfo(request);

            // A null or zero-length payload leaves mh.rawData untouched rather than setting an
            // empty array.
            byte[] rawData = request.getPayload();
            if (rawData != null && rawData.length != 0) {
                mh.rawData = request.getPayload();
            }
            vo.setBody(mh);
        } catch (Exception e) {
            // Any builder failure, such as a NullPointerException from a missing source or MAC,
            // ends up here.
            vo.setStatus(Status.REQ_ENC_ERROR);
        }
        return vo;
    }

    // ===========================请求结束====================================//

    @SuppressWarnings("unchecked")
    @Override
    public RequestVo setAuthority(RequestParams requestParams) {
        // Request-side entry point from RequestConverter; it delegates entirely to toVo.
        return this.toVo(requestParams);
    }

    @SuppressWarnings("unchecked")
    public V56Request decodeMessage(RequestMessage msg) {
        // Header and authority are copied before decoding, so they are present even when decoding
        // fails. On failure the body stays unset and the status becomes RES_DEC_ERROR.
        V56Request header = new V56Request();
        header.setHeader(msg.getHeader());
        header.setAuthority(msg.getAuthority());

        try {
            byte[] data = msg.getData();
            // 解密
            if (msg.getHeader().isEncrypted()) {
                data = CryptoUtils.decrypt(data);
            }
            // 解码
            ProtoReader in = ProtoReader.newInstance(data, 0, data.length);
            // Parses into a fresh LocationMessage. A parse error, a decryption error or a null
            // data array are all caught below.
            header.setBody((LocationMessage) new LocationMessage().mergeFrom(in));
        } catch (Exception ipe) {
            // 将body对象标记为解码失败
            header.setStatus(Status.RES_DEC_ERROR);
        }

        return header;
    }

    public RequestMessage encodeMessage(V56Request targetInObj) {
        // Mirrors decodeMessage. Header and authority are copied unconditionally, the body is
        // serialized, and the bytes are encrypted when the header is flagged.
        RequestMessage out = new RequestMessage();
        out.setHeader(targetInObj.getHeader());
        out.setAuthority(targetInObj.getAuthority());
        byte[] data = null;
        try {
            ProtoWriter pout = new ProtoWriter();
            targetInObj.getBody().writeTo(pout);
            data = pout.toByteArray();
            // 加密
            if (targetInObj.getHeader().isEncrypted()) {
                try {
                    data = CryptoUtils.encrypt(data);
                } catch (Exception e) {
                    throw new Constant.EncryptException();
                }
            }
            // Data is stored only after every step succeeds, so a failed encode leaves the message
            // without data.
            out.setData(data);
        } catch (Exception e) {
            // 将body对象标记为编码失败
            out.setStatus(Status.RES_ENC_ERROR);
        }
        return out;
    }

    // =============================辅助方法=================================//

    private void fillCell(
            Station nma,
            int lac,
            int cid,
            long cellTime,
            int psc,
            byte signal,
            int bid,
            int nid,
            int sid,
            int ignt) {
        // Integer.MAX_VALUE 表示无效值，按 65535 编码
        nma.lac = (lac == Integer.MAX_VALUE) ? 65535 : lac;
        // Cid and psc use the same sentinel mapping; for example, a cid of 2147483647 becomes
        // 65535. Bid, nid, sid and ignt pass through unchanged.
        nma.cid = cid == Integer.MAX_VALUE ? 65535 : cid;
        nma.cellTime = cellTime;
        nma.psc = psc == Integer.MAX_VALUE ? 65535 : psc;
        nma.signal = signal;
        nma.bid = bid;
        nma.nid = nid;
        nma.sid = sid;
        nma.ignt = ignt;
    }

    private void fillCellBasic(GsmCell cellInfo, Station output) {
        // Basic GSM-style cells carry no nid, sid or ignt, so they are written as 0.
        fillCell(output, cellInfo.getLac(), cellInfo.getCid(), cellInfo.getCellTime(), cellInfo.getPsc(),
                cellInfo.getSignal(), cellInfo.getBid(), 0, 0, 0);
    }

    private void fillCellAdvanced(CdmaCell cellInfo, Station output) {
        // Unlike fillCell, lac is copied with no sentinel mapping, and cid, psc and cellTime are
        // not set at all. The five per-generation counters go into a new Counters object instead.
        output.lac = cellInfo.getLac();
        LocationMessage.Counters ll = new LocationMessage.Counters();
        ll.counter3g = cellInfo.getCounter3g();
        ll.counter2gGsm = cellInfo.getCounter2gGsm();
        ll.counter2gCdma = cellInfo.getCounter2gCdma();
        ll.counter5g = cellInfo.getCounter5g();
        ll.counter4g = cellInfo.getCounter4g();
        output.counters = ll;
        output.signal = cellInfo.getSignal();
        output.bid = cellInfo.getBid();
    }
}
