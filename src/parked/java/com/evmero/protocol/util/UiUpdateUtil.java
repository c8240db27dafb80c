/*
 * Sends watch-face, image and A-GPS files to a Bluetooth watch through one shared instance, and
 * reads the watch notifications that pace the transfer. A caller runs init first, which sets the
 * block size and registers notifyCallback. It then reads the device's base info for the target
 * type, which caches a data object and a receive address. startSetUiStream loads and pads the
 * file, computes its CRC, checks it against that cached info, reads the battery and asks the
 * device to enter update mode. After that, notifications drive each step: erase, block sending
 * where each acknowledged write sends the next block, a CRC check request, and a final CRC
 * comparison that is reported to the IUiUpdateListener. Helpers also turn bitmaps into PAR data
 * and reverse byte order within 4-byte groups.
 */
package com.evmero.protocol.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bluetrum.abpartool.ParTool;
import com.bluetrum.abpartool.utils.ImageUtils;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.utils.BluetoothLog;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.customui.WatchUIType;
import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.evmero.protocol.listener.data.IAiRecordListener;
import com.evmero.protocol.listener.data.IBatteryDataListener;
import com.evmero.protocol.listener.data.IMtuChangeListener;
import com.evmero.protocol.listener.data.IUIBaseInfoFormAGPSListener;
import com.evmero.protocol.listener.data.IUIBaseInfoFormCustomListener;
import com.evmero.protocol.listener.data.IUIBaseInfoFormG15ImgListener;
import com.evmero.protocol.listener.data.IUIBaseInfoFormImagePushListener;
import com.evmero.protocol.listener.data.IUIBaseInfoFormServerListener;
import com.evmero.protocol.listener.data.IUIBaseInfoListener;
import com.evmero.protocol.listener.data.IUIOprateListener;
import com.evmero.protocol.listener.data.IUiUpdateListener;
import com.evmero.protocol.model.datas.BatteryData;
import com.evmero.protocol.model.datas.UICustomSetData;
import com.evmero.protocol.model.datas.UIDataAGPS;
import com.evmero.protocol.model.datas.UIDataCustom;
import com.evmero.protocol.model.datas.UIDataG15Img;
import com.evmero.protocol.model.datas.UIDataImagePush;
import com.evmero.protocol.model.datas.UIDataServer;
import com.evmero.protocol.model.datas.UiData;
import com.evmero.protocol.model.enums.EUIFromType;
import com.evmero.protocol.model.enums.EUiUpdateError;
import com.evmero.protocol.shareprence.VpSpGetUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * All transfer state lives in this one instance, so only one transfer can be tracked at a time.
 * Each new startSetUiStream call overwrites the listener, the file bytes and the counters.
 */
public class UiUpdateUtil {
    private String tag = UiUpdateUtil.class.getSimpleName();

    private Context context;

    /**
     * Base info read from the device, one field per transfer type. Each stays null until the
     * matching get...Info reply arrives, and startSetUiStream fails with NEED_READ_BASE_INFO for a
     * type whose field is still null.
     */
    private UIDataServer serverData;
    private UIDataCustom customData;

    private UIDataAGPS agpsData;
    private UIDataImagePush imagePushData;
    private UIDataG15Img g15QrData;
    private UIDataG15Img g15ProfileData;
    private UIDataG15Img g15Theme1Data;
    private UIDataG15Img g15Theme2Data;

    /**
     * Listener of the transfer in progress. startSetUiStream sets it, and every later step uses
     * it, including each branch of notifyCallback and the battery and update-mode callbacks.
     */
    private IUiUpdateListener uiListener;
    private UiBlockSplitter blockSplitter;
    /**
     * Maximum bytes per data block. init takes it from the saved MTU, or
     * getOneUiBlockCanSendLength sets it asynchronously. It is read only when the erase finishes
     * and the splitter is built, so it must be set by then.
     */
    private int blockSize = 0;
    /**
     * Index of the next block to send. It is reset to 0 when the erase finishes and advances only
     * after a successful write.
     */
    private int sentBlockCount = 0;
    private byte[] fileBytes;
    long fileLength;
    /**
     * Device address that the erase request targets. Every base-info read overwrites it, and
     * startSetUiStream picks it again from the cached info for the requested type.
     */
    int dataReceiveAddress;
    /**
     * Timestamp copied into the A-GPS and G15 info objects before update mode. It stays 0 unless
     * setAGPSTimeStamp is called first.
     */
    long agpsTimeStamp = 0;
    /**
     * CRC of the loaded file bytes, after any padding. It is sent for the device to check after
     * the last block and compared with the CRC the device reports in opcode 0x03.
     */
    private int fileCrc = 0;

    /**
     * Erase counts reported by the device. The total from sub-code 0x01 is the divisor for the
     * progress of each later sub-code 0x02.
     */
    private int clearCacheTotal = 0;
    private int clearCacheIndex = 0;
    /**
     * Guards registerUiNotify so that notifyCallback is registered once, until release succeeds or
     * resetNotifyFlag clears the flag.
     */
    private boolean notifyRegistered = false;
    /**
     * True while blocks may be sent. Each write acknowledgement checks it before sending the next
     * block, so clearing it stops the chain after the write already in flight.
     */
    private boolean sending = false;
    /**
     * Value of byte 1 that marks an AI recording packet. These packets are handled before the
     * opcode switch and do not reach it while a recording listener is set.
     */
    public static final byte ACTION_RECODING = (byte) 0xd0;
    private IAiRecordListener aiRecordListener;



    /**
     * Shared callback for commands whose write result is not used. Progress arrives through
     * notifyCallback instead.
     */
    IBleWriteResponse writeCallback = new IBleWriteResponse() {
        @Override
        public void onResponse(int code) {
        }
    };

    private int retryCount = 0;

    /**
     * Receives every UI data notification. Byte 0 selects the transfer step, except for AI
     * recording packets, which are recognised by byte 1.
     */
    private BleNotifyResponse notifyCallback = new BleNotifyResponse() {

        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            BluetoothLog.i("notifyUI ："+ VpBleByteUtil.byte2HexForShow(value));
            // An AI recording packet needs at least six bytes: byte 1 is the marker, bytes 2 and 3
            // give dataLength, and bytes 4 and 5 give the payload length used by extractPayload.
            if  (value.length >= 6 && value[1] == ACTION_RECODING && aiRecordListener != null) {
                BluetoothLog.i("aiRecordListener == null ->"+(aiRecordListener == null));
                int dataLength = ByteUtil.bytesToUint16(value[3],value[2]);
                // recordingData is null when the packet size is not the payload length plus 6, and
                // it is still passed to the listener.
                byte[] recordingData = extractPayload(value);
                IAiRecordListener listener = aiRecordListener;
                if (listener != null) {
                    listener.onAiRecording(recordingData,dataLength);
                }
                return;
            }
            // Empty packets are ignored, because byte 0 is needed to choose a step.
            if (value.length < 1) return;
            switch (value[0]) {
                // Opcode 0x00 reports that the device refused the file length.
                case 0x00:
                    uiListener.onUiUpdateFail(EUiUpdateError.FILE_LENGTH_NOT_4_POWER);
                    break;
                case 0x01:// 表盘擦除进度回复
                    // Opcode 0x01 carries erase progress: the sub-code is in byte 1 and its value
                    // in byte 2, so at least three bytes are required. Shorter packets are
                    // dropped.
                    if (value.length > 2) {
                        switch (value[1]) {
                            case 0x01: {
                                int[] intArr = VpBleByteUtil.byte2HexToIntArr(value);
                                // Sub-code 0x01 starts the erase and gives the total count, read
                                // from byte 2 through byte2HexToIntArr.
                                clearCacheTotal = intArr[2];
                                uiListener.onStartClearCache(clearCacheTotal);
                                short u16 = VpBleByteUtil.loUint16((short) value[2]);
                                return;
                            }
                            case 0x02: {
                                int[] intArr = VpBleByteUtil.byte2HexToIntArr(value);
                                clearCacheIndex = intArr[2];
                                int allLength = clearCacheTotal;
                                // The percentage is truncated. For example, index 3 of a total of
                                // 12 gives 25.
                                int progress = (int) ((clearCacheIndex * 100.0f / allLength));
                                uiListener.onClearCacheProgress(clearCacheIndex, allLength, progress);
                                short u16 = VpBleByteUtil.loUint16((short) value[2]);
                                return;
                            }
                            case 0x03: {
                                // Sub-code 0x03 ends the erase. The counter is reset, the file is
                                // split into blocks of blockSize, and block 0 is sent, which
                                // starts the acknowledged send chain.
                                uiListener.onFinishClearCache();
                                sentBlockCount = 0;
                                //开始发送 ，创建分块
                                blockSplitter = new UiBlockSplitter(fileBytes, blockSize);
                                // 发送第一块
                                sendBlockAt(sentBlockCount);
                                return;

                            }
                        }
                    }
                    return;
                case 0x02:// 数据发送完成，校验Crc
                    // Opcode 0x02 follows the final block. The app answers by sending fileCrc for
                    // the device to verify.
                    checkCrc();
                    break;
                case 0x03:// 最终升级完成校验Crc
                    // Opcode 0x03 carries the device's CRC, low byte in byte 1 and high byte in
                    // byte 2. The masks remove sign extension: bytes 0x34 and 0xF2 give 0xF234,
                    // which must equal fileCrc for success.
                    int appCrc = (value[1] & 0xFF) | ((value[2] << 8) & 0xFF00);
                    if (appCrc == fileCrc) {
                        uiListener.onUiUpdateSuccess();
                    } else {
                        uiListener.onUiUpdateFail(EUiUpdateError.CHECK_CRC_FAIL);
                    }
                    break;
                // Opcode 0x05 triggers the erase request for dataReceiveAddress and fileLength,
                // whatever bytes 1 and 2 contain.
                case 0x05:


                    //进入升级模式
                    if (value.length >= 3) {
                        if (value[1] == 0x01) {
                            //电量
                            int battery = value[2];
                        }

                    }

                    //开始擦除
                    startClearUi2(dataReceiveAddress, fileLength);
            }
        }

        @Override
        public void onResponse(int code) {
            // Only a successful registration is logged. Other codes are ignored.
            if (code == 0) {
                BluetoothLog.i("onNotify DATA,onResponse,success");
            }
        }
    };


    /**
     * 擦除表盘
     */
    private void startClearUi2(int dataReceiveAddress, long fileLength) {
        // Sends the erase request through the shared write callback. The device then reports erase
        // progress through opcode 0x01 notifications.
        VPOperateManager.getMangerInstance(context).startClearUi(writeCallback, dataReceiveAddress, fileLength);
    }

    /**
     * Starts a transfer from a stream. The stream is read to its end but not closed here, so the
     * caller keeps ownership of it. The method returns once the battery read is requested, and
     * every later result reaches uiListener asynchronously.
     */
    public void startSetUiStream(EUIFromType fromType, InputStream inputStream, IUiUpdateListener uiListener) {
        // Counters and the CRC are reset first, even when one of the checks below then stops the
        // call.
        sentBlockCount = 0;
        fileCrc = 0;
        clearCacheTotal = 0;
        clearCacheIndex = 0;

        // Without a listener no failure can be reported, so the call only logs and returns.
        if (uiListener == null) {
            BluetoothLog.i(tag + " startSetUiStream: " + EUiUpdateError.LISTENTER_IS_NULL);
            return;
        }
        // Picks the receive address from the cached info for this type. If that info is null the
        // previous address stays, and the switch below rejects the listed types. Any type not
        // named in this chain uses the server info.
        if (fromType == EUIFromType.A_GPS) {
            if (agpsData != null) dataReceiveAddress = agpsData.getDataReceiveAddress();
        } else if (fromType == EUIFromType.CUSTOM) {
            if (customData != null) dataReceiveAddress = customData.getDataReceiveAddress();
        } else if (fromType == EUIFromType.IMAGE_PUSH) {
            if (imagePushData != null) dataReceiveAddress = imagePushData.getDataReceiveAddress();
        } else if (fromType == EUIFromType.G15_IMG_QR_CODE_APP_DOWNLOAD) {
            if (g15QrData != null) dataReceiveAddress = g15QrData.getDataReceiveAddress();
        } else if (fromType == EUIFromType.G15_IMG_PROFILE) {
            if (g15ProfileData != null) dataReceiveAddress = g15ProfileData.getDataReceiveAddress();
        } else if (fromType == EUIFromType.G15_IMG_THEME_1) {
            if (g15Theme1Data != null) dataReceiveAddress = g15Theme1Data.getDataReceiveAddress();
        } else if (fromType == EUIFromType.G15_IMG_THEME_2) {
            if (g15Theme2Data != null) dataReceiveAddress = g15Theme2Data.getDataReceiveAddress();
        } else {
            if (serverData != null) dataReceiveAddress = serverData.getDataReceiveAddress();
        }

        this.uiListener = uiListener;

        try {
            if (inputStream == null) {
                uiListener.onUiUpdateFail(EUiUpdateError.FILE_UNEXIST);
                return;
            }
            // A-GPS data is sent as it is. Every other type is padded with 0xFF to a multiple of
            // 4; for example, 10 bytes become 12.
            fileBytes = getInputStreamByte(inputStream, fromType != EUIFromType.A_GPS);
            if (fileBytes == null || fileBytes.length == 0) {
                this.uiListener.onUiUpdateFail(EUiUpdateError.FILE_UNEXIST);
                return;
            }
            // fileLength is the padded size, which the erase request and the info objects receive.
            fileLength = fileBytes.length;

            // The CRC covers the padded bytes, so it describes exactly what will be sent.
            fileCrc = CrcCalculator.calculate(fileBytes);

            // Each listed type needs its base info first and records the file length. Every listed
            // type except IMAGE_PUSH stops when the file CRC equals the CRC the device already
            // holds. A_GPS and the G15 types also get agpsTimeStamp. Types not listed pass
            // straight to the battery check.
            switch (fromType) {
                case CUSTOM: {
                    if (customData == null) {
                        uiListener.onUiUpdateFail(EUiUpdateError.NEED_READ_BASE_INFO);
                        return;
                    }
                    customData.setFileLength(fileLength);
                    if (fileCrc == customData.getCrc()) {
                        uiListener.onUiUpdateFail(EUiUpdateError.APP_CRC_SAME_DEVICE_CRC);
                        return;
                    }
                    break;
                }

                case SERVER: {
                    if (serverData == null) {
                        uiListener.onUiUpdateFail(EUiUpdateError.NEED_READ_BASE_INFO);
                        return;
                    }
                    serverData.setDataFileLength(fileLength);
                    if (fileCrc == serverData.getImgCrcId()) {
                        uiListener.onUiUpdateFail(EUiUpdateError.APP_CRC_SAME_DEVICE_CRC);
                        return;
                    }
                    break;
                }
                case A_GPS: {
                    if (agpsData == null) {
                        uiListener.onUiUpdateFail(EUiUpdateError.NEED_READ_BASE_INFO);
                        return;
                    }
                    agpsData.setFileLength(fileLength);
                    agpsData.setTimeStamp(agpsTimeStamp);
                    if (fileCrc == agpsData.getCrc()) {
                        uiListener.onUiUpdateFail(EUiUpdateError.APP_CRC_SAME_DEVICE_CRC);
                        return;
                    }
                    break;
                }
                case IMAGE_PUSH: {
                    if (imagePushData == null) {
                        uiListener.onUiUpdateFail(EUiUpdateError.NEED_READ_BASE_INFO);
                        return;
                    }
                    imagePushData.setFileLength(fileLength);
                    break;
                }

                case G15_IMG_QR_CODE_APP_DOWNLOAD: {
                    if (g15QrData == null) {
                        uiListener.onUiUpdateFail(EUiUpdateError.NEED_READ_BASE_INFO);
                        return;
                    }
                    g15QrData.setFileLength(fileLength);
                    g15QrData.setTimeStamp(agpsTimeStamp);
                    if (fileCrc == g15QrData.getCrc()) {
                        uiListener.onUiUpdateFail(EUiUpdateError.APP_CRC_SAME_DEVICE_CRC);
                        return;
                    }
                    break;
                }
                case G15_IMG_PROFILE: {
                    if (g15ProfileData == null) {
                        uiListener.onUiUpdateFail(EUiUpdateError.NEED_READ_BASE_INFO);
                        return;
                    }
                    g15ProfileData.setFileLength(fileLength);
                    g15ProfileData.setTimeStamp(agpsTimeStamp);
                    if (fileCrc == g15ProfileData.getCrc()) {
                        uiListener.onUiUpdateFail(EUiUpdateError.APP_CRC_SAME_DEVICE_CRC);
                        return;
                    }
                    break;
                }
                case G15_IMG_THEME_1: {
                    if (g15Theme1Data == null) {
                        uiListener.onUiUpdateFail(EUiUpdateError.NEED_READ_BASE_INFO);
                        return;
                    }
                    g15Theme1Data.setFileLength(fileLength);
                    g15Theme1Data.setTimeStamp(agpsTimeStamp);
                    if (fileCrc == g15Theme1Data.getCrc()) {
                        uiListener.onUiUpdateFail(EUiUpdateError.APP_CRC_SAME_DEVICE_CRC);
                        return;
                    }
                    break;
                }

                case G15_IMG_THEME_2: {
                    if (g15Theme2Data == null) {
                        uiListener.onUiUpdateFail(EUiUpdateError.NEED_READ_BASE_INFO);
                        return;
                    }
                    g15Theme2Data.setFileLength(fileLength);
                    g15Theme2Data.setTimeStamp(agpsTimeStamp);
                    if (fileCrc == g15Theme2Data.getCrc()) {
                        uiListener.onUiUpdateFail(EUiUpdateError.APP_CRC_SAME_DEVICE_CRC);
                        return;
                    }
                    break;
                }

            }
        } catch (IOException e) {
            // A read failure is reported the same way as a missing file.
            e.printStackTrace();
            uiListener.onUiUpdateFail(EUiUpdateError.FILE_UNEXIST);
            return;
        }
        //check battery
        checkBatteryThenStart(fromType, fileCrc);

    }

    // 补充bytes到4的倍数，不足4字节部分填充0xFF
    private byte[] padToFourBytes(byte[] bytes) {
        // Rounds up to the next multiple of 4 and fills the tail with 0xFF. For 10 bytes the
        // result is 12, with the last two set to 0xFF. The caller uses it only when length % 4 is
        // not 0, because an exact multiple such as 8 would grow to 12.
        int paddedLength = (bytes.length / 4 + 1) * 4;
        byte[] paddedBytes = new byte[paddedLength];
        for (int i = 0; i < paddedBytes.length; i++) {
            paddedBytes[i] = (byte)0xFF;
        }
        System.arraycopy(bytes, 0, paddedBytes, 0, bytes.length);
        return paddedBytes;
    }

    /**
     * Returns bytes 6 onward when bytes 4 and 5 give a length equal to the packet size minus 6;
     * otherwise it returns null. For example, a 16-byte packet needs a length of 10.
     */
    private byte[] extractPayload(byte[] src) {
        ByteUtil.bytesToUint16(src[3], src[2]);
        int length = ByteUtil.bytesToUint16(src[5], src[4]);
        if (src.length != length + 6) {
            return null;
        }
        byte[] payload = new byte[length];
        System.arraycopy(src, 6, payload, 0, src.length - 6);
        return payload;
    }

    /**
     * Writes one block only while sending is true. On a write result of 0 it advances
     * sentBlockCount and sends the next index, so only one block is in flight at a time. Any other
     * code ends the chain at this block.
     */
    private void sendDataBlock(byte[] data) {
        if (sending) {
            VPOperateManager.getMangerInstance(context).sendUiData(new IBleWriteResponse() {
                @Override
                public void onResponse(int i) {
                    if (i == 0) {
                        if (sending) {
                            sentBlockCount++;
                            sendBlockAt(sentBlockCount);
                        }

                    }
                }
            }, data);
        }

    }

    /**
     * File-path variant. For a type whose code is 0x06, the file is decoded as a bitmap and turned
     * into PAR data before the stream path runs. A file that cannot be decoded reaches that path
     * as a null stream and fails with FILE_UNEXIST. Any other type opens the file, runs the stream
     * path and closes the stream afterwards.
     */
    public void startSetUiStream(EUIFromType fromType, String filePath, IUiUpdateListener uiListener) {
        if (fromType.code == 0x06){
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            if (bitmap == null) {
                startSetUiStream(fromType, (InputStream) null, uiListener);
                return;
            }

            byte[] rawImageData = ImageUtils.getRawImageData(bitmap);

            //todo  zk569x  par
            boolean zk569XDevice = VpSpGetUtil.getVpSpVariInstance(context).isZK569XDevice();
            // Converts the raw pixels to PAR with all three flags false.
            byte[] par = ParTool.rawToPar(rawImageData, bitmap.getWidth(), bitmap.getHeight(), false, false, false);

            InputStream bais = new ByteArrayInputStream(par);
            startSetUiStream(fromType, bais, uiListener);
        }else {
            // A null, empty or unopenable path gives a null stream, which the stream variant
            // reports as FILE_UNEXIST.
            InputStream inputStream = getInputStreamFromFilePath(filePath);
            try {
                startSetUiStream(fromType, inputStream, uiListener);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        // 忽略关闭异常
                    }
                }
            }

        }
    }


    /**
     * 发送数据块
     *
     * @param sendIndex 数据块序号
     */
    private void sendBlockAt(int sendIndex) {

        byte[] dataBlock = blockSplitter.getBlock(sendIndex);

        int allLength = blockSplitter.getBlockCount();
        // Progress counts the block being sent. For example, index 4 of 10 blocks reports 5 of 10
        // and 50 percent.
        int progress = (int) ((sendIndex + 1) * 100.0f / allLength);
        // Once the index passes the last block, the end-of-update command is sent instead of a
        // block.
        if (sendIndex < allLength) {
            uiListener.onUiUpdateProgress(sendIndex + 1, allLength, progress);
            sendDataBlock(dataBlock);
        } else {
            //EOF
            endUiUpdate2();
        }

    }

    private byte[] concatBytes(byte[] a1, byte[] a2) {

        // Returns a new array holding a1 followed by a2.
        byte[] result = new byte[a1.length + a2.length];

        System.arraycopy(a1, 0, result, 0, a1.length);
        System.arraycopy(a2, 0, result, a1.length, a2.length);

        return result;

    }

    private void endUiUpdate2() {
        VPOperateManager.getMangerInstance(context).endUiUpdate(writeCallback);
    }

    /**
     * Marks the transfer as sending and sends the start command. isCustomUi is false only on the
     * A-GPS path.
     */
    private void startUiUpdate2(boolean isCustomUi) {
        sending = true;
        VPOperateManager.getMangerInstance(context).startUiUpdate(writeCallback, isCustomUi);
    }

    /**
     * Requests server update mode with the cached server info. A reply status of 1 starts the
     * update; any other status fails with INTO_UPDATE_MODE_FAIL.
     */
    private void enterServerUpdateMode() {
        serverData.toString();
        VPOperateManager.getMangerInstance(context).makeDeviceIntoUpdateModeServer(writeCallback, serverData, new IUIOprateListener() {
            @Override
            public void onUIOprateCallckback(UiData uiData) {
                if (uiData.getStatus() == 1) {
                    startUiUpdate2(true);
                } else {
                    uiListener.onUiUpdateFail(EUiUpdateError.INTO_UPDATE_MODE_FAIL);
                }
            }
        });
    }

    /**
     * Same pattern as the server variant, using the cached image push info.
     */
    private void enterImagePushUpdateMode() {
        imagePushData.toString();
        VPOperateManager.getMangerInstance(context).makeDeviceIntoUpdateModeImagePush(writeCallback, imagePushData, new IUIOprateListener() {
            @Override
            public void onUIOprateCallckback(UiData uiData) {
                if (uiData.getStatus() == 1) {
                    startUiUpdate2(true);
                } else {
                    uiListener.onUiUpdateFail(EUiUpdateError.INTO_UPDATE_MODE_FAIL);
                }
            }
        });
    }

    /**
     * Same pattern, using the cached G15 QR code info.
     */
    private void enterG15QrUpdateMode() {
        g15QrData.toString();
        VPOperateManager.getMangerInstance(context).makeDeviceIntoUpdateModeG15ImgAppDownloadQRCode(writeCallback, g15QrData, new IUIOprateListener() {
            @Override
            public void onUIOprateCallckback(UiData uiData) {
                uiData.toString();
                if (uiData.getStatus() == 1) {
                    startUiUpdate2(true);
                } else {
                    uiListener.onUiUpdateFail(EUiUpdateError.INTO_UPDATE_MODE_FAIL);
                }
            }
        });
    }

    /**
     * Same pattern, using the cached G15 profile info.
     */
    private void enterG15ProfileUpdateMode() {
        g15ProfileData.toString();
        VPOperateManager.getMangerInstance(context).makeDeviceIntoUpdateModeG15ImgProfile(writeCallback, g15ProfileData, new IUIOprateListener() {
            @Override
            public void onUIOprateCallckback(UiData uiData) {
                uiData.toString();
                if (uiData.getStatus() == 1) {
                    startUiUpdate2(true);
                } else {
                    uiListener.onUiUpdateFail(EUiUpdateError.INTO_UPDATE_MODE_FAIL);
                }
            }
        });
    }

    /**
     * Same pattern, using the cached first G15 theme info.
     */
    private void enterG15Theme1UpdateMode() {
        g15Theme1Data.toString();
        VPOperateManager.getMangerInstance(context).makeDeviceIntoUpdateModeG15ImgTheme1(writeCallback, g15Theme1Data, new IUIOprateListener() {
            @Override
            public void onUIOprateCallckback(UiData uiData) {
                if (uiData.getStatus() == 1) {
                    startUiUpdate2(true);
                } else {
                    uiListener.onUiUpdateFail(EUiUpdateError.INTO_UPDATE_MODE_FAIL);
                }
            }
        });
    }

    /**
     * Same pattern, using the cached second G15 theme info.
     */
    private void enterG15Theme2UpdateMode() {
        g15Theme2Data.toString();
        VPOperateManager.getMangerInstance(context).makeDeviceIntoUpdateModeG15ImgTheme2(writeCallback, g15Theme2Data, new IUIOprateListener() {
            @Override
            public void onUIOprateCallckback(UiData uiData) {
                if (uiData.getStatus() == 1) {
                    startUiUpdate2(true);
                } else {
                    uiListener.onUiUpdateFail(EUiUpdateError.INTO_UPDATE_MODE_FAIL);
                }
            }
        });
    }

    /**
     * The single shared instance, created on the first getInstance call.
     */
    private static volatile UiUpdateUtil instance;

    private UiUpdateUtil() {

    }

    /**
     * Because the method is static and synchronized, it already holds the class lock, so
     * concurrent first calls still create only one instance.
     */
    public static synchronized UiUpdateUtil getInstance() {
        if (instance == null) {
            synchronized (UiUpdateUtil.class) {
                if (instance == null) {
                    instance = new UiUpdateUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before any transfer. It stores the application context only once, so later contexts
     * are ignored. It also sets blockSize and registers notifyCallback. A saved MTU of -1 triggers
     * a request for 247, and blockSize stays at its old value until that callback runs.
     */
    public void init(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
        // 大量数据通道初始化
        if (VpSpGetUtil.getVpSpVariInstance(this.context).getMtuValue() == -1) {
            // 设置blockSize
            getOneUiBlockCanSendLength();
        } else {
            blockSize = VpSpGetUtil.getVpSpVariInstance(this.context).getMtuValue();
        }
        registerUiNotify();

    }

    /**
     * Unregisters notifications. The flag is cleared only on code 0, which lets the next init
     * register again.
     */
    public void release() {
        VPOperateManager.getMangerInstance(context).setOnUIDataUnNotify(new BleUnnotifyResponse() {
            @Override
            public void onResponse(int code) {
                if (code == 0) {
                    notifyRegistered = false;
                }
            }
        });
    }

    /**
     * 获取当前一帧的长度，就是一次性最多写多少byte
     * 先设置MTU为247，再读取当前保存的MTU作为帧长度
     */
    public void getOneUiBlockCanSendLength() {
        VPOperateManager.getMangerInstance(context).changeMTU(247, new IMtuChangeListener() {
            @Override
            public void onChangeMtuLength(int mtuValue) {
                int valueMTu = VpSpGetUtil.getVpSpVariInstance(context).getMtuValue();
                // blockSize comes from the saved MTU rather than mtuValue and is never below 20;
                // for example, a saved value of 0 gives 20.
                blockSize = Math.max(20, valueMTu); //当前帧长度
            }
        });
    }

    /**
     * AGPS信息
     *
     * @param listener
     */
    public void getAGPSWacthUiInfo(IUIBaseInfoFormAGPSListener listener) {
        // The reply is cached in agpsData, and its receive address becomes the current one before
        // the listener runs. This lets the listener start a transfer immediately.
        VPOperateManager.getMangerInstance(context).readWatchUiInfo(writeCallback, EUIFromType.A_GPS, new IUIBaseInfoListener() {
            @Override
            public void onBaseUiInfo(Object value) {
                onAgpsInfo((UIDataAGPS) value);
            }

            //agps
            public void onAgpsInfo(UIDataAGPS value) {
                agpsData = value;
                dataReceiveAddress = value.getDataReceiveAddress();
                listener.onBaseUiInfoFormAgps(agpsData);
                value.toString();
            }
        });
    }

    /**
     * 自定义盘信息
     *
     * @param listener
     */
    public void getCustomWatchUiInfo(IUIBaseInfoFormCustomListener listener) {
        // Caches the reply in customData and updates the receive address before calling the
        // listener.
        VPOperateManager.getMangerInstance(context).readWatchUiInfo(writeCallback, EUIFromType.CUSTOM, new IUIBaseInfoListener() {
            @Override
            public void onBaseUiInfo(Object value) {
                onCustomInfo((UIDataCustom) value);
            }

            public void onCustomInfo(UIDataCustom value) {
                customData = value;
                dataReceiveAddress = value.getDataReceiveAddress();
                listener.onBaseUiInfoFormCustom(value);
                value.toString();
            }
        });
    }

    /**
     * 服务盘基本信息
     *
     * @param listener
     */
    public void getServerWatchUiInfo(IUIBaseInfoFormServerListener listener) {
        // Caches the reply in serverData and updates the receive address before calling the
        // listener.
        VPOperateManager.getMangerInstance(context).readWatchUiInfo(writeCallback, EUIFromType.SERVER, new IUIBaseInfoListener() {
            @Override
            public void onBaseUiInfo(Object value) {
                onServerInfo((UIDataServer) value);
            }

            public void onServerInfo(UIDataServer value) {
                value.toString();
                serverData = value;
                dataReceiveAddress = value.getDataReceiveAddress();
                listener.onBaseUiInfoFormServer(value);
            }
        });

    }

    /**
     * 图片推送信息
     *
     * @param listener
     */
    public void getImagePushUiInfo(IUIBaseInfoFormImagePushListener listener) {
        // Caches the reply in imagePushData and updates the receive address before calling the
        // listener.
        VPOperateManager.getMangerInstance(context).readWatchUiInfo(writeCallback, EUIFromType.IMAGE_PUSH, new IUIBaseInfoListener() {
            @Override
            public void onBaseUiInfo(Object value) {
                onPushInfo((UIDataImagePush) value);
            }

            public void onPushInfo(UIDataImagePush value) {
                imagePushData = value;
                dataReceiveAddress = value.getDataReceiveAddress();
                listener.onBaseUiInfoFormImagePush(value);
                value.toString();
            }
        });
    }

    /**
     * G15图片信息
     *
     * @param listener
     */
    public void getG15ImgAppDownloadQRCode(IUIBaseInfoFormG15ImgListener listener) {
        // Caches the reply in g15QrData and updates the receive address before calling the
        // listener.
        VPOperateManager.getMangerInstance(context).readWatchUiInfo(writeCallback, EUIFromType.G15_IMG_QR_CODE_APP_DOWNLOAD, new IUIBaseInfoListener() {
            @Override
            public void onBaseUiInfo(Object value) {
                onG15Info((UIDataG15Img) value);
            }

            public void onG15Info(UIDataG15Img value) {
                g15QrData = value;
                dataReceiveAddress = value.getDataReceiveAddress();
                listener.onBaseUiInfoFormG15Img(g15QrData);
                g15QrData.toString();
            }
        });
    }

    /**
     * G15图片信息
     *
     * @param listener
     */
    public void getG15ImgProfileInfo(IUIBaseInfoFormG15ImgListener listener) {
        // Caches the reply in g15ProfileData and updates the receive address before calling the
        // listener.
        VPOperateManager.getMangerInstance(context).readWatchUiInfo(writeCallback, EUIFromType.G15_IMG_PROFILE, new IUIBaseInfoListener() {
            @Override
            public void onBaseUiInfo(Object value) {
                onG15Info((UIDataG15Img) value);
            }

            public void onG15Info(UIDataG15Img value) {
                g15ProfileData = value;
                dataReceiveAddress = value.getDataReceiveAddress();
                listener.onBaseUiInfoFormG15Img(g15ProfileData);
                g15ProfileData.toString();
            }
        });
    }

    /**
     * G15图片信息
     *
     * @param listener
     */
    public void getG15ImgTheme1Info(IUIBaseInfoFormG15ImgListener listener) {
        // Caches the reply in g15Theme1Data and updates the receive address before calling the
        // listener.
        VPOperateManager.getMangerInstance(context).readWatchUiInfo(writeCallback, EUIFromType.G15_IMG_THEME_1, new IUIBaseInfoListener() {
            @Override
            public void onBaseUiInfo(Object value) {
                onG15Info((UIDataG15Img) value);
            }

            public void onG15Info(UIDataG15Img value) {
                g15Theme1Data = value;
                dataReceiveAddress = value.getDataReceiveAddress();
                listener.onBaseUiInfoFormG15Img(g15Theme1Data);
                g15Theme1Data.toString();
            }
        });
    }

    /**
     * G15图片信息
     *
     * @param listener
     */
    public void getG15ImgTheme2Info(IUIBaseInfoFormG15ImgListener listener) {
        // Caches the reply in g15Theme2Data and updates the receive address before calling the
        // listener.
        VPOperateManager.getMangerInstance(context).readWatchUiInfo(writeCallback, EUIFromType.G15_IMG_THEME_2, new IUIBaseInfoListener() {
            @Override
            public void onBaseUiInfo(Object value) {
                onG15Info((UIDataG15Img) value);
            }

            public void onG15Info(UIDataG15Img value) {
                g15Theme2Data = value;
                dataReceiveAddress = value.getDataReceiveAddress();
                listener.onBaseUiInfoFormG15Img(g15Theme2Data);
                g15Theme2Data.toString();
            }
        });
    }

    /**
     * 当前设备是否支持更换服务盘
     *
     * @return
     */
    public boolean isSupportChangeServerUi() {
        // Both values come from saved device settings: bigTranType must be 2 and the server value
        // must be positive.
        int bigTranType = VpSpGetUtil.getVpSpVariInstance(context).getBigTranType();
        int watchuiServer = VpSpGetUtil.getVpSpVariInstance(context).getWatchuiServer();
        return bigTranType == 2 && watchuiServer > 0;
    }

    /**
     * 当前设备是否支持更换自定义盘
     *
     * @return
     */
    public boolean isSupportChangeCustomUi() {
        // Same rule as the server check, using the saved custom value.
        int bigTranType = VpSpGetUtil.getVpSpVariInstance(context).getBigTranType();
        int watchuiCoustom = VpSpGetUtil.getVpSpVariInstance(context).getWatchuiCoustom();
        return bigTranType == 2 && watchuiCoustom > 0;
    }

    /**
     * 当前设备是否支持修改自定义盘系统界面,比如gps信息等等
     *
     * @return
     */
    public boolean isSupportChangeCustomAGPS() {
        // Same bigTranType rule, combined with the saved A-GPS flag.
        int bigTranType = VpSpGetUtil.getVpSpVariInstance(context).getBigTranType();
        boolean supoortAGPS = VpSpGetUtil.getVpSpVariInstance(context).isSupoortAGPS();
        return bigTranType == 2 && supoortAGPS;
    }


    /**
     * 重置通知注册标记
     */
    public void resetNotifyFlag() {
        // Lets the next init register notifyCallback again without waiting for release.
        notifyRegistered = false;
    }

    /**
     * Read at the next start by the A-GPS and G15 types.
     */
    public void setAGPSTimeStamp(long agpsTimeStamp) {
        this.agpsTimeStamp = agpsTimeStamp;
    }

    /**
     * With a null listener, AI recording packets are not intercepted and fall through to the
     * opcode switch.
     */
    public void setAiRecordListener(IAiRecordListener aiRecordListener) {
        this.aiRecordListener = aiRecordListener;
    }


    /**
     * 注册UI数据通知，只注册一次
     */
    private void registerUiNotify() {
        // The flag is set before the registration call, whatever result that call gets.
        if (!notifyRegistered) {
            notifyRegistered = true;
            VPOperateManager.getMangerInstance(context).setOnUIDataNotify(notifyCallback);
        }
    }


    /**
     * 自定义盘设置
     */
    public void setCustomWacthUi(UICustomSetData data, IUIBaseInfoFormCustomListener listener) {
        // Sends custom dial settings. The returned UIDataCustom goes to the listener but is not
        // stored in customData.
        VPOperateManager.getMangerInstance(context).setCustomWacthUi(writeCallback, data, new IUIBaseInfoListener() {
            @Override
            public void onBaseUiInfo(Object value) {
                onCustomInfo((UIDataCustom) value);
            }

            public void onCustomInfo(UIDataCustom value) {
                value.toString();
                listener.onBaseUiInfoFormCustom(value);
            }
        });
    }

    /**
     * 终止当前数据传输
     */
    public void stopUITransfer() {
        // Stops after the write already in flight. No end command or failure is sent to the
        // listener.
        sending = false;
    }

    /**
     * 获取输入流的内容
     *
     * @param inputStream
     * @return 返回一个字节的数组
     * @throws IOException
     */
    public byte[] getInputStreamByte(InputStream inputStream, boolean needPadding) throws IOException {
        // 创建一个 ByteArrayOutputStream 对象用于存储字节数据
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Reads in 1024-byte chunks until the end of the stream. Only the internal buffer is
        // closed; the input stream is left to the caller.
        byte[] buffer = new byte[1024];
        int bytesRead;

        try {
            // 从输入流中读取数据块，并将其写入 ByteArrayOutputStream
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, bytesRead);
            }

            byte[] byteArray = bos.toByteArray();
            // 检查原始字节数组是否能被4整除，如果不能，则进行填充
            if (needPadding && byteArray.length % 4 != 0) {
                byteArray = padToFourBytes(byteArray);
            }

            return byteArray;
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                // 忽略关闭异常
            }
        }
    }

    /**
     * 通过文件路径获取文件的输入流
     *
     * @param filePath
     * @return
     */
    public InputStream getInputStreamFromFilePath(String filePath) {
        // 检查文件路径是否有效
        if (filePath == null || filePath.isEmpty()) {
            // Null, empty and unopenable paths all return null.
            return null;
        }

        // 创建文件对象
        File file = new File(filePath);

        try {
            // 创建文件输入流
            FileInputStream fis = new FileInputStream(file);
            return fis;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 如果文件不存在或无法读取，返回null
        return null;
    }


    /*
     * 先读取电量，电量足够再进入升级模式
     * */
    private void checkBatteryThenStart(EUIFromType fromType, int finalFileCrc) {
        VPOperateManager.getMangerInstance(this.context).readBattery(writeCallback, new IBatteryDataListener() {
            @Override
            public void onDataChange(BatteryData batteryData) {
                // LOW_BATTERY is reported only when the level is below 1 and the reading is either
                // not a percentage or flagged low. Level 0 as a percentage without the low flag
                // still proceeds, and any level of 1 or more proceeds.
                if (batteryData.getBatteryLevel() < 1 && (!batteryData.isPercent() || batteryData.isLowBattery())) {
                    sending = false;
                    uiListener.onUiUpdateFail(EUiUpdateError.LOW_BATTERY);
                    return;
                }
                // The start is reported and sending is enabled before the update-mode request.
                // Types without a case here get only these two steps.
                uiListener.onUiUpdateStart();
                sending = true;
                switch (fromType) {
                    case CUSTOM:
                        enterCustomUpdateMode();
                        break;
                    case A_GPS:
                        enterAgpsUpdateMode(finalFileCrc);
                        break;
                    case SERVER:
                        enterServerUpdateMode();
                        break;
                    case G15_IMG_QR_CODE_APP_DOWNLOAD:
                        enterG15QrUpdateMode();
                        break;
                    case G15_IMG_PROFILE:
                        enterG15ProfileUpdateMode();
                        break;
                    case G15_IMG_THEME_1:
                        enterG15Theme1UpdateMode();
                        break;
                    case G15_IMG_THEME_2:
                        enterG15Theme2UpdateMode();
                        break;
                    case IMAGE_PUSH:
                        enterImagePushUpdateMode();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void checkCrc() {
        // Runs on opcode 0x02 and sends fileCrc to the device.
        VPOperateManager.getMangerInstance(context).checkUiCrc(writeCallback, fileCrc);
    }

    /**
     * AGPS
     *
     * @param crc
     */
    private void enterAgpsUpdateMode(int crc) {
        // A-GPS passes the file CRC with its info and, on status 1, starts an update that is not a
        // custom UI update.
        agpsData.toString();

        VPOperateManager.getMangerInstance(context).makeDeviceIntoUpdateModeAGPS(writeCallback, agpsData, crc, new IUIOprateListener() {
            @Override
            public void onUIOprateCallckback(UiData uiData) {
                if (uiData.getStatus() == 1) {
                    startUiUpdate2(false);
                } else {
                    uiListener.onUiUpdateFail(EUiUpdateError.INTO_UPDATE_MODE_FAIL);
                }
            }
        });
    }

    private void enterCustomUpdateMode() {
        customData.toString();
        // Custom dials use the same mode call name with customData and no CRC, then start a custom
        // update on status 1.
        VPOperateManager.getMangerInstance(context).makeDeviceIntoUpdateModeAGPS(writeCallback, customData, new IUIOprateListener() {
            @Override
            public void onUIOprateCallckback(UiData uiData) {
                if (uiData.getStatus() == 1) {
                    startUiUpdate2(true);
                } else {
                    uiListener.onUiUpdateFail(EUiUpdateError.INTO_UPDATE_MODE_FAIL);
                }
            }
        });
    }

    /**
     * 每4个字节为一组翻转字节顺序，长度不是4的倍数时返回空数组
     *
     * @param content
     * @return
     */
    public byte[] getFlipContent(byte[] content) {
        // 验证字节数组长度是否为4的倍数
        if (content.length % 4 != 0) {
            // The input is left unchanged, and an empty array is returned when the length is not a
            // multiple of 4.
            return new byte[]{};
        }
        int i = 0;
        // 遍历字节数组，每次处理4个字节
        for (i = 0; i < content.length / 4; i++) {
            // Reverses each group in place. For example, {1,2,3,4,5,6,7,8} becomes
            // {4,3,2,1,8,7,6,5}, and the returned array is the input itself.
            flipWordBytes(content, i);
        }

        return content;
    }

    /**
     * Reverses the four bytes of group i, which starts at offset 4*i.
     */
    private void flipWordBytes(byte[] value, int i) {
        // 计算当前字节的索引
        int byteIndex = 4 * i;
        // 对当前字节进行翻转
        byte first = value[byteIndex];
        byte second = value[byteIndex + 1];
        byte third = value[byteIndex + 2];
        byte fourth = value[byteIndex + 3];

        value[byteIndex] = fourth;
        value[byteIndex + 1] = third;
        value[byteIndex + 2] = second;
        value[byteIndex + 3] = first;
    }


    /**
     * Builds a two-image payload from a stream. The small image is cropped for watchUIType; the
     * big image gets rounded corners when the setting is non-zero. Both are converted to PAR using
     * the device's ZK569X flag. Each PAR buffer is preceded by a 4-byte length that counts the
     * prefix too, and the big block comes first.
     */
    public byte[] getZKInputStreamByte(InputStream inputStream, WatchUIType watchUIType) {
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        // The crop uses the bitmap as decoded, before any corner rounding.
        Bitmap newSmallBitmap = BitmapHelper.cropForWatch(context,watchUIType,bitmap);
        if (watchUIType.getBigBitmapRoundedCorner() != 0){
            bitmap = BitmapHelper.roundCorners(bitmap, watchUIType.getBigBitmapRoundedCorner());
        }
        byte[] rawImageData = ImageUtils.getRawImageData(bitmap);

        boolean zk569XDevice = VpSpGetUtil.getVpSpVariInstance(context).isZK569XDevice();
        byte[] parBig = ParTool.rawToPar(rawImageData, bitmap.getWidth(), bitmap.getHeight(), zk569XDevice, false, zk569XDevice);
        // Both PAR buffers are also written to files through DebugFileWriter.
        DebugFileWriter.writeFile(context,parBig,"bigPar.bin");

        byte[] rawSmallImageData = ImageUtils.getRawImageData(newSmallBitmap);
        byte[] parSmall = ParTool.rawToPar(rawSmallImageData,newSmallBitmap.getWidth(), newSmallBitmap.getHeight(), zk569XDevice, false, zk569XDevice);
        DebugFileWriter.writeFile(context,parSmall,"smallPar.bin");


        // For example, a 1000-byte big PAR gives a length value of 1004 and a 1004-byte block.
        int totalBigUiLen = parBig.length + 4;
        int totalSmallUiLen = parSmall.length + 4;
        byte[] bigUiLenArray = ByteUtil.intToBytes(totalBigUiLen);
        byte[] smallUiLenArray = ByteUtil.intToBytes(totalSmallUiLen);

        byte[] bigBytes = new byte[totalBigUiLen];
        byte[] smallBytes = new byte[totalSmallUiLen];

        System.arraycopy(bigUiLenArray,0,bigBytes,0,4);
        System.arraycopy(parBig,0,bigBytes,4,parBig.length);
        System.arraycopy(smallUiLenArray,0,smallBytes,0,4);
        System.arraycopy(parSmall,0,smallBytes,4,parSmall.length);
        // The result is the big block followed immediately by the small block, with no gap.
        byte[] bytes = concatBytes(bigBytes, smallBytes);

        return bytes;
    }
}
