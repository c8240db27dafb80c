/*
 * Subscribes to the ADC notification characteristic and routes each notification to whichever of
 * three callbacks are set: green-light values, PPG sample lists and raw ECG bytes. startNotify
 * first unsubscribes and subscribes only inside the unsubscribe callback, so a repeated start does
 * not add a second subscription. Setters may be called before or after starting, because the
 * callback reads the listener fields on every notification.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.utils.BluetoothLog;
import com.evmero.protocol.listener.base.INotifyResponse;
import com.evmero.protocol.listener.data.IECGLightDataCallback;
import com.evmero.protocol.listener.data.IG08ProjectPPGLightCallBack;
import com.evmero.protocol.listener.data.ILightDataCallBack;
import com.evmero.protocol.profile.ProfileCommands;
import com.evmero.protocol.util.EcgUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LightDataOperate {
    BluetoothClient client;
    String deviceAddress;

    public LightDataOperate(BluetoothClient client, String address) {
        this.client = client;
        this.deviceAddress = address;
    }

    IECGLightDataCallback ecgListener;
    ILightDataCallBack greenListener;
    IG08ProjectPPGLightCallBack ppgListener;

    public void setEcgListener(IECGLightDataCallback ecgListener) {
        this.ecgListener = ecgListener;
    }

    public void setPpgListener(IG08ProjectPPGLightCallBack ppgListener) {
        this.ppgListener = ppgListener;
    }

    public void setGreenListener(ILightDataCallBack greenListener) {
        this.greenListener = greenListener;
    }

    public void startNotify(INotifyResponse notifyResponse) {
        // 停止现有通知
        stopNotify(new INotifyResponse() {
            @Override
            public void notifyState(int state) {
                // 开始通知
                client.notify(deviceAddress, ProfileCommands.ADC_SERVICE_UUID, ProfileCommands.ADC_CHARACTERISTIC_UUID,
                        new BleNotifyResponse() {
                            @Override
                            public void onNotify(UUID uuid, UUID uuid1, byte[] data) {
                                BluetoothLog.i("onNotify ADC,value=" + VpBleByteUtil.byte2HexForShow(data));
                                //绿光状态数据
                                if (ILightDataCallBack.class.isInstance(greenListener)
                                        && data != null && data.length > 1
                                        & data[0] == (byte) 0x82) {
                                    // The surrounding check requires header 0x82 and at least two
                                    // bytes. isInstance is false for null, so the check also
                                    // requires a listener to be set. The value is parsed from
                                    // offset 1.
                                    if (greenListener != null) {
                                        int value = EcgUtil.AdcParser.parseAdcValue(data, 1);
                                        greenListener.onGreenLightDataChange(value);
                                    }
                                }
                                //ppg数据
                                if (IG08ProjectPPGLightCallBack.class.isInstance(ppgListener)) {
                                    // The payload after the header is read as big-endian 3-byte
                                    // groups. Groups equal to 0x080808 are skipped, and the rest
                                    // are sign-extended from 20 bits. Example: 00 01 02 gives 258;
                                    // 08 00 00 gives -524288.
                                    List<Integer> _data = new ArrayList<>();
                                    for (int i = 1; i < data.length; i = i + 3) {
                                        int value = ((data[i] & 0xFF) << 16) | ((data[i + 1] & 0xFF) << 8) | (data[i + 2] & 0xFF);
                                        if (value != 0x080808) {
                                            int result = toSigned20Bit(value);
                                            _data.add(result);
                                        }
                                    }
                                    // Header 0x84 gives flag 2, 0x83 gives 1, 0x80 gives 0, and
                                    // any other header gives -1; the list is sent whatever the
                                    // header.
                                    int flag = -1;
                                    if (data[0] == (byte) 0x84) {
                                        flag = 2;
                                    } else if (data[0] == (byte) 0x83) {
                                        flag = 1;
                                    } else if (data[0] == (byte) 0x80) {
                                        flag = 0;
                                    }
                                    ppgListener.onPPGLightCallBack(flag, _data);
                                }

                                //ecg数据
                                if (IECGLightDataCallback.class.isInstance(ecgListener)) {
                                    // The ECG listener receives the whole unparsed packet, header
                                    // included.
                                    ecgListener.onEcgLightDataChange(data);
                                }
                            }

                            @Override
                            public void onResponse(int code) {
                                BluetoothLog.i("onNotify ADC,onResponse,success：" + code);
                                // The caller's notifyResponse hears only the subscribe result; the
                                // unsubscribe result goes to the inner callback that starts the
                                // subscription.
                                if (notifyResponse != null) {
                                    notifyResponse.notifyState(code);
                                }
                            }


                        });
            }
        });
    }


    /**
     * Bit 19 is the sign. When it is clear, bits 0 to 18 are kept; when it is set, bits 20 to 31
     * are forced to 1. Example: 0x0FFFFF has bit 19 set and becomes 0xFFFFFFFF = -1, while
     * 0x07FFFF stays 524287.
     */
    public static int toSigned20Bit(int value) {
        if (((value >> 19) & 0x01) == 0) {
            return value & 0x0007FFFF; // 如果20bit最高位是0，保留低20位
        } else {
            return value | 0xFFF00000; // 如果20bit最高位是1，填充前12位为1
        }
    }

    public void stopNotify(INotifyResponse notifyResponse) {
        client.unnotify(deviceAddress, ProfileCommands.ADC_SERVICE_UUID, ProfileCommands.ADC_CHARACTERISTIC_UUID, new BleUnnotifyResponse() {
            @Override
            public void onResponse(int code) {
                BluetoothLog.i("unnotify ADC,onResponse,success");
                // The result code is forwarded as received.
                if (notifyResponse != null) {
                    notifyResponse.notifyState(code);
                }
            }
        });
    }
}
