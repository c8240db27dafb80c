/*
 * Converts a V56 response between its encrypted wire form and the protocol-neutral ResponseData
 * model. decode(EncryptedResponse) passes the data, version, key and this converter's authority to
 * ResponseCodec.encode, then parses the resulting bytes into a LocationMessage2 held by a new
 * V56Response. toResponseData copies that message's address, first session, host, device, status
 * flag, location items and payload into a ResponseData. The generic encode, decode and
 * toResponseData overrides only cast their argument and hand it to the typed overloads. One shared
 * instance is reached through getInstance.
 */
package com.autonavi.aps.protocol.aps.impl.v56.codec2;

import com.autonavi.aps.protocol.aps.common.codec.ProtocolUtils;
import com.autonavi.aps.protocol.aps.common.codec.ResponseCodec;
import com.autonavi.aps.protocol.aps.common.convert.ProtocolBase;
import com.autonavi.aps.protocol.aps.common.convert.ProtocolMessage;
import com.autonavi.aps.protocol.aps.common.convert.ResponseConverter;
import com.autonavi.aps.protocol.aps.common.enums.Status;
import com.autonavi.aps.protocol.aps.impl.v56.codec.LocationMessage2;
import com.autonavi.aps.protocol.aps.impl.v56.codec.ProtoReader;
import com.autonavi.aps.protocol.aps.impl.v56.vo.V56Response;
import com.autonavi.aps.protocol.aps.response.model.data.ResponseData;
import com.autonavi.aps.protocol.aps.response.model.encrypted.EncryptedResponse;
import com.autonavi.aps.protocol.aps.response.model.vo.ResponseVo;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.ApInfo;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.CellDetail;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.CellExtra;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.LocationInfo;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.Semantics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V56Converter extends ResponseConverter {
    /**
     * Returns the one instance built when InstanceHolder is first loaded; V56Response.getConverter
     * hands out this same object to every caller, so the converter holds no per-call state.
     */
    public static V56Converter getInstance() {
        return V56Converter.InstanceHolder.instance;
    }

    /**
     * The cast throws ClassCastException for any other protocol type; the call below binds to the
     * more specific encode(V56Response) overload, so it does not recurse.
     */
    @Override
    public ProtocolMessage encode(ProtocolBase protocol) {
        V56Response resp = (V56Response) protocol;
        return encode(resp);
    }

    @Override
    public ProtocolBase decode(ProtocolMessage message) {
        EncryptedResponse encryptedResponse = (EncryptedResponse) message;
        return decode(encryptedResponse);
    }

    /**
     * Version, status code and extra are copied even when the body is null, as it is after a
     * failed decode; every other field is set only when its part of the body is present, so absent
     * parts leave ResponseData at its defaults.
     */
    public ResponseData toResponseData(V56Response resp) {
        ResponseData data = new ResponseData();
        data.setVersion(resp.getVersion());
        data.setStatusCode(resp.getStatusCode());
        LocationMessage2 v56 = resp.getBody();
        if (null != v56) {
            if (null != v56.address) {
                CellDetail cellDetail = new CellDetail();
                LocationMessage2.AddressInfo address = v56.address;
                cellDetail.setProvince(address.province);
                cellDetail.setDistrict(address.district);
                cellDetail.setStreet(address.street);
                cellDetail.setNumber(address.number);
                cellDetail.setExtraInfo(address.extra);
                cellDetail.setRemark(address.remark);
                cellDetail.setPostcode(address.postcode);
                cellDetail.setComment(address.comment);
                cellDetail.setCountry(address.country);
                cellDetail.setLandmark(address.landmark);
                CellExtra extra = new CellExtra();
                extra.setPoi(address.poi);
                cellDetail.setExtra(extra);

                // Each address detail becomes one ApInfo carrying only its code, in list order; an
                // empty details list still yields an empty, non-null ApInfo list.
                List<ApInfo> apInfos = new ArrayList<ApInfo>();
                for (LocationMessage2.AddressInfo.AddressDetail detail : v56.address.details) {
                    ApInfo apInfo = new ApInfo();
                    apInfo.setCode(detail.code);
                    apInfos.add(apInfo);
                }
                cellDetail.setApInfos(apInfos);
                data.setCellDetail(cellDetail);
            }

            // Only the first session is read. Its startTime and endTime are divided by one
            // million, so a startTime of 39904200 gives latitude 39.9042, and its version becomes
            // the accuracy.
            if (v56.sessions.size() > 0) {
                LocationMessage2.SessionInfo sessionInfo = v56.sessions.get(0);
                LocationInfo locationInfo = new LocationInfo();
                locationInfo.setLatitude(sessionInfo.startTime / 1000000.0d);
                locationInfo.setLongitude(sessionInfo.endTime / 1000000.0d);
                locationInfo.setAccuracy(sessionInfo.version);
                data.setLocations(Collections.singletonList(locationInfo));
            }

            LocationMessage2.HostInfo host = v56.header;
            if (null != host) {
                if (ProtocolUtils.isNotEmpty(host.hostName)) {
                    data.setHostName(host.hostName);
                }
                if (ProtocolUtils.isNotEmpty(host.agent)) {
                    data.setAgent(host.agent);
                }
            }

            LocationMessage2.DeviceInfo2 device = v56.device2;
            if (null != device) {
                // Narrowing casts keep only the low-order bits, so values outside the target type
                // change: an lac of 300 becomes the byte 44, and an mcc of 70000 becomes the short
                // 4464.
                data.setMcc((short) device.mcc);
                data.setLac((byte) device.lac);
                data.setMnc((byte) device.mnc);
                data.setSignal((short) device.signal);
                if (ProtocolUtils.isNotEmpty(device.raw)) {
                    data.setRaw(device.raw);
                }
            }

            LocationMessage2.StatusFlag status = v56.status;
            if (null != status) {
                String reason = status.reason;
                if (null != reason) {
                    // "a*b" is expanded to "eab:a*ctl:b*suc:1"
                    String[] kv = reason.split("\\*");
                    // Only the first two parts are used, so "x*y*z" also becomes
                    // "eab:x*ctl:y*suc:1"; a reason with no asterisk, or "x*", which split trims
                    // to one part, passes through unchanged, and a null reason is stored as null.
                    if (kv.length >= 2) {
                        reason = new StringBuilder().append("eab:").append(kv[0]).append("*ctl:").append(kv[1]).append("*suc:1").toString();
                    }
                }
                data.setReason(reason);
                data.setEnabled(status.enabled);
            }

            // A null or empty item list leaves semantics unset instead of storing an empty list.
            if (null != v56.items && v56.items.size() != 0) {
                List<Semantics> list = new ArrayList<Semantics>();
                for (LocationMessage2.LocationItem item : v56.items) {
                    Semantics semantics = new Semantics();
                    semantics.setLat(item.longitude);
                    semantics.setLon(item.latitude);
                    semantics.setScenes(item.label);
                    semantics.setScode(item.precision);
                    semantics.setConfidence(item.altitude);

                    Semantics.Poi poi = new Semantics.Poi();
                    // A rank of 0 counts as no floor, so the floor stays unset on the Poi.
                    if (null != item.address) {
                        int rank = item.address.rank;
                        if (0 != rank) {
                            poi.setFloor(rank);
                        }
                    }

                    Semantics.Building building = new Semantics.Building();
                    Semantics.Block block = new Semantics.Block();
                    Semantics.Area area = new Semantics.Area();

                    // fillPoi returns null when its record is absent, so a missing address drops
                    // the Poi, and a missing session, host or device leaves building, block or
                    // area null.
                    semantics.setPoi(fillPoi(item.address, poi));
                    semantics.setBuilding(fillPoi(item.session, building));
                    semantics.setBlock(fillPoi(item.host, block));
                    semantics.setArea(fillPoi(item.device, area));
                    list.add(semantics);
                }
                data.setSemantics(list);
            }

            // An empty payload array is not copied, leaving the ResponseData payload at its
            // default.
            byte[] payload = v56.payload;
            if (payload.length != 0) {
                data.setPayload(payload);
            }
        }
        data.setExtra(resp.getExtra());
        return data;
    }

    @Override
    public ResponseData toResponseData(ResponseVo originResp) {
        V56Response resp = (V56Response) originResp;
        return toResponseData(resp);
    }

    /**
     * Decoding never throws: any exception from ResponseCodec or from parsing is caught and
     * recorded as RES_DEC_ERROR, and the body is then never set, so callers must check the status
     * before reading it.
     */
    public V56Response decode(EncryptedResponse response) {
        V56Response resp = new V56Response();
        byte[] bytes = response.getData();
        try {
            byte[] decrypt = ResponseCodec.encode(bytes, response.getVersion(), response.getKey(), getAuthority());
            ProtoReader reader = ProtoReader.wrap(decrypt, 0, decrypt.length);
            resp.setBody((LocationMessage2) new LocationMessage2().parseFrom(reader));
            resp.setStatus(Status.SUCCESS);
        } catch (Exception e) {
            resp.setStatus(Status.RES_DEC_ERROR);
        }
        return resp;
    }

    public EncryptedResponse encode(V56Response response) {
        return null;
    }

    /**
     * Copies key, value, score, weight, tag and count into the given object and returns that same
     * object. When the record is null it returns null and leaves the object alone. The type
     * parameter lets one method fill Poi, Building, Block and Area.
     */
    private <T extends Semantics.BasePoi> T fillPoi(LocationMessage2.LocationItem.BaseRecord record, T object) {
        if (null == record) {
            return null;
        }
        object.setId(record.key);
        object.setName(record.value);
        object.setLat(record.score);
        object.setLon(record.weight);
        object.setCategoryIds(record.tag);
        object.setExtConfidence(record.count);
        return object;
    }

    // 静态内置类，初始化时加载，线程安全的单例。
    private static class InstanceHolder {
        private static final V56Converter instance = new V56Converter();
    }
}
