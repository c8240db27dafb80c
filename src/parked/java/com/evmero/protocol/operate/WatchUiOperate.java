/*
 * Encodes outgoing watch UI transfer commands as byte frames for a BLE device and decodes the
 * device's 20-byte replies into UI data objects. Each send override first calls the base-class
 * method of the same name and then writes its own frame. The control frames that start with the
 * "DOOG" header (start, size, enable flag, value) go through writeCommand, the 20-byte frames that
 * begin with 80 go through send, and raw bytes go through writeData. Incoming bytes enter at
 * receiveData, which keeps any info or operate listener it is given in fields that persist across
 * calls, then passes the bytes to dispatchResponse. That method routes on bytes 1 to 3 of the
 * reply: info replies are decoded by the parse methods from little-endian fields and passed to the
 * info listener, while acknowledgements become a UiData for the operate listener.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IUIBaseInfoListener;
import com.evmero.protocol.listener.data.IUIOprateListener;
import com.evmero.protocol.model.datas.UICustomSetData;
import com.evmero.protocol.model.datas.UIDataAGPS;
import com.evmero.protocol.model.datas.UIDataCustom;
import com.evmero.protocol.model.datas.UIDataG15Img;
import com.evmero.protocol.model.datas.UIDataImagePush;
import com.evmero.protocol.model.datas.UIDataServer;
import com.evmero.protocol.model.datas.UiData;
import com.evmero.protocol.model.enums.EUIFromType;
import com.evmero.protocol.model.enums.EWatchUIElementPosition;
import com.evmero.protocol.model.enums.EWatchUIElementType;
import com.evmero.protocol.model.enums.EWatchUIType;
import com.evmero.protocol.util.VpBleByteUtil;

public class WatchUiOperate extends BaseOperate {

    /**
     * Assigned by receiveData when the listener it gets implements IUIBaseInfoListener, and kept
     * for later calls. While it is null, parsed info replies are decoded and then dropped.
     */
    IUIBaseInfoListener uiBaseInfoListener;
    /**
     * Assigned the same way for IUIOprateListener. It receives the UiData built for
     * acknowledgement replies, which have 1 at index 1.
     */
    IUIOprateListener uiOperateListener;

    /**
     * Written at index 1 by buildSubtypeFrame. dispatchResponse sends replies with 2 at index 1
     * and 1 at index 3 to the parse methods.
     */
    byte uiSubtypeA = 2;
    /**
     * Written at index 1 by every data-descriptor builder: the G15 images, custom, AGPS, image
     * push and server frames. Replies with 1 at index 1 are handled as acknowledgements.
     */
    byte uiSubtypeB = 1;
    byte uiSubtypeC = 3;

    /**
     * Writes a 20-byte frame with fromType.code at index 2. The device's reply is decoded in the
     * first branch of dispatchResponse.
     */
    @Override
    public void sendFromType(BluetoothClient client, String address, BleWriteResponse writeRsp, EUIFromType fromType) {
        super.sendFromType(client, address, writeRsp, fromType);
        super.send(buildSubtypeFrame(fromType.code), client, address, writeRsp);
    }

    /**
     * deviceAialShape and length each become 4 little-endian bytes in the 13-byte size frame.
     */
    @Override
    public void sendSize(BluetoothClient client, String address, BleWriteResponse writeRsp, int deviceAialShape, long length) {
        super.sendSize(client, address, writeRsp, deviceAialShape, length);
        super.writeCommand(buildSizeFrame(deviceAialShape, length), client, address, writeRsp);
    }

    @Override
    public void sendStart(BluetoothClient client, String address, BleWriteResponse writeRsp) {
        super.sendStart(client, address, writeRsp);
        super.writeCommand(buildHeaderFrame(), client, address, writeRsp);
    }

    /**
     * A true isValue writes the frame ending in 0 (buildDisableFrame), and false writes the one
     * ending in 1.
     */
    @Override
    public void sendEnableFlag(BluetoothClient client, String address, BleWriteResponse writeRsp, boolean isValue) {
        super.sendEnableFlag(client, address, writeRsp, isValue);
        super.writeCommand(isValue ? buildDisableFrame() : buildEnableFrame(), client, address, writeRsp);
    }

    /**
     * fireTime is sent as 4 little-endian bytes after the command code 3.
     */
    @Override
    public void sendValueFrame(BluetoothClient client, String address, BleWriteResponse writeRsp, int fireTime) {
        super.sendValueFrame(client, address, writeRsp, fireTime);
        super.writeCommand(buildValueFrame(fireTime), client, address, writeRsp);
    }

    //-----------UI 图像推送 ---------------------------
    @Override
    public void sendImagePush(BluetoothClient client, String address, BleWriteResponse writeRsp, UIDataImagePush imgPushData) {
        // Uses the same address and length layout as the G15 image frames, but with the IMAGE_PUSH
        // code at index 2. The replies are read by parseImagePush.
        super.sendImagePush(client, address, writeRsp, imgPushData);
        super.send(buildImagePushFrame(imgPushData), client, address, writeRsp);
    }

    //-----------UI 二维码 ---------------------------
    @Override
    public void sendQrCode(BluetoothClient client, String address, BleWriteResponse writeRsp, UIDataG15Img g15QrData) {
        // QR code, profile and both theme sends all build through buildG15Frame and differ only in
        // the code at index 2. Replies to any of the four are decoded by parseG15Img.
        super.sendQrCode(client, address, writeRsp, g15QrData);
        super.send(buildQrFrame(g15QrData), client, address, writeRsp);
    }

    //-----------UI 头像 ---------------------------
    @Override
    public void sendProfile(BluetoothClient client, String address, BleWriteResponse writeRsp, UIDataG15Img g15ProfileData) {
        super.sendProfile(client, address, writeRsp, g15ProfileData);
        super.send(buildProfileFrame(g15ProfileData), client, address, writeRsp);
    }

    //-----------UI 主题 ---------------------------
    @Override
    public void sendTheme1(BluetoothClient client, String address, BleWriteResponse writeRsp, UIDataG15Img g15Theme1Data) {
        super.sendTheme1(client, address, writeRsp, g15Theme1Data);
        super.send(buildTheme1Frame(g15Theme1Data), client, address, writeRsp);
    }

    //-----------UI 主题 ---------------------------
    @Override
    public void sendTheme2(BluetoothClient client, String address, BleWriteResponse writeRsp, UIDataG15Img g15Theme2Data) {
        super.sendTheme2(client, address, writeRsp, g15Theme2Data);
        super.send(buildTheme2Frame(g15Theme2Data), client, address, writeRsp);
    }

    //-----------UI 自定义界面 ---------------------------
    @Override
    public void sendCustom(BluetoothClient client, String address, BleWriteResponse writeRsp, UIDataCustom customData) {
        // Replies to this frame come back with the CUSTOM code at index 2 and are decoded by
        // parseCustom.
        super.sendCustom(client, address, writeRsp, customData);
        super.send(buildCustomFrame(customData), client, address, writeRsp);
    }

    //-----------UI server ---------------------------
    @Override
    public void sendServer(BluetoothClient client, String address, BleWriteResponse writeRsp, UIDataServer serverData) {
        // parseServer reads the same address, length and type fields from the reply one index
        // later than this frame writes them.
        super.sendServer(client, address, writeRsp, serverData);
        super.send(buildServerFrame(serverData), client, address, writeRsp);
    }

    //-----------UI agps ---------------------------
    @Override
    public void sendAgps(BluetoothClient client, String address, BleWriteResponse writeRsp, UIDataAGPS agpsData, int fileMaxPackage) {
        // Only the low 16 bits of fileMaxPackage reach the frame.
        super.sendAgps(client, address, writeRsp, agpsData, fileMaxPackage);
        super.send(buildAgpsFrame(agpsData, fileMaxPackage), client, address, writeRsp);
    }

    @Override
    public void sendCustomSet(BluetoothClient client, String address, BleWriteResponse writeRsp, UICustomSetData customSetData) {
        // This frame has 3 at index 1 and 2 at index 2. A reply with the same values and 1 at
        // index 3 is decoded by parseCustom in dispatchResponse.
        super.sendCustomSet(client, address, writeRsp, customSetData);
        super.send(buildCustomSetFrame(customSetData), client, address, writeRsp);
    }

    /**
     * Routes a reply on data[1], data[2] and data[3]. subType is mby[2], the same position as
     * data[2], so both forms of the test read byte 2. Within each branch the tests run in order
     * and the first match wins. A frame that matches nothing produces no callback.
     */
    private void dispatchResponse(byte[] data) {
        // The parsers read fields up to index 19, so frames shorter than 20 bytes, or null, are
        // ignored without a callback.
        if (data == null || data.length < 20)
            return;
        // The parse methods read this array at the same positions as the raw bytes, so mby[4]
        // corresponds to data[4].
        int[] mby = VpBleByteUtil.byte2HexToIntArr(data);
        int fileIndex = 0;
        int loi = 1;
        int type = mby[fileIndex + loi];
        int subType = mby[fileIndex + loi + 1];
        int repStatus = mby[fileIndex + loi + 2];
        int checkByte = mby[19];
        // This branch handles info replies to the subtype-2 frames from buildSubtypeFrame. For
        // example, a reply with 2 at index 1, the SERVER code at index 2 and 1 at index 3 goes to
        // parseServer.
        if (data[1] == 2 && data[3] == 1) {
            if (subType == EUIFromType.SERVER.code) {
                UIDataServer parseServer = parseServer(mby);
                // Parsing runs before this null check, so the reply is decoded even when no info
                // listener has been stored.
                if (uiBaseInfoListener == null) return;
                uiBaseInfoListener.onBaseUiInfo(parseServer);
                return;
            } else if (subType == EUIFromType.CUSTOM.code) {
                UIDataCustom parsedCustom = parseCustom(mby);
                if (uiBaseInfoListener == null) return;
                uiBaseInfoListener.onBaseUiInfo(parsedCustom);
                return;
            } else if (data[2] == EUIFromType.A_GPS.code) {
                UIDataAGPS parsedAgps = parseAgps(mby);
                if (uiBaseInfoListener == null) return;
                uiBaseInfoListener.onBaseUiInfo(parsedAgps);
                return;
            } else if (data[2] == EUIFromType.G15_IMG_QR_CODE_APP_DOWNLOAD.code
                    || data[2] == EUIFromType.G15_IMG_PROFILE.code
                    || data[2] == EUIFromType.G15_IMG_THEME_1.code
                    || data[2] == EUIFromType.G15_IMG_THEME_2.code) {
                UIDataG15Img parsedG15Img = parseG15Img(mby);
                if (uiBaseInfoListener == null) return;
                uiBaseInfoListener.onBaseUiInfo(parsedG15Img);
                return;
            } else if (data[2] == EUIFromType.IMAGE_PUSH.code) {
                UIDataImagePush parseImagePush = parseImagePush(mby);
                if (uiBaseInfoListener == null) return;
                uiBaseInfoListener.onBaseUiInfo(parseImagePush);
                return;
            }
        } else if (data[1] == 3 && data[3] == 1) {
            if (subType == 2) {
                UIDataCustom parsedCustom = parseCustom(mby);
                if (uiBaseInfoListener == null) return;
                uiBaseInfoListener.onBaseUiInfo(parsedCustom);
                return;
            }
        } else if (data[1] == 1) {
            if (subType == EUIFromType.SERVER.code
                    || subType == EUIFromType.CUSTOM.code
                    || subType == EUIFromType.IMAGE_PUSH.code
                    || data[2] == EUIFromType.A_GPS.code
                    || data[2] == EUIFromType.G15_IMG_QR_CODE_APP_DOWNLOAD.code
                    || data[2] == EUIFromType.G15_IMG_PROFILE.code
                    || data[2] == EUIFromType.G15_IMG_THEME_1.code
                    || data[2] == EUIFromType.G15_IMG_THEME_2.code) {
                // The first argument is fixed at 1. subType and repStatus come from indices 2 and
                // 3 of the reply.
                UiData uiCall = new UiData(1, subType, repStatus);
                if (uiOperateListener != null)
                    uiOperateListener.onUIOprateCallckback(uiCall);
                return;
            }
        }
    }

    /**
     * A listener that implements both interfaces is stored in both fields. A listener of neither
     * kind, or null, leaves the fields as they were, so replies still go to the listeners stored
     * earlier.
     */
    @Override
    public void receiveData(byte[] src, IListener iListener) {
        super.receiveData(src, iListener);
        if (iListener != null && (iListener instanceof IUIBaseInfoListener)) {
            uiBaseInfoListener = (IUIBaseInfoListener) iListener;
        }
        if (iListener != null && (iListener instanceof IUIOprateListener)) {
            uiOperateListener = (IUIOprateListener) iListener;
        }
        // Dispatch runs after the listeners are stored, so a listener passed in this call already
        // receives the result of this frame.
        dispatchResponse(src);
    }

    /**
     * Reads the reply layout as little-endian fields: address at mby[4..7], length at mby[8..11],
     * bin type at mby[12..13], shape at mby[14..15], CRC id at mby[16..17] and check byte at
     * mby[19].
     */
    public UIDataServer parseServer(int[] mby) {
        int fileIndex = 0;
        int loi = 1;
        int type = mby[fileIndex + loi];
        int subType = mby[fileIndex + loi + 1];
        int repStatus = mby[fileIndex + loi + 2];
        int checkByte = mby[19];
        // For example, mby[4..7] = 0x00, 0x10, 0x00, 0x00 gives an address of 0x1000, which is
        // 4096.
        int dataReceiveAddress = (int) (((mby[fileIndex + loi + 3]) & 0xFF) | ((mby[fileIndex + loi + 3 + 1] << 8) & 0xFF00) | ((mby[fileIndex + loi + 3 + 2] << 16) & 0xFF0000) | ((mby[fileIndex + loi + 3 + 3] << 24) & 0xFF000000));
        // The OR is computed as an int, so a top byte of 0x80 or more gives a negative value. The
        // long keeps that sign, and the value is cast back to int for the constructor.
        long dataFileLength = (int) (((mby[fileIndex + loi + 3 + 4]) & 0xFF) | ((mby[fileIndex + loi + 3 + 5] << 8) & 0xFF00) | ((mby[6 + fileIndex + loi + 3] << 16) & 0xFF0000) | ((mby[7 + fileIndex + loi + 3] << 24) & 0xFF000000));
        // Each 2-byte field is low byte first: 0x02, 0x01 gives 0x0102, which is 258.
        int binDataType = (int) (((mby[fileIndex + loi + 11]) & 0xFF) | ((mby[fileIndex + loi + 12] << 8) & 0xFF00));
        int shape = (int) (((mby[fileIndex + loi + 13]) & 0xFF) | ((mby[fileIndex + loi + 14] << 8) & 0xFF00));
        int imgCrcId = (int) (((mby[fileIndex + loi + 15]) & 0xFF) | ((mby[fileIndex + loi + 16] << 8) & 0xFF00));

        return new UIDataServer(subType, type, repStatus, dataReceiveAddress, (int) dataFileLength, binDataType, shape, imgCrcId, checkByte);
    }

    /**
     * Reads the address at mby[4..7] and three 2-byte little-endian values at mby[8..9],
     * mby[10..11] and mby[12..13]. This reply has no check byte at index 19.
     */
    public UIDataImagePush parseImagePush(int[] mby) {
        int fileIndex = 0;
        int loi = 1;
        int type = mby[fileIndex + loi];
        int subType = mby[fileIndex + loi + 1];
        int repStatus = mby[fileIndex + loi + 2];
        int dataReceiveAddress = (int) (((mby[fileIndex + loi + 3]) & 0xFF) | ((mby[fileIndex + loi + 3 + 1] << 8) & 0xFF00) | ((mby[fileIndex + loi + 3 + 2] << 16) & 0xFF0000) | ((mby[fileIndex + loi + 3 + 3] << 24) & 0xFF000000));
        int check2 = (int) (((mby[fileIndex + loi + 7]) & 0xFF) | ((mby[fileIndex + loi + 7 + 1] << 8) & 0xFF00));
        int check3 = (int) (((mby[fileIndex + loi + 7 + 2]) & 0xFF) | ((mby[fileIndex + loi + 7 + 3] << 8) & 0xFF00));
        int check4 = (int) (((mby[fileIndex + loi + 7 + 4]) & 0xFF) | ((mby[fileIndex + loi + 7 + 5] << 8) & 0xFF00));

        // The constructor receives 0 first, then the address, then the values from mby[10..11],
        // mby[8..9] and mby[12..13], in that order.
        return new UIDataImagePush(0, dataReceiveAddress, check3, check2, check4);
    }

    /**
     * Reads the address at mby[4..7], the length at mby[8..10], uiType at mby[11], the default and
     * position byte at mby[12], the element-type byte at mby[13], the colour at mby[14..16], the
     * time length at mby[17..18] and the check byte at mby[19].
     */
    public UIDataCustom parseCustom(int[] mby) {
        int fileIndex = 0;
        int loi = 1;
        int type = mby[fileIndex + loi];
        int subType = mby[fileIndex + loi + 1];
        int repStatus = mby[fileIndex + loi + 2];
        int checkByte = mby[19];
        //data
        int dataReceiveAddress = (int) (((mby[fileIndex + loi + 3]) & 0xFF) | ((mby[fileIndex + loi + 3 + 1] << 8) & 0xFF00) | ((mby[fileIndex + loi + 3 + 2] << 16) & 0xFF0000) | ((mby[fileIndex + loi + 3 + 3] << 24) & 0xFF000000));
        // Only three bytes are combined here, so the length can be at most 0xFFFFFF (16777215).
        long dataFileLength = (int) (((mby[fileIndex + loi + 3 + 4]) & 0xFF) | ((mby[fileIndex + loi + 3 + 5] << 8) & 0xFF00) | ((mby[6 + fileIndex + loi + 3] << 16) & 0xFF0000));

        int uiType = (int) mby[fileIndex + loi + 3 + 7];
        int defaultUiAndTimePosition = (int) mby[fileIndex + loi + 3 + 8];

        // The high nibble holds the element type above the time and the low nibble the one below
        // it. For example, 0x52 gives 5 for the upper type and 2 for the lower.
        int elementTypes = (int) mby[fileIndex + loi + 3 + 9];
        int upTimeElementType = (elementTypes >> 4) & 0x0f;
        int downTimeElementType = elementTypes & 0x0f;

        int colorLow = (int) mby[fileIndex + loi + 3 + 10];
        int colorMid = (int) mby[fileIndex + loi + 3 + 11];
        int colorHigh = (int) mby[fileIndex + loi + 3 + 12];

        // colorHigh is the high byte. colorLow = 0x33, colorMid = 0x22 and colorHigh = 0x11 give 0x112233.
        int colorCustom = ((colorHigh << 16) & 0xFF0000) | ((colorMid << 8) & 0xFF00) | (colorLow & 0xFF);

        int timeLengthLow = (int) mby[fileIndex + loi + 3 + 12 + 1];
        int timeLengthHigh = (int) mby[fileIndex + loi + 3 + 12 + 2];
        // Little-endian: timeLengthLow = 0x2C and timeLengthHigh = 0x01 give 300.
        int timeLength = ((timeLengthHigh << 8) & 0xFF00) | (timeLengthLow & 0xFF);

        EWatchUIType eUIType = EWatchUIType.getEWatchUIType(uiType);

        // Bits 5 to 7 are read as a 3-bit value, and only exactly 1 counts as the default UI. For
        // example, 0x23 gives 1, so isDefualtUI is true, while 0x43 gives 2, so it is false.
        int defulatUI = ((defaultUiAndTimePosition >> 5) & 0x7);
        boolean isDefualtUI = defulatUI == 1;

        // The low 5 bits select the time position. For example, 0x23 gives position value 3,
        // matching the byte that packPosition writes for default true and position 3.
        EWatchUIElementPosition eUITimePosition = EWatchUIElementPosition.getWatchUIElementPosition(defaultUiAndTimePosition & 0x1F);

        EWatchUIElementType eWatchUIElementUpTimeType = EWatchUIElementType.getEWatchUIElementType(upTimeElementType);
        EWatchUIElementType eWatchUIElementDownTimeType = EWatchUIElementType.getEWatchUIElementType(downTimeElementType);

        return new UIDataCustom(
                dataReceiveAddress, (int) dataFileLength,
                eUIType, isDefualtUI, eUITimePosition,
                eWatchUIElementUpTimeType, eWatchUIElementDownTimeType,
                colorCustom, timeLength, 0, checkByte);
    }

    /**
     * Uses the parseServer layout for the address (mby[4..7]) and length (mby[8..11]), then reads
     * a 2-byte type at mby[12..13].
     */
    private UIDataG15Img parseG15Img(int[] mby) {
        int fileIndex = 0;
        int loi = 1;
        int type = mby[fileIndex + loi];
        int subType = mby[fileIndex + loi + 1];
        int repStatus = mby[fileIndex + loi + 2];
        int checkByte = mby[19];
        int dataReceiveAddress = (int) (((mby[fileIndex + loi + 3]) & 0xFF) | ((mby[fileIndex + loi + 3 + 1] << 8) & 0xFF00) | ((mby[fileIndex + loi + 3 + 2] << 16) & 0xFF0000) | ((mby[fileIndex + loi + 3 + 3] << 24) & 0xFF000000));
        long dataFileLength = (int) (((mby[fileIndex + loi + 3 + 4]) & 0xFF) | ((mby[fileIndex + loi + 3 + 5] << 8) & 0xFF00) | ((mby[6 + fileIndex + loi + 3] << 16) & 0xFF0000) | ((mby[7 + fileIndex + loi + 3] << 24) & 0xFF000000));
        int type2 = (int) (((mby[fileIndex + loi + 11]) & 0xFF) | ((mby[fileIndex + loi + 12] << 8) & 0xFF00));

        // The two remaining constructor arguments are fixed at 0 and 0L.
        return new UIDataG15Img(dataReceiveAddress, (int) dataFileLength, 0, type2, checkByte, 0L);
    }

    /**
     * Reads the same address, length and 2-byte type as parseG15Img, then a 1-byte day count at
     * mby[14] and a 2-byte minute count at mby[15..16].
     */
    private UIDataAGPS parseAgps(int[] mby) {
        int fileIndex = 0;
        int loi = 1;
        int type = mby[fileIndex + loi];
        int subType = mby[fileIndex + loi + 1];
        int repStatus = mby[fileIndex + loi + 2];
        int checkByte = mby[19];
        //data
        int dataReceiveAddress = (int) (((mby[fileIndex + loi + 3]) & 0xFF) | ((mby[fileIndex + loi + 3 + 1] << 8) & 0xFF00) | ((mby[fileIndex + loi + 3 + 2] << 16) & 0xFF0000) | ((mby[fileIndex + loi + 3 + 3] << 24) & 0xFF000000));
        long dataFileLength = (int) (((mby[fileIndex + loi + 3 + 4]) & 0xFF) | ((mby[fileIndex + loi + 3 + 5] << 8) & 0xFF00) | ((mby[6 + fileIndex + loi + 3] << 16) & 0xFF0000) | ((mby[7 + fileIndex + loi + 3] << 24) & 0xFF000000));

        int type2 = (int) (((mby[fileIndex + loi + 11]) & 0xFF) | ((mby[fileIndex + loi + 11 + 1] << 8) & 0xFF00));

        int agpsDays = (int) mby[fileIndex + loi + 11 + 2];

        // The minutes are low byte first: mby[15] = 0x3C and mby[16] = 0x00 give 60.
        int agpasMin = (int) (((mby[fileIndex + loi + 11 + 3]) & 0xFF) | ((mby[fileIndex + loi + 11 + 3 + 1] << 8) & 0xFF00));

        // The day and minute counts are not constructor arguments, so they are set on the object
        // after it is created.
        UIDataAGPS retAGPS = new UIDataAGPS(dataReceiveAddress, (int) dataFileLength, 0, type2, checkByte, 0L);
        retAGPS.setValidDay(agpsDays);
        retAGPS.setValidMinute(agpasMin);
        return retAGPS;
    }

    /**
     * Writes src unchanged through writeData after the base hook has run.
     */
    @Override
    public void sendRaw(BluetoothClient client, String address, BleWriteResponse writeRsp, byte[] src) {
        super.sendRaw(client, address, writeRsp, src);
        super.writeData(src, client, address, writeRsp);
    }


    /**
     * Returns 20 bytes with command code 2 at index 4. Indices 5 to 19 stay zero.
     */
    private byte[] buildHeaderFrame() {
        // command frames start with the ASCII header "DOOG"
        byte[] f = new byte[20];
        f[0] = 68;
        f[1] = 79;
        f[2] = 79;
        f[3] = 71;
        f[4] = 2;
        return f;
    }

    /**
     * Only 6 bytes long: the header, command code 5 and the flag at index 5.
     */
    private byte[] buildEnableFrame() {
        return new byte[]{68, 79, 79, 71, 5, 1};
    }

    private byte[] buildDisableFrame() {
        return new byte[]{68, 79, 79, 71, 5, 0};
    }

    /**
     * v is written little-endian at indices 5 to 8. For example, 1000 (0x3E8) becomes E8 03 00 00.
     */
    private byte[] buildValueFrame(int v) {
        byte[] f = new byte[20];
        f[0] = 68;
        f[1] = 79;
        f[2] = 79;
        f[3] = 71;
        f[4] = 3;
        byte[] valueBytes = new byte[4];
        valueBytes[0] = (byte) (((int) v) & 0xff);
        valueBytes[1] = (byte) ((((int) v) >> 8) & 0xff);
        valueBytes[2] = (byte) ((((int) v) >> 16) & 0xff);
        valueBytes[3] = (byte) ((((int) v) >> 24) & 0xff);

        f[5] = valueBytes[0];
        f[6] = valueBytes[1];
        f[7] = valueBytes[2];
        f[8] = valueBytes[3];

        return f;
    }

    /**
     * Returns 13 bytes: the header, command code 1, fileType at indices 5 to 8 and the length at
     * indices 9 to 12, both little-endian. For example, type 2 and length 70000 (0x11170) give 02
     * 00 00 00 70 11 01 00.
     */
    private byte[] buildSizeFrame(int fileType, long imgLengh) {
        byte[] f = new byte[13];
        f[0] = 68;
        f[1] = 79;
        f[2] = 79;
        f[3] = 71;
        f[4] = 1;
        byte[] typeBytes = new byte[4];
        typeBytes[0] = (byte) (((int) fileType) & 0xff);
        typeBytes[1] = (byte) ((((int) fileType) >> 8) & 0xff);
        typeBytes[2] = (byte) ((((int) fileType) >> 16) & 0xff);
        typeBytes[3] = (byte) ((((int) fileType) >> 24) & 0xff);

        f[5] = typeBytes[0];
        f[6] = typeBytes[1];
        f[7] = typeBytes[2];
        f[8] = typeBytes[3];
        byte[] lengthBytes = new byte[4];
        // Only the low 32 bits of imgLengh are sent. Higher bits are discarded.
        lengthBytes[0] = (byte) (((long) imgLengh) & 0xff);
        lengthBytes[1] = (byte) ((((long) imgLengh) >> 8) & 0xff);
        lengthBytes[2] = (byte) ((((long) imgLengh) >> 16) & 0xff);
        lengthBytes[3] = (byte) ((((long) imgLengh) >> 24) & 0xff);

        f[9] = lengthBytes[0];
        f[10] = lengthBytes[1];
        f[11] = lengthBytes[2];
        f[12] = lengthBytes[3];

        return f;
    }

    /**
     * Layout: 80, uiSubtypeB, the type code, the address little-endian at 3 to 6 and the file
     * length little-endian at 7 to 10. Indices 11 to 19 stay zero.
     */
    private byte[] buildG15Frame(UIDataG15Img d, byte type) {
        byte[] f = new byte[20];
        f[0] = 80;
        f[1] = uiSubtypeB;
        f[2] = type;
        int fileIndex = 3;

        byte[] addressBytes = new byte[4];
        int address = (int) d.getDataReceiveAddress();
        addressBytes[0] = (byte) (((int) address) & 0xff);
        addressBytes[1] = (byte) ((((int) address) >> 8) & 0xff);
        addressBytes[2] = (byte) ((((int) address) >> 16) & 0xff);
        addressBytes[3] = (byte) ((((int) address) >> 24) & 0xff);

        f[fileIndex] = addressBytes[0];
        fileIndex++;
        f[fileIndex] = addressBytes[1];
        fileIndex++;
        f[fileIndex] = addressBytes[2];
        fileIndex++;
        f[fileIndex] = addressBytes[3];
        fileIndex++;

        byte[] lengthBytes = new byte[4];
        // The length is widened to long and then cut back to its low 4 bytes. For example,
        // 0x00012345 becomes 45 23 01 00.
        long fileLength = (long) d.getFileLength();
        lengthBytes[0] = (byte) (((long) fileLength) & 0xff);
        lengthBytes[1] = (byte) ((((long) fileLength) >> 8) & 0xff);
        lengthBytes[2] = (byte) ((((long) fileLength) >> 16) & 0xff);
        lengthBytes[3] = (byte) ((((long) fileLength) >> 24) & 0xff);

        f[fileIndex] = lengthBytes[0];
        fileIndex++;
        f[fileIndex] = lengthBytes[1];
        fileIndex++;
        f[fileIndex] = lengthBytes[2];
        fileIndex++;
        f[fileIndex] = lengthBytes[3];

        return f;
    }

    private byte[] buildProfileFrame(UIDataG15Img d) {
        return buildG15Frame(d, EUIFromType.G15_IMG_PROFILE.code);
    }

    private byte[] buildQrFrame(UIDataG15Img d) {
        return buildG15Frame(d, EUIFromType.G15_IMG_QR_CODE_APP_DOWNLOAD.code);
    }

    private byte[] buildTheme1Frame(UIDataG15Img d) {
        return buildG15Frame(d, EUIFromType.G15_IMG_THEME_1.code);
    }

    private byte[] buildTheme2Frame(UIDataG15Img d) {
        return buildG15Frame(d, EUIFromType.G15_IMG_THEME_2.code);
    }

    /**
     * Same byte layout as buildG15Frame, with the CUSTOM code fixed at index 2.
     */
    private byte[] buildCustomFrame(UIDataCustom d) {
        byte[] f = new byte[20];
        f[0] = 80;
        f[1] = uiSubtypeB;
        f[2] = EUIFromType.CUSTOM.code;
        int fileIndex = 3;
        byte[] addressBytes = new byte[4];
        int address = (int) d.getDataReceiveAddress();
        addressBytes[0] = (byte) (((int) address) & 0xff);
        addressBytes[1] = (byte) ((((int) address) >> 8) & 0xff);
        addressBytes[2] = (byte) ((((int) address) >> 16) & 0xff);
        addressBytes[3] = (byte) ((((int) address) >> 24) & 0xff);

        f[fileIndex] = addressBytes[0];
        fileIndex++;
        f[fileIndex] = addressBytes[1];
        fileIndex++;
        f[fileIndex] = addressBytes[2];
        fileIndex++;
        f[fileIndex] = addressBytes[3];
        fileIndex++;
        byte[] lengthBytes = new byte[4];
        long fileLength = (long) d.getFileLength();
        lengthBytes[0] = (byte) (((long) fileLength) & 0xff);
        lengthBytes[1] = (byte) ((((long) fileLength) >> 8) & 0xff);
        lengthBytes[2] = (byte) ((((long) fileLength) >> 16) & 0xff);
        lengthBytes[3] = (byte) ((((long) fileLength) >> 24) & 0xff);

        f[fileIndex] = lengthBytes[0];
        fileIndex++;
        f[fileIndex] = lengthBytes[1];
        fileIndex++;
        f[fileIndex] = lengthBytes[2];
        fileIndex++;
        f[fileIndex] = lengthBytes[3];

        return f;
    }

    /**
     * Extends the G15 layout with the 2-byte package limit at indices 11 and 12 and the 4-byte
     * timestamp starting at index 13, leaving indices 17 to 19 zero.
     */
    private byte[] buildAgpsFrame(UIDataAGPS d, int fileMaxPackage) {
        byte[] f = new byte[20];
        f[0] = 80;
        f[1] = uiSubtypeB;
        f[2] = EUIFromType.A_GPS.code;
        int fileIndex = 3;
        byte[] addressBytes = new byte[4];
        int address = (int) d.getDataReceiveAddress();
        addressBytes[0] = (byte) (((int) address) & 0xff);
        addressBytes[1] = (byte) ((((int) address) >> 8) & 0xff);
        addressBytes[2] = (byte) ((((int) address) >> 16) & 0xff);
        addressBytes[3] = (byte) ((((int) address) >> 24) & 0xff);

        f[fileIndex] = addressBytes[0];
        fileIndex++;
        f[fileIndex] = addressBytes[1];
        fileIndex++;
        f[fileIndex] = addressBytes[2];
        fileIndex++;
        f[fileIndex] = addressBytes[3];
        fileIndex++;
        byte[] lengthBytes = new byte[4];

        long fileLength = (long) d.getFileLength();
        lengthBytes[0] = (byte) (((long) fileLength) & 0xff);
        lengthBytes[1] = (byte) ((((long) fileLength) >> 8) & 0xff);
        lengthBytes[2] = (byte) ((((long) fileLength) >> 16) & 0xff);
        lengthBytes[3] = (byte) ((((long) fileLength) >> 24) & 0xff);

        f[fileIndex] = lengthBytes[0];
        fileIndex++;
        f[fileIndex] = lengthBytes[1];
        fileIndex++;
        f[fileIndex] = lengthBytes[2];
        fileIndex++;
        f[fileIndex] = lengthBytes[3];
        fileIndex++;
        byte[] packageBytes = new byte[2];
        // For example, fileMaxPackage 300 becomes 0x2C, 0x01. A value above 65535 loses its higher
        // bits.
        int maxPackage = (int) fileMaxPackage;
        packageBytes[0] = (byte) (((int) maxPackage) & 0xff);
        packageBytes[1] = (byte) ((((int) maxPackage) >> 8) & 0xff);

        f[fileIndex] = packageBytes[0];
        fileIndex++;
        f[fileIndex] = packageBytes[1];

        // the time stamp is written after the package bytes, from index 13 on
        fileIndex++;
        // Only the low 32 bits of the timestamp are written, low byte first.
        long timeStamp = d.getTimeStamp();
        f[fileIndex] = (byte) (timeStamp & 0xFF);
        f[fileIndex + 1] = (byte) (timeStamp >> 8 & 0xFF);
        f[fileIndex + 2] = (byte) (timeStamp >> 16 & 0xFF);
        f[fileIndex + 3] = (byte) (timeStamp >> 24 & 0xFF);
        return f;
    }

    /**
     * Same byte layout as buildG15Frame, with the IMAGE_PUSH code fixed at index 2.
     */
    private byte[] buildImagePushFrame(UIDataImagePush d) {
        byte[] f = new byte[20];
        f[0] = 80;
        f[1] = uiSubtypeB;
        f[2] = EUIFromType.IMAGE_PUSH.code;
        int fileIndex = 3;
        byte[] addressBytes = new byte[4];
        int address = (int) d.getDataReceiveAddress();
        addressBytes[0] = (byte) (((int) address) & 0xff);
        addressBytes[1] = (byte) ((((int) address) >> 8) & 0xff);
        addressBytes[2] = (byte) ((((int) address) >> 16) & 0xff);
        addressBytes[3] = (byte) ((((int) address) >> 24) & 0xff);

        f[fileIndex] = addressBytes[0];
        fileIndex++;
        f[fileIndex] = addressBytes[1];
        fileIndex++;
        f[fileIndex] = addressBytes[2];
        fileIndex++;
        f[fileIndex] = addressBytes[3];
        fileIndex++;
        byte[] lengthBytes = new byte[4];
        long fileLength = (long) d.getFileLength();
        lengthBytes[0] = (byte) (((long) fileLength) & 0xff);
        lengthBytes[1] = (byte) ((((long) fileLength) >> 8) & 0xff);
        lengthBytes[2] = (byte) ((((long) fileLength) >> 16) & 0xff);
        lengthBytes[3] = (byte) ((((long) fileLength) >> 24) & 0xff);

        f[fileIndex] = lengthBytes[0];
        fileIndex++;
        f[fileIndex] = lengthBytes[1];
        fileIndex++;
        f[fileIndex] = lengthBytes[2];
        fileIndex++;
        f[fileIndex] = lengthBytes[3];

        return f;
    }

    /**
     * Layout: 80, uiSubtypeB, the SERVER code, then the address at 3 to 6, the length at 7 to 10,
     * the bin type at 11 to 12 and the CRC id at 13 to 14, all little-endian.
     */
    private byte[] buildServerFrame(UIDataServer d) {
        int dataReceiveAddress = d.getDataReceiveAddress();
        long dataFileLength = d.getDataFileLength();
        int binDataType = d.getBinDataType();
        d.getDeviceAialShape();
        int imgCrcId = d.getImgCrcId();

        byte[] src = new byte[20];
        src[0] = 80;
        src[1] = uiSubtypeB;
        src[2] = EUIFromType.SERVER.code;
        src[3] = (byte) (dataReceiveAddress & 0xFF);
        src[4] = (byte) (dataReceiveAddress >> 8 & 0xFF);
        src[5] = (byte) (dataReceiveAddress >> 16 & 0xFF);
        src[6] = (byte) (dataReceiveAddress >> 24 & 0xFF);
        src[7] = (byte) (dataFileLength & 0xFF);
        src[8] = (byte) (dataFileLength >> 8 & 0xFF);
        src[9] = (byte) (dataFileLength >> 16 & 0xFF);
        src[10] = (byte) (dataFileLength >> 24 & 0xFF);
        // For example, binDataType 0x0102 gives src[11] = 0x02 and src[12] = 0x01.
        src[11] = (byte) (binDataType & 0xFF);
        src[12] = (byte) (binDataType >> 8 & 0xFF);

        //crc id
        src[13] = (byte) (imgCrcId & 0xFF);
        src[14] = (byte) (imgCrcId >> 8 & 0xFF);

        // Index 15 is set to 1 on every call. Indices 16 to 19 stay zero.
        src[15] = (byte) 1;

        return src;
    }


    /**
     * Writes only three bytes: 80, uiSubtypeA and the type code. The remaining 17 bytes stay zero.
     */
    private byte[] buildSubtypeFrame(byte type) {
        byte[] src = new byte[20];
        src[0] = 80;
        src[1] = uiSubtypeA;
        src[2] = type;
        return src;
    }

    /**
     * Layout: 80, 3, 2, the packed default and position byte, the packed element-type byte, then
     * the colour low byte first at indices 5 to 7. parseCustom reads these same fields from
     * mby[12] onwards.
     */
    private byte[] buildCustomSetFrame(UICustomSetData d) {
        boolean isDefalutUI = d.isDefalutUI();
        EWatchUIElementPosition timePosition = d.getTimePosition();
        EWatchUIElementType upTimeType = d.getUpTimeType();
        EWatchUIElementType downTimeType = d.getDownTimeType();
        int color = d.getColor888();

        byte[] src = new byte[20];
        src[0] = 80;
        src[1] = 3;
        src[2] = 2;
        //data

        int fileIndex = 3;
        src[fileIndex] = packPosition(isDefalutUI, timePosition);
        fileIndex++;
        src[fileIndex] = packTypes(upTimeType, downTimeType);
        fileIndex++;
        // temBy holds the colour most significant byte first, so indices 3, 2 and 1 are its low,
        // middle and high bytes, and the top byte is not sent. For example, 0x112233 gives src[5]
        // = 0x33, src[6] = 0x22 and src[7] = 0x11.
        byte[] temBy = toBytesLe(color);
        src[fileIndex] = temBy[3];
        fileIndex++;
        src[fileIndex] = temBy[2];
        fileIndex++;
        src[fileIndex] = temBy[1];

        return src;
    }

    /**
     * The default flag goes in bit 5 and the position value is ORed into the low bits. A position
     * value of 32 or more would overlap the bits that parseCustom reads as the flag. For example,
     * default true with position 3 gives 0x23.
     */
    private byte packPosition(boolean isDefalutUI, EWatchUIElementPosition timePosition) {
        byte setBy = 0x00;
        setBy |= ((isDefalutUI ? 1 : 0) << 5);
        setBy |= (VpBleByteUtil.loUint16((short) timePosition.getValue()));
        return setBy;
    }

    /**
     * Fills the array most significant byte first: 0x00112233 gives 00 11 22 33.
     */
    private byte[] toBytesLe(int color){
        byte temBy[] = new byte[4];
        temBy[0] = (byte) (color >> 24 & 0xFF);
        temBy[1] = (byte) (color >> 16 & 0xFF);
        temBy[2] = (byte) (color >> 8 & 0xFF);
        temBy[3] = (byte) (color & 0xFF);
        return temBy;
    }

    /**
     * The upper type goes in the high nibble and the lower type in the low nibble. For example,
     * values 5 and 2 give 0x52. A value above 15 spills into the other nibble or is cut off by the
     * byte cast.
     */
    private byte packTypes(EWatchUIElementType upTimeType, EWatchUIElementType downTimeType) {
        int uhi = upTimeType.getValue();
        int dhi = downTimeType.getValue();
        byte byType = 0x00;
        byType |= (byte) (VpBleByteUtil.loUint16((short) uhi) << 4);
        byType |= (VpBleByteUtil.loUint16((short) dhi));
        return byType;
    }
}
