// Stand-in for the evmero band SDK: the base of its operates; writes their commands to the band and keeps the measuring flags.
package com.evmero.protocol;

import android.content.Context;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.profile.ProfileCommands;
import com.evmero.protocol.shareprence.SpUtil;
import com.evmero.protocol.shareprence.SputilVari;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

public class BaseOperate {
    /** The application context, set when the manager is initialised. */
    protected static Context context;

    static void setContext(Context appContext) {
        context = appContext;
    }

    /** Writes one command to the band; the reply, headed by the same first byte, comes back to this operate. */
    public void send(byte[] data, BluetoothClient client, String address, BleWriteResponse response) {
        VPOperateManager.getInstance().commandSent(data[0], this);
        client.write(address, ProfileCommands.serviceUuid, ProfileCommands.writeUuid, data, response);
    }

    /** A reply from the band; operates parse it. */
    public void handler(byte[] data) {
    }

    /** A reply with the listener it is for. */
    public void handleWithListener(byte[] datas, IListener listener) {
    }

    public void startHeartDetect(BluetoothClient client, String address, BleWriteResponse response) {
        SpUtil.saveBoolean(context, SputilVari.IS_DETECTING_RATE, true);
    }

    public void stopHeartDetect(BluetoothClient client, String address, BleWriteResponse response) {
        SpUtil.saveBoolean(context, SputilVari.IS_DETECTING_RATE, false);
    }
}
