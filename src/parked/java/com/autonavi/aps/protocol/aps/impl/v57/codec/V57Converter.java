/*
 * Turns a V57 location response from its encrypted wire body into a V57Response holding a parsed
 * LocationResult, then flattens that result into the shared ResponseData model. decode runs
 * ResponseCodec.decode with the message's codec flag and parameter and this converter's codec
 * options. It then reads the plain bytes through a ByteReader into a LocationResult and records
 * the outcome as the status. toModel copies the cell, settings, identity, header, status, position
 * and extra-data sections into ResponseData one after another, skipping those its checks find null
 * or empty. The generic ResponseConverter entry points cast their arguments to the V57 types and
 * delegate, and V57Response.getConverter hands out the one shared instance from getInstance.
 */
package com.autonavi.aps.protocol.aps.impl.v57.codec;

import com.autonavi.aps.protocol.aps.common.buffer.ByteReader;
import com.autonavi.aps.protocol.aps.common.codec.ProtocolUtils;
import com.autonavi.aps.protocol.aps.common.codec.ResponseCodec;
import com.autonavi.aps.protocol.aps.common.convert.ProtocolBase;
import com.autonavi.aps.protocol.aps.common.convert.ProtocolMessage;
import com.autonavi.aps.protocol.aps.common.convert.ResponseConverter;
import com.autonavi.aps.protocol.aps.common.enums.Status;
import com.autonavi.aps.protocol.aps.impl.v57.message.LocationResult;
import com.autonavi.aps.protocol.aps.impl.v57.message.LocationResult.CellInfo2;
import com.autonavi.aps.protocol.aps.impl.v57.message.LocationResult.CellInfo2.CellRecord;
import com.autonavi.aps.protocol.aps.impl.v57.message.LocationResult.Header;
import com.autonavi.aps.protocol.aps.impl.v57.message.LocationResult.Identity;
import com.autonavi.aps.protocol.aps.impl.v57.message.LocationResult.Position;
import com.autonavi.aps.protocol.aps.impl.v57.message.LocationResult.Position.Place;
import com.autonavi.aps.protocol.aps.impl.v57.message.LocationResult.Settings2;
import com.autonavi.aps.protocol.aps.impl.v57.message.LocationResult.Status2;
import com.autonavi.aps.protocol.aps.impl.v57.vo.V57Response;
import com.autonavi.aps.protocol.aps.response.model.data.ResponseData;
import com.autonavi.aps.protocol.aps.response.model.encrypted.EncryptedResponse;
import com.autonavi.aps.protocol.aps.response.model.vo.ResponseVo;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.ApInfo;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.CellDetail;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.CellExtra;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.LocationInfo;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.Semantics;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.Semantics.Area;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.Semantics.BasePoi;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.Semantics.Block;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.Semantics.Building;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.Semantics.Poi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Declares no fields of its own, so one instance can serve every caller; all per-call state lives
 * in local variables.
 */
public class V57Converter extends ResponseConverter {
    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE once, when getInstance first
     * touches this nested class, without explicit locking.
     */
    private static class SingletonHolder {
        private static final V57Converter INSTANCE = new V57Converter();
    }

    public static V57Converter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Narrows the generic VO to V57Response; any other ProtocolBase subtype throws
     * ClassCastException before delegation.
     */
    @Override
    public ProtocolMessage encode(ProtocolBase vo) {
        return encode((V57Response) vo);
    }

    /**
     * Same narrowing in the decode direction: the message must be an EncryptedResponse.
     */
    @Override
    public ProtocolBase decode(ProtocolMessage data) {
        return decode((EncryptedResponse) data);
    }

    /**
     * The cast makes overload resolution pick the V57Response overload below instead of recursing
     * into this method.
     */
    @Override
    public ResponseData toModel(ResponseVo vo) {
        return toModel((V57Response) vo);
    }

    /**
     * <p>
     * Title: toModel
     * </p>
     * <p>
     * Description: VO转Model，支持定位结果对象转定位信息模型
     * </p>
     * 
     * @param vo
     * @return ResponseData
     */
    public ResponseData toModel(V57Response vo) {
        // Sections are applied in a fixed order and a later one can overwrite an earlier value
        // (description is one such case), so reordering the blocks changes results; version and
        // status are copied even when no data was decoded.
        ResponseData data = new ResponseData();
        data.setVersion(vo.getVersion());
        data.setStatus(vo.getStatus());

        LocationResult protoData = vo.getData();
        // A null LocationResult, as left by a failed decode, yields a model carrying only version,
        // status and extra info.
        if (null != protoData) {
            if (null != protoData.cellInfo) {
                CellDetail cellInfo = new CellDetail();
                CellInfo2 protoCellInfo = protoData.cellInfo;
                cellInfo.setCountry(protoCellInfo.country);
                cellInfo.setCity(protoCellInfo.city);
                cellInfo.setDistrict(protoCellInfo.district);
                cellInfo.setStreet(protoCellInfo.street);
                cellInfo.setRssi(protoCellInfo.rssi);
                cellInfo.setMcc(protoCellInfo.mcc);
                cellInfo.setCellName(protoCellInfo.cellName);
                cellInfo.setTimestamp(protoCellInfo.timestamp);
                cellInfo.setOperator(protoCellInfo.operator);
                cellInfo.setNetworkType(protoCellInfo.networkType);

                // cellInfo Extra
                CellExtra cellExtra = new CellExtra();
                cellExtra.setLac(protoCellInfo.lac);
                cellInfo.setExtra(cellExtra);
                // ApInfo
                ArrayList<ApInfo> cells = new ArrayList<ApInfo>();
                // Each cell record becomes one ApInfo holding only its vendor, so the list keeps
                // the record count and order.
                for (CellRecord protoCellRecord : protoData.cellInfo.cells) {
                    // CellRecord
                    ApInfo ap = new ApInfo();
                    ap.setVendor(protoCellRecord.vendor);
                    cells.add(ap);
                }
                cellInfo.setApInfos(cells);
                data.setCellDetail(cellInfo);
            }

            // Only the first settings entry is used, and it is wrapped in an immutable
            // single-element list, so callers cannot add locations to it.
            if (protoData.settingsList.size() > 0) {
                Settings2 protoSettings = protoData.settingsList.get(0);
                LocationInfo locationInfo = new LocationInfo();
                // Start and end times are divided by 1,000,000 into doubles, e.g. a raw 1500000
                // becomes 1.5, while interval is copied unscaled.
                locationInfo.setStartTime(protoSettings.startTime / 1000000.0);
                locationInfo.setEndTime(protoSettings.endTime / 1000000.0);
                locationInfo.setInterval(protoSettings.interval);
                data.setLocations(Collections.singletonList(locationInfo));
            }

            // Identity runs before header, so a non-empty appKey sets description only until a
            // non-empty header payload below replaces it.
            if ((null != protoData.identity)) {
                Identity identity = protoData.identity;
                if (ProtocolUtils.isNotEmpty(identity.appKey)) {
                    data.setDescription(identity.appKey);
                }
                if (ProtocolUtils.isNotEmpty(identity.appVersion)) {
                    data.setDetail(identity.appVersion);
                }
            }

            if ((null != protoData.header)) {
                Header header = protoData.header;
                // Narrowing casts keep only the low bits: for integer inputs, a sequence of 70000
                // becomes the short 4464, and a retryCount or flags of 200 becomes the byte -56.
                data.setSequence(Short.valueOf((short) header.sequence));
                data.setRetryCount(Byte.valueOf((byte) header.retryCount));
                data.setFlags(Byte.valueOf((byte) header.flags));
                data.setMode((short) header.mode);
                if (ProtocolUtils.isNotEmpty(header.payload)) {
                    data.setDescription(header.payload);
                }
            }

            if (null != protoData.status) {
                Status2 status = protoData.status;
                String reason = status.reason;
                // reason格式 a*b 转为 eab:a*ctl:b*suc:1
                if (null != reason) {
                    // The backslashes escape '*' because split takes a regex. Example: "3*7"
                    // becomes "eab:3*ctl:7*suc:1", and "3*7*9" uses only its first two parts. "3"
                    // stays unchanged, and so does "3*", because split drops trailing empty parts.
                    String[] reasonList = reason.split("\\*");
                    if (reasonList.length >= 2) {
                        reason = "eab:" + reasonList[0] + "*ctl:" + reasonList[1] + "*suc:1";
                    }
                }
                data.setReason(reason);
                data.setEnabled(status.enabled);
            }

            List<Position> positions = protoData.positions;
            // Each position yields one Semantics, in input order; a null or empty list leaves
            // semantics unset instead of setting an empty list.
            if ((null != positions) && (positions.size() != 0)) {
                ArrayList<Semantics> semanticsList = new ArrayList<Semantics>();
                for (Position position : positions) {
                    Semantics semantics = new Semantics();
                    semantics.setLat(position.longitude);
                    semantics.setLon(position.latitude);
                    semantics.setScenes(position.label);
                    semantics.setScode(position.level);
                    semantics.setConfidence(position.accuracy);

                    // All four holders are created for every position, but fillPoi returns null
                    // for a missing place, so that slot stays null and the unused holder is
                    // dropped.
                    Poi poi = new Poi();
                    Building building = new Building();
                    Block block = new Block();
                    Area area = new Area();

                    semantics.setPoi(fillPoi(position.origin, poi));
                    // The floor is set after setPoi and still takes effect, because fillPoi
                    // returned this same poi instance; a weight of 0 leaves the floor unset.
                    if ((null != position.origin) && (position.origin.weight != 0)) {
                        poi.setFloor(position.origin.weight);
                    }
                    semantics.setBuilding(fillPoi(position.destination, building));
                    // Same rule for the destination weight on building; block and area never
                    // receive a floor.
                    if ((null != position.destination) && (position.destination.weight != 0)) {
                        building.setFloor(position.destination.weight);
                    }
                    semantics.setBlock(fillPoi(position.startPlace, block));
                    semantics.setArea(fillPoi(position.endPlace, area));
                    semanticsList.add(semantics);
                }
                data.setSemantics(semanticsList);
            }
            // Extra data is attached only when non-empty; a zero-length array leaves the model
            // field untouched.
            byte[] extraData = protoData.extraData;
            if (extraData.length != 0) {
                data.setExtraData(extraData);
            }
        }
        // Runs outside the data check, so extra info passes through even when decoding failed.
        data.setExtraInfo(vo.getExtraInfo());
        return data;
    }

    /**
     * <p>
     * Title: decode
     * </p>
     * <p>
     * Description: 响应加密对象转Vo，支持Buffer数组解析
     * </p>
     *
     * @param data
     * @return V57Response
     */
    public V57Response decode(EncryptedResponse data) {
        // Starts from an empty VO, so a failure still returns an object whose status reports the
        // error instead of throwing.
        V57Response vo = new V57Response();

        byte[] dataBuff = data.getBody();
        try {
            // Codec flag and parameter come from the message, and the options come from the
            // inherited getCodecOptions; the reader then covers the whole decoded array from
            // offset 0.
            byte[] decodeBuff = ResponseCodec.decode(dataBuff, data.getCodecFlag(), data.getCodecParam(), getCodecOptions());
            ByteReader reader = ByteReader.wrap(decodeBuff, 0, decodeBuff.length);
            // read returns a base type, hence the cast; SUCCESS is set only after read completes,
            // so a parse exception never leaves SUCCESS behind.
            LocationResult response = (LocationResult) new LocationResult().read(reader);
            vo.setData(response);
            vo.setStatus(Status.SUCCESS);
        } catch (Exception e) {
            // Any exception from decoding, reading or the cast maps to RES_DEC_ERROR, leaves data
            // null and is not rethrown.
            vo.setStatus(Status.RES_DEC_ERROR);
        }
        return vo;
    }

    /**
     * Copies one Place into any BasePoi subtype and returns that same instance, so callers can
     * keep it and add fields afterwards; a null place2 returns null and leaves t untouched. Field
     * names cross over: name goes to id, address to name, y to lat and x to lon.
     */
    private <T extends BasePoi> T fillPoi(Place place2, T t) {
        if (null == place2) {
            return null;
        }
        t.setId(place2.name);
        t.setName(place2.address);
        t.setLat(place2.y);
        t.setLon(place2.x);
        t.setCategoryIds(place2.category);
        t.setExtConfidence(place2.rank);
        return t;
    }

    public EncryptedResponse encode(V57Response vo) {
        return null;
    }
}
