/*
 * Reads, lists and sets the device's display language, and sends two fixed setup frames. Replies
 * reach handleWithListener, which stores the listener and lets handler decode the packet into a
 * result status and a language. The set command uses the same 0x01 to 0x22 numbering that a
 * 20-byte reply carries in byte 4. A reply's byte 2 only separates Chinese (0) from English (1).
 * Every frame this class builds is 20 bytes, with unused positions left zero.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ILanguageDataListener;
import com.evmero.protocol.model.datas.LanguageData;
import com.evmero.protocol.model.enums.ELanguage;
import com.evmero.protocol.model.enums.EOprateStauts;
import com.evmero.protocol.profile.ProfileCommands;

public class LanguageOperate extends BaseOperate {
    ILanguageDataListener listener;

    /**
     * Packets under 3 bytes return UNKNOW with no language set. Bytes are read as signed Java
     * bytes, so any value from 0x80 up becomes negative and falls to the default branches.
     */
    private LanguageData parseLanguageData(byte[] data) {
        LanguageData result = new LanguageData();
        if (data.length < 3) {
            result.setStauts(EOprateStauts.UNKNOW);
            return result;
        }
        // Only bytes 1, 2 and 4 are read; byte 3 and everything after byte 4 are ignored.
        int resultCode = data[1];
        int language = data[2];

        //20 字节
        int scriptLanguage = data.length > 4 ? data[4] : 0;

        // Byte 1 is the result code: 0x01 means success, 0x00 means failure, and anything else is
        // UNKNOW.
        switch (resultCode) {
            case 0x00:
                result.setStauts(EOprateStauts.OPRATE_FAIL);
                break;
            case 0x01:
                result.setStauts(EOprateStauts.OPRATE_SUCCESS);
                break;
            default:
                result.setStauts(EOprateStauts.UNKNOW);
                break;
        }
        // Byte 2 is recognised only as 0x00 or 0x01; any other value, including codes the 20-byte
        // table knows, becomes UNKONW at this stage.
        switch (language) {
            case 0x00:
                result.setLanguage(ELanguage.CHINA);
                break;
            case 0x01:
                result.setLanguage(ELanguage.ENGLISH);
                break;

            default:
                result.setLanguage(ELanguage.UNKONW);
                break;
        }

        // Only an exactly 20-byte reply with a non-zero byte 4 replaces the language taken from
        // byte 2. Example: 20 bytes with byte 2 = 0x01 and byte 4 = 0x0d yield THAI, not ENGLISH;
        // the same reply with byte 4 = 0 stays ENGLISH.
        if (data.length == 20) {
            if (scriptLanguage != 0) {
                switch (scriptLanguage) {
                    case 0x01:
                        result.setLanguage(ELanguage.CHINA);
                        break;
                    case 0x02:
                        result.setLanguage(ELanguage.ENGLISH);
                        break;
                    case 0x03:
                        result.setLanguage(ELanguage.JAPAN);
                        break;
                    case 0x04:
                        result.setLanguage(ELanguage.KOREA);
                        break;
                    case 0x05:
                        result.setLanguage(ELanguage.DEUTSCH);
                        break;
                    case 0x06:
                        result.setLanguage(ELanguage.RUSSIA);
                        break;
                    case 0x07:
                        result.setLanguage(ELanguage.SPANISH);
                        break;
                    case 0x08:
                        result.setLanguage(ELanguage.ITALIA);
                        break;
                    case 0x09:
                        result.setLanguage(ELanguage.FRENCH);
                        break;
                    case 0x0a:
                        result.setLanguage(ELanguage.VIETNAM);
                        break;
                    case 0x0b:
                        result.setLanguage(ELanguage.PORTUGUESA);
                        break;
                    case 0x0c:
                        result.setLanguage(ELanguage.CHINA_TRADITIONAL);
                        break;
                    case 0x0d:
                        result.setLanguage(ELanguage.THAI);
                        break;
                    case 0x0e:
                        result.setLanguage(ELanguage.POLISH);
                        break;
                    case 0x0f:
                        result.setLanguage(ELanguage.SWEDISH);
                        break;
                    case 0x10:
                        result.setLanguage(ELanguage.TURKISH);
                        break;
                    case 0x11:
                        result.setLanguage(ELanguage.DUTCH);
                        break;
                    case 0x12:
                        result.setLanguage(ELanguage.CZECH);
                        break;
                    case 0x13:
                        result.setLanguage(ELanguage.ARABIC);
                        break;
                    case 0x14:
                        result.setLanguage(ELanguage.HUNGARY);
                        break;
                    case 0x15:
                        result.setLanguage(ELanguage.GREEK);
                        break;
                    case 0x16:
                        result.setLanguage(ELanguage.ROMANIAN);
                        break;
                    case 0x17:
                        result.setLanguage(ELanguage.SLOVAK);
                        break;
                    case 0x18:
                        result.setLanguage(ELanguage.INDONESIAN);
                        break;
                    case 0x19:
                        result.setLanguage(ELanguage.BRAZIL_PORTUGAL);
                        break;
                    case 0x1a:
                        result.setLanguage(ELanguage.CROATIAN);
                        break;
                    case 0x1b:
                        result.setLanguage(ELanguage.LITHUANIAN);
                        break;
                    case 0x1c:
                        result.setLanguage(ELanguage.UKRAINE);
                        break;
                    case 0x1d:
                        result.setLanguage(ELanguage.HINDI);
                        break;
                    case 0x1e:
                        result.setLanguage(ELanguage.HEBREW);
                        break;
                    case 0x1f:
                        result.setLanguage(ELanguage.DANISH);
                        break;
                    case 0x20:
                        result.setLanguage(ELanguage.PERSIAN);
                        break;
                    case 0x21:
                        result.setLanguage(ELanguage.FINNISH);
                        break;
                    case 0x22:
                        result.setLanguage(ELanguage.MALAY);
                        break;
                    // A non-zero code outside 0x01 to 0x22 is reported as ENGLISH, not UNKONW.
                    default:
                        result.setLanguage(ELanguage.ENGLISH);
                        break;
                }
            }

        }

        return result;
    }

    @Override
    public void handler(byte[] data) {
        // handleWithListener must have run first so that the listener is set when this call
        // reports the result.
        LanguageData parseLanguageData = parseLanguageData(data);
        listener.onLanguageDataChange(parseLanguageData);
    }

    @Override
    public void handleWithListener(byte[] datas, IListener listener) {
        this.listener = (ILanguageDataListener) listener;
        this.handler(datas);
    }

    @Override
    public void requestLanguage(BluetoothClient client, String address, BleWriteResponse response) {
        super.requestLanguage(client, address, response);
        super.send(ProfileCommands.READ_LANGUAGE, client, address, response);
    }

    @Override
    public void requestLanguageList(BluetoothClient client, String address, BleWriteResponse response) {
        super.requestLanguageList(client, address, response);
        super.send(ProfileCommands.READ_LANGUAGE_LIST, client, address, response);
    }

    /**
     * onDeviceReady 用到的
     * F1 80
     */
    private byte[] buildStatusQuery() {
        byte[] d = new byte[20];
        d[0] = (byte) 0xf1;
        d[1] = (byte) 0x80;
        return d;
    }

    /**
     * Fixed frame ff 55 01 73 40 followed by 15 zero bytes.
     */
    private byte[] buildInitCommand() {
        byte[] d = new byte[20];
        d[0] = (byte) 0xff;
        d[1] = (byte) 0x55;
        d[2] = (byte) 0x01;
        d[3] = (byte) 0x73;
        d[4] = (byte) 0x40;
        return d;
    }
    @Override
    public void sendInitCommand(BluetoothClient client, String address, BleWriteResponse response) {
        super.sendInitCommand(client, address, response);
        // The base hook runs first; then this fixed frame is written with the same client, address
        // and write callback.
        super.send(buildInitCommand(), client, address, response);
    }
    @Override
    public void onDeviceReady(BluetoothClient client, String address, BleWriteResponse response) {
        // This calls the base-class requestLanguage directly, so this class's override and its
        // READ_LANGUAGE frame are bypassed; the only frame written here is the F1 80 status query.
        super.requestLanguage(client, address, response);
        super.send(buildStatusQuery(), client, address, response);
    }



    /**
     * Maps a language to the code byte of the set command. The mapping matches the reply table in
     * parseLanguageData, except that CHINA_TRADITIONAL also yields 0x01 here;
     * buildSetLanguageCommand then puts 0x0c for it in byte 2. Any enum value not listed, such as
     * UNKONW, yields 0xe6.
     */
    private byte languageCode(ELanguage language) {
        switch (language) {
            case CHINA:
                return (byte) 0x01;
            case ENGLISH:
                return (byte) 0x02;
            case JAPAN:
                return (byte) 0x03;
            case KOREA:
                return (byte) 0x04;
            case DEUTSCH:
                return (byte) 0x05;
            case RUSSIA:
                return (byte) 0x06;
            case SPANISH:
                return (byte) 0x07;
            case ITALIA:
                return (byte) 0x08;
            case FRENCH:
                return (byte) 0x09;
            case VIETNAM:
                return (byte) 0x0a;
            case PORTUGUESA:
                return (byte) 0x0b;
            case CHINA_TRADITIONAL:
                return (byte) 0x01;
            case THAI:
                return (byte) 0x0d;
            case POLISH:
                return (byte) 0x0e;
            case SWEDISH:
                return (byte) 0x0f;
            case TURKISH:
                return (byte) 0x10;
            case DUTCH:
                return (byte) 0x11;
            case CZECH:
                return (byte) 0x12;
            case ARABIC:
                return (byte) 0x13;
            case HUNGARY:
                return (byte) 0x14;
            case GREEK:
                return (byte) 0x15;
            case ROMANIAN:
                return (byte) 0x16;
            case SLOVAK:
                return (byte) 0x17;
            case INDONESIAN:
                return (byte) 0x18;
            case BRAZIL_PORTUGAL:
                return (byte) 0x19;
            case CROATIAN:
                return (byte) 0x1a;
            case LITHUANIAN:
                return (byte) 0x1b;
            case UKRAINE:
                return (byte) 0x1c;
            case HINDI:
                return (byte) 0x1d;
            case HEBREW:
                return (byte) 0x1e;
            case DANISH:
                return (byte) 0x1f;
            case PERSIAN:
                return (byte) 0x20;
            case FINNISH:
                return (byte) 0x21;
            case MALAY:
                return (byte) 0x22;

            default:
                return (byte) 0xe6;
        }

    }

    /**
     * Byte 4 of the set command is 0 for the two Chinese variants and 1 for every other language.
     */
    private byte encodeScriptFlag(ELanguage language) {
        if (language == ELanguage.CHINA_TRADITIONAL || language == ELanguage.CHINA) {
            return 0;
        }
        return 1;
    }

    /**
     * Frame layout: byte 0 is 0xf4, bytes 1 and 2 hold the language code, byte 3 is zero, and byte
     * 4 is the flag from encodeScriptFlag. Example: FRENCH gives f4 09 09 00 01; CHINA_TRADITIONAL
     * gives f4 01 0c 00 00.
     */
    private byte[] buildSetLanguageCommand(ELanguage language) {

        byte[] d = new byte[20];
        d[0] = (byte) 0xf4;
        // The chained assignment writes the same code into both bytes; the traditional-Chinese
        // override below then changes byte 2 only.
        d[1] = d[2] = languageCode(language);

        if (language == ELanguage.CHINA_TRADITIONAL) {
            d[2] = (byte) 0x0c;
        }


        d[4] = encodeScriptFlag(language);
        return d;
    }

    @Override
    public void setLanguage(BluetoothClient client, String address, BleWriteResponse response, ELanguage language) {
        // Unlike the other command methods here, no base-class hook runs before the write.
        super.send(buildSetLanguageCommand(language), client, address, response);
    }
}
