/*
 * Sends the start-remind and stop-remind commands, each a fixed byte array from ProfileCommands,
 * after calling the base implementation with the same arguments. This class defines no handling of
 * incoming data.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.profile.ProfileCommands;

public class DeviceRemindOperate extends BaseOperate {

	public DeviceRemindOperate() {

	}

	@Override
	public void sendStartRemind(BluetoothClient client, String address, BleWriteResponse writeRsp) {
		super.sendStartRemind(client, address, writeRsp);
		byte[] command = ProfileCommands.START_REMIND_COMMAND;
		// Written through the base send with the caller's client, address and write callback.
		super.send(command, client, address, writeRsp);
	}

	@Override
	public void sendStopRemind(BluetoothClient client, String address, BleWriteResponse writeRsp) {
		super.sendStopRemind(client, address, writeRsp);
		byte[] command = ProfileCommands.STOP_REMIND_COMMAND;
		super.send(command, client, address, writeRsp);
	}
}
