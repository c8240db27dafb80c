/*
 * Builds the 20-byte packet that writes height, weight, age, sex and the step and sleep goals to
 * the device, and turns the device's reply into a success, failure or unknown status.
 * sendPersonInfo calls the base hook, encodes the data, then hands the bytes to the base send.
 * Replies come in through receiveResponse, which stores the listener that handler then reports to,
 * so the listener has to be set before handler runs.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IPersonInfoDataListener;
import com.evmero.protocol.model.datas.PersonInfoData;
import com.evmero.protocol.model.enums.EOprateStauts;
import com.evmero.protocol.model.enums.ESex;
import com.evmero.protocol.util.VpBleByteUtil;

public class PersonInfoOperate extends BaseOperate {
    /**
     * Replaced on every receiveResponse call and read by handler, so it always holds the listener
     * passed with the latest reply.
     */
    IPersonInfoDataListener personInfoListener;

    // Women are encoded as 0, everything else as 1
    private byte encodeSex(ESex sex) {
        // Any value other than WOMEN keeps the starting 1; a null sex makes the switch throw
        // NullPointerException.
        byte b = 0x01;
        switch (sex) {
            case WOMEN:
                b = 0x00;
                break;
            default:
                break;
        }
        return b;
    }

    private byte[] encodePersonInfo(PersonInfoData personInfoData) {
        // Only bytes 0 to 8 are written; bytes 9 to 19 stay zero from array creation. Height,
        // weight and age each take one byte, element 3 of the array intToBytes returns.
        byte[] data = new byte[20];
        data[0] = -93;
        data[1] = VpBleByteUtil.intToBytes(personInfoData.getHeight())[3];
        data[2] = VpBleByteUtil.intToBytes(personInfoData.getWeight())[3];
        data[3] = VpBleByteUtil.intToBytes(personInfoData.getAge())[3];
        data[4] = encodeSex(personInfoData.getESex());
        int stepAim = personInfoData.getStepAim();
        // The (short) cast keeps only the low 16 bits before the split into two bytes, so a goal
        // of 70000 is sent as 4464.
        data[5] = VpBleByteUtil.hiUint16((short) stepAim);
        data[6] = VpBleByteUtil.loUint16((short) stepAim);
        int sleepAim = personInfoData.getSleepAim();
        data[7] = VpBleByteUtil.hiUint16((short) sleepAim);
        data[8] = VpBleByteUtil.loUint16((short) sleepAim);
        return data;
    }

    @Override
    public void receiveResponse(byte[] data, IListener listener) {
        this.personInfoListener = (IPersonInfoDataListener) listener;
        handler(data);
    }

    @Override
    public void sendPersonInfo(BluetoothClient mClient, String address, BleWriteResponse bleResponse, PersonInfoData personInfoData) {
        super.sendPersonInfo(mClient, address, bleResponse, personInfoData);
        byte[] data = encodePersonInfo(personInfoData);
        super.send(data, mClient, address, bleResponse);
    }

    @Override
    public void handler(byte[] data) {
        super.handler(data);
        // A reply shorter than two bytes has no status byte, so it is reported as UNKNOW instead
        // of indexing past the end.
        if (data.length < 2) {
            personInfoListener.OnPersoninfoDataChange(EOprateStauts.UNKNOW);
            return;
        }
        byte eright = data[1];
        if (eright == 0x01) {
            personInfoListener.OnPersoninfoDataChange(EOprateStauts.OPRATE_SUCCESS);
        } else if (eright == 0x00) {
            personInfoListener.OnPersoninfoDataChange(EOprateStauts.OPRATE_FAIL);
        } else
            personInfoListener.OnPersoninfoDataChange(EOprateStauts.UNKNOW);
    }
}
