/*
 * Holds the parameters of one location request: a header, a body, a config and many typed fields
 * for device identity, GPS state, cell, Wi-Fi, Bluetooth, track and context data. Every string
 * getter except getDeviceId reads the body first: body.getParam(name) wins when
 * ProtocolUtils.isNotEmpty accepts it, and otherwise the value from the matching setter is
 * returned, so the body acts as an override layer over the fields. getMac validates its body value
 * before using it, and the version lives only in the body. Header, body and config start non-null,
 * the enums start at Unknown, Hardware and Real, and counts and GPS numbers start at zero.
 */
package com.autonavi.aps.protocol.aps.request.model.params;

import com.autonavi.aps.protocol.aps.common.codec.ProtocolUtils;
import com.autonavi.aps.protocol.aps.common.enums.Version;
import com.autonavi.aps.protocol.aps.request.model.fields.Config;
import com.autonavi.aps.protocol.aps.request.model.fields.GpsMocking;
import com.autonavi.aps.protocol.aps.request.model.fields.GpsType;
import com.autonavi.aps.protocol.aps.request.model.fields.HisLocCtxs;
import com.autonavi.aps.protocol.aps.request.model.fields.InfType;
import com.autonavi.aps.protocol.aps.request.model.fields.bluetooth.Bluetooths;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.CdmaCell;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.GsmCell;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.GsmNbCells;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.HistoryCells;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.NewApiCells;
import com.autonavi.aps.protocol.aps.request.model.fields.context.Context;
import com.autonavi.aps.protocol.aps.request.model.fields.context.ContextBlock;
import com.autonavi.aps.protocol.aps.request.model.fields.context.TrackPoints;
import com.autonavi.aps.protocol.aps.request.model.fields.source.SourceInfo;
import com.autonavi.aps.protocol.aps.request.model.fields.wifi.MacAddress;
import com.autonavi.aps.protocol.aps.request.model.fields.wifi.NbWifis;
import com.autonavi.aps.protocol.aps.request.model.fields.wifi.WifiBase;
import com.autonavi.aps.protocol.aps.request.model.message.RequestMessage.Body;
import com.autonavi.aps.protocol.aps.request.model.message.RequestMessage.Header;

/**
 * <p>
 * Title: Parameters
 * </p>
 * <p>
 * Description: Request parameters
 * </p>
 *
 */
public class RequestParams {

    /**
     * 请求头
     */
    private Header header = new Header();

    /**
     * 请求体
     */
    private Body body = new Body();

    /**
     * 配置参数
     */
    private Config config = new Config();

	/**
	 * 来源标识
	 */
	private String src = null;

	/**
	 * App鉴权信息
	 */
	private String license = null;

	/**
	 * App唯一身份标识
	 */
	private String key = null;

	/**
	 * 服务器IP
	 */
	private String serverIp = null;

	/**
	 * 终端机型
	 */
	private String model = null;

	/**
	 * 操作系统
	 */
	private String os = null;

	/**
	 * App名称
	 */
	private String appName = null;

	/**
	 * Imei号
	 */
	private String imeiId = null;

	/**
	 * Imsi号
	 */
	private String imsi = null;

	/**
	 * Mac地址
	 */
	private MacAddress mac = null;

	/**
	 * Sdk版本
	 */
	private String sdkVer = null;

	/**
	 * 采集版本
	 */
	private String colVer = null;

	/**
	 * UtdId
	 */
	private String utdId = null;

	/**
	 * Adiu
	 */
	private String adiu = null;

	/**
	 * 设备识别号
	 */
	private String deviceId = null;

    /**
     * 推荐融合倾向
     */
    private InfType infType = InfType.Unknown;

    /**
     * GPS来源类型
     */
    private GpsType gpsType = GpsType.Hardware;

    /**
     * GPS模拟状态
     */
    private GpsMocking gpsMocking = GpsMocking.Real;

    /**
     * GPS精度
     */
    private double accuracy = 0.0;

    /**
     * GPS航向
     */
    private double heading = 0.0;

    /**
     * Gsm Cell计数
     */
    private short gsmCount = 0;

    /**
     * Cdma Cell计数
     */
    private short cdmaCount = 0;

	/**
	 * Lte计数
	 */
	private short lteCount = 0;

    /**
     * Wcdma Cell计数
     */
    private short wcdmaCount = 0;

	/**
	 * 基站信息 gsm2g
	 */
	private GsmCell cellBlock = null;

	/**
	 * 基站信息 cdma2g
	 */
	private CdmaCell cellArea = null;

    /**
     * 基站信息 NewApi
     */
	private NewApiCells newApiCells = null;

	/**
	 * 所连接的基站信息
	 */
	private String networkOperator = null;

	/**
	 * Wifi信息 Blob基类
	 */
	private WifiBase wifiBlock = null;

	/**
	 * Wifi信息 Nb
	 */
	private NbWifis nbWifis = null;

	/**
	 * 轨迹点信息
	 */
	private TrackPoints trackPoints = null;

	/**
	 * 上下文信息
	 */
	private ContextBlock contextBlock = null;

	/**
	 * 蓝牙信息
	 */
	private Bluetooths bluetooths = null;

    /**
     * 上下文信息
     */
	private Context context = null;

	/**
	 * 原始数据
	 */
	private byte[] rawData = null;

	/**
	 * 历史基站信息
	 */
	private HistoryCells historyCells = null;

    /**
     * 设备序列号
     */
    private String sn = null;

	/**
     * 历史上下文定位信息
	 */
    private HisLocCtxs hisLocCtxs = null;

	/**
	 * 设备标识符
	 */
	private String oaid = null;

    /**
     * 融合结果选项
     */
    private SourceInfo extraInfo;


    /**
     * Reads the body on every call and caches nothing. With body param src = "a" and the field set
     * to "b", the result is "a"; if isNotEmpty rejects the body value, "b" is returned, and that
     * may itself be null.
     */
    public String getSrc() {
        String value = src;
        String bodyVal = body.getParam("src");
        return ProtocolUtils.isNotEmpty(bodyVal) ? bodyVal : value;
    }

    /**
     * setLicense only changes the fallback, so it has no visible effect while the body carries a
     * license that isNotEmpty accepts.
     */
    public String getLicense() {
        String value = license;
        String bodyVal = body.getParam("license");
        return ProtocolUtils.isNotEmpty(bodyVal) ? bodyVal : value;
    }

    /**
     * The body is dereferenced without a check, so after setBody(null) this getter and every other
     * body-backed getter throw NullPointerException.
     */
    public String getKey() {
        String value = key;
        String bodyVal = body.getParam("key");
        return ProtocolUtils.isNotEmpty(bodyVal) ? bodyVal : value;
    }

    /**
     * The body parameter name is the field name spelled exactly, here serverIp; renaming one
     * without the other splits the two layers.
     */
    public String getServerIp() {
        String value = serverIp;
        String bodyVal = body.getParam("serverIp");
        return ProtocolUtils.isNotEmpty(bodyVal) ? bodyVal : value;
    }

    public String getModel() {
        String value = model;
        String bodyVal = body.getParam("model");
        return ProtocolUtils.isNotEmpty(bodyVal) ? bodyVal : value;
    }

    public String getOs() {
        String value = os;
        String bodyVal = body.getParam("os");
        return ProtocolUtils.isNotEmpty(bodyVal) ? bodyVal : value;
    }

    public String getAppName() {
        String value = appName;
        String bodyVal = body.getParam("appName");
        return ProtocolUtils.isNotEmpty(bodyVal) ? bodyVal : value;
    }

    public String getImeiId() {
        String value = imeiId;
        String bodyVal = body.getParam("imeiId");
        return ProtocolUtils.isNotEmpty(bodyVal) ? bodyVal : value;
    }

    public String getImsi() {
        String value = imsi;
        String bodyVal = body.getParam("imsi");
        return ProtocolUtils.isNotEmpty(bodyVal) ? bodyVal : value;
    }

    public String getAdiu() {
        String value = adiu;
        String bodyVal = body.getParam("adiu");
        return ProtocolUtils.isNotEmpty(bodyVal) ? bodyVal : value;
    }

    /**
     * Unlike the string getters, the body key (smac) differs from the field name and the value is
     * checked. It must pass isNotEmpty, be exactly 17 characters long and split on ':' into
     * exactly 6 parts, for example six two-character groups joined by five colons (6*2+5 = 17). A
     * 17-character value separated by dashes splits into one part and falls back to the stored
     * mac. A new MacAddress is built on each call, so two calls return distinct objects.
     */
    public MacAddress getMac() {
        String smac = body.getParam("smac");
        // 当存在该参数时进行解析, 对不合法的进行丢弃
        if (ProtocolUtils.isNotEmpty(smac) && smac.length() == 17 && smac.split(":").length == 6) {
            return new MacAddress(smac);
        }
        return mac;
    }

    public String getSdkVer() {
        String value = sdkVer;
        String bodyVal = body.getParam("sdkVer");
        return ProtocolUtils.isNotEmpty(bodyVal) ? bodyVal : value;
    }

    public String getColVer() {
        String value = colVer;
        String bodyVal = body.getParam("colVer");
        return ProtocolUtils.isNotEmpty(bodyVal) ? bodyVal : value;
    }

    public String getUtdId() {
        String value = utdId;
        String bodyVal = body.getParam("utdId");
        return ProtocolUtils.isNotEmpty(bodyVal) ? bodyVal : value;
    }

    public String getSn() {
        String value = sn;
        String bodyVal = body.getParam("sn");
        return ProtocolUtils.isNotEmpty(bodyVal) ? bodyVal : value;
    }

    public String getOaid() {
        String value = oaid;
        String bodyVal = body.getParam("oaid");
        return ProtocolUtils.isNotEmpty(bodyVal) ? bodyVal : value;
    }

    /**
     * Last body-backed getter; the getters from here on return their fields directly, with no body
     * lookup.
     */
    public String getNetworkOperator() {
        String value = networkOperator;
        String bodyVal = body.getParam("networkOperator");
        return ProtocolUtils.isNotEmpty(bodyVal) ? bodyVal : value;
    }

    public double getHeading() {
        return heading;
    }

    /**
     * The counts are stored apart from cellBlock, cellArea and newApiCells, so whoever calls the
     * setters must keep them consistent with those blocks.
     */
    public short getGsmCount() {
        return gsmCount;
    }

    public short getCdmaCount() {
        return cdmaCount;
    }

    public short getLteCount() {
        return lteCount;
    }

    public short getWcdmaCount() {
        return wcdmaCount;
    }

    /**
     * Returns the stored reference, not a copy, so a caller that mutates the block changes what
     * every later reader sees.
     */
    public GsmCell getCellBlock() {
        return cellBlock;
    }

    public CdmaCell getCellArea() {
        return cellArea;
    }

    public NewApiCells getNewApiCells() {
        return newApiCells;
    }

    public WifiBase getWifiBlock() {
        return wifiBlock;
    }

    public NbWifis getNbWifis() {
        return nbWifis;
    }

    public TrackPoints getTrackPoints() {
        return trackPoints;
    }

    public ContextBlock getContextBlock() {
        return contextBlock;
    }

    public Bluetooths getBluetooths() {
        return bluetooths;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it are visible to every later
     * reader.
     */
    public byte[] getRawData() {
        return rawData;
    }

    public HistoryCells getHistoryCells() {
        return historyCells;
    }

    public HisLocCtxs getHisLocCtxs() {
        return hisLocCtxs;
    }

    /**
     * extraInfo has no initializer, so it is null until setExtraInfo runs.
     */
    public SourceInfo getExtraInfo() {
        return extraInfo;
    }

    /**
     * The version has no field of its own, so it follows whatever body is current.
     */
    public Version getVersion() {
        return body.getVersion();
    }

    public Header getHeader() {
        return header;
    }

    public Body getBody() {
        return body;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * deviceId has no body lookup, unlike the other identity strings, so only setDeviceId changes
     * it.
     */
    public String getDeviceId() {
        return deviceId;
    }

    public InfType getInfType() {
        return infType;
    }

    public GpsType getGpsType() {
        return gpsType;
    }

    public GpsMocking getGpsMocking() {
        return gpsMocking;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    /**
     * Replacing the body swaps every body-side override at once; the stored field values stay as
     * they were and show through wherever the new body lacks a key.
     */
    public void setBody(Body body) {
        this.body = body;
    }

    public void setHeading(double heading) {
        this.heading = heading;
    }

    public void setLteCount(short lteCount) {
        this.lteCount = lteCount;
    }

    public void setWcdmaCount(short wcdmaCount) {
        this.wcdmaCount = wcdmaCount;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void setCdmaCount(short cdmaCount) {
        this.cdmaCount = cdmaCount;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setImeiId(String imeiId) {
        this.imeiId = imeiId;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setAdiu(String adiu) {
        this.adiu = adiu;
    }

    public void setSdkVer(String sdkVer) {
        this.sdkVer = sdkVer;
    }

    public void setColVer(String colVer) {
        this.colVer = colVer;
    }

    public void setUtdId(String utdId) {
        this.utdId = utdId;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setNetworkOperator(String networkOperator) {
        this.networkOperator = networkOperator;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    /**
     * The stored mac is returned only when the body's smac is absent or fails the checks in
     * getMac.
     */
    public void setMac(MacAddress mac) {
        this.mac = mac;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setInfType(InfType infType) {
        this.infType = infType;
    }

    public void setGpsType(GpsType gpsType) {
        this.gpsType = gpsType;
    }

    public void setGpsMocking(GpsMocking gpsMocking) {
        this.gpsMocking = gpsMocking;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setGsmCount(short gsmCount) {
        this.gsmCount = gsmCount;
    }

    public void setCellBlock(GsmCell cellBlock) {
        this.cellBlock = cellBlock;
    }

    public void setCellArea(CdmaCell cellArea) {
        this.cellArea = cellArea;
    }

    public void setNewApiCells(NewApiCells newApiCells) {
        this.newApiCells = newApiCells;
    }

    /**
     * wifiBlock and nbWifis are independent slots; setting one does not clear the other.
     */
    public void setWifiBlock(WifiBase wifiBlock) {
        this.wifiBlock = wifiBlock;
    }

    public void setNbWifis(NbWifis nbWifis) {
        this.nbWifis = nbWifis;
    }

    public void setTrackPoints(TrackPoints trackPoints) {
        this.trackPoints = trackPoints;
    }

    public void setContextBlock(ContextBlock contextBlock) {
        this.contextBlock = contextBlock;
    }

    public void setBluetooths(Bluetooths bluetooths) {
        this.bluetooths = bluetooths;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's array reference, so later changes to that array show through getRawData.
     */
    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }

    public void setHistoryCells(HistoryCells historyCells) {
        this.historyCells = historyCells;
    }

    public void setHisLocCtxs(HisLocCtxs hisLocCtxs) {
        this.hisLocCtxs = hisLocCtxs;
    }

    /**
     * Writes through to the current body, so a later setBody discards this version together with
     * the old body's params.
     */
    public void setVersion(Version version) {
        body.setVersion(version);
    }

    public void setExtraInfo(SourceInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public GsmNbCells getNbCells() {
        return null;
    }

    public byte[] getBinaryData() {
        return null;
    }

    public void setOsExtra(String s) {}

    public void setDeviceExtra(String s) {}
}
